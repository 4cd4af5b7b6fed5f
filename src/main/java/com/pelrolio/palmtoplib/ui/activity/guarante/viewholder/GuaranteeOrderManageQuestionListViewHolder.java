/*
 * Builds a full-screen page that lists PreCheck items and opens a detail screen for the one
 * tapped. initView stacks a fixed-height NestedScrollView holding a vertical RecyclerView and
 * keeps that RecyclerView in a field. fillListData later gives it a new adapter, so fillListData
 * only works after initView has run. Each item row is built in code, not inflated: the row holder
 * tags its two text views with R.id.label1 and R.id.label2, and the adapter finds them again by
 * those ids when it binds.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PreCheck;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import java.io.Serializable;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * 保障项目--订单管理--问题列表viewholder
 */
public class GuaranteeOrderManageQuestionListViewHolder extends BaseViewHolder {

    /**
     * Created in initView and filled only by fillListData; it stays null until initView has run.
     */
    private RecyclerView mRecyclerView;


    public GuaranteeOrderManageQuestionListViewHolder(Context context, IBaseViewImpl ui) {
        super(context, ui);
    }


    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        //滚动视图
        NestedScrollView scrollRoot = new NestedScrollView(mContext);
        // Fixed height: the full-height value minus a 0.1333 share of the screen width minus the
        // status bar. For example, 1920 from the height call, 144 from the width call and a 72
        // status bar give a 1704 px scroll area.
        ui.setParams(scrollRoot, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext),
                0.0f, null, 0));
        root.addView(scrollRoot);

        //滚动内容
        LinearLayout scrollContentRoot = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollRoot.addView(scrollContentRoot);

        mRecyclerView = new RecyclerView(mContext);
        // The light grey background shows through the left, top and right margins that
        // onCreateViewHolder gives each white item.
        mRecyclerView.setBackgroundColor(0xFFF3F3F3);
        LinearLayout.LayoutParams rlp = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, null, 0);
        mRecyclerView.setLayoutParams(rlp);
        // Vertical and not reversed, so the first PreCheck in the list is drawn at the top.
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);
        scrollContentRoot.addView(mRecyclerView);

        return root;
    }

    @Override
    protected void initToolBar(View view) {
        // The callback passed to TitleBarHolder and the left-area click listener both finish the
        // hosting activity, so either path leaves the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.guarantee_qeustion_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Each call replaces the adapter rather than updating the old one. The list must not be null,
     * because getItemCount calls size() on it.
     */
    public void fillListData(List<PreCheck> preCheckList) {
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext, preCheckList));
    }


    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder>{

        private Context context;

        private List<PreCheck> preCheckList;


        public LinkObjListAdapter(Context context, List<PreCheck> preCheckList) {
            this.context = context;
            this.preCheckList = preCheckList;
        }


        /**
         * Each item is a white vertical container. Its margins are 0.037 of the width on the left,
         * top and right, with none at the bottom, so only the top margin separates one item from
         * the next.
         */
        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout parentView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(parentView, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            LinkObjListAdapterViewHolder holder = new LinkObjListAdapterViewHolder(parentView);
            return holder;
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, final int position) {
            // A listener is set on every bind and replaces the one from the holder's previous
            // bind. It uses the position the holder was bound at.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The receiving route has to read the item under "preCheckStr" inside the
                    // bundle stored under "preCheckStrBundle".
                    bundle.putSerializable("preCheckStr", (Serializable) preCheckList.get(position));
                    ARouter.getInstance().build("/guarantee/GuaranteeOrderManageQuestionDetailActivity").withBundle("preCheckStrBundle",bundle).navigation();
                }
            });
            ((TextView)(holder.getView().findViewById(R.id.label1))).setText(preCheckList.get(position).getObjectText());
            ((TextView)(holder.getView().findViewById(R.id.label2))).setText(preCheckList.get(position).getDescription());
        }

        /**
         * An empty list gives zero rows and no clicks.
         */
        @Override
        public int getItemCount() {
            return preCheckList.size();
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder{

        private View view;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // The cast needs the item view to be a LinearLayout, which onCreateViewHolder always
            // supplies.
            initConvertView((LinearLayout)itemView);
        }

        public View getView() {
            return view;
        }

        /**
         * Stacks two 0.1333-width-high text views, with a line between them, in a column. The
         * column sits beside a grey right arrow. The placeholder texts are overwritten in
         * onBindViewHolder.
         */
        private void initConvertView(LinearLayout rootLayout) {
            TextView txt1 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),
                    0, null, Gravity.CENTER_VERTICAL), "问题列表", Gravity.CENTER_VERTICAL, 0xFF666666);
            txt1.setId(R.id.label1);
            TextView txt2 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),
                    0, null, Gravity.CENTER_VERTICAL), "问题内容", Gravity.CENTER_VERTICAL, 0xFF666666);
            // Sets both labels to size 15 in a single call.
            ui.setTextSie(15, txt1, txt2);
            txt2.setId(R.id.label2);

            LinearLayout txtLl = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
            // Zero width with weight 1 lets the text column take all the space the arrow leaves,
            // with a 0.0259 right gap before the arrow.
            ui.setParams(txtLl, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, new Rect(0, 0, UIUtils.getWR(mContext, 0.0259f), 0), 0));
            txtLl.addView(txt1);
            addLineMatch(txtLl);
            txtLl.addView(txt2);
            ImageView img = ui.gImageView(mContext, null, null, R.mipmap.setting_arr_right_gray, null);
            // The builder lays out the text column and the arrow side by side. Its result is the
            // only child added to the item container.
            View itemView = new LeftTextRightAnyViewBuilder(mContext).create()
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0)
                    .addHorizontalListItemView(txtLl, img)
                    .build();
            rootLayout.addView(itemView);
        }
    }


}
