/*
 * Builds a note create/edit form: a scrollable column with a state row, a content editor, a switch
 * that shows or hides customer rows (project, building, house, owner name, phone), and a submit
 * bar pinned below the scroll area. Lists reach the form through the public setters, and each
 * non-empty list becomes a CheckPopupWindow picker. Projects, buildings and houses cascade: each
 * setter and each picker choice asks INotepadImpl for the next level, and the owners that arrive
 * last fill the name and phone. Picker choices and setDetailObj fill shared id fields, which
 * commitOrder reads with the row texts into a NoteCreateParam for impl.submit.
 */
package com.pelrolio.palmtoplib.ui.activity.notepad.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.NoteCreateParam;
import com.pelrolio.palmtoplib.bean.model.NotepadListObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class NotepadDetailViewHolder extends BaseViewHolder {
    /**
     * Decides whether commitOrder sends the phone, owner id and house id or empty strings; the
     * constructor, the switch listener and setDetailObj keep it matching the switch.
     */
    private boolean isShowCustomerInfo;
    /**
     * Each picker stays null until its setter receives a non-empty list, so the row click handlers
     * test for null and a tap before data arrives does nothing.
     */
    private CheckPopupWindow ownerNamePopupWindow,StatePopupWindow,buildingPopupWindow,housePopupWindow,projectPopupWindow;
    private INotepadImpl impl;
    /**
     * mItem1 is the state row and mV1 to mV4 the project, building, house and owner rows; their
     * visible text is read and written through findLabel.
     */
    private View mItem1,mV1,mV2,mV3,mV4,mSwitch_line;
    private LeftTextRightEditHavStarBuilder mMobileBuilder;
    private LeftTextBottomEditHavStarBuilder contentEditext;
    private LinearListBuilder mListBuilder;
    private SwitchView switchView;
    /**
     * NotepadID is assigned only in setDetailObj, so it stays null for a form that never received
     * a detail object; houseId and ownerObjectId are what commitOrder sends as property and owner.
     */
    private String projectId,buildingId,houseId,ownerObjectId,mState,MoveType,NotepadID;
    private List<DataDiscKey> mStateList;
    public NotepadDetailViewHolder(Context context, IBaseViewImpl iBaseView, boolean isShow) {
        super(context, iBaseView);
        // The view passed in must also implement INotepadImpl, otherwise this cast throws
        // ClassCastException during construction.
        this.impl = (INotepadImpl) iBaseView;
        this.isShowCustomerInfo = isShow;
        // initView ran in the super constructor, before the flag was set, so the switch, list and
        // separator are set to follow it here.
        switchView.setOpened(isShowCustomerInfo);
        mListBuilder.setRootVisiable(isShowCustomerInfo);
        ui.setViewDisplay(mSwitch_line, isShowCustomerInfo);
    }

    @Override
    protected View initView() {
        LinearLayout ll_root = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xffF3F3F3,Gravity.NO_GRAVITY);
        ll_root.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view's height is the full-height rate minus a 0.2666 width rate minus the
        // status bar, so the content scrolls inside that band and the submit bar added later to
        // ll_root is never pushed off screen.
        ui.setParams(scrollView,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext),0,null,0));
        ll_root.addView(scrollView);
        LinearLayout rootView = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xffF3F3F3,Gravity.NO_GRAVITY);
        scrollView.addView(rootView);

        // Row text starts empty and is filled by the state picker or setDetailObj; commitOrder
        // sends this text as the status.
        mItem1 = getItemFix(ui,"状态","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        rootView.addView(mItem1);
        View line = ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC);
        rootView.addView(line);

        contentEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        View contentView = contentEditext.create()
                .isShowStar(false)
                .setLabelText("内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build();
        rootView.addView(contentView);
        // Grey padding views act as section gaps between the content editor and the customer
        // switch, and again after the customer list.
        rootView.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xffF3F3F3));


        switchView = new SwitchView(mContext);
        View checkItem = getItemCheckBoxFix(ui,"填写顾客信息",switchView,ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.1333f), UIUtils.getWR(mContext,0.1333f),null,Gravity.RIGHT));
        rootView.addView(checkItem);

        mSwitch_line = ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC);
        rootView.addView(mSwitch_line);
        // Hidden at first; it is shown together with the customer list by the constructor, the
        // switch listener or setDetailObj.
        mSwitch_line.setVisibility(View.GONE);

        mV1 = getItemFix(ui,"物业项目","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        mV2 = getItemFix(ui,"建筑结构","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        mV3 = getItemFix(ui,"房产信息","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        mV4 = getItemFix(ui,"顾客姓名","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        mMobileBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        View mMobileView = mMobileBuilder.create()
                .setLabelText("顾客电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();


        // The list builder wraps the four picker rows and the phone row in one container, so
        // setRootVisiable on it shows or hides all customer fields at once.
        mListBuilder = new LinearListBuilder(mContext).setCreateLine(true).create();
        View customView = mListBuilder
                .setRootVisiable(false)
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,null,0)
                .compositeVerticalList(true,mV1,mV2,mV3,mV4,mMobileView ).build();
        rootView.addView(customView);

        // Each toggle sets the list, separator, switch state and flag together, so commitOrder
        // always sees the same choice the user sees; turning on also scrolls to the bottom so the
        // newly shown rows come into view.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                mListBuilder.setRootVisiable(true);
                ui.setViewDisplay(mSwitch_line,true);
                v.setOpened(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                isShowCustomerInfo = true;
            }

            @Override
            public void toggleToOff(SwitchView v) {
                mListBuilder.setRootVisiable(false);
                ui.setViewDisplay(mSwitch_line,false);
                v.setOpened(false);
                isShowCustomerInfo = false;
            }
        });

        rootView.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xffF3F3F3));

        // The submit bar goes into ll_root after the scroll view rather than inside it, so it
        // stays fixed below the scrolling form.
        gBottomMenu(ll_root);

        mItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state picker exists only after setNoteState got a non-empty list; the
                // isShowing check keeps a second tap from opening it again.
                if(StatePopupWindow !=null && !StatePopupWindow.isShowing()){
                    StatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // The project, building, house and owner rows follow the same pattern: open their picker
        // from the bottom of the window only when it exists and is not already showing.
        mV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(projectPopupWindow !=null && !projectPopupWindow.isShowing()){
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        mV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(buildingPopupWindow !=null && !buildingPopupWindow.isShowing()){
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        mV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(housePopupWindow !=null && !housePopupWindow.isShowing()){
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        mV4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ownerNamePopupWindow !=null && !ownerNamePopupWindow.isShowing()){
                    ownerNamePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });


        return ll_root;
    }

    // 底部菜单
    private void gBottomMenu(LinearLayout root) {


        // Zero for background and text colour selects the defaults in getMenuItem, giving a blue
        // button with white text.
        LinearLayout btn = getMenuItem("提交 ",0,0);
        View itemView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(btn).build();
        root.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.0018f),null),0xffcccccc));
        root.addView(itemView);
    }

    private LinearLayout getMenuItem(String menuName, int resid,int menuNameColor){

        // resid is used directly as a colour value, not a resource id; zero falls back to
        // 0xff56bbed.
        LinearLayout mMenuLL = ui.gLinearLayout(mContext,CommonUI.VERTICAL,resid==0? 0xff56bbed : resid,Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the item take all free width in the horizontal bar.
        ui.setParams(mMenuLL, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f,null,Gravity.LEFT));
        TextView tv = ui.gTextView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER),menuName,Gravity.CENTER,menuNameColor==0?0xffffffff:menuNameColor);
        ui.setTextSie(15,tv);
        mMenuLL.addView(tv);
        // Any tap on the item, not only on its text, submits the form.
        mMenuLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitOrder();
            }
        });

        return mMenuLL;
    }

    /**
     * Collects the form into a NoteCreateParam and hands it to impl.submit; the loading indicator
     * is shown first.
     */
    private void commitOrder(){

        LoadingUtils.showLoading(mContext);
        NoteCreateParam param = new NoteCreateParam();

        System.out.println();
        // With customer info on, the phone text, ownerObjectId and houseId are sent; with it off,
        // those three go as empty strings. Content, creator, user id, NotepadID and status are
        // sent the same way in both branches.
        if (isShowCustomerInfo == true){
            param.setContact(mMobileBuilder.getEditText().getText().toString().trim());
            param.setContent(contentEditext.getEditText().getText().toString().trim());
            param.setCreated_User(PreferencesUtils.getFieldStringValue("userId"));
            param.setNotepadID(NotepadID);
            param.setOwnerID(ownerObjectId);
            param.setPhotoList(null);
            // The property id is the chosen house id, not the project or building id.
            param.setPropertyID(houseId);
            // Status is the text shown on the state row, not the mState id chosen in the picker.
            param.setStatus(findLabel(mItem1).getText().toString().trim());
            param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        }else {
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
    protected void initToolBar(View view) {

        // Both the action given to TitleBarHolder and the left title area close the activity
        // without submitting.
        TitleBarHolder holder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.notepad_create));

        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * A null or empty list leaves the old picker and label unchanged. For a list [A, B], the row
     * shows A, projectId becomes A's id and buildings for A are requested; picking B later repeats
     * this for B, which in turn refreshes buildings, houses and owners.
     */
    public void setProjects(final List<DataDiscKey> datas){
        if(datas!=null && datas.size()>0){

            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);

            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is the index of the chosen entry in datas; the other two picker
                    // indices are not used here.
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
     * A non-empty list preselects the first building and requests its houses, continuing the
     * cascade started by setProjects.
     */
    public void setBuildings(final List<DataDiscKey> datas){
        if(datas!=null && datas.size()>0){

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

        } else {
            // No buildings: the building, house and owner chosen for another project are cleared.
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


    /**
     * Unlike setBuildings, a null or empty list changes nothing here, so the previous house, owner
     * and their ids remain.
     */
    public void setHouses(final List<DataDiscKey> datas){
        if(datas!=null && datas.size()>0){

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
     * The first owner is applied at once, replacing whatever phone number was in the field; each
     * later pick replaces it again.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if(datas!=null && datas.size()>0){

            ownerNamePopupWindow = new CheckPopupWindow(mContext);
            ownerNamePopupWindow.setPicker(datas);
            ownerNamePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mV4).setText(datas.get(options1).getName());
                    // The owner entry's description is placed in the phone field as the contact
                    // number.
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
     * Unlike the other setters, no entry is preselected: the state row keeps its current text
     * until the user picks or setDetailObj fills it.
     */
    public void setNoteState(final List<DataDiscKey> datas){
        if(datas!=null && datas.size()>0){

            StatePopupWindow = new CheckPopupWindow(mContext);
            StatePopupWindow.setPicker(datas);
            StatePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mItem1).setText(datas.get(options1).getName());
                    mState = datas.get(options1).getId();
                }
            });
        }
    }

    /**
     * Fills the form from an existing note; a null argument changes nothing. Only names are shown
     * for project and building, and projectId and buildingId are not set, so the cascade is not
     * triggered from here.
     */
    public void setDetailObj(NotepadListObject obj) {

        if(obj!=null){

            // These ids are what commitOrder later sends, so an edited note keeps its owner,
            // property and note id unless the pickers change them.
            ownerObjectId = obj.getOwnerID();
            houseId = obj.getPropertyID();
            NotepadID = obj.getNotepadID();

            findLabel(mItem1).setText(obj.getStateText());
            contentEditext.getEditText().setText(obj.getContent());
            findLabel(mV1).setText(obj.getProjectName());
            findLabel(mV2).setText(obj.getBuildingName());
            findLabel(mV3).setText(obj.getHouseNum());
            findLabel(mV4).setText(obj.getOwnerName());
            mMobileBuilder.getEditText().setText(obj.getContact());
            // Shows the customer rows and keeps isShowCustomerInfo and the switch in step.
            mListBuilder.setRootVisiable(true);
            ui.setViewDisplay(mSwitch_line,true);
            isShowCustomerInfo = true;
            switchView.setOpened(true);

        }
    }

    /**
     * Looks up the child with id R.id.btn in a row and casts it to TextView; every row passed here
     * is read and written through that view.
     */
    private TextView findLabel(View view){
        return (TextView) view.findViewById(R.id.btn);
    }
}
