/*
 * Loads and shows one past plan order by its id. onCreate builds the screen through
 * PlanOrderHistoryDetailViewHolder and reads the "orderId" extra. If the id is non-empty, it shows
 * a loading indicator and asks PlanOrderBiz for that order for the stored user. The reply arrives
 * on the "eventTagsPlanOrderGetDtoByIdNew" tag in action0, which hides the indicator and, on
 * success with non-empty data, parses it into a PlanorderDetailObject for the holder.
 */
package com.pelrolio.palmtop.ui.activity.planorder;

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
import com.pelrolio.palmtop.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PlanOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.planorder.viewholder.PlanOrderHistoryDetailViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/planOrder/PlanOrderHistoryDetailActivity")
public class PlanOrderHistoryDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private PlanOrderHistoryDetailViewHolder viewHolder;
    /**
     * Defaults to empty, so a missing extra means no request is made.
     */
    private String order_id = "";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PlanOrderHistoryDetailActivity.class);
    }

    @Override
    public void didOnResume() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (getIntent().hasExtra("orderId")) {
            order_id = getIntent().getStringExtra("orderId");
        }
        // A null or empty id skips the request, and the screen stays without data.
        if (!TextUtils.isEmpty(order_id)) {
            LoadingUtils.showLoading(mActivity);
            PlanOrderBiz.getDtoByIdNew(this, PreferencesUtils.getFieldStringValue("userId"), order_id);
        }
    }

    private void initView() {
        viewHolder = new PlanOrderHistoryDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetDtoByIdNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
        LoadingUtils.hidengLoading();
        // On failure, the loading indicator is hidden and nothing else is shown.
        if (responseObj.getResult().equalsIgnoreCase("true")) {
            String json = responseObj.getData();
            if (!TextUtils.isEmpty(json)) {
                PlanorderDetailObject pdo = JSON.parseObject(json, PlanorderDetailObject.class);
                viewHolder.notifyDataChange(pdo);
            }
        }
        }
    };
}
