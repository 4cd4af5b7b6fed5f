/*
 * Lists event and alarm reminders, loads one by id, ignores an alarm with a reason, turns an alarm
 * into a work order, and fetches the principals who can be given such an order. Each method builds
 * a JSON body, sends it with the token header, returns at once and posts the ZnResponseObject
 * reply to RxBus under a fixed tag. Every call except the principal lookup wraps its body with
 * HttpBiz.generateParamsJson. The principal lookup posts bare JSON to the same GetOrderPrincipals
 * endpoint that DistributeOrderBiz uses, but under its own tag, so the two classes' subscribers
 * never receive each other's replies.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.EventAlarmEventParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * @Fuction 事件提醒Biz
 */

public class EventAlarmBiz {

    /**
     * 获取事件提醒列表
     */
    public static void getEventOrAlarmList(Context context, EventAlarmEventParam param) {
        // The list filter comes from EventAlarmEventParam converted by fastjson, so its JSON keys
        // follow the bean's property names.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/Alarm/GetAllOfAlarm")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("getEventOrAlarmList", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getEventOrAlarmList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetAllOfAlarm");
                    }
                });
    }

    /**
     * 获取事件提醒的详情信息
     */
    public static void getEventOrAlarmDetailById(Context context, String orderId) {
        JSONObject jsonObject = new JSONObject();
        // The key here is OrderId with a capital O, unlike the orderId key used by the work-order
        // detail call.
        jsonObject.put("OrderId",orderId);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/Alarm/GetDtoById")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("getEventOrAlarmDetailById", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getEventOrAlarmDetailById: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetEventOrAlarmOrderDetail");
                    }
                });
    }

    /**
     * 忽略报警
     */
    public static void ignoreAlarm(Context context, String HandleReason, String ID, String princiUser) {
        JSONObject jsonObject = new JSONObject();
        // HandleReason, ID and princiUser are sent under keys spelled exactly like the parameters.
        // The reply goes out on eventTagsFefuseDealAlarmOrder, and subscribers must match that tag
        // letter for letter.
        jsonObject.put("HandleReason", HandleReason);
        jsonObject.put("ID", ID);
        jsonObject.put("princiUser", princiUser);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/Alarm/UpdateStateOfAlarm")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("ignoreAlarm", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "ignoreAlarm: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsFefuseDealAlarmOrder");
                    }
                });
    }

    /**
     * 创建工单
     */
    public static void createDistributeOrder(Context context, String DistributeprinciUser, String ID, String princiUser
            , String QuestionDesc) {
        JSONObject jsonObject = new JSONObject();
        // The work-order principal goes under DistributeprinciUser and the second user under
        // princiUser. ID uses the same key as in ignoreAlarm.
        jsonObject.put("DistributeprinciUser", DistributeprinciUser);
        jsonObject.put("ID", ID);
        jsonObject.put("princiUser", princiUser);
        jsonObject.put("QuestionDesc", QuestionDesc);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/Alarm/CreateDistribute")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("createDistributeOrder", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "createDistributeOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDealAlarmCreateDistribute");
                    }
                });
    }

    /**
     * 获取工单责任人列表
     */
    public static void getDistributePrincipals(Context context, String ownerUnitID, String subjectID) {
        JSONObject jsonObject = new JSONObject();
        // The body is sent unwrapped through toString, which for a fastjson JSONObject gives the
        // same JSON text as toJSONString.
        jsonObject.put("ownerUnitID", ownerUnitID);
        jsonObject.put("subjectID", subjectID);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetOrderPrincipals")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getDistributePrincipals: " + response.toString());
                        // This tag differs from eventTagsDistributeOrderGetOrderPrincipals even
                        // though the endpoint is the same. Alarm screens must subscribe to this
                        // tag, not the work-order one.
                        RxBus.getInstance().post(response, "eventTagsGetDistributePrincipals");
                    }
                });
    }

}
