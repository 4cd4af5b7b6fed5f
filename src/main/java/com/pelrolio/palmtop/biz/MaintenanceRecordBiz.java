/*
 * Each static method sends one JSON POST for maintenance work orders to an endpoint under
 * BaseURLConfig.BASE_URL, with the headers from PrineroStringUtils.getHeader() and the caller's
 * Context as the request tag. The parsed ZnResponseObject is logged and then posted on the RxBus
 * singleton under a string tag, so callers must subscribe to that tag before calling, because
 * nothing is returned. Bodies are built in one of three ways: a bean is turned into a JSONObject
 * and wrapped by HttpBiz.generateParamsJson under the method's name; a JSONObject is built here
 * and sent as plain text; or a caller-supplied JSONObject is sent as given. Only onResponse is
 * overridden, so failures get whatever default handling BeanCallBack has and post nothing on the
 * bus.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.CreateMaintenanceRecordParam;
import com.pelrolio.palmtop.bean.model.GetUsersParam;
import com.pelrolio.palmtop.bean.model.MaintenanceSolvingParam;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

/**
 * 维修工单业务类
 */

public class MaintenanceRecordBiz {

    /**
     * Fetches the list of open work orders that match searchParam. The result only reaches
     * subscribers of "eventTagsMaintenanceRecordGetRecordsOrdersList".
     */
    public static void getRecordsOrdersList(Context context, SearchParam searchParam) {
        // The bean is serialised and parsed back to get a JSONObject keyed by its field names,
        // which is what HttpBiz.generateParamsJson takes. By default fastjson drops null fields
        // during serialisation, so unset search fields are not sent.
        String param = JSON.toJSONString(searchParam);
        JSONObject paramJson = JSON.parseObject(param);
        // The request name passed to generateParamsJson matches the method name, and each wrapped
        // call follows this pattern.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetRecordsOrdersList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getRecordsOrdersList", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getRecordsOrdersList: " + znResponseObject.toString());
                        // Subscribers match on this exact string, so renaming the tag means
                        // changing every subscriber to it.
                        RxBus.getInstance().post(znResponseObject, "eventTagsMaintenanceRecordGetRecordsOrdersList");
                    }
                });
    }
    /**
     * Unlike the other methods here, the caller chooses the bus tag, so different screens can ask
     * for the same work-order detail and each receive the reply under its own tag. The tag is
     * final because the anonymous callback captures it.
     */
    public static void getDtoByIdNew(Context context, String userId, String workOrderId, final String tag) {
        JSONObject paramJson = new JSONObject();
        // The two keys are put in even when their values are null; JSONObject keeps the key with a
        // null value.
        paramJson.put("UserId", userId);
        paramJson.put("WorkOrderId", workOrderId);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetDtoByIdNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDtoByIdNew", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getDtoByIdNew: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, tag);
                    }
                });
    }
    /**
     * Works like getRecordsOrdersList: same bean-to-JSON conversion and wrapping, but a different
     * endpoint and reply tag.
     */
    public static void getRecordsHistoryList(Context context, SearchParam searchParam) {
        String param = JSON.toJSONString(searchParam);
        JSONObject paramJson = JSON.parseObject(param);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/RecordsHistoryList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getRecordsHistoryList", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getRecordsHistoryList: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsMaintenanceRecordRecordsHistoryList");
                    }
                });
    }

    /**
     * Uses the same Solving endpoint as completeOrder. This method wraps a bean-built body with
     * generateParamsJson and replies on "eventTagsMaintenanceRecordSolving". completeOrder sends
     * the caller's JSON unwrapped and replies on "eventTagsCompleteOrder", so subscribers of one
     * never see the other's reply.
     */
    public static void maintenanceRecordSolving(Context context, MaintenanceSolvingParam maintenanceSolvingParam) {
        String param = JSON.toJSONString(maintenanceSolvingParam);
        JSONObject paramJson = JSON.parseObject(param);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/Solving")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("maintenanceRecordSolving", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "maintenanceRecordSolving: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsMaintenanceRecordSolving");
                    }
                });
    }

    /**
     * From here on, the hand-built body is sent as plain JSON text without the generateParamsJson
     * wrapper.
     */
    public static void getPreCheck(Context context, String ownerUnitID) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("ownerUnitID", ownerUnitID);
        // The request body is logged before sending, so the log shows what was sent even when no
        // response comes back.
        LogUtils.i("MyOkHttp", "getPreCheck: " + paramJson.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetPreCheck")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getPreCheck: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsMaintenanceRecordGetPreCheck");
                    }
                });
    }

    /**
     * Hits the same GetUsers endpoint as getQuestionCreater. This method builds the body from a
     * bean and replies on its own tag, while getQuestionCreater takes raw JSON and replies on
     * "eventTagsGetQuestionresult".
     */
    public static void getUsers(Context context, GetUsersParam getUsersParam) {
        String param = JSON.toJSONString(getUsersParam);
        // The bean is converted the same way as in the list methods, but it is sent without the
        // wrapper.
        JSONObject paramJson = JSON.parseObject(param);
        LogUtils.i("MyOkHttp", "getUsers: " + paramJson.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetUsers")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getUsers: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsMaintenanceRecordGetUsers");
                    }
                });
    }

    /**
     * unitType only decides which bus tag carries the reply; it is sent in the body unchanged. Any
     * value other than "0" or "1" still makes the request but posts nothing. A null unitType
     * throws inside the callback, because equals is called on it there.
     */
    public static void getMaintenanceUnit(Context context, final String unitType, String ownerUnitID) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("unitType", unitType);
        paramJson.put("ownerUnitID", ownerUnitID);
        LogUtils.i("MyOkHttp", "getMaintenanceUnit: " + paramJson.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetMaintenanceUnit")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getMaintenanceUnit: " + znResponseObject.toString());
                        // The comparison is exact string equality. For example, "0" posts to the
                        // GuaranteeUnit tag, "1" to the Build tag, and " 0" or "2" reaches neither
                        // branch.
                        if (unitType.equals("0")) {
                            //保修据点
                            RxBus.getInstance().post(znResponseObject, "eventTagsMaintenanceRecordGetMaintenanceUnitGuaranteeUnit");
                        } else if (unitType.equals("1")) {
                            //建筑据点
                            RxBus.getInstance().post(znResponseObject, "eventTagsMaintenanceRecordGetMaintenanceUnitBuild");
                        }
                    }
                });
    }

    /**
     * Routes replies the same way as getMaintenanceUnit, but with its own pair of tags. The body
     * uses the key "unitID" instead of "ownerUnitID".
     */
    public static void getUnitUser(Context context, final String unitType, String unitID) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("unitType", unitType);
        paramJson.put("unitID", unitID);
        LogUtils.i("MyOkHttp", "getUnitUser: " + paramJson.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetUnitUser")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getUnitUser: " + znResponseObject.toString());
                        // Example: getUnitUser(ctx, "1", id) makes the reply arrive under
                        // "eventTagsMaintenanceRecordGetUnitUserBuildUnit". Subscribers of the
                        // GetMaintenanceUnit tags do not receive it.
                        if (unitType.equals("0")) {
                            //保修据点
                            RxBus.getInstance().post(znResponseObject, "eventTagsMaintenanceRecordGetUnitUserGuaranteeUnit");
                        } else if (unitType.equals("1")) {
                            //建筑据点
                            RxBus.getInstance().post(znResponseObject, "eventTagsMaintenanceRecordGetUnitUserBuildUnit");
                        }
                    }
                });
    }

    /**
     * Creates a new maintenance record from the bean. The body is converted like the other bean
     * bodies but sent unwrapped, and the reply is posted on
     * "eventTagsMaintenanceRecordCreateMaintenanceRecord".
     */
    public static void createMaintenanceRecord(Context context, CreateMaintenanceRecordParam createMaintenanceRecordParam) {
        String param = JSON.toJSONString(createMaintenanceRecordParam);
        JSONObject paramJson = JSON.parseObject(param);
        LogUtils.i("MyOkHttp", "createMaintenanceRecord: " + paramJson.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/CreateMaintenanceRecord")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "createMaintenanceRecord: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsMaintenanceRecordCreateMaintenanceRecord");
                    }
                });
    }

    /**
     * Sends parmObject to the Tracking endpoint exactly as given; no fields are added or checked
     * here. A null parmObject throws on toString before any request starts.
     */
    public static void commitBuildUnitConfirm(Context context, JSONObject parmObject) {
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/Tracking")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "commitBuildUnitConfirm: " + znResponseObject.toString());
                        // The fully qualified name refers to the same RxBus class that is
                        // imported, so this behaves the same as the short form used above.
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsCommitBuildUnitConfirm");
                    }
                });

    }

    /**
     * Sends the caller's JSON unchanged to the Processing endpoint and replies on
     * "eventTagsCommitGuaranteeUnitContirm", spelled exactly as subscribers must use it.
     */
    public static void commitGuaranteeUnitContirm(Context context, JSONObject parmObject) {
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/Processing")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "commitGuaranteeUnitContirm: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsCommitGuaranteeUnitContirm");
                    }
                });

    }

    /**
     * Sends a raw caller body to the Solving endpoint; see maintenanceRecordSolving for how the
     * two calls differ.
     */
    public static void completeOrder(Context context, JSONObject parmObject) {
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/Solving")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "completeOrder: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsCompleteOrder");
                    }
                });

    }

    /**
     * Posts the caller's JSON to GetObjectTypeTree and replies on "eventTagsGetObjectTypeTree".
     */
    public static void getObjectTypeTree(Context context, JSONObject parmObject) {
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetObjectTypeTree")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getObjectTypeTree: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsGetObjectTypeTree");
                    }
                });
    }

    /**
     * The reply tag "eventTagsGetQuestionresult" does not follow the method name, so subscribers
     * must use this exact string.
     */
    public static void getQuestionCreater(Context context, JSONObject parmObject) {
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetUsers")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getQuestionCreater: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsGetQuestionresult");
                    }
                });
    }

    /**
     * Fetches from the GetFaults endpoint with the caller's JSON and replies on
     * "eventTagsGetQuestionSymptom".
     */
    public static void getQuestionSymptom(Context context, JSONObject parmObject) {
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/GetFaults")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getQuestionSymptom: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsGetQuestionSymptom");
                    }
                });
    }

    /**
     * Submits the caller's JSON to CreatePreCheck. The reply goes to
     * "eventTagsCommitQuestionInfo", not to the tag used by getPreCheck.
     */
    public static void commitQuestionInfo(Context context, JSONObject parmObject) {
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/CreatePreCheck")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "commitQuestionInfo: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsCommitQuestionInfo");
                    }
                });
    }

    /**
     * Posts the caller's JSON to ObjectQuery and replies on "eventTagsQueryObject".
     */
    public static void queryObject(Context context, JSONObject parmObject) {
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/MaintenanceRecord/ObjectQuery")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "queryObject: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsQueryObject");
                    }
                });
    }
}
