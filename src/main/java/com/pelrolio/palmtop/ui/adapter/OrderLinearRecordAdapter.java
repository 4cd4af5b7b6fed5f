/*
 * Builds order record rows entirely in code instead of from an XML layout. Each row is a
 * LinearLayout from CommonUI holding a highlighted header line, followed by a vertical list of
 * five caption and value lines built with LeftTextRightTextBuilder. The holder creates these
 * builders once and keeps them. onBindViewHolder writes an OrderLinearRecordObject into them:
 * getRDT and getActionTypeText go to the header, and getNDFromT, getNDToT, getEmpFrom, getEmpTo
 * and getExer go to the five value lines. setData copies records into the adapter's list and
 * refreshes the whole view.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrolio.palmtop.bean.model.OrderLinearRecordObject;

import java.util.ArrayList;
import java.util.List;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class OrderLinearRecordAdapter extends RecyclerView.Adapter<OrderLinearRecordAdapter.LinkObjListAdapterViewHolder> {
    /**
     * Adapter-owned list. Only setData fills it, always replacing its whole contents.
     */
    private List<OrderLinearRecordObject> list;
    private Context mContext;

    public OrderLinearRecordAdapter(Context context) {
        mContext = context;
        this.list = new ArrayList<>();
    }

    @Override
    public OrderLinearRecordAdapter.LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root has to be a LinearLayout, because the holder's constructor casts itemView to
        // one and adds its lines to it.
        LinearLayout base = CommonUI.getInstance().gLinearLayout(mContext, 0, ViewGroup.LayoutParams.MATCH_PARENT, 0);

        // Gives every row the same getWR(mContext, 0.037f) margin on the left, top and right, and
        // no bottom margin.
        CommonUI.getInstance().setParams(base, CommonUI.getInstance().gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0)));

        return new LinkObjListAdapterViewHolder(base);
    }

    /**
     * A null argument leaves the rows unchanged but still triggers a full refresh. Otherwise the
     * records are copied, so later edits to the caller's list need another setData call.
     */
    public void setData(List<OrderLinearRecordObject> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OrderLinearRecordAdapter.LinkObjListAdapterViewHolder holder, int position) {
        OrderLinearRecordObject obj = list.get(position);

        if (obj != null) {
            // These colours repeat the ones used at construction, so a bound row keeps the look of
            // the initial layout.
            holder.builder_line1.setLabel1TextAndColor(obj.getRDT(), Color.rgb(71, 147, 216));
            holder.builder_line1.setLabel2TextAndColor(obj.getActionTypeText(), Color.rgb(226, 117, 32));

            holder.builder_line2.setLabel2TextAndColor(obj.getNDFromT(), Color.rgb(153, 153, 153));
            holder.builder_line3.setLabel2TextAndColor(obj.getNDToT(), Color.rgb(153, 153, 153));
            holder.builder_line4.setLabel2TextAndColor(obj.getEmpFrom(), Color.rgb(153, 153, 153));
            holder.builder_line5.setLabel2TextAndColor(obj.getEmpTo(), Color.rgb(153, 153, 153));
            holder.builder_line6.setLabel2TextAndColor(obj.getExer(), Color.rgb(153, 153, 153));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Declared as an inner, non-static class so that initConvertView can read the adapter's
     * mContext. As a result, every holder keeps a reference to its adapter.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * The builders are kept after build() so that onBindViewHolder can change their labels
         * when a holder is reused for another record.
         */
        private LeftTextRightTextBuilder builder_line1;
        private LeftTextRightTextBuilder builder_line2;
        private LeftTextRightTextBuilder builder_line3;
        private LeftTextRightTextBuilder builder_line4;
        private LeftTextRightTextBuilder builder_line5;
        private LeftTextRightTextBuilder builder_line6;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            initConvertView((LinearLayout) itemView);
        }

        private void initConvertView(LinearLayout base) {
            // The header's texts are placeholders that onBindViewHolder replaces. The header has
            // its own side padding, a tinted background and a weight of 1.5 on its first label,
            // and no arrow.
            builder_line1 = new LeftTextRightTextBuilder(mContext).create()
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .setRootBackgroundColor(Color.rgb(229, 246, 255))
                    .setLabel1LayoutParamsWidget(1.5f)
                    .setLabel1TextAndColor("2017/03/11 11:05:09", Color.rgb(71, 147, 216))
                    .setLabel2TextAndColor("前进", Color.rgb(226, 117, 32))
                    .isShowArrow(false);

            builder_line2 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037f, 0, 0.037f, 0)
                    .setLabel1TextAndColor("从节点:", Color.rgb(102, 102, 102))
                    .setLabel2TextAndColor("", Color.rgb(153, 153, 153))
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            builder_line3 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037f, 0, 0.037f, 0)
                    .setLabel1TextAndColor("到节点:", Color.rgb(102, 102, 102))
                    .setLabel2TextAndColor("", Color.rgb(153, 153, 153))
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            builder_line4 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037f, 0, 0.037f, 0)
                    .setLabel1TextAndColor("从人员:", Color.rgb(102, 102, 102))
                    .setLabel2TextAndColor("", Color.rgb(153, 153, 153))
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            builder_line5 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037f, 0, 0.037f, 0)
                    .setLabel1TextAndColor("到人员:", Color.rgb(102, 102, 102))
                    .setLabel2TextAndColor("", Color.rgb(153, 153, 153))
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            // Unlike the other lines, the executor line lets its value wrap to a second line.
            builder_line6 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037f, 0, 0.037f, 0)
                    .setLabel1TextAndColor("执行人:", Color.rgb(102, 102, 102))
                    .setLabel2TextAndColor("", Color.rgb(153, 153, 153))
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel2MaxLine(2)
                    .isShowArrow(false);

            base.addView(builder_line1.build());
            base.addView(new LinearListBuilder(mContext).setCreateLine(true).create().compositeVerticalList(true, builder_line2.build(), builder_line3.build(), builder_line4.build(), builder_line5.build(), builder_line6.build()).build());
        }
    }

}
