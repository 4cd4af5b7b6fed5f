/*
 * Builds and drives an acceptance form for one repair order: a scrolling list of read-only order
 * fields, a pass/fail list of parts, a required acceptance opinion, a picker for the actual
 * completion time, attached images, and a bottom bar with a cache button and a finish button.
 * setDetailObj, or setCacheData which wraps it, fills the fields and builds questionList in step
 * with mParts. The row toggles in QuestionRecyclerViewAdapter keep each part's flag and its
 * question entry in step through syncQuestion. On finish, checkStatus validates the form. The
 * holder then either passes picked images to impl.commitImg or submits directly through
 * commitOrder. The public getters expose the current state for caching.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderCacheObj;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderParam;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * Screen holder whose host, passed as IBaseViewImpl, must also implement
 * ICheckHouseRepairOrderImpl; every cache, image-commit and submit action is handed to that host.
 */
public class RepairOrderConfirmViewHolder extends BaseViewHolder {

    /**
     * The constructor argument cast to the host interface; a host that does not implement it makes
     * the constructor throw ClassCastException.
     */
    private ICheckHouseRepairOrderImpl impl;

    /**
     * Rows from getItemFix whose value TextView (id btn, reached through findLabel) setDetailObj
     * fills; the eighth row is kept local in initView because nothing updates it later.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    private View mItem7;
    private View mItem9;

    /**
     * Opinion and result fields are made non-focusable and only show order text; suggestEditext is
     * the one editable field and its text is required by checkStatus.
     */
    private LeftTextBottomEditHavStarBuilder opinionEditext;
    private LeftTextBottomEditHavStarBuilder resultEditext;
    private LeftTextBottomEditHavStarBuilder suggestEditext;

    /**
     * Shows one row per part, bound through QuestionRecyclerViewAdapter to the same part objects
     * as mParts.
     */
    private RecyclerView mQuestionRecyclerView;
    /**
     * Null until setDetailObj gets a non-null object; checkStatus refuses to submit while it is
     * null.
     */
    private ArrayList<CheckHouseRepairOrderDetailObject.MaintenanceOrderPart> mParts;
    /**
     * One entry per part, carrying the part id and its pass flag; it is sent as the parts list of
     * the submit parameter. Entries are only ever appended, never removed.
     */
    private ArrayList<CheckHouseRepairOrderParam.CheckHouseQuestion> questionList = new ArrayList<>();

    private RecyclerView mImageRecyclerView;
    /**
     * Holds the picked image paths; the finish button asks it whether images must be uploaded
     * before submitting.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Separator shown and hidden together with mImageRecyclerView.
     */
    private View mRecyclerViewLine;

    /**
     * Empty until setDetailObj runs, so the image-list row does not navigate before an order is
     * loaded.
     */
    private String mOrderId = "";
    /**
     * Actual completion time sent on submit; it starts as construction time in yyyy-MM-dd
     * HH:mm:ss, and the picker or cached data replaces it in the same format.
     */
    private String mTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
    /**
     * Kept so setDetailObj can add the order's image count to the row label after the view is
     * built.
     */
    private LeftTextRightTextBuilder imageBuilder;

    /**
     * Set only by setCacheData, and set there before setDetailObj runs, so the cached failed-part
     * ids are applied while questionList is built.
     */
    private CheckHouseRepairOrderCacheObj cacheData;

    /**
     * Request code passed to the image picker; the chosen images come back in the activity result
     * carrying this code.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    public RepairOrderConfirmViewHolder(Context mContext, IBaseViewImpl ibaseViewImpl) {
        super(mContext, ibaseViewImpl);
        impl = (ICheckHouseRepairOrderImpl) ibaseViewImpl;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // When the adapter reports that its last image was deleted, the image strip and its
        // separator are hidden again. The null check covers a callback that arrives before
        // initView has created those views.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (mImageRecyclerView != null && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mImageRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        // Vertical white root holding, top to bottom, the scroll area, a separator and the
        // two-button bottom bar.
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView mScrollView = new NestedScrollView(mContext);
        // Scroll height is the full-height rate less a width-based amount and the status bar
        // height, so the separator and bottom bar added after it still fit below on screen.
        ui.setParams(mScrollView, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.2660f) - getStatusBarHeight(mContext), 0, null, 0));
        rootView.addView(mScrollView);

        LinearLayout mItem = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        mScrollView.addView(mItem);

        // Each row is followed by a full-width grey line inset by 0.0370 of the width on both
        // sides; the same line recipe repeats after most rows below.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mItem.addView(mItem1);
        mItem.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc));

        mItem2 = getItemFix(ui, "请修地址", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mItem.addView(mItem2);
        mItem.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc));

        mItem3 = getItemFix(ui, "物业方负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mItem.addView(mItem3);
        mItem.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc));

        mItem4 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mItem.addView(mItem4);
        mItem.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc));

        mItem5 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mItem.addView(mItem5);
        mItem.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc));

        // Built with the star hidden and focus removed just after, so the opinion shows order data
        // and cannot be edited.
        opinionEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        mItem.addView(opinionEditext.create().isShowStar(false).setLabelText("维保意见").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0).setEditHintText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0370f))).build());
        opinionEditext.getEditText().setFocusable(false);

        mItem6 = getItemFix(ui, "维保定级", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mItem.addView(mItem6);
        mItem.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc));

        mItem7 = getItemFix(ui, "截止时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mItem.addView(mItem7);
        mItem.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc));

        resultEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        mItem.addView(resultEditext.create().isShowStar(false).setLabelText("处理结果").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0).setEditHintText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0370f))).build());
        resultEditext.getEditText().setFocusable(false);

        // Header row for the parts check section; it keeps no reference because no code writes to
        // it.
        View mItem8 = getItemFix(ui, "问题验证", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mItem.addView(mItem8);
        mItem.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc));

        // Column captions for the parts list below, with the arrow hidden.
        LeftTextRightTextBuilder leftTextRightTextBuilder = new LeftTextRightTextBuilder(mContext);
        mItem.addView(leftTextRightTextBuilder.create().setMargin(0.0370f, 0, 0.1110f, 0).setLabel2MarginLeftRight(0.0370f, 0).setLabel1TextAndColor("问题描述", 0xff666666).setLabel2TextAndColor("验收结果", 0xff666666).isShowArrow(false).build());

        mQuestionRecyclerView = new RecyclerView(mContext);
        mQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mQuestionRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Nested scrolling is off so the outer NestedScrollView alone scrolls and this list lays
        // out every row inside it.
        mQuestionRecyclerView.setNestedScrollingEnabled(false);
        mItem.addView(mQuestionRecyclerView);

        suggestEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        // Star shown and a hint given because checkStatus rejects submission when this trimmed
        // text is empty.
        mItem.addView(suggestEditext.create().isShowStar(true).setLabelText("验收意见").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f)), 0).setEditHintText("请输入验收意见").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), UIUtils.getWR(mContext, 0.0370f))).build());

        // The only row with a click handler (set near the end of initView); its label shows mTime.
        mItem9 = getItemFix(ui, "实际完工时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        mItem.addView(mItem9);
        mItem.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc));

        imageBuilder = new LeftTextRightTextBuilder(mContext);
        // Label starts without a count; setDetailObj replaces it with the order's image count in
        // brackets.
        View image = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xff666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", 0xff999999).build();
        mItem.addView(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the order's image list through ARouter, passing the order id; with no
                // order id loaded, the tap does nothing.
                if (!CommonTextUtils.isEmpty(mOrderId)) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", mOrderId).navigation();
                }
            }
        });
        mItem.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc));
        //添加间隔线
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        mRecyclerViewLine.setVisibility(View.GONE);
        mItem.addView(mRecyclerViewLine);
        // Horizontal strip of picked images, 0.25 of the width high, filled and shown by
        // fillSubImageList.
        mImageRecyclerView = new RecyclerView(mContext);
        mImageRecyclerView.setBackgroundColor(0xfff3f3f3);
        mImageRecyclerView.setVisibility(View.GONE);//默认隐藏
        mImageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mImageRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.2500f)));
        mItem.addView(mImageRecyclerView);
        // Grey spacer closing the scroll content.
        mItem.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0370f), null), 0xfff3f3f3));

        // Left half of the bottom bar; the whole half is clickable, not just the button inside it,
        // and it asks the host to cache the form.
        LinearLayout mLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0x00000000, Gravity.CENTER_VERTICAL);
        ui.setParams(mLinearLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        View button = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        mLinearLayout.addView(button);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                impl.cacheData();
            }
        });


        // Right half of the bottom bar, blue with white text, which runs the finish flow.
        LinearLayout mLinearLayout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(mLinearLayout1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, textView);
        mLinearLayout1.addView(textView);
        mLinearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless checkStatus passes. With images picked, they go to
                // impl.commitImg first; commitOrderWithImg takes attachment ids for that path.
                // With no images, commitOrder submits right away.
                if(checkStatus()){
                    ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
                    if (datas!=null && datas.size()>0){
                        impl.commitImg(datas);
                    } else {
                        commitOrder();
                    }
                }
            }
        });

        // Vertical divider placed between the two halves of the bar.
        View drawnView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);

        // Bar height is 0.1333 of the width, with cache, divider and finish laid out in that
        // order.
        View mLeftTextRightAnyView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(mLinearLayout, drawnView, mLinearLayout1).build();


        rootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        rootView.addView(mLeftTextRightAnyView);

        // Each tap builds a fresh picker, so the listener always writes back to the current mTime
        // and label.
        mItem9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
                Calendar instance = Calendar.getInstance();
                int y = instance.get(Calendar.YEAR);
                // Year range is centred on the current year y: years y-100 through y+100, 201
                // years in all.
                timePopupWindow.setRange(y - 100, y + 100);
                // The picker opens at the current moment, not at the time already chosen.
                timePopupWindow.setTime(new Date());
                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The picked date is stored and shown in the same format, so getEndTime
                        // and the submitted time agree until the next change.
                        mTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                        findLabel(mItem9).setText(mTime);
                    }
                });
                // Shown at the bottom of the activity's decor view; castAct must resolve mContext
                // to an activity here.
                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        return rootView;
    }

    /**
     * Picker created on each tap of the completion-time row.
     */
    private TimePopupWindow timePopupWindow;

    /**
     * Builds the same cache/finish bar as initView, using getMenuItem for both halves with default
     * colours and the same click logic. The separator goes into rootView first and the bar last.
     */
    private void gBottomMenu(LinearLayout rootView) {
        LinearLayout menu1 = getMenuItem("缓存本地", 0, 0);
        LinearLayout menu2 = getMenuItem("完成", 0, 0);
        View drawnView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.WHITE);
        View mLeftTextRightAnyView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(menu1, drawnView, menu2).build();

        rootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));

        menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                impl.cacheData();
            }
        });
        menu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkStatus()){
                    ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
                    if (datas!=null && datas.size()>0){
                        impl.commitImg(datas);
                    } else {
                        commitOrder();
                    }
                }
            }
        });
        rootView.addView(mLeftTextRightAnyView);
    }

    /**
     * Gate for both finish paths. Empty trimmed opinion returns false with a toast. Parts not
     * loaded returns false with no message. A failing part returns false with another toast.
     * Otherwise it returns true, including for an order with zero parts.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(suggestEditext.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "验收意见不能为空");
            return false;
        } else if (mParts == null) {
            // The order detail has not been loaded yet.
            return false;
        } else {
            // Checks the part objects themselves; the adapter rows toggle these same objects, so a
            // part marked failing in the list stops submission here.
            for (CheckHouseRepairOrderDetailObject.MaintenanceOrderPart part : mParts) {
                if (!part.isQualifiedStatus()) {
                    YSToast.showToast(mContext, "存在不合格的选项，无法提交");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds one bar half; 0 for view picks the blue background and 0 for text2 picks white text,
     * otherwise the given colours are used. Example: getMenuItem("完成", 0, 0) gives blue with white
     * text.
     */
    private LinearLayout getMenuItem(String text, int view, int text2) {
        LinearLayout mLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, view == 0 ? 0xff56bbed : view, Gravity.CENTER_VERTICAL);
        ui.setParams(mLinearLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), text, Gravity.CENTER, text2 == 0 ? Color.WHITE : text2);
        ui.setTextSie(15, textView);
        mLinearLayout.addView(textView);
        return mLinearLayout;
    }

    /**
     * Loads one order into the form. The id is stored even when obj is null, but all fields, parts
     * and the question list change only for a non-null obj.
     */
    public void setDetailObj(CheckHouseRepairOrderDetailObject obj, String orderId) {
        mOrderId = orderId;
        if (obj != null) {
            // The label is rewritten through the builder kept in imageBuilder, adding the count,
            // for example "查看图片(3)" for three images.
            imageBuilder.setLabel1TextAndColor("查看图片(" + obj.getImageCount() + ")", 0xff666666);
            findLabel(mItem1).setText(obj.getProjectName());
            findLabel(mItem2).setText(obj.getAddress());
            findLabel(mItem3).setText(obj.getPropertyPrincipalName());
            findLabel(mItem4).setText(obj.getPropertyPrincipalPhone());
            findLabel(mItem5).setText(obj.getStatusText());
            findLabel(mItem6).setText(obj.getMaintenanceLevelIDText());
            findLabel(mItem7).setText(obj.getDeadlineTime());
            // Shows the holder's current mTime, not any time from the order; setCacheData then
            // overwrites this with the cached time.
            findLabel(mItem9).setText(mTime);

            opinionEditext.getEditText().setText(obj.getMaintenanceOpinion());
            resultEditext.getEditText().setText(obj.getMaintenanceResult());

            // Parts used by the adapter, checkStatus, syncQuestion and getNotPassList all come
            // from this one list.
            mParts = obj.getMaintenanceOrderParts();

            // With cached data holding a non-empty failed-id list, each part's flag is restored
            // from it; otherwise every part starts as passed.
            if (cacheData != null && !CommonTextUtils.isEmpty(cacheData.getNotPass())) {
                // The cached value is a JSON array of part id strings, the same form
                // getNotPassList returns. Example: ["7"] marks only the part with id "7" as
                // failed.
                List<String> notPassList = JSON.parseArray(cacheData.getNotPass(), String.class);
                for (CheckHouseRepairOrderDetailObject.MaintenanceOrderPart mPart : mParts) {
                    CheckHouseRepairOrderParam.CheckHouseQuestion question = new CheckHouseRepairOrderParam.CheckHouseQuestion();
                    question.setId(mPart.getCheckRoomUserOrderPartID());
                    // Each part gets a question entry with the same id and flag as the part
                    // itself, so both start in step before any toggling.
                    if (notPassList.contains(mPart.getCheckRoomUserOrderPartID())) {
                        question.setQualifiedStatus(false);
                        mPart.setQualifiedStatus(false);
                    } else {
                        question.setQualifiedStatus(true);
                        mPart.setQualifiedStatus(true);
                    }
                    questionList.add(question);
                }
            } else {
                // No cached failures: the question entry and the part are both set to passed.
                for (CheckHouseRepairOrderDetailObject.MaintenanceOrderPart mPart : mParts) {
                    CheckHouseRepairOrderParam.CheckHouseQuestion question = new CheckHouseRepairOrderParam.CheckHouseQuestion();
                    question.setId(mPart.getCheckRoomUserOrderPartID());
                    question.setQualifiedStatus(true);
                    questionList.add(question);

                    mPart.setQualifiedStatus(true);
                }
            }

            // A new adapter is attached on every call, bound to mParts in order, which keeps
            // adapter positions and mParts indexes the same.
            QuestionRecyclerViewAdapter recyclerViewAdapter = new QuestionRecyclerViewAdapter(mContext);
            recyclerViewAdapter.setData(mParts);
            mQuestionRecyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    /**
     * Every row built by getItemFix carries its value TextView under id btn; this cast fails if a
     * view has none.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * The question entries for the current mParts are the last mParts.size() items of
     * questionList, in the same order.
     */
    private void syncQuestion(CheckHouseRepairOrderDetailObject.MaintenanceOrderPart part, boolean qualified) {
        // indexOf relies on the part's equals; a part not in mParts leaves questionList untouched.
        int index = mParts.indexOf(part);
        if (index >= 0) {
            // Example: with questionList of size 6 and mParts of size 3, the part at index 1 maps
            // to entry 6 - 3 + 1 = 4.
            questionList.get(questionList.size() - mParts.size() + index).setQualifiedStatus(qualified);
        }
    }

    /**
     * Direct submit with no attachments; it shows the loading indicator before handing the
     * parameter to impl.submit.
     */
    private void commitOrder() {
        LoadingUtils.showLoading(mContext);
        CheckHouseRepairOrderParam param = new CheckHouseRepairOrderParam();
        // The trimmed opinion is sent, the same value checkStatus has just required to be
        // non-empty.
        param.setCheckRoomResult(suggestEditext.getEditText().getText().toString().trim());
        param.setCheckRoomResultTime(mTime);
        // The whole questionList is sent, including every entry appended by earlier setDetailObj
        // calls.
        param.setMaintenanceOrderParts(questionList);
        param.setOrderId(mOrderId);
        // The user id is read from stored preferences under the key "userId".
        param.setUserID(PreferencesUtils.getFieldStringValue("userId"));
        impl.submit(param);
    }

    /**
     * Builds the same submit parameter as commitOrder and adds the given attachment ids; it does
     * not show the loading indicator itself.
     */
    public void commitOrderWithImg(ArrayList<String> attachIds) {
        CheckHouseRepairOrderParam param = new CheckHouseRepairOrderParam();
        param.setCheckRoomResult(suggestEditext.getEditText().getText().toString().trim());
        param.setCheckRoomResultTime(mTime);
        param.setMaintenanceOrderParts(questionList);
        param.setOrderId(mOrderId);
        param.setUserID(PreferencesUtils.getFieldStringValue("userId"));
        param.setAttachIds(attachIds);
        impl.submit(param);
    }

    @Override
    protected void initToolBar(View bar) {
        // Both the title bar callback and a tap on the left title area finish the activity.
        final TitleBarHolder titleBarHolder = new TitleBarHolder(bar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText("保修验证");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
        // The right title icon opens the image picker.
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter reports how many more images it can take; zero means it is full and
                // a limit toast is shown.
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    // The picker allows at most the remaining slots, shows three per row and
                    // offers the camera; results return under REQUEST_CODE_IMAGE.
                    SImagePicker.from(castAct(mContext))
                            .maxCount(canInsertDataSize)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    /**
     * Replaces the shown images. A null or empty list clears the adapter and hides the strip and
     * separator. Any other list shows both and hands the list to the adapter.
     */
    public void fillSubImageList(List<String> datas) {
        // The adapter is attached here rather than in initView, so the strip has no adapter until
        // the first call.
        mImageRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (datas == null || datas.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            mImageRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        } else {
            mImageRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(datas);
        }
    }

    /**
     * Same trimmed text that checkStatus and the submit methods read.
     */
    public String getAcceptanceAdvice() {
        return suggestEditext.getEditText().getText().toString().trim();
    }

    /**
     * Reads the shown label, which matches mTime after the picker, setDetailObj or setCacheData
     * writes it.
     */
    public String getEndTime() {
        return findLabel(mItem9).getText().toString();
    }

    /**
     * Image list as JSON from the adapter; setCacheData parses this form back with
     * JSON.parseArray.
     */
    public String getImgString() {
        return imageListRecyclerViewAdapter.getDatasJson();
    }

    /**
     * Ids of parts currently flagged failed, in mParts order; setDetailObj reads this list back
     * from cached data. It needs mParts to be loaded.
     */
    public List<String> getNotPassList() {
        List<String> notPassList = new ArrayList<>();
        for (CheckHouseRepairOrderDetailObject.MaintenanceOrderPart mPart : mParts) {
            if (!mPart.isQualifiedStatus()) {
                notPassList.add(mPart.getCheckRoomUserOrderPartID());
            }
        }
        return notPassList;
    }

    /**
     * Restores a cached form. It stores the cache first so setDetailObj applies the cached
     * failures, then restores the opinion, completion time and images.
     */
    public void setCacheData(CheckHouseRepairOrderCacheObj cache) {
        cacheData = cache;
        // The cached detail is a JSON string parsed back into the order object before being loaded
        // like fresh data.
        CheckHouseRepairOrderDetailObject detailObject = JSON.parseObject(cacheData.getDetailString(), CheckHouseRepairOrderDetailObject.class);
        setDetailObj(detailObject, cacheData.getOrderId());

        suggestEditext.getEditText().setText(cacheData.getAcceptanceAdvice());
        // This has to come after setDetailObj, which writes mTime into the same label; the cached
        // end time then replaces it, and is the time sent.
        mTime = cacheData.getEndTime();
        findLabel(mItem9).setText(mTime);
        // Images are replaced only when the cached list is non-empty; otherwise the strip keeps
        // whatever it showed before.
        if (!CommonTextUtils.isEmpty(cacheData.getImgList())) {
            fillSubImageList(JSON.parseArray(cacheData.getImgList(), String.class));
        }
    }

    /**
     * Inner adapter for the parts list; it uses the outer holder's syncQuestion, so its toggles
     * update the outer questionList.
     */
    public class QuestionRecyclerViewAdapter extends RecyclerView.Adapter<QuestionItemViewHolder> {

        /**
         * Holds the same part objects as the list passed to setData, so flag changes here are seen
         * through mParts.
         */
        private ArrayList<CheckHouseRepairOrderDetailObject.MaintenanceOrderPart> recyelerList;

        private Context mContext;
        private CommonUI ui;


        public QuestionRecyclerViewAdapter(Context context) {
            this.mContext = context;
            ui = CommonUI.getInstance();
            recyelerList = new ArrayList<>();
        }

        /**
         * A null list is ignored and the previous rows stay; otherwise the rows are replaced and
         * the list redraws.
         */
        public void setData(List<CheckHouseRepairOrderDetailObject.MaintenanceOrderPart> partList) {
            if (partList != null) {
                recyelerList.clear();
                recyelerList.addAll(partList);
                this.notifyDataSetChanged();
            }
        }

        /**
         * Each row is a vertical white container, full width and as tall as its content;
         * QuestionItemViewHolder fills it.
         */
        @Override
        public QuestionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout parent1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xffffffff, Gravity.NO_GRAVITY);
            ui.setParams(parent1, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));
            return new QuestionItemViewHolder(parent1);
        }

        @Override
        public void onBindViewHolder(QuestionItemViewHolder holder, int position) {
            // Final so the click listeners below act on the part bound at this moment; listeners
            // are reset on every bind, so a recycled row never toggles an old part.
            final CheckHouseRepairOrderDetailObject.MaintenanceOrderPart part = recyelerList.get(position);

            // Label id label1 is set in QuestionItemViewHolder.getItem.
            TextView label = (TextView) holder.judgeTypeView.findViewById(R.id.label1);
            label.setText(part.getPartName());

            final TextView tv_btn = new ViewTrans(holder.judgeTypeView).castTextView(R.id.btn);
            // The button text is rebuilt from the part flag on each bind, so a scrolled-back row
            // shows the current state.
            if (part.isQualifiedStatus()) {
                tv_btn.setText("合格");
            } else {
                tv_btn.setText("不合格");
            }
            // The toggle is keyed on the current button text. It flips the text, the part's flag
            // and its question entry, so they stay in step. Any other text leaves them unchanged.
            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tv_btn.getText().toString().equals("合格")) {
                        tv_btn.setText("不合格");
                        part.setQualifiedStatus(false);
                        syncQuestion(part, false);
                    } else if (tv_btn.getText().toString().equals("不合格")) {
                        tv_btn.setText("合格");
                        part.setQualifiedStatus(true);
                        syncQuestion(part, true);
                    }
                }
            });
            // Tapping anywhere else on the row opens the question detail screen through ARouter,
            // passing the part id as questionId.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/intakemanage/RepairOrderQuestionDetailActivity").withString("questionId", part.getCheckRoomUserOrderPartID()).navigation();
                }
            });
        }

        /**
         * One row per part held by the adapter.
         */
        @Override
        public int getItemCount() {
            return recyelerList.size();
        }
    }

    /**
     * Row holder built in code: the pass/fail row followed by a thin inset separator. It uses the
     * outer holder's ui and mContext.
     */
    public class QuestionItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Same object as the root passed to the constructor; getView returns it for the row click.
         */
        private View itemView;

        private View judgeTypeView;

        private View writeTypeView;

        private View lineView;

        public View getLineView() {
            return lineView;
        }

        /**
         * The row content is added before the separator, so each row ends with its line.
         */
        public QuestionItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.initConvertView((LinearLayout) this.itemView);
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0)), 0xffcccccc);
            ((LinearLayout) this.itemView).addView(lineView);
        }

        /**
         * Adds the single label-plus-button row, starting with empty texts that onBindViewHolder
         * fills.
         */
        private void initConvertView(LinearLayout itemView) {
            judgeTypeView = getItem(ui, "", "");
            itemView.addView(judgeTypeView);
        }

        public View getView() {
            return itemView;
        }

        /**
         * Lays out a horizontal row: a label that takes the free width with weight 1, a fixed
         * 0.2129 by 0.0833 width button box, and a grey right arrow.
         */
        private View getItem(CommonUI ui, String labelText, String btnText) {

            TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, Gravity.CENTER_VERTICAL), labelText, Gravity.CENTER_VERTICAL, 0xff666666);
            textView.setId(R.id.label1);
            ui.setTextSie(15, textView);

            // Transparent holder for the button, inset 0.0370 of the width from the label.
            LinearLayout mLinearLayout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0x00000000, Gravity.CENTER_VERTICAL);
            ui.setParams(mLinearLayout1, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2129f), UIUtils.getWR(mContext, 0.0833f), 0f, new Rect(UIUtils.getWR(mContext, 0.0370f), 0, 0, 0), Gravity.CENTER_VERTICAL));

            //右布局的框架
            View button = ui.gButtonHasRightDrawCustom(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2129f), UIUtils.getWR(mContext, 0.0833f), null), 0xff666666, null, btnText, true, true);
            // The button gets id popLayoutId, while onBindViewHolder looks up the text view by id
            // btn.
            button.setId(R.id.popLayoutId);
            ui.setPadding(button, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));

            mLinearLayout1.addView(button);

            // Arrow image with id arrow, inset from the button box.
            ImageView imageView = new ImageView(mContext);
            ui.setParams(imageView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.0370f), 0, 0, 0), Gravity.CENTER_VERTICAL));
            imageView.setId(R.id.arrow);
            imageView.setImageResource(R.mipmap.arrow_right_gray);

            // The three parts are joined in label, button box, arrow order.
            View mLeftTextRightAnyView = new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(textView, mLinearLayout1, imageView).build();

            return mLeftTextRightAnyView;
        }

    }
}
