/*
 * Shows the details of one failed order, fetched from the server by its order id. startActivity
 * puts the id into the bundle under "orderId". onCreate builds the view, reads that extra, shows a
 * loading indicator and asks FailOrderBiz for the notice, passing the stored user id and an event
 * tag. The reply comes back on the main thread through the RxBus subscriber action0 with the same
 * tag. action0 hides the indicator and then either fills the view holder or shows the server's
 * message.
 */
package com.pelrolio.palmtop.ui.activity.failedorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FailOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.FailedOrderHistoryDetailHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/failedOrder/FailedOrderHistoryDetailActivity")
public class FailedOrderHistoryDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private FailedOrderHistoryDetailHolder viewHolder;
    private String orderId;
    private FailNoticeNewObject failNoticeNewObject;


    public static void startActivity(Context context, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(context,
                FailedOrderHistoryDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView runs first so that viewHolder already exists before any reply can reach
        // action0.
        orderId = getIntent().getStringExtra("orderId");
        LoadingUtils.showLoading(mActivity);
        // This tag string must match the Subscriber tag on action0, or the reply is never
        // delivered to this screen.
        FailOrderBiz.getFailNoticeNew(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId, "eventTagsFailOrderGetFailNoticeNew");
    }

    private void initView() {
        viewHolder = new FailedOrderHistoryDetailHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetFailNoticeNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Only the exact string "true" counts as success; any other value, even "TRUE", takes
            // the toast branch.
            if (responseObj.getResult().equals("true")) {
                failNoticeNewObject = JSON.parseObject(responseObj.getData(), FailNoticeNewObject.class);

                viewHolder.fillFailNoticeData(failNoticeNewObject);
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }

        }
    };
}
