/*
 * Shows the pending work orders of one order type as a pull-to-refresh list. onCreate binds the
 * views, reads orderType from the launching intent and shows a loading indicator. Each onResume
 * resets pageIndex to 1 and starts FetchListTask on a new thread with an empty cursor.
 * parseListResponse turns a JSON reply into ButlerPendingWork rows in workItems and records the
 * last row's CreatedTime in lastCursor. Back, refresh and item clicks are handled by separate
 * listener classes built with this activity.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerPendingWork;
import com.pelrolio.palmtop.adapter.PendingWorkAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.LogUtil;
import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管家-待办工单列表
 * 
 */
public class ButlerPendingWorkListActivity extends BaseActivity {
	private PullToRefreshListView pullRefreshList;
	private ImageView backButton;
	private PendingWorkAdapter adapter;
	/**
	 * The adapter is built on this list instance in initViews, so parseListResponse edits it in
	 * place and then notifies the adapter.
	 */
	ArrayList<ButlerPendingWork> workItems = new ArrayList<ButlerPendingWork>();
	
	LoadingHelper loader = null;
	
	/**
	 * A value of 1 marks the first page, and only then does parseListResponse clear workItems
	 * before adding rows.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * Replaced in initData by the intent extra; if the extra is missing, getStringExtra returns
	 * null and every row gets a null order type.
	 */
	String orderType = "1";
	/**
	 * After each successful parse this holds the CreatedTime of the last row in workItems.
	 */
	String lastCursor = "";
	
	Map requestParams = new RequestParams(ButlerPendingWorkListActivity.this);
	Handler handler = new PendingWorkHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_butler_history_list);
		
		initViews();
		initData();
		bindListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Resetting to 1 before fetching makes the reply replace the shown rows rather than append
		// to them, so returning to this screen reloads from the top.
		pageIndex = 1;
		fetchList("");
	}
	
	private void initViews() {
		TextView titleText = (TextView) this.findViewById(R.id.util_title_tv);
		titleText.setText(this.getString(R.string.butler_pending_work_menu_title));
		backButton = (ImageView) this.findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
		
		pullRefreshList = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
		adapter = new PendingWorkAdapter(this, workItems);
		pullRefreshList.setAdapter(adapter);
	}

	/**
	 * The request runs on a new thread, off the main thread; onResume passes "" as the cursor.
	 */
	final void fetchList(String cursor) {
		new Thread(new FetchListTask(ButlerPendingWorkListActivity.this, cursor)).start();
	}
	
	private void initData() {
		loader = new LoadingHelper(this);
		loader.show();

		// Set by ButlerPendingWorkMenuListActivity from the tapped row, and copied onto each
		// parsed row.
		this.orderType = getIntent().getStringExtra("orderType");
	}

	private void bindListeners() {
		backButton.setOnClickListener(new ListBackListener(this));
		pullRefreshList.setOnRefreshListener(new ListRefreshListener(this));
		pullRefreshList.getRefreshableView().setOnItemClickListener(new ListItemClickListener(this));
	}

	final void parseListResponse(Object obj) throws JSONException {
		// The spinner is stopped before any parsing, so it also ends when the reply is null or
		// Result is false.
		if (this.pullRefreshList.isRefreshing()) {
			this.pullRefreshList.onRefreshComplete();
		}
		
		if (obj != null) {
			// The reply is read through toString, so any object whose text is JSON works; a
			// missing key throws JSONException to the caller.
			JSONObject objMap = new JSONObject(obj.toString());
			if (objMap.getBoolean("Result")) {
				if (pageIndex == 1) {
					this.workItems.clear();
					this.adapter.notifyDataSetChanged();
				}
				JSONArray items = objMap.getJSONObject("Data").getJSONArray("Items");
				
				for (int idx = 0; idx < items.length(); idx++) {
					JSONObject item = items.getJSONObject(idx);
					ButlerPendingWork work = new ButlerPendingWork();
					work.setBuildingName(item.getString("BuildingName"));
					work.setHouseNum(item.getString("HouseNum"));
					work.setId(item.getString("ID"));
					work.setProjectName(item.getString("ProjectName"));
					work.setCreatedTime(item.getString("CreatedTime"));
					work.setCustomerName(item.getString("CustomerName"));
					
					work.setOrderType(this.orderType);
					
					workItems.add(work);
				}
				
				// With three rows, lastCursor becomes the third row's CreatedTime; an empty list
				// leaves it unchanged.
				if (this.workItems.size() > 0) {
					this.lastCursor = this.workItems.get(this.workItems.size()-1).getCreatedTime();
				}
				
				LogUtil.debug("" + obj);
				
				this.adapter.notifyDataSetChanged();
			} else {
				// Result false shows the server's Message as a toast and leaves the list as it is.
				CommonUtils.showToast(ButlerPendingWorkListActivity.this, objMap.getString("Message"));
			}
		} else {
			CommonUtils.showToast(ButlerPendingWorkListActivity.this, "未知原因，无数据返回");
		}
	}
}
