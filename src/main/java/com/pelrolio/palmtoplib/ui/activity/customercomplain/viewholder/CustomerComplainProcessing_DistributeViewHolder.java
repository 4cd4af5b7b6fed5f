/*
 * Builds, entirely in code, a scrolling form for dispatching one customer complaint order. It has
 * read-only detail rows, three text blocks, an attachment row, a voice row and a selectable
 * executor row, with a two-button bar beneath. The host passed to the constructor must also
 * implement ICustomerComplainReceiveImpl, which receives the assign parameters when the right
 * button is pressed. setDetail stores the order and fills the rows, and selectReceivers builds the
 * receiver picker and preselects its first entry. Both reach views created in initView, so
 * initView must have run first.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AssignComplainOrderParam;
import com.pelrolio.palmtoplib.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

//客户投诉处理分配viewholder
public class CustomerComplainProcessing_DistributeViewHolder extends BaseViewHolder {
    /**
     * item0 to item11 are the detail rows in display order, item12 and item13 the receiver-name
     * and duration rows, and item14 the executor row; setDetail and selectReceivers reach their
     * text through findLabel.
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
    View item11;
    View item12;
    View item13;
    View item14;
    /**
     * Kept so their edit texts can be reached later: setDetail fills builder1 and builder2, and
     * the submit handler reads builder3 as the solution.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    LeftTextBottomEditHavStarBuilder builder3;
    /**
     * Stays null until selectReceivers gets a non-empty list; while it is null, tapping item14
     * does nothing.
     */
    private CheckPopupWindow receiverPopupWindow;
    /**
     * Sent as the receiver on submit; it stays null, and is submitted as null, if no non-empty
     * receiver list ever arrived.
     */
    String receiverId;

    /**
     * The same object as the constructor's base argument, seen through this interface so the
     * submit handler can hand it the assign parameters.
     */
    ICustomerComplainReceiveImpl impl;

    /**
     * The last non-null order given to setDetail; both bottom buttons do nothing while it is null.
     */
    ComplainOrderDetailObject detailObject;

    /**
     * The cast throws ClassCastException at construction if base does not implement
     * ICustomerComplainReceiveImpl.
     */
    public CustomerComplainProcessing_DistributeViewHolder(Context context, IBaseViewImpl base) {
        super(context, base);
        impl = (ICustomerComplainReceiveImpl) base;

    }

    @Override
    protected View initView() {
        // Outer vertical layout that fills the parent; it holds the scroll area first and then the
        // divider and button bar that gBottomMenu appends.
        LinearLayout contentLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        contentLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //暂时页面不使用xml添加内容，使用代码添加布局内容
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets an explicit height rather than a weight: getHeightRate(1.0f), less
        // getWidthRate(0.266f), less the status bar height. This fixed height keeps the bar added
        // later below it on screen.
        LinearLayout.LayoutParams lParams = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0);
        ui.setParams(scrollView, lParams);
        contentLinearLayout.addView(scrollView);
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // NestedScrollView takes a single direct child, so every row goes into this inner vertical
        // layout.
        scrollView.addView(linearLayout);

        // Detail rows start with empty text that setDetail replaces; within a group, thin
        // light-grey lines with equal side margins separate the rows.
        item0 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item0);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item1 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item1);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item2);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item3);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item4 = getItemFix(ui, "投诉人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item4);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item5);
        // Groups are separated by a taller band filled with 0xFFF3F3F3 instead of a thin line.
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        item6 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item6);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item7 = getItemFix(ui, "受理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item7);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item8 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item8);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item9 = getItemFix(ui, "投诉来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item9);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item10 = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item10);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item11 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item11);
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //投诉主题
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Title block with its star hidden; setDetail overwrites its edit text with the order's
        // title.
        linearLayout.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("投诉主题").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉主题")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //投诉内容
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Content block built the same way; setDetail fills it from the order's content.
        linearLayout.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("投诉内容").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //接单人
        item12 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // Filled by setDetail with the order's receiver name; item13 below gets the order's
        // duration.
        linearLayout.addView(item12);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //接单用时
        item13 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(item13);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // 备注
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Remark block that setDetail leaves alone; whatever is typed here becomes the solution in
        // the submitted parameters.
        linearLayout.addView(builder3.create()
                .isShowStar(false)
                .setLabelText("备注").setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //受理附件
        LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext);
        // Two-label row: the left label in 0xff666666 and the right label in 0xff999999, with a
        // row height of getWR(0.1333f).
        linearLayout.addView(builder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0, UIUtils.getWR(mContext, 0.037f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999).build());

        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        ImageView audio_small_icon = new ImageView(mContext);
        audio_small_icon.setImageResource(R.mipmap.audio_small_icon);
        // The voice row carries the audio icon in an ImageView whose layout params are aligned to
        // the right.
        View audioItem = getItemCheckBoxFix(ui, "语音", audio_small_icon,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0555f), UIUtils.getWR(mContext, 0.062f), null, Gravity.RIGHT));
        linearLayout.addView(audioItem);
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //执行人
        item14 = getItemFix(ui, "执行人", "张三", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        item14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only once selectReceivers has created it and only when it is
                // not already showing, so a second tap does not reopen it. It is anchored at the
                // bottom of the decor view of castAct(mContext)'s window.
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        linearLayout.addView(item14);
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //底部按钮
        gBottomMenu(contentLinearLayout);

        // gBottomMenu has by now appended a divider and the button bar after the scroll view, so
        // the returned layout is the whole screen body.
        return contentLinearLayout;
    }


    /**
     * Creates the two bar buttons and wires them, then appends a divider followed by the bar to
     * contentLayout. Appending the divider first places it above the bar.
     */
    private void gBottomMenu(LinearLayout contentLayout) {
        //底部按钮
        LinearLayout leftButton = this.getMenuItem("跟进记录", -1, 0xFF666666);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null) {
                    // Opens the follow-record screen through ARouter, passing the order id under
                    // the key orderId.
                    ARouter.getInstance().build("/customercomplain/CustomerComplainFollowRecordActivity")
                            .withString("orderId", detailObject.getId()).navigation();
                }
            }
        });

        // Zero for both colours selects getMenuItem's defaults: a 0xFF56BBED background and white
        // text.
        LinearLayout rightButton = this.getMenuItem("完成", 0, 0);
        LeftTextRightAnyViewBuilder bottomMenuBuilder = new LeftTextRightAnyViewBuilder(mContext);
        // The bar is getWR(0.1333f) tall with no padding; both buttons are passed to
        // addHorizontalListItemViewhasLine to lay them out side by side.
        View bottomMenu = bottomMenuBuilder.create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(leftButton, rightButton).build();
        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));


        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is submitted until setDetail has supplied an order, because the order id
                // comes from it.
                if (detailObject == null) {
                    return;
                }

                AssignComplainOrderParam param = new AssignComplainOrderParam();
                param.setOrderId(detailObject.getId());
                // This is the id chosen in the picker, or the first receiver's id if the picker
                // was never used.
                param.setReceiver(receiverId);
                // getText().toString() gives an empty string, not null, when the remark is blank.
                param.setSolution(builder3.getEditText().getText().toString());
                // No local check is made on receiverId or the remark; the host receives the
                // parameters as built.
                impl.submit(param);

            }
        });

        // The bar is appended only after the divider, so it sits below the line at the bottom of
        // the content layout.
        contentLayout.addView(bottomMenu);

    }

    /**
     * A zero colour means "use the default", so a real colour value of 0 cannot be requested here.
     * Each item has width 0 and weight 1, so two items share the bar's width equally.
     */
    private LinearLayout getMenuItem(String text, int bgcolor, int fontColor) {
        LinearLayout linearLayout0 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bgcolor == 0 ? 0xFF56BBED : bgcolor, Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams linearLayoutParams = ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT);
        ui.setParams(linearLayout0, linearLayoutParams);
        TextView textView0 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), text, Gravity.CENTER, fontColor == 0 ? 0xffffffff : fontColor);
        // This call runs after the view is created, so 15 is the final text size.
        ui.setTextSie(15, textView0);
        linearLayout0.addView(textView0);

        return linearLayout0;
    }

    /**
     * 初始化ToolBar
     */
    @Override
    protected void initToolBar(final View rootView) {
        // The title bar's callback and the left title area both finish the host activity.
        TitleBarHolder holder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title text comes from the customercomplain_create string resource.
        holder.mTitle.setText(mContext.getString(R.string.customercomplain_create));

        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);

    }

    /**
     * Every row is assumed to contain a TextView with the id btn; the cast throws
     * ClassCastException if that view is another type.
     */
    private TextView findLabel(View v) {
        return (TextView) v.findViewById(R.id.btn);
    }

    /**
     * A null or empty list changes nothing, so any existing picker, label and receiverId stay as
     * they were. Each non-empty call builds a new picker that replaces the previous one.
     */
    public void selectReceivers(final List<DataDiscKey> receivers) {

        if (receivers != null && receivers.size() > 0) {

            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(receivers);

            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3) {
                    // Only option1 is used, as an index into receivers. With entries A (id 7) and
                    // B (id 9), choosing the second gives option1 = 1, so the label shows B and
                    // receiverId becomes 9.
                    findLabel(item14).setText(receivers.get(option1).getName());
                    receiverId = (receivers.get(option1).getId());
                }
            });

            // Preselects the first receiver, so submit has an id even if the user never opens the
            // picker.
            findLabel(item14).setText(receivers.get(0).getName());
            receiverId = receivers.get(0).getId();
        }

    }

    /**
     * A null argument is ignored, which keeps any previously stored order and the text already
     * shown.
     */
    public void setDetail(ComplainOrderDetailObject detailObject) {

        if (detailObject != null) {

            this.detailObject = detailObject;

            findLabel(item0).setText(detailObject.getProjectName());
            findLabel(item1).setText(detailObject.getBusinessId());
            findLabel(item2).setText(detailObject.getBuildingName());
            findLabel(item3).setText(detailObject.getHouseNum());
            findLabel(item4).setText(detailObject.getCustomerName());
            findLabel(item5).setText(detailObject.getCustomerPhoneNumber());
            findLabel(item6).setText(detailObject.getReceptorName());
            // Keeps only the first 10 characters, which is the date part when the value starts
            // with a yyyy-MM-dd date. A null or shorter value is shown as it is.
            String receptorTime = detailObject.getReceptorTime();
            findLabel(item7).setText(receptorTime == null || receptorTime.length() < 10 ? receptorTime : receptorTime.substring(0, 10));
            // Boolean.parseBoolean returns true only for "true" in any letter case; null, "1" or
            // "Y" all show the no text.
            if (Boolean.parseBoolean(detailObject.getIsNight()))
                findLabel(item8).setText(mContext.getString(R.string.disc_yes));
            else findLabel(item8).setText(mContext.getString(R.string.disc_no));

            findLabel(item9).setText(detailObject.getSourceText());
            findLabel(item10).setText(detailObject.getEvaluateText());
            findLabel(item11).setText(detailObject.getStatusText());
            findLabel(item12).setText(detailObject.getReceiverName());
            findLabel(item13).setText(detailObject.getDuration());

            // Overwrites anything already typed into the title and content blocks; the remark
            // block is not touched.
            builder1.getEditText().setText(detailObject.getTitle());
            builder2.getEditText().setText(detailObject.getContent());
        }
    }


}
