/*
 * Collects a name and a phone number and returns them to the caller as one string. The header's
 * save text calls confirm, which checks both fields and, only when both are filled, finishes with
 * result code 10. The back button finishes without setting any result.
 */
package com.pelrolio.palmtop.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.utils.T;

public class MobileAddActivity extends BaseActivity {
    EditText etName, etMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_add);
        initViews();
    }

    private void initViews() {
        TextView tvTitle = findViewById(R.id.head_tvTitle);
        tvTitle.setText("添加紧急电话");

        findViewById(R.id.goBack).setOnClickListener(this);

        TextView tvSave = findViewById(R.id.head_tvBeizhu);
        tvSave.setText("保存");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(this);

        etName = findViewById(R.id.mobile_add_etName);
        etMobile = findViewById(R.id.mobile_add_etMobile);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.head_tvBeizhu:
                confirm();
                break;
        }
    }

    /**
     * Either empty field shows a short message and keeps the screen open. A field of only spaces
     * is not empty and passes. Otherwise the two values are joined with the #*#* separator that
     * MobileListActivity parses, so name "Home" and number "555" come back as "Home#*#*555" under
     * the extra "content".
     */
    private void confirm() {
        String name = etName.getText().toString();
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(name)) {
            T.showShort(this, "名称不能为空!");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            T.showShort(this, "电话不能为空!");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("content", name + "#*#*" + mobile);
        setResult(10, intent);
        finish();
    }
}
