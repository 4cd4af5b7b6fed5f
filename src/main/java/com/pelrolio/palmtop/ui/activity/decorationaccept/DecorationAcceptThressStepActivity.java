/*
 * Opens the decoration control screen, reachable by the ARouter path above or by startActivity.
 * onCreate lets the swipe-back base set up first. initView then builds a
 * DecorationAcceptThreeStepViewHolder with this activity as both its context and its view
 * callback, and hands it the inflated common title bar. Only after that does it set the holder's
 * content view as the screen.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder.DecorationAcceptThreeStepViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Describe:装修管控
 */

@Route(path = "/decorationaccept/DecorationAcceptThressStepActivity")
public class DecorationAcceptThressStepActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private DecorationAcceptThreeStepViewHolder viewHolder;


    /**
     * Launches through ActivityUtils with no extras.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptThressStepActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        viewHolder = new DecorationAcceptThreeStepViewHolder(DecorationAcceptThressStepActivity.this, this);
        // The toolbar is attached before setContentView, so the content view is read only after
        // the title bar has been given to the holder.
        viewHolder.attchToolBar(View.inflate(DecorationAcceptThressStepActivity.this, R.layout.comm_title_bar, null));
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
