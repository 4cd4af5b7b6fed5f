/*
 * Opens a screen whose content and toolbar come entirely from PlanOrderLinearRecordViewHolder; the
 * activity reads no intent extras and requests no data itself.
 */
package com.pelrolio.palmtop.ui.activity.planorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.planorder.viewholder.PlanOrderLinearRecordViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * This route is registered under "/main", unlike the "/planOrder" paths of the other screens, so
 * callers must use this exact path.
 */
@Route(path = "/main/PlanOrderLinearRecordActivity")
public class PlanOrderLinearRecordActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private PlanOrderLinearRecordViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PlanOrderLinearRecordActivity.class);
    }

    @Override
    public void didOnResume() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        viewHolder = new PlanOrderLinearRecordViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        // The holder builds the whole content view, and the shared title bar layout is attached to
        // it first.
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
