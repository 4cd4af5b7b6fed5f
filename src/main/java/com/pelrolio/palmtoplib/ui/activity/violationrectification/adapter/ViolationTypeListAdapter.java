/*
 * Lists violation categories held as DataDiscKey items, where each item's description string
 * serves as its selection flag: it counts as selected when it equals "true", ignoring case. Each
 * row is built in code and holds a label, a CheckBox with custom off and on images, and a divider
 * line. onBindViewHolder sets the checkbox from the flag. Taps on the row or on the checkbox are
 * forwarded to the OnItemClickLitener with the holder's position, and the adapter does not change
 * the flag itself. The listener is expected to update the item's description and refresh the list.
 * returnSelect and returnSelectIds scan the current list for flagged items.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;

import java.util.ArrayList;
import java.util.List;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;

public class ViolationTypeListAdapter extends RecyclerView.Adapter<ViolationTypeListAdapter.OptionListAdapterViewHolder> {

    private CommonUI ui;
    private Context mContext;
    /**
     * 违章记录类别，DataDiscKey类别的集合
     */
    private List<DataDiscKey> violationTypeList;
    /**
     * The same list object is returned by every returnSelect call and is refilled each time, so a
     * caller holding an earlier result sees it change.
     */
    private List<DataDiscKey> selectTypeList = new ArrayList<>();

    /**
     * 构造方法
     */
    public ViolationTypeListAdapter(Context context, List<DataDiscKey> violationTypeList)
    {
        this.mContext = context;
        ui = CommonUI.getInstance();
        this.violationTypeList = violationTypeList;
    }

    /**
     * 获取选中的类别
     */
    public List<DataDiscKey> returnSelect(){
        selectTypeList.clear();
        if(violationTypeList!=null) {
            for (int i = 0; i < violationTypeList.size(); i++) {
                // For example, "TRUE" or "True" counts as selected, while "yes" does not.
                if (violationTypeList.get(i).getDescription().equalsIgnoreCase("true")) {
                    selectTypeList.add(violationTypeList.get(i));
                }
            }
        }
        return selectTypeList;
    }

    /**
     * 获取选中的类别id
     */
    public List<String> returnSelectIds(){
        // Unlike returnSelect, this builds a new list on each call, in list order.
        List<String> selectTypeIds = new ArrayList<>();
        if(violationTypeList!=null) {
            for (int i = 0; i < violationTypeList.size(); i++) {
                if (violationTypeList.get(i).getDescription().equalsIgnoreCase("true")) {
                    selectTypeIds.add(violationTypeList.get(i).getID());
                }
            }
        }
        return selectTypeIds;
    }

    /**
     * 外部刷新数据
     */
    public void refreshData(List<DataDiscKey> typeData) {
        violationTypeList = null;
        // The new list is kept by reference; passing null empties the view.
        violationTypeList = typeData;
        notifyDataSetChanged();
    }

    @Override
    public OptionListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LinearLayout v = this.ui.gLinearLayout(this.mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.ui.setParams(v, this.ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(this.mContext, 0.1333f), null));
        OptionListAdapterViewHolder vh = new OptionListAdapterViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final OptionListAdapterViewHolder holder,int position) {
        // Binding only happens when getItemCount is above 0, so the list is non-null here.
        DataDiscKey current = violationTypeList.get(position);
        holder.tv_type.setText(current.getName());
        // Both branches set the state, so a recycled holder never keeps the check from a previous
        // item.
        if (current.getDescription().equalsIgnoreCase("true")) {
            holder.cb_check.setChecked(true);
        }else {
            holder.cb_check.setChecked(false);
        }
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows any move of the row since then.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            // A CheckBox toggles its own checked state on click before this runs, so the flag and
            // the checkbox can disagree until the row is rebound.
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
        if (violationTypeList == null) {
            return 0;
        }
        return violationTypeList.size();
    }

    public class OptionListAdapterViewHolder extends RecyclerView.ViewHolder {
        private CommonUI ui = ViolationTypeListAdapter.this.ui;
        private Context mContext = ViolationTypeListAdapter.this.mContext;
        private View view;
        private View lineView;
        private CheckBox cb_check;
        private LinearLayout ll_type;
        private TextView tv_type;

        public OptionListAdapterViewHolder(View v) {
            super(v);
            this.view = v;
            this.initConvertView((LinearLayout)this.view);
        }

        public View getView() {
            return this.view;
        }

        private void initConvertView(LinearLayout v) {
            // The label starts empty and receives the category name in onBindViewHolder.
            ll_type = gItemLayout("", R.id.linearlayout1);
            tv_type = (TextView) ll_type.findViewById(R.id.label1);
            cb_check = (CheckBox) ll_type.findViewById(track.com.ccpgccuifactory.R.id.checkbox);
            v.addView(ll_type);
            // Adds a divider under the row: getWR(0.0018) high, with getWR(0.037) margins on both
            // sides, in color 0xFFCCCCCC.
            v.addView(ui.gLineView(this.mContext,
                    this.ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(this.mContext, 0.0018f), new Rect(UIUtils.getWR(this.mContext,0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), 0)),
                    0xFFCCCCCC));
        }

        /* 构建一行横向布局：文字和勾选框 */
        private LinearLayout gItemLayout(String tName, int id) {
            LinearLayout mButtonLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            mButtonLayout.setId(id);
            // The row fills the width, and its height is getWR of the 0.1324 factor.
            this.ui.setParams(mButtonLayout, this.ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(this.mContext, 0.1324f), null, 0));

            CheckBox checkbox = new CheckBox(mContext);
            checkbox.setLayoutParams(ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), 0), Gravity.CENTER));
            checkbox.setId(track.com.ccpgccuifactory.R.id.checkbox);
            // The button image follows state_checked, showing icon_checkbox_off when unchecked and
            // icon_checkbox_on when checked.
            checkbox.setButtonDrawable(this.ui.getStateListDrawable(
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked},
                            this.ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off),
                            this.ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on)
                    )
            );

            // The label is given width 0 with weight 1.0 and is added before the checkbox.
            TextView label1 = this.ui.gTextView(mContext,
                    ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f,
                            new Rect(UIUtils.getWR(this.mContext, 0.0370f), 0,
                                    0, 0), Gravity.CENTER),
                    tName, 0, 0xFF666666);
            label1.setId(track.com.ccpgccuifactory.R.id.label1);
            this.ui.setTextSie(15, label1);
            mButtonLayout.addView(label1);
            mButtonLayout.addView(checkbox);
            return mButtonLayout;
        }
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickLitener {
        /**
         * The view passed is the row's itemView, including when the checkbox itself was tapped.
         */
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Must be called before rows are bound for taps to reach the listener; passing null stops new
     * binds from attaching handlers.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
