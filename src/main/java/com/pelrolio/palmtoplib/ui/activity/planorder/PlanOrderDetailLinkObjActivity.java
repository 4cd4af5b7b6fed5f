/*
 * Lists the linked objects passed as a Serializable List in the "objs" extra. The view holder
 * builds the layout, and the list is handed to it only when the extra exists and is non-null.
 * Unlike the work step screen, it also applies FitVirtualUtils to the content root after the
 * layout is set.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.planorder.viewholder.PlanOrderDetailLinkObjViewHolder;
import com.pelrolio.palmtoplib.utils.FitVirtualUtils;

import java.util.List;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 关联设备界面
 */
public class PlanOrderDetailLinkObjActivity extends BaseSwipeBackActivity implements IBaseViewImpl

{
	private PlanOrderDetailLinkObjViewHolder viewHolder;
	
	public static void startActivity(Context context){
		ActivityUtils.startActivity(context,
				PlanOrderDetailLinkObjActivity.class);
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		if(getIntent().hasExtra("objs")){
			// This is a raw List, so the element type is not checked here; the view holder decides
			// how to read each entry.
			List objectList=(List)
					getIntent().getSerializableExtra("objs");
			if(objectList!=null){
				viewHolder.notifyDataChange(objectList);
			}
		}

	}
	
	private void initView() {
		viewHolder=new PlanOrderDetailLinkObjViewHolder(this,this);
		viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
		setContentView(viewHolder.getContentView());
		// Runs after setContentView so that findViewById(android.R.id.content) returns the root
		// holding the view holder's layout.
		FitVirtualUtils.assistActivity(findViewById(android.R.id.content));
	}

	@Override
	public void didOnResume() {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	

}
