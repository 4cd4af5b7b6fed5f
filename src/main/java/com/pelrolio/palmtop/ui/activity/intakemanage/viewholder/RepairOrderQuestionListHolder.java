/*
 * Shows a tappable list of problem parts taken from a JSON array, each row opening the problem
 * detail screen. initView builds a fixed-height scroll view holding a vertical RecyclerView with
 * no adapter. setListData later attaches a new LinkObjListAdapter over the given array. The
 * adapter creates rows through LinkObjListAdapterViewHolder, whose layout tags the label with id
 * label1 so that onBindViewHolder can fill it with the entry's PartName and send its
 * CheckRoomUserOrderPartID as questionId.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.alibaba.fastjson.JSONArray;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class RepairOrderQuestionListHolder extends BaseViewHolder {


    private RecyclerView mRecyclerView;
    /**
     * Null until setListData runs; each call replaces it.
     */
    private LinkObjListAdapter adapter;

    public RepairOrderQuestionListHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Fixed height: the full-height rate minus 13.3% of the width rate minus the status bar
        // height, the same arithmetic as the detail screen.
        ui.setParams(scrollView, ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.133f) - getStatusBarHeight(mContext),
                0,
                null,
                0)
        );
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        scrollView.addView(base);
        // No adapter is set here, so the list stays empty until setListData.
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                null,
                0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        base.addView(mRecyclerView);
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
        mTitleBar.mTitle.setText("问题列表");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * An inner rather than static class so it can use the outer holder's ui and mContext; its
     * constructor builds the row's children into the LinearLayout it is given.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        /**
         * 代码布局xml
         */
        private void initConvertView(LinearLayout base) {
            // Zero width with weight 1 lets the label take all the width the arrow leaves. Its
            // placeholder text is replaced on each bind, where the label is found by id label1.
            TextView label1 = ui.gTextView(mContext,ui.gLinearLayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT,
                    1.0f,
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0),
                    Gravity.CENTER_VERTICAL),
                    "问题列表",Gravity.CENTER_VERTICAL, -10066330);
            label1.setId(R.id.label1);
            ui.setTextSie(15, label1);
            ImageView imageView = ui.gImageView(mContext, null, null, R.mipmap.setting_arr_right_gray, null);
            View m2 = (new LeftTextRightAnyViewBuilder(mContext)).create()
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .addHorizontalListItemView(label1, imageView)
                    .build();
            base.addView(m2);
            // The inherited addLine appends a divider under every row.
            addLine(base);
        }
    }

    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;
        private JSONArray dataArray;

        public LinkObjListAdapter(Context context, JSONArray dataArray) {
            this.context = context;
            this.dataArray = dataArray;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row container is given a height of UIUtils.getWR with 0.1342f, so row height
            // scales with screen width.
            LinearLayout base = ui.gLinearLayout(mContext, 0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtils.getWR(mContext, 0.1342f),
                    null));
            LinkObjListAdapterViewHolder mHoleder = new RepairOrderQuestionListHolder.LinkObjListAdapterViewHolder(base);
            return mHoleder;
        }

        @Override
        public void onBindViewHolder(final RepairOrderQuestionListHolder.LinkObjListAdapterViewHolder holder, final int position) {
            // The label is looked up again on every bind. The array entry at this position must be
            // a JSON object, and a missing PartName key leaves the label empty.
            TextView label1 = (TextView) holder.getView().findViewById(R.id.label1);
            label1.setText(dataArray.getJSONObject(position).getString("PartName"));

            // The listener captures this bind's position and sends that entry's
            // CheckRoomUserOrderPartID under the questionId key to the detail screen.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ARouter.getInstance().build("/intakemanage/RepairOrderQuestionDetailActivity")
                            .withString("questionId", dataArray.getJSONObject(position).getString("CheckRoomUserOrderPartID"))
                            .navigation();

                }
            });
        }

        @Override
        public int getItemCount() {

            // Counts entries directly from the array given to the constructor, so that array must
            // be non-null.
            return dataArray.size();
        }
    }

    /**
     * Builds a new adapter on each call instead of updating the old one. Loading 3 parts and then
     * 5 swaps in a 5-row adapter, and the RecyclerView rebinds every row. Must run after initView,
     * which creates mRecyclerView.
     */
    public void setListData(JSONArray dataArray) {
        adapter = new LinkObjListAdapter(mContext, dataArray);
        mRecyclerView.setAdapter(adapter);
    }

    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

}
