/*
 * Builds the scrolling form for processing a customer repair work order and hands the result to
 * the host screen. initView lays out label rows, editable text blocks, picker rows, a material
 * table and a bottom action bar. setDetail fills the rows from a RepairOrderDetailObject.
 * setMainTypes, setSubTypes, setPropertys, setPayTypes and setPayTime create the pickers behind
 * the selectable rows and preselect a first value, and choosing a main type asks impl for that
 * type's sub-types. Tapping 完成 checks four required inputs with checkStatus, gathers edit texts,
 * label texts and picker ids into a ProcessRepairOrderParam and passes it to impl.submit. initView
 * must run before any setter, because the setters write into the views and builders it creates.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ProcessRepairOrderParam;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 用户报修&工单处理页
 */

public class CustomerRepairProcessing_ProcessViewHolder extends BaseViewHolder {


    //项目
    View itemView1;
    //工单编号
    View itemView2;
    //建筑结构
    View itemView3;
    //房产信息
    View itemView4;
    //报修人
    View itemView5;
    //联系电话
    View itemView6;
    //报修类型
    View itemView7;
    //报修区域
    View itemView8;
    //服务来源
    View itemView9;
    //受理人
    View itemView10;
    //受理时间
    View itemView11;
    //夜间服务
    View itemView12;
    //指导费用
    View itemView13;
    //工单状态
    View itemView14;
    //预约时间
    View itemView15;
    //接单人
    View itemView16;
    //接单用时
    View itemView17;
    //处理人
    View itemView18;
    //处理日期
    View itemView19;
    //报修大类
    View itemView20;
    //报修小类
    View itemView21;
    //报修性质
    View itemView22;
    //付费方式
    View itemView23;
    //付费日期
    View itemView24;
    /**
     * Pickers for the five selectable rows. Each stays null until its setter creates it, and every
     * row click handler checks for null, so tapping a row before its setter has run does nothing.
     */
    private TimePopupWindow payTimePopupWindow;//时间选择器
    private CheckPopupWindow payTypePopupWindow;
    private CheckPopupWindow propertyPopupWindow;
    private CheckPopupWindow subTypePopupWindow;
    private CheckPopupWindow mainTypePopupWindow;

    /**
     * Chosen pay time in the yyyy-MM-dd HH:mm:ss pattern. It is always set together with the pay
     * date row's label, and submit reads the label.
     */
    String payTime;//付费时间
    /**
     * Id of the chosen pay type, not its display name; it is sent as payType on submit.
     */
    String payType;//付费方式
    /**
     * Ids from the main type, sub-type and property pickers. Each setter first stores its first
     * entry's id, and the picker callbacks replace it when the user chooses.
     */
    String mainTypeId;
    String subTypeId;
    String propertyId;

    /**
     * Builders kept so that setDetail can fill their edit texts and submit can read them. builder4
     * to builder7 are the four fields checkStatus requires to be non-blank.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    LeftTextBottomEditHavStarBuilder builder3;
    LeftTextBottomEditHavStarBuilder builder4;
    LeftTextBottomEditHavStarBuilder builder5;
    LeftTextRightEditHavStarBuilder builder6;
    LeftTextRightEditHavStarBuilder builder7;

    /**
     * Order stored by setDetail. Its id is read when 完成 is tapped, so setDetail must have received
     * a non-null object before then.
     */
    RepairOrderDetailObject detailObject;

    ICustomerRepairProcessingImpl impl;

    public CustomerRepairProcessing_ProcessViewHolder(@NonNull Context context, @NonNull IBaseViewImpl impl) {
        super(context, impl);
        // Cast to the repair processing callbacks that provide getSubTypes and submit; an
        // IBaseViewImpl of any other type throws ClassCastException here.
        this.impl = (ICustomerRepairProcessingImpl) impl;
    }


    /**
     * Builds the whole form once. Every item view and builder that the setters and the 完成 handler
     * use is assigned in this method.
     */
    @Override
    protected View initView() {
        // Root ends up with the fixed-height scroll view first, then the divider and bottom bar
        // that gBottomMenu appends; -1 for both sizes means MATCH_PARENT.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        //中间层
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height rather than a weight: a height-based value minus
        // 0.266 of the screen width minus the status bar height. On a 1080 px wide screen the
        // width part is about 287 px, roughly twice the 0.1333 × 1080 ≈ 144 px height of the
        // bottom bar.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);
        //内容部分
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // Everything except the bottom bar goes into base, the scroll view's single child.
        scrollView.addView(base);
        //项目
        itemView1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView1);
        // Row divider: 0.0018 of the screen width tall and inset 0.037 of the width on each side,
        // so about 2 px tall with 40 px insets on a 1080 px screen. The same divider recurs
        // between the rows below.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //工单编号
        itemView2 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //建筑结构
        itemView3 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //房产信息
        itemView4 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView4);

        // Group gap: a block 0.037 of the width tall (about 40 px at 1080 px) in light grey,
        // separating groups of rows.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        //报修人
        itemView5 = getItemFix(ui, "报修人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //联系电话
        itemView6 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView6);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //报修类型
        itemView7 = getItemFix(ui, "报修类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView7);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //报修区域
        itemView8 = getItemFix(ui, "报修区域", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView8);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //服务来源
        itemView9 = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView9);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        //受理人
        itemView10 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView10);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //受理时间
        itemView11 = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView11);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //夜间服务
        itemView12 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView12);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //指导费用
        itemView13 = getItemFix(ui, "指导费用", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView13);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //工单状态
        itemView14 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView14);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //预约时间
        itemView15 = getItemFix(ui, "预约时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView15);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        //报修主题
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Text block with the label above and the edit field below, shown without a star;
        // setDetail fills it with the order's title.
        base.addView(builder1.create().isShowStar(false).setLabelText("报修主题").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修主题")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //报修内容
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder2.create().isShowStar(false).setLabelText("报修内容").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        //接单人
        itemView16 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView16);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //接单用时
        itemView17 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView17);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // Process record block, filled by setDetail from the first process entry's execution
        // content.
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder3.create().isShowStar(false).setLabelText("处理过程记录").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理过程记录")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        //处理人
        itemView18 = getItemFix(ui, "处理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView18);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //处理日期
        itemView19 = getItemFix(ui, "处理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(itemView19);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //报修大类
        itemView20 = getItemFix(ui, "报修大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(itemView20);
        // Opens the main type picker at the bottom of the window. The null check covers taps
        // before setMainTypes has run, and the isShowing check keeps a second tap from showing it
        // again.
        itemView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainTypePopupWindow != null && !mainTypePopupWindow.isShowing()) {
                    mainTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //报修小类
        itemView21 = getItemFix(ui, "报修小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        // Same pattern for the sub-type picker, which setSubTypes recreates each time it is
        // called.
        itemView21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subTypePopupWindow != null && !subTypePopupWindow.isShowing()) {
                    subTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(itemView21);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //报修性质
        itemView22 = getItemFix(ui, "报修性质", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        // Same pattern for the property picker that setPropertys creates.
        itemView22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (propertyPopupWindow != null && !propertyPopupWindow.isShowing()) {
                    propertyPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(itemView22);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //处理内容
        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        // First starred field; checkStatus requires it to be non-blank, and its text is sent as
        // processContent.
        base.addView(builder4.create().isShowStar(true).setLabelText("处理内容").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        //特殊情况
        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Second starred field; it is also required by checkStatus and sent as special.
        base.addView(builder5.create().isShowStar(true).setLabelText("特殊情况").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入特殊情况")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());


        //使用材料
        LeftTextRightTextBuilder userMaterialBuilder = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("使用材料", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.072f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("添加", 0xff47a8ef)
                .setRootBackgroundColor(0xffededed)
                .isShowArrow(false);
        userMaterialBuilder.getLabe2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Header bar of the material section, with 添加 in blue on the right; initUseMaterial then
        // adds the column header and the rows below it.
        base.addView(userMaterialBuilder.build());
        //材料item
        initUseMaterial(base);
        //实收费用
        builder6 = new LeftTextRightEditHavStarBuilder(mContext);
        // Fee input restricted to the number input type. Although it shows no star, checkStatus
        // requires it to be non-blank, and its text is sent as fee.
        View feeView = builder6.create()
                .setLabelText("实收费用")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入实收费用")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        base.addView(feeView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        //付费方式
        itemView23 = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(itemView23);
        // Opens the pay type picker once setPayTypes has created it.
        itemView23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payTypePopupWindow != null && !payTypePopupWindow.isShowing()) {
                    payTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //付费日期
        itemView24 = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(itemView24);
        // Opens the pay date picker once setPayTime has created it. The chosen date is written
        // into this row's label, which submit reads as payDate.
        itemView24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payTimePopupWindow != null && !payTimePopupWindow.isShowing()) {
                    payTimePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        //收费单号
        builder7 = new LeftTextRightEditHavStarBuilder(mContext);
        // Receipt number input using plain text input; it is also required by checkStatus and sent
        // as receipt.
        View receiptView = builder7.create()
                .setLabelText("收费单号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入收费单号")
                .isShowStar(false).isShowArrow(false).requestFocus(true).build();
        base.addView(receiptView);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        //查看图片
        View viewImageView = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        base.addView(viewImageView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        //语音
        ImageView switchView = new ImageView(mContext);
        switchView.setImageResource(R.mipmap.audio_small_icon);
        // Voice row: the audio icon is passed as the right-hand view, sized 0.0555 by 0.062 of the
        // screen width and aligned right.
        base.addView(getItemCheckBoxFix(ui, "语音", switchView,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0555f), UIUtils.getWR(mContext, 0.062f), null, Gravity.RIGHT)
        ));

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // The bottom bar is added after the scroll view, so it sits below it inside root. Its 完成
        // handler reads builder4 to builder7 and the item views when tapped.
        gBottomMenu(root);
        return root;
    }

    /**
     * Adds the material table under its header bar: a column header row, then a RecyclerView of
     * rows, then a group gap.
     */
    private void initUseMaterial(LinearLayout base) {


        // Header columns use weights 0.8, 1, 1 and 0.8 out of 3.6. Name and action each get about
        // 22% of the row width, and price and quantity about 28% each. initConvertView uses the
        // same weights, so the columns line up. 16 in the gravity slot is Gravity.CENTER_VERTICAL.
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 0.8f, null, 16), "材料名称", 19, 0xff999999);
        TextView label2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, 16), "材料单价", 17, 0xff999999);
        TextView label3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, 16), "材料数量", 17, 0xff999999);
        TextView label4 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 0.8f, null, 16), "操作", 17, 0xff999999);

        ui.setTextSie(15, label1, label2, label3, label4);
        base.addView(new LinearListBuilder(mContext).create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootBackgroundColor(0xffecf8ff)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .compositeHorizontalList(false, null, label1, label2, label3, label4).build()
        );

        // Vertical list with WRAP_CONTENT height, so the table grows with its rows inside the
        // outer scroll view.
        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, -2, null, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(new MaterialListAdapter(mContext));
        base.addView(mRecyclerView);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


    }

    /**
     * Adapter for the material rows. Each row is built in the holder's constructor with fixed
     * column text, so onBindViewHolder sets nothing. getItemCount reports a constant 3, which
     * gives three identical rows.
     */
    public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapterViewHolder> {
        private Context context;

        public MaterialListAdapter(Context context) {
            this.context = context;

        }

        @Override
        public MaterialListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row container is a LinearLayout with match-parent width and wrap-content
            // height. The holder casts it to LinearLayout, so it must stay a LinearLayout.
            LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, null));
            return new MaterialListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(MaterialListAdapterViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 3;
        }


    }

    /**
     * Holder that builds a material row's columns and its bottom divider into the row container as
     * soon as the holder is constructed.
     */
    public class MaterialListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private View lineView;

        public MaterialListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            initConvertView((LinearLayout) this.view);

        }

        /**
         * Returns the row container passed to the constructor.
         */
        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout base) {


            // Row columns repeat the header weights 0.8, 1, 1 and 0.8. The ids label1 to label3
            // let the cells be found inside the row.
            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 0.8f, null, 16), "材料名称", 19, 0xff666666);
            label1.setId(R.id.label1);
            TextView label2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, 16), "材料单价", 17, 0xff666666);
            label2.setId(R.id.label2);
            TextView label3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f, null, 16), "材料数量", 17, 0xff666666);
            label3.setId(R.id.label3);
            // The action cell is a weighted LinearLayout that wraps the delete button. The button
            // keeps its own fixed size of 0.1444 by 0.0833 of the width (about 156 by 90 px at
            // 1080 px), while the wrapper takes the column width. 17 is Gravity.CENTER.
            LinearLayout linearLayout = ui.gLinearLayout(mContext, 0, 0, 0);
            ui.setParams(linearLayout, ui.gLinearLayoutParams(0, -2, 0.8f, null, 17));
            TextView label4 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1444f), UIUtils.getWR(mContext, 0.0833f), 0, null, 17), "删除", 17, 0xff666666);
            label4.setId(R.id.btn);

            label4.setBackgroundDrawable(ui.gGradientDrawable(0, 0xffffffff, 1, 0xff666666, 10));
            linearLayout.addView(label4);


            ui.setTextSie(15, label1, label2, label3, label4);
            base.addView(new LinearListBuilder(mContext).create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                    .compositeHorizontalList(false, null, label1, label2, label3, linearLayout).build()
            );
            // Divider drawn under each row, kept in lineView.
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                    new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);

            base.addView(lineView);

        }
    }

    /**
     * Builds the bottom bar from three equally weighted pieces (更多操作, 缓存本地 and 完成), with a
     * vertical line between the first two, and a full-width line above the bar.
     */
    private void gBottomMenu(LinearLayout root) {
        LinearLayout piece = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        View btn = ui.gButtonHasLeftDraw(mContext, "更多操作", R.mipmap.icon_unqualified_small, UIUtils.getWR(mContext, 0.0185f));
        piece.addView(btn);
        piece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The more-actions popup is built on the first tap, sized 0.28 by 0.3888 of the
                // screen width, and reused afterwards. The transparent background drawable
                // combined with outside touch lets a touch outside the popup close it.
                if (moreOpearPopup == null) {
                    moreOpearPopup = new PopupWindow(gPopupWindow(), UIUtils.getWR(mContext, 0.28f), UIUtils.getWR(mContext, 0.3888f));
                    moreOpearPopup.setBackgroundDrawable(new ColorDrawable(0));
                    moreOpearPopup.setOutsideTouchable(true);
                }
                // showAsDropDown returns without doing anything while the popup is already
                // showing. Dismissing first makes each tap show it again, anchored under the piece
                // and shifted 0.037 of the width to the right.
                moreOpearPopup.dismiss();
                moreOpearPopup.showAsDropDown(v, UIUtils.getWR(mContext, 0.037f), 0);

            }
        });


        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        View saveButton = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0185f));
        piece1.addView(saveButton);

        // 完成 piece; its 0xff56bbed background sets it apart from the other two pieces, which pass
        // 0.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "完成", 17, 0xffffffff);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);

        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is built or sent unless checkStatus passes; otherwise the click ends
                // here.
                if (checkStatus()) {
                    ProcessRepairOrderParam param = new ProcessRepairOrderParam();

                    // detailObject must have been set by setDetail, or this line throws
                    // NullPointerException.
                    param.setId(detailObject.getId());
                    param.setFee(builder6.getEditText().getText().toString());
                    // Pay date is taken from the pay date row's label, which setPayTime fills and
                    // each picker selection overwrites.
                    param.setPayDate(findLabel(itemView24).getText().toString());
                    param.setPayType(payType);
                    param.setProcessContent(builder4.getEditText().getText().toString());
                    param.setReceipt(builder7.getEditText().getText().toString());
                    // Main type, sub-type and property are sent as picker ids, not as the texts
                    // shown in the rows.
                    param.setRepairMainType(mainTypeId);
                    param.setRepairSubType(subTypeId);
                    param.setRepairProperty(propertyId);
                    param.setSpecial(builder5.getEditText().getText().toString());
                    // Process time is whatever CommonUtils.getStringDate returns at the moment of
                    // the tap, independent of the process date row.
                    param.setProcessTime(CommonUtils.getStringDate());
                    // Processor name is read from the row label that setDetail fills from the
                    // first process entry's handler.
                    param.setProcessor(findLabel(itemView18).getText().toString());

                    impl.submit(param);
                }

            }
        });

        // Vertical divider as tall as the bar and 0.0018 of the width wide.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xffcccccc);


        // The bar is 0.1333 of the screen width tall (about 144 px at 1080 px) and has no padding.
        View bottomBarView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece, line, piece1, piece3).build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        root.addView(bottomBarView);
    }

    /**
     * True only when processing content, special case, fee and receipt number are all non-empty
     * after trimming. For example, a fee of "  " trims to "" and fails the check. The && chain
     * stops at the first blank field.
     */
    private boolean checkStatus() {
        return !CommonTextUtils.isEmpty(builder4.getEditText().getText().toString().trim()) &&
                !CommonTextUtils.isEmpty(builder5.getEditText().getText().toString().trim()) &&
                !CommonTextUtils.isEmpty(builder6.getEditText().getText().toString().trim()) &&
                !CommonTextUtils.isEmpty(builder7.getEditText().getText().toString().trim());
    }

    /**
     * More-actions popup, shared across taps; it is null until the first tap on 更多操作.
     */
    private PopupWindow moreOpearPopup;

    /**
     * Builds the popup content: a rounded white box holding three entries separated by inset
     * dividers, with a small triangle image below the box.
     */
    private View gPopupWindow() {
        RelativeLayout contentView = ui.gRelativeLayout(mContext, 0, 0);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // The box is the popup height minus 20 px, which leaves a bottom strip for the triangle.
        // At 1080 px width that is about 420 − 20 = 400 px, enough for three entries of about 132
        // px each plus two dividers of about 2 px.
        ui.setParams(base, ui.gRelativeLayoutParams(-1, UIUtils.getWR(mContext, 0.3888f) - 20, null, null));
        base.setBackgroundDrawable(ui.gGradientDrawable(0, 0xffffffff, 1, 0xffcccccc, UIUtils.getWR(mContext, 0.0185f)));
        contentView.addView(base);


        String[] other = new String[]{"移交", "生成工作记录", "查看工作记录"};
        int[] ids = new int[]{R.id.label1, R.id.label2, R.id.label3};
        // Entries get ids label1, label2 and label3 in order, and a divider follows every entry
        // except the last.
        for (int i = 0; i < other.length; i++) {

            LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
            // Each entry is 0.1222 of the screen width tall, with its text centred.
            ui.setParams(piece3, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222f), 0, null, Gravity.CENTER));
            TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), other[i], 17, 0xff666666);
            ui.setTextSie(15, piece3_tv);
            piece3.addView(piece3_tv);
            piece3.setId(ids[i]);
            base.addView(piece3);

            if (i != other.length - 1) {
                View line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0)), 0xffcccccc);
                base.addView(line);
            }
        }

        // The lookup is done inside base, so the same ids used on the material row cells don't
        // interfere. The first entry opens the complaint work record list route through ARouter.
        base.findViewById(R.id.label1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/customercomplain/CustomerComplainWorkRecordListActivity").navigation();
            }
        });
        // The second entry opens the repair work record detail route.
        base.findViewById(R.id.label2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/customerrepair/CustomerRepairWorkRecordListDetailActivity").navigation();
            }
        });
        //小三角
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.icon_small_triangle);

        // Placement rules for the triangle, handed to ui.gRelativeLayoutParams as a map: aligned
        // to the parent's bottom and centred horizontally.
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, RelativeLayout.ALIGN_PARENT_BOTTOM);
        map.put(-1, RelativeLayout.CENTER_HORIZONTAL);
        ui.setParams(imageView, ui.gRelativeLayoutParams(-2, -2, null, map));
        contentView.addView(imageView);

        return contentView;

    }


    @Override
    protected void initToolBar(View toolbar) {
        // The title bar's back action and a click on its left area both finish the hosting
        // activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.customerrepair_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * Replaces the main type picker with one built from datas. Selecting an entry stores its id,
     * shows its name in the row and asks impl for that type's sub-types. Because the preselection
     * below does the same, every call to this method also triggers one sub-type request.
     */
    public void setMainTypes(final List<DataDiscKey> datas) {
        mainTypePopupWindow = new CheckPopupWindow(mContext);
        mainTypePopupWindow.setPicker(datas);
        mainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the index into datas of the chosen entry; option2 and options3 are
                // unused.
                mainTypeId = datas.get(options1).getId();
                findLabel(itemView20).setText(datas.get(options1).getName());
                //加载子类
                impl.getSubTypes(mainTypeId);
            }
        });

        // Preselects the first entry so that mainTypeId and the label are set before any picking.
        // datas must be non-empty, or this throws IndexOutOfBoundsException.
        mainTypeId = datas.get(0).getId();
        findLabel(itemView20).setText(datas.get(0).getName());
        //加载子类
        impl.getSubTypes(mainTypeId);
    }

    /**
     * Rebuilds the sub-type picker from datas and preselects its first entry, replacing any
     * sub-type chosen earlier; datas must be non-empty. Only options1 from the callback is used.
     */
    public void setSubTypes(final List<DataDiscKey> datas) {
        subTypePopupWindow = new CheckPopupWindow(mContext);
        subTypePopupWindow.setPicker(datas);
        subTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                subTypeId = datas.get(options1).getId();
                findLabel(itemView21).setText(datas.get(options1).getName());
            }
        });
        subTypeId = datas.get(0).getId();
        findLabel(itemView21).setText(datas.get(0).getName());

    }

    /**
     * Same preselect-first pattern for the property picker: propertyId and the row label follow
     * the chosen entry, and datas must be non-empty.
     */
    public void setPropertys(final List<DataDiscKey> datas) {
        propertyPopupWindow = new CheckPopupWindow(mContext);
        propertyPopupWindow.setPicker(datas);
        propertyPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                propertyId = datas.get(options1).getId();
                findLabel(itemView22).setText(datas.get(options1).getName());
            }
        });
        propertyId = datas.get(0).getId();
        findLabel(itemView22).setText(datas.get(0).getName());
    }

    /**
     * Same pattern for pay types: payType holds the entry's id while the row shows its name.
     */
    public void setPayTypes(final List<DataDiscKey> datas) {
        payTypePopupWindow = new CheckPopupWindow(mContext);
        payTypePopupWindow.setPicker(datas);
        payTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                payType = datas.get(options1).getId();
                findLabel(itemView23).setText(datas.get(options1).getName());
            }
        });
        payType = datas.get(0).getId();
        findLabel(itemView23).setText(datas.get(0).getName());
    }

    /**
     * Creates the pay date picker starting at the current time, and writes that time into payTime
     * and the pay date row, so a pay date is present even if the picker is never opened.
     */
    public void setPayTime() {
        payTimePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        payTimePopupWindow.setTime(new Date());
        //时间选择后回调
        payTimePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // Each selection overwrites payTime and the row label with the chosen date in the
                // same pattern as the initial value.
                payTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");

                findLabel(itemView24).setText(payTime);
            }
        });
        payTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        findLabel(itemView24).setText(payTime);
    }


    /**
     * Returns the value TextView of a row by id R.id.btn; findViewById returns null if the row has
     * no view with that id.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * Copies the order's fields into the rows and edit blocks; a null argument is ignored and
     * leaves the previous order in place. The process fields come from the first entry of
     * getProcessObj(), which must hold at least one entry. Rows 报修大类, 报修小类 and 报修性质 get display
     * text only: the picker ids stay as they were and are what 完成 sends. A later setter call also
     * overwrites those labels with its first entry.
     */
    public void setDetail(RepairOrderDetailObject detailObject) {
        if (detailObject != null) {
            // Kept so that the 完成 handler can read the order id.
            this.detailObject = detailObject;


            //项目
            findLabel(itemView1).setText(detailObject.getProjectName());
            //工单编号
            findLabel(itemView2).setText(detailObject.getBusinessId());
            //建筑结构
            findLabel(itemView3).setText(detailObject.getBuildingName());
            //房产信息
            findLabel(itemView4).setText(detailObject.getHouseNum());
            //报修人
            findLabel(itemView5).setText(detailObject.getCustomerName());
            //联系电话
            findLabel(itemView6).setText(detailObject.getCustomerPhoneNumber());
            //报修类型
            findLabel(itemView7).setText(detailObject.getRepairType());
            //报修区域
            findLabel(itemView8).setText(detailObject.getAreaText());
            //服务来源
            findLabel(itemView9).setText(detailObject.getSource());
            //受理人
            findLabel(itemView10).setText(detailObject.getReceptorName());
            //受理时间
            findLabel(itemView11).setText(detailObject.getReceptorTime());
            //夜间服务
            findLabel(itemView12).setText(detailObject.getIsNight());
            //指导费用
            findLabel(itemView13).setText(detailObject.getFee());
            //工单状态
            findLabel(itemView14).setText(detailObject.getStatusText());
            //预约时间
            findLabel(itemView15).setText(detailObject.getAppointmentTime());
            //报修主题
            builder1.getEditText().setText(detailObject.getTitle());
            //报修内容
            builder2.getEditText().setText(detailObject.getContent());
            //接单人
            findLabel(itemView16).setText(detailObject.getReceiverName());
            //接单用时
            findLabel(itemView17).setText(detailObject.getDuration());
            //处理过程记录
            builder3.getEditText().setText(detailObject.getProcessObj().get(0).getExeContent());
            //处理人
            findLabel(itemView18).setText(detailObject.getProcessObj().get(0).getHandler());
            //处理日期
            findLabel(itemView19).setText(detailObject.getProcessObj().get(0).getProcessTime());
            //报修大类
            findLabel(itemView20).setText(detailObject.getProcessObj().get(0).getRepairMainTypeText());
            //报修小类
            findLabel(itemView21).setText(detailObject.getProcessObj().get(0).getRepairSubTypeText());
            //报修性质
            findLabel(itemView22).setText(detailObject.getProcessObj().get(0).getRepairPropertyText());
            //处理内容
            builder4.getEditText().setText(detailObject.getProcessObj().get(0).getProcessContent());
            //特殊
            builder5.getEditText().setText(detailObject.getProcessObj().get(0).getSpecial());

        }
    }

}
