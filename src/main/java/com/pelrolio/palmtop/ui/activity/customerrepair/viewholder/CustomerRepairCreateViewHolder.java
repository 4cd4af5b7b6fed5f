/*
 * Builds and runs a scrolling form for creating a repair order: picker rows, text fields, an image
 * strip, a bottom submit bar, and a title bar with back and camera actions. Choice lists arrive
 * from outside through the set* methods, which build one CheckPopupWindow per row and preselect
 * the first entry. Project, building, house and owner form a chain, because each selection asks
 * impl for the next level's list. The chosen ids sit in the String fields and row labels, and
 * submit reads them with the edit texts into a CreateRepairOrderParam passed to impl.submit.
 * initView must have run before any set* method, since those write into the row views and builders
 * it creates.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateRepairOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class CustomerRepairCreateViewHolder extends BaseViewHolder {
    /**
     * Request code handed to the image picker's forResult. It is public so the hosting activity
     * can match the result against it and pass the chosen paths to fillSubImageList.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    /**
     * The same object as baseViewImpl, cast once. It receives every outgoing request: the
     * cascading list loads, the image upload and the final submit.
     */
    ICustomerRepairCreateImpl impl;
    /**
     * Picker rows from getItemFix. The set* methods and commitOrder read and write their labels
     * through findLabel, so each row has to be created before those methods run.
     */
    View itemView1, itemView2, itemView3, itemView4, itemView5,
            itemView6, itemView7, itemView8, itemView9, itemView10, itemView11;
    /**
     * Kept as fields because commitOrder, commitOrderWithImg, checkStatus and the set* methods
     * read their edit texts. builder1 is the phone field, builder2 the receptor, builder3 the fee
     * and builder4 the topic.
     */
    LeftTextRightEditHavStarBuilder builder1, builder2, builder3, builder4;
    /**
     * Multi-line content field. checkStatus requires it to be non-blank.
     */
    LeftTextBottomEditHavStarBuilder builder5;

    /**
     * Stays null until setRepairTime runs, and until then the click handler on itemView10 does
     * nothing.
     */
    private TimePopupWindow repairTimePopupWindow;


    public CustomerRepairCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
        // This cast throws ClassCastException unless the caller passes an
        // ICustomerRepairCreateImpl.
        impl = (ICustomerRepairCreateImpl) baseViewImpl;

        // Created here rather than in initView because the camera button and the submit handler
        // both ask it for its data or remaining capacity, even before the RecyclerView shows it.
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    @Override
    protected View initView() {
        LinearLayout rootLL = ui.gLinearLayout(mContext, 0, Color.TRANSPARENT, 0);
        rootLL.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // The scroll area gets a fixed height, not a weight. That height is the screen height
        // minus 0.266 of the screen width minus the status bar, which leaves room in rootLL for
        // the divider and the 0.1333-width submit row added after it.
        NestedScrollView conditionSrollLL = new NestedScrollView(mContext);
        ui.setParams(conditionSrollLL, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext),
                0.0f,
                null,
                0
        ));

        rootLL.addView(conditionSrollLL);

        LinearLayout baseLL = ui.gLinearLayout(mContext, 0, Color.TRANSPARENT, 0);
        conditionSrollLL.addView(baseLL);

        // The project row. Its label starts empty and is filled by setProjects, which also fires
        // the building request.
        itemView1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        baseLL.addView(itemView1);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        // Every picker row uses this same guard. The popup is null until its list has arrived, so
        // a tap before then is ignored, and the isShowing check stops a second showAtLocation
        // while the popup is already open.
        itemView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        itemView2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        baseLL.addView(itemView2);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        itemView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        itemView3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        baseLL.addView(itemView3);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        itemView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // The reporter row. setOwnerObjects fills it, and its label text becomes the customer name
        // in the order.
        itemView4 = getItemFix(ui, "报修人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        itemView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ownerObjectPopupWindow != null && !ownerObjectPopupWindow.isShowing()) {
                    ownerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        baseLL.addView(itemView4);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        // The phone field. setOwnerObjects overwrites it with the chosen owner's code, and
        // checkStatus rejects a blank value.
        builder1 = new LeftTextRightEditHavStarBuilder(mContext);
        View contactPhone = builder1.create()
                .setLabelText("联系电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseLL.addView(contactPhone);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        itemView5 = getItemFix(ui, "报修类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseLL.addView(itemView5);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        itemView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (repairTypePopupWindow != null && !repairTypePopupWindow.isShowing()) {
                    repairTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        itemView6 = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseLL.addView(itemView6);

        itemView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sourcePopupWindow != null && !sourcePopupWindow.isShowing()) {
                    sourcePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        baseLL.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null
        ), 0xfff3f3f3));

        // The receptor field. setReceptor puts the stored nick name here, but the order takes the
        // receptor from the stored userId instead.
        builder2 = new LeftTextRightEditHavStarBuilder(mContext);
        View receiptor = builder2.create()
                .setLabelText("受理人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入受理人")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .setEditTextEnable()
                .build();
        baseLL.addView(receiptor);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        // The receptor date row has no click listener. setReceptor sets its label, and commitOrder
        // sends that label text as the receptor time.
        itemView7 = getItemFix(ui, "受理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        baseLL.addView(itemView7);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        // Night service row. The handler in setNightService turns the choice into the boolean
        // isNightService, so no id is kept for it.
        itemView8 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseLL.addView(itemView8);

        itemView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nightServicePopupWindow != null && !nightServicePopupWindow.isShowing()) {
                    nightServicePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        itemView9 = getItemFix(ui, "报修区域", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseLL.addView(itemView9);

        itemView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (repairAreaPopupWindow != null && !repairAreaPopupWindow.isShowing()) {
                    repairAreaPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        // The fee field accepts signed decimals. When it is left empty, commitOrder sends "0".
        builder3 = new LeftTextRightEditHavStarBuilder(mContext);
        View guidanceCharge = builder3.create()
                .setLabelText("指导费用")
                .setEditType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入指导费用")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseLL.addView(guidanceCharge);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        // Appointment time row. setRepairTime fills the label with the current time, and the order
        // sends the label text, not the repairTime field.
        itemView10 = getItemFix(ui, "预约时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        baseLL.addView(itemView10);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        itemView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (repairTimePopupWindow != null && !repairTimePopupWindow.isShowing()) {
                    repairTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Topic field. checkStatus requires it to be non-blank.
        builder4 = new LeftTextRightEditHavStarBuilder(mContext);
        View topic = builder4.create()
                .setLabelText("报修主题")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入报修主题")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        baseLL.addView(topic);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);

        View content = builder5.create()
                .isShowStar(true)
                .setLabelText("报修内容")
                .setLabelTextSize(15.0f)
                .setTextLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        baseLL.addView(content);

        baseLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
        ), Color.LTGRAY));

        // Created hidden, with no listener and no set* method in this class, so it plays no part
        // in the order.
        itemView11 = getItemFix(ui, "选择执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        itemView11.setVisibility(View.GONE);
        baseLL.addView(itemView11);

        baseLL.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null
        ), 0xfff3f3f3));

        // Header row above the image strip. Its right-hand text is left empty.
        View xx3 = new LeftTextRightTextBuilder(mContext)
                .create()
                .isShowArrow(false)
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xff999999).build();

        // Starts GONE and has no adapter. fillSubImageList makes it visible and attaches
        // imageListRecyclerViewAdapter, so the strip shows only after the first image result.
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.25f)));

        // Stacks the header row and the horizontal image list into one block.
        View tt5 = new LinearListBuilder(mContext).create()
                .compositeVerticalList(false, xx3, recyclerView)
                .build();

        baseLL.addView(tt5);

        baseLL.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null
        ), 0xfff3f3f3));

        // The whole coloured bar takes the click, not only the text inside it, and the weight of
        // 1.0 lets it fill the row built by xx5.
        LinearLayout submitLL = ui.gLinearLayout(mContext, 0, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(submitLL, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, 3));

        TextView submitTV = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, null, Gravity.CENTER),
                "完成",
                Gravity.CENTER,
                Color.WHITE);
        ui.setTextSie(15.0f, submitTV);
        submitLL.addView(submitTV);

        submitLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission order: first validate. Then, if images are pending, hand them to
                // impl.commitImg and build nothing here. Without images, build and submit the
                // order at once through commitOrder.
                if (checkStatus()) {
                    // A null list and an empty list both count as having no images, so either
                    // leads straight to commitOrder.
                    ArrayList<String> dataList = imageListRecyclerViewAdapter.getDatas();
                    if (dataList != null && dataList.size() > 0) {
                        impl.commitImg(dataList);
                    } else {
                        commitOrder();
                    }
                } else {
                    // Only the phone, topic and content fields are checked. Empty pickers, such as
                    // no project or house, do not block submission.
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });

        View xx5 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.1333f),
                        null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(submitLL)
                .build();

        rootLL.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null),
                Color.LTGRAY));

        rootLL.addView(xx5);
        return rootLL;
    }

    /**
     * Copies the form state into a new CreateRepairOrderParam. Pickers give their stored ids, for
     * example projectId, houseId and sourceId, which may still be null if their lists never
     * arrived. Text rows give their current label or edit text, and impl.submit receives the
     * result.
     */
    private void commitOrder() {
        CreateRepairOrderParam dto = new CreateRepairOrderParam();
        // Example: an empty fee field gives "0", while "12.5" or "-3" is passed through unchanged.
        dto.setFee(CommonTextUtils.isEmpty(builder3.getEditText().getText().toString()) ? "0" : builder3.getEditText().getText().toString());
        dto.setArea(repairArea);
        // The receptor id is read from preferences under "userId", not from the builder2 field
        // shown on screen.
        dto.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
        // The label text is whatever CommonUtils.getStringDate returned in setReceptor, or empty
        // if setReceptor was never called.
        dto.setReceptorTime(findLabel(itemView7).getText().toString());
        dto.setCustomerName(findLabel(itemView4).getText().toString());
        dto.setCustomerId(ownerObjectId);
        dto.setTitle(builder4.getEditText().getText().toString());
        // The text set by setRepairTime follows the pattern "yyyy-MM-dd HH:mm:ss".
        dto.setAppointmentTime(findLabel(itemView10).getText().toString());
        dto.setSource(sourceId);
        dto.setRepairType(repairType);
        // Defaults to false until setNightService has run.
        dto.setNight(isNightService);
        dto.setReceiver("");
        dto.setCustomerPhoneNumber(builder1.getEditText().getText().toString());
        dto.setContent(builder5.getEditText().getText().toString());
        dto.setHouseInfoId(houseId);
        dto.setProjectId(projectId);
        impl.submit(dto);
    }

    /**
     * Builds the same param as commitOrder and adds the given attachment ids. Unlike commitOrder
     * it is public, so it can be called from outside with the ids returned by the image upload.
     */
    public void commitOrderWithImg(ArrayList<String> attachFiles) {
        CreateRepairOrderParam dto = new CreateRepairOrderParam();
        dto.setFee(CommonTextUtils.isEmpty(builder3.getEditText().getText().toString()) ? "0" : builder3.getEditText().getText().toString());
        dto.setArea(repairArea);
        dto.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
        dto.setReceptorTime(findLabel(itemView7).getText().toString());
        dto.setCustomerName(findLabel(itemView4).getText().toString());
        dto.setCustomerId(ownerObjectId);
        dto.setTitle(builder4.getEditText().getText().toString());
        dto.setAppointmentTime(findLabel(itemView10).getText().toString());
        dto.setSource(sourceId);
        dto.setRepairType(repairType);
        dto.setNight(isNightService);
        dto.setReceiver("");
        dto.setCustomerPhoneNumber(builder1.getEditText().getText().toString());
        dto.setContent(builder5.getEditText().getText().toString());
        dto.setHouseInfoId(houseId);
        dto.setProjectId(projectId);
        // The list is stored as passed. If it is empty or null, the order carries that value
        // instead of omitting the field.
        dto.setAttachIds(attachFiles);
        impl.submit(dto);
    }

    /**
     * Returns false when any of phone, topic or content is empty after trimming, so a value of
     * only spaces fails. No other field is checked.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(builder1.getEditText().getText().toString().trim())) {
            return false;
        }
        if (CommonTextUtils.isEmpty(builder4.getEditText().getText().toString().trim())) {
            return false;
        }
        if (CommonTextUtils.isEmpty(builder5.getEditText().getText().toString().trim())) {
            return false;
        }
        return true;
    }

    @Override
    protected void initToolBar(View rootToolBar) {
        // The Action1 passed to TitleBarHolder and the click listener on titleLeftRL below both
        // finish the activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(rootToolBar, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.customerrepair_create));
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
                // The adapter reports how many more images it can take. The picker's maxCount is
                // set to that number, so the total never goes past the adapter's limit. Example:
                // with 7 images already added and 3 slots left, at most 3 can be picked.
                int canInsertSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    // The picker returns its result to the activity under REQUEST_CODE_IMAGE.
                    // Nothing is added to the adapter here; that happens through fillSubImageList.
                    SImagePicker
                            .from(castAct(mContext))
                            .maxCount(canInsertSize)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                             //
    //                                                                                                             //
    //                                    ******** 以下为数据 ********                                               //
    //                                                                                                             //
    //                                                                                                             //
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private CheckPopupWindow ownerObjectPopupWindow, nightServicePopupWindow, sourcePopupWindow, repairTypePopupWindow, repairAreaPopupWindow, buildingPopupWindow, housePopupWindow, projectPopupWindow;
    /**
     * State shared between the set* listeners and commitOrder. Each id is written by its picker's
     * default and by its selection callback. repairTime is written by setRepairTime, but the order
     * reads the appointment label instead. buildingId only drives the house request.
     */
    String repairType, repairTime, repairArea, buildingId, houseId, projectId, ownerObjectId, sourceId;
    /**
     * True when the first night-service option is selected; see setNightService.
     */
    boolean isNightService;

    RecyclerView recyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Called with the paths the picker returned. Each call sets the adapter again and replaces the
     * shown images. A null or empty list clears the adapter but still leaves the strip visible.
     */
    public void fillSubImageList(List<String> mediaList) {

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(imageListRecyclerViewAdapter);

        if (mediaList == null || mediaList.size() == 0) {    // 空数据
            imageListRecyclerViewAdapter.clearData();
        } else {
            imageListRecyclerViewAdapter.setDatas(mediaList);
        }
    }

    /**
     * Returns the TextView with id R.id.btn inside a getItemFix row. It gives null for a view
     * without that child, so only rows made by getItemFix are passed in.
     */
    private TextView findLabel(View parentView) {
        TextView textView = (TextView) parentView.findViewById(R.id.btn);
        return textView;
    }

    /**
     * Top of the cascade. A non-empty list replaces the project popup, shows and stores the first
     * project, and asks impl for that project's buildings. A null or empty list is ignored, so any
     * earlier project choice stays as it was.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            // options1 indexes into the same final datas the picker was built from, so the name
            // and id always come from one entry. The other two option indexes are not used.
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView1).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    impl.getBuildings(projectId);
                }
            });
            // The first entry is preselected without opening the popup, so the building request
            // fires as soon as projects arrive.
            findLabel(itemView1).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            impl.getBuildings(projectId);
        }
    }

    /**
     * Each call rebuilds the popup and preselects the first building, which triggers the house
     * request. A null or empty list clears the popup, label and buildingId, and through
     * setHouses(null) the house and owner levels, so no previous project's values stay.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView2).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    impl.getHouses(buildingId);
                }
            });
            findLabel(itemView2).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            impl.getHouses(buildingId);
        } else {
            buildingPopupWindow = null;
            findLabel(itemView2).setText("");
            buildingId = null;
            setHouses(null);
        }
    }

    /**
     * A non-empty list preselects the first house and requests its owners. A null or empty list
     * drops the popup, clears the label and houseId, and calls setOwnerObjects(null).
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView3).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    // The owner lookup also sends projectId, which setProjects has set before any
                    // building or house list could be requested.
                    impl.getOwnersByHouseId(projectId, houseId);
                }
            });
            findLabel(itemView3).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            impl.getOwnersByHouseId(projectId, houseId);
        } else {
            housePopupWindow = null;
            findLabel(itemView3).setText("");
            houseId = null;
            setOwnerObjects(null);
        }
    }

    /**
     * The last level of the cascade. Choosing an owner sets the reporter label and ownerObjectId,
     * and writes the owner's code into the phone field, replacing anything typed there.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            ownerObjectPopupWindow = new CheckPopupWindow(mContext);
            ownerObjectPopupWindow.setPicker(datas);
            ownerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView4).setText(datas.get(options1).getName());
                    ownerObjectId = datas.get(options1).getId();
                    builder1.getEditText().setText(datas.get(options1).getCode());
                }
            });
            findLabel(itemView4).setText(datas.get(0).getName());
            ownerObjectId = datas.get(0).getId();
            // Example: with owners [A, B], the default writes A's code into the phone field.
            // Picking B later replaces it with B's code.
            builder1.getEditText().setText(datas.get(0).getCode());
        } else {
            // The phone field is left as it is here, so a code from a previous owner can remain
            // after the owner list becomes empty.
            ownerObjectPopupWindow = null;
            findLabel(itemView4).setText("");
            ownerObjectId = null;
        }
    }

    /**
     * Like the remaining set* methods, a null or empty list leaves the earlier popup, label and id
     * untouched, and a non-empty list preselects index 0.
     */
    public void setRepairTypes(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            repairTypePopupWindow = new CheckPopupWindow(mContext);
            repairTypePopupWindow.setPicker(datas);
            repairTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView5).setText(datas.get(options1).getName());
                    repairType = datas.get(options1).getId();
                }
            });
            findLabel(itemView5).setText(datas.get(0).getName());
            repairType = datas.get(0).getId();
        }
    }

    /**
     * Source choices. sourceId goes into the order as setSource.
     */
    public void setSources(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            sourcePopupWindow = new CheckPopupWindow(mContext);
            sourcePopupWindow.setPicker(datas);
            sourcePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView6).setText(datas.get(options1).getName());
                    sourceId = datas.get(options1).getId();
                }
            });
            findLabel(itemView6).setText(datas.get(0).getName());
            sourceId = datas.get(0).getId();
        }
    }

    /**
     * Only the position of the choice is used, never its id. Index 0 means true and any other
     * index means false.
     */
    public void setNightService(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            nightServicePopupWindow = new CheckPopupWindow(mContext);
            nightServicePopupWindow.setPicker(datas);
            nightServicePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView8).setText(datas.get(options1).getName());
                    // Example: for a two-item list, picking index 1 sets isNightService to false,
                    // and picking index 0 sets it back to true.
                    if (options1 == 0) {
                        isNightService = true;
                    } else {
                        isNightService = false;
                    }
                }
            });
            findLabel(itemView8).setText(datas.get(0).getName());
            // Matches the default label of datas.get(0), so the label and the flag agree before
            // any selection.
            isNightService = true;
        }
    }

    /**
     * Stores the chosen entry's id in repairArea, which goes into the order as setArea.
     */
    public void setRepairArea(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            repairAreaPopupWindow = new CheckPopupWindow(mContext);
            repairAreaPopupWindow.setPicker(datas);
            repairAreaPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView9).setText(datas.get(options1).getName());
                    repairArea = datas.get(options1).getId();
                }
            });
            findLabel(itemView9).setText(datas.get(0).getName());
            repairArea = datas.get(0).getId();
        }
    }

    /**
     * Takes no list, so each call builds a new date-and-time popup set to now. It also writes the
     * current time into repairTime and the appointment label, so the order always has a value even
     * if the user never opens the popup.
     */
    public void setRepairTime() {
        repairTimePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        repairTimePopupWindow.setTime(new Date());
        repairTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The selected date is formatted with the same pattern as the default below, so
                // the label holds one format whether it comes from the default or from a
                // selection.
                repairTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                findLabel(itemView10).setText(repairTime);
            }
        });
        repairTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        findLabel(itemView10).setText(repairTime);
    }

    /**
     * Fills the receptor field with the stored nick name and the receptor date label with
     * CommonUtils.getStringDate. commitOrder sends that label text as the receptor time.
     */
    public void setReceptor() {
        builder2.getEditText().setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(itemView7).setText(CommonUtils.getStringDate());
    }
}
