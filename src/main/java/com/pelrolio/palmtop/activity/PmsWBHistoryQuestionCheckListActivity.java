/*
 * Lists the pre-check questions passed in the "data" extra, a JSON array, one three-line row per
 * entry, under the title from the "title" extra. Each entry's object type name, fault type name
 * and description are copied into a map under the keys title, sort and des. A SimpleAdapter binds
 * those keys to the row's three text views.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The finished-product problems of a repair record ("data": its PMSPreChecks array, "title"). */
public class PmsWBHistoryQuestionCheckListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the shared refresh-list layout; only its title bar, back button and list are set up
		// here.
		setContentView(R.layout.activity_util_refresh_listview);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.util_title_tv)).setText(intent.hasExtra("title") ? intent.getStringExtra("title") : "");
		ImageView back = (ImageView) findViewById(R.id.util_title_back_iv);
		back.setVisibility(View.VISIBLE);
		// The back arrow is hidden in the shared layout until made visible here.
		back.setOnClickListener(new DetailBackListener(this));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try {
			// A missing "data" extra parses as an empty array and gives an empty list.
			JSONArray checks = new JSONArray(intent.hasExtra("data") ? intent.getStringExtra("data") : "[]");
			for (int i = 0; i < checks.length(); i++) {
				JSONObject check = checks.getJSONObject(i);
				Map<String, String> row = new HashMap<String, String>();
				// optString turns a missing field into an empty string, so an incomplete entry
				// still makes a row.
				row.put("title", check.optString("ObjectTypeName"));
				row.put("sort", check.optString("FaultTypeName"));
				row.put("des", check.optString("Description"));
				rows.add(row);
			}
		} catch (JSONException e) {
			// On malformed JSON the list still shows the rows built before the error.
			e.printStackTrace();
		}
		((ListView) findViewById(R.id.util_refresh_listview_lv)).setAdapter(new SimpleAdapter(this, rows,
				R.layout.lv_simple_list_item_3, new String[] { "title", "sort", "des" },
				new int[] { R.id.lv_simple_list_item_3_tva, R.id.lv_simple_list_item_3_tvb, R.id.lv_simple_list_item_3_tvc }));
	}
}
