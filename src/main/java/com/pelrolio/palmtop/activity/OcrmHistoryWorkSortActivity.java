/*
 * Shows the history work-order categories with a count beside each, and opens the list for a
 * tapped category. initData loads the category titles from a string array and binds a MenuAdapter
 * over the shared counts list. Every onResume starts the LoadingHelper and calls onRefresh, which
 * launches WorkSortRefreshThread. requestCounts posts the user id to the history-count endpoint
 * and stores the reply, and parseCounts maps each returned OrderType to the row that shows it. A
 * tap passes the row's title as "name", which OcrmHistoryWorkActivity turns back into a work type.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.MenuAdapter;
import com.pelrolio.palmtop.net.ApiRequest;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.OnRefreshListener;
import com.pelrolio.palmtop.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史工单分类
 */
public class OcrmHistoryWorkSortActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnRefreshListener {
	RefreshListView listView;
	private ImageView backButton;
	MenuAdapter adapter = null;
	/**
	 * Count strings, one per menu row, in the same order as titles; the adapter shares this list.
	 */
	List counts;

	private String[] titles;
	private String countResponse = null;
	private String userId = null;

	LoadingHelper requestHelper = null;

	/**
	 * index must be a valid position in titles; the title text, not the index, decides which work
	 * type the list screen loads.
	 */
	private void openHistoryList(int index) {
		Intent intent = new Intent();
		intent.putExtra("index", index);
		intent.putExtra("name", titles[index]);
		intent.setClass(this, OcrmHistoryWorkActivity.class);
		startActivity(intent);
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		TextView titleTv = (TextView) findViewById(R.id.util_title_tv);
		titleTv.setText(getString(R.string.history_order_ocrm));
		listView = (RefreshListView) findViewById(R.id.util_refresh_listview_lv);
		backButton = (ImageView) findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 页面信息
	 */
	private void initData() {
		requestHelper = new LoadingHelper(this);
		counts = new ArrayList();
		titles = getResources().getStringArray(R.array.ocrm_pending_lv_items);
		adapter = new MenuAdapter(this, counts, titles);
		listView.setAdapter(adapter);
		// 获取用户信息
		SharedPreferences userInfo = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		userId = userInfo.getString("UserId", null);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		backButton.setOnClickListener(new WorkSortBackClickListener(this));
	}

	/**
	 * Sends {"requestInfo":{"UserId":...}} to OCRM/Order/CRM_GetHistoryCount and keeps the value
	 * returned by execute in countResponse, which parseCounts reads.
	 */
	final void requestCounts() {
		JSONObject requestInfo = new JSONObject();
		JSONObject param = new JSONObject();
		try {
			param.put("UserId", userId);
			requestInfo.put("requestInfo", param);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiRequest request = new ApiRequest(
				"OCRM/Order/CRM_GetHistoryCount", requestInfo.toString(), this);
		countResponse = request.execute();
	}

	 /**
	  * A null reply is ignored, and a false Result shows the server's Message and closes the
	  * screen. Slots are written only when Items is non-empty, and entries lacking Count or
	  * OrderType are skipped.
	  */
	 final void parseCounts() {
		    try
		    {
		      if (this.countResponse != null){
		          JSONObject result = new JSONObject(this.countResponse);
		          if (result.getBoolean("Result")){
		              JSONArray array = result.getJSONObject("Data").getJSONArray("Items");
		              if ((null != array) && (array.length() > 0)){
		                  // Seeds one "0" per returned item, and at least seven, as slots 0 to 6
		                  // are written below.
		                  for (int i = 0; i < Math.max(array.length(), 7); i++)
		                    this.counts.add("0");
		                  for (int i = 0; i < array.length(); i++){
		                      JSONObject json = array.getJSONObject(i);
		                      if ((null != json) && (json.has("Count")) && (json.has("OrderType"))){
		                          String countStr = String.valueOf(json.getInt("Count"));
		                          // OrderType is the server's code and the slot is the row index
		                          // in titles; for example {"OrderType":4,"Count":3} writes "3"
		                          // into slot 1. Unknown types go to slot 0, which they share with
		                          // type 5.
		                          switch (json.getInt("OrderType")){
		                              case 4:
		                                  this.counts.set(1, countStr);
		                                  break;
		                              case 5:
		                            	  this.counts.set(0, countStr);
		                                  break;
		                              case 1:
		                            	  this.counts.set(3, countStr);
		                                  break;
		                              case 2:
		                            	  this.counts.set(4, countStr);
		                                  break;
		                              case 6:
		                            	  this.counts.set(2, countStr);
		                                  break;
		                              case 7:
		                            	  this.counts.set(5, countStr);
		                                  break;
		                              case 3:
		                            	  this.counts.set(6, countStr);
		                                  break;
		                              default:
		                            	  this.counts.set(0, countStr);
		                                  break;
		                          }
		                      }
		                  }
		              }
		          }else{
		              CommonUtils.showMessage(this, result.getString("Message"));
		              finish();
		          }
		      }
		    }
		    catch (JSONException e)
		    {
		      e.printStackTrace();
		    }
		  }

	@Override
	public void onRefresh() {
		WorkSortRefreshThread refreshThread = new WorkSortRefreshThread(this);
		refreshThread.start();
	}

	// UI定义
	Handler uiHandler = new WorkSortHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_refresh_listview);
		initViews();
		initData();
		bindListeners();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Subtracts one from the list position, so position 1 opens titles[0].
		openHistoryList(position - 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The helper is restarted on each resume, before the counts are reloaded.
		if (requestHelper != null) {
			requestHelper.start();
		}
		// Reloads the counts each time the screen returns to the foreground, including the first
		// showing after onCreate.
		onRefresh();
	}
}
