/*
 * Shows a list of Problem entries in rows that are built in code through CommonUI rather than
 * inflated from XML. Each row holds one item layout with a checkbox-style ImageView and a
 * TextView. The views are tagged with resource ids so the holder can find them again.
 * onBindViewHolder writes the problem name and marks the checkbox selected, so every bound row
 * shows the "on" icon. The data comes from the constructor or setData, and getItemCount calls
 * size() on it directly.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.RepairOrderQuestionDetailObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;

public class IntakeQuestAdapter extends RecyclerView.Adapter<IntakeQuestAdapter.QuestListAdapterViewHolder> {
    private Context mContext;
    private CommonUI ui;
    /**
     * Must be non-null whenever the RecyclerView asks for the item count, since getItemCount calls
     * size() on it without a check.
     */
    private ArrayList<RepairOrderQuestionDetailObject.Problem> dataList = null;

    public IntakeQuestAdapter(Context context, ArrayList<RepairOrderQuestionDetailObject.Problem> data) {
        this.mContext = context;
        ui = CommonUI.getInstance();
        dataList = data;
    }

    public void setData(ArrayList<RepairOrderQuestionDetailObject.Problem> updateList) {
        dataList = updateList;
        notifyDataSetChanged();
    }


    @Override
    public QuestListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 19);
        // The row height comes from UIUtils.getWR with the fraction 0.1333 and is applied through
        // RecyclerView layout params, as the RecyclerView requires.
        ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null));
        return new QuestListAdapterViewHolder(base);
    }

    @Override
    public void onBindViewHolder(QuestListAdapterViewHolder holder, int position) {

        holder.tv_type.setText(dataList.get(position).getCheckRoomProblemName());
        // Selecting the view switches the state-list drawable to icon_checkbox_on; the value is
        // always true, so no row here appears unchecked.
        holder.cb_check.setSelected(true);

    }

    @Override
    public int getItemCount() {
        // The count is read from the live list, so changes made through setData show up after its
        // notifyDataSetChanged.
        return dataList.size();
    }

    /**
     * An inner class rather than a static one, because gItemLayout uses the adapter's ui and
     * mContext.
     */
    public class QuestListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView tv_type;
        private ImageView cb_check;
        private View lineView;

        public QuestListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // The cast relies on onCreateViewHolder always passing the LinearLayout it built.
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout base) {
            // The initial text is overwritten with the problem name on every bind.
            LinearLayout ll_type = gItemLayout("测试", R.id.linearlayout1);
            // Found by the ids that gItemLayout assigns; changing either id in one place without
            // the other would leave these fields null.
            tv_type = (TextView) ll_type.findViewById(R.id.btn);
            cb_check = (ImageView) ll_type.findViewById(R.id.imageview);
            base.addView(ll_type);
        }

        @NonNull
        private LinearLayout gItemLayout(String arg, int id) {
            LinearLayout item = ui.gLinearLayout(mContext, 1, 0, 19);
            item.setId(id);

            ImageView iv = ui.gImageView(mContext, null, ui.gLinearLayoutParams(-2, -2,
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), 17), 0, null);
            iv.setId(R.id.imageview);
            // The first state set, not selected, maps to icon_checkbox_off, and the selected set
            // maps to icon_checkbox_on.
            iv.setBackgroundDrawable(ui.getStateListDrawable(new int[]{-android.R.attr.state_selected},
                    new int[]{android.R.attr.state_selected},
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off),
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on)));
            // Starts unselected; only onBindViewHolder selects it.
            iv.setSelected(false);
            item.addView(iv);

            TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2,
                    new Rect(UIUtils.getWR(mContext, 0.0185f), 0, 0, 0), 17), arg, 0, 0xff666666);
            tv.setId(R.id.btn);
            ui.setTextSie(15, tv);
            item.addView(tv);

            return item;
        }
    }
}
