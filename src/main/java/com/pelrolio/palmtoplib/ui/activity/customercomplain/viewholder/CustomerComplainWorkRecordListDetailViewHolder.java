/*
 * Builds a scrolling detail form for one complaint processing record and fills it from a
 * ComplainProcessObj. initView creates three rows with a right-arrow icon (main type, sub type,
 * response time) and four labelled edit boxes (analysis, solution, processing content, feedback),
 * separated by thin divider lines, and keeps each one in a field. setDetailDate later writes the
 * record's values into those same fields, so it relies on initView having already run. initToolBar
 * sets the title and makes both the title bar callback and its left click area finish the current
 * activity.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplainProcessObj;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;

public class CustomerComplainWorkRecordListDetailViewHolder extends BaseViewHolder {
    /**
     * Kept as fields so setDetailDate can reach each builder's EditText: builder1 holds analysis,
     * builder2 solution, builder3 processing content and builder4 feedback.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2, builder3, builder4;
    /**
     * Rows for main type, sub type and response time; setDetailDate looks up the view with id btn
     * inside each one and casts it to TextView.
     */
    View item1, item2, item3;

    public CustomerComplainWorkRecordListDetailViewHolder(Context mContext, IBaseViewImpl baseViewImpl) {
        super(mContext, baseViewImpl);
    }

    @Override
    protected View initView() {
        // Light grey background; the root fills its parent FrameLayout.
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFF3F3F3, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The scroll view gets a fixed pixel height that is computed once here, so it does not
        // follow later size changes; for example, if the two rate calls give 1920 and 144 and the
        // status bar is 72 px, the height is 1920 - 144 - 72 = 1704.
        NestedScrollView sv = new NestedScrollView(mContext);
        // screen height minus title bar and status bar
        LinearLayout.LayoutParams lp = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , Util.getHeightRate(mContext, 1.0F) - Util.getWidthRate(mContext, 0.1333F)
                        - getStatusBarHeight(mContext)
                , 0, null, Gravity.NO_GRAVITY);
        ui.setParams(sv, lp);
        root.addView(sv);

        // Transparent vertical column that holds every row, because a NestedScrollView takes only
        // one direct child.
        LinearLayout llContent = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0x0, Gravity.NO_GRAVITY);
        sv.addView(llContent);

        // The empty value argument leaves the text blank until setDetailDate fills it; rows are
        // added in display order, and each is followed by a divider.
        item1 = getItemFix(ui, "投诉大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        llContent.addView(item1);
        // Divider of height UIUtils.getWR(mContext, 0.0018F), inset by getWR(0.037F) on the left
        // and right, in colour 0xFFCCCCCC; the same block repeats after every row except the last.
        llContent.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                        new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                , 0xFFCCCCCC));

        item2 = getItemFix(ui, "投诉小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        llContent.addView(item2);
        llContent.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                        new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                , 0xFFCCCCCC));

        // Star hidden, label size 15, and the edit box gets getWR(0.037F) margins on its sides and
        // bottom; the builder stays in a field because only the builder exposes getEditText after
        // build.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        llContent.addView(builder1.create().isShowStar(false).setLabelText("问题分析").setLabelTextSize(15)
                .setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037F),
                                0, UIUtils.getWR(mContext, 0.037F)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F),
                        UIUtils.getWR(mContext, 0.037F)))
                .resetEditextAndEnable()
                .build());
        llContent.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                        new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                , 0xFFCCCCCC));

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        llContent.addView(builder2.create().isShowStar(false).setLabelText("处理对策").setLabelTextSize(15)
                .setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037F),
                                0, UIUtils.getWR(mContext, 0.037F)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F),
                        UIUtils.getWR(mContext, 0.037F)))
                .resetEditextAndEnable()
                .build());
        llContent.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                        new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                , 0xFFCCCCCC));

        // Response time uses the same arrow row as the type rows rather than an edit box, so its
        // value is set through the row's btn TextView.
        item3 = getItemFix(ui, "回复时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        llContent.addView(item3);
        llContent.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                        new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                , 0xFFCCCCCC));

        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        llContent.addView(builder3.create().isShowStar(false).setLabelText("处理内容").setLabelTextSize(15)
                .setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037F),
                                0, UIUtils.getWR(mContext, 0.037F)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F),
                        UIUtils.getWR(mContext, 0.037F)))
                .resetEditextAndEnable()
                .build());
        llContent.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                        new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                , 0xFFCCCCCC));

        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Last row, so no divider is added after it.
        llContent.addView(builder4.create().isShowStar(false).setLabelText("意见反馈").setLabelTextSize(15)
                .setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037F),
                                0, UIUtils.getWR(mContext, 0.037F)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F),
                        UIUtils.getWR(mContext, 0.037F)))
                .resetEditextAndEnable()
                .build());

        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both this callback and the left click area below call finish on the activity returned by
        // castAct(mContext), so either one ends the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(
                R.string.customercomplain_workrecord_detail));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Must run after initView, since it dereferences item1..item3 and builder1..builder4; a null
     * record returns early and leaves whatever text was already shown.
     */
    public void setDetailDate(ComplainProcessObj complainProcessObj) {
        if (complainProcessObj == null)
            return;
        ((TextView) item1.findViewById(R.id.btn)).setText(complainProcessObj.getMainTypeText());
        ((TextView) item2.findViewById(R.id.btn)).setText(complainProcessObj.getSubTypeText());

        // A null getter value shows as empty text, because TextView.setText treats null as empty.
        builder1.getEditText().setText(complainProcessObj.getAnalysis());
        builder2.getEditText().setText(complainProcessObj.getSolution());
        ((TextView) item3.findViewById(R.id.btn)).setText(complainProcessObj.getResponseTime());
        builder3.getEditText().setText(complainProcessObj.getSlnContent());
        builder4.getEditText().setText(complainProcessObj.getFeedback());
    }
}
