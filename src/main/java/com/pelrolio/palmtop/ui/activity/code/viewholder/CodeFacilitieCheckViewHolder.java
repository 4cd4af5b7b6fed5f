/*
 * Builds a read-only facility check screen. It holds a scrolling column of six value rows, a
 * full-width button recoloured blue, and two labelled vertical lists that start hidden along with
 * their dividers. The host fills the rows through setDetailObj after initView has created them.
 * The toolbar only closes the activity. No bottom menu is added, so the scroll area leaves room
 * for a single bar.
 */
package com.pelrolio.palmtop.ui.activity.code.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class CodeFacilitieCheckViewHolder extends BaseViewHolder {
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mRecyclerViewLine;
    private RecyclerView mRecyclerView;
    private View mBtn_creat;
    private View mItem6;
    private View mItem7;
    private View mItem8;
    private RecyclerView mRecyclerView2;
    private View mRecyclerViewLine2;
    /**
     * Null until setDetailObj receives a non-null object.
     */
    private CodeObjectDetailObject detailObject;

    public CodeFacilitieCheckViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseView) {
        super(context, baseView);
    }

    @Override
    protected View initView() {
        LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
        base.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView baseSc = new NestedScrollView(mContext);
        // The height is the screen height minus one 0.1333 width-unit bar and the status bar.
        // Unlike the empty-house screen, there is no bottom menu to leave room for.
        ui.setParams(baseSc, ui.gLinearLayoutParams(-1, (int) (Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext)), 0, null, 0));
        base.addView(baseSc);
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, -1, 0);
        baseSc.addView(piece1);
        // Each row from getItemFix keeps its value in a TextView with id R.id.btn, which findLabel
        // reads. The lines between rows are inset by 0.037 width units on both sides.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem1);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem2 = getItemFix(ui, "对象名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem2);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem3 = getItemFix(ui, "对象编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem3);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem4 = getItemFix(ui, "对象类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem4);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem5 = getItemFix(ui, "位置", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem5);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem6 = getItemFix(ui, "数量", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem6);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // The colour passed here is overridden on the next line by a fixed blue background.
        mBtn_creat = ui.gButtonHasRightDrawMatchWidth(mContext, 5, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0), 0xffffffff, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f)), "创建派工单", false, false, 0);
        mBtn_creat.setBackgroundColor(Color.parseColor("#47a8ef"));
        piece1.addView(mBtn_creat);
        mItem7 = getItemFix(ui, "待处理定期工作:", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem7);
        // Each list gets a divider above it, and the divider stays hidden as long as its list
        // does.
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        mRecyclerViewLine.setVisibility(View.GONE);
        piece1.addView(mRecyclerViewLine);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        //默认不显示
        mRecyclerView.setVisibility(View.GONE);
        // A vertical list fixed at 0.25 width units tall, so longer content scrolls inside the
        // list instead of making the page taller.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        piece1.addView(mRecyclerView);
        mItem8 = getItemFix(ui, "设备点检录入:", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem8);
        mRecyclerViewLine2 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        mRecyclerViewLine2.setVisibility(View.GONE);
        piece1.addView(mRecyclerViewLine2);
        mRecyclerView2 = new RecyclerView(mContext);
        mRecyclerView2.setBackgroundColor(0xfff3f3f3);
        //默认不显示
        mRecyclerView2.setVisibility(View.GONE);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        piece1.addView(mRecyclerView2);
        return base;
    }

    /**
     * Must run after initView, because the row fields are null before it. A null object is ignored
     * and the previous values stay on screen.
     */
    public void setDetailObj(CodeObjectDetailObject obj) {
        if (obj != null) {
            detailObject = obj;
            findLabel(mItem1).setText(detailObject.getOrganization());
            findLabel(mItem2).setText(detailObject.getName());
            findLabel(mItem3).setText(detailObject.getCode());
            findLabel(mItem4).setText(detailObject.getTypeName());
            findLabel(mItem5).setText(detailObject.getPosition());
            findLabel(mItem6).setText(detailObject.getCount());

        }
    }

    /**
     * Casts the row's R.id.btn child; any view not built by getItemFix fails here.
     */
    private TextView findLabel(View view) {
        return ((TextView) view.findViewById(R.id.btn));
    }

    @Override
    protected void initToolBar(View subViewById) {
        // The back action and a tap on the left title area both finish the hosting activity; no
        // right-side button is set up on this screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(subViewById, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("扫码设备点检");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

    }

}
