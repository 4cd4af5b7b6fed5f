/*
 * Builds a read-only detail screen for a fire-work declaration that is waiting for completion, and
 * submits the completion confirmation. initView lays out a fixed-height scrolling column of label
 * rows and three non-editable text blocks, with a two-button bar below it. fillData must then be
 * called with the record's JSON: it puts values into those rows and stamps the completion and
 * registration rows with the logged-in user's name, user id tag and the current date. The finish
 * button makes commitData read those tags and dates back from the views and hand a requestInfo
 * object to the presenter taken from the constructor. The other button opens the process log for
 * the same order id, and the row views are the only state shared between filling and submitting.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * 动火申报待完工详情页，确认完工并提交
 */
public class FlareDeclarationWaitCompleteViewHolder extends BaseViewHolder {
    /**
     * Text blocks for work content, safety commitment and approval opinion. fillData writes into
     * their edit texts, which initView makes unfocusable, so they only display text.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2, builder3;

    /**
     * Order id given by the caller. It is sent as "Id" on submit and as "orderId" to the log
     * screen, and an empty value makes the log button do nothing.
     */
    private String orderid;
    /**
     * The same object as the presenter passed to the constructor, viewed through the submit
     * interface; commitData hands its request to it.
     */
    private IFireAcceptImpl impl;

    public FlareDeclarationWaitCompleteViewHolder(Context mContext, IBaseViewImpl mBasePersenterImpl, String orderid) {
        super(mContext, mBasePersenterImpl);
        // The presenter must implement IFireAcceptImpl, or this cast throws ClassCastException
        // while the holder is being built.
        impl = (IFireAcceptImpl) mBasePersenterImpl;
        this.orderid = orderid;
    }

    @Override
    protected View initView() {
        // The outer vertical column holds the scroll area first and the bottom bar from
        // gBottomMenu second. It is given FrameLayout params that fill both directions.
        LinearLayout frameLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(params);
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height rather than filling the column: the full screen
        // height, minus a band of 0.266 of the screen width, minus the status bar. The bar added
        // later is 0.1333 of the width tall, half that band. If the scroll view took the whole
        // column instead, the vertical layout would push the bar below the screen.
        int height = Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
        LinearLayout.LayoutParams FrameLayoutBlockParams = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0.0f, null, 0);
        ui.setParams(scrollView, FrameLayoutBlockParams);
        frameLayout.addView(scrollView);
        LinearLayout linearLayout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // Every row below goes into this inner column, because a NestedScrollView hosts a single
        // direct child.
        scrollView.addView(linearLayout1);

        //装修申报
        projectView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(projectView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //房产
        houseView = getItemFix(ui, "房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(houseView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //申报人
        manView = getItemFix(ui, "申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(manView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //联系电话
        manPhoneView = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(manPhoneView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        IdentityCardView = getItemFix(ui, "身份证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(IdentityCardView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //申报日期
        decorationDateView = getItemFix(ui, "申报日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(decorationDateView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //动火单位名称
        unitNameView = getItemFix(ui, "动火单位名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(unitNameView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //动火单位负责人
        chargeManView = getItemFix(ui, "动火单位负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(chargeManView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //负责人电话
        chargeManPhoneView = getItemFix(ui, "负责人电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(chargeManPhoneView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //动火作业地点
        addressView = getItemFix(ui, "动火作业地点", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(addressView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //动火开始日期
        startDateView = getItemFix(ui, "动火开始日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(startDateView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //现场负责人
        siteChargeMan = getItemFix(ui, "现场负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(siteChargeMan);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //现场负责人电话
        siteManPhoneView = getItemFix(ui, "现场负责人电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(siteManPhoneView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //状态
        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(statusView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //动火作业内容
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        builder1.getEditText().setFocusable(false);
        builder1.getEditText().setFocusableInTouchMode(false);
        // temperatureView is reused as a holder for each built block before it is added, so it
        // only ever refers to the most recent block.
        View temperatureView = builder1.isShowStar(false).setLabelText("动火作业内容").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入作业内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        linearLayout1.addView(temperatureView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //安全措施与承诺
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        builder2.getEditText().setFocusable(false);
        builder2.getEditText().setFocusableInTouchMode(false);
        temperatureView = builder2.isShowStar(false).setLabelText("安全措施与承诺").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入安全措施与承诺").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        linearLayout1.addView(temperatureView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //提交人
        commitOrderManView = getItemFix(ui, "提交人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(commitOrderManView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //提交日期
        commitOrderDateView = getItemFix(ui, "提交日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(commitOrderDateView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //完工确认人
        completeManView = getItemFix(ui, "完工确认人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(completeManView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //完工确认日期
        completeDateView = getItemFix(ui, "完工确认日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(completeDateView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //登记人
        registerManView = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(registerManView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //登记日期
        registerDateView = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(registerDateView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //审批人
        ApprovalOrderManView = getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(ApprovalOrderManView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //审批日期
        ApprovalOrderDateView = getItemFix(ui, "审批日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout1.addView(ApprovalOrderDateView);
        linearLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //  审批意见
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        builder3.getEditText().setFocusable(false);
        builder3.getEditText().setFocusableInTouchMode(false);
        temperatureView = builder3.isShowStar(false).setLabelText("审批意见").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入审批意见").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        linearLayout1.addView(temperatureView);

        // The last block is followed by a strip in the page background colour, 0.037 of the width
        // tall, instead of a divider, giving some space at the end of the scroll.
        linearLayout1.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // The bar is added to the outer column, not to the scroll content, so it stays in place
        // while the rows scroll.
        gBottomMenu(frameLayout);
        return frameLayout;
    }

    /**
     * Builds the bottom bar: a full-width divider and then one row holding the log button and the
     * finish button side by side.
     */
    private void gBottomMenu(LinearLayout frameLayout) {
        LinearLayout comlpetLayoutRecord = getMenuItem("查看流程日志", 0xffffffff, 0xff666666);
        comlpetLayoutRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an order id there is nothing to look up, so the click is ignored.
                if (CommonTextUtils.isEmpty(orderid)) {
                    return;
                }
                // Opens the process log screen through ARouter for this order, with the fixed
                // extras orderType "3" and systemType "CRM".
                ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                        .withString("orderId", orderid).withString("orderType", "3")
                        .withString("systemType", "CRM").navigation();
            }
        });

        // Passing 0 for both colours picks getMenuItem's defaults, giving a blue button with white
        // text.
        LinearLayout comlpetLayout = getMenuItem("完成", 0, 0);
        comlpetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the completion confirmation. Nothing is sent until fillData has set the
                // user id tags.
                commitData();
            }
        });

        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        // Both menu items have width 0 and weight 1, so they split the bar evenly. The bar is
        // 0.1333 of the screen width tall with no padding.
        View itemView = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(comlpetLayoutRecord, comlpetLayout).build();
        // The top divider goes in before the bar, so it separates the scroll area from the
        // buttons.
        frameLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        frameLayout.addView(itemView);
    }

    /**
     * Treats 0 as "use the default": a background of 0 becomes 0xff56bbed and a text colour of 0
     * becomes 0xffffffff. For example, ("查看流程日志", 0xffffffff, 0xff666666) keeps the given white
     * background and grey text, while ("完成", 0, 0) gives blue with white. A fully transparent
     * colour cannot be requested because its value is 0.
     */
    private LinearLayout getMenuItem(String title, int color, int textColor) {
        LinearLayout resultLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, color == 0 ? 0xff56bbed : color, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the horizontal bar share its width equally among the items.
        ui.setParams(resultLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView label = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, null, Gravity.CENTER), title, Gravity.CENTER, textColor == 0 ? 0xffffffff : textColor);
        ui.setTextSie(15, label);
        resultLayout.addView(label);
        return resultLayout;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title bar callback and a click on the left title area finish the host activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object aboolean) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.flaredeclaration));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * 填充动火申报详情，完工确认人与登记人取当前登录用户
     */
    public void fillData(JSONObject bean) {
        // Must run after initView, because it writes into the row views created there. fastjson's
        // getString returns null for a missing key, and TextView shows null text as empty.
        findLabel(projectView).setText(bean.getString("DecorationApplicationName"));
        findLabel(houseView).setText(bean.getString("HouseNum"));
        findLabel(manView).setText(bean.getString("OwnerName"));
        findLabel(manPhoneView).setText(bean.getString("Contact"));
        findLabel(IdentityCardView).setText(bean.getString("IdentityCard"));
        // Date values go through getFirstText with a space separator instead of being shown raw.
        // The same applies to BeginDate, SubmitDate and the approval time.
        findLabel(decorationDateView).setText(PrineroStringUtils.getFirstText(bean.getString("ApplyDate"), " "));
        findLabel(unitNameView).setText(bean.getString("FireName"));
        findLabel(chargeManView).setText(bean.getString("Owner"));
        findLabel(chargeManPhoneView).setText(bean.getString("OwnerContact"));
        findLabel(addressView).setText(bean.getString("FireProjectName"));
        findLabel(startDateView).setText(PrineroStringUtils.getFirstText(bean.getString("BeginDate"), " "));
        findLabel(siteChargeMan).setText(bean.getString("SiteOwner"));
        findLabel(siteChargeMan).setText(bean.getString("SiteOwner"));
        findLabel(siteManPhoneView).setText(bean.getString("SiteContract"));
        findLabel(statusView).setText(bean.getString("StatusText"));
        findLabel(commitOrderManView).setText(bean.getString("SubmitterName"));
        findLabel(commitOrderDateView).setText(PrineroStringUtils.getFirstText(bean.getString("SubmitDate"), " "));
        builder1.getEditText().setText(bean.getString("Content"));
        builder2.getEditText().setText(bean.getString("Commitment"));
        // Only the first entry of "Approval" is shown. When the array is missing or empty, or its
        // first entry is null, the approver, approval date and opinion keep their empty text.
        if (bean.getJSONArray("Approval") != null && bean.getJSONArray("Approval").size() > 0) {
            JSONObject item = bean.getJSONArray("Approval").getJSONObject(0);
            if (null != item) {
                findLabel(ApprovalOrderManView).setText(item.getString("ApproverName"));
                findLabel(ApprovalOrderDateView).setText(PrineroStringUtils.getFirstText(item.getString("AppTime"), " "));
                builder3.getEditText().setText(item.getString("Opinion"));
            }
        }
        // The completion confirmer and the registrar are both set to the logged-in user. The
        // nickname is shown, and the userId preference is stored as the label's tag, which
        // commitData sends as the id.
        findLabel(completeManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(completeManView).setTag(PreferencesUtils.getFieldStringValue("userId"));
        // The dates are taken when fillData runs. commitData later sends these same strings, so a
        // screen left open for a long time submits the earlier date, not the time of the tap.
        findLabel(completeDateView).setText(CommonUtils.getStringDate());
        findLabel(registerManView).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(registerManView).setTag(PreferencesUtils.getFieldStringValue("userId"));
        findLabel(registerDateView).setText(CommonUtils.getStringDate());
    }

    //提交数据
    private void commitData() {
        if (findLabel(completeManView).getTag() == null || findLabel(registerManView).getTag() == null) {
            return;
        }
        // The request has the shape {"requestInfo": {"CompletionDate", "CompletionID", "RegTime",
        // "RegisterID", "Id"}}. For example, after fillData with userId "u1" and order "A", both
        // ids are "u1", both dates are the strings shown on screen, and Id is "A".
        JSONObject postObj = new JSONObject();
        JSONObject tempattach = new JSONObject();
        // Dates are read back from the labels rather than recomputed, so they match what the user
        // saw.
        tempattach.put("CompletionDate", findLabel(completeDateView).getText().toString());
        // getTag() is null until fillData has run or if the "userId" preference returns null; then
        // nothing is sent.
        tempattach.put("CompletionID", findLabel(completeManView).getTag().toString());

        tempattach.put("RegTime", findLabel(registerDateView).getText().toString());
        tempattach.put("RegisterID", findLabel(registerManView).getTag().toString());
        // Id comes from the constructor argument, not from the JSON passed to fillData.
        tempattach.put("Id", orderid);
        postObj.put("requestInfo", tempattach);
        // The screen gives no feedback itself; any result, error or navigation after submitting is
        // left to the presenter.
        impl.commitData(postObj);
    }

    /**
     * Row views are created in initView and read or written through findLabel by fillData and
     * commitData. They are null until initView has run.
     */
    private View projectView, houseView, manView, manPhoneView, decorationDateView, unitNameView, chargeManView, chargeManPhoneView, addressView, startDateView, siteChargeMan, siteManPhoneView,
            statusView, completeManView, completeDateView, registerManView, registerDateView, commitOrderManView, commitOrderDateView, ApprovalOrderManView, ApprovalOrderDateView, IdentityCardView;

    /**
     * Looks up the value TextView with id R.id.btn inside a row. The cast throws if that child is
     * not a TextView, and using the result throws NullPointerException if the row has no such
     * child.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }
}
