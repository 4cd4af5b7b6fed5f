/*
 * Builds a visitor-pass detail screen and fills it with data. A scrolling column of label/value
 * rows covers the visitor, the applicant, the property, the pass status and the visit count. It
 * also holds a photo row that opens an image list and a horizontal RecyclerView that starts
 * hidden, and a fixed bar with two buttons sits below the column. The host view, cast to
 * IVisitorLetImpl, receives the cancel and confirm taps. initView builds every view once, and
 * setDetailObj is then called to fill the rows, show or hide the status rows, resize the scroll
 * area and possibly show a toast.
 */
package com.pelrolio.palmtop.ui.activity.visitorlet.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.VisitorLetDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class VisitorLetDetailViewHolder extends BaseViewHolder {
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    private View mItem7;
    private View mM4;
    /**
     * The host view cast to IVisitorLetImpl; it receives cancle() from the left button and
     * confirm(mOrderId) from the right button.
     */
    private IVisitorLetImpl impl;
    private View mItem8;
    private View mItem9;
    private View mItem10;
    private RecyclerView mRecyclerView;
    private View mM1;
    private NestedScrollView mScrollView;
    /**
     * Stays null until setDetailObj receives a non-null object, so the photo-row click must check
     * it before use.
     */
    VisitorLetDetailObject detailObject;
    /**
     * Kept apart from detailObject's own order id: confirm sends this value, while the photo list
     * uses detailObject.getOrderId(). It is null until setDetailObj runs.
     */
    private String mOrderId;
    private boolean hasORcode;
    /**
     * Read only in setDetailObj: with hasORcode set, 0 shrinks the scroll area, and 1 or 2 each
     * pick a toast.
     */
    private int status;
    /**
     * Divider above mRecyclerView. It is created hidden and nothing here makes it visible.
     */
    private View mRecyclerViewLine;

    public VisitorLetDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseView) {
        super(context, baseView);
        // Throws ClassCastException if the host view does not implement IVisitorLetImpl.
        this.impl = (IVisitorLetImpl) baseView;
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        mScrollView = new NestedScrollView(mContext);
        // The scroll area gets screen height minus a 0.133 width-rate strip minus the status bar,
        // leaving room for the 0.1333 width-rate bottom bar. For example, with helper results of
        // 1920 and 144 and a 72 px status bar, the area is 1704 px tall.
        ui.setParams(mScrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.133f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(mScrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        mScrollView.addView(base);
//        ------------------------------item1---------------
        mItem1 = getItemFix(ui, "访客姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem1);
        // Light-grey divider, inset by 0.037 of the width on both sides so it lines up with the
        // row padding.
        View mI1L = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(mI1L);
//        ------------------------------item2---------------
        mItem2 = getItemFix(ui, "访客电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem2);
        View mI2L = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(mI2L);
//        ------------------------------item3---------------
        mItem3 = getItemFix(ui, "访客日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem3);
        View mI3L = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(mI3L);
//        ------------------------------item4---------------
        mItem4 = getItemFix(ui, "访客身份证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem4);
        View mI4L = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(mI4L);
//        ------------------------------item5---------------
        mItem5 = getItemFix(ui, "申请人姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem5);
        View mI5L = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(mI5L);
//        ------------------------------item6---------------
        mItem6 = getItemFix(ui, "申请人电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem6);
        View mI6L = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(mI6L);
//        ------------------------------item7---------------
        mItem7 = getItemFix(ui, "房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem7);
        View mI7L = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(mI7L);
//        ---------------------------------访客照片--------------------------------
        mM1 = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("访客照片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        base.addView(mM1);
        View mView1 = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(mView1);
        mM1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates only when an order id exists and is non-empty; otherwise the tap does
                // nothing.
                if (detailObject != null && detailObject.getOrderId() != null && !detailObject.getOrderId().isEmpty())
                    ARouter.getInstance()
                            .build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getOrderId())
                            .navigation();
            }
        });
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        mRecyclerViewLine.setVisibility(View.GONE);
        base.addView(mRecyclerViewLine);
        // Horizontal strip 0.25 of the width tall. It is hidden at start, and no adapter is set in
        // this class.
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, UIUtils.getWR(mContext, 0.25f)));
        base.addView(mRecyclerView);

//        ------------------------------item9---------------
        mItem9 = getItemFix(ui, "放行状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem9);
        // Status and count rows start hidden; setDetailObj shows them only when hasORcode is
        // false.
        mItem9.setVisibility(View.GONE);
        View mI9L = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(mI9L);
//        ------------------------------item10---------------
        mItem10 = getItemFix(ui, "放行次数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem10);
        mItem10.setVisibility(View.GONE);
        View mI10L = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        base.addView(mI10L);
        // Added after the scroll view, so the button bar sits below it and does not scroll.
        gBottomMenu(root);
        return root;
    }

    //    Bottom Button
    private void gBottomMenu(LinearLayout root) {
//        -----------------------------------塑造底部menu2---------------------------------
        LinearLayout piece2 = getMenuItem("取消", 0, 0);
//        -----------------------------------塑造底部menu3---------------------------------
        LinearLayout piece3 = getMenuItem("确认放行", 0, 0);
        // Thin white vertical line between the two buttons.
        View mVe = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.WHITE);
        mM4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece2, mVe, piece3)
                .build();
        View mVeZzz = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        // Added to root before mM4, so the grey line sits just above the button bar.
        root.addView(mVeZzz);
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impl.cancle();
            }
        });
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the id stored by the latest setDetailObj call, or null if it has not run
                // yet.
                impl.confirm(mOrderId);
            }
        });
        root.addView(mM4);
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        // A bg of 0 selects the default blue, so fully transparent black cannot be passed as an
        // explicit color.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 makes each button take an equal share of the bar.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), text, Gravity.CENTER, textC == 0 ? 0xffffffff : textC);
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }


    @Override
    protected void initToolBar(View toolbar) {
        // The title-bar action and the left title area both close the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.visitorlet_detail));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

    }

    /**
     * Stores the flags and order id first, so they update even when object is null.
     */
    public void setDetailObj(VisitorLetDetailObject object, String orderId, boolean hasORcode, int status) {
        this.hasORcode = hasORcode;
        this.mOrderId = orderId;
        this.status = status;
        // A null object leaves earlier row text and detailObject unchanged.
        if (object != null) {
            this.detailObject = object;
            findLabel(mItem1).setText(detailObject.getVisitorName());
            findLabel(mItem2).setText(detailObject.getVisitorPhone());
            findLabel(mItem3).setText(detailObject.getVisitDate());
            findLabel(mItem4).setText(detailObject.getVisitorIdCard());
            findLabel(mItem5).setText(detailObject.getApplyName());
            findLabel(mItem6).setText(detailObject.getApplyPhone());
            // Project, building and house number are joined with no separator.
            findLabel(mItem7).setText(detailObject.getProjectName() + detailObject.getBuildingName() + detailObject.getHouseNum());
            findLabel(mItem9).setText(detailObject.getStatusText());
            findLabel(mItem10).setText(detailObject.getVisitCount());
        }
        // When hasORcode is true, status and count rows are hidden; when false, they are shown.
        if (hasORcode) {
            mItem9.setVisibility(View.GONE);
            mItem10.setVisibility(View.GONE);
        } else {
            mItem9.setVisibility(View.VISIBLE);
            mItem10.setVisibility(View.VISIBLE);
        }

        // This case subtracts 0.266 of the width, twice the normal strip, so the scroll area is
        // one more bar height shorter. In the earlier example it shrinks from 1704 to 1560 px if
        // the helper returns 288.
        if (hasORcode && status == 0) {
            ui.setParams(mScrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        } else {
            // Other cases restore the default height, because an earlier call may have shrunk it.
            ui.setParams(mScrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.133f) - getStatusBarHeight(mContext), 0, null, 0));
            // Status 1 shows a toast saying the visit date has not arrived, and status 2 one
            // saying the QR code has expired. Both apply only when hasORcode is set.
            if (hasORcode && status == 1) {
                YSToast.showToast(mContext, "未到拜访日期");
            } else if (hasORcode && status == 2) {
                YSToast.showToast(mContext, "二维码已过期");
            }
        }
    }


    private TextView findLabel(View view) {
        // Each row must contain a TextView with id btn. Otherwise the cast throws, or a null
        // result makes setText fail.
        return (TextView) view.findViewById(R.id.btn);
    }
}
