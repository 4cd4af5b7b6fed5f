/*
 * Builds a complaint-creation form in code: a scrolling column of picker rows and text fields
 * above a bottom bar holding a single done button, plus a toolbar camera button for attaching
 * images. The host view, cast to ICustomerComplainCreateImpl, loads option lists and passes them
 * to the set* methods. Those methods create each row's popup, fill the row label and store the
 * chosen id in a field. Project, building, house and owner form a chain in which each choice asks
 * the host for the next level. On done, the four text fields are checked; then either
 * impl.commitImg receives the image paths or commitOrder submits at once, and commitOrderWithImg
 * is the public path that submits with an attachment list.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CreateComplainOrderParam;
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

public class CustomerComplainCreateViewHolder extends BaseViewHolder {
    /**
     * Request code handed to the image picker's forResult; the activity that receives the picker
     * result has to compare against this same value to recognise it.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    /**
     * Horizontal thumbnail strip, built hidden in initView; fillSubImageList makes it visible and
     * attaches the adapter.
     */
    RecyclerView recyclerView;

    /**
     * Holds the picked image paths. The done button reads its data to choose between uploading
     * images first and submitting directly, and the camera button reads its free capacity to cap
     * how many images the picker allows.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * The same object as the constructor's iBaseView; all data loading, image upload and
     * submission go through it.
     */
    ICustomerComplainCreateImpl impl;

    /**
     * Picker rows in screen order: project, building, house, complainant, acceptance date, night
     * service, source, evaluation, then a hidden ninth row. Their displayed text is read and
     * written through findLabel.
     */
    View item1;
    View item2;
    View item3;
    View item4;
    View item5;
    View item6;
    View item7;
    View item8;
    View item9;

    /**
     * Values picked in the popups. Each stays null (isNightService stays false) until the matching
     * set* method gets a non-empty list or the user picks, and the commit methods send whatever is
     * held at that moment. acceptTime is text in yyyy-MM-dd HH:mm:ss form.
     */
    String projectId;
    String buildingId;
    String houseId;
    String ownerObjectId;
    boolean isNightService;
    String evaluationId;
    String sourceId;
    String acceptTime;

    LeftTextRightEditHavStarBuilder builder1;//客户电话
    LeftTextRightEditHavStarBuilder builder2;//受理人
    LeftTextRightEditHavStarBuilder builder3;//主题
    LeftTextBottomEditHavStarBuilder builder4;//内容

    /**
     * Created only by the set* methods once they get data; until then the matching row's click
     * does nothing, because each handler checks for null.
     */
    private CheckPopupWindow projectPopupWindow;
    private CheckPopupWindow buildingPopupWindow;
    private CheckPopupWindow housePopupWindow;
    private CheckPopupWindow ownerObjectPopupWindow;
    private CheckPopupWindow nightServicePopupWindow;
    private CheckPopupWindow sourcePopupWindow;
    private CheckPopupWindow evaluationPopupWindow;
    private TimePopupWindow acceptTimePopupWindow;

    public CustomerComplainCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // Throws ClassCastException if the host view does not implement
        // ICustomerComplainCreateImpl.
        impl = (ICustomerComplainCreateImpl) iBaseView;
        // The adapter is made here, apart from the view tree; initView touches it only inside
        // click handlers, and fillSubImageList later binds it to the recycler.
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);

    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        // The root fills its parent in both directions (-1 is match_parent) and stacks the scroll
        // area above the bottom bar.
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: full screen height, minus 0.266 of the screen
        // width, minus the status bar. This keeps the bottom bar, added to root afterwards, on
        // screen below it.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // Each picker row is built the same way. It gets the row itself, an inset divider 0.0018
        // of the screen width high with 0.037 on each side, and a click handler that opens that
        // row's popup from the bottom of the window.
        item1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(item1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the show when the popup has not been created yet or is already open, so
                // repeated taps do not stack it.
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(item2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(item3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item4 = getItemFix(ui, "投诉人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(item4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ownerObjectPopupWindow != null && !ownerObjectPopupWindow.isShowing()) {
                    ownerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Required phone field with a phone keyboard. Choosing a complainant in setOwnerObjects
        // overwrites it with that entry's code.
        builder1 = new LeftTextRightEditHavStarBuilder(mContext);
        View phoneView = builder1.create()
                .setLabelText("联系电话")
                .setEditType(EditorInfo.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(phoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        builder2 = new LeftTextRightEditHavStarBuilder(mContext);
        View receptorView = builder2.create()
                .setLabelText("受理人")
                .setEditType(EditorInfo.TYPE_CLASS_TEXT)
                .setEditHint("")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(false)
                .build();

        // Prefilled with the stored nickName. checkStatus still requires it non-empty, yet the
        // commit methods send the stored userId as receptor and never read this field's text.
        builder2.getEditText().setText(PreferencesUtils.getFieldStringValue("nickName"));
        base.addView(receptorView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // The label and acceptTime stay empty until setAcceptTime runs; after that the row opens
        // the date-time popup.
        item5 = getItemFix(ui, "受理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(item5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (acceptTimePopupWindow != null && !acceptTimePopupWindow.isShowing()) {
                    acceptTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // The popup's index, not the entry's id, decides isNightService; see setNightService.
        item6 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(item6);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nightServicePopupWindow != null && !nightServicePopupWindow.isShowing()) {
                    nightServicePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item7 = getItemFix(ui, "投诉来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(item7);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sourcePopupWindow != null && !sourcePopupWindow.isShowing()) {
                    sourcePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        item8 = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(item8);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evaluationPopupWindow != null && !evaluationPopupWindow.isShowing()) {
                    evaluationPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Required field; the same text is sent as both subject and title.
        builder3 = new LeftTextRightEditHavStarBuilder(mContext);
        View subjectView = builder3.create()
                .setLabelText("投诉主题")
                .setEditType(EditorInfo.TYPE_CLASS_TEXT)
                .setEditHint("请输入投诉主题")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(subjectView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Required multi-line content field, with its label placed above the input.
        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        View contentView = builder4.create()
                .isShowStar(true)
                .setLabelText("投诉内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();

        base.addView(contentView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        item9 = getItemFix(ui, "选择执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        item9.setVisibility(View.GONE);
        base.addView(item9);

        // Grey spacer, 0.037 of the screen width high, separating the form from the image block.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Header row for the image strip; below, the header and the recycler are stacked into one
        // vertical block.
        View viewImageItem = new LeftTextRightTextBuilder(mContext).create()
                .isShowArrow(false)
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F))
                .setLabel2TextAndColor("", 0xff999999)
                .build();

        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        // Thumbnails scroll sideways in a strip 0.25 of the screen width tall.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, UIUtils.getWR(mContext, 0.25f)));

        View innerView = new LinearListBuilder(mContext).create().compositeVerticalList(false, viewImageItem, recyclerView).build();
        base.addView(innerView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // The done button fills the bottom bar with weight 1, and its text is centered vertically.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xFFffffff);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation covers only the four text fields, so picker ids such as projectId or
                // houseId may still be null when the order goes out.
                if (checkStatus()) {
                    // images are uploaded first; otherwise the order is submitted directly
                    ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                    // With images the order is not submitted here: impl.commitImg receives the
                    // paths, and commitOrderWithImg is the method that submits with attachments.
                    if (imageList != null && imageList.size() > 0) {
                        impl.commitImg(imageList);
                    } else {
                        commitOrder();
                    }

                } else {
                    // On a failed check nothing is sent and the not_check_success string is shown.
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });


        // Added to root after the scroll view, not inside it, so the done bar stays fixed while
        // the form scrolls.
        View bottomItem = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();

        // Thin divider between the scroll area and the bottom bar.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(bottomItem);
        return root;
    }

    /**
     * Returns true only when phone, acceptor, subject and content are all non-empty after
     * trimming. For example, a phone of three spaces trims to an empty string, which makes the
     * result false.
     */
    private boolean checkStatus() {
        return !(CommonTextUtils.isEmpty(builder1.getEditText().getText().toString().trim())
                || CommonTextUtils.isEmpty(builder2.getEditText().getText().toString().trim())
                || CommonTextUtils.isEmpty(builder3.getEditText().getText().toString().trim())
                || CommonTextUtils.isEmpty(builder4.getEditText().getText().toString().trim())
                );

    }

    /**
     * Reads every value at call time. Subject and content are sent untrimmed while the phone is
     * trimmed, receiver is always an empty string, and customer name is the complainant row's
     * label text, which is empty if the owners were cleared.
     */
    private void commitOrder(){
        CreateComplainOrderParam createComplainOrderParam = new CreateComplainOrderParam();
        createComplainOrderParam.setProjectId(projectId);
        createComplainOrderParam.setHouseInfoId(houseId);
        createComplainOrderParam.setSubject(builder3.getEditText().getText().toString());
        createComplainOrderParam.setEvaluate(evaluationId);
        createComplainOrderParam.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
        createComplainOrderParam.setReceptorTime(acceptTime);
        createComplainOrderParam.setCustomerId(ownerObjectId);
        createComplainOrderParam.setCustomerName(findLabel(item4).getText().toString());
        createComplainOrderParam.setCustomerPhoneNumber(builder1.getEditText().getText().toString().trim());
        createComplainOrderParam.setSource(sourceId);
        createComplainOrderParam.setNight(isNightService);
        createComplainOrderParam.setReceiver("");
        createComplainOrderParam.setTitle(builder3.getEditText().getText().toString());
        createComplainOrderParam.setContent(builder4.getEditText().getText().toString());
        impl.submit(createComplainOrderParam);
    }

    /**
     * Builds the same parameters as commitOrder plus the attachment ids. Fields are read when this
     * runs, not when done was tapped, so edits made while images upload are included.
     */
    public void commitOrderWithImg(ArrayList<String> attachFiles){
        CreateComplainOrderParam createComplainOrderParam = new CreateComplainOrderParam();
        createComplainOrderParam.setProjectId(projectId);
        createComplainOrderParam.setHouseInfoId(houseId);
        createComplainOrderParam.setSubject(builder3.getEditText().getText().toString());
        createComplainOrderParam.setEvaluate(evaluationId);
        createComplainOrderParam.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
        createComplainOrderParam.setReceptorTime(acceptTime);
        createComplainOrderParam.setCustomerId(ownerObjectId);
        createComplainOrderParam.setCustomerName(findLabel(item4).getText().toString());
        createComplainOrderParam.setCustomerPhoneNumber(builder1.getEditText().getText().toString().trim());
        createComplainOrderParam.setSource(sourceId);
        createComplainOrderParam.setNight(isNightService);
        createComplainOrderParam.setReceiver("");
        createComplainOrderParam.setContent(builder4.getEditText().getText().toString());
        createComplainOrderParam.setTitle(builder3.getEditText().getText().toString());

        createComplainOrderParam.setAttachIds(attachFiles);
        impl.submit(createComplainOrderParam);
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's callback and a tap on its left area finish the activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.customercomplain_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining slots the adapter will accept. Zero shows the limit toast. Otherwise
                // the picker allows only that many, so 4 free slots let the user pick at most 4,
                // with a camera entry offered.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    SImagePicker.from(castAct(mContext))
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
     * Looks up the R.id.btn text view inside a row built by getItemFix and casts it; every row
     * label in this class is read and set this way.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * 将处理好的图片列表传递过来，并填入
     */
    public void fillSubImageList(final List<String> pathList) {
        // Each call shows the strip and rebinds the adapter. A null or empty list clears the
        // adapter; otherwise the list is passed to setDatas.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList == null || pathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
        } else {
            imageListRecyclerViewAdapter.setDatas(pathList);
        }
    }


    /**
     * Setting a project selects the first entry and asks for its buildings. That answer reaches
     * setBuildings, which selects its first entry and asks for houses, and so on down to owners.
     * So one call here refills every level below it with first-entry defaults. An empty or null
     * project list changes nothing. An empty or null list at a lower level clears that level's
     * popup, label and id and the levels below it.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            // The listener captures this datas list, so options1 indexes the list the popup was
            // built from, even after a later call replaces the popup.
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(item1).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    impl.getBuildings(projectId);
                }
            });
            // The first entry becomes the default right away, and its buildings are requested
            // without waiting for a pick.
            findLabel(item1).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            impl.getBuildings(projectId);
        }
    }

    /**
     * Same shape as setProjects, one level down. A non-empty list picks entry 0 and requests its
     * houses. An empty or null list drops the popup so the row stops responding, blanks the label,
     * nulls buildingId and passes null down. For example, a project with no buildings ends with
     * buildingId, houseId and ownerObjectId all null.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(item2).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    impl.getHouses(buildingId);
                }
            });
            findLabel(item2).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            impl.getHouses(buildingId);
        } else {
            buildingPopupWindow = null;
            findLabel(item2).setText("");
            buildingId = null;
            setHouses(null);
        }
    }

    /**
     * Like setBuildings, for houses. The owner request sends the current projectId together with
     * houseId.
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(item3).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    impl.getOwnersByHouseId(projectId,houseId);
                }
            });
            findLabel(item3).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            impl.getOwnersByHouseId(projectId,houseId);
        } else {
            housePopupWindow = null;
            findLabel(item3).setText("");
            houseId = null;
            setOwnerObjects(null);
        }
    }

    /**
     * The last level of the chain; it requests nothing further. Picking an owner also writes the
     * entry's code into the phone field. An empty or null list clears the popup, the label and
     * ownerObjectId, but leaves any phone number already entered.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            ownerObjectPopupWindow = new CheckPopupWindow(mContext);
            ownerObjectPopupWindow.setPicker(datas);
            ownerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(item4).setText(datas.get(options1).getName());
                    ownerObjectId = datas.get(options1).getId();
                    builder1.getEditText().setText(datas.get(options1).getCode());
                }
            });
            findLabel(item4).setText(datas.get(0).getName());
            ownerObjectId = datas.get(0).getId();
            builder1.getEditText().setText(datas.get(0).getCode());
        } else {
            ownerObjectPopupWindow = null;
            findLabel(item4).setText("");
            ownerObjectId = null;
        }
    }


    /**
     * Creates a new date-time popup on each call, starting at the current time, and stores the
     * current time as the default acceptTime.
     */
    public void setAcceptTime() {
        acceptTimePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        acceptTimePopupWindow.setTime(new Date());
        acceptTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A pick replaces both the field and the row label with the same formatted text.
                acceptTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                findLabel(item5).setText(acceptTime);
            }
        });
        acceptTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        findLabel(item5).setText(acceptTime);
    }

    /**
     * Only the position matters: index 0 means false and any other index means true, whatever the
     * entries' ids are. With entries ordered no then yes, picking the second sets true. The
     * default shows entry 0's name with false. An empty or null list changes nothing.
     */
    public void setNightService(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            nightServicePopupWindow = new CheckPopupWindow(mContext);
            nightServicePopupWindow.setPicker(datas);
            nightServicePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(item6).setText(datas.get(options1).getName());
                    if (options1 == 0) {
                        isNightService = false;
                    } else {
                        isNightService = true;
                    }
                }
            });
            findLabel(item6).setText(datas.get(0).getName());
            isNightService = false;
        }
    }

    /**
     * Stores the chosen entry's id, with entry 0 as the default. Unlike the location chain, an
     * empty or null list leaves the previous popup, label and sourceId in place.
     */
    public void setSources(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            sourcePopupWindow = new CheckPopupWindow(mContext);
            sourcePopupWindow.setPicker(datas);
            sourcePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(item7).setText(datas.get(options1).getName());
                    sourceId = datas.get(options1).getId();
                }
            });
            findLabel(item7).setText(datas.get(0).getName());
            sourceId = datas.get(0).getId();
        }
    }

    /**
     * Same pattern as setSources, applied to the evaluation row and evaluationId.
     */
    public void setEvaluations(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            evaluationPopupWindow = new CheckPopupWindow(mContext);
            evaluationPopupWindow.setPicker(datas);
            evaluationPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(item8).setText(datas.get(options1).getName());
                    evaluationId = datas.get(options1).getId();
                }
            });
            findLabel(item8).setText(datas.get(0).getName());
            evaluationId = datas.get(0).getId();
        }
    }


}
