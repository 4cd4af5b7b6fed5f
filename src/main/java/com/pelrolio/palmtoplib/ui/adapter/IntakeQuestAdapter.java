/*
 * Shows a read-only list of room-check problems, with each row built in code through CommonUI
 * instead of an XML layout. onCreateViewHolder makes a white vertical LinearLayout row. The
 * holder's constructor adds a horizontal child to that row holding a state-driven checkbox image
 * and a text label. onBindViewHolder writes the problem name and marks the checkbox selected. The
 * adapter holds the caller's list directly, whether it comes from the constructor or from setData.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.RepairOrderQuestionDetailObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;

public class IntakeQuestAdapter extends RecyclerView.Adapter<IntakeQuestAdapter.QuestListAdapterViewHolder> {
    private Context mContext;
    private CommonUI ui;
    /**
     * Not copied. It must be non-null while the adapter is attached, because getItemCount reads
     * its size.
     */
    private ArrayList<RepairOrderQuestionDetailObject.Problem> dataList;

    public IntakeQuestAdapter(Context context, ArrayList<RepairOrderQuestionDetailObject.Problem> dataList) {
        this.mContext = context;
        ui = CommonUI.getInstance();
        this.dataList = dataList;
    }

    public void setData(ArrayList<RepairOrderQuestionDetailObject.Problem> list) {
        // Replaces the list reference and redraws every row.
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public QuestListAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Vertical row at full width. Its height comes from UIUtils.getWR with 0.1333f.
        LinearLayout mLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL,
                Color.WHITE, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ui.setParams(mLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null));
        QuestListAdapterViewHolder queryListItemViewHolder = new QuestListAdapterViewHolder(mLayout);
        return queryListItemViewHolder;
    }


    @Override
    public void onBindViewHolder(final QuestListAdapterViewHolder viewHolder, final int i) {
        viewHolder.tv_type.setText(dataList.get(i).getCheckRoomProblemName());
        // Every row is marked selected, so each one shows icon_checkbox_on.
        viewHolder.cb_check.setSelected(true);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class QuestListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ImageView cb_check;
        private TextView tv_type;
        private View lineView;

        public QuestListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // The cast relies on onCreateViewHolder passing the LinearLayout it builds.
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout convertView) {

            // The placeholder label is overwritten with the problem name on every bind.
            LinearLayout qualityLl = gItemLayout("测试", R.id.linearlayout1);
            tv_type = (TextView) qualityLl.findViewById(R.id.btn);
            // These lookups find the views by the ids assigned in gItemLayout.
            cb_check = (ImageView) qualityLl.findViewById(track.com.ccpgccuifactory.R.id.imageview);

            // 添加到父类中
            convertView.addView(qualityLl);
        }

        private LinearLayout gItemLayout(String buttonname, int buttonid) {
            LinearLayout mLinearLayout = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            mLinearLayout.setId(buttonid);
            ImageView checkBox = ui.gImageView(mContext, null,
                    ui.gLinearLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            new Rect(UIUtils.getWR(mContext, 0.0370f), 0, 0, 0), Gravity.CENTER), 0, null);
            checkBox.setId(track.com.ccpgccuifactory.R.id.imageview);
            // The state list shows icon_checkbox_off when the view is not selected and
            // icon_checkbox_on when it is, so setSelected alone switches the picture.
            checkBox.setBackgroundDrawable(ui.
                    getStateListDrawable(
                            new int[]{-android.R.attr.state_selected},
                            new int[]{android.R.attr.state_selected},
                            ui.getDrawableByResId(mContext,
                                    R.mipmap.icon_checkbox_off),
                            ui.getDrawableByResId(mContext,
                                    R.mipmap.icon_checkbox_on)));
            // Starts unselected until the first bind selects it.
            checkBox.setSelected(false);
            mLinearLayout.addView(checkBox);
            // The label sits to the right of the checkbox in gray 0xff666666, with a left margin
            // taken from UIUtils.getWR with 0.0185f.
            final TextView btn = ui.gTextView(mContext, ui
                            .gLinearLayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    new Rect(UIUtils.getWR(mContext, 0.0185f), 0, 0, 0),
                                    Gravity.CENTER), buttonname, 0,
                    0xff666666);
            btn.setId(track.com.ccpgccuifactory.R.id.btn);
            ui.setTextSie(15.0f, btn);
            mLinearLayout.addView(btn);
            return mLinearLayout;
        }
    }
}
