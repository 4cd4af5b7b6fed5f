/*
 * Shows one inspection item's title and content from the launching intent, pre-fills an editable
 * value, and wires the back icon and the button to listener objects that are given this activity.
 * onCreate sets the layout, then finds the views, then copies the intent extras into them, then
 * attaches listeners; each step uses views the step before it looked up.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;

public class PmsPendingSortlvDetailBActivity extends BaseActivity {

    private ImageView backIv;
    private TextView tvA;
    private TextView tvB;
    private Button button;

    /**
     * checkId, parentId and editText are package-private, so classes in this package can read
     * them; checkId and parentId stay null when their extras are absent.
     */
    String checkId;
    String parentId;
    /**
     * Stays -1 when the intent has no "pos" extra, the same fallback getIntExtra uses.
     */
    int pos = -1;
    EditText editText;

    private void initViews() {
        ((TextView) findViewById(R.id.util_title_tv)).setText("检验详情");
        backIv = (ImageView) findViewById(R.id.util_title_back_iv);
        backIv.setVisibility(View.VISIBLE);
        tvA = (TextView) findViewById(R.id.pms_pending_sort_check_lv_detail_b_tva);
        tvB = (TextView) findViewById(R.id.pms_pending_sort_check_lv_detail_b_tvb);
        editText = (EditText) findViewById(R.id.pms_pending_sort_check_lv_detail_b_et);
        button = (Button) findViewById(R.id.pms_pending_sort_check_lv_detail_b_btn);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            tvA.setText(intent.getStringExtra("title"));
        }
        if (intent.hasExtra("content")) {
            tvB.setText(intent.getStringExtra("content"));
        }
        if (intent.hasExtra("pos")) {
            pos = intent.getIntExtra("pos", -1);
        }
        checkId = intent.getStringExtra("checkId");
        // ParentID
        parentId = intent.getStringExtra("parentID");
        String temp_value = intent.getStringExtra("temp_value");
        editText.setText(temp_value);
    }

    private void initListeners() {
        backIv.setOnClickListener(new PendingSortDetailBBackClickListener(this));
        button.setOnClickListener(new PendingSortDetailBButtonClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pms_pending_sort_check_lv_detail_b);
        initViews();
        initData();
        initListeners();
    }
}
