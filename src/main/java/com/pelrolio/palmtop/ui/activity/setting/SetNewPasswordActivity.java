/*
 * Takes a new password twice, checks it on the device, and then sends it with the old password and
 * the stored userId through SettingBiz.modifyPasswordNew. The old password comes from the
 * "oldPassword" intent extra. The click handler shows a loading indicator only when a request is
 * actually sent. The action0 subscriber tagged "eventTagsModifyPasswordNew" hides that indicator.
 * On success it toasts, asks App to remove the activity stored under the VerifyPasswordActivity
 * class name, and finishes; otherwise it toasts the server's message.
 */
package com.pelrolio.palmtop.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SettingBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.materialedittext.MaterialEditText;

import rx.functions.Action1;

/*
 *设置新密码
 */
@Route(path = "/setting/SetNewPasswordActivity")
public class SetNewPasswordActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * 输入新密码
     **/
    private MaterialEditText setpwd_new;
    /**
     * 再次输入密码
     **/
    private MaterialEditText setpwd_new_again;
    /**
     * 下一步按钮
     **/
    private Button set_pwd_next;
    /**
     * Read from the "oldPassword" extra and sent unchanged with the new password; it is null when
     * the extra is missing.
     */
    private String oldPwd;


    /**
     * Opens the screen without the "oldPassword" extra, so oldPwd is null in that case.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SetNewPasswordActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_new_pwd);
        initView();
        // It is read after initView, which is harmless because oldPwd is only used when the button
        // is clicked.
        oldPwd = getIntent().getStringExtra("oldPassword");
    }

    private void initView() {
        initTitleBar();
        setpwd_new = (MaterialEditText) findViewById(R.id.setpwd_new);
        setpwd_new_again = (MaterialEditText) findViewById(R.id.setpwd_new_again);
        set_pwd_next = (Button) findViewById(R.id.set_pwd_next);
        set_pwd_next.setOnClickListener(this);

    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(this);
        mTitleBar.mTitle.setText(getString(R.string.set_new_pwd));
        mTitleBar.titleLeftRL.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.set_pwd_next:
                // The loading indicator is shown only when the request is sent; action0 hides it
                // again.
                if (checkNewPwd()) {
                    LoadingUtils.showLoading(mActivity);
                    SettingBiz
                            .modifyPasswordNew(mActivity, setpwd_new.getText().toString(), oldPwd,
                                    PreferencesUtils.getFieldStringValue("userId"));
                } else {
                    // This general message follows whichever specific toast checkNewPwd has just
                    // shown.
                    YSToast.showToast(mActivity, "新密码格式验证错误");
                }

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Checks run in order and only the first failure is reported with a toast. For example,
     * "abc12" in both fields fails the length rule (5 is under 6), and "abcdef" with "abcdeg"
     * fails the match rule.
     */
    private boolean checkNewPwd() {
        boolean result = false;
        if (CommonTextUtils.isEmpty(setpwd_new.getText().toString()) ||
                CommonTextUtils.isEmpty(setpwd_new_again.getText().toString())) {
            YSToast.showToast(mActivity, "新密码为空");
        } else if (setpwd_new.getText().toString().length() < 6 ||
                setpwd_new_again.getText().toString().length() < 6) {
            YSToast.showToast(mActivity, "新密码长度少于6位");
        } else if (!setpwd_new.getText().toString().equals(setpwd_new_again.getText().toString())) {
            YSToast.showToast(mActivity, "新密码两次输入不一致");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 修改密码结果
     **/
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsModifyPasswordNew")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // The match ignores case, so "TRUE" also counts as success.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(
                        R.string.modify_success));
                // The class name is given as a full string, so renaming or moving that activity
                // means changing this string too.
                App.getInstance().removeActivity("com.pelrolio.palmtop.ui.activity.setting.VerifyPasswordActivity");
                finish();
            } else {
                // On failure the screen stays open with both fields as typed, so the user can try
                // again.
                YSToast.showToast(mActivity, responseObj.getMessage());

            }
        }
    };


}
