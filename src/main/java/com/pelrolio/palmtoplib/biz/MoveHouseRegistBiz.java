/*
 * Wraps the CRM move-house registration endpoints: listing pending and past orders, loading one
 * order's details, creating and submitting an order, checking a scanned code, and changing the
 * charge status. Each method turns its input into a fastjson JSONObject, posts it with the shared
 * headers, and hands the parsed ZnResponseObject to RxBus under a tag unique to that method.
 * Callers learn of results only by subscribing to those tags. Bodies built from beans or order ids
 * go through HttpBiz before sending, while confirmCode and changeStatus post their object raw.
 * Methods that need the current user read userId from PreferencesUtils at call time.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.MoveHouseRegistConfirmParam;
import com.pelrolio.palmtoplib.bean.model.MoveHouseRegistCreateParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

public class MoveHouseRegistBiz {

    /**
     * 获取 待处理 的搬家登记内容
     */
    public static void getMoveHouseOrdersBySearch(Context context, SearchParam param) {

        // Round-tripping through a JSON string turns the SearchParam bean into a JSONObject, with
        // keys taken from its getters by fastjson.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));

        // The JSONObject is handed to HttpBiz.generateParamsJson together with this method's name
        // as a label, and the body actually sent is whatever that helper returns.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/CRM_GetWaitTodoMoveHouseInfoOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getMoveHouseOrdersBySearch", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Only success is handled here: a failed request posts nothing, so subscribers
                    // to the tag below receive no event.
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getMoveHouseOrdersBySearch: " + response.toString());
                        // Subscribers must register under exactly this tag string, or the result
                        // is never delivered to them.
                        RxBus.getInstance().post(response, "eventTagsGetWaitTodoMoveHouseInfoOrder");
                    }

                });
    }

    /**
     * 获取 搬家登记详情 信息
     */
    public static void getMoveHouseDetailById(Context context, String orderId) {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("orderId", orderId);
        // The key here is "UserId" with a capital U, unlike confirmCode and changeStatus; JSON
        // keys are case-sensitive, so the casing must match what each endpoint reads.
        jsonObject.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/CRM_GetMemberOrderDetailsNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getMoveHouseDetailById", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getMoveHouseDetailById: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsMoveHouseGetDetailById");
                    }
                });
    }

    /**
     * 获取 历史 搬家登记内容
     */
    public static void getMoveHouseHistroyOrdersBySearch(Context context, SearchParam param) {

        // Same bean-to-JSONObject conversion as the pending-order search, but sent to the history
        // endpoint and answered under a separate tag, so subscribers can tell the pending and
        // history lists apart.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));

       OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/CRM_GetHistoryMoveHouseOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getMoveHouseHistroyOrdersBySearch", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getMoveHouseHistroyOrdersBySearch: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetHistoryMoveHouseOrders");
                    }

                });
    }

    /**
     * 新增保存 搬家登记内容
     */
    public static void moveHouseRegistOrderCreate(Context context, MoveHouseRegistCreateParam param) {
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));
        // Unlike the other bean-based calls in this class, creation passes through
        // HttpBiz.parseParamsJson rather than generateParamsJson, so its body is shaped by that
        // other helper.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/CRM_CreateMoveHouseNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.parseParamsJson("moveHouseRegistOrderCreate", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "moveHouseRegistOrderCreate: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsMoveHouseOrderCreate");
                    }
                });
    }

    /**
     * 提交 搬家登记内容
     */
    public static void moveHouseRegistOrderConfirm(Context context, MoveHouseRegistConfirmParam param) {
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));
        // Submitting takes a MoveHouseRegistConfirmParam and answers under its own tag, so a
        // screen can react to creating and to submitting an order separately.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/ButlerMoveHouse/CRM_SubmitMoveHouse")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("moveHouseRegistOrderConfirm", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "moveHouseRegistOrderConfirm: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsMoveHouseOrderConfirm");
                    }
                });
    }

    /**
     * 确认二维码
     */
    public static void confirmCode(Context context, String orCode) {
        JSONObject jsonObject = new JSONObject();
        // The scanned value is stored under "orCode" exactly as received, with no trimming or
        // check before sending.
        jsonObject.put("orCode",orCode);
        jsonObject.put("userId", PreferencesUtils.getFieldStringValue("userId"));
        LogUtils.i("MyOkHttp", "confirmCode: " + jsonObject.toString());
        // This body skips HttpBiz and is sent as the plain JSONObject string, so it carries only
        // orCode and userId.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/CheckMoveHouseVisitorScanNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "confirmCode: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsMoveHouseConfirmCode");
                    }
                });

    }

    /**
     * 确认收费状态
     */
    public static void changeStatus(Context context, String orderId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        jsonObject.put("userId", PreferencesUtils.getFieldStringValue("userId"));
        LogUtils.i("MyOkHttp", "changeStatus: " + jsonObject.toString());
        // Like confirmCode, the order id and user id are posted raw; the reply arrives under its
        // own tag, which a screen must already be subscribed to when the response comes back.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerMoveHouse/ChargeStatus")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "changeStatus: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsMoveHouseChangeStatus");
                    }
                });


    }

}
