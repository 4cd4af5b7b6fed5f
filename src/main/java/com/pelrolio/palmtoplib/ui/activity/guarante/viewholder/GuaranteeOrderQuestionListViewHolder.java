/*
 * Shows a list of PreCheck problems, each row with a checkbox, above a confirm button, inside a
 * vertical layout with a fixed-height scroll area. fillListData hands one list instance both to
 * the outer field and to a new LinkObjListAdapter, so the checkbox clicks the adapter writes are
 * exactly what the confirm handler later reads. On confirm, the IDs of checked items and the JSON
 * objects from their attachment strings are gathered into two JSON arrays, posted on RxBus under
 * one tag as Intent extras, and the activity is closed. Tapping a row's body opens a detail screen
 * for that item instead.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PreCheck;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/****
 *
 * 保修单 新增问题列表
 */
public class GuaranteeOrderQuestionListViewHolder extends BaseViewHolder {

    /**
     * Created in initView, so fillListData must only be called after the view is built; otherwise
     * setAdapter runs on null.
     */
    private RecyclerView mRecyclerView;

    /**
     * Starts empty, so confirming before any data arrives only shows the "select at least one"
     * toast; fillListData replaces it with the caller's list rather than copying it.
     */
    private List<PreCheck> preCheckList = new ArrayList<>();

    public GuaranteeOrderQuestionListViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {

        super(context, iBaseViewImpl);

    }

    @Override
    protected View initView() {

        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.rgb(243, 243, 243), 0);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // A fixed height, not MATCH_PARENT, leaves room in the vertical layout for the confirm
        // button added after the scroll view; it is the full height rate minus a width-scaled
        // amount and the status bar height.
        int scrollViewHeight = Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollViewHeight, 0f, null, 0));

        linearLayout.addView(scrollView);

        LinearLayout sll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);

        scrollView.addView(sll);


        mRecyclerView = new RecyclerView(mContext);

        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        sll.addView(mRecyclerView);


        Button submitButton = ui.gButton(mContext, null, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)), Gravity.CENTER)
                , "确认", Color.WHITE, ui.gGradientDrawable(0, Color.rgb(71, 168, 239), 1, Color.rgb(71, 168, 239), UIUtils.getWR(mContext, 0.0833f)));
        ui.setTextSie(17, submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // preArr collects item IDs and attachArr collects attachment objects;
                // put(length(), value) appends at the end of each array.
                JSONArray preArr = new JSONArray();
                JSONArray attachArr = new JSONArray();

                for (int i = 0; i < preCheckList.size(); i++) {
                    if (preCheckList.get(i).isIs_check()) {

                        // A JSONException is caught per item, so one bad attachment string skips
                        // only the rest of that item; its ID, put first, stays in preArr.
                        try {
                            preArr.put(preArr.length(), preCheckList.get(i).getID());

                            String attachFile = preCheckList.get(i).getAttachFiles();
                            if (!TextUtils.isEmpty(attachFile)) {

                                // attachFiles must hold a JSON array string, and each element is
                                // copied as an object; for two checked items where one holds a
                                // two-element array and the other an empty string, preArr gets 2
                                // IDs and attachArr gets 2 objects.
                                JSONArray attachFileArr = new JSONArray(attachFile);
                                if (attachFileArr.length() > 0) {
                                    for (int j = 0; j < attachFileArr.length(); j++) {
                                        attachArr.put(attachArr.length(), attachFileArr.getJSONObject(j));
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Nothing is posted unless at least one ID was collected; both extras are sent as
                // JSON strings under the keys pres and attachFile, and mContext must be an
                // Activity for the cast before finish.
                if (preArr.length() > 0) {

                    Intent i = new Intent();
                    i.putExtra("pres", preArr.toString());
                    i.putExtra("attachFile", attachArr.toString());
                    RxBus.getInstance().post(i, "eventTagsGuaranteeQuestion");
                    ((Activity) mContext).finish();
                } else {
                    YSToast.showToast(mContext, "至少选择一个问题");
                }

            }
        });

        linearLayout.addView(submitButton);


        return linearLayout;
    }

    @Override
    protected void initToolBar(View view) {

        // The title bar callback and the left title area both close the screen, giving two paths
        // to the same exit.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view,
                new Action1() {
                    @Override
                    public void call(Object o) {
                        castAct(mContext).finish();

                    }
                }
        );
        titleBarHolder.mTitle.setText(mContext.getString(R.string.guarantee_qeustion_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }


    /***
     *填充数据
     */
    public void fillListData(List<PreCheck> list) {
        // Keeps a reference to the given list and builds a fresh adapter over it on each call,
        // dropping the previous adapter.
        preCheckList = list;
        LinkObjListAdapter adapter = new LinkObjListAdapter(mContext, list);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Builds its child views once per created row; the root passed in must be a LinearLayout,
     * which onCreateViewHolder supplies.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public LinkObjListAdapterViewHolder(View v) {
            super(v);
            this.view = v;
            initConvertView((LinearLayout) this.view);
        }

        private void initConvertView(LinearLayout rootLayout) {
            CheckBox checkBox = new CheckBox(mContext);
            // The ids set on the checkbox and label are how onBindViewHolder finds them again;
            // changing either breaks binding.
            checkBox.setId(R.id.checkbox);


            // The unchecked state maps to the off icon and the checked state to the on icon.
            checkBox.setButtonDrawable(ui.getStateListDrawable(new int[]{-android.R.attr.state_checked}
                    , new int[]{android.R.attr.state_checked}
                    , ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_off)
                    , ui.getDrawableByResId(mContext, R.mipmap.icon_checkbox_on)));
            ui.setParams(checkBox, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER));


            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.CENTER_VERTICAL)
                    , "问题列表", Gravity.CENTER_VERTICAL, Color.rgb(102, 102, 102));
            label1.setId(R.id.label1);
            ui.setTextSie(15, label1);

            ImageView rightArrorw = ui.gImageView(mContext, null, null, R.mipmap.setting_arr_right_gray, null);


            LeftTextRightAnyViewBuilder builder = new LeftTextRightAnyViewBuilder(mContext);
            // The checkbox, label and arrow are placed in one horizontal row with side padding,
            // and addLine then adds a separator beneath it.
            View item = builder.create().setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).addHorizontalListItemView(checkBox, label1, rightArrorw).build();
            rootLayout.addView(item);

            addLine(rootLayout);

        }

        public View getView() {
            return view;
        }

    }


    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {


        /**
         * Shadows the outer field of the same name; after fillListData both point at one list.
         */
        private List<PreCheck> preCheckList = new ArrayList<>();

        private Context context;

        public LinkObjListAdapter(Context context, List<PreCheck> list) {
            this.context = context;
            this.preCheckList = list;
        }


        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            // Each row takes the full width and a height scaled from the screen width.
            ui.setParams(linearLayout, ui.gRecyclerViewLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1342f), null));
            return new LinkObjListAdapterViewHolder(linearLayout);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, final int position) {
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Bundle bundle = new Bundle();
                    // The whole PreCheck is sent in a Bundle, which requires the item to be
                    // Serializable; otherwise the cast fails when the row is tapped.
                    bundle.putSerializable("preCheckStr", (Serializable) preCheckList.get(position));

                    ARouter.getInstance().build("/guarantee/GuaranteeOrderQuestionDetailActivity").withBundle("preCheckStrBundle",bundle).navigation();


                }
            });

            TextView label1 = holder.getView().findViewById(R.id.label1);
            label1.setText(preCheckList.get(position).getDescription());


            final CheckBox checkBox = holder.getView().findViewById(R.id.checkbox);
            // recycled rows must show the state of the bound item
            checkBox.setChecked(preCheckList.get(position).isIs_check());

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // On click the CheckBox has already toggled, so isChecked gives the new state,
                    // which is written back to the model item that the confirm handler reads.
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
            // The count follows the list given to the constructor.
            return preCheckList.size();
        }
    }


}
