/*
 * Shows the history work order categories with a count for each, fetched from
 * "PMS/PlanOrder/GetWorkHistoryCount" for the stored user. Each onResume shows the loading dialog
 * and calls onRefresh, which starts a HistoryCountLoader thread with this activity. requestCounts
 * stores the API reply in response, and parseCounts appends seven count strings to items, which
 * goes to HistoryListAdapter2 with the category texts from pms_pending_lv_items. Tapping a row
 * opens PmsHistoryWorkActivity with the row index and the row item's text as its title.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.HistoryListAdapter2;
import com.pelrolio.palmtop.net.ApiRequest;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.OnRefreshListener;
import com.pelrolio.palmtop.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史工单的类别列表
 */
public class PmsHistoryListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnRefreshListener{

	RefreshListView listView;

	/**
	 * Raw list of count strings; parseCounts only appends to it and nothing in this class clears
	 * it.
	 */
	List items;

	HistoryListAdapter2 adapter;

	LoadingHelper dialogHelper = null;
	// 保存从服务器返回的数据
	private String response = null;

	private ImageView backImage;

	/**
	 * Read from the "user_info" preferences; null if never stored, and JSONObject.put with a null
	 * value leaves "UserId" out of the request.
	 */
	private String userId = null;
	
	Handler handler = new HistoryListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_refresh_listview);
		initViews();
		initData();
		bindListeners();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText("历史工单");
		listView = (RefreshListView) findViewById(R.id.util_refresh_listview_lv);
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		dialogHelper = new LoadingHelper(this);
		items = new ArrayList();
		String texts[] = this.getResources().getStringArray(
				R.array.pms_pending_lv_items);
		adapter = new HistoryListAdapter2(this, items, texts);
		listView.setAdapter(adapter);
		
		SharedPreferences shared = getSharedPreferences("user_info", MODE_PRIVATE);
		userId = shared.getString("UserId", null);
	}

	/**
	 * 为各个元素绑定事件监听者
	 */
	private void bindListeners() {
		backImage.setOnClickListener(new HistoryListBackListener(this));
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 处理服务器返回的各类工单的数量
	 */
	final void parseCounts(){
		try {
			if (response != null) {
				JSONObject json = new JSONObject(response);
				// The append order fixes each count's position: index 0 is Pmcount and index 6 is
				// Mrcount. A missing key throws and keeps the counts added before it.
				items.add(json.getJSONObject("Data").getString("Pmcount"));
				items.add(json.getJSONObject("Data").getString("Zycount"));
				items.add(json.getJSONObject("Data").getString("Pzcount"));
				items.add(json.getJSONObject("Data").getString("Distributecount"));
				items.add(json.getJSONObject("Data").getString("Failcount"));
				items.add(json.getJSONObject("Data").getString("Rccount"));
				items.add(json.getJSONObject("Data").getString("Mrcount"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 请求各类工单的数量
	 */
	final void requestCounts(){
		JSONObject request = new JSONObject();
		JSONObject requestMainInfo = new JSONObject();
		
		try {
			request.put("UserId", userId);
			
			// The body sent is {"requestInfo":{"UserId":...}}.
			requestMainInfo.put("requestInfo", request);
			ApiRequest apiHelper = new ApiRequest(
					"PMS/PlanOrder/GetWorkHistoryCount",
					requestMainInfo.toString(), this);
			// Whatever execute returns replaces any earlier reply; parseCounts skips a null one.
			response = apiHelper.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onRefresh() {
		HistoryCountLoader thread = new HistoryCountLoader(this);
		thread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Null only before initData has run.
			if (dialogHelper != null) {
				dialogHelper.show();
			}

			// Every resume reloads the counts, including the first one after onCreate.
			onRefresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();

		intent.setClass(this, PmsHistoryWorkActivity.class);
		// The receiving screen compares "type_title" with string resources to choose the order
		// type and detail screen, so the row text must match one of them.
		intent.putExtra("index", position);
		intent.putExtra("type_title", ((Adapter) parent.getAdapter())
				.getItem(position).toString());
		startActivity(intent);
	}
}
