/*
 * Shows one checklist entry, received as the serializable "obj" extra, and lets the user edit its
 * work note. The project and content labels come from the entry, and an existing non-blank note
 * prefills the edit box. Saving a non-blank trimmed note stores it on the entry, posts an
 * InsideData with the entry's content id and the note on RxBus under SAVETAG, then closes the
 * screen. Leaving by the back key or the title-bar arrow first asks for confirmation, and the
 * dialog's exit button closes without posting.
 */
package com.pelrolio.palmtop.ui.activity.specialitycheck;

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
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;

@Route(path = "/specialityCheck/SpecialityCheckDetailInsideActivity")
public class SpecialityCheckDetailInsideActivity extends BaseSwipeBackActivity {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SpecialityCheckDetailInsideActivity.class);
    }

    /**
     * RxBus tag for the saved-note event; a listener must subscribe with this same string to
     * receive the InsideData posted on save.
     */
    public static final String SAVETAG="SPEICAILCHECKWORKNOTESAVE";

    /**
     * Event payload sent on save: the entry's content id and the trimmed note, so the receiver can
     * match the note to its entry.
     */
    public  static  class InsideData{
        public  String id;
        public  String note;

        @Override
        public String toString() {
            return "InsideData{" +
                    "id='" + id + '\'' +
                    ", note='" + note + '\'' +
                    '}';
        }
    }

    private EditText workNoteEditText;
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
        // The title-bar arrow goes through onBackPressed, so it shows the same discard
        // confirmation as the hardware back key.
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        // Null when the extra is missing; the labels are then left unset and save never posts.
        final SpecialityCheckDetailListItemContents contents= (SpecialityCheckDetailListItemContents) getIntent().getSerializableExtra("obj");
        TextView  project= (TextView) findViewById(R.id.inside_project_textview);
        TextView  content= (TextView) findViewById(R.id.inside_content_textview);
        workNoteEditText= (EditText) findViewById(R.id.inside_worknote_edittext);
        Button  save= (Button) findViewById(R.id.inside_worknote_save);
        if(contents!=null){
            project.setText(contents.getParentName());
            content.setText(contents.getContent());
            if(!TextUtils.isEmpty(contents.getWorkNote())){
                workNoteEditText.setText(contents.getWorkNote());
            }
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a note of only spaces counts as empty and shows the prompt toast
                // instead of saving.
                String  result=workNoteEditText.getText().toString().trim();
                if(TextUtils.isEmpty(result)){
                    YSToast.showToast(mActivity,"请输入工作日志!");
                }else if(contents!=null){
                    contents.setWorkNote(result);
                   InsideData  data=new InsideData();
                    data.id=contents.getContentID();
                    data.note=result;
                    // Posted before finish so the listener gets the note as this screen closes;
                    // for example, content id "12" with note "ok" arrives as InsideData{id='12',
                    // note='ok'}.
                    RxBus.getInstance().post(data,SAVETAG);
                    finish();
                }
            }
        });
    }

    /**
     * Replaces the default back behaviour: the screen closes only through the dialog's exit
     * button, while cancel just dismisses the dialog and leaves the edit in place.
     */
    @Override
    public void onBackPressed() {
        AlertDialog mDialog = new AlertDialog.Builder(mActivity)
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
        mDialog.show();
        // AlertDialog buttons exist only after show(), so their colours are set here: grey for
        // cancel, blue for exit.
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(0xff999999);
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xff47A8EF);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
