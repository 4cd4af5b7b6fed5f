/*
 * Hosts three tab fragments switched from a bottom bar and listens for RxBus events. onCreate
 * opens a Realm, registers with RxBus, requests projects through SystemBiz and adds only the first
 * fragment. The other two fragments are added on their first click. showFragment hides the
 * fragment at curFragmentTag and shows the chosen one, and then setSelection moves curFragmentTag
 * and the highlight, so the two calls must run in that order. onDestroy resets the static flags,
 * unregisters and closes the Realm.
 */
package com.pelrolio.palmtoplib.main;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CcpgCommunityData;
import com.pelrolio.palmtoplib.bean.model.CcpgLoginObject;
import com.pelrolio.palmtoplib.bean.model.TinyResponseObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class MainActivity extends BaseExActivity implements View.OnClickListener {
    /**
     * Indexed by FIRST, SECOND and THIRD, and each fragment is added with its index as its tag, so
     * SECOND is tagged "1". onCreate uses these tags to find restored fragments.
     */
    private Fragment[] mFragments = new Fragment[3];

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    /**
     * Index of the tab now shown. showFragment hides the fragment at this index, so setSelection
     * updates it only after that.
     */
    private int curFragmentTag = FIRST;

    /**
     * Static, so these flags outlive a single activity instance; onDestroy sets them back to true
     * so the next instance adds the fragments again. isFirstLoad covers SECOND and
     * isThirdFirstLoad covers THIRD.
     */
    private static Boolean isFirstLoad = true;
    private static Boolean isThirdFirstLoad = true;

    /**
     * Opened in onCreate and closed in onDestroy. action2 reads and writes it on the main thread.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }


        realm = Realm.getDefaultInstance();

        SystemUtils.StatusBarLightMode(this, SystemUtils.getStatusBarMode(MainActivity.this));

        setContentView(R.layout.activity_main);

        // Registration lets the @Subscriber fields below receive tagged events until onDestroy
        // unregisters.
        RxBus.getInstance().register(this);

        //加载基础资料
        SystemBiz.getProjects(mActivity, PreferencesUtils.getFieldStringValue("userId"));

        // New instances are made on every create; after a restore, the loop below swaps in the
        // fragments the manager kept.
        mFragments[FIRST] = FirstFragment.newInstance();
        mFragments[SECOND] = SecondFragment.newInstance();
        mFragments[THIRD] = ThirdFragment.newInstance();

        // A fresh start adds only the home fragment with tag "0", and the other tabs wait for
        // their first click.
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
            // A tab counts as not yet loaded when no fragment carries its tag. For example, a
            // restore after only the task tab was opened finds "1" but not "2", which leaves
            // isFirstLoad false and isThirdFirstLoad true.
            isFirstLoad = getSupportFragmentManager().findFragmentByTag(String.valueOf(SECOND)) == null;
            isThirdFirstLoad = getSupportFragmentManager().findFragmentByTag(String.valueOf(THIRD)) == null;
        }

        initView();

        // This highlights the home tab, or after a restore the tab that was shown, and sets
        // curFragmentTag.
        setSelection(savedInstanceState == null ? FIRST : savedInstanceState.getInt("curFragmentTag", FIRST));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to restore the highlighted tab.
        outState.putInt("curFragmentTag", curFragmentTag);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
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

    private void initView() {
        // The three bottom-bar containers send their clicks to onClick, which tells them apart by
        // view id.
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
                // Adds the task fragment once; the flag stops a second add under the same tag.
                if (isFirstLoad) {
                    getSupportFragmentManager().beginTransaction().add(R.id.main_container, mFragments[SECOND], String.valueOf(SECOND)).commit();
                    isFirstLoad = false;
                }
                // The visible hint is set on every click of the task tab, not only the first.
                mFragments[SECOND].setUserVisibleHint(true);
                showFragment(SECOND);
                setSelection(SECOND);
                break;
            case R.id.bottom_corLL:
                if (isThirdFirstLoad) {
                    getSupportFragmentManager().beginTransaction().add(R.id.main_container, mFragments[THIRD], String.valueOf(THIRD)).commit();
                    isThirdFirstLoad = false;
                }
                // The third tab is shown without setting a visible hint.
                showFragment(THIRD);
                setSelection(THIRD);
                break;
        }
    }

    public void selectHome() {
        showFragment(FIRST);
        setSelection(FIRST);
        // 重新显示默认界面
    }

    /**
     * 设置显示 fragment
     */
    private void showFragment(int whichFragment) {
        // Selecting the tab already shown commits no transaction. A fragment added just before in
        // onClick is committed first, so its add is queued ahead of this show/hide.
        if (curFragmentTag != whichFragment) {
            getSupportFragmentManager().beginTransaction().show(mFragments[whichFragment]).hide(mFragments[curFragmentTag]).commit();
        }
    }

    private ImageView bottom_msgImg;
    private ImageView bottom_taskImg;
    private ImageView bottom_corImg;
    private TextView bottom_msgtv;
    private TextView bottom_tasktv;
    private TextView bottom_cortv;

    // 设置当前选中
    private void setSelection(int whichFragment) {
        // For each tab, the selected one gets its "click" drawable and the text_blue color, and
        // the other two get their selector drawables and the ccpg_bottom_text_color state list.
        curFragmentTag = whichFragment;
        switch (whichFragment) {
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

        // Reset so that the next instance of this activity adds the second and third fragments
        // again.
        isFirstLoad = true;
        isThirdFirstLoad = true;

        RxBus.getInstance().unRegister(this);

        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from any other tab returns to home; on home it goes through the two-press exit. In
        // both cases the method returns false for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (curFragmentTag != FIRST) {
                selectHome();
            } else {
                exitBy2Click();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 短时间内按两次返回键退出
     */
    private static Boolean isExit = false;

    /**
     * The first press sets the static isExit flag and shows a hint. A Timer clears the flag after
     * 2000 ms (2 s) on its own background thread. A second press while the flag is set finishes
     * the activity.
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
            // A second press while isExit is still true, which means within 2000 ms of the first,
            // finishes the activity.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives events tagged eventTagsGetUserPushConfig on the main thread and parses their data
     * string as JSON.
     */
    @Subscriber(tag = "eventTagsGetUserPushConfig", mode = ThreadMode.MAIN)
    public Action1 action1 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject znResponseObject) {
            JSONObject jsonObject = (JSONObject) JSON.parse(znResponseObject.getData());
        }
    };

    /**
     * Receives events tagged eventTagsBasicDataGetProjects on the main thread.
     */
    @Subscriber(tag = "eventTagsBasicDataGetProjects", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(final ZnResponseObject znResponseObject) {
            // Goes on only when result is "true", ignoring case, and the data holds a non-empty
            // Items value. Any other response leaves Realm and the global lists unchanged.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(znResponseObject.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(znResponseObject.getData()).getString("Items"))) {
                    // The data is parsed a second time to take the Items array as JSON text for
                    // Realm.
                    final String jsonString = JSON.parseObject(znResponseObject.getData()).getJSONArray("Items").toJSONString();
                    // Runs on the realm of this activity. Deleting before creating replaces every
                    // stored CcpgCommunityData record with the Items just received, so no earlier
                    // project remains.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm bgRealm) {
                            bgRealm.delete(CcpgCommunityData.class);
                            bgRealm.createAllFromJson(CcpgCommunityData.class, jsonString);
                        }
                    });

                    // Copies each stored CcpgLoginObject field by field into a plain LoginObject.
                    RealmResults<CcpgLoginObject> ccpgLoginObjectList = realm.where(CcpgLoginObject.class).findAll();
                    List<LoginObject> managementEntryBeans = new ArrayList<LoginObject>();
                    for (CcpgLoginObject item : ccpgLoginObjectList) {
                        LoginObject managementEntryBean = new LoginObject();
                        managementEntryBean.setCode(item.getCode());
                        managementEntryBean.setId(item.getId());
                        managementEntryBean.setName(item.getName());
                        managementEntryBean.setOrgType(item.getOrgType());
                        managementEntryBean.setOrgTypeCode(item.getOrgTypeCode());
                        managementEntryBean.setMDMOrganizationInfoId(item.getMDMOrganizationInfoId());
                        managementEntryBeans.add(managementEntryBean);
                    }
                    RealmResults<CcpgCommunityData> ccpgCommunityDataList = realm.where(CcpgCommunityData.class).findAll();
                    List<CommunityBean> list = new ArrayList<CommunityBean>();
                    // Each stored project becomes a CommunityBean, with SaasProjectId as the
                    // community id and ProjectName as its name.
                    for (CcpgCommunityData item : ccpgCommunityDataList) {
                        CommunityBean communityBean = new CommunityBean();
                        communityBean.setCommunityId(item.getSaasProjectId());
                        communityBean.setCommunitynaName(item.getProjectName());
                        list.add(communityBean);

                    }
                    // Both global lists are replaced together, and only on this success path.
                    GlobalInit.managementList = managementEntryBeans;
                    GlobalInit.communityList = list;
                }
            }

        }
    };

    @Subscriber(tag = "eventTagsRefreshToken", mode = ThreadMode.MAIN)
    public Action1 action4 = new Action1<TinyResponseObject>() {
        @Override
        public void call(TinyResponseObject znResponseObject) {
            // Only code "0" stores the new token, refresh token and expiry. PrineroAccessToken
            // returns this token from then on.
            if (znResponseObject.getCode().equalsIgnoreCase("0")) {
                LogUtils.e("RefreshToken----", "-----------");
                PreferencesUtils.setFieldStringValue("token", znResponseObject.getToken());
                PreferencesUtils.setFieldStringValue("refresh_token", znResponseObject.getRefresh_token());
                PreferencesUtils.setFieldLongValue("expire_time", znResponseObject.getExpire_time());
            }
        }
    };
}
