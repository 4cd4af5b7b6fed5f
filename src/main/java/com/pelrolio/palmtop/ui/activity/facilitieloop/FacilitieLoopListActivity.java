/*
 * Hosts the inspection task list screen. It creates the list view holder, attaches the shared
 * title bar layout, and uses the holder's view as content. All list behaviour is in the holder,
 * and the lifecycle hooks here add nothing.
 */
package com.pelrolio.palmtop.ui.activity.facilitieloop;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.facilitieloop.viewholder.FacilitieLoopListViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Description : 巡检任务详情
 */
@Route(path = "/facilitie/FacilitieLoopListActivity")
public class FacilitieLoopListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
  private FacilitieLoopListViewHolder viewHolder;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initView();
  }

  /**
   * The title bar must be attached before getContentView is used as the content view.
   */
  private void initView() {
    viewHolder = new FacilitieLoopListViewHolder(this, this);
    viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
    setContentView(viewHolder.getContentView());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override public void didOnResume() {
  }
}
