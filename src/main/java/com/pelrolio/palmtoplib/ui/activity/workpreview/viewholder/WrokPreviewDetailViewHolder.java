/*
 * Lays out a read-only detail screen for one WorkPreviewListObject: five labelled rows with
 * indented dividers between them, then a content block, all inside a scroll view sized to sit
 * under the title bar. initView builds the views and keeps the five rows and the content builder
 * in fields. setDetailObj later writes the object's fields into them through findLabel and the
 * builder's edit text, so it depends on initView having run first. initToolBar sets the title and
 * closes the activity from the back area.
 */
package com.pelrolio.palmtoplib.ui.activity.workpreview.viewholder;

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
import com.pelrolio.palmtoplib.bean.model.WorkPreviewListObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;

public class WrokPreviewDetailViewHolder extends BaseViewHolder {
    /**
     * Row views are kept so that setDetailObj can reach each row's R.id.btn text view.
     */
    private View mItem1,mItem2,mItem3,mItem4,mItem5;

    private LeftTextBottomEditHavStarBuilder mLtbeV1;
    public WrokPreviewDetailViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xfff3f3f3,Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams rootLlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootLlp);

        // For example, if the full-height rate gives 1920, the title-bar rate 144 and the status
        // bar 60, the scroll view is 1920 - 144 - 60 = 1716 pixels tall.
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // 高度为屏幕高度减去标题栏与状态栏
        ui.setParams(scrollView,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1.0f)-Util.getWidthRate(mContext,0.1333f)-getStatusBarHeight(mContext),0.0f,null,0));
        root.addView(scrollView);

        LinearLayout contentLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xfff3f3f3,Gravity.NO_GRAVITY);
        // NestedScrollView accepts a single child, so every row goes into contentLayout instead of
        // into the scroll view itself.
        scrollView.addView(contentLayout);

        // Each row starts with an empty value that setDetailObj fills later. All five use
        // R.id.popLayoutId, so they are told apart by field, not by id.
        mItem1 = getItemFix(ui,"工作指导","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem1);
        // Each divider is getWR(mContext, 0.0018f) high and inset by getWR(mContext, 0.037f) on
        // both sides, the same after every row.
        contentLayout.addView(
                ui.gLineView(mContext,
                        ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext,0.0018f),
                                new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                        ,0xffcccccc)
        );

        mItem2 = getItemFix(ui,"计划日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem2);
        contentLayout.addView(
                ui.gLineView(mContext,
                        ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext,0.0018f),
                                new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                        ,0xffcccccc)
        );

        mItem3 = getItemFix(ui,"计划名称","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem3);
        contentLayout.addView(
                ui.gLineView(mContext,
                        ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext,0.0018f),
                                new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                        ,0xffcccccc)
        );

        mItem4 = getItemFix(ui,"工作类型","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem4);
        contentLayout.addView(
                ui.gLineView(mContext,
                        ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext,0.0018f),
                                new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                        ,0xffcccccc)
        );

        mItem5 = getItemFix(ui,"专业分类","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem5);
        contentLayout.addView(
                ui.gLineView(mContext,
                        ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext,0.0018f),
                                new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                        ,0xffcccccc)
        );

        mLtbeV1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // The content block has a label without a star and an empty edit text with its hint turned
        // off; setDetailObj puts the content text here.
        contentLayout.addView(mLtbeV1
                .create()
                .isShowStar(false)
                .setLabelText("内容详情")
                .setLabelTextSize(15.0f)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(0, UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditText("")
                .setEditHintDisabled()
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build()
        );

        // A bottom spacer in the background colour keeps the last block off the scroll view's
        // lower edge.
        contentLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xfff3f3f3));
        return root;
    }

    /**
     * The title bar callback and the left-area click both finish the activity.
     */
    @Override
    protected void initToolBar(View v) {
        TitleBarHolder tbh = new TitleBarHolder(v, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        tbh.mTitle.setText(mContext.getString(R.string.workpreview_title));
        tbh.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Holds the last object shown; it is replaced on each non-null call.
     */
    WorkPreviewListObject detailObject;
    public void setDetailObj(WorkPreviewListObject obj){
        // A null object is ignored, and the rows keep their previous text.
        if(obj!=null){
            detailObject = obj;
            // 工作指导
            findLabel(mItem1).setText(detailObject.getWorkGuidName());
            // 计划日期
            findLabel(mItem2).setText(detailObject.getPlanTime());
            // 计划名称
            findLabel(mItem3).setText(detailObject.getPlanName());
            // 工作类型
            findLabel(mItem4).setText(detailObject.getTypeName());
            // 专业分类
            findLabel(mItem5).setText(detailObject.getCategoryName());
            // 内容
            mLtbeV1.getEditText().setText(detailObject.getContent());

        }
    }

    /**
     * Looks up R.id.btn inside the given row; the row must contain a TextView with that id, or the
     * cast or the caller's setText fails.
     */
    private TextView findLabel(View v){
        return (TextView)v.findViewById(R.id.btn);
    }
}
