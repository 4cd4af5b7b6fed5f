/*
 * Builds a scrolling screen with a plan order's read-only details, a supplier row and an executor
 * row that open bottom pickers, and a complete button. Data arrives in a chain through the host.
 * notifyDataChange fills the detail rows and calls impl.didGetSuppliers for the order's owner
 * unit. The host passes the suppliers to fillDealerData, which selects the first and calls
 * impl.getPlanOrderDealers, and the resulting executors go to fillSuppliersData, which selects the
 * first. The chosen IDs live in suppplierId and dealerId, and the complete button sends them, with
 * fields of the stored order, to impl.setOrderExecutor.
 */
package com.pelrolio.palmtop.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtop.bean.model.SetOrderExecutorParam;
import com.pelrolio.palmtop.bean.model.UserIdObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 计划工单指派执行人界面
 */

public class PlanOrderAssignExecutorViewHolder extends BaseViewHolder {

    /**
     * Seven read-only rows labelled property project, order code, plan name, category, person in
     * charge, arranged time and deadline. They start with empty values, and notifyDataChange
     * writes the order's fields into their right-hand labels.
     */
    private LeftTextRightTextBuilder builder_line1;
    private LeftTextRightTextBuilder builder_line2;
    private LeftTextRightTextBuilder builder_line3;
    private LeftTextRightTextBuilder builder_line4;
    private LeftTextRightTextBuilder builder_line5;
    private LeftTextRightTextBuilder builder_line6;
    private LeftTextRightTextBuilder builder_line7;
    private View dealer_item;
    /**
     * Executor picker. It stays null until a non-empty executor list arrives and is set back to
     * null by an empty one, so a tap on the executor row then does nothing.
     */
    private CheckPopupWindow dealerPopupWindow;
    /**
     * Supplier picker. It is created only when a non-empty supplier list arrives, so a tap on the
     * supplier row before that does nothing.
     */
    private CheckPopupWindow suppliersPopupWindow;
    /**
     * Order last passed to notifyDataChange. The complete button submits nothing while it is null
     * or its code is empty.
     */
    private PlanorderDetailObject pdo;
    /**
     * Selected executor ID: the first entry of each new executor list, the picked entry after a
     * selection, an empty string for an empty list, and null before any list arrives. It is sent
     * as the executor ID on completion.
     */
    private String dealerId;
    private IPlanOrderAssignExecutorImpl impl;
    private View suppplier_item;
    /**
     * Selected supplier ID, kept the same way as dealerId but from the supplier list. It is sent
     * as the supplier ID and is used to fetch that supplier's executors.
     */
    private String suppplierId;

    public PlanOrderAssignExecutorViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The host view must implement IPlanOrderAssignExecutorImpl, or this cast throws
        // ClassCastException at construction.
        impl = (IPlanOrderAssignExecutorImpl) iBaseView;
    }



    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Gives the scroll area a fixed height rather than letting it wrap, so the content scrolls
        // inside it while the complete button, added to root after it, stays below.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        builder_line1 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);

        builder_line2 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工单编号", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);

        builder_line3 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("计划名称", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);

        builder_line4 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("专业分类", 0xff666666)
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
                .setLabel1TextAndColor("安排时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);

        builder_line7 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("截止时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);

        // Stacks the seven rows vertically in one block, with divider lines between them because
        // setCreateLine is true.
        base.addView(new LinearListBuilder(mContext).setCreateLine(true)
                .create()
                .compositeVerticalList(true, builder_line1.build(), builder_line2.build(), builder_line3.build(), builder_line4.build(), builder_line5.build(), builder_line6.build(), builder_line7.build())
                .build());

        addLine(base);

        // The supplier row starts with an empty value. Its right label is later read and written
        // through findLabel.
        suppplier_item = getItemFix(ui, "供方", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        suppplier_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didGongfangSelected();
            }
        });
        base.addView(suppplier_item);

        addLine(base);

        dealer_item = getItemFix(ui, "选择执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(dealer_item);
        addPadding(base);

        dealer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didExectorSelected();
            }
        });

        // Full-width rounded blue button, with a height of 0.1222 and side and bottom margins of
        // 0.037 of the width rate. It is added to root rather than base, so it does not scroll.
        Button btn_complete = ui.gButton(mContext, null, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)), Gravity.CENTER), "完成", 0xffffffff, ui.gGradientDrawable(0, 0xff47a8ef, 1, 0xff47a8ef, UIUtils.getWR(mContext, 0.0833f)));
        ui.setTextSie(17, btn_complete);
        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only after notifyDataChange has stored an order with a non-empty code,
                // so taps before that are ignored. The supplier and executor IDs are sent as they
                // stand, which may be null or empty if no list, or an empty list, has arrived.
                if (pdo != null && !CommonTextUtils.isEmpty(pdo.getCode())) {
                    SetOrderExecutorParam param = new SetOrderExecutorParam();
                    UserIdObject userIdObject = new UserIdObject();
                    // The requesting user's ID is read from the stored preference under the key
                    // userId.
                    userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    param.setRequestInfo(userIdObject);
                    param.setSupplierID(suppplierId);
                    param.setEndDate(pdo.getEndDate());
                    // The update time is the current device time, formatted with this pattern from
                    // year down to seconds on a 24-hour clock.
                    param.setUpdateTime(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    // The arranged and end dates are copied unchanged from the loaded order, not
                    // taken from any input on this screen.
                    param.setExcuteDate(pdo.getExcuteDate());
                    param.setOrderId(pdo.getID());
                    param.setExecutorID(dealerId);
                    impl.setOrderExecutor(param);
                }
            }
        });
        root.addView(btn_complete);
        return root;
    }

    /**
     * 供方选择
     */
    private void didGongfangSelected() {
        // Opens the supplier picker at the bottom of the activity window. The null check covers
        // taps before any supplier list has arrived, and the isShowing check stops a second tap
        // from showing it again.
        if (suppliersPopupWindow != null && !suppliersPopupWindow.isShowing()) {
            suppliersPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 执行人选择事件
     */
    private void didExectorSelected() {
        // Same rules as the supplier picker, except that here the picker is also null after an
        // empty executor list.
        if (dealerPopupWindow != null && !dealerPopupWindow.isShowing()) {
            dealerPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The callback given to TitleBarHolder and the left-area click listener both finish the
        // activity, so back works through either path.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.planorder_exec_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        // The right-hand title text opens the list of objects linked to the order.
        mTitleBar.mRightTv.setText(mContext.getString(R.string.planorder_linkobj_title));
        mTitleBar.mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didRightButtonOnClick();
            }
        });
    }


    private void didRightButtonOnClick() {
        // Does nothing until an order is loaded. The order's object list is cast to Serializable
        // to travel as the objs extra, so its runtime type must be serializable or the cast
        // throws.
        if (pdo != null) {
            ARouter.getInstance().build("/planOrder/PlanOrderDetailLinkObjActivity")
                    .withSerializable("objs", (Serializable) pdo.getObjects())
                    .navigation();
        }
    }


    /**
     * Returns the value TextView, found by its R.id.btn id, inside a row built by getItemFix. Both
     * picker rows use it to show the chosen name.
     */
    private TextView findLabel(View item){
        TextView label = (TextView) item.findViewById(R.id.btn);
        return label;
    }

    /**
     * Null input is ignored and leaves the earlier order and rows unchanged. Otherwise it stores
     * the order, fills the seven rows, and starts the supplier load for the owner unit, which
     * leads to fillDealerData.
     */
    public void notifyDataChange(PlanorderDetailObject pdo) {
        if (pdo != null) {
            this.pdo = pdo;
            builder_line1.setLabel2TextAndColor(pdo.getOwnerUnitName(), 0xff999999);
            builder_line2.setLabel2TextAndColor(pdo.getCode(), 0xff999999);
            builder_line3.setLabel2TextAndColor(pdo.getPlanName(), 0xff999999);
            builder_line4.setLabel2TextAndColor(pdo.getCategoryName(), 0xff999999);
            builder_line5.setLabel2TextAndColor(pdo.getPrincipalName(), 0xff999999);
            builder_line6.setLabel2TextAndColor(pdo.getExcuteDate(), 0xff999999);
            builder_line7.setLabel2TextAndColor(pdo.getEndDate(), 0xff999999);
            impl.didGetSuppliers(pdo.getOwnerUnitID());
        }
    }



    /**
     * 填充供方列表，并加载默认供方的执行人
     */
    public void fillDealerData(List<DataDiscKey> list) {
        // This method receives the supplier list. A null or empty list clears the shown name and
        // the supplier ID but leaves the executor row and dealerId unchanged.
        if (list == null || list.size() == 0) {
            findLabel(suppplier_item).setText("");
            suppplierId = "";
        } else {
            // A new picker is built for each non-empty list, replacing the earlier picker and its
            // listener.
            suppliersPopupWindow = new CheckPopupWindow(mContext);
            suppliersPopupWindow.setPicker(list);
            findLabel(suppplier_item).setSingleLine(true);
            suppliersPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Picking index options1 shows that entry's name, stores its ID and reloads
                    // executors. For example, picking the second supplier fetches its executors,
                    // and fillSuppliersData then resets the executor choice to the first entry of
                    // that list.
                    findLabel(suppplier_item).setText(list.get(options1).getName());
                    suppplierId = list.get(options1).getId();
                    impl.getPlanOrderDealers(suppplierId);
                }
            });
            // Defaults to the first supplier and fetches its executors at once, so the executor
            // row fills without a tap.
            findLabel(suppplier_item).setText(list.get(0).getName());
            suppplierId = list.get(0).getId();
            impl.getPlanOrderDealers(suppplierId);
        }
    }

    /**
     * 填充执行人列表
     */
    public void fillSuppliersData(List<DataDiscKey> dealerList) {
        // With no executors, dealerId becomes "", and the old popup (if any) is dropped.
        if (dealerList == null || dealerList.size() == 0) {
            findLabel(dealer_item).setText("");
            dealerId = "";
            dealerPopupWindow = null;
        } else {
            // Keeps a long executor name on one line.
            findLabel(dealer_item).setSingleLine(true);
            // Each non-empty list gets a fresh picker. Its listener reads from this same
            // dealerList, so a selected index always maps into the list the picker was built from.
            dealerPopupWindow = new CheckPopupWindow(mContext);
            dealerPopupWindow.setPicker(dealerList);
            dealerPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(dealer_item).setText(dealerList.get(options1).getName());
                    dealerId = dealerList.get(options1).getId();
                }
            });
            // Defaults to the first executor, so completion has an ID even if the user never opens
            // the picker.
            findLabel(dealer_item).setText(dealerList.get(0).getName());
            dealerId = dealerList.get(0).getId();
        }
    }

}
