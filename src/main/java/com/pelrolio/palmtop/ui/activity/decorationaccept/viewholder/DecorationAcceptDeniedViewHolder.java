/*
 * Builds a scrolling form for a decoration acceptance registration, fills its pickers from lists
 * handed in by the host, and submits the entered values as a CreateCheckRegisterNewParam through
 * impl. initView creates every row and keeps a ViewTrans for each one. The set methods then build
 * CheckPopupWindow pickers that cascade: a chosen project asks impl for buildings, a building asks
 * for houses, and a house asks for both decoration applications and receivers. The selected ids
 * live in fields shared by the pickers and the submit handler, which reads the remaining values
 * straight from the row views. The project, house and decoration setters take their defaults from
 * the stored detail only if setDetail has already run; otherwise they use the first list item.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationAcceptDetailObject;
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
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

/**
 *   装修验收不动产登记---驳回建档
 */

public class DecorationAcceptDeniedViewHolder extends BaseViewHolder {

    /**
     * This is the same object as the IBaseViewImpl passed to the constructor. Every data request
     * and the final submit go through it.
     */
    private IDecorationAcceptDeniedImpl impl;

    public DecorationAcceptDeniedViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The cast throws ClassCastException unless the host view also implements
        // IDecorationAcceptDeniedImpl, so any host of this holder must implement both interfaces.
        impl = (IDecorationAcceptDeniedImpl) iBaseView;
    }

    /**
     * Each ViewTrans wraps one form row. Pickers and the submit handler read and write the row's
     * value through castTextView(R.id.btn), or through castEditText(R.id.edtext1) for the phone
     * and unit rows.
     */
    private ViewTrans orgTrans;//物业项目
    private ViewTrans structTrans;//建筑结构，栋座
    private ViewTrans houseTrans;//房产信息
    private ViewTrans declarationTrans;//装修申报
    private ViewTrans applicantTrans;//验收申请人
    private ViewTrans phoneTrans;//验收申请人联系电话
    private ViewTrans planDateTrans;//计划验收时间
    private ViewTrans unitTrans;//装修施工单位
    private ViewTrans registerTrans;//登记人
    private ViewTrans registerDateTrans;//登记时间
    private ViewTrans statusTrans;//状态
    private ViewTrans executorTrans;//执行人

    @Override
    protected View initView() {

        // root holds the scroll area and, below it, the button row. Because of this layout the
        // buttons stay in place while the form scrolls.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed pixel height worked out from screen-size rates minus the
        // status bar height, instead of filling root, so the bottom row added to root later still
        // has room.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1.0F) - Util.getWidthRate(mContext, 0.266F) - getStatusBarHeight(mContext), 0.0F, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        //物业项目
        View orgView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // Picker rows start with empty text. A value appears only when the matching set method
        // receives a non-empty list.
        orgTrans = new BaseViewHolder.ViewTrans(orgView);
        base.addView(orgView);

        // Every thin divider in the form uses the same width-based inset on both sides and the
        // same grey colour.
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0,
                        UIUtils.getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        //建筑结构，栋座
        View item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        structTrans = new BaseViewHolder.ViewTrans(item2);
        base.addView(item2);

        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0,
                        UIUtils.getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        //房产信息
        View item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        houseTrans = new BaseViewHolder.ViewTrans(item3);
        base.addView(item3);

        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0,
                        UIUtils.getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        //装修申报
        View declarationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        declarationTrans = new BaseViewHolder.ViewTrans(declarationView);
        base.addView(declarationView);

        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0,
                        UIUtils.getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        //验收申请人
        View applicantView = getItemFix(ui, "验收申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        applicantTrans = new BaseViewHolder.ViewTrans(applicantView);
        base.addView(applicantView);

        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0,
                        UIUtils.getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        //联系电话
        View cv = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("联系电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(cv);
        // The phone row can be edited, but choosing a decoration application in setDecorationList
        // overwrites it with that item's code, which replaces any number typed earlier.
        phoneTrans = new BaseViewHolder.ViewTrans(cv);

        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0,
                        UIUtils.getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        //计划验收日期
        View planDateView = getItemFix(ui, "计划验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        planDateTrans = new BaseViewHolder.ViewTrans(planDateView);
        base.addView(planDateView);

        // This taller padding view uses the lighter grey and splits the property-selection rows
        // from the registration rows below.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null), 0xFFF3F3F3));

        //装修施工单位
        View view1 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修施工单位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入装修施工单位")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(view1);
        // setDetail may prefill this edit text when the detail carries a non-empty decoration
        // name.
        unitTrans = new BaseViewHolder.ViewTrans(view1);

        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0,
                        UIUtils.getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        //登记人
        View registerView = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        registerTrans = new BaseViewHolder.ViewTrans(registerView);
        // The registrant row shows the stored nickName, but submit sends the stored userId instead
        // and never reads this text back.
        registerTrans.castTextView(R.id.btn).setText(PreferencesUtils.getFieldStringValue("nickName"));
        base.addView(registerView);

        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0,
                        UIUtils.getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        //登记日期
        View registerDate = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // The register-date text stays empty until fillRegisterDate or the date picker writes it,
        // and judgeEmpty blocks submit while it is empty.
        registerDateTrans = new BaseViewHolder.ViewTrans(registerDate);
        base.addView(registerDate);

        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0,
                        UIUtils.getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        //状态
        View statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // Only setDetail writes the status row.
        statusTrans = new BaseViewHolder.ViewTrans(statusView);
        base.addView(statusView);

        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0,
                        UIUtils.getWR(mContext, 0.037F), 0)), 0xFFCCCCCC));

        //执行人
        View executorView = getItemFix(ui, "执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        executorTrans = new BaseViewHolder.ViewTrans(executorView);
        base.addView(executorView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null), 0xFFF3F3F3));

        /**
         * 查看流程日志、提交
         */
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1, null, 3));
        TextView piece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER),
                "查看流程日志", Gravity.CENTER, 0xFF666666);
        ui.setTextSie(15, piece1_tv);
        piece1.addView(piece1_tv);

        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The process-log screen opens through ARouter only after a detail with a
                // non-empty id has been stored; before that, a tap does nothing.
                if (decorationAcceptDetailObject != null && !CommonTextUtils.isEmpty(decorationAcceptDetailObject.getId()))
                    ARouter.getInstance()
                            .build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", decorationAcceptDetailObject.getId())
                            .withString("orderType", "2")
                            .withString("systemType", "CRM")
                            .navigation();
            }
        });

        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER),
                "提交", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // judgeEmpty returns true at the first invalid field after showing a toast. Submit
                // therefore goes ahead only when all four checks pass and a detail is stored.
                if (!judgeEmpty() && decorationAcceptDetailObject != null) {
                    CreateCheckRegisterNewParam param = new CreateCheckRegisterNewParam();
                    // The phone and unit values are trimmed at submit, matching the trimmed text
                    // that judgeEmpty validated.
                    param.setContact(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
                    // decorationId, nameId and receiverId come from the pickers. They stay null if
                    // their setter never ran and become "" after an empty list; judgeEmpty does
                    // not check them.
                    param.setDecorationApplicationId(decorationId);
                    param.setDecorationName(unitTrans.castEditText(R.id.edtext1).getText().toString().trim());
                    param.setName(applicantTrans.castTextView(R.id.btn).getText().toString());
                    param.setOwnerId(nameId);
                    // The dates go out as the text currently shown, that is, in the yyyy-MM-dd
                    // form written by the fill methods or the date pickers.
                    param.setPlanDate(planDateTrans.castTextView(R.id.btn).getText().toString());
                    param.setReceiver(receiverId);
                    param.setRegTime(registerDateTrans.castTextView(R.id.btn).getText().toString());
                    param.setRegisterID(PreferencesUtils.getFieldStringValue("userId"));
                    // Submit runs only once setDetail has stored a non-null detail, whose id is
                    // read here.
                    param.setApplicationId(decorationAcceptDetailObject.getId());
                    impl.createCheckRegisterNew(param);
                }
            }
        });

        // piece1 and piece3 get identical layout params, and the builder places them side by side
        // in one row.
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, piece3)
                .build();
        // This divider and the button row are added to root, not base, so they sit outside the
        // scroll view.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), null), 0xFFCCCCCC));
        root.addView(m4);

        // Each picker row opens its popup at the bottom of the activity window, but only once the
        // matching set or fill method has created it and only while it is not already showing.
        // Taps before data arrives do nothing, and repeated taps do not stack popups.
        orgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        declarationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dListPopupWindow != null && !dListPopupWindow.isShowing()) {
                    dListPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // planDatePopupWindow exists only after fillPlanDate has run.
        planDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planDatePopupWindow != null && !planDatePopupWindow.isShowing()) {
                    planDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        registerDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (registerDatePopupWindow != null && !registerDatePopupWindow.isShowing()) {
                    registerDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        executorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The executor popup is created by selectReceivers, which runs only when a house
                // has been chosen and its receivers delivered.
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The title bar's action and a tap on the left title area both close the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.decorationaccept));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * The popups stay null until their set or fill method gets data. Each non-empty call recreates
     * the list pickers, replacing the old picker and its listener.
     */
    private CheckPopupWindow projectPopupWindow;
    private CheckPopupWindow buildingPopupWindow;
    private CheckPopupWindow housePopupWindow;
    private CheckPopupWindow dListPopupWindow;
    private CheckPopupWindow receiverPopupWindow;
    private TimePopupWindow registerDatePopupWindow;
    private TimePopupWindow planDatePopupWindow;

    /**
     * These ids are chosen through the pickers. projectId, buildingId and houseId drive the
     * cascading requests, while decorationId, nameId and receiverId go into the submit parameter.
     */
    private String projectId;
    private String buildingId;
    private String houseId;
    private String decorationId;
    private String nameId;
    private String receiverId;
    private String managementId;

    /**
     * Only setDetail writes this field. When present, it supplies defaults for the project, house
     * and decoration pickers and enables both the log link and submit.
     */
    private DecorationAcceptDetailObject decorationAcceptDetailObject;

    /**
     * A null or empty list leaves everything unchanged. Otherwise the picker is built and a
     * default is chosen: the stored detail's project if it has a project id, else the first item.
     * Either way, buildings for that project are requested once; setBuildings is the method here
     * that fills the building picker.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is the selected index into datas, so the row text and projectId
                    // always come from the same item.
                    orgTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    impl.getBuildings(projectId);
                }
            });

            // For example, with a detail whose projectId is p9 and datas [A, B], the row shows the
            // detail's project name and buildings are requested for p9, even though p9 is not
            // looked up in datas.
            if (decorationAcceptDetailObject != null && !CommonTextUtils.isEmpty(decorationAcceptDetailObject.getProjectId())) {
                orgTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getProjectName());
                projectId = decorationAcceptDetailObject.getProjectId();
            } else {
                orgTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                projectId = datas.get(0).getId();
            }
            impl.getBuildings(projectId);
        }
    }

    /**
     * Unlike the project and house setters, this always defaults to the first building and never
     * reads the stored detail. Choosing a building, whether by default or in the picker, requests
     * that building's houses.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    structTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    impl.getHouses(buildingId);
                }
            });
            structTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            impl.getHouses(buildingId);
        }
    }

    /**
     * A house choice, either the default or a picker selection, triggers two requests. The results
     * are handled by setDecorationList and selectReceivers.
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    houseTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    // Both requests use the current projectId, so a house is always paired with
                    // whichever project was chosen last.
                    impl.getDecorationAppList(projectId, houseId);
                    impl.getReceivers(projectId, houseId);
                }
            });

            // A stored detail with a house id wins over the list: its houseNum is shown and its
            // houseId is used, even if that house is not in datas.
            if (decorationAcceptDetailObject != null && !CommonTextUtils.isEmpty(decorationAcceptDetailObject.getHouseId())) {
                houseTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getHouseNum());
                houseId = decorationAcceptDetailObject.getHouseId();
            } else {
                houseTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                houseId = datas.get(0).getId();
            }
            impl.getDecorationAppList(projectId, houseId);
            impl.getReceivers(projectId, houseId);
        }
    }

    /**
     * Each DataDiscKey item is spread across four rows. name goes to the declaration row, id to
     * decorationId, description to the applicant row, parentId to nameId (later sent as ownerId),
     * and code to the phone field.
     */
    public void setDecorationList(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            dListPopupWindow = new CheckPopupWindow(mContext);
            dListPopupWindow.setPicker(datas);
            dListPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    declarationTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    decorationId = datas.get(options1).getId();
                    applicantTrans.castTextView(R.id.btn).setText(datas.get(options1).getDescription());
                    nameId = datas.get(options1).getParentId();
                    phoneTrans.castEditText(R.id.edtext1).setText(datas.get(options1).getCode());
                }
            });

            // A stored detail with an application id prefills the same four rows from the detail's
            // application name, applicant name, customer id and contact instead of the first item.
            if (decorationAcceptDetailObject != null && !CommonTextUtils.isEmpty(decorationAcceptDetailObject.getDecorationApplicationId())) {

                declarationTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getDecorationApplicationName());
                decorationId = decorationAcceptDetailObject.getDecorationApplicationId();
                applicantTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getName());
                nameId = decorationAcceptDetailObject.getCustomerId();
                phoneTrans.castEditText(R.id.edtext1).setText(decorationAcceptDetailObject.getContact());

            } else {
                declarationTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                decorationId = datas.get(0).getId();
                applicantTrans.castTextView(R.id.btn).setText(datas.get(0).getDescription());
                nameId = datas.get(0).getParentId();
                phoneTrans.castEditText(R.id.edtext1).setText(datas.get(0).getCode());
            }
        } else {
            // A null or empty list blanks these rows and sets both ids to "", so values from a
            // previously chosen house do not carry over. dListPopupWindow is left as it was.
            declarationTrans.castTextView(R.id.btn).setText("");
            decorationId = "";
            applicantTrans.castTextView(R.id.btn).setText("");
            nameId = "";
            phoneTrans.castEditText(R.id.edtext1).setText("");
        }
    }

    /**
     * This follows the same pattern as the other list setters but always defaults to the first
     * receiver. An empty or null list clears the executor row and sets receiverId to "".
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    executorTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    receiverId = datas.get(options1).getId();
                }
            });
            executorTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            receiverId = datas.get(0).getId();
        } else {
            executorTrans.castTextView(R.id.btn).setText("");
            receiverId = "";
        }
    }

    /**
     * Builds a day-precision date picker whose year range runs from the current year Y to Y+100.
     * It opens on image, or on the current time when image is null.
     */
    public void fillPlanDate(Date image) {
        planDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        planDatePopupWindow.setRange(year, year + 100);
        planDatePopupWindow.setTime(image == null ? new Date() : image);
        planDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A picked date is written back as yyyy-MM-dd text, and submit later sends that
                // same text.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                planDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        // The row shows image formatted as yyyy-MM-dd right away, before the user picks anything.
        planDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(image, "yyyy-MM-dd"));
    }

    /**
     * This works the same way as fillPlanDate but drives the registration-date picker and row.
     */
    public void fillRegisterDate(Date image) {
        registerDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        registerDatePopupWindow.setRange(year, year + 100);
        registerDatePopupWindow.setTime(image == null ? new Date() : image);
        registerDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                registerDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        registerDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(image, "yyyy-MM-dd"));
    }

    /**
     * Despite the name, this returns true when the form is invalid. It checks phone, plan date,
     * unit and register date in that order and stops at the first failure, so each tap shows one
     * message. Phone validity is decided by CommonUtils.checkPropertyPhone on the trimmed text.
     * The applicant, declaration and executor rows are not checked.
     */
    private boolean judgeEmpty() {
        if (!CommonUtils.checkPropertyPhone(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            YSToast.showToast(mContext, "电话号码不正确");
            return true;
        }
        // The date rows are checked without trimming. They only hold text written by the fill
        // methods and date pickers.
        if (CommonTextUtils.isEmpty(planDateTrans.castTextView(R.id.btn).getText().toString())) {
            YSToast.showToast(mContext, "计划验收日期不能为空");
            return true;
        }
        if (CommonTextUtils.isEmpty(unitTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            YSToast.showToast(mContext, "装修施工单位不能为空");
            return true;
        }
        if (CommonTextUtils.isEmpty(registerDateTrans.castTextView(R.id.btn).getText().toString())) {
            YSToast.showToast(mContext, "登记日期不能为空");
            return true;
        }
        return false;
    }

    /**
     * A null argument leaves both the stored detail and the views as they were. The status row is
     * always overwritten, but the unit field changes only when the detail has a non-empty
     * decoration name, so a typed unit survives a detail without one.
     */
    public void setDetail(DecorationAcceptDetailObject object) {
        if (object != null) {
            this.decorationAcceptDetailObject = object;
            statusTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getStatusText());

            if (!CommonTextUtils.isEmpty(decorationAcceptDetailObject.getDecorationName())) {
                unitTrans.castEditText(R.id.edtext1).setText(decorationAcceptDetailObject.getDecorationName());
            }
        }
    }
}
