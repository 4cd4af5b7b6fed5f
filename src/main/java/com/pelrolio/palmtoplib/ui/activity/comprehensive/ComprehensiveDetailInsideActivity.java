/*
 * Shows one check item passed in the launching Intent under the key "obj" and lets the user record
 * a work note for it. onCreate builds the title bar, then initData reads the item, fills the name
 * and content views and prefills any saved note. Saving needs a non-blank trimmed note. It then
 * publishes the note on RxBus under SAVETAG as a QualityDetailInsideActivity.InsideData carrying
 * the item's content id, and closes the screen. Leaving by the back key or the title bar's left
 * area goes through a confirmation dialog instead of closing at once.
 */
package com.pelrolio.palmtoplib.ui.activity.comprehensive;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.qualityinspection.QualityDetailInsideActivity;

public class ComprehensiveDetailInsideActivity extends BaseSwipeBackActivity {

    /**
     * Tag under which the saved note is posted on RxBus; a receiver must listen on this exact
     * string to get the InsideData.
     */
    public static final String SAVETAG = "COMPRENHENSIVEDETAILINSIDE";

    /**
     * Kept as a field because the save button's listener reads its text after initData has
     * returned.
     */
    private EditText workNoteEditText;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ComprehensiveDetailInsideActivity.class);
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
                onBackPressed();
            }
        });
    }

    private void initData() {
        // get data
        final CheckContentData contents = (CheckContentData) getIntent().getSerializableExtra("obj");
        // Without an item there is nothing to show or save, so the screen closes before any view
        // is looked up.
        if (contents == null) {
            finish();
            return;
        }

        // get view
        TextView projectTextView = (TextView) findViewById(R.id.inside_project_textview);
        TextView contentTextView = (TextView) findViewById(R.id.inside_content_textview);
        workNoteEditText = (EditText) findViewById(R.id.inside_worknote_edittext);
        Button saveButton = (Button) findViewById(R.id.inside_worknote_save);

        //set data to view
        projectTextView.setText(contents.getName());
        contentTextView.setText(contents.getContent());
        // A null or empty saved log is skipped, so the field keeps its layout default.
        if (!TextUtils.isEmpty(contents.getCheckLog())){
            workNoteEditText.setText(contents.getCheckLog());
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means a note of only spaces counts as empty and is rejected with
                // a toast.
                String s = workNoteEditText.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    YSToast.showToast(mActivity,"请输入工作日志!");
                    return;
                } else {
                    contents.setCheckLog(s);
                    // Only the content id and the note go into the event posted below.
                    QualityDetailInsideActivity.InsideData data = new QualityDetailInsideActivity.InsideData();
                    data.id = contents.getContentID();
                    data.note = s;
                    RxBus.getInstance().post(data,SAVETAG);
                    finish();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Overriding back means both the hardware key and the title bar's left area, which calls
        // this method, ask before discarding the note. The positive button finishes; the negative
        // one only dismisses the dialog.
        AlertDialog mAlertDialog = new AlertDialog.Builder(mActivity).setTitle("温馨提示:").setMessage("确定退出编辑界面,并不保存数据?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        mAlertDialog.show();
        // Button colours are set after show(), since getButton returns null until the dialog has
        // been shown.
        mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(0xff999999);
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xff47a8ef);
    }

}
