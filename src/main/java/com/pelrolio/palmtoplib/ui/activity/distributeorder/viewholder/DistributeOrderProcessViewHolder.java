/*
 * Shows a distributed work order's details and the form an executor fills in to finish it, and
 * sends that form through the IDistributeorderProcessImpl callback. setDetailObj or
 * fillcacheDistributeData fills the read-only rows and asks impl for fault phenomena.
 * fillFaultData then picks a phenomenon and asks for its reasons, which fillFaultReasonData
 * receives; both prefer the cached choice held in cacheObject. On finish, checkStatus gates
 * submission: with images, impl.commitImg runs and commitOrderWithImg builds the payload with
 * attachments; without them, commitOrder submits directly. The selected ids faultID and
 * faultReasonID, the three edit builders and the image adapter are the shared state that the
 * submit, cache and transfer paths all read.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DistributeDealParam;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderInfo;
import com.pelrolio.palmtoplib.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtoplib.bean.model.UserIdObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * View holder for the processing screen; impl is the same object passed as IBaseViewImpl, cast
 * once in the constructor, so the host must implement IDistributeorderProcessImpl or construction
 * fails with a ClassCastException.
 */
public class DistributeOrderProcessViewHolder extends BaseViewHolder {
    DistributeorderDetailObject detailObject;
    private DistributeOrderCacheObject cacheObject;
    CheckPopupWindow faultPopupWindow;
    CheckPopupWindow faultReasonPopupWindow;
    CheckPopupWindow userInAuthPopupWindow;
    CheckPopupWindow userPopupWindow;
    LeftTextRightTextBuilder builder_line1;
    LeftTextRightTextBuilder builder_line2;
    LeftTextRightTextBuilder builder_line3;
    LeftTextRightTextBuilder builder_line4;
    LeftTextRightTextBuilder builder_line5;
    LeftTextRightTextBuilder builder_line6;
    LeftTextRightTextBuilder builder_line7;
    LeftTextRightTextBuilder builder_line8;
    LeftTextRightTextBuilder builder_line9;
    LeftTextRightTextBuilder builder_line10;
    private RecyclerView recyclerView;
    private PopupWindow bottomBtnPop;
    /**
     * Request code passed to the image picker in initToolBar; the host activity's result handling
     * must use the same value to route picked images back.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private View recyclerViewLine;

    /**
     * Ids of the selected fault reason and phenomenon. They are set by the default choice in
     * fillFaultData/fillFaultReasonData or by a picker selection, and read by checkStatus, both
     * submit builders and the local cache snapshot.
     */
    String faultReasonID;
    String faultID;

    /**
     * Wrappers around the two picker rows so their value text (R.id.btn) can be read and rewritten
     * after the rows are built.
     */
    ViewTrans faultTrans;
    ViewTrans faultReasonTrans;
    LeftTextRightEditHavStarBuilder consumeMaterialBuilder;
    LeftTextRightEditHavStarBuilder costTimeBuilder;
    LeftTextRightEditHavStarBuilder costMoneyBuilder;
    LeftTextRightTextBuilder imageBuilder;
    IDistributeorderProcessImpl impl;

    public DistributeOrderProcessViewHolder(Context activity, IBaseViewImpl itImpl) {
        super(activity, itImpl);
        this.impl = (IDistributeorderProcessImpl) itImpl;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The adapter is created here, before the views exist, so the callback checks both
                // views; when the last image is removed the list and its divider collapse
                // together.
                if (recyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        LinearLayout content = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: the full screen-height rate minus a width-relative
        // share and the status bar height. This leaves space for the button row added below it, so
        // the buttons stay pinned instead of scrolling away.
        LinearLayout.LayoutParams scrollViewLP = ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0);
        ui.setParams(scrollView, scrollViewLP);
        content.addView(scrollView);

        LinearLayout scrollLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(scrollLayout);

        builder_line1 = new LeftTextRightTextBuilder(mContext);
        scrollLayout.addView(builder_line1.create()
                .setMargin(0.037F, 0, 0.037F, 0)
                .setLabel1TextAndColor("物业项目", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false).build());
        addLine(scrollLayout);
        builder_line2 = new LeftTextRightTextBuilder(mContext);
        scrollLayout.addView(builder_line2.create()
                .setMargin(0.037F, 0, 0.037F, 0)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("工单编号", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(scrollLayout);
        builder_line3 = new LeftTextRightTextBuilder(mContext);
        scrollLayout.addView(builder_line3.create()
                .setMargin(0.037F, 0, 0.037F, 0)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("专业分类", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(scrollLayout);
        builder_line4 = new LeftTextRightTextBuilder(mContext);
        scrollLayout.addView(builder_line4.create()
                .setMargin(0.037F, 0, 0.037F, 0)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("关联对象", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(scrollLayout);
        builder_line5 = new LeftTextRightTextBuilder(mContext);
        scrollLayout.addView(builder_line5.create()
                .setMargin(0.037F, 0, 0.037F, 0)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("位置", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());

        // A light grey spacer separates the order-info group from the people/time group; the same
        // spacer recurs between later groups.
        scrollLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));

        builder_line6 = new LeftTextRightTextBuilder(mContext);
        scrollLayout.addView(builder_line6.create()
                .setMargin(0.037F, 0, 0.037F, 0)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("负责人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(scrollLayout);
        builder_line7 = new LeftTextRightTextBuilder(mContext);
        scrollLayout.addView(builder_line7.create()
                .setMargin(0.037F, 0, 0.037F, 0)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("派发时间", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(scrollLayout);
        builder_line8 = new LeftTextRightTextBuilder(mContext);
        scrollLayout.addView(builder_line8.create()
                .setMargin(0.037F, 0, 0.037F, 0)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("截止时间", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(scrollLayout);
        builder_line9 = new LeftTextRightTextBuilder(mContext);
        scrollLayout.addView(builder_line9.create()
                .setMargin(0.037F, 0, 0.037F, 0)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("问题描述", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        scrollLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));
        builder_line10 = new LeftTextRightTextBuilder(mContext);
        scrollLayout.addView(builder_line10.create()
                .setMargin(0.037F, 0, 0.037F, 0)
                .setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("执行人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(scrollLayout);
        /**故障现象
         */
        View faultView = getItemFix(ui, "故障现象", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        /**故障原因
         */
        View faultReasonView = getItemFix(ui, "故障原因", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        // The wrappers must be created before any fill method runs, because fillFaultData and
        // fillFaultReasonData write through them.
        faultTrans = new ViewTrans(faultView);
        faultReasonTrans = new ViewTrans(faultReasonView);

        scrollLayout.addView(faultView);
        addLine(scrollLayout);
        scrollLayout.addView(faultReasonView);
        addLine(scrollLayout);

        faultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker popup exists only after fillFaultData has received a non-empty list,
                // so taps before that do nothing; the isShowing check stops a second show on a
                // repeated tap.
                if (faultPopupWindow != null && !faultPopupWindow.isShowing()) {
                    faultPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        faultReasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (faultReasonPopupWindow != null && !faultReasonPopupWindow.isShowing()) {
                    faultReasonPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        /**处理结果
         */
        consumeMaterialBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // This field's text is sent as ConsumeMaterial on submit and cached as DealResult, so the
        // label and the payload field differ.
        scrollLayout.addView(consumeMaterialBuilder.create()
                .setLabelText("处理结果")
                .requestFocus(true)
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入处理结果")
                .isShowStar(true).isShowArrow(false)
                .requestFocus(true)
                .build());

        addLine(scrollLayout);
        /**工时
         */
        costTimeBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // Hours and money accept decimal numbers only through the input type; no further numeric
        // check is made, and checkStatus only requires the text to be non-empty.
        scrollLayout.addView(costTimeBuilder.create()
                .setLabelText("工时")
                .setLabelTag("小时")
                .setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setEditHint("请输入工时")
                .requestFocus(true)
                .isShowStar(true).isShowArrow(false)
                .requestFocus(true)
                .build());

        addLine(scrollLayout);
        /**金额
         */
        costMoneyBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        scrollLayout.addView(costMoneyBuilder.create()
                .setLabelText("金额")
                .setLabelTag("元")
                .setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setEditHint("请输入金额")
                .requestFocus(true)
                .isShowStar(true).isShowArrow(false)
                .requestFocus(true)
                .build());

        scrollLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));
        /**查看图片
         */
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View.OnClickListener imageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setDetailObj has stored an order there is no id to open, so the tap is
                // ignored.
                if (null != detailObject) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", detailObject.getID()).navigation();
                }
            }
        };
        View imageView = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        imageView.setOnClickListener(imageListener);
        // The divider and the horizontal thumbnail list start hidden; fillSubImageList shows them
        // when there are images, and whenLastImgDelete hides them again.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F), null), 0xffcccccc);
        recyclerViewLine.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        LinearListBuilder linearListBuilder = new LinearListBuilder(mContext).create();
        // The header row, the divider and the thumbnail list are stacked into one block, so hiding
        // the list and the divider leaves only the header visible.
        View imglist = linearListBuilder.compositeVerticalList(false, imageView, recyclerViewLine, recyclerView).build();

        scrollLayout.addView(imglist);

        /**更多操作
         */
        scrollLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));
        LinearLayout btnLayout = ui.gLinearLayout(this.mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btnLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView bottomTxt = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "更多操作", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, bottomTxt);
        btnLayout.addView(bottomTxt);
        btnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" popup is built lazily on first tap and reused afterwards. The
                // transparent background combined with outside-touchable lets a tap outside the
                // popup dismiss it.
                if (null == bottomBtnPop) {
                    bottomBtnPop = new PopupWindow(gPopupWindow(), UIUtils.getWR(mContext, 0.361F), UIUtils.getWR(mContext, 0.2592F));
                    bottomBtnPop.setBackgroundDrawable(new ColorDrawable(0));
                    bottomBtnPop.setOutsideTouchable(true);
                }
                // Dismissing first puts the popup in a hidden state, so every tap re-shows it
                // anchored under the button, whether or not it was already open.
                bottomBtnPop.dismiss();
                bottomBtnPop.showAsDropDown(v, UIUtils.getWR(mContext, 0.037F), 0);
            }
        });

        LinearLayout cacheLayout = ui.gLinearLayout(this.mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(cacheLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        cacheLayout.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092F)));
        cacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**缓存本地
                 */
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    // A new local snapshot is built here; the cacheObject field loaded from cache
                    // is left unchanged, so later default choices still follow the originally
                    // loaded cache.
                    DistributeOrderCacheObject cacheObject = new DistributeOrderCacheObject();
                    cacheObject.setId(detailObject.getID());
                    // The whole detail object is stored as JSON so fillcacheDistributeData can
                    // rebuild the read-only rows from the cache alone via setDetailObj.
                    cacheObject.setDetailObj(JSON.toJSONString(detailObject));
                    cacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    // The image list is saved only when the adapter returns non-empty JSON;
                    // otherwise ImgList stays unset, and on restore the image step is skipped.
                    String imgsJson = imageListRecyclerViewAdapter.getDatasJson();
                    if (!CommonTextUtils.isEmpty(imgsJson)) {
                        cacheObject.setImgList(imgsJson);
                    }
                    // Both the visible text and the id are saved for each picker. On restore the
                    // text can then be shown immediately while the id is compared against the
                    // freshly loaded phenomenon list.
                    cacheObject.setFaultPhenomenonText(faultTrans.castTextView(R.id.btn).getText().toString());
                    cacheObject.setFaultPhenomenon(faultID);
                    cacheObject.setFaultReasonText(faultReasonTrans.castTextView(R.id.btn).getText().toString());
                    cacheObject.setFaultReason(faultReasonID);
                    cacheObject.setDealResult(consumeMaterialBuilder.getEditText().getText().toString());
                    cacheObject.setWorkHour(costTimeBuilder.getEditText().getText().toString());
                    cacheObject.setMoney(costMoneyBuilder.getEditText().getText().toString());
                    // Saving is delegated to impl; nothing is cached when no order with a
                    // non-empty id has been set.
                    impl.cacheObj(cacheObject);
                }
            }
        });
        /**
         * 完成
         */
        LinearLayout finishLayout = ui.gLinearLayout(this.mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(finishLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView finishTxt = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15, finishTxt);
        finishLayout.addView(finishTxt);
        finishTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a loaded order with an id and a fully filled form. If
                // checkStatus fails, a toast is shown and nothing is sent.
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    if (checkStatus()) {
                        // With images, upload is delegated to impl.commitImg; commitOrderWithImg
                        // is the public entry that builds the same payload plus the returned
                        // attachments. With no images, commitOrder submits at once.
                        ArrayList<String> images = imageListRecyclerViewAdapter.getDatas();
                        if (images != null && images.size() > 0) {
                            impl.commitImg(images);
                        } else {
                            commitOrder();
                        }
                    } else {
                        YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                    }
                }
            }
        });

        View lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018F), LinearLayout.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        // Bottom bar of three equal-weight cells ("more", cache, finish), with a vertical divider
        // line; it sits outside the scroll view, so it stays fixed.
        View btnsView = new LeftTextRightAnyViewBuilder(this.mContext)
                .create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F),
                        null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(btnLayout, lineView, cacheLayout, finishLayout)
                .build();

        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F), null), 0xffcccccc));
        content.addView(btnsView);
        return content;
    }


    /**
     * Builds the content of the "more" popup: a rounded white card holding the transfer and
     * process-log rows, with a small triangle image pinned to the bottom center of the root
     * layout.
     */
    private View gPopupWindow() {
        RelativeLayout rootLayout = ui.gRelativeLayout(this.mContext, 0, 0);

        /**移交
         */
        LinearLayout shiftLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // The card is 20 px shorter than the popup height set in initView, leaving room at the
        // bottom for the triangle image.
        ui.setParams(shiftLayout, ui.gRelativeLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.2592F) - 20, null, null));
        shiftLayout.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 1,
                0xffcccccc, UIUtils.getWR(mContext, 0.0185F)));
        rootLayout.addView(shiftLayout);

        LinearLayout shiftRealLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(shiftRealLayout, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                0.1222F), 0F, null, Gravity.CENTER));

        TextView confirmText = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "移交", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, confirmText);
        shiftRealLayout.addView(confirmText);

        shiftRealLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != bottomBtnPop) {
                    bottomBtnPop.dismiss();
                }

                // Transfer first asks impl for candidate users for this order; fillShiftUserData
                // later receives them and shows the picker from which the actual transfer is made.
                if (detailObject != null) {
                    PlanGetShiftUsersParam param = new PlanGetShiftUsersParam();
                    param.setOrderID(detailObject.getID());
                    // Order type 1 is sent as a fixed value together with the order's owning unit
                    // and subject.
                    param.setOrderType(1);
                    param.setOrganizationID(detailObject.getOwnerUnitID());
                    param.setSubjectID(detailObject.getSubjectID());
                    impl.disOrderGetShiftUsers(param);
                }
            }
        });

        shiftLayout.addView(shiftRealLayout);

        shiftLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext,
                        0.0185F), 0, UIUtils.getWR(mContext, 0.0185F), 0)), 0xffcccccc));

        LinearLayout logViewLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(logViewLayout, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,
                0.1222F), 0F, null, Gravity.CENTER));

        TextView logTxt = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "查看流程日志", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, logTxt);
        logViewLayout.addView(logTxt);

        shiftLayout.addView(logViewLayout);

        logViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != bottomBtnPop) {
                    bottomBtnPop.dismiss();
                }
                // Opens the process-log screen for this order, tagged as a distributed order;
                // without a loaded order id only the popup is closed.
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity").
                            withString("orderId", detailObject.getID()).
                            withString("orderType", "distributeOrder")
                            .withString("systemType", "PMS").navigation();
                }
            }
        });

        ImageView triangelImg = new ImageView(this.mContext);
        triangelImg.setImageResource(R.mipmap.icon_small_triangle);
        // Two layout rules, bottom alignment and horizontal centering, are passed in a map to the
        // layout-params helper, which places the triangle under the card.
        Map<Integer, Integer> rulesMap = new HashMap<>();
        rulesMap.put(0, RelativeLayout.ALIGN_PARENT_BOTTOM);
        rulesMap.put(-1, RelativeLayout.CENTER_HORIZONTAL);
        ui.setParams(triangelImg, ui.gRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, null, rulesMap));

        rootLayout.addView(triangelImg);
        return rootLayout;
    }

    @Override
    protected void initToolBar(View rootView) {
        TitleBarHolder holder = new TitleBarHolder(rootView, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Both the title bar's own action and the left area close the activity without
                // saving; the form is kept only through the explicit cache button.
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.disdorder_process_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reports how many more images can be added; 0 means the limit is
                // reached and the picker is not opened.
                int imageSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (imageSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // The picker is capped at the remaining slots, so with, say, 3 free slots at most
                // 3 images can be picked. The result comes back to the activity under
                // REQUEST_CODE_IMAGE.
                SImagePicker.from(castAct(mContext))
                        .maxCount(imageSize)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }


    /**
     * 提交派单信息
     */
    private void commitOrder() {
        // Builds the submit payload from the form. It reads detailObject without a null check and
        // relies on the finish handler having already confirmed a loaded order with an id.
        DistributeDealParam param = new DistributeDealParam();
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setRequestInfo(userIdObject);
        DistributeOrderInfo distributeOrderInfo = new DistributeOrderInfo();
        distributeOrderInfo.setFaultReasonID(faultReasonID);
        // The order's OnDate is copied from the loaded details, and the executor is the current
        // user id from preferences, not the name shown in the executor row.
        distributeOrderInfo.setOnDate(detailObject.getOnDate());
        distributeOrderInfo.setID(detailObject.getID());
        distributeOrderInfo.setCostTime(costTimeBuilder.getEditText().getText().toString());
        distributeOrderInfo.setConsumeMaterial(consumeMaterialBuilder.getEditText().getText().toString());
        distributeOrderInfo.setFaultID(faultID);
        distributeOrderInfo.setCostMoney(costMoneyBuilder.getEditText().getText().toString());
        distributeOrderInfo.setExecutorID(PreferencesUtils.getFieldStringValue("userId"));
        param.setDistributeorderInfo(distributeOrderInfo);
        impl.submit(param);
    }

    /**
     * Same payload as commitOrder plus the attachment list. Callers must have set detailObject via
     * setDetailObj first, because it is read here without a null check.
     */
    public void commitOrderWithImg(ArrayList<AttachFile> attachFiles) {
        DistributeDealParam param = new DistributeDealParam();
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setRequestInfo(userIdObject);
        DistributeOrderInfo distributeOrderInfo = new DistributeOrderInfo();
        distributeOrderInfo.setFaultReasonID(faultReasonID);
        distributeOrderInfo.setOnDate(detailObject.getOnDate());
        distributeOrderInfo.setID(detailObject.getID());
        distributeOrderInfo.setCostTime(costTimeBuilder.getEditText().getText().toString());
        distributeOrderInfo.setConsumeMaterial(consumeMaterialBuilder.getEditText().getText().toString());
        distributeOrderInfo.setFaultID(faultID);
        distributeOrderInfo.setCostMoney(costMoneyBuilder.getEditText().getText().toString());
        distributeOrderInfo.setExecutorID(PreferencesUtils.getFieldStringValue("userId"));
        param.setDistributeorderInfo(distributeOrderInfo);
        param.setAttachFiles(attachFiles);
        impl.submit(param);
    }


    public void setDetailObj(DistributeorderDetailObject detailObj) {
        // A null detail is ignored and keeps any earlier order. Each call refills every read-only
        // row and re-requests the fault phenomena for the order's object type.
        if (detailObj != null) {
            this.detailObject = detailObj;
            builder_line1.setLabel2TextAndColor(detailObject.getOwnerUnitName(), 0xff999999);
            builder_line2.setLabel2TextAndColor(detailObject.getCode(), 0xff999999);
            builder_line3.setLabel2TextAndColor(detailObject.getSubject(), 0xff999999);
            builder_line4.setLabel2TextAndColor(detailObject.getObjectName(), 0xff999999);
            builder_line5.setLabel2TextAndColor(detailObject.getPosition(), 0xff999999);
            builder_line6.setLabel2TextAndColor(detailObject.getPrincipalName(), 0xff999999);
            builder_line7.setLabel2TextAndColor(detailObject.getOnDate(), 0xff999999);
            builder_line8.setLabel2TextAndColor(detailObject.getEndDate(), 0xff999999);
            builder_line9.setLabel2TextAndColor(detailObject.getQuestionDesc(), 0xff999999);
            // The executor row shows the nickname stored in preferences, i.e. the current user,
            // rather than a value from the order.
            builder_line10.setLabel2TextAndColor(PreferencesUtils.getFieldStringValue("nickName"), 0xff999999);
            // The image header shows the server-side image count, e.g. "查看图片(4)" for four images,
            // independent of locally picked thumbnails.
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xff666666);
            // 获取故障现象
            impl.getFaultPheno(detailObj.getObjectTypeID());
            // 问题描述切换行数
            final boolean[] flag = {true};

            // A one-element array lets the listener flip its own state. The first tap lets the
            // description row grow to its full text, and the next tap restores the fixed row
            // height. Each setDetailObj call installs a new listener whose state starts at expand.
            builder_line9.getLabe2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag[0]) {
                        builder_line9.setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        builder_line9.setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F));
                    }
                    flag[0] = !flag[0];
                }
            });

        }
    }

    /**
     * 设置故障现象相关信息
     *
     * @param datas
     */
    public void fillFaultData(final List<DataDiscKey> datas) {
        // An empty or null list leaves faultPopupWindow unchanged, so the phenomenon row stays
        // inert if it was never filled.
        if (null == datas || datas.size() <= 0) {
            return;
        }
        // A new picker replaces any previous one. Its selection updates the row text and faultID
        // and asks impl for that phenomenon's reasons.
        faultPopupWindow = new CheckPopupWindow(mContext);
        faultPopupWindow.setPicker(datas);
        faultPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                faultTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                faultID = datas.get(options1).getId();
                impl.getFaultReason(faultID);
            }
        });
        /**设置默认第一条数据
         */
        if (null != cacheObject && !CommonTextUtils.isEmpty(cacheObject.getFaultPhenomenon())) {
            faultTrans.castTextView(R.id.btn).setText(cacheObject.getFaultPhenomenonText());
            faultID = cacheObject.getFaultPhenomenon();
        } else {
            // With no cached phenomenon, the first entry becomes the default. For example, a list
            // [A, B] shows A and sets faultID to A's id.
            faultTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            faultID = datas.get(0).getId();
        }
        // Reasons are requested for whichever phenomenon was chosen, cached or default, so the
        // reason picker always follows the current faultID.
        impl.getFaultReason(faultID);
    }

    /**
     * 设置故障原因相关信息
     *
     * @param datas
     */
    public void fillFaultReasonData(final List<DataDiscKey> datas) {
        if (null == datas || datas.size() <= 0) {
            return;
        }
        // The reason picker is rebuilt for each new reason list. A selection updates only the
        // reason text and id; it triggers no further request.
        faultReasonPopupWindow = new CheckPopupWindow(mContext);
        faultReasonPopupWindow.setPicker(datas);
        faultReasonPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                faultReasonTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                faultReasonID = datas.get(options1).getId();
            }
        });
        /**设置默认第一条数据
         */
        if (null != cacheObject && !CommonTextUtils.isEmpty(cacheObject.getFaultReason())
                && null != faultID && faultID.equals(cacheObject.getFaultPhenomenon())) {
            // The cached reason is reused only when it belongs to the current phenomenon. If the
            // cache holds phenomenon A with reason R but the user has since picked B, faultID
            // differs and the first reason of B's list is used instead.
            faultReasonTrans.castTextView(R.id.btn).setText(cacheObject.getFaultReasonText());
            faultReasonID = cacheObject.getFaultReason();
        } else {
            faultReasonTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            faultReasonID = datas.get(0).getId();
        }
    }

    /**
     * 移交获取用户信息
     *
     * @param datas
     */
    public void fillUserInAuthData(final List<DataDiscKey> datas) {
        if (null == datas || datas.size() < 0) {
            return;
        }
        // The picker built here sends a transfer to the selected user id, using the current order
        // id and the current user as the transferring party.
        userInAuthPopupWindow = new CheckPopupWindow(mContext);
        userInAuthPopupWindow.setPicker(datas);
        userInAuthPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String id = datas.get(options1).getId();
                impl.transfer(detailObject.getID(), id, PreferencesUtils.getFieldStringValue("userId"));
            }
        });
    }

    /**
     * 移交获取用户信息
     *
     * @param datas
     */
    public void fillShiftUserData(final List<DataDiscKey> datas) {
        if (null == datas || datas.size() < 0) {
            return;
        }
        userPopupWindow = new CheckPopupWindow(mContext);
        userPopupWindow.setPicker(datas);
        // The shift-user picker has a search box. It is shown immediately at the bottom of the
        // window once filled, and an entry with an empty id is ignored on selection.
        userPopupWindow.setEdtSearchVisible(true);
        userPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String id = datas.get(options1).getId();
                if (!CommonTextUtils.isEmpty(id)) {
                    impl.transfer(detailObject.getID(), id, PreferencesUtils.getFieldStringValue("userId"));
                }
            }
        });

        if (null != userPopupWindow) {
            userPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The form is complete only when both picker ids and all three text fields are non-empty.
     * Whitespace handling depends on CommonTextUtils.isEmpty.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(faultID)) {
            return false;
        }

        if (CommonTextUtils.isEmpty(faultReasonID)) {
            return false;
        }

        if (CommonTextUtils.isEmpty(consumeMaterialBuilder.getEditText().getText().toString())) {
            return false;
        }

        if (CommonTextUtils.isEmpty(costTimeBuilder.getEditText().getText().toString())) {
            return false;
        }

        if (CommonTextUtils.isEmpty(costMoneyBuilder.getEditText().getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * The adapter is attached on each call. An empty or null list hides the thumbnail area and
     * clears the adapter's data; otherwise the list replaces the adapter's data and the area is
     * shown.
     */
    public void fillSubImageList(List<String> images) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (images == null || images.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.recyclerViewLine.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
            return;
        }
        recyclerViewLine.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.VISIBLE);
        imageListRecyclerViewAdapter.setDatas(images);
    }

    /**
     * 带入缓存对象
     *
     * @param cacheObject
     */
    public void fillcacheDistributeData(DistributeOrderCacheObject cacheObject) {
        // The cache is stored in the field before setDetailObj runs at the end, so the fault fill
        // methods triggered by that call can find it and prefer the cached choices.
        if (null != cacheObject) {
            this.cacheObject = cacheObject;
            // Only non-empty cached values are written, so blank cached fields never overwrite
            // what the form already holds.
            if (!CommonTextUtils.isEmpty(cacheObject.getDealResult())) {
                consumeMaterialBuilder.getEditText().setText((cacheObject.getDealResult()));
            }
            if (!CommonTextUtils.isEmpty(cacheObject.getWorkHour())) {
                costTimeBuilder.getEditText().setText((cacheObject.getWorkHour()));
            }
            if (!CommonTextUtils.isEmpty(cacheObject.getMoney())) {
                costMoneyBuilder.getEditText().setText((cacheObject.getMoney()));
            }

            String imagesJson = cacheObject.getImgList();
            if (!CommonTextUtils.isEmpty(imagesJson)) {
                // Cached images are stored as a JSON array of strings and handed to
                // fillSubImageList, which also attaches the adapter and shows the divider.
                ArrayList<String> images = (ArrayList<String>) JSON.parseArray(imagesJson, String.class);
                if (null != imageListRecyclerViewAdapter) {
                    if (images.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        fillSubImageList(images);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
            // Read-only rows are rebuilt from the cached detail JSON. This also requests fault
            // phenomena, which starts the phenomenon-then-reason restore path.
            setDetailObj(JSONObject.parseObject(cacheObject.getDetailObj(), DistributeorderDetailObject.class));
        }
    }
}
