/*
 * Builds the alarm list screen: a scroll area holding a three-tab pager of alarm fragments, then a
 * fixed two-item bottom menu whose second item opens the event list route and closes this screen.
 * initView creates the pager and calls didInitTabLayout, which creates the three fragments and
 * stores them in fields. The set*ListData methods later push data into those fragments, so they
 * only work after initView has run. Each tab keeps its own list in this holder, and the title
 * bar's back actions finish the host.
 */
package com.pelrolio.palmtoplib.ui.activity.eventonalarm.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.base.BaseFragment;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.EventAlarmListObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.EventOnAlarmListActivity;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.adpater.EventOnAlarmFragmentAdapter;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.fragment.EventIgoneProcessedFragment;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.fragment.EventProcessedFragment;
import com.pelrolio.palmtoplib.ui.activity.eventonalarm.fragment.EventUnProcessFragment;
import com.pelrolio.palmtoplib.utils.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class EventOnAlarmListViewHolder extends BaseViewHolder {
    /**
     * Set only in didInitTabLayout, and null until initView has run.
     */
    private EventUnProcessFragment mUnProcessFragment;
    private EventProcessedFragment mProcessedFragment;
    private EventIgoneProcessedFragment mIgoneProcessedFragment;
    /**
     * Owned by this holder and passed by reference to the matching fragment, so each update
     * replaces the contents of the same list object the fragment already holds.
     */
    private ArrayList<EventAlarmListObject> unProcessList=new ArrayList<>();
    private ArrayList<EventAlarmListObject> processedList=new ArrayList<>();
    private ArrayList<EventAlarmListObject> igoneList=new ArrayList<>();
    public EventOnAlarmListViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
    }

    /**
     * The root is a vertical column: first the fixed-height scroll area, then a full-width divider
     * line, then the bottom menu row.
     */
    @Override
    protected View initView() {
        LinearLayout contentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //可用高度：屏幕高度减去底部区域和状态栏高度
        final NestedScrollView scrollview = new NestedScrollView(mContext);
        scrollview.setHovered(false);
        int definiteHeight=Util.getHeightRate(mContext,1.0f)-Util.getWidthRate(mContext,0.266f)-getStatusBarHeight(mContext);
        LinearLayout.LayoutParams scrollviewParams = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, definiteHeight, 0.0f, null, 0);
        ui.setParams(scrollview, scrollviewParams);
        contentLayout.addView(scrollview);
        LinearLayout scrollContentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollview.addView(scrollContentLayout);
        final TabLayout tabLayout = new TabLayout(mContext);
        tabLayout.setScrollContainer(true);
        // The first colour is for unselected tabs and the second is for the selected tab, which
        // matches the indicator colour set below.
        tabLayout.setTabTextColors(0xff666666,0xff47a8ef);
        tabLayout.setBackgroundColor(0xffffffff);
        // MODE_FIXED spreads the three tabs evenly across the width instead of letting them
        // scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(0xff47a8ef);
        scrollContentLayout.addView(tabLayout,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.1333f),null));
        final ViewPager viewPager = new ViewPager(mContext);
        viewPager.setScrollContainer(true);
        // A limit of 3 covers both other pages from any of the three positions, so no page is torn
        // down while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setBackgroundColor(0xfff3f3f3);
        // Subtracting the tab row height, the same getWR(0.1333f) used for the TabLayout, makes
        // the tab row plus the pager exactly definiteHeight, the height given to the scroll view.
        viewPager.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, definiteHeight-UIUtils.getWR(mContext,0.1333f), null));
        // A fragment pager needs its ViewPager to have a view id so it can attach and restore its
        // pages.
        viewPager.setId(R.id.viewpager);
        scrollContentLayout.addView(viewPager);
        didInitTabLayout(tabLayout,viewPager);

        // A zero colour and zero width select getBottomMenu's defaults, so this first item gets
        // the thicker accent underline. It has no click listener and only shows the pressed
        // background.
        LinearLayout bottomMenuLayout = getBottomMenu("告警",0,0);
        final LinearLayout bottomMenuLayout2 = getBottomMenu("事件",0xffcccccc,0.0018f);
        // Opens the event list by its router path and finishes this activity, so the two screens
        // replace each other rather than stacking.
        bottomMenuLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/eventalarm/EventOnAlarmEventListActivity").navigation();
                castSupAct(mContext).finish();
            }
        });
        // Vertical divider between the two menu items, with the same width rate and colour as the
        // second item's thin top line.
        View verticalLineView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        View bottomMenuView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(bottomMenuLayout, verticalLineView, bottomMenuLayout2)
                .build();
        // Full-width divider above the menu row, as thin as the second item's line.
        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), null), 0xffcccccc));
        contentLayout.addView(bottomMenuView);
        return contentLayout;
    }

    /**
     * Each item takes an equal share of the row (width 0, weight 1) and stacks a top line over a
     * centred label. A lineWidth of 0 means a width rate of 0.0092, and a lineColor of 0 means the
     * accent colour, so a caller cannot ask for a fully transparent line. For example, ("事件",
     * 0xffcccccc, 0.0018f) keeps both values as given, while ("告警", 0, 0) gets both defaults.
     */
    private LinearLayout getBottomMenu(String menuName,int lineColor,float lineWidth){
        LinearLayout menuLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(menuLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        View underLineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,lineWidth==0?0.0092f:lineWidth), null), lineColor==0?0xff47a8ef:lineColor);
        TextView menuItemTv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0f, null, Gravity.CENTER), menuName, Gravity.CENTER, 0xff666666);
        ui.setTextSie(15,menuItemTv);
        menuLayout.addView(underLineView);
        menuLayout.addView(menuItemTv);
        // Setting clickable lets the state list background show its pressed state even on an item
        // with no listener.
        menuLayout.setClickable(true);
        menuLayout.setBackgroundDrawable(getItemPressedStateListDrawable());
        return menuLayout;
    }

    /**
     * The not-pressed state draws a plain white rectangle and the pressed state draws a
     * translucent tint of the accent colour. A new drawable is built on each call, so each menu
     * item gets its own instance.
     */
    public StateListDrawable getItemPressedStateListDrawable() {
        return ui.getStateListDrawable(
                new int[]{-android.R.attr.state_pressed},//未按下
                new int[]{android.R.attr.state_pressed},//按下
                ui.gGradientDrawableRectangle(0xffffffff,0),
                ui.gGradientDrawableRectangle(0x3347a8ef,0)
        );
    }

    /**
     * Fragment order and title order must match, because the adapter pairs them by index. Position
     * 0 pairs EventUnProcessFragment with the first title, 1 pairs EventProcessedFragment with the
     * second, and 2 pairs EventIgoneProcessedFragment with the third.
     */
    private void didInitTabLayout(TabLayout tabLayout,ViewPager viewPager){


        List<BaseFragment> fragmentList = new ArrayList<>();
        mUnProcessFragment = EventUnProcessFragment.newInstance();
        mProcessedFragment = EventProcessedFragment.newInstance();
        mIgoneProcessedFragment = EventIgoneProcessedFragment.newInstance();
        fragmentList.add(mUnProcessFragment);
        fragmentList.add(mProcessedFragment);
        fragmentList.add(mIgoneProcessedFragment);
        List<String> titleList = new ArrayList<>();
        titleList.add("未处理");
        titleList.add("已处理");
        titleList.add("不予处理");

        // The cast requires the holder's context to be an EventOnAlarmListActivity; any other
        // context throws ClassCastException here.
        FragmentManager fragmentManager=((EventOnAlarmListActivity)mContext).getSupportFragmentManager();
        viewPager.setAdapter(new EventOnAlarmFragmentAdapter(fragmentManager, fragmentList, titleList));
        try {

            // The tab text size is written into TabLayout's private field by reflection. Any
            // failure, such as the field not existing, is caught and printed, and the tabs keep
            // their default size.
            Field mTextSize = tabLayout.getClass()
                    .getDeclaredField("mTabTextSize");// 指定要获取的属性
            mTextSize.setAccessible(true);// 设置为可访问

            // getDimensionPixelSize returns an int, which is widened to float for setFloat.
            mTextSize.setFloat(tabLayout, mContext.getResources().getDimensionPixelSize(R.dimen.text_size42));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after setAdapter and after the text size is written, so the tabs it builds
        // from the adapter's page titles are created with both already in place.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Both the handler passed to TitleBarHolder and the left area's click listener finish the host
     * activity.
     */
    @Override
    protected void initToolBar(View view) {

        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.eventalarm_list));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

    }

    /**
     * Null input is ignored and the previous rows stay on screen; an empty list clears them. The
     * fragment gets this holder's own list, which is cleared and refilled on every update.
     * didInitTabLayout must have run first so the fragment field is set.
     */
    public void setUnProcessListData(ArrayList<EventAlarmListObject> resList){
        if(resList!=null){
            unProcessList.clear();
            unProcessList.addAll(resList);
            mUnProcessFragment.setData(unProcessList);
        }
    }
    /**
     * Same contract as setUnProcessListData, applied to the processed tab's fragment and list.
     */
    public void setProcessedListData(ArrayList<EventAlarmListObject> resList){
        if(resList!=null){
            processedList.clear();
            processedList.addAll(resList);
            mProcessedFragment.setData(processedList);
        }
    }
    /**
     * Same contract as setUnProcessListData, applied to the third tab's fragment and list.
     */
    public void setIgoneListData(ArrayList<EventAlarmListObject> resList){
        if(resList!=null){
            igoneList.clear();
            igoneList.addAll(resList);
            mIgoneProcessedFragment.setData(igoneList);
        }
    }

}
