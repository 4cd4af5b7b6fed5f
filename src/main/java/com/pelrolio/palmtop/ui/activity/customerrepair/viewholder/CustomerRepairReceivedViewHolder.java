/*
 * Builds and drives a customer-repair order screen. initView lays out a scrollable column of
 * read-only label rows, three text-entry blocks, image and voice rows and an executor picker, with
 * a fixed bottom bar outside the scroll area. setDetail fills the rows from a
 * RepairOrderDetailObject and keeps that object for the image, log and completion handlers.
 * selectReceivers supplies the executor list behind a popup, and setVoice reveals the voice row.
 * The completion button checks the process-record text and the chosen receiverId, then passes an
 * AssignRepairOrderParam to the ICustomerRepairReceiveImpl given in the constructor. The public
 * setters reach views created in initView, so that build has to run before them.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair.viewholder;

import android.content.Context;
import android.graphics.Color;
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AssignRepairOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.VoiceView;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**客修-受理详情页*/
public class CustomerRepairReceivedViewHolder extends BaseViewHolder{

    /**
     * Label rows created by getItemFix in initView, in on-screen order; setDetail writes their
     * value text through findLabel.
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
    /**
     * Edit blocks for title and content; setDetail fills their EditTexts with the order's title
     * and content.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    View itemView16;
    View itemView17;
    /**
     * The starred process-record block whose trimmed text the completion button requires and sends
     * as the opinion.
     */
    LeftTextBottomEditHavStarBuilder builder3;
    LeftTextRightTextBuilder imageBuilder;
    View voiceVi;
    View itemView18;
    /**
     * The same object passed to the constructor, kept under the narrower interface so the
     * completion button can call submit on it.
     */
    ICustomerRepairReceiveImpl impl;
    BaseViewHolder.ViewTrans voiceTrans;
    /**
     * Null until an option in the executor popup is picked, and the completion button refuses to
     * submit while it is empty.
     */
    String receiverId;//执行人id

    /**
     * Created only by selectReceivers with a non-empty list; while it is null, tapping the
     * executor row does nothing.
     */
    private CheckPopupWindow receiverPopupWindow;

    public CustomerRepairReceivedViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl impl) {
        super(mContext, impl);
        // The cast throws ClassCastException unless the caller implements
        // ICustomerRepairReceiveImpl.
        this.impl = (ICustomerRepairReceiveImpl) impl;
    }

    @Override
    protected View initView() {
        // Root column holding the fixed-height scroll area, then the divider and bottom bar that
        // gBottomMenu appends below it.
        final LinearLayout root = ui.gLinearLayout(mContext,0,0,0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: a screen-height fraction minus 0.266 of the width
        // (twice the 0.1333-width bar height used below) minus the status bar, so the bottom bar
        // stays visible. If those resolve to 1920, 287 and 72 pixels, the scroll area is 1561
        // pixels tall.
        ui.setParams(scrollView,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1.0f) - Util.getWidthRate(mContext,0.266f) - getStatusBarHeight(mContext),0f,null,0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext,0,0,0);
        scrollView.addView(base);

        itemView1 = getItemFix(ui,"物业项目","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView1);
        // Thin divider, 0.0018 of the width thick and inset 0.037 of the width on each side;
        // gPaddingView gaps of 0.037 height separate the row groups.
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView2 = getItemFix(ui,"工单编号","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView2);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView3 = getItemFix(ui,"建筑结构","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView3);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView4 = getItemFix(ui,"房产信息","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView4);
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        itemView5 = getItemFix(ui,"报修人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView5);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView6 = getItemFix(ui,"联系电话","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView6);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView7 = getItemFix(ui,"报修类型","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView7);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView8 = getItemFix(ui,"报修区域","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView8);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView9 = getItemFix(ui,"服务来源","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView9);
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        itemView10 = getItemFix(ui,"受理人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView10);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView11 = getItemFix(ui,"受理时间","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView11);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView12 = getItemFix(ui,"夜间服务","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView12);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView13 = getItemFix(ui,"指导费用","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView13);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView14 = getItemFix(ui,"工单状态","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView14);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView15 = getItemFix(ui,"预约时间","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView15);
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder1.create().isShowStar(false).setLabelText("报修主题").setLabelTextSize(15f)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入报修主题")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        // builder1 and builder2 receive this call, while builder3 does not.
        builder1.resetEditextAndEnable();
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder2.create().isShowStar(false).setLabelText("报修内容").setLabelTextSize(15f)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入报修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        builder2.resetEditextAndEnable();
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));

        itemView16 = getItemFix(ui,"接单人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView16);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));
        itemView17 = getItemFix(ui,"接单用时","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(itemView17);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xFFCCCCCC));

        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder3.create().isShowStar(true).setLabelText("处理过程记录").setLabelTextSize(15f)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入处理过程记录")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());

        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));
        // Kept as a field so setDetail can later rewrite its first label with the image count.
        imageBuilder = new LeftTextRightTextBuilder(mContext).create().setLabel1TextAndColor("查看图片",0xFF666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.1333f)).setLabel2TextAndColor("更多",0xFF999999);
        View imageItem = imageBuilder.build();
        base.addView(imageItem);
        imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setDetail has supplied an order the tap is ignored; otherwise the image
                // list route is opened with the order id.
                if (detailObject != null){
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId",detailObject.getId()).navigation();
                }
            }
        });
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));
        voiceVi = getItemVoice(ui,"语音");
        // Hidden until setVoice receives a non-null attachment.
        voiceVi.setVisibility(View.GONE);
        // Wraps the voice row so the VoiceView can be found by its checkbox id from the click
        // handler, setVoice and stopVoice.
        voiceTrans = new ViewTrans(voiceVi);
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row is forwarded to the VoiceView's own click handling.
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        base.addView(voiceVi);
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));
        // The only label row built with both flags true and the only one with a click handler.
        itemView18 = getItemFix(ui,"执行人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,true,true);
        itemView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops a second tap from showing the already visible popup
                // again; the popup is anchored to the bottom of the activity's decor view.
                if ((receiverPopupWindow != null) && !receiverPopupWindow.isShowing()){
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,0,0);
                }
            }
        });
        base.addView(itemView18);
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xFFF3F3F3));
        gBottomMenu(root);
        return root;
    }

    /**底部按钮菜单*/
    private void gBottomMenu(LinearLayout root) {
        // Left half of the bottom bar: white background with grey text, opening the flow-log
        // screen for the current order.
        LinearLayout piece1 = getMenuItem("查看流程日志",Color.WHITE,0xFF666666);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null) {
                    // Passes the order id with the fixed orderType "6" and systemType "CRM"
                    // values.
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getId())
                            .withString("orderType","6")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });

        // Right half: blue background with white text; its listener is attached below, after the
        // bar is assembled.
        LinearLayout piece2 = getMenuItem("完成",0xFF47A8EF,Color.WHITE);
        View bottomBar = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0)).addHorizontalListItemViewhasLine(piece1,piece2).build();
        // A full-width divider with no side margins is added to root before the bar, so it sits
        // between the scroll area and the buttons.
        root.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.0018f),null),0xFFCCCCCC));
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a whitespace-only record count as empty. A missing receiverId
                // fails the same way, so both show one toast and nothing is sent.
                if (CommonTextUtils.isEmpty(builder3.getEditText().getText().toString().trim()) || CommonTextUtils.isEmpty(receiverId)) {
                    YSToast.showToast(mContext,mContext.getString(R.string.not_check_success));
                    return;
                }
                // Validation runs first, so without a loaded order the user sees the toast for
                // empty input, but a filled form still submits nothing.
                if (detailObject == null) {
                    return;
                }
                AssignRepairOrderParam param = new AssignRepairOrderParam();
                param.setOrderId(detailObject.getId());
                param.setReceiver(receiverId);
                // The processor is the current user's id read from preferences under the key
                // "userId", not the chosen executor.
                param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
                param.setOpinion(builder3.getEditText().getText().toString().trim());
                impl.submit(param);
            }
        });
        root.addView(bottomBar);
    }

    /**底部view*/
    @NonNull
    private LinearLayout getMenuItem(String text,int bg,int textC) {
        // A colour argument of 0 falls back to a default: 0xFF56BBED for the background, white for
        // the text. Color.WHITE is nonzero, so piece1 keeps its white background.
        LinearLayout piece3 = ui.gLinearLayout(mContext,0,bg == 0 ? 0xFF56BBED:bg,Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 makes each piece take an equal share of the bar, half each for
        // the two buttons.
        ui.setParams(piece3,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1f,null,3));
        TextView piece3_tv = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER),text,Gravity.CENTER,textC == 0 ? Color.WHITE:textC);
        ui.setTextSie(15f,piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's action and a tap on its left area finish the hosting activity.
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

    private TextView findLabel(View parentView){
        // Rows built by getItemFix are read through the child with id btn; the cast fails unless
        // that child is a TextView.
        return (TextView) parentView.findViewById(R.id.btn);
    }

    public void selectReceivers(final List<DataDiscKey> datas){
        // A null or empty list returns early and leaves any earlier popup and selection in place.
        if(datas == null || datas.size() <= 0){
            return;
        }
        // Each call replaces the popup, so the executor row always offers the latest list; the
        // previous receiverId is kept until a new pick.
        receiverPopupWindow = new CheckPopupWindow(mContext);

        receiverPopupWindow.setPicker(datas);
        receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the same list given to setPicker; the other two indexes are not
                // used. Picking the second entry shows its name on the executor row and stores its
                // id as receiverId.
                findLabel(itemView18).setText(datas.get(options1).getName());
                receiverId = datas.get(options1).getId();
            }
        });

    }

    RepairOrderDetailObject detailObject;

    public void setDetail(RepairOrderDetailObject detailObject,Realm realm) {
        // A null detail is ignored, so earlier labels and the stored order stay as they were.
        if (detailObject != null){
            this.detailObject = detailObject;
            findLabel(itemView1).setText(detailObject.getProjectName());
            findLabel(itemView2).setText(detailObject.getBusinessId());
            findLabel(itemView3).setText(detailObject.getBuildingName());
            findLabel(itemView4).setText(detailObject.getHouseNum());

            findLabel(itemView5).setText(detailObject.getCustomerName());
            findLabel(itemView6).setText(detailObject.getCustomerPhoneNumber());
            // Repair type and source are stored as codes and converted to display text through
            // CcpgRealmUtil.getDataText with the passed realm.
            findLabel(itemView7).setText(CcpgRealmUtil.getDataText(realm,detailObject.getRepairType()));
            findLabel(itemView8).setText(detailObject.getAreaText());
            findLabel(itemView9).setText(CcpgRealmUtil.getDataText(realm,detailObject.getSource()));

            findLabel(itemView10).setText(detailObject.getReceptorName());
            findLabel(itemView11).setText(detailObject.getReceptorTime());
            // Only a case-insensitive "true" (for example "TRUE") shows the yes string; any other
            // value shows no.
            findLabel(itemView12).setText(detailObject.getIsNight().equalsIgnoreCase("true") ? mContext.getString(R.string.yes): mContext.getString(R.string.no));
            findLabel(itemView13).setText(detailObject.getFee());
            findLabel(itemView14).setText(detailObject.getStatusText());
            findLabel(itemView15).setText(detailObject.getAppointmentTime());
            builder1.getEditText().setText(detailObject.getTitle());
            builder2.getEditText().setText(detailObject.getContent());
            findLabel(itemView16).setText(detailObject.getReceiverName());
            findLabel(itemView17).setText(detailObject.getDuration());

            // Appends the count in parentheses, so an order with 3 images shows 查看图片(3).
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")",0xFF666666);

        }
    }


    private View getItemVoice(CommonUI ui,String text) {
        TextView label1 = ui.gTextView(mContext,ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1f,null,Gravity.CENTER_VERTICAL),text,Gravity.CENTER_VERTICAL,0xFF666666);
        ui.setTextSie(15f,label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext,0,0,Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result,ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1.0f,new Rect(UIUtils.getWR(mContext,0.037f),0,0,0),3));
        VoiceView voiceView = new VoiceView(mContext);
        // This id is what voiceTrans and the row click use to locate the player.
        voiceView.setId(R.id.checkbox);
        // Square player, 0.1333 of the screen width per side, pushed to the right of its
        // half-width container.
        voiceView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.1333f), UIUtils.getWR(mContext,0.1333f),null,Gravity.RIGHT));
        btn_result.addView(voiceView);
        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label1,btn_result).build();
    }

    /**设置语音*/
    public void setVoice(VoiceAttachObject voiceObj) {
        // A null attachment leaves the row hidden or unchanged; otherwise the row is shown and the
        // player is given the file URL.
        if (voiceObj != null){
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox,VoiceView.class)
                    .setVoiceData(voiceObj.getFileUrl());
        }
    }

    /**停止播放语音*/
    public void stopVoice() {
        // Calls stopPlay on the player.
        voiceTrans.castEveryType(R.id.checkbox,VoiceView.class).stopPlay();
    }
}
