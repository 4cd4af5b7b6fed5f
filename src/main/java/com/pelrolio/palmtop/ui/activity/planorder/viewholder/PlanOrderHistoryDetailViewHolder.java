/*
 * Builds and fills the read-only detail screen for one finished plan work order. initView builds
 * the whole layout in code: a scrolling column of ten label/value rows, a header for the work-step
 * list, a list of steps, an image-count row and, outside the scroll area, a process-log button.
 * initToolBar wires the title bar so that going back finishes the activity. notifyDataChange then
 * writes an order's fields into the stored row builders, attaches the step adapter and may turn on
 * a share action. Calling it needs both initView and initToolBar to have run first, because the
 * builders and mTitleBar are only assigned there.
 */
package com.pelrolio.palmtop.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.data.bean.NoteScheduleDataBean;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkStepObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 计划工单历史详情
 */

public class PlanOrderHistoryDetailViewHolder extends BaseViewHolder {
    /**
     * These ten builders are created in initView and kept so that notifyDataChange can replace
     * their right-hand text later. The suffix 0 belongs to the tenth row, the order-status row.
     */
    private LeftTextRightTextBuilder builder_line1;
    private LeftTextRightTextBuilder builder_line2;
    private LeftTextRightTextBuilder builder_line3;
    private LeftTextRightTextBuilder builder_line4;
    private LeftTextRightTextBuilder builder_line5;
    private LeftTextRightTextBuilder builder_line6;
    private LeftTextRightTextBuilder builder_line7;
    private LeftTextRightTextBuilder builder_line8;
    private LeftTextRightTextBuilder builder_line9;
    private LeftTextRightTextBuilder builder_line0;
    /**
     * Kept so the image row's left label can be rewritten with the image count once data arrives.
     */
    private LeftTextRightTextBuilder imageBuilder;
    private RecyclerView recyclerView;
    /**
     * Order last passed to notifyDataChange; the click handlers read its ID, so they do nothing
     * while it is still null.
     */
    private PlanorderDetailObject pdo;
    private List<PlanorderDetailWorkStepObject> objectList;
    /**
     * Set in initToolBar; notifyDataChange uses its right image for the share action.
     */
    private TitleBarHolder mTitleBar;


    public PlanOrderHistoryDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseView) {
        super(context, baseView);
    }

    @Override
    protected View initView() {
        // The root is the view returned to the base class; it holds the scroll view followed by
        // the process-log button.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height: getHeightRate at 1.0, minus getWidthRate at 0.266,
        // minus the status bar height. This leaves space for the button added below it. If those
        // calls return 1920, 287 and 63 pixels, the scroll view is 1570 pixels tall.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, Color.WHITE, 0);
        scrollView.addView(base);

        // Every detail row starts with an empty grey value and no arrow. notifyDataChange fills
        // the values in later through the same builder.
        builder_line1 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("工单编号", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        builder_line2 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("专业分类", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        builder_line3 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("物业项目", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        builder_line4 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("计划名称", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        builder_line5 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("负责人", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        builder_line6 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("执行人", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        builder_line7 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("创建时间", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        builder_line8 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("及时完成", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        builder_line9 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("实际完成时间", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        builder_line0 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("工单状态", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);
        // The rows go into one vertical list in the order shown. The label of each row must match
        // the getter that notifyDataChange writes into the same builder.
        base.addView(new LinearListBuilder(mContext).setCreateLine(true).create()
                .compositeVerticalList(true
                        , builder_line1.build()
                        , builder_line2.build()
                        , builder_line3.build()
                        , builder_line4.build()
                        , builder_line5.build()
                        , builder_line6.build()
                        , builder_line7.build()
                        , builder_line8.build()
                        , builder_line9.build()
                        , builder_line0.build()
                )
                .build());
        addPadding(base);


        // Header for the step list: step description on the left, check result on the right, the
        // same order in which setObjectName fills each item.
        LeftTextRightTextBuilder builder_line11 = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("步骤描述", 0xFF666666).setLabel2TextAndColor("检查结果", 0xFF999999).isShowArrow(false);
        base.addView(builder_line11.build());
        addLineMatch(base);

        recyclerView = new RecyclerView(mContext);
        // A vertical grid with a span count of 1 lays the steps out as a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
        // WRAP_CONTENT height lets the list grow to show all steps inside the outer
        // NestedScrollView, which does the scrolling.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, recyclerView)
                .build());

        addPadding(base);

        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageRow = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999)
                .build();
        // Opens the image list for this order. The click is ignored until notifyDataChange has
        // stored an order.
        imageRow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pdo != null) {
                            ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                                    .withString("orderId", pdo.getID())
                                    .navigation();
                        }
                    }
                }
        );
        base.addView(imageRow);

        addPadding(base);

        // Added to root rather than to base, so the button stays below the scroll view and does
        // not scroll away.
        Button btn_complete = ui.gButton(mContext, null, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f)
                , new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)), Gravity.CENTER)
                , "查看流程日志", 0xFFFFFFFF, ui.gGradientDrawable(0, 0xFF47A8EF, 1, 0xFF47A8EF, UIUtils.getWR(mContext, 0.0833f)));
        ui.setTextSie(17, btn_complete);
        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the process-log screen with the order ID and the fixed type strings
                // "pmOrder" and "PMS"; nothing happens before an order is loaded.
                if (pdo != null) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", pdo.getID())
                            .withString("orderType", "pmOrder")
                            .withString("systemType", "PMS")
                            .navigation();
                }
            }
        });
        root.addView(btn_complete);
        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The back callback given to TitleBarHolder and the left-area click listener both finish
        // the hosting activity.
        mTitleBar = new TitleBarHolder(
                toolbar,
                new Action1() {
                    @Override
                    public void call(Object o) {
                        castAct(mContext).finish();
                    }
                });
        mTitleBar.mTitle.setText(mContext.getString(R.string.planorder_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Builds one step row. The title label is tagged R.id.popLayoutId so setObjectName can find
     * it. The right-hand container has width 0 and weight 1, so it takes the remaining width, and
     * its content is aligned to the right. initConvertView calls this with empty strings; the real
     * text comes at bind time.
     */
    private View getItem(CommonUI ui, String title, String value
    ) {
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL), title, 16, 0xFF666666);
        label1.setId(R.id.popLayoutId);
        ui.setTextSie(15, label1);

        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));
        View btn_1 = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xFF666666, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)), value, true, true);
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        btn_result.addView(btn_1);

        return new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(label1
                        , btn_result)
                .build();
    }

    /**
     * Looks up the R.id.btn view under parent and casts it to TextView; a ClassCastException
     * follows if that view is not a TextView.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * A null order is ignored, leaving the screen as it was. Values are passed to the builders as
     * returned, so a null getter result is handed on unchanged.
     */
    public void notifyDataChange(PlanorderDetailObject pdo) {
        if (pdo != null) {
            this.pdo = pdo;
            builder_line1.setLabel2TextAndColor(pdo.getCode(), 0xFF999999);
            builder_line2.setLabel2TextAndColor(pdo.getCategoryName(), 0xFF999999);
            builder_line3.setLabel2TextAndColor(pdo.getOwnerUnitName(), 0xFF999999);
            builder_line4.setLabel2TextAndColor(pdo.getPlanName(), 0xFF999999);
            builder_line5.setLabel2TextAndColor(pdo.getPrincipalName(), 0xFF999999);
            builder_line6.setLabel2TextAndColor(pdo.getExecutorName(), 0xFF999999);
            builder_line7.setLabel2TextAndColor(pdo.getCreatedTime(), 0xFF999999);
            // The image label becomes the base text with the count in parentheses; a count of 3
            // gives the label followed by "(3)".
            imageBuilder.setLabel1TextAndColor("查看图片(" + pdo.getImageCount() + ")", 0xFF666666);
            // Only the exact strings "true" and "false" are mapped, to yes and no. Any other
            // value, including null, leaves row 8 with its earlier text: empty on the first call,
            // or the previous order's answer on a repeat call.
            if ("true".equals(pdo.getTimely())) {
                builder_line8.setLabel2TextAndColor("是", 0xFF999999);
            } else if ("false".equals(pdo.getTimely())) {
                builder_line8.setLabel2TextAndColor("否", 0xFF999999);
            }
            builder_line9.setLabel2TextAndColor(pdo.getActualEndDate(), 0xFF999999);
            builder_line0.setLabel2TextAndColor(pdo.getStatusText(), 0xFF999999);

            // The adapter is replaced only when the step list has at least one entry. With a null
            // or empty list the RecyclerView keeps whatever adapter it had before, or none.
            objectList = pdo.getWorkSteps();
            if (objectList != null && objectList.size() > 0) {
                recyclerView.setAdapter(new PlanOrderWorkStepAdapter(mContext, objectList));
            }
            // A fresh bean is built on each call and captured by the share listener, so tapping
            // share serialises the values of the order from that call.
            final NoteScheduleDataBean noteScheduleDataBean = new NoteScheduleDataBean();
            noteScheduleDataBean.setContent(pdo.getPlanName());
            noteScheduleDataBean.setManagementId(pdo.getOwnerUnitID());
            noteScheduleDataBean.setManagementName(pdo.getOwnerUnitName());
            noteScheduleDataBean.setOrderType(1);
            noteScheduleDataBean.setOrderId(pdo.getID());
            noteScheduleDataBean.setPhotos(new ArrayList<>());
            noteScheduleDataBean.setOrderNum("");

            // The share icon and listener are installed only when the status matches this fixed
            // identifier, ignoring case. The isEmpty check guards the equalsIgnoreCase call
            // against a null status.
            if (!CommonTextUtils.isEmpty(pdo.getStatus()) && pdo.getStatus().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {
                //该状态下右侧显示分享按钮
                mTitleBar.mRightImg.setBackgroundResource(R.drawable.title_share_selector);

                mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //设置工单云笔记内容
                        GlobalInit.newSNote(JSON.toJSONString(noteScheduleDataBean), mContext);
                    }

                });
            }
        }
    }


    /**
     * An inner class, so it can use the outer holder's ui helper and mContext when it builds rows.
     */
    public class PlanOrderWorkStepAdapter extends RecyclerView.Adapter<PlanOrderWorkStepViewHolder> {

        private Context context;
        private List<PlanorderDetailWorkStepObject> datas;

        public PlanOrderWorkStepAdapter(Context context, List<PlanorderDetailWorkStepObject> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public PlanOrderWorkStepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item root is a white vertical LinearLayout. The view holder fills it with the
            // step row and a divider.
            LinearLayout base = ui.gLinearLayout(mContext, 0, Color.WHITE, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));
            return new PlanOrderWorkStepViewHolder(base);
        }

        @Override
        public void onBindViewHolder(PlanOrderWorkStepViewHolder holder, int position) {
            // A null entry in the list is skipped. The recycled holder then keeps whatever text
            // and listener it was last bound with.
            final PlanorderDetailWorkStepObject item = datas.get(position);
            if (item != null) {
                holder.setObjectName(item.getStepDesc(), item.getCheckResultName());
                // Opens the check-detail screen and passes the step object itself as a
                // Serializable extra.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/planOrder/PlanOrderDetailLinkCheckDetailActivity").withSerializable("PlanOrderWorkStep", item).navigation();

                    }
                });
                // The divider is hidden only under the last step. With 3 steps, position 2 hides
                // it and positions 0 and 1 show it. Both branches are needed because recycled
                // holders keep their last visibility.
                if (position == datas.size() - 1) {
                    holder.getLine().setVisibility(View.GONE);
                } else {
                    holder.getLine().setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the adapter can be built from a missing list.
            return datas == null ? 0 : datas.size();
        }
    }

    public class PlanOrderWorkStepViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shadows the base class's itemView; the constructor stores the same view in both.
         */
        private View itemView;
        private TextView tv1, tv2;
        private View line;

        public View getLine() {
            return line;
        }

        /**
         * The view must be a LinearLayout, as onCreateViewHolder makes it; otherwise the cast in
         * the next step fails.
         */
        public PlanOrderWorkStepViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initConvertView((LinearLayout) itemView);
        }

        /**
         * Looks up both text views again on every bind. tv1 is the label that getItem tags with
         * R.id.popLayoutId; tv2 is whatever view under itemView has the id R.id.btn.
         */
        public void setObjectName(String apName, String apDesc) {
            if (itemView != null) {
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId);
                tv2 = (TextView) itemView.findViewById(R.id.btn);
                tv1.setText(apName);
                tv2.setText(apDesc);
            }
        }

        /**
         * Builds the item once per holder: one empty step row, then a light-grey divider 0.0018 of
         * the width-rate unit thick and inset on both sides by the same 0.037 margin the rows use.
         */
        private void initConvertView(LinearLayout base) {
            base.addView(
                    getItem(ui, "", ""));
            line = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);

            base.addView(line);
        }
    }

}
