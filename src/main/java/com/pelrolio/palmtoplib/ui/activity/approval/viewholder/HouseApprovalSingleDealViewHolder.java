/*
 * Builds a house-approval detail screen in code: a scrolling column of label/value rows, an
 * attachment row with a progress label, an approval-process list and a required opinion box, with
 * a fixed two-button bar below the scroll area. initView creates every view and keeps references
 * in fields, and setDetailObj later writes a HouseApplyObject into them, so it must run after
 * initView. Tapping the attachment name opens a cached copy or asks ApprovalBiz to download it,
 * and setAttachmentMaterialProgress shows a percentage next to it. The two buttons send the typed
 * opinion to ApprovalBiz.houseApproval as a rejection or an approval. hideBottomView removes the
 * opinion box and the buttons and gives their space back to the scroll view.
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
import com.prinero.life.lib.utils.FileUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.HouseApplyObject;
import com.pelrolio.palmtoplib.bean.model.HouseApplyTempData;
import com.pelrolio.palmtoplib.biz.ApprovalBiz;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.ApplyProcessAdapter;
import com.pelrolio.palmtoplib.utils.LinearAutofitLayoutManager;
import com.pelrolio.palmtoplib.utils.OpenFileUtil;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.Realm;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Every view field stays null until initView runs. The public methods below dereference them with
 * no null checks, so they must only be called after the view has been built.
 */
public class HouseApprovalSingleDealViewHolder extends BaseViewHolder {

    /**
     * Assigned in initToolBar. Its callback and its left-area click both close the screen.
     */
    private TitleBarHolder mTitleBar;
    /**
     * The numbers in these row names do not match their order on screen. initView adds row 1, then
     * 26 and 27, then 2 through 22. Each value label starts as an empty string and only
     * setDetailObj fills it.
     */
    LeftTextRightTextBuilder builder_line1;
    LeftTextRightTextBuilder builder_line2;
    LeftTextRightTextBuilder builder_line3;
    LeftTextRightTextBuilder builder_line4;
    LeftTextRightTextBuilder builder_line5;
    LeftTextRightTextBuilder builder_line6;
    LeftTextRightTextBuilder builder_line7;
    LeftTextRightTextBuilder builder_line8;
    LeftTextRightTextBuilder builder_line9;
    LeftTextRightTextBuilder builder_line10;
    LeftTextRightTextBuilder builder_line11;
    LeftTextRightTextBuilder builder_line12;
    LeftTextRightTextBuilder builder_line13;
    LeftTextRightTextBuilder builder_line14;
    LeftTextRightTextBuilder builder_line15;
    LeftTextRightTextBuilder builder_line16;
    LeftTextRightTextBuilder builder_line17;
    LeftTextRightTextBuilder builder_line18;
    LeftTextRightTextBuilder builder_line19;
    LeftTextRightTextBuilder builder_line20;
    LeftTextRightTextBuilder builder_line21;
    LeftTextRightTextBuilder builder_line22;
    /**
     * labe2 shows the attachment name and opens or downloads the file when tapped. builder_line24
     * is the heading above the opinion box, built from the approval node name.
     */
    TextView labe2, builder_line24;
    /**
     * Holds the approval opinion text. Both buttons read it and refuse to submit while it is
     * empty.
     */
    EditText builder_line25;
    LeftTextRightTextBuilder builder_line26;
    LeftTextRightTextBuilder builder_line27;

    /**
     * Holds the opinion heading, the red-asterisk label and the EditText. It lives inside the
     * scroll view, and hideBottomView hides it.
     */
    LinearLayout bottomEdit;

    /**
     * Starts GONE. It becomes visible on the first setAttachmentMaterialProgress call, and nothing
     * in this class hides it again.
     */
    TextView progressTv;

    /**
     * Starts GONE, with no adapter. setDetailObj gives it an adapter and shows it.
     */
    RecyclerView mRecyclerView;

    /**
     * Stays null until setDetailObj gets a non-null object. All three click handlers check it
     * before doing anything.
     */
    HouseApplyObject detailObj;
    /**
     * The reject/approve bar. It is added to root after the scroll view, so it sits below the
     * scrolling content and does not scroll with it.
     */
    View bottomView;
    /**
     * Its height is set explicitly, here and again in hideBottomView, rather than taken from a
     * weight. When the visible chrome changes, that height has to be recomputed.
     */
    NestedScrollView scrollView;

    public HouseApprovalSingleDealViewHolder(Context context, IBaseViewImpl activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        // Given FrameLayout params that fill the parent. Its two children are the scroll view and
        // the bottom bar.
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        scrollView = new NestedScrollView(mContext);
        // The height is the full-height measure minus 0.2666 of the width measure minus the status
        // bar. That 0.2666 is two bars of 0.1333: one matches the bottom bar's height set in the
        // builder below, and the other, according to hideBottomView, is the title bar.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);

        LinearLayout mainLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // A NestedScrollView takes only one direct child, so every row and section is added to
        // mainLayout instead.
        scrollView.addView(mainLayout);

        // Each info row uses the same setup: margins of 0.037 on both sides, a gray label, an
        // empty left-aligned value and no arrow. addLine calls separate consecutive rows.
        builder_line1 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line1.create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("单据号", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line26 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line26.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("创建人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line27 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line27.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("创建时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line2 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line2.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("社区名称", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line3 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line3.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("房屋本体", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line4 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line4.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("房号", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line5 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line5.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("房产编号", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line6 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line6.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("所属楼层", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line7 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line7.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("房产类型", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line8 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line8.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("收费面积", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line9 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line9.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建筑面积", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line10 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line10.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("房", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line11 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line11.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("厅", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line12 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line12.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("厨房", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line13 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line13.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("卫生间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line14 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line14.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("阳台", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line15 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line15.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("装修时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line16 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line16.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("房产状态", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line17 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line17.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("产权交易时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line18 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line18.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("房屋总价(万元)", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line19 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line19.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("签约人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line20 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line20.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("签约时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(mainLayout);
        builder_line21 = new LeftTextRightTextBuilder(mContext);
        mainLayout.addView(builder_line21.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("是否匿名", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        // The anonymity row has no addLine after it. A 0.037-high gray spacer closes the
        // basic-info section instead.
        View view0 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        mainLayout.addView(view0);

        builder_line22 = new LeftTextRightTextBuilder(mContext);
        // Unlike the rows above, this row's root and value get match-parent and wrap-content
        // sizing. That lets the description value use the full width and grow the row's height.
        mainLayout.addView(builder_line22.create().setMargin(0.037f, 0, 0.037f, 0).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("修改说明", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                .setLabel2Params(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.037f, 0.037f)
                .isShowArrow(false)
                .build());

        addLine(mainLayout);

        // Attachment row layout: a fixed label width of 0.296, the file name with weight 1, and
        // the progress text with weight 1 and a small left margin. progressTv starts hidden with
        // the placeholder text "100%".
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.296f), LinearLayout.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER_VERTICAL), "证明材料", Gravity.CENTER_VERTICAL, 0xff666666);
        labe2 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.4f), LinearLayout.LayoutParams.WRAP_CONTENT, 1f, null, Gravity.CENTER), "", Gravity.LEFT, 0xff666666);

        progressTv = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1, new Rect(UIUtils.getWR(mContext, 0.0092f), 0, 0, 0), Gravity.CENTER), "100%", Gravity.LEFT, 0xff666666);
        progressTv.setVisibility(View.GONE);
        ui.setTextSie(15, label1, labe2);
        ui.setTextSie(12, progressTv);
        // The name is drawn in blue because it is the tappable part of this row. The label beside
        // it is not tappable.
        ui.setTextColor(0xff0000ff, labe2);
        ui.setTextColor(0xffcccccc, progressTv);
        mainLayout.addView(new LinearListBuilder(mContext).create().setRootBackgroundColor(0xffffffff)
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0), 0)
                .compositeHorizontalListHasArrow(false, false, null, label1, labe2, progressTv)
                .build());
        labe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads detailObj, which is assigned only when setDetailObj receives a non-null
                // object. Nothing happens before that, or unless both the attachment URL and the
                // attachment name are non-empty.
                if (detailObj != null && !CommonTextUtils.isEmpty(detailObj.getAttachmentUrl()) && !CommonTextUtils.isEmpty(detailObj.getAttachmentName())) {
                    // The cache path is FAMILYSAFER + ID + attachment name. For example, ID "12"
                    // and name "a.pdf" give FAMILYSAFER + "12a.pdf". If that file exists it is
                    // opened directly and no download starts.
                    if (FileUtils.exists(FileUtils.FAMILYSAFER + detailObj.getID() + detailObj.getAttachmentName())) {
                        OpenFileUtil.openFiles(mContext, FileUtils.FAMILYSAFER + detailObj.getID() + detailObj.getAttachmentName());
                    } else {
                        // The download gets the same ID + name string that the existence check
                        // above uses. Changing how either side builds the name would break the
                        // link between a download and later opens.
                        ApprovalBiz.downloadApprovalMaterialFile(mContext, detailObj.getAttachmentUrl(), detailObj.getID() + detailObj.getAttachmentName());
                    }
                }
            }
        });

        View view = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        mainLayout.addView(view);

        // The process list sits inside the scroll view. It stays GONE until setDetailObj supplies
        // the data and the adapter.
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setVisibility(View.GONE);
        LinearAutofitLayoutManager mLayoutManager = new LinearAutofitLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mainLayout.addView(mRecyclerView);

        View view12 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        mainLayout.addView(view12);

        bottomEdit = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xffffffff, Gravity.NO_GRAVITY);
        // Heading text for the opinion section, drawn in a yellowish color. It stays empty until
        // setDetailObj writes the node name into it.
        builder_line24 = ui.gTextView(mContext
                , ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        , 0, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 10, 0), Gravity.CENTER)
                , ""
                , Gravity.LEFT
                , 0xffd5d52b
        );
        ui.setTextSie(17, builder_line24);
        bottomEdit.addView(builder_line24);

        // The red asterisk marks the opinion as required. Both button handlers enforce this with
        // their empty-text check.
        TextView textView = ui.gTextView(mContext
                , ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0411f), null, Gravity.CENTER)
                , "*"
                , Gravity.CENTER
                , Color.RED
        );
        TextView textView2 = ui.gTextView(mContext
                , ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER)
                , "审批意见"
                , Gravity.LEFT
                , 0xff666666
        );
        ui.setTextSie(16, textView2);
        LinearLayout lineLayout2 = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0xffffffff, Gravity.NO_GRAVITY);
        lineLayout2.addView(textView);
        lineLayout2.addView(textView2);
        bottomEdit.addView(lineLayout2);
        // Fixed height of 0.2222 of the width measure, with 0.037 margins on all four sides and a
        // gray outlined background drawable.
        builder_line25 = ui.gEditText(mContext
                , ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.2222f), 0
                        , new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)), Gravity.CENTER)
                , ""
                , ""
                , ui.getDrawableByResId(mContext, R.drawable.edit_gray_shape)
        );
        ui.setTextSie(16, builder_line25);
        bottomEdit.addView(builder_line25);
        mainLayout.addView(bottomEdit);
        addLine(mainLayout);
        mainLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Zero width with weight 1 on both buttons gives each one half of the bar.
        LinearLayout btn1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn1, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView textView3 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "审批不通过", Gravity.CENTER, 0xff666666);
        ui.setTextSie(16, textView3);
        btn1.addView(textView3);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setDetailObj are ignored. With an empty opinion, by
                // CommonTextUtils.isEmpty, the handler only shows a prompt toast and sends
                // nothing.
                if (detailObj == null) return;
                if (CommonTextUtils.isEmpty(builder_line25.getEditableText().toString())) {
                    YSToast.showToast(mContext, "请输入审批意见");
                    return;
                }
                // Sends the current approval node, the opinion, the decision and the record ID.
                // The decision is passed as the string "false", not as a boolean.
                ApprovalBiz.houseApproval(mContext
                        , detailObj.getApprovalNode()
                        , builder_line25.getEditableText().toString()
                        , "false"
                        , detailObj.getID());
            }
        });

        LinearLayout btn2 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(btn2, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView textView4 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "审批通过", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(16, textView4);
        btn2.addView(textView4);
        // Same checks as the reject handler, but it sends "true". Any change to validation has to
        // be made in both handlers to keep them consistent.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObj == null) return;
                if (CommonTextUtils.isEmpty(builder_line25.getEditableText().toString())) {
                    YSToast.showToast(mContext, "请输入审批意见");
                    return;
                }
                ApprovalBiz.houseApproval(mContext
                        , detailObj.getApprovalNode()
                        , builder_line25.getEditableText().toString()
                        , "true"
                        , detailObj.getID());
            }
        });

        // Bar height is 0.1333 of the width measure, with zero padding. The two buttons are laid
        // out side by side with a divider line.
        bottomView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(btn1, btn2).build();
        root.addView(bottomView);
        return root;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title bar callback and the left-area click finish the activity.
        // castAct(mContext) is used for this, so the context passed to the constructor is expected
        // to be the hosting activity.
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
     * Removes the opinion box and the button bar with GONE, so they take no space. Nothing is left
     * on the screen to submit an approval.
     */
    public void hideBottomView() {
        bottomEdit.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        // Call only after initView has run, since bottomEdit, bottomView and scrollView are null
        // before that. With the bar gone, the scroll view's height drops the 0.2666 width
        // deduction to the title bar's 0.1333 and still subtracts the status bar, so the content
        // fills the freed space.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
    }

    /**
     * Appends "%" to whatever string is passed in. For example, "45" becomes "45%", so callers
     * pass the bare number. It is also the only place that makes progressTv visible.
     */
    public void setAttachmentMaterialProgress(String progress) {
        progressTv.setVisibility(View.VISIBLE);
        progressTv.setText(progress + "%");
    }

    /**
     * With a null object nothing is filled and detailObj keeps its previous value, but the scroll
     * still resets to the top.
     */
    public void setDetailObj(HouseApplyObject detailObj, Realm realm) {
        if (detailObj != null) {
            this.detailObj = detailObj;
            // The document number, creator and creation time come from the apply object itself,
            // not from its house records.
            builder_line1.setLabel2TextAndColor(detailObj.getApplyNum(), 0xff999999);
            builder_line26.setLabel2TextAndColor(detailObj.getCreatedUser(), 0xff999999);
            builder_line27.setLabel2TextAndColor(detailObj.getCreatedTime(), 0xff999999);
            ArrayList<HouseApplyTempData> houseDatas = detailObj.getHouseApplyTempDatas();
            // Only the first house record is shown. With a null or empty list, rows 2 through 21
            // keep whatever they showed before, which is empty on the first call.
            if (houseDatas != null && houseDatas.size() > 0) {
                HouseApplyTempData houseData = houseDatas.get(0);
                builder_line2.setLabel2TextAndColor(houseData.getProjectName(), 0xff999999);
                builder_line3.setLabel2TextAndColor(houseData.getBuildingName(), 0xff999999);
                builder_line4.setLabel2TextAndColor(houseData.getHousenum(), 0xff999999);
                builder_line5.setLabel2TextAndColor(houseData.getBusinessNum(), 0xff999999);
                builder_line6.setLabel2TextAndColor(houseData.getFloor(), 0xff999999);
                builder_line7.setLabel2TextAndColor(houseData.getHouseTypeName(), 0xff999999);
                builder_line8.setLabel2TextAndColor(houseData.getArea(), 0xff999999);
                builder_line9.setLabel2TextAndColor(houseData.getFloorArea(), 0xff999999);
                builder_line10.setLabel2TextAndColor(houseData.getBedroomnumber(), 0xff999999);
                builder_line11.setLabel2TextAndColor(houseData.getSittingroomnumber(), 0xff999999);
                builder_line12.setLabel2TextAndColor(houseData.getKitchennumber(), 0xff999999);
                builder_line13.setLabel2TextAndColor(houseData.getToiletnumber(), 0xff999999);
                builder_line14.setLabel2TextAndColor(houseData.getBalconynumber(), 0xff999999);
                builder_line15.setLabel2TextAndColor(houseData.getDecoratedtime(), 0xff999999);
                builder_line16.setLabel2TextAndColor(houseData.getUsetypeName(), 0xff999999);
                builder_line17.setLabel2TextAndColor(houseData.getTransactiontime(), 0xff999999);
                builder_line18.setLabel2TextAndColor(houseData.getTotalPrices(), 0xff999999);
                builder_line19.setLabel2TextAndColor(houseData.getContractor(), 0xff999999);
                builder_line20.setLabel2TextAndColor(houseData.getContractDate(), 0xff999999);
                // Shows "是" only when the value exactly equals "true", case-sensitive. Null,
                // empty, "false" or any other spelling shows "否".
                if (!CommonTextUtils.isEmpty(houseData.getIsAnonymous()) && houseData.getIsAnonymous().equals("true")) {
                    builder_line21.setLabel2TextAndColor("是", 0xff999999);
                } else {
                    builder_line21.setLabel2TextAndColor("否", 0xff999999);
                }
            }
            // These three lines run whether or not any house records exist. A null node name would
            // make the heading read "null审批信息" because of string concatenation.
            builder_line22.setLabel2TextAndColor(this.detailObj.getDescribe(), 0xff999999);
            labe2.setText(this.detailObj.getAttachmentName());
            builder_line24.setText(this.detailObj.getApprovalNodeName() + "审批信息");

            // Each call creates a new adapter with the record's process list, replacing any
            // earlier one, and makes the list visible.
            mRecyclerView.setVisibility(View.VISIBLE);
            ApplyProcessAdapter mAdapter = new ApplyProcessAdapter(mContext);
            mAdapter.setData(this.detailObj.getHouseProcesss());
            mRecyclerView.setAdapter(mAdapter);
        }
        // Runs on every call, including a null object, so reloading data always brings the user
        // back to the first row.
        scrollView.smoothScrollTo(0, 0);
    }
}
