/*
 * Shows one check item and its saved work log read-only, reusing the editable detail layout with
 * input disabled and the save button hidden. startActivity packs the CheckContentData into the
 * "obj" extra, which initData reads back.
 */
package com.pelrolio.palmtop.ui.activity.comprehensive;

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

@Route(path = "/comprehensive/ComprehensiveHistoryDetailInsideActivity")
public class ComprehensiveHistoryDetailInsideActivity extends BaseSwipeBackActivity {
    /*此功能的详细页面*/

    public static void startActivity(Context from, CheckContentData obj){
        // Stores the item under "obj", the key initData reads. Passing null leads initData to
        // close the screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", obj);
        ActivityUtils.startActivity(from,ComprehensiveHistoryDetailInsideActivity.class, bundle);
    }

    private EditText workNoteEditText;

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
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.check_detail));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the inherited back handling; unlike the editable page, this class adds no
                // confirm dialog, since nothing here can be edited.
                onBackPressed();
            }
        });
    }

    private void initData() {
        // The "obj" extra must hold a CheckContentData. Without it the screen closes at once.
        final CheckContentData contents = (CheckContentData) getIntent().getSerializableExtra("obj");
        if (contents == null) {
            finish();
            return;
        }
        TextView project_textView = (TextView) findViewById(R.id.inside_project_textview);
        TextView content_textView = (TextView) findViewById(R.id.inside_content_textview);
        workNoteEditText = (EditText) findViewById(R.id.inside_worknote_edittext);
        // Not focusable, so the log is shown but cannot be edited.
        workNoteEditText.setFocusable(false);
        Button workNoteButton = (Button) findViewById(R.id.inside_worknote_save);
        // GONE also frees the button's space in the shared layout.
        workNoteButton.setVisibility(View.GONE);
        project_textView.setText(contents.getName());
        content_textView.setText(contents.getContent());
        // With no log, the field stays as the layout sets it.
        if (!TextUtils.isEmpty(contents.getCheckLog())) {
            workNoteEditText.setText(contents.getCheckLog());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
