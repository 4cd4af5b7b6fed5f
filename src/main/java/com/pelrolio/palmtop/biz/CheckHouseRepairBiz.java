/*
 * Posts the house-inspection repair order requests: the waiting and history lists, one order's
 * detail, processing a new order or an order waiting for confirmation, creating an order from a
 * scanned code, and fetching one question's detail. Each method builds a JSON body, posts it to
 * BASE_URL plus a path with the shared headers, and when a response is parsed it logs the response
 * and publishes it on RxBus. The two processing methods post to the same CRM_ProcessOrder path and
 * differ only in their label and event tag, so subscribers can tell the two flows apart by tag.
 * getQuestionDetailById is the only method that publishes on a tag chosen by its caller.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderParam;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

/**
 * Every method is static and keeps no state between calls.
 */
public class CheckHouseRepairBiz {

    // 获取验房报修列表
    public static void getCheckHouseRepairOrderList(Context context, SearchParam param) {

        // The bean is serialized and parsed back into a JSONObject, so only its non-null fields
        // are sent, which is fastjson's default.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetWaitTodoOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getCheckHouseRepairOrderList", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getCheckHouseRepairOrderList: " + object.toString());
                        // The list screen has to be subscribed to this tag before the reply
                        // arrives, or the result is not delivered to it.
                        RxBus.getInstance().post(object, "eventTagsGetCheckHouseRepairOrderList");
                    }
                });

    }

    // 获取验房报修详情
    public static void getCheckHouseRepairOrderDetail(Context context, String orderId) {
        // Only the order id is sent, under "OrderId" with a capital O. Unlike the moving-out and
        // inquiry detail requests, no user id is added.
        JSONObject paramJson = new JSONObject();
        paramJson.put("OrderId", orderId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetOrderDetails")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getCheckHouseRepairOrderDetail", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getCheckHouseRepairOrderDetail: " + object.toString());
                        // The detail reply has its own tag, separate from the list tags, so an
                        // open list is not overwritten by a detail result.
                        RxBus.getInstance().post(object, "eventTagsGetCheckHouseRepairOrderDetail");
                    }
                });

    }

    // 获取验房报修列表历史列表
    public static void getCheckHouseRepairOrderListHistory(Context context, SearchParam param) {

        // Same bean conversion as the waiting list. The history reply has its own tag, so both
        // lists can be requested together.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/CheckRoomUserMaintenanceOrder/CRM_GetHistoryOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getCheckHouseRepairOrderListHistory", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getCheckHouseRepairOrderListHistory: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetCheckHouseRepairOrderListHistory");
                    }
                });

    }

    // 处理验房报修新订单
    public static void dealCheckHouseNewRepairOrder(Context context, CheckHouseRepairOrderParam param) {
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        // New orders are processed through the same path as orders waiting for confirmation. Only
        // the HttpBiz label and the event tag below make this a separate flow.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/CheckRoomUserMaintenanceOrder/CRM_ProcessOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("dealCheckHouseNewRepairOrder", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "dealCheckHouseNewRepairOrder: " + object.toString());
                        // This tag is what separates a processed new order from a processed
                        // waiting order for subscribers.
                        RxBus.getInstance().post(object, "eventTagsDealCheckHouseNewRepairOrder");
                    }
                });
    }

    // 处理待确认订单
    public static void dealCheckHouseWaitToConfirmOrder(Context context, CheckHouseRepairOrderParam param) {
        // The body is built from the same CheckHouseRepairOrderParam type, so the two processing
        // calls send the same set of keys.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/CheckRoomUserMaintenanceOrder/CRM_ProcessOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("dealCheckHouseWaitToConfirmOrder", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "dealCheckHouseWaitToConfirmOrder: " + object.toString());
                        // Changing this tag to match the new-order tag would deliver both
                        // processing results to the same subscribers.
                        RxBus.getInstance().post(object, "eventTagsDealCheckHouseWaitToConfirmOrder");
                    }
                });
    }

    // 创建验房报修
    public static void creatRepairOrder(Context context, String qrcode) {
        // The scanned text is sent under "orCode". Unlike the moving-out scan check, no user id is
        // added.
        JSONObject paramJson = new JSONObject();
        paramJson.put("orCode", qrcode);
        // Logs the outgoing body here, because it skips HttpBiz and is posted as plain text.
        LogUtils.i("MyOkHttp", "creatRepairOrder: " + paramJson.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "/OCRM/CheckRoomUserMaintenanceOrder/CRM_CreateOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "creatRepairOrder: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsCreatRepairOrder");
                    }
                });
    }

    // 获取问题详情
    public static void getQuestionDetailById(Context context, String id, String tag) {
        // The id goes under the upper-case key "ID", which differs from the "OrderId" key used by
        // the detail request above.
        JSONObject paramJson = new JSONObject();
        paramJson.put("ID", id);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/CheckRoomUserOrder/GetCheckRoomUserOrderPartByID")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getQuestionDetailById",paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getQuestionDetailById: " + object.toString());
                        // Publishes on the tag passed in by the caller, so two screens can request
                        // question details at the same time and each receives only its own reply,
                        // as long as their tags differ.
                        RxBus.getInstance().post(object, tag);
                    }
                });


    }

}
