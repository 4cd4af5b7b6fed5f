/*
 * Shows a screen whose title is taken from the optional "name" intent extra, with a visible back
 * icon. The icon's tap is handled by a JBackClickListener given this activity. initViews must run
 * before initListeners, because the listener is attached to the backImage field that initViews
 * assigns.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;

public class OcrmCreatWorkTypeJActivity extends BaseActivity {

	private ImageView backImage;

	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.util_title_tv);

		Intent intent = getIntent();
		if (intent.hasExtra("name")) {
			titleView.setText(intent.getStringExtra("name"));
		}

		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
	}

	private void initData() {

	}

	private void initListeners() {
		backImage.setOnClickListener(new JBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_creat_work_type_j);
		initViews();
		initData();
		initListeners();

	}

}
