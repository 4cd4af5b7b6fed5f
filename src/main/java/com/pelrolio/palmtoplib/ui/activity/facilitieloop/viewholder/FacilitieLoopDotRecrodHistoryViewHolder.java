/*
 * Builds a detail screen for one equipment check record: a scrolling column of label/value rows, a
 * list of check items, a remark block and a row that opens the record's images. initView creates
 * the widgets and keeps the value rows, the remark builder and the list in fields. setDetail must
 * run after initView, because it writes into those fields; it fills the rows from an
 * EquipmentCheckDetailObject and swaps in an adapter that holds the record's check items. Tapping
 * a check item routes to another activity with that item, and tapping the image row routes to an
 * image list keyed by the record id.
 */
package com.pelrolio.palmtoplib.ui.activity.facilitieloop.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.EquipmentCheckDetailObject;
import com.pelrolio.palmtoplib.bean.model.EquipmentCheckItemObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.LinearAutofitLayoutManager;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.DividerLine;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class FacilitieLoopDotRecrodHistoryViewHolder  extends BaseViewHolder{
    /**
     * Set only by setDetail; stays null until a non-null detail arrives, which is why the image
     * row's click handler checks it.
     */
    EquipmentCheckDetailObject detailObject;
    /**
     * builder1 to builder4 are the value rows whose right-hand label setDetail overwrites; they
     * are created empty in initView.
     */
    LeftTextRightTextBuilder builder1;
    LeftTextRightTextBuilder builder2;
    LeftTextRightTextBuilder builder3;
    LeftTextRightTextBuilder builder4;
    LeftTextRightTextBuilder builder5;
    /**
     * Remark block; setDetail puts the record's remark into its edit text.
     */
    LeftTextBottomEditHavStarBuilder builder6;
    /**
     * Created in initView with an empty adapter; setDetail replaces that adapter with one holding
     * the record's items.
     */
    RecyclerView checkListRecyclerView;
    public FacilitieLoopDotRecrodHistoryViewHolder(Context context, IBaseViewImpl baseView) {
        super(context, baseView);
    }

    @Override
    protected View initView() {
        // The outer layout holds only the scroll view; every row goes into llContent inside it.
        LinearLayout llParent = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        llParent.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Same grey as the spacer bands added between sections, so the bands blend into the
        // background.
        scrollView.setBackgroundColor(Color.rgb(0xF3,0xF3,0xF3));
        // Screen height minus title bar and status bar
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext,1.0f)- Util.getWidthRate(mContext,0.1333f)-getStatusBarHeight(mContext),
                0.0f, null, 0));
        llParent.addView(scrollView);

        // NestedScrollView accepts only one direct child, so all rows are stacked in this single
        // vertical layout.
        LinearLayout llContent = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        scrollView.addView(llContent);


        builder1 = new LeftTextRightTextBuilder(mContext);
        llContent.addView(builder1.create()
                .setLabel1TextAndColor("\u7269\u4e1a\u9879\u76ee", Color.rgb(0x66,0x66,0x66))
                .setLabel2TextAndColor("", Color.rgb(0x99,0x99,0x99))
                .setLabel2Gravity(Gravity.LEFT)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0))
                .isShowArrow(false)
                .build());
        // Thin divider, 0.0018 of the width high, inset by 0.037 of the width on each side to
        // match the rows' side padding.
        llContent.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0)),
                Color.LTGRAY));


        builder2 = new LeftTextRightTextBuilder(mContext);
        llContent.addView(builder2.create()
                .setLabel1TextAndColor("\u70b9\u68c0\u9879\u76ee", Color.rgb(0x66,0x66,0x66))
                .setLabel2TextAndColor("", Color.rgb(0x99,0x99,0x99))
                .setLabel2Gravity(Gravity.LEFT)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0))
                .isShowArrow(false)
                .build());
        llContent.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0)),
                Color.LTGRAY));

        builder3 = new LeftTextRightTextBuilder(mContext);
        llContent.addView(builder3.create()
                .setLabel1TextAndColor("\u70b9\u68c0\u5bf9\u8c61", Color.rgb(0x66,0x66,0x66))
                .setLabel2TextAndColor("", Color.rgb(0x99,0x99,0x99))
                .setLabel2Gravity(Gravity.LEFT)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0))
                .isShowArrow(false)
                .build());
        llContent.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0)),
                Color.LTGRAY));


        builder4 = new LeftTextRightTextBuilder(mContext);
        llContent.addView(builder4.create()
                .setLabel1TextAndColor("\u5f55\u5165\u65f6\u95f4", Color.rgb(0x66,0x66,0x66))
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0))
                .setLabel2TextAndColor("", Color.rgb(0x99,0x99,0x99))
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false)
                .build());
        // Grey spacer band, 0.037 of the width high, that separates the header rows from the
        // check-item section.
        llContent.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f),null), Color.rgb(0xF3,0xF3,0xF3)));

        // Header row for the check-item list; it is not kept in sync with data, and its second
        // label gets right padding of 0.074, twice the usual side inset.
        builder5 = new LeftTextRightTextBuilder(mContext);
        // builder5 is kept in a field, but setDetail never updates it.
        llContent.addView(builder5.create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0))
                .setLabel1TextAndColor("\u68c0\u67e5\u5185\u5bb9", Color.rgb(0x66,0x66,0x66))
                .setLabel2TextAndColor("\u68c0\u67e5\u7ed3\u679c", Color.rgb(0x66,0x66,0x66))
                .setLabel2PaddingRight(new Rect(0,0,UIUtils.getWR(mContext, 0.074f),0))
                .isShowArrow(false)
                .build());
        llContent.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0)),
                Color.LTGRAY));

        // Check-item rows are created by CheckListItemRecyclerViewAdapter; the list starts with no
        // items.
        checkListRecyclerView = new RecyclerView(mContext);
        checkListRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext,RecyclerView.VERTICAL,false));
        checkListRecyclerView.addItemDecoration(new DividerLine(1));
        checkListRecyclerView.setAdapter(new CheckListItemRecyclerViewAdapter(mContext));
        llContent.addView(checkListRecyclerView);

        llContent.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f),null), Color.rgb(0xF3,0xF3,0xF3)));



        // Remark block; its text starts empty and is replaced by the record's remark in setDetail.
        builder6 = new LeftTextBottomEditHavStarBuilder(mContext);
        llContent.addView(builder6.create()
                .isShowStar(false)
                .setLabelText("\u8bf4\u660e\u5907\u6ce8")
                .setLabelTextSize(15f)
                .setEditHintDisabled()
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f),
                                0,UIUtils.getWR(mContext, 0.037f)),0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f),0,
                        UIUtils.getWR(mContext, 0.037f),UIUtils.getWR(mContext, 0.037f)))
                .resetEditextAndEnable()
                .build());
        llContent.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f),null), Color.rgb(0xF3,0xF3,0xF3)));

         // Row that opens the record's pictures. It is built inline, not kept in a field, because
         // only its click listener needs it.
         View checkMoreView = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("\u67e5\u770b\u56fe\u7247", Color.rgb(0x66,0x66,0x66))
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0))
                 .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("\u66f4\u591a", Color.rgb(0x99,0x99,0x99))
                    .build();

         llContent.addView(checkMoreView);

        llContent.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f),null), Color.rgb(0xF3,0xF3,0xF3)));

        checkMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before setDetail has supplied a record there is no id to pass, so a tap does
                // nothing.
                if (detailObject!=null) {
                    ARouter.getInstance()
                            .build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getId()).navigation();
                }
            }
        });
        return llParent;
    }

    private View getItemCheckBox(CommonUI ui,String text,boolean isCheck) {
        TextView tv = ui.gTextView(mContext,
                ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f, null, Gravity.CENTER_VERTICAL
                ), text, Gravity.CENTER_VERTICAL, Color.rgb(0x66,0x66,0x66));
        ui.setTextSie(15f,tv);
        LinearLayout function = ui.gLinearLayout(mContext, CommonUI.VERTICAL,
                0, Gravity.CENTER_VERTICAL);
        ui.setParams(function,ui.gLinearLayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));


        SwitchView switchView = new SwitchView(mContext);
        switchView.setId(R.id.checkbox);
        switchView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f),UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));


        function.addView(switchView);

        return new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .addHorizontalListItemView(tv,function)
                .build();
    }


    /**
     * Adapter for the check items; it keeps its own list, so later changes to the caller's list do
     * not show up.
     */
    public class CheckListItemRecyclerViewAdapter extends RecyclerView.Adapter<CheckListViewHolder> {
        private Context mContext;
        private CommonUI ui;
        ArrayList<EquipmentCheckItemObject> checkItems;
        public CheckListItemRecyclerViewAdapter(Context mContext) {
            this.mContext=mContext;
            ui=CommonUI.getInstance();
            checkItems=new ArrayList<>();
        }

        /**
         * A null list is ignored and the current items stay. Otherwise the items are replaced
         * wholesale, for example 3 items then 5 gives 5 rows, and the view is told to redraw
         * everything.
         */
        public void setData(List<EquipmentCheckItemObject> list) {
            if(list!=null) {
                checkItems.clear();
                checkItems.addAll(list);
                notifyDataSetChanged();
            }
        }
        @Override
        public CheckListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL
                    , Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(ll,ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT,
                    null));

            return new CheckListViewHolder(ll);
        }

        @Override
        public void onBindViewHolder(CheckListViewHolder checkListViewHolder, int i) {
            // Declared final so the click listener below can capture this item.
            final EquipmentCheckItemObject checkItemObject=checkItems.get(i);



            checkListViewHolder.builder.setLabelText(checkItemObject.getContent());
            // The type code picks which field is shown: "ReadValue" shows getResult and
            // "JudgeBool" shows getResultText, both compared without case.
            if(checkItemObject.getTypeCode().equalsIgnoreCase("ReadValue")) {
                checkListViewHolder.builder.setEditText(checkItemObject.getResult());
            }
            else if(checkItemObject.getTypeCode().equalsIgnoreCase("JudgeBool")) {
                checkListViewHolder.builder.setEditText(checkItemObject.getResultText());
            }

            // Making the edit field unfocusable stops the user from typing into it here, so the
            // row only displays the result.
            checkListViewHolder.builder.getEditText().setFocusableInTouchMode(false);
            checkListViewHolder.builder.getEditText().setFocusable(false);

            checkListViewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole item is passed as a Serializable extra under "item"; the target
                    // activity receives a copy, not this instance.
                    ARouter.getInstance()
                            .build("/facilitie/FacilitieLoopRemarkSpecActivity")
                            .withSerializable("item",checkItemObject)
                            .navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            return checkItems.size();
        }
    }

    /**
     * Each holder builds its row once, in its constructor, and keeps the builder, so binding only
     * has to reset the label and the edit text.
     */
    public class CheckListViewHolder extends RecyclerView.ViewHolder{
        private View itemView;
        LeftTextRightEditHavStarBuilder builder;
        public CheckListViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            initConvertView((LinearLayout) itemView);
        }

        /**
         * The label takes 0.67 of the screen width and the edit field is right-aligned on a single
         * line; the label and edit text start empty and are set in onBindViewHolder.
         */
        private void initConvertView(LinearLayout llRoot) {

            builder=new LeftTextRightEditHavStarBuilder(mContext);
            llRoot.addView(builder.create()
                    .setLabelText("")
                    .requestFocus(true)
                    .isShowStar(false)
                    .isShowArrow(true)
                    .setEditHint("")
                    .setEditGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL)
                    .setEditSingle()
                    .setLabelParams(UIUtils.getWR(mContext, 0.67f),ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setParentPadding(0, 0, UIUtils.getWR(mContext, 0.037f), 0)
                    .requestFocus(true)
                    .build());

        }

        public View getView() {

            return itemView;
        }
        private View getItem(CommonUI ui, String label,String content) {
            TextView tv = ui.gTextView(mContext,
                    ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                            1.0f, null, Gravity.CENTER_VERTICAL
                ), label, Gravity.CENTER_VERTICAL, Color.rgb(0x66,0x66,0x66));
            ui.setTextSie(15f,tv);
            LinearLayout function = ui.gLinearLayout(mContext, CommonUI.VERTICAL,
                    0, Gravity.CENTER_VERTICAL);
            ui.setParams(function,ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2129f),
                    UIUtils.getWR(mContext, 0.0833f),
                    0.0f,
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.CENTER_VERTICAL));


            View btRight = ui.gButtonHasRightDrawCustom(mContext,
                    ui.gLinearLayoutParams(
                            UIUtils.getWR(mContext, 0.2129f), UIUtils.getWR(mContext, 0.0833f), null),
                    Color.rgb(0x66,0x66,0x66), null,
                    content,true,true);
            btRight.setId(R.id.popLayoutId);
            ui.setPadding(btRight,new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));

            function.addView(btRight);

            ImageView arrow = new ImageView(mContext);
            ui.setParams(arrow, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, 0.037f),
                            0,0,0), Gravity.CENTER_VERTICAL));
            arrow.setId(R.id.arrow);
            arrow.setImageResource(R.mipmap.arrow_right_gray);
            return new LeftTextRightAnyViewBuilder(mContext)
                    .create()
                    .addHorizontalListItemView(tv,function,arrow)
                    .build();
        }

    }

    @Override
    protected void initToolBar(View rootView) {
        // Both the action passed to TitleBarHolder and the left-area click listener finish the
        // hosting activity, so either path closes the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.loopcheck_detail));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * A null detail is ignored and the screen keeps the previous record. The builders are assigned
     * in initView, so this must not run before it.
     */
    public void setDetail(EquipmentCheckDetailObject detailObject) {
        if(detailObject!=null) {
            this.detailObject=detailObject;
            builder1.setLabel2TextAndColor(detailObject.getProjectName(), Color.rgb(0x99,0x99,0x99));
            builder2.setLabel2TextAndColor(detailObject.getName(), Color.rgb(0x99,0x99,0x99));
            builder3.setLabel2TextAndColor(detailObject.getObjectName(), Color.rgb(0x99,0x99,0x99));
            builder4.setLabel2TextAndColor(detailObject.getTime(), Color.rgb(0x99,0x99,0x99));
            builder6.setEditText(detailObject.getRemark());


            // A new adapter is built for each call rather than calling setData on the existing
            // one; setData ignores a null item list, leaving it empty.
            CheckListItemRecyclerViewAdapter adapter=new CheckListItemRecyclerViewAdapter(mContext);
            adapter.setData(detailObject.getCheckItems());
            checkListRecyclerView.setAdapter(adapter);
        }
    }
}
