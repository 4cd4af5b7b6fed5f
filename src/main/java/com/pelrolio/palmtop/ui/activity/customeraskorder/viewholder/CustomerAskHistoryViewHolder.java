/*
 * Builds, in code, the detail screen of a customer inquiry order and fills it from an
 * InquiryOrderDetailObject. initView must run before setDetail, setVoice or stopVoice, because it
 * creates the rows, builders and voice wrapper those methods write into or read. The field rows
 * sit in a NestedScrollView above a fixed bottom bar. setDetail stores the order, and the picture
 * row and the bottom bar read that stored order when tapped to open other screens by its id. The
 * voice row stays hidden until setVoice gets an attachment.
 */
package com.pelrolio.palmtop.ui.activity.customeraskorder.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AskProcessObj;
import com.pelrolio.palmtop.bean.model.InquiryOrderDetailObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.VoiceView;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class CustomerAskHistoryViewHolder extends BaseViewHolder {
    /**
     * Last non-null order passed to setDetail. It stays null until then, so taps on the picture
     * row and the process-log button do nothing before data arrives.
     */
    InquiryOrderDetailObject detailObject;

    /**
     * Label-value rows built by getItemFix in initView; setDetail writes each value into the row's
     * R.id.btn TextView through findLabel.
     */
    View   projectItem  //物业项目
            , workOrderItem //工单编号
            , structureItem //建筑结构
            , houseItem     //房产信息
            , inquirerItem  //问询人
            , phoneItem     //联系电话
            , inquiryTypeItem  //问询类型
            , sourceItem    //服务来源
            , statusItem   //状态
            , categoryItem   //问询大类
            , subCategoryItem;     //问询小类

    /**
     * Kept as a field so setDetail can rewrite the row label with the picture count after initView
     * has built the row.
     */
    LeftTextRightTextBuilder imageBuilder;
    View voiceItem;
    /**
     * Wraps voiceItem so the VoiceView with id R.id.checkbox can be fetched by id and type for the
     * play, load and stop calls.
     */
    ViewTrans voiceTrans;
    /**
     * Their EditTexts receive the inquiry content and the reply text; setDetail removes
     * focusability so the shown text is not edited.
     */
    LeftTextBottomEditHavStarBuilder contentBuilder;
    LeftTextBottomEditHavStarBuilder replyBuilder;

    public CustomerAskHistoryViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }


    @Override
    protected View initView() {
        // Root fills its FrameLayout parent (-1 is MATCH_PARENT); it holds the scroll view, then a
        // divider and the bottom bar.
        LinearLayout root = ui.gLinearLayout(mContext,0,0x0,0x0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
        NestedScrollView scrollView = new  NestedScrollView(mContext);
        // Height is the full-height rate minus a 0.266 width-based share minus the status bar
        // height. That reserved strip is left for the divider and bottom bar that are added to
        // root after the scroll view.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1,
                Util.getHeightRate(mContext,1)-Util.getWidthRate(mContext,0.266f)-getStatusBarHeight(mContext),
                0, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext,0,0,0);
        scrollView.addView(base);

        //物业项目
        projectItem = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(projectItem);
        base.addView(ui.gLineView(mContext,  ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xffcccccc));
        //工单编号
        workOrderItem = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(workOrderItem);
        base.addView(ui.gLineView(mContext,  ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xffcccccc));
        //建筑结构
        structureItem = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(structureItem);
        base.addView(ui.gLineView(mContext,  ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xffcccccc));
        //房产信息
        houseItem = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(houseItem);
        // Group break: the inquirer, phone, type, source and status rows follow.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.037f), null), 0xfff3f3f3));
        //问询人
        inquirerItem = getItemFix(ui, "问询人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(inquirerItem);
        base.addView(ui.gLineView(mContext,  ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xffcccccc));

        //联系电话
        phoneItem = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(phoneItem);
        base.addView(ui.gLineView(mContext,  ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xffcccccc));

        //问询类型
        inquiryTypeItem = getItemFix(ui, "问询类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(inquiryTypeItem);
        base.addView(ui.gLineView(mContext,  ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xffcccccc));
        //服务来源
        sourceItem = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(sourceItem);
        base.addView(ui.gLineView(mContext,  ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xffcccccc));
        //状态
        statusItem = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(statusItem);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.037f), null), 0xfff3f3f3));
        //问询大类
        categoryItem = getItemFix(ui, "问询大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(categoryItem);
        base.addView(ui.gLineView(mContext,  ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xffcccccc));
        //问询小类
        subCategoryItem = getItemFix(ui, "问询小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        base.addView(subCategoryItem);
        base.addView(ui.gLineView(mContext,  ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xffcccccc));
        //问询内容
        contentBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        // Star hidden and label and hint set here; the text itself comes later from setDetail.
        base.addView(contentBuilder.create().isShowStar(false).setLabelText("问询内容").setLabelTextSize(15).
                setTextLayoutParams(-1,-2,new Rect(0, UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)), 0)
                .setEditHintText("请输入问询内容").setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        base.addView(ui.gLineView(mContext,  ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),
                new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0)), 0xffcccccc));
        //问询答复
        replyBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(replyBuilder.create().isShowStar(false).setLabelText("问询答复").setLabelTextSize(15).
                setTextLayoutParams(-1,-2,new Rect(0, UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)), 0)
                .setEditHintText("请输入问询答复").setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.037f), null), 0xfff3f3f3));
        //查看图片
        imageBuilder = new LeftTextRightTextBuilder(mContext).create();
        View imageView =imageBuilder.setLabel1TextAndColor("查看图片" , 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)).setRootLayoutParams(-1,UIUtils.getWR(mContext,0.1333f))
                .setLabel2TextAndColor("更多" , 0xff999999).build();
        base.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation needs the order id, so the tap is ignored until setDetail has stored
                // an order.
                if(detailObject!=null)
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId",detailObject.getId()).navigation();
            }
        });
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.037f), null), 0xfff3f3f3));
        //语音
        voiceItem = getItemVoice(ui, "语音");
        // Hidden by default; only setVoice with a non-null attachment makes the row visible.
        voiceItem.setVisibility(View.GONE);
        voiceTrans =new ViewTrans(voiceItem);
        voiceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards a tap anywhere on the row to the VoiceView, so the whole row acts as
                // its play control.
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        base.addView(voiceItem);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.037f), null), 0xfff3f3f3));
        

        // Process-log button: width 0 with weight 1 in its params, so it takes the free width next
        // to the divider line inside the bottom bar.
        LinearLayout  mLayout = ui.gLinearLayout(mContext,0,0xff56bbed,  Gravity.CENTER_VERTICAL);
        ui.setParams(mLayout,ui.gLinearLayoutParams(0,-1,1f,null,3));
        TextView    mTV =  ui.gTextView(mContext,ui.gLinearLayoutParams(-2,-2,0f,null,17),
                "查看流程日志", 17, 0xffffffff);
        ui.setTextSie(16f,mTV);

        mLayout.addView(mTV);
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides the order id, this screen always passes the fixed values orderType "5"
                // and systemType "CRM".
                if(detailObject!=null)
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId",detailObject.getId())
                            .withString("orderType","5")
                            .withString("systemType","CRM")
                            .navigation();
            }
        });
        View line = ui.gLineView(mContext,ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0018f),-1,null),0xffcccccc);
        // Bottom bar row, 0.1333 of the width-based unit tall, holding the vertical divider line
        // and the process-log button.
        View bottomView = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(-1,UIUtils.getWR(mContext,0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0)).addHorizontalListItemViewhasLine(line,mLayout).build();
        // Added to root rather than to the scroll content, so the divider and bottom bar stay in
        // place while the fields scroll.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f), null), 0xffcccccc));
        root.addView(bottomView);
        return root;
    }

    /**
     * Precondition: the row must contain a TextView with id R.id.btn; if none is found, the
     * caller's setText throws on null.
     */
    private TextView findLabel(View view){
        return (TextView) view.findViewById(R.id.btn);
    }

    @SuppressLint("SetTextI18n")
    public void setDetail(InquiryOrderDetailObject detailObject){
        // A null order is ignored: the fields and the stored detailObject keep their previous
        // values.
        if(detailObject!=null) {
            this.detailObject = detailObject;
            findLabel(projectItem).setText(detailObject.getProjectName());
            findLabel(workOrderItem).setText(detailObject.getBusinessId());
            findLabel(structureItem).setText(detailObject.getStructureName());
            findLabel(houseItem).setText(detailObject.getHouseNum());
            findLabel(inquirerItem).setText(detailObject.getCustomerName());
            findLabel(phoneItem).setText(detailObject.getCustomerPhoneNumber());
            findLabel(inquiryTypeItem).setText(detailObject.getInquiryTypeText());
            findLabel(sourceItem).setText(detailObject.getSourceText());
            findLabel(statusItem).setText(detailObject.getStatusText());
            // Only the first process entry is read, for the category, subcategory and reply; with
            // a null or empty list those rows keep their earlier text.
            if (detailObject.getProcessObj() != null && detailObject.getProcessObj().size() > 0) {
                findLabel(categoryItem).setText(((AskProcessObj) detailObject.getProcessObj().get(0)).getMainTypeText());
                findLabel(subCategoryItem).setText(((AskProcessObj) detailObject.getProcessObj().get(0)).getSubTypeText());
                replyBuilder.getEditText().setText(((AskProcessObj) detailObject.getProcessObj().get(0)).getResponse());
                // The reply box loses focusability only inside this branch, so with no process
                // entries it stays focusable, showing its hint.
                replyBuilder.getEditText().setFocusable(false);
            }
            contentBuilder.getEditText().setText(detailObject.getContent());
            contentBuilder.getEditText().setFocusable(false);
            // The picture count is appended to the label; for example, an image count of 3 gives
            // "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片" +"(" + detailObject.getImageCount() + ")" , 0xff666666);
        }
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the TitleBarHolder callback and a tap on the left title area finish the hosting
        // activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar ,
                new Action1() {
                    @Override
                    public void call(Object o) {
                        castAct(mContext).finish();
                    }
                });
        mTitleBar.mTitle.setText(mContext.getString(R.string.customerask_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * Builds the voice row: a weighted label on the left and, on the right, a container holding a
     * square VoiceView.
     */
    private View getItemVoice(CommonUI ui, String text){
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1f,null, Gravity.CENTER_VERTICAL),
                text, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15,label1);
        LinearLayout btn_result=ui.gLinearLayout(mContext,0,0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result,ui.gLinearLayoutParams(0,-1,1f, new Rect(UIUtils.getWR(mContext,0.037f),0,0,0),Gravity.LEFT ));
        VoiceView  voiceView = new VoiceView(mContext);
        // The id must match the R.id.checkbox lookups done through voiceTrans in the row click
        // handler, setVoice and stopVoice.
        voiceView.setId(R.id.checkbox);
        voiceView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.1333f),UIUtils.getWR(mContext,0.1333f),null, Gravity.RIGHT));
        btn_result.addView(voiceView);
        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label1,btn_result).build();
    }


    public void setVoice( VoiceAttachObject voiceObj) {
        // Null leaves the row as it is; each non-null call shows the row and hands the
        // attachment's file URL to the VoiceView again.
        if(voiceObj!=null){
            voiceItem.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).setVoiceData(voiceObj.getFileUrl());
        }
    }
    public void stopVoice(){
        // Runs even when the voice row is hidden, so any caller may stop playback; voiceTrans
        // exists only after initView.
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).stopPlay();
    }
}
