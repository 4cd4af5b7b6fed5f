/*
 * Wraps the owner-lookup requests: keyword search, full owner info, an owner's orders, and the
 * project list. Each method fills a fastjson JSONObject from its arguments, a param bean, or the
 * stored user id. It wraps that object with HttpBiz.generateParamsJson under its own method name
 * and posts it, with the shared headers, to a BasicData path. The ZnResponseObject reply then goes
 * to RxBus under a per-method tag. Results reach screens only through those tags, never as return
 * values, and the class holds no state.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.OwnerSearchParam;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

/**
 * 业主查询接口
 */
public class OwnerQueryBiz {
    /**
     * 根据关键字搜索业主信息
     *
     * @param object
     * @param userId        用户ID
     * @param projectId     项目ID
     * @param keyWord       关键字
     * @param requestPage   请求页码
     */
    public static void searchOwners(Context object, String userId, String projectId, String keyWord, String requestPage) {
        // Every value is put in as a string. requestPage is passed through unchanged, but the page
        // size is fixed at "20" and the caller cannot change it. JSON keys are case-sensitive, so
        // the mix of capitalised ProjectId/UserId and camel-case keyWord/requestPage/size must be
        // kept exactly.
        JSONObject param = new JSONObject();
        param.put("ProjectId", projectId);
        param.put("UserId", userId);
        param.put("keyWord", keyWord);
        param.put("requestPage", requestPage);
        param.put("size", "20");
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_SearchOwners")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("searchOwners",param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "searchOwners: " + response.toString());
                        // A search screen picks this reply up by the tag alone, since the method
                        // returns nothing.
                        RxBus.getInstance().post(response, "eventTagsCRMSearchOwners");
                    }
                });
    }

    /**
     * 获取业主全部信息
     *
     * @param object
     * @param ownerId       业主ID
     * @param ownerType     业主类型
     */
    public static void getAllOwnersInfo(Context object, String ownerId, String ownerType) {
        // OwnerID ends in a capital D while ownerType starts in lower case, and both spellings are
        // sent exactly as written. ownerType is passed through without any check of its value.
        JSONObject param = new JSONObject();
        param.put("OwnerID", ownerId);
        param.put("ownerType", ownerType);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetAllOwnersInfo")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getAllOwnersInfo",param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getAllOwnersInfo: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetAllOwnersInfo");
                    }
                });
    }

    /**
     * 获取业主工单数据
     */
    public static void getOwnerOrders(Context object, OwnerSearchParam param) {
        // OwnerSearchParam is serialized and parsed back, so its serialized properties become the
        // request keys before wrapping under getOwnerOrders.
        String paramStr = JSON.toJSONString(param);
        final JSONObject params = JSON.parseObject(paramStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/CRM_GetOwnerOrders")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getOwnerOrders",params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getOwnerOrders: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetOwnerOrders");
                    }
                });
    }

    /**
     * 获取项目列表
     */
    public static void getProjects(Context object, String searchStr) {
        JSONObject param = new JSONObject();
        // The user id is read from preferences under the "userId" key rather than passed in, so
        // the caller supplies only the search text. That text goes out under AddressOrProjectName
        // unchanged, even when empty.
        param.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        param.put("AddressOrProjectName", searchStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/BasicData/GetProjects")
                .tag(object)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getProjects",param))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getProjects: " + response.toString());
                        // Project pickers subscribe to this tag; it differs from the search tag,
                        // so both can be listened to on one screen without mixing replies.
                        RxBus.getInstance().post(response, "eventTagsCRMGetProjects");
                    }
                });
    }

}
