/*
 * Login screen that checks a mobile number and password, then runs a chain of three asynchronous
 * requests: a main-data token, then a gateway (IM) token, then the account login. Each step starts
 * only when the previous one returned code "0". The credentials captured by checkInput in strName
 * and strPwd are reused by every step. A successful login stores the profile in PreferencesUtils,
 * replaces the CcpgLoginObject rows in Realm, and asks the bound MessageService for a socket
 * login; connectionStateChange turns the socket result codes into navigation or a toast.
 * startLogin and finishLogin bracket the whole chain; while it runs, isStartlogin blocks back
 * presses and activity touches and the login button stays unclickable.
 */
package com.pelrolio.palmtop.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.actvity.login.ForgetPsd1Activity;
import com.ralrizo.base.BaseStack;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.Nutils;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.socket.LoginResponsePojo;
import com.pelrolio.palmtop.widget.dialog.MyAlertDialog;
import com.pelrolio.palmtoplib.bean.model.CcpgLoginObject;
import com.pelrolio.palmtoplib.bean.model.TinyResponseObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.json.ZnResponseCallBack;
import com.pelrolio.palmtoplib.ui.activity.setting.AboutUsActivity;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.materialedittext.MaterialEditText;

import io.realm.Realm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新的登录页面
 */
public class NewLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opens the login screen with FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start it,
     * and only then calls BaseStack's outLogin.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        BaseStack.newIntance().outLogin();
    }
    private static final String TAG = "NewLoginActivity";
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime;
    private MaterialEditText userName;//用户名
    private MaterialEditText passWord;//密码
    private LocalBroadcastManager mLocalBroadcastManager;
    private MessageService messageService;
    private ImageView rember_password_iv;//记住密码
    /**
     * strName and strPwd are written only by checkInput and are read by every request in the chain
     * and by loginOk, so checkInput must succeed before the chain starts.
     */
    private String strName;
    private String strPwd;
    /**
     * Window in milliseconds used only by onDoubClick; 10000 ms is ten seconds.
     */
    public static final int MIN_CLICK_DELAY_TIME = 10000;
    private long lastClickTime = 0;
    Button login_btn;
    /**
     * True from startLogin until finishLogin's posted runnable runs; onBackPressed and
     * onTouchEvent read it.
     */
    boolean isStartlogin = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press within 2000 ms of the hint writes "logout"="N" to the "user" preferences
        // and shows the home screen instead of finishing; for example, presses at t=0 and t=1500
        // leave, while presses at t=0 and t=2500 show the hint twice. Returning true consumes the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                T.showShort(getApplicationContext(), getString(R.string.c2_click_twice_exit));
                exitTime = System.currentTimeMillis();
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("user",MODE_PRIVATE).edit();
                editor.putString("logout","N");
                editor.commit();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loginOk(ZnResponseObject responseObject) {
        // "0" in the server code (compared ignoring case) is the only success value; any other
        // code unlocks the screen and shows the server's message.
        if (responseObject.getCode().equalsIgnoreCase("0")) {
            Nutils.judgeSameUser(NewLoginActivity.this, strName);
            JSONObject dataObject = ((JSONObject) JSON.parse(responseObject.getData()));
            // userId is written without a null check, but each optional field below is written
            // only when present, so a missing field keeps the value saved by an earlier login.
            PreferencesUtils.setFieldStringValue("userId", dataObject.getString("Id"));
            if (dataObject.getString("FranchiseeCode") != null) {
                PreferencesUtils.setFieldStringValue("memberCode", dataObject.getString("FranchiseeCode"));
            }
            PreferencesUtils.setFieldStringValue("userName", strName);
            // The password is saved whatever the checkbox state; initData refills it into the
            // field only when isRemeberPwd is true.
            PreferencesUtils.setFieldStringValue("strPwd", strPwd);
            PreferencesUtils.setFieldBooleanValue("isRemeberPwd", rember_password_iv.isSelected());
            if (dataObject.getString("NickName") != null) {
                PreferencesUtils.setFieldStringValue("nickName", dataObject.getString("NickName"));
            }
            if (dataObject.getString("AvatarUrl") != null) {
                PreferencesUtils.setFieldStringValue("AvatarUrl", dataObject.getString("AvatarUrl"));
            }
            if (dataObject.getString("IsWyyUser") != null) {
                PreferencesUtils.setFieldStringValue("IsWyyUser", dataObject.getString("IsWyyUser"));
            }
            if (dataObject.getString("IsButler") != null) {
                PreferencesUtils.setFieldStringValue("isButler", dataObject.getString("IsButler"));
            }
            if (dataObject.getString("MdmID") != null) {
                PreferencesUtils.setFieldStringValue("MdmID", dataObject.getString("MdmID"));
            }
            if (dataObject.getString("Name") != null) {
                PreferencesUtils.setFieldStringValue("account", dataObject.getString("Name"));
            }
            if (dataObject.getJSONObject("UmallUserInfo") != null) {
                PreferencesUtils.setFieldStringValue("UmallOrgName", dataObject.getJSONObject("UmallUserInfo").getString("OrgName"));
                PreferencesUtils.setFieldStringValue("UmallUserId", dataObject.getJSONObject("UmallUserInfo").getString("UserId"));
                PreferencesUtils.setFieldStringValue("UmallOrgId", dataObject.getJSONObject("UmallUserInfo").getString("OrgId"));
            }
            // Starts the socket login before the Realm work below, so an exception in that work
            // does not stop the socket attempt.
            socketLogin();
            Nutils.initSysConstant();

            // Exceptions from parsing Orgs or from Realm are only printed; loading is not hidden
            // here, so the screen stays locked until finishLogin runs from another path.
            try {
                deleteDb();
                String jsonString = dataObject.getString("Orgs");
                // The raw Orgs JSON array text is stored under the key "MDMOrganizationInfoId",
                // not a single id.
                PreferencesUtils.setFieldStringValue("MDMOrganizationInfoId", jsonString);
                JSONArray jsonArray = JSONArray.parseArray(jsonString);
                // With at least one org, the first org's MDMOrganizationInfoId can overwrite the
                // MdmID stored above; the guard checks the top-level object, while the value comes
                // from the org element.
                if (jsonArray != null && jsonArray.size() > 0) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                    if (dataObject.getString("MDMOrganizationInfoId") != null) {
                        PreferencesUtils.setFieldStringValue("MdmID", jsonObject.getString("MDMOrganizationInfoId"));
                    }
                }
                // Runs after deleteDb, so the rows from this login replace the earlier rows
                // instead of adding to them.
                saveDb(jsonString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finishLogin();
            YSToast.showToast(mActivity, responseObject.getMessage());
        }
    }

    /**
     * No-op until initData has set realm. The transaction deletes every CcpgLoginObject and skips
     * the delete when the whole Realm holds no objects.
     */
    private void deleteDb() {
        if (realm == null) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (realm.isEmpty()) {
                    return;
                }
                realm.delete(CcpgLoginObject.class);
            }
        });
    }

    /**
     * Builds one CcpgLoginObject per element of the JSON array inside a single transaction, so
     * either every element is stored or none is.
     */
    private void saveDb(String jsonString) throws Exception {
        if (realm == null) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.createAllFromJson(CcpgLoginObject.class, jsonString);
            }
        });
    }

    /**
     * Listens on the local broadcast registered in onResume. Only a connect_socket_status of "N"
     * matters: it shows a failure toast and hides the loading dialog. Missing actions, statuses
     * and other values are ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (SystemUtil.isEmpty(action)) {
                return;
            }
            if (action.equals("com.pelrolio.palmtop.CONNECT_STATUS_RECIVER")) {
                String msgCallback = intent.getStringExtra("connect_socket_status");
                if (SystemUtil.isEmpty(msgCallback)) {
                    return;
                }
                if (msgCallback.equals("N")) {
                    YSToast.showToast(mActivity, "登录失败，请重新登录");
                    LoadingUtils.hidengLoading();
                }
            }
        }
    };

    private ImageView iv_yiEnable;
    private PercentLinearLayout ll_layout;

    /**
     * Only builds the views here; stored credentials, the Realm handle, service binding and the
     * receiver are all set up in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        initView();
    }
    /**
     * messageService stays null until this callback runs, so socketLogin can ask for loginService
     * only after binding completes. A null binder leaves it null.
     */
    private ServiceConnection sconn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            if (service == null) {
                return;
            }
            messageService = ((MessageService.MessageServiceBinder) service).getMessageService();
            // Gives the service a reference to this activity and resets its login flag before any
            // socket login is asked for.
            messageService.setLoginActivity(NewLoginActivity.this);
            messageService.setLoginFlag(false);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Called from every onResume, each time with the same sconn; BIND_AUTO_CREATE creates the
     * service if it is not running.
     */
    private void bindService() {
        Intent intent = new Intent(NewLoginActivity.this, MessageService.class);
        bindService(intent, sconn, Context.BIND_AUTO_CREATE);
    }

    private void unBindService() {
        unbindService(sconn);
    }
    private void initView() {
        userName = (MaterialEditText) findViewById(R.id.et_user_name);
        passWord = (MaterialEditText) findViewById(R.id.et_company_pwd);
        // When the username field reports empty text, the password is cleared too, so a remembered
        // password never stays under a blank account.
        userName.setCallData(new MaterialEditText.CallData() {
            @Override
            public void getTextLength(String length) {
                if (TextUtils.isEmpty(length)) {
                    if(passWord != null){
                        passWord.setText("");
                    }
                }
            }
        });
        TextView textView = (TextView) findViewById(R.id.forget_pwd);//忘记密码
        TextView about_us_tv = (TextView) findViewById(R.id.about_us_tv);//关于
        TextView versionName_tv = (TextView) findViewById(R.id.versionName_tv);
        // Shows the app version with a "v" prefix, for example "v2.1.0".
        versionName_tv.setText("v" + SystemUtil.getLocalVersionName(mActivity));
        PercentLinearLayout  ll_click = (PercentLinearLayout) findViewById(R.id.ll_click);
        login_btn = (Button) findViewById(R.id.login_btn);
        ll_layout = (PercentLinearLayout) findViewById(R.id.ll_layout);
        iv_yiEnable = (ImageView) findViewById(R.id.iv_yiEnable);
        rember_password_iv = (ImageView) findViewById(R.id.rember_password_ct);
        textView.setOnClickListener(this);
        about_us_tv.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        // ll_click wraps the remember-password icon, so tapping anywhere in it toggles the
        // checkbox through setDefault.
        ll_click.setOnClickListener(this);
    }
    private void setLoginSession() {
        // Copies the stored isRemeberPwd flag onto the checkbox's selected state without changing
        // its image.
        if(PreferencesUtils.getFieldBooleanValue("isRemeberPwd")){
            rember_password_iv.setSelected(true);
        }else {
            rember_password_iv.setSelected(false);
        }
    }

    private void loadImageAnimation() {
        // The coordinates are absolute pixels: the logo moves from 150 px below its place up to
        // almost 0 and fades from 0 to 1 over 600 ms. The form then does the same over 1000 ms,
        // and both start together.
        TranslateAnimation translate = new TranslateAnimation(0.1f, 0.1f, 150.0f, 0.1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(600);
        iv_yiEnable.startAnimation(animationSet);

        loadAnimation();
    }

    private void loadAnimation() {
        TranslateAnimation translate = new TranslateAnimation(0.1f, 0.1f, 150.0f, 0.1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(1000);
        ll_layout.startAnimation(animationSet);
    }
    private void initData() {
        // Realm is set only here, so deleteDb and saveDb do nothing before the first onResume.
        realm = getRealm();
        String userNStr = PreferencesUtils.getFieldStringValue("userName");
        String passStr = PreferencesUtils.getFieldStringValue("strPwd");
        // The checkbox defaults to on when no username is saved (first use), otherwise it follows
        // the stored flag. For example, a saved user with isRemeberPwd false gets an unchecked
        // box, the name filled in and an empty password field.
        boolean remember = TextUtils.isEmpty(userNStr) || PreferencesUtils.getFieldBooleanValue("isRemeberPwd");
        rember_password_iv.setSelected(remember);
        rember_password_iv.setImageDrawable(getResources().getDrawable(remember ? R.drawable.checkbox_on_circle : R.drawable.checkbox_off_circle));
        if (!TextUtils.isEmpty(userNStr)) {
            userName.setText(userNStr);
        }
        if (remember && !TextUtils.isEmpty(passStr)) {
            passWord.setText(passStr);
        }
    }
    /**
     * Flips the checkbox's selected state and icon together. On API 21 and above it uses the
     * theme-aware getDrawable overload with a null theme.
     */
    public void setDefault() {
        if (rember_password_iv.isSelected()) {
            rember_password_iv.setSelected(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_off_circle, null));
            } else {
                rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_off_circle));
            }
        } else {
            rember_password_iv.setSelected(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_on_circle, null));
            } else {
                rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_on_circle));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd:
                ForgetPsd1Activity.startActivity(this);
                break;
            case R.id.about_us_tv:
                Intent intent = new Intent();
                intent.setClass(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_click:
                setDefault();
                break;
            case R.id.login_btn:
                LogUtils.e("isTestJson", BaseURLConfig.isTest + "===");
                // The button is disabled before the chain starts, so extra taps cannot start a
                // second chain; finishLogin re-enables it.
                if (checkInput()) {
                    login_btn.setClickable(false);
                    startLogin();
                    Mlog.logshow("账号与密码：" + strName + "密码" + "******");
                    // First link of the chain: a main-data token. Failures report type 2, a failed
                    // gateway token request reports type 1, and a failed account login reports
                    // type 3.
                    SystemBiz.accessTokenMainData(mActivity, strName, strPwd, new ZnResponseCallBack<TinyResponseObject>() {
                        @Override
                        public void responseSucces(TinyResponseObject pathbean) {
                            accessTokenMainDataOK(pathbean);
                        }

                        @Override
                        public void responseFail(String error) {
                            accesTokenError(2);
                        }
                    });
                }

                break;
            case R.id.bind_phone:
                // 绑定手机号
                ARouter.getInstance().build("/login/BindPhoneWebActivity").navigation();
                break;
        }
    }

    public boolean onDoubClick() {
        // Returns false and records the time when more than 10000 ms have passed since the last
        // accepted call, otherwise true. For example, calls at 0 s, 3 s and 11 s return false,
        // true, false: the lastClickTime of 0 makes the first call pass, and the 3 s call does not
        // reset the window.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * 检查输入框是否合法
     */
    private boolean checkInput() {
        // Both values are trimmed, and the trimmed password is what gets sent and stored. The
        // account must be exactly 11 digits starting with 1: "13800000000" passes, "23800000000"
        // fails, and "138 0000 000" fails because of its inner spaces.
        strName = userName.getText().toString().trim();
        if (TextUtils.isEmpty(strName)) {
            YSToast.showToast(this, "请输入账号");
            return false;
        }else if (!(strName.length() == 11 && isNumeric(strName) && strName.startsWith("1"))){
            YSToast.showToast(this, "请输入正确格式的手机号");
            return false;
        }
        strPwd = passWord.getText().toString().trim();
        if (TextUtils.isEmpty(strPwd)) {
            YSToast.showToast(this, getString(R.string.please_input_psd));
            return false;
        }

        return true;
    }

    /**
     * 判断是否是数字
     */
    public boolean isNumeric(String str){
        // matches() must cover the whole string, so "[0-9]*" accepts only all-digit text; it also
        // accepts "", which checkInput rejects before calling this.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Everything below runs on each resume: animations replay, the saved fields are reloaded,
        // the service is rebound and the receiver is registered again.
        loadImageAnimation();
        initData();
        bindService();
        if (getIntent() != null && getIntent().getBooleanExtra("isBeTakeOver", false)) {
            // Resetting the extra on the held intent makes the takeover dialog appear once per
            // intent instead of on every resume.
            getIntent().putExtra("isBeTakeOver", false);
            MyAlertDialog.showConfirmDialog(this, getString(R.string.tips_of_logout_by_take_over), false);
        }
        boolean flag = true;
        SPUtil spUtil =  new SPUtil(this);
        spUtil.putBoolean("outLogin",flag);
        // Registered here and unregistered only in onDestroy.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
        IntentFilter mainIntentFilter = new IntentFilter();
        mainIntentFilter.addAction("com.pelrolio.palmtop.CONNECT_STATUS_RECIVER");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mainIntentFilter);


    }

    @Override
    protected void onDestroy() {
        // Unbinds and unregisters before super.onDestroy while the activity is still valid.
        unBindService();
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * 获取AccessToken（网关AccessToken）
     */
    private void accessTokenOK(TinyResponseObject baseResponseData) {
        // Second link. A "0" code stores the IM token, refresh token and expiry, then sends the
        // account login; a failed login request is reported as type 3, wrong credentials.
        LogUtils.e(TAG, "call: GW网关AccessToken：" + baseResponseData.toString());
        if (baseResponseData.getCode().equalsIgnoreCase("0")) {
            PreferencesUtils.setFieldStringValue("imtoken", baseResponseData.getToken());
            PreferencesUtils.setFieldStringValue("imrefresh_token", baseResponseData.getRefresh_token());
            PreferencesUtils.setFieldLongValue("imexpire_time", baseResponseData.getExpire_time());


            SystemBiz.login(mActivity, strName, strPwd, new ZnResponseCallBack<ZnResponseObject>() {
                @Override
                public void responseSucces(ZnResponseObject ZnResponseObject) {
                    loginOk(ZnResponseObject);
                }

                @Override
                public void responseFail(String error) {
                    accesTokenError(3);
                }
            });

        } else {
            finishLogin();
            YSToast.showToast(mActivity, baseResponseData.getMsg());

        }
    }

    /**
     * 获取AccessToken（主数据AccessToken）
     */
    private void accessTokenMainDataOK(TinyResponseObject baseResponseData) {

        // A "0" code first sends the gateway token request and then stores the main-data token,
        // refresh token and expiry; any other code unlocks the screen and shows the server's
        // message.
        LogUtils.e(TAG, "call: gateWay 网关 AccessToken：" + baseResponseData.toString());
        if (baseResponseData.getCode().equalsIgnoreCase("0")) {

            SystemBiz.accessToken(this, strName, strPwd, new ZnResponseCallBack<TinyResponseObject>() {

                @Override
                public void responseSucces(TinyResponseObject tokenFromServiceObject) {
                    accessTokenOK(tokenFromServiceObject);
                }

                @Override
                public void responseFail(String error) {
                    accesTokenError(1);
                }
            });
            PreferencesUtils.setFieldStringValue("token", baseResponseData.getToken());
            PreferencesUtils.setFieldStringValue("refresh_token", baseResponseData.getRefresh_token());
            PreferencesUtils.setFieldLongValue("expire_time", baseResponseData.getExpire_time());

        } else {
            finishLogin();
            YSToast.showToast(mActivity, baseResponseData.getMsg());
        }
    }

    private void accesTokenError(int type) {
        // Unlocks the screen first. Type 3 shows the wrong-account-or-password text, and types 1
        // and 2 share the generic token-failure string.
        finishLogin();
        if (type == 3) {
            YSToast.showToast(mActivity, "帐号或密码错误");
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.get_token_fail));
        }
    }

    public void startLogin() {
        // Called from onClick on the UI thread; the flag blocks back presses and activity touches
        // until finishLogin.
        isStartlogin = true;
        LoadingUtils.showLoading(this);
    }

    public void finishLogin() {
        // Posts to the UI thread so it can be called from network callbacks or the service; the
        // flag is cleared only when the runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                login_btn.setClickable(true);
                LoadingUtils.hidengLoading();
                isStartlogin = false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a login is in progress; otherwise the button is re-enabled before
        // the default handling.
        if (isStartlogin) return;
        login_btn.setClickable(true);
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false during login, which affects only touches that no child view has consumed.
        if (isStartlogin) return false;
        return super.onTouchEvent(event);
    }

    /**
     * socket登录
     */
    private void socketLogin() {
        // When no MessageService is running, it is stopped and started again. loginService is sent
        // only if binding has already given a messageService reference.
        boolean isExisted = SystemUtil.isServiceExisted(this, MessageService.class.getName());
        LogUtils.i(TAG, "socketLogin: 消息服务是否存在：" + isExisted);
        if (!isExisted) {
            stopService(new Intent(this, MessageService.class));
            Intent serviceIntent = new Intent(this, MessageService.class);
            startService(serviceIntent);
        }
        if (messageService != null) {
            messageService.loginService();
        }
    }

    /**
     * 登录返回
     */
    public void connectionStateChange(int code) {
        // Unlocks the screen for every code. LOGIN_SUCCESS opens MainActivity with
        // login_enter=true and finishes this screen; LOGIN_SERV_NET_ERR and LOGIN_INIT_ERR show
        // the same network message; codes not listed only unlock.
        finishLogin();
        Mlog.logshow("connectionStateChange", code);
        switch (code) {
            case LoginResponsePojo.LOGIN_SUCCESS: {
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("login_enter", true);
                startActivity(intent);
                mActivity.finish();

                break;
            }
            case LoginResponsePojo.LOGIN_AUTHORISE_ERROR: {
                T.showShort(this, R.string.login_authorise_error);
                break;
            }
            case LoginResponsePojo.LOGIN_USER_LOCKED: {
                T.showShort(this, R.string.login_user_locked);
                break;
            }
            case LoginResponsePojo.LOGIN_SERV_NET_ERR: {
                T.showShort(this, R.string.login_net_error);
                break;
            }
            case LoginResponsePojo.LOGIN_BUSY: {
                T.showShort(this, R.string.login_too_busy);
                break;
            }
            case LoginResponsePojo.LOGIN_INIT_ERR: {
                T.showShort(this, R.string.login_net_error);
                break;
            }
        }
    }
}
