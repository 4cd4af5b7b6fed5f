/*
 * Screen where the user enters a received SMS code, shared by the find-password and registration
 * flows through the "flag" extra. A 60 second countdown on the resend button is driven by handler
 * messages: initView posts the first tick, each tick posts the next until time runs out, and
 * onDestroy drops any pending tick. In find-password mode the OK button has the code checked and
 * opens SettingModifyOrSetPwdActivity to set a new password. In register mode it submits the code
 * with the password carried in the intent.
 */
package com.yuntongxun.plugin.login.pcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.base.CCPClearEditText;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.common.LoginCheckUtils;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;

/**
 * 设置验证码界面 忘记密码和注册流程共用此界面
 */
public class SettingVerifyCodeActivity extends BaseECSuperActivity implements View.OnClickListener {

    public static final String TAG = LogUtil.getLogUtilsTag(com.yuntongxun.plugin.login.pcenter.SettingVerifyCodeActivity.class);

    private TextView title;//标题
    private TextView mobile;//手机号
    private CCPClearEditText verifyCode;//验证码
    private Button remindBtn;//获取验证码按钮
    private Button okBtn;//完成按钮
    private TextView tryAudioVerify;//语音验证文本域
    /**
     * FIND_PASSWORD or REGISTER from the intent. It picks the title, the OK button label, the
     * request the OK button sends, and the purpose in getMyVerifyCode.
     */
    private String flag;
    /**
     * Seconds left before the resend button is enabled again; reset to 60 when the countdown ends.
     */
    private int restTime = 60;

    /**
     * The no-argument Handler uses the Looper of the thread that creates it. Since the activity is
     * built on the main thread, handleMessage may update the button directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace: from 60 the first tick gives 59, shows "59秒" and posts another tick in 1000
            // ms. The tick that takes 1 to 0 resets to 60, shows "重新获取" and enables the button, so
            // it stays disabled for about 60 seconds.
            restTime--;
            if (restTime > 0) {
                handler.sendEmptyMessageDelayed(0, 1000);
                remindBtn.setText(restTime + "秒");
            } else {
                restTime = 60;
                remindBtn.setText("重新获取");
                remindBtn.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        // The intent must carry extras with a non-null "flag", or this line or the equals below
        // throws.
        flag = getIntent().getExtras().getString("flag");
        title = (TextView) findViewById(R.id.title);
        String phoneNum = getIntent().getStringExtra("mobile");
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.str_send_verify_code, phoneNum));//放入要进行富文本的数据
        // The span end is exclusive, so indexes 3 through 7, five characters, are colored. The
        // formatted string must be at least 8 characters long or setSpan throws.
        builder.setSpan(new ForegroundColorSpan(0xFF45CD87), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//为第3到第8个字符设置字体颜色
        title.setText(builder);
        mobile = (TextView) findViewById(R.id.mobile);
        mobile.setText(phoneNum);
        verifyCode = (CCPClearEditText) findViewById(R.id.verify_code);
        remindBtn = (Button) findViewById(R.id.remind);
        remindBtn.setOnClickListener(this);
        // The button starts disabled with "60秒", and the first tick is posted a few lines below,
        // so the countdown starts as soon as the screen opens.
        remindBtn.setEnabled(false);
        okBtn = (Button) findViewById(R.id.ok_button);
        okBtn.setOnClickListener(this);
        tryAudioVerify = (TextView) findViewById(R.id.try_audio_verify);
        tryAudioVerify.setOnClickListener(this);
        // Hidden from the start, so the try_audio_verify branch in onClick runs only if this view
        // is made visible.
        tryAudioVerify.setVisibility(View.GONE);
        remindBtn.setText(restTime + "秒");
        handler.sendEmptyMessageDelayed(0, 1000);

        //通过Intent 传递过来的标记，来识别当前的页面
        if (flag.equals(SettingAccountInfoActivity.FIND_PASSWORD)) {
            getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, R.string.str_find_pwd, this);
        } else if (flag.equals(SettingAccountInfoActivity.REGISTER)) {
            getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, R.string.str_write_verify_code, this);
            okBtn.setText("完成注册");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        } else if (v.getId() == R.id.verify_code) {
        } else if (v.getId() == R.id.ok_button) {
            // The trimmed text is used for the empty check and for registration. The find-password
            // request and the extra passed on read the field again without trimming.
            final String verifyText = verifyCode.getText().toString().trim();
            if (TextUtils.isEmpty(verifyText)) {
                ToastUtil.showMessage("请输入验证码");
            } else if (!TextUtils.isEmpty(verifyText)) {
                hideSoftKeyboard();
                if (flag.equals(SettingAccountInfoActivity.FIND_PASSWORD)) {
                    // The phone number text is passed as both the first and second arguments.
                    RequestUtils.checkSMSCode(this.mobile.getText().toString(),
                            this.mobile.getText().toString(), verifyCode.getText().toString(), new SimpleCallBack<Object>() {
                                @Override
                                public void onGetResult(ResponseHead head, Object response) {
                                    // Success needs a non-null head with SUCCESS_CODE. Then the
                                    // next screen opens in SET_NEW_PASSWORD mode with the code and
                                    // phone number, which it sends to updatePwd with "0". Any
                                    // other result, including a null head, shows "短信验证失败".
                                    if (head != null && ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())) {
                                        Intent intent = new Intent(SettingVerifyCodeActivity.this, SettingModifyOrSetPwdActivity.class);
                                        intent.putExtra("flag", SettingAccountInfoActivity.SET_NEW_PASSWORD);
                                        intent.putExtra("verifyCode", verifyCode.getText().toString());
                                        intent.putExtra("mobile", SettingVerifyCodeActivity.this.mobile.getText().toString());
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showMessage("短信验证失败");
                                    }
                                }
                            });
                } else if (flag.equals(SettingAccountInfoActivity.REGISTER)) {
                    // Phone and password come from this screen's intent and are sent with the
                    // RegType purpose, an empty third argument and the trimmed code. Success only
                    // shows a toast; the screen stays open.
                    String phoneNum = getIntent().getStringExtra("mobile");
                    String password = getIntent().getStringExtra("password");
                    RequestUtils.doClientAuth(phoneNum, LoginCheckUtils.PurposeType.RegType.value(), "", verifyText, password, new SimpleCallBack() {
                        @Override
                        public void onGetResult(ResponseHead head, Object o) {
                            if (ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())) {
                                ToastUtil.showMessage("注册成功");
                            }
                        }
                    });
                }
            }
        } else if (v.getId() == R.id.no_receive_verify) {
            // Both this branch and the audio one ask for confirmation in a dialog, then call
            // getMyVerifyCode with the SMS or voice type respectively.
            ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, R.string.re_get_verify_code, null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMyVerifyCode(LoginCheckUtils.VerifyCodeType.SmsValicode);
                        }
                    });
            buildAlert.setTitle(R.string.app_tip);
            buildAlert.show();
        } else if (v.getId() == R.id.try_audio_verify) {
            ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, R.string.re_get_verify_code, null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMyVerifyCode(LoginCheckUtils.VerifyCodeType.VoiceValicode);
                        }
                    });
            buildAlert.setTitle(R.string.app_tip);
            buildAlert.show();
        } else if (v.getId() == R.id.remind) {
            // Disabled before the call, so further taps are ignored while it stays disabled.
            remindBtn.setEnabled(false);
            getMyVerifyCode(LoginCheckUtils.VerifyCodeType.SmsValicode);
        }

    }

    /**
     * Maps flag to a purpose: RegType for REGISTER and LoginType for every other flag,
     * FIND_PASSWORD included.
     */
    public void getMyVerifyCode(LoginCheckUtils.VerifyCodeType type) {
        LoginCheckUtils.PurposeType purpose;
        if (SettingAccountInfoActivity.REGISTER.equals(flag)) {
            purpose = LoginCheckUtils.PurposeType.RegType;
        } else {
            purpose = LoginCheckUtils.PurposeType.LoginType;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so the countdown no longer updates the button once the
        // activity is destroyed.
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; requests go straight through RequestUtils.
        return null;
    }
}
