/*
 * Builds a scrollable, mostly read-only form for assigning a repair work order to a receiver, with
 * a fixed bottom bar holding a single "完成" submit button. initView creates the rows and keeps
 * references to them in fields. setDetail then fills those rows from a RepairOrderDetailObject,
 * and selectReceivers loads the receiver choices into a bottom popup that opens from the 执行人 row.
 * Both methods use fields that initView creates, so they must run after it. Tapping submit packs
 * the stored order id, the chosen receiverId and the stored userId preference into an
 * AssignRepairOrderParam and hands it to the host given to the constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AssignRepairOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * 工单分配
 */
public class CustomerRepairProcessing_DistributeViewHolder extends BaseViewHolder {
    /**
     * Host view cast from the constructor argument; it receives the parameter object built by the
     * submit button.
     */
    ICustomerRepairReceiveImpl impl;
    /**
     * Last non-null order passed to setDetail; it stays null until then, and its id is what submit
     * sends as the order id.
     */
    RepairOrderDetailObject detailObject;
    /**
     * Created only by selectReceivers when it gets a non-empty list; while it is null, tapping the
     * 执行人 row shows nothing.
     */
    private CheckPopupWindow receiverPopupWindow;
    /**
     * setDetail fills the values of rows 1 to 15; no method here fills rows 16 and 17;
     * selectReceivers updates the value text of row 18, the 执行人 row. Values are reached through
     * findLabel, so setDetail and selectReceivers rely on each row holding a TextView with id btn.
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
    /**
     * Kept as fields so their edit texts can be reached after building: setDetail fills builder1
     * and builder2, while no method here touches builder3's process record.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;
    LeftTextBottomEditHavStarBuilder builder3;
    /**
     * Id of the chosen receiver: it is null until selectReceivers loads a list, then set to the
     * first entry, and replaced on each popup selection.
     */
    String receiverId;


    public CustomerRepairProcessing_DistributeViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // A host that does not implement ICustomerRepairReceiveImpl fails here with a
        // ClassCastException.
        impl = (ICustomerRepairReceiveImpl) iBaseView;
    }

    @Override
    protected View initView() {
        // Root gets the scroll area first and the bottom menu last, so the menu stays outside the
        // scrolling content.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Scroll height is getHeightRate(1) minus getWidthRate(0.266) minus the status bar height;
        // the subtracted 0.266 width share is twice the 0.1333 share used below for the bottom
        // menu row height.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // All form rows go into base because a NestedScrollView accepts only one direct child.
        scrollView.addView(base);
        // 物业项目
        itemView1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);

        base.addView(itemView1);
        // Thin light-gray divider, 0.0018 width-ratio tall and inset 0.037 on each side, used
        // between rows of the same group.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // 工单编号
        itemView2 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);

        base.addView(itemView2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // 建筑结构
        itemView3 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);

        base.addView(itemView3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //房产信息
        itemView4 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);

        base.addView(itemView4);
        // The thicker 0.037 band in 0xfff3f3f3 closes a group; here it ends the project, order
        // number, building and house group, and later bands end the other groups.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // 报修人
        itemView5 = getItemFix(ui, "报修人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);

        base.addView(itemView5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // 联系电话
        itemView6 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView6);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // 报修类型
        itemView7 = getItemFix(ui, "报修类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView7);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // 报修区域
        itemView8 = getItemFix(ui, "报修区域", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView8);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // 服务来源
        itemView9 = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);

        base.addView(itemView9);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // 受理人
        itemView10 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);

        base.addView(itemView10);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // 受理时间
        itemView11 = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);

        base.addView(itemView11);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //夜间服务
        itemView12 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView12);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // 指导费用
        itemView13 = getItemFix(ui, "指导费用", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);

        base.addView(itemView13);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // 工单状态
        itemView14 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView14);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // 预约时间
        itemView15 = getItemFix(ui, "预约时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);

        base.addView(itemView15);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        // 报修主题
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Label with an edit field below it and the star hidden; setDetail puts the order title
        // into this field and the order content into the next block's field.
        base.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("报修主题")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修主题")

                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //报修内容
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("报修内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        //接单人
        itemView16 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView16);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //接单用时
        itemView17 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(itemView17);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //处理过程记录

        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Same block style for the process record; no method here writes to or reads from it.
        base.addView(builder3.create()
                .isShowStar(false)
                .setLabelText("处理过程记录")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理过程记录")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // 查看图片
        View imageRow = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片",Color.rgb(102,102,102))
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多",Color.rgb(153,153,153))
                .build();

        base.addView(imageRow);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        ImageView switchView = new ImageView(mContext);
        switchView.setImageResource(R.mipmap.audio_small_icon);
        // The voice row shows the audio icon at the right at a fixed 0.0555 by 0.062 width-ratio
        // size; like the image row, it is not kept in a field.
        base.addView(getItemCheckBoxFix(ui, "语音", switchView, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0555f), UIUtils.getWR(mContext, 0.062f), null, Gravity.RIGHT)));

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // This row's preset value text is replaced as soon as selectReceivers loads a non-empty
        // list.
        itemView18 = getItemFix(ui, "执行人", "张三", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        itemView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard makes a tap before selectReceivers (popup still null) do nothing, and
                // does not show the popup again while it is open.
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                    // The activity from castAct supplies the decor view that anchors the popup to
                    // the bottom of the window.
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(itemView18);
        itemView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Added after the scroll view so the submit bar sits below the form instead of scrolling
        // with it.
        gBottomMenu(root);

        return root;
    }

    private void gBottomMenu(LinearLayout root) {
        // Passing 0xff47a8ef explicitly means getMenuItem's 0xff56bbed fallback is not used here.
        LinearLayout mBtnSubmit = getMenuItem("完成", 0xff47a8ef, 0xffffffff);

        // Places the button as the only horizontal item of a full-width bar, 0.1333 width-ratio
        // tall, with no padding.
        View bottomMenuView = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(mBtnSubmit)
                .build();
        // The divider goes into root before bottomMenuView, which is added last, so it sits
        // between the scroll area and the bar.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null),
                Color.LTGRAY));

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before setDetail has stored a non-null detail object does nothing.
                // receiverId is sent as is, so it is null when no receivers were loaded.
                if (detailObject == null) {
                    return;
                }
                // A new param is built on each tap, so nothing carries over between submits.
                AssignRepairOrderParam param = new AssignRepairOrderParam();
                param.setOrderId(detailObject.getId());
                param.setReceiver(receiverId);
                // The processor is read from the stored userId preference each time the button is
                // tapped.
                param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
                // The host performs the request; this holder only assembles the parameters.
                impl.submit(param);
            }
        });
        root.addView(bottomMenuView);
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        // A zero bg or textC selects the fallback colors; for example, getMenuItem("x", 0, 0)
        // gives a 0xff56bbed item with white text.
        LinearLayout mBtnSubmit = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 makes each such item take an equal share of the bar width; -1 is
        // MATCH_PARENT height.
        ui.setParams(mBtnSubmit, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        // -2 is WRAP_CONTENT, so the text keeps its own size and is centered inside the item.
        TextView t = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), text, Gravity.CENTER, textC == 0 ? 0xffffffff : textC);
        ui.setTextSie(15, t);
        mBtnSubmit.addView(t);
        return mBtnSubmit;
    }


    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's Action1 callback and the left title area finish the hosting
        // activity; neither keeps the edit field contents.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title text comes from the customerrepair_create string resource.
        mTitleBar.mTitle.setText(mContext.getString(R.string.customerrepair_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    private TextView findLabel(View parent) {
        // If a row has no view with id btn, findViewById returns null and the caller's setText
        // throws a NullPointerException.
        return (TextView) parent.findViewById(R.id.btn);
    }

    public void selectReceivers(final List<DataDiscKey> datas) {
        // Null or empty input leaves the popup, the row text and receiverId as they were.
        if (datas != null && datas.size() > 0) {
            // Each call builds a fresh popup that replaces any earlier one, so only the latest
            // list can be picked from.
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            // Only the first index is used; option2 and options3 are ignored. For example, with
            // datas [A, B], choosing index 1 shows B's name and stores B's id, both read from the
            // list captured here.
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView18).setText(datas.get(options1).getName());
                    receiverId = datas.get(options1).getId();
                }
            });
            // Preselects the first entry, so a submit made without opening the popup still sends
            // that entry's id.
            findLabel(itemView18).setText(datas.get(0).getName());
            receiverId = datas.get(0).getId();
        }
    }

    public void setDetail(RepairOrderDetailObject detailObject) {
        // Null input is ignored, which keeps the previously stored detail object and row texts.
        if (detailObject != null) {
            this.detailObject = detailObject;
            // Each of rows 1 to 15 shows one getter of the order as its value text.
            findLabel(itemView1).setText(detailObject.getProjectName());//物业项目
            findLabel(itemView2).setText(detailObject.getBusinessId());//工单编号
            findLabel(itemView3).setText(detailObject.getBuildingName());//建筑结构
            findLabel(itemView4).setText(detailObject.getHouseNum());//房产信息
            findLabel(itemView5).setText(detailObject.getCustomerName());//报修人
            findLabel(itemView6).setText(detailObject.getCustomerPhoneNumber());//联系电话
            findLabel(itemView7).setText(detailObject.getRepairType());//报修类型
            findLabel(itemView8).setText(detailObject.getAreaText());//报修区域
            findLabel(itemView9).setText(detailObject.getSource());//服务来源
            findLabel(itemView10).setText(detailObject.getReceptorName());//受理人
            findLabel(itemView11).setText(detailObject.getReceptorTime());//受理时间
            findLabel(itemView12).setText(detailObject.getIsNight());//夜间服务
            findLabel(itemView13).setText(detailObject.getFee());//指导费用
            findLabel(itemView14).setText(detailObject.getStatusText());//工单状态
            findLabel(itemView15).setText(detailObject.getAppointmentTime());//预约时间

            // Fills the title and content edit fields; builder3's process record keeps whatever it
            // already holds.
            builder1.getEditText().setText(detailObject.getTitle());
            builder2.getEditText().setText(detailObject.getContent());


        }
    }
}
