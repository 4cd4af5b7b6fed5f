/*
 * Lists the saved meter-reading drafts stored as one comma-separated string in "ocrm_cache" under
 * "ocrm_create_work_history_list". This is the same key that
 * OcrmCreatWorkTypeKActivity.handleSubmitResult rewrites after a successful submit. The list is
 * refilled in place on every resume, so a draft removed by a submit disappears on return. The
 * title comes from the "name" intent extra, and back and create taps go to listener objects given
 * this activity.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.KHistoryAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄表
 * 
 * 
 */
@SuppressWarnings("rawtypes")
public class OcrmCreatWorkTypeKHistoryActivity extends BaseActivity {

	TextView titleView;
	ImageView backImage;
	RelativeLayout createWorkLayout;

	ListView cacheListView;
	KHistoryAdapter adapter;

	/**
	 * The adapter holds this exact List, so loadHistory clears and refills it in place instead of
	 * assigning a new one.
	 */
	private List historyList = new ArrayList();
	String workName = "";

	private void initViews() {
		titleView = (TextView) findViewById(R.id.util_title_tv);
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);

		createWorkLayout = (RelativeLayout) findViewById(R.id.ocrm_k_create_work_ll);

		cacheListView = (ListView) findViewById(R.id.ocrm_k_cache_listview_lv);
	}

	/**
	 * This runs after initViews, which assigns titleView, and before onResume, whose loadHistory
	 * needs the adapter created here.
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent.hasExtra("name")) {
			workName = intent.getStringExtra("name");
			titleView.setText(intent.getStringExtra("name"));
		}

		adapter = new KHistoryAdapter(this, historyList);
		cacheListView.setAdapter(adapter);
	}

	private void initListeners() {
		backImage.setOnClickListener(new KHistoryBackClickListener(this));
		createWorkLayout.setOnClickListener(new KHistoryCreateClickListener(this));
	}

	/**
	 * 刷新缓存数据
	 * 
	 */
	private void loadHistory() {
		// Clearing first keeps repeated resumes from duplicating entries.
		historyList.clear();
		String historyString = CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_history_list");
		if (!TextUtils.isEmpty(historyString)) {
			// For example, ",a,c" splits to ["", "a", "c"]; the empty piece is skipped, leaving
			// [a, c].
			String[] historyStringArray = historyString.split(",");
			for (int i = 0; i < historyStringArray.length; i++) {
				if (!TextUtils.isEmpty(historyStringArray[i])) {
					historyList.add(historyStringArray[i]);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_creat_work_type_k_history);
		initViews();
		initData();
		initListeners();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		// Unlike the history list for the other work type, this call has no try block, so a
		// failure here escapes from onResume.
		loadHistory();
		super.onResume();
	}

}
