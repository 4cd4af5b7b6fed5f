/*
 * Shows one maintenance work order's history. initData reads the user id from preferences and the
 * order id from the intent, then requests the order detail under a tag that the action1 subscriber
 * listens on. When the reply arrives, action1 parses its data as a JSON object and hands it to the
 * view holder, or shows the server message on failure. If either id is empty no request is made
 * and a toast reports it.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.guarante.viewholder.GuaranteeOrderManageHistoryViewHolder;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * @描述 维保单历史:关键词: MAINTAIN_ZN encoding:utf-8
 */
@Route(path = "/guarantee/GuaranteeOrderManageHistoryActivity")
public class GuaranteeOrderManageHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    /**
     * Filled by initData from the workOrderId intent extra; a null or empty value stops the detail
     * request.
     */
    @Param
    private String workOrderId;
    private GuaranteeOrderManageHistoryViewHolder viewHolder;
    private String useId;

    /**
     * activity跳转
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderManageHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void didOnResume() {
    }

    private void initView() {
        viewHolder = new GuaranteeOrderManageHistoryViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        useId = PreferencesUtils.getFieldStringValue("userId");
        // Read straight from the intent, replacing any value already in the field.
        workOrderId = getIntent().getStringExtra("workOrderId");
        if (!TextUtils.isEmpty(useId) && !TextUtils.isEmpty(workOrderId)) {
            // The tag passed here is the one action1 subscribes to, so the reply reaches this
            // screen's handler.
            MaintenanceRecordBiz.getDtoByIdNew(this, useId, workOrderId, "eventTagsMaintenanceRecordGetDtoByIdNew");
        } else {
            YSToast.showToast(this, "用户ID或者订单ID为空");
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            // Compared ignoring case, so both true and TRUE count as success; the data must parse
            // to a JSON object, since the cast does not accept an array.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                JSONObject jsonObject = (JSONObject) JSON.parse(znResponseObject.getData());
                viewHolder.fillData(jsonObject);
            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
