/*
 * Builds the screen that lists locally cached violation-rectification drafts. There is a button
 * that opens the create activity, a label, and a RecyclerView whose LinkObjListAdapter shows one
 * row per cached object. The host pushes rows in through setListAdapter, which the adapter copies
 * into its own list before refreshing. Each row reports a delete back to the host through
 * LocalListImpl.deleteCache, and a tap on a row reopens the create activity with that entry's
 * cacheId. The host view must implement LocalListImpl, and initView must have run before
 * setListAdapter is called.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification.viewholder;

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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ViolationCreateCacheObject;
import com.pelrolio.palmtop.common.TitleBarHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class ViolationRectificationLocalListViewHolder extends BaseViewHolder {
    /**
     * Created in initView, so it stays null until the view has been built.
     */
    private LinkObjListAdapter listAdapter;
    private RecyclerView mRecyclerView;
    private LocalListImpl impl;

    public ViolationRectificationLocalListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // Throws ClassCastException if the supplied view does not implement LocalListImpl. The
        // cast is kept so row delete clicks can reach deleteCache.
        impl = (LocalListImpl) iBaseView;
    }

    @Override
    protected View initView() {
        LinearLayout ll_root;
        View btn_1, btn_2;
        TextView label4;

        ll_root = ui.gLinearLayout(mContext,
                0, 0xFFf3f3f3, 0);
        // FrameLayout params make the root fill its parent in both directions.
        ll_root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The outer Rect holds margins of getWR(0.0370f) on left, top and right and 0 at the
        // bottom. The inner Rect sets the spacing around the text and arrow.
        btn_1 = ui.gButtonHasRightDrawMatchWidth(mContext, 5,
                new Rect(UIUtils.getWR(mContext, 0.0370f),
                        UIUtils.getWR(mContext, 0.0370f),
                        UIUtils.getWR(mContext, 0.0370f),
                        0), 0xFF666666,
                new Rect(UIUtils.getWR(mContext, 0.0185f),
                        UIUtils.getWR(mContext, 0.0370f),
                        UIUtils.getWR(mContext, 0.0092f),
                        UIUtils.getWR(mContext, 0.0370f))
                , "创建新的违规整改", true, true, R.mipmap.setting_arr_right_gray);
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        btn_1.setBackgroundDrawable(ui.gGradientDrawable(0, 0xFFffffff, 0, 0, 10));
        ll_root.addView(btn_1);
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到创建违规整改界面
                ARouter.getInstance().build("/violationrectification/ViolationRectificationCreateActivity").navigation();
            }
        });

        btn_2 = ui.gButtonHasRightDrawMatchWidth(mContext, 5,
                new Rect(UIUtils.getWR(mContext, 0.0370f),
                        UIUtils.getWR(mContext, 0.0370f),
                        UIUtils.getWR(mContext, 0.0370f),
                        0), 0xFF666666,
                new Rect(UIUtils.getWR(mContext, 0.0185f),
                        UIUtils.getWR(mContext, 0.0370f),
                        UIUtils.getWR(mContext, 0.0092f),
                        UIUtils.getWR(mContext, 0.0370f))
                , "本地缓存列表", true, true, R.mipmap.setting_arr_right_gray);
        ui.setPadding(btn_2, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        // INVISIBLE rather than GONE hides the arrow but keeps its space, so the text lines up the
        // same way as in btn_1.
        btn_2.findViewById(R.id.imageview).setVisibility(View.INVISIBLE);
        btn_2.setBackgroundDrawable(ui.gGradientDrawable(0, 0xFFffffff, 0, 0, 10));

        // -1 and -2 mean match-parent width and wrap-content height. The left margin of 0.0370f
        // matches the buttons, and the top margin is the larger 0.0555f.
        label4 = ui.gTextView(mContext, ui.gLinearLayoutParams(-1, -2, 0, new Rect(UIUtils.getWR(mContext, 0.0370f),
                        UIUtils.getWR(mContext, 0.0555f), 0, UIUtils.getWR(mContext, 0.0370f)),
                Gravity.LEFT), "本地缓存列表"
                , 16, 0xFF666666);
        // Replaces the size 16 passed when the label was created, so the label ends up at 15.
        ui.setTextSie(15, label4);
        ll_root.addView(label4);

        mRecyclerView = new RecyclerView(mContext);
        // The height is fixed at getHR(1.0000f) minus getHR(0.3100f) instead of filling the
        // remaining space, so the list never grows past that value.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getHR(mContext, 1.0000f) - UIUtils.getHR(mContext, 0.3100f)
                , null, 0));
        // Vertical and not reversed, so position 0 of the cached list is drawn at the top.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ll_root.addView(mRecyclerView);

        listAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(listAdapter);
        return ll_root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's action and a click on its left area finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("" + mContext.getString(R.string.violatonrectification_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Holds its own ArrayList, so later changes to the list passed to setData do not reach the
     * rows until setData is called again.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;
        private ArrayList<ViolationCreateCacheObject> cacheObjects;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            this.cacheObjects = new ArrayList<>();
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row starts as an empty LinearLayout; the view holder's constructor fills it with
            // the label and icon children.
            LinearLayout itemView = ui.gLinearLayout(mContext, 0, 0xffffffff, 0);
            // The margins are 0.0370f on left, right and bottom and 0 on top, so the gap between
            // rows comes only from each row's bottom margin.
            ui.setParams(itemView, ui.gRecyclerViewLayoutParams(-1, -2,
                    new Rect(UIUtils.getWR(context, 0.0370f), 0,
                            UIUtils.getWR(context, 0.0370f), UIUtils.getWR(context, 0.0370f))));
            return new LinkObjListAdapterViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            ViolationCreateCacheObject linkedObj = cacheObjects.get(position);
            // An empty date or content clears the text view, so a recycled row shows nothing for
            // that field.
            if (!CommonTextUtils.isEmpty(linkedObj.getCacheDate()))
                holder.tv_date.setText(context.getString(R.string.cache_date) + ":" + linkedObj.getCacheDate());
            else
                holder.tv_date.setText("");
            if (!CommonTextUtils.isEmpty(linkedObj.getContent()))
                holder.tv_desc.setText(linkedObj.getContent());
            else
                holder.tv_desc.setText("");
            // Listeners are set again on every bind and capture the object at this position, so a
            // recycled holder never acts on the entry it showed before.
            holder.delImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id is passed on, and this adapter's list is left as it is. The row
                    // stays until the host supplies a new list through setListAdapter.
                    impl.deleteCache(linkedObj.getCacheId());
                }
            });
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same route as the create button, plus the entry's cacheId as a Serializable
                    // extra under the key "cacheId".
                    ARouter.getInstance()
                            .build("/violationrectification/ViolationRectificationCreateActivity")
                            .withSerializable("cacheId", linkedObj.getCacheId())
                            .navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            return cacheObjects.size();
        }

        /**
         * A null list is ignored and the current rows remain, while an empty list clears every
         * row. notifyDataSetChanged then rebinds whatever is visible.
         */
        public void setData(List<ViolationCreateCacheObject> cacheObjects) {
            if (cacheObjects != null) {
                this.cacheObjects.clear();
                this.cacheObjects.addAll(cacheObjects);
                notifyDataSetChanged();
            }
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView tv_date;
        private TextView tv_desc;
        ImageView delImageView;

        /**
         * The row's children are built once here, when the holder is created, not on each bind.
         */
        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // The lookups below depend on gCommonListItem creating views with the ids label1,
            // label2, label3 and close_btn inside this layout.
            gCommonListItem((LinearLayout) itemView, R.mipmap.icon_close_btn
                    , R.mipmap.icon_speciality_list_save);
            ViewTrans transTool = new ViewTrans(itemView);
            // The title is constant, so it is set once here instead of in onBindViewHolder.
            transTool.castTextView(R.id.label1).setText("违规整改");
            delImageView = transTool.castImageView(R.id.close_btn);
            tv_date = transTool.castTextView(R.id.label3);
            tv_desc = transTool.castTextView(R.id.label2);
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Dereferences listAdapter, so a call before initView has run throws NullPointerException.
     */
    public void setListAdapter(List<ViolationCreateCacheObject> list) {
        listAdapter.setData(list);
    }
}
