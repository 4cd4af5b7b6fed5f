/*
 * Builds the form for creating a note: a status picker, a content field, a customer section
 * (project, building, house, owner, phone) hidden behind a switch, and a fixed submit bar. The
 * set... methods fill the pickers. Each one preselects the first entry, and the project, building
 * and house setters then call back through impl for the next level, so the lists arrive in the
 * order project, building, house, owner. Tapping submit reads the fields and the chosen ids into a
 * NoteCreateParam and passes it to impl.submit. A popup stays null, and tapping its row does
 * nothing, until its setter receives a non-empty list.
 */
package com.pelrolio.palmtoplib.ui.activity.notepad.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class NotepadCreateViewHolder extends BaseViewHolder {
    /**
     * The constructor casts the given view interface to INotepadImpl, so a host that doesn't
     * implement it fails with ClassCastException at construction. Every data request and the
     * submit go through this field.
     */
    private INotepadImpl impl;
    private LeftTextBottomEditHavStarBuilder contentEditext;
    private LeftTextRightEditHavStarBuilder mMobileBuilder;
    /**
     * mV1 to mV4 are the project, building, house and owner rows, and mItem1 is the status row.
     * Their label TextViews are reached through findLabel.
     */
    private View mV1, mV2, mV3, mV4,mItem1;
    private CheckPopupWindow projectPopupWindow, buildingPopupWindow, housePopupWindow,
            ownerNamePopupWindow,StatePopupWindow;
    /**
     * These hold the current choice at each level. Each is set by its setter's default first item
     * or by a popup selection, and projectId, buildingId and houseId feed the next level's
     * request.
     */
    private String projectId, buildingId, houseId, ownerObjectId,mState;
    /**
     * Decides which branch commitOrder takes. It starts from the constructor argument and is
     * overwritten each time the switch is toggled.
     */
    private boolean isShowCustomerInfo;
    private List<DataDiscKey> mStateList;

    private String MoveType;

    public NotepadCreateViewHolder(Context context, IBaseViewImpl impl,boolean isShowCustomerInfo) {
        super(context, impl);
        this.impl = (INotepadImpl) impl;
        this.isShowCustomerInfo=isShowCustomerInfo;
    }

    @Override
    protected View initView() {
        LinearLayout mLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        mLinearLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView=new NestedScrollView(mContext);
        // The scroll view's height is the screen height minus 0.2666 of the width rate (twice the
        // submit bar's 0.1333 height) and minus the status bar height. This leaves room under it
        // in the same vertical layout for the bar that gBottomMenu adds.
        ui.setParams(nestedScrollView,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f)-Util.getWidthRate(mContext, 0.2666f)-getStatusBarHeight(mContext), 0, null, 0));
        mLinearLayout.addView(nestedScrollView);

        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        nestedScrollView.addView(linearLayout);

        // Status row. Its label stays as built until setNoteState supplies options, and
        // commitOrder sends its label text, not an id, as the status.
        mItem1=getItemFix(ui,"状态","",R.id.popLayoutId,R.mipmap.arrow_right_gray, false, true);
        linearLayout.addView(mItem1);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        contentEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        linearLayout.addView(contentEditext.create()
                .isShowStar(false)
                .setLabelText("内容").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));
        SwitchView switchView = new SwitchView(mContext);
        linearLayout.addView(getItemCheckBoxFix(ui, "填写顾客信息", switchView, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT)));
        View switch_line=ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444);
        linearLayout.addView(switch_line);
        // The divider under the switch starts hidden to match the hidden customer list, and it is
        // shown only while the switch is on.
        switch_line.setVisibility(View.GONE);
        // 顾客信息列表，默认隐藏，由开关控制显示
        mV1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mV2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mV3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mV4 = getItemFix(ui, "顾客姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mMobileBuilder = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("顾客电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(false)
                .isShowArrow(false).requestFocus(true);
        View view = mMobileBuilder.build();
        // The customer rows and the phone field are wrapped in one list whose root starts
        // invisible. Toggling the switch only flips this root, so values entered in the fields
        // persist while the section is hidden.
        LinearListBuilder listBuilder =new LinearListBuilder(mContext).setCreateLine(true).create().setRootVisiable(false)
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0)
                .compositeVerticalList(true, mV1, mV2, mV3, mV4, view);
        linearLayout.addView(listBuilder.build());
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                listBuilder.setRootVisiable(true);
                ui.setViewDisplay(switch_line,true);
                // The callback sets the switch's opened state itself, alongside showing the
                // section.
                view.setOpened(true);
                // Scrolls to the bottom after revealing the section so the newly shown rows come
                // into view.
                nestedScrollView.fullScroll(View.FOCUS_DOWN);
                isShowCustomerInfo=true;
            }

            @Override
            public void toggleToOff(SwitchView view) {
                listBuilder.setRootVisiable(false);
                ui.setViewDisplay(switch_line,false);
                view.setOpened(false);
                isShowCustomerInfo=false;
            }
        });
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));
        // The bottom menu is added to the outer layout rather than inside the scroll view, so it
        // stays fixed below the scrolling form.
        gBottomMenu(mLinearLayout);


        mItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is null until setNoteState has received a non-empty list, so a tap
                // before then does nothing. The isShowing check stops a second tap from showing an
                // open popup again.
                if (StatePopupWindow !=null && !StatePopupWindow.isShowing()){
                    StatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,0,0);
                }
            }
        });

        // Same guard as the status row: the project, building, house and owner rows each open
        // their popup only after the matching setter has built it.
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

        return mLinearLayout;
    }

    private void gBottomMenu(LinearLayout linearLayout) {
        // Passing 0 for both colors selects getMenuItem's default background and text colors.
        LinearLayout ll1 = getMenuItem("提交 ", 0, 0);

        View llayout = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(ll1).build();

        // A thin divider separates the scroll area from the submit bar, which follows at a height
        // of 0.1333 of the width rate.
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), -3355444));
        linearLayout.addView(llayout);
    }

    private LinearLayout getMenuItem(String name, int bgColor, int textColor) {
        // A color argument of 0 means "use the default", so a literal 0 color can't be requested
        // through this method.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bgColor == 0 ? -11093011 : bgColor, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 gives this item an equal share of the row's width.
        ui.setParams(linearLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), name, Gravity.CENTER, textColor == 0 ? -1 : textColor);
        ui.setTextSie(15, textView);
        linearLayout.addView(textView);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when Util.isNotFastClick returns true, so taps it rejects don't
                // send the note again.
                if (Util.isNotFastClick()) {
                    commitOrder();
                }
            }
        });
        return linearLayout;
    }

    private void commitOrder() {
        // The loading indicator is shown before the request is built, and this method doesn't hide
        // it.
        LoadingUtils.showLoading(mContext);
        NoteCreateParam noteCreateParam=new NoteCreateParam();
        // With the customer section on, the contact, owner id and property id (the chosen house
        // id) come from the form. With it off, they are sent as empty strings. Content, status,
        // creator and user id are filled the same way in both branches, and the notepad id is
        // always empty.
        if (isShowCustomerInfo){
            noteCreateParam.setContact(mMobileBuilder.getEditText().getText().toString().trim());
            noteCreateParam.setContent(contentEditext.getEditText().getText().toString().trim());
            noteCreateParam.setCreated_User(PreferencesUtils.getFieldStringValue("userId"));
            noteCreateParam.setNotepadID("");
            // ownerObjectId and houseId are still null if no owner or house list has arrived, and
            // in that case they are sent as null.
            noteCreateParam.setOwnerID(ownerObjectId);
            noteCreateParam.setPhotoList(null);
            noteCreateParam.setPropertyID(houseId);
            // The status is the text shown on the status row, not the id kept in mState.
            noteCreateParam.setStatus(findLabel(mItem1).getText().toString().trim());
            noteCreateParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        }else {
            noteCreateParam.setContact("");
            noteCreateParam.setContent(contentEditext.getEditText().getText().toString().trim());
            noteCreateParam.setCreated_User(PreferencesUtils.getFieldStringValue("userId"));
            noteCreateParam.setNotepadID("");
            noteCreateParam.setOwnerID("");
            noteCreateParam.setPhotoList(null);
            noteCreateParam.setPropertyID("");
            noteCreateParam.setStatus(findLabel(mItem1).getText().toString().trim());
            noteCreateParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        }
        impl.submit(noteCreateParam);
    }

    @Override
    protected void initToolBar(final View mContentView) {
        // Both the title bar's action and a tap on its left area finish the activity.
        final TitleBarHolder titleBarHolder = new TitleBarHolder(mContentView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.notepad_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Builds a new popup for each non-empty list, then selects the first project and requests its
     * buildings, which starts the cascade. A null or empty list leaves the previous popup, label
     * and projectId unchanged.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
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
     * Works like setProjects one level down: it picks the first building and requests its houses.
     * On an empty list buildingId keeps its old value, which may belong to a previously chosen
     * project.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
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
     * Picks the first house as houseId, which commitOrder sends as the property id, and requests
     * that house's owners.
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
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
     * Last level of the cascade, so it requests nothing further. Choosing an owner also overwrites
     * the phone field with that entry's description, replacing anything typed there.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            ownerNamePopupWindow = new CheckPopupWindow(mContext);
            ownerNamePopupWindow.setPicker(datas);
            ownerNamePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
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
     * Sets the status options and preselects the first one. The row shows the name while mState
     * records the id.
     */
    public void setNoteState(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            StatePopupWindow = new CheckPopupWindow(mContext);
            StatePopupWindow.setPicker(datas);
            StatePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    findLabel(mItem1).setText(datas.get(options1).getName());
                    mState = datas.get(options1).getId();
                }
            });
            findLabel(mItem1).setText(datas.get(0).getName());
            mState = datas.get(0).getId();
        }
    }

    /**
     * Fills the visible labels and text fields from an existing note, logs each value to standard
     * output, and does nothing on null. It sets none of the ids and doesn't open the customer
     * section or change isShowCustomerInfo. A later submit therefore uses whatever projectId,
     * houseId and ownerObjectId already hold.
     */
    public void setDetailObj(NotepadListObject detailObj) {
        if (detailObj!=null){
            System.out.println("StateText="+detailObj.getStateText());
            System.out.println("Content="+detailObj.getContent());
            System.out.println("ProjectName="+detailObj.getProjectName());
            System.out.println("BuildingName="+detailObj.getBuildingName());
            System.out.println("HouseNum="+detailObj.getHouseNum());
            System.out.println("OwnerName="+detailObj.getOwnerName());
            System.out.println("Contact="+detailObj.getContact());
            findLabel(mItem1).setText(detailObj.getStateText());
            contentEditext.getEditText().setText(detailObj.getContent());
            findLabel(mV1).setText(detailObj.getProjectName());
            findLabel(mV2).setText(detailObj.getBuildingName());
            findLabel(mV3).setText(detailObj.getHouseNum());
            findLabel(mV4).setText(detailObj.getOwnerName());
            mMobileBuilder.getEditText().setText(detailObj.getContact());
        }
    }

    /**
     * Looks up the child with id btn inside the given row. A row without one yields null, and the
     * caller's setText then throws NullPointerException.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }
}
