/*
 * Builds the screen for checking a guarantee (warranty) order and submitting the result. fillData
 * must run first: it fills read-only rows from a GuaranteeOrderDetail, keeps the parsed detail
 * JSON, and builds a question list whose items each toggle between 合格 and 不合格. Tapping 完成 checks
 * that 验收意见 is filled in. If any question is 不合格, it first offers to open a rework order;
 * otherwise it sends the chosen images through igoImpl.commitImg, or sends the text payload from
 * commitStringInfo through igoImpl.commitData. Picked images reach the screen through
 * fillImageList, and attachment data through setAttachFileData, both called from outside.
 */
package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.guarante.GuaranteeOrderVerifyImpl;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.DialogUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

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

/**
 * 保修验证界面
 */
public class GuaranteeOrderVerifyViewHolder extends BaseViewHolder {
    /**
     * Value labels captured from the builders in initView and filled by fillData; tv_actualTime is
     * the date button from the 实际完工时间 row, and its text is sent as actualTime.
     */
    private TextView tv_OwnerUnitName, tv_Address, tv_Contact, tv_ContactPhone, tv_Follower,
            tv_MaConUnitName, tv_ConAccepter, tv_ConAccepterPhone, tv_AppointDate,
            tv_MaintainLevelName, tv_actualTime;
    /**
     * et_CheckOption is the only one the user can edit and is required before submitting; the
     * other three are made non-focusable in initView, so they only display text from the detail.
     */
    private EditText et_CheckOption, et_Comments, et_ResultsProcessing, et_build_desc;
    private RecyclerView recyclerView, imgRecyclerView;
    /**
     * The four construction-unit rows and the separators that go with them, kept so fillData can
     * hide the whole section when ConstructionNotice is "false"; line4 is the padding view after
     * the 建设单位说明 block.
     */
    private View view1, view2, view3, view4, line1, line2, line3, line4;
    private BaseViewHolder.ViewTrans guarantee_date;

    private LeftTextRightAnyViewBuilder builder;
    private LeftTextRightTextBuilder imageBuilder;
    private View recyclerViewLine;
    /**
     * The detail JSON parsed in fillData; the 查看图片 link, restartGuaranteeOrder and
     * commitStringInfo all read its "ID", so they need fillData to have run.
     */
    private JSONObject jsonDetailObject;

    /**
     * Makes the rework dialog appear once: showNormalDialog clears it, and only resetBool sets it
     * again, so the next 完成 tap with failed items goes straight to submission.
     */
    private boolean showDialog = true;
    /**
     * One {"PreCheckID": id} object per PMSPreChecks entry, filled by fillData and sent as
     * pmsMaintenanceResults whether each item passed or failed.
     */
    private JSONArray problemIdList = new JSONArray();

    /**
     * Created in buildQuestionListView from fillData, so the 完成 handler, which calls
     * getunableQuestionList on it, needs fillData to have run.
     */
    private QuestionDealResultAdapter adapter;
    private GuaranteeOrderVerifyImpl igoImpl;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private TimePopupWindow timePopupWindow;
    /**
     * Result code passed to SImagePicker.forResult; the picked images come back through the
     * hosting activity's onActivityResult with this code.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * Attachment list set from outside and sent by commitStringInfo; an empty list is sent when
     * none was set.
     */
    private ArrayList<AttachFile> attachFiles;

    public GuaranteeOrderVerifyViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
        // The view implementation must be a GuaranteeOrderVerifyImpl; any other IBaseViewImpl
        // fails this cast with ClassCastException.
        igoImpl = (GuaranteeOrderVerifyImpl) baseViewImpl;
        // The image adapter is made here rather than in initView, so getImageList and the camera
        // button can use it without a null check.
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            /**
             * 当没有图片的时候隐藏图片列表的布局
             */
            @Override
            public void whenLastImgDelete() {
                // The null check covers a delete callback arriving before initView has created the
                // image list and its separator line.
                if (imgRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 布局
     */
    @Override
    protected View initView() {
        // root holds two parts: a scrolling form with a fixed height, and a bottom bar with the
        // save and finish buttons under a separator line.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area's height is Util.getHeightRate for the full ratio, minus
        // Util.getWidthRate at 0.266, minus the status bar height. This leaves the bottom bar,
        // added to root later, on screen below the scrolling form.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);
        LeftTextRightTextBuilder builder1;
        builder1 = new LeftTextRightTextBuilder(mContext).create();
        // getLabe2 gives the right-hand value label, kept so fillData can set its text later; each
        // read-only row below follows the same pattern.
        tv_OwnerUnitName = builder1.getLabe2();
        base.addView(builder1.setMargin(0.037f, 0.0f, 0.037f, 0.0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false).build());

        addLine(base);
        builder1 = new LeftTextRightTextBuilder(mContext).create();
        tv_Address = builder1.getLabe2();
        base.addView(builder1.setMargin(0.037f, 0.0f, 0.037f, 0.0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("请修地址", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false).build());

        addLine(base);
        builder1 = new LeftTextRightTextBuilder(mContext).create();
        tv_Contact = builder1.getLabe2();
        base.addView(builder1.setMargin(0.037f, 0.0f, 0.037f, 0.0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业方负责人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false).build());

        addLine(base);
        builder1 = new LeftTextRightTextBuilder(mContext).create();
        tv_ContactPhone = builder1.getLabe2();
        base.addView(builder1.setMargin(0.037f, 0.0f, 0.037f, 0.0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("联系电话", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false).build());

        addLine(base);
        builder1 = new LeftTextRightTextBuilder(mContext).create();
        tv_Follower = builder1.getLabe2();
        base.addView(builder1.setMargin(0.037f, 0.0f, 0.037f, 0.0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("跟进人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false).build());
        // The padding view separates the owner-side rows from the construction-unit section that
        // follows.
        addPadding(base);

        builder1 = new LeftTextRightTextBuilder(mContext).create();
        // view1, view2 and view3 are kept as built views rather than only their labels, so
        // fillData can hide the rows when there is no construction notice.
        view1 = builder1.setMargin(0.037f, 0.0f, 0.037f, 0.0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建设单位", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false).build();
        base.addView(view1);
        tv_MaConUnitName = builder1.getLabe2();

        // addLine returns the separator it adds, so each line can be hidden along with the row
        // above it.
        line1 = addLine(base);
        builder1 = new LeftTextRightTextBuilder(mContext).create();
        view2 = builder1.setMargin(0.037f, 0.0f, 0.037f, 0.0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建设单位受理人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false).build();
        base.addView(view2);
        tv_ConAccepter = builder1.getLabe2();
        line2 = addLine(base);
        builder1 = new LeftTextRightTextBuilder(mContext).create();
        view3 = builder1.setMargin(0.037f, 0.0f, 0.037f, 0.0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("受理人联系电话", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false).build();
        base.addView(view3);
        tv_ConAccepterPhone = builder1.getLabe2();
        line3 = addLine(base);
        LeftTextBottomEditHavStarBuilder edbuilder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        view4 = edbuilder.isShowStar(false)
                .setLabelText("建设单位说明").setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入建设单位说明").setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        base.addView(view4);
        et_build_desc = edbuilder.getEditText();
        // Turning off both focus flags makes the field display-only; its text comes from the
        // detail's CoUnitDescription.
        et_build_desc.setFocusableInTouchMode(false);
        et_build_desc.setFocusable(false);

        // addPadding also returns its view; line4 is hidden along with view4.
        line4 = addPadding(base);
        edbuilder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        base.addView(edbuilder.isShowStar(false)
                .setLabelText("维保意见").setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入维保意见").setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        et_Comments = edbuilder.getEditText();
        // Shows the detail's Comments as read-only text; et_ResultsProcessing below is handled the
        // same way.
        et_Comments.setFocusableInTouchMode(false);
        et_Comments.setFocusable(false);

        addLine(base);
        LeftTextRightTextBuilder builder2;
        builder2 = new LeftTextRightTextBuilder(mContext).create();
        base.addView(
                builder2.setMargin(0.037f, 0.0f, 0.037f, 0.0f)
                        .setLabel2Gravity(Gravity.LEFT)
                        .setLabel1TextAndColor("维保定级", 0xff666666)
                        .setLabel2TextAndColor("", 0xff999999)
                        .isShowArrow(false).build());
        tv_MaintainLevelName = builder2.getLabe2();

        addLine(base);
        builder2 = new LeftTextRightTextBuilder(mContext).create();
        base.addView(
                builder2.setMargin(0.037f, 0.0f, 0.037f, 0.0f)
                        .setLabel2Gravity(Gravity.LEFT)
                        .setLabel1TextAndColor("截止时间", 0xff666666)
                        .setLabel2TextAndColor("", 0xff999999)
                        .isShowArrow(false).build());
        tv_AppointDate = builder2.getLabe2();

        addLine(base);
        edbuilder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        base.addView(edbuilder.isShowStar(false)
                .setLabelText("处理结果").setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理结果").setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        et_ResultsProcessing = edbuilder.getEditText();
        et_ResultsProcessing.setFocusableInTouchMode(false);
        et_ResultsProcessing.setFocusable(false);
        addPadding(base);
        LeftTextRightTextBuilder ltrBuilder = new LeftTextRightTextBuilder(mContext).create();
        // The 问题验证 header shows an arrow but has no click listener here; the list of checks is
        // shown inline below the column titles.
        base.addView(ltrBuilder.setMargin(0.037f, 0.0185f, 0.037f, 0.0f)
                .setLabel2MarginLeftRight(0.037f, 0.0f)
                .setLabel1TextAndColor("问题验证", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(true).build());
        addLine(base);
        TextView tv_questionDetailText = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.CENTER_VERTICAL), "问题描述", 16, 0xff666666);
        // Both titles go through ui.setTextSie(15, ...) on the next line, so the 16 and 21 passed
        // here are overridden.
        TextView tv_questionCheckResult = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.CENTER_VERTICAL), "验收结果", 21, 0xff666666);
        ui.setTextSie(15, tv_questionDetailText, tv_questionCheckResult);
        View view_questionCheck = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .addHorizontalListItemView(tv_questionDetailText, tv_questionCheckResult).build();
        base.addView(view_questionCheck);

        addLine(base);
        // 问题验证列表的布局
        recyclerView = new RecyclerView(mContext);
        // One span with orientation 1 (vertical) makes this a plain single-column vertical list of
        // the pre-check questions.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, 1, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, recyclerView).build());

        addPadding(base);
        edbuilder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        // isShowStar(true) marks 验收意见 as required; the 完成 handler refuses to submit while it is
        // empty.
        base.addView(edbuilder.isShowStar(true)
                .setLabelText("验收意见").setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入验收意见").setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        et_CheckOption = edbuilder.getEditText();

        // 控制时间的Popwindow开始
        View timeView = getItemFix(ui, "实际完工时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(timeView);
        guarantee_date = new BaseViewHolder.ViewTrans(timeView);
        guarantee_date.castTextView(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSelectTimePopWindow();
            }
        });
        // Defaults to today in fillData and is overwritten by the picker, so commitStringInfo
        // always has a date to send.
        tv_actualTime = guarantee_date.castTextView(R.id.btn);
        // 控制时间的Popwindow结束
        // 图片控制
        addPadding(base);
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageTipsView = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        imageTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full image list for this order through ARouter, passing the detail's
                // ID; this needs jsonDetailObject to have been set by fillData.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                        .withString("orderId", jsonDetailObject.getString("ID")).navigation();
            }
        });
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        // The separator and the image strip start hidden. fillImageList shows them when images
        // exist, and the adapter's last-delete callback hides them again.
        recyclerViewLine.setVisibility(View.GONE);
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // Orientation 0 (horizontal) with one span makes the picked images a single horizontal
        // strip.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, 0, false));
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, imageTipsView, recyclerViewLine, imgRecyclerView).build());


        addPadding(base);

        // 当前活动Root包裹上面的全部内部内容
        // 当前活动Root部分的布局,由三部分组成
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        // The 缓存本地 button is added to the left half of the bottom bar; no click listener is
        // attached to it here.
        View saveButton = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        piece1.addView(saveButton);

        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", 17, 0xffffffff);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission order: a non-empty 验收意见 first, then the rework prompt for 不合格 items,
                // then image upload or direct text submission.
                if (CommonTextUtils.isEmpty(et_CheckOption.getText().toString())) {
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                } else {
                    JSONArray array = adapter.getunableQuestionList();
                    // With a failed item, the dialog shows only while showDialog is true; after it
                    // has been shown once, a second tap falls through to submission even though
                    // items still failed.
                    if (array.size() > 0 && showDialog) {
                        showNormalDialog(array);
                    } else {

                        ArrayList<String> temImages = getImageList();
                        if (temImages != null && temImages.size() > 0) {
                            // When images are selected, submission is handed to igoImpl.commitImg
                            // with the image list; commitStringInfo is called directly only when
                            // there are none.
                            igoImpl.commitImg(temImages);
                        } else {
                            commitStringInfo();
                        }
                    }
                }
            }
        });

        // A vertical divider between the save and finish halves of the bottom bar.
        View inView_Line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        View bottomLayoutView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, inView_Line, piece3).build();

        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        root.addView(bottomLayoutView);

        return root;
    }

    /**
     * Builds one question row: a label with id R.id.popLayoutId on the left and a right-aligned
     * button on the right. QuestionDealResultHolder.setObjectName finds the button's TextView by
     * R.id.btn. Every item builds its own copy, so the same ids can repeat across rows, because
     * each lookup searches only its own item view.
     */
    private View getItem1(CommonUI ui, String text, String btn) {
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL), text, 16, 0xff666666);
        label1.setId(R.id.popLayoutId);
        ui.setTextSie(15, label1);

        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        // Weight 1 with width 0 lets the button container take all the space the label leaves, so
        // the button sits against the right edge.
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));
        View btn_1 = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xff666666, new Rect(UIUtils.getWR(mContext, 0.0185f),
                UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)), btn, true, true);
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        btn_result.addView(btn_1);

        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label1, btn_result).build();
    }

    @Override
    protected void initToolBar(View baseView) {
        // The title bar's own back action and a tap on its left area both finish the hosting
        // activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(baseView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("保修验证");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter reports how many more images it can take. At 0 only a toast is
                // shown; otherwise, for example, 3 free slots let the picker select at most 3
                // images.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    // Starts the picker from the activity with 3 per row, pick mode 1 and the
                    // camera enabled; the result arrives with REQUEST_CODE_IMAGE.
                    SImagePicker
                            .from(castAct(mContext))
                            //最大选择图片数量
                            .maxCount(size)
                            //行数
                            .rowCount(3)
                            //图片选择模式
                            .pickMode(1)
                            //是否开启拍照
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    /**
     * Takes the detail both as raw JSON, kept for routing, rework and submission, and as a parsed
     * bean used for display. It fills the labels, chooses how the construction section shows,
     * records the pre-check IDs and builds the question list.
     */
    public void fillData(String detailJsonString, GuaranteeOrderDetail detail) {
        jsonDetailObject = JSONObject.parseObject(detailJsonString);
        // Updates the image link text with the detail's image count, for example 查看图片(4) when the
        // count is 4.
        imageBuilder.setLabel1TextAndColor("查看图片(" + detail.getImageCount() + ")", 0xff666666);
        tv_OwnerUnitName.setText(detail.getOwnerUnitName());
        tv_Address.setText(detail.getAddress());
        tv_Contact.setText(detail.getContact());
        tv_ContactPhone.setText(detail.getContactPhone());
        tv_Follower.setText(detail.getFollower());
        et_Comments.setText(detail.getComments());
        et_ResultsProcessing.setText(detail.getResultsProcessing());

        // ConstructionNotice is compared as a string. "true" fills the construction rows and
        // "false" hides them along with their separators; any other value leaves them visible but
        // empty.
        if (detail.getConstructionNotice().equals("true")) {
            tv_MaConUnitName.setText(detail.getMaConUnitName());
            tv_ConAccepter.setText(detail.getConAccepter());
            tv_ConAccepterPhone.setText(detail.getConAccepterPhone());
            et_build_desc.setText(detail.getCoUnitDescription());
        } else if (detail.getConstructionNotice().equals("false")) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
        }
        // The actual completion time defaults to today's date from CommonUtils.getStringDate until
        // the user picks another one.
        tv_actualTime.setText(CommonUtils.getStringDate());
        tv_AppointDate.setText(detail.getAppointDate());
        tv_MaintainLevelName.setText(detail.getMaintainLevelName());

        // Each entry's ID in the detail's PMSPreChecks array becomes a PreCheckID in
        // problemIdList. A missing array counts as empty.
        JSONArray mArray = jsonDetailObject.getJSONArray("PMSPreChecks");
        if (mArray == null) mArray = new JSONArray();

        // Entries are appended to the field, which this method never clears, so calling fillData
        // again adds the IDs a second time.
        for (int i = 0; i < mArray.size(); i++) {
            JSONObject temObj = new JSONObject();
            temObj.put("PreCheckID", mArray.getJSONObject(i).getString("ID"));
            problemIdList.add(temObj);
        }

        // The adapter is given the same array, so the isEnable flags it writes end up on the
        // objects inside jsonDetailObject's PMSPreChecks.
        buildQuestionListView(mArray);
    }

    private void buildQuestionListView(JSONArray array) {
        // A new adapter is made for each call and replaces the field that the 完成 handler reads.
        adapter = new QuestionDealResultAdapter(array);
        recyclerView.setAdapter(adapter);
    }

    private void ShowSelectTimePopWindow() {
        // A new popup is created on each tap, showing year, month and day only.
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Limits the year wheel to the current year through 100 years later, for example 2030 to
        // 2130 when the current year is 2030.
        timePopupWindow.setRange(year, year + 100);
        timePopupWindow.setTime(new Date());
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted as yyyy-MM-dd before it replaces the label text
                // that commitStringInfo sends as actualTime.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                tv_actualTime.setText(time);
            }
        });

        // Anchored to the activity window's decor view so the picker opens at the bottom of the
        // screen.
        timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows each pre-check entry with its Description and a toggle. The result is written straight
     * into the entry as an isEnable string, 合格 or 不合格, and getunableQuestionList reads it back
     * from there.
     */
    public class QuestionDealResultAdapter extends RecyclerView.Adapter<QuestionDealResultHolder> {
        private JSONArray questionArray;

        public QuestionDealResultAdapter(JSONArray array) {
            this.questionArray = array;
        }

        @Override
        public QuestionDealResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item is a white container with left, top and right margins; the row content is
            // added by the holder's constructor.
            LinearLayout base = ui.gLinearLayout(mContext, 0, 0xffffffff, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0)));
            return new QuestionDealResultHolder(base);
        }

        @Override
        public void onBindViewHolder(QuestionDealResultHolder holder, int position) {
            final JSONObject object = questionArray.getJSONObject(position);
            // Each bind writes 合格 back into the entry and the label, so an item starts as passed
            // whenever it is bound, whatever it was toggled to before.
            object.put("isEnable", "合格");
            // setObjectName has to run before tv2 is used, because it is what assigns tv2 from the
            // item view.
            holder.setObjectName(object.getString("Description"), "合格");
            holder.tv2.setTag(object.getString("ID"));
            holder.tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView temText = (TextView) v;
                    // The label text is the state: each tap flips it between 合格 and 不合格 and keeps
                    // isEnable in step with it.
                    if (temText.getText().equals("合格")) {
                        temText.setText("不合格");
                        object.put("isEnable", "不合格");
                    } else if (temText.getText().equals("不合格")) {
                        temText.setText("合格");
                        object.put("isEnable", "合格");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return questionArray.size();
        }

        /**
         * 获取不合格的问题列表
         */
        private JSONArray getunableQuestionList() {
            // Collects entries whose isEnable is 不合格, in list order; the 完成 handler passes them to
            // the rework dialog, and from there to restartGuaranteeOrder.
            JSONArray temArray = new JSONArray();
            for (int i = 0; i < questionArray.size(); i++) {
                JSONObject object = questionArray.getJSONObject(i);
                if (object.getString("isEnable").equals("不合格")) {
                    temArray.add(object);
                }
            }
            return temArray;
        }
    }

    public class QuestionDealResultHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tv1;
        private TextView tv2;

        /**
         * The item view must be a LinearLayout, because initConvertView adds the row built by
         * getItem1 into it.
         */
        public QuestionDealResultHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initConvertView((LinearLayout) itemView);
        }

        private void initConvertView(LinearLayout base) {
            base.addView(getItem1(ui, "", ""));
        }

        /**
         * Looks up both TextViews inside this item's own view, so each holder finds the label and
         * button it created.
         */
        public void setObjectName(final String objectName, String checkRes) {
            if (itemView != null) {
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId);
                tv2 = (TextView) itemView.findViewById(R.id.btn);
                tv1.setText(objectName);
                tv2.setText(checkRes);
            }
        }
    }

    /**
     * 带着不合格的问题和已选图片重新录入返工单
     */
    private void restartGuaranteeOrder(JSONArray array) {
        // The image adapter's data is taken as JSON, then PMSPreChecks in the detail is replaced
        // with only the failed entries. Both are sent to the create screen as strings, so a new
        // order can be filled in from this one.
        String jsonImageList = imageListRecyclerViewAdapter.getDatasJson();
        jsonDetailObject.remove("PMSPreChecks");
        jsonDetailObject.put("PMSPreChecks", array);

        ARouter.getInstance().build("/guarantee/GuaranteeOrderCreateActivity")
                .withString("restartDetailJson", jsonDetailObject.toString())
                .withString("imagesJson", jsonImageList).navigation();
    }

    // 填充图片数据到界面上
    public void fillImageList(ArrayList<String> fillImageListStr) {
        // The adapter is attached again on every call. Null or an empty list clears the data and
        // hides the strip and its line; otherwise both are shown with the new data.
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (fillImageListStr == null || fillImageListStr.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        } else {
            recyclerViewLine.setVisibility(View.VISIBLE);
            imgRecyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(fillImageListStr);
        }
    }

    /**
     * 获取上传的图片的列表
     */
    public ArrayList<String> getImageList() {
        // Returns null only when there is no image adapter, so callers check for both null and
        // empty.
        ArrayList<String> temImages = null;
        if (imageListRecyclerViewAdapter != null) {
            temImages = imageListRecyclerViewAdapter.getDatas();
        }
        return temImages;
    }

    /**
     * 设置附件信息
     */
    public void setAttachFileData(ArrayList<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    /**
     * 提交全部字符串信息
     */
    public void commitStringInfo() {
        // Builds the payload: requestInfo.UserId from preferences, the order id, actualTime,
        // checkOption, the pre-check IDs and attachFiles; it is then handed to igoImpl.commitData.
        JSONObject object = new JSONObject();
        JSONObject userObject = new JSONObject();
        userObject.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        object.put("requestInfo", userObject);
        object.put("id", jsonDetailObject.getString("ID"));
        object.put("actualTime", tv_actualTime.getText().toString());
        object.put("checkOption", et_CheckOption.getText().toString());

        // pmsMaintenanceResults is left out entirely when the detail had no PMSPreChecks.
        if (problemIdList.size() > 0) {
            object.put("pmsMaintenanceResults", problemIdList);
        }
        if (attachFiles == null) {
            attachFiles = new ArrayList<AttachFile>();
        }
        object.put("attachFiles", attachFiles);
        igoImpl.commitData(object);
    }

    private void showNormalDialog(final JSONArray array) {
        // The flag is cleared before the dialog shows, so it is not offered again until resetBool
        // runs.
        showDialog = false;
        DialogUtil.showTwoDialog(mContext, "是否生成返工单？", "关闭", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the 确定 button has a listener here; it opens the rework order with the
                // failed questions.
                restartGuaranteeOrder(array);
            }
        });
    }

    /**
     * 重置显示对话框的标记
     */
    public void resetBool() {
        // Lets the rework prompt appear again on the next 完成 tap that finds failed questions.
        this.showDialog = true;
    }
}
