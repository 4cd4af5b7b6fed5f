/*
 * Lists the saved work-order drafts, reading their keys from the comma-joined history entry that
 * the form screen writes into the shared "pms_cache" store. The list is reloaded in onResume, so
 * drafts saved or cleared on the form show up on return.
 */
package com.pelrolio.palmtop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.HistoryListAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PmsCreatWorkAndHistoryActivity extends BaseActivity {

	/**
	 * These names must match PmsCreatWorkActivity's, or this screen reads a different entry.
	 */
	private static final String CACHE_NAME = "pms_cache";
	private static final String PRE_PMS_CREATE_WORK_PRE = "pms_create_work_";
	private static final String PRE_PMS_CREATE_WORK_HISTORY = PRE_PMS_CREATE_WORK_PRE
			+ "history_list";

	/**
	 * The adapter holds this same list object, so loadHistory refills it in place rather than
	 * replacing it.
	 */
	private List historyItems = new ArrayList();

	private ImageView backButton;

	private RelativeLayout createLayout;

	private ListView historyList;

	private HistoryListAdapter historyAdapter;

	/**
	 * Clears and refills the keys, then notifies the adapter. An empty or absent history gives
	 * whatever splitToList returns for it.
	 */
	private void loadHistory() {
		historyItems.clear();
		String history = CacheUtil.getString(this,
				CACHE_NAME, PRE_PMS_CREATE_WORK_HISTORY);
		historyItems.addAll(CommonUtils.splitToList(history, ","));
		historyAdapter.notifyDataSetChanged();
	}

	private void initViews() {
		((TextView) this.findViewById(R.id.util_title_tv))
				.setText(this.getString(R.string.creat_work));
		backButton = (ImageView) this
				.findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
		createLayout = (RelativeLayout) this
				.findViewById(R.id.pms_create_work_ll);
		historyList = (ListView) this
				.findViewById(R.id.cache_listview_lv);
		historyAdapter = new HistoryListAdapter(this,
				historyItems);
		historyList.setAdapter(historyAdapter);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new HistoryBackClickListener(this));
		createLayout
				.setOnClickListener(new HistoryCreateClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_creat_workhistory);

		initViews();
		bindListeners();
	}

	/**
	 * Reloading here, not only in onCreate, picks up changes made on the form screen.
	 */
	@Override
	protected void onResume() {
		loadHistory();
		super.onResume();
	}

}
