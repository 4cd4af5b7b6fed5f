/*
 * Shows one check content's project name and content and lets the user write a work note for it.
 * Save posts an InsideData with the content ID and the trimmed note on RxBus under SAVETAG, then
 * closes the screen. Any other way out goes through a confirmation dialog, and leaving from it
 * posts nothing. Subscribers therefore learn of a saved note only through that bus event.
 */
package com.pelrolio.palmtoplib.ui.activity.qualityinspection;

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

public class QualityDetailInsideActivity extends BaseSwipeBackActivity {

    /**
     * RxBus tag for the save event; a subscriber must use this exact string to receive the
     * InsideData posted by the save button.
     */
    public static final String SAVETAG = "QUALITYCHECKWORKNOTESAVE";

    /**
     * Passes only the target class; initData closes the screen unless the launching intent carries
     * a CheckContentData under "obj".
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, QualityDetailInsideActivity.class);
    }

    /**
     * Kept as a field because the save listener reads its text later, when the button is clicked.
     */
    private EditText workNoteEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_detail_inside);
        initView();
        // Must run after setContentView, since initData looks up views in that layout.
        initData();
    }

    private void initView() {
        initTitleBar();
    }


    private void initTitleBar() {
        TitleBarHolder titleBar = new TitleBarHolder(mActivity);
        titleBar.mTitle.setText(getString(R.string.check_detail));
        // Routes the title-bar back arrow through onBackPressed, so it shows the same
        // leave-without-saving dialog as the system back key.
        titleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {

        // The caller must put a CheckContentData under the extra "obj". Without it the screen
        // closes at once; otherwise its fields are read right away.
        final CheckContentData contents = (CheckContentData) getIntent().getSerializableExtra("obj");
        if (contents == null) {
            finish();
            return;
        }
        TextView projectTextView = (TextView) findViewById(R.id.inside_project_textview);
        TextView cotentTextView = (TextView) findViewById(R.id.inside_content_textview);
        workNoteEditText = (EditText) findViewById(R.id.inside_worknote_edittext);
        Button btnSave = (Button) findViewById(R.id.inside_worknote_save);

        projectTextView.setText(contents.getName());
        cotentTextView.setText(contents.getContent());
        // An existing log is prefilled only when non-empty, so the layout's hint stays visible
        // otherwise.
        if (!TextUtils.isEmpty(contents.getCheckLog()))
            workNoteEditText.setText(contents.getCheckLog());


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a note of only spaces counts as empty: the toast shows, nothing
                // is posted and the screen stays open.
                String workNote = workNoteEditText.getText().toString().trim();
                if (TextUtils.isEmpty(workNote)) {
                    YSToast.showToast(mActivity, "请输入工作日志!");
                    return;
                }
                // Also writes the note into this screen's CheckContentData, although subscribers
                // receive only the InsideData built below.
                contents.setCheckLog(workNote);
                InsideData insideData = new InsideData();
                insideData.id = contents.getContentID();
                insideData.note = workNote;

                // Posted before finish so the event goes out even though the screen is closing.
                RxBus.getInstance().post(insideData, SAVETAG);
                finish();
            }
        });
    }


    /**
     * Does not call super, so back never closes the screen directly; only the dialog's positive
     * button finishes it.
     */
    @Override
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle("温馨提示:")
                .setMessage("确定退出编辑界面,并不保存数据?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Does nothing beyond the default dismissal, leaving the user on the edit
                    // screen with the text intact.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        // Button colors are set after show(), because an AlertDialog sets up its buttons when
        // shown and getButton can return null before that.
        dialog.show();
        Button negButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // ARGB literals with alpha 0xff, so both button colors are fully opaque.
        negButton.setTextColor(0xff999999);
        Button posButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        posButton.setTextColor(0xff47a8ef);


    }

    /**
     * Only delegates to super; this screen holds no subscription or resource of its own to
     * release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Event payload for SAVETAG: id comes from the content's getContentID, and note is the
     * trimmed, non-empty text from the editor.
     */
    public static class InsideData {
        public String id;
        public String note;

        @Override
        public String toString() {
            // Builds a readable form of both fields for logging; a null field prints as the word
            // null.
            return "InsideData{" +
                    "id='" + id + '\'' +
                    ", note='" + note + '\'' +
                    '}';
        }
    }
}
