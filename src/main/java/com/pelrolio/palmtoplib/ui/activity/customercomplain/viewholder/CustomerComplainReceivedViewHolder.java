/*
 * Builds and drives a scrolling screen for handling one customer complaint order: initView lays
 * out read-only detail rows, title and content fields, a remark field, an image entry, a hidden
 * voice row, an executor picker row and a bottom menu. The host then fills it through setDetail,
 * selectReceivers and setVoice, which set the row texts, build the executor popup and reveal the
 * voice row. The stored detailObject and the chosen receiverId are shared state read by the click
 * handlers, so the image, flow-log and complete actions do nothing until setDetail has run.
 * Pressing complete packs detail fields, the executor and the remark into an
 * AssignComplainOrderParam and passes it to the ICustomerComplainReceiveImpl given to the
 * constructor.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AssignComplainOrderParam;
import com.pelrolio.palmtoplib.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.VoiceView;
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

/**
 * 客户投诉处理
 */

public class CustomerComplainReceivedViewHolder extends BaseViewHolder {
    /**
     * Holders for the title, content and remark text blocks. setDetail writes into the first two,
     * and the complete handler reads the third as the solution text.
     */
    LeftTextBottomEditHavStarBuilder     builder1, builder2, builder3;
    /**
     * Rows item0 to item13 show detail values that setDetail writes through findLabel. Each row
     * must therefore contain a TextView with id R.id.btn, or the lookup and cast there fail.
     */
    View                                 item0;
    View                                 item1;
    View                                 item2;
    View                                 item3;
    View                                 item4;
    View                                 item5;
    View                                 item6;
    View                                 item7;
    View                                 item8;
    View                                 item9;
    View                                 item10;
    View                                 item11;
    View                                 item12;
    View                                 item13;
    /**
     * Executor row; it is the only item row with a click listener, which opens
     * receiverPopupWindow.
     */
    View                                 item14;
    /**
     * Voice row; it starts GONE and becomes visible only when setVoice receives a non-null
     * attachment.
     */
    View                                 voiceVi;
    /**
     * Wraps voiceVi so the VoiceView under R.id.checkbox can be reached from the click handler,
     * setVoice and stopVoice.
     */
    ViewTrans                            voiceTrans;
    /**
     * Built only by selectReceivers from a non-empty list. It stays null before that, and tapping
     * the executor row is then a no-op.
     */
    private CheckPopupWindow             receiverPopupWindow;
    /**
     * Id of the chosen executor. It stays null until an option is picked in the popup, and the
     * complete handler refuses to submit while it is empty.
     */
    String                               receiverId;
    /**
     * Same object as the impl given to the base class, kept under the narrower type so submit can
     * be called. The constructor cast throws ClassCastException if a different IBaseViewImpl is
     * passed.
     */
    ICustomerComplainReceiveImpl         impl;
    LeftTextRightTextBuilder             imageBuilder;
    /**
     * Null until setDetail receives a non-null object. Each navigation and submit handler checks
     * it first.
     */
    ComplainOrderDetailObject             detailObject;

    public CustomerComplainReceivedViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        this.impl = (ICustomerComplainReceiveImpl)impl;
    }

    @Override
    protected View initView() {
        // The root is vertical so the scroll area and the bottom menu added later by gBottomMenu
        // stack one under the other.
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView=new NestedScrollView(mContext);
        // The scroll view gets a computed fixed height instead of a weight. It is the full-height
        // rate minus a width-proportional amount and the status bar height, so long content
        // scrolls inside it and the bottom menu appended after it stays in view.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext,1) - Util.getWidthRate(mContext,0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        rootLayout.addView(scrollView);
        LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(layout);
        // Every detail row is created with an empty value. The real text only arrives when
        // setDetail runs.
        item0 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item0);

        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item1 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item1);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item2);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item3);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item4 = getItemFix(ui, "投诉人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item4);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item5);
        // A grey padding band separates groups of rows, while the thin LTGRAY lines with side
        // margins separate rows inside a group.
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        item6 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item6);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item7 = getItemFix(ui, "受理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item7);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item8 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item8);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item9 = getItemFix(ui, "投诉来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item9);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item10 = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item10);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item11 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item11);
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout.addView(
                builder1.create().isShowStar(false).setLabelText("投诉主题").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),
                        0).setEditHintText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());

        // Called after build, so it acts on the edit field that build has just created. builder3
        // below is not passed through this call.
        builder1.resetEditextAndEnable();
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout.addView(
                builder2.create().isShowStar(false).setLabelText("投诉内容").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),
                        0).setEditHintText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        builder2.resetEditextAndEnable();
        // item12 is created here but added only after the padding band, so the band sits above the
        // receiver row.
        item12 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        layout.addView(item12);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        item13 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(item13);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        layout.addView(
                builder3.create().isShowStar(false).setLabelText("备注").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),
                        0).setEditHintText("请输入备注").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        layout.addView(
                ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        imageBuilder = new LeftTextRightTextBuilder(mContext).create();
        // The label starts without a count. setDetail later rewrites it, for example to "查看图片(3)"
        // when getImageCount gives 3.
        View imageV = imageBuilder.setLabel1TextAndColor("查看图片", 0xFF666666).setRootLayoutPadding(
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor(
                "更多", 0xFF999999).build();
        layout.addView(imageV);
        // Opens the image list for this order and passes its id as "orderId". Before setDetail
        // there is no id, so the tap is ignored.
        imageV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detailObject!=null) {
                    ARouter.getInstance().
                            build("/common/WorkOrderImageListActivity").
                            withString("orderId",detailObject.getId()).
                            navigation();
                }
            }
        });
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // The voice row is added to the layout in every case but hidden. setVoice reveals it only
        // when an attachment exists.
        voiceVi= getItemVoice(ui, "语音");
        voiceVi.setVisibility(View.GONE);
        voiceTrans=new ViewTrans(voiceVi);
        // A tap anywhere on the row is forwarded to the VoiceView's own click handling, so the
        // whole row acts as the play control.
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        layout.addView(voiceVi);
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        item14 = getItemFix(ui, "执行人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        layout.addView(item14);
        item14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops repeated taps from calling showAtLocation again while
                // the popup is already open. It is anchored at the bottom of the activity's decor
                // view.
                if (receiverPopupWindow != null) {
                    if (!receiverPopupWindow.isShowing()) {
                        receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // Appended to rootLayout, not to the scrolling layout, so the menu stays fixed below the
        // scroll area.
        gBottomMenu(rootLayout);
        return rootLayout;
    }

    /**
     * Builds the two-button bar, flow log and complete, with a vertical divider between them, and
     * appends it to rootLayout under a full-width top line.
     */
    private void gBottomMenu(LinearLayout rootLayout) {
        // White background and grey text; the complete button passes 0 for both and so gets the
        // default blue and white.
        LinearLayout itemFlow = getMenuItem("查看流程日志", Color.WHITE, 0xFF666666);
        itemFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detailObject!=null) {
                    // Opens the flow log screen with the order id and the fixed orderType and
                    // systemType values the code passes here.
                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId",detailObject.getId())
                            .withString("orderType","4")
                            .withString("systemType","CRM")
                            .navigation();
                }
            }
        });
        View lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);
        LinearLayout itemReject = getMenuItem("完成", 0, 0);
        // Lays the flow button, the divider and the complete button out horizontally inside one
        // row whose height matches the other row heights (width rate 0.1333).
        View v = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(
                itemFlow, lineView, itemReject).build();
        // The top separator line is added before the bar, so it sits between the scroll area and
        // the menu.
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        itemReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs both a loaded detail and a chosen executor. If the detail is
                // missing nothing happens; if only the executor is missing the user is told to
                // pick one.
                if(detailObject!=null) {
                    if (!TextUtils.isEmpty(receiverId)) {
                        AssignComplainOrderParam param = new AssignComplainOrderParam();
                        param.setEvaluate(detailObject.getEvaluate());
                        param.setOrderId(detailObject.getId());
                        // The processor is the user id read from preferences under "userId", not a
                        // value from the detail object.
                        param.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
                        param.setReceiver(receiverId);
                        param.setProjectId(detailObject.getProjectId());
                        // The remark is read at tap time, so whatever is in the field at that
                        // moment is submitted as the solution.
                        param.setSolution(builder3.getEditText().getText().toString());
                        impl.submit(param);
                    } else {
                        YSToast.showToast(mContext, "请选择执行人");
                    }
                }
            }
        });
        rootLayout.addView(v);
    }

    /**
     * Builds a label on the left and, on the right, a VoiceView with id R.id.checkbox. voiceTrans
     * later finds the VoiceView by that id, so the id must stay.
     */
    private View getItemVoice(CommonUI ui, String labelName) {
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), labelName, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15, tv);
        LinearLayout rightView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(rightView, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));
        VoiceView voiceView = new VoiceView(mContext);
        voiceView.setId(R.id.checkbox);
        voiceView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));
        rightView.addView(voiceView);
        View view = new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(tv, rightView).build();
        return view;
    }

    /**
     * A value of 0 for either color means use the default: backColor falls back to 0xFF56BBED and
     * textColor to white. As a result a caller cannot ask for a fully transparent color of 0
     * through these arguments.
     */
    private LinearLayout getMenuItem(String _name, int backColor, int textColor) {
        LinearLayout itemReject = ui.gLinearLayout(mContext, CommonUI.VERTICAL, (backColor != 0 ? backColor : 0xFF56BBED), Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the buttons in the bar share its width equally.
        ui.setParams(itemReject, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), _name, Gravity.CENTER, textColor != 0 ? textColor : 0xFFFFFFFF);
        ui.setTextSie(15, tv);
        itemReject.addView(tv);
        return itemReject;
    }

    /**
     * Returns the value TextView inside a row, which is the child with id R.id.btn. It is used
     * both to fill detail rows and to show the chosen executor name.
     */
    private TextView findLabel(View tV) {
        return (TextView)tV.findViewById(R.id.btn);
    }

    @Override
    protected void initToolBar(View rootView) {
        // Both the Action1 callback and the left title area click finish the hosting activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.customercomplain_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Rebuilds the executor popup on each call with a search field. A null or empty list leaves
     * any earlier popup and selection as they were.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setEdtSearchVisible(true);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    // Only the first picker index is used. It picks an entry from the captured
                    // list, whose name goes to the executor row and whose id goes to receiverId,
                    // for example index 2 selects datas.get(2).
                    findLabel(item14).setText(datas.get(options1).getName());
                    receiverId = datas.get(options1).getId();
                }
            });
        }
    }

    /**
     * A null argument is ignored and the earlier detail and row texts are kept. Otherwise the
     * object is stored for the click handlers and each row is overwritten with its field.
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
            findLabel(item7).setText(PrineroStringUtils.getFirstText(detailObject.getReceptorTime()," "));
            // Boolean.parseBoolean gives true only for "true" in any letter case. Null or any
            // other text shows the "no" string.
            if (Boolean.parseBoolean(detailObject.getIsNight())) {
                findLabel(item8).setText(mContext.getString(R.string.disc_yes));
            } else {
                findLabel(item8).setText(mContext.getString(R.string.disc_no));
            }
            findLabel(item9).setText(detailObject.getSourceText());
            findLabel(item10).setText(detailObject.getEvaluateText());
            findLabel(item11).setText(detailObject.getStatusText());
            findLabel(item12).setText(detailObject.getReceiverName());
            findLabel(item13).setText(detailObject.getDuration());
            // The title and content go into the edit fields of builder1 and builder2, not into
            // label rows.
            builder1.getEditText().setText(detailObject.getTitle());
            builder2.getEditText().setText(detailObject.getContent());
            imageBuilder.setLabel1TextAndColor("查看图片("+detailObject.getImageCount()+")",0xFF666666);
        }
    }

    /**
     * A null attachment changes nothing, so the voice row stays hidden. Otherwise the row is shown
     * and the file URL is handed to the VoiceView.
     */
    public void setVoice(VoiceAttachObject voiceAttach){
        if(voiceAttach!=null){
            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).setVoiceData(voiceAttach.getFileUrl());
        }
    }

    /**
     * Reaches the VoiceView even while the row is hidden, so it can be called whether or not
     * setVoice ever ran.
     */
    public void stopVoice(){
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).stopPlay();
    }
}
