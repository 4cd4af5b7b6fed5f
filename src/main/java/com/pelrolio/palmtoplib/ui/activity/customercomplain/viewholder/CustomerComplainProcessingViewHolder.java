/*
 * Builds and drives the screen for processing one customer complaint work order: a scrollable form
 * of read-only order details, editable processing fields, pickers for main type, sub type and
 * reply time, an image strip, a hidden voice row and a fixed bottom menu. The host (impl, cast to
 * ICustomerComplainProcessingImpl) pushes data in through the public setters (setDetail,
 * setMainTypes, setSubTypes, setReplyTime, fillSubImageList, setVoice), and this class reports
 * back through impl.getSubTypes, impl.commitImg and impl.submit. The shared state is detailObject
 * plus the chosen mainTypeId, subTypeId and replyTime, which commitOrder and commitOrderWithImg
 * copy into a ProcessComplaintOrderParam. Pickers and navigation do nothing until the matching
 * setter has run, and submitting needs setDetail to have supplied a detail object first.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ComplainReceiverObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ProcessComplaintOrderParam;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.VoiceView;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Date;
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
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * View holder whose initView builds the whole page in code, and whose public methods are the only
 * way the host updates it after that.
 */
public class CustomerComplainProcessingViewHolder extends BaseViewHolder {

    /**
     * Rows built by getItemFix; the value TextView inside each is reached through findLabel and
     * filled by setDetail or by the pickers' callbacks.
     */
    View projectItem;
    View orderNoItem;
    View buildingItem;
    View houseItem;
    View complainantItem;
    View phoneItem;
    View receiverItem;
    View receiveTimeItem;
    View nightServiceItem;
    View sourceItem;
    View evaluationItem;
    View statusItem;
    View handlerItem;
    View handleDurationItem;
    View mainTypeItem;
    View subTypeItem;
    View replyTimeItem;

    /**
     * Values chosen in the pickers and sent by commitOrder; they stay null until setMainTypes,
     * setSubTypes and setReplyTime have run.
     */
    String mainTypeId;
    String subTypeId;
    String replyTime;

    /**
     * The three picker popups stay null until their setter runs, so the row click handlers check
     * for null; bottomBtnPop is created on the first tap of the left bottom cell.
     */
    private CheckPopupWindow mainTypePopupWindow;
    private CheckPopupWindow subTypePopupWindow;
    private TimePopupWindow replyTimePopupWindow;
    private PopupWindow bottomBtnPop;

    /**
     * Same object as the constructor's impl argument, held as the complaint-specific interface so
     * this class can call getSubTypes, commitImg and submit.
     */
    ICustomerComplainProcessingImpl impl;

    RecyclerView recyclerView;
    /**
     * Holds the images shown in the horizontal strip; the Complete button reads its entries and
     * the camera button asks it how many more it can take.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Text fields; title, content and remark show order data, while problem, handleComment,
     * solution and feedback are read into the submit parameters.
     */
    LeftTextBottomEditHavStarBuilder titleBuilder, contentBuilder, remarkBuilder, problemBuilder, handleCommentBuilder, solutionBuilder,
            feedbackBuilder;
    /**
     * Kept as a field so setDetail can rewrite its label with the image count.
     */
    LeftTextRightTextBuilder imageBuilder;
    /**
     * Order being processed; null until setDetail gets a non-null object, and every navigation
     * handler checks it before reading its id.
     */
    ComplainOrderDetailObject detailObject;

    /**
     * Middle bottom-menu cell; setDetail adds the work-record count to its text and gives it a
     * click handler.
     */
    private LinearLayout workRecordLayout;
    private TextView workRecordTextView;

    /**
     * Wrapper that finds the VoiceView inside voiceItem by the R.id.checkbox id given in
     * getItemVoice.
     */
    ViewTrans voiceTrans;
    View voiceItem;
    /**
     * Request code handed to the image picker's forResult; the host's result handling must use the
     * same value to recognise the picked images.
     */
    public final static int REQUEST_CODE_IMAGE = 102;


    /**
     * The cast throws ClassCastException if impl does not implement
     * ICustomerComplainProcessingImpl. The adapter is only created here and is attached to
     * recyclerView later, in fillSubImageList.
     */
    public CustomerComplainProcessingViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);

        this.impl = (ICustomerComplainProcessingImpl) impl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);

    }

    /**
     * Lays out a fixed-height NestedScrollView holding every form row, then hands the root to
     * gBottomMenu so the menu bar sits below the scroll area instead of scrolling with it.
     */
    @Override
    protected View initView() {
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll area gets an explicit pixel height: screen height, minus a width-scaled
        // amount, minus the status bar height, rather than a layout weight.
        int height = Util.getHeightRate(mContext, 1f) -
                Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
        LinearLayout.LayoutParams nestedScrollViewParams = ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height, 0, null, 0);
        ui.setParams(nestedScrollView, nestedScrollViewParams);
        rootLayout.addView(nestedScrollView);

        LinearLayout mainLayuot = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(mainLayuot);

        // Read-only detail rows use the getItemFix overload with two extra false flags, while the
        // picker rows further down use the shorter overload.
        projectItem = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(projectItem);
        // Thin 0xffcccccc separator, 0.0018 of screen width tall and inset 0.037 of the width on
        // both sides; the taller 0xfff3f3f3 padding views between groups act as section gaps.
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        orderNoItem = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(orderNoItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        buildingItem = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(buildingItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        houseItem = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(houseItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        complainantItem = getItemFix(ui, "投诉人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(complainantItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        phoneItem = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(phoneItem);
        mainLayuot.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0xfff3f3f3));


        receiverItem = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(receiverItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        receiveTimeItem = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(receiveTimeItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        nightServiceItem = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(nightServiceItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        sourceItem = getItemFix(ui, "投诉来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(sourceItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        evaluationItem = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(evaluationItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        statusItem = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(statusItem);
        mainLayuot.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0xfff3f3f3));

        titleBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        mainLayuot.addView(titleBuilder.create()
                .isShowStar(false)
                .setLabelText("投诉主题")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build());
        // Called for the title, content and remark fields only, not for the four processing fields
        // built later.
        titleBuilder.resetEditextAndEnable();

        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        contentBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        mainLayuot.addView(contentBuilder.create()
                .isShowStar(false)
                .setLabelText("投诉内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build());
        contentBuilder.resetEditextAndEnable();

        mainLayuot.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0xfff3f3f3));

        handlerItem = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(handlerItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        handleDurationItem = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mainLayuot.addView(handleDurationItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        remarkBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        mainLayuot.addView(remarkBuilder.create()
                .isShowStar(false)
                .setLabelText("备注")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build());
        remarkBuilder.resetEditextAndEnable();

        mainLayuot.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0xfff3f3f3));

        // Tapping the main type row opens the picker only after setMainTypes has created it, and
        // not when it is already showing.
        mainTypeItem = getItemFix(ui, "投诉大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        mainLayuot.addView(mainTypeItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mainTypeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainTypePopupWindow != null) {
                    if (!mainTypePopupWindow.isShowing()) {
                        mainTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });

        // Sub type picker exists only after setSubTypes, which the host calls after
        // impl.getSubTypes, so this tap does nothing until the sub types have arrived.
        subTypeItem = getItemFix(ui, "投诉小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        mainLayuot.addView(subTypeItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        subTypeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subTypePopupWindow != null) {
                    if (!subTypePopupWindow.isShowing()) {
                        subTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });

        // Problem, handle comment, solution and feedback all show the star, but checkStatus only
        // requires solution and feedback to be non-blank.
        problemBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        mainLayuot.addView(problemBuilder.create()
                .isShowStar(true)
                .setLabelText("问题分析")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题分析")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build());

        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        handleCommentBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        mainLayuot.addView(handleCommentBuilder.create()
                .isShowStar(true)
                .setLabelText("处理对策")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理对策")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build());

        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // Reply time row; its popup comes from setReplyTime, which also puts the current time in
        // the label.
        replyTimeItem = getItemFix(ui, "回复时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        replyTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyTimePopupWindow != null) {
                    if (!replyTimePopupWindow.isShowing()) {
                        replyTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        mainLayuot.addView(replyTimeItem);
        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        solutionBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        mainLayuot.addView(solutionBuilder.create()
                .isShowStar(true)
                .setLabelText("处理内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build());

        mainLayuot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        feedbackBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        mainLayuot.addView(feedbackBuilder.create()
                .isShowStar(true)
                .setLabelText("处理反馈")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理反馈")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build());

        mainLayuot.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0xfff3f3f3));

        // Header row of the image section; tapping it opens the full image list for the current
        // order id.
        imageBuilder = new LeftTextRightTextBuilder(mContext).create();
        View imageWrapperView = imageBuilder
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();

        recyclerView = new RecyclerView(mContext);
        // A GridLayoutManager with one span and HORIZONTAL orientation makes the images run in a
        // single scrolling row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f));
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(mLayoutManager);
        // Header and strip are stacked into one vertical block so they read as a single section.
        View view = new LinearListBuilder(mContext).create().compositeVerticalList(false,
                imageWrapperView, recyclerView).build();
        mainLayuot.addView(view);

        // Ignored until setDetail has set detailObject, because the route needs the order id.
        imageWrapperView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getId())
                            .navigation();
                }
            }
        });

        mainLayuot.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0xfff3f3f3));

        // The voice row starts hidden and is only shown by setVoice when a voice attachment
        // exists.
        voiceItem = getItemVoice(ui, "语音");
        voiceItem.setVisibility(View.GONE);
        voiceTrans = new ViewTrans(voiceItem);
        // A tap anywhere on the row is forwarded to the VoiceView, so the user does not have to
        // hit the small view itself.
        voiceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        mainLayuot.addView(voiceItem);
        mainLayuot.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),
                null), 0xfff3f3f3));

        // Must come after the scroll view is added, so the separator and bar are placed below it
        // in the vertical root.
        gBottomMenu(rootLayout);
        return rootLayout;
    }

    /**
     * Builds the bottom bar: a "more" cell that opens the action popup, a work-record cell, and a
     * Complete cell that validates and submits. All three cells use width 0 and weight 1, so they
     * share the bar width equally.
     */
    private void gBottomMenu(LinearLayout rootLayout) {
        // A background of -1 is the int 0xffffffff, opaque white, and passes through getMenuItem
        // unchanged; the right cell passes 0 to get the default blue with white text.
        LinearLayout leftLayout = getMenuItem("更多操作", -1, 0xff666666);
        workRecordLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.CENTER_VERTICAL);
        ui.setParams(workRecordLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        workRecordTextView = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                "查看工作记录", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, workRecordTextView);
        workRecordLayout.addView(workRecordTextView);

        LinearLayout rightLayout = getMenuItem("完成", 0, 0);

        int height = UIUtils.getWR(mContext, 0.0018f);
        // Vertical divider between bar cells: 0.0018 of the width wide and full bar height.
        View lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(height, LinearLayout.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        View view = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(leftLayout, lineView, workRecordLayout, rightLayout)
                .build();

        // This horizontal line is added to rootLayout before the bar at the end of the method, so
        // it sits just above the bar.
        height = UIUtils.getWR(mContext, 0.0018f);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height, null), 0xffcccccc));

        // The popup is built once and reused. The ColorDrawable(0) background with
        // outside-touchable set lets a tap outside the popup close it.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBtnPop == null) {
                    int height = UIUtils.getWR(mContext, 0.38f);
                    int width = UIUtils.getWR(mContext, 0.361f);
                    bottomBtnPop = new PopupWindow(gPopupWindow(), width, height);
                    bottomBtnPop.setBackgroundDrawable(new ColorDrawable(0));
                    bottomBtnPop.setOutsideTouchable(true);
                }

                // PopupWindow ignores showAsDropDown while it is already showing, so dismissing
                // first makes every tap show it again under the anchor, offset by 0.037 of the
                // width.
                bottomBtnPop.dismiss();
                bottomBtnPop.showAsDropDown(v, UIUtils.getWR(mContext, 0.037f), 0);
            }
        });

        // Complete runs only when solution and feedback are non-blank. If the strip holds images,
        // they go to impl.commitImg and commitOrder is not called here; with no images the order
        // is submitted at once with save set to false.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStatus()) {
                    ArrayList<String> mImageIds = imageListRecyclerViewAdapter.getDatas();
                    if (mImageIds != null && mImageIds.size() > 0) {
                        impl.commitImg(mImageIds);
                    } else {
                        commitOrder(false);
                    }

                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }

            }
        });

        rootLayout.addView(view);
    }

    /**
     * Content for the "more" popup: a rounded white panel 20 px shorter than the popup's own
     * height of 0.38 of the width, holding three tappable rows with separators, and a triangle
     * image placed in the outer RelativeLayout. Each row dismisses the popup before acting.
     */
    private View gPopupWindow() {
        RelativeLayout relativeLayout = ui.gRelativeLayout(mContext, 0, 0);
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // Example: on a 1080 px wide screen the popup is about 410 px tall, so the panel gets
        // about 390 px, leaving 20 px of the outer layout for the triangle image.
        int height = UIUtils.getWR(mContext, 0.38f) - 20;
        ui.setParams(rootLayout, ui.gRelativeLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height, null, null));
        rootLayout.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 1, 0xffcccccc, UIUtils.getWR(mContext, 0.0185f)));
        relativeLayout.addView(rootLayout);

        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        int rawHeight = UIUtils.getWR(mContext, 0.1222f);
        ui.setParams(linearLayout, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rawHeight, 0, null, Gravity.CENTER));
        TextView tv_content = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "生成工作记录", Gravity.CENTER, 0xff666666);
        linearLayout.addView(tv_content);
        rootLayout.addView(linearLayout);

        height = UIUtils.getWR(mContext, 0.0018f);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height,
                new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0)), 0xffcccccc));

        LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        rawHeight = UIUtils.getWR(mContext, 0.1222f);
        ui.setParams(layout, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rawHeight, 0, null, Gravity.CENTER));
        TextView tv_1 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "查看流程日志", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, tv_1);
        layout.addView(tv_1);
        rootLayout.addView(layout);

        height = UIUtils.getWR(mContext, 0.0018f);
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height,
                new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0)), 0xffcccccc));

        LinearLayout linearLayout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        rawHeight = UIUtils.getWR(mContext, 0.1222f);
        ui.setParams(linearLayout1, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rawHeight, 0, null, Gravity.CENTER));
        TextView tv_2 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "跟进记录", Gravity.CENTER, 0xff666666);
        linearLayout1.addView(tv_2);
        rootLayout.addView(linearLayout1);

        // The generate-work-record action uses the same check as Complete but submits with save
        // set to true and never sends images.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBtnPop != null) {
                    bottomBtnPop.dismiss();
                }
                if (checkStatus()) {
                    commitOrder(true);
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }

            }
        });

        // Opens the process log for this order with the fixed orderType "4" and systemType "CRM"
        // extras; nothing happens before setDetail.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBtnPop != null) {
                    bottomBtnPop.dismiss();
                }
                if (detailObject != null) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getId())
                            .withString("orderType", "4")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });

        // Opens the follow-up record list for the current order id, again only when a detail
        // object is present.
        linearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBtnPop != null) {
                    bottomBtnPop.dismiss();
                }
                if (detailObject != null) {
                    ARouter.getInstance().build("/customercomplain/CustomerComplainFollowRecordActivity")
                            .withString("orderId", detailObject.getId())
                            .navigation();
                }
            }
        });

        ImageView img = new ImageView(mContext);
        img.setImageResource(R.mipmap.icon_small_triangle);
        // Placement rules for the triangle image, interpreted by gRelativeLayoutParams.
        Map<Integer, Integer> gravity = new HashMap<Integer, Integer>();
        gravity.put(0, 12);
        gravity.put(-1, 14);
        ui.setParams(img, ui.gRelativeLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, gravity));
        relativeLayout.addView(img);
        return relativeLayout;
    }

    /**
     * Copies the current form into a new ProcessComplaintOrderParam and passes it to impl.submit.
     * detailObject must already be set, because its id is read without a null check. Type ids and
     * reply time are sent as they are, null if their setters never ran. The processor is the
     * "userId" value from preferences.
     */
    private void commitOrder(boolean isSave) {
        ProcessComplaintOrderParam orderParam = new ProcessComplaintOrderParam();
        orderParam.setFeedback(feedbackBuilder.getEditText().getText().toString());
        orderParam.setHandleComment(handleCommentBuilder.getEditText().getText().toString());
        orderParam.setId(detailObject.getId());
        orderParam.setMainType(mainTypeId);
        orderParam.setProblem(problemBuilder.getEditText().getText().toString());
        orderParam.setProcessTime(replyTime);
        orderParam.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
        orderParam.setSlnContent(solutionBuilder.getEditText().getText().toString());
        orderParam.setSubType(subTypeId);
        orderParam.setSave(isSave);

        impl.submit(orderParam);
    }

    /**
     * Same fields as commitOrder with save set to false, plus the given attachment ids. It is
     * public so code outside this holder can submit after the images have been handled.
     */
    public void commitOrderWithImg(ArrayList<String> mImageIds) {
        ProcessComplaintOrderParam orderParam = new ProcessComplaintOrderParam();
        orderParam.setFeedback(feedbackBuilder.getEditText().getText().toString());
        orderParam.setHandleComment(handleCommentBuilder.getEditText().getText().toString());
        orderParam.setId(detailObject.getId());
        orderParam.setMainType(mainTypeId);
        orderParam.setProblem(problemBuilder.getEditText().getText().toString());
        orderParam.setProcessTime(replyTime);
        orderParam.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
        orderParam.setSlnContent(solutionBuilder.getEditText().getText().toString());
        orderParam.setSubType(subTypeId);
        orderParam.setAttachIds(mImageIds);
        orderParam.setSave(false);

        impl.submit(orderParam);
    }

    /**
     * Both solution and feedback must be non-empty after trimming. For example, a feedback of
     * three spaces trims to "" and fails, so the caller shows the not_check_success toast and does
     * not submit.
     */
    private boolean checkStatus() {
        String solution = solutionBuilder.getEditText().getText().toString().trim();
        if (CommonTextUtils.isEmpty(solution)) {
            return false;
        }
        String feedBack = feedbackBuilder.getEditText().getText().toString().trim();
        if (CommonTextUtils.isEmpty(feedBack)) {
            return false;
        }
        return true;
    }

    /**
     * Creates one equal-width bar cell. A background of 0 becomes 0xff56bbed, and a text color of
     * 0 becomes white; any other values are used as given.
     */
    private LinearLayout getMenuItem(String text, int backgoundColor, int color) {
        if (backgoundColor == 0) {
            backgoundColor = 0xff56bbed;
        }
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, backgoundColor, Gravity.CENTER_VERTICAL);
        ui.setParams(linearLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), text, Gravity.CENTER,
                color == 0 ? 0xffffffff : color);
        ui.setTextSie(15, textView);
        linearLayout.addView(textView);
        return linearLayout;
    }

    /**
     * Both the title bar's Action1 and the left title area close the activity. The right icon
     * opens the image picker.
     */
    @Override
    protected void initToolBar(View view) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object v) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.customercomplain_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker may return at most as many images as the adapter can still take. For
                // example, if it can take 3 more, maxCount is 3; if it can take 0, only a toast is
                // shown.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                SImagePicker.from(castAct(mContext))
                        .maxCount(size)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });

    }

    /**
     * Attaches the adapter on every call, then replaces its contents. A null or empty list clears
     * the strip instead of being passed to setDatas.
     */
    public void fillSubImageList(List<String> listImage) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (listImage == null || listImage.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
        } else {
            imageListRecyclerViewAdapter.setDatas(listImage);
        }

    }

    /**
     * Value TextView of a form row, looked up by the R.id.btn id inside the row's view.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * Creates the reply time picker, starting at the current time, and sets replyTime and the row
     * label to now, so a reply time is sent even if the user never opens the picker. A later
     * selection overwrites both with the same "yyyy-MM-dd HH:mm:ss" format.
     */
    public void setReplyTime() {
        replyTimePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        replyTimePopupWindow.setTime(new Date());
        replyTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                replyTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                findLabel(replyTimeItem).setText(replyTime);
            }
        });
        replyTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        findLabel(replyTimeItem).setText(replyTime);
    }

    /**
     * Replaces the main type picker with one over datas and selects the first entry straight away,
     * so datas must hold at least one item. Each selection, including this first one, stores the
     * id, shows the name and asks impl for that type's sub types, so setSubTypes is expected to
     * follow each time.
     */
    public void setMainTypes(final List<DataDiscKey> datas) {
        mainTypePopupWindow = new CheckPopupWindow(mContext);
        mainTypePopupWindow.setPicker(datas);
        mainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mainTypeId = datas.get(options1).getId();
                findLabel(mainTypeItem).setText(datas.get(options1).getName());
                impl.getSubTypes(datas.get(options1).getId());
            }
        });

        mainTypeId = datas.get(0).getId();
        findLabel(mainTypeItem).setText(datas.get(0).getName());
        impl.getSubTypes(datas.get(0).getId());
    }

    /**
     * Replaces the sub type picker and preselects the first entry. The list must not be empty,
     * because index 0 is read unconditionally. Picking here does not call back into impl.
     */
    public void setSubTypes(final List<DataDiscKey> datas) {
        subTypePopupWindow = new CheckPopupWindow(mContext);
        subTypePopupWindow.setPicker(datas);
        subTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                subTypeId = datas.get(options1).getId();
                findLabel(subTypeItem).setText(datas.get(options1).getName());
            }
        });

        subTypeId = datas.get(0).getId();
        findLabel(subTypeItem).setText(datas.get(0).getName());
    }

    /**
     * Only changes visibility; commitOrder still reads both fields' text, which is then whatever
     * they hold, usually empty.
     */
    public void hideView() {
        problemBuilder.build().setVisibility(View.GONE);
        handleCommentBuilder.build().setVisibility(View.GONE);
    }

    /**
     * A null argument is ignored and keeps any previous detail. Otherwise the object is stored for
     * later submits and navigation, and every read-only row, the title and content fields, the
     * image label, the remark and the work-record cell are filled from it.
     */
    public void setDetail(ComplainOrderDetailObject detailObject) {
        if (detailObject == null) {
            return;
        }
        this.detailObject = detailObject;
        findLabel(projectItem).setText(detailObject.getProjectName());
        findLabel(orderNoItem).setText(detailObject.getBusinessId());
        findLabel(buildingItem).setText(detailObject.getBuildingName());
        findLabel(houseItem).setText(detailObject.getHouseNum());
        findLabel(complainantItem).setText(detailObject.getCustomerName());
        findLabel(phoneItem).setText(detailObject.getCustomerPhoneNumber());
        findLabel(receiverItem).setText(detailObject.getReceptorName());
        // Only the date part is kept, so a 19-character "yyyy-MM-dd HH:mm:ss" value shows as its
        // first 10 characters, "yyyy-MM-dd". A null or shorter value is shown as it is.
        String receptorTime = detailObject.getReceptorTime();
        findLabel(receiveTimeItem).setText(receptorTime == null || receptorTime.length() < 10 ? receptorTime : receptorTime.substring(0, 10));

        // Boolean.parseBoolean gives true only for "true" in any letter case, so null, "1" or
        // "yes" all display as no.
        if (Boolean.parseBoolean(detailObject.getIsNight())) {
            findLabel(nightServiceItem).setText(mContext.getString(R.string.disc_yes));
        } else {
            findLabel(nightServiceItem).setText(mContext.getString(R.string.disc_no));
        }
        findLabel(sourceItem).setText(detailObject.getSourceText());
        findLabel(evaluationItem).setText(detailObject.getEvaluateText());
        findLabel(statusItem).setText(detailObject.getStatusText());
        findLabel(handlerItem).setText(detailObject.getReceiverName());
        findLabel(handleDurationItem).setText(detailObject.getDuration());

        titleBuilder.getEditText().setText(detailObject.getTitle());
        contentBuilder.getEditText().setText(detailObject.getContent());
        // For example, an image count of 4 makes the header read 查看图片(4).
        imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xff666666);
        if (detailObject.getReceiverArr() != null && detailObject.getReceiverArr().size() > 0) {
            // Only the first receiver's remark is shown.
            ComplainReceiverObject receiver = detailObject.getReceiverArr().get(0);
            // String concatenation turns a null remark into the text "null" instead of throwing.
            remarkBuilder.getEditText().setText(receiver.getRemark() + "");
        }
        // Captured as final for the click handler. With no process records the cell keeps the text
        // set in gBottomMenu, and no new handler is set; a handler from an earlier setDetail call
        // stays in place.
        final ArrayList processObjs = detailObject.getProcessObj();
        if (processObjs != null && processObjs.size() > 0) {
            workRecordTextView.setText("查看工作记录(" + processObjs.size() + ")");
            workRecordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/customercomplain/CustomerComplainWorkRecordListActivity")
                            .withSerializable("ProcessObjs", processObjs)
                            .navigation();
                }
            });

        }

    }

    /**
     * Builds the voice row: a weighted label on the left and, on the right, a square VoiceView
     * 0.1333 of the width on each side. Its id R.id.checkbox is what voiceTrans looks it up by.
     */
    private View getItemVoice(CommonUI ui, String title) {
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), title,
                Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15, textView);

        LinearLayout linearLayout2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(linearLayout2, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1,
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));

        VoiceView voiceView = new VoiceView(mContext);
        voiceView.setId(R.id.checkbox);
        voiceView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f),
                UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));
        linearLayout2.addView(voiceView);

        View view = new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(textView, linearLayout2)
                .build();
        return view;
    }


    /**
     * A null attachment leaves the row hidden. Otherwise the row is shown and the VoiceView
     * receives the attachment's file URL.
     */
    public void setVoice(VoiceAttachObject object) {
        if (object != null) {
            voiceItem.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).setVoiceData(object.getFileUrl());
        }

    }

    /**
     * Stops the VoiceView whether or not the voice row was ever shown; the host calls it when
     * playback must end.
     */
    public void stopVoice() {
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).stopPlay();
    }
}
