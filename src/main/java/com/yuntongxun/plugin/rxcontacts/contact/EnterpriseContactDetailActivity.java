/*
 * Shows a contact detail screen for either a registered employee or a plain phone contact, and
 * lets the user start a chat or a phone call with them. onCreate finishes any earlier instance
 * held in the static field, binds the views, then fills the header from the Intent extras. The
 * same extras are packed into a Bundle for each tab fragment, which is built through a one-page
 * ViewPager adapter and cached by index. The two radio buttons act as action buttons: one hands
 * the employee's account to the enterprise callback for chat, the other dials a number taken from
 * the employee or the contact.
 */
package com.yuntongxun.plugin.rxcontacts.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.common.view.CCPCustomViewPager;
import com.yuntongxun.plugin.common.ui.CCPFragment;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.common.ui.OnGetViewListener;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ECContacts;
import com.yuntongxun.plugin.rxcontacts.phone.PhoneNumUtils;

import java.util.HashMap;

/**
 * 企业通讯录联系人详情
 */
public class EnterpriseContactDetailActivity extends ECSuperActivity implements View.OnClickListener, OnGetViewListener {


    private static final int TAB_CONVERSATION = 0;
    private static final int TAB_CALL = 1;


    /**
     * Index of the page last shown; -1 means none yet, so the first ctrlViewTab call with a valid
     * index is never skipped as a repeat.
     */
    private int mCurrentItemPosition = -1;
    public LauncherViewPagerAdapter mLauncherViewPagerAdapter;
    /**
     * Fragments keyed by tab index, so each tab's fragment is built once and reused for later
     * adapter requests.
     */
    private final HashMap<Integer, Fragment> mTabViewCache = new HashMap<>();
    /**
     * Guard for ctrlViewTab: while false, every tab switch request returns without touching the
     * pager.
     */
    private boolean mTabViewInit = false;

    private String phoneNum;
    private ECContacts ecContacts;
    private RXEmployee employee;
    private boolean isEmployee;
    /**
     * Intent extra and fragment argument key for the RXEmployee parcelable.
     */
    public static final String VOIP = "voip";
    /**
     * Intent extra and fragment argument key for the ECContacts parcelable.
     */
    public static final String mobileContact = "mobilecontact";
    private CCPCustomViewPager mCustomViewPager;
    /**
     * Static handle to the live instance; the pager adapter fetches its fragments through it, and
     * onCreate uses it to close an older detail screen.
     */
    public static EnterpriseContactDetailActivity contactDetailActivity;


    private RadioGroup radioGroup;

    private RadioButton choose_rb1, choose_rb2;

    private ImageView mPhotoView;

    private TextView mUsername;

    private ImageView sexView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_enterprise_contact_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only one detail screen is kept: opening a new one finishes the previous instance before
        // this one takes over the static reference.
        if (contactDetailActivity != null) {
            LogUtil.i(LogUtil.getLogUtilsTag(EnterpriseContactDetailActivity.class), "finish last LauncherUI");
            contactDetailActivity.finish();
        }
        contactDetailActivity = this;
        // Views must be bound first, because initActivityState writes the name, avatar and sex
        // icon into them.
        initView();
        //初始化相关activity参数
        initActivityState();
        getTopBarView().setTopBarToStatus(1, R.drawable.cc_title_bar_back, -1, R.string.contact_contactDetail, this);

    }

    private void initActivityState() {
        Intent data = getIntent();
        // A missing flag counts as an employee, so callers that pass only a contact must send
        // isEmployee=false explicitly.
        isEmployee = data.getBooleanExtra("isEmployee", true);
        employee = data.getParcelableExtra(VOIP);
        ecContacts = data.getParcelableExtra(mobileContact);
        // An employee screen opened with only a phone contact looks the employee up by the
        // contact's id, treated as the account.
        if (isEmployee && employee == null && ecContacts != null) {
            employee = DBRXEmployeeTools.getInstance().queryEmployeeByAccount(ecContacts.getContactid());
        }
        if (!isEmployee) {
            /**不是注册用户*/
            if (ecContacts == null) {
                // A non-employee screen has nothing to show without a contact, so it closes; the
                // return skips the header setup.
                finish();
                return;
            } else {
                // When the contact has no name, the contact id is shown; the "" + forces it to a
                // String.
                mUsername.setText(TextUtils.isEmpty(ecContacts.getUnm()) ? "" + ecContacts.getContactid() : ecContacts.getUnm());
                sexView.setVisibility(View.GONE);
            }
        } else {
            if (employee == null) {
                // For an employee screen, both the passed parcelable and the database lookup came
                // up empty, so the user is told and the screen closes.
                ToastUtil.showMessage("没有获得详情信息");
                finish();
                return;
            } else {
                ImageLoaderUtils.displayContactAvatarWithSex(employee.getMd5(), employee.getUrl(), mPhotoView, employee.getSex());
                // The mobile number stands in for an empty name.
                mUsername.setText(TextUtils.isEmpty(employee.getUnm()) ? "" + employee.getMtel() : employee.getUnm());
                //设置Sex
                if (!TextUtils.isEmpty(employee.getSex())) {
                    String sex = employee.getSex();
                    // Only the value "1" changes the icon; any other sex value keeps the layout's
                    // default image.
                    if ("1".equals(sex)) {
                        sexView.setImageResource(R.drawable.sex_icon_02);
                    }
                }

            }

        }

    }

    private void initView() {
        mPhotoView = (ImageView) findViewById(R.id.desc);
        mUsername = (TextView) findViewById(R.id.contact_nameTv);
        sexView = (ImageView) findViewById(R.id.contact_sex);


        radioGroup = (RadioGroup) findViewById(R.id.activity_contact_detail_choose);
        choose_rb1 = (RadioButton) findViewById(R.id.contact_detail_choose_rb1);
        choose_rb1.setOnClickListener(this);
        choose_rb2 = (RadioButton) findViewById(R.id.contact_detail_choose_rb2);
        choose_rb2.setOnClickListener(this);

        mCustomViewPager = (CCPCustomViewPager) findViewById(R.id.contact_detail_pager);
        // One off-screen page is kept alive on each side of the current one.
        mCustomViewPager.setOffscreenPageLimit(1);
        mCustomViewPager.setSlideEnabled(true);
       // The adapter constructor attaches itself to the pager as both adapter and page listener,
       // so no further wiring is needed here.
       mLauncherViewPagerAdapter = new LauncherViewPagerAdapter(this, mCustomViewPager);
        ctrlViewTab(0);

    }

    /**
     * Alternative wiring that reacts to checked-state changes instead of clicks. It also swaps the
     * button backgrounds and colours to mark which action is selected.
     */
    private void initRadioGroup() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.contact_detail_choose_rb1) {
                    /*聊天**/
                    choose_rb1.setBackgroundResource(R.drawable.contact_details_button_on);
                    choose_rb2.setBackgroundResource(R.drawable.contact_details_button);
                    choose_rb1.setTextColor(getResources().getColor(R.color.green));
                    choose_rb2.setTextColor(getResources().getColor(R.color.white));
                    if (employee == null) {
                        ToastUtil.showMessage("你们不是同事不能进行聊天");
                        EnterpriseContactDetailActivity.this.finish();
                        return;
                    } else {

                        EnterpriseManager.getEnterpriseCallBack().onIMClick(EnterpriseContactDetailActivity.this, employee.getAccount(), employee.getUnm());
                    }
                } else if (checkedId == R.id.contact_detail_choose_rb2) {
                    /**拨打电话**/
                    choose_rb2.setBackgroundResource(R.drawable.contact_details_button_on);
                    choose_rb1.setBackgroundResource(R.drawable.contact_details_button);
                    choose_rb1.setTextColor(getResources().getColor(R.color.white));
                    choose_rb2.setTextColor(getResources().getColor(R.color.green));
                    // With neither an employee nor a contact there is no number to dial, so the
                    // screen closes.
                    if (employee == null && ecContacts == null) {
                        ToastUtil.showMessage(R.string.contact_none);
                        finish();
                        return;
                    }
                    if (employee != null) {
                        // An employee's mobile number wins; the contact's number is only used when
                        // no employee is known.
                        phoneNum = employee.getMtel();
                    } else if (ecContacts != null && employee == null) {
                        phoneNum = ecContacts.getTel();

                    }

                    PhoneNumUtils.startCalling(phoneNum, EnterpriseContactDetailActivity.this);



                }
            }
        });

    }


    /**
     * Returns the cached fragment for the index, or builds and caches one. Negative indexes return
     * null. An index that matches neither tab also returns null, and that null is stored in the
     * cache.
     */
    public final CCPFragment getTabView(int tabIndex) {
        LogUtil.d(LogUtil.getLogUtilsTag(EnterpriseContactDetailActivity.class), "get tab index " + tabIndex);

        CCPFragment mFragment = null;
        if (tabIndex >= 0) {
            if (mTabViewCache.containsKey(tabIndex)) {
                mFragment = (CCPFragment) mTabViewCache.get(tabIndex);
            } else {
                Bundle bundle = new Bundle();
                // Each fragment gets the same three values the activity read from its Intent,
                // under the same keys.
                bundle.putBoolean("isEmployee", isEmployee);
                bundle.putParcelable(VOIP, employee);
                bundle.putParcelable(mobileContact, ecContacts);
                switch (tabIndex) {
                    case TAB_CONVERSATION:
                        //聊天
                        mFragment = (CCPFragment) Fragment.instantiate(this, ContactConversationDetailFragment.class.getName(), null);
                        mFragment.setArguments(bundle);

                        break;
                    case TAB_CALL:
                        //拨打电话
                        mFragment = (CCPFragment) Fragment.instantiate(this, ContactCallRecordsFragment.class.getName(), null);
                        mFragment.setArguments(bundle);

                        break;
                }
                // Stored under its index, so a second request, e.g. a second getTabView(0),
                // returns this same instance instead of a new one.
                mTabViewCache.put(tabIndex, mFragment);
            }
        }
        return mFragment;
    }


    /**
     * Moves the pager to a page without animation. It ignores requests made before the tabs are
     * initialised, indexes outside 0..getCount()-1, and the page already shown.
     */
    public void ctrlViewTab(int index) {
        if (!mTabViewInit) {
            return;
        }
        // With getCount() returning 1, only index 0 passes this check.
        if (index < 0 || (mLauncherViewPagerAdapter != null && index > mLauncherViewPagerAdapter.getCount() - 1)) {
            return;
        }

        if (mCurrentItemPosition == index) {
            return;
        }

        mCurrentItemPosition = index;
        if (mCustomViewPager != null) {
            mCustomViewPager.setCurrentItem(mCurrentItemPosition, false);
        }
    }


    /**
     * Each tab fragment brings its own top bar; it is hidden so that only the activity's bar is
     * shown.
     */
    @Override
    public void initCustomTopBar(CCPFragment fragment) {
        if (fragment == null || fragment.getTopBarView() == null) {
            return;
        }
        /**隐藏TopBar*/
        if (fragment != null && fragment.getTopBarView() != null) {
            fragment.getTopBarView().setVisibility(View.GONE);
        }

    }

    @Override
    public int getTitleLayoutId(CCPFragment fragment) {
        // 0 means the fragments are given no separate title layout.
        return 0;
    }


    /**
     * Supplies the pager's pages and keeps mCurrentItemPosition and the radio buttons in step when
     * the user swipes.
     */
    private class LauncherViewPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        private final ViewPager mViewPager;

        public LauncherViewPagerAdapter(FragmentActivity activity, ViewPager pager) {
            super(activity.getSupportFragmentManager());
            mViewPager = pager;
            mViewPager.setAdapter(this);
            mViewPager.setOnPageChangeListener(this);
        }

        @Override
        public int getCount() {
            /**只显示一个选项卡*/
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            // Fetches through the static instance set in onCreate rather than the enclosing
            // activity, so it depends on that field being set.
            return contactDetailActivity.getTabView(position);
        }


        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            LogUtil.d(LogUtil.getLogUtilsTag(LauncherViewPagerAdapter.class), "onPageSelected");
            // Recorded here so that a later ctrlViewTab to the same index is treated as a no-op.
            mCurrentItemPosition = position;
            switch (position) {
                case TAB_CONVERSATION:
                    // Checking the matching button keeps the button row in line with the page the
                    // user swiped to.
                    choose_rb1.setChecked(true);

                    break;
                case TAB_CALL:
                    choose_rb2.setChecked(true);

                    break;
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here. When a new screen opens, it finishes this one and
        // takes over the field first, so this later onDestroy leaves the newer reference in place.
        if (contactDetailActivity == this) {
            contactDetailActivity = null;
        }
        if (mPhotoView != null) {
            // Drops the avatar drawable so the bitmap is not held by this view after the screen is
            // gone.
            mPhotoView.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        } else if (v.getId() == R.id.contact_detail_choose_rb1) {
            /*聊天**/
            if (employee == null || AppMgr.getUserId().equals(employee.getAccount())) {

                ToastUtil.showMessage("你们不是同事不能进行聊天");
            } else {
                EnterpriseManager.getEnterpriseCallBack().onIMClick(EnterpriseContactDetailActivity.this, employee.getAccount(), employee.getUnm());
            }


        } else if (v.getId() == R.id.contact_detail_choose_rb2) {
            // Calling yourself is refused with a message, but the screen stays open.
            if (employee != null && AppMgr.getUserId().equals(employee.getAccount())) {
                ToastUtil.showMessage("你们不是同事");
            } else if (employee == null && ecContacts == null) {
                ToastUtil.showMessage(R.string.contact_none);
                finish();
                return;
            } else {
                if (employee != null) {
                    phoneNum = employee.getMtel();
                } else if (ecContacts != null && employee == null) {
                    phoneNum = ecContacts.getTel();
                }

                PhoneNumUtils.startCalling(phoneNum, this);
            }
        }
    }

}
