/*
 * Shows a list of approval-process records, one row per record with user, node, time, result and
 * opinion text. The adapter owns its list and fills it by copying in setData, which then asks
 * RecyclerView to redraw. onCreateViewHolder inflates the row, and the ViewHolder caches its five
 * text views so onBindViewHolder only writes text. Each field is trimmed when present and blanked
 * otherwise, so a recycled row never keeps text from an earlier record.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ApplyProcesse;

import java.util.ArrayList;

public class ApplyProcessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * The adapter owns this list and never replaces it. setData copies into it, so later changes
     * to the caller's list do not show until setData is called again.
     */
    ArrayList<ApplyProcesse> list;

    public ApplyProcessAdapter(Context mContext) {
        this.mContext = mContext;
        this.list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_apply_process, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the row as it was last bound, since nothing below runs.
        final ApplyProcesse item = list.get(position);
        if (item != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            if (!CommonTextUtils.isEmpty(item.getCreatedUser())) {
                viewHolder.userText.setText(item.getCreatedUser().trim());
            } else {
                viewHolder.userText.setText("");
            }
            // The node label prefers the node text and falls back to the node name, appending the
            // same fixed suffix either way. Unlike the other fields, it is not trimmed.
            if (!CommonTextUtils.isEmpty(item.getApprovalNodeText())) {
                viewHolder.nodeText.setText(item.getApprovalNodeText() + "审批信息");
            } else if (!CommonTextUtils.isEmpty(item.getApprovalNodeName())) {
                viewHolder.nodeText.setText(item.getApprovalNodeName() + "审批信息");
            } else {
                viewHolder.nodeText.setText("");
            }

            if (!CommonTextUtils.isEmpty(item.getCreatedTime())) {
                viewHolder.timeText.setText(item.getCreatedTime().trim());
            } else {
                viewHolder.timeText.setText("");
            }

            if (!CommonTextUtils.isEmpty(item.getApprovalResult())) {
                viewHolder.resultText.setText(item.getApprovalResult().trim());
            } else {
                viewHolder.resultText.setText("");
            }

            if (!CommonTextUtils.isEmpty(item.getApprovalOpinion())) {
                viewHolder.opinionText.setText(item.getApprovalOpinion().trim());
            } else {
                viewHolder.opinionText.setText("");
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A null argument keeps the current rows but still triggers a full redraw. Any other list,
     * even an empty one, replaces the contents.
     */
    public void setData(ArrayList<ApplyProcesse> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Looks up the five text views once per inflated row, so binding does no view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView userText;
        public final TextView nodeText;
        public final TextView timeText;
        public final TextView resultText;
        public final TextView opinionText;
        public ViewHolder(View view) {
            super(view);
            userText = (TextView) view.findViewById(R.id.applyProcess_userText);
            nodeText = (TextView) view.findViewById(R.id.applyProcess_nodeText);
            timeText = (TextView) view.findViewById(R.id.applyProcess_timeText);
            resultText = (TextView) view.findViewById(R.id.applyProcess_resultText);
            opinionText = (TextView) view.findViewById(R.id.applyProcess_opinionText);
        }
    }
}
