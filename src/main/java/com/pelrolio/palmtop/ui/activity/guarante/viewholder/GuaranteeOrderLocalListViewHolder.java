/*
 * Builds a screen with a white "create" button, a heading and a vertical RecyclerView of locally
 * cached order drafts supplied through setListAdapter. Each row shows a draft's creation date and
 * description; tapping the row opens the create route with that draft's cache id, and tapping its
 * close icon passes the id to the LocalListDelDataImpl taken from the constructor's view argument.
 * initView must run before setListAdapter, because the adapter is created there.
 */
package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GuaranteeCreateCacheObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.ui.activity.guarante.LocalListDelDataImpl;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class GuaranteeOrderLocalListViewHolder extends BaseViewHolder {

    private RecyclerView mRecyclerView;

    /**
     * Keeps its own ArrayList copy of the data, so later changes to the caller's list are not seen
     * until setData is called again.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {

        private ArrayList<GuaranteeCreateCacheObject> cacheObjects;
        private Context context;

        public LinkObjListAdapter(Context context) {
            this.context = context;
            cacheObjects = new ArrayList<>();
        }

        /**
         * A null list is ignored and the previous rows stay shown; an empty list clears every row.
         */
        public void setData(List<GuaranteeCreateCacheObject> list) {
            if (list != null) {
                cacheObjects.clear();
                cacheObjects.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a white LinearLayout with left, right and bottom margins of
            // getWR(context, 0.037F) and no top margin; its child views are added by the holder's
            // constructor.
            LinearLayout linearLayout = ui.gLinearLayout(mContext, 0, Color.WHITE, 0);
            ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(-1, -2, new Rect(UIUtils.getWR(context, 0.037F), 0, UIUtils.getWR(context, 0.037F), UIUtils.getWR(context, 0.037F))));
            LinkObjListAdapterViewHolder dataViewHolder = new LinkObjListAdapterViewHolder(linearLayout);

            return dataViewHolder;
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            // Final so the click listeners below can capture it; each rebind replaces both
            // listeners, so a recycled row always acts on its current item.
            final GuaranteeCreateCacheObject cacheObject = cacheObjects.get(position);

            // An empty date leaves the field blank instead of showing the label and colon alone.
            if (!CommonTextUtils.isEmpty(cacheObject.getCreatDate())) {
                holder.tv_date.setText(context.getString(R.string.cache_date) + ":" + cacheObject.getCreatDate());
            } else {
                holder.tv_date.setText("");
            }

            if (!CommonTextUtils.isEmpty(cacheObject.getQuestionDesc())) {
                holder.tv_desc.setText(cacheObject.getQuestionDesc());
            } else {
                holder.tv_desc.setText("");
            }

            // The cache id is passed as a serializable extra, so the create screen receives this
            // draft's id.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击进入创建页面
                    ARouter.getInstance().build("/guarantee/GuaranteeOrderCreateActivity")
                            .withSerializable("cacheId",cacheObject.realmGet$cacheId())
                            .navigation();
                }
            });

            holder.delImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only forwards the id to the outer impl; the adapter leaves its own list
                    // untouched, so the row stays until new data arrives through setListAdapter.
                    impl.deleteCache(cacheObject.getCacheId());
                }
            });

        }

        @Override
        public int getItemCount() {
            return cacheObjects.size();
        }
    }

    private LocalListDelDataImpl impl;
    public GuaranteeOrderLocalListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The view argument must also implement LocalListDelDataImpl, or construction fails with a
        // ClassCastException.
        impl = (LocalListDelDataImpl) iBaseView;
    }

    /**
     * Null until initView runs; setListAdapter depends on it.
     */
    LinkObjListAdapter listAdapter;

    /**
     * 初始化视图
     *
     */
    @Override
    protected View initView() {
        LinearLayout parent = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        // FrameLayout params make the root fill its parent both ways.
        parent.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));


        View view = ui.gButtonHasRightDrawMatchWidth(mContext, 5,
                new Rect(UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F), 0),
                0xff666666,
                new Rect(UIUtils.getWR(mContext, 0.0185F), UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.0092F), UIUtils.getWR(mContext, 0.037F)),
                "创建维保单", true, true, R.mipmap.setting_arr_right_gray);
        ui.setPadding(view, new Rect(UIUtils.getWR(mContext, 0.0185F), 0, UIUtils.getWR(mContext, 0.0185F), 0));
        view.setBackgroundDrawable(ui.gGradientDrawable(0, Color.WHITE, 0, 0, 10));
        parent.addView(view);
            // Navigates with no cacheId extra, unlike a row tap.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter
                            .getInstance()
                            .build("/guarantee/GuaranteeOrderCreateActivity")
                            .navigation();
                }
            });

        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(-1, -2, 0, new Rect(UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.0555F), 0, UIUtils.getWR(mContext, 0.037F)), 3), "本地缓存列表", 16, 0xff666666);
        ui.setTextSie(15, textView);
        parent.addView(textView);

        mRecyclerView = new RecyclerView(mContext);
        // The list gets a fixed height of getHR(mContext, 1) minus getHR(mContext, 0.31f) rather
        // than wrapping its content.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, UIUtils.getHR(mContext, 1) - UIUtils.getHR(mContext, 0.31f), null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        parent.addView(mRecyclerView);

        listAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(listAdapter);
        return parent;
    }

    /**
     * 设置适配器数据
     *
     * @param models
     */
    public void setListAdapter(List<GuaranteeCreateCacheObject> models) {
        // Throws a NullPointerException if called before initView has created listAdapter.
        listAdapter.setData(models);
    }

    /**
     * 初始化标题栏
     *
     * @param toolbar
     */
    @Override
    protected void initToolBar(View toolbar) {

        // Both the title bar's action and a tap on its left area finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, (Action1<Object>) o -> castAct(mContext).finish());
        mTitleBar.mTitle.setText(mContext.getString(R.string.guarantee_local_title));
        mTitleBar.titleLeftRL.setOnClickListener(view -> castAct(mContext).finish());
    }


    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_desc, tv_date;
        private View view;
        ImageView delImageView;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // The cast holds because onCreateViewHolder always passes a LinearLayout;
            // gCommonListItem fills it, and the lookups below find its children by id.
            gCommonListItem((LinearLayout) itemView, R.mipmap.icon_close_btn, R.mipmap.icon_speciality_list_save);
            ViewTrans viewTrans = new ViewTrans(itemView);
            // label1 always shows the same fixed text; label3 takes the date and label2 the
            // description on bind.
            viewTrans.castTextView(R.id.label1).setText("维保单");
            tv_date = viewTrans.castTextView(R.id.label3);
            tv_desc = viewTrans.castTextView(R.id.label2);
            delImageView = viewTrans.castImageView(R.id.close_btn);
        }

        public View getView() {
            return view;
        }
    }

}
