/*
 * Lets the user either change a password or set a new one after an SMS check. The mode is read
 * once from the "flag" intent extra and reused on every click. onCreate binds the views and adapts
 * them to the mode. onClick then handles the back button, the forget link (which opens
 * SettingPhoneNumInputActivity) and the OK button, which validates the fields and sends
 * RequestUtils.updatePwd. The server reply decides whether the screen closes, routes on to another
 * screen through isLogin, or shows the server's message.
 */
package com.yuntongxun.plugin.login.pcenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.base.CCPClearEditText;
import com.yuntongxun.plugin.common.common.utils.CheckUtil;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.account.LoginActivity;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;

public class SettingModifyOrSetPwdActivity extends ECSuperActivity implements View.OnClickListener {
    public static final String TAG = LogUtil.getLogUtilsTag(SettingModifyOrSetPwdActivity.class);
    private CCPClearEditText oldPwd;//旧密码
    private CCPClearEditText newPwd;//新密码
    private CCPClearEditText confirmPwd;//确认密码
    private TextView forgetPwd;//忘记密码
    private Button okBtn;//确定按钮
    /**
     * Compared against SettingAccountInfoActivity.MODIFY_PASSWORD and SET_NEW_PASSWORD both in
     * initView and in onClick. Any other value leaves the top bar unset by this code and makes the
     * OK button do nothing.
     */
    private String operateMode;//这里的标记：用于识别，操作模式为修改还是设置。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        oldPwd = (CCPClearEditText) findViewById(R.id.old_pwd);
        newPwd = (CCPClearEditText) findViewById(R.id.new_pwd);
        confirmPwd = (CCPClearEditText) findViewById(R.id.confirm_pwd);
        forgetPwd = (TextView) findViewById(R.id.forget_pwd);
        okBtn = (Button) findViewById(R.id.modifypwd_button);
        forgetPwd.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        //获取用户操作模式
        operateMode = getIntent().getExtras().getString("flag");
        // The intent must carry extras with a non-null "flag"; otherwise getExtras() or this
        // equals call throws.
        if (operateMode.equals(SettingAccountInfoActivity.MODIFY_PASSWORD)) {
            //修改密码
            getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, R.string.str_modify_pwd, this);
        } else if (operateMode.equals(SettingAccountInfoActivity.SET_NEW_PASSWORD)) {
            //设置新密码
            oldPwd.setVisibility(View.GONE);
            // In set mode the old password field and forget link are hidden, because the
            // "verifyCode" extra takes the old password's place in the request.
            forgetPwd.setVisibility(View.GONE);
            getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, R.string.str_set_new_pwd, this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void onClick(View v) {
        //旧密码
        String oldPsw = oldPwd.getText().toString().trim();
        //新密码
        String newPsw = newPwd.getText().toString().trim();
        //确认密码
        String confirmPsw = confirmPwd.getText().toString().trim();

        // All three fields are read and trimmed before the view id is checked, even for the back
        // button. A value made only of spaces therefore counts as empty in the checks below.
        if (v.getId() == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        } else if (v.getId() == R.id.forget_pwd) {
            //忘记密码--->重置密码
            hideSoftKeyboard();
            startActivity(new Intent(this, SettingPhoneNumInputActivity.class));
        } else if (v.getId() == R.id.modifypwd_button) {
            // Checks run in a fixed order and stop at the first failure: empty fields, then new
            // password length, then new password characters, then equality with the confirmation.
            // Only one toast is shown per tap.
            if (operateMode.equals(SettingAccountInfoActivity.MODIFY_PASSWORD)) {
                //修改密码的校验逻辑
                if (TextUtil.isEmpty(oldPsw) || TextUtil.isEmpty(newPsw) || TextUtil.isEmpty(confirmPsw)) {
                    ToastUtil.showMessage("密码不可为空");
                } else if (!CheckUtil.checkPswLength(newPsw)) {//新密码长度密码格式验证
                    ToastUtil.showMessage(R.string.input_psw_length);
                } else if (!CheckUtil.checkPswString(newPsw)) {
                    ToastUtil.showMessage(R.string.input_psw_String);
                } else if (!newPsw.equals(confirmPsw)) {
                    ToastUtil.showMessage("新密码输入不一致");
                } else {
                    // The account comes from the "mobile" extra when present, else from
                    // AppMgr.getUserId(). It is sent to updatePwd with "1" and the old password.
                    String userName = getIntent().getStringExtra("mobile");
                    if (TextUtil.isEmpty(userName)) {
                        userName = AppMgr.getUserId();
                    }
                    //此处需要通过接口修改密码，返回信息判断是否成功。
                    RequestUtils.updatePwd(userName, "1", oldPsw, newPsw, new SimpleCallBack() {
                        @Override
                        public void onGetResult(ResponseHead head, Object o) {
                            // Success needs a non-null head whose status equals
                            // ResponseHead.SUCCESS_CODE; then the screen closes. A null head shows
                            // nothing and leaves the screen open, and any other status shows the
                            // server's message.
                            if (head != null && ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())) {
                                ToastUtil.showMessage("更新密码成功");
                                finish();
                            } else if (head != null) ToastUtil.showMessage(head.getStatusMsg());
                        }
                    });

                }
            } else if (operateMode.equals(SettingAccountInfoActivity.SET_NEW_PASSWORD)) {
                // The old password is not checked here since its field is hidden; the remaining
                // checks keep the same order as in modify mode.
                if (TextUtil.isEmpty(newPsw) || TextUtil.isEmpty(confirmPsw)) {
                    ToastUtil.showMessage("密码不可为空");
                } else if (!CheckUtil.checkPswLength(newPsw)) {//新密码长度密码格式验证
                    ToastUtil.showMessage(R.string.input_psw_length);
                } else if (!CheckUtil.checkPswString(newPsw)) {
                    ToastUtil.showMessage(R.string.input_psw_String);
                } else if (!newPsw.equals(confirmPsw)) {
                    ToastUtil.showMessage("新密码输入不一致");
                } else {
                    String userName = getIntent().getStringExtra("mobile");
                    if (TextUtil.isEmpty(userName)) {
                        userName = AppMgr.getUserId();
                    }
                    // The same request as in modify mode, but with "0" and the "verifyCode" extra
                    // that SettingVerifyCodeActivity passes after its SMS check, in the slot that
                    // carries the old password above.
                    RequestUtils.updatePwd(userName, "0", getIntent().getExtras().getString("verifyCode"), newPsw, new SimpleCallBack() {
                        @Override
                        public void onGetResult(ResponseHead head, Object o) {
                            if (head != null && ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())) {
                                ToastUtil.showMessage("更新密码成功");
                                // isLogin picks the target: SettingAccountInfoActivity when a
                                // stored account exists, else LoginActivity. With
                                // FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the task,
                                // every screen above it, including this one, is closed.
                                if (isLogin()) {
                                    Intent intent = new Intent(SettingModifyOrSetPwdActivity.this, SettingAccountInfoActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关闭以上所有Activity
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(SettingModifyOrSetPwdActivity.this, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关闭以上所有Activity
                                    startActivity(intent);
                                }
                            } else if (head != null) ToastUtil.showMessage(head.getStatusMsg());
                        }
                    });
                }
            }
        }
    }

    /**
     * 是否为登录模式
     * 判断SharePreference 账户是否有对应的信息
     */
    private boolean isLogin() {
        // Reads the SETTINGS_REGIST_AUTO entry, falling back to its own default value. Any
        // non-empty string counts as logged in; an empty one does not.
        SharedPreferences preferences = ECPreferences.getSharedPreferences();
        ECPreferenceSettings accountInfo = ECPreferenceSettings.SETTINGS_REGIST_AUTO;
        String account = preferences.getString(accountInfo.getId(), (String) accountInfo.getDefaultValue());
        return !TextUtil.isEmpty(account);
    }
}
