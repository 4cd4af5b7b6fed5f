/*
 * Shows the read-only details of a violation order that cannot be handled. On creation it requests
 * the order named by the "orderId" extra and shows a loading indicator. The reply arrives on the
 * main thread as an RxBus event. action1 hides the loading and passes the parsed data object to
 * the view holder.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.ViolationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder.ViolationRectificationProcessDisableViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 违章不可办理详情页
 */

public class ViolationRectificationProcessDisabledActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private ViolationRectificationProcessDisableViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ViolationRectificationProcessDisabledActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initDta();
    }

    @Override
    public void didOnResume() {

    }

    private void initView() {
        viewHolder = new ViolationRectificationProcessDisableViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initDta() {
        JSONObject jsonObject = new JSONObject();
        JSONObject baseJson = new JSONObject();
        // Sends {"requestInfo":{"OrderId":…}}. If the extra is missing, the value is null.
        jsonObject.put("OrderId", getIntent().getStringExtra("orderId"));
        baseJson.put("requestInfo", jsonObject);
        LoadingUtils.showLoading(mActivity);
        ViolationBiz.getViolationDetail(mActivity, baseJson);
    }

    /**
     * A failed result only hides the loading, leaving the page empty with no message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetViolationDetail")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equals("true")) {

                JSONObject jsonObject = JSONObject.parseObject(znResponseObject.getData());

                viewHolder.fillData(jsonObject);

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
