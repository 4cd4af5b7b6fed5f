/*
 * Shows a paged, pull-to-refresh list of past work orders of one type, and opens the matching
 * detail screen when a row is tapped. onCreate wires the views. initData then reads the user id
 * and the order type from the launching intent and triggers the first load through
 * onHeaderRefresh. A header pull resets to page 1 and a footer pull advances pageIndex; each
 * disables the list and starts HistoryLoadRunnable on a new thread. parseItems turns responseJson
 * into HistoryWorkItem objects appended to the shared items list, creating the adapter on the
 * first successful parse and only notifying it afterwards, while workType, set once from the
 * intent, picks the detail activity on click.
 */
package com.pelrolio.palmtop.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.HistoryWorkAdapter;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.HistoryWorkItem;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.OnFooterRefreshListener;
import com.pelrolio.palmtop.view.OnHeaderRefreshListener;
import com.pelrolio.palmtop.view.PullToRefreshView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史工单列表
 */
public class OcrmHistoryWorkActivity extends ListActivity implements
		OnFooterRefreshListener, OnHeaderRefreshListener {

	/**
	 * Created by parseItems on the first successful response and reused for every later page.
	 */
	private HistoryWorkAdapter adapter;
	private ImageView backButton;

	PullToRefreshView refreshView;

	LoadingHelper requestHelper = null;
	/**
	 * Raw body of the latest request; cleared before each load so parseItems can tell a missing
	 * reply (null) from a real one.
	 */
	String responseJson = null;
	String userId = null;
	SimpleDateFormat dateTimeFormat = null;
	private SimpleDateFormat dateFormat = null;

	/**
	 * 1-based page number; onHeaderRefresh resets it to 1 once items exist, and onFooterRefresh
	 * adds one per pull.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * Accumulates rows across pages; stays null until the first successful parse, which is why
	 * onHeaderRefresh checks it for null.
	 */
	private ArrayList items = null;

	// 工单类型 1-默认 2-装修验收 3-动火申报 4-顾客投诉 5-顾客问询 6-顾客报修 7-违规整改
	String workType = "1";
	private String selectedName = null;
	private String selectedId = null;
	private String extraText = null;

	/**
	 * 初始化
	 */
	private void initViews() {
		TextView titleTv = (TextView) findViewById(R.id.util_title_tv);
		titleTv.setText(getString(R.string.history_order));

		LinearLayout flipperLl = (LinearLayout) findViewById(R.id.util_pull_refresh_lv_ll);
		flipperLl.setVisibility(View.GONE);

		refreshView = (PullToRefreshView) findViewById(R.id.util_pull_refresh_lv);

		backButton = (ImageView) findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 页面信息
	 */
	private void initData() {
		requestHelper = new LoadingHelper(this);
		requestHelper.start();
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// 获取用户信息
		SharedPreferences userInfo = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		userId = userInfo.getString("UserId", null);
		Intent intent = getIntent();
		// The "name" extra is the category title sent by OcrmHistoryWorkSortActivity; any text not
		// listed here keeps workType at "1".
		if (intent.hasExtra("name")) {
			String value = intent.getStringExtra("name");
			if (value.equals("装修验收")) {
				workType = "2";
			} else if (value.equals("动火申报")) {
				workType = "3";
			} else if (value.equals("顾客投诉")) {
				workType = "4";
			} else if (value.equals("顾客问询")) {
				workType = "5";
			} else if (value.equals("顾客报修")) {
				workType = "6";
			} else if (value.equals("违规整改")) {
				workType = "7";
			}
		}
		// Runs the first load directly; refreshView is already set because onCreate calls
		// initViews before initData.
		onHeaderRefresh(refreshView);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new HistoryBackClickListener(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	/**
	 * A false Result shows the server's Message and a null body shows a generic notice. Keys ID,
	 * Type, StatusText and Next are required: getString throws JSONException when one is missing,
	 * which ends the loop with the earlier rows already appended.
	 */
	final void parseItems() throws JSONException {
		if (responseJson != null) {
			JSONObject result = new JSONObject(responseJson);
			if (result.getBoolean("Result")) {
				JSONArray array = result.getJSONObject("Data").getJSONArray(
						"Items");
				if (null == items) {
					items = new ArrayList();
				}

				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					HistoryWorkItem item = new HistoryWorkItem();
					String date = "";
					try {
						// Parsing and then formatting with the same yyyy-MM-dd pattern keeps only
						// the day; SimpleDateFormat.parse reads from the start of the text, so a
						// trailing time is dropped. On ParseException setExecuteDate is skipped
						// and the item keeps its default.
						if (json.getString("ExcuteDate") != null
								&& !json.getString("ExcuteDate").isEmpty()) {
							date = dateFormat
									.format(dateFormat.parse(json
											.getString("ExcuteDate")));
						}
						item.setExecuteDate(date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// org.json returns the text "null" for a JSON null, so that text becomes an
					// empty string, here and for Title.
					item.setOrderCode((json.getString("OrderCode") != null && !json.getString("OrderCode").equals("null")) ? json
							.getString("OrderCode") : "");
					item.setId(json.getString("ID"));
					item.setType(json.getString("Type"));
					item.setStatusText(json.getString("StatusText"));
					item.setNext(json.getString("Next"));
					item.setTitle((json.getString("Title") != null && !json.getString(
							"Title").equals("null")) ? json.getString("Title")
							: "");
					items.add(item);
				}
				// The adapter holds the same items list, so later pages appended in place only
				// need a change notification.
				if (null == adapter) {
					adapter = new HistoryWorkAdapter(this, items);
					setListAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				CommonUtils.showMessage(this, result.getString("Message"));
			}
		} else {
			CommonUtils.showMessage(this, "未知原因，无数据返回");
		}
	}

	private void loadHistory() {
		Thread thread = new Thread(new HistoryLoadRunnable(this));
		thread.start();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// 加载下一页
		pageIndex = pageIndex + 1;
		// Cleared so that a request returning nothing is reported as no data rather than parsing
		// the previous page again.
		responseJson = null;
		getListView().setEnabled(false);
		loadHistory();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// 刷新
		if (items != null) {
			items.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			responseJson = null;
			pageIndex = 1;
		}
		// Disabling the list blocks taps on rows that may be cleared or appended while the load
		// runs.
		getListView().setEnabled(false);
		loadHistory();
	}

	// UI定义
	Handler uiHandler = new HistoryWorkHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_pull_refresh_lv);
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		HistoryWorkItem item = (HistoryWorkItem) l.getAdapter().getItem(
				position);
		selectedId = item.getId();
		selectedName = item.getName();
		Intent intent = new Intent();
		// workType only ever holds "1" to "7", so one case always sets the target class; every
		// branch then sends the same id, name and history=true extras.
		switch (Integer.parseInt(workType)) {
		case 1:
			intent.setClass(this, OcrmPendingEActivity.class);
			break;
		case 2:
			intent.setClass(this, OcrmPendingGActivity.class);
			break;
		case 3:
			intent.setClass(this, OcrmPendingIActivity.class);
			break;
		case 4:
			intent.setClass(this, OcrmPendingBActivity.class);
			break;
		case 5:
			intent.setClass(this, OcrmPendingAActivity.class);
			break;
		case 6:
			intent.setClass(this, OcrmPendingCActivity.class);
			break;
		case 7:
			intent.setClass(this, OcrmPendingHActivity.class);
			break;
		}
		intent.putExtra("id", selectedId);
		intent.putExtra("name", selectedName);
		intent.putExtra("history", true);
		startActivity(intent);
	}
}
