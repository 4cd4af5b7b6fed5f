/*
 * Shows the list of processing records for a complaint. initView places a vertical RecyclerView
 * inside a scroll area with grey bands above and below it, and setProcessObjs installs a
 * LinkObjListAdapter over the given list. Each row is a LinkObjListAdapterViewHolder: two label
 * rows show the processor name and the creation time, with a text button on the right. Tapping a
 * row routes through ARouter to the detail activity, passing the record as a Serializable under
 * "ProcessObj". The inner classes are non-static so they can read the outer holder's ui and
 * mContext.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ComplainProcessObj;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class CustomerComplainWorkRecordListViewHolder extends BaseViewHolder {
    private RecyclerView mRecyclerView;
    private ArrayList<ComplainProcessObj> processObjs;
    public CustomerComplainWorkRecordListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        base.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Same height rule as the detail screen: the value of getHeightRate(1), minus
        // getWidthRate(0.1333f), minus the status bar height.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
        base.addView(scrollView);

        // A grey 0xFFF3F3F3 band getWR(0.037f) high is placed before the list, and an identical
        // band after it.
        LinearLayout base1 = ui.gLinearLayout(mContext, 0, 0, 0);
        base1.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        scrollView.addView(base1);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xFFF3F3F3);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, null, 0));
        // The list is laid out top to bottom and is not reversed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        base1.addView(mRecyclerView);

        base1.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        return base;
    }

    @Override
    protected void initToolBar(final View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.customercomplain_workrecord_list));

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }
    /**
     * Installs a new adapter on every call, so the list shown is exactly the one passed in. It
     * needs initView to have created mRecyclerView, and it needs a non-null list, because
     * getItemCount reads its size.
     */
    public void setProcessObjs(ArrayList<ComplainProcessObj> complainProcessObjs){
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext, complainProcessObjs));
    }

    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {

        private Context context;

        private ArrayList<ComplainProcessObj> processObjs;

        public LinkObjListAdapter(Context context, ArrayList<ComplainProcessObj> complainProcessObjs) {
            this.context = context;
            processObjs = complainProcessObjs;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row root is a white LinearLayout. It must stay a LinearLayout, because the view
            // holder's constructor casts itemView to that type.
            LinearLayout base = ui.gLinearLayout(mContext, 0, 0xFFFFFFFF, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, null));
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            final ComplainProcessObj obj = processObjs.get(position);
            // A null entry keeps whatever text the recycled row last showed.
            if (obj != null) {
                holder.setData(obj);
            }

            // The listener is set again on every bind, so the tap always routes with the record at
            // the position being bound.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance()
                            .build("/customercomplain/CustomerComplainWorkRecordListDetailActivity")
                            .withSerializable("ProcessObj", obj)
                            .navigation();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Row count comes straight from the list passed to setProcessObjs.
            return processObjs.size();
        }
    }

    /**
     * Builds its row's widgets once, in the constructor, and keeps item1 and item2 so that setData
     * can update them when the row is rebound.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }
        private View item1, item2;
        /**
         * Each value goes into the R.id.label2 view of its row: item1 shows the processor name and
         * item2 the creation time. The null checks skip rows that initConvertView has not yet
         * built.
         */
        public void setData(ComplainProcessObj object){
            if (item1 != null){
                ((TextView)item1.findViewById(R.id.label2)).setText(object.getProcessorName());
            }
            if (item2 != null){
                ((TextView)item2.findViewById(R.id.label2)).setText(object.getCreatedTime());
            }
        }
        private void initConvertView(LinearLayout linearLayout){
            // item1 has a top margin of getWR(0.037f). item2 has half that, getWR(0.0185f), above
            // it and getWR(0.037f) below it, so the gap between the two rows is smaller than the
            // row's outer spacing.
            item1 = getItemFix(new Rect(0,
                            UIUtils.getWR(mContext, 0.037f), 0, 0), "处理人:", 0xFF666666);
            item2 = getItemFix(new Rect(0,
                            UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.037f)),
                    "创建时间：", 0xFF999999);
            LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
            // Width 0 with weight 1 makes the label column fill the width that the button beside
            // it does not use.
            ui.setParams(base, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, 0));
            base.addView(item1);
            base.addView(item2);
            TextView viewButton = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL),
                    "查看", 16, 0xFF666666);
            // The button gets a white drawable built by gGradientDrawable. Its padding is
            // getWR(0.037f) horizontally and getWR(0.0185f) vertically.
            viewButton.setBackgroundDrawable(ui.gGradientDrawable(0, 0xFFFFFFFF, 1, 0xFF999999,
                    10.0f));
            ui.setPadding(viewButton, new Rect(UIUtils.getWR(mContext, 0.037f),
                    UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0185f)));
            viewButton.setId(R.id.btn);
            View linearLayout1 = new LeftTextRightAnyViewBuilder(mContext).create()
                    .addHorizontalListItemView(base, viewButton)
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0)
                    .build();
            // Each row ends with the same inset grey divider that the detail screen uses.
            linearLayout.addView(linearLayout1);
            linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f),0,
                            UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        }

        /**
         * Builds one label/value pair. label1 has a fixed width of getWR(0.296f) and shows the
         * given text; label2 starts empty and is found later through R.id.label2. Both labels use
         * the given colour.
         */
        public View getItemFix(Rect margin, String text1, int color){
            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.296f),
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL), text1, 19, color);
            label1.setId(R.id.label1);
            TextView label2 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,0,null, Gravity.CENTER_VERTICAL),
                    "",16, color);
            label2.setId(R.id.label2);

            // The labels are created at sizes 19 and 16, and then both are passed to setTextSie
            // with 15.
            ui.setTextSie(15, label2, label1);

            return new  LeftTextRightAnyViewBuilder(mContext).create()
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, margin, 0)
                    .setRootLayoutPadding(new Rect(0, 0,0, 0))
                    .addHorizontalListItemView(label1, label2)
                    .build();
        }
    }

}
