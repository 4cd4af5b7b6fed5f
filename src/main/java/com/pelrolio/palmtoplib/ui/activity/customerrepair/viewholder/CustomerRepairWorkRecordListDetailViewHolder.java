/*
 * Builds a work-record detail screen entirely in code and fills it from a RepairProcessObject.
 * initView creates a fixed-height scroll area holding two labelled text blocks, a materials
 * section (a three-column header plus a RecyclerView) and four label/value rows, and keeps
 * references to the parts that get data later. setDetailDate writes into those kept views, so it
 * depends on initView having already run. The inner adapter and holder draw each material as a row
 * whose columns line up with the header. initToolBar sets the title, and both of its back paths
 * finish the hosting activity.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.MaterialObject;
import com.pelrolio.palmtoplib.bean.model.RepairProcessObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * DESC:客户报事维修工作记录详情界面ViewHolder
 */

public class CustomerRepairWorkRecordListDetailViewHolder extends BaseViewHolder {
    /**
     * itemView2 to itemView5 are the rows whose R.id.btn text setDetailDate fills; itemView1 is
     * only the materials section heading and never gets a value.
     */
    View itemView1, itemView2, itemView3, itemView4, itemView5;
    /**
     * Created in initUseMaterial; it gets an adapter only in setDetailDate, and only when the
     * record has at least one material.
     */
    RecyclerView mRecyclerView;
    /**
     * Kept as fields so setDetailDate can reach their edit texts after the views are built.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2;

    public CustomerRepairWorkRecordListDetailViewHolder(Context context, IBaseViewImpl listener) {
        super(context, listener);
    }

    @Override
    protected View initView() {
        // Outer container fills its FrameLayout parent; all scrolling happens inside the
        // fixed-height NestedScrollView below.
        LinearLayout content = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xfff3f3f3, Gravity.NO_GRAVITY);
        content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scr = new NestedScrollView(mContext);
        // Scroll height is a full-height value minus a 0.1333 width fraction minus the status bar
        // height; e.g. if these came to 1920, 144 and 72 pixels, the scroll area would be 1704
        // pixels tall.
        ui.setParams(scr, ui.gLinearLayoutParams(MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0f, null, 0));
        content.addView(scr);

        View temp;

        // A scroll view takes a single direct child, so every section is added to this root
        // instead of to scr.
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scr.addView(root);

        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Block for the handling content; it starts with empty text, and setDetailDate later puts
        // getExeContent into its edit text.
        root.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("处理内容")
                .setLabelTextSize(15f)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditText("")
                .setEditHintTextColor(0xff999999)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .resetEditextAndEnable().build());
        builder1.resetEditextAndEnable();
        // Inset divider: 0.0018 of width high, with 0.037 width margins on the left and right.
        temp = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        root.addView(temp);

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Same layout as the first block, used for the special-situation text from getException.
        root.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("特殊情况")
                .setLabelTextSize(15f)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditText("")
                .setEditHintTextColor(0xff999999)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .resetEditextAndEnable().build());
        builder2.resetEditextAndEnable();

        // Every row is given R.id.popLayoutId, but each lookup goes through that row's own
        // findViewById, so the shared ids never clash.
        itemView1 = getItemFix(ui, "使用材料", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        itemView1.setBackgroundColor(0xffededed);
        root.addView(itemView1);

        // Called here so the materials header and list sit between the materials heading and the
        // cost row; the order of addView calls is the order on screen.
        initUseMaterial(root);

        itemView2 = getItemFix(ui, "实际费用", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        root.addView(itemView2);
        temp = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        root.addView(temp);

        itemView3 = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        root.addView(itemView3);
        temp = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        root.addView(temp);

        itemView4 = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        root.addView(itemView4);
        temp = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        root.addView(temp);

        itemView5 = getItemFix(ui, "收费单号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        root.addView(itemView5);
        // Bottom spacer in the page background colour, so the last row has no divider under it.
        temp = ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);

        root.addView(temp);

        return content;
    }

    /**
     * 使用材料的表头和列表
     */
    private void initUseMaterial(LinearLayout container) {
        // Each column has width 0 and weight 1, so the three share the row equally; the gravities
        // align name left, price centre and count right.
        TextView tv1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL),
                "材料名称", Gravity.CENTER_VERTICAL, 0xff999999);
        // These ids come from the UI factory library's R; the adapter row uses the same ids for
        // its columns.
        tv1.setId(track.com.ccpgccuifactory.R.id.label1);

        TextView tv2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL),
                "材料单价", Gravity.CENTER, 0xff999999);
        tv2.setId(track.com.ccpgccuifactory.R.id.label2);

        TextView tv3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL),
                "材料数量", Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0xff999999);
        tv3.setId(track.com.ccpgccuifactory.R.id.label3);
        ui.setTextSie(15f, tv1, tv2, tv3);

        // Header row is 0.1333 of width tall with a light blue background and the same side
        // padding as the data rows.
        container.addView(new LinearListBuilder(mContext).create()
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootBackgroundColor(0xffecf8ff)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, tv1, tv2, tv3).build());

        // Wraps its content inside the NestedScrollView and stacks material rows vertically.
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        container.addView(mRecyclerView);

        View temp = ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        container.addView(temp);
    }

    /**
     * Inner class, not static, because it builds rows with the enclosing holder's ui and mContext.
     */
    public class WorkRecordListAdapter extends RecyclerView.Adapter<WorkRecordAdapterViewHolder> {
        private Context context;
        private List<MaterialObject> materialObjects;

        public WorkRecordListAdapter(Context context, List<MaterialObject> materialObjects) {
            this.context = context;
            this.materialObjects = materialObjects;
        }

        @Override
        public WorkRecordAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row starts as an empty vertical LinearLayout; the holder constructor adds the
            // columns and divider.
            LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xffffffff, Gravity.NO_GRAVITY);
            ui.setParams(rootView, ui.gRecyclerViewLayoutParams(MATCH_PARENT, WRAP_CONTENT, null));
            return new WorkRecordAdapterViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(WorkRecordAdapterViewHolder holder, int position) {
            // A null list entry skips binding and leaves that row's labels as they already are.
            MaterialObject object = this.materialObjects.get(position);
            if (object != null) {
                ((TextView) holder.getView().findViewById(R.id.label1)).setText(object.getName());
                ((TextView) holder.getView().findViewById(R.id.label2)).setText(object.getPrice());
                ((TextView) holder.getView().findViewById(R.id.label3)).setText(object.getCount());
            }
        }

        @Override
        public int getItemCount() {
            // materialObjects must not be null; setDetailDate only creates this adapter with a
            // non-null, non-empty list.
            return this.materialObjects.size();
        }
    }

    /**
     * Builds its row once in the constructor and keeps the root so binding can look up the column
     * TextViews.
     */
    public class WorkRecordAdapterViewHolder extends RecyclerView.ViewHolder {
        private View lineView, view;

        /**
         * itemView must be a LinearLayout, which onCreateViewHolder always passes; any other view
         * would make the cast fail.
         */
        public WorkRecordAdapterViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout container) {
            // Same weights and gravities as the header columns so values sit under their headings,
            // with darker text that stays empty until bound.
            TextView tv1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL),
                    "", Gravity.CENTER_VERTICAL, 0xff666666);
            tv1.setId(track.com.ccpgccuifactory.R.id.label1);

            TextView tv2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL),
                    "", Gravity.CENTER, 0xff666666);
            tv2.setId(track.com.ccpgccuifactory.R.id.label2);

            TextView tv3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL),
                    "", Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0xff666666);
            tv3.setId(track.com.ccpgccuifactory.R.id.label3);
            ui.setTextSie(15f, tv1, tv2, tv3);

            container.addView(new LinearListBuilder(mContext).create()
                    .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .compositeHorizontalList(false, null, tv1, tv2, tv3).build());

            // Each data row ends with the same inset divider used between the page rows.
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);

            container.addView(lineView);
        }

    }

    @Override
    protected void initToolBar(View toolBar) {
        // The Action1 passed to TitleBarHolder and the left-area click listener below both finish
        // the activity that castAct gets from mContext.
        TitleBarHolder heap = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // Title text comes from a string resource, not a literal.
        heap.mTitle.setText(mContext.getString(R.string.customercomplain_workrecord_detail));
        heap.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Must be called after initView, because builder1, builder2, the item views and mRecyclerView
     * are all created there; a null object changes nothing.
     */
    public void setDetailDate(RepairProcessObject object) {
        if (object != null) {
            builder1.getEditText().setText(object.getExeContent());
            builder2.getEditText().setText(object.getException());
            ((TextView) itemView2.findViewById(R.id.btn)).setText(object.getFee());
            ((TextView) itemView3.findViewById(R.id.btn)).setText(object.getPayTypeText());
            ((TextView) itemView4.findViewById(R.id.btn)).setText(object.getPayDate());
            ((TextView) itemView5.findViewById(R.id.btn)).setText(object.getReceipt());

            // With no materials, no new adapter is set, so an adapter from an earlier call stays
            // in place.
            if (object.getMaterial() != null && object.getMaterial().size() > 0)
                mRecyclerView.setAdapter(new WorkRecordListAdapter(mContext, object.getMaterial()));
        }
    }
}
