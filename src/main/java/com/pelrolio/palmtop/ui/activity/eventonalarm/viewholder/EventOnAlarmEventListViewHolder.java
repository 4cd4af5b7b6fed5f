/*
 * Builds a screen with a fixed-height scrolling list of event records above a two-tab bottom bar,
 * plus a title bar whose two actions both finish the host activity. initView creates the adapter,
 * so setData works only once the view exists. setData copies the records into dataList, and the
 * adapter copies them again before it refreshes. The first tab routes through ARouter to the alarm
 * list screen and finishes the current activity. ui and mContext are not declared here and come
 * from BaseViewHolder, whose initView and initToolBar this class overrides.
 */
package com.pelrolio.palmtop.ui.activity.eventonalarm.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.EventAlarmListObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class EventOnAlarmEventListViewHolder extends BaseViewHolder {
    private AlarmListAdapter mListAdapter;
    /**
     * Holder-side copy of the last non-null list given to setData.
     */
    ArrayList<EventAlarmListObject> dataList = new ArrayList<>();

    public EventOnAlarmEventListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {

        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // screen height minus the bottom menu and the status bar
        int avaibleHeight = Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);

        // Giving the NestedScrollView this computed height keeps the bottom bar, which is added
        // after it, visible below the list; for example, terms of 1920, 288 and 72 give a scroll
        // area of 1560.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, avaibleHeight, 0, null, 0));
        root.addView(scrollView);


        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);


        // The RecyclerView sits inside the scroll view's LinearLayout and is followed by a grey
        // 0.037f-scaled padding view that acts as bottom spacing.
        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xFFF3F3F3);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));


        // This is the only place the adapter is assigned, which is why setData needs initView to
        // have run.
        mListAdapter = new AlarmListAdapter(mContext);
        mRecyclerView.setAdapter(mListAdapter);
        base.addView(mRecyclerView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        // The 0xffcccccc and 0.0018f arguments give the first tab a thin grey top line; passing 0
        // for both makes getBottomMenu fall back to its thicker blue line, since 0x00000000 equals
        // 0.
        LinearLayout item1 = getBottomMenu("告警", 0xffcccccc, 0.0018f);
        LinearLayout item2 = getBottomMenu("事件", 0x00000000, 0);


        // This tab opens the alarm list route and finishes the current activity, so this screen
        // does not stay beneath the new one.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/eventalarm/EventOnAlarmListActivity").navigation();
                castSupAct(mContext).finish();
            }
        });


        // The vertical divider between the two tabs uses the same 0.0018f-scaled width and grey as
        // the first tab's top line.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);

        View m4 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(item1, line, item2)
                .build();


        // A full-width grey rule separates the scroll area from the bottom bar; the bar is added
        // last, so it sits at the bottom of root.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        root.addView(m4);

        return root;
    }

    @NonNull
    private LinearLayout getBottomMenu(String text, int lineColor, float lineSize) {
        LinearLayout item1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(item1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        View item_line = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, lineSize == 0 ? 0.0092f : lineSize), null), lineColor == 0 ? 0xff47a8ef : lineColor);
        TextView item1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1, null, Gravity.CENTER), text, Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, item1_tv);

        item1.addView(item_line);
        item1.addView(item1_tv);

        item1.setClickable(true);
        // setClickable lets the tab show the pressed background even when it has no listener, as
        // is the case for the second tab.
        item1.setBackgroundDrawable(getItemPressedStateListDrawable());

        return item1;
    }

    public StateListDrawable getItemPressedStateListDrawable() {
        // The tab is plain white when not pressed and 0x3347a8ef, the tab blue at low alpha, while
        // pressed.
        return ui.getStateListDrawable(
                new int[]{-android.R.attr.state_pressed},
                new int[]{android.R.attr.state_pressed},
                ui.gGradientDrawableRectangle(0xffffffff, 0),
                ui.gGradientDrawableRectangle(0x3347a8ef, 0));
    }

    /**
     * Keeps its own copy of the rows in recyelerList, and setList replaces that copy as a whole;
     * getItemCount and onBindViewHolder both read from it.
     */
    public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapterViewHolder> {

        private Context context;
        ArrayList<EventAlarmListObject> recyelerList;

        public AlarmListAdapter(Context context) {
            this.context = context;
            recyelerList = new ArrayList<>();
        }

        public void setList(ArrayList<EventAlarmListObject> data) {
            // Null input keeps the old rows, but notifyDataSetChanged still runs and rebinds them.
            // An empty list clears the rows.
            if (data != null) {

                recyelerList.clear();
                recyelerList.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public AlarmListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each card gets the same 0.037f-scaled left, top and right margin and a bottom margin
            // of 0.
            LinearLayout base = ui.gLinearLayout(mContext, 0, ViewGroup.LayoutParams.MATCH_PARENT, 0);

            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0)));
            return new AlarmListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(AlarmListAdapterViewHolder holder, int position) {


            // Only the value text of each row is written; the labels stay as they were set when
            // the holder was created.
            if (recyelerList != null && recyelerList.size() > 0) {
                EventAlarmListObject detailObject = recyelerList.get(position);

                holder.builder_line1.getLabe2().setText(detailObject.getProjectText());

                holder.builder_line2.getLabe2().setText(detailObject.getDeviceName());

                holder.builder_line3.getLabe2().setText(detailObject.getDevicePosition());

                holder.builder_line4.getLabe2().setText(detailObject.getPushInfo());

                holder.builder_line5.getLabe2().setText(detailObject.getTriggerTime());

            }

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return recyelerList != null ? recyelerList.size() : 0;
        }
    }

    /**
     * Created once per card; it keeps the five row builders so that binding can reach each value
     * view through getLabe2.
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

            initConvertView((LinearLayout) itemView);

        }

        /**
         * Rows four and five carry different label texts from those in EventUnProcessFragment's
         * card, but they are bound from the same getPushInfo and getTriggerTime fields; every
         * value starts as the placeholder "A" until it is bound.
         */
        private void initConvertView(LinearLayout base) {

            builder_line1 = new LeftTextRightTextBuilder(mContext)
                    .create()
                    .setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel1TextAndColor("物业项目", 0xFF666666)
                    .setLabel2TextAndColor("A", 0xFF999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);

            builder_line2 = new LeftTextRightTextBuilder(mContext)
                    .create()
                    .setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel1TextAndColor("设备名称", 0xFF666666)
                    .setLabel2TextAndColor("A", 0xFF999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);

            builder_line3 = new LeftTextRightTextBuilder(mContext)
                    .create()
                    .setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel1TextAndColor("设备位置", 0xFF666666)
                    .setLabel2TextAndColor("A", 0xFF999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);

            builder_line4 = new LeftTextRightTextBuilder(mContext)
                    .create()
                    .setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel1TextAndColor("事件内容", 0xFF666666)
                    .setLabel2TextAndColor("A", 0xFF999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);


            builder_line5 = new LeftTextRightTextBuilder(mContext)
                    .create()
                    .setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel1TextAndColor("事件时间", 0xFF666666)
                    .setLabel2TextAndColor("A", 0xFF999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);

            // LinearListBuilder stacks the five built rows vertically with setCreateLine enabled
            // and adds them as the card's only child.
            base.addView(new LinearListBuilder(mContext)
                    .create()
                    .setCreateLine(true)
                    .compositeVerticalList(true,
                            builder_line1.build(),
                            builder_line2.build(),
                            builder_line3.build(),
                            builder_line4.build(),
                            builder_line5.build())
                    .build());
        }
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the Action1 callback given to TitleBarHolder and the listener on titleLeftRL finish
        // the host activity, so either path closes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.eventalarm_list));


        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

    }


    public void setData(ArrayList<EventAlarmListObject> data) {

        if (data != null) {

            // Clearing first makes each call replace the rows: five records followed by two
            // records leave two.
            dataList.clear();
            dataList.addAll(data);

            // mListAdapter is created in initView, so this may only be called after the view has
            // been built. Null input is ignored and the current rows stay; an empty list clears them.
            mListAdapter.setList(dataList);
        }
    }
}
