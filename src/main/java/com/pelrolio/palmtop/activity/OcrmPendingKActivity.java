/*
 * Plain screen showing a title taken from the "name" extra and a back button wired to
 * BackClickListenerK; it loads no data.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;

public class OcrmPendingKActivity extends BaseActivity {

	private ImageView backView = null;

	private void initViews() {
		TextView fillDetail = (TextView) findViewById(R.id.util_title_tv);
		Intent intent = getIntent();
		// Without the extra, the title keeps whatever text the layout gives it.
		if (intent.hasExtra("name")) {
			fillDetail.setText(intent.getStringExtra("name"));
		}
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
	}

	/**
	 * Empty, yet still called from onCreate between initViews and bindListeners.
	 */
	private void initData() {

	}

	private void bindListeners() {
		backView.setOnClickListener(new BackClickListenerK(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_k);
		initViews();
		initData();
		bindListeners();
	}
}
