/*
 * Shows a plan order's process log as a vertical RecyclerView of cards, built in code with the
 * inherited ui factory. initView creates the list on a light grey background and attaches a
 * LinkObjListAdapter. The adapter and its holder are inner classes, so they reach the outer
 * mContext and ui directly. Each card is a white column with a top gap, a tinted header row with
 * two coloured labels, and then a list of from/to node, from/to person and executor rows.
 * initToolBar sets the title from resources and makes both back controls finish the activity.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 流程日志
 */
public class PlanOrderLinearRecordViewHolder extends BaseViewHolder {

    public PlanOrderLinearRecordViewHolder(Context context, IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RecyclerView recyclerView = new RecyclerView(mContext);
        // The grey background shows through the top-margin gaps between the white cards, which
        // separates them visually.
        recyclerView.setBackgroundColor(0xfff3f3f3);
        recyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rootLayout.addView(recyclerView);
        // The adapter keeps this context only to scale card margins through getWR.
        LinkObjListAdapter linkObjListAdapter = new LinkObjListAdapter(mContext);
        recyclerView.setAdapter(linkObjListAdapter);
        return rootLayout;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title-bar callback and the left-area click finish the activity obtained from
        // mContext.
        TitleBarHolder holder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.planorder_linearrecord_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Non-static, so it can use the outer ui and mContext when building card layouts.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;

        public LinkObjListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each card is a white vertical LinearLayout with RecyclerView layout params, since
            // its parent is the RecyclerView. The 0.037 top margin opens the grey gap above every
            // card, including the first.
            LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(layout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(context, 0.037f), 0, 0)));
            // The holder fills this layout itself in its constructor, so the layout has to be a
            // LinearLayout for the holder's cast to succeed.
            LinkObjListAdapterViewHolder holder = new LinkObjListAdapterViewHolder(layout);
            return holder;
        }


        @Override
        public int getItemCount() {
            // The list always reports exactly two cards, independent of any data.
            return 2;
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, final int position) {
        }
    }

    /**
     * Keeps the first three row builders as fields, while the remaining three are local to
     * initConvertView.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private LeftTextRightTextBuilder builder_line1, builder_line2, builder_line3;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            // The cast requires a LinearLayout item view; any other view type throws
            // ClassCastException here.
            initConvertView((LinearLayout) itemView);
        }

        private void initConvertView(LinearLayout itemView) {

            // Header row with a tinted background and side padding; a label1 weight of 1.5 widens
            // the left label relative to the right one.
            builder_line1 = new LeftTextRightTextBuilder(mContext)
                    .create().setRootBackgroundColor(0xFFE5F6FF)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .setLabel1TextAndColor("2017/03/11 11:05:09", 0xFF3A95E8)
                    .setLabel2TextAndColor("前进", 0xFFE47500)
                    .setLabel1LayoutParamsWidget(1.5f)
                    .isShowArrow(false);

            // Only this row sets a label2 side margin; every detail row uses left gravity for its
            // value so values start right after their captions.
            builder_line2 = new LeftTextRightTextBuilder(mContext)
                    .create().setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2MarginLeftRight(0.037f, 0)
                    .setLabel1TextAndColor("从节点:", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            builder_line3 = new LeftTextRightTextBuilder(mContext)
                    .create().setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel1TextAndColor("到节点:", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            LeftTextRightTextBuilder builder_line4 = new LeftTextRightTextBuilder(mContext)
                    .create().setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel1TextAndColor("从人员:", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            LeftTextRightTextBuilder builder_line5 = new LeftTextRightTextBuilder(mContext)
                    .create().setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel1TextAndColor("到人员:", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);
            LeftTextRightTextBuilder builder_line6 = new LeftTextRightTextBuilder(mContext)
                    .create().setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel1TextAndColor("执行人:", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .setLabel2Gravity(Gravity.LEFT)
                    .isShowArrow(false);

            // The header is added first so it sits above the detail list, whose five rows are
            // passed in display order.
            itemView.addView(builder_line1.build());
            View result = new LinearListBuilder(mContext).setCreateLine(true).create().compositeVerticalList(true, builder_line2.build()
                    , builder_line3.build(), builder_line4.build()
                    , builder_line5.build(), builder_line6.build()).build();

            itemView.addView(result);
        }
    }
}
