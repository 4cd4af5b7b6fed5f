/*
 * Builds and drives the restart approval screen for a decoration application. It is a single
 * scrolling column holding the read-only application details, the earlier pause request with its
 * approval, the restart request and an approval-opinion box, with a two-button bar below. initView
 * only builds the rows and keeps one ViewTrans per row in fields. After that, setDetail,
 * setStopDetail and setRestartDetail push data into those rows, and the fill and select methods
 * attach pickers and pick defaults. The chosen ids for patroller, clear way, pay type and receiver
 * live in String fields shared by setDetail, the picker callbacks and checkStatus. Each bottom
 * button runs checkStatus and then hands a CreateDecorationStopRestartParam to the
 * IDecorationStopOrRestartImpl host; the two buttons differ only in the result flag they send.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

import static track.com.ccpgccuifactory.UIUtils.getWR;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateDecorationStopRestartParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtoplib.bean.model.DecorationStopOrRestartObject;
import com.pelrolio.palmtoplib.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.DoubleUtil;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.InputFilterMinMax;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

/**
 * The host must call setDetail before either bottom button can pass checkStatus. Both click
 * handlers and selectReceivers read the id of the stored detail object.
 */
public class DecorationAppointmentRestartDetailViewHolder extends BaseViewHolder {
    /**
     * Detail last passed to setDetail. It stays null until then, and checkStatus refuses to submit
     * while it is null. Its id is sent with every approval submission built here.
     */
    private DecorationDetailItemObject decorationDetailItemObject;
    /**
     * The base view given to the constructor, cast once to IDecorationStopOrRestartImpl. If the
     * host does not implement that interface, the cast throws ClassCastException during
     * construction. It receives every submit and submitApprovalNew call made from this class.
     */
    private IDecorationStopOrRestartImpl impl;
    /**
     * Fixed-height scroll area that holds every form row. The divider and button bar are added to
     * the root outside it, so they stay in place while the form scrolls.
     */
    private NestedScrollView scrollView;
    private ViewTrans orgTrans;//物业项目
    private ViewTrans structTrans;//建筑结构
    private ViewTrans houseTrans;//房产信息
    private ViewTrans applicantTrans;//申报人
    private ViewTrans phoneTrans;//联系电话
    private ViewTrans idTrans;//身份证号码
    private ViewTrans dateTrans;//申报日期
    private ViewTrans unitTrans;//装修单位
    private ViewTrans unitNumTrans;//装修单位资质号
    private ViewTrans unitManagerTrans;//装修单位负责人
    private ViewTrans resPhoneTrans;//负责人电话
    private ViewTrans projNameTrans;//装修项目名称
    private ViewTrans startDateTrans;//施工开始日期
    private ViewTrans endDateTrans;//施工结束日期
    private ViewTrans chargeTrans;//装修现场负责人
    private ViewTrans chargePhoneTrans;//现场负责人电话
    private ViewTrans garbageTrans;//垃圾清运方式
    private ViewTrans submitterTrans;//提交人
    private ViewTrans depositTrans;//装修押金
    private ViewTrans otherCostTrans;//其他费用金额
    private ViewTrans totalCostTrans;//费用合计
    private ViewTrans receiptNumTrans;//收据单号
    private ViewTrans paymentMethodTrans;//付费方式
    private ViewTrans paymentDateTrans;//付费日期
    private ViewTrans statusTrans;//状态
    private ViewTrans inspectTrans;//巡查负责人
    private ViewTrans frequencyTrans;//巡查频率(次)
    private ViewTrans contentTrans;//装修内容

    /**
     * Rows of the earlier pause request. Only setStopDetail fills them, and setDetail never
     * disables them.
     */
    private ViewTrans stopDescTrans;//暂停说明
    private ViewTrans stopAuserTrans;//暂停审批人
    private ViewTrans approverDateTrans;//暂停审批日期
    private ViewTrans approverTrans;//暂停审批意见

    /**
     * Rows of the restart request. newEndDate and desc come from setRestartDetail, while auser and
     * adate are filled by setDetail with the stored account and the current date string.
     */
    private ViewTrans newEndDateTrans;//新的截止日期
    private ViewTrans descTrans;//重启说明
    private ViewTrans auserTrans;//重启审批人
    private ViewTrans adateTrans;//重启审批日期
    private ViewTrans approvalOpinionTrans;//审批意见

    /**
     * Picker popups built by the fill methods and setPayType. Each call replaces the previous
     * instance. A list picker stays null if its list was null or empty, while the date pickers are
     * built on every call.
     */
    private CheckPopupWindow dealerObjectPopupWindow;
    private TimePopupWindow startDatePopupWindow;
    private TimePopupWindow endDatePopupWindow;
    private CheckPopupWindow clearWaysPopupWindow;
    private CheckPopupWindow payTypePopupWindow;
    private TimePopupWindow paymentDatePopupWindow;

    /**
     * Row views kept in fields so they can be reached after initView. Their texts are also
     * reachable through the matching ViewTrans fields.
     */
    private View endDateView;
    private View startDateView;
    private View garbageView;
    private View paymentMethodView;
    private View paymentDateView;
    private View inspectView;
    /**
     * Ids behind the chosen entries. dealerObjectId gates checkStatus. garbageId decides whether
     * fillClearWays installs a default. receiverId is set from the pick in selectReceivers and
     * sent straight away.
     */
    private String dealerObjectId;
    private String garbageId;
    private String payTypeId;
    private String receiverId;

    /**
     * Divider and two-button bar, appended to the root column after the scroll view.
     */
    private View bottomDividerView;
    private View bottomBarView;

    /**
     * impl is assigned only after super returns, so it is null during anything the base
     * constructor runs. It is used only later, from click handlers and picker callbacks.
     */
    public DecorationAppointmentRestartDetailViewHolder(final Context context, IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
        impl = (IDecorationStopOrRestartImpl) baseViewImpl;
    }

    @Override
    protected View initView() {
        // Root column. Rows go into the scroll area first, and the divider and button bar are
        // appended at the end of this method, so the order of addView calls fixes the vertical
        // layout.
        LinearLayout mainLL = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        mainLL.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView = new NestedScrollView(mContext);
        // The height is fixed rather than weighted: getHeightRate at 1, minus getWidthRate at
        // 0.266, minus the status bar height. The divider and bar added to mainLL afterwards are
        // placed below this fixed block.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266F) - getStatusBarHeight(mContext),
                0, null, 0));
        mainLL.addView(scrollView);

        // NestedScrollView takes a single direct child, so every row and separator goes into this
        // inner column instead.
        LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(ll);

        // Read-only rows built with getItemFix show their value in the TextView with id btn.
        // Builder rows are read and written through the EditText with id edtext1. setDetail and
        // the setters depend on these two ids matching the row type.
        View orgView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap
                .arrow_right_gray, false, false);
        orgTrans = new ViewTrans(orgView);
        ll.addView(orgView);
        // A thin grey rule inset by getWR 0.037 on both sides separates rows within a group. The
        // taller F3F3F3 padding views separate one group from the next.
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View structView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap
                .arrow_right_gray, false, false);
        structTrans = new ViewTrans(structView);
        ll.addView(structView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap
                .arrow_right_gray, false, false);
        houseTrans = new ViewTrans(houseView);
        ll.addView(houseView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View applicantView = getItemFix(ui, "申报人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        applicantTrans = new ViewTrans(applicantView);
        ll.addView(applicantView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View phoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap
                .arrow_right_gray, false, false);
        phoneTrans = new ViewTrans(phoneView);
        ll.addView(phoneView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View idView = getItemFix(ui, "身份证号码", "", R.id.popLayoutId, R
                .mipmap.arrow_right_gray, false, false);
        idTrans = new ViewTrans(idView);
        ll.addView(idView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View dateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R
                .mipmap.arrow_right_gray, false, false);
        dateTrans = new ViewTrans(dateView);
        ll.addView(dateView);
        ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.037F),
                null), 0xFFF3F3F3));

        // Builder rows start editable, with hints and requestFocus set. Once data is loaded,
        // setDetail clears the hint and disables each of these rows in the details and fee groups.
        View unitView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("装修单位").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint
                        ("请输入装修单位").isShowStar(false).isShowArrow(false)
                .requestFocus(true).build();
        unitTrans = new ViewTrans(unitView);
        ll.addView(unitView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View unitNumView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("装修单位资质号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint
                        ("请输入单位资质号").isShowStar(false).isShowArrow(false)
                .requestFocus(true).build();
        unitNumTrans = new ViewTrans(unitNumView);
        ll.addView(unitNumView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View unitManagerView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("装修单位负责人").setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位负责人").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        unitManagerTrans = new ViewTrans(unitManagerView);
        ll.addView(unitManagerView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View resPhoneView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入负责人电话").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        resPhoneTrans = new ViewTrans(resPhoneView);
        ll.addView(resPhoneView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        // Among the single-line rows of the details group, only this one is built with the star
        // shown.
        View projNameView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("装修项目名称").setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入项目名称").isShowStar
                        (true).isShowArrow(false)
                .requestFocus(true).build();
        projNameTrans = new ViewTrans(projNameView);
        ll.addView(projNameView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        // The start date, end date, clear way, payment method, payment date and patroller rows
        // keep their views in fields. Their pickers come from fillStartDate, fillEndDate,
        // fillClearWays, setPayType, fillPaymentDate and fillOrderDealer.
        startDateView = getItemFix(ui, "施工开始日期", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, true);
        startDateTrans = new ViewTrans(startDateView);
        ll.addView(startDateView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        endDateView = getItemFix(ui, "施工结束日期", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, true);
        endDateTrans = new ViewTrans(endDateView);
        ll.addView(endDateView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View chargeView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("装修现场负责人").setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入现场负责人").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        chargeTrans = new ViewTrans(chargeView);
        ll.addView(chargeView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View chargePhoneView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("现场负责人电话").setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入现场负责人电话").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        chargePhoneTrans = new ViewTrans(chargePhoneView);
        ll.addView(chargePhoneView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        garbageView = getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, true);
        garbageTrans = new ViewTrans(garbageView);
        ll.addView(garbageView);
        ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.037F),
                null), 0xFFF3F3F3));

        View submitterView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap
                .arrow_right_gray, false, false);
        submitterTrans = new ViewTrans(submitterView);
        ll.addView(submitterView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View depositView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("装修押金").setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入装修押金").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        depositTrans = new ViewTrans(depositView);
        // 押金变化时重新计算费用合计
        depositTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as zero for either amount. Example: typing 500 while other
                // cost holds 20.5 gives DoubleUtil.add(500, 20.5). If that returns 520.5, the
                // total row shows "520.5". A deposit of 500 with other cost empty shows "500.0",
                // because a Double is turned to text by string concatenation.
                double depositAmount = 0;
                double otherCostAmount = 0;
                if (!CommonTextUtils.isEmpty(s)) {
                    depositAmount = Double.parseDouble(s.toString());
                }
                // otherCostTrans and totalCostTrans are assigned further down in initView. This
                // listener therefore relies on no deposit text change happening before initView
                // has built them.
                if (!CommonTextUtils.isEmpty(otherCostTrans.castEditText(R.id.edtext1).getText())) {
                    otherCostAmount = Double.parseDouble(otherCostTrans.castEditText(R.id.edtext1)
                            .getText().toString());
                }
                Double total = DoubleUtil.add(depositAmount, otherCostAmount);
                // Writing the total does not re-enter either watcher, because watchers are
                // attached only to the deposit and other-cost fields.
                totalCostTrans.castEditText(R.id.edtext1).setText(total + "");
            }
        });
        ll.addView(depositView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View otherCostView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("其他费用金额").setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入其他费用金额").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        otherCostTrans = new ViewTrans(otherCostView);
        // 其他费用变化时重新计算费用合计
        otherCostTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the deposit watcher with the roles swapped. Whichever amount changes,
                // the total is rebuilt from the current text of both fields.
                double otherCostAmount = 0;
                double depositAmount = 0;
                if (!CommonTextUtils.isEmpty(s)) {
                    otherCostAmount = Double.parseDouble(s.toString());
                }
                if (!CommonTextUtils.isEmpty(depositTrans.castEditText(R.id.edtext1).getText())) {
                    depositAmount = Double.parseDouble(depositTrans.castEditText(R.id.edtext1)
                            .getText().toString());
                }
                Double total = DoubleUtil.add(otherCostAmount, depositAmount);
                totalCostTrans.castEditText(R.id.edtext1).setText(total + "");
            }
        });
        ll.addView(otherCostView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        // Only the two watchers and setDetail write the total. setDetail also disables it along
        // with both amounts.
        View totalCostView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("费用合计").setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        totalCostTrans = new ViewTrans(totalCostView);
        ll.addView(totalCostView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View receiptNumView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("收据单号").setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入收据单号").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        receiptNumTrans = new ViewTrans(receiptNumView);
        ll.addView(receiptNumView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        paymentMethodView = getItemFix(ui, "付费方式", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, true);
        paymentMethodTrans = new ViewTrans(paymentMethodView);
        ll.addView(paymentMethodView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        paymentDateView = getItemFix(ui, "付费日期", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, true);
        paymentDateTrans = new ViewTrans(paymentDateView);
        ll.addView(paymentDateView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View statusView = getItemFix(ui, "状态", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        statusTrans = new ViewTrans(statusView);
        ll.addView(statusView);
        ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.037F),
                null), 0xFFF3F3F3));

        inspectView = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, true, true);
        inspectTrans = new ViewTrans(inspectView);
        ll.addView(inspectView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        View frequencyView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("巡查频率(次)").setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入巡检频率").setLabelTag("天").isShowStar
                        (true).isShowArrow(false)
                .requestFocus(true).build();
        frequencyTrans = new ViewTrans(frequencyView);
        // setFilters replaces the whole filter array. Any filter the builder put on this EditText
        // is dropped, leaving the single InputFilterMinMax built with bounds "0" and "12".
        frequencyTrans.castEditText(R.id.edtext1).setFilters(new
                InputFilter[]{new InputFilterMinMax
                ("0", "12")});
        ll.addView(frequencyView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        // Multi-line rows from LeftTextBottomEditHavStarBuilder place the label above the input.
        // They use the same edtext1 id as the single-line rows, so the same castEditText calls
        // reach them.
        View contentView = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true).setLabelText("装修内容").setLabelTextSize(15F)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, getWR(mContext, 0.037F), 0, getWR(mContext,
                                0.037F)), 0)
                .setEditHintText("请输入装修内容")
                .setEditMargin(new Rect(getWR
                        (mContext, 0.037F), 0, getWR(mContext, 0.037F), getWR
                        (mContext, 0.037F))).build();
        contentTrans = new ViewTrans(contentView);
        ll.addView(contentView);
        ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.037F),
                null), 0xFFF3F3F3));

        // Pause section rows are built with empty hints and filled by setStopDetail. No separator
        // lines are added between these rows, only a padding view after the group.
        View stopDescView = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true).setLabelText("暂停说明").setLabelTextSize(15F)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, getWR(mContext, 0.037F), 0, getWR(mContext,
                                0.037F)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(getWR
                        (mContext, 0.037F), 0, getWR(mContext, 0.037F), getWR
                        (mContext, 0.037F))).build();
        stopDescTrans = new ViewTrans(stopDescView);
        ll.addView(stopDescView);

        View stopAuserView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("审批人").setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        stopAuserTrans = new ViewTrans(stopAuserView);
        ll.addView(stopAuserView);

        View approverDateView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("审批日期").setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        approverDateTrans = new ViewTrans(approverDateView);
        ll.addView(approverDateView);

        View approverView = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true).setLabelText("审批意见").setLabelTextSize(15F)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, getWR(mContext, 0.037F), 0, getWR(mContext,
                                0.037F)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(getWR
                        (mContext, 0.037F), 0, getWR(mContext, 0.037F), getWR
                        (mContext, 0.037F))).build();
        approverTrans = new ViewTrans(approverView);
        ll.addView(approverView);
        ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.037F),
                null), 0xFFF3F3F3));

        // The new end date row is shown with its star and is filled from setRestartDetail.
        View newEndDateView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("装修截止日期").setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("").isShowStar
                        (true).isShowArrow(false)
                .requestFocus(true).build();
        newEndDateTrans = new ViewTrans(newEndDateView);
        ll.addView(newEndDateView);

        View descView = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true).setLabelText("重启说明").setLabelTextSize(15F)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, getWR(mContext, 0.037F), 0, getWR(mContext,
                                0.037F)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(getWR
                        (mContext, 0.037F), 0, getWR(mContext, 0.037F), getWR
                        (mContext, 0.037F))).build();
        descTrans = new ViewTrans(descView);
        ll.addView(descView);


        // setDetail fills the restart approver and date rows with the stored account preference
        // and the current date string.
        View auserView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("审批人").setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        auserTrans = new ViewTrans(auserView);
        ll.addView(auserView);

        View adateView = new LeftTextRightEditHavStarBuilder(mContext).create().
                setLabelText("审批日期").setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("").isShowStar
                        (false).isShowArrow(false)
                .requestFocus(true).build();
        adateTrans = new ViewTrans(adateView);
        ll.addView(adateView);

        // The approval opinion is the only row whose text is sent. Both buttons and
        // selectReceivers read it, and checkStatus rejects an empty one. setDetail leaves it
        // editable.
        View approvalOpinionView = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true).setLabelText("审批意见").setLabelTextSize(15F)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, getWR(mContext, 0.037F), 0, getWR(mContext,
                                0.037F)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(getWR
                        (mContext, 0.037F), 0, getWR(mContext, 0.037F), getWR
                        (mContext, 0.037F))).build();
        approvalOpinionTrans = new ViewTrans(approvalOpinionView);
        ll.addView(approvalOpinionView);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                new Rect(getWR(mContext, 0.037F), 0, getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));
        ll.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.037F),
                null), 0xFFF3F3F3));

        // Left half of the bottom bar: a white reject button. It has weight 1 with zero width, so
        // it and the approve button split the bar evenly.
        LinearLayout layoutLL = ui.gLinearLayout(mContext, CommonUI.VERTICAL,
                0xFFFFFFFF, Gravity.CENTER_VERTICAL);
        ui.setParams(layoutLL, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView layoutTV = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null,
                Gravity.CENTER), "审核不通过", Gravity.CENTER, 0xFF333333);
        ui.setTextSie(15F, layoutTV);
        layoutLL.addView(layoutTV);
        layoutLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejection goes through the same checks as approval. If any check fails, only a
                // toast appears and nothing is submitted.
                if (checkStatus()) {
                    CreateDecorationStopRestartParam param = new CreateDecorationStopRestartParam();
                    // The approver sent is the stored userId preference, not the account shown in
                    // the restart approver row. The time is the current date string taken at click
                    // time.
                    param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                    param.setAppTime(CommonUtils.getStringDate());
                    param.setId(decorationDetailItemObject.getId());
                    param.setOpinion(approvalOpinionTrans.castEditText(R.id.edtext1).getText().toString());
                    // The result is sent as the string "false", not a boolean. The approve handler
                    // below sends "true" and is otherwise built the same way.
                    param.setResult("false");
                    impl.submit(param);
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }

            }
        });

        // Right half of the bar: a blue approve button with white text, also weighted 1.
        LinearLayout layoutLL2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL,
                0xFF47A8EF, Gravity.CENTER_VERTICAL);
        ui.setParams(layoutLL2, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView layoutTV2 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null,
                Gravity.CENTER), "审核通过", Gravity.CENTER, 0xFFFFFFFF);
        ui.setTextSie(15F, layoutTV2);
        layoutLL2.addView(layoutTV2);
        layoutLL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStatus()) {
                    CreateDecorationStopRestartParam param = new CreateDecorationStopRestartParam();
                    param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                    param.setAppTime(CommonUtils.getStringDate());
                    param.setId(decorationDetailItemObject.getId());
                    param.setOpinion(approvalOpinionTrans.castEditText(R.id.edtext1).getText().toString());
                    param.setResult("true");
                    impl.submit(param);
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });

        // Both halves go into one horizontal row with a line between them, getWR 0.1333 tall and
        // with zero padding.
        bottomBarView = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getWR(mContext, 0.1333F), null, 0).
                setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine
                        (layoutLL, layoutLL2).build();

        bottomDividerView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018F),
                null), 0xFFCCCCCC);

        mainLL.addView(bottomDividerView);
        mainLL.addView(bottomBarView);

        return mainLL;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the holder's action and the left title area finish the host activity. Leaving
        // through the title bar drops any typed opinion without submitting it.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText("装修重启");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Copies the pause request into the pause section: description, approver, approval date and
     * opinion. object must be non-null, because its getters are called directly.
     */
    public void setStopDetail(DecorationStopOrRestartObject object) {
        stopDescTrans.castEditText(R.id.edtext1).setText(object.getApplyDescribe());
        stopAuserTrans.castEditText(R.id.edtext1).setText(object.getApprover());
        approverDateTrans.castEditText(R.id.edtext1).setText(object.getApproverDate());
        approverTrans.castEditText(R.id.edtext1).setText(object.getApprovalOpinion());
    }

    /**
     * Copies the restart request's new end date and description. getApplyDescribe also feeds the
     * pause description in setStopDetail, so each section shows what its own passed object holds.
     */
    public void setRestartDetail(DecorationStopOrRestartObject object) {
        newEndDateTrans.castEditText(R.id.edtext1).setText(object.getNewEndDate());
        descTrans.castEditText(R.id.edtext1).setText(object.getApplyDescribe());
    }

    /**
     * A null itemObject leaves every row and decorationDetailItemObject unchanged. If no detail
     * was ever set, checkStatus keeps returning false.
     */
    public void setDetail(DecorationDetailItemObject itemObject, Realm realm) {
        if (itemObject != null) {
            // The detail is stored before any row is filled, so the button handlers and
            // selectReceivers can read its id.
            this.decorationDetailItemObject = itemObject;
            orgTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getProjectName());
            structTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getBuildingName());
            houseTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getHouseNum());
            applicantTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getCustomerName());
            phoneTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getCustomerPhoneNumber());
            idTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getIdentityCard());
            // Dates pass through getFirstText with a space as the separator before they are
            // displayed. The start, end and payment dates below are handled the same way.
            dateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getApplyDate(), " "));
            unitTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecorationName());
            unitNumTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecorationNo());
            unitManagerTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getOwner());
            resPhoneTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getOwnerContact());
            projNameTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getDecProjectName());
            startDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getBeginDate(), " "));

            endDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getEndDate(), " "));
            chargeTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getSiteOwner());
            chargePhoneTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getSiteContract());
            // Clear way and pay type arrive as ids. The id is kept in its field, and the display
            // text is looked up in the given Realm through CcpgRealmUtil.getDataText.
            String clearWay = CcpgRealmUtil.getDataText(realm, this.decorationDetailItemObject.getClearWay());
            garbageId = this.decorationDetailItemObject.getClearWay();
            garbageTrans.castTextView(R.id.btn).setText(clearWay);
            submitterTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getSubmitter());
            // Setting deposit and then other cost fires both total watchers, and each writes a
            // computed sum. The total line below then overwrites that sum with the value from the
            // detail, so the loaded total is what remains.
            depositTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getCashPledge());
            otherCostTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getFee());
            totalCostTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getTotal());
            receiptNumTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getReceiptNo());
            String payType = CcpgRealmUtil.getDataText(realm, this.decorationDetailItemObject.getPayType());
            payTypeId = this.decorationDetailItemObject.getPayType();
            paymentMethodTrans.castTextView(R.id.btn).setText(payType);
            paymentDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationDetailItemObject.getPayDate(), " "));
            statusTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getStatusText());
            inspectTrans.castTextView(R.id.btn).setText(this.decorationDetailItemObject.getPatroller());
            // Seeds the patroller id from the detail. A later fillOrderDealer call with a
            // non-empty list replaces it with that list's first entry.
            dealerObjectId = this.decorationDetailItemObject.getPatrollerID();
            // Concatenation with an empty string turns the patrol count into the text of the row.
            frequencyTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getPatrolCount() + "");
            contentTrans.castEditText(R.id.edtext1).setText(this.decorationDetailItemObject.getContent());

            // The restart approver row shows the stored account preference, while submissions send
            // the userId preference.
            auserTrans.castEditText(R.id.edtext1).setText(PreferencesUtils.getFieldStringValue("account"));
            adateTrans.castEditText(R.id.edtext1).setText(CommonUtils.getStringDate());

            // Loaded rows become read-only: the hint is cleared so an empty value shows blank, and
            // editing is disabled. The restart, pause and approval-opinion rows are not touched
            // here, so the opinion stays editable for checkStatus.
            unitTrans.castEditText(R.id.edtext1).setHint("");
            unitTrans.castEditText(R.id.edtext1).setEnabled(false);
            unitNumTrans.castEditText(R.id.edtext1).setHint("");
            unitNumTrans.castEditText(R.id.edtext1).setEnabled(false);
            unitManagerTrans.castEditText(R.id.edtext1).setHint("");
            unitManagerTrans.castEditText(R.id.edtext1).setEnabled(false);
            resPhoneTrans.castEditText(R.id.edtext1).setHint("");
            resPhoneTrans.castEditText(R.id.edtext1).setEnabled(false);
            projNameTrans.castEditText(R.id.edtext1).setHint("");
            projNameTrans.castEditText(R.id.edtext1).setEnabled(false);


            chargeTrans.castEditText(R.id.edtext1).setHint("");
            chargeTrans.castEditText(R.id.edtext1).setEnabled(false);

            chargePhoneTrans.castEditText(R.id.edtext1).setHint("");
            chargePhoneTrans.castEditText(R.id.edtext1).setEnabled(false);

            depositTrans.castEditText(R.id.edtext1).setHint("");
            depositTrans.castEditText(R.id.edtext1).setEnabled(false);

            otherCostTrans.castEditText(R.id.edtext1).setHint("");
            otherCostTrans.castEditText(R.id.edtext1).setEnabled(false);

            totalCostTrans.castEditText(R.id.edtext1).setHint("");
            totalCostTrans.castEditText(R.id.edtext1).setEnabled(false);

            receiptNumTrans.castEditText(R.id.edtext1).setHint("");
            receiptNumTrans.castEditText(R.id.edtext1).setEnabled(false);

            frequencyTrans.castEditText(R.id.edtext1).setHint("");
            frequencyTrans.castEditText(R.id.edtext1).setEnabled(false);

            contentTrans.castEditText(R.id.edtext1).setHint("");
            contentTrans.castEditText(R.id.edtext1).setEnabled(false);

        }
    }

    /**
     * A null or empty list does nothing, so dealerObjectId keeps the value setDetail gave it.
     * Otherwise the popup gets a search box, and the first entry is always applied as the default.
     * Example: with entries A and B, calling this after setDetail shows A and stores A's id until
     * B is picked.
     */
    public void fillOrderDealer(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            dealerObjectPopupWindow = new CheckPopupWindow(mContext);
            dealerObjectPopupWindow.setPicker(datas);
            dealerObjectPopupWindow.setEdtSearchVisible(true);
            dealerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow
                    .OnOptionsSelectListener
                    () {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only the first index is used, as a position in datas. The other two indexes
                    // are ignored.
                    inspectTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    dealerObjectId = datas.get(options1).getId();
                }
            });
            inspectTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            dealerObjectId = datas.get(0).getId();
        }
    }

    /**
     * The range runs from the current year to 100 years later, so a current year Y gives Y to
     * Y+100. The popup opens on endDate, or on now when endDate is null. The row text is formatted
     * from endDate itself.
     */
    public void fillStartDate(final Date endDate) {
        startDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar nowC = Calendar.getInstance();
        int mTimeRangeStart = nowC.get(Calendar.YEAR);
        startDatePopupWindow.setRange(mTimeRangeStart, +mTimeRangeStart + 100);
        startDatePopupWindow.setTime(endDate == null ? new Date() : endDate);
        startDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
            }
        });
        // The row text uses endDate directly, not the now fallback given to the popup.
        startDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(endDate, "yyyy-MM-dd"));
    }

    public void fillEndDate(final Date endDate) {

        // Same steps as fillStartDate, applied to the end date popup and row.
        endDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar nowC = Calendar.getInstance();
        int mTimeRangeStart = nowC.get(Calendar.YEAR);
        endDatePopupWindow.setRange(mTimeRangeStart, +mTimeRangeStart + 100);
        endDatePopupWindow.setTime(endDate == null ? new Date() : endDate);
        endDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                endDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
            }
        });

        endDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(endDate, "yyyy-MM-dd"));
    }


    /**
     * Unlike the two methods above, the row text falls back to today when endDate is null, through
     * the local date variable. The popup's initial time uses the same fallback.
     */
    public void fillPaymentDate(final Date endDate) {
        paymentDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar nowC = Calendar.getInstance();
        int mTimeRangeStart = nowC.get(Calendar.YEAR);
        paymentDatePopupWindow.setRange(mTimeRangeStart, +mTimeRangeStart + 100);
        Date date = new Date();
        if (endDate != null) {
            date = endDate;
        }
        paymentDatePopupWindow.setTime(endDate == null ? new Date() : endDate);
        paymentDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date dates) {
                paymentDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(dates, "yyyy-MM-dd"));
            }
        });
        paymentDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));

    }

    /**
     * Unlike fillOrderDealer and setPayType, this applies the first entry only when garbageId is
     * empty. A clear way loaded by setDetail therefore survives when this runs after it.
     */
    public void fillClearWays(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            clearWaysPopupWindow = new CheckPopupWindow(mContext);
            clearWaysPopupWindow.setPicker(datas);
            clearWaysPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow
                    .OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    garbageTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    garbageId = datas.get(options1).getId();
                }
            });
            if (CommonTextUtils.isEmpty(garbageId)) {
                garbageTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                garbageId = datas.get(0).getId();
            }

        }
    }

    /**
     * Always applies the first entry as the default. Calling it after setDetail replaces the
     * loaded pay type text and payTypeId.
     */
    public void setPayType(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            payTypePopupWindow = new CheckPopupWindow(mContext);
            payTypePopupWindow.setPicker(datas);
            payTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow
                    .OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    paymentMethodTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    payTypeId = datas.get(options1).getId();
                }
            });
            paymentMethodTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            payTypeId = datas.get(0).getId();

        }
    }

    /**
     * Builds a new searchable popup on each call and shows it at once at the bottom of the
     * activity window. Picking an entry submits immediately, without the checkStatus gate the
     * buttons use.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            final CheckPopupWindow choosePopupWindow = new CheckPopupWindow(mContext);
            choosePopupWindow.setPicker(datas);
            choosePopupWindow.setEdtSearchVisible(true);
            choosePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    receiverId = datas.get(options1).getId();
                    // Operate "2" and order type "1" are sent as fixed strings. The application id
                    // needs setDetail to have run first, otherwise decorationDetailItemObject is
                    // null here.
                    SubmitApprovalNewParam param = new SubmitApprovalNewParam();
                    param.setAppTime(CommonUtils.getStringDate());
                    param.setApplicationId(decorationDetailItemObject.getId());
                    param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                    param.setOperate("2");
                    param.setOpinion(approvalOpinionTrans.castEditText(R.id.edtext1).getText().toString());
                    param.setOrderType("1");
                    param.setReceiver(receiverId);
                    impl.submitApprovalNew(param);

                }
            });
            choosePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    // 需有详情、巡查负责人和审批意见才能提交审核
    private boolean checkStatus() {
        // The checks run in order, and the first missing item returns false. The caller shows the
        // same not_check_success toast whatever the reason.
        if (decorationDetailItemObject == null) {
            return false;
        }
        // dealerObjectId comes from the patroller id set in setDetail or from a pick in
        // fillOrderDealer's popup, not from the text of the inspect row.
        if (CommonTextUtils.isEmpty(dealerObjectId)) {
            return false;
        }
        String opinion = approvalOpinionTrans.castEditText(R.id.edtext1).getText().toString();
        if (CommonTextUtils.isEmpty(opinion)) {
            return false;
        }
        return true;
    }
}
