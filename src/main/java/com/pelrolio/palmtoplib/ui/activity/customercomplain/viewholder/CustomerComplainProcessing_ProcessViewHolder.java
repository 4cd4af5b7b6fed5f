/*
 * Builds a scrolling form for processing one complaint order: read-only order rows, editable text
 * fields, three picker rows, an image strip and an audio row, with a fixed bottom menu under the
 * scroll area. Callers fill it through setDetail, setMainTypes, setSubTypes, setReplyTime and
 * fillSubImageList, and each of these writes into views that only exist after initView has run.
 * Picking a main type asks impl for its sub types, which arrive back through setSubTypes. The 完成
 * button checks two fields, then either submits a ProcessComplaintOrderParam through impl.submit
 * at once or hands the picked image paths to impl.commitImg; commitOrderWithImg builds the same
 * parameter plus attachment ids.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ProcessComplaintOrderParam;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * Holds the state between the data setters and submission: the popup pickers, the chosen type ids,
 * the reply time and the loaded order all live in fields that commitOrder later reads.
 */
public class CustomerComplainProcessing_ProcessViewHolder extends BaseViewHolder {
    /**
     * Request code given to the image picker, so the host can tell the picked-image result apart
     * from its other results.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * The three popups stay null until setMainTypes, setReplyTime and setSubTypes create them, so
     * tapping their rows before then does nothing because of the null checks in the click
     * listeners.
     */
    private CheckPopupWindow mainTypePopupWindow;
    private TimePopupWindow replyTimePopupWindow;
    private CheckPopupWindow subTypePopupWindow;

    ICustomerComplainProcessingImpl impl;
    RecyclerView recyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Ids and time sent on submit; each stays null until its setter runs, and commitOrder passes
     * them on unchanged.
     */
    String mainTypeId;
    String subTypeId;
    String replyTime;
    View item14;
    View item15;
    View item16;

    /**
     * Builders kept as fields so their edit texts can be read or filled later: 1 and 2 are filled
     * by setDetail, 4 to 7 are read on submit, and 6 and 7 are the only ones checkStatus tests.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    LeftTextBottomEditHavStarBuilder builder3;
    LeftTextBottomEditHavStarBuilder builder4;
    LeftTextBottomEditHavStarBuilder builder5;
    LeftTextBottomEditHavStarBuilder builder6;
    LeftTextBottomEditHavStarBuilder builder7;

    /**
     * Stays null until setDetail gets a non-null object; commitOrder reads its id, so setDetail
     * must run with data before the user completes.
     */
    ComplainOrderDetailObject detailObject;

    /**
     * Read-only rows whose labels setDetail fills through findLabel, in the order item0 to item13.
     */
    View item1;
    View item2;
    View item3;
    View item4;
    View item5;
    View item6;
    View item7;
    View item8;
    View item9;
    View item10;
    View item11;
    View item12;
    View item13;
    View item0;

    /**
     * The cast makes the constructor throw ClassCastException unless impl implements
     * ICustomerComplainProcessingImpl; the image adapter is created here and only attached to the
     * RecyclerView in fillSubImageList.
     */
    public CustomerComplainProcessing_ProcessViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        this.impl = (ICustomerComplainProcessingImpl) impl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    @Override
    protected View initView() {
        // The outer column holds the scroll view first and the bottom menu last, so the menu stays
        // fixed below the scrolling form.
        LinearLayout parentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        parentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height, a full getHeightRate minus a getWidthRate share and
        // the status bar height, instead of filling the parent, which leaves room beneath it for
        // the bottom menu added by gBottomMenu.
        LinearLayout.LayoutParams layoutParams = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0);
        ui.setParams(scrollView, layoutParams);
        parentLayout.addView(scrollView);
        LinearLayout linearLayout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(linearLayout1);

        // First group: project, order number, building, house, complainant and phone, each
        // separated by an inset line; setDetail fills all six.
        item0 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item0);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item1 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item1);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item2);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item3);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item4 = getItemFix(ui, "投诉人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item4);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item5);

        // Grey spacer blocks split the form into groups; the same spacer recurs before each group
        // below.
        linearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f),
                null), Color.parseColor("#f3f3f3")));
        // Second group: acceptor, acceptance time, night service, source, assessment and order
        // status, filled by setDetail.
        item6 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item6);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item7 = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item7);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item8 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item8);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item9 = getItemFix(ui, "投诉来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item9);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item10 = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item10);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item11 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item11);

        linearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f),
                null), Color.parseColor("#f3f3f3")));
        // Subject and content editors show no star and are pre-filled by setDetail from the order.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        View layout1 = builder1.create()
                .isShowStar(false)
                .setLabelText("投诉主题").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉主题")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils
                                .getWR(mContext, 0.037f)))
                .build();
        linearLayout1.addView(layout1);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout1 = builder2.create().isShowStar(false)
                .setLabelText("投诉内容").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils
                                .getWR(mContext, 0.037f)))
                .build();
        linearLayout1.addView(layout1);

        linearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f),
                null), Color.parseColor("#f3f3f3")));
        // Receiver and receiving duration rows, followed by a remarks editor that commitOrder
        // never reads.
        item12 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item12);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item13 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(item13);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout1 = builder3.create().isShowStar(false)
                .setLabelText("备注").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils
                                .getWR(mContext, 0.037f)))
                .build();
        linearLayout1.addView(layout1);


        linearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f),
                null), Color.parseColor("#f3f3f3")));
        // The two type rows use the shorter getItemFix overload, unlike the read-only rows above,
        // and get click listeners that open the pickers built by setMainTypes and setSubTypes.
        item14 = getItemFix(ui, "投诉大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        linearLayout1.addView(item14);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a second tap from showing the popup again while it is
                // open; it is anchored at the bottom of the activity's decor view.
                if (mainTypePopupWindow != null && !mainTypePopupWindow.isShowing())
                    mainTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        item15 = getItemFix(ui, "投诉小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        linearLayout1.addView(item15);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        item15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subTypePopupWindow != null && !subTypePopupWindow.isShowing())
                    subTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        // Editors 4 to 7 show a star; their texts become problem, handling comment, solution
        // content and feedback in the submitted parameter.
        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout1 = builder4.create().isShowStar(true)
                .setLabelText("问题分析").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题分析")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils
                                .getWR(mContext, 0.037f)))
                .build();
        linearLayout1.addView(layout1);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout1 = builder5.create().isShowStar(true)
                .setLabelText("处理对策").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理对策")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils
                                .getWR(mContext, 0.037f)))
                .build();
        linearLayout1.addView(layout1);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        // Reply time row; its label and the replyTime field are first set by setReplyTime and then
        // changed by each pick in the time popup.
        item16 = getItemFix(ui, "回复时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        item16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyTimePopupWindow != null && !replyTimePopupWindow.isShowing())
                    replyTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        linearLayout1.addView(item16);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        builder6 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout1 = builder6.create().isShowStar(true)
                .setLabelText("处理内容").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils
                                .getWR(mContext, 0.037f)))
                .build();
        linearLayout1.addView(layout1);
        linearLayout1.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        builder7 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout1 = builder7.create()
                .isShowStar(true).setLabelText("处理反馈").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理反馈")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils
                                .getWR(mContext, 0.037f)))
                .build();
        linearLayout1.addView(layout1);

        linearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f),
                null), Color.parseColor("#f3f3f3")));
        // Header row for the image strip, with a 查看图片 label and a 更多 label.
        layout1 = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", Color.parseColor("#666666"))
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", Color.parseColor("#999999"))
                .build();
        linearLayout1.addView(layout1);
        // Horizontal strip of picked images; it has no adapter until fillSubImageList sets one.
        recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        linearLayout1.addView(recyclerView);
        /**语音功能**/
        linearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f),
                null), Color.parseColor("#f3f3f3")));
        // Audio row with an icon on the right; no listener is attached to it in this class.
        ImageView audioIcon = new ImageView(mContext);
        audioIcon.setImageResource(R.mipmap.audio_small_icon);
        View audioLayout = getItemCheckBoxFix(ui, "语音", audioIcon, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0555f),
                UIUtils.getWR(mContext, 0.062f), null, Gravity.RIGHT));
        linearLayout1.addView(audioLayout);
        /**语音功能**/
        linearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f),
                null), Color.parseColor("#f3f3f3")));
        // The bottom menu must be added after the scroll view so it ends up below it in the
        // vertical parent.
        gBottomMenu(parentLayout);
        return parentLayout;
    }

    /**
     * Builds the three-button bar: two grey-text buttons that get no listener here, and a 完成
     * button that runs validation and submission.
     */
    private void gBottomMenu(LinearLayout parentLayout) {
        LinearLayout item1 = getMenuItem("生成工作记录", -1, Color.parseColor("#666666"));
        LinearLayout item2 = getMenuItem("查看工作记录(99)", -1, Color.parseColor("#666666"));
        // Passing 0 for both colours makes getMenuItem pick the blue background and white text, so
        // 完成 stands out from the other two.
        LinearLayout item3 = getMenuItem("完成", 0, 0);

        View lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);
        LeftTextRightAnyViewBuilder builder = new LeftTextRightAnyViewBuilder(mContext);
        View layout1 = builder.create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(item1, lineView, item2, item3)
                .build();
        // This separator is added to parentLayout before the bar itself, so it sits between the
        // scroll view and the menu.
        parentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null),
                Color.LTGRAY));
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkStatus fails the tap simply does nothing; no message is shown.
                if(checkStatus()){
                    ArrayList<String> list = imageListRecyclerViewAdapter.getDatas();
                    // With no images the order is submitted at once; otherwise only the image
                    // paths go to impl.commitImg here, and nothing is submitted in this branch.
                    if(list == null || list.size() <= 0){
                        commitOrder();
                    }else{
                        impl.commitImg(list);
                    }
                }
            }
        });
        parentLayout.addView(layout1);
    }

    /**
     * Builds the parameter from editors 4 to 7, the chosen type ids, replyTime, the order id and
     * the stored "userId" preference, then hands it to impl.submit; detailObject must be non-null
     * or getId throws.
     */
    private void commitOrder(){
        ProcessComplaintOrderParam param = new ProcessComplaintOrderParam();
        param.setFeedback(builder7.getEditText().getText().toString());
        param.setHandleComment(builder5.getEditText().getText().toString());
        param.setId(detailObject.getId());
        param.setMainType(mainTypeId);
        param.setProblem(builder4.getEditText().getText().toString());
        param.setProcessTime(replyTime);
        param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
        param.setSlnContent(builder6.getEditText().getText().toString());
        param.setSubType(subTypeId);
        impl.submit(param);
    }

    /**
     * Same parameter as commitOrder plus the given attachment ids; public so the image path can
     * finish submission from outside this class.
     */
    public void commitOrderWithImg(ArrayList<String> ids){
        ProcessComplaintOrderParam param = new ProcessComplaintOrderParam();
        param.setFeedback(builder7.getEditText().getText().toString());
        param.setHandleComment(builder5.getEditText().getText().toString());
        param.setId(detailObject.getId());
        param.setMainType(mainTypeId);
        param.setProblem(builder4.getEditText().getText().toString());
        param.setProcessTime(replyTime);
        param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
        param.setSlnContent(builder6.getEditText().getText().toString());
        param.setSubType(subTypeId);
        param.setAttachIds(ids);
        impl.submit(param);
    }


    /**
     * Only the solution content and feedback editors are checked, after trimming, so text made of
     * spaces alone counts as empty; editors 4 and 5 are not tested here.
     */
    private boolean checkStatus(){
        if(CommonTextUtils.isEmpty(builder6.getEditText().getText().toString().trim())){
            return false;
        }
        if(CommonTextUtils.isEmpty(builder7.getEditText().getText().toString().trim())){
            return false;
        }
        return true;
    }


    /**
     * A colour argument of 0 selects the default: background 0xFF56BAED and white text; any other
     * value, such as the -1 and grey used for the first two items, is passed through unchanged.
     */
    private LinearLayout getMenuItem(String title, int colorBgId, int colorTextIf) {
        LinearLayout redLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, colorBgId == 0 ? 0xFF56BAED : colorBgId, Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams redLayoutParam = ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT);
        ui.setParams(redLayout, redLayoutParam);
        TextView redTextView = ui.gTextView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                title, Gravity.CENTER, colorTextIf == 0 ? Color.WHITE : colorTextIf);
        ui.setTextSie(15, redTextView);
        redLayout.addView(redTextView);
        return redLayout;
    }

    @Override
    protected void initToolBar(View mContentView) {
        // Both the title bar callback and the left area close the activity, so either back control
        // ends the screen without saving.
        TitleBarHolder mTitleBarHolder = new TitleBarHolder(mContentView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBarHolder.mTitle.setText(mContext.getString(R.string.customercomplain_create));
        mTitleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        mTitleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reports how many more images it can take; 0 means the limit is
                // reached and a toast stating a maximum of 10 is shown instead of the picker.
                final int canSelectedAttachmentNum = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canSelectedAttachmentNum == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // The picker's maximum is the remaining room, e.g. with 7 images present and 3
                // left it allows at most 3, so the strip cannot go past its limit.
                SImagePicker.from(castAct(mContext)).maxCount(canSelectedAttachmentNum)
                        .rowCount(3).pickMode(1).showCamera(true).forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * 填充图片
     */
    public void fillSubImageList(List<String> urlList) {
        // The adapter is set on every call; a null or empty list clears it, any other list
        // replaces its data.
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (urlList == null || urlList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
        } else {
            imageListRecyclerViewAdapter.setDatas(urlList);
        }
    }

    /**
     * Every row from getItemFix is expected to hold a TextView with id btn; a row without it would
     * make this return null and the setText calls throw.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * Builds a date-and-time popup starting at now and also sets replyTime to now, so a submit
     * without any pick still sends the current time; needs item16 from initView.
     */
    public void setReplyTime() {
        replyTimePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        replyTimePopupWindow.setTime(new Date());
        replyTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formatted as "yyyy-MM-dd HH:mm:ss", e.g. a pick at five past two in the
                // afternoon gives a time part of "14:05:00" or with the picked seconds.
                replyTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                findLabel(item16).setText(replyTime);
            }
        });
        replyTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        findLabel(item16).setText(replyTime);
    }


    /**
     * Replaces any earlier popup and preselects the first entry without calling impl.getSubTypes,
     * so the sub types for that default must be loaded some other way; an empty list throws
     * IndexOutOfBoundsException at get(0).
     */
    public void setMainTypes(final List<DataDiscKey> datas) {
        mainTypePopupWindow = new CheckPopupWindow(mContext);
        mainTypePopupWindow.setPicker(datas);
        mainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the chosen index, e.g. picking the third entry takes datas.get(2);
                // the other two indexes are unused here.
                mainTypeId = datas.get(options1).getId();
                findLabel(item14).setText(datas.get(options1).getName());
                // Each main type pick triggers a sub type request, whose answer is expected back
                // through setSubTypes.
                impl.getSubTypes(mainTypeId);
            }
        });
        mainTypeId = datas.get(0).getId();
        findLabel(item14).setText(datas.get(0).getName());
    }


    /**
     * Rebuilds the sub type popup for a new list and preselects its first entry, so a main type
     * change resets subTypeId; an empty list throws at get(0).
     */
    public void setSubTypes(final List<DataDiscKey> datas) {
        subTypePopupWindow = new CheckPopupWindow(mContext);
        subTypePopupWindow.setPicker(datas);
        subTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                subTypeId = datas.get(options1).getId();
                findLabel(item15).setText(datas.get(options1).getName());
                // Sub types are reloaded when the main type changes, not on a sub type pick.
            }
        });
        subTypeId = datas.get(0).getId();
        findLabel(item15).setText(datas.get(0).getName());
    }

    /**
     * Hides the views returned by build() on the problem analysis and handling builders;
     * commitOrder still reads their edit texts.
     */
    public void hideView(){
        builder4.build().setVisibility(View.GONE);
        builder5.build().setVisibility(View.GONE);

    }

    /**
     * A null argument leaves both the stored order and the shown values unchanged.
     */
    public void setDetail(ComplainOrderDetailObject detailObject){
        if(detailObject != null){
            this.detailObject = detailObject;
            findLabel(item0).setText(detailObject.getProjectName());
            findLabel(item1).setText(detailObject.getBusinessId());
            findLabel(item2).setText(detailObject.getBuildingName());
            findLabel(item3).setText(detailObject.getHouseNum());
            findLabel(item4).setText(detailObject.getCustomerName());
            findLabel(item5).setText(detailObject.getCustomerPhoneNumber());
            findLabel(item6).setText(detailObject.getReceptorName());
            // Keeps the first 10 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A
            // null or shorter value is shown as it is.
            String receptorTime = detailObject.getReceptorTime();
            findLabel(item7).setText(receptorTime == null || receptorTime.length() < 10 ? receptorTime : receptorTime.substring(0, 10));
            // Boolean.parseBoolean gives true only for "true" in any letter case, so null or any
            // other value shows the "no" text.
            if(Boolean.parseBoolean(detailObject.getIsNight())){
                findLabel(item8).setText(mContext.getString(R.string.disc_yes));
            }else{
                findLabel(item8).setText(mContext.getString(R.string.disc_no));
            }
            findLabel(item9).setText(detailObject.getSourceText());
            findLabel(item10).setText(detailObject.getEvaluateText());
            findLabel(item11).setText(detailObject.getStatusText());
            findLabel(item12).setText(detailObject.getReceiverName());
            findLabel(item13).setText(detailObject.getDuration());

            // Subject and content are copied into editable fields, but commitOrder does not send
            // them back.
            builder1.getEditText().setText(detailObject.getSubject());
            builder2.getEditText().setText(detailObject.getContent());
        }

    }
}
