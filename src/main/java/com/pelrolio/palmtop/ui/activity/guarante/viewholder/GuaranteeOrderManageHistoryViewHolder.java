/*
 * Shows one guarantee work order's details as labelled rows and multi-line text boxes inside a
 * scroll view. initView builds the rows and keeps a reference to each value view in a field.
 * fillData later copies fields from a fastjson JSONObject into those views and stores the order
 * and its question JSON. Two rows open other screens through ARouter and read that stored state:
 * the question row passes the raw PMSPreChecks string, and the image row passes the order's ID.
 * initView must run before fillData, and those taps only carry order data once fillData has run.
 */
package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
 * Screen-building view holder whose fields are filled by fillData; the base class supplies ui,
 * mContext, addLine, addPadding and getStatusBarHeight.
 */
public class GuaranteeOrderManageHistoryViewHolder extends BaseViewHolder{
    /**
     * Kept so fillData can relabel the image row with the order's image count after the row is
     * built.
     */
    private LeftTextRightTextBuilder imageBuilder;
    private TextView tv_OwnerUnitName;
    private TextView tv_question;
    private TextView tv_Address;
    private TextView tv_Contact;
    private TextView tv_ContactPhone;
    private TextView tv_Follower;
    private TextView tv_MaUnitName;
    private TextView tv_MaConfirmer;
    private EditText et_Comments;
    private TextView tv_MaintainLevelName;
    private TextView tv_CustomerConfirmTime;
    private TextView tv_MaConfirmerContact;
    private EditText et_deal;
    private TextView tv_CompleteTime;
    private EditText et_complete;

    /**
     * The last order passed to fillData; the image row's click handler reads its "ID" key when
     * tapped.
     */
    private JSONObject jsonObject;

    /**
     * Raw PMSPreChecks text from the last fillData call, forwarded unparsed to the question list
     * screen.
     */
    private String questionJSON;

    public GuaranteeOrderManageHistoryViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl mIBaseView) {
        super(mContext,mIBaseView);
    }

    @Override
    protected View initView() {
        // Outer column that fills its parent; initView returns it as the page root.
        LinearLayout linearLayout = ui.gLinearLayout(mContext,0, 0, 0);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll view's height is the screen height minus the title bar band (0.1333 of the
        // width) and the status bar. For example, 1920 - 144 - 72 gives 1704 px.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext,1f) - Util.getWidthRate(mContext,0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
        linearLayout.addView(nestedScrollView);

        // Single child of the scroll view; every row and separator below is appended to it in
        // display order.
        LinearLayout layout = ui.gLinearLayout(mContext, 0, 0, 0);
        nestedScrollView.addView(layout);

        LeftTextRightTextBuilder leftTextRightTextBuilder = new LeftTextRightTextBuilder(mContext).create();
        // The value label is taken from the builder before build() so that fillData can set its
        // text later.
        tv_OwnerUnitName = leftTextRightTextBuilder.getLabe2();
        layout.addView(leftTextRightTextBuilder
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("物业项目", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(layout);



        // Unlike the plain rows, this row sets its own padding and a fixed height of 0.1333 of the
        // screen width, and shows an arrow to mark it as tappable.
        LeftTextRightTextBuilder question = new LeftTextRightTextBuilder(mContext).create();
        tv_question = question.getLabe2();
        View build = question.setLabel1TextAndColor("问题列表", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f))
                .isShowArrow(true)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel2TextAndColor("", 0xFF999999).build();
        build.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever questionJSON holds at tap time, which stays null until fillData
                // has run.
                ARouter.getInstance().build("/guarantee/GuaranteeOrderManageQueationListActivity").withString("questionJSON", questionJSON).navigation();
            }
        });
        layout.addView(build);
        addLine(layout);

        LeftTextRightTextBuilder address = new LeftTextRightTextBuilder(mContext).create();
        tv_Address = address.getLabe2();
        layout.addView(address
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("请修地址", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(layout);

        LeftTextRightTextBuilder contact = new LeftTextRightTextBuilder(mContext).create();
        tv_Contact = contact.getLabe2();
        layout.addView(contact
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2MarginLeftRight(0.037f,0)
                .setLabel1TextAndColor("物业方负责人", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(layout);

        LeftTextRightTextBuilder phone = new LeftTextRightTextBuilder(mContext).create();
        tv_ContactPhone = phone.getLabe2();
        layout.addView(phone
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("联系电话", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(layout);

        LeftTextRightTextBuilder follow = new LeftTextRightTextBuilder(mContext).create();
        tv_Follower = follow.getLabe2();
        layout.addView(follow
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("跟进人", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        // addPadding here, rather than addLine, marks the break between the property-side rows
        // above and the maintenance-unit rows below.
        addPadding(layout);

        LeftTextRightTextBuilder maunitname = new LeftTextRightTextBuilder(mContext).create();
        tv_MaUnitName = maunitname.getLabe2();
        layout.addView(maunitname
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("保修单位", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(layout);

        LeftTextRightTextBuilder maConfirmer = new LeftTextRightTextBuilder(mContext).create();
        tv_MaConfirmer = maConfirmer.getLabe2();
        layout.addView(maConfirmer
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("保修单位负责人", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(layout);

        LeftTextRightTextBuilder mareconmentact = new LeftTextRightTextBuilder(mContext).create();
        tv_MaConfirmerContact = mareconmentact.getLabe2();
        layout.addView(mareconmentact
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("负责人联系电话", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addPadding(layout);

        // Multi-line block with the label above the box; the required-star is hidden, and the same
        // builder chain is reused for the two later text blocks.
        LeftTextBottomEditHavStarBuilder mareconmentop = new LeftTextBottomEditHavStarBuilder(mContext).create();
        // The EditText is captured here so that fillData can write the maintenance comments into
        // it.
        et_Comments = mareconmentop.getEditText();
        layout.addView(mareconmentop
                .isShowStar(false)
                .setLabelText("维保意见")
                .setLabelTextSize(15) //设置标题字体大小
                .setLabelTextColor(0xFF666666)//设置标题文本颜色
                .setEditHintDisabled()
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext,0.0092f)),0)//整个输入框margin
                .setEditText("")//设置初始化文本
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),UIUtils.getWR(mContext,0.0462f)))
                .resetEditextAndEnable().build());
        addLine(layout);

        LeftTextRightTextBuilder mared = new LeftTextRightTextBuilder(mContext).create();
        tv_MaintainLevelName = mared.getLabe2();
        layout.addView(mared
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("维保定级", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(layout);

        // This row's value comes from the order's CustomerConfirmTime key, as set in fillData.
        LeftTextRightTextBuilder sjsj = new LeftTextRightTextBuilder(mContext).create();
        tv_CustomerConfirmTime = sjsj.getLabe2();
        layout.addView(sjsj
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("截止时间", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(layout);

        LeftTextBottomEditHavStarBuilder ResultsProcessing = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_deal = ResultsProcessing.getEditText();
        layout.addView(ResultsProcessing
                .isShowStar(false)
                .setLabelText("处理结果")
                .setLabelTextSize(15) //设置标题字体大小
                .setLabelTextColor(0xFF666666)//设置标题文本颜色
                .setEditHintDisabled()
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext,0.0092f)),0)//整个输入框margin
                .setEditText("")//设置初始化文本
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),UIUtils.getWR(mContext,0.0462f)))
                .resetEditextAndEnable().build());

        addLine(layout);

        LeftTextRightTextBuilder CompleteTime = new LeftTextRightTextBuilder(mContext).create();
        tv_CompleteTime = CompleteTime.getLabe2();
        layout.addView(CompleteTime
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("实际完工时间", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(layout);

        LeftTextBottomEditHavStarBuilder CheckOption = new LeftTextBottomEditHavStarBuilder(mContext).create();
        et_complete = CheckOption.getEditText();
        layout.addView(CheckOption
                .isShowStar(false)
                .setLabelText("验收意见")
                .setLabelTextSize(15) //设置标题字体大小
                .setLabelTextColor(0xFF666666)//设置标题文本颜色
                .setEditHintDisabled()
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext,0.0092f)),0)//整个输入框margin
                .setEditText("")//设置初始化文本
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),UIUtils.getWR(mContext,0.0462f)))
                .resetEditextAndEnable().build());

        addPadding(layout);
        // Held in a field, unlike the other row builders, because fillData changes this row's
        // label after build().
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageView = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999).build();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads "ID" from the order stored by fillData and passes it as orderId to the
                // image list screen.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId",jsonObject.getString("ID"))
                        .navigation();
            }
        });
        layout.addView(imageView);
        addPadding(layout);

        return linearLayout;
    }
    @Override
    protected void initToolBar(View toolBarView) {
        // The title bar's action callback closes the hosting activity, the same as tapping the
        // left area below.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolBarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.guarantee_managehistory_title));
        // The left title area also finishes the activity, so both back paths behave the same way.
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Must be called after initView, because every field written here is created there; the order
     * is kept for the image row's click handler.
     */
    public void fillData(JSONObject jsonObject) {
        this.jsonObject = jsonObject;

        // Puts the count into the label, so ImageCount "3" gives "查看图片(3)". A missing key
        // concatenates as "null".
        imageBuilder.setLabel1TextAndColor("查看图片("+jsonObject.getString("ImageCount")+")", 0xFF666666);
        tv_OwnerUnitName.setText(jsonObject.getString("OwnerUnitName"));//物业项目
        tv_Address.setText(jsonObject.getString("Address"));//请修地址
        tv_Contact.setText(jsonObject.getString("Contact"));//物业方负责人
        tv_ContactPhone.setText(jsonObject.getString("ContactPhone"));//联系电话
        tv_Follower.setText(jsonObject.getString("Follower"));//跟进人
        tv_MaUnitName.setText(jsonObject.getString("MaUnitName"));//保修单位
        tv_MaConfirmer.setText(jsonObject.getString("MaConfirmer"));//保修单位负责人
        et_Comments.setText(jsonObject.getString("Comments"));//维保意见
        tv_MaintainLevelName.setText(jsonObject.getString("MaintainLevelName"));//维保定级
        tv_CustomerConfirmTime.setText(jsonObject.getString("CustomerConfirmTime"));//截止时间
        // The confirmer's phone row reads the AccepterPhone key, not a key named after the field.
        tv_MaConfirmerContact.setText(jsonObject.getString("AccepterPhone"));//负责人联系电话
        et_deal.setText(jsonObject.getString("ResultsProcessing"));//处理结果
        tv_CompleteTime.setText(jsonObject.getString("ActualTime"));//实际完工时间
        et_complete.setText(jsonObject.getString("CheckOption"));//验收意见
        // Stored as the raw string so the question screen can parse the list itself.
        questionJSON = jsonObject.getString("PMSPreChecks");
        // fastjson yields null for null or empty text, and the next line counts that as 0. For
        // example, a two-element array shows "已选择2个".
        JSONArray jsonArray = JSONArray.parseArray(questionJSON);
        tv_question.setText("已选择"+(jsonArray == null ? 0 : jsonArray.size())+"个");
    }
}
