/*
 * Shows one repair order record as a read-only screen. initView builds everything up front: a
 * fixed column of label/value rows, three multi-line text blocks, a hidden three-column tag grid
 * and a "查看图片" row, all inside a scroll view sized from the screen. setDetailObj has to run after
 * initView, because it writes into the views that initView created. It also stores the order id
 * and JSON array that the two click listeners read, so taps before that call do nothing.
 * Evaluation tags are split on commas and shown through the inner EvaluateAdapter.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * 功能：验房保修历史记录——详情
 */
public class CheckHouseRepairOrderDetailViewHolder extends BaseViewHolder{
   /**
    * Kept as a field so setDetailObj can rewrite the image row's label with the image count after
    * the view is built.
    */
   private LeftTextRightTextBuilder imageBuilder;
    private LeftTextBottomEditHavStarBuilder mLtbeV1;
    private LeftTextBottomEditHavStarBuilder mLtbeV2;
    private LeftTextBottomEditHavStarBuilder mLtbeV3;
    private GridView mEvaluateView;
    private NestedScrollView mScrollView;
    /**
     * Row views returned by getItemFix. Their numbers do not follow screen order: mItem13 (工单状态)
     * sits between mItem6 and mItem7. mM3 is the image row.
     */
    private View mItem1,mItem2,mItem3,mItem4,mItem5,mItem6,mItem7,mItem8,mItem9,mItem10,
            mItem11,mItem12,mItem13,mItem14,mM3;
    /**
     * Null until setDetailObj runs; the question-list row's click listener forwards it only when
     * it is non-null.
     */
    private JSONArray dataArray;
    CheckHouseRepairOrderDetailObject detailObject;
    private EvaluateAdapter mAdapter;
    /**
     * Starts empty so the image row's click is ignored until setDetailObj supplies an order id.
     */
    private String mOrderId ="";
    private CheckHouseRepairOrderDetailObject.Evaluation evaluate;
    /**
     * Replaced outright by the detail object's list in setDetailObj; its size decides the question
     * row's text.
     */
    private ArrayList<CheckHouseRepairOrderDetailObject.MaintenanceOrderPart>questionList = new ArrayList<>();

    public CheckHouseRepairOrderDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    /**
     * Builds the whole view tree once with empty values. setDetailObj fills it in later.
     */
    @Override
    protected View initView() {
        LinearLayout wholeBg = ui.gLinearLayout(mContext, 0, 0, 0);
        wholeBg.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));


        mScrollView = new NestedScrollView(mContext);
        // The height is the screen-height rate minus 0.133 of the width rate minus the status bar.
        // For example, 1920 - 143.6 - 72 = 1704.4, which the int cast truncates to 1704 px.
        ui.setParams(mScrollView, ui.gLinearLayoutParams(
                -1,
                (int) (Util.getHeightRate(mContext, 1f)
                        - Util.getWidthRate(mContext,0.133f)
                        -getStatusBarHeight(mContext)),
                0, null, 0));
        wholeBg.addView(mScrollView);

        LinearLayout container = ui.gLinearLayout(mContext, 0, 0, 0);
        mScrollView.addView(container);

        // Every row is separated by a gray divider 0.0018 of the width tall, inset 0.037 of the
        // width on both sides. The same expression repeats after each row.
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        // Every row gets the same R.id.popLayoutId, so ids cannot tell rows apart. setDetailObj
        // reaches each row's value through findLabel on the stored row view instead.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId,  R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem1);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        // The only row built with the last flag set to true. It is also the only getItemFix row
        // that gets a click listener.
        mItem2 = getItemFix(ui, "问题列表", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,true);
        container.addView(mItem2);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mItem3 = getItemFix(ui, "请修地址", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem3);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mItem4 = getItemFix(ui, "物业方负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem4);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mItem5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem5);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mItem6 =  getItemFix(ui, "跟进人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem6);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mItem13 = getItemFix(ui, "工单状态", "", R.id.popLayoutId,  R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem13);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mItem7 = getItemFix(ui, "保修单位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem7);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mItem8 =  getItemFix(ui, "保修单位负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem8);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mItem9 = getItemFix(ui, "负责人联系电话", "", R.id.popLayoutId,  R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem9);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        // Multi-line block whose star marker is hidden. Its edit text is made non-focusable right
        // after it is added.
        mLtbeV1 = new LeftTextBottomEditHavStarBuilder(mContext);
        container.addView(mLtbeV1.create().isShowStar(false)
                .setLabelText("维保意见").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext,0.037f),
                        0, UIUtils.getWR(mContext,0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f))).build());
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        // Without focus the keyboard cannot open, so the opinion text set later is display-only.
        mLtbeV1.getEditText().setFocusable(false);
        mItem10 = getItemFix(ui, "维保定级", "", R.id.popLayoutId,  R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem10);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mItem11 =getItemFix(ui, "截止时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem11);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mLtbeV2 = new LeftTextBottomEditHavStarBuilder(mContext);
        container.addView(mLtbeV2.create().isShowStar(false)
                .setLabelText("处理结果").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext,0.037f),
                        0, UIUtils.getWR(mContext,0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f))).build());
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mLtbeV2.getEditText().setFocusable(false);
        mItem12 = getItemFix(ui, "实际完工时间", "", R.id.popLayoutId,  R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem12);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mLtbeV3 = new LeftTextBottomEditHavStarBuilder(mContext);
        container.addView(mLtbeV3.create().isShowStar(false)
                .setLabelText("验收意见").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext,0.037f),
                        0, UIUtils.getWR(mContext,0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f))).build());
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        mLtbeV3.getEditText().setFocusable(false);
        mItem14 = getItemFix(ui, "业主评价", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        container.addView(mItem14);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xFFCCCCCC));
        // Three-column tag grid with a fixed height of 0.25 of the width. It stays GONE until
        // setDetailObj finds an evaluation.
        mEvaluateView =new GridView(mContext);
        container.addView(mEvaluateView);
        mEvaluateView.setLayoutParams(new LinearLayout.LayoutParams(-1, UIUtils.getWR(mContext,0.25f)));
        mEvaluateView.setNumColumns(3);
        mEvaluateView.setPadding(UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f));
        mEvaluateView.setHorizontalSpacing(UIUtils.getWR(mContext,0.0833f));
        mEvaluateView.setVerticalSpacing(UIUtils.getWR(mContext,0.037f));
        mEvaluateView.setVisibility(View.GONE);
        // Light-gray spacer that separates the detail rows from the image row.
        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.037f), null), 0xFFF3F3F3));
        //查看图片
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        // The label starts as plain "查看图片"; setDetailObj appends the count once data arrives.
        mM3 =imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext,0.1333f))
                .setLabel2TextAndColor("更多",0xFF999999).build();
        container.addView(mM3);
        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.037f), null), 0xFFF3F3F3));
        mM3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates only after a non-empty order id has been stored; the id is passed to
                // the image list screen as "orderId".
                if(!TextUtils.isEmpty(mOrderId)){
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId",mOrderId).navigation();
                }
            }
        });
        //问题列表
        mItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is serialized with toJSONString because the route extra is a String
                // under the key "dataArray".
                if(dataArray!=null){
                    ARouter.getInstance().build("/intakemanage/RepairOrderQuestionListActivity").withString("dataArray",dataArray.toJSONString()).navigation();
                }

            }
        });
        return wholeBg;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The title bar's callback and the left title area both finish the hosting activity, so
        // either one closes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("验房保修历史");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
    /**
     * orderId and jsonArray are stored even when obj is null, so both click targets can work
     * without detail data. When obj is null, every view keeps its current text.
     */
    public void setDetailObj(CheckHouseRepairOrderDetailObject obj,String orderId,JSONArray jsonArray){
        mOrderId =orderId;
        dataArray =jsonArray;
        if(obj!=null){
            detailObject =obj;
            // With an image count of 3, the label becomes "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片("+detailObject.getImageCount()+")",0xFF666666);
            findLabel(mItem1).setText(detailObject.getProjectName());
            findLabel(mItem3).setText(detailObject.getAddress());
            findLabel(mItem4).setText(detailObject.getPropertyPrincipalName());
            findLabel(mItem5).setText(detailObject.getPropertyPrincipalPhone());
            findLabel(mItem6).setText(detailObject.getCheckRoomUserName());
            findLabel(mItem7).setText(detailObject.getMaintenanceName());
            findLabel(mItem8).setText(detailObject.getMaintenancePrincipalName());
            findLabel(mItem9).setText(detailObject.getMaintenancePrincipalPhone());
            findLabel(mItem10).setText(detailObject.getMaintenanceLevelIDText());
            findLabel(mItem11).setText(detailObject.getDeadlineTime());
            findLabel(mItem12).setText(detailObject.getCheckRoomResultTime());
            findLabel(mItem13).setText(detailObject.getStatusText());
            mLtbeV1.getEditText().setText(detailObject.getMaintenanceOpinion());
            mLtbeV2.getEditText().setText(detailObject.getMaintenanceResult());
            mLtbeV3.getEditText().setText(detailObject.getCheckRoomResult());
            evaluate =detailObject.getEvaluate();
            // With an evaluation, the tag grid replaces the row's text. Without one, the row reads
            // "暂无评价" and the grid is hidden again.
            if(evaluate!=null){
                // String.split drops trailing empty parts, so "A,B," gives two cells. An empty tag
                // string gives one empty cell.
                String[] split = evaluate.getTags().split(",");
                // A new adapter is created on every call, so a second call replaces the tags
                // instead of adding to them.
                mAdapter =new EvaluateAdapter(mContext);
                mEvaluateView.setAdapter(mAdapter);
                mAdapter.setData(split);
                findLabel(mItem14).setText("");
                mEvaluateView.setVisibility(View.VISIBLE);
            }else{
                findLabel(mItem14).setText("暂无评价");
                mEvaluateView.setVisibility(View.GONE);
            }
            // The count text is written only for a non-empty list; with zero parts the row keeps
            // its earlier text. For example, 4 parts give "共4个,点击查看".
            questionList =detailObject.getMaintenanceOrderParts();
            if(questionList.size()>0){
                findLabel(mItem2).setText("共"+questionList.size()+"个,点击查看");
            }
        }



    }

    /**
     * Casts the R.id.btn child of a row to TextView. This relies on each getItemFix row containing
     * such a view.
     */
    private TextView findLabel(View v) {
        return (TextView)v.findViewById(R.id.btn);
    }

    /**
     * Inner (non-static) class, so it can use the outer mContext and ui when building cells.
     */
    public class EvaluateAdapter extends BaseAdapter {
        private String[] list = new String[0];

        /**
         * Null or empty input keeps the previous array (initially empty), but the grid is still
         * told to refresh.
         */
        public void setData(String[] list) {
            if (list != null && list.length > 0) {
                this.list = list;
            }
            this.notifyDataSetChanged();
        }

        public EvaluateAdapter(Context context) {
            super();
        }

        @Override
        public int getCount() {
            return list.length;
        }
        @Override
        public boolean isEnabled(int position) {
            return false;//使Item不可选中
        }

        @Override
        public Object getItem(int position) {
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh TextView for every position; convertView is not reused.
            TextView textView = new TextView(mContext);
            textView.setText(list[position]);
            // Cells use text size 13, gray text, the shape_textview background and centered text,
            // which matches the read-only row styling.
            ui.setTextSie(13, textView);
            textView.setTextColor(0xFF666666);
            textView.setBackgroundResource(R.drawable.shape_textview);
            textView.setGravity(Gravity.CENTER);
            return textView;
        }
    }

}
