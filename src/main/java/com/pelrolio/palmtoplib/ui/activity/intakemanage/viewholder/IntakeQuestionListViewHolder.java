/*
 * Shows a JSON array of question records as a tappable RecyclerView list inside a fixed-height
 * scroll area, with a confirm bar at the bottom and a titled toolbar. The host calls setListData
 * to install an adapter over the array and setFrom to record the entry mode. Both need initView to
 * have run first, because they touch views it creates. Each row reads the stored mode when tapped:
 * "query" (any case) hides the confirm bar and sends taps to the read-only detail, while any other
 * value sends them to the editable detail. The toolbar controls and the confirm bar only finish
 * the activity.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class IntakeQuestionListViewHolder extends BaseViewHolder {
    /**
     * Entry mode stored by setFrom. Row listeners read it when tapped, not when bound, so a later
     * setFrom call still changes where taps go.
     */
    private String from;
    /**
     * Bottom confirm bar, kept as a field so setFrom can hide it after the layout is built.
     */
    private LinearLayout piece3;
    /**
     * Gets its adapter only in setListData, so the list stays empty until then.
     */
    private RecyclerView mRecyclerView;
    public IntakeQuestionListViewHolder(Context context, IBaseViewImpl view) {
        super(context, view);
    }

    @Override
    protected View initView() {
        LinearLayout ll_root = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0, Gravity.NO_GRAVITY);
        ll_root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll area gets an explicit height from the screen rates minus the status bar
        // height instead of filling the parent. This leaves room below it in ll_root for the
        // divider and confirm row added afterwards.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1) -Util.getWidthRate(mContext,0.266f) - getStatusBarHeight(mContext),0,null,0));
        ll_root.addView(nestedScrollView);

        LinearLayout ll_wrap_root_rv = ui.gLinearLayout(mContext,CommonUI.VERTICAL,Color.WHITE, Gravity.NO_GRAVITY);
        // NestedScrollView takes a single child, so the list sits inside this white wrapper rather
        // than directly in the scroll view.
        nestedScrollView.addView(ll_wrap_root_rv);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,null,0));
        // Vertical and not reversed, so rows run top to bottom in array order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        ll_wrap_root_rv.addView(mRecyclerView);

        piece3 = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0XFF56BBED, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 gives the bar its share of the horizontal space by weight; it is
        // the only item handed to the builder below.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1 , null,Gravity.LEFT));
        TextView texpiece3 = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,null, Gravity.CENTER),"确认", Gravity.CENTER,Color.WHITE);
        ui.setTextSie(15,texpiece3);
        piece3.addView(texpiece3);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm just closes the screen and passes no result back.
                castAct(mContext).finish();
            }
        });

        // The builder wraps the bar in a full-width row 0.1333 width units tall, with zero padding
        // so the colored bar reaches the row's edges.
        View hhvBuilder = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();

        // Thin gray divider between the scroll area and the confirm row.
        ll_root.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f),null),Color.LTGRAY));
        ll_root.addView(hhvBuilder);
        return ll_root;
    }

    @Override
    protected void initToolBar(View view) {
        // The title bar callback and the left title area both finish the activity, so either back
        // control behaves the same.
        TitleBarHolder holder = new TitleBarHolder(view, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        holder.mTitle.setText("问题列表");

        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Builds a new adapter around the given array on every call, replacing any earlier one. The
     * adapter keeps this array and reads its size and items directly, so the array must not be
     * null.
     */
    public void setListData(JSONArray array){
        LinkObjListAdapter linkObjListAdapter = new LinkObjListAdapter(mContext,array);
        mRecyclerView.setAdapter(linkObjListAdapter);
    }

    /**
     * Example: "QUERY" or "query" hides the bar, since the match ignores case, while null, empty
     * or "edit" leave it visible. Once hidden, the bar is not shown again by a later call with
     * another value.
     */
    public void setFrom(String from) {
        this.from = from;
        // 从查询入口进入时隐藏确认按钮
        if(!CommonTextUtils.isEmpty(from)){
            if(from.equalsIgnoreCase("query")){
                piece3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps each element of the array to one row, showing its RootParName and routing taps with its
     * ID.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<IntakeQuestionListViewHolder.LinkObjListAdapterViewHolder> {
        private Context context;
        private JSONArray dataArray;

        public LinkObjListAdapter(Context context, JSONArray array) {
            this.context = context;
            this.dataArray = array;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            LinearLayout ll_wrap_root = ui.gLinearLayout(mContext,CommonUI.VERTICAL,Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(ll_wrap_root, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.1342f),null));
            LinkObjListAdapterViewHolder holder = new LinkObjListAdapterViewHolder(ll_wrap_root);
            return holder;
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, final int position) {

            // The listener is replaced on every bind and captures this position, so a recycled row
            // always opens the element it currently shows.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two destinations take the id under different keys: "questionId" for the
                    // read-only query detail, and "id" plus the origin for the editable detail. A
                    // null from takes the editable detail.
                    if("query".equalsIgnoreCase(from)){//工单查询 进入
                        ARouter.getInstance().build("/intakemanage/RepairOrderQuestionDetailActivity")
                                .withString("questionId",dataArray.getJSONObject(position).getString("ID"))
                                .navigation();
                    }else{//其余 进入
                        ARouter.getInstance().build("/intakemanage/IntakeQuestionDetailCanEditActivity")
                                .withString("id",dataArray.getJSONObject(position).getString("ID"))
                                .withString("from",from)
                                .navigation();
                    }


                }
            });

            // Finds the label through the id set in initConvertView and overwrites its placeholder
            // text on each bind.
            final TextView tv_label1 = (TextView) holder.getView().findViewById(R.id.label1);
            tv_label1.setText(dataArray.getJSONObject(position).getString("RootParName"));
        }

        @Override
        public int getItemCount() {
            // One row per array element; an empty array gives an empty list.
            return dataArray.size();
        }
    }

    /**
     * Holds a row whose content is built once in its constructor and exposes the row root through
     * getView for binding.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public LinkObjListAdapterViewHolder(View view) {
            super(view);
            this.view = view;
            LinearLayout ll_root = (LinearLayout) view;
            initConvertView(ll_root);
        }

        public View getView() {
            return view;
        }

        /**
         * Lays out a label that takes the remaining width and a right arrow icon, with 0.037 width
         * units of side padding, then calls addLine on the root after that row.
         */
        private void initConvertView(LinearLayout ll_root) {
            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setId(R.id.checkbox);

            // Unchecked state uses icon_checkbox_off and checked state uses icon_checkbox_on.
            StateListDrawable drawable = ui.getStateListDrawable(
                    new int[]{-android.R.attr.state_checked},
                    new int[]{android.R.attr.state_checked},
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off),
                    ui.getDrawableByResId( mContext, R.mipmap.icon_checkbox_on)
            );

            checkBox.setButtonDrawable(drawable);
            ui.setParams(checkBox,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER));

            final TextView label1 = ui.gTextView(mContext,
                    ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037f),0,0,0), Gravity.CENTER_VERTICAL),
                    "问题列表", Gravity.CENTER_VERTICAL, 0xFF666666);
            // onBindViewHolder finds the label again by this id; the placeholder text "问题列表" shows
            // only until the first bind.
            label1.setId(R.id.label1);
            ui.setTextSie(15, label1);

            ImageView btn = ui.gImageView(mContext, null, null, R.mipmap.setting_arr_right_gray, null);

            View hhvBuilder = new LeftTextRightAnyViewBuilder(mContext).create()
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                    .addHorizontalListItemView(label1, btn)
                    .build();

            ll_root.addView(hhvBuilder);

            addLine(ll_root);
        }
    }
    private TextView findLabel(View v){
        return (TextView) v.findViewById(R.id.btn);
    }
}
