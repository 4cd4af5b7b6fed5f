/*
 * Builds a screen with a vertical list whose rows all look the same, and tapping any row opens the
 * work preview detail route. initView makes a grey, full-size vertical container holding a
 * RecyclerView and gives it a LinkObjListAdapter that reports a fixed ten rows. The adapter builds
 * each row view in code and LinkObjListAdapterViewHolder's constructor fills it once; binding only
 * attaches a click listener and reads no data object. initToolBar sets the title and closes the
 * hosting activity from the back area.
 */
package com.pelrolio.palmtoplib.ui.activity.workpreview.viewholder;

import android.content.Context;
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

public class WorkPreViewListViewHolder extends BaseViewHolder {
    public WorkPreViewListViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xfff3f3f3,Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams rootLlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootLlp);

        RecyclerView rv = new RecyclerView(mContext);
        rv.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,null,0));
        rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        root.addView(rv);

        // The adapter needs no data source, because its row count and row content are fixed in
        // code.
        LinkObjListAdapter linkObjListAdapter = new LinkObjListAdapter(mContext);
        rv.setAdapter(linkObjListAdapter);

        return root;
    }

    @Override
    protected void initToolBar(View v) {
        // The title bar's own callback and a direct click on its left area both finish the
        // activity, so back works through either path.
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


    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;

        public LinkObjListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout rootLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xffffffff,Gravity.NO_GRAVITY);
            // Each row gets the same getWR(context, 0.037f) inset on the left, top and right and
            // none below, so the gap between two rows comes only from the lower row's top margin,
            // and the grey root shows through it.
            ui.setParams(rootLayout,ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(UIUtils.getWR(context,0.037f),UIUtils.getWR(context,0.037f),UIUtils.getWR(context,0.037f),0)));
            LinkObjListAdapterViewHolder viewHolder = new LinkObjListAdapterViewHolder(rootLayout);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            // The listener is attached again on every bind and ignores position, so every row
            // opens the same detail route with no extras.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/workpreview/WorkPreviewDetailActivity").navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is constant, so the list always shows ten rows whatever data exists.
            return 10;
        }
    }


    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private View view;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            LinearLayout ll = (LinearLayout) view;
            // Content is built once per holder rather than on each bind, which works only because
            // every row shows the same label and icons.
            gCommonListItem(ll, R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            ViewTrans vt = new ViewTrans(view);
            vt.castTextView(R.id.label1).setText("工作预览");
        }

        public View getView() {
            return view;
        }
    }
}
