/*
 * Builds a scrollable form for entering a decoration appointment and sends it to the host as a
 * CreateDecorationApplicationParam. The host supplies the picker lists and dates through the
 * public set, fill and select methods. Each list setter builds a bottom popup picker and
 * preselects the first entry. The project, building and house setters also ask the host (through
 * IDecorationCreateImpl) for the next level's data, so lists arrive as a cascade. The fixed "完成"
 * bar at the bottom checks the required fields and asks the host for receivers; picking one from
 * the popup shown by selectReceivers collects every field into the parameter object and submits
 * it.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateDecorationApplicationParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.DoubleUtil;
import com.pelrolio.palmtop.utils.InputFilterMinMax;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

/**
 * View holder for the create form. Its field values live in two places: the texts of the form
 * rows, reached through ViewTrans wrappers, and the id strings that the pickers set.
 */
public class DecorationAppointmentCreateViewHolder extends BaseViewHolder {

    /**
     * Bottom-sheet pickers. Each one stays null until its data arrives, and the matching row's
     * click listener skips a null picker. Each new list replaces the picker with a fresh instance.
     */
    private CheckPopupWindow projectPopupWindow;
    private CheckPopupWindow buildingPopupWindow;
    private CheckPopupWindow housePopupWindow;
    private CheckPopupWindow ownerObjectPopupWindow;
    private CheckPopupWindow payTypePopupWindow;
    private CheckPopupWindow clearWaysPopupWindow;
    private CheckPopupWindow dealerObjectPopupWindow;
    private CheckPopupWindow selectReceiversPopupWindow;

    /**
     * Year-month-day pickers, built only by the fill methods, so the date rows do nothing when
     * tapped until the host has called the matching fill method.
     */
    private TimePopupWindow datePopupWindow;
    private TimePopupWindow startDatePopupWindow;
    private TimePopupWindow endDatePopupWindow;
    private TimePopupWindow submitDatePopupWindow;
    private TimePopupWindow paymentDatePopupWindow;

    /**
     * Wrappers around the rows. Picker rows show their value in the R.id.btn text view, and typed
     * rows keep theirs in the R.id.edtext1 edit text. createDecorationAppointment reads every
     * value from them at submit time.
     */
    private ViewTrans orgTrans;
    private ViewTrans structTrans;
    private ViewTrans houseTrans;
    private ViewTrans applicantTrans;
    private ViewTrans dateTrans;
    private ViewTrans idTrans;
    private ViewTrans unitTrans;
    private ViewTrans unitNumTrans;
    private ViewTrans unitManagerTrans;
    private ViewTrans startDateTrans;
    private ViewTrans endDateTrans;
    private ViewTrans resPhoneTrans;
    private ViewTrans projNameTrans;
    private ViewTrans chargeTrans;
    private ViewTrans chargePhoneTrans;
    private ViewTrans garbageTrans;
    private ViewTrans submitterTrans;
    private ViewTrans submitDateTrans;
    private ViewTrans depositTrans;
    private ViewTrans totalCostTrans;
    private ViewTrans receiptNumTrans;
    private ViewTrans paymentMethodTrans;
    private ViewTrans paymentDateTrans;
    private ViewTrans inspectTrans;
    private ViewTrans frequencyTrans;
    private ViewTrans contentTrans;
    private ViewTrans otherCostTrans;
    private ViewTrans phoneTrans;

    /**
     * Ids of the current picker choices, sent with the submission. Each is overwritten on every
     * pick or new list; an empty or null list leaves the previous value in place.
     */
    private String projectId;
    private String managementId;
    private String buildingId;
    private String houseId;
    private String ownerObjectId;
    private String payTypeId;
    private String garbageId;
    private String dealerObjectId;
    private String receiverId;
    /**
     * Set from outside through setStatus and setType and copied as-is into the parameter object.
     * They stay null if the setters are never called.
     */
    private String status;
    private String type;

    /**
     * Same object as the impl given to the base class, cast once so the host callbacks can be
     * called directly.
     */
    private IDecorationCreateImpl impl;

    /**
     * The cast throws ClassCastException unless the passed impl also implements
     * IDecorationCreateImpl.
     */
    public DecorationAppointmentCreateViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl impl) {
        super(mContext, impl);
        this.impl = (IDecorationCreateImpl) impl;
    }

    @Override
    protected View initView() {
        final LinearLayout rootContentLayout = ui.gLinearLayout(mContext, 0, 0, 0);
        rootContentLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll area's height is the screen-proportional full height minus a
        // width-proportional 0.266 and the status bar height. This leaves space for the bottom bar
        // (0.1333 of width, about half of 0.266) that is added to the same column after it.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(-1, (Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f)) - getStatusBarHeight(mContext), 0, null, 0));
        rootContentLayout.addView(nestedScrollView);

        final LinearLayout rootLayout = ui.gLinearLayout(mContext, 0, 0, 0);
        nestedScrollView.addView(rootLayout);

        // Rows made by getItemFix are picker rows. They hold no typed input; the pickers write
        // their chosen name into R.id.btn.
        View orgView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        orgTrans = new ViewTrans(orgView);
        rootLayout.addView(orgView);
        // A hairline separator 0.0018 of the width tall, inset 0.037 of the width on each side.
        // The same call separates rows throughout the form.
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        View structView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        structTrans = new ViewTrans(structView);
        rootLayout.addView(structView);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        View houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        houseTrans = new ViewTrans(houseView);
        rootLayout.addView(houseView);
        // A taller grey gap, 0.037 of the width, that ends a group of rows. A thin line would only
        // separate rows within a group.
        rootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        View applicantView = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        applicantTrans = new ViewTrans(applicantView);
        rootLayout.addView(applicantView);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        // Typed rows come from LeftTextRightEditHavStarBuilder. checkStatus reads this phone field
        // as required, and setOwnerObjects overwrites it with the chosen owner's description.
        View item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("联系电话")
                .setEditHint("请输入联系电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        phoneTrans = new ViewTrans(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        // The ID number uses the text input type so that a trailing check letter can be entered.
        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("身份证号码")
                .setEditHint("请输入身份证号码")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        idTrans = new ViewTrans(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        View dateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        dateTrans = new ViewTrans(dateView);
        rootLayout.addView(dateView);
        rootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // The four unit fields below are optional. checkStatus does not look at them, so they may
        // be submitted empty.
        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位")
                .setEditHint("请输入装修单位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        unitTrans = new ViewTrans(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位资质号")
                .setEditHint("请输入单位资质号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        unitNumTrans = new ViewTrans(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位负责人")
                .setEditHint("请输入单位负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        unitManagerTrans = new ViewTrans(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修负责人电话")
                .setEditHint("请输入负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        resPhoneTrans = new ViewTrans(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        // Project name is one of the fields checkStatus requires.
        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修项目名称")
                .setEditHint("请输入项目名称")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        projNameTrans = new ViewTrans(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // Construction start and end dates show the date picked in startDatePopupWindow and
        // endDatePopupWindow. Nothing here compares the two dates.
        View startDateView = getItemFix(ui, "施工开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        rootLayout.addView(startDateView);
        startDateTrans = new ViewTrans(startDateView);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        View endDateView = getItemFix(ui, "施工结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        rootLayout.addView(endDateView);
        endDateTrans = new ViewTrans(endDateView);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修现场负责人")
                .setEditHint("请输入现场负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        chargeTrans = new ViewTrans(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("现场负责人电话")
                .setEditHint("请输入现场负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        chargePhoneTrans = new ViewTrans(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        View garbageView = getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        garbageTrans = new ViewTrans(garbageView);
        rootLayout.addView(garbageView);
        rootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // The submitter row gets no click listener and no picker, so it only shows the nickName
        // stored in preferences. The same preference is read again at submit time.
        item = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        submitterTrans = new ViewTrans(item);
        submitterTrans.castTextView(R.id.btn).setText(PreferencesUtils.getFieldStringValue("nickName"));
        rootLayout.addView(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        View submitDateView = getItemFix(ui, "提交日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        submitDateTrans = new ViewTrans(submitDateView);
        rootLayout.addView(submitDateView);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // The deposit is typed as a number. Its watcher below keeps the total field in step with
        // the other-cost field.
        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修押金")
                .setEditHint("请输入装修押金")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        depositTrans = new ViewTrans(item);
        // After each edit, the watcher recomputes the total from this field and the other-cost
        // field. The listener is added before otherCostTrans and totalCostTrans exist, so it must
        // not fire until initView has assigned them.
        depositTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as zero, so clearing one amount leaves the total equal to
                // the other amount.
                double deposit = 0f;
                double otherCost = 0f;
                if (!CommonTextUtils.isEmpty(s)) {
                    deposit = Double.parseDouble(s.toString());
                }
                // Reads the other-cost text directly rather than keeping a cached number, so the
                // total always reflects what both fields currently show.
                if (!CommonTextUtils.isEmpty(otherCostTrans.castEditText(R.id.edtext1).getText())) {
                    otherCost = Double.parseDouble(otherCostTrans.castEditText(R.id.edtext1).getText().toString());
                }
                // The Double from DoubleUtil.add is turned into text with its toString. If the sum
                // of 100 and 50 comes back as 150.0, the total field shows "150.0", not "150".
                Double addResult = DoubleUtil.add(deposit, otherCost);
                totalCostTrans.castEditText(R.id.edtext1).setText(addResult + "");
            }
        });
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("其他费用金额")
                .setEditHint("请输入其他费用金额")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        otherCostTrans = new ViewTrans(item);
        // Mirror of the deposit watcher: the other-cost field is this field's text and the deposit
        // is read from its row, so editing either amount refreshes the total.
        otherCostTrans.castEditText(R.id.edtext1).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double deposit = 0f;
                double otherCost = 0f;
                // Again an empty field is taken as zero before adding.
                if (!CommonTextUtils.isEmpty(s)) {
                    otherCost = Double.parseDouble(s.toString());
                }
                if (!CommonTextUtils.isEmpty(depositTrans.castEditText(R.id.edtext1).getText())) {
                    deposit = Double.parseDouble(depositTrans.castEditText(R.id.edtext1).getText().toString());
                }
                // The operands come in the opposite order from the deposit watcher. The sum is
                // written the same way, so the total text is Double-formatted.
                Double addResult = DoubleUtil.add(otherCost, deposit);
                totalCostTrans.castEditText(R.id.edtext1).setText(addResult + "");
            }
        });
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // The total row asks for no focus and has an empty hint. Only the two watchers fill it,
        // and its text is submitted as the total.
        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("费用合计")
                .setEditHint("")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(false)
                .build();
        rootLayout.addView(item);
        totalCostTrans = new ViewTrans(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // The receipt number uses the number input type and is sent as trimmed text, not parsed.
        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("收据单号")
                .setEditHint("请输入收据单号")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        receiptNumTrans = new ViewTrans(item);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        View paymentMethodView = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        rootLayout.addView(paymentMethodView);
        paymentMethodTrans = new ViewTrans(paymentMethodView);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        View paymentDateView = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        rootLayout.addView(paymentDateView);
        paymentDateTrans = new ViewTrans(paymentDateView);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        View inspectView = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        rootLayout.addView(inspectView);
        inspectTrans = new ViewTrans(inspectView);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // The patrol frequency row carries an extra label tag "天". createDecorationAppointment
        // parses it with Integer.parseInt, and checkStatus requires it to be non-empty first.
        item = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("巡查频率(次)")
                .setEditHint("请输入巡检频率")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setLabelTag("天")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        rootLayout.addView(item);
        frequencyTrans = new ViewTrans(item);
        // setFilters replaces any filters already on the edit text with one InputFilterMinMax
        // built from "0" and "12".
        frequencyTrans.castEditText(R.id.edtext1).setFilters(new InputFilter[]{new InputFilterMinMax("0", "12")});
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // The multi-line content field comes from a different builder, with the label above the
        // edit area. It still exposes its edit text as R.id.edtext1, which checkStatus and the
        // submit step rely on.
        item = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("装修内容")
                .setLabelTextSize(15f)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入装修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        contentTrans = new ViewTrans(item);
        rootLayout.addView(item);
        rootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // The action cell is a blue, vertically centred layout with weight 1 and zero width, so it
        // fills the whole bottom bar.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "完成", 17, 0xffffffff);
        // This call sets the text size to 15 after gTextView created it with 17.
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission takes two steps. Only when every required field is filled does it ask
                // the host for receivers for the chosen project and house. The host is then
                // expected to call selectReceivers, where the actual submit happens.
                if (checkStatus()) {
                    impl.getReceivers(projectId, houseId);
                } else {
                    // When any required field is blank, only a toast is shown and no request is
                    // made.
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });

        // Wraps the action cell in a bar 0.1333 of the width tall with no padding. It is added to
        // the outer column, not the scroll area, so it stays visible while the form scrolls.
        item = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();

        // The divider above the bar is full width with no inset, unlike the row separators inside
        // the form.
        rootContentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        rootContentLayout.addView(item);

        // Each picker row shows its popup anchored to the bottom of the activity's decor view. The
        // null check skips taps before data has arrived, and the isShowing check stops a second
        // show of the same popup.
        orgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        structView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        applicantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ownerObjectPopupWindow != null && !ownerObjectPopupWindow.isShowing()) {
                    ownerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startDatePopupWindow != null && !startDatePopupWindow.isShowing()) {
                    startDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endDatePopupWindow != null && !endDatePopupWindow.isShowing()) {
                    endDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        garbageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearWaysPopupWindow != null && !clearWaysPopupWindow.isShowing()) {
                    clearWaysPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        submitDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitDatePopupWindow != null && !submitDatePopupWindow.isShowing()) {
                    submitDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        paymentMethodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypePopupWindow != null && !payTypePopupWindow.isShowing()) {
                    payTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        paymentDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentDatePopupWindow != null && !paymentDatePopupWindow.isShowing()) {
                    paymentDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // The patrol-manager row opens the dealer picker filled by fillOrderDealer. That choice
        // sets dealerObjectId, which checkStatus requires.
        inspectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealerObjectPopupWindow != null && !dealerObjectPopupWindow.isShowing()) {
                    dealerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        return rootContentLayout;
    }

    @Override
    protected void initToolBar(View toolbarView) {
        // The Action1 passed to TitleBarHolder ignores its argument and just finishes the
        // activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbarView, new Action1() {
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
     * Receives the project list. A null or empty list changes nothing. Otherwise it builds the
     * project picker and preselects the first project. That selection immediately requests its
     * buildings and patrol managers, so the cascade starts without any user tap.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            // The listener captures the list and uses only options1 as the index into it. The
            // other two wheel indexes are ignored.
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    orgTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    // Two different ids come from each project entry: getId becomes projectId,
                    // used for buildings and receivers, and getID becomes managementId, used for
                    // the inspected lookup.
                    projectId = datas.get(options1).getId();
                    managementId = datas.get(options1).getID();

                    // Picking another project requests new buildings and patrol managers. The
                    // building, house and owner fields keep their old values until those replies
                    // arrive.
                    impl.getBuildings(projectId);
                    impl.getInspected(managementId);
                }
            });
            // The default selection does the same work as picking index 0 in the popup.
            orgTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            managementId = datas.get(0).getID();

            impl.getBuildings(projectId);
            impl.getInspected(managementId);
        }
    }

    /**
     * Fills the payment-method picker, preselects the first entry, and stores its id. A null or
     * empty list leaves any earlier picker and payTypeId unchanged.
     */
    public void setPayType(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            payTypePopupWindow = new CheckPopupWindow(mContext);
            payTypePopupWindow.setPicker(datas);
            payTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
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
     * Middle step of the cascade. It sets up the building picker, defaults to the first building
     * and asks the host for that building's houses; picking another building asks again.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    structTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    // If the reply for a new building is empty, setHouses keeps the previous
                    // building's houseId and house picker.
                    impl.getHouses(buildingId);
                }
            });
            structTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            impl.getHouses(buildingId);
        }
    }

    /**
     * Last location step. It defaults to the first house and requests that house's owners, and
     * every later pick requests them again.
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    houseTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    impl.getOwnersByHouseId(houseId);
                }
            });
            houseTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            impl.getOwnersByHouseId(houseId);
        }
    }

    /**
     * Fills the applicant picker. Choosing an owner also overwrites the contact phone with that
     * entry's description, so any phone typed by hand is replaced.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            ownerObjectPopupWindow = new CheckPopupWindow(mContext);
            ownerObjectPopupWindow.setPicker(datas);
            ownerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    applicantTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    phoneTrans.castEditText(R.id.edtext1).setText(datas.get(options1).getDescription());
                    ownerObjectId = datas.get(options1).getId();
                }
            });
            // The first owner is applied at once, so the phone field is prefilled as soon as
            // owners arrive.
            applicantTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            phoneTrans.castEditText(R.id.edtext1).setText(datas.get(0).getDescription());
            ownerObjectId = datas.get(0).getId();
        }
    }

    /**
     * Fills the patrol-manager picker and defaults to its first entry. With a null or empty list,
     * dealerObjectId stays as it was, and checkStatus rejects the form while it is still empty.
     */
    public void fillOrderDealer(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            dealerObjectPopupWindow = new CheckPopupWindow(mContext);
            dealerObjectPopupWindow.setPicker(datas);
            dealerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    inspectTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    dealerObjectId = datas.get(options1).getId();
                }
            });
            inspectTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            dealerObjectId = datas.get(0).getId();
        }
    }

    /**
     * Builds the application-date picker and writes the given date into the row. The picker's
     * wheel starts at the given date, or at the current time when it is null.
     */
    public void fillDate(Date inputDate) {
        datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        // The wheel range runs from the current year to 100 years later, so years before the
        // current one cannot be picked.
        int minYear = Calendar.getInstance().get(Calendar.YEAR);
        datePopupWindow.setRange(minYear, minYear + 100);
        datePopupWindow.setTime(inputDate == null ? new Date() : inputDate);
        datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A picked date is written back only as "yyyy-MM-dd" text. The submit step sends
                // that text, not a Date.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                dateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        // The row text is formatted from inputDate itself, not from the date used for the wheel
        // when inputDate is null.
        dateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(inputDate, "yyyy-MM-dd"));
    }

    /**
     * Same pattern as fillDate for the construction start date: a fresh picker, current-year
     * range, and "yyyy-MM-dd" text in the start-date row.
     */
    public void fillStartDate(Date inputDate) {
        startDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int minYear = Calendar.getInstance().get(Calendar.YEAR);
        startDatePopupWindow.setRange(minYear, minYear + 100);
        startDatePopupWindow.setTime(inputDate == null ? new Date() : inputDate);
        startDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                startDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        startDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(inputDate, "yyyy-MM-dd"));
    }

    /**
     * Same pattern for the construction end date, written into the end-date row.
     */
    public void fillEndDate(Date inputDate) {
        endDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int minYear = Calendar.getInstance().get(Calendar.YEAR);
        endDatePopupWindow.setRange(minYear, minYear + 100);
        endDatePopupWindow.setTime(inputDate == null ? new Date() : inputDate);
        endDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                endDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        endDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(inputDate, "yyyy-MM-dd"));
    }

    /**
     * Same pattern for the submission date, whose row text becomes the submitDate value.
     */
    public void fillCommitDate(Date inputDate) {
        submitDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int minYear = Calendar.getInstance().get(Calendar.YEAR);
        submitDatePopupWindow.setRange(minYear, minYear + 100);
        submitDatePopupWindow.setTime(inputDate == null ? new Date() : inputDate);
        submitDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                submitDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        submitDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(inputDate, "yyyy-MM-dd"));
    }

    /**
     * Same pattern for the payment date, whose row text becomes the payDate value.
     */
    public void fillPaymentDate(Date inputDate) {
        paymentDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int minYear = Calendar.getInstance().get(Calendar.YEAR);
        paymentDatePopupWindow.setRange(minYear, minYear + 100);
        paymentDatePopupWindow.setTime(inputDate == null ? new Date() : inputDate);
        paymentDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                paymentDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        paymentDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(inputDate, "yyyy-MM-dd"));
    }

    /**
     * Fills the garbage-clearance picker and preselects its first entry. garbageId is sent as the
     * clear-way value.
     */
    public void fillClearWays(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            clearWaysPopupWindow = new CheckPopupWindow(mContext);
            clearWaysPopupWindow.setPicker(datas);
            clearWaysPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    garbageTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    garbageId = datas.get(options1).getId();
                }
            });
            garbageTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            garbageId = datas.get(0).getId();
        }
    }

    /**
     * Stored only for the submit step, where it becomes the parameter's type.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stored only for the submit step, where it becomes the parameter's status.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns true only when a patrol manager id is set and the phone, ID number, project name,
     * frequency and content texts are non-empty after trimming, so text of only spaces counts as
     * missing. The starred picker rows for project, building, house, applicant and date are not
     * checked here.
     */
    private boolean checkStatus() {
        return !(CommonTextUtils.isEmpty(dealerObjectId) || CommonTextUtils.isEmpty(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim()) ||
                CommonTextUtils.isEmpty(idTrans.castEditText(R.id.edtext1).getText().toString().trim()) ||
                CommonTextUtils.isEmpty(projNameTrans.castEditText(R.id.edtext1).getText().toString().trim()) ||
                CommonTextUtils.isEmpty(frequencyTrans.castEditText(R.id.edtext1).getText().toString().trim()) ||
                CommonTextUtils.isEmpty(contentTrans.castEditText(R.id.edtext1).getText().toString().trim()));
    }

    /**
     * Called with the host's receiver list after the done button passed checkStatus. A non-empty
     * list builds a new picker and shows it straight away. A null or empty list shows nothing, so
     * nothing is submitted.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            selectReceiversPopupWindow = new CheckPopupWindow(mContext);
            selectReceiversPopupWindow.setPicker(datas);
            selectReceiversPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The chosen receiver is stored before submitting because
                    // createDecorationAppointment reads receiverId from the field.
                    receiverId = datas.get(options1).getId();
                    // Picking a receiver is the only path in this class that submits the form.
                    createDecorationAppointment();
                }
            });
            selectReceiversPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Reads every value from the rows and stored ids at the moment of submission and hands the
     * filled parameter object to the host. Most typed values are trimmed strings, while picker
     * rows send their shown text or their stored id.
     */
    private void createDecorationAppointment() {
        CreateDecorationApplicationParam param = new CreateDecorationApplicationParam();
        param.setBeginDate(startDateTrans.castTextView(R.id.btn).getText().toString().trim());
        // Parsed from the untrimmed text. checkStatus has already confirmed the trimmed text is
        // non-empty.
        param.setPatrolCount(Integer.parseInt(frequencyTrans.castEditText(R.id.edtext1).getText().toString()));
        param.setType(type);
        param.setPatrollerID(dealerObjectId);
        param.setReceiptNo(receiptNumTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setSubmitDate(submitDateTrans.castTextView(R.id.btn).getText().toString());
        // The site contact gets the on-site manager's phone. The site owner further down gets the
        // on-site manager's name.
        param.setSiteContract(chargePhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setCustomerId(ownerObjectId);
        param.setCashPledge(depositTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setDecorationNo(unitNumTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setContent(contentTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setHouseInfoId(houseId);
        param.setPayType(payTypeId);
        // The owner and owner-contact values come from the decoration unit manager and that
        // manager's phone, not from the applicant picker.
        param.setOwner(unitManagerTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // step is always sent as an empty string.
        param.setStep("");
        param.setOwnerContact(resPhoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setProjectName(projNameTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // fee is the other-cost amount alone. total below carries the sum the watchers wrote into
        // the total field.
        param.setFee(otherCostTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // The submitter id and name are read from preferences at submit time, not from the
        // submitter row.
        param.setSubmitterID(PreferencesUtils.getFieldStringValue("userId"));
        param.setApplyDate(dateTrans.castTextView(R.id.btn).getText().toString());
        param.setDecorationName(unitTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // The customer name is the applicant row's shown text, which setOwnerObjects keeps in step
        // with ownerObjectId.
        param.setCustomerName(applicantTrans.castTextView(R.id.btn).getText().toString().trim());
        param.setIdentityCard(idTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setStatus(status);
        param.setSiteOwner(chargeTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setEndDate(endDateTrans.castTextView(R.id.btn).getText().toString());
        param.setReceiver(receiverId);
        param.setCustomerPhoneNumber(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setSubmitter(PreferencesUtils.getFieldStringValue("nickName"));
        param.setClearWay(garbageId);
        param.setPayDate(paymentDateTrans.castTextView(R.id.btn).getText().toString());
        param.setTotal(totalCostTrans.castEditText(R.id.edtext1).getText().toString().trim());
        // This class does nothing further after this call; whatever follows the submission is up
        // to the host.
        impl.submit(param);
    }
}
