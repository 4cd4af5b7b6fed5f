/*
 * Builds a full-screen vertical layout in code: a button that opens the question-create route, a
 * heading, and a RecyclerView of locally cached question objects. Rows come only from
 * setListAdapter, which replaces the adapter's contents with the given list. Tapping a row's
 * delete icon calls deleteCache on the owning QuestionLocalDelImpl with that row's cacheId.
 * Tapping the row itself reopens the create route with the same cacheId. The title bar's back
 * callback and its left area both finish the hosting activity.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.viewholder;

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
import com.pelrolio.palmtoplib.bean.model.QuestionAddCacheObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.QuestionLocalDelImpl;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class CheckVerifyQuestionLocalListViewHolder extends BaseViewHolder {

    private LinkObjListAdapter listAdapter;
    private QuestionLocalDelImpl impl;

    public CheckVerifyQuestionLocalListViewHolder(Context mContext, IBaseViewImpl impl) {
        super(mContext, impl);
        // The cast throws ClassCastException unless the owning view implements
        // QuestionLocalDelImpl. The typed copy is kept so row delete taps can call deleteCache
        // directly.
        this.impl = (QuestionLocalDelImpl) impl;
    }

    @Override
    protected View initView() {
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View createView = ui.gButtonHasRightDrawMatchWidth(mContext, Gravity.RIGHT, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0), -10066330, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f)), "新增查验问题", true, true, R.mipmap.setting_arr_right_gray);
        ui.setPadding(createView, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        createView.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 0, 0, 10f));
        rootView.addView(createView);
        createView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No cacheId extra is passed here, unlike the row tap in onBindViewHolder, so the
                // create route gets no cached entry to load.
                ARouter.getInstance().build("/checkverify/CheckVerifyQuestionCreateActivity").navigation();
            }
        });
        TextView titleTV = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0555f), 0, UIUtils.getWR(mContext, 0.037f)), Gravity.LEFT), "本地缓存列表", Gravity.CENTER_VERTICAL, -10066330);
        ui.setTextSie(15, titleTV);
        rootView.addView(titleTV);
        RecyclerView recyclerView = new RecyclerView(mContext);
        // The height is fixed to the difference between the getHR results for 1 and 0.31f, not
        // WRAP_CONTENT, so the list is bounded below the button and heading.
        recyclerView.setLayoutParams(ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getHR(mContext, 1) - UIUtils.getHR(mContext, 0.31f), null, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rootView.addView(recyclerView);
        // listAdapter stays null until this line runs, so setListAdapter must not be called before
        // initView.
        listAdapter = new LinkObjListAdapter(mContext);
        recyclerView.setAdapter(listAdapter);
        return rootView;
    }

    @Override
    protected void initToolBar(View rootView) {
        // The title bar's callback and the left-area click listener below do the same thing: each
        // finishes the activity returned by castAct.
        TitleBarHolder mTitleBarHolderHolder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBarHolderHolder.mTitle.setText(mContext.getString(R.string.checkverifyquestion_locallist));
        mTitleBarHolderHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * Keeps its own list, filled only through setData. Deleting an entry does not change this
     * list, so a deleted row stays visible until new data is set.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;
        private ArrayList<QuestionAddCacheObject> cacheObjects;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            cacheObjects = new ArrayList<>();
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row starts as an empty white vertical layout with side and bottom margins from
            // getWR. Its child views are added by the LinkObjListAdapterViewHolder constructor.
            LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.037f), 0, UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f))));
            return new LinkObjListAdapterViewHolder(linearLayout);
        }

        @Override
        public void onBindViewHolder(final LinkObjListAdapterViewHolder holder, int position) {
            final QuestionAddCacheObject cacheObject = cacheObjects.get(position);
            // A null entry is skipped, so none of the text or click listeners below are set for
            // that position.
            if (cacheObject != null) {
                if (!CommonTextUtils.isEmpty(cacheObject.getDesc())) {
                    holder.descTV.setText(cacheObject.getDesc());
                } else {
                    // Text is cleared explicitly because row views are recycled; without this, an
                    // empty description would show a previous row's text.
                    holder.descTV.setText("");
                }
                if (!CommonTextUtils.isEmpty(cacheObject.getCheckTime())) {
                    // The label and time are joined with a colon. For example, checkTime "X" shows
                    // as the cache_date string followed by ":X".
                    holder.dateTV.setText(context.getString(R.string.cache_date) + ":" + cacheObject.getCheckTime());
                } else {
                    holder.dateTV.setText("");
                }
                holder.delImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the cacheId is handed to deleteCache; this adapter's list is left
                        // as it is.
                        impl.deleteCache(cacheObject.realmGet$cacheId());
                    }
                });
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cacheId is sent as a Serializable extra under the key "cacheId", so
                        // the create route can tell which cached entry was opened.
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
            // A null list is ignored and the current rows stay. An empty list clears all rows. The
            // elements are copied, so later changes to the caller's list show only after setData
            // is called again.
            if (list != null) {
                cacheObjects.clear();
                cacheObjects.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView dateTV;
        ImageView delImageView;
        ImageView cashView;
        TextView descTV;
        private View view;

        public LinkObjListAdapterViewHolder(View view) {
            super(view);
            this.view = view;
            // This call must come before the lookups below, because the new row is empty until
            // gCommonListItem adds the views with ids label1, label2, label3, close_btn and
            // other_image.
            gCommonListItem((LinearLayout) view, R.mipmap.icon_close_btn,R.mipmap.icon_speciality_list_save);
            ViewTrans trans = new ViewTrans(view);
            // label1 holds a fixed heading for every row; label2 is filled with the description
            // and label3 with the date.
            trans.castTextView(R.id.label1).setText("查验问题");
            dateTV = trans.castTextView(R.id.label3);
            descTV = trans.castTextView(R.id.label2);
            delImageView = trans.castImageView(R.id.close_btn);
            cashView = trans.castImageView(R.id.other_image);

        }

        public View getView() {
            return view;
        }
    }

    /**
     * This is the only way data reaches the list. It forwards to setData, so it shares that
     * method's handling of null and empty lists.
     */
    public void setListAdapter(List<QuestionAddCacheObject> list) {
        listAdapter.setData(list);
    }
}
