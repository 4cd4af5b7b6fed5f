/*
 * Hosts a plan work order records screen whose content is built entirely by
 * PlanOrderLinearRecordViewHolder. onCreate creates the holder with this activity as both context
 * and view callback, attaches the shared title bar layout, and sets the holder's content view. The
 * activity itself requests no data and keeps no state.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.planorder.viewholder.PlanOrderLinearRecordViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 计划工单---联单记录界面
 *
 */
public class PlanOrderLinearRecordActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PlanOrderLinearRecordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        // The holder is kept only as a local, so the activity holds no reference to it after
        // setup.
        PlanOrderLinearRecordViewHolder viewHolder = new PlanOrderLinearRecordViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
