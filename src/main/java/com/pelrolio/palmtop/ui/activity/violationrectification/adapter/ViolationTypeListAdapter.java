/*
 * Shows a list of DataDiscKey entries as checkable rows and keeps the selection in the entries
 * themselves. An entry counts as selected when its description equals "true", ignoring case.
 * onBindViewHolder sets each CheckBox from that flag, and returnSelect and returnSelectIds scan
 * the same list to collect the selected entries or their IDs. Clicks on the row or on its checkbox
 * go to an optional OnItemClickLitener with the holder's layout position. The adapter never writes
 * the description, so a change of selection only shows in returnSelect once something updates that
 * entry. Rows are built in code with the CommonUI factory.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;

import java.util.ArrayList;
import java.util.List;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;

public class ViolationTypeListAdapter extends RecyclerView.Adapter<ViolationTypeListAdapter.OptionListAdapterViewHolder> {
    private Context mContext;
    private CommonUI ui;
    private List<DataDiscKey> violationTypeList;
    /**
     * Reused by every returnSelect call: it is cleared and refilled, so a list returned earlier
     * changes on the next call.
     */
    private List<DataDiscKey> selectTypeList = new ArrayList<>();

    private List<String> selectIds;
    private OnItemClickLitener mOnItemClickLitener;

    // items whose description is "true" are the selected ones
    public List<DataDiscKey> returnSelect(){
        selectTypeList.clear();
        if(violationTypeList!=null){
            for(int i=0;i<violationTypeList.size();i++){
                // Every entry needs a non-null description, or equalsIgnoreCase is called on null
                // and throws.
                if(violationTypeList.get(i).getDescription().equalsIgnoreCase("true")){
                    selectTypeList.add(violationTypeList.get(i));
                }
            }
        }
        return selectTypeList;
    }

    public List<String> returnSelectIds(){
        // Unlike returnSelect, this builds a new list on each call, so callers may keep the
        // result.
        selectIds = new ArrayList<>();
        if(violationTypeList!=null){
            for(int i=0;i<violationTypeList.size();i++){
                if(violationTypeList.get(i).getDescription().equalsIgnoreCase("true")){
                    selectIds.add(violationTypeList.get(i).getID());
                }
            }
        }
        return selectIds;
    }

    public void refreshData(List<DataDiscKey> nowList) {
        violationTypeList = null;
        // Replaces the backing list reference without copying it. Entries are read in place, so
        // later edits to nowList show on the next bind.
        violationTypeList = nowList;
        notifyDataSetChanged();
    }

    public ViolationTypeListAdapter(Context context, List<DataDiscKey> violationTypeList) {
        this.mContext = context;
        ui = CommonUI.getInstance();
        this.violationTypeList = violationTypeList;
    }

    @Override
    public OptionListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout base = ui.gLinearLayout(mContext, 0, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ui.setParams(base, ui.gRecyclerViewLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null));
        return new OptionListAdapterViewHolder(base);
    }

    @Override
    public void onBindViewHolder(final OptionListAdapterViewHolder holder, final int position) {
        DataDiscKey dataDiscKey = violationTypeList.get(position);
        holder.tv_type.setText(dataDiscKey.getName());
        // Both branches set the state explicitly, so a reused row never carries over the check of
        // an earlier entry.
        if (dataDiscKey.getDescription().equalsIgnoreCase("true")) {
            holder.cb_check.setChecked(true);
        } else {
            holder.cb_check.setChecked(false);
        }
        // Handlers are attached only if a listener was registered before this row was bound. Rows
        // bound earlier get no click handling.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the layout position when the click happens rather than the bound
                    // position, so the index still matches after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            // The CheckBox handles its own clicks, so it needs the same handler to reach the
            // listener. As a CompoundButton it also toggles its drawn state before the listener
            // runs.
            holder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return violationTypeList == null ? 0 : violationTypeList.size();
    }

    public class OptionListAdapterViewHolder extends RecyclerView.ViewHolder {

        private View view;

        /**
         * 条目上半部分
         */
        private LinearLayout ll_type;
        private TextView tv_type;

        private CheckBox cb_check;

        private View lineView;

        public OptionListAdapterViewHolder(View view) {
            super(view);
            this.view = view;
            // Assumes the item view is the LinearLayout made in onCreateViewHolder, as the cast
            // requires.
            initConvertView((LinearLayout) view);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout base) {
            ll_type = gItemLayout("", R.id.linearlayout1);
            tv_type = (TextView) ll_type.findViewById(R.id.label1);
            cb_check = (CheckBox) ll_type.findViewById(R.id.checkbox);
            base.addView(ll_type);
            // Adds a thin light-grey divider below the row, with equal left and right margins from
            // UIUtils.getWR.
            base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        }

        @NonNull
        private LinearLayout gItemLayout(String text, int id) {
            LinearLayout item = ui.gLinearLayout(mContext, 1, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            item.setId(id);
            // The inner row gets a height from UIUtils.getWR with a fraction close to the
            // container height set in onCreateViewHolder.
            ui.setParams(item, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1324f), null, 0));

            CheckBox cb = new CheckBox(mContext);
            cb.setLayoutParams(ui.gLinearLayoutParams(-2, -2, new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0), Gravity.CENTER));
            cb.setId(R.id.checkbox);
            cb.setButtonDrawable(ui.getStateListDrawable(
                    new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked},
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off),
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on))
            );

            TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1.0f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.CENTER), text, 0, 0XFF666666);
            tv.setId(R.id.label1);
            ui.setTextSie(15, tv);

            // The text goes first and takes the remaining width through its weight of 1.0, which
            // pushes the checkbox to the right end.
            item.addView(tv);
            item.addView(cb);

            return item;
        }

    }


    /**
     * Receives the row view and its layout position, which indexes into violationTypeList.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
