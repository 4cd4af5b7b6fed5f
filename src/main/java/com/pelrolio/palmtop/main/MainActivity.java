/*
 * Hosts a three-tab bottom navigation screen. The first tab, a conversation list, is added at
 * start, and the other two are added to the container on their first tap and later only shown or
 * hidden. curFragmentTag holds the visible tab: showFragment reads it to know what to hide, then
 * setSelection overwrites it and restyles the bottom bar. The back key returns to the first tab,
 * or needs two presses within two seconds to log out. Fields annotated as RxBus subscribers react
 * to events on their tags. The project-list event replaces the community data stored in Realm and
 * rebuilds the GlobalInit lists. The token event stores new token values in preferences.
 */
package com.pelrolio.palmtop.main;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.data.bean.CommunityBean;
import com.caltavel.worknote.data.bean.LoginObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.prinero.life.lib.utils.SystemUtils;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CcpgCommunityData;
import com.pelrolio.palmtop.bean.model.CcpgLoginObject;
import com.pelrolio.palmtop.bean.model.TinyResponseObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SettingBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.renvevex.plugin.warp.changcheng.WarpManager;
import com.yuntongxun.plugin.im.manager.OnUpdateMsgUnreadCountsListener;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ConversationListFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseExActivity implements
        View.OnClickListener, OnUpdateMsgUnreadCountsListener {

    /**
     * FIRST, SECOND and THIRD serve as indexes into mFragments, as fragment tags once turned to
     * strings, and as the values of curFragmentTag.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    private Fragment[] mFragments = new Fragment[3];
    private ConversationListFragment mConversationListFragment;

    /**
     * Index of the tab now shown; 0 after a fresh start.
     */
    private int curFragmentTag = 0;
    /**
     * Set true for two seconds after the first back press on the first tab; exitBy2Click reads it
     * to spot the second press.
     */
    private static Boolean isExit = false;
    /**
     * True until the second (isFirstLoad) or third (isThirdFirstLoad) tab has been added to the
     * container. Both are static, so they are shared across instances; onDestroy resets them and a
     * restore recomputes them.
     */
    private static Boolean isFirstLoad = true;
    private static Boolean isThirdFirstLoad = true;
    private ImageView bottom_msgImg, bottom_taskImg, bottom_corImg;
    private TextView bottom_msgtv, bottom_tasktv, bottom_cortv;
    /**
     * Opened in onCreate, used by the project-list transaction below, and closed in onDestroy.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19 on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        realm = Realm.getDefaultInstance();
        SystemUtils.StatusBarLightMode(this, SystemUtils.getStatusBarMode(this));
        setContentView(R.layout.activity_main);
        // Lets the @Subscriber fields receive events; onDestroy undoes it.
        RxBus.getInstance().register(this);
        // Both calls pass the user id kept in preferences.
        SettingBiz.registerJPushDeviceInfo(mActivity, PreferencesUtils.getFieldStringValue("userId"));
        SystemBiz.getProjects(mActivity, PreferencesUtils.getFieldStringValue("userId"));

        if (mConversationListFragment == null) {
            mConversationListFragment = new ConversationListFragment();
        }
        mFragments[FIRST] = mConversationListFragment;
        mFragments[SECOND] = SecondFragment.newInstance();
        mFragments[THIRD] = ThirdFragment.newInstance();

        // On a fresh start only the first tab is added; the other two wait for their first tap.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, mFragments[FIRST], String.valueOf(FIRST)).commit();
        } else {
            // After a rotation or process restore the fragment manager has already put back the
            // tabs that were added (tagged with their index); those are used, not added again.
            for (int i = FIRST; i <= THIRD; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (restored != null) {
                    mFragments[i] = restored;
                }
            }
            // A tab that was never added before the restore has no tagged fragment, so its flag
            // goes back to true and its first tap adds it. For example, if only tag "0" was
            // restored, both flags become true.
            isFirstLoad = getSupportFragmentManager().findFragmentByTag(String.valueOf(SECOND)) == null;
            isThirdFirstLoad = getSupportFragmentManager().findFragmentByTag(String.valueOf(THIRD)) == null;
        }

        // initView must run before setSelection, which writes to the bottom bar views it looks up.
        // After a restore the tab that was shown stays selected.
        initView();
        setSelection(savedInstanceState == null ? FIRST : savedInstanceState.getInt("curFragmentTag", FIRST));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the same tab is selected after a restore.
        outState.putInt("curFragmentTag", curFragmentTag);
    }

    /**
     * 使状态栏透明
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Makes the three bottom containers call onClick, and keeps the icon and text views that
     * setSelection restyles.
     */
    private void initView() {
        PercentLinearLayout bottom_msgLL = (PercentLinearLayout) findViewById(R.id.bottom_msgLL);
        PercentLinearLayout bottom_taskLL = (PercentLinearLayout) findViewById(R.id.bottom_taskLL);
        PercentLinearLayout bottom_corLL = (PercentLinearLayout) findViewById(R.id.bottom_corLL);
        bottom_msgLL.setOnClickListener(this);
        bottom_taskLL.setOnClickListener(this);
        bottom_corLL.setOnClickListener(this);
        bottom_msgImg = (ImageView) findViewById(R.id.bottom_msgImg);
        bottom_taskImg = (ImageView) findViewById(R.id.bottom_taskImg);
        bottom_corImg = (ImageView) findViewById(R.id.bottom_corImg);
        bottom_msgtv = (TextView) findViewById(R.id.bottom_msgtv);
        bottom_tasktv = (TextView) findViewById(R.id.bottom_tasktv);
        bottom_cortv = (TextView) findViewById(R.id.bottom_cortv);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_msgLL:
                selectHome();
                break;
            case R.id.bottom_taskLL:
                // The second tab is added once, with tag "1"; later taps only show and hide it.
                if (isFirstLoad) {
                    getSupportFragmentManager().beginTransaction().add(R.id.main_container, mFragments[SECOND], String.valueOf(SECOND)).commit();
                    isFirstLoad = false;
                }
                // The second tab alone is given a visible hint before it is shown.
                mFragments[SECOND].setUserVisibleHint(true);
                // showFragment has to run before setSelection, because it hides the tab held in
                // curFragmentTag, which setSelection overwrites.
                showFragment(SECOND);
                setSelection(SECOND);
                break;
            case R.id.bottom_corLL:
                if (isThirdFirstLoad) {
                    getSupportFragmentManager().beginTransaction().add(R.id.main_container, mFragments[THIRD], String.valueOf(THIRD)).commit();
                    isThirdFirstLoad = false;
                }
                showFragment(THIRD);
                setSelection(THIRD);
                break;
        }
    }


    /**
     * 返回首页
     */
    public void selectHome() {
        showFragment(FIRST);
        setSelection(FIRST);
    }

    /**
     * Shows the target and hides the current tab in one transaction. It does nothing when they are
     * the same, for example when tab 0 is tapped while tab 0 is shown. The target must already
     * have been added to the container.
     */
    private void showFragment(int position) {
        if (curFragmentTag != position) {
            getSupportFragmentManager().beginTransaction().show(mFragments[position]).hide(mFragments[curFragmentTag]).commit();
        }
    }

    @SuppressWarnings("deprecation")
    private void setSelection(int position) {
        curFragmentTag = position;
        switch (position) {
            case FIRST:
                bottom_msgImg.setImageResource(R.drawable.footer_menu_message_click);
                bottom_taskImg.setImageResource(R.drawable.main_worktask_selector);
                bottom_corImg.setImageResource(R.drawable.main_synergy_selector);

                bottom_msgtv.setTextColor(getResources().getColor(R.color.text_blue));
                bottom_tasktv.setTextColor(getResources().getColorStateList(R.color.ccpg_bottom_text_color));
                bottom_cortv.setTextColor(getResources().getColorStateList(R.color.ccpg_bottom_text_color));
                break;
            case SECOND:
                bottom_msgImg.setImageResource(R.drawable.main_message_selector);
                bottom_taskImg.setImageResource(R.drawable.footer_menu_worktask_click);
                bottom_corImg.setImageResource(R.drawable.main_synergy_selector);

                bottom_msgtv.setTextColor(getResources().getColorStateList(R.color.ccpg_bottom_text_color));
                bottom_tasktv.setTextColor(getResources().getColor(R.color.text_blue));
                bottom_cortv.setTextColor(getResources().getColorStateList(R.color.ccpg_bottom_text_color));
                break;
            case THIRD:
                bottom_msgImg.setImageResource(R.drawable.main_message_selector);
                bottom_taskImg.setImageResource(R.drawable.main_worktask_selector);
                bottom_corImg.setImageResource(R.drawable.footer_menu_synergy_click);

                bottom_msgtv.setTextColor(getResources().getColorStateList(R.color.ccpg_bottom_text_color));
                bottom_tasktv.setTextColor(getResources().getColorStateList(R.color.ccpg_bottom_text_color));
                bottom_cortv.setTextColor(getResources().getColor(R.color.text_blue));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the flags makes the next instance add the second and third tabs again.
        isFirstLoad = true;
        isThirdFirstLoad = true;
        RxBus.getInstance().unRegister(this);
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void OnUpdateMsgUnreadCounts(int newTotalUnreadCount) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super. Away from the first tab it goes
        // home, and on the first tab it starts the two-press exit. All other keys go to super.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (curFragmentTag != 0) {
                selectHome();
            } else {
                exitBy2Click();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * The first press shows a toast, sets isExit and schedules a timer that clears it after 2000
     * ms. A second press inside that window logs out through WarpManager and clears the app's
     * activities.
     */
    private void exitBy2Click() {
        Timer tExit = null;
        if (isExit == false) {
            isExit = true; // 准备退出
            YSToast.showToast(this, getString(R.string.exitBy2Click));
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            WarpManager.getInstance().app_Logout();
            App.getInstance().clearActivity();
        }
    }


    @Subscriber(tag = "eventTagsGetUserPushConfig", mode = ThreadMode.MAIN)
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            JSONObject object = (JSONObject)JSON.parse(responseObj.getData());
        }
    };

    /**
     * 基础数据-获取项目
     */
    @Subscriber(tag = "eventTagsBasicDataGetProjects", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(final ZnResponseObject responseObj) {
            // Goes on only when result equals "true", ignoring case, and the data holds a
            // non-empty "Items" value.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                    if (!CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                        final String jsonString = JSON.parseObject(responseObj.getData()).getJSONArray("Items").toJSONString();
                        // The delete and the create run in one transaction, so the stored
                        // CcpgCommunityData set is replaced by the Items array, not merged with
                        // it.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.delete(CcpgCommunityData.class);
                                realm.createAllFromJson(CcpgCommunityData.class, jsonString);
                            }
                        });

                        // The management list comes from CcpgLoginObject rows already in Realm,
                        // not from this response.
                        List<CcpgLoginObject> orgList = realm.where(CcpgLoginObject.class).findAll();
                        List<LoginObject> manageList = new ArrayList<>();
                        for (CcpgLoginObject org : orgList) {
                            LoginObject manageObj = new LoginObject();
                            manageObj.setCode(org.getCode());
                            manageObj.setId(org.getId());
                            manageObj.setName(org.getName());
                            manageObj.setOrgType(org.getOrgType());
                            manageObj.setOrgTypeCode(org.getOrgTypeCode());
                            manageObj.setMDMOrganizationInfoId(org.getMDMOrganizationInfoId());
                            manageList.add(manageObj);
                        }

                        // Read back after the transaction, so it reflects the newly written Items.
                        List<CcpgCommunityData> communityList = realm.where(CcpgCommunityData.class).findAll();
                        List<CommunityBean> communityBeenList = new ArrayList<>();
                        for (CcpgCommunityData comObj : communityList) {
                            CommunityBean  communityBean=new CommunityBean();
                            communityBean.setCommunityId(comObj.getSaasProjectId());
                            communityBean.setCommunitynaName(comObj.getProjectName());
                            communityBeenList.add(communityBean);
                        }

                        // Both GlobalInit lists are replaced as a whole, not appended to.
                        GlobalInit.managementList = manageList;
                        GlobalInit.communityList = communityBeenList;
                    }
                }
            }
        }
    };

    @Subscriber(tag = "eventTagsRefreshToken", mode = ThreadMode.MAIN)
    public Action1 action4 = new Action1<TinyResponseObject>() {
        @Override
        public void call(TinyResponseObject responseObj) {
            // Only code "0" is applied; then the token, refresh_token and expire_time preferences
            // are overwritten together.
            if (responseObj.getCode().equalsIgnoreCase("0")) {
                LogUtils.e("RefreshToken----", "-----------");
                PreferencesUtils.setFieldStringValue("token", responseObj.getToken());
                PreferencesUtils.setFieldStringValue("refresh_token", responseObj.getRefresh_token());
                PreferencesUtils.setFieldLongValue("expire_time", responseObj.getExpire_time());
            }
        }
    };

}
