/*
 * Builds a scrollable detail form for one house approval record and handles its attachments and
 * the pass or reject decision. initView creates read-only label rows, two attachment entries, an
 * opinion box and a fixed two-button bar at the bottom. setDetailObj fills the rows and stores the
 * record in detailObj, which every click handler reads, so handlers do nothing useful before it
 * runs. Each attachment click opens a local copy if one exists under FileUtils.FAMILYSAFER and
 * otherwise starts a download, and the public progress and status setters update the texts while
 * that happens. Pass and reject are refused until the viewing-status row reads as viewed and the
 * opinion box is non-empty.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.FileUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.HouseApplyObject;
import com.pelrolio.palmtoplib.biz.ApprovalBiz;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.ApplyProcessAdapter;
import com.pelrolio.palmtoplib.utils.LinearAutofitLayoutManager;
import com.pelrolio.palmtoplib.utils.OpenFileUtil;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.Realm;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 功能：房产审批详情
 */

public class HouseApprovalBatchDealViewHolder extends BaseViewHolder {
    private TitleBarHolder mTitleBar;
    /**
     * Proof-material name shown in blue; clicking it opens or downloads that attachment.
     */
    TextView labe2;
    /**
     * Heading above the opinion box; setDetailObj sets it to the approval node name followed by a
     * fixed suffix.
     */
    TextView builder_line10;
    /**
     * Label rows whose right-hand text starts empty and is filled by setDetailObj. The right-hand
     * text of builder_line9 also serves as the viewed flag that the pass and reject handlers
     * compare against.
     */
    LeftTextRightTextBuilder builder_line1, builder_line2, builder_line3, builder_line4, builder_line7, builder_line8, builder_line9;
    /**
     * Opinion box; its text is sent as the approval opinion, and an empty text blocks submission.
     */
    EditText builder_line11;
    NestedScrollView scrollView;
    /**
     * Approval process list, kept GONE until setDetailObj gives it an adapter.
     */
    RecyclerView mRecyclerView;
    /**
     * Button for the uploaded batch attachment; its text switches between the download wording, a
     * percentage and the view wording.
     */
    TextView piece_tv;
    /**
     * Percentage for the proof-material download, hidden until setAttachmentMaterialProgress is
     * first called.
     */
    TextView progressTv;

    public HouseApprovalBatchDealViewHolder(Context cxt, IBaseViewImpl impl) {
        super(cxt, impl);
    }

    @Override
    protected View initView() {
        // Root column: the scroll area on top and the fixed button bar below it, outside the
        // scroll.
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView = new NestedScrollView(mContext);
        // The 0.2666 width fraction is twice the 0.1333 used for the bottom bar's height, so this
        // height reserves room for that bar on top of what hideBottomView still subtracts.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext),
                0, null, 0));
        root.addView(scrollView);
        LinearLayout contentParent = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // A NestedScrollView takes a single child, so every row is added to contentParent rather
        // than to the scroll view.
        scrollView.addView(contentParent);
        builder_line1 = new LeftTextRightTextBuilder(mContext);
        // Right-hand texts start empty and are filled by setDetailObj.
        contentParent.addView(builder_line1.create().setMargin(0.037f, 0, 0.037f, 0).setLabel1TextAndColor("单据号", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false).build());
        addLine(contentParent);
        builder_line2 = new LeftTextRightTextBuilder(mContext);
        contentParent.addView(builder_line2.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("创建人", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999).isShowArrow(false).build());
        addLine(contentParent);

        builder_line3 = new LeftTextRightTextBuilder(mContext);
        contentParent.addView(builder_line3.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("创建时间", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999).isShowArrow(false).build());
        addLine(contentParent);
        // Light gray spacer, 0.037 of the width tall, separating field groups; the same spacer
        // recurs below.
        contentParent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        builder_line4 = new LeftTextRightTextBuilder(mContext);
        contentParent.addView(builder_line4.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT).setLabel1TextAndColor("修改说明", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setLabel2Params(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.037f, 0.037f).isShowArrow(false).build());
        addLine(contentParent);
        // Proof-material row: fixed-width caption, clickable name, then the download percentage.
        TextView labe1_list = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.296f), ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER_VERTICAL),  "证明材料", Gravity.CENTER_VERTICAL, 0xff666666);
        labe2 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.4f), ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER), "",
                Gravity.LEFT, 0xff666666);
        // progressTv shares leftover width by weight 1; its initial "100%" stays invisible because
        // of the next line.
        progressTv = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, new Rect(UIUtils.getWR(mContext, 0.0092f), 0, 0, 0), Gravity.CENTER), "100%",
                Gravity.LEFT, 0xff666666);
        progressTv.setVisibility(View.GONE);
        ui.setTextSie(15, labe1_list, labe2);
        ui.setTextSie(12, progressTv);
        ui.setTextColor(Color.BLUE, labe2);
        ui.setTextColor(Color.LTGRAY, progressTv);
        LinearListBuilder material = new LinearListBuilder(mContext);
        contentParent.addView(material.create().setRootBackgroundColor(Color.WHITE)
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0), 0)
                .compositeHorizontalListHasArrow(false, false, null, labe1_list, labe2, progressTv).
                        build());
        labe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listeners read detailObj, so they do nothing until setDetailObj has been
                // called with a non-null object.
                if (detailObj != null && !CommonTextUtils.isEmpty(detailObj.getAttachmentUrl()) && !CommonTextUtils.isEmpty(detailObj.getAttachmentName())) {
                    // The local path is FAMILYSAFER + ID + attachment name, e.g. ID "12" and name
                    // "a.pdf" give FAMILYSAFER + "12a.pdf". The download below is given the same
                    // "12a.pdf" suffix, so the check and the download name stay in step.
                    if (FileUtils.exists(FileUtils.FAMILYSAFER + detailObj.getID() + detailObj.getAttachmentName())) {
                        OpenFileUtil.openFiles(mContext, FileUtils.FAMILYSAFER + detailObj.getID() + detailObj.getAttachmentName());
                    } else {
                        ApprovalBiz.downloadApprovalMaterialFile(mContext, detailObj.getAttachmentUrl(), detailObj.getID() + detailObj.getAttachmentName());
                    }
                }
            }
        });
        contentParent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        TextView piece_title = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0,
                new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)),
                Gravity.LEFT), "批量操作附件信息", Gravity.LEFT, 0xff666666);
        ui.setTextSie(16, piece_title);
        ui.setTextColor(0xff9933cc, piece_title);
        contentParent.addView(piece_title);
        addLine(contentParent);
        builder_line7 = new LeftTextRightTextBuilder(mContext);
        contentParent.addView(builder_line7.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("批量操作类型", 0xFF666666).setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false).build());
        addLine(contentParent);
        builder_line8 = new LeftTextRightTextBuilder(mContext);
        contentParent.addView(builder_line8.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("附件名称", 0xFF666666).setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false).build());
        addLine(contentParent);
        builder_line9 = new LeftTextRightTextBuilder(mContext);
        contentParent.addView(builder_line9.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("查看状态", 0xFF666666).setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false).build());
        piece_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0888f), 0,
                new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f)),
                Gravity.CENTER), "下载附件信息", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(18, piece_tv);
        ui.setBackgroundColor(piece_tv, 0xff00cccc);
        contentParent.addView(piece_tv);
        // Handles the uploaded batch attachment. Opening it is the step that makes approval
        // possible.
        piece_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailObj != null && !CommonTextUtils.isEmpty(detailObj.getUploadAttachmentUrl()) && !CommonTextUtils.isEmpty(detailObj.getUploadAttachmentName())) {
                    // Only when a local copy already exists is the record marked viewed, both on
                    // screen and through houseUpdateViewStatus. A click that only starts a
                    // download does not unlock the buttons, so a second click is needed after the
                    // download.
                    if (FileUtils.exists(FileUtils.FAMILYSAFER + detailObj.getID() + detailObj.getUploadAttachmentName())) {
                        // Updating the viewing-status row before opening the file is what lets the
                        // pass and reject handlers proceed afterwards.
                        changViewStatus();
                        ApprovalBiz.houseUpdateViewStatus(mContext, detailObj.getID(), detailObj.getApprovalNode());
                        OpenFileUtil.openFiles(mContext, FileUtils.FAMILYSAFER + detailObj.getID() + detailObj.getUploadAttachmentName());
                    } else {
                        //下载附件
                        ApprovalBiz.downloadApprovalFile(mContext, detailObj.getUploadAttachmentUrl(), detailObj.getID() + detailObj.getUploadAttachmentName());
                    }
                }
            }
        });
        contentParent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Process list inside the scroll content, using LinearAutofitLayoutManager; it stays
        // hidden until data arrives.
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        contentParent.addView(mRecyclerView);
        contentParent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Opinion block: heading, a required marker with its caption, and the edit box.
        // hideBottomView hides it.
        bottomEdit = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        builder_line10 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 10, 0),
                Gravity.CENTER), "", Gravity.LEFT, 0xffD5D52B);
        ui.setTextSie(17, builder_line10);
        bottomEdit.addView(builder_line10);
        // Red asterisk marking the opinion as required; it is enforced by the empty check in both
        // button handlers.
        TextView pass_1 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0411f), null, Gravity.CENTER), "*",
                Gravity.CENTER, 0xffff0000);
        TextView pass_2 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                "审批意见", Gravity.LEFT, 0xff666666);
        ui.setTextSie(16, pass_2);
        LinearLayout pass_text = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, Color.WHITE, Gravity.NO_GRAVITY);
        pass_text.addView(pass_1);
        pass_text.addView(pass_2);
        bottomEdit.addView(pass_text);
        builder_line11 = ui.gEditText(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.2222f), 0,
                        new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))
                        , Gravity.CENTER)
                , "", "", ui.getDrawableByResId(mContext, R.drawable.edit_gray_shape));
        ui.setTextSie(16, builder_line11);
        bottomEdit.addView(builder_line11);
        contentParent.addView(bottomEdit);
        contentParent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Reject button area; weight 1 with zero width, so it takes half of the bar alongside
        // bottom2.
        LinearLayout bottom1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(bottom1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView rejectText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "审批不通过", Gravity.CENTER, 0xff666666);
        ui.setTextSie(16, rejectText);
        bottom1.addView(rejectText);
        bottom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks on a missing record or when the row text equals the not-viewed wording.
                // That text is set either by setDetailObj from getViewStatus or by changViewStatus
                // after a local open.
                if(detailObj == null || builder_line9.getLabe2().getText().equals("未查看")){
                    YSToast.showToast(mContext,"请先下载查看附件信息再审批");
                } else {
                    if (CommonTextUtils.isEmpty(builder_line11.getEditableText().toString())) {
                        YSToast.showToast(mContext, "请输入审批意见");
                    } else {
                        // Sends the decision as the string "false", along with the approval node,
                        // opinion text and record ID.
                        ApprovalBiz.houseApproval(mContext, detailObj.getApprovalNode(), builder_line11.getEditableText().toString(), "false", detailObj.getID());
                    }
                }
            }
        });
        // Pass button area with a blue background; it gets the other half of the bar.
        LinearLayout bottom2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(bottom2, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView passText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "审批通过", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(16, passText);
        bottom2.addView(passText);
        bottom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same two checks as the reject handler, in the same order: the viewed gate first,
                // then the non-empty opinion.
                if(detailObj == null || builder_line9.getLabe2().getText().equals("未查看")){
                    YSToast.showToast(mContext,"请先下载查看附件信息再审批");
                } else {
                    if (CommonTextUtils.isEmpty(builder_line11.getEditableText().toString())) {
                        YSToast.showToast(mContext, "请输入审批意见");
                    } else {
                        // Same call as reject, with "true" as the decision string.
                        ApprovalBiz.houseApproval(mContext, detailObj.getApprovalNode(), builder_line11.getEditableText().toString(), "true", detailObj.getID());
                    }
                }
            }
        });
        // Bottom bar 0.1333 of the width tall with zero padding, holding the reject and pass areas
        // side by side.
        bottomView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(bottom1, bottom2).build();

        // Added to root after the scroll view, so the bar stays fixed below the scrolling content.
        root.addView(bottomView);

        return root;
    }

    /**
     * Both are assigned in initView, so hideBottomView must run only after the view is built.
     */
    View bottomView;
    LinearLayout bottomEdit;

    @Override
    protected void initToolBar(View view) {
        // The title bar's action and its left area both finish the hosting activity.
        mTitleBar = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("房产审批");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Hides the opinion block and the decision bar for read-only display, then grows the scroll
     * area into the freed space.
     */
    public void hideBottomView() {
        bottomEdit.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        // With the bottom bar and opinion area gone, the scroll area is re-sized so it no longer
        // reserves room for them. Only the title bar and status bar heights are subtracted.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext),
                0, null, 0));
    }

    /**
     * Sets the same text the pass and reject handlers test for, so calling it unlocks them.
     */
    public void changViewStatus(){
        builder_line9.setLabel2TextAndColor("已查看",0xff999999);
    }
    /**
     * Puts back the view wording, replacing any percentage left by setAttachmentProgress.
     */
    public void changDownViewStatus(){
        piece_tv.setText("查看附件信息");
    }

    /**
     * Appends a percent sign, so "45" shows "45%". The button keeps that text until
     * changDownViewStatus or setDetailObj overwrites it.
     */
    public void setAttachmentProgress(String s){
        piece_tv.setText(s+"%");
    }
    /**
     * Shows progressTv on first use and leaves it visible afterwards; "100" displays "100%".
     */
    public void setAttachmentMaterialProgress(String s){
        progressTv.setVisibility(View.VISIBLE);
        progressTv.setText(s+"%");
    }


    /**
     * Null until setDetailObj receives a non-null object; each click handler checks it before use.
     */
    HouseApplyObject detailObj;

    /**
     * A null argument leaves the previous record and every field text unchanged, but the view
     * still scrolls to the top.
     */
    public void setDetailObj(HouseApplyObject houseApplyObject, Realm realm) {
        if (houseApplyObject != null) {
            detailObj = houseApplyObject;
            builder_line1.setLabel2TextAndColor(detailObj.getApplyNum(), 0xff999999);
            builder_line2.setLabel2TextAndColor(detailObj.getCreatedUser(), 0xff999999);
            builder_line3.setLabel2TextAndColor(detailObj.getCreatedTime(), 0xff999999);
            builder_line4.setLabel2TextAndColor(detailObj.getDescribe(), 0xff999999);
            labe2.setText(detailObj.getAttachmentName());
            builder_line7.setLabel2TextAndColor(detailObj.getApplyTypeText(), 0xff999999);
            builder_line8.setLabel2TextAndColor(detailObj.getUploadAttachmentName(), 0xff999999);
            // Only the exact string "true" counts as viewed. Null, empty or any other value shows
            // not-viewed, which keeps pass and reject blocked.
            if(!CommonTextUtils.isEmpty(detailObj.getViewStatus()) && detailObj.getViewStatus().equals("true")){
                builder_line9.setLabel2TextAndColor("已查看", 0xff999999);
            } else {
                builder_line9.setLabel2TextAndColor("未查看", 0xff999999);
            }
            // The button wording comes from whether FAMILYSAFER + ID + uploaded name exists, using
            // the same path the click handler checks.
            if (FileUtils.exists(FileUtils.FAMILYSAFER + detailObj.getID() + detailObj.getUploadAttachmentName())) {
                piece_tv.setText("查看附件信息");
            } else {
                piece_tv.setText("下载附件信息");
            }
            // String concatenation turns a null node name into the text "null" before the suffix.
            builder_line10.setText(detailObj.getApprovalNodeName()+"审批信息");
            //审批历程
            mRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, so repeated calls replace the process list
            // rather than append to it.
            ApplyProcessAdapter adapter = new ApplyProcessAdapter(mContext);
            adapter.setData(detailObj.getHouseProcesss());
            mRecyclerView.setAdapter(adapter);

        }
        // Runs whether or not a record was given, so each call returns the form to its top.
        scrollView.smoothScrollTo(0, 0);
    }
}
