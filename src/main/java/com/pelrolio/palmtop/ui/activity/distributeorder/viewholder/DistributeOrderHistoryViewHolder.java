/*
 * Builds a read-only detail screen for a dispatched work order and fills it from a
 * DistributeorderDetailObject. initView lays out a fixed-height scroll area of labelled rows with
 * empty values, followed by a bottom bar, and keeps each row's builder in a field. setDetailObj
 * later writes the order's values through those builders, so it must run after initView, and after
 * initToolBar when the share button is involved, because it dereferences fields those methods
 * assign. The image row and the bottom bar read the stored detailObj when clicked and open other
 * screens through ARouter, passing the order ID. When the order's status equals one fixed
 * identifier, the title bar's right image becomes a share button that sends a note built from the
 * order.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.data.bean.NoteScheduleDataBean;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.Util;

import io.realm.Realm;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class DistributeOrderHistoryViewHolder extends BaseViewHolder {

    /**
     * Assigned in initToolBar; setDetailObj reaches its right image to add the share button, so it
     * is null until the toolbar has been initialised.
     */
    private TitleBarHolder mTitleBar;

    public DistributeOrderHistoryViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }

    /**
     * Row builders kept as fields so setDetailObj can replace the empty values written in
     * initView; the numbers follow the on-screen order, and rows 8, 9 and 14 are multi-line text
     * blocks rather than label/value pairs.
     */
    LeftTextRightTextBuilder builder_line1;
    LeftTextRightTextBuilder builder_line2;
    LeftTextRightTextBuilder builder_line3;
    LeftTextRightTextBuilder builder_line4;
    LeftTextRightTextBuilder builder_line5;
    LeftTextRightTextBuilder builder_line6;
    LeftTextRightTextBuilder builder_line7;
    LeftTextBottomEditHavStarBuilder builder_line8;
    LeftTextBottomEditHavStarBuilder builder_line9;
    LeftTextRightTextBuilder builder_line10;
    LeftTextRightTextBuilder builder_line11;
    LeftTextRightTextBuilder builder_line12;
    LeftTextRightTextBuilder builder_line13;
    LeftTextBottomEditHavStarBuilder builder_line14;
    LeftTextRightTextBuilder builder_line15;
    LeftTextRightTextBuilder builder_line16;

    /**
     * Row for the image list; setDetailObj rewrites its label to include the image count.
     */
    LeftTextRightTextBuilder imageBuilder;

    /**
     * Null until setDetailObj receives a non-null order; both click handlers check it, so taps
     * before data arrives do nothing.
     */
    DistributeorderDetailObject detailObj;

    @Override
    protected View initView() {

        //根部局
        final LinearLayout layout_body = ui.gLinearLayout(mContext, 0,0,0);
        // -1 is MATCH_PARENT, so the root column fills its FrameLayout parent in both directions.
        FrameLayout.LayoutParams par1 = new FrameLayout.LayoutParams(-1,-1);
        layout_body.setLayoutParams(par1);

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Fixed scroll height is the height ratio 1.0 minus the width ratio 0.2666 (twice the
        // 0.1333 used for the bottom bar height) minus the status bar; for example values of 1920,
        // 288 and 72 give 1920 - 288 - 72 = 1560.
        int heigtht = Util.getHeightRate(mContext,1.0f)-Util.getWidthRate(mContext ,0.2666f)-getStatusBarHeight(mContext);

        // A fixed height with weight 0 rather than MATCH_PARENT, so the divider line and bottom
        // bar appended to layout_body after it stay below the scroll area instead of being pushed
        // off screen.
        ui.setParams(scrollView,ui.gLinearLayoutParams(-1,heigtht,0.0f,null,0));
        layout_body.addView(scrollView);

        // A NestedScrollView accepts only one direct child, so every row goes into this inner
        // column instead of into the scroll view itself.
        LinearLayout container = ui.gLinearLayout(mContext, 0,0,0);
        scrollView.addView(container);


        // Each value starts as an empty string in grey (0xff999999), left-aligned and with no
        // arrow, so the row shows only its label until setDetailObj fills it.
        builder_line1 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line1.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel1TextAndColor("物业项目",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false)
                .build());


        //底部横线
        addLine(container);

        builder_line2 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line2.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工单编号",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());


        //底部横线
        addLine(container);
        builder_line3 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line3.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("专业分类",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());

        //底部横线
        addLine(container);

        builder_line4 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line4.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("关联对象",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());

        //底部横线
        addLine(container);
        builder_line5 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line5.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("位置",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());

        // 0.037 width-ratio strip in light grey that visually separates the address group from the
        // people group; rows inside a group are split by addLine instead.
        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        builder_line6 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line6.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("作业人",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());

        //底部横线
        addLine(container);


        builder_line7 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line7.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("负责人",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());


        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Text-block row with the star hidden and the hint disabled; setDetailObj writes into its
        // EditText through getEditText, so the text lives in that view rather than in a label.
        builder_line8 = new LeftTextBottomEditHavStarBuilder(mContext);
        container.addView(builder_line8.create()
                .isShowStar(false)
                .setLabelText("问题描述")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setEditHintDisabled()
                .setTextLayoutParams(-1, -2,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.0092f)),0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.0462f)))
                .resetEditextAndEnable()
                .build());


        //底部横线
        addLine(container);
        // Same layout as the row above; setDetailObj fills it from getConsumeMaterial.
        builder_line9 = new LeftTextBottomEditHavStarBuilder(mContext);
        container.addView(builder_line9.create()
                .isShowStar(false)
                .setLabelText("处理结果")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setEditHintDisabled()
                .setTextLayoutParams(-1, -2,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.0092f)),0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.0462f)))
                .resetEditextAndEnable()
                .build());

        //底部横线
        addLine(container);
        builder_line10 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line10.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工时",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());

        //底部横线
        addLine(container);
        builder_line11 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line11.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("金额",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());

        //底部横线
        addLine(container);
        builder_line12 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line12.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("截止时间",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());

        //底部横线
        addLine(container);
        builder_line13 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line13.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("完成时间",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());

        //底部间隔层
        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Third text-block row, filled from getCheckDescription.
        builder_line14 = new LeftTextBottomEditHavStarBuilder(mContext);
        container.addView(builder_line14.create()
                .isShowStar(false)
                .setLabelText("验收情况")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setEditHintDisabled()
                .setTextLayoutParams(-1, -2,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.0092f)),0)
                .setEditText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.0462f)))
                .resetEditextAndEnable()
                .build());

        //底部横线
        addLine(container);

        builder_line15 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line15.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("验收结果",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());

        // Divider between the two acceptance rows, with no separator strip, keeping them in one
        // group.
        addLine(container);
        builder_line16 = new LeftTextRightTextBuilder(mContext);
        container.addView(builder_line16.create()
                .setMargin(0.037f,0f,0.037f,0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("工单状态",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());

        //底部间隔层
        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Label and the trailing value text are set here; the label is later replaced by
        // setDetailObj with the image count, while the value text stays fixed.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageview =  imageBuilder.create()
                .setLabel1TextAndColor("查看图片",0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                .setRootLayoutParams(-1,UIUtils.getWR(mContext,0.1333f))
                .setLabel2TextAndColor("更多",0xff999999)
                .build();

        // Click reads detailObj at tap time, so it uses whichever order was passed to setDetailObj
        // most recently.
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any order is set, the tap is ignored instead of navigating with a null
                // ID.
                if (detailObj != null){
                    ARouter.getInstance()
                            .build("/common/WorkOrderImageListActivity")
                            .withString("orderId",detailObj.getID())
                            .navigation();
                }
            }
        });
        container.addView(imageview);
        //底部间隔层
        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        //底部按钮区
        //左
        LinearLayout.LayoutParams par2 = ui.gLinearLayoutParams(0,-1,1.0f,null,Gravity.LEFT);
        // The bottom button takes weight 1 with width 0, so it stretches across the whole bar as
        // the bar's only item.
        LinearLayout layout_left = ui.gLinearLayout(mContext,0,0xff56bbed,Gravity.CENTER_VERTICAL);
        ui.setParams(layout_left,par2);

        // -2 is WRAP_CONTENT; the text keeps its own size and sits centred in the coloured button
        // area.
        LinearLayout.LayoutParams par3 = ui.gLinearLayoutParams(-2,-2,0.0f,null,Gravity.CENTER);
        TextView leftTV = ui.gTextView(mContext,par3,"查看流程日志",Gravity.CENTER,0xffffffff);
        ui.setTextSie(15,leftTV);
        layout_left.addView(leftTV);

        // Opens the process log screen with the order ID plus two fixed string extras that
        // describe the order and system type; nothing happens while detailObj is null.
        layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObj != null){
                    ARouter.getInstance()
                            .build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId",detailObj.getID())
                            .withString("orderType","distributeOrder")
                            .withString("systemType", "PMS")
                            .navigation();
                }

            }
        });

        // Wraps the single button into a full-width row 0.1333 of the width tall with zero
        // padding, so the blue area fills the bar edge to edge.
        LeftTextRightAnyViewBuilder b = new LeftTextRightAnyViewBuilder(mContext);
        View view_bottom_root = b.create()
                .setRootLayoutParams(-1,UIUtils.getWR(mContext,0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(layout_left)
                .build();

        //添加线
        layout_body.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),null),0xffcccccc));
        // Added to layout_body after the scroll view and a thin grey line, so it sits outside the
        // scrolling content and stays fixed at the bottom.
        layout_body.addView(view_bottom_root);

        // The returned root holds only the scroll view, the line and the bottom bar; the rows sit
        // inside the scroll view's container.
        return layout_body;
    }

    /**
     * Builds one label/value row by hand: label and value area each get width 0 and weight 1, so
     * on a 1080-wide row each gets half of the width left after the value area's 0.037 left
     * margin.
     */
    private View getItem(CommonUI CommonUI, String labelText, String valueText, boolean showArrow, boolean showLine) {

        LinearLayout.LayoutParams label = CommonUI.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f,null,Gravity.CENTER_VERTICAL);
        TextView label_tv = CommonUI.gTextView(mContext,label,labelText,Gravity.CENTER_VERTICAL,0xff666666);
        CommonUI.setTextSie(15,label_tv);

        // The value area fills the row height and holds a button whose right-hand drawable and
        // line are switched by showArrow and showLine.
        LinearLayout.LayoutParams par1 = CommonUI.gLinearLayoutParams(0,-1,1.0f,new Rect(UIUtils.getWR(mContext,0.037f),0,0,0),Gravity.RIGHT);
        LinearLayout btn_result = CommonUI.gLinearLayout(mContext,0,0,Gravity.CENTER_VERTICAL);
        CommonUI.setParams(btn_result,par1);

        View btn_1 = CommonUI.gButtonHasRightDrawCustom(mContext,Gravity.LEFT, 0xff666666,null,valueText, showArrow,showLine);
        // Every row built here gives its button the same fixed id, so looking that id up finds a
        // button in whichever row is searched first.
        btn_1.setId(R.id.popLayoutId);
        btn_result.addView(btn_1);

        // Label first, then the value area, at full width and wrap-content height.
        LeftTextRightAnyViewBuilder b = new LeftTextRightAnyViewBuilder(mContext);
        return b.create()
                .addHorizontalListItemView(label_tv,btn_result)
                .setRootLayoutParams(-1,-2,null,0)
                .build();
    }

    @Override
    protected void initToolBar(View view) {
        // Both the holder's callback and the left title area finish the hosting activity, so
        // either one closes the screen.
        mTitleBar = new TitleBarHolder(view, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                castAct(mContext).finish();
            }
        });
        // Title text comes from a string resource, so it follows the device locale.
        mTitleBar.mTitle.setText(mContext.getString(R.string.disdorder_history_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Writes the order's fields into the builders created by initView; a null obj leaves every
     * row, detailObj and the title bar as they were.
     */
    public void setDetailObj(DistributeorderDetailObject obj,Realm realm){
        if(obj!=null){
            // Stored before the rows are filled so the image and log click handlers can read the
            // order ID.
            detailObj = obj;
            builder_line1.setLabel2TextAndColor(obj.getOwnerUnitName(),0xff999999);
            builder_line2.setLabel2TextAndColor(obj.getCode(),0xff999999);
            builder_line3.setLabel2TextAndColor(obj.getSubject(),0xff999999);
            builder_line4.setLabel2TextAndColor(obj.getObjectName(),0xff999999);
            builder_line5.setLabel2TextAndColor(obj.getPosition(),0xff999999);
            builder_line6.setLabel2TextAndColor(obj.getExecutorName(),0xff999999);
            builder_line7.setLabel2TextAndColor(obj.getPrincipalName(),0xff999999);
            builder_line8.getEditText().setText(obj.getQuestionDesc());
            builder_line9.getEditText().setText(obj.getConsumeMaterial());
            // Concatenating with "" turns the cost values into text for the label; the same is
            // done for the amount on the next line.
            builder_line10.setLabel2TextAndColor(obj.getCostTime()+"",0xff999999);
            builder_line11.setLabel2TextAndColor(obj.getCostMoney()+"",0xff999999);
            builder_line12.setLabel2TextAndColor(obj.getEndDate(),0xff999999);
            builder_line13.setLabel2TextAndColor(obj.getActualEndDate(),0xff999999);
            builder_line14.getEditText().setText(obj.getCheckDescription());
            // The check result is mapped to display text through the Realm instance; when it is
            // empty the row keeps whatever text it had, which is the empty string on first fill.
            if(!CommonTextUtils.isEmpty(obj.getCheckResult())){
                String dataText = CcpgRealmUtil.getDataText(realm,obj.getCheckResult());
                builder_line15.setLabel2TextAndColor(dataText,0xff999999);
            }
            builder_line16.setLabel2TextAndColor(obj.getStatusText(),0xff999999);
            // Label gains the count in brackets, for example an image count of 3 gives 查看图片(3).
            imageBuilder.setLabel1TextAndColor("查看图片("+obj.getImageCount()+")",0xff666666);

            // Final so the share click listener can capture it; it is a snapshot of the order at
            // this call, so later edits to the order do not reach a share already set up.
            final NoteScheduleDataBean noteScheduleDataBean = new NoteScheduleDataBean();
            // Description and material text are joined directly with no separator into one note
            // body.
            noteScheduleDataBean.setContent(detailObj.getQuestionDesc()+detailObj.getConsumeMaterial());
            noteScheduleDataBean.setManagementId(detailObj.getOwnerUnitID());
            noteScheduleDataBean.setManagementName(detailObj.getOwnerUnitName());
            noteScheduleDataBean.setOrderType(2);
            noteScheduleDataBean.setOrderId(detailObj.getID());
            noteScheduleDataBean.setOrderNum(detailObj.getCode());
            // The note always starts with an empty photo list; no image paths from the order are
            // copied in.
            noteScheduleDataBean.setPhotos(new ArrayList<String>());
            // 仅当工单处于该状态时显示分享按钮
            if (!CommonTextUtils.isEmpty(detailObj.getStatus()) && detailObj.getStatus().equalsIgnoreCase("0478816f-7326-44de-b5d9-9809195af5fc")) {
                // The match ignores letter case; for any other status or an empty one, the right
                // image is left unchanged.
                mTitleBar.mRightImg.setBackgroundResource(R.drawable.title_share_selector);
                mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is serialised to a JSON string with fastjson and passed with
                        // the context to create the note.
                        GlobalInit.newSNote(JSON.toJSONString(noteScheduleDataBean), mContext);
                    }
                });
            }
        }
    }
}
