/*
 * Shows a second list of event or alarm records as white cards in a code-built RecyclerView. Data
 * flows from setData into the fragment's dataList, then into the adapter's recyelerList, and each
 * copy keeps the same record objects. Because onCreateView always creates a new adapter from
 * dataList, a rebuilt view shows the last rows that were set. Each card's view holder creates five
 * label-and-value rows once, and binding replaces only the values. onAttach supplies mContext and
 * ui, which the inner adapter and holder depend on.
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

import com.prinero.life.lib.base.BaseFragment;
import com.pelrolio.palmtoplib.bean.model.EventAlarmListObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class EventProcessedFragment extends BaseFragment {
    /**
     * Set in onAttach and read by the inner classes through the outer instance whenever they build
     * views.
     */
    private Context mContext;
    /**
     * CommonUI instance that creates the layouts and layout params.
     */
    private CommonUI ui;
    private AlarmListAdapter mListAdapter;
    /**
     * Keeps the data across view recreation, while mListAdapter is replaced on each onCreateView.
     */
    private ArrayList<EventAlarmListObject> dataList = new ArrayList<>();

    /**
     * Android recreates fragments through a public no-argument constructor, so this must remain;
     * newInstance builds one in code.
     */
    public EventProcessedFragment() {
    }
    public static EventProcessedFragment newInstance() {
        // newInstance puts no values into this Bundle.
        Bundle args = new Bundle();
        EventProcessedFragment fragment = new EventProcessedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        ui = CommonUI.getInstance();

    }


    public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapterViewHolder> {
        private Context context;
        /**
         * Filled only through setList after the constructor creates it; it is independent of the
         * fragment's dataList.
         */
        ArrayList<EventAlarmListObject> recyelerList;

        public AlarmListAdapter(Context context) {
            this.context = context;
            recyelerList = new ArrayList<>();
        }

        /**
         * A list, even an empty one, replaces the contents. Null input keeps the old rows but
         * still notifies.
         */
        public void setList(ArrayList<EventAlarmListObject> datas) {
            if (datas != null) {
                if (!recyelerList.isEmpty()) {
                    recyelerList.clear();
                }
                recyelerList.addAll(datas);
            }
            notifyDataSetChanged();
        }

        @Override
        public AlarmListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // White vertical card whose left, top and right margins are getWR(context, 0.037f) and
            // whose bottom margin is zero, so cards are spaced by their top margins.
            LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(rootView, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            return new AlarmListAdapterViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(AlarmListAdapterViewHolder holder, int position) {
            // getItemCount returns recyelerList.size(), so any position passed here is a valid
            // index.
            if (recyelerList != null && recyelerList.size() > 0) {
                EventAlarmListObject obj = recyelerList.get(position);
                // The values go to rows 1 to 5 as project text, device name, device position, push
                // info and trigger time, matching the stacking order in initConvertView.
                holder.builder_line1.getLabe2().setText(obj.getProjectText());
                holder.builder_line2.getLabe2().setText(obj.getDeviceName());
                holder.builder_line3.getLabe2().setText(obj.getDevicePosition());
                holder.builder_line4.getLabe2().setText(obj.getPushInfo());
                holder.builder_line5.getLabe2().setText(obj.getTriggerTime());

            }

        }

        @Override
        public int getItemCount() {
            if (null != recyelerList) {
                return recyelerList.size();
            } else {
                return 0;
            }

        }


    }


    public class AlarmListAdapterViewHolder extends RecyclerView.ViewHolder {


        /**
         * Held so binding can reach each row's value TextView through getLabe2.
         */
        private LeftTextRightTextBuilder builder_line1;
        private LeftTextRightTextBuilder builder_line2;
        private LeftTextRightTextBuilder builder_line3;
        private LeftTextRightTextBuilder builder_line4;
        private LeftTextRightTextBuilder builder_line5;
        /**
         * Hidden strip added under the rows; getLineView hands it out.
         */
        private View lineView;

        public View getLineView() {
            return lineView;
        }

        public AlarmListAdapterViewHolder(View itemView) {
            super(itemView);
            LinearLayout rootView = (LinearLayout) itemView;
            // Building the rows first places lineView after them at the bottom of the card.
            initConvertView(rootView);
            this.lineView = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517);
            this.lineView.setVisibility(View.GONE);
            rootView.addView(lineView);
        }

        private void initConvertView(LinearLayout rootView) {

            // All rows share margins, a fixed left label, a left-aligned value and no arrow;
            // binding always replaces the value set here.
            builder_line1 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel1TextAndColor("物业项目", -10066330).setLabel2TextAndColor("A", -6710887).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
            builder_line2 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel1TextAndColor("设备名字", -10066330).setLabel2TextAndColor("A", -6710887).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
            builder_line3 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel1TextAndColor("设备位置", -10066330).setLabel2TextAndColor("A", -6710887).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
            builder_line4 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel1TextAndColor("告警信息", -10066330).setLabel2TextAndColor("A", -6710887).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
            builder_line5 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel1TextAndColor("告警时间", -10066330).setLabel2TextAndColor("A", -6710887).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);

            // The rows are combined in builder_line1 to builder_line5 order, which
            // onBindViewHolder relies on when it assigns values.
            rootView.addView(new LinearListBuilder(mContext).create()
                    .setCreateLine(true)
                    .compositeVerticalList(true,
                            builder_line1.build(),
                            builder_line2.build(),
                            builder_line3.build(),
                            builder_line4.build(),
                            builder_line5.build()

                    ).build()
            );
        }

    }

    /**
     * Call this only after onCreateView, since mListAdapter is created there. Null input is
     * ignored, so the previous rows stay; an empty list clears them.
     */
    public void setData(ArrayList<EventAlarmListObject> lists) {
        if (null != lists) {
            dataList.clear();
            dataList.addAll(lists);
            // dataList is passed directly and setList copies it, so the fragment and the adapter
            // each hold their own list.
            mListAdapter.setList(dataList);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rootView = new RecyclerView(mContext);
        rootView.setBackgroundColor(-789517);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
        // Vertical and not reversed, so the first record appears at the top.
        rootView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mListAdapter = new AlarmListAdapter(mContext);
        // Gives the new adapter whatever rows were stored before the view was created or
        // recreated.
        mListAdapter.setList(dataList);
        rootView.setAdapter(mListAdapter);

        return rootView;
    }


}
