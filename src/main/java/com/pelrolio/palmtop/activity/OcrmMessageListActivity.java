/*
 * Lists the current user's OCRM messages and opens the detail screen for a tapped one. Loading is
 * driven from onResume: each resume rebuilds the items list and adapter, shows a loading dialog
 * and starts MessageListLoadRunnable on a new thread, but only when a user id is stored.
 * parseMessages turns responseJson into maps with content, title, time, read and msgId keys.
 * onItemClick copies four of those into the "params" bundle that OcrmMessageDetailActivity reads.
 */
package com.pelrolio.palmtop.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.MessageListAdapter;
import com.pelrolio.palmtop.util.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OCRM消息列表
 */
public class OcrmMessageListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private ImageView backButton;
	private ListView listView;
	private MessageListAdapter adapter;
	/**
	 * Each entry is a Map keyed content, title, time, read and msgId; initData replaces it with a
	 * new list on each call.
	 */
	private List items;
	private SimpleDateFormat dateFormat;
	String userId = null;
	String responseJson = null;

	ProgressDialog loadingDialog = null;

	/**
	 * 初始化
	 */
	private void initViews() {
		TextView titleTv = (TextView) findViewById(R.id.util_title_tv);
		titleTv.setText("消息盒子");
		listView = (ListView) findViewById(R.id.util_listview_lv);
		backButton = (ImageView) findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 页面信息
	 */
	private void initData() {
		// 获取用户信息
		SharedPreferences userInfo = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		userId = userInfo.getString("UserId", null);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getString(R.string.work_loading));
		loadingDialog.setCancelable(false);
		// With no stored user id nothing is loaded, the dialog is not shown, and items and adapter
		// keep their earlier values.
		if (null != userId) {
			loadingDialog.show();
			// 时间格式
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			items = new ArrayList();
			adapter = new MessageListAdapter(this, items);
			listView.setAdapter(adapter);
			loadMessages();
		}
	}

	/* 加载数据 */
	private void loadMessages() {
		Thread thread = new Thread(new MessageListLoadRunnable(this));
		thread.start();
	}

	/**
	 * A null body or a false Result leaves the list unchanged. Data must be a JSON array; a
	 * SendTime that fails to parse throws ParseException, leaving the rows added before it in
	 * items with no change notification.
	 */
	final void parseMessages() throws ParseException, JSONException {
		if (null != responseJson) {
			JSONObject result = new JSONObject(responseJson);
			if (result.getBoolean("Result")) {
				JSONArray array = result.getJSONArray("Data");
				for (int i = 0; i < array.length(); i++) {
					Map item = new HashMap();
					item.put("content",
							array.getJSONObject(i).getString("Content"));
					item.put("title", array.getJSONObject(i).getString("Title"));
					String time = array.getJSONObject(i).getString("SendTime");
					// Parsing and formatting with the same yyyy-MM-dd HH:mm pattern drops anything
					// after the minutes, such as seconds.
					item.put("time", dateFormat.format(dateFormat.parse(time)));
					item.put("read", array.getJSONObject(i).getString("Read"));
					item.put("msgId", array.getJSONObject(i).getString("Id"));
					items.add(item);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(new MessageListBackClickListener(this));
		listView.setOnItemClickListener(this);
	}

	// UI定义
	Handler uiHandler = new MessageListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_listview);
		initViews();
		// initData is not called here; onResume, which always follows onCreate, performs the load.
		bindListeners();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The map holds only strings taken from getString, so the casts below hold.
		Map item = (Map) adapter.getItem(position);
		Intent intent = new Intent(this, OcrmMessageDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("msgId", (String) item.get("msgId"));
		bundle.putString("title", (String) item.get("title"));
		bundle.putString("content", (String) item.get("content"));
		bundle.putString("time", (String) item.get("time"));
		intent.putExtra("params", bundle);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the detail screen reloads the whole list from
		// the start.
		initData();
	}
}
