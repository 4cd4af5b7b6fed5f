/*
 * Builds a screen that lists repair-order problems: a vertical RecyclerView inside a
 * NestedScrollView gets its adapter from setListData, which wraps a fastjson JSONArray. Each row
 * shows the item's "PartName". Tapping a row opens the detail activity, passing that item's
 * "CheckRoomUserOrderPartID" as "questionId". The adapter and view holder are inner classes, so
 * they share the outer ui helper and mContext. The title bar's back actions finish the activity.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class RepairOrderQuestionListHolder extends BaseViewHolder {
    /**
     * Created in initView, so setListData depends on initView having run first.
     */
    private RecyclerView mRecyclerView;

    public RepairOrderQuestionListHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // screen height minus title bar and status bar
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.133f) - getStatusBarHeight(mContext),
                0.0f, null, 0));
        rootView.addView(scrollView);

        // The white background sits behind the list rows inside the scroll view.
        LinearLayout systemRootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        scrollView.addView(systemRootLayout);


        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        systemRootLayout.addView(mRecyclerView);
        return rootView;
    }

    @Override
    protected void initToolBar(View parentBackground) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(parentBackground, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText("问题列表");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
    /**
     * Builds its row layout once when created, so binding only has to set the text and the click
     * listener.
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

        private void initConvertView(LinearLayout rootLayout) {
            //问题列表
            TextView question_text = ui.gTextView(mContext,
                    ui.gLinearLayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1.0f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.CENTER_VERTICAL)
                    , "问题列表", Gravity.CENTER_VERTICAL, 0xff666666);
            // onBindViewHolder finds this text view again by the id label1.
            question_text.setId(R.id.label1);
            ui.setTextSie(15, question_text);
            ImageView rightImg = ui.gImageView(mContext, null, null, R.mipmap.setting_arr_right_gray, null);
            //组合控件
            rootLayout.addView(new LeftTextRightAnyViewBuilder(mContext)
                    .create()
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                            UIUtils.getWR(mContext, 0.037f), 0))
                    .addHorizontalListItemView(question_text, rightImg)
                    .build());
            // Adds a divider under the row's content inside the same cell.
            addLine(rootLayout);
        }


    }

    private TextView findLabel(View v) {
        TextView label = (TextView) v.findViewById(R.id.btn);
        return label;
    }

    /**
     * Keeps the array reference it is given and reads from it on every bind and count, so the row
     * count is always dataArray.size().
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private JSONArray dataArray;
        private Context context;

        public LinkObjListAdapter(Context context, JSONArray data) {
            this.context = context;
            this.dataArray = data;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // Each cell is a white vertical layout with a fixed height scaled from the screen
            // width, and the view holder fills it with the row content.
            LinearLayout cell = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(cell, ui.gRecyclerViewLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    UIUtils.getWR(mContext,0.1342f), null));
            return new LinkObjListAdapterViewHolder(cell);
        }
        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            ((TextView) holder.getView().findViewById(R.id.label1)).setText(dataArray.getJSONObject(position).getString("PartName"));
            // The listener captures the bind-time position and looks up the ID in dataArray only
            // when the row is tapped.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/intakemanage/RepairOrderQuestionDetailActivity")
                            .withString("questionId", dataArray.getJSONObject(position).getString("CheckRoomUserOrderPartID")).navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataArray.size();
        }
    }

    /**
     * Each call builds a new adapter and replaces the old one, so the list always shows exactly
     * the latest array.
     */
    public void setListData(JSONArray array){
        LinkObjListAdapter linkObjListAdapter=new LinkObjListAdapter(mContext,array);
        mRecyclerView.setAdapter(linkObjListAdapter);
    }
}
