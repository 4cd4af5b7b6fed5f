/*
 * Builds a screen showing locally cached entries and routes the user's actions on them. initView
 * assembles a white button that opens the create activity through an ARouter path, a header label
 * and a RecyclerView backed by the inner adapter, and initToolBar wires the title bar so that back
 * closes the activity. The host supplies rows through setListAdapter, which must run after
 * initView because the adapter is created there. Tapping a row reopens the create activity with
 * that entry's cacheId. Tapping a row's close icon hands the id to LocalListImpl.deleteCache, and
 * the host is then expected to push a fresh list.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder;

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
import com.pelrolio.palmtoplib.bean.model.ViolationCreateCacheObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class ViolationRectificationLocalListViewHolder extends BaseViewHolder {

    private LocalListImpl impl;
    private LinkObjListAdapter listAdapter;

    public ViolationRectificationLocalListViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        // The cast throws ClassCastException unless the host passed to the constructor implements
        // LocalListImpl, which the delete callback needs.
        this.impl = (LocalListImpl) impl;
    }

    @Override
    protected View initView() {

        LinearLayout mLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        mLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

       // Tapping this button opens the create route with no extras, which is how a blank entry is
       // distinguished from a cached one reopened with a cacheId below.
       View button_createNewList = ui.gButtonHasRightDrawMatchWidth(mContext, Gravity.RIGHT, new Rect(UIUtils.getWR(mContext, 0.037f),
               UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0), -10066330,
               new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f)),
               "\u521b\u5efa\u65b0\u7684\u8fdd\u89c4\u6574\u6539", true, true, R.mipmap.setting_arr_right_gray);

       ui.setPadding(button_createNewList, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));

        button_createNewList.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 0, 0, 10.0f));

        mLayout.addView(button_createNewList);

        button_createNewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/violationrectification/ViolationRectificationCreateActivity").navigation();
            }
        });

        View button_localList = ui.gButtonHasRightDrawMatchWidth(mContext, Gravity.RIGHT, new Rect(UIUtils.getWR(mContext, 0.037f),
                UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), 0), -10066330,
                new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.037f)),
                "\u672c\u5730\u7f13\u5b58\u5217\u8868", true, true, R.mipmap.setting_arr_right_gray);

        ui.setPadding(button_localList, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));

        button_localList.findViewById(R.id.imageview).setVisibility(View.INVISIBLE);

        button_localList.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 0, 0, 10.0f));

        // Left-aligned header placed above the list, with a larger top margin than bottom margin
        // to separate it from the button.
        LinearLayout.LayoutParams params_text = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, new Rect(UIUtils.getWR(mContext, 0.037f),
                UIUtils.getWR(mContext, 0.0555f), 0, UIUtils.getWR(mContext, 0.037f)), Gravity.LEFT);
        TextView textView = ui.gTextView(mContext, params_text, "\u672c\u5730\u7f13\u5b58\u5217\u8868", Gravity.CENTER_VERTICAL, -10066330);
        ui.setTextSie(15.0f, textView);
        mLayout.addView(textView);

        // The list gets a fixed height, getHR(1.0f) minus getHR(0.31f), rather than a weight, so
        // it does not stretch to fill whatever space is left in the layout.
        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getHR(mContext, 1.0f) - UIUtils.getHR(mContext, 0.31f), null, 0));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mLayout.addView(mRecyclerView);
        // The adapter starts empty and stays that way until the host calls setListAdapter.
        listAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(listAdapter);
        return mLayout;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title bar's own callback and a direct click on its left area finish the hosting
        // activity, so either path closes the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        titleBarHolder.mTitle.setText(mContext.getString(R.string.violatonrectification_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Keeps its own list of cached objects, which setData replaces as a whole, so position indexes
     * that copy.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<ViolationRectificationLocalListViewHolder.LinkObjListAdapterViewHolder> {
        private Context context;
        private ArrayList<ViolationCreateCacheObject> cacheObjects;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            this.cacheObjects = new ArrayList<ViolationCreateCacheObject>();
        }

        @Override
        public ViolationRectificationLocalListViewHolder.LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a white vertical layout with left, right and bottom margins. Its child
            // views are added later, by the view holder's constructor.
            LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037f), 0, UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f))));
            return new ViolationRectificationLocalListViewHolder.LinkObjListAdapterViewHolder(linearLayout);
        }


        @Override
        public void onBindViewHolder(ViolationRectificationLocalListViewHolder.LinkObjListAdapterViewHolder holder, int position) {

            // Final so the click listeners can capture it. Listeners are reassigned on every bind,
            // so a recycled row always acts on the item it currently shows.
            final ViolationCreateCacheObject cacheObject = cacheObjects.get(position);
            // An empty date or content clears the text view, so a recycled row shows nothing for
            // that field.
            if (!CommonTextUtils.isEmpty(cacheObject.getCacheDate())) {
                holder.tv_date.setText(context.getString(R.string.cache_date) + ":" + cacheObject.getCacheDate());
            } else {
                holder.tv_date.setText("");
            }

            if (!CommonTextUtils.isEmpty(cacheObject.getContent())) {
                holder.tv_desc.setText(cacheObject.getContent());
            } else {
                holder.tv_desc.setText("");
            }
            // Only notifies the host and leaves the list unchanged. The row stays visible until
            // the host calls setListAdapter with the reduced list.
            holder.delImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    impl.deleteCache(cacheObject.getCacheId());
                }
            });

            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing cacheId as an extra tells the create activity which cached entry to
                    // load, unlike the blank navigation from the top button.
                    ARouter.getInstance()
                            .build("/violationrectification/ViolationRectificationCreateActivity")
                            .withSerializable("cacheId", cacheObject.getCacheId())
                            .navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            return cacheObjects.size();
        }

        /**
         * A null list is ignored and leaves the current rows in place, while an empty list clears
         * them. The items are copied, so later changes to the caller's list are not shown until
         * setData is called again.
         */
        public void setData(List<ViolationCreateCacheObject> list) {
            if (list != null) {
                cacheObjects.clear();
                cacheObjects.addAll(list);
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the views of one row and is built only through onCreateViewHolder, which supplies a
     * LinearLayout.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView tv_date;
        private TextView tv_desc;
        ImageView delImageView;

        public LinkObjListAdapterViewHolder(View view) {
            super(view);
            this.view = view;
            // Fills the row layout with the common item views. The lookups below rely on that
            // layout providing the ids label1, label2, label3 and close_btn.
            gCommonListItem((LinearLayout) view, R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            ViewTrans viewTrans = new ViewTrans(view);
            // label1 gets a fixed title, while label2 and label3 are filled per item in
            // onBindViewHolder with the content and the date.
            viewTrans.castTextView(R.id.label1).setText("\u8fdd\u89c4\u6574\u6539");
            delImageView = viewTrans.castImageView(R.id.close_btn);
            tv_date = viewTrans.castTextView(R.id.label3);
            tv_desc = viewTrans.castTextView(R.id.label2);
        }

        public View getView() {
            return view;
        }

    }

    /**
     * Forwards to the adapter created in initView, so it throws a NullPointerException if called
     * before the view has been built.
     */
    public void setListAdapter(List<ViolationCreateCacheObject> list) {
        listAdapter.setData(list);
    }

}
