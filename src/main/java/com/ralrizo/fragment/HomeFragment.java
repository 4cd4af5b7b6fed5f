/*
 * Hosts a two-tab home screen: a message list and an address list in a ViewPager, with a tab
 * indicator and an add button that opens a popup menu. Tapping a tab header logs the action
 * through Nutils, updates the indicator, and records the tab in getTabPosition, so becoming
 * visible again restores that tab. The pager's page listener separately tracks tabPosition, which
 * decides whether the add button opens the menu. The menu's three entries either launch
 * MoreChatact with type 3 or 4 or route to a scanner, and each dismisses the popup. The fragment
 * registers with RxBus when its view is created and unregisters in onDestroy.
 */
package com.ralrizo.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.actvity.MoreChatact;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.utils.Nutils;
import com.ralrizo.view.NPopupWindow;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.fragment.Addressx2ListFragment;
import com.pelrolio.palmtop.fragment.BaseFragment;
import com.pelrolio.palmtop.fragment.MessageNewFragment;

import io.realm.Realm;

/**
 * Only the popup dismiss callback is declared here, so setOnClickListener(this) relies on the base
 * class acting as the click listener; its onClick is overridden below.
 */
public class HomeFragment extends BaseFragment implements PopupWindow.OnDismissListener {

    private LinearLayout llMessage;
    private LinearLayout llAddress;
    private TextView tvMessage;
    private TextView tvAddress;
    private View lineMessage;
    private View lineAddress;
    private ViewPager viewPager;
    private RelativeLayout rlAddFriend;

    /**
     * Its length sets the adapter's page count (2) and its entries are the page titles; the
     * padding spaces are part of the titles.
     */
    private String[] tabTitle = {"  消息  ", " 通讯录 "};
    /**
     * Changed only by the pager's page listener. When it is 0 the add button opens the menu; on
     * any other value the tap is ignored.
     */
    private int tabPosition = 0;
    /**
     * Filled by newInstance, so every call after the first returns the same fragment object.
     */
    private static HomeFragment fragment = null;
    private NPopupWindow pWindow;
    /**
     * True while the popup is showing; onDismiss sets it back to false.
     */
    private boolean isShow;
    private View menu;
    private final String tag="测试销毁情况";

    public HomeFragment() {
    }

    /**
     * Checks the static field twice, the second time under the class lock, so concurrent first
     * calls create only one instance.
     */
    public static HomeFragment newInstance() {
        if (fragment == null) {
            synchronized (HomeFragment.class) {
                if (fragment == null)
                    fragment = new HomeFragment();
            }
        }
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_im, container, false);
        initView(v);
        // Pairs with the unRegister call in onDestroy.
        RxBus.getInstance().register(this);
        return v;
    }

    private void initView(View v) {
        viewPager = (ViewPager) v.findViewById(R.id.home_viewPager);
        rlAddFriend = (RelativeLayout) v.findViewById(R.id.home_rlAddFriend);

        llMessage = (LinearLayout) v.findViewById(R.id.home_llMessage);
        llAddress = (LinearLayout) v.findViewById(R.id.home_llAddress);
        tvMessage = (TextView) v.findViewById(R.id.home_tvMessage);
        tvAddress = (TextView) v.findViewById(R.id.home_tvAddress);
        lineMessage = v.findViewById(R.id.home_lineMessage);
        lineAddress = v.findViewById(R.id.home_lineAddress);

        llMessage.setOnClickListener(this);
        llAddress.setOnClickListener(this);


        // The menu view is inflated once per view creation and reused by every popup that showMenu
        // builds, so its three click listeners only need setting here.
        menu = LayoutInflater.from(getContext()).inflate(R.layout.menu_box, null);
        menu.findViewById(R.id.menu_addFriend).setOnClickListener(this);
        menu.findViewById(R.id.menu_saoyisao).setOnClickListener(this);
        menu.findViewById(R.id.menu_createTeam).setOnClickListener(this);

        rlAddFriend.setOnClickListener(this);

        // Must run after the views above are looked up, since it uses viewPager.
        initData();
    }

    private void initData() {
        // Pages are added through the child fragment manager, so the tab fragments are nested
        // inside this fragment.
        viewPager.setAdapter(new MyFragmentStatePagerAdapter(getChildFragmentManager(), tabTitle));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every position other than 0 maps to 1; the adapter has only two pages.
                if (position == 0) {
                    tabPosition = 0;
                } else {
                    tabPosition = 1;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.home_llMessage:
                // Each tab tap writes a log entry keyed by the inherited user's IM id, before
                // switching the indicator.
                Nutils.writeLogToDb(getContext(), Realm.getDefaultInstance(), "消息/消息", String.valueOf(user.getImId()));
                setIndicator(0);
                // Stored so that setUserVisibleHint reselects this tab later; tabPosition follows
                // separately through the page listener once the pager moves.
                getTabPosition = 0;
                break;
            case R.id.home_llAddress:
                Nutils.writeLogToDb(getContext(), Realm.getDefaultInstance(), "消息/通讯录", String.valueOf(user.getImId()));
                setIndicator(1);
                getTabPosition=1;
                break;

            case R.id.home_rlAddFriend:

                // The menu opens only on the message tab; setIndicator also hides the button while
                // the address tab is shown.
                if (tabPosition == 0) {
                    showMenu(v);
                }
                break;
            case R.id.menu_addFriend:
                Intent intent = new Intent(getActivity(), MoreChatact.class);
                intent.putExtra("nmoreChatactType", 3);
                startActivity(intent);
                // pWindow is assigned in showMenu. These entries live inside that popup's view, so
                // it has been built before they can be tapped.
                pWindow.dismiss();
                break;
            case R.id.menu_createTeam:
                Intent intent2 = new Intent(getActivity(), MoreChatact.class);
                intent2.putExtra("nmoreChatactType", 4);
                startActivity(intent2);
                pWindow.dismiss();
                break;
            case R.id.menu_saoyisao:
                // Routes to the scanner by path string, with isFromH5 set to false.
                ARouter.getInstance().build("/scan/HomepageScannerActivity").withBoolean("isFromH5", false).navigation();
                pWindow.dismiss();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reapplies the last tapped tab whenever the fragment becomes visible; for example, after
        // tapping the address tab, coming back shows page 1.
        if (isVisibleToUser) setIndicator(getTabPosition);
    }

    /**
     * 界面切换
     *
     * @param position
     */
    int getTabPosition=0;//用来直接进入通讯录
    /**
     * Any nonzero position is treated as the address tab. It swaps text colors, underline
     * visibility and the add button's visibility, then moves the pager, which fires onPageSelected
     * and so updates tabPosition when the page changes.
     */
    public void setIndicator(int position) {
        if (position == 0) {
            rlAddFriend.setVisibility(View.VISIBLE);

            lineMessage.setVisibility(View.VISIBLE);
            tvMessage.setTextColor(getResources().getColor(R.color.name_color));

            lineAddress.setVisibility(View.INVISIBLE);
            tvAddress.setTextColor(getResources().getColor(R.color.gray_common));

            viewPager.setCurrentItem(0);
        } else {
            rlAddFriend.setVisibility(View.GONE);

            lineMessage.setVisibility(View.INVISIBLE);
            tvMessage.setTextColor(getResources().getColor(R.color.gray_common));

            lineAddress.setVisibility(View.VISIBLE);
            tvAddress.setTextColor(getResources().getColor(R.color.name_color));

            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 下拉菜单按钮
     *
     * @param v
     */
    private void showMenu(View v) {
        // A new popup wrapping the shared menu view is built on every tap, using a background
        // drawable, outside touch and focus.
        pWindow = new NPopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int color = getResources().getColor(R.color.ui_bg);
        ColorDrawable dw = new ColorDrawable(color);
        pWindow.setBackgroundDrawable(dw);
        pWindow.setActivity(getActivity());
        pWindow.setOutsideTouchable(true);
        pWindow.setFocusable(true);
        pWindow.setOnDismissListener(this);
        if (pWindow != null) {
            if (!isShow) {
                // Shown below the anchor, offset 10 px to the right; isShow stays true until
                // onDismiss runs.
                pWindow.showAsDropDown(v, 10, 0);
                isShow = true;
            } else {
                pWindow.dismiss();
            }
        }
    }

    @Override
    public void onDismiss() {
        isShow = false;
    }

    /**
     * Maps page 0 to MessageNewFragment and page 1 to Addressx2ListFragment through their
     * newInstance factories; the count and titles come from the array passed in.
     */
    private class MyFragmentStatePagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitle;

        public MyFragmentStatePagerAdapter(FragmentManager fm, String[] tabTitle) {
            super(fm);
            this.tabTitle = tabTitle;
        }

        @Override
        public int getCount() {
            return tabTitle.length;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            switch (i) {
                case 0:
                    fragment = MessageNewFragment.newInstance();
                    break;
                case 1:
                    fragment = Addressx2ListFragment.newInstance();
                    break;
                // An index outside 0 and 1 returns null; getCount keeps the pager from asking for
                // one.
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, so the registration outlives view
        // recreation.
        RxBus.getInstance().unRegister(this);
    }

}
