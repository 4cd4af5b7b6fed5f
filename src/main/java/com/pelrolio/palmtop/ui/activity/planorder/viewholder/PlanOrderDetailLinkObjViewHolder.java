/*
 * Shows a plan order's linked work objects as a scrolling list of cards, one per object, each with
 * name, code and address rows. initView builds a container holding a vertical RecyclerView.
 * initToolBar titles the screen and makes the back action finish the hosting activity.
 * notifyDataChange uses the RecyclerView that initView creates, so it has to be called after the
 * view exists. Each call attaches a fresh LinkObjListAdapter, whose holders build their three rows
 * once and refill only the values on bind.
 */
package com.pelrolio.palmtop.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkObjObject;
import com.pelrolio.palmtop.common.TitleBarHolder;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class PlanOrderDetailLinkObjViewHolder extends BaseViewHolder {
    /**
     * Assigned only in initView and read by notifyDataChange, so it is null until the view has
     * been built.
     */
    private RecyclerView mRecyclerView;

    public PlanOrderDetailLinkObjViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseView) {
        super(context, baseView);
    }


    @Override
    protected View initView() {
        // The root is sized to match its parent with FrameLayout params and holds only the list.
        LinearLayout mContainer = ui.gLinearLayout(mContext, 0, 0, 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(params);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, null, 0));
        // Vertical and not reversed, so rows appear top to bottom in list order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mContainer.addView(mRecyclerView);
        return mContainer;
    }

    @Override
    protected void initToolBar(View parent) {
        // Both this callback and the click listener set on the left title area below finish the
        // activity that castAct returns for mContext.
        TitleBarHolder mTitleBar = new TitleBarHolder(parent, new Action1() {
            @Override
            public void call(Object o) {
                PlanOrderDetailLinkObjViewHolder.this.castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.planorder_linkobj_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanOrderDetailLinkObjViewHolder.this.castAct(mContext).finish();
            }
        });
    }

    /**
     * Every call installs a new adapter instead of updating the old one, so all rows are created
     * and bound again; a null list gives an empty screen.
     */
    public void notifyDataChange(List<PlanorderDetailWorkObjObject> datas) {
        System.out.println(datas + "---objs");
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext, datas));
    }


    /**
     * Declared as an inner class so it can use the outer holder's ui helper and mContext, which
     * onCreateViewHolder uses instead of its own context field.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {

        private Context context;
        private List<PlanorderDetailWorkObjObject> datas;

        public LinkObjListAdapter(Context context, List<PlanorderDetailWorkObjObject> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is full width and wraps its height (-1, -2). The Rect sets equal left, top
            // and right margins from UIUtils.getWR(context, 0.037f) and a bottom margin of zero,
            // so the space between cards comes only from each card's top margin.
            LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, final int position) {
            // A null entry skips binding, so a recycled row keeps whatever text it last showed.
            final PlanorderDetailWorkObjObject data = datas.get(position);
            if (data != null) {
                holder.setObjectName(data.getObjectName());
                holder.setObjectCode(data.getObjectBarCodeID());
                holder.setObjectAddress(data.getPosition());
                // Tag the clicked name label with its list position
                holder.getBuilder_line1().getLabe2().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView tv = (TextView) v;
                        v.setTag(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, matching the null case in notifyDataChange.
            return datas == null ? 0 : datas.size();
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private LeftTextRightTextBuilder builder_line1, builder_line2, builder_line3;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            initConvertView((LinearLayout) itemView);
        }

        /**
         * Gives the adapter access to the name row's value label so it can attach a click
         * listener.
         */
        public LeftTextRightTextBuilder getBuilder_line1() {
            return builder_line1;
        }

        /**
         * Each setter replaces only the value text and reapplies the same grey used at creation;
         * the fixed left label is untouched.
         */
        public void setObjectName(String value) {
            if (builder_line1 != null) {
                builder_line1.setLabel2TextAndColor(value, 0xff999999);
            }
        }

        public void setObjectCode(String value) {
            if (builder_line2 != null) {
                builder_line2.setLabel2TextAndColor(value, 0xff999999);
            }
        }

        public void setObjectAddress(String value) {
            if (builder_line3 != null) {
                builder_line3.setLabel2TextAndColor(value, 0xff999999);
            }
        }

        /**
         * All three rows share the same margins, left-aligned values and no arrow, and their
         * values start empty until onBindViewHolder fills them.
         */
        private void initConvertView(LinearLayout base) {
            builder_line1 = new LeftTextRightTextBuilder(mContext)
                    .create()
                    .setMargin(0.037f, 0, 0.037f, 0)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("对象名称", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false);
            builder_line2 = new LeftTextRightTextBuilder(mContext)
                    .create()
                    .setMargin(0.037f, 0, 0.037f, 0)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("对象编码", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false);
            builder_line3 = new LeftTextRightTextBuilder(mContext)
                    .create()
                    .setMargin(0.037f, 0, 0.037f, 0)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("对象地址", 0xff666666)
                    .setLabel2TextAndColor("", 0xff999999)
                    .isShowArrow(false);
            // The three built rows are stacked in one vertical list with setCreateLine enabled,
            // and that single list is the only child added to the card.
            base.addView(new LinearListBuilder(mContext)
                    .setCreateLine(true)
                    .create()
                    .compositeVerticalList(true,
                            builder_line1.build(), builder_line2.build(), builder_line3.build())
                    .build());
        }
    }


}
