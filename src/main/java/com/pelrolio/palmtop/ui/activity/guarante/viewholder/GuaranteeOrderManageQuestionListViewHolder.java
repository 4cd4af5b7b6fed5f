/*
 * Shows a scrollable list of PreCheck records and opens a detail screen for the one that is
 * tapped. initView builds a fixed-height NestedScrollView holding a vertical RecyclerView.
 * initToolBar makes the title bar close the activity. fillListData must run after initView has
 * assigned the RecyclerView, and it installs a LinkObjListAdapter over the given list. Each row is
 * built once in LinkObjListAdapterViewHolder with two labels tagged by id, which onBindViewHolder
 * finds and fills from the record at that position.
 */
package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import static android.view.Gravity.CENTER_VERTICAL;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.PreCheck;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class GuaranteeOrderManageQuestionListViewHolder extends BaseViewHolder {
    private RecyclerView mRecyclerView;
    /**
     * Starts empty and is replaced by fillListData. The adapter receives the same list reference,
     * so after a fill this field and the adapter's list are one object.
     */
    private List<PreCheck> preCheckList = new ArrayList<>();

    public GuaranteeOrderManageQuestionListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The height is the height rate for 1.0, minus 13.33% of the width rate, minus the status
        // bar. For example, 1920 - 144 - 72 = 1704 pixels.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0.0f, null, 0));
        root.addView(nestedScrollView);

        LinearLayout linearLayout = ui.gLinearLayout(mContext, 0, 0, 0);
        nestedScrollView.addView(linearLayout);


        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(MATCH_PARENT, MATCH_PARENT, null, 0));
        // Vertical and not reversed. The list has no adapter, and so shows nothing, until
        // fillListData runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        linearLayout.addView(mRecyclerView);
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
        mTitleBar.mTitle.setText(mContext.getString(R.string.guarantee_qeustion_title));

        // The left area gets its own listener that does the same thing as the TitleBarHolder
        // callback: it finishes the activity.
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    public void fillListData(List<PreCheck> preCheckList) {
        // Each call installs a brand-new adapter instead of notifying the old one, so every row
        // rebinds from scratch. A null list would fail as soon as getItemCount runs.
        this.preCheckList = preCheckList;
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext, preCheckList));
    }

    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;
        private List<PreCheck> preCheckList;

        public LinkObjListAdapter(Context context, List<PreCheck> preCheckList) {
            this.context = context;
            this.preCheckList = preCheckList;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout linearLayoutRoot1 = ui.gLinearLayout(mContext, 0, -1, 0);
            // Insets of 3.7% of the width on the left, top and right, with none at the bottom, so
            // consecutive rows are separated only by the top inset.
            Rect linearRootItemPadding = new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0);
            ui.setParams(linearLayoutRoot1, ui.gRecyclerViewLayoutParams(MATCH_PARENT, WRAP_CONTENT, linearRootItemPadding));
            return new LinkObjListAdapterViewHolder(linearLayoutRoot1);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, final int position) {

            // At click time the listener reads the record at the captured position and casts it to
            // Serializable, which throws if PreCheck does not implement it. It then routes to the
            // detail activity, storing the record under key preCheckStr inside a bundle passed as
            // preCheckStrBundle, so the receiver must use both keys.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("preCheckStr", (Serializable) preCheckList.get(position));
                    ARouter.getInstance()
                            .build("/guarantee/GuaranteeOrderManageQuestionDetailActivity")
                            .withBundle("preCheckStrBundle", bundle)
                            .navigation();
                }
            });


            // The ids were set in initConvertView, so these lookups find the labels built for this
            // row. label1 shows the related object text and label2 shows the description.
            TextView label1 = holder.getView().findViewById(R.id.label1);
            label1.setText(preCheckList.get(position).getObjectText());
            TextView label2 = holder.getView().findViewById(R.id.label2);
            label2.setText(preCheckList.get(position).getDescription());


        }

        @Override
        public int getItemCount() {

            return preCheckList.size();
        }

    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            //            convertView的数据处理
            this.view = itemView;
            // The cast relies on onCreateViewHolder always passing a LinearLayout. A row's
            // children are built once here, not on every bind.
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout convertView) {
            // The placeholder texts are overwritten on bind. setTextSie then changes both labels
            // from the size 16 given here to 15. Each label is 13.33% of the width tall and
            // centred vertically.
            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), 0.0f, null, CENTER_VERTICAL), "问题列表", 16, 0xff666666);
            label1.setId(R.id.label1);
            TextView label2 = ui.gTextView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), 0.0f, null, CENTER_VERTICAL), "问题内容", 16, 0xff666666);
            ui.setTextSie(15.0f, label1, label2);
            label2.setId(R.id.label2);
            Rect rect = new Rect(0, 0, UIUtils.getWR(mContext, 0.0259f), 0);
            LinearLayout linearLayout = ui.gLinearLayout(mContext, 0, 0, 0);
            // Zero width with weight 1 lets this text column take the space the arrow image
            // leaves, with a gap of 2.59% of the width on its right.
            ui.setParams(linearLayout, ui.gLinearLayoutParams(0, WRAP_CONTENT, 1.0f, rect, 0));
            linearLayout.addView(label1);
            addLineMatch(linearLayout);
            linearLayout.addView(label2);

            ImageView gridImg = ui.gImageView(mContext, null, null, R.mipmap.setting_arr_right_gray, null);
            // Puts the text column and the grey right arrow in one horizontal row, which becomes
            // the item root's only child.
            View linearRootItem = new LeftTextRightAnyViewBuilder(mContext).create()
                    .setRootLayoutParams(MATCH_PARENT, WRAP_CONTENT, null, 0)
                    .addHorizontalListItemView(linearLayout, gridImg).build();

            convertView.addView(linearRootItem);

        }


    }

}
