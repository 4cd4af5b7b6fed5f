/*
 * Shows a read-only list of check contents flattened out of their categories. setDatas stamps each
 * content with its category's id, name and index, copies its check result into the displayed
 * result, and stores it in a sparse map under a running index. onBindViewHolder reads the map
 * entry whose key equals the adapter position and fills the content text, the category-name title
 * and the result button. Tapping a row routes to the history detail screen with that content.
 * getItemCount counts contents through datas, so the map keys must run 0..count-1 for every
 * position to find its entry.
 */
package com.pelrolio.palmtoplib.ui.adapter;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItem;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItemContents;

import java.util.List;

public class SpecialityDetailHistoryMidRecyclerViewAdapter extends RecyclerView.Adapter<SpecialityDetailHistoryMidRecyclerViewAdapter.SpecialityViewHolder> {

    private List<SpecialityCheckDetailListItem> datas;
    /**
     * Flat index to content, with keys consecutive from 0 across all categories: categories
     * holding 2 and 3 contents give keys 0,1 then 2,3,4.
     */
    private SparseArrayCompat<SpecialityCheckDetailListItemContents> processDatas;

    public SpecialityDetailHistoryMidRecyclerViewAdapter(Context context) {
        processDatas = new SparseArrayCompat<>();
    }

    public void setDatas(List<SpecialityCheckDetailListItem> datas) {
        this.datas = datas;

        // Not reset per category, so the keys of each category continue after those of the
        // previous one.
        int sizeIndex = 0;
        for (int x = 0; x < datas.size(); x++) {
            String cateID = datas.get(x).getID();
            String cateName = datas.get(x).getName();
            for (int y = 0; y < datas.get(x).getPMSCheckContents().size(); y++) {
                datas.get(x).getPMSCheckContents().get(y).setParentID(cateID);
                datas.get(x).getPMSCheckContents().get(y).setParentName(cateName);
                // The category's index in datas, which places the content back under its category.
                datas.get(x).getPMSCheckContents().get(y).setParentPos(x);
                // Binding shows getResult, so the server-side check result is copied there before
                // display.
                datas.get(x).getPMSCheckContents().get(y).setResult(datas.get(x).getPMSCheckContents().get(y).getCheckResult());

                processDatas.put(sizeIndex, datas.get(x).getPMSCheckContents().get(y));
                sizeIndex++;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Takes a prebuilt map as it is; its keys must run 0..n-1, where n is the number of contents
     * counted from datas.
     */
    public void setDatas(List<SpecialityCheckDetailListItem> datas, SparseArrayCompat<SpecialityCheckDetailListItemContents> processDatas) {
        this.datas = datas;
        this.processDatas = processDatas;
        notifyDataSetChanged();
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speciality_detail_mid_r_item, parent, false);
        return new SpecialityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SpecialityViewHolder holder, int position) {

        // With no entry at this key, the text setters are skipped.
        final SpecialityCheckDetailListItemContents contents = processDatas.get(position);
        if (contents != null) {
            holder.setContentText(contents.getContent());
            holder.setTitleText(contents.getParentName());
            holder.setCheckResultText(contents.getResult());
        }

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the contents bound here and passes it under the extra key
                // "obj".
                ARouter.getInstance().build("/specialityCheck/SpecialityCheckHistoryDetailInsideActivity").withSerializable("obj", contents).navigation();
            }
        });

        // The divider is hidden only on the row whose position is the highest map key, the map's
        // size minus one.
        if (position == processDatas.size() - 1) {
            holder.showLine(false);
        } else {
            holder.showLine(true);
        }
    }

    @Override
    public int getItemCount() {
        // Before any setDatas call the list is empty.
        if (null == datas) {
            return 0;
        }
        int size = 0;
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < datas.get(i).getPMSCheckContents().size(); j++) {
                size++;
            }
        }
        return size;
    }

    public static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private Button btn;
        private TextView title;
        private TextView content;
        private View line;

        public SpecialityViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            btn = view.findViewById(R.id.btn_selected_type);
            title = view.findViewById(R.id.speciality_detail_mid_project);
            content = view.findViewById(R.id.speciality_detail_mid_content);
            line = view.findViewById(R.id.speciality_detail_mid_line);
        }

        public void setTitleText(String text) {
            // Null or empty text is shown as an empty string.
            title.setText(TextUtils.isEmpty(text) ? "" : text);
        }

        public void setContentText(String text) {
            content.setText(TextUtils.isEmpty(text) ? "" : text);
        }

        public void setCheckResultText(String text) {
            btn.setText(TextUtils.isEmpty(text) ? "" : text);
        }

        public void showLine(boolean show) {
            if (show) {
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
