/*
 * Shows the house-inspection problem screen: a button that opens the problem-entry form, a
 * heading, and a vertical RecyclerView of problems cached on the device. The host passed to the
 * constructor must implement LocalListDelDataImpl. It supplies the list through setListAdapter and
 * receives delete requests from each row. Tapping a row opens the entry form with that item's
 * cacheId. The adapter never removes rows itself, so a deletion shows only after the host calls
 * setListAdapter again.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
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
import com.pelrolio.palmtop.bean.model.InspectionQuestCacheObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.ui.activity.guarante.LocalListDelDataImpl;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class IntakeManageLocalListViewHolder extends BaseViewHolder {
    private RecyclerView mRecyclerView;
    LinkObjListAdapter listAdapter;
    private LocalListDelDataImpl impl;

    public IntakeManageLocalListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The cast throws ClassCastException at construction if the host does not implement
        // LocalListDelDataImpl; the row delete buttons call into it later.
        impl = (LocalListDelDataImpl) iBaseView;
    }

    @Override
    protected View initView() {
        LinearLayout mainLinear = ui.gLinearLayout(mContext, 0, Color.parseColor("#f3f3f3"), 0);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLinear.setLayoutParams(frameParams);

        // Entry button with a right arrow, a white background with corner radius 10, and side
        // padding.
        View btn_1 = ui.gButtonHasRightDrawMatchWidth(mContext, 5, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f),
                UIUtils.getWR(mContext, 0.037f), 0), Color.parseColor("#666666"), new Rect(UIUtils.getWR(mContext, 0.0185f),
                UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f)), "验房问题录入",
                true, true, R.mipmap.setting_arr_right_gray);
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        GradientDrawable backgroundDrawable = ui.gGradientDrawable(0, Color.WHITE, 0, 0, 10);
        btn_1.setBackgroundDrawable(backgroundDrawable);
        mainLinear.addView(btn_1);

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike a row tap, this passes no cacheId to the form.
                ARouter.getInstance().build("/intakemanage/IntakeQuestionCreateActivity").navigation();
            }
        });
        TextView label4 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0,
                        new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0555f), 0, UIUtils.getWR(mContext, 0.037f)), Gravity.LEFT),
                "本地缓存列表", 16, Color.parseColor("#666666"));
        ui.setTextSie(15, label4);
        mainLinear.addView(label4);


        mRecyclerView = new RecyclerView(mContext);
        // The list gets a fixed height of getHR(1) minus getHR(0.31), leaving that remainder for
        // the content above it.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getHR(mContext, 1) - UIUtils.getHR(mContext, 0.31F), null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mainLinear.addView(mRecyclerView);
        // The adapter starts with an empty list, so no rows show until setListAdapter is called.
        listAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(listAdapter);
        return mainLinear;
    }
    /**
     * Replaces the whole displayed list; passing null keeps the current rows.
     */
    public void setListAdapter(List<InspectionQuestCacheObject> cacheObjects){
        listAdapter.setData(cacheObjects);
    }
    @Override
    protected void initToolBar(View v) {
        TitleBarHolder mTitleBar = new TitleBarHolder(v, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("验房问题");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }



    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        /**
         * Adapter-owned copy of the items: setData copies into it, so later changes to the
         * caller's list do not show until setData runs again.
         */
        private ArrayList<InspectionQuestCacheObject> cacheObjects;
        private Context context;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            cacheObjects = new ArrayList<>();
        }

        public void setData(List<InspectionQuestCacheObject> objectList){
            if (objectList != null) {
                cacheObjects.clear();
                cacheObjects.addAll(objectList);
                notifyDataSetChanged();
            }
        }

        @Override
        public IntakeManageLocalListViewHolder.LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout linearLayout = ui.gLinearLayout(mContext, 0, Color.WHITE, 0);
            ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037f), 0, UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f))));
            return new LinkObjListAdapterViewHolder(linearLayout);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            // Listeners are reattached on every bind, so a recycled row always acts on the item
            // currently bound to it.
            final InspectionQuestCacheObject cacheObject = cacheObjects.get(position);
            // The date is written only when the cache has one, as the cache_date string, a colon,
            // then the date.
            if (!CommonTextUtils.isEmpty(cacheObject.getCreatDate())) {
                holder.tv_date.setText(context.getString(R.string.cache_date) + ":" + cacheObject.getCreatDate());
            }
            // The description joins org name, structure text, house number and problem site with
            // no separator between them.
            holder.tv_desc.setText(cacheObject.getOrgName() + cacheObject.getStructText() + cacheObject.getHouseNum() + cacheObject.getProblemSiteName());
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's cacheId goes as a Serializable extra, so the form receives the id
                    // of that cached item.
                    ARouter.getInstance().build("/intakemanage/IntakeQuestionCreateActivity").withSerializable("cacheId", cacheObject.getCacheId()).navigation();
                }
            });
            holder.delImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This only asks the host to delete; the row stays until new data arrives
                    // through setListAdapter.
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
        private TextView tv_date, tv_desc;
        private View view;
        ImageView delImageView;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // gCommonListItem builds the row with a close icon and a save icon; the ids looked up
            // below must exist in that layout: label1 is fixed to 验房问题, label3 holds the date,
            // label2 the description, and close_btn the delete image.
            gCommonListItem((LinearLayout) itemView, R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            BaseViewHolder.ViewTrans itemTrans = new ViewTrans(itemView);
            itemTrans.castTextView(R.id.label1).setText("验房问题");
            tv_date = itemTrans.castTextView(R.id.label3);
            tv_desc = itemTrans.castTextView(R.id.label2);
            delImageView = itemTrans.castImageView(R.id.close_btn);
        }

        public View getView() {
            return this.view;
        }
    }
}
