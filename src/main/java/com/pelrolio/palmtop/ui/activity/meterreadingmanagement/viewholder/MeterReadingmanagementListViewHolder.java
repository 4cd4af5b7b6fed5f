/*
 * Builds the meter-reading management screen: a button that opens the create activity, a heading,
 * and a RecyclerView of locally cached readings. The host passed in as the base view must
 * implement IMeterorderLocalListImpl because the constructor casts it, and each row's delete tap
 * is forwarded there with the row's cache id. Rows enter only through setListAdapter, which
 * replaces the adapter's whole list, so initView must already have created listAdapter. Tapping a
 * row reopens the create activity with that row's cache id, while the top button opens it with no
 * extra.
 */
package com.pelrolio.palmtop.ui.activity.meterreadingmanagement.viewholder;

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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.MeterCacheObject;
import com.pelrolio.palmtop.common.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class MeterReadingmanagementListViewHolder extends BaseViewHolder {

    LinkObjListAdapter listAdapter;
    IMeterorderLocalListImpl impl;

    public MeterReadingmanagementListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The cast throws ClassCastException when the host does not implement
        // IMeterorderLocalListImpl, so only such hosts can build this holder.
        impl = (IMeterorderLocalListImpl) iBaseView;
    }

    @Override
    protected View initView() {
        LinearLayout contentView = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Margins and paddings throughout are given as fractions passed to UIUtils.getWR rather
        // than fixed pixel values.
        View btn_1 = ui.gButtonHasRightDrawMatchWidth(mContext, 5, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0),
                0xff666666, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f),
                UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f)), "创建新的抄表单", true, true, R.mipmap.setting_arr_right_gray);
        btn_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The route carries no cacheId extra, unlike a row tap, so the create screen gets
                // no cached record to open.
                ARouter.getInstance().build("/mrmanagement/MeterReadingManagementCreateActivity").navigation();
            }
        });
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        btn_1.setBackgroundDrawable(ui.gGradientDrawable(0, 0xffffffff, 0, 0, 10));
        contentView.addView(btn_1);

        TextView textView_History = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0555f), 0, UIUtils.getWR(mContext, 0.037f)), Gravity.LEFT), "本地缓存列表", 16, 0xff666666);
        ui.setTextSie(15, textView_History);
        contentView.addView(textView_History);

        RecyclerView mRecyclerView = new RecyclerView(mContext);
        // The height is a fixed value, the difference of two UIUtils.getHR results, rather than a
        // weight or MATCH_PARENT, so the list does not resize with its parent.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getHR(mContext, 1f) - UIUtils.getHR(mContext, 0.31f), null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        contentView.addView(mRecyclerView);

        // The adapter starts empty and shows rows only after setListAdapter is called.
        listAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(listAdapter);
        return contentView;
    }

    protected void initToolBar(View toolBar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolBar, new Action1() {
            public void call(Object o) {
                // The title-bar callback and the left-area click listener both finish the activity
                // that castAct returns from mContext.
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.mrmanagement));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Keeps its own list; setData copies entries into it instead of holding the caller's list.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private ArrayList<MeterCacheObject> cacheObjects;
        private Context context;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            cacheObjects = new ArrayList<>();
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row starts as a bare horizontal layout, which the holder's constructor fills
            // through gCommonListItem.
            LinearLayout base = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, LinearLayout.LayoutParams.MATCH_PARENT, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037f), 0, UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f))));
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            final MeterCacheObject cacheObject = cacheObjects.get(position);
            // A null entry is skipped, so no text or listeners are set for that position.
            if (null != cacheObject) {
                // Type name and reading are joined with no space, e.g. build "A", house "101",
                // type "Water" and reading "35" give "A 101 Water35".
                holder.descTV.setText(cacheObject.getBuildName() + " " + cacheObject.getHouseName() + " " + cacheObject.getTypeName() + cacheObject.getCurrent_read());
                holder.dateTV.setText(context.getString(R.string.cache_date_tip) + cacheObject.getCheckDate());
                holder.delImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter does not remove the row itself; the list changes only when
                        // the host calls setListAdapter again.
                        impl.delMeterReadingCache(cacheObject.getCacheId());
                    }
                });
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cache id is passed as a serializable extra under the key "cacheId".
                        ARouter.getInstance().build("/mrmanagement/MeterReadingManagementCreateActivity").withSerializable("cacheId",cacheObject.getCacheId()).navigation();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return cacheObjects.size();
        }

        /**
         * A null list makes addAll throw NullPointerException, and an empty list clears the view;
         * notifyDataSetChanged redraws every row.
         */
        public void setData(List<MeterCacheObject> data) {
            cacheObjects.clear();
            cacheObjects.addAll(data);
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
            view = itemView;
            // gCommonListItem fills the row with views using the ids label1, label2, label3 and
            // close_btn, which ViewTrans then looks up.
            gCommonListItem((LinearLayout) itemView, R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            ViewTrans viewTrans = new ViewTrans(itemView);
            // label1 shows the same fixed title on every row; label2 gets the description and
            // label3 the cache date in onBindViewHolder.
            viewTrans.castTextView(R.id.label1).setText("抄表管理");
            dateTV = viewTrans.castTextView(R.id.label3);
            descTV = viewTrans.castTextView(R.id.label2);
            delImageView = viewTrans.castImageView(R.id.close_btn);

        }

        public View getView() {
            return view;
        }
    }

    /**
     * Entry point for the host to show cached readings; calling it before initView fails because
     * listAdapter is still null.
     */
    public void setListAdapter(List<MeterCacheObject> data) {
        listAdapter.setData(data);
    }
}
