package com.pelrolio.palmtop.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** A custom (fail) order opened from the pending order list: shows the list's title and the order's code. */
public class PmsCustomOrderActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_custom_order);
		((TextView) findViewById(R.id.pms_custom_order_title_tv)).setText(getIntent().getStringExtra("title"));
		try {
			JSONObject detail = new JSONObject(getIntent().getStringExtra("detail"));
			((TextView) findViewById(R.id.pms_custom_order_code_tv)).setText(detail.optString("Code"));
		} catch (JSONException | NullPointerException e) {
			finish();
		}
	}
}
