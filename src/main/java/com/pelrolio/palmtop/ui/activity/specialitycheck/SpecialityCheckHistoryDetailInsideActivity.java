/*
 * Shows a single check item read-only, taken from the serializable extra "obj" that the caller
 * must supply. initData fills the project and content text views and displays the item's log text
 * in an edit box. That edit box is disabled and its save button is hidden, so nothing can be
 * changed or saved from this screen.
 */
package com.pelrolio.palmtop.ui.activity.specialitycheck;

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
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;

@Route(path = "/specialityCheck/SpecialityCheckHistoryDetailInsideActivity")
public class SpecialityCheckHistoryDetailInsideActivity extends BaseSwipeBackActivity {
    private EditText workNoteEditText;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SpecialityCheckHistoryDetailInsideActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speciality_detail_inside);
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
        // The cast assumes the extra was stored as this type. Its getters are called below without
        // a null check, so the extra has to be present.
        SpecialityCheckDetailListItemContents obj = (SpecialityCheckDetailListItemContents)
                getIntent().getSerializableExtra("obj");

        TextView project = (TextView) findViewById(R.id.inside_project_textview);
        TextView content = (TextView) findViewById(R.id.inside_content_textview);
        workNoteEditText = (EditText)findViewById(R.id.inside_worknote_edittext);
        // The hint is cleared and the field is disabled so the note is only displayed. GONE also
        // removes the save button from the layout space.
        workNoteEditText.setHint("");
        workNoteEditText.setEnabled(false);
        Button save = (Button) findViewById(R.id.inside_worknote_save);
        save.setVisibility(View.GONE);

        project.setText(obj.getParentName());
        content.setText(obj.getContent());
        // The log text is set only when it is non-empty. Otherwise the edit box keeps whatever
        // text the layout gives it.
        if(!TextUtils.isEmpty(obj.getLogContent())){
            workNoteEditText.setText(obj.getLogContent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
