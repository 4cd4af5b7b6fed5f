/*
 * Builds and drives the screen where a failure notice is verified. initView assembles a scrolling
 * form of read-only rows, three text areas, a verifier row, a date row and an image strip, with a
 * bottom bar of three actions below it. fillFailNoticeData or fillcacheFailNoticeData load data
 * into those views, and they must run after initView because the builders they write to are
 * created there. The failNoticeNewObject they set is needed by the image link, the cache button
 * and the finish button. Finishing either hands the picked image paths to impl.commitImg or calls
 * failOrderCheck directly, which gathers the edited values into a FailOrderCheckParam for
 * impl.failOrderVerifyCheck.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtop.bean.model.FailOrderCheckParam;
import com.pelrolio.palmtop.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtop.bean.model.TrackRecordObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Keeps a handle to every view it builds in initView as a field, so the fill and submit methods
 * below read and write those views directly; none of them work before initView has run.
 */
public class FailedOrderVerifyViewHolder extends BaseViewHolder {

    /**
     * Request code handed to SImagePicker.forResult, so picked images come back to the hosting
     * activity's result callback tagged with 104, not to this holder.
     */
    public static final int REQUEST_CODE_IMAGE = 104;
    /**
     * The same object as the IBaseViewImpl given to the constructor, cast to reach the verify
     * callbacks commitImg, failOrderVerifyCheck and cacheObj.
     */
    private IFailedOrderVerifyImpl impl;
    /**
     * Read-only rows: fillFailNoticeData writes one field of the notice into the second label of
     * each.
     */
    private LeftTextRightTextBuilder orgBuilder;
    private LeftTextRightTextBuilder categoryBuilder;
    private LeftTextRightTextBuilder checkBuilder;
    private LeftTextRightTextBuilder checkedBuilder;
    private LeftTextRightTextBuilder checkDateBuilder;
    private LeftTextRightTextBuilder endDateBuilder;
    private LeftTextRightTextBuilder problemBuilder;
    /**
     * Text-area rows. The first two are filled from the notice and never read back;
     * verifyEdtBuilder holds the typed verification text that caching and failOrderCheck read.
     */
    private LeftTextBottomEditHavStarBuilder reasonBuilder;
    private LeftTextBottomEditHavStarBuilder dealBuilder;
    private LeftTextBottomEditHavStarBuilder verifyEdtBuilder;
    /**
     * Wraps the popup content so its three option rows can be found by id; it is reassigned each
     * time gPopupWindow runs.
     */
    private ViewTrans bottomBtnTrans;//弹出窗体
    private ViewTrans verifyerTrans;//验证人UI
    /**
     * Its R.id.btn text is the one place the verification date lives: the picker and
     * fillVerifyDate write it, while caching and failOrderCheck read it back as a yyyy-MM-dd
     * string.
     */
    private ViewTrans verifyDateTrans;//验证日期UI
    /**
     * Its first label is rewritten with the notice's image count, and tapping its row opens the
     * image list for the notice.
     */
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * The strip and its divider stay hidden until fillImageList gets a non-empty list, and are
     * hidden again when the adapter reports that its last image was deleted.
     */
    private RecyclerView recyclerView;
    private View recyclerViewLine;
    /**
     * Null until fillFailNoticeData gets a non-null object; the image link, cache and finish
     * handlers return early or do nothing while it is null.
     */
    private FailNoticeNewObject failNoticeNewObject;
    private PopupWindow orderTypePopup;//弹出窗体
    /**
     * Created anew on each fillVerifyDate call; until the first call, taps on the date row do
     * nothing.
     */
    private TimePopupWindow timePopupWindow;//时间选择
    /**
     * Holds the local image paths picked for upload. It is created in the constructor, so it
     * exists before initView and before any fill call.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Snapshot of the adapter's paths taken when finish is tapped.
     */
    private ArrayList<String> imgList;
    /**
     * Set only by fillcacheFailNoticeData. When it carries a verify date, fillVerifyDate shows
     * that date instead of the one passed in.
     */
    private FailOrderDetailCacheObject cacheObject;//缓存对象

    /**
     * The listener hides the image strip and its divider when the adapter reports that its last
     * image was deleted; the null checks cover a report arriving before initView has made those
     * views. The cast means the IBaseViewImpl passed in must also implement
     * IFailedOrderVerifyImpl, or construction fails with a ClassCastException.
     */
    public FailedOrderVerifyViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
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
        this.impl = (IFailedOrderVerifyImpl) iBaseView;
    }

    /**
     * Builds a root column whose top part is a fixed-height NestedScrollView holding the form, and
     * whose bottom part is a divider plus the action bar. The scroll area is given an explicit
     * height rather than a weight, so the bar below keeps whatever room that height leaves.
     */
    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The height is the full screen-height rate, less 0.2666 of the width rate and less the
        // status bar height; the subtracted width share is the space kept for the bottom bar and
        // divider.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate
                (mContext, 0.2666f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // Each of the seven read-only rows uses the same chain: a dark grey left label, an empty
        // lighter grey right label that fillFailNoticeData fills later, and no arrow.
        // setLabel2Gravity(3) uses the value of Gravity.LEFT, which is 3.
        orgBuilder = new LeftTextRightTextBuilder(mContext);
        View m1 = orgBuilder.create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("物业项目", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).setLabel2Gravity(3).isShowArrow(false).build();
        base.addView(m1);
        // Hairline divider inset on both sides by the same 0.037 width fraction used as the row
        // margin, so each line lines up with the row text.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect
                (UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        categoryBuilder = new LeftTextRightTextBuilder(mContext);
        View m2 = categoryBuilder.create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("专业分类", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).setLabel2Gravity(3).isShowArrow(false).build();
        base.addView(m2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect
                (UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        checkBuilder = new LeftTextRightTextBuilder(mContext);
        View m3 = checkBuilder.create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("检查人", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).setLabel2Gravity(3).isShowArrow(false).build();
        base.addView(m3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect
                (UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        checkedBuilder = new LeftTextRightTextBuilder(mContext);
        View m4 = checkedBuilder.create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("被处理人", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).setLabel2Gravity(3).isShowArrow(false).build();
        base.addView(m4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect
                (UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        problemBuilder = new LeftTextRightTextBuilder(mContext);
        View m5 = problemBuilder.create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("问题描述", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).setLabel2Gravity(3).isShowArrow(false).build();
        base.addView(m5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect
                (UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        checkDateBuilder = new LeftTextRightTextBuilder(mContext);
        View m6 = checkDateBuilder.create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("检查日期", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).setLabel2Gravity(3).isShowArrow(false).build();
        base.addView(m6);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect
                (UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        endDateBuilder = new LeftTextRightTextBuilder(mContext);
        View m7 = endDateBuilder.create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor
                ("截止日期", 0xFF666666).setLabel2TextAndColor("", 0xFF999999).setLabel2Gravity(3).isShowArrow(false).build();
        base.addView(m7);

        // No divider follows the last read-only row; a grey padding block separates this group
        // from the text areas instead.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null)
                , 0xFFF3F3F3));

        // This area and the next have their hint disabled and go through resetEditextAndEnable;
        // fillFailNoticeData puts the notice's stored text into them, and neither caching nor
        // failOrderCheck reads them back.
        reasonBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        View m8 = reasonBuilder.create().isShowStar(false)
                .setLabelText("原因分析")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setEditHintDisabled()
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f)
                        , 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f)
                        , 0
                        , UIUtils.getWR(mContext, 0.037f)
                        , UIUtils.getWR(mContext, 0.0462f))).resetEditextAndEnable()
                .build();
        base.addView(m8);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect
                (UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        dealBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        View m9 = dealBuilder.create().isShowStar(false)
                .setLabelText("纠正预防措施")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f)
                        , 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditHintDisabled()
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f)
                        , 0
                        , UIUtils.getWR(mContext, 0.037f)
                        , UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build();
        base.addView(m9);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null)
                , 0xFFF3F3F3));

        // Only this area shows the star and a hint. Its trimmed text becomes the verification
        // description in failOrderCheck, and its untrimmed text is what the cache button stores.
        verifyEdtBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        View m10 = verifyEdtBuilder.create()
                .isShowStar(true)
                .setLabelText("验证情况")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f)
                        , 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入验证情况")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f)
                        , 0
                        , UIUtils.getWR(mContext, 0.037f)
                        , UIUtils.getWR(mContext, 0.037f)))
                .build();
        base.addView(m10);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect
                (UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));


        // The value of each of these two rows is reached through ViewTrans by id: R.id.btn for the
        // text and R.id.popLayoutId for the tappable layout. The verifier row gets no click
        // listener; fillFailNoticeData fills it with the nickName preference.
        View vertifyerView = getItemFix(ui, "验证人", "", R.id.popLayoutId, R.mipmap.setting_arr_right_gray, true, false);
        verifyerTrans = new ViewTrans(vertifyerView);
        base.addView(vertifyerView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect
                (UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View vertifyDateView = getItemFix(ui, "验证日期", "", R.id.popLayoutId, R.mipmap.setting_arr_right_gray, true, true);
        verifyDateTrans = new ViewTrans(vertifyDateView);
        // A tap opens the picker at the bottom of the activity's window. The null check covers
        // taps before fillVerifyDate has created the picker, and the isShowing check keeps a
        // second tap from showing it over an open one.
        verifyDateTrans.castLinearLayout(R.id.popLayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(vertifyDateView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null)
                , 0xFFF3F3F3));

        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View m11 = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f)
                        , 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999)
                .build();

        // The divider and the list start hidden and appear only when fillImageList gets paths.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null)
                , 0xFFCCCCCC);
        recyclerViewLine.setVisibility(View.GONE);

        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        // A grid with one span laid out horizontally, so the images run sideways in a single line.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

        // The header row, divider and image list are stacked as one vertical block, so the header
        // stays above the strip whether or not the strip is visible.
        base.addView(new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false, m11
                        , recyclerViewLine
                        , recyclerView)
                .build());

        m11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before fillFailNoticeData has set failNoticeNewObject are ignored.
                if (failNoticeNewObject == null) {
                    return;
                }
                // Only the notice ID is passed, as orderId; the local paths held by the adapter
                // are not sent to that screen.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", failNoticeNewObject.getID()).navigation();
            }
        });
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null)
                , 0xFFF3F3F3));

        // Bottom bar: a fixed-width order-type button first, then the cache and finish pieces,
        // which split the remaining width through equal 0.66 weights.
        LinearLayout piece = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.4333f), -1, 0, null, Gravity.LEFT));
        View btn = ui.gButtonHasLeftDraw(mContext, "不合格单生成类型", R.mipmap.icon_unqualified_small, UIUtils.getWR(mContext, 0.0185f)); //不合格单生成类型
        piece.addView(btn);
        piece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its content are built on the first tap and reused after that. A
                // transparent background is set so that the outside touches enabled next can
                // dismiss it. Because showAsDropDown does nothing while the window is already
                // showing, dismissing first makes each tap show it afresh under the button.
                if (orderTypePopup == null) {
                    orderTypePopup = new PopupWindow(gPopupWindow(), UIUtils.getWR(mContext, 0.3610f), UIUtils.getWR(mContext, 0.3888f));
                    orderTypePopup.setBackgroundDrawable(new ColorDrawable(0));
                    orderTypePopup.setOutsideTouchable(true);
                }
                orderTypePopup.dismiss();
                orderTypePopup.showAsDropDown(v, UIUtils.getWR(mContext, 0.037f), 0);
            }
        });

        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 0.66f, null, Gravity.LEFT));
        View btn_ = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0185f)); //缓存本地
        piece1.addView(btn_);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Packs the notice as JSON together with its ID, the userId preference, the
                // adapter's paths as JSON, the verification text and the displayed date, then
                // hands the result to impl.cacheObj; fillcacheFailNoticeData reads the same fields
                // back.
                if (failNoticeNewObject != null) {

                    FailOrderDetailCacheObject failOrderDetailCacheObject = new FailOrderDetailCacheObject();

                    failOrderDetailCacheObject.setId(failNoticeNewObject.getID());
                    failOrderDetailCacheObject.setDetailObj(JSON.toJSONString(failNoticeNewObject));
                    failOrderDetailCacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    String imagesJson = imageListRecyclerViewAdapter.getDatasJson();

                    // With no images, imgList is left unset, so a later restore skips the image
                    // step.
                    if (!CommonTextUtils.isEmpty(imagesJson)) {
                        failOrderDetailCacheObject.setImgList(imagesJson);
                    }

                    failOrderDetailCacheObject.setVerifySituation(verifyEdtBuilder.getEditText().getText().toString());
                    // The date is stored as the displayed text, and on restore fillVerifyDate
                    // shows it as is.
                    failOrderDetailCacheObject.setVerifyDate(verifyDateTrans.castTextView(R.id.btn).getText().toString());

                    impl.cacheObj(failOrderDetailCacheObject);
                }

            }
        });


        // The finish piece is the only one with a filled blue background; its white label is
        // centred in it.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 0.66f, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER),
                "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xFFCCCCCC);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When images are selected, they are handed to impl.commitImg. When there are
                // none, the check is submitted at once with an empty attachment list. Nothing is
                // sent before fillFailNoticeData has set failNoticeNewObject.
                if (failNoticeNewObject == null) {
                    return;
                }
                imgList = imageListRecyclerViewAdapter.getDatas();

                if (imgList != null && imgList.size() > 0) {
                    impl.commitImg(imgList);
                } else {
                    failOrderCheck(new ArrayList<AttachFile>());
                }
            }
        });

        View m12 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece, line, piece1, piece3)
                .build();

        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        root.addView(m12);
        return root;
    }

    /**
     * Builds the popup content: a rounded white panel holding three option rows with ids label1 to
     * label3, and a small triangle image in a RelativeLayout. The panel is 20 px shorter than the
     * popup, whose height is also 0.3888 of the width, so the bottom strip of the popup is left
     * outside the panel.
     */
    private View gPopupWindow() {
        RelativeLayout contentView = ui.gRelativeLayout(mContext, 0, 0);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        ui.setParams(base, ui.gRelativeLayoutParams(-1, UIUtils.getWR(mContext, 0.3888f) - 20, null, null));
        base.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 1, 0xFFCCCCCC, UIUtils.getWR(mContext, 0.0185f)));
        contentView.addView(base);


        String[] other = {"生成纠正预防单", "生成不合格提示单", "生成不合格处理单"};
        int[] ids = {R.id.label1, R.id.label2, R.id.label3};
        // A divider follows every row but the last, so the three labels give row, line, row, line,
        // row, which is five children in the panel.
        for (int i = 0; i < other.length; i++) {
            LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
            ui.setParams(piece3, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222f), 0, null, Gravity.CENTER));
            TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER),
                    other[i], Gravity.CENTER, 0xFF666666);
            ui.setTextSie(15, piece3_tv);
            piece3.addView(piece3_tv);
            piece3.setId(ids[i]);
            base.addView(piece3);
            if (i != other.length - 1) {
                View line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.0185f),
                                0,
                                UIUtils.getWR(mContext, 0.0185f),
                                0)), 0xFFCCCCCC);
                base.addView(line);
            }
        }

        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.icon_small_triangle);
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, RelativeLayout.ALIGN_PARENT_BOTTOM);
        map.put(-1, RelativeLayout.CENTER_HORIZONTAL);
        ui.setParams(imageView, ui.gRelativeLayoutParams(-2, -2, null, map));
        contentView.addView(imageView);
        // bottomBtnTrans is rebuilt over this content on each call, so the lookups below find the
        // rows just created.
        bottomBtnTrans = new ViewTrans(contentView);

        // Each option dismisses the popup and opens the same create screen by route. The options
        // differ only in the type extra, FailCorrect, FailNotice or FailDeal, and From marks the
        // verify screen as the origin. failNoticeNewObject is attached as it stands, with no null
        // check here.
        bottomBtnTrans.castLinearLayout(R.id.label1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderTypePopup != null) {
                    orderTypePopup.dismiss();
                }
                ARouter.getInstance()
                        .build("/failedOrder/FailedOrderCreateTypeActivity")
                        .withString("From", "FailVerfy")
                        .withString("type", "FailCorrect")
                        .withSerializable("FailNoticeNewObject", failNoticeNewObject)
                        .navigation();
            }
        });

        bottomBtnTrans.castLinearLayout(R.id.label2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderTypePopup != null) {
                    orderTypePopup.dismiss();
                }
                ARouter.getInstance()
                        .build("/failedOrder/FailedOrderCreateTypeActivity")
                        .withString("From", "FailVerfy")
                        .withString("type", "FailNotice")
                        .withSerializable("FailNoticeNewObject", failNoticeNewObject)
                        .navigation();

            }
        });

        bottomBtnTrans.castLinearLayout(R.id.label3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderTypePopup != null) {
                    orderTypePopup.dismiss();
                }
                ARouter.getInstance()
                        .build("/failedOrder/FailedOrderCreateTypeActivity")
                        .withString("From", "FailVerfy")
                        .withString("type", "FailDeal")
                        .withSerializable("FailNoticeNewObject", failNoticeNewObject)
                        .navigation();
            }
        });
        return contentView;
    }

    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.failedorder_verify_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });


        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size from the adapter caps how many images the picker may select. At zero, a
                // toast citing the ten-image limit shows instead and the picker does not open.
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
     * On a non-null object this stores the notice, fills every read-only row and both reference
     * text areas, sets the verifier to the nickName preference, and puts the image count in the
     * header. fillVerifyDate runs even for null input, so the picker exists and the date row is
     * filled either way, using the current date.
     */
    public void fillFailNoticeData(FailNoticeNewObject object) {
        if (object != null) {
            failNoticeNewObject = object;
            orgBuilder.getLabe2().setText(object.getOwnerUnit());
            categoryBuilder.getLabe2().setText(object.getCategory());
            checkBuilder.getLabe2().setText(object.getCheckUser());
            checkedBuilder.getLabe2().setText(object.getToCheckUser());
            problemBuilder.getLabe2().setText(object.getProblemDesc());
            checkDateBuilder.getLabe2().setText(object.getCheckDate());
            endDateBuilder.getLabe2().setText(object.getEndDate());
            reasonBuilder.getEditText().setText(object.getAnalyzeReason());
            dealBuilder.getEditText().setText(object.getDealStep());
            verifyerTrans.castTextView(R.id.btn).setText(PreferencesUtils.getFieldStringValue("nickName"));
            // For example, an image count of 3 makes the header read the label followed by (3).
            imageBuilder.setLabel1TextAndColor("查看图片(" + object.getImageCount() + ")", 0xFF666666);
        }
        fillVerifyDate(new Date());
    }

    /**
     * Replaces any earlier picker with a new one limited to year, month and day. It starts at
     * verDate, or at now when verDate is null, and its listener writes each pick into the date row
     * as yyyy-MM-dd. A verify date saved in cacheObject wins over verDate for the text shown,
     * while the picker itself still starts at verDate.
     */
    public void fillVerifyDate(Date verDate) {
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The range runs from the current year to 100 years later, so earlier years are outside
        // what the picker is given.
        timePopupWindow.setRange(year, year + 100);
        timePopupWindow.setTime(verDate == null ? new Date() : verDate);
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                verifyDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getVerifyDate())) {
            verifyDateTrans.castTextView(R.id.btn).setText(cacheObject.getVerifyDate());
        } else {
            // Otherwise the row shows verDate in the same yyyy-MM-dd form that a picked date gets.
            verifyDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(verDate, "yyyy-MM-dd"));
        }
    }

    /**
     * Reattaches the shared adapter on every call. A null or empty list hides the strip and its
     * divider and clears the adapter; any other list shows both and hands the list to the adapter.
     */
    public void fillImageList(ArrayList<String> pathList) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList == null || pathList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        }
    }

    /**
     * This requires failNoticeNewObject, which the finish button checks for. The track record is
     * sent with empty strings, the description is trimmed, and the verifier is the userId from
     * preferences.
     */
    public void failOrderCheck(ArrayList<AttachFile> attachFiles) {
        TrackRecordObject trackObj = new TrackRecordObject();
        trackObj.setTrackRecord("");

        trackObj.setTrackTime("");

        trackObj.setTrackUserID("");

        FailOrderCheckParam failOrderCheckParam = new FailOrderCheckParam();
        failOrderCheckParam.setId(failNoticeNewObject.getID());
        failOrderCheckParam.setVerificationDesc(verifyEdtBuilder.getEditText().getText().toString().trim());
        failOrderCheckParam.setVerificationUserID(PreferencesUtils.getFieldStringValue("userId"));
        failOrderCheckParam.setVerificationDate(verifyDateTrans.castTextView(R.id.btn).getText().toString());
        failOrderCheckParam.setAttachFiles(attachFiles);
        failOrderCheckParam.setTrackRecords(trackObj);
        // Every value sent is read from the views and preferences at call time. attachFiles is
        // whatever the caller passes, which is an empty list when finish was tapped with no
        // images.
        impl.failOrderVerifyCheck(failOrderCheckParam);

    }

    /**
     * Restores a cached draft. It stores the object for fillVerifyDate, puts back a non-empty
     * verification text and image list, then parses the saved notice JSON and passes it to
     * fillFailNoticeData, which reaches fillVerifyDate and shows the cached date. cacheObject has
     * to be set before that last call for the cached date to win. Null input changes nothing.
     */
    public void fillcacheFailNoticeData(FailOrderDetailCacheObject cacheObject) {

        if (cacheObject != null) {

            this.cacheObject = cacheObject;

            if (!CommonTextUtils.isEmpty(cacheObject.getVerifySituation()))
                verifyEdtBuilder.getEditText().setText(cacheObject.getVerifySituation());

            String imagelist = cacheObject.getImgList();
            if (!CommonTextUtils.isEmpty(imagelist)) {
                // The string is the JSON array of paths written by the cache button. An empty
                // array hides only the list here, and its divider is left as it was.
                ArrayList<String> imagePaths = (ArrayList<String>) JSON.parseArray(imagelist, String.class);
                if (imageListRecyclerViewAdapter != null) {
                    if (imagePaths.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        fillImageList(imagePaths);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            // detailObj is the JSON the cache button wrote from failNoticeNewObject. If it parses
            // to null, fillFailNoticeData skips the fields but still sets the date.
            FailNoticeNewObject noticeNewObject = JSONObject.parseObject(cacheObject.getDetailObj(), FailNoticeNewObject.class);
            fillFailNoticeData(noticeNewObject);

        }

    }


}
