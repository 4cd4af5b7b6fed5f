/*
 * Shows the details of one completed plan work order. onCreate builds the layout through
 * PlanOrderHistoryDetailViewHolder, then reads the "orderId" extra supplied by the list screen's
 * route navigation. When that ID is non-empty it requests the detail through PlanOrderBiz. The
 * reply reaches action0 over RxBus, which parses the JSON into a PlanorderDetailObject and passes
 * it to the view holder.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PlanOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.planorder.viewholder.PlanOrderHistoryDetailViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 计划工单--完成详情界面
 *
 */
@Route(path = "/planOrder/PlanOrderHistoryDetailActivity")
public class PlanOrderHistoryDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private PlanOrderHistoryDetailViewHolder viewHolder;
    /**
     * Stays empty when the intent carries no "orderId", in which case no request is sent.
     */
    private String order_id = "";

    public static void startActivity(Context context) {
        // Launching through this helper adds no "orderId" extra, so the screen shows only its
        // empty layout.
        ActivityUtils.startActivity(context, PlanOrderHistoryDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        if (getIntent().hasExtra("orderId")) {
            order_id = getIntent().getStringExtra("orderId");
        }
        if (!TextUtils.isEmpty(order_id)) {
            LoadingUtils.showLoading(mActivity);
            PlanOrderBiz.getDtoByIdNew(this, PreferencesUtils.getFieldStringValue("userId"), order_id);
        }
    }

    private void initView() {
        viewHolder = new PlanOrderHistoryDetailViewHolder(this, this);
        // The title bar is attached before the view holder's content is set as the activity's
        // view.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * Always hides the loading indicator. The view is updated only when the result is "true" and
     * the data is non-empty; a failed reply leaves the screen unchanged without a message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetDtoByIdNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            LoadingUtils.hidengLoading();
            if (o.getResult().equalsIgnoreCase("true")) {
                String data = o.getData();
                if (!TextUtils.isEmpty(data)) {
                    PlanorderDetailObject object = JSON.parseObject(data, PlanorderDetailObject.class);
                    viewHolder.notifyDataChange(object);
                }
            }
        }
    };

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
