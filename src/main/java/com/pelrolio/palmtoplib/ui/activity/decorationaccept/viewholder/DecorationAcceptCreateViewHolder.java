/*
 * Builds a scrollable form for registering a decoration acceptance check, with a fixed submit bar
 * under it, and hands the result to the host through IDecorationAcceptCreateImpl. Each selection
 * row opens a bottom picker, but a picker exists only after the host has passed data into the
 * matching set, fill or select method. Choices cascade: the project, or its default, asks the host
 * for buildings; a building asks for houses; a house asks for both declarations and receivers. The
 * id fields written by those pickers are read again when the submit bar is tapped, after
 * judgeEmpty has passed.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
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
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

/**
 * Holds the id fields and pickers of the form so that the asynchronous setters and the submit
 * listener share one state.
 */
public class DecorationAcceptCreateViewHolder extends BaseViewHolder {
    //定义View的适配接口
    private IDecorationAcceptCreateImpl impl;
    /**
     * Set by setProjects or its picker and reused by setHouses when it asks for declarations and
     * receivers, so it must be set before houses arrive.
     */
    private String projectId;
    private String managementId;
    /**
     * Stays null until setProjects gets a non-empty list, and the row's click listener checks for
     * that null.
     */
    private CheckPopupWindow projectPopupWindow;
    private ViewTrans orgTrans;
    private CheckPopupWindow buildingPopupWindow;
    private ViewTrans structTrans;
    /**
     * Holds the building chosen last; it is passed only to impl.getHouses.
     */
    private String buildingId;
    private CheckPopupWindow housePopupWindow;
    private ViewTrans houseTrans;
    /**
     * Holds the house chosen last; it is paired with projectId in both follow-up requests.
     */
    private String houseId;
    private CheckPopupWindow dListPopupWindow;
    private ViewTrans declarationTrans;
    /**
     * Sent as the declaration application id; setDecorationList sets it to an empty string when no
     * declarations arrive, and it stays null if that method is never called.
     */
    private String decorationId;
    private ViewTrans applicantTrans;
    /**
     * Taken from the declaration's getParentId and sent as the owner id on submit.
     */
    private String nameId;
    private ViewTrans phoneTrans;
    private ViewTrans planDateTrans;
    /**
     * Created by fillPlanDate; until that runs, the plan date row ignores taps.
     */
    private TimePopupWindow planDatePopupWindow;
    private ViewTrans unitTrans;
    private ViewTrans registerDateTrans;
    private TimePopupWindow registerDatePopupWindow;
    private ViewTrans executorTrans;
    private CheckPopupWindow receiverPopupWindow;
    /**
     * Sent as the receiver on submit; selectReceivers sets it to an empty string for an empty or
     * null list.
     */
    private String receiverId;

    /**
     * The cast requires the host passed in to implement IDecorationAcceptCreateImpl, otherwise
     * construction fails with a ClassCastException.
     */
    public DecorationAcceptCreateViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
        impl = (IDecorationAcceptCreateImpl) iBaseViewImpl;
    }

    /**
     * Lays out the rows top to bottom, then attaches click listeners, which only show pickers that
     * have already been built.
     */
    @Override
    protected View initView() {
        //固定写法
        LinearLayout llayout_root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        llayout_root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area's height is the screen height minus a share of the width (0.266) minus
        // the status bar, which leaves the rest of the screen to the submit bar below it.
        int heightRate = Util.getHeightRate(mContext, 1);//获取屏幕 高
        int widthRate = Util.getWidthRate(mContext, 0.266f);//获取部分屏幕宽
        // For example, a screen height of 1920 px, a width share of 287 px and a 63 px status bar
        // give a scroll area 1920 - 287 - 63 = 1570 px tall.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightRate - widthRate - getStatusBarHeight(mContext), 0, null, Gravity.NO_GRAVITY));
        llayout_root.addView(scrollView);
        LinearLayout llayout_content = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(llayout_content);
        // For every row built by getItemFix, the shown value lives in the child view R.id.btn; the
        // ViewTrans wrapper is kept so later code can reach that view.
        View itemFix = this.getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        orgTrans = new ViewTrans(itemFix);
        llayout_content.addView(itemFix);
        // Thin divider, 0.0018 of the screen width thick and inset by 0.037 of the width on both
        // sides; the same divider is repeated between the later rows.
        llayout_content.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                , 0xFFCCCCCC));
        View itemFix1 = this.getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        structTrans = new ViewTrans(itemFix1);
        llayout_content.addView(itemFix1);
        llayout_content.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                , 0xFFCCCCCC));
        View itemFix2 = this.getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        houseTrans = new ViewTrans(itemFix2);
        llayout_content.addView(itemFix2);
        llayout_content.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                , 0xFFCCCCCC));
        View itemFix3 = this.getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        declarationTrans = new ViewTrans(itemFix3);
        llayout_content.addView(itemFix3);
        llayout_content.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                , 0xFFCCCCCC));
        View itemFix4 = this.getItemFix(ui, "验收申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        applicantTrans = new ViewTrans(itemFix4);
        llayout_content.addView(itemFix4);
        llayout_content.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                , 0xFFCCCCCC));
        // Editable phone field; setDecorationList fills it from the declaration's code, and
        // judgeEmpty checks it with checkPropertyPhone before submit.
        View phoneView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("联系电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        llayout_content.addView(phoneView);
        phoneTrans = new ViewTrans(phoneView);
        llayout_content.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                , 0xFFCCCCCC));
        View itemFix5 = this.getItemFix(ui, "计划验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        planDateTrans = new ViewTrans(itemFix5);
        llayout_content.addView(itemFix5);
        // Wide grey block that separates the first group of rows from the construction unit group.
        llayout_content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // The only required text entry; judgeEmpty rejects it when it is blank after trimming.
        View unitView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修施工单位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入装修施工单位")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        llayout_content.addView(unitView);
        unitTrans = new ViewTrans(unitView);
        llayout_content.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                , 0xFFCCCCCC));
        // The registrant row shows the saved nickName and gets no click listener; on submit the
        // saved userId is sent instead, so this text is never read back.
        View itemFix6 = this.getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        ViewTrans registerTrans = new ViewTrans(itemFix6);
        registerTrans.castTextView(R.id.btn).setText(PreferencesUtils.getFieldStringValue("nickName"));
        llayout_content.addView(itemFix6);
        llayout_content.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                , 0xFFCCCCCC));
        // The registration date is picked with the picker built in fillRegisterDate and sent as
        // the row's text.
        View itemFix7 = this.getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        registerDateTrans = new ViewTrans(itemFix7);
        llayout_content.addView(itemFix7);
        llayout_content.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                , 0xFFCCCCCC));
        // The executor row is filled by selectReceivers, and its id goes out as receiverId.
        View itemFix8 = this.getItemFix(ui, "执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        executorTrans = new ViewTrans(itemFix8);
        llayout_content.addView(itemFix8);
        llayout_content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // Blue container given weight 1 and width 0 so that it fills the whole bottom row; the tap
        // listener is on the container, not on the label.
        LinearLayout operateLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(operateLinearLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT
                , 1, null, Gravity.LEFT));
        TextView uploadTv = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , 0, null, Gravity.CENTER), "提交", Gravity.CENTER, 0xFFFFFFFF);
        ui.setTextSie(15, uploadTv);
        operateLinearLayout.addView(uploadTv);
        operateLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes ahead only when Util.isNotFastClick() returns true; any other
                // result drops the tap silently, before validation runs.
                if (!Util.isNotFastClick()) {
                    return;
                }
                // judgeEmpty shows a toast for the first invalid field and returns true, which
                // stops submission here.
                if (judgeEmpty()) {
                    return;
                }
                // Ids come from the fields the pickers set, and names and dates come from the
                // rows' current text, with dates already in yyyy-MM-dd form. Any id that was never
                // set goes out as null.
                CreateCheckRegisterNewParam param = new CreateCheckRegisterNewParam();

                param.setContact(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
                param.setDecorationApplicationId(decorationId);
                param.setDecorationName(unitTrans.castEditText(R.id.edtext1).getText().toString().trim());
                param.setName(applicantTrans.castTextView(R.id.btn).getText().toString());
                param.setOwnerId(nameId);
                param.setPlanDate(planDateTrans.castTextView(R.id.btn).getText().toString());
                param.setReceiver(receiverId);
                param.setRegTime(registerDateTrans.castTextView(R.id.btn).getText().toString());
                // The registrant id is read from preferences at tap time, not from the registrant
                // row.
                param.setRegisterID(PreferencesUtils.getFieldStringValue("userId"));
                impl.createCheckRegisterNew(param);
            }
        });
        // Wraps the submit container in a row that is 0.1333 of the screen width tall, with no
        // padding.
        View uploadView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),
                        null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(operateLinearLayout)
                .build();
        // A full-width divider without insets, placed above the submit bar, outside the scroll
        // area.
        llayout_root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        llayout_root.addView(uploadView);
        //设置条目点击监听
        itemFix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers the time before the host has delivered projects, and the
                // isShowing check stops a second tap from showing the picker twice. The picker
                // opens at the bottom of the activity's decor view.
                if (projectPopupWindow != null && !projectPopupWindow.isShowing())
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        //设置条目点击监听
        itemFix1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The building picker exists only after setBuildings, which runs after a project
                // has been chosen.
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing())
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        //设置条目点击监听
        itemFix2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The house picker exists only after setHouses has received a non-empty list.
                if (housePopupWindow != null && !housePopupWindow.isShowing())
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        //设置条目点击监听
        itemFix3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setDecorationList sets this to null when a house has no declarations, so the row
                // stops reacting to taps.
                if (dListPopupWindow != null && !dListPopupWindow.isShowing())
                    dListPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        //设置条目点击监听
        itemFix5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only once fillPlanDate has been called.
                if (planDatePopupWindow != null && !planDatePopupWindow.isShowing())
                    planDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        //设置条目点击监听
        itemFix7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only once fillRegisterDate has been called.
                if (registerDatePopupWindow != null && !registerDatePopupWindow.isShowing())
                    registerDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        //设置条目点击监听
        itemFix8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The executor row opens the receiver picker built by selectReceivers.
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing())
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        return llayout_root;
    }

    @Override
    protected void initToolBar(View rootView) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title text comes from the decorationaccept string resource.
        titleBarHolder.mTitle.setText(mContext.getString(R.string.decorationaccept));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * For a non-empty list it builds a new picker, preselects the first project and at once asks
     * for its buildings, so one call starts the whole cascade. A null or empty list changes
     * nothing, and any earlier picker and ids stay. For example, with three projects, picking
     * index 2 shows its name, stores its ids and calls getBuildings with that project's id.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    orgTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    // getId and getID are separate getters on DataDiscKey and feed separate
                    // fields.
                    managementId = datas.get(options1).getID();
                    impl.getBuildings(projectId);
                }
            });
            orgTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            managementId = datas.get(0).getID();
            impl.getBuildings(projectId);
        }
    }


    /**
     * Same pattern one level down: it preselects the first building and requests houses for it; a
     * null or empty list leaves the earlier building state in place.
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
     * It preselects the first house and sends two requests, declarations and receivers, both keyed
     * by the current projectId and houseId. A picker choice repeats the same pair of requests.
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
                    // projectId is read when the choice is made, so a project chosen later is the
                    // one sent here.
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
     * One declaration fills four things at once: its name, its id, the applicant text from
     * getDescription, the owner id from getParentId, and the phone field from getCode. The first
     * entry is applied at once as the default.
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
                    // Any phone number the user typed is replaced whenever a declaration is
                    // chosen.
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
            // Setting it to null makes the declaration row's click listener skip showing a picker.
            dListPopupWindow = null;
        }
    }

    /**
     * Builds a year-month-day picker and puts the given date in the row right away, formatted as
     * yyyy-MM-dd. Each call replaces the earlier picker.
     */
    public void fillPlanDate(Date date) {
        planDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar instance = Calendar.getInstance();
        int i = instance.get(Calendar.YEAR);
        // The range passed is the current year and that year plus 100, with both bounds taken from
        // the device clock.
        planDatePopupWindow.setRange(i, i + 100);
        // The picker falls back to the current time for a null date, but the row text on the last
        // line is formatted from the argument as given.
        planDatePopupWindow.setTime(date == null ? new Date() : date);
        planDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String format = CommonUtils.getTime(date, "yyyy-MM-dd");
                planDateTrans.castTextView(R.id.btn).setText(format);
            }
        });
        planDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Same construction as fillPlanDate, but it writes to the registration date row.
     */
    public void fillRegisterDate(Date date) {
        registerDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar instance = Calendar.getInstance();
        int i = instance.get(Calendar.YEAR);
        registerDatePopupWindow.setRange(i, i + 100);
        registerDatePopupWindow.setTime(date == null ? new Date() : date);
        registerDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String format = CommonUtils.getTime(date, "yyyy-MM-dd");
                registerDateTrans.castTextView(R.id.btn).setText(format);
            }
        });
        registerDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Returns true when submission must stop. The checks run in form order: phone, plan date,
     * construction unit, registration date, and only the first failure is shown as a toast. The
     * selection rows and their ids are not checked here.
     */
    private boolean judgeEmpty() {
        if (!CommonUtils.checkPropertyPhone(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
            YSToast.showToast(mContext, "电话号码不正确");
            return true;
        }
        // The date rows show only picker output, so an empty text means no date was ever filled.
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
     * Builds a receiver picker with its search field turned on and preselects the first receiver.
     * A null or empty list clears the executor text and sets receiverId to an empty string.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setEdtSearchVisible(true);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Both the shown name and the submitted id come from the same index, so they
                    // always match.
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
}
