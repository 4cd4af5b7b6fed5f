/*
 * Builds a screen that lists questions from a JSON array, with a bottom confirm bar and a title
 * bar that both close the current activity. setListData wraps the array in an adapter; each row
 * shows the item's RootParName and, when tapped, opens one of two detail routes with the item's
 * ID. Which route is chosen depends on the from value stored by setFrom, which also hides the
 * confirm bar for "query". initView must run before setListData and setFrom, because it assigns
 * mRecyclerView and piece3.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class IntakeQuestionListViewHolder extends BaseViewHolder {

    /**
     * Assigned only in initView, so setListData called earlier would have no list to attach to.
     */
    private RecyclerView mRecyclerView;

    public IntakeQuestionListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        // The root holds, in order, the scroll area, a divider line and the bottom bar, so the bar
        // stays outside the scrolling part.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(layoutParams);

        // scroll area takes the screen height minus the title bar and status bar
        NestedScrollView scrollView = new NestedScrollView(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266F) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        scrollView.addView(base);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null, 0));
        // Vertical and not reversed, so item 0 is shown at the top.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        base.addView(mRecyclerView);

        // Kept in a field rather than a local so setFrom can hide the bar later; width 0 with
        // weight 1 lets it fill the bar.
        piece3 = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, -11093011, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, 3));

        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "确认", Gravity.CENTER, -1);
        ui.setTextSie(15.0F, piece3_tv);
        piece3.addView(piece3_tv);
        // Finishes the activity without handing any result back.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

        // The bar's height is 0.1333 of the screen width as computed by UIUtils.getWR.
        View m4 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();

        // Added before m4, so the divider sits between the scroll area and the bar.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), -3355444));

        root.addView(m4);

        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The title bar's action and its left area both just finish the activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText("问题列表");

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Each call builds a fresh adapter over the given array instead of updating the old one, so
     * any rows shown before are replaced.
     */
    public void setListData(JSONArray dataArray) {
        adapter = new LinkObjListAdapter(mContext, dataArray);
        mRecyclerView.setAdapter(adapter);
    }

    private LinkObjListAdapter adapter;

    /**
     * Non-static inner class, so it uses the holder's ui helper and mContext to build rows.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;

        private JSONArray dataArray;

        public LinkObjListAdapter(Context context, JSONArray dataArray) {
            this.context = context;
            this.dataArray = dataArray;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a LinearLayout whose height is 0.1342 of the screen width as computed by
            // UIUtils.getWR; its content is built by the view holder's constructor.
            LinearLayout base = ui.gLinearLayout(mContext, 0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1342F), null));
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, final int position) {
            // The listener is set again on every bind, so a recycled row always routes with the
            // position it was last bound to.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // from is read when the row is clicked. A null value takes the edit branch.
                    // The case-insensitive comparison matches the one in
                    // setFrom.
                    if ("query".equalsIgnoreCase(IntakeQuestionListViewHolder.this.from)) {
                        // The read-only branch sends the item's ID under the key questionId.
                        ARouter.getInstance().build("/intakemanage/RepairOrderQuestionDetailActivity")
                                .withString("questionId", dataArray.getJSONObject(position).getString("ID"))
                                .navigation();
                    } else {
                        // The editable branch sends the ID under the key id and passes from along
                        // as well; a null from is passed on as is.
                        ARouter.getInstance().build("/intakemanage/IntakeQuestionDetailCanEditActivity")
                                .withString("id", dataArray.getJSONObject(position).getString("ID"))
                                .withString("from", IntakeQuestionListViewHolder.this.from)
                                .navigation();
                    }
                }
            });

            // The lookup works because initConvertView gave the label this id.
            TextView label1 = (TextView) holder.getView().findViewById(R.id.label1);
            label1.setText(dataArray.getJSONObject(position).getString("RootParName"));
        }

        @Override
        public int getItemCount() {
            // Row count tracks the array's current size.
            return dataArray.size();
        }
    }

    /**
     * Builds the row's children once, in the constructor, so binding only has to set text and the
     * click listener.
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

        /**
         * The row content is a horizontal item made of a label and a right arrow, followed by a
         * line added by addLine.
         */
        private void initConvertView(LinearLayout base) {
            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setId(R.id.checkbox);
            checkBox.setButtonDrawable(ui.getStateListDrawable(new int[]{-android.R.attr.state_checked}, new int[]{
                    android.R.attr.state_checked}, ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off), ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on)));
            ui.setParams(checkBox, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER));

            // Width 0 with weight 1 makes the label take the free space and push the arrow to the
            // right edge; its default text is replaced on bind.
            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037F), 0, 0, 0), Gravity.CENTER_VERTICAL), "问题列表", Gravity.CENTER_VERTICAL, -10066330);
            label1.setId(R.id.label1);
            ui.setTextSie(15.0F, label1);

            ImageView imageView = ui.gImageView(mContext, null, null, R.mipmap.setting_arr_right_gray, null);

            // Both sides get a padding of 0.037 of the screen width.
            View m2 = new LeftTextRightAnyViewBuilder(mContext)
                    .create()
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .addHorizontalListItemView(label1, imageView)
                    .build();
            base.addView(m2);

            addLine(base);
        }

    }

    /**
     * The bar is hidden only when from is non-empty and equals "query" ignoring case; any other
     * value leaves it as it is, and nothing here shows it again.
     */
    public void setFrom(String from) {
        this.from = from;
        if (!CommonTextUtils.isEmpty(from) && from.equalsIgnoreCase("query")) {
            piece3.setVisibility(View.GONE);
        }
    }

    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * Read at click time, so a call to setFrom after setListData still changes where rows route.
     */
    private String from;
    private LinearLayout piece3;
}
