/*
 * Builds and drives a scrollable form for processing one customer repair order: read-only order
 * rows at the top, editable type pickers and text fields, a materials table, fee and payment
 * fields, an image strip, a voice row, and a fixed bottom bar with more operations, cache locally,
 * and finish. The host fills the form through public setters. setCacheDetail stores cacheObject,
 * and setMainTypes, setSubTypes, setPropertys, setPayTypes, setPayTime and setProcessTime prefer
 * cached selections only if cacheObject is already set when they run. The chosen ids live in plain
 * String fields (mainTypeId, subTypeId, propertyId, payType, payTime, processTime), and every
 * picker listener writes both the id and the row's label. Finishing, saving a work record and
 * caching all read those fields plus the edit texts and the material adapter's list, then hand the
 * result to the impl callbacks (submit, commitImg, cacheObj) instead of doing any I/O here.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.MaterialObject;
import com.pelrolio.palmtoplib.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailCacheObject;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.RepairProcessObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.VoiceView;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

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
 *
 * @Description: 客户报修处理ViewHolder
 */

public class CustomerRepairProcessingViewHolder extends BaseViewHolder{
    /**
     * Casts the generic impl to ICustomerRepairProcessingImpl, so the host must implement that
     * interface or this throws ClassCastException. The image adapter is created once here but
     * attached to the horizontal RecyclerView only in fillSubImageList; until then the toolbar
     * camera button and the cache button still read it for its capacity and JSON.
     */
    public CustomerRepairProcessingViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        this.impl = (ICustomerRepairProcessingImpl)impl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext
        );
    }

    /**
     * Callback target for every server-side action the form triggers: loading sub types, fetching
     * receivers, transferring, uploading images, submitting and caching.
     */
    ICustomerRepairProcessingImpl impl;
    private RecyclerView recyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Request code given to the image picker's forResult, so the picked images return to the
     * activity's onActivityResult under this value.
     */
    public static final int REQUEST_CODE_IMAGE = 109;

    /**
     * Both time pickers stay null until setPayTime or setProcessTime builds them; until then, taps
     * on the pay-date and process-date rows do nothing.
     */
    private TimePopupWindow payTimePopupWindow;
    private TimePopupWindow processTimePopupWindow;
    /**
     * Option pickers are replaced, not reused, each time their setter receives a new list, so each
     * listener closes over the list it was built with.
     */
    private CheckPopupWindow mainTypePopupWindow;
    private CheckPopupWindow subTypePopupWindow;
    private CheckPopupWindow propertyPopupWindow;
    private CheckPopupWindow payTypePopupWindow;
    private CheckPopupWindow receiverPopupWindow;
    /**
     * Both popups are built lazily on the first tap of their buttons and then reused, so the views
     * inside them, including the material edit fields, persist between openings.
     */
    private PopupWindow moreOpearPopup;
    private PopupWindow mMaterailPopup;
    /**
     * builder1 to builder3 are prefilled from the order and made editable; builder4 and builder5
     * are the starred fields that checkStatus requires non-blank.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    LeftTextBottomEditHavStarBuilder builder3;
    LeftTextBottomEditHavStarBuilder builder4;
    LeftTextBottomEditHavStarBuilder builder5;
    /**
     * builder6 holds the collected fee and builder7 the receipt number; both are read as raw text
     * when submitting or caching, and an empty fee is sent as "0".
     */
    LeftTextRightEditHavStarBuilder builder6;
    LeftTextRightEditHavStarBuilder builder7;
    /**
     * Header of the image section; setDetail rewrites its left label to include the order's image
     * count.
     */
    LeftTextRightTextBuilder imageBuilder;
    /**
     * The voice row starts hidden and voiceTrans gives typed access to its VoiceView by id, which
     * setVoice and stopVoice rely on.
     */
    BaseViewHolder.ViewTrans voiceTrans;
    View voiceVi;
    /**
     * Set only by setCacheDetail; when non-null it makes the type, pay and time setters restore
     * the cached id and text instead of defaulting to the first option or today.
     */
    private RepairOrderDetailCacheObject cacheObject;
    /**
     * Current selections as server ids or formatted dates, written by picker listeners, setters
     * and setDetail, and read when submitting or caching.
     */
    String payType,payTime,processTime,mainTypeId,subTypeId,propertyId,receiverId;
    /**
     * Created at the start of initView and handed to the material adapter, so both refer to the
     * same list until the add popup replaces this reference with the adapter's current list.
     */
    private ArrayList<MaterialObject> materialObjects;

    /**
     * Returns a vertical root holding a NestedScrollView with all form rows, followed by the
     * bottom bar, which stays outside the scroll view and remains fixed.
     */
    @Override
    protected View initView() {
        // Must exist before initUseMaterial runs further down, because the material adapter is
        // constructed with this list.
        materialObjects = new ArrayList<>();
        LinearLayout linearLayoutorder = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        linearLayoutorder.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView sv = new NestedScrollView(mContext);
        LinearLayout linearLayoutorder1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // The scroll area's height is the height rate for 1.0, minus a width rate of 0.266, minus
        // the status bar height, which leaves room for the bars placed outside the scroll view.
        ui.setParams(sv, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        linearLayoutorder.addView(sv);
        sv.addView(linearLayoutorder1);
        // Read-only rows are built with the two false flags; each row's value TextView carries id
        // R.id.btn, which is how findLabel and setDetail reach it later.
        itemView1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView1);
        // Each thin divider is 0.0018 of a width rate tall and inset by 0.037 on both sides; a
        // 0.037-tall grey padding view separates groups instead.
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView2 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView2);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView3 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView3);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView4 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView4);
        linearLayoutorder1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        itemView5 = getItemFix(ui, "报修人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView5);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView6 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView6);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView7 = getItemFix(ui, "报修类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView7);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView8 = getItemFix(ui, "报修区域", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView8);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView9 = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView9);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemViewEv = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemViewEv);
        linearLayoutorder1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        itemView10 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView10);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView11 = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView11);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView12 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView12);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView13 = getItemFix(ui, "指导费用", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView13);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView14 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView14);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView15 = getItemFix(ui, "预约时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView15);
        linearLayoutorder1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Title and content of the report are prefilled in setDetail from the order's title and
        // content; resetEditextAndEnable leaves them editable.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        linearLayoutorder1.addView(builder1.create().isShowStar(false).setLabelText("报修主题").setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                        setEditHintText("请输入报修主题").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        builder1.resetEditextAndEnable();//设置输入框可以输入编辑;
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        linearLayoutorder1.addView(builder2.create().isShowStar(false).setLabelText("报修内容").setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                        setEditHintText("请输入报修内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        builder2.resetEditextAndEnable();//设置输入框可以输入编辑;
        linearLayoutorder1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        itemView16 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView16);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView17 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView17);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // Prefilled in setDetail with the solution text of the first entry in the receiver array,
        // when that array is non-empty.
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        linearLayoutorder1.addView(builder3.create().isShowStar(false).setLabelText("处理过程记录").setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                        setEditHintText("请输入处理过程记录").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        builder3.resetEditextAndEnable();//设置输入框可以输入编辑;

        linearLayoutorder1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Filled in setDetail with the logged-in user's nickname from preferences, while submit
        // sends the stored userId as the processor.
        itemView18 = getItemFix(ui, "处理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayoutorder1.addView(itemView18);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // From here the interactive rows use the shorter getItemFix overload and get click
        // listeners that open their pickers.
        itemView19 = getItemFix(ui, "处理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        linearLayoutorder1.addView(itemView19);
        itemView19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers taps made before setDetail has called setProcessTime; the
                // isShowing check keeps a second tap from showing the same window again.
                if (null != processTimePopupWindow && !processTimePopupWindow.isShowing()) {
                    //弹出时间选择器
                    processTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView20 = getItemFix(ui, "报修大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        linearLayoutorder1.addView(itemView20);
        itemView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mainTypePopupWindow exists only after the host calls setMainTypes; picking a
                // main type there also triggers a sub-type request.
                if (null != mainTypePopupWindow && !mainTypePopupWindow.isShowing()) {
                    //弹出选择器
                    mainTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView21 = getItemFix(ui, "报修小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        linearLayoutorder1.addView(itemView21);
        itemView21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sub-type picker is rebuilt by every setSubTypes call, so this always opens
                // the list from the most recent main-type selection.
                if (null != subTypePopupWindow && !subTypePopupWindow.isShowing()) {
                    //弹出选择器
                    subTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        itemView22 = getItemFix(ui, "报修性质", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        linearLayoutorder1.addView(itemView22);
        itemView22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != propertyPopupWindow && !propertyPopupWindow.isShowing()) {
                    //弹出选择器
                    propertyPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Marked with a star because checkStatus refuses to submit or save a work record while
        // this text is blank after trimming.
        linearLayoutorder1.addView(builder4.create().isShowStar(true).setLabelText("处理内容").setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                        setEditHintText("请输入处理内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Second required field; checkStatus rejects whitespace-only text here too.
        linearLayoutorder1.addView(builder5.create().isShowStar(true).setLabelText("特殊情况").setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                        setEditHintText("请输入特殊情况").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());


        // Header row of the materials table; only its right-hand label reacts to taps, not the
        // whole row.
        final LeftTextRightTextBuilder addMaterialItem = new LeftTextRightTextBuilder(mContext).create().setLabel1TextAndColor("使用材料",0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.072f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("添加",0xFF47A8EF).setRootBackgroundColor(0xFFEDEDED).isShowArrow(false);
        addMaterialItem.getLabe2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is focusable so its edit fields can take keyboard input; its content
                // view is built once by gAddMaterialPopup.
                if(mMaterailPopup==null){
                    mMaterailPopup = new PopupWindow(gAddMaterialPopup(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                    // The translucent background dims the form behind the dialog, and together
                    // with setOutsideTouchable it lets touches outside the content dismiss the
                    // window.
                    mMaterailPopup.setBackgroundDrawable(new ColorDrawable(0x8C000000));
                    mMaterailPopup.setOutsideTouchable(true);
                }
                mMaterailPopup.showAtLocation(castAct(mContext).getWindow().getDecorView(), 0, 0, 17);
            }
        });
        linearLayoutorder1.addView(addMaterialItem.build());
        // Adds the column header and the material RecyclerView right below the add row; this also
        // creates materialListAdapter.
        initUseMaterial(linearLayoutorder1);

        builder6 = new LeftTextRightEditHavStarBuilder(mContext);
        // Accepts unsigned decimal numbers only; the text is sent as typed, so an input like
        // "12.50" stays "12.50".
        linearLayoutorder1.addView(builder6.create().setLabelText("实收费用").setEditType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL).setEditHint("请输入实收费用").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        itemView23 = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        linearLayoutorder1.addView(itemView23);
        itemView23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // payTypePopupWindow is created in setPayTypes; before that the row does not
                // respond.
                if (null != payTypePopupWindow && !payTypePopupWindow.isShowing()) {
                    //弹出选择器
                    payTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // The listener is attached before the view is added, which makes no difference; the label
        // shows payTime from setPayTime until the user picks another date.
        itemView24 = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        itemView24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != payTimePopupWindow && !payTimePopupWindow.isShowing()) {
                    //弹出时间选择器
                    payTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        linearLayoutorder1.addView(itemView24);
        linearLayoutorder1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        builder7 = new LeftTextRightEditHavStarBuilder(mContext);
        // Free text receipt number, copied verbatim into both the submit and cache objects.
        linearLayoutorder1.addView(builder7.create().setLabelText("收费单号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入收费单号").isShowStar(false).isShowArrow(false).requestFocus(true).build());

        linearLayoutorder1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // The right-hand "更多" label only labels the row; the click handler is set on the whole
        // header view below.
        imageBuilder = new LeftTextRightTextBuilder(mContext).create().setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", 0xFF999999);
        View imageColumnLabelView = imageBuilder.build();

        // Horizontal strip for attached images, one 0.25 width-rate row tall; it shows nothing
        // until fillSubImageList attaches the adapter.
        recyclerView = new RecyclerView(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.25f)
        );
        recyclerView.setLayoutParams(recyclerViewParams);

        linearLayoutorder1.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, imageColumnLabelView,recyclerView).build());
        imageColumnLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until setDetail has supplied an order; otherwise it opens the image list
                // screen for this order's id.
                if(detailObject != null){
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId",detailObject.getId())
                            .navigation();
                }
            }
        });

        linearLayoutorder1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // Hidden until setVoice receives a non-null attachment, so orders without voice show no
        // empty row.
        voiceVi = getItemVoice(ui, "语音");
        voiceVi.setVisibility(View.GONE);
        voiceTrans = new BaseViewHolder.ViewTrans(voiceVi);
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards a tap anywhere on the row to the VoiceView inside it, so the user does
                // not have to hit the small view itself.
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        linearLayoutorder1.addView(voiceVi);

        linearLayoutorder1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //底部菜单栏
        gBottomMenu(linearLayoutorder);
        return linearLayoutorder;
    }

    /*
        添加材料;
    */
    MaterialListAdapter materialListAdapter;
    /**
     * Builds the add-material dialog: a full-screen transparent backdrop centering a 0.8148
     * width-rate column with a title, three inputs and a cancel/confirm row.
     */
    private RelativeLayout gAddMaterialPopup(){
        RelativeLayout backRl = ui.gRelativeLayout(mContext, 0x00000000, Gravity.CENTER);
        // The empty listener makes the backdrop clickable, so taps on it are consumed and do
        // nothing.
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        LinearLayout contextLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER);
        ui.setParams(contextLayout, ui.gRelativeLayoutParams(UIUtils.getWR(mContext, 0.8148f), LinearLayout.LayoutParams.WRAP_CONTENT, null, null));
        backRl.addView(contextLayout);
        TextView view = ui.gTextButton(mContext, null, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f), null, Gravity.CENTER), "添加材料", 0xFFFFFFFF, ui.gGradientDrawable(0, 0xFF47A8EF, 0, 0xFF47A8EF, 0));
        ui.setTextSie(17, view);
        contextLayout.addView(view);
        contextLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(0, 0, 0, 0)), 0xFFCCCCCC));
        // The three builders are assigned only here, so they stay null until the add popup has
        // been opened once; the confirm and cancel handlers depend on them.
        nameBuilder = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("材料名称").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入材料名称").isShowStar(false).isShowArrow(false).requestFocus(true);
        contextLayout.addView(nameBuilder.build());
        contextLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(0, 0, 0, 0)), 0xFFCCCCCC));
        // Price accepts decimal and signed numbers and is stored as the trimmed text, with no
        // numeric parsing.
        priceBuilder = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("材料单价").setEditType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_NUMBER_FLAG_SIGNED).setEditHint("请输入材料单价").isShowStar(false).isShowArrow(false).requestFocus(true);
        contextLayout.addView(priceBuilder.build());
        contextLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(0, 0, 0, 0)), 0xFFCCCCCC));
        // Count accepts digits only, still stored as text.
        numBuilder = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("材料数量").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入材料数量").isShowStar(false).isShowArrow(false).requestFocus(true);
        contextLayout.addView(numBuilder.build());
        contextLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(0, 0, 0, 0)), 0xFFCCCCCC));

        TextView found=ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), "确认", Gravity.CENTER, 0xFF47A8EF);
        found.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three trimmed fields must be non-empty or the same generic validation toast
                // as the main form is shown; for example a blank count with name and price filled
                // adds nothing.
                if(CommonTextUtils.isEmpty(nameBuilder.getEditText().getText().toString().trim())||
                        CommonTextUtils.isEmpty(priceBuilder.getEditText().getText().toString().trim())||
                        CommonTextUtils.isEmpty(numBuilder.getEditText().getText().toString().trim())){
                    YSToast.showToast(mContext,mContext.getString(R.string.not_check_success));
                }else {
                    MaterialObject obj = new MaterialObject();
                    obj.setName(nameBuilder.getEditText().getText().toString().trim());
                    obj.setPrice(priceBuilder.getEditText().getText().toString().trim());
                    obj.setCount(numBuilder.getEditText().getText().toString().trim());
                    // Appends to the adapter's current list, which may be the list restored by
                    // setCacheDetail, and keeps materialObjects pointing at that same list.
                    materialObjects = materialListAdapter.getList();
                    materialObjects.add(obj);
                    // The popup view is reused on the next opening, so the fields are cleared
                    // before it closes.
                    nameBuilder.getEditText().setText("");
                    priceBuilder.getEditText().setText("");
                    numBuilder.getEditText().setText("");
                    // setData with a non-null list swaps in the reference and calls
                    // notifyDataSetChanged, so the new row appears.
                    materialListAdapter.setData(materialObjects);
                    if(mMaterailPopup!=null){
                        mMaterailPopup.dismiss();
                    }
                }
            }
        });
        found.setId(R.id.btn_done);
        TextView cancel=ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), "取消", Gravity.CENTER, 0xFF999999);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards the typed values the same way confirm clears them, so reopening
                // the dialog starts empty.
                nameBuilder.getEditText().setText("");
                priceBuilder.getEditText().setText("");
                numBuilder.getEditText().setText("");
                if(mMaterailPopup!=null){
                    mMaterailPopup.dismiss();
                }
            }
        });
        cancel.setId(R.id.btn_cancel);
        ui.setTextSie(15, found, cancel);
        // The button row lays out cancel then confirm horizontally with a separator line, at
        // 0.1333 of a width rate tall.
        View bottomMenuItemView = new LinearListBuilder(mContext).create().setCreateLine(true).setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0)).compositeHorizontalList(true, null, cancel, found).build();

        contextLayout.addView(bottomMenuItemView);
        return backRl;
    }



    /**
     * Column weights 0.8, 1, 1 and 0.8 match the row layout in MaterialListAdapterViewHolder, so
     * the header columns line up with the data cells.
     */
    private void initUseMaterial(LinearLayout linearLayoutorder1){
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .8f, null, Gravity.CENTER_VERTICAL), "材料名称", Gravity.LEFT | Gravity.CENTER_VERTICAL, 0xFF999999);
        TextView label2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL), "材料单价", Gravity.CENTER, 0xFF999999);
        TextView label3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL), "材料数量", Gravity.CENTER, 0xFF999999);
        TextView label4 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .8f, null, Gravity.CENTER_VERTICAL), "操作", Gravity.CENTER, 0xFF999999);
        ui.setTextSie(15, label1, label2, label3,label4);
        linearLayoutorder1.addView(new LinearListBuilder(mContext).create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null,0).setRootBackgroundColor(0xFFECF8FF).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, label1, label2, label3,label4).build());
        // Vertical list with WRAP_CONTENT height inside the outer scroll view, so every added
        // material shows as a row of the form rather than scrolling on its own.
        RecyclerView useMaterialListView = new RecyclerView(mContext);
        useMaterialListView.setBackgroundColor(0xFFF3F3F3);
        useMaterialListView.setLayoutParams(ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, 0));
        LinearLayoutManager maMe = new LinearLayoutManager(mContext);
        maMe.setOrientation(LinearLayoutManager.VERTICAL);
        useMaterialListView.setLayoutManager(maMe);
        // The adapter starts on the same list object as materialObjects, which is empty at this
        // point.
        materialListAdapter = new MaterialListAdapter(mContext, materialObjects);
        useMaterialListView.setAdapter(materialListAdapter);
        linearLayoutorder1.addView(useMaterialListView);
        linearLayoutorder1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
    }
    /**
     * Inputs of the add-material dialog, null until gAddMaterialPopup first runs.
     */
    LeftTextRightEditHavStarBuilder nameBuilder;
    LeftTextRightEditHavStarBuilder priceBuilder;
    LeftTextRightEditHavStarBuilder numBuilder;
    /**
     * One row per displayed field; findLabel pulls the value TextView out of each, and the picker
     * rows also carry click listeners.
     */
    View itemView1;
    View itemView2;
    View itemView3;
    View itemView4;
    View itemView5;
    View itemView6;
    View itemView7;
    View itemView8;
    View itemView9;
    View itemView10;
    View itemView11;
    View itemView12;
    View itemView13;
    View itemView14;
    View itemView15;
    View itemView16;
    View itemView17;
    View itemView18;
    View itemView19;
    View itemView20;
    View itemView21;
    View itemView22;
    View itemView23;
    View itemView24;
    View itemViewEv;

    /**
     * Uses the enclosing holder's ui and mContext to build rows; the list it holds is the one
     * submit and cache serialise.
     */
    public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapterViewHolder> {
        private Context context;
        private ArrayList<MaterialObject> list;


        public MaterialListAdapter(Context context, ArrayList<MaterialObject> list){
            this.context = context;
            this.list = list;
        }

        /**
         * Returns the live list, not a copy, so callers that append to it change what the adapter
         * shows.
         */
        public ArrayList<MaterialObject> getList() {
            return list;
        }

        /**
         * Serialises the current materials with fastjson; setCacheDetail reads this JSON back with
         * parseArray into MaterialObject items.
         */
        public String getDataString() {
            return JSON.toJSONString(list);
        }

        /**
         * A null list is ignored and the current rows stay, so a failed parse cannot blank the
         * table.
         */
        public void setData(ArrayList<MaterialObject> list){
            if(list != null){
                this.list = list;
                notifyDataSetChanged();
            }
        }

        @Override
        public MaterialListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item root is a white vertical layout; the holder's constructor fills it with
            // the row cells and a divider.
            LinearLayout linearLayoutorder1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(linearLayoutorder1, ui.gRecyclerViewLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null));
            return new MaterialListAdapterViewHolder(linearLayoutorder1);
        }

        @Override
        public void onBindViewHolder(MaterialListAdapterViewHolder holder, final int position) {
            // Binds name, price and count as plain text, for example a price of "3.5" shows
            // exactly "3.5".
            if(list != null && list.size() > 0){
                MaterialObject obj = list.get(position);
                if(obj != null){
                    holder.label1.setText(obj.getName());
                    holder.label2.setText(obj.getPrice());
                    holder.label3.setText(obj.getCount());
                    holder.label4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is captured at bind time; notifyDataSetChanged rebinds
                            // every row afterwards, so with items A, B, C deleting B at 1 leaves
                            // A, C and C's button is rebound to position 1.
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
     * Builds its cells once in the constructor and keeps direct references, so binding only sets
     * text and the delete listener.
     */
    public class MaterialListAdapterViewHolder extends RecyclerView.ViewHolder{
        private TextView label1;
        private TextView label2;
        private TextView label3;
        private TextView label4;
        private View view;

        private View lineView;

        public MaterialListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            LinearLayout linearLayoutorder1 = (LinearLayout) itemView;
            initConvertView(linearLayoutorder1);
        }

        public View getView() {
            return view;
        }

        /**
         * Cells use the same 0.8, 1, 1, 0.8 weights as the header; the delete button sits in its
         * own wrapper so it keeps a fixed 0.1444 by 0.0833 width-rate size with a rounded grey
         * border, centred in its column.
         */
        private void initConvertView(LinearLayout linearLayoutorder1){
            label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f, null, Gravity.CENTER_VERTICAL), "", Gravity.LEFT | Gravity.CENTER_VERTICAL, 0xFF666666);
            label1.setId(R.id.label1);
            label2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL), "", Gravity.CENTER, 0xFF666666);
            label2.setId(R.id.label2);
            label3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL), "", Gravity.CENTER, 0xFF666666);
            label3.setId(R.id.label3);
            LinearLayout label4Layout= ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
            ui.setParams(label4Layout,  ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, .8f, null, Gravity.CENTER));
            label4 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1444f), UIUtils.getWR(mContext, 0.0833f), 0, null, Gravity.CENTER), "删除", Gravity.CENTER, 0xFF999999);
            label4.setBackgroundDrawable(ui.gGradientDrawable(0, 0xFFFFFFFF, 1, 0xFF999999, 10));
            label4.setId(R.id.btn);
            label4Layout.addView(label4);
            ui.setTextSie(15, label1, label2, label3,label4);
            linearLayoutorder1.addView(new LinearListBuilder(mContext).create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null,0)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .compositeHorizontalList(false, null, label1, label2, label3,label4Layout).build());

            // Divider under each row, inset 0.037 on both sides like the form's dividers.
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC);
            linearLayoutorder1.addView(lineView);
        }
    }

    /**
     * Builds the more-operations menu: a rounded column of four text rows with dividers, and a
     * small triangle image pinned to the bottom centre of the popup.
     */
    private View gPopupWindow() {
        RelativeLayout rl = ui.gRelativeLayout(mContext, 0x00000000, 0);

        LinearLayout contextLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        ui.setParams(contextLayout, ui.gRelativeLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.5184f) - 20, null, null));
        contextLayout.setBackgroundDrawable(ui.gGradientDrawable(0, 0xFFFFFFFF, 1, 0xFFcccccc, UIUtils.getWR(mContext, 0.0185f)));
        rl.addView(contextLayout);
        /**
         1	移交
         2	生成工作记录
         3	查看工作记录
         4	查看流程日志
         */
        String popLv4[] = new String[] {"移交", "生成工作记录", "查看工作记录", "查看流程日志"};
        // Gives each row a fixed id by index, so the listeners below can find them with
        // findViewById after the loop.
        int rids[] = new int[] {R.id.label1, R.id.label2, R.id.label3, R.id.label4};
        for (int i = 0; i < popLv4.length; i++) {
            LinearLayout linearLayoutorder1Y = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
            ui.setParams(linearLayoutorder1Y, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f), 0, null, Gravity.CENTER));
            TextView ltt = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), popLv4[i], Gravity.CENTER, 0xFF666666);
            ui.setTextSie(15, ltt);
            linearLayoutorder1Y.addView(ltt);
            linearLayoutorder1Y.setId(rids[i]);
            contextLayout.addView(linearLayoutorder1Y);
            // Dividers go only between rows: four entries produce three lines.
            if (i != popLv4.length - 1) {
                contextLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0)), 0xFFCCCCCC));
            }
        }
        // Transfer entry: closes the menu first, then asks impl for receivers with shift enabled
        // for this order, its house and project; selectReceivers later shows the candidates and
        // hands the chosen id to impl.shiftRepairOrder.
        contextLayout.findViewById(R.id.label1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != moreOpearPopup) {
                    moreOpearPopup.dismiss();
                }
                if(detailObject == null){
                    return;
                }
                GetReceiversParam param = new GetReceiversParam();
                param.setOrderId(detailObject.getId());
                param.setHouseId(detailObject.getHouseInfoId());
                param.setProjectId(detailObject.getProjectId());
                param.setShift(true);
                param.setOrderType("6");
                // An empty unsatisfied count is sent as 0; otherwise the string is parsed with
                // Integer.parseInt, so "2" becomes 2 and a non-numeric value throws
                // NumberFormatException.
                if(!CommonTextUtils.isEmpty(detailObject.getUnsatisfyTimes())){
                    param.setTimes(Integer.parseInt(detailObject.getUnsatisfyTimes()));
                }else {
                    param.setTimes(0);
                }
                impl.getReceivers(param);

            }
        });

        // Save-work-record entry: sends the same fields as commitOrder but with save set to true
        // and no attachment ids, and only when checkStatus passes.
        contextLayout.findViewById(R.id.label2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != moreOpearPopup) {
                    moreOpearPopup.dismiss();
                }
                if(detailObject == null){
                    return;
                }
                if(checkStatus()){
                    ProcessRepairOrderParam param = new ProcessRepairOrderParam();
                    param.setId(detailObject.getId());
                    param.setSave(true);
                    param.setFee(CommonTextUtils.isEmpty(builder6.getEditText().getText().toString())?"0":builder6.getEditText().getText().toString());
                    param.setMaterial(materialListAdapter.getList());
                    // The pay date is read from the row label, while the cache stores the payTime
                    // field; both hold the same text once setPayTime has run or a date has been
                    // picked.
                    param.setPayDate(findLabel(itemView24).getText().toString());
                    param.setPayType(payType);
                    param.setProcessContent(builder4.getEditText().getText().toString());
                    param.setProcessTime(processTime);
                    // The processor is the stored userId from preferences, not the nickname shown
                    // in the processor row.
                    param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
                    param.setReceipt(builder7.getEditText().getText().toString());
                    param.setRepairMainType(mainTypeId);
                    param.setRepairSubType(subTypeId);
                    param.setRepairProperty(propertyId);
                    param.setSpecial(builder5.getEditText().getText().toString());
                    impl.submit(param);
                }else {
                    //提示校验不成功
                    YSToast.showToast(mContext,mContext.getString(R.string.not_check_success));
                }
            }
        });

        // View-work-records entry: opens the record list only when the order has at least one
        // process record, otherwise it shows a toast.
        contextLayout.findViewById(R.id.label3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != moreOpearPopup) {
                    moreOpearPopup.dismiss();
                }
                ArrayList<RepairProcessObject> obj = null;
                if(detailObject != null){
                    obj = (ArrayList<RepairProcessObject>)detailObject.getProcessObj();
                }
                if(obj != null && obj.size() > 0){
                    ARouter.getInstance().build("/customerrepair/CustomerRepairWorkRecordListActivity")
                            .withSerializable("ProcessObjs",obj)
                            .navigation();
                }else {
                    YSToast.showToast(mContext,mContext.getString(R.string.no_worknote));
                }
            }
        });

        // Flow-log entry: opens the log screen with the order id, order type "6" (the same value
        // the transfer request sends) and system type "CRM"; with no order loaded it only closes
        // the menu.
        contextLayout.findViewById(R.id.label4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != moreOpearPopup) {
                    moreOpearPopup.dismiss();
                }
                if(detailObject != null){
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId",detailObject.getId())
                            .withString("orderType","6")
                            .withString("systemType","CRM")
                            .navigation();
                }
            }
        });
        // The triangle is positioned by alignment rules for the parent bottom and horizontal
        // centre, drawn under the menu column.
        ImageView iv = new ImageView(mContext);
        iv.setImageResource(R.mipmap.icon_small_triangle);
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        map.put(0, RelativeLayout.ALIGN_PARENT_BOTTOM);
        map.put(-1, RelativeLayout.CENTER_HORIZONTAL);
        ui.setParams(iv, ui.gRelativeLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, map));
        rl.addView(iv);
        return rl;
    }



    /**
     * Builds the fixed bottom bar with three equal-weight cells: more operations, local cache, and
     * a blue finish cell, with a vertical line after the first cell.
     */
    private void gBottomMenu(LinearLayout contentLayout) {
        LinearLayout gengduolayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(gengduolayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        gengduolayout.addView(ui.gButtonHasLeftDraw(mContext, "更多操作", R.mipmap.icon_unqualified_small, UIUtils.getWR(mContext, 0.0185f)));
        gengduolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built on first tap with a transparent background, which together with
                // setOutsideTouchable lets a tap outside close it; later taps reuse the same
                // instance.
                if (null == moreOpearPopup) {
                    moreOpearPopup = new PopupWindow(gPopupWindow(), UIUtils.getWR(mContext, 0.28f), UIUtils.getWR(mContext, 0.5184f));
                    moreOpearPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    moreOpearPopup.setOutsideTouchable(true);
                }
                // A second tap on the button while the menu is open closes it instead of reopening
                // it.
                if (moreOpearPopup.isShowing()) {
                    moreOpearPopup.dismiss();
                } else {
                    moreOpearPopup.showAsDropDown(view, UIUtils.getWR(mContext, 0.037f), 0);
                }
            }
        });
        LinearLayout yulanLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(yulanLinearLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        View saveLocal = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0185f));
        yulanLinearLayout.addView(saveLocal);
        saveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Snapshots the whole form into a cache object, storing both the selected ids and
                // their label texts so the setters can restore the display without another lookup,
                // then lets impl persist it.
                if(detailObject != null){
                    RepairOrderDetailCacheObject repairOrderDetailCacheObject = new RepairOrderDetailCacheObject();
                    repairOrderDetailCacheObject.setId(detailObject.getId());
                    repairOrderDetailCacheObject.setDetailObj(JSON.toJSONString(detailObject));
                    repairOrderDetailCacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    // Images and materials are stored as JSON text and only when the serialised
                    // string is non-empty.
                    String srt = imageListRecyclerViewAdapter.getDatasJson();
                    if(!CommonTextUtils.isEmpty(srt)){
                        repairOrderDetailCacheObject.setImgList(srt);
                    }
                    repairOrderDetailCacheObject.setProcessTime(processTime);
                    repairOrderDetailCacheObject.setMainType(mainTypeId);
                    repairOrderDetailCacheObject.setMainTypeText(findLabel(itemView20).getText().toString());
                    repairOrderDetailCacheObject.setSubType(subTypeId);
                    repairOrderDetailCacheObject.setSubTypeText(findLabel(itemView21).getText().toString());
                    repairOrderDetailCacheObject.setProperty(propertyId);
                    repairOrderDetailCacheObject.setPropertyText(findLabel(itemView22).getText().toString());
                    repairOrderDetailCacheObject.setDealContent(builder4.getEditText().getText().toString());
                    repairOrderDetailCacheObject.setSpecialText(builder5.getEditText().getText().toString());
                    // An empty fee is cached as "0", the same rule the submit paths use.
                    repairOrderDetailCacheObject.setPaidFee(CommonTextUtils.isEmpty(builder6.getEditText().getText().toString())?"0":builder6.getEditText().getText().toString());
                    repairOrderDetailCacheObject.setPayType(payType);
                    repairOrderDetailCacheObject.setPayTypeText(findLabel(itemView23).getText().toString());
                    repairOrderDetailCacheObject.setPayDate(payTime);
                    repairOrderDetailCacheObject.setPayNo(builder7.getEditText().getText().toString());
                    String strr = materialListAdapter.getDataString();
                    if(!CommonTextUtils.isEmpty(strr)){
                        repairOrderDetailCacheObject.setMaterial(strr);
                    }
                    impl.cacheObj(repairOrderDetailCacheObject);
                }
            }
        });
        LinearLayout tijiaoLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(tijiaoLinearLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView tjonTextView = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xFFFFFFFF);
        ui.setTextSie(15, tjonTextView);
        tijiaoLinearLayout.addView(tjonTextView);
        // Finish requires a loaded order and passing checkStatus; if images are queued it hands
        // their list to impl.commitImg, otherwise it submits right away with an empty attachment
        // list.
        tijiaoLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(detailObject == null){
                    return;
                }
                if(checkStatus()) {
                    ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
                    if(datas!=null&&datas.size()>0){
                        impl.commitImg(datas);

                    }else {
                        ArrayList<String> list = new ArrayList<>();
                        commitOrder(list);
                    }
                }else {
                    YSToast.showToast(mContext,mContext.getString(R.string.not_check_success));
                }

            }
        });
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null), 0xFFCCCCCC);
        View next = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null,0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(gengduolayout,line, yulanLinearLayout, tijiaoLinearLayout).build();
        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        contentLayout.addView(next);
    }

    /**
     * Sends the final submission with save set to false and the given attachment ids. It reads
     * detailObject without a null check, so setDetail must have run first; the finish button
     * guards that before calling.
     */
    public void commitOrder(ArrayList<String> datas){
        ProcessRepairOrderParam param = new ProcessRepairOrderParam();
        param.setAttachIds(datas);
        param.setSave(false);
        param.setId(detailObject.getId());
        param.setFee(CommonTextUtils.isEmpty(builder6.getEditText().getText().toString())?"0":builder6.getEditText().getText().toString());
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
     * Wires the title bar: both the holder's back action and the left area close the activity, and
     * the right camera icon opens the multi-image picker.
     */
    @Override
    protected void initToolBar(View view) {
        TitleBarHolder holder = new TitleBarHolder( view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.customerrepair_create));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's maxCount is the adapter's remaining capacity, so a selection cannot
                // overfill the strip; a capacity of 0 shows the limit toast instead.
                int canInsertSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertSize == 0) {
                    YSToast.showToast(
                            mContext,
                            "最多只能上传10张图片"

                    );
                    return;
                }
                // The picker shows three images per row, includes a camera entry, and returns
                // through REQUEST_CODE_IMAGE.
                SImagePicker
                        .from(castAct(mContext))
                        .maxCount(canInsertSize)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * Only the process content and special-situation fields are required; text made only of spaces
     * counts as empty because both are trimmed first.
     */
    private boolean checkStatus(){

        if(CommonTextUtils.isEmpty(builder4.getEditText().getText().toString().trim())){
            return false;
        }
        if(CommonTextUtils.isEmpty(builder5.getEditText().getText().toString().trim())){
            return false;
        }

        return true;
    }

    /**
     * Rebuilds the main-type picker. Picking an entry stores its id, shows its name and requests
     * that type's sub types. The initial value is the cached main type if one exists, otherwise
     * the first entry, so datas must not be empty without a cache; a sub-type request follows
     * either way.
     */
    public void setMainTypes(final List<DataDiscKey> datas) {
        mainTypePopupWindow = new CheckPopupWindow(mContext);
        mainTypePopupWindow.setPicker(datas);
        mainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                mainTypeId = datas.get(options1).getId();
                findLabel(itemView20).setText(datas.get(options1).getName());
                impl.getSubTypes(mainTypeId);
            }
        });
        // Takes effect only if setCacheDetail ran before this call, because cacheObject is still
        // null otherwise.
        if(cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getMainType())){
            mainTypeId=cacheObject.getMainType();
            findLabel(itemView20).setText(cacheObject.getMainTypeText());
        }else {
            mainTypeId = datas.get(0).getId();
            findLabel(itemView20).setText(datas.get(0).getName());
        }
        //联动请求子类型
        impl.getSubTypes(mainTypeId);
    }


    /**
     * Rebuilt every time sub types are requested, so the picker always holds the list from the
     * latest request. The list must not be empty unless a cached sub type of the current main type
     * exists.
     */
    public void setSubTypes(final List<DataDiscKey> datas) {
        subTypePopupWindow = new CheckPopupWindow(mContext);
        subTypePopupWindow.setPicker(datas);
        subTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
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
     * Same pattern as the main types: a new picker each call, a listener that stores the id and
     * label, the cached property if present, otherwise the first entry.
     */
    public void setPropertys(final List<DataDiscKey> datas) {
        propertyPopupWindow = new CheckPopupWindow(mContext);
        propertyPopupWindow.setPicker(datas);
        propertyPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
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
     * Same pattern for payment types: a cached pay type with its text wins, otherwise the first
     * option becomes the default, so an empty list without a cache cannot be used.
     */
    public void setPayTypes(final List<DataDiscKey> datas) {
        payTypePopupWindow = new CheckPopupWindow(mContext);
        payTypePopupWindow.setPicker(datas);
        payTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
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
     * Builds the pay-date picker starting at the current time; a pick stores it as yyyy-MM-dd. The
     * initial payTime is the cached date text if present, otherwise today in the same format, and
     * the label is set to match.
     */
    public void setPayTime(){
        payTimePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Date date = new Date();
        payTimePopupWindow.setTime(date);
        payTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                payTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(itemView24).setText(payTime);
            }
        });
        if(cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getPayDate())){
            payTime = cacheObject.getPayDate();
        }else {
            payTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
        }
        findLabel(itemView24).setText(payTime);

    }

    /**
     * Returns the row's value TextView by id R.id.btn; a row without that id yields null, so the
     * caller's setText would throw.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * Null until setDetail receives an order; the click handlers that need it return early or skip
     * navigation while it is null.
     */
    RepairOrderDetailObject detailObject;
    /**
     * Fills the form from an order and ignores a null order. setProcessTime runs first so the
     * process-date picker exists and its label is set. The realm translates the repair type and
     * source codes into display text through CcpgRealmUtil.
     */
    public void setDetail(RepairOrderDetailObject tmpdetailObject, Realm realm) {
        if(tmpdetailObject != null){
            detailObject = tmpdetailObject;
            setProcessTime();
            findLabel(itemView1).setText(detailObject.getProjectName());
            findLabel(itemView2).setText(detailObject.getBusinessId());
            findLabel(itemView3).setText(detailObject.getBuildingName());
            findLabel(itemView4).setText(detailObject.getHouseNum());
            findLabel(itemView5).setText(detailObject.getCustomerName());
            findLabel(itemView6).setText(detailObject.getCustomerPhoneNumber());
            String fixtypeStr = CcpgRealmUtil.getDataText(realm,detailObject.getRepairType());
            findLabel(itemView7).setText(fixtypeStr);
            findLabel(itemView8).setText(detailObject.getAreaText());
            String sourceStr = CcpgRealmUtil.getDataText(realm,detailObject.getSource());
            findLabel(itemView9).setText(sourceStr);
            findLabel(itemViewEv).setText(detailObject.getEvaluateText());
            findLabel(itemView10).setText(detailObject.getReceptorName());
            findLabel(itemView11).setText(detailObject.getReceptorTime());
            // Any case of "true" shows the yes text and every other value shows no; a null night
            // flag would throw here.
            findLabel(itemView12).setText(detailObject.getIsNight().equalsIgnoreCase("true") ? mContext.getString(R.string.disc_yes) : mContext.getString(R.string.disc_no));
            findLabel(itemView13).setText(detailObject.getFee());
            findLabel(itemView14).setText(detailObject.getStatusText());
            findLabel(itemView15).setText(detailObject.getAppointmentTime());
            builder1.getEditText().setText(detailObject.getTitle());
            builder2.getEditText().setText(detailObject.getContent());
            findLabel(itemView16).setText(detailObject.getReceiverName());
            findLabel(itemView17).setText(detailObject.getDuration());
            if(detailObject.getReceiverArr()!=null&&detailObject.getReceiverArr().size()>0){
                builder3.getEditText().setText(detailObject.getReceiverArr().get(0).getSolution());
            }
            findLabel(itemView18).setText(PreferencesUtils.getFieldStringValue("nickName"));
            // The three type rows take the first process record's ids with its texts, and those
            // ids are what submit and cache send; the saved main type's sub types are read again.
            if(detailObject.getProcessObj()!=null&&detailObject.getProcessObj().size()>0){
                if(!CommonTextUtils.isEmpty(detailObject.getProcessObj().get(0).getRepairMainType())){
                    mainTypeId = detailObject.getProcessObj().get(0).getRepairMainType();
                    impl.getSubTypes(mainTypeId);
                    subTypeId = detailObject.getProcessObj().get(0).getRepairSubType();
                    propertyId = detailObject.getProcessObj().get(0).getRepairProperty();
                }

                findLabel(itemView20).setText(detailObject.getProcessObj().get(0).getRepairMainTypeText());

                findLabel(itemView21).setText(detailObject.getProcessObj().get(0).getRepairSubTypeText());

                findLabel(itemView22).setText(detailObject.getProcessObj().get(0).getRepairPropertyText());

                builder4.getEditText().setText(detailObject.getProcessObj().get(0).getProcessContent());
                builder5.getEditText().setText(detailObject.getProcessObj().get(0).getSpecial());
            }

            // The image header shows the order's count in brackets, for example a count of 3 gives
            // "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片("+detailObject.getImageCount()+")", 0xFF666666);
        }
    }

    /**
     * A null or empty receiver list is ignored. Otherwise a searchable picker is built and shown
     * at once, and picking a receiver immediately asks impl to transfer the order to that
     * receiver's id.
     */
    public void selectReceivers(List<DataDiscKey> list) {
        if(list!=null&&list.size()>0){
            final List<DataDiscKey> datas = list;
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setEdtSearchVisible(true);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    receiverId = datas.get(options1).getId();
                    //转单;
                    impl.shiftRepairOrder(receiverId,detailObject.getId());
                }
            });
            if (null != receiverPopupWindow && !receiverPopupWindow.isShowing()) {
                //弹出选择器
                receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }

    }

    /**
     * Recreated on each setDetail call. The picker starts at now and a pick stores yyyy-MM-dd; the
     * initial value is the cached process time if present, otherwise today, and the row label is
     * updated to match.
     */
    public void setProcessTime(){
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
        }else {
            processTime = CommonUtils.getTime(new Date(),"yyyy-MM-dd");
        }
        findLabel(itemView19).setText(processTime);
    }

    /**
     * Attaches the image adapter to the strip on every call, then clears it for a null or empty
     * list or replaces its data otherwise.
     */
    public void fillSubImageList(List<String> uriList) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if(uriList == null || uriList.size() == 0){
            imageListRecyclerViewAdapter.clearData();
        }else{
            imageListRecyclerViewAdapter.setDatas(uriList);
        }
    }

    /**
     * Restores a cached draft: stores cacheObject so later setters prefer its selections, resets
     * the four edit fields (empty cached values become empty text), restores images and materials,
     * and finally runs setDetail on the cached order JSON.
     */
    public void setCacheDetail(RepairOrderDetailCacheObject cacheObj,Realm realm) {
        if (cacheObj != null) {
            cacheObject = cacheObj;
            if (!CommonTextUtils.isEmpty(cacheObj.getDealContent())) {
                builder4.getEditText().setText(cacheObj.getDealContent());
            }else {
                //同步之前设置为空
                builder4.getEditText().setText("");
            }
            if (!CommonTextUtils.isEmpty(cacheObj.getSpecialText())) {
                builder5.getEditText().setText(cacheObj.getSpecialText());
            }else{
                //同步之前设置为空
                builder5.getEditText().setText("");
            }
            if (!CommonTextUtils.isEmpty(cacheObj.getPaidFee())) {
                builder6.getEditText().setText(cacheObj.getPaidFee());
            }else {
                //同步之前设置为空
                builder6.getEditText().setText("");
            }
            if (!CommonTextUtils.isEmpty(cacheObj.getPayNo())) {
                builder7.getEditText().setText(cacheObj.getPayNo());
            }else {
                //同步之前设置为空
                builder7.getEditText().setText("");
            }
            // A cached image JSON of an empty array hides the strip; a non-empty one shows it and
            // loads the paths.
            String strss = cacheObj.getImgList();
            if (!CommonTextUtils.isEmpty(strss)) {
                List<String> imgList = JSON.parseArray(strss, String.class);
                if(null != imageListRecyclerViewAdapter){
                    if(imgList.size() > 0){
                        recyclerView.setVisibility(View.VISIBLE);
                        fillSubImageList(imgList);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            // Materials are restored only when the cached JSON is non-empty, so an absent list
            // leaves the current table as it is.
            String strr = cacheObj.getMaterial();
            if (!CommonTextUtils.isEmpty(strr)) {
                ArrayList<MaterialObject> materials = (ArrayList<MaterialObject>) JSON.parseArray(strr, MaterialObject.class);
                if(null != materialListAdapter){
                    materialListAdapter.setData(materials);
                }
            }
            // Runs last, so when the cached order has process records, setDetail's values for the
            // type ids and labels and for the two required text fields replace those restored
            // above.
            setDetail(JSONObject.parseObject(cacheObj.getDetailObj(),RepairOrderDetailObject.class),realm);
        }
    }
    /**
     * Builds the voice row as a label plus a square VoiceView 0.1333 of a width rate wide, with id
     * R.id.checkbox, which voiceTrans uses to find it.
     */
    private View getItemVoice(CommonUI ui, String leftStr){
        TextView ltt = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f, null, Gravity.CENTER_VERTICAL), leftStr, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15,ltt);
        LinearLayout checkLayout =  ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0,Gravity.CENTER_VERTICAL);
        ui.setParams(checkLayout,ui.gLinearLayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, 1f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0),Gravity.LEFT));
        VoiceView voiceView = new VoiceView(mContext);
        voiceView.setId(R.id.checkbox);
        voiceView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));
        checkLayout.addView(voiceView);

        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(ltt, checkLayout).build();
    }

    /**
     * A null attachment leaves the row hidden; otherwise the row is shown and the VoiceView gets
     * the file URL.
     */
    public void setVoice(VoiceAttachObject voiceAttach) {
        if(voiceAttach != null){
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).setVoiceData(voiceAttach.getFileUrl());
        }
    }

    /**
     * Goes through voiceTrans, which initView creates, so this can be called even if no voice was
     * set and the row is still hidden.
     */
    public void stopVoice() {
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).stopPlay();
    }
}
