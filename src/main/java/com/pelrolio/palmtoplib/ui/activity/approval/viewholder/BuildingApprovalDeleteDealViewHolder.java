/*
 * Builds a screen for deciding on a building deletion request: a fixed-height scroll area with
 * read-only detail rows, two lists, and an approval-opinion box, above a bar with reject and
 * approve buttons. initView creates every view and keeps references in fields. setDetailObj later
 * fills those views from a BuildingApplyObject and stores it in detailObj. Both buttons read
 * detailObj and the opinion text and pass them to ApprovalBiz.buildingApproval. hideBottomView
 * hides the opinion box and button bar for view-only use, and initToolBar makes both back paths
 * close the hosting activity.
 */
package com.pelrolio.palmtoplib.ui.activity.approval.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.BuildingApplyObject;
import com.pelrolio.palmtoplib.biz.ApprovalBiz;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.ApplyProcessAdapter;
import com.pelrolio.palmtoplib.ui.adapter.BuildingApplyTempAdapter;
import com.pelrolio.palmtoplib.utils.LinearAutofitLayoutManager;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.Realm;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * 楼栋删除审批
 */
public class BuildingApprovalDeleteDealViewHolder extends BaseViewHolder
{
    private TitleBarHolder mTitleBar;//标题栏
    NestedScrollView scrollView;
    /**
     * The five rows are built with empty right-hand text; setDetailObj fills in their values.
     */
    LeftTextRightTextBuilder builder_line1;
    LeftTextRightTextBuilder builder_line2;
    LeftTextRightTextBuilder builder_line3;
    LeftTextRightTextBuilder builder_line4;
    LeftTextRightTextBuilder builder_line5;
    /**
     * Holds the building entries of the request; it stays GONE until setDetailObj gives it an
     * adapter.
     */
    RecyclerView mRecyclerView1;
    /**
     * Holds the approval process steps; like mRecyclerView1, it is hidden until setDetailObj runs.
     */
    RecyclerView mRecyclerView2;
    LinearLayout bottomEdit;
    /**
     * A plain TextView despite the builder-style name; it shows the current approval node's
     * heading.
     */
    TextView builder_line6;
    /**
     * The approval opinion input; both buttons refuse to submit while it is empty.
     */
    EditText builder_line7;

    /**
     * The bottom bar holding the reject and approve halves; hideBottomView hides it.
     */
    View bottomView;

    public BuildingApprovalDeleteDealViewHolder(Context context, IBaseViewImpl iBaseView){
        super(context,iBaseView);
    }

    @Override
    protected View initView()
    {
        LinearLayout rootView = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        scrollView =  new NestedScrollView(mContext);
        // The scroll area gets an explicit height: screen height minus 0.2666 of the screen width
        // minus the status bar. That width share is twice the 0.1333 used for the bottom bar's
        // height, so the scroll area never pushes the bar off screen.
        ui.setParams(scrollView,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1f)-Util.getWidthRate(mContext,0.2666f)-getStatusBarHeight(mContext),0f,null,0));
        rootView.addView(scrollView);

        LinearLayout contentLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        scrollView.addView(contentLayout);

        builder_line1 = new LeftTextRightTextBuilder(mContext);
        contentLayout.addView(builder_line1.create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel1TextAndColor("单据号", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false)
                .build());
        addLine(contentLayout);
        builder_line2 = new LeftTextRightTextBuilder(mContext);
        contentLayout.addView(builder_line2.create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("创建人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        addLine(contentLayout);
        builder_line3 = new LeftTextRightTextBuilder(mContext);
        contentLayout.addView(builder_line3.create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("创建时间", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());

        // A 0.037-width-tall gray band separates the creation details from the deletion details;
        // the same band is repeated below.
        contentLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null), 0xfff3f3f3));//line1

        builder_line4 = new LeftTextRightTextBuilder(mContext);
        contentLayout.addView(builder_line4.create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("删除说明", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                .setLabel2Params(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,0.037f,0.037f)
                .isShowArrow(false)
                .build());

        addLine(contentLayout);
        builder_line5 = new LeftTextRightTextBuilder(mContext);
        contentLayout.addView(builder_line5.create()
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("删除数量", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());

        contentLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null), 0xfff3f3f3));//line2

        mRecyclerView1 = new RecyclerView(mContext);
        mRecyclerView1.setVisibility(View.GONE);
        // The lists sit inside the NestedScrollView, so they use the project's autofit linear
        // manager in a vertical, non-reversed layout.
        mRecyclerView1.setLayoutManager(new LinearAutofitLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        contentLayout.addView(mRecyclerView1);

        mRecyclerView2 = new RecyclerView(mContext);
        mRecyclerView2.setVisibility(View.GONE);
        mRecyclerView2.setLayoutManager(new LinearAutofitLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        contentLayout.addView(mRecyclerView2);

        bottomEdit = ui.gLinearLayout(mContext,CommonUI.VERTICAL,Color.WHITE,Gravity.NO_GRAVITY);
        // Empty until setDetailObj sets it to the node text followed by a fixed suffix; the right
        // margin is a raw 10 px, not a width share.
        builder_line6 = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,0f, new Rect(UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),10,0),Gravity.CENTER),"", Gravity.LEFT,0xffd5d52b);
        ui.setTextSie(17f,builder_line6);
        bottomEdit.addView(builder_line6);

        // A red asterisk in front of the label marks the opinion as required, matching the empty
        // check in the button handlers.
        TextView textView1 = ui.gTextView(mContext,ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.0411f),null,Gravity.CENTER),"*", Gravity.CENTER,0xffff0000);
        TextView textView2 = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0f,null,Gravity.CENTER),"审批意见", Gravity.LEFT,0xff666666);
        ui.setTextSie(16f,textView2);

        LinearLayout ll = ui.gLinearLayout(mContext,CommonUI.HORIZONTAL,Color.WHITE,Gravity.NO_GRAVITY);
        ll.addView(textView1);
        ll.addView(textView2);
        bottomEdit.addView(ll);


        // The edit box is 0.2222 of the screen width tall with a 0.037 margin on every side, drawn
        // on the gray edit shape.
        builder_line7 = ui.gEditText(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.2222f),0f, new Rect(UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)),Gravity.CENTER),"","",ui.getDrawableByResId(mContext, R.drawable.edit_gray_shape));
        ui.setTextSie(16f,builder_line7);
        bottomEdit.addView(builder_line7);

        contentLayout.addView(bottomEdit);
        contentLayout.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null), 0xfff3f3f3));//line3

        LinearLayout ll1 = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 on both ll1 and ll2 splits the bar into two equal halves.
        ui.setParams(ll1,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1f,null, Gravity.LEFT));
        TextView tv1 = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0f,null,Gravity.CENTER),"审批不通过", Gravity.CENTER,0xFF666666);
        ui.setTextSie(16f,tv1);
        ll1.addView(tv1);
        ll1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Until setDetailObj has stored a record, a tap does nothing: there is no node or
                // ID to send yet.
                if(detailObj == null) return;
                if(CommonTextUtils.isEmpty(builder_line7.getEditableText().toString()))
                {
                    YSToast.showToast(mContext,"请输入审批意见");
                    return;
                }
                // Sends the node, the opinion text, the string "false" for rejection, and the
                // record ID. The result handling lives in ApprovalBiz.
                ApprovalBiz.buildingApproval(mContext,detailObj.getApprovalNode(),builder_line7.getEditableText().toString(),"false",detailObj.getID());
            }
        });

        LinearLayout ll2 = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xFF56baed,Gravity.CENTER_VERTICAL);
        ui.setParams(ll2,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1f,null, Gravity.LEFT));
        TextView tv2 = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0f,null,Gravity.CENTER),"审批通过", Gravity.CENTER,0xffffffff);
        ui.setTextSie(16f,tv2);
        ll2.addView(tv2);
        ll2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // This handler matches the reject handler except for the decision flag.
                if(detailObj == null) return;
                if(CommonTextUtils.isEmpty(builder_line7.getEditableText().toString()))
                {
                    YSToast.showToast(mContext,"请输入审批意见");
                    return;
                }
                // The only difference from the reject path is the "true" flag.
                ApprovalBiz.buildingApproval(mContext,detailObj.getApprovalNode(),builder_line7.getEditableText().toString(),"true",detailObj.getID());
            }
        });

        bottomView = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(ll1,ll2)
                .build();

        rootView.addView(bottomView);

        return  rootView;
    }

    @Override
    protected void initToolBar(View toolBarView)
    {
        // Both the title bar's callback and a tap on its left region finish the activity, so each
        // back path closes the screen.
        mTitleBar = new TitleBarHolder(toolBarView, new Action1()
        {
            @Override
            public void call(Object o)
            {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("楼栋审批");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Reads bottomEdit, bottomView and scrollView, so it must run only after initView has created
     * them.
     */
    public void hideBottomView()
    {
        bottomEdit.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        // With the edit box and action bar gone, the scroll area is re-sized to its initial height
        // plus the action bar's height. Without this it keeps the shorter height and leaves an
        // empty band at the bottom.
        ui.setParams(scrollView,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1f)-Util.getWidthRate(mContext,0.2666f)-getStatusBarHeight(mContext)+UIUtils.getWR(mContext,0.1333f),0f,null,0));
    }

    /**
     * Shared between setDetailObj, which stores it, and the two click handlers, which read it. A
     * later call with null keeps the previous record.
     */
    BuildingApplyObject detailObj;
    /**
     * Fills every row and both lists from the approval record. Until it has run with a non-null
     * object, either button does nothing.
     */
    public void setDetailObj(BuildingApplyObject detailObj,Realm realm)
    {
        if(detailObj!=null){
            this.detailObj = detailObj;
            builder_line1.setLabel2TextAndColor(this.detailObj.getApplyNum(),0xff999999);
            builder_line2.setLabel2TextAndColor(this.detailObj.getCreatedUser(),0xff999999);
            builder_line3.setLabel2TextAndColor(this.detailObj.getCreatedTime(),0xff999999);
            builder_line4.setLabel2TextAndColor(this.detailObj.getDescribe(),0xff999999);
            builder_line5.setLabel2TextAndColor(this.detailObj.getCount(),0xff999999);
            builder_line6.setText(this.detailObj.getApprovalNodeText()+"审批信息");
            mRecyclerView1.setVisibility(View.VISIBLE);
            // Each call creates new adapters for both lists, so calling it again replaces the
            // lists rather than adding to them.
            BuildingApplyTempAdapter mAdapter = new BuildingApplyTempAdapter(mContext);
            mAdapter.setData(this.detailObj.getBuildingApplyTempDatas());
            mRecyclerView1.setAdapter(mAdapter);

            mRecyclerView2.setVisibility(View.VISIBLE);
            ApplyProcessAdapter processAdapter = new ApplyProcessAdapter(mContext);
            processAdapter.setData(this.detailObj.getBuildingProcesses());
            mRecyclerView2.setAdapter(processAdapter);
        }

        // Runs even when the object is null, so every call returns the view to the top.
        scrollView.smoothScrollTo(0, 0);

    }
}
