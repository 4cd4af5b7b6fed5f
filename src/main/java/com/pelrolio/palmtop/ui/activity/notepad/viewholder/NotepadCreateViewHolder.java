/*
 * Builds a note-creation screen with a state picker, a content field, a switch that reveals a
 * customer section (project, building, house, owner, phone), and a bottom submit bar. The pickers
 * start empty. The host fills them through the public setters. Each setter preselects the first
 * entry and asks the INotepadImpl host for the next level, so one setProjects call cascades
 * through buildings, houses and owners. The chosen ids, the popup windows and the
 * isShowCustomerInfo flag are shared between those setters, the click listeners and commitOrder.
 * On submit, commitOrder gathers the fields into a NoteCreateParam and hands it to impl.submit.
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

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class NotepadCreateViewHolder extends BaseViewHolder {


    private LeftTextBottomEditHavStarBuilder contentEditext;

    private CheckPopupWindow housePopupWindow, ownerNamePopupWindow, StatePopupWindow, projectPopupWindow, buildingPopupWindow;

    private View mV3,mV4,mV1,mV5,mV2;
    private List<DataDiscKey> mStateList;
    private LeftTextRightEditHavStarBuilder mMobileBuilder;
    private String MoveType;
    private View mItem1;
    private String mState;
    private boolean isShowCustomerInfo;

    /**
     * The cast makes the host's view a hard requirement: an IBaseViewImpl that is not an
     * INotepadImpl throws ClassCastException here. isShowCustomerInfo is only rewritten by the
     * switch listener, so the constructor value decides which branch commitOrder takes until the
     * user toggles the switch.
     */
    public NotepadCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView,boolean isShowCustomerInfo) {
        super(context, iBaseView);
        this.impl = (INotepadImpl) iBaseView;
        this.isShowCustomerInfo = isShowCustomerInfo;

    }

    private String projectId, buildingId, houseId, ownerObjectId;
    private NotepadListObject detailObject;


    private INotepadImpl impl;

    @Override
    protected View initView() {
        final LinearLayout rootView = ui.gLinearLayout(mContext ,0, -789517 ,0);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
        // 创建自定义布局
        final NestedScrollView scrollView = new NestedScrollView(mContext);
        // The height is the full-height measure minus a width-proportional amount and the status
        // bar height. The rest of rootView holds the divider and submit bar that gBottomMenu
        // appends after this scroll view.
        ui.setParams(scrollView,ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext,1.0f) - Util.getWidthRate(mContext,0.2666f) - getStatusBarHeight(mContext),0,null,0));
        rootView.addView(scrollView);

        final LinearLayout base = ui.gLinearLayout(mContext, 0, -789517, 0);
        scrollView.addView(base);

        // The state row's label text, not the id in mState, is what commitOrder sends as the
        // status.
        mItem1 = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        contentEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(
                contentEditext.create().isShowStar(false).setLabelText("内容").setLabelTextSize(15.0f).
                        setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                        setEditHintText("请输入内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                                UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));

        SwitchView mV0 = new SwitchView(mContext);
        // The switch's listener is attached further down, after listBuilder exists, because both
        // callbacks toggle that list.
        base.addView(getItemCheckBoxFix(ui, "填写顾客信息", mV0,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null,5)));


        // This divider separates the switch row from the customer rows. It starts hidden and
        // follows the switch state.
        final View switch_line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(switch_line);
        switch_line.setVisibility(View.GONE);



        // All four rows share the same layout id. Each row's text is reached through findLabel on
        // that row, so the lookup stays scoped to that row's own subtree.
        mV1 = getItemFix(ui, "物业项目", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        mV2 = getItemFix(ui, "建筑结构", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        mV3 = getItemFix(ui, "房产信息", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        mV4 = getItemFix(ui, "顾客姓名", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);


        // The phone field is overwritten with the selected owner's description whenever an owner
        // is set or picked, but the user can still edit it afterwards.
        mMobileBuilder = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("顾客电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入联系电话").isShowStar(false).isShowArrow(false).requestFocus(true);
        mV5 = mMobileBuilder.build();


        // The customer rows start hidden (root not visible). Only the switch listener makes them
        // visible.
        final LinearListBuilder listBuilder = new LinearListBuilder(mContext).setCreateLine(true).create().setRootVisiable(false).setRootLayoutParams(-1, -2, null, 0).compositeVerticalList(true, mV1
                , mV2, mV3, mV4, mV5);
        base.addView(listBuilder.build());

        mV0.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                listBuilder.setRootVisiable(true);
                ui.setViewDisplay(switch_line,true);

                view.setOpened(true);
                // Scrolling to the bottom brings the newly revealed customer rows into view.
                scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                isShowCustomerInfo = true;
            }

            @Override
            public void toggleToOff(SwitchView view) {
                listBuilder.setRootVisiable(false);
                ui.setViewDisplay(switch_line,false);
                view.setOpened(false);
                isShowCustomerInfo = false;
            }
        });

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));

        gBottomMenu(rootView);

        // Each popup exists only after its setter has received a non-empty list, so tapping a row
        // before its data arrives does nothing. The isShowing check stops a second tap from
        // showing the same popup twice.
        mItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(StatePopupWindow!=null&&!StatePopupWindow.isShowing()){
                    StatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        mV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(projectPopupWindow!=null&&!projectPopupWindow.isShowing()){
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        mV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(buildingPopupWindow!=null&&!buildingPopupWindow.isShowing()){
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        mV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(housePopupWindow!=null&&!housePopupWindow.isShowing()){
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        mV4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 if(ownerNamePopupWindow!=null&&!ownerNamePopupWindow.isShowing()){
                    ownerNamePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });


        return rootView;
    }

    /**
     * Adds a full-width divider and then a one-item horizontal bar holding the submit button to
     * the bottom of rootView.
     */
    private void gBottomMenu(LinearLayout rootView) {
        LinearLayout submit = getMenuItem("提交 ", 0, 0);
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(
                submit).build();
        rootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        rootView.addView(m4);
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        // A bg or textC of 0 means "use the default colour", so 0 itself can never be chosen as a
        // colour.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? -11093011 : bg, Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets this single item fill the whole bar.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), text, Gravity.CENTER, textC == 0 ? -1 : textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitOrder();
            }
        });
        return piece3;
    }


    /**
     * Shows a loading indicator, then builds the request. No field is validated here, so an empty
     * content box is sent as an empty string after trimming.
     */
    private void commitOrder() {

        LoadingUtils.showLoading(mContext);
        final NoteCreateParam param = new NoteCreateParam();
        // With the switch off, the contact, owner and property fields are sent as empty strings
        // even if pickers hold values. With it on, houseId and ownerObjectId stay null if their
        // lists never arrived or were empty.
        if (isShowCustomerInfo){
            param.setContact(mMobileBuilder.getEditText().getText().toString().trim());
            param.setContent(contentEditext.getEditText().getText().toString().trim());
            param.setCreated_User(PreferencesUtils.getFieldStringValue("userId"));
            // An empty NotepadID marks the request as a new note. The same user id fills both
            // Created_User and UserId.
            param.setNotepadID("");
            param.setOwnerID(ownerObjectId);
            param.setPhotoList(null);
            param.setPropertyID(houseId);
            // The status is the visible label text of the state row. The id held in mState is not
            // used.
            param.setStatus(findLabel(mItem1).getText().toString().trim());
            param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        }else {
            param.setContact("");
            param.setContent(contentEditext.getEditText().getText().toString().trim());
            param.setCreated_User(PreferencesUtils.getFieldStringValue("userId"));
            param.setNotepadID("");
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
        // The title bar's action and the left title area both just finish the hosting activity.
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


    /**
     * Heads the cascade. With projects [A, B], the label shows A, projectId becomes A's id, and
     * getBuildings(A's id) is called. The host then answers via setBuildings, which calls
     * getHouses, which leads to setHouses and getOwnersByHouseId, and finally setOwnerObjects. A
     * null or empty list changes nothing, so any earlier popup, label and id remain.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas!=null&&datas.size()>0){
            // Each call builds a new popup that replaces the previous one, so the picker always
            // reflects the latest list.
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mV1).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    impl.getBuildings(projectId);
                }
            });

            findLabel(mV1).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            impl.getBuildings(projectId);
        }

    }

    /**
     * Second level of the cascade. It stores the first building's id and requests its houses, and
     * a later pick repeats that for the chosen building. A null or empty list leaves the previous
     * popup, label and buildingId in place, and no house request is made.
     */
    public void setBuildings(final List<DataDiscKey> datas) {

        if (datas!=null&&datas.size()>0){
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mV2).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    impl.getHouses(buildingId);
                }
            });

            findLabel(mV2).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            impl.getHouses(buildingId);
        }

    }

    /**
     * Third level of the cascade. It fixes houseId, which commitOrder sends as the property id,
     * and requests that house's owners.
     */
    public void setHouses(final List<DataDiscKey> datas) {

        if (datas!=null&&datas.size()>0){
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mV3).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    impl.getOwnersByHouseId(houseId);
                }
            });

            findLabel(mV3).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            impl.getOwnersByHouseId(houseId);
        }

    }

    /**
     * End of the cascade. Nothing further is requested. Besides the owner id, each entry's
     * description is copied into the phone field as the contact number.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {

        if (datas!=null&&datas.size()>0){
            ownerNamePopupWindow = new CheckPopupWindow(mContext);
            ownerNamePopupWindow.setPicker(datas);
            ownerNamePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mV4).setText(datas.get(options1).getName());
                    mMobileBuilder.getEditText().setText(datas.get(options1).getDescription());
                    ownerObjectId = datas.get(options1).getId();


                }
            });

            findLabel(mV4).setText(datas.get(0).getName());
            mMobileBuilder.getEditText().setText(datas.get(0).getDescription());
            ownerObjectId = datas.get(0).getId();
        }

    }

    /**
     * Fills the state picker and preselects the first entry. mState is kept in sync with the
     * label, but only the label text reaches the request.
     */
    public void setNoteState(final List<DataDiscKey> datas) {

        if (datas!=null&&datas.size()>0){
            StatePopupWindow = new CheckPopupWindow(mContext);
            StatePopupWindow.setPicker(datas);
            StatePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mItem1).setText(datas.get(options1).getName());
                    mState = datas.get(options1).getId();
                }
            });

            findLabel(mItem1).setText(datas.get(0).getName());
            mState = datas.get(0).getId();
        }

    }

    /**
     * Copies an existing note into the visible labels and edit fields and logs the values to
     * standard output. Only text is set: projectId, buildingId, houseId, ownerObjectId and mState
     * keep their previous values, and the switch and customer section visibility are not changed.
     * A null argument is ignored.
     */
    public void setDetailObj(NotepadListObject detailObj) {
        if (detailObj!=null){
            detailObject = detailObj;

            System.out.println("StateText="+detailObject.getStateText());
            System.out.println("Content="+detailObject.getContent());
            System.out.println("ProjectName="+detailObject.getProjectName());
            System.out.println("BuildingName="+detailObject.getBuildingName());
            System.out.println("HouseNum="+detailObject.getHouseNum());
            System.out.println("OwnerName="+detailObject.getOwnerName());
            System.out.println("Contact="+detailObject.getContact());


            findLabel(mItem1).setText(detailObject.getStateText());
            contentEditext.getEditText().setText(detailObject.getContent());
            findLabel(mV1).setText(detailObject.getProjectName());
            findLabel(mV2).setText(detailObject.getBuildingName());
            findLabel(mV3).setText(detailObject.getHouseNum());
            findLabel(mV4).setText(detailObject.getOwnerName());
            mMobileBuilder.getEditText().setText(detailObject.getContact());

        }

    }

    /**
     * Every row passed here must contain a TextView with id btn. A missing view yields null, so
     * the caller's setText throws NullPointerException, and a view of another type fails the cast.
     */
    private TextView findLabel(View view){
        return (TextView) view.findViewById(R.id.btn);
    }


}
