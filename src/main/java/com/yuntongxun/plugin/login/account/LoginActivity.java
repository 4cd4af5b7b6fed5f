/*
 * Phone-and-password login screen with two modes. When preferences hold a JSON array of earlier
 * logins it shows the last number with an avatar and hides the phone and code rows; otherwise it
 * shows the full phone form. A top-bar button switches to the full form, and the left button
 * restores the remembered number or closes the screen. Sign-in validates input, shows a progress
 * dialog and sends the account, password, a random image-code key and the typed image code to the
 * presenter. Results come back via presenter callbacks and broadcasts, and every failed login
 * loads a new image code.
 */
package com.yuntongxun.plugin.login.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.base.CCPClearEditText;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.Base64;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.EasyPermissionsEx;
import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.common.LoginCheckUtils;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;
import com.yuntongxun.plugin.login.pcenter.SettingPhoneNumInputActivity;
import com.yuntongxun.plugin.login.presenter.LoginPresenter;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.ImgCodeBase;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;
import com.yuntongxun.plugin.login.view.ILoginView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseECSuperActivity<ILoginView,LoginPresenter> implements View.OnClickListener, ILoginView {

    /**
     * Explanation passed with the permission request in initPermissions.
     */
    private static final String rationale = "需要访问存储设置、相机、麦克风、读取通讯录的权限";
    /**
     * Request code checked in onActivityResult.
     */
    private static final int RC_SETTINGS_SCREEN = 1;
    private CCPClearEditText mobileEt;
    private CCPClearEditText passwordEt;
    private Button signBtn;
    private TextView forgetPwdTv;
    private ImageView avatar;
    private TextView registerTv;
    private Dialog mPdialog;
    private ImageView verifyCodePic;
    private TextView previousNumTv;
    private ImageView refreshVerifyCode;
    private Button verifyCodeBtn;
    private View verifyCodeLl;
    private View mobileLl;
    private View countryLl;
    /**
     * True when preferences hold a non-empty remembered-login string; it selects the remembered
     * layout in initResourceRefs and the behaviour of the left button.
     */
    private boolean hasLogin = false;
    /**
     * Whether an SMS code is wanted. It becomes false when the typed number is in loginedNumList
     * or the remembered layout is restored.
     */
    private boolean needVerify = true;
    /**
     * Phone numbers of earlier logins in stored order; null when nothing was stored.
     */
    private List<String> loginedNumList;
    /**
     * Last remembered number and its account; both stay empty in full-form mode.
     */
    private String previousPhoneNum = "";
    private String prevAccount = "";
    private CCPClearEditText imgCodeEt;
    private TextView verify_code;
    private static final boolean VERIFYCODE_MUST = false;//图形验证码不必填
    /**
     * Used only for the first button label; the countdown itself runs on its own 60-second timer.
     */
    private int restTime = 60;
    private CCPClearEditText verifyCodeEt;
    /**
     * Fresh UUID made for each image-code request. The same key goes to getImgCode and to login,
     * so the typed code is paired with the last picture requested.
     */
    private String codeKey = "";

    public static final String LOGIN_SUCCESS = "com.yuntongxun.action.inteng.loginsuccess";

    @Override
    protected boolean isEnableSwipe() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarView().setTopBarToStatus(1, -1, -1, getString(R.string.login_login), this);
        ToastUtil.showMessage("", Toast.LENGTH_LONG);
        //获得已经登陆过的用户
        String oldUserArray = ECPreferences.getSharedPreferences().getString(
                ECPreferenceSettings.SETTINGS_LOGINED_USER.getId(),
                (String) ECPreferenceSettings.SETTINGS_LOGINED_USER.getDefaultValue());
        // hasLogin and needVerify are set before parsing, so they keep these values even if the
        // JSON fails to parse.
        if (!TextUtils.isEmpty(oldUserArray)) {
            hasLogin = true;
            needVerify = false;
            try {
                JSONArray jsonArray = new JSONArray(oldUserArray);
                loginedNumList = new ArrayList<>();

                // Each element adds its phonenum, while prevAccount is overwritten on every pass.
                // For example, [{phonenum:A,account:a},{phonenum:B,account:b}] gives list [A,B],
                // previousPhoneNum B and prevAccount b.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObj = jsonArray.getJSONObject(i);
                    loginedNumList.add(itemObj.getString("phonenum"));
                    prevAccount = itemObj.getString("account");
                }

                previousPhoneNum = loginedNumList.get(loginedNumList.size() - 1);

                // The remembered layout gets a right-hand "切换账号" (switch account) text that leads
                // to the text_right branch of onClick.
                getTopBarView().setTopBarToStatus(1, -1, -1,null,"切换账号",getString(R.string.login_login),null, this);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Views are bound only after the saved logins are read, because initResourceRefs depends
        // on hasLogin and previousPhoneNum.
        initResourceRefs();

        initPermissions();
    }

    /**
     * Only logs when every permission is already granted; otherwise it asks with code 20 and the
     * rationale text.
     */
    private void initPermissions() {
        if (EasyPermissionsEx.hasPermissions(this, needPermissionsInit)) {
            LogUtil.d("btnClicked: hasPermissions");
        } else {
            EasyPermissionsEx.requestPermissions(this, rationale, 20, needPermissionsInit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initResourceRefs() {
        countryLl = findViewById(R.id.country_ll);
        mobileLl = findViewById(R.id.mobile_ll);
        avatar = (ImageView) findViewById(R.id.avatar);
        verifyCodeLl = findViewById(R.id.verify_code_ll);

        previousNumTv = (TextView) findViewById(R.id.previous_login_num);
        // Remembered mode shows the avatar and last number and hides the country, phone and code
        // rows. It also asks the presenter for prevAccount's user info, which returns through
        // showLoginedImage.
        if (hasLogin) {
            avatar.setVisibility(View.VISIBLE);
            previousNumTv.setVisibility(View.VISIBLE);
            countryLl.setVisibility(View.GONE);
            mobileLl.setVisibility(View.GONE);
            verifyCodeLl.setVisibility(View.GONE);
            //获取用户头像
            mPresenter.getVOIPUserInfo(prevAccount);
        } else {
            avatar.setVisibility(View.GONE);
            previousNumTv.setVisibility(View.GONE);
            countryLl.setVisibility(View.VISIBLE);
            mobileLl.setVisibility(View.VISIBLE);
        }

        mobileEt = (CCPClearEditText) findViewById(R.id.mobile);
        verify_code = (TextView) findViewById(R.id.verify_code);
        passwordEt = (CCPClearEditText) findViewById(R.id.password);
        mobileEt.setInputType(InputType.TYPE_CLASS_PHONE);
        mobileEt.requestFocus();
        // The prefill happens before the text watcher is attached, so it does not change
        // needVerify.
        mobileEt.setText(previousPhoneNum);

        previousNumTv.setText("+86 " + previousPhoneNum);

        // Every button here routes to onClick, which dispatches by view id.
        signBtn = (Button) findViewById(R.id.sign_in_button);
        signBtn.setOnClickListener(this);
        // 获取验证码
        verifyCodeEt = (CCPClearEditText) findViewById(R.id.verify_code);
        verifyCodeBtn = (Button) findViewById(R.id.get_verify_code);
        verifyCodeBtn.setOnClickListener(this);
        (registerTv = (TextView) findViewById(R.id.tv_register)).setOnClickListener(this);
        // The register link keeps its listener but is hidden and disabled.
        registerTv.setVisibility(View.INVISIBLE);
        registerTv.setEnabled(false);

        (forgetPwdTv = (TextView) findViewById(R.id.tv_forgetPwd)).setOnClickListener(this);

        //监听手机号变化
        mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A number found in loginedNumList hides the code row and clears needVerify; any
                // other text, or having no saved list, sets it. For example, with [A,B] saved,
                // typing B gives false and typing B1 gives true. This branch never shows the row
                // again.
                if (loginedNumList == null) {
                    needVerify = true;
                } else if (loginedNumList.contains(s.toString())) {
                    verifyCodeLl.setVisibility(View.GONE);
                    needVerify = false;
                } else {
                    needVerify = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verifyCodePic = (ImageView) findViewById(R.id.verifyCodePic);
        refreshVerifyCode = ((ImageView) findViewById(R.id.refreshVerifyCode));
        refreshVerifyCode.setOnClickListener(this);
        imgCodeEt = (CCPClearEditText) findViewById(R.id.verifyCodeEt);

        // The first image code is fetched once all views are bound.
        getImgCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public LoginPresenter getPresenter() {
        // Returns the existing presenter, or a new one before it is set.
        return mPresenter != null ? mPresenter : new LoginPresenter();
    }

    private void getImgCode() {
        // Clears the typed code and makes a new key before requesting, so codeKey already points
        // to the new request while the old picture is still shown.
        imgCodeEt.setText("");

        codeKey = UUID.randomUUID().toString();

        RequestUtils.getImgCode(codeKey, new SimpleCallBack<ImgCodeBase>() {
            @Override
            public void onGetResult(ResponseHead head, ImgCodeBase imgCodeBase) {
                // The picture is replaced only when the status is success and the Base64 is
                // non-empty. Decode errors are caught, leaving the previous picture in place.
                if(ResponseHead.SUCCESS_CODE.equals(head.getStatusCode()) && imgCodeBase != null && !TextUtils.isEmpty(imgCodeBase.getImgBase64())) {
                    try {
                        byte[] decode = Base64.decode(imgCodeBase.getImgBase64());
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        if (bitmap != null) {
                            verifyCodePic.setImageBitmap(bitmap);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sign_in_button) {
            hideSoftKeyboard();
            String account;

            // The account is the remembered number while its label is visible, and the trimmed
            // phone field otherwise.
            if (previousNumTv.getVisibility() == View.VISIBLE) {
                account = previousPhoneNum;
            } else {
                account = mobileEt.getText().toString().trim();
            }

            if (TextUtils.isEmpty(account)) {
                // 账户名为空
                ToastUtil.showMessage(R.string.input_mobile);
                return;
            } else if (LoginCheckUtils.checkPsw(passwordEt.getText().toString())) {
                return;
            }

            if (mPdialog == null) {
                mPdialog = new ECProgressDialog(this, R.string.login_posting);
            }
            mPdialog.show();

            String psw = passwordEt.getText().toString();
            String captcha = "";
            if (needVerify) {
                captcha = verifyCodeEt.getText().toString();
            }

            String imgCode = imgCodeEt.getText().toString();

            // The login pairs codeKey with the typed image code; the outcome arrives via
            // onLoginFailed or the broadcasts in handleReceiver.
            mPresenter.login(LoginCheckUtils.PurposeType.LoginType.value(), account, psw, codeKey, imgCode);

        } else if (v.getId() == R.id.btn_left) {
            // In remembered mode the left button undoes an account switch by restoring the
            // remembered layout and number and clearing the password; otherwise it closes the
            // screen.
            if (hasLogin) {
                getTopBarView().setTopBarToStatus(1, -1, -1,null,"切换账号",getString(R.string.login_login),null, this);

                avatar.setVisibility(View.VISIBLE);
                mobileEt.setText(previousPhoneNum);
                previousNumTv.setVisibility(View.VISIBLE);
                countryLl.setVisibility(View.GONE);
                mobileLl.setVisibility(View.GONE);
                verifyCodeLl.setVisibility(View.GONE);
                passwordEt.requestFocus();
                passwordEt.setText("");

                // Forced false here because the text watcher sets needVerify to true whenever
                // loginedNumList is null.
                needVerify = false;

            } else {
                hideSoftKeyboard();
                finish();
            }
        } else if (v.getId() == R.id.text_right) {
            // Switches to the full form with a back-arrow top bar. Clearing the phone field fires
            // the watcher, which sets needVerify, and a new image code is fetched.
            getTopBarView().setTopBarToStatus(1, R.drawable.title_bar_back, -1, getString(R.string.login_login), this);

            avatar.setVisibility(View.GONE);
            previousNumTv.setVisibility(View.GONE);
            countryLl.setVisibility(View.VISIBLE);
            mobileLl.setVisibility(View.VISIBLE);
            mobileEt.setText("");
            mobileEt.requestFocus();
            passwordEt.setText("");
            imgCodeEt.setText("");

            getImgCode();
        } else if (v.getId() == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        }else if (v.getId() == R.id.get_verify_code) {
            // The SMS request reads the untrimmed phone field and aborts when checkAcount returns
            // true.
            String account = mobileEt.getText().toString();
            if (LoginCheckUtils.checkAcount(account)) {
                return;
            }
            String loginType = LoginCheckUtils.PurposeType.LoginType.value();
            String verifyType = LoginCheckUtils.VerifyCodeType.SmsValicode.value();
            mPresenter.getVerifyCode(account, loginType, verifyType);

        } else if (v.getId() == R.id.tv_forgetPwd) {
            startActivity(new Intent(this, SettingPhoneNumInputActivity.class));
        }else if (v.getId() == R.id.refreshVerifyCode) {
            getImgCode();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == RC_SETTINGS_SCREEN) {
            LogUtil.d("onActivityResult: " + data);
        }
    }

    @Override
    public void getVerifyCodeSucees() {
        // Disables the button and counts down 60 seconds in one-second ticks. At the end it shows
        // "重新获取" (get again) and re-enables the button.
        verifyCodeBtn.setEnabled(false);
        verifyCodeBtn.setText(restTime + "s");
        CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // The cast applies before the division. For example, 45500 ms gives (int)45500 /
                // 1000 = 45.
                int second = (int) millisUntilFinished / 1000;

                verifyCodeBtn.setText(second + "");
            }

            @Override
            public void onFinish() {
                verifyCodeBtn.setText("重新获取");
                verifyCodeBtn.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    public void getVerifyCodeFailed(String erroCode, String msg) {

    }

    @Override
    protected String[] getReceiverAction() {
        return new String[]{SDKCoreHelper.getActionSdkConnect(),
                "com.yuntongxun.action.intent.downloadenterprise.success",
                "com.yuntongxun.action.intent.downloadenterprise.failure"
        };
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);

        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if (intent.getAction().equals("com.yuntongxun.action.intent.downloadenterprise.success")) {
            // Download success starts the SDK in forced-login mode while the dialog stays up.
            SDKCoreHelper.init(RongXinApplicationContext.getContext(), ECInitParams.LoginMode.FORCE_LOGIN);
        } else if (intent.getAction().equals("com.yuntongxun.action.intent.downloadenterprise.failure")) {

            // Unlike AutoLoginActivity, a download failure here does not finish the screen; it
            // toasts, closes the dialog and still starts the SDK in forced-login mode.
            ToastUtil.showMessage("下载企业通讯录失败");
            if (mPdialog != null && mPdialog.isShowing()) {
                mPdialog.dismiss();
            }
            SDKCoreHelper.init(RongXinApplicationContext.getContext(), ECInitParams.LoginMode.FORCE_LOGIN);

        } else if (intent.getAction().equals(SDKCoreHelper.getActionSdkConnect())) {

            // The dialog is closed before the presenter handles the connect result.
            if (mPdialog != null && mPdialog.isShowing()) {
                mPdialog.dismiss();
            }

            mPresenter.handleReceiver(context, intent);


        }
    }

    @Override
    public void onLoginSucees(RXClientInfo info) {
    }

    @Override
    public void onLoginFailed(String erroCode, String msg) {
        if (mPdialog != null && mPdialog.isShowing()) {
            mPdialog.dismiss();
        }
        // Each failure loads a new picture under a new codeKey and clears the typed code.
        getImgCode();
    }

    @Override
    public void showLoginedImage(RXVoipUserInfo attachInfo) {
        // A null info leaves the avatar unchanged.
        if (attachInfo != null) {
            ImageLoaderUtils.displayContactAvatarWithSex(attachInfo.getUrlmd5(), attachInfo.getPhotourl(), avatar,attachInfo.getSex());
        }
    }

}
