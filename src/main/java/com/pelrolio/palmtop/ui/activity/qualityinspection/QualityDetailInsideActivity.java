/*
 * Shows one check content item passed in the "obj" extra and lets the user write a work note for
 * it. On save, the trimmed note and the item's content ID are posted over RxBus under SAVETAG, and
 * the screen closes. Listeners that subscribe with that same tag receive the note. Both the title
 * bar's back button and the system back key open a confirmation dialog, and only its positive
 * button leaves without posting anything.
 */
package com.pelrolio.palmtop.ui.activity.qualityinspection;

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

/**
 * ARouter path for this screen. A caller that routes here must pass the CheckContentData as the
 * serializable "obj" extra.
 */
@Route(path = "/qualityInspection/QualityDetailInsideActivity")
public class QualityDetailInsideActivity extends BaseSwipeBackActivity {

    private EditText workNoteEditText;
    /**
     * RxBus tag for the save post. A subscriber must use exactly this string to receive the
     * InsideData payload.
     */
    public static final String SAVETAG =  "QUALITYCHECKWORKNOTESAVE";

    /**
     * Starts the screen with no extras. initData then finds no "obj" and finishes at once, so any
     * caller that needs content shown must supply that extra.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, QualityDetailInsideActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with the read-only history screen, which hides the save button in
        // code.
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
        // The back button goes through onBackPressed, so it shows the same exit confirmation as
        // the system back key.
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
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

        project.setText(contents.getName());
        content.setText(contents.getContent());

        // Pre-fills the note only when a log already exists, so an empty log leaves the layout's
        // hint visible.
        if(!TextUtils.isEmpty(contents.getCheckLog())){
            workNoteEditText.setText(contents.getCheckLog());
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes a note of only spaces count as empty. For example, "   " becomes
                // "", which shows the toast, posts nothing and keeps the screen open.
                String result = workNoteEditText.getText().toString().trim();
                if(TextUtils.isEmpty(result)){
                    YSToast.showToast(mActivity, "请输入工作日志!");
                }else{
                    // The other screens receive the note only through the RxBus post below. This
                    // setter changes just the object held by this activity.
                    contents.setCheckLog(result);
                    InsideData data = new InsideData();
                    data.id = contents.getContentID();
                    data.note = result;
                    // The post happens before finish, so subscribers get the note while this
                    // screen is still closing.
                    RxBus.getInstance().post(data, SAVETAG);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes the screen by itself. Only the
        // dialog's positive button calls finish.
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                .setTitle("温馨提示:")
                .setMessage("确定退出编辑界面,并不保存数据?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        // An AlertDialog creates its buttons only once it is shown, so the button colours must be
        // set after show().
        alertDialog.show();
        //改变按钮颜色
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(0xff999999);   //取消按钮
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xff47a8ef); //确定按钮
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * RxBus payload for SAVETAG. id holds the content ID of the edited item and note holds the
     * trimmed work note.
     */
    public static class InsideData{
        public String id;
        public String note;

        @Override
        public String toString() {
            // Gives a readable form of both fields, for example for logging.
            return "InsideData{" +
                    "id='" + id + '\'' +
                    ", note='" + note + '\'' +
                    '}';
        }
    }
}
