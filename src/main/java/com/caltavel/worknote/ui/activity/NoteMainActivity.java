/*
 * Builds the work-log screen: three NoteListFragment pages of types 10, 20 and 30 in a ViewPager,
 * under a MagicIndicator tab strip whose titles come from the parallel noteTypes list. At startup
 * it sends a GET to a permission endpoint for the user's operator codes. On success it stores a 1
 * flag in SharedPUtils for each recognised code, posts a sticky PermissionGetEvent, and then
 * reveals the toolbar icon and menu groups those flags allow. The popup and toolbar menus open
 * MutiOperatorActivity with the first or second page's adapter data, or open SetupActivity.
 * initData fills mFragments and noteTypes before the pager and navigator read them.
 */
package com.caltavel.worknote.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavel.worknote.R;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.config.HttpConstant;
import com.caltavel.worknote.config.SysConstant;
import com.caltavel.worknote.data.bean.ResponsePermissionBean;
import com.caltavel.worknote.event.PermissionGetEvent;
import com.caltavel.worknote.ui.fragment.NoteListFragment;
import com.caltavel.worknote.uitls.LogUtils;
import com.caltavel.worknote.uitls.SharedPUtils;
import com.caltavel.worknote.uitls.ToastUtils;
import com.caltavel.worknote.uitls.Utils;
import com.caltavel.worknote.widget.CustomPopupWindow;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the note pages and serves as their interaction listener; the pager adapter, navigator and
 * menu handlers all share the two index-aligned lists below.
 */
public class NoteMainActivity extends BaseActivity implements NoteListFragment.OnFragmentInteractionListener {

    Toolbar mToolbar;

    MagicIndicator       indicator2;
    ViewPager            mPager;
    FloatingActionButton mFab;
    ImageView            toolbar_right_iv;
    /**
     * Position matters: index 0 holds the type-10 page and index 1 the type-20 page, and the
     * approve and delete actions read those positions directly.
     */
    private ArrayList<NoteListFragment> mFragments = new ArrayList<>();
    /**
     * Tab titles in the same order as mFragments; the navigator's count and the adapter's page
     * titles both index into it, so the two lists must stay the same length.
     */
    private ArrayList<String>            noteTypes  = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_main);

        // GlobalInit.init runs only when the test toggle is on, and it runs before any view setup
        // or network request.
        if (SysConstant.TEST_TOGGLE) {
            GlobalInit.init(this);
            LogUtils.d("执行GlobalInit.init(this)");
        }
        int[] displayInfo = Utils.getDisplayInfo(this);
        LogUtils.d("屏幕分辨率:" + displayInfo[0] + "*" + displayInfo[1]);
        // Order is required: initView fills mToolbar, mPager and indicator2, which
        // setupBackToolbar and initData use; calling either first would dereference null fields.
        initView();
        setupBackToolbar(mToolbar, (TextView) findViewById(R.id.toolbar_title), "工作日志");
        initData();
    }


    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        indicator2 = findViewById(R.id.indicator2);
        mPager = findViewById(R.id.pager);
        mFab = findViewById(R.id.fab);
        toolbar_right_iv = findViewById(R.id.toolbar_right_iv);
        // The FAB opens AddWorkActivity with noteType 2, a value distinct from the 10/20/30 types
        // used by the pages.
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NoteMainActivity.this, AddWorkActivity.class);
                intent.putExtra("noteType", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts the permission request, builds the pages, then wires the pager, adapter and tab
     * navigator together.
     */
    private void initData() {
        // getPermission only queues an asynchronous request, so this returns before any response;
        // the catch keeps a NullPointerException raised while building the request from stopping
        // the page setup below.
        try {
            getPermission();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Must run before setAdapter, because the adapter's getCount reads mFragments.size(); an
        // empty list would give a pager with no pages.
        initFragment();

        final NoteMainAdapter adapter = new NoteMainAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        // With three pages, every page is at most two away from the current one, so a limit of 3
        // keeps all three fragments attached and their views are not destroyed while swiping.
        mPager.setOffscreenPageLimit(3);
        indicator2.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Taken from noteTypes, so the strip shows one title per entry and relies on that
                // list matching mFragments.
                return noteTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls between pages.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);


                LogUtils.d("title字体大小:"+getResources().getDimensionPixelSize(R.dimen.y10));
                // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps setTextSize from
                // scaling it again as sp.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.y10));
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                // Resources.getColor(int, Theme) exists only from API 23; older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color_style, null));
                } else {
                    colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color_style));
                }
                colorTransitionPagerTitleView.setText(noteTypes.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title view, so each tab jumps to its own
                        // page.
                        mPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the selected title's text
                // rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    indicator.setColors(getResources().getColor(R.color.main_color_style, null));
                } else {
                    indicator.setColors(getResources().getColor(R.color.main_color_style));
                }
                return indicator;
            }
        });
        indicator2.setNavigator(commonNavigator);
        // must after setNavigator
        ViewPagerHelper.bind(indicator2, mPager);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Sends a GET to the permission server for the operator codes of SysConstant.permissionUserId,
     * with token, os and app-key headers. Results arrive only in the callback below, so no flag is
     * set when this method returns.
     */
    private void getPermission() {

        LogUtils.d("权限接口请求参数:" + HttpConstant.PERMISSION_TEST_SERVER + "/auth/permit/getOperatorByUser/DLP_CONF/" + SysConstant.permissionUserId);
        OkHttpUtils
                .get()
                .url(HttpConstant.PERMISSION_TEST_SERVER + "/auth/permit/getOperatorByUser/DLP_CONF/" + SysConstant.permissionUserId)
                .addHeader("token", SysConstant.TokenI.accessToken())
                .addHeader("os", SysConstant.os)
                .addHeader("x-app-key", "YOUR_APP_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No flag is written and setOperatorBtn is not called, so the toolbar icon
                        // and menu groups keep their layout defaults.
                        LogUtils.d("id:" + id);
                        LogUtils.d("权限接口:onError:" + e.toString());
                        ToastUtils.show(NoteMainActivity.this, "权限获取失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("权限接口:onResponse:" + response);
                        try {
                            // Malformed JSON throws JsonSyntaxException, caught below with the
                            // same failure toast as a network error.
                            ResponsePermissionBean responsePermissionBean = new Gson().fromJson(response, ResponsePermissionBean.class);
                            // Only a response code of 0 is treated as success; any other code
                            // shows the server's message.
                            if (responsePermissionBean != null && 0 == responsePermissionBean.getCode()) {
                                List<ResponsePermissionBean.DataBean> data = responsePermissionBean.getData();
                                // Each returned operator code is compared with the three
                                // permission constants. Flags are only ever written as 1 here, and
                                // nothing in this file resets them to 0.
                                for (ResponsePermissionBean.DataBean dataBean : data) {
                                    String opCode = dataBean.getCode();
                                    if (SysConstant.PERMISSION_CHECK.equals(opCode)) {
                                        SharedPUtils.instance(NoteMainActivity.this).setIntConfig(SysConstant.PERMISSION_CHECK, 1);
                                    }
                                    if (SysConstant.PERMISSION_DELETE.equals(opCode)) {
                                        SharedPUtils.instance(NoteMainActivity.this).setIntConfig(SysConstant.PERMISSION_DELETE, 1);
                                    }
                                    if (SysConstant.PERMISSION_CONFIG.equals(opCode)) {
                                        SharedPUtils.instance(NoteMainActivity.this).setIntConfig(SysConstant.PERMISSION_CONFIG, 1);
                                    }
                                }
                                LogUtils.d("发送权限信息");
                                // Posted as sticky so subscribers that register after this point,
                                // such as pages created later, still receive the last event.
                                EventBus.getDefault().postSticky(new PermissionGetEvent(PermissionGetEvent.Event.PERMISSION_RECEIVE_OK));
                                // Must follow the flag writes, since setOperatorBtn decides
                                // visibility by reading those same flags.
                                setOperatorBtn();
                            } else {
                                ToastUtils.show(NoteMainActivity.this, responsePermissionBean == null ? "权限获取失败" : "" + responsePermissionBean.getMsg());
                            }
                        } catch (JsonSyntaxException e) {
                            ToastUtils.show(NoteMainActivity.this, "权限获取失败");
                        }
                    }
                });


    }


    /**
     * Turns the stored permission flags into UI: the right toolbar icon with its popup menu, and
     * the toolbar's own menu groups. Both paths lead to the same three actions.
     */
    private void setOperatorBtn() {
        // Shows the icon if any one of the three flags is 1; this method never hides it.
        if ((SharedPUtils.instance(this).getIntConfig(SysConstant.PERMISSION_CHECK, 0) == 1) || (SharedPUtils.instance(this).getIntConfig(SysConstant.PERMISSION_DELETE, 0) == 1) || (SharedPUtils.instance(this).getIntConfig(SysConstant.PERMISSION_CONFIG, 0) == 1)) {
            toolbar_right_iv.setVisibility(View.VISIBLE);
        }

        //使用Popwindow展示多操作
        toolbar_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is inflated afresh on each tap, so row visibility reflects the flags
                // at the moment of the tap.
                View contentView = View.inflate(NoteMainActivity.this, R.layout.dropdown_menu_popup, null);
                final TextView action_approves = contentView.findViewById(R.id.action_approves);
                final TextView action_dels = contentView.findViewById(R.id.action_dels);
                final TextView action_settings = contentView.findViewById(R.id.action_settings);
                final CustomPopupWindow dropdownMenu = new CustomPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dropdownMenu.setAnimationStyle(-1);
                // Drops the popup below the icon, shifted left by the x70 dimension and up 10
                // pixels.
                dropdownMenu.showAsDropDown(toolbar_right_iv, -getResources().getDimensionPixelSize(R.dimen.x70), -10);


                // Rows are only switched to VISIBLE here, one for each flag equal to 1.
                if (SharedPUtils.instance(NoteMainActivity.this).getIntConfig(SysConstant.PERMISSION_CHECK, 0) == 1) {
                    action_approves.setVisibility(View.VISIBLE);
                }
                if (SharedPUtils.instance(NoteMainActivity.this).getIntConfig(SysConstant.PERMISSION_DELETE, 0) == 1) {
                    action_dels.setVisibility(View.VISIBLE);
                }
                if (SharedPUtils.instance(NoteMainActivity.this).getIntConfig(SysConstant.PERMISSION_CONFIG, 0) == 1) {
                    action_settings.setVisibility(View.VISIBLE);
                }
                action_approves.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dropdownMenu.dismiss();

                        // Approve sends the type-10 page's list with operator type 10 and request
                        // code 0; it reads mFragments index 0, so that page must stay first.
                        ArrayList data = mFragments.get(0).getRvAdapter().getData();
                        LogUtils.d("数据size=" + data.size());

                        Intent it = new Intent(NoteMainActivity.this, MutiOperatorActivity.class);
                        it.putExtra("mutiOperatorType", 10);
                        it.putExtra("data", data);
                        startActivityForResult(it, 0);
                    }
                });

                action_dels.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dropdownMenu.dismiss();

                        // Delete uses the type-20 page at index 1, operator type 20 and request
                        // code 1, so results from the two flows can be told apart.
                        ArrayList data = mFragments.get(1).getRvAdapter().getData();
                        LogUtils.d("数据size=" + data.size());

                        Intent it = new Intent(NoteMainActivity.this, MutiOperatorActivity.class);
                        it.putExtra("mutiOperatorType", 20);
                        it.putExtra("data", data);
                        startActivityForResult(it, 1);
                    }
                });
                action_settings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dropdownMenu.dismiss();
                        Intent it = new Intent(NoteMainActivity.this, SetupActivity.class);
                        startActivity(it);
                    }
                });

            }
        });


        //使用Toolbar展示多操作
        Menu toolbarMenu = mToolbar.getMenu();
        // Each menu group is made visible only when its matching flag is 1, mirroring the popup
        // rows.
        if (SharedPUtils.instance(this).getIntConfig(SysConstant.PERMISSION_CHECK, 0) == 1) {
            toolbarMenu.setGroupVisible(R.id.group_check, true);

        }
        if (SharedPUtils.instance(this).getIntConfig(SysConstant.PERMISSION_DELETE, 0) == 1) {
            toolbarMenu.setGroupVisible(R.id.group_delete, true);
        }
        if (SharedPUtils.instance(this).getIntConfig(SysConstant.PERMISSION_CONFIG, 0) == 1) {
            toolbarMenu.setGroupVisible(R.id.group_config, true);
        }
        // Handles the same three actions as the popup, with the same page indexes, operator types
        // and request codes. Returning false for any other id leaves that item to other handlers.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                final int id = item.getItemId();
                if (id == R.id.action_approves) {
                    ArrayList data = mFragments.get(0).getRvAdapter().getData();
                    LogUtils.d("数据size=" + data.size());

                    Intent it = new Intent(NoteMainActivity.this, MutiOperatorActivity.class);
                    it.putExtra("mutiOperatorType", 10);
                    it.putExtra("data", data);
                    startActivityForResult(it, 0);
                    return true;
                } else if (id == R.id.action_dels) {

                    ArrayList data = mFragments.get(1).getRvAdapter().getData();
                    LogUtils.d("数据size=" + data.size());

                    Intent it = new Intent(NoteMainActivity.this, MutiOperatorActivity.class);
                    it.putExtra("mutiOperatorType", 20);
                    it.putExtra("data", data);
                    startActivityForResult(it, 1);
                    return true;
                } else if (id == R.id.action_settings) {
                    Intent it = new Intent(NoteMainActivity.this, SetupActivity.class);
                    startActivity(it);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Positions 0, 1 and 2 get page types 10, 20 and 30, each created with a null second argument;
     * the menu actions depend on this order.
     */
    private void initFragment() {
        mFragments.add(NoteListFragment.newInstance(10, null));
        mFragments.add(NoteListFragment.newInstance(20, null));
        mFragments.add(NoteListFragment.newInstance(30, null));
        // Titles are appended in the same order, so title i labels the page at mFragments index i.
        noteTypes.add("审核中");
        noteTypes.add("已分享");
        noteTypes.add("审核不通过");
    }


    @Override
    public void onFragmentInteraction(Uri uri) {
        // Only shows a toast; the Uri a page passes in is not used.
        ToastUtils.show(this, "onFragmentInteraction");
    }

    /**
     * Serves the fragments already created in mFragments rather than making new ones in getItem,
     * so the pager and the menu actions share the same page instances.
     */
    public class NoteMainAdapter extends FragmentStatePagerAdapter {
        private final FragmentManager fm;

        public NoteMainAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return noteTypes.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }


}
