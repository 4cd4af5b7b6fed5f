/*
 * Lists saved history keys and offers a control for creating a new work sheet. The keys are a
 * comma-separated string in the "pms_cache" store, split by loadHistory into historyKeys, which
 * backs the HistoryKeysAdapter created along with the fields.
 */
package com.pelrolio.palmtop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PMSCreatWorkHistoryBHGDActivity extends BaseActivity {
	
	private ImageView titleBackView;
	private RelativeLayout createWorkLayout;
	private ListView listView;
	List historyKeys=new ArrayList();
	BaseAdapter adapter=new HistoryKeysAdapter(this);
	
	private void initViews(){
		((TextView)findViewById(R.id.util_title_tv)).setText(getString(R.string.create_new_pms_work_bhg_title));
		titleBackView=(ImageView)findViewById(R.id.util_title_back_iv);
		titleBackView.setVisibility(View.VISIBLE);
		createWorkLayout=(RelativeLayout)findViewById(R.id.pms_create_work_ll_bhgd);
		listView=(ListView)findViewById(R.id.cache_listview_lv_bhgd);
		listView.setAdapter(adapter);
	}
	private void loadHistory(){
		historyKeys.clear();
		String history=CacheUtil.getString(this,"pms_cache", "pms_prevent_sheet_history_key_list");
		List       temp=CommonUtils.splitToList(history,",");
		historyKeys.addAll(temp);
		adapter.notifyDataSetChanged();
	}
	
	private void initListeners(){
		titleBackView.setOnClickListener(new HistoryBackClickListener(this));
		createWorkLayout.setOnClickListener(new HistoryCreateWorkClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_create_bhgd);
		initViews();
		initListeners();
	}
	@Override
	protected void onResume() {
			// Runs on every resume, so keys saved on another screen appear when the user returns;
			// loadHistory clears the list first, so keys are not added twice.
			loadHistory();
			super.onResume();
	}
}
