/*
 * Builds a read-only detail screen for one decoration appointment record and fills it from a
 * DecorationDetailItemObject. initView stacks labelled rows, dividers, spacers and an approval
 * list inside a scroll view, and puts a bottom action bar beneath it. Each row is kept in a
 * ViewTrans field so that setDetail can later write the record's values into it and lock the
 * editable rows against focus. setDetail also binds the approval list through the inner adapter,
 * and may add a second bar button whose label and route depend on the displayed status text and on
 * whether the end date is still ahead. initView must run before setDetail or setBtnShow, because
 * those methods use the fields it assigns.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailApprovalObject;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailItemObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.Realm;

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
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class DecorationAppointmentHistoryViewHolder extends BaseViewHolder {
    /**
     * Each field wraps one row built in initView. Rows made with getItemFix are read through
     * R.id.btn and builder rows through R.id.edtext1, whichever declaration group the field is in;
     * sitePersonTrans and sitePhoneTrans, for example, are builder rows.
     */
    private ViewTrans orgTrans, structureTrans, houseInfoTrans, supplierTrans, phoneTrans,
            idTrans, supplyDateTrans, sitePersonTrans, sitePhoneTrans, garbageTrans,
            submitterTrans, inspectPersonTrans, payDateTrans, startDateTrans, endDateTrans, statusTrans,payMethodTrans;
    private ViewTrans chargePhoneTrans, decorationProjectTrans, contentTrans, unitNoTrans, unitChargeTrans, unitTrans,
            depositTrans, otherCostTrans, totalTrans, frequencyTrans, receiptNumberTrans;
    /**
     * Kept as a field so that setDetail can append the second button to the bar after gBottomMenu
     * has already built it with one item.
     */
    LeftTextRightAnyViewBuilder bottomMenuBuilder;

    private RecyclerView recyclerView;
    /**
     * Stays null until setDetail receives a non-null record, and both bar click handlers check it
     * before routing.
     */
    private DecorationDetailItemObject decorationDetailItemObject;


    public DecorationAppointmentHistoryViewHolder(Context context, IBaseViewImpl imp) {
        super(context, imp);
    }

    /**
     * The scroll view's height is the value from Util.getHeightRate for a factor of 1, minus a
     * width fraction of 0.266 and minus the status bar height. The 0.266 is about twice the 0.1333
     * width fraction that gBottomMenu gives the bar, so the scrolled area leaves room for the bar
     * that is added under it in the same vertical root.
     */
    @Override
    protected View initView() {
        LinearLayout linearLayout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        linearLayout1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //滑动
        NestedScrollView scrollView = new NestedScrollView(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1)
                        - Util.getWidthRate(mContext, 0.266f)
                        - getStatusBarHeight(mContext), 0, null,
                0));
        linearLayout1.addView(scrollView);
        //创建一个LinearLayout。
        LinearLayout linearLayout2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // All rows go into this inner vertical layout, because a NestedScrollView holds a single
        // direct child.
        scrollView.addView(linearLayout2);

        // The getItemFix rows here all reuse R.id.popLayoutId, so setDetail reaches each row's
        // value through that row's own ViewTrans and not by a lookup on the root.
        View port = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        orgTrans = new ViewTrans(port);
        linearLayout2.addView(port);
        // Row dividers are 0.0018 of the width tall and inset 0.037 of the width on the left and
        // right. The full-width line above the bottom bar has no inset.
        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View partView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout2.addView(partView);
        structureTrans = new ViewTrans(partView);
        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // 房产信息
        View house = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        houseInfoTrans = new ViewTrans(house);
        linearLayout2.addView(house);
        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View supplier = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        supplierTrans = new ViewTrans(supplier);
        linearLayout2.addView(supplier);
        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View phoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        phoneTrans = new ViewTrans(phoneView);
        linearLayout2.addView(phoneView);
        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View idCard = getItemFix(ui, "身份证号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        idTrans = new ViewTrans(idCard);
        linearLayout2.addView(idCard);
        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View view4 = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        supplyDateTrans = new ViewTrans(view4);
        linearLayout2.addView(view4);

        // This spacer, 0.037 of the width tall, closes the applicant block before the decoration
        // unit block. The same spacer call separates the later groups.
        linearLayout2.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));
        // Builder rows are created editable and request focus, with no star, no arrow and an empty
        // hint. setDetail later makes every one of them non-focusable, so the input type chosen
        // for each row only sets the keyboard it would have offered.
        LeftTextRightEditHavStarBuilder starBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        View status = starBuilder.setLabelText("装修单位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitTrans = new ViewTrans(status);
        linearLayout2.addView(status);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        LeftTextRightEditHavStarBuilder builder1 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View idView = builder1.setLabelText("装修单位资质号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitNoTrans = new ViewTrans(idView);
        linearLayout2.addView(idView);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        LeftTextRightEditHavStarBuilder builder2 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View teamView = builder2.setLabelText("装修单位负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        unitChargeTrans = new ViewTrans(teamView);
        linearLayout2.addView(teamView);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        LeftTextRightEditHavStarBuilder builder3 = new LeftTextRightEditHavStarBuilder(mContext).create();
        // TYPE_CLASS_PHONE is used here and for the on-site contact number. The amount and receipt
        // rows further down use TYPE_CLASS_NUMBER.
        View infoView = builder3.setLabelText("负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        chargePhoneTrans = new ViewTrans(infoView);
        linearLayout2.addView(infoView);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        LeftTextRightEditHavStarBuilder builder4 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View descView = builder4.setLabelText("装修项目名称")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        decorationProjectTrans = new ViewTrans(descView);
        linearLayout2.addView(descView);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // The start and end dates are plain getItemFix rows, not edit rows. setDetail passes their
        // values through getFirstText with a space separator before it shows them.
        View overView = getItemFix(ui, "施工开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        startDateTrans = new ViewTrans(overView);

        linearLayout2.addView(overView);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        View dateView = getItemFix(ui, "施工结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);

        linearLayout2.addView(dateView);
        endDateTrans = new ViewTrans(dateView);
        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        LeftTextRightEditHavStarBuilder builder5 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View contactView = builder5.setLabelText("装修现场负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        sitePersonTrans = new ViewTrans(contactView);
        linearLayout2.addView(contactView);
        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        LeftTextRightEditHavStarBuilder builder6 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View contactPhoneView = builder6.setLabelText("现场负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        sitePhoneTrans = new ViewTrans(contactPhoneView);
        linearLayout2.addView(contactPhoneView);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View priority = getItemFix(ui, "垃圾清运方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        garbageTrans = new ViewTrans(priority);
        linearLayout2.addView(priority);

        linearLayout2.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));

        // 提交人
        View inspector = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        submitterTrans = new ViewTrans(inspector);
        linearLayout2.addView(inspector);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        LeftTextRightEditHavStarBuilder builder7 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View regionView = builder7.setLabelText("装修押金")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        depositTrans = new ViewTrans(regionView);
        linearLayout2.addView(regionView);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        LeftTextRightEditHavStarBuilder builder8 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View popView = builder8.setLabelText("其他费用金额")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        otherCostTrans = new ViewTrans(popView);
        linearLayout2.addView(popView);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        LeftTextRightEditHavStarBuilder builder9 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View totalView = builder9.setLabelText("费用合计")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        totalTrans = new ViewTrans(totalView);
        linearLayout2.addView(totalView);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        LeftTextRightEditHavStarBuilder builder10 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View numberView = builder10.setLabelText("收据单号")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        receiptNumberTrans = new ViewTrans(numberView);
        linearLayout2.addView(numberView);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View pay = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        payMethodTrans = new ViewTrans(pay);
        linearLayout2.addView(pay);
        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        View payView = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        payDateTrans = new ViewTrans(payView);
        linearLayout2.addView(payView);
        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // setDetail fills this row with the text that CcpgRealmUtil returns for the status code.
        // Both setDetail and the pause button's click handler compare that text with 已通过 and 暂停,
        // so the bar depends on this row.
        View serviceStatus = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        statusTrans = new ViewTrans(serviceStatus);
        linearLayout2.addView(serviceStatus);

        linearLayout2.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));
        View time = getItemFix(ui, "巡查负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        inspectPersonTrans = new ViewTrans(time);
        linearLayout2.addView(time);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        LeftTextRightEditHavStarBuilder builder11 = new LeftTextRightEditHavStarBuilder(mContext).create();
        // setLabelTag adds 天 as a trailing tag beside the patrol frequency value. setDetail fills
        // the value from getPatrolCount.
        View chargeView = builder11.setLabelText("巡查频率(次)")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("")
                .setLabelTag("天")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        frequencyTrans = new ViewTrans(chargeView);
        linearLayout2.addView(chargeView);

        linearLayout2.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));
        // This row uses the bottom-edit builder, so the 装修内容 label sits above a text box that has
        // 0.037 width margins at the sides and bottom. It is read back through R.id.edtext1 like
        // the other builder rows.
        LeftTextBottomEditHavStarBuilder builder12 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        View contentsView = builder12.isShowStar(false)
                .setLabelText("装修内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),
                        0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        contentTrans = new ViewTrans(contentsView);
        linearLayout2.addView(contentsView);

        linearLayout2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        // The list starts with no adapter. setDetail attaches a DecorationApprovalAdapter once the
        // record's approval entries are known.
        recyclerView = new RecyclerView(mContext);
        // A GridLayoutManager with a span count of 1 lays the items out as one vertical column. It
        // fits the LinearLayoutManager variable because GridLayoutManager extends that class.
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext, 1, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The list is wrapped by LinearListBuilder before it goes into the scrolled content, so it
        // scrolls together with the rows above it.
        linearLayout2.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, recyclerView).build());


        linearLayout2.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));

        // The bar goes into the outer root and not the scrolled layout, so it stays fixed below
        // the scroll view.
        gBottomMenu(linearLayout1);
        return linearLayout1;
    }


    /**
     * The optional second bar button, created in gBottomMenu. It is shown in the bar only when
     * setDetail appends it to bottomMenuBuilder.
     */
    LinearLayout piece2;

    /**
     * getMenuItem overwrites this field on every call. Since piece2 is made last in gBottomMenu,
     * it ends up pointing at piece2's label, and setDetail relies on that when it relabels the
     * button. Adding a later getMenuItem call would redirect those label changes.
     */
    TextView piece3_tv;

    /**
     * The bar is built with only the process log button. piece2 is created and given its click
     * handler here, but it is not added to the bar.
     */
    private void gBottomMenu(LinearLayout rootView) {
        // A colour argument of 0 makes getMenuItem use its default background and white text.
        LinearLayout piece1 = getMenuItem("查看流程日志", 0, 0);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decorationDetailItemObject != null) {
                    // Opens the process log screen with the record id as orderId, a fixed
                    // orderType of 1 and systemType CRM. Nothing happens until setDetail has
                    // stored a record.
                    ARouter.getInstance()
                            .build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", decorationDetailItemObject.getId())
                            .withString("orderType", "1")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });

        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);
        piece2 = getMenuItem("暂停", 0xFFFFD700, 0);
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decorationDetailItemObject != null) {
                    // The handler decides from the text shown in the status row, not from the
                    // record, so the outcome follows what setDetail last displayed.
                    String status = statusTrans.castTextView(R.id.btn).getText().toString();

                    // The two checks cannot both match, because the texts differ. 已通过 opens the
                    // stop record screen, and 暂停 opens the restart screen, which also receives the
                    // record's end date as endTime. Any other status does nothing.
                    if (status.equals("已通过")) {
                        ARouter.getInstance().build("/decorationappointment/DecorationStopRecordActivity")
                                .withString("id", decorationDetailItemObject.getId())
                                .navigation();
                    }
                    if (status.equals("暂停")) {
                        ARouter.getInstance().build("/decorationappointment/DecorationRestartRecordActivity")
                                .withString("id", decorationDetailItemObject.getId())
                                .withString("endTime", decorationDetailItemObject.getEndDate())
                                .navigation();
                    }
                }
            }
        });

        bottomMenuBuilder = new LeftTextRightAnyViewBuilder(mContext).create();


        // The bar is 0.1333 of the screen width tall with zero padding.
        // addHorizontalListItemViewhasLine places piece1 in it, and setDetail may later add piece2
        // through addHorizontalListItemView.
        View createView = bottomMenuBuilder.setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1)
                .build();

        rootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        rootView.addView(createView);

    }

    /**
     * Each menu item is a vertical layout with one centred 15-size text view. Both bar items are
     * built here with the same zero-width layout parameters, so they are sized alike within the
     * bar.
     */
    private LinearLayout getMenuItem(String text, int colorBtn, int colorText) {
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, colorBtn == 0 ? 0xFF56BBED : colorBtn, Gravity.CENTER_VERTICAL);
        ui.setParams(linearLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                text, Gravity.CENTER, colorText == 0 ? Color.WHITE : colorText);
        ui.setTextSie(15, piece3_tv);
        linearLayout.addView(piece3_tv);
        return linearLayout;
    }


    /**
     * Both the callback given to TitleBarHolder and the left title area's click listener finish
     * the hosting activity, so either path closes the screen.
     */
    @Override
    protected void initToolBar(View rootView) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView,
                new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        castAct(mContext).finish();
                    }
                });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.decorationappointment));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * An inner, non-static holder, so it can use the outer class's ui, mContext and getItemFix.
     * The constructor builds the rows into the item layout once. setObject then reads them back by
     * id each time it binds.
     */
    public class DecorationApprovalViewHolder extends RecyclerView.ViewHolder {


        private LeftTextBottomEditHavStarBuilder builder;
        /**
         * This field hides RecyclerView.ViewHolder.itemView but is set to the same view in the
         * constructor.
         */
        private View itemView;
        private TextView tv1, tv2;
        private EditText suggestEdt;

        public DecorationApprovalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initConvertView((LinearLayout) itemView);
        }


        /**
         * Both label rows are reached first by their row id and then by R.id.btn, and the opinion
         * box directly by R.id.edtext1. The builder field must already be set, which the
         * constructor ensures through initConvertView. The opinion box is made non-focusable, so
         * entries are read-only.
         */
        public void setObject(DecorationDetailApprovalObject object) {
            if (itemView != null) {
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
                tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
                suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
                // INVISIBLE keeps the star's space, so the 审批意见 label does not shift even though
                // initConvertView built the row with the star shown.
                builder.getStarTV().setVisibility(View.INVISIBLE);
                tv1.setText(object.getApproverName());
                tv2.setText(object.getAppTime());
                suggestEdt.setText(object.getOpinion());
                suggestEdt.setFocusable(false);
            }
        }

        private void initConvertView(LinearLayout viewHolder) {
            viewHolder.addView(getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
            viewHolder.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

            // This row uses R.id.edtext2 as its row id so that setObject can tell it apart from
            // the approver row, which uses R.id.popLayoutId.
            viewHolder.addView(getItemFix(ui, "审批时间", "", R.id.edtext2, R.mipmap.arrow_right_gray, false, false));

            viewHolder.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

            // The builder is kept in a field because setObject needs its star view later. Only the
            // view built from it is added to the item.
            builder = new LeftTextBottomEditHavStarBuilder(mContext).create()
                    .isShowStar(true)
                    .setLabelText("审批意见")
                    .setLabelTextSize(15)
                    .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                            new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),
                            0)
                    .setEditHintText("")
                    .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)));
            viewHolder.addView(builder.build());
        }


    }

    /**
     * Binds approval entries to cards in the record's approval list. It keeps the list it is
     * given, and a null list shows no items.
     */
    public class DecorationApprovalAdapter extends RecyclerView.Adapter<DecorationApprovalViewHolder> {
        private Context context;
        private List<DecorationDetailApprovalObject> datas;

        public DecorationApprovalAdapter(Context context, List<DecorationDetailApprovalObject> datas) {
            this.context = context;
            this.datas = datas;
        }

        /**
         * Every item is a new white vertical LinearLayout. The holder's constructor fills it with
         * the approver, time and opinion rows.
         */
        @Override
        public DecorationApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Margins of 0.037 of the width sit on the left, top, and right, with none at the
            // bottom, so cards are spaced by their top margins only.
            LinearLayout createView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(createView, ui.gRecyclerViewLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037f),
                            UIUtils.getWR(context, 0.037f),
                            UIUtils.getWR(context, 0.037f),
                            0)));


            return new DecorationApprovalViewHolder(createView);

        }

        @Override
        public void onBindViewHolder(DecorationApprovalViewHolder holder, int position) {
            // A null entry is skipped, so setObject is called only with a real approval object.
            final DecorationDetailApprovalObject contactObject = datas.get(position);
            if (contactObject != null)
                holder.setObject(contactObject);

        }

        @Override
        public int getItemCount() {
            if (datas == null) return 0;
            return datas.size();
        }
    }

    /**
     * Writes every field of the record into its row, locks the editable rows and binds the
     * approval list. It then decides whether piece2 joins the bar. A null detail changes nothing,
     * and the earlier record, if any, stays stored for the click handlers.
     */
    public void setDetail(DecorationDetailItemObject detail, Realm realm) {
        if (detail != null) {
            decorationDetailItemObject = detail;
            orgTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getProjectName());
            structureTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getBuildingName());
            houseInfoTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getHouseNum());
            supplierTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerName());
            phoneTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getCustomerPhoneNumber());
            idTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getIdentityCard());
            // The date rows show the result of getFirstText with a space separator. The text rows
            // are set unchanged.
            supplyDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getApplyDate(), " "));

            unitTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getDecorationName());
            // Setting each edit row non-focusable right after filling it keeps the box from taking
            // input, even though the builder requested focus.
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

            // The clearance method, the payment type and the status are stored as codes, and
            // CcpgRealmUtil.getDataText turns each code into display text through the given Realm.
            String clearWay = CcpgRealmUtil.getDataText(realm, decorationDetailItemObject.getClearWay());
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

            String payWay = CcpgRealmUtil.getDataText(realm, decorationDetailItemObject.getPayType());

            payMethodTrans.castTextView(R.id.btn).setText(payWay);

            payDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationDetailItemObject.getPayDate(), " "));

            // This display text is kept in a local variable because the bar logic below compares
            // it as well as showing it.
            String status = CcpgRealmUtil.getDataText(realm, decorationDetailItemObject.getStatus());
            statusTrans.castTextView(R.id.btn).setText(status);

            inspectPersonTrans.castTextView(R.id.btn).setText(decorationDetailItemObject.getPatroller());

            // Adding an empty string turns the count into text, so setText never gets a bare
            // number, which Android would treat as a string resource id.
            frequencyTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getPatrolCount() + "");
            frequencyTrans.castEditText(R.id.edtext1).setFocusable(false);

            contentTrans.castEditText(R.id.edtext1).setText(decorationDetailItemObject.getContent());
            contentTrans.castEditText(R.id.edtext1).setFocusable(false);

            List<DecorationDetailApprovalObject> detailRecordBeans = decorationDetailItemObject.getApproval();

            // A new adapter is attached on each call. If the record has no approval list,
            // getItemCount returns 0 and the list stays empty.
            recyclerView.setAdapter(new DecorationApprovalAdapter(mContext, detailRecordBeans));

            // The end date is parsed with the pattern yyyy-MM-dd, and piece2 is considered only
            // while the current moment is strictly before that parsed time.
            boolean endTag = new Date().before(CommonUtils.getDate(decorationDetailItemObject.getEndDate(), "yyyy-MM-dd"));

            // For example, a status of 已通过 with a future end date relabels piece2 to 暂停 and adds
            // it to the bar, and a status of 暂停 relabels it to 重启. Any other status, or an end
            // date that has passed, leaves the bar with only the log button.
            if (endTag) {

                if (status.equals("已通过")) {
                    // piece3_tv points at piece2's label here, because piece2 was the last item
                    // that getMenuItem built.
                    piece3_tv.setText("暂停");
                    bottomMenuBuilder.addHorizontalListItemView(piece2);
                } else if (status.equals("暂停")) {
                    piece3_tv.setText("重启");
                    bottomMenuBuilder.addHorizontalListItemView(piece2);
                }
            }
        }

    }


    /**
     * Toggles piece2 between VISIBLE and GONE. This only matters once setDetail has added it to
     * the bar. GONE also frees its space, unlike INVISIBLE. piece2 exists only after initView has
     * run gBottomMenu.
     */
    public void setBtnShow(boolean isShow) {
        piece2.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


}
