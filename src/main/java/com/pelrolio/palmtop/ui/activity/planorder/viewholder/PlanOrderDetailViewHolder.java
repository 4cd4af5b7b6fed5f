/*
 * Builds the detail screen for one plan order: labeled rows inside a scroll view, a RecyclerView
 * of work steps, and a fixed bottom bar with log, handover and scan/next actions. Data arrives
 * through notifyDataChange, or through fillcacheData, which parses a cached JSON copy and then
 * calls notifyDataChange. fillDealerData prepares the picker that every step row opens to choose a
 * check result. fillShiftUserData builds and shows the user picker whose choice is sent back
 * through the host as a handover. The host view must implement IPlanOrderShiftImpl. Most click
 * handlers check detailObject first, so they do nothing until data has been set.
 */
package com.pelrolio.palmtop.ui.activity.planorder.viewholder;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.PlanCacheObject;
import com.pelrolio.palmtop.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtop.bean.model.PlanOrderShiftParam;
import com.pelrolio.palmtop.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkStepObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.io.Serializable;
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
 * The first four row builders are kept as fields so notifyDataChange can rewrite their right-hand
 * text. The fifth row is built once with empty text and never updated, so it stays a local in
 * initView.
 */
public class PlanOrderDetailViewHolder extends BaseViewHolder {
    private LeftTextRightTextBuilder builder_line1;
    private LeftTextRightTextBuilder builder_line2;
    private LeftTextRightTextBuilder builder_line3;
    private LeftTextRightTextBuilder builder_line4;
    private RecyclerView             recyclerView;
    /**
     * Picker shared by all step rows. It stays null until fillDealerData receives a non-empty
     * list, and a step row opens it only when it exists and is not already showing.
     */
    private CheckPopupWindow         checkPopupWindow;
    private PlanorderDetailObject    detailObject;
    /**
     * Set from detailObject.getWorkSteps() in notifyDataChange and handed to a new adapter on each
     * call.
     */
    private List<PlanorderDetailWorkStepObject> objectList;
    private TextView                 piece3_tv;
    private LinearLayout             piece3;
    private List<DataDiscKey>        list;
    private IPlanOrderShiftImpl      impl;
    /**
     * Non-null once fillcacheData has run; notifyDataChange then skips resetting step results.
     * Nothing here clears it, so later calls keep their incoming results as well.
     */
    private PlanCacheObject cacheObject;
    CheckPopupWindow userPopupWindow;

    /**
     * The cast requires iBaseView to implement IPlanOrderShiftImpl; any other view fails here with
     * a ClassCastException.
     */
    public PlanOrderDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (IPlanOrderShiftImpl) iBaseView;
    }

    @Override
    protected View initView() {
        final LinearLayout root = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        //内容布局
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: a screen-height amount minus a screen-width amount
        // minus the status bar height. This leaves room for the divider and bottom bar that are
        // added to root below it.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, Color.WHITE, 0);
        scrollView.addView(base);
        // 1安排时间
        builder_line1 = new LeftTextRightTextBuilder(mContext).create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, .037f), 0, UIUtils.getWR(mContext, .037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, .1333f))
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("安排时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        // 2截止时间
        builder_line2 = new LeftTextRightTextBuilder(mContext).create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, .037f), 0, UIUtils.getWR(mContext, .037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, .1333f))
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("截止时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        //3计划名称
        builder_line3 = new LeftTextRightTextBuilder(mContext).create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, .037f), 0, UIUtils.getWR(mContext, .037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, .1333f))
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("计划名称", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        //4负责人
        builder_line4 = new LeftTextRightTextBuilder(mContext).create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, .037f), 0, UIUtils.getWR(mContext, .037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, .1333f))
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("负责人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        //5工作措施
        LeftTextRightTextBuilder builder_line5 = new LeftTextRightTextBuilder(mContext).create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, .037f), 0, UIUtils.getWR(mContext, .037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, .1333f))
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工作措施", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        // The first four rows go into one vertical list with dividers between them. The fifth row
        // is added separately after a padding block and a full-width line, as a header above the
        // step list.
        base.addView(new LinearListBuilder(mContext)
                .setCreateLine(true)
                .create()
                .compositeVerticalList(true, builder_line1.build(), builder_line2.build(), builder_line3.build(), builder_line4.build()).build());
        addPadding(base);
        base.addView(builder_line5.build());
        addLineMatch(base);
        //工作措施集合
        recyclerView = new RecyclerView(mContext);
        // Span count 1 with orientation 1 (vertical) and no reversal, so the grid lays the steps
        // out as a single-column vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, 1, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Passing false means the wrapping list adds no dividers; each step row draws its own
        // line, and the last row hides it.
        base.addView(new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false, recyclerView).build());


        //底部布局
        addPadding(base);
        //left
        final LinearLayout piece1 = ui.gLinearLayout(mContext, 0, Color.TRANSPARENT, 16);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1f, null, Gravity.LEFT));
        TextView piece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null, 17), "查看流程日志", 17, 0xff666666);
        ui.setTextSie(15f, piece1_tv);
        piece1.addView(piece1_tv);
        // Opens the flow log screen for this order with fixed order type and system values. Taps
        // before data has arrived are ignored.
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getID())
                            .withString("orderType", "pmOrder")
                            .withString("systemType","PMS")
                            .navigation();
                }
            }
        });
        //middle
        final LinearLayout piece2 = ui.gLinearLayout(mContext, 0, Color.TRANSPARENT, 16);
        ui.setParams(piece2, ui.gLinearLayoutParams(0, -1, 1f, null, Gravity.LEFT));
        TextView piece2_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null, 17), "移交", 17, 0xff666666);
        ui.setTextSie(15f, piece2_tv);
        piece2.addView(piece2_tv);
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request for handover candidates uses order type 2 plus the order, owner unit
                // and category ids. fillShiftUserData is the method here that shows a user list
                // and sends the chosen handover.
                if (detailObject != null) {
                    PlanGetShiftUsersParam planGetShiftUsersParam = new PlanGetShiftUsersParam();

                    planGetShiftUsersParam.setOrderID(detailObject.getID());
                    planGetShiftUsersParam.setOrderType(2);
                    planGetShiftUsersParam.setOrganizationID(detailObject.getOwnerUnitID());
                    planGetShiftUsersParam.setSubjectID(detailObject.getCategoryID());

                    impl.planOrderGetShiftUsers(planGetShiftUsersParam);
                }
            }
        });
        //right
        piece3 = ui.gLinearLayout(mContext, 0, 0xff56bbed, 16);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1f, null, Gravity.LEFT));
        piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null, 17), "扫码", 17, -1);
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        //右侧扫码View 竖线
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, .0018f), -1, null), 0xffcccccc);
        // Bottom bar: log, a vertical divider, handover, then the scan/next button. Each piece has
        // width 0 and weight 1, so they share the row equally.
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, .1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece2, piece3).build();
        // Thin full-width line added to root between the scroll area and the bottom bar.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, .0018f), null), 0xffcccccc));
        root.addView(m4);
        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar callback and a tap on the left title area finish the hosting
        // activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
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
        mTitleBar.mRightTv.setText(mContext.getString(R.string.planorder_linkobj_title));
        mTitleBar.mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didRightButtonOnClick();
            }
        });
    }

    /**
     * getObjects() is cast to Serializable for the route extra, so its runtime value must be
     * serializable or the cast throws. Without data the tap does nothing.
     */
    private void didRightButtonOnClick() {
        if (detailObject != null) {
            ARouter.getInstance().build("/planOrder/PlanOrderDetailLinkObjActivity").withSerializable("objs", (Serializable) detailObject.getObjects()).navigation();
        }
    }

    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * Builds one step row: a left label (id popLayoutId) and a right area (id linearlayout1)
     * holding a button-like view with text s. setObjectName finds these views by id, including
     * R.id.btn inside the button view, so the ids must stay matched.
     */
    private View getItem(CommonUI ui, String text, String s) {
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null, 16), text, 16, 0xff666666);
        label1.setId(R.id.popLayoutId);
        ui.setTextSie(15f, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, 16);
        btn_result.setId(R.id.linearlayout1);
        // Width 0 with weight 1 makes the right area take the rest of the row, with its content
        // pushed to the right edge.
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, -1, 1f, new Rect(UIUtils.getWR(mContext, .037f), 0, 0, 0), Gravity.RIGHT));
        View btn_1 = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xff666666, new Rect(UIUtils.getWR(mContext, .0185f), UIUtils.getWR(mContext, .0185f), UIUtils.getWR(mContext, .0092f), UIUtils.getWR(mContext, .0185f)), s, true, true);
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, .0185f), 0, UIUtils.getWR(mContext, .0185f), 0));

        btn_result.addView(btn_1);

        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label1, btn_result).build();
    }

    /**
     * Ignores the call when either argument is null, leaving the screen as it was. Otherwise it
     * stores the data, fills the four rows, sets default step results, configures the right bottom
     * button from the from value, and rebuilds the step list.
     */
    public void notifyDataChange(PlanorderDetailObject pdo, List<DataDiscKey> list, final String from) {
        if (pdo == null || list == null) {
            return;
        }
        this.detailObject = pdo;
        this.list = list;
        builder_line1.setLabel2TextAndColor(pdo.getExcuteDate(), 0xff999999);
        builder_line2.setLabel2TextAndColor(pdo.getEndDate(), 0xff999999);
        builder_line3.setLabel2TextAndColor(pdo.getPlanName(), 0xff999999);
        builder_line4.setLabel2TextAndColor(pdo.getPrincipalName(), 0xff999999);
        objectList = detailObject.getWorkSteps();
        // Only fresh data is reset to defaults. Every step's result is set to the first dictionary
        // entry; with no entries the results are left as they came. Data restored through
        // fillcacheData keeps its saved results, because cacheObject is set first.
        if (cacheObject == null) {
            if (objectList != null && objectList.size()>0 && list.size()>0) {
                for (int i = 0; i < objectList.size(); i++) {
                    objectList.get(i).setCheckResultName(list.get(0).getName());
                    objectList.get(i).setCheckResult(list.get(0).getId());
                }
            }
        }

        // A case-insensitive match on "scan" (for example "SCAN") turns the right button into next
        // step. A null, empty or other value gives the scan action.
        if(!CommonTextUtils.isEmpty(from) && from.equalsIgnoreCase("scan")){
            //下一步
            piece3_tv.setText("下一步");
            piece3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Passes the whole detailObject, including the step results chosen on this
                    // screen, then finishes this screen. mContext must be an Activity for the cast
                    // below.
                    ARouter.getInstance().build("/planOrder/PlanOrderDealnsideActivity")
                            .withSerializable("obj", detailObject)
                            .navigation();
                    Activity activity =(Activity)mContext;
                    activity.finish();
                }
            });

        }
        else
        {
            //扫码
            piece3_tv.setText("扫码");
            piece3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the scanner screen and finishes this one.
                    ARouter.getInstance().build("/scan/HomepageScannerActivity").navigation();
                    Activity activity =(Activity)mContext;
                    activity.finish();
                }
            });
        }
        // A new adapter on each call rebinds every row from objectList. A null list shows no rows,
        // because getItemCount returns 0.
        recyclerView.setAdapter(new PlanOrderWorkStepAdapter(mContext, objectList));
    }

    /**
     * A null or empty list is ignored and any earlier picker is kept; otherwise a new picker
     * replaces the old one. On selection, the chosen name is written into the tapped row, the step
     * at that position gets the entry's id and name, and choosing the last entry also opens the
     * create screen.
     */
    public void fillDealerData(final List<DataDiscKey> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        checkPopupWindow = new CheckPopupWindow(mContext);
        checkPopupWindow.setPicker(datas);
        checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The step row click sets the DataTrans just before showing the picker. It carries
                // that row's result TextView and its adapter position.
                CheckPopupWindow.DataTrans dd = checkPopupWindow.getDataTrans();
                if (dd != null) {
                    ((TextView) dd.view.findViewById(R.id.btn)).setText(datas.get(options1).getName());
                }
                detailObject.getWorkSteps().get(dd.pos).setCheckResult(datas.get(options1).getId());
                detailObject.getWorkSteps().get(dd.pos).setCheckResultName(datas.get(options1).getName());
                // Example: with three entries, choosing index 2 also opens the create screen with
                // detailObject and the step position.
                if (options1 == datas.size() - 1) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity")
                            .withSerializable("PlanorderDetailObject", detailObject)
                            .withInt("pos", dd.pos)
                            .navigation();
                }
            }
        });
    }

    /**
     * A null cache is ignored. cacheObject is stored before notifyDataChange runs, so the results
     * saved in the parsed JSON are not overwritten with defaults. The local detailObject only
     * feeds notifyDataChange, which sets the field.
     */
    public void fillcacheData(final PlanCacheObject cacheObject, List<DataDiscKey> list, final String from) {
        if(cacheObject != null){
            this.cacheObject =cacheObject;
            final PlanorderDetailObject detailObject = JSONObject.parseObject(cacheObject.getPdoString(), PlanorderDetailObject.class);
            notifyDataChange(detailObject,list,from);
        }
    }

    /**
     * A null or empty list is ignored. Otherwise the user picker is rebuilt and shown at the
     * bottom right away. Choosing an entry with a non-empty id sends a handover with this order's
     * id and current status code; an empty id sends nothing.
     */
    public void fillShiftUserData(final List<DataDiscKey> datas){

        if(datas == null || datas.size() == 0){
            return;
        }

        userPopupWindow = new CheckPopupWindow(mContext);
        userPopupWindow.setPicker(datas);
        userPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                String executorID = datas.get(options1).getId();
                if (!CommonTextUtils.isEmpty(executorID)) {
                    PlanOrderShiftParam planOrderShiftParam = new PlanOrderShiftParam();
                    planOrderShiftParam.setExecutorID(executorID);
                    planOrderShiftParam.setID(detailObject.getID());
                    planOrderShiftParam.setStatusCode(detailObject.getStatusCode());
                    impl.planOrderShiftPMOrder(planOrderShiftParam);
                }

            }
        });

        if(userPopupWindow!=null){
            userPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    //工作措施Adapter
    public class PlanOrderWorkStepAdapter extends RecyclerView.Adapter<PlanOrderWorkStepViewHolder> {
        private Context context;
        private List<PlanorderDetailWorkStepObject> datas;

        /**
         * Keeps the given list reference, so changes made to step objects appear on the next bind.
         */
        public PlanOrderWorkStepAdapter(Context context, List<PlanorderDetailWorkStepObject> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public PlanOrderWorkStepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row root is an empty white vertical LinearLayout; the view holder constructor
            // adds the row content and divider.
            LinearLayout base = ui.gLinearLayout(mContext, 0, Color.WHITE, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, null));
            return new PlanOrderWorkStepViewHolder(base);
        }

        /**
         * Shows the step description and result name. A tap on the right result area opens the
         * shared picker for this position; a tap elsewhere on the row opens the step detail
         * screen. The result area has its own listener, so its taps do not reach the row listener.
         */
        @Override
        public void onBindViewHolder(final PlanOrderWorkStepViewHolder holder, final int position) {
            final PlanorderDetailWorkStepObject item = datas.get(position);
            if (item != null) {
                holder.setObjectName(item.getStepDesc(), item.getCheckResultName());
                holder.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (checkPopupWindow != null && !checkPopupWindow.isShowing()) {
                            checkPopupWindow.setDataTrans(new CheckPopupWindow.DataTrans(holder.tv2, position));
                            checkPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/planOrder/PlanOrderDetailLinkCheckDetailActivity")
                                .withSerializable("PlanOrderWorkStep", item)
                                .navigation();
                    }
                });
                // Example: with four steps, position 3 hides its divider and positions 0 to 2 show
                // it. Both branches set visibility because rows are recycled.
                if (position == datas.size() - 1) {
                    holder.getLine().setVisibility(View.GONE);
                } else {
                    holder.getLine().setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

    }

    //工作措施ViewHolder
    public class PlanOrderWorkStepViewHolder extends RecyclerView.ViewHolder {
        /**
         * tv1, tv2 and ll are looked up in setObjectName, so they stay null until the holder is
         * first bound. ll must be set before onBindViewHolder attaches its listener.
         */
        private TextView     tv1;
        private TextView     tv2;
        private LinearLayout ll;
        private View         itemView;
        private View         line;

        public View getLine() {
            return line;
        }

        /**
         * Row content is built once per holder here; binding only changes text and listeners.
         */
        public PlanOrderWorkStepViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initConvertView((LinearLayout) itemView);
        }

        /**
         * Looks up the label, result text and right area by id on each bind, then sets both texts.
         */
        public void setObjectName(String text1, String text2) {
            if (itemView != null) {
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId);
                tv2 = (TextView) itemView.findViewById(R.id.btn);
                ll = (LinearLayout) itemView.findViewById(R.id.linearlayout1);
                tv1.setText(text1);
                tv2.setText(text2);
            }
        }

        /**
         * Adds the row from getItem with empty texts, then a divider inset on both sides. The
         * divider is kept in line so onBindViewHolder can hide it on the last row.
         */
        private void initConvertView(LinearLayout base) {
            base.addView(getItem(ui, "", ""));
            line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, .0018f), new Rect(UIUtils.getWR(mContext, .037f), 0, UIUtils.getWR(mContext, .037f), 0)), 0xffcccccc);
            base.addView(line);
        }
    }

}
