/*
 * Shows the pending-work categories named in R.array.butler_pending_list_items with their counts,
 * and opens the order list for the chosen one. Each onResume shows the loading indicator and calls
 * onRefresh, which starts CountsThread. requestCounts posts the user id to the
 * CRM_GetBeConfirmedCount endpoint and keeps the raw reply in response. applyCounts parses that
 * reply into menuCounts, which MenuAdapter shows beside titles. A tap maps the row to an order
 * type and starts ButlerPendingWorkListActivity with it.
 */
package com.pelrolio.palmtop.activity.butler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
 * 管家-待办工单分类列表
 * 
 */
public class ButlerPendingWorkMenuListActivity extends BaseActivity implements
		OnItemClickListener, OnRefreshListener {
	RefreshListView listView;
	MenuAdapter adapter = null;
	/**
	 * Count strings where index i belongs to titles[i]; applyCounts fills them from the reply.
	 */
	List menuCounts;
	private ImageView backButton;
	/**
	 * Written by requestCounts and read by applyCounts, so the request has to run before the
	 * counts are applied; null makes applyCounts do nothing.
	 */
	private String response = null;// 返回值
	private String userId = null;
	LoadingHelper loader = null;
	private String[] titles;

	Handler handler = new MenuHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_refresh_listview);
		initViews();
		setupAdapter();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// loader is created in setupAdapter during onCreate, which runs before the first onResume.
		if (loader != null) {
			loader.show();
		}
		onRefresh();
	}

	private void initViews() {
		TextView textView = (TextView) this.findViewById(R.id.util_title_tv);
		textView.setText(getString(R.string.butler_pending_work_menu_title));
		listView = (RefreshListView) this
				.findViewById(R.id.util_refresh_listview_lv);
		backButton = (ImageView) this.findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
	}

	private void setupAdapter() {
		loader = new LoadingHelper(this);
		menuCounts = new ArrayList();
		// 待办工单的listitem条目
		titles = getResources().getStringArray(
				R.array.butler_pending_list_items);
		adapter = new MenuAdapter(this, menuCounts, titles);
		listView.setAdapter(adapter);
		// Read once at creation and sent as UserId in every count request.
		userId = getLoginUserId();

	}

	private void bindListeners() {
		backButton.setOnClickListener(new MenuBackListener(this));
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	final void requestCounts() {
		// The request body has the shape {"requestInfo":{"UserId":...}}; a JSONException while
		// building it is only logged, and the request is still sent.
		JSONObject params = new JSONObject();
		JSONObject jsonparamid = new JSONObject();
		try {
			jsonparamid.put("UserId", userId);
			params.put("requestInfo", jsonparamid);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// ApiRequest gets the endpoint path, the body and this activity; the result of execute is
		// kept as the raw reply text.
		response = new ApiRequest("OCRM/ButlerOrder/CRM_GetBeConfirmedCount",
				params.toString(), ButlerPendingWorkMenuListActivity.this)
				.execute();
	}

	final void applyCounts() {
		try {
			if (response != null) {
				JSONObject responseJson = new JSONObject(response);
				// When Result is false, the server's Message is shown and the screen closes.
				if(responseJson.getBoolean("Result")){
					JSONObject dataJson = responseJson.getJSONObject("Data");
					JSONArray items = dataJson.getJSONArray("Items");
					// An empty Items array adds no slots and leaves the counts as they were.
					if(items != null && items.length()>0){
						for(int i=0;i<Math.max(items.length(), 5);i++){
							// Adds one "0" per returned item, and at least five, as slots 0 to 4
							// are written below.
							menuCounts.add("0");
						}
						for (int i = 0; i < items.length(); i++) {
							JSONObject item = items.getJSONObject(i);
							if(item != null && item.has("Count") && item.has("OrderType")){
								// Count is read as an int and stored as text, so 7 becomes "7".
								String cnt = String.valueOf(item.getInt("Count"));
								// OrderType 1, 2 and 3 go to slots 0, 1 and 2. Type 8 goes to slot
								// 3 and type 9 to slot 4, as orderTypeOf maps the rows. Other types are ignored.
								switch (item.getInt("OrderType")) {
								case 1:
									menuCounts.set(0, cnt);
									break;
								case 2:
									menuCounts.set(1, cnt);
									break;
								case 3:
									menuCounts.set(2, cnt);
									break;
								case 8:
									menuCounts.set(3, cnt);
									break;
								case 9:
									menuCounts.set(4, cnt);
									break;
								}
							}
						}
					}
				}else{
					CommonUtils.showToast(ButlerPendingWorkMenuListActivity.this, responseJson.getString("Message"));
					this.finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
		// Tapping the first category arrives as position 1, becomes index 0, and opens order type
		// "1".
		openOrderList(index - 1);// header也计为一项
	}

	/***
	 * 
	 * 点击条目后跳转到相应的详情listview
	 * 
	 * 
	 * @param index
	 *            选中的条目位置
	 */
	private void openOrderList(int index) {
		Intent intent = new Intent();
		intent.putExtra("index", index);
		intent.putExtra("orderType", orderTypeOf(index));
		// titles[index] gives the list screen its title, so index has to lie within the titles
		// array.
		intent.putExtra("title", titles[index]);
		intent.setClass(ButlerPendingWorkMenuListActivity.this,
				ButlerPendingWorkListActivity.class);
		startActivity(intent);
	}

	/**
	 * Rows 0 to 4 map to "1", "2", "3", "8" and "9", the same types applyCounts writes to slots 0
	 * to 4; any other index gives "-1".
	 */
	private String orderTypeOf(int index) {
		String orderType = "-1";
		switch (index) {
		case 0:
			orderType = "1";
			break;
		case 1:
			orderType = "2";
			break;
		case 2:
			orderType = "3";
			break;
		case 3:
			orderType = "8";
			break;
		case 4:
			orderType = "9";
			break;
		}

		return orderType;
	}

	@Override
	public void onRefresh() {
		// Each refresh starts a new CountsThread.
		new CountsThread(ButlerPendingWorkMenuListActivity.this).start();
	}
}
