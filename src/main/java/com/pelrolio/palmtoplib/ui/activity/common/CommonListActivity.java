/*
 * Shows a generic list screen whose layout and behaviour live in CommonListViewHolder. The
 * activity builds the holder, attaches the shared title bar, uses the holder's view as its
 * content, and releases the holder's animator when it is destroyed.
 */
package com.pelrolio.palmtoplib.ui.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.common.viewholder.CommonListViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 通用列表界面
 */
public class CommonListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CommonListActivity.class);
    }


    private CommonListViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The holder receives this activity for both constructor arguments, once as a context and
        // once as the IBaseViewImpl it implements.
        viewHolder = new CommonListViewHolder(this, this);
        // The title bar is inflated with no parent and handed to the holder, which decides where
        // to place it.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewHolder is assigned in onCreate, so it is set here whenever onCreate ran.
        viewHolder.relaseAnimator();
    }

    @Override
    public void didOnResume() {

    }
}
