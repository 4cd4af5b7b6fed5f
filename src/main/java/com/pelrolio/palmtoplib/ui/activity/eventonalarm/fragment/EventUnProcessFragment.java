/*
 * Shows a scrolling list of alarm records as white cards, each with five caption-and-value rows
 * filled from one EventAlarmListObject. onCreateView builds the RecyclerView and a new
 * AlarmListAdapter. A caller then pushes records through setData, which refills dataList and
 * passes it to the adapter; the adapter copies it into its own list and redraws. Tapping a card
 * sends the record's ID to the detail route through ARouter, under the key OrderId. The inner
 * adapter and holder read the outer fragment's ui and mContext, so they work only after onAttach
 * has set them.
 */
package com.pelrolio.palmtoplib.ui.activity.eventonalarm.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.base.BaseFragment;
import com.pelrolio.palmtoplib.bean.model.EventAlarmListObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class EventUnProcessFragment extends BaseFragment {

    /**
     * Shared view factory, taken in onAttach. The adapter and view holder build every item view
     * with it.
     */
    private CommonUI ui;
    private Context mContext;
    private AlarmListAdapter mListAdapter;
    /**
     * Holds the last non-null list given to setData. onCreateView seeds each new adapter from it,
     * so rows set earlier reappear when the view is rebuilt.
     */
    private ArrayList<EventAlarmListObject> dataList = new ArrayList<>();



    /**
     * Attaches an empty arguments Bundle; nothing here reads values from it.
     */
    public static EventUnProcessFragment newInstance() {
        Bundle args = new Bundle();
        EventUnProcessFragment fragment = new EventUnProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is kept because onCreateView and the inner classes build views from it rather
        // than from the inflater.
        mContext = context;
        ui = CommonUI.getInstance();
    }

    /**
     * Null input is ignored, and the rows already shown stay; an empty list clears them. This
     * requires onCreateView to have run, because mListAdapter is assigned there. The data is
     * copied into dataList and then copied again by the adapter, so later edits to the caller's
     * list never reach the screen.
     */
    public void setData(ArrayList<EventAlarmListObject> data) {
        if(data != null) {
            dataList.clear();
            dataList.addAll(data);
            mListAdapter.setList(dataList);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rootview = new RecyclerView(mContext);
        // This gray shows through the gaps left by the item margins, which makes the white cards
        // look separate.
        rootview.setBackgroundColor(0xfff3f3f3);
        rootview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        rootview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new adapter is created on every view creation, and setList runs before setAdapter so
        // the first layout already has the stored rows.
        mListAdapter = new AlarmListAdapter(mContext);
        mListAdapter.setList(dataList);
        rootview.setAdapter(mListAdapter);

        return rootview;
    }


    /**
     * The adapter keeps its own list, apart from dataList. Changes to dataList reach the screen
     * only when setList copies them in and notifies.
     */
    public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapterViewHolder> {

        private Context context;
        ArrayList<EventAlarmListObject> recyelerList;

        public AlarmListAdapter(Context context) {
            this.context = context;
            recyelerList = new ArrayList<>();
        }

        /**
         * Null input keeps the current rows, but notifyDataSetChanged still runs and the list
         * redraws. An empty list clears them.
         */
        public void setList(ArrayList<EventAlarmListObject> recyelerList) {
            if (recyelerList != null) {
                this.recyelerList.clear();
                this.recyelerList.addAll(recyelerList);
            }
            this.notifyDataSetChanged();
        }

        @Override
        public AlarmListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout rootview = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            // The Rect sets left, top and right margins of getWR(context, 0.037f) and a zero
            // bottom margin. Each card is therefore spaced from the one above by its own top
            // margin.
            ui.setParams(rootview, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037f),UIUtils.getWR(context, 0.037f),UIUtils.getWR(context, 0.037f),0)));
            return new AlarmListAdapterViewHolder(rootview);
        }

        @Override
        public void onBindViewHolder(AlarmListAdapterViewHolder holder, final int position) {

            // With an empty list getItemCount returns 0 and no bind happens, so this guard only
            // skips work in that case.
            if (recyelerList != null && recyelerList.size() > 0) {
                EventAlarmListObject info = recyelerList.get(position);
                // Only the value labels reached through getLabe2 change on a bind. The captions
                // were set once, when the holder was built.
                holder.builder_line1.getLabe2().setText(info.getProjectText());
                holder.builder_line2.getLabe2().setText(info.getDeviceName());
                holder.builder_line3.getLabe2().setText(info.getDevicePosition());
                holder.builder_line4.getLabe2().setText(info.getPushInfo());
                holder.builder_line5.getLabe2().setText(info.getTriggerTime());
                // A new listener replaces the previous one on each bind because holders are reused
                // across rows. The click reads the ID of the row at the bound position.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ARouter.getInstance().build("/eventalarm/EventOnAlarmListDetailActivity").withString("OrderId",recyelerList.get(position).getID()).navigation();
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return recyelerList != null ? recyelerList.size() : 0;
        }
    }

    /**
     * The item view is the white column from onCreateViewHolder. The five-row card body goes in
     * first, then a gray spacer view.
     */
    public class AlarmListAdapterViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private View lineView;

        private LeftTextRightTextBuilder builder_line1;
        private LeftTextRightTextBuilder builder_line2;
        private LeftTextRightTextBuilder builder_line3;
        private LeftTextRightTextBuilder builder_line4;
        private LeftTextRightTextBuilder builder_line5;


        public View getItemView() {
            return itemView;
        }

        public View getLineView() {
            return lineView;
        }

        public AlarmListAdapterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            LinearLayout rootView = (LinearLayout) itemView;
            initConvertView(rootView);
            // The spacer uses the list background color and the card margin height. It is created
            // GONE, so it takes no space, and getLineView exposes it.
            lineView = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
            lineView.setVisibility(View.GONE);
            rootView.addView(lineView);
        }

        /**
         * Each builder pairs a fixed caption with a value label that shows the placeholder A until
         * a bind overwrites it. The builders stay in fields so onBindViewHolder can reach their
         * value labels.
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
                    create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("告警信息", 0xff666666).setLabel2TextAndColor("A", 0xff999999).setLabel2Gravity(Gravity.LEFT).
                    isShowArrow(false);
            builder_line5 = new LeftTextRightTextBuilder(mContext).
                    create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("告警时间", 0xff666666).setLabel2TextAndColor("A", 0xff999999).setLabel2Gravity(Gravity.LEFT).
                    isShowArrow(false);


            // Stacks the five built rows into one vertical body with setCreateLine(true), in the
            // order onBindViewHolder fills them.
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
