/*
 * Lets the user read one check item, write its work log and hand the log back to other code over
 * RxBus. The item arrives as a serialized CheckContentData under the "obj" extra. Saving a
 * non-blank note posts an InsideData with the item's content id and the note under SAVETAG, then
 * closes the page. Leaving by the title bar or the back key goes through a confirm dialog that
 * discards unsaved text.
 */
package com.pelrolio.palmtop.ui.activity.comprehensive;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.qualityinspection.QualityDetailInsideActivity;

@Route(path = "/comprehensive/ComprehensiveDetailInsideActivity")
public class ComprehensiveDetailInsideActivity extends BaseSwipeBackActivity {
    /**
     * Tag on which saved notes are posted; subscribers listen on this tag to receive the
     * InsideData.
     */
    public static final String SAVETAG = "COMPRENHENSIVEDETAILINSIDE";

    public static void startActivity(Context from) {
        ActivityUtils.startActivity(from, ComprehensiveDetailInsideActivity.class);
    }

    /**
     * Kept as a field so the save listener reads the text at click time.
     */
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
                // The title-bar back button shares the system back path, so both ask for
                // confirmation.
                onBackPressed();
            }
        });
    }

    private void initData() {
        // The "obj" extra must hold a CheckContentData. Without it the page closes.
        final CheckContentData contents = (CheckContentData) getIntent().getSerializableExtra("obj");
        if (contents == null) {
            finish();
            return;
        }
        TextView project_textView = (TextView) findViewById(R.id.inside_project_textview);
        TextView content_textView = (TextView) findViewById(R.id.inside_content_textview);
        workNoteEditText = (EditText) findViewById(R.id.inside_worknote_edittext);
        Button workNoteButton = (Button) findViewById(R.id.inside_worknote_save);
        project_textView.setText(contents.getName());
        content_textView.setText(contents.getContent());
        // An existing log is loaded for editing; with no log, the field stays as the layout sets
        // it.
        if (!TextUtils.isEmpty(contents.getCheckLog())) {
            workNoteEditText.setText(contents.getCheckLog());
        }
        workNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input of only whitespace counts as empty and is rejected with a toast, keeping
                // the page open.
                String result = workNoteEditText.getText().toString().trim();
                if (TextUtils.isEmpty(result)) {
                    YSToast.showToast(mActivity, "请输入工作日志!");
                } else {
                    contents.setCheckLog(result);
                    // The payload reuses the quality-inspection InsideData type and carries the
                    // content id and the trimmed note.
                    QualityDetailInsideActivity.InsideData insideData = new QualityDetailInsideActivity.InsideData();
                    insideData.id = contents.getContentID();
                    insideData.note = result;
                    RxBus.getInstance().post(insideData, SAVETAG);
                    // Closing straight after the post skips the confirm dialog in onBackPressed.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the default back behaviour. The page closes only when the positive button is
     * tapped; the negative button just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        //退出前确认，退出时不保存已输入的内容
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setTitle("温馨提示:").setMessage("确定退出编辑界面,并不保存数据?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        dialog.show();
        // Buttons are fetched after show(), because AlertDialog creates them only once the dialog
        // is shown.
        Button negativeB = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);//点击的返回按钮
        negativeB.setTextColor(0xff999999);
        Button positiveB = dialog.getButton(AlertDialog.BUTTON_POSITIVE);//点击的确定按钮
        positiveB.setTextColor(0xff47a8ef);
    }
}
