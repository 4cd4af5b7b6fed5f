/*
 * Shows a fixed list of six violation-type labels as rows, each with a checkbox-style icon, and
 * marks the rows whose label appears in the selectType array given to the constructor. The rows
 * are built in code through the CommonUI factory instead of being inflated from XML.
 * onCreateViewHolder makes an empty container, and the view holder adds an icon and a text view to
 * it and finds both again by id. onBindViewHolder writes the label for the position and compares
 * it with every selectType entry.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;

public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.OptionListAdapterViewHolder> {
    private Context mContext;
    private CommonUI ui;
    /**
     * Fixed row labels. Their order is the row order, and getItemCount returns their length of
     * six, so selectType only affects highlighting, never which rows exist.
     */
    private String[] violationTypeArray = new String[]{"破坏外观", "破坏承重结构", "侵占公共部位", "乱搭建", "乱倾倒装修垃圾", "其它"
    };
    /**
     * Labels to show as selected. It may be null, in which case no row is marked.
     */
    private String[] selectType;

    public OptionListAdapter(Context context, String[] selectType) {
        this.mContext = context;
        ui = CommonUI.getInstance();
        this.selectType = selectType;
    }

    @Override
    public OptionListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout base = ui.gLinearLayout(mContext, 0, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER);
        // The row height comes from UIUtils.getWR with a fraction and is applied as RecyclerView
        // layout params, so every row has the same height.
        ui.setParams(base, ui.gRecyclerViewLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null));
        return new OptionListAdapterViewHolder(base);
    }

    @Override
    public void onBindViewHolder(OptionListAdapterViewHolder holder, int position) {
        holder.tv_type.setText(violationTypeArray[position]);
        // An icon is marked only when its label equals a selectType entry exactly, including case.
        // A label listed twice just sets selected twice.
        if (selectType != null) {
            for (int j = 0; j < selectType.length; j++) {
                if (violationTypeArray[position].equals(selectType[j])) {
                    holder.cb_check.setSelected(true);
                }
            }
        }
    }

    public class OptionListAdapterViewHolder extends RecyclerView.ViewHolder {

        private View view;

        private TextView tv_type;

        private ImageView cb_check;

        private View lineView;

        public OptionListAdapterViewHolder(View view) {
            super(view);
            this.view = view;
            // Assumes the item view is the LinearLayout made in onCreateViewHolder. The cast fails
            // for any other view.
            initConvertView((LinearLayout) view);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout base) {
            // The placeholder text is replaced on bind. The two findViewById calls below depend on
            // the ids that gItemLayout assigns.
            LinearLayout ll_type = gItemLayout("测试", R.id.linearlayout1);
            tv_type = (TextView) ll_type.findViewById(R.id.btn);
            cb_check = (ImageView) ll_type.findViewById(R.id.imageview);
            base.addView(ll_type);
        }

        @NonNull
        private LinearLayout gItemLayout(String text, int id) {
            LinearLayout ll_type = ui.gLinearLayout(mContext, 1, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ll_type.setId(id);
            ImageView iv = ui.gImageView(mContext, null, ui.gLinearLayoutParams(-2, -2, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.CENTER), 0, null);
            iv.setId(R.id.imageview);
            // selected state shows the checked icon
            iv.setBackgroundDrawable(ui.getStateListDrawable(
                    new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected},
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off),
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on))
            );
            // Starts unselected, so only a match in onBindViewHolder gives the checked look.
            iv.setSelected(false);
            ll_type.addView(iv);
            TextView tv_type = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, 0, 0), Gravity.CENTER), text, 0, 0XFF666666);
            tv_type.setId(R.id.btn);
            ui.setTextSie(15, tv_type);
            ll_type.addView(tv_type);
            return ll_type;
        }
    }

    @Override
    public int getItemCount() {
        return violationTypeArray.length;
    }
}
