/*
 * Looks up a visitor-release order and lets the user approve it. Launched with a qrcode extra, it
 * first verifies the code, learns the order ID and status from the reply, and then fetches the
 * detail. Launched with a WorkOrderId extra, it fetches the detail directly. Three bus subscribers
 * carry the replies, and each hides the loading indicator first. The view holder calls back
 * confirm or cancle; confirm sends the status change, and a successful reply closes the screen.
 */
package com.pelrolio.palmtop.ui.activity.visitorlet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ORcodeObject;
import com.pelrolio.palmtop.bean.model.VisitorLetDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.VisitorLetBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.visitorlet.viewholder.IVisitorLetImpl;
import com.pelrolio.palmtop.ui.activity.visitorlet.viewholder.VisitorLetDetailViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

@Route(path = "/visitorlet/VisitorLetDetailActivity")
public class VisitorLetDetailActivity extends BaseSwipeBackActivity implements IVisitorLetImpl {

    private VisitorLetDetailViewHolder viewHolder;
    /**
     * True only when opened from a scanned code. The WorkOrderId check runs second, so that extra
     * clears it again.
     */
    private boolean hasORcode;
    private String mOrderId= "";
    private String mOrCode = "";
    /**
     * Stays -1 unless a code-verification reply supplies the order's status; it is passed to the
     * view holder with the detail.
     */
    private int status = -1;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, VisitorLetDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent().hasExtra("qrcode")){
            hasORcode = true;
            mOrCode = getIntent().getStringExtra("qrcode");
        }

        if(getIntent().hasExtra("WorkOrderId")){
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

    private void initData() {

        // Each path shows the loading indicator before its request, and the matching subscriber
        // hides it.
        if (!TextUtils.isEmpty(mOrCode)) {
            LoadingUtils.showLoading(mActivity);
            VisitorLetBiz.confirmCode(mActivity, mOrCode);
        }

        if(!TextUtils.isEmpty(mOrderId)){
            LoadingUtils.showLoading(mActivity);
            VisitorLetBiz.getVisitorLetDetailById(mActivity, mOrderId);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVisitorLetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            LoadingUtils.hidengLoading();

            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();

                if (!CommonTextUtils.isEmpty(json)) {
                    VisitorLetDetailObject object = JSON.parseObject(json, VisitorLetDetailObject.class);
                    // Example: a code whose reply carries ID "42" and status 1 arrives here with
                    // mOrderId "42", hasORcode true and status 1. The WorkOrderId path gives
                    // hasORcode false and status -1.
                    viewHolder.setDetailObj(object,mOrderId,hasORcode,status);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVisitorLetConfirmCode")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {

                String json = responseObj.getData();
                if(!CommonTextUtils.isEmpty(json)){

                    ORcodeObject object = JSON.parseObject(json,ORcodeObject.class);
                    // Overwrites mOrderId, so the detail request and any later confirm use the ID
                    // from the code rather than an extra.
                    mOrderId = object.getID();
                    status = object.getStatus();
                    // The loading indicator was just hidden, so it is shown again for the chained
                    // detail request.
                    LoadingUtils.showLoading(mActivity);
                    VisitorLetBiz.getVisitorLetDetailById(mActivity, mOrderId);
                }

            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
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

    @Override
    public void confirm(String mOrderId) {
        VisitorLetBiz.changeStatus(mActivity,mOrderId);
    }

    @Override
    public void cancle() {
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVisitorLetChangeStatus")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // Success shows a toast and closes the screen. Failure shows a toast and stays open so
            // the user can try again.
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "放行成功");
                finish();
            } else {
                YSToast.showToast(mActivity, "放行失败");
            }
        }
    };
}
