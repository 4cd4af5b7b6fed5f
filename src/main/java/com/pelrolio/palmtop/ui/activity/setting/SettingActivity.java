/*
 * Shows the settings screen: the current user's name, organisations and avatar, the app version,
 * push and do-not-disturb settings, cache clearing, server data syncs, an update check and logout.
 * Most actions start a SettingBiz or SystemBiz request, and the reply arrives later as a
 * ZnResponseObject through one of the Action1 fields, chosen by the tag in its @Subscriber
 * annotation and run on the main thread. Those handlers write server JSON into the Realm instance
 * that initData opens, so that instance must exist before any reply arrives. The project sync is
 * chained: authorised projects, then buildings, then houses, then a sync record whose reply hides
 * the loading indicator.
 */
package com.pelrolio.palmtop.ui.activity.setting;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AuthorizedProjectObject;
import com.pelrolio.palmtop.bean.model.BuildingInfoObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.FaultLibObject;
import com.pelrolio.palmtop.bean.model.HouseInfoObject;
import com.pelrolio.palmtop.bean.model.PushConfigObject;
import com.pelrolio.palmtop.bean.model.PushConfigParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SettingBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.domain.FrescoHelper;
import com.pelrolio.palmtop.utils.DialogUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.hourpick.HourPopupWindow;
import com.renvevex.plugin.warp.changcheng.WarpManager;

import io.realm.Realm;

import java.io.File;
import java.util.Calendar;

import rx.functions.Action1;

/**
 * 设置界面
 */
@Route(path = "/setting/SettingActivity")
public class SettingActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    
    /**
     * Push-enabled switch. Any change, from the user or from setChecked when the loaded config
     * differs, sends the full push config back to the server.
     */
    private CheckBox tuisong;
    /**
     * Holds the do-not-disturb range as text such as "22:00-07:00". setPushConfig parses this
     * text, so its format must stay the same.
     */
    private TextView time_select;
    private TextView xiaoquName;
    private TextView userName;
    /**
     * Picker for the do-not-disturb hours. Only the "set_wurao" click opens it, and only while
     * push is enabled.
     */
    private HourPopupWindow timePW;
    /**
     * One Realm instance per activity, opened lazily in initData and closed in onDestroy. All the
     * sync handlers write through it.
     */
    private Realm realm;
    
    private SimpleDraweeView mRoundImageView;
    
    public static void startActivity(Context mAty) {
        ActivityUtils.startActivity(mAty, SettingActivity.class);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccpg_setting);
        // Views and listeners are wired once here. Data is fetched in onResume, so it is reloaded
        // each time the screen comes back, for example after returning from UserInfoActivity.
        initView();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
    
    private void initView() {
        initTitleBar();
        tuisong = (CheckBox) findViewById(R.id.set_tuisong_check);
        time_select = (TextView) findViewById(R.id.set_time_select);
        xiaoquName = (TextView) findViewById(R.id.xiaoquname);
        userName = (TextView) findViewById(R.id.username);
        TextView set_tva = (TextView) findViewById(R.id.set_tva);
        set_tva.setText(CommonUtils.getAppVersionName(mActivity));
        mRoundImageView = (SimpleDraweeView) findViewById(R.id.xiaoqu_image);
        // The chosen hour string goes into time_select first, and only then is setPushConfig
        // called. setPushConfig reads the range back from that TextView.
        timePW = new HourPopupWindow(this);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        timePW.setRange(year - 100, year + 100);
        timePW.setCyclic(true);
        timePW.setOnTimeSelectListener(new HourPopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String hour) {
                time_select.setText(hour);
                setPushConfig();
            }
        });
        final PercentRelativeLayout set_wurao = (PercentRelativeLayout) findViewById(R.id.set_wurao);
        PercentRelativeLayout set_lla = (PercentRelativeLayout) findViewById(R.id.set_lla);
        PercentRelativeLayout set_llb = (PercentRelativeLayout) findViewById(R.id.set_llb);
        PercentRelativeLayout set_lld = (PercentRelativeLayout) findViewById(R.id.set_lld);
        PercentRelativeLayout set_lle = (PercentRelativeLayout) findViewById(R.id.set_lle);
        PercentRelativeLayout set_llf = (PercentRelativeLayout) findViewById(R.id.set_llf);
        PercentRelativeLayout set_llg = (PercentRelativeLayout) findViewById(R.id.set_llg);
        PercentRelativeLayout set_llh = (PercentRelativeLayout) findViewById(R.id.set_llh);
        Button set_btn = (Button) findViewById(R.id.set_btn);
        tuisong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new checked state goes to WarpManager before the config is sent, so local
                // notification handling and the server setting change together.
                WarpManager.getInstance().setReceiveMessagesNotify(isChecked);
                setPushConfig();
            }
        });
        set_wurao.setOnClickListener(this);
        set_lla.setOnClickListener(this);
        set_llb.setOnClickListener(this);
        set_lld.setOnClickListener(this);
        set_lle.setOnClickListener(this);
        set_llf.setOnClickListener(this);
        set_llg.setOnClickListener(this);
        set_llh.setOnClickListener(this);
        set_btn.setOnClickListener(this);
    }
    
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(this);
        mTitleBar.mTitle.setText(getString(R.string.ccpg_setting));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    private void initData() {
        // 只打开一个Realm实例，在onDestroy中关闭
        if (realm == null) {
            // onResume runs on every return to the screen, so the null check keeps repeated calls
            // from opening more instances than onDestroy closes.
            realm = Realm.getDefaultInstance();
        }
        // Profile and push config are both fetched on every resume. Their replies fill the header
        // views (action3) and the push controls (action9).
        SettingBiz.getPersonInfo(mActivity, PreferencesUtils.getFieldStringValue("userId"));
        SystemBiz.getUserPushConfig(mActivity, PreferencesUtils.getFieldStringValue("userId"));
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_wurao:
                //免打扰模式
                if (tuisong.isChecked()) {
                    timePW.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    YSToast.showToast(mActivity, getString(R.string.please_open_push));
                }
                break;
            case R.id.set_lla:
                //个人信息配置
                ARouter.getInstance().build("/setting/UserInfoActivity").navigation();
                break;
            case R.id.set_llb:
                //清除缓存
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.deleteAll();
                    }
                });
                YSToast.showLongToast(mActivity, "缓存清除成功");
                break;
            case R.id.set_lld:
                //用户反馈
                ARouter.getInstance().build("/setting/FeedBackActivity").navigation();
                break;
            case R.id.set_lle:
                //版本更新
                LoadingUtils.showLoading(mActivity);
                // The version name is sent so the server can decide whether an update is needed.
                // The tag passed here selects action2 as the reply handler.
                SettingBiz.getServerAppVersion(mActivity, CommonUtils.getAppVersionName(mActivity), "eventTagsGetServerAppVersion");
                break;
            case R.id.set_llf:
                //同步数据字典
                LoadingUtils.showLoading(mActivity);
                // Each sync button shows a loading indicator that only the reply handlers hide,
                // either on failure or once the sync record is acknowledged in action8.
                SettingBiz.syncDataDictionary(mActivity);
                break;
            case R.id.set_llg:
                //同步授权项目信息
                LoadingUtils.showLoading(mActivity);
                // Starts the three-step chain: action7 stores projects and requests buildings,
                // action6 stores buildings and requests houses, and action5 stores houses and
                // records the sync.
                SettingBiz.getAuthorizedProjects(mActivity, PreferencesUtils.getFieldStringValue("userId"));
                break;
            case R.id.set_llh:
                //同步故障库
                LoadingUtils.showLoading(mActivity);
                SettingBiz.getFualtLib(mActivity);
                break;
            case R.id.set_btn:
                //退出登录
                SettingBiz.registerJPushDeviceInfo(mActivity, "");
                SettingBiz.clearUserDeviceInfo(mActivity, PreferencesUtils.getFieldStringValue("userId"));
                PreferencesUtils.clearLogin();
                App.getInstance().clearActivity();
                ARouter.getInstance().build("/login/LoginActivity").navigation();
                WarpManager.getInstance().app_Logout();
                break;
        }
    }
    
    private void setPushConfig() {
        // Parses the range out of the displayed text. For "22:00-07:00", the first colon is at 2,
        // so the start is "22"; the dash is at 5 and the last colon at 8, so the end is characters
        // 6 to 7, "07". Only the hour parts are sent.
        String myTime = time_select.getText().toString();
        if (!CommonTextUtils.isEmpty(myTime)) {
            int colonIndex = myTime.indexOf(":");
            int dashIndex = myTime.indexOf("-");
            int lastColonIndex = myTime.lastIndexOf(":");
            String starttime = myTime.subSequence(0, colonIndex).toString();
            String endtime = myTime.subSequence(dashIndex + 1, lastColonIndex).toString();
            PushConfigParam mPushConfig = new PushConfigParam();
            mPushConfig.setStartTime(starttime);
            mPushConfig.setEndTime(endtime);
            // The push flag is sent as "true"/"false" text from the checkbox. Do-not-disturb is
            // always sent as enabled when a range is present.
            mPushConfig.setPushEnabled(String.valueOf(tuisong.isChecked()));
            mPushConfig.setNoDisturbEnabled("true");
            SettingBiz.setUserPushConfig(mActivity, PreferencesUtils.getFieldStringValue("userId"), mPushConfig);
        } else {
            // An empty range sends nothing. This can happen when the switch is toggled before
            // action9 has filled time_select.
            YSToast.showToast(mActivity, "推送时间为空");
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            // Closes the instance opened in initData. Handlers that arrive after this would find
            // it closed.
            realm.close();
        }
    }
    
    /**
     * Queues an APK download through the system DownloadManager. A notification is shown during
     * the download and after it completes, and the file is saved as "eningsmart.apk" in
     * FileUtils.FAMILYSAFER.
     */
    private void downloadAPK(String downloadUrl, String title, String description) {
        // 创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        //下载中及下载完成后在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置通知栏的标题
        request.setTitle(title);
        //设置通知栏的message
        request.setDescription(description);
        
        //Apk的保存路径
        File saveFile = new File(FileUtils.FAMILYSAFER, "eningsmart.apk");
        // The destination is a file Uri, so the download is written straight to that path rather
        // than to the default downloads folder.
        request.setDestinationUri(Uri.fromFile(saveFile));
        
        //获取下载管理器
        DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        
        //将下载任务加入下载队列，否则不会进行下载
        if (!canDownloadState()) {
            // downloads 节点被禁用，需要开启
            String packageName = "com.android.providers.downloads";
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            startActivity(intent);
        } else {
            downloadManager.enqueue(request);
        }
    }
    
    
    /**
     * Returns true only when the download provider's enabled setting is none of the three disabled
     * states. The default and explicitly enabled states both pass. Any exception from the lookup
     * leaves the result false.
     */
    private boolean canDownloadState() {
        boolean state = false;
        try {
            String DownloadManagerPackage = "com.android.providers.downloads";
            int state1 = getPackageManager().getApplicationEnabledSetting(DownloadManagerPackage);
            if ((state1 != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) && (state1 != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) && (state1 != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)) {
                state = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }
    
    
    /**
     * Dictionary sync reply. On success, the DataDiscKey table is replaced inside one transaction,
     * so a failure while creating the rows cancels the delete as well. Then a sync record is sent,
     * and its reply (action8) hides the loading indicator.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSyncDataDictionary")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // On failure, the loading indicator is hidden and the server message is shown, because
            // no follow-up request will hide it.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                final String jsonString = responseObj.getData();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(DataDiscKey.class);
                        realm.createAllFromJson(DataDiscKey.class, jsonString);
                    }
                });
                SettingBiz.addAppSycnData(mActivity, CommonUtils.getDeviceId(mActivity), "1", PreferencesUtils.getFieldStringValue("userId"));
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    /**
     * Fault library sync reply. It works like the dictionary handler, but replaces the
     * FaultLibObject table and records the sync with its own type value.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetFualtLib")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                final String jsonString = responseObj.getData();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(FaultLibObject.class);
                        realm.createAllFromJson(FaultLibObject.class, jsonString);
                    }
                });
                SettingBiz.addAppSycnData(mActivity, CommonUtils.getDeviceId(mActivity), "3", PreferencesUtils.getFieldStringValue("userId"));
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    /**
     * Version check reply. No follow-up request comes after it, so loading is hidden first, before
     * any branch.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetServerAppVersion")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // Empty data on a successful result shows nothing at all.
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    final JSONObject data = JSON.parseObject(responseObj.getData());
                    boolean needUpdate = data.getBoolean("NeedUpdate");
                    if (needUpdate) {
                        // The prompt shows the server's version name. Only the download button's
                        // listener is given here, and a blank "Url" makes the download button do
                        // nothing.
                        DialogUtil.showTwoDialog(mActivity, String.format(mActivity.getString(R.string.need_update), data.getString("Version")), mActivity.getString(R.string.cancel), mActivity.getString(R.string.download), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!CommonTextUtils.isEmpty(data.getString("Url"))) {
                                    downloadAPK(data.getString("Url"), mActivity.getString(R.string.app_name), "");
                                }
                            }
                        });
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.latest_version));
                    }
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    /** 得到个人信息 */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetPersonInfo")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Profile reply. Failures are ignored silently, and the views keep their previous
            // text.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                final JSONObject jsonObject = (JSONObject) JSON.parse(responseObj.getData());
                JSONArray manageArray = jsonObject.getJSONArray("Orgs");
                String manage = "";
                // Joins the organisation names with a trailing comma, which is then cut off. For
                // Orgs named "A" and "B", this gives "A,B," and then "A,B".
                for (int i = 0; i < manageArray.size(); i++) {
                    manage += manageArray.getJSONObject(i).getString("Name") + ",";
                }
                // With an empty Orgs array the string is "", which fails the check, so xiaoquName
                // keeps its previous text.
                if (manage != null && manage.endsWith(",")) {
                    manage = manage.substring(0, manage.length() - 1);
                    xiaoquName.setText(manage);
                }
                userName.setText(jsonObject.getString("Nickname"));
                // The avatar is loaded only for a non-empty URL. prinero_logo is passed as the
                // fallback image.
                if (!CommonTextUtils.isEmpty(jsonObject.getString("AvatarUrl"))) {
                    FrescoHelper.displayImage(mRoundImageView, jsonObject.getString("AvatarUrl"), R.mipmap.prinero_logo);
                }
            }
        }
    };
    
    //获得房屋信息
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHouseInfos")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        // Last step of the project chain. The "Items" array replaces the HouseInfoObject table,
        // and a sync record is then sent whose reply ends the loading state.
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                JSONObject jsonObject = JSON.parseObject(responseObj.getData());
                // Only the "Items" array is stored. It is turned back into a JSON string so Realm
                // can create all rows from it in one call.
                final String jsonString = (jsonObject.getJSONArray("Items")).toJSONString();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(HouseInfoObject.class);
                        realm.createAllFromJson(HouseInfoObject.class, jsonString);
                    }
                });
                SettingBiz.addAppSycnData(mActivity, CommonUtils.getDeviceId(mActivity), "2", PreferencesUtils.getFieldStringValue("userId"));
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    //获得楼栋信息
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetBuildingInfos")
    public Action1 action6 = new Action1<ZnResponseObject>() {
        // Middle step of the chain. It replaces the BuildingInfoObject table from "Items" and then
        // requests houses. The loading indicator stays up until the chain finishes or a step
        // fails.
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                JSONObject jsonObject = JSON.parseObject(responseObj.getData());
                final String jsonString = (jsonObject.getJSONArray("Items")).toJSONString();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(BuildingInfoObject.class);
                        realm.createAllFromJson(BuildingInfoObject.class, jsonString);
                    }
                });
                //接着同步房屋信息
                SettingBiz.getHouseInfos(mActivity, PreferencesUtils.getFieldStringValue("userId"));
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    //获得授权项目信息
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetAuthorizedProjects")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        // First step of the chain. It replaces the AuthorizedProjectObject table from "Items" and
        // then requests buildings.
        @Override
        public void call(ZnResponseObject responseObj) {
            // A failure at any step stops the chain there, and the tables from earlier steps keep
            // their newly stored rows.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                JSONObject jsonObject = JSON.parseObject(responseObj.getData());
                final String jsonString = (jsonObject.getJSONArray("Items")).toJSONString();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(AuthorizedProjectObject.class);
                        realm.createAllFromJson(AuthorizedProjectObject.class, jsonString);
                    }
                });
                SettingBiz.getBuildingInfos(mActivity, PreferencesUtils.getFieldStringValue("userId"));
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAppSycnData")
    public Action1 action8 = new Action1<ZnResponseObject>() {
        // Ends every sync flow by hiding loading and showing success. The response result is not
        // checked.
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_data_success));
        }
    };
    
    /** 得到推送配置 */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetUserPushConfig")
    public Action1 action9 = new Action1<ZnResponseObject>() {
        // Push config reply. This request does not show a loading indicator, but the reply hides
        // it anyway, which has no effect when none is visible.
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                JSONObject jsonObject = JSON.parseObject(responseObj.getData());
                PushConfigObject pushConfigObject = JSON.parseObject(jsonObject.getString("UserPushConfig"), PushConfigObject.class);
                // Rebuilds the "HH:00-HH:00" text from the stored start and end hours. For start
                // "22" and end "07", this gives "22:00-07:00", the same format setPushConfig
                // parses.
                time_select.setText(pushConfigObject.getStartTime() + ":00-" + pushConfigObject.getEndTime() + ":00");
                // If the checked state changes here, the checkbox listener fires and sends this
                // config straight back to the server.
                tuisong.setChecked(pushConfigObject.isPushEnabled());
                final JSONObject finalJsonObject = jsonObject;
                // Keeps a single PushConfigObject in Realm by deleting the old one before creating
                // the new one from the "UserPushConfig" JSON.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(PushConfigObject.class);
                        realm.createObjectFromJson(PushConfigObject.class, finalJsonObject.getString("UserPushConfig"));
                    }
                });
            }
        }
    };
}
