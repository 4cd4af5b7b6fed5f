/*
 * Shows the failed orders cached on the device and lets the user create a new one or reopen a
 * cached one. initView stacks a create button, a header text and a vertical RecyclerView backed by
 * LinkObjListAdapter. setListAdapter copies a list into that adapter, so it works only after
 * initView has created listAdapter. Tapping a row opens the create-type screen with that row's
 * cacheId. The delete icon only hands the cacheId to the IFailedorderLocalListImpl view; the list
 * stays as it is until setListAdapter is called again.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtop.common.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class FailedOrderLocalListViewHolder extends BaseViewHolder {
    private RecyclerView mRecyclerView;
    LinkObjListAdapter listAdapter;
    private IFailedorderLocalListImpl impl;

    public FailedOrderLocalListViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl baseView) {
        super(mContext, baseView);
        // The view passed in must also implement IFailedorderLocalListImpl, or this cast throws
        // ClassCastException. The reference is kept for the rows' delete clicks.
        impl = (IFailedorderLocalListImpl) baseView;
    }


    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View btn_1 = ui.gButtonHasRightDrawMatchWidth(mContext, 5,
                new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0), 0xff666666,
                new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f)),
                "创建新的不合格单", true, true, R.mipmap.setting_arr_right_gray);
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        btn_1.setBackgroundDrawable(ui.gGradientDrawable(0, 0xffffffff, 0, 0, 10f));
        root.addView(btn_1);
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are sent, so the target opens without a cached order; the row click
                // below adds a cacheId instead.
                ARouter.getInstance().build("/failedOrder/FailedOrderCreateTypeActivity").navigation();

            }
        });
        TextView recentTV = ui.gTextView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f,
                        new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0555f), 0, UIUtils.getWR(mContext, 0.037f)), Gravity.LEFT),
                "本地缓存列表", Gravity.CENTER_VERTICAL,
                0xff666666);
        ui.setTextSie(15f, recentTV);
        root.addView(recentTV);

        mRecyclerView = new RecyclerView(mContext);
        // The list height is getHR(mContext, 1) minus getHR(mContext, 0.31f). For example, with
        // 2000 and 620 px the list is 1380 px tall.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getHR(mContext, 1) - UIUtils.getHR(mContext, 0.31f),
                null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        root.addView(mRecyclerView);
        // The adapter starts empty, so no rows show until setListAdapter is called.
        listAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(listAdapter);
        return root;
    }

    @Override
    protected void initToolBar(View toolbarView) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.failedorder_title));

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

    }

    public void setListAdapter(List<FailedOrderCacheObject> list) {
        listAdapter.setData(list);
    }

    /**
     * Keeps its own ArrayList, so the rows reflect the list passed at the last setData call, not
     * later changes to the caller's list.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;
        private ArrayList<FailedOrderCacheObject> cacheObjects;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            cacheObjects = new ArrayList<>();
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row starts as a bare LinearLayout with 0.037 side and bottom margins; the
            // holder constructor casts itemView to LinearLayout, so this type must stay.
            LinearLayout root = ui.gLinearLayout(mContext, 0, -1, 0);
            ui.setParams(root, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037f), 0, UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f))));
            return new LinkObjListAdapterViewHolder(root);
        }

        /**
         * Clearing first makes the new list replace the old one instead of appending to it. A null
         * list makes addAll throw NullPointerException after the clear.
         */
        public void setData(List<FailedOrderCacheObject> list) {
            cacheObjects.clear();
            cacheObjects.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return cacheObjects.size();
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            final FailedOrderCacheObject cacheObject = cacheObjects.get(position);
            if (cacheObject != null) {
                // Each field is set in both branches because holders are recycled: without the
                // else branches, a row with an empty field would keep the text of the row it
                // showed before.
                if (!CommonTextUtils.isEmpty(cacheObject.getProblemDes())) {
                    holder.descTV.setText(cacheObject.getProblemDes());
                } else {
                    holder.descTV.setText("");
                }
                if (!CommonTextUtils.isEmpty(cacheObject.getOrderType())) {
                    holder.titleTv.setText(cacheObject.getOrderType());
                } else {
                    holder.titleTv.setText("不合格单");
                }
                if (!CommonTextUtils.isEmpty(cacheObject.getCheckDate())) {
                    // The date reads as the cache_date string, a colon, then the check date, for
                    // example label + ":" + value.
                    holder.dateTV.setText(context.getString(R.string.cache_date) + ":" + cacheObject.getCheckDate());
                } else {
                    holder.dateTV.setText("");
                }
                // Listeners are set on every bind so that each one captures the cacheObject of the
                // current position; the final modifier allows that capture.
                holder.delImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter does not remove the row itself; it only reports the cacheId.
                        impl.deleteFailCache(cacheObject.getCacheId());
                    }
                });
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the row's cacheId under the key cacheId, so the create-type
                        // screen receives which cached order was tapped.
                        ARouter.getInstance().build("/failedOrder/FailedOrderCreateTypeActivity").withSerializable("cacheId", cacheObject.getCacheId()).navigation();
                    }
                });
            }

        }

    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        TextView titleTv;
        TextView dateTV;
        TextView descTV;
        ImageView delImageView;
        ImageView cashView;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // gCommonListItem is given the row and two icon resources before the lookups below,
            // which search inside itemView for the ids.
            gCommonListItem((LinearLayout) itemView, R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            ViewTrans trans = new ViewTrans(itemView);
            // label1 holds the title, label2 the description and label3 the date, so field order
            // here does not follow the label numbers.
            titleTv = trans.castTextView(R.id.label1);
            dateTV = trans.castTextView(R.id.label3);
            descTV = trans.castTextView(R.id.label2);
            delImageView = trans.castImageView(R.id.close_btn);
            cashView = trans.castImageView(R.id.other_image);
        }

        public View getView() {
            return view;
        }
    }

}
