/*
 * Builds and drives the second-step screen for a decoration acceptance record: a scrolling
 * read-only summary, a checklist of acceptance items, a refund field, an approval-history list and
 * a fixed bottom action bar. setDetail fills every view from a DecorationAcceptDetailObject and
 * uses getProveStatus ("0", "1" or "2") to decide which rows are editable, what the main button is
 * labelled and what it submits. User actions flow back out through the IDecorationAcceptDealImpl
 * methods getReceiver, submitApprovalNew and submitCheckRegisterNew. selectReceivers takes a
 * receiver list and an operation type, and the chosen receiver completes the submission. The
 * fields operateType, lastEdtInput, otherId and receiverId carry state between the click handlers,
 * and setCheckDatas must run before setDetail and before the checklist rows are created.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationAcceptContentObject;
import com.pelrolio.palmtoplib.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtoplib.bean.model.DecorationCheckObject;
import com.pelrolio.palmtoplib.bean.model.DecorationCheckRegisteObject;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailApprovalObject;
import com.pelrolio.palmtoplib.bean.model.SubmitApprovalNewParam;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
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
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Builds its views in code through the inherited ui factory instead of XML layouts. Each data row
 * is made by getItemFix and then read or written through a ViewTrans.
 */
public class DecorationAcceptSecondStepViewHolder extends BaseViewHolder {
    private LinearLayout contentLayout;
    /**
     * Each ViewTrans wraps one getItemFix row. setDetail writes that row's value into the TextView
     * with id R.id.btn, found through castTextView.
     */
    private BaseViewHolder.ViewTrans orgTrans;
    private BaseViewHolder.ViewTrans structTrans;
    private BaseViewHolder.ViewTrans houseTrans;
    private BaseViewHolder.ViewTrans decorationTrans;
    private BaseViewHolder.ViewTrans applicantTrans;
    private BaseViewHolder.ViewTrans phoneTrans;
    private BaseViewHolder.ViewTrans planDateTrans;
    private BaseViewHolder.ViewTrans acceptanceDateTrans;
    private BaseViewHolder.ViewTrans unitTrans;
    private BaseViewHolder.ViewTrans registerTrans;
    private BaseViewHolder.ViewTrans registrationDateTrans;
    private BaseViewHolder.ViewTrans statusTrans;
    private BaseViewHolder.ViewTrans acceptDateTrans;
    private BaseViewHolder.ViewTrans otherTrans;
    /**
     * Approval-history list. It gets a fresh DecorationApprovalAdapter on every setDetail call.
     */
    private RecyclerView recyclerView2;
    /**
     * Main action button at the right end of the bottom bar. setDetail replaces both its label and
     * its click listener depending on the prove status.
     */
    private LinearLayout piece1;
    private OptionListAdapter optionListAdapter;
    private View acceptDate;
    private View otherView;
    /**
     * Exactly ten checklist rows built in contentView. Positions are fixed: 0 to 5 map to
     * situation1 to situation6, and 6 to 9 map to the feedback, pass, patrol and deposit-refund
     * flags in both setDetail and selectReceivers.
     */
    private List<DecorationAcceptContentObject> contentList;
    /**
     * Choice options for every checklist row (one box per entry, up to three), supplied by
     * setCheckDatas. The same list also feeds the "other" picker in fillOtherData.
     */
    private List<DataDiscKey> contentChecks;
    private DecorationAcceptDetailObject decorationAcceptDetailObject;
    /**
     * Id of the option picked in the "other" picker. fillOtherData sets it and the registration
     * submit in selectReceivers reads it. It stays null if no options were ever supplied.
     */
    private String otherId;
    private CheckPopupWindow otherPopupWindow;
    /**
     * Created lazily on the first tap of the "more operations" button and reused afterwards.
     */
    private PopupWindow moreOpearPopup;
    private TimePopupWindow acceptDatePopupWindow;
    private TimePopupWindow acceptanceDatePopupWindow;
    private LeftTextRightEditHavStarBuilder moneyBackBuilder;
    /**
     * Id of the receiver picked in selectReceivers. It is cleared to an empty string when the
     * receiver list is empty.
     */
    private String receiverId;

    /**
     * Operation code sent with approvals and receiver lookups. The hand-over button sets "2", the
     * agree button sets "3" and the return item sets "4", each just before its request.
     */
    private String operateType;
    /**
     * Starts empty rather than null so the trim() checks in checkStatus and the return handler
     * never need a null test. It is kept in sync by the TextWatcher in
     * DecorationApprovalViewHolder.setLastObject.
     */
    private String lastEdtInput = "";//审批意见

    /**
     * All server actions go through this interface.
     */
    private IDecorationAcceptDealImpl impl;
    private View executorView;
    private BaseViewHolder.ViewTrans executorTrans;


    /**
     * The view interface passed in must also implement IDecorationAcceptDealImpl, or the cast
     * throws ClassCastException.
     */
    public DecorationAcceptSecondStepViewHolder(Context context, IBaseViewImpl iDetailView) {
        super(context, iDetailView);
        this.impl = (IDecorationAcceptDealImpl) iDetailView;

    }

    /**
     * Root layout is a vertical pane holding a fixed-height scroll area followed by the bottom
     * action bar. The scroll content is a stack of summary rows, the checklist section and the
     * approval list.
     */
    @Override
    protected View initView() {
        LinearLayout panRoot = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        panRoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets an explicit height instead of a weight: the Util height at 1.0,
        // minus the Util width at 0.266, minus the status bar. If those helpers returned 1920, 287
        // and 60 pixels, the scroll area would be 1573 pixels tall. This leaves the bottom bar
        // added later by gBottomMenu visible below it.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        panRoot.addView(scrollView);

        LinearLayout pan1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        scrollView.addView(pan1);

        // Every summary row uses the same inner id, R.id.popLayoutId, and starts with an empty
        // value. Rows are told apart only by the ViewTrans field that holds them.
        View v1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        orgTrans = new ViewTrans(v1);
        pan1.addView(v1);

        pan1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View v2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        pan1.addView(v2);
        structTrans = new ViewTrans(v2);

        pan1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View v3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        pan1.addView(v3);
        houseTrans = new ViewTrans(v3);


        pan1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View v4 = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        decorationTrans = new ViewTrans(v4);
        pan1.addView(v4);

        pan1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View v5 = getItemFix(ui, "验收申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        applicantTrans = new ViewTrans(v5);
        pan1.addView(v5);

        pan1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View v6 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        phoneTrans = new ViewTrans(v6);
        pan1.addView(v6);

        pan1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View v7 = getItemFix(ui, "计划验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        planDateTrans = new ViewTrans(v7);
        pan1.addView(v7);

        pan1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        // Appointment-date row. In status "0" setDetail makes its value open a date picker.
        // Otherwise it shows the record's predate.
        View v8 = getItemFix(ui, "预约验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        acceptanceDateTrans = new ViewTrans(v8);
        pan1.addView(v8);

        pan1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View v9 = getItemFix(ui, "装修施工单位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        unitTrans = new ViewTrans(v9);
        pan1.addView(v9);

        pan1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View v10 = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        registerTrans = new ViewTrans(v10);
        pan1.addView(v10);

        pan1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View v11 = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        registrationDateTrans = new ViewTrans(v11);
        pan1.addView(v11);

        pan1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View v12 = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        statusTrans = new ViewTrans(v12);
        pan1.addView(v12);

        // Gap separating the summary block from the checklist section.
        pan1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));

        // The checklist section lives in its own layout so that setDetail can hide it as a whole
        // with GONE when the prove status is "0".
        contentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        contentView(contentLayout);
        pan1.addView(contentLayout);

        pan1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));


        // Added after the scroll view so the action bar sits below the scrollable content.
        gBottomMenu(panRoot);

        return panRoot;
    }

    /**
     * Fills the checklist section in order: a heading row, the acceptance-date row, the "other"
     * row, the ten checklist items, the refund field, the approval list and a bottom gap.
     */
    private void contentView(LinearLayout pan) {
        View v7 = getItemFix(ui, "验收内容", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        pan.addView(v7);
        new ViewTrans(v7);

        pan.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        // The acceptance-date and "other" rows pass true as the last getItemFix argument, unlike
        // the summary rows. These are the two rows that setDetail gives click listeners when the
        // status is "1".
        acceptDate = getItemFix(ui, "验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        acceptDateTrans = new ViewTrans(acceptDate);

        pan.addView(acceptDate);

        pan.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        otherView = getItemFix(ui, "其他", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        otherTrans = new ViewTrans(otherView);
        pan.addView(otherView);

        pan.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        contentList = new ArrayList<>();
        // Order matters: setDetail and selectReceivers address items by index. The six
        // site-situation items come first, then the three recovered-form questions, then the
        // deposit-refund question at index 9.
        String[] stringItems = {
                "施工现场无破坏承重结构、室内管线设施、消防系统等情况",
                "施工现场无破坏外立面、室内走廊等公共或共有部位的情况",
                "施工现场无破坏影响毗邻关系的施工作业（如打裂分隔墙、楼板等）",
                "施工现场无私搭乱建、占用公共区域等情况",
                "施工现场无用水、用电私搭乱接的情况",
                "施工现场无装修垃圾及材料堆放公共区域的情况",
                "装修申报反馈表是否回收",
                "施工人员出入证是否回收",
                "装修巡查表是否回收",
                "是否退还装修押金"
        };
        for (int i = 0; i < stringItems.length; i++) {
            DecorationAcceptContentObject acceptContentObject = new DecorationAcceptContentObject();
            acceptContentObject.setLabelName(stringItems[i]);
            // An empty check id means "nothing chosen". setLabelText leaves the checkbox images
            // untouched for such a row.
            acceptContentObject.setCheckId("");
            acceptContentObject.setCheckName("");
            contentList.add(acceptContentObject);
        }

        RecyclerView recyclerView1 = new RecyclerView(mContext);
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The adapter holds this same list object. setDetail later mutates the entries in place
        // and hands the same list back through setData.
        optionListAdapter = new OptionListAdapter(mContext, contentList);
        recyclerView1.setAdapter(optionListAdapter);

        pan.addView(recyclerView1);

        // Numeric input that allows a decimal point. checkStatus refuses to proceed while it is
        // empty, and selectReceivers sends its trimmed text as the refund.
        moneyBackBuilder = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("退还金额").setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setEditHint("请输入金额").setLabelTag("元").isShowStar(true).isShowArrow(false).requestFocus(true);
        pan.addView(moneyBackBuilder.build());
        pan.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        recyclerView2 = new RecyclerView(mContext);
        // A single span with vertical orientation makes this a plain one-column list. Its
        // adapter is set in setDetail.
        recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
        recyclerView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearListBuilder linearListBuilder = new LinearListBuilder(mContext).create();
        // The list is wrapped by LinearListBuilder before being added, so the RecyclerView itself
        // is not a direct child of the section.
        pan.addView(linearListBuilder.compositeVerticalList(false, recyclerView2).build());

        pan.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));
    }

    /**
     * Builds the bottom bar. Left to right: "more operations", a vertical divider, "hand over" and
     * the main button. Each button gets weight 1 from getMenuItem, so they share the width
     * equally.
     */
    private void gBottomMenu(LinearLayout panRoot) {

        // Passing 0 for both colours makes getMenuItem use its default filled background with
        // white text. The other buttons pass explicit colours.
        piece1 = getMenuItem("同意", 0, 0);

        LinearLayout btn2 = getMenuItem("更多操作", -1, -10066330);

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A transparent ColorDrawable background is set together with setOutsideTouchable,
                // so that a touch outside the popup dismisses it.
                if (moreOpearPopup == null) {
                    moreOpearPopup = new PopupWindow(gPopupWindow(), UIUtils.getWR(mContext, 0.28f), UIUtils.getWR(mContext, 0.2592f));
                    moreOpearPopup.setBackgroundDrawable(new ColorDrawable(0));
                    moreOpearPopup.setOutsideTouchable(true);
                }
                // The button toggles the popup: a second tap while it is open closes it.
                if (moreOpearPopup.isShowing()) {
                    moreOpearPopup.dismiss();
                } else {
                    moreOpearPopup.showAsDropDown(view, UIUtils.getWR(mContext, 0.037f), 0);
                }
            }
        });

        LinearLayout btn3 = getMenuItem("移交", -1, -10066330);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The operation code is set before the null check. With no record loaded, the tap
                // changes operateType but sends nothing.
                operateType = "2";
                if (decorationAcceptDetailObject != null) {
                    impl.getReceiver(decorationAcceptDetailObject.getProjectId(), decorationAcceptDetailObject.getHouseId(), operateType);
                }
            }
        });

        // A vertical line as wide as the horizontal dividers are tall, placed between the first
        // two buttons.
        View piece2 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), -3355444);

        View linearListPro = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(btn2, piece2, btn3, piece1)
                .build();

        panRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), -3355444));

        panRoot.addView(linearListPro);
    }


    /**
     * Builds the popup content: a rounded white panel with two items, "return" and "view process
     * log", and a small triangle image laid over it in the RelativeLayout root.
     */
    private View gPopupWindow() {
        RelativeLayout popRoot = ui.gRelativeLayout(mContext, 0, 0);

        LinearLayout panel = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // The panel is 20 pixels shorter than the popup window height set in gBottomMenu (0.2592
        // of the width).
        ui.setParams(panel, ui.gRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.2592f) - 20, null, null));
        panel.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 1, -3355444, UIUtils.getWR(mContext, 0.0185f)));

        popRoot.addView(panel);

        String[] titles = {"退回", "查看流程日志"};
        // The ids let the listeners below be attached through findViewById after the loop has
        // built the items.
        int[] labelIds = {R.id.label1, R.id.label2};
        for (int i = 0; i < titles.length; i++) {
            LinearLayout popIt = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
            ui.setParams(popIt, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f), 0, null, Gravity.CENTER));

            TextView label = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), titles[i], Gravity.CENTER, -10066330);
            ui.setTextSie(15f, label);
            popIt.addView(label);

            popIt.setId(labelIds[i]);

            panel.addView(popIt);

            // Dividers go only between items, so two items get one line.
            if (i != titles.length - 1) {
                panel.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0)), -3355444));
            }
        }


        // "Return" closes the popup and sets operation "4". In status "0" it submits straight
        // away. In other statuses the approval opinion must be non-blank first, otherwise a toast
        // is shown and nothing is sent.
        panel.findViewById(R.id.label1).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (moreOpearPopup != null) {
                            moreOpearPopup.dismiss();

                        }
                        operateType = "4";
                        if (decorationAcceptDetailObject == null) return;
                        if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("0")) {
                            backSubmit();

                        } else {
                            if (CommonTextUtils.isEmpty(lastEdtInput.trim())) {
                                YSToast.showToast(mContext, mContext.getString(R.string.deal_opinion_empty));
                                return;
                            }
                            backSubmit();
                        }
                    }
                });

        // "View process log" opens the log screen through ARouter with the record id. It does
        // nothing when there is no record or the record id is empty. The orderType "2" matches the
        // order type sent with every approval from this screen.
        panel.findViewById(R.id.label2).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (moreOpearPopup != null) {
                            moreOpearPopup.dismiss();
                        }
                        if (decorationAcceptDetailObject == null || CommonTextUtils.isEmpty(decorationAcceptDetailObject.getId())) {
                            return;
                        }
                        ARouter.getInstance().
                                build
                                        ("/distributeOrder/DistributeOrderLinearRecordActivity").

                                withString
                                        ("orderId", decorationAcceptDetailObject.getId()).

                                withString
                                        ("orderType", "2").//装修验收
                                        withString
                                        ("systemType", "CRM").
                                        navigation
                                                ();
                    }
                });

        ImageView line = new ImageView(mContext);
        line.setImageResource(R.mipmap.icon_small_triangle);//箭头

        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, 12);
        map.put(-1, 14);

        ui.setParams(line, ui.gRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, map));
        popRoot.addView(line);


        return popRoot;
    }

    /**
     * Sends the current operateType with the typed opinion. The receiver is the record's
     * registrant. Callers must have checked that decorationAcceptDetailObject is not null.
     */
    private void backSubmit() {
        SubmitApprovalNewParam submitApprovalNewParam = new SubmitApprovalNewParam();
        submitApprovalNewParam.setAppTime(CommonUtils.getStringDate());
        submitApprovalNewParam.setApplicationId(decorationAcceptDetailObject.getId());
        // The approver is the logged-in user id read from preferences, and the time comes from
        // CommonUtils.getStringDate.
        submitApprovalNewParam.setApprover(PreferencesUtils.getFieldStringValue("userId"));
        submitApprovalNewParam.setOperate(operateType);
        submitApprovalNewParam.setOpinion(lastEdtInput);//审批意见
        submitApprovalNewParam.setOrderType("2");
        submitApprovalNewParam.setReceiver(decorationAcceptDetailObject.getRegisterID());
        impl.submitApprovalNew(submitApprovalNewParam);
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. First the refund
     * amount must be non-empty, then the approval opinion must be non-blank after trimming.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(moneyBackBuilder.getEditText().getText().toString())) {
            YSToast.showToast(mContext, mContext.getString(R.string.refund_empty));
            return false;
        }

        if (CommonTextUtils.isEmpty(lastEdtInput.trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.deal_opinion_empty));
            return false;
        }
        return true;
    }

    /**
     * Creates one equal-width bar button. A colour argument of 0 selects the defaults. The panel
     * gets id R.id.linearlayout1 and the label gets R.id.btn, which setDetail relies on to relabel
     * piece1.
     */
    private LinearLayout getMenuItem(String s, int bgColor, int color) {
        LinearLayout pan = ui.gLinearLayout(mContext, CommonUI.VERTICAL, (0 == bgColor ? -11093011 : bgColor), Gravity.CENTER_VERTICAL);
        pan.setId(R.id.linearlayout1);
        ui.setParams(pan, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));

        TextView item1 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), s, Gravity.CENTER, (0 == color ? Color.WHITE : color));
        item1.setId(R.id.btn);
        ui.setTextSie(15f, item1);
        pan.addView(item1);

        return pan;
    }

    /**
     * Both the title bar's own back callback and a tap on its left area finish the hosting
     * activity.
     */
    @Override
    protected void initToolBar(View view) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.decorationaccept));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Does nothing for a null record. Otherwise it copies the record into the checklist model,
     * then configures editing by prove status: "1" gives editable checklist, dates and "other";
     * "2" makes everything read-only. Status "0" also gets the appointment flow. Finally it fills
     * the summary rows and rebuilds the approval list.
     */
    public void setDetail(DecorationAcceptDetailObject decorationAcceptDetailObject, Realm realm) {
        if (decorationAcceptDetailObject == null) return;
        this.decorationAcceptDetailObject = decorationAcceptDetailObject;
        // contentList always has the ten entries from contentView, so indexes 0 to 9 are in range.
        // The four recovered-form flags get their display text from Realm through
        // CcpgRealmUtil.getDataText, while the six situations carry their text in the record.
        if (contentList != null && contentList.size() > 0) {

            contentList.get(0).setCheckId(this.decorationAcceptDetailObject.getSituation1());
            contentList.get(0).setCheckName(this.decorationAcceptDetailObject.getSituation1Text());
            contentList.get(1).setCheckId(this.decorationAcceptDetailObject.getSituation2());
            contentList.get(1).setCheckName(this.decorationAcceptDetailObject.getSituation2Text());
            contentList.get(2).setCheckId(this.decorationAcceptDetailObject.getSituation3());
            contentList.get(2).setCheckName(this.decorationAcceptDetailObject.getSituation3Text());
            contentList.get(3).setCheckId(this.decorationAcceptDetailObject.getSituation4());
            contentList.get(3).setCheckName(this.decorationAcceptDetailObject.getSituation4Text());
            contentList.get(4).setCheckId(this.decorationAcceptDetailObject.getSituation5());
            contentList.get(4).setCheckName(this.decorationAcceptDetailObject.getSituation5Text());
            contentList.get(5).setCheckId(this.decorationAcceptDetailObject.getSituation6());
            contentList.get(5).setCheckName(this.decorationAcceptDetailObject.getSituation6Text());
            contentList.get(6).setCheckId(this.decorationAcceptDetailObject.getIsRecFeedback());
            contentList.get(6).setCheckName(CcpgRealmUtil.getDataText(realm,this.decorationAcceptDetailObject.getIsRecFeedback()));
            contentList.get(7).setCheckId(this.decorationAcceptDetailObject.getIsRecPass());
            contentList.get(7).setCheckName(CcpgRealmUtil.getDataText(realm,this.decorationAcceptDetailObject.getIsRecPass()));
            contentList.get(8).setCheckId(this.decorationAcceptDetailObject.getIsRecPatrol());
            contentList.get(8).setCheckName(CcpgRealmUtil.getDataText(realm,this.decorationAcceptDetailObject.getIsRecPatrol()));
            contentList.get(9).setCheckId(this.decorationAcceptDetailObject.getIsPledgeRefund());
            contentList.get(9).setCheckName(CcpgRealmUtil.getDataText(realm,this.decorationAcceptDetailObject.getIsPledgeRefund()));

        }
        if (this.decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("1")) {//当前登录人是登记人
            // The acceptance date starts as today and can be changed through
            // acceptDatePopupWindow.
            fillAcceptDate(new Date());

            // Uses the checklist options from setCheckDatas. If they have not been supplied yet,
            // the "other" picker is never created and tapping its row does nothing.
            fillOtherData(contentChecks);
            // Passing true makes onBindViewHolder attach checkbox click listeners.
            optionListAdapter.setData(contentList, true);

            moneyBackBuilder.getEditText().setText(this.decorationAcceptDetailObject.getRefund());
            // The row click only shows an existing picker. It does nothing while the picker is
            // null or already showing.
            otherView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (otherPopupWindow != null) {
                        if (!otherPopupWindow.isShowing()) {

                            otherPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
            });
            acceptDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (acceptDatePopupWindow != null) {
                        if (!acceptDatePopupWindow.isShowing()) {

                            acceptDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
            });

        } else if (this.decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("2")) {//当前登陆人是审批人
            // For the approver the date and "other" rows are blanked and the refund field stops
            // taking focus. setData(..., false) leaves the checklist display-only.
            acceptDateTrans.castTextView(R.id.btn).setText("");
            otherTrans.castTextView(R.id.btn).setText("");
            moneyBackBuilder.getEditText().setText(this.decorationAcceptDetailObject.getRefund());
            moneyBackBuilder.getEditText().setFocusable(false);
            optionListAdapter.setData(contentList, false);
        }
        orgTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getProjectName());
        structTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getBuildingName());
        houseTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getHouseNum());
        decorationTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getDecorationApplicationName());
        applicantTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getName());
        phoneTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getContact());
        planDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationAcceptDetailObject.getPlanDate()," "));

        // Status "0" hides the checklist section and turns the main button into "confirm
        // appointment". That button sends only the chosen appointment date and the record id
        // through submitCheckRegisterNew.
        if (this.decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("0")) {
            contentLayout.setVisibility(View.GONE);
            TextView tv2 = (TextView) piece1.findViewById(R.id.linearlayout1).findViewById(R.id.btn);
            tv2.setText("预约确认");
            fillAcceptanceDate(new Date());
            // Here the listener goes on the value TextView of the appointment row, not on the row
            // itself as for the acceptance-date row.
            acceptanceDateTrans.castTextView(R.id.btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (acceptanceDatePopupWindow != null) {
                        if (!acceptanceDatePopupWindow.isShowing()) {

                            acceptanceDatePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
            });
            piece1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DecorationCheckRegisteObject registe = new DecorationCheckRegisteObject();
                    // The appointment date is read back from the row's text, which
                    // fillAcceptanceDate and its picker keep in yyyy-MM-dd form.
                    registe.setPredate(acceptanceDateTrans.castTextView(R.id.btn).getText().toString());
                    DecorationCheckObject decorationCheckObject = new DecorationCheckObject();
                    decorationCheckObject.setCheckRegisterId(decorationAcceptDetailObject.getId());//验收登记id
                    decorationCheckObject.setRegiste(registe);
                    impl.submitCheckRegisterNew(decorationCheckObject);
                }
            });


        } else {
            TextView tv2 = (TextView) piece1.findViewById(R.id.linearlayout1).findViewById(R.id.btn);
            tv2.setText("同意");
            // Outside status "0" the appointment date is shown, not edited.
            acceptanceDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationAcceptDetailObject.getPredate()," "));
            piece1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is re-read when the button is tapped. In status "1" a valid form
                    // leads to a receiver lookup and the submission continues in selectReceivers.
                    if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("1")) {
                        operateType = "3";
                        if (checkStatus()) {
                            impl.getReceiver(decorationAcceptDetailObject.getProjectId(), decorationAcceptDetailObject.getHouseId(), operateType);
                        }
                    } else if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("2")) {
                        // In status "2" the approval is sent directly with an empty receiver,
                        // without asking for one.
                        operateType = "3";
                        if (checkStatus()) {
                            SubmitApprovalNewParam submitApprovalNewParam = new SubmitApprovalNewParam();
                            submitApprovalNewParam.setAppTime(CommonUtils.getStringDate());
                            submitApprovalNewParam.setApplicationId(decorationAcceptDetailObject.getId());
                            submitApprovalNewParam.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                            submitApprovalNewParam.setOperate(operateType);
                            submitApprovalNewParam.setOpinion(lastEdtInput);//审批意见
                            submitApprovalNewParam.setOrderType("2");//装修验收
                            submitApprovalNewParam.setReceiver("");
                            impl.submitApprovalNew(submitApprovalNewParam);
                        }

                    }
                }
            });
        }


        unitTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getDecorationName());
        registerTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getRegisterName());
        registrationDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationAcceptDetailObject.getRegTime()," "));
        statusTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getStatusText());

        // Extra history row for the current user, named with the stored nickname and stamped with
        // the current time.
        DecorationDetailApprovalObject lastObject = new DecorationDetailApprovalObject();
        lastObject.setApproverName(PreferencesUtils.getFieldStringValue("nickName"));
        lastObject.setAppTime(CommonUtils.getStringDate());
        List<DecorationDetailApprovalObject> decorationDetailApprovalObjects = this.decorationAcceptDetailObject.getCheckApprovals();
        if (decorationDetailApprovalObjects == null) {
            decorationDetailApprovalObjects = new ArrayList<>();

        }
        //这里判断当前登录人是否是审批人
        if ("147f55e8-ac6b-4330-967e-8d30ffa7cbd3".equalsIgnoreCase(this.decorationAcceptDetailObject.getStatus())) {
            decorationDetailApprovalObjects.add(lastObject);
        }

        // A new adapter is set on every call, so the history list always reflects the latest
        // record.
        recyclerView2.setAdapter(new DecorationApprovalAdapter(mContext, decorationDetailApprovalObjects));
    }

    /**
     * Must be called before setDetail for the "other" picker to exist. It must also be called
     * before checklist rows are created, because each row builds its boxes from this list when it
     * is constructed.
     */
    public void setCheckDatas(List<DataDiscKey> checks) {
        this.contentChecks = checks;
    }

    /**
     * Replaces the appointment-date picker each time it is called. The range runs from the current
     * year to 100 years later, the picker starts at the given date (or now for null), and both
     * picks and the initial value are written to the row as yyyy-MM-dd.
     */
    public void fillAcceptanceDate(Date date) {
        acceptanceDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        acceptanceDatePopupWindow.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 100);

        Date nowDate = new Date();
        acceptanceDatePopupWindow.setTime(date == null ? nowDate : date);
        acceptanceDatePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                acceptanceDateTrans.castTextView(R.id.btn).setText(time);
            }
        });
        acceptanceDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * Does nothing but clear receiverId and show a toast for a null or empty list. Otherwise it
     * shows a new searchable picker. Picking a receiver in status "1" submits the whole acceptance
     * registration, and in status "2" sends an approval addressed to that receiver.
     */
    public void selectReceivers(final List<DataDiscKey> datas, final String operateType) {
        if (datas != null && datas.size() > 0) {
            final CheckPopupWindow notificationPopupWindow = new CheckPopupWindow(mContext);
            notificationPopupWindow.setPicker(datas);
            notificationPopupWindow.setEdtSearchVisible(true);
            notificationPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is the picked position in datas. Only the first picker column is
                    // used.
                    receiverId = datas.get(options1).getId();
                    if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("1")) {
                        // This approval object carries no application id or order type. The record
                        // id is sent as checkRegisterId on the wrapping DecorationCheckObject.
                        SubmitApprovalNewParam approvalParam = new SubmitApprovalNewParam();
                        approvalParam.setAppTime(CommonUtils.getStringDate());
                        approvalParam.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                        approvalParam.setOperate(operateType);
                        approvalParam.setOpinion(lastEdtInput);//审批意见
                        approvalParam.setReceiver(receiverId);

                        // Shadows the field but refers to the same list the adapter edits, so the
                        // current checkbox choices are what get sent.
                        List<DecorationAcceptContentObject> contentList = optionListAdapter.getContentList();
                        DecorationCheckRegisteObject registe = new DecorationCheckRegisteObject();
                        // The two dates are read back from the row texts, not from the pickers.
                        registe.setCheckDate(acceptDateTrans.castTextView(R.id.btn).getText().toString());
                        registe.setIsPledgeRefund(contentList.get(9).getCheckId());
                        registe.setIsRecFeedback(contentList.get(6).getCheckId());
                        registe.setIsRecPass(contentList.get(7).getCheckId());
                        registe.setIsRecPatrol(contentList.get(8).getCheckId());
                        registe.setOther(otherId);//其他－【key】-下拉框编号
                        registe.setPredate(acceptanceDateTrans.castTextView(R.id.btn).getText().toString());//预约日期
                        registe.setRefund(moneyBackBuilder.getEditText().getText().toString().trim());//退还押金
                        registe.setSituation1(contentList.get(0).getCheckId());
                        registe.setSituation2(contentList.get(1).getCheckId());
                        registe.setSituation3(contentList.get(2).getCheckId());
                        registe.setSituation4(contentList.get(3).getCheckId());
                        registe.setSituation5(contentList.get(4).getCheckId());
                        registe.setSituation6(contentList.get(5).getCheckId());

                        DecorationCheckObject decorationCheckObject = new DecorationCheckObject();
                        decorationCheckObject.setApproval(approvalParam);//审批相关
                        decorationCheckObject.setCheckRegisterId(decorationAcceptDetailObject.getId());//验收登记id
                        decorationCheckObject.setRegiste(registe);//验收登记相关用于修改验收登记信息

                        impl.submitCheckRegisterNew(decorationCheckObject);
                    } else if (decorationAcceptDetailObject.getProveStatus().equalsIgnoreCase("2")) {
                        SubmitApprovalNewParam submitApprovalNewParam = new SubmitApprovalNewParam();
                        submitApprovalNewParam.setAppTime(CommonUtils.getStringDate());
                        submitApprovalNewParam.setApplicationId(decorationAcceptDetailObject.getId());
                        submitApprovalNewParam.setApprover(PreferencesUtils.getFieldStringValue("userId"));
                        submitApprovalNewParam.setOperate(operateType);
                        submitApprovalNewParam.setOpinion(lastEdtInput);//审批意见
                        submitApprovalNewParam.setOrderType("2");//装修验收
                        submitApprovalNewParam.setReceiver(receiverId);
                        impl.submitApprovalNew(submitApprovalNewParam);
                    }
                }
            });
            if (!notificationPopupWindow.isShowing()) {

                notificationPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        } else {
            receiverId = "";
            YSToast.showToast(mContext, mContext.getString(R.string.recevier_empty));
        }
    }

    /**
     * Same as fillAcceptanceDate, but for the acceptance-date row and acceptDatePopupWindow.
     */
    public void fillAcceptDate(Date date) {
        acceptDatePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        acceptDatePopupWindow.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 100);

        Date nowDate = new Date();
        acceptDatePopupWindow.setTime(date == null ? nowDate : date);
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
     * Does nothing for a null or empty list, which leaves otherPopupWindow null. Otherwise the
     * first option is preselected, both as the displayed name and as otherId, before the user
     * picks anything.
     */
    public void fillOtherData(final List<DataDiscKey> others) {
        if (others == null || others.size() == 0) return;
        otherPopupWindow = new CheckPopupWindow(mContext);
        otherPopupWindow.setPicker(others);

        otherPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                otherTrans.castTextView(R.id.btn).setText(others.get(options1).getName());
                otherId = others.get(options1).getId();

            }
        });
        otherTrans.castTextView(R.id.btn).setText(others.get(0).getName());
        otherId = others.get(0).getId();

    }


    /*
ListAdapter相关，开始
*/
    public class OptionListAdapter extends RecyclerView.Adapter<DecorationAcceptSecondStepViewHolder.OptionListAdapterViewHolder> {
        /**
         * Binds the ten checklist rows. Each row shows the item text and up to three exclusive
         * checkboxes, and choices are written straight into the DecorationAcceptContentObject
         * entries.
         */
        private Context context;
        private List<DecorationAcceptContentObject> list;
        /**
         * False until setData is called, so rows bound before setDetail are display-only.
         */
        private boolean enable;

        public OptionListAdapter(Context context, List<DecorationAcceptContentObject> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Replaces the list, sets the editing mode and redraws every row.
         */
        public void setData(List<DecorationAcceptContentObject> formalDetailObjectList, boolean enable) {
            this.list = formalDetailObjectList;
            this.enable = enable;
            notifyDataSetChanged();
        }

        /**
         * Returns only an empty white container. Its contents are built by
         * OptionListAdapterViewHolder from contentChecks at the moment the holder is created.
         */
        @Override
        public DecorationAcceptSecondStepViewHolder.OptionListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout panRoot = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(panRoot, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));
            return new DecorationAcceptSecondStepViewHolder.OptionListAdapterViewHolder(panRoot);
        }

        /**
         * Returns the live list, not a copy made here, so the caller sees the user's choices.
         */
        public List<DecorationAcceptContentObject> getContentList() {
            return list;
        }

        @Override
        public void onBindViewHolder(final DecorationAcceptSecondStepViewHolder.OptionListAdapterViewHolder holder, int position) {
            final DecorationAcceptContentObject acceptContentObject = list.get(position);
            if (acceptContentObject != null) {
                holder.setLabelText(acceptContentObject);
                // Listeners are attached only when enable is true. For the approver, setData(...,
                // false) leaves the boxes display-only. A row built without check data has no boxes.
                if (enable && holder.ll1 != null) {
                    // The three handlers act as one exclusive choice. Tapping a box toggles it and
                    // clears the other two. A box left selected stores that option's id and name,
                    // and a box left cleared stores empty strings. Example: with box 1 on, tapping
                    // box 2 turns box 1 off, turns box 2 on and stores contentChecks.get(1).
                    holder.ll1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            holder.iv1.setSelected(!holder.iv1.isSelected());
                            holder.iv2.setSelected(false);
                            holder.iv3.setSelected(false);
                            if (holder.iv1.isSelected()) {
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
                        public void onClick(View view) {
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
                        public void onClick(View view) {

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

        @Override
        public int getItemCount() {
            // Always ten for the list built in contentView.
            return list.size();
        }
    }


    /**
     * One checklist row: the item label above a horizontal strip of option boxes. The boxes are
     * looked up again on every bind in setLabelText.
     */
    public class OptionListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView label1;
        private LinearLayout ll1;
        private LinearLayout ll2;
        private LinearLayout ll3;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private View lineView;

        /**
         * onCreateViewHolder always passes a LinearLayout, so the cast holds for this adapter.
         */
        public OptionListAdapterViewHolder(View view) {
            super(view);
            this.view = view;
            initConvertView((LinearLayout) view);
        }

        public View getView() {
            return view;
        }

        /**
         * Adds one box per option in contentChecks, with ids linearlayout1 to linearlayout3 in
         * order, below the label. With no options it shows a toast and leaves the row empty.
         * setLabelText then finds no label and returns, ll1 stays null, and onBindViewHolder
         * attaches no listeners.
         */
        private void initConvertView(LinearLayout panRoot) {
            TextView label0 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, 0), Gravity.CENTER_VERTICAL), "", Gravity.LEFT, -10066330);
            label0.setId(R.id.label1);

            LinearLayout panLeft = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0, Gravity.NO_GRAVITY);
            int[] panels =
                    {R.id.linearlayout1,
                            R.id.linearlayout2,
                            R.id.linearlayout3,
                    };

            if (contentChecks != null && contentChecks.size() > 0) {
                for (int i = 0; i < contentChecks.size(); i++) {
                    panLeft.addView(gItemLayout(contentChecks.get(i).getName(), panels[i]));
                }
                LinearListBuilder linearListBuilder = new LinearListBuilder(mContext).create();

                panRoot.addView(
                        linearListBuilder.
                                setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0).
                                setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).
                                compositeVerticalList(false, label0, panLeft)
                                .build());

                lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                        -3355444);
                panRoot.addView(lineView);


            } else {
                YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                return;
            }
        }


        /**
         * One option box: a checkbox image whose drawable shows the "on" icon when the view is
         * selected and the "off" icon otherwise, followed by the option name. Weight 1 splits the
         * strip evenly among the options.
         */
        private LinearLayout gItemLayout(String label0, int resId) {
            LinearLayout panLayout = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0, Gravity.NO_GRAVITY);
            panLayout.setId(resId);
            panLayout.setGravity(Gravity.CENTER);
            ui.setParams(panLayout, ui.gLinearLayoutParams(0, UIUtils.getWR(mContext, 0.1333f), 1.0f, null, 0));

            ImageView checkImage = ui.gImageView(mContext, null, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER), 0, null);
            checkImage.setId(track.com.ccpgccuifactory.R.id.imageview);
            checkImage.setBackgroundDrawable(ui.getStateListDrawable(
                    new int[]{-android.R.attr.state_selected},
                    new int[]{android.R.attr.state_selected},
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off),
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on)));

            checkImage.setSelected(false);
            panLayout.addView(checkImage);

            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.0092f), 0, 0, 0), Gravity.CENTER), label0, Gravity.NO_GRAVITY, -10066330);
            label1.setId(track.com.ccpgccuifactory.R.id.btn);
            ui.setTextSie(15f, label1);
            panLayout.addView(label1);
            return panLayout;
        }

        /**
         * Sets the label, fetches the three boxes, and sets the images from the stored check id.
         * Each of the three fixed ids selects one box, and any other non-empty id clears all
         * three. An empty id leaves the images as they were.
         */
        private void setLabelText(DecorationAcceptContentObject objects) {
            if (view == null || view.findViewById(R.id.label1) == null) return;
            label1 = (TextView) view.findViewById(R.id.label1);
            if (!CommonTextUtils.isEmpty(objects.getLabelName())) {
                label1.setText(objects.getLabelName());
            }


            ll1 = (LinearLayout) view.findViewById(R.id.linearlayout1);
            ll2 = (LinearLayout) view.findViewById(R.id.linearlayout2);
            ll3 = (LinearLayout) view.findViewById(R.id.linearlayout3);
            iv1 = (ImageView) ll1.findViewById(R.id.imageview);
            iv2 = (ImageView) ll2.findViewById(R.id.imageview);
            iv3 = (ImageView) ll3.findViewById(R.id.imageview);

            if (!CommonTextUtils.isEmpty(objects.getCheckId())) {
                if (objects.getCheckId().equalsIgnoreCase("5d5e0101-3698-4cf9-8223-3eb4493e262b")) {
                    iv1.setSelected(true);
                    iv2.setSelected(false);
                    iv3.setSelected(false);
                } else if (objects.getCheckId().equalsIgnoreCase("bbe8bcf7-b54e-4eb0-bd13-6c7c359b8cca")) {
                    iv1.setSelected(false);
                    iv2.setSelected(true);
                    iv3.setSelected(false);
                } else if (objects.getCheckId().equalsIgnoreCase("14bf614e-2f2a-4d54-8d1b-d9aff6fad0b1")) {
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
    /*
  ListAdapter相关，结束
     */

    public class DecorationApprovalAdapter extends RecyclerView.Adapter<DecorationApprovalViewHolder> {

        /**
         * The list may include the extra current-user row appended in setDetail.
         */
        private List<DecorationDetailApprovalObject> datas;

        private Context context;

        public DecorationApprovalAdapter(Context context, List<DecorationDetailApprovalObject> datas) {
            this.context = context;
            this.datas = datas;
        }

        /**
         * Each entry gets margins of 0.037 of the width on the left, top and right.
         */
        @Override
        public DecorationApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout panRoot = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(panRoot, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            return new DecorationApprovalViewHolder(panRoot);
        }

        /**
         * Only the final position is bound with setLastObject, so exactly one row per list can
         * take a new opinion. All earlier rows are bound read-only.
         */
        @Override
        public void onBindViewHolder(DecorationApprovalViewHolder holder, int position) {
            DecorationDetailApprovalObject decorationDetailApprovalObject = datas.get(position);
            if (decorationDetailApprovalObject != null) {
                if (position == datas.size() - 1) {
                    holder.setLastObject(decorationDetailApprovalObject);
                } else {
                    holder.setObject(decorationDetailApprovalObject);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty.
            if (datas == null) return 0;
            return datas.size();
        }


    }

    /**
     * One approval entry: approver row, time row and an opinion box built by
     * LeftTextBottomEditHavStarBuilder.
     */
    public class DecorationApprovalViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tv1;
        private TextView tv2;
        private LeftTextBottomEditHavStarBuilder builder;
        private EditText suggestEdt;


        public DecorationApprovalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initConvertView((LinearLayout) itemView);
        }


        /**
         * Read-only binding. The required star is hidden, the stored opinion is shown, and the box
         * cannot take focus.
         */
        public void setObject(DecorationDetailApprovalObject decorationDetailApprovalObject) {

            if (itemView == null) return;
            tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
            tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
            suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
            builder.getStarTV().setVisibility(View.INVISIBLE);
            tv1.setText(decorationDetailApprovalObject.getApproverName());
            tv2.setText(decorationDetailApprovalObject.getAppTime());
            suggestEdt.setText(decorationDetailApprovalObject.getOpinion());
            suggestEdt.setFocusable(false);

        }

        /**
         * Editable binding for the final row. The star is shown, the box takes focus, and a
         * TextWatcher copies the full text into lastEdtInput after every change. That field is
         * what checkStatus and every submission read.
         */
        public void setLastObject(DecorationDetailApprovalObject decorationDetailApprovalObject) {

            if (itemView == null) return;
            tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
            tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
            suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);
            builder.getStarTV().setVisibility(View.VISIBLE);

            tv1.setText(decorationDetailApprovalObject.getApproverName());
            tv2.setText(decorationDetailApprovalObject.getAppTime());
            suggestEdt.setFocusable(true);
            suggestEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    lastEdtInput = s.toString();
                }
            });


        }

        /**
         * The approver row uses id R.id.popLayoutId and the time row uses R.id.edtext2. setObject
         * and setLastObject find their value TextViews through these ids.
         */
        private void initConvertView(LinearLayout panRoot) {
            View group1 = getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
            panRoot.addView(group1);
            panRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));


            View group2 = getItemFix(ui, "审批时间", "", R.id.edtext2, R.mipmap.arrow_right_gray, false, false);
            panRoot.addView(group2);

            panRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));


            // Kept in a field so the bind methods can show or hide its star for each row.
            builder = new LeftTextBottomEditHavStarBuilder(mContext).create()
                    .isShowStar(true)
                    .setLabelText("审批意见")
                    .setLabelTextSize(15f)
                    .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                    .setEditHintText("请输入审批意见")
                    .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)));
            panRoot.addView(builder.build());


        }

    }


}
