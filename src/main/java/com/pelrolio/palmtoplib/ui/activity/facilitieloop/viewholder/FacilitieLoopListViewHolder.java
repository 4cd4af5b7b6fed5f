package com.pelrolio.palmtoplib.ui.activity.facilitieloop.viewholder;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class FacilitieLoopListViewHolder  extends BaseViewHolder{

    public FacilitieLoopListViewHolder(Context context, IBaseViewImpl baseView) {
        super(context, baseView);
    }

    @Override
    protected View initView() {
        LinearLayout llParent = ui.gLinearLayout(mContext, CommonUI.VERTICAL,
                Color.rgb(0xF3,0xF3,0xF3), Gravity.NO_GRAVITY);
        llParent.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The list fills the whole screen below the title bar; the grey parent shows through the
        // gaps between rows.
        RecyclerView searchRecyclerView = new RecyclerView(mContext);
        searchRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,null,0));
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
        llParent.addView(searchRecyclerView);
        searchRecyclerView.setAdapter(new LinkObjListAdapter(mContext,new String[]{"\u70b9\u68c0\u9879\u76ee","\u70b9\u68c0\u8bb0\u5f55"}));
        return llParent;
    }

    @Override
    protected void initToolBar(View rootView) {
        // Both the action passed to TitleBarHolder and the left-area click listener finish the
        // hosting activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(R.string.loopcheck_list);
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Precondition: strings needs at least two entries, because getItemCount always reports 2 and
     * onBindViewHolder indexes strings by position.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;
        private String[] strings;

        public LinkObjListAdapter(Context context,String[] strings) {
            this.context=context;
            this.strings=strings  ;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL
                    , Color.WHITE, Gravity.NO_GRAVITY);
            // Margins of 0.037 of the width on the left, top and right, with none at the bottom,
            // give each white row a grey gap above it and at its sides.
            ui.setParams(ll,ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037f),
                            UIUtils.getWR(context, 0.037f),
                            UIUtils.getWR(context, 0.037f),
                            0)));

            return new LinkObjListAdapterViewHolder(ll);
        }

        @Override
        public void onBindViewHolder(final LinkObjListAdapterViewHolder viewHolder, final int i) {

            // Only the left label changes per row; the right label stays the empty text set in
            // initConvertView.
            viewHolder.setText(strings[i]);
            viewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(strings[i].contains("\u9879\u76ee")) {
                        ARouter.getInstance()
                                .build("/facilitie/FacilitieOrderListActivity")
                                .navigation();
                    }
                    else
                        ARouter.getInstance()
                                .build("/facilitie/FacilitieOrderListHistoryActivity")
                                .navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Fixed at 2 rather than strings.length, so a longer array shows only its first two
            // labels.
            return 2;
        }
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder{
        private View view;
        private LeftTextRightTextBuilder builder;
        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view=itemView;
            initConvertView((LinearLayout) itemView);
        }

        public View getView() {
            return view;
        }

        public void setText(String label) {
            // builder is assigned in the constructor through initConvertView, so this check only
            // matters if that step fails to run.
            if(builder==null)
                return;
            builder.getLabel().setText(label);
        }
        private void initConvertView(LinearLayout llRoot) {

            // The builder keeps a reference to its label, which lets setText change the text after
            // the row view has been built.
            builder =new LeftTextRightTextBuilder(mContext)
                                .create()
                                .setLabel1TextAndColor("\u5bf9\u8c61\u540d\u79f0", Color.rgb(0x66,0x66,0x66))
                                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0))
                                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.1333f))
                                .setLabel2TextAndColor("", Color.rgb(0x99,0x99,0x99));

            llRoot.addView(builder.build()
            );

        }


    }

}
