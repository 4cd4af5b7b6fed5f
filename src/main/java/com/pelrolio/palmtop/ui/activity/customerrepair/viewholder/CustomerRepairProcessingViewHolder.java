/*
 * Builds the processing form for a customer repair work order entirely in code and moves data
 * between that form and an ICustomerRepairProcessingImpl. initView stacks read-only order rows,
 * editable text fields, option pickers, a material table, an image strip and a hidden voice row
 * inside a scroll view, and puts a fixed bottom bar under it. The caller pushes data in through
 * setDetail or setCacheDetail, the set*Types methods, setPayTime and setVoice. The form sends work
 * back out through impl: getSubTypes, getReceivers, shiftRepairOrder, submit, commitImg and
 * cacheObj. The chosen ids and dates live in fields shared by the pickers, the submit paths and
 * the cache path. The setters use views that initView creates, so initView must run before any of
 * them.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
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
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GetReceiversParam;
import com.pelrolio.palmtop.bean.model.MaterialObject;
import com.pelrolio.palmtop.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailCacheObject;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.RepairProcessObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.VoiceView;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Drives one screen through the BaseViewHolder lifecycle. The overridden initView and initToolBar
 * build the views, and the public setters fill them once the caller has data.
 */
public class CustomerRepairProcessingViewHolder extends BaseViewHolder {

    private RecyclerView recyclerView;
    /**
     * Null until setPayTime creates it. The pay-date row's click handler checks for null, so
     * tapping that row earlier does nothing.
     */
    private TimePopupWindow payTimePopupWindow;
    /**
     * Created by setProcessTime, and so also by every setDetail call. Until then the
     * processing-date row ignores taps.
     */
    private TimePopupWindow processTimePopupWindow;
    /**
     * setPayTypes builds a new picker on each call and replaces this field. The row listener shows
     * whichever picker is current.
     */
    private CheckPopupWindow payTypePopupWindow;
    /**
     * Rebuilt and shown at once on each selectReceivers call that gets a non-empty list.
     */
    private CheckPopupWindow receiverPopupWindow;
    /**
     * Choosing an entry here also calls impl.getSubTypes, so the sub-type picker is expected to be
     * replaced after that.
     */
    private CheckPopupWindow mainTypePopupWindow;
    private CheckPopupWindow subTypePopupWindow;
    private CheckPopupWindow propertyPopupWindow;
    /**
     * Created on the first tap of the more-operations cell in gBottomMenu and reused after that.
     * Each menu entry dismisses it before running its action.
     */
    private PopupWindow moreOpearPopup;
    /**
     * Passed to the image picker's forResult. The hosting activity's result handling must check
     * for this same code to receive the picked paths.
     */
    public final static int REQUEST_CODE_IMAGE = 109;
    /**
     * Holds the same object as mBaseImpl, cast in the constructor. Every network or storage action
     * on this form goes through it.
     */
    ICustomerRepairProcessingImpl impl;
    /**
     * Both hold text formatted as yyyy-MM-dd. Each is set from cached data when that exists,
     * otherwise from today, and changes when the user picks a date.
     */
    String payTime, processTime;
    /**
     * Each holds the id of the DataDiscKey last chosen or restored for its row. The visible name
     * is kept only in the row label. receiverId is used only for the transfer call.
     */
    String receiverId,mainTypeId,subTypeId,propertyId,payType;
    /**
     * Kept as a field so that setDetail can rewrite its first label with the image count after the
     * view is built.
     */
    LeftTextRightTextBuilder imageBuilder;
    /**
     * Stays null until setDetail gets a non-null object. Most button handlers check for null and
     * do nothing before then. commitOrder does not check.
     */
    RepairOrderDetailObject detailObject;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Set only by setCacheDetail. The setter methods read it to prefer cached choices over the
     * first list entry, so it has to be set before they run to have any effect.
     */
    private RepairOrderDetailCacheObject cacheObject;
    MaterialListAdapter materialListAdapter;
    /**
     * Starts as the list handed to the adapter. The confirm handler reassigns it from
     * materialListAdapter.getList() before adding, so it follows whatever list the adapter holds
     * at that moment.
     */
    private ArrayList<MaterialObject> materialObjects;
    /**
     * Created on the first tap of the add-material label. Building it also assigns nameBuilder,
     * priceBuilder and numBuilder.
     */
    private PopupWindow mMaterailPopup;
    /**
     * These three editors live only inside the add-material popup, so they stay null until that
     * popup is first opened.
     */
    LeftTextRightEditHavStarBuilder nameBuilder, priceBuilder, numBuilder;
    /**
     * builder4 and builder5 are shown with a star. They are the two fields checkStatus requires to
     * be non-blank before saving or completing.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2, builder3, builder4, builder5;
    //items
    View itemView1, itemView2, itemView3, itemView4, itemView5, itemView6, itemView7
            , itemView8, itemView9, itemView10, itemView11, itemView12, itemView13
            , itemView14, itemView15, itemView16, itemView17, itemView18, itemView19
            , itemView20, itemView21, itemView22, itemView23, itemView24;
    /**
     * builder6 holds the paid fee and builder7 the receipt number. Both are read raw, without
     * trim, when submitting or caching.
     */
    LeftTextRightEditHavStarBuilder builder6,builder7;

    /**
     * Hidden at build time. setVoice shows it when a voice attachment is present.
     */
    View voiceVi;
    /**
     * Wraps voiceVi so that the VoiceView with id checkbox can be fetched by id and type. The row
     * click, setVoice and stopVoice all rely on this lookup.
     */
    ViewTrans voiceTrans;

    /**
     * The cast throws ClassCastException unless mBaseImpl implements
     * ICustomerRepairProcessingImpl. The image adapter is created here, so the cache and submit
     * paths can use it even before fillSubImageList attaches it to the strip.
     */
    public CustomerRepairProcessingViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl mBaseImpl) {
        super(mContext, mBaseImpl);
        impl = (ICustomerRepairProcessingImpl) mBaseImpl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    /**
     * Lays out root as a vertical stack: a height-limited scroll view holding every form row, then
     * the bottom bar from gBottomMenu. Click listeners are wired here, but the pickers they open
     * appear only after the matching setters run.
     */
    @Override
    protected View initView() {
        // Must be allocated before initUseMaterial hands it to the adapter. getItemCount calls
        // size() on that list, so a null list would fail on first layout.
        materialObjects = new ArrayList<>();
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is the full value from Util.getHeightRate minus a width-based share
        // and the status bar height. This leaves space in root for the bottom bar added last, so
        // the bar stays visible while the form scrolls.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1.0f) -
                Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);
        // The read-only rows, itemView1 through itemView18, use the six-argument getItemFix and
        // get no click listener. setDetail fills their labels through findLabel.
        itemView1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView2 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView3 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView4 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView4);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        itemView5 = getItemFix(ui, "报修人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView6 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView6);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView7 = getItemFix(ui, "报修类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView7);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView8 = getItemFix(ui, "报修区域", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView8);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView9 = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView9);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        itemView10 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView10);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView11 = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView11);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView12 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView12);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView13 = getItemFix(ui, "指导费用", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView13);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView14 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView14);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView15 = getItemFix(ui, "预约时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView15);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // builder1 to builder3 get resetEditextAndEnable after build, but builder4 and builder5 do
        // not. setDetail writes the order title, content and first receiver solution into these
        // three.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder1.create().isShowStar(false).setLabelText("报修主题").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修主题").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f))).build());
        builder1.resetEditextAndEnable();
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder2.create().isShowStar(false).setLabelText("报修内容").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f))).build());
        builder2.resetEditextAndEnable();
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        itemView16 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView16);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView17 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView17);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder3.create().isShowStar(false).setLabelText("处理过程记录").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理过程记录").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f))).build());
        builder3.resetEditextAndEnable();
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        itemView18 = getItemFix(ui, "处理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView18);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // The rows from here on use the short getItemFix overload and a click listener. Each
        // listener shows its picker at the bottom of the decor view, but only if the picker exists
        // and is not already showing, so a double tap cannot stack two copies.
        itemView19 = getItemFix(ui, "处理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(itemView19);
        itemView19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (processTimePopupWindow != null && !processTimePopupWindow.isShowing()) {
                    processTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // The main-type row. Choosing a value here starts the sub-type reload chain through
        // impl.getSubTypes.
        itemView20 = getItemFix(ui, "报修大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(itemView20);
        itemView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainTypePopupWindow != null && !mainTypePopupWindow.isShowing()) {
                    mainTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView21 = getItemFix(ui, "报修小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(itemView21);
        itemView21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subTypePopupWindow != null && !subTypePopupWindow.isShowing()) {
                    subTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView22 = getItemFix(ui, "报修性质", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(itemView22);
        itemView22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (propertyPopupWindow != null && !propertyPopupWindow.isShowing()) {
                    propertyPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // The starred editors builder4 and builder5 are read by checkStatus, commitOrder, the save
        // action and the cache action. setDetail and setCacheDetail both write into them.
        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder4.create().isShowStar(true).setLabelText("处理内容").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f))).build());

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder5.create().isShowStar(true).setLabelText("特殊情况").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入特殊情况").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f))).build());

        // Header of the material section. Only its second label, the add text, reacts to taps.
        LeftTextRightTextBuilder userMaterialBuilder = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("使用材料", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.072f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("添加", 0xFF47A8EF)
                .setRootBackgroundColor(0xFFEDEDED)
                .isShowArrow(false);
        userMaterialBuilder.getLabe2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once. The focusable flag set in the constructor lets the
                // popup's editors take keyboard input. Later taps reuse it, and the cleared inputs
                // from confirm or cancel leave it empty.
                if (mMaterailPopup == null) {
                    mMaterailPopup = new PopupWindow(gAddMaterialPopup(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    mMaterailPopup.setBackgroundDrawable(new ColorDrawable(0x8C000000));
                    mMaterailPopup.setOutsideTouchable(true);
                }
                mMaterailPopup.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 17);
            }
        });
        base.addView(userMaterialBuilder.build());
        // Adds the column header and the material RecyclerView right under the section header. It
        // also creates materialListAdapter, which later code reads without checking for null.
        initUseMaterial(base);

        // Paid-fee editor. Its text goes to submit as the fee and to the cache as the paid fee,
        // without validation or trimming.
        builder6 = new LeftTextRightEditHavStarBuilder(mContext);
        View feeView =  builder6.create()
                .setLabelText("实收费用")
                .setEditType(2)
                .setEditHint("请输入实收费用")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(feeView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // Pay-type row. payType is filled by setPayTypes, either from the cache or from the first
        // option.
        itemView23 = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(itemView23);
        itemView23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypePopupWindow != null && !payTypePopupWindow.isShowing()) {
                    payTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // The listener is attached before addView. The order does not matter here, since the row
        // is not shown until the layout attaches.
        itemView24 = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        itemView24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTimePopupWindow != null && !payTimePopupWindow.isShowing()) {
                    payTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(itemView24);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        builder7 = new LeftTextRightEditHavStarBuilder(mContext);
        View receiptView = builder7.create()
                .setLabelText("收费单号")
                .setEditType(1)
                .setEditHint("请输入收费单号")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        base.addView(receiptView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // Row title for the image section. setDetail later changes its label to include the
        // order's image count.
        imageBuilder = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999);
        View imageRow = imageBuilder.build();
        // Horizontal strip for picked or cached images. Its adapter is attached only in
        // fillSubImageList, so it shows nothing until then.
        recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, UIUtils.getWR(mContext, 0.25f)));
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, imageRow, recyclerView).build());
        // Opens the image list screen for the current order id. Taps before setDetail has given an
        // order are ignored.
        imageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", detailObject.getId()).navigation();
                }
            }
        });
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));


        // The voice row is built but hidden. Its VoiceView carries the id checkbox, which
        // ViewTrans uses to find it later.
        voiceVi = getItemVoice(ui,"语音");
        voiceVi.setVisibility(View.GONE);
        voiceTrans = new ViewTrans(voiceVi);
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row is forwarded as a click on the VoiceView, so the whole
                // row acts as its play control.
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        base.addView(voiceVi);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));



        // Added after the scroll view, so the bar sits below it in root and does not scroll.
        gBottomMenu(root);
        return root;
    }

    /**
     * Builds the add-material dialog: a centered card 0.8148 of the width rate wide, with a title
     * bar, three input rows and a cancel/confirm row. It assigns nameBuilder, priceBuilder and
     * numBuilder as a side effect, so it must run before their listeners fire.
     */
    @NonNull
    private RelativeLayout gAddMaterialPopup() {
        RelativeLayout contentView = ui.gRelativeLayout(mContext, 0, Gravity.CENTER);
        // swallow clicks on the dimmed background
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER);
        ui.setParams(base, ui.gRelativeLayoutParams(UIUtils.getWR(mContext, 0.8148f), ViewGroup.LayoutParams.WRAP_CONTENT, null, null));
        contentView.addView(base);
        TextView btn_complete = ui.gTextButton(mContext, null, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222f), null, Gravity.CENTER), "添加材料", 0xFFFFFFFF, ui.gGradientDrawable(0, 0xFF47A8EF, 0, 0xFF47A8EF, 0));
        ui.setTextSie(17f, btn_complete);
        base.addView(btn_complete);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(0, 0, 0, 0)), 0xFFCCCCCC));
        // Stored in a field, not a local, because the confirm and cancel listeners below read and
        // clear it.
        nameBuilder = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("材料名称")
                .setEditType(1)
                .setEditHint("请输入材料名称")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true);
        View nameView = nameBuilder.build();
        base.addView(nameView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(0, 0, 0, 0)), 0xFFCCCCCC));

        priceBuilder = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("材料单价")
                .setEditType(2)
                .setEditHint("请输入材料单价")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true);
        View priceView = priceBuilder.build();
        base.addView(priceView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(0, 0, 0, 0)), 0xFFCCCCCC));


        numBuilder = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("材料数量")
                .setEditType(2)
                .setEditHint("请输入材料数量")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true);
        View numView = numBuilder.build();
        base.addView(numView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(0, 0, 0, 0)), 0xFFCCCCCC));
        TextView confirmBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "确认", Gravity.CENTER, 0xFF47A8EF);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three trimmed inputs must be non-empty, or a toast appears and nothing
                // changes. Price and count are kept as trimmed strings and never parsed. For
                // example, name " pipe ", price "12.5" and count "2" become a MaterialObject
                // holding "pipe", "12.5" and "2".
                if (!CommonTextUtils.isEmpty(nameBuilder.getEditText().getText().toString().trim()) && !CommonTextUtils.isEmpty(priceBuilder.getEditText().getText().toString().trim())
                        && !CommonTextUtils.isEmpty(numBuilder.getEditText().getText().toString().trim())) {
                    MaterialObject object = new MaterialObject();
                    object.setName(nameBuilder.getEditText().getText().toString().trim());
                    object.setPrice(priceBuilder.getEditText().getText().toString().trim());
                    object.setCount(numBuilder.getEditText().getText().toString().trim());
                    // Reading the adapter's current list first means the new item goes into the
                    // list on screen, including one swapped in by setCacheDetail. setData with
                    // that same list then only triggers a refresh.
                    materialObjects = materialListAdapter.getList();
                    materialObjects.add(object);
                    // Clearing before dismissing means the next time the popup opens it starts
                    // empty.
                    nameBuilder.getEditText().setText("");
                    priceBuilder.getEditText().setText("");
                    numBuilder.getEditText().setText("");
                    materialListAdapter.setData(materialObjects);
                    if (mMaterailPopup != null) {
                        mMaterailPopup.dismiss();
                    }
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });
        confirmBtn.setId(R.id.btn_done);
        TextView cancelBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "取消", Gravity.CENTER, 0xFF999999);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the inputs and closes the popup without touching the material
                // list.
                nameBuilder.getEditText().setText("");
                priceBuilder.getEditText().setText("");
                numBuilder.getEditText().setText("");
                if (mMaterailPopup != null) {
                    mMaterailPopup.dismiss();
                }
            }
        });
        cancelBtn.setId(R.id.btn_cancel);
        ui.setTextSie(15, confirmBtn, cancelBtn);
        // The order of the views passed here sets their left-to-right order: cancel first, then
        // confirm.
        base.addView(new LinearListBuilder(mContext).create()
                .setCreateLine(true)
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .compositeHorizontalList(true, null, cancelBtn, confirmBtn).build());
        return contentView;
    }

    /**
     * Adds a four-column header and the material list. The header weights 0.8, 1, 1 and 0.8 match
     * the row weights in MaterialListAdapterViewHolder, so the labels line up over the values.
     */
    private void initUseMaterial(LinearLayout base) {
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 0.8f, null, Gravity.CENTER_VERTICAL), "材料名称", Gravity.CENTER_VERTICAL | Gravity.LEFT, 0xFF999999);
        TextView label2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "材料单价", Gravity.CENTER, 0xFF999999);
        TextView label3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "材料数量", Gravity.CENTER, 0xFF999999);
        TextView label4 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 0.8f, null, Gravity.CENTER_VERTICAL), "操作", Gravity.CENTER, 0xFF999999);
        ui.setTextSie(15, label1, label2, label3, label4);
        base.addView(new LinearListBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootBackgroundColor(0xFFECF8FF)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, label1, label2, label3, label4).build());

        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xFFF3F3F3);
        // WRAP_CONTENT height lets the list grow with its items inside the outer scroll view,
        // rather than scrolling on its own.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        materialListAdapter = new MaterialListAdapter(mContext, materialObjects);
        mRecyclerView.setAdapter(materialListAdapter);
        base.addView(mRecyclerView);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
    }

    /**
     * Inner class that uses the outer mContext and ui to build its rows. It shares its list by
     * reference with whoever passed it in, so changes made through getList show up here directly.
     */
    public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapterViewHolder> {
        private ArrayList<MaterialObject> list;
        private Context context;

        public MaterialListAdapter(Context context, ArrayList<MaterialObject> objects) {
            this.context = context;
            this.list = objects;
        }

        public ArrayList<MaterialObject> getList() {
            return list;
        }

        /**
         * Serializes the current list with fastjson for the cache. An empty list gives "[]", which
         * is not empty text, so the cache action always stores a material value.
         */
        public String getDataString() {
            return JSON.toJSONString(list);
        }

        /**
         * A null argument is ignored and the old list kept. This keeps list non-null for
         * getItemCount as long as the constructor got a non-null list.
         */
        public void setData(ArrayList<MaterialObject> objects) {
            if (objects != null) {
                this.list = objects;
                notifyDataSetChanged();
            }
        }

        @Override
        public MaterialListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT, null));
            return new MaterialListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(MaterialListAdapterViewHolder holder, final int position) {
            if (list != null && list.size() > 0) {
                MaterialObject object = list.get(position);
                if (object != null) {
                    holder.label1.setText(object.getName());
                    holder.label2.setText(object.getPrice());
                    holder.label3.setText(object.getCount());
                    holder.label4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            list.remove(position);
                            notifyDataSetChanged();
                        }
                    });

                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * The item view must be a LinearLayout, because the constructor casts it before adding cells.
     */
    public class MaterialListAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView label1, label2, label3, label4;
        private View view;
        private View lineView;
        public MaterialListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return this.view;
        }

        /**
         * Builds one material row whose column weights match the header. The delete label has a
         * fixed size inside a weighted wrapper, so it stays centered in the last column however
         * wide that column gets.
         */
        private void initConvertView(LinearLayout base) {
            label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 0.8f, null, Gravity.CENTER_VERTICAL), "", Gravity.CENTER_VERTICAL | Gravity.LEFT, 0xFF666666);
            label1.setId(R.id.label1);
            label2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "", Gravity.CENTER, 0xFF666666);
            label2.setId(R.id.label2);
            label3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), "", Gravity.CENTER, 0xFF666666);
            label3.setId(R.id.label3);
            LinearLayout linearLayout = ui.gLinearLayout(mContext, 0, 0, 0);
            ui.setParams(linearLayout, ui.gLinearLayoutParams(0, -2, 0.8f, null, Gravity.CENTER));
            label4 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1444f), UIUtils.getWR(mContext, 0.0833f), 0, null, Gravity.CENTER), "删除", Gravity.CENTER, 0xFF999999);
            label4.setId(R.id.btn);
            label4.setBackgroundDrawable(ui.gGradientDrawable(0, 0xFFFFFFFF, 1, 0xFF999999, 10f));
            linearLayout.addView(label4);
            ui.setTextSie(15, label1, label2, label3, label4);
            base.addView(new LinearListBuilder(mContext).create()
                    .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .compositeHorizontalList(false, null, label1, label2, label3, linearLayout).build());

            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC);
            base.addView(lineView);
        }
    }

    /**
     * Builds the more-operations menu: four entries on a rounded white card with a small triangle
     * image. The card is 20 pixels shorter than the popup height that gBottomMenu sets.
     */
    private View gPopupWindow() {
        RelativeLayout contentView = ui.gRelativeLayout(mContext, 0x00000000, 0);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        ui.setParams(base, ui.gRelativeLayoutParams(-1, UIUtils.getWR(mContext, 0.5184f) - 20, null, null));
        base.setBackgroundDrawable(ui.gGradientDrawable(0, 0xFFFFFFFF, 1, 0xFFCCCCCC, UIUtils.getWR(mContext, 0.0185f)));
        contentView.addView(base);
        String[] other = {"移交", "生成工作记录", "查看工作记录", "查看流程日志"};
        // Pairs with other by index. Entry i gets ids[i], and the findViewById calls below depend
        // on that pairing to attach each action to the right text.
        int[] ids = {R.id.label1, R.id.label2, R.id.label3, R.id.label4};
        for (int i = 0; i < other.length; i++) {
            LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
            ui.setParams(piece3, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222f), 0f, null, Gravity.CENTER));
            TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), other[i], Gravity.CENTER, 0xFF666666);
            ui.setTextSie(15, piece3_tv);
            piece3.addView(piece3_tv);
            piece3.setId(ids[i]);
            base.addView(piece3);
            // Adds a divider after every entry except the last, so four entries get three lines.
            if (i != other.length - 1) {
                View line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0)), 0xFFCCCCCC);
                base.addView(line);
            }
        }
        // Transfer action. It asks impl.getReceivers for candidates, with shift set to true and
        // order type "6". The times value is unsatisfyTimes parsed as an int, or 0 when that text
        // is empty. Text that is not a number makes parseInt throw NumberFormatException.
        // selectReceivers shows the list a caller passes back.
        base.findViewById(R.id.label1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreOpearPopup != null){
                    moreOpearPopup.dismiss();
                }
                if (detailObject != null) {
                    GetReceiversParam getReceiversParam = new GetReceiversParam();
                    getReceiversParam.setOrderId(detailObject.getId());
                    getReceiversParam.setHouseId(detailObject.getHouseInfoId());
                    getReceiversParam.setProjectId(detailObject.getProjectId());
                    getReceiversParam.setShift(true);
                    getReceiversParam.setOrderType("6");
                    if (!CommonTextUtils.isEmpty(detailObject.getUnsatisfyTimes())) {
                        getReceiversParam.setTimes(Integer.parseInt(detailObject.getUnsatisfyTimes()));
                    } else {
                        getReceiversParam.setTimes(0);
                    }
                    impl.getReceivers(getReceiversParam);
                }
            }
        });
        // Save action. It sends the same fields as commitOrder, but with save set to true and no
        // attachment ids. It also needs checkStatus to pass. The pay date is taken from the row
        // label, which matches payTime once setPayTime or a date choice has written it.
        base.findViewById(R.id.label2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreOpearPopup != null){
                    moreOpearPopup.dismiss();
                }
                if (detailObject != null) {
                    if (checkStatus()) {
                        ProcessRepairOrderParam param = new ProcessRepairOrderParam();
                        param.setId(detailObject.getId());
                        param.setSave(true);
                        param.setFee(builder6.getEditText().getText().toString());
                        param.setMaterial(materialListAdapter.getList());
                        param.setPayDate(findLabel(itemView24).getText().toString());
                        param.setPayType(payType);
                        param.setProcessContent(builder4.getEditText().getText().toString());
                        param.setProcessTime(processTime);
                        param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
                        param.setReceipt(builder7.getEditText().getText().toString());
                        param.setRepairMainType(mainTypeId);
                        param.setRepairSubType(subTypeId);
                        param.setRepairProperty(propertyId);
                        param.setSpecial(builder5.getEditText().getText().toString());
                        impl.submit(param);
                    } else {
                        YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                    }
                }
            }
        });
        // Opens the work-record list only when the order has at least one process object.
        // Otherwise it shows a toast. The list is passed as a Serializable extra, so the cast to
        // ArrayList must hold for whatever getProcessObj returns.
        base.findViewById(R.id.label3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreOpearPopup != null){
                    moreOpearPopup.dismiss();
                }
                ArrayList<RepairProcessObject> processObjs = null;
                if (detailObject != null) {
                    processObjs = (ArrayList<RepairProcessObject>) detailObject.getProcessObj();
                }
                if (processObjs != null && processObjs.size() > 0) {
                    ARouter.getInstance().build("/customerrepair/CustomerRepairWorkRecordListActivity").withSerializable("ProcessObjs", processObjs).navigation();
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.no_worknote));
                }
            }
        });
        // Opens the process log screen for this order, with order type "6" and system type "CRM".
        // Taps before setDetail are ignored.
        base.findViewById(R.id.label4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreOpearPopup != null){
                    moreOpearPopup.dismiss();
                }
                if (detailObject != null) {
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getId())
                            .withString("orderType", "6")
                            .withString("systemType", "CRM").navigation();
                }
            }
        });
        // The triangle image is placed by RelativeLayout rules given through the map. It is added
        // after the card so it draws on top of it.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.icon_small_triangle);
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, 12);
        map.put(-1, 14);
        ui.setParams(imageView, ui.gRelativeLayoutParams(-2, -2, null, map));
        contentView.addView(imageView);
        return contentView;
    }

    /**
     * Builds the three equal-weight cells of the bottom bar: more operations, save to local cache,
     * and finish. They sit in one row 0.1333 of the width rate tall, below a full-width divider.
     */
    private void gBottomMenu(LinearLayout root) {
        LinearLayout piece = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece, ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        View btn = ui.gButtonHasLeftDraw(mContext, "更多操作", R.mipmap.icon_unqualified_small, UIUtils.getWR(mContext, 0.0185f));
        piece.addView(btn);
        piece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the menu. The first tap builds it, later taps show or hide it as a
                // drop-down under the tapped cell, shifted right by 0.037 of the width rate.
                if (moreOpearPopup == null) {
                    moreOpearPopup = new PopupWindow(gPopupWindow(), UIUtils.getWR(mContext, 0.28f), UIUtils.getWR(mContext, 0.5184f));
                    moreOpearPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    moreOpearPopup.setOutsideTouchable(true);
                }
                if (moreOpearPopup.isShowing()) {
                    moreOpearPopup.dismiss();
                } else {
                    moreOpearPopup.showAsDropDown(v,UIUtils.getWR(mContext, 0.037f),0);
                }
            }
        });
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        View btn1 = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0185f));
        piece1.addView(btn1);
        // This listener is on the button view itself, unlike the other two cells whose whole
        // container is clickable.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detailObject != null){
                // This local cacheObject hides the field of the same name, so caching never
                // changes the field that the setters read. Labels are stored next to their ids so
                // a restore can show the text without looking the ids up again.
                RepairOrderDetailCacheObject cacheObject = new RepairOrderDetailCacheObject();
                cacheObject.setId(detailObject.getId());
                cacheObject.setDetailObj(JSON.toJSONString(detailObject));
                cacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                // Image paths are stored only when the adapter reports non-empty JSON. When there
                // are none, the cache image field is left unset.
                String imagesJson = imageListRecyclerViewAdapter.getDatasJson();
                if(!CommonTextUtils.isEmpty(imagesJson)){
                    cacheObject.setImgList(imagesJson);
                }
                cacheObject.setProcessTime(processTime);
                cacheObject.setMainType(mainTypeId);
                cacheObject.setMainTypeText(findLabel(itemView20).getText().toString());
                cacheObject.setSubType(subTypeId);
                cacheObject.setSubTypeText(findLabel(itemView21).getText().toString());
                cacheObject.setProperty(propertyId);
                cacheObject.setPropertyText(findLabel(itemView22).getText().toString());
                cacheObject.setDealContent(builder4.getEditText().getText().toString());
                cacheObject.setSpecialText(builder5.getEditText().getText().toString());
                cacheObject.setPaidFee(builder6.getEditText().getText().toString());
                cacheObject.setPayType(payType);
                cacheObject.setPayTypeText(findLabel(itemView23).getText().toString());
                // The cache keeps payTime from the field, while the submit paths read the pay-date
                // label. The two match because every write to payTime also writes the label.
                cacheObject.setPayDate(payTime);
                cacheObject.setPayNo(builder7.getEditText().getText().toString());
                String materialList = materialListAdapter.getDataString();
                if(!CommonTextUtils.isEmpty(materialList)){
                    cacheObject.setMaterial(materialList);
                }
                impl.cacheObj(cacheObject);
            }}
        });
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xFFFFFFFF);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        // Finish action. It needs a loaded order and a passing checkStatus. With images present it
        // calls impl.commitImg and leaves the final submission to that path. Without images it
        // calls commitOrder straight away with an empty attachment list.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null) {
                    if (checkStatus()) {
                        ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                        if (imageList != null && imageList.size() > 0) {
                            impl.commitImg(imageList);
                        } else {
                            commitOrder(new ArrayList<String>());
                        }
                    } else {
                        YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                    }
                }
            }
        });
        // Vertical divider that addHorizontalListItemViewhasLine uses between the bottom cells.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xFFCCCCCC);
        View bottomRow = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece, line, piece1, piece3)
                .build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        root.addView(bottomRow);
    }

    /**
     * Sends the final submission with save set to false and the given attachment ids. It reads
     * detailObject without a null check, so callers must make sure setDetail has run with a
     * non-null order. The finish button's own path does check this.
     */
    public void commitOrder(ArrayList<String> imgList) {
        ProcessRepairOrderParam param = new ProcessRepairOrderParam();
        param.setAttachIds(imgList);
        param.setSave(false);
        param.setId(detailObject.getId());
        param.setFee(builder6.getEditText().getText().toString());
        param.setMaterial(materialListAdapter.getList());
        param.setPayDate(findLabel(itemView24).getText().toString());
        param.setPayType(payType);
        param.setProcessContent(builder4.getEditText().getText().toString());
        param.setProcessTime(processTime);
        param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
        param.setReceipt(builder7.getEditText().getText().toString());
        param.setRepairMainType(mainTypeId);
        param.setRepairSubType(subTypeId);
        param.setRepairProperty(propertyId);
        param.setSpecial(builder5.getEditText().getText().toString());
        impl.submit(param);
    }

    /**
     * Sets the title and wires the back controls, where both the title-bar action and the left
     * area finish the activity. It turns the right icon into a camera button for adding images.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.customerrepair_create));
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
                // getCanInsertDataSize sets the picker's maxCount. A result of 0 shows the limit
                // toast instead of opening the picker. The picked paths come back to the hosting
                // activity under REQUEST_CODE_IMAGE.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    SImagePicker.from(castAct(mContext)).maxCount(size).rowCount(3).pickMode(1).showCamera(true).forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    /**
     * Both starred editors must hold text after trimming. For example, builder4 "  " trims to ""
     * and fails, whatever builder5 holds.
     */
    private boolean checkStatus() {
        return !CommonTextUtils.isEmpty(builder4.getEditText().getText().toString().trim())
                && !CommonTextUtils.isEmpty(builder5.getEditText().getText().toString().trim());
    }

    /**
     * Builds a fresh main-type picker each call. A cached main type takes priority over the first
     * entry. Either way it then asks impl.getSubTypes for the matching sub list. The list needs at
     * least one entry when nothing is cached, since the fallback reads index 0.
     */
    public void setMainTypes(final List<DataDiscKey> datas) {
        mainTypePopupWindow = new CheckPopupWindow(mContext);
        mainTypePopupWindow.setPicker(datas);
        mainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mainTypeId = datas.get(options1).getId();
                findLabel(itemView20).setText(datas.get(options1).getName());
                impl.getSubTypes(mainTypeId);
            }
        });
        if(cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getMainType())){
            mainTypeId = cacheObject.getMainType();
            findLabel(itemView20).setText(cacheObject.getMainTypeText());
        }else {
            mainTypeId = datas.get(0).getId();
            findLabel(itemView20).setText(datas.get(0).getName());
        }
        impl.getSubTypes(mainTypeId);
    }

    /**
     * Uses the cached sub type only if the current main type still equals the cached main type.
     * For example, with cache main "A" and sub "A1", switching to main "B" calls setSubTypes with
     * mainTypeId "B". That does not match "A", so the first entry of the new list is chosen
     * instead of "A1".
     */
    public void setSubTypes(final List<DataDiscKey> datas) {
        subTypePopupWindow = new CheckPopupWindow(mContext);
        subTypePopupWindow.setPicker(datas);
        subTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                subTypeId = datas.get(options1).getId();
                findLabel(itemView21).setText(datas.get(options1).getName());
            }
        });
        if(cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getSubType())
                && mainTypeId != null && mainTypeId.equals(cacheObject.getMainType())){
            subTypeId = cacheObject.getSubType();
            findLabel(itemView21).setText(cacheObject.getSubTypeText());
        }else {
            subTypeId = datas.get(0).getId();
            findLabel(itemView21).setText(datas.get(0).getName());
        }
    }

    /**
     * Same pattern as the type pickers: a cached property wins, otherwise the first entry, so a
     * non-empty list is needed when nothing is cached.
     */
    public void setPropertys(final List<DataDiscKey> datas) {
        propertyPopupWindow = new CheckPopupWindow(mContext);
        propertyPopupWindow.setPicker(datas);
        propertyPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                propertyId = datas.get(options1).getId();
                findLabel(itemView22).setText(datas.get(options1).getName());
            }
        });
        if(cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getProperty())){
            propertyId = cacheObject.getProperty();
            findLabel(itemView22).setText(cacheObject.getPropertyText());
        }else {
            propertyId = datas.get(0).getId();
            findLabel(itemView22).setText(datas.get(0).getName());
        }
    }

    /**
     * A cached pay type with its stored label wins. Otherwise the first option is selected and
     * shown.
     */
    public void setPayTypes(final List<DataDiscKey> datas) {
        payTypePopupWindow = new CheckPopupWindow(mContext);
        payTypePopupWindow.setPicker(datas);
        payTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                payType = datas.get(options1).getId();
                findLabel(itemView23).setText(datas.get(options1).getName());
            }
        });
        if(cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getPayType())){
            payType = cacheObject.getPayType();
            findLabel(itemView23).setText(cacheObject.getPayTypeText());
        }else {
            payType = datas.get(0).getId();
            findLabel(itemView23).setText(datas.get(0).getName());
        }
    }

    /**
     * The picker always opens on today's date. The shown and stored value is the cached pay date
     * when there is one, otherwise today as yyyy-MM-dd. A later choice replaces both payTime and
     * the label.
     */
    public void setPayTime() {
        payTimePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        payTimePopupWindow.setTime(new Date());
        payTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                payTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(itemView24).setText(payTime);
            }
        });
        if(cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getPayDate())){
            payTime = cacheObject.getPayDate();
        }else{
            payTime = CommonUtils.getTime(new Date(),"yyyy-MM-dd");
        }
        findLabel(itemView24).setText(payTime);
    }

    /**
     * Casts the descendant with id btn to TextView. Every row read or written through this helper
     * must contain such a view, or the result is null.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * Fills every read-only row from the order. A null order is ignored. It first calls
     * setProcessTime, which rebuilds the date picker and resets processTime to the cached value or
     * today. Repair type and source codes are turned into text through the given Realm.
     */
    public void setDetail(RepairOrderDetailObject detailObject, Realm realm) {
        if (detailObject != null) {
            this.detailObject = detailObject;
            setProcessTime();
            findLabel(itemView1).setText(detailObject.getProjectName());
            findLabel(itemView2).setText(detailObject.getBusinessId());
            findLabel(itemView3).setText(detailObject.getBuildingName());
            findLabel(itemView4).setText(detailObject.getHouseNum());
            findLabel(itemView5).setText(detailObject.getCustomerName());
            findLabel(itemView6).setText(detailObject.getCustomerPhoneNumber());
            findLabel(itemView7).setText(CcpgRealmUtil.getDataText(realm, detailObject.getRepairType()));
            findLabel(itemView8).setText(detailObject.getAreaText());
            findLabel(itemView9).setText(CcpgRealmUtil.getDataText(realm, detailObject.getSource()));
            findLabel(itemView10).setText(detailObject.getReceptorName());
            findLabel(itemView11).setText(detailObject.getReceptorTime());
            // Only a case-insensitive "true" shows the yes string. Any other value shows the no
            // string.
            findLabel(itemView12).setText(detailObject.getIsNight().equalsIgnoreCase("true") ? mContext.getString(R.string.yes) : mContext.getString(R.string.no));
            findLabel(itemView13).setText(detailObject.getFee());
            findLabel(itemView14).setText(detailObject.getStatusText());
            findLabel(itemView15).setText(detailObject.getAppointmentTime());
            builder1.getEditText().setText(detailObject.getTitle());
            builder2.getEditText().setText(detailObject.getContent());
            findLabel(itemView16).setText(detailObject.getReceiverName());
            findLabel(itemView17).setText(detailObject.getDuration());
            // Only the first receiver's solution is shown in builder3.
            if (detailObject.getReceiverArr() != null && detailObject.getReceiverArr().size() > 0)
                builder3.getEditText().setText(detailObject.getReceiverArr().get(0).getSolution());
            // The handler name is the signed-in user's nickname from preferences, not a field of
            // the order.
            findLabel(itemView18).setText(PreferencesUtils.getFieldStringValue("nickName"));
            // When the order already has process records, the first record's type texts and
            // content overwrite the labels and builder4/builder5. Only the visible texts change,
            // not mainTypeId, subTypeId or propertyId.
            if (detailObject.getProcessObj() != null && detailObject.getProcessObj().size() > 0) {
                findLabel(itemView20).setText(detailObject.getProcessObj().get(0).getRepairMainTypeText());
                findLabel(itemView21).setText(detailObject.getProcessObj().get(0).getRepairSubTypeText());
                findLabel(itemView22).setText(detailObject.getProcessObj().get(0).getRepairPropertyText());
                builder4.getEditText().setText(detailObject.getProcessObj().get(0).getProcessContent());
                builder5.getEditText().setText(detailObject.getProcessObj().get(0).getSpecial());
            }
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xFF666666);
        }
    }

    /**
     * A null or empty list does nothing. Otherwise it builds a new picker and shows it at once.
     * Choosing an entry asks impl to transfer the current order to that receiver's id.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    receiverId = datas.get(options1).getId();
                    impl.shiftRepairOrder(receiverId, detailObject.getId());
                }
            });
            if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Rebuilds the processing-date picker, starting on today. processTime and its label take the
     * cached value when one exists, otherwise today as yyyy-MM-dd.
     */
    public void setProcessTime() {
        processTimePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        processTimePopupWindow.setTime(new Date());
        processTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                processTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(itemView19).setText(processTime);
            }
        });
        if(cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getProcessTime())){
            processTime = cacheObject.getProcessTime();
        }else{
            processTime = CommonUtils.getTime(new Date(),"yyyy-MM-dd");
        }
        findLabel(itemView19).setText(processTime);
    }

    /**
     * Attaches the image adapter on each call and then replaces its contents. A null or empty list
     * clears the strip instead.
     */
    public void fillSubImageList(List<String> pathList) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList == null || pathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
        } else {
            imageListRecyclerViewAdapter.setDatas(pathList);
        }
    }
    /**
     * Restores a locally cached draft. The cache is stored first so that later setter calls prefer
     * its choices. Empty cached texts clear the matching editors. Images and materials are
     * restored before the cached detail JSON is parsed and passed to setDetail. Any existing
     * process record there overwrites builder4 and builder5 again.
     */
    public void setCacheDetail(RepairOrderDetailCacheObject cacheObject,Realm realm){
        if (cacheObject != null) {
            this.cacheObject = cacheObject;
            if(!CommonTextUtils.isEmpty(cacheObject.getDealContent())){
                builder4.getEditText().setText(cacheObject.getDealContent());
            }else{
                builder4.getEditText().setText("");
            }
            if(!CommonTextUtils.isEmpty(cacheObject.getSpecialText())){
                builder5.getEditText().setText(cacheObject.getSpecialText());
            }else{
                builder5.getEditText().setText("");
            }
            if(!CommonTextUtils.isEmpty(cacheObject.getPaidFee())){
                builder6.getEditText().setText(cacheObject.getPaidFee());
            }else{
                builder6.getEditText().setText("");
            }
            if(!CommonTextUtils.isEmpty(cacheObject.getPayNo())){
                builder7.getEditText().setText(cacheObject.getPayNo());
            }else{
                builder7.getEditText().setText("");
            }
            String imagelist = cacheObject.getImgList();
            if(!CommonTextUtils.isEmpty(imagelist)){
                List<String> imagePaths = JSON.parseArray(imagelist,String.class);
                if (imageListRecyclerViewAdapter != null) {
                    // A cached image array that parses to no entries hides the strip rather than
                    // showing an empty one.
                    if (imagePaths.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        fillSubImageList(imagePaths);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
            String materailCache = cacheObject.getMaterial();
            if (!CommonTextUtils.isEmpty(materailCache)) {
                // Swaps the adapter's list for the cached one. The add-material confirm handler
                // reads the adapter list first, so new items land in this restored list.
                ArrayList<MaterialObject> materialCacheList = (ArrayList<MaterialObject>) JSON.parseArray(materailCache, MaterialObject.class);
                if (materialListAdapter != null) {
                    materialListAdapter.setData(materialCacheList);
                }
            }

            RepairOrderDetailObject repairOrderDetailObject = JSONObject.parseObject(cacheObject.getDetailObj(),RepairOrderDetailObject.class);
            setDetail(repairOrderDetailObject,realm);
        }
    }
    /**
     * Builds the voice row: a text label on the left and a VoiceView given id checkbox on the
     * right. voiceTrans finds that VoiceView by this id.
     */
    private View getItemVoice(CommonUI ui,String text) {
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, Gravity.CENTER_VERTICAL), text, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, -1, 1f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), 3));
        VoiceView voiceView = new VoiceView(mContext);
        voiceView.setId(R.id.checkbox);
        voiceView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.1333f), UIUtils.getWR(mContext,0.1333f), null, Gravity.RIGHT));
        btn_result.addView(voiceView);
        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label1, btn_result).build();
    }
    /**
     * Shows the voice row and hands the file URL to its VoiceView. A null object leaves the row
     * hidden and untouched.
     */
    public void setVoice(VoiceAttachObject voiceObj) {
        if(voiceObj != null){
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox,VoiceView.class).setVoiceData(voiceObj.getFileUrl());
        }
    }

    /**
     * Stops playback on the row's VoiceView. It is reached through the same id lookup, so it works
     * whether or not the row is visible.
     */
    public void stopVoice() {
        voiceTrans.castEveryType(R.id.checkbox,VoiceView.class).stopPlay();
    }
}
