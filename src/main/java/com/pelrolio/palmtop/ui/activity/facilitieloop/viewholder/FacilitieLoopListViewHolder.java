/*
 * Shows a menu screen whose rows come from a fixed two-label string array; tapping a row opens one
 * of two list activities, chosen by its label text. initView creates the list and its adapter, the
 * adapter writes each label into a view holder whose row is built once in its constructor, and
 * both title-bar controls close the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.facilitieloop.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class FacilitieLoopListViewHolder extends BaseViewHolder {

    private RecyclerView mRecyclerView;

    public FacilitieLoopListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseView) {
        super(context, baseView);
    }


    @Override
    protected View initView() {
        // The gray 0xfff3f3f3 background shows through the row margins that onCreateViewHolder
        // sets.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, -1, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        root.addView(mRecyclerView);
        // The array order fixes the row order; the first label contains "项目" and the second does
        // not, which decides where each row leads.
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext, new String[]{"点检项目", "点检记录"}));
        return root;
    }


    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                // The callback and the left-area click below both finish the activity that
                // mContext is cast to.
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(R.string.loopcheck_list);
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * A non-static inner adapter: it uses the outer ui and mContext as well as its own context
     * field.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;
        private String[] strings;

        public LinkObjListAdapter(Context context, String[] strings) {
            this.context = context;
            this.strings = strings;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
            // Each row gets left, top and right margins of getWR(context, 0.037f) and none at the
            // bottom, so stacked rows are separated by the top margin alone.
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder viewHolder, int i) {
            // Copied into a final local so the click listener can index strings with it.
            final int position = i;
            viewHolder.setText(strings[i]);
            viewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The route is chosen by label content. "点检项目" contains "项目" and opens
                    // FacilitieOrderListActivity; "点检记录" does not, so it opens
                    // FacilitieOrderListHistoryActivity.
                    if (strings[position].contains("项目")) {
                        ARouter.getInstance().build("/facilitie/FacilitieOrderListActivity")
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/facilitie/FacilitieOrderListHistoryActivity")
                                .navigation();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Fixed at two, so strings must hold at least two entries; any entries past the second
            // are never shown.
            return 2;
        }

    }


    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private LeftTextRightTextBuilder builder;

        /**
         * Builds the row once here; later binds only change its label through setText.
         */
        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            initConvertView((LinearLayout) view);
        }

        public View getView() {
            return view;
        }

        /**
         * Overwrites the left label, replacing the "对象名称" placeholder set in initConvertView.
         */
        public void setText(String text) {
            if (builder != null)
                builder.getLabel().setText(text);
        }

        private void initConvertView(LinearLayout base) {
            // The configured builder is kept so setText can reach its label later; build() runs
            // once to produce the row view added to base.
            builder = new LeftTextRightTextBuilder(mContext)
                    .create()
                    .setLabel1TextAndColor("对象名称", 0xff666666)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F))
                    .setLabel2TextAndColor("", 0xff999999);
            base.addView(builder.build());
        }

    }

}
