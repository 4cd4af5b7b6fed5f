/*
 * Shows the locally cached failed orders with an entry point for creating a new one. initView
 * builds a create button, a section title and a vertical RecyclerView backed by the inner
 * LinkObjListAdapter. The host, cast to IFailedorderLocalListImpl, pushes data through
 * setListAdapter and receives delete requests from the rows. A tap on the create button or on a
 * row opens the same create-type route; only a row tap passes its cacheId, so that screen knows
 * which cached order to open. Deleting does not change the list here; the rows change only when
 * the host calls setListAdapter again.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder;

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
import com.pelrolio.palmtoplib.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 不合格单本地列表
 */
public class FailedOrderLocalListViewHolder extends BaseViewHolder {
    /**
     * The host seen through its delete contract. It is cast in the constructor, so constructing
     * this holder with an IBaseViewImpl that does not implement IFailedorderLocalListImpl throws
     * ClassCastException.
     */
    private IFailedorderLocalListImpl impl;

    public FailedOrderLocalListViewHolder(Context mContext, IBaseViewImpl mImpl) {
        super(mContext, mImpl);
        this.impl = (IFailedorderLocalListImpl)mImpl;
    }

    @Override
    protected View initView() {
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xfff3f3f3,Gravity.NO_GRAVITY);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //创建新的不合格单按钮
        View failedCreateBtn = ui.gButtonHasRightDrawMatchWidth(mContext, Gravity.RIGHT, new Rect(UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0), 0xff666666,
                new Rect(UIUtils.getWR(mContext, 0.0185f),
                        UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.0092f),
                        UIUtils.getWR(mContext, 0.037f)), "创建新的不合格单", true, true, R.mipmap.setting_arr_right_gray);

        // Horizontal padding of 0.0185 width-rate is set after the button is built, on top of the
        // margins and inner spacing passed to the factory.
        ui.setPadding(failedCreateBtn,new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));

        // White rounded background with a corner radius of 10.
        failedCreateBtn.setBackgroundDrawable(ui.gGradientDrawable(0,Color.WHITE,0,0,10f));
        linearLayout.addView(failedCreateBtn);
        failedCreateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the create-type screen with no cacheId extra, which starts a new order
                // rather than reopening a cached one.
                ARouter.getInstance().build("/failedOrder/FailedOrderCreateTypeActivity").navigation();
            }
        });

        //标题--本地缓存列表
        TextView tvTitle = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0555f),
                0, UIUtils.getWR(mContext, 0.037f)), Gravity.LEFT), "本地缓存列表", Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15, tvTitle);
        linearLayout.addView(tvTitle);

        //缓存列表
        RecyclerView listView = new RecyclerView(mContext);
        // The list height is the full 1.0 height-rate minus 0.31 height-rate, leaving the rest of
        // the screen for the button, the title and the toolbar.
        listView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getHR(mContext, 1) - UIUtils.getHR(mContext, 0.31f), null, 0));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        linearLayout.addView(listView);

        // The adapter is created only here, so setListAdapter must not be called before initView
        // has run; until then listAdapter is null.
        listAdapter = new LinkObjListAdapter(mContext);
        listView.setAdapter(listAdapter);

        return linearLayout;
    }

    @Override
    protected void initToolBar(View toolBarView) {
        TitleBarHolder titleBar = new TitleBarHolder(toolBarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        titleBar.mTitle.setText(mContext.getString(R.string.failedorder_title));
        titleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    LinkObjListAdapter listAdapter ;

    /**
     * Replaces the whole list content; the host calls this after loading or deleting cached
     * orders.
     */
    public void setListAdapter(List<FailedOrderCacheObject> list){
        listAdapter.setData(list);
    }

    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;
        /**
         * The adapter keeps its own list; setData copies the caller's items into it, so later
         * changes to the caller's list do not show until setData is called again.
         */
        private ArrayList<FailedOrderCacheObject> cacheObjects;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            this.cacheObjects = new ArrayList<>();
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a white vertical container with 0.037 width-rate margins on the left,
            // right and bottom; its inner views are added by the view holder's constructor.
            LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(ll,ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(UIUtils.getWR(context, 0.037f),0,UIUtils.getWR(context, 0.037f),
                    UIUtils.getWR(context, 0.037f))));
            return new LinkObjListAdapterViewHolder(ll);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder viewHolder, int position) {
            final FailedOrderCacheObject cacheObject = cacheObjects.get(position);
            // A null entry returns before any text or listener is set, so the row keeps whatever
            // it showed and did before.
            if (cacheObject == null) {
                return;
            }

            // Each text field is set in both branches, including an empty string, so a recycled
            // row never keeps a value from an earlier item.
            if(!CommonTextUtils.isEmpty(cacheObject.getProblemDes())){
                viewHolder.descTV.setText(cacheObject.getProblemDes());
            }else{
                viewHolder.descTV.setText("");
            }

            if(!CommonTextUtils.isEmpty(cacheObject.getOrderType())){
                viewHolder.titleTv.setText(cacheObject.getOrderType());
            }else{
                // When an order type is missing, the title falls back to the generic failed-order
                // label.
                viewHolder.titleTv.setText("不合格单");
            }

            if(!CommonTextUtils.isEmpty(cacheObject.getCheckDate())){
                // The date reads as the cache_date string, a colon, then the check date, for
                // example "label:value".
                viewHolder.dateTV.setText(context.getString(R.string.cache_date) + ":" + cacheObject.getCheckDate());
            }else{
                viewHolder.dateTV.setText("");
            }

            viewHolder.delImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the confirm button of the two-button dialog triggers deletion; cancel
                    // does nothing. The row stays visible until the host sends a new list through
                    // setListAdapter.
                    DialogUtil.showTwoDialog(context, "是否删除该缓存工单？", "取消", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            impl.deleteFailCache(cacheObject.getCacheId());
                        }
                    });
                }
            });

            viewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's cacheId goes along as a serializable extra, so the create-type
                    // screen can reload that cached order.
                    ARouter.getInstance().build("/failedOrder/FailedOrderCreateTypeActivity")
                            .withSerializable("cacheId",cacheObject.getCacheId()).navigation();
                }
            });
        }

        public void setData(List<FailedOrderCacheObject> toAddData){
            // Clear then addAll makes this a full replacement, not an append, and
            // notifyDataSetChanged redraws every row. A null list would throw at addAll after the
            // old items are already cleared.
            this.cacheObjects.clear();
            this.cacheObjects.addAll(toAddData);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return cacheObjects.size();
        }
    }

    public  class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        TextView titleTv;
        TextView dateTV;
        TextView descTV;
        ImageView delImageView;
        ImageView cashView;

        public LinkObjListAdapterViewHolder(View view) {
            super(view);
            this.view = view;
            // Builds the standard list item inside the row with a close icon and a save icon; the
            // views are then fetched by id, with label1 as title, label2 as description and label3
            // as date.
            gCommonListItem((LinearLayout)view, R.mipmap.icon_close_btn,R.mipmap.icon_speciality_list_save);
            ViewTrans viewTrans = new ViewTrans(view);
            titleTv = viewTrans.castTextView(R.id.label1);
            dateTV = viewTrans.castTextView(R.id.label3);
            descTV = viewTrans.castTextView(R.id.label2);
            delImageView = viewTrans.castImageView(R.id.close_btn);
            cashView = viewTrans.castImageView(R.id.other_image);
        }

        /**
         * Returns the row's root view, which the adapter uses as the tap target for opening the
         * cached order.
         */
        public View getView(){
            return  this.view;
        }
    }
}
