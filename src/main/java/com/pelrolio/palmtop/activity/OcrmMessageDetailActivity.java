/*
 * Shows one OCRM message from fields passed in the launching intent, and starts
 * MessageDetailLoadRunnable on a new thread when the message has an id. The title, content and
 * time come straight from the "params" bundle built by OcrmMessageListActivity. The non-cancelable
 * loading dialog is shown before that load starts. checkResult parses the returned responseJson.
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
 * OCRM消息详情
 */
public class OcrmMessageDetailActivity extends BaseActivity {
	private ImageView backButton;
	ProgressDialog loadingDialog = null;
	private TextView titleView;
	private TextView contentView;
	private TextView timeView;

	/**
	 * Message id from the intent; a null id skips the background load.
	 */
	String msgId = null;
	String responseJson;
	/**
	 * 初始化
	 */
	private void initViews() {
		TextView titleTv = (TextView) findViewById(R.id.util_title_tv);
		titleTv.setText("消息详情");
		backButton = (ImageView) findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.pms_msg_lv_detail_item_tva);
		contentView = (TextView) findViewById(R.id.pms_msg_lv_detail_item_tvb);
		timeView = (TextView) findViewById(R.id.pms_msg_lv_detail_item_tvc);
	}

	/**
	 * 页面信息
	 */
	private void initData() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getString(R.string.work_loading));
		loadingDialog.setCancelable(false);
		// 获取消息详细
		Intent intent = getIntent();
		if (intent.hasExtra("params")) {
			// Shown whenever params exist, before msgId is checked.
			loadingDialog.show();
			Bundle bundle = intent.getBundleExtra("params");
			msgId = bundle.getString("msgId");
			titleView.setText(bundle.getString("title"));
			contentView.setText(bundle.getString("content"));
			timeView.setText(bundle.getString("time"));
			if (null != msgId) {
				loadDetail();
			}
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(new MessageDetailBackClickListener(this));
	}

	/* 加载数据 */
	private void loadDetail() {
		Thread thread = new Thread(new MessageDetailLoadRunnable(this));
		thread.start();
	}

	/**
	 * A null body is ignored. Otherwise it reads the boolean Result without storing it, so the
	 * call only has an effect by throwing JSONException when the body is not a JSON object or
	 * Result is missing or not boolean.
	 */
	final void checkResult() throws JSONException{
		if (null != responseJson) {
			JSONObject result = new JSONObject(responseJson);
			result.getBoolean("Result");
		}
	}

	// UI定义
	Handler uiHandler = new MessageDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_message_detail);
		initViews();
		initData();
		bindListeners();
	}
}
