/*
 * Builds a read-only, scrolling detail screen for one violation rectification record and fills it
 * from a JSON object. initView lays out a column of label rows, two text blocks, a two-column grid
 * of violation types and an image row, and keeps handles to the rows that fillData later writes
 * into. findLabel reaches the text of each stored row through its child with id btn. fillData must
 * run after initView, since it dereferences those handles, and it also records the order id that
 * the image row's click handler reads when tapped. Both back controls on the toolbar close the
 * hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.ui.activity.violationrectification.adapter.OptionListAdapter;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class ViolationRectificationProcessDisableViewHolder extends BaseViewHolder {
    /**
     * Rows built by getItemFix in initView; fillData writes into each one through findLabel, so
     * these stay null until initView has run.
     */
    private View projectView;
    private View houseInfoView;
    private View decorationView;
    private View violationManView;
    private View violationDateView;
    private View statusView;
    /**
     * Grid of violation type names. Its adapter is replaced in fillData rather than updated, and
     * unlike the other handles it is package-private.
     */
    RecyclerView violationRecyclerView;
    /**
     * The builder is kept after build so fillData can reach its edit field through getEditText;
     * confirm_builder is kept for the same reason.
     */
    private LeftTextBottomEditHavStarBuilder content_builder;
    private View registerManView;
    private View registerDeteView;

    private View confirmManView;
    private View confirmDeteView;
    private LeftTextBottomEditHavStarBuilder confirm_builder;

    private View confirmRegisterManView;
    private View confirmRegisterDeteView;
    /**
     * Kept so fillData can rewrite the first label of the image row with the image count.
     */
    private LeftTextRightTextBuilder imageBuilder;

    /**
     * Starts empty, so the grid adapter created in initView has no cells until fillData supplies
     * the split type names.
     */
    String[] selectType = new String[0];
    /**
     * Set only at the end of fillData. The image row's click handler reads it at tap time, so a
     * tap before fillData sends a null orderId.
     */
    String order_id;

    public ViolationRectificationProcessDisableViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout parent = (LinearLayout) ui.gLinearLayout(mContext, 0, 0, 0);
        parent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView sView = new NestedScrollView(mContext);
        // The scroll area height is the full-height rate minus a 0.1333 width-rate band and the
        // status bar height. With hypothetical returns of 1920, 144 and 72, the scroll view gets
        // 1704.
        int height = Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext);
        ui.setParams(sView, ui.gLinearLayoutParams(-1, height, 0, null, 0));

        parent.addView(sView);

        LinearLayout linearLayout = (LinearLayout) ui.gLinearLayout(mContext, 0, 0, 0);
        // A NestedScrollView hosts a single child, so every row below goes into this inner column.
        sView.addView(linearLayout);

        // Each row starts with an empty value and a gray arrow; fillData later sets its text.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(projectView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        houseInfoView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(houseInfoView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(decorationView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        violationManView = getItemFix(ui, "违规发现人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(violationManView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        violationDateView = getItemFix(ui, "违规发现日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(violationDateView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(statusView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // Built inline and not stored. Its right label stays empty, and the type names appear
        // instead in the grid that follows.
        LeftTextRightTextBuilder builderType = new LeftTextRightTextBuilder(mContext);
        View violationTypeView = builderType.create()
                .setLabel1TextAndColor("违规类别", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false).build();
        linearLayout.addView(violationTypeView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        violationRecyclerView = new RecyclerView(mContext);
        violationRecyclerView.setBackgroundColor(0xFFF3F3F3);
        // Two spans laid out vertically, so types fill left to right and then wrap. Three names
        // take two rows, with the last cell alone.
        violationRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false));
        violationRecyclerView.setAdapter(new OptionListAdapter(mContext, selectType));
        // Declares to RecyclerView that adapter content changes do not alter the recycler's own
        // size.
        violationRecyclerView.setHasFixedSize(true);
        linearLayout.addView(violationRecyclerView);
        // A padding block 0.037 width-rate high, in the section background color, separates the
        // grid from the content block.
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        content_builder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        // The star is hidden and the hint disabled. fillData sets the text through getEditText
        // instead of findLabel.
        linearLayout.addView(content_builder.isShowStar(false).setLabelText("违规内容").setLabelTextSize(15f)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("").setEditHintDisabled()
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        registerManView = getItemFix(ui, "违规登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(registerManView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        registerDeteView = getItemFix(ui, "违规登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(registerDeteView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        confirmManView = getItemFix(ui, "整改确认人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(confirmManView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        confirmDeteView = getItemFix(ui, "整改确认日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(confirmDeteView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        confirmRegisterManView = getItemFix(ui, "整改登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(confirmRegisterManView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        confirmRegisterDeteView = getItemFix(ui, "整改登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(confirmRegisterDeteView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        confirm_builder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        // Mirrors the content block above for the rectification text. The calls come in a
        // different order but set the same properties.
        linearLayout.addView(confirm_builder.isShowStar(false).setLabelText("整改情况").setEditHintDisabled()
                .setLabelTextSize(15f).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imgLooker = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999)
                .build();

        // Starts hidden, as a horizontal strip a quarter of the width rate high.
        RecyclerView imageRecycler = new RecyclerView(mContext);
        imageRecycler.setBackgroundColor(0xFFF3F3F3);
        imageRecycler.setVisibility(View.GONE);
        imageRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        imageRecycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));

        // Stacks the image row over the hidden strip in a single vertical block added to the
        // scroll content.
        linearLayout.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, imgLooker, imageRecycler).build());

        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Opens the image list of this order
        imgLooker.setOnClickListener(new View.OnClickListener() {
            // order_id is read at tap time, so the route receives whatever fillData stored last,
            // or null before the first fill.
            @Override
            public void onClick(View onClick) {
                ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                        .withString("orderId", order_id)
                        .navigation();
            }
        });
        // Returns the outer column, whose only child is the scroll view holding all rows.
        return parent;
    }

    @Override
    protected void initToolBar(View toolbarView) {
        // Both the title bar callback and the left area click finish the hosting activity, so
        // either back control closes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title comes from a string resource, unlike the row labels, which are written inline.
        mTitleBar.mTitle.setText(mContext.getString(R.string.violatonrectification_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Populates every stored handle from a JSON object. Keys are read through fastjson's
     * getString, which gives null for a missing key. TypeName must be present, because split is
     * called on its value directly.
     */
    public void fillData(JSONObject jsonData) {
        // The count is concatenated as returned, so an ImageCount of 3 gives the label 查看图片(3).
        imageBuilder.setLabel1TextAndColor("查看图片(" + jsonData.getString("ImageCount") + ")", 0xFF666666);

        findLabel(projectView).setText(jsonData.getString("ProjectName"));

        findLabel(houseInfoView).setText(jsonData.getString("HouseFullName"));

        findLabel(decorationView).setText(jsonData.getString("DecorationProjectName"));
        // The application id is kept on the label as its tag, so the id travels with the displayed
        // name. The discoverer row below does the same with DiscovererID.
        findLabel(decorationView).setTag(jsonData.getString("DecorationApplicationId"));

        findLabel(violationManView).setText(jsonData.getString("Discoverer"));
        findLabel(violationManView).setTag(jsonData.getString("DiscovererID"));

        // Every date row passes a single space as the separator to getFirstText. Keep the calls
        // alike if the date format changes.
        findLabel(violationDateView).setText(PrineroStringUtils.getFirstText(jsonData.getString("DiscoverDate"), " "));

        findLabel(statusView).setText(jsonData.getString("StatusText"));

        // Text goes into the builder's edit field, not a label found by findLabel. The confirm
        // block below works the same way.
        content_builder.getEditText().setText(jsonData.getString("Content"));

        confirm_builder.getEditText().setText(jsonData.getString("CorrectSituation"));

        findLabel(registerManView).setText(jsonData.getString("IllegalRegister"));

        findLabel(registerDeteView).setText(PrineroStringUtils.getFirstText(jsonData.getString("IllegalRegTime"), " "));

        findLabel(confirmManView).setText(jsonData.getString("Confirmor"));

        findLabel(confirmDeteView).setText(PrineroStringUtils.getFirstText(jsonData.getString("ConfirmDate"), " "));

        findLabel(confirmRegisterManView).setText(jsonData.getString("Register"));

        findLabel(confirmRegisterDeteView).setText(PrineroStringUtils.getFirstText(jsonData.getString("RegTime"), " "));

        // Splits on commas, so "A,B" gives two grid cells. Java's split drops trailing empty
        // parts, so "A,B," also gives two.
        selectType = jsonData.getString("TypeName").split(",");

        // A new adapter is built on the new array, because the adapter from initView was created
        // with the earlier one.
        violationRecyclerView.setAdapter(new OptionListAdapter(mContext, selectType));

        // Saved for the image row's click handler, which passes it to the route as orderId.
        order_id = jsonData.getString("Id");
    }

    /**
     * Casts the child with id btn to TextView, so any view passed in must contain such a child.
     * Every view passed here comes from getItemFix.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }


}
