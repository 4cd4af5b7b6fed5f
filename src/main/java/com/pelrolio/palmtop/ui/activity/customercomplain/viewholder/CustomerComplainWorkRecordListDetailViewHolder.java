/*
 * Builds the detail screen for one complaint work record and fills it from a ComplainProcessObj.
 * The screen is a scroll area holding three picker-style rows from getItemFix and four labelled
 * edit blocks, with thin grey dividers between them. initView must run before setDetailDate,
 * because it creates item1–item3 and builder1–builder4, which setDetailDate writes into. The three
 * rows take their text through their R.id.btn child, and the edit blocks through each builder's
 * getEditText. The toolbar's title action and its left area both finish the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ComplainProcessObj;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;

public class CustomerComplainWorkRecordListDetailViewHolder extends BaseViewHolder {

    public CustomerComplainWorkRecordListDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }
    /**
     * Kept as fields because setDetailDate looks up the R.id.btn view inside each row: item1 gets
     * the main type, item2 the sub type and item3 the response time.
     */
    View item1,item2,item3;
    /**
     * Kept after build so setDetailDate can reach their edit texts: builder1 to builder4 take
     * analysis, solution, slnContent and feedback, in that order.
     */
    LeftTextBottomEditHavStarBuilder builder1,builder2,builder3,builder4;
    @Override
    protected View initView() {
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
        base.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is getHeightRate(1) minus getWidthRate(0.1333f) minus the status bar
        // height. For example, if these return 1920, 144 and 72, the scroll view gets 1704 pixels.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
        base.addView(scrollView);
        // This column is the scroll view's only child, since NestedScrollView accepts a single
        // direct child; every row and divider below is added to it.
        LinearLayout ll = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(ll);

        item1 = getItemFix(ui, "投诉大类", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        ll.addView(item1);
        // Each divider is getWR(0.0018f) high, inset by getWR(0.037f) on the left and right, and
        // coloured 0xFFCCCCCC. One follows every block except the last edit block.
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),0,
                        UIUtils.getWR(mContext, 0.037f),0)), 0xFFCCCCCC));
        item2 = getItemFix(ui, "投诉小类", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        ll.addView(item2);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),0,
                        UIUtils.getWR(mContext, 0.037f),0)), 0xFFCCCCCC));

        // Each edit block has no star and a size-15 label with getWR(0.037f) above and below it.
        // The edit text starts empty, and its Rect is getWR(0.037f) on the left, right and bottom
        // but 0 on top, so it sits directly under the label.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        ll.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("问题分析")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0,UIUtils.getWR(mContext, 0.037f),
                                0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f) ,UIUtils.getWR(mContext, 0.037f)))
                .resetEditextAndEnable()
                .build());
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),0,
                        UIUtils.getWR(mContext, 0.037f),0)), 0xFFCCCCCC));
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        ll.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("处理对策")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0,UIUtils.getWR(mContext, 0.037f),
                                0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f) ,UIUtils.getWR(mContext, 0.037f)))
                .resetEditextAndEnable()
                .build());
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),0,
                        UIUtils.getWR(mContext, 0.037f),0)), 0xFFCCCCCC));
        // This row is built the same way as the two type rows, so setDetailDate also fills it
        // through its R.id.btn view.
        item3 = getItemFix(ui, "回复时间", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        ll.addView(item3);
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),0,
                        UIUtils.getWR(mContext, 0.037f),0)), 0xFFCCCCCC));
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        ll.addView(builder3.create()
                .isShowStar(false)
                .setLabelText("处理内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0,UIUtils.getWR(mContext, 0.037f),
                                0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f) ,UIUtils.getWR(mContext, 0.037f)))
                .resetEditextAndEnable()
                .build());
        ll.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),0,
                        UIUtils.getWR(mContext, 0.037f),0)), 0xFFCCCCCC));
        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        ll.addView(builder4.create()
                .isShowStar(false)
                .setLabelText("意见反馈")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0,UIUtils.getWR(mContext, 0.037f),
                                0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f),
                        0, UIUtils.getWR(mContext, 0.037f) ,UIUtils.getWR(mContext, 0.037f)))
                .resetEditextAndEnable()
                .build());
        // Returns the outer layout rather than the scroll view, so the MATCH_PARENT frame params
        // set on base size the whole content.
        return base;
    }

    @Override
    protected void initToolBar(final View toolbar) {
        // Both the title bar's action and the click on its left area finish the activity that
        // castAct gets from mContext.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.customercomplain_workrecord_detail));

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }
    /**
     * Copies the record's text fields into the views that initView created; it dereferences item1
     * to builder4, so it needs initView to have run first.
     */
    public void setDetailDate(ComplainProcessObj complainProcessObj){
        // A null record leaves every view unchanged.
        if (complainProcessObj != null){
            ((TextView)item1.findViewById(R.id.btn)).setText(complainProcessObj.getMainTypeText());
            ((TextView)item2.findViewById(R.id.btn)).setText(complainProcessObj.getSubTypeText());
            builder1.getEditText().setText(complainProcessObj.getAnalysis());
            builder2.getEditText().setText(complainProcessObj.getSolution());
            ((TextView)item3.findViewById(R.id.btn)).setText(complainProcessObj.getResponseTime());
            builder3.getEditText().setText(complainProcessObj.getSlnContent());
            builder4.getEditText().setText(complainProcessObj.getFeedback());
        }
    }
}
