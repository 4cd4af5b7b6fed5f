/*
 * Shows one check content item from the "obj" extra in read-only form for history records. It
 * reuses the editable screen's layout but clears the note hint, makes the note field unfocusable
 * and hides the save button. The title bar's back button finishes directly, with no confirmation.
 */
package com.pelrolio.palmtop.ui.activity.qualityinspection;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;

/**
 * This path is what the history detail list builds, passing the tapped row as "obj".
 */
@Route(path = "/qualityInspection/QualityHistoryDetailInsideActivity")
public class QualityHistoryDetailInsideActivity extends BaseSwipeBackActivity {

    private EditText workNoteEditText;

    /**
     * Starts the screen with no extras. initData then finds no "obj" and finishes at once.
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
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.check_detail));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {

        // The "obj" extra is required. Without it the screen closes at once.
        final CheckContentData contents = (CheckContentData) getIntent().getSerializableExtra("obj");
        if (contents == null) {
            finish();
            return;
        }

        TextView project = (TextView) findViewById(R.id.inside_project_textview);
        TextView content = (TextView) findViewById(R.id.inside_content_textview);
        workNoteEditText = (EditText) findViewById(R.id.inside_worknote_edittext);
        final Button btn = (Button) findViewById(R.id.inside_worknote_save);

        // Clearing the hint means an empty log shows a blank field instead of an input prompt.
        // Removing focusability means the keyboard never opens.
        workNoteEditText.setHint("");
        workNoteEditText.setFocusable(false);
        // Hiding the save button removes the only path that would post a note.
        btn.setVisibility(View.GONE);

        project.setText(contents.getName());
        content.setText(contents.getContent());

        // The note field stays empty when the log is null or empty.
        if(!TextUtils.isEmpty(contents.getCheckLog())){
            workNoteEditText.setText(contents.getCheckLog());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
