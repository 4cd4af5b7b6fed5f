/*
 * Builds and drives a screen for checking a distributed work order once its work is done. The
 * screen has a scrolling area of fifteen read-only label/value rows, a required text field for the
 * check result, a result picker, and an image strip, with a fixed bottom bar underneath. The host
 * pushes data in through setDetailObj, fillCheckResultData, fillSubImageList and
 * fillcacheDistributeData. User actions are passed back through the IDistributeorderVerifyImpl
 * callbacks cacheObj, commitImg and submit. The chosen result id lives in checkResult, and
 * detailObject is shared by every click handler. A cache must be filled before the result list, or
 * the cached result is overwritten by the first option.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.pelrolio.palmtoplib.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtoplib.bean.model.UserIdObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.BottomOpearLayoutBuilder;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * View holder whose view tree comes from initView. Every builder, edit field and list view used by
 * the public fill and commit methods is created there, so those methods can only run after
 * initView has returned.
 */
public class DistributeOrderVerifyViewHolder extends BaseViewHolder {
    /**
     * The same host passed to the base class, cast so that cacheObj, commitImg and submit can be
     * called. The cast throws ClassCastException if the host does not implement
     * IDistributeorderVerifyImpl.
     */
    IDistributeorderVerifyImpl impl;
    BottomOpearLayoutBuilder verifyResultBuilder;
    LeftTextBottomEditHavStarBuilder verifyDescEdit;
    CheckPopupWindow checkResultPopupWindow;
    RecyclerView recyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter adapter;
    private View recyclerViewLine;
    /**
     * Request code handed to the image picker's forResult, so the activity result that carries the
     * picked images can be told apart from other results.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    LeftTextRightTextBuilder imageBuilder;
    /**
     * Id of the chosen check result. It is set by fillCheckResultData or by a pick in the popup,
     * stays null until then, and checkStatus rejects submission while it is empty.
     */
    String checkResult;
    /**
     * Current order, set only by setDetailObj with a non-null value. The click handlers return
     * early while it is null, but commitOrder and commitOrderWithImg read it without a check.
     */
    DistributeorderDetailObject detailObject;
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
    LeftTextRightTextBuilder builder_line11;
    LeftTextRightTextBuilder builder_line12;
    LeftTextRightTextBuilder builder_line13;
    LeftTextRightTextBuilder builder_line14;
    LeftTextRightTextBuilder builder_line15;
    /**
     * Cache last passed to fillcacheDistributeData. fillCheckResultData reads it later so that a
     * cached result wins over the default first option.
     */
    DistributeOrderCacheObject cacheObject;

    public DistributeOrderVerifyViewHolder(Context mContext, IBaseViewImpl impl) {
        super(mContext, impl);
        this.impl = (IDistributeorderVerifyImpl) impl;
        adapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // The adapter is built before initView creates the list views, so this callback checks
        // both views for null before hiding them. It hides the strip and its divider once the last
        // picked image has been removed.
        adapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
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
        LinearLayout normalRootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        normalRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Fixed height rather than a weight: screen height minus a width-based amount and the
        // status bar height. The bottom bar that initView appends after the scroll view therefore
        // sits below it instead of inside the scrolling content.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - (Util.getWidthRate(mContext, 0.266f)) - getStatusBarHeight(mContext), 0f, null, Gravity.NO_GRAVITY));
        normalRootView.addView(scrollView);

        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(root);

        // The fifteen row builders are kept as fields because setDetailObj later writes each order
        // value into its row's second label. Each row starts with an empty value.
        builder_line1 = new LeftTextRightTextBuilder(mContext);
        builder_line2 = new LeftTextRightTextBuilder(mContext);
        builder_line3 = new LeftTextRightTextBuilder(mContext);
        builder_line4 = new LeftTextRightTextBuilder(mContext);
        builder_line5 = new LeftTextRightTextBuilder(mContext);
        builder_line6 = new LeftTextRightTextBuilder(mContext);
        builder_line7 = new LeftTextRightTextBuilder(mContext);
        builder_line8 = new LeftTextRightTextBuilder(mContext);
        builder_line9 = new LeftTextRightTextBuilder(mContext);
        builder_line10 = new LeftTextRightTextBuilder(mContext);
        builder_line11 = new LeftTextRightTextBuilder(mContext);
        builder_line12 = new LeftTextRightTextBuilder(mContext);
        builder_line13 = new LeftTextRightTextBuilder(mContext);
        builder_line14 = new LeftTextRightTextBuilder(mContext);
        builder_line15 = new LeftTextRightTextBuilder(mContext);

        // Every row uses the same margins, left-aligned grey value text and no arrow. Grey padding
        // strips split the rows into three groups: order identity, assignment and description, and
        // execution details.
        root.addView(builder_line1.create()
                .setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line2.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工单编号", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line3.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("专业分类", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line4.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("关联对象", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line5.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("位置", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());

        root.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        root.addView(builder_line6.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("负责人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line7.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("派发时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line8.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("截止时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line9.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("问题描述", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        root.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        root.addView(builder_line10.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("执行人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line11.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("故障现象", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line12.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("故障原因", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line13.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("处理结果", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line14.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工时", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);
        root.addView(builder_line15.create().setMargin((float) 0.037, 0, (float) 0.037, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("金额", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(root);

        // Required multi-line input for the check description. Its text is read by checkStatus,
        // both commit methods and the local cache.
        verifyDescEdit = new LeftTextBottomEditHavStarBuilder(mContext);
        root.addView(
                verifyDescEdit.create()
                        .isShowStar(true)
                        .setLabelText("验收情况")
                        .setLabelTextSize(15)
                        .setLabelTextColor(0xff666666)
                        .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                        .setEditHintText("请输入验收情况")
                        .setEditHintTextColor(0xffcccccc)
                        .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                        .build()
        );
        addLine(root);
        // Bar with a middle picker that shows the chosen result's name and a separate button that
        // starts a new distribution from this order.
        verifyResultBuilder = new BottomOpearLayoutBuilder(mContext);
        root.addView(verifyResultBuilder.create().build());
        verifyResultBuilder.getBtnMid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup exists only after fillCheckResultData has received a non-empty list.
                // Until then, and while the popup is already open, a tap does nothing.
                if (checkResultPopupWindow != null && !checkResultPopupWindow.isShowing()) {
                    checkResultPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        verifyResultBuilder.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order's identity, owner unit, category, related object and position
                // into a new object. It then opens the create screen with it, tagged with an
                // origin string that the create screen can read back.
                if (detailObject == null) {
                    return;
                }
                OrderToDistributeObject objectToDistribute = new OrderToDistributeObject();
                objectToDistribute.setOrderId(detailObject.getID());
                objectToDistribute.setOwnerUnitId(detailObject.getOwnerUnitID());
                objectToDistribute.setOwnerUnitName(detailObject.getOwnerUnitName());
                objectToDistribute.setCategoryId(detailObject.getSubjectID());
                objectToDistribute.setCategoryName(detailObject.getSubject());
                objectToDistribute.setAboutObjId(detailObject.getObjectID());
                objectToDistribute.setAboutObjName(detailObject.getObjectName());
                objectToDistribute.setAboutObjPos(detailObject.getPosition());
                objectToDistribute.setOrderFrom("DistributeOrderVerify");
                ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity")
                        .withSerializable("OrderToDistributeObject",objectToDistribute)
                        .navigation();
            }
        });
        root.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Header row for the image section. Its label is rewritten with the image count in
        // setDetailObj, and tapping it opens the full image list for the order id.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View temp = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject == null) {
                    return;
                }
                ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                        .withString("orderId", detailObject.getID())
                        .navigation();
            }
        });
        // The divider and the horizontal image strip both start hidden. fillSubImageList and the
        // adapter's last-delete callback are what switch them on and off.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        recyclerViewLine.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        // The header, divider and strip are stacked into one vertical block, so hiding the strip
        // leaves just the header row.
        root.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, temp, recyclerViewLine, recyclerView).build());

        root.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Three bottom-bar cells share the width equally through weight 1.0 and width 0: process
        // log, local cache, and complete (the blue cell).
        LinearLayout saveToLocal = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(saveToLocal, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        saveToLocal.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f)));
        saveToLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs an order with a non-empty id. The detail is stored as a JSON string
                // under the current user id from preferences, together with the typed text, the
                // result id and the result's shown name.
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    DistributeOrderCacheObject cache = new DistributeOrderCacheObject();
                    cache.setId(detailObject.getID());
                    cache.setDetailObj(JSON.toJSONString(detailObject));
                    cache.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    // The image list is stored only when the adapter's JSON is non-empty, so an
                    // empty selection leaves the cache's image field unset.
                    String imgs = adapter.getDatasJson();
                    if (!CommonTextUtils.isEmpty(imgs)) {
                        cache.setImgList(imgs);
                    }
                    cache.setVerfyText(verifyDescEdit.getEditText().getText().toString());
                    cache.setVerfyResult(checkResult);
                    cache.setVerfyResultText(verifyResultBuilder.getTvMid().getText().toString());
                    impl.cacheObj(cache);
                }
            }
        });
        LinearLayout see = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(see, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        TextView seeText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "查看流程日志", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, seeText);
        see.addView(seeText);

        see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the process log for this order. The fixed order-type and system-type
                // strings are passed along with the id so the log screen can pick the matching
                // records.
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getID())
                            .withString("orderType", "distributeOrder")
                            .withString("systemType", "PMS")
                            .navigation();
                }
            }
        });

        LinearLayout submit = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(submit, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        TextView submitText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, submitText);
        submit.addView(submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completing needs an order with an id and a passing checkStatus. If the check
                // fails, a string-resource toast is shown and nothing is sent.
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    if (checkStatus()) {
                        // Picked images go to the host through commitImg instead of straight into
                        // a submit. With no images, commitOrder submits at once without
                        // attachments.
                        ArrayList<String> datas = adapter.getDatas();
                        if (datas != null && datas.size() > 0) {
                            impl.commitImg(datas);
                        } else {
                            commitOrder();
                        }
                    } else {
                        YSToast.showToast(mContext,mContext.getString(R.string.not_check_success));
                    }
                }
            }
        });
        // Thin vertical divider handed to the bar builder together with the three cells.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        // The bar's height is a fixed fraction of the screen width, the same row height used
        // elsewhere on this screen. A full-width divider is added above it on the outer layout,
        // outside the scroll area.
        View bottomBar = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, Gravity.NO_GRAVITY)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(see, line, saveToLocal, submit)
                .build();
        normalRootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        normalRootView.addView(bottomBar);
        return normalRootView;
    }

    /**
     * Builds a label plus a right-aligned value view with a right drawable. The value view gets
     * the fixed id popLayoutId, so a caller can find it by that id inside the returned row.
     */
    private View gitem(CommonUI ui, String label, String value) {

        final TextView labelView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL), label, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15, labelView);


        LinearLayout rightLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(rightLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));
        View valueView = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xff666666, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)), value, true, true);
        valueView.setId(R.id.popLayoutId);
        ui.setPadding(valueView, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        rightLayout.addView(valueView);


        return new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(labelView, rightLayout)
                .build();
    }


    @Override
    protected void initToolBar(View mTitleBar) {
        // Both the title bar's back action and a tap on its left area finish the hosting activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(mTitleBar, new Action1() {
                    @Override
                    public void call(Object o) {
                        castAct(mContext).finish();
                    }
                }
        );
        titleBarHolder.mTitle.setText(mContext.getString(R.string.disdorder_verify_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reports how many more images fit. At zero a limit toast is shown;
                // otherwise the picker is opened with that count as its maximum. For example, with
                // 7 of 10 slots used, maxCount becomes 3.
                int canInsertDataSize = adapter.getCanInsertDataSize();
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // Multi-select picker with three thumbnails per row and a camera entry. Its result
                // comes back to the activity under REQUEST_CODE_IMAGE.
                SImagePicker
                        .from(castAct(mContext))
                        .maxCount(canInsertDataSize)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }


    /**
     * Shows an order in the read-only rows and makes it the target of every button. It must be
     * called after initView, because it writes through the builder fields.
     */
    public void setDetailObj(DistributeorderDetailObject detailObject) {
        // A null order is ignored, so the previous order and its rows stay as they were.
        if (detailObject != null) {
            this.detailObject = detailObject;
            builder_line1.setLabel2TextAndColor(detailObject.getOwnerUnitName(), 0xff999999);
            builder_line2.setLabel2TextAndColor(detailObject.getCode(), 0xff999999);
            builder_line3.setLabel2TextAndColor(detailObject.getSubject(), 0xff999999);
            builder_line4.setLabel2TextAndColor(detailObject.getObjectName(), 0xff999999);
            builder_line5.setLabel2TextAndColor(detailObject.getPosition(), 0xff999999);
            builder_line6.setLabel2TextAndColor(detailObject.getPrincipalName(), 0xff999999);
            builder_line7.setLabel2TextAndColor(detailObject.getOnDate(), 0xff999999);
            builder_line8.setLabel2TextAndColor(detailObject.getEndDate(), 0xff999999);
            builder_line9.setLabel2TextAndColor(detailObject.getQuestionDesc(), 0xff999999);
            builder_line10.setLabel2TextAndColor(detailObject.getExecutorName(), 0xff999999);
            builder_line11.setLabel2TextAndColor(detailObject.getFaultText(), 0xff999999);
            builder_line12.setLabel2TextAndColor(detailObject.getFaultReasonText(), 0xff999999);
            builder_line13.setLabel2TextAndColor(detailObject.getConsumeMaterial(), 0xff999999);
            builder_line14.setLabel2TextAndColor(detailObject.getCostTime(), 0xff999999);
            builder_line15.setLabel2TextAndColor(detailObject.getCostMoney(), 0xff999999);
            // The image header shows the server-side count, for example 4 becomes the label with
            // "(4)". This is separate from the locally picked images in the strip.
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xff666666);
            // Tapping the description toggles between full height and a single row
            final boolean[] flag = {true};
            // The one-element array is a mutable flag the anonymous listener can change. Each call
            // to setDetailObj installs a new listener whose flag starts at true. The first tap
            // sets the row to wrap its content, the next tap puts it back to the fixed row height,
            // and so on.
            builder_line9.getLabe2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag[0]) {
                        builder_line9.setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        builder_line9.setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f));
                    }

                    flag[0] = !flag[0];
                }
            });
        }
    }


    /**
     * Builds the submit request from the shown order plus the chosen result and typed description,
     * with the user id from preferences. detailObject must already be set, or this throws
     * NullPointerException.
     */
    private void commitOrder() {
        DistributeDealParam param = new DistributeDealParam();
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setRequestInfo(userIdObject);
        DistributeOrderInfo info = new DistributeOrderInfo();
        // Only the fault, timing, material, cost and id fields are copied from the detail. The
        // display-only fields such as names and position are not sent.
        info.setFaultReasonID(detailObject.getFaultReasonID());
        info.setOnDate(detailObject.getOnDate());
        info.setID(detailObject.getID());
        info.setCostTime(detailObject.getCostTime());
        info.setConsumeMaterial(detailObject.getConsumeMaterial());
        info.setFaultID(detailObject.getFaultID());
        info.setCostMoney(detailObject.getCostMoney());
        info.setCheckResult(checkResult);
        info.setCheckDescription(verifyDescEdit.getEditText().getText().toString());
        param.setDistributeorderInfo(info);
        impl.submit(param);
    }

    /**
     * Same request as commitOrder, plus the given attachment list. detailObject must already be
     * set before this is called.
     */
    public void commitOrderWithImg(ArrayList<AttachFile> files) {
        DistributeDealParam param = new DistributeDealParam();
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setRequestInfo(userIdObject);
        DistributeOrderInfo info = new DistributeOrderInfo();
        info.setFaultReasonID(detailObject.getFaultReasonID());
        info.setOnDate(detailObject.getOnDate());
        info.setID(detailObject.getID());
        info.setCostTime(detailObject.getCostTime());
        info.setConsumeMaterial(detailObject.getConsumeMaterial());
        info.setFaultID(detailObject.getFaultID());
        info.setCostMoney(detailObject.getCostMoney());
        info.setCheckResult(checkResult);
        info.setCheckDescription(verifyDescEdit.getEditText().getText().toString());
        param.setDistributeorderInfo(info);
        param.setAttachFiles(files);
        impl.submit(param);
    }

    /**
     * Builds the result picker from the host's option list. A null or empty list leaves the popup
     * null, so the middle button stays inert and checkResult stays unset.
     */
    public void fillCheckResultData(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            checkResultPopupWindow = new CheckPopupWindow(mContext);
            checkResultPopupWindow.setPicker(datas);
            // Only the first index is used. Picking index 1 from options [A id "1", B id "2"]
            // shows B's name and sets checkResult to "2".
            checkResultPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    verifyResultBuilder.getTvMid().setText(datas.get(options1).getName());
                    checkResult = datas.get(options1).getId();
                }
            });
            // A cached result with a non-empty id is restored together with its saved shown text.
            // Otherwise the first option is preselected, so a non-empty list always leaves
            // checkResult set as long as that option's id is non-empty.
            if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getVerfyResult())) {
                verifyResultBuilder.getTvMid().setText(cacheObject.getVerfyResultText());
                checkResult = cacheObject.getVerfyResult();
            } else {
                verifyResultBuilder.getTvMid().setText(datas.get(0).getName());
                checkResult = datas.get(0).getId();
            }
        }
    }

    /**
     * Both the result id and the description must be non-empty. Emptiness is judged by
     * CommonTextUtils.isEmpty on the raw text.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(checkResult)) {
            return false;
        }
        if (CommonTextUtils.isEmpty(verifyDescEdit.getEditText().getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Replaces the picked-image strip's contents. The adapter is attached on every call, which is
     * how the strip first gets its adapter.
     */
    public void fillSubImageList(List<String> datas) {
        recyclerView.setAdapter(adapter);
        // A null or empty list clears the adapter and hides the strip and its divider. A non-empty
        // list shows both and hands the list to the adapter.
        if (datas == null || datas.size() == 0) {
            adapter.clearData();
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        } else {
            recyclerViewLine.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setDatas(datas);
        }
    }

    /**
     * Restores a locally saved check: the stored cache, the typed text, the picked images and the
     * order detail. A null cache is ignored.
     */
    public void fillcacheDistributeData(DistributeOrderCacheObject cache) {
        if (cache != null) {
            cacheObject = cache;
            // Text is restored only when the cache holds some, so an empty cached text does not
            // wipe anything the user already typed.
            if (!CommonTextUtils.isEmpty(cache.getVerfyText())) {
                verifyDescEdit.getEditText().setText(cache.getVerfyText());
            }
            String imgList = cache.getImgList();
            if (!CommonTextUtils.isEmpty(imgList)) {
                // The image JSON is parsed as a list of strings. An empty list only hides the
                // strip; a non-empty one goes through fillSubImageList, which also shows the
                // divider.
                ArrayList<String> pics = (ArrayList<String>) JSON.parseArray(imgList, String.class);
                if (adapter != null) {
                    if (pics.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        fillSubImageList(pics);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
            // The detail is rebuilt from its JSON string and shown through setDetailObj. If
            // parsing yields null, setDetailObj keeps whatever order was shown before.
            setDetailObj(JSONObject.parseObject(cache.getDetailObj(),DistributeorderDetailObject.class));
        }
    }
}
