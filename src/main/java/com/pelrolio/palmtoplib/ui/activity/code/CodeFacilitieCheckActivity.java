/*
 * Shows a facilities-patrol screen for a scanned code, with two chained requests and no submit
 * path. onCreate reads the "qrCode" extra, builds the view holder and, for a non-empty code, asks
 * PlanOrderBiz for the object behind the code. action1 fills the view holder from that reply and
 * only then requests the facility check list for the same code. action0 receives that second reply
 * and toasts the server message on failure.
 */
package com.pelrolio.palmtoplib.ui.activity.code;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtoplib.bean.model.CodeVisitorLetDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FacilitieBiz;
import com.pelrolio.palmtoplib.biz.PlanOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.code.viewholder.CodeFacilitieCheckViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 有码化作业 - 设施巡查
 */
public class CodeFacilitieCheckActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    /**
     * Null when the launching intent had no "qrCode" extra. action1 also reuses it for the
     * follow-up request.
     */
    private String code = "";
    private CodeFacilitieCheckViewHolder viewHolder;

    /**
     * Captured at construction and used only by the follow-up request in action1.
     */
    private String UserId = PreferencesUtils.getFieldStringValue("userId");

    /**
     * Passes only the context and class, with no qrCode value.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CodeFacilitieCheckActivity.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = getIntent().getStringExtra("qrCode");
        // The view holder is built first because action1 writes the detail into it.
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new CodeFacilitieCheckViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // Read fresh at call time. This is the same preference key as the UserId field, which was
        // read when the activity was constructed.
        String userId = PreferencesUtils.getFieldStringValue("userId");
        // Without a code, neither request chain starts and no loading dialog appears.
        if (code != null && !TextUtils.isEmpty(code)) {
            LoadingUtils.showLoading(mActivity);
            PlanOrderBiz.getObjectByCode(mActivity, code, userId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    /**
     * The dialog is hidden before the chained request is sent, and that request does not show it
     * again. An empty data string stops the chain, so no check-list request is made.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetObjectByCode")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject detailResponseObject) {
            LoadingUtils.hidengLoading();
            if (detailResponseObject.getResult().equals("true")) {
                String dataDetails = detailResponseObject.getData();
                if (!TextUtils.isEmpty(dataDetails)) {
                    CodeObjectDetailObject detailObj = JSON.parseObject(dataDetails, CodeObjectDetailObject.class);
                    viewHolder.setDetailObj(detailObj);

                    // The check list is requested only after the object detail has been shown, so
                    // its reply always follows a filled view holder.
                    FacilitieBiz.getFacilitieCheckListByCode(mActivity,code,UserId,"false");
                }
            } else {
                YSToast.showToast(mActivity,detailResponseObject.getMessage());
            }
        }
    };

    /**
     * Calls hidengLoading again even though action1 already hid the dialog. A failed result shows
     * the server's message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFacilitieCheckByCode")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject checkResponseObject) {
            LoadingUtils.hidengLoading();
            if (checkResponseObject.getResult().equals("true")) {
                String dataDetails = checkResponseObject.getData();
                if (!TextUtils.isEmpty(dataDetails)) {
                    CodeVisitorLetDetailObject lps = JSON.parseObject(dataDetails, CodeVisitorLetDetailObject.class);
                }
            } else {
                YSToast.showToast(mActivity,checkResponseObject.getMessage());
            }

        }
    };

}
