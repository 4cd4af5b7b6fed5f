/* One-field editor (group name or notice): shows "edit_default_data" and hands the saved text back as "result_data". */
package com.yuntongxun.plugin.im.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.im.R;

/**
 * Reads the extras is_owner, edit_default_data and edit_title. Back closes with no result, and
 * save returns the trimmed text as result_data with RESULT_OK.
 */
public class EditConfigureActivity extends BaseECSuperActivity implements View.OnClickListener {

    private EditText mContent;

    @Override
    public int getLayoutId() {
        return R.layout.edit_configure_activity;
    }

    @Override
    public BasePresenter getPresenter() {
        // Needs no presenter; the screen works only through its views and the intent.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // only the group owner may change the text; others just read it
        boolean owner = getIntent().getBooleanExtra("is_owner", false);
        mContent = (EditText) findViewById(R.id.edit_content);
        String data = getIntent().getStringExtra("edit_default_data");
        mContent.setText(data);
        // Puts the cursor after the prefilled text.
        mContent.setSelection(mContent.getText().length());
        // Non-owners get a read-only field.
        mContent.setEnabled(owner);
        // The save label is passed only for owners, and non-owners get null in its place.
        getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1,
                owner ? getString(R.string.str_save) : null, getIntent().getStringExtra("edit_title"), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            hideSoftKeyboard();
            // Finishes without setResult, so the caller receives RESULT_CANCELED and no data.
            finish();
        } else if (v.getId() == R.id.text_right) {
            hideSoftKeyboard();
            Intent intent = new Intent();
            // Trimmed, so "  新公告 " comes back as "新公告"; blank input comes back as an empty string.
            intent.putExtra("result_data", mContent.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
