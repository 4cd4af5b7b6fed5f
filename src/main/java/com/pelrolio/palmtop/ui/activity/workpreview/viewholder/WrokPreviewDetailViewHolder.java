/*
 * Shows one work preview record as a form inside a scroll view: five labelled rows, each followed
 * by a divider, then a content field. initView builds the views and keeps references in mItem1 to
 * mItem5 and mLtbeV1. setDetailObj later fills those views from a WorkPreviewListObject, so it
 * must run after initView. initToolBar makes the title bar callback and its left area finish the
 * activity.
 */
package com.pelrolio.palmtop.ui.activity.workpreview.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.WorkPreviewListObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;

public class WrokPreviewDetailViewHolder extends BaseViewHolder {
    public WrokPreviewDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    /**
     * Kept so setDetailObj can reach each row's label through findLabel after layout.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    /**
     * Builder for the content field; its getEditText is what setDetailObj writes the content into.
     */
    private LeftTextBottomEditHavStarBuilder mLtbeV1;
    /** 详情*/
    WorkPreviewListObject detailObject;

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, 0xfff3f3f3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height: Util.getHeightRate(mContext, 1.0F) minus
        // Util.getWidthRate(mContext, 0.1333F) minus the status bar height. This way the scroll
        // area does not depend on how tall the content is.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0F) - Util.getWidthRate(mContext, 0.1333F) - getStatusBarHeight(mContext), 0.0F, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, 0xfff3f3f3, 0);
        scrollView.addView(base);

        // All five rows share R.id.popLayoutId and the same arrow icon and start with an empty
        // value, so they are reached through the mItem fields rather than by id.
        mItem1 = getItemFix(ui, "工作指导", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        mItem2 = getItemFix(ui, "计划日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        mItem3 = getItemFix(ui, "计划名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        mItem4 = getItemFix(ui, "工作类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));
        mItem5 = getItemFix(ui, "专业分类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), Color.LTGRAY));


        // The content field starts with empty text, its label has a fixed 15.0F size, and the star
        // marker is turned off.
        mLtbeV1 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(mLtbeV1.create().isShowStar(false).setLabelText("内容详情").setLabelTextSize(15.0F).
                setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0).setEditText("").
                setEditHintDisabled().setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F))).build());


        // Bottom spacer in the background colour, getWR(mContext, 0.037F) tall.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));
        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.workpreview_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();

            }
        });

    }
    /**
     * A null argument is ignored and leaves the earlier values on screen; otherwise every row and
     * the content field are overwritten, and the object is kept in detailObject.
     */
    public void setDetailObj(WorkPreviewListObject object) {
        if (object != null) {
            detailObject = object;
            findLabel(mItem1).setText(detailObject.getWorkGuidName());
            findLabel(mItem2).setText(detailObject.getPlanTime());
            findLabel(mItem3).setText(detailObject.getPlanName());
            findLabel(mItem4).setText(detailObject.getTypeName());
            findLabel(mItem5).setText(detailObject.getCategoryName());
            mLtbeV1.getEditText().setText(detailObject.getContent());
        }
    }

    /**
     * Every row from getItemFix must contain a TextView with id R.id.btn, because setDetailObj
     * calls setText on the result directly.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }
}
