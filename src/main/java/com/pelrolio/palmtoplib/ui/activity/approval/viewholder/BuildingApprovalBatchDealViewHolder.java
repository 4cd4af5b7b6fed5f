/*
 * Builds a building-approval detail screen in code: fixed rows of request fields, two attachment
 * links, a process list, a required opinion box, and a reject/pass button bar. initView creates
 * every widget and stores the ones that are later written to in fields. setDetailObj then fills
 * them from a BuildingApplyObject and keeps that object for the click handlers. Attachments are
 * looked up at FileUtils.FAMILYSAFER plus ID plus file name; a tap opens the local copy or starts
 * an ApprovalBiz download, whose progress reaches the screen through the public setters. Both
 * approval buttons stay locked until the view-status row stops reading "未查看" and an opinion is
 * typed.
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
import com.pelrolio.palmtoplib.bean.model.BuildingApplyObject;
import com.pelrolio.palmtoplib.biz.ApprovalBiz;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.ApplyProcessAdapter;
import com.pelrolio.palmtoplib.utils.LinearAutofitLayoutManager;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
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
 * Widgets are kept as fields because setDetailObj and the public setters write into them after
 * initView has built them, so those calls must come after initView.
 */
public class BuildingApprovalBatchDealViewHolder extends BaseViewHolder {


    /**
     * Shows the supporting-material file name in blue and doubles as the tap target that opens or
     * downloads that file.
     */
    TextView labe2;
    /**
     * Main attachment button; its text moves between the download label, a percent from
     * setAttachmentProgress, and the view label.
     */
    TextView piece_tv;
    LeftTextRightTextBuilder builder_line1;
    LeftTextRightTextBuilder builder_line2;
    LeftTextRightTextBuilder builder_line3;
    LeftTextRightTextBuilder builder_line4;
    LeftTextRightTextBuilder builder_line6;
    LeftTextRightTextBuilder builder_line7;
    /**
     * Approval opinion input; both buttons refuse to submit while it is empty.
     */
    EditText builder_line11;
    LeftTextRightTextBuilder builder_line8;
    /**
     * View-status row whose right-hand text is also read back by both approval buttons as their
     * unlock condition, so it carries state and not just display.
     */
    LeftTextRightTextBuilder builder_line9;
    /**
     * Heading above the opinion box, filled from the approval node text in setDetailObj.
     */
    TextView builder_line10;
    android.support.v4.widget.NestedScrollView scrollView;
    /**
     * Process list, hidden until setDetailObj gives it an adapter.
     */
    android.support.v7.widget.RecyclerView mRecyclerView;
    /**
     * Opinion section (heading, required label, input) that hideBottomView removes.
     */
    LinearLayout bottomEdit;
    /**
     * Percent label for the material download, hidden until setAttachmentMaterialProgress first
     * runs.
     */
    TextView progressTv;


    private TitleBarHolder mTitleBar;
    /**
     * Null until setDetailObj receives a non-null object; every click handler checks for null
     * before reading it.
     */
    BuildingApplyObject detailObj;
    /**
     * Reject/pass bar, added to the root below the scroll view rather than inside it, so it stays
     * on screen while content scrolls.
     */
    View bottomView;

    public BuildingApprovalBatchDealViewHolder(Context con, IBaseViewImpl impl) {
        super(con, impl);
    }

    @Override
    protected View initView() {
        // Root column: the fixed-height scroll area on top, then the button bar.
        LinearLayout mLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        mLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView = new NestedScrollView(mContext);
        // The height subtracts a 0.2666 width share plus the status bar from the full height; that
        // share is twice the 0.1333 used for the button bar's height, and hideBottomView later
        // subtracts only 0.1333, giving the freed space back to the scroll area.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext), 0, null, 0));
        mLinearLayout.addView(scrollView);
        LinearLayout mContentLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        // NestedScrollView takes a single direct child, so every row and section below goes into
        // this inner column.
        scrollView.addView(mContentLinearLayout);
        // Each row starts with an empty right-hand label; setDetailObj fills it later through the
        // stored builder.
        builder_line1 = new LeftTextRightTextBuilder(mContext);
        mContentLinearLayout.addView(builder_line1.create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("单据号", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false)
                .build());

        addLine(mContentLinearLayout);

        builder_line2 = new LeftTextRightTextBuilder(mContext);
        mContentLinearLayout.addView(builder_line2.create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("创建人", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(mContentLinearLayout);
        builder_line3 = new LeftTextRightTextBuilder(mContext);
        mContentLinearLayout.addView(builder_line3.create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("创建时间", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(mContentLinearLayout);
        // Gray spacer band separating sections; the same call recurs between later sections.
        mContentLinearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        builder_line4 = new LeftTextRightTextBuilder(mContext);
        // Unlike the rows above, this one gets a match-parent root and a wrap-content second
        // label, so its height can follow the length of the description text.
        mContentLinearLayout.addView(builder_line4.create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("修改说明", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setLabel2Params(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.037f, 0.037f)
                .isShowArrow(false)
                .build());

        addLine(mContentLinearLayout);

        TextView labe1 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.296f), ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER_VERTICAL),
                "证明材料", Gravity.CENTER_VERTICAL, 0xFF666666);
        // Weight 1 lets the file name take the width left over by the fixed-width caption and the
        // percent label.
        labe2 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.4f), ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL),
                "", Gravity.LEFT, 0xFF666666);
        // The "100%" text is only a placeholder; setAttachmentMaterialProgress overwrites it and
        // makes the label visible.
        progressTv = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, new Rect(UIUtils.getWR(mContext, 0.0092f), 0, 0, 0), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL),
                "100%", Gravity.LEFT, 0xFF666666);
        progressTv.setVisibility(View.GONE);
        ui.setTextSie(15, labe1, labe2);
        ui.setTextSie(12, progressTv);
        ui.setTextColor(Color.BLUE, labe2);
        ui.setTextColor(Color.LTGRAY, progressTv);
        mContentLinearLayout.addView(new LinearListBuilder(mContext).create().setRootBackgroundColor(Color.WHITE)
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0), 0)
                .compositeHorizontalListHasArrow(false, false, null, labe1, labe2, progressTv)
                .build());

        // Material file link. Unlike the main attachment, opening it does not touch the view
        // status, so it never unlocks approval.
        labe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setDetailObj, or with a missing name or URL, the tap does nothing.
                if (detailObj == null || CommonTextUtils.isEmpty(detailObj.getAttachmentMaterialName()) || CommonTextUtils.isEmpty(detailObj.getAttachmentMaterialUrl()))
                    return;
                // open the local copy if already downloaded, otherwise download it
                if (FileUtils.exists(FileUtils.FAMILYSAFER + detailObj.getID() + detailObj.getAttachmentMaterialName())) {
                    OpenFileUtil.openFiles(mContext, FileUtils.FAMILYSAFER + detailObj.getID() + detailObj.getAttachmentMaterialName());
                } else {
                    // Only ID plus file name is passed here; the existence check above prefixes
                    // FileUtils.FAMILYSAFER to that same string.
                    ApprovalBiz.downloadApprovalMaterialFile(mContext, detailObj.getAttachmentMaterialUrl(), detailObj.getID() + detailObj.getAttachmentMaterialName());
                }
            }
        });


        mContentLinearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Section header for the batch attachment rows, with 0.037 width-share margins on all four
        // sides.
        TextView labe3 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)), Gravity.LEFT)
                , "批量操作附件信息", Gravity.LEFT, 0xFF666666);
        ui.setTextSie(16, labe3);
        ui.setTextColor(0xFF9933CC, labe3);
        mContentLinearLayout.addView(labe3);

        addLine(mContentLinearLayout);
        builder_line7 = new LeftTextRightTextBuilder(mContext);
        mContentLinearLayout.addView(builder_line7.create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("批量操作类型", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        addLine(mContentLinearLayout);
        builder_line8 = new LeftTextRightTextBuilder(mContext);
        mContentLinearLayout.addView(builder_line8.create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("附件名称", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        addLine(mContentLinearLayout);
        builder_line9 = new LeftTextRightTextBuilder(mContext);
        mContentLinearLayout.addView(builder_line9.create()
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("查看状态", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        // Main attachment button; setDetailObj resets its label from whether the local file
        // exists.
        piece_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0888f), 0,
                        new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f)
                                , UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f))
                        , Gravity.CENTER)
                , "下载附件信息", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(18, piece_tv);
        ui.setBackgroundColor(piece_tv, 0xFF00CCCC);
        mContentLinearLayout.addView(piece_tv);
        piece_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both URL and name because the name is part of the local path and the URL
                // is needed for the download.
                if (detailObj == null || CommonTextUtils.isEmpty(detailObj.getAttachmentUrl()) || CommonTextUtils.isEmpty(detailObj.getAttachmentName()))
                    return;
                // The order matters: the status row is set to viewed locally first, which unlocks
                // the approval buttons at once whatever the server call returns, then the view is
                // reported, then the file opens.
                if (FileUtils.exists(FileUtils.FAMILYSAFER + detailObj.getID() + detailObj.getAttachmentName())) {
                    changViewStatus();
                    ApprovalBiz.buildingUpdateViewStatus(mContext, detailObj.getID());
                    OpenFileUtil.openFiles(mContext, FileUtils.FAMILYSAFER + detailObj.getID() + detailObj.getAttachmentName());
                } else {
                    // A download alone does not mark the attachment viewed. A first tap downloads;
                    // a second tap, once the file exists, opens it and unlocks approval.
                    ApprovalBiz.downloadApprovalFile(mContext, detailObj.getAttachmentUrl(), detailObj.getID() + detailObj.getAttachmentName());
                }
            }
        });
        mContentLinearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Starts hidden so an empty list takes no space before setDetailObj runs.
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setVisibility(View.GONE);
        // LinearAutofitLayoutManager is used because the list sits inside the scroll view rather
        // than scrolling by itself.
        mRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mContentLinearLayout.addView(mRecyclerView);
        mContentLinearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        bottomEdit = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        // Text is set in setDetailObj to the approval node text followed by a fixed suffix.
        builder_line10 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 10, 0), Gravity.CENTER), "", Gravity.LEFT, 0xFFD5D52B);
        ui.setTextSie(17, builder_line10);
        bottomEdit.addView(builder_line10);


        // Red asterisk marking the opinion as required, matching the empty check in both button
        // handlers.
        TextView label2 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0411f), null, Gravity.CENTER), "*"
                , Gravity.CENTER, Color.RED);
        TextView tex2 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER)
                , "审批意见", Gravity.LEFT, 0xFF666666);
        ui.setTextSie(16, tex2);

        LinearLayout mLabelView = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, Color.WHITE, Gravity.NO_GRAVITY);


        mLabelView.addView(label2);

        mLabelView.addView(tex2);

        bottomEdit.addView(mLabelView);

        // Fixed height of a 0.2222 width share with a gray rounded background drawable.
        builder_line11 = ui.gEditText(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.2222f), 0
                        , new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)
                                , UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))
                        , Gravity.CENTER)
                , "", "", ui.getDrawableByResId(mContext, R.drawable.edit_gray_shape));
        ui.setTextSie(16, builder_line11);
        bottomEdit.addView(builder_line11);
        mContentLinearLayout.addView(bottomEdit);
        mContentLinearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // Zero width with weight 1 on both this and passView splits the bar into two equal halves.
        LinearLayout rejectView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0x0, Gravity.CENTER_VERTICAL);
        ui.setParams(rejectView, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView tex3 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER)
                , "审批不通过", Gravity.CENTER, 0xFF666666);
        ui.setTextSie(16, tex3);
        rejectView.addView(tex3);
        rejectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gate reads the displayed status text, not detailObj.getViewStatus(), so a
                // changViewStatus call unlocks it without reloading. A null detailObj gives the
                // same message as an unviewed file.
                if (detailObj == null || builder_line9.getLabe2().getText().equals("未查看")) {
                    YSToast.showToast(mContext, "请先下载查看附件信息再审批");
                    return;
                }
                if (CommonTextUtils.isEmpty(builder_line11.getEditableText().toString())) {
                    YSToast.showToast(mContext, "请输入审批意见");
                    return;
                }
                // The loading indicator is shown before the request starts; nothing in these
                // handlers dismisses it.
                LoadingUtils.showLoading(mContext);
                // The result is passed as the string "false"; the pass button sends "true" with
                // the same other arguments.
                ApprovalBiz.buildingApproval(mContext, detailObj.getApprovalNode(), builder_line11.getEditableText().toString(), "false", detailObj.getID());
            }
        });
        LinearLayout passView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BAED, Gravity.CENTER_VERTICAL);
        ui.setParams(passView, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView tex4 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER)
                , "审批通过", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(16, tex4);
        passView.addView(tex4);
        passView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two checks as the reject handler; the handlers differ only in the result
                // string, so a change to one should be made to both.
                if (detailObj == null || builder_line9.getLabe2().getText().equals("未查看")) {
                    YSToast.showToast(mContext, "请先下载查看附件信息再审批");
                    return;
                }
                if (CommonTextUtils.isEmpty(builder_line11.getEditableText().toString())) {
                    YSToast.showToast(mContext, "请输入审批意见");
                    return;
                }
                LoadingUtils.showLoading(mContext);
                ApprovalBiz.buildingApproval(mContext, detailObj.getApprovalNode(), builder_line11.getEditableText().toString(), "true", detailObj.getID());
            }
        });

        // Bar height is the same 0.1333 width share that hideBottomView uses to resize the scroll
        // area.
        bottomView = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(rejectView, passView)
                .build();
        mLinearLayout.addView(bottomView);
        return mLinearLayout;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title-bar callback and the left title area finish the hosting activity.
        mTitleBar = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("楼栋审批");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });


    }

    /**
     * Hides the opinion editor and the buttons, then lets the scroll area take the full height
     * minus the title bar and status bar. This replaces the height reserved for the bar in
     * initView.
     */
    public void hideBottomView() {
        bottomEdit.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0, null, 0));

    }

    /**
     * Switches only the button text to the view label once a download finishes; the status row and
     * the approval gate stay unchanged.
     */
    public void changDownViewStatus() {
        piece_tv.setText("查看附件信息");

    }

    /**
     * Writes the exact text the approval buttons compare against, which unlocks them.
     */
    public void changViewStatus() {
        builder_line9.setLabel2TextAndColor("已查看", 0xFF999999);
    }

    /**
     * Appends a percent sign, so "45" shows as "45%"; this replaces the button label until
     * changDownViewStatus or setDetailObj sets it again.
     */
    public void setAttachmentProgress(String progress) {
        piece_tv.setText(progress + "%");

    }

    /**
     * Once shown, the percent label stays visible; no method here hides it again.
     */
    public void setAttachmentMaterialProgress(String progress) {
        progressTv.setVisibility(View.VISIBLE);
        progressTv.setText(progress + "%");

    }

    /**
     * A null argument leaves the previous object and widget text in place; only the scroll to the
     * top still runs.
     */
    public void setDetailObj(BuildingApplyObject buildingMaterialFileApplyObject, Realm mRealm) {
        if (buildingMaterialFileApplyObject != null) {
            this.detailObj = buildingMaterialFileApplyObject;
            builder_line1.setLabel2TextAndColor(this.detailObj.getApplyNum(), 0xFF999999);
            builder_line2.setLabel2TextAndColor(this.detailObj.getCreatedUser(), 0xFF999999);
            builder_line3.setLabel2TextAndColor(this.detailObj.getCreatedTime(), 0xFF999999);
            builder_line4.setLabel2TextAndColor(this.detailObj.getDescribe(), 0xFF999999);
            labe2.setText(this.detailObj.getAttachmentMaterialName());
            builder_line7.setLabel2TextAndColor(this.detailObj.getApplyTypeText(), 0xFF999999);
            builder_line8.setLabel2TextAndColor(this.detailObj.getAttachmentName(), 0xFF999999);
            // Only the exact string "true" counts as viewed. Null, empty or any other value shows
            // "未查看", which keeps both approval buttons locked.
            if (!CommonTextUtils.isEmpty(this.detailObj.getViewStatus()) && this.detailObj.getViewStatus().equals("true")) {
                builder_line9.setLabel2TextAndColor("已查看", 0xFF999999);
            } else
                builder_line9.setLabel2TextAndColor("未查看", 0xFF999999);


            // The button label follows the local file, but the status row follows the server
            // value. An earlier download can show the view label while approval is still locked
            // until the file is opened.
            if (FileUtils.exists(FileUtils.FAMILYSAFER + this.detailObj.getID() + this.detailObj.getAttachmentName())) {
                piece_tv.setText("查看附件信息");
            } else {
                piece_tv.setText("下载附件信息");
            }
            builder_line10.setText(this.detailObj.getApprovalNodeText() + "审批信息");


            // A new adapter is created on each call, replacing any list from an earlier object.
            mRecyclerView.setVisibility(View.VISIBLE);
            ApplyProcessAdapter applyProcessAdapter = new ApplyProcessAdapter(mContext);
            applyProcessAdapter.setData(this.detailObj.getBuildingProcesses());
            mRecyclerView.setAdapter(applyProcessAdapter);


        }

        // Runs on every call, including a null argument, so the screen always returns to the first
        // row.
        scrollView.smoothScrollTo(0, 0);
    }

}
