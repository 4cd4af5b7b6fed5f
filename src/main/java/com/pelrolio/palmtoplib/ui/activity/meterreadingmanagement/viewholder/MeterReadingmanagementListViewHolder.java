/*
 * Builds the screen that lists meter readings cached on the device and passes user actions back
 * out. initView lays out a button that opens the create screen, a caption and a RecyclerView whose
 * LinkObjListAdapter is filled through setListAdapter, and initToolBar wires the title bar. Each
 * row shows one MeterCacheObject. Tapping its close icon asks the IMeterorderLocalListImpl owner
 * to delete that cache id, and tapping the row reopens the create screen with that id. The adapter
 * and row holder are inner, non-static classes, so they share the outer ui helper, mContext and
 * impl.
 */
package com.pelrolio.palmtoplib.ui.activity.meterreadingmanagement.viewholder;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.MeterCacheObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class MeterReadingmanagementListViewHolder extends BaseViewHolder {
    IMeterorderLocalListImpl impl;

    public MeterReadingmanagementListViewHolder(Context mContext, IBaseViewImpl impl) {
        super(mContext, impl);
        // The cast throws ClassCastException if the caller passes a view that does not implement
        // IMeterorderLocalListImpl, so delete taps always have a target.
        this.impl = (IMeterorderLocalListImpl) impl;
    }

    @Override
    protected View initView() {
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.parseColor("#f3f3f3"), Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        // Full-width white button labelled "create new meter-reading form", with a grey right
        // arrow; margins and padding are fractions of the screen width via UIUtils.getWR.
        View btn_sure_create = ui.gButtonHasRightDrawMatchWidth(mContext, Gravity.RIGHT, new Rect(UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.037), 0), Color.parseColor("#666666"),
                new Rect(UIUtils.getWR(mContext, (float) 0.0185), UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.0092), UIUtils.getWR(mContext, (float) 0.037)), "创建新的抄表单", true, true, R.mipmap.setting_arr_right_gray);
        btn_sure_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the create screen with no extras, so it starts empty; compare the row tap
                // below, which passes a cacheId.
                ARouter.getInstance().build("/mrmanagement/MeterReadingManagementCreateActivity").navigation();
            }
        });
        ui.setPadding(btn_sure_create, new Rect(UIUtils.getWR(mContext, (float) 0.0185), 0, UIUtils.getWR(mContext, (float) 0.0185), 0));
        btn_sure_create.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 0, 0, 10f));
        linearLayout.addView(btn_sure_create);
        TextView title = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, new Rect(UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.0555), 0, UIUtils.getWR(mContext, (float) 0.037)), Gravity.LEFT), "本地缓存列表", Gravity.CENTER_VERTICAL, Color.parseColor("#666666"));
        ui.setTextSie(15f, title);
        linearLayout.addView(title);
        RecyclerView resourceListView = new RecyclerView(mContext);
        // List height is getHR(1) minus getHR(0.31), leaving room above it for the button, caption
        // and title bar.
        resourceListView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getHR(mContext, (float) 1) - UIUtils.getHR(mContext, (float) 0.31), null, 0));
        resourceListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        linearLayout.addView(resourceListView);
        // The adapter only exists after initView has run, so setListAdapter must not be called
        // before the view is built.
        listAdapter = new LinkObjListAdapter(mContext);
        resourceListView.setAdapter(listAdapter);
        return linearLayout;
    }

    @Override
    protected void initToolBar(View view) {
        // The Action1 passed here and the left-area click listener both finish the hosting
        // activity, so either back path closes the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.mrmanagement));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    LinkObjListAdapter listAdapter;

    /**
     * Replaces the whole list each time; a delete does not remove a row by itself, so the owner
     * must call this again with the new list.
     */
    public void setListAdapter(List<MeterCacheObject> list) {
        listAdapter.setData(list);
    }

    public class LinkObjListAdapter extends RecyclerView.Adapter<MeterReadingmanagementListViewHolder.LinkObjListAdapterViewHolder> {
        /**
         * Adapter-owned list: setData copies entries into it, so later changes to the caller's
         * list do not show until setData is called again.
         */
        private ArrayList<MeterCacheObject> cacheObjects;
        private Context context;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            cacheObjects = new ArrayList<>();
        }

        @Override
        public MeterReadingmanagementListViewHolder.LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            // Each row gets side and bottom margins of 0.037 of the screen width and no top
            // margin, which spaces the cards apart.
            ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, (float) 0.037), 0, UIUtils.getWR(context, (float) 0.037), UIUtils.getWR(context, (float) 0.037))));
            return new MeterReadingmanagementListViewHolder.LinkObjListAdapterViewHolder(linearLayout);
        }

        @Override
        public void onBindViewHolder(MeterReadingmanagementListViewHolder.LinkObjListAdapterViewHolder viewHolder, int position) {
            // A null entry skips all binding, so a recycled row keeps the texts and listeners of
            // whatever it showed before.
            final MeterCacheObject cacheObject = cacheObjects.get(position);
            if (cacheObject != null) {
                // The type name and reading are joined without a space, e.g. build "A", house
                // "101", type "water" and reading 12 give "A 101 water12".
                viewHolder.descTV.setText(cacheObject.getBuildName() + " " + cacheObject.getHouseName() + " " + cacheObject.getTypeName() + cacheObject.getCurrent_read());
                viewHolder.dateTV.setText(context.getString(R.string.cache_date_tip) + cacheObject.getCheckDate());
                viewHolder.delImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only reports the id; removing the entry and refreshing the list is left
                        // to the owner.
                        impl.delMeterReadingCache(cacheObject.getCacheId());
                    }
                });
                viewHolder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cacheId extra tells the create screen which cached reading to load,
                        // unlike the empty start from the top button.
                        ARouter.getInstance().build("/mrmanagement/MeterReadingManagementCreateActivity").withSerializable("cacheId", cacheObject.getCacheId())
                                .navigation();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return cacheObjects.size();
        }

        public void setData(List<MeterCacheObject> cacheObjects) {
            // Clear-then-addAll keeps the same ArrayList instance; a null argument makes addAll
            // throw NullPointerException after the old rows were cleared.
            this.cacheObjects.clear();
            this.cacheObjects.addAll(cacheObjects);
            notifyDataSetChanged();
        }

    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        TextView dateTV;
        TextView descTV;
        ImageView delImageView;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // gCommonListItem fills the row layout with the close and save icons; the id lookups
            // below depend on the ids it creates.
            gCommonListItem((LinearLayout) itemView, R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            ViewTrans tran = new ViewTrans(itemView);
            TextView titleTV = tran.castTextView(R.id.label1);
            // label1 always shows the fixed caption "meter reading management"; label2 gets the
            // description and label3 the date in onBindViewHolder.
            titleTV.setText("抄表管理");
            dateTV = tran.castTextView(R.id.label3);
            descTV = tran.castTextView(R.id.label2);
            delImageView = tran.castImageView(R.id.close_btn);
        }

        public View getView() {
            return view;
        }
    }
}
