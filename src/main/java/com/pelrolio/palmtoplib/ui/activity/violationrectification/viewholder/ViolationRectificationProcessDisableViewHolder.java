/*
 * Builds a scrolling screen of labelled detail rows for one violation rectification record and
 * fills it from a fastjson JSONObject. initView creates the whole view tree once and keeps the
 * rows and builders it must update later in fields. fillData then writes the JSON values into
 * those rows through findLabel, rebuilds the two-column category grid, and stores the record id
 * that the image row sends when tapped. initToolBar makes both title bar controls close the host
 * activity. initView must run before fillData, because fillData uses the fields that initView
 * sets.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.adapter.OptionListAdapter;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Holds row views, not values, so each field is null until initView runs, and fillData can only
 * change text that is already on screen.
 */
public class ViolationRectificationProcessDisableViewHolder extends BaseViewHolder {
    /**
     * Stays null until fillData reads "Id", so a tap on the image row before any data has loaded
     * routes with a null orderId.
     */
    String order_id;
    private View projectView, houseInfoView, decorationView, violationManView, violationDateView, statusView, registerManView, registerDeteView,
            confirmManView, confirmDeteView, confirmRegisterManView, confirmRegisterDeteView;
    private LeftTextBottomEditHavStarBuilder content_builder, confirm_builder;
    private LeftTextRightTextBuilder imageBuilder;
    RecyclerView violationRecyclerView;
    /**
     * Starts as an empty array so the grid adapter built in initView has no cells until fillData
     * supplies the real categories.
     */
    String selectType[] = new String[0];

    public ViolationRectificationProcessDisableViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout inflate = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        inflate.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: the full screen-height rate minus a 0.1333
        // width-rate strip and the status bar. That strip matches the height of the label rows
        // built below, so the title bar is most likely what it leaves room for.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
        inflate.addView(nestedScrollView);
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        nestedScrollView.addView(linearLayout);
        // Each detail row is created with an empty value, and the reference is kept so fillData
        // can later set its text through findLabel.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(projectView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        houseInfoView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(houseInfoView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(decorationView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        violationManView = getItemFix(ui, "违规发现人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(violationManView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        violationDateView = getItemFix(ui, "违规发现日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(violationDateView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(statusView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        // The category header row lives only in a local builder, so its right text stays empty and
        // the category names appear only in the grid below it.
        LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext);
        linearLayout.addView(builder.create().setLabel1TextAndColor("违规类别", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        violationRecyclerView = new RecyclerView(mContext);
        violationRecyclerView.setBackgroundColor(0xfff3f3f3);
        // Two columns, filled row by row: three categories take two grid rows, with the third
        // alone on the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        violationRecyclerView.setLayoutManager(gridLayoutManager);
        // Built over the empty selectType array, so this adapter shows nothing; fillData replaces
        // it instead of updating this one.
        OptionListAdapter optionListAdapter = new OptionListAdapter(mContext, selectType);
        violationRecyclerView.setAdapter(optionListAdapter);
        violationRecyclerView.setHasFixedSize(true);
        // The grid sits inside the NestedScrollView, so its height comes from its items and the
        // outer view does the scrolling.
        linearLayout.addView(violationRecyclerView);
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The builder is kept in a field because fillData writes the violation text into its edit
        // field through getEditText.
        content_builder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        linearLayout.addView(content_builder.isShowStar(false)
                .setLabelText("违规内容").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("").setEditHintDisabled().setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        registerManView = getItemFix(ui, "违规登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(registerManView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        registerDeteView = getItemFix(ui, "违规登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(registerDeteView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        confirmManView = getItemFix(ui, "整改确认人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(confirmManView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        confirmDeteView = getItemFix(ui, "整改确认日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(confirmDeteView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        confirmRegisterManView = getItemFix(ui, "整改登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(confirmRegisterManView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        confirmRegisterDeteView = getItemFix(ui, "整改登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(confirmRegisterDeteView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));
        // Set up the same way as the content block above, and kept so fillData can write the
        // rectification situation into its edit field.
        confirm_builder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        linearLayout.addView(confirm_builder.isShowStar(false)
                .setLabelText("整改情况").setEditHintDisabled().setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The builder is kept because fillData rewrites the first label to add the image count
        // after this row is built.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageView = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999).build();
        // This horizontal list is added hidden, and the shown code gives it no adapter, so only
        // the label row above it is visible.
        RecyclerView rv = new RecyclerView(mContext);
        rv.setBackgroundColor(0xfff3f3f3);
        rv.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        // LinearListBuilder stacks the label row and the hidden list vertically as one block.
        linearLayout.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, imageView, rv).build());
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Reads order_id when the tap happens, not when the listener is made, so the id stored by
        // the latest fillData is the one sent.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().
                        build("/common/WorkOrderImageListActivity").
                        withString("orderId", order_id).
                        navigation();
            }
        });

        return inflate;
    }

    @Override
    protected void initToolBar(View toolBar) {
        // Both the callback given to TitleBarHolder and the left-area click listener finish the
        // activity that castAct gets from mContext.
        TitleBarHolder titleBarHolder = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.violatonrectification_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Needs initView to have run first. Each getString on a missing key returns null, and
     * setText(null) leaves an empty label. TypeName is the exception: it must be present, or split
     * is called on null and throws.
     */
    public void fillData(JSONObject jsonObject) {
        // String concatenation turns the count into text: ImageCount "3" gives "查看图片(3)", and a
        // missing key gives "查看图片(null)".
        imageBuilder.setLabel1TextAndColor("查看图片(" + jsonObject.getString("ImageCount") + ")", 0xff666666);
        findLabel(projectView).setText(jsonObject.getString("ProjectName"));
        findLabel(houseInfoView).setText(jsonObject.getString("HouseFullName"));
        findLabel(decorationView).setText(jsonObject.getString("DecorationProjectName"));
        // The application id is kept as the label's tag, so any code holding this view can read
        // the id next to the shown name without the JSON.
        findLabel(decorationView).setTag(jsonObject.getString("DecorationApplicationId"));
        findLabel(violationManView).setText(jsonObject.getString("Discoverer"));
        // The discoverer id is stored on the label the same way, as a tag next to the displayed
        // name.
        findLabel(violationManView).setTag(jsonObject.getString("DiscovererID"));
        // Each date field passes through PrineroStringUtils.getFirstText with a space as the
        // second argument before it is shown.
        findLabel(violationDateView).setText(PrineroStringUtils.getFirstText(jsonObject.getString("DiscoverDate")," "));
        findLabel(statusView).setText(jsonObject.getString("StatusText"));
        content_builder.getEditText().setText(jsonObject.getString("Content"));
        confirm_builder.getEditText().setText(jsonObject.getString("CorrectSituation"));
        findLabel(registerManView).setText(jsonObject.getString("IllegalRegister"));
        findLabel(registerDeteView).setText(PrineroStringUtils.getFirstText(jsonObject.getString("IllegalRegTime")," "));
        findLabel(confirmManView).setText(jsonObject.getString("Confirmor"));
        findLabel(confirmDeteView).setText(PrineroStringUtils.getFirstText(jsonObject.getString("ConfirmDate")," "));
        findLabel(confirmRegisterManView).setText(jsonObject.getString("Register"));
        findLabel(confirmRegisterDeteView).setText(PrineroStringUtils.getFirstText(jsonObject.getString("RegTime")," "));
        // Splits on commas: "A,B,C" gives three cells. An empty TypeName gives one empty cell,
        // because "".split(",") returns an array of length 1.
        selectType = jsonObject.getString("TypeName").split(",");
        // A new adapter replaces the old one instead of changing it, so every call rebuilds the
        // grid from scratch.
        violationRecyclerView.setAdapter(new OptionListAdapter(mContext, selectType));
        // Set last, after the screen is filled, so the image row sends the id that belongs to the
        // record now shown.
        order_id = jsonObject.getString("Id");
    }

    /**
     * Expects each row from getItemFix to hold a TextView with id R.id.btn. If that view is
     * missing, findViewById returns null and the caller's setText throws; if it is not a TextView,
     * the cast throws.
     */
    private TextView findLabel(View v) {
        return (TextView) v.findViewById(R.id.btn);
    }
}
