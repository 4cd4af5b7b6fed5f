/*
 * Builds a full screen that lists event records in white five-row cards inside a scroll area, with
 * a two-tab bar below it. initView creates the layout and the adapter, and initToolBar wires the
 * title bar. setData must come after initView; it copies records into dataList and on into the
 * adapter. The scroll area's height is the screen height minus a width-based amount and the status
 * bar, which leaves room for the bar. The left tab opens the alarm list screen and finishes this
 * one, while both title-bar controls only finish the activity.
 */
package com.pelrolio.palmtoplib.ui.activity.eventonalarm.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.EventAlarmListObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * mContext and ui are not declared here and come from BaseViewHolder. The inner adapter and holder
 * use the same two objects.
 */
@SuppressWarnings("ALL")
public class EventOnAlarmEventListViewHolder extends BaseViewHolder {

    private AlarmListAdapter mListAdapter;
    /**
     * Keeps the last non-null list given to setData. The adapter holds a separate copy that only
     * setList fills.
     */
    ArrayList<EventAlarmListObject> dataList = new ArrayList<>();

    public EventOnAlarmEventListViewHolder(Context context, IBaseViewImpl iViewImpl) {
        super(context, iViewImpl);
    }

    @Override
    protected View initView() {
        // Outer column, filled in this order: the fixed-height scroll area, a thin gray divider,
        // then the bottom bar.
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Scroll height is getHeightRate(1.0) minus getWidthRate(0.2660) minus the status bar
        // height. For example, if those return 1920 and 287 and the status bar is 60 px, the
        // scroll area gets 1920 − 287 − 60 = 1573 px.
        int zhanwei = Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.2660f) - getStatusBarHeight(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, zhanwei, 0f, null, 0));
        rootView.addView(scrollView);

        LinearLayout rootview = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // A NestedScrollView takes a single direct child. The RecyclerView and the gray strip
        // after it therefore go into this inner column, which scrolls as one.
        scrollView.addView(rootview);

        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setBackgroundColor(0xfff3f3f3);
        recyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,null));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mListAdapter = new AlarmListAdapter(mContext);
        recyclerView.setAdapter(mListAdapter);
        rootview.addView(recyclerView);
        // This gray strip is as tall as a card margin. Item margins have no bottom part, so it
        // gives the last card space below it.
        rootview.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // The left tab passes gray and 0.0018 for a thin top line. The center tab passes 0 for
        // both, and getBottomMenu turns that into its thicker blue default line.
        LinearLayout leftMenu = getBottomMenu("告警", 0xffcccccc, 0.0018f);
        LinearLayout centerMenu = getBottomMenu("事件", 0, 0f);

        // Opens the alarm list route and then finishes the activity returned by castSupAct, so
        // switching tabs replaces this screen instead of stacking a new one on top.
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/eventalarm/EventOnAlarmListActivity").navigation();
                castSupAct(mContext).finish();
            }
        });

        // Vertical divider between the two tabs, with the same thickness and color as the left
        // tab's top line.
        View splitLineView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);

        // Lays out the left tab, the divider and the center tab in a row, in a bar getWR(mContext,
        // 0.1333f) tall with zero padding. Both tabs have zero width and weight 1, so they split
        // the remaining width equally.
        View bottomMenuView = new LeftTextRightAnyViewBuilder(mContext).create().
                setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).
                setRootLayoutPadding(new Rect(0, 0, 0, 0)).
                addHorizontalListItemViewhasLine(leftMenu, splitLineView, centerMenu).
                build();

        rootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        rootView.addView(bottomMenuView);
        return rootView;
    }

    /**
     * Builds one tab: a top line above a centered caption, taking an equal share of the bar
     * through weight 1. A width of 0 selects 0.0092 and a color of 0 selects 0xff47a8ef, so (0,
     * 0f) gives a thick blue line and (0xffcccccc, 0.0018f) a thin gray one. Because 0 is the
     * trigger, these two values can never be requested literally.
     */
    private LinearLayout getBottomMenu(String menuName, int topLineColor, float width) {
        LinearLayout menu = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(menu, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));

        View lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (width == 0 ? 0.0092f : width)), null), topLineColor == 0 ? 0xff47a8ef : topLineColor);
        // The caption has zero height and weight 1, so it fills the space under the line and its
        // text is centered there.
        TextView menuNameView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f, null, Gravity.CENTER), menuName, Gravity.CENTER, 0xff666666);

        ui.setTextSie(15f, menuNameView);

        menu.addView(lineView);
        menu.addView(menuNameView);
        // The tab is made clickable so the pressed-state background reacts to touches, even on a
        // tab with no click listener set.
        menu.setClickable(true);
        menu.setBackgroundDrawable(getItemPressedStateListDrawable());
        return menu;
    }

    /**
     * item 获取状态图
     */
    public StateListDrawable getItemPressedStateListDrawable() {
        // Two state sets: the negated state_pressed matches when not pressed and pairs with plain
        // white; state_pressed pairs with translucent blue 0x3347a8ef. The sets and the drawables
        // are passed in matching order.
        int statePressed[] = new int[]{
                -android.R.attr.state_pressed};
        int state_pressed[] = new int[]{
                android.R.attr.state_pressed};
        StateListDrawable stateDrawable = ui.getStateListDrawable(statePressed,
                state_pressed,
                ui.gGradientDrawableRectangle(0xffffffff, 0),
                ui.gGradientDrawableRectangle(0x3347a8ef, 0));
        return stateDrawable;
    }


    /**
     * The Action1 callback given to TitleBarHolder and the click on titleLeftRL both finish the
     * activity. The title text comes from the eventalarm_list string resource.
     */
    @Override
    protected void initToolBar(View toolbar) {

        TitleBarHolder mTitleBarHolder = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBarHolder.mTitle.setText(mContext.getString(R.string.eventalarm_list));
        mTitleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * Null input is ignored and current rows stay; an empty list clears them. This requires
     * initView to have run, because mListAdapter is assigned there.
     */
    public void setData(ArrayList<EventAlarmListObject> data) {
        if(data != null) {
            dataList.clear();
            dataList.addAll(data);
            mListAdapter.setList(dataList);
        }
    }

    /**
     * Copies rows into its own list on setList and binds the five value labels of each card. It is
     * created once, in initView.
     */
    public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapterViewHolder> {

        private Context context;
        ArrayList<EventAlarmListObject> recyelerList;

        public AlarmListAdapter(Context context) {
            this.context = context;
            recyelerList = new ArrayList<>();
        }

        /**
         * Null input keeps the current rows, but the list is still redrawn. An empty list clears them.
         */
        public void setList(ArrayList<EventAlarmListObject> recyelerList) {
            // Null input keeps the current rows, yet notifyDataSetChanged below still runs.
            if (recyelerList != null) {
                this.recyelerList.clear();
                this.recyelerList.addAll(recyelerList);
            }
            this.notifyDataSetChanged();
        }

        @Override
        public AlarmListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout rootview = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(rootview, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.037f),UIUtils.getWR(mContext, 0.037f),UIUtils.getWR(mContext, 0.037f),0)));
            return new AlarmListAdapterViewHolder(rootview);
        }

        @Override
        public void onBindViewHolder(AlarmListAdapterViewHolder holder, final int position) {

            // With an empty list getItemCount returns 0, so a bind only happens when rows are
            // present.
            if (recyelerList != null && recyelerList.size() > 0) {
                EventAlarmListObject info = recyelerList.get(position);
                holder.builder_line1.getLabe2().setText(info.getProjectText());
                holder.builder_line2.getLabe2().setText(info.getDeviceName());
                holder.builder_line3.getLabe2().setText(info.getDevicePosition());
                holder.builder_line4.getLabe2().setText(info.getPushInfo());
                holder.builder_line5.getLabe2().setText(info.getTriggerTime());
            }

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return recyelerList != null ? recyelerList.size() : 0;
        }
    }

    /**
     * The item view is the white card column from onCreateViewHolder, and the five-row body is
     * added to it.
     */
    public class AlarmListAdapterViewHolder extends RecyclerView.ViewHolder {

        private View itemView;

        private LeftTextRightTextBuilder builder_line1;
        private LeftTextRightTextBuilder builder_line2;
        private LeftTextRightTextBuilder builder_line3;
        private LeftTextRightTextBuilder builder_line4;
        private LeftTextRightTextBuilder builder_line5;

        public View getItemView() {
            return itemView;
        }

        public AlarmListAdapterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            LinearLayout rootView = (LinearLayout) itemView;
            initConvertView(rootView);
        }

        /**
         * Five caption-and-value rows. Each value label starts with the placeholder A, and the
         * builders stay in fields so onBindViewHolder can set the values through getLabe2.
         */
        private void initConvertView(LinearLayout rootView) {
            builder_line1 = new LeftTextRightTextBuilder(mContext).
                    create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("物业项目", 0xff666666).setLabel2TextAndColor("A", 0xff999999).setLabel2Gravity(Gravity.LEFT).
                    isShowArrow(false);
            builder_line2 = new LeftTextRightTextBuilder(mContext).
                    create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("设备名称", 0xff666666).setLabel2TextAndColor("A", 0xff999999).setLabel2Gravity(Gravity.LEFT).
                    isShowArrow(false);
            builder_line3 = new LeftTextRightTextBuilder(mContext).
                    create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("设备位置", 0xff666666).setLabel2TextAndColor("A", 0xff999999).setLabel2Gravity(Gravity.LEFT).
                    isShowArrow(false);
            builder_line4 = new LeftTextRightTextBuilder(mContext).
                    create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("事件内容", 0xff666666).setLabel2TextAndColor("A", 0xff999999).setLabel2Gravity(Gravity.LEFT).
                    isShowArrow(false);
            builder_line5 = new LeftTextRightTextBuilder(mContext).
                    create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("事件时间", 0xff666666).setLabel2TextAndColor("A", 0xff999999).setLabel2Gravity(Gravity.LEFT).
                    isShowArrow(false);
            // Stacks the five rows into one vertical card body with setCreateLine(true), in the
            // same order onBindViewHolder fills them.
            View itemview = new LinearListBuilder(mContext).create().setCreateLine(true).
                    compositeVerticalList(true,
                            builder_line1.build(),
                            builder_line2.build(),
                            builder_line3.build(),
                            builder_line4.build(),
                            builder_line5.build()).
                    build();
            rootView.addView(itemview);

        }

    }
}
