/*
 * Posts the customer-inquiry requests: the owners of a house, the possible receivers, creating and
 * processing an inquiry, one inquiry's detail, and the waiting list and history lists from two
 * different endpoints. Each method turns its input into a JSONObject, either by hand for id
 * arguments or by a fastjson round trip for param beans. It then wraps that object with
 * HttpBiz.generateParamsJson and a label, and posts it with the shared headers. The parsed
 * ZnResponseObject is logged and published on RxBus under a fixed tag, and that tag is the only
 * way the result reaches a caller. getInquiryOrderDetail reads the user id from preferences, while
 * getOwnersByHouseId takes it as an argument.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.CreateInquiryOrderParam;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.ProcessInquiryOrderParam;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

/**
 * Holds only static request methods and no fields, so no call depends on an earlier one.
 */
public class CustomerAskBiz {

    // 根据房屋id获取业主列表
    public static void getOwnersByHouseId(Context context, String userId, String houseId) {

        // Both ids come from the caller here, and preferences are not read, unlike
        // getInquiryOrderDetail. Keys start with capitals: "HouseId" and "UserId".
        JSONObject paramJson = new JSONObject();
        paramJson.put("HouseId", houseId);
        paramJson.put("UserId", userId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetOwnersByHouseId")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOwnersByHouseId", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getOwnersByHouseId: " + object.toString());
                        // The owner list reply is published under this tag for the
                        // inquiry-creation screen's subscriber.
                        RxBus.getInstance().post(object, "eventTagsGetOwnersByHouseId");
                    }
                });

    }

    // 创建客户询问
    public static void createInquiryOrder(Context context, CreateInquiryOrderParam param) {

        // The bean is serialized and parsed back into a JSONObject, so the field names of
        // CreateInquiryOrderParam become the request keys and null fields are dropped.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Inquiry/CRM_CreateInquiryOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createInquiryOrder", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "createInquiryOrder: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsCreateInquiryOrder");
                    }
                });

    }

    // 获取接收人
    public static void getReceivers(Context context, GetReceiversParam param) {
        // The receiver query is also taken from a bean, so the request keys follow
        // GetReceiversParam's field names.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetReceiversNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getReceivers", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getReceivers: " + object.toString());
                        // The receiver list arrives only through this tag. The method itself
                        // returns before the server answers.
                        RxBus.getInstance().post(object, "eventTagsGetReceivers");
                    }
                });
    }


    // 获取客户询问历史记录
    public static void getHistoryInquiryOrders(Context context, SearchParam param) {
        // Both history methods take a SearchParam but call different endpoints, Order and
        // ButlerInquiry, and publish under different tags. A subscriber therefore receives only
        // the history it asked for.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetHistoryInquiryOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryInquiryOrders:", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getHistoryInquiryOrders: " + object.toString());
                        // The tag is "eventTagsGetHistoryInquiryOrders", which is different from
                        // the tag used by getInquiryHistoryOrdersNew.
                        RxBus.getInstance().post(object, "eventTagsGetHistoryInquiryOrders");
                    }
                });

    }

    // 获取客户询问历史记录
    public static void getInquiryHistoryOrdersNew(Context context, SearchParam param) {
        // The same SearchParam conversion as the method above, sent to the ButlerInquiry history
        // path instead.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerInquiry/CRM_GetHistoryOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getInquiryHistoryOrdersNew:", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getInquiryHistoryOrdersNew: " + object.toString());
                        // Subscribers to the older history tag do not receive this reply. They
                        // must listen on "eventTagsInquiryGetHistoryOrdersNew".
                        RxBus.getInstance().post(object, "eventTagsInquiryGetHistoryOrdersNew");
                    }
                });
    }

    // 获取客户询问待办列表
    public static void getWaitTodoInquiryOrders(Context context, SearchParam param) {
        // The waiting list uses the same bean conversion, so search fields left null are not sent.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetWaitTodoInquiryOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWaitTodoInquiryOrders:", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getWaitTodoInquiryOrders: " + object.toString());
                        // The waiting list has its own tag, so it can be loaded next to either
                        // history list without mixing.
                        RxBus.getInstance().post(object, "eventTagsGetWaitTodoInquiryOrders");
                    }
                });

    }

    // 处理客户询问
    public static void processInquiryOrder(Context context, ProcessInquiryOrderParam param) {

        // The processing bean becomes the body, and only its non-null fields are included.
        String json = JSON.toJSONString(param);
        JSONObject paramJson = JSON.parseObject(json);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Inquiry/CRM_ProcessInquiryOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("processInquiryOrder", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "processInquiryOrder: " + object.toString());
                        // The processing result is published once per response. Any list refresh
                        // after it is left to the subscriber.
                        RxBus.getInstance().post(object, "eventTagsProcessInquiryOrder");
                    }
                });
    }


    // 获取客户询问详情
    public static void getInquiryOrderDetail(Context context, String orderId) {
        // Sends the order id under "OrderId" together with the stored user id, which is read at
        // call time and must already be saved under "userId".
        JSONObject paramJson = new JSONObject();
        paramJson.put("OrderId", orderId);
        paramJson.put("UserId", PreferencesUtils.getFieldStringValue("userId"));

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Inquiry/CRM_GetInquiryOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getInquiryOrderDetail",paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getInquiryOrderDetail: " + object.toString());
                        // The tag drops the word "Detail", so subscribers must use
                        // "eventTagsGetInquiryOrder" exactly, not a name derived from this method.
                        RxBus.getInstance().post(object, "eventTagsGetInquiryOrder");
                    }
                });

    }



}
