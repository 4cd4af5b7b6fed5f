package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.CreateMaintenanceRecordParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GuaranteeCreateCacheObject;
import com.pelrolio.palmtop.bean.model.GuaranteeCreateChargeUser;
import com.pelrolio.palmtop.bean.model.PreCheck;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.guarante.GuaranteeOrderCreateActivity;
import com.pelrolio.palmtop.ui.activity.guarante.IGuaranteeOrderCreateExecutorImpl;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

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

public class GuaranteeOrderCreateViewHolder extends BaseViewHolder {

    /**
     * Request code passed to SImagePicker.forResult so that the picker's result can be told apart
     * from other activity results returned to the host activity.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * The host view given to the constructor, cast to the executor interface. Every lookup,
     * upload, submit and draft save goes through it. The cast throws ClassCastException if the
     * host does not implement IGuaranteeOrderCreateExecutorImpl.
     */
    private IGuaranteeOrderCreateExecutorImpl igoImpl;
    /**
     * Projects offered by the gOrgTrans picker. Only fillOrgData sets this list, and only with a
     * non-empty list. The index the picker reports is read back from this same list.
     */
    private List<DataDiscKey> orgDataDisKeys;
    /**
     * The project and property-contact pickers are rebuilt on each click. The unit, unit-contact,
     * construction-unit and construction-contact pickers are built only in their fill methods, so
     * clicking those rows does nothing, or shows a toast, until data has arrived.
     */
    private CheckPopupWindow orgPopupWindow,chargePopupWindow,unitPopupWindow,
            unitChargePopupWindow,buildPopupWindow,buildChargePopupWindow;
    /**
     * Follower picker. It shows chargeUserList, so followers are chosen from the same users as the
     * property contact.
     */
    private CheckPopupWindow followPopupWindow;
    /**
     * Users exactly as passed to fillChargePerson. They are kept beside chargeUserList because the
     * picker entries hold only ID and name, while a selection also needs the user's cell phone.
     */
    private List<GuaranteeCreateChargeUser> temChargeUserList;
    /**
     * Picker entries built from temChargeUserList in the same order, so any index picked here is
     * also valid for temChargeUserList.
     */
    private List<DataDiscKey> chargeUserList;
    /**
     * ID of the selected project, updated by fillOrgData and by the project picker and passed to
     * igoImpl.didgetUsers.
     */
    private String orgId;
    /**
     * Kept so that setPreQuestionData, fillCacheData and fillQuestionListData can rewrite the
     * second label of the question-list row.
     */
    private LeftTextRightTextBuilder questionBuilder;

    /**
     * Casts the host to the executor interface and creates the image adapter before any view
     * exists. The adapter's listener hides the image strip and its divider once the last image is
     * deleted.
     */
    public GuaranteeOrderCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        igoImpl = (IGuaranteeOrderCreateExecutorImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // Acts only after initView has created both views; before that there is nothing to
                // hide.
                if (imgRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * ViewTrans wrappers around the form rows. The code reaches each row's btn TextView (name as
     * text, ID as tag) or its edtext1 EditText through them.
     */
    private BaseViewHolder.ViewTrans gOrgTrans,gChargeTrans,gFollowTrans,gUnitTrans,gUnitChargeTrans,gUnitChargeTransPhoneTrans;
    private BaseViewHolder.ViewTrans viewCheckBoxTrans,gBuildUnitTrans,gBuildUnitChargeTrans,gBuildUnitChargePhoneTrans
            ,gChargeCellPhoneTrans,etAddressTrans;
    /**
     * Kept so the description text can be read on submit and on save, and set again when a draft
     * or order is restored.
     */
    private LeftTextBottomEditHavStarBuilder questionDescBuilder;
    private RecyclerView imgRecyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private View recyclerViewLine;
    /**
     * The construction-notice switch. Its state decides whether the construction-unit fields are
     * shown, submitted and saved.
     */
    private SwitchView switchView;

    /**
     * Builds root as a fixed-height NestedScrollView that holds the form rows in order, with the
     * save and finish buttons below it. The three construction-unit rows start hidden.
     * initOrderTypeSelector attaches listeners to ViewTrans fields, so it runs only after the last
     * selection row has been created.
     */
    @Override
    protected View initView() {

        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Height is the Util height rate at 1.0, minus the width rate at 0.266, minus the status
        // bar height. 0.266 is about twice 0.1333, the width rate used as the height of the bottom
        // bar m4.
        ui.setParams(scrollView,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , Util.getHeightRate(mContext,1.0F)- Util.getWidthRate(mContext,0.266F)- getStatusBarHeight(mContext),0.0F,null,0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // Project row. fillOrgData, fillCacheData, fillRestartGuaranteeOrder or the picker in
        // initOrderTypeSelector fills its text and its ID tag.
        View view = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);

        // Wraps the project row so that its btn TextView can be read and set by ID.
        gOrgTrans = new ViewTrans(view);

        base.addView(view);

        addLine(base);

        // The builder is kept in questionBuilder so that later calls can update its second label
        // with the selected count.
        questionBuilder = new LeftTextRightTextBuilder(mContext).create();
        View m1 = questionBuilder
                .hasStart(true)
                .setLabel1TextAndColor("问题列表", 0xff666666)
                .setRootLayoutPadding(new Rect(0, 0, UIUtils.getWR(mContext, 0.037F), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F))
                .setLabel2TextAndColor("已选择0个,共10个,点击修改", 0xff999999)
                .setLabel2Gravity(Gravity.LEFT)
                .build();
        // Opens the question list screen through ARouter, passing the questionJSON received in
        // fillQuestionListData. The value is null until that method has run.
        m1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/guarantee/GuaranteeOrderQuestionListActivity")
                        .withString("questionJSON",questionJSON)
                        .navigation();
            }
        });

        base.addView(m1);
        addLine(base);

        // Address row. commitStringInfo stops with a toast when this field is empty; cacheLocal
        // saves it as it is.
        View v1 = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("请修地址")
                .setEditHint("请输入请修地址")
                .setEditType(1)
                .requestFocus(true)
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();

        etAddressTrans = new ViewTrans(v1);

        base.addView(v1);
        addLine(base);

        // Property-contact row. fillChargePerson sets the project's first user as the default, and
        // its picker lists all of that project's users.
        View view1 = getItemFix(ui, "物业方负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(view1);
        addLine(base);
        gChargeTrans = new ViewTrans(view1);

        // Property contact's phone. Choosing a user fills it with that user's cell phone, but it
        // stays editable, and the edited text is what gets submitted.
        View v2 = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("联系电话")
                .setEditHint("请输入联系电话")
                .setEditType(3)
                .requestFocus(true)
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();

        base.addView(v2);
        addLine(base);
        gChargeCellPhoneTrans = new ViewTrans(v2);

        // Follower row. It has no divider after it because the grey padding strip below separates
        // it from the next section.
        View view2 = getItemFix(ui, "跟进人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(view2);
        gFollowTrans = new ViewTrans(view2);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));

        // Row with a SwitchView under the id checkbox. The switch shows or hides the
        // construction-unit rows below it.
        View v3 = getItemCheckBox(ui, "知会建设单位", false);
        viewCheckBoxTrans = new ViewTrans(v3);
        SwitchView view6 = viewCheckBoxTrans.castEveryType(R.id.checkbox,SwitchView.class);
        base.addView(v3);
        addLine(base);

        // view4, view5 and view6 are fields so that setBuildUnitCanEdit can show or hide them,
        // together with their separators, as one group.
        view4 = getItemFix(ui, "建设单位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(view4);
        lineView1 = addLine(base);
        gBuildUnitTrans = new ViewTrans(view4);

        view4.setVisibility(View.GONE);
        lineView1.setVisibility(View.GONE);

        view5 = getItemFix(ui, "建设单位受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(view5);
        lineView2 = addLine(base);
        gBuildUnitChargeTrans = new ViewTrans(view5);

        view5.setVisibility(View.GONE);
        lineView2.setVisibility(View.GONE);

        // The this. prefix is required because the local SwitchView named view6 above hides the
        // field of the same name.
        this.view6 = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("受理人电话")
                .setEditHint("请输入受理人电话")
                .setEditType(3)
                .requestFocus(true)
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();

        base.addView(this.view6);
        // The padding view is kept in lineView3 so it hides together with the construction
        // section.
        lineView3 = addPadding(base);

        this.view6.setVisibility(View.GONE);
        lineView3.setVisibility(View.GONE);
        gBuildUnitChargePhoneTrans = new ViewTrans(this.view6);

        // gUnitTrans unit row. fillGuaranteeUnit fills it, and choosing another unit requests that
        // unit's contacts.
        View view7 = getItemFix(ui, "保修单位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(view7);
        addLine(base);

        gUnitTrans = new ViewTrans(view7);

        View view8 = getItemFix(ui, "保修单位负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(view8);
        addLine(base);
        // The tag on this row's btn TextView is the condition both bottom buttons check before
        // they do anything.
        gUnitChargeTrans = new ViewTrans(view8);

        View v5 = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("负责人电话")
                .setEditHint("请输入负责人电话")
                .setEditType(3)
                .requestFocus(true)
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();

        base.addView(v5);
        addPadding(base);
        gUnitChargeTransPhoneTrans = new ViewTrans(v5);


        // The builder is kept in questionDescBuilder so the description EditText can be read and
        // set later.
        questionDescBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        View view9 = questionDescBuilder
                .isShowStar(true)
                .setLabelText("问题描述")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0)
                .setEditHintText("请输入问题描述")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F)))
                .build();

        base.addView(view9);
        addPadding(base);

        // Header row of the image strip. The strip below it stays hidden until fillImageList
        // receives paths.
        View m3 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片",0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F),0,UIUtils.getWR(mContext, 0.037F),0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.1333F))
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build();

        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F), null), 0xffcccccc);
        recyclerViewLine.setVisibility(View.GONE);
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // A horizontal grid with a single row, so images form one sideways strip.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext,1,GridLayoutManager.HORIZONTAL,false));
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());//设置RecyclerView高度
        initOrderTypeSelector();
        base.addView(new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false, m3, recyclerViewLine, imgRecyclerView)
                .build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));

        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        View btn_ = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092F));
        piece1.addView(btn_);
        // Saves a draft only once gUnitChargeTrans has a non-null tag; otherwise a toast asks the
        // user to sync. fillGuaranteeUnitCharge, the restore methods and reSetBtnText set that
        // tag.
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gUnitChargeTrans.castTextView(R.id.btn).getTag() != null){
                    cacheLocal();
                }else{
                    YSToast.showToast(mContext,mContext.getString(R.string.sync_pls));
                }
            }
        });

        // Blue button area with a centred white text. It takes the same weight as piece1, so the
        // two buttons split the bar evenly.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        // Checks the same tag as the save button. When the adapter holds images, they go to
        // igoImpl.commitImg and commitStringInfo is not called from here. Otherwise
        // commitStringInfo runs directly.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gUnitChargeTrans.castTextView(R.id.btn).getTag() != null) {
                    ArrayList<String> imageList = getImageList();
                    if (imageList != null && imageList.size() > 0) {//有图片
                        igoImpl.commitImg(imageList);
                    } else {//没有图片
                        commitStringInfo();
                    }
                }else{
                    YSToast.showToast(mContext,mContext.getString(R.string.sync_pls));
                }
            }
        });

        // Vertical divider between the two bottom buttons.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018F), LinearLayout.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        View m4 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece3)
                .build();
        // The divider and the bottom bar go into root, outside the scroll view, so they stay in
        // place while the form scrolls.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F), null), 0xffcccccc));
        root.addView(m4);

        // Keeps the construction section hidden, matching the switch's starting state of off.
        setBuildUnitCanEdit(false);
        return root;
    }

    /**
     * Raw question list received by fillQuestionListData and forwarded to the question list
     * screen.
     */
    private String questionJSON;
    /**
     * Full question list. setPreQuestionData reads its size as the total, so fillQuestionListData
     * must run before setPreQuestionData.
     */
    private List<PreCheck> preCheckList;
    /**
     * Construction-unit rows and their separators, which setBuildUnitCanEdit shows or hides as one
     * group.
     */
    private View view4,view5,view6,lineView1,lineView2,lineView3;
    /**
     * Upload results stored by setAttachFileData and attached in commitStringInfo. The field is
     * null until setAttachFileData stores them.
     */
    private ArrayList<AttachFile> attachFiles;

    /**
     * Attaches click handlers to every selection row and to the switch. The project, contact and
     * follower pickers are created fresh on each click from the current lists; the other four rows
     * show a picker that a fill method built earlier. The isShowing checks keep an open window
     * from being shown a second time.
     */
    private void initOrderTypeSelector() {

        gOrgTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orgPopupWindow = new CheckPopupWindow(mContext);
                orgPopupWindow.setPicker(orgDataDisKeys);
                orgPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Clears the labels and IDs of the rows that depend on the old project
                        // before users for the new one are requested, so no old ID remains until
                        // the new lists fill them again.
                        reSetBtnText();
                        // Example: choosing index 2 puts entry 2's name in the label and its ID in
                        // the tag and in orgId. igoImpl.didgetUsers then requests that project's
                        // users.
                        gOrgTrans.castTextView(R.id.btn).setText(orgDataDisKeys.get(options1).getName());
                        gOrgTrans.castTextView(R.id.btn).setTag(orgDataDisKeys.get(options1).getId());
                        orgId = orgDataDisKeys.get(options1).getId();
                        igoImpl.didgetUsers(orgId);
                    }
                });
                if (orgPopupWindow != null && !orgPopupWindow.isShowing()){
                    orgPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        gChargeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from chargeUserList, which stays null until fillChargePerson has received
                // a non-empty list.
                chargePopupWindow = new CheckPopupWindow(mContext);
                chargePopupWindow.setPicker(chargeUserList);
                chargePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes temChargeUserList because chargeUserList was built from
                        // it in the same order. The phone field is overwritten with the chosen
                        // user's cell phone.
                        gChargeTrans.castTextView(R.id.btn).setText(temChargeUserList.get(options1).getNickname());
                        gChargeCellPhoneTrans.castEditText(R.id.edtext1).setText(temChargeUserList.get(options1).getCellPhone());
                        gChargeTrans.castTextView(R.id.btn).setTag(temChargeUserList.get(options1).getID());
                    }
                });
                if (chargePopupWindow != null && !chargePopupWindow.isShowing()){
                    chargePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        gFollowTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the follower picker only once fillChargePerson has stored the user lists.
                if(chargeUserList != null || temChargeUserList !=null) {
                    followPopupWindow = new CheckPopupWindow(mContext);
                    followPopupWindow.setPicker(chargeUserList);
                    followPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            gFollowTrans.castTextView(R.id.btn).setText(temChargeUserList.get(options1).getNickname());
                            gFollowTrans.castTextView(R.id.btn).setTag(temChargeUserList.get(options1).getID());
                        }
                    });
                    if (followPopupWindow != null && !followPopupWindow.isShowing()) {
                        followPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        gUnitTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the static isClick flag on GuaranteeOrderCreateActivity before showing the
                // picker.
                GuaranteeOrderCreateActivity.isClick = true;
                // The picker exists only after fillGuaranteeUnit has run; before that, the click
                // does nothing beyond setting the flag.
                if (unitPopupWindow != null && !unitPopupWindow.isShowing()){
                    unitPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        gUnitChargeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unitChargePopupWindow != null && !unitChargePopupWindow.isShowing()){
                    unitChargePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        gBuildUnitTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toast appears both when fillBuildUnit has not built the picker yet and when
                // the picker is already showing.
                if (buildPopupWindow != null && !buildPopupWindow.isShowing()){
                    buildPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }else{
                    YSToast.showToast(mContext, "暂无数据");
                }
            }
        });

        gBuildUnitChargeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildChargePopupWindow != null && !buildChargePopupWindow.isShowing()){
                    buildChargePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }else{
                    YSToast.showToast(mContext, "暂无数据");
                }
            }
        });
        // The same SwitchView that initView looked up by the id checkbox. Submit, save and both
        // restore methods read its state.
        switchView = viewCheckBoxTrans.castEveryType(R.id.checkbox, SwitchView.class);
        //初始化开关
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Each callback applies the new state with setOpened, then shows or hides the
                // construction section to match it.
                view.setOpened(true);
                setBuildUnitCanEdit(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                setBuildUnitCanEdit(false);
            }
        });
    }


    /**
     * Shows or hides the three construction rows and their three separators together, so that they
     * are visible exactly while the switch is open.
     */
    private void setBuildUnitCanEdit(boolean canEdit){
        if(canEdit) {
            view4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            view6.setVisibility(View.VISIBLE);
            lineView1.setVisibility(View.VISIBLE);
            lineView2.setVisibility(View.VISIBLE);
            lineView3.setVisibility(View.VISIBLE);
        }else{
            view4.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            view6.setVisibility(View.GONE);
            lineView1.setVisibility(View.GONE);
            lineView2.setVisibility(View.GONE);
            lineView3.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a row with a label that takes half the width and a right-aligned square SwitchView.
     * The switch gets the id checkbox so that ViewTrans can find it later.
     */
    private View getItemCheckBox(CommonUI ui, String text, boolean isChecked) {

        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), text, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15F, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037F), 0, 0, 0), Gravity.LEFT));


        SwitchView switchView = new SwitchView(mContext);
        switchView.setId(R.id.checkbox);
        switchView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333F),UIUtils.getWR(mContext, 0.1333F),null,Gravity.RIGHT));
        btn_result.addView(switchView);

        LeftTextRightAnyViewBuilder builder = new LeftTextRightAnyViewBuilder(mContext);

        return builder.create().addHorizontalListItemView(label1, btn_result).build();
    }

    /**
     * Wires the title bar: both the back action and the left area finish the activity, and the
     * right camera icon opens the image picker.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.guarantee_create_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter reports how many images it can still accept. A value of 0 means the
                // adapter is full, so a toast is shown and the picker does not open.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if(size == 0){
                   YSToast.showToast(mContext,"最多只能上传10张图片");
                }else {
                    // Lets the user pick up to the number of free slots, shown three per row, with
                    // a camera entry. The result comes back under REQUEST_CODE_IMAGE.
                    SImagePicker
                            .from(castAct(mContext))
                            .maxCount(size)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }


    /**
     * Stores the project list, selects its first entry as the default and requests that project's
     * users. A null or empty list returns early and leaves the earlier list, label and orgId
     * untouched.
     */
    public void fillOrgData(List<DataDiscKey> mDatas) {
        if (mDatas == null || mDatas.size() == 0) {
            return;
        } else {
            orgDataDisKeys = mDatas;
        }
        // Example: for a list [A, B], A's name and ID become the label and the tag, orgId becomes
        // A's ID, and didgetUsers runs with A's ID.
        gOrgTrans.castTextView(R.id.btn).setText(mDatas.get(0).getName());
        gOrgTrans.castTextView(R.id.btn).setTag(mDatas.get(0).getId());
        orgId = mDatas.get(0).getId();
        igoImpl.didgetUsers(orgId);
    }

    /**
     * Stores the users, builds the picker list, then sets the first user as the default property
     * contact and follower and fills in that user's phone. A null or empty list returns early and
     * keeps the earlier lists.
     */
    public void fillChargePerson(List<GuaranteeCreateChargeUser> datas) {
        if (datas == null || datas.size() == 0)
            return;
        temChargeUserList = datas;
        chargeUserList = new ArrayList<>();
        // Copies ID and nickname in the same order, so the indexes of chargeUserList match those
        // of temChargeUserList.
        for (int i = 0; i < datas.size(); i++) {
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId(datas.get(i).getID());
            dataDiscKey.setName(datas.get(i).getNickname());
            chargeUserList.add(dataDiscKey);
        }

        gChargeTrans.castTextView(R.id.btn).setText(datas.get(0).getNickname());
        gChargeTrans.castTextView(R.id.btn).setTag(datas.get(0).getID());

        gChargeCellPhoneTrans.castEditText(R.id.edtext1).setText(datas.get(0).getCellPhone());

        gFollowTrans.castTextView(R.id.btn).setText(datas.get(0).getNickname());
        gFollowTrans.castTextView(R.id.btn).setTag(datas.get(0).getID());
    }

    /**
     * Builds the unit picker from a JSON array of objects with ID and Name fields, sets element 0
     * as the default and requests its contacts. The array needs at least one element, because
     * index 0 is read without a size check.
     */
    public void fillGuaranteeUnit(final JSONArray gUnitArray) {

        List<DataDiscKey> gUnitList = new ArrayList<>();
        for(int i = 0; i < gUnitArray.size() ; i++){
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId(gUnitArray.getJSONObject(i).getString("ID"));
            dataDiscKey.setName(gUnitArray.getJSONObject(i).getString("Name"));
            gUnitList.add(dataDiscKey);
        }
        // Each call builds a new picker that replaces the earlier one. Its listener reads straight
        // from gUnitArray, so the picked index maps directly to the JSON element.
        unitPopupWindow = new CheckPopupWindow(mContext);
        unitPopupWindow.setPicker(gUnitList);
        unitPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                gUnitTrans.castTextView(R.id.btn).setText(gUnitArray.getJSONObject(options1).getString("Name"));
                gUnitTrans.castTextView(R.id.btn).setTag(gUnitArray.getJSONObject(options1).getString("ID"));
                // Choosing a unit requests its contacts. fillGuaranteeUnitCharge then refreshes
                // the contact row and its phone.
                igoImpl.getGuaranteeUnitCharge(gUnitArray.getJSONObject(options1).getString("ID"));
            }
        });

        gUnitTrans.castTextView(R.id.btn).setText(gUnitArray.getJSONObject(0).getString("Name"));
        gUnitTrans.castTextView(R.id.btn).setTag(gUnitArray.getJSONObject(0).getString("ID"));

        igoImpl.getGuaranteeUnitCharge(gUnitArray.getJSONObject(0).getString("ID"));
    }

    /**
     * Same pattern for unit contacts, read from the UserID, Nickname and CellPhone fields. Element
     * 0 becomes the default, and choosing a contact also overwrites the phone field.
     */
    public void fillGuaranteeUnitCharge(final JSONArray gUnitChargeArray) {
        List<DataDiscKey> gUnitChargeList = new ArrayList<>();
        for(int i = 0; i < gUnitChargeArray.size() ; i++){
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId(gUnitChargeArray.getJSONObject(i).getString("UserID"));
            dataDiscKey.setName(gUnitChargeArray.getJSONObject(i).getString("Nickname"));
            gUnitChargeList.add(dataDiscKey);
        }
        unitChargePopupWindow = new CheckPopupWindow(mContext);
        unitChargePopupWindow.setPicker(gUnitChargeList);
        unitChargePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                gUnitChargeTrans.castTextView(R.id.btn).setText(gUnitChargeArray.getJSONObject(options1).getString("Nickname"));
                gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).setText(gUnitChargeArray.getJSONObject(options1).getString("CellPhone"));
                gUnitChargeTrans.castTextView(R.id.btn).setTag(gUnitChargeArray.getJSONObject(options1).getString("UserID"));
            }
        });
        // Setting this tag is what lets the save and finish buttons act, since both check it for
        // null.
        gUnitChargeTrans.castTextView(R.id.btn).setText(gUnitChargeArray.getJSONObject(0).getString("Nickname"));
        gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).setText(gUnitChargeArray.getJSONObject(0).getString("CellPhone"));
        gUnitChargeTrans.castTextView(R.id.btn).setTag(gUnitChargeArray.getJSONObject(0).getString("UserID"));

    }

    /**
     * Same pattern as fillGuaranteeUnit for construction units. Both the default entry and each
     * later choice call igoImpl.getBuildUnitCharge with the chosen ID.
     */
    public void fillBuildUnit(final JSONArray gBuildArray) {
        List<DataDiscKey> gBuildList = new ArrayList<>();
        for(int i = 0; i < gBuildArray.size() ; i++){
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId(gBuildArray.getJSONObject(i).getString("ID"));
            dataDiscKey.setName(gBuildArray.getJSONObject(i).getString("Name"));
            gBuildList.add(dataDiscKey);
        }
        buildPopupWindow = new CheckPopupWindow(mContext);
        buildPopupWindow.setPicker(gBuildList);
        buildPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                gBuildUnitTrans.castTextView(R.id.btn).setText(gBuildArray.getJSONObject(options1).getString("Name"));
                gBuildUnitTrans.castTextView(R.id.btn).setTag(gBuildArray.getJSONObject(options1).getString("ID"));
                igoImpl.getBuildUnitCharge(gBuildArray.getJSONObject(options1).getString("ID"));
            }
        });
        gBuildUnitTrans.castTextView(R.id.btn).setText(gBuildArray.getJSONObject(0).getString("Name"));
        gBuildUnitTrans.castTextView(R.id.btn).setTag(gBuildArray.getJSONObject(0).getString("ID"));

        igoImpl.getBuildUnitCharge(gBuildArray.getJSONObject(0).getString("ID"));
    }

    /**
     * Fills the construction-contact picker and sets the contact name, its UserID tag and the
     * phone from element 0. At least one element is needed, as in the other fill methods.
     */
    public void fillBuilUnitCharge(final JSONArray gBuildChargeArray) {

        List<DataDiscKey> gBuildChargeList = new ArrayList<>();
        for(int i = 0; i < gBuildChargeArray.size() ; i++){
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId(gBuildChargeArray.getJSONObject(i).getString("UserID"));
            dataDiscKey.setName(gBuildChargeArray.getJSONObject(i).getString("Nickname"));
            gBuildChargeList.add(dataDiscKey);
        }
        buildChargePopupWindow = new CheckPopupWindow(mContext);
        buildChargePopupWindow.setPicker(gBuildChargeList);
        buildChargePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                gBuildUnitChargeTrans.castTextView(R.id.btn).setText(gBuildChargeArray.getJSONObject(options1).getString("Nickname"));
                gBuildUnitChargeTrans.castTextView(R.id.btn).setTag(gBuildChargeArray.getJSONObject(options1).getString("UserID"));
                gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).setText(gBuildChargeArray.getJSONObject(options1).getString("CellPhone"));

            }
        });
        gBuildUnitChargeTrans.castTextView(R.id.btn).setText(gBuildChargeArray.getJSONObject(0).getString("Nickname"));
        gBuildUnitChargeTrans.castTextView(R.id.btn).setTag(gBuildChargeArray.getJSONObject(0).getString("UserID"));

        gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).setText(gBuildChargeArray.getJSONObject(0).getString("CellPhone"));
    }

    /**
     * Clears the display text and ID tag of every dependent row and phone field. The project row
     * itself is not cleared.
     */
    private void reSetBtnText(){
        // Tags become empty strings rather than null, so the null checks on gUnitChargeTrans's tag
        // in the bottom buttons still pass after a reset.
        gChargeTrans.castTextView(R.id.btn).setText("");
        gChargeTrans.castTextView(R.id.btn).setTag("");
        gChargeCellPhoneTrans.castEditText(R.id.edtext1).setText("");
        gFollowTrans.castTextView(R.id.btn).setText("");
        gFollowTrans.castTextView(R.id.btn).setTag("");
        gChargeTrans.castTextView(R.id.btn).setText("");
        gUnitTrans.castTextView(R.id.btn).setText("");
        gUnitTrans.castTextView(R.id.btn).setTag("");
        gUnitChargeTrans.castTextView(R.id.btn).setText("");
        gUnitChargeTrans.castTextView(R.id.btn).setTag("");
        gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).setText("");
        gBuildUnitTrans.castTextView(R.id.btn).setText("");
        gBuildUnitTrans.castTextView(R.id.btn).setTag("");
        gBuildUnitChargeTrans.castTextView(R.id.btn).setText("");
        gBuildUnitChargeTrans.castTextView(R.id.btn).setTag("");
        gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).setText("");
    }

    /**
     * Attaches the adapter on every call. For null or empty paths it clears the adapter and hides
     * the strip; otherwise it shows the strip with the given paths.
     */
    public void fillImageList(List<String> pathList) {

        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if(pathList == null || pathList.size() == 0){
            imageListRecyclerViewAdapter.clearData();
            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        }else{
            recyclerViewLine.setVisibility(View.VISIBLE);
            imgRecyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        }
    }

    /**
     * Returns the adapter's data, or null when there is no adapter. The finish button treats null
     * and an empty list alike as having no images.
     */
    public ArrayList<String> getImageList() {
        ArrayList<String> imageList = null;
        if(imageListRecyclerViewAdapter != null) {
            imageList = imageListRecyclerViewAdapter.getDatas();
        }
        return imageList;
    }

    /**
     * Builds the submit parameter from the row tags and text fields. It stops with a toast at the
     * first failing check, in this order: empty address, empty description, no selected questions.
     * Only when all pass does igoImpl.commitData run. Tags are read with toString(), so every ID
     * row needs a non-null tag before this method is called.
     */
    public void commitStringInfo() {
        CreateMaintenanceRecordParam parm = new CreateMaintenanceRecordParam();
        parm.setAccepterID(gUnitChargeTrans.castTextView(R.id.btn).getTag().toString());//保修受理人ID
        parm.setAccepterPhone(gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).getText().toString());
        String address = etAddressTrans.castEditText(R.id.edtext1).getText().toString();
        if(TextUtils.isEmpty(address)){
            YSToast.showToast(getContext(), "请修地址不能为空");
            return;
        }else{
            parm.setAddress(address);
        }
        // With the switch off, the construction fields are sent as empty strings and the notice
        // flag as false, whatever the hidden rows still hold.
        if(switchView.isOpened()){
            parm.setConstructionNotice(true);
            parm.setMaConUnitID(gBuildUnitTrans.castTextView(R.id.btn).getTag().toString());
            parm.setConAccepterID(gBuildUnitChargeTrans.castTextView(R.id.btn).getTag().toString());
            parm.setConAccepterPhone(gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).getText().toString());
        }else{
            parm.setConstructionNotice(false);
            parm.setMaConUnitID("");
            parm.setConAccepterID("");
            parm.setConAccepterPhone("");
        }
        parm.setContactID(gChargeTrans.castTextView(R.id.btn).getTag().toString());
        parm.setContactPhone(gChargeCellPhoneTrans.castEditText(R.id.edtext1).getText().toString());
        parm.setFollowerID(gFollowTrans.castTextView(R.id.btn).getTag().toString());
        parm.setMaUnitID(gUnitTrans.castTextView(R.id.btn).getTag().toString());
        parm.setOwnerUnitID(gOrgTrans.castTextView(R.id.btn).getTag().toString());

        String remark = questionDescBuilder.getEditText().getText().toString();
        if(TextUtils.isEmpty(remark)){
            YSToast.showToast(getContext(), "问题描述不能为空");
            return;
        }else{
            parm.setRemark(remark);
        }
        // preArray comes from setPreQuestionData or fillCacheData. attachFiles is whatever
        // setAttachFileData last stored, or null if it was never called.
        if(preArray == null || preArray.size() == 0){
            YSToast.showToast(getContext(), "问题不能为空");
            return;
        }else{
            parm.setPres(preArray);
            parm.setAttachFiles(attachFiles);
        }
        igoImpl.commitData(parm);
    }

    /**
     * Stores the upload results that the next commitStringInfo will attach.
     */
    public void setAttachFileData(ArrayList<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    /**
     * Selected questions. setPreQuestionData sets them, and fillCacheData parses them back. They
     * are submitted as the pres list and saved in drafts as a JSON string.
     */
    private JSONArray preArray;
    /**
     * Shows the selected count out of the total. For example, 3 selected out of 10 gives
     * "已选择3个,共10个,点击修改". preArray must be non-null, and fillQuestionListData must already have set
     * preCheckList.
     */
    public void setPreQuestionData(JSONArray preArray) {
        questionBuilder.getLabe2().setText("已选择" + preArray.size() + "个,共" + preCheckList.size() + "个,点击修改");
        this.preArray = preArray;
    }
    /**
     * 缓存本地
     */
    private void cacheLocal() {
        // Copies the current state of every row into a GuaranteeCreateCacheObject and passes it to
        // igoImpl.cacheLocal.
        GuaranteeCreateCacheObject cacheObject = new GuaranteeCreateCacheObject();
        //生成唯一表关联Id
        String curTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        // The cache ID is the MD5 of the current time formatted to the second.
        cacheObject.setCacheId(MD5.md5(curTime));
        cacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        cacheObject.setOrgName(gOrgTrans.castTextView(R.id.btn).getText().toString());
        cacheObject.setOrgId(gOrgTrans.castTextView(R.id.btn).getTag().toString());
        // When no questions are selected, an empty string is stored in place of a list.
        cacheObject.setQuestionList(preArray == null ? "" : preArray.toString());
        cacheObject.setAddress(etAddressTrans.castEditText(R.id.edtext1).getText().toString());
        cacheObject.setgChargeName(gChargeTrans.castTextView(R.id.btn).getText().toString());
        cacheObject.setgChargeId(gChargeTrans.castTextView(R.id.btn).getTag().toString());
        cacheObject.setgChargeCellPhone(gChargeCellPhoneTrans.castEditText(R.id.edtext1).getText().toString());
        cacheObject.setgFollowName(gFollowTrans.castTextView(R.id.btn).getText().toString());
        cacheObject.setgFollowId(gFollowTrans.castTextView(R.id.btn).getTag().toString());
        // Stored as the text "true" or "false", which fillCacheData reads back with
        // Boolean.valueOf.
        cacheObject.setNoticeBuild(switchView.isOpened() + "");
        // Construction names are saved only while the switch is open. Each ID is read only when
        // its row's label text is non-empty, so rows that were cleared or never filled are
        // skipped.
        if(switchView.isOpened()) {
            cacheObject.setBuildName(gBuildUnitTrans.castTextView(R.id.btn).getText().toString());
            if(!CommonTextUtils.isEmpty(gBuildUnitTrans.castTextView(R.id.btn).getText())) {
                cacheObject.setBuildChargeUnitId(gBuildUnitTrans.castTextView(R.id.btn).getTag().toString());
            }
            cacheObject.setBuildChargeName(gBuildUnitChargeTrans.castTextView(R.id.btn).getText().toString());
            if(!CommonTextUtils.isEmpty(gBuildUnitChargeTrans.castTextView(R.id.btn).getText())) {
                cacheObject.setBuildChargeId(gBuildUnitChargeTrans.castTextView(R.id.btn).getTag().toString());
            }
        }
        // The construction phone is saved whether the switch is open or not.
        cacheObject.setBuildChargeCellPhone(gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).getText().toString());
        cacheObject.setGuaranteeUnitName(gUnitTrans.castTextView(R.id.btn).getText().toString());
        if(!CommonTextUtils.isEmpty(gUnitTrans.castTextView(R.id.btn).getText())) {
            cacheObject.setGuaranteeUnitId(gUnitTrans.castTextView(R.id.btn).getTag().toString());
        }
        cacheObject.setGuaranteeChargeName(gUnitChargeTrans.castTextView(R.id.btn).getText().toString());
        if(!CommonTextUtils.isEmpty(gUnitChargeTrans.castTextView(R.id.btn).getText())) {
            cacheObject.setGuaranteeChargeId(gUnitChargeTrans.castTextView(R.id.btn).getTag().toString());
        }
        cacheObject.setGuaranteeChargeCellPhone(gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).getText().toString());
        cacheObject.setQuestionDesc(questionDescBuilder.getEditText().getText().toString());
        // Image paths are stored as the adapter's JSON string, which fillCacheData parses back as
        // a list of strings.
        String imagesJson = imageListRecyclerViewAdapter.getDatasJson();
        cacheObject.setImageList(imagesJson);
        cacheObject.setCreatDate(CommonUtils.getStringDate());
        igoImpl.cacheLocal(cacheObject);
    }

    /**
     * 填充缓存数据
     */
    public void fillCacheData(GuaranteeCreateCacheObject cacheObject){
        // Writes the draft back into the same rows, names and tags that cacheLocal read them from.
        gOrgTrans.castTextView(R.id.btn).setText(cacheObject.getOrgName());
        gOrgTrans.castTextView(R.id.btn).setTag(cacheObject.getOrgId());
        etAddressTrans.castEditText(R.id.edtext1).setText(cacheObject.getAddress());
        gChargeTrans.castTextView(R.id.btn).setText(cacheObject.getgChargeName());
        gChargeTrans.castTextView(R.id.btn).setTag( cacheObject.getgChargeId());
        gChargeCellPhoneTrans.castEditText(R.id.edtext1).setText(cacheObject.getgChargeCellPhone());
        gFollowTrans.castTextView(R.id.btn).setText(cacheObject.getgFollowName());
        gFollowTrans.castTextView(R.id.btn).setTag(cacheObject.getgFollowId());
        gUnitTrans.castTextView(R.id.btn).setText(cacheObject.getGuaranteeUnitName());
        gUnitTrans.castTextView(R.id.btn).setTag( cacheObject.getGuaranteeUnitId());
        gUnitChargeTrans.castTextView(R.id.btn).setText(cacheObject.getGuaranteeChargeName());
        gUnitChargeTrans.castTextView(R.id.btn).setTag( cacheObject.getGuaranteeChargeId());
        gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).setText(cacheObject.getGuaranteeChargeCellPhone());
        gBuildUnitTrans.castTextView(R.id.btn).setText(cacheObject.getBuildName());
        gBuildUnitTrans.castTextView(R.id.btn).setTag( cacheObject.getBuildChargeUnitId());
        gBuildUnitChargeTrans.castTextView(R.id.btn).setText(cacheObject.getBuildChargeName());
        gBuildUnitChargeTrans.castTextView(R.id.btn).setTag( cacheObject.getBuildChargeId());
        gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).setText(cacheObject.getBuildChargeCellPhone());
        questionDescBuilder.getEditText().setText(cacheObject.getQuestionDesc());

        // Boolean.valueOf returns true only for "true", in any letter case. Null or any other text
        // gives false, which hides the construction section.
        switchView.setOpened(Boolean.valueOf(cacheObject.getNoticeBuild()));
        if(switchView.isOpened()){
            setBuildUnitCanEdit(true);
        }else{
            setBuildUnitCanEdit(false);
        }

        //填充数据
        if(!CommonTextUtils.isEmpty(cacheObject.getImageList())) {
            // Images are restored only when the draft holds a non-empty JSON string; otherwise the
            // strip stays as it was.
            List<String> imagePaths = JSON.parseArray(cacheObject.getImageList(), String.class);
            fillImageList(imagePaths);
        }
        // A draft with no questions parses to null, which the label shows as 0.
        preArray = JSONArray.parseArray(cacheObject.getQuestionList());
        questionBuilder.getLabe2().setText("已选择" + (preArray == null ? 0 : preArray.size()) + "点击修改");
    }

    /**
     * 重启填充工单数据
     */
    public void fillRestartGuaranteeOrder(JSONObject reSartObject){
        // Fills every row from a server order object by its key names. The unit contact comes from
        // MaConfirmer and MaConfirmerID, while its phone comes from AccepterPhone.
        gOrgTrans.castTextView(R.id.btn).setText(reSartObject.getString("OwnerUnitName"));
        gOrgTrans.castTextView(R.id.btn).setTag(reSartObject.getString("OwnerUnitID"));
        etAddressTrans.castEditText(R.id.edtext1).setText(reSartObject.getString("Address"));
        gChargeTrans.castTextView(R.id.btn).setText(reSartObject.getString("Contact"));
        gChargeTrans.castTextView(R.id.btn).setTag(reSartObject.getString("ContactID"));
        gChargeCellPhoneTrans.castEditText(R.id.edtext1).setText(reSartObject.getString("ContactPhone"));
        gFollowTrans.castTextView(R.id.btn).setText(reSartObject.getString("Follower"));
        gFollowTrans.castTextView(R.id.btn).setTag(reSartObject.getString("FollowerID"));
        gUnitTrans.castTextView(R.id.btn).setText(reSartObject.getString("MaUnitName"));
        gUnitTrans.castTextView(R.id.btn).setTag( reSartObject.getString("MaUnitID"));
        gUnitChargeTrans.castTextView(R.id.btn).setText(reSartObject.getString("MaConfirmer"));
        gUnitChargeTrans.castTextView(R.id.btn).setTag( reSartObject.getString("MaConfirmerID"));
        gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).setText(reSartObject.getString("AccepterPhone"));
        gBuildUnitTrans.castTextView(R.id.btn).setText(reSartObject.getString("MaConUnitName"));
        gBuildUnitTrans.castTextView(R.id.btn).setTag( reSartObject.getString("MaConUnitID"));
        gBuildUnitChargeTrans.castTextView(R.id.btn).setText(reSartObject.getString("ConAccepter"));
        gBuildUnitChargeTrans.castTextView(R.id.btn).setTag( reSartObject.getString("ConAccepterID"));
        gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).setText(reSartObject.getString("ConAccepterPhone"));
        questionDescBuilder.getEditText().setText(reSartObject.getString("Remark"));

        // getString turns a JSON boolean into "true" or "false", which Boolean.valueOf reads back.
        // The construction section is then shown or hidden to match the switch.
        switchView.setOpened(Boolean.valueOf(reSartObject.getString("ConstructionNotice")));
        setBuildUnitCanEdit(switchView.isOpened());
    }

    /**
     * Stores the question data for the list screen and for later totals. The label starts at 0
     * selected out of preCheckList.size(), so preCheckList must not be null.
     */
    public void fillQuestionListData(String questionJSON, List<PreCheck> preCheckList) {

        questionBuilder.getLabe2().setText("已选择0个，共" +preCheckList.size()+ "个问题点击修改");
        this.questionJSON = questionJSON;
        this.preCheckList = preCheckList;
    }
}
