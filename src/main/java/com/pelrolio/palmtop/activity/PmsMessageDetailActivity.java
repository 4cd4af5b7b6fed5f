/*
 * Shows one message passed in the params Bundle and starts a MessageDetailFetchTask thread for it.
 * loadIntentData fills the title, content and time views straight from the Bundle, so the text
 * appears without waiting for the network. parseResult only parses responseJson and reads its
 * Result flag.
 */
package com.pelrolio.palmtop.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表：消息详情
 */

public class PmsMessageDetailActivity extends BaseActivity {

	// 返回按钮
	private ImageView backImage;

	private TextView titleText;

	private TextView contentText;

	private TextView timeText;

	// Progress进度条
	ProgressDialog progressDialog = null;

	// 返回JSON
	String responseJson;

	// msgId
	String msgId = null;

	// 处理消息
	Handler handler = new MessageDetailHandler2(this);

	/**
	 * 初始化View
	 */
	private void initViews() {
		// Title
		TextView title = (TextView) this.findViewById(R.id.util_title_tv);
		title.setText("消息列表详情");
		backImage = (ImageView) this.findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
		titleText = (TextView) this
				.findViewById(R.id.pms_msg_lv_detail_item_tva);
		contentText = (TextView) this
				.findViewById(R.id.pms_msg_lv_detail_item_tvb);
		timeText = (TextView) this
				.findViewById(R.id.pms_msg_lv_detail_item_tvc);

	}

	/**
	 * 初始化数据
	 */
	private void loadIntentData() {

		// The progress dialog is shown whenever the params extra exists, even when msgId is null
		// and no fetch starts.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getString(R.string.work_loading));
		progressDialog.setCancelable(false);

		Intent intent = this.getIntent();
		if (intent.hasExtra("params")) {

			progressDialog.show();

			Bundle params = intent.getBundleExtra("params");
			msgId = params.getString("msgId");
			titleText.setText(params.getString("title"));
			contentText.setText(params.getString("content"));
			timeText.setText(params.getString("time"));

			// 调用服务处理该消息
			if (msgId != null) {
				fetchDetail();
			}
		}
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {

		backImage.setOnClickListener(new MessageDetailBackListener(
				PmsMessageDetailActivity.this));

	}

	/**
	 * 在后台线程中提交消息处理请求
	 */
	private void fetchDetail() {

		Thread thread = new Thread(new MessageDetailFetchTask(this));
		thread.start();

	}

	/**
	 * getBoolean throws JSONException when Result is missing or not a boolean, and that exception
	 * passes to the caller. A null responseJson returns without doing anything.
	 */
	final void parseResult() throws JSONException {

		if (responseJson != null) {

			JSONObject jsonObj = new JSONObject(responseJson);

			// 仅校验返回结果，不做提示
			jsonObj.getBoolean("Result");
		}

	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.setContentView(R.layout.activity_pms_message_detail);
		initViews();
		// loadIntentData needs the text views from initViews, and it can start the fetch thread
		// before the back listener is attached.
		loadIntentData();
		bindListeners();

	}

}
