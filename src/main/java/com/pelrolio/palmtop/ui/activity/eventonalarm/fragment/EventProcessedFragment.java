/*
 * Lists alarm records in a RecyclerView created in code, where each row is a card with five fixed
 * captions and their values. Records reach the screen through setData, which copies them into
 * dataList and then into the adapter's own list. onCreateView builds a new adapter filled from
 * dataList, so the stored records return when the view is recreated. The context captured in
 * onAttach and the CommonUI singleton are shared by the fragment, adapter and holder, so onAttach
 * must run before any view is built. Each holder builds its card once, and binding only rewrites
 * the value labels.
 */
package com.pelrolio.palmtop.ui.activity.eventonalarm.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prinero.life.lib.base.BaseFragment;
import com.pelrolio.palmtop.bean.model.EventAlarmListObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 处理记录
 */

public class EventProcessedFragment extends BaseFragment {

    /**
     * Set in onAttach; onCreateView, the adapter and the view holder all read it, so they depend
     * on attachment having happened.
     */
    private Context mContext;
    private CommonUI ui;
    private AlarmListAdapter mListAdapter;

    /**
     * Survives view recreation because it belongs to the fragment, and onCreateView reseeds the
     * adapter from it.
     */
    private ArrayList<EventAlarmListObject> dataList = new ArrayList<>();

    public EventProcessedFragment() {
    }

    /**
     * The bundle is empty, and no shown code reads arguments back.
     */
    public static EventProcessedFragment newInstance() {
        Bundle args = new Bundle();

        EventProcessedFragment fragment = new EventProcessedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        ui = CommonUI.getInstance();
    }

    /**
     * @param data 外部传递过来的最新数据
     */
    public void setData(ArrayList<EventAlarmListObject> data) {
        // Null input is ignored and keeps the shown list; an empty list clears it.
        // mListAdapter is created in onCreateView, so this needs the view to exist first.
        if (data != null) {//有数据
            dataList.clear();
            dataList.addAll(data);
            mListAdapter.setList(dataList);// 给appter设置最新数据
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout XML is involved: the returned view is this RecyclerView, filling its parent in
        // both directions.
        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(-789517);
        mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new adapter is made for every created view, and setList runs before setAdapter so the
        // first pass already shows stored records.
        mListAdapter = new AlarmListAdapter(mContext);
        mListAdapter.setList(dataList);
        mRecyclerView.setAdapter(mListAdapter);
        return mRecyclerView;
    }

    public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapterViewHolder> {
        /**
         * The adapter's private copy of the rows, refilled by setList; getItemCount returns its
         * size.
         */
        ArrayList<EventAlarmListObject> recyelerList;
        private Context context;

        public AlarmListAdapter(Context context) {
            this.context = context;
            recyelerList = new ArrayList<>();
        }


        public void setList(ArrayList<EventAlarmListObject> data) {
            // Null input keeps the current rows, and notifyDataSetChanged still runs either way.
            if (data != null) {
                recyelerList.clear();
                recyelerList.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public AlarmListAdapterViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // The row root must be a LinearLayout, because the holder constructor casts itemView
            // to LinearLayout to add the card and the line view.
            LinearLayout base = ui.gLinearLayout(mContext, 0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
            // The same getWR(context, 0.037F) value sets the left, top and right margins, with
            // bottom 0, so the gap between two cards comes from the lower card's top margin.
            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037F), UIUtils.getWR(context, 0.037F), UIUtils.getWR(context, 0.037F), 0)));
            return new AlarmListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(AlarmListAdapterViewHolder holder, int position) {
            // Each value goes into the second label of the matching line, so line order here has
            // to follow the order used in initConvertView.
            if (recyelerList != null && recyelerList.size() > 0) {
                EventAlarmListObject detailObject = recyelerList.get(position);
                holder.builder_line1.getLabe2().setText(detailObject.getProjectText());
                holder.builder_line2.getLabe2().setText(detailObject.getDeviceName());
                holder.builder_line3.getLabe2().setText(detailObject.getDevicePosition());
                holder.builder_line4.getLabe2().setText(detailObject.getPushInfo());
                holder.builder_line5.getLabe2().setText(detailObject.getTriggerTime());
            }
        }

        @Override
        public int getItemCount() {
            // recyelerList is assigned in the constructor and never reassigned in the shown code,
            // so the size branch is the one taken.
            return recyelerList != null ? recyelerList.size() : 0;
        }
    }

    /**
     * Non-static so that it can use the fragment's ui and mContext, both set in onAttach.
     */
    public class AlarmListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View lineView;
        private LeftTextRightTextBuilder builder_line1;//物业项目:
        private LeftTextRightTextBuilder builder_line2;//设备名字
        private LeftTextRightTextBuilder builder_line3;//设备位置:
        private LeftTextRightTextBuilder builder_line4;//告警信息
        private LeftTextRightTextBuilder builder_line5;//告警时间:

        public View getLineView() {
            return lineView;
        }

        /**
         * The card is added before lineView, so lineView ends up below it. It stays GONE unless a
         * caller uses getLineView to show it.
         */
        public AlarmListAdapterViewHolder(View itemView) {
            super(itemView);
            initConvertView((LinearLayout) itemView);
            lineView = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), -789517);
            lineView.setVisibility(View.GONE);
            ((LinearLayout) itemView).addView(lineView);
        }


        /**
         * label1 holds a fixed caption, and label2 starts as "A" until onBindViewHolder sets the
         * record's value.
         */
        private void initConvertView(LinearLayout base) {
            builder_line1 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("物业项目", -10066330)
                    .setLabel2TextAndColor("A", -6710887)
                    .setLabel2Gravity(Gravity.LEFT).isShowArrow(false);

            builder_line2 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("设备名字", -10066330)
                    .setLabel2TextAndColor("A", -6710887)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            builder_line3 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("设备位置", -10066330)
                    .setLabel2TextAndColor("A", -6710887)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            builder_line4 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("告警信息", -10066330)
                    .setLabel2TextAndColor("A", -6710887)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            builder_line5 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("告警时间", -10066330)
                    .setLabel2TextAndColor("A", -6710887)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            // The five lines are stacked in the order of the build() arguments, and that order has
            // to match the fields used in onBindViewHolder.
            View view = new LinearListBuilder(mContext)
                    .create()
                    .setCreateLine(true)//显示分割线
                    .compositeVerticalList(true,
                            builder_line1.build(),
                            builder_line2.build(),
                            builder_line3.build(),
                            builder_line4.build(),
                            builder_line5.build()
                    )
                    .build();
            // Added as the first child of base, ahead of lineView, which the constructor appends
            // later.
            base.addView(view);
        }
    }
}
