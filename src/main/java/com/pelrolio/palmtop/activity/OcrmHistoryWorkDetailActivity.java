/*
 * Read-only detail screen for one history work order: onCreate binds five text views, fills them
 * from the "detail" bundle in the launching intent, then wires the back button through
 * DetailBackClickListener.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;

/**
 * 历史工单详情
 */
public class OcrmHistoryWorkDetailActivity extends BaseActivity {
	private ImageView backButton;
	private TextView codeView;

	private TextView titleView;
	private TextView typeNameView;

	private TextView planTimeView;
	private TextView nextView;

	private void initViews() {
		TextView titleTv = (TextView) findViewById(R.id.util_title_tv);
		titleTv.setText("历史工单详情");

		backButton = (ImageView) findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);

		codeView = (TextView) findViewById(R.id.ocrm_history_work_detail_tva);
		planTimeView = (TextView) findViewById(R.id.ocrm_history_work_detail_tvc);
		nextView = (TextView) findViewById(R.id.ocrm_history_work_detail_tvd);
		typeNameView = (TextView) findViewById(R.id.ocrm_history_work_detail_tvb);
		titleView = (TextView) findViewById(R.id.ocrm_history_work_detail_tve);
	}

	private void initData() {
		Intent intent = getIntent();
		// The intent must carry a "detail" bundle; code and title fall back to an empty string
		// when absent, while planTime, typeName and next go to the views as they are.
		Bundle bundle = intent.getBundleExtra("detail");
		codeView.setText(bundle.getString("code") != null ? bundle
				.getString("code") : "");
		titleView.setText(bundle.getString("title") != null ? bundle
				.getString("title") : "");
		planTimeView.setText(bundle.getString("planTime"));
		typeNameView.setText(bundle.getString("typeName"));
		nextView.setText(bundle.getString("next"));
	}

	private void bindListeners() {
		backButton.setOnClickListener(new DetailBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_history_work_detail);
		// initViews must come before initData, which writes into the views it looks up.
		initViews();
		initData();
		bindListeners();
	}
}
