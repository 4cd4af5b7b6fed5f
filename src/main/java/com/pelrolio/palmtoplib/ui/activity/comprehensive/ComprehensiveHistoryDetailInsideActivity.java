/*
 * Read-only counterpart of the comprehensive check detail screen. It reuses the same layout and
 * shows the item's name, content and saved check log, but blocks editing and hides the save
 * button. startActivity packs the item into a Bundle under "obj", the same key initData reads
 * back, and a missing item closes the screen at once.
 */
package com.pelrolio.palmtoplib.ui.activity.comprehensive;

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

public class ComprehensiveHistoryDetailInsideActivity extends BaseSwipeBackActivity {

    /**
     * CheckContentData goes in through putSerializable and is read back with getSerializableExtra
     * in initData, so it must stay Serializable.
     */
    public static void startActivity(Context context, CheckContentData obj) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", obj);
        ActivityUtils.startActivity(context, ComprehensiveHistoryDetailInsideActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_detail_inside);
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
    }


    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText(getString(R.string.check_detail));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This class does not override onBackPressed, so the left area gets the base
                // activity's back handling, with no confirmation dialog.
                onBackPressed();
            }
        });
    }

    private void initData() {
        // get data
        CheckContentData contents = (CheckContentData) getIntent().getSerializableExtra("obj");
        if (contents == null) {
            finish();
            return;
        }

        // get view
        TextView projectTextView = (TextView) findViewById(R.id.inside_project_textview);
        TextView contentTextView = (TextView) findViewById(R.id.inside_content_textview);
        EditText workNoteEditText = (EditText) findViewById(R.id.inside_worknote_edittext);

        // Making the field non-focusable stops the note from being edited while its text stays
        // readable.
        workNoteEditText.setFocusable(false);

        Button saveButton = (Button) findViewById(R.id.inside_worknote_save);
        // GONE rather than INVISIBLE also removes the button's space from the layout.
        saveButton.setVisibility(View.GONE);

        //set data to view
        projectTextView.setText(contents.getName());
        contentTextView.setText(contents.getContent());
        if (!TextUtils.isEmpty(contents.getCheckLog())) {
            workNoteEditText.setText(contents.getCheckLog());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
