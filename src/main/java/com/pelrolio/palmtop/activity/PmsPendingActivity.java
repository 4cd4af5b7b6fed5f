/*
 * Shows pending work counts for the user whose id is stored in the "user_info" preferences, as a
 * pull-to-refresh list that opens a detail screen for each row. onCreate builds the rows from the
 * JSON last cached for that user, so counts appear without a network call. onRefresh starts a
 * RefreshThread, and fetchData posts the user id to the server, keeps the reply in cachedJson and
 * writes it back to the cache. Returning from a detail screen with a "counts" extra updates the
 * chosen row in place, and each resume after the first starts a new refresh.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.v2.PmsCreatQuestionAndHistoryActivity;
import com.pelrolio.palmtop.adapter.CountListAdapter;
import com.pelrolio.palmtop.net.ApiRequest;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheKeys;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.OnRefreshListener;
import com.pelrolio.palmtop.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待办事项列表。
 */
public class PmsPendingActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener {

	// @formatter:off

	RefreshListView listView;
	private ImageView backView;
	/**
	 * Rows for the adapter, each a Map holding "count" and CacheKeys.ITEM_KEY; filled by
	 * loadCachedCounts and patched in place by onActivityResult.
	 */
	private List dataList;
	CountListAdapter adapter;
	LoadingHelper requestLoader = null; // 加载工具

	/**
	 * loadCachedCounts reads the stored cache only while this is empty, so once fetchData sets it,
	 * the next load parses that reply instead of the stored copy.
	 */
	private String cachedJson = null; // 用于缓存的待办条目Json
	private String userId = null; // 用户ID
	/**
	 * Stays -1 until a row is clicked; onActivityResult ignores results while it lies outside
	 * dataList.
	 */
	private int selectedIndex = -1; // 选中的item下标
	/**
	 * Its length decides which clicked position opens the create screen instead of the sorted
	 * list.
	 */
	String[] itemTitles; // 条目标题
	Handler handler = new PendingHandler(this);
	/**
	 * Stops the resume that directly follows onCreate from refreshing again.
	 */
	boolean firstResume = true; // 界面第一次继续

	// @formatter:on

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_refresh_listview);
		initViews();
		initData();
		initListeners();
	}

	/** 初始化视图组件 */
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText(getResources().getString(R.string.pms_pending_title));
		listView = (RefreshListView) findViewById(R.id.util_refresh_listview_lv);
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
	}

	/** 初始化数据 */
	private void initData() {
		requestLoader = new LoadingHelper(this);
		dataList = new ArrayList();
		itemTitles = getResources().getStringArray(R.array.pms_pending_lv_items_d);
		adapter = new CountListAdapter(this, dataList, itemTitles);
		listView.setAdapter(adapter);
		SharedPreferences preferences = getSharedPreferences("user_info", Activity.MODE_PRIVATE);
		// If no id is stored this is null, and string concatenation then makes the cache key end
		// in "null".
		userId = preferences.getString("UserId", null);
		// Fills the rows from the stored cache only; no request is sent here.
		loadCachedCounts();
	}

	/** 初始化监听事件 */
	private void initListeners() {
		backView.setOnClickListener(new BackClickListener(this));
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 读取服务器返回数据的缓存
	 */
	final void loadCachedCounts() {
		try {
			if (CommonUtils.isEmpty(cachedJson)) { // 如果json串为空
				cachedJson = CacheUtil.getString(this, "pms_cache", "pms_pending_cache_count"
						+ userId); // 读取指定key值
			}
			if (CommonUtils.isEmpty(cachedJson)) { // 如果json格式仍为空
				return;
			}
			// The list is cleared only once a non-empty JSON string exists; a JSONException
			// partway through keeps the rows already added, e.g. a missing "Zycount" leaves just
			// the Pm row.
			dataList.clear();
			JSONObject json = new JSONObject(cachedJson);
			Map item;

			// Seven server counts follow in fixed order Pm, Zy, Pz, Pgd, F, Rc, Mr, all read from
			// the "Data" object, and this is the order the adapter shows.
			item = new HashMap();
			item.put("count", json.getJSONObject("Data").getString("Pmcount"));
			item.put(CacheKeys.ITEM_KEY, CacheKeys.getItemValue(this, CacheKeys.TYPE_PM));
			dataList.add(item);

			item = new HashMap();
			item.put("count", json.getJSONObject("Data").getString("Zycount"));
			item.put(CacheKeys.ITEM_KEY, CacheKeys.getItemValue(this, CacheKeys.TYPE_ZY));
			dataList.add(item);

			item = new HashMap();
			item.put("count", json.getJSONObject("Data").getString("Pzcount"));
			item.put(CacheKeys.ITEM_KEY, CacheKeys.getItemValue(this, CacheKeys.TYPE_PZ));
			dataList.add(item);

			item = new HashMap();
			item.put("count", json.getJSONObject("Data").getString("Pgdcount"));
			item.put(CacheKeys.ITEM_KEY, CacheKeys.getItemValue(this, CacheKeys.TYPE_PGD));
			dataList.add(item);

			item = new HashMap();
			item.put("count", json.getJSONObject("Data").getString("Fcount"));
			item.put(CacheKeys.ITEM_KEY, CacheKeys.getItemValue(this, CacheKeys.TYPE_F));
			dataList.add(item);

			item = new HashMap();
			item.put("count", json.getJSONObject("Data").getString("Rccount"));
			item.put(CacheKeys.ITEM_KEY, CacheKeys.getItemValue(this, CacheKeys.TYPE_RC));
			dataList.add(item);

			item = new HashMap();
			item.put("count", json.getJSONObject("Data").getString("Mrcount"));
			item.put(CacheKeys.ITEM_KEY, CacheKeys.getItemValue(this, CacheKeys.TYPE_MR));
			dataList.add(item);

			// 创建
			item = new HashMap();
			// The create row has no server count, so it always shows "0".
			item.put("count", "0");
			item.put(CacheKeys.ITEM_KEY, CacheKeys.getItemValue(this, CacheKeys.TYPE_CREATE));
			dataList.add(item);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取待办条目次数及缓存。
	 */
	final void fetchData() {
		// Request body has the shape {"requestInfo":{"UserId":userId}}.
		JSONObject info = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			info.put("UserId", userId);
			json.put("requestInfo", info);
			ApiRequest request = new ApiRequest("PMS/PlanOrder/GetAllWorkOrdersByUser", json.toString(), this);
			// The reply replaces cachedJson even when empty, so a later loadCachedCounts falls
			// back to the stored cache.
			cachedJson = request.execute();
			// Empty replies are not written, so a failed request keeps the previous cached copy.
			if (!CommonUtils.isEmpty(cachedJson)) {
				CacheUtil.putString(this, "pms_cache", "pms_pending_cache_count" + userId,
						cachedJson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!firstResume) { // 不是第一次加载，刷新数据
			onRefresh();
			if (requestLoader != null) {
				requestLoader.show();
			}
		} else { // 第一次加载，不刷新
			firstResume = false;
		}
		// Runs on every resume, the first included, so the cached rows built in onCreate get
		// drawn.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		RefreshThread refreshThread = new RefreshThread(this);
		refreshThread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the one passed to startActivityForResult in onItemClick.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			try {
				if (data != null && data.hasExtra("counts")) {
					// Bounds check on the index; before any click selectedIndex is -1, so the
					// result is skipped.
					if (dataList.size() > 0 && selectedIndex >= 0 && dataList.size() > selectedIndex) {
						Map item = (Map) dataList.get(selectedIndex);
						item.put("count", data.getStringExtra("counts"));
						dataList.set(selectedIndex, item);
						adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// With n item titles, position n opens the create screen and every other position opens
		// the sorted list.
		if (position == itemTitles.length) { // 添加 咨询故障
			Intent intent = new Intent();
			intent.setClass(PmsPendingActivity.this, PmsCreatQuestionAndHistoryActivity.class);
			startActivity(intent);
		} else { // 其他条目
			Intent intent = new Intent();
			intent.setClass(PmsPendingActivity.this, PmsPendingSortListActivity.class);
			// onActivityResult patches dataList at position minus one, while the "index" extra
			// carries the raw position; clicking position 3 sets selectedIndex to 2.
			selectedIndex = position - 1;
			intent.putExtra("index", position);
			intent.putExtra("type_title", parent.getAdapter().getItem(position).toString());
			startActivityForResult(intent, 0);
		}
	}
}
