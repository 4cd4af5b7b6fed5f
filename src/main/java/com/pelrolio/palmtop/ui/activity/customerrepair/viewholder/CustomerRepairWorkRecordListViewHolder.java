/*
 * Builds a screen that lists the processing records of one repair order. It has a title bar whose
 * back actions close the activity, and a scrolling RecyclerView set between two grey spacer
 * strips. setProcessObjs installs a LinkObjListAdapter over the given list. Each row shows the
 * handler and the creation time of one RepairProcessObject beside a "查看" button, and a tap
 * anywhere on the row routes to the record detail page with that object. Row views are built once
 * per holder, and only their value labels are refilled on bind.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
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
import com.pelrolio.palmtop.bean.model.RepairProcessObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * Description:<br>
 * 报修管理-处理流程列表
 * <p>
 */
public class CustomerRepairWorkRecordListViewHolder extends BaseViewHolder {

    /**
     * Created in initView and dereferenced by setProcessObjs, so initView must have run before any
     * list is set.
     */
    private RecyclerView mRecyclerView;
    private List<RepairProcessObject> processObjs;

    public CustomerRepairWorkRecordListViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout baseLayout = ui.gLinearLayout(mContext, 0,
                0, 0);

        // The root fills the parent FrameLayout, and the scroll view and all list content hang
        // from it.
        baseLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area's height is computed rather than matched: the height rate for 1.0, minus
        // a width-scaled 0.1333 band, minus the status bar height. For example, values of 1920,
        // 144 and 72 give 1704 pixels.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0.0f, null, 0));
        baseLayout.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0,
                0, 0);
        // A grey spacer of width-scaled 0.037 height sits above the list, in the same 0xFFF3F3F3
        // as the list background, so the rows appear inset.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null),
                0xFFF3F3F3));
        scrollView.addView(base);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xFFF3F3F3);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        base.addView(mRecyclerView);

        // A matching spacer below the list mirrors the top one.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null),
                0xFFF3F3F3));

        return baseLayout;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The title bar callback and the left-area click listener both finish the host activity,
        // so either back path closes the screen.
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
     * Each call builds a fresh LinkObjListAdapter, so passing a new list redraws the whole list
     * instead of updating the old adapter.
     */
    public void setProcessObjs(ArrayList<RepairProcessObject> processObjs) {
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext, processObjs));
    }

    /**
     * Binds a list of RepairProcessObject to rows built with the outer holder's mContext and ui.
     * The list must be non-null because getItemCount calls size() on it.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {

        private Context context;
        private ArrayList<RepairProcessObject> processObjs;

        public LinkObjListAdapter(Context context, ArrayList<RepairProcessObject> processObjs) {
            this.context = context;
            this.processObjs = processObjs;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout baseLayout = ui.gLinearLayout(mContext, 0,
                    ViewGroup.LayoutParams.FILL_PARENT, 0);
            // RecyclerView children need RecyclerView layout params, so the row root gets full
            // width and wrapped height through them before the holder fills it.
            ui.setParams(baseLayout, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null));
            return new LinkObjListAdapterViewHolder(baseLayout);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            final RepairProcessObject obj = processObjs.get(position);
            // A null entry skips setData but still gets a row and a click listener.
            if (obj != null)
                holder.setData(obj);
            // The listener is replaced on every bind so that it captures the object at this
            // position, not one from an earlier use of the recycled holder. The tap opens the
            // detail route with that object under the key ProcessObj.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转至处理记录详细页面
                    ARouter.getInstance().build("/customerrepair/CustomerRepairWorkRecordListDetailActivity")
                            .withSerializable("ProcessObj", obj)
                            .navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            return processObjs.size();
        }
    }

    /**
     * Keeps the row root and both label rows so that setData can refill the text without
     * rebuilding views.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private View item1;
        private View item2;

        public LinkObjListAdapterViewHolder(View view) {
            super(view);
            this.view = view;
            // The cast requires the passed view to be a LinearLayout, which onCreateViewHolder
            // supplies.
            initConvertView((LinearLayout) view);
        }

        public View getView() {
            return view;
        }

        /**
         * The handler goes into the first row's value label and the created time into the second.
         * Looking up R.id.label2 works per row because getItemFix gives each row its own label2.
         */
        public void setData(RepairProcessObject obj) {
            if (item1 != null)
                ((TextView) item1.findViewById(R.id.label2)).setText(obj.getHandler());
            if (item2 != null)
                ((TextView) item2.findViewById(R.id.label2)).setText(obj.getCreatedTime());
        }

        private void initConvertView(LinearLayout baseLayout) {
            // The first row gets 0.037 top spacing, and the second gets 0.0185 top and 0.037
            // bottom, so the two lines sit between equal outer gaps. The handler row uses the
            // darker caption colour.
            item1 = getItemFix(new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, 0),
                    "处理人:", 0xFF666666);
            item2 = getItemFix(new Rect(0, UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.037f)),
                    "创建时间：", 0xFF999999);
            LinearLayout baseLayout1 = ui.gLinearLayout(mContext, 0, 0, 0);
            // Zero width with weight 1 lets the text column take whatever width the button leaves.
            ui.setParams(baseLayout1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, null, 0));
            baseLayout1.addView(item1);
            baseLayout1.addView(item2);
            TextView btn = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    0.0f, null, Gravity.CENTER_VERTICAL), "查看", 16, 0xFF666666);
            btn.setBackgroundDrawable(ui.gGradientDrawable(Color.TRANSPARENT, Color.WHITE, 1, 0xFF999999, 10.0f));
            ui.setPadding(btn, new Rect(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0185f),
                    UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0185f)));
            btn.setId(R.id.btn);

            // The text column and the button are placed side by side in one full-width item.
            View item3 = new LeftTextRightAnyViewBuilder(mContext)
                    .create().addHorizontalListItemView(baseLayout1, btn).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, null, 0).build();

            baseLayout.addView(item3);
            // Each row ends with a divider of width-scaled 0.0018 height, inset 0.037 on both
            // sides.
            baseLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    , 0xFFCCCCCC));

        }

        /**
         * Builds one caption/value row. label1 holds the caption in a fixed 0.296-width column so
         * that values line up across rows, and label2 takes the rest and stays empty until
         * setData. The Rect goes into the root layout params while the root padding is zeroed, so
         * the row's outer spacing comes from that Rect alone.
         */
        public View getItemFix(Rect padding, String left, @ColorInt int textColor) {

            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.296f),
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, null, Gravity.CENTER_VERTICAL),
                    left, 19, textColor);
            label1.setId(R.id.label1);
            TextView label2 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    0.0f, null, Gravity.CENTER_VERTICAL), "", 16, textColor);
            label2.setId(R.id.label2);
            ui.setTextSie(15f, label2, label1);
            View item = new LeftTextRightAnyViewBuilder(mContext)
                    .create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, padding, 0)
                    .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                    .addHorizontalListItemView(label1, label2)
                    .build();
            return item;

        }

    }


}
