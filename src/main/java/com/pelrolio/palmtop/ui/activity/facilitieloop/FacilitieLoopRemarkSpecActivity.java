/*
 * Shows the remark and specification for a single inspection item. onCreate builds the holder with
 * the shared title bar, then reads the item passed as a Serializable extra and hands it to the
 * holder.
 */
package com.pelrolio.palmtop.ui.activity.facilitieloop;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.EquipmentCheckItemObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.facilitieloop.viewholder.FacilitieLoopRemarkSpeckViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * ARouter opens this screen by this path, which must match the strings its callers build.
 */
@Route(path = "/facilitie/FacilitieLoopRemarkSpecActivity")
public class FacilitieLoopRemarkSpecActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

  private FacilitieLoopRemarkSpeckViewHolder viewHolder;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    // Without an "item" extra nothing is set, and the screen shows only its empty layout.
    if (getIntent().hasExtra("item")){
      EquipmentCheckItemObject item = (EquipmentCheckItemObject) getIntent().getSerializableExtra("item");
      viewHolder.setDetail(item);
    }
  }

  private void initView() {
    viewHolder = new FacilitieLoopRemarkSpeckViewHolder(this,this);
    viewHolder.attchToolBar(View.inflate(this,R.layout.comm_title_bar,null));
    setContentView(viewHolder.getContentView());

  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override public void didOnResume() {
  }


}
