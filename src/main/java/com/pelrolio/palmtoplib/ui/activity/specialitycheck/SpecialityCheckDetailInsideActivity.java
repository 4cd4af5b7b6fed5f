/*
 * Shows one inspection content item taken from the launching intent's "obj" extra, with its parent
 * name, its content and any saved work note, and lets the user edit that note. Save checks the
 * trimmed note and the item's content id, then posts an InsideData with both on RxBus under
 * SAVETAG and closes the screen, so the note reaches whichever screen subscribes to that tag. Back
 * from the title bar or the system key opens a confirmation dialog whose exit button closes the
 * screen without posting.
 */
package com.pelrolio.palmtoplib.ui.activity.specialitycheck;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;

/**
 * 专业巡检详情
 */
public class SpecialityCheckDetailInsideActivity extends BaseSwipeBackActivity {
    /**
     * RxBus tag for the saved note; a subscriber must use exactly this tag to receive the
     * InsideData.
     */
    public static final String SAVETAG = "SPEICAILCHECKWORKNOTESAVE";
    private EditText workNoteEditText;

    /**
     * initData reads the item from the "obj" extra, which this helper takes no argument for;
     * without that extra the fields stay empty and save only shows the error toast.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SpecialityCheckDetailInsideActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView and initData, since both look up views in it.
        setContentView(R.layout.activity_speciality_detail_inside);
        initView();
        initData();
    }

    private void initView() {
        this.initTitleBar();
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.check_detail));
        //点击返回
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // Null when the extra is absent; the text views then keep their layout text and save
        // cannot post.
        final SpecialityCheckDetailListItemContents contents = (SpecialityCheckDetailListItemContents) intent.getSerializableExtra("obj");
        TextView project = (TextView) findViewById(R.id.inside_project_textview);
        TextView content = (TextView) findViewById(R.id.inside_content_textview);
        workNoteEditText = (EditText) findViewById(R.id.inside_worknote_edittext);
        Button save = (Button) findViewById(R.id.inside_worknote_save);
        if (contents != null) {
            project.setText(contents.getParentName());
            content.setText(contents.getContent());
            // Only a non-empty stored note replaces the edit text, so an empty or null note leaves
            // the box as laid out.
            if (!TextUtils.isEmpty(contents.getWorkNote())) {
                workNoteEditText.setText(contents.getWorkNote());
            }
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a note of only spaces counts as empty and is rejected with a toast.
                String note = workNoteEditText.getText().toString().trim();
                if (TextUtils.isEmpty(note)) {
                    YSToast.showToast(mActivity, "请输入工作日志!");
                    return;
                } else {
                    // The content id is what the receiver gets in InsideData.id, so without it
                    // nothing is posted and the screen stays open.
                    if (contents != null && contents.getContentID() != null) {
                        // Also updates the note on this item object, not only in the posted
                        // payload.
                        contents.setWorkNote(note);
                        InsideData data = new InsideData();
                        data.id = contents.getContentID();
                        data.note = note;
                        // finish() runs only after a successful post, so either failed check keeps
                        // the user on the screen with the text intact.
                        RxBus.getInstance().post(data, SAVETAG);
                        finish();
                    } else {
                        YSToast.showToast(mActivity, "日志文本存在错误!");
                    }
                }
            }
        });
    }

    /**
     * Both the title bar arrow and the system back key come here; the exit button closes without
     * posting, and cancel only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        //退出
        final AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle("温馨提示:")
                .setMessage("确定退出编辑界面,并不保存数据?")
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
        dialog.show();
        // AlertDialog creates its buttons during show(), so getButton must follow it; cancel is
        // tinted grey, exit blue.
        Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setTextColor(0xff999999);
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setTextColor(0xff47a8ef);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Payload posted under SAVETAG: id is the item's content id and note is the trimmed work note.
     */
    public static class InsideData {
        public String id;
        public String note;

        @Override
        public String toString() {
            return "InsideData{" +
                    "id='" + id + '\'' +
                    ", note='" + note + '\'' +
                    '}';
        }
    }
}
