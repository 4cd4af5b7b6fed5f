/*
 * Shows the second step of the decoration appointment flow by delegating the whole screen to
 * DecorationAppointmentSecondStepViewHolder. The activity passes itself to the holder, attaches a
 * freshly inflated common title bar, and then uses the holder's content view as its layout.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder.DecorationAppointmentSecondStepViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 装修预约第二步
 */
@Route(path = "/decorationappointment/DecorationAppointmentSecondtStepActivity")
public class DecorationAppointmentSecondtStepActivity extends BaseSwipeBackActivity implements IBaseViewImpl{

    private DecorationAppointmentSecondStepViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAppointmentSecondtStepActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        // This activity is passed for both constructor arguments; it fits both because it is an
        // activity and also implements IBaseViewImpl.
        viewHolder=new DecorationAppointmentSecondStepViewHolder(this,this);
        // The title bar is attached before the holder's content view is read and set as the
        // layout.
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
}
