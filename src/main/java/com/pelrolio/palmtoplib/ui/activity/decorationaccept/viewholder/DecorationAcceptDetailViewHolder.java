/*
 * Builds the decoration acceptance detail screen in code: a fixed-height scrolling list of
 * labelled rows above a full-width submit bar, plus a title bar that closes the hosting activity.
 * initView creates a vertical root and adds a NestedScrollView to it. Inside is an inner vertical
 * list with eight rows from getItemFix and one text-entry row, and each row except the last is
 * followed by an inset divider. The submit bar and a full-width divider are added to the root
 * after the scroll view, so they sit below it and do not scroll. The ui helper and mContext come
 * from BaseViewHolder.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

/**
 * 装饰验收详情ViewHolder
 */

public class DecorationAcceptDetailViewHolder extends BaseViewHolder {
    public DecorationAcceptDetailViewHolder(Context ctx, IBaseViewImpl iBaseViewImpl) {
        super(ctx, iBaseViewImpl);
    }

    @Override
    protected View initView() {
        // The root fills its FrameLayout parent. The grey 0xfff3f3f3 is repeated on the inner list
        // and the bottom padding, so the gaps between rows show the same colour.
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xfff3f3f3, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView sc = new NestedScrollView(mContext);
        // Scroll height is the full-height rate, minus the width rate at 0.266, minus the status
        // bar height. For example, if those calls gave 1920, 287 and 72, the scroll view would be
        // 1561 tall. A fixed height rather than a weight keeps the divider and submit bar, added
        // to root later, on screen below the list.
        int scHei = Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
        ui.setParams(sc, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scHei, 0.0f, null, 0));
        root.addView(sc);
        LinearLayout inner = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xfff3f3f3, Gravity.NO_GRAVITY);
        // A NestedScrollView accepts only one direct child, so every row and divider goes into
        // inner rather than into sc.
        sc.addView(inner);
        //装修申报
        View baseV0 = getItemFix(ui, "装修申报", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // The ViewTrans instance is not kept; only what its constructor does with the row matters.
        // Every row below is wrapped the same way before being added.
        new ViewTrans(baseV0);
        inner.addView(baseV0);
        // Divider with height getWR(0.0018) and a Rect of getWR(0.037) on its left and right, so
        // it does not reach the screen edges. The same divider follows every row up to the
        // registration date.
        View line0 = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        inner.addView(line0);
        //验收申报人
        View baseV1 = getItemFix(ui, "验收申报人", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        new ViewTrans(baseV1);
        inner.addView(baseV1);
        View line1 = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        inner.addView(line1);
        //联系电话
        View baseV2 = getItemFix(ui, "联系电话", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        new ViewTrans(baseV2);
        inner.addView(baseV2);
        View line2 = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        inner.addView(line2);
        //计划验收日期
        View baseV3 = getItemFix(ui, "计划验收日期", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        new ViewTrans(baseV3);
        inner.addView(baseV3);
        View line3 = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        inner.addView(line3);
        //预约验收日期
        View baseV4 = getItemFix(ui, "预约验收日期", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        new ViewTrans(baseV4);
        inner.addView(baseV4);
        View line4 = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        inner.addView(line4);
        //装饰施工单位edit
        View baseV5 = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("装修施工单位").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入装修施工单位")
                .isShowStar(true).isShowArrow(false).requestFocus(true)
                .build();
        // Unlike the other rows, this is an editable text field shown with a star and no arrow,
        // with a hint, and it asks to take focus.
        new ViewTrans(baseV5);
        inner.addView(baseV5);
        View line5 = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        inner.addView(line5);
        //登记人
        View baseV6 = getItemFix(ui, "登记人", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        new ViewTrans(baseV6);
        inner.addView(baseV6);
        View line6 = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        inner.addView(line6);
        //登记日期
        View baseV7 = getItemFix(ui, "登记日期", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        new ViewTrans(baseV7);
        inner.addView(baseV7);
        View line7 = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        inner.addView(line7);
        //状态
        View baseV8 = getItemFix(ui, "状态", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        new ViewTrans(baseV8);
        inner.addView(baseV8);
        // After the status row, a grey padding block of height getWR(0.037) takes the place of a
        // divider and ends the list.
        View padding = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        inner.addView(padding);
        //提交
        LinearLayout hori = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        // A width of 0 with a weight of 1.0 makes the bar take its share of free width when placed
        // in a horizontal LinearLayout.
        ui.setParams(hori, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        TextView tv0 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, null, Gravity.CENTER), "提交", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15.0f, tv0);
        hori.addView(tv0);
        // The builder wraps the bar in a full-width row that is getWR(0.1333) tall and has no
        // padding.
        View btnContainer = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(hori)
                .build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        root.addView(btnContainer);
        return root;
    }

    @Override
    protected void initToolBar(View toolBar) {
        // Both the TitleBarHolder callback and the left-area click listener end the hosting
        // activity through castAct(mContext).finish().
        TitleBarHolder holder = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.decorationaccept));
        // setOnClickListener replaces any listener already set on titleLeftRL, so this is the one
        // that runs when that area is tapped.
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
}
