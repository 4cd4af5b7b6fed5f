/*
 * Builds and drives a form for creating an inquiry order: a scrolling column of picker rows, text
 * fields and a switch, with a fixed submit bar beneath it. A picker row gets its CheckPopupWindow
 * only when its set* method receives a non-empty list. That method preselects the first item and
 * stores its id. For chained levels it also asks impl for the next level, so a project leads to
 * buildings, a building to houses, a house to owners, and a main type to sub types. The isMyself
 * flag, driven by the switch, decides whether the reply section is shown, validated and sent. On
 * submit, checkStatus gates building a CreateInquiryOrderParam that is handed to impl.submit.
 */
package com.pelrolio.palmtop.ui.activity.customeraskorder.viewholder;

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

import ch.ielse.view.SwitchView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateInquiryOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

public class CustomerAskCreateViewHolder extends BaseViewHolder {
    /**
     * Host callbacks for loading picker data and submitting, taken from the view passed to the
     * constructor.
     */
    ICustomerAskCreateImpl impl;
    /**
     * Every popup below stays null until its set* method gets a non-empty list, and some set*
     * methods reset it to null on an empty one. The click handlers check for null, so tapping a
     * row before its data arrive does nothing.
     */
    private CheckPopupWindow inquirySubTypePopupWindow;
    private CheckPopupWindow inquiryMainTypePopupWindow;
    private CheckPopupWindow buildingPopupWindow;
    private CheckPopupWindow housePopupWindow;
    private CheckPopupWindow projectPopupWindow;
    private CheckPopupWindow sourcePopupWindow;
    private CheckPopupWindow inquiryTypePopupWindow;
    private CheckPopupWindow ownerObjectPopupWindow;
    /**
     * Row views whose label TextView (found through findLabel) shows the current selection.
     * selectRoleView is added hidden, and the switch handler only ever sets it to GONE.
     */
    private View projectView, buildingView, houseView, ownerObjectView, inquiryTypeView, sourceView, inquiryMainTypeView, inquirySubTypeView, selectRoleView;
    LeftTextBottomEditHavStarBuilder contentBuilder, replyBuilder;
    LeftTextRightEditHavStarBuilder titleBuilder, phoneBuilder;
    LinearLayout isMyselfLL;
    /**
     * Ids of the current selections, written only by the set* methods and their popup listeners.
     * Each stays null until its list arrives, and the cleared levels are set back to null.
     */
    String ownerObjectId;
    String projectId;
    String buildingId;
    String houseId;
    String inquiryTypeId;
    String sourceId;
    String inquiryMainTypeId;
    String inquirySubTypeId;
    /**
     * True while the switch is open. It then shows isMyselfLL, makes checkStatus require the
     * reply, and makes submit send main type, sub type and reply.
     */
    boolean isMyself = true;

    /**
     * iBaseView must also implement ICustomerAskCreateImpl; otherwise the cast below throws
     * ClassCastException during construction.
     */
    public CustomerAskCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (ICustomerAskCreateImpl) iBaseView;
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area's height is the full-height rate minus a width-based share of 0.266 and
        // the status bar height. That share is about twice the 0.1333 width share used below for
        // the bottom bar's height, which keeps the bar on screen under the scroll area.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, (float) 0.266) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        //物业项目
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(projectView);
        // Shows the project picker anchored to the bottom of the activity's decor view. The
        // isShowing check keeps a second tap from showing it again while it is open.
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出框
                if (projectPopupWindow != null && projectPopupWindow.isShowing() == false) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //建筑结构
        buildingView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        buildingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出框
                if (buildingPopupWindow != null && buildingPopupWindow.isShowing() == false) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(buildingView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //房产信息
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出框
                if (housePopupWindow != null && housePopupWindow.isShowing() == false) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(houseView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        //问询人
        ownerObjectView = getItemFix(ui, "问询人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ownerObjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出框
                if (ownerObjectPopupWindow != null && ownerObjectPopupWindow.isShowing() == false) {
                    ownerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ownerObjectView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The phone field is also filled from the chosen owner's code in setOwnerObjects, and the
        // user can still edit it afterwards.
        phoneBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        View objectNameView = phoneBuilder.create()
                .setLabelText("联系电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话").isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(objectNameView);

        // A light grey padding strip separates the location and customer group from the inquiry
        // group.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0XFFF3F3F3));

        //问询类型
        inquiryTypeView = getItemFix(ui, "问询类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        inquiryTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出框
                if (inquiryTypePopupWindow != null && inquiryTypePopupWindow.isShowing() == false) {
                    inquiryTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(inquiryTypeView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //服务来源
        sourceView = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        sourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出框
                if (sourcePopupWindow != null && sourcePopupWindow.isShowing() == false) {
                    sourcePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(sourceView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        titleBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        View titleView = titleBuilder.create()
                .setLabelText("问询主题")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入问询主题").isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(titleView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Its text is sent as the content and must be non-empty for checkStatus to pass.
        contentBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(contentBuilder.create()
                .isShowStar(true)
                .setLabelText("问询内容")
                .setLabelTextSize(15)
                .setLabelTextColor(0XFF282828)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问询内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0XFFF3F3F3));

        //在线解答
        SwitchView switchView = new SwitchView(mContext);
        base.addView(getItemCheckBoxFix(ui, "是否在线解答", switchView));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Starts opened, so isMyselfLL (added visible) and the isMyself flag agree before any tap.
        isMyself = true;
        switchView.setOpened(isMyself);

        // Reads the switch state when the tap happens and keeps the flag and the reply section in
        // step with it. isMyselfLL and selectRoleView are assigned further down, but they are
        // fields read only inside this handler, so both are set by the time a tap can occur.
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (switchView.isOpened()) {
                    selectRoleView.setVisibility(View.GONE);
                    isMyselfLL.setVisibility(View.VISIBLE);
                    isMyself = true;
                } else {
                    selectRoleView.setVisibility(View.GONE);
                    isMyselfLL.setVisibility(View.GONE);
                    isMyself = false;
                }
            }
        });

        // Holds the rows used only when isMyself is true: main type, sub type and reply. Hiding it
        // hides all three together.
        isMyselfLL = ui.gLinearLayout(mContext, 0, 0, 0);


        //问询大类
        inquiryMainTypeView = getItemFix(ui, "问询大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        inquiryMainTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出框
                if (inquiryMainTypePopupWindow != null && inquiryMainTypePopupWindow.isShowing() == false) {
                    inquiryMainTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        isMyselfLL.addView(inquiryMainTypeView);
        isMyselfLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //问询小类
        inquirySubTypeView = getItemFix(ui, "问询小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        inquirySubTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出框
                if (inquirySubTypePopupWindow != null && inquirySubTypePopupWindow.isShowing() == false) {
                    inquirySubTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        isMyselfLL.addView(inquirySubTypeView);
        isMyselfLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        isMyselfLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Its text becomes the reply on submit, and checkStatus requires it only while isMyself is
        // true.
        replyBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        isMyselfLL.addView(replyBuilder.create()
                .isShowStar(true)
                .setLabelText("回复内容")
                .setLabelTextSize(15)
                .setLabelTextColor(0XFF282828)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入回复内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        base.addView(isMyselfLL);

        // Added hidden and given no click listener, so it takes no input in this form.
        selectRoleView = getItemFix(ui, "选择执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(selectRoleView);
        selectRoleView.setVisibility(View.GONE);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0XFFF3F3F3));

        // The submit button takes all remaining width (weight 1) of the bottom bar.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0XFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(16, piece3_tv);
        piece3.addView(piece3_tv);
        // Submits only after checkStatus passes; otherwise it shows a toast and sends nothing. The
        // customer name is read from the owner row's label text, and the receptor time is the time
        // of the tap. The chosen building only drives the house lookup; the param carries the
        // project, house and owner ids.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkStatus()) {
                    CreateInquiryOrderParam createInquiryOrderParam = new CreateInquiryOrderParam();
                    createInquiryOrderParam.setProjectId(projectId);
                    createInquiryOrderParam.setCustomerId(ownerObjectId);
                    createInquiryOrderParam.setCustomerName(findLabel(ownerObjectView).getText().toString());
                    createInquiryOrderParam.setCustomerPhoneNumber(phoneBuilder.getEditText().getText().toString());
                    createInquiryOrderParam.setHouseInfoId(houseId);
                    createInquiryOrderParam.setInquiryType(inquiryTypeId);
                    createInquiryOrderParam.setSource(sourceId);
                    createInquiryOrderParam.setTitle(titleBuilder.getEditText().getText().toString());
                    createInquiryOrderParam.setContent(contentBuilder.getEditText().getText().toString());
                    createInquiryOrderParam.setReceptorTime(CommonUtils.getStringDate());
                    // With the switch open, main type, sub type and reply go into the param. With
                    // it closed, only an empty receiver is set. Both branches set the receptor to
                    // the userId stored in preferences.
                    if (isMyself) {
                        createInquiryOrderParam.setMainType(inquiryMainTypeId);
                        createInquiryOrderParam.setSubType(inquirySubTypeId);
                        createInquiryOrderParam.setReply(replyBuilder.getEditText().getText().toString());
                        createInquiryOrderParam.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
                    } else {
                        createInquiryOrderParam.setReceiver("");
                        createInquiryOrderParam.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
                    }
                    impl.submit(createInquiryOrderParam);
                } else {
                    YSToast.showToast(mContext, R.string.not_check_success);
                }
            }
        });

        // A thin vertical divider, 0.0018 of the width wide, is placed with the button in the
        // bottom bar row.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.LTGRAY);

        View m4 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(line, piece3)
                .build();

        // Added to root, not to the scroll content, so the divider and the bar sit under the
        // scroll view and do not scroll with it.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(m4);

        return root;
    }

    /**
     * Checks only the text fields, not the picker selections. Every check runs and any empty field
     * turns the flag false. For example, a filled phone with an empty title returns false. The
     * reply field counts only while isMyself is true.
     */
    private boolean checkStatus() {
        boolean flag = true;
        if (CommonTextUtils.isEmpty(phoneBuilder.getEditText().getText().toString())) {
            flag = false;
        }
        if (CommonTextUtils.isEmpty(titleBuilder.getEditText().getText().toString())) {
            flag = false;
        }
        if (CommonTextUtils.isEmpty(contentBuilder.getEditText().getText().toString())) {
            flag = false;
        }
        if (isMyself) {
            if (CommonTextUtils.isEmpty(replyBuilder.getEditText().getText().toString())) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Each row built by getItemFix must contain a TextView with id btn. A missing view or another
     * type makes every label read and write here fail.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * The title bar's action and a tap on its left area both finish the hosting activity.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.customerask_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Preselects the first project and at once requests its buildings, so the whole location chain
     * fills with defaults without any taps. A null or empty list changes nothing, which leaves any
     * earlier project, popup and id in place.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            // options1 indexes the same list captured here; the second and third option indexes
            // are not used by this listener or the ones below.
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(projectView).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    impl.getBuildings(projectId);
                }
            });
            findLabel(projectView).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            impl.getBuildings(projectId);
        }
    }

    /**
     * A non-empty list preselects its first building and requests its houses. A null or empty list
     * clears the building and then, through setHouses(null) and setOwnerObjects(null), the house
     * and owner levels too. For example, a project with no buildings leaves all three labels empty
     * and all three ids null.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(buildingView).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    impl.getHouses(buildingId);
                }
            });
            findLabel(buildingView).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            impl.getHouses(buildingId);
        } else {
            buildingPopupWindow = null;
            findLabel(buildingView).setText("");
            buildingId = null;
            setHouses(null);
        }
    }

    /**
     * Same pattern as setProjects, except that a null or empty list clears the house and owner
     * levels. Owners are requested with the projectId current at that moment together with the
     * house id.
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(houseView).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    impl.getOwnersByHouseId(projectId, houseId);
                }
            });
            findLabel(houseView).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            impl.getOwnersByHouseId(projectId, houseId);
        } else {
            housePopupWindow = null;
            findLabel(houseView).setText("");
            houseId = null;
            setOwnerObjects(null);
        }
    }

    /**
     * Inquiry types and sources are independent: selecting one stores the id and requests nothing
     * further. Empty input keeps the earlier state.
     */
    public void setInquiryTypes(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            inquiryTypePopupWindow = new CheckPopupWindow(mContext);
            inquiryTypePopupWindow.setPicker(datas);
            inquiryTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(inquiryTypeView).setText(datas.get(options1).getName());
                    inquiryTypeId = datas.get(options1).getId();
                }
            });
            findLabel(inquiryTypeView).setText(datas.get(0).getName());
            inquiryTypeId = datas.get(0).getId();
        }
    }

    public void setSources(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            sourcePopupWindow = new CheckPopupWindow(mContext);
            sourcePopupWindow.setPicker(datas);
            sourcePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(sourceView).setText(datas.get(options1).getName());
                    sourceId = datas.get(options1).getId();
                }
            });
            findLabel(sourceView).setText(datas.get(0).getName());
            sourceId = datas.get(0).getId();
        }
    }

    /**
     * Preselects the first main type and requests its sub types at once, in the same way that
     * projects lead to buildings. A null or empty list keeps the earlier main type.
     */
    public void setInquiryMainTypes(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            inquiryMainTypePopupWindow = new CheckPopupWindow(mContext);
            inquiryMainTypePopupWindow.setPicker(datas);
            inquiryMainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(inquiryMainTypeView).setText(datas.get(options1).getName());
                    inquiryMainTypeId = datas.get(options1).getId();
                    impl.getInquirySubTypes(inquiryMainTypeId);
                }
            });
            findLabel(inquiryMainTypeView).setText(datas.get(0).getName());
            inquiryMainTypeId = datas.get(0).getId();
            impl.getInquirySubTypes(inquiryMainTypeId);
        }
    }

    /**
     * Same pattern as setInquiryTypes, except that an empty list clears the previous sub type.
     * This is the end of the main type chain.
     */
    public void setInquirySubTypes(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            inquirySubTypePopupWindow = new CheckPopupWindow(mContext);
            inquirySubTypePopupWindow.setPicker(datas);
            inquirySubTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(inquirySubTypeView).setText(datas.get(options1).getName());
                    inquirySubTypeId = datas.get(options1).getId();
                }
            });
            findLabel(inquirySubTypeView).setText(datas.get(0).getName());
            inquirySubTypeId = datas.get(0).getId();
        } else {
            inquirySubTypePopupWindow = null;
            findLabel(inquirySubTypeView).setText("");
            inquirySubTypeId = null;
        }
    }

    /**
     * Each item's code is written into the phone field, both for the preselected first owner and
     * on a later pick. A null or empty list clears the owner label, id and popup but leaves the
     * phone text as it was.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            ownerObjectPopupWindow = new CheckPopupWindow(mContext);
            ownerObjectPopupWindow.setPicker(datas);
            ownerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(ownerObjectView).setText(datas.get(options1).getName());
                    ownerObjectId = datas.get(options1).getId();
                    phoneBuilder.getEditText().setText(datas.get(options1).getCode());
                }
            });
            findLabel(ownerObjectView).setText(datas.get(0).getName());
            ownerObjectId = datas.get(0).getId();
            phoneBuilder.getEditText().setText(datas.get(0).getCode());
        } else {
            ownerObjectPopupWindow = null;
            findLabel(ownerObjectView).setText("");
            ownerObjectId = null;
        }
    }
}
