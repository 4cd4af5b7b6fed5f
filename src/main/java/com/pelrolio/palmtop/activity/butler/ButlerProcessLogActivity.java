package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;

import com.pelrolio.palmtop.activity.OcrmPendingCLogsActivity;

/** The process log of a butler order: the JSON array in "processLog", listed as the OCRM log screen lists "data". */
public class ButlerProcessLogActivity extends OcrmPendingCLogsActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("data", getIntent().getStringExtra("processLog"));
		super.onCreate(savedInstanceState);
	}
}
