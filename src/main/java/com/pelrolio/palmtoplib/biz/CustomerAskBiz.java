/*
 * Sends the customer-inquiry order requests: a house's owners, order creation, next-step
 * receivers, the pending and two history lists, processing, and detail. Each static method turns
 * its input into a fastjson JSONObject, either from a bean by a serialize-and-parse round trip or
 * by putting keys by hand. It wraps the object with HttpBiz.generateParamsJson and a label, then
 * posts it with the shared headers. The reply arrives as a ZnResponseObject, which is logged and
 * posted on RxBus under a per-method event tag; that tag is the only way a caller receives it. No
 * state is held. The detail call reads the stored user id itself, while getOwnersByHouseId takes
 * it from the caller.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.CreateInquiryOrderParam;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ProcessInquiryOrderParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

/**
 * Holds only static request methods. Every method here wraps its body with
 * HttpBiz.generateParamsJson.
 */
public class CustomerAskBiz {

    /**
     * 查询房屋所有业主信息
     * @param context
     * @param userId
     * @param houseId
     */
    public static  void getOwnersByHouseId(Context context,String userId, String houseId) {
        // HouseId and UserId are sent with capitalized keys. The user id comes from the caller's
        // argument, not from preferences.
        JSONObject object=new JSONObject();
        object.put("HouseId",houseId);
        object.put("UserId",userId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/BasicData/CRM_GetOwnersByHouseId")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOwnersByHouseId",object))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getOwnersByHouseId: " +object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetOwnersByHouseId");
                    }
                });
    }

    /**
     * 新增客户询问工单
     * @param context
     * @param param
     */
    public static void createInquiryOrder(Context context, CreateInquiryOrderParam param) {
        // The creation bean is serialized and parsed back, so the body holds exactly its non-null
        // bean properties.
        JSONObject object=JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/Inquiry/CRM_CreateInquiryOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createInquiryOrder",object))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","createInquiryOrder: " +object.toString());
                        RxBus.getInstance().post(object, "eventTagsCreateInquiryOrder");
                    }
                });
    }

    /**
     * 获取下一个节点处理岗位
     * @param context
     * @param param
     */
    public static void getReceivers(Context context, GetReceiversParam param) {

        // Looks up who handles the next step, using the GetReceiversParam bean's properties. The
        // reply comes on eventTagsGetReceivers, so a screen can load receivers before it submits a
        // process request.
        JSONObject object=JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/Order/CRM_GetReceiversNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getReceivers",object))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getReceivers: " +object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetReceivers");
                    }
                });

    }

    /**
     * 获取客服询问历史工单
     * @param context
     * @param param
     */
    public static void getHistoryInquiryOrders(Context context, SearchParam param) {
        JSONObject object=JSON.parseObject(JSON.toJSONString(param));

        // This older history list lives under OCRM/Order. getInquiryHistoryOrdersNew queries
        // OCRM/ButlerInquiry with the same SearchParam but posts a different tag, so a screen must
        // subscribe to the tag of the one it calls.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetHistoryInquiryOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHistoryInquiryOrders:", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {

                        LogUtils.i("MyOkHttp", "getHistoryInquiryOrders: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetHistoryInquiryOrders");
                    }
                });
    }

    /**
     * Loads inquiry history from the OCRM/ButlerInquiry path. Replies come on
     * eventTagsInquiryGetHistoryOrdersNew, not on the tag used by getHistoryInquiryOrders.
     */
    public static void getInquiryHistoryOrdersNew(Context context, SearchParam param) {
        JSONObject object=JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/ButlerInquiry/CRM_GetHistoryOrdersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getInquiryHistoryOrdersNew:", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {

                        LogUtils.i("MyOkHttp", "getInquiryHistoryOrdersNew: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsInquiryGetHistoryOrdersNew");
                    }
                });
    }

    /**
     * 获取待办客户询问工单（手机）
     * @param context
     * @param param
     */
    public static void getWaitTodoInquiryOrders(Context context, SearchParam param) {
        // The pending list uses the same SearchParam conversion as the history lists. Only its
        // endpoint, label and tag set it apart.
        JSONObject object=JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Order/CRM_GetWaitTodoInquiryOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWaitTodoInquiryOrders:", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {

                        LogUtils.i("MyOkHttp", "getWaitTodoInquiryOrders: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetWaitTodoInquiryOrders");
                    }
                });
    }

    /**
     * 处理待办客户询问工单
     * @param context
     */
    public static void processInquiryOrder(Context context, ProcessInquiryOrderParam param) {

        // Sends the whole ProcessInquiryOrderParam as its non-null bean properties. No user id is
        // added here, so the body holds only what is on the bean.
        JSONObject object=JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/Inquiry/CRM_ProcessInquiryOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("processInquiryOrder", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "processInquiryOrder: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsProcessInquiryOrder");
                    }
                });

    }

    /**
     * 查看客户询问工单明细
     * @param context
     * @param orderId
     */
    public static void getInquiryOrderDetail(Context context, String orderId) {
        // Sends OrderId with the user id stored in preferences under userId. For example, order 42
        // gives keys OrderId = 42 and UserId = the stored value, and the result is then wrapped by
        // HttpBiz.
        JSONObject object=new JSONObject();
        object.put("OrderId",orderId);
        object.put("UserId", PreferencesUtils.getFieldStringValue("userId"));

        OkHttpUtils.post(BaseURLConfig.BASE_URL+"OCRM/Inquiry/CRM_GetInquiryOrderNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getInquiryOrderDetail",object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp","getInquiryOrderDetail: " +object.toString());
                        // The tag is eventTagsGetInquiryOrder, without the word Detail that
                        // appears in the method name, so subscribers must use this exact string.
                        RxBus.getInstance().post(object, "eventTagsGetInquiryOrder");
                    }
                });
    }


}
