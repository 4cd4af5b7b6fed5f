/*
 * Builds a scrollable, display-only detail screen for one declaration record with a two-button bar
 * under it, and submits a completion request for that record. initView lays out labelled rows and
 * three non-editable text blocks, and gBottomMenu adds the buttons. The host calls fillData with a
 * fastjson object, which fills the rows and writes the current user and date into the completion
 * and registration rows. The right-hand button runs commitData, which reads those values back from
 * the row labels and passes the request to the host through IFireAcceptImpl. The left-hand button
 * opens a log screen through ARouter for the same order id.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * Relies on mContext, ui, getItemFix, castAct and getStatusBarHeight, none of which are declared
 * here, so they come from the base class chain; initView and initToolBar are the overridden hooks.
 */
public class FlareDeclarationWaitCompleteViewHolder extends BaseViewHolder {
    /**
     * Row views built by getItemFix in initView. They all carry the same row id, so each row is
     * kept here and findLabel searches inside it for its label; the completion and registration
     * rows also hold a user id as their label's tag.
     */
    private View projectView, houseView, manView, manPhoneView,
            IdentityCardView, decorationDateView, unitNameView, chargeManView, chargeManPhoneView,
            addressView, startDateView, siteChargeMan, siteManPhoneView, statusView,
            commitOrderManView, commitOrderDateView,
            completeManView, completeDateView, registerManView, registerDateView,
            ApprovalOrderManView,ApprovalOrderDateView;

    /**
     * Multi-line blocks for the work content, the commitments and the approval opinion; their edit
     * fields are made non-focusable, so the user cannot type into them.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2, builder3;
    /**
     * The host view cast in the constructor; commitData passes the finished request to it.
     */
    private IFireAcceptImpl impl;
    /**
     * Order id given by the host; sent as Id in the submit request and as orderId to the log
     * screen.
     */
    private String orderid;

    /**
     * The cast throws ClassCastException unless iBaseView also implements IFireAcceptImpl, so the
     * host must fill both roles.
     */
    public FlareDeclarationWaitCompleteViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView, String orderid) {
        super(context, iBaseView);
        impl = (IFireAcceptImpl) iBaseView;
        this.orderid = orderid;
    }

    @Override
    protected View initView() {
        // The root column fills its parent and holds the scroll area first, then the bottom menu
        // that gBottomMenu appends.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Scroll height is the full-height rate minus 0.266 of the screen width and the status bar
        // height. 0.266 is about twice the 0.1333-width height of the bottom menu row, so space is
        // left outside the scroll area for the menu added after it.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, Gravity.NO_GRAVITY));
        root.addView(scrollView);

        // NestedScrollView takes a single child, so every row goes into this one column.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);
        // Each row starts with an empty value that fillData sets later. Every row passes
        // R.id.popLayoutId, so a row can't be picked out by id from the root.
        projectView=getItemFix(ui,"装修申报","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(projectView);
        // Divider 0.0018 of the width tall, inset 0.037 of the width on each side; the same line
        // follows each row below.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        houseView=getItemFix(ui,"房产", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(houseView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        manView=getItemFix(ui,"申报人", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(manView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        manPhoneView=getItemFix(ui,"联系电话", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(manPhoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        IdentityCardView=getItemFix(ui,"身份证号", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(IdentityCardView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        decorationDateView=getItemFix(ui,"申报日期", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(decorationDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        unitNameView=getItemFix(ui,"动火单位名称", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(unitNameView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        chargeManView=getItemFix(ui,"动火单位负责人", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(chargeManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        chargeManPhoneView=getItemFix(ui,"负责人电话", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(chargeManPhoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        addressView=getItemFix(ui,"动火作业地点", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(addressView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        startDateView=getItemFix(ui,"动火开始日期", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(startDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        siteChargeMan=getItemFix(ui,"现场负责人", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(siteChargeMan);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        siteManPhoneView=getItemFix(ui,"现场负责人电话", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(siteManPhoneView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        statusView=getItemFix(ui,"状态", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(statusView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        // The edit field is made non-focusable in both touch and non-touch modes, so the block
        // only displays text; the hint shows while the value is empty.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        builder1.getEditText().setFocusable(false);
        builder1.getEditText().setFocusableInTouchMode(false);
        base.addView(builder1.isShowStar(false).setLabelText("动火作业内容").setLabelTextSize(15).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入作业内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        builder2.getEditText().setFocusable(false);
        builder2.getEditText().setFocusableInTouchMode(false);
        base.addView(builder2.isShowStar(false).setLabelText("安全措施与承诺").setLabelTextSize(15).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入安全措施与承诺").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        commitOrderManView=getItemFix(ui,"提交人", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(commitOrderManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        commitOrderDateView=getItemFix(ui,"提交日期", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(commitOrderDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        completeManView=getItemFix(ui,"完工确认人", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(completeManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        completeDateView=getItemFix(ui,"完工确认日期", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(completeDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        registerManView=getItemFix(ui,"登记人", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(registerManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        registerDateView=getItemFix(ui,"登记日期", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(registerDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));


        ApprovalOrderManView=getItemFix(ui,"审批人", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(ApprovalOrderManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        ApprovalOrderDateView=getItemFix(ui,"审批日期", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(ApprovalOrderDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),0xffCCCCCC));

        // Approval opinion block; fillData fills it only from the first Approval entry.
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        builder3.getEditText().setFocusable(false);
        builder3.getEditText().setFocusableInTouchMode(false);
        base.addView(builder3.isShowStar(false).setLabelText("审批意见").setLabelTextSize(15).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入审批意见").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        // A gray padding strip closes the list instead of a divider, leaving space below the last
        // block.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Added after the scroll view, so the menu sits below it in the root column and does not
        // scroll.
        gBottomMenu(root);
        return root;
    }

    private void gBottomMenu(LinearLayout root) {
        // Left button: bg -1 is 0xffffffff, so the background is white, with gray text.
        LinearLayout piece1 = getMenuItem("查看流程日志", -1, 0xff666666);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an order id the click does nothing; otherwise the log screen opens with
                // the fixed values orderType "3" and systemType "CRM".
                if (!CommonTextUtils.isEmpty(orderid)) {
                    ARouter.getInstance()
                            .build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", orderid)
                            .withString("orderType", "3")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });
        // Right button: passing 0 and 0 makes getMenuItem use its default blue background and
        // white text.
        LinearLayout piece3 = getMenuItem("完成", 0, 0);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xffCCCCCC);

        // Both buttons share one row 0.1333 of the width tall with zero padding; each has width 0
        // and weight 1 from getMenuItem, so they split the width evenly.
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1,  piece3).build();
        // A full-width divider goes above the menu row.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffCCCCCC));
        root.addView(m4);
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1f, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), text, Gravity.CENTER, textC == 0 ? 0xffffffff : textC);
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's callback and a tap on its left area finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.flaredeclaration));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Fills the display rows from one record. fastjson's getString returns null for a missing key,
     * and TextView shows null as empty text, so absent fields leave blank rows.
     */
    public void fillData(JSONObject object) {

        findLabel(projectView).setText(object.getString("DecorationApplicationName"));
        findLabel(houseView).setText(object.getString("HouseNum"));
        findLabel(manView).setText(object.getString("OwnerName"));
        findLabel(manPhoneView).setText(object.getString("Contact"));
        findLabel(IdentityCardView).setText(object.getString("IdentityCard"));
        // Date values go through PrineroStringUtils.getFirstText with a space as the separator
        // before display; the start, submit and approval dates are handled the same way.
        findLabel(decorationDateView).setText(PrineroStringUtils.getFirstText(object.getString("ApplyDate")," "));
        findLabel(unitNameView).setText(object.getString("FireName"));
        findLabel(chargeManView).setText(object.getString("Owner"));
        findLabel(chargeManPhoneView).setText(object.getString("OwnerContact"));
        findLabel(addressView).setText(object.getString("FireProjectName"));
        findLabel(startDateView).setText(PrineroStringUtils.getFirstText(object.getString("BeginDate")," "));
        findLabel(siteChargeMan).setText(object.getString("SiteOwner"));
        findLabel(siteChargeMan).setText(object.getString("SiteOwner"));
        findLabel(siteManPhoneView).setText(object.getString("SiteContract"));
        findLabel(statusView).setText(object.getString("StatusText"));
        findLabel(commitOrderManView).setText(object.getString("SubmitterName"));
        findLabel(commitOrderDateView).setText(PrineroStringUtils.getFirstText(object.getString("SubmitDate")," "));

        // Content and Commitment fill the first two read-only blocks; an empty value leaves the
        // block's hint showing.
        builder1.getEditText().setText(object.getString("Content"));
        builder2.getEditText().setText(object.getString("Commitment"));

        // Only the first Approval entry is shown. If the array is missing or empty, or its first
        // element is null, the approver rows and the opinion block stay empty.
        if(object.getJSONArray("Approval")!=null&&object.getJSONArray("Approval").size()>0){
            JSONObject childObject=object.getJSONArray("Approval").getJSONObject(0);
            if(childObject!=null){
                findLabel(ApprovalOrderManView).setText(childObject.getString("ApproverName"));
                findLabel(ApprovalOrderDateView).setText(PrineroStringUtils.getFirstText(childObject.getString("AppTime")," "));
                builder3.getEditText().setText(childObject.getString("Opinion"));
            }
        }

        // The user id is stored as the row tag because commitData reads the id from the tag, not
        // from the shown name. fillData must therefore run before commitData, or commitData sends
        // nothing.
        findLabel(completeManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(completeManView).setTag(PreferencesUtils.getFieldStringValue("userId"));
        // Completion and registration both show the stored nickname and the string from
        // CommonUtils.getStringDate; commitData later sends these shown date strings as they are.
        findLabel(completeDateView).setText(CommonUtils.getStringDate());
        findLabel(registerManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(registerManView).setTag(PreferencesUtils.getFieldStringValue("userId"));
        findLabel(registerDateView).setText(CommonUtils.getStringDate());
    }

    /**
     * Builds and sends the completion request. The null check covers both tagged rows and returns
     * without any message to the user. The payload nests every value under requestInfo as
     * {requestInfo: {CompletionDate, CompletionID, RegTime, RegisterID, Id}}. The dates come from
     * the row text and the ids come from the row tags.
     */
    private void commitData() {
        if (findLabel(completeManView).getTag() == null || findLabel(registerManView).getTag() == null) {
            return;
        }
        JSONObject params = new JSONObject();
        JSONObject params0 = new JSONObject();
        params0.put("CompletionDate", findLabel(completeDateView).getText().toString());
        params0.put("CompletionID", findLabel(completeManView).getTag().toString());

        params0.put("RegTime", findLabel(registerDateView).getText().toString());
        params0.put("RegisterID", findLabel(registerManView).getTag().toString());

        // orderid is not checked here, unlike in the log button's handler, so it is put into the
        // request even if it is empty.
        params0.put("Id", orderid);
        params.put("requestInfo", params0);

        // Nothing in this class reacts to the result; any follow-up after the submit belongs to
        // the host's commitData.
        impl.commitData(params);
    }

    /**
     * Each row from getItemFix must contain a TextView with id R.id.btn. If it does not,
     * findViewById returns null and the caller's setText, getText or getTag throws
     * NullPointerException.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }
}
