/*
 * Opens the third step of the decoration acceptance flow. The static helper launches this
 * activity, and onCreate builds its whole screen from a DecorationAcceptThreeStepViewHolder,
 * attaching an inflated comm_title_bar as its toolbar before installing the holder's content view.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder.DecorationAcceptThreeStepViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 装饰验收第三步
 */

public class DecorationAcceptThressStepActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    public static void startActivity(Context ctx) {
        ActivityUtils.startActivity(ctx, DecorationAcceptThressStepActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The activity is passed both as the Context and as the IBaseViewImpl callback. The
        // toolbar is attached before getContentView is read and set as the content.
        DecorationAcceptThreeStepViewHolder holder = new DecorationAcceptThreeStepViewHolder(this, this);
        holder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(holder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
