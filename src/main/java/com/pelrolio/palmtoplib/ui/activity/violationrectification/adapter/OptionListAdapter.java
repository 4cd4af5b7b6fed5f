/*
 * Shows a fixed list of six violation category labels, one row each, and marks the rows whose
 * label appears in the selection array passed to the constructor. onCreateViewHolder builds each
 * row's outer layout through CommonUI, and the view holder adds an inner layout holding a check
 * icon and a text label, keeping references to both. onBindViewHolder writes the label for the
 * position and then compares it by exact string equality with each entry of selectType. The
 * adapter reads selectType but does not change it, and it attaches no click handling.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification.adapter;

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

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;

public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.OptionListAdapterViewHolder> {

    /**
     * Obtained from CommonUI.getInstance() in the constructor; each view holder reads this field
     * when it is created, so it must be set before any holder exists.
     */
    private CommonUI ui;
    private Context mContext;
    /**
     * 违章记录类别
     */
    private String[] violationTypeArray = new String[]{"破坏外观", "破坏承重结构", "侵占公共部位", "乱搭建",
            "乱倾倒装修垃圾", "其它"};
    /**
     * 已选记录数组
     */
    private String[] selectType;
    /**
     * 构造方法
     */
    public OptionListAdapter(Context context, String[] selectType)
    {
        mContext = context;
        ui = CommonUI.getInstance();
        this.selectType = selectType;
    }

    @Override
    public OptionListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LinearLayout v = this.ui.gLinearLayout(this.mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // The row fills the parent's width, and its height is UIUtils.getWR applied to the 0.1333
        // factor.
        this.ui.setParams(v, this.ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(this.mContext, 0.1333f), null));
        OptionListAdapterViewHolder vh = new OptionListAdapterViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(OptionListAdapterViewHolder holder, int position) {
        // The position indexes the array directly; it stays in range because getItemCount returns
        // the array length.
        holder.tv_type.setText(violationTypeArray[position]);
        //设置选中
        if(selectType!=null){
            // Every entry is compared, so a duplicate entry in selectType only marks the same row
            // again.
            for(String sType:selectType){
                if(violationTypeArray[position].equals(sType)){
                    // Selecting the icon switches its state-list background from the off image to
                    // the on image.
                    holder.cb_check.setSelected(true);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return violationTypeArray.length;
    }

    public class OptionListAdapterViewHolder extends RecyclerView.ViewHolder {
        private CommonUI ui = OptionListAdapter.this.ui;
        private Context mContext = OptionListAdapter.this.mContext;
        private View view;
        private View lineView;
        private ImageView cb_check;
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
            // The placeholder text is replaced by the category label in onBindViewHolder.
            LinearLayout linearLayout1 = gItemLayout("测试", R.id.linearlayout1);
            tv_type = (TextView) linearLayout1.findViewById(R.id.btn);
            // The icon is found by an id from the CommonUI library's R class, which gItemLayout
            // assigned to it.
            cb_check = (ImageView) linearLayout1.findViewById(track.com.ccpgccuifactory.R.id.imageview);
            v.addView(linearLayout1);
        }

        /* 构建一行横向布局：勾选图标和文字 */
        private LinearLayout gItemLayout(String tName, int id) {
            LinearLayout mButtonLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            mButtonLayout.setId(id);

            ImageView checkbox= ui.gImageView(mContext,
                    null,
                    ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, 0, 0), Gravity.CENTER),
                    0,
                    null);
            checkbox.setId(track.com.ccpgccuifactory.R.id.imageview);
            // The state list shows icon_checkbox_off while the icon is not selected and
            // icon_checkbox_on while it is.
            checkbox.setBackgroundDrawable(
                    this.ui.getStateListDrawable(
                            new int[]{-android.R.attr.state_selected},
                            new int[]{android.R.attr.state_selected},
                            this.ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off),
                            this.ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on)
                    )
            );
            // Each new row starts unselected, so binding only has to mark the matching rows.
            checkbox.setSelected(false);
            mButtonLayout.addView(checkbox);

            TextView button = this.ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(this.mContext, 0.0185f), 0, 0, 0), Gravity.CENTER), tName, 0, 0xFF666666);
            button.setId(track.com.ccpgccuifactory.R.id.btn);
            // Sets the label's text size to 15 through CommonUI.
            this.ui.setTextSie(15, button);
            mButtonLayout.addView(button);

            return mButtonLayout;
        }
    }
}
