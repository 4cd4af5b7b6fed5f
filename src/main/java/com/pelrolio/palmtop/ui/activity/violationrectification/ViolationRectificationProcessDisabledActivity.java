/*
 * Shows a violation's details in read-only form. On create it sends the "orderId" intent extra as
 * {"requestInfo":{"OrderId":…}} to getViolationDetail and shows a loading indicator. The
 * "eventTagsGetViolationDetail" subscriber then hides the indicator and passes the parsed response
 * object to the view holder. The view holder gets only IBaseViewImpl, so this screen offers it no
 * submit callbacks.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.ViolationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.violationrectification.viewholder.ViolationRectificationProcessDisableViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/violationrectification/ViolationRectificationProcessDisabledActivity")
public class ViolationRectificationProcessDisabledActivity extends BaseSwipeBackActivity implements IBaseViewImpl  {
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

    private void initView() {
        viewHolder = new ViolationRectificationProcessDisableViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this,R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    private void initDta() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();

        // Without the extra, orderId is null and the request carries a null OrderId.
        String orderId = getIntent().getStringExtra("orderId");
        jsonObject1.put("OrderId", orderId);
        jsonObject.put("requestInfo", jsonObject1);
        // Shown here and hidden by the subscriber, whatever the result.
        LoadingUtils.showLoading(mActivity);
        ViolationBiz.getViolationDetail(mActivity, jsonObject);
    }

    /**
     * 事件详情的订阅
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetViolationDetail")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            // A result other than "true" shows no message, so the screen stays empty after the
            // loading disappears.
            if (response.getResult().equals("true")) {
                JSONObject jsonObject = JSONObject.parseObject(response.getData());
                viewHolder.fillData(jsonObject);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
