/*
 * Builds the decoration acceptance screen in code and wires its title bar. initView stacks
 * labelled rows, thin gray separators and padding gaps into one column inside a NestedScrollView.
 * It then hands the root to gBottomMenu, which appends a three-button bar below the scroll view
 * rather than inside it. A nested RecyclerView adapter shows three rows, each built once in its
 * holder's constructor: a fixed statement above three single-choice options whose click handler
 * sets the selected state of their checkbox icons. Both title-bar back paths finish the hosting
 * activity.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * --------------------------------功能介绍-------------------------------------
 * 装修验收-holder
 */
public class DecorationAcceptThreeStepViewHolder extends BaseViewHolder {

    public DecorationAcceptThreeStepViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
    }

    @Override
    protected View initView() {
        /**1. 整体布局 : 根布局 > NestedScrollView > layout1*/
        LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        // The root fills its parent. Inside it the scroll view gets a fixed height, and the bottom
        // menu, added last, sits beneath it.
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        /** 整体滚动: NestedScrollView */
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is getHeightRate at 1.0 minus getWidthRate at 0.266 minus the status
        // bar height. Weight 0 keeps this fixed value from stretching. 0.266 is about twice the
        // 0.1333 width ratio that sets the bottom menu row height.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, .266f) - getStatusBarHeight(mContext)), 0.0f, null, 0));
        layout.addView(scrollView);

        // NestedScrollView holds a single direct child, so every content row goes into this column
        // instead of into scrollView itself.
        LinearLayout layout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        scrollView.addView(layout1);
        // Created once here and used only for the refund amount row further down.
        LeftTextRightEditHavStarBuilder leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext);


        // Each info row comes from getItemFix with an empty value and the right-arrow icon. All of
        // them share R.id.popLayoutId, so a lookup by that id cannot tell them apart; reach a
        // specific row by its position or hold a reference to it.
        layout1.addView(getItemFix(ui,"物业项目", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"建筑结构", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"房产信息", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"装修申报", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"验收申报人", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"联系电话", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"计划验收日期", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"预约验收日期", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"装修施工单位", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"登记人", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"登记日期", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        // The status row closes the info block without a line separator, because the padding gap
        // added next divides it from the acceptance block.
        layout1.addView(getItemFix(ui,"状态", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        //分割布局
        layout1.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null), -789517));
        //验收内容
        layout1.addView(getItemFix(ui,"验收内容", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        // Unlike the other getItemFix rows, this row and the 其他 row pass true as the last
        // argument.
        layout1.addView(getItemFix(ui,"验收日期", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,true));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"其他", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,true));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        //选项列表
        RecyclerView recyclerView = new RecyclerView(mContext);
        // Vertical and not reversed, so the three option rows appear in adapter order from top to
        // bottom.
        RecyclerView.LayoutManager linearManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearManager);
        // Width matches the column and height wraps the rows, so the list sits inline in the page
        // between the 其他 row and the refund amount row.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The adapter is a non-static inner class, so it builds its rows with this holder's ui and
        // mContext.
        OptionListAdapter optionListAdapter = new OptionListAdapter(mContext);
        recyclerView.setAdapter(optionListAdapter);
        layout1.addView(recyclerView);
        //退还金额
        layout1.addView(leftTextRightEditHavStarBuilder.create().setLabelText("退还金额").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入金额").setLabelTag("元").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        // First approval block: an approver row and a date row, then an opinion field without a
        // star.
        layout1.addView(getItemFix(ui,"审批人", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"审批日期", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        // The label spans the width with 0.037 top and bottom margins. The edit box below it is
        // inset 0.037 on left, right and bottom.
        layout1.addView(new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(false).setLabelText("审批意见").setLabelTextSize(15.0f).setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入审批意见").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),UIUtils.getWR(mContext, 0.037f))).build());
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        // The second approval block repeats the first, except that its opinion field shows the
        // star.
        layout1.addView(getItemFix(ui,"审批人", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(getItemFix(ui,"审批日期", "", R.id.popLayoutId,R.mipmap.arrow_right_gray, false,false));
        layout1.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        layout1.addView(new LeftTextBottomEditHavStarBuilder(mContext).create().isShowStar(true).setLabelText("审批意见").setLabelTextSize(15.0f).setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入审批意见").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),UIUtils.getWR(mContext, 0.037f))).build());
        // A gap in the column's background colour closes the approval section before the picture
        // row.
        layout1.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null), -789517));
        //查看图片
        layout1.addView(new LeftTextRightTextBuilder(mContext).create().setLabel1TextAndColor("查看图片", -10066330).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", -6710887).build());
        layout1.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null), -789517));
        //创建菜单
        gBottomMenu(layout);
        return layout;
    }

    /**
     * Assembles the action bar from three equal-width items. The vertical divider is passed
     * between the first two items in the argument list, and a full-width line is added above the
     * bar.
     */
    private void gBottomMenu(LinearLayout linearLayout) {
        LinearLayout linearLayout1 = getMenuItem("同意",Color.WHITE,-10066330);
        LinearLayout linearLayout2 = getMenuItem("退回",Color.WHITE,-10066330);
        // Passing 0 for both colours gives 移交 the fallback look from getMenuItem, unlike the
        // white-background, gray-text 同意 and 退回.
        LinearLayout linearLayout3 = getMenuItem("移交",0,0);
        // The vertical divider is 0.0018 of the width ratio wide and as tall as the bar.
        View lineView = ui.gLineView(mContext,ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0018f),ViewGroup.LayoutParams.MATCH_PARENT,null),Color.LTGRAY);
        View layout = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.1333f),null,0).setRootLayoutPadding(new Rect(0,0,0,0)).addHorizontalListItemViewhasLine(linearLayout1,lineView,linearLayout2,linearLayout3).build();
        // This line has no side margins, unlike the inset content separators, so it spans the full
        // top edge of the menu.
        linearLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),null),Color.LTGRAY));
        linearLayout.addView(layout);
    }

    // bgColor / color of 0 fall back to the default background and white text
    private LinearLayout getMenuItem(String menuItemStr,int bgColor,int color){
        LinearLayout menulayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bgColor==0?-11093011:bgColor, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1.0 gives each item an equal share of a horizontal parent's width,
        // so the three items split the bar into thirds.
        ui.setParams(menulayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, null, Gravity.CENTER), menuItemStr, Gravity.CENTER, color==0? Color.WHITE : color);
        ui.setTextSie(15.0f, textView);
        menulayout.addView(textView);
        return menulayout;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The Action1 given to TitleBarHolder and the left-area click listener below both finish
        // the activity obtained through castAct, so either back path closes the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(toolbar, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                castAct(mContext).finish();
            }
        });
        // The title text comes from the decorationaccept string resource.
        titleBarHolder.mTitle.setText(mContext.getString(R.string.decorationaccept));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Supplies a fixed count of identical option rows. Each row gets its content when it is
     * created, not when it is bound.
     */
    public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapterViewHolder>{

        private Context context;

        public OptionListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public OptionListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row root is a vertical LinearLayout. OptionListAdapterViewHolder casts
            // itemView to LinearLayout, so any other root type here would fail with a
            // ClassCastException.
            LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            // Each row matches the list width and wraps its height, using RecyclerView layout
            // params because the row is a direct child of the RecyclerView.
            ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));
            return new OptionListAdapterViewHolder(linearLayout);
        }

        @Override
        public void onBindViewHolder(OptionListAdapterViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // Always three rows, each showing the same statement and option set.
            return 3;
        }
    }

    /**
     * Builds the row's content once, in the constructor. The selection lives in the option views,
     * so if RecyclerView reuses this holder for another position, the selected option comes with
     * it.
     */
    public class OptionListAdapterViewHolder extends RecyclerView.ViewHolder{

        private View view;
        private View lineView;

        public OptionListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout itemLayout) {
            // A statement label across the row width with a 0.037 top margin. Every row gets the
            // same id label1 and the same fixed text.
            TextView labelTextView = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, 0), Gravity.CENTER_VERTICAL), "施工现场无破坏承重结构、室内管线设施、消防系统等情况", Gravity.LEFT, -10066330);
            labelTextView.setId(R.id.label1);
            LinearLayout horizontalListItemView = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0, Gravity.NO_GRAVITY);
            // list holds the option labels and list2 their ids as parallel arrays, so index i
            // pairs a label with an id. The loop runs to list.length, so list2 must be at least as
            // long or the loop throws ArrayIndexOutOfBoundsException.
            String list[] = {"有", "无", "不适用"};
            int list2[] = {R.id.linearlayout1, R.id.linearlayout2, R.id.linearlayout3};
            for (int i = 0; i < list.length; i++) {
                horizontalListItemView.addView(gItemLayout(list[i], list2[i]));
            }
            // The label is stacked above the option strip, and the pair is padded 0.037 on left
            // and right.
            View linearLayout = new LinearListBuilder(mContext).create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, 0).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).compositeVerticalList(false, labelTextView, horizontalListItemView).build();
            itemLayout.addView(linearLayout);
            // Kept in lineView. This separator closes every row, the last one included.
            lineView = ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY);
            itemLayout.addView(lineView);
        }

        //选项: 勾选图标 + 文字
        private LinearLayout gItemLayout(String text, int id) {
            // Option cell: its id comes from list2. Width 0 with weight 1.0, plus centred gravity,
            // splits the strip into three equal centred cells, each 0.1333 of the width ratio
            // tall.
            LinearLayout itemLayout = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0, Gravity.NO_GRAVITY);
            itemLayout.setId(id);
            itemLayout.setGravity(Gravity.CENTER);
            ui.setParams(itemLayout, ui.gLinearLayoutParams(0, UIUtils.getWR(mContext, 0.1333f), 1.0f, null, 0));
            ImageView imageView = ui.gImageView(mContext, null, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER), 0, null);
            // The click handler below finds the icon by this id in each sibling cell.
            imageView.setId(track.com.ccpgccuifactory.R.id.imageview);
            // A negative state attribute matches when that state is absent. The two state arrays
            // pair in argument order with icon_checkbox_off for the unselected look and
            // icon_checkbox_on for the selected look.
            StateListDrawable stateListDrawable = ui.getStateListDrawable(new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}, ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off), ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on));
            imageView.setBackgroundDrawable(stateListDrawable);
            // Every option starts unselected. Tapping one selects it and clears the others in its
            // row.
            imageView.setSelected(false);
            itemLayout.addView(imageView);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is the tapped cell, and its parent is this row's option strip, so only the
                    // three siblings here change and other rows keep their own choice. Example:
                    // tapping 无 sets 有 off, 无 on and 不适用 off; tapping 无 again leaves it on, so a
                    // choice can be moved but not cleared. Every sibling must contain the
                    // imageview id, or findViewById returns null and setSelected throws.
                    ViewGroup group = (ViewGroup) v.getParent();
                    for (int j = 0; j < group.getChildCount(); j++) {
                        View child = group.getChildAt(j);
                        child.findViewById(track.com.ccpgccuifactory.R.id.imageview).setSelected(child == v);
                    }
                }
            });

            // The option text sits 0.0092 of the width ratio to the right of the icon, in gray at
            // size 15.
            TextView btn = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.0092f), 0, 0, 0), Gravity.CENTER), text, 0, -10066330);
            btn.setId(track.com.ccpgccuifactory.R.id.btn);
            ui.setTextSie(15.0f, btn);
            itemLayout.addView(btn);
            return itemLayout;
        }



    }
}
