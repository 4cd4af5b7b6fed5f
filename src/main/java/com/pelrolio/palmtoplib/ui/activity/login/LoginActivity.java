/*
 * Handles username and password sign-in, the remember-password choice, switching between test and
 * production servers, and an app update check. onCreate builds the views and runs the entrance
 * animations, then initData opens Realm and fills in saved credentials. Login is two chained
 * requests: accessTokenMainData answers into action1 or action3, and on success action1 stores the
 * tokens and calls SystemBiz.login, which answers into action0 or action2. action0 saves the
 * profile to preferences and SysConstant, replaces the stored organisations in Realm, and opens
 * MainActivity.
 */
package com.pelrolio.palmtoplib.ui.activity.login;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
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
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.caltavel.worknote.config.HttpConstant;
import com.caltavel.worknote.config.SysConstant;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.FileUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CcpgLoginObject;
import com.pelrolio.palmtoplib.bean.model.TinyResponseObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.json.ZnResponseCallBack;
import com.pelrolio.palmtoplib.main.PrineroAccessToken;
import com.pelrolio.palmtoplib.main.MainActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.AboutUsActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.ModifyPasswordActivity;
import com.pelrolio.palmtoplib.utils.DialogUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.materialedittext.MaterialEditText;

import io.realm.Realm;

import java.io.File;

import org.apache.http.util.TextUtils;

import rx.functions.Action1;

public class LoginActivity extends BaseExActivity implements View.OnClickListener {

    /**
     * Time of the last accepted login tap in epoch milliseconds. Starting at 0 lets the first tap
     * through.
     */
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds (10 seconds) between two accepted login taps.
     */
    public static final int MIN_CLICK_DELAY_TIME = 10000;//间隔时间

    private MaterialEditText userName;
    private MaterialEditText passWord;
    private MaterialEditText companyCode;  // 商家代码
    private PercentLinearLayout ll_layout;
    /**
     * Trimmed inputs set by checkInput. The token and login callbacks read them later, so they
     * hold the values from the tap that started the request.
     */
    private String strName;
    private String strPwd;
    private ImageView iv_yiEnable;
    private ImageView rember_password_iv;
    /**
     * Opened in initData and closed in onDestroy. saveDb and deleteDb run their transactions on
     * it.
     */
    private Realm realm;
    private String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        RxBus.getInstance().unRegister(mActivity); //反注册
        initView();   //  控件的初始化
        // The icon and form animations start before initData fills the fields.
        loadImageAnimation();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Depends on initData having assigned realm. The isClosed check skips close when the
        // instance is already closed.
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    private void initView() {    //控件的初始化
        userName = (MaterialEditText) findViewById(R.id.et_user_name);
        passWord = (MaterialEditText) findViewById(R.id.et_company_pwd);
        TextView farget_pwd_tv = (TextView) findViewById(R.id.forget_pwd);
        TextView about_us_tv = (TextView) findViewById(R.id.about_us_tv);
        PercentLinearLayout ll_click = (PercentLinearLayout) findViewById(R.id.ll_click);
        Button login_btn = (Button) findViewById(R.id.login_btn);
        ll_layout = (PercentLinearLayout) findViewById(R.id.ll_layout);
        iv_yiEnable = (ImageView) findViewById(R.id.iv_yiEnable);
        rember_password_iv = (ImageView) findViewById(R.id.rember_password_ct);
        PercentLinearLayout mBindPhone = (PercentLinearLayout) findViewById(R.id.bind_phone);
        mBindPhone.setOnClickListener(this);
        TextView mChange_url = (TextView) findViewById(R.id.change_url);
        mChange_url.setOnClickListener(this);
        farget_pwd_tv.setOnClickListener(this);    //  忘记密码
        about_us_tv.setOnClickListener(this);    // 关于我们
        login_btn.setOnClickListener(this);    // 登录
        ll_click.setOnClickListener(this);       //记住密码
        setLoginSession();
    }

    /**
     * Copies the saved "isRemeberPwd" flag into the checkbox's selected state only. initData sets
     * the matching image.
     */
    private void setLoginSession() {
        if (PreferencesUtils.getFieldBooleanValue("isRemeberPwd")) {
            rember_password_iv.setSelected(true);
        } else {
            rember_password_iv.setSelected(false);
        }
    }


    private void loadImageAnimation() {
        // TranslateAnimation takes fromX, toX, fromY, toY in pixels. X stays at 0.1, while Y goes
        // from 150 to 0.1. The icon therefore rises 150 pixels while fading from transparent to
        // opaque over 600 ms. AnimationSet(true) makes both parts share the set's interpolator.
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.1f, 0.1f, 150f, 0.1f);    //图标动画
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);     //透明度
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(600);    //动画持续时间
        iv_yiEnable.startAnimation(animationSet);
        // The form box starts its own slide-and-fade at the same time, but over 1000 ms, so the
        // icon settles first.
        loadAnimation();
    }

    private void loadAnimation() {    //登录框动画
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.1f, 0.1f, 150f, 0.1f);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);     //透明度
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(1000);
        ll_layout.startAnimation(animationSet);
    }

    private void initData() {
        // Update check for the current version name. The tag string passed here is the same one
        // action4 is subscribed to.
        SettingBiz.getServerAppVersion(mActivity, CommonUtils.getAppVersionName(mActivity), "eventTagsLoginGetServerAppVersion");
        // Realm must be open before any login callback reaches deleteDb or saveDb.
        realm = Realm.getDefaultInstance();    //  数据库
        // With remember-password on, the checkbox is shown checked, and the saved username and
        // password are filled in when non-empty. Otherwise the checkbox shows the unchecked image
        // and the fields stay empty.
        if (PreferencesUtils.getFieldBooleanValue("isRemeberPwd")) {
            rember_password_iv.setSelected(true);
            rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_on_circle));
            String userName = PreferencesUtils.getFieldStringValue("userName");
            String strPwd = PreferencesUtils.getFieldStringValue("strPwd");
            if (!TextUtils.isEmpty(userName)) {
                this.userName.setText(userName);
            }
            if (!TextUtils.isEmpty(strPwd)) {
                this.passWord.setText(strPwd);
            }
        } else {
            rember_password_iv.setSelected(false);
            rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_off_circle));
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each branch either opens another screen, toggles the checkbox,
        // starts login, or switches servers.
        int id = v.getId();
        if (id == R.id.forget_pwd) {
            Intent intent = new Intent();
            intent.setClass(this, ModifyPasswordActivity.class);
            startActivity(intent);
        } else if (id == R.id.about_us_tv) {
            Intent intent = new Intent();
            intent.setClass(this, AboutUsActivity.class);
            startActivity(intent);
        } else if (id == R.id.ll_click) {
            // Toggling only changes the checkbox's state and image. The choice is saved to
            // preferences only in action0, after a successful login.
            if (rember_password_iv.isSelected()) {
                rember_password_iv.setSelected(false);
                rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_off_circle));
            } else {
                rember_password_iv.setSelected(true);
                rember_password_iv.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_on_circle));
            }
        } else if (id == R.id.login_btn) {
            // Ignores the tap when it comes within 10 seconds of the last accepted one.
            if (onDoubClick()) {
                return;
            }
            if (checkInput()) {
                // The loading indicator stays up until one of action0 to action3 hides it.
                LoadingUtils.showLoading(mActivity, false);
                // First step of login: request an access token. action1 handles success and
                // action3 handles failure.
                SystemBiz.accessTokenMainData(mActivity, strName, strPwd, replyTo(action1, action3));
            }
        } else if (id == R.id.bind_phone) {
            // Opens the bind-phone page by its ARouter path.
            ARouter.getInstance().build("/login/BindPhoneWebActivity").navigation();
        } else if (id == R.id.change_url) {
            // Flips between test and production addresses. changeUrl must run before the copies
            // below, so that SysConstant and HttpConstant pick up the new base URLs for later
            // requests.
            BaseURLConfig.isTest = !BaseURLConfig.isTest;
            Log.e("isTest", BaseURLConfig.isTest + "===");
            if (BaseURLConfig.isTest) {
                YSToast.showToast(mActivity, "测试地址");
            } else {
                YSToast.showToast(mActivity, "生产地址");
            }

            BaseURLConfig.changeUrl();             //地址转换
            SysConstant.sys_test_server = BaseURLConfig.BASE_work_SERVER_URL;
            SysConstant.sys_permission_test_server = BaseURLConfig.BASE_work_permission_URL;
            SysConstant.sys_note_photos_get = BaseURLConfig.BASE_PICTURE_URL;
            HttpConstant.setBaseUrl();
        }

    }

    /**
     * Returns true to reject a tap. For example, if the last accepted tap was at 1000 ms, a tap at
     * 5000 gives a gap of 4000, which is not over 10000, so it returns true and lastClickTime is
     * unchanged. A tap at 12000 gives 11000, so it returns false and lastClickTime becomes 12000.
     * Rejected taps never move lastClickTime, so the window always counts from the last accepted
     * tap.
     */
    public boolean onDoubClick() {    //取消暴力点击
        long currentTime = System.currentTimeMillis();
        boolean onDoubClick = false;
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            onDoubClick = false;
            lastClickTime = currentTime;  //判断点击时间，如果点击时间超过MIN_CLICK_DELAY_TIME的话，再继续处理点击事件
        } else {
            onDoubClick = true;
        }
        return onDoubClick;
    }

    /**
     * Stores the trimmed username, then the password, into fields and stops at the first empty one
     * with a toast. An empty username means the password is never read. It returns true only when
     * both are non-empty.
     */
    private boolean checkInput() {    //检测输入是否符合标准

        strName = this.userName.getText().toString().trim();
        if (TextUtils.isEmpty(strName)) {
            YSToast.showToast(this, this.getString(R.string.please_input_username));
            return false;
        }

        strPwd = this.passWord.getText().toString().trim();
        if (TextUtils.isEmpty(strPwd)) {
            YSToast.showToast(this, this.getString(R.string.please_input_psd));
            return false;
        }
        return true;
    }

    /**
     * Adapts two Action1 handlers into a ZnResponseCallBack: a success payload goes to reply, and
     * a failure code goes to error.
     */
    private <T> ZnResponseCallBack<T> replyTo(final Action1 reply, final Action1 error) {    //把回复交给对应的处理
        return new ZnResponseCallBack<T>() {
            @Override
            public void responseSucces(T datas) {
                reply.call(datas);
            }

            @Override
            public void responseFail(String errorCode) {
                error.call(errorCode);
            }
        };
    }


    /**
     * Second login step. A result of "true", in any case, means success: the data string is parsed
     * as a JSON object, the user profile is saved, and MainActivity is opened. Any other result
     * shows the login-failed toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsUserLogin")
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();

            if (response.getResult().equalsIgnoreCase("true")) {
                JSONObject json = (JSONObject) JSON.parse(response.getData());
                // Only this flag decides whether initData refills the fields next time. The
                // username and password below are saved either way.
                if (rember_password_iv.isSelected()) {
                    PreferencesUtils.setFieldBooleanValue("isRemeberPwd", true);
                } else {
                    PreferencesUtils.setFieldBooleanValue("isRemeberPwd", false);
                }

                PreferencesUtils.setFieldStringValue("userId", json.getString("Id"));
                PreferencesUtils.setFieldStringValue("memberCode", json.getString("FranchiseeCode"));
                PreferencesUtils.setFieldStringValue("userName", strName);
                PreferencesUtils.setFieldStringValue("strPwd", strPwd);
                PreferencesUtils.setFieldStringValue("nickName", json.getString("NickName"));
                PreferencesUtils.setFieldStringValue("AvatarUrl", json.getString("AvatarUrl"));
                PreferencesUtils.setFieldStringValue("IsWyyUser", json.getString("IsWyyUser"));
                PreferencesUtils.setFieldStringValue("isButler", json.getString("IsButler"));
                PreferencesUtils.setFieldStringValue("MdmID", json.getString("MdmID"));
                PreferencesUtils.setFieldStringValue("account", json.getString("Name"));
                // UmallUserInfo is optional, and its three fields are saved only when it is
                // present.
                if (json.getJSONObject("UmallUserInfo") != null) {
                    PreferencesUtils.setFieldStringValue("UmallOrgName", json.getJSONObject("UmallUserInfo").getString("OrgName"));
                    PreferencesUtils.setFieldStringValue("UmallUserId", json.getJSONObject("UmallUserInfo").getString("UserId"));
                    PreferencesUtils.setFieldStringValue("UmallOrgId", json.getJSONObject("UmallUserInfo").getString("OrgId"));
                }

                SysConstant.userIdWY = json.getString("Id");
                SysConstant.userId = json.getString("MdmID");
                SysConstant.userName = json.getString("NickName");
                SysConstant.userHeadIcon = json.getString("AvatarUrl");
                SysConstant.businessId = json.getString("FranchiseeCode");
                SysConstant.userCount = strName;
                SysConstant.password = strPwd;
                SysConstant.permissionUserId = json.getString("MdmID");
                SysConstant.TokenI = new PrineroAccessToken();

                // Clears old CcpgLoginObject rows before saving the new "Orgs" array, so the table
                // holds only the organisations from this login.
                deleteDb();
                String jsonString = json.getString("Orgs");
                JSONArray array = JSONArray.parseArray(jsonString);
                // Requires "Orgs" to have at least one element. The first organisation's
                // MDMOrganizationInfoId overwrites the "MdmID" preference saved above, while
                // SysConstant.userId keeps the user-level MdmID.
                JSONObject object = (JSONObject) array.get(0);
                PreferencesUtils.setFieldStringValue("MdmID", object.getString("MDMOrganizationInfoId"));
                saveDb(jsonString);
                Log.e("IM url:", BaseURLConfig.BASE_IM_URL);

                // Finishing before starting MainActivity takes the login screen off the back
                // stack.
                LoginActivity.this.finish();
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
            } else {
                YSToast.showToast(mActivity, getString(R.string.login_fail));
            }

        }
    };

    /**
     * Login request failure: hides loading and shows the account-or-password-wrong toast, whatever
     * the error code.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsUserLoginError")
    public Action1 action2 = new Action1<String>() {

        @Override
        public void call(String arg0) {
            LoadingUtils.hidengLoading();
            YSToast.showToast(mActivity, "帐号或密码错误");
        }
    };

    /**
     * Token step result. A code of "0" means success: token, refresh token and expiry time are
     * saved, then login runs with the same strName and strPwd. Any other code hides loading and
     * shows the token-failure message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAccessToken")
    public Action1 action1 = new Action1<TinyResponseObject>() {

        @Override
        public void call(TinyResponseObject response) {
            if (response.getCode().equalsIgnoreCase("0")) {
                PreferencesUtils.setFieldStringValue("token", response.getToken());
                PreferencesUtils.setFieldStringValue("refresh_token", response.getRefresh_token());
                PreferencesUtils.setFieldLongValue("expire_time", response.getExpire_time());
                SystemBiz.login(mActivity, strName, strPwd, replyTo(action0, action2));
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, mActivity.getString(R.string.get_token_fail));
            }
        }
    };


    /**
     * Token request failure: hides loading and shows the same token-failure message as a non-zero
     * code.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAccessTokenError")
    public Action1 action3 = new Action1<String>() {

        @Override
        public void call(String arg0) {
            LoadingUtils.hidengLoading();
            YSToast.showToast(mActivity, mActivity.getString(R.string.get_token_fail));
        }
    };

    /**
     * Update check result. A dialog appears only when the result is "true", the data is non-empty
     * and NeedUpdate is true, and its message is filled with the server's Version. The click
     * listener given to the dialog starts the download only when the response carries a non-empty
     * Url.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsLoginGetServerAppVersion")
    public Action1 action4 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(response.getData())) {
                    final JSONObject data = JSON.parseObject(response.getData());
                    if (data.getBoolean("NeedUpdate")) {
                        DialogUtil.showTwoDialog(mActivity, String.format(mActivity.getString(R.string.need_update), data.getString("Version")), mActivity.getString(R.string.cancel), mActivity.getString(R.string.download), new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                if (!CommonTextUtils.isEmpty(data.getString("Url"))) {
                                    downloadAPK(data.getString("Url"), mActivity.getString(R.string.app_name), "");
                                }
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * In one transaction, createAllFromJson creates a CcpgLoginObject for each element of the JSON
     * array string.
     */
    private void saveDb(final String jsonString) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.createAllFromJson(CcpgLoginObject.class, jsonString);
            }
        });
    }

    /**
     * Skips the delete when the whole Realm holds no objects. Otherwise it removes every
     * CcpgLoginObject in one transaction.
     */
    private void deleteDb() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (!realm.isEmpty()) {
                    realm.delete(CcpgLoginObject.class);
                }
            }
        });
    }

    /**
     * Queues the APK download to a fixed file name under FileUtils.FAMILYSAFER, with a
     * notification shown during the download and after it completes. If the downloads provider is
     * disabled, the system app-details screen for that package is opened instead, and nothing is
     * queued.
     */
    private void downloadAPK(String url, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        request.setDescription(description);
        request.setDestinationUri(Uri.fromFile(new File(FileUtils.FAMILYSAFER, "eningsmart.apk")));

        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (!canDownloadState()) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
            startActivity(intent);
        } else {
            manager.enqueue(request);
        }
    }

    /**
     * Returns false when the downloads provider package is in any of the three disabled states, or
     * when the lookup throws, for example because the package does not exist. Default and enabled
     * states return true.
     */
    private boolean canDownloadState() {
        try {
            int state = this.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
