/*
 * Provides the owner and house lookup calls used by the owner-query screens: fuzzy owner search, a
 * paged house list, an owner's full profile, their orders, and project search. Most methods build
 * a fastjson JSONObject, pass it through HttpBiz.generateParamsJson and post it to BASE_URL with
 * the shared headers. listHouseBasic is the exception: it posts its raw JSON to a fixed gateway
 * address with only a token header. Each response is parsed into DataResponse or ZnResponseObject
 * and republished on RxBus under a method-specific tag, so subscribers must expect the matching
 * type.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.OkHttpUtils.model.RequestHeaders;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.bean.model.response.DataResponse;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.OwnerSearchParam;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

public class OwnerQueryBiz {

    /**
     * 模糊查询 业主信息
     * param： （1） 用户id（UserId）
     * （2） 项目id（ProjectId）
     * （3） 关键字（keyWord）
     * （4） 当前页数 （requestPage），每页 20 条
     */
    public static void searchOwners(Context context, String userId, String projectId, String keyWord, String requestPage) {

        JSONObject jsonObject = new JSONObject();

        // userId comes from the caller here, whereas getProjects reads it from preferences.
        jsonObject.put("ProjectId", projectId);
        jsonObject.put("UserId", userId);
        jsonObject.put("keyWord", keyWord);
        jsonObject.put("requestPage", requestPage);
        // The page size is fixed at 20 and sent as a string, as is requestPage, whereas
        // listHouseBasic sends numeric paging values with a size of 10.
        jsonObject.put("size", "20");

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_SearchOwners")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("searchOwners", jsonObject))
                .execute(new BeanCallBack<DataResponse>() {
                    // The reply is parsed as DataResponse, not ZnResponseObject, so a subscriber
                    // to this tag must treat the event as that type.
                    @Override
                    public void onResponse(DataResponse response) {
                        LogUtils.i("MyOkHttp", "searchOwners: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMSearchOwners");
                    }
                });
    }

    /**
     * 查询房屋基础信息列表（每页 10 条）
     *
     * @param buildingName 楼栋名称
     * @param management   management 字段
     * @param reserved     未使用
     * @param houseNum     房号
     * @param communityId  社区id
     */
    public static void listHouseBasic(Context context, String buildingName,String management,String reserved,String houseNum,String houseDigitNum,String communityId,String communityName,String buildingId,int page) {

        JSONObject jsonObject = new JSONObject();

        // page is taken from the caller as an int and pageSize is fixed at 10, both sent as JSON
        // numbers, unlike searchOwners, which sends its paging values as strings.
        jsonObject.put("management", management);
        jsonObject.put("page", page);
        jsonObject.put("pageSize", 10);
        jsonObject.put("communityId", communityId);
        jsonObject.put("communityName", communityName);
        jsonObject.put("buildingId", buildingId);
        jsonObject.put("buildingName", buildingName);
        // houseId is always sent as an empty string, whatever the arguments are.
        jsonObject.put("houseId", "");
        jsonObject.put("houseNum", houseNum);
        jsonObject.put("houseDigitNum", houseDigitNum);
        // This request carries only a token header read from preferences, not
        // PrineroStringUtils.getHeader(). It also uses an absolute address rather than BASE_URL, so
        // changing BASE_URL does not move it.
        String token = PreferencesUtils.getFieldStringValue("token");
        RequestHeaders headers = new RequestHeaders();
        LogUtils.i("MyOkHttp", "listHouseBasic: " + jsonObject.toString());
        // The token is read from preferences at call time, so a token updated there takes effect
        // on the next call.
        headers.put("token", token);

        // The JSON is posted as is, without HttpBiz, so the gateway receives exactly the keys set
        // above.
        OkHttpUtils.post("https://gateway.example/api/house/house/listhousebasic")
                .tag(context)
                .headers(headers)
                .postJson(jsonObject.toJSONString())
                .execute(new BeanCallBack<DataResponse>() {
                    @Override
                    public void onResponse(DataResponse response) {
                        LogUtils.i("MyOkHttp", "listHouseBasic: " + response.toString());
                        // Posted as DataResponse under its own tag, separate from searchOwners, so
                        // the two result lists do not mix.
                        RxBus.getInstance().post(response, "eventTagsCRMListhouseBasic");
                    }
                });
    }

    /**
     * 获取业主全部信息
     * param：（1） 业主 Id (OwnerID)
     * （2） 业主类型  （ownerType）
     */
    public static void getAllOwnersInfo(Context context, String ownerId, String ownerType) {
        JSONObject jsonObject = new JSONObject();
        // Both ids go in as received, under "OwnerID" and "ownerType"; JSON keys are
        // case-sensitive, so this mixed casing must match what the endpoint reads.
        jsonObject.put("OwnerID", ownerId);
        jsonObject.put("ownerType", ownerType);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetAllOwnersInfo")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAllOwnersInfo", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getAllOwnersInfo: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetAllOwnersInfo");
                    }
                });
    }

    /**
     * 获取业主订单
     */
    public static void getOwnerOrders(Context context, OwnerSearchParam param) {

        // The OwnerSearchParam bean becomes a JSONObject by a fastjson string round trip, with
        // keys taken from its getters.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetOwnerOrders")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOwnerOrders", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getOwnerOrders: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetOwnerOrders");
                    }
                });
    }

    /**
     * 按地址或项目名称搜索项目
     */
    public static void getProjects(Context context, String addressOrProjectName) {

        JSONObject jsonObject = new JSONObject();
        // The user id is read from preferences at call time and sent beside the search text, which
        // is passed on as received.
        jsonObject.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        jsonObject.put("AddressOrProjectName", addressOrProjectName);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/GetProjects")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getProjects", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getProjects: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetProjects");
                    }
                });
    }

}
