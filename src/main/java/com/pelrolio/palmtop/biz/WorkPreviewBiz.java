/*
 * Fetches work-preview data in two calls that share one parameter bean type: a category menu, and
 * the data list for a category. Both convert the bean to a JSONObject by serializing and reparsing
 * it, wrap it with HttpBiz.generateParamsJson under the method's name, and post it under
 * BaseURLConfig.BASE_URL. Both tag the request with the Context so it can be cancelled by that
 * tag. The parsed ZnResponseObject is posted on RxBus instead of being returned.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.WorkPreviewListParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

public class WorkPreviewBiz {
    public static void getWorkPreviewMenuBySearch(Context context, WorkPreviewListParam searchParam) {
        String jsonStr = JSON.toJSONString(searchParam);
        JSONObject paramJson = JSON.parseObject(jsonStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+ "/PMS/PlanOrder/WorkPreviewCategoryNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWorkPreviewMenuBySearch", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getWorkPreviewMenuBySearch: "+response.toString());
                        // Both calls deliver the same response type, so a screen tells the menu
                        // reply from the list reply only by this tag.
                        RxBus.getInstance().post(response,"eventTagsGetWorkPreviewMenu");
                    }
                });
    }

    public static void getWorkPreviewList(Context context, WorkPreviewListParam searchParam) {
        String jsonStr = JSON.toJSONString(searchParam);
        JSONObject paramJson = JSON.parseObject(jsonStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL+ "/PMS/PlanOrder/WorkPreviewCategoryDataNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getWorkPreviewList", paramJson))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getWorkPreviewList: "+response.toString());
                        // A subscriber must use this list tag, not the menu tag above, or it
                        // receives the wrong payload.
                        RxBus.getInstance().post(response,"eventTagsGetWorkPreviewList");
                    }
                });
    }
}
