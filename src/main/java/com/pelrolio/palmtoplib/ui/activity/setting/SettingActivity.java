/*
 * A settings screen. Each time it resumes, it asks for the user's profile and push configuration,
 * and the bus subscribers action3 and action9 fill the screen from the replies: the organization
 * names, nickname, avatar, the push checkbox and the quiet-hours text. Toggling the checkbox or
 * choosing a range in the hour popup sends the current pair back through setPushConfig. One click
 * handler routes each row to another screen, cache clearing, a version check, a dictionary sync or
 * logout. A Realm instance opened in initData is used by cache clearing and by action9 and is
 * closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PushConfigObject;
import com.pelrolio.palmtoplib.bean.model.PushConfigParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.domain.FrescoHelper;
import com.pelrolio.palmtoplib.utils.DialogUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.hourpick.HourPopupWindow;

import io.realm.Realm;

import java.io.File;
import java.util.Calendar;

import rx.functions.Action1;

public class SettingActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * The push on/off box. Its checked state also decides whether the quiet-hours popup may open
     * in onClick.
     */
    private CheckBox tuisong;
    /**
     * Holds the range as text in the form start:00-end:00. setPushConfig parses this text back
     * into the start and end hours.
     */
    private TextView time_select;
    private HourPopupWindow timePW;
    /**
     * Opened lazily in initData and closed in onDestroy. Both onClick and action9 assume it has
     * already been opened by a resume.
     */
    private Realm realm;
    private TextView xiaoquName;
    private TextView userName;
    private SimpleDraweeView mRoundImageView;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccpg_setting);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        initData();
    }

    private void initView() {
        initTitleBar();
        // The views are looked up before any listener is attached, so the callbacks below can
        // reach them.
        tuisong = (CheckBox) findViewById(R.id.set_tuisong_check);
        time_select = (TextView) findViewById(R.id.set_time_select);
        xiaoquName = (TextView) findViewById(R.id.xiaoquname);
        userName = (TextView) findViewById(R.id.username);
        ((TextView) findViewById(R.id.set_tva)).setText(CommonUtils.getAppVersionName(mActivity));
        mRoundImageView = (SimpleDraweeView) findViewById(R.id.xiaoqu_image);

        timePW = new HourPopupWindow(this);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The picker allows years from 100 before to 100 after the current year. With cyclic set,
        // the wheels wrap around at their ends.
        timePW.setRange(year - 100, year + 100);
        timePW.setCyclic(true);
        timePW.setOnTimeSelectListener(new HourPopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String time) {
                // The text is set before setPushConfig runs, because setPushConfig reads the range
                // from this view rather than from the callback argument.
                time_select.setText(time);
                setPushConfig();
            }
        });
        PercentRelativeLayout set_wurao = (PercentRelativeLayout) findViewById(R.id.set_wurao);
        PercentRelativeLayout set_lla = (PercentRelativeLayout) findViewById(R.id.set_lla);
        PercentRelativeLayout set_llb = (PercentRelativeLayout) findViewById(R.id.set_llb);
        PercentRelativeLayout set_lld = (PercentRelativeLayout) findViewById(R.id.set_lld);
        PercentRelativeLayout set_lle = (PercentRelativeLayout) findViewById(R.id.set_lle);
        PercentRelativeLayout set_llf = (PercentRelativeLayout) findViewById(R.id.set_llf);
        PercentRelativeLayout set_llg = (PercentRelativeLayout) findViewById(R.id.set_llg);
        PercentRelativeLayout set_llh = (PercentRelativeLayout) findViewById(R.id.set_llh);
        PercentRelativeLayout set_yjtb = (PercentRelativeLayout) findViewById(R.id.set_yjtb);
        Button button = (Button) findViewById(R.id.set_btn);
        tuisong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean v) {
                // Any change in checked state pushes the whole config. This includes changes made
                // in code, such as tuisong.setChecked in action9.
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
        set_yjtb.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.mTitle.setText(getString(R.string.ccpg_setting));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs on every resume, so the profile and push settings are fetched again after returning
     * from sub-screens such as the user info page.
     */
    private void initData() {
        // 只在尚未打开时获取 Realm 实例，避免每次 onResume 重复打开
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        SettingBiz.getPersonInfo(mActivity, PreferencesUtils.getFieldStringValue("userId"));
        SystemBiz.getUserPushConfig(mActivity, PreferencesUtils.getFieldStringValue("userId"));

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.set_wurao) {
            // Quiet hours can only be edited while push is on. Otherwise a toast asks the user to
            // enable push first.
            if (tuisong.isChecked()) {
                timePW.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            } else {
                YSToast.showToast(mActivity, getString(R.string.please_open_push));
            }
        } else if (id == R.id.set_lla) {
            ARouter.getInstance().build("/setting/UserInfoActivity").navigation();
        } else if (id == R.id.set_llb) {
            // deleteAll empties every object in this Realm, including the PushConfigObject
            // mirrored by action9. The separate house.db file is then deleted by path.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.deleteAll();
                }
            });

            FileUtils.delFile(FileUtils.FAMILYSAFER + "house.db");

            YSToast.showLongToast(mActivity, "缓存清除成功");
        } else if (id == R.id.set_lld) {
            ARouter.getInstance().build("/setting/FeedBackActivity").navigation();//意见反馈
        } else if (id == R.id.set_lle) {
            // The loading indicator shown here is hidden by the action2 subscriber when the
            // version reply arrives. The tag passed in matches action2's tag.
            LoadingUtils.showLoading(mActivity);
            SettingBiz.getServerAppVersion(mActivity, CommonUtils.getAppVersionName(mActivity), "eventTagsGetServerAppVersion");
        } else if (id == R.id.set_llf) {
            LoadingUtils.showLoading(mActivity);
            SettingBiz.syncDataDictionary(mActivity);
        } else if (id == R.id.set_llg) {
            // The project download only starts when FileUtils reports enough storage space.
            // Otherwise only a toast is shown and no request is made.
            if (FileUtils.sdSpaceAble()) {
                LoadingUtils.showLoading(mActivity);
                SettingBiz.getAuthorizedProjects(mActivity, PreferencesUtils.getFieldStringValue("userId"));
            } else {
                YSToast.showToast(mActivity, "可用存储空间不足");
                //可用空间不足
            }
        } else if (id == R.id.set_yjtb) {
            SyncAllActivity.startActivity(mActivity);
        } else if (id == R.id.set_llh) {
            //获取故障字典到本地数据库
            LoadingUtils.showLoading(mActivity);
            SettingBiz.getFualtLib(mActivity);
        } else if (id == R.id.set_btn) {
            // The user id is passed to the server before the stored login is cleared, and only
            // then does navigation go to the login screen.
            SettingBiz.clearUserDeviceInfo(mActivity, PreferencesUtils.getFieldStringValue("userId"));
            // 清除存储信息
            PreferencesUtils.clearLogin();
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        }
    }

    /**
     * Parses the range text into hours. Example: for "8:00-22:00", i=1, j=4, k=7, so startTime is
     * "8" (from 0 to 1) and endTime is "22" (from 5 to 7). The push flag is sent as the string
     * "true" or "false", taken from the checkbox.
     */
    private void setPushConfig() {
        // 提交推送设置
        String s = time_select.getText().toString();
        // An empty text, for example before action9 has filled it, shows a toast and sends
        // nothing.
        if (!CommonTextUtils.isEmpty(s)) {
            int i = s.indexOf(":");
            int j = s.indexOf("-");
            int k = s.lastIndexOf(":");
            String startTime = s.subSequence(0, i).toString();
            String endTime = s.subSequence(j + 1, k).toString();
            PushConfigParam pushConfigParam = new PushConfigParam();
            pushConfigParam.setStartTime(startTime);
            pushConfigParam.setEndTime(endTime);
            pushConfigParam.setPushEnabled(String.valueOf(tuisong.isChecked()));
            //免打扰设置始终开启
            pushConfigParam.setNoDisturbEnabled("true");
            SettingBiz.setUserPushConfig(mActivity, PreferencesUtils.getFieldStringValue("userId"), pushConfigParam);
        } else {
            YSToast.showToast(mActivity, "推送时间为空");
        }
    }

    /**
     * Receives the reply tagged eventTagsGetPersonInfo on the main thread and fills in the
     * organization names, nickname and avatar.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetPersonInfo")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject data) {
            if (data.getResult().equalsIgnoreCase("true")) {
                JSONObject object = (JSONObject) JSON.parse(data.getData());
                JSONArray orgs = object.getJSONArray("Orgs");
                String name = "";
                // Joins every organization Name followed by a comma. For two orgs A and B, this
                // builds "A,B,", and the trailing comma is trimmed to "A,B". With no orgs, the
                // name stays empty and does not end with a comma, so the text view keeps its old
                // value.
                for (int i = 0; i < orgs.size(); i++) {
                    name = name + orgs.getJSONObject(i).getString("Name") + ",";
                }
                if (name != null && name.endsWith(",")) {
                    String newString = name.substring(0, name.length() - 1);
                    xiaoquName.setText(newString);
                }
                userName.setText(object.getString("Nickname"));
                if (!CommonTextUtils.isEmpty(object.getString("AvatarUrl"))) {

                    // The avatar is loaded only when a URL is present. The app logo mipmap is
                    // passed along with the URL.
                    FrescoHelper.displayImage(mRoundImageView, object.getString("AvatarUrl"), R.mipmap.prinero_logo);
                }
            }
        }
    };
    //获取app升级信息
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetServerAppVersion")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(final ZnResponseObject data) {
            // Hides the loading shown in onClick for set_lle, whether the reply succeeded or
            // failed.
            LoadingUtils.hidengLoading();
            if (data.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(data.getData())) {
                    final JSONObject json = JSON.parseObject(data.getData());
                    // When NeedUpdate is true, a two-button dialog offers the download with the
                    // reported Version in the message. The download is queued only when the reply
                    // also carries a non-empty Url.
                    if (json.getBoolean("NeedUpdate")) {
                        DialogUtil.showTwoDialog(mActivity, String.format(mActivity.getString(R.string.need_update), json.getString("Version")), mActivity.getString(R.string.cancel), mActivity.getString(R.string.download), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!CommonTextUtils.isEmpty(json.getString("Url"))) {
                                    //开始下载安装包
                                    downloadAPK(json.getString("Url"), mActivity.getString(R.string.app_name), "");
                                }
                            }
                        });
                    } else {
                        YSToast.showToast(mActivity, mActivity.getString(R.string.latest_version));
                    }
                }
            } else {
                YSToast.showToast(mActivity, data.getMessage());
            }
        }
    };
    /**
     * Receives the reply tagged eventTagsGetUserPushConfig and shows the stored hours as
     * start:00-end:00, the same shape setPushConfig parses.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetUserPushConfig")
    public Action1 action9 = new Action1<ZnResponseObject>() {
        @Override
        public void call(final ZnResponseObject data) {
            LoadingUtils.hidengLoading();
            if (data.getResult().equalsIgnoreCase("true")) {
                final JSONObject json = JSON.parseObject(data.getData());
                PushConfigObject pushConfigObject = JSON.parseObject(json.getString("UserPushConfig"), PushConfigObject.class);
                time_select.setText(pushConfigObject.getStartTime() + ":00-" + pushConfigObject.getEndTime() + ":00");
                // If this changes the box's state, the checked-change listener fires.
                // setPushConfig then resends the config, using the text set just above.
                tuisong.setChecked(pushConfigObject.isPushEnabled());

                // Replaces any stored PushConfigObject rows with the one from the reply, so Realm
                // holds only the latest config.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(PushConfigObject.class);
                        realm.createObjectFromJson(PushConfigObject.class, json.getString("UserPushConfig"));
                    }
                });
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Builds a request that saves to a fixed file name under FileUtils.FAMILYSAFER, with a
     * notification that stays visible once the download completes. The request is only enqueued
     * when canDownloadState allows it.
     */
    private void downloadAPK(String url, String title, String desc) {
        //创建下载任务,url就是下载链接
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        request.setDescription(desc);
        //指定下载路径和下载文件名
        request.setDestinationUri(Uri.fromFile(new File(FileUtils.FAMILYSAFER, "eningsmart.apk")));
        //获取下载管理器
        DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        //将下载任务加入下载队列，否则不会进行下载
        if (!canDownloadState()) {
            //系统下载器不可用,跳转到下载管理器的应用详情设置界面
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
            startActivity(intent);
        } else {
            downloadManager.enqueue(request);
        }
    }

    // 系统下载器是否可用
    private boolean canDownloadState() {
        try {
            int state = this.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
