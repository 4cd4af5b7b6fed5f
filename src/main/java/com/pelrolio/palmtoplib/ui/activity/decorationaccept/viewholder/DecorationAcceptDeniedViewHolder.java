/*
 * Builds a scrollable form for registering a decoration acceptance, fills it step by step from
 * lists handed in by its host, and submits it through impl. setProjects picks a project and asks
 * impl for buildings. setBuildings picks a building and asks for houses. setHouses picks a house
 * and asks for both the declaration list and the executor list, which setDecorationList and
 * selectReceivers take in. Each level keeps its chosen id in a shared field, and the submit
 * handler reads those ids together with the on-screen text. setDetail must run before the list
 * setters for a stored detail's project, house, declaration and contact to be preferred over each
 * list's first entry, because those setters read the detail at the moment they run.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateCheckRegisterNewParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationAcceptDetailObject;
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
 *@描述 验收申报viewholder
 */

public class DecorationAcceptDeniedViewHolder extends BaseViewHolder {

    /**
     * Same object passed to super, cast to IDecorationAcceptDeniedImpl; every list request and the
     * final submit go through it.
     */
    private IDecorationAcceptDeniedImpl impl;
    /**
     * Each picker stays null until its setter receives a non-empty list, and the click handlers
     * check for null, so a tap before then does nothing.
     */
    private CheckPopupWindow projectPopupWindow;
    private CheckPopupWindow buildingPopupWindow;
    private CheckPopupWindow housePopupWindow;
    private CheckPopupWindow dListPopupWindow;
    private CheckPopupWindow receiverPopupWindow;
    /**
     * The two date pickers are created only by fillPlanDate and fillRegisterDate, so their rows do
     * nothing when tapped until those methods have run.
     */
    private TimePopupWindow planDatePopupWindow;
    private TimePopupWindow registerDatePopupWindow;

    /**
     * Wrappers kept so later setters and the submit handler can reach a row's child views by id:
     * btn for the picker and text rows, edtext1 for the input rows.
     */
    private ViewTrans orgTrans;
    private ViewTrans structTrans;
    private ViewTrans houseTrans;
    private ViewTrans declarationTrans;
    private ViewTrans applicantTrans;
    private ViewTrans phoneTrans;
    private ViewTrans planDateTrans;
    private ViewTrans unitTrans;
    private ViewTrans executorTrans;
    private ViewTrans registerDateTrans;
    private ViewTrans statusTrans;

    /**
     * Ids of the current selections, null until a setter assigns them; setDecorationList and
     * selectReceivers set theirs to "" on an empty list. projectId is reused by the house picker
     * for both follow-up requests, and the submit handler sends decorationId, nameId and
     * receiverId.
     */
    private String projectId,buildingId,houseId,decorationId,nameId,receiverId,managementId;

    /**
     * Last detail given to setDetail; it is never cleared, and a null argument leaves the previous
     * one in place.
     */
    private DecorationAcceptDetailObject decorationAcceptDetailObject;
    /**
     * Set once a detail value has been applied, so later reloads caused by picker choices fall
     * back to each list's first entry instead of the detail's value again.
     */
    private boolean detailHouseApplied;
    private boolean detailDeclarationApplied;

    public DecorationAcceptDeniedViewHolder(Context context, IBaseViewImpl ibaseviewimpl) {
        super(context, ibaseviewimpl);
        // Throws ClassCastException if the passed IBaseViewImpl does not also implement
        // IDecorationAcceptDeniedImpl.
        impl = (IDecorationAcceptDeniedImpl) ibaseviewimpl;
    }

    @Override
    protected View initView() {
        LinearLayout allLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        allLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // Scroll height is the height rate minus a 0.266 width rate minus the status bar. If those
        // give 1920, 287 and 72 px, the scroll area is 1561 px high, which leaves room for the
        // separator and button bar added to allLayout after it.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1.0f)-Util.getWidthRate(mContext,0.266f)-getStatusBarHeight(mContext),0,null,0));
        allLayout.addView(nestedScrollView);

        LinearLayout topLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        nestedScrollView.addView(topLayout);

        // Project, structure, house, declaration and applicant rows share this form; only the
        // first four get a click listener at the end of initView, and the applicant row is filled
        // only by setDecorationList.
        View view = getItemFix(ui,"物业项目","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        orgTrans = new ViewTrans(view);
        topLayout.addView(view);
        // Thin light-gray divider inset by a 0.037 width rate on each side; the same divider
        // follows most rows below.
        topLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));

        View view1 = getItemFix(ui,"建筑结构","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        structTrans = new ViewTrans(view1);
        topLayout.addView(view1);
        topLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));

        View view2 = getItemFix(ui,"房产信息","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        houseTrans = new ViewTrans(view2);
        topLayout.addView(view2);
        topLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));

        View view3 = getItemFix(ui,"装修申报","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        declarationTrans = new ViewTrans(view3);
        topLayout.addView(view3);
        topLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));

        View view4 = getItemFix(ui,"验收申报人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        applicantTrans = new ViewTrans(view4);
        topLayout.addView(view4);
        topLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));

        // Phone input row; setDecorationList fills it from the chosen declaration, the user may
        // edit it, and judgeEmpty checks it with checkPropertyPhone before submit.
        View view5 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("联系电话")
                .setEditType(EditorInfo.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        topLayout.addView(view5);
        phoneTrans = new ViewTrans(view5);
        topLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));

        // Plan-date row; its text is what the submit handler sends as planDate, so it must hold a
        // yyyy-MM-dd string written by fillPlanDate or its picker.
        View view6 = getItemFix(ui,"计划验收日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        planDateTrans = new ViewTrans(view6);
        topLayout.addView(view6);
        // Full-width gray gap that separates the applicant group from the construction and
        // registration group.
        topLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xfff3f3f3));

        // Construction-unit input row; setDetail may prefill it, and judgeEmpty rejects it when
        // empty after trimming.
        View view7 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("装修施工单位")
                .setEditType(EditorInfo.TYPE_CLASS_TEXT)
                .setEditHint("请输入装修施工单位")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        topLayout.addView(view7);
        unitTrans = new ViewTrans(view7);
        topLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));

        View view8 = getItemFix(ui,"登记人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false, false);
        // Shows the stored nickName only; no ViewTrans is kept and no listener is set, and submit
        // takes the registrant id from the userId preference instead of this row.
        new ViewTrans(view8).castTextView(R.id.btn).setText(PreferencesUtils.getFieldStringValue("nickName"));
        topLayout.addView(view8);
        topLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));

        // Registration-date row; like the plan date, its displayed yyyy-MM-dd text is sent as
        // regTime.
        View view9 = getItemFix(ui,"登记日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        registerDateTrans = new ViewTrans(view9);
        topLayout.addView(view9);
        topLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));

        // Status row is display only: no listener, and only setDetail writes it.
        View view10 = getItemFix(ui,"状态","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        statusTrans = new ViewTrans(view10);
        topLayout.addView(view10);
        topLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));

        // Executor row; selectReceivers fills it and its picker, and receiverId holds the matching
        // id.
        View view11 = getItemFix(ui,"执行人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,true);
        executorTrans = new ViewTrans(view11);
        topLayout.addView(view11);
        // A second gray gap separates the form from the button bar below.
        topLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xfff3f3f3));

        LinearLayout button1 = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 for both button1 and button2 makes the two buttons split the bar
        // equally.
        ui.setParams(button1,ui.gLinearLayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT,1,null, Gravity.LEFT));

        TextView textView1 = ui.gTextView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER),"查看流程日志",Gravity.CENTER,0xff666666);
        ui.setTextSie(15.0f,textView1);
        button1.addView(textView1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates only when a detail with a non-empty id has been stored, passing that
                // id as orderId together with the fixed type values.
                if(decorationAcceptDetailObject!=null&&!CommonTextUtils.isEmpty(decorationAcceptDetailObject.getId())){
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId",decorationAcceptDetailObject.getId())
                            .withString("orderType", "2")
                            .withString("systemType","CRM").navigation();
                }
            }
        });
        // Submit button with a blue background and white text.
        LinearLayout button2 = ui.gLinearLayout(mContext,CommonUI.VERTICAL, Color.rgb(86,187,237),Gravity.CENTER_VERTICAL);
        ui.setParams(button2,ui.gLinearLayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT,1,null,Gravity.LEFT));

        TextView textView2 = ui.gTextView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER), "提交", Gravity.CENTER,0xffffffff);
        ui.setTextSie(15.0f,textView2);
        button2.addView(textView2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission stops here when judgeEmpty reports a problem; it has already shown
                // the toast. It also stops until setDetail has stored a detail, whose id is sent.
                if (judgeEmpty() || decorationAcceptDetailObject == null) {
                    return;
                }
                // Builds the request from two sources: ids kept by the pickers (decorationId,
                // nameId, receiverId) and text read from the rows. The phone and unit text are
                // trimmed, while the applicant name and both dates are sent as shown.
                CreateCheckRegisterNewParam createCheckRegisterNewParam = new CreateCheckRegisterNewParam();
                //联系电话
                createCheckRegisterNewParam.setContact(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim());
                //装修申报id
                createCheckRegisterNewParam.setDecorationApplicationId(decorationId);
                //装修施工单位
                createCheckRegisterNewParam.setDecorationName(unitTrans.castEditText(R.id.edtext1).getText().toString().trim());
                //验收申报姓名
                createCheckRegisterNewParam.setName(applicantTrans.castTextView(R.id.btn).getText().toString());
                //业主ID
                createCheckRegisterNewParam.setOwnerId(nameId);
                //计划验收日期
                createCheckRegisterNewParam.setPlanDate(planDateTrans.castTextView(R.id.btn).getText().toString());
                //执行人id
                createCheckRegisterNewParam.setReceiver(receiverId);
                //登记日期
                createCheckRegisterNewParam.setRegTime(registerDateTrans.castTextView(R.id.btn).getText().toString());
                //登记人id
                createCheckRegisterNewParam.setRegisterID(PreferencesUtils.getFieldStringValue("userId"));
                // applicationId is the stored detail's own id, separate from
                // decorationApplicationId, which comes from the chosen declaration.
                createCheckRegisterNewParam.setApplicationId(decorationAcceptDetailObject.getId());
                impl.createCheckRegisterNew(createCheckRegisterNewParam);
            }
        });
        // Bottom bar whose height is a 0.1333 width rate, holding the two buttons side by side.
        View view12 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(button1,button2)
                .build();

        // Full-width divider between the scroll area and the button bar, with no side inset.
        allLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),null),Color.LTGRAY));
        allLayout.addView(view12);

        // Listeners are attached here, after all rows exist; each one opens its picker at the
        // bottom of the activity window, and only when the picker exists and is not already
        // showing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dListPopupWindow != null && !dListPopupWindow.isShowing()) {
                    dListPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        view6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (planDatePopupWindow != null && !planDatePopupWindow.isShowing()) {
                    planDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        view9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (registerDatePopupWindow != null && !registerDatePopupWindow.isShowing()) {
                    registerDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        view11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        return allLayout;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title bar's action and a tap on its left area finish the activity.
        TitleBarHolder mTitleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBarHolder.mTitle.setText(mContext.getString(R.string.decorationaccept));
        mTitleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * 切换项目
     * @param datas
     */
    public void setProjects(final List<DataDiscKey> datas){
        // A null or empty list changes nothing, not even an older picker. Otherwise a new picker
        // replaces the old one, and buildings are requested for the chosen project.
        if(datas!=null&&datas.size()>0){
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    // options1 indexes into datas; choosing a project also requests that project's
                    // buildings.
                    orgTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    impl.getBuildings(projectId);
                }
            });
            // Unlike the house and declaration steps, no flag is used here, so every call prefers
            // the detail's project while a detail with a project id is stored, even if that id is
            // not in datas.
            if(decorationAcceptDetailObject!=null&&!CommonTextUtils.isEmpty(decorationAcceptDetailObject.getProjectId())){
                orgTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getProjectName());
                projectId = decorationAcceptDetailObject.getProjectId();
            }else{
                orgTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                projectId = datas.get(0).getId();
            }
            impl.getBuildings(projectId);
        }
    }

    /**
     * 选择建筑
     * @param datas
     */
    public void setBuildings(final List<DataDiscKey> datas){
        if(datas!=null&&datas.size()>0){
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    structTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    impl.getHouses(buildingId);
                }
            });
            // The detail is not consulted for buildings; the first entry is always the default,
            // and houses are requested for it.
            structTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            impl.getHouses(buildingId);
        }
    }

    /**
     * 选择房屋
     * @param datas
     */
    public void setHouses(final List<DataDiscKey> datas){
        // Null or empty lists are ignored, so the previous house, picker and ids stay as they
        // were.
        if(datas!=null&&datas.size()>0){
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            // Choosing a house requests both the declaration list and the executor list for the
            // current project and that house.
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    houseTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    impl.getDecorationAppList(projectId, houseId);
                    impl.getReceivers(projectId,houseId);
                }
            });
            // A detail house id is preferred for the first house list only, with getHouseNum as its
            // label. Both follow-up
            // requests below use the projectId that setProjects or its picker already stored.
            if(decorationAcceptDetailObject!=null&&!detailHouseApplied&&!CommonTextUtils.isEmpty(decorationAcceptDetailObject.getHouseId())){
                detailHouseApplied = true;
                houseTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getHouseNum());
                houseId = decorationAcceptDetailObject.getHouseId();
            }else{
                houseTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                houseId = datas.get(0).getId();
            }
            impl.getDecorationAppList(projectId, houseId);
            impl.getReceivers(projectId,houseId);
        }
    }

    /**
     * 选择申请列表
     * @param datas
     */
    public void setDecorationList(final List<DataDiscKey> datas){
        // Each entry maps onto several fields: name to declaration, id to decorationId,
        // description to applicant, parentId to nameId (sent as ownerId) and code to the phone
        // input.
        if(datas!=null&&datas.size()>0){
            dListPopupWindow = new CheckPopupWindow(mContext);
            dListPopupWindow.setPicker(datas);
            dListPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    declarationTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    decorationId = datas.get(options1).getId();
                    applicantTrans.castTextView(R.id.btn).setText(datas.get(options1).getDescription());
                    nameId = datas.get(options1).getParentId();
                    // Choosing a declaration overwrites any phone number the user typed.
                    phoneTrans.castEditText(R.id.edtext1).setText(datas.get(options1).getCode());
                }
            });
            // For the first declaration list, a detail declaration id makes its name, applicant,
            // customer id and contact fill the form instead of the list's first entry.
            if(decorationAcceptDetailObject!=null&&!detailDeclarationApplied&&!CommonTextUtils.isEmpty(decorationAcceptDetailObject.getDecorationApplicationId())){
                detailDeclarationApplied = true;
                declarationTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getDecorationApplicationName());
                decorationId = decorationAcceptDetailObject.getDecorationApplicationId();
                applicantTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getName());
                nameId = decorationAcceptDetailObject.getCustomerId();
                phoneTrans.castEditText(R.id.edtext1).setText(decorationAcceptDetailObject.getContact());
            }else{
                declarationTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                decorationId = datas.get(0).getId();
                applicantTrans.castTextView(R.id.btn).setText(datas.get(0).getDescription());
                nameId = datas.get(0).getParentId();
                phoneTrans.castEditText(R.id.edtext1).setText(datas.get(0).getCode());
            }
        }else{
            // An empty or null list clears the declaration, applicant, owner id and phone, so
            // values from a previous house neither stay on screen nor go into the next submit.
            declarationTrans.castTextView(R.id.btn).setText("");
            decorationId = "";
            applicantTrans.castTextView(R.id.btn).setText("");
            nameId = "";
            phoneTrans.castEditText(R.id.edtext1).setText("");
        }
    }

    /**
     * 选择执行人
     * @param datas
     */
    public void selectReceivers(final List<DataDiscKey> datas){
        // Executor picker with its search box turned on; the first entry becomes the default each
        // time a non-empty list arrives.
        if(datas!=null&&datas.size()>0){
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setEdtSearchVisible(true);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    executorTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    receiverId = datas.get(options1).getId();
                }
            });
            executorTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            receiverId = datas.get(0).getId();
        }else{
            // An empty list clears the executor label and sets receiverId to "".
            executorTrans.castTextView(R.id.btn).setText("");
            receiverId = "";
        }

    }

    /**
     * 计划验收日期
     * @param date
     */
    public void fillPlanDate(Date date){
        // Creates a new picker on every call. If the current year is Y, the picker spans Y to
        // Y+100 and opens on the given date, or on now when the date is null.
        planDatePopupWindow = new TimePopupWindow(mContext,TimePopupWindow.Type.YEAR_MONTH_DAY);
        int yearNow = Calendar.getInstance().get(Calendar.YEAR);
        planDatePopupWindow.setRange(yearNow,yearNow + 100);
        planDatePopupWindow.setTime(date == null?new Date():date);
        planDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A picked date is formatted as yyyy-MM-dd, the same form the submit handler
                // sends.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                planDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        planDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * 登记日期
     * @param date
     */
    public void fillRegisterDate(Date date){
        // Same construction as fillPlanDate, but it writes the registration-date row and backs its
        // own picker.
        registerDatePopupWindow = new TimePopupWindow(mContext,TimePopupWindow.Type.YEAR_MONTH_DAY);
        int yearNow = Calendar.getInstance().get(Calendar.YEAR);
        registerDatePopupWindow.setRange(yearNow,yearNow + 100);
        registerDatePopupWindow.setTime(date == null?new Date():date);
        registerDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                registerDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        registerDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * 判断合法性
     * @return
     */
    private boolean judgeEmpty(){
        // Checks phone, plan date, construction unit and registration date in that order. The
        // first failure shows one toast and returns true. Project, house, declaration and executor
        // are not checked here.
        if(!CommonUtils.checkPropertyPhone(phoneTrans.castEditText(R.id.edtext1).getText().toString().trim())){
            YSToast.showToast(mContext,"电话号码不正确");
            return true;
        }
        // The date texts are not trimmed, unlike the phone and unit inputs.
        if(CommonTextUtils.isEmpty(planDateTrans.castTextView(R.id.btn).getText().toString())){
            YSToast.showToast(mContext,"计划验收日期不能为空");
            return true;
        }

        if(CommonTextUtils.isEmpty(unitTrans.castEditText(R.id.edtext1).getText().toString().trim())){
            YSToast.showToast(mContext,"装修施工单位不能为空");
            return true;
        }
        if(CommonTextUtils.isEmpty(registerDateTrans.castTextView(R.id.btn).getText().toString())){
            YSToast.showToast(mContext,"登记日期不能为空");
            return true;
        }
        return false;
    }

    /**
     * Stores the detail and resets both flags, so the next setHouses and setDecorationList prefer
     * this detail's house and declaration once.
     */
    public void setDetail(DecorationAcceptDetailObject decorationAcceptDetailObject){
        if(decorationAcceptDetailObject!=null){
            this.decorationAcceptDetailObject = decorationAcceptDetailObject;
            detailHouseApplied = false;
            detailDeclarationApplied = false;
            statusTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getStatusText());
            // The unit input is overwritten only when the detail has a non-empty construction
            // unit; otherwise whatever the user typed stays.
            if(!CommonTextUtils.isEmpty(this.decorationAcceptDetailObject.getDecorationName())){
                unitTrans.castEditText(R.id.edtext1).setText(this.decorationAcceptDetailObject.getDecorationName());
            }
        }
    }

}
