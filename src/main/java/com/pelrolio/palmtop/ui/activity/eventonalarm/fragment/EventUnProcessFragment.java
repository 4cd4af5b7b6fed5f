/*
 * Shows a vertical list of alarm records as cards built in code, one card per
 * EventAlarmListObject. The host pushes records through setData, which copies them into dataList
 * and hands that copy to the adapter, which copies them again before calling notifyDataSetChanged.
 * onAttach must run before onCreateView, because the list and every card read the mContext and the
 * shared CommonUI instance stored there. Tapping a card routes through ARouter to the detail
 * screen and passes the record's ID under the key OrderId.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.base.BaseFragment;
import com.pelrolio.palmtop.bean.model.EventAlarmListObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class EventUnProcessFragment extends BaseFragment {

    /**
     * Shared CommonUI factory that the adapter and holder use to build views; it is set in
     * onAttach, so no row may be built before the fragment is attached.
     */
    private CommonUI ui;
    private Context mContext;
    /**
     * Fragment-side copy of the last non-null list passed to setData; onCreateView seeds each new
     * adapter from it, so the rows survive the view being rebuilt.
     */
    private ArrayList<EventAlarmListObject> dataList = new ArrayList<>();
    private AlarmListAdapter mListAdapter;


    /**
     * The argument Bundle stays empty and nothing reads it; rows arrive only through setData.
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

        mContext = context;
        ui = CommonUI.getInstance();
    }

    /**
     * Requires onCreateView to have run first, because mListAdapter is only assigned there.
     */
    public void setData(ArrayList<EventAlarmListObject> data) {

        // A null list is ignored and the rows already shown stay on screen; an empty list clears
        // them.
        if (data != null) {

            // Clearing before adding makes each call replace the rows rather than append them:
            // three records and then two records leave two rows.
            dataList.clear();
            dataList.addAll(data);

            mListAdapter.setList(dataList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The view is built in code, and it shows the rows last supplied by setData, if any.
        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xFFF3F3F3);
        mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // A new adapter is made on each view creation and seeded from dataList, so mListAdapter
        // refers to the adapter of the latest view.
        mListAdapter = new AlarmListAdapter(mContext);
        mListAdapter.setList(dataList);
        mRecyclerView.setAdapter(mListAdapter);
        return mRecyclerView;
    }


    /**
     * Keeps its own copy of the rows in recyelerList; getItemCount reports its size and
     * onBindViewHolder fills each card from it by position.
     */
    public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapterViewHolder> {

        private Context context;
        ArrayList<EventAlarmListObject> recyelerList;

        public AlarmListAdapter(Context context) {
            this.context = context;
            recyelerList = new ArrayList<>();
        }

        public void setList(ArrayList<EventAlarmListObject> data) {
            // Same rule as setData: null input keeps the old rows. notifyDataSetChanged
            // still runs either way, so the existing rows are rebound.
            if (data != null) {

                recyelerList.clear();
                recyelerList.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public AlarmListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each card is a LinearLayout that the holder's constructor fills; the Rect passes the
            // same 0.037f-scaled size for left, top and right and 0 for bottom.
            LinearLayout base = ui.gLinearLayout(mContext, 0, ViewGroup.LayoutParams.MATCH_PARENT, 0);

            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            return new AlarmListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(AlarmListAdapterViewHolder holder, int position) {


            // getItemCount returns 0 for an empty list, so binding only happens when rows exist;
            // binding writes only the value text of the five rows and leaves their labels as set
            // at creation.
            if (recyelerList != null && recyelerList.size() > 0) {
                EventAlarmListObject detailObject = recyelerList.get(position);

                holder.builder_line1.getLabe2().setText(detailObject.getProjectText());

                holder.builder_line2.getLabe2().setText(detailObject.getDeviceName());

                holder.builder_line3.getLabe2().setText(detailObject.getDevicePosition());

                holder.builder_line4.getLabe2().setText(detailObject.getPushInfo());

                holder.builder_line5.getLabe2().setText(detailObject.getTriggerTime());

                // A new listener replaces the previous one on every bind because holders are
                // reused for other positions; the ID is read from recyelerList at tap time and
                // sent as the OrderId extra.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance()
                                .build("/eventalarm/EventOnAlarmListDetailActivity")
                                .withString("OrderId", recyelerList.get(position).getID())
                                .navigation();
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
     * Builds the card layout once per holder and keeps the five row builders so that
     * onBindViewHolder can reach each value TextView through getLabe2.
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

            initConvertView((LinearLayout) itemView);

            // lineView is appended after the rows with a 0.037f-scaled height in the list's
            // background grey, but it starts GONE and so takes no space; it is reachable through
            // getLineView.
            lineView = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
            lineView.setVisibility(View.GONE);
            ((LinearLayout) itemView).addView(lineView);
        }

        /**
         * Each row gets a fixed left label in 0xFF666666 and the placeholder value "A" in
         * 0xFF999999, which binding overwrites; LinearListBuilder then stacks the five built rows
         * vertically with setCreateLine enabled, as the card's only content.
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
                    .setLabel1TextAndColor("告警信息", 0xFF666666)
                    .setLabel2TextAndColor("A", 0xFF999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);


            builder_line5 = new LeftTextRightTextBuilder(mContext)
                    .create()
                    .setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel1TextAndColor("告警时间", 0xFF666666)
                    .setLabel2TextAndColor("A", 0xFF999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);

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
}
