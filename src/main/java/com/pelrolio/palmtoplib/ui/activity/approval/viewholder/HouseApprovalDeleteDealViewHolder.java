/*
 * Builds and fills the approval screen for a request to delete house records. The screen has a
 * scrolling body of read-only label rows, two lists and an opinion box, with a fixed bar of reject
 * and approve buttons below it. initView creates the views and keeps them in fields. setDetailObj
 * later fills those views from a HouseApplyObject and stores it, and each button listener reads
 * that stored object and the opinion text before calling ApprovalBiz.houseApproval. hideBottomView
 * is for view-only use: it removes the input and buttons and enlarges the scroll area. Both
 * setDetailObj and hideBottomView need initView to have run, because they use fields it assigns.
 */
package com.pelrolio.palmtoplib.ui.activity.approval.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.HouseApplyObject;
import com.pelrolio.palmtoplib.biz.ApprovalBiz;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.ApplyProcessAdapter;
import com.pelrolio.palmtoplib.ui.adapter.HouseApplyTempAdapter;
import com.pelrolio.palmtoplib.utils.LinearAutofitLayoutManager;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.Realm;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class HouseApprovalDeleteDealViewHolder extends BaseViewHolder{
    private TitleBarHolder mTitleBar;

    /**
     * Stays null until setDetailObj gets a non-null object; while it is null, both button handlers
     * return without doing anything.
     */
    HouseApplyObject detailObj;

    /**
     * Label rows for number, creator, creation time, description and delete count; their
     * right-hand text starts empty and is filled by setDetailObj.
     */
    LeftTextRightTextBuilder builder_line1, builder_line2, builder_line3, builder_line4, builder_line5;

    /**
     * The first list shows the object's temp data and the second its process entries; both stay
     * GONE until setDetailObj runs.
     */
    RecyclerView mRecyclerView1, mRecyclerView2;
    /**
     * builder_line6 is the heading above the opinion box, and builder_line7 is the opinion input
     * that both buttons require to be non-empty.
     */
    TextView builder_line6;
    EditText builder_line7;

    /**
     * Its height is set by hand here and set again in hideBottomView, so the body ends exactly
     * above the fixed bottom bar.
     */
    NestedScrollView scrollView;

    /**
     * bottomEdit sits inside the scrolled content, while bottomView is the fixed button bar;
     * hideBottomView hides both.
     */
    LinearLayout bottomEdit;

    View bottomView;


    public HouseApprovalDeleteDealViewHolder(Context mContext, IBaseViewImpl view) {
        super(mContext, view);
    }

    @Override
    protected View initView() {
        LinearLayout content = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        scrollView = new NestedScrollView(mContext);
        // Height is the screen height minus a width-based amount at rate 0.2666 and minus the
        // status bar. The 0.2666 is the 0.1333 title bar plus the 0.1333 button bar height used
        // further down, so the scroll area fills only the space between them.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext), 0, null, 0));
        content.addView(scrollView);
        LinearLayout contentView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // A NestedScrollView accepts only one direct child, so every row is added to contentView
        // instead of to the scroll view.
        scrollView.addView(contentView);

        builder_line1 = new LeftTextRightTextBuilder(mContext);
        // Each row is built with an empty value in a lighter gray and left-aligned text, so
        // setDetailObj only has to replace the value text.
        contentView.addView(builder_line1.create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("单据号", 0xff666666).setLabel2TextAndColor("", 0xff999999)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false).build());

        addLine(contentView);
        builder_line2 = new LeftTextRightTextBuilder(mContext);
        contentView.addView(builder_line2.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("创建人", 0xff666666).setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false).build());

        addLine(contentView);
        builder_line3 = new LeftTextRightTextBuilder(mContext);
        contentView.addView(builder_line3.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("创建时间", 0xff666666).setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false).build());
        // A gray spacer separates the header rows from the description group.
        contentView.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        builder_line4 = new LeftTextRightTextBuilder(mContext);
        // Unlike the other rows, this one gives its root and its value label full width, with
        // content-sized height for the value, so a longer description has room.
        contentView.addView(builder_line4.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("删除说明", 0xff666666).setLabel2TextAndColor("", 0xff999999)
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                .setLabel2Params(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.037f, 0.037f)
                .isShowArrow(false).build());

        addLine(contentView);
        builder_line5 = new LeftTextRightTextBuilder(mContext);
        contentView.addView(builder_line5.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("删除数量", 0xff666666).setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false).build());

        contentView.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // The list starts hidden so that, before data arrives, an empty list takes up no space.
        mRecyclerView1 = new RecyclerView(mContext);
        mRecyclerView1.setVisibility(View.GONE);
        mRecyclerView1.setLayoutManager(new LinearAutofitLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        contentView.addView(mRecyclerView1);


        mRecyclerView2 = new RecyclerView(mContext);
        mRecyclerView2.setVisibility(View.GONE);
        mRecyclerView2.setLayoutManager(new LinearAutofitLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        contentView.addView(mRecyclerView2);

        // Groups the node heading, the required-field label and the opinion input into one white
        // block that scrolls with the content.
        bottomEdit = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        builder_line6 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 10, 0), Gravity.CENTER),
                "", Gravity.LEFT, 0xffd5d52b);
        ui.setTextSie(17.0f, builder_line6);
        bottomEdit.addView(builder_line6);
        // The red star marks the opinion as required, which matches the empty-text check in both
        // button handlers.
        TextView starMark = ui.gTextView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0411f), null, Gravity.CENTER),
                "*", Gravity.CENTER, Color.RED);
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "审批意见", Gravity.LEFT, 0xff666666);
        ui.setTextSie(16.0f, textView);
        LinearLayout textLayout = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, Color.WHITE, Gravity.NO_GRAVITY);
        textLayout.addView(starMark);
        textLayout.addView(textView);
        bottomEdit.addView(textLayout);
        // The input has a fixed height at width rate 0.2222 and the same 0.037 margin on all four
        // sides.
        builder_line7 = ui.gEditText(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.2222f), 0, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)), Gravity.CENTER),
                "", "", ui.getDrawableByResId(mContext, R.drawable.edit_gray_shape));
        ui.setTextSie(16.0f, builder_line7);
        bottomEdit.addView(builder_line7);

        contentView.addView(bottomEdit);

        contentView.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        LinearLayout line1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 (set the same way for line2) makes the reject and approve
        // buttons split the bar evenly.
        ui.setParams(line1, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView textView2 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "审批不通过", Gravity.CENTER, 0xff666666);
        ui.setTextSie(16.0f, textView2);
        line1.addView(textView2);
        // Reject handler. If the opinion text is empty by CommonTextUtils.isEmpty, it shows a
        // prompt toast and sends nothing. Otherwise it sends the node, opinion and ID of the
        // stored object.
        line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailObj == null) return;
                if (CommonTextUtils.isEmpty(builder_line7.getEditableText().toString())) {
                    YSToast.showToast(mContext, "请输入审批意见");
                } else {
                    // Reject passes the result as the string "false", not a boolean.
                    ApprovalBiz.houseApproval(mContext, detailObj.getApprovalNode(), builder_line7.getEditableText().toString(),
                            "false", detailObj.getID());
                }
            }
        });

        LinearLayout line2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(line2, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView textView3 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "审批通过", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(16.0f, textView3);
        line2.addView(textView3);
        // Approve handler: it makes the same null and empty-opinion checks as reject, but sends
        // the string "true" as the result.
        line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailObj == null) return;
                if (CommonTextUtils.isEmpty(builder_line7.getEditableText().toString())) {
                    YSToast.showToast(mContext, "请输入审批意见");
                } else {
                    ApprovalBiz.houseApproval(mContext, detailObj.getApprovalNode(), builder_line7.getEditableText().toString(),
                            "true", detailObj.getID());
                }
            }
        });

        // The bar has a width-based height at rate 0.1333, no padding, and holds line1 and line2
        // side by side. It is added to the outer layout after the scroll view, so it stays on
        // screen below the scrolling body.
        bottomView = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0
        ).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(line1, line2).build();
        content.addView(bottomView);
        return content;
    }

    @Override
    protected void initToolBar(View view) {
        // The title bar callback and the left title area both finish the hosting activity, so
        // either back action closes the screen.
        mTitleBar = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("房产审批");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * For a request that is only viewed: hides the opinion input and the buttons. The body then
     * fills the screen height minus the title bar and status bar. Must be called after initView
     * has created these views.
     */
    public void hideBottomView(){
        bottomEdit.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        // Only the 0.1333 title-bar share is subtracted now, because the button bar is gone; the
        // scroll area gains that bar's height.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
    }

    /**
     * A null object leaves all fields and views unchanged and only resets the scroll position.
     * Each non-null call creates new adapters, replacing any lists shown before.
     */
    public void setDetailObj(HouseApplyObject detailObj, Realm realm) {
        if (detailObj!=null) {
            this.detailObj = detailObj;
            builder_line1.setLabel2TextAndColor(this.detailObj.getApplyNum(), 0xff999999);
            builder_line2.setLabel2TextAndColor(this.detailObj.getCreatedUser(), 0xff999999);
            builder_line3.setLabel2TextAndColor(this.detailObj.getCreatedTime(), 0xff999999);
            builder_line4.setLabel2TextAndColor(this.detailObj.getDescribe(), 0xff999999);
            builder_line5.setLabel2TextAndColor(this.detailObj.getDeleteCount(), 0xff999999);
            // The heading is the approval node's name followed by a fixed suffix, and it is built
            // only from the object passed in.
            builder_line6.setText(this.detailObj.getApprovalNodeName() + "审批信息");

            // The lists become visible only here, once an object has arrived.
            mRecyclerView1.setVisibility(View.VISIBLE);
            HouseApplyTempAdapter applyTempAdapter = new HouseApplyTempAdapter(mContext);
            applyTempAdapter.setData(this.detailObj.getHouseApplyTempDatas());
            mRecyclerView1.setAdapter(applyTempAdapter);

            mRecyclerView2.setVisibility(View.VISIBLE);
            ApplyProcessAdapter processAdapter = new ApplyProcessAdapter(mContext);
            processAdapter.setData(this.detailObj.getHouseProcesss());
            mRecyclerView2.setAdapter(processAdapter);
        }

        // This runs for null input as well, so every call returns the body to its first row.
        scrollView.smoothScrollTo(0, 0);

    }
}
