/*
 * Lists, reads and acts on alarm events: it fetches the alarm list or a single alarm, ignores an
 * alarm, turns an alarm into a distribute order, and fetches the people an order can be assigned
 * to. Each call posts JSON to BaseURLConfig.BASE_URL plus a path with the shared headers and
 * returns at once. The reply is logged and posted on RxBus under a fixed tag for each method. Only
 * getDistributePrincipals sends its JSON unwrapped; the other methods pass it through
 * HttpBiz.generateParamsJson with a label.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.EventAlarmEventParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

public class EventAlarmBiz {

    // 获取当前登录用户在此期间的所有告警事件
    public static void getEventOrAlarmList(Context mContext, EventAlarmEventParam searchParam) {
        // Uses the same bean-to-JSONObject step as the other search calls, so filter fields that
        // are null are left out of the request.
        String searchParamStr = JSON.toJSONString(searchParam);
        JSONObject params = JSON.parseObject(searchParamStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Alarm/GetAllOfAlarm")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getEventOrAlarmList", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getEventOrAlarmList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetAllOfAlarm");
                    }
                });
    }

    public static void getEventOrAlarmDetailById(Context mContext, String orderId) {
        JSONObject param = new JSONObject();
        // The key here is OrderId with a capital O, unlike orderId in
        // DistributeOrderBiz.getDetailById.
        param.put("OrderId", orderId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Alarm/GetDtoById")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getEventOrAlarmDetailById", param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getEventOrAlarmDetailById: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetEventOrAlarmOrderDetail");
                    }
                });
    }

    public static void ignoreAlarm(Context mContext, String HandleReason, String guid, String status) {
        // Builds the body from three strings: HandleReason as given, guid under ID, and status
        // under princiUser. createDistributeOrder also sends guid under the same ID key.
        JSONObject param = new JSONObject();
        param.put("HandleReason", HandleReason);
        param.put("ID", guid);
        param.put("princiUser", status);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Alarm/UpdateStateOfAlarm")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("ignoreAlarm", param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "ignoreAlarm: " + response.toString());
                        // Subscribers must listen on this tag exactly as it is spelled. It is
                        // separate from the create tag, so ignoring an alarm and converting one
                        // report to different subscribers.
                        RxBus.getInstance().post(response, "eventTagsFefuseDealAlarmOrder");

                    }
                });
    }

    public static void createDistributeOrder(Context mContext, String princiUser, String guid, String user, String reason) {
        // Four arguments map to four keys: princiUser goes to DistributeprinciUser, guid to ID,
        // user to princiUser, and reason to QuestionDesc. The argument named princiUser is
        // therefore not what ends up under the princiUser key.
        JSONObject param = new JSONObject();
        param.put("DistributeprinciUser", princiUser);
        param.put("ID", guid);
        param.put("princiUser", user);
        param.put("QuestionDesc", reason);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Alarm/CreateDistribute")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("createDistributeOrder", param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "createDistributeOrder: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDealAlarmCreateDistribute");

                    }
                });
    }

    // 创建分派单时获取分派类型
    public static void getDistributePrincipals(Context mContext, String workUnit, String subjectID) {
        // The arguments are (workUnit, subjectID), the reverse of
        // DistributeOrderBiz.getOrderPrincipals, which takes (subjectID, ownerUnitID). Passing
        // them in the wrong order sends each value under the other key.
        JSONObject param = new JSONObject();
        param.put("ownerUnitID", workUnit);
        param.put("subjectID", subjectID);
        // Uses the same path and raw, unwrapped body as DistributeOrderBiz.getOrderPrincipals. The
        // reply goes to eventTagsGetDistributePrincipals, so subscribers of one method never see
        // replies to the other.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/DistributeOrder/GetOrderPrincipals")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getDistributePrincipals: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetDistributePrincipals");
                    }
                });
    }
}
