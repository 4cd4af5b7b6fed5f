/*
 * Runs the login screen: it restores saved credentials from the "user_info" preferences, checks
 * the inputs, and turns server replies into stored session data. onCreate binds the views first,
 * then restores saved values, then attaches the click listeners. That order matters because
 * restoreLoginInfo writes into the bound inputs and creates the loading dialog. Network work runs
 * on threads built from task objects that receive this activity. Each handle method parses one of
 * the package-visible response fields. A successful login saves the user and organisation data,
 * then starts loading push settings and the user profile in parallel.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.HouseInfoHolder;
import com.pelrolio.palmtop.util.ApkUpdater;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.BaseApplication;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录Activity类
 */

public class UserLandActivity extends BaseActivity {

    private Button loginButton;
    EditText businessIdInput;
    EditText userNameInput;
    EditText passwordInput;
    CheckBox rememberPwdBox;
    private TextView linkViewC;
    private TextView linkViewA;
    private TextView linkViewB;

    /**
     * Raw login reply. handleLoginResult treats null as a connection failure and the exact text
     * "401" as wrong credentials; anything else is parsed as JSON.
     */
    String loginResponse = null;
    String versionResponse = null;
    /**
     * Assigned in restoreLoginInfo. clearLoginCache and handleLoginResult both edit it, so
     * restoreLoginInfo must run before either of them.
     */
    private SharedPreferences prefs;
    String userId;
    /**
     * Created in restoreLoginInfo and shown once a login succeeds. onDestroy dismisses it if it is
     * still visible.
     */
    LoadingHelper loadingDialog = null;
    /**
     * Organisation list JSON saved by the previous successful login. handleLoginResult compares it
     * with the new list to decide whether to set first_login.
     */
    private String manageJson;
    Handler handler = new UserLandMessageHandler(this);

    /**
     * Application object, assigned in onCreate. The push-setting handlers store their
     * HouseInfoHolder on it.
     */
    BaseApplication app;

    String pushSetupResponse;

    String pushConfigResponse;

    /**
     * 更新登录信息
     */
    private void restoreLoginInfo() {
        // prefs has to be set before the "init" check, because clearLoginCache edits it.
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        Intent intent = getIntent();

        // An "init" extra wipes the stored credentials and caches first, so the fields below read
        // back null and the checkbox reads back false.
        if (intent.hasExtra("init")) {
            clearLoginCache();
        }

        businessIdInput.setText(prefs.getString("BusinessId", null));
        userNameInput.setText(prefs.getString("UserName", null));
        passwordInput.setText(prefs.getString("Password", null));
        rememberPwdBox.setChecked(prefs.getBoolean("remind_pwd", false));

        // Read here, before any new login, so it still holds the previous organisation list when
        // handleLoginResult compares the two.
        manageJson = prefs.getString("manage", null);
        loadingDialog = new LoadingHelper(this);

    }

    /**
     * 清除缓存
     */
    private void clearLoginCache() {
        // Only the three credential keys and remind_pwd are reset. UserId, manage and the other
        // keys stay, so the next login still compares against the last user and organisation list.
        Editor editor = prefs.edit();
        editor.putString("BusinessId", null);
        editor.putString("UserName", null);
        editor.putString("Password", null);
        editor.putBoolean("remind_pwd", false);
        editor.commit();

        // Clears the four named caches, so data cached for the previous session is not shown after
        // a reset.
        CacheUtil.clearCache(this, "pms_pending_order");
        CacheUtil.clearCache(this, "pms_plan_order_deal");
        CacheUtil.clearCache(this, "ocrm_cache");
        CacheUtil.clearCache(this, "pms_cache");
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        loginButton = (Button) findViewById(R.id.user_land_btn);
        businessIdInput = (EditText) findViewById(R.id.user_land_eta);
        userNameInput = (EditText) findViewById(R.id.user_land_etb);
        passwordInput = (EditText) findViewById(R.id.user_land_etc);
        rememberPwdBox = (CheckBox) findViewById(R.id.user_land_cb);
        linkViewA = (TextView) findViewById(R.id.user_land_tva);
        linkViewB = (TextView) findViewById(R.id.user_land_tvb);
        linkViewC = (TextView) findViewById(R.id.user_land_tvc);
    }

    /**
     * 判断登录输入的信息是否为空
     *
     * @return 有输入为空时返回true
     */
    final boolean validateInput(){
        // Checks the fields in order and toasts only the first empty one. It returns true when
        // something is missing, so callers go ahead only on false.
        boolean isEmptyInput = true;
        if (CommonUtils.isEmpty(businessIdInput.getText().toString())) {
            CommonUtils.showToast(this,"企业代码不能为空");
        }
        else if (CommonUtils.isEmpty(userNameInput.getText().toString())) {
            CommonUtils.showToast(this,"用户名不能为空");
        }
        else if (CommonUtils.isEmpty(passwordInput.getText().toString())) {
            CommonUtils.showToast(this,"密码不能为空");
        }
        else isEmptyInput = false;
        return isEmptyInput;
    }

    /**
     * 开启版本检测线程
     */
    final void checkUpdate(){
        new Thread(new VersionCheckTask(this)).start();
    }

    /**
     * 处理版本检测结果
     * @throws JSONException
     */
    final void handleVersionResult() throws JSONException {
        // A null or empty reply does nothing at all: no update starts and no navigation happens.
        if (!CommonUtils.isEmpty(versionResponse)) {
            JSONObject object = new JSONObject(versionResponse);
            // Result false and NeedUpdate false both lead to HomeActivity and close this screen.
            // Only NeedUpdate true keeps the activity open and starts ApkUpdater with the fixed
            // file name and the server URL.
            if (object.getBoolean("Result")) {
                if (object.getJSONObject("Data").getBoolean("NeedUpdate")) {
                    String appName = "yyhand.apk";
                    String appUrl = object.getJSONObject("Data").getString(
                            "Url");

                    Map<String, String> app = new HashMap<String, String>();
                    app.put("name", appName);
                    app.put("url", appUrl);

                    ApkUpdater au = new ApkUpdater(this, app, true);
                    au.start();
                } else {
                    CommonUtils.openActivity(this, HomeActivity.class);
                    finish();
                }
            } else {
                CommonUtils.openActivity(this, HomeActivity.class);
                finish();
            }
        }
    }

    /**
     * 处理登录结果
     * @throws JSONException
     */
    final void handleLoginResult() throws JSONException {
        if (loginResponse != null) {

            // The literal "401" is checked before parsing, because that text is not a JSON object.
            if (loginResponse.equals("401")) {
                CommonUtils.showToast(this, "信息输入有误，请核对后再输入");
            }

            else {
                JSONObject object = new JSONObject(loginResponse);
                // On failure the server's Message is shown. No preferences are written on this
                // path.
                if (!object.getBoolean("Result")) {

                    String msg = object.getString("Message");

                    if (msg != null) {
                        CommonUtils.showToast(this, msg);
                    }
                    else{
                        CommonUtils.showToast(this, "登陆失败，未知错误");
                    }

                }
                else {
                    Editor editor = prefs.edit();

                    // second_login is true only when a different user id was stored before. For
                    // example, stored "12" with new "12" gives false, no stored id gives false,
                    // and stored "12" with new "15" gives true.
                    String temp = prefs.getString("UserId", "");
                    if (temp.equals("")
                            || temp.equals(object.getJSONObject("Data").getString(
                            "Id"))) {
                        editor.putBoolean("second_login", false);
                    } else {
                        editor.putBoolean("second_login", true);
                    }

                    // BusinessId comes from the input field, while UserName is taken from the
                    // server's Name, so the saved name can differ from what was typed.
                    editor.putString("BusinessId", businessIdInput.getText()
                            .toString());
                    editor.putString("UserName", object.getJSONObject("Data")
                            .getString("Name"));
                    editor.putString("UserId", object.getJSONObject("Data")
                            .getString("Id"));
                    editor.putString("NickName", object.getJSONObject("Data")
                            .getString("NickName"));

                    // IsButler falls back to "0" when the key is missing or its value is empty.
                    if (object.getJSONObject("Data").has("IsButler")){
                        if (!CommonUtils.isEmpty(object.getJSONObject("Data").getString("IsButler")))
                            editor.putString("IsButler", object.getJSONObject("Data").getString("IsButler"));
                        else
                            editor.putString("IsButler", "0");
                    }else{
                        editor.putString("IsButler", "0");
                    }


                    JSONArray array = object.getJSONObject("Data").getJSONArray(
                            "Orgs");

                    userId = object.getJSONObject("Data").getString("Id");


                    // first_login is set only when a previous list exists and differs from the new
                    // one. Different lengths set it directly; equal lengths defer to listsDiffer.
                    // For example, saved ids [a,b] and new ids [a,b,c] set it on length alone.
                    // This method never writes false, and with no saved list the key is left
                    // untouched.
                    if (!CommonUtils.isEmpty(manageJson)) {
                        JSONArray array2 = new JSONArray(manageJson);

                        List<String> orgIds1 = new ArrayList<String>();
                        List<String> orgIds2 = new ArrayList<String>();
                        for (int i = 0; i < array2.length(); i++) {
                            orgIds1.add(((JSONObject) array2.get(i)).getString("Id"));
                        }
                        for (int i = 0; i < array.length(); i++) {
                            orgIds2.add(((JSONObject) array.get(i)).getString(
                                    "Id"));
                        }

                        if (array.length() == array2.length()) {
                            if (CommonUtils.listsDiffer(orgIds1, orgIds2)) {
                                editor.putBoolean("first_login", true);
                            }
                        } else {
                            editor.putBoolean("first_login", true);
                        }
                    }

                    // Stores the new list so the next login compares against it.
                    editor.putString("manage", array.toString());


                    // The password is kept only when the remember box is checked; otherwise it is
                    // written as null. CopyPwd follows the same rule.
                    if (rememberPwdBox.isChecked()) {
                        editor.putString("Password", passwordInput.getText()
                                .toString());
                    }
                    else {
                        editor.putString("Password", null);
                    }

                    editor.putString("CopyPwd", rememberPwdBox.isChecked() ? passwordInput.getText()
                            .toString() : null);
                    editor.putBoolean("remind_pwd", rememberPwdBox.isChecked());
                    // commit writes synchronously, so the values are stored before the loading
                    // threads below start.
                    editor.commit();

                    // The push-settings and profile threads start together. Nothing here orders
                    // them or waits for one to finish.
                    loadingDialog.show();
                    loadPushSettings();
                    loadUserProfile();
                }
            }
        } else {
            CommonUtils.showToast(this, "与服务器连接异常");
        }
    }

    /**
     * 为相关控件绑定事件监听器
     */
    private void bindListeners() {
        loginButton.setOnClickListener(new UserLandLoginClickListener(this));
        linkViewA.setOnClickListener(new UserLandLinkAClickListener(this));
        linkViewB.setOnClickListener(new UserLandLinkBClickListener(this));
        linkViewC.setOnClickListener(new UserLandLinkCClickListener(this));
    }

    private void loadUserProfile() {
        new Thread(new ProfileLoadTask(this)).start();
    }

    private void loadPushSettings() {
        new Thread(new PushSettingsLoadTask(this)).start();
    }

    /**
     * An empty UserPushConfig object means the server has no settings for this user. Defaults of 8
     * to 22, with push and no-disturb both on, are then sent back through PushConfigSaveTask, and
     * app only receives them once handlePushSetupResult sees success. Otherwise the server values
     * go straight to app. JSON errors are only printed.
     */
    final void handlePushConfigResult()
    {

        if (pushConfigResponse != null) {
            try {
                JSONObject object = new JSONObject(pushConfigResponse);
                if (object.getBoolean("Result")) {
                    JSONObject obj = object.getJSONObject("Data").getJSONObject("UserPushConfig");
                    if (obj.length() == 0)
                    {
                        HouseInfoHolder state = new HouseInfoHolder();
                        state.setStartPushTime(8);
                        state.setEndPushTime(22);
                        state.setPushIsOn(Boolean.valueOf(true));
                        state.setNoDisturbIsOn(Boolean.valueOf(true));

                        submitPushConfig(state);
                    } else {
                        HouseInfoHolder state = new HouseInfoHolder();
                        state.setStartPushTime(obj.getInt("StartTime"));
                        state.setEndPushTime(obj.getInt("EndTime"));
                        state.setPushIsOn(Boolean.valueOf(obj.getBoolean("PushEnabled")));
                        state.setNoDisturbIsOn(Boolean.valueOf(obj.getBoolean("NoDisturbEnabled")));
                        app.setHouseInfo(state);
                    }

                } else {
                    CommonUtils.showToast(this, object.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CommonUtils.showToast(this, getResources().getString(R.string.ocrm_k_no_data));
        }
    }

    private void submitPushConfig(HouseInfoHolder houseInfo)
    {
        new Thread(new PushConfigSaveTask(this, houseInfo)).start();
    }

    /**
     * On success it stores the same fixed defaults that handlePushConfigResult submitted (8, 22,
     * both on) rather than reading anything from this reply.
     */
    final void handlePushSetupResult()
    {
        if (pushSetupResponse != null) {
            try {
                JSONObject object = new JSONObject(pushSetupResponse);
                if (object.getBoolean("Result")) {
                    HouseInfoHolder state = new HouseInfoHolder();
                    state.setStartPushTime(8);
                    state.setEndPushTime(22);
                    state.setPushIsOn(Boolean.valueOf(true));
                    state.setNoDisturbIsOn(Boolean.valueOf(true));
                    app.setHouseInfo(state);
                } else {
                    CommonUtils.showToast(this, object.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CommonUtils.showToast(this, getResources().getString(R.string.ocrm_k_no_data));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_land);

        // app is assigned before restoreLoginInfo and before the listeners are set, so every later
        // handler can use it.
        app = (BaseApplication) getApplication();

        bindViews();
        restoreLoginInfo();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // A loading dialog that is still visible is dismissed before the activity is torn down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

}
