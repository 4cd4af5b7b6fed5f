/*
 * Shows a maintenance work order's details fetched from the server. onCreate builds the view
 * holder first. It then reads the user ID from preferences and "workOrderId" from the launching
 * intent, and when both are non-empty it asks MaintenanceRecordBiz for the record under the tag
 * "eventTagsMaintenanceRecordGetDtoByIdNew". The subscriber field action1 carries the same tag and
 * receives the response. It either hands the parsed JSON to the view holder or toasts the server's
 * message.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.pelrolio.palmtop.ui.activity.guarante.viewholder.GuaranteeOrderManageHistoryNotifyViewHolder;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/guarantee/GuaranteeOrderManageHistoryNotifyActivity")
public class GuaranteeOrderManageHistoryNotifyActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private GuaranteeOrderManageHistoryNotifyViewHolder viewHolder;
    private String useId, workOrderId;

    /**
     * Runs on the main thread per its annotation, so it may update views directly. The tag must
     * match the string passed in initData, or the response is not routed here.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            // The result is compared ignoring case, so "true" and "TRUE" both count as success.
            // The data string is parsed into a plain JSONObject and the view holder reads its
            // fields from that.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                JSONObject jsonObject = (JSONObject) JSON.parse(znResponseObject.getData());
                viewHolder.fillData(jsonObject);
            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderManageHistoryNotifyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData so that viewHolder exists by the time the response
        // handler uses it.
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new GuaranteeOrderManageHistoryNotifyViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        useId = PreferencesUtils.getFieldStringValue("userId");
        workOrderId = getIntent().getStringExtra("workOrderId");
        // If either ID is empty, no request is sent and the screen stays unfilled apart from the
        // toast.
        if (TextUtils.isEmpty(useId) || TextUtils.isEmpty(workOrderId)) {
            YSToast.showToast(this, "用户ID或者订单ID为空");
        } else {
            MaintenanceRecordBiz.getDtoByIdNew(this, useId, workOrderId, "eventTagsMaintenanceRecordGetDtoByIdNew");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {
    }
}
