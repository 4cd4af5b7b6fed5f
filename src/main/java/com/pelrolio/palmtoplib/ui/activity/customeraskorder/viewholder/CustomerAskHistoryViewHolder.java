/*
 * Builds a read-only detail screen for an inquiry order and fills it from loaded data. initView
 * assembles a fixed-height scrolling column of labelled rows, two text areas, an image link and a
 * hidden voice row, plus a bottom button row outside the scroll area. setDetail stores the
 * InquiryOrderDetailObject in detailObject and copies its values into those rows; the image and
 * log click handlers read detailObject and do nothing until it is set. setVoice reveals the voice
 * row and passes it a file URL, and stopVoice stops playback. Each of these methods uses fields
 * assigned in initView, so initView must have run before any of them is called.
 */
package com.pelrolio.palmtoplib.ui.activity.customeraskorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.InquiryOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.VoiceView;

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
     * Voice row; stays GONE until setVoice receives a non-null object.
     */
    View voiceVi;
    /**
     * item0 to item10 are the value rows filled by setDetail in this same order, each read through
     * findLabel.
     */
    View item0;
    View item1;
    View item2;
    View item3;
    View item4;
    View item5;
    View item6;
    View item7;
    View item8;
    View item9;
    View item10;
    /**
     * Wrapper over voiceVi used to fetch the VoiceView by R.id.checkbox for clicks, setVoice and
     * stopVoice.
     */
    BaseViewHolder.ViewTrans voiceTrans;
    public CustomerAskHistoryViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
    }

    /**
     * Kept as fields so setDetail can write into their EditTexts after the views are built.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;

    /**
     * Kept so setDetail can rewrite the image label with the image count.
     */
    LeftTextRightTextBuilder imageBuilder;

    @Override
    protected View initView() {
        // Root column: the scroll view on top, then a divider and the button row, which stay
        // outside the scroll view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LinearLayout parent = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0x0, Gravity.NO_GRAVITY);
        parent.setLayoutParams(params);
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height: the getHeightRate(1.0f) value minus the
        // getWidthRate(0.266f) value minus the status bar height, leaving room in the root column
        // for the views added after it.
        int rate = Util.getWidthRate(mContext, 0.266f);
        int rate_h = Util.getHeightRate(mContext, 1.0f);
        LinearLayout.LayoutParams nestedParams = ui.gLinearLayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, rate_h - rate - getStatusBarHeight(mContext), 0.0f, null, 0);
        ui.setParams(nestedScrollView, nestedParams);
        parent.addView(nestedScrollView);

        LinearLayout childParent = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0x0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(childParent);

        // Rows built with getItemFix; setDetail later finds each row's value text through the
        // R.id.btn view inside it.
        item0 = getItemFix(ui, "物业项目", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        childParent.addView(item0);
        // Thin grey divider inset by 0.037 of the width on both sides; the wider grey gap views
        // (gPaddingView) separate groups of rows.
        childParent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item1 = getItemFix(ui, "工单编号", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        childParent.addView(item1);
        childParent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item2 = getItemFix(ui, "建筑结构", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        childParent.addView(item2);
        childParent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item3 = getItemFix(ui, "房产信息", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        childParent.addView(item3);
        childParent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        item4 = getItemFix(ui, "问询人", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        childParent.addView(item4);
        childParent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item5 = getItemFix(ui, "联系电话", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        childParent.addView(item5);
        childParent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item6 = getItemFix(ui, "问询类型", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        childParent.addView(item6);
        childParent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item7 = getItemFix(ui, "服务来源", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        childParent.addView(item7);
        childParent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item8 = getItemFix(ui, "状态", "",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        childParent.addView(item8);
        childParent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // The two category rows use the shorter getItemFix overload, unlike the rows above.
        item9 = getItemFix(ui, "问询大类", "",R.id.popLayoutId,R.mipmap.arrow_right_gray);
        childParent.addView(item9);
        childParent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        item10 = getItemFix(ui, "问询小类", "",R.id.popLayoutId,R.mipmap.arrow_right_gray);
        childParent.addView(item10);
        childParent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // Read-only once setDetail runs: its EditText receives the order content and is made
        // non-focusable.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);

        childParent.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("问询内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new Rect(0, UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入问询内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f))).build());
        childParent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // Shows the first process entry's response; setDetail makes it non-focusable only when a
        // process entry exists.
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        childParent.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("问询答复")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new Rect(0, UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入问询答复")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f))).build());
        /**
         * 分割内容
         */
        childParent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        imageBuilder = new LeftTextRightTextBuilder(mContext).create();
        View itemImage = imageBuilder.setLabel1TextAndColor("查看图片", 0xFF666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f),0, UIUtils.getWR(mContext,0.037f),0)).setRootLayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", 0xFF999999).build();
        childParent.addView(itemImage);
        // Opens the image list for the current order; the order id comes from detailObject at
        // click time.
        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detailObject is null until setDetail gets a non-null object, so clicks before
                // that are ignored.
                if(detailObject!=null) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId",detailObject.getId()).navigation();
                }
            }
        });
        /**
         * 分割内容
         */
        childParent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        voiceVi =getItemVoice(ui,"语音");
        // Hidden by default so orders without a voice attachment show no empty voice row.
        voiceVi.setVisibility(View.GONE);
        voiceTrans = new BaseViewHolder.ViewTrans(voiceVi);
        // A tap anywhere on the row is forwarded to the VoiceView itself, so the whole row acts as
        // its play control.
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        childParent.addView(voiceVi);
        childParent.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Blue full-height cell with width 0 and weight 1, so it stretches across the bottom row.
        LinearLayout cellLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);

        ui.setParams(cellLayout, ui.gLinearLayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        TextView textBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 0.0f, null, Gravity.CENTER), "查看流程日志", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(16, textBtn);
        cellLayout.addView(textBtn);
        cellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the image link: nothing happens before setDetail has stored an
                // order.
                if(detailObject !=null) {
                    // Opens the process log for this order, passing the fixed orderType "5" and
                    // systemType "CRM" along with the order id.
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getId())
                            .withString("orderType", "5")
                            .withString("systemType", "CRM").navigation();
                }
            }
        });
        // Vertical divider placed with the button cell by addHorizontalListItemViewhasLine.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), FrameLayout.LayoutParams.MATCH_PARENT, null), 0xFFCCCCCC);
        View itemView21 = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(line, cellLayout).build();
        // Added to parent, not childParent, so the divider and button row stay fixed below the
        // scrolling content.
        parent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        parent.addView(itemView21);
        return parent;
    }

    /**
     * Returns the value text of a row built by getItemFix by casting its R.id.btn child to
     * TextView.
     */
    private TextView findLabel(View v){
        return (TextView) v.findViewById(R.id.btn);
    }
    /**
     * Shared state: written by setDetail and read by the image and process-log click handlers.
     */
    InquiryOrderDetailObject detailObject;
    /**
     * A null argument changes nothing and keeps any earlier order and texts on screen.
     */
    public void setDetail(InquiryOrderDetailObject object){
        if(object!=null){
            detailObject = object;
            findLabel(item0).setText(object.getProjectName());
            findLabel(item1).setText(object.getBusinessId());
            findLabel(item2).setText(object.getStructureName());
            findLabel(item3).setText(object.getHouseNum());
            findLabel(item4).setText(object.getCustomerName());
            findLabel(item5).setText(object.getCustomerPhoneNumber());
            findLabel(item6).setText(object.getInquiryTypeText());
            findLabel(item7).setText(object.getSourceText());
            findLabel(item8).setText(object.getStatusText());
            // Only the first process entry is used; with a null or empty list the category rows
            // and reply keep their previous text and the reply's focusability is not changed.
            if(object.getProcessObj()!=null&&object.getProcessObj().size()>0) {
                findLabel(item9).setText(object.getProcessObj().get(0).getMainTypeText());
                findLabel(item10).setText(object.getProcessObj().get(0).getSubTypeText());
                builder2.getEditText().setText(object.getProcessObj().get(0).getResponse());
                builder2.getEditText().setFocusable(false);
            }
            builder1.getEditText().setText(object.getContent());
            builder1.getEditText().setFocusable(false);
            // The label gains the count in brackets, for example an image count of 3 gives
            // "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片("+object.getImageCount()+")", 0xFF666666);
        }
    }

    /**
     * Sets up the title bar with the resource string customerask_create as its title.
     */
    @Override
    protected void initToolBar(View mRoot) {
        // Both the title bar's callback and a tap on its left area finish the hosting activity, so
        // both act as back.
        final TitleBarHolder titleBarHolder = new TitleBarHolder(mRoot, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.customerask_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
    /**
     * Builds the voice row: a weighted label on the left and, on the right, a weighted wrapper
     * holding a square VoiceView sized 0.1333 of the width. The VoiceView gets the id
     * R.id.checkbox so voiceTrans can find it later.
     */
    private View getItemVoice(CommonUI ui, String text) {
        int padding = UIUtils.getWR(mContext, 0.037f);
        TextView itemBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), text, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15, itemBtn);
        LinearLayout wrapLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams wrapLayoutParams = ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, new Rect(padding, 0, 0, 0), Gravity.LEFT);
        ui.setParams(wrapLayout, wrapLayoutParams);

        VoiceView voiceView = new VoiceView(mContext);
        voiceView.setId(R.id.checkbox);
        LinearLayout.LayoutParams voiceViewParams = ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f),UIUtils.getWR(mContext, 0.1333f),null,Gravity.RIGHT);
        voiceView.setLayoutParams(voiceViewParams);
        wrapLayout.addView(voiceView);
        View item = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .addHorizontalListItemView(itemBtn, wrapLayout).build();
        return item;
    }
    /**
     * Does nothing for a null object, leaving the row hidden; otherwise shows the row and passes
     * the attachment's file URL to the VoiceView.
     */
    public void setVoice(VoiceAttachObject object){
        if(object!=null){
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox,VoiceView.class).setVoiceData(object.getFileUrl());
        }
    }
    /**
     * Calls stopPlay on the VoiceView whether or not setVoice has shown the row, since the view
     * exists once initView has run.
     */
    public void stopVoice(){
        voiceTrans.castEveryType(R.id.checkbox,VoiceView.class).stopPlay();
    }
}
