/*
 * Builds a scrollable form that shows one complaint order and submits it with a chosen executor.
 * initView stacks read-only label rows, three editable text blocks, an image row, a voice row and
 * a tappable executor row above a bottom "完成" bar. The host calls setDetail to fill the rows and
 * keep the order, and selectReceivers to fill a picker popup and preselect an executor. Both of
 * those dereference row views, so they only work after initView has run. Tapping "完成" joins the
 * stored order id, the selected receiverId and the remark text into an AssignComplainOrderParam
 * and hands it to the host's submit method.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain.viewholder;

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
import com.pelrolio.palmtop.bean.model.AssignComplainOrderParam;
import com.pelrolio.palmtop.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.common.TitleBarHolder;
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
 * View holder whose state is the row views built in initView plus the order and receiver id
 * collected later by setDetail and selectReceivers; the submit click reads all of them together.
 */
public class CustomerComplainProcessing_DistributeViewHolder extends BaseViewHolder {

    /**
     * Rows item0 to item13 are display-only and start with empty text; setDetail writes into each
     * one's R.id.btn view. item14 is the executor row, whose label is rewritten whenever a
     * receiver is picked.
     */
    View item0,item1,item2,item3,item4,item5,item6,item7,item8,item9,item10,item11,item12,item13,item14;
    /**
     * The same host object passed to the constructor, kept under its narrower type so the submit
     * click can call submit.
     */
    ICustomerComplainReceiveImpl impl;
    /**
     * builder1 and builder2 hold the title and content editors, which setDetail prefills; builder3
     * holds the remark editor, whose text is sent as the solution.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2, builder3;
    /**
     * Stays null until selectReceivers gets a non-empty list, and while it is null tapping the
     * executor row does nothing.
     */
    private CheckPopupWindow receiverPopupWindow;
    /**
     * Id of the selected executor. It is null until selectReceivers runs with data, and it is sent
     * as is, even when null.
     */
    String receiverId;
    /**
     * Set only by a non-null setDetail call; while it is null the "完成" button returns without
     * submitting.
     */
    ComplainOrderDetailObject detailObject;
    public CustomerComplainProcessing_DistributeViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The cast throws ClassCastException if the host view does not also implement
        // ICustomerComplainReceiveImpl, so every host of this holder must implement both.
        impl = (ICustomerComplainReceiveImpl) iBaseView;

    }

    @Override
    protected View initView() {
        // Root column holds the scroll area first and then the bottom bar that gBottomMenu
        // appends, so the bar stays outside the scrolling content.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, Gravity.NO_GRAVITY);//总布局
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area's height is the full screen-height unit minus 0.266 of a width unit
        // minus the status bar. This fixed height leaves space beneath it for the separator and
        // the 0.1333-width-unit bar that gBottomMenu adds; changing either size means changing
        // this one too.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, (float) 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f,null,0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, Gravity.NO_GRAVITY);
        scrollView.addView(base);
        // Each getItemFix row is created with an empty value so setDetail can fill it later; it
        // finds the text through R.id.btn.
        item0 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item0);
        // Thin light-gray divider, 0.0018 of a width unit tall and inset 0.037 on both sides. The
        // same divider is repeated between the rows of a group.
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        item1 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item1);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        item2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item2);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        item3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item3);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        item4 = getItemFix(ui, "投诉人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item4);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        item5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item5);
        // A light-gray block 0.037 width units tall, without insets, closes one group of rows and
        // opens the next.
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext, 0.037f),null), Color.rgb(243, 243, 243)));
        /*----------------------------------空间----------------------------------*/
        /*----------------------------------空间----------------------------------*/
        item6 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item6);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        item7 = getItemFix(ui, "受理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item7);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        item8 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item8);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        item9 = getItemFix(ui, "投诉来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item9);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        item10 = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item10);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        item11 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item11);
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext, 0.037f),null), Color.rgb(243, 243, 243)));
        /*----------------------------------空间----------------------------------*/
        /*----------------------------------空间----------------------------------*/
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Title editor with its star marker turned off. Its EditText is prefilled by setDetail but
        // is not read when submitting.
        base.addView(builder1.create().isShowStar(false)
                .setLabelText("投诉主题").setLabelTextSize(15f)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉主题")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder2.create().isShowStar(false)
                .setLabelText("投诉内容").setLabelTextSize(15f)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入投诉内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext, 0.037f),null), Color.rgb(243, 243, 243)));
        /*----------------------------------空间----------------------------------*/
        /*----------------------------------空间----------------------------------*/
        item12 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item12);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        item13 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        base.addView(item13);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),Color.LTGRAY));

        // Only this third editor's text goes into the submitted parameter, as the solution field.
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);//措施方案
        base.addView(builder3.create().isShowStar(false)
                .setLabelText("备注").setLabelTextSize(15f)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext, 0.037f),null), Color.rgb(243, 243, 243)));
        /*----------------------------------空间----------------------------------*/
        /*----------------------------------空间----------------------------------*/
        //查看图片
        View m3 = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", Color.rgb(102, 102, 102))
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, (int) (UIUtils.getWR(mContext, 0.1333f)))
                .setLabel2TextAndColor("更多", Color.rgb(153, 153, 153))
                .build();
        base.addView(m3);
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.037f),null),Color.rgb(243, 243, 243)));

        //语音布局
        ImageView switchView = new ImageView(mContext);
        switchView.setImageResource(R.mipmap.audio_small_icon);
        // Voice row with a small audio icon aligned right. The icon is 0.0555 by 0.062 width units
        // and gets no click handler here.
        LinearLayout m4 = getItemCheckBoxFix(ui,"语音", switchView, ui.gLinearLayoutParams((int) (UIUtils.getWR(mContext, 0.0555f)), (int) (UIUtils.getWR(mContext, 0.062f)), null,Gravity.RIGHT));

        base.addView(m4);//语音布局

        /*----------------------------------空间----------------------------------*/
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.037f), null), Color.rgb(243, 243, 243)));
        // Executor row starts with placeholder text that selectReceivers overwrites when it gets
        // data. Unlike the other rows, it gets true as the final getItemFix argument.
        item14 = getItemFix(ui, "执行人", "张三", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,true);
        item14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the picker only if selectReceivers has built one and it is not already on
                // screen, so repeated taps cannot open it twice.
                if (receiverPopupWindow != null && !receiverPopupWindow.isShowing()) {
                    // Anchored to the activity's decor view at the bottom edge, so the popup
                    // covers the window rather than this row.
                    receiverPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(item14);
        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null), Color.rgb(243, 243, 243)));

        gBottomMenu(root);
        return root;
    }

    /**
     * Appends a top divider and then a one-button bar to the root. The order of the two addView
     * calls puts the divider above the bar.
     */
    private void gBottomMenu(LinearLayout root) {
        final LinearLayout piece3 = getMenuItem("完成", 0, 0);
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, (int) (UIUtils.getWR(mContext, 0.1333f)), null, 0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();
        // Full-width divider without insets, unlike the inset dividers inside the scroll content.
        root.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));

        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a tap before setDetail has supplied an order, since the order id
                // comes from detailObject.
                if (detailObject == null) {
                    return;
                }
                AssignComplainOrderParam param=new AssignComplainOrderParam();
                param.setOrderId(detailObject.getId());
                // May be null if selectReceivers never got a non-empty list; no check is made
                // before submitting.
                param.setReceiver(receiverId);
                // The remark editor's current text is read at tap time, so edits made after
                // setDetail are included.
                param.setSolution(builder3.getEditText().getText().toString());
                impl.submit(param);
            }
        });
        root.addView(m4);
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        //配置组
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? Color.rgb(86, 187, 237) : bg, 16);
        // Width 0 with weight 1 makes the item share the bar's width equally with any other
        // weighted items. Here it is the only one, so it fills the bar; gravity 3 is Gravity.LEFT.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, 3));//权重在这里分配
        //配置组-文字
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, 17), text, 17, (textC == 0 ? Color.WHITE : textC));
        // Overrides the size of 17 passed to gTextView just above, so the label ends up at 15.
        ui.setTextSie(15f, piece3_tv);//大小
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Both the title bar's callback and a tap on its left area finish the activity, so either way
     * closes the screen.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.customercomplain_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        // Only sets the icon of the right image; no click handler is attached to it here.
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
    }

    /**
     * Every row passed in must contain a view with id R.id.btn that is a TextView. Otherwise the
     * cast throws, or a missing view gives null and the caller's setText throws.
     */
    private TextView findLabel(View parent){
        return (TextView) parent.findViewById(R.id.btn);
    }
    /**
     * A null or empty list changes nothing: the popup stays as before and item14 keeps its current
     * text. A non-empty list replaces any earlier popup with a new one built from this list.
     */
    public void selectReceivers(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            // Each call builds a new popup, so a popup that is already showing is not refreshed in
            // place.
            receiverPopupWindow = new CheckPopupWindow(mContext);
            receiverPopupWindow.setPicker(datas);
            receiverPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only the first index is used and it indexes the same list passed in. For
                    // example, picking index 2 of three entries shows datas.get(2).getName() and
                    // stores its id.
                    findLabel(item14).setText(datas.get(options1).getName());
                    receiverId=datas.get(options1).getId();
                }
            });
            // The first entry is preselected so receiverId is set even if the user never opens the
            // picker.
            findLabel(item14).setText(datas.get(0).getName());
            receiverId=datas.get(0).getId();
        }
    }

    /**
     * A null argument is ignored and keeps any earlier order. A non-null one becomes the order
     * that "完成" submits and fills every display row plus the title and content editors.
     */
    public void setDetail(ComplainOrderDetailObject detailObject) {
        if(detailObject !=null){
            this.detailObject = detailObject;
            // The values are written as returned, so a null getter result reaches setText
            // unchanged.
            findLabel(item0).setText(detailObject.getProjectName());
            findLabel(item1).setText(detailObject.getBusinessId());
            findLabel(item2).setText(detailObject.getBuildingName());
            findLabel(item3).setText(detailObject.getHouseNum());
            findLabel(item4).setText(detailObject.getCustomerName());
            findLabel(item5).setText(detailObject.getCustomerPhoneNumber());

            findLabel(item6).setText(detailObject.getReceptorName());
            // Keeps only the first 10 characters, so a value shaped like "yyyy-MM-dd HH:mm:ss"
            // shows as "yyyy-MM-dd". A null or shorter value is shown as it is.
            String receptorTime = detailObject.getReceptorTime();
            findLabel(item7).setText(receptorTime == null || receptorTime.length() < 10 ? receptorTime : receptorTime.substring(0, 10));
            // Boolean.parseBoolean returns true only for "true" in any letter case; null, "1" or
            // "yes" all show the no string.
            if(Boolean.parseBoolean(detailObject.getIsNight())){
                findLabel(item8).setText(mContext.getString(R.string.yes));
            }else{
                findLabel(item8).setText(mContext.getString(R.string.no));
            }
            findLabel(item9).setText(detailObject.getSourceText());
            findLabel(item10).setText(detailObject.getEvaluateText());
            findLabel(item11).setText(detailObject.getStatusText());

            findLabel(item12).setText(detailObject.getReceiverName());
            findLabel(item13).setText(detailObject.getDuration());

            // Prefills the editable title and content. A later setDetail call overwrites whatever
            // the user typed in these two fields.
            builder1.getEditText().setText(detailObject.getTitle());
            builder2.getEditText().setText(detailObject.getContent());

        }

    }
}
