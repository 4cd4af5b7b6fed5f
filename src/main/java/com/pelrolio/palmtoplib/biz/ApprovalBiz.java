/*
 * Sends the house and building approval requests to the server and republishes each reply on the
 * RxBus. Each request method is static and returns before the reply arrives. It builds a
 * JSONObject, hands it with an operation name to HttpBiz.generateParamsJson, and posts the result
 * to a path under BaseURLConfig.BASE_URL with the header set from PrineroStringUtils. When the
 * reply comes back, it logs the ZnResponseObject and posts it on the bus under a tag fixed for
 * that method, so callers get results only by listening on the matching tag. The two download
 * methods instead GET a file and post progress and completion events.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.OkHttpUtils.callback.FileCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.FileUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.io.File;

public class ApprovalBiz {
    /**
     * 获取验房待审批列表
     */
    public static void getHouseInfoApprovalList(Context context, SearchParam param) {
        // fastjson writes the SearchParam bean to a JSON string and parses it back into a
        // JSONObject, so the request body carries whatever properties that bean exposes, under
        // their serialized names.
        JSONObject jsonParam = JSON.parseObject(JSON.toJSONString(param));
        // Requests from this class are asynchronous, so the order in which replies arrive is not
        // fixed by the order of the calls; the context is attached only as the request tag.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/HouseApproval/CRM_GetHouseInfoApprovalList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHouseInfoApprovalList", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        // Logs the whole reply through ZnResponseObject.toString before passing it
                        // on.
                        LogUtils.i("MyOkHttp", "getHouseInfoApprovalList: " + object.toString());
                        // Only onResponse is overridden, so this method posts nothing when the
                        // request fails; subscribers must use exactly this tag string.
                        RxBus.getInstance().post(object, "eventTagsgetHouseInfoApprovalList");

                    }
                });
    }

    /**
     * 获取验房单个审核详情
     */
    public static void getSingleHouseInfoApprovalDeal(Context context, String orderId) {
        // Every detail request sends the order id together with the user id read from preferences
        // under "userId" at call time, so that value must be saved before the call.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("OrderId", orderId);
        jsonParam.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        // The single, batch and delete house detail calls all pass "getHouseInfoApprovalDeal" as
        // the operation name and log label; only the path and the bus tag tell them apart.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/HouseApproval/GetSingleDtoByID")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHouseInfoApprovalDeal", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getHouseInfoApprovalDeal: " + object.toString());
                        // Each of the three house detail variants posts under its own tag, so one
                        // screen can listen for each result separately.
                        RxBus.getInstance().post(object, "eventTagsgetSingleHouseInfoApprovalDeal");

                    }
                });
    }

    /**
     * 获取验房批量审核详情
     */
    public static void getBatachHouseInfoApprovalDeal(Context context, String orderId) {
        // Builds the same body as the single variant; only the GetBatachDtoByID path and the bus
        // tag differ.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("OrderId", orderId);
        jsonParam.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/HouseApproval/GetBatachDtoByID")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHouseInfoApprovalDeal", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getHouseInfoApprovalDeal: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsgetBatachHouseInfoApprovalDeal");

                    }
                });
    }

    /**
     * 获取验房失效审核详情 
     */
    public static void getDeleteHouseInfoApprovalDeal(Context context, String orderId) {
        // Builds the same body again and sends it to the GetDeleteDtoByID path.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("OrderId", orderId);
        jsonParam.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/HouseApproval/GetDeleteDtoByID")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHouseInfoApprovalDeal", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getHouseInfoApprovalDeal: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsgetDeleteHouseInfoApprovalDeal");

                    }
                });
    }


    /**
     * 审批接口 
     */
    public static void houseApproval(Context context, String approvalNode, String approvalOpinion, String approvalResult, String houseApplyId) {
        // Builds the approval submission from the stored user id and the node, opinion, result and
        // house apply id, each passed through unchanged with no checks here.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        jsonParam.put("ApprovalNode", approvalNode);
        jsonParam.put("ApprovalOpinion", approvalOpinion);
        jsonParam.put("ApprovalResult", approvalResult);
        jsonParam.put("HouseApplyId", houseApplyId);

        // The reply posted on the bus is the caller's only confirmation, because the method itself
        // returns nothing.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/HouseApproval/Approval")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("houseApproval", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "houseApproval: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagshouseApproval");

                    }
                });
    }


    /**
     * 获取收楼待审批列表
     */
    public static void getBuildingInfoApprovalList(Context context, SearchParam param) {
        // Builds its body exactly like the house list call, by running the SearchParam bean
        // through fastjson.
        JSONObject jsonParam = JSON.parseObject(JSON.toJSONString(param));
        // Reuses the house list's "getHouseInfoApprovalList" operation name and log label, so the
        // bus tag below is the only thing that separates the building list reply from the house
        // one.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BuildingApproval/CRM_GetBuildingInfoApprovalList")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getHouseInfoApprovalList", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getHouseInfoApprovalList: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsgetBuildingInfoApprovalList");

                    }
                });
    }


    /**
     * 获取收楼单个审批详情
     */
    public static void getSingleApprovalDetail(Context context, String orderId) {
        // The building detail calls follow the house pattern of order id plus stored user id, but
        // each passes its own operation name and log label.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("OrderId", orderId);
        jsonParam.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BuildingApproval/GetSingleApprovalDetail")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getSingleApprovalDetail", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getSingleApprovalDetail: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetSingleApprovalDetail ");

                    }
                });
    }

    /**
     * 获取收楼批量审批详情
     */
    public static void getBatchApprovalDetail(Context context, String orderId) {
        // Builds the same body as the single building detail and sends it to the
        // GetBatchApprovalDetail path.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("OrderId", orderId);
        jsonParam.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BuildingApproval/GetBatchApprovalDetail")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getBatchApprovalDetail", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getBatchApprovalDetail: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetBatchApprovalDetail");
                    }
                });
    }


    /**
     * 获取收楼失效审批详情
     */
    public static void getDeleteApprovalDetail(Context context, String orderId) {
        // Builds the same body and sends it to the GetDeleteApprovalDetail path.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("OrderId", orderId);
        jsonParam.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BuildingApproval/GetDeleteApprovalDetail")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDeleteApprovalDetail", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getDeleteApprovalDetail: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsGetDeleteApprovalDetail");

                    }
                });
    }

    /**
     * 提交审批
     */
    public static void buildingApproval(Context context, String approvalNode, String approvalOpinion, String approvalResult, String buildApplyInfoId) {
        // Mirrors houseApproval, except that the record id goes under the key BuildApplyInfoId
        // instead of HouseApplyId.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        jsonParam.put("ApprovalNode", approvalNode);
        jsonParam.put("ApprovalOpinion", approvalOpinion);
        jsonParam.put("ApprovalResult", approvalResult);
        jsonParam.put("BuildApplyInfoId", buildApplyInfoId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BuildingApproval/Approval")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("buildingApproval", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "buildingApproval: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsbuildingApproval");
                    }
                });
    }

    /**
     * 更改审批状态 （收楼）
     */
    public static void buildingUpdateViewStatus(Context context, String orderId) {
        // Sends only the user id and order id, while the house counterpart also sends a node id.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        jsonParam.put("OrderId", orderId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BuildingApproval/UpdateViewStatus")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("buildingUpdateViewStatus", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        // Here the event is posted before the log line; neither step depends on
                        // the other.
                        RxBus.getInstance().post(object, "eventTagsbuildingUpdateViewStatus");
                        LogUtils.i("MyOkHttp", "buildingUpdateViewStatus: " + object.toString());
                    }
                });
    }

    /**
     * 更改审批状态（验房）
     */
    public static void houseUpdateViewStatus(Context context, String orderId, String nodeId) {
        // Unlike the building version, this request also carries the caller's nodeId under the key
        // NodeId.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        jsonParam.put("OrderId", orderId);
        jsonParam.put("NodeId", nodeId);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/HouseApproval/UpdateViewStatus")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("houseUpdateViewStatus", jsonParam))
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        RxBus.getInstance().post(object, "eventTagshouseUpdateViewStatus");
                        LogUtils.i("MyOkHttp", "houseUpdateViewStatus: " + object.toString());
                    }
                });
    }


    /**
     * Downloads with a plain GET on the given url, with no tag or headers set here, and passes
     * FileUtils.FAMILYSAFER and fileName to FileCallBack. Its progress and completion go out on
     * the Material tags, which keeps them apart from downloadApprovalFile's events.
     */
    public static void downloadApprovalMaterialFile(Context context, String url, String fileName) {
        LogUtils.i("MyOkHttp", "downloadApprovalFile: " + url);

        OkHttpUtils.get(url)
                .execute(new FileCallBack(FileUtils.FAMILYSAFER, fileName) {

                    @Override
                    public void onResponse(File response) {
                        // Completion posts the fixed string "filename"; the File handed to
                        // onResponse is not forwarded, so subscribers learn only that the download
                        // finished.
                        RxBus.getInstance().post("filename", "eventTagsdownloadMaterialFinish");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // Packs the four progress values under the keys currentSize, totalSize,
                        // progress and networkSpeed, which subscribers read back by name; a new
                        // JSONObject is built for every progress callback.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("currentSize", currentSize);
                        jsonObject.put("totalSize", totalSize);
                        jsonObject.put("progress", progress);
                        jsonObject.put("networkSpeed", networkSpeed);

                        RxBus.getInstance().post(jsonObject, "eventTagsdownloadMaterialProgress");
                    }
                });


    }

    /**
     * Works like downloadApprovalMaterialFile except for its two bus tags, eventTagsdownloadFinish
     * and eventTagsdownloadProgress.
     */
    public static void downloadApprovalFile(Context context, String url, String fileName) {
        LogUtils.i("MyOkHttp", "downloadApprovalFile: " + url);

        OkHttpUtils.get(url)
                .execute(new FileCallBack(FileUtils.FAMILYSAFER, fileName) {

                    @Override
                    public void onResponse(File response) {
                        RxBus.getInstance().post("filename", "eventTagsdownloadFinish");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // Uses the same four keys as the material download, so one handler can
                        // parse either progress event.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("currentSize", currentSize);
                        jsonObject.put("totalSize", totalSize);
                        jsonObject.put("progress", progress);
                        jsonObject.put("networkSpeed", networkSpeed);

                        RxBus.getInstance().post(jsonObject, "eventTagsdownloadProgress");
                    }
                });


    }
}
