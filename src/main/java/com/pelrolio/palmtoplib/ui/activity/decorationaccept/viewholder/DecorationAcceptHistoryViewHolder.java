/*
 * Shows a read-only record of one decoration acceptance. initView builds a scrolling column of
 * labelled rows, then an acceptance section with a ten-item checklist, a refund amount and an
 * approval list, and a bottom button that opens the flow log. setCheckDatas supplies the check
 * options that each checklist row draws as tick boxes. setDetail then copies a
 * DecorationAcceptDetailObject into the rows, the checklist items and a new approval adapter. The
 * ViewTrans fields, contentList, moneyBackBuilder and recyclerView2 are created by initView and
 * filled by setDetail, so initView must run first, and setCheckDatas must run before the checklist
 * rows are built, because each row reads the options only once, in its constructor.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DecorationAcceptContentObject;
import com.pelrolio.palmtoplib.bean.model.DecorationAcceptDetailObject;
import com.pelrolio.palmtoplib.bean.model.DecorationDetailApprovalObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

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
 * 装修验收历史
 */
public class DecorationAcceptHistoryViewHolder extends BaseViewHolder {
    /**
     * The ten checklist items built in contentView; setDetail writes into them by fixed index 0 to
     * 9, so their order and count must match the order of the label array.
     */
    private List<DecorationAcceptContentObject> contentList;//验收内容
    private String lastEdtInput;
    private LeftTextRightEditHavStarBuilder moneyBackBuilder;//退还金额
    private OptionListAdapter optionListAdapter;//内容验收选择
    /**
     * Shows the approval opinions; it has no adapter until setDetail attaches one built from the
     * detail's approvals.
     */
    private RecyclerView recyclerView2;//装修审批意见

    /**
     * Each ViewTrans wraps one row made by getItemFix; setDetail writes the detail values into the
     * row's R.id.btn text view through it.
     */
    private ViewTrans decorationTrans;//装修申报
    private ViewTrans applicantTrans;//验收申报人
    private ViewTrans phoneTrans;//联系电话
    private ViewTrans planDateTrans;//计划验收日期
    private ViewTrans acceptanceDateTrans;//预约验收日期
    private ViewTrans unitTrans;//装修施工单位
    private ViewTrans registerTrans;//登记人
    private ViewTrans registrationDateTrans;//登记日期
    private ViewTrans statusTrans;//状态
    private ViewTrans acceptDateTrans;//验收日期
    private ViewTrans otherTrans;//其他

    /**
     * Holds the whole acceptance section so that setDetail can hide it in one step when the detail
     * has no booked acceptance date.
     */
    private LinearLayout contentLayout;
    private LinearLayout piece1;

    private String operateType;
    private String receiverId;
    private String otherId;

    /**
     * Kept by setDetail; the bottom menu button reads its id and does nothing while this is still
     * null.
     */
    private DecorationAcceptDetailObject decorationAcceptDetailObject;
    private View executorView;
    private BaseViewHolder.ViewTrans executorTrans;
    /**
     * Check options set through setCheckDatas and read by every checklist row when that row is
     * created.
     */
    private List<DataDiscKey> contentChecks;

    public DecorationAcceptHistoryViewHolder(Context mContext, IBaseViewImpl iBaseViewImpl) {
        super(mContext, iBaseViewImpl);
    }

    /**
     * Builds the screen as a column: a scroll view with the header rows and the acceptance
     * section, then a divider and the bottom menu. It also creates every view that setDetail later
     * writes into.
     */
    @Override
    protected View initView() {
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView sView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height: the full-height value, minus a width-based amount,
        // minus the status bar height. The bottom menu added to the same root column after it gets
        // the remaining space.
        ui.setParams(sView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        rootLayout.addView(sView);

        LinearLayout contentRootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        sView.addView(contentRootLayout);

        // getItemFix is given an empty value here; the text is filled in later through the
        // matching ViewTrans field.
        View decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        decorationTrans = new ViewTrans(decorationView);
        contentRootLayout.addView(decorationView);
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View applicantView = getItemFix(ui, "验收申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        applicantTrans = new ViewTrans(applicantView);
        contentRootLayout.addView(applicantView);
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View phoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        phoneTrans = new ViewTrans(phoneView);
        contentRootLayout.addView(phoneView);
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View planDateView = getItemFix(ui, "计划验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        planDateTrans = new ViewTrans(planDateView);
        contentRootLayout.addView(planDateView);
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View acceptanceDateView = getItemFix(ui, "预约验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        acceptanceDateTrans = new ViewTrans(acceptanceDateView);
        contentRootLayout.addView(acceptanceDateView);
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View unitView = getItemFix(ui, "装修施工单位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        unitTrans = new ViewTrans(unitView);
        contentRootLayout.addView(unitView);
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View registerView = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        registerTrans = new ViewTrans(registerView);
        contentRootLayout.addView(registerView);
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View registrationDateView = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        registrationDateTrans = new ViewTrans(registrationDateView);
        contentRootLayout.addView(registrationDateView);
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        statusTrans = new ViewTrans(statusView);
        contentRootLayout.addView(statusView);
        // A padding gap, not a thin line, closes the header group and separates it from the
        // acceptance section.
        contentRootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));//分隔

        contentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        // contentView fills contentLayout before it is attached, and the field keeps it so
        // setDetail can set it to GONE.
        contentView(contentLayout);
        contentRootLayout.addView(contentLayout);
        contentRootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));//分隔
        // Added to rootLayout, not to the scrolling column, so the menu stays below the scroll
        // view instead of scrolling with the rows.
        gBottomMenu(rootLayout);
        return rootLayout;
    }

    /**
     * Builds the acceptance section in order: content, date and other rows, the ten-item checklist
     * list, the refund field, and the approval list. It leaves contentList, optionListAdapter,
     * moneyBackBuilder and recyclerView2 set for setDetail.
     */
    private void contentView(LinearLayout contentRootLayout) {
        View acceptView = getItemFix(ui, "验收内容", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentRootLayout.addView(acceptView);
        new ViewTrans(acceptView);
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View acceptDateView = getItemFix(ui, "验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        acceptDateTrans = new ViewTrans(acceptDateView);
        contentRootLayout.addView(acceptDateView);
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        View otherView = getItemFix(ui, "其他", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        otherTrans = new ViewTrans(otherView);
        contentRootLayout.addView(otherView);
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        // Each label becomes one checklist item at the same index. setDetail maps detail fields
        // onto indexes 0 to 9 in this order, so adding, removing or reordering labels shifts which
        // answer appears under which label.
        contentList = new ArrayList<>();
        String[] content = new String[]{
                "施工现场无破坏承重结构、室内管线设施、消防系统等情况",
                "施工现场无破坏外立面、室内走廊等公共或共有部位的情况",
                "施工现场无破坏影响毗邻关系的施工作业（如打裂分隔墙、楼板等）",
                "施工现场无私搭乱建、占用公共区域等情况",
                "施工现场无用水、用电私搭乱接的情况",
                "施工现场无装修垃圾及材料堆放公共区域的情况",
                "装修申报反馈表是否回收",
                "施工人员出入证是否回收",
                "装修巡查表是否回收",
                "是否退还装修押金"};
        for (String s : content) {
            DecorationAcceptContentObject object = new DecorationAcceptContentObject();
            object.setLabelName(s);
            // Empty ids mean that no tick box matches before setDetail runs, and setLabelText gets
            // a non-null string to compare.
            object.setCheckId("");
            object.setCheckName("");
            contentList.add(object);
        }

        RecyclerView recyclerView = new RecyclerView(mContext);
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayout);
        // The list grows to fit its rows inside the outer scroll view.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The adapter keeps a reference to contentList itself, so the in-place updates made by
        // setDetail show once the adapter is told to refresh.
        optionListAdapter = new OptionListAdapter(mContext, contentList);
        recyclerView.setAdapter(optionListAdapter);
        contentRootLayout.addView(recyclerView);

        //退还金额
        moneyBackBuilder = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("退还金额")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入金额")
                .setLabelTag("元")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true);
        // The refund field only takes number input; setDetail fills it and then makes it
        // non-focusable, so the record cannot be edited.
        contentRootLayout.addView(moneyBackBuilder.build());
        contentRootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        //装修验收审批意见
        recyclerView2 = new RecyclerView(mContext);
        // A one-column grid lays the approvals out as a plain vertical list.
        GridLayoutManager gridLayout = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(gridLayout);
        recyclerView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The approval list is wrapped by LinearListBuilder rather than being added directly to
        // the section.
        contentRootLayout.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, recyclerView2).build());

        contentRootLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));//分隔
    }

    /**
     * Adds a single full-width button that opens the process log for the shown record. The log
     * screen is reached by its route, with orderType "2" and systemType "CRM" sent together with
     * the record's id.
     */
    private void gBottomMenu(LinearLayout rootLayout) {
        LinearLayout mSaveTv = getMenuItem("查看流程日志", 0, 0);
        mSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail object's id is sent as orderId, so nothing happens until setDetail has
                // stored one.
                if (decorationAcceptDetailObject == null) {
                    return;
                }
                ARouter
                        .getInstance()
                        .build("/distributeOrder/DistributeOrderLinearRecordActivity")
                        .withString("orderId", decorationAcceptDetailObject.getId())
                        .withString("orderType", "2")
                        .withString("systemType", "CRM")
                        .navigation();
            }
        });
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), -3355444);

        // The row builder holds only the one menu item; its root height is a fixed fraction of the
        // screen width.
        View menuView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(mSaveTv)
                .build();
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), -3355444));
        rootLayout.addView(menuView);
    }

    /**
     * A zero gColor or tColor selects the default fill or white text, so callers pass 0 when they
     * want the defaults.
     */
    private LinearLayout getMenuItem(String text, int gColor, int tColor) {
        if (gColor == 0) gColor = -11093011;
        LinearLayout mLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, gColor, Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets several menu items share the row equally; with one item it
        // takes the full width.
        LinearLayout.LayoutParams params0 = ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT);
        ui.setParams(mLinearLayout, params0);

        LinearLayout.LayoutParams params1 = ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER);
        if (tColor == 0) tColor = Color.WHITE;
        TextView tv = ui.gTextView(mContext, params1, text, Gravity.CENTER, tColor);
        ui.setTextSie(15, tv);
        mLinearLayout.addView(tv);
        return mLinearLayout;
    }

    /**
     * Sets the title text. The holder's callback and the left title area both finish the hosting
     * activity, so each back action closes the screen.
     */
    @Override
    protected void initToolBar(View view) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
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
     * Fills every view built by initView from one detail object. A null detail is ignored and
     * leaves the screen as it was. The realm is used only to turn the last four checklist ids into
     * display text.
     */
    public void setDetail(DecorationAcceptDetailObject decorationAcceptDetailObject, Realm realm) {
        if (decorationAcceptDetailObject == null) return;

        this.decorationAcceptDetailObject = decorationAcceptDetailObject;

        // Writes each answer into the item at the same index as its label. For example, index 6 is
        // the feedback-form label and receives getIsRecFeedback. Indexes 0 to 5 take their text
        // straight from the matching getSituationNText, while 6 to 9 look their text up by id.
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
            // CcpgRealmUtil.getDataText resolves the stored id to its text using the realm passed
            // in.
            contentList.get(6).setCheckName(CcpgRealmUtil.getDataText(realm, this.decorationAcceptDetailObject.getIsRecFeedback()));
            contentList.get(7).setCheckId(this.decorationAcceptDetailObject.getIsRecPass());
            contentList.get(7).setCheckName(CcpgRealmUtil.getDataText(realm, this.decorationAcceptDetailObject.getIsRecPass()));
            contentList.get(8).setCheckId(this.decorationAcceptDetailObject.getIsRecPatrol());
            contentList.get(8).setCheckName(CcpgRealmUtil.getDataText(realm, this.decorationAcceptDetailObject.getIsRecPatrol()));
            contentList.get(9).setCheckId(this.decorationAcceptDetailObject.getIsPledgeRefund());
            contentList.get(9).setCheckName(CcpgRealmUtil.getDataText(realm, this.decorationAcceptDetailObject.getIsPledgeRefund()));
        }
        acceptDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationAcceptDetailObject.getCheckDate(), " "));
        otherTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getOtherText());
        moneyBackBuilder.getEditText().setText(this.decorationAcceptDetailObject.getRefund());
        // Making the field non-focusable stops the user from changing the refund amount shown from
        // the record.
        moneyBackBuilder.getEditText().setFocusable(false);
        // Re-binds every checklist row so that each row's tick box follows the check id just
        // written into the list.
        optionListAdapter.setData(contentList, false);

        decorationTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getDecorationApplicationName());
        applicantTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getName());
        phoneTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getContact());
        planDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationAcceptDetailObject.getPlanDate(), " "));
        acceptanceDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationAcceptDetailObject.getPredate(), " "));
        // With no booked acceptance date, the whole acceptance section is hidden. This covers the
        // checklist, the refund amount and the approvals, even though they were filled above.
        if (CommonTextUtils.isEmpty(this.decorationAcceptDetailObject.getPredate())) {
            contentLayout.setVisibility(View.GONE);
        }
        unitTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getDecorationName());
        registerTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getRegisterName());
        registrationDateTrans.castTextView(R.id.btn).setText(PrineroStringUtils.getFirstText(this.decorationAcceptDetailObject.getRegTime(), " "));
        statusTrans.castTextView(R.id.btn).setText(this.decorationAcceptDetailObject.getStatusText());

        List<DecorationDetailApprovalObject> approvalObjects = this.decorationAcceptDetailObject.getCheckApprovals();
        // A missing approval list becomes an empty one, so the adapter shows zero rows instead of
        // failing on size.
        if (approvalObjects == null) approvalObjects = new ArrayList<>();
        DecorationApprovalAdapter adapter = new DecorationApprovalAdapter(mContext, approvalObjects);
        recyclerView2.setAdapter(adapter);
    }

    /**
     * Binds contentList to checklist rows. Each row shows an item's label and selects the tick box
     * that matches its check id.
     */
    public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapterViewHolder> {
        private Context context;
        private List<DecorationAcceptContentObject> list;
        private boolean enable;

        public OptionListAdapter(Context context, List<DecorationAcceptContentObject> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Replaces the list and the enable flag, then redraws every row, since any item may have
         * changed.
         */
        public void setData(List<DecorationAcceptContentObject> list, boolean enable) {
            this.list = list;
            this.enable = enable;
            this.notifyDataSetChanged();
        }

        @Override
        public OptionListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));
            return new OptionListAdapterViewHolder(linearLayout);
        }

        public List<DecorationAcceptContentObject> getContentList() {
            return list;
        }

        @Override
        public void onBindViewHolder(OptionListAdapterViewHolder holder, int position) {
            // A null item leaves the reused row showing whatever it was last bound to.
            DecorationAcceptContentObject object = list.get(position);
            if (object == null) return;
            holder.setLabelText(object);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * One checklist row: a label text view above a horizontal strip of up to three option blocks.
     * Each block is an image tick box with the option's name beside it.
     */
    public class OptionListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView label1;
        private View lineView;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private LinearLayout ll1;
        private LinearLayout ll2;
        private LinearLayout ll3;

        public OptionListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        /**
         * Builds the row from contentChecks as it stands when the row is created. Options set
         * later only reach rows created after that.
         */
        private void initConvertView(LinearLayout linearLayout) {
            TextView checkTv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, 0), Gravity.CENTER_VERTICAL), "", Gravity.LEFT, -10066330);
            checkTv.setId(R.id.label1);

            LinearLayout rLinearLayout = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0, Gravity.NO_GRAVITY);
            // Block ids are given by position, so contentChecks may hold at most three options,
            // and setLabelText looks up all three ids.
            int[] ids = {R.id.linearlayout1, R.id.linearlayout2, R.id.linearlayout3};
            if (contentChecks != null && contentChecks.size() > 0) {
                for (int i = 0; i < contentChecks.size(); i++) {
                    rLinearLayout.addView(gItemLayout(contentChecks.get(i).getName(), ids[i]));
                }
                linearLayout.addView(new LinearListBuilder(mContext).create()
                        .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.NO_GRAVITY)
                        .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                        .compositeVerticalList(false, checkTv, rLinearLayout)
                        .build());

                lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444);
                linearLayout.addView(lineView);
            } else {
                // With no options, the row stays empty and only shows a toast message;
                // setLabelText later finds no label and returns without binding.
                YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
            }
        }

        /**
         * Builds one option block. Its image and text use the ids that setLabelText and the tick
         * selection look up.
         */
        private LinearLayout gItemLayout(String text, int id) {
            LinearLayout mLayout = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0, Gravity.NO_GRAVITY);
            mLayout.setId(id);
            mLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // Zero width with weight 1 splits the strip evenly among the option blocks, and the
            // height is a fixed fraction of the screen width.
            ui.setParams(mLayout, ui.gLinearLayoutParams(0, UIUtils.getWR(mContext, 0.1333f), 1f, null, Gravity.NO_GRAVITY));

            ImageView iv = ui.gImageView(mContext, null, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER), 0, null);
            iv.setId(track.com.ccpgccuifactory.R.id.imageview);
            // The state list shows icon_checkbox_on when the image is selected and
            // icon_checkbox_off otherwise, so ticking only needs setSelected.
            iv.setBackgroundDrawable(ui.
                    getStateListDrawable(new int[]{-android.R.attr.state_selected},
                            new int[]{android.R.attr.state_selected}
                            , ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off),
                            ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on)));
            iv.setSelected(false);
            mLayout.addView(iv);

            TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.0092f), 0, 0, 0), Gravity.CENTER), text, Gravity.NO_GRAVITY, -10066330);
            tv.setId(track.com.ccpgccuifactory.R.id.btn);
            ui.setTextSie(15, tv);
            mLayout.addView(tv);
            return mLayout;
        }

        /**
         * Shows the item's label and ticks at most one of the three blocks, chosen from its check
         * id.
         */
        private void setLabelText(DecorationAcceptContentObject object) {
            // A row built without check options has no label and no option blocks to bind.
            if (view == null || view.findViewById(R.id.label1) == null) return;
            label1 = (TextView) view.findViewById(R.id.label1);
            label1.setText(object.getLabelName());

            // The blocks are found again on each bind, because holders are reused for different
            // items.
            ll1 = (LinearLayout) view.findViewById(R.id.linearlayout1);
            ll2 = (LinearLayout) view.findViewById(R.id.linearlayout2);
            ll3 = (LinearLayout) view.findViewById(R.id.linearlayout3);
            iv1 = (ImageView) ll1.findViewById(R.id.imageview);
            iv2 = (ImageView) ll2.findViewById(R.id.imageview);
            iv3 = (ImageView) ll3.findViewById(R.id.imageview);

            // Each fixed id selects a block by position, not by which DataDiscKey was drawn in
            // that block. The tick lands under whatever name contentChecks placed first, second or
            // third. The comparison ignores letter case.
            if (object.getCheckId().equalsIgnoreCase("5d5e0101-3698-4cf9-8223-3eb4493e262b")) {
                iv1.setSelected(true);
                iv2.setSelected(false);
                iv3.setSelected(false);
            } else if (object.getCheckId().equalsIgnoreCase("bbe8bcf7-b54e-4eb0-bd13-6c7c359b8cca")) {
                iv1.setSelected(false);
                iv2.setSelected(true);
                iv3.setSelected(false);
            } else if (object.getCheckId().equalsIgnoreCase("14bf614e-2f2a-4d54-8d1b-d9aff6fad0b1")) {
                iv1.setSelected(false);
                iv2.setSelected(false);
                iv3.setSelected(true);
            } else {
                // An empty or unknown id, such as the empty string set before setDetail, clears
                // all three boxes.
                iv1.setSelected(false);
                iv2.setSelected(false);
                iv3.setSelected(false);
            }
        }
    }

    /**
     * One approval entry: an approver row, a time row and an opinion field built with
     * LeftTextBottomEditHavStarBuilder.
     */
    public class DecorationApprovalViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tv1;
        private TextView tv2;
        private EditText suggestEdt;
        private LeftTextBottomEditHavStarBuilder builder;

        public DecorationApprovalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initConvertView((LinearLayout) itemView);
        }

        /**
         * Fills the entry from one approval. The views are found by the ids given in
         * initConvertView, and the opinion is made read-only.
         */
        public void setObject(DecorationDetailApprovalObject object) {
            if (itemView == null) return;

            tv1 = (TextView) itemView.findViewById(R.id.popLayoutId).findViewById(R.id.btn);
            tv2 = (TextView) itemView.findViewById(R.id.edtext2).findViewById(R.id.btn);
            suggestEdt = (EditText) itemView.findViewById(R.id.edtext1);

            // INVISIBLE hides the required-field star but keeps its space, so the label does not
            // shift.
            builder.getStarTV().setVisibility(View.INVISIBLE);
            tv1.setText(object.getApproverName());
            tv2.setText(object.getAppTime());
            suggestEdt.setText(object.getOpinion());
            suggestEdt.setFocusable(false);
        }

        /**
         * The approver and time rows use different ids, popLayoutId and edtext2, so setObject can
         * tell their R.id.btn text views apart.
         */
        private void initConvertView(LinearLayout linearLayout) {
            linearLayout.addView(getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));//审批人
            linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

            linearLayout.addView(getItemFix(ui, "审批时间", "", R.id.edtext2, R.mipmap.arrow_right_gray, false, false));//审批时间
            linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

            builder = new LeftTextBottomEditHavStarBuilder(mContext).create()
                    .isShowStar(true)
                    .setLabelText("审批意见")//审批意见
                    .setLabelTextSize(15)
                    .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), Gravity.NO_GRAVITY)
                    .setEditHintText("请输入审批意见")
                    .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)));
            linearLayout.addView(builder.build());
        }
    }

    /**
     * Creates one DecorationApprovalViewHolder for each approval in datas.
     */
    public class DecorationApprovalAdapter extends RecyclerView.Adapter<DecorationApprovalViewHolder> {
        private List<DecorationDetailApprovalObject> datas;
        private Context context;

        public DecorationApprovalAdapter(Context context, List<DecorationDetailApprovalObject> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public DecorationApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            // Each entry is a white block with a margin on the left, top and right, which
            // separates consecutive approvals.
            ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            return new DecorationApprovalViewHolder(linearLayout);
        }

        @Override
        public void onBindViewHolder(DecorationApprovalViewHolder holder, int position) {
            DecorationDetailApprovalObject object = datas.get(position);
            // A null approval is skipped, so a reused holder keeps its earlier contents.
            if (object == null) return;
            holder.setObject(object);
        }

        @Override
        public int getItemCount() {
            // Zero rows for a null list, even though setDetail already passes an empty list in
            // that case.
            if (datas == null) return 0;
            return datas.size();
        }
    }

    /**
     * Stores the check options by reference. It must be called before the checklist rows are
     * created, because each row reads them only in its constructor.
     */
    public void setCheckDatas(List<DataDiscKey> checkDatas) {
        this.contentChecks = checkDatas;
    }

}
