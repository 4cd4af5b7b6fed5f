/*
 * Lists one category's history work orders page by page in a pull-to-refresh list. The
 * "type_title" extra sets orderType and decides which JSON fields fill each row and which detail
 * activity a tap opens. A header refresh clears the rows and resets page to 1, a footer refresh
 * advances page by one; both disable the list and start a HistoryListLoader thread with this
 * activity. showHistoryList appends rows parsed from response and creates the adapter on first
 * use. Each row keeps the order's full JSON under "detail", which is passed on to the detail
 * screen.
 */
package com.pelrolio.palmtop.activity;

import android.app.ListActivity;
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
import com.pelrolio.palmtop.adapter.HistoryWorkAdapter2;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.OnFooterRefreshListener;
import com.pelrolio.palmtop.view.OnFooterRefreshListener2;
import com.pelrolio.palmtop.view.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示历史工单
 *
 */
public class PmsHistoryWorkActivity extends ListActivity implements OnFooterRefreshListener,OnFooterRefreshListener2 {

	LoadingHelper dialogHelper = null;

	/**
	 * Holds the latest server reply; refreshes set it to null before a new load.
	 */
	String response = null;

	PullToRefreshView refreshView;

	private HistoryWorkAdapter2 adapter;

	private TextView titleText;
	private ImageView backImage;

	String userId = null;

	SimpleDateFormat dateFormat = null;

	/**
	 * Pages start at 1; a footer refresh adds one before each load.
	 */
	int page = 1;
	int pageSize = 10;

	/**
	 * Stays null until the first reply with a true "Result" reaches showHistoryList.
	 */
	private ArrayList items = null;

	// 接收从历史工单类别中传来的类别
	private String typeTitle = null;

	/**
	 * Stays null when the title matches none of the seven category strings.
	 */
	String orderType = null;
	
	Handler handler = new HistoryWorkHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_pull_refresh_lv);
		initViews();
		initData();
		bindListeners();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.util_title_tv);
		((LinearLayout) findViewById(R.id.util_pull_refresh_lv_ll))
				.setVisibility(View.GONE);
		refreshView = (PullToRefreshView) findViewById(R.id.util_pull_refresh_lv);
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载数据
	 */
	private void initData() {

		dialogHelper = new LoadingHelper(this);

		// Shown before the first load starts; it is not hidden anywhere in this class.
		dialogHelper.show();

		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		SharedPreferences shared = getSharedPreferences("user_info", MODE_PRIVATE);
		userId = shared.getString("UserId", null);

		Intent intent = getIntent();
		typeTitle = intent.getStringExtra("type_title");
		// "type_title" must be present, because typeTitle is compared with equals here and in the
		// row handling; e.g. title "X" shows "X历史工单".
		titleText.setText(typeTitle + "历史工单");
		
		if(typeTitle.equals(this.getString(R.string.regular_job))){
			orderType = "pmOrder";
		}else if(typeTitle.equals(this.getString(R.string.on_site_inspect))){
			orderType = "professionalOrder";
		}else if(typeTitle.equals(this.getString(R.string.quality_inspect))){
			orderType = "qualityOrder";
		}else if(typeTitle.equals(this.getString(R.string.correct_work_order))){
			orderType = "distributeOrder";
		}else if(typeTitle.equals(this.getString(R.string.unquality_work_order))){
			orderType = "failOrder";
		}else if(typeTitle.equals(this.getString(R.string.daily_aspect))){
			orderType = "dailyOrder";
		}else if(typeTitle.equals(this.getString(R.string.repair_warranty))){
			orderType = "maintenanceOrder";
		}

		// At this point items is still null, so this first call only disables the list and starts
		// the loader.
		onHeaderRefresh(refreshView);
	}

	/**
	 * 为各个元素绑定事件监听者
	 */
	private void bindListeners() {
		backImage.setOnClickListener(new HistoryWorkBackListener(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	/**
	 * 显示历史工单的列表
	 * 
	 * @throws JSONException
	 */
	final void showHistoryList() throws JSONException {
		if (response != null) {
			JSONObject json = new JSONObject(response);

			// A false "Result" shows the server message and leaves the rows as they were.
			if (!json.getBoolean("Result")) {
				CommonUtils.showMessage(this, json.getString("Message"));

				return;
			}

			JSONArray jsonArray = json.getJSONArray("Data");

			if (items == null) {
				items = new ArrayList();
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject plan = jsonArray.getJSONObject(i);
				Map item = new HashMap();
				// The row title field depends on the category: QuestionDesc, OrderType, Address,
				// or PlanName for any other category.
				if (typeTitle.equals(getString(R.string.correct_work_order))) {
					item.put("planName", plan.getString("QuestionDesc"));
				} else if (typeTitle
						.equals(getString(R.string.unquality_work_order))) {
					item.put("planName", plan.getString("OrderType"));
				} else if (typeTitle
						.equals(getString(R.string.repair_warranty))) {
					item.put("planName", plan.getString("Address"));
				} else {
					item.put("planName", plan.getString("PlanName"));
				}
				// The repair warranty category uses RecordStatus and OrderTime; all others use
				// StatusName and ExcuteDate.
				if (typeTitle.equals(getString(R.string.repair_warranty))) {
					item.put("statusName", plan.getString("RecordStatus"));
					item.put("endTime", plan.getString("OrderTime"));
				} else {
					item.put("statusName", plan.getString("StatusName"));
					item.put("endTime", plan.getString("ExcuteDate"));
				}

				item.put("code", plan.getString("Code"));
				// 存入JSON对象
				item.put("detail", plan.toString());
				items.add(item);
			}
			
			// The adapter is built once over the same items list, so later pages only need
			// notifyDataSetChanged.
			if (adapter == null) {
				adapter = new HistoryWorkAdapter2(
						this, items);
				setListAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void requestData() {
		new Thread(new HistoryListLoader(this)).start();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		page += 1;
		// Cleared so showHistoryList sees null until the next page's reply is stored.
		response = null;
		// The list is disabled during the load; nothing in this class enables it again.
		getListView().setEnabled(false);
		requestData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// On the first call items is null, so page and response keep their initial values.
		if (items != null) {
			items.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			response = null;
			page = 1;
		}
		getListView().setEnabled(false);
		requestData();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent();
		// Three categories share PmsZYHistoryWorkDetailActivity; each other category has its own
		// detail screen.
		if (typeTitle.equals(getString(R.string.regular_job))) {
			intent.setClass(this, PmsDQHistoryWorkDetailActivity.class);
		} else if (typeTitle.equals(getString(R.string.on_site_inspect))) {
			intent.setClass(this, PmsZYHistoryWorkDetailActivity.class);
		} else if (typeTitle.equals(getString(R.string.quality_inspect))) {
			intent.setClass(this, PmsZYHistoryWorkDetailActivity.class);
		} else if (typeTitle.equals(getString(R.string.correct_work_order))) {
			intent.setClass(this, PmsJZHistoryWorkDetailActivity.class);
		} else if (typeTitle.equals(getString(R.string.unquality_work_order))) {
			intent.setClass(this, PmsBGHistoryWorkDetailActivity.class);
		} else if (typeTitle.equals(getString(R.string.daily_aspect))) {
			intent.setClass(this, PmsZYHistoryWorkDetailActivity.class);
		} else if (typeTitle.equals(getString(R.string.repair_warranty))) {
			intent.setClass(this, PmsWBHistoryWorkDetailActivity.class);
		}

		// The clicked item must be a Map holding the "detail" JSON string stored by
		// showHistoryList.
		intent.putExtra("detail", (String) ((Map) l.getAdapter().getItem(position))
				.get("detail"));
		startActivity(intent);
	}

}
