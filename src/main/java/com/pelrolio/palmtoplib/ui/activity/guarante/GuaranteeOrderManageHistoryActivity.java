/*
 * Shows the handling history of one repair order fetched from the server. onCreate builds the view
 * holder, and initData then requests the order named by the workOrderId intent extra for the user
 * id saved in preferences. The reply comes back over the RxBus under the tag
 * "eventTagsMaintenanceRecordGetDtoByIdNew". There the action1 subscriber parses it into a
 * JSONObject and hands it to the view holder. That subscriber also closes the loading dialog
 * opened before the request.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.GuaranteeOrderManageHistoryViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 保修工单-处理历史页-Activity
 */
public class GuaranteeOrderManageHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private GuaranteeOrderManageHistoryViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderManageHistoryActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new GuaranteeOrderManageHistoryViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * 通过接口请求,获取对应的响应数据
     */
    private void initData() {
        String userId = PreferencesUtils.getFieldStringValue("userId");
        String workOrderId = getIntent().getStringExtra("workOrderId");
        // Both ids are required. startActivity(Context) adds no extras, so the caller has to put
        // workOrderId into the intent itself. Otherwise the page only shows the empty-id toast and
        // sends no request.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(workOrderId)) {
            LoadingUtils.showLoading(mActivity);
            // The last argument is the event tag for the reply. It must equal the tag on action1,
            // or the reply never reaches this page.
            MaintenanceRecordBiz.getDtoByIdNew(this, userId, workOrderId, "eventTagsMaintenanceRecordGetDtoByIdNew");
        } else {
            YSToast.showToast(this, "用户ID或者订单ID为空");
        }
    }

    /**
     * Runs on the main thread, so the view holder can be updated directly. The loading dialog is
     * hidden before the result check, so it closes on both success and failure.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // The comparison ignores case, so "TRUE" also counts as success. Any other value shows
            // the server's message instead.
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                // The data must be JSON object text, because the parsed value is cast to
                // JSONObject.
                JSONObject params = (JSONObject) JSON.parse(responseObject.getData());
                //填充内容
                viewHolder.fillData(params);
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void didOnResume() {

    }
}
