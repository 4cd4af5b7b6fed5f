/*
 * Builds and drives a scrollable form for processing a customer repair order, with a fixed bottom
 * menu whose complete cell turns the form into a ProcessRepairOrderParam for impl.submit. initView
 * lays out labelled rows, multi-line edit builders, a materials table and the menu. The host then
 * fills it through setDetail and the setMainTypes, setSubTypes, setPropertys, setPayTypes and
 * setPayTime setters. Those setters create the picker popups that rows 20 to 24 open, and store
 * the picked ids in shared fields read at submit time. setDetail and the picker setters write the
 * same type ids and labels, so whichever of them runs last decides what is shown and sent.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Description:客户报修处理中处理holde
 */

public class CustomerRepairProcessing_ProcessViewHolder extends BaseViewHolder {
    /**
     * The same object the base class receives, kept under the narrower interface so this holder
     * can call getSubTypes and submit on it.
     */
    ICustomerRepairProcessingImpl impl;
    /**
     * Dictionary ids for main type, sub type and property; they stay null until setMainTypes,
     * setSubTypes, setPropertys or setDetail assigns them, and go into the submitted order as they
     * stand.
     */
    String mainTypeId;
    String subTypeId;
    String propertyId;
    /**
     * Pickers stay null until the matching setter runs; the row click listeners test for null, so
     * taps before the data arrives do nothing.
     */
    private CheckPopupWindow mainTypePopupWindow;
    private CheckPopupWindow subTypePopupWindow;
    private CheckPopupWindow propertyPopupWindow;
    /**
     * Created on the first tap of the "more" cell and then reused for every later tap.
     */
    private PopupWindow moreOpearPopup;
    private CheckPopupWindow payTypePopupWindow;
    private TimePopupWindow payTimePopupWindow;
    /**
     * payType holds the id of the picked pay type and payTime the formatted picked time;
     * setPayTypes and setPayTime give both a first value.
     */
    String payType;
    String payTime;

    /**
     * One field per labelled row, numbered in screen order; findLabel reads and writes each row's
     * value label, so their order must match the setDetail and submit code.
     */
    View itemView1;
    View itemView2;
    View itemView3;
    View itemView4;
    View itemView5;
    View itemView6;
    View itemView7;
    View itemView8;
    View itemView9;
    View itemView10;
    View itemView11;
    View itemView12;
    View itemView13;
    View itemView14;
    View itemView15;
    View itemView16;
    View itemView17;
    View itemView18;
    View itemView19;
    View itemView20;
    View itemView21;
    View itemView22;
    View itemView23;
    View itemView24;

    /**
     * Builders 1 to 5 give the multi-line inputs and 6 to 7 the single-line fee and receipt
     * inputs; their getEditText results are read by setDetail, checkStatus and the submit handler.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    LeftTextBottomEditHavStarBuilder builder3;
    LeftTextBottomEditHavStarBuilder builder4;
    LeftTextBottomEditHavStarBuilder builder5;
    LeftTextRightEditHavStarBuilder builder6;
    LeftTextRightEditHavStarBuilder builder7;
    /**
     * Set only by setDetail with a non-null order; the submit handler reads its id, so completing
     * before setDetail runs fails there.
     */
    RepairOrderDetailObject detailObject;
    /**
     * Casts the given view interface, so passing an impl that does not implement
     * ICustomerRepairProcessingImpl throws ClassCastException here.
     */
    public CustomerRepairProcessing_ProcessViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        this.impl= (ICustomerRepairProcessingImpl) impl;
    }

    /**
     * Builds the whole screen in code, top to bottom, as one vertical root that holds a
     * fixed-height scroll area and then the bottom menu.
     */
    @Override
    protected View initView() {
        // The root fills its FrameLayout parent; only two children go in it: the scroll view here
        // and, last, the bottom menu block.
        LinearLayout rootView= ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView nestedScrollView=new NestedScrollView(mContext);
        // The scroll view gets a fixed height: the full height share, minus a share of the screen
        // width and the status bar height. That keeps the bottom menu, added after it, on screen
        // instead of pushed below a tall form.
        ui.setParams(nestedScrollView,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext,1.0f)-Util.getWidthRate(mContext, 0.266f)-getStatusBarHeight(mContext),0,null,0));
        rootView.addView(nestedScrollView);

        // NestedScrollView takes a single direct child, so every row and divider goes into this
        // vertical body rather than into the scroll view.
        LinearLayout bodyView= ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        nestedScrollView.addView(bodyView);
        //物业项目
        itemView1=getItemFix(ui,"物业项目","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView1);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //工单编号
        itemView2=getItemFix(ui,"工单编号","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView2);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //建筑结构
        itemView3=getItemFix(ui,"建筑结构","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView3);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //房号
        itemView4=getItemFix(ui,"房产信息","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView4);

        //灰色分割
        bodyView.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        //客户名称
        itemView5=getItemFix(ui,"报修人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView5);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //联系电话
        itemView6=getItemFix(ui,"联系电话","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView6);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //报修类型
        itemView7=getItemFix(ui,"报修类型","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView7);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //报修区域
        itemView8=getItemFix(ui,"报修区域","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView8);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //服务来源
        itemView9=getItemFix(ui,"服务来源","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView9);

        //灰色分割
        bodyView.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        //受理人
        itemView10=getItemFix(ui,"受理人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView10);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //受理时间
        itemView11=getItemFix(ui,"受理时间","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView11);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //夜间服务
        itemView12=getItemFix(ui,"夜间服务","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView12);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //指导费用
        itemView13=getItemFix(ui,"指导费用","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView13);
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //工单状态
        itemView14=getItemFix(ui,"工单状态","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView14);
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView15=getItemFix(ui,"预约时间","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView15);

        //灰色分割
        bodyView.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        //报修主题
         builder1= new LeftTextBottomEditHavStarBuilder(mContext);
        // The title and content inputs have the star hidden and are not checked by checkStatus;
        // setDetail fills them from the order's title and content.
        bodyView.addView(builder1.create().isShowStar(false).setLabelText("报修主题").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入报修主题").setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //报修内容
        builder2= new LeftTextBottomEditHavStarBuilder(mContext);
        bodyView.addView(builder2.create().isShowStar(false).setLabelText("报修内容").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入报修内容").setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        //灰色分割
        bodyView.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        //接单人
        itemView16=getItemFix(ui,"接单人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView16);
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //接单用时
        itemView17=getItemFix(ui,"接单用时","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView17);
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //处理过程记录
        builder3= new LeftTextBottomEditHavStarBuilder(mContext);
        // The process record input is filled by setDetail from the first process record's exe
        // content and is not sent on submit.
        bodyView.addView(builder3.create().isShowStar(false).setLabelText("处理过程记录").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入处理过程记录").setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());


        //灰色分割
        bodyView.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        //处理人
        itemView18=getItemFix(ui,"处理人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        bodyView.addView(itemView18);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //处理日期
        itemView19=getItemFix(ui,"处理日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray);
        // From here on rows use the five-argument getItemFix form; the processing date row gets no
        // click listener and only shows the value setDetail writes.
        bodyView.addView(itemView19);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //报修大类
        itemView20=getItemFix(ui,"报修大类","",R.id.popLayoutId,R.mipmap.arrow_right_gray);
        bodyView.addView(itemView20);
        // Tapping the main-type row shows its picker at the bottom of the activity's decor view.
        itemView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null test covers taps before setMainTypes has run, and the isShowing test
                // stops a second tap from showing the same popup again.
                if (mainTypePopupWindow!=null&&! mainTypePopupWindow.isShowing()){
                    mainTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //报修小类
        itemView21=getItemFix(ui,"报修小类","",R.id.popLayoutId,R.mipmap.arrow_right_gray);
        // The sub-type picker is rebuilt by setSubTypes, so this listener always opens the latest
        // one, since it reads the field at tap time.
        itemView21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subTypePopupWindow!=null&&!subTypePopupWindow.isShowing()){
                    subTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        bodyView.addView(itemView21);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //报修性质
        itemView22=getItemFix(ui,"报修性质","",R.id.popLayoutId,R.mipmap.arrow_right_gray);
        // Same pattern for the property picker built by setPropertys.
        itemView22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (propertyPopupWindow!=null&&!propertyPopupWindow.isShowing()){
                    propertyPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        bodyView.addView(itemView22);
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //处理内容
        builder4= new LeftTextBottomEditHavStarBuilder(mContext);
        // The processing content and special case inputs show the star; checkStatus refuses to
        // submit while either is empty after trimming.
        bodyView.addView(builder4.create().isShowStar(true).setLabelText("处理内容").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入处理内容").setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //特殊情况
        builder5= new LeftTextBottomEditHavStarBuilder(mContext);
        // The special case text is sent as the order's special field.
        bodyView.addView(builder5.create().isShowStar(true).setLabelText("特殊情况").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入特殊情况").setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        //使用材料
        LeftTextRightTextBuilder build1= new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("使用材料",0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.072f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f))
                .setLabel2TextAndColor("添加",0xFF47A8EF)
                .setRootBackgroundColor(0xFFEDEDED)
                .isShowArrow(false);
                build1.getLabe2().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        // The "use material" header row goes in first, then initUseMaterial adds the column
        // headings and the material list under it.
        bodyView.addView(build1.build());
        initUseMaterial(bodyView);

        //实收费用
        builder6= new LeftTextRightEditHavStarBuilder(mContext);
        // Number class with the decimal flag lets the keyboard accept digits and one decimal point
        // for the fee. The star is hidden, yet checkStatus still needs a non-blank value.
        bodyView.addView(builder6.create().setLabelText("实收费用").setEditType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL).setEditHint("请输入实收费用").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //付费方式
        itemView23=getItemFix(ui,"付费方式","",R.id.popLayoutId,R.mipmap.arrow_right_gray);
        bodyView.addView(itemView23);
        // Opens the pay type picker built by setPayTypes; the picked id goes into payType.
        itemView23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypePopupWindow!=null&&!payTypePopupWindow.isShowing()){
                    payTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //付费日期
        itemView24=getItemFix(ui,"付费日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray);
        bodyView.addView(itemView24);
        // Opens the pay time picker built by setPayTime, whose choice is written into this row's
        // label; submit reads the label, not the payTime field.
        itemView24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTimePopupWindow!=null&&!payTimePopupWindow.isShowing()){
                    payTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //线分割
        bodyView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        //收费单号
        builder7= new LeftTextRightEditHavStarBuilder(mContext);
        // Receipt number input with plain text type; like the fee it hides the star but must be
        // non-blank for checkStatus to pass.
        bodyView.addView(builder7.create().setLabelText("收费单号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入收费单号").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        bodyView.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));
        //查看图片
        bodyView.addView(new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片",0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f))
                .setLabel2TextAndColor("更多",0xff999999)
                .build());
        bodyView.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));
        //语音
        ImageView imageView=new ImageView(mContext);
        imageView.setImageResource(R.mipmap.audio_small_icon);
        // The voice row puts the small audio icon on the right, sized by width shares 0.0555 by
        // 0.062.
        bodyView.addView(getItemCheckBoxFix(ui, "语音",imageView, ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0555f),UIUtils.getWR(mContext,0.062f),null, Gravity.RIGHT)));

        bodyView.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));
        //下方菜单
        gBottomMenu(rootView);
        // At this point rootView holds the fixed-height scroll view followed by the divider and
        // bottom menu that gBottomMenu appended.
        return rootView;
    }

    /**
     * 使用材料
     * @param bodyView
     */
    private void initUseMaterial(LinearLayout bodyView) {
        // Column weights 0.8, 1.0, 1.0 and 0.8 are the same ones the list rows use in
        // initConvertView, so heading cells sit over the matching row cells.
        TextView label1 = ui.gTextView(mContext,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,0.8f,null,Gravity.CENTER_VERTICAL),"材料名称",Gravity.LEFT | Gravity.CENTER_VERTICAL,0xff999999);
        TextView label2 = ui.gTextView(mContext,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f,null,Gravity.CENTER_VERTICAL),"材料单价",Gravity.CENTER,0xff999999);
        TextView label3 = ui.gTextView(mContext,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f,null,Gravity.CENTER_VERTICAL),"材料数量",Gravity.CENTER,0xff999999);
        TextView label4 = ui.gTextView(mContext,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,0.8f,null,Gravity.CENTER_VERTICAL),"操作",Gravity.CENTER,0xff999999);
        // Sets all four heading texts to size 15 in one call.
        ui.setTextSie(15,label1,label2,label3,label4);
        // The four headings are laid out side by side in a light blue strip 0.1333 of the width
        // tall, padded 0.037 of the width on each side.
        bodyView.addView(new LinearListBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f),null,0)
                .setRootBackgroundColor(0xFFECF8FF)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                .compositeHorizontalList(false,null,
                        label1,
                        label2,
                        label3,
                        label4)
                .build());
        //初始化List
        RecyclerView recyclerView=new RecyclerView(mContext);
        // The list has wrap-content height inside the scroll body, so it grows with its rows
        // instead of scrolling on its own.
        recyclerView.setBackgroundColor(0xFFF3F3F3);
        recyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,null,0));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // A new adapter is made for each initView call; it is local, so nothing else in this class
        // reaches it after this point.
        MaterialListAdapter adapter=new MaterialListAdapter(mContext);
        recyclerView.setAdapter(adapter);
        bodyView.addView(recyclerView);

        // A grey band closes the materials block before the fee input.
        bodyView.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

    }

    /**
     * Adds a full-width divider and a menu row to rootView, with three equal-weight cells: more
     * operations, save locally and complete.
     */
    private void gBottomMenu( LinearLayout rootView) {

        LinearLayout more=ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1.0 lets the three cells split the row equally whatever their
        // contents.
        ui.setParams(more,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1.0f,null,Gravity.LEFT));
        more.addView(ui.gButtonHasLeftDraw(mContext,"更多操作",R.mipmap.icon_unqualified_small, UIUtils.getWR(mContext,0.0185f)));
        // Each tap dismisses and re-shows the same popup, so it opens again anchored under the
        // cell even if it was already showing.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is sized 0.28 by 0.3888 of the width; the height matches the
                // RelativeLayout body in gPopupWindow plus room for the arrow.
                if (moreOpearPopup==null){
                    moreOpearPopup = new PopupWindow(gPopupWindow(),UIUtils.getWR(mContext,0.28f),UIUtils.getWR(mContext,0.3888f));
                    // Giving the popup a background drawable together with outside touch lets a
                    // touch outside it close it.
                    moreOpearPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    moreOpearPopup.setOutsideTouchable(true);// 设置外部可点击
                }
                // 设置好参数之后再show
                moreOpearPopup.dismiss();
                // Shifts the popup 0.037 of the width to the right of the cell's left edge,
                // directly below it.
                moreOpearPopup.showAsDropDown(v,UIUtils.getWR(mContext,0.037f), 0);
            }
        });

        LinearLayout save=ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.CENTER_VERTICAL);
        ui.setParams(save,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1.0f,null,Gravity.LEFT));
        save.addView(ui.gButtonHasLeftDraw(mContext,"缓存本地",R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext,0.0185f)));

        // The complete cell is the only one with its own background color and white text, set
        // apart from the other two.
        LinearLayout complete=ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xFF56BBED,Gravity.CENTER_VERTICAL);
        ui.setParams(complete,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1.0f,null,Gravity.LEFT));
        TextView completeBtn=ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER),"完成",Gravity.CENTER,0xffffffff);
        ui.setTextSie(15,completeBtn);
        complete.addView(completeBtn);

        // Submits only when checkStatus passes; otherwise the tap does nothing and shows no
        // message.
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStatus()){
                    ProcessRepairOrderParam orderParam=new ProcessRepairOrderParam();
                    // Needs setDetail to have run with a non-null order, since the id comes from
                    // detailObject.
                    orderParam.setId(detailObject.getId());
                    orderParam.setFee(CommonTextUtils.isEmpty(builder6.getEditText().getText().toString()) ?"0":builder6.getEditText().getText().toString());
                    // The pay date is whatever the pay time row's label shows, which setPayTime
                    // first sets to the current time and the picker later replaces.
                    orderParam.setPayDate(findLabel(itemView24).getText().toString());
                    orderParam.setPayType(payType);
                    orderParam.setProcessContent(builder4.getEditText().getText().toString());
                    orderParam.setReceipt(builder7.getEditText().getText().toString());
                    // These ids are set by setMainTypes, setSubTypes and setPropertys, from the
                    // default first entry or from a later pick, and by setDetail from the process
                    // record whose texts the 20–22 labels show. The ids are what gets sent.
                    orderParam.setRepairMainType(mainTypeId);
                    orderParam.setRepairSubType(subTypeId);
                    orderParam.setRepairProperty(propertyId);
                    orderParam.setSpecial(builder5.getEditText().getText().toString());
                    // The process time is taken from CommonUtils.getStringDate at the moment of
                    // the tap, not from the processing date row.
                    orderParam.setProcessTime(CommonUtils.getStringDate());
                    // The processor is read from the row 18 label, which only setDetail fills.
                    orderParam.setProcessor(findLabel(itemView18).getText().toString());
                    // Hands the built order to impl; this holder does nothing more after the call.
                    impl.submit(orderParam);
                }
            }
        });


        // A vertical divider 0.0018 of the width wide, placed between cells by the builder below.
        View line=ui.gLineView(mContext,ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0018f),ViewGroup.LayoutParams.MATCH_PARENT,null),0xffcccccc);

        // The menu row is 0.1333 of the width tall with no padding, so the cells reach the row
        // edges.
        View root= new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(more,line,save,complete)
                .build();

        //底部菜单
        rootView.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),null),0xffcccccc));
        // The divider goes in before the menu so it sits on top edge of the menu, right under the
        // scroll view.
        rootView.addView(root);
    }


    /**
     * Returns false as soon as any of the four required inputs is blank after trimming. Example: a
     * fee of three spaces trims to an empty string and blocks submit even if the other three are
     * filled.
     */
    private boolean checkStatus() {
        // Trimming means input made only of whitespace counts as empty here.
        if(CommonTextUtils.isEmpty(builder4.getEditText().getText().toString().trim())){
            return false;
        }
        if(CommonTextUtils.isEmpty(builder5.getEditText().getText().toString().trim())){
            return false;
        }
        if(CommonTextUtils.isEmpty(builder6.getEditText().getText().toString().trim())){
            return false;
        }
        if(CommonTextUtils.isEmpty(builder7.getEditText().getText().toString().trim())){
            return false;
        }
        return true;
    }


    /**
     * Builds the content view of the more operations popup: a rounded white box of three labelled
     * entries over a small arrow image, inside a RelativeLayout.
     */
    private View gPopupWindow() {
        RelativeLayout root=ui.gRelativeLayout(mContext,0,0);
        LinearLayout body= ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        // The body is 20 pixels shorter than the popup height set in gBottomMenu, leaving that
        // space in the RelativeLayout for the arrow image.
        ui.setParams(body,ui.gRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.3888f)-20,null,null));
        // White fill, a 1 pixel grey border and corners rounded by 0.0185 of the width.
        body.setBackgroundDrawable(ui.gGradientDrawable(0,0xffffffff,1,0xFFCCCCCC, UIUtils.getWR(mContext,0.0185f)));
        root.addView(body);

        String[] labels=new String[]{
                "移交",
                "生成工作记录",
                "查看工作记录"
        };

        int[] resIds=new int[]{
                R.id.label1,
                R.id.label2,
                R.id.label3
        };
        // Labels and ids are parallel arrays, so entry i gets labels[i] and resIds[i]; both arrays
        // must keep the same length.
        for (int i = 0; i < labels.length; i++) {
            LinearLayout labelLayout= ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.CENTER_VERTICAL);
            ui.setParams(labelLayout,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.1222f),0,null,Gravity.CENTER));
            TextView labelView=ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER),labels[i],Gravity.CENTER,0xff666666);
            ui.setTextSie(15,labelView);
            labelLayout.addView(labelView);
            // The id lets findViewById fetch each entry after the loop to attach its listener.
            labelLayout.setId(resIds[i]);
            body.addView(labelLayout);
            // Dividers go only between entries, so three entries get two lines.
            if (i!=labels.length-1){
                body.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.0185f),0,UIUtils.getWR(mContext,0.0185f),0)),0xFFCCCCCC));
            }
        }
        //移交
        View label1=body.findViewById(R.id.label1);
        // Opens the listed screen through ARouter by route path; the route must be registered for
        // navigation to land anywhere.
        label1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/customercomplain/CustomerComplainWorkRecordListActivity").navigation();
            }
        });
        //生成工作记录
        View label2=body.findViewById(R.id.label2);
        label2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/customerrepair/CustomerRepairWorkRecordListDetailActivity").navigation();
            }
        });
        // The arrow is added after the body, so in the RelativeLayout it draws on top of the body
        // where they overlap.
        ImageView arrow=new ImageView(mContext);
        arrow.setImageResource(R.mipmap.icon_small_triangle);
        // The rule map is passed to gRelativeLayoutParams to place the arrow within the root.
        Map<Integer,Integer> rules=new HashMap<>();
        rules.put(0,12);
        rules.put(-1,14);
        ui.setParams(arrow,ui.gRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,null,rules));
        root.addView(arrow);
        return root;
    }

    /**
     * Sets the title from a string resource and makes the title bar's back action and left area
     * both close the activity.
     */
    @Override
    protected void initToolBar(View baseView) {
        // The action passed to TitleBarHolder and the click listener set on titleLeftRL below both
        // call finish.
        TitleBarHolder holder=new TitleBarHolder(baseView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.customerrepair_create));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * 报修大类
     * @param datas
     */
    public void setMainTypes(final List<DataDiscKey> datas) {
        // Each call makes a new picker and drops the old one, so the latest list is the one the
        // row shows.
        mainTypePopupWindow=new CheckPopupWindow(mContext);
        mainTypePopupWindow.setPicker(datas);
        // The listener captures this call's list, so options1 indexes the same list that was given
        // to setPicker.
        mainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                // A pick stores the id, shows the name and asks impl for that main type's sub
                // types, so the sub type picker can follow the main type.
                mainTypeId=datas.get(options1).getId();

                findLabel(itemView20).setText(datas.get(options1).getName());
                //根据这个改变子类
                impl.getSubTypes(mainTypeId);
            }
        });
        //默认选中第一项
        mainTypeId=datas.get(0).getId();
        // The first entry is chosen at once, so the list must hold at least one item; an empty
        // list throws here. Calling this after setDetail replaces the saved main type with entry
        // 0.
        findLabel(itemView20).setText(datas.get(0).getName());
        // Sub types are requested right away for the default main type, even before any tap.
        impl.getSubTypes(mainTypeId);
    }


    /**
     * Rebuilds the sub type picker from the given list and selects its first entry, replacing
     * whatever sub type id was held before.
     */
    public void setSubTypes(final List<DataDiscKey> datas) {
        subTypePopupWindow=new CheckPopupWindow(mContext);
        subTypePopupWindow.setPicker(datas);
        subTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                subTypeId=datas.get(options1).getId();
                findLabel(itemView21).setText(datas.get(options1).getName());
            }
        });

        // An empty list throws here. After a main type pick this also resets the sub type to the
        // new list's first entry.
        subTypeId=datas.get(0).getId();
        findLabel(itemView21).setText(datas.get(0).getName());
    }

    /**
     * 报修性质
     * @param datas
     */
    public void setPropertys(final List<DataDiscKey> datas) {
        // Same pattern for repair property: new picker, stored id on pick, and the first entry
        // chosen by default.
        propertyPopupWindow=new CheckPopupWindow(mContext);
        propertyPopupWindow.setPicker(datas);
        propertyPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                propertyId=datas.get(options1).getId();
                findLabel(itemView22).setText(datas.get(options1).getName());
            }
        });
        // An empty list throws here, and a call after setDetail replaces the saved property id and
        // label.
        propertyId=datas.get(0).getId();
        findLabel(itemView22).setText(datas.get(0).getName());
    }

    /**
     * Builds the pay type picker; payType holds the id sent on submit, while the row label shows
     * the name.
     */
    public void setPayTypes(final List<DataDiscKey> datas) {
        payTypePopupWindow=new CheckPopupWindow(mContext);
        payTypePopupWindow.setPicker(datas);
        payTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                payType=datas.get(options1).getId();
                findLabel(itemView23).setText(datas.get(options1).getName());
            }
        });
        // First entry is chosen by default, so payType is set once this runs and the list must not
        // be empty.
        payType=datas.get(0).getId();
        findLabel(itemView23).setText(datas.get(0).getName());
    }

    /**
     * Builds a date-and-time picker that starts at the current moment and writes the picked time
     * into payTime and the pay time row label.
     */
    public void setPayTime() {
        payTimePopupWindow=new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        // The picker opens at the current date and time, rather than at any time saved with the
        // order.
        payTimePopupWindow.setTime(new Date());
        payTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The pattern uses 24-hour HH, so 2:05:09 in the afternoon shows as 14:05:09 after
                // the year, month and day.
                payTime= CommonUtils.getTime(date,"yyyy-MM-dd HH:mm:ss");
                findLabel(itemView24).setText(payTime);
            }
        });
        // The row starts with the current time in the same format, so submit has a pay date even
        // if the picker is never used.
        payTime=CommonUtils.getTime(new Date(),"yyyy-MM-dd HH:mm:ss");
        findLabel(itemView24).setText(payTime);
    }

    /**
     * Every row is expected to hold a TextView with id btn as its value label; a row without one
     * makes this return null and the caller's setText throws.
     */
    private TextView findLabel(View itemView) {
        return (TextView) itemView.findViewById(R.id.btn);
    }

    /**
     * Fills every read-only row and the edit inputs from the order and stores it for submit; a
     * null order leaves the screen unchanged.
     */
    public void setDetail(RepairOrderDetailObject object) {
        // All reads below use getProcessObj().get(0), so a non-null order must carry at least one
        // process record or this throws.
        if(object!=null){
            detailObject=object;
            // Rows 1 to 15 take their values straight from the order's own fields, in screen
            // order.
            findLabel(itemView1).setText(object.getProjectName());
            findLabel(itemView2).setText(object.getBusinessId());
            findLabel(itemView3).setText(object.getBuildingName());
            findLabel(itemView4).setText(object.getHouseNum());
            findLabel(itemView5).setText(object.getCustomerName());
            findLabel(itemView6).setText(object.getCustomerPhoneNumber());
            findLabel(itemView7).setText(object.getRepairType());
            findLabel(itemView8).setText(object.getAreaText());
            findLabel(itemView9).setText(object.getSource());
            findLabel(itemView10).setText(object.getReceptorName());
            findLabel(itemView11).setText(object.getReceptorTime());
            findLabel(itemView12).setText(object.getIsNight());
            findLabel(itemView13).setText(object.getFee());
            findLabel(itemView14).setText(object.getStatusText());
            findLabel(itemView15).setText(object.getAppointmentTime());

            // Title and content are written into the edit inputs, where the user can still change
            // them, though they are not sent on submit.
            builder1.getEditText().setText(object.getTitle());
            builder2.getEditText().setText(object.getContent());

            findLabel(itemView16).setText(object.getReceiverName());
            findLabel(itemView17).setText(object.getDuration());

            // The process record text comes from the first process record, like the handler, time
            // and type fields below.
            builder3.getEditText().setText(object.getProcessObj().get(0).getExeContent());

            findLabel(itemView18).setText(object.getProcessObj().get(0).getHandler());
            findLabel(itemView19).setText(object.getProcessObj().get(0).getProcessTime());

            // The saved types' ids go with the labels below; the saved main type's sub types are
            // read again for the sub type picker.
            if(!CommonTextUtils.isEmpty(object.getProcessObj().get(0).getRepairMainType())){
                mainTypeId=object.getProcessObj().get(0).getRepairMainType();
                // The sub type list is requested for the saved main type so the sub type picker
                // matches it; if that list comes back through setSubTypes, its first entry
                // replaces the saved sub type.
                impl.getSubTypes(mainTypeId);
                subTypeId=object.getProcessObj().get(0).getRepairSubType();
                propertyId=object.getProcessObj().get(0).getRepairProperty();
            }
            // The labels take the saved texts in every case, even when the ids above were not
            // changed.
            findLabel(itemView20).setText(object.getProcessObj().get(0).getRepairMainTypeText());
            findLabel(itemView21).setText(object.getProcessObj().get(0).getRepairSubTypeText());
            findLabel(itemView22).setText(object.getProcessObj().get(0).getRepairPropertyText());

        // Saved processing content and special case text prefill the two required inputs, so
        // checkStatus can pass without retyping them.
        builder4.getEditText().setText(object.getProcessObj().get(0).getProcessContent());
        builder5.getEditText().setText(object.getProcessObj().get(0).getSpecial());

        }

    }

    /**
     * 材料列表适配器
     */
    public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapterViewHolder> {
        /**
         * Stored by the constructor, while the views below are built with the outer class's
         * mContext.
         */
        private Context context;
        public MaterialListAdapter(Context context){
            this.context=context;
        }

        @Override
        public MaterialListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row root is a white vertical layout with recycler layout params; the holder
            // constructor fills it in.
            LinearLayout itemView=ui.gLinearLayout(mContext,CommonUI.VERTICAL,Color.WHITE,Gravity.NO_GRAVITY);
            ui.setParams(itemView,ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,null));
            return new MaterialListAdapterViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MaterialListAdapterViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // The count is fixed at 3 and onBindViewHolder writes nothing, so the list always
            // shows three rows with the placeholder texts set in initConvertView.
            return 3;
        }
    }


    /**
     *  材料列表子view类
     */
    public  class MaterialListAdapterViewHolder extends RecyclerView.ViewHolder{
        /**
         * view is the row root handed to the constructor; lineView is the bottom divider added
         * last.
         */
        private View view;
        private View lineView;
        /**
         * The cast to LinearLayout holds because onCreateViewHolder always passes a LinearLayout.
         */
        public MaterialListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view=itemView;
            initConvertView((LinearLayout)itemView);
        }

        public View getView() {
            return view;
        }

        /**
         * Builds one material row with the same column weights as the headings: name, unit price,
         * quantity and a delete button cell.
         */
        private void initConvertView(final LinearLayout itemView) {
            //material
            TextView label1 = ui.gTextView(mContext,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,0.8f,null,Gravity.CENTER_VERTICAL),"材料名称",Gravity.LEFT | Gravity.CENTER_VERTICAL,0xff666666);
            // Ids label1 to label3 and btn let a binder find each cell in the row by id.
            label1.setId(R.id.label1);
            TextView label2 = ui.gTextView(mContext,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f,null,Gravity.CENTER_VERTICAL),"材料单价",Gravity.CENTER,0xff666666);
            label2.setId(R.id.label2);
            TextView label3 = ui.gTextView(mContext,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f,null,Gravity.CENTER_VERTICAL),"材料数量",Gravity.CENTER,0xff666666);
            label3.setId(R.id.label3);
            LinearLayout btn4 = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
            ui.setParams(btn4,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,0.8f,null,Gravity.CENTER));
            TextView btn4_2 = ui.gTextView(mContext,ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.1444f),UIUtils.getWR(mContext,0.0833f),0,null,Gravity.CENTER),"删除",Gravity.CENTER,0xff666666);
            // The delete text carries id btn, the same id findLabel looks up in form rows.
            btn4_2.setId(R.id.btn);
            // White fill, 1 pixel grey border and a 10 pixel corner radius give the delete button
            // its outline.
            btn4_2.setBackgroundDrawable(ui.gGradientDrawable(0,0xffffffff,1,0xff666666,10));
            btn4.addView(btn4_2);
            ui.setTextSie(15,label1,label2,label3,btn4_2);
            // The four cells sit side by side in a row 0.1333 of the width tall, padded 0.037 of
            // the width on each side.
            itemView.addView(new LinearListBuilder(mContext).create()
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f),null,0)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                    .compositeHorizontalList(false,null,
                            label1,
                            label2,
                            label3,
                            btn4)
                    .build());
            //低下横线
            lineView=ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc);
            // The divider is added after the cells, so it sits at the bottom of each row.
            itemView.addView(lineView);
        }



    }
}
