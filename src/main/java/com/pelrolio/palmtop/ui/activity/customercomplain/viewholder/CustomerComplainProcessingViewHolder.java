/*
 * Builds the processing screen for a complaint work order in code, as one scrolling form with a
 * fixed bottom menu, and mediates between that form and the host screen behind
 * ICustomerComplainProcessingImpl. initView must run first, because every public setter writes
 * into the rows, builders and pickers it creates. The host then pushes data in through setDetail,
 * setMainTypes, setSubTypes, setReplyTime, fillSubImageList and setVoice. User actions go back out
 * through impl.getSubTypes, impl.commitImg and impl.submit. The picked category ids, the reply
 * time, the loaded detail object and the image adapter are the shared state that the submit paths
 * read.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtop.bean.model.ComplainProcessObj;
import com.pelrolio.palmtop.bean.model.ComplainReceiverObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ProcessComplaintOrderParam;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.VoiceView;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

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

//客户服务 投诉工单 处理中
public class CustomerComplainProcessingViewHolder extends BaseViewHolder {

    /**
     * Builders 4 to 7 are the four starred inputs that checkStatus tests and both commit methods
     * read. Builders 1 to 3 only show order text that setDetail writes into them.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2, builder3, builder4, builder5, builder6, builder7;
    /**
     * The constructor casts the generic impl to this type, so a host that does not implement
     * ICustomerComplainProcessingImpl fails with ClassCastException at construction.
     */
    ICustomerComplainProcessingImpl impl;
    /**
     * Stays null until setDetail receives a non-null object. Both commit methods call
     * detailObject.getId() without a check, so they require setDetail to have run first.
     */
    ComplainOrderDetailObject detailObject;

    /**
     * Middle cell of the bottom menu. setDetail attaches its click handler only when the order has
     * work records, so before that a tap does nothing.
     */
    private LinearLayout piece2;
    private TextView piece3_tv;

    /**
     * Request code given to the image picker. The host's result handling has to match this value
     * to recognise the picked images.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * Created in the constructor rather than in initView, so the camera button, the complete
     * button and fillSubImageList all share one instance. Whether it holds any paths decides if
     * completing goes through the image upload path.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Voice row and the holder used to reach its VoiceView by id. The row is created hidden and
     * only setVoice shows it.
     */
    View voiceVi;
    ViewTrans voiceTrans;

    RecyclerView recyclerView;
    LeftTextRightTextBuilder imageBuilder;

    /**
     * These popups stay null until setMainTypes, setSubTypes and setReplyTime create them. The row
     * click handlers test for null, so taps that come before the data has loaded are ignored.
     */
    private CheckPopupWindow mainTypePopupWindow;
    private CheckPopupWindow subTypePopupWindow;
    private TimePopupWindow replyTimePopupWindow;

    /**
     * Values filled by the setters and by the popup listeners, then copied as they are into the
     * submit parameter. replyTime is always formatted as yyyy-MM-dd HH:mm:ss.
     */
    String mainTypeId, subTypeId, replyTime;

    /**
     * Built the first time the "more" cell is tapped, then reused for every later tap.
     */
    private PopupWindow bottomBtnPop;

    /**
     * The adapter is created here with mContext, before initView builds any views that reference
     * it.
     */
    public CustomerComplainProcessingViewHolder(@NonNull Context context, @NonNull IBaseViewImpl impl) {
        super(context, impl);
        this.impl = (ICustomerComplainProcessingImpl) impl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    @Override
    protected View initView() {
        // The root is a vertical layout that holds the scroll area on top and the divider and
        // bottom menu row below it.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets an explicit height: screen height minus a width-based menu bar
        // height minus the status bar. This leaves exactly the space the bottom menu row needs
        // below it.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1,
                Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) // 减去menu bar height
                        - getStatusBarHeight(mContext), //减去Status bar height
                0f, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);
        //物业项目
        item0 = getItemFix(ui, "物业项目", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        // Items 0 to 13 are read-only label rows built with the two false flags. setDetail fills
        // their text through findLabel, and each row is followed by an inset divider.
        base.addView(item0);
        // A thin grey divider with equal left and right margins. The grey padding views used
        // elsewhere (gPaddingView) instead separate groups of rows.
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //工单编号
        item1 = getItemFix(ui, "工单编号", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item1);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //建筑结构
        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item2);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //房产信息
        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item3);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //投诉人
        item4 = getItemFix(ui, "投诉人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item4);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //联系电话
        item5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item5);
        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1,
                        UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //受理人
        item6 = getItemFix(ui, "受理人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item6);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //受理时间
        item7 = getItemFix(ui, "受理时间", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item7);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //夜间服务
        item8 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item8);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //投诉来源
        item9 = getItemFix(ui, "投诉来源", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item9);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //性质评估
        item10 = getItemFix(ui, "性质评估", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item10);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //工单状态
        item11 = getItemFix(ui, "工单状态", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item11);
        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1,
                        UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //投诉主题
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Complaint title row. It has no star and is reset with resetEditextAndEnable after
        // building, and setDetail writes the order's title into it.
        base.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("投诉主题")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder1.resetEditextAndEnable();
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //投诉内容
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("投诉内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        // Same treatment for the complaint content row, which setDetail also fills from the order.
        builder2.resetEditextAndEnable();

        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1,
                        UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //接单人
        item12 = getItemFix(ui, "接单人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item12);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //接单用时
        item13 = getItemFix(ui, "接单用时", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        base.addView(item13);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //备注
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder3.create()
                .isShowStar(false)
                .setLabelText("备注")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        // The remark row is reset the same way. setDetail fills it from the first receiver's
        // remark when there is one.
        builder3.resetEditextAndEnable();
        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1,
                        UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //投诉大类
        item14 = getItemFix(ui, "投诉大类", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray);
        // Category rows use the shorter getItemFix overload without the two false flags, unlike
        // the read-only rows, and they open a picker when tapped.
        base.addView(item14);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires setMainTypes to have created the popup. The isShowing test stops a
                // second tap from showing it again while it is open.
                if (mainTypePopupWindow != null && !mainTypePopupWindow.isShowing()) {
                    // Shown at the bottom of the activity's decor view, so it sits over the whole
                    // window rather than next to the row.
                    mainTypePopupWindow.showAtLocation(
                            castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        //投诉小类
        item15 = getItemFix(ui, "投诉小类", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray);
        base.addView(item15);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sub-category popup only exists after setSubTypes, which the shown code calls
                // for no input of its own. Until the host calls it, this tap does nothing.
                if (subTypePopupWindow != null && !subTypePopupWindow.isShowing()) {
                    subTypePopupWindow.showAtLocation(
                            castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        //问题分析
        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        // The four starred builders (analysis, countermeasure, handling content, feedback) are
        // exactly the fields checkStatus requires to be non-blank.
        base.addView(builder4.create()
                .isShowStar(true)
                .setLabelText("问题分析")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题分析")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));


        //处理对策
        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder5.create()
                .isShowStar(true)
                .setLabelText("处理对策")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理对策")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //回复时间
        item16 = getItemFix(ui, "回复时间", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray);
        // The click handler is attached before the row is added to the layout, and it only works
        // once setReplyTime has created the time popup.
        item16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replyTimePopupWindow != null && !replyTimePopupWindow.isShowing()) {
                    replyTimePopupWindow.showAtLocation(
                            castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(item16);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //处理内容
        builder6 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder6.create()
                .isShowStar(true)
                .setLabelText("处理内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(
                        mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));


        //处理反馈
        builder7 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder7.create()
                .isShowStar(true)
                .setLabelText("处理反馈")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(
                        mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理反馈")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1,
                        UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //查看图片
        imageBuilder = new LeftTextRightTextBuilder(mContext).create();
        // The label is built as "查看图片" here and later replaced through imageBuilder by setDetail
        // with the image count appended.
        View imageRow = imageBuilder
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999)
                .build();
        recyclerView = new RecyclerView(mContext);
        // A GridLayoutManager with a span count of 1 and horizontal orientation lays the
        // thumbnails out as a single row that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, OrientationHelper.HORIZONTAL, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, UIUtils.getWR(mContext, 0.25f)));
        // Stacks the "view images" row above the thumbnail strip in one vertical composite view.
        View imageListVi = new LinearListBuilder(mContext).create().compositeVerticalList(false, imageRow, recyclerView).build();
        base.addView(imageListVi);
        // Opens the full image list for this order. The tap is ignored until setDetail has stored
        // an order, because the route needs its id.
        imageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailObject != null)
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getId())
                            .navigation();
            }
        });

        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1,
                        UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //语音
        voiceVi = getItemVoice(ui, "语音");
        // Hidden from the start, so an order without a voice attachment never shows an empty voice
        // row.
        voiceVi.setVisibility(View.GONE);
        voiceTrans = new ViewTrans(voiceVi);
        // A tap anywhere on the row is forwarded to the VoiceView found by id R.id.checkbox, so
        // the whole row acts as its play button.
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        base.addView(voiceVi);

        base.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1,
                        UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // The bottom menu is added after the scroll view, so it sits below the fixed-height scroll
        // area.
        gBottomMenu(root);
        return root;
    }

    /**
     * Builds the bottom row of three equal-weight cells: "more" (white background, grey text), the
     * work-record cell piece2, and "complete" (default colours). A vertical line goes between
     * them, and a top divider goes above the row.
     */
    private void gBottomMenu(LinearLayout root) {
        //底部菜单栏
        LinearLayout piece1 = getMenuItem("更多操作", 0xFFFFFFFF, 0xFF666666);
        piece2 = ui.gLinearLayout(mContext, 0, 0xFFFFFFFF, Gravity.CENTER_VERTICAL);
        ui.setParams(piece2, ui.gLinearLayoutParams(0, -1, 1f, null, Gravity.LEFT));
        piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null,
                Gravity.CENTER), "查看工作记录", Gravity.CENTER, 0xFF666666);
        ui.setTextSie(15, piece3_tv);
        piece2.addView(piece3_tv);

        // Passing 0 for both colours makes getMenuItem use its defaults: a blue background and
        // white text.
        LinearLayout piece3 = getMenuItem("完成", 0, 0);
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xFFCCCCCC);

        View bottomMenuRow = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece2, piece3)
                .build();
        // The top divider is added to root here, before the menu row itself is added at the end of
        // the method, so the divider lies above the menu.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Created lazily at a fixed width-based size. The transparent background together
                // with outside touch lets a tap outside the popup close it.
                if (bottomBtnPop == null) {
                    bottomBtnPop = new PopupWindow(gPopupWindow(),
                            UIUtils.getWR(mContext, 0.361f), UIUtils.getWR(mContext, 0.2592f));
                    bottomBtnPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    bottomBtnPop.setOutsideTouchable(true);
                }

                // Dismissing before showing means a repeated tap re-anchors the popup instead of
                // trying to show it while it is already shown.
                bottomBtnPop.dismiss();
                bottomBtnPop.showAsDropDown(view, UIUtils.getWR(mContext, 0.037f), 0);
            }
        });
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Completing first requires all four starred fields. If images are picked, for
                // example two paths, the paths go to impl.commitImg and nothing is submitted here.
                // With no images, commitOrder(false) submits straight away without attachments.
                if (checkStatus()) {
                    ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                    if (imageList != null && imageList.size() > 0) {
                        impl.commitImg(imageList);
                    } else
                        commitOrder(false);
                } else YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
            }
        });
        root.addView(bottomMenuRow);
    }

    /**
     * Content of the "more" popup: a rounded white box with two entries separated by a line, plus
     * a small triangle image. The box is 20 pixels shorter than the popup, which leaves room for
     * the triangle.
     */
    private View gPopupWindow() {
        RelativeLayout contentView = ui.gRelativeLayout(mContext, 0, 0);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);

        ui.setParams(base, ui.gRelativeLayoutParams(-1, UIUtils.getWR(mContext, 0.2592f) - 20, null, null));
        base.setBackgroundDrawable(ui.gGradientDrawable(0, 0xFFFFFFFF, 1, 0xFFCCCCCC, UIUtils.getWR(mContext, 0.0185f)));
        contentView.addView(base);


        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222f), 0f, null, Gravity.CENTER));
        TextView piece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null,
                Gravity.CENTER), "生成工作记录", Gravity.CENTER, 0xFF666666);
        piece1.addView(piece1_tv);
        base.addView(piece1);

        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0)), 0xFFCCCCCC);
        base.addView(line);

        LinearLayout piece2 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece2, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222f), 0f, null, Gravity.CENTER));
        TextView piece2_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null,
                Gravity.CENTER), "查看流程日志", Gravity.CENTER, 0xFF666666);
        ui.setTextSie(15, piece2_tv);
        piece2.addView(piece2_tv);
        base.addView(piece2);


        // "生成工作记录" closes the popup, runs the same required-field check, and submits with isSave
        // true. This distinguishes it from the complete button, which always sends false.
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomBtnPop != null)
                    bottomBtnPop.dismiss();
                if (checkStatus()) {
                    commitOrder(true);
                } else YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
            }
        });

        // Opens the process log for the loaded order, passing the order id and the fixed values
        // "4" and "CRM" as they are. Before setDetail it only closes the popup.
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomBtnPop != null)
                    bottomBtnPop.dismiss();
                if (detailObject != null) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getId())
                            .withString("orderType", "4")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });

        // Small triangle image placed in the relative layout by the rule map passed to
        // gRelativeLayoutParams.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.icon_small_triangle);
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, 12);
        map.put(-1, 14);
        ui.setParams(imageView, ui.gRelativeLayoutParams(-2, -2,
                null, map));
        contentView.addView(imageView);
        return contentView;
    }

    /**
     * Copies the raw, untrimmed text of the four starred fields, the picked category ids, the
     * reply time and the stored user id into a new parameter. It then hands that parameter to
     * impl.submit. isSave is true for the work-record entry and false for completing without
     * images.
     */
    private void commitOrder(boolean isSave) {
        ProcessComplaintOrderParam param = new ProcessComplaintOrderParam();
        param.setFeedback(builder7.getEditText().getText().toString());
        param.setHandleComment(builder5.getEditText().getText().toString());
        param.setId(detailObject.getId());
        param.setMainType(mainTypeId);
        param.setProblem(builder4.getEditText().getText().toString());
        param.setProcessTime(replyTime);
        // The processor is read from the stored preference field "userId", not from the order
        // detail.
        param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
        param.setSlnContent(builder6.getEditText().getText().toString());
        param.setSubType(subTypeId);
        param.setSave(isSave);
        impl.submit(param);
    }

    /**
     * Builds the same parameter as commitOrder with the same field mapping, and adds the given
     * attachment ids. It always sets save to false. It is public so the host can finish a
     * completion after the images handed to impl.commitImg are processed.
     */
    public void commitOrderWithImg(ArrayList<String> attachFiles) {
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
        param.setAttachIds(attachFiles);
        param.setSave(false);
        impl.submit(param);
    }

    /**
     * Short-circuits on the first blank field in the order analysis, countermeasure, handling
     * content, feedback. A feedback of only spaces trims to empty, so the whole check returns
     * false.
     */
    private boolean checkStatus() {
        return !CommonTextUtils.isEmpty(builder4.getEditText().getText().toString().trim())
                && !CommonTextUtils.isEmpty(builder5.getEditText().getText().toString().trim())
                && !CommonTextUtils.isEmpty(builder6.getEditText().getText().toString().trim())
                && !CommonTextUtils.isEmpty(builder7.getEditText().getText().toString().trim());
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xFF56BBED : bg, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1f, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null,
                Gravity.CENTER), text, Gravity.CENTER, textC == 0 ? 0xFFFFFFFF : textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        //设置标题
        mTitleBar.mTitle.setText(mContext.getString(R.string.customercomplain_create));
        //设置左侧返回
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's max count is the number of slots the adapter still reports, so
                // three free slots means at most three picks. When no slot remains, a toast is
                // shown instead of opening the picker.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) YSToast.showToast(mContext, "最多只能上传10张图片");
                else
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
     * Reattaches the shared adapter to the strip on every call. A null or empty list clears the
     * strip; otherwise the adapter is given the paths, which later decide how completing submits.
     */
    public void fillSubImageList(List<String> pathList) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList == null || pathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            return;
        } else {
            imageListRecyclerViewAdapter.setDatas(pathList);
            return;
        }
    }

    /**
     * Every row view is created in initView. findLabel expects each of them to contain a TextView
     * with id R.id.btn.
     */
    View item0, item1, item2, item3, item4, item5, item6, item7, item8, item9, item10, item11, item12,
            item13, item14, item15, item16;

    /**
     * The cast assumes the view found by R.id.btn is a TextView. If no such view exists, the null
     * result makes the caller's setText throw.
     */
    private TextView findLabel(View parent) {
        return ((TextView) parent.findViewById(R.id.btn));
    }

    /**
     * Creates the date-and-time popup preset to now. It also sets replyTime and the row label to
     * the current time right away, so a value is sent even if the user never opens the picker.
     */
    public void setReplyTime() {
        replyTimePopupWindow = new TimePopupWindow(mContext,
                TimePopupWindow.Type.ALL);
        replyTimePopupWindow.setTime(new Date());
        replyTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A user's choice overwrites both the stored string and the label in the same
                // yyyy-MM-dd HH:mm:ss format.
                replyTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                findLabel(item16).setText(replyTime);
            }
        });
        replyTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        findLabel(item16).setText(replyTime);
    }

    /**
     * Rebuilds the main-category popup from the list and preselects entry 0, which requests that
     * entry's sub-categories through impl.getSubTypes. The list must hold at least one entry, or
     * get(0) throws.
     */
    public void setMainTypes(final List<DataDiscKey> datas) {
        mainTypePopupWindow = new CheckPopupWindow(mContext);
        mainTypePopupWindow.setPicker(datas);
        mainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Choosing another main category stores its id and name and asks the host for its
                // sub-categories. subTypeId keeps its old value until setSubTypes is called again.
                mainTypeId = datas.get(options1).getId();
                findLabel(item14).setText(datas.get(options1).getName());
                impl.getSubTypes(datas.get(options1).getId());
            }
        });

        mainTypeId = datas.get(0).getId();
        findLabel(item14).setText(datas.get(0).getName());
        impl.getSubTypes(datas.get(0).getId());
    }

    /**
     * Replaces the sub-category popup on every call and preselects entry 0. As with main
     * categories, an empty list makes get(0) throw.
     */
    public void setSubTypes(final List<DataDiscKey> datas) {
        subTypePopupWindow = new CheckPopupWindow(mContext);
        subTypePopupWindow.setPicker(datas);
        subTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                subTypeId = datas.get(options1).getId();
                findLabel(item15).setText(datas.get(options1).getName());
            }
        });

        subTypeId = datas.get(0).getId();
        findLabel(item15).setText(datas.get(0).getName());
    }

    /**
     * A null detail is ignored and leaves the previous state untouched. Otherwise the object is
     * stored for later submits and navigation, and each read-only row gets its field.
     */
    public void setDetail(final ComplainOrderDetailObject detailObject) {
        if (detailObject != null) {
            this.detailObject = detailObject;
            findLabel(item0).setText(detailObject.getProjectName());
            findLabel(item1).setText(detailObject.getBusinessId());
            findLabel(item2).setText(detailObject.getBuildingName());
            findLabel(item3).setText(detailObject.getHouseNum());
            findLabel(item4).setText(detailObject.getCustomerName());
            findLabel(item5).setText(detailObject.getCustomerPhoneNumber());
            findLabel(item6).setText(detailObject.getReceptorName());
            // Keeps the first ten characters of the receipt time, which for a value shaped like
            // yyyy-MM-dd HH:mm:ss is the date part. A shorter string makes substring throw.
            findLabel(item7).setText(detailObject.getReceptorTime().substring(0, 10));
            // Boolean.parseBoolean yields true only for the text "true" in any case. Null or any
            // other text shows the "no" string.
            if (Boolean.parseBoolean(detailObject.getIsNight()))
                findLabel(item8).setText(mContext.getString(R.string.yes));
            else
                findLabel(item8).setText(mContext.getString(R.string.no));
            findLabel(item9).setText(detailObject.getSourceText());
            findLabel(item10).setText(detailObject.getEvaluateText());
            findLabel(item11).setText(detailObject.getStatusText());
            findLabel(item12).setText(detailObject.getReceiverName());
            findLabel(item13).setText(detailObject.getDuration());
            builder1.getEditText().setText(detailObject.getTitle());
            builder2.getEditText().setText(detailObject.getContent());
            // Rewrites the image row label with the order's image count.
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xFF666666);
            // Only the first receiver's remark is shown, and only when the receiver list is
            // non-empty.
            if (detailObject.getReceiverArr() != null && detailObject.getReceiverArr().size() > 0)
                builder3.getEditText().setText("" + ((ComplainReceiverObject) detailObject.getReceiverArr().get(0)).getRemark());

            final ArrayList<ComplainProcessObj> processObjs = detailObject.getProcessObj();
            // With, say, three records the middle cell reads "查看工作记录(3)" and opens the record list
            // with the records passed as a serializable extra. With no records the cell keeps its
            // plain label and has no handler.
            if (processObjs != null && processObjs.size() > 0) {
                piece3_tv.setText("查看工作记录(" + processObjs.size() + ")");
                piece2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/customercomplain/CustomerComplainWorkRecordListActivity")
                                .withSerializable("ProcessObjs", processObjs)
                                .navigation();
                    }
                });
            }
        }
    }

    /**
     * The label and the clickable part each get weight 1. The VoiceView receives id R.id.checkbox,
     * which is how voiceTrans finds it again in the row click handler, setVoice and stopVoice.
     */
    private View getItemVoice(CommonUI ui, String text) {
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), text, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);  //可点击的部分
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, -1, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));
        VoiceView voiceView = new VoiceView(mContext);
        voiceView.setId(R.id.checkbox);
        voiceView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f),
                UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));
        btn_result.addView(voiceView);
        View view = new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(label1, btn_result)
                .build();
        return view;
    }

    /**
     * A null attachment keeps the row hidden. Otherwise the row is shown and the VoiceView is
     * given the attachment's file URL.
     */
    public void setVoice(VoiceAttachObject voiceObj) {
        if (voiceObj != null) {
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).setVoiceData(voiceObj.getFileUrl());
        }
    }

    /**
     * Forwards a stop request to the VoiceView whether or not the row is visible or anything is
     * playing.
     */
    public void stopVoice() {
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).stopPlay();
    }
}
