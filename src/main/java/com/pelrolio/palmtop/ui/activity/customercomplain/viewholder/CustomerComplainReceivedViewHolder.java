/*
 * Builds the screen for one received customer complaint order, fills it from a detail object, and
 * lets the user choose an executor and submit the order. initView lays out a fixed-height scroll
 * area of label rows, remark and voice rows, then a bottom menu. The host pushes data in through
 * setDetail, selectReceivers and setVoice. detailObject and receiverId are the shared state that
 * the click handlers read. The 完成 button packs both into an AssignComplainOrderParam and hands it
 * to impl.submit. setDetail, setVoice and stopVoice use views created in initView, so initView
 * must have run before any of them is called.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AssignComplainOrderParam;
import com.pelrolio.palmtop.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.VoiceView;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class CustomerComplainReceivedViewHolder extends BaseViewHolder {
    /**
     * Fifteen label rows, item0 to item14. They are created with empty values, and setDetail or a
     * receiver selection later writes into the R.id.btn view inside each one.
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
     * Kept as a field so that setDetail can rewrite the image row label with the image count after
     * the row is built.
     */
    LeftTextRightTextBuilder imageBuilder;
    /**
     * These three builders are kept so that setDetail can fill the first two edit texts and submit
     * can read the remark typed into builder3.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    LeftTextBottomEditHavStarBuilder builder3;
    /**
     * Stays null until selectReceivers gets a non-empty list, so tapping the executor row does
     * nothing before then.
     */
    private CheckPopupWindow receiverPopupWindow;
    /**
     * Only a popup selection sets this. Submit refuses to proceed while it is null or empty.
     */
    String receiverId;
    /**
     * Only setDetail assigns this, and only with a non-null value. The click handlers that
     * navigate or submit do nothing while it is still null.
     */
    ComplainOrderDetailObject detailObject;
    ICustomerComplainReceiveImpl impl;
    ViewTrans voiceTrans;
    View voiceVi;

    public CustomerComplainReceivedViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseViews) {
        super(context, iBaseViews);
        // The view impl passed to the constructor must also implement
        // ICustomerComplainReceiveImpl, or this cast throws ClassCastException when the holder is
        // constructed.
        impl = (ICustomerComplainReceiveImpl) iBaseViews;
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0
                , 0);
        // Both values are -1, Android's MATCH_PARENT, so root fills the frame it is placed in.
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets a fixed height: the full-height rate, minus 0.266 of the width
        // rate, minus the status bar. This leaves room in root for the bottom line and menu that
        // gBottomMenu appends below it. For example, values of 1920, 287 and 72 give a scroll
        // height of 1561.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0
                , 0);
        scrollView.addView(base);
        // Every row below gets an empty value here. Their texts appear only once setDetail finds
        // each row's label through findLabel.
        item0 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item0);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item1 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item4 = getItemFix(ui, "投诉人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item5);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));
        item6 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item6);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item7 = getItemFix(ui, "受理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item7);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item8 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item8);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item9 = getItemFix(ui, "投诉来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item9);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item10 = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item10);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item11 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item11);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("投诉主题")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        // builder3 does not get this call, so the remark field keeps its built state and stays
        // editable input for submit.
        builder1.resetEditextAndEnable();

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("投诉内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        builder2.resetEditextAndEnable();
        // item12 is created before the padding view but added after it. Only the order of the
        // addView calls sets where the row appears.
        item12 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));
        base.addView(item12);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        item13 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(item13);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder3.create()
                .isShowStar(false)
                .setLabelText("备注")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));

        // create() is called before the row is configured, and the builder is stored so that its
        // label can be changed later.
        imageBuilder = new LeftTextRightTextBuilder(mContext).create();
        View inspectImages = imageBuilder.setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        base.addView(inspectImages);
        inspectImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap does nothing until setDetail has supplied an order id to pass to the
                // image list screen.
                if (detailObject != null)
                    ARouter.getInstance()
                            .build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getId())
                            .navigation();
            }
        });
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));
        voiceVi = getItemVoice(ui, "语音");
        // The voice row stays hidden until setVoice receives a non-null attachment.
        voiceVi.setVisibility(View.GONE);
        // voiceTrans wraps voiceVi. This click handler, setVoice and stopVoice all use it to reach
        // the VoiceView with id R.id.checkbox that getItemVoice created.
        voiceTrans = new ViewTrans(voiceVi);
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the voice row is forwarded as a click on the VoiceView itself.
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        base.addView(voiceVi);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));
        // Unlike every other row, the executor row is built with both flags true and is the only
        // one with a click listener.
        item14 = getItemFix(ui, "执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(item14);
        item14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup exists only after selectReceivers received data. The isShowing check
                // stops a second tap from showing it again while it is open.
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));
        // The menu is appended after the scroll view, so it sits below the fixed-height scroll
        // area inside root.
        gBottomMenu(root);
        return root;
    }

    /**
     * Adds a divider line and then a two-part menu to root: a log button on the left, a separator,
     * and the 完成 submit button on the right.
     */
    private void gBottomMenu(LinearLayout root) {
        LinearLayout piece1 = getMenuItem("查看流程日志", -1, 0xff666666);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log screen gets the order id plus fixed orderType "4" and systemType "CRM".
                // Without loaded details the tap is ignored.
                if (detailObject != null)
                    ARouter.getInstance()
                            .build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getId())
                            .withString("orderType", "4")
                            .withString("systemType", "CRM")
                            .navigation();
            }
        });
        View inspectLine = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), -3355444);
        // Passing 0 for both colours makes getMenuItem use its fallback background and text
        // colour.
        LinearLayout piece0 = getMenuItem("完成", 0, 0);
        View bottomLine = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), -3355444);
        View menu = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f)
                , null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, inspectLine, piece0)
                .build();
        // bottomLine is added now and menu at the end of the method, so the line appears above the
        // menu. Attaching the listener in between does not affect this order.
        root.addView(bottomLine);
        piece0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no details have loaded, the tap is silently ignored. If details exist but no
                // executor was chosen, a toast asks for one.
                if (detailObject != null) {
                    if (!TextUtils.isEmpty(receiverId)) {
                        AssignComplainOrderParam param = new AssignComplainOrderParam();
                        // Evaluate, order id and project id come from the loaded detail. The
                        // processor is the userId stored in preferences, and the receiver is the
                        // executor picked in the popup.
                        param.setEvaluate(detailObject.getEvaluate());
                        param.setOrderId(detailObject.getId());
                        param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
                        param.setReceiver(receiverId);
                        param.setProjectId(detailObject.getProjectId());
                        // The solution is whatever is in the remark field at tap time, which may
                        // be an empty string.
                        param.setSolution(builder3.getEditText().getText().toString());
                        impl.submit(param);
                    } else {
                        YSToast.showToast(mContext, "请选择执行人");
                    }
                }
            }
        });
        root.addView(menu);
    }

    /**
     * Builds the voice row: a weighted label on the left and a weighted container on the right
     * holding a VoiceView. The VoiceView is given id R.id.checkbox so that voiceTrans can find it
     * later.
     */
    private View getItemVoice(CommonUI ui, String text) {
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1, null, 0x10), text, 0x10, 0xff666666);
        ui.setTextSie(15, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0
                , 0x10);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, -1, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), 0x03));
        VoiceView inspectReportView = new VoiceView(mContext);
        inspectReportView.setId(R.id.checkbox);
        inspectReportView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null, 0x05));
        btn_result.addView(inspectReportView);
        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label1, btn_result).build();
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56baed : bg
                , 0x10);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, 0x03));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, 17), text, 17, textC == 0 ? -1 : textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Returns the R.id.btn child of a row as a TextView. setDetail and the receiver selection use
     * it to write values into rows made by getItemFix.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar action and the left title area finish the hosting activity, so either
        // one closes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.customercomplain_create));
        mTitleBar.titleLeftRL
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        castAct(mContext).finish();
                    }
                });
    }

    /**
     * Does nothing for a null or empty list, which leaves any earlier popup in place. Each
     * non-empty call builds a new popup that replaces the previous one.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);//设置popwindow中项数据
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only the first index is used, and options1 indexes straight into datas.
                    // Picking index 2, for example, shows datas.get(2).getName() on the executor
                    // row and stores datas.get(2).getId() as receiverId.
                    findLabel(item14).setText(datas.get(options1).getName());
                    receiverId = datas.get(options1).getId();
                }
            });
        }
    }

    /**
     * A null argument is ignored, and the previously shown detail and detailObject stay as they
     * were.
     */
    public void setDetail(ComplainOrderDetailObject detailObject) {
        if (detailObject != null) {
            this.detailObject = detailObject;
            findLabel(item0).setText(detailObject.getProjectName());/** 物业项目 **/
            findLabel(item1).setText(detailObject.getBusinessId());/** 工单编号 **/
            findLabel(item2).setText(detailObject.getBuildingName());/** 建筑结构 **/
            findLabel(item3).setText(detailObject.getHouseNum());/** 房产信息 **/
            findLabel(item4).setText(detailObject.getCustomerName());/** 投诉人 **/
            findLabel(item5).setText(detailObject.getCustomerPhoneNumber());/** 联系电话 **/
            findLabel(item6).setText(detailObject.getReceptorName());/** 受理人 **/
            findLabel(item7).setText(PrineroStringUtils.getFirstText(detailObject.getReceptorTime(), " "));/** 受理日期 **/
            // parseBoolean is true only for the string "true", in any letter case. Null, "1" or
            // any other text shows the "no" string.
            if (Boolean.parseBoolean(detailObject.getIsNight()))/** 是否夜间服务 **/
                findLabel(item8).setText(mContext.getString(R.string.yes));
            else
                findLabel(item8).setText(mContext.getString(R.string.no));
            findLabel(item9).setText(detailObject.getSourceText());/** 投诉来源 **/
            findLabel(item10).setText(detailObject.getEvaluateText());/** 性质评估 **/
            findLabel(item11).setText(detailObject.getStatusText());/** 工单状态 **/
            findLabel(item12).setText(detailObject.getReceiverName());/** 接单人 **/
            findLabel(item13).setText(detailObject.getDuration());/** 接单用时 **/
            builder1.getEditText().setText(detailObject.getTitle());/** 投诉主题 **/
            builder2.getEditText().setText(detailObject.getContent());/** 投诉内容 **/
            // The image row label gets the count appended, for example 查看图片(3) when getImageCount
            // returns 3.
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xff666666);
        }
    }

    /**
     * A null attachment leaves the row as it is, hidden if no voice was set before. A non-null one
     * reveals the row and passes its file URL to the VoiceView.
     */
    public void setVoice(VoiceAttachObject voiceObj) {
        if (voiceObj != null) {
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).setVoiceData(voiceObj.getFileUrl());
        }
    }

    /**
     * Calls stopPlay on the VoiceView whether or not the voice row was ever made visible.
     */
    public void stopVoice() {
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).stopPlay();
    }
}
