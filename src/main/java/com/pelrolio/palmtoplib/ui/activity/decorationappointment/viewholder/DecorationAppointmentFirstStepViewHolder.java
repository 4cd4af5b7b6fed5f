/*
 * Shows one decoration application as a read-only scrolling form, with a bottom bar to agree to,
 * transfer or return it, or to open its flow log. initView builds every row and keeps each one in
 * a ViewTrans field. setDetail later fills those rows from a DecorationDetailItemObject, wires the
 * agree button according to the proveStatus value and loads the approval history into a
 * RecyclerView. The last history row holds an editable opinion that is copied into lastEdtInput,
 * and every submission reads it from there. Actions that need a receiver call impl.getReceiver;
 * selectReceivers then shows the candidates and submits the choice through impl.submitApprovalNew.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailApprovalObject;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtoplib.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * All rows are created once in initView and only filled in by setDetail, so setDetail depends on
 * the ViewTrans fields that initView assigns.
 */
public class DecorationAppointmentFirstStepViewHolder extends BaseViewHolder{
    private ViewTrans orgTrans;
    private ViewTrans structureTrans;
    private ViewTrans houseInfoTrans;
    private ViewTrans supplierTrans;
    private ViewTrans phoneTrans;
    private ViewTrans idTrans;
    private ViewTrans supplyDateTrans;
    private ViewTrans unitTrans;
    private ViewTrans unitNoTrans;
    private ViewTrans unitChargeTrans;
    private ViewTrans chargePhoneTrans;
    private ViewTrans decorationProjectTrans;
    private ViewTrans startDateTrans;
    private ViewTrans endDateTrans;
    private ViewTrans sitePersonTrans;
    private ViewTrans sitePhoneTrans;
    private ViewTrans garbageTrans;
    private ViewTrans submitterTrans;
    private ViewTrans depositTrans;
    private ViewTrans otherCostTrans;
    private ViewTrans totalTrans;
    private ViewTrans receiptNumberTrans;
    private ViewTrans payMethodTrans;
    private ViewTrans payDateTrans;
    private ViewTrans statusTrans;
    private ViewTrans inspectPersonTrans;
    private ViewTrans frequencyTrans;
    private ViewTrans contentTrans;
    private RecyclerView recyclerView;
    /**
     * Created on the first tap of the "more" button and reused after that, so its content view is
     * built only once.
     */
    private PopupWindow moreOpearPopup;
    private DecorationDetailItemObject decorationDetailItemObject;
    /**
     * Starts as an empty string rather than null, so checkStatus can trim it before any opinion is
     * typed. Only the TextWatcher in the last approval row writes it; the agree, return and
     * receiver-selection paths read it as the opinion.
     */
    private String lastEdtInput = "";
    /**
     * Holds the id of the receiver last picked in selectReceivers, and is reset to an empty string
     * when that method gets no candidates.
     */
    private String receiverId;
    /**
     * The "agree" button. Its click listener is attached only in setDetail, and only when
     * proveStatus is "0" or "1", so before that, or for any other value, tapping it does nothing.
     */
    private LinearLayout piece1;
    /**
     * Operate code most recently chosen by a bar action: "2" for transfer, "3" for agree with a
     * receiver, "4" for return. selectReceivers uses its own parameter of the same name, not this
     * field.
     */
    private String operateType = "";
    /**
     * The same object as baseViewImpl, seen through the decoration-specific interface so the
     * screen can request receivers and submit approvals.
     */
    private IDecorationDealImpl impl;
    private String type;
    private String status;


    public DecorationAppointmentFirstStepViewHolder(Context context, IBaseViewImpl baseViewImpl) {
        super(context,baseViewImpl);
        // The cast throws ClassCastException at construction if the supplied view implementation
        // does not also implement IDecorationDealImpl.
        impl= (IDecorationDealImpl) baseViewImpl;
    }
    /**
     * Root layout is a full-size vertical LinearLayout holding a fixed-height NestedScrollView
     * with every form row inside it, followed by the bottom action bar. The bar sits outside the
     * scroll view, so it stays visible while the form scrolls.
     */
    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0,  Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView nestedScrollView=new NestedScrollView(mContext);
        // The scroll height is what Util.getHeightRate returns for a factor of 1, minus 0.266 of
        // the screen width and minus the status bar height. That leaves room below it for the
        // bottom bar, which gBottomMenu makes 0.1333 of the width tall, plus its 0.0018 divider.
        ui.setParams(nestedScrollView,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext,1)
                -Util.getWidthRate(mContext,0.2660f)-
                getStatusBarHeight(mContext),0,null,0));
        root.addView(nestedScrollView);
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(linearLayout);
        //物业项目
        View orgView = getItemFix(ui, "物业项目",  "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        orgTrans = new ViewTrans(orgView);
        linearLayout.addView(orgView);
        // A 0.0018-of-width grey divider inset by 0.037 of the width on each side. The same
        // divider separates most rows below.
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //建筑结构
        View structureView = getItemFix(ui,"建筑结构","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        structureTrans=new ViewTrans(structureView);
        linearLayout.addView(structureView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //房产信息
        View houseInfoView = getItemFix(ui,"房产信息","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        houseInfoTrans= new ViewTrans(houseInfoView);
        linearLayout.addView(houseInfoView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //申报人
        View supplierView = getItemFix(ui,"申报人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        supplierTrans=new ViewTrans(supplierView);
        linearLayout.addView(supplierView);
        linearLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //联系电话
        View phoneView = getItemFix(ui,"联系电话","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        phoneTrans=new ViewTrans(phoneView);
        linearLayout.addView(phoneView);
        linearLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //身份证号
        View idView = getItemFix(ui,"身份证号码","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        idTrans=new ViewTrans(idView);
        linearLayout.addView(idView);
        linearLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //申报日期
        View supplyDateView = getItemFix(ui,"申报日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        supplyDateTrans=new ViewTrans(supplyDateView);
        linearLayout.addView(supplyDateView);
        // A taller light-grey padding block instead of a line, marking the end of the applicant
        // group. Later blocks end the site group and the fee group the same way.
        linearLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.037f),null),0xfff3f3f3));
        //装修单位
        View unitView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入装修单位")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitTrans=new ViewTrans(unitView);
        linearLayout.addView(unitView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //装修单位资质号
        View unitNoView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位资质号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位资质号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitNoTrans=new ViewTrans(unitNoView);
        linearLayout.addView(unitNoView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //装修单位负责人
        View unitChargeView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修单位负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入单位负责人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitChargeTrans=new ViewTrans(unitChargeView);
        linearLayout.addView(unitChargeView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //负责人电话
        View chargePhoneView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入负责人电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        chargePhoneTrans=new ViewTrans(chargePhoneView);
        linearLayout.addView(chargePhoneView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //装修项目名称
        View decorationProjectView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修项目名称")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入项目名称")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        decorationProjectTrans=new ViewTrans(decorationProjectView);
        linearLayout.addView(decorationProjectView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //施工开始日期
        View startDateView = getItemFix(ui,"施工开始日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        startDateTrans=new ViewTrans(startDateView);
        linearLayout.addView(startDateView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //施工结束日期
        View endDateView = getItemFix(ui,"施工结束日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        endDateTrans=new ViewTrans(endDateView);
        linearLayout.addView(endDateView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //现场负责人
        View sitePersonView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修现场负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入现场负责人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        sitePersonTrans=new ViewTrans(sitePersonView);
        linearLayout.addView(sitePersonView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //现场负责人电话
        View sitePhoneView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("现场负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入现场负责人电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        sitePhoneTrans=new ViewTrans(sitePhoneView);
        linearLayout.addView(sitePhoneView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //垃圾清运方式
        View garbageView = getItemFix(ui,"垃圾清运方式","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        garbageTrans=new ViewTrans(garbageView);
        linearLayout.addView(garbageView);
        linearLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.037f),null),0xfff3f3f3));
        //提交人
        View submitterView = getItemFix(ui,"提交人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        submitterTrans=new ViewTrans(submitterView);
        linearLayout.addView(submitterView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //装修押金
        View depositView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修押金")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入装修押金")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        depositTrans=new ViewTrans(depositView);
        linearLayout.addView(depositView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //其他费用金额
        View otherCostView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("其他费用金额")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入其他费用金额")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        otherCostTrans=new ViewTrans(otherCostView);
        linearLayout.addView(otherCostView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //费用合计
        View totalView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("费用合计")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        totalTrans=new ViewTrans(totalView);
        linearLayout.addView(totalView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //收据单号
        View receiptNumberView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("收据单号")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入收据单号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        receiptNumberTrans=new ViewTrans(receiptNumberView);
        linearLayout.addView(receiptNumberView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //付费方式
        View payMethodView = getItemFix(ui,"付费方式","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        payMethodTrans=new ViewTrans(payMethodView);
        linearLayout.addView(payMethodView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //付费日期
        View payDateView = getItemFix(ui,"付费日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        payDateTrans=new ViewTrans(payDateView);
        linearLayout.addView(payDateView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //状态
        View statusView = getItemFix(ui,"状态","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        statusTrans=new ViewTrans(statusView);
        linearLayout.addView(statusView);
        linearLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.037f),null),0xfff3f3f3));
        //巡查负责人
        View inspectPersonView = getItemFix(ui,"巡查负责人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        inspectPersonTrans=new ViewTrans(inspectPersonView);
        linearLayout.addView(inspectPersonView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //巡查频率
        View frequencyView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("巡查频率(次)")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入巡检频率")
                .setLabelTag("天")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        frequencyTrans=new ViewTrans(frequencyView);
        linearLayout.addView(frequencyView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //装修内容
        View contentView = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false)
                .setLabelText("装修内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入装修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        contentTrans = new ViewTrans(contentView);
        linearLayout.addView(contentView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //审批列表
        recyclerView = new RecyclerView(mContext);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager2);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // LinearListBuilder wraps the RecyclerView before it is added, so the list itself is not a
        // direct child of the form layout.
        linearLayout.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, recyclerView).build());
        linearLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.037f),null), 0xfff3f3f3));
        // The bar is added to root only after the scroll view, which puts it below the form and
        // leaves it unscrolled.
        gBottomMenu(root);
        return root;
    }
    /**
     * 底部操作栏
     */
    private void gBottomMenu(LinearLayout root) {
        //同意
        piece1=solution1ItemView("同意",0,0);
        //更多操作
        LinearLayout piece2=solution1ItemView("更多操作",0xff666666,0xffffffff);
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is 0.28 by 0.2592 of the screen width. With a transparent background
                // drawable and outside-touchable set, a tap outside dismisses it on Android.
                if (moreOpearPopup == null){
                    moreOpearPopup = new PopupWindow(gPopupWindow(), UIUtils.getWR(mContext, 0.28f), UIUtils.getWR(mContext, 0.2592f));
                    moreOpearPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    moreOpearPopup.setOutsideTouchable(true);
                }
                // A second tap on "more" while the menu is open closes it instead of showing it
                // again.
                if (moreOpearPopup.isShowing()){
                    moreOpearPopup.dismiss();
                }else {
                    // Dropped below the tapped button and moved right by 0.037 of the width.
                    moreOpearPopup.showAsDropDown(v,UIUtils.getWR(mContext, 0.037f),0);
                }
            }
        });
        //移交
        LinearLayout piece3=solution1ItemView("移交",0xff666666,0xffffffff);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transfer asks for receivers with operate "2". Unlike approve and return, it does
                // not call checkStatus, and selectReceivers does not either, so the opinion is not
                // checked anywhere on this path. The detail object's ids are read, so until setDetail
                // has stored an object the tap does nothing.
                if (decorationDetailItemObject == null) {
                    return;
                }
                // The operate code goes into the field before the request. The receiver list that
                // comes back is submitted by selectReceivers with whatever operate type it is
                // given.
                operateType = "2";
                impl.getReceiver(decorationDetailItemObject.getProjectId(),decorationDetailItemObject.getHouseInfoId(),operateType);
            }
        });
        //竖线
        View view= ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f),ViewGroup.LayoutParams.MATCH_PARENT,null),0xffcccccc);
        //根据上面的view创建并列Layout
        View linearLayout= new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(piece2,view,piece3,piece1)
                .build();
        // A full-width horizontal rule between the scroll area and the bar.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        root.addView(linearLayout);
    }
    /**
     * 更多操作布局
     */
    private View gPopupWindow(){
        RelativeLayout relativeLayout=ui.gRelativeLayout(mContext,0,0);
        LinearLayout linearLayout= ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        ui.setParams(linearLayout,ui.gRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.2592f)-20, null, null));
        linearLayout.setBackgroundDrawable(ui.gGradientDrawable(0, 0xffffffff,1, 0xffcccccc,UIUtils.getWR(mContext,0.0185f)));
        relativeLayout.addView(linearLayout);
        // The labels and ids are parallel arrays: row i shows labels[i] and gets ids[i], and the
        // listeners below find their rows by those ids.
        String[] labels=new String[]{"退回","查看流程日志"};
        int[] ids=new int[]{R.id.label1,R.id.label2};
        for (int i=0;i<labels.length;i++){
            LinearLayout linearLayout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0,  Gravity.CENTER_VERTICAL);
            ui.setParams(linearLayout1,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.1222f),0f,null,Gravity.CENTER));
            TextView textView=ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,0f,null,Gravity.CENTER),labels[i],Gravity.CENTER,0xff666666);
            ui.setTextSie(15,textView);
            linearLayout1.addView(textView);
            linearLayout1.setId(ids[i]);
            linearLayout.addView(linearLayout1);
            // A divider goes after every row except the last, so the two rows here get exactly one
            // divider between them.
            if (i!=labels.length-1){
                linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,0.0185f), 0, UIUtils.getWR(mContext,0.0185f), 0)), 0xffcccccc));
            }
        }
        /**
         * 退回
         * */
        linearLayout.findViewById(R.id.label1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed first, even when the opinion check then stops the return.
                if (moreOpearPopup!=null){
                    moreOpearPopup.dismiss();
                }
                // The field is set to "4" before the check, so it stays "4" even when the check
                // fails.
                operateType="4";//退回
                if (!checkStatus()){
                    return;
                }
                // A return needs no picker: the receiver is the detail's submitter id and the
                // approver is the "userId" preference. The current time and the typed opinion are
                // added, with order type "1", the same order type every submission here uses.
                SubmitApprovalNewParam param=new SubmitApprovalNewParam();
                param.setAppTime(CommonUtils.getStringDate());
                param.setApplicationId(decorationDetailItemObject.getId());
                param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                param.setOperate(operateType);
                param.setOpinion(lastEdtInput);
                param.setOrderType("1");
                param.setReceiver(decorationDetailItemObject.getSubmitterID());
                impl.submitApprovalNew(param);
            }
        });
        /**
         * 查看流程日志
         * */
        linearLayout.findViewById(R.id.label2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreOpearPopup!=null){
                    moreOpearPopup.dismiss();
                }
                // Navigation happens only once setDetail has stored a detail with a non-empty id.
                // Otherwise the tap just closes the menu.
                if (decorationDetailItemObject!=null&&!CommonTextUtils.isEmpty(decorationDetailItemObject.getId())){
                    // Opens the flow-log screen through ARouter, passing the application id as
                    // orderId, the same order type "1" and a fixed system type.
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId",decorationDetailItemObject.getId())
                            .withString("orderType","1")
                            .withString("systemType","CRM")
                            .navigation();
                }
            }
        });
        // The small triangle image is added last, so it is drawn above the panel inside the
        // RelativeLayout.
        ImageView imageView=new ImageView(mContext);
        imageView.setImageResource(R.mipmap.icon_small_triangle);
        Map<Integer,Integer> hashMap=new HashMap<Integer, Integer>();
        hashMap.put(0,RelativeLayout.ALIGN_PARENT_BOTTOM);
        hashMap.put(RelativeLayout.TRUE,RelativeLayout.CENTER_HORIZONTAL);
        ui.setParams(imageView,ui.gRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,null,hashMap));
        relativeLayout.addView(imageView);
        return relativeLayout;
    }
    /**
     * 创建bottombar的子view
     */
    private LinearLayout solution1ItemView(String name, int text_color, int bg_color) {
        LinearLayout linearLayout=null;
        if (bg_color==0){
            linearLayout= ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed,  Gravity.CENTER_VERTICAL);
        }else {
            linearLayout= ui.gLinearLayout(mContext, CommonUI.VERTICAL, bg_color,  Gravity.CENTER_VERTICAL);
        }
        ui.setParams(linearLayout,ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1f,null,Gravity.LEFT));
        TextView textView = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0f,null,Gravity.CENTER),name,Gravity.CENTER,(text_color==0)?0xffffffff:text_color);
        ui.setTextSie(15,textView);
        linearLayout.addView(textView);
        return linearLayout;
    }
    /**
     * 头部导航栏处理
     *
     * @param toolBarView
     */
    @Override
    protected void initToolBar(View toolBarView) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(toolBarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.decorationappointment));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    public void setDetail(DecorationDetailItemObject object, Realm realm){
        if (object!=null){
            this.decorationDetailItemObject=object;
            //物业项目
            orgTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getProjectName());
            //建筑结构
            structureTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getBuildingName());
            //房产信息
            houseInfoTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getHouseNum());
            //申报人
            supplierTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerName());
            //联系电话
            phoneTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerPhoneNumber());
            //身份证号
            idTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getIdentityCard());
            //申报日期
            supplyDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getApplyDate()," "));
            //装修单位
            unitTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecorationName());
            // Turning focus off after setting the text keeps the value on screen while stopping
            // the user from editing it. Every EditText row below follows the same pattern.
            unitTrans.castEditText(R.id.edtext1).setFocusable(false);
            //装修单位资质号
            unitNoTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecorationNo());
            unitNoTrans.castEditText(R.id.edtext1).setFocusable(false);
            //装修单位负责人
            unitChargeTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getOwner());
            unitChargeTrans.castEditText(R.id.edtext1).setFocusable(false);
            //负责人电话
            chargePhoneTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getOwnerContact());
            chargePhoneTrans.castEditText(R.id.edtext1).setFocusable(false);
            //装修项目名称
            decorationProjectTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecProjectName());
            decorationProjectTrans.castEditText(R.id.edtext1).setFocusable(false);
            //施工开始日期
            startDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getBeginDate()," "));
            //施工结束日期
            endDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getEndDate()," "));
            //现场负责人
            sitePersonTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getSiteOwner());
            sitePersonTrans.castEditText(R.id.edtext1).setFocusable(false);
            //现场负责人电话
            sitePhoneTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getSiteContract());
            sitePhoneTrans.castEditText(R.id.edtext1).setFocusable(false);
            //垃圾清运方式
            String garbageWay=CcpgRealmUtil.getDataText(realm,decorationDetailItemObject.getClearWay());
            garbageTrans.castTextView(R.id.btn).setText(garbageWay);
            //提交人
            submitterTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getSubmitter());
            //装修押金
            depositTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getCashPledge());
            depositTrans.castEditText(R.id.edtext1).setFocusable(false);
            //其他费用金额
            otherCostTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getFee());
            otherCostTrans.castEditText(R.id.edtext1).setFocusable(false);
            //费用合计
            totalTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getTotal());
            totalTrans.castEditText(R.id.edtext1).setFocusable(false);
            //收据单号
            receiptNumberTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getReceiptNo());
            receiptNumberTrans.castEditText(R.id.edtext1).setFocusable(false);
            //付费方式
            String payMethod=CcpgRealmUtil.getDataText(realm,decorationDetailItemObject.getPayType());
            payMethodTrans.castTextView(R.id.btn).setText(payMethod);
            //付费日期
            payDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getPayDate()," "));
            //状态
            String workflowchangeCode= CcpgRealmUtil.getDataText(realm,decorationDetailItemObject.getStatus());
            statusTrans.castTextView(R.id.btn).setText(workflowchangeCode);
            //巡查负责人
            inspectPersonTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getPatroller());
            //巡查频率
            frequencyTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getPatrolCount()+"");
            frequencyTrans.castEditText(R.id.edtext1).setFocusable(false);
            //装修内容
            contentTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getContent());
            contentTrans.castEditText(R.id.edtext1).setFocusable(false);
            // With proveStatus "0", agree requires a non-empty opinion and then asks for receivers
            // with operate "3"; the submission happens later in selectReceivers. Calling setDetail
            // again replaces this listener rather than adding a second one.
            if (decorationDetailItemObject.getProveStatus().equalsIgnoreCase("0")){
                piece1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operateType = "3";
                        if (!checkStatus()){
                            return;
                        }
                        impl.getReceiver(decorationDetailItemObject.getProjectId(),decorationDetailItemObject.getHouseInfoId(),operateType);
                    }
                });
            }else if (decorationDetailItemObject.getProveStatus().equalsIgnoreCase("1")){
                piece1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkStatus()){
                            return;
                        }
                        SubmitApprovalNewParam param=new SubmitApprovalNewParam();
                        param.setAppTime(CommonUtils.getStringDate());
                        param.setApplicationId(decorationDetailItemObject.getId());
                        param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                        param.setOperate("3");
                        param.setOpinion(lastEdtInput);
                        param.setOrderType("1");
                        param.setReceiver("");
                        impl.submitApprovalNew(param);
                    }
                });
            }
            //审批单设置
            DecorationDetailApprovalObject p=new DecorationDetailApprovalObject();
            p.setApproverName(PreferencesUtils.getFieldStringValue("nickName"));
            p.setAppTime(CommonUtils.getStringDate());
            List<DecorationDetailApprovalObject> list=decorationDetailItemObject.getApproval();
            // A null history becomes an empty list, so the adapter always gets a list. If the
            // status does not match, no rows appear, lastEdtInput stays empty and checkStatus
            // blocks agree and return.
            if (list==null){
                list=new ArrayList<>();
            }
            if ("147f55e8-ac6b-4330-967e-8d30ffa7cbd3".equalsIgnoreCase(decorationDetailItemObject.getStatus())){
                list.add(p);
            }
            recyclerView.setAdapter(new DecorationApprovalAdapter(mContext, list));
        }
    }
    /**
     * 检查处理意见是否为空
     */
    private boolean checkStatus(){
        if (CommonTextUtils.isEmpty(lastEdtInput.trim())){
            YSToast.showToast(mContext,mContext.getString(R.string.deal_opinion_empty));
            return false;
        }
        return true;
    }
    /**
     * 选择接收人
     */
    public void selectReceivers(final List<DataDiscKey> datas, final String operateType){
        if (datas != null&&datas.size()>0){
            CheckPopupWindow checkPopupWindow = new CheckPopupWindow(mContext);
            checkPopupWindow.setPicker(datas);
            checkPopupWindow.setEdtSearchVisible(true);
            checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only the first picker index is used: it selects the DataDiscKey whose id
                    // becomes the receiver. The submission uses the operateType argument and the
                    // current opinion.
                    receiverId = datas.get(options1).getId();
                    SubmitApprovalNewParam param=new SubmitApprovalNewParam();
                    param.setAppTime(CommonUtils.getStringDate());
                    param.setApplicationId(decorationDetailItemObject.getId());
                    param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                    param.setOperate(operateType);
                    param.setOpinion(lastEdtInput);
                    param.setOrderType("1");
                    param.setReceiver(receiverId);
                    impl.submitApprovalNew(param);
                }
            });
            // The window was just created, so this check passes on every call and the picker is
            // always shown.
            if (!checkPopupWindow.isShowing()){
                checkPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }else {
            receiverId = "";
            YSToast.showToast(mContext,mContext.getString(R.string.recevier_empty));
        }
    }
    /**
     * 审批流信息
     */
    public class DecorationApprovalViewHolder extends RecyclerView.ViewHolder{

        /**
         * This field holds the same view that the base constructor stores in ViewHolder.itemView,
         * and the rows are built into it once, at construction.
         */
        private View itemView;
        private TextView tv1;
        private TextView tv2;
        private EditText suggestEdt;
        private LeftTextBottomEditHavStarBuilder builder;
        public DecorationApprovalViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            initConvertView((LinearLayout) itemView);
        }
        /**
         * Looks the rows up again on every bind, by the ids initConvertView gave them: the
         * R.id.btn text inside the popLayoutId and edtext2 rows, and the edtext1 opinion field.
         * The star is hidden and focus is turned off, so a recycled view that was the editable row
         * becomes read-only.
         */
        public void setObject(DecorationDetailApprovalObject object){
            if (itemView!=null){
                tv1=((TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn));
                tv2=((TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn));
                suggestEdt=((EditText) itemView.findViewById(R.id.edtext1));
                builder.getStarTV().setVisibility(View.INVISIBLE);
                tv1.setText(object.getApproverName());
                tv2.setText(object.getAppTime());
                suggestEdt.setText(object.getOpinion());
                suggestEdt.setFocusable(false);
            }
        }

        /**
         * The opinion text is not set from the object. Instead, a TextWatcher copies every edit
         * into the outer lastEdtInput, which is where the agree, return and selectReceivers paths
         * read it. Each bind adds another watcher, and they all write the same current text.
         */
        public void setLastObject(DecorationDetailApprovalObject object){
            if (itemView!=null){
                tv1=((TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn));
                tv2=((TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn));
                suggestEdt=((EditText) itemView.findViewById(R.id.edtext1));
                builder.getStarTV().setVisibility(View.VISIBLE);
                tv1.setText(object.getApproverName());
                tv2.setText(object.getAppTime());
                suggestEdt.setFocusable(true);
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
         * The approver and time rows get different ids, popLayoutId and edtext2, so the bind
         * methods can tell their R.id.btn texts apart. The builder is kept in a field so each bind
         * can show or hide its star.
         */
        private void initConvertView(LinearLayout parent) {
            parent.addView(getItemFix(ui,"审批人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false));
            parent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
            parent.addView(getItemFix(ui,"审批时间","",R.id.edtext2,R.mipmap.arrow_right_gray,false,false));
            parent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
            builder=new LeftTextBottomEditHavStarBuilder(mContext).create()
                    .isShowStar(true)
                    .setLabelText("审批意见")
                    .setLabelTextSize(15)
                    .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                    .setEditHintText("请输入审批意见")
                    .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)));
            parent.addView(builder.build());
        }
    }
    /**
     * 审批流适配器
     */
    public class DecorationApprovalAdapter extends RecyclerView.Adapter<DecorationApprovalViewHolder> {
        private Context context;

        private List<DecorationDetailApprovalObject> datas;
        public DecorationApprovalAdapter(Context context, List<DecorationDetailApprovalObject> datas) {
            this.context = context;
            this.datas = datas;
        }
        @Override
        public DecorationApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row container is white, with left, top and right margins of 0.037 of the width
            // and no bottom margin.
            LinearLayout parentView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xffffffff, Gravity.NO_GRAVITY);
            ui.setParams(parentView, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            return new DecorationApprovalViewHolder(parentView);
        }

        @Override
        public void onBindViewHolder(DecorationApprovalViewHolder holder, int position) {
            // Null entries are skipped, so their rows keep whatever an earlier bind left. In a
            // three-entry list, positions 0 and 1 are bound read-only and position 2 is bound
            // editable.
            DecorationDetailApprovalObject object=datas.get(position);
            if (object!=null){
                if (position==datas.size()-1){
                    holder.setLastObject(object);
                }else {
                    holder.setObject(object);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so onBindViewHolder is never reached with a null
            // list.
            return datas==null?0:datas.size();
        }

    }

}
