/*
 * Builds the house-inspection problem screen: a button that opens the problem entry screen, and a
 * RecyclerView listing locally cached problem entries. The adapter is created in initView, so
 * setListAdapter only works after that point, and it copies the given list into the adapter.
 * Tapping a row reopens the entry screen with that entry's cacheId, and the row's close icon hands
 * the same cacheId to the LocalListDelDataImpl given to the constructor. The adapter never removes
 * rows itself; the list changes only through a later setListAdapter call.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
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
import com.pelrolio.palmtoplib.bean.model.InspectionQuestCacheObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.ui.activity.guarante.LocalListDelDataImpl;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class IntakeManageLocalListViewHolder extends BaseViewHolder {
    /**
     * Same object as the base implementation, cast once here so that row delete icons can call
     * deleteCache on it.
     */
    private LocalListDelDataImpl impl;
    LinkObjListAdapter listAdapter;

    public IntakeManageLocalListViewHolder(Context context, IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
        // Requires a LocalListDelDataImpl: any other IBaseViewImpl fails this cast with
        // ClassCastException, while null passes through as null.
        this.impl = (LocalListDelDataImpl) baseViewImpl;
    }

    @Override
    protected View initView(){
        LinearLayout rootLL = this.ui.gLinearLayout(this.mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams flParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLL.setLayoutParams(flParam);

        // Full-width button with a right-hand arrow image, outer margins on the left, top and
        // right, and inner spacing, all proportional to screen width.
        View buttonView = this.ui.gButtonHasRightDrawMatchWidth(this.mContext, Gravity.RIGHT, new Rect(UIUtils.getWR(this.mContext, 0.037f),//左边
                UIUtils.getWR(this.mContext, 0.037f),//顶部
                UIUtils.getWR(this.mContext, 0.037f),//右边
                0), -10066330, new Rect(UIUtils.getWR(this.mContext, 0.0185f),
                UIUtils.getWR(this.mContext, 0.037f),
                UIUtils.getWR(this.mContext, 0.0092f),
                UIUtils.getWR(this.mContext, 0.037f)), "验房问题录入", true, true, R.mipmap.setting_arr_right_gray);
        this.ui.setPadding(buttonView, new Rect(UIUtils.getWR(this.mContext, 0.0185f), 0, UIUtils.getWR(this.mContext, 0.0185f), 0));
        GradientDrawable gradientDrawable = this.ui.gGradientDrawable(0, Color.WHITE, 0, 0, 10.0f);
        buttonView.setBackgroundDrawable(gradientDrawable);
        rootLL.addView(buttonView);
        //跳转到验房问题录入界面
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the entry screen with no cacheId, unlike a row tap, which passes one.
                ARouter.getInstance()
                        .build("/intakemanage/IntakeQuestionCreateActivity")
                        .navigation();
            }
        });
        TextView tv_cache_title = this.ui.gTextView(this.mContext,
                this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F,
                        new Rect(UIUtils.getWR(this.mContext, 0.037f),
                                UIUtils.getWR(this.mContext, 0.0555f),
                                0,
                                UIUtils.getWR(this.mContext, 0.037f)),
                        Gravity.LEFT),
                "本地缓存列表", Gravity.CENTER_VERTICAL,-10066330);

        this.ui.setTextSie(15.0F, tv_cache_title);
        rootLL.addView(tv_cache_title);

        RecyclerView listView = new RecyclerView(this.mContext);
        // List height is the full-height value minus its 0.31 share; for example, if getHR returns
        // 1920 and 595, the list is 1325 px tall.
        LinearLayout.LayoutParams listLp = this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getHR(this.mContext, 1.0F) - UIUtils.getHR(this.mContext, 0.31f),
                null, 0);
        listView.setLayoutParams(listLp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        rootLL.addView(listView);
        // setListAdapter calls through this field, so it must not be called before initView has
        // run.
        listAdapter = new LinkObjListAdapter(this.mContext);
        listView.setAdapter(listAdapter);
        return rootLL;


    }

    /**
     * Forwards to the adapter; a null list is ignored and leaves the current rows in place.
     */
    public void setListAdapter(List<InspectionQuestCacheObject> cacheObjects) {
        listAdapter.setData(cacheObjects);
    }


    @Override
    protected void initToolBar(View contentView) {
        TitleBarHolder toolBarHolder = new TitleBarHolder(contentView, new Action1() {
            @Override
            public void call(Object o) {
                IntakeManageLocalListViewHolder.this.castAct(IntakeManageLocalListViewHolder.this.mContext).finish();
            }
        });
        toolBarHolder.mTitle.setText("验房问题");
        toolBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntakeManageLocalListViewHolder.this.castAct(IntakeManageLocalListViewHolder.this.mContext).finish();
            }
        });
    }

    /**
     * Row holder: after gCommonListItem builds the row contents, it finds the title, description,
     * date and close icon by id inside them.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView tv_desc;
        private TextView tv_date;
        ImageView delImageView;

        public LinkObjListAdapterViewHolder(View view) {
            super(view);
            this.view = view;
            IntakeManageLocalListViewHolder.this.gCommonListItem((LinearLayout) view, R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            ViewTrans viewTrans = IntakeManageLocalListViewHolder.this.new ViewTrans(view);
            TextView labelTV = viewTrans.castTextView(R.id.label1);
            labelTV.setText("验房问题");
            tv_date = viewTrans.castTextView(R.id.label3);
            tv_desc = viewTrans.castTextView(R.id.label2);
            delImageView = viewTrans.castImageView(R.id.close_btn);

        }

        public View getView() {
            return this.view;
        }
    }

    public class LinkObjListAdapter extends RecyclerView.Adapter<IntakeManageLocalListViewHolder.LinkObjListAdapterViewHolder> {
        private Context context;
        private ArrayList<InspectionQuestCacheObject> cacheObjects;


        public LinkObjListAdapter(Context context) {
            this.context = context;
            cacheObjects = new ArrayList<>();

        }

        /**
         * Copies the entries into the adapter's own list, so later changes to the caller's list
         * show only after another setData; null keeps the old rows.
         */
        public void setData(List<InspectionQuestCacheObject> objects) {
            if (objects != null) {
                cacheObjects.clear();
                cacheObjects.addAll(objects);
                notifyDataSetChanged();
            }

        }


        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout itemView = IntakeManageLocalListViewHolder.this.ui.gLinearLayout(IntakeManageLocalListViewHolder.this.mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            // Rows get left, right and bottom margins proportional to width and none on top, so
            // the bottom margin alone spaces consecutive rows.
            IntakeManageLocalListViewHolder.this.ui.setParams(itemView, IntakeManageLocalListViewHolder.this.ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(this.context, 0.037f), 0, UIUtils.getWR(this.context, 0.037f), UIUtils.getWR(this.context, 0.037f))));
            IntakeManageLocalListViewHolder.LinkObjListAdapterViewHolder holder = IntakeManageLocalListViewHolder.this.new LinkObjListAdapterViewHolder(itemView);
            return holder;
        }

        public void onBindViewHolder(IntakeManageLocalListViewHolder.LinkObjListAdapterViewHolder holder, int position) {
            // Declared final so both click listeners capture the entry bound at this position.
            final InspectionQuestCacheObject cacheObject = cacheObjects.get(position);
            // The date line is written only when the creation date is non-empty.
            if ((!(CommonTextUtils.isEmpty(cacheObject.getCreatDate())))) {
                holder.tv_date.setText(context.getString(R.string.cache_date) + ":" + cacheObject.getCreatDate());
            }
            // Parts are joined with no separator: for example, "A", "B", "101" and "Kitchen"
            // become "AB101Kitchen".
            holder.tv_desc.setText(cacheObject.getOrgName()
                    + cacheObject.getStructText()
                    + cacheObject.getHouseNum() + cacheObject.getProblemSiteName());
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/intakemanage/IntakeQuestionCreateActivity")
                            .withSerializable("cacheId", cacheObject.getCacheId())
                            .navigation();
                }

            });

            // Only passes the cacheId to impl; the row stays in this adapter until new data
            // arrives through setData.
            holder.delImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除本地对应的cache数据
                    impl.deleteCache(cacheObject.getCacheId());
                }
            });
        }

        public int getItemCount() {
            return cacheObjects.size();
        }
    }


}
