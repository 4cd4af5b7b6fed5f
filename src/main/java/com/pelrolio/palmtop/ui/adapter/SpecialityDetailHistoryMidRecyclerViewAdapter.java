/*
 * Flattens grouped check items, each holding a list of check contents, into one position-indexed
 * list for a read-only RecyclerView of past check results. setDatas walks every group and every
 * content in it, stamps each content with its group's ID, name and index, copies the stored check
 * result into the display field, and files it in a sparse array under a running counter.
 * onBindViewHolder reads that array by adapter position, and tapping a row routes to the history
 * detail screen with that content. getItemCount recounts the same nested contents that setDatas
 * flattens, so nothing shows until setDatas has been called.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItem;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItemContents;

import java.util.List;

public class SpecialityDetailHistoryMidRecyclerViewAdapter extends RecyclerView.Adapter<SpecialityDetailHistoryMidRecyclerViewAdapter.SpecialityViewHolder> {
    private Context mContext;
    /**
     * Flattened contents keyed by their running index in group order; binding looks rows up here
     * by adapter position.
     */
    private SparseArrayCompat<SpecialityCheckDetailListItemContents> processDatas;
    private List<SpecialityCheckDetailListItem> datas;

    public SpecialityDetailHistoryMidRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.processDatas = new SparseArrayCompat<>();
    }

    /**
     * The key is a counter across all groups. Example: groups holding 2 and 3 contents give keys 0
     * to 4, and the first content of the second group gets key 2 and parent position 1.
     */
    public void setDatas(List<SpecialityCheckDetailListItem> datas) {
        this.datas = datas;
        int count = 0;
        for (int i = 0; i < datas.size(); i++) {
            String id = datas.get(i).getID();
            String name = datas.get(i).getName();
            for (int j = 0; j < datas.get(i).getPMSCheckContents().size(); j++) {
                datas.get(i).getPMSCheckContents().get(j).setParentID(id);
                datas.get(i).getPMSCheckContents().get(j).setParentName(name);
                datas.get(i).getPMSCheckContents().get(j).setParentPos(i);
                // The binder shows getResult, so the saved check result must be copied into it
                // before the list draws.
                datas.get(i).getPMSCheckContents().get(j).setResult(datas.get(i).getPMSCheckContents().get(j).getCheckResult());
                processDatas.put(count, datas.get(i).getPMSCheckContents().get(j));
                count++;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Takes an already flattened array as it is; its keys must match adapter positions, because
     * onBindViewHolder uses position as the key.
     */
    public void setDatas(List<SpecialityCheckDetailListItem> datas, SparseArrayCompat<SpecialityCheckDetailListItemContents> processDatas) {
        this.datas = datas;
        this.processDatas = processDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_speciality_detail_mid_r_item, parent, false);
        SpecialityViewHolder holder = new SpecialityViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(SpecialityViewHolder holder, final int position) {
        // A position with no entry gives null, and the row's texts are then left as they are.
        final SpecialityCheckDetailListItemContents contents = processDatas.get(position);
        if (contents != null) {
            holder.setContentText(contents.getContent());
            holder.setTitleText(contents.getParentName());
            holder.setCheckResultText(contents.getResult());
        }
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed by path string through ARouter; the row's content object is passed as a
                // serializable extra under "obj".
                ARouter.getInstance().build("/specialityCheck/SpecialityCheckHistoryDetailInsideActivity").withSerializable("obj", contents).navigation();
            }
        });
        // Only the last row hides its divider line.
        if(position == processDatas.size() - 1) {
            holder.showLine(false);
        } else {
            holder.showLine(true);
        }
    }

    @Override
    public int getItemCount() {
        // Sums the content counts of all groups; with no data set yet the list is empty.
        int count = 0;
        if (datas == null) {
            count = 0;
        } else {
            for(int i = 0; i < datas.size(); i++) {
                for(int j = 0; j < datas.get(i).getPMSCheckContents().size(); j++) {
                    count++;
                }
            }
        }
        return count;
    }

    public static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        private View line;
        private View view;
        private TextView title;
        private TextView content;
        private Button btn;
        public SpecialityViewHolder(View v) {
            super(v);
            this.view = v;
            this.btn = this.view.findViewById(R.id.btn_selected_type);
            this.title = this.view.findViewById(R.id.speciality_detail_mid_project);
            this.content = this.view.findViewById(R.id.speciality_detail_mid_content);
            this.line = this.view.findViewById(R.id.speciality_detail_mid_line);
        }

        public void setTitleText(String t) {
            // Null or empty text is shown as blank.
            title.setText(TextUtils.isEmpty(t) ? "" : t);
        }
        public void setContentText(String c) {
            content.setText(TextUtils.isEmpty(c) ? "" : c);
        }

        public void setCheckResultText(String r) {
            // The button is used only as a label for the check result here.
            btn.setText(TextUtils.isEmpty(r) ? "" : r);
        }
        public void showLine(boolean show) {
            if(show) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }
        public View getView() {
            return view;
        }

    }
}
