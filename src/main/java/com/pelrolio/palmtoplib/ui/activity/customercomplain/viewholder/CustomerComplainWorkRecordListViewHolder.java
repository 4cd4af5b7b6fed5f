/*
 * Builds a scrolling list of complaint processing records and sends a tap on any row to the record
 * detail route. initView places a RecyclerView between two grey padding strips inside a
 * fixed-height NestedScrollView, and setProcessObjs then installs a new LinkObjListAdapter over
 * the given list. For each row the adapter creates an empty white container, and the inner view
 * holder builds a processor-name line, a creation-time line and a view button into it once.
 * onBindViewHolder then only rewrites the two value texts and the click target. initToolBar sets
 * the title and lets both the title bar callback and the left click area finish the activity.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplainProcessObj;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class CustomerComplainWorkRecordListViewHolder extends BaseViewHolder {
    private RecyclerView mRecyclerView;
    private ArrayList<ComplainProcessObj> processObjs;

    public CustomerComplainWorkRecordListViewHolder(Context mContext, IBaseViewImpl baseViewImpl) {
        super(mContext, baseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0x0, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Same fixed-height formula as the detail screen: the full-height rate, minus
        // getWidthRate(0.1333F), minus the status bar height, computed once at build time.
        NestedScrollView sv = new NestedScrollView(mContext);
        // screen height minus title bar and status bar
        LinearLayout.LayoutParams lp = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , Util.getHeightRate(mContext, 1.0F) - Util.getWidthRate(mContext, 0.1333F)
                        - getStatusBarHeight(mContext)
                , 0, null, Gravity.NO_GRAVITY);
        ui.setParams(sv, lp);
        root.addView(sv);

        LinearLayout llContent = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0x0, Gravity.NO_GRAVITY);
        // Grey strip of height getWR(0.037F) above the list; a matching strip follows the
        // RecyclerView.
        llContent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037F), null), 0xFFF3F3F3));
        sv.addView(llContent);
        // Vertical LinearLayoutManager, not reversed, so items stack top to bottom in list order.
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xFFF3F3F3);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT, null, Gravity.NO_GRAVITY));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        llContent.addView(mRecyclerView);
        llContent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037F), null), 0xFFF3F3F3));

        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(
                R.string.customercomplain_workrecord_list));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Each call builds a fresh adapter over the passed list and drops the earlier adapter and its
     * holders; the list must be non-null, because getItemCount calls size() on it.
     */
    public void setProcessObjs(final ArrayList<ComplainProcessObj> processObjs) {
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext, processObjs));
    }

    /**
     * Builds its views with the outer holder's ui and mContext, and reads items from the list
     * reference it was given.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;
        private ArrayList<ComplainProcessObj> processObjs;

        public LinkObjListAdapter(Context context, ArrayList<ComplainProcessObj> processObjs) {
            this.context = context;
            this.processObjs = processObjs;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only an empty white container is built here; the view holder's constructor fills it,
            // so each row's structure is built once per holder and reused across binds.
            LinearLayout llHead = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFFFFFFF, Gravity.NO_GRAVITY);
            ui.setParams(llHead, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, null));
            return new LinkObjListAdapterViewHolder(llHead);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            // A null element is skipped for text, but it still gets a click listener, which then
            // routes with a null extra.
            final ComplainProcessObj obj = processObjs.get(position);
            if (obj != null) {
                holder.setData(obj);
            }
            // The listener is replaced on every bind, so the captured obj always matches the
            // position this recycled holder is currently showing.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the route with the record as a Serializable extra under the key
                    // ProcessObj, so ComplainProcessObj must be Serializable for this call to
                    // compile.
                    ARouter.getInstance().build("/customercomplain/CustomerComplainWorkRecordListDetailActivity")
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
     * Holds one row's two value lines: item1 shows the processor name and item2 the creation time.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private View item1, item2;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        /**
         * Writes into the label2 TextView of each line, while label1 keeps the fixed caption set
         * in getItemFix.
         */
        public void setData(ComplainProcessObj complainProcessObj) {
            if (item1 != null)
                ((TextView) item1.findViewById(track.com.ccpgccuifactory.R.id.label2)).setText(complainProcessObj.getProcessorName());
            if (item2 != null)
                ((TextView) item2.findViewById(track.com.ccpgccuifactory.R.id.label2)).setText(complainProcessObj.getCreatedTime());
        }

        private void initConvertView(LinearLayout llHead) {
            // The first line gets a getWR(0.037F) top margin; the second gets getWR(0.0185f) above
            // and getWR(0.037F) below, so the two lines sit close together with equal outer
            // spacing.
            item1 = getItemFix(new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, 0),
                    "处理人:", 0xFF666666);
            item2 = getItemFix(new Rect(0, UIUtils.getWR(mContext, 0.0185f), 0,
                    UIUtils.getWR(mContext, 0.037F)),
                    "创建时间：", 0xFF999999);
            // Width 0 with weight 1 lets the text column take whatever width the view button
            // leaves.
            LinearLayout llLeft = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0x0, Gravity.NO_GRAVITY);
            LinearLayout.LayoutParams lp = ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1
                    , null, Gravity.NO_GRAVITY);
            ui.setParams(llLeft, lp);
            llLeft.addView(item1);
            llLeft.addView(item2);
            // View button with no listener of its own, so a tap falls through to the row listener
            // set in onBindViewHolder.
            TextView tvAccept = ui.gTextView(mContext,
                    ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            0, null, Gravity.CENTER_VERTICAL)
                    , "查看", Gravity.CENTER_VERTICAL, 0xFF666666);
            tvAccept.setBackgroundDrawable(ui.gGradientDrawable(GradientDrawable.RECTANGLE, 0xFFFFFFFF, 1, 0xFF999999, 10));
            ui.setPadding(tvAccept, new Rect(UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.0185f),
                    UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.0185f)));
            tvAccept.setId(track.com.ccpgccuifactory.R.id.btn);
            llHead.addView(new LeftTextRightAnyViewBuilder(mContext)
                    .create().addHorizontalListItemView(llLeft, tvAccept)
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0)
                    .build());
            // Inset divider under each row, built the same way as the detail screen's dividers.
            llHead.addView(ui.gLineView(mContext,
                    ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018F),
                            new Rect(UIUtils.getWR(mContext, 0.037F)
                                    , 0, UIUtils.getWR(mContext, 0.037F), 0))
                    , 0xFFCCCCCC));
        }

        /**
         * Builds one caption/value line: a fixed-width caption (getWR 0.296f) so that values align
         * across rows, and a value TextView that fills the rest. Both use word1Color and size 15,
         * and setData finds the value by its label2 id.
         */
        public View getItemFix(Rect rect, String word1, int word1Color) {
            TextView t1 = ui.gTextView(mContext
                    , ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.296f), ViewGroup.LayoutParams.WRAP_CONTENT,
                            0, null, Gravity.CENTER_VERTICAL)
                    , word1, Gravity.LEFT | Gravity.CENTER_VERTICAL, word1Color);
            t1.setId(track.com.ccpgccuifactory.R.id.label1);
            TextView t2 = ui.gTextView(mContext
                    , ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            , 0, null, Gravity.CENTER_VERTICAL)
                    , "", Gravity.CENTER_VERTICAL, word1Color);
            t2.setId(track.com.ccpgccuifactory.R.id.label2);
            ui.setTextSie(15, t2, t1);
            return new LeftTextRightAnyViewBuilder(mContext)
                    .create()
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            , rect, 0)
                    .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                    .addHorizontalListItemView(t1, t2)
                    .build();
        }
    }
}
