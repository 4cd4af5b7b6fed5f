/*
 * Builds a scrolling screen of labelled value rows and three text boxes, then fills them from one
 * fastjson JSONObject. initView creates each row top to bottom inside a NestedScrollView and keeps
 * the row's value view in a field. fillData then writes the object's values into those fields. It
 * also stores the object and its PMSPreChecks string for the two tap handlers. A tap on the
 * question row routes through ARouter to the question list with that string, and a tap on the
 * image row routes to the image list with the object's ID. initView must run before fillData, and
 * fillData must run before either tap.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

import android.annotation.SuppressLint;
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
 * Holds no data of its own until fillData runs; until then every text field set below shows only
 * what initView gave it.
 */
public class GuaranteeOrderManageHistoryViewHolder extends BaseViewHolder {

    /**
     * Set only by fillData and read by the image row's click handler, so it stays null before the
     * first fillData call.
     */
    private JSONObject jsonObject;
    /**
     * Kept as a field, unlike the other builders, so fillData can set the image count on this
     * row's first label after the row is built.
     */
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * Each view field below is taken from the builder that made its row in initView, so fillData
     * can write to it directly without looking views up.
     */
    private TextView tv_OwnerUnitName;
    private TextView tv_Address;
    private TextView tv_Contact;
    private TextView tv_ContactPhone;
    private TextView tv_Follower;
    private TextView tv_MaUnitName;
    private TextView tv_MaConfirmer;
    private TextView tv_MaConfirmerContact;
    private TextView tv_MaintainLevelName;
    private TextView tv_CustomerConfirmTime;
    private TextView tv_CompleteTime;
    private EditText et_Comments;
    private EditText et_complete;
    private EditText et_deal;
    /**
     * Raw PMSPreChecks text from the last fillData call, forwarded unparsed to the question list
     * screen.
     */
    private String questionJSON;
    private TextView tv_question;


    public GuaranteeOrderManageHistoryViewHolder(Context context, IBaseViewImpl mBaseView) {
        super(context, mBaseView);
    }

    /**
     * Called by the base holder to get the content view. Rows are added to the inner layout in
     * display order: owner-side rows, a padded gap, the unit's rows, another gap, the handling
     * rows and text boxes, then the image row. Each row's position on screen is its position in
     * this method.
     */
    @Override
    protected View initView() {

        // 0x00000000 is a fully transparent background, so the outer layout shows whatever lies
        // behind it.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0x00000000, Gravity.NO_GRAVITY);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // scroll area fills the screen below the title bar and the status bar
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext),
                0, null, 0));
        linearLayout.addView(scrollView);
        // A NestedScrollView holds only one direct child, so every row goes into this vertical
        // layout rather than into the scroll view itself.
        LinearLayout child = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0x00000000, Gravity.NO_GRAVITY);
        scrollView.addView(child);


        // The value label is captured first, and the setter chain then configures and builds that
        // same builder's row. Most rows repeat this pattern with the same 0.037 margin on the left
        // and right and no arrow.
        LeftTextRightTextBuilder leftTextRightTextBuilder = new LeftTextRightTextBuilder(mContext).create();
        tv_OwnerUnitName = leftTextRightTextBuilder.getLabe2();
        View wuYeProject = leftTextRightTextBuilder
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业项目", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(wuYeProject);
        addLine(child);


        // Unlike the plain rows, this row sets its root padding and a fixed height through
        // UIUtils.getWR and shows an arrow, because it is the one that responds to taps.
        LeftTextRightTextBuilder quesTextRightTextBuilder = new LeftTextRightTextBuilder(mContext).create();
        tv_question = quesTextRightTextBuilder.getLabe2();
        View questionView = quesTextRightTextBuilder
                .setLabel1TextAndColor("问题列表", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0 , UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .isShowArrow(true)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", 0xFF999999)
                .build();
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // questionJSON is read when the tap happens, not when the listener is made. It
               // therefore carries whatever the latest fillData stored, or null if fillData has
               // not run or the key was absent.
               ARouter.getInstance().build("/guarantee/GuaranteeOrderManageQueationListActivity")
                .withString("questionJSON",questionJSON)
                .navigation();
            }
        });
        child.addView(questionView);
        addLine(child);



        LeftTextRightTextBuilder addresstextRightTextBuilder = new LeftTextRightTextBuilder(mContext).create();
        tv_Address = addresstextRightTextBuilder.getLabe2();
        View address = addresstextRightTextBuilder
              .setMargin(0.037f,0,0.037f,0)
              .setLabel2Gravity(Gravity.LEFT)
              .setLabel1TextAndColor("请修地址", 0xFF666666)
              .setLabel2TextAndColor("", 0xFF999999)
              .isShowArrow(false)
              .build();
        child.addView(address);
        addLine(child);

        LeftTextRightTextBuilder contacttextRightTextBuilder = new LeftTextRightTextBuilder(mContext).create();
        tv_Contact = contacttextRightTextBuilder.getLabe2();
        View manager = contacttextRightTextBuilder
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业方负责人", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(manager);
        addLine(child);


        LeftTextRightTextBuilder contactTele = new LeftTextRightTextBuilder(mContext).create();
        tv_ContactPhone = contactTele.getLabe2();
        View tel = contactTele
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("联系电话", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(tel);
        addLine(child);


        LeftTextRightTextBuilder follow = new LeftTextRightTextBuilder(mContext).create();
        tv_Follower = follow.getLabe2();
        View follower = follow
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("跟进人", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(follower);

        // Ends the first group. The next rows belong to the second block, split off by addPadding
        // rather than by addLine.
        addPadding(child);


        LeftTextRightTextBuilder mainBuild = new LeftTextRightTextBuilder(mContext).create();
        tv_MaUnitName = mainBuild.getLabe2();
        View other = mainBuild
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("保修单位", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(other);
        addLine(child);

        LeftTextRightTextBuilder mainManagerBuild = new LeftTextRightTextBuilder(mContext).create();
        tv_MaConfirmer = mainManagerBuild.getLabe2();
        View mainManager = mainManagerBuild
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("保修单位负责人", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(mainManager);
        addLine(child);


        LeftTextRightTextBuilder mainPhone = new LeftTextRightTextBuilder(mContext).create();
        tv_MaConfirmerContact = mainPhone.getLabe2();
        View mainPho = mainPhone
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("负责人联系电话", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(mainPho);
        addPadding(child);


        // First of three text-box rows, all built the same way: no star, a size 15 label, empty
        // starting text, and bottom and side margins from UIUtils.getWR. The EditText is kept so
        // fillData can set its content.
        LeftTextBottomEditHavStarBuilder comment = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_Comments = comment.getEditText();
        View comments = comment
                .isShowStar(false)
                .setLabelText("维保意见")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setEditHintDisabled()
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build();
        child.addView(comments);
        addLine(child);

        LeftTextRightTextBuilder maintalevel = new LeftTextRightTextBuilder(mContext).create();
        tv_MaintainLevelName = maintalevel.getLabe2();
        View maintenLevelName = maintalevel
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("维保定级", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(maintenLevelName);
        addLine(child);



        LeftTextRightTextBuilder customTalevel = new LeftTextRightTextBuilder(mContext).create();
        tv_CustomerConfirmTime = customTalevel.getLabe2();
        View customerTime = customTalevel
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("截止时间", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(customerTime);
        addLine(child);


        LeftTextBottomEditHavStarBuilder deal = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_deal = deal.getEditText();
        View dealResults = deal
                .isShowStar(false)
                .setLabelText("处理结果")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setEditHintDisabled()
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build();
        child.addView(dealResults);
        addLine(child);


        LeftTextRightTextBuilder completeTime = new LeftTextRightTextBuilder(mContext).create();
        tv_CompleteTime = completeTime.getLabe2();
        View completeTimes = completeTime
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("实际完工时间", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(completeTimes);
        addLine(child);

        LeftTextBottomEditHavStarBuilder complete = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_complete = complete.getEditText();
        View completeView = complete
                .isShowStar(false)
                .setLabelText("验收意见")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setEditHintDisabled()
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.0092f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)))
                .resetEditextAndEnable()
                .build();
        child.addView(completeView);

        addPadding(child);

        // Here the builder is stored before create is called, so the field holds the builder
        // itself. Its value label shows the fixed text given here and is not kept in a field.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageItem = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0 , UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999)
                .build();
        imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the ID from the object stored by fillData at tap time, so the tap needs
                // fillData to have run first; otherwise jsonObject is still null.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                        .withString("orderId",jsonObject.getString("ID"))
                        .navigation();
            }
        });
        child.addView(imageItem);
        addPadding(child);

        // Returns the outer layout, not the scroll view, so the base holder receives the view with
        // MATCH_PARENT FrameLayout params.
        return linearLayout;
    }

    /**
     * The back callback passed to TitleBarHolder and the click listener on its left area both end
     * the screen through castAct(mContext).finish().
     */
    @Override
    protected void initToolBar(View toolBar) {
        TitleBarHolder holder = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        // The title comes from a string resource, while the row labels are literal text.
        holder.mTitle.setText(mContext.getString(R.string.guarantee_managehistory_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Must run after initView, which assigns every view field. A missing key gives null from
     * getString, and setText shows null as blank, except for Contact, which is trimmed, so it
     * must be present. A missing PMSPreChecks counts as no question.
     */
    @SuppressLint("SetTextI18n")
    public void fillData(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        // The count is joined into the label as text. For example, an ImageCount of 3 gives
        // 查看图片(3), and a missing key is joined as the text null.
        imageBuilder.setLabel1TextAndColor("查看图片("+jsonObject.getString("ImageCount")+")",0xFF666666);
        tv_OwnerUnitName.setText(jsonObject.getString("OwnerUnitName"));
        tv_Address.setText(jsonObject.getString("Address"));
        tv_Contact.setText(jsonObject.getString("Contact").trim());
        tv_ContactPhone.setText(jsonObject.getString("ContactPhone"));
        tv_Follower.setText(jsonObject.getString("Follower"));
        tv_MaUnitName.setText(jsonObject.getString("MaUnitName"));
        tv_MaConfirmer.setText(jsonObject.getString("MaConfirmer"));
        et_Comments.setText(jsonObject.getString("Comments"));
        tv_MaintainLevelName.setText(jsonObject.getString("MaintainLevelName"));
        tv_CustomerConfirmTime.setText(jsonObject.getString("CustomerConfirmTime"));
        // The row labelled for the unit's responsible person's phone takes its value from the
        // AccepterPhone key.
        tv_MaConfirmerContact.setText(jsonObject.getString("AccepterPhone"));
        et_deal.setText(jsonObject.getString("ResultsProcessing"));
        tv_CompleteTime.setText(jsonObject.getString("ActualTime"));
        et_complete.setText(jsonObject.getString("CheckOption"));
        // Kept as a string so the question row's tap can forward it. It is parsed only here to
        // count entries.
        questionJSON=jsonObject.getString("PMSPreChecks");
        JSONArray questionArr = JSONArray.parseArray(questionJSON);
        // The count is the array's size; for example, an array of two entries makes the label read
        // 已选择2个.
        tv_question.setText("已选择"+(questionArr == null ? 0 : questionArr.size())+"个");
    }
}
