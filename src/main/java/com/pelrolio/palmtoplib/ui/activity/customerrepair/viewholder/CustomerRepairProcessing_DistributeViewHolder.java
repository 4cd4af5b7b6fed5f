/*
 * Builds the screen for handling a dispatched customer repair order and sends an assignment back
 * through the view implementation. initView lays out a scrolling column of label rows, three
 * text-entry blocks, a picture row and a voice row, then gBottomMenu pins one button below the
 * scroll area. setDetail fills the rows from a RepairOrderDetailObject and keeps it, while
 * selectReceivers builds the picker behind the last row and records the chosen id. Both write into
 * views that initView created, so they must run after it, and the button's tap reads the state
 * they stored.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder;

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

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AssignRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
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

public class CustomerRepairProcessing_DistributeViewHolder extends BaseViewHolder {
    /**
     * The three text-entry blocks are kept as fields so that setDetail can later reach their edit
     * text through getEditText.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2, builder3;
    /**
     * Row views kept so that setDetail and selectReceivers can find each row's value label through
     * findLabel; itemView1 to itemView15 carry order details and itemView18 carries the chosen
     * receiver.
     */
    View itemView1, itemView2, itemView3, itemView4, itemView5, itemView6, itemView7
            , itemView8, itemView9, itemView10, itemView11, itemView12, itemView13, itemView14
            , itemView15, itemView16, itemView17, itemView18;
    /**
     * Last non-null object passed to setDetail; it stays null until then, and the button's tap
     * does nothing while it is null.
     */
    RepairOrderDetailObject detailObject;
    ICustomerRepairReceiveImpl impl;
    /**
     * Created only by selectReceivers when it gets a non-empty list; until then the row click does
     * nothing.
     */
    private CheckPopupWindow receiverPopupWindow;
    /**
     * Id of the entry currently shown in the receiver row, set to the first entry by
     * selectReceivers and replaced on each picker selection.
     */
    String receiverId;

    public CustomerRepairProcessing_DistributeViewHolder(Context mContext, IBaseViewImpl impl) {
        super(mContext, impl);
        // The cast requires the supplied implementation to be an ICustomerRepairReceiveImpl; any
        // other IBaseViewImpl throws ClassCastException here, before the screen is built.
        this.impl = (ICustomerRepairReceiveImpl) impl;
    }

    @Override
    protected View initView() {
        // Root column: the fixed-height scroll area comes first, then the separator and button row
        // that gBottomMenu appends.
        LinearLayout mainLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height rather than MATCH_PARENT: the width-based band of
        // 0.266 and the status bar height are subtracted from the height measure, so the rows
        // below the scroll view in mainLayout keep room on screen.
        int vaildHeight = Util.getHeightRate(mContext, 1) -
                Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vaildHeight, 0
                , null, Gravity.NO_GRAVITY));
        mainLayout.addView(scrollView);

        // A NestedScrollView holds only one direct child, so all rows go into this single vertical
        // column.
        LinearLayout content = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(content);

        //物业项目
        itemView1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // Every getItemFix row starts with an empty value; setDetail fills it later, and the arrow
        // icon is passed for each row although only itemView18 has a click listener.
        content.addView(itemView1);
        // Thin light-gray divider, 0.0018 of the width tall, inset 0.037 of the width on both
        // sides, placed between rows of the same section.
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //工单编号
        itemView2 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView2);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //建筑结构
        itemView3 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView3);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //房产信息
        itemView4 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView4);
        // Full-width block 0.037 of the width tall in 0xfff3f3f3, used between sections instead of
        // a thin divider.
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        //报修人
        itemView5 = getItemFix(ui, "报修人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView5);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //联系电话
        itemView6 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView6);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //报修类型
        itemView7 = getItemFix(ui, "报修类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView7);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //报修区域
        itemView8 = getItemFix(ui, "报修区域", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView8);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //服务来源
        itemView9 = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView9);
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        //受理人
        itemView10 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView10);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //受理时间
        itemView11 = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView11);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //夜间服务
        itemView12 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView12);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //指导费用
        itemView13 = getItemFix(ui, "指导费用", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView13);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //工单状态
        itemView14 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView14);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //预约时间
        itemView15 = getItemFix(ui, "预约时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView15);
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        //报修主题
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Label above an edit field with the star hidden; the margins give 0.037 of the width
        // around the label's top and bottom and on the field's sides and bottom.
        content.addView(builder1.create()
                .isShowStar(false)
                .setLabelText("报修主题")
                .setLabelTextSize(15f)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0
                                , UIUtils.getWR(mContext, 0.037f)), Gravity.NO_GRAVITY)
                .setEditHintText("请输入报修主题")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)
                        , UIUtils.getWR(mContext, 0.037f)))
                .build());
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //报修内容
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        // setDetail copies the order content into this field, just as it copies the title into the
        // field above.
        content.addView(builder2.create()
                .isShowStar(false)
                .setLabelText("报修内容")
                .setLabelTextSize(15f)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0
                                , UIUtils.getWR(mContext, 0.037f)), Gravity.NO_GRAVITY)
                .setEditHintText("请输入报修内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)
                        , UIUtils.getWR(mContext, 0.037f)))
                .build());
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        //接单人
        itemView16 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView16);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //接单用时
        itemView17 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        content.addView(itemView17);
        content.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR
                        (mContext, 0.037f), 0)), Color.LTGRAY));
        //处理过程
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Same layout as the two blocks above; setDetail does not fill this field.
        content.addView(builder3.create()
                .isShowStar(false)
                .setLabelText("处理过程记录")
                .setLabelTextSize(15f)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0
                                , UIUtils.getWR(mContext, 0.037f)), Gravity.NO_GRAVITY)
                .setEditHintText("请输入处理过程记录")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)
                        , UIUtils.getWR(mContext, 0.037f)))
                .build());
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        //查看图片
        content.addView(new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build());
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        //语音
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.audio_small_icon);
        // Voice row whose right-hand view is an icon sized 0.0555 by 0.062 of the width and
        // aligned right.
        content.addView((getItemCheckBoxFix(ui, "语音", imageView
                , ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0555f), UIUtils.getWR
                        (mContext, 0.062f), null, Gravity.RIGHT))));
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        //执行人
        itemView18 = getItemFix(ui, "执行人", "张三", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        // Opens the receiver picker from the bottom of the activity window, only after
        // selectReceivers has created it and only when it is not already showing, so repeated taps
        // do not stack it.
        itemView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        content.addView(itemView18);
        itemView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Called after the scroll view is added, so the button row lands below it in mainLayout.
        gBottomMenu(mainLayout);
        return mainLayout;
    }

    /**
     * Appends a divider and then a single-button row to mainLayout; the button's tap is what sends
     * the assignment through impl.submit.
     */
    private void gBottomMenu(LinearLayout mainLayout) {
        // Both colors are non-zero here, so getMenuItem's fallbacks are not used: background
        // 0xff47a8ef, white text.
        LinearLayout linearLayout1 = getMenuItem("完成", 0xff47a8ef, 0xffffffff);
        // One row 0.1333 of the width tall with no padding, holding the button as its only item.
        View layout2 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)
                        , null, Gravity.NO_GRAVITY)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(linearLayout1)
                .build();
        // Added before layout2, so this divider sits between the scroll area and the button row.
        mainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        linearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the button sends an assignment built from three sources: the order id
                // from the object last given to setDetail, the receiver chosen through
                // selectReceivers, and the processor id stored under the preference key "userId".
                // A tap before setDetail has stored a non-null object does nothing. If
                // selectReceivers never got a non-empty list, the receiver sent is null.
                if (detailObject == null) {
                    return;
                }
                AssignRepairOrderParam assignRepairOrderParam = new AssignRepairOrderParam();
                assignRepairOrderParam.setOrderId(detailObject.getId());
                assignRepairOrderParam.setReceiver(receiverId);
                assignRepairOrderParam.setProcessor(PreferencesUtils.getFieldStringValue("userId"));
                impl.submit(assignRepairOrderParam);
            }
        });
        // The listener is attached before the row is added; the order does not matter for the
        // click, only the add order fixes the position.
        mainLayout.addView(layout2);
    }

    /**
     * Builds one weighted button cell; a color argument of 0 falls back to 0xff56bbed for the
     * background or Color.WHITE for the text, so 0 cannot be used as a real color.
     */
    private LinearLayout getMenuItem(String text, int rootBgColor, int fontColor) {
        LinearLayout linearLayout3 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, rootBgColor == 0 ? 0xff56bbed :
                rootBgColor, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 makes each such cell take an equal share of the row; with one cell
        // it fills the whole width.
        ui.setParams(linearLayout3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView makeText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), text, Gravity.CENTER, fontColor == 0 ? Color.WHITE : fontColor);
        ui.setTextSie(15f, makeText);
        linearLayout3.addView(makeText);
        return linearLayout3;
    }

    /**
     * Both the holder's callback and a tap on the left title area finish the hosting activity
     * obtained through castAct.
     */
    @Override
    protected void initToolBar(View view) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.customerrepair_create));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Assumes the row holds a TextView with id btn; a view of another type with that id throws
     * ClassCastException, and a row without one makes findViewById return null, so the caller's
     * setText throws.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * A null or empty list is ignored, leaving any earlier picker and receiverId in place;
     * otherwise each call builds a fresh picker that replaces the previous one.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(itemView18).setText(datas.get(options1).getName());
                    receiverId = datas.get(options1).getId();
                }
            });
            // Preselects the first entry, so after a non-empty list the receiver row and
            // receiverId are filled even if the picker is never opened.
            findLabel(itemView18).setText(datas.get(0).getName());
            receiverId = datas.get(0).getId();
        }
    }

    /**
     * A null object is ignored and keeps any earlier detail; otherwise it fills rows 1 to 15 and
     * the title and content fields, in the same order as the rows were added in initView.
     */
    public void setDetail(RepairOrderDetailObject object) {
        if (object != null) {
            // Stored before the labels are filled, so the button's tap uses this object's id even
            // if a later setText throws.
            detailObject = object;
            findLabel(itemView1).setText(object.getProjectName());
            findLabel(itemView2).setText(object.getBusinessId());
            findLabel(itemView3).setText(object.getBuildingName());
            findLabel(itemView4).setText(object.getHouseNum());
            findLabel(itemView5).setText(object.getCustomerName());
            findLabel(itemView6).setText(object.getCustomerPhoneNumber());
            findLabel(itemView7).setText(object.getRepairType());
            findLabel(itemView8).setText(object.getAreaText());
            findLabel(itemView9).setText(object.getSource());
            findLabel(itemView10).setText(object.getReceptorName());
            findLabel(itemView11).setText(object.getReceptorTime());
            findLabel(itemView12).setText(object.getIsNight());
            findLabel(itemView13).setText(object.getFee());
            findLabel(itemView14).setText(object.getStatusText());
            findLabel(itemView15).setText(object.getAppointmentTime());
            // The title and content go into editable fields, so the user can change the text shown
            // here.
            builder1.getEditText().setText(object.getTitle());
            builder2.getEditText().setText(object.getContent());
        }
    }
}
