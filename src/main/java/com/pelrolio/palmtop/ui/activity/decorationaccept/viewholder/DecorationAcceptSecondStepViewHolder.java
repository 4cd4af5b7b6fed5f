/*
 * Builds a decoration acceptance handling screen: a scrolling form of read-only record rows, an
 * acceptance section with ten tick rows, a refund field and an approval list, with a bottom bar of
 * actions below. setDetail fills everything from a DecorationAcceptDetailObject and uses its
 * proveStatus of "0", "1" or "2" to decide which parts are editable and what the main button
 * sends. Requests go out through the IDecorationAcceptDealImpl taken from the constructor: buttons
 * that need a receiver call getReceiver, and selectReceivers, given a receiver list, opens a
 * picker whose choice triggers submitCheckRegisterNew or submitApprovalNew. The check options
 * passed to setCheckDatas are shared by the tick rows and the "其他" picker, so they should arrive
 * before those rows are created and before setDetail. Form state lives in fields shared by the
 * listeners: operateType, lastEdtInput from the editable approval row, otherId, receiverId and the
 * texts of the date rows.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationAcceptContentObject;
import com.pelrolio.palmtop.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtop.bean.model.DecorationCheckObject;
import com.pelrolio.palmtop.bean.model.DecorationCheckRegisteObject;
import com.pelrolio.palmtop.bean.model.DecorationDetailApprovalObject;
import com.pelrolio.palmtop.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Keeps a reference to every row it builds so that setDetail can write into them later, plus the
 * form state that the click listeners read at submit time. setDetail and the public fill methods
 * use these references without null checks, so the view must be built before they run.
 */
public class DecorationAcceptSecondStepViewHolder extends BaseViewHolder {

    /**
     * Wrappers for the read-only record rows; setDetail writes each value into the row's R.id.btn
     * text view through castTextView.
     */
    private ViewTrans orgTrans;
    private ViewTrans structTrans;
    private ViewTrans houseTrans;
    private ViewTrans decorationTrans;
    private ViewTrans applicantTrans;
    private ViewTrans phoneTrans;
    private ViewTrans planDateTrans;
    private ViewTrans acceptanceDateTrans;
    private ViewTrans unitTrans;
    private ViewTrans registerTrans;
    private ViewTrans registrationDateTrans;
    private ViewTrans statusTrans;
    private ViewTrans contentTrans;
    /**
     * Main action button, created with default colours; setDetail replaces its label and click
     * listener according to proveStatus, and tapping it before setDetail does nothing.
     */
    private LinearLayout piece1;
    /**
     * Created on the first tap of "更多操作" and reused afterwards, so gPopupWindow runs at most once
     * per holder.
     */
    private PopupWindow moreOpearPopup;
    /**
     * Built by fillOtherData only when check data is non-empty; while it is null, taps on the "其他"
     * row open nothing.
     */
    private CheckPopupWindow otherPopupWindow;
    /**
     * A new picker is created on every selectReceivers call that gets a non-empty list.
     */
    private CheckPopupWindow receiverPopupWindow;
    /**
     * Wraps the whole acceptance section so that setDetail can hide it with one visibility change
     * when proveStatus is "0".
     */
    private LinearLayout contentLayout;
    /**
     * Refund amount field; checkStatus refuses to go on while its text is empty, and
     * selectReceivers sends its trimmed text.
     */
    private LeftTextRightEditHavStarBuilder moneyBackBuilder;
    /**
     * Booking-date picker rebuilt by fillAcceptanceDate; its choice is written into
     * acceptanceDateTrans's text, which the submit code reads back.
     */
    private TimePopupWindow acceptanceDatePopupWindow;
    /**
     * Adapter for the ten tick rows; it holds contentList itself, so ticks change the same objects
     * that selectReceivers later reads through getContentList.
     */
    private OptionListAdapter optionListAdapter;
    /**
     * Approval list; setDetail gives it a new DecorationApprovalAdapter on every call.
     */
    private RecyclerView recyclerView2;
    /**
     * "其他" row; it gets a click listener only when proveStatus is "1".
     */
    private View otherView;
    private ViewTrans otherTrans;
    /**
     * Acceptance-date row; it gets a click listener only for proveStatus "1", and selectReceivers
     * reads its text as the check date.
     */
    private View acceptDate;
    private ViewTrans acceptDateTrans;
    /**
     * Acceptance-date picker rebuilt by fillAcceptDate.
     */
    private TimePopupWindow acceptDatePopupWindow;
    /**
     * Set by a button just before the request it belongs to. backSubmit and the main button's
     * handler read this field; selectReceivers has a parameter of the same name that hides it.
     */
    private String operateType; // 3: 同意  4: 退回  2: 移交
    /**
     * Record being handled; null until setDetail gets a non-null object, and the transfer, return
     * and log actions check it before use.
     */
    private DecorationAcceptDetailObject decorationAcceptDetailObject;
    /**
     * Ten tick rows in a fixed order: indexes 0 to 5 map to situation1 to situation6, 6 to
     * isRecFeedback, 7 to isRecPass, 8 to isRecPatrol and 9 to isPledgeRefund. setDetail and
     * selectReceivers both address them by these indexes.
     */
    private List<DecorationAcceptContentObject> contentList;
    /**
     * Check options from setCheckDatas; entries 0, 1 and 2 supply the id and name for the first,
     * second and third tick box of each row, and the same list fills the "其他" picker.
     */
    private List<DataDiscKey> contentChecks;
    /**
     * Id of the receiver chosen in the last receiver picker; reset to "" when an empty receiver
     * list arrives.
     */
    private String receiverId;
    /**
     * Id of the chosen "其他" option; fillOtherData preselects the first option, and it stays null
     * if no check data was given.
     */
    private String otherId;
    /**
     * Opinion text copied from the editable approval row by its TextWatcher; it starts as "" so
     * the trim calls before submitting do not meet null.
     */
    private String lastEdtInput = "";
    /**
     * Same object as the view passed to the constructor, seen through the interface that receives
     * the requests.
     */
    private IDecorationAcceptDealImpl impl;

    /**
     * The cast is checked at runtime, so a view that does not also implement
     * IDecorationAcceptDealImpl fails here with a ClassCastException.
     */
    public DecorationAcceptSecondStepViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl iBaseView) {
        super(mContext, iBaseView);
        this.impl = (IDecorationAcceptDealImpl) iBaseView;
    }

    /**
     * Lays out the screen top to bottom: a fixed-height scroll area holding the record rows and
     * the acceptance section, then the bottom action bar. Every record row is built the same way
     * with an empty value, so texts appear only once setDetail runs.
     */
    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets an explicit height rather than a weight: the full height rate minus
        // a width-based 0.266 share and the status bar height, leaving the rest of root for the
        // bottom bar added afterwards.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
        scrollView.addView(base);
        // The wrapper is kept so setDetail can write the project name into this row later; every
        // record row below follows the same pattern.
        View orgView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        orgTrans = new ViewTrans(orgView);
        base.addView(orgView);
        // Thin grey divider inset by the same side margin used throughout; one is placed between
        // each pair of rows.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item2);
        structTrans = new ViewTrans(item2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item3);
        houseTrans = new ViewTrans(item3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        decorationTrans = new ViewTrans(decorationView);
        base.addView(decorationView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View applicantView = getItemFix(ui, "验收申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        applicantTrans = new ViewTrans(applicantView);
        base.addView(applicantView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View phoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        phoneTrans = new ViewTrans(phoneView);
        base.addView(phoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View planDateView = getItemFix(ui, "计划验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        planDateTrans = new ViewTrans(planDateView);
        base.addView(planDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View acceptanceDate = getItemFix(ui, "预约验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        acceptanceDateTrans = new ViewTrans(acceptanceDate);
        base.addView(acceptanceDate);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View unitView = getItemFix(ui, "装修施工单位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        unitTrans = new ViewTrans(unitView);
        base.addView(unitView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View registerView = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        registerTrans = new ViewTrans(registerView);
        base.addView(registerView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View registrationDate = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        registrationDateTrans = new ViewTrans(registrationDate);
        base.addView(registrationDate);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        View statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        statusTrans = new ViewTrans(statusView);
        base.addView(statusView);
        // Grey gap separating the record rows from the acceptance section.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // The acceptance section goes into its own container so proveStatus "0" can hide all of it
        // in one step.
        contentLayout = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
        contentView(contentLayout);
        base.addView(contentLayout);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // Called after the scroll view is added, so the bar sits below it in root.
        gBottomMenu(root);
        return root;
    }

    /**
     * Builds the acceptance section: content, acceptance date and "其他" rows, the ten tick rows,
     * the refund field and the approval list. It also creates contentList, which must exist before
     * setDetail indexes it.
     */
    private void contentView(LinearLayout base) {
        View contentView = getItemFix(ui, "验收内容", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(contentView);
        contentTrans = new ViewTrans(contentView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        // These two rows are built with a last argument of true, unlike the record rows; setDetail
        // gives them click listeners for proveStatus "1".
        acceptDate = getItemFix(ui, "验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        acceptDateTrans = new ViewTrans(acceptDate);
        base.addView(acceptDate);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        otherView = getItemFix(ui, "其他", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        otherTrans = new ViewTrans(otherView);
        base.addView(otherView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        // Built once here; no shown code adds or removes entries later, which keeps the fixed
        // indexes 0 to 9 used elsewhere valid.
        contentList = new ArrayList<>();
        // The order of these labels fixes the index mapping used by setDetail and selectReceivers;
        // reordering them would send ticks to the wrong fields.
        String[] contentLabels = {"施工现场无破坏承重结构、室内管线设施、消防系统等情况", "施工现场无破坏外立面、室内走廊等公共或共有部位的情况", "施工现场无破坏影响毗邻关系的施工作业（如打裂分隔墙、楼板等）", "施工现场无私搭乱建、占用公共区域等情况", "施工现场无用水、用电私搭乱接的情况", "施工现场无装修垃圾及材料堆放公共区域的情况", "装修申报反馈表是否回收", "施工人员出入证是否回收", "装修巡查表是否回收", "是否退还装修押金"};
        for (int i = 0; i < contentLabels.length; i++) {
            DecorationAcceptContentObject decorationAcceptContentObject = new DecorationAcceptContentObject();
            decorationAcceptContentObject.setLabelName(contentLabels[i]);
            // An empty check id matches none of the three fixed ids in setLabelText, so each box
            // starts unticked.
            decorationAcceptContentObject.setCheckId("");
            decorationAcceptContentObject.setCheckName("");
            contentList.add(decorationAcceptContentObject);
        }
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The adapter starts with enable false, so rows show ticks but take no taps until
        // setDetail enables them.
        optionListAdapter = new OptionListAdapter(mContext, contentList);
        recyclerView.setAdapter(optionListAdapter);
        base.addView(recyclerView);
        // Decimal number input for the refund, shown with a star and a "元" tag.
        moneyBackBuilder = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("退还金额").setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).setEditHint("请输入金额").setLabelTag("元").isShowStar(true).isShowArrow(false).requestFocus(true);
        View v2 = moneyBackBuilder.build();
        base.addView(v2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        // One-column grid for the approval cards; its adapter is set in setDetail.
        recyclerView2 = new RecyclerView(mContext);
        recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
        recyclerView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The list is wrapped by LinearListBuilder before being added to the section.
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, recyclerView2).build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
    }

    /**
     * Builds the bottom bar: "更多操作" toggles the popup holding return and log actions, "移交" asks
     * for receivers with operateType "2", and piece1 is left without a listener for setDetail to
     * fill.
     */
    private void gBottomMenu(LinearLayout root) {
        // Passing 0 for both colours makes getMenuItem use its defaults, a blue background and
        // white text.
        piece1 = getMenuItem("同意", 0, 0);
        LinearLayout piece2 = getMenuItem("更多操作", Color.WHITE, 0xFF666666);
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on first use only; later taps reuse it together with its
                // listeners.
                if (moreOpearPopup == null) {
                    moreOpearPopup = new PopupWindow(gPopupWindow(), UIUtils.getWR(mContext, 0.28f), UIUtils.getWR(mContext, 0.2592f));
                    // A background drawable is set, transparent so it adds nothing visible, and
                    // outside touches are enabled so a tap outside the popup closes it.
                    moreOpearPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    moreOpearPopup.setOutsideTouchable(true);
                }
                // A tap while the popup is shown closes it, so the button toggles it.
                if (moreOpearPopup.isShowing()) {
                    moreOpearPopup.dismiss();
                } else {
                    moreOpearPopup.showAsDropDown(v, UIUtils.getWR(mContext, 0.037f), 0);
                }
            }
        });
        LinearLayout piece3 = getMenuItem("移交", Color.WHITE, 0xFF666666);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is set before the null check, so a tap before setDetail changes
                // operateType but sends nothing.
                operateType = "2";
                if (decorationAcceptDetailObject != null) {
                    // selectReceivers takes its own operateType parameter and sends that value,
                    // not this field.
                    impl.getReceiver(decorationAcceptDetailObject.getProjectId(), decorationAcceptDetailObject.getHouseId(), operateType);
                }
            }
        });
        // Children are passed as "更多操作", a vertical divider, "移交" and piece1, in that order; each
        // menu item has weight 1, so the three share the width equally.
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(piece2, ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xFFCCCCCC), piece3, piece1).build();
        // Horizontal divider above the bar, added before it.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        root.addView(m4);
    }

    /**
     * Builds the popup content: a white rounded box with "退回" and "查看流程日志" entries split by a
     * divider, plus a small triangle image at the bottom centre of the enclosing RelativeLayout.
     * The entries are found again by R.id.label1 and R.id.label2 to attach their listeners.
     */
    private View gPopupWindow() {
        RelativeLayout contentView = ui.gRelativeLayout(mContext, 0, 0);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // The box is 20 pixels shorter than the popup height passed in gBottomMenu, leaving room
        // for the triangle aligned to the bottom.
        ui.setParams(base, ui.gRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.2592f) - 20, null, null));
        base.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 1, 0xFFCCCCCC, UIUtils.getWR(mContext, 0.0185f)));
        contentView.addView(base);
        String[] other = new String[]{"退回", "查看流程日志"};
        // Ids go by position: "退回" gets label1 and "查看流程日志" gets label2; the listeners below rely
        // on this pairing.
        int[] ids = {R.id.label1, R.id.label2};
        for (int i = 0; i < other.length; i++) {
            LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
            ui.setParams(piece3, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f), 0, null, Gravity.CENTER));
            TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), other[i], Gravity.CENTER, 0xFF666666);
            ui.setTextSie(15, piece3_tv);
            piece3.addView(piece3_tv);
            piece3.setId(ids[i]);
            base.addView(piece3);
            // Dividers go only between entries, so two entries get exactly one.
            if (i != other.length - 1) {
                View line = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0)), 0xFFCCCCCC);
                base.addView(line);
            }
        }
        // Return action: closes the popup, sets operateType "4" and calls backSubmit. For
        // proveStatus "0" it submits with whatever opinion exists; for any other status a blank
        // opinion shows a toast and nothing is sent. Before setDetail it only closes the popup and
        // sets the field.
        base.findViewById(R.id.label1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreOpearPopup != null) {
                    moreOpearPopup.dismiss();
                }
                operateType = "4";
                if (decorationAcceptDetailObject != null) {
                    if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("0")) {
                        backSubmit();
                    } else {
                        // The trim makes an opinion of only spaces count as empty here, while
                        // backSubmit sends the untrimmed text.
                        if (CommonTextUtils.isEmpty(lastEdtInput.trim())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.deal_opinion_empty));
                        } else {
                            backSubmit();
                        }
                    }

                }
            }
        });

        // Opens the process log page through ARouter with the record id, order type "2" and system
        // type "CRM"; skipped when there is no record or its id is empty.
        base.findViewById(R.id.label2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreOpearPopup != null) {
                    moreOpearPopup.dismiss();
                }
                if (decorationAcceptDetailObject != null && !CommonTextUtils.isEmpty(decorationAcceptDetailObject.getId())) {
                    // 查看流程日志
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", decorationAcceptDetailObject.getId())
                            .withString("orderType", "2")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.icon_small_triangle);
        // The two layout rules use distinct keys, 0 and RelativeLayout.TRUE, because a HashMap
        // keeps one value per key.
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, RelativeLayout.ALIGN_PARENT_BOTTOM);
        map.put(RelativeLayout.TRUE, RelativeLayout.CENTER_HORIZONTAL);
        ui.setParams(imageView, ui.gRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, map));
        contentView.addView(imageView);
        return contentView;
    }

    /**
     * Sends an approval step for the current record: the time from CommonUtils.getStringDate, the
     * approver from the stored "userId" preference, the operation from the operateType field, the
     * raw opinion, order type "2" and the record's register id as receiver. Callers must already
     * have checked that decorationAcceptDetailObject is non-null.
     */
    private void backSubmit() {
        SubmitApprovalNewParam param = new SubmitApprovalNewParam();
        param.setAppTime(CommonUtils.getStringDate());
        param.setApplicationId(decorationAcceptDetailObject.getId());
        param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
        param.setOperate(operateType);
        param.setOpinion(lastEdtInput);
        param.setOrderType("2");
        param.setReceiver(decorationAcceptDetailObject.getRegisterID());
        impl.submitApprovalNew(param);
    }

    /**
     * Validation before the main button's approval: returns true only when the refund text is
     * non-empty and the opinion is non-blank. The checks run in that order and only the first
     * failure shows a toast; for example an empty refund with a written opinion shows the refund
     * message and returns false.
     */
    private boolean checkStatus() {
        boolean flag = false;
        if (CommonTextUtils.isEmpty(moneyBackBuilder.getEditText().getText().toString())) {
            YSToast.showToast(mContext, mContext.getString(R.string.refund_empty));
        } else {
            if (CommonTextUtils.isEmpty(lastEdtInput.trim())) {
                YSToast.showToast(mContext, mContext.getString(R.string.deal_opinion_empty));
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Builds one equal-width bar item. A bg or textC of 0 selects the default, 0xFF56BBED for the
     * background or white for the text, so a fully transparent colour cannot be asked for.
     */
    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xFF56BBED : bg, Gravity.CENTER_VERTICAL);
        // Every item gets the same ids; setDetail's piece1.findViewById(R.id.linearlayout1)
        // returns piece1 itself, because a view matches its own id first, and then finds its
        // R.id.btn label.
        piece3.setId(R.id.linearlayout1);
        // Zero width with weight 1 lets the parent LinearLayout split the width evenly among the
        // items.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), text, Gravity.CENTER, textC == 0 ? Color.WHITE : textC);
        piece3_tv.setId(R.id.btn);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Sets the title and makes both the title bar callback and the left area finish the hosting
     * activity.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.decorationaccept));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Fills the screen from a record; a null object is ignored. It copies the record's tick values
     * into contentList, sets up the acceptance section and main button by proveStatus, writes the
     * record rows and rebuilds the approval list. A status other than "0", "1" or "2" gets the
     * record rows and a "同意" button whose handler sends nothing.
     */
    public void setDetail(DecorationAcceptDetailObject object, Realm realm) {
        if (object != null) {
            this.decorationAcceptDetailObject = object;
            // Indexes 0 to 9 follow the fixed label order of contentView; rows 0 to 5 take their
            // display names from the record, while rows 6 to 9 look them up with
            // CcpgRealmUtil.getDataText in the given Realm.
            if (contentList != null && contentList.size() > 0) {
                contentList.get(0).setCheckId(decorationAcceptDetailObject.getSituation1());
                contentList.get(0).setCheckName(decorationAcceptDetailObject.getSituation1Text());
                contentList.get(1).setCheckId(decorationAcceptDetailObject.getSituation2());
                contentList.get(1).setCheckName(decorationAcceptDetailObject.getSituation2Text());
                contentList.get(2).setCheckId(decorationAcceptDetailObject.getSituation3());
                contentList.get(2).setCheckName(decorationAcceptDetailObject.getSituation3Text());
                contentList.get(3).setCheckId(decorationAcceptDetailObject.getSituation4());
                contentList.get(3).setCheckName(decorationAcceptDetailObject.getSituation4Text());
                contentList.get(4).setCheckId(decorationAcceptDetailObject.getSituation5());
                contentList.get(4).setCheckName(decorationAcceptDetailObject.getSituation5Text());
                contentList.get(5).setCheckId(decorationAcceptDetailObject.getSituation6());
                contentList.get(5).setCheckName(decorationAcceptDetailObject.getSituation6Text());
                contentList.get(6).setCheckId(decorationAcceptDetailObject.getIsRecFeedback());
                contentList.get(6).setCheckName(CcpgRealmUtil.getDataText(realm, decorationAcceptDetailObject.getIsRecFeedback()));
                contentList.get(7).setCheckId(decorationAcceptDetailObject.getIsRecPass());
                contentList.get(7).setCheckName(CcpgRealmUtil.getDataText(realm, decorationAcceptDetailObject.getIsRecPass()));
                contentList.get(8).setCheckId(decorationAcceptDetailObject.getIsRecPatrol());
                contentList.get(8).setCheckName(CcpgRealmUtil.getDataText(realm, decorationAcceptDetailObject.getIsRecPatrol()));
                contentList.get(9).setCheckId(decorationAcceptDetailObject.getIsPledgeRefund());
                contentList.get(9).setCheckName(CcpgRealmUtil.getDataText(realm, decorationAcceptDetailObject.getIsPledgeRefund()));
            }
            // Status "1" makes the section editable: the acceptance date defaults to today, the
            // "其他" picker is built, tick rows take taps and the date and "其他" rows get listeners.
            if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("1")) {
                fillAcceptDate(new Date());
                // contentChecks must already be set; when it is null or empty no picker is built
                // and the "其他" row stays blank.
                fillOtherData(contentChecks);
                // Passing the same list with enable true redraws every row and lets
                // onBindViewHolder attach the tick listeners.
                optionListAdapter.setData(contentList, true);
                // The record's refund prefills the field, which stays editable for this status.
                moneyBackBuilder.getEditText().setText(decorationAcceptDetailObject.getRefund());
                // The null check keeps a tap harmless when no picker exists, and the isShowing
                // check stops a second show.
                otherView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (otherPopupWindow != null && !otherPopupWindow.isShowing()) {
                            otherPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                acceptDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (acceptDatePopupWindow != null && !acceptDatePopupWindow.isShowing()) {
                            acceptDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
            } else if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("2")) {
                // Status "2" is read-only: the date and "其他" rows are blanked, the refund is shown
                // but not focusable, and rows are redrawn with enable false so new binds attach no
                // tick listeners.
                acceptDateTrans.castTextView(R.id.btn).setText("");
                otherTrans.castTextView(R.id.btn).setText("");
                moneyBackBuilder.getEditText().setText(decorationAcceptDetailObject.getRefund());
                moneyBackBuilder.getEditText().setFocusable(false);
                optionListAdapter.setData(contentList, false);
            }
            // Record rows are written for every status, after the status-specific setup.
            orgTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getProjectName());
            structTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getBuildingName());
            houseTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getHouseNum());
            decorationTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getDecorationApplicationName());
            applicantTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getName());
            phoneTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getContact());
            // Plan date, booking date and registration date all pass through
            // PrineroStringUtils.getFirstText with a space separator before display.
            planDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getPlanDate(), " "));
            // Status "0" is the booking step: the acceptance section is hidden, the main button
            // becomes "预约确认", the booking date defaults to today with a picker, and the button
            // submits only that date.
            if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("0")) {
                contentLayout.setVisibility(View.GONE);
                ((TextView) piece1.findViewById(R.id.linearlayout1).findViewById(R.id.btn)).setText("预约确认");
                // Rebuilds the booking picker so its choice lands in the booking row that the
                // button reads below.
                fillAcceptanceDate(new Date());
                // Only the value text view of the booking row is clickable, not the whole row.
                acceptanceDateTrans.castTextView(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (acceptanceDatePopupWindow != null && !acceptanceDatePopupWindow.isShowing()) {
                            acceptanceDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                piece1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The booking date is read from the row text, so it is whatever the picker
                        // last wrote in yyyy-MM-dd form.
                        DecorationCheckRegisteObject registeObject = new DecorationCheckRegisteObject();
                        registeObject.setPredate(acceptanceDateTrans.castTextView(R.id.btn).getText().toString());

                        DecorationCheckObject checkObject = new DecorationCheckObject();
                        checkObject.setCheckRegisterId(decorationAcceptDetailObject.getId());
                        checkObject.setRegiste(registeObject);

                        // Sent without an approval part; only the record id and a registe object
                        // holding predate are set.
                        impl.submitCheckRegisterNew(checkObject);

                    }
                });
            } else {
                ((TextView) piece1.findViewById(R.id.linearlayout1).findViewById(R.id.btn)).setText("同意");
                // For every status except "0" the booking date comes from the record and has no
                // picker here.
                acceptanceDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getPredate(), " "));
                // The status is checked again at tap time, not when the listener is attached; both
                // "1" and "2" set operateType "3" and must pass checkStatus first.
                piece1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For status "1" the full acceptance record is sent only from the picker
                        // listener in selectReceivers; here getReceiver is asked for receivers.
                        if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("1")) {
                            operateType = "3";
                            if (checkStatus()) {
                                impl.getReceiver(decorationAcceptDetailObject.getProjectId(), decorationAcceptDetailObject.getHouseId(), operateType);
                            }
                        } else if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("2")) {
                            operateType = "3";
                            if (checkStatus()) {
                                SubmitApprovalNewParam param = new SubmitApprovalNewParam();
                                param.setAppTime(CommonUtils.getStringDate());
                                param.setApplicationId(decorationAcceptDetailObject.getId());
                                param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                                param.setOperate(operateType);
                                param.setOpinion(lastEdtInput);
                                param.setOrderType("2");
                                // Status "2" submits straight away with an empty receiver, unlike
                                // the return path, which names the register id.
                                param.setReceiver("");
                                impl.submitApprovalNew(param);
                            }
                        }
                    }
                });
            }
            unitTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getDecorationName());
            registerTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getRegisterName());
            registrationDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(decorationAcceptDetailObject.getRegTime(), " "));
            statusTrans.castTextView(R.id.btn).setText(decorationAcceptDetailObject.getStatusText());
            // Draft approval row for the current user, named from the stored "nickName" preference
            // and stamped with the current time; setLastObject copies no opinion, so its editor
            // starts empty.
            DecorationDetailApprovalObject approvalObject = new DecorationDetailApprovalObject();
            approvalObject.setApproverName(PreferencesUtils.getFieldStringValue("nickName"));
            approvalObject.setAppTime(CommonUtils.getStringDate());
            // A null approvals list is replaced by an empty one so the adapter gets a list in
            // every case.
            List<DecorationDetailApprovalObject> approvalList = decorationAcceptDetailObject.getCheckApprovals();
            if (approvalList == null) {
                approvalList = new ArrayList<>();
            }
            // The draft row is appended only when the record status equals this fixed id;
            // otherwise the last recorded approval becomes the editable last row.
            if ("147f55e8-ac6b-4330-967e-8d30ffa7cbd3".equalsIgnoreCase(decorationAcceptDetailObject.getStatus())) {
                approvalList.add(approvalObject);
            }
            // A fresh adapter on each call; whichever row ends up last gets the editable opinion
            // field.
            recyclerView2.setAdapter(new DecorationApprovalAdapter(mContext, approvalList));
        }
    }

    /**
     * Only stores the list; tick rows already created keep the options they were built with, and
     * setDetail reads it when proveStatus is "1".
     */
    public void setCheckDatas(List<DataDiscKey> checks) {
        this.contentChecks = checks;
    }

    /**
     * Rebuilds the booking-date picker limited to the current year up to 100 years ahead, starting
     * at the given date, and writes that date into the booking row in yyyy-MM-dd form. A null date
     * starts the picker at now, while the row text is formatted from the argument as given.
     */
    public void fillAcceptanceDate(Date date) {
        acceptanceDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        acceptanceDatePopupWindow.setRange(year, year + 100);
        acceptanceDatePopupWindow.setTime(date == null ? new Date() : date);
        acceptanceDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A choice overwrites the row text, which the "预约确认" button and selectReceivers
                // read as predate.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                acceptanceDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        acceptanceDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Opens a receiver picker for a non-empty list; a null or empty list instead clears receiverId
     * and shows a toast. The operateType parameter hides the field of the same name, so the value
     * passed in here is what gets sent.
     */
    public void selectReceivers(List<DataDiscKey> datas, String operateType) {
        if (datas != null && datas.size() > 0) {
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is the chosen index into datas; the other two picker indexes are
                    // ignored.
                    receiverId = datas.get(options1).getId();
                    // Status is read when a receiver is chosen: "1" sends the whole acceptance
                    // record with an embedded approval, "2" sends the approval alone, and any
                    // other status sends nothing.
                    if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("1")) {
                        SubmitApprovalNewParam approvalNewParam = new SubmitApprovalNewParam();
                        approvalNewParam.setAppTime(CommonUtils.getStringDate());
                        approvalNewParam.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                        approvalNewParam.setOperate(operateType);
                        approvalNewParam.setOpinion(lastEdtInput);
                        approvalNewParam.setReceiver(receiverId);
                        // The adapter's list is contentList itself, so these are the ticks on
                        // screen, read at the fixed indexes of contentView's label order; a row
                        // keeps the record's id unless it was ticked differently, and a row ticked
                        // off sends "".
                        List<DecorationAcceptContentObject> commitList = optionListAdapter.getContentList();
                        DecorationCheckRegisteObject checkRegisteObject = new DecorationCheckRegisteObject();
                        // Both dates are read back from the row texts written by the pickers, in
                        // yyyy-MM-dd form.
                        checkRegisteObject.setCheckDate(acceptDateTrans.castTextView(R.id.btn).getText().toString());
                        checkRegisteObject.setIsPledgeRefund(commitList.get(9).getCheckId());
                        checkRegisteObject.setIsRecFeedback(commitList.get(6).getCheckId());
                        checkRegisteObject.setIsRecPass(commitList.get(7).getCheckId());
                        checkRegisteObject.setIsRecPatrol(commitList.get(8).getCheckId());
                        // otherId holds the option fillOtherData preselected unless another was
                        // chosen, and is null when no check data was supplied.
                        checkRegisteObject.setOther(otherId);
                        checkRegisteObject.setPredate(acceptanceDateTrans.castTextView(R.id.btn).getText().toString());
                        // The refund is trimmed here, while checkStatus tested the untrimmed text.
                        checkRegisteObject.setRefund(moneyBackBuilder.getEditText().getText().toString().trim());
                        checkRegisteObject.setSituation1(commitList.get(0).getCheckId());
                        checkRegisteObject.setSituation2(commitList.get(1).getCheckId());
                        checkRegisteObject.setSituation3(commitList.get(2).getCheckId());
                        checkRegisteObject.setSituation4(commitList.get(3).getCheckId());
                        checkRegisteObject.setSituation5(commitList.get(4).getCheckId());
                        checkRegisteObject.setSituation6(commitList.get(5).getCheckId());
                        DecorationCheckObject checkObject = new DecorationCheckObject();
                        checkObject.setApproval(approvalNewParam);
                        checkObject.setCheckRegisterId(decorationAcceptDetailObject.getId());
                        checkObject.setRegiste(checkRegisteObject);
                        impl.submitCheckRegisterNew(checkObject);
                    } else if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("2")) {
                        // Status "2" skips the acceptance fields and sends only the approval step
                        // to the chosen receiver.
                        SubmitApprovalNewParam param = new SubmitApprovalNewParam();
                        param.setAppTime(CommonUtils.getStringDate());
                        param.setApplicationId(decorationAcceptDetailObject.getId());
                        param.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                        param.setOperate(operateType);
                        param.setOpinion(lastEdtInput);
                        param.setOrderType("2");
                        param.setReceiver(receiverId);
                        impl.submitApprovalNew(param);
                    }
                }
            });
            // The picker was just created, so the null check passes; the isShowing check prevents
            // a double show.
            if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        } else {
            // Clearing receiverId keeps an earlier choice from lingering after an empty result.
            receiverId = "";
            YSToast.showToast(mContext, mContext.getString(R.string.recevier_empty));
        }
    }

    /**
     * Works like fillAcceptanceDate but for the acceptance-date row, whose text selectReceivers
     * sends as checkDate.
     */
    public void fillAcceptDate(Date date) {
        acceptDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        acceptDatePopupWindow.setRange(year, year + 100);
        acceptDatePopupWindow.setTime(date == null ? new Date() : date);
        acceptDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                acceptDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        acceptDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Builds the "其他" picker from the options and preselects the first one in both the row text
     * and otherId. A null or empty list returns early and leaves any earlier picker and otherId
     * unchanged.
     */
    public void fillOtherData(List<DataDiscKey> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        otherPopupWindow = new CheckPopupWindow(mContext);
        otherPopupWindow.setPicker(datas);
        otherPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // A choice updates the row text and otherId together so the two match.
                otherTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                otherId = datas.get(options1).getId();
            }
        });
        otherTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
        otherId = datas.get(0).getId();
    }

    /**
     * Shows one row per acceptance item with a label and up to three tick boxes. enable starts
     * false, so until setData passes true the rows show the stored ticks but attach no tap
     * listeners.
     */
    public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapterViewHolder> {
        private Context context;
        private List<DecorationAcceptContentObject> list;
        private boolean enable;

        public OptionListAdapter(Context context, List<DecorationAcceptContentObject> labelList) {
            this.context = context;
            list = labelList;
        }

        /**
         * Replaces the list and redraws every row; setDetail passes contentList itself each time.
         */
        public void setData(List<DecorationAcceptContentObject> data, boolean enable) {
            list = data;
            this.enable = enable;
            notifyDataSetChanged();
        }

        /**
         * Each row container starts empty; the holder constructor fills it from contentChecks as
         * they are at that moment.
         */
        @Override
        public OptionListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout base = ui.gLinearLayout(mContext, 0, Color.WHITE, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));
            return new OptionListAdapterViewHolder(base);
        }

        /**
         * Returns the adapter's own list reference, which the tick listeners have changed and
         * selectReceivers reads.
         */
        public List<DecorationAcceptContentObject> getContentList() {
            return list;
        }

        /**
         * Shows the label and ticks through setLabelText, then, when enabled and the boxes were
         * found, makes the three boxes one choice that can be cleared. For example, with box 1
         * ticked, a tap on box 2 ticks it, clears box 1 and stores entry 1's id and name; a second
         * tap on box 2 clears it and stores "".
         */
        @Override
        public void onBindViewHolder(final OptionListAdapterViewHolder holder, int position) {
            final DecorationAcceptContentObject acceptContentObject = list.get(position);
            if (acceptContentObject != null) {
                holder.setLabelText(acceptContentObject);
                // ll1 stays null when setLabelText skipped binding, such as for a row built
                // without check data, so no listeners are attached there.
                if (enable && holder.ll1 != null) {
                    holder.ll1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.iv1.setSelected(!holder.iv1.isSelected());
                            holder.iv2.setSelected(false);
                            holder.iv3.setSelected(false);
                            if (holder.iv1.isSelected()) {
                                // Box n was built from contentChecks entry n in initConvertView,
                                // so the stored id belongs to the option whose name the box shows.
                                acceptContentObject.setCheckId(contentChecks.get(0).getId());
                                acceptContentObject.setCheckName(contentChecks.get(0).getName());
                            } else {
                                acceptContentObject.setCheckId("");
                                acceptContentObject.setCheckName("");
                            }
                        }
                    });
                    holder.ll2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.iv2.setSelected(!holder.iv2.isSelected());
                            holder.iv1.setSelected(false);
                            holder.iv3.setSelected(false);
                            if (holder.iv2.isSelected()) {
                                acceptContentObject.setCheckId(contentChecks.get(1).getId());
                                acceptContentObject.setCheckName(contentChecks.get(1).getName());
                            } else {
                                acceptContentObject.setCheckId("");
                                acceptContentObject.setCheckName("");
                            }
                        }
                    });
                    holder.ll3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.iv3.setSelected(!holder.iv3.isSelected());
                            holder.iv2.setSelected(false);
                            holder.iv1.setSelected(false);
                            if (holder.iv3.isSelected()) {
                                acceptContentObject.setCheckId(contentChecks.get(2).getId());
                                acceptContentObject.setCheckName(contentChecks.get(2).getName());
                            } else {
                                acceptContentObject.setCheckId("");
                                acceptContentObject.setCheckName("");
                            }
                        }
                    });
                }
            }
        }

        /**
         * Counts the current list, so setData must not be given null.
         */
        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Row holder for the tick list; its views are built once in the constructor and the box
     * references are looked up again on each bind by setLabelText.
     */
    public class OptionListAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView label1;
        private ImageView iv1;
        private LinearLayout ll1;
        private ImageView iv2;
        private LinearLayout ll2;
        private ImageView iv3;
        private LinearLayout ll3;
        private View lineView;
        private View view;

        public OptionListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        /**
         * Adds the label and one option box per entry of contentChecks, with ids linearlayout1 to
         * linearlayout3 by position, then a divider. Without check data it shows the
         * R.string.sync_pls toast and leaves the row empty, which makes setLabelText skip binding.
         */
        private void initConvertView(LinearLayout base) {
            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, 0), Gravity.CENTER_VERTICAL), "", Gravity.LEFT, 0xFF666666);
            label1.setId(R.id.label1);
            LinearLayout linearLayout = ui.gLinearLayout(mContext, 1, 0, 0);
            int[] ids = new int[]{R.id.linearlayout1, R.id.linearlayout2, R.id.linearlayout3};
            if (contentChecks != null && contentChecks.size() > 0) {
                for (int i = 0; i < contentChecks.size(); i++) {
                    linearLayout.addView(gItemLayout(contentChecks.get(i).getName(), ids[i]));
                }
                // The label sits above the option strip, with side padding matching the dividers.
                base.addView(new LinearListBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).compositeVerticalList(false, label1, linearLayout).build());
                lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC);
                base.addView(lineView);
            } else {
                YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
            }
        }

        /**
         * One option: a selectable image followed by the option name, sharing the strip width
         * equally through weight 1 and zero width. The image carries R.id.imageview so
         * setLabelText can find it inside each option.
         */
        @NonNull
        private LinearLayout gItemLayout(String arg, int id) {
            LinearLayout item = ui.gLinearLayout(mContext, 1, 0, 0);
            item.setId(id);
            item.setGravity(Gravity.CENTER);
            ui.setParams(item, ui.gLinearLayoutParams(0, UIUtils.getWR(mContext, 0.1333f), 1, null, 0));
            ImageView iv = ui.gImageView(mContext, null, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER), 0, null);
            iv.setId(R.id.imageview);
            // In the state list the first state set, the negated selected attribute, uses the
            // unchecked icon and the second uses the checked one, so setSelected switches the
            // picture.
            iv.setBackgroundDrawable(ui.getStateListDrawable(new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}, ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off), ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on)));
            // Starts unticked; setLabelText sets the real state on bind.
            iv.setSelected(false);
            item.addView(iv);
            TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.0092f), 0, 0, 0), Gravity.CENTER), arg, 0, 0xFF666666);
            tv.setId(R.id.btn);
            ui.setTextSie(15, tv);
            item.addView(tv);
            return item;
        }

        /**
         * Writes the label and matches the stored check id against three fixed ids, one per box,
         * to tick at most one box.
         */
        private void setLabelText(DecorationAcceptContentObject acceptContentObject) {
            // Binding is skipped for a row whose label is empty or that was built without check
            // data. ll1 to ll3 and iv1 to iv3 are looked up only inside this branch.
            if (this.view != null && view.findViewById(R.id.label1) != null && !CommonTextUtils.isEmpty(acceptContentObject.getLabelName())) {
                label1 = (TextView) view.findViewById(R.id.label1);
                label1.setText(acceptContentObject.getLabelName());
                ll1 = (LinearLayout) view.findViewById(R.id.linearlayout1);
                ll2 = (LinearLayout) view.findViewById(R.id.linearlayout2);
                ll3 = (LinearLayout) view.findViewById(R.id.linearlayout3);

                iv1 = (ImageView) ll1.findViewById(R.id.imageview);
                iv2 = (ImageView) ll2.findViewById(R.id.imageview);
                iv3 = (ImageView) ll3.findViewById(R.id.imageview);

                // Every branch sets all three boxes, so a recycled row keeps no tick from its
                // previous item; an id matching none of the three, "" included, clears them all.
                if ("5d5e0101-3698-4cf9-8223-3eb4493e262b".equalsIgnoreCase(acceptContentObject.getCheckId())) {
                    iv1.setSelected(true);
                    iv2.setSelected(false);
                    iv3.setSelected(false);
                } else if ("bbe8bcf7-b54e-4eb0-bd13-6c7c359b8cca".equalsIgnoreCase(acceptContentObject.getCheckId())) {
                    iv1.setSelected(false);
                    iv2.setSelected(true);
                    iv3.setSelected(false);
                } else if ("14bf614e-2f2a-4d54-8d1b-d9aff6fad0b1".equalsIgnoreCase(acceptContentObject.getCheckId())) {
                    iv1.setSelected(false);
                    iv2.setSelected(false);
                    iv3.setSelected(true);
                } else {
                    iv1.setSelected(false);
                    iv2.setSelected(false);
                    iv3.setSelected(false);
                }
            }
        }
    }

    /**
     * Lists approval cards; the card at the last position is bound with setLastObject and gets the
     * editable opinion, while earlier cards are bound read-only.
     */
    public class DecorationApprovalAdapter extends RecyclerView.Adapter<DecorationApprovalViewHolder> {
        private Context context;
        private List<DecorationDetailApprovalObject> datas;

        public DecorationApprovalAdapter(Context context, List<DecorationDetailApprovalObject> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public DecorationApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout base = ui.gLinearLayout(mContext, 0, Color.WHITE, 0);
            // Each card has side and top margins, leaving a gap between cards.
            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            return new DecorationApprovalViewHolder(base);
        }

        @Override
        public void onBindViewHolder(DecorationApprovalViewHolder holder, int position) {
            // Null entries are skipped, so their rows are not rebound.
            DecorationDetailApprovalObject t = datas.get(position);
            if (t != null) {
                if (position == datas.size() - 1) {
                    holder.setLastObject(t);
                } else {
                    holder.setObject(t);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return datas == null ? 0 : datas.size();
        }
    }

    /**
     * Holds one approval card; the approver, time and opinion views are found again on each bind.
     */
    public class DecorationApprovalViewHolder extends RecyclerView.ViewHolder {
        private TextView tv1;
        private TextView tv2;
        private EditText suggestEdt;
        private LeftTextBottomEditHavStarBuilder builder;
        private View itemView;

        /**
         * Builds the card's three parts once, when the holder is created.
         */
        public DecorationApprovalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initConvertView((LinearLayout) itemView);
        }

        /**
         * Read-only binding: the star is hidden with INVISIBLE so the layout keeps its space, and
         * the opinion is shown but not focusable.
         */
        public void setObject(DecorationDetailApprovalObject object) {
            if (itemView != null) {
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
                tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
                suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
                builder.getStarTV().setVisibility(View.INVISIBLE);
                tv1.setText(object.getApproverName());
                tv2.setText(object.getAppTime());
                suggestEdt.setText(object.getOpinion());
                suggestEdt.setFocusable(false);
            }
        }

        /**
         * Editable binding for the last card: the star shows, the opinion can take focus, and each
         * edit is copied into lastEdtInput, which the main button and the return action check. The
         * object's opinion is not copied into the field.
         */
        public void setLastObject(DecorationDetailApprovalObject object) {
            if (itemView != null) {
                tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
                tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
                suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
                builder.getStarTV().setVisibility(View.VISIBLE);
                tv1.setText(object.getApproverName());
                tv2.setText(object.getAppTime());
                suggestEdt.setFocusable(true);
                // A watcher is added on every call; each one writes the same full text into
                // lastEdtInput.
                suggestEdt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Stores the whole current text, so deleting everything sets lastEdtInput
                        // back to "".
                        lastEdtInput = s.toString();
                    }
                });
            }
        }

        /**
         * The approver row uses R.id.popLayoutId and the time row R.id.edtext2 as the containers
         * that setObject and setLastObject search; those methods look the opinion EditText up by
         * R.id.edtext1.
         */
        private void initConvertView(LinearLayout base) {
            base.addView(getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
            base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
            base.addView(getItemFix(ui, "审批时间", "", R.id.edtext2, R.mipmap.arrow_right_gray, false, false));
            base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
            // Kept in a field because both binding methods switch its star's visibility.
            builder = new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(true).setLabelText("审批意见").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入审批意见").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)));
            base.addView(builder.build());
        }
    }
}
