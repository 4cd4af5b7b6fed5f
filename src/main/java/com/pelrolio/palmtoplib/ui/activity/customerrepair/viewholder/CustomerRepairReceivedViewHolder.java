/*
 * Builds the form screen for taking and handling a customer repair order, with a scrolling list of
 * read-only rows, text fields, an image link, a hidden voice row, an executor picker and a fixed
 * bottom menu. The host passes data in through setDetail, which fills the rows and stores the
 * order, and through selectReceivers, which builds the executor popup whose choice sets receiverId
 * and the executor label. setVoice reveals the voice row and loads its audio. The 完成 button checks
 * that the process record and receiverId are filled in, then builds an AssignRepairOrderParam and
 * hands it to impl.submit. setDetail, selectReceivers, setVoice and stopVoice use views and
 * builders that initView assigns, so initView must have run before any of them.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AssignRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.VoiceView;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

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

/**
 * 客户报修接单
 */

public class CustomerRepairReceivedViewHolder extends BaseViewHolder {
    /**
     * Value rows for the order detail. findLabel finds the TextView with id R.id.btn inside each
     * row, and setDetail writes into it.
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
    View itemViewEv;
    View itemView10;
    View itemView11;
    View itemView12;
    View itemView13;
    View itemView14;
    View itemView15;
    View itemView16;
    View itemView17;
    View itemView18;
    /**
     * builder1 and builder2 hold the topic and content fields, which setDetail fills. builder3
     * holds the process record, which is checked and submitted.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    LeftTextBottomEditHavStarBuilder builder3;
    /**
     * The same object as the viewImpl passed to the base class, cast so that submit can be called
     * on it.
     */
    ICustomerRepairReceiveImpl impl;
    LeftTextRightTextBuilder imageBuilder;
    /**
     * Stays null until setDetail gets a non-null detail. While it is null, the image link, the log
     * button and the submit path do nothing.
     */
    RepairOrderDetailObject detailObject;
    /**
     * Stays null until selectReceivers gets a non-empty list, so tapping the executor row does
     * nothing before then.
     */
    private CheckPopupWindow receiverPopupWindow;
    /**
     * Id of the executor picked in the popup. It stays null until a pick is made, and the submit
     * check rejects it while it is empty.
     */
    String receiverId;
    View voiceVi;
    /**
     * Wraps voiceVi so the VoiceView with id R.id.checkbox can be looked up inside it by type.
     */
    BaseViewHolder.ViewTrans voiceTrans;

    public CustomerRepairReceivedViewHolder(Context mContext, IBaseViewImpl viewImpl) {
        super(mContext, viewImpl);
        // Throws ClassCastException if the given viewImpl does not implement
        // ICustomerRepairReceiveImpl.
        impl = (ICustomerRepairReceiveImpl) viewImpl;
    }

    @Override
    protected View initView() {
        // The outer vertical layout holds the scroll area first and then the bottom menu, so the
        // menu stays outside the scrolling content.
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView sc = new NestedScrollView(mContext);
        // The scroll area gets a fixed height instead of a weight. That height is the height rate
        // at 1f, minus 0.266 of the width rate, minus the status bar height, which leaves room
        // under it for the bottom menu.
        ui.setParams(sc, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(sc);
        LinearLayout rootSc = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        sc.addView(rootSc);
        // Rows start with empty text and are filled later by setDetail. The rows built with these
        // false, false flags get no click handler.
        itemView1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView1);
        // A thin light gray line, inset by 0.037 of the screen width on both sides, separates rows
        // inside a group. The gPaddingView bands in 0xfff3f3f3 separate the groups.
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView2 = getItemFix(ui, "工单编号", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView2);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView3 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView3);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView4 = getItemFix(ui, "房产信息", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView4);
        rootSc.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        itemView5 = getItemFix(ui, "报修人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView5);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView6 = getItemFix(ui, "联系电话", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView6);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView7 = getItemFix(ui, "报修类型", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView7);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView8 = getItemFix(ui, "报修区域", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView8);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView9 = getItemFix(ui, "服务来源", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView9);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemViewEv = getItemFix(ui, "性质评估", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemViewEv);
        rootSc.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        itemView10 = getItemFix(ui, "受理人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView10);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView11 = getItemFix(ui, "受理时间", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView11);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView12 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView12);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView13 = getItemFix(ui, "指导费用", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView13);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView14 = getItemFix(ui, "工单状态", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView14);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView15 = getItemFix(ui, "预约时间", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView15);
        rootSc.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The topic field is built without the required star.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        View view1 = builder1.create()
                .isShowStar(false)
                .setLabelText("报修主题")
                .setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修主题")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        rootSc.addView(view1);

        // resetEditextAndEnable is called on builder1 and builder2 right after build, but not on
        // builder3, whose text is the one read at submit.
        builder1.resetEditextAndEnable();
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        View view2 = builder2.create()
                .isShowStar(false)
                .setLabelText("报修内容")
                .setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        rootSc.addView(view2);
        builder2.resetEditextAndEnable();
        rootSc.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        itemView16 = getItemFix(ui, "接单人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView16);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        itemView17 = getItemFix(ui, "接单用时", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        rootSc.addView(itemView17);
        rootSc.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        // The star is shown here because the 完成 check rejects an empty or whitespace-only process
        // record.
        View view3 = builder3.create()
                .isShowStar(true)
                .setLabelText("处理过程记录")
                .setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理过程记录")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        rootSc.addView(view3);
        rootSc.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The label here is only a placeholder. setDetail replaces it with a label that includes
        // the image count.
        imageBuilder = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999);
        View viewImage = imageBuilder.build();
        rootSc.addView(viewImage);
        viewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setDetail has stored an order does nothing. After that, it opens
                // the image list for that order's id.
                if (detailObject != null) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getId())
                            .navigation();
                }
            }
        });
        rootSc.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The voice row starts hidden and only appears when setVoice gets a non-null attachment.
        voiceVi = getItemVoice(ui, "语音");
        voiceVi.setVisibility(View.GONE);
        voiceTrans = new BaseViewHolder.ViewTrans(voiceVi);
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere on the row is passed on as a click on the VoiceView, so the whole
                // row acts as the play control.
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        rootSc.addView(voiceVi);
        rootSc.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The executor row is the only row built with true, true flags, and it is the only row
        // given a click handler.
        itemView18 = getItemFix(ui, "执行人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, true, true);
        itemView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It does nothing until selectReceivers has built the popup, and it skips the call
                // while the popup is already showing so it is not shown twice. The popup is
                // anchored to the bottom of the activity's decor view.
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                    //使用View关联点击位置
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        rootSc.addView(itemView18);
        rootSc.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The menu is appended to root after the scroll view, so it sits below the scrolling
        // content at a fixed position.
        gBottomMenu(root);
        return root;
    }

    private void gBottomMenu(LinearLayout father) {
        // Passing -1 as a color gives 0xFFFFFFFF, which is opaque white. So this item has a white
        // background with gray text, and 完成 below has a 0xff47a8ef background with white text.
        // Neither call passes 0, so the default colors in getMenuItem are not used.
        LinearLayout view1 = getMenuItem("查看流程日志", -1, 0xff666666);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject != null) {
                    // Opens the flow log for the current order and passes the fixed orderType and
                    // systemType strings along with its id. It does nothing while detailObject is
                    // null.
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", detailObject.getId())
                            .withString("orderType", "6")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });
        LinearLayout view2 = getMenuItem("完成", 0xff47a8ef, -1);
        // The two items sit side by side in one bar 0.1333 of the screen width tall. Each item has
        // width 0 and weight 1, so they split the width equally.
        View view = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(view1, view2)
                .build();

        // The gray line is added before the bar at 303, so it appears above the menu.
        father.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record text is trimmed before the check, so input made only of spaces counts
                // as empty. A missing executor also fails the check, and either case shows the
                // not_check_success toast instead of submitting.
                if (CommonTextUtils.isEmpty(builder3.getEditText().getText().toString().trim())||CommonTextUtils.isEmpty(receiverId)) {
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                } else if (detailObject != null) {
                    AssignRepairOrderParam param = new AssignRepairOrderParam();
                    param.setOrderId(detailObject.getId());
                    param.setReceiver(receiverId);
                    // The processor is the userId value stored in preferences, and the opinion is
                    // the same trimmed record text that was checked above.
                    param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
                    param.setOpinion(builder3.getEditText().getText().toString().trim());
                    impl.submit(param);
                }

            }
        });
        father.addView(view);
    }

    private LinearLayout getMenuItem(String title, int backColor, int txtColor) {
        // A color argument of 0 falls back to blue 0xff56bbed for the background and to white for
        // the text. Any other value, -1 included, is used as it is.
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, backColor == 0 ? 0xff56bbed : backColor, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the item share the bar's width equally with its sibling.
        ui.setParams(root, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), title, Gravity.CENTER, txtColor == 0 ? Color.WHITE : txtColor);
        ui.setTextSie(15, tv);
        root.addView(tv);
        return root;
    }

    @Override
    protected void initToolBar(View root) {
        // The title bar's callback and the left title area both finish the hosting activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(root, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title comes from the customerrepair_create string resource.
        titleBarHolder.mTitle.setText(mContext.getString(R.string.customerrepair_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    private TextView findLabel(View view) {
        // Returns null if the view has no child with id R.id.btn, and the setText calls that
        // follow would then throw.
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * A null or empty list does nothing and leaves any earlier popup in place. A non-empty list
     * replaces it with a new popup that has a search box.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setEdtSearchVisible(true);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is an index into datas. For example, picking entry 2 shows
                    // datas.get(2).getName() on the executor row and stores datas.get(2).getId()
                    // as receiverId.
                    findLabel(itemView18).setText(datas.get(options1).getName());
                    receiverId = datas.get(options1).getId();
                }
            });
        }
    }

    /**
     * A null detail is ignored and whatever is already shown stays. A non-null detail becomes
     * detailObject, which the link, log and submit handlers then use.
     */
    public void setDetail(RepairOrderDetailObject detail, Realm realm) {
        if (detail != null) {
            detailObject = detail;
            findLabel(itemView1).setText(detail.getProjectName());
            findLabel(itemView2).setText(detail.getBusinessId());
            findLabel(itemView3).setText(detail.getBuildingName());
            findLabel(itemView4).setText(detail.getHouseNum());
            findLabel(itemView5).setText(detail.getCustomerName());
            findLabel(itemView6).setText(detail.getCustomerPhoneNumber());
            // Repair type and source are stored as codes, and CcpgRealmUtil.getDataText looks up
            // their display text through the given Realm.
            findLabel(itemView7).setText(CcpgRealmUtil.getDataText(realm, detail.getRepairType()));
            findLabel(itemView8).setText(detail.getAreaText());
            findLabel(itemView9).setText(CcpgRealmUtil.getDataText(realm, detail.getSource()));
            findLabel(itemViewEv).setText(detail.getEvaluateText());
            findLabel(itemView10).setText(detail.getReceptorName());
            findLabel(itemView11).setText(detail.getReceptorTime());
            // Shows the disc_yes string when the night flag equals "true" ignoring case, so "TRUE"
            // also counts. Any other value shows disc_no.
            findLabel(itemView12).setText(detail.getIsNight().equalsIgnoreCase("true") ? mContext.getString(R.string.disc_yes) : mContext.getString(R.string.disc_no));
            findLabel(itemView13).setText(detail.getFee());
            findLabel(itemView14).setText(detail.getStatusText());
            findLabel(itemView15).setText(detail.getAppointmentTime());
            builder1.getEditText().setText(detail.getTitle());
            builder2.getEditText().setText(detail.getContent());
            findLabel(itemView16).setText(detail.getReceiverName());
            findLabel(itemView17).setText(detail.getDuration());
            // Puts the count in the label, so a count of 3 gives 查看图片(3).
            imageBuilder.setLabel1TextAndColor("查看图片(" + detail.getImageCount() + ")", 0xff666666);
        }
    }

    /**
     * 语音View
     *
     * @param label 文本
     */
    private View getItemVoice(CommonUI ui, String label) {
        // The label takes weight 1 on the left, and the right-hand container also takes weight 1.
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), label, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15, tv);

        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        // The right-hand half has a left margin of 0.037 of the screen width and holds the play
        // button.
        ui.setParams(root, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));
        VoiceView voiceView = new VoiceView(mContext);
        // This id is how voiceTrans, the row click handler, setVoice and stopVoice all find the
        // VoiceView.
        voiceView.setId(R.id.checkbox);
        // The button is a square, 0.1333 of the screen width on each side, placed with right
        // gravity.
        LinearLayout.LayoutParams btnLayoutParams = ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT);
        voiceView.setLayoutParams(btnLayoutParams);
        root.addView(voiceView);

        View view = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .addHorizontalListItemView(tv, root)
                .build();
        return view;
    }

    /**
     * A null voice leaves the row hidden. A non-null voice shows the row and passes its file URL
     * to the VoiceView.
     */
    public void setVoice(VoiceAttachObject voice) {
        if (voice != null) {
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).setVoiceData(voice.getFileUrl());
        }
    }

    /**
     * Stops playback on the VoiceView whether or not the voice row is visible.
     */
    public void stopVoice(){
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).stopPlay();
    }
}
