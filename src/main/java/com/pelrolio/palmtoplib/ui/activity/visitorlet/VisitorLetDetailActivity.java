/*
 * Shows a visitor-release order and lets the user release it or back out. The screen is entered
 * either with a scanned "qrcode" extra or with a "WorkOrderId" extra. A scanned code is first
 * checked through confirmCode; that reply (action1) supplies the order id and status, and then the
 * detail is fetched. An id goes straight to the detail request. action0 gives the detail, id, scan
 * flag and status to the view holder, which calls confirm or cancle through IVisitorLetImpl. The
 * reply to confirm (action2) closes the screen on success.
 */
package com.pelrolio.palmtoplib.ui.activity.visitorlet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ORcodeObject;
import com.pelrolio.palmtoplib.bean.model.VisitorLetDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.VisitorLetBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.visitorlet.viewholder.IVisitorLetImpl;
import com.pelrolio.palmtoplib.ui.activity.visitorlet.viewholder.VisitorLetDetailViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

public class VisitorLetDetailActivity extends BaseSwipeBackActivity implements IVisitorLetImpl {

    private VisitorLetDetailViewHolder viewHolder;
    private String mOrderId = "";
    private String mOrCode = "";
    /**
     * True only when launched with a scan extra. It is passed to the view holder alongside the
     * detail.
     */
    private boolean hasORcode; // type扫描
    /**
     * Stays -1 until a code-check reply sets it, so a launch by id alone always hands -1 to the
     * view holder.
     */
    private int status = -1;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, VisitorLetDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("qrcode")) { //type为扫描
            hasORcode = true;
            mOrCode = getIntent().getStringExtra("qrcode");
        }
        // If both extras are present, this check runs second, so hasORcode ends false. mOrCode
        // stays set, though, and initData still sends both requests.
        if (getIntent().hasExtra("WorkOrderId")) { //type查询
            hasORcode = false;
            mOrderId = getIntent().getStringExtra("WorkOrderId");
        }

        initView();
        initData();
    }

    private void initView() {
        viewHolder = new VisitorLetDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());

    }

    /**
     * Each request shows the loading indicator. Every reply handler below hides it as its first
     * step.
     */
    private void initData() {
        if (!TextUtils.isEmpty(mOrCode)) {
            LoadingUtils.showLoading(mActivity);
            VisitorLetBiz.confirmCode(mActivity, mOrCode);
        }
        if (!TextUtils.isEmpty(mOrderId)) {
            LoadingUtils.showLoading(mActivity);
            VisitorLetBiz.getVisitorLetDetailById(mActivity, mOrderId);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVisitorLetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject s) {
            LoadingUtils.hidengLoading();
            if (s.getResult().equals("true")) {
                String data = s.getData();
                if (!CommonTextUtils.isEmpty(data)) {
                    VisitorLetDetailObject detailObject = JSON.parseObject(data, VisitorLetDetailObject.class);
                    // mOrderId is either the launch id or the id taken from the code-check reply
                    // in action1.
                    viewHolder.setDetailObj(detailObject, mOrderId, hasORcode, status);
                }
            } else {
                YSToast.showToast(mActivity, s.getMessage());
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVisitorLetConfirmCode")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject s) {
            LoadingUtils.hidengLoading();
            if (s.getResult().equals("true")) {
                String data = s.getData();
                if (!CommonTextUtils.isEmpty(data)) {
                    ORcodeObject detailObject = JSON.parseObject(data, ORcodeObject.class);
                    // Overwriting the field makes the detail reply triggered below pass this id on
                    // to the view holder.
                    mOrderId = detailObject.getID();
                    status = detailObject.getStatus();
                    //调用详情接口
                    LoadingUtils.showLoading(mActivity);
                    VisitorLetBiz.getVisitorLetDetailById(mActivity,mOrderId);
                }
            } else {
                YSToast.showToast(mActivity, s.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVisitorLetChangeStatus")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject s) {
            // confirm shows no loading indicator, but it is hidden here anyway.
            LoadingUtils.hidengLoading();
            if (s.getResult().equals("true")) {
                YSToast.showToast(mActivity,"放行成功");
                // The screen closes only on success. On failure it stays open, so confirm can be
                // tapped again.
                VisitorLetDetailActivity.this.finish();
            } else {
                YSToast.showToast(mActivity,"放行失败");
            }
        }
    };

    @Override
    public void confirm(String orderID) {
        VisitorLetBiz.changeStatus(mActivity,orderID);
    }

    @Override
    public void cancle() {
        VisitorLetDetailActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
