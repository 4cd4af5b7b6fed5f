/*
 * Builds the screen for assigning an executor to a plan order and tracks the supplier and executor
 * the user picks. notifyDataChange stores the order, fills seven read-only rows and asks impl for
 * suppliers of the order's owner unit. fillDealerData then fills the supplier item, selects the
 * first entry and asks impl for dealers of that supplier. fillSuppliersData fills the executor
 * item in the same way. The confirm button sends the stored order, the chosen supplier and
 * executor ids and the current time back through impl.setOrderExecutor.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.SetOrderExecutorParam;
import com.pelrolio.palmtoplib.bean.model.UserIdObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class PlanOrderAssignExecutorViewHolder extends BaseViewHolder {

    /**
     * These rows start with empty right-hand text and are filled only by notifyDataChange, in
     * order: owner unit name, code, plan name, category name, principal name, execute date and end
     * date.
     */
    private LeftTextRightTextBuilder builder_line1,
            builder_line2,
            builder_line3,
            builder_line4,
            builder_line5,
            builder_line6,
            builder_line7;

    /**
     * Both items come from getItemFix, and findLabel expects a TextView with id btn inside each
     * one to show the selected name.
     */
    private View suppplier_item, dealer_item;

    /**
     * pig stays null until fillDealerData receives a non-empty list, and each such call replaces
     * it. pig_per is replaced or set to null by fillSuppliersData.
     */
    private CheckPopupWindow pig;
    private CheckPopupWindow pig_per;


    private IPlanOrderAssignExecutorImpl impl;

    /**
     * Last order passed to notifyDataChange; the confirm and right-title handlers do nothing while
     * it is null.
     */
    private PlanorderDetailObject pdo;
    /**
     * Ids sent in SetOrderExecutorParam. Each holds the first entry's id after a fill, the picked
     * entry's id after a selection, or "" after an empty list.
     */
    private String suppplierId,dealerId;

    public PlanOrderAssignExecutorViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        // The host must implement IPlanOrderAssignExecutorImpl, otherwise this cast throws
        // ClassCastException when the holder is constructed.
        this.impl = (IPlanOrderAssignExecutorImpl) impl;
    }

    @Override
    protected View initView() {
        LinearLayout vParent = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        vParent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


        NestedScrollView vNestedScrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: Util.getHeightRate at rate 1, minus
        // Util.getWidthRate at 0.266, minus the status bar height. The confirm button, added to
        // vParent after it, sits below this area and does not scroll.
        ui.setParams(vNestedScrollView, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));

        vParent.addView(vNestedScrollView);


        LinearLayout content = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        vNestedScrollView.addView(content);


        builder_line1 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("物业项目", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);

        builder_line2 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("工单编号", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);

        builder_line3 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("计划名称", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);


        builder_line4 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("专业分类", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);

        builder_line5 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("负责人", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);


        builder_line6 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("安排时间", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);


        builder_line7 = new LeftTextRightTextBuilder(mContext).create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("截止时间", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).isShowArrow(false);


        // Stacks the seven rows vertically with separator lines, as one block at the top of the
        // scrolling content.
        View vBuilder1 = new LinearListBuilder(mContext).setCreateLine(true).create()
                .compositeVerticalList(true, builder_line1.build(),
                        builder_line2.build(),
                        builder_line3.build(),
                        builder_line4.build(),
                        builder_line5.build(),
                        builder_line6.build(),
                        builder_line7.build()).build();

        content.addView(vBuilder1);
        addLine(content);


        // Tapping opens the supplier picker, but only once fillDealerData has built one.
        suppplier_item = getItemFix(ui, "供方", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        suppplier_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didGongfangSelected();
            }
        });

        content.addView(suppplier_item);
        addLine(content);

        dealer_item = getItemFix(ui, "选择执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        content.addView(dealer_item);
        addPadding(content);
        dealer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didExectorSelected();
            }
        });

        // Added to vParent rather than to content, so the button stays outside the scroll view.
        Button vConfirm = ui.gButton(mContext, null, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)), Gravity.CENTER), "完成", Color.WHITE, ui.gGradientDrawable(Color.TRANSPARENT, 0xff47a8ef, 1, 0xff47a8ef, UIUtils.getWR(mContext, 0.0833f)));
        ui.setTextSie(17f, vConfirm);
        vConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // An order with no code blocks submission silently, and so does tapping before
                   // any data has arrived.
                   if (pdo==null||CommonTextUtils.isEmpty(pdo.getCode())){
                       return;
                   }
                   SetOrderExecutorParam param=new SetOrderExecutorParam();
                   UserIdObject userId=new UserIdObject();
                   // The request's user id is read from the preferences field "userId".
                   userId.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                   param.setRequestInfo(userId);
                   param.setSupplierID(suppplierId);
                   param.setEndDate(pdo.getEndDate());
                   // Only updateTime is generated here, from the current time in "yyyy-MM-dd
                   // HH:mm:ss" format. The execute and end dates are copied from the order as they
                   // are.
                   param.setUpdateTime(CommonUtils.getTime(new Date(),"yyyy-MM-dd HH:mm:ss"));
                   param.setExcuteDate(pdo.getExcuteDate());
                   param.setOrderId(pdo.getID());
                   param.setExecutorID(dealerId);
                   impl.setOrderExecutor(param);
            }
        });
        vParent.addView(vConfirm);
        return vParent;
    }

    /**
     * The popup shows at the bottom of the activity's decor view. The guard makes a tap do nothing
     * before the list has loaded or while the popup is already open.
     */
    private void didGongfangSelected(){
        if(pig != null && !pig.isShowing())
            pig.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void didExectorSelected(){
        if(pig_per != null && !pig_per.isShowing())
            pig_per.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    @Override
    protected void initToolBar(View toolBar) {
        // The title bar's action callback and a tap on the left area both finish the activity.
        TitleBarHolder holder = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.planorder_exec_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        holder.mRightTv.setText(mContext.getString(R.string.planorder_linkobj_title));
        holder.mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didRightButtonOnClick();
            }
        });
    }

    /**
     * Opens the linked-objects screen by route, passing the order's objects as the serializable
     * extra "objs"; nothing happens before an order is loaded.
     */
    private void didRightButtonOnClick(){
        if (pdo != null) {
            ARouter.getInstance().build("/planOrder/PlanOrderDetailLinkObjActivity")
                    .withSerializable("objs",(Serializable)pdo.getObjects())
                    .navigation();
        }
    }

    /**
     * Returns the label TextView with id btn inside an item built by getItemFix, or null if the
     * item has no such view.
     */
    private TextView findLabel(View layoutParent) {
        return (TextView) layoutParent.findViewById(R.id.btn);
    }

    /**
     * Must run after initView, which creates the builders and items used here. A null argument is
     * ignored and leaves the previous order in place.
     */
    public void notifyDataChange(PlanorderDetailObject data){
        if(data == null)
            return;

        pdo=data;

        builder_line1.setLabel2TextAndColor(data.getOwnerUnitName(),0xff999999);
        builder_line2.setLabel2TextAndColor(data.getCode(),0xff999999);
        builder_line3.setLabel2TextAndColor(data.getPlanName(),0xff999999);
        builder_line4.setLabel2TextAndColor(data.getCategoryName(),0xff999999);
        builder_line5.setLabel2TextAndColor(data.getPrincipalName(),0xff999999);
        builder_line6.setLabel2TextAndColor(data.getExcuteDate(),0xff999999);
        builder_line7.setLabel2TextAndColor(data.getEndDate(),0xff999999);

        // Starts the chain: the supplier list for this owner unit is what fillDealerData shows.
        impl.didGetSuppliers(data.getOwnerUnitID());
    }

    public void fillDealerData(List<DataDiscKey> datas){
        // On an empty list, the supplier label and id are cleared, but the executor item and any
        // earlier supplier picker stay as they were.
        if(datas == null || datas.size() == 0){
            findLabel(suppplier_item).setText("");
            suppplierId="";
            return;
        }
        // A new picker is built on each non-empty call, so the earlier one and its listener are
        // dropped.
        pig = new CheckPopupWindow(mContext);
        pig.setPicker(datas);
        pig.setEdtSearchVisible(true);
        findLabel(suppplier_item).setSingleLine(true);
        pig.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(suppplier_item).setText(datas.get(options1).getName());
                suppplierId=datas.get(options1).getId();
                impl.getPlanOrderDealers(suppplierId);
            }
        });
        // Selects the first supplier by default and requests its dealers right away. With the list
        // above, the label shows A, suppplierId becomes "a" and getPlanOrderDealers("a") is called
        // without waiting for a tap.
        findLabel(suppplier_item).setText(datas.get(0).getName());
        suppplierId=datas.get(0).getId();
        impl.getPlanOrderDealers(suppplierId);
    }


    /**
     * Despite its name, this fills the executor item and its picker. An empty or null list clears
     * the label, sets dealerId to "" and drops the previous supplier's picker.
     */
    public void fillSuppliersData(List<DataDiscKey> datas){
        if(datas == null || datas.size() == 0){
            findLabel(dealer_item).setText("");
            dealerId="";
            pig_per = null;
            return;
        }

        findLabel(dealer_item).setSingleLine(true);
        pig_per = new CheckPopupWindow(mContext);
        pig_per.setPicker(datas);
        pig_per.setEdtSearchVisible(true);
        // Picking an executor only updates the label and dealerId; no further request is made.
        pig_per.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(dealer_item).setText(datas.get(options1).getName());
                dealerId = datas.get(options1).getId();
            }
        });
        // Selects the first executor by default, so dealerId is set even if the user never opens
        // the picker.
        findLabel(dealer_item).setText(datas.get(0).getName());
        dealerId = datas.get(0).getId();
    }

}
