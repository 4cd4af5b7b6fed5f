/*
 * Shows the locally cached check questions as a list below a button for creating a new one. The
 * host view implementation is also used as a QuestionLocalDelImpl, and each row's delete icon
 * hands it that row's cache id. Data arrives through setListAdapter, which replaces the adapter's
 * rows. The adapter keeps its own list, and that list changes only on that call. The button opens
 * the create screen with no extra, while a row opens it with that entry's cacheId.
 */
package com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion.viewholder;

import android.content.Context;
import android.graphics.Color;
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
import com.pelrolio.palmtop.bean.model.QuestionAddCacheObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.ui.activity.guarante.viewholder.QuestionLocalDelImpl;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class CheckVerifyQuestionLocalListViewHolder extends BaseViewHolder {
    /**
     * Receives the delete requests from every row's close icon.
     */
    private QuestionLocalDelImpl impl;
    private LinkObjListAdapter listAdapter;
    private RecyclerView mRecyclerView;

    public CheckVerifyQuestionLocalListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // Requires iBaseView to also implement QuestionLocalDelImpl; any other implementation
        // throws ClassCastException here.
        impl = (QuestionLocalDelImpl) iBaseView;
    }

    @Override
    protected View initView() {
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        base.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //添加按钮
        View topBtn = ui.gButtonHasRightDrawMatchWidth(mContext,
                5,
                new Rect(UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.037), 0),
                0xff666666,
                new Rect(UIUtils.getWR(mContext, (float) 0.0185), UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.0092), UIUtils.getWR(mContext, (float) 0.037)),
                "新增查验问题", true, true, R.mipmap.setting_arr_right_gray);
        ui.setPadding(topBtn, new Rect(UIUtils.getWR(mContext, (float) 0.0185), 0, UIUtils.getWR(mContext, (float) 0.0185), 0));
        topBtn.setBackgroundDrawable(ui.gGradientDrawable(0, 0xffffffff, 0, 0, 10f));
        base.addView(topBtn);
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No cacheId extra is passed here, which is the only difference from a row tap,
                // which opens the same route.
                ARouter.getInstance().build("/checkverify/CheckVerifyQuestionCreateActivity").navigation();
            }
        });
        //列表标题
        TextView label4 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                        0,
                        new Rect(UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.0555), 0, UIUtils.getWR(mContext, (float) 0.037)),
                        Gravity.LEFT),
                "本地缓存列表", 16, 0xff666666);
        ui.setTextSie(15, label4);
        base.addView(label4);
        mRecyclerView = new RecyclerView(mContext);
        // The list gets a fixed height: the full getHR value minus its 0.31 share, leaving that
        // share for the content above it rather than using MATCH_PARENT.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getHR(mContext, (float) 1) - UIUtils.getHR(mContext, (float) 0.31),
                null,
                0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        base.addView(mRecyclerView);
        // The adapter starts empty, and rows appear only after setListAdapter.
        listAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(listAdapter);
        return base;
    }

    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title is read as a string resource here, and both the callback and the left area
        // finish the hosting activity.
        mTitleBar.mTitle.setText(mContext.getString(R.string.checkverifyquestion_locallist));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;
        /**
         * The adapter's own list of rows; setData clears and refills it, so the caller's list
         * object is not kept.
         */
        private ArrayList<QuestionAddCacheObject> cacheObjects;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            cacheObjects = new ArrayList<>();
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is white with side and bottom insets, so the gaps between rows show the
            // grey page background set in initView.
            LinearLayout view = ui.gLinearLayout(mContext, 0, Color.WHITE, 0);
            ui.setParams(view,
                    ui.gRecyclerViewLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT,
                            new Rect(UIUtils.getWR(context, (float) 0.037), 0, UIUtils.getWR(context, (float) 0.037), UIUtils.getWR(context, (float) 0.037))));
            return new LinkObjListAdapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            final QuestionAddCacheObject cacheObject = cacheObjects.get(position);
            // A null entry binds nothing, so a recycled row keeps the texts and listeners from its
            // previous binding.
            if (cacheObject != null) {
                // Description and date are set only when they are non-empty. An empty value clears
                // the field.
                if (!CommonTextUtils.isEmpty(cacheObject.getDesc())) {
                    holder.descTV.setText(cacheObject.getDesc());
                } else {
                    holder.descTV.setText("");
                }
                // With a check time T the label reads the cache_date string, then ":" and T;
                // without one the label is blanked so a recycled row shows no stale date.
                if (!CommonTextUtils.isEmpty(cacheObject.getCheckTime()))
                    holder.dateTV.setText(context.getString(R.string.cache_date) + ":" + cacheObject.getCheckTime());
                else
                    holder.dateTV.setText("");
                holder.delImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only forwards the id; the row stays in this adapter until setListAdapter
                        // supplies a new list.
                        impl.deleteCache(cacheObject.realmGet$cacheId());
                    }
                });
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cache id goes in as a serializable extra under the key cacheId on
                        // the same create route the top button uses.
                        ARouter.getInstance().build("/checkverify/CheckVerifyQuestionCreateActivity").withSerializable("cacheId", cacheObject.realmGet$cacheId()).navigation();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return cacheObjects.size();
        }

        public void setData(List<QuestionAddCacheObject> list) {
            // A null list is ignored and leaves the current rows in place, while an empty list
            // clears them.
            if (list != null) {
                cacheObjects.clear();
                cacheObjects.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView dateTV, descTV;
        ImageView cashView, delImageView;
        private View view;

        public View getView() {
            return view;
        }

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // gCommonListItem builds the item layout with the close and save icons, and its parts
            // are then looked up by id: label1 gets a fixed caption, label2 holds the description,
            // label3 the date and close_btn is the delete icon.
            gCommonListItem((LinearLayout) itemView, R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            ViewTrans viewTrans = new ViewTrans(itemView);
            viewTrans.castTextView(R.id.label1).setText("查验问题");
            dateTV = viewTrans.castTextView(R.id.label3);
            descTV = viewTrans.castTextView(R.id.label2);
            delImageView = viewTrans.castImageView(R.id.close_btn);
            cashView = viewTrans.castImageView(R.id.other_image);
        }
    }

    /**
     * Entry point for new data; it requires initView to have run, because listAdapter is created
     * there.
     */
    public void setListAdapter(List<QuestionAddCacheObject> list) {
        listAdapter.setData(list);
    }
}
