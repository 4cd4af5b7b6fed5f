/*
 * Builds the division category detail screen in code: a full-size root holding a vertical
 * RecyclerView, plus the title bar wiring. initView creates the list and attaches a
 * LinkObjListAdapter. The adapter's onCreateViewHolder makes a white LinearLayout row container,
 * and LinkObjListAdapterViewHolder fills that container once, when it is created, with a
 * LeftTextRightTextBuilder row. The adapter reports a single item, so the list shows one row with
 * fixed label texts, and binding only sets a click listener. initToolBar titles the bar and makes
 * its left area close the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class CheckVerifyQuestionDivisionCategoryDetailViewHolder extends BaseViewHolder {



    /**
     * Created in initView and null before that call.
     */
    RecyclerView mRecyclerView;

    public CheckVerifyQuestionDivisionCategoryDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl mIBaseView) {
        super(context, mIBaseView);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
        // FrameLayout params make the root fill its parent in both directions.
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null, 0));
        // Vertical and not reversed, so rows stack from the top.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        root.addView(mRecyclerView);

        // The adapter receives mContext, so its own context field and the outer mContext are the
        // same object. That is why onCreateViewHolder can use either one.
        LinkObjListAdapter linkObjListAdapter = new LinkObjListAdapter(mContext);
        mRecyclerView.setAdapter(linkObjListAdapter);

        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the lambda given to TitleBarHolder and the click listener below finish the activity
        // returned by castAct.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, mXlass -> castAct(mContext).finish());
        mTitleBar.mTitle.setText(R.string.checkverifyquestion_divisition);

        // setOnClickListener replaces any listener already on titleLeftRL, so a tap on the left
        // area finishes the activity either way.
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Non-static inner class: it keeps a reference to the enclosing view holder and uses its
     * mContext.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;

        public LinkObjListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LinearLayout base = ui.gLinearLayout(mContext, 0, 0xFFFFFFFF, 0);
            // The Rect's left, top and right values are UIUtils.getWR(context, 0.0370f), and its
            // bottom is 0.
            ui.setParams(base, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(context, 0.0370f), UIUtils.getWR(context, 0.0370f), UIUtils.getWR(context, 0.0370f), 0)));

            // base is a LinearLayout, and the holder constructor casts back to that type; passing
            // any other view type would throw ClassCastException.
            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {

            // Binding never changes the row's text, so every bound row looks the same as when it
            // was created.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is fixed at one, so only position 0 ever exists.
            return 1;
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private View view;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Row content is built once per holder at creation, not on each bind, so a recycled
            // holder keeps its labels.
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        private LeftTextRightTextBuilder textBuilder;


        private void initConvertView(LinearLayout base) {

            textBuilder = new LeftTextRightTextBuilder(mContext);
            // Side padding and row height both come from UIUtils.getWR, with factors 0.0370f and
            // 0.1333f. The height is a computed value, not WRAP_CONTENT.
            View itemRoot = textBuilder.create()
                    .setLabel1TextAndColor("灌木", 0xFF666666)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f), 0, UIUtils.getWR(mContext, 0.0370f), 0))
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                    .setLabel2TextAndColor("AAA", 0xFF999999)
                    .build();

            base.addView(itemRoot);
        }
    }
}
