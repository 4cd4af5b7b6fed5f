/*
 * Shows the detail of a single work step, taken as a Serializable PlanorderDetailWorkStepObject
 * from the "PlanOrderWorkStep" extra. The view holder and layout are built first, and the step is
 * passed to it only when the extra exists and is non-null; otherwise the screen stays without
 * data.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkStepObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.planorder.viewholder.PlanOrderDetailLinkCheckDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 关联检查项详情界面
 */
public class PlanOrderDetailLinkCheckDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl

{
	/**
	 * Builds the layout and receives the work step through notifyDataChange.
	 */
	private PlanOrderDetailLinkCheckDetailViewHolder viewHolder;
	
	public static void startActivity(Context context){
		ActivityUtils.startActivity(context,
				PlanOrderDetailLinkCheckDetailActivity.class);
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// Both the hasExtra check and the null check are needed, because an extra can be present
		// with a null value.
		if(getIntent().hasExtra("PlanOrderWorkStep")){
			PlanorderDetailWorkStepObject workStepObject=(PlanorderDetailWorkStepObject)
					getIntent().getSerializableExtra("PlanOrderWorkStep");
			if(workStepObject!=null){
				viewHolder.notifyDataChange(workStepObject);
			}
		}

	}
	
	private void initView() {
		viewHolder=new PlanOrderDetailLinkCheckDetailViewHolder(this,this);
		// The shared title bar layout is attached before setContentView, so the toolbar is part of
		// the content view.
		viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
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
