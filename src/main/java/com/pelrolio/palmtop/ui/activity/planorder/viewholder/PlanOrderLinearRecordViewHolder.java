/*
 * Shows a full-screen vertical list of record cards. Each card has a tinted header (a timestamp on
 * the left, an action on the right) followed by from/to node, from/to person and executor rows.
 * initView creates the RecyclerView and attaches the inner adapter. The adapter creates an empty
 * LinearLayout card, and the inner view holder's constructor fills it with rows. Because of that,
 * card content is built once per holder and not on each bind. initToolBar makes the title bar
 * callback and its left area finish the activity.
 */
package com.pelrolio.palmtop.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class PlanOrderLinearRecordViewHolder extends BaseViewHolder{

    public PlanOrderLinearRecordViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    private RecyclerView mRecyclerView;

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));



        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        // -1 for both width and height makes the list fill root. The grey background shows in the
        // gaps left by each card's top margin.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, -1, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        root.addView(mRecyclerView);

        // The adapter is a non-static inner class, so it reads the outer holder's ui and mContext.
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext));

        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        final TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.planorder_linearrecord_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * An inner class, so it can only be created through an instance of the enclosing view holder.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {

        private Context context;
        public LinkObjListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each card is created with width -1 (MATCH_PARENT), height -2 (WRAP_CONTENT) and a
            // top margin of getWR(0.037f). The margin spaces the cards apart.
            LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(context, 0.037f), 0, 0)));
            // The card is passed in empty and the holder fills it at once. A recycled holder keeps
            // the rows it built in its constructor.
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // The count is the fixed value 2, so exactly two cards are created.
            return 2;
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private LeftTextRightTextBuilder builder_line1;
        private LeftTextRightTextBuilder builder_line2;
        private LeftTextRightTextBuilder builder_line3;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            // The cast relies on onCreateViewHolder always passing a LinearLayout. Any other item
            // view would throw a ClassCastException.
            initConvertView((LinearLayout) itemView);
        }

        private void initConvertView(LinearLayout base){
            // The header row has a light blue background. setLabel1LayoutParamsWidget(1.5f) widens
            // the timestamp column compared with the "前进" (forward) label on the right.
            builder_line1 = new LeftTextRightTextBuilder(mContext).create().setRootBackgroundColor(0xffe5f6ff).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .setLabel1TextAndColor("2017/03/11 11:05:09", 0xff3a95e8)
                    .setLabel2TextAndColor("前进", 0xffe47500)
                    .setLabel1LayoutParamsWidget(1.5f)
                    .isShowArrow(false);

            // Gravity 3 (Gravity.LEFT) aligns each value to the left, next to its label, rather
            // than to the right edge.
            builder_line2 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2MarginLeftRight(0.037f, 0f).setLabel1TextAndColor("从节点:", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(3).isShowArrow(false);
            builder_line3 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel1TextAndColor("到节点:", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(3).isShowArrow(false);

            LeftTextRightTextBuilder builder_line4 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel1TextAndColor("从人员:", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(3).isShowArrow(false);
            LeftTextRightTextBuilder builder_line5 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel1TextAndColor("到人员:", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(3).isShowArrow(false);
            LeftTextRightTextBuilder builder_line6 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel1TextAndColor("执行人:", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(3).isShowArrow(false);

            base.addView(builder_line1.build());
            // The header sits on top, and the five detail rows follow as one vertical block in the
            // order given. On this builder, setCreateLine(true) is called before create().
            base.addView(new LinearListBuilder(mContext).setCreateLine(true).create().compositeVerticalList(true, builder_line2.build(), builder_line3.build(), builder_line4.build(), builder_line5.build(), builder_line6.build()).build());
        }
    }
}
