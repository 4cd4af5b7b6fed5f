/*
 * Builds a visitor-pass detail screen in code and fills it from a VisitorLetDetailObject. initView
 * stacks a fixed-height NestedScrollView of label/value rows above a two-button bottom bar, and
 * initToolBar wires the title bar. setDetailObj writes values into the rows, shows or hides the
 * pass status and count rows, resizes the scroll view and may show a toast. It reads the row
 * fields that initView assigns, so initView must run first. The bottom buttons hand control to the
 * IVisitorLetImpl callbacks: cancel takes no arguments, and confirm gets the order id stored by
 * setDetailObj.
 */
package com.pelrolio.palmtoplib.ui.activity.visitorlet.viewholder;

import android.content.Context;
import android.graphics.Color;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.VisitorLetDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * Screen holder whose rows are created once in initView and only rewritten afterwards; the view
 * tree is never rebuilt.
 */
public class VisitorLetDetailViewHolder extends BaseViewHolder {

    /**
     * Row views from getItemFix; setDetailObj finds each row's value text through the child with
     * id R.id.btn.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    private View mItem7;
    private View mItem9;
    private View mItem10;
    /**
     * Order id passed to confirm; setDetailObj replaces it on every call, null included.
     */
    private String mOrderId;

    /**
     * Last non-null detail object; a later call with null keeps the earlier one, and the photo row
     * reads its order id.
     */
    VisitorLetDetailObject detailObject;
    private IVisitorLetImpl impl;

    /**
     * Kept as a field so setDetailObj can change its height after the layout is built.
     */
    private NestedScrollView mScrollView;

    public VisitorLetDetailViewHolder(Context mContext, IBaseViewImpl ibvImpl) {
        super(mContext, ibvImpl);
        // The cast throws ClassCastException unless the passed implementation also implements
        // IVisitorLetImpl.
        this.impl = (IVisitorLetImpl) ibvImpl;
    }

    @Override
    protected View initView() {
        // Root column: the scroll view comes first and the bottom menu is appended after it by
        // gBottomMenu.
        LinearLayout priItemVG = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        priItemVG.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollView = new NestedScrollView(mContext);
        // The fixed height is the screen-height term minus a 0.133 width-rate term minus the
        // status bar. The 0.133 term mirrors the 0.1333 width rate given to the bottom menu row,
        // so the bar keeps its space below the scroll view.
        ui.setParams(mScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.133f) - getStatusBarHeight(mContext), 0.0f, null, 0));
        priItemVG.addView(mScrollView);

        LinearLayout vLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        mScrollView.addView(vLayout);

        // Every detail row is built by the same call with an empty value, so a row stays blank
        // until setDetailObj fills it.
        mItem1 = getItemFix(ui, "访客姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        vLayout.addView(mItem1);
        // Each divider is 0.0018 of the width thick and inset 0.037 of the width on both sides,
        // matching the row padding.
        vLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem2 = getItemFix(ui, "访客电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        vLayout.addView(mItem2);
        vLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem3 = getItemFix(ui, "访客日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        vLayout.addView(mItem3);
        vLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem4 = getItemFix(ui, "访客身份证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        vLayout.addView(mItem4);
        vLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem5 = getItemFix(ui, "申请人姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        vLayout.addView(mItem5);
        vLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem6 = getItemFix(ui, "申请人电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        vLayout.addView(mItem6);
        vLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem7 = getItemFix(ui, "房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        vLayout.addView(mItem7);
        vLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Unlike the other rows, the photo row has a fixed "more" value text and is built
        // separately because it is tappable.
        View item8 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("访客照片", -10066330)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", -6710887).build();
        vLayout.addView(item8);
        vLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // The tap does nothing until a detail object with a non-empty order id has been set.
        item8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转访客照片页面
                if (detailObject != null && detailObject.getOrderId() != null && !detailObject.getOrderId().isEmpty()) {
                    // Uses the order id from detailObject, not mOrderId, as the route's orderId
                    // extra.
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", detailObject.getOrderId()).navigation();
                }
            }
        });

        View paddLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        paddLine.setVisibility(View.GONE);
        vLayout.addView(paddLine);

        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setBackgroundColor(-789517);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        vLayout.addView(recyclerView);

        // Pass status and pass count start hidden; setDetailObj decides whether to show them.
        mItem9 = getItemFix(ui, "放行状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        vLayout.addView(mItem9);
        mItem9.setVisibility(View.GONE);
        vLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem10 = getItemFix(ui, "放行次数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        vLayout.addView(mItem10);
        mItem10.setVisibility(View.GONE);
        vLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Added to the root instead of the scroll content, so the buttons stay fixed while the
        // rows scroll.
        gBottomMenu(priItemVG);

        return priItemVG;
    }

    // 底部菜单
    private void gBottomMenu(LinearLayout layoutV) {
        //布局
        LinearLayout menuLayout1 = getMenuItem("取消", 0, 0);
        LinearLayout menuLayout2 = getMenuItem("确认放行", 0, 0);
        // Vertical white divider 0.0018 of the width wide, placed between the two buttons.
        View bLine = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.WHITE);

        View view = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(menuLayout1, bLine, menuLayout2).build();

        // Full-width grey line added before the menu row, so it sits between the scroll view and
        // the buttons.
        layoutV.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                null), Color.LTGRAY));

        menuLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impl.cancle();
            }
        });

        menuLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever order id the last setDetailObj call stored, which may be null
                // before any call.
                impl.confirm(mOrderId);
            }
        });
        layoutV.addView(view);
    }

    // 获取单个item
    private LinearLayout getMenuItem(String name, int backColor, int textColor) {
        // A color of 0 selects the defaults: background -11093011 and white text. Both callers
        // pass 0, so both buttons get these colors.
        LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, backColor == 0 ? -11093011 : backColor, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 makes the two buttons share the row equally, apart from the
        // divider.
        ui.setParams(layout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F, null, Gravity.LEFT));
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0.0f, null, Gravity.CENTER), name, Gravity.CENTER, textColor == 0 ? Color.WHITE : textColor);
        ui.setTextSie(15.0F, tv);
        layout.addView(tv);
        return layout;
    }

    @Override
    protected void initToolBar(View view) {
        // The title bar callback and the left title area both finish the hosting activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.visitorlet_detail));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    private TextView findLabel(View v) {
        // findViewById yields null when no descendant has this id, and the cast requires the match
        // to be a TextView.
        return (TextView) v.findViewById(R.id.btn);
    }

    public void setDetailObj(VisitorLetDetailObject obj, String orderId, boolean isSearch, int visitStatus) {
        mOrderId = orderId;
        // With a null object the labels keep their current text, but the visibility and height
        // logic below still runs.
        if (obj != null) {
            detailObject = obj;
            findLabel(mItem1).setText(detailObject.getVisitorName());
            findLabel(mItem2).setText(detailObject.getVisitorPhone());
            findLabel(mItem3).setText(detailObject.getVisitDate());
            findLabel(mItem4).setText(detailObject.getVisitorIdCard());
            findLabel(mItem5).setText(detailObject.getApplyName());
            findLabel(mItem6).setText(detailObject.getApplyPhone());
            // Project, building and house number are joined with no separator, so "A" + "3" +
            // "101" shows as A3101. A null part appears as the text null.
            findLabel(mItem7).setText(detailObject.getProjectName() + detailObject.getBuildingName() + detailObject.getHouseNum());
            findLabel(mItem9).setText(detailObject.getStatusText());
            findLabel(mItem10).setText(detailObject.getVisitCount());
        }
        // Search mode hides the status and count rows; any other mode shows them.
        if (isSearch) {// 隐藏放行状态和放行次数
            mItem9.setVisibility(View.GONE);
            mItem10.setVisibility(View.GONE);
        } else {// 展示放行状态和放行次数
            mItem9.setVisibility(View.VISIBLE);
            mItem10.setVisibility(View.VISIBLE);
        }
        // Search with status 0 subtracts a 0.266 width-rate term, twice the 0.133 used elsewhere,
        // so the scroll view is shorter than in every other case.
        if (isSearch && visitStatus == 0) {// 已到拜访日期且二维码未过期
            ui.setParams(mScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0.0f, null, 0));
        } else {
            ui.setParams(mScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.133f) - getStatusBarHeight(mContext), 0.0f, null, 0));
            // Only search mode gives feedback for status 1 (visit date not reached) and status 2
            // (code expired). Other statuses show no toast.
            if (isSearch && visitStatus == 1) {
                YSToast.showToast(mContext, "未到拜访日期");
            } else if (isSearch && visitStatus == 2) {
                YSToast.showToast(mContext, "二维码已过期");
            }
        }
    }
}
