/*
 * Builds, entirely in code, a scrolling form for processing a complaint work order, with a fixed
 * bottom menu. The form has read-only rows filled from an order detail, free-text fields,
 * tap-to-pick rows for main type, sub type and reply time, an image strip and a voice row. The
 * host view, cast to ICustomerComplainProcessingImpl, pushes data in through setDetail,
 * setMainTypes, setSubTypes, setReplyTime and fillSubImageList, and gets getSubTypes, commitImg
 * and submit calls back. On "完成" the four starred fields are checked. Pending images go to
 * commitImg first, and commitOrderWithImg builds the submission with attachment ids; with no
 * images, commitOrder submits at once. initView must have run before any setter, since the setters
 * write into the row views it creates.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ProcessComplaintOrderParam;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * Holds the row views and the picker state between the setter calls and the final submission, so
 * one instance serves one work order screen.
 */
public class CustomerComplainProcessing_ProcessViewHolder extends BaseViewHolder {
    /**
     * Editable rows; builder1 and builder2 are prefilled by setDetail, and builder4 to builder7
     * are the required fields read by checkStatus and both submit methods.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    LeftTextBottomEditHavStarBuilder builder3;
    LeftTextBottomEditHavStarBuilder builder4;
    LeftTextBottomEditHavStarBuilder builder5;
    LeftTextBottomEditHavStarBuilder builder6;
    LeftTextBottomEditHavStarBuilder builder7;
    RecyclerView recyclerView;
    /**
     * Row views whose value text is reached through findLabel; item0 to item13 only display detail
     * data, while item14, item15 and item16 open pickers.
     */
    View item0;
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
    View item14;
    View item15;
    View item16;

    /**
     * Created by the matching setter and null until then, so the click handlers test for null and
     * a tap before the data arrives does nothing.
     */
    private CheckPopupWindow mainTypePopupWindow;
    private CheckPopupWindow subTypePopupWindow;
    private TimePopupWindow replyTimePopupWindow;
    /**
     * Current selections sent on submit; each setter defaults its value to the first entry, or to
     * the current time, so they stay null only if the setter was never called.
     */
    String mainTypeId;
    String subTypeId;
    String replyTime;

    /**
     * Must be set through setDetail before submission, because both submit methods read its id.
     */
    ComplainOrderDetailObject detailObject;//工单详情
    ICustomerComplainProcessingImpl impl;

    /**
     * Passed to SImagePicker.forResult; the activity's result handling has to look for this same
     * value to get the picked paths back.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * The cast throws ClassCastException if the host view does not implement
     * ICustomerComplainProcessingImpl. The adapter is created here but attached to the list only
     * in fillSubImageList.
     */
    public CustomerComplainProcessing_ProcessViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (ICustomerComplainProcessingImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        // -1 for width and height is MATCH_PARENT, so the root fills the frame it is placed in.
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Gives the scroll area the value of getHeightRate for 1, minus getWidthRate for 0.266 and
        // the status bar height. This leaves room below for the bottom menu, which gBottomMenu
        // makes 0.1333 of the width tall.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, (Util.getHeightRate(mContext, 1) -
                Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext)), 0, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        item0 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item0);
        // Each divider is 0.0018 of the screen width thick and inset by 0.037 of the width on both
        // sides, matching the row text margins.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item1 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item4 = getItemFix(ui, "投诉人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item5);

        // A full-width band 0.037 of the width tall separates the detail block from the next
        // section; the same band recurs between later sections.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, (int) UIUtils.getWR(mContext, 0.037f), null), -789517));
        item6 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item6);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item7 = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item7);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item8 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item8);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item9 = getItemFix(ui, "投诉来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item9);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item10 = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item10);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item11 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item11);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, (int) UIUtils.getWR(mContext, 0.037f), null), -789517));
        // Subject and content are shown for reference only: checkStatus ignores them and neither
        // submit method reads them.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder1.create().isShowStar(false)
                .setLabelText("投诉主题")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉主题")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder2.create().isShowStar(false)
                .setLabelText("投诉内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, (int) UIUtils.getWR(mContext, 0.037f), null), -789517));
        item12 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item12);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item13 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item13);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder3.create().isShowStar(false)
                .setLabelText("备注")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, (int) UIUtils.getWR(mContext, 0.037f), null), -789517));
        // Uses the shorter getItemFix overload, unlike the display rows above. The click shows the
        // main type picker at the bottom of the window only when it exists and is not already
        // showing, which avoids a second show call.
        item14 = getItemFix(ui, "投诉大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(item14);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        item14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainTypePopupWindow != null && !mainTypePopupWindow.isShowing()) {
                    mainTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Same guard as the main type row; the sub type picker is rebuilt whenever setSubTypes
        // runs, so this opens the latest list.
        item15 = getItemFix(ui, "投诉小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(item15);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        item15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subTypePopupWindow != null && !subTypePopupWindow.isShowing()) {
                    subTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // These four rows show a star and are exactly the fields checkStatus requires to be
        // non-blank.
        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder4.create().isShowStar(true)
                .setLabelText("问题分析")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题分析")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder5.create().isShowStar(true)
                .setLabelText("处理对策")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理对策")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        // The listener is attached before the row is added; the order does not matter, because the
        // popup is looked up only at click time.
        item16 = getItemFix(ui, "回复时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        item16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replyTimePopupWindow != null && !replyTimePopupWindow.isShowing()) {
                    replyTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(item16);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        builder6 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder6.create().isShowStar(true)
                .setLabelText("处理内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        builder7 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder7.create().isShowStar(true)
                .setLabelText("处理反馈")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理反馈")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, (int) UIUtils.getWR(mContext, 0.037f), null), -789517));

        // A header row for the image strip; no click listener is attached to it here, so "更多" does
        // not react to taps.
        View viewImageItem = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", -10066330)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, (int) UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", -6710887).build();
        base.addView(viewImageItem);
        // A horizontal list with no adapter until fillSubImageList runs, so the strip stays empty
        // until then.
        recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        base.addView(recyclerView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, (int) UIUtils.getWR(mContext, 0.037f), null), -789517));

        // The voice row only shows an icon; no listener is set on it in this class.
        ImageView switchView = new ImageView(mContext);
        switchView.setImageResource(R.mipmap.audio_small_icon);
        View cv3 = getItemCheckBoxFix(ui, "语音", switchView,
                ui.gLinearLayoutParams((int) UIUtils.getWR(mContext, 0.0555f), (int) UIUtils.getWR(mContext, 0.062f),
                        null, Gravity.RIGHT));
        base.addView(cv3);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, (int) UIUtils.getWR(mContext, 0.037f), null), -789517));

        //增加底部菜单
        gBottomMenu(root);
        // The root holds the scroll area, then the divider and menu added by gBottomMenu, in that
        // order.
        return root;
    }

    /**
     * 底部按钮
     *
     * @param root
     */
    private void gBottomMenu(LinearLayout root) {
        // The first two items pass explicit colours, while "完成" passes 0 so getMenuItem applies
        // its default background and text colour.
        LinearLayout piece1 = getMenuItem("生成工作记录", -1, -10066330);
        LinearLayout piece2 = getMenuItem("查看工作记录(99)", -1, -10066330);
        LinearLayout piece3 = getMenuItem("完成", 0, 0);
        // A vertical separator: 0.0018 of the width wide and matching the parent in height.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), -3355444);

        // Each item is built with weight 1 and width 0 in getMenuItem, so the three items share
        // the menu width equally.
        View bottomMenu = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, (int) UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece2, piece3)
                .build();
        // Added to root before the menu so the line sits between the scroll area and the buttons.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), -3355444));
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failed check returns silently, with no toast, so the user gets no hint which
                // field is empty.
                if (checkStatus()) {//校验数据都填写了
                    ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                    // With images, submission is split in two: commitImg hands the paths to the
                    // host, and commitOrderWithImg then builds the order with the returned
                    // attachment ids.
                    if (imageList != null && imageList.size() > 0) {
                        impl.commitImg(imageList);
                    } else {
                        commitOrder();
                    }
                }
            }
        });
        root.addView(bottomMenu);
    }

    /**
     * Fills the parameter from the four required fields, the picked type ids and reply time, and
     * the id of the order passed to setDetail. The processor is the "userId" stored in
     * preferences. detailObject must not be null here.
     */
    private void commitOrder() {
        ProcessComplaintOrderParam param = new ProcessComplaintOrderParam();
        param.setFeedback(builder7.getEditText().getText().toString());
        param.setHandleComment(builder5.getEditText().getText().toString());
        param.setId(detailObject.getId());
        param.setMainType(mainTypeId);
        param.setProblem(builder4.getEditText().getText().toString());
        param.setProcessTime(replyTime);
        param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));//当前用户
        param.setSlnContent(builder6.getEditText().getText().toString());
        param.setSubType(subTypeId);
        impl.submit(param);
    }

    /**
     * Same fields as commitOrder plus the attachment ids; a field added to one method has to be
     * added to the other as well.
     */
    public void commitOrderWithImg(ArrayList<String> attachFiles) {
        ProcessComplaintOrderParam param = new ProcessComplaintOrderParam();
        param.setFeedback(builder7.getEditText().getText().toString());
        param.setHandleComment(builder5.getEditText().getText().toString());
        param.setId(detailObject.getId());
        param.setMainType(mainTypeId);
        param.setProblem(builder4.getEditText().getText().toString());
        param.setProcessTime(replyTime);
        param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));//当前用户
        param.setSlnContent(builder6.getEditText().getText().toString());
        param.setSubType(subTypeId);
        param.setAttachIds(attachFiles);
        impl.submit(param);
    }

    /**
     * 校验数据都填写了
     *
     * @return
     */
    private boolean checkStatus() {
        // Each value is trimmed first, so a field holding only spaces counts as empty. The type
        // ids and reply time are not checked here.
        if (!CommonTextUtils.isEmpty(builder4.getEditText().getText().toString().trim()) &&
                !CommonTextUtils.isEmpty(builder5.getEditText().getText().toString().trim()) &&
                !CommonTextUtils.isEmpty(builder6.getEditText().getText().toString().trim()) &&
                !CommonTextUtils.isEmpty(builder7.getEditText().getText().toString().trim())) {
            return true;
        }
        return false;
    }


    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        // A 0 for bg or textC means "use the default": bg becomes -11093011 and textC becomes -1.
        // Width 0 with weight 1 lets the item take an equal share of the row.
        LinearLayout menuItem = ui.gLinearLayout(mContext, 0, bg == 0 ? -11093011 : bg, Gravity.CENTER_VERTICAL);
        ui.setParams(menuItem, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView menuText = ui.gTextView(mContext, ui.gLinearLayoutParams(-2,
                        -2, 0, null, Gravity.CENTER), text, Gravity.CENTER,
                textC == 0 ? -1 : textC);
        ui.setTextSie(15, menuText);
        menuItem.addView(menuText);
        return menuItem;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar callback and the left area click finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.customercomplain_create));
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
                // The number of images the adapter can still take bounds the picker. For example,
                // a remaining size of 3 opens the picker with maxCount 3, and a remaining size of
                // 0 shows the limit toast instead.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    // Opens a three-column picker with the camera enabled; the paths come back
                    // through the activity result under REQUEST_CODE_IMAGE.
                    SImagePicker.from(castAct(mContext))
                            .maxCount(size)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    public void fillSubImageList(List<String> pathList) {
        // The adapter is attached on every call; a null or empty list clears the strip instead of
        // keeping the old images.
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList == null || pathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            return;
        }
        imageListRecyclerViewAdapter.setDatas(pathList);
    }

    private TextView findLabel(View parent) {
        // Every row built by getItemFix is assumed to hold a TextView with id btn. A row without
        // it gives null, and one with a different view type fails the cast.
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * 设置回复时间
     */
    public void setReplyTime() {
        // A new popup replaces any earlier one on each call, so the listener always belongs to the
        // current instance.
        replyTimePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        //初始时间为当前时间
        Date date = new Date();
        replyTimePopupWindow.setTime(date);
        //时间选择后回调
        replyTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // A picked date is stored in the same "yyyy-MM-dd HH:mm:ss" pattern the submission
                // sends, and is also shown in the row.
                replyTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                findLabel(item16).setText(replyTime);
            }
        });

        // The reply time defaults to now even if the user never opens the picker, so it is never
        // null after this method has run.
        replyTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        findLabel(item16).setText(replyTime);
    }

    /**
     * 设置投诉大类
     */
    public void setMainTypes(final List<DataDiscKey> datas) {
        // The list must hold at least one entry, since the default below reads index 0; an empty
        // list throws IndexOutOfBoundsException. The raw cast hands the list to setPicker without
        // an element type check.
        mainTypePopupWindow = new CheckPopupWindow(mContext);
        mainTypePopupWindow.setPicker((List) datas);
        mainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only options1 is used; the picker acts as a single-column list. Picking a main
                // type asks the host to load matching sub types, while the default selection below
                // makes no such request.
                mainTypeId = datas.get(options1).getId();
                findLabel(item14).setText(datas.get(options1).getName());
                impl.getSubTypes(mainTypeId);
            }
        });
        mainTypeId = datas.get(0).getId();
        findLabel(item14).setText(datas.get(0).getName());
    }

    /**
     * 设置投诉小类
     */
    public void setSubTypes(final List<DataDiscKey> datas) {
        // Each call replaces the picker and resets the sub type to the first entry, so a sub type
        // chosen under an earlier main type is dropped.
        subTypePopupWindow = new CheckPopupWindow(mContext);
        subTypePopupWindow.setPicker((List) datas);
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
     * 回显数据
     *
     * @param detailObject
     */
    public void setDetail(ComplainOrderDetailObject detailObject) {
        // A null detail is ignored and leaves the previous order, or none, in place.
        if (detailObject != null) {
            this.detailObject = detailObject;

            // Each getter's value goes straight to the matching row's label, and a null value just
            // gives an empty label.
            findLabel(item0).setText(detailObject.getProjectName());
            findLabel(item1).setText(detailObject.getBusinessId());
            findLabel(item2).setText(detailObject.getBuildingName());
            findLabel(item3).setText(detailObject.getHouseNum());
            findLabel(item4).setText(detailObject.getCustomerName());
            findLabel(item5).setText(detailObject.getCustomerPhoneNumber());

            findLabel(item6).setText(detailObject.getReceptorName());
            // Keeps only the first 10 characters, the date part of a "yyyy-MM-dd HH:mm:ss" style
            // value; a null or shorter value is shown as it is.
            String receptorTime = detailObject.getReceptorTime();
            findLabel(item7).setText(receptorTime == null || receptorTime.length() < 10 ? receptorTime : receptorTime.substring(0, 10));
            // parseBoolean is true only for "true" in any letter case; null, "1" or any other text
            // shows the "no" string.
            if (Boolean.parseBoolean(detailObject.getIsNight())) {
                findLabel(item8).setText(mContext.getString(R.string.yes));
            } else {
                findLabel(item8).setText(mContext.getString(R.string.no));
            }
            findLabel(item9).setText(detailObject.getSourceText());
            findLabel(item10).setText(detailObject.getEvaluateText());
            findLabel(item11).setText(detailObject.getStatusText());

            findLabel(item12).setText(detailObject.getReceiverName());
            findLabel(item13).setText(detailObject.getDuration());
            // These prefilled texts stay editable, but nothing in this class reads them back.
            builder1.getEditText().setText(detailObject.getSubject());
            builder2.getEditText().setText(detailObject.getContent());
        }
    }
}
