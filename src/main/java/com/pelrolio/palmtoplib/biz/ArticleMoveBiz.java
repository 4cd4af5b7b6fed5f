/*
 * Sends the moving-out order requests to the server: the pending and history lists, order detail,
 * order creation, confirmation, scan-code check and status change. Each static method builds a
 * fastjson JSONObject and posts it, with the shared request headers, to a path under
 * BaseURLConfig.BASE_URL. It then returns without a result. The reply is parsed into a
 * ZnResponseObject, logged under the MyOkHttp tag and posted on the RxBus singleton under a fixed
 * event tag for that method, so a screen subscribes to that tag to get the answer. No state is
 * kept between calls, and the user id is read from preferences only where a hand-built body needs
 * it.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.ArticleMoveConfirmParam;
import com.pelrolio.palmtoplib.bean.model.ArticleMoveCreateParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

/**
 * Has no fields and only static methods, so calls can be made in any order and from any screen.
 * Replies are told apart only by their event tag strings.
 */
public class ArticleMoveBiz {

    /**
     * 获取待处理搬离订单列表（手机）- 查询
     *
     * @param context
     * @param search
     */
    public static void getArticleMoveListBySearch(Context context, SearchParam search) {
        // Serializes the search bean with fastjson and parses it back to get a JSONObject of its
        // bean properties. fastjson's default serialization leaves out properties whose value is
        // null, so unset filters are not in the body.
        JSONObject object = JSON.parseObject(JSON.toJSONString(search));

        // The body is this JSONObject passed through HttpBiz.generateParamsJson with the method
        // name as its label. Four of the seven methods in this class build their body this way.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetWaitTodoMovingOutInfoOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getArticleMoveListBySearch", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getArticleMoveListBySearch: " + response.toString());
                        // Subscribers on this tag receive the whole ZnResponseObject. The tag
                        // string is the only link between this request and the screen, so it must
                        // match the subscriber's string exactly.
                        RxBus.getInstance().post(response, "eventTagsGetWaitTodoMovingOutInfoOrders");
                    }
                });

    }

    /**
     * 查询搬离订单详情
     *
     * @param context
     * @param moveInId
     */
    public static void getArticleMoveDetailById(Context context, String moveInId) {

        // Builds the body by hand instead of from a bean. The parameter named moveInId is sent
        // under the key orderId.
        JSONObject json = new JSONObject();
        json.put("orderId", moveInId);
        // The key is UserId with a capital U here, while confirmCode and changeStatus send userId;
        // keys go out exactly as written.
        json.put("UserId", PreferencesUtils.getFieldStringValue("userId"));

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "/OCRM/ButlerMovingOut/CRM_GetMemberOrderDetailsNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getArticleMoveDetailById",json))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getArticleMoveDetailById: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsArticleMoveGetDetailById");
                    }
                });

    }

    /**
     * 获取历史搬离订单列表（手机）- 查询
     *
     * @param context
     * @param search
     */
    public static void getArticleMoveListHistoryBySearch(Context context, SearchParam search) {
        // Uses the same bean conversion as the pending list. Only the endpoint, label and event
        // tag differ, so one SearchParam type serves both lists.
        JSONObject object = JSON.parseObject(JSON.toJSONString(search));

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetHistoryMovingOutInfoOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getArticleMoveListHistoryBySearch", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getArticleMoveListHistoryBySearch: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetHistoryMovingOutInfoOrders");
                    }
                });

    }

    /**
     * 新建搬离订单
     *
     * @param context
     * @param param
     */
    public static void ArticleMoveOrderCreate(Context context, ArticleMoveCreateParam param) {
        // Unlike the other bean-based methods here, this body goes through HttpBiz.parseParamsJson
        // instead of generateParamsJson.
        JSONObject object = JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "/OCRM/ButlerMovingOut/CRM_CreateMovingOutNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.parseParamsJson("ArticleMoveOrderCreate", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "ArticleMoveOrderCreate: " + response.toString());
                        // A listener on this tag gets the server's reply to the creation, since
                        // the method itself returns nothing to check.
                        RxBus.getInstance().post(response, "eventTagsArticleMoveOrderCreate");
                    }
                });
    }

    /**
     * 确认订单
     *
     * @param context
     */
    public static void articleMoveOrderConfirm(Context context, ArticleMoveConfirmParam param) {

        // The body holds only the confirm bean's properties; no user id is added here, unlike the
        // detail request.
        JSONObject object = JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils

                .post(BaseURLConfig.BASE_URL + "/OCRM/ButlerMovingOut/CRM_UpdateMovingOut")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("articleMoveOrderConfirm", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "articleMoveOrderConfirm: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsArticleMoveOrderConfirm");
                    }
                });
    }

    /**
     * 校验搬离扫码（请求体为未经封装的 JSON）
     *
     * @param context
     * @param checkmtoveinrCode
     */
    public static void confirmCode(Context context, String checkmtoveinrCode) {
        // Sends the scanned code under orCode with the stored user id. The object goes out as its
        // plain toString text, without the HttpBiz wrapper, so the server receives only these two
        // keys.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("orCode",checkmtoveinrCode);
        jsonObject.put("userId",PreferencesUtils.getFieldStringValue("userId"));
        // The outgoing body is logged before the request is made, so the log shows what was sent
        // even if no reply comes back.
        LogUtils.i("MyOkHttp", "confirmCode: " + jsonObject.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerMovingOut/CheckMovingOutVisitorScanNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "confirmCode: " + object.toString());
                        // The reply to the scan check is posted under its own tag, separate from
                        // the confirm and status-change replies.
                        RxBus.getInstance().post(object, "eventTagsArticleMoveConfirmCode");
                    }
                });
    }

    /**
     * 更改搬离订单状态（请求体为未经封装的 JSON）
     *
     * @param context
     * @param orderId
     */
    public static void changeStatus(Context context, String orderId) {
        JSONObject jsonObject=new JSONObject();

        // Uses lower camel case keys orderId and userId, the same casing as confirmCode, and is
        // sent as plain JSON text without the HttpBiz wrapper.
        jsonObject.put("orderId",orderId);
        jsonObject.put("userId",PreferencesUtils.getFieldStringValue("userId"));
        LogUtils.i("MyOkHttp", "changeStatus: " + jsonObject.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/ButlerMovingOut/ChargeStatus")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "changeStatus: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsArticleMoveChangeStatus");
                    }
                });
    }
}
