/*
 * Builds a scrolling detail screen of label and value rows for one guarantee order, then fills it
 * from a fastjson object. initView creates every row and keeps the value views in fields; fillData
 * later writes the order's strings into those fields, so it must run after initView has built
 * them. The rows form three groups: the property side, the construction-unit block (shown or
 * hidden by the ConstructionNotice value) and the warranty-unit side. Two rows open other screens
 * through ARouter and read state that fillData stores, namely questionJSON and jsonObject.
 * initToolBar only sets the title and makes the back controls finish the activity.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * Screen holder for a guarantee order's notify history. Its views are built in initView, and
 * fillData needs those views to exist before it can set their values.
 */
public class GuaranteeOrderManageHistoryNotifyViewHolder extends BaseViewHolder {

    /**
     * Order last passed to fillData; the image row reads its ID on click, so it is null until
     * fillData has run.
     */
    private JSONObject jsonObject;

    /**
     * Separators after the first three construction-unit rows and the padding after its
     * description; fillData hides all four together with those rows.
     */
    private View viewline1, viewline2, viewline3, viewline4;
    /**
     * Row views of the construction-unit block, kept so that fillData can hide the whole block
     * when ConstructionNotice is "false".
     */
    private View view_buildUnit, view_buildUnitMan, view_buildManContact, view_desc;

    public GuaranteeOrderManageHistoryNotifyViewHolder(Context context, IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
    }

    /*
    * 物业维保部分
    * */
    private TextView tv_OwnerUnitName;

    /**
     * Value label of the question-list row; fillData sets it to a count such as 已选择2个.
     */
    private TextView tv_question;
    /**
     * Raw PMSPreChecks JSON array string, passed unchanged to the question list screen when its
     * row is tapped.
     */
    private String questionJSON;

    private TextView tv_Address;
    private TextView tv_Contact;
    private TextView tv_ContactPhone;
    private TextView tv_Follower;
    private TextView tv_buildUnit;
    private TextView tv_buildUnitMan;
    private TextView tv_buildManContact;
    private EditText et_desc;

    /*
    * 保修单位部分
    * */
    private TextView tv_MaUnitName;
    /**
     * Value label of the warranty-unit contact-phone row; fillData fills it from the AccepterPhone
     * key, not a MaConfirmerContact key.
     */
    private TextView tv_MaConfirmer;
    private TextView tv_MaConfirmerContact;
    private EditText et_Comments;

    private TextView tv_MaintainLevelName;
    private TextView tv_CustomerConfirmTime;
    private EditText et_deal;
    private TextView tv_CompleteTime;
    private EditText et_complete;
    /**
     * Kept as a field so that fillData can change the image row's label to include the image count
     * after the row is built.
     */
    private LeftTextRightTextBuilder imageBuilder;


    @Override
    protected View initView() {

        // Root column filling the parent frame; the scroll view below is its only child.
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll area is given a fixed height: the full height rate minus a 0.1333 width rate
        // (the same height used for the clickable rows) minus the status bar. For example, with a
        // 1920 height rate, a 1080-wide screen giving about 144, and a 72-pixel bar, this comes to
        // about 1704.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0.0f, null, 0));
        rootLayout.addView(nestedScrollView);

        // All rows go into this single column, because a NestedScrollView holds one direct child.
        LinearLayout innerLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(innerLayout);

        // One builder variable is reused for the simple rows; each row's value view is taken from
        // its builder before that row is added.
        LeftTextRightTextBuilder tempBuilder = null;

        tempBuilder = new LeftTextRightTextBuilder(mContext).create();
        // The value label is captured first and left empty here; fillData writes the text later.
        tv_OwnerUnitName = tempBuilder.getLabe2();
        innerLayout.addView(tempBuilder.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("物业项目", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(innerLayout);

        tempBuilder = new LeftTextRightTextBuilder(mContext).create();
        tv_question = tempBuilder.getLabe2();
        // Unlike the plain rows, this row shows an arrow and sets its own padding and a height of
        // 0.1333 of the width, which marks it as tappable.
        View questionView = tempBuilder.setLabel1TextAndColor("问题列表", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).isShowArrow(true).setLabel2Gravity(Gravity.LEFT).setLabel2TextAndColor("", 0xff999999).build();
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends questionJSON as the questionJSON extra; before fillData has run, the value
                // sent is null.
                ARouter.getInstance().build("/guarantee/GuaranteeOrderManageQueationListActivity").withString("questionJSON", questionJSON).navigation();
            }
        });
        innerLayout.addView(questionView);
        addLine(innerLayout);

        tempBuilder = new LeftTextRightTextBuilder(mContext).create();
        tv_Address = tempBuilder.getLabe2();
        innerLayout.addView(tempBuilder.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("请修地址", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(innerLayout);

        tempBuilder = new LeftTextRightTextBuilder(mContext).create();
        tv_Contact = tempBuilder.getLabe2();
        innerLayout.addView(tempBuilder.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("物业方负责人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(innerLayout);

        tempBuilder = new LeftTextRightTextBuilder(mContext).create();
        tv_ContactPhone = tempBuilder.getLabe2();
        innerLayout.addView(tempBuilder.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("联系电话", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(innerLayout);

        tempBuilder = new LeftTextRightTextBuilder(mContext).create();
        tv_Follower = tempBuilder.getLabe2();
        innerLayout.addView(tempBuilder.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("跟进人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        // A padding block instead of a line closes the property-side group.
        addPadding(innerLayout);

        LeftTextRightTextBuilder tempBuilder_buildUnit = new LeftTextRightTextBuilder(mContext).create();
        tv_buildUnit = tempBuilder_buildUnit.getLabe2();
        view_buildUnit = tempBuilder_buildUnit.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("建设单位", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build();
        // This is the first of four views that fillData may hide; the numbers 1 to 4 pair each row
        // with the separator stored just after it.
        innerLayout.addView(view_buildUnit);//1
        // addLine returns the separator it added, so it can be hidden together with the row above
        // it.
        viewline1 = addLine(innerLayout);

        LeftTextRightTextBuilder tempBuilder_buildUnitMan = new LeftTextRightTextBuilder(mContext).create();
        tv_buildUnitMan = tempBuilder_buildUnitMan.getLabe2();
        view_buildUnitMan = tempBuilder_buildUnitMan.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("建设单位受理人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build();
        innerLayout.addView(view_buildUnitMan);//2
        viewline2 = addLine(innerLayout);

        LeftTextRightTextBuilder tempBuilder_buildManContact = new LeftTextRightTextBuilder(mContext).create();
        tv_buildManContact = tempBuilder_buildManContact.getLabe2();
        view_buildManContact = tempBuilder_buildManContact.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("受理人联系电话", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build();
        innerLayout.addView(view_buildManContact);//3
        viewline3 = addLine(innerLayout);

        // Multi-line field for the construction-unit description; its edit text is kept in et_desc
        // for fillData.
        LeftTextBottomEditHavStarBuilder LeftTextBottomEditHavStarBuilder_desc = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_desc = LeftTextBottomEditHavStarBuilder_desc.getEditText();
        view_desc = LeftTextBottomEditHavStarBuilder_desc
                .isShowStar(false)
                .setLabelText("建设单位说明")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setEditHintDisabled()
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        , new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f))
                        , 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build();
        innerLayout.addView(view_desc);//4
        // The padding after the description counts as the fourth separator and is hidden with the
        // block.
        viewline4 = addPadding(innerLayout);

        // The warranty-unit group starts here and is always shown, whatever ConstructionNotice
        // holds.
        LeftTextRightTextBuilder leftTextRightTextBuild_tv_MaUnitName = new LeftTextRightTextBuilder(mContext).create();
        tv_MaUnitName = leftTextRightTextBuild_tv_MaUnitName.getLabe2();
        innerLayout.addView(leftTextRightTextBuild_tv_MaUnitName.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("保修单位", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(innerLayout);

        LeftTextRightTextBuilder leftTextRightTextBuilder_tv_MaConfirmer = new LeftTextRightTextBuilder(mContext).create();
        tv_MaConfirmer = leftTextRightTextBuilder_tv_MaConfirmer.getLabe2();
        innerLayout.addView(leftTextRightTextBuilder_tv_MaConfirmer.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("保修单位负责人", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(innerLayout);

        LeftTextRightTextBuilder leftTextRightTextBuilder_tv_tv_MaConfirmerContact = new LeftTextRightTextBuilder(mContext).create();
        tv_MaConfirmerContact = leftTextRightTextBuilder_tv_tv_MaConfirmerContact.getLabe2();
        innerLayout.addView(leftTextRightTextBuilder_tv_tv_MaConfirmerContact.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("负责人联系电话", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addPadding(innerLayout);

        // The comment field uses the same multi-line builder setup as the description, with
        // margins of 0.037 of the width at the sides and 0.0462 below.
        LeftTextBottomEditHavStarBuilder leftTextBottomEditHavStarBuilder_et_Comments = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_Comments = leftTextBottomEditHavStarBuilder_et_Comments.getEditText();
        innerLayout.addView(leftTextBottomEditHavStarBuilder_et_Comments
                .isShowStar(false)
                .setLabelText("维保意见")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setEditHintDisabled()
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        , new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f))
                        , 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build()
        );
        addLine(innerLayout);

        LeftTextRightTextBuilder leftTextRightTextBuilder_tv_MaintainLevelName = new LeftTextRightTextBuilder(mContext).create();
        tv_MaintainLevelName = leftTextRightTextBuilder_tv_MaintainLevelName.getLabe2();
        innerLayout.addView(leftTextRightTextBuilder_tv_MaintainLevelName.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("维保定级", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(innerLayout);

        LeftTextRightTextBuilder leftTextRightTextBuilder_tv_CustomerConfirmTime = new LeftTextRightTextBuilder(mContext).create();
        tv_CustomerConfirmTime = leftTextRightTextBuilder_tv_CustomerConfirmTime.getLabe2();
        // This row is labelled 截止时间, but fillData fills it from CustomerConfirmTime.
        innerLayout.addView(leftTextRightTextBuilder_tv_CustomerConfirmTime.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("截止时间", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(innerLayout);

        // Processing result field, filled from ResultsProcessing.
        LeftTextBottomEditHavStarBuilder leftTextBottomEditHavStarBuilder_deal = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_deal = leftTextBottomEditHavStarBuilder_deal.getEditText();
        innerLayout.addView(leftTextBottomEditHavStarBuilder_deal
                .isShowStar(false)
                .setLabelText("处理结果")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setEditHintDisabled()
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        , new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f))
                        , 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build());
        addLine(innerLayout);

        LeftTextRightTextBuilder leftTextRightTextBuilder_CompleteTime = new LeftTextRightTextBuilder(mContext).create();
        tv_CompleteTime = leftTextRightTextBuilder_CompleteTime.getLabe2();
        innerLayout.addView(leftTextRightTextBuilder_CompleteTime.setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("实际完工时间", 0xff666666).setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build());
        addLine(innerLayout);

        // Acceptance opinion field, filled from CheckOption.
        LeftTextBottomEditHavStarBuilder leftTextBottomEditHavStarBuilder_complete = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_complete = leftTextBottomEditHavStarBuilder_complete.getEditText();
        innerLayout.addView(leftTextBottomEditHavStarBuilder_complete
                .isShowStar(false)
                .setLabelText("验收意见")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setEditHintDisabled()
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        , new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f))
                        , 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build());
        addPadding(innerLayout);

        // The builder's create is called inside the chain below, while the builder object itself
        // stays in imageBuilder for the later label update.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageView = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", 0xff999999).build();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads ID from the stored order at tap time, so this needs fillData to have set
                // jsonObject first; otherwise jsonObject is null here.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", jsonObject.getString("ID")).navigation();
            }
        });
        innerLayout.addView(imageView);
        addPadding(innerLayout);

        return rootLayout;
    }

    @Override
    protected void initToolBar(View convertView) {
        // The title bar's own callback and a tap on its left area both finish the activity that
        // castAct returns.
        TitleBarHolder titleBarHolder = new TitleBarHolder(convertView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title comes from a string resource, so it follows the app's locale.
        titleBarHolder.mTitle.setText(mContext.getString(R.string.guarantee_managehistory_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Copies the order's fields into the views built by initView. The Contact key must be present,
     * because its value is trimmed, and so must ConstructionNotice, because equals is called on
     * it; fastjson's getString returns null for a missing key, and either call would then throw.
     */
    public void fillData(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        // Shows the image count inside the label, so an ImageCount of 3 gives 查看图片(3); a missing
        // key gives 查看图片(null).
        imageBuilder.setLabel1TextAndColor("查看图片" + "(" + jsonObject.getString("ImageCount") + ")", 0xff666666);
        tv_OwnerUnitName.setText(jsonObject.getString("OwnerUnitName"));
        tv_Address.setText(jsonObject.getString("Address"));
        // Trimming strips surrounding spaces from the contact name; the other values are shown
        // exactly as received.
        tv_Contact.setText(jsonObject.getString("Contact").trim());
        tv_ContactPhone.setText(jsonObject.getString("ContactPhone"));
        tv_Follower.setText(jsonObject.getString("Follower"));

        tv_MaUnitName.setText(jsonObject.getString("MaUnitName"));
        tv_MaConfirmer.setText(jsonObject.getString("MaConfirmer"));
        et_Comments.setText(jsonObject.getString("Comments"));
        tv_MaintainLevelName.setText(jsonObject.getString("MaintainLevelName"));
        tv_CustomerConfirmTime.setText(jsonObject.getString("CustomerConfirmTime"));
        // The warranty contact phone comes from AccepterPhone, while the construction-unit phone
        // uses ConAccepterPhone.
        tv_MaConfirmerContact.setText(jsonObject.getString("AccepterPhone"));
        et_deal.setText(jsonObject.getString("ResultsProcessing"));
        tv_CompleteTime.setText(jsonObject.getString("ActualTime"));
        et_complete.setText(jsonObject.getString("CheckOption"));

        //已选择N个
        questionJSON = jsonObject.getString("PMSPreChecks");
        // PMSPreChecks holds a JSON array string. The label shows its element count, so an
        // array of two objects gives 已选择2个, and a missing one 已选择0个.
        JSONArray array = JSONArray.parseArray(questionJSON);
        // With questionJSON null or empty, parseArray gives null, which is why the count falls
        // back to 0.
        tv_question.setText("已选择" + (array == null ? 0 : array.size()) + "个");

        //是否显示建设单位信息
        if (jsonObject.getString("ConstructionNotice").equals("true")) {
            //建设单位
            tv_buildUnit.setText(jsonObject.getString("MaConUnitName"));
            //建设单位受理人
            tv_buildUnitMan.setText(jsonObject.getString("ConstructorComfirmer"));
            //受理人联系电话
            tv_buildManContact.setText(jsonObject.getString("ConAccepterPhone"));
            //建设单位说明
            et_desc.setText(jsonObject.getString("CoUnitDescription"));
        } else if (jsonObject.getString("ConstructionNotice").equals("false")) {
            // The "false" branch hides the four construction-unit rows and their four separators.
            // A value other than "true" or "false" leaves the rows visible but empty. The "true"
            // branch never sets them visible again, so rows hidden by an earlier call stay hidden.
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
