/*
 * Shows a visitor-release record in a view built by VisitorLetConfirmViewHolder. onCreate builds
 * the view first. Then, only when the launching intent carries a WorkOrderId extra, it asks
 * VisitorLetBiz for that record. The reply comes back through the bus subscriber, which parses the
 * JSON payload and hands it to the view holder, or toasts the server message on failure.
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.VisitorLetDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.VisitorLetBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.visitorlet.viewholder.VisitorLetConfirmViewHolder;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/visitorlet/VisitorLetConfirmActivity")
public class VisitorLetConfirmActivity  extends BaseSwipeBackActivity implements IBaseViewImpl{

    /**
     * Created in initView, which onCreate runs before any request, so the subscriber can use it.
     */
    private VisitorLetConfirmViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, VisitorLetConfirmActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Without this extra no request is made and the view keeps its initial empty state.
        if(getIntent().hasExtra("WorkOrderId")){
            String orderId = getIntent().getStringExtra("WorkOrderId");
            VisitorLetBiz.getVisitorLetDetailById(mActivity,orderId);
        }

    }

    private void initView() {
        // Passes this twice: once as the context and once as the IBaseViewImpl.
        viewHolder = new VisitorLetConfirmViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }


    /**
     * Runs on the main thread for bus events carrying this tag. A "true" result with an empty data
     * string leaves the view untouched.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVisitorLetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();

                if (!TextUtils.isEmpty(json)) {
                    VisitorLetDetailObject object = JSON.parseObject(json,VisitorLetDetailObject.class);
                    viewHolder.setDetailObj(object);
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
}
