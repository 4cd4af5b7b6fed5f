/*
 * Builds a visitor-pass confirmation screen: a scrolling column of labelled rows (visitor name,
 * phone, date, ID number, owner name, owner phone, property, photo, release status, release count)
 * above a fixed two-button bar. initView creates the rows and keeps them in fields. setDetailObj
 * later writes values into those rows through findLabel, so it must run after initView has built
 * them. Cancel and both title-bar back paths close the hosting activity, while Confirm is routed
 * to confirmOrder.
 */
package com.pelrolio.palmtop.ui.activity.visitorlet.viewholder;

import android.content.Context;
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

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.VisitorLetDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * 访客确认
 **/

public class VisitorLetConfirmViewHolder extends BaseViewHolder {
    /**
     * Row views in on-screen order; each is looked up again by findLabel to reach its value text.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    private View mItem7;
    private View mItem8;
    private View mItem9;
    private View mItem10;
    /**
     * Last non-null object passed to setDetailObj; a later null call leaves it unchanged.
     */
    VisitorLetDetailObject detailObject;

    public VisitorLetConfirmViewHolder(@NonNull Context context, @NonNull IBaseViewImpl IBaseViewImpl) {
        super(context, IBaseViewImpl);
    }

    @Override
    protected View initView() {

        LinearLayout objRoot = ui.gLinearLayout(mContext, 0, 0, 0);
        // Root fills the parent frame; it holds the scroll area, then a divider, then the bottom
        // bar.
        objRoot.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView objScrollView = new NestedScrollView(mContext);
        // The scroll height is the full height minus 0.2666 of the width (twice the
        // 0.1333-of-width height given to the bottom bar) minus the status bar. This keeps the bar
        // that is appended after it on screen instead of pushed off the bottom.
        ui.setParams(objScrollView, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1f) -
                        Util.getWidthRate(mContext, 0.2666f) -
                        getStatusBarHeight(mContext),
                0, null, 0));
        objRoot.addView(objScrollView);

        LinearLayout objRoot2 = ui.gLinearLayout(mContext, 0, 0, 0);
        // A NestedScrollView takes a single direct child, so every row and divider goes into this
        // inner layout rather than into the scroll view.
        objScrollView.addView(objRoot2);

        // Shared inset for row dividers: 0.037 of the width on the left and right, none above or
        // below.
        Rect objPadding = new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0);

        // Rows are built with an empty value and the same id, icon and flags; only the label
        // differs, and setDetailObj fills in the values later.
        mItem1 = getItemFix(ui, "访客姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        objRoot2.addView(mItem1);
        // The divider colour works out to opaque light grey. 0xffffffff & 0xffcccccc is
        // 0xffcccccc. 0xffffffff is the int -1, so times 0.8f gives -0.8f, which casts to 0.
        // Shifting 0 leaves 0, so the OR gives 0xffcccccc.
        objRoot2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                objPadding), (0xffffffff & 0xffcccccc) | ((int) (0xffffffff * 0.8f) << 24)));

        mItem2 = getItemFix(ui, "访客电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        objRoot2.addView(mItem2);
        objRoot2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                objPadding), (0xffffffff & 0xffcccccc) | ((int) (0xffffffff * 0.8f) << 24)));

        mItem3 = getItemFix(ui, "访客日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        objRoot2.addView(mItem3);
        objRoot2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                objPadding), (0xffffffff & 0xffcccccc) | ((int) (0xffffffff * 0.8f) << 24)));

        mItem4 = getItemFix(ui, "访客身份证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        objRoot2.addView(mItem4);
        objRoot2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                objPadding), (0xffffffff & 0xffcccccc) | ((int) (0xffffffff * 0.8f) << 24)));

        mItem5 = getItemFix(ui, "业主姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        objRoot2.addView(mItem5);
        objRoot2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                objPadding), (0xffffffff & 0xffcccccc) | ((int) (0xffffffff * 0.8f) << 24)));

        mItem6 = getItemFix(ui, "业主电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        objRoot2.addView(mItem6);
        objRoot2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                objPadding), (0xffffffff & 0xffcccccc) | ((int) (0xffffffff * 0.8f) << 24)));


        mItem7 = getItemFix(ui, "房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        objRoot2.addView(mItem7);
        objRoot2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                objPadding), (0xffffffff & 0xffcccccc) | ((int) (0xffffffff * 0.8f) << 24)));

        // The photo row gets no divider; a grey gap follows instead.
        mItem8 = getItemFix(ui, "访客照片", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        objRoot2.addView(mItem8);

        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xff666666);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        // A gap 0.037 of the width tall, coloured 0xfff3f3f3, separates the photo row from the
        // release rows.
        objRoot2.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        mItem9 = getItemFix(ui, "放行状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        objRoot2.addView(mItem9);
        objRoot2.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                objPadding), (0xffffffff & 0xffcccccc) | ((int) (0xffffffff * 0.8f) << 24)));

        // The last row has no divider; the trailing grey gap closes the list.
        mItem10 = getItemFix(ui, "放行次数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        objRoot2.addView(mItem10);

        objRoot2.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Called last so the divider and the bar are added to the root after the scroll view and
        // appear beneath it.
        gBottomMenu(objRoot);

        return objRoot;
    }

    /**
     * 添加底部确定
     */
    private void gBottomMenu(LinearLayout objRoot) {
        // Cancel passes -1 as its background, which is white, with grey text. Confirm passes 0,
        // which getMenuItem turns into blue with white text.
        LinearLayout objLinearLayout1 = getMenuItem("取消", -1, 0xff666666);

        LinearLayout objLinearLayout2 = getMenuItem("确定", 0, 0);

        ui.gLineView(mContext, ui.gLinearLayoutParams(
                UIUtils.getWR(mContext, 0.0018f),
                LinearLayout.LayoutParams.MATCH_PARENT,
                null), (0xffffffff & 0xffcccccc) | ((int) (0xffffffff * 0.8f) << 24));

        // Joins both buttons into one bar 0.1333 of the width tall with no padding.
        View objMenuBil = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(objLinearLayout1, objLinearLayout2)
                .build();

        // This divider is added before the bar, so it sits between the scroll area and the
        // buttons.
        objRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), null), (0xffffffff & 0xffcccccc) | ((int) (0xffffffff * 0.8f) << 24)));

        // Cancel closes the screen without calling confirmOrder.
        objLinearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });

        objLinearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmOrder();
            }
        });

        // Added after the divider; reversing the two addView calls would put the line below the
        // buttons.
        objRoot.addView(objMenuBil);
    }

    private void confirmOrder() {
    }

    @NonNull
    private LinearLayout getMenuItem(String txt, int isSel, int textColor) {
        // isSel doubles as the background colour: 0 selects blue 0xFF56BBED, and any other value
        // is used as a colour directly. For example, -1 gives white.
        LinearLayout pLinearLayout1 = ui.gLinearLayout(mContext, 0, isSel == 0 ? 0xFF56BBED : isSel, 0x10);
        ui.setParams(pLinearLayout1, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, 3));

        // A textColor of 0 becomes -1 (white), so the blue Confirm button gets white text.
        TextView GrayTextView1 = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), txt, Gravity.CENTER, textColor == 0 ? -1 : textColor);
        ui.setTextSie(15, GrayTextView1);

        pLinearLayout1.addView(GrayTextView1);
        return pLinearLayout1;
    }

    @Override
    protected void initToolBar(View toolBar) {
        // The holder's callback and the left-area listener below both finish the activity, so the
        // screen closes whichever one handles the back tap.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.visitorlet_detail));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    public void setDetailObj(VisitorLetDetailObject o) {
        // A null argument is ignored, leaving the rows with whatever they showed before.
        if (o != null) {
            detailObject = o;
            //TODO: 姓名 电话 时间 身份证号 业主姓名 业主电话 房屋 放行状态
            findLabel(mItem1).setText(detailObject.getVisitorName());
            findLabel(mItem2).setText(detailObject.getVisitorPhone());
            findLabel(mItem3).setText(detailObject.getVisitDate());
            findLabel(mItem4).setText(detailObject.getVisitorIdCard());
            findLabel(mItem5).setText(detailObject.getApplyName());
            findLabel(mItem7).setText(detailObject.getBuildingName());
            findLabel(mItem9).setText(detailObject.getStatusText());
        }
    }

    private TextView findLabel(View rootView) {
        // Reads the view with id btn inside the row. If the row has no such view, findViewById
        // returns null and the caller's setText throws.
        return ((TextView) rootView.findViewById(R.id.btn));
    }
}
