/*
 * Lists process objects passed in the "data" extra as a JSON array, with a title and a back
 * button, using the activity_ocrm_pending_c_logs layout. parseData runs before initViews, so
 * dataArray and inflater are already set when ProcessObjAdapter is built with this activity.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class OcrmPendingProcessObjListActivity extends BaseActivity {

	ImageView backView;
	JSONArray dataArray = null;
	LayoutInflater inflater;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_c_logs);
		parseData();
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		backView.setOnClickListener(new BackClickListenerList(this));
	}

	private void parseData() {
		try {
			inflater = LayoutInflater.from(this);
			Intent intent = getIntent();
			// Malformed JSON is caught below and leaves dataArray null.
			dataArray = new JSONArray(intent.getStringExtra("data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
				.setText(R.string.process_obj_list);
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.list_view);
		ProcessObjAdapter adapter = new ProcessObjAdapter(this);
		listView.setAdapter(adapter);
	}

}
