/*
 * A form for creating or editing a note: a state picker row, a content editor, a switch that shows
 * or hides a block of customer rows, and a bottom submit button. The customer rows form a cascade
 * of pickers, project then building then house then owner. Each setter for one level fills that
 * level's picker, preselects its first item and asks impl for the next level by the chosen id.
 * setDetailObj fills every field from an existing note. commitOrder reads the widgets and ids into
 * a NoteCreateParam and passes it to impl.submit. isShowCustomerInfo decides whether the customer
 * ids and contact go into it.
 */
package com.pelrolio.palmtop.ui.activity.notepad.viewholder;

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

import ch.ielse.view.SwitchView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.NoteCreateParam;
import com.pelrolio.palmtop.bean.model.NotepadListObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static track.com.ccpgccuifactory.UIUtils.getWR;

public class NotepadDetailViewHolder extends BaseViewHolder {

    /**
     * Host callbacks for loading cascade data and submitting; the same object given to the base
     * class as the view interface.
     */
    private INotepadImpl impl;

    private List<DataDiscKey> mStateList;
    private CheckPopupWindow StatePopupWindow;
    private CheckPopupWindow housePopupWindow;
    private CheckPopupWindow ownerNamePopupWindow;
    private CheckPopupWindow projectPopupWindow;
    private CheckPopupWindow buildingPopupWindow;
    /**
     * Owner, house and project ids are kept in step with the picker labels by the cascade setters
     * and setDetailObj; houseId and ownerObjectId are sent on commit.
     */
    private String houseId;
    private View mItem1;
    private String MoveType;
    private String buildingId;
    private String projectId;
    /**
     * Set by the constructor, the switch listener and setDetailObj; commitOrder reads it to choose
     * between sending customer data and sending empty strings.
     */
    private boolean isShowCustomerInfo;
    private SwitchView switchView;
    private String ownerObjectId;
    private LeftTextBottomEditHavStarBuilder contentEditext;
    private LeftTextRightEditHavStarBuilder mMobileBuilder;
    private View mV5;
    private String mState;
    private View mV1;
    private View mV2;
    private View mV3;
    private View mV4;
    private LinearListBuilder mListBuilder;
    private View mSwitch_line;
    /**
     * Stays null unless setDetailObj receives a non-null object, so a new note is submitted with a
     * null NotepadID.
     */
    private String NotepadID;
    private NotepadListObject detailObject;


    public NotepadDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView, boolean isShowCustomerInfo) {
        super(context, iBaseView);
        // The view interface must also implement INotepadImpl, otherwise this cast throws
        // ClassCastException.
        impl = (INotepadImpl) iBaseView;
        this.isShowCustomerInfo = isShowCustomerInfo;
        // initView ran in the super constructor, before the flag was set, so the switch, list and
        // separator are set to follow it here.
        switchView.setOpened(isShowCustomerInfo);
        mListBuilder.setRootVisiable(isShowCustomerInfo);
        ui.setViewDisplay(mSwitch_line, isShowCustomerInfo);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        //滚动  要占据中间剩余空间
        final NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height rather than a weight: full height less 0.2666 of the
        // width less the status bar. For example, 1920 px less 288 px less 60 px gives 1572 px.
        int allHeight = Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(MATCH_PARENT, allHeight, 0.0f, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        scrollView.addView(base);
        //状态
        mItem1 = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        /*************************** 内容*************************************/
        contentEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(
                contentEditext.create()
                        .isShowStar(false)
                        //标题内容设置
                        .setLabelText("内容")
                        .setLabelTextSize(15.0f)
                        //标题线性布局设置  总布局框架
                        .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT,
                                new Rect(0, getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f)), 0)
                        //输入框内容设置
                        .setEditHintText("请输入内容")
                        //输入框线性布局设置
                        .setEditMargin(new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), getWR(mContext, 0.037f)))
                        .build());

        base.addView(
                ui.gPaddingView(mContext,
                        ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.037f), null),
                        0xfff3f3f3));
        //填写顾客信息SwitchView
        switchView = new SwitchView(mContext);
        base.addView(getItemCheckBoxFix(ui, "填写顾客信息",
                switchView,
                ui.gLinearLayoutParams(getWR(mContext, 0.1333f), getWR(mContext, 0.1333f), null, Gravity.RIGHT)));
        //开关 下方 线
        mSwitch_line = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(mSwitch_line);
        // Hidden at build time; it is shown only together with the customer list.
        mSwitch_line.setVisibility(View.GONE);
        /**************************** 物业（根布局显示隐藏）*****************************/
        //物业  项目名称
        mV1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        //建筑结构
        mV2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        //房产信息
        mV3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        //顾客姓名
        mV4 = getItemFix(ui, "顾客姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        //客户手机
        mMobileBuilder = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("顾客电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true);
        mV5 = mMobileBuilder.build();
        //整体 list  布局
        mListBuilder = new LinearListBuilder(mContext).setCreateLine(true).create().setRootVisiable(false)
                .setRootLayoutParams(MATCH_PARENT, WRAP_CONTENT, null, 0)
                .compositeVerticalList(true, mV1, mV2, mV3, mV4, mV5);
        base.addView(mListBuilder.build());
        // The switch, list and separator are set in the constructor, from the value passed there.
        //仅打开或者关闭时触发
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                mListBuilder.setRootVisiable(true);
                ui.setViewDisplay(mSwitch_line, true);
                view.setOpened(true);
                //进行滚动scroll 到底部
                scrollView.fullScroll(View.FOCUS_DOWN);
                isShowCustomerInfo = true;
            }

            @Override
            public void toggleToOff(SwitchView view) {
                mListBuilder.setRootVisiable(false);
                ui.setViewDisplay(mSwitch_line, false);
                view.setOpened(false);
                isShowCustomerInfo = false;
            }
        });
        base.addView(
                //paddingView   有背景色  有个上下的距离
                ui.gPaddingView(mContext,
                        ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.037f), null),
                        0xfff3f3f3));
        gBottomMenu(root);

        mItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picker exists only after its setter got a non-empty list, so taps before that
                // do nothing; the isShowing check stops a second show over an open one.
                if (StatePopupWindow != null && !StatePopupWindow.isShowing()) {
                    StatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mV4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ownerNamePopupWindow != null && !ownerNamePopupWindow.isShowing()) {
                    ownerNamePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        return root;
    }

    //底部提交按钮
    private void gBottomMenu(LinearLayout root) {
        LinearLayout piece1 = getMenuItem("提交 ", 0, 0);

        //横向排列
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(MATCH_PARENT, getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1).build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(m4);
    }

    //菜单项  一个
    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        final LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        final TextView piece3_tv = ui.gTextView(mContext,
                ui.gLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0.0f, null, Gravity.CENTER),
                text, Gravity.CENTER, textC == 0 ? 0xffffffff : textC);
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitOrder();
            }
        });
        return piece3;
    }

    private void commitOrder() {
        // The loading indicator is shown before the parameters are read.
        LoadingUtils.showLoading(mContext);
        NoteCreateParam param = new NoteCreateParam();
        System.out.println();
        // When the switch is off, the contact, owner and property are sent as empty strings, so
        // any selections still held in the fields are not submitted.
        if (isShowCustomerInfo) {
            param.setContact(mMobileBuilder.getEditText().getText().toString().trim());
            param.setContent(contentEditext.getEditText().getText().toString().trim());
            param.setCreated_User(PreferencesUtils.getFieldStringValue("userId"));
            param.setNotepadID(NotepadID);
            param.setOwnerID(ownerObjectId);
            param.setPhotoList(null);
            param.setPropertyID(houseId);
            // The status sent is the visible text of the state row, taken from the picker choice
            // or from setDetailObj.
            param.setStatus(findLabel(mItem1).getText().toString().trim());
            // Both the creator and the user id come from the same stored "userId" preference.
            param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        } else {
            param.setContact("");
            param.setContent(contentEditext.getEditText().getText().toString().trim());
            param.setCreated_User(PreferencesUtils.getFieldStringValue("userId"));
            param.setNotepadID(NotepadID);
            param.setOwnerID("");
            param.setPhotoList(null);
            param.setPropertyID("");
            param.setStatus(findLabel(mItem1).getText().toString().trim());
            param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        }
        impl.submit(param);
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's action and a tap on its left area finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.notepad_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    public void setProjects(final List<DataDiscKey> datas) {
        // A null or empty list changes nothing and keeps any earlier project picker. options1 is
        // the index into datas; the other two picker indices are not used.
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // For example, with [A id "7", B id "9"], choosing index 1 sets the label to B
                    // and projectId to "9", then requests the buildings for "9".
                    findLabel(mV1).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    //刷新楼栋建筑信息
                    impl.getBuildings(projectId);
                }
            });
            // The first project is preselected and its buildings are requested at once, without
            // waiting for a user pick.
            findLabel(mV1).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            //刷新楼栋建筑信息
            impl.getBuildings(projectId);
        }
    }

    public void setBuildings(final List<DataDiscKey> datas) {
        // A null or empty list clears the building, house and owner selections and stops the
        // chain before houses.
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // A new pick replaces buildingId and requests houses; the house and owner
                    // labels keep their old text until that result arrives.
                    findLabel(mV2).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    //刷新房产信息
                    impl.getHouses(buildingId);
                }
            });
            findLabel(mV2).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            //刷新房产信息
            impl.getHouses(buildingId);
        } else {
            buildingPopupWindow = null;
            housePopupWindow = null;
            ownerNamePopupWindow = null;
            buildingId = null;
            houseId = null;
            ownerObjectId = null;
            findLabel(mV2).setText("");
            findLabel(mV3).setText("");
            findLabel(mV4).setText("");
        }
    }

    public void setHouses(final List<DataDiscKey> datas) {
        // Unlike setBuildings, a null or empty list here leaves the earlier house picker, houseId
        // and owner state as they were.
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mV3).setText(datas.get(options1).getName());
                    //房子ID
                    houseId = datas.get(options1).getId();
                    //刷新业主信息
                    impl.getOwnersByHouseId(houseId);
                }
            });
            findLabel(mV3).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            // The first house is preselected and its owners are requested at once.
            impl.getOwnersByHouseId(houseId);
        }
    }

    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            ownerNamePopupWindow = new CheckPopupWindow(mContext);
            ownerNamePopupWindow.setPicker(datas);
            ownerNamePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mV4).setText(datas.get(options1).getName());
                    // The owner's description is written into the phone field, replacing anything
                    // the user typed there.
                    mMobileBuilder.getEditText().setText(datas.get(options1).getDescription());
                    ownerObjectId = datas.get(options1).getId();
                }
            });
            // The first owner is preselected, which also fills the phone field and ownerObjectId.
            findLabel(mV4).setText(datas.get(0).getName());
            mMobileBuilder.getEditText().setText(datas.get(0).getDescription());
            ownerObjectId = datas.get(0).getId();
        }
    }

    /**
     * Unlike the cascade setters, this one does not preselect the first item; the state label
     * keeps its text until a pick is made or setDetailObj sets it.
     */
    public void setNoteState(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            StatePopupWindow = new CheckPopupWindow(mContext);
            StatePopupWindow.setPicker(datas);
            StatePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mItem1).setText(datas.get(options1).getName());
                    // The chosen id is stored here, while the status sent on commit comes from the
                    // label text.
                    mState = datas.get(options1).getId();
                }
            });
        }
    }

    /**
     * Only the owner, property and notepad ids are restored; projectId and buildingId stay unset
     * until a list arrives. The customer rows are shown, and the switch and isShowCustomerInfo
     * follow them.
     */
    public void setDetailObj(NotepadListObject object) {
        if (object != null) {
            detailObject = object;
            // These ids go straight into commitOrder, so submitting without re-picking keeps the
            // note's stored owner and property.
            ownerObjectId = detailObject.getOwnerID();
            houseId = detailObject.getPropertyID();
            NotepadID = detailObject.getNotepadID();
            findLabel(mItem1).setText(detailObject.getStateText());
            contentEditext.getEditText().setText(detailObject.getContent());
            findLabel(mV1).setText(detailObject.getProjectName());
            findLabel(mV2).setText(detailObject.getBuildingName());
            findLabel(mV3).setText(detailObject.getHouseNum());
            findLabel(mV4).setText(detailObject.getOwnerName());
            mMobileBuilder.getEditText().setText(detailObject.getContact());
            mListBuilder.setRootVisiable(true);
            ui.setViewDisplay(mSwitch_line, true);
            isShowCustomerInfo = true;
            switchView.setOpened(true);
        }

    }

    /**
     * Every row built by getItemFix holds its value text in a child with id R.id.btn; the state,
     * project, building, house and owner labels are all read and written through this lookup.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

}
