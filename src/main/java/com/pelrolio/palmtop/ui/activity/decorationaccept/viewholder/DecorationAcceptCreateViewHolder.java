/*
 * Builds a scrollable form for creating a decoration acceptance record, with a fixed submit bar
 * below it, and fills its fields through a chain of pickers. The host view (impl) feeds lists into
 * setProjects, setBuildings, setHouses, setDecorationList and selectReceivers. Each setter
 * preselects the first entry and calls the matching impl request for the next level: project leads
 * to buildings, building to houses, and house to both declarations and receivers. fillPlanDate and
 * fillRegisterDate set up the two date pickers. The submit bar runs judgeEmpty and, if every check
 * passes, packs the field texts and the stored selection ids into a CreateCheckRegisterNewParam
 * for impl.createCheckRegisterNew.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateCheckRegisterNewParam;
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
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

public class DecorationAcceptCreateViewHolder extends BaseViewHolder {

    /**
     * Wrappers around each form row. castTextView(R.id.btn) reads or writes the value shown on a
     * picker row, and castEditText(R.id.edtext1) does the same for the phone and construction-unit
     * input rows.
     */
    private ViewTrans structTrans, houseTrans, orgTrans, declarationTrans, applicantTrans, registerTrans, executorTrans, planDateTrans, registerDateTrans, unitTrans, phoneTrans;
    /**
     * Each picker stays null until its setter gets a non-empty list. The row click handlers check
     * for null, so tapping a row before its data arrives does nothing.
     */
    private CheckPopupWindow projectPopupWindow, buildingPopupWindow, housePopupWindow, dListPopupWindow, receiverPopupWindow;
    /**
     * Created by fillPlanDate; each call replaces the previous window.
     */
    private TimePopupWindow planDatePopupWindow;
    /**
     * Created by fillRegisterDate; each call replaces the previous window.
     */
    private TimePopupWindow registerDatePopupWindow;
    /**
     * The same object as iBaseView, seen through the interface this form calls for data requests
     * and submission.
     */
    private IDecorationAcceptCreateImpl impl;
    /**
     * Ids of the current selections. projectId and houseId feed the follow-up requests, and
     * decorationId, nameId and receiverId go into the submitted param. Each is null until its
     * setter first assigns it.
     */
    private String projectId, buildingId, houseId, decorationId, nameId, managementId, receiverId;

    public DecorationAcceptCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The cast throws ClassCastException unless the host passed as iBaseView also implements
        // IDecorationAcceptCreateImpl.
        impl = (IDecorationAcceptCreateImpl) iBaseView;
    }

    @Override
    protected View initView() {
        // Outer container that stacks the scrolling form above the divider and the bottom submit
        // bar.
        LinearLayout root = ui.gLinearLayout(mContext,
                0,
                Color.TRANSPARENT,
                0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height instead of a weight. That height is the full-height
        // rate minus a 0.266 width rate minus the status bar, which leaves room below for the bar.
        // For example, with rates of 1920 and 287 and a 63 px status bar, the height is 1920 - 287
        // - 63 = 1570.
        int sHeight = Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sHeight, 0, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext,
                0,
                Color.TRANSPARENT,
                0);
        // NestedScrollView takes a single direct child, so every row and divider is added to base
        // rather than to the scroll view.
        scrollView.addView(base);

        View orgView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        orgTrans = new ViewTrans(orgView);
        base.addView(orgView);
        // One-pixel-scale divider inset by 0.037 of the width on both sides. The same divider
        // follows most rows below.
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View structView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        structTrans = new ViewTrans(structView);
        base.addView(structView);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        houseTrans = new ViewTrans(houseView);
        base.addView(houseView);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View declarationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        declarationTrans = new ViewTrans(declarationView);
        base.addView(declarationView);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View applicantView = getItemFix(ui, "验收申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        applicantTrans = new ViewTrans(applicantView);
        base.addView(applicantView);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        // Free-text phone row using the phone keyboard. setDecorationList overwrites it with the
        // chosen declaration's code, but the user can still edit it before submitting.
        View phoneView = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("联系电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(phoneView);
        phoneTrans = new ViewTrans(phoneView);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View planDateView = getItemFix(ui, "计划验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        planDateTrans = new ViewTrans(planDateView);
        base.addView(planDateView);

        // Light gray spacer that splits the form into groups; another one sits before the submit
        // bar.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        View unitView = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("装修施工单位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入装修施工单位")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(unitView);
        unitTrans = new ViewTrans(unitView);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View registerView = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        registerTrans = new ViewTrans(registerView);
        // Shows the stored nickName as display only. No click listener is attached, and the
        // submitted registrant id comes from the separate "userId" preference.
        registerTrans.castTextView(R.id.btn).setText(PreferencesUtils.getFieldStringValue("nickName"));
        base.addView(registerView);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View registerDate = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        registerDateTrans = new ViewTrans(registerDate);
        base.addView(registerDate);
        base.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY));

        View executorView = getItemFix(ui, "执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        executorTrans = new ViewTrans(executorView);
        base.addView(executorView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Blue submit area given weight 1 so it fills the width of the bottom bar.
        LinearLayout piece3 = ui.gLinearLayout(mContext,
                0,
                0xff56bbed,
                Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                "提交",
                Gravity.CENTER,
                Color.WHITE);
        ui.setTextSie(15.0f, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // judgeEmpty returns true and shows its own toast on the first failed check, so
                // the request is built only when all four checks pass.
                if (!judgeEmpty()) {
                    CreateCheckRegisterNewParam param = new CreateCheckRegisterNewParam();
                    // Trimmed phone text as typed or as prefilled from the chosen declaration.
                    param.setContact(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
                    // Not checked by judgeEmpty. It is null if setDecorationList never ran and an
                    // empty string after it received an empty list.
                    param.setDecorationApplicationId(decorationId);
                    param.setDecorationName(unitTrans.castEditText(R.id.edtext1).getText().toString().trim());
                    // The applicant name is taken from the displayed text, which setDecorationList
                    // fills from the declaration's description.
                    param.setName(applicantTrans.castTextView(R.id.btn).getText().toString());
                    // nameId holds the chosen declaration's parentId and is sent as the owner id.
                    param.setOwnerId(nameId);
                    // Dates are sent as the yyyy-MM-dd text shown on the rows, not as Date
                    // objects.
                    param.setPlanDate(planDateTrans.castTextView(R.id.btn).getText().toString());
                    // Like decorationId, this is unchecked. It is null before selectReceivers runs
                    // and an empty string after an empty list.
                    param.setReceiver(receiverId);
                    param.setRegTime(registerDateTrans.castTextView(R.id.btn).getText().toString());
                    param.setRegisterID(PreferencesUtils.getFieldStringValue("userId"));
                    impl.createCheckRegisterNew(param);
                }
            }
        });

        // Bottom bar 0.1333 of the width tall with zero padding, holding only the submit area.
        View bottomView = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();
        root.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null),
                Color.LTGRAY));
        root.addView(bottomView);


        // Each picker row opens its popup at the bottom of the activity's decor view. The
        // isShowing check keeps repeated taps from showing the same window twice.
        orgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(
                            castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM,
                            0,
                            0);
                }
            }
        });

        // Opens the building picker set by setBuildings.
        structView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(
                            castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM,
                            0,
                            0);
                }
            }
        });

        // Opens the house picker set by setHouses.
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(
                            castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM,
                            0,
                            0);
                }
            }
        });

        // Inert again after setDecorationList gets an empty list, because that call nulls
        // dListPopupWindow.
        declarationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dListPopupWindow != null && !dListPopupWindow.isShowing()) {
                    dListPopupWindow.showAtLocation(
                            castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM,
                            0,
                            0);
                }
            }
        });

        // Works only after fillPlanDate has created the window.
        planDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planDatePopupWindow != null && !planDatePopupWindow.isShowing()) {
                    planDatePopupWindow.showAtLocation(
                            castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM,
                            0,
                            0);
                }
            }
        });

        // Works only after fillRegisterDate has created the window.
        registerDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (registerDatePopupWindow != null && !registerDatePopupWindow.isShowing()) {
                    registerDatePopupWindow.showAtLocation(
                            castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM,
                            0,
                            0);
                }
            }
        });

        // The executor row is backed by the receiver list from selectReceivers.
        executorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                    receiverPopupWindow.showAtLocation(
                            castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM,
                            0,
                            0);
                }
            }
        });

        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's action callback and a tap on its left area close the activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object obj) {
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
     * A non-empty list builds the picker, shows the first project and requests its buildings right
     * away, so one call starts the whole chain of defaults. A null or empty list changes nothing,
     * so any earlier picker and selection stay.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is the index into datas; the other two wheel indexes are ignored
                    // because the picker holds a single list.
                    orgTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    // getID and getId are separate getters on DataDiscKey. managementId takes the
                    // former and projectId the latter.
                    managementId = datas.get(options1).getID();
                    impl.getBuildings(projectId);
                }
            });
            // These default-selection steps repeat the listener body for index 0. They must stay
            // in step with it so the first item behaves like a manual pick.
            orgTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            managementId = datas.get(0).getID();
            impl.getBuildings(projectId);
        }
    }

    /**
     * Same pattern one level down. A pick shows the building and requests its houses. An empty
     * list leaves the previous building, houses and picker in place.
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
            // Preselecting the first building requests its houses, which continues the cascade
            // without user input.
            impl.getHouses(buildingId);
        }
    }

    /**
     * A house pick triggers two requests that both need projectId. That is why setProjects must
     * have run first, or they go out with a null project.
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
                    // Declarations and receivers are requested separately for the same project and
                    // house. Their answers arrive through setDecorationList and selectReceivers.
                    impl.getDecorationAppList(projectId, houseId);
                    impl.getReceivers(projectId, houseId);
                }
            });
            houseTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            impl.getDecorationAppList(projectId, houseId);
            impl.getReceivers(projectId, houseId);
        }
    }

    /**
     * One declaration entry fills four places: name for the declaration row, id for decorationId,
     * description for the applicant row, parentId for nameId and code for the phone input.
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
                    // Picking a declaration overwrites whatever phone number the user typed.
                    phoneTrans.castEditText(R.id.edtext1).setText(datas.get(options1).getCode());
                }
            });
            declarationTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            decorationId = datas.get(0).getId();
            applicantTrans.castTextView(R.id.btn).setText(datas.get(0).getDescription());
            nameId = datas.get(0).getParentId();
            phoneTrans.castEditText(R.id.edtext1).setText(datas.get(0).getCode());
        } else {
            declarationTrans.castTextView(R.id.btn).setText("");
            decorationId = "";
            applicantTrans.castTextView(R.id.btn).setText("");
            nameId = "";
            phoneTrans.castEditText(R.id.edtext1).setText("");
            // Setting this to null makes the declaration row's click handler skip showing
            // anything.
            dListPopupWindow = null;
        }
    }

    /**
     * The year range runs from the current year to 100 years after it. If the current year is Y,
     * the wheel spans Y to Y+100, so earlier years cannot be picked.
     */
    public void fillPlanDate(Date date) {
        planDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar c = Calendar.getInstance();
        int startYear = c.get(Calendar.YEAR);
        int endYear = startYear + 100;
        planDatePopupWindow.setRange(startYear, endYear);

        // The picker's starting position falls back to now when date is null, but the row text on
        // the last line is formatted from date as given.
        planDatePopupWindow.setTime(date == null ? new Date() : date);
        planDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Picks are formatted as yyyy-MM-dd, the same form judgeEmpty checks for emptiness
                // and the submit sends.
                String dateStr = CommonUtils.getTime(date, "yyyy-MM-dd");
                planDateTrans.castTextView(R.id.btn).setText(dateStr);
            }
        });
        planDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Mirrors fillPlanDate for the registration date: same 100-year range starting this year, the
     * same null fallback for the picker, and the same yyyy-MM-dd row text.
     */
    public void fillRegisterDate(Date date) {
        registerDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar c = Calendar.getInstance();
        int startYear = c.get(Calendar.YEAR);
        int endYear = startYear + 100;
        registerDatePopupWindow.setRange(startYear, endYear);

        registerDatePopupWindow.setTime(date == null ? new Date() : date);
        registerDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String dateStr = CommonUtils.getTime(date, "yyyy-MM-dd");
                registerDateTrans.castTextView(R.id.btn).setText(dateStr);
            }
        });
        registerDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    // Returns true and shows a toast when a required field is missing or invalid
    private boolean judgeEmpty() {
        // Checks run in a fixed order: phone format via checkPropertyPhone, plan date,
        // construction unit, then registration date. Only the first failure is reported, so a bad
        // phone hides any empty fields after it.
        boolean isEmpty = false;
        String describe = "";
        if (!CommonUtils.checkPropertyPhone(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            describe = "电话号码不正确";
            isEmpty = true;
        } else if (CommonTextUtils.isEmpty(planDateTrans.castTextView(R.id.btn).getText().toString())) {
            describe = "计划验收日期不能为空";
            isEmpty = true;
        } else if (CommonTextUtils.isEmpty(unitTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            describe = "装修施工单位不能为空";
            isEmpty = true;
        } else if (CommonTextUtils.isEmpty(registerDateTrans.castTextView(R.id.btn).getText().toString())) {
            describe = "登记日期不能为空";
            isEmpty = true;
        }

        // describe is set exactly when isEmpty becomes true, so a toast appears only on failure.
        if (!CommonTextUtils.isEmpty(describe)) {
            YSToast.showToast(mContext, describe);
        }
        return isEmpty;
    }

    /**
     * A non-empty list preselects the first receiver. An empty or null list clears the row text
     * and receiverId but keeps any earlier receiverPopupWindow, so the old list can still be
     * opened.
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
            // Default selection mirrors the listener for index 0 so a receiver id is present
            // without a manual pick.
            executorTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            receiverId = datas.get(0).getId();
        } else {
            executorTrans.castTextView(R.id.btn).setText("");
            receiverId = "";
        }
    }
}
