/*
 * Builds a scrollable approval form in code, fills it from a JSON record and sends the approver's
 * decision to the host screen. The constructor stores the order id and casts the host to
 * IFireAcceptImpl. initView creates the row views and keeps them in fields, so fillData and
 * fillOrderDealMan only work after it has run. The bottom bar buttons and the "more" popup each
 * run checkData and then commitData with an operate code. commitData packs the typed opinion, the
 * chosen executor's id and the current user's id into JSON and passes it to impl.commitData.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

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

/**
 * The form layout is built by hand through the inherited ui helper, with sizes taken as fractions
 * of the screen width from UIUtils.getWR, not from XML.
 */
public class FlareDeclarationAcceptingViewHolder extends BaseViewHolder {
    /**
     * Each field holds one row made by getItemFix; findLabel reads and writes the row's value
     * TextView. statusView and dealManView are the only rows here that other code changes later,
     * apart from the rows filled from the record.
     */
    private View projectView,houseView,manView,manPhoneView,IdentityCardView,decorationDateView,unitNameView,chargeManView,chargeManPhoneView,
            addressView,startDateView,siteChargeMan,siteManPhoneView,statusView,
            commitOrderManView,commitOrderDateView,
            ApprovalOrderManView,ApprovalOrderDateView,dealManView;
    /**
     * Created lazily by the "more" button's listener and then reused, so gPopupWindow runs at most
     * once per holder.
     */
    private PopupWindow moreOpearPopup;
    /**
     * Builds the popup content: a rounded white panel holding a vertical list of tappable rows
     * with a separator line between rows, plus a small triangle image added to the RelativeLayout
     * root. The click handlers are bound here because the rows only exist inside this content.
     */
    private View gPopupWindow () {
        RelativeLayout root = ui.gRelativeLayout(mContext, 0, 0);
        LinearLayout moreOpearPopupBody = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // The panel is 20 px shorter than the popup height set in the "more" listener, and both
        // share the 0.2592 width ratio, so the gap leaves room for the triangle image.
        ui.setParams(moreOpearPopupBody, ui.gRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.2592F)-20, null, null));
        moreOpearPopupBody.setBackgroundDrawable(ui.gGradientDrawable( 0,Color.WHITE,1,0xFFCCCCCC, UIUtils.getWR(mContext,0.0185F)));
        root.addView(moreOpearPopupBody);
        // strings and ids must stay the same length and in the same order. ids[i] goes on the row
        // that shows strings[i], and the listeners below look rows up by ids[0] and ids[1].
        String[] strings = {"退回", "查看流程日志"};
        int[] ids = {R.id.label1, R.id.label2};
        // Each row is a vertical LinearLayout with one centred TextView. Giving the row the id,
        // and not the text, means a tap anywhere on the row's height triggers the listener.
        for (int i = 0; i < strings.length; i++) {
            LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL,0, Gravity.CENTER_VERTICAL);
            ui.setParams(layout , ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.1222F),0, null,Gravity.CENTER));
            TextView textView = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0, null,Gravity.CENTER), strings[i], Gravity.CENTER, 0xFF666666);
            ui.setTextSie( 15,textView);
            layout.addView(textView);
            layout.setId(ids[i]);
            moreOpearPopupBody.addView(layout);
            // Separators go only between rows. With the two labels this adds exactly one line,
            // after the first row.
            if (i != strings.length-1)
                moreOpearPopupBody.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018F), new Rect(UIUtils.getWR(mContext,0.0185F), 0, UIUtils.getWR(mContext,0.0185F), 0)), 0xFFCCCCCC));
        }
        // The first row dismisses the popup before it validates. When the opinion is empty the
        // popup is already gone and only the toast from checkData remains.
        moreOpearPopupBody.findViewById(ids[0]).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreOpearPopup != null)
                    moreOpearPopup.dismiss();
                // Operate code 4 is sent only after checkData confirms the opinion field is not
                // empty.
                if (checkData())
                commitData(4);
            }
        });
        // The second row opens the flow-log screen through an ARouter path. It passes the held
        // order id along with fixed orderType "3" and systemType "CRM".
        moreOpearPopupBody.findViewById(ids[1]).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreOpearPopup != null)
                    moreOpearPopup.dismiss();
                // With no order id nothing happens apart from the popup closing, so no navigation
                // starts without an id.
                if (!CommonTextUtils.isEmpty(orderid)){
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", orderid)
                            .withString("orderType", "3")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });
        // The triangle image has no click handler; it only sits in the root beside the panel.
        ImageView arrowImgView = new ImageView(mContext);
        arrowImgView.setImageResource(R.mipmap.icon_small_triangle);
        // The map is handed to gRelativeLayoutParams as layout rules for the image's placement
        // inside the RelativeLayout root; the keys and values are passed through unchanged.
        Map<Integer, Integer> rules = new HashMap<>();
        rules.put(0, 12);
        rules.put(-1, 14);
        ui.setParams(arrowImgView, ui.gRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, null,  rules));
        root.addView(arrowImgView);
        return root;
    }
    /**
     * The same object as the baseViewImpl passed to the base class, seen through the narrower
     * interface so commitData can call impl.commitData.
     */
    private IFireAcceptImpl impl;
    private String orderid;
    /**
     * The cast throws ClassCastException at construction if the host does not implement
     * IFireAcceptImpl. orderid may be null or empty; the flow-log row checks for that, but
     * commitData sends it unchanged.
     */
    public FlareDeclarationAcceptingViewHolder(Context context, IBaseViewImpl baseViewImpl, String orderid) {
        super(context, baseViewImpl);
        this.impl = (IFireAcceptImpl) baseViewImpl;
        this.orderid = orderid;
    }

    /**
     * builder1 and builder2 hold text prefilled from the record, while builder3 holds the
     * approver's opinion. checkData and commitData read only builder3's EditText.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2, builder3;
    /**
     * Builds the whole screen: a column with a fixed-height NestedScrollView holding the form
     * rows, followed by the bottom action bar from gBottomMenu. Every row field and builder is
     * assigned here, before any fill method can use it.
     */
    @Override
    protected View initView() {
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0,Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets an explicit height rather than a weight. From the full-height value
        // it subtracts a width-based amount and the status bar height, leaving the rest of the
        // column for the bottom bar added after it.
        ui.setParams(scrollView,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266F) - getStatusBarHeight(mContext), 0, null,0));
        rootView.addView(scrollView);
        LinearLayout scrollViewBody = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(scrollViewBody);
        // Every getItemFix row gets the same view id, R.id.popLayoutId, and the same arrow image.
        // findLabel searches inside the one row it is given, so the shared ids do not clash.
        projectView = getItemFix(ui, "装修申报", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(projectView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        houseView = getItemFix(ui, "房产", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(houseView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        manView = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(manView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        manPhoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(manPhoneView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        IdentityCardView = getItemFix(ui, "身份证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(IdentityCardView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        decorationDateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(decorationDateView);
        // Thick grey padding views, instead of thin lines, split the form into groups. The groups
        // are the applicant details, the unit and site details, the submitter details and the
        // approval details.
        scrollViewBody.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), 0xFFF3F3F3));
        unitNameView = getItemFix(ui, "动火单位名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(unitNameView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        chargeManView = getItemFix(ui, "动火单位负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(chargeManView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        chargeManPhoneView = getItemFix(ui, "负责人电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(chargeManPhoneView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        addressView = getItemFix(ui, "动火作业地点", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(addressView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        startDateView = getItemFix(ui, "动火开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(startDateView);
        scrollViewBody.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), 0xFFF3F3F3));
        siteChargeMan = getItemFix(ui, "现场负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(siteChargeMan);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        siteManPhoneView = getItemFix(ui, "现场负责人电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(siteManPhoneView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(statusView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        // The three builder blocks are multi-line text inputs with their star turned off. Each is
        // kept in a field so its EditText can be reached after build().
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        scrollViewBody.addView(builder1.create().isShowStar(false).
                setLabelText("动火作业内容").setLabelTextSize(15).
                setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0).
                setEditHintText("请输入作业内容").
                setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F))).build());
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        scrollViewBody.addView(builder2.create().isShowStar(false).
                setLabelText("安全措施与承诺").setLabelTextSize(15).
                setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0).
                setEditHintText("请输入安全措施与承诺").
                setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F))).build());
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        commitOrderManView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(commitOrderManView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        commitOrderDateView = getItemFix(ui, "提交时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(commitOrderDateView);
        scrollViewBody.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), 0xFFF3F3F3));
        ApprovalOrderManView = getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(ApprovalOrderManView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        ApprovalOrderDateView = getItemFix(ui, "审批日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(ApprovalOrderDateView);
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        // builder3 starts empty; fillData never sets it. Its text is the opinion that checkData
        // requires and commitData sends as "Opinion".
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        scrollViewBody.addView(builder3.create().isShowStar(false).
                setLabelText("审批意见").setLabelTextSize(15).
                setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0).
                setEditHintText("请输入审批意见").
                setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F))).build());
        scrollViewBody.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        // Executor row. Its label text and tag are set only by fillOrderDealMan, and the tag
        // becomes "Receiver" in commitData.
        dealManView = getItemFix(ui, "执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        scrollViewBody.addView(dealManView);
        // Tapping the executor row opens the picker only after fillOrderDealMan has created it
        // from a non-empty list. Before that, or after an empty list, the tap does nothing.
        dealManView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps repeated taps from showing the popup again. It is
                // anchored to the activity's decor view at the bottom, so castAct(mContext) must
                // be the hosting Activity.
                if (dealManPopWindow != null && !dealManPopWindow.isShowing()) {
                    dealManPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        scrollViewBody.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), 0xFFF3F3F3));
        // The bottom bar is added to rootView after the scroll view, so it stays below the
        // scrolling rows instead of scrolling with them.
        gBottomMenu(rootView);
        return rootView;
    }
    /**
     * Created afresh on each non-empty call to fillOrderDealMan, replacing any earlier picker. It
     * stays null until then.
     */
    private CheckPopupWindow dealManPopWindow;

    /**
     * Adds a full-width divider and then a bar holding the three action items. The bar is built
     * with LeftTextRightAnyViewBuilder, using each item's weight of 1 to split the width.
     */
    private void gBottomMenu (LinearLayout rootView) {
        LinearLayout agree, moreOpear, removeTrans;
        // Passing 0 for both colours gives this item getMenuItem's default blue background with
        // white text. The other two items are white with grey text.
        agree = getMenuItem("同意", 0, 0);
        moreOpear = getMenuItem("更多操作", 0xFFFFFFFF, 0xFF666666);
        removeTrans = getMenuItem("移交", 0xFFFFFFFF, 0xFF666666);
        // Operate code 3 is sent after the same opinion check used by the other actions.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData())
                commitData(3);
            }
        });
        // Toggles the popup: the first click builds it, and later clicks show or hide the same
        // instance. The transparent background drawable with outside touch enabled lets a tap
        // outside the popup close it.
        moreOpear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreOpearPopup == null) {
                    moreOpearPopup = new PopupWindow(gPopupWindow(), UIUtils.getWR(mContext, 0.28F), UIUtils.getWR(mContext, 0.2592F));
                    moreOpearPopup.setBackgroundDrawable(new ColorDrawable(0));
                    moreOpearPopup.setOutsideTouchable(true);
                }
                if (moreOpearPopup.isShowing())
                    moreOpearPopup.dismiss();
                else {
                    // Shown as a dropdown under the tapped button, shifted right by the same
                    // margin used elsewhere in the form.
                    moreOpearPopup.showAsDropDown(v, UIUtils.getWR(mContext,0.037F), 0);
                }
            }
        });
        // Operate code 2 is sent once the opinion field is non-empty.
        removeTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData())
                commitData(2);
            }
        });
        // Vertical divider, thin in width and full in height. It is passed in the item list below.
        View line1 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext,
                        0.0018F), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xFFCCCCCC);
        // The item order here sets the left-to-right order in the bar: "more", the divider,
        // hand-over, then agree on the right.
        View view = new LeftTextRightAnyViewBuilder(mContext).create().
                setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333F), null, 0).
                setRootLayoutPadding(new Rect(0, 0, 0, 0)).
                addHorizontalListItemViewhasLine(moreOpear, line1, removeTrans, agree).build();
        rootView.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                        0.0018F), null), 0xFFCCCCCC));
        rootView.addView(view);
    }
    /**
     * Builds one action item for the bottom bar: a vertically centred layout holding a 15-size
     * centred label.
     */
    private LinearLayout getMenuItem (String text, int backgroundColor, int textColor) {
        // A value of 0 means "use the default": a blue background and white text. So neither
        // colour can be set to literal 0 through this method. Each item takes weight 1 of the
        // width.
        LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, backgroundColor == 0 ? 0xFF56BBED : backgroundColor, Gravity.CENTER_VERTICAL);
        ui.setParams(layout , ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT ,1.0F, null,Gravity.LEFT));
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 0, null,Gravity.CENTER), text, Gravity.CENTER, textColor == 0 ? Color.WHITE : textColor);
        ui.setTextSie(15,textView);
        layout.addView(textView);
        return layout;
    }
    /**
     * Both the title bar's callback and a tap on its left area finish the hosting activity. The
     * title comes from the string resource.
     */
    @Override
    protected void initToolBar(View view) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.flaredeclaration));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }



    /**
     * Copies record fields into the row labels and the first two text inputs; initView must have
     * run first or the views are null. Each key maps to one row, and a missing key comes back from
     * getString as null.
     */
    public void fillData (JSONObject object) {
        findLabel(projectView).setText(object.getString("DecorationApplicationName"));
        findLabel(houseView).setText(object.getString("HouseFullName"));
        findLabel(manView).setText(object.getString("OwnerName"));
        findLabel(manPhoneView).setText(object.getString("Contact"));
        findLabel(IdentityCardView).setText(object.getString("IdentityCard"));
        // Date values go through getFirstText with a space separator before display, for the
        // apply, begin and submit dates.
        findLabel(decorationDateView).setText(PrineroStringUtils.getFirstText(object.getString("ApplyDate"), " "));
        findLabel(unitNameView).setText(object.getString("FireName"));
        findLabel(chargeManView).setText(object.getString("Owner"));
        findLabel(chargeManPhoneView).setText(object.getString("OwnerContact"));
        findLabel(addressView).setText(object.getString("FireProjectName"));
        findLabel(startDateView).setText(PrineroStringUtils.getFirstText(object.getString("BeginDate"), " "));
        findLabel(siteChargeMan).setText(object.getString("SiteOwner"));
        findLabel(siteChargeMan).setText(object.getString("SiteOwner"));
        findLabel(siteManPhoneView).setText(object.getString("SiteContract"));
        findLabel(statusView).setText(object.getString("StatusText"));
        findLabel(commitOrderManView).setText(object.getString("SubmitterName"));
        findLabel(commitOrderDateView).setText(PrineroStringUtils.getFirstText(object.getString("SubmitDate"), " "));
        // The approver rows do not come from the record. They show the nickName stored in
        // preferences and the current date string from CommonUtils, matching the AppTime sent by
        // commitData.
        findLabel(ApprovalOrderManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(ApprovalOrderDateView).setText(CommonUtils.getStringDate());
        // Content and Commitment fill editable fields, but commitData never reads builder1 or
        // builder2, so edits there are not sent.
        builder1.getEditText().setText(object.getString("Content"));
        builder2.getEditText().setText(object.getString("Commitment"));
    }

    /**
     * Sets up the executor choice from the given list. A non-empty list builds a searchable picker
     * and preselects entry 0. An empty list clears the label text and shows a toast. A null list
     * throws at size().
     */
    public void fillOrderDealMan (final List<DataDiscKey> dataDiskeyList) {
        // On an empty list dealManPopWindow is not replaced, so an earlier picker, if any, stays
        // tappable.
        if (dataDiskeyList.size() == 0) {
            findLabel(dealManView).setText("");
            YSToast.showToast(mContext,"暂无执行人！");
        }else {
            dealManPopWindow = new CheckPopupWindow(mContext);
            dealManPopWindow.setPicker(dataDiskeyList);
            dealManPopWindow.setEdtSearchVisible(true);
            // options1 is the picked index into dataDiskeyList, which the listener captures. It
            // sets the label to the entry's name and the tag to its id, so commitData sends the
            // id.
            dealManPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(dealManView).setText(dataDiskeyList.get(options1).getName());
                    findLabel(dealManView).setTag(dataDiskeyList.get(options1).getId());
                }
            });
            // Preselects the first entry so an approver who never opens the picker still submits a
            // receiver. For example, with entries A and B, Receiver is A's id unless B is picked.
            findLabel(dealManView).setText(dataDiskeyList.get(0).getName());
            findLabel(dealManView).setTag(dataDiskeyList.get(0).getId());
        }
    }

    /**
     * Builds {"requestInfo": {...}} and hands it to the host via impl.commitData. The operate
     * argument comes from the caller: 2 for hand-over, 3 for agree and 4 for the first popup row.
     */
    private void commitData (int operate) {
        JSONObject param = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        // AppTime and Approver are read at the moment of sending, from CommonUtils and from the
        // userId preference.
        requestInfo.put("AppTime",CommonUtils.getStringDate());
        requestInfo.put("ApplicationId", orderid);
        requestInfo.put("Approver",PreferencesUtils.getFieldStringValue("userId"));
        requestInfo.put("Operate", operate);
        requestInfo.put("Opinion",builder3.getEditText().getText().toString());
        // OrderType is fixed at 3 here, the same value the flow-log navigation passes as a string.
        requestInfo.put("OrderType", 3);
        // Receiver is the executor id held in the label's tag, not the name shown as its text.
        // fillOrderDealMan sets that tag, either to the first entry or to the picked one; without
        // an executor list it goes out empty.
        Object receiver = findLabel(dealManView).getTag();
        requestInfo.put("Receiver", receiver == null ? "" : receiver.toString());
        param.put("requestInfo", requestInfo);
        impl.commitData(param);
    }

    /**
     * The one validation before any submit: the opinion text from builder3 must not be empty by
     * CommonTextUtils.isEmpty. When it is empty, a toast is shown and false is returned, so the
     * caller skips commitData.
     */
    private boolean checkData () {
        if (CommonTextUtils.isEmpty(builder3.getEditText().getText().toString())) {
            YSToast.showToast(mContext,"审批意见不能为空");
            return false;
        }
        return true;
    }

    /**
     * Looks up the value TextView by R.id.btn inside the given row only. It assumes the row from
     * getItemFix contains such a view; the cast fails if that view is not a TextView.
     */
    private TextView findLabel (View view) {
        return (TextView) view.findViewById(R.id.btn);
    }
}
