/*
 * Shows one order awaiting completion and lets the user submit it. On creation the activity reads
 * the order id from the intent, builds a view holder around it and requests the order detail. The
 * answer arrives on the RxBus under the tag eventTagsCRMGetDetail and is handed to the holder's
 * fillData. The holder's input comes back through commitData, and a successful answer under
 * eventTagsCRMCommitAcceptData shows a toast and closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FireDeclarationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.FlareDeclarationWaitCompleteViewHolder;
import com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder.IFireAcceptImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

public class FlareDeclarationWaitCompleteActivity extends BaseSwipeBackActivity implements IFireAcceptImpl {


    private FlareDeclarationWaitCompleteViewHolder viewHolder;
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView because the view holder is constructed with the id, and initData
        // sends it as OrderId.
        orderid = getIntent().getStringExtra("id");
        initView();
        // Runs after initView so that viewHolder exists when the detail subscriber calls fillData
        // on it.
        initData();
    }

    private void initView() {
        viewHolder = new FlareDeclarationWaitCompleteViewHolder(this, this, orderid);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        LoadingUtils.showLoading(mActivity);
        JSONObject sendJson = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("OrderId", orderid);
        sendJson.put("requestInfo", requestInfo);
        // The tag passed here is the one detailSubscriber listens on, so the two strings must stay
        // identical.
        FireDeclarationBiz.getDetail(mActivity, sendJson, "eventTagsCRMGetDetail");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void commitData(JSONObject waitCompleteJson) {
        LoadingUtils.showLoading(mActivity);
        FireDeclarationBiz.commitWaitCompleteData(mActivity,waitCompleteJson);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDetail")
    private Action1 detailSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            // Any result other than the exact string "true" only hides the loading indicator and
            // leaves the screen unfilled.
            if (response.getResult().equals("true")) {
                JSONObject data = JSONObject.parseObject(response.getData());
                viewHolder.fillData(data);
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCommitAcceptData")
    private Action1 commitSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                YSToast.showToast(mActivity, "处理成功");
                mActivity.finish();
            }
        }
    };

}
