/*
 * Shows one visitor-release order, loaded by its id. onCreate builds the view holder first. If the
 * launching intent carries a WorkOrderId extra, it then shows a loading indicator and asks
 * VisitorLetBiz for the detail. The reply comes back on the bus tag
 * eventTagsGetVisitorLetDetailById, and action0 parses it and hands it to the view holder. Without
 * that extra, no request is made and the holder gets no detail.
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.VisitorLetDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.VisitorLetBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.visitorlet.viewholder.VisitorLetConfirmViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class VisitorLetConfirmActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private VisitorLetConfirmViewHolder viewHolder;

    /**
     * Passes no extras, so a screen opened this way skips the detail request in onCreate.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, VisitorLetConfirmActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the request so that viewHolder already exists when action0 delivers the
        // reply.
        initView();

        if (getIntent().hasExtra("WorkOrderId")) {
            LoadingUtils.showLoading(mActivity);
            String mOrderId = getIntent().getStringExtra("WorkOrderId");
            VisitorLetBiz.getVisitorLetDetailById(mActivity,mOrderId);
        }
    }

    private void initView() {
        viewHolder = new VisitorLetConfirmViewHolder(this, this);
        // The title bar is inflated with no parent and given to the holder before its content view
        // is set on the activity.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());

    }

    /**
     * Runs on the main thread for each detail reply. The loading indicator is hidden first,
     * whatever the outcome. Only a result string equal to "true" counts as success; any other
     * result shows the server's message. A successful reply with empty data leaves the view as it
     * is.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVisitorLetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject s) {
            LoadingUtils.hidengLoading();
            if (s.getResult().equals("true")) {
                String data = s.getData();
                if (!TextUtils.isEmpty(data)) {
                    VisitorLetDetailObject detailObject = JSON.parseObject(data, VisitorLetDetailObject.class);
                    viewHolder.setDetailObj(detailObject);
                }
            } else {
                YSToast.showToast(mActivity, s.getMessage());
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
