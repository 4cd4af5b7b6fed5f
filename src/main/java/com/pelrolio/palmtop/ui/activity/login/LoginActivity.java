/*
 * Login screen: it restores the remember-password choice and saved credentials, animates the logo
 * and form, and asks the server whether a newer app version exists. Pressing login checks the
 * input and then runs a two-step chain through tagged Subscriber handlers. The token reply stores
 * tokens and sends the login request. The login reply saves the profile to preferences and
 * SysConstant, replaces the Realm org records, logs into WarpManager and opens MainActivity. The
 * strName and strPwd fields carry the checked credentials across these asynchronous steps, and the
 * realm opened in initData serves saveDb and deleteDb until onDestroy closes it.
 */
package com.pelrolio.palmtop.ui.activity.login;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.caltavel.worknote.config.HttpConstant;
import com.caltavel.worknote.config.SysConstant;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.FileUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CcpgLoginObject;
import com.pelrolio.palmtop.bean.model.TinyResponseObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SettingBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.main.PrineroAccessToken;
import com.pelrolio.palmtop.main.MainActivity;
import com.pelrolio.palmtop.ui.activity.setting.AboutUsActivity;
import com.pelrolio.palmtop.ui.activity.setting.ModifyPasswordActivity;
import com.pelrolio.palmtop.utils.DialogUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.materialedittext.MaterialEditText;
import com.renvevex.plugin.warp.changcheng.WarpManager;
import com.renvevex.plugin.warp.changcheng.impl.WarpErrorMsgImpl;
import com.yuntongxun.plugin.im.ui.chatting.TopBarManager;

import io.realm.Realm;

import java.io.File;

import org.apache.http.util.TextUtils;

import rx.functions.Action1;

/**
 * 登录
 */

@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseExActivity implements View.OnClickListener {

    /**
     * Order matters: initView must fill the view fields before loadImageAnimation and initData use
     * them, and initData opens the realm that the login handlers write to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        loadImageAnimation();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // realm was opened by initData during onCreate; it is closed here only if it is still
        // open.
        if (!realm.isClosed()) {
            realm.close();
        }
        // The receiver is registered only after a successful login, so on a failed or abandoned
        // login it is still null and nothing is unregistered.
        if (internalReceiver != null){
            unregisterReceiver(internalReceiver);
        }
    }

    /**
     * Caches the views in fields and routes every clickable view to this activity's onClick. It
     * ends by syncing the checkbox selection with the stored flag.
     */
    private void initView() {
        userName = (MaterialEditText) findViewById(R.id.et_user_name);
        passWord = (MaterialEditText) findViewById(R.id.et_company_pwd);
        forgetPassWord = (TextView) findViewById(R.id.forget_pwd);
        aboutUser = (TextView) findViewById(R.id.about_us_tv);
        ll_click = (PercentLinearLayout) findViewById(R.id.ll_click);
        login_btn = (Button) findViewById(R.id.login_btn);
        ll_layout = (PercentLinearLayout) findViewById(R.id.ll_layout);
        iv_yiEnable = (ImageView) findViewById(R.id.iv_yiEnable);
        rember_password_iv = (ImageView) findViewById(R.id.rember_password_ct);
        PercentLinearLayout bind_phone=(PercentLinearLayout)findViewById(R.id.bind_phone);
        bind_phone.setOnClickListener(this);
        TextView change_url=(TextView)findViewById(R.id.change_url);
        change_url.setOnClickListener(this);
        forgetPassWord.setOnClickListener(this);
        aboutUser.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        ll_click.setOnClickListener(this);
        setLoginSession();
    }

    /**
     * Mirrors the stored "isRemeberPwd" flag into the checkbox's selected state and into
     * preIsRemeberPwd; initData repeats the check and also sets the matching icon.
     */
    private void setLoginSession(){
        preIsRemeberPwd = PreferencesUtils.getFieldBooleanValue("isRemeberPwd");
        if (preIsRemeberPwd){
            rember_password_iv.setSelected(true);
        } else {
            rember_password_iv.setSelected(false);
        }
    }


    private void loadImageAnimation() {

        // TranslateAnimation takes absolute pixel deltas (fromX, toX, fromY, toY), so the logo
        // slides up from 150 px below while fading from 0 to 1 over 600 ms.
        Animation mTranslateAnimation = new TranslateAnimation(0.1f, 0.1f, 150.0f, 0.1f);
        Animation mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet mAnimationSet = new AnimationSet(true);
        mAnimationSet.addAnimation(mTranslateAnimation);
        mAnimationSet.addAnimation(mAlphaAnimation);
        mAnimationSet.setDuration(600);
        iv_yiEnable.startAnimation(mAnimationSet);

        loadAnimation();
    }


    /**
     * Same slide-and-fade as the logo but over 1000 ms, so the logo settles 400 ms before the form
     * does.
     */
    private void loadAnimation() {
        Animation mTranslateAnimation = new TranslateAnimation(0.1f, 0.1f, 150.0f, 0.1f);
        Animation mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet mAnimationSet = new AnimationSet(true);
        mAnimationSet.addAnimation(mTranslateAnimation);
        mAnimationSet.addAnimation(mAlphaAnimation);
        mAnimationSet.setDuration(1000);
        ll_layout.startAnimation(mAnimationSet);
    }

    private void initData() {

        // The reply comes back on tag "eventTagsLoginGetServerAppVersion" and is handled by
        // action4.
        SettingBiz.getServerAppVersion(mActivity, CommonUtils.getAppVersionName(mActivity), "eventTagsLoginGetServerAppVersion");

        // Must be opened before any login reply reaches deleteDb or saveDb.
        realm = Realm.getDefaultInstance();

        // The flag read here was written by the last successful login (action0) from the checkbox
        // state at that time.
        boolean isRemeberPwd = PreferencesUtils.getFieldBooleanValue("isRemeberPwd");
        if (isRemeberPwd) {
            rember_password_iv.setSelected(true);
            rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_on_circle));

            //记住用户密码
            String strUserName = PreferencesUtils.getFieldStringValue("userName");
            String strUserPwd = PreferencesUtils.getFieldStringValue("strPwd");

            // An empty saved value leaves the field as laid out instead of filling it with an
            // empty string.
            if (!TextUtils.isEmpty(strUserName)){
                userName.setText(strUserName);
            }

            if (!TextUtils.isEmpty(strUserPwd)){
                passWord.setText(strUserPwd);
            }

        } else {
            // With the flag off, the saved login data is cleared through
            // PreferencesUtils.clearLogin, and nothing is prefilled.
            rember_password_iv.setSelected(false);
            rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_off_circle));
            PreferencesUtils.clearLogin();
        }
    }


    @Override
    public void onClick(final View v) {

        switch (v.getId()) {

            case R.id.login_btn:
                // Presses within 10 s of the last accepted press are ignored, so a second token
                // request cannot start while one is pending.
                if (onDoubClick()){
                    break;
                }

                // checkInput fills strName and strPwd, which the token and login handlers read
                // later. The loading indicator stays up until a token or login handler hides it.
                if (checkInput()) {

                    LoadingUtils.showLoading(mActivity, false);
                    SystemBiz.accessToken(this, strName, strPwd);
                }

                break;

            case R.id.ll_click:

                // Only toggles the selection and icon; the choice is written to preferences only
                // when a login succeeds, in action0.
                if (rember_password_iv.isSelected()) {
                    rember_password_iv.setSelected(false);
                    rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_off_circle));

                } else {
                    rember_password_iv.setSelected(true);
                    rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_on_circle));
                }

                break;

            case R.id.forget_pwd:
                Intent intent = new Intent();
                intent.setClass(this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.change_url:
               // Flips the global BaseURLConfig.isTest between test and production and toasts
               // which one is active. changeUrl must run before the SysConstant copies and
               // HttpConstant.setBaseUrl so that they pick up the rebuilt URLs.
               boolean  isTest=BaseURLConfig.isTest;
                isTest=!isTest;
                BaseURLConfig.isTest=isTest;
                Log.e("isTest",BaseURLConfig.isTest+"===");
                if (BaseURLConfig.isTest){
                    YSToast.showToast(mActivity,"测试地址");
                }else{
                    YSToast.showToast(mActivity,"生产地址");
                }
                BaseURLConfig.changeUrl();
                SysConstant.sys_test_server=BaseURLConfig.BASE_work_SERVER_URL;
                SysConstant.sys_permission_test_server=BaseURLConfig.BASE_work_permission_URL;
                SysConstant.sys_note_photos_get=BaseURLConfig.BASE_PICTURE_URL;
                HttpConstant.setBaseUrl();
                break;

            case R.id.about_us_tv:
                Intent aboutUSIntent = new Intent();
                aboutUSIntent.setClass(this, AboutUsActivity.class);
                startActivity(aboutUSIntent);
                break;
            case R.id.bind_phone:
                ARouter.getInstance().build("/login/BindPhoneWebActivity").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Debounce window in milliseconds, that is 10 s.
     */
    public static final int MIN_CLICK_DELAY_TIME = 10000;
    private long lastClickTime = 0;

    /**
     * 防抖动
     */
    public boolean onDoubClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick = false;
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
        } else {
            isDoubleClick = true;
        }
        return isDoubleClick;
    }


    /**
     * Trims both fields, so whitespace-only input counts as empty. The first missing value gets a
     * toast and the method returns false. strName is assigned even when the password then turns
     * out to be empty.
     */
    private boolean checkInput() {
        boolean flag = false;
        strName = userName.getText().toString().trim();
        if (TextUtils.isEmpty(strName)) {
            YSToast.showToast(this, getString(R.string.please_input_username));
            return flag;
        }
        strPwd = passWord.getText().toString().trim();
        if (TextUtils.isEmpty(strPwd)) {
            YSToast.showToast(this, getString(R.string.please_input_psd));
            return flag;
        }
        flag = true;
        return flag;
    }

    /**
     * The last checked credentials: action1 sends them to SystemBiz.login, and action0 persists
     * them and copies them into SysConstant.
     */
    private String strName, strPwd;

    private TextView forgetPassWord, aboutUser;
    private Button login_btn;
    private MaterialEditText userName, passWord,companyCode;

    private ImageView iv_yiEnable, rember_password_iv;
    private PercentLinearLayout ll_click, ll_layout;

    /**
     * Written only by setLoginSession.
     */
    private boolean preIsRemeberPwd = false;

    /**
     * Handles the login reply that SystemBiz.login posts after action1. A result of "true",
     * compared case-insensitively, means success, and data is parsed as a JSON object of profile
     * fields. Any other result only toasts a failure, and the loading indicator is hidden in both
     * cases.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsUserLogin")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                JSONObject jsonObject = (JSONObject) JSON.parse(responseObj.getData());

                // The checkbox state at the moment of success decides whether initData prefills
                // credentials on the next launch.
                if (rember_password_iv.isSelected()) {
                    PreferencesUtils.setFieldBooleanValue("isRemeberPwd", true);
                } else {
                    PreferencesUtils.setFieldBooleanValue("isRemeberPwd", false);
                }

                PreferencesUtils.setFieldStringValue("userId", jsonObject.getString("Id"));
                PreferencesUtils.setFieldStringValue("memberCode", jsonObject.getString("FranchiseeCode"));
                PreferencesUtils.setFieldStringValue("userName", strName);
                PreferencesUtils.setFieldStringValue("strPwd", strPwd);
                PreferencesUtils.setFieldStringValue("nickName", jsonObject.getString("NickName"));
                PreferencesUtils.setFieldStringValue("AvatarUrl", jsonObject.getString("AvatarUrl"));
                PreferencesUtils.setFieldStringValue("IsWyyUser", jsonObject.getString("IsWyyUser"));
                PreferencesUtils.setFieldStringValue("isButler", jsonObject.getString("IsButler"));
                PreferencesUtils.setFieldStringValue("MdmID", jsonObject.getString("MdmID"));
                PreferencesUtils.setFieldStringValue("account", jsonObject.getString("Name"));

                // fastjson's getJSONObject returns null for a missing key, so the three Umall
                // values are stored only when that nested object is present.
                if (jsonObject.getJSONObject("UmallUserInfo")!=null) {
                    PreferencesUtils.setFieldStringValue("UmallOrgName", jsonObject.getJSONObject("UmallUserInfo").getString("OrgName"));
                    PreferencesUtils.setFieldStringValue("UmallUserId", jsonObject.getJSONObject("UmallUserInfo").getString("UserId"));
                    PreferencesUtils.setFieldStringValue("UmallOrgId", jsonObject.getJSONObject("UmallUserInfo").getString("OrgId"));
                }

                // userIdWY takes "Id", while userId and permissionUserId both take "MdmID".
                SysConstant.userIdWY = jsonObject.getString("Id");
                SysConstant.userId = jsonObject.getString("MdmID");
                SysConstant.userName=jsonObject.getString("NickName");
                SysConstant.userHeadIcon=jsonObject.getString("AvatarUrl");
                SysConstant.businessId = jsonObject.getString("FranchiseeCode");
                SysConstant.userCount = strName;
                SysConstant.password = strPwd;
                SysConstant.permissionUserId = jsonObject.getString("MdmID");

                SysConstant.TokenI = new PrineroAccessToken();
                // Delete runs before save, so after every successful login the CcpgLoginObject
                // records hold only this login's "Orgs" entries.
                deleteDb();
                String strObj = jsonObject.getString("Orgs");
                saveDb(strObj);

                /** 长城账号登录 */
                String ChangCUrl=BaseURLConfig.BASE_IM_URL;
                Log.e("IM url:",ChangCUrl);
                // The token was written to preferences by action1 before the login request was
                // sent.
                WarpManager.getInstance().setToken(PreferencesUtils.getFieldStringValue("token"));
                // MdmID and memberCode are read back from the preference values written just above
                // in this handler.
                WarpManager.getInstance().app_Login(PreferencesUtils.getFieldStringValue("MdmID"),"0",PreferencesUtils.getFieldStringValue("memberCode"),ChangCUrl,1);

                // The null check keeps repeated successful replies from registering a second
                // receiver, and onDestroy unregisters the one registered here.
                if (internalReceiver == null){
                    internalReceiver = new InternalReceiver();
                    registerReceiver(internalReceiver, WarpManager.getInstance().getIntentFilter());
                }
                /** 长城设置按钮监听*/
                WarpManager.getInstance().setTopViewSetListener(new TopBarManager.OnClickTopViewListener() {
                    @Override
                    public void onClick() {
                        ARouter.getInstance().build("/setting/SettingActivity").navigation();
                    }
                });
                WarpManager.getInstance().setTopViewZXListener(new TopBarManager.OnClickTopViewListener() {
                    @Override
                    public void onClick() {
                        ARouter.getInstance().build("/scan/HomepageScannerActivity").navigation();
                    }
                });
                // The single WarpErrorMsgImpl instance is registered as three separate WarpManager
                // listeners.
                WarpManager.getInstance().setOnWorkLogByIMListener(WarpErrorMsgImpl.getInstance());
                WarpManager.getInstance().setOnStartServiceEventListener(WarpErrorMsgImpl.getInstance());
                WarpManager.getInstance().setOnAppLoginListener(WarpErrorMsgImpl.getInstance());
                // Finishing first keeps the login screen off the back stack, so Back from
                // MainActivity does not return here.
                finish();
                Intent intentMain = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intentMain);
            } else {
                YSToast.showToast(mActivity, getString(R.string.login_fail));
            }
        }
    };

    /**
     * Every login error, whatever its message s, shows the same fixed "wrong account or password"
     * toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsUserLoginError")
    public Action1 action2 = new Action1<String>() {
        @Override
        public void call(String s) {

            LoadingUtils.hidengLoading();
            YSToast.showToast(mActivity, "帐号或密码错误");
        }
    };

    /**
     * Token reply for the request sent from onClick. Code "0" stores the token, refresh_token and
     * expire_time and then sends the login request, whose reply reaches action0 or action2. The
     * loading indicator stays up between the two steps, and only the failure branch hides it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAccessToken")
    public Action1 action1 = new Action1<TinyResponseObject>() {
        @Override
        public void call(TinyResponseObject responseObj) {

            if (responseObj.getCode().equalsIgnoreCase("0")) {

                PreferencesUtils.setFieldStringValue("token", responseObj.getToken());
                PreferencesUtils.setFieldStringValue("refresh_token", responseObj.getRefresh_token());
                PreferencesUtils.setFieldLongValue("expire_time", responseObj.getExpire_time());
                SystemBiz.login(LoginActivity.this.mActivity, strName, strPwd);
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, mActivity.getString(R.string.get_token_fail));
            }
        }
    };

    /**
     * Error path of the token request: it hides the loading indicator and shows the same
     * token-failure toast as a non-zero code in action1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAccessTokenError")
    public Action1 action3 = new Action1<String>() {
        @Override
        public void call(String s) {
            LoadingUtils.hidengLoading();
            YSToast.showToast(mActivity, mActivity.getString(R.string.get_token_fail));
        }
    };


    /**
     * createAllFromJson expects a JSON array of CcpgLoginObject records. If it throws,
     * executeTransaction cancels the transaction and rethrows, so no partial set is committed.
     */
    private void saveDb(final String jsonString) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.createAllFromJson(CcpgLoginObject.class, jsonString);
            }
        });
    }

    private void deleteDb() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // isEmpty checks the whole realm, not just this class, so the delete is skipped
                // only when nothing at all is stored.
                if (!realm.isEmpty()) {
                    realm.delete(CcpgLoginObject.class);
                }
            }
        });
    }

    private Realm realm;

    /**
     * Version-check reply for the request sent from initData. It returns silently on a non-"true"
     * result or empty data. When "NeedUpdate" is true it shows a two-button dialog naming the new
     * "Version".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsLoginGetServerAppVersion")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            LoadingUtils.hidengLoading();

            if (responseObj.getResult().equalsIgnoreCase("true")) {

                if (CommonTextUtils.isEmpty(responseObj.getData())) {
                    return;
                }

                final JSONObject data = JSON.parseObject(responseObj.getData());
                if (data.getBoolean("NeedUpdate")) {

                    DialogUtil.showTwoDialog(mActivity, String.format(mActivity.getString(R.string.need_update), data.getString("Version")),
                            mActivity.getString(R.string.cancel), mActivity.getString(R.string.download), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty "Url" makes the download button do nothing.
                                    if (!CommonTextUtils.isEmpty(data.getString("Url"))) {
                                        downloadAPK(data.getString("Url"), mActivity.getString(R.string.app_name), "");
                                    }
                                }
                            });
                }
            }
        }
    };

    /**
     * Saves to the fixed name "eningsmart.apk" under FileUtils.FAMILYSAFER, with a notification
     * shown while downloading and after completion. The request is built first but queued only if
     * the system download provider is enabled.
     */
    private void downloadAPK(String url, String title, String desc) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        request.setDescription(desc);
        // -设置文件路径
        File saveFile = new File(FileUtils.FAMILYSAFER, "eningsmart.apk");
        request.setDestinationUri(Uri.fromFile(saveFile));

        DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // With the provider disabled, the user is sent to its app-details settings instead;
        // nothing is queued, and the download button must be pressed again afterwards.
        if(!canDownloadState()) {
            String packageName = "com.android.providers.downloads";
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            startActivity(intent);
        }else{
            downloadManager.enqueue(request);
        }

    }

    /**
     * Returns false for any of the three disabled states and true for enabled or default. Any
     * exception, such as the package not being found, also gives false, so no download is
     * attempted.
     */
    private boolean canDownloadState() {
        try {
            int state = this.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Created and registered in action0 after a successful login, and unregistered in onDestroy.
     */
    private InternalReceiver internalReceiver;
    private String code;

    /**
     * Registered with WarpManager's intent filter. It ignores null intents and null actions before
     * comparing the action with ACTION_SDK_CONNECT and reading the connection state.
     */
    private class InternalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                if (action != null) {
                     if (action.equals(WarpManager.ACTION_SDK_CONNECT)) {
                        int connect_state = WarpManager.getConnectState();
                        if (connect_state == WarpManager.CONNECT_SUCCESS) {//登录连接成功


                        }
                    }
                }

            }
        }
    }
}
