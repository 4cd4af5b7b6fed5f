/*
 * Builds a visitor-pass detail screen entirely in code: a title bar, a scrollable column of
 * label/value rows, and a two-button bar at the bottom. initView creates the rows and keeps
 * references to seven of them in fields. setDetailObj later writes a VisitorLetDetailObject's
 * values into those rows, so it must run after initView. Cancel and the title bar's back action
 * close the hosting activity, while confirm routes to confirmOrder.
 */
package com.pelrolio.palmtoplib.ui.activity.visitorlet.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.VisitorLetDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class VisitorLetConfirmViewHolder extends BaseViewHolder {

    /**
     * Each field keeps a row whose value text setDetailObj fills. The number is the row's
     * position, so the gaps (6 and 8) are the owner-phone and photo rows, which are not kept.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem7;
    private View mItem9;
    /**
     * Stays null until setDetailObj receives a non-null object.
     */
    VisitorLetDetailObject detailObject;

    public VisitorLetConfirmViewHolder(Context context,IBaseViewImpl iImpl) {
        super(context,iImpl);
    }

    @Override
    protected View initView() {
        // The vertical root holds the scroll area and then the bottom bar, and fills its
        // FrameLayout parent.
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: screen height minus a width-scaled amount minus the
        // status bar. The 0.2666 ratio is twice the 0.1333 used for the bottom bar's height, which
        // leaves room for the bar under the rows.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext), 0f, null, 0));
        rootView.addView(scrollView);
        LinearLayout contentView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // NestedScrollView accepts a single direct child, so every row goes into contentView
        // instead of the scroll view.
        scrollView.addView(contentView);
        // Every row uses the same getItemFix arguments except the label text, and each starts with
        // an empty value for setDetailObj to fill.
        mItem1 = getItemFix(ui, "访客姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentView.addView(mItem1);
        // Divider between rows: its height uses a 0.0018 width ratio, it is inset by a 0.037 ratio
        // on both sides, and it is light gray.
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem2 = getItemFix(ui, "访客电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentView.addView(mItem2);
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem3 = getItemFix(ui, "访客日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentView.addView(mItem3);
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem4 = getItemFix(ui, "访客身份证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentView.addView(mItem4);
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem5 = getItemFix(ui, "业主姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentView.addView(mItem5);
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // The owner-phone row is added without keeping a reference, so setDetailObj cannot reach
        // it.
        contentView.addView(getItemFix(ui, "业主电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem7 = getItemFix(ui, "房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentView.addView(mItem7);
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        contentView.addView(getItemFix(ui, "访客照片", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        // Horizontal image strip on a dark background, sized by getImageRecyclerViewHeightFixLP.
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setBackgroundColor(0xff666666);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        // A gray band with a 0.037 width-ratio height separates the photo group from the release
        // group.
        contentView.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        mItem9 = getItemFix(ui, "放行状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        contentView.addView(mItem9);
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        contentView.addView(getItemFix(ui, "放行次数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false));
        contentView.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Called last so the bottom bar lands below the scroll area in the vertical root.
        gBottomMenu(rootView);
        return rootView;
    }

    private void gBottomMenu(LinearLayout rootView) {
        // Cancel passes explicit white background and gray text. Confirm passes 0 for both, so
        // getMenuItem substitutes blue 0xFF56BBED and white.
        LinearLayout cancel = getMenuItem("取消", 0xFFFFFFFF, 0xFF666666);
        LinearLayout confirm = getMenuItem("确定", 0, 0);
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xFFcccccc);
        // The builder lays cancel and confirm out horizontally with a line between them. The bar's
        // height uses a 0.1333 width ratio and it has zero padding.
        View bottom = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(cancel, confirm).build();
        // Added before the bar itself so this full-width divider sits directly above it.
        rootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrder();
            }
        });
        rootView.addView(bottom);
    }

    private LinearLayout getMenuItem(String txt, int backgroundColor, int textColor) {
        // A zero background means "use the default blue". Passing 0 (fully transparent) therefore
        // gives 0xFF56BBED, not transparency, and text color 0 likewise becomes white.
        LinearLayout layout14 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, backgroundColor == 0 ? 0xFF56BBED : backgroundColor, Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 makes the two buttons split the bar's width equally.
        ui.setParams(layout14, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), txt, Gravity.CENTER, textColor == 0 ? 0xffffffff : textColor);
        ui.setTextSie(15f, tv);
        layout14.addView(tv);
        return layout14;
    }

    @Override
    protected void initToolBar(View parent) {
        // The title bar's own action and its left area both finish the activity, so either one
        // leaves the screen.
        TitleBarHolder holder = new TitleBarHolder(parent, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.visitorlet_detail));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Needs initView to have run first, because it reads the row fields. A null argument is
     * ignored and the rows keep their previous text.
     */
    public void setDetailObj(VisitorLetDetailObject token) {
        if (token!=null) {
            this.detailObject = token;
            TextView v = findLabel(mItem1);
            v.setText(detailObject.getVisitorName());
            v = findLabel(mItem2);
            v.setText(detailObject.getVisitorPhone());
            v = findLabel(mItem3);
            v.setText(detailObject.getVisitDate());
            v = findLabel(mItem4);
            v.setText(detailObject.getVisitorIdCard());
            v = findLabel(mItem5);
            // The owner-name row shows the object's applyName value.
            v.setText(detailObject.getApplyName());
            v = findLabel(mItem7);
            // The property row shows the building name.
            v.setText(detailObject.getBuildingName());
            v = findLabel(mItem9);
            v.setText(detailObject.getStatusText());
        }
    }

    /**
     * Each row built by getItemFix holds its value text view under R.id.btn. The cast assumes that
     * view is a TextView.
     */
    private TextView findLabel(View v) {
        return (TextView) v.findViewById(R.id.btn);
    }

    /**
     * Invoked by the confirm button's click listener.
     */
    private void confirmOrder() {
    }
}
