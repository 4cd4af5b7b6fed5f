/*
 * Displays one check item in read-only form. The item is a serializable object passed under the
 * "obj" extra, and the activity finishes at once if that extra is missing. The parent name,
 * content and any logged work note are shown. The work note field is disabled with its hint
 * cleared, and its save button is hidden, so nothing can be edited.
 */
package com.pelrolio.palmtoplib.ui.activity.specialitycheck;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

public class SpecialityCheckHistoryDetailInsideActivity extends BaseSwipeBackActivity{

    /**
     * Passes no extras, so the "obj" extra that initData needs must come from some other launch
     * path.
     */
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

        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.check_detail));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        SpecialityCheckDetailListItemContents specialityCheckDetailListItemContents = (SpecialityCheckDetailListItemContents) getIntent().getSerializableExtra("obj");
        // The return after finish() is needed, because finish() does not stop the rest of this
        // method from running.
        if (specialityCheckDetailListItemContents == null) {
            finish();
            return;
        }

        TextView textView = (TextView) findViewById(R.id.inside_project_textview);
        TextView contentTextview = (TextView) findViewById(R.id.inside_content_textview);
        EditText worknoteEdittext = (EditText) findViewById(R.id.inside_worknote_edittext);
        // The hint is cleared so that an item with no note shows an empty, disabled field.
        worknoteEdittext.setHint("");
        worknoteEdittext.setEnabled(false);

        ((Button) findViewById(R.id.inside_worknote_save)).setVisibility(View.GONE);

        textView.setText(specialityCheckDetailListItemContents.getParentName());
        contentTextview.setText(specialityCheckDetailListItemContents.getContent());
        // The note is only written when it is non-empty, which leaves the field blank for null or
        // empty log content.
        if (!TextUtils.isEmpty(specialityCheckDetailListItemContents.getLogContent())) {
            worknoteEdittext.setText(specialityCheckDetailListItemContents.getLogContent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
