/*
 * Builds and drives a form for creating a customer repair order: a fixed-height scrolling list of
 * rows above a submit bar that does not scroll, plus a camera icon in the title bar for attaching
 * pictures. Each picker row opens its CheckPopupWindow or TimePopupWindow only after the matching
 * setter has received data. Each setter preselects the first entry, writes its name into the row's
 * label and keeps its id in a field. Project, building, house and reporter form a chain: picking a
 * project asks impl for buildings, a building asks for houses, and a house asks for owners using
 * both the project id and the house id. On submit, three typed fields must be non-blank; then
 * either the picked image paths go to impl.commitImg, or an order built from the stored ids and
 * row labels goes to impl.submit.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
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
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Holds no data source of its own: lists arrive through the public set methods and results leave
 * through impl. The fields of one instance therefore carry all state between those calls and the
 * submit click.
 */
public class CustomerRepairCreateViewHolder extends BaseViewHolder {
    /**
     * Same object as the IBaseViewImpl given to the constructor, cast once so the order-specific
     * requests (buildings, houses, owners, image upload, submit) can be made on it.
     */
    ICustomerRepairCreateImpl impl;
    /**
     * Rows built by getItemFix. Their R.id.btn label, reached through findLabel, shows the current
     * choice. commitOrder also reads the customer name (itemView4), receptor time (itemView7) and
     * appointment time (itemView10) back from these labels. itemView11 is added hidden and gets no
     * listener.
     */
    View itemView1, itemView2, itemView3, itemView4, itemView5, itemView6, itemView7, itemView8, itemView9, itemView10, itemViewEv, itemView11;
    /**
     * Typed fields: builder1 is sent as the customer phone number, builder2 is filled by
     * setReceptor, builder3 is sent as the fee, builder4 as the title and builder5 as the content.
     */
    LeftTextRightEditHavStarBuilder builder1, builder2, builder3, builder4;
    LeftTextBottomEditHavStarBuilder builder5;
    /**
     * Horizontal strip of picked images. It stays GONE, with no adapter attached, until
     * fillSubImageList runs.
     */
    RecyclerView recyclerView;
    /**
     * Created in the constructor and kept for the life of the holder. The submit click reads the
     * image paths from it, and the camera click reads how many more images it can take.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Passed to SImagePicker.forResult so the picker's result can be told apart from other
     * activity results.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    /**
     * One picker per selectable row. Each stays null until its setter receives a non-empty list,
     * and a null picker makes its row's click do nothing.
     */
    private CheckPopupWindow projectPopupWindow, buildingPopupWindow, housePopupWindow,
            ownerObjectPopupWindow, repairTypePopupWindow, sourcePopupWindow, nightServicePopupWindow,
            repairAreaPopupWindow, repairEvPopupWindow;

    /**
     * Stays false until setNightService runs with a non-empty list. It is sent as the order's
     * night flag.
     */
    boolean isNightService;
    /**
     * Selection state copied into the order at submit. The ids are the getId of the chosen
     * DataDiscKey, and repairTime is the formatted date from the time picker. buildingId is only
     * used to ask impl for houses and is never put into the order.
     */
    String projectId, buildingId, houseId, ownerObjectId, repairType, sourceId, repairArea, repairTime, repairEv;

    /**
     * Created by setRepairTime. Until then the appointment-time row ignores clicks.
     */
    private TimePopupWindow repairTimePopupWindow;

    public CustomerRepairCreateViewHolder(Context context, IBaseViewImpl iImpl) {
        super(context, iImpl);
        // iImpl must also implement ICustomerRepairCreateImpl, or this cast throws
        // ClassCastException at construction.
        this.impl = (ICustomerRepairCreateImpl) iImpl;
        // Exists before any image is picked, so getCanInsertDataSize and getDatas answer even
        // while the strip is hidden and has no adapter.
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    @Override
    protected View initView() {
        // Vertical root: first the fixed-height scroll area, then a divider and the submit bar.
        // The bar sits outside the scrolled content and stays in place.
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is a full-height value minus a width-based amount and the status bar
        // height. 0.266 is about twice the 0.1333 width fraction used for the submit bar's row
        // height, which leaves room for that bar and a row of the same size above the form.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0F) - Util.getWidthRate(mContext, 0.266F) - getStatusBarHeight(mContext), 0.0F, null, 0));
        rootView.addView(scrollView);
        LinearLayout commonContentRootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(commonContentRootLayout);
        // Every picker row follows one pattern: a getItemFix row with an empty value, a divider
        // inset by 0.037 of the width on both sides, and a click listener that opens that row's
        // picker.
        itemView1 = getItemFix(ui, "\u7269\u4e1a\u9879\u76ee", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        commonContentRootLayout.addView(itemView1);
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        itemView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setProjects has delivered a non-empty list finds no picker and
                // does nothing. The isShowing check stops a second tap from showing the same
                // window twice.
                if (projectPopupWindow != null)
                    if (!projectPopupWindow.isShowing()) {
                        // Anchored to the activity window's decor view at the bottom, so the
                        // picker appears from the bottom of the screen whatever the scroll
                        // position.
                        projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
            }
        });
        itemView2 = getItemFix(ui, "\u5efa\u7b51\u7ed3\u6784", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        commonContentRootLayout.addView(itemView2);
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        itemView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildingPopupWindow != null)
                    if (!buildingPopupWindow.isShowing()) {
                        buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
            }
        });
        itemView3 = getItemFix(ui, "\u623f\u4ea7\u4fe1\u606f", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        commonContentRootLayout.addView(itemView3);
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        itemView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopupWindow != null)
                    if (!housePopupWindow.isShowing()) {
                        housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
            }
        });
        // The reporter row's label holds the customer name that commitOrder sends. setOwnerObjects
        // fills this label, and the earlier setters in the chain clear it.
        itemView4 = getItemFix(ui, "\u62a5\u4fee\u4eba", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        itemView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ownerObjectPopupWindow != null)
                    if (!ownerObjectPopupWindow.isShowing()) {
                        ownerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
            }
        });
        commonContentRootLayout.addView(itemView4);
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        // Sent as the customer phone number and required by checkStatus. Its text is overwritten
        // with the owner's code whenever setOwnerObjects picks or preselects an owner.
        builder1 = new LeftTextRightEditHavStarBuilder(mContext);
        commonContentRootLayout.addView(builder1.create()
                .setLabelText("\u8054\u7cfb\u7535\u8bdd")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("\u8bf7\u8f93\u5165\u8054\u7cfb\u7535\u8bdd")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build()
        );
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        itemView5 = getItemFix(ui, "\u62a5\u4fee\u7c7b\u578b", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        commonContentRootLayout.addView(itemView5);
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        itemView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repairTypePopupWindow != null)
                    if (!repairTypePopupWindow.isShowing()) {
                        repairTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
            }
        });
        itemView6 = getItemFix(ui, "\u670d\u52a1\u6765\u6e90", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        commonContentRootLayout.addView(itemView6);
        itemView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sourcePopupWindow != null)
                    if (!sourcePopupWindow.isShowing()) {
                        sourcePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
            }
        });
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        // Opens the evaluation picker, whose chosen id becomes repairEv and is sent with the
        // order.
        itemViewEv = getItemFix(ui, "\u6027\u8d28\u8bc4\u4f30", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        commonContentRootLayout.addView(itemViewEv);
        itemViewEv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repairEvPopupWindow != null)
                    if (!repairEvPopupWindow.isShowing()) {
                        repairEvPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
            }
        });

        commonContentRootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null),
                -789517));
        // Filled with the stored nickName by setReceptor. commitOrder never reads this field; the
        // receptor it sends comes from the userId preference.
        builder2 = new LeftTextRightEditHavStarBuilder(mContext);
        commonContentRootLayout.addView(builder2.create()
                .setLabelText("\u53d7\u7406\u4eba")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("\u8bf7\u8f93\u5165\u53d7\u7406\u4eba")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .setEditTextEnable()
                .build()
        );
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        // Has no click listener. setReceptor fills its label, and commitOrder sends that text as
        // the receptor time.
        itemView7 = getItemFix(ui, "\u53d7\u7406\u65e5\u671f", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        commonContentRootLayout.addView(itemView7);
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        // The night-service choice is stored as a boolean in isNightService, not as an id.
        itemView8 = getItemFix(ui, "\u591c\u95f4\u670d\u52a1", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        commonContentRootLayout.addView(itemView8);
        itemView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nightServicePopupWindow != null)
                    if (!nightServicePopupWindow.isShowing()) {
                        nightServicePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
            }
        });
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        itemView9 = getItemFix(ui, "\u62a5\u4fee\u533a\u57df", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        commonContentRootLayout.addView(itemView9);
        itemView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repairAreaPopupWindow != null)
                    if (!repairAreaPopupWindow.isShowing()) {
                        repairAreaPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
            }
        });
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        // The input type allows signed decimals, so text such as "-3.5" can be typed. At submit an
        // empty field is sent as "0", and any other text is sent unchanged.
        builder3 = new LeftTextRightEditHavStarBuilder(mContext);
        commonContentRootLayout.addView(builder3.create()
                .setLabelText("\u6307\u5bfc\u8d39\u7528")
                .setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED)
                .setEditHint("\u8bf7\u8f93\u5165\u6307\u5bfc\u8d39\u7528")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build()
        );
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        // Its label starts as the time setRepairTime formats, and commitOrder sends that label
        // text as the appointment time.
        itemView10 = getItemFix(ui, "\u9884\u7ea6\u65f6\u95f4", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        commonContentRootLayout.addView(itemView10);
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        itemView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repairTimePopupWindow != null)
                    if (!repairTimePopupWindow.isShowing()) {
                        repairTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
            }
        });
        // Sent as the order title and required by checkStatus.
        builder4 = new LeftTextRightEditHavStarBuilder(mContext);
        commonContentRootLayout.addView(builder4.create()
                .setLabelText("\u62a5\u4fee\u4e3b\u9898")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("\u8bf7\u8f93\u5165\u62a5\u4fee\u4e3b\u9898")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build()
        );
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        // Multi-line content field, sent as the order content and required by checkStatus.
        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        commonContentRootLayout.addView(builder5.create()
                .isShowStar(true)
                .setLabelText("\u62a5\u4fee\u5185\u5bb9")
                .setLabelTextSize(15.0F)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0)
                .setEditHintText("\u8bf7\u8f93\u5165\u62a5\u4fee\u5185\u5bb9")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F)))
                .build()
        );
        commonContentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        itemView11 = getItemFix(ui, "\u9009\u62e9\u6267\u884c\u4eba", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // Added GONE and never given a listener or a value by any method here.
        itemView11.setVisibility(View.GONE);
        commonContentRootLayout.addView(itemView11);

        commonContentRootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null),
                -789517));
        // Header row placed above the image strip in the same composite list.
        View headView = new LeftTextRightTextBuilder(mContext).create()
                .isShowArrow(false)
                .setLabel1TextAndColor("\u67e5\u770b\u56fe\u7247", -10066330)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F))
                .setLabel2TextAndColor("", -6710887)
                .build();
        // The strip is a quarter of the screen width tall and scrolls sideways. It stays GONE
        // until fillSubImageList runs.
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25F)));
        LinearListBuilder linearListBuilder = new LinearListBuilder(mContext);
        View viewListImage = linearListBuilder.create()
                .compositeVerticalList(
                        false,
                        headView,
                        recyclerView)
                .build();
        commonContentRootLayout.addView(viewListImage);
        commonContentRootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null),
                -789517));
        // Zero width with weight 1, so the button fills the whole bottom row.
        LinearLayout submitLlyt = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -11093011, Gravity.CENTER_VERTICAL);
        ui.setParams(submitLlyt, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F, null, Gravity.LEFT));
        TextView submitTv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F, null, Gravity.CENTER), "\u5b8c\u6210", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15.0F, submitTv);
        submitLlyt.addView(submitTv);
        submitLlyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is submitted only when Util.isNotFastClick() returns true.
                if (Util.isNotFastClick()) {
                    // Only the phone, title and content fields are checked. Picker rows may still
                    // be unset, in which case their fields go out null.
                    if (checkStatus()) {
                        // Paths as held by the adapter, which fillSubImageList sets from the
                        // picker result.
                        ArrayList<String> imgPaths = imageListRecyclerViewAdapter.getDatas();
                        if (imgPaths != null && imgPaths.size() > 0) {//有图片，先上传图片，再提交工单
                            // No order is submitted on this path. commitOrderWithImg is the entry
                            // that builds the same order with an attachment list.
                            impl.commitImg(imgPaths);
                        } else {//无图片
                            commitOrder();
                        }
                    } else {
                        // Shown when any of the three required typed fields is empty or only
                        // whitespace.
                        YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                    }
                }
            }
        });
        // Bottom bar 0.1333 of the width tall, added straight to rootView under a divider so it
        // stays outside the scroll view.
        View view = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(submitLlyt)
                .build();
        rootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F), null), Color.LTGRAY));
        rootView.addView(view);
        return rootView;
    }

    /**
     * Builds the order from the current field values and row labels, with no attachments. Any
     * selection whose setter never got data is sent as null. The receiver is always an empty
     * string.
     */
    private void commitOrder() {
        CreateRepairOrderParam param = new CreateRepairOrderParam();
        // For example, an empty field sends "0" and "12.5" sends "12.5". The emptiness test uses
        // the untrimmed text.
        param.setFee(CommonTextUtils.isEmpty(builder3.getEditText().getText().toString()) ? "0"
                : builder3.getEditText().getText().toString());
        param.setArea(repairArea);
        // The receptor id comes from the stored userId preference, not from the builder2 text.
        param.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
        // The dates are read back from the row labels, so the server gets the same string the user
        // sees.
        param.setReceptorTime(findLabel(itemView7).getText().toString());
        param.setCustomerName(findLabel(itemView4).getText().toString());
        param.setCustomerId(ownerObjectId);
        param.setTitle(builder4.getEditText().getText().toString());
        param.setAppointmentTime(findLabel(itemView10).getText().toString());
        param.setSource(sourceId);
        param.setRepairType(repairType);
        param.setNight(isNightService);
        param.setReceiver("");
        param.setCustomerPhoneNumber(builder1.getEditText().getText().toString());
        param.setContent(builder5.getEditText().getText().toString());
        param.setHouseInfoId(houseId);
        param.setProjectId(projectId);
        param.setEvaluate(repairEv);
        impl.submit(param);
    }

    /**
     * Produces the same order as commitOrder and also sets list as the attachment ids. It re-reads
     * every field at call time, so edits made after the submit click are included.
     */
    public void commitOrderWithImg(ArrayList<String> list) {
        CreateRepairOrderParam param = new CreateRepairOrderParam();
        param.setFee(CommonTextUtils.isEmpty(builder3.getEditText().getText().toString()) ? "0"
                : builder3.getEditText().getText().toString());
        param.setArea(repairArea);
        param.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
        param.setReceptorTime(findLabel(itemView7).getText().toString());
        param.setCustomerName(findLabel(itemView4).getText().toString());
        param.setCustomerId(ownerObjectId);
        param.setTitle(builder4.getEditText().getText().toString());
        param.setAppointmentTime(findLabel(itemView10).getText().toString());
        param.setSource(sourceId);
        param.setRepairType(repairType);
        param.setNight(isNightService);
        param.setReceiver("");
        param.setCustomerPhoneNumber(builder1.getEditText().getText().toString());
        param.setContent(builder5.getEditText().getText().toString());
        param.setHouseInfoId(houseId);
        param.setProjectId(projectId);
        param.setAttachIds(list);
        param.setEvaluate(repairEv);

        impl.submit(param);
    }

    /**
     * Returns true only when the phone, title and content fields each contain non-whitespace text.
     * Trimming makes "   " count as empty.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(builder1.getEditText().getText().toString().trim()))
            return false;
        if (CommonTextUtils.isEmpty(builder4.getEditText().getText().toString().trim()))
            return false;
        if (CommonTextUtils.isEmpty(builder5.getEditText().getText().toString().trim()))
            return false;
        return true;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the callback and the left title area close the activity without saving anything.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.customerrepair_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        // The camera icon opens the image picker, capped at the adapter's remaining capacity.
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int maxCount;
                // For example, if the adapter reports 7 free slots, at most 7 images can be
                // picked. At 0 a toast is shown and the picker is not opened.
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                maxCount = canInsertDataSize;
                if (maxCount == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // Three images per row, camera allowed. The result comes back to the hosting
                // activity under REQUEST_CODE_IMAGE.
                SImagePicker
                        .from(castAct(mContext))
                        .maxCount(maxCount)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * Shows the strip and attaches the adapter on every call, even for an empty list. A null or
     * empty list clears the adapter; otherwise the adapter's data is replaced by imgList.
     */
    public void fillSubImageList(List<String> imgList) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (imgList == null || imgList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
        } else {
            imageListRecyclerViewAdapter.setDatas(imgList);
        }
    }

    /**
     * Expects every getItemFix row to hold a TextView with id btn. The value labels of all picker
     * rows are read and written only through this method.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * Root of the selection chain. The listener and the preselect both store the project id and
     * ask impl for its buildings.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView1).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    impl.getBuildings(projectId);
                }
            });
            // Preselecting the first entry starts the whole chain at once. Loading projects asks
            // for buildings with no user tap.
            findLabel(itemView1).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            impl.getBuildings(projectId);
        } else {
            // For an empty or null list, only the labels and the phone field are blanked.
            // projectId and any pickers made from an earlier list stay as they were.
            findLabel(itemView1).setText("");
            findLabel(itemView2).setText("");
            findLabel(itemView3).setText("");
            findLabel(itemView4).setText("");
            builder1.getEditText().setText("");
        }
    }

    /**
     * Second link of the chain. A chosen or preselected building asks impl for its houses.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView2).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    impl.getHouses(buildingId);
                }
            });
            findLabel(itemView2).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            impl.getHouses(buildingId);
        } else {
            // No buildings: the house and owner levels below are reset too. Their rows stop
            // opening and their ids go out null.
            buildingPopupWindow = null;
            housePopupWindow = null;
            ownerObjectPopupWindow = null;
            buildingId = null;
            houseId = null;
            ownerObjectId = null;
            findLabel(itemView2).setText("");
            findLabel(itemView3).setText("");
            findLabel(itemView4).setText("");
            builder1.getEditText().setText("");
        }
    }

    /**
     * Third link of the chain. The owner request passes projectId together with houseId, so
     * setProjects must already have stored a project.
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView3).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    impl.getOwnersByHouseId(projectId, houseId);
                }
            });
            findLabel(itemView3).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            impl.getOwnersByHouseId(projectId, houseId);
        } else {
            // No houses: the owner level is reset as well, and the phone field is cleared.
            housePopupWindow = null;
            ownerObjectPopupWindow = null;
            houseId = null;
            ownerObjectId = null;
            findLabel(itemView3).setText("");
            findLabel(itemView4).setText("");
            builder1.getEditText().setText("");
        }
    }

    /**
     * Last link of the chain. It sets the reporter label, ownerObjectId (sent as the customer id)
     * and the phone field.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            ownerObjectPopupWindow = new CheckPopupWindow(mContext);
            ownerObjectPopupWindow.setPicker(datas);
            ownerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView4).setText(datas.get(options1).getName());
                    ownerObjectId = datas.get(options1).getId();
                    // The entry's code replaces whatever was typed in the phone field.
                    builder1.getEditText().setText(datas.get(options1).getCode());
                }
            });
            findLabel(itemView4).setText(datas.get(0).getName());
            ownerObjectId = datas.get(0).getId();
            builder1.getEditText().setText(datas.get(0).getCode());
        } else {
            // No owners: customer id, name and phone are all cleared.
            ownerObjectPopupWindow = null;
            ownerObjectId = null;
            findLabel(itemView4).setText("");
            builder1.getEditText().setText("");
        }
    }

    /**
     * A null or empty list changes nothing, so an earlier picker and repairType stay. The same
     * holds for setSources, setRepairArea and setRepairEv.
     */
    public void setRepairTypes(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            repairTypePopupWindow = new CheckPopupWindow(mContext);
            repairTypePopupWindow.setPicker(datas);
            repairTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView5).setText(datas.get(options1).getName());
                    repairType = datas.get(options1).getId();
                }
            });
            findLabel(itemView5).setText(datas.get(0).getName());
            repairType = datas.get(0).getId();
        }
    }

    public void setSources(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            sourcePopupWindow = new CheckPopupWindow(mContext);
            sourcePopupWindow.setPicker(datas);
            sourcePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // sourceId is sent as the order's source.
                    findLabel(itemView6).setText(datas.get(options1).getName());
                    sourceId = datas.get(options1).getId();
                }
            });
            findLabel(itemView6).setText(datas.get(0).getName());
            sourceId = datas.get(0).getId();
        }
    }

    /**
     * Night service is on when the picked entry is the "yes" entry (disc_yes), whatever its place
     * in the list passed in; the preselected first entry sets the default the same way.
     */
    public void setNightService(final List<DataDiscKey> datas) {
        // A null or empty list leaves isNightService at its last value, false if never set.
        if (datas != null && datas.size() > 0) {
            nightServicePopupWindow = new CheckPopupWindow(mContext);
            nightServicePopupWindow.setPicker(datas);
            nightServicePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView8).setText(datas.get(options1).getName());
                    isNightService = mContext.getString(R.string.disc_yes).equals(datas.get(options1).getName());
                }
            });
            findLabel(itemView8).setText(datas.get(0).getName());
            isNightService = mContext.getString(R.string.disc_yes).equals(datas.get(0).getName());
        }
    }

    public void setRepairArea(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            repairAreaPopupWindow = new CheckPopupWindow(mContext);
            repairAreaPopupWindow.setPicker(datas);
            repairAreaPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView9).setText(datas.get(options1).getName());
                    // repairArea is sent as the order's area.
                    repairArea = datas.get(options1).getId();
                }
            });
            findLabel(itemView9).setText(datas.get(0).getName());
            repairArea = datas.get(0).getId();
        }
    }

    /**
     * Each call makes a new picker starting at the current time and resets the label to now,
     * dropping any earlier choice.
     */
    public void setRepairTime() {
        repairTimePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        repairTimePopupWindow.setTime(new Date());
        repairTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formatted as "yyyy-MM-dd HH:mm:ss"; this label text is what commitOrder sends as
                // the appointment time.
                repairTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                findLabel(itemView10).setText(repairTime);
            }
        });
        repairTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        findLabel(itemView10).setText(repairTime);
    }

    /**
     * Fills the typed field with the stored nickName and the receptor-time label with the current
     * date string from CommonUtils.
     */
    public void setReceptor() {
        builder2.getEditText().setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(itemView7).setText(CommonUtils.getStringDate());
    }

    public void setRepairEv(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            repairEvPopupWindow = new CheckPopupWindow(mContext);
            repairEvPopupWindow.setPicker(datas);
            repairEvPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemViewEv).setText(datas.get(options1).getName());
                    // repairEv is sent as the order's evaluation.
                    repairEv = datas.get(options1).getId();
                }
            });
            findLabel(itemViewEv).setText(datas.get(0).getName());
            repairEv = datas.get(0).getId();
        }
    }
}
