/*
 * Builds and fills a read-only detail screen for one plan work order. `initView` assembles the
 * layout once: a scrolling column of label/value rows, a list of work steps, a "view images" row,
 * and a fixed button below that opens the process log. `initToolBar` wires the title bar. Each
 * call to `notifyDataChange` copies fields from a `PlanorderDetailObject` into the rows kept as
 * fields, sets the step adapter, and may enable a share icon. Both `initView` and `initToolBar`
 * must run before `notifyDataChange`, because it writes through the builders and the title bar
 * they create.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkStepObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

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
 * View holder for the screen. It keeps references to the row builders so later data updates can
 * rewrite their right-hand text in place.
 */
public class PlanOrderHistoryDetailViewHolder extends BaseViewHolder {
    private TitleBarHolder mTitleBar;

    /**
     * The last non-null order passed to `notifyDataChange`. The click handlers read it and do
     * nothing while it is still null.
     */
    private PlanorderDetailObject pdo;

    /**
     * Kept separately so the "查看图片" label can later be rewritten to include the image count.
     */
    private LeftTextRightTextBuilder imageBuilder;

    private LeftTextRightTextBuilder builder_line0;//工单状态
    private LeftTextRightTextBuilder builder_line1;//工单编号
    private LeftTextRightTextBuilder builder_line2;//专业分类
    private LeftTextRightTextBuilder builder_line3;//物业项目
    private LeftTextRightTextBuilder builder_line4;//计划名称
    private LeftTextRightTextBuilder builder_line5;//负责人
    private LeftTextRightTextBuilder builder_line6;//执行人
    private LeftTextRightTextBuilder builder_line7;//创建时间
    private LeftTextRightTextBuilder builder_line8;//及时完成
    private LeftTextRightTextBuilder builder_line9;//实际完成时间

    /**
     * Shows the work steps. It gets an adapter only when an order with at least one step arrives.
     */
    private RecyclerView recyclerView;


    public PlanOrderHistoryDetailViewHolder(Context mContext, IBaseViewImpl viewImpl) {
        super(mContext, viewImpl);
    }

    @Override
    protected View initView() {
        // Light grey root column that holds the scroll view and then the log button, in that
        // order.
        LinearLayout rootLl = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFF3F3F3, Gravity.NO_GRAVITY);
        rootLl.setLayoutParams(new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Only the info content scrolls; the log button is added to `rootLl` outside the scroll
        // view, so it stays in place.
        NestedScrollView sv = new NestedScrollView(mContext);

        // The scroll height is the full-height rate, minus a width-based rate, minus the status
        // bar height. This keeps the scroll view shorter than the screen, so the button added
        // after it to `rootLl` still has room below.
        LinearLayout.LayoutParams lp_sv = ui.gLinearLayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.getHeightRate(mContext, 1f)
                                - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext),
                        0f, null, 0);
        ui.setParams(sv, lp_sv);

        rootLl.addView(sv);

        LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFFFFFFF, Gravity.NO_GRAVITY);

        sv.addView(layout);

        // Each row starts with an empty grey value that `notifyDataChange` fills later. The value
        // is left-aligned and the row has no arrow, so it is display-only.
        builder_line1 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工单编号", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);

        builder_line2 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("专业分类", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        builder_line3 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        builder_line4 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("计划名称", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        builder_line5 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("负责人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        builder_line6 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("执行人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        builder_line7 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("创建时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        builder_line8 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("及时完成", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        builder_line9 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("实际完成时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        builder_line0 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工单状态", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        // Stacks the rows with divider lines in this order: number, category, project, plan name,
        // principal, executor, created time, timeliness, actual end time, and status last.
        // `builder_line0` is built last, so status shows at the bottom even though its field is
        // declared first.
        View infoView = new LinearListBuilder(mContext)
                .setCreateLine(true)
                .create()
                .compositeVerticalList(true,
                        builder_line1.build(),
                        builder_line2.build(),
                        builder_line3.build(),
                        builder_line4.build(),
                        builder_line5.build(),
                        builder_line6.build(),
                        builder_line7.build(),
                        builder_line8.build(),
                        builder_line9.build(),
                        builder_line0.build()
                )
                .build();
        layout.addView(infoView);

        // `addPadding` and `addLineMatch` come from `BaseViewHolder`. Here they separate the info
        // block from the step header.
        addPadding(layout);

        //步骤描述，检查结果
        LeftTextRightTextBuilder builder_line8 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("步骤描述", 0xff666666)
                .setLabel2TextAndColor("检查结果", 0xff999999)
                .isShowArrow(false);
        layout.addView(builder_line8.build());
        addLineMatch(layout);

        recyclerView = new RecyclerView(mContext);
        GridLayoutManager mGridLayoutManager;
        // A one-column vertical grid, which lays the steps out like a plain vertical list.
        // Wrap-content height lets the list grow inside the outer scroll view.
        mGridLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mGridLayoutManager);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(lp);

        // 整合
        View listView = new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false,
                        recyclerView)
                .build();

        // The step list is wrapped without divider lines, because each step item draws its own
        // divider.
        layout.addView(listView);

        addPadding(layout);

        //查看图片
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        // This local `View` also shadows the field `builder_line9`. It is the built "查看图片" row,
        // with a "更多" hint, whose label `imageBuilder` rewrites later.
        View builder_line9 = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        // Opens the image list for the current order by its ID through an ARouter path. A tap
        // before any data arrives is ignored.
        builder_line9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pdo != null) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", pdo.getID()).navigation();
                }
            }
        });
        layout.addView(builder_line9);

        addPadding(layout);


        // 查看流程日志
        Button btn = ui.gButton(mContext, null, ui.gLinearLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)), Gravity.CENTER)
                , "查看流程日志", 0xffFFFFFF,
                ui.gGradientDrawable(
                        0, 0xff47A8EF, 1, 0xff47A8EF, UIUtils.getWR(mContext, 0.0833f)));

        // The font size is set separately, after the button is built with its white text and
        // rounded blue gradient.
        ui.setTextSie(17, btn);

        // Opens the linear record activity for this order and passes fixed type values alongside
        // the order ID. Like the image row, it does nothing until an order is loaded.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (pdo != null) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", pdo.getID())
                            .withString("orderType", "pmOrder")
                            .withString("systemType", "PMS")
                            .navigation();
                }
            }
        });

        rootLl.addView(btn);

        return rootLl;
    }

    @Override
    protected void initToolBar(View rootView) {
        // The title bar gets a callback that finishes the hosting activity. The left title area is
        // also set below to finish it on tap, so both routes close the screen.
        mTitleBar = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.planorder_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Looks up a child by the `R.id.btn` id inside the given layout.
     */
    private TextView findLabel(View layout) {
        return (TextView) layout.findViewById(R.id.btn);
    }

    /**
     * Builds one step row: a label on the left tagged with `R.id.popLayoutId`, and a weighted
     * value area on the right holding a right-aligned custom button. `setObjectName` later finds
     * these by id to fill in the texts.
     */
    private View getItem(CommonUI ui, String labelText, String text) {
        LeftTextRightAnyViewBuilder handWorkListBuilder = new LeftTextRightAnyViewBuilder(mContext);
        View view;
        /***************************列表属性值控件   开始*******************************/
        LinearLayout.LayoutParams tv_label_params = ui.gLinearLayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER_VERTICAL);

        TextView tv_label = ui.gTextView(mContext, tv_label_params, labelText, Gravity.CENTER_VERTICAL,
                0xFF666666);
        // This id is how `PlanOrderWorkStepViewHolder.setObjectName` finds the step description
        // view inside the row.
        tv_label.setId(R.id.popLayoutId);

        ui.setTextSie(15, tv_label);
        //值的显示
        LinearLayout value_layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 makes the value area take all space left after the wrap-content
        // label, and pushes its content to the right.
        ui.setParams(value_layout,
                ui.gLinearLayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1f,
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));

        // The two trailing `true` flags are passed straight to `gButtonHasRightDrawCustom`. The
        // inner Rect holds padding-like insets derived from screen width.
        View view_value = ui.gButtonHasRightDrawCustom(mContext,
                Gravity.RIGHT, 0xFF666666, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f),
                        UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)), text, true, true);
        ui.setPadding(view_value, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));

        value_layout.addView(view_value);
        /***************************列表属性值控件   结束*******************************/

        view = handWorkListBuilder.create()
                .addHorizontalListItemView(tv_label, value_layout)
                .build();
        return view;
    }


    /**
     * Refreshes the screen from a loaded order. Null input is ignored and leaves the earlier
     * state. Non-null input replaces the stored order, used by the click handlers.
     */
    public void notifyDataChange(PlanorderDetailObject pdo) {
        if (pdo == null) {
            return;
        }
        this.pdo = pdo;
        // Writes each getter result straight into its row's value text. Each call replaces the
        // previous value with whatever the getter returns.
        builder_line1.setLabel2TextAndColor(pdo.getCode(), 0xff999999);
        builder_line2.setLabel2TextAndColor(pdo.getCategoryName(), 0xff999999);
        builder_line3.setLabel2TextAndColor(pdo.getOwnerUnitName(), 0xff999999);
        builder_line4.setLabel2TextAndColor(pdo.getPlanName(), 0xff999999);
        builder_line5.setLabel2TextAndColor(pdo.getPrincipalName(), 0xff999999);
        builder_line6.setLabel2TextAndColor(pdo.getExecutorName(), 0xff999999);
        builder_line7.setLabel2TextAndColor(pdo.getCreatedTime(), 0xff999999);
        // Rewrites the image row label with the count. For example, a count of 3 gives "查看图片(3)".
        imageBuilder.setLabel1TextAndColor("查看图片(" + pdo.getImageCount() + ")", 0xff666666);
        // Timeliness arrives as a string. Exactly "true" shows "是" and exactly "false" shows "否".
        // Any other value, including null, leaves the row's earlier text unchanged.
        if ("true".equals(pdo.getTimely())) {
            builder_line8.setLabel2TextAndColor("是", 0xff999999);
        } else if ("false".equals(pdo.getTimely())) {
            builder_line8.setLabel2TextAndColor("否", 0xff999999);
        }
        // These are the fields, not the locals in `initView`, so they update the actual-end-time
        // and status rows.
        builder_line9.setLabel2TextAndColor(pdo.getActualEndDate(), 0xff999999);
        builder_line0.setLabel2TextAndColor(pdo.getStatusText(), 0xff999999);

        List<PlanorderDetailWorkStepObject> workSteps = pdo.getWorkSteps();
        // A new adapter is set only when steps exist. With a null or empty list, the previous
        // adapter, if any, stays in place.
        if (workSteps != null && workSteps.size() > 0) {
            recyclerView.setAdapter(new PlanOrderWorkStepAdapter(mContext, workSteps));
        }

        // Builds the note payload up front. The share click below serializes it with fastjson and
        // passes it to `GlobalInit.newSNote`.
        final NoteScheduleDataBean noteScheduleDataBean = new NoteScheduleDataBean();
        noteScheduleDataBean.setContent(pdo.getPlanName());
        noteScheduleDataBean.setManagementId(pdo.getOwnerUnitID());
        noteScheduleDataBean.setManagementName(pdo.getOwnerUnitName());
        // Order type 1 and an empty order number are fixed for every note created from this
        // screen. The photo list starts empty.
        noteScheduleDataBean.setOrderType(1);
        noteScheduleDataBean.setOrderId(pdo.getID());
        noteScheduleDataBean.setPhotos(new ArrayList<>());
        noteScheduleDataBean.setOrderNum("");
        // The status must be non-empty before comparing, because `equalsIgnoreCase` is called on
        // `getStatus()`.
        if (!CommonTextUtils.isEmpty(pdo.getStatus())) {
            // The share icon and its click handler are set only when the status matches this one
            // id, compared case-insensitively. Other statuses leave the icon exactly as it was.
            if (pdo.getStatus().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {
                mTitleBar.mRightImg.setBackgroundResource(R.drawable.title_share_selector);
                mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GlobalInit.newSNote(JSON.toJSONString(noteScheduleDataBean), mContext);
                    }
                });
            }
        }

    }

    /**
     * Inner adapter that builds its rows with the outer holder's `ui` and `mContext`. It keeps the
     * caller's list reference as given.
     */
    public class PlanOrderWorkStepAdapter extends RecyclerView.Adapter<PlanOrderWorkStepViewHolder> {

        private Context context;
        private List<PlanorderDetailWorkStepObject> datas;

        public PlanOrderWorkStepAdapter(Context context, List<PlanorderDetailWorkStepObject> objects) {
            this.context = context;
            this.datas = objects;
        }

        @Override
        public PlanOrderWorkStepViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xffffffff, Gravity.NO_GRAVITY);
            ui.setParams(rootLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));

            PlanOrderWorkStepViewHolder holder = new PlanOrderWorkStepViewHolder(rootLayout);
            return holder;
        }

        @Override
        public void onBindViewHolder(PlanOrderWorkStepViewHolder planOrderWorkStepViewHolder, int i) {
            // A null entry still counts toward the item count but gets no text or click binding,
            // so a recycled view keeps its old content.
            final PlanorderDetailWorkStepObject item = datas.get(i);
            if (item != null) {
                planOrderWorkStepViewHolder.setObjectName(item.getStepDesc(),
                        item.getCheckResultName());
                // Tapping a step opens its check-detail activity and passes the whole step object
                // as a Serializable extra.
                planOrderWorkStepViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/planOrder/PlanOrderDetailLinkCheckDetailActivity")
                                .withSerializable("PlanOrderWorkStep", item)
                                .navigation();
                    }
                });
                // Only the last row hides its divider. For example, with 3 steps, index 2 gets
                // GONE and indexes 0–1 get VISIBLE; resetting VISIBLE is needed because views are
                // recycled.
                if(i==datas.size()-1){
                    planOrderWorkStepViewHolder.getLine().setVisibility(View.GONE);
                }else{
                    planOrderWorkStepViewHolder.getLine().setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of failing.
            return datas == null ? 0 : datas.size();
        }
    }

    /**
     * Holds one step row, made of the row from `getItem` followed by a thin divider line.
     */
    public class PlanOrderWorkStepViewHolder extends RecyclerView.ViewHolder {

        private TextView tv1;
        private TextView tv2;
        /**
         * This field shadows `RecyclerView.ViewHolder.itemView`, and the constructor assigns it
         * the same view passed to `super`.
         */
        private View itemView;
        private View line;

        public View getLine() {
            return line;
        }

        public PlanOrderWorkStepViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The cast requires the item view to be a `LinearLayout`, which `onCreateViewHolder`
            // supplies.
            initConvertView((LinearLayout) itemView);
        }

        /**
         * Looks up both text views by id on every bind, then writes the step description into the
         * label and the check result name into the `R.id.btn` view.
         */
        public void setObjectName(String cellName, String desc) {
            if (itemView != null) {
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId);
                tv2 = (TextView) itemView.findViewById(R.id.btn);
                tv1.setText(cellName);
                tv2.setText(desc);
            }
        }

        /**
         * 初始化ConvertView
         */
        private void initConvertView(LinearLayout root_ll) {
            // The row starts with empty texts. `setObjectName` fills them once data is bound.
            root_ll.addView(
                    getItem(ui, "", ""));
            // The divider is 0.0018 of the screen width tall, inset on both sides by 0.037 of the
            // width. It is kept so the adapter can hide it on the last row.
            line = ui.gLineView(mContext, ui.gLinearLayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f)
                                    , new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    , 0xffcccccc);

            root_ll.addView(line);
        }
    }
}
