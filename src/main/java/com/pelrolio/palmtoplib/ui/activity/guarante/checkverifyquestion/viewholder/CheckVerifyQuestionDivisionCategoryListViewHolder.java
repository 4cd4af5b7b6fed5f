/*
 * Builds the category-selection screen: a full-screen grey vertical layout containing a vertical
 * RecyclerView, and a title bar whose back handlers finish the activity obtained from mContext.
 * The adapter always reports one row, with fixed labels set when the row is created. Tapping that
 * row asks ARouter for the "/checkverify/CheckVerifyQuestionDivisionCategoryDetailActivity" route
 * with no extras. This screen is not finished, so it stays under the detail screen.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * 描述：查验隐患问题_选择专业
 */
public class CheckVerifyQuestionDivisionCategoryListViewHolder extends BaseViewHolder{


    public CheckVerifyQuestionDivisionCategoryListViewHolder(Context mContext, IBaseViewImpl baseViewImpl) {
        super(mContext, baseViewImpl);
    }

    @Override
    protected View initView() {
        // 0xFFF3F3F3 is an opaque light grey that shows around the white rows.
        // FrameLayout.LayoutParams with MATCH_PARENT make the root fill its container.
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFF3F3F3, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rootView.addView(recyclerView);
        // The adapter is not kept in a field, so its single row cannot be refreshed from outside
        // initView.
        LinkObjListAdapter listAdapter = new LinkObjListAdapter(mContext);
        recyclerView.setAdapter(listAdapter);
        return rootView;
    }

    @Override
    protected void initToolBar(View toolBarView) {
        // The Action1 passed to TitleBarHolder and the click listener on titleLeftRL both finish
        // the same activity, so either back control leaves the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(toolBarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(R.string.checkverifyquestion_divisition);
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * Adapter with one constant row. Its Context is used only to compute margins through
     * UIUtils.getWR.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder>
    {

        private Context context;
        public LinkObjListAdapter(Context context){
            this.context = context;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // The Rect sets left, top and right to the same getWR value and bottom to 0.
            LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            // Rows are WRAP_CONTENT tall, so the fixed height given to the text row in
            // initConvertView decides the row height.
            ui.setParams(layout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(
                    UIUtils.getWR(context, 0.037F),
                    UIUtils.getWR(context, 0.037F),
                    UIUtils.getWR(context, 0.037F),
                    0)));
            LinkObjListAdapterViewHolder viewHolder = new LinkObjListAdapterViewHolder(layout);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder linkObjListAdapterViewHolder, int position) {
            linkObjListAdapterViewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route string must match a path registered with ARouter. No extras are
                    // sent, so the detail screen gets nothing about which row was tapped.
                    ARouter.getInstance().build("/checkverify/CheckVerifyQuestionDivisionCategoryDetailActivity").navigation();
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // A constant 1 means only position 0 is ever created and bound.
            return 1;
        }
    }


    /**
     * Row holder that keeps the item view so onBindViewHolder can attach the click listener, and
     * fills it with the label pair once, at construction.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder
    {
        private LeftTextRightTextBuilder textBuilder;
        private View view;

        public LinkObjListAdapterViewHolder(View itemView)
        {
            super(itemView);
            this.view = itemView;
            // The cast holds because onCreateViewHolder always supplies a LinearLayout.
            initConvertView((LinearLayout)itemView);
        }

        public View getView()
        {
            return view;
        }


        private void initConvertView(LinearLayout layout)
        {
            textBuilder = new LeftTextRightTextBuilder(mContext);
            // Labels are fixed at creation and never changed in onBindViewHolder. The height comes
            // from UIUtils.getWR with 0.1333F, and the side padding reuses the 0.037F margin
            // value.
            layout.addView(textBuilder.create()
                    .setLabel1TextAndColor("园艺", 0xFF666666)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F))//设置高度
                    .setLabel2TextAndColor("AAA", 0xFF999999)
                    .build()
            );
        }
    }


}
