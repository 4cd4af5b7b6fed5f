/*
 * Shows alarm records in a vertical RecyclerView built in code, with each row drawn as a card of
 * five caption and value lines. The host pushes records through setData, which copies them into
 * dataList and forwards them to the adapter. onCreateView seeds a new adapter from dataList, so
 * records set earlier appear again when the view is rebuilt. The fragment, the adapter and the
 * view holder all use the context saved in onAttach and the shared CommonUI instance, so all of
 * them depend on onAttach having run. Row views are built once per holder, and binding only
 * replaces the value text.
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

public class EventIgoneProcessedFragment extends BaseFragment {
    private Context mContext;
    private CommonUI ui;
    private AlarmListAdapter mListAdapter;

    /**
     * Held by the fragment rather than the adapter, so it outlives each view and is the source
     * that onCreateView seeds from.
     */
    private ArrayList<EventAlarmListObject> dataList = new ArrayList<>();
    public EventIgoneProcessedFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        ui = CommonUI.getInstance();
    }

    /**
     * The arguments bundle is empty, and nothing in this fragment reads it.
     */
    public static EventIgoneProcessedFragment newInstance() {
        Bundle args = new Bundle();

        EventIgoneProcessedFragment fragment = new EventIgoneProcessedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param data 外部传递过来的最新数据
     */
    public void setData(ArrayList<EventAlarmListObject> data) {
        // Null data is ignored, so the list keeps its previous entries; an empty result clears
        // it. mListAdapter only exists after onCreateView, so this must not be called earlier.
        if (data != null) {//有数据
            dataList.clear();
            dataList.addAll(data);

            mListAdapter.setList(dataList);// 给appter设置最新数据
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole fragment view is this one RecyclerView created in code with MATCH_PARENT in
        // both directions; the inflater and container are not used.
        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(-789517);
        mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new adapter is made each time the view is created. Filling it from dataList before
        // setAdapter means the first layout already shows the stored rows.
        mListAdapter = new AlarmListAdapter(mContext);
        mListAdapter.setList(dataList);
        mRecyclerView.setAdapter(mListAdapter);
        return mRecyclerView;
    }

    public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapterViewHolder> {
        /**
         * The adapter's own copy of the rows; setList refills it and getItemCount reports its
         * size.
         */
        ArrayList<EventAlarmListObject> recyelerList;
        private Context context;

        public AlarmListAdapter(Context context) {
            this.context = context;

            recyelerList = new ArrayList<>();
        }

        public void setList(ArrayList<EventAlarmListObject> data) {
            // This uses the same guard as setData: null input leaves the list unchanged, but the
            // refresh still runs.
            if (data != null) {
                recyelerList.clear();
                recyelerList.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public AlarmListAdapterViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Each row root is a LinearLayout from CommonUI. The view holder casts itemView to
            // LinearLayout and appends children to it, so this type has to stay.
            LinearLayout base = ui.gLinearLayout(mContext, 0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
            // Left, top and right margins all use getWR(context, 0.037F) and the bottom margin is
            // 0, so consecutive cards are separated only by the next card's top margin.
            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037F), UIUtils.getWR(context, 0.037F), UIUtils.getWR(context, 0.037F), 0)));
            return new AlarmListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(AlarmListAdapterViewHolder holder, int position) {
            // Values go into the second label of each line, in the same order in which
            // initConvertView built the lines.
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
            // recyelerList is assigned in the constructor, so the shown code always takes the size
            // branch.
            return recyelerList != null ? recyelerList.size() : 0;
        }
    }

    /**
     * Inner class so that it can read the fragment's ui and mContext, which requires onAttach to
     * have set both first.
     */
    public class AlarmListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View lineView;
        private LeftTextRightTextBuilder builder_line1;//物业项目
        private LeftTextRightTextBuilder builder_line2;//设备名称
        private LeftTextRightTextBuilder builder_line3;//设备位置:
        private LeftTextRightTextBuilder builder_line4;//告警信息:
        private LeftTextRightTextBuilder builder_line5;//告警时间:

        public View getLineView() {
            return lineView;
        }

        /**
         * initConvertView runs first, so lineView is appended below the card. It starts as GONE,
         * and getLineView is the way for callers to show it.
         */
        public AlarmListAdapterViewHolder(View itemView) {
            super(itemView);
            initConvertView((LinearLayout) itemView);
            lineView = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), -789517);
            lineView.setVisibility(View.GONE);
            ((LinearLayout) itemView).addView(lineView);
        }


        /**
         * Each builder gets a fixed caption in label1, and label2 starts as "A" until
         * onBindViewHolder replaces it.
         */
        private void initConvertView(LinearLayout base) {
            builder_line1 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("物业项目", -10066330)
                    .setLabel2TextAndColor("A", -6710887)
                    .setLabel2Gravity(Gravity.LEFT).isShowArrow(false);

            builder_line2 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("设备名称", -10066330)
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
            // The order of the build() arguments fixes the order of lines on screen. It must match
            // how builder_line1 to builder_line5 are filled in onBindViewHolder.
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
            // The card is the first child of base, and the constructor appends lineView after it.
            base.addView(view);
        }
    }
}
