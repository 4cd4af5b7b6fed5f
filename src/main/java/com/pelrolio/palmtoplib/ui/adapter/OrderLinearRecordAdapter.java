/*
 * Lists order flow records, building each card in code with the CommonUI and builder helpers
 * rather than from a layout file. onCreateViewHolder makes a vertical white LinearLayout. The
 * holder fills it with a header line and five labeled lines, and onBindViewHolder only writes new
 * text and colors into those builders. setData copies records into the adapter's own list, which
 * the rows are read from.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrolio.palmtoplib.bean.model.OrderLinearRecordObject;

import java.util.ArrayList;
import java.util.List;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class OrderLinearRecordAdapter extends RecyclerView.Adapter<OrderLinearRecordAdapter.LinkObjListAdapterViewHolder>{
    private Context mContext;
    private List<OrderLinearRecordObject> list;

    public OrderLinearRecordAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    @Override
    public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LinearLayout layout = CommonUI.getInstance().gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);

        // Each card gets margins from UIUtils.getWR with factor 0.037 on the left, top and right
        // and none at the bottom. Cards are therefore separated by their top margins only.
        CommonUI.getInstance().setParams(layout,CommonUI.getInstance().gRecyclerViewLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT,
                new Rect(UIUtils.getWR(mContext,0.037F),UIUtils.getWR(mContext,0.037F),UIUtils.getWR(mContext,0.037F),0)));


        return new LinkObjListAdapterViewHolder(layout);
    }

    /**
     * Records are copied into the adapter's list. Null only redraws the current rows, while an
     * empty list clears them.
     */
    public void setData(List<OrderLinearRecordObject> datas){

        if(datas!=null) {
            list.clear();
            list.addAll(datas);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {

        OrderLinearRecordObject object = list.get(position);

        if (object == null) {
            return;
        }

        // The header shows getRDT in blue (0xff4793d8) and the action type text in orange
        // (0xffe27520). The five lines below keep their fixed labels, and only their right-hand
        // values are replaced, all in grey 0xff999999.
        holder.builder_line1.setLabel1TextAndColor(object.getRDT(),0xff4793d8);
        holder.builder_line1.setLabel2TextAndColor(object.getActionTypeText(),0xffe27520);
        holder.builder_line2.setLabel2TextAndColor(object.getNDFromT(),0xff999999);
        holder.builder_line3.setLabel2TextAndColor(object.getNDToT(),0xff999999);
        holder.builder_line4.setLabel2TextAndColor(object.getEmpFrom(),0xff999999);
        holder.builder_line5.setLabel2TextAndColor(object.getEmpTo(),0xff999999);
        holder.builder_line6.setLabel2TextAndColor(object.getExer(),0xff999999);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * This is an inner class, not a static one, because initConvertView reads the adapter's
     * mContext while building the views.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private LeftTextRightTextBuilder builder_line1;
        private LeftTextRightTextBuilder builder_line2;
        private LeftTextRightTextBuilder builder_line3;
        private LeftTextRightTextBuilder builder_line4;
        private LeftTextRightTextBuilder  builder_line5;
        private LeftTextRightTextBuilder  builder_line6;

        /**
         * The cast needs the item view to be a LinearLayout, which onCreateViewHolder supplies.
         */
        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            initConvertView((LinearLayout) itemView);
        }


        private void initConvertView(LinearLayout parentView) {
            // The header's date and 前进 (forward) texts are placeholders that onBindViewHolder
            // overwrites. The row has its own light blue background and left and right padding
            // from getWR.
            builder_line1 = new LeftTextRightTextBuilder(mContext).create()
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037F),0,UIUtils.getWR(mContext,0.037F),0))
                    .setRootBackgroundColor(0xffe5f6ff)
                    .setLabel1LayoutParamsWidget(1.5F)
                    .setLabel1TextAndColor("2017/03/11 11:05:09",0xff4793d8)
                    .setLabel2TextAndColor("前进",0xffe27520)
                    .isShowArrow(false);

            // Lines two to six follow one pattern: a fixed label on the left and an empty,
            // left-aligned value filled on bind. The labels are 从节点 (from node), 到节点 (to node),
            // 从人员 (from person), 到人员 (to person) and 执行人 (executor).
            builder_line2 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("从节点:",0xff666666)
                    .setLabel2TextAndColor("",0xff999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);


            builder_line3 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("到节点:",0xff666666)
                    .setLabel2TextAndColor("",0xff999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);


            builder_line4 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("从人员:",0xff666666)
                    .setLabel2TextAndColor("",0xff999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);

            builder_line5 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("到人员:",0xff666666)
                    .setLabel2TextAndColor("",0xff999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            // The executor value is allowed up to two lines.
            builder_line6 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037F, 0.0F, 0.037F, 0.0F)
                    .setLabel1TextAndColor("执行人:",0xff666666)
                    .setLabel2TextAndColor("",0xff999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel2MaxLine(2)
                    .isShowArrow(false);





            // The header is added straight to the card. The five detail lines are grouped by
            // LinearListBuilder into one vertical list with setCreateLine enabled. The builders
            // stay as fields so binding can reach the views they built.
            parentView.addView(builder_line1.build());
            parentView.addView(new LinearListBuilder(mContext).setCreateLine(true).create()
                    .compositeVerticalList(true,
                            builder_line2.build(),builder_line3.build(),builder_line4.build(),
                            builder_line5.build(),builder_line6.build()
                    )
                    .build());
        }
    }
}
