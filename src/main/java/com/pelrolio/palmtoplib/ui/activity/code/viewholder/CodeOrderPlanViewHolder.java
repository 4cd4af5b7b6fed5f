/*
 * Builds the screen shown after scanning a code object: detail rows for the object, a button that
 * opens dispatch-order creation with that object, and two sections listing pending periodic work
 * orders and equipment check orders. The three public setters read views that initView assigns, so
 * they only work after initView has run. setDetailObj fills the detail rows. Each list setter
 * switches its section between a header-plus-list and an empty-state message, and installs a fresh
 * adapter on every non-empty call. Tapping a list row opens another screen by ARouter route path,
 * passing that row's id.
 */
package com.pelrolio.palmtoplib.ui.activity.code.viewholder;

import android.content.Context;
import android.graphics.Color;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CodeFacilitieCheckListObject;
import com.pelrolio.palmtoplib.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtoplib.bean.model.CodeOrderPlanListObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * The views created in initView are kept as fields so the setters can update them later.
 * initToolBar wires the title bar that sits above this content.
 */
public class CodeOrderPlanViewHolder extends BaseViewHolder {

    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    private View mItem7;//待处理定期工作
    private View mItem8;//待处理设备点检工单

    private TextView tv1;
    private TextView tv2;

    /**
     * Holds the last non-null object given to setDetailObj. The create button reads this field
     * when tapped, so it sends null if tapped before any object has arrived.
     */
    private CodeObjectDetailObject detailObject;

    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;

    public CodeOrderPlanViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
    }

    @Override
    protected View initView() {
        LinearLayout totalLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        // The root gets MATCH_PARENT frame params, so it fills its container. All content is
        // placed in the NestedScrollView below.
        totalLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is computed rather than MATCH_PARENT: the full height-rate value,
        // minus a 0.1333 width-rate share, minus the status bar height. The same 0.1333 share is
        // the row height used by the list item builders further down.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
        totalLayout.addView(scrollView);

        LinearLayout mainLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        // NestedScrollView takes a single direct child, so every row, button and list goes into
        // mainLayout. The order of the addView calls is the on-screen order.
        scrollView.addView(mainLayout);

        // Each detail row is created with an empty value string and kept as a field, so
        // setDetailObj can later reach its value label through findLabel.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayout.addView(mItem1);
        mainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem2 = getItemFix(ui, "对象名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayout.addView(mItem2);
        mainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem3 = getItemFix(ui, "对象编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayout.addView(mItem3);
        mainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem4 = getItemFix(ui, "对象类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayout.addView(mItem4);
        mainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // mItem5 comes from getNewItemFix instead of getItemFix. findLabel still needs an R.id.btn
        // view inside it, or setDetailObj fails on this row.
        mItem5= getNewItemFix(ui, "位置", "", R.id.popLayoutId, R.mipmap.arrow_right_gray,false, false);
        mainLayout.addView(mItem5);
        mainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem6 = getItemFix(ui, "数量", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // Here the divider is added before mItem6, so the count row sits directly above the create
        // button.
        mainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mainLayout.addView(mItem6);

        View btn = ui.gButtonHasRightDrawMatchWidth(mContext, Gravity.RIGHT, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0), Color.WHITE,
                new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f)), "创建派工单", false, false, 0);
        // A fixed background color is set after the button is built, replacing its white
        // background.
        btn.setBackgroundColor(Color.parseColor("#47a8ef"));
        mainLayout.addView(btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dispatch-order creation route with detailObject under the key
                // CodeObjectDetailObject. The field is read at tap time, so the latest object set
                // is the one sent.
                ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity").withSerializable("CodeObjectDetailObject", detailObject).navigation();
            }
        });


        // Starts hidden. setPlanOrderList shows it only when it receives a non-empty list.
        mItem7 = getItemFix(ui, "待处理定期工作:", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayout.addView(mItem7);
        mItem7.setVisibility(View.GONE);

        // Empty-state message for the periodic-work section. It also starts hidden, so neither the
        // header nor the message shows until setPlanOrderList is first called.
        tv1 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.LEFT), "没有待处理定期工作单或您没有处理工单权限", Gravity.CENTER, 0xff666666,
                new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0185f)));
        mainLayout.addView(tv1);
        tv1.setVisibility(View.GONE);

        View line = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        line.setVisibility(View.GONE);
        mainLayout.addView(line);

        mRecyclerView1 = new RecyclerView(mContext);
        mRecyclerView1.setBackgroundColor(0xfff3f3f3);
        mRecyclerView1.setVisibility(View.GONE);

        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Fixed height of one width-rate unit instead of WRAP_CONTENT, so the list's box does not
        // grow with its item count.
        mRecyclerView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 1.0f)));
        mainLayout.addView(mRecyclerView1);

        // Header for the equipment check section. Like mItem7, it stays hidden until
        // setFacilitieCheckList gets a non-empty list.
        mItem8 = getItemFix(ui, "设备点检录入:", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayout.addView(mItem8);
        mItem8.setVisibility(View.GONE);

        // Empty-state message for the equipment check section, shown by setFacilitieCheckList for
        // a null or empty list.
        tv2 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.LEFT), "没有待处理设备点检工单或您没有处理工单权限", Gravity.CENTER, 0xff666666,
                new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0185f)));
        mainLayout.addView(tv2);
        tv2.setVisibility(View.GONE);

        View line1 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        line1.setVisibility(View.GONE);
        mainLayout.addView(line1);

        mRecyclerView2 = new RecyclerView(mContext);
        mRecyclerView2.setBackgroundColor(0xfff3f3f3);
        mRecyclerView2.setVisibility(View.GONE);

        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Same fixed one-unit height as the first list.
        mRecyclerView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 1.0f)));
        mainLayout.addView(mRecyclerView2);

        return totalLayout;
    }

    /**
     * A null object returns at once, leaving every row and detailObject as they were. Otherwise
     * the object is stored for the create button and six getters are written into the value
     * labels, e.g. getOrganization into mItem1 and getCount into mItem6.
     */
    public void setDetailObj(CodeObjectDetailObject object) {
        if (object == null) {
            return;
        }
        this.detailObject = object;
        findLabel(mItem1).setText(detailObject.getOrganization());
        findLabel(mItem2).setText(detailObject.getName());
        findLabel(mItem3).setText(detailObject.getCode());
        findLabel(mItem4).setText(detailObject.getTypeName());
        findLabel(mItem5).setText(detailObject.getPosition());
        findLabel(mItem6).setText(detailObject.getCount());

    }

    /*
     * 待处理定期工作列表RecyclerView
     * */
    public void setPlanOrderList(ArrayList<CodeOrderPlanListObject> list) {
        // A null list and an empty list take the same path: header and list hidden, message shown.
        // Example: a list of three entries shows the header and the list, hides the message, and
        // installs an adapter holding three rows.
        if (list == null || list.size() <= 0) {

            mItem7.setVisibility(View.GONE);
            tv1.setVisibility(View.VISIBLE);
            mRecyclerView1.setVisibility(View.GONE);

        } else {

            mItem7.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.GONE);
            mRecyclerView1.setVisibility(View.VISIBLE);

            // A new adapter is created on each non-empty call and replaces the previous one, so
            // rows from an earlier call are not kept.
            PlanOrderListAdapter adapter = new PlanOrderListAdapter(mContext);
            mRecyclerView1.setAdapter(adapter);
            adapter.setDataList(list);

        }
    }


    /*
     * 设备点检工单RecyclerView
     * */
    public void setFacilitieCheckList(ArrayList<CodeFacilitieCheckListObject> list) {
        // Mirrors setPlanOrderList for the second section. Null or empty shows tv2; otherwise
        // mItem8 and mRecyclerView2 are shown with a new FacilitieCheckListAdapter.
        if (list == null || list.size() <= 0) {

            mItem8.setVisibility(View.GONE);
            tv2.setVisibility(View.VISIBLE);
            mRecyclerView2.setVisibility(View.GONE);

        } else {

            mItem8.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
            mRecyclerView2.setVisibility(View.VISIBLE);

            FacilitieCheckListAdapter adapter = new FacilitieCheckListAdapter(mContext);
            mRecyclerView2.setAdapter(adapter);
            adapter.setDataList(list);

        }
    }

    /**
     * Looks up the child with id R.id.btn and casts it to TextView. If no such child exists,
     * findViewById returns null and the caller's setText throws. A non-TextView under that id
     * throws ClassCastException here.
     */
    private TextView findLabel(View camearView) {
        return (TextView) camearView.findViewById(R.id.btn);
    }

    /**
     * 初始化ToolBar
     */
    @Override
    protected void initToolBar(View rootView) {
        // Two paths finish the activity obtained through castAct(mContext): the Action1 callback
        // handed to TitleBarHolder and a click listener on titleLeftRL.
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText("扫码定期工作和设备点检");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Row holder for the periodic-work list. It builds its whole row in the constructor, and
     * binding only changes the text of mPiece1_tv.
     */
    public class PlanOrderListAdapterViewHolder extends RecyclerView.ViewHolder {

        public View view;
        private TextView mPiece1_tv;

        public PlanOrderListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // The cast needs the item view to be a LinearLayout, which
            // PlanOrderListAdapter.onCreateViewHolder always supplies.
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout text_lay = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.CENTER_VERTICAL);
            ui.setParams(text_lay, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
            // The placeholder text is replaced on bind. The later setTextSie call sets the size
            // to 15.
            mPiece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.LEFT), "费用期间", Gravity.CENTER, 0xff666666);
            ui.setTextSie(15, mPiece1_tv);
            text_lay.addView(mPiece1_tv);


            LeftTextRightAnyViewBuilder itemViewBuilder = new LeftTextRightAnyViewBuilder(mContext);
            // Each row is the 0.1333 width-rate share tall with zero padding, and text_lay is
            // placed as the row's content.
            View itemView2 = itemViewBuilder.create()
                    .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                    .addHorizontalListItemViewhasLine(text_lay)
                    .build();

            layout.addView(itemView2);
            layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(0, 0, 0, 0)), Color.LTGRAY));
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Keeps its own ArrayList and copies entries into it, so later changes to the caller's list
     * object do not alter the rows until setDataList is called again.
     */
    public class PlanOrderListAdapter extends RecyclerView.Adapter<PlanOrderListAdapterViewHolder> {

        private Context context;
        ArrayList<CodeOrderPlanListObject> recyelerList;

        public PlanOrderListAdapter(Context aContext) {
            this.context = aContext;
            recyelerList = new ArrayList<CodeOrderPlanListObject>();
        }

        public void setDataList(ArrayList<CodeOrderPlanListObject> list) {
            // Only a non-empty list replaces the contents. Null or empty keeps the current rows
            // and just notifies. setPlanOrderList never passes an empty list here, so in practice
            // this branch is not reached from that caller.
            if (list == null || list.size() <= 0) {
                notifyDataSetChanged();
                return;
            }
            recyelerList.clear();
            recyelerList.addAll(list);
            notifyDataSetChanged();

        }

        @Override
        public PlanOrderListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every item root is a fresh LinearLayout given RecyclerView layout params. The
            // holder's constructor depends on that type.
            LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(layout, ui.gRecyclerViewLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0)));
            return new PlanOrderListAdapterViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(PlanOrderListAdapterViewHolder holder, final int position) {
            // When the list is empty, getItemCount returns 0, so this early return is only a
            // guard.
            if (recyelerList == null || recyelerList.size() <= 0) {
                return;
            }
            final CodeOrderPlanListObject planOrderListObject = recyelerList.get(position);
            // Replaces the placeholder text with the entry's name.
            holder.mPiece1_tv.setText(planOrderListObject.getName());

            // On a tap, the entry at the bound position is read again from recyelerList.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyelerList == null || recyelerList.size() <= 0)
                        return;
                    // Status is matched case-insensitively against two fixed values. The first
                    // opens the assign-executor route and the second opens the deal route with
                    // from set to scan; both pass getID() as orderId. Any other status shows the
                    // order_status_error toast. getStatus must be non-null, or equalsIgnoreCase is
                    // called on null and throws.
                    if (recyelerList.get(position).getStatus().equalsIgnoreCase("dcbbbbe4-6637-4f3d-aa1d-c1de0916ee31")) {
                        //分派
                        ARouter.getInstance().build("/planOrder/PlanOrderAssignExecutorActivity").withString("orderId", recyelerList.get(position).getID()).navigation();
                    } else if (recyelerList.get(position).getStatus().equalsIgnoreCase("b8299ba1-af6d-4c86-bf9a-41dd4f7cb37c")) {
                        //处理
                        ARouter.getInstance().build("/planOrder/PlanOrderDealActivity").withString("orderId", recyelerList.get(position).getID()).withString("from","scan").navigation();
                    } else {
                        //其他
                        YSToast.showToast(mContext, mContext.getString(R.string.order_status_error));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // recyelerList is created in the constructor, so the count is the number of copied
            // entries; the null branch returns 0.
            if (recyelerList != null) {
                return recyelerList.size();
            } else {
                return 0;
            }
        }
    }


    /**
     * Same row construction as PlanOrderListAdapterViewHolder, used by the equipment check list.
     */
    public class FacilitieCheckListAdapterViewHolder extends RecyclerView.ViewHolder {

        public View view;
        private TextView mPiece1_tv;

        public FacilitieCheckListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Requires a LinearLayout item view, which
            // FacilitieCheckListAdapter.onCreateViewHolder provides.
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout text_lay = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.CENTER_VERTICAL);
            ui.setParams(text_lay, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
            mPiece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.LEFT), "费用期间", Gravity.CENTER, 0xff666666);
            ui.setTextSie(15, mPiece1_tv);
            text_lay.addView(mPiece1_tv);


            LeftTextRightAnyViewBuilder itemViewBuilder = new LeftTextRightAnyViewBuilder(mContext);
            View itemView2 = itemViewBuilder.create()
                    .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                    .addHorizontalListItemViewhasLine(text_lay)
                    .build();

            layout.addView(itemView2);
            layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(0, 0, 0, 0)), Color.LTGRAY));
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Copies entries into its own list, like PlanOrderListAdapter. Its setDataList uses the
     * inverted check but gives the same outcome: null or empty leaves the rows unchanged and still
     * notifies.
     */
    public class FacilitieCheckListAdapter extends RecyclerView.Adapter<FacilitieCheckListAdapterViewHolder> {

        private Context context;
        ArrayList<CodeFacilitieCheckListObject> recyelerList;

        public FacilitieCheckListAdapter(Context aContext) {
            this.context = aContext;
            recyelerList = new ArrayList<CodeFacilitieCheckListObject>();
        }

        public void setDataList(ArrayList<CodeFacilitieCheckListObject> list) {
            // Only a non-empty list replaces the rows. notifyDataSetChanged runs in both cases.
            if (list != null && list.size() > 0) {
                recyelerList.clear();
                recyelerList.addAll(list);
            }
            notifyDataSetChanged();

        }

        @Override
        public FacilitieCheckListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(layout, ui.gRecyclerViewLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0)));
            return new FacilitieCheckListAdapterViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(FacilitieCheckListAdapterViewHolder holder, final int position) {
            // Guard against binding with no entries; getItemCount is 0 in that case.
            if (recyelerList == null || recyelerList.size() <= 0) {
                return;
            }
            final CodeFacilitieCheckListObject object = recyelerList.get(position);
            holder.mPiece1_tv.setText(object.getName());


            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the equipment check detail route with the entry's getId() as orderId.
                    // fromScan is sent as the string "true", not as a boolean extra.
                    ARouter.getInstance().build("/facilitie/FacilitieLoopDotCheckDetailActivity").withString("orderId", recyelerList.get(position).getId()).withString("fromScan", "true").navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns the number of copied entries, or 0 if the field is null.
            if (recyelerList != null) {
                return recyelerList.size();
            } else {
                return 0;
            }
        }
    }

}
