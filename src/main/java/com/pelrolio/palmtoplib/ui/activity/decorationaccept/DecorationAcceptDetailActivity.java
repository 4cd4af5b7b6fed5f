/*
 * Shows a decoration acceptance detail screen. onCreate only builds a
 * DecorationAcceptDetailViewHolder, attaches the shared title bar and sets the holder's view as
 * content. The holder lives in a local variable, so the activity keeps no reference to it and has
 * no data loading or event handling of its own.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder.DecorationAcceptDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class DecorationAcceptDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl{

    @Override
    public void didOnResume() {

    }

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationAcceptDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        DecorationAcceptDetailViewHolder viewHolder = new DecorationAcceptDetailViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
