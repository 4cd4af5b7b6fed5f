/*
 * Builds the screen that lists locally cached dispatch orders. initView stacks three things
 * vertically: a button that opens the create activity with no cache id, a section label, and a
 * RecyclerView backed by LinkObjListAdapter. The owning code pushes rows in through
 * setListAdapter. Each row either reopens its cached order in the create activity by cacheId, or
 * hands that cacheId to the IDistributeorderLocalListImpl for deletion. The toolbar's back action
 * and its left title area both finish the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DistributeCacheObject;
import com.pelrolio.palmtop.common.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class DistributeOrderLocalListViewHolder extends BaseViewHolder
{
    /**
     * Holds the constructor's _impl cast to the list-specific interface, so the constructor throws
     * ClassCastException for any impl that does not implement IDistributeorderLocalListImpl.
     */
    IDistributeorderLocalListImpl impl;

    public DistributeOrderLocalListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl _impl)
    {
        super(context, _impl);
        impl= (IDistributeorderLocalListImpl) _impl;
    }

    /**
     * Stays null until initView runs, so setListAdapter must not be called before the view is
     * built.
     */
    LinkObjListAdapter listAdapter;
    @Override
    protected View initView()
    {
        LinearLayout root = ui.gLinearLayout(mContext,0,Color.parseColor("#FFF3F3F3"),0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        // Opens the create activity with no cacheId extra, unlike a row tap, which passes one.
        View btn_1 = ui.gButtonHasRightDrawMatchWidth(mContext,5,
                new Rect(UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),0),Color.parseColor("#FF666666"),
                new Rect(UIUtils.getWR(mContext,0.0185f),UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.0092f),UIUtils.getWR(mContext,0.037f)),"创建新的派工单",true,
                true, R.mipmap.setting_arr_right_gray);
        btn_1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity").navigation();
            }
        });
        ui.setPadding(btn_1,new Rect(UIUtils.getWR(mContext,0.0185f),0,UIUtils.getWR(mContext,0.0185f),0));
        btn_1.setBackgroundDrawable(ui.gGradientDrawable(0,0xffffffff,0,0,10));

        root.addView(btn_1);

        TextView label4 = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,0,
                new Rect(UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.0555f),0,UIUtils.getWR(mContext,0.037f)),3),"本地缓存列表",16,Color.parseColor("#FF666666"));
        ui.setTextSie(15,label4);
        root.addView(label4);


        RecyclerView mRecyclerView = new RecyclerView(mContext);
        // The list height is the difference of the two getHR values, so the height left over goes
        // to the button and label above it.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getHR(mContext,1f)-UIUtils.getHR(mContext,0.31f)
        ,null,0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        root.addView(mRecyclerView);

        listAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(listAdapter);
        return root;
    }

    /**
     * Forwards to the adapter, which ignores a null list and replaces all rows for any other list.
     */
    public void setListAdapter(List<DistributeCacheObject> list)
    {
        listAdapter.setData(list);
    }

    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder>
    {

        private Context context;
        /**
         * Owned by the adapter and refilled in place by setData, so later changes to the caller's
         * list do not reach the rows.
         */
        private ArrayList<DistributeCacheObject> cacheObjects;

        public LinkObjListAdapter(Context context)
        {
            this.context = context;
            cacheObjects = new ArrayList<>();
        }

        public void setData(List<DistributeCacheObject> list)
        {
            // A null list keeps the current rows, while an empty list clears them all.
            if(null!=list)
            {
                cacheObjects.clear();
                cacheObjects.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            LinearLayout base = ui.gLinearLayout(mContext,0,0xffffffff,0);
            ui.setParams(base,ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(UIUtils.getWR(context,0.037f),0,UIUtils.getWR(context,0.037f),UIUtils.getWR(context,0.037f))));
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position)
        {
            // A null entry skips binding, so that row keeps whatever its recycled holder last
            // showed.
            final DistributeCacheObject cacheObject = cacheObjects.get(position);

            if (null!=cacheObject)
            {
                // Text is reset to empty rather than left alone, because holders are recycled and
                // would otherwise show another row's values.
                if (!CommonTextUtils.isEmpty(cacheObject.getDescription()))
                {
                    holder.descTV.setText(cacheObject.getDescription());
                }
                else
                {
                    holder.descTV.setText("");
                }
                if (!CommonTextUtils.isEmpty(cacheObject.getCreatDate()))
                {
                    // Shows the localized cache_date label, a colon, then the raw creation date
                    // string.
                    holder.dateTV.setText(context.getString(R.string.cache_date)+":"+cacheObject.getCreatDate());
                }
                else
                {
                    holder.dateTV.setText("");
                }

                // Listeners are replaced on every bind so each one captures the cacheObject
                // currently bound to this holder, not an earlier one.
                holder.delImageView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Only notifies the impl; the row stays on screen until new data arrives
                        // through setListAdapter.
                        impl.deleteCache(cacheObject.realmGet$cacheId());
                    }
                });

                holder.getView().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Passes the cacheId under the "cacheId" key, so the create activity can
                        // tell a reopened cached order from a new one.
                        ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity").withSerializable("cacheId",cacheObject.realmGet$cacheId()).navigation();
                    }
                });
            }

        }

        @Override
        public int getItemCount()
        {
            return cacheObjects.size();
        }


    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder
    {
        TextView dateTV;
        TextView descTV;
        ImageView delImageView;
        ImageView cashView;
        private View view;

        public LinkObjListAdapterViewHolder(View itemView)
        {
            super(itemView);
            this.view=itemView;

            // The row's child views come from gCommonListItem, using the close and save icons, and
            // the lookups below depend on the ids it assigns.
            gCommonListItem((LinearLayout)itemView,R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            ViewTrans viewTrans = new ViewTrans(itemView);

            // Every row gets the same fixed title; only the description and date vary per item.
            viewTrans.castTextView(R.id.label1).setText("纠正派工单");
            dateTV= viewTrans.castTextView(R.id.label3);//缓存日期
            descTV= viewTrans.castTextView(R.id.label2);//描述
            delImageView=viewTrans.castImageView(R.id.close_btn);
            cashView=viewTrans.castImageView(R.id.other_image);

        }

        public View getView()
        {
            return view;
        }

    }

    @Override
    protected void initToolBar(View castView)
    {
        // Both the TitleBarHolder callback and the left title area finish the activity, so either
        // tap leaves the screen.
        TitleBarHolder mTitleBar=new TitleBarHolder(castView, new Action1()
        {
            @Override
            public void call(Object o)
            {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.disdorder_LocalList_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                castAct(mContext).finish();
            }
        });
    }

}
