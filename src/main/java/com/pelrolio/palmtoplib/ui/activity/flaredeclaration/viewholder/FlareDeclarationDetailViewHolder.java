/*
 * Builds a scrollable form for a fire-work declaration, fills it from a JSON record, and submits
 * it through the hosting view implementation. initView lays out display-only rows, required text
 * inputs, date rows that open a picker, and an executor row, with a submit bar fixed below the
 * scroll area. fillData loads the record's text and IDs into the display rows, and
 * fillOrderDealMan supplies the executor list and its picker. Both must run after initView,
 * because they reach the row fields through findLabel. Tapping submit runs checkData and then
 * commitData, which reads back label text, label tags and builder inputs into a request object for
 * impl.commitReservationData.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.Calendar;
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

public class FlareDeclarationDetailViewHolder extends BaseViewHolder {
    /**
     * The same object handed to super, cast once in the constructor so commitData can call
     * commitReservationData on it directly.
     */
    private IFireReservationImpl impl;
    /**
     * Rows made by getItemFix: each row's value TextView is reached through findLabel, its text
     * holds what is shown, and for some rows its tag holds the matching ID that commitData sends
     * back.
     */
    private View projectView;
    private View buildView;
    private View houseView;
    private View declarationView;
    private View manView;
    private View manPhoneView;
    private View startView;
    private View endView;
    private View commitDateView;
    private View commitManView;
    private View statusView;
    private View dealManView;
    private View IdentityCardView;
    /**
     * The builders are kept as fields because checkData and commitData read their EditText
     * contents after the form is built; builder1 to builder6 are single-line rows and builder7 and
     * builder8 are rows with the input below the label.
     */
    private LeftTextRightEditHavStarBuilder builder1;
    private LeftTextRightEditHavStarBuilder builder2;
    private LeftTextRightEditHavStarBuilder builder3;
    private LeftTextRightEditHavStarBuilder builder4;
    private LeftTextRightEditHavStarBuilder builder5;
    private LeftTextRightEditHavStarBuilder builder6;
    private LeftTextBottomEditHavStarBuilder builder7;
    private LeftTextBottomEditHavStarBuilder builder8;
    private View decorationDateView;
    /**
     * Set from the record's "Id" in fillData and sent back as "BeConfirmedID" in commitData.
     */
    private String orderId;
    /**
     * Set from the record's "Status" in fillData and sent back under "OrderType", not reused for
     * any display.
     */
    private String status;
    /**
     * Stays null until fillOrderDealMan receives a non-empty list; the executor row's click
     * handler checks for null before showing it.
     */
    private CheckPopupWindow dealManPopWindow ;

    public FlareDeclarationDetailViewHolder(Context mContext, IBaseViewImpl iBaseViewImpl) {
        super(mContext, iBaseViewImpl);
        // Throws ClassCastException if the view implementation passed in does not implement
        // IFireReservationImpl, so this holder only works with such hosts.
        this.impl = (IFireReservationImpl) iBaseViewImpl;
    }


    @Override
    protected View initView() {
        // Root column holding the scroll area first and the bottom submit bar last, added later by
        // gBottomMenu.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //scrollview
        NestedScrollView mScrolView = new NestedScrollView(mContext);
        // The scroll view gets a fixed computed height instead of a weight: a screen-based height
        // from Util, minus a width-based slice, minus the status bar height. This leaves space
        // inside the root for the submit bar added after it.
        LinearLayout.LayoutParams mLLParams = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1) - Util
                .getWidthRate(mContext, (float) 0.266) - getStatusBarHeight(mContext), 0, null, 0);
        ui.setParams(mScrolView, mLLParams);
        linearLayout.addView(mScrolView);
        LinearLayout firstLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // A NestedScrollView accepts a single direct child, so every row and divider goes into
        // firstLayout rather than into the scroll view.
        mScrolView.addView(firstLayout);
        // The rows built with false as the last getItemFix argument receive no click listener here
        // and are filled only by fillData.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        firstLayout.addView(projectView);
        //线
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        firstLayout.addView(buildView);
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        firstLayout.addView(houseView);
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        declarationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        firstLayout.addView(declarationView);
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        manView = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        firstLayout.addView(manView);
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        manPhoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        firstLayout.addView(manPhoneView);
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        IdentityCardView = getItemFix(ui, "身份证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        firstLayout.addView(IdentityCardView);
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        decorationDateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        firstLayout.addView(decorationDateView);
        // A thicker grey band that separates the record's display rows from the block of rows the
        // user types into.
        firstLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null), 0xFFF3F3F3));
        // Each required input row shows a star; checkData enforces the same fields in the same
        // top-to-bottom order.
        builder1 = new LeftTextRightEditHavStarBuilder(mContext).create();
        firstLayout.addView(builder1.setLabelText("动火单位名称").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位名称").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        builder2 = new LeftTextRightEditHavStarBuilder(mContext).create();
        firstLayout.addView(builder2.setLabelText("动火单位负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        builder3 = new LeftTextRightEditHavStarBuilder(mContext).create();
        // The phone-class input type only changes the keyboard offered; checkData tests only for
        // emptiness, not for a phone format.
        firstLayout.addView(builder3.setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入负责人电话").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        firstLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null), 0xFFF3F3F3));
        builder4 = new LeftTextRightEditHavStarBuilder(mContext).create();
        firstLayout.addView(builder4.setLabelText("动火作业地点").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入作业地点").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        // The date rows are created with true as the last argument and get click listeners that
        // open the year-month-day picker, which writes into that row's label.
        startView = getItemFix(ui, "动火开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        firstLayout.addView(startView);
        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // findLabel is resolved at click time, so the picker writes into whichever
                // TextView the row currently holds.
                ShowSelectTimePopWindow(findLabel(startView));
            }
        });

        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        endView = getItemFix(ui, "动火结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        firstLayout.addView(endView);
        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSelectTimePopWindow(findLabel(endView));
            }
        });
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        // The site person and site phone inputs end up in the request under "SiteOwner" and
        // "SiteContract".
        builder5 = new LeftTextRightEditHavStarBuilder(mContext).create();
        firstLayout.addView(builder5.setLabelText("现场负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入现场负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        builder6 = new LeftTextRightEditHavStarBuilder(mContext);
        firstLayout.addView(builder6.create().setLabelText("现场负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入现场负责人电话").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        // Multi-line style row: the label sits above the input, with margins derived from screen
        // width like the dividers.
        builder7 = new LeftTextBottomEditHavStarBuilder(mContext);
        firstLayout.addView(builder7.create().isShowStar(true).setLabelText("动火作业内容").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect
                (0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入作业内容").setEditMargin(new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR
                (mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.037))).build());
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        builder8 = new LeftTextBottomEditHavStarBuilder(mContext);
        firstLayout.addView(builder8.create().isShowStar(true).setLabelText("安全措施与承诺").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入安全措施与承诺").setEditMargin(new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils
                .getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.037))).build());
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        // Display-only; fillData fills it from the stored "nickName" preference rather than from
        // the record.
        commitManView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        firstLayout.addView(commitManView);
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        // Prefilled with the current date in fillData but still editable through the same picker
        // as the start and end rows.
        commitDateView = getItemFix(ui, "提交日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        firstLayout.addView(commitDateView);
        commitDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSelectTimePopWindow(findLabel(commitDateView));
            }
        });
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        firstLayout.addView(statusView);
        //状态下面线条
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), new Rect(UIUtils.getWR(mContext, (float) 0.037),
                0, UIUtils.getWR(mContext, (float) 0.037), 0)), Color.LTGRAY));
        // Its label tag holds the chosen executor's ID; checkData rejects the form while that tag
        // is null, and commitData sends it as "Receiver".
        dealManView = getItemFix(ui, "选择执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        firstLayout.addView(dealManView);
        dealManView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when fillOrderDealMan has built it and it is not already
                // on screen; a tap with no picker, or while it is showing, falls to the toast
                // branch.
                if (dealManPopWindow != null && !dealManPopWindow.isShowing()) {
                    // Anchored at the bottom of the activity's decor view so it rises over the
                    // whole screen, not just the form.
                    dealManPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else
                    YSToast.showToast(mContext, "暂无数据");

            }
        });
        firstLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.037), null), 0xFFF3F3F3));
        // Added after the scroll view so the submit bar stays visible at the bottom of the root
        // column while the form scrolls.
        gBottomMenu(linearLayout);
        return linearLayout;
    }

    /**
     * Builds the bottom bar with one submit item inside a row whose height is 0.1333 of the screen
     * width, topped by a full-width divider.
     */
    private void gBottomMenu(LinearLayout linearLayout) {
        LinearLayout llItem1 = getMenuItem("提交", 0, 0);
        View lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, (float) 0.0018), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);

        LeftTextRightAnyViewBuilder leftTextRightAnyViewBuilder = new LeftTextRightAnyViewBuilder(mContext);
        View vi = leftTextRightAnyViewBuilder.create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(llItem1).build();
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, (float) 0.0018), null), Color.LTGRAY));
        linearLayout.addView(vi);
        llItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission happens only when every check passes; on the first failing check a
                // toast is shown and nothing is sent.
                if(checkData()) commitData();

            }
        });
    }

    /**
     * A zero color or text color falls back to blue background and white text; width 0 with weight
     * 1 lets several items split the bar evenly.
     */
    private LinearLayout getMenuItem(String s, int color, int textColor) {
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, color == 0 ? 0xFF56BBED : color, Gravity.CENTER_VERTICAL);
        ui.setParams(linearLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView mTextView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER)
                , s, Gravity.CENTER, textColor == 0 ? 0xFFFFFFFF : textColor);
        ui.setTextSie(15, mTextView);
        linearLayout.addView(mTextView);
        return linearLayout;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title bar callback and the left title area close the activity without any
        // confirmation or saving of typed input.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        titleBarHolder.mTitle.setText("动火申报预约");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Must be called after initView, since every findLabel call uses the row fields it creates.
     * Display text and IDs are kept apart: ProjectId, HouseId, OwnerID and DecorationApplicationID
     * go into the tags that commitData reads back.
     */
    public void fillData(JSONObject jsonObject) {
        orderId = jsonObject.getString("Id");
        status = jsonObject.getString("Status");
        findLabel(projectView).setText(jsonObject.getString("ProjectName"));
        findLabel(projectView).setTag(jsonObject.getString("ProjectId"));
        findLabel(buildView).setText(jsonObject.getString("BuildingName"));
        findLabel(houseView).setText(jsonObject.getString("HouseNum"));
        findLabel(houseView).setTag(jsonObject.getString("HouseId"));
        findLabel(manPhoneView).setText(jsonObject.getString("Contact"));
        findLabel(manView).setText(jsonObject.getString("OwnerName"));
        findLabel(manView).setTag(jsonObject.getString("OwnerID"));
        findLabel(IdentityCardView).setText(jsonObject.getString("IdentityCard"));
        findLabel(decorationDateView).setText(PrineroStringUtils.getFirstText(jsonObject.getString("ApplyDate")," "));
        findLabel(declarationView).setText(jsonObject.getString("DecorationApplicationName"));
        findLabel(declarationView).setTag(jsonObject.getString("DecorationApplicationID"));
        // The start, end and submit dates all begin as the current date string from CommonUtils,
        // so a user who never opens a picker submits today for all three.
        findLabel(startView).setText(CommonUtils.getStringDate());
        findLabel(endView).setText(CommonUtils.getStringDate());
        // The submitter name comes from the locally stored "nickName" preference, while commitData
        // sends the stored "userId" as the submitter's ID.
        findLabel(commitManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(commitDateView).setText(CommonUtils.getStringDate());
        findLabel(statusView).setText(jsonObject.getString("StatusText"));
    }

    /**
     * On an empty list only the label text is cleared and a toast shown; the tag and any picker
     * from an earlier call keep whatever they held. Otherwise a fresh searchable picker replaces
     * the previous one.
     */
    public void fillOrderDealMan(final List<DataDiscKey> dataDiskeyList) {
        if(dataDiskeyList.size() == 0){
            findLabel(dealManView).setText("");
            YSToast.showToast(mContext, "暂无执行人！");
            return;
        }
        dealManPopWindow = new CheckPopupWindow(mContext);
        dealManPopWindow.setPicker(dataDiskeyList);
        dealManPopWindow.setEdtSearchVisible(true);
        // Only the first index is used: with a list of three entries, choosing the second gives
        // options1 == 1 and puts that entry's name and ID on the row.
        dealManPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                findLabel(dealManView).setText(dataDiskeyList.get(options1).getName());
                findLabel(dealManView).setTag(dataDiskeyList.get(options1).getId());
            }
        });
        // The first entry is preselected, so the executor check in checkData passes even if the
        // user never opens the picker.
        findLabel(dealManView).setText(dataDiskeyList.get(0).getName());
        findLabel(dealManView).setTag(dataDiskeyList.get(0).getId());
    }

    /**
     * Builds a new picker on every call and writes the chosen date, formatted as four-digit year,
     * two-digit month and two-digit day, into the given TextView.
     */
    private void ShowSelectTimePopWindow(final TextView tv) {
        TimePopupWindow pw = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        // If the current year is Y, only years Y through Y + 100 can be picked, so no earlier year
        // can be chosen.
        pw.setRange(year, year + 100);
        // The picker opens on the present moment, not on the date already shown in the label.
        pw.setTime(new Date());
        pw.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String text = CommonUtils.getTime(date, "yyyy-MM-dd");
                tv.setText(text);
            }
        });
        pw.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 检查数据
     */
    private boolean checkData(){

        if (TextUtils.isEmpty(builder1.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "动火单位名称不能为空！");
            return false;
        }else if (TextUtils.isEmpty(builder2.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "动火单位负责人不能为空！");
            return false;
        }else if (TextUtils.isEmpty(builder3.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "负责人电话不能为空！");
            return false;
        }else if (TextUtils.isEmpty(builder4.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "动火作业地点不能为空！");
            return false;
        }else if (TextUtils.isEmpty(builder5.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "现场负责人不能为空！");
            return false;
        }else if (TextUtils.isEmpty(builder6.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "现场负责人电话不能为空！");
            return false;
        }else if (TextUtils.isEmpty(builder7.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "动火作业内容不能为空！");
            return false;
        }else if (TextUtils.isEmpty(builder8.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "安全措施及承诺不能为空！");
            return false;
        }else if (findLabel(dealManView).getTag() == null) {
            YSToast.showToast(mContext, "暂无执行人！");
            return false;
        }

        return true;
    }

    private void commitData() {
        // The outer object carries everything under the single key "requestInfo", which is the
        // shape handed to the view implementation.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        // Display rows contribute label text or label tags, typed rows contribute builder input;
        // the tag reads depend on fillData having set those IDs from the record.
        jsonObject1.put("ApplyDate",findLabel(decorationDateView).getText().toString());
        jsonObject1.put("BeginDate",findLabel(startView).getText().toString());
        jsonObject1.put("Commitment",builder8.getEditText().getText().toString());
        jsonObject1.put("Contact",findLabel(manPhoneView).getText().toString());
        jsonObject1.put("Content",builder7.getEditText().getText().toString());
        jsonObject1.put("DecorationApplicationID",findLabel(declarationView).getTag().toString());
        jsonObject1.put("EndDate",findLabel(endView).getText().toString());
        jsonObject1.put("FireName",builder1.getEditText().getText().toString());
        jsonObject1.put("HouseId",findLabel(houseView).getTag().toString());
        jsonObject1.put("IdentityCard",findLabel(IdentityCardView).getText().toString());
        jsonObject1.put("Name",findLabel(manView).getText().toString());
        jsonObject1.put("Owner",builder2.getEditText().getText().toString());
        jsonObject1.put("OwnerContact",builder3.getEditText().getText().toString());
        jsonObject1.put("OwnerID",findLabel(manView).getTag().toString());
        jsonObject1.put("ProjectId",findLabel(projectView).getTag().toString());
        // The "ProjectName" key carries the builder4 input, while the record's project name shown
        // in projectView is not sent.
        jsonObject1.put("ProjectName",builder4.getEditText().getText().toString());
        // Receiver comes from the tag that only fillOrderDealMan sets, either from the first list
        // entry or from a picker choice. If the list was empty or never loaded, the tag is null
        // and checkData refuses the form before this runs.
        jsonObject1.put("Receiver",findLabel(dealManView).getTag().toString());
        jsonObject1.put("SiteContract",builder6.getEditText().getText().toString());
        jsonObject1.put("SiteOwner",builder5.getEditText().getText().toString());
        jsonObject1.put("SubmitDate",findLabel(commitDateView).getText().toString());
        // The submitter ID is read from preferences at submit time, not from the record.
        jsonObject1.put("SubmitterID",PreferencesUtils.getFieldStringValue("userId"));

        // orderId and status echo the values captured by the last fillData call.
        jsonObject1.put("BeConfirmedID",orderId);
        jsonObject1.put("OrderType",status);
        jsonObject.put("requestInfo",jsonObject1);
        // The request leaves this class here; any network work and the handling of its result
        // happen in the view implementation.
        impl.commitReservationData(jsonObject);
    }

    /**
     * Every row made by getItemFix is expected to contain a TextView with id btn; the cast throws
     * if that view has another type.
     */
    private TextView findLabel(View view) {
        return ((TextView) view.findViewById(R.id.btn));
    }
}
