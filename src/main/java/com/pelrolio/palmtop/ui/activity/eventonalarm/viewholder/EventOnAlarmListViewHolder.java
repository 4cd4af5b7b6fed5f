/*
 * Builds the alarm list screen in code and feeds its three tabbed lists. initView stacks a scroll
 * area above a two-item bottom menu. The scroll area holds a tab strip and a pager, and
 * didInitTabLayout fills the pager with the unprocessed, processed and not-to-be-processed
 * fragments. The three set*ListData methods copy incoming records into lists owned by this holder
 * and pass them to the matching fragment, so they work only after initView has created the
 * fragments. The context must be an EventOnAlarmListActivity, because its support FragmentManager
 * backs the pager.
 */
package com.pelrolio.palmtop.ui.activity.eventonalarm.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.EventAlarmListObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.ui.activity.eventonalarm.EventOnAlarmListActivity;
import com.pelrolio.palmtop.ui.activity.eventonalarm.adpater.EventOnAlarmFragmentAdapter;
import com.pelrolio.palmtop.ui.activity.eventonalarm.fragment.EventIgoneProcessedFragment;
import com.pelrolio.palmtop.ui.activity.eventonalarm.fragment.EventProcessedFragment;
import com.pelrolio.palmtop.ui.activity.eventonalarm.fragment.EventUnProcessFragment;
import com.pelrolio.palmtop.utils.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class EventOnAlarmListViewHolder extends BaseViewHolder {

  /**
   * Holder-owned copies, one per tab. Each is cleared and refilled, never replaced, so every call
   * hands its fragment the same list instance.
   */
  private ArrayList<EventAlarmListObject> unProcessList = new ArrayList<>();
  private ArrayList<EventAlarmListObject> processedList = new ArrayList<>();
  private ArrayList<EventAlarmListObject> igoneList = new ArrayList<>();
  private ViewPager mViewPager;
  private TabLayout mTabLayout;
  private EventUnProcessFragment mUnProcessFragment;
  private EventProcessedFragment mProcessedFragment;
  private EventIgoneProcessedFragment mIgoneProcessedFragment;

  public EventOnAlarmListViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl mViewImpl) {
    super(mContext, mViewImpl);
  }

  @Override protected View initView() {
    LinearLayout mRoot = ui.gLinearLayout(mContext, 0, 0, Color.TRANSPARENT);
    mRoot.setLayoutParams(
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    NestedScrollView mNest = new NestedScrollView(mContext);
    mNest.setHovered(false);
    // availbleH is shared by two views: the scroll view gets all of it, and the pager gets it
    // minus the tab strip height (the same 0.1333 width rate). Together the tab strip and the
    // pager fill the scroll view exactly.
    int availbleH =
        Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
    ui.setParams(mNest, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, availbleH, 0, null, 0));
    mRoot.addView(mNest);
    LinearLayout mInload = ui.gLinearLayout(mContext, 0, 0, Color.TRANSPARENT);
    mNest.addView(mInload);

    mTabLayout = new TabLayout(mContext);
    mTabLayout.setScrollContainer(true);
    mTabLayout.setTabTextColors(0xFF666666, 0xFF47A8EF);
    mTabLayout.setBackgroundColor(Color.WHITE);
    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    mTabLayout.setSelectedTabIndicatorColor(0xFF47A8EF);
    mTabLayout.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        UIUtils.getWR(mContext, 0.1333f), null));
    mInload.addView(mTabLayout);

    mViewPager = new ViewPager(mContext);
    mViewPager.setScrollContainer(true);
    // There are three pages, so a limit of 3 keeps every created page retained instead of
    // destroying it when it scrolls off screen.
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.setBackgroundColor(0xFFF3F3F3);
    mViewPager.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        availbleH - UIUtils.getWR(mContext, 0.1333f), null));
    // A fragment-backed adapter attaches its pages by container id. A view built in code has no id
    // until one is set.
    mViewPager.setId(R.id.viewpager);
    mInload.addView(mViewPager);

    didInitTabLayout(mTabLayout, mViewPager);

    // Passing colour 0 and width 0f makes getBottomMenu substitute a 0.0092-rate blue bar, which
    // marks this item as the current section. The event item below gets a thin 0.0018 grey line
    // instead.
    final LinearLayout mBtmItem1 = getBottomMenu("告警", 0x00000000, 0f);

    final LinearLayout mtopItem2 = getBottomMenu("事件", 0xFFCCCCCC, 0.0018f);
    mtopItem2.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        // Navigating by route and then finishing this activity swaps the two screens instead of
        // stacking them.
        ARouter.getInstance().build("/eventalarm/EventOnAlarmEventListActivity").navigation();
        castSupAct(mContext).finish();
      }
    });
    // 　底部的布局　　
    View view = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null),
        0xFFCCCCCC);   //垂直分割线
    LeftTextRightAnyViewBuilder builder = new LeftTextRightAnyViewBuilder(mContext);
    final View mBottomLL = builder.create()
        .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),null, 0)
        .setRootLayoutPadding(new Rect(0, 0, 0, 0))
        .addHorizontalListItemViewhasLine(mBtmItem1, view, mtopItem2)
        .build();
    // A full-width grey line, 0.0018 width rate tall, sits between the scroll area and the bottom
    // menu.
    mRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
    mRoot.addView(mBottomLL);

    return mRoot;
  }

  /**
   * Builds one bottom menu item: a coloured bar on top, then the label. Weight 1 with width 0
   * makes the items split the row equally. Zero arguments pick defaults, for example viewColor 0
   * becomes 0xFF47A8EF and width 0f becomes 0.0092. Every item gets the pressed-state background.
   */
  @NonNull private LinearLayout getBottomMenu(String name, int viewColor, float width) {
    final LinearLayout mBtmItem1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
    ui.setParams(mBtmItem1, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, 3));
    View view1 = ui.gLineView(mContext,
        ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, width == 0f ? 0.0092f : width), null), viewColor == 0x00000000 ? 0xFF47A8EF : viewColor);
    TextView mTextView2 =
        ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f, null, Gravity.CENTER), name, Gravity.CENTER, 0xFF666666);
    ui.setTextSie(15f, mTextView2);
    mBtmItem1.addView(view1);
    mBtmItem1.addView(mTextView2);
    mBtmItem1.setClickable(true);
    mBtmItem1.setBackgroundDrawable(getItemPressedStateListDrawable());
    return mBtmItem1;
  }

  /**
   * @return 底部菜单项被按下与未按下的背景色
   */
  public StateListDrawable getItemPressedStateListDrawable(){
    // The first state set (not pressed) maps to white and the second (pressed) maps to 0x33
    // translucent blue, so a tap briefly tints the item.
    StateListDrawable bg = ui.getStateListDrawable(new int[]{-android.R.attr.state_pressed}, new int[]{
        android.R.attr.state_pressed
    }, ui.gGradientDrawableRectangle(0xffffffff, 0), ui.gGradientDrawableRectangle(0x3347A8EF, 0));
    return bg;
  }

  /**
   * The fragment order must match the title order: index 0 is unprocessed, 1 is processed and 2 is
   * not to be processed.
   */
  private void didInitTabLayout(TabLayout mTabLayout, ViewPager mViewPager) {
    List<BaseFragment> data = new ArrayList<BaseFragment>();
    mUnProcessFragment = EventUnProcessFragment.newInstance();
    mProcessedFragment = EventProcessedFragment.newInstance();
    mIgoneProcessedFragment = EventIgoneProcessedFragment.newInstance();
    data.add(mUnProcessFragment);
    data.add(mProcessedFragment);
    data.add(mIgoneProcessedFragment);
    List<String> titleData = new ArrayList<>();
    titleData.add("未处理");
    titleData.add("已处理");
    titleData.add("不予处理");

    // The cast throws ClassCastException if this holder is created with any other context.
    EventOnAlarmListActivity mAct = (EventOnAlarmListActivity) mContext;
    FragmentManager fgtMgr = mAct.getSupportFragmentManager();
    mViewPager.setAdapter(new EventOnAlarmFragmentAdapter(fgtMgr, data, titleData));

    // Sets TabLayout's private text-size field through reflection before setupWithViewPager
    // creates the tabs. If the field lookup or set fails, the stack trace is printed and the
    // default size stays.
    try {
      Field tabTextSize = TabLayout.class.getDeclaredField("mTabTextSize");
      tabTextSize.setAccessible(true);
      tabTextSize.setFloat(mTabLayout, mContext.getResources().getDimensionPixelSize(R.dimen.text_size42));
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Creates one tab per adapter page, with titles from the adapter, and keeps the selected tab
    // and the current page in sync.
    mTabLayout.setupWithViewPager(mViewPager);
  }

  /**
   * The title bar callback and a tap on its left area both finish the activity.
   */
  @Override protected void initToolBar(View toolbar) {
    TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
      @Override public void call(Object o) {
        castAct(mContext).finish();
      }
    });
    mTitleBar.mTitle.setText(mContext.getString(R.string.eventalarm_list));
    mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        castAct(mContext).finish();
      }
    });
  }
  /**
   * A null list is ignored and the tab keeps showing its previous data. This is only
   * valid after initView, which creates the fragment.
   */
  public void setUnProcessListData(ArrayList<EventAlarmListObject> list) {
    if (list != null) {
      // Copying means later changes to the caller's list do not reach the tab until this method is
      // called again.
      unProcessList.clear();
      unProcessList.addAll(list);
      mUnProcessFragment.setData(unProcessList);
    }
  }

  /**
   * Same contract as setUnProcessListData, for the processed tab.
   */
  public void setProcessedListData(ArrayList<EventAlarmListObject> list) {
    if (list != null) {
      processedList.clear();
      processedList.addAll(list);
      mProcessedFragment.setData(processedList);
    }
  }

  /**
   * Same contract as setUnProcessListData, for the not-to-be-processed tab.
   */
  public void setIgoneListData(ArrayList<EventAlarmListObject> list) {
    if (list != null) {
      igoneList.clear();
      igoneList.addAll(list);
      mIgoneProcessedFragment.setData(igoneList);
    }
  }
}
