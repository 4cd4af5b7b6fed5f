/*
 * Shows a finished check content read-only, reusing the editable detail layout. It fills the same
 * project, content and log fields from the "obj" extra, then turns the editor into a display: the
 * hint is cleared, focus is disabled and the save button is removed. Nothing is posted anywhere,
 * and back closes the screen without a confirmation.
 */
package com.pelrolio.palmtoplib.ui.activity.qualityinspection;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

public class QualityHistoryDetailInsideActivity extends BaseSwipeBackActivity {

    /**
     * Passes only the target class; initData closes the screen unless the intent carries a
     * CheckContentData under "obj".
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, QualityHistoryDetailInsideActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_detail_inside);
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
    }


    private void initTitleBar() {
        TitleBarHolder titleBar = new TitleBarHolder(mActivity);
        titleBar.mTitle.setText(getString(R.string.check_detail));
        titleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes directly with no confirmation dialog, since nothing on this screen can be
                // edited.
                finish();
            }
        });
    }

    private void initData() {

        // Same "obj" contract as the editable screen; a missing extra finishes the screen before
        // any view is touched.
        final CheckContentData contents = (CheckContentData) getIntent().getSerializableExtra("obj");
        if (contents == null) {
            finish();
            return;
        }
        TextView projectTextView = (TextView) findViewById(R.id.inside_project_textview);
        TextView cotentTextView = (TextView) findViewById(R.id.inside_content_textview);
        EditText workNoteEditText = (EditText) findViewById(R.id.inside_worknote_edittext);
        // Clearing the hint makes an empty log show as blank rather than as an input prompt.
        workNoteEditText.setHint("");
        // Not focusable, so the field cannot be edited and does not raise the keyboard.
        workNoteEditText.setFocusable(false);
        Button btnSave = (Button) findViewById(R.id.inside_worknote_save);
        // GONE removes the save button and its space, leaving no way to change or post the log.
        btnSave.setVisibility(View.GONE);

        projectTextView.setText(contents.getName());
        cotentTextView.setText(contents.getContent());
        // Fills the log only when non-empty, leaving the field blank otherwise.
        if (!TextUtils.isEmpty(contents.getCheckLog()))
            workNoteEditText.setText(contents.getCheckLog());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
