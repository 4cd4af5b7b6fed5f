/*
 * Checks the user's current password before letting them set a new one. The next button sends the
 * entered text through SystemBiz.verifyPassword with the loading indicator shown. The reply comes
 * back to the subscriber tagged eventTagsSystemVerifyPassword, which hides the indicator. On
 * success it opens SetNewPasswordActivity with the entered password as "oldPassword"; otherwise it
 * shows the server's message. The forgot-password link routes to ModifyPasswordActivity instead.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.view.materialedittext.MaterialEditText;

import rx.functions.Action1;

/**
 * 验证原密码
 */
public class VerifyPasswordActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * Holds the typed old password; it is read when sending and again when the reply arrives.
     */
    private MaterialEditText old_pwd;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, VerifyPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_old_password);
        initView();
    }

    private void initView() {
        initTitleBar();
        old_pwd = findViewById(R.id.old_pwd);
        TextView forget_pwd = findViewById(R.id.forget_pwd);
        Button verify_next = findViewById(R.id.verify_next);
        verify_next.setOnClickListener(this);
        forget_pwd.setOnClickListener(this);
    }

    private void initTitleBar() {
        TitleBarHolder titleBar = new TitleBarHolder(this);
        titleBar.mTitle.setText(getString(R.string.verify_old_pwd));
        titleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.verify_next) {
            // Empty input is refused locally with a toast, and no request is sent.
            if (!CommonTextUtils.isEmpty(old_pwd.getText().toString())) {
                LoadingUtils.showLoading(mActivity);
                SystemBiz.verifyPassword(mActivity, old_pwd.getText().toString());
            } else {
                YSToast.showToast(mActivity, mActivity.getString(R.string.not_check_success));
            }
        } else if (id == R.id.forget_pwd) {
            // Navigation goes by route path, and this screen stays open underneath.
            ARouter.getInstance().build("/setting/ModifyPasswordActivity").navigation();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVerifyPassword")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject attendObject) {
            LoadingUtils.hidengLoading();
            // Only the exact lowercase "true" counts as success.
            if (attendObject.getResult().equals("true")) {
                // The password is read from the field again at reply time. It is whatever the
                // field holds now, which need not be the text that was verified.
                ARouter.getInstance().build("/setting/SetNewPasswordActivity")
                        .withString("oldPassword", old_pwd.getText().toString())
                        .navigation();
            } else {
                // The server's own message is shown as the failure text.
                YSToast.showToast(mActivity, attendObject.getMessage());
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
