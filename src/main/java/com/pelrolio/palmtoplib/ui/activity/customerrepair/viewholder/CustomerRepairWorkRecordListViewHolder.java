/*
 * Builds a screen that lists repair work records, each row showing a handler and a creation time;
 * tapping a row routes to a detail activity with that record. initView builds a NestedScrollView
 * holding a vertical RecyclerView between two spacer views, and stores the RecyclerView in
 * mRecyclerView. setProcessObjs then attaches a LinkObjListAdapter over the given list. The
 * adapter creates LinkObjListAdapterViewHolder rows and binds one RepairProcessObject per
 * position. setProcessObjs depends on initView having run first, because it uses mRecyclerView.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.RepairProcessObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class CustomerRepairWorkRecordListViewHolder extends BaseViewHolder{

    /**
     * Assigned only in initView and read by setProcessObjs; it stays null until initView has run.
     */
    private RecyclerView mRecyclerView;
    private List<RepairProcessObject> processObjs;


    public CustomerRepairWorkRecordListViewHolder(Context context, IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    @Override
    protected View initView() {
        LinearLayout mRootLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        mRootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The scroll height is fixed rather than MATCH_PARENT: the getHeightRate result minus a
        // width-based amount and the status bar height.
        NestedScrollView scroll = new NestedScrollView(mContext);
        ui.setParams(scroll,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1.0f) - Util.getWidthRate(mContext,0.1333f)
                - getStatusBarHeight(mContext), 0.0f, null, 0));
        mRootLayout.addView(scroll);

        LinearLayout mainLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // Spacer before the list; a matching spacer after the list (added later) keeps the
        // RecyclerView between two equal gaps.
        mainLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null)
                ,-789517));
        scroll.addView(mainLayout);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(-789517);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,null, 0));
        // Vertical, non-reversed layout, so items appear top to bottom in list order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mainLayout.addView(mRecyclerView);

        mainLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null)
                ,-789517));

        return mRootLayout;
    }

    @Override
    protected void initToolBar(View rootView) {
        // The title bar callback and the left area click both finish the hosting activity, so
        // either path closes the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        titleBarHolder.mTitle.setText(mContext.getString(R.string.customercomplain_workrecord_list));

        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Each call builds a new adapter around the passed list as is, replacing any earlier one; a
     * null list fails when the RecyclerView asks getItemCount.
     */
    public void setProcessObjs(ArrayList<RepairProcessObject> processObjs){
        LinkObjListAdapter adapter = new LinkObjListAdapter(mContext,processObjs);
        mRecyclerView.setAdapter(adapter);
    }

    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {

        private View item1;
        private View item2;

        private View view;

        /**
         * The row's child views are built once here, so later binds only change the text of item1
         * and item2.
         */
        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            initConvertView((LinearLayout)itemView);
        }

        public View getView() {
            return view;
        }

        /**
         * Looks up the label2 view inside each row built by getItemFix: item1 gets the handler and
         * item2 the created time. If the object is null, onBindViewHolder skips this call, and the
         * row keeps whatever text it showed before.
         */
        public void setData(RepairProcessObject object){
            if(item1 != null){
                TextView textView = (TextView) item1.findViewById(track.com.ccpgccuifactory.R.id.label2);
                textView.setText(object.getHandler());
            }

            if(item2 != null){
                TextView textView = (TextView) item2.findViewById(track.com.ccpgccuifactory.R.id.label2);
                textView.setText(object.getCreatedTime());
            }
        }

        /**
         * Builds the row as a horizontal pair plus a thin line under it. On the left, a vertical
         * stack holds item1 and item2; on the right, a text view tagged with the btn id. item2 has
         * a smaller top margin and also a bottom margin, so the two lines sit close together with
         * space below.
         */
        private void initConvertView(LinearLayout rootView){
           item1 = getItemFix(new Rect(0, UIUtils.getWR(mContext,0.037f),0,0),"处理人:", -10066330);
           item2 = getItemFix(new Rect(0, UIUtils.getWR(mContext,0.0185f),0,UIUtils.getWR(mContext,0.037f)),"创建时间：", -6710887);

            LinearLayout textLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
            // Width 0 with weight 1 lets the text stack fill whatever width the right-hand text
            // view leaves.
            ui.setParams(textLayout,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f,null,0));
            textLayout.addView(item1);
            textLayout.addView(item2);

            TextView imgText = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0.0f,null, Gravity.CENTER_VERTICAL),"查看",Gravity.CENTER_VERTICAL,
                    -10066330);
            imgText.setBackgroundDrawable(ui.gGradientDrawable(0,Color.WHITE,1,
                    -6710887,10.0f));

            ui.setPadding(imgText,new Rect(UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.0185f),UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.0185f)));
            // No click listener is set on this view; taps are handled by the listener that
            // onBindViewHolder places on the whole row.
            imgText.setId(track.com.ccpgccuifactory.R.id.btn);

            rootView.addView(new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(textLayout,imgText)
            .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,null, 0).build());

            View linkView = ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),
                    new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f),0)), -3355444 );
            rootView.addView(linkView);
        }

        /**
         * Makes one label/value line: a fixed-width label tagged label1 and an initially empty
         * value tagged label2 that fills the rest. setData finds the value by the label2 id, so
         * that id must stay unique within each line.
         */
        public View getItemFix(Rect margin,String label,int textColor){
            TextView tv = ui.gTextView(mContext,ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.296f),ViewGroup.LayoutParams.WRAP_CONTENT,0.0f,
                    null,Gravity.CENTER_VERTICAL),label, Gravity.CENTER_VERTICAL | Gravity.LEFT,textColor);
            tv.setId(track.com.ccpgccuifactory.R.id.label1);
            TextView tv1 = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,0.0f,
                    null,Gravity.CENTER_VERTICAL),"",Gravity.CENTER_VERTICAL,textColor);
            tv1.setId(track.com.ccpgccuifactory.R.id.label2);

            ui.setTextSie(15.0f,tv1,tv);

            LeftTextRightAnyViewBuilder builder = new LeftTextRightAnyViewBuilder(mContext).create();
            View itemView = builder.setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,margin, 0)
                    .setRootLayoutPadding(new Rect(0,0,0,0))
                    .addHorizontalListItemView(tv,tv1)
                    .build();

            return itemView;
        }
    }

    /**
     * Holds the passed list itself, not a copy, so changes to that list show up on the next bind
     * or count.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder>{

        private Context context;
        private ArrayList<RepairProcessObject> processObjs;

        public LinkObjListAdapter(Context context,ArrayList<RepairProcessObject> processObjs){
            this.context = context;
            this.processObjs = processObjs;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Uses the outer holder's mContext rather than the adapter's own context field.
            LinearLayout itemRootLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,Color.WHITE,Gravity.NO_GRAVITY);
            ui.setParams(itemRootLayout,ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,null));
            return new LinkObjListAdapterViewHolder(itemRootLayout);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder linkObjListAdapterViewHolder, int i) {

            // Indexes the list directly; a position outside the list's size throws.
            final RepairProcessObject obj = processObjs.get(i);

            if(obj != null){
                linkObjListAdapterViewHolder.setData(obj);
            }

            // The listener is replaced on every bind so it captures the object for the current
            // position, not a recycled row's old one; obj may be null here.
            linkObjListAdapterViewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the record as a Serializable extra under the key "ProcessObj"; the
                    // target screen must read that same key.
                    ARouter.getInstance().build("/customerrepair/CustomerRepairWorkRecordListDetailActivity")
                            .withSerializable("ProcessObj",obj)
                            .navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            return processObjs.size();
        }
    }
}
