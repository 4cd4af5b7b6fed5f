/*
 * Builds a read-only screen for a scanned facility. It shows six info rows filled from a
 * CodeObjectDetailObject, then a full-width button, then two labelled sections, each with a hidden
 * divider and a vertical list. initView must run before setDetailObj, which writes into the rows
 * it creates through the TextView with id btn inside each. The title bar shows a fixed title, and
 * both of its back controls close the hosting activity.
 */
package com.pelrolio.palmtoplib.ui.activity.code.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 设施点检
 */
public class CodeFacilitieCheckViewHolder extends BaseViewHolder {
    /**
     * Rows created in initView and filled by setDetailObj; they stay null until initView runs, so
     * calling setDetailObj earlier would throw NullPointerException.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;

    public CodeFacilitieCheckViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
    }

    @Override
    protected View initView() {
        //最外层布局
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        //中部布局
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height subtracts one 0.1333 width-rate row and the status bar from the
        // height-rate at 1; this screen adds no bottom menu under the scroll area.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , Util.getHeightRate(mContext,1f) -Util.getWidthRate(mContext,0.1333f) -this.getStatusBarHeight
                (mContext), 0f, null, 0));
        rootLayout.addView(scrollView);
        LinearLayout midLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        scrollView.addView(midLayout);


        // Each row starts with empty text and is followed by a light-gray divider inset by the
        // 0.037 width-rate on both sides, the same layout the vacant-house screen uses.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        midLayout.addView(mItem1);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem2 = getItemFix(ui, "对象名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        midLayout.addView(mItem2);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem3 = getItemFix(ui, "对象编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        midLayout.addView(mItem3);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem4 = getItemFix(ui, "对象类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        midLayout.addView(mItem4);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem5 = getItemFix(ui, "位置", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        midLayout.addView(mItem5);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem6 = getItemFix(ui, "数量", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        midLayout.addView(mItem6);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //创建按钮
        View topView = ui.gButtonHasRightDrawMatchWidth(mContext, Gravity.RIGHT, new Rect(UIUtils.getWR
                (mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0), Color.WHITE,
                new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR
                        (mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f))
                , "创建派工单", false, false, 0);
        // The background color is set after creation, so it replaces the white passed to
        // gButtonHasRightDrawMatchWidth.
        topView.setBackgroundColor(Color.parseColor("#47a8ef"));
        midLayout.addView(topView);
        // Header for the pending periodic work section. The divider and list under it start GONE
        // and are held only in local variables, so after initView they can be reached only through
        // the view tree.
        View lookPic = getItemFix(ui, "待处理定期工作:", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        midLayout.addView(lookPic);
        View mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        mRecyclerViewLine.setVisibility(View.GONE);
        midLayout.addView(mRecyclerViewLine);

        // Vertical list with a 0.25 width-rate height on a light gray background, laid out like
        // the image strip on the vacant-house screen but scrolling downward.
        RecyclerView   mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        midLayout.addView(mRecyclerView);


        // Second section header, for equipment check entry, followed by the same hidden divider
        // and list layout as the first section.
        View checkingNote = getItemFix(ui, "设备点检录入:", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        midLayout.addView(checkingNote);
        View mRecyclerViewLine1 = ui.gPaddingView(mContext, ui.gLinearLayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        mRecyclerViewLine1.setVisibility(View.GONE);
        midLayout.addView(mRecyclerViewLine1);

        RecyclerView   mRecyclerView1 = new RecyclerView(mContext);
        mRecyclerView1.setBackgroundColor(0xfff3f3f3);
        mRecyclerView1.setVisibility(View.GONE);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
        mRecyclerView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        midLayout.addView(mRecyclerView1);

        return rootLayout;
    }

    /**
     * Null input leaves the rows unchanged. Otherwise organization, name, code, type name,
     * position and count go into the six rows in that order; no copy of the object is kept.
     */
    public void setDetailObj(CodeObjectDetailObject detailObject){
        if(detailObject!=null){
            findLabel(mItem1).setText(detailObject.getOrganization());
            findLabel(mItem2).setText(detailObject.getName());
            findLabel(mItem3).setText(detailObject.getCode());
            findLabel(mItem4).setText(detailObject.getTypeName());
            findLabel(mItem5).setText(detailObject.getPosition());
            findLabel(mItem6).setText(detailObject.getCount());
        }

    }

    private TextView findLabel(View view) {
        // Assumes each row built by getItemFix holds a TextView with id btn; any other view type
        // there would throw ClassCastException.
        return (TextView) view.findViewById(R.id.btn);
    }

    @Override
    protected void initToolBar(View view) {
        // The title-bar callback and a click on the left area both finish the hosting activity.
        // Only the title text and these back actions are set up.
        TitleBarHolder holder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText("扫码设备点检");
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


}
