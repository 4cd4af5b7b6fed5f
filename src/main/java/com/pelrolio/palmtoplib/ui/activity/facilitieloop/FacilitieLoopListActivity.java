/*
 * Hosts the facility loop list: onCreate builds the view holder, attaches the shared title bar,
 * and uses the holder's view as the content. The holder is not kept in a field, and this class
 * makes no request of its own.
 */
package com.pelrolio.palmtoplib.ui.activity.facilitieloop;

import android.os.Bundle;
import android.view.View;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.facilitieloop.viewholder.FacilitieLoopListViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class FacilitieLoopListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
    private void initView(){
        FacilitieLoopListViewHolder viewHolder = new FacilitieLoopListViewHolder(this,this);
        View titleBarView = View.inflate(this, R.layout.comm_title_bar,null);
        viewHolder.attchToolBar(titleBarView);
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
