/*
 * Builds a detail screen for one repair work record and fills it from a RepairProcessObject.
 * initView assembles a scrollable column with two labelled text inputs, a materials section
 * (header row plus a RecyclerView), and four value rows, keeping references in fields.
 * setDetailDate later reads those fields to show the record's data, so it only works after
 * initView has run. The inner adapter and row holder build material rows with the same label ids
 * and column layout as the header, so the cells line up under the column titles. initToolBar makes
 * both the title bar action and its left area close the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.MaterialObject;
import com.pelrolio.palmtop.bean.model.RepairProcessObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class CustomerRepairWorkRecordListDetailViewHolder extends BaseViewHolder {

    /**
     * Kept as fields so setDetailDate can reach the edit texts these builders created.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    /**
     * itemView2 to itemView5 are looked up by R.id.btn in setDetailDate; itemView1 is only a
     * section header and is never filled.
     */
    View itemView1;
    View itemView2;
    View itemView3;
    View itemView4;
    View itemView5;
    /**
     * Created in initUseMaterial; it gets an adapter only when the record has at least one
     * material.
     */
    RecyclerView mRecyclerView;


    public CustomerRepairWorkRecordListDetailViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl baseView) {
        super(mContext, baseView);
    }

    @Override
    protected View initView() {
        // The root is a vertical container with a packed ARGB background colour; the same colour
        // is reused for padding views and the list background.
        final LinearLayout mRootView = ui.gLinearLayout(mContext, 0, -789517, 0);
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        final NestedScrollView mNestedScrollView = new NestedScrollView(mContext);
        // The scroll area's height is the height rate for 1.0, minus a band 0.1333 of the width
        // rate, minus the status bar. For example, if those calls returned 1920, 144 and 72, the
        // height would be 1704.
        ui.setParams(mNestedScrollView, ui.gLinearLayoutParams(-1,
                (Util.getHeightRate(mContext, 1.0F) - Util.getWidthRate(mContext, 0.1333F)) - getStatusBarHeight(mContext), 0.0F, null, 0));
        mRootView.addView(mNestedScrollView);

        // A NestedScrollView holds a single direct child, so every section is appended to this
        // inner layout. Sections appear in the order they are added.
        final LinearLayout mInnerLayout = ui.gLinearLayout(mContext, 0, 0, 0);
        mNestedScrollView.addView(mInnerLayout);

        //处理内容
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        mInnerLayout.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("处理内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0)
                .setEditText("")
                .setEditHintTextColor(-6710887)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F)))
                .resetEditextAndEnable()
                .build());
        // resetEditextAndEnable is also called on the builder after build, in addition to the call
        // inside the chain.
        builder1.resetEditextAndEnable();

        // A divider 0.0018 of the width rate tall, inset 0.037 of the width rate on each side; the
        // same values recur below.
        mInnerLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        //特殊情况
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        mInnerLayout.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("特殊情况")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0)
                .setEditText("")
                .setEditHintTextColor(-6710887)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F)))
                .resetEditextAndEnable()
                .build());
        builder2.resetEditextAndEnable();


        //使用材料
        itemView1 = getItemFix(ui, "使用材料", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        itemView1.setBackgroundColor(-1184275);
        mInnerLayout.addView(itemView1);

        // Must run here so the materials table sits between its header row and the fee row.
        initUseMaterial(mInnerLayout);

        //实际费用
        itemView2 = getItemFix(ui, "实际费用", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mInnerLayout.addView(itemView2);

        mInnerLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        //付费方式
        itemView3 = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mInnerLayout.addView(itemView3);

        mInnerLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        //付费日期
        itemView4 = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mInnerLayout.addView(itemView4);

        mInnerLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));

        //收费单号
        itemView5 = getItemFix(ui, "收费单号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mInnerLayout.addView(itemView5);

        // A bottom spacer in the root background colour closes the list.
        mInnerLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null), -789517));
        return mRootView;
    }

    /**
     * 初始化使用材料部分
     *
     * @param mInnerLayout
     */
    private void initUseMaterial(final LinearLayout mInnerLayout) {
        // 设置标题
        final TextView label_1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1, null, Gravity.CENTER_VERTICAL), "材料名称", 16, -6710887);
        // These ids match the ones used in each material row. Lookups use only each row holder's
        // own view, so the header labels are never found by them.
        label_1.setId(R.id.label1);
        // Each label is created with its own size (16, 17, 21) and then passed to setTextSie with
        // 15 together with the others.
        final TextView label_2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1, null, Gravity.CENTER_VERTICAL), "材料单价", 17, -6710887);
        label_2.setId(R.id.label2);
        final TextView label_3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1, null, Gravity.CENTER_VERTICAL), "材料数量", 21, -6710887);
        label_3.setId(R.id.label3);

        ui.setTextSie(15, label_1, label_2, label_3);

        // Header row 0.1333 of the width rate tall. Each label has width 0 and weight 1, so the
        // row splits into three equal columns.
        mInnerLayout.addView(new LinearListBuilder(mContext)
                .create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F), null, 0)
                .setRootBackgroundColor(-1246977)
                .setRootLayoutPadding(new Rect(
                        UIUtils.getWR(mContext, 0.037F), 0,
                        UIUtils.getWR(mContext, 0.037F), 0))
                .compositeHorizontalList(false, null, label_1, label_2, label_3)
                .build());

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(-789517);
        // Wrap-content height lets the list grow inside the outer scroll view instead of scrolling
        // on its own.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, -2, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mInnerLayout.addView(mRecyclerView);

        mInnerLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null), -789517));
    }

    /**
     * 标题栏
     *
     * @param mRootView
     */
    @Override
    protected void initToolBar(View mRootView) {
        // The Action1 passed to the title bar and the click listener on its left area both finish
        // the activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(mRootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.customercomplain_workrecord_detail));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Does nothing for null. Otherwise it writes the two text fields and the four value rows, each
     * through its R.id.btn child. It relies on the fields set up by initView.
     */
    public void setDetailDate(RepairProcessObject detailData) {
        if (detailData != null) {

            builder1.getEditText().setText(detailData.getExeContent());
            builder2.getEditText().setText(detailData.getException());

            TextView btn = itemView2.findViewById(R.id.btn);   //实际费用
            btn.setText(detailData.getFee());

            btn = itemView3.findViewById(R.id.btn);   //付费方式
            btn.setText(detailData.getPayTypeText());

            btn = itemView4.findViewById(R.id.btn);   //付费日期
            btn.setText(detailData.getPayDate());

            btn = itemView5.findViewById(R.id.btn);    //收费单号
            btn.setText(detailData.getReceipt());

            // A null or empty material list sets no adapter, so a list set by an earlier call
            // stays in place.
            if (detailData.getMaterial() != null && detailData.getMaterial().size() > 0){
                mRecyclerView.setAdapter(new WorkRecordListAdapter(mContext, detailData.getMaterial()));
            }
        }
    }


    /**
     * 使用材料的显示适配器
     */
    public class WorkRecordListAdapter extends RecyclerView.Adapter<WorkRecordAdapterViewHolder> {
        /**
         * The list is kept by reference, and getItemCount reads its size. setDetailDate only
         * constructs this adapter with a non-empty list.
         */
        private Context context;
        private List<MaterialObject> materialObjects;

        public WorkRecordListAdapter(Context context, List<MaterialObject> materialObject) {
            this.context = context;
            this.materialObjects = materialObject;
        }

        @Override
        public WorkRecordAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a white container built with the outer screen's context rather than the
            // parent's. Its content is added by the holder's constructor.
            final LinearLayout mRootView = ui.gLinearLayout(mContext, 0, Color.WHITE, 0);
            ui.setParams(mRootView, ui.gRecyclerViewLayoutParams(-1, -2, null));
            return new WorkRecordAdapterViewHolder(mRootView);
        }

        @Override
        public void onBindViewHolder(WorkRecordAdapterViewHolder holder, int position) {
            // Null entries are skipped, so that row's labels are left as they are.
            final MaterialObject materialObject = materialObjects.get(position);
            if (materialObject != null) {
                ((TextView) holder.getView().findViewById(R.id.label1)).setText(materialObject.getName());
                ((TextView) holder.getView().findViewById(R.id.label2)).setText(materialObject.getPrice());
                ((TextView) holder.getView().findViewById(R.id.label3)).setText(materialObject.getCount());
            }
        }

        @Override
        public int getItemCount() {
            // Row count follows the list directly; adding to the same list would not trigger any
            // notify call here.
            return materialObjects.size();
        }
    }

    /**
     * Builds its three cells and divider when constructed, so onBindViewHolder only sets text.
     */
    public class WorkRecordAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view, lineView;

        public WorkRecordAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // The cast holds because onCreateViewHolder always passes a LinearLayout.
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        /**
         * 布局初始化
         */
        private void initConvertView(LinearLayout mRootView) {
           //使用材料
            // 设置标题
            final TextView label_1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1, null, Gravity.CENTER_VERTICAL), "", 16, -10066330);
            // Same ids as the header labels, so onBindViewHolder finds each cell with findViewById
            // on the holder's view.
            label_1.setId(R.id.label1);
            final TextView label_2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1, null, Gravity.CENTER_VERTICAL), "", 17, -10066330);
            label_2.setId(R.id.label2);
            final TextView label_3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1, null, Gravity.CENTER_VERTICAL), "", 21, -10066330);
            label_3.setId(R.id.label3);
            ui.setTextSie(15, label_1, label_2, label_3);

            // Built the same way as the header row (height, padding, equal weights) but with no
            // background colour, so values line up under their titles.
            mRootView.addView(new LinearListBuilder(mContext)
                    .create()
                    .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F), null, 0)
                    .setRootLayoutPadding(new Rect(
                            UIUtils.getWR(mContext, 0.037F), 0,
                            UIUtils.getWR(mContext, 0.037F), 0))
                    .compositeHorizontalList(false, null, label_1, label_2, label_3)
                    .build());

            // Each row ends with an inset divider; the field holding it is not read after it is
            // added.
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY);
            mRootView.addView(lineView);
        }
    }
}
