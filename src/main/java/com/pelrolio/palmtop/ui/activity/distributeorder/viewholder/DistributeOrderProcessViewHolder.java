/*
 * Builds and drives the screen for processing a dispatched work order: a scrolling form of
 * read-only order details, fault phenomenon and fault reason pickers, three required input rows,
 * an image strip, and a fixed bottom bar with more-actions, save-locally and finish buttons. The
 * host view is cast to IDistributeorderProcessImpl and works both ways: it pushes data in through
 * setDetailObj, fillFaultData, fillFaultReasonData, fillShiftUserData, fillSubImageList and
 * fillcacheDistributeData, and this holder sends requests back through impl. Loading follows a
 * chain: setDetailObj asks for fault phenomena, and fillFaultData then asks for the reasons of the
 * phenomenon it selects. Finishing needs checkStatus to pass; with images present impl.commitImg
 * is called instead of commitOrder, and commitOrderWithImg builds the same request plus an
 * AttachFile list. A cache object restored through fillcacheDistributeData supplies the input
 * text, the images and the default picker selections.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DistributeDealParam;
import com.pelrolio.palmtop.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtop.bean.model.DistributeOrderInfo;
import com.pelrolio.palmtop.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtop.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtop.bean.model.UserIdObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Holder for the process screen; initView builds the content view and initToolBar wires the title
 * bar. Order state lives in detailObject, the selected ids and the edit rows, and is read again
 * when saving or submitting.
 */
public class DistributeOrderProcessViewHolder extends BaseViewHolder {
    /**
     * Same object as the constructor's iBaseView; the cast throws ClassCastException if the host
     * does not implement IDistributeorderProcessImpl.
     */
    IDistributeorderProcessImpl impl;
    /**
     * Request code passed to SImagePicker.forResult so the host can match the picker's result when
     * it comes back.
     */
    public static final int REQUEST_CODE_IMAGE = 0x66;
    /**
     * Ten read-only rows, empty until setDetailObj fills them; rows 1 to 9 come from the detail
     * object and row 10 from the stored nickName preference.
     */
    LeftTextRightTextBuilder builder_line1, builder_line2, builder_line3, builder_line4, builder_line5, builder_line6, builder_line7, builder_line8, builder_line9, builder_line10;
    /**
     * Wraps the fault phenomenon row so its R.id.btn text can be set after a selection or a cache
     * restore.
     */
    BaseViewHolder.ViewTrans faultTrans;
    CheckPopupWindow faultPopupWindow;
    /**
     * Ids of the selected phenomenon and reason; both go into the submit request and both must be
     * non-empty for checkStatus to pass.
     */
    String faultID, faultReasonID;
    BaseViewHolder.ViewTrans faultReasonTrans;
    CheckPopupWindow faultReasonPopupWindow;
    /**
     * Built by fillUserInAuthData; its selection transfers the order to the chosen user.
     */
    CheckPopupWindow userInAuthPopupWindow;
    CheckPopupWindow userPopupWindow;
    /**
     * consumeMaterialBuilder holds the text that is cached as dealResult and submitted as
     * consumeMaterial; the other two hold hours and money.
     */
    LeftTextRightEditHavStarBuilder consumeMaterialBuilder, costTimeBuilder, costMoneyBuilder;
    LeftTextRightTextBuilder imageBuilder;
    RecyclerView recyclerView;
    /**
     * Created in the constructor so that fillcacheDistributeData and fillSubImageList can use it;
     * it is attached to recyclerView only in fillSubImageList.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private PopupWindow bottomBtnPop;
    private View recyclerViewLine;

    public DistributeOrderProcessViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (IDistributeorderProcessImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // When the last image is deleted, the strip and its divider are hidden; the null check
        // skips this if initView has not created those views yet.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (recyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected View initView() {
        // Vertical root: a scroll area of fixed height on top and the bottom bar below it.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is the full-height rate minus a width-based rate for 0.266 of the
        // width and minus the status bar height, so the scroll area and the bottom bar fit on one
        // screen under the toolbar.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.25f + 0.016f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // Each value label starts empty and left-aligned; setDetailObj replaces the value text
        // later.
        builder_line1 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder_line1.create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("物业项目", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false).build());
        addLine(base);
        builder_line2 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder_line2.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("工单编号", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        builder_line3 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder_line3.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("专业分类", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        builder_line4 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder_line4.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("关联对象", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        builder_line5 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder_line5.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("位置", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        // A gray spacer 0.037 of the width tall separates the order group from the people and date
        // group.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        builder_line6 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder_line6.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("负责人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        builder_line7 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder_line7.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("派发时间", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        builder_line8 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder_line8.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("截止时间", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        builder_line9 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder_line9.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("问题描述", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        builder_line10 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder_line10.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("执行人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        // Both picker rows start empty; their value text lives in the child R.id.btn, reached
        // through ViewTrans.
        View faultView = getItemFix(ui, "故障现象", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        View faultReasonView = getItemFix(ui, "故障原因", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        faultTrans = new ViewTrans(faultView);
        faultReasonTrans = new ViewTrans(faultReasonView);
        base.addView(faultView);
        addLine(base);
        base.addView(faultReasonView);
        addLine(base);
        // Tapping does nothing until fillFaultData has created the popup; the isShowing check
        // stops a second tap from showing it twice.
        faultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faultPopupWindow != null) {
                    if (!faultPopupWindow.isShowing()) {
                        faultPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        // Same pattern for reasons; the popup exists only after fillFaultReasonData has received a
        // non-empty list.
        faultReasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faultReasonPopupWindow != null) {
                    if (!faultReasonPopupWindow.isShowing()) {
                        faultReasonPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });

        // Three required input rows; checkStatus rejects the finish action while any of them is
        // empty.
        consumeMaterialBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        View consumeMaterialView = consumeMaterialBuilder.create().setLabelText("处理结果").requestFocus(true).setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入处理结果").isShowStar(true).isShowArrow(false).requestFocus(true).build();
        base.addView(consumeMaterialView);
        addLine(base);
        costTimeBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        // Hours and money accept decimal numbers only, through TYPE_CLASS_NUMBER with the decimal
        // flag.
        View costTimeView = costTimeBuilder.create().setLabelText("工时").setLabelTag("小时").setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).setEditHint("请输入工时").requestFocus(true).isShowStar(true).isShowArrow(false).requestFocus(true).build();
        base.addView(costTimeView);
        addLine(base);
        costMoneyBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        View costMoneyView = costMoneyBuilder.create().setLabelText("金额").setLabelTag("元").setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).setEditHint("请输入金额").requestFocus(true).isShowStar(true).isShowArrow(false).requestFocus(true).build();
        base.addView(costMoneyView);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //上传图片
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        // Header row for the order's images; setDetailObj later appends the image count to its
        // label.
        View imageItemView = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();

        // Opens the image list for the current order; taps before a detail object exists are
        // ignored.
        imageItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailObject != null) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getID())
                            .navigation();
                }
            }
        });
        // Divider and horizontal image strip start hidden and are shown only when fillSubImageList
        // gets a non-empty path list.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xFFcccccc);
        recyclerViewLine.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, imageItemView, recyclerViewLine, recyclerView).build());


        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Bottom-bar pieces each take width 0 and weight 1, so they share the bar width equally.
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView piece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "更多操作", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, piece1_tv);
        piece1.addView(piece1_tv);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu popup is built once on first tap and reused. The transparent background
                // plus outside-touchable lets a touch outside dismiss it.
                if (bottomBtnPop == null) {
                    bottomBtnPop = new PopupWindow(gPopupWindow(),
                            UIUtils.getWR(mContext, 0.361f),
                            UIUtils.getWR(mContext, 0.2592f));

                    bottomBtnPop.setBackgroundDrawable(new ColorDrawable(0));
                    bottomBtnPop.setOutsideTouchable(true);
                }
                // PopupWindow ignores showAsDropDown while it is already showing, so dismissing
                // first makes a repeated tap show it again at this anchor.
                bottomBtnPop.dismiss();
                bottomBtnPop.showAsDropDown(view, UIUtils.getWR(mContext, 0.037f), 0);
            }
        });

        LinearLayout piece2 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece2, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        View btn_save = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        piece2.addView(btn_save);
        // Saves a local draft only when the order has an id. It snapshots the detail as JSON, the
        // user id, the image list if non-empty, both picker texts and ids, and the three inputs;
        // fillcacheDistributeData reads these same fields back.
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    DistributeOrderCacheObject orderCacheObject = new DistributeOrderCacheObject();
                    orderCacheObject.setId(detailObject.getID());
                    orderCacheObject.setDetailObj(JSON.toJSONString(detailObject));
                    orderCacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    String imagesJson = imageListRecyclerViewAdapter.getDatasJson();
                    if (!CommonTextUtils.isEmpty(imagesJson)) {
                        orderCacheObject.setImgList(imagesJson);
                    }
                    orderCacheObject.setFaultPhenomenonText(faultTrans.castTextView(R.id.btn).getText().toString());
                    orderCacheObject.setFaultPhenomenon(faultID);
                    orderCacheObject.setFaultReasonText(faultReasonTrans.castTextView(R.id.btn).getText().toString());
                    orderCacheObject.setFaultReason(faultReasonID);
                    orderCacheObject.setDealResult(consumeMaterialBuilder.getEditText().getText().toString());
                    orderCacheObject.setWorkHour(costTimeBuilder.getEditText().getText().toString());
                    orderCacheObject.setMoney(costMoneyBuilder.getEditText().getText().toString());

                    impl.cacheObj(orderCacheObject);
                }


            }
        });

        // Blue finish piece; the listener sits on piece3_tv, so only taps on the text itself
        // trigger it.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        piece3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order of steps: the order must have an id, then checkStatus must pass, then the
                // images decide the path. For example, two images go to impl.commitImg, while none
                // goes straight to commitOrder; a failed check shows a toast and sends nothing.
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    if (checkStatus()) {
                        ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                        if (imageList != null && imageList.size() > 0) {
                            impl.commitImg(imageList);
                        } else {
                            commitOrder();
                        }

                    } else {
                        YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                    }
                }
            }
        });

        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xFFcccccc);
        View bottomView = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece2, piece3).build();

        // A gray line separates the scroll area from the bottom bar.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xFFcccccc));
        root.addView(bottomView);
        return root;
    }

    /**
     * Builds the menu content: a rounded white box 20 px shorter than the popup height, so the
     * small triangle image fits beneath it at bottom center, holding two stacked actions.
     */
    private View gPopupWindow() {
        RelativeLayout contentView = ui.gRelativeLayout(mContext, 0, 0);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        ui.setParams(base, ui.gRelativeLayoutParams(-1, UIUtils.getWR(mContext, 0.2592f) - 20, null, null));
        base.setBackgroundDrawable(ui.gGradientDrawable(GradientDrawable.RECTANGLE, 0xffffffff, 1, 0xffcccccc, UIUtils.getWR(mContext, 0.0185f)));
        contentView.addView(base);

        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222f), 0, null, Gravity.CENTER));
        TextView piece1_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "移交", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, piece1_tv);
        piece1.addView(piece1_tv);
        // Transfer action: closes the menu, then requests shift users with order type 1 and the
        // order's unit and subject ids. fillShiftUserData is the method that shows a user picker,
        // whose choice calls impl.transfer.
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomBtnPop != null) {
                    bottomBtnPop.dismiss();
                }
                if (detailObject != null) {
                    PlanGetShiftUsersParam planGetShiftUsersParam = new PlanGetShiftUsersParam();
                    planGetShiftUsersParam.setOrderID(detailObject.getID());
                    planGetShiftUsersParam.setOrderType(1);
                    planGetShiftUsersParam.setOrganizationID(detailObject.getOwnerUnitID());
                    planGetShiftUsersParam.setSubjectID(detailObject.getSubjectID());
                    impl.disOrderGetShiftUsers(planGetShiftUsersParam);
                }

            }
        });
        base.addView(piece1);
        // Divider between the two menu actions, inset by 0.0185 of the width on both sides.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0)), 0xFFcccccc);
        base.addView(line);

        LinearLayout piece2 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece2, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222f), 0, null, Gravity.CENTER));
        TextView piece2_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "查看流程日志", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, piece2_tv);
        piece2.addView(piece2_tv);
        base.addView(piece2);
        // Opens the flow log for this order with fixed order and system type values; it needs a
        // non-empty order id.
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomBtnPop != null) {
                    bottomBtnPop.dismiss();
                }
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getID())
                            .withString("orderType", "distributeOrder")
                            .withString("systemType", "PMS")
                            .navigation();
                }
            }
        });
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.icon_small_triangle);

        // Layout rules for the triangle image, placing it at the bottom center under the rounded
        // box.
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, RelativeLayout.ALIGN_PARENT_BOTTOM);
        map.put(-1, RelativeLayout.CENTER_HORIZONTAL);
        ui.setParams(imageView, ui.gRelativeLayoutParams(-2, -2, null, map));
        contentView.addView(imageView);
        return contentView;

    }

    @Override
    protected void initToolBar(View toolbar) {
        // The title bar's back action and its left area both finish the host activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.disdorder_process_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        // Camera button: getCanInsertDataSize is the number of free image slots. At 0 a toast
        // explains the limit; otherwise the picker allows at most that many, e.g. 3 free slots
        // means at most 3 picks.
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                SImagePicker.from(castAct(mContext))
                        .maxCount(size)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * Builds the submit request without attachments. It relies on detailObject being set, which
     * the finish handler checks before calling it. The stored user id is sent both as the request
     * user and as the executor.
     */
    private void commitOrder() {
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
        impl.submit(param);
    }

    /**
     * Same request as commitOrder plus the given attachments; detailObject must already be set
     * because its id and onDate are read with no null check.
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

    /**
     * Null until setDetailObj gets a non-null object; the click handlers test it to ignore taps
     * before the order has loaded.
     */
    DistributeorderDetailObject detailObject;

    /**
     * A null object is ignored and leaves the screen as it was. Otherwise it stores the object,
     * fills the ten rows and the image count, then asks impl for the fault phenomena of the object
     * type, which starts the picker chain.
     */
    public void setDetailObj(DistributeorderDetailObject object) {
        if (object != null) {
            detailObject = object;
            builder_line1.setLabel2TextAndColor(object.getOwnerUnitName(), 0xff999999);
            builder_line2.setLabel2TextAndColor(object.getCode(), 0xff999999);
            builder_line3.setLabel2TextAndColor(object.getSubject(), 0xff999999);
            builder_line4.setLabel2TextAndColor(object.getObjectName(), 0xff999999);
            builder_line5.setLabel2TextAndColor(object.getPosition(), 0xff999999);
            builder_line6.setLabel2TextAndColor(object.getPrincipalName(), 0xff999999);
            builder_line7.setLabel2TextAndColor(object.getOnDate(), 0xff999999);
            builder_line8.setLabel2TextAndColor(object.getEndDate(), 0xff999999);
            builder_line9.setLabel2TextAndColor(object.getQuestionDesc(), 0xff999999);
            builder_line10.setLabel2TextAndColor(PreferencesUtils.getFieldStringValue("nickName"), 0xff999999);
            imageBuilder.setLabel1TextAndColor("查看图片(" + object.getImageCount() + ")", 0xff666666);
            impl.getFaultPheno(object.getObjectTypeID());
        }
    }

    /**
     * Null or empty lists are ignored, so the previous popup and selection stay. Each call builds
     * a new picker whose selection updates the text and id and reloads reasons for the new
     * phenomenon.
     */
    public void fillFaultData(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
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
            // Prefer the cached selection, otherwise default to the first entry
            if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getFaultPhenomenon())) {
                faultTrans.castTextView(R.id.btn).setText(cacheObject.getFaultPhenomenonText());
                faultID = cacheObject.getFaultPhenomenon();

            } else {
                faultTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                faultID = datas.get(0).getId();
            }
            // Reasons are requested for the default phenomenon right away, so the reason row fills
            // in without the user opening either picker.
            impl.getFaultReason(faultID);

        }
    }

    /**
     * Null or empty lists are ignored. Otherwise a new picker replaces any earlier one, and a
     * selection only updates the reason text and id.
     */
    public void fillFaultReasonData(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            faultReasonPopupWindow = new CheckPopupWindow(mContext);
            faultReasonPopupWindow.setPicker(datas);
            faultReasonPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    faultReasonTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    faultReasonID = datas.get(options1).getId();
                }
            });
            // The cache object stays set after restoring. The cached reason is shown only while
            // the current phenomenon is the cached one. After picking another phenomenon, the
            // first entry of the reloaded list is used.
            if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getFaultReason())
                    && faultID != null && faultID.equals(cacheObject.getFaultPhenomenon())) {
                faultReasonTrans.castTextView(R.id.btn).setText(cacheObject.getFaultReasonText());
                faultReasonID = cacheObject.getFaultReason();
            } else {
                faultReasonTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                faultReasonID = datas.get(0).getId();
            }


        }
    }

    /**
     * Builds the picker but does not show it here; a selection transfers the order from the stored
     * user to the chosen id.
     */
    public void fillUserInAuthData(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() >= 0) {
            userInAuthPopupWindow = new CheckPopupWindow(mContext);
            userInAuthPopupWindow.setPicker(datas);
            userInAuthPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    String toUserId = datas.get(options1).getId();
                    impl.transfer(detailObject.getID(), toUserId, PreferencesUtils.getFieldStringValue("userId"));

                }
            });
        }
    }

    /**
     * Builds the shift-user picker and shows it at once at the bottom of the window. A selection
     * with an empty id is skipped; otherwise the order is transferred to that user.
     */
    public void fillShiftUserData(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() >= 0) {
            userPopupWindow = new CheckPopupWindow(mContext);
            userPopupWindow.setPicker(datas);
            userPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    String executorID = datas.get(options1).getId();
                    if (!CommonTextUtils.isEmpty(executorID)) {
                        impl.transfer(detailObject.getID(), executorID, PreferencesUtils.getFieldStringValue("userId"));

                    }
                }
            });
            if (userPopupWindow != null) {
                userPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }


        }
    }

    /**
     * Finishing needs both picker ids and all three inputs to be non-empty. For example, a chosen
     * phenomenon with an empty reason id returns false, and the finish handler then shows a toast.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(faultID) ||
                CommonTextUtils.isEmpty(faultReasonID) ||
                CommonTextUtils.isEmpty(consumeMaterialBuilder.getEditText().getText().toString()) ||
                CommonTextUtils.isEmpty(costTimeBuilder.getEditText().getText().toString()) ||
                CommonTextUtils.isEmpty(costMoneyBuilder.getEditText().getText().toString())
                ) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Attaches the adapter on every call. A non-empty list shows the strip and divider and
     * replaces the adapter data; null or empty hides both and clears the adapter.
     */
    public void fillSubImageList(List<String> pathList) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList != null && pathList.size() != 0) {
            recyclerViewLine.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        } else {
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
        }
    }

    /**
     * Kept after a restore; fillFaultData and fillFaultReasonData read it to pick their default
     * selections.
     */
    private DistributeOrderCacheObject cacheObject;

    /**
     * A null cache is ignored. The field is set first because setDetailObj, called at the end,
     * starts the fault loading that reads it. Only non-empty cached inputs overwrite the edit
     * rows.
     */
    public void fillcacheDistributeData(DistributeOrderCacheObject cacheObject) {
        if (cacheObject != null) {
            this.cacheObject = cacheObject;
            if (!CommonTextUtils.isEmpty(cacheObject.getDealResult())) {
                consumeMaterialBuilder.getEditText().setText(cacheObject.getDealResult());
            }
            if (!CommonTextUtils.isEmpty(cacheObject.getWorkHour())) {
                costTimeBuilder.getEditText().setText(cacheObject.getWorkHour());
            }
            if (!CommonTextUtils.isEmpty(cacheObject.getMoney())) {
                costMoneyBuilder.getEditText().setText(cacheObject.getMoney());
            }
            String imagelist = cacheObject.getImgList();
            // The image list is stored as a JSON array of path strings; a non-empty array goes to
            // fillSubImageList, which shows the strip.
            if (!CommonTextUtils.isEmpty(imagelist)) {
                ArrayList<String> imagePaths = (ArrayList<String>) JSON.parseArray(imagelist, String.class);
                if (imageListRecyclerViewAdapter != null) {
                    if (imagePaths.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        fillSubImageList(imagePaths);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }

                }
            }
            // The local variable shadows the field; setDetailObj assigns the field and starts the
            // fault list requests, and a null result from parsing is ignored there.
            DistributeorderDetailObject detailObject = JSONObject.parseObject(cacheObject.getDetailObj(), DistributeorderDetailObject.class);
            setDetailObj(detailObject);

        }
    }

}
