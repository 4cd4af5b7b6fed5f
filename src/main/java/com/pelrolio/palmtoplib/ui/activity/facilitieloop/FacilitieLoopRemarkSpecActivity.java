/*
 * Shows one check item: the EquipmentCheckItemObject passed serialized under "item" is handed to
 * the view holder after initView has created it. Without that extra the view is left empty.
 */
package com.pelrolio.palmtoplib.ui.activity.facilitieloop;

import android.os.Bundle;
import android.view.View;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.EquipmentCheckItemObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.facilitieloop.viewholder.FacilitieLoopRemarkSpeckViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class FacilitieLoopRemarkSpecActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private FacilitieLoopRemarkSpeckViewHolder viewHolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if(getIntent().hasExtra("item")){
            // The cast requires the "item" extra to be an EquipmentCheckItemObject; any other
            // serializable type throws ClassCastException.
            EquipmentCheckItemObject object= (EquipmentCheckItemObject) getIntent().getSerializableExtra("item");
            viewHolder.setDetail(object);
        }
    }
    private void initView(){
        viewHolder = new FacilitieLoopRemarkSpeckViewHolder(this,this);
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
