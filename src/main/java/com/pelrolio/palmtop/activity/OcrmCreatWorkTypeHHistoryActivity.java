/*
 * Lists the saved history entries stored as one comma-separated string in the "ocrm_cache" store
 * under the key "ocrm_create_work_history_list_h". The list is rebuilt in place on every resume,
 * so entries saved while another screen was in front show up on return. The title comes from the
 * "name" intent extra. Back and create-work taps are handled by listener objects that are given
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
import com.pelrolio.palmtop.adapter.HHistoryAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class OcrmCreatWorkTypeHHistoryActivity extends BaseActivity {

	TextView titleView;
	ImageView backImage;
	RelativeLayout createWorkLayout;

	ListView cacheListView;
	HHistoryAdapter adapter;

	/**
	 * This same List instance is handed to the adapter in initData, so loadHistory must clear and
	 * refill it rather than replace it, or the adapter would keep showing the old list.
	 */
	private List historyList = new ArrayList();
	String workName = "";

	private void initViews() {
		titleView = (TextView) findViewById(R.id.util_title_tv);
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);

		createWorkLayout = (RelativeLayout) findViewById(R.id.ocrm_h_create_work_ll);

		cacheListView = (ListView) findViewById(R.id.ocrm_h_cache_listview_lv);
	}

	/**
	 * This must run after initViews because it writes to titleView. It must also run before
	 * onResume, because loadHistory calls notifyDataSetChanged on the adapter created here.
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent.hasExtra("name")) {
			workName = intent.getStringExtra("name");
			titleView.setText(intent.getStringExtra("name"));
		}

		adapter = new HHistoryAdapter(this, historyList);
		cacheListView.setAdapter(adapter);
	}

	private void initListeners() {
		backImage.setOnClickListener(new HBackClickListener(this));
		createWorkLayout.setOnClickListener(new HCreateWorkClickListener(this));
	}

	/**
	 * 刷新缓存数据
	 * 
	 */
	private void loadHistory() {
		// Clearing first keeps repeated resumes from appending the same entries again.
		historyList.clear();
		String historyString = CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_history_list_h");
		if (!TextUtils.isEmpty(historyString)) {
			// For example, "a,,b" splits to ["a", "", "b"]; the empty piece is skipped, so the
			// list becomes [a, b]. A leading comma only adds an empty first piece, which is
			// skipped the same way.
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
		setContentView(R.layout.activity_ocrm_creat_work_type_h_history);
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
		// A failure while reading or parsing the cache is only logged, so super.onResume still
		// runs.
		try {
			loadHistory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

}
