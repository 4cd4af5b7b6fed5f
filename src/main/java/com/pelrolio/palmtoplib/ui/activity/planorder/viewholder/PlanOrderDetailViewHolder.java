/*
 * Builds and drives the detail screen of a plan order. The screen has four read-only info rows, a
 * list of work steps whose check results are chosen from a bottom picker, and a fixed three-button
 * bar: process log, transfer and scan or next. Callers must first pass the order to
 * notifyDataChange, or to fillcacheData for a cached copy, which stores detailObject and binds the
 * adapter. fillDealerData then supplies the check-result options, and fillShiftUserData supplies
 * the users to transfer to. Check-result choices are written straight into detailObject's work
 * steps, and that shared object is what later screens receive.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.PlanCacheObject;
import com.pelrolio.palmtoplib.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtoplib.bean.model.PlanOrderShiftParam;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkStepObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.io.Serializable;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class PlanOrderDetailViewHolder extends BaseViewHolder {

    /**
     * Single-column list of work steps; its adapter is replaced on every notifyDataChange.
     */
    private RecyclerView recyclerView;
    /**
     * The four info rows whose right-hand text notifyDataChange fills from the order.
     */
    private LeftTextRightTextBuilder builder_line1,builder_line2,builder_line3,builder_line4;
    /**
     * Null until notifyDataChange accepts data; every click handler checks it or relies on a row
     * being bound, which implies it is set.
     */
    private PlanorderDetailObject detailObject;
    private TextView piece3_tv;
    private LinearLayout piece3;
    /**
     * Check-result picker, created only when fillDealerData gets a non-empty list; while null,
     * tapping a step's result area does nothing.
     */
    private CheckPopupWindow checkPopupWindow;
    /**
     * Non-null once fillcacheData has run, and it is never cleared; from then on notifyDataChange
     * keeps the existing check results instead of writing defaults.
     */
    private PlanCacheObject cacheObject;
    CheckPopupWindow userPopupWindow;
    private IPlanOrderShiftImpl impl;

    public PlanOrderDetailViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        // The impl must also implement IPlanOrderShiftImpl, or this cast throws ClassCastException
        // when the holder is constructed.
        this.impl = (IPlanOrderShiftImpl)impl;
    }

    @Override
    protected View initView() {
        LinearLayout rootLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xfff3f3f3,Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        //创建ScrollView
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: the height rate at 1.0, minus the width rate at
        // 0.2660, minus the status bar height. This leaves the rest of the root for the divider
        // and bottom bar added after it, so the bar stays on screen.
        ui.setParams(scrollView,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f)-Util.getWidthRate(mContext, 0.2660f)-getStatusBarHeight(mContext),0,null,0));
        rootLayout.addView(scrollView);
        //创建LinearLayout布局
        LinearLayout contentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xffffffff, Gravity.NO_GRAVITY);
        scrollView.addView(contentLayout);
        //第一行
        builder_line1 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f),0, UIUtils.getWR(mContext, 0.0370f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("安排时间",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false);
        //第二行
        builder_line2 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f),0, UIUtils.getWR(mContext, 0.0370f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("截止时间",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false);
        //第三行
        builder_line3 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f),0, UIUtils.getWR(mContext, 0.0370f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("计划名称",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false);
        //第四行
        builder_line4 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f),0, UIUtils.getWR(mContext, 0.0370f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("负责人",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false);
        //第五行
        LeftTextRightTextBuilder builder_line5 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.0370f),0, UIUtils.getWR(mContext, 0.0370f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工作措施",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false);

        LinearListBuilder linearListBuilder = new LinearListBuilder(mContext).setCreateLine(true).create();
        //头部四行 不能点击的
        View topListView = linearListBuilder.compositeVerticalList(true,builder_line1.build(),builder_line2.build(),builder_line3.build(),builder_line4.build()).build();
        contentLayout.addView(topListView);
        //加个间隔
        addPadding(contentLayout);
        //工作措施
        contentLayout.addView(builder_line5.build());
        addLineMatch(contentLayout);
        //创建RecycleView
        recyclerView = new RecyclerView(mContext);
        // A grid with a span count of 1 lays the steps out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,1,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        //线性列表设置
        LinearListBuilder recycleviewBuilder = new LinearListBuilder(mContext).create();
        //recycleview 列表
        View recycleviewLinearLayout = recycleviewBuilder.compositeVerticalList(false,recyclerView).build() ;
        contentLayout.addView(recycleviewLinearLayout);
        //增加间隔
        addPadding(contentLayout);
        //查看流程日志 按钮
        LinearLayout piece1 = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 makes the three bottom pieces share the bar's width equally.
        ui.setParams(piece1,ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null,Gravity.LEFT));
        TextView piece1_tv = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER),"查看流程日志",Gravity.CENTER,0xff666666);
        ui.setTextSie(15,piece1_tv);
        piece1.addView(piece1_tv);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before an order is loaded are ignored.
                if(detailObject !=null){
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getID()).withString("orderType","pmOrder").withString("systemType","PMS").navigation();
                }
            }
        });

        //移交
        LinearLayout piece2 = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.CENTER_VERTICAL);
        ui.setParams(piece2,ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null,Gravity.LEFT));
        TextView piece2_tv = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER),"移交",Gravity.CENTER,0xff666666);
        ui.setTextSie(15,piece2_tv);
        piece2.addView(piece2_tv);
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(detailObject!=null){
                    // The transfer-user request is built from the order's ID, owner unit and
                    // category, with order type 2, and is handed to the impl.
                    PlanGetShiftUsersParam param = new PlanGetShiftUsersParam();
                    param.setOrderID(detailObject.getID());
                    param.setOrderType(2);
                    param.setOrganizationID(detailObject.getOwnerUnitID());
                    param.setSubjectID(detailObject.getCategoryID());
                    impl.planOrderGetShiftUsers(param);
                }
            }
        });

        //扫码
        piece3 = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xff56bbed,Gravity.CENTER_VERTICAL);
        ui.setParams(piece3,ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null,Gravity.LEFT));
        piece3_tv = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER),"扫码",Gravity.CENTER,0xffffffff);
        ui.setTextSie(15,piece3_tv);
        piece3.addView(piece3_tv);
        View line = ui.gLineView(mContext,ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null),0xffcccccc);
        //底部三个 可以点击的
        View rebtomListView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(piece1,line,piece2,piece3).build();
        // The divider and bar go into rootLayout, not the scroll content, so they stay fixed below
        // the scrolling area.
        rootLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null),0xffcccccc));
        rootLayout.addView(rebtomListView);
        return rootLayout;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the holder's action and the left-area click finish the activity, so either one
        // closes the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.planorder_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mRightTv.setText(mContext.getString(R.string.planorder_linkobj_title));
        titleBarHolder.mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didRightButtonOnClick();
            }
        });

    }
    private void didRightButtonOnClick(){
        //跳转关联对象界面
        if(detailObject!=null){
            // The objects list is cast to Serializable for the extra; if its runtime type is not
            // serializable, the cast throws.
            ARouter.getInstance().build("/planOrder/PlanOrderDetailLinkObjActivity")
                    .withSerializable("objs",(Serializable)detailObject.getObjects()).navigation();
        }
    }
    //在gButtonHasRightDrawCustom 里 针对TextView 查找的 id setId 的值为 R.id.btn
    private TextView findLabel(View view){
        // findViewById also matches the view it is called on, so passing the result label itself
        // (as the step rows do) returns that same label.
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * Builds one step row: a left label with id popLayoutId, and a right-aligned container with id
     * linearlayout1 holding a button. setObjectName looks these views up by the same ids, so the
     * ids must stay in sync.
     */
    private View getItem(CommonUI ui, String label, String btn){
        TextView textView = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER_VERTICAL),label,Gravity.CENTER_VERTICAL,0xff666666);
        textView.setId(R.id.popLayoutId);
        ui.setTextSie(15,textView);
        LinearLayout horizontalLinearLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.CENTER_VERTICAL);
        horizontalLinearLayout.setId(R.id.linearlayout1);
        // Zero width with weight 1 lets the button container take all the width the label leaves.
        ui.setParams(horizontalLinearLayout,ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.0370f),0,0,0),Gravity.RIGHT));
        View button = ui.gButtonHasRightDrawCustom(mContext,Gravity.RIGHT,0xff666666,
                new Rect(UIUtils.getWR(mContext, 0.0185f),UIUtils.getWR(mContext, 0.0185f),UIUtils.getWR(mContext, 0.0092f),UIUtils.getWR(mContext, 0.0185f)),
                btn,true,true);
        ui.setPadding(button,new Rect(UIUtils.getWR(mContext, 0.0185f),0,UIUtils.getWR(mContext, 0.0185f),0));
        horizontalLinearLayout.addView(button);
        LeftTextRightAnyViewBuilder linearListBuilder = new LeftTextRightAnyViewBuilder(mContext).create();
        View horizontalLinearLayoutParams = linearListBuilder.addHorizontalListItemView(textView,horizontalLinearLayout).build();

        return horizontalLinearLayoutParams;
    }

    public class PlanOrderWorkStepAdapter extends RecyclerView.Adapter<PlanOrderWorkStepViewHolder>{
        private Context context;
        private List<PlanorderDetailWorkStepObject> datas;
        public PlanOrderWorkStepAdapter(Context context, List<PlanorderDetailWorkStepObject> datas){
            this.context = context;
            this.datas = datas;
        }
        @Override
        public PlanOrderWorkStepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets a fresh white row with a step item and a divider built by the
            // holder's constructor.
            LinearLayout converView = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xffffffff,Gravity.NO_GRAVITY);
            ui.setParams(converView,ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,null));
            PlanOrderWorkStepViewHolder planOrderWorkStepViewHolder = new PlanOrderWorkStepViewHolder(converView);
            return planOrderWorkStepViewHolder;
        }

        @Override
        public void onBindViewHolder(final PlanOrderWorkStepViewHolder holder, final int position) {
            // A null entry leaves the recycled row with its old text and listeners.
            final PlanorderDetailWorkStepObject item = datas.get(position);
            if(item!=null){
                // This must run before holder.ll is used, because the holder's views are looked up
                // here and stay null until then.
                holder.setObjectName(item.getStepDesc(),item.getCheckResultName());
                holder.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The isShowing check stops a second tap from re-opening a picker that is
                        // already visible.
                        if(checkPopupWindow!=null && !checkPopupWindow.isShowing()){
                            // The row's result label and position travel with the picker, so the
                            // selection listener in fillDealerData knows which label and which
                            // step to update.
                            checkPopupWindow.setDataTrans(new CheckPopupWindow.DataTrans(holder.tv2,position));
                            checkPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                // A tap on the whole row opens the step detail. Taps on the right-hand area go to
                // the picker instead, because that child has its own listener.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/planOrder/PlanOrderDetailLinkCheckDetailActivity")
                                .withSerializable("PlanOrderWorkStep",item).navigation();
                    }
                });
                //控制分割线
                if(position == datas.size()-1){
                    holder.getLine().setVisibility(View.GONE);
                }else{
                    holder.getLine().setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null step list shows an empty list instead of throwing.
            return datas==null?0:datas.size();
        }
    }
    public class PlanOrderWorkStepViewHolder extends RecyclerView.ViewHolder{
        private TextView tv1,tv2;
        private View line;
        private LinearLayout ll;
        /**
         * Holds the same view that was passed to super.
         */
        private View itemView;

        public View getLine() {
            return line;
        }

        public PlanOrderWorkStepViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            LinearLayout converView = (LinearLayout)itemView;
            initConvertView(converView);
        }

        /**
         * Views are looked up again on each bind by the ids set in getItem.
         */
        public void setObjectName(String text1,String text2){
            if(itemView!=null){
                tv1 = (TextView)itemView.findViewById(R.id.popLayoutId);
                tv2 = (TextView)itemView.findViewById(R.id.btn);
                ll = itemView.findViewById(R.id.linearlayout1);
                tv1.setText(text1);
                tv2.setText(text2);
            }
        }

        private void initConvertView(LinearLayout converView){
            converView.addView(getItem(ui,"",""));
            // Divider inset on both sides by the same 0.0370 width rate used as row padding.
            line = ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.0370f),0,UIUtils.getWR(mContext, 0.0370f),0)),0xffcccccc);
            converView.addView(line);
        }
    }


    /**
     * Null order or null options leave the screen unchanged. Otherwise the order is stored, the
     * info rows are filled, the scan button is set up and a new adapter is bound over the steps.
     */
    public void notifyDataChange(PlanorderDetailObject detailObject, List<DataDiscKey> datas,String source){
        if(detailObject ==null || datas ==null){
            return;
        }
        this.detailObject = detailObject;
        builder_line1.setLabel2TextAndColor(detailObject.getExcuteDate(),0xff999999);
        builder_line2.setLabel2TextAndColor(detailObject.getEndDate(),0xff999999);
        builder_line3.setLabel2TextAndColor(detailObject.getPlanName(),0xff999999);
        builder_line4.setLabel2TextAndColor(detailObject.getPrincipalName(),0xff999999);
        List<PlanorderDetailWorkStepObject> workSteps = detailObject.getWorkSteps();
            //给结果设默认值

        if(cacheObject ==null && workSteps!=null && workSteps.size()>0 && datas.size()>0){
            for(int i =0;i<workSteps.size();i++){
                workSteps.get(i).setCheckResultName(datas.get(0).getName());
                workSteps.get(i).setCheckResult(datas.get(0).getId());
            }
        }
        // The source is compared ignoring case, so "Scan" also switches the button to "next step";
        // an empty or other source keeps the scan behaviour.
        if(!CommonTextUtils.isEmpty(source) && source.equalsIgnoreCase("scan")){
            piece3_tv.setText("下一步");
            piece3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole current order, including the chosen results, is passed on, and
                    // this screen is then finished.
                    ARouter.getInstance().build("/planOrder/PlanOrderDealnsideActivity").withSerializable("obj",PlanOrderDetailViewHolder.this.detailObject).navigation();
                    ((Activity)mContext).finish();
                }
            });
        }else{
            piece3_tv.setText("扫码");
            piece3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Opens the scanner and finishes this screen, so returning to the order goes
                   // through a new scan rather than the back stack.
                   ARouter.getInstance().build("/scan/HomepageScannerActivity").navigation();
                    ((Activity)mContext).finish();
                }
            });
        }
        // A new adapter per call instead of a notify, so it always reflects the latest workSteps
        // list, which may be null.
        PlanOrderWorkStepAdapter planOrderWorkStepAdapter = new PlanOrderWorkStepAdapter(mContext,workSteps);
        recyclerView.setAdapter(planOrderWorkStepAdapter);
    }

    public void fillDealerData(final List<DataDiscKey> datas){
        if(datas!=null && datas.size() !=0){
            // Each non-empty call replaces the previous picker; an empty or null list keeps the
            // old one.
            checkPopupWindow = new CheckPopupWindow(mContext);
            checkPopupWindow.setPicker(datas);
            checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 indexes datas, and the label and step at dataTrans.pos are updated
                    // to match.
                    CheckPopupWindow.DataTrans dataTrans = checkPopupWindow.getDataTrans();
                    if(dataTrans !=null){
                        TextView tv2 =  findLabel(dataTrans.view);
                        tv2.setText(datas.get(options1).getName());
                    }
                    // The choice is written into the shared order, so later navigation and
                    // notifyDataChange see it.
                    detailObject.getWorkSteps().get(dataTrans.pos).setCheckResult(datas.get(options1).getId());
                    detailObject.getWorkSteps().get(dataTrans.pos).setCheckResultName(datas.get(options1).getName());
                    //选中最后一项时跳转分发单生成界面
                    if(options1 == datas.size()-1){
                        ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity").withSerializable("PlanorderDetailObject",detailObject).withInt("pos",dataTrans.pos).navigation();
                    }

                }
            });
        }

    }
    /**
     * The cached order JSON is parsed into a PlanorderDetailObject and rendered. A null cache does
     * nothing.
     */
    public void fillcacheData(PlanCacheObject cacheObject, List<DataDiscKey> datas,String source) {
        if(cacheObject !=null){
            // Set before notifyDataChange so the default-result loop is skipped and the cached
            // check results survive.
            this.cacheObject = cacheObject;
            notifyDataChange(JSONObject.parseObject(cacheObject.getPdoString(), PlanorderDetailObject.class),datas,source);
        }
    }


    /**
     * Creates a new searchable picker on every call and shows it at once at the bottom of the
     * window; an empty list shows nothing.
     */
    public void fillShiftUserData(final List<DataDiscKey> datas) {
        if(datas!=null && datas.size()>0){
            userPopupWindow = new CheckPopupWindow(mContext);
            userPopupWindow.setPicker(datas);
            userPopupWindow.setEdtSearchVisible(true);
            userPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The chosen user's id becomes the executor. An empty id sends nothing;
                    // otherwise the order's ID and status code go with it to the impl.
                    String userID = datas.get(options1).getId();
                    if(!CommonTextUtils.isEmpty(userID)){
                        PlanOrderShiftParam planOrderShiftParam = new PlanOrderShiftParam();
                        planOrderShiftParam.setExecutorID(userID);
                        planOrderShiftParam.setID(detailObject.getID());
                        planOrderShiftParam.setStatusCode(detailObject.getStatusCode());
                        impl.planOrderShiftPMOrder(planOrderShiftParam);
                    }
                }
            });
            if(userPopupWindow!=null){
                userPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

}
