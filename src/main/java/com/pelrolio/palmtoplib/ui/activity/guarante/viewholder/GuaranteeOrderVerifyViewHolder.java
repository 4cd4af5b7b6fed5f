/*
 * Builds and runs a scrolling screen for verifying a guarantee order. It shows read-only detail
 * rows, a per-item 合格/不合格 list, a required acceptance opinion, a completion-date picker and picked
 * images, with a footer holding a cache button and a finish button. initView creates the views and
 * stores them in fields, so fillData must run after it; fillData parses the order JSON, fills
 * those views and builds the question adapter. The finish button runs a fixed chain: opinion
 * check, a one-time rework dialog when an item failed, image upload through igoImpl, or else
 * commitStringInfo, which packs jsonDetailObject, problemIdList, the chosen date and attachFiles
 * into one JSON object for igoImpl. showDialog is the shared flag that limits the rework dialog,
 * and resetBool re-arms it.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderVerifyImpl;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.DialogUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class GuaranteeOrderVerifyViewHolder extends BaseViewHolder {
    private TextView tv_actualTime;

    private LeftTextRightTextBuilder imageBuilder;
    private LeftTextRightAnyViewBuilder builder;
    private EditText et_CheckOption;

    private RecyclerView imgRecyclerView;
    private View recyclerViewLine;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    private RecyclerView recyclerView;

    private TextView tv_OwnerUnitName, tv_Address, tv_Contact, tv_ContactPhone, tv_Follower, tv_MaConUnitName, tv_ConAccepter,tv_ConAccepterPhone,tv_AppointDate,tv_MaintainLevelName;
    private EditText et_build_desc, et_Comments, et_ResultsProcessing;
    /**
     * The same object as the iBaseViewImpl passed to the constructor, cast so the holder can hand
     * it the images and the final JSON.
     */
    private GuaranteeOrderVerifyImpl igoImpl;
    private QuestionDealResultAdapter adapter;
    /**
     * Request code passed to the image picker's forResult, so the picked images come back tagged
     * with it.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    private ArrayList<AttachFile> attachFiles;
    /**
     * Holds one {"PreCheckID": id} object per entry of the order's PMSPreChecks, appended in
     * fillData and sent as pmsMaintenanceResults; it lists which items were checked, not their
     * 合格/不合格 state.
     */
    private JSONArray problemIdList = new JSONArray();
    /**
     * True until the rework dialog has been shown; showNormalDialog clears it so the next finish
     * press goes on to submit, and resetBool sets it again.
     */
    private boolean showDialog=true;

    /**
     * view1 to view4 are the construction-unit rows and their description block, and line1 to
     * line4 are the separators after them; fillData hides all eight together when
     * ConstructionNotice is "false".
     */
    private View view1,view2,view3,view4;
    private View line1,line2,line3,line4;
    /**
     * The parsed order detail from fillData; its "ID" feeds the image-list route and the submitted
     * id, and restartGuaranteeOrder rewrites its PMSPreChecks.
     */
    private JSONObject jsonDetailObject;
    /**
     * Casts the view interface to igoImpl and creates the image adapter up front, so getImageList
     * and the camera button can use it before any image has been picked.
     */
    public GuaranteeOrderVerifyViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
        igoImpl = (GuaranteeOrderVerifyImpl) iBaseViewImpl;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);

        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // Returns without change while initView has not yet created the two views.
                if (imgRecyclerView == null || recyclerViewLine == null) {
                    return;
                }
                // When the last picked image is deleted, the separator and the horizontal list are
                // hidden together, matching the empty case of fillImageList.
                recyclerViewLine.setVisibility(View.GONE);
                imgRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected View initView() {
        LinearLayout rootLL = ui.gLinearLayout(
                mContext,
                CommonUI.VERTICAL,
                0,
                0
        );

        // rootLL fills its parent and holds the fixed-height scroll area followed by the footer
        // separator and the footer.
        FrameLayout.LayoutParams llParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLL.setLayoutParams(llParam);

        NestedScrollView middleScrollView = new NestedScrollView(mContext);

        // The scroll area's height is Util.getHeightRate at factor 1 minus Util.getWidthRate at
        // 0.2660 minus the status bar height, so the footer added after it stays on screen below
        // instead of scrolling with the form.
        LinearLayout.LayoutParams sll = ui.gLinearLayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1)-Util.getWidthRate(mContext, 0.2660f)- getStatusBarHeight(mContext),
                0,
                null,
                0);
        ui.setParams(middleScrollView, sll);
        rootLL.addView(middleScrollView);

        LinearLayout rootMiddleLl = ui.gLinearLayout(
                mContext,
                CommonUI.VERTICAL,
                0,
                0
        );
        middleScrollView.addView(rootMiddleLl);
        // Each read-only row keeps only its right-hand label as a field; fillData writes into
        // those labels later.
        final LeftTextRightTextBuilder ftBuilderOwnerUnitName = new LeftTextRightTextBuilder(mContext).create();
        tv_OwnerUnitName=ftBuilderOwnerUnitName.getLabe2();
        rootMiddleLl.addView(ftBuilderOwnerUnitName
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(rootMiddleLl);
        final LeftTextRightTextBuilder ftBuilderAddress = new LeftTextRightTextBuilder(mContext).create();
        tv_Address=ftBuilderAddress.getLabe2();
        rootMiddleLl.addView(ftBuilderAddress
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("请修地址", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(rootMiddleLl);
        final LeftTextRightTextBuilder ftBuilderContact = new LeftTextRightTextBuilder(mContext).create();
        tv_Contact=ftBuilderContact.getLabe2();
        rootMiddleLl.addView(ftBuilderContact
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业方负责人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(rootMiddleLl);
        final LeftTextRightTextBuilder ftBuilderContactPhone = new LeftTextRightTextBuilder(mContext).create();
        tv_ContactPhone=ftBuilderContactPhone.getLabe2();
        rootMiddleLl.addView(ftBuilderContactPhone
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("联系电话", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(rootMiddleLl);
        final LeftTextRightTextBuilder ftBuilderFollower = new LeftTextRightTextBuilder(mContext).create();
        tv_Follower=ftBuilderFollower.getLabe2();
        rootMiddleLl.addView(ftBuilderFollower
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("跟进人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        // addPadding separates groups of rows, while addLine separates rows within a group.
        addPadding(rootMiddleLl);
        final LeftTextRightTextBuilder ftBuilderMaConUnitName = new LeftTextRightTextBuilder(mContext).create();
         // The construction-unit rows are kept as view1 to view3, with their separators in line1
         // to line3, so fillData can hide them as one block.
         this.view1= ftBuilderMaConUnitName
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建设单位", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        rootMiddleLl.addView(view1);
        tv_MaConUnitName=ftBuilderMaConUnitName.getLabe2();
        line1=addLine(rootMiddleLl);
        final LeftTextRightTextBuilder ftBuilderConAccepter = new LeftTextRightTextBuilder(mContext).create();
        this.view2= ftBuilderConAccepter
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建设单位受理人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        rootMiddleLl.addView(view2);
        tv_ConAccepter=ftBuilderConAccepter.getLabe2();
        line2=addLine(rootMiddleLl);
        final LeftTextRightTextBuilder ftBuilderConAccepterPhone = new LeftTextRightTextBuilder(mContext).create();
        this.view3= ftBuilderConAccepterPhone
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("受理人联系电话", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        rootMiddleLl.addView(view3);
        tv_ConAccepterPhone=ftBuilderConAccepterPhone.getLabe2();
        line3=addLine(rootMiddleLl);

        // The construction unit's description uses an edit layout, but focus is turned off below
        // so it only displays the text that fillData sets.
        final LeftTextBottomEditHavStarBuilder ltBuilderBuildDesc = new LeftTextBottomEditHavStarBuilder(mContext).create();

        this.view4=  ltBuilderBuildDesc
                .isShowStar(false)
                .setLabelText("建设单位说明")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),
                        0)
                .setEditHintText("请输入建设单位说明")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        rootMiddleLl.addView(view4);

        et_build_desc = ltBuilderBuildDesc.getEditText();
        // Turning off both focus flags keeps the user from editing the field while setText still
        // works.
        et_build_desc.setFocusableInTouchMode(false);
        et_build_desc.setFocusable(false);

        // line4 is the padding after the description block and is hidden together with it.
        line4=addPadding(rootMiddleLl);
        final LeftTextBottomEditHavStarBuilder edit = new LeftTextBottomEditHavStarBuilder(mContext).create();
        rootMiddleLl.addView(edit
                .isShowStar(false)
                .setLabelText("维保意见")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),
                        0)
                .setEditHintText("请输入维保意见")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        // The maintenance opinion and result fields are made read-only in the same way; only the
        // acceptance opinion field further down stays editable.
        et_Comments = edit.getEditText();
        et_Comments.setFocusableInTouchMode(false);
        et_Comments.setFocusable(false);

        addLine(rootMiddleLl);
        final LeftTextRightTextBuilder ltBuilderMaintainLevelName = new LeftTextRightTextBuilder(mContext).create();
        rootMiddleLl.addView(ltBuilderMaintainLevelName
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("维保定级", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        tv_MaintainLevelName=ltBuilderMaintainLevelName.getLabe2();
        addLine(rootMiddleLl);
        final LeftTextRightTextBuilder ltBuilderAppointDate = new LeftTextRightTextBuilder(mContext).create();
        rootMiddleLl.addView(ltBuilderAppointDate
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("截止时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        tv_AppointDate=ltBuilderAppointDate.getLabe2();
        addLine(rootMiddleLl);
        final LeftTextBottomEditHavStarBuilder edit1 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        rootMiddleLl.addView(edit1
                .isShowStar(false)
                .setLabelText("处理结果")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),
                        0)
                .setEditHintText("请输入处理结果")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        et_ResultsProcessing = edit1.getEditText();
        et_ResultsProcessing.setFocusableInTouchMode(false);
        et_ResultsProcessing.setFocusable(false);
        addPadding(rootMiddleLl);

        // Header row for the verification list; its arrow is shown but no click listener is
        // attached here.
        final LeftTextRightTextBuilder ltBuilder = new LeftTextRightTextBuilder(mContext).create();
        rootMiddleLl.addView(ltBuilder
                .setMargin(0.037f, 0.0185f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0f)
                .setLabel1TextAndColor("问题验证", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(true)
                .build());
        addLine(rootMiddleLl);

        // Two equal-weight columns label the list below: the description on the left, the result
        // on the right.
        TextView text1 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f,
                        null,
                        Gravity.CENTER_VERTICAL),
                "问题描述",
                Gravity.CENTER_VERTICAL,
                0xff666666);
        TextView text2 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f,
                        null,
                        Gravity.CENTER_VERTICAL),
                "验收结果",
                Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                0xff666666);

        ui.setTextSie(15, text1, text2);
        LeftTextRightAnyViewBuilder headBuilder = new LeftTextRightAnyViewBuilder(mContext);
        rootMiddleLl.addView(headBuilder
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .addHorizontalListItemView(text1, text2)
                .build());
        addLine(rootMiddleLl);
        // A one-column vertical grid lays the question items out as a plain list; its adapter is
        // only set in buildQuestionListView, so the list stays empty until fillData runs.
        recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearListBuilder builder = new LinearListBuilder(mContext);
        rootMiddleLl.addView(builder
                .create()
                .compositeVerticalList(false, recyclerView)
                .build());
        addPadding(rootMiddleLl);
        // The acceptance opinion is the one editable field with a star, and the finish button
        // refuses to submit while it is empty.
        final LeftTextBottomEditHavStarBuilder edit2 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        rootMiddleLl.addView(edit2
                .isShowStar(true)
                .setLabelText("验收意见")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),
                        0)
                .setEditHintText("请输入验收意见")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        et_CheckOption = edit2.getEditText();
        // The completion-time row is built with ids popLayoutId and btn; its right-hand view at
        // R.id.btn opens the date picker and later shows the chosen date.
        final View item = getItemFix(
                ui,
                "实际完工时间",
                "",
                R.id.popLayoutId,
                R.mipmap.arrow_right_gray,
                true,
                true
        );
        rootMiddleLl.addView(item);
        final ViewTrans vt = new ViewTrans(item);
        vt.castTextView(R.id.btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowSelectTimePopWindow();
                    }
                }
        );
        // tv_actualTime is that same btn view, so both fillData's default date and the picker's
        // choice appear on it, and commitStringInfo reads the value back from it.
        tv_actualTime = vt.castTextView(R.id.btn);
        addPadding(rootMiddleLl);
        // imageBuilder is kept as a field so fillData can change the label to include the order's
        // image count.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        final View imageItem =imageBuilder
                .create()
                .setLabel1TextAndColor("查看图片",0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0,UIUtils.getWR(mContext, 0.037f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        // Opens the image list route for this order; it reads jsonDetailObject, so it depends on
        // fillData having run before the row is tapped.
        imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                        .withString("orderId",jsonDetailObject.getString("ID"))
                        .navigation();
            }
        });
        // The separator and the horizontal image list start hidden and only appear once
        // fillImageList receives at least one path.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        recyclerViewLine.setVisibility(View.GONE);

        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // A one-row horizontal grid lays the picked images out side by side.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

        rootMiddleLl.addView(new LinearListBuilder(mContext).create()
                .compositeVerticalList(false, imageItem, recyclerViewLine,imgRecyclerView)
                .build());
        addPadding(rootMiddleLl);

        // buttonLayout and butLL each take weight 1, so the cache and finish buttons split the
        // footer width equally on either side of the vertical line.
        LinearLayout buttonLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(buttonLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        // The cache button is built, but no click listener is attached to it in this method.
        View cacButton = ui.gButtonHasLeftDraw(
                mContext,
                "缓存本地",
                R.mipmap.icon_speciality_list_save,
                UIUtils.getWR(mContext, 0.0092f));
        buttonLayout.addView(cacButton);

        LinearLayout butLL = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(butLL, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));

        TextView text = ui.gTextView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                        0,
                        null,
                        Gravity.CENTER),
                "完成", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15, text);
        butLL.addView(text);
        // The checks run in a fixed order and each one ends the click: an empty acceptance opinion
        // shows a toast, failed items with showDialog still true open the rework dialog, and
        // picked images go to igoImpl.commitImg without commitStringInfo being called here. Only
        // when none of these apply does the JSON submit run directly. For example, with two items
        // marked 不合格 and an opinion entered, the first press opens the dialog and the second moves
        // on to the images or the submit.
        butLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if(CommonTextUtils.isEmpty(et_CheckOption.getText().toString())){
                  YSToast.showToast(mContext,mContext.getString(R.string.not_check_success));
                return;
              }
                // adapter is created in fillData, so this step relies on fillData having been
                // called.
                JSONArray unable=adapter.getunableQuestionList();
                if(unable.size()>0&&showDialog){
                    showNormalDialog(unable);
                    return;
                }
                ArrayList<String> list = getImageList();
                if(list!=null&&list.size()>0){
                    igoImpl.commitImg(list);
                    return;
                }
                commitStringInfo();
            }
        });

        View vLine = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        LeftTextRightAnyViewBuilder footerLayoutBuilder = new LeftTextRightAnyViewBuilder(mContext);
        View footerLayoutv = footerLayoutBuilder
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(buttonLayout, vLine, butLL)
                .build();

        // A full-width thin line above the footer divides it from the scroll area.
        rootLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        rootLL.addView(footerLayoutv);
        return rootLL;
    }

    /**
     * Builds one row made of a label and a right-aligned button with a right-side icon; the label
     * gets the id popLayoutId, and QuestionDealResultHolder finds both views by popLayoutId and
     * btn inside the row.
     */
    private View getItem1(CommonUI ui, String text, String timeText) {
        TextView tv = ui.gTextView(
                mContext,
                ui.gLinearLayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        0,
                        null,
                        Gravity.CENTER_VERTICAL),
                text,
                Gravity.CENTER_VERTICAL,
                0xff666666);
        tv.setId(R.id.popLayoutId);
        ui.setTextSie(15, tv);

        LinearLayout rl = ui.gLinearLayout(mContext,
                CommonUI.VERTICAL,
                0,
                Gravity.CENTER_VERTICAL);
        // The right side takes the remaining width through weight 1 and has a left margin, and its
        // Gravity.RIGHT keeps the button at the end of the row.
        ui.setParams(rl,
                ui.gLinearLayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1,
                        new Rect(UIUtils.getWR(mContext, 0.0370f), 0, 0, 0),
                        Gravity.RIGHT));
        View timeTv = ui.gButtonHasRightDrawCustom(mContext,
                Gravity.RIGHT,
                0xff666666,
                new Rect(UIUtils.getWR(mContext, 0.0185f),
                        UIUtils.getWR(mContext, 0.0185f),
                        UIUtils.getWR(mContext, 0.0092f),
                        UIUtils.getWR(mContext, 0.0185f)),
                timeText,
                true,
                true);
        ui.setPadding(timeTv, new Rect(
                UIUtils.getWR(mContext, 0.0185f),
                0,
                UIUtils.getWR(mContext, 0.0185f),
                0));
        rl.addView(timeTv);

        LeftTextRightAnyViewBuilder builder = new LeftTextRightAnyViewBuilder(mContext);
        return builder.create()
                .addHorizontalListItemView(tv, rl)
                .build();
    }

    @Override
    protected void initToolBar(final View root) {
        // Both the title bar's back callback and a tap on its left area finish the hosting
        // activity, and the right image becomes a camera button that opens the image picker.
        TitleBarHolder titleBarHolder = new TitleBarHolder(root, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText("保修验证");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        //事件处理区
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reports how many more images it can take: zero stops with a toast,
                // otherwise maxCount limits the picker to the free slots, so 3 free slots allow at
                // most 3 more images.
                int maxSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (maxSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                //选择图片
                SImagePicker
                        .from(castAct(mContext))
                        .maxCount(maxSize)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }


    public void fillData(String jsonDetail,GuaranteeOrderDetail gResult) {
        // Writes into the views stored by initView, so it must run after it. ConstructionNotice
        // "true" fills the construction-unit rows and "false" hides them with their separators;
        // another string leaves them visible and empty.
        jsonDetailObject=JSONObject.parseObject(jsonDetail);
        // The label shows the count from gResult; an image count of 4 gives 查看图片(4).
        imageBuilder.setLabel1TextAndColor("查看图片(" + gResult.getImageCount() + ")", 0xff666666);
        tv_OwnerUnitName.setText(gResult.getOwnerUnitName());
        tv_Address.setText(gResult.getAddress());
        tv_Contact.setText(gResult.getContact());
        tv_ContactPhone.setText(gResult.getContactPhone());
        tv_Follower.setText(gResult.getFollower());
        et_Comments.setText(gResult.getComments());
        et_ResultsProcessing.setText(gResult.getResultsProcessing());
         if(gResult.getConstructionNotice().equals("true")){
             tv_MaConUnitName.setText(gResult.getMaConUnitName());
             tv_ConAccepter.setText(gResult.getConAccepter());
             tv_ConAccepterPhone.setText(gResult.getConAccepterPhone());
             et_build_desc.setText(gResult.getCoUnitDescription());
         }else if(gResult.getConstructionNotice().equals("false")){
             view1.setVisibility(View.GONE);
             view2.setVisibility(View.GONE);
             view3.setVisibility(View.GONE);
             view4.setVisibility(View.GONE);
             line1.setVisibility(View.GONE);
             line2.setVisibility(View.GONE);
             line3.setVisibility(View.GONE);
             line4.setVisibility(View.GONE);

         }

        // The completion time defaults to what CommonUtils.getStringDate returns, so submitting
        // without opening the picker still sends a value.
        tv_actualTime.setText(CommonUtils.getStringDate());

        tv_AppointDate.setText(gResult.getAppointDate());
        tv_MaintainLevelName.setText(gResult.getMaintainLevelName());
        JSONArray questionList=jsonDetailObject.getJSONArray("PMSPreChecks");
        // A missing PMSPreChecks becomes an empty array, so the adapter has zero items and
        // getunableQuestionList returns an empty array.
        if(questionList==null) questionList=new JSONArray();
        for(int i=0;i<questionList.size();i++){
            JSONObject jsonObject=new JSONObject();
            // Each check adds one entry, so an order with three checks gives three PreCheckID
            // objects.
            jsonObject.put("PreCheckID",questionList.getJSONObject(i).getString("ID"));
            problemIdList.add(jsonObject);
        }
        buildQuestionListView(questionList);

    }

    private void buildQuestionListView(JSONArray datas) {
        // Replaces the adapter on each call, so the list shows the array from the latest fillData.
        adapter = new QuestionDealResultAdapter(datas);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 展示选择时间
     */
    private void ShowSelectTimePopWindow() {
        // The picker offers year, month and day, from the current year to a hundred years after
        // it, and starts at the current time. The chosen date is formatted as yyyy-MM-dd and
        // written to tv_actualTime, replacing fillData's default, with the popup shown at the
        // bottom of the activity window.
        TimePopupWindow pwTime = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar ca = Calendar.getInstance();
        pwTime.setRange(ca.get(Calendar.YEAR), ca.get(Calendar.YEAR)+100);
        pwTime.setTime(new Date());
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                tv_actualTime.setText(time);

            }
        });
        pwTime.showAtLocation(
                (castAct(mContext)).getWindow().getDecorView(),
                Gravity.BOTTOM,
                0,
                0);
    }


    /**
     * Adapter over the order's PMSPreChecks array; it keeps each item's isEnable string inside the
     * array objects themselves, which is where getunableQuestionList reads the results.
     */
    public class QuestionDealResultAdapter extends RecyclerView.Adapter< QuestionDealResultHolder> {

        private JSONArray questionArray;
        public QuestionDealResultAdapter(JSONArray questionArray){
            this.questionArray=questionArray;
        }

        @Override
        public  QuestionDealResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xffffffff, Gravity.NO_GRAVITY);
            // Each item is a white vertical container with margins on the left, top and right; the
            // holder adds the label and button row to it.
            ui.setParams(ll, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.037f),UIUtils.getWR(mContext, 0.037f),UIUtils.getWR(mContext, 0.037f), 0)));
            return new QuestionDealResultHolder(ll);
        }

        @Override
        public void onBindViewHolder( QuestionDealResultHolder holder, final int position) {
            final JSONObject object=questionArray.getJSONObject(position);
            // A bind writes 合格 into an item that has no value yet and shows the stored value, so
            // a choice toggled earlier survives a rebind of that position.
            if(object.getString("isEnable")==null){
                object.put("isEnable","合格");
            }
            holder.setObjectName(object.getString("Description"),object.getString("isEnable"));
            // The item's ID is stored as the button's tag.
            holder.tv2.setTag(object.getString("ID"));
            holder.tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only switches between the two values, and the TextView and the
                    // array element are changed together so the shown text and the stored state
                    // stay equal.
                    TextView tv=(TextView)v;
                    if(tv.getText().equals("合格")){
                        tv.setText("不合格");
                        object.put("isEnable","不合格");
                    }else if(tv.getText().equals("不合格")){
                        tv.setText("合格");
                        object.put("isEnable","合格");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return questionArray.size();
        }

        /**
         * 获取不合格选项
         */
        private JSONArray getunableQuestionList(){
            // Collects the items whose isEnable is 不合格, in array order, as the same objects;
            // isEnable is written by onBindViewHolder and by the toggle, and the finish button
            // passes a non-empty result to the rework dialog.
            JSONArray unable=new JSONArray();
            for(int i=0;i<questionArray.size();i++){
                JSONObject jsonObject=questionArray.getJSONObject(i);
                if(jsonObject.getString("isEnable").equals("不合格")){
                    unable.add(jsonObject);
                }
            }
            return unable;
        }

    }
    /**
     * Row holder for the container made in onCreateViewHolder; its label and button references are
     * set on each setObjectName call.
     */
    public class QuestionDealResultHolder extends RecyclerView.ViewHolder{
        private View itemView;
        private TextView tv1;
        private TextView tv2;

        public QuestionDealResultHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            initConvertView((LinearLayout) itemView);
        }

        private void initConvertView(LinearLayout rl){
            // Adds one row with empty texts; setObjectName puts the real values in on bind.
            rl.addView(getItem1(ui, "", ""));
        }

        public void setObjectName(String text1,String text2){
            if (itemView != null) {
                // Looking the ids up inside itemView keeps popLayoutId and btn scoped to this row,
                // because every question row and the completion-time row use the same two ids.
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId);
                tv2 = (TextView) itemView.findViewById(R.id.btn);
                tv1.setText(text1);
                tv2.setText(text2);
            }
        }
    }

    public void fillImageList(ArrayList<String> imageList) {
        // The adapter is attached on each call. A null or empty list clears it and hides the
        // separator and the list; otherwise both are shown and the paths go to the adapter.
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (imageList == null || imageList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            return;
        }
        recyclerViewLine.setVisibility(View.VISIBLE);
        imgRecyclerView.setVisibility(View.VISIBLE);
        imageListRecyclerViewAdapter.setDatas(imageList);
    }

    public ArrayList<String> getImageList() {
        // Returns the adapter's current paths, which the finish button hands to commitImg when
        // there are any; the null branch only applies without an adapter, and the constructor
        // always creates one.
        if (imageListRecyclerViewAdapter != null) {
            return imageListRecyclerViewAdapter.getDatas();
        } else {
            return null;
        }
    }

    public void setAttachFileData(ArrayList<AttachFile> attachFiles){
        // Stores the attachment list that commitStringInfo sends; if this is never called, an
        // empty list is sent.
        this.attachFiles=(attachFiles);
    }

    public void commitStringInfo(){
        // Builds the submit body: requestInfo with UserId from preferences, the order id from
        // jsonDetailObject, the text of tv_actualTime and the acceptance opinion.
        // pmsMaintenanceResults is added only when problemIdList has entries, and attachFiles is
        // replaced by an empty list when none was set, before the object goes to
        // igoImpl.commitData.
        JSONObject commitObject=new JSONObject();

        JSONObject requestInfo=new JSONObject();
        requestInfo.put("UserId",PreferencesUtils.getFieldStringValue("userId"));
        commitObject.put("requestInfo",requestInfo);
        commitObject.put("id",jsonDetailObject.getString("ID"));
        commitObject.put("actualTime",tv_actualTime.getText().toString());
        commitObject.put("checkOption",et_CheckOption.getText().toString());
        if(problemIdList.size()>0){
            commitObject.put("pmsMaintenanceResults",problemIdList);
        }

        if(attachFiles==null){
            attachFiles=new ArrayList<AttachFile>();
        }
        commitObject.put("attachFiles",attachFiles);
        igoImpl.commitData(commitObject);
    }
    private  void showNormalDialog(final JSONArray dataarray2){
        // Clearing showDialog before showing means the dialog appears at most once until
        // resetBool; the listener passed to DialogUtil starts restartGuaranteeOrder with the
        // failed items.
        showDialog=false;
        DialogUtil.showTwoDialog(mContext, "是否生成返工单？", "关闭", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartGuaranteeOrder(dataarray2);
            }
        });
    }
    private void restartGuaranteeOrder(JSONArray dataarray2){
        // Replaces PMSPreChecks in the shared jsonDetailObject with only the failed items, then
        // opens the create route with that JSON as restartDetailJson and the adapter's images as
        // imagesJson. If 2 of 5 checks are marked 不合格, the new order carries those 2. Because
        // jsonDetailObject is changed in place, later reads of it also see only the failed items.
        String imagesJson=imageListRecyclerViewAdapter.getDatasJson();
        jsonDetailObject.remove("PMSPreChecks");
        jsonDetailObject.put("PMSPreChecks",dataarray2);
        ARouter.getInstance().build("/guarantee/GuaranteeOrderCreateActivity")
                .withString("restartDetailJson",jsonDetailObject.toString())
                .withString("imagesJson",imagesJson)
                .navigation();
    }
    public void resetBool(){
        // Re-arms the rework dialog, so the next finish press with failed items asks again.
        showDialog=true;
    }
}
