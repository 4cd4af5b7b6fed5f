/*
 * Builds the screen that lists locally cached distribute orders: a full-width button that opens
 * the order-creation route, a heading, and a vertical RecyclerView driven by the inner
 * LinkObjListAdapter. Callers push rows in through setListAdapter, which hands the list to the
 * adapter. listAdapter is only assigned in initView, so initView must have run first. Each bound
 * row shows the cache's description and date. A tap on its close icon goes to the host's
 * deleteCache, and a tap anywhere else opens the same creation route with the row's cacheId. The
 * host passed to the constructor has to implement IDistributeorderLocalListImpl.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DistributeCacheObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class DistributeOrderLocalListViewHolder extends BaseViewHolder {
    @Override
    protected View initView() {
        LinearLayout container = ui.gLinearLayout(mContext, CommonUI.VERTICAL,
                -789517, Gravity.NO_GRAVITY);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View button = ui.gButtonHasRightDrawMatchWidth(mContext, Gravity.RIGHT, new Rect(UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0),
                -10066330, new Rect(UIUtils.getWR(mContext, 0.0185f),
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f)),
                "创建新的派工单", true, true, R.mipmap.setting_arr_right_gray);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates with no extras, so the creation screen gets no cacheId from here,
                // unlike a row tap, which sends one.
                ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity").navigation();
            }
        });
        ui.setPadding(button, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        button.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 0, 0, 10));
        container.addView(button);
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f,
                        new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0555f), 0, UIUtils.getWR(mContext, 0.037f)),
                        Gravity.LEFT), "本地缓存列表", Gravity.CENTER_VERTICAL, -10066330);
        // Runs after gTextView, so 15 is the text size that applies.
        ui.setTextSie(15, textView);
        container.addView(textView);
        RecyclerView recyclerView = new RecyclerView(mContext);
        // The height is fixed at getHR(1f) minus getHR(0.31f) rather than wrap-content, so the
        // rows scroll inside this fixed box.
        recyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getHR(mContext, 1f)
                - UIUtils.getHR(mContext, 0.31f), null, 0));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        container.addView(recyclerView);
        // The adapter starts empty, and rows appear only after setListAdapter is called.
        listAdapter = new LinkObjListAdapter(mContext);
        recyclerView.setAdapter(listAdapter);
        return container;
    }

    /**
     * Passing null changes nothing, because setData ignores it and keeps the current rows.
     */
    public void setListAdapter(List<DistributeCacheObject> data) {
        listAdapter.setData(data);
    }

    LinkObjListAdapter listAdapter;

    public DistributeOrderLocalListViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
        // The cast throws ClassCastException if the host doesn't implement
        // IDistributeorderLocalListImpl; impl is what the row delete taps call.
        impl = (IDistributeorderLocalListImpl) iBaseViewImpl;

    }

    IDistributeorderLocalListImpl impl;


    @Override
    protected void initToolBar(View contentView) {
        // Both the title bar's action and a tap on its left area finish the hosting activity, so
        // either one closes the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(contentView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.disdorder_LocalList_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Holds one row's views: label1 gets a fixed caption, label2 the description and label3 the
     * date, plus the close icon and a second image.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        TextView dateTV;
        ImageView delImageView;
        ImageView cashView;



        TextView descTV;

        public LinkObjListAdapterViewHolder(View view){
            super(view);
            this.view = view;
            // Runs before the ViewTrans lookups, which read the row's views by id from the layout
            // this call fills in.
            gCommonListItem(((LinearLayout)view),R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            ViewTrans viewTrans = new ViewTrans(view);
            viewTrans.castTextView(R.id.label1).setText("纠正派工单");
            dateTV = viewTrans.castTextView(R.id.label3);
            descTV = viewTrans.castTextView(R.id.label2);
            delImageView = viewTrans.castImageView(R.id.close_btn);
            cashView = viewTrans.castImageView(R.id.other_image);
        }

        public View getView() {
            return view;
        }
    }

    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {

        private ArrayList<DistributeCacheObject> cacheObjects;
        private Context context;

        public LinkObjListAdapter(Context context){
            this.context = context;
            cacheObjects = new ArrayList<>();
        }

        /**
         * Replaces the whole list: old rows are cleared and the caller's items are copied into the
         * adapter's own list, so later changes to the caller's list don't show until setData runs
         * again.
         */
        public void setData(List<DistributeCacheObject> datas) {
            if(datas != null) {
                cacheObjects.clear();
                cacheObjects.addAll(datas);
                notifyDataSetChanged();
            }
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a white vertical LinearLayout with side and bottom margins, and the
            // holder's constructor then fills it.
            LinearLayout linearLayout = ui.gLinearLayout(mContext,
                    CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037f), 0, UIUtils.getWR(context, 0.037f),
                            UIUtils.getWR(context, 0.037f))));

            return new LinkObjListAdapterViewHolder(linearLayout);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {

            final DistributeCacheObject cacheObject = cacheObjects.get(position);
            if (cacheObject != null) {
                // Empty text is cleared explicitly because holders are recycled; without the else
                // branch a row would keep the previous item's description.
                if (!CommonTextUtils.isEmpty(cacheObject.getDescription())) {
                    holder.descTV.setText(cacheObject.getDescription());
                } else {
                    holder.descTV.setText("");
                }
                if(!CommonTextUtils.isEmpty(cacheObject.getCreatDate())){
                    // The date line is the cache_date string, a colon, then the stored creation
                    // date unchanged; an empty date clears the line for the same recycling reason
                    // as above.
                    holder.dateTV.setText(context.getString(R.string.cache_date)+":"+cacheObject.getCreatDate());
                } else {
                    holder.dateTV.setText("");
                }



                // Listeners are set again on every bind, so a recycled holder acts on its current
                // item, captured in the final cacheObject.
                holder.delImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only asks the host to delete. The adapter doesn't drop the row itself,
                        // so the list changes only when new data comes in through setListAdapter.
                        impl.deleteCache(cacheObject.realmGet$cacheId());
                    }
                });
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row's cacheId as a Serializable extra, so the creation screen
                        // receives which cache was tapped.
                        ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity")
                                .withSerializable("cacheId",cacheObject.realmGet$cacheId()).navigation();
                    }
                });

            }


        }

        @Override
        public int getItemCount() {
            return cacheObjects.size();
        }
    }
}
