/*
 * Builds a screen holding one vertical list whose rows open a detail page through ARouter.
 * initView nests a RecyclerView in a full-size root and attaches LinkObjListAdapter, which reports
 * a fixed number of rows. Each row gets its content once, in the holder's constructor, and gets
 * its click handler at bind time. initToolBar makes both the title bar callback and its left area
 * finish the activity.
 */
package com.pelrolio.palmtop.ui.activity.workpreview.viewholder;

import android.content.Context;
import android.graphics.Color;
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

public class WorkPreViewListViewHolder extends BaseViewHolder {
    public WorkPreViewListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }


    @Override

    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, 0xfff3f3f3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        root.addView(mRecyclerView);
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext));
        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The callback handed to TitleBarHolder and the listener on titleLeftRL both finish the
        // activity obtained through castAct, so either path closes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.workpreview_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();

            }
        });
    }


    /**
     * Non-static inner class, so it reads the outer holder's mContext; the context passed in is
     * used only for the getWR spacing values.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;

        public LinkObjListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout base = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, Color.WHITE, 0);
            // The Rect puts the same getWR(context, 0.037F) amount on left, top and right, and 0
            // on the bottom.
            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037F), UIUtils.getWR(context, 0.037F), UIUtils.getWR(context, 0.037F), 0)));
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            // A new listener is set on every bind and ignores position, so every row opens the
            // same detail route with no extras.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/workpreview/WorkPreviewDetailActivity").navigation();

                }
            });

        }

        @Override
        public int getItemCount() {
            // The count is fixed at ten and no data backs the rows, so the list always shows ten
            // identical entries.
            return 10;
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private View view;

        /**
         * Content is built here rather than in onBindViewHolder, since all rows look alike and a
         * recycled holder needs no rebinding; the cast needs the LinearLayout made in
         * onCreateViewHolder.
         */
        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            gCommonListItem((LinearLayout) itemView, R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            new ViewTrans(itemView)
                    .castTextView(R.id.label1).setText("工作预览");
        }

        public View getView() {
            return view;
        }
    }
}
