/*
 * Builds and drives a hot-work (动火) declaration form: a scrolling column of read-only rows, typed
 * input rows and date rows, with one submit button placed under the scroll area. The host view
 * must implement IFireReservationImpl. It supplies the record through fillData and the executor
 * list through fillOrderDealMan. Both methods put display text into row labels and ids into the
 * labels' tags. Date rows and the executor row open popups that write the choice back into the
 * same label. On submit, checkData validates the typed inputs and the executor choice in form
 * order, then commitData collects labels, tags and edit fields into a JSON body and hands it to
 * the host.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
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

public class FlareDeclarationDetailViewHolder extends BaseViewHolder {

    /**
     * Host callback, obtained by casting the IBaseViewImpl given to the constructor; commitData
     * sends its request body through it.
     */
    private IFireReservationImpl impl;
    /**
     * Replaced by a new picker every time a date row is tapped, so only the most recent one is
     * held here.
     */
    private TimePopupWindow timePopupWindow;
    /**
     * Read-only rows filled by fillData; the project, house and declaration rows also carry an id
     * in their label's tag.
     */
    private View projectView, buildView, houseView, declarationView;
    /**
     * Kept as fields because checkData and commitData read their edit text long after initView has
     * returned.
     */
    private LeftTextRightEditHavStarBuilder builder1, builder2, builder3, builder4, builder5, builder6;
    /**
     * Rows reached through findLabel. startView, endView and commitDateView open the date picker;
     * the others only display values from fillData or from preferences.
     */
    private View manView, manPhoneView, IdentityCardView, decorationDateView, startView, endView, commitManView, commitDateView, statusView;
    /**
     * Label-above-input rows for the two long text fields, read later in the same way as builder1
     * to builder6.
     */
    private LeftTextBottomEditHavStarBuilder builder7, builder8;
    /**
     * Executor row; its label tag holds the chosen executor id, and checkData refuses to submit
     * while that tag is null.
     */
    private View dealManView;
    /**
     * Stays null until fillOrderDealMan receives a non-empty list; the executor row's click
     * handler tests for null before showing it.
     */
    private CheckPopupWindow dealManPopWindow;

    /**
     * Copied from the record in fillData and sent back unchanged by commitData as BeConfirmedID
     * and OrderType.
     */
    private String orderId, status;

    /**
     * The cast below throws ClassCastException unless the host view implements
     * IFireReservationImpl.
     */
    public FlareDeclarationDetailViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl iBaseView) {
        super(mContext, iBaseView);
        this.impl = (IFireReservationImpl) iBaseView;
    }

    @Override
    protected View initView() {

        // Root holds the scroll area and, appended later by gBottomMenu, a divider and the submit
        // row beneath it.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        //内容滚动
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height instead of a weight: Util.getHeightRate at factor
        // 1.0, minus a width-based amount at 0.266, minus the status bar height. The submit row
        // added after it therefore sits in whatever space is left below.
        ui.setParams(
                scrollView,
                ui.gLinearLayoutParams(
                        MATCH_PARENT,
                        Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext),
                        0,
                        null,
                        0
                )
        );
        root.addView(scrollView);

        //内部线性布局
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // NestedScrollView accepts only one direct child, so every form row goes into this inner
        // layout rather than into the scroll view.
        scrollView.addView(base);

        // Read-only rows built by getItemFix share the id R.id.popLayoutId and the arrow icon.
        // Their final argument is false here, while the rows that get click listeners pass true.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(projectView);

        // Dividers are 0.0018 of the width rate tall, inset 0.037 on both sides and light gray;
        // the same pattern repeats between the rows below.
        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(buildView);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // House row: the label shows HouseNum and the tag holds HouseId, which commitData sends
        // under the same key.
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(houseView);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Declaration row: the tag holds DecorationApplicationID, which is sent back under that
        // key.
        declarationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(declarationView);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Applicant row: commitData sends its label text as Name and its tag, the record's
        // OwnerID, as OwnerID.
        manView = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(manView);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Shows the record's Contact value, which commitData sends back as Contact.
        manPhoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(manPhoneView);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Identity card number from the record, shown here and sent back as IdentityCard.
        IdentityCardView = getItemFix(ui, "身份证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(IdentityCardView);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Shows the apply date trimmed by fillData; commitData sends that trimmed text as
        // ApplyDate.
        decorationDateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(decorationDateView);

        // A band 0.037 of the width rate tall in 0xfff3f3f3 separates the read-only block from the
        // editable one; the same band is reused between later groups.
        base.addView(
                ui.gPaddingView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.037f),
                                null
                        ),
                        0xfff3f3f3
                )
        );

        // The unit name typed here is sent as FireName.
        builder1 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View itemView8 = builder1.setLabelText("动火单位名称").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位名称").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        base.addView(itemView8);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Sent as Owner.
        builder2 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View itemView9 = builder2.setLabelText("动火单位负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入单位负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        base.addView(itemView9);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // The phone input type only selects the keyboard; checkData tests this field for emptiness
        // alone, not format. Sent as OwnerContact.
        builder3 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View itemView10 = builder3.setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入负责人电话").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        base.addView(itemView10);

        base.addView(
                ui.gPaddingView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.037f),
                                null
                        ),
                        0xfff3f3f3
                )
        );

        // The work location is sent under the key ProjectName, while the project row contributes
        // only its tag, as ProjectId.
        builder4 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View itemView11 = builder4.setLabelText("动火作业地点").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入作业地点").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        base.addView(itemView11);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Date rows pass true as the last getItemFix argument and open the picker on tap; fillData
        // seeds them from CommonUtils.getStringDate().
        startView = getItemFix(ui, "动火开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(startView);
        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes its result into this row's label, which commitData sends as
                // BeginDate.
                ShowSelectTimePopWindow(findLabel(startView));
            }
        });

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        endView = getItemFix(ui, "动火结束日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(endView);
        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker flow as the start row; the picked text is sent as EndDate.
                ShowSelectTimePopWindow(findLabel(endView));
            }
        });

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Sent as SiteOwner.
        builder5 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View itemView14 = builder5.setLabelText("现场负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入现场负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        base.addView(itemView14);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // The site contact phone read through builder6 is sent as SiteContract.
        builder6 = new LeftTextRightEditHavStarBuilder(mContext);
        View itemView15 = builder6.create().setLabelText("现场负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入现场负责人电话")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(itemView15);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Label above the input at text size 15, with 0.037 top and bottom label margin and the
        // input inset 0.037 left, right and bottom. Its text is sent as Content.
        builder7 = new LeftTextBottomEditHavStarBuilder(mContext);
        View itemView16 = builder7.create()
                .isShowStar(true)
                .setLabelText("动火作业内容")
                .setLabelTextSize(15.0f)
                .setTextLayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT,
                        new Rect(
                                0,
                                UIUtils.getWR(mContext, 0.037f),
                                0,
                                UIUtils.getWR(mContext, 0.037f)
                        ),
                        0
                )
                .setEditHintText("请输入作业内容")
                .setEditMargin(new Rect(
                        UIUtils.getWR(mContext, 0.037f),
                        0,
                        UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)
                ))
                .build();
        base.addView(itemView16);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Same layout as builder7; its text is sent as Commitment.
        builder8 = new LeftTextBottomEditHavStarBuilder(mContext);
        View itemView17 = builder8.create()
                .isShowStar(true)
                .setLabelText("安全措施与承诺")
                .setLabelTextSize(15.0f)
                .setTextLayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT,
                        new Rect(
                                0,
                                UIUtils.getWR(mContext, 0.037f),
                                0,
                                UIUtils.getWR(mContext, 0.037f)
                        ),
                        0
                )
                .setEditHintText("请输入安全措施与承诺")
                .setEditMargin(new Rect(
                        UIUtils.getWR(mContext, 0.037f),
                        0,
                        UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)
                ))
                .build();
        base.addView(itemView17);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Filled from the nickName preference in fillData. It is shown only, and commitData never
        // reads it.
        commitManView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(commitManView);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Seeded with CommonUtils.getStringDate() and changeable through the picker; sent as
        // SubmitDate.
        commitDateView = getItemFix(ui, "提交日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(commitDateView);
        commitDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSelectTimePopWindow(findLabel(commitDateView));
            }
        });

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Shows StatusText from the record, while the raw Status value is kept in the status field
        // for OrderType.
        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(statusView);

        base.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(
                                        UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0
                                )
                        ),
                        Color.LTGRAY
                )
        );

        // Executor row; fillOrderDealMan and the picker set its label and its tag, and commitData
        // sends the tag as Receiver.
        dealManView = getItemFix(ui, "选择执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(dealManView);
        dealManView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears both when no list has arrived yet, so the popup is still null,
                // and when the popup is already on screen; a second tap never opens it twice.
                if (dealManPopWindow != null && !dealManPopWindow.isShowing()) {
                    dealManPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    YSToast.showToast(mContext, "暂无数据");
                }
            }
        });

        base.addView(
                ui.gPaddingView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.037f),
                                null
                        ),
                        0xfff3f3f3
                )
        );

        // Added after the scroll view, so the submit row lands below it inside root.
        gBottomMenu(root);

        return root;
    }

    /**
     * Appends a full-width divider and a row 0.1333 of the width rate tall, holding one submit
     * button, to root. Tapping the button calls commitData only when checkData returns true.
     */
    private void gBottomMenu(LinearLayout root) {
        // Zero colours select the defaults in getMenuItem, here a 0xff56bbed background and white
        // text.
        LinearLayout piece3 = getMenuItem("提交", 0, 0);

        View line3 = ui.gLineView(
                mContext,
                ui.gLinearLayoutParams(
                        UIUtils.getWR(mContext, 0.0018f),
                        MATCH_PARENT,
                        null
                ),
                Color.LTGRAY
        );

        // The button is placed in a LeftTextRightAnyViewBuilder row with zero padding on every
        // side so it fills the row.
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(
                        0,
                        0,
                        0,
                        0
                ))
                .addHorizontalListItemViewhasLine(piece3)
                .build();

        root.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                null
                        ),
                        Color.LTGRAY
                )
        );

        root.addView(m4);

        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure checkData has already shown its own toast, so nothing else happens
                // here.
                if (checkData()) {
                    commitData();
                }
            }
        });
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int colorLight, int textColor) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, colorLight != 0 ? colorLight : 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, MATCH_PARENT, 1.0f, null, 3));
        TextView piece3_tv = ui.gTextView(
                mContext,
                ui.gLinearLayoutParams(
                        WRAP_CONTENT,
                        WRAP_CONTENT,
                        0,
                        null,
                        Gravity.CENTER
                ),
                text,
                Gravity.CENTER,
                textColor != 0 ? textColor : Color.WHITE
        );
        ui.setTextSie(15.0f, piece3_tv);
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
        mTitleBar.mTitle.setText("动火申报预约");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Copies one record into the form: display strings go into labels and ids into label tags.
     * fastjson's getString returns null for an absent key, so such a row shows no text and its tag
     * stays null.
     */
    public void fillData(JSONObject object) {
        // Kept for commitData, which returns them as BeConfirmedID and OrderType.
        orderId = object.getString("Id");
        status = object.getString("Status");

        findLabel(projectView).setText(object.getString("ProjectName"));
        findLabel(projectView).setTag(object.getString("ProjectId"));

        // The building row gets text only, no tag, and commitData never sends it.
        findLabel(buildView).setText(object.getString("BuildingName"));

        findLabel(houseView).setText(object.getString("HouseNum"));
        findLabel(houseView).setTag(object.getString("HouseId"));

        findLabel(manPhoneView).setText(object.getString("Contact"));

        findLabel(manView).setText(object.getString("OwnerName"));
        findLabel(manView).setTag(object.getString("OwnerID"));

        findLabel(IdentityCardView).setText(object.getString("IdentityCard"));

        // ApplyDate is passed through PrineroStringUtils.getFirstText with a single space as the
        // separator before display.
        findLabel(decorationDateView).setText(PrineroStringUtils.getFirstText(object.getString("ApplyDate"), " "));

        findLabel(declarationView).setText(object.getString("DecorationApplicationName"));
        findLabel(declarationView).setTag(object.getString("DecorationApplicationID"));

        // Start, end and submit dates come from CommonUtils.getStringDate(), not from the record,
        // so calling fillData again overwrites any dates picked earlier.
        findLabel(startView).setText(CommonUtils.getStringDate());
        findLabel(endView).setText(CommonUtils.getStringDate());

        // The submitter name comes from stored preferences, not from the record.
        findLabel(commitManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(commitDateView).setText(CommonUtils.getStringDate());

        findLabel(statusView).setText(object.getString("StatusText"));
    }

    /**
     * Precondition: the list is non-null, because size() on null throws. An empty list clears the
     * label and shows a toast without building a popup. A non-empty list builds a new picker on
     * each call, replacing any earlier one, and preselects entry 0, so the executor check in
     * checkData passes even if the user never taps.
     */
    public void fillOrderDealMan(final List<DataDiscKey> dataDiskeyList) {
        if (dataDiskeyList.size() == 0) {
            findLabel(dealManView).setText("");
            YSToast.showToast(mContext, "暂无执行人！");
        } else {
            dealManPopWindow = new CheckPopupWindow(mContext);
            dealManPopWindow.setPicker(dataDiskeyList);
            dealManPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 indexes the list captured by this listener, and the other two
                    // indexes are ignored. Picking the third entry gives options1 = 2, so that
                    // entry's name goes to the label and its id to the tag.
                    findLabel(dealManView).setText(dataDiskeyList.get(options1).getName());
                    findLabel(dealManView).setTag(dataDiskeyList.get(options1).getId());
                }
            });
            findLabel(dealManView).setText(dataDiskeyList.get(0).getName());
            findLabel(dealManView).setTag(dataDiskeyList.get(0).getId());
        }
    }

    /**
     * Opens a year-month-day picker at the bottom of the activity's decor view and writes the
     * chosen date into tv.
     */
    private void ShowSelectTimePopWindow(final TextView tv) {
        // A fresh picker is made on every tap, so each one opens at the current date rather than
        // at the last picked value.
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The range runs from the current year Y to Y + 100, so no year before the current one can
        // be picked.
        timePopupWindow.setRange(year, year + 100);
        timePopupWindow.setTime(new Date());
        //设置选择回调
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // This yyyy-MM-dd text is what commitData later sends for BeginDate, EndDate or
                // SubmitDate.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                tv.setText(time);
            }
        });
        timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The checks run in form order and stop at the first empty field, so only one toast shows per
     * tap. The eight free-text inputs and the executor choice are checked; the read-only rows and
     * the picked dates are not.
     */
    private boolean checkData() {
        boolean isCommit = false;

        // TextUtils.isEmpty rejects only null or zero-length text, so input made of spaces passes
        // this check.
        if (TextUtils.isEmpty(builder1.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "动火单位名称不能为空！");
        } else if (TextUtils.isEmpty(builder2.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "动火单位负责人不能为空！");
        } else if (TextUtils.isEmpty(builder3.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "负责人电话不能为空！");
        } else if (TextUtils.isEmpty(builder4.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "动火作业地点不能为空！");
        } else if (TextUtils.isEmpty(builder5.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "现场负责人不能为空！");
        } else if (TextUtils.isEmpty(builder6.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "现场负责人电话不能为空！");
        } else if (TextUtils.isEmpty(builder7.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "动火作业内容不能为空！");
        } else if (TextUtils.isEmpty(builder8.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "安全措施及承诺不能为空！");
        } else if (findLabel(dealManView).getTag() == null) {
            YSToast.showToast(mContext, "暂无执行人！");
        } else {
            isCommit = true;
        }

        return isCommit;
    }

    /**
     * Precondition: fillData must have run first. The id fields are read back with
     * getTag().toString(), which throws on a row whose tag was never set. That covers the project,
     * house, applicant and declaration rows; checkData refuses an executor row without a tag.
     */
    private void commitData() {
        // The fields go into params0, which is nested under the single key requestInfo of this
        // outer object.
        JSONObject params = new JSONObject();

        JSONObject params0 = new JSONObject();

        params0.put("ApplyDate", findLabel(decorationDateView).getText().toString());
        params0.put("BeginDate", findLabel(startView).getText().toString());
        params0.put("Commitment", builder8.getEditText().getText().toString());
        params0.put("Contact", findLabel(manPhoneView).getText().toString());
        params0.put("Content", builder7.getEditText().getText().toString());
        // Ids come from label tags set by fillData; the other values come from label text or edit
        // fields.
        params0.put("DecorationApplicationID", findLabel(declarationView).getTag().toString());
        params0.put("EndDate", findLabel(endView).getText().toString());
        params0.put("FireName", builder1.getEditText().getText().toString());
        params0.put("HouseId", findLabel(houseView).getTag().toString());
        params0.put("IdentityCard", findLabel(IdentityCardView).getText().toString());
        params0.put("Name", findLabel(manView).getText().toString());
        params0.put("Owner", builder2.getEditText().getText().toString());
        params0.put("OwnerContact", builder3.getEditText().getText().toString());
        params0.put("OwnerID", findLabel(manView).getTag().toString());
        params0.put("ProjectId", findLabel(projectView).getTag().toString());
        // The work-location input, not the project row's text, fills ProjectName.
        params0.put("ProjectName", builder4.getEditText().getText().toString());
        // Executor id from the tag set by fillOrderDealMan or by a pick in the popup.
        params0.put("Receiver", findLabel(dealManView).getTag().toString());
        params0.put("SiteContract", builder6.getEditText().getText().toString());
        params0.put("SiteOwner", builder5.getEditText().getText().toString());
        params0.put("SubmitDate", findLabel(commitDateView).getText().toString());
        // The submitter id is read from preferences at submit time, not from the record.
        params0.put("SubmitterID", PreferencesUtils.getFieldStringValue("userId"));
        // Record id and raw status, both captured in fillData.
        params0.put("BeConfirmedID", orderId);
        params0.put("OrderType", status);

        params.put("requestInfo", params0);

        // Hands the finished body to the host implementing IFireReservationImpl.
        impl.commitReservationData(params);
    }

    //根据view找到内部的textView
    private TextView findLabel(View parent) {
        // Every row passed here must contain a TextView with id R.id.btn. If none is found this
        // returns null, and the caller's setText or getText then throws.
        return (TextView) parent.findViewById(R.id.btn);
    }
}
