/*
 * Screen titled for vacant-house upkeep with a back button and one submit button. initData reads
 * the stored user id and, only when a "qrCode" extra is present, shows a loading indicator and
 * starts a background load. onContentResult and onSubmitResult read the raw replies left in
 * contentJson and submitJson. Each treats null as failure and a false "Result" as a server message
 * to show, and a successful submit closes the screen.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrmPendingJActivity extends BaseActivity {

	private ImageView backView = null;
	private Button submitButton = null;
	String qrCode = null;
	String userId = null;
	String contentJson = null;
	String submitJson = null;
	/**
	 * Created only when a "qrCode" extra is present, so it stays null when the screen opens
	 * without one.
	 */
	LoadingHelper loadingHelper = null;

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText("空置房维护");
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
		submitButton = (Button) findViewById(R.id.ocrm_pending_j_btn);
	}

	private void initData() {
		userId = getSharedPreferences("user_info", Context.MODE_PRIVATE)
				.getString("UserId", null);
		Intent intent = getIntent();
		if (intent.hasExtra("qrCode")) {
			qrCode = intent.getStringExtra("qrCode");
			loadingHelper = new LoadingHelper(this);
			loadingHelper.show();
			// Without a "qrCode" extra no load starts at all.
			startLoad();
		}
	}

	private void startLoad() {
		new Thread(new LoadQrDetailTask(this)).start();
	}

	final void onSubmitResult() throws JSONException {
		if (submitJson != null) {
			JSONObject json = new JSONObject(submitJson);
			if (json.getBoolean("Result")) {
				CommonUtils.showToast(this, "空置房维护提交成功");
				finish();
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "空置房维护提交失败");
		}
	}

	/**
	 * On success it only shows a toast; no field of the reply is put into any view here.
	 */
	final void onContentResult() throws JSONException {
		if (contentJson != null) {
			JSONObject json = new JSONObject(contentJson);
			if (json.getBoolean("Result")) {
				CommonUtils.showToast(this, "空置房维护内容获取成功");
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "空置房维护内容获取失败");
		}
	}

	final void fetchContent() {
		new Thread(new FetchContentTask(this)).start();
	}

	private void bindListeners() {
		backView.setOnClickListener(new BackClickListenerJ(this));
		submitButton.setOnClickListener(new SubmitClickListenerJ(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_j);
		initViews();
		initData();
		bindListeners();
	}

	/**
	 * Created during construction, before onCreate runs.
	 */
	Handler handler = new JActivityHandler(this);
}
