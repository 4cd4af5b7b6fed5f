/*
 * Builds the acceptance screen for a dispatched work order: a scrollable read-only summary of the
 * order, a required check description, a check-result picker, a strip of locally picked images,
 * and a bottom bar with log, local-cache and finish actions. Data comes in through setDetailObj,
 * fillCheckResultData, fillSubImageList and fillcacheDistributeData. User actions go out to the
 * host view, cast to IDistributeorderVerifyImpl, through cacheObj, commitImg and submit. The
 * fields detailObject, checkResult and cacheObject are shared by these paths, so the order of the
 * fill calls changes what the screen shows. Finishing sends either the picked image paths for
 * upload or, with no images, the verification payload directly.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DistributeDealParam;
import com.pelrolio.palmtop.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtop.bean.model.DistributeOrderInfo;
import com.pelrolio.palmtop.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtop.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtop.bean.model.UserIdObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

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

public class DistributeOrderVerifyViewHolder extends BaseViewHolder{

    /**
     * Passed to SImagePicker.forResult, so the activity's result callback can tell picked-image
     * results apart by this value.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * One read-only row per order field, created in initView with an empty value; setDetailObj
     * later replaces each second label, builder_line1 through builder_line15, in the same
     * top-to-bottom order as the rows.
     */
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
     * Order currently shown; it is assigned only by setDetailObj with a non-null argument, and it
     * is read by the click handlers and by both commit methods.
     */
    DistributeorderDetailObject detailObject;

    LeftTextBottomEditHavStarBuilder verifyDescEdit;
    BottomOpearLayoutBuilder verifyResultBuilder;
    /**
     * The same object as the constructor's iBaseView, viewed through the verify interface; it
     * receives cache, image-upload and submit requests.
     */
    IDistributeorderVerifyImpl impl;
    /**
     * Row that opens the full image list; setDetailObj rewrites its first label to include the
     * order's image count.
     */
    LeftTextRightTextBuilder imageBuilder;

    /**
     * Created by fillCheckResultData and null until then, so tapping the result button before the
     * options arrive does nothing.
     */
    CheckPopupWindow checkResultPopupWindow;
    /**
     * Id of the chosen check result; checkStatus blocks finishing while it is empty, and both
     * commit methods send it as the check result.
     */
    String checkResult;
    /**
     * Horizontal strip of image paths held by imageListRecyclerViewAdapter; it and
     * recyclerViewLine are hidden whenever that list becomes empty.
     */
    RecyclerView recyclerView;
    private View recyclerViewLine;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Cache restored by fillcacheDistributeData; a non-empty saved result here overrides the
     * default choice in fillCheckResultData, but only if it is set before that call.
     */
    DistributeOrderCacheObject cacheObject;

    /**
     * The cast throws ClassCastException when iBaseView does not implement
     * IDistributeorderVerifyImpl. The image adapter is created here and is shared by the picker
     * limit, the cache button, the finish button and fillSubImageList.
     */
    public DistributeOrderVerifyViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        this.impl = (IDistributeorderVerifyImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // When the adapter reports that its last image was removed, the strip and its
                // divider are hidden so an empty list takes no space.
                if (recyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {

        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets an explicit height: the value Util.getHeightRate gives for 1.0,
        // less Util.getWidthRate for 0.266, less the status bar height. This keeps the bottom bar
        // added later inside the root.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext)), 0f, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);
        // The builders are kept in fields rather than locals because setDetailObj later writes
        // into them.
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


        // Each row shows a fixed field name, left-aligned, with an empty value and no arrow until
        // setDetailObj fills it. addLine separates rows, and the gray spacer blocks split the rows
        // into three groups: order identity, responsibility and timing, and execution results.
        base.addView(builder_line1.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("物业项目", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line2.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("工单编号", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line3.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("专业分类", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line4.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("关联对象", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line5.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("位置", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        base.addView(builder_line6.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("负责人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line7.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("派发时间", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line8.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("截止时间", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line9.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("问题描述", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        base.addView(builder_line10.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("执行人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line11.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("故障现象", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line12.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("故障原因", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line13.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("处理结果", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line14.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("工时", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);
        base.addView(builder_line15.create().setMargin(0.037f, 0f, 0.037f, 0f).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("金额", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(base);

        // Description input marked with a star; checkStatus refuses to finish while it is empty,
        // and its text is saved by the cache button and sent as the check description.
        verifyDescEdit = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(verifyDescEdit.create()
                .isShowStar(true)
                .setLabelText("验收情况")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, (int) UIUtils.getWR(mContext, 0.037f), 0, (int) UIUtils.getWR(mContext, 0.037f)), Gravity.NO_GRAVITY)
                .setEditHintText("请输入验收情况")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect((int) UIUtils.getWR(mContext, 0.037f), 0, (int) UIUtils.getWR(mContext, 0.037f), (int) UIUtils.getWR(mContext, 0.037f)))
                .build());
        addLine(base);
        // Result row: its middle button opens the check-result popup and its main button starts a
        // new dispatched order from the current one.
        verifyResultBuilder = new BottomOpearLayoutBuilder(mContext);
        base.addView(verifyResultBuilder.create().build());
        verifyResultBuilder.getBtnMid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the call when the popup is absent or already showing, so a second tap
                // never shows it twice.
                if (checkResultPopupWindow != null && !checkResultPopupWindow.isShowing()) {
                    checkResultPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        verifyResultBuilder.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeds the create screen with the current order's id, owner unit, subject,
                // related object and position, marked as coming from this screen; detailObject
                // must already be set, because it is read here without a null check.
                OrderToDistributeObject orderToDistributeObject = new OrderToDistributeObject();
                orderToDistributeObject.setOrderId(detailObject.getID());
                orderToDistributeObject.setOwnerUnitId(detailObject.getOwnerUnitID());
                orderToDistributeObject.setOwnerUnitName(detailObject.getOwnerUnitName());
                orderToDistributeObject.setCategoryId(detailObject.getSubjectID());
                orderToDistributeObject.setCategoryName(detailObject.getSubject());
                orderToDistributeObject.setAboutObjId(detailObject.getObjectID());
                orderToDistributeObject.setAboutObjName(detailObject.getObjectName());
                orderToDistributeObject.setAboutObjPos(detailObject.getPosition());
                orderToDistributeObject.setOrderFrom("DistributeOrderVerify");
                ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity").withSerializable("OrderToDistributeObject", orderToDistributeObject).navigation();
            }
        });
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The "more" row takes a fixed height from a width-based factor so it lines up with the
        // bottom bar height used below.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageItem = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect((int) UIUtils.getWR(mContext, 0.037f), 0, (int) UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999).build();
        imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full image list for this order id; like the create button, it needs
                // detailObject already set.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", detailObject.getID()).navigation();
            }
        });

        // The divider and strip start hidden; fillSubImageList or a restored cache makes them
        // visible once there are image paths.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        recyclerViewLine.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        // Stacks the image row, the divider and the strip into one vertical block, so hiding the
        // last two collapses the block to the row.
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, imageItem, recyclerViewLine, recyclerView).build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // piece1 saves the current form locally; in the bar it sits between the log button and the
        // finish button.
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        View btn_EL = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, (int) UIUtils.getWR(mContext, 0.0092f));
        piece1.addView(btn_EL);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap until an order with a non-empty id has been loaded.
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    // The local variable shadows the cacheObject field, so saving never changes
                    // what fillCheckResultData would restore.
                    DistributeOrderCacheObject cacheObject = new DistributeOrderCacheObject();
                    cacheObject.setId(detailObject.getID());
                    cacheObject.setDetailObj(JSON.toJSONString(detailObject));
                    cacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    // The image paths are stored only when the adapter's JSON is non-empty, which
                    // leaves the cached image list unset when there are no pictures.
                    String imagesJson=imageListRecyclerViewAdapter.getDatasJson();
                    if(!CommonTextUtils.isEmpty(imagesJson)){
                        cacheObject.setImgList(imagesJson);
                    }
                    // The result is stored both as id and as the shown text, so a restore can show
                    // the label without looking it up in the option list.
                    cacheObject.setVerfyText(verifyDescEdit.getEditText().getText().toString());
                    cacheObject.setVerfyResult(checkResult);
                    cacheObject.setVerfyResultText(verifyResultBuilder.getTvMid().getText().toString());
                    impl.cacheObj(cacheObject);
                }
            }
        });

        // piece2 opens the flow log for this order, with fixed order type and system type values.
        LinearLayout piece2 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece2, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView piece2_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER), "查看流程日志", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, piece2_tv);
        piece2.addView(piece2_tv);
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId",detailObject.getID())
                            .withString("orderType", "distributeOrder")
                            .withString("systemType","PMS")
                            .navigation();
                }
            }
        });

        // piece3 is the finish button, given the bar's only colored background.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no order loaded, the tap does nothing, not even a toast.
                if (detailObject != null && !CommonTextUtils.isEmpty(detailObject.getID())) {
                    if(checkStatus()){

                        // With images, only the upload is requested here and no submit happens in
                        // this handler; with none, the order is submitted right away through
                        // commitOrder.
                        ArrayList<String>imagePathList=imageListRecyclerViewAdapter.getDatas();
                        if(imagePathList!=null&&imagePathList.size()>0){
                            impl.commitImg(imagePathList);
                        }else{
                            commitOrder();
                        }
                    }else{
                        // Shown when either the result id or the description text is empty.
                        YSToast.showToast(mContext,mContext.getString(R.string.not_check_success));
                    }
                }
            }
        });

        // Vertical divider handed to the bar builder along with the three buttons, in the order
        // piece2, divider, piece1, piece3.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams((int) UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        View listItem = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.getWR(mContext, 0.1333f), null, Gravity.NO_GRAVITY).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(piece2, line, piece1, piece3).build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        root.addView(listItem);
        return root;
    }

    /**
     * Builds a row with a left label and a right-aligned button showing btn with a right drawable;
     * the button gets the fixed id R.id.popLayoutId so it can be found later by that id.
     */
    private View getItem(CommonUI ui, String text, String btn) {

        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER_VERTICAL), text, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15, label1);

        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);

        ui.setParams(btn_result, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, new Rect((int) UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));

        View btn_1 = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xff666666, new Rect((int) UIUtils.getWR(mContext, 0.0185f), (int) UIUtils.getWR(mContext, 0.0185f), (int) UIUtils.getWR(mContext, 0.0092f), (int) UIUtils.getWR(mContext, 0.0185f)), btn, true, true);
        btn_1.setId(R.id.popLayoutId);
        ui.setPadding(btn_1, new Rect((int) UIUtils.getWR(mContext, 0.0185f), 0, (int) UIUtils.getWR(mContext, 0.0185f), 0));
        btn_result.addView(btn_1);
        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label1, btn_result).build();
    }

    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.disdorder_verify_title));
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
                // The adapter's remaining free slots cap the picker. For example, if its limit is
                // 10 and 7 images are held, size is 3 and at most 3 can be picked; at 0 a toast is
                // shown and the picker is not opened.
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
     * A null argument is ignored and keeps any order already shown. Otherwise the object becomes
     * detailObject and each row gets its field; row 13 shows the consumed-material value. The
     * image row's label gains the count, so an image count of 4 shows as the label followed by
     * "(4)".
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
            builder_line10.setLabel2TextAndColor(object.getExecutorName(), 0xff999999);
            builder_line11.setLabel2TextAndColor(object.getFaultText(), 0xff999999);
            builder_line12.setLabel2TextAndColor(object.getFaultReasonText(), 0xff999999);
            builder_line13.setLabel2TextAndColor(object.getConsumeMaterial(), 0xff999999);
            builder_line14.setLabel2TextAndColor(object.getCostTime(), 0xff999999);
            builder_line15.setLabel2TextAndColor(object.getCostMoney(), 0xff999999);
            imageBuilder.setLabel1TextAndColor("查看图片("+object.getImageCount()+")", 0xff666666);
        }
    }


    /**
     * Builds the submit payload with the user id from preferences and the order's fault ids, date,
     * id, cost time, material and cost money, all from detailObject, plus the chosen result id and
     * the current description text; it has no attachments.
     */
    private void commitOrder(){
        DistributeDealParam param = new DistributeDealParam();
        UserIdObject obj = new UserIdObject();
        obj.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setRequestInfo(obj);
        DistributeOrderInfo distributeOrderInfo = new DistributeOrderInfo();
        distributeOrderInfo.setFaultReasonID(detailObject.getFaultReasonID());
        distributeOrderInfo.setOnDate(detailObject.getOnDate());
        distributeOrderInfo.setID(detailObject.getID());
        distributeOrderInfo.setCostTime(detailObject.getCostTime());
        distributeOrderInfo.setConsumeMaterial(detailObject.getConsumeMaterial());
        distributeOrderInfo.setFaultID(detailObject.getFaultID());
        distributeOrderInfo.setCostMoney(detailObject.getCostMoney());
        distributeOrderInfo.setCheckResult(checkResult);
        distributeOrderInfo.setCheckDescription(verifyDescEdit.getEditText().getText().toString());
        param.setDistributeorderInfo(distributeOrderInfo);
        impl.submit(param);
    }


    /**
     * Same payload as commitOrder, with the given attachment list added; public so the host can
     * submit once the images are uploaded.
     */
    public void commitOrderWithImg(ArrayList<AttachFile>attachFiles){
        DistributeDealParam param = new DistributeDealParam();
        UserIdObject obj = new UserIdObject();
        obj.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setRequestInfo(obj);
        DistributeOrderInfo distributeOrderInfo = new DistributeOrderInfo();
        distributeOrderInfo.setFaultReasonID(detailObject.getFaultReasonID());
        distributeOrderInfo.setOnDate(detailObject.getOnDate());
        distributeOrderInfo.setID(detailObject.getID());
        distributeOrderInfo.setCostTime(detailObject.getCostTime());
        distributeOrderInfo.setConsumeMaterial(detailObject.getConsumeMaterial());
        distributeOrderInfo.setFaultID(detailObject.getFaultID());
        distributeOrderInfo.setCostMoney(detailObject.getCostMoney());
        distributeOrderInfo.setCheckResult(checkResult);
        distributeOrderInfo.setCheckDescription(verifyDescEdit.getEditText().getText().toString());
        param.setDistributeorderInfo(distributeOrderInfo);
        param.setAttachFiles(attachFiles);
        impl.submit(param);
    }

    /**
     * Returns early only for a null list. Each call replaces the popup. A selection writes the
     * option's name into the middle label and its id into checkResult, indexed by options1.
     */
    public void fillCheckResultData(final List<DataDiscKey> datas) {

        if (datas == null || datas.size() < 0) {
            return;
        }
        checkResultPopupWindow = new CheckPopupWindow(mContext);
        checkResultPopupWindow.setPicker(datas);
        checkResultPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                verifyResultBuilder.getTvMid().setText(datas.get(options1).getName());
                checkResult = datas.get(options1).getId();
            }
        });
        // A cached non-empty result wins: its text and id are shown as saved, even if they are not
        // among datas. Otherwise the first option is chosen. For example, options A(id 1), B(id 2)
        // with no cache gives label A and checkResult 1. An empty list with no cache leaves
        // checkResult unchanged.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getVerfyResult())) {
            verifyResultBuilder.getTvMid().setText(cacheObject.getVerfyResultText());
            checkResult = cacheObject.getVerfyResult();
        } else if (!datas.isEmpty()) {
            // default to the first option when nothing was cached
            verifyResultBuilder.getTvMid().setText(datas.get(0).getName());
            checkResult = datas.get(0).getId();
        }
    }

    /**
     * True only when both the result id and the description text are non-empty, per
     * CommonTextUtils.isEmpty.
     */
    private boolean checkStatus(){
        return !CommonTextUtils.isEmpty(checkResult)&&!CommonTextUtils.isEmpty(verifyDescEdit.getEditText().getText().toString());
    }


    /**
     * The adapter is attached on every call. A non-empty list is handed to setDatas and the strip
     * and divider are shown. A null or empty list clears the adapter and hides both.
     */
    public void fillSubImageList(List<String> pathList) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList != null && pathList.size() != 0) {
            recyclerViewLine.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        } else {
            imageListRecyclerViewAdapter.clearData();
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        }
    }


    /**
     * A null cache is ignored. Otherwise the cache is stored first, so a later fillCheckResultData
     * can restore the saved result. The description is only overwritten by non-empty saved text.
     */
    public void fillcacheDistributeData(DistributeOrderCacheObject cacheObject) {

        if (cacheObject != null) {
            this.cacheObject = cacheObject;
            if (!CommonTextUtils.isEmpty(cacheObject.getVerfyText())) {
                verifyDescEdit.getEditText().setText(cacheObject.getVerfyText());
            }
            // Image paths were saved as a JSON array of strings by the cache button; an absent or
            // empty string leaves the current strip as it is.
            String imagelist = cacheObject.getImgList();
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
            // The order snapshot is parsed back from JSON and shown through setDetailObj, which
            // also makes it detailObject; if parsing yields null, the previous order stays in
            // place.
            DistributeorderDetailObject detailObject = JSONObject.parseObject(cacheObject.getDetailObj(), DistributeorderDetailObject.class);
            setDetailObj(detailObject);
        }
    }
}
