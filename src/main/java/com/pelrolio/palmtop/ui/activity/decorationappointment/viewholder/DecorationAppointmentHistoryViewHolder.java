/*
 * Builds a read-only detail screen for one decoration appointment record. initView lays out a
 * fixed-height scrolling column of labelled rows split into groups by grey spacers, then adds a
 * single-column list of approval entries and a bottom menu bar. Each row is wrapped in a ViewTrans
 * kept in a field, and setDetail later uses those fields to write values from a
 * DecorationDetailItemObject into either the R.id.btn text or the R.id.edtext1 edit field of each
 * row. Three coded values are resolved through CcpgRealmUtil with the caller's Realm, and
 * approvals are shown through the inner adapter and view holder. initView must run before
 * setDetail, and the process-log menu does nothing until setDetail has stored a record.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DecorationDetailApprovalObject;
import com.pelrolio.palmtop.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.Util;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Holds one ViewTrans per displayed field so that setDetail can reach each row's inner views
 * without searching the layout again.
 */
public class DecorationAppointmentHistoryViewHolder extends BaseViewHolder {

    private ViewTrans orgTrans; // 物业项目
    private ViewTrans structureTrans; // 建筑结构
    private ViewTrans houseInfoTrans; // 房产信息
    private ViewTrans supplierTrans; // 申报人
    private ViewTrans phoneTrans; // 联系电话
    private ViewTrans idTrans; // 身份证号码
    private ViewTrans supplyDateTrans; // 申报日期

    private ViewTrans unitTrans; // 装修单位
    private ViewTrans unitNoTrans; // 装修单位资质号
    private ViewTrans unitChargeTrans; // 装修单位负责人
    private ViewTrans chargePhoneTrans; // 负责人电话
    private ViewTrans decorationProjectTrans;// 装修项目名称

    private ViewTrans startDateTrans; // 施工开始日期
    private ViewTrans endDateTrans;// 施工结束日期
    private ViewTrans sitePersonTrans;// 装修现场负责人
    private ViewTrans sitePhoneTrans;// 现场负责人电话
    private ViewTrans garbageTrans;// 垃圾清运方式

    private ViewTrans submitterTrans;// 提交人

    private ViewTrans depositTrans;// 装修押金

    private ViewTrans otherCostTrans;// 其他费用
    private ViewTrans totalTrans;// 费用合计
    private ViewTrans receiptNumberTrans;// 收据单号
    private ViewTrans payMethodTrans;// 付费方式
    private ViewTrans payDateTrans;// 付费日期

    private ViewTrans statusTrans; // 状态

    private ViewTrans inspectPersonTrans; // 巡查负责人
    private ViewTrans frequencyTrans; // 巡查频率
    private ViewTrans contentTrans; // 装修内容

    /**
     * Approval list for the current record; setDetail gives it a new adapter on every call with a
     * non-null object.
     */
    private RecyclerView recyclerView;

    /**
     * Assigned only in setDetail and read by the process-log menu click, so it always holds the
     * last non-null record passed in.
     */
    private DecorationDetailItemObject decorationDetailItemObject;

    public DecorationAppointmentHistoryViewHolder(@NonNull Context context,@NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @NonNull
    @Override
    protected View initView() {
        // Root column: the scroll area is added first and the bottom menu last, so the menu stays
        // outside the scrolling content.
        LinearLayout mView = ui.gLinearLayout(mContext, 0, 0, 0);
        // -1 for both sizes is MATCH_PARENT, so the root fills its parent.
        mView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        //滑动
        NestedScrollView mScrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height, not wrap or match: the full getHeightRate value
        // minus a getWidthRate(0.266f) slice and the status bar height. This leaves the rest of
        // the root column for the bottom menu that gBottomMenu appends after it.
        ui.setParams(mScrollView, ui.gLinearLayoutParams(-1, (int) (Util.getHeightRate(mContext, 1.0f) -Util.getWidthRate(mContext, 0.266f)-getStatusBarHeight(mContext)), 0, null, 0));
        mView.addView(mScrollView);

        // Single child of the NestedScrollView, which accepts only one direct child; every row,
        // divider and spacer goes into this column.
        LinearLayout viewList = ui.gLinearLayout(mContext, 0, 0, 0);
        mScrollView.addView(viewList);

        // Rows built with getItemFix show their value in a view with id R.id.btn, and setDetail
        // fills that view. Rows from LeftTextRightEditHavStarBuilder are filled through
        // R.id.edtext1 instead, so a row's builder decides which cast setDetail must use.
        View orgView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        orgTrans = new ViewTrans(orgView);
        viewList.addView(orgView);
        // Thin divider between rows in the same group, inset by the same getWR(0.037f) margin on
        // the left and right. Spacer views in 0xfff3f3f3 mark the breaks between groups.
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View view2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        viewList.addView(view2);
        structureTrans = new ViewTrans(view2);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View view3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        houseInfoTrans = new ViewTrans(view3);
        viewList.addView(view3);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View view4 = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        supplierTrans = new ViewTrans(view4);
        viewList.addView(view4);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View view5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        phoneTrans = new ViewTrans(view5);
        viewList.addView(view5);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View view6 = getItemFix(ui, "身份证号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        idTrans = new ViewTrans(view6);
        viewList.addView(view6);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View view7 = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        supplyDateTrans = new ViewTrans(view7);
        viewList.addView(view7);
        // Group break: a full-width light grey spacer ends the applicant block and starts the
        // decoration unit and schedule block.
        viewList.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Built as an editable, focus-requesting field. setDetail later turns off focusability on
        // its EditText, so the row ends up display-only once a record is bound.
        View unitView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        unitTrans = new ViewTrans(unitView);
        viewList.addView(unitView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View unitNoView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位资质号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        unitNoTrans = new ViewTrans(unitNoView);
        viewList.addView(unitNoView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View unitChargeView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        unitChargeTrans = new ViewTrans(unitChargeView);
        viewList.addView(unitChargeView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        // TYPE_CLASS_PHONE only picks the keyboard type. The field still ends up non-focusable
        // after setDetail, like every builder row.
        View chargePhoneView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        chargePhoneTrans = new ViewTrans(chargePhoneView);
        viewList.addView(chargePhoneView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View decorationProjectView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修项目名称").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        decorationProjectTrans = new ViewTrans(decorationProjectView);
        viewList.addView(decorationProjectView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // This row, the end date, garbage, pay method, pay date and inspector rows pass true as
        // the last getItemFix flag. The other getItemFix rows pass false.
        View startDateView = getItemFix(ui, "施工开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        startDateTrans = new ViewTrans(startDateView);
        viewList.addView(startDateView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View endDateView = getItemFix(ui, "施工结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        endDateTrans = new ViewTrans(endDateView);
        viewList.addView(endDateView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View sitePersonView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修现场负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        sitePersonTrans = new ViewTrans(sitePersonView);
        viewList.addView(sitePersonView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View sitePhoneView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("现场负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        sitePhoneTrans = new ViewTrans(sitePhoneView);
        viewList.addView(sitePhoneView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View garbageView = getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        garbageTrans = new ViewTrans(garbageView);
        viewList.addView(garbageView);
        // Group break before the submitter, cost and status block.
        viewList.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        View submitterView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        submitterTrans = new ViewTrans(submitterView);
        viewList.addView(submitterView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // The cost and receipt rows use TYPE_CLASS_NUMBER. setDetail still writes whatever string
        // the record holds, because setText does not check input type.
        View depositView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修押金").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        depositTrans = new ViewTrans(depositView);
        viewList.addView(depositView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View otherCostView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("其他费用金额").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        otherCostTrans = new ViewTrans(otherCostView);
        viewList.addView(otherCostView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View totalView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("费用合计").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        totalTrans = new ViewTrans(totalView);
        viewList.addView(totalView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        View receiptNumberView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("收据单号").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        receiptNumberTrans = new ViewTrans(receiptNumberView);
        viewList.addView(receiptNumberView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        View payMethodView = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        payMethodTrans = new ViewTrans(payMethodView);
        viewList.addView(payMethodView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View payDateView = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        payDateTrans = new ViewTrans(payDateView);
        viewList.addView(payDateView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        View statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        statusTrans = new ViewTrans(statusView);
        viewList.addView(statusView);
        // Group break before the inspection block.
        viewList.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        View inspectPersonView = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        inspectPersonTrans = new ViewTrans(inspectPersonView);
        viewList.addView(inspectPersonView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // Only row given a label tag. It is also a number field, filled in setDetail from the
        // patrol count converted to text.
        View frequencyView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("巡查频率(次)").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("").setLabelTag("天").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        frequencyTrans = new ViewTrans(frequencyView);
        viewList.addView(frequencyView);
        viewList.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Label sits above a multi-line edit area. Both the label and the edit get getWR(0.037f)
        // spacing, and the star is hidden here.
        View contentView = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(false).setLabelText("装修内容").setLabelTextSize(15).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        contentTrans = new ViewTrans(contentView);
        viewList.addView(contentView);
        viewList.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        recyclerView = new RecyclerView(mContext);
        // A span count of 1 with VERTICAL orientation makes the grid behave as a plain
        // single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
        // -1 wide and -2 (WRAP_CONTENT) high, so the list takes the height of its items inside the
        // scroll column and does not scroll on its own.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        viewList.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, recyclerView).build());
        viewList.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Called after the scroll area is added, so the menu sits below it in the root column.
        gBottomMenu(mView);
        return mView;
    }

    /**
     * Appends a full-width divider and a one-item horizontal bar to the root. The bar's only item
     * opens the process-log screen for the stored record.
     */
    private void gBottomMenu(LinearLayout mView) {
        //查看流程日志
        LinearLayout logMenu = getMenuItem("查看流程日志", 0, 0);
        logMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the detail stored by setDetail. The field stays null until setDetail
                // receives a non-null object, and a tap before then does nothing.
                // orderType and systemType are passed as fixed strings.
                if (decorationDetailItemObject == null) {
                    return;
                }
                ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity").withString("orderId", decorationDetailItemObject.getId()).withString("orderType", "1").withString("systemType", "CRM").navigation();
            }
        });
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xffcccccc);

        // Bar height is getWR(0.1333f) with zero padding. logMenu takes its width share through
        // the weight set in getMenuItem.
        View menuView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(logMenu)
                .build();
        // Divider added before the bar so it draws as a top border between the scroll area and the
        // menu.
        mView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        mView.addView(menuView);
    }

    @NonNull
    private LinearLayout getMenuItem(String str, int bgColor, int tvColor) {
        LinearLayout item = ui.gLinearLayout(mContext, 0, bgColor == 0 ? 0xff56BBED : bgColor, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the cell share the bar's width equally with any sibling cells
        // of the same weight.
        ui.setParams(item, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), str, Gravity.CENTER, tvColor == 0 ? 0xffffffff : tvColor);
        ui.setTextSie(15f, tv);
        item.addView(tv);
        return item;
    }


    @Override
    protected void initToolBar(@NonNull View toolBar) {
        // The title bar callback and the left-area click listener both finish the hosting
        // activity, so either path closes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolBar, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.decorationappointment));

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Does nothing for a null object, so the previous contents and stored record stay in place.
     * Otherwise it rewrites every row and replaces the approval adapter. It dereferences the
     * ViewTrans fields and recyclerView, which are assigned only in initView, so initView must
     * have run first.
     */
    public void setDetail(DecorationDetailItemObject object, Realm mRealm) {
        if (object != null) {
            decorationDetailItemObject = object;
            // Plain text fields are copied as they are from the record. Only the date, Realm-coded
            // and count fields below are transformed first.
            orgTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getProjectName());
            structureTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getBuildingName());
            houseInfoTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getHouseNum());
            supplierTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerName());
            phoneTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerPhoneNumber());
            idTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getIdentityCard());
            // Dates are cut with PrineroStringUtils.getFirstText using a single-space separator.
            // The begin, end and pay dates are treated the same way.
            supplyDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getApplyDate(), " "));

            unitTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecorationName());
            // Disabling focus after setting the text keeps the value visible but stops the user
            // from editing it. The same two-step pattern repeats for every builder row below.
            unitTrans.castEditText(R.id.edtext1).setFocusable(false);

            unitNoTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecorationNo());
            unitNoTrans.castEditText(R.id.edtext1).setFocusable(false);

            unitChargeTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getOwner());
            unitChargeTrans.castEditText(R.id.edtext1).setFocusable(false);

            chargePhoneTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getOwnerContact());
            chargePhoneTrans.castEditText(R.id.edtext1).setFocusable(false);

            decorationProjectTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecProjectName());
            decorationProjectTrans.castEditText(R.id.edtext1).setFocusable(false);
            startDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getBeginDate(), " "));
            endDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getEndDate(), " "));

            sitePersonTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getSiteOwner());
            sitePersonTrans.castEditText(R.id.edtext1).setFocusable(false);

            sitePhoneTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getSiteContract());
            sitePhoneTrans.castEditText(R.id.edtext1).setFocusable(false);

            // The clear way, pay type and status are the only fields resolved through the Realm
            // passed in. All the others come straight from the record's getters.
            String clearWay = CcpgRealmUtil.getDataText(mRealm, decorationDetailItemObject.getClearWay());
            garbageTrans.castTextView(R.id.btn).setText(clearWay);

            submitterTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getSubmitter());

            depositTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getCashPledge());
            depositTrans.castEditText(R.id.edtext1).setFocusable(false);

            otherCostTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getFee());
            otherCostTrans.castEditText(R.id.edtext1).setFocusable(false);

            totalTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getTotal());
            totalTrans.castEditText(R.id.edtext1).setFocusable(false);

            receiptNumberTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getReceiptNo());
            receiptNumberTrans.castEditText(R.id.edtext1).setFocusable(false);

            String payType = CcpgRealmUtil.getDataText(mRealm, decorationDetailItemObject.getPayType());
            payMethodTrans.castTextView(R.id.btn).setText(payType);
            payDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getPayDate(), " "));

            String status = CcpgRealmUtil.getDataText(mRealm, decorationDetailItemObject.getStatus());
            statusTrans.castTextView(R.id.btn).setText(status);

            inspectPersonTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getPatroller());
            // Concatenating with an empty string turns the patrol count into a String for setText.
            frequencyTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getPatrolCount() + "");
            frequencyTrans.castEditText(R.id.edtext1).setFocusable(false);
            contentTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getContent());
            contentTrans.castEditText(R.id.edtext1).setFocusable(false);
            //适配器
            List<DecorationDetailApprovalObject> datas = decorationDetailItemObject.getApproval();
            recyclerView.setAdapter(new DecorationApprovalAdapter(mContext, datas));
        }
    }

    /**
     * Inner (non-static) class because it uses the outer holder's mContext and getItemFix when it
     * builds its rows.
     */
    public class DecorationApprovalViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        /**
         * Kept after construction so setObject can reach the star view that this builder created.
         */
        private LeftTextBottomEditHavStarBuilder builder;

        public DecorationApprovalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The rows are added into the passed view at construction, so the item view must be a
            // LinearLayout. onCreateViewHolder always supplies one.
            initConvertView((LinearLayout) itemView);
        }

        private EditText suggestEdt;
        private TextView tv1;
        private TextView tv2;

        /**
         * Looks up the three display views on every bind, then fills approver name, time and
         * opinion. The opinion EditText is made non-focusable the same way setDetail handles its
         * edit fields.
         */
        public void setObject(DecorationDetailApprovalObject object) {
            if (itemView != null) {
                // The two getItemFix rows are told apart by their container ids, R.id.popLayoutId
                // and R.id.edtext2. Each holds its own R.id.btn, so the search must start from the
                // container rather than from itemView.
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
                tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
                suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
                // The star was created visible through isShowStar(true). INVISIBLE hides it but
                // keeps its space, so the label layout does not shift.
                builder.getStarTV().setVisibility(View.INVISIBLE);
                tv1.setText(object.getApproverName());
                tv2.setText(object.getAppTime());
                suggestEdt.setText(object.getOpinion());
                suggestEdt.setFocusable(false);
            }
        }

        /**
         * Builds the item's fixed structure once per holder: approver row, divider, time row,
         * divider, opinion block. The ids set here must match the lookups in setObject.
         */
        private void initConvertView(LinearLayout base) {
            base.addView(getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
            base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
            // R.id.edtext2 is reused here as the time row's container id so it differs from the
            // approver row's id.
            base.addView(getItemFix(ui, "审批时间", "", R.id.edtext2, R.mipmap.arrow_right_gray, false, false));
            base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

            builder = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(true).setLabelText("审批意见").setLabelTextSize(15).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                    .setEditHintText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)));
            base.addView(builder.build());


        }
    }

    /**
     * Binds an approval list given at construction. The list is read on each bind and count query,
     * and it is not copied.
     */
    public class DecorationApprovalAdapter extends RecyclerView.Adapter<DecorationAppointmentHistoryViewHolder.DecorationApprovalViewHolder> {
        private Context context;
        private List<DecorationDetailApprovalObject> datas;

        public DecorationApprovalAdapter(Context context, List<DecorationDetailApprovalObject> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public DecorationApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The third argument fills the slot that getMenuItem uses for its background colour.
            // -1 as an ARGB int is 0xffffffff.
            LinearLayout mView = ui.gLinearLayout(mContext, 0, -1, 0);
            // getWR(0.037f) margins on the left, top and right with none at the bottom.
            // Consecutive items are therefore spaced by their top margins.
            ui.setParams(mView, ui.gRecyclerViewLayoutParams(-1, -2, new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            return new DecorationApprovalViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(DecorationApprovalViewHolder holder, int position) {
            final DecorationDetailApprovalObject object = datas.get(position);
            // Null entries are skipped, so setObject never receives null.
            if (object != null) {
                holder.setObject(object);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, which keeps the RecyclerView from calling
            // onBindViewHolder at all.
            return datas == null ? 0 : datas.size();
        }
    }

}
