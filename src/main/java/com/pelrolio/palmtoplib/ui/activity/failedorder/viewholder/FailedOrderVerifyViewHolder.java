/*
 * Builds and drives a screen for verifying a failed-order notice: a scrolling column of read-only
 * notice rows, editable text for the verification, a verifier row, a date row, a horizontal strip
 * of picked images and a fixed bottom bar with three actions. Data arrives through
 * fillcacheFailNoticeData or fillFailNoticeData, which fill the rows and store the notice. Until a
 * notice is stored, the image-list, cache and submit actions do nothing, while the order-type
 * choices forward whatever notice is held, possibly none. Submitting either hands the picked
 * images to the host's commitImg or builds the check request at once in failOrderCheck. Saving
 * locally snapshots the notice, image list and verification inputs and passes them to the host's
 * cacheObj.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtoplib.bean.model.FailOrderCheckParam;
import com.pelrolio.palmtoplib.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtoplib.bean.model.TrackRecordObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.prinero.life.lib.utils.CommonTextUtils.isEmpty;
import static com.pelrolio.palmtoplib.utils.Util.getHeightRate;
import static com.pelrolio.palmtoplib.utils.Util.getWidthRate;
import static track.com.ccpgccuifactory.UIUtils.getWR;

/**
 * The host given as IBaseViewImpl must also implement IFailedOrderVerifyImpl, because the
 * constructor casts it. Every cache, upload and submit request goes through that interface.
 */
public class FailedOrderVerifyViewHolder extends BaseViewHolder {
    /**
     * Inner column of the scroll view that holds every form row. fillFailNoticeData may remove the
     * penalty row from it.
     */
    LinearLayout                                             base;
    // request code used when picking images
    public static final int                                  REQUEST_CODE_IMAGE   = 104;
    private             LeftTextRightTextBuilder             orgBuilder;
    private             LeftTextRightTextBuilder             categoryBuilder;
    private             LeftTextRightTextBuilder             checkBuilder;
    private             LeftTextRightTextBuilder             checkedBuilder;
    private             LeftTextRightTextBuilder             problemBuilder;
    private             LeftTextRightTextBuilder             penaltyBuilder;
    private             LeftTextRightTextBuilder             checkDateBuilder;
    private             LeftTextRightTextBuilder             endDateBuilder;
    /**
     * The notice last passed to fillFailNoticeData. It stays null until then, and the click
     * handlers check it before they use its ID.
     */
    private FailNoticeNewObject             failNoticeNewObject;
    private LeftTextBottomEditHavStarBuilder reasonBuilder;
    private LeftTextBottomEditHavStarBuilder dealBuilder;
    private LeftTextBottomEditHavStarBuilder verifyEdtBuilder;

    /**
     * Recreated on every fillVerifyDate call. It is null before the first call, so tapping the
     * date row does nothing until data has been filled.
     */
    private TimePopupWindow timePopupWindow;
    /**
     * Both ViewTrans wrap rows made by getItemFix. Their shown value is read and written through
     * the view with id R.id.btn.
     */
    private ViewTrans verifyDateTrans;
    private ViewTrans verifyerTrans;

    /**
     * The host activity seen through its verify interface. It is set once in the constructor and
     * receives the cache, image-upload and check requests.
     */
    private IFailedOrderVerifyImpl                    impl;
    /**
     * Holds the picked image paths. getDatas feeds submission, getDatasJson feeds the local cache,
     * and getCanInsertDataSize limits how many more images the picker may return.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    private LeftTextRightTextBuilder imageBuilder;
    private RecyclerView recyclerView;

    /**
     * Divider above the image strip. It is shown and hidden together with recyclerView.
     */
    private View recyclerViewLine;
    /**
     * Built on the first tap of the order-type button and reused after that.
     */
    private PopupWindow orderTypePopup;
    /**
     * Set by setOrderType and compared in fillFailNoticeData with the notice's own order type to
     * decide whether the penalty row stays. It must be set before the notice is filled, since
     * equals is called on it.
     */
    String orderType;


    /**
     * Only the listener is wired here. The view tree itself is built later by initView through the
     * base class.
     */
    public FailedOrderVerifyViewHolder(Context mContext, IBaseViewImpl iBaseViewImpl) {
        super(mContext, iBaseViewImpl);
        // When the user deletes the last image, the strip and its divider collapse so no empty gap
        // is left. The null checks cover a delete that happens before initView has created them.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter
                .UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (recyclerView != null && recyclerViewLine != null) {
                    recyclerView.setVisibility(View.GONE);
                    recyclerViewLine.setVisibility(View.GONE);
                }
            }
        });
        // Fails with ClassCastException if the host does not implement IFailedOrderVerifyImpl.
        impl = (IFailedOrderVerifyImpl) iBaseViewImpl;


    }


    /**
     * Returns a vertical root holding a NestedScrollView of fixed height, then a divider line and
     * the bottom action bar. The bar stays pinned below the scrolling form and does not scroll
     * with it.
     */
    @Override
    protected View initView() {
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll area's height is the full height rate less a width-based amount and the
        // status bar height. The space left under it is taken by the divider and the bottom bar
        // appended later.
        ui.setParams(nestedScrollView,
                ui.gLinearLayoutParams(MATCH_PARENT, getHeightRate(mContext, 1.0f) - getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext), 0.0f, null, 0));
        linearLayout.addView(nestedScrollView);
        base = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(base);


        // Each read-only row starts with an empty value. fillFailNoticeData writes into it later
        // through getLabe2. Rows are separated by thin lines inset on both sides.
        orgBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("物业项目", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
        base.addView(orgBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xffcccccc));

        categoryBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("专业分类", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
        base.addView(categoryBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xffcccccc));


        checkBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("检查人", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
        base.addView(checkBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xffcccccc));

        checkedBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("被处理人", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
        base.addView(checkedBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xffcccccc));

        problemBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("问题描述", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
        base.addView(problemBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xffcccccc));

        penaltyBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("罚款金额", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        base.addView(penaltyBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xffcccccc));

        checkDateBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("检查日期", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        base.addView(checkDateBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xffcccccc));


        endDateBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("截止日期", 0xff666666).setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false);
        base.addView(endDateBuilder.build());
        // A wider grey padding band, rather than a line, separates the notice summary block from
        // the analysis fields below it.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.037f),
                null), 0xfff3f3f3));


        // The reason and measures editors are built with resetEditextAndEnable and no hint, and
        // are filled from the notice. Only the verification editor further down shows a star and a
        // hint.
        reasonBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(false).setLabelText("原因分析").setLabelTextSize(15.0f)
                .setLabelTextColor(0xff666666).setEditHintDisabled().setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect
                        (0, getWR(mContext, 0.037f), 0, getWR(mContext, 0.0092f)), 0).setEditText("").setEditMargin
                (new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), getWR(mContext, 0.0462f))).resetEditextAndEnable();
        base.addView(reasonBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xffcccccc));


        dealBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(false).setLabelText("纠正预防措施").setLabelTextSize(15.0f)
                .setLabelTextColor(0xff666666).setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect
                        (0, getWR(mContext, 0.037f), 0, getWR(mContext, 0.0092f)), 0).setEditHintDisabled()
                .setEditText("").setEditMargin(new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), getWR(mContext, 0.0462f)))
                .resetEditextAndEnable();
        base.addView(dealBuilder.build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.037f),
                null), 0xfff3f3f3));

        // The user's verification text is the one starred field. Its text is trimmed when
        // submitted and stored as-is when cached.
        verifyEdtBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(true).setLabelText("验证情况").setLabelTextSize(15.0f)
                .setLabelTextColor(0xff666666).setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect
                        (0, getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f)), 0).setEditHintText("请输入验证情况").setEditMargin(new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), getWR(mContext, 0.037f)));
        base.addView(verifyEdtBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // Verifier row. Its value is set to the stored nickName preference in fillFailNoticeData,
        // not to a field of the notice.
        View itemFix = getItemFix(ui, "验证人", "", R.id.popLayoutId, R.mipmap.setting_arr_right_gray, true, false);
        verifyerTrans = new ViewTrans(itemFix);
        base.addView(itemFix);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // Verification date row. Its text starts as today's date or the cached date (see
        // fillVerifyDate), and picking a date in the time popup rewrites it.
        View itemFix1 = getItemFix(ui, "验证日期", "", R.id.popLayoutId, R.mipmap.setting_arr_right_gray, true, true);
        verifyDateTrans = new ViewTrans(itemFix1);
        verifyDateTrans.castLinearLayout(R.id.popLayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check keeps repeated taps from showing the popup a second time. It
                // is anchored to the activity's decor view at the bottom.
                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity
                            .BOTTOM, 0, 0);
                }
            }
        });
        base.addView(itemFix1);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.037f),
                null), 0xfff3f3f3));


        // The header row opens the full image list for the notice. The picked images sit in the
        // strip below it, which stays hidden until fillImageList receives a non-empty list.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View view = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(MATCH_PARENT, getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext,
                0.0018f), null), 0xffcccccc);
        recyclerViewLine.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        // A horizontal GridLayoutManager with one span lays the thumbnails out in a single row
        // that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        // The header, the divider and the strip are stacked into one vertical block, so they can
        // be shown or hidden as a unit below the header.
        View view1 = new LinearListBuilder(mContext).create().compositeVerticalList(false, view, recyclerViewLine, recyclerView).build();
        base.addView(view1);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the ID of the notice set by fillFailNoticeData; taps before it are ignored.
                if (failNoticeNewObject == null) {
                    return;
                }
                ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                        .withString("orderId", failNoticeNewObject.getID()).navigation();
            }
        });
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.037f),
                null), 0xfff3f3f3));


        // Bottom bar, left cell: a fixed-width button that opens the popup for choosing which kind
        // of order to create from this notice.
        LinearLayout leftContainer = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(leftContainer, ui.gLinearLayoutParams(getWR(mContext, 0.4333f), MATCH_PARENT, (float) 0,
                null, Gravity.LEFT));
        View textBtn = ui.gButtonHasLeftDraw(mContext, "不合格单生成类型", R.mipmap.icon_unqualified_small, getWR(mContext,
                0.0185f));
        leftContainer.addView(textBtn);
        leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PopupWindow needs a background drawable so that setOutsideTouchable can dismiss
                // it on a tap outside. A fully transparent ColorDrawable does this without drawing
                // anything.
                if (orderTypePopup == null) {
                    orderTypePopup = new PopupWindow(gPopupWindow(), getWR(mContext, 0.361f), getWR
                            (mContext, 0.3888f));
                    orderTypePopup.setBackgroundDrawable(new ColorDrawable(0));
                    orderTypePopup.setOutsideTouchable(true);
                }
                // Dismissing first means a tap while the popup is open re-shows it in place
                // instead of stacking it. It drops down below the button, shifted right by the
                // same inset used for the row margins.
                orderTypePopup.dismiss();
                int xdistance = getWR(mContext, 0.037f);
                orderTypePopup.showAsDropDown(view, xdistance, 0);
            }
        });


        LinearLayout middleContainer = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(middleContainer, ui.gLinearLayoutParams(0, MATCH_PARENT, 0.66f, null,
                Gravity.LEFT));
        View middleBtn = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, getWR
                (mContext, 0.0185f));
        middleContainer.addView(middleBtn);
        // Middle cell: saves the current state locally. The notice is stored as fastjson text so
        // fillcacheFailNoticeData can parse it back into a FailNoticeNewObject later.
        middleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (failNoticeNewObject != null) {
                    FailOrderDetailCacheObject failOrderDetailCacheObject = new FailOrderDetailCacheObject();
                    failOrderDetailCacheObject.setId(failNoticeNewObject.getID());
                    failOrderDetailCacheObject.setDetailObj(JSON.toJSONString(failNoticeNewObject));
                    failOrderDetailCacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    // The image list is set only when the adapter's JSON is non-empty, so a cache
                    // saved with no images leaves imgList unset. On restore,
                    // fillcacheFailNoticeData then skips the image strip.
                    String datasJson = imageListRecyclerViewAdapter.getDatasJson();
                    if (!isEmpty(datasJson)) {
                        failOrderDetailCacheObject.setImgList(datasJson);
                    }
                    // Both the verification text and the date are saved exactly as shown,
                    // untrimmed. The date is the text of the date row, not a Date value.
                    failOrderDetailCacheObject.setVerifySituation(verifyEdtBuilder.getEditText()
                            .getText().toString());
                    failOrderDetailCacheObject.setVerifyDate(verifyDateTrans.castTextView(R.id.btn)
                            .getText().toString());
                    impl.cacheObj(failOrderDetailCacheObject);
                }
            }
        });


        LinearLayout linearLayout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(linearLayout1, ui.gLinearLayoutParams(0, MATCH_PARENT, 0.66f, null,
                Gravity.LEFT));
        TextView view4 = ui.gTextView(mContext, ui.gLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT,
                (float) 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15.0f, view4);
        linearLayout1.addView(view4);
        View view5 = ui.gLineView(mContext, ui.gLinearLayoutParams(getWR(mContext, 0.0018f), MATCH_PARENT, null),
                0xffcccccc);
        // Right cell, the highlighted "完成" button, submits the verification.
        linearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked images are kept in imgList. When there are none, the check is sent at
                // once with an empty attachment list. Otherwise the images go to commitImg
                // instead. Nothing is sent before fillFailNoticeData has stored the notice.
                if (failNoticeNewObject == null) {
                    return;
                }
                imgList = imageListRecyclerViewAdapter.getDatas();
                // A null or empty list falls through to the else branch, so the request is sent
                // with an empty attachment list instead of going through an upload.
                if (imgList != null && imgList.size() > 0) {
                    impl.commitImg(imgList);
                } else {
                    failOrderCheck(new ArrayList<AttachFile>());
                }
            }
        });
        // The four bottom views are laid out in one horizontal row of fixed height with no
        // padding. view5 is passed between the left cell and the middle cell as a divider line.
        View bottomContainer = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams
                (MATCH_PARENT, getWR(mContext, 0.1333f),
                        null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(leftContainer,
                view5, middleContainer, linearLayout1).build();

        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.0018f),
                null), 0xffcccccc));
        linearLayout.addView(bottomContainer);
        return linearLayout;


    }

    /**
     * Builds the popup content: a white rounded box with three choices separated by lines, placed
     * in a RelativeLayout that also holds a small triangle image.
     */
    private View gPopupWindow() {

        RelativeLayout relativeLayout = ui.gRelativeLayout(mContext, 0, 0);
        LinearLayout contentView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // The box is 20 pixels shorter than the popup height set in initView, which leaves room
        // inside the popup window for the triangle image.
        ui.setParams(contentView, ui.gRelativeLayoutParams(MATCH_PARENT, getWR(mContext, 0.3888f) - 20, null,
                null));
        contentView.setBackgroundDrawable(ui.gGradientDrawable(0, 0xffFFFFFF, 1, 0xffcccccc, getWR(mContext,
                0.0185f)));
        relativeLayout.addView(contentView);


        // The order of these labels matches ids below. Each index i ties the label to the route
        // type set on that id further down: 0 to FailCorrect, 1 to FailNotice, 2 to FailDeal.
        String[] textItems = {"生成供方不合格处理单", "生成不合格提示单", "生成不合格处理单"};
        int[] ids = {R.id.label1, R.id.label2, R.id.label3};
        for (int i = 0; i < textItems.length; i++) {
            LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
            ui.setParams(linearLayout, ui.gLinearLayoutParams(MATCH_PARENT, getWR(mContext, 0.1222f), 0.0f,
                    null, Gravity.CENTER));
            TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT,
                    0.0f, null, Gravity.CENTER), textItems[i], Gravity.CENTER, 0xff666666);
            ui.setTextSie(15.0f, textView);
            linearLayout.addView(textView);

            // The ids let ViewTrans find each row again after the loop to attach its own click
            // handler.
            linearLayout.setId(ids[i]);

            contentView.addView(linearLayout);
            // A divider goes after every row except the last. With three items that makes two
            // lines.
            if (i != textItems.length - 1) {
                View view2 = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, getWR
                        (mContext, 0.0018f), new Rect(getWR(mContext, 0.0185f), 0,
                        getWR(mContext, 0.0185f), 0)), 0xffcccccc);
                contentView.addView(view2);
            }

        }
        ImageView img = new ImageView(mContext);
        img.setImageResource(R.mipmap.icon_small_triangle);
        Map<Integer, Integer> rules = new HashMap<>();
        rules.put(0, RelativeLayout.ALIGN_PARENT_BOTTOM);
        rules.put(RelativeLayout.TRUE, RelativeLayout.CENTER_HORIZONTAL);
        ui.setParams(img, ui.gRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT, null, rules));


        relativeLayout.addView(img);
        ViewTrans contentTrans = new ViewTrans(relativeLayout);
        // Each choice dismisses the popup and then opens FailedOrderCreateTypeActivity with From
        // set to FailVerfy, its own type, and the current notice as a serializable extra. That
        // extra is null if no notice has been filled yet.
        contentTrans.castLinearLayout(R.id.label1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderTypePopup != null) {
                    orderTypePopup.dismiss();
                }
                ARouter.getInstance().build("/failedOrder/FailedOrderCreateTypeActivity").withString("From", "FailVerfy")
                        .withString("type", "FailCorrect")
                        .withSerializable("FailNoticeNewObject", failNoticeNewObject).navigation();
            }
        });
        contentTrans.castLinearLayout(R.id.label2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderTypePopup != null) {
                    orderTypePopup.dismiss();
                }
                ARouter.getInstance().build("/failedOrder/FailedOrderCreateTypeActivity").withString("From", "FailVerfy")
                        .withString("type", "FailNotice")
                        .withSerializable("FailNoticeNewObject", failNoticeNewObject).navigation();
            }
        });
        contentTrans.castLinearLayout(R.id.label3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderTypePopup != null) {
                    orderTypePopup.dismiss();
                }
                ARouter.getInstance().build("/failedOrder/FailedOrderCreateTypeActivity").withString("From", "FailVerfy")
                        .withString("type", "FailDeal")
                        .withSerializable("FailNoticeNewObject", failNoticeNewObject).navigation();
            }
        });

        return relativeLayout;
    }

    /**
     * Both the title-bar callback and a tap on the left area finish the activity. The right icon
     * opens the image picker.
     */
    @Override
    protected void initToolBar(View view) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.failedorder_verify_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCanInsertDataSize gives the free slots left in the adapter. When it is 0 the
                // picker is not opened and a toast reports the 10-image limit.
                int count = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (0 == count) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    // The picker allows at most the free slots, shows three per row plus a camera
                    // entry, and returns its result to the activity under REQUEST_CODE_IMAGE. For
                    // example, with 7 images already added, maxCount is 3 if the adapter's limit
                    // is 10.
                    SImagePicker
                            .from(castAct(mContext))
                            .maxCount(count)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });


    }

    /**
     * Must be called before fillFailNoticeData, which calls equals on this value.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }


    /**
     * A null notice fills nothing and keeps the previously stored one, but the verification date
     * is still reset through fillVerifyDate.
     */
    public void fillFailNoticeData(FailNoticeNewObject failNoticeNewObject) {
        if (failNoticeNewObject != null) {
            this.failNoticeNewObject = failNoticeNewObject;
            orgBuilder.getLabe2().setText(failNoticeNewObject.getOwnerUnit());
            categoryBuilder.getLabe2().setText(failNoticeNewObject.getCategory());
            checkBuilder.getLabe2().setText(failNoticeNewObject.getCheckUser());
            checkedBuilder.getLabe2().setText(failNoticeNewObject.getToCheckUser());
            problemBuilder.getLabe2().setText(failNoticeNewObject.getProblemDesc());
            // The penalty amount is shown only when the notice's order type equals the one set by
            // setOrderType. Otherwise base is asked to remove the view that penaltyBuilder.build()
            // returns.
            if (orderType.equals(failNoticeNewObject.getOrderType())) {
                penaltyBuilder.getLabe2().setText(failNoticeNewObject.getPenalty());

            } else {
                base.removeView(penaltyBuilder.build());

            }
            checkDateBuilder.getLabe2().setText(failNoticeNewObject.getCheckDate());
            endDateBuilder.getLabe2().setText(failNoticeNewObject.getEndDate());
            reasonBuilder.getEditText().setText(failNoticeNewObject.getAnalyzeReason());
            dealBuilder.getEditText().setText(failNoticeNewObject.getDealStep());
            // The verifier is always the logged-in user's stored nickname, whatever notice is
            // shown.
            verifyerTrans.castTextView(R.id.btn).setText(PreferencesUtils.getFieldStringValue("nickName"));
            imageBuilder.setLabel1TextAndColor("查看图片(" + failNoticeNewObject.getImageCount() + ")", 0xff666666);
        }
        // Runs last, so that a verification date cached in cacheObject can override today's date.
        fillVerifyDate(new Date());

    }

    /**
     * Replaces the time picker and sets the date row's text. The picker gets a year range from the
     * current year to 100 years ahead, and opens on the given date or today if it is null.
     */
    public void fillVerifyDate(Date date) {
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type
                .YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        timePopupWindow.setRange(year, year + 100);
        timePopupWindow.setTime(date == null ? new Date() : date);
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A picked date is written to the date row as a four-digit year, two-digit month
                // and two-digit day joined by hyphens. That is the same text that failOrderCheck
                // and the cache later read back.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                verifyDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        // A non-empty cached verification date wins over the date passed in, and is shown exactly
        // as it was saved. Because the null check comes first, this branch is never taken on a
        // first load with no cache.
        if (cacheObject != null && !isEmpty(cacheObject.getVerifyDate())) {
            verifyDateTrans.castTextView(R.id.btn).setText(cacheObject.getVerifyDate());
        } else {
            // The date is passed to getTime as given, without the null fallback used for the
            // picker above.
            verifyDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
        }
    }

    /**
     * The adapter is attached here rather than in initView. A null or empty list hides the strip
     * and its divider and clears the adapter. Any other list replaces the adapter's data and shows
     * both.
     */
    public void fillImageList(ArrayList<String> imgList) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (imgList == null || imgList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(imgList);
        }
    }

    /**
     * The last list read from the adapter when submitting. It is kept after the done button
     * handler returns.
     */
    private ArrayList<String> imgList;

    /**
     * Builds and sends the verification request. It reads the ID from the stored notice, so it
     * needs fillFailNoticeData to have run first, and it calls the host's failOrderVerifyCheck
     * directly.
     */
    public void failOrderCheck(ArrayList<AttachFile> attachFiles) {
        // Every field of the track record is set to an empty string.
        TrackRecordObject trackRecordObject = new TrackRecordObject();
        trackRecordObject.setTrackRecord("");
        trackRecordObject.setTrackTime("");
        trackRecordObject.setTrackUserID("");
        FailOrderCheckParam failOrderCheckParam = new FailOrderCheckParam();
        failOrderCheckParam.setId(failNoticeNewObject.getID());
        // The verification text is trimmed here, unlike in the local cache. The verifier ID comes
        // from the userId preference, and the date is the text shown in the date row.
        failOrderCheckParam.setVerificationDesc(verifyEdtBuilder.getEditText().getText().toString
                ().trim());
        failOrderCheckParam.setVerificationUserID(PreferencesUtils.getFieldStringValue("userId"));
        failOrderCheckParam.setVerificationDate(verifyDateTrans.castTextView(R.id.btn)
                .getText().toString());
        failOrderCheckParam.setAttachFiles(attachFiles);
        failOrderCheckParam.setTrackRecords(trackRecordObject);
        impl.failOrderVerifyCheck(failOrderCheckParam);

    }

    /**
     * The restored cache, kept so fillVerifyDate can prefer its saved date. It is set only through
     * fillcacheFailNoticeData and never cleared.
     */
    private FailOrderDetailCacheObject cacheObject;
    /**
     * Restore order matters: the cache is stored first, then the verification text and images are
     * restored, and only then is the notice parsed and filled. That way the fillVerifyDate call
     * inside fillFailNoticeData sees the cached date.
     */
    public void fillcacheFailNoticeData(FailOrderDetailCacheObject cacheObject) {
        if(cacheObject!=null){
            this.cacheObject=cacheObject;
            // An empty cached text leaves the editor untouched, so a blank save does not wipe what
            // is already there.
            if(!isEmpty(cacheObject.getVerifySituation())){
                verifyEdtBuilder.getEditText().setText(cacheObject.getVerifySituation());
            }
            String imgListStr = cacheObject.getImgList();
            if (!isEmpty(imgListStr)) {
                // The image list was saved as a JSON array of path strings by the middle button,
                // and is parsed back into a list for fillImageList.
                ArrayList<String> finalImgList = (ArrayList<String>) JSON.parseArray
                        (imgListStr, String.class);
                if (imageListRecyclerViewAdapter != null) {
                    // Only a non-empty list goes to fillImageList. For an empty array the strip is
                    // hidden but its divider is left as it was.
                    if (finalImgList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        fillImageList(finalImgList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
            // The notice is rebuilt from the saved JSON text. If getDetailObj gives no text to
            // parse, fillFailNoticeData gets a null notice and only resets the date.
            FailNoticeNewObject failNotice = JSONObject.parseObject(cacheObject.getDetailObj(), FailNoticeNewObject.class);
            fillFailNoticeData(failNotice);
        }
 
    }
}
