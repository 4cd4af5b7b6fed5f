/*
 * Builds the screen for the third step of decoration acceptance in code: a long form inside a
 * NestedScrollView, with a bar of 同意/退回/移交 buttons fixed below it. initView puts everything into
 * one root column and calls gBottomMenu last, so the bar sits outside the scrolling part;
 * getMenuItem makes each cell of that bar. A RecyclerView in the form uses OptionListAdapter,
 * whose holder builds each row's question and its 有/无/不适用 options, and gItemLayout lets only one
 * option per row be selected. initToolBar sets the title and makes both title-bar callbacks close
 * the activity.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 装修验收 第三步 viewholder
 */
public class DecorationAcceptThreeStepViewHolder extends BaseViewHolder {

    public DecorationAcceptThreeStepViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        // Builds the layout from top to bottom: the root column, then a scroll view holding the
        // form column base, then the bottom bar. The bar is added to root, not to base, so it does
        // not move when the form scrolls.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height rather than wrap or match: the full-height value
        // minus a width-based amount and the status bar height. The part of root left over below
        // it is the space the bottom bar takes when gBottomMenu adds it.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        // NestedScrollView allows only one direct child, so every form row is added to base and
        // never to scrollView itself.
        scrollView.addView(base);
        // Each row in the first block, from 物业项目 to 状态, is made by getItemFix with an empty value,
        // R.id.popLayoutId, the gray right arrow and false, false. The same thin divider is added
        // between every pair of rows.
        base.addView(getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        View item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        View item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "验收申报人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "计划验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "预约验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "装修施工单位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        //分隔
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The second block starts after the padding view and holds the acceptance fields, the
        // option list, the refund amount and the approval rows.
        base.addView(getItemFix(ui, "验收内容", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // Only 验收日期 and 其他 pass true as the last getItemFix argument; every other getItemFix row
        // in this method passes false.
        base.addView(getItemFix(ui, "验收日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "其他", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //一个列表
        RecyclerView recyclerView = new RecyclerView(mContext);
        // A vertical, non-reversed layout manager stacks the option rows in order, from the first
        // to the third.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The list uses MATCH_PARENT width (-1) and WRAP_CONTENT height (-2), so it is only as
        // tall as its three rows. The whole form then scrolls as one piece inside the
        // NestedScrollView.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // The adapter always reports three rows, and each row is built by
        // OptionListAdapterViewHolder.
        recyclerView.setAdapter(new OptionListAdapter(mContext));
        base.addView(recyclerView);
        //退还金额
        View v2 = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("退还金额")
                .setEditType(InputType.TYPE_CLASS_NUMBER)//数值
                .setEditHint("请输入金额")
                .setLabelTag("元")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        // The refund field is added right after the list, so it comes after the three option rows
        // in the form.
        base.addView(v2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // This 审批人/审批日期/审批意见 group appears twice in a row. This first group's 审批意见 passes
        // isShowStar(false), and the second passes isShowStar(true).
        base.addView(getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "审批日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("审批意见")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入审批意见")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // Second approval group; its 审批意见 builder below passes isShowStar(true).
        base.addView(getItemFix(ui, "审批人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(getItemFix(ui, "审批日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        base.addView(new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(true)
                .setLabelText("审批意见")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入审批意见")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        //分隔
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        //查看图片
        View m3 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        // The 查看图片 row shows 更多 as its right-hand label, and no click listener is attached to it
        // here.
        base.addView(m3);
        //分隔
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        //底部按钮
        gBottomMenu(root);
        // At this point root holds, in order, the scroll view, a horizontal divider and the bottom
        // bar. gBottomMenu must run after scrollView is added so that the bar comes after it.
        return root;
    }

    /**
     * 底部按钮
     */
    private void gBottomMenu(LinearLayout root) {
        // 同意 and 退回 pass -1 (opaque white) as the background and 0xff666666 as the text color. 移交
        // passes 0 for both, so getMenuItem gives it 0xff56bbed behind white text.
        LinearLayout piece1 = getMenuItem("同意", -1, 0xff666666);
        LinearLayout piece2 = getMenuItem("退回", -1, 0xff666666);
        LinearLayout piece3 = getMenuItem("移交", 0, 0);
        // A vertical divider: its width is the thin 0.0018f line measure and its height is -1, so
        // it fills the bar's height.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext,
                0.0018f), -1, null), 0xffcccccc);
        // The cells are passed in the order piece1, line, piece2, piece3, so the divider comes
        // right after 同意. The zero padding and the 0.1333f height fix the bar's size.
        View m4 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece2, piece3)
                .build();
        // The horizontal line is added to root before m4, so it sits between the scroll view and
        // the bar.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        root.addView(m4);
    }

    /**
     * 底部按钮项，bg 或 textC 为 0 时使用默认颜色
     */
    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        // A value of 0 means "use the default", so a caller cannot ask for a transparent (0)
        // background or text color. For example, bg = 0 gives 0xff56bbed, and bg = -1 stays white.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, 3));
        // If textC is 0, the text color falls back to -1, which is opaque white. Any other value,
        // such as 0xff666666, is used as it is.
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), text, Gravity.CENTER, textC == 0 ? -1 : textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The action given to TitleBarHolder finishes the activity that castAct returns for
        // mContext.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.decorationaccept));
        // Tapping titleLeftRL also finishes the activity, so both back paths from the title bar
        // close the screen the same way.
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * 选项列表
     */
    public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapterViewHolder> {
        /**
         * Kept from the constructor; the inner classes build their views with the outer mContext.
         */
        private Context context;

        public OptionListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public OptionListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, null));
            return new OptionListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(OptionListAdapterViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // The row count is fixed at three, and each row shows the same question with its own
            // 有/无/不适用 options.
            return 3;
        }
    }

    /**
     * 选项列表holder
     */
    public class OptionListAdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same itemView that was passed to the constructor, returned by getView.
         */
        private View view;
        /**
         * The divider at the bottom of this row, added last by initConvertView.
         */
        private View lineView;

        public OptionListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // itemView must be a LinearLayout, as onCreateViewHolder supplies; any other View
            // would throw ClassCastException at this cast.
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout base) {
            // The fixed question text sits above the option row. It uses a top margin but no
            // bottom margin, so it lies close to the options.
            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(-1, -2, 0f, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, 0), Gravity.CENTER_VERTICAL), "施工现场无破坏承重结构、室内管线设施、消防系统等情况", 3, 0xff666666);
            label1.setId(R.id.label1);
            LinearLayout linearLayout = ui.gLinearLayout(mContext, 1, 0, 0);
            // args and ids are parallel arrays: index i gives both the label and the view id for
            // one option, so they must stay the same length.
            String[] args = new String[]{"有", "无", "不适用"};
            int[] ids = new int[]{R.id.linearlayout1, R.id.linearlayout2, R.id.linearlayout3};
            // Adds the three options in order 有, 无, 不适用 to one row container. That container later
            // becomes the parent that the click handler searches.
            for (int i = 0; i < args.length; i++) {
                linearLayout.addView(gItemLayout(args[i], ids[i]));
            }
            //父布局
            base.addView(new LinearListBuilder(mContext)
                    .create()
                    .setRootLayoutParams(-1, -2, null, 0)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .compositeVerticalList(false, label1, linearLayout)
                    .build());
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
            base.addView(lineView);
        }

        /**
         * 有无
         */
        @NonNull
        private LinearLayout gItemLayout(String arg, int id) {
            // Builds one option as an icon followed by a label, with a height of 0.1333f. The
            // option sets its own id, and a click on it updates the selection across all options
            // in its row.
            LinearLayout item = ui.gLinearLayout(mContext, 1, 0, 0);
            item.setId(id);
            item.setGravity(Gravity.CENTER);
            ui.setParams(item, ui.gLinearLayoutParams(0, UIUtils.getWR(mContext, 0.1333f), 1, null, 0));
            ImageView iv = ui.gImageView(mContext, null, ui.gLinearLayoutParams(-2, -2, null, Gravity.CENTER), 0, null);
            iv.setId(R.id.imageview);
            iv.setBackgroundDrawable(ui.getStateListDrawable(
                    new int[]{-android.R.attr.state_selected},
                    new int[]{android.R.attr.state_selected},
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off),
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on)));
            // Every option starts unselected. Tapping one selects it and clears the others in its
            // row.
            iv.setSelected(false);
            item.addView(iv);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent is the row container filled in initConvertView. Because each
                    // holder builds its own container, selections in one row never affect the
                    // other rows.
                    ViewGroup group = (ViewGroup) v.getParent();
                    for (int j = 0; j < group.getChildCount(); j++) {
                        View child = group.getChildAt(j);
                        // Every child in the row comes from gItemLayout, so each one holds an
                        // R.id.imageview; a child without it would make findViewById return null
                        // and throw here. For example, tapping 无 gives false, true, false across
                        // the three icons.
                        child.findViewById(R.id.imageview).setSelected(child == v);
                    }
                }
            });
            // A small left margin (0.0092f) separates the label from its checkbox icon.
            TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, new Rect(UIUtils.getWR(mContext, 0.0092f), 0, 0, 0), Gravity.CENTER), arg, 0, 0xff666666);
            tv.setId(R.id.btn);
            ui.setTextSie(15, tv);
            item.addView(tv);
            return item;
        }
    }
}
