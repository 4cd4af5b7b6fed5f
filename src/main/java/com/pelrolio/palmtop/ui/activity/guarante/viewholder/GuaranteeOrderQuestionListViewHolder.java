/*
 * Shows a list of pre-check questions, each with a checkbox, and sends the ticked ones back to
 * whoever listens on RxBus. fillListData hands one PreCheck list to both this holder and a new
 * adapter. Each row's checkbox writes into that item's is_check flag, so the list itself carries
 * the selection. Tapping a row opens the detail activity through ARouter. The confirm button
 * gathers IDs and attachment objects from the checked items, posts them, and finishes the
 * activity. fillListData needs mRecyclerView, which initView creates, so it must be called after
 * the view is built.
 */
package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.RxBus.RxBus;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.PreCheck;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class GuaranteeOrderQuestionListViewHolder extends BaseViewHolder {
    private RecyclerView mRecyclerView;
    /**
     * Starts empty, so pressing confirm before fillListData finds nothing checked and only shows
     * the toast. fillListData later replaces it with the same list reference the adapter gets.
     */
    private List<PreCheck> preCheckList = new ArrayList<>();

    public GuaranteeOrderQuestionListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, -789517, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height instead of a weight: the screen-height rate at 1.0,
        // minus the width rate at 0.266, minus the status bar height. The button added to root
        // after it is placed beneath it.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0.0f, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
        scrollView.addView(base);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, -1, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        base.addView(mRecyclerView);

        // 确认按钮
        Button btn_complete = ui.gButton(mContext, null, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)), Gravity.CENTER), "确认", -1,
                ui.gGradientDrawable(GradientDrawable.RECTANGLE, -12080913, 1, -12080913, UIUtils.getWR(mContext, 0.0833f)));
        ui.setTextSie(17f, btn_complete);
        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two arrays are built. pres holds the ID of each checked item. attachFile
                // flattens every object from each checked item's AttachFiles JSON text into one
                // array. For example, two checked items with one and two attachments give pres
                // length 2 and attachFile length 3.
                JSONArray pres = new JSONArray();
                JSONArray attachFile = new JSONArray();
                for (int i = 0; i < preCheckList.size(); i++) {
                    if (preCheckList.get(i).isIs_check()) {
                        // The ID is put before the attachments are parsed. If a parse error
                        // occurs, it is only printed: the item still counts as selected, and it
                        // keeps only the attachments added before the failure.
                        try {
                            pres.put(pres.length(), preCheckList.get(i).getID());
                            String data = preCheckList.get(i).getAttachFiles();
                            if (!TextUtils.isEmpty(data)) {
                                JSONArray array1 = new JSONArray(data);
                                if (array1.length() > 0) {
                                    for (int j = 0; j < array1.length(); j++) {
                                        attachFile.put(attachFile.length(), array1.getJSONObject(j));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The result is sent and the screen closed only when at least one item is checked;
                // otherwise the toast keeps the user here.
                if (pres.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("pres", pres.toString());
                    intent.putExtra("attachFile", attachFile.toString());
                    // Subscribers to this tag receive both arrays as JSON strings under the extras
                    // "pres" and "attachFile". The event is posted before finish().
                    RxBus.getInstance().post(intent, "eventTagsGuaranteeQuestion");
                    // The cast requires mContext to be an Activity; any other context throws
                    // ClassCastException here.
                    Activity activity = (Activity) mContext;
                    activity.finish();
                } else {
                    YSToast.showToast(mContext, "至少选择一个问题");
                }

            }
        });
        root.addView(btn_complete);
        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar callback and the left area click just finish the hosting activity, so
        // leaving this way posts no selection.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.guarantee_qeustion_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * The adapter and the confirm button share this one list, so checkbox changes are what the
     * confirm button reads.
     */
    public void fillListData(List<PreCheck> preCheckList) {
        this.preCheckList = preCheckList;
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext, preCheckList));
    }

    /**
     * Each row is a fixed-height LinearLayout built once in the holder constructor; binding only
     * sets the text and attaches click listeners.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;
        private List<PreCheck> preCheckList;

        public LinkObjListAdapter(Context context, List<PreCheck> preCheckList) {
            this.context = context;
            this.preCheckList = preCheckList;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, UIUtils.getWR(mContext, 0.1342f), null));

            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, final int position) {
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The PreCheck at the bound position is passed as a Serializable under
                    // "preCheckStr", inside a bundle named "preCheckStrBundle".
                    bundle.putSerializable("preCheckStr", (Serializable) preCheckList.get(position));
                    ARouter.getInstance().build("/guarantee/GuaranteeOrderQuestionDetailActivity").withBundle("preCheckStrBundle", bundle)
                            .navigation();
                }
            });

            // The view is found by the id assigned in initConvertView; binding replaces the
            // placeholder text with the item's description.
            TextView label1 = holder.getView().findViewById(R.id.label1);
            label1.setText(preCheckList.get(position).getDescription());

            // On click, the box's new checked state is copied into the item's is_check flag, the
            // value the confirm button filters on. The position used is the one captured when the
            // row was bound.
            final CheckBox checkBox = holder.getView().findViewById(R.id.checkbox);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkBox.isChecked()) {
                        preCheckList.get(position).setIs_check(false);
                    } else {
                        preCheckList.get(position).setIs_check(true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the shared list, so the list must be non-null when the adapter
            // is set.
            return preCheckList.size();
        }
    }


    /**
     * Creates the row's children once and gives them the ids R.id.checkbox and R.id.label1, which
     * onBindViewHolder looks up on every bind.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            initConvertView((LinearLayout) view);
        }

        //获取视图
        public View getView() {
            return view;
        }

        //初始化视图
        private void initConvertView(LinearLayout base) {

            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setId(R.id.checkbox);

            // The first state set is the negated state_checked attribute, which matches an
            // unchecked box and shows the off icon. The checked state shows the on icon.
            StateListDrawable checkBoxStyle = ui.getStateListDrawable(new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked},
                    ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off), ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on));
            checkBox.setButtonDrawable(checkBoxStyle);
            ui.setParams(checkBox, ui.gLinearLayoutParams(-2, -2, 0.0f, null, Gravity.CENTER));

            // With width 0 and weight 1, the label takes the width left between the checkbox and
            // the arrow.
            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -1, 1.0f, new Rect(UIUtils.getWR(mContext,
                    0.037f), 0, 0, 0), Gravity.CENTER_VERTICAL), "问题列表", Gravity.CENTER_VERTICAL, -10066330);
            label1.setId(R.id.label1);
            ui.setTextSie(15f, label1);

            ImageView imageView = ui.gImageView(mContext, null, null, R.mipmap.setting_arr_right_gray, null);

            // The builder lays out checkbox, label and arrow in one horizontal row with equal left
            // and right padding.
            View listItem = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutPadding(new Rect(UIUtils.getWR
                    (mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).
                    addHorizontalListItemView(checkBox, label1, imageView).build();

            base.addView(listItem);

            // Adds a divider under each row's content.
            addLine(base);
        }
    }
}
