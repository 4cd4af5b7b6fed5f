/*
 * Sends the check-house repair order requests: the pending and history lists, order detail,
 * processing of new and awaiting-acceptance orders, creation from a scanned code, and a question
 * detail lookup. Each static method fills a fastjson JSONObject and posts it, with the shared
 * headers, to a path under BaseURLConfig.BASE_URL. It then hands the parsed ZnResponseObject to
 * RxBus under an event tag. Callers subscribe to the tag first and then call the method, which
 * returns nothing. No method here reads the user id from preferences, and nothing is stored
 * between calls.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * A stateless holder of static request methods; each reply reaches callers only through its RxBus
 * tag.
 */
public class CheckHouseRepairBiz {

    /**
     * 获取待处理验房报修工单查询
     * @param context
     * @param param
     */
    public static void getCheckHouseRepairOrderList(Context context, SearchParam param) {

        // Serializes the SearchParam with fastjson and parses it back into a JSONObject. Null
        // properties are dropped by fastjson's default serialization, so only the filters that are
        // set are sent.
        JSONObject object=JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils.post(BaseURLConfig.BASE_URL+"/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetWaitTodoOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getCheckHouseRepairOrderList",object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // The response parameter shadows the request JSONObject named object, so
                    // inside the callback object means the reply.
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getCheckHouseRepairOrderList: " +object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetCheckHouseRepairOrderList");
                    }
                });
    }

    /**
     * 查看验房报修工单详情
     * @param context
     * @param orderId
     */
    public static void getCheckHouseRepairOrderDetail(Context context, String orderId) {

        JSONObject object=new JSONObject();

        // The order id is sent under OrderId with a capital O. No user id is added, unlike the
        // detail requests of the other order types.
        object.put("OrderId",orderId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL+"/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetOrderDetails")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getCheckHouseRepairOrderDetail",object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getCheckHouseRepairOrderDetail: " +object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetCheckHouseRepairOrderDetail");
                    }
                });
    }

    /***
     * 获取历史验房报修工单
     * @param context
     * @param param
     */
    public static void getCheckHouseRepairOrderListHistory(Context context, SearchParam param) {
        // Same conversion and body shape as the pending list. Only the endpoint, label and event
        // tag differ.
        JSONObject object=JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils.post(BaseURLConfig.BASE_URL+"/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetHistoryOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getCheckHouseRepairOrderListHistory",object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getCheckHouseRepairOrderListHistory: " +object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetCheckHouseRepairOrderListHistory");
                    }
                });

    }

    /**
     * 处理新验房报修工单
     * @param context
     * @param param
     */
    public static void dealCheckHouseNewRepairOrder(Context context, CheckHouseRepairOrderParam param) {
        // Posts the whole CheckHouseRepairOrderParam to CRM_ProcessOrder.
        // dealCheckHouseWaitToConfirmOrder posts the same bean type to the same path, so the step
        // being processed depends only on the bean's contents.
        JSONObject object=JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils.post(BaseURLConfig.BASE_URL+"/OCRM/CheckRoomUserMaintenanceOrder/CRM_ProcessOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("dealCheckHouseNewRepairOrder",object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","dealCheckHouseNewRepairOrder: " +object.toString());
                        RxBus.getInstance().post(object, "eventTagsDealCheckHouseNewRepairOrder");
                    }
                });

    }

    /**
     * 处理待上门验收报修工单
     * @param context
     * @param param
     */
    public static void dealCheckHouseWaitToConfirmOrder(Context context, CheckHouseRepairOrderParam param) {

        // Uses the same endpoint and body shape as dealCheckHouseNewRepairOrder. Only the label
        // given to HttpBiz and the event tag differ, which lets a screen tell the two replies
        // apart.
        JSONObject object=JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils.post(BaseURLConfig.BASE_URL+"/OCRM/CheckRoomUserMaintenanceOrder/CRM_ProcessOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("dealCheckHouseWaitToConfirmOrder",object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","dealCheckHouseWaitToConfirmOrder: " +object.toString());
                        RxBus.getInstance().post(object, "eventTagsDealCheckHouseWaitToConfirmOrder");
                    }
                });
    }

    /**
     * 创建验房报修工单（请求体为未经封装的 JSON）
     * @param context
     * @param orcode
     */
    public static void creatRepairOrder(Context context ,String orcode) {
        // Only the scanned code is sent, as plain JSON text under orCode, without the HttpBiz
        // wrapper. For example, a code of A1 produces the body {"orCode":"A1"}.
        JSONObject object=new JSONObject();
        object.put("orCode",orcode);
        // The body is logged before sending, so the exact text posted can be checked against the
        // reply logged in the callback.
        LogUtils.i("MyOkHttp", "creatRepairOrder: " + object.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "/OCRM/CheckRoomUserMaintenanceOrder/CRM_CreateOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "creatRepairOrder: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsCreatRepairOrder");
                    }
                });
    }

    /**
     * 查询验房问题详情，结果以调用方传入的 eventTag 发送
     * @param context
     * @param ID
     * @param eventTag
     */
    public static void getQuestionDetailById(Context context, String ID ,final String eventTag) {
        // The question id goes under the upper-case key ID. The eventTag parameter is final so the
        // anonymous callback can capture it.
        JSONObject object = new JSONObject();
        object.put("ID", ID);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/GetCheckRoomUserOrderPartByID")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getQuestionDetailById", object))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getQuestionDetailById: " + object.toString());
                        // Posts under the caller's own tag instead of a fixed one, so different
                        // screens can each request question details and listen on separate tags.
                        RxBus.getInstance().post(object, eventTag);
                    }
                });
    }
}
