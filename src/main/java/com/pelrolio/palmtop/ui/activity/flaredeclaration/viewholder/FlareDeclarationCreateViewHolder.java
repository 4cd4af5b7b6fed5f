/*
 * Builds a scrollable hot-work declaration form (动火申报) with a fixed submit bar below it, and sends
 * the entered data as JSON through the host view. Picker rows store the chosen display name as
 * their label text and the chosen id as the label's tag. The fill methods form a cascade: each
 * choice passes its id to impl to request the next list, from project to building to house to
 * decoration application. The decoration application also fills the applicant's name, phone and
 * customer id. initView must run before any fill method or a submit, because those methods read
 * the row views and builders it assigns to fields. On submit, checkCommit validates the required
 * text fields in a fixed order, and commitOrderData then collects every value into one request
 * object.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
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
 * Row views and builders are kept as fields because the fill callbacks, checkCommit and
 * commitOrderData read them long after initView has built them.
 */
public class FlareDeclarationCreateViewHolder extends BaseViewHolder {

    /**
     * Each of these rows comes from getItemFix, and its visible value is the TextView that
     * findLabel returns; the picker rows also keep the selected id in that TextView's tag.
     */
    private View projectView, buildView, houseView, decorationView, startDateView, endDateView;
    private View dealManView, commitOrderManView, commitDateView,decorationDateView;
    /**
     * Each picker stays null until its fill method receives a non-empty list, and each fill call
     * replaces it. The click listeners test for null, so a tap before any data has arrived does
     * nothing.
     */
    private CheckPopupWindow projectPopWindow, buildPopWindow, housePopWindow, decorationPopWindow, dealManPopWindow;
    private LeftTextRightEditHavStarBuilder manBuilder, manPhoneBuilder,builder10;
    private LeftTextRightEditHavStarBuilder builder3, builder4, builder5, builder6, builder7, builder8;
    LeftTextBottomEditHavStarBuilder builder1, builder2;
    /**
     * Same object as the baseView passed to the constructor; it requests the next lists and
     * receives the finished request.
     */
    private IFireDeclarationImpl impl;

    public FlareDeclarationCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseView) {
        super(context, baseView);
        // The constructor throws ClassCastException if the host view does not also implement
        // IFireDeclarationImpl.
        impl = (IFireDeclarationImpl) baseView;
    }

    @Override
    protected View initView() {
        // The root is a vertical layout holding the scroll view and then the bottom menu, so the
        // submit button stays outside the scrolling area.
        LinearLayout ll_total = ui.gLinearLayout(mContext, 0, 0, 0);
        ll_total.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollViewMain = new NestedScrollView(mContext);
        // The scroll view gets an explicit height rather than a weight: screen height minus 0.266
        // of the screen width minus the status bar. This leaves room below it for the divider and
        // the bottom bar that gBottomMenu adds.
        ui.setParams(scrollViewMain, ui.gLinearLayoutParams(-1,
            Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        ll_total.addView(scrollViewMain);
        LinearLayout ll_main = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollViewMain.addView(ll_main);

        // The picker rows start with empty text; fillOrgData and the later fill methods put the
        // first entry of each list here.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ll_main.addView(projectView);
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops a second tap from showing the same popup again while
                // it is open; the popup is anchored to the bottom of the activity's decor view.
                if (projectPopWindow != null && !projectPopWindow.isShowing()) {
                    projectPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // A thin light-gray divider, inset on both sides by 0.037 of the screen width; the same
        // divider is repeated between most rows.
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ll_main.addView(buildView);
        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildPopWindow != null && !buildPopWindow.isShowing()) {
                    buildPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ll_main.addView(houseView);
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopWindow != null && !housePopWindow.isShowing()) {
                    housePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // This row is filled by fillDecoration, which also overwrites the applicant's name, phone
        // and customer id when a decoration application is chosen.
        decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_main.addView(decorationView);
        decorationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decorationPopWindow != null && !decorationPopWindow.isShowing()) {
                    decorationPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // This field's text is sent as Name. Its tag holds the CustomerId set by fillDecoration,
        // and commitOrderData sends that tag as OwnerID.
        manBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        View manView = manBuilder.setLabelText("申报人")
            .setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入申报人").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        ll_main.addView(manView);
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The phone input type only changes the keyboard; checkCommit checks that this field is
        // not empty but does not check its format.
        manPhoneBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        View manPhoneView = manPhoneBuilder.setLabelText("联系电话")
            .setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入联系电话").isShowStar(false).isShowArrow(false).requestFocus(true).build();
        ll_main.addView(manPhoneView);
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The star marks this field as required; checkCommit enforces this as its second check.
        builder3 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View builder3View = builder3.setLabelText("身份证号")
            .setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入身份证号").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        ll_main.addView(builder3View);
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Every date row starts with today's date from CommonUtils.getStringDate(), so submitting
        // without touching it sends today. A tap opens showSelectTimePopWindow, which writes the
        // chosen date back into this row.
        decorationDateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_main.addView(decorationDateView);
        findLabel(decorationDateView).setText(CommonUtils.getStringDate());
        decorationDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(decorationDateView);
            }
        });
        // A light-gray padding band, 0.037 of the screen width tall, separates one group of rows
        // from the next.
        ll_main.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        builder4 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View builder4View = builder4.setLabelText("动火单位名称")
            .setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位名称").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        ll_main.addView(builder4View);
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder5 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View builder5View = builder5.setLabelText("动火单位负责人")
            .setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        ll_main.addView(builder5View);
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // This field's text is sent as OwnerContact. checkCommit checks it last, even though it
        // appears before the work-site field on screen.
        builder10 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View builder10View = builder10.setLabelText("负责人电话")
            .setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入电话").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        ll_main.addView(builder10View);
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // This field's text is sent under the ProjectName key, not a key named after the work
        // site.
        builder6 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View builder6View = builder6.setLabelText("动火作业地点")
            .setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入作业地点").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        ll_main.addView(builder6View);
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The start and end dates are not compared with each other, so an end date earlier than
        // the start date is accepted.
        startDateView = getItemFix(ui, "动火开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_main.addView(startDateView);
        findLabel(startDateView).setText(CommonUtils.getStringDate());
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(startDateView);
            }
        });
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        endDateView = getItemFix(ui, "动火结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_main.addView(endDateView);
        findLabel(endDateView).setText(CommonUtils.getStringDate());
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(endDateView);
            }
        });
        ll_main.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // The text of builder7 and builder8 is sent as SiteOwner and SiteContract.
        builder7 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View builder7View = builder7.setLabelText("现场负责人")
            .setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入现场负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        ll_main.addView(builder7View);
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder8 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View builder8View = builder8.setLabelText("现场负责人电话")
            .setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入现场负责人电话").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        ll_main.addView(builder8View);
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The label of builder1 sits above its edit field. The content entered here is sent as
        // Content, and the builder2 text below is sent as Commitment.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        View jobContent = builder1.create().isShowStar(true).setLabelText("动火作业内容").setLabelTextSize(15f)
            .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
            .setEditHintText("请输入作业内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
            .build();
        ll_main.addView(jobContent);
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        View builder2Content = builder2.create().isShowStar(true).setLabelText("安全措施与承诺").setLabelTextSize(15f)
            .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
            .setEditHintText("请输入安全措施与承诺").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
            .build();
        ll_main.addView(builder2Content);
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The submitter row shows the stored nickName and keeps the stored userId in its tag,
        // which is sent as SubmitterID. It gets no click listener, so it cannot be changed on this
        // screen.
        commitOrderManView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        ll_main.addView(commitOrderManView);
        findLabel(commitOrderManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(commitOrderManView).setTag(PreferencesUtils.getFieldStringValue("userId"));
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        commitDateView = getItemFix(ui, "提交日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_main.addView(commitDateView);
        findLabel(commitDateView).setText(CommonUtils.getStringDate());
        commitDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimePopWindow(commitDateView);
            }
        });
        ll_main.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // Filled by fillOrderDealMan; the chosen id in the tag is sent as Receiver, or an empty
        // string if none was chosen.
        dealManView = getItemFix(ui, "执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_main.addView(dealManView);
        dealManView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealManPopWindow != null && !dealManPopWindow.isShowing()) {
                    dealManPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        ll_main.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Must run after the scroll view has been added to ll_total, so that the menu lands below
        // it.
        gBottomMenu(ll_total);
        return ll_total;
    }

    /**
     * Adds a full-width divider and then a bar holding a single weighted submit button to the
     * bottom of the root layout.
     */
    private void gBottomMenu(LinearLayout ll_total) {
        LinearLayout commitBtn = getMenuItem("提交", 0, 0);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built and sent only when checkCommit returns true; on failure
                // checkCommit has already shown the toast.
                boolean checkState = checkCommit();
                if (checkState) {
                    commitOrderData();
                }

            }
        });
        View line0 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.LTGRAY);
        LeftTextRightAnyViewBuilder leftTextRightAnyViewBuilder = new LeftTextRightAnyViewBuilder(mContext).create();
        // The bar's height is 0.1333 of the screen width, with no padding, and the button fills it
        // through its weight of 1.
        View bottomView = leftTextRightAnyViewBuilder.setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
            .setRootLayoutPadding(new Rect(0, 0, 0, 0))
            .addHorizontalListItemViewhasLine(commitBtn)
            .build();
        ll_total.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
            UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        ll_total.addView(bottomView);
    }

    /**
     * Passing zero for a colour selects the default: a blue background (0xff56bbed) and white
     * text. For example, getMenuItem("提交", 0, 0) gives a blue button with white, size-15, centered
     * text.
     */
    @NonNull
    private LinearLayout getMenuItem(String itemName, int colorLeft, int colorRight) {
        LinearLayout btnLayout = ui.gLinearLayout(mContext, 0, colorLeft == 0 ? 0xff56bbed : colorLeft, Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets several items share the bar equally; with one item it
        // takes the whole width.
        ui.setParams(btnLayout, ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        TextView bluebtn = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), itemName, Gravity.CENTER, colorRight == 0 ? 0xffffffff : colorRight);
        ui.setTextSie(15f, bluebtn);
        btnLayout.addView(bluebtn);
        return btnLayout;
    }

    /**
     * Both the title bar's action and a tap on its left area finish the activity without saving
     * the form.
     */
    @Override
    protected void initToolBar(View childView) {
        TitleBarHolder mTitleBar = new TitleBarHolder(childView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.flaredeclaration));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * Creates the project picker and preselects the first project, so the list must hold at least
     * one entry. The first entry's id is then passed to impl.getBuildList, which starts the
     * cascade.
     */
    public void fillOrgData(final List<DataDiscKey> projectList) {
        projectPopWindow = new CheckPopupWindow(mContext);
        projectPopWindow.setPicker(projectList);
        projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Choosing a project replaces the label and the tag, then asks for that project's
                // buildings; nothing further down the cascade is cleared until the new lists
                // arrive.
                findLabel(projectView).setText(projectList.get(options1).getName());
                findLabel(projectView).setTag(projectList.get(options1).getId());
                impl.getBuildList(projectList.get(options1).getId());
            }
        });
        findLabel(projectView).setText(projectList.get(0).getName());
        findLabel(projectView).setTag(projectList.get(0).getId());
        impl.getBuildList(projectList.get(0).getId());
    }

    public void fillBuildData(final List<DataDiscKey> buildingList) {
        // With no buildings, the house and decoration rows are cleared so that stale ids from an
        // earlier project are not submitted. The old building picker is not replaced and can still
        // be opened.
        if (buildingList.size() == 0) {
            findLabel(buildView).setText("");
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            fillDecoration(null, null);
            YSToast.showToast(mContext, "暂无建筑结构数据！");
        } else {
            buildPopWindow = new CheckPopupWindow(mContext);
            buildPopWindow.setPicker(buildingList);
            buildPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(buildView).setText(buildingList.get(options1).getName());
                    findLabel(buildView).setTag(buildingList.get(options1).getId());
                    impl.getHouseList(buildingList.get(options1).getId());
                }
            });
            findLabel(buildView).setText(buildingList.get(0).getName());
            findLabel(buildView).setTag(buildingList.get(0).getId());
            // Preselecting the first building immediately asks impl for its houses, which
            // continues the cascade.
            impl.getHouseList(buildingList.get(0).getId());
        }
    }

    /**
     * Mirrors fillBuildData one level lower, but the decoration lookup needs both the project id
     * from the project label's tag and the house id.
     */
    public void fillHouseData(final List<DataDiscKey> houseList) {
        if (houseList.size() == 0) {
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            fillDecoration(null, null);
            YSToast.showToast(mContext, "暂无房产信息数据！");
        } else {
            housePopWindow = new CheckPopupWindow(mContext);
            housePopWindow.setPicker(houseList);
            housePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(houseView).setText(houseList.get(options1).getName());
                    findLabel(houseView).setTag(houseList.get(options1).getId());
                    // getTag().toString() throws NullPointerException if no project has been set.
                    // fillOrgData sets a project before any house list can be requested.
                    impl.getDecorationList(findLabel(projectView).getTag().toString(), houseList.get(options1).getId());

                }
            });
            findLabel(houseView).setText(houseList.get(0).getName());
            findLabel(houseView).setTag(houseList.get(0).getId());
            impl.getDecorationList(findLabel(projectView).getTag().toString(), houseList.get(0).getId());
        }
    }

    /**
     * Reads jsonArray by the same index as the picker list, so both must list the same
     * applications in the same order. Each object must carry CustomerName, CustomerId and
     * CustomerPhone.
     */
    public void fillDecoration(final List<DataDiscKey> dataDiskeyList, final JSONArray jsonArray) {
        // Unlike the other fill methods, this one also accepts null; in that case it blanks the
        // label and clears its tag and the applicant's customer id.
        if (dataDiskeyList != null && dataDiskeyList.size() != 0) {
            decorationPopWindow = new CheckPopupWindow(mContext);
            decorationPopWindow.setPicker(dataDiskeyList);
            decorationPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(decorationView).setText(dataDiskeyList.get(options1).getName());
                    findLabel(decorationView).setTag(dataDiskeyList.get(options1).getId());
                    // Choosing an application overwrites whatever the user typed into the
                    // applicant name and phone fields.
                    manBuilder.getEditText().setText(jsonArray.getJSONObject(options1).getString("CustomerName"));
                    manBuilder.getEditText().setTag(jsonArray.getJSONObject(options1).getString("CustomerId"));
                    manPhoneBuilder.getEditText().setText(jsonArray.getJSONObject(options1).getString("CustomerPhone"));
                }
            });
            findLabel(decorationView).setText(dataDiskeyList.get(0).getName());
            findLabel(decorationView).setTag(dataDiskeyList.get(0).getId());
            // The first application is preselected, so its customer data fills the applicant
            // fields as soon as the list arrives.
            manBuilder.getEditText().setText(jsonArray.getJSONObject(0).getString("CustomerName"));
            manBuilder.getEditText().setTag(jsonArray.getJSONObject(0).getString("CustomerId"));
            manPhoneBuilder.getEditText().setText(jsonArray.getJSONObject(0).getString("CustomerPhone"));
        } else {
            findLabel(decorationView).setText("");
            findLabel(decorationView).setTag(null);
            manBuilder.getEditText().setTag(null);
        }

    }

    /**
     * A new date picker is created on every call, limited to the years from the current year up to
     * 100 years later and opened on today's date. Because earlier years are outside the range,
     * past dates cannot be picked.
     */
    private void showSelectTimePopWindow(final View clickView) {
        TimePopupWindow pwTime = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        pwTime.setRange(year, year + 100);// 时间范围
        pwTime.setTime(new Date());
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is written in yyyy-MM-dd form into the label of the row that was
                // tapped; commitOrderData sends that label text unchanged.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(clickView).setText(time);
            }
        });
        pwTime.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void fillOrderDealMan(final List<DataDiscKey> dataDiskeyList) {
        // With no assignees the label and its assignee are cleared and a toast is shown. dealManPopWindow keeps its
        // earlier value, which is null if it was never filled.
        if (dataDiskeyList.size() == 0) {
            findLabel(dealManView).setText("");
            findLabel(dealManView).setTag(null);
            YSToast.showToast(mContext, "暂无执行人！");
        } else {
            // With a non-empty list, a new picker replaces the old one and the first assignee is
            // preselected, so a submit without opening it sends the first id as Receiver.
            dealManPopWindow = new CheckPopupWindow(mContext);
            dealManPopWindow.setPicker(dataDiskeyList);
            dealManPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(dealManView).setText(dataDiskeyList.get(options1).getName());
                    findLabel(dealManView).setTag(dataDiskeyList.get(options1).getId());
                }
            });
            findLabel(dealManView).setText(dataDiskeyList.get(0).getName());
            findLabel(dealManView).setTag(dataDiskeyList.get(0).getId());
        }
    }

    /**
     * Collects every field into requestInfo and wraps it as {"requestInfo": {...}} before passing
     * it to impl.commitOrderData. Text fields are sent as typed, date rows as their label text,
     * and picker rows as the id in their tag.
     */
    private void commitOrderData() {
        JSONObject requestInfo = new JSONObject();
        JSONObject param = new JSONObject();
        requestInfo.put("ApplyDate", findLabel(decorationDateView).getText().toString());
        requestInfo.put("BeginDate", findLabel(startDateView).getText().toString());
        requestInfo.put("Commitment", builder2.getEditText().getText().toString());
        requestInfo.put("Contact", manPhoneBuilder.getEditText().getText().toString());
        requestInfo.put("Content", builder1.getEditText().getText().toString());
        // A missing tag becomes an empty string instead of null. For example, after fillHouseData
        // receives an empty list, HouseId and DecorationApplicationID are both sent as "".
        requestInfo.put("DecorationApplicationID", findLabel(decorationView).getTag() != null ? findLabel(decorationView).getTag().toString() : "");
        requestInfo.put("EndDate", findLabel(endDateView).getText().toString());
        requestInfo.put("FireName", builder4.getEditText().getText().toString());
        requestInfo.put("HouseId", findLabel(houseView).getTag() != null ? findLabel(houseView).getTag().toString() : "");
        requestInfo.put("IdentityCard", builder3.getEditText().getText().toString());
        requestInfo.put("Name", manBuilder.getEditText().getText().toString());
        requestInfo.put("Owner", builder5.getEditText().getText().toString());
        requestInfo.put("OwnerContact", builder10.getEditText().getText().toString());
        // OwnerID comes from the tag fillDecoration placed on the applicant name field, not from
        // anything the user typed.
        requestInfo.put("OwnerID", manBuilder.getEditText().getTag() != null ? manBuilder.getEditText().getTag().toString() : "");
        requestInfo.put("ProjectId", findLabel(projectView).getTag() != null ? findLabel(projectView).getTag().toString() : "");
        requestInfo.put("ProjectName", builder6.getEditText().getText().toString());
        requestInfo.put("Receiver", findLabel(dealManView).getTag() != null ? findLabel(dealManView).getTag().toString() : "");
        requestInfo.put("SiteContract", builder8.getEditText().getText().toString());
        requestInfo.put("SiteOwner", builder7.getEditText().getText().toString());
        requestInfo.put("SubmitDate", findLabel(commitDateView).getText().toString());
        requestInfo.put("SubmitterID", findLabel(commitOrderManView).getTag() != null ? findLabel(commitOrderManView).getTag().toString() : "");
        param.put("requestInfo", requestInfo);
        impl.commitOrderData(param);
    }

    /**
     * Checks ten text fields in a fixed order and stops at the first empty one, so only one toast
     * is shown per attempt. The applicant name and all picker and date rows are not checked here.
     */
    private boolean checkCommit() {
        // CommonTextUtils.isEmpty receives the field's string, so what counts as empty, including
        // text made only of spaces, depends on that utility.
        if (CommonTextUtils.isEmpty(manPhoneBuilder.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "联系电话不能为空！");
        } else if (CommonTextUtils.isEmpty(builder3.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入身份证号！");
        } else if (CommonTextUtils.isEmpty(builder4.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入动火单位名称！");
        } else if (CommonTextUtils.isEmpty(builder5.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入动火单位负责人！");
        } else if (CommonTextUtils.isEmpty(builder6.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入动火作业地点！");
        } else if (CommonTextUtils.isEmpty(builder7.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入现场负责人！");
        } else if (CommonTextUtils.isEmpty(builder8.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入现场负责人电话！");
        } else if (CommonTextUtils.isEmpty(builder1.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入动火作业内容！");
        } else if (CommonTextUtils.isEmpty(builder2.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入安全措施与承诺！");
        } else if (CommonTextUtils.isEmpty(builder10.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "请输入负责人电话！");
        }else {
            return true;
        }
        // Reached only when one of the checks above has shown its toast.
        return false;
    }

    /**
     * Each getItemFix row is expected to contain a TextView with id R.id.btn. findViewById
     * searches only that row's subtree, and the cast fails if the view with that id is not a
     * TextView.
     */
    private TextView findLabel(View v) {
        return (TextView) v.findViewById(R.id.btn);
    }

}
