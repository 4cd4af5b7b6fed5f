/*
 * Form that sends a pause request for one decoration record, identified by the "id" extra that
 * startActivity stores. Tapping the button sends the typed note and that id through DecorationBiz.
 * The outcome arrives on the main thread through the RxBus subscriber action0: on success the
 * screen closes, on failure the server's message is shown.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

/**
 * 装修暂停申请
 */
public class DecorationStopRecordActivity extends BaseSwipeBackActivity {
    /**
     * Record id read from the launching intent in initView and sent with each submit.
     */
    String id_2;
    EditText pauseEdt;

    /**
     * Stores the id under "id", the key initView reads back.
     */
    public static void startActivity(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityUtils.startActivity(context, DecorationStopRecordActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_pause);
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        id_2 = getIntent().getStringExtra("id");
        Button pauseBtn = (Button) findViewById(R.id.decoration_pause);
        pauseEdt = (EditText) findViewById(R.id.decoration_pauseEdit);
        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check uses the untrimmed text, so a note of only spaces is sent.
                if (CommonTextUtils.isEmpty(pauseEdt.getEditableText().toString())) {
                    YSToast.showToast(mActivity, "请输入说明");
                } else {
                    // The result is not returned here; it arrives in action0 through its event
                    // tag.
                    DecorationBiz.creatDecorationStopRecord(mActivity, pauseEdt.getEditableText().toString(), id_2);
                }
            }
        });

    }

    private void initTitleBar() {
        TitleBarHolder titleBar = new TitleBarHolder(this);
        titleBar.mTitle.setText("装修暂停申请");
        titleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
    }

    //申请暂停
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCreatDecorationStopRecord")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();

            // On success the screen finishes. On failure it stays open with the typed note kept so
            // it can be sent again.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                //成功
                YSToast.showToast(mActivity, "申请暂停成功");
                DecorationStopRecordActivity.this.finish();
            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());


            }

        }
    };
}
