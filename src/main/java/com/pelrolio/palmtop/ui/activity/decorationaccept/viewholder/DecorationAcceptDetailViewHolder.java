/*
 * Builds a form screen entirely in code. It is a fixed-height scrolling column of labelled rows,
 * followed by a submit footer that sits outside the scroll. initView creates every row, wraps each
 * one in a ViewTrans kept in a field, and returns the root that the base holder uses as its
 * content. initToolBar sets the title and makes both back paths finish the hosting activity. The
 * nine ViewTrans fields stay null until initView has run.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

/**
 * Describe:装修管控
 */

public class DecorationAcceptDetailViewHolder extends BaseViewHolder {

    /**
     * One handle per form row, each assigned once in initView from the view it wraps.
     * chargePersonTrans holds the 验收申报人 row and planDateTrans holds the 计划验收日期 row, so go by the
     * assignments, not the field names.
     */
    private ViewTrans
            declarationTrans, chargePersonTrans, phoneTrans, registerPersonTrans,registrationDateTrans,constructionUnitTrans,
    statusTrans, acceptanceDateTrans,planDateTrans;

    /**
     * Only forwards to BaseViewHolder; no views are built here, they are built in initView.
     */
    public DecorationAcceptDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);

    }

    @Override
    protected View initView() {
        // root is the outer column and fills its FrameLayout parent. It holds, in order, the
        // scroll view, a full-width separator and the footer.
        LinearLayout root = ui.gLinearLayout(mContext, 0, -789517, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.MATCH_PARENT));
        
        // The scroll view gets a fixed pixel height instead of MATCH_PARENT or a weight. That
        // height is getHeightRate at 1.0, minus getWidthRate at 0.266, minus the status bar
        // height. Whatever root height is left goes to the separator and to the footer, which is
        // getWR(0.1333) tall, so changing any of these rates moves the footer.
        NestedScrollView scrollView = new NestedScrollView(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) -getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);

        // base is the single child the NestedScrollView holds; every row goes into base rather
        // than directly into the scroll view.
        LinearLayout base = ui.gLinearLayout(mContext, 0, -789517, 0);
        scrollView.addView(base);

//装修申报
        View decorationdeclarationView = getItemFix(ui,
                "装修申报"
                , ""
                , R.id.popLayoutId
                , R.mipmap.arrow_right_gray
                , false, false);
        // Every getItemFix row in this method is built the same way: a label, an empty value,
        // R.id.popLayoutId, the gray right arrow and both flags false. Only the label differs from
        // row to row.
        declarationTrans = new ViewTrans(decorationdeclarationView);
        base.addView(decorationdeclarationView);
        // Row separator: getWR(0.0018) tall with getWR(0.037) margins on the left and right. The
        // same call follows every row except the last one, 状态.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

// 验收申报人
        View acceptdeclarationPersonView = getItemFix(ui,
                "验收申报人"
                , ""
                , R.id.popLayoutId
                , R.mipmap.arrow_right_gray
                , false, false);
        chargePersonTrans = new ViewTrans(acceptdeclarationPersonView);
        base.addView(acceptdeclarationPersonView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

// 联系电话
        View connectionView = getItemFix(ui,
                "联系电话"
                , ""
                , R.id.popLayoutId
                , R.mipmap.arrow_right_gray
                , false, false);
        phoneTrans = new ViewTrans(connectionView);
        base.addView(connectionView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

// 计划验收日期
        View plandateNumberView = getItemFix(ui,
                "计划验收日期"
                , ""
                , R.id.popLayoutId
                , R.mipmap.arrow_right_gray
                , false, false);
        planDateTrans = new ViewTrans(plandateNumberView);
        base.addView(plandateNumberView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

// 预约验收日期
        View acceptDateView = getItemFix(ui,
                "预约验收日期"
                , ""
                , R.id.popLayoutId
                , R.mipmap.arrow_right_gray
                , false, false);
        acceptanceDateTrans = new ViewTrans(acceptDateView);
        base.addView(acceptDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

//        装修施工单位
        View constructionUnitView = new LeftTextRightEditHavStarBuilder(mContext)
                .create()
                .setLabelText("装修施工单位")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入装修施工单位")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        // 装修施工单位 is the only row built with the edit builder. It is a plain-text input with a star
        // and a hint, shows no arrow and requests focus when built.
        constructionUnitTrans = new ViewTrans(constructionUnitView);
        base.addView(constructionUnitView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

//        登记人
        View userView = getItemFix(ui,
                "登记人"
                , ""
                , R.id.popLayoutId
                , R.mipmap.arrow_right_gray
                , false, false);
        registerPersonTrans = new ViewTrans(userView);
        base.addView(userView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


//        登记日期
        View dateView = getItemFix(ui,
                "登记日期"
                , ""
                , R.id.popLayoutId
                , R.mipmap.arrow_right_gray
                , false, false);
        registrationDateTrans = new ViewTrans(dateView);
        base.addView(dateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


//        状态
        View statusView = getItemFix(ui,
                "状态"
                , ""
                , R.id.popLayoutId
                , R.mipmap.arrow_right_gray
                , false, false);
        // 状态 is the last row and gets no separator. A getWR(0.037) padding strip follows it
        // instead, in the same background color value as root and base.
        statusTrans = new ViewTrans(statusView);
        base.addView(statusView);

        //提交按钮
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));
        // The submit strip is horizontal with zero width and weight 1, so it stretches across the
        // footer row. Its white 提交 text is centered and set to size 15.
        LinearLayout piece3 = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, -11093011, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "提交", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        // The footer builder gives the row full width, getWR(0.1333) height and zero padding, then
        // adds piece3 as its only item.
        View foot = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();
        // Unlike the row separators, this line has no side margins. It is added to root rather
        // than base, so it stays in place above the footer while the rows scroll.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(foot);
        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The TitleBarHolder callback and the left title area both finish the activity through
        // castAct, so either back path closes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title text always comes from the decorationaccept string resource.
        mTitleBar.mTitle.setText(mContext.getString(R.string.decorationaccept));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

    }


}
