/*
 * Shows one order's detail and lets the user submit a completion result for it. onCreate reads the
 * "id" extra, builds the view holder, then asks FireDeclarationBiz for the detail under the tag
 * "eventTagsCRMGetDetail". Two RxBus subscriber fields take responses on the main thread: one
 * fills the view holder with the parsed data, the other handles the commit response. The view
 * holder calls back through commitData, which forwards its JSON to the commit request. orderid
 * must be set before initView and initData, since both use it.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FireDeclarationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.FlareDeclarationWaitCompleteViewHolder;
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.IFireAcceptImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

@Route(path = "/flaredeclaration/FlareDeclarationWaitCompleteActivity")
public class FlareDeclarationWaitCompleteActivity extends BaseSwipeBackActivity implements IFireAcceptImpl {
    private FlareDeclarationWaitCompleteViewHolder viewHolder;
    private String orderid;

    /**
     * Handles the detail response: the loading indicator is hidden whatever the result, but the
     * view is filled only when the result string equals "true".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetDetail")
    private Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject s) {
            LoadingUtils.hidengLoading();
            if (s.getResult().equals("true")) {
                JSONObject jsonObject = JSONObject.parseObject(s.getData());
                viewHolder.fillData(jsonObject);
            }

        }
    };
    /**
     * Handles the commit response: on "true" it shows a success toast and closes the screen,
     * otherwise it only dismisses the loading indicator and the screen stays open.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCommitAcceptData")
    private Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject s) {
            LoadingUtils.hidengLoading();
            if (s.getResult().equals("true")) {
                YSToast.showToast(mActivity, "处理成功");
                mActivity.finish();
            }

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderid = getIntent().getStringExtra("id");
        this.initView();
        this.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // This activity is passed both as the context and as the IFireAcceptImpl callback, so the
        // holder's submit action ends up in commitData.
        viewHolder = new FlareDeclarationWaitCompleteViewHolder(this,this,orderid);
        // The title bar is inflated without a parent and handed to the holder before
        // setContentView, so it is part of the holder's content view.
        View titleBar = (View) View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(titleBar);
        setContentView(viewHolder.getContentView());
    }


    private void initData() {
        // The indicator shown here is hidden in action1 once the detail response arrives.
        LoadingUtils.showLoading(mActivity);
        JSONObject jsonObject = new JSONObject();
        JSONObject info = new JSONObject();
        info.put("OrderId", orderid);
        // The request body has the shape {"requestInfo":{"OrderId":orderid}}.
        jsonObject.put("requestInfo", info);
        FireDeclarationBiz.getDetail(mActivity, jsonObject, "eventTagsCRMGetDetail");
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void commitData(JSONObject paramResultJson) {
        FireDeclarationBiz.commitWaitCompleteData(mActivity,paramResultJson);
    }
}
