/*
 * Shows the details of a notification-type repair order loaded from the server. After onCreate has
 * built the view holder, initData requests the order named by the workOrderId intent extra for the
 * user id stored in preferences. The response is posted on the RxBus with the tag
 * "eventTagsMaintenanceRecordGetDtoByIdNew". The action1 subscriber first closes the loading
 * dialog. On success it parses the data as a JSONObject for the view holder; otherwise it shows
 * the server message in a toast.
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
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.GuaranteeOrderManageHistoryNotifyViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 通知性工单详情页-Activity
 */
public class GuaranteeOrderManageHistoryNotifyActivity extends BaseSwipeBackActivity
    implements IBaseViewImpl{

    private GuaranteeOrderManageHistoryNotifyViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderManageHistoryNotifyActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new GuaranteeOrderManageHistoryNotifyViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * 通过接口请求,获取制定的数据
     */
    private void initData() {
        String userId = PreferencesUtils.getFieldStringValue("userId");
        String workOrderId = getIntent().getStringExtra("workOrderId");
        // An empty or missing id stops the request here with a toast, and no loading dialog
        // appears. The static startActivity helper passes no workOrderId, so a launch through it
        // alone ends in this branch.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(workOrderId)) {
            LoadingUtils.showLoading(mActivity);
            // The tag string links this request to action1 below, so both must stay identical.
            MaintenanceRecordBiz.getDtoByIdNew(this, userId, workOrderId, "eventTagsMaintenanceRecordGetDtoByIdNew");
        } else {
            YSToast.showToast(this, "用户ID或者订单ID为空");
        }
    }

    /**
     * Delivered on the main thread, which updating the view holder's views requires.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // The result is compared without regard to case, so "True" and "true" both count as
            // success.
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                // The payload is cast to JSONObject, so it has to be a JSON object rather than an
                // array.
                JSONObject params = (JSONObject) JSON.parse(responseObject.getData());
                //加载数据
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
