/*
 * Builds a read-only style detail screen for a history record of warranty-order management, then
 * fills it from one fastjson object. initView stacks label/value rows, multi-line text blocks,
 * separators and padding inside a scroll view and keeps each value view in a field. fillData must
 * run after initView: it writes the object's fields into those views and stores the object and the
 * question list for the two click handlers. The four construction-unit rows and their separators
 * are shown or hidden by the ConstructionNotice flag. initToolBar wires both the title bar
 * callback and its left area to close the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * 质保单管理历史通知单
 */

public class GuaranteeOrderManageHistoryNotifyViewHolder extends BaseViewHolder {
    /**
     * Set by fillData and read later by the image row's click handler for the order ID, so
     * fillData has to run before that row is tapped.
     */
    private JSONObject jsonObject;
    private TextView tv_OwnerUnitName;
    private TextView tv_Address;
    private TextView tv_Contact;
    private TextView tv_ContactPhone;
    private TextView tv_Follower;
    private TextView tv_buildUnit;
    private TextView tv_buildUnitMan;
    private TextView tv_buildManContact;
    private EditText et_desc;
    private TextView tv_MaUnitName;
    private TextView tv_MaConfirmer;
    private TextView tv_MaConfirmerContact;
    private TextView tv_MaintainLevelName;
    private TextView tv_CustomerConfirmTime;
    private EditText et_Comments;
    private EditText et_deal;
    private EditText et_complete;
    private TextView tv_CompleteTime;
    private TextView tv_question;
    /**
     * Raw PMSPreChecks text from the last fillData call, passed unparsed as the questionJSON extra
     * when the question list row is tapped.
     */
    private String questionJSON;
    /**
     * Root views of the construction-unit rows, kept only so fillData can hide them when
     * ConstructionNotice is "false".
     */
    private View view_buildUnit;
    private View view_buildUnitMan;
    private View view_buildManContact;
    private View view_desc;
    /**
     * Kept as a field because fillData relabels the image row with the image count after the view
     * is built.
     */
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * Separators returned by addLine or addPadding next to the construction-unit rows, hidden
     * together with those rows. viewline4 is the padding after the description block, not a line.
     */
    private View viewline1, viewline2, viewline3, viewline4;

    /**
     * Passes construction straight to BaseViewHolder, so view and toolbar setup happen in the
     * overridden initView and initToolBar.
     */
    public GuaranteeOrderManageHistoryNotifyViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
    }

    /**
     * Every value view is created empty here and only gets text in fillData. Each row captures its
     * value view from getLabe2 or getEditText right after create(), before build() returns the
     * row's root.
     */
    @Override
    protected View initView() {
        // The root fills its FrameLayout parent (-1 is MATCH_PARENT on both axes) and holds a
        // single fixed-height scroll view.
        LinearLayout rootLayout = ui.gLinearLayout(mContext, 0, 0, 0);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(-1, -1);
        rootLayout.setLayoutParams(rootParams);
        //滚动条
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll height is Util.getHeightRate at rate 1.0, minus Util.getWidthRate at 0.1333
        // and the status bar height. 0.1333 is the same width rate used below for the height of
        // the clickable rows.
        int height = Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext);
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(-1, height, 0.0f, null, 0));
        rootLayout.addView(nestedScrollView);
        LinearLayout bodyLayout = ui.gLinearLayout(mContext, 0, 0, 0);
        nestedScrollView.addView(bodyLayout);
        //物业项目
        LeftTextRightTextBuilder ltrtBuilder = new LeftTextRightTextBuilder(mContext).create();
        // Grabbing the value label before the builder chain means the same TextView that build()
        // places in the row is the one fillData later writes.
        tv_OwnerUnitName = ltrtBuilder.getLabe2();
        View viewPropertyItem = ltrtBuilder.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(viewPropertyItem);
        //分割线
        addLine(bodyLayout);
        //问题列表
        LeftTextRightTextBuilder ltrtBuilder1 = new LeftTextRightTextBuilder(mContext).create();
        // Shows the "已选择N个" count written by fillData, not the questions themselves.
        tv_question = ltrtBuilder1.getLabe2();
        View viewQuesitonItem = ltrtBuilder1.setLabel1TextAndColor("问题列表", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .isShowArrow(true)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", 0xff999999)
                .build();
        // Forwards whatever questionJSON holds at tap time, which is null if fillData has not run
        // yet.
        viewQuesitonItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/guarantee/GuaranteeOrderManageQueationListActivity")
                        .withString("questionJSON", questionJSON).navigation();
            }
        });
        bodyLayout.addView(viewQuesitonItem);
        //分割线
        addLine(bodyLayout);
        //请修地址
        LeftTextRightTextBuilder ltrtBuilder2 = new LeftTextRightTextBuilder(mContext).create();
        tv_Address = ltrtBuilder2.getLabe2();
        View viewAddress = ltrtBuilder2.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("请修地址", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(viewAddress);
        //分割线
        addLine(bodyLayout);
        //物业方负责人
        LeftTextRightTextBuilder ltrtBuilder3 = new LeftTextRightTextBuilder(mContext).create();
        tv_Contact = ltrtBuilder3.getLabe2();
        View viewPropertyContact = ltrtBuilder3.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2MarginLeftRight(0.037f, 0)
                .setLabel1TextAndColor("物业方负责人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(viewPropertyContact);
        //分割线
        addLine(bodyLayout);
        //联系电话
        LeftTextRightTextBuilder ltrtBuilder4 = new LeftTextRightTextBuilder(mContext).create();
        tv_ContactPhone = ltrtBuilder4.getLabe2();
        View viewPropertyPhone = ltrtBuilder4.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("联系电话", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(viewPropertyPhone);
        //分割线
        addLine(bodyLayout);
        //跟进人
        LeftTextRightTextBuilder ltrtBuilder5 = new LeftTextRightTextBuilder(mContext).create();
        tv_Follower = ltrtBuilder5.getLabe2();
        View viewFollower = ltrtBuilder5.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("跟进人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(viewFollower);
        // Padding instead of a line separates the property-side group from the construction-unit
        // group that follows.
        addPadding(bodyLayout);
        //建设单位
        LeftTextRightTextBuilder ltrtBuilder15 = new LeftTextRightTextBuilder(mContext).create();
        tv_buildUnit = ltrtBuilder15.getLabe2();
        view_buildUnit = ltrtBuilder15.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建设单位", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(view_buildUnit);
         // Each addLine result is kept here, unlike the other separators, so that hiding the
         // construction rows leaves no orphan lines.
         viewline1 = addLine(bodyLayout);
        //   分割线
        //建设单位受理人
        LeftTextRightTextBuilder ltrtBuilder16 = new LeftTextRightTextBuilder(mContext).create();
        tv_buildUnitMan = ltrtBuilder16.getLabe2();
        view_buildUnitMan = ltrtBuilder16.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建设单位受理人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(view_buildUnitMan);
        viewline2 = addLine(bodyLayout);
        //   分割线
        //受理人联系电话
        LeftTextRightTextBuilder ltrtBuilder17 = new LeftTextRightTextBuilder(mContext).create();
        tv_buildManContact = ltrtBuilder17.getLabe2();
        view_buildManContact = ltrtBuilder17.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("受理人联系电话", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(view_buildManContact);
        viewline3 = addLine(bodyLayout);
        //   分割线
        //   建设单位说明
        LeftTextBottomEditHavStarBuilder eb18 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_desc = eb18.getEditText();
        // The multi-line blocks share one configuration with no star, a hint-disabled edit text
        // and the same margins. Only the label text and the field that receives the EditText
        // differ between the four blocks.
        view_desc = eb18.isShowStar(false)
                .setLabelText("建设单位说明")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setEditHintDisabled()
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build();
        bodyLayout.addView(view_desc);
         // This padding closes the construction group, so it is hidden with it and the
         // warranty-unit group then follows the previous padding directly.
         viewline4 = addPadding(bodyLayout);
        //保修单位
        LeftTextRightTextBuilder ltrtBuilder6 = new LeftTextRightTextBuilder(mContext).create();
        tv_MaUnitName = ltrtBuilder6.getLabe2();
        View viewMAUnitnamem = ltrtBuilder6.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("保修单位", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(viewMAUnitnamem);
        //分割线
        addLine(bodyLayout);
        //保修单位负责人
        LeftTextRightTextBuilder ltrtBuilder7 = new LeftTextRightTextBuilder(mContext).create();
        tv_MaConfirmer = ltrtBuilder7.getLabe2();
        View viewMAConfirmer = ltrtBuilder7.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("保修单位负责人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(viewMAConfirmer);
        addLine(bodyLayout);
        //负责人联系电话
        LeftTextRightTextBuilder ltrtBuilder8 = new LeftTextRightTextBuilder(mContext).create();
        tv_MaConfirmerContact = ltrtBuilder8.getLabe2();
        View viewMAConfirmerPhone = ltrtBuilder8.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("负责人联系电话", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(viewMAConfirmerPhone);
        // Padding splits the warranty-unit contact rows from the maintenance opinion and result
        // section.
        addPadding(bodyLayout);
        //维保意见
        LeftTextBottomEditHavStarBuilder eb9 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_Comments = eb9.getEditText();
        View viewComents = eb9.isShowStar(false)
                .setLabelText("维保意见")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setEditHintDisabled()
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build();
        bodyLayout.addView(viewComents);
        addLine(bodyLayout);
        //维保定级
        LeftTextRightTextBuilder ltrtBuilder9 = new LeftTextRightTextBuilder(mContext).create();
        tv_MaintainLevelName = ltrtBuilder9.getLabe2();
        View viewMAName = ltrtBuilder9.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("维保定级", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(viewMAName);
        //分割线
        addLine(bodyLayout);
        //截止时间
        LeftTextRightTextBuilder ltrtBuilder10 = new LeftTextRightTextBuilder(mContext).create();
        tv_CustomerConfirmTime = ltrtBuilder10.getLabe2();
        View viewCustomerConfirmTime = ltrtBuilder10.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("截止时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(viewCustomerConfirmTime);
        //分割线
        addLine(bodyLayout);
        //处理结果
        LeftTextBottomEditHavStarBuilder eb11 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_deal = eb11.getEditText();
        View viewDeal = eb11.isShowStar(false)
                .setLabelText("处理结果")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setEditHintDisabled()
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build();
        bodyLayout.addView(viewDeal);
        addLine(bodyLayout);
        //实际完工时间
        LeftTextRightTextBuilder ltrtBuilder12 = new LeftTextRightTextBuilder(mContext).create();
        tv_CompleteTime = ltrtBuilder12.getLabe2();
        View viewCompleteTime = ltrtBuilder12.setMargin(0.037f, 0f, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("实际完工时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        bodyLayout.addView(viewCompleteTime);
        //分割线
        addLine(bodyLayout);
        //验收意见
        LeftTextBottomEditHavStarBuilder eb13 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_complete = eb13.getEditText();
        View viewComplete = eb13.isShowStar(false)
                .setLabelText("验收意见")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setEditHintDisabled()
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build();
        bodyLayout.addView(viewComplete);
        // Padding before the image row sets it apart as its own group at the bottom of the form.
        addPadding(bodyLayout);
        //查看图片

        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageItem = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        // Tapping the image row reads jsonObject.getString("ID"), so it depends on fillData having
        // stored the object first.
        imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", jsonObject.getString("ID")).navigation();
            }
        });
        bodyLayout.addView(imageItem);
        addPadding(bodyLayout);
        return rootLayout;
    }

    @Override
    protected void initToolBar(View toolBar) {
        // The Action1 callback and the left-area click both finish the activity cast from
        // mContext, so back from either path closes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.guarantee_managehistory_title));
        //返回按钮
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            // Set directly on titleLeftRL as well as through the TitleBarHolder callback, so
            // tapping that area finishes the activity.
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Call only after initView has created the views. Each getString result goes straight into
     * setText, so a missing key leaves that field with whatever setText shows for null.
     */
    public void fillData(JSONObject jsonObject) {
        // The image label is rebuilt by string concatenation. If ImageCount is absent, Java writes
        // "null" in the parentheses, for example "查看图片(null)", and a value of 3 gives "查看图片(3)".
        this.jsonObject = jsonObject;
        //图片数量
        imageBuilder.setLabel1TextAndColor("查看图片(" + jsonObject.getString("ImageCount") + ")", 0xff666666);
        tv_OwnerUnitName.setText(jsonObject.getString("OwnerUnitName"));
        tv_Address.setText(jsonObject.getString("Address"));
        tv_Contact.setText(jsonObject.getString("Contact"));
        tv_ContactPhone.setText(jsonObject.getString("ContactPhone"));
        tv_Follower.setText(jsonObject.getString("Follower"));
        tv_MaUnitName.setText(jsonObject.getString("MaUnitName"));
        tv_MaConfirmer.setText(jsonObject.getString("MaConfirmer"));
        et_Comments.setText(jsonObject.getString("Comments"));
        tv_MaintainLevelName.setText(jsonObject.getString("MaintainLevelName"));
        tv_CustomerConfirmTime.setText(jsonObject.getString("CustomerConfirmTime"));
        // The warranty-unit contact phone comes from the AccepterPhone key, not from a key named
        // after the row.
        tv_MaConfirmerContact.setText(jsonObject.getString("AccepterPhone"));
        et_deal.setText(jsonObject.getString("ResultsProcessing"));
        tv_CompleteTime.setText(jsonObject.getString("ActualTime"));
        et_complete.setText(jsonObject.getString("CheckOption"));
        // The raw text is kept for the question list screen, and it is parsed here only to count
        // entries.
        questionJSON = jsonObject.getString("PMSPreChecks");
        JSONArray jsonArray = JSONArray.parseArray(questionJSON);
        // When parsing yields null the label reads "已选择0个". A three-element array gives "已选择3个".
        tv_question.setText("已选择" + (jsonArray == null ? 0 : jsonArray.size()) + "个");
        // The ConstructionNotice key must be present, because equals is called on its value. Only
        // the exact strings "true" and "false" are handled: "true" fills the four construction
        // fields, and any other value leaves them visible but empty.
        if (jsonObject.getString("ConstructionNotice").equals("true")) {
            tv_buildUnit.setText(jsonObject.getString("MaConUnitName"));
            tv_buildUnitMan.setText(jsonObject.getString("ConstructorComfirmer"));
            tv_buildManContact.setText(jsonObject.getString("ConAccepterPhone"));
            et_desc.setText(jsonObject.getString("CoUnitDescription"));
        } else if (jsonObject.getString("ConstructionNotice").equals("false")) {
            // Hiding uses GONE rather than INVISIBLE so the four rows and their four separators
            // take no space. The warranty-unit group then moves up beneath the follower row's
            // padding.
            view_buildUnit.setVisibility(View.GONE);
            view_buildUnitMan.setVisibility(View.GONE);
            view_buildManContact.setVisibility(View.GONE);
            view_desc.setVisibility(View.GONE);
            viewline1.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            viewline3.setVisibility(View.GONE);
            viewline4.setVisibility(View.GONE);
        }
    }

}
