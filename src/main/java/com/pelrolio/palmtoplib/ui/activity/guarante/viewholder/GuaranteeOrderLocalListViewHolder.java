/*
 * Builds the screen that lists locally cached guarantee orders. It stacks a create button, a
 * caption and a fixed-height RecyclerView in one vertical layout, and an inner adapter fills the
 * RecyclerView. The host passed as viewImpl must also implement LocalListDelDataImpl, because row
 * delete taps are forwarded to it. Callers push rows through setListAdapter, which replaces the
 * adapter's own copy and refreshes. Tapping a row opens the create activity with that row's
 * cacheId, the create button opens it with no extras, and the title bar's back actions finish the
 * hosting activity.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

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
import com.pelrolio.palmtoplib.bean.model.GuaranteeCreateCacheObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.ui.activity.guarante.LocalListDelDataImpl;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class GuaranteeOrderLocalListViewHolder extends BaseViewHolder {
    /**
     * Stays null until initView runs, so setListAdapter must not be called before the view is
     * built.
     */
    LinkObjListAdapter listAdapter;
    private LocalListDelDataImpl impl;
    public GuaranteeOrderLocalListViewHolder(Context context, IBaseViewImpl viewImpl) {
        super(context, viewImpl);
        // The cast throws ClassCastException if the host does not implement LocalListDelDataImpl.
        // The field is read only inside row click listeners, after binding.
        impl = (LocalListDelDataImpl) viewImpl;
    }

    @Override
    protected View initView() {
        LinearLayout rootView = ui.gLinearLayout(mContext,CommonUI.VERTICAL,-789517,Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

        // The create button's margin uses the same 37f/1000 factor on left, top and right, with
        // zero at the bottom. Its inner rect mixes 18.5f, 37f and 9.2f factors.
        View createBtn = ui.gButtonHasRightDrawMatchWidth(mContext, Gravity.RIGHT, new Rect(UIUtils.getWR(
                mContext, 37f / 1000),UIUtils.getWR(mContext, 37f/1000),UIUtils.getWR(
                mContext, 37f/1000),0), -10066330, new Rect(UIUtils.getWR(
                mContext, 18.5f/1000),UIUtils.getWR(mContext, 37f/1000),UIUtils.getWR(
                mContext, 9.2f/1000),UIUtils.getWR(mContext, 37f/1000)), "创建维保单", true, true,
                R.mipmap.setting_arr_right_gray);
        ui.setPadding(createBtn, new Rect(UIUtils.getWR(mContext, 18.5f/1000),0,UIUtils
                .getWR(mContext, 18.5f/1000),0));
        // Gives the button a white gradient background, replacing whatever background the factory
        // call set.
        createBtn.setBackgroundDrawable(ui.gGradientDrawable(0,Color.WHITE,0,0,10f));
        rootView.addView(createBtn);
        // Opens the create activity with no cacheId, so a new order is started rather than a
        // cached one resumed.
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/guarantee/GuaranteeOrderCreateActivity").navigation();
            }
        });

        // Uses a top margin of 111f/2000, slightly larger than the 37f/1000 (74f/2000) used at the
        // sides and bottom, to space the caption from the button above.
        TextView tv = ui.gTextView
                (mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, new
                        Rect(UIUtils.getWR(mContext, 37f / 1000),
                        UIUtils.getWR(mContext, 111f / 2000), 0, UIUtils
                                .getWR(mContext, 37f / 1000)), Gravity.LEFT), "本地缓存列表",Gravity.CENTER_VERTICAL, -10066330);
        ui.setTextSie(15,tv);
        rootView.addView(tv);

        RecyclerView recyclerView = new RecyclerView(mContext);
        // The height is the difference of two getHR values, so the list takes a fixed height
        // instead of wrapping its content.
        recyclerView.setLayoutParams(ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UIUtils.getHR(mContext,1f)- UIUtils.getHR(mContext,0.31f),null,0));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rootView.addView(recyclerView);

        listAdapter = new LinkObjListAdapter(mContext);
        recyclerView.setAdapter(listAdapter);


        return rootView;
    }

    /**
     * Delegates to the adapter. A null list is ignored and leaves the current rows in place.
     */
    public void setListAdapter(List<GuaranteeCreateCacheObject> cacheObjects){
        listAdapter.setData(cacheObjects);
    }

    @Override
    protected void initToolBar(View rootView) {

        // Both the Action1 callback and the left title area finish the activity, so either back
        // control closes the screen.
        TitleBarHolder holder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.guarantee_local_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * 列表适配器
     */

    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {

        private Context context;
        /**
         * Owned by the adapter. setData copies into it, so later changes to the caller's list show
         * only after the next setData.
         */
        private ArrayList<GuaranteeCreateCacheObject> cacheObjects;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            cacheObjects = new ArrayList<GuaranteeCreateCacheObject>();
        }

        /**
         * Clearing before addAll replaces the rows rather than appending them. An empty list
         * empties the view, and notifyDataSetChanged redraws every row.
         */
        public void setData(List<GuaranteeCreateCacheObject> cacheObjects){
            if(cacheObjects !=null){
                this.cacheObjects.clear();
                this.cacheObjects.addAll(cacheObjects);
                notifyDataSetChanged();
            }
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each row gets a white vertical root whose side and bottom margins use the 37f/1000
            // factor, spacing the cards apart.
            LinearLayout pendingTaskListRoot = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(pendingTaskListRoot, ui.gRecyclerViewLayoutParams(RecyclerView
                    .LayoutParams.MATCH_PARENT, RecyclerView
                    .LayoutParams
                    .WRAP_CONTENT, new Rect(UIUtils.getWR(context, 37f / 1000), 0, UIUtils
                    .getWR(context, 37f / 1000), UIUtils.getWR(context, 37f / 1000))));

            return new LinkObjListAdapterViewHolder(pendingTaskListRoot);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            // Holders are recycled, so each text is reset to "" when its value is empty. Otherwise
            // a reused holder would keep the previous row's date or description.
            final GuaranteeCreateCacheObject cacheObject = cacheObjects.get(position);
            if(!CommonTextUtils.isEmpty(cacheObject.getCreatDate())){
                // The date line is the cache_date string, a colon, then the stored date, for
                // example label + ":" + the creation date.
                holder.tv_date.setText(context.getString(R.string.cache_date)+":"+cacheObject.getCreatDate());
            }else{
                holder.tv_date.setText("");
            }
            if(!CommonTextUtils.isEmpty(cacheObject.getQuestionDesc())){
                holder.tv_desc.setText(cacheObject.getQuestionDesc());
            }else{
                holder.tv_desc.setText("");
            }

            // The listeners are set again on every bind so that each one captures the object now
            // shown at this position, not the one from an earlier bind.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the id read through realmGet$cacheId as the serializable extra
                    // "cacheId", which tells the create activity which cached order to load.
                    ARouter.getInstance().build("/guarantee/GuaranteeOrderCreateActivity").withSerializable("cacheId",cacheObject.realmGet$cacheId()).navigation();
                }
            });
            // The adapter only forwards the id to impl. The list changes only when the host calls
            // setListAdapter again with new data.
            holder.delImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除缓存
                    impl.deleteCache(cacheObject.getCacheId());
                }
            });

        }

        @Override
        public int getItemCount() {
            return cacheObjects.size();
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView tv_desc;
        private TextView tv_date;
        ImageView delImageView;

        /**
         * itemView must be a LinearLayout, as onCreateViewHolder provides. The label1, label2,
         * label3 and close_btn ids looked up below must exist in the views built for this item.
         */
        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            gCommonListItem((LinearLayout) itemView, R.mipmap.icon_close_btn,R.mipmap
                    .icon_speciality_list_save);

            ViewTrans vt = new ViewTrans(itemView);
            TextView textView1 = vt.castTextView(R.id.label1);
            // label1 always shows the fixed heading, while label3 holds the date and label2 the
            // description per bind.
            textView1.setText("维保单");
            tv_date = vt.castTextView(R.id.label3);
            tv_desc = vt.castTextView(R.id.label2);
            delImageView = vt.castImageView(R.id.close_btn);
        }

        public View getView() {
            return view;
        }
    }
}
