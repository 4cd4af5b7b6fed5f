/*
 * Shows the objects linked to a plan order as a vertical scrolling list of white cards, each
 * listing an object's name, barcode ID and position. initView builds a full-size vertical layout
 * around a RecyclerView, and initToolBar sets the title and makes the title bar's back actions
 * finish the hosting activity. Data arrives later through notifyDataChange, which attaches a new
 * LinkObjListAdapter. The adapter creates one LinkObjListAdapterViewHolder per card; that holder
 * composes three label rows and fills only their value labels when bound.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkObjObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class PlanOrderDetailLinkObjViewHolder extends BaseViewHolder {

    /**
     * Assigned only in initView; notifyDataChange relies on it, so it must run after the view is
     * built.
     */
    private RecyclerView mRecyclerView;

    public PlanOrderDetailLinkObjViewHolder(Context context, IBaseViewImpl IBaseViewImpl) {
        super(context, IBaseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(-789517);
        // MATCH_PARENT on both axes makes the list fill the vertical container, which itself fills
        // its FrameLayout parent.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        linearLayout.addView(mRecyclerView);
        return linearLayout;
    }

    @Override
    protected void initToolBar(View toolBarContainer) {
        // Both the Action1 callback handed to TitleBarHolder and the click listener set below on
        // titleLeftRL finish the activity cast from mContext.
        TitleBarHolder titleBarHolder = new TitleBarHolder(toolBarContainer, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.planorder_linkobj_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    public void notifyDataChange(List<PlanorderDetailWorkObjObject> datas) {
        System.out.println(datas+"---objs");
        // Each call builds a new adapter around the given list instead of updating the current
        // one, so the whole list is rebound. A null list is accepted and shows zero rows.
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext, datas));
    }

    /**
     * Keeps the list it was given without copying it, so a list changed after notifyDataChange
     * changes what later binds read.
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
            // The inflated card uses the outer holder's mContext, but its margins use the
            // adapter's own context field.
            LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            // Left, top and right margins all come from the same UIUtils.getWR(context, 0.037f)
            // value and the bottom margin is 0. Each card's top margin therefore also acts as the
            // gap above it.
            ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f), 0)));
            LinkObjListAdapterViewHolder linkObjListAdapterViewHolder = new LinkObjListAdapterViewHolder(linearLayout);

            return linkObjListAdapterViewHolder;
        }

        @Override
        public void onBindViewHolder(final LinkObjListAdapterViewHolder holder, final int position) {
            // position is always below getItemCount, so get stays in range. A null entry skips all
            // binding, and a freshly created holder then keeps its empty value labels.
            PlanorderDetailWorkObjObject obj = datas.get(position);
            if (obj != null) {
                holder.setObjectName(obj.getObjectName());
                holder.setObjectCode(obj.getObjectBarCodeID());
                holder.setObjectAddress(obj.getPosition());
                holder.getBuilder_line1().getLabe2().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        v.setTag(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields 0, so RecyclerView never calls onBindViewHolder and datas.get is
            // never reached with null.
            return datas == null ? 0 : datas.size();
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private LeftTextRightTextBuilder builder_line1;
        private LeftTextRightTextBuilder builder_line2;
        private LeftTextRightTextBuilder builder_line3;


        /**
         * The cast in initConvertView requires a LinearLayout item view; onCreateViewHolder always
         * supplies one.
         */
        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            initConvertView((LinearLayout) itemView);
        }

        public LeftTextRightTextBuilder getBuilder_line1() {
            return builder_line1;
        }

        /**
         * Only the right-hand value label changes, and it keeps the same color as its initial
         * empty text. The fixed left label text set in initConvertView stays as it is.
         */
        public void setObjectName(String objectName) {
            if (builder_line1 != null) {
                builder_line1.setLabel2TextAndColor(objectName, -6710887);

            }
        }

        public void setObjectCode(String objectCode) {
            if (builder_line2 != null) {
                builder_line2.setLabel2TextAndColor(objectCode, -6710887);

            }
        }

        public void setObjectAddress(String objectAddress) {
            if (builder_line3 != null) {
                builder_line3.setLabel2TextAndColor(objectAddress, -6710887);

            }
        }

        /**
         * Each of the three rows gets the same margins, a left-aligned value label, no arrow and
         * an initially empty value. Only the fixed label text differs between rows. The builders
         * are kept in fields so the setters can update the value labels later.
         */
        private void initConvertView(LinearLayout p) {
            builder_line1 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("对象名称", -10066330)
                    .setLabel2TextAndColor("", -6710887)
                    .isShowArrow(false);

            builder_line2 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("对象编码", -10066330)
                    .setLabel2TextAndColor("", -6710887)
                    .isShowArrow(false);


            builder_line3 = new LeftTextRightTextBuilder(mContext).create()
                    .setMargin(0.037f, 0f, 0.037f, 0f)
                    .setLabel2Gravity(Gravity.LEFT)
                    .setLabel1TextAndColor("对象地址", -10066330)
                    .setLabel2TextAndColor("", -6710887)
                    .isShowArrow(false);

            // setCreateLine(true) is passed before create(), so the line setting is in place when
            // the list builder is created. compositeVerticalList then stacks the three built rows
            // in their declared order.
            LinearListBuilder listBuilder = new LinearListBuilder(mContext).setCreateLine(true).create();
            // The composed list is the card's only child, and it is added once per holder, so
            // recycled holders reuse it instead of rebuilding it.
            p.addView(listBuilder
                    .compositeVerticalList(true,
                            builder_line1.build(),
                            builder_line2.build(),
                            builder_line3.build())
                    .build());
        }


    }

}
