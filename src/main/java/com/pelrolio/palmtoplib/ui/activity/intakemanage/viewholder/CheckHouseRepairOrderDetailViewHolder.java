/*
 * Builds a read-only, scrollable detail screen for one repair order and fills it from a detail
 * object. initView builds the whole layout in code: label/value rows from getItemFix split by thin
 * gray lines, three multi-line text blocks with non-focusable edit fields, a hidden three-column
 * grid for evaluation tags, and an image-entry row. setDetailObj writes into views that initView
 * assigns, so initView must run first. setDetailObj also stores the order id and JSON array that
 * the two click handlers read later. Both back handlers on the title bar finish the hosting
 * activity.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Rect;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class CheckHouseRepairOrderDetailViewHolder extends BaseViewHolder {
    /**
     * Rows from getItemFix. Each row's value TextView is reached through findLabel. Field numbers
     * do not follow screen order, because mItem13 is placed between mItem6 and mItem7.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    private View mItem7;
    private View mItem8;
    private View mItem9;
    private View mItem10;
    private View mItem11;
    private View mItem12;
    private View mItem13;
    private View mItem14;
    /**
     * Stays GONE, taking no space, until setDetailObj receives a non-null evaluation.
     */
    private GridView mEvaluateView;

    public CheckHouseRepairOrderDetailViewHolder(Context mContext,IBaseViewImpl mImpl) {
        super(mContext,mImpl);
    }
    /**
     * Assigned only when setDetailObj gets a non-null object, so it keeps the last non-null value
     * passed in.
     */
    CheckHouseRepairOrderDetailObject detailObject;
    private LeftTextBottomEditHavStarBuilder mLtbeV1;
    private LeftTextBottomEditHavStarBuilder mLtbeV2;
    private LeftTextBottomEditHavStarBuilder mLtbeV3;
    /**
     * Kept as a field so setDetailObj can rewrite its first label with the image count after the
     * view is built.
     */
    private LeftTextRightTextBuilder imageBuilder;
    @Override
    protected View initView() {
        LinearLayout rootLayout =ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The fixed scroll height is the getHeightRate(1.0) figure minus getWidthRate(0.133) and
        // the status bar height. A weight of 0 keeps the scroll view at exactly this height
        // instead of stretching it.
        ui.setParams(scrollView,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1.0f)-Util.getWidthRate(mContext,0.133f)-getStatusBarHeight(mContext),0.0f,null,0));
        rootLayout.addView(scrollView);

        LinearLayout contentLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        scrollView.addView(contentLayout);
        // Each separator is a line getWR(0.0018) tall in 0xFFCCCCCC, inset by getWR(0.037) on the
        // left and right; the same call is repeated between every pair of rows.
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mItem1 = getItemFix(ui,"物业项目","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem1);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        // Built like the other rows except for its last argument. It is the only row that later
        // gets a click handler.
        mItem2 = getItemFix(ui,"问题列表","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        contentLayout.addView(mItem2);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mItem3 = getItemFix(ui,"请修地址","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem3);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mItem4 = getItemFix(ui,"物业方负责人","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem4);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mItem5 = getItemFix(ui,"联系电话","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem5);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mItem6 = getItemFix(ui,"跟进人","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem6);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        // Added here rather than after mItem12, so this row shows seventh on screen.
        mItem13 = getItemFix(ui,"工单状态","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem13);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mItem7 = getItemFix(ui,"保修单位","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem7);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mItem8 = getItemFix(ui,"保修单位负责人","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem8);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mItem9 = getItemFix(ui,"负责人联系电话","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem9);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));

        mLtbeV1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Each of the three text blocks hides the star, uses label size 15 and gives the edit
        // field a getWR(0.037) margin on the left, right and bottom.
        View viewLtbeV1 = mLtbeV1.create().isShowStar(false).setLabelText("维保意见").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        contentLayout.addView(viewLtbeV1);

        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        // Making the edit field non-focusable after build keeps it from taking input, so the text
        // that setDetailObj puts there stays display-only.
        mLtbeV1.getEditText().setFocusable(false);
        mItem10 = getItemFix(ui,"维保定级","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem10);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mItem11 = getItemFix(ui,"截止时间","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem11);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));

        mLtbeV2 = new LeftTextBottomEditHavStarBuilder(mContext);
        View viewLtbeV2 = mLtbeV2.create().isShowStar(false).setLabelText("处理结果").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        contentLayout.addView(viewLtbeV2);

        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mLtbeV2.getEditText().setFocusable(false);

        mItem12 = getItemFix(ui,"实际完工时间","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem12);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mLtbeV3 = new LeftTextBottomEditHavStarBuilder(mContext);
        View viewLtbeV3 = mLtbeV3.create().isShowStar(false).setLabelText("验收意见").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        contentLayout.addView(viewLtbeV3);

        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        mLtbeV3.getEditText().setFocusable(false);
        mItem14 = getItemFix(ui,"业主评价","", R.id.popLayoutId, R.mipmap.arrow_right_gray,false,false);
        contentLayout.addView(mItem14);
        contentLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        // The grid has a fixed height of getWR(0.25) and three columns. The adapter is attached
        // only in setDetailObj, so the grid is empty until then.
        mEvaluateView = new GridView(mContext);
        contentLayout.addView(mEvaluateView);
        mEvaluateView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.25f)));
        mEvaluateView.setNumColumns(3);
        mEvaluateView.setPadding(UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f));
        mEvaluateView.setHorizontalSpacing(UIUtils.getWR(mContext,0.0833f));
        mEvaluateView.setVerticalSpacing(UIUtils.getWR(mContext,0.037f));
        mEvaluateView.setVisibility(View.GONE);

        // Light gray bands getWR(0.037) tall sit above and below the image row to set it apart
        // from the list.
        contentLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),null),0xFFF3F3F3));
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View viewImg = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xFF666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", 0xFF999999).build();
        contentLayout.addView(viewImg);
        contentLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f),null),0xFFF3F3F3));
        viewImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOrderId starts as "" and changes only through setDetailObj, so a tap before
                // then, or with an empty or null id, does nothing.
                if(TextUtils.isEmpty(mOrderId)){
                    return;
                }
                // Opens the image list route with the order id passed as a String extra under
                // "orderId".
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId",mOrderId).navigation();
            }
        });
        mItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates only after setDetailObj has stored a non-null array. The array is
                // serialized with toJSONString because the extra is passed as a String.
                if(dataArray!=null)
                ARouter.getInstance().build("/intakemanage/RepairOrderQuestionListActivity")
                        .withString("dataArray",dataArray.toJSONString())
                        .navigation();
            }
        });
        return rootLayout;
    }
    private JSONArray dataArray;
    /**
     * Starts as "" rather than null, so the image row's isEmpty check treats "not yet set" and
     * "empty" the same.
     */
    private String mOrderId="";
    @Override
    protected void initToolBar(View view) {
       // The Action1 callback and the left title area both finish the activity that
       // castAct(mContext) returns.
       TitleBarHolder mTitleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBarHolder.mTitle.setText("验房保修历史");
        mTitleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

    }

    /**
     * The order id and array are stored even when detailObject is null. The views are updated only
     * for a non-null object, so a null call leaves whatever was shown before.
     */
    public void setDetailObj(CheckHouseRepairOrderDetailObject detailObject,String orderId,JSONArray dataArray){
        this.mOrderId = orderId;
        this.dataArray = dataArray;
        if(detailObject!=null)
        {
            this.detailObject = detailObject;
            // The count is appended with string concatenation; for example, getImageCount
            // returning 3 gives "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片("+this.detailObject.getImageCount()+")", 0xFF666666);
            findLabel(mItem1).setText(this.detailObject.getProjectName());
            findLabel(mItem3).setText(this.detailObject.getAddress());
            findLabel(mItem4).setText(this.detailObject.getPropertyPrincipalName());
            findLabel(mItem5).setText(this.detailObject.getPropertyPrincipalPhone());
            findLabel(mItem6).setText(this.detailObject.getCheckRoomUserName());
            findLabel(mItem7).setText(this.detailObject.getMaintenanceName());
            findLabel(mItem8).setText(this.detailObject.getMaintenancePrincipalName());
            findLabel(mItem9).setText(this.detailObject.getMaintenancePrincipalPhone());
            findLabel(mItem10).setText(this.detailObject.getMaintenanceLevelIDText());
            findLabel(mItem11).setText(this.detailObject.getDeadlineTime());
            findLabel(mItem12).setText(this.detailObject.getCheckRoomResultTime());

            findLabel(mItem13).setText(this.detailObject.getStatusText());
            mLtbeV1.getEditText().setText(this.detailObject.getMaintenanceOpinion());
            mLtbeV2.getEditText().setText(this.detailObject.getMaintenanceResult());
            mLtbeV3.getEditText().setText(this.detailObject.getCheckRoomResult());

            // With an evaluation, the rows value is cleared and the tags fill the grid; without
            // one, a placeholder text is shown and the grid is hidden again.
            CheckHouseRepairOrderDetailObject.Evaluation evaluation = detailObject.getEvaluate();
            if(evaluation !=null) {
                // Tags are split on commas, so "A,B,C" gives three cells that fill one grid row of
                // three columns. An empty string still splits into one empty element, which gives
                // one blank cell.
                String[] tags = evaluation.getTags().split(",");
                // A new adapter is created on each call, so tags from an earlier call do not carry
                // over.
                EvaluateAdapter evaluateAdapter = new EvaluateAdapter(mContext);
                mEvaluateView.setAdapter(evaluateAdapter);
                evaluateAdapter.setData(tags);
                findLabel(mItem14).setText("");
                mEvaluateView.setVisibility(View.VISIBLE);
            }else{
                findLabel(mItem14).setText("暂无评价");
                mEvaluateView.setVisibility(View.GONE);
            }
            // The row shows a count only when the parts list is non-empty; for example, two parts
            // give "共2个,点击查看". An empty list leaves the row's earlier text. The row's click
            // depends on dataArray, not on this list.
            ArrayList array = this.detailObject.getMaintenanceOrderParts();
            if(array.size()>0){
                findLabel(mItem2).setText("共"+array.size()+"个,点击查看");
            }
        }
    }
    /**
     * The row's value TextView has the id R.id.btn; the cast requires that view to be a TextView.
     */
    private TextView findLabel(View parentView){
        return (TextView) parentView.findViewById(R.id.btn);
    }
    /**
     * An inner, non-static class, so getView can use the outer holder's mContext and ui to build
     * each cell.
     */
    public class EvaluateAdapter extends BaseAdapter{
        /**
         * Starts as an empty array so getCount is 0, and the grid shows nothing, before setData is
         * called.
         */
        private String[] list = new String[0];
        public EvaluateAdapter(Context mContext){

        }

        /**
         * A null or empty array keeps the current list, but the adapter still sends the change
         * notice in either case.
         */
        public void setData(String[] tags){
            if(tags!=null&&tags.length>0){
                list = tags;
            }
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return list.length;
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
        public boolean isEnabled(int position){
            return false;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new TextView with size-13 gray text, centered both ways on the
            // shape_textview background.
            TextView textView = new TextView(mContext);
            textView.setText(list[position]);
            ui.setTextSie(13, textView);
            textView.setTextColor(0xff666666);
            textView.setBackgroundResource(R.drawable.shape_textview);
            textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
            return textView;
        }
    }
}
