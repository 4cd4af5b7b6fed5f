/*
 * Builds a scrollable form for creating a decoration application and submits it through the
 * interface passed to the constructor. The host fills the form through public setters. Each list
 * setter builds a bottom picker and preselects the first entry. For project, building and house,
 * the setter at once asks the interface for the next dependent list, so one project list cascades
 * into buildings, houses, owners and inspectors. Picked IDs live in fields that the picker
 * listeners and the submit builder share, while typed text stays in the row widgets until submit.
 * The finish button checks the required fields and then requests receivers; picking one from the
 * list given to selectReceivers builds the parameter object and calls submit.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.DoubleUtil;
import com.pelrolio.palmtoplib.utils.InputFilterMinMax;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Rows are read later only through their ViewTrans wrappers, so every row that a setter fills or
 * that submit reads needs its own field here.
 */
public class DecorationAppointmentCreateViewHolder extends BaseViewHolder {

    /**
     * The same object as the constructor's impl, narrowed to the decoration interface; every
     * lookup, the receiver request and the final submit go through it.
     */
    private IDecorationCreateImpl impl;

    /**
     * Because of the cast, construction throws ClassCastException unless the passed implementation
     * also implements IDecorationCreateImpl.
     */
    public DecorationAppointmentCreateViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        this.impl = (IDecorationCreateImpl) impl;
    }

    /**
     * Each ViewTrans wraps one row. Picker rows expose their shown text as R.id.btn and edit rows
     * expose their input as R.id.edtext1; these are the only two IDs the rest of the class looks
     * up inside a row.
     */
    private ViewTrans orgTrans;//物业项目

    private ViewTrans structTrans; //建筑结构
    private ViewTrans houseTrans; // 房产信息

    private ViewTrans applicantTrans; //申报人
    private ViewTrans phoneTrans; //联系电话

    private ViewTrans idTrans; //身份证号码
    private ViewTrans dateTrans; //申报日期
    private ViewTrans unitTrans; //装修单位
    private ViewTrans unitNumTrans; //单位资质
    private ViewTrans unitManagerTrans;//单位负责人

    private ViewTrans resPhoneTrans;//负责人电话

    private ViewTrans projNameTrans; //项目名称
    private ViewTrans startDateTrans;  //施工开始日期
    private ViewTrans endDateTrans;     //施工结束日期

    private ViewTrans chargeTrans;       //施工现场负责人
    private ViewTrans chargePhoneTrans; //现场负责人电话
    private ViewTrans garbageTrans;     //垃圾清运方式
    private ViewTrans submitDateTrans;   //提交日期

    private ViewTrans depositTrans;    //装修押金
    private ViewTrans otherCostTrans;  //其他费用
    private ViewTrans totalCostTrans;  //合计费用
    private ViewTrans receiptNumTrans; //收据单号
    private ViewTrans paymentMethodTrans;//付费方式

    private ViewTrans paymentDateTrans;        // 付费日期
    private ViewTrans inspectTrans;    //巡查负责人
    private ViewTrans frequencyTrans;  //巡查频率
    private ViewTrans contentTrans;    //装修内容

    /**
     * These stay null until the matching setter receives a non-empty list, which is why every row
     * click handler checks for null before showing one.
     */
    private CheckPopupWindow projectPopupWindow;//项目Popupwindow
    private CheckPopupWindow buildingPopupWindow;//结构Popupwindow
    private CheckPopupWindow housePopupWindow;//房屋Popupwindow
    private CheckPopupWindow ownerObjectPopupWindow; //业主客户popupwindow
    private CheckPopupWindow payTypePopupWindow; //付款方式popupwindow
    private CheckPopupWindow dealerObjectPopupWindow; //巡检负责人popupwindow
    /**
     * Created by the fill date methods rather than in initView, so a date row ignores taps until
     * the host has called its fill method.
     */
    private TimePopupWindow datePopupWindow;//日期
    private TimePopupWindow startDatePopupWindow;//施工开始日期
    private TimePopupWindow endDatePopupWindow;//施工结束日期
    private TimePopupWindow submitDatePopupWindow;//提交日期
    private TimePopupWindow paymentDatePopupWindow;//付款日期
    private CheckPopupWindow clearWaysPopupWindow; //垃圾清运方式

    /**
     * Written by the picker defaults and by later picks, then read in createDecorationAppointment;
     * projectId and houseId are also the two arguments of the receiver request.
     */
    private String projectId;//项目Id
    private String buildingId;
    private String houseId;
    private String ownerObjectId;
    private String payTypeId;
    private String dealerObjectId;
    private String garbageId;
    /**
     * Set only by the receiver picker, immediately before the create call that reads it.
     */
    private String receiverId;
    /**
     * Comes from getID, an accessor separate from the getId that supplies projectId, and is used
     * here only to request inspectors.
     */
    private String managementId;

    /**
     * Filled by setType and setStatus and copied into the submit parameters unchanged; no other
     * code in this class reads them.
     */
    private String type;
    private String status;

    @Override
    protected View initView() {
        // The root is a vertical column: a fixed-height scroll area holding every form row, then a
        // divider and the bottom action bar. The bar therefore stays in place while the form
        // scrolls.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams llParam = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        linearLayout.setLayoutParams(llParam);
        NestedScrollView viewTrans = new NestedScrollView(mContext);
        // The scroll area gets an explicit height instead of a weight: getHeightRate at rate 1,
        // less getWidthRate at 0.266, less the status bar height. Resizing the bottom bar or the
        // title area means revisiting this sum.
        LinearLayout.LayoutParams nLParams = ui.gLinearLayoutParams(MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266F) - getStatusBarHeight(mContext), 0, null, 0);
        ui.setParams(viewTrans, nLParams);
        linearLayout.addView(viewTrans);
        LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // A NestedScrollView hosts a single direct child, so each row is added to this inner
        // column and not to the scroll view.
        viewTrans.addView(layout);
        /*物业项目*/
        View item0 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        // Shows the project name that setProjects or a later pick writes into R.id.btn.
        orgTrans = new ViewTrans(item0);
        layout.addView(item0);
        // A thin row divider, 0.0018 of screen width tall by getWR, inset by 0.037 of width on
        // both sides and drawn light gray; the same divider repeats between the rows below.
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View item01 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        structTrans = new ViewTrans(item01);
        layout.addView(item01);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View item02 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        houseTrans = new ViewTrans(item02);
        layout.addView(item02);
        // A gray band (rgb 243), 0.037 of width tall, splits the form into sections; this one
        // separates the house group from the applicant group.
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), Color.rgb(243, 243, 243)));
        View applicant = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        applicantTrans = new ViewTrans(applicant);
        layout.addView(applicant);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // setOwnerObjects fills this from the chosen owner's description and overwrites anything
        // typed. It stays editable, and checkStatus requires it to be non-blank after trimming.
        View textWidget = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("联系电话").setEditType(android.text.InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        layout.addView(textWidget);
        phoneTrans = new ViewTrans(textWidget);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // Required by checkStatus, which only tests for blankness and not for format.
        View textWidget1 = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("身份证号码").setEditType(android.text.InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入身份证号码").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        layout.addView(textWidget1);
        idTrans = new ViewTrans(textWidget1);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // The date text comes from fillDate and is sent as applyDate.
        View itemDate = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        dateTrans = new ViewTrans(itemDate);
        layout.addView(itemDate);
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), Color.rgb(243, 243, 243)));

        // The contractor rows from here through the on-site phone are optional. checkStatus reads
        // none of them, and a blank one is sent as an empty string.
        View textWidgetUint = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位").setEditType(android.text.InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入装修单位").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        layout.addView(textWidgetUint);
        unitTrans = new ViewTrans(textWidgetUint);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View textWidgetQulity = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位资质号").setEditType(android.text.InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位资质号").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        layout.addView(textWidgetQulity);
        unitNumTrans = new ViewTrans(textWidgetQulity);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View textWidgetManager = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修单位负责人").setEditType(android.text.InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位负责人").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        layout.addView(textWidgetManager);
        unitManagerTrans = new ViewTrans(textWidgetManager);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View textWidgetResPhone = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修负责人电话").setEditType(android.text.InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入负责人电话").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        layout.addView(textWidgetResPhone);
        resPhoneTrans = new ViewTrans(textWidgetResPhone);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Required by checkStatus after trimming; sent as projectName.
        View textWidgetProName = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修项目名称").setEditType(android.text.InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入项目名称").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        layout.addView(textWidgetProName);
        projNameTrans = new ViewTrans(textWidgetProName);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The start and end date rows only show the text set by fillStartDate and fillEndDate and
        // by their pickers; submit sends that text exactly as displayed.
        View itemStartDate = getItemFix(ui, "施工开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        layout.addView(itemStartDate);
        startDateTrans = new ViewTrans(itemStartDate);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View itemEndDate = getItemFix(ui, "施工结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        layout.addView(itemEndDate);
        endDateTrans = new ViewTrans(itemEndDate);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View textWidgetSingle = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修现场负责人").setEditType(android.text.InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入现场负责人").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        layout.addView(textWidgetSingle);
        chargeTrans = new ViewTrans(textWidgetSingle);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View textWidgetSinglePhone = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("现场负责人电话").setEditType(android.text.InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入现场负责人电话").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        layout.addView(textWidgetSinglePhone);
        chargePhoneTrans = new ViewTrans(textWidgetSinglePhone);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The picker and garbageId both come from fillClearWays.
        View itemClearWays = getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        layout.addView(itemClearWays);
        garbageTrans = new ViewTrans(itemClearWays);

        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), Color.rgb(243, 243, 243)));

        // A display-only row with no click listener. Its wrapper is local because nothing reads it
        // back, and submit fetches the nick name from preferences again instead of reading this
        // label.
        View itemPerson = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        ViewTrans submitterTrans = new ViewTrans(itemPerson);
        TextView tvperson = submitterTrans.castTextView(R.id.btn);
        tvperson.setText(PreferencesUtils.getFieldStringValue("nickName"));
        layout.addView(itemPerson);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // Filled by fillCommitDate and sent as submitDate.
        View itemSubmitDate = getItemFix(ui, "提交日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        layout.addView(itemSubmitDate);
        submitDateTrans = new ViewTrans(itemSubmitDate);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // The deposit and other-cost fields each carry a watcher that rewrites the total, so the
        // total follows whichever field the user edits.
        View depositWidget = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("装修押金").setEditType(android.text.InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入装修押金").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        layout.addView(depositWidget);
        depositTrans = new ViewTrans(depositWidget);
        depositTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input counts as 0. For example, a deposit of 500 with other cost 120 gives
                // DoubleUtil.add(500.0, 120.0), and the total field shows "620.0" because string
                // concatenation turns the Double into text.
                double depositAmount = 0.00;
                double otherCostAmount = 0.00;
                if (!CommonTextUtils.isEmpty(s)) {
                    depositAmount = Double.parseDouble(s.toString());
                }

                // otherCostTrans and totalCostTrans are assigned further down in initView. This
                // still works because the fields are read when the text changes, after initView
                // has finished, and not when the watcher is created.
                if (!CommonTextUtils.isEmpty(otherCostTrans.castEditText(R.id.edtext1).getText())) {
                    otherCostAmount = Double.parseDouble(otherCostTrans.castEditText(R.id.edtext1).getText().toString());
                }
                Double totalAmount = DoubleUtil.add(depositAmount, otherCostAmount);
                // The total field has no watcher of its own, so writing to it starts no further
                // recalculation.
                totalCostTrans.castEditText(R.id.edtext1).setText(totalAmount + "");
            }
        });

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View otherCostWidget = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("其他费用金额").setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入其他费用金额").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        layout.addView(otherCostWidget);
        otherCostTrans = new ViewTrans(otherCostWidget);
        otherCostTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the deposit watcher with the two roles swapped, so an edit in either
                // field yields the same total.
                double otherCostAmount = 0.00;
                double depositAmount = 0.00;


                if (!CommonTextUtils.isEmpty(s))
                    otherCostAmount = Double.parseDouble(s.toString());

                if (!CommonTextUtils.isEmpty(depositTrans.castEditText(R.id.edtext1).getText())) {
                    depositAmount = Double.parseDouble(depositTrans.castEditText(R.id.edtext1).getText().toString());
                }

                Double totalAmount = DoubleUtil.add(otherCostAmount, depositAmount);
                totalCostTrans.castEditText(R.id.edtext1).setText(totalAmount + "");
            }
        });

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // Holds the computed sum. It is built with requestFocus(false) and an empty hint, and
        // submit reads its text as the total.
        View sumCostWidget = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("费用合计").setEditType(android.text.InputType.TYPE_CLASS_NUMBER)
                .setEditHint("").isShowStar(false).isShowArrow(false).requestFocus(false).build();
        layout.addView(sumCostWidget);
        totalCostTrans = new ViewTrans(sumCostWidget);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // Optional, numeric keypad; sent trimmed as the receipt number.
        View receiptNumWidget = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("收据单号").setEditType(android.text.InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入收据单号").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        layout.addView(receiptNumWidget);
        receiptNumTrans = new ViewTrans(receiptNumWidget);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // The text and payTypeId come from setPayType, which preselects the first entry.
        View itemPaymentMethod = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        layout.addView(itemPaymentMethod);
        paymentMethodTrans = new ViewTrans(itemPaymentMethod);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View itemPaymentDate = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        layout.addView(itemPaymentDate);
        paymentDateTrans = new ViewTrans(itemPaymentDate);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // Its ID is the first value checkStatus requires, and that ID exists only once
        // fillOrderDealer has received a non-empty list.
        View itemInspect = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        layout.addView(itemInspect);
        inspectTrans = new ViewTrans(itemInspect);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // Required by checkStatus; submit parses its text as an integer patrol count.
        View frequencyWidget = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("巡查频率(次)").setEditType(android.text.InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入巡检频率").setLabelTag("天").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        layout.addView(frequencyWidget);
        frequencyTrans = new ViewTrans(frequencyWidget);

        // setFilters replaces the field's filter array, leaving only InputFilterMinMax with bounds
        // "0" and "12".
        frequencyTrans.castEditText(R.id.edtext1).setFilters(new InputFilter[]{new InputFilterMinMax("0", "12")});

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // The label sits above and the editor below. This row still exposes R.id.edtext1, which
        // checkStatus requires to be non-blank and submit sends as the content.
        View editHavStarWidget = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true).setLabelText("装修内容").setLabelTextSize(15).setTextLayoutParams(MATCH_PARENT,
                WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入装修内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        contentTrans = new ViewTrans(editHavStarWidget);
        layout.addView(editHavStarWidget);
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), Color.rgb(243, 243, 243)));

        // The finish button takes the bar's width with weight 1 on a blue background and lives
        // outside the scroll view.
        LinearLayout btnNext = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(btnNext, ui.gLinearLayoutParams(0, MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView serve = ui.gTextView(mContext, ui.gLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15f, serve);
        btnNext.addView(serve);
        // Submission takes two steps. This handler only validates and requests receivers for the
        // current projectId and houseId; the create call happens later, when a receiver is picked
        // in the list given to selectReceivers.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //必填项校验通过后选择接收人
                if (checkStatus())
                    impl.getReceivers(projectId, houseId);
                else {
                    // The same message appears for any failed check and does not name the missing
                    // field.
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });

        // The bar is 0.1333 of screen width tall and is added to the root column, not to the
        // scrolled content.
        View view = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).
                addHorizontalListItemViewhasLine(btnNext).build();
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        linearLayout.addView(view);

        // Every picker row opens its popup at the bottom of the activity's decor view, but only
        // when the popup exists and is not already showing. Taps before the data arrives, and
        // repeat taps while the popup is open, do nothing.
        item0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // The building popup exists only after a project led to setBuildings with a non-empty
        // result.
        item01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Likewise, the house popup waits on setHouses, which follows a building choice.
        item02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // The applicant picker comes from setOwnerObjects, and each pick there also refills the
        // phone field.
        applicant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ownerObjectPopupWindow != null && !ownerObjectPopupWindow.isShowing()) {
                    ownerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // The fill methods create the date popups whatever date they are given, so these rows
        // respond once the host has called them.
        itemDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        itemStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startDatePopupWindow != null && !startDatePopupWindow.isShowing()) {
                    startDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        itemEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (endDatePopupWindow != null && !endDatePopupWindow.isShowing()) {
                    endDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        itemClearWays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clearWaysPopupWindow != null && !clearWaysPopupWindow.isShowing()) {
                    clearWaysPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        itemSubmitDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (submitDatePopupWindow != null && !submitDatePopupWindow.isShowing()) {
                    submitDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        itemPaymentMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payTypePopupWindow != null && !payTypePopupWindow.isShowing()) {
                    payTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        itemPaymentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paymentDatePopupWindow != null && !paymentDatePopupWindow.isShowing()) {
                    paymentDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // The inspector picker comes from fillOrderDealer and has its search box turned on.
        itemInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dealerObjectPopupWindow != null && !dealerObjectPopupWindow.isShowing()) {
                    dealerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });


        return linearLayout;
    }

    /**
     * The title bar callback and the left area click both finish the hosting activity, so leaving
     * from the title bar drops the form without a prompt.
     */
    @Override
    protected void initToolBar(View toolBar) {
        //设置标题
        TitleBarHolder holder = new TitleBarHolder(toolBar,new Action1(){
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        holder.mTitle.setText(mContext.getString(R.string.decorationappointment));

        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * A null or empty list leaves projectPopupWindow null and the project row inert. Otherwise the
     * first project is applied at once, just as a pick would be, so buildings and inspectors are
     * requested without any tap.
     */
    public void setProjects(final List<DataDiscKey> datas){
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    // options1 is the index into datas; the other two indices go unused.
                    orgTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    managementId = datas.get(options1).getID();//物业联系Id
                    //根据项目ID查建筑结构
                    impl.getBuildings(projectId);
                    //根据物业公司ID查巡检负责人
                    impl.getInspected(managementId);
                }
            });

            // This default repeats the listener's steps for entry 0. Calling setProjects again
            // replaces the popup, resets to the first project and fires both lookups again.
            orgTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            managementId = datas.get(0).getID();//物业联系Id
            //根据项目ID查建筑结构
            impl.getBuildings(projectId);
            //根据物业公司ID查巡检负责人
            impl.getInspected(managementId);
        }
    }

    //设置付款方式
    public void setPayType(final List<DataDiscKey> datas){
        // Follows the same pattern as the other list setters but sends no follow-up request: the
        // first entry is preselected and payTypeId changes on each pick.
        if (datas != null && datas.size() > 0) {
            payTypePopupWindow = new CheckPopupWindow(mContext);
            payTypePopupWindow.setPicker(datas);
            payTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    paymentMethodTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    payTypeId = datas.get(options1).getId();
                }
            });

            paymentMethodTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            payTypeId = datas.get(0).getId();
        }
    }

    /**
     * Every building choice, including the automatic first one, requests houses. An empty list
     * keeps the earlier popup, label and buildingId and requests nothing.
     */
    public void setBuildings(final List<DataDiscKey> datas){
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    structTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    //根据楼栋查房屋
                    impl.getHouses(buildingId);
                }
            });

            structTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            //根据楼栋查房屋
            impl.getHouses(buildingId);
        }

    }

    /**
     * A house choice sends two requests keyed by houseId: one for owners for the applicant picker
     * and one for the house's application status check. An empty list keeps the previous houseId.
     */
    public void setHouses(final List<DataDiscKey> datas){
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    houseTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    //根据houseId查业主
                    impl.getOwnersByHouseId(houseId);
                    // 根据房屋主键(houseId)查询房屋是否申请过装修
                    impl.checkStatusByEstateId(houseId);
                }
            });

            houseTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            //根据houseId查业主
            impl.getOwnersByHouseId(houseId);
            // 根据房屋主键(houseId)查询房屋是否申请过装修
            impl.checkStatusByEstateId(houseId);
        }
    }

    /**
     * The first owner's name and description fill the applicant label and the phone field at once.
     * Each later pick overwrites both, including a phone number typed by hand.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas){

        if (datas != null && datas.size() > 0) {
            ownerObjectPopupWindow = new CheckPopupWindow(mContext);
            ownerObjectPopupWindow.setPicker(datas);
            ownerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    applicantTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    phoneTrans.castEditText(R.id.edtext1).setText(datas.get(options1).getDescription());
                    ownerObjectId = datas.get(options1).getId();
                }
            });

            applicantTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            phoneTrans.castEditText(R.id.edtext1).setText(datas.get(0).getDescription());
            ownerObjectId = datas.get(0).getId();
        }
    }

    //巡查负责人
    public void fillOrderDealer(final List<DataDiscKey> datas){

        // Works like the other pickers but with the search box on. The default entry gives
        // dealerObjectId a value, which checkStatus needs.
        if (datas != null && datas.size() > 0) {
            dealerObjectPopupWindow = new CheckPopupWindow(mContext);
            dealerObjectPopupWindow.setPicker(datas);
            dealerObjectPopupWindow.setEdtSearchVisible(true);
            dealerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    inspectTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    dealerObjectId = datas.get(options1).getId();
                }
            });

            inspectTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            dealerObjectId = datas.get(0).getId();

        }
    }

    /**
     * The picker is rebuilt on every call, replacing the earlier one and its listener.
     */
    public void fillDate(Date date){
        datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        int fir = calendar.get(Calendar.YEAR);
        // Allowed years run from the current year Y to Y plus 100, so an earlier year cannot be
        // picked from the wheel.
        datePopupWindow.setRange(fir, fir + 100);
        // A null date starts the wheel at the current moment; the initial label, however, is
        // formatted from the argument itself.
        if (date == null) {
            datePopupWindow.setTime(new Date());
        } else {
            datePopupWindow.setTime(date);
        }
        datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Shown as yyyy-MM-dd; submit sends this text, not a Date.
                dateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
            }
        });

        //显示初始日期
        dateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    //施工开始日期
    public void fillStartDate(Date date){
        // Follows the same steps as fillDate for the start-date row and its own popup; the result
        // is sent as beginDate.
        startDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        int fir = calendar.get(Calendar.YEAR);
        startDatePopupWindow.setRange(fir, fir + 100);
        if (date == null) {
            startDatePopupWindow.setTime(new Date());
        } else {
            startDatePopupWindow.setTime(date);
        }
        startDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
            }
        });

        //显示初始日期
        startDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }
    //施工结束日期
    public void fillEndDate(Date date){
        // Follows the same steps for the end-date row; the result is sent as endDate.
        endDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        int fir = calendar.get(Calendar.YEAR);
        endDatePopupWindow.setRange(fir, fir + 100);
        if (date == null) {
            endDatePopupWindow.setTime(new Date());
        } else {
            endDatePopupWindow.setTime(date);
        }
        endDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                endDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
            }
        });

        //显示初始日期
        endDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }
    //提交日期

    public void fillCommitDate(Date date){
        // Follows the same steps for the submit-date row; the result is sent as submitDate.
        submitDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        int fir = calendar.get(Calendar.YEAR);
        submitDatePopupWindow.setRange(fir, fir + 100);
        if (date == null) {
            submitDatePopupWindow.setTime(new Date());
        } else {
            submitDatePopupWindow.setTime(date);
        }
        submitDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                submitDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
            }
        });

        //显示初始日期
        submitDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }
    //付费日期
    public void fillPaymentDate(Date date){
        // Follows the same steps for the payment-date row; the result is sent as payDate.
        paymentDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        int fir = calendar.get(Calendar.YEAR);
        paymentDatePopupWindow.setRange(fir, fir + 100);
        if (date == null) {
            paymentDatePopupWindow.setTime(new Date());
        } else {
            paymentDatePopupWindow.setTime(date);
        }
        paymentDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                paymentDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
            }
        });

        //显示初始日期
        paymentDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    //垃圾清运方式
    public void fillClearWays(final List<DataDiscKey> datas) {
        // Has the same shape as setPayType: the first clearing way is preselected, garbageId
        // changes on each pick, and an empty list is ignored.
        if (datas != null && datas.size() > 0) {
            clearWaysPopupWindow = new CheckPopupWindow(mContext);
            clearWaysPopupWindow.setPicker(datas);
            clearWaysPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    garbageTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    garbageId = datas.get(options1).getId();
                }
            });

            garbageTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            garbageId = datas.get(0).getId();
        }
    }

    /**
     * Only stores the value, which goes unchanged into the request's type. It must be set before
     * the receiver pick to be sent; until then the field stays null.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the value the same way; it is sent as the request status.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    //完成按钮触发条件
    private boolean checkStatus() {

        // Checks six values in this order and stops at the first blank one: inspector ID, phone,
        // ID number, project name, patrol frequency and content. Project, house, owner and date
        // values are not checked here.
        if (CommonTextUtils.isEmpty(dealerObjectId)){
            return false;
        }
        // Trimming makes an entry of only spaces count as blank.
        if (CommonTextUtils.isEmpty(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim())){
            return false;
        }
        if (CommonTextUtils.isEmpty(idTrans.castEditText(R.id.edtext1).getText().toString().trim())){
            return false;
        }
        if (CommonTextUtils.isEmpty(projNameTrans.castEditText(R.id.edtext1).getText().toString().trim())){
            return false;
        }
        // Ensures that the Integer.parseInt at submit gets a non-empty string.
        if (CommonTextUtils.isEmpty(frequencyTrans.castEditText(R.id.edtext1).getText().toString().trim())){
            return false;
        }
        if (CommonTextUtils.isEmpty(contentTrans.castEditText(R.id.edtext1).getText().toString().trim())){
            return false;
        }
        return true;
    }

    //选择接收人后提交
    public void selectReceivers(final List<DataDiscKey> datas) {
        // Builds a fresh, searchable picker on each call, keeps it in no field and shows it at
        // once at the bottom of the decor view. A null or empty list shows nothing, so the finish
        // tap ends with no submit and no message.
        if (datas != null && datas.size() > 0) {
            CheckPopupWindow checkPopupWindow = new CheckPopupWindow(mContext);
            checkPopupWindow.setPicker(datas);
            checkPopupWindow.setEdtSearchVisible(true);
            checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    // A pick submits straight away; there is no confirm step, and each pick calls
                    // create once more.
                    receiverId = datas.get(options1).getId();
                    createDecorationAppointment();
                }
            });

            checkPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Gathers every value into one CreateDecorationApplicationParam and passes it to impl.submit.
     * Row contents are sent as text and selections as the IDs kept in fields.
     */
    private void createDecorationAppointment() {

        CreateDecorationApplicationParam postParams = new CreateDecorationApplicationParam();

        // The dates are the yyyy-MM-dd strings on the labels, whatever the fill methods or pickers
        // last showed.
        postParams.setBeginDate(startDateTrans.castTextView(R.id.btn).getText().toString().trim());//施工开始日期
        // Unlike most fields this text is not trimmed before parsing; checkStatus has only made
        // sure its trimmed form is non-empty.
        postParams.setPatrolCount(Integer.parseInt(frequencyTrans.castEditText(R.id.edtext1).getText().toString()));//巡检频率
        postParams.setType(type);//申报类型
        postParams.setPatrollerID(dealerObjectId);//巡检负责人
        postParams.setReceiptNo(receiptNumTrans.castEditText(R.id.edtext1).getText().toString().trim());//收据编号
        postParams.setSubmitDate(submitDateTrans.castTextView(R.id.btn).getText().toString());//提交日期
        postParams.setSiteContract(chargePhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());//现场负责人电话
        postParams.setCustomerId(ownerObjectId);//业主对象
        // Money fields fall back to "0.00" when blank and otherwise send the typed text as is. For
        // example, a blank deposit with other cost 120 sends cash pledge "0.00", fee "120" and
        // total "120.0", the last one written by the watcher.
        if (CommonTextUtils.isEmpty(depositTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            postParams.setCashPledge("0.00");
        } else
            postParams.setCashPledge(depositTrans.castEditText(R.id.edtext1).getText().toString().trim());//押金
        postParams.setDecorationNo(unitNumTrans.castEditText(R.id.edtext1).getText().toString().trim());//装修单位资质号
        postParams.setContent(contentTrans.castEditText(R.id.edtext1).getText().toString().trim());//装修内容
        postParams.setHouseInfoId(houseId);//房产id
        postParams.setPayType(payTypeId);//付费方式
        postParams.setOwner(unitManagerTrans.castEditText(R.id.edtext1).getText().toString().trim());//装修单位负责人
        // This form always sends an empty string here.
        postParams.setStep("");//步骤
        postParams.setOwnerContact(resPhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());//装修负责人电话
        postParams.setProjectName(projNameTrans.castEditText(R.id.edtext1).getText().toString().trim());//装修项目名称
        if (CommonTextUtils.isEmpty(otherCostTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            postParams.setFee("0.00");
        } else
            postParams.setFee(otherCostTrans.castEditText(R.id.edtext1).getText().toString().trim());//其他费用
        // The submitter ID and name both come from preferences, the ID under "userId" and the name
        // under "nickName".
        postParams.setSubmitterID(PreferencesUtils.getFieldStringValue("userId"));//用户Id
        postParams.setApplyDate(dateTrans.castTextView(R.id.btn).getText().toString());//申报日期
        postParams.setDecorationName(unitTrans.castEditText(R.id.edtext1).getText().toString().trim());//装修单位
        // The customer name is the label text and customerId is the owner ID kept by the picker;
        // both come from the same owner pick.
        postParams.setCustomerName(applicantTrans.castTextView(R.id.btn).getText().toString().trim());//申报人
        postParams.setIdentityCard(idTrans.castEditText(R.id.edtext1).getText().toString().trim());//身份证
        postParams.setStatus(status);//申报状态
        postParams.setSiteOwner(chargeTrans.castEditText(R.id.edtext1).getText().toString().trim());//现场负责人
        postParams.setEndDate(endDateTrans.castTextView(R.id.btn).getText().toString());//施工结束时间
        postParams.setReceiver(receiverId);//接收人
        postParams.setCustomerPhoneNumber(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim());//申报人电话
        postParams.setSubmitter(PreferencesUtils.getFieldStringValue("nickName"));//提交人
        // garbageId and payTypeId stay null when their setters never received data.
        postParams.setClearWay(garbageId);//垃圾清运方式
        postParams.setPayDate(paymentDateTrans.castTextView(R.id.btn).getText().toString());//付费日期
        // The total uses the same blank-to-"0.00" fallback as deposit and other cost.
        if (CommonTextUtils.isEmpty(totalCostTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            postParams.setTotal("0.00");
        } else
            postParams.setTotal(totalCostTrans.castEditText(R.id.edtext1).getText().toString().trim());//费用合计

        // The only place this form submits; it runs once for each receiver pick.
        impl.submit(postParams);
    }

}
