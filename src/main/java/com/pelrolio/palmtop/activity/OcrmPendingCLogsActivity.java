/*
 * Lists a record's process log entries from the JSON array text in the "data" intent extra.
 * onCreate runs initData before initViews, so logs and inflater are ready when the LogsAdapter is
 * created and attached.
 */
package com.pelrolio.palmtop.activity;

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

public class OcrmPendingCLogsActivity extends BaseActivity {
    ImageView backView;
    private ListView listView;
    LayoutInflater inflater;
    /**
     * Stays null when the "data" text cannot be parsed, because the catch only logs.
     */
    JSONArray logs = null;

    /**
     * Called last, because backView is only found in initViews.
     */
    private void bindListeners() {
        backView.setOnClickListener(new CLogsBackListener(this));
    }

    private void initData() {
        try {
            // The inflater is set before parsing, so it is ready even when the JSON is invalid.
            inflater = LayoutInflater.from(this);
            logs = new JSONArray(getIntent().getStringExtra("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        TextView tv_title = (TextView) findViewById(R.id.util_title_tv);
        tv_title.setText(R.string.process_obj_list);
        backView = (ImageView) findViewById(R.id.util_title_back_iv);
        backView.setVisibility(View.VISIBLE);
        listView = (ListView) findViewById(R.id.list_view);
        LogsAdapter adapter = new LogsAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrm_pending_c_logs);
        initData();
        initViews();
        bindListeners();
    }
}
