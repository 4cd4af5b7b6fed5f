/*
 * Wraps the maintenance-record endpoints of the PMS backend as static asynchronous calls that post
 * JSON with the shared header set and return immediately. BeanCallBack parses each reply into a
 * ZnResponseObject, which is logged and republished on RxBus under a string tag. That event is the
 * only way a screen learns the result, so it must subscribe to the matching tag before calling.
 * Bodies are built three ways: beans converted with fastjson (then either wrapped by
 * HttpBiz.generateParamsJson or sent directly), small JSONObjects assembled here from String
 * arguments, or caller-built JSONObjects sent as their plain string. Two methods pick their result
 * tag from the unit type they were given, and one takes the tag from the caller.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.CreateMaintenanceRecordParam;
import com.pelrolio.palmtoplib.bean.model.GetUsersParam;
import com.pelrolio.palmtoplib.bean.model.MaintenanceSolvingParam;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * Holds no state, and each method is independent. Two pairs share an endpoint but publish under
 * different tags: GetUsers is reached by getUsers and getQuestionCreater, and Solving by
 * maintenanceRecordSolving and completeOrder.
 */
public class MaintenanceRecordBiz {

    /**
     * 问题上报-获取工单列表
     */
    public static void getRecordsOrdersList(Context context, SearchParam searchParam){
        // Turns the bean into a JSONObject via a fastjson round trip, which drops null fields by
        // default. The object is then wrapped with the label "getRecordsOrdersList" before
        // posting.
        JSONObject object = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetRecordsOrdersList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getRecordsOrdersList", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getRecordsOrdersList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsMaintenanceRecordGetRecordsOrdersList");
                    }
                });
    }

    /**
     * 问题上报-根据id获取详情
     */
    public static void getDtoByIdNew(Context context, String userId, String workOrderId, final String tag) {
        // Builds the body by hand with the keys "UserId" and "WorkOrderId". These keys are fixed
        // strings, not derived from a bean, so they must be kept in step with the endpoint by hand
        // before the object is wrapped under "getDtoByIdNew".
        JSONObject object = new JSONObject();
        object.put("UserId", userId);
        object.put("WorkOrderId", workOrderId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetDtoByIdNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDtoByIdNew",object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // The caller supplies tag, so the same detail request can report to different
                    // subscribers depending on which screen asked.
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getDtoByIdNew: " + response.toString());
                        RxBus.getInstance().post(response, tag);
                    }
                });
    }

    /**
     * 问题上报-历史列表
     */
    public static void getRecordsHistoryList(Context context,SearchParam searchParam){
        // Same conversion and wrapping as the order list, with the label "getRecordsHistoryList"
        // and a fixed result tag.
        JSONObject object = JSON.parseObject(JSON.toJSONString(searchParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/RecordsHistoryList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getRecordsHistoryList", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getRecordsHistoryList: "+response.toString());
                        RxBus.getInstance().post(response, "eventTagsMaintenanceRecordRecordsHistoryList");
                    }
                });
    }

    /**
     * 问题上报-历史解决
     */
    public static void maintenanceRecordSolving(Context context, MaintenanceSolvingParam solvingParam){
        // Shares the Solving endpoint with completeOrder. This variant builds the body from a
        // MaintenanceSolvingParam and wraps it; completeOrder posts a caller-built JSONObject
        // unwrapped. The two answer on different tags.
        JSONObject object = JSON.parseObject(JSON.toJSONString(solvingParam));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/Solving")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("maintenanceRecordSolving", object))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","maintenanceRecordSolving: "+response.toString());
                        RxBus.getInstance().post(response, "eventTagsMaintenanceRecordSolving");
                    }
                });
    }

    /**
     * 问题上报-前期检查获取问题列表
     */
    public static void getPreCheck(Context context, String ownerUnitID){
        // The single key is spelled "ownerUnitID". The body is logged and posted without
        // generateParamsJson wrapping.
        JSONObject object = new JSONObject();
        object.put("ownerUnitID",ownerUnitID);
        LogUtils.i("MyOkHttp","getPreCheck: "+object.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetPreCheck")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getPreCheck: "+response.toString());
                        RxBus.getInstance().post(response, "eventTagsMaintenanceRecordGetPreCheck");
                    }
                });
    }

    /**
     * 工程人员获取问题创建人
     */
    public static void getUsers(Context context, GetUsersParam usersParam){
        // Converts the bean like the list calls but posts the JSONObject string directly instead
        // of wrapping it. getQuestionCreater reaches the same GetUsers endpoint with a
        // caller-built body and a different tag.
        JSONObject object = JSON.parseObject(JSON.toJSONString(usersParam));
        LogUtils.i("MyOkHttp","getUsers: "+object.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetUsers")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getUsers: "+response.toString());
                        RxBus.getInstance().post(response, "eventTagsMaintenanceRecordGetUsers");
                    }
                });
    }

    /**
     * 发布问题获取维修单位
     * unitType	string			单位类型 0-质保单位 1-总承建单位
     * onwerUnitID	String			业主单位id
     */
    public static void getMaintenanceUnit(Context context, final String unitType, String onwerUnitID){
        // The onwerUnitID argument is sent under the key "ownerUnitID", matching getPreCheck.
        // unitType is final because the callback reads it after this method has returned.
        JSONObject object = new JSONObject();
        object.put("unitType",unitType);
        object.put("ownerUnitID",onwerUnitID);
        LogUtils.i("MyOkHttp","getMaintenanceUnit: "+object.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetMaintenanceUnit")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getMaintenanceUnit: "+response.toString());
                        // Routes the reply by unitType: "0" goes to the GuaranteeUnit tag and "1"
                        // to the Build tag. For example, a call with "1" sends
                        // {"unitType":"1","ownerUnitID":...} and delivers on
                        // "eventTagsMaintenanceRecordGetMaintenanceUnitBuild". Any other value
                        // posts nothing, and the reply is only logged. unitType must be non-null,
                        // since equals is called on it inside the callback. Because each type has
                        // its own tag, lookups for both types can run at once without their
                        // replies being confused.
                        if(unitType.equals("0")){
                            RxBus.getInstance().post(response, "eventTagsMaintenanceRecordGetMaintenanceUnitGuaranteeUnit");
                        }else if(unitType.equals("1")){
                            RxBus.getInstance().post(response, "eventTagsMaintenanceRecordGetMaintenanceUnitBuild");
                        }
                    }
                });
    }

    /**
     * 获取指定单位的人员列表
     * unitType	string		单位类型 0-维修单位 1-总包单位
     * unitID	string		维修/总包id
     */
    public static void getUnitUser(Context context, final String unitType, String unitID){
        // Same shape as getMaintenanceUnit, but the second key is "unitID" rather than
        // "ownerUnitID", and the result tags are the GetUnitUser ones.
        JSONObject object = new JSONObject();
        object.put("unitType",unitType);
        object.put("unitID",unitID);
        LogUtils.i("MyOkHttp","getUnitUser: "+object.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetUnitUser")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getUnitUser: "+response.toString());
                        // Same routing rule as getMaintenanceUnit: "0" posts to
                        // "...GetUnitUserGuaranteeUnit", "1" posts to "...GetUnitUserBuildUnit",
                        // and other values are only logged. A null unitType throws inside the
                        // callback.
                        if(unitType.equals("0")){
                            RxBus.getInstance().post(response, "eventTagsMaintenanceRecordGetUnitUserGuaranteeUnit");
                        }else if(unitType.equals("1")){
                            RxBus.getInstance().post(response, "eventTagsMaintenanceRecordGetUnitUserBuildUnit");
                        }
                    }
                });
    }

    /**
     * 创建维修记录
     */
    public static void createMaintenanceRecord(Context context, CreateMaintenanceRecordParam maintenanceRecordParam){
        // Converts the bean and logs it, then posts the plain JSONObject string with no wrapping,
        // unlike the list calls that also take beans.
        JSONObject object = JSON.parseObject(JSON.toJSONString(maintenanceRecordParam));
        LogUtils.i("MyOkHttp","createMaintenanceRecord: "+object.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/CreateMaintenanceRecord")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(object.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","createMaintenanceRecord: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsMaintenanceRecordCreateMaintenanceRecord");
                    }
                });
    }

    /**
     * 建设单位确认
     */
    public static void commitBuildUnitConfirm(Context context, JSONObject jsonObject){
        // From here on, every method takes a JSONObject the caller has already built and posts it
        // unchanged. None of these logs the request body, only the reply.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/Tracking")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","commitBuildUnitConfirm: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsCommitBuildUnitConfirm");
                    }
                });
    }

    /**
     * 提交维修工作
     */
    public static void commitGuaranteeUnitContirm(Context context, JSONObject jsonObject){
        // Posts to Processing, where commitBuildUnitConfirm posts to Tracking. The two commits
        // differ only in endpoint and result tag.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/Processing")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","commitGuaranteeUnitContirm: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsCommitGuaranteeUnitContirm");
                    }
                });
    }

    /**
     * 完成维修工作
     */
    public static void completeOrder(Context context, JSONObject jsonObject){
        // Uses the same Solving endpoint as maintenanceRecordSolving, but without wrapping. The
        // caller's JSONObject must already carry whatever structure the endpoint needs, and the
        // reply goes to "eventTagsCompleteOrder".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/Solving")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","completeOrder: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsCompleteOrder");
                    }
                });
    }

    /**
     * 获取对象树
     */
    public static void getObjectTypeTree(Context context, JSONObject jsonObject){
        // Posts to GetObjectTypeTree and publishes the reply on "eventTagsGetObjectTypeTree".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetObjectTypeTree")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getObjectTypeTree: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsGetObjectTypeTree");
                    }
                });
    }

    /**
     * 获取问题创建人
     */
    public static void getQuestionCreater(Context context, JSONObject jsonObject){
        // Uses the same GetUsers endpoint as getUsers, but the reply is posted under
        // "eventTagsGetQuestionresult". A screen listening for getUsers' tag will not receive this
        // reply, and the reverse also holds.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetUsers")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getQuestionCreater: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsGetQuestionresult");
                    }
                });
    }

    /**
     * 获取症状
     */
    public static void getQuestionSymptom(Context context, JSONObject jsonObject){
        // Posts to GetFaults and publishes the reply on "eventTagsGetQuestionSymptom".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetFaults")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","getQuestionSymptom: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsGetQuestionSymptom");
                    }
                });
    }

    /**
     * 提交数据
     */
    public static void commitQuestionInfo(Context context, JSONObject jsonObject){
        // Posts to CreatePreCheck, while getPreCheck posts to GetPreCheck. The reply arrives on
        // "eventTagsCommitQuestionInfo".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/CreatePreCheck")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","commitQuestionInfo: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsCommitQuestionInfo");
                    }
                });
    }

    /**
     * 查询对象
     */
    public static void queryObject(Context context, JSONObject jsonObject){
        // Posts to ObjectQuery and publishes the reply under "eventTagsQueryObject".
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/ObjectQuery")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp","queryObject: "+response.toString());
                        RxBus.getInstance().post(response,"eventTagsQueryObject");
                    }
                });
    }
}
