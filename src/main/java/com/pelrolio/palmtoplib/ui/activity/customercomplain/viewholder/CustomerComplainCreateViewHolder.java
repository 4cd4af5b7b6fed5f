/*
 * Builds a scrolling form for creating a customer complaint and turns its input into a
 * CreateComplainOrderParam that goes to impl.submit. Outside code feeds option lists in through
 * the public setters. Each non-empty list builds a CheckPopupWindow, shows its first entry in the
 * matching row and stores that entry's id. The project, building and house setters then ask impl
 * for the next level's list, so a new choice at one level re-requests the lists below it. On the
 * bottom button, an order with images goes to impl.commitImg and is submitted only when
 * commitOrderWithImg is later called with attachment ids; an order without images goes straight
 * through commitOrder. initView must run before any setter, since the setters write into the rows
 * and builders it creates.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder;

import android.content.Context;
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
import com.pelrolio.palmtoplib.bean.model.CreateComplainOrderParam;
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
 * All form state lives in fields: row views, text builders, one picker per choice row and the id
 * or value last picked in each. The public setters and the submit handlers read and write the same
 * fields, so an instance holds exactly one form.
 */
public class CustomerComplainCreateViewHolder extends BaseViewHolder {
    /**
     * Request code handed to SImagePicker.forResult; a result carrying 0x66 belongs to the image
     * pick started from the camera icon.
     */
    public static final int REQUEST_CODE_IMAGE = 0x66;
    /**
     * Same object as the base class impl, cast once in the constructor so the complaint-specific
     * calls (getBuildings, getHouses, submit, commitImg and the rest) can be made on it.
     */
    ICustomerComplainCreateImpl impl;
    /**
     * Holds the picked image paths. The camera icon reads its free capacity, and the submit button
     * reads its data to choose between the image path and the plain path.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Choice rows built by getItemFix. item1 to item4 open the project, building, house and owner
     * pickers, item5 opens the time picker, and item6 to item8 open the night-service, source and
     * evaluation pickers; item9 is added hidden. Each row's text is read and written through
     * findLabel.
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
    /**
     * builder1 is the phone field, builder2 the accepter name prefilled from preferences, builder3
     * the subject (sent as both subject and title) and builder4 the content. checkStatus requires
     * all four to be non-blank.
     */
    LeftTextRightEditHavStarBuilder builder1;
    LeftTextRightEditHavStarBuilder builder2;
    LeftTextRightEditHavStarBuilder builder3;
    LeftTextBottomEditHavStarBuilder builder4;
    RecyclerView recyclerView;
    /**
     * Each picker stays null until its setter gets a non-empty list, and the building, house and
     * owner pickers go back to null when a later empty list arrives. The row click handlers test
     * for null, so tapping such a row does nothing. The id beside each picker is that of the entry
     * last shown, and these ids are what the order carries.
     */
    private CheckPopupWindow projectPopupWindow;
    String projectId;
    private CheckPopupWindow buildingPopupWindow;
    String buildingId;
    private CheckPopupWindow housePopupWindow;
    String houseId;
    private CheckPopupWindow ownerObjectPopupWindow;
    String ownerObjectId;
    private TimePopupWindow acceptTimePopupWindow;
    String acceptTime;
    private CheckPopupWindow nightServicePopupWindow;
    /**
     * False until a night-service pick at an index above 0.
     */
    boolean isNightService;
    private CheckPopupWindow sourcePopupWindow;
    String sourceId;
    private CheckPopupWindow evaluationPopupWindow;
    String evaluationId;

    public CustomerComplainCreateViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        // Throws ClassCastException if the passed impl does not implement
        // ICustomerComplainCreateImpl.
        this.impl = (ICustomerComplainCreateImpl) impl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    private boolean checkStatus() {
        // Each field is trimmed first, so input of only spaces counts as empty: "  " trims to ""
        // and the method returns false. Fields are tested in the order phone, accepter, subject,
        // content, and the first blank one ends the check.
        if (CommonTextUtils.isEmpty(builder1.getEditText().getText().toString().trim())) {
            return false;
        }
        if (CommonTextUtils.isEmpty(builder2.getEditText().getText().toString().trim())) {
            return false;
        }
        if (CommonTextUtils.isEmpty(builder3.getEditText().getText().toString().trim())) {
            return false;
        }
        if (CommonTextUtils.isEmpty(builder4.getEditText().getText().toString().trim())) {
            return false;
        }
        return true;
    }

    @Override
    protected View initView() {
        // The root is a vertical column: a fixed-height scroll area holding all form rows, then a
        // divider and the submit button row, so the button stays put while the form scrolls.
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The height is Util.getHeightRate at 1.0, minus Util.getWidthRate at 0.266, minus the
        // status bar height. The rows inside scroll within that space instead of pushing the
        // button row down.
        ui.setParams(nestedScrollView,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext),
                        0f, null, 0));
        rootLayout.addView(nestedScrollView);


        LinearLayout itemParentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // NestedScrollView takes a single direct child, so every row goes into this inner column
        // instead.
        nestedScrollView.addView(itemParentLayout);

        item1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        itemParentLayout.addView(item1);
        // The same thin grey divider, inset by 0.037 of width on both sides, follows most rows
        // below.
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means setProjects has not yet received a non-empty list. The isShowing
                // check stops a second tap from showing the popup again while it is open. The
                // popup is anchored at the bottom of the activity's decor view.
                if (null != projectPopupWindow && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });


        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        itemParentLayout.addView(item2);
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null before the first non-empty building list and again after an empty one, so
                // the row is inert until buildings exist for the current project.
                if (null != buildingPopupWindow && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        itemParentLayout.addView(item3);
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inert until setHouses gets entries for the current building, and again after an
                // empty house or building list.
                if (null != housePopupWindow && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item4 = getItemFix(ui, "投诉人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        itemParentLayout.addView(item4);
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inert until setOwnerObjects gets entries. Picking an owner also overwrites the
                // phone field.
                if (null != ownerObjectPopupWindow && !ownerObjectPopupWindow.isShowing()) {
                    ownerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Phone field: editable and required. setOwnerObjects also writes the picked owner's code
        // into it, and the empty branches of all four cascade setters blank it.
        builder1 = new LeftTextRightEditHavStarBuilder(mContext);
        itemParentLayout.addView(builder1.create()
                .setLabelText("联系电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));

        builder2 = new LeftTextRightEditHavStarBuilder(mContext);
        View view = builder2.create()
                .setLabelText("受理人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(false)
                .build();
        // Prefilled with the stored nickName. Only checkStatus reads this field; the order's
        // receptor comes from the stored userId, not from this text.
        builder2.getEditText().setText(PreferencesUtils.getFieldStringValue("nickName"));
        itemParentLayout.addView(view);
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));

        item5 = getItemFix(ui, "受理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        itemParentLayout.addView(item5);
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // acceptTimePopupWindow exists only after setAcceptTime has run.
                if (null != acceptTimePopupWindow && !acceptTimePopupWindow.isShowing()) {
                    acceptTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item6 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        itemParentLayout.addView(item6);
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        item6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inert until setNightService gets a non-empty list.
                if (null != nightServicePopupWindow && !nightServicePopupWindow.isShowing()) {
                    nightServicePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item7 = getItemFix(ui, "投诉来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        itemParentLayout.addView(item7);
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        item7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inert until setSources gets a non-empty list.
                if (null != sourcePopupWindow && !sourcePopupWindow.isShowing()) {
                    sourcePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item8 = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        itemParentLayout.addView(item8);
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));
        item8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inert until setEvaluations gets a non-empty list.
                if (null != evaluationPopupWindow && !evaluationPopupWindow.isShowing()) {
                    evaluationPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // This text feeds both setSubject and setTitle in the order, untrimmed.
        builder3 = new LeftTextRightEditHavStarBuilder(mContext);
        itemParentLayout.addView(builder3.create()
                .setLabelText("投诉主题")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入投诉主题")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));

        // Multi-line content area below its label. checkStatus requires it, and it is sent as the
        // order content untrimmed.
        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        itemParentLayout.addView(builder4.create()
                .isShowStar(true)
                .setLabelText("投诉内容").setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        itemParentLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                0xFFCCCCCC));

        item9 = getItemFix(ui, "选择执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // Added hidden, and no click handler is attached to it here.
        item9.setVisibility(View.GONE);
        itemParentLayout.addView(item9);

        itemParentLayout.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.037f),
                        null), 0xFFF3F3F3));
        View v2 = new LeftTextRightTextBuilder(mContext)
                .create().isShowArrow(false).setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xFF999999)
                .build();
        // Horizontal image strip, hidden until fillSubImageList makes it visible and attaches the
        // adapter.
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));

        // Stacks the label row v2 over the image strip as one block.
        View ll = new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false, v2, recyclerView)
                .build();
        itemParentLayout.addView(ll);

        itemParentLayout.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.037f),
                        null), 0xFFF3F3F3));

        // Button area: width 0 with weight 1 lets it fill the row built below.
        LinearLayout linearLayoutyyy = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(linearLayoutyyy, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null
                , Gravity.LEFT));
        TextView titleYuyueText = ui.gTextView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null
                        , Gravity.CENTER), "完成", Gravity.CENTER, 0xFFFFFFFF);
        ui.setTextSie(15, titleYuyueText);
        linearLayoutyyy.addView(titleYuyueText);
        linearLayoutyyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes on only when Util.isNotFastClick() returns true. After that only the
                // four text fields must be non-blank. None of the pickers above is checked, so
                // projectId, houseId, ownerObjectId, sourceId or evaluationId may still be null
                // when the order is built.
                if (Util.isNotFastClick()) {
                    if (checkStatus()) {
                        // The adapter's list decides the path. With images, impl.commitImg gets
                        // them and no order is submitted here; with none, commitOrder submits at
                        // once.
                        ArrayList<String> list = imageListRecyclerViewAdapter.getDatas();
                        if (list != null && list.size() > 0) {
                            impl.commitImg(list);
                        } else {
                            commitOrder();
                        }
                    } else {
                        YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                    }
                }
            }
        });
        // Wraps the button area in a row 0.1333 of width tall, with no padding.
        View button = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(linearLayoutyyy).build();

        // The divider and button row go into rootLayout after the scroll view, so they sit outside
        // the scrolling content.
        rootLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.0018f),
                        null),
                0xFFCCCCCC));

        rootLayout.addView(button);
        return rootLayout;
    }

    /**
     * Copies the stored ids, the owner row's label text, the trimmed phone and the untrimmed
     * subject and content into a new param. Ids never picked stay null. receiver is always the
     * empty string, and receptor is always the stored userId.
     */
    private void commitOrder() {
        CreateComplainOrderParam createComplainOrderParam = new CreateComplainOrderParam();
        createComplainOrderParam.setProjectId(projectId);
        createComplainOrderParam.setHouseInfoId(houseId);
        createComplainOrderParam.setSubject(builder3.getEditText().getText().toString());
        createComplainOrderParam.setEvaluate(evaluationId);
        createComplainOrderParam.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
        createComplainOrderParam.setReceptorTime(acceptTime);
        createComplainOrderParam.setCustomerId(ownerObjectId);
        createComplainOrderParam.setCustomerName(findLabel(item4).getText().toString());
        createComplainOrderParam.setCustomerPhoneNumber(builder1.getEditText().getText().toString().trim());
        createComplainOrderParam.setSource(sourceId);
        createComplainOrderParam.setNight(isNightService);
        createComplainOrderParam.setReceiver("");
        createComplainOrderParam.setTitle(builder3.getEditText().getText().toString());
        createComplainOrderParam.setContent(builder4.getEditText().getText().toString());
        impl.submit(createComplainOrderParam);
    }

    /**
     * Sets the same fields as commitOrder plus the attachment ids. Nothing in this class calls it,
     * so an order with images is submitted only when outside code calls it with the ids.
     */
    public void commitOrderWithImg(ArrayList<String> ids) {
        CreateComplainOrderParam createComplainOrderParam = new CreateComplainOrderParam();
        createComplainOrderParam.setProjectId(projectId);
        createComplainOrderParam.setHouseInfoId(houseId);
        createComplainOrderParam.setSubject(builder3.getEditText().getText().toString());
        createComplainOrderParam.setEvaluate(evaluationId);
        createComplainOrderParam.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
        createComplainOrderParam.setReceptorTime(acceptTime);
        createComplainOrderParam.setCustomerId(ownerObjectId);
        createComplainOrderParam.setCustomerName(findLabel(item4).getText().toString());
        createComplainOrderParam.setCustomerPhoneNumber(builder1.getEditText().getText().toString().trim());
        createComplainOrderParam.setSource(sourceId);
        createComplainOrderParam.setNight(isNightService);
        createComplainOrderParam.setReceiver("");
        createComplainOrderParam.setContent(builder4.getEditText().getText().toString());
        createComplainOrderParam.setTitle(builder3.getEditText().getText().toString());
        createComplainOrderParam.setAttachIds(ids);
        impl.submit(createComplainOrderParam);
    }

    @Override
    protected void initToolBar(View view) {
        // Both the Action1 passed to TitleBarHolder and the left area's click listener finish the
        // activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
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
                // The adapter's free slots become the picker's maxCount, so a pick cannot overfill
                // the adapter. At 0 the picker is not opened and a toast is shown instead.
                int limit = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (limit == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // The picked paths come back under REQUEST_CODE_IMAGE, outside this class.
                SImagePicker.from(castAct(mContext))
                        .maxCount(limit)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    private TextView findLabel(View view) {
        // Relies on each getItemFix row containing a view with id btn. The cast fails if that view
        // is not a TextView, and a missing view yields null.
        return (TextView) view.findViewById(R.id.btn);
    }

    public void fillSubImageList(List<String> url) {
        // Visibility and adapter are set on every call, so the first call is what reveals the
        // image strip. A null or empty list clears the adapter instead of being passed to
        // setDatas.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (url == null || url.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
        } else {
            imageListRecyclerViewAdapter.setDatas(url);
        }
    }

    public void setProjects(final List<DataDiscKey> datas) {
        // A non-empty list builds the picker and selects entry 0 at once. For example, a list [A,
        // B] shows A, stores A's id and asks impl for A's buildings without waiting for a tap.
        // Each later pick does the same for its own index.
        if (null != datas && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow
                    .setPicker(datas);
            projectPopupWindow
                    .setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The listener captures datas, so options1 indexes the list this
                            // picker was built from.
                            findLabel(item1).setText(datas.get(options1).getName());
                            projectId = datas.get(options1).getId();
                            impl.getBuildings(projectId);
                        }
                    });
            findLabel(item1).setText(datas.get(0).getName());
            projectId = (datas.get(0).getId());
            impl.getBuildings(projectId);
        } else {
            // An empty or null list blanks the project, building, house and owner labels and the
            // phone field. projectId, the ids below it and any existing pickers keep their earlier
            // values.
            findLabel(item1).setText("");
            findLabel(item2).setText("");
            findLabel(item3).setText("");
            findLabel(item4).setText("");
            builder1.getEditText().setText("");
        }
    }

    /**
     * A non-empty list selects the first building and requests its houses. An empty list blanks
     * the building, house and owner labels and the phone field, and clears their ids and pickers.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
            // The new picker replaces any previous one, so a building list for a new project
            // discards the old building choices.
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow
                    .setPicker(datas);
            buildingPopupWindow
                    .setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            findLabel(item2).setText(datas.get(options1).getName());
                            buildingId = datas.get(options1).getId();
                            impl.getHouses(buildingId);
                        }
                    });
            findLabel(item2).setText(datas.get(0).getName());
            buildingId = (datas.get(0).getId());
            impl.getHouses(buildingId);
        } else {
            buildingPopupWindow = null;
            housePopupWindow = null;
            ownerObjectPopupWindow = null;
            buildingId = null;
            houseId = null;
            ownerObjectId = null;
            findLabel(item2).setText("");
            findLabel(item3).setText("");
            findLabel(item4).setText("");
            builder1.getEditText().setText("");
        }
    }

    /**
     * getOwnersByHouseId also takes projectId, so it uses whatever setProjects stored last. An
     * empty list blanks the house and owner labels and the phone field, and clears their ids and
     * pickers.
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow
                    .setPicker(datas);
            housePopupWindow
                    .setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            findLabel(item3).setText(datas.get(options1).getName());
                            houseId = datas.get(options1).getId();
                            impl.getOwnersByHouseId(projectId, houseId);
                        }
                    });
            findLabel(item3).setText(datas.get(0).getName());
            houseId = (datas.get(0).getId());
            impl.getOwnersByHouseId(projectId, houseId);
        } else {
            housePopupWindow = null;
            ownerObjectPopupWindow = null;
            houseId = null;
            ownerObjectId = null;
            findLabel(item3).setText("");
            findLabel(item4).setText("");
            builder1.getEditText().setText("");
        }
    }

    /**
     * Picking an owner puts that owner's code into the phone field, replacing anything already
     * typed there. An empty list blanks the owner label and the phone field, and clears the owner
     * id and picker.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
            ownerObjectPopupWindow = new CheckPopupWindow(mContext);
            ownerObjectPopupWindow
                    .setPicker(datas);
            ownerObjectPopupWindow
                    .setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            findLabel(item4).setText(datas.get(options1).getName());
                            ownerObjectId = datas.get(options1).getId();
                            // The code is written into the phone field, so checkStatus passes for
                            // that field whenever the code is non-blank.
                            builder1.getEditText().setText(datas.get(options1).getCode());
                        }
                    });
            findLabel(item4).setText(datas.get(0).getName());
            ownerObjectId = (datas.get(0).getId());
            builder1.getEditText().setText(datas.get(0).getCode());
        } else {
            ownerObjectPopupWindow = null;
            ownerObjectId = null;
            findLabel(item4).setText("");
            builder1.getEditText().setText("");
        }
    }

    public void setAcceptTime() {
        // A new time picker is built on each call, preset to the current moment, with type ALL
        // passed through.
        acceptTimePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        acceptTimePopupWindow.setTime(new Date());
        acceptTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Stored already formatted as yyyy-MM-dd HH:mm:ss, the same string the row shows
                // and the order sends as receptorTime.
                acceptTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                findLabel(item5).setText(acceptTime);
            }
        });
        // Defaults to now, so the order carries a time even if the row is never tapped.
        acceptTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        findLabel(item5).setText(acceptTime);
    }

    public void setNightService(final List<DataDiscKey> datas) {
        // A null or empty list leaves the picker and isNightService untouched.
        if (null != datas && datas.size() > 0) {
            nightServicePopupWindow = new CheckPopupWindow(mContext);
            nightServicePopupWindow
                    .setPicker(datas);
            nightServicePopupWindow
                    .setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            findLabel(item6).setText(datas.get(options1).getName());
                            // Only the position decides the flag: index 0 means false and any
                            // other index means true. For example, with three entries, picking
                            // index 2 sets true. The entries' ids are not read.
                            if (options1 == 0) {
                                isNightService = false;
                            } else {
                                isNightService = true;
                            }
                        }
                    });
            findLabel(item6).setText(datas.get(0).getName());
            // The row first shows entry 0, so the flag starts false to match.
            isNightService = false;
        }
    }

    public void setSources(final List<DataDiscKey> datas) {
        // A null or empty list leaves the picker and sourceId as they were. sourceId stays null if
        // no list ever arrived, and commitOrder then sends that null.
        if (null != datas && datas.size() > 0) {
            sourcePopupWindow = new CheckPopupWindow(mContext);
            sourcePopupWindow
                    .setPicker(datas);
            sourcePopupWindow
                    .setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            findLabel(item7).setText(datas.get(options1).getName());
                            sourceId = datas.get(options1).getId();
                        }
                    });
            findLabel(item7).setText(datas.get(0).getName());
            sourceId = datas.get(0).getId();
        }
    }

    public void setEvaluations(final List<DataDiscKey> datas) {
        // A null or empty list leaves the picker and evaluationId as they were. evaluationId stays
        // null if no list ever arrived, and the order then carries null as evaluate.
        if (null != datas && datas.size() > 0) {
            evaluationPopupWindow = new CheckPopupWindow(mContext);
            evaluationPopupWindow
                    .setPicker(datas);
            evaluationPopupWindow
                    .setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            findLabel(item8).setText(datas.get(options1).getName());
                            evaluationId = datas.get(options1).getId();
                        }
                    });
            findLabel(item8).setText(datas.get(0).getName());
            evaluationId = datas.get(0).getId();
        }
    }
}
