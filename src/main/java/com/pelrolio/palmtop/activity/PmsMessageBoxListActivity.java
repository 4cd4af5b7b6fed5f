/*
 * Shows the signed-in user's messages in a ListView and opens one when it is tapped. onCreate only
 * finds the views and sets the listeners. Each onResume calls loadUserData, which reads UserId
 * from the user_info preferences; when an ID exists it shows a progress dialog, builds a fresh
 * items list and adapter, and starts a MessageBoxFetchTask thread. parseMessages turns
 * responseJson into one map per message. onItemClick copies a map into the params Bundle that
 * PmsMessageDetailActivity reads.
 */
package com.pelrolio.palmtop.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
 * 消息列表
 */
@SuppressLint("SimpleDateFormat")
public class PmsMessageBoxListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	// 列表
	private ListView listView;

	// 返回按钮
	private ImageView backImage;

	// adapter
	private MessageListAdapter adapter;

	// item列表
	private List items;

	// 消息列表返回文件
	String responseJson = null;

	// 用户ID
	String userId = null;

	// Progress进度条
	ProgressDialog progressDialog = null;

	// 日期格式
	private SimpleDateFormat dateFormat;

	// 处理消息
	Handler handler = new MessageBoxHandler(this);

	/**
	 * 初始化View
	 */
	private void initViews() {

		// Title
		TextView title = (TextView) this.findViewById(R.id.util_title_tv);
		title.setText("我的消息");

		// 拿取控件
		listView = (ListView) findViewById(R.id.util_listview_lv);

		// 返回按钮
		backImage = (ImageView) this.findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);

	}

	/**
	 * 初始数据
	 */
	private void loadUserData() {

		userId = getSharedPreferences("user_info", Context.MODE_PRIVATE)
				.getString("UserId", null);
		// The progress dialog is created on every resume but shown only when a UserId exists, and
		// the user cannot cancel it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getString(R.string.work_loading));
		progressDialog.setCancelable(false);

		// With no stored UserId nothing is loaded, and any list from an earlier resume stays as it
		// was.
		if (userId != null) {

			progressDialog.show();

			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			// Because the list and adapter are rebuilt on each resume, returning from a detail
			// screen reloads all messages instead of appending duplicates.
			items = new ArrayList();

			// 消息盒子
			adapter = new MessageListAdapter(this, items);

			listView.setAdapter(adapter);

			// 获取消息列表
			fetchMessages();
		}
	}

	/**
	 * 开始加载消息
	 */
	private void fetchMessages() {

		Thread thread = new Thread(new MessageBoxFetchTask(this));
		thread.start();

	}

	/**
	 * 消息处理，将消息列表解释到列表中
	 */
	final void parseMessages() throws ParseException, JSONException {

		// A null responseJson or a Result of false leaves the list unchanged and shows no toast.
		if (responseJson != null) {

			JSONObject jsonObj = new JSONObject(responseJson);

			if (jsonObj.getBoolean("Result")) {
				JSONArray tmpJsonArr = jsonObj.getJSONArray("Data");

				for (int i = 0; i < tmpJsonArr.length(); i++) {
					Map tmpMap = new HashMap();
					tmpMap.put("content",
							tmpJsonArr.getJSONObject(i).getString("Content"));
					tmpMap.put("title",
							tmpJsonArr.getJSONObject(i).getString("Title"));
					// 按日期格式重新格式化发送时间
					String tmpDate = tmpJsonArr.getJSONObject(i).getString(
							"SendTime");
					// SendTime is parsed and reformatted with yyyy-MM-dd HH:mm, so seconds and any
					// other trailing text are dropped. A value whose beginning does not match the
					// pattern throws ParseException; rows already added stay in items, but the
					// adapter is not notified.
					tmpMap.put("time",
							dateFormat.format(dateFormat.parse(tmpDate)));
					tmpMap.put("read",
							tmpJsonArr.getJSONObject(i).getString("Read"));
					tmpMap.put("msgId",
							tmpJsonArr.getJSONObject(i).getString("Id"));
					// The map keys content, title, time, read and msgId are the ones onItemClick
					// reads back, and read is stored as text.
					items.add(tmpMap);
				}
				// 刷新列表
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {

		// 返回按钮
		backImage.setOnClickListener(new MessageBoxBackListener(this));
		listView.setOnItemClickListener(this);

	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.setContentView(R.layout.activity_util_listview);
		initViews();
		bindListeners();
	}

	/**
	 * 列表点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The item comes from the adapter, and its time is the reformatted string rather than the
		// raw SendTime.
		Map map = (Map) adapter.getItem(position);
		Intent intent = new Intent(this, PmsMessageDetailActivity.class);

		Bundle params = new Bundle();
		params.putString("msgId", (String) map.get("msgId"));
		params.putString("title", (String) map.get("title"));
		params.putString("content", (String) map.get("content"));
		params.putString("time", (String) map.get("time"));

		intent.putExtra("params", params);
		startActivity(intent);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadUserData();
	}

}
