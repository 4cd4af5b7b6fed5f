/*
 * Hosts the second input step of a decoration appointment. onCreate builds
 * DecorationAppointmentSecondStepViewHolder, passing this activity both as context and as the
 * IBaseViewImpl callback, attaches an inflated title bar and shows the holder's content view; the
 * activity keeps no reference to the holder.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder.DecorationAppointmentSecondStepViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 输入第二步
 */

public class DecorationAppointmentSecondtStepActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    /**
     * Starts the screen without extras; nothing here reads any.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentSecondtStepActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The holder is a local, so after setContentView only the view tree and its callback keep
        // it alive.
        DecorationAppointmentSecondStepViewHolder decorationAppointmentFirstStepViewHolder = new DecorationAppointmentSecondStepViewHolder(this, this);
        decorationAppointmentFirstStepViewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(decorationAppointmentFirstStepViewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
