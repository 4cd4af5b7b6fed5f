/*
 * Builds a scrolling screen for a scanned object. It shows six label rows with the object's
 * fields, a button that opens dispatch-order creation with that object, and two lists: periodic
 * work orders and equipment check orders. initView must run before setDetailObj, setPlanOrderList
 * and setFacilitieCheckList, because those methods write to views that initView assigns. Each list
 * setter switches between a header plus RecyclerView and an empty-state message, and it attaches a
 * new inner adapter whenever it gets data. Tapping a list row navigates with ARouter and passes
 * that item's id.
 */
package com.pelrolio.palmtop.ui.activity.code.viewholder;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CodeFacilitieCheckListObject;
import com.pelrolio.palmtop.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtop.bean.model.CodeOrderPlanListObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * Overrides the BaseViewHolder hooks initView, which builds the content tree, and initToolBar,
 * which wires the title bar. The inner adapter and view-holder classes are non-static so they can
 * reuse this holder's mContext and layout helpers.
 */
public class CodeOrderPlanViewHolder extends BaseViewHolder {

    /**
     * mItem1 to mItem6 are label rows filled by setDetailObj. mItem7 and mItem8 are section
     * headers that stay hidden until their list setter receives a non-empty list.
     */
    private View mItem1, mItem2, mItem3, mItem4, mItem5, mItem6, mItem7, mItem8;
    // 创建工单
    private View mBtn_creat;
    // 适配器
    private RecyclerView mRecyclerView1, mRecyclerView2;
    /**
     * Thin divider views placed directly above each RecyclerView, created with visibility GONE.
     */
    private View mRecyclerViewLine, mRecyclerViewLine2;
    // 扫码的信息
    private CodeObjectDetailObject detailObject;
    /**
     * Empty-state messages for the periodic-work list and the equipment-check list, shown only
     * when the matching setter gets a null or empty list.
     */
    private TextView tv1, tv2;

    /**
     * Only forwards to BaseViewHolder; all views are created in initView, not here.
     */
    public CodeOrderPlanViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl iBaseView) {
        super(mContext, iBaseView);
    }

    /**
     * Builds the whole tree: root, then a NestedScrollView, then the base layout holding every row
     * in order, and returns the root. Both list sections start hidden so nothing shows until the
     * setters decide which half of each section to reveal.
     */
    @Override
    protected View initView() {
        // Root fills its parent through FrameLayout params, so it expects to be placed inside a
        // FrameLayout.
        LinearLayout root = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, LinearLayout.LayoutParams.MATCH_PARENT,
                Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // 滚动视图
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is Util.getHeightRate(mContext, 1) minus Util.getWidthRate(mContext,
        // 0.1333f) minus the status bar height. The 0.1333f width rate is the same rate each list
        // row uses for its own height further down.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util
                        .getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f)
                        - getStatusBarHeight(mContext),
                0, null, Gravity.NO_GRAVITY));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, LinearLayout.LayoutParams.MATCH_PARENT,
                Gravity.NO_GRAVITY);
        // A NestedScrollView takes a single direct child, so every row is added to base rather
        // than to the scroll view.
        scrollView.addView(base);

        // Rows start with empty text. setDetailObj later fills them through findLabel, which
        // relies on each getItemFix row containing a TextView with id R.id.btn.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        base.addView(mItem1);
        // Dividers share one recipe: height is width rate 0.0018f, and left and right margins are
        // width rate 0.037f each.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        mItem2 = getItemFix(ui, "对象名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        base.addView(mItem2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        mItem3 = getItemFix(ui, "对象编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        base.addView(mItem3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        mItem4 = getItemFix(ui, "对象类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        base.addView(mItem4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        mItem5 = getItemFix(ui, "位置", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        base.addView(mItem5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        // The count row is created here but added below after its divider, the reverse of the rows
        // above, so the button follows it with no line in between.
        mItem6 = getItemFix(ui, "数量", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        base.addView(mItem6);


        // Full-width create button with 0.037f-width-rate margins on left, top and right, and no
        // bottom margin.
        mBtn_creat = ui.gButtonHasRightDrawMatchWidth(mContext, 5, new Rect(UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0),
                0xFFFFFFFF, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR
                                (mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f)), "创建派工单", false, false, Gravity
                .NO_GRAVITY);
        // This background color replaces whatever background the button helper set.
        mBtn_creat.setBackgroundColor(Color.parseColor("#47a8ef"));
        base.addView(mBtn_creat);
        // The listener reads the detailObject field when clicked, not when created, so a later
        // setDetailObj call changes what is sent.
        mBtn_creat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity")
                        .withSerializable("CodeObjectDetailObject", detailObject).navigation();
            }
        });
        // Header for the periodic-work section, hidden until setPlanOrderList gets at least one
        // entry.
        mItem7 = getItemFix(ui, "待处理定期工作:", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem7);
        mItem7.setVisibility(View.GONE);
        // Empty-state text for periodic work at text size 17, padded 0.037f of width horizontally
        // and 0.0185f vertically. It becomes visible only in setPlanOrderList's empty branch.
        tv1 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                .LayoutParams.WRAP_CONTENT, 0, null, Gravity.LEFT), "没有待处理定期工作单或您没有处理工单权限", 17,
                -10066330, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR
                        (mContext, 0.037f), UIUtils.getWR(mContext, 0.0185f)));
        base.addView(tv1);
        tv1.setVisibility(View.GONE);

        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        mRecyclerViewLine.setVisibility(View.GONE);
        base.addView(mRecyclerViewLine);

        // The list gets a fixed height of UIUtils.getWR(mContext, 1.0f) instead of wrapping its
        // content, and a vertical LinearLayoutManager, which RecyclerView needs before it can lay
        // out rows.
        mRecyclerView1 = new RecyclerView(mContext);
        mRecyclerView1.setBackgroundColor(0xFFf3f3f3);
        mRecyclerView1.setVisibility(View.GONE);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 1.0f));
        mRecyclerView1.setLayoutParams(params);
        base.addView(mRecyclerView1);


        // The equipment-check section repeats the periodic-work pattern: a hidden header, a hidden
        // message, a hidden divider, then a fixed-height list.
        mItem8 = getItemFix(ui, "设备点检录入:", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem8);
        mItem8.setVisibility(View.GONE);
        tv2 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                .LayoutParams.WRAP_CONTENT, 0, null, Gravity.LEFT), "没有待处理设备点检工单或您没有处理工单权限", 17,
                -10066330, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR
                        (mContext, 0.037f), UIUtils.getWR(mContext, 0.0185f)));
        base.addView(tv2);
        tv2.setVisibility(View.GONE);

        mRecyclerViewLine2 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        mRecyclerViewLine2.setVisibility(View.GONE);
        base.addView(mRecyclerViewLine2);
        mRecyclerView2 = new RecyclerView(mContext);
        mRecyclerView2.setBackgroundColor(0xFFf3f3f3);
        mRecyclerView2.setVisibility(View.GONE);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 1.0f));
        mRecyclerView2.setLayoutParams(params2);
        base.addView(mRecyclerView2);
        // Returns root, not base, so the scroll view and its fixed height are part of what the
        // caller attaches.
        return root;
    }

    /**
     * Null input is ignored: the previous object and texts stay. Non-null input is stored for the
     * create button and copied into the six rows in display order.
     */
    public void setDetailObj(CodeObjectDetailObject detailObject) {
        if (detailObject != null) {
            this.detailObject = detailObject;
            findLabel(mItem1).setText(detailObject.getOrganization());
            findLabel(mItem2).setText(detailObject.getName());
            findLabel(mItem3).setText(detailObject.getCode());
            findLabel(mItem4).setText(detailObject.getTypeName());
            findLabel(mItem5).setText(detailObject.getPosition());
            findLabel(mItem6).setText(detailObject.getCount());
        }
    }

    /**
     * Non-empty input shows the header and list, hides the message, and binds a new
     * PlanOrderListAdapter. The adapter is attached before setDataList so its notifyDataSetChanged
     * reaches the RecyclerView. Null or empty input hides the header and list and shows the
     * message instead.
     */
    public void setPlanOrderList(ArrayList<CodeOrderPlanListObject> codeOrderPlanList) {
        if (codeOrderPlanList != null && codeOrderPlanList.size() > 0) {
            mItem7.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.GONE);
            mRecyclerView1.setVisibility(View.VISIBLE);
            PlanOrderListAdapter adapter1 = new PlanOrderListAdapter(mContext);
            mRecyclerView1.setAdapter(adapter1);
            adapter1.setDataList(codeOrderPlanList);
        } else {
            mItem7.setVisibility(View.GONE);
            tv1.setVisibility(View.VISIBLE);
            mRecyclerView1.setVisibility(View.GONE);
        }
    }

    /**
     * Same switching rules as setPlanOrderList, applied to the equipment-check header, message and
     * list with a new FacilitieCheckListAdapter.
     */
    public void setFacilitieCheckList(ArrayList<CodeFacilitieCheckListObject> codeFacilitieCheckListObjects) {
        if (codeFacilitieCheckListObjects != null && codeFacilitieCheckListObjects.size() > 0) {
            mItem8.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
            mRecyclerView2.setVisibility(View.VISIBLE);
            FacilitieCheckListAdapter adapter2 = new FacilitieCheckListAdapter(mContext);
            mRecyclerView2.setAdapter(adapter2);
            adapter2.setDataList(codeFacilitieCheckListObjects);
        } else {
            mItem8.setVisibility(View.GONE);
            tv2.setVisibility(View.VISIBLE);
            mRecyclerView2.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the child with id R.id.btn inside a row and casts it to TextView. If the row has no
     * such child, the result is null and the caller's setText throws.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * Both the title bar's Action1 callback and the left title area's click finish the activity
     * returned by castAct(mContext).
     */
    @Override
    protected void initToolBar(View titleBar) {

        TitleBarHolder mTitleBar = new TitleBarHolder(titleBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("扫码定期工作和设备点检");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    //-----------------------定期工作和设备检查的适配器 ----------------------------------------------

    /**
     * 定期工单的适配器
     */
    public class PlanOrderListAdapter extends RecyclerView.Adapter<PlanOrderListAdapterViewHolder> {
        /**
         * The context passed in is stored, but rows are built with the outer holder's mContext.
         */
        private Context context;
        /**
         * Never null after construction. It holds this adapter's own list, refilled by copying the
         * elements of the list handed to setDataList.
         */
        ArrayList<CodeOrderPlanListObject> recyelerList;

        public PlanOrderListAdapter(Context context) {
            this.context = context;
            recyelerList = new ArrayList<>();
        }

        /**
         * Replaces the contents only when the new list is non-empty. A null or empty list keeps
         * the previous entries, but notifyDataSetChanged still runs.
         */
        public void setDataList(ArrayList<CodeOrderPlanListObject> recyelerList) {
            if (recyelerList != null && recyelerList.size() > 0) {
                this.recyelerList.clear();
                this.recyelerList.addAll(recyelerList);
            }
            notifyDataSetChanged();
        }

        /**
         * Each row container gets 0.037f-width-rate margins on left, top and right and none at the
         * bottom. The view holder then builds the row's inner views inside it.
         */
        @Override
        public PlanOrderListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LinearLayout base = (LinearLayout) ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL,
                    LinearLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                            .LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext,
                            0.037f), 0)));
            return new PlanOrderListAdapterViewHolder(base);
        }

        /**
         * Binds the item's name, then sets a click handler that compares the item's status,
         * ignoring case, against two fixed identifiers. The first match opens
         * PlanOrderAssignExecutorActivity with orderId. The second opens PlanOrderDealActivity
         * with orderId and from set to "scan". Any other status shows the order_status_error
         * toast. Position is captured when the row is bound, and the item is read again at that
         * index on click.
         */
        @Override
        public void onBindViewHolder(PlanOrderListAdapterViewHolder holder, final int position) {
            if (recyelerList != null && recyelerList.size() > 0) {
                final CodeOrderPlanListObject detailObject = recyelerList.get(position);
                holder.mPiece1_tv.setText(detailObject.getName());
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (recyelerList != null && recyelerList.size() > 0) {
                            // Status is compared as a string, so getStatus must return non-null
                            // for this call to succeed.
                            if (recyelerList.get(position).getStatus().equalsIgnoreCase("dcbbbbe4-6637-4f3d-aa1d-c1de0916ee31")) {
                                ARouter.getInstance().build("/planOrder/PlanOrderAssignExecutorActivity")
                                        .withString("orderId", recyelerList.get(position).getID()).navigation();
                            } else if (recyelerList.get(position).getStatus().equalsIgnoreCase("b8299ba1-af6d-4c86-bf9a-41dd4f7cb37c")) {
                                ARouter.getInstance().build("/planOrder/PlanOrderDealActivity")
                                        .withString("orderId", recyelerList.get(position).getID()).withString("from", "scan").navigation();
                            } else {
                                //处于其他状态时
                                YSToast.showToast(mContext, mContext.getString(R.string.order_status_error));
                            }
                        }
                    }
                });
            }
        }

        /**
         * Counts entries in the adapter's own list, which starts empty, so the count is 0 until
         * setDataList copies in entries.
         */
        @Override
        public int getItemCount() {
            return recyelerList != null ? recyelerList.size() : 0;
        }
    }

    /**
     * Builds a row's views once, in the constructor. Binding then only replaces the text and click
     * listener, because RecyclerView reuses holders for different positions.
     */
    public class PlanOrderListAdapterViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private TextView mPiece1_tv;

        public PlanOrderListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // The cast holds because onCreateViewHolder always passes a LinearLayout. The row is
            // switched to vertical so the content block and the divider stack.
            LinearLayout ll = (LinearLayout) (itemView);
            ll.setOrientation(LinearLayout.VERTICAL);

            LinearLayout piece1 = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, LinearLayout
                            .LayoutParams.MATCH_PARENT,
                    Gravity.CENTER_VERTICAL);
            // Width 0 with weight 1.0f makes this piece take all the horizontal space the builder
            // row leaves.
            ui.setParams(piece1, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity
                    .LEFT));
            // Placeholder text, size 15, which onBindViewHolder overwrites with the item's name.
            mPiece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.LEFT), "费用期间", Gravity
                    .CENTER, 0xFF666666);
            ui.setTextSie(15, mPiece1_tv);
            piece1.addView(mPiece1_tv);
            LeftTextRightAnyViewBuilder builder1 = new LeftTextRightAnyViewBuilder(mContext);
            // The builder wraps the piece in a row whose height is width rate 0.1333f, with zero
            // padding.
            View m1 = builder1.create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils
                    .getWR(mContext, 0.1333f), null, 00)
                    .setRootLayoutPadding(new Rect(00, 00, 00, 00)).addHorizontalListItemViewhasLine(piece1).build();
            ll.addView(m1);
            // Divider under each row, at the same 0.0018f width-rate height as the screen
            // dividers, with no margins.
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    UIUtils.getWR(mContext, 0.0018f),
                    new Rect(00, 00, 00, 00)),
                    Color.LTGRAY));

        }

        /**
         * Returns the same view as itemView.
         */
        public View getView() {
            return view;
        }
    }


    /**
     * 设备点检工单的适配器
     */
    public class FacilitieCheckListAdapter extends RecyclerView.Adapter<FacilitieCheckListAdapterViewHolder> {
        /**
         * Mirrors PlanOrderListAdapter: a stored context not used when building rows, and a list
         * that is never null.
         */
        private Context context;
        ArrayList<CodeFacilitieCheckListObject> recyelerList;

        public FacilitieCheckListAdapter(Context context) {
            this.context = context;
            recyelerList = new ArrayList<>();
        }

        /**
         * Same keep-previous-on-empty rule as the periodic adapter's setDataList.
         */
        public void setDataList(ArrayList<CodeFacilitieCheckListObject> recyelerList) {
            if (recyelerList != null && recyelerList.size() > 0) {
                this.recyelerList.clear();
                this.recyelerList.addAll(recyelerList);
            }
            notifyDataSetChanged();
        }

        /**
         * Row container with the same margins as the periodic-work rows, so both lists line up.
         */
        @Override
        public FacilitieCheckListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LinearLayout base = (LinearLayout) ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL,
                    LinearLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                            .LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext,
                            0.037f), 0)));
            return new FacilitieCheckListAdapterViewHolder(base);
        }

        /**
         * Unlike the periodic adapter, there is no status check. Every tap opens
         * FacilitieLoopDotCheckDetailActivity with orderId from getId() and fromScan set to the
         * string "true", re-reading the item at the position captured at bind time.
         */
        @Override
        public void onBindViewHolder(FacilitieCheckListAdapterViewHolder holder, final int position) {
            if (recyelerList != null && recyelerList.size() > 0) {
                final CodeFacilitieCheckListObject detailObject = recyelerList.get(position);
                holder.mPiece1_tv.setText(detailObject.getName());
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/facilitie/FacilitieLoopDotCheckDetailActivity")
                                .withString("orderId", recyelerList.get(position).getId()).withString("fromScan", "true").navigation();
                    }
                });
            }
        }

        /**
         * Returns 0 while the list is empty and the number of copied entries after setDataList.
         */
        @Override
        public int getItemCount() {
            return recyelerList != null ? recyelerList.size() : 0;
        }
    }

    /**
     * Same layout as PlanOrderListAdapterViewHolder: a vertical container with one weighted text
     * row of height 0.1333f width rate, followed by a divider.
     */
    public class FacilitieCheckListAdapterViewHolder extends RecyclerView.ViewHolder {
        public View view;
        private TextView mPiece1_tv;

        /**
         * Relies on FacilitieCheckListAdapter.onCreateViewHolder supplying a LinearLayout, since
         * the item view is cast without a check.
         */
        public FacilitieCheckListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            LinearLayout ll = (LinearLayout) (itemView);
            ll.setOrientation(LinearLayout.VERTICAL);

            LinearLayout piece1 = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, LinearLayout
                            .LayoutParams.MATCH_PARENT,
                    Gravity.CENTER_VERTICAL);
            ui.setParams(piece1, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity
                    .LEFT));
            mPiece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.LEFT), "费用期间", Gravity
                    .CENTER, 0xFF666666);
            ui.setTextSie(15, mPiece1_tv);
            piece1.addView(mPiece1_tv);
            LeftTextRightAnyViewBuilder builder1 = new LeftTextRightAnyViewBuilder(mContext);
            View m1 = builder1.create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils
                    .getWR(mContext, 0.1333f), null, 00)
                    .setRootLayoutPadding(new Rect(00, 00, 00, 00)).addHorizontalListItemViewhasLine(piece1).build();
            ll.addView(m1);
            ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    UIUtils.getWR(mContext, 0.0018f),
                    new Rect(00, 00, 00, 00)),
                    Color.LTGRAY));

        }

        /**
         * Returns the same view as itemView.
         */
        public View getView() {
            return view;
        }
    }
}
