/*
 * Shows one decoration application as a scrolling form of labelled rows, with a list of approval
 * entries below it and a bottom bar of actions: agree, more operations (return, view log) and
 * transfer. initView builds every row once and keeps a ViewTrans handle to each, and setDetail
 * then fills those rows from a DecorationDetailItemObject, stores the object, wires the agree
 * button and installs the approval adapter. The last approval row's text watcher writes
 * lastEdtInput. Every submission reads lastEdtInput as the opinion, and most submissions pass
 * checkStatus first. Submissions go to the host through impl, either directly or after the host
 * answers getReceiver by calling selectReceivers. initView must run before setDetail, and the
 * action handlers rely on setDetail having run.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationDetailApprovalObject;
import com.pelrolio.palmtop.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtop.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Screen holder built on BaseViewHolder; the host passed to the constructor doubles as the
 * IDecorationDealImpl that receives receiver lookups and approval submissions.
 */
public class DecorationAppointmentFirstStepViewHolder extends BaseViewHolder {

    /**
     * Each ViewTrans wraps one row. setDetail reads the TextView with id btn from picker-style
     * rows and the EditText with id edtext1 from input rows, so each handle must match the kind of
     * row it wraps.
     */
    private ViewTrans orgTrans;//物业项目
    private ViewTrans structureTrans;//建筑结构
    private ViewTrans houseInfoTrans;//房产信息
    private ViewTrans supplierTrans;//申报人
    private ViewTrans phoneTrans;//联系电话
    private ViewTrans idTrans;//身份证号码
    private ViewTrans supplyDateTrans;//申报日期
    private ViewTrans unitTrans;//装修单位
    private ViewTrans unitNoTrans;//单位资质号
    private ViewTrans unitChargeTrans;//单位负责人
    private ViewTrans chargePhoneTrans;//负责人电话
    private ViewTrans decorationProjectTrans;//装修项目名称
    private ViewTrans startDateTrans;//施工开始日期
    private ViewTrans endDateTrans;//施工结束日期
    private ViewTrans sitePersonTrans;//装修现场负责人
    private ViewTrans sitePhoneTrans;//现场负责人电话
    private ViewTrans garbageTrans;//垃圾清运方式
    private ViewTrans submitterTrans;//提交人
    private ViewTrans depositTrans;//装修押金
    private ViewTrans otherCostTrans;//其他费用金额
    private ViewTrans totalTrans;//费用合计
    private ViewTrans receiptNumberTrans;//收据单号
    private ViewTrans payMethodTrans;//付款方式
    private ViewTrans payDateTrans;//付款日期
    private ViewTrans statusTrans;//状态
    private ViewTrans inspectPersonTrans;//巡查负责人
    private ViewTrans frequencyTrans;//巡查频率
    /**
     * Wraps the multi-line content row built with LeftTextBottomEditHavStarBuilder; its input is
     * read as edtext1 like the single-line rows.
     */
    private ViewTrans contentTrans;

    /**
     * Holds the approval entries; it stays without an adapter until setDetail runs with a non-null
     * object.
     */
    private RecyclerView recyclerView;
    /**
     * Created in gBottomMenu without a listener; setDetail attaches one only when proveStatus is
     * "0" or "1", and for any other value a tap on it does nothing.
     */
    private LinearLayout piece1;//同意按钮

    private String status;
    /**
     * Id of the receiver chosen in selectReceivers; reset to "" when the host supplies no
     * receivers.
     */
    private String receiverId;
    /**
     * Built lazily on the first tap of the more-operations item and reused after that, so
     * gPopupWindow runs at most once per holder.
     */
    private PopupWindow moreOpearPopup;

    /**
     * Stays null until setDetail gets a non-null object; the return, agree and receiver-pick
     * handlers read its ids without a null check of their own.
     */
    private DecorationDetailItemObject decorationDetailItemObject;

    /**
     * The constructor casts the host to this type, so a host that does not implement
     * IDecorationDealImpl fails with a ClassCastException at construction.
     */
    private IDecorationDealImpl impl;

    /**
     * Starts as "" so checkStatus rejects actions until the user types into the last approval row;
     * only that row's TextWatcher updates it.
     */
    private String lastEdtInput = "";//最后一个员工输入的审批意见

    /**
     * A new picker is created on every selectReceivers call that has data; this field only keeps
     * the latest one.
     */
    private CheckPopupWindow receiverPopupWindow;
    /**
     * Set to "2" by transfer, "3" by agree when proveStatus is "0", and "4" by return; it is also
     * passed to getReceiver so the host can hand a code back with the receiver list.
     */
    private String operateType = "";

    public DecorationAppointmentFirstStepViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (IDecorationDealImpl) iBaseView;
    }

    @Override
    protected View initView() {
        // Vertical root that fills the frame; the scroll area is added first and the bottom bar
        // last, so the bar sits under the scrolling content.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is the full screen height minus a width-based amount and the status
        // bar height. The 0.266f width fraction is about twice the 0.1333f height of the bottom
        // bar built in gBottomMenu, and it is what keeps the bar on screen.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);
        // A NestedScrollView accepts a single direct child, so every row and divider goes into
        // this inner layout instead of into the scroll view.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // Picker-style rows come from getItemFix with R.id.popLayoutId; their value goes into the
        // btn TextView that setDetail fills.
        View orgView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        orgTrans = new ViewTrans(orgView);
        base.addView(orgView);
        // Thin grey divider, 0.0018 of screen width high and inset by 0.037 of width on both
        // sides; the same divider is repeated between rows throughout.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item2);
        structureTrans = new ViewTrans(item2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View houseInfoView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        houseInfoTrans = new ViewTrans(houseInfoView);
        base.addView(houseInfoView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View supplierView = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        supplierTrans = new ViewTrans(supplierView);
        base.addView(supplierView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View phoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false, false);
        phoneTrans = new ViewTrans(phoneView);
        base.addView(phoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View idView = getItemFix(ui, "身份证号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        idTrans = new ViewTrans(idView);
        base.addView(idView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View supplyDateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        supplyDateTrans=new ViewTrans(supplyDateView);
        base.addView(supplyDateView);
        // A full-width light grey band 0.037 of width high ends the applicant group; later bands
        // split off the fee group and the inspection group.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Input rows come from LeftTextRightEditHavStarBuilder without star or arrow; setDetail
        // fills them and then turns off focus, so they act as display fields once data arrives.
        View unitView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入装修单位").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        unitTrans=new ViewTrans(unitView);
        base.addView(unitView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View unitNoView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位资质号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位资质号").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        unitNoTrans=new ViewTrans(unitNoView);
        base.addView(unitNoView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View unitChargeView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位负责人").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        unitChargeTrans=new ViewTrans(unitChargeView);
        base.addView(unitChargeView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        // Phone input type only affects the keyboard offered; setDetail makes the field
        // non-focusable anyway.
        View chargePhoneView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入负责人电话").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        chargePhoneTrans=new ViewTrans(chargePhoneView);
        base.addView(chargePhoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View decorationProjectView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修项目名称").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入项目名称").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        decorationProjectTrans=new ViewTrans(decorationProjectView);
        base.addView(decorationProjectView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View startDateView = getItemFix(ui, "施工开始日期", "", R.id.popLayoutId,  R.mipmap.arrow_right_gray, false,true);
        startDateTrans=new ViewTrans(startDateView);
        base.addView(startDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View endDateView = getItemFix(ui, "施工结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,true);
        endDateTrans=new ViewTrans(endDateView);
        base.addView(endDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));


        View sitePersonView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修现场负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入现场负责人").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        sitePersonTrans=new ViewTrans(sitePersonView);
        base.addView(sitePersonView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View sitePhoneView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("现场负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入现场负责人电话").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        sitePhoneTrans=new ViewTrans(sitePhoneView);
        base.addView(sitePhoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View garbageView = getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId,  R.mipmap.arrow_right_gray, false,true);
        garbageTrans=new ViewTrans(garbageView);
        base.addView(garbageView);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        View submitterView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        submitterTrans=new ViewTrans(submitterView);
        base.addView(submitterView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        // The fee and receipt rows use number input; their text is filled as given by the item
        // object and not parsed here.
        View depositView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修押金").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入装修押金").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        depositTrans=new ViewTrans(depositView);
        base.addView(depositView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View otherCostView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("其他费用金额").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入其他费用金额").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        otherCostTrans=new ViewTrans(otherCostView);
        base.addView(otherCostView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        // No hint is set, and the total is not computed from deposit and other cost; setDetail
        // copies getTotal as is.
        View totalView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("费用合计").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        totalTrans=new ViewTrans(totalView);
        base.addView(totalView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View receiptNumberView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("收据单号").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入收据单号").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        receiptNumberTrans=new ViewTrans(receiptNumberView);
        base.addView(receiptNumberView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View payMethodView = getItemFix(ui, "付费方式", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,true);
        payMethodTrans=new ViewTrans(payMethodView);
        base.addView(payMethodView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View payDateView = getItemFix(ui, "付费日期", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,true);
        payDateTrans=new ViewTrans(payDateView);
        base.addView(payDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        View statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        statusTrans=new ViewTrans(statusView);
        base.addView(statusView);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        View inspectPersonView = getItemFix(ui,"巡查负责人", "", R.id.popLayoutId,  R.mipmap.arrow_right_gray, false,true);
        inspectPersonTrans=new ViewTrans(inspectPersonView);
        base.addView(inspectPersonView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        // Adds the "天" tag next to the label; the value is the patrol count from the item object.
        View frequencyView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("巡查频率(次)").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入巡检频率").setLabelTag("天").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        frequencyTrans=new ViewTrans(frequencyView);
        base.addView(frequencyView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        // Multi-line content row with a label above the edit box; margins of 0.037 of width on
        // left, right and bottom match the other rows.
        View contentView = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(false).setLabelText("装修内容").setLabelTextSize(15).setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入装修内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        contentTrans=new ViewTrans(contentView);
        base.addView(contentView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

        recyclerView = new RecyclerView(mContext);
        // A one-span vertical grid lays items out like a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The RecyclerView goes inside the LinearListBuilder wrapper rather than straight into
        // base.
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false,recyclerView).build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // The bottom bar is added to root, not base, so it stays fixed below the scroll view
        // instead of scrolling away.
        gBottomMenu(root);
        return root;
    }

    /**
     * Builds the action bar: more operations, a vertical divider, transfer and agree are passed to
     * one horizontal builder row 0.1333 of width high, with a grey line added above it.
     */
    private void gBottomMenu(LinearLayout root) {
        // Passing 0 for both colours picks the defaults in getMenuItem, so agree gets the blue
        // background and white text while the other items are white with grey text.
        piece1 = getMenuItem("同意", 0, 0);
        LinearLayout piece2 = getMenuItem("更多操作", 0xFFFFFFFF, 0xFF666666);
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popup size is 0.28 by 0.2592 of screen width; gPopupWindow shapes its content to
                // that height.
                if (moreOpearPopup == null) {
                    moreOpearPopup = new PopupWindow(gPopupWindow(), UIUtils.getWR(mContext, 0.28f), UIUtils.getWR(mContext, 0.2592f));
                    // The transparent background drawable is needed because PopupWindow only
                    // dismisses on outside touches when a background is set.
                    moreOpearPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    moreOpearPopup.setOutsideTouchable(true);
                }
                // A second tap on the item closes the open popup instead of stacking another one.
                if (moreOpearPopup.isShowing()) {
                    moreOpearPopup.dismiss();
                } else {
                    // Drops the popup below the tapped item, shifted right by 0.037 of width.
                    moreOpearPopup.showAsDropDown(v, UIUtils.getWR(mContext, 0.037f), 0);
                }
            }
        });
        LinearLayout piece3 = getMenuItem("移交", 0xFFFFFFFF, 0xFF666666);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transfer asks the host for receivers of this project and house. The submission
                // with code "2" happens later, in selectReceivers. This needs setDetail to have
                // run, because it reads decorationDetailItemObject; until then the tap does nothing.
                if (decorationDetailItemObject == null) {
                    return;
                }
                operateType = "2";
                impl.getReceiver(decorationDetailItemObject.getProjectId(), decorationDetailItemObject.getHouseInfoId(),operateType);
            }
        });
        // Vertical divider, 0.0018 of width wide and as tall as the bar, placed between the
        // more-operations and transfer items.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null), Color.parseColor("#CCCCCC"));

        View menuView = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(piece2, line, piece3, piece1).build();

        // Full-width top border for the bar, with no side inset, unlike the row dividers.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.parseColor("#CCCCCC")));
        root.addView(menuView);
    }

    /**
     * Builds the popup content: a white panel with the return and log entries stacked vertically
     * and a small triangle image added on top in the same RelativeLayout.
     */
    private View gPopupWindow() {
        final RelativeLayout contentView = ui.gRelativeLayout(mContext, 0, 0);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // The panel is 20 pixels shorter than the popup's 0.2592-of-width height, leaving that
        // strip of the popup for the triangle image.
        ui.setParams(base, ui.gRelativeLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.2592f) - 20,
                null,
                null));

        base.setBackgroundDrawable(ui.gGradientDrawable(0x00000000, 0xFFFFFFFF, 1, 0xFFCCCCCC, UIUtils.getWR(mContext, 0.0185f)));

        contentView.addView(base);

        // Labels and ids are paired by index, so both arrays must stay the same length; label1
        // gets return and label2 gets view log.
        String[] other = {"退回", "查看流程日志"};

        int ids[] = {R.id.label1, R.id.label2};

        // Dividers go only between entries (i differs from the last index), so the two entries get
        // exactly one divider.
        for (int i = 0; i < other.length; i++) {
            LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
            ui.setParams(piece3, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    UIUtils.getWR(mContext, 0.1222f), 0f, null, Gravity.CENTER));

            TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER), other[i], Gravity.CENTER, 0xFF666666);
            ui.setTextSie(15, piece3_tv);

            piece3.addView(piece3_tv);
            // The id lets the lookups below find each entry; they search base, which holds both
            // entries.
            piece3.setId(ids[i]);
            base.addView(piece3);
            if (i != other.length - 1) {
                View line = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0)), Color.parseColor("#CCCCCC"));
                base.addView(line);
            }
        }

        // Return handler: it closes the popup first so it is gone even when checkStatus blocks the
        // submission.
        base.findViewById(R.id.label1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreOpearPopup != null) {
                    moreOpearPopup.dismiss();
                }
                // The code is stored before the check, so a rejected return still leaves
                // operateType as "4".
                operateType = "4";
                if (checkStatus()) {
                    // Return skips the receiver picker: it submits at once, with the application's
                    // submitter as receiver, the typed opinion and the current time.
                    SubmitApprovalNewParam param = new SubmitApprovalNewParam();
                    param.setAppTime(CommonUtils.getStringDate());
                    param.setApplicationId(decorationDetailItemObject.getId());
                    // The approver id comes from the "userId" preference; the same key is used by
                    // every submission in this class.
                    param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                    param.setOperate(operateType);
                    param.setOpinion(lastEdtInput);
                    // Order type "1" is sent by every submission here and also passed to the log
                    // screen, so the two must stay in step.
                    param.setOrderType("1");
                    param.setReceiver(decorationDetailItemObject.getSubmitterID());

                   impl.submitApprovalNew(param);

                }

            }
        });

        // Log handler: it opens the linear record screen only when an application with a non-empty
        // id is loaded; otherwise it just closes the popup.
        base.findViewById(R.id.label2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreOpearPopup != null) {
                    moreOpearPopup.dismiss();
                }

                if (decorationDetailItemObject != null && !CommonTextUtils.isEmpty(decorationDetailItemObject.getId())) {
                    // Navigates by ARouter path, passing the order id, order type "1" and system
                    // type "CRM" as string extras.
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", decorationDetailItemObject.getId())
                            .withString("orderType", "1")
                            .withString("systemType", "CRM" )
                            .navigation();
                }


            }
        });

        // Small triangle image placed in the RelativeLayout by the rule map below; it sits next to
        // the panel.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.icon_small_triangle);

        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, 12);
        map.put(-1, 14);
        ui.setParams(imageView, ui.gRelativeLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, map));
        contentView.addView(imageView);
        return contentView;
    }

    /**
     * Menu cell with zero width and weight 1, so cells share the bar width equally. A 0 colour
     * means the default: background 0 becomes 0xFF56BBED and text 0 becomes white, so a fully
     * transparent background cannot be requested.
     */
    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xFF56BBED : bg, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER), text, Gravity.CENTER, textC == 0 ? 0xFFFFFFFF : textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Both the Action1 callback and a tap on the left title area finish the host activity.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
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
     * Fills every row from the item object and stores it for the action handlers. A null object is
     * ignored and leaves earlier state untouched; initView must have run because the ViewTrans
     * fields are used here.
     */
    public void setDetail(DecorationDetailItemObject object, Realm realm) {
        if (object != null) {
            decorationDetailItemObject = object;
            orgTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getProjectName());
            structureTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getBuildingName());
            houseInfoTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getHouseNum());
            supplierTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerName());
            phoneTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerPhoneNumber());
            idTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getIdentityCard());
            // Dates pass through getFirstText with a single-space separator before display; the
            // same handling applies to the start, end and pay dates.
            supplyDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getApplyDate()," "));
            unitTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecorationName());
            // Focus is turned off after the text is set, which turns the input rows into read-only
            // fields; every edtext1 row here follows this pattern.
            unitTrans.castEditText(R.id.edtext1).setFocusable(false);
            unitNoTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecorationNo());
            unitNoTrans.castEditText(R.id.edtext1).setFocusable(false);
            unitChargeTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getOwner());
            unitChargeTrans.castEditText(R.id.edtext1).setFocusable(false);
            chargePhoneTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getOwnerContact());
            chargePhoneTrans.castEditText(R.id.edtext1).setFocusable(false);
            decorationProjectTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecProjectName());
            decorationProjectTrans.castEditText(R.id.edtext1).setFocusable(false);
            startDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getBeginDate()," "));
            endDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getEndDate()," "));
            sitePersonTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getSiteOwner());
            sitePersonTrans.castEditText(R.id.edtext1).setFocusable(false);
            sitePhoneTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getSiteContract());
            sitePhoneTrans.castEditText(R.id.edtext1).setFocusable(false);
            // Clear-way, pay-type and status values are resolved through getDataText with the
            // supplied Realm before display, so the Realm must still be open when setDetail is
            // called.
            String clearWay = CcpgRealmUtil.getDataText(realm, decorationDetailItemObject.getClearWay());
            garbageTrans.castTextView(R.id.btn).setText(clearWay );
            submitterTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getSubmitter());
            depositTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getCashPledge());
            depositTrans.castEditText(R.id.edtext1).setFocusable(false);
            otherCostTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getFee());
            otherCostTrans.castEditText(R.id.edtext1).setFocusable(false);
            totalTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getTotal());
            totalTrans.castEditText(R.id.edtext1).setFocusable(false);
            receiptNumberTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getReceiptNo());
            receiptNumberTrans.castEditText(R.id.edtext1).setFocusable(false);
            String payType = CcpgRealmUtil.getDataText(realm, decorationDetailItemObject.getPayType());
            payMethodTrans.castTextView(R.id.btn).setText(payType);
            payDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getPayDate()," "));
            // This local status only feeds the status row; it shadows the field of the same name,
            // which stays unchanged.
            String status = CcpgRealmUtil.getDataText(realm, decorationDetailItemObject.getStatus());
            statusTrans.castTextView(R.id.btn).setText(status);
            inspectPersonTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getPatroller());
            // Concatenating with "" makes setText receive a String, so the CharSequence overload
            // is used whatever type getPatrolCount returns.
            frequencyTrans.castEditText(R.id.edtext1).setText(""+decorationDetailItemObject.getPatrolCount());
            frequencyTrans.castEditText(R.id.edtext1).setFocusable(false);
            contentTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getContent());
            contentTrans.castEditText(R.id.edtext1).setFocusable(false);

            // Agree works in one of two ways. When proveStatus is "0", it asks the host for
            // receivers with code "3", and the submission happens later in selectReceivers. When
            // proveStatus is "1", it submits straight away with code "3" and an empty receiver.
            if ("0".equalsIgnoreCase(decorationDetailItemObject.getProveStatus())) {
                piece1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before the check and also sent to getReceiver, so the host can
                        // hand "3" back to selectReceivers.
                        operateType = "3";
                        if (checkStatus()) {
                            impl.getReceiver(decorationDetailItemObject.getProjectId(), decorationDetailItemObject.getHouseInfoId(),operateType);
                        }


                    }
                });
            } else if ("1".equalsIgnoreCase(decorationDetailItemObject.getProveStatus())) {


                piece1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Direct submission; it needs a non-blank opinion, the same as the other
                        // agree path.
                        if (checkStatus()) {
                            SubmitApprovalNewParam param = new SubmitApprovalNewParam();
                            param.setAppTime(CommonUtils.getStringDate());
                            param.setApplicationId(decorationDetailItemObject.getId());
                            param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                            param.setOperate("3");
                            param.setOpinion(lastEdtInput);
                            param.setOrderType("1");
                            // An empty receiver separates this direct agree from the picker path,
                            // which sends the chosen receiver id.
                            param.setReceiver("");
                            impl.submitApprovalNew(param);
                        }


                    }
                });

            }
            // Placeholder entry for the current user, with the nickName preference and the current
            // time and no opinion; it is added only when the status equals the fixed id checked
            // below.
            DecorationDetailApprovalObject approvalObject = new DecorationDetailApprovalObject();
            approvalObject.setApproverName(PreferencesUtils.getFieldStringValue("nickName"));
            approvalObject.setAppTime(CommonUtils.getStringDate());
            List<DecorationDetailApprovalObject> approvalList = decorationDetailItemObject.getApproval();
            // A null approval list becomes an empty list so the adapter always gets a non-null
            // list.
            if (approvalList == null) {

                approvalList = new ArrayList<>();
            }
            // When the status matches, the placeholder becomes the last entry and gets the
            // editable opinion box; otherwise the last existing approval becomes the editable one.
            if ("147f55e8-ac6b-4330-967e-8d30ffa7cbd3".equalsIgnoreCase(decorationDetailItemObject.getStatus())) {
                approvalList.add(approvalObject);
            }


            // A new adapter is installed on each call, replacing any earlier list.
            recyclerView.setAdapter(new DecorationApprovalAdapter(mContext,approvalList));
        }

    }

    /**
     * Binds approval entries; only the final position gets the editable opinion box, and all
     * others are shown read-only.
     */
    public class DecorationApprovalAdapter extends RecyclerView.Adapter<DecorationApprovalViewHolder> {
        private Context context;
        private List<DecorationDetailApprovalObject> datas;

        public DecorationApprovalAdapter(Context context,List<DecorationDetailApprovalObject> datas) {
            this.context = context;
            this.datas=datas;
        }

        @Override
        public DecorationApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each entry is a white vertical block with 0.037-of-width margins on the left, top
            // and right, giving a gap between entries.
            LinearLayout base = ui.gLinearLayout(mContext, 0, 0xFFFFFFFF, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                            new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            return new DecorationApprovalViewHolder(base);
        }

        @Override
        public void onBindViewHolder(DecorationApprovalViewHolder holder, int position) {
            // A null entry leaves the holder as it was, so a recycled holder keeps its previous
            // content.
            DecorationDetailApprovalObject item=datas.get(position);
            if (item!=null){
                // With three entries, positions 0 and 1 go to setObject and position 2 goes to
                // setLastObject.
                if (position==datas.size()-1){
                    holder.setLastObject(item);
                }else {
                    holder.setObject(item);
                }
            }

        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of an exception.
            return datas==null?0:datas.size();
        }

    }

    /**
     * Holds one approval entry: approver row, time row and opinion box, looked up by the ids given
     * in initConvertView.
     */
    public class DecorationApprovalViewHolder extends RecyclerView.ViewHolder {
        private LeftTextBottomEditHavStarBuilder builder;
        private EditText suggestEdt; // 提交意见
        private TextView tv1;
        private TextView tv2;
        private View itemView;

        public DecorationApprovalViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            initConvertView((LinearLayout) itemView);
        }

        public void setObject(DecorationDetailApprovalObject object){
            if (itemView!=null){
                // The approver and time values are the btn TextViews inside the rows built with
                // popLayoutId and edtext2; the opinion box is the builder's edtext1.
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
                tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
                suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
                // The required-field star is hidden on read-only entries; setLastObject shows it
                // again because holders can be recycled between positions.
                builder.getStarTV().setVisibility(View.INVISIBLE);
                tv1.setText(object.getApproverName());
                tv2.setText(object.getAppTime());
                // Read-only entries show the stored opinion and lose focus; setLastObject sets no
                // opinion text and leaves the box for the user.
                suggestEdt.setText(object.getOpinion());
                suggestEdt.setFocusable(false);
            }

        }

        public void setLastObject(DecorationDetailApprovalObject object){
            if (itemView!=null){
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
                tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
                suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
                builder.getStarTV().setVisibility(View.VISIBLE);
                tv1.setText(object.getApproverName());
                tv2.setText(object.getAppTime());
                // Focus is turned back on because a recycled holder may have had it turned off by
                // setObject.
                suggestEdt.setFocusable(true);
                // Copies the box's text into lastEdtInput after every change, which is how the
                // typed opinion reaches checkStatus and every submission.
                suggestEdt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        lastEdtInput = s.toString();
                    }
                });

            }

        }

        /**
         * Builds the three parts of an entry once per holder; the ids popLayoutId and edtext2
         * passed to getItemFix are the ones setObject and setLastObject search for.
         */
        private void initConvertView(LinearLayout base) {
            base.addView(getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
            base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));
            base.addView(getItemFix(ui, "审批时间", "", R.id.edtext2, R.mipmap.arrow_right_gray, false, false));
            base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.parseColor("#CCCCCC")));

            // The builder is kept in a field so the bind methods can reach its star view through
            // getStarTV.
            builder = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(true).setLabelText("审批意见").setLabelTextSize(15).setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入审批意见")
                    .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)));
            base.addView(builder.build());
        }
    }


    /**
     * Returns false and shows a toast when the opinion is blank after trimming. For example, "  "
     * trims to "" and is rejected, while " ok " passes, and the untrimmed text is what gets
     * submitted.
     */
    private boolean checkStatus() {
        boolean flag = true;
        if (CommonTextUtils.isEmpty(lastEdtInput.trim())) {
            flag = false;
            YSToast.showToast(mContext, mContext.getString(R.string.deal_opinion_empty));
        }
        return flag;
    }

    /**
     * Called with the receivers the host found. A non-empty list opens a picker at the bottom of
     * the screen, and choosing an entry submits with that receiver, the given operate code and the
     * current opinion. A null or empty list clears receiverId and shows a toast instead.
     */
    public void selectReceivers(final List<DataDiscKey> datas, final String operateType) {
        if (datas != null && datas.size() > 0) {
            receiverPopupWindow = new CheckPopupWindow(mContext);

            receiverPopupWindow.setPicker(datas);
            //设置选择监听
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only the first picker index is used to choose the receiver; the other two
                    // indexes are ignored.
                    receiverId = datas.get(options1).getId();
                    // No opinion check is made here; the agree path checks before asking for
                    // receivers, but transfer asks without checking, so its submission may carry
                    // an empty opinion.
                    SubmitApprovalNewParam param = new SubmitApprovalNewParam();
                    param.setAppTime(CommonUtils.getStringDate());
                    param.setApplicationId(decorationDetailItemObject.getId());
                    param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                    param.setOperate(operateType);
                    param.setOpinion(lastEdtInput );
                    param.setOrderType("1");
                    param.setReceiver(receiverId);

                   impl.submitApprovalNew(param);
                }
            });
            //显示接收人选择框
            if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                // Shown at the bottom of the activity's decor view, so it overlays the whole
                // screen, bottom bar included.
                receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }

        } else {
            receiverId = "";
            YSToast.showToast(mContext, mContext.getString(R.string.recevier_empty));
        }
    }

}
