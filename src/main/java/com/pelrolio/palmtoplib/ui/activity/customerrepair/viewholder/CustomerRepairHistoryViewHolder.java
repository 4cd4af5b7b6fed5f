/*
 * Builds a scrolling detail screen for one customer repair order and fills it from a
 * RepairOrderDetailObject. initView creates the rows, edit fields, image entry, a hidden voice row
 * and a two-button bottom bar, and keeps references to them in fields. setDetail later writes the
 * order's values into those same references and wires the handlers that depend on the data.
 * setVoice and stopVoice drive the voice player found through voiceTrans. The title bar from
 * initToolBar must exist before setDetail runs, because setDetail may attach a share action to its
 * right image.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.data.bean.NoteScheduleDataBean;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.RepairProcessObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.VoiceView;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * View holder whose views are all built in code, not inflated from XML. The fields are filled by
 * initView and read by setDetail, so setDetail, setVoice and stopVoice are only usable after the
 * base class has run initView.
 */
public class CustomerRepairHistoryViewHolder extends BaseViewHolder {
    /**
     * Created in initToolBar; setDetail reads mRightImg from it, so it must be set before any
     * detail is shown.
     */
    TitleBarHolder mTitleBar;
    /**
     * Voice row, hidden at build time and made visible only by setVoice when a voice attachment
     * exists.
     */
    View voiceVi;

    //基础信息
    View itemView1;
    /**
     * Each itemViewN is a label row from getItemFix whose value text is found again by findLabel
     * and written in setDetail; the number only fixes the row's place in the list.
     */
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


    /**
     * Multiline text fields for the report title and content; setDetail writes into their
     * EditText.
     */
    LeftTextBottomEditHavStarBuilder builder1;
    LeftTextBottomEditHavStarBuilder builder2;

    //处理信息
    View itemView16;
    View itemView17;
    /**
     * Holds the first process entry's execution record.
     */
    LeftTextBottomEditHavStarBuilder builder3;
    View itemView18;
    View itemView19;
    View itemView20;
    View itemView21;
    View itemView22;
    /**
     * builder4 and builder5 are the only multiline fields built with the star shown.
     */
    LeftTextBottomEditHavStarBuilder builder4;
    LeftTextBottomEditHavStarBuilder builder5;

    //费用信息
    LeftTextRightEditHavStarBuilder builder6;
    View itemView23;
    View itemView24;
    LeftTextRightEditHavStarBuilder builder7;

    //图片信息
    LeftTextRightTextBuilder builder8;


    /**
     * Wraps voiceVi so the VoiceView with id R.id.checkbox can be looked up and cast by the row
     * click, setVoice and stopVoice.
     */
    ViewTrans voiceTrans;
    /**
     * Last order passed to setDetail; the image row and the flow-log button do nothing while it is
     * still null.
     */
    RepairOrderDetailObject repairOrderDetailObject;

    /**
     * After gBottomMenu runs these point at the right-hand button, because it is the last item
     * getMenuItem creates; setDetail relies on that to set its label and click.
     */
    LinearLayout piece3;
    TextView piece3_tv;

    public CustomerRepairHistoryViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }

    @Override
    protected View initView() {
        // Root is vertical: the scroll area first, then the bottom bar that gBottomMenu appends at
        // the end.
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // The scroll view gets a fixed height rather than a weight: screen height minus a
        // width-proportional band (0.266 of width, about two 0.1333 rows) and minus the status bar
        // height. This keeps room for the rows that sit outside it.
        NestedScrollView viewScroll = new NestedScrollView(mContext);
        ui.setParams(viewScroll, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(viewScroll);


        // A NestedScrollView may hold only one direct child, so every row goes into this single
        // vertical container.
        LinearLayout menu = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        viewScroll.addView(menu);

        itemView1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView1);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        itemView2 = getItemFix(ui, "工单编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView2);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        itemView3 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView3);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        itemView4 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView4);
        // Padding block ends the property/location group before the reporter rows.
        menu.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        itemView5 = getItemFix(ui, "报修人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView5);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        itemView6 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView6);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        itemView7 = getItemFix(ui, "报修类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView7);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        itemView8 = getItemFix(ui, "报修区域", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView8);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        itemView9 = getItemFix(ui, "服务来源", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView9);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        itemViewEv = getItemFix(ui, "性质评估", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemViewEv);
        // Section gap between the request details and the acceptance rows.
        menu.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        itemView10 = getItemFix(ui, "受理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView10);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        itemView11 = getItemFix(ui, "受理时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView11);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        itemView12 = getItemFix(ui, "夜间服务", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView12);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        itemView13 = getItemFix(ui, "指导费用", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView13);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        itemView14 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView14);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        itemView15 = getItemFix(ui, "预约时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView15);

        // Section gap before the free-text title and content fields.
        menu.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        menu.addView(builder1.create().isShowStar(false)
                .setLabelText("报修主题")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修主题").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        // Called only after build(), so it acts on the field that build() has just set up.
        builder1.resetEditextAndEnable();

        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        menu.addView(builder2.create().isShowStar(false)
                .setLabelText("报修内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入报修内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        builder2.resetEditextAndEnable();

        //处理信息
        menu.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        itemView16 = getItemFix(ui, "接单人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView16);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        itemView17 = getItemFix(ui, "接单用时", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView17);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));


        builder3 = new LeftTextBottomEditHavStarBuilder(mContext);
        menu.addView(builder3.create().isShowStar(false)
                .setLabelText("处理过程记录")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理过程记录").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        builder3.resetEditextAndEnable();
        menu.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        itemView18 = getItemFix(ui, "处理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        menu.addView(itemView18);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // From here on rows use the shorter getItemFix overload without the two trailing false
        // flags the earlier rows pass.
        itemView19 = getItemFix(ui, "处理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        menu.addView(itemView19);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView20 = getItemFix(ui, "报修大类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        menu.addView(itemView20);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView21 = getItemFix(ui, "报修小类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        menu.addView(itemView21);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        itemView22 = getItemFix(ui, "报修性质", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        menu.addView(itemView22);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        builder4 = new LeftTextBottomEditHavStarBuilder(mContext);
        menu.addView(builder4.create().isShowStar(true)
                .setLabelText("处理内容")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        builder4.resetEditextAndEnable();
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        menu.addView(builder5.create().isShowStar(true)
                .setLabelText("特殊情况")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入特殊情况").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        builder5.resetEditextAndEnable();

        //费用信息
        builder6 = new LeftTextRightEditHavStarBuilder(mContext);
        // Decimal number input type, but editing is disabled right after build, so the type only
        // matters if it is enabled again.
        View view6 = builder6.create().setLabelText("实收费用").setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setEditHint("请输入实收费用").isShowStar(false).isShowArrow(false).requestFocus(true)
                .build();
        // Disabled after build() because the EditText only exists once the builder has created the
        // view.
        builder6.getEditText().setEnabled(false);
        menu.addView(view6);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        itemView23 = getItemFix(ui, "付费方式", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        menu.addView(itemView23);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        itemView24 = getItemFix(ui, "付费日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        menu.addView(itemView24);
        menu.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // Receipt number field, plain text input, also disabled after build.
        builder7 = new LeftTextRightEditHavStarBuilder(mContext);
        View view7 = builder7.create().setLabelText("收费单号").setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入收费单号").isShowStar(false).isShowArrow(false)
                .requestFocus(true).build();
        builder7.getEditText().setEnabled(false);
        menu.addView(view7);
        menu.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Image entry row; its first label is replaced in setDetail with the count in brackets.
        builder8 = new LeftTextRightTextBuilder(mContext);
        View view8 = builder8.create().setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999).build();
        menu.addView(view8);
        // Opens the image list for the current order id; before setDetail has stored an order, a
        // tap does nothing.
        view8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repairOrderDetailObject != null) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", repairOrderDetailObject.getId())
                            .navigation();
                }
            }
        });
        menu.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        //语音

        voiceVi = getItemVoice(ui, "语音");
        voiceVi.setVisibility(View.GONE);
        voiceTrans = new ViewTrans(voiceVi);
        // A tap anywhere on the row is forwarded to the VoiceView's own click, so the whole row
        // acts as the play control.
        voiceVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).performClick();
            }
        });
        menu.addView(voiceVi);
        menu.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Added last so the bottom bar sits under the fixed-height scroll view and is not
        // scrolled.
        gBottomMenu(root);
        return root;
    }

    /**
     * Bottom bar: two equal-width buttons with a vertical divider between them, joined into one
     * row 0.1333 of screen width high, with a full-width line above it.
     */
    private void gBottomMenu(LinearLayout root) {
        LinearLayout viewLeft = getMenuItem("查看流程日志", Color.WHITE, 0xff666666);
        // Opens the flow log for the current order with order type "6" and system "CRM"; does
        // nothing until setDetail has stored an order.
        viewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repairOrderDetailObject != null) {

                    ARouter.getInstance().build("/distributeOrder/DistributeOrderLinearRecordActivity")
                            .withString("orderId", repairOrderDetailObject.getId())
                            .withString("orderType", "6")
                            .withString("systemType", "CRM")
                            .navigation();
                }
            }
        });
        // Created after viewLeft, so piece3 and piece3_tv now refer to this button; its click is
        // only set later in setDetail.
        LinearLayout viewRight = getMenuItem("查看工作记录", Color.WHITE, 0xff666666);
        // Vertical divider: 0.0018 of width wide and full height, the rotated form of the row
        // separators.
        View viewLine = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);

        LeftTextRightAnyViewBuilder textRightAnyViewBuilder = new LeftTextRightAnyViewBuilder(mContext);
        View view = textRightAnyViewBuilder.create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(viewLeft, viewLine, viewRight).build();

        // Line above the bar, with no side inset, unlike the separators inside the scroll area.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        root.addView(view);

    }

    /**
     * 底部菜单项；piece3 / piece3_tv 保留最后一次创建的菜单项
     */
    private LinearLayout getMenuItem(String title, int color, int titlecolor) {
        // A background of 0 means use the default 0xff56bbed; both callers pass Color.WHITE, so
        // the default is not used here.
        if (color == 0) {
            color = 0xff56bbed;
        }

        // Width 0 with weight 1 makes buttons placed side by side share the row equally, e.g. two
        // buttons each take half.
        piece3 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, color, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        // A title colour of 0 falls back to white.
        piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), title, Gravity.CENTER, titlecolor == 0 ? Color.WHITE : titlecolor);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    /**
     * Both the callback passed to TitleBarHolder and a tap on the left title area finish the
     * hosting activity.
     */
    @Override
    protected void initToolBar(View rootView) {
        mTitleBar = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // The title comes from the customerrepair_create string resource, even though this screen
        // shows an existing order.
        mTitleBar.mTitle.setText(mContext.getString(R.string.customerrepair_create));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Finds the value TextView with id R.id.btn inside a row; the cast assumes that id belongs to
     * a TextView in rows from getItemFix.
     */
    private TextView findLabel(View itemView) {
        TextView textView;
        textView = (TextView) itemView.findViewById(R.id.btn);
        return textView;
    }

    /**
     * A null order is ignored: every field keeps its previous text and the stored order is not
     * replaced. Otherwise the order is stored first so the image and flow-log handlers use it.
     */
    public void setDetail(RepairOrderDetailObject repairObj) {
        if (repairObj != null) {
            this.repairOrderDetailObject = repairObj;
            findLabel(itemView1).setText(repairObj.getProjectName());
            findLabel(itemView2).setText(repairObj.getBusinessId());
            findLabel(itemView3).setText(repairObj.getBuildingName());
            findLabel(itemView4).setText(repairObj.getHouseNum());
            findLabel(itemView5).setText(repairObj.getCustomerName());
            findLabel(itemView6).setText(repairObj.getCustomerPhoneNumber());
            findLabel(itemView7).setText(repairObj.getRepairTypeText());
            findLabel(itemView8).setText(repairObj.getAreaText());
            findLabel(itemView9).setText(repairObj.getSourceText());
            findLabel(itemViewEv).setText(repairObj.getEvaluateText());
            findLabel(itemView10).setText(repairObj.getReceptorName());
            findLabel(itemView11).setText(repairObj.getReceptorTime());
            // Case-insensitive match: "true" or "TRUE" show 是, any other string shows 否.
            findLabel(itemView12).setText(repairObj.getIsNight().equalsIgnoreCase("true") ? "是" : "否");
            findLabel(itemView13).setText(repairObj.getFee());
            findLabel(itemView14).setText(repairObj.getStatusText());
            findLabel(itemView15).setText(repairObj.getAppointmentTime());

            builder1.getEditText().setText(repairObj.getTitle());
            builder2.getEditText().setText(repairObj.getContent());

            findLabel(itemView16).setText(repairObj.getReceiverName());
            findLabel(itemView17).setText(repairObj.getDuration());

            // For example, an image count of 5 gives the label 查看图片(5).
            builder8.setLabel1TextAndColor("查看图片(" + repairObj.getImageCount() + ")", 0xff666666);
            // The cast to ArrayList is what allows the list to be passed with withSerializable
            // further down.
            final ArrayList<RepairProcessObject> processObjs = (ArrayList<RepairProcessObject>) repairObj.getProcessObj();
            // Only the first process entry fills the processing and fee fields; later entries are
            // only reachable through the work record list.
            if (processObjs != null && processObjs.size() > 0) {

                builder3.getEditText().setText(repairObj.getProcessObj().get(0).getExeContent());
                findLabel(itemView18).setText(repairObj.getProcessObj().get(0).getHandler());
                // Date values pass through getFirstText with a single space argument before
                // display, as does the pay date below.
                findLabel(itemView19).setText(PrineroStringUtils.getFirstText(repairObj.getProcessObj().get(0).getCompleteTime(), " "));
                findLabel(itemView20).setText(repairObj.getProcessObj().get(0).getRepairMainTypeText());
                findLabel(itemView21).setText(repairObj.getProcessObj().get(0).getRepairSubTypeText());
                findLabel(itemView22).setText(repairObj.getProcessObj().get(0).getRepairPropertyText());
                builder4.getEditText().setText(repairObj.getProcessObj().get(0).getProcessContent());
                builder5.getEditText().setText(repairObj.getProcessObj().get(0).getSpecial());


                findLabel(itemView24).setText(PrineroStringUtils.getFirstText(repairObj.getProcessObj().get(0).getPayDate(), " "));
                findLabel(itemView23).setText(repairObj.getProcessObj().get(0).getPayTypeText());
                builder6.getEditText().setText(repairObj.getProcessObj().get(0).getFee());
                builder7.getEditText().setText(repairObj.getProcessObj().get(0).getReceipt());


                // With, say, 3 process entries the right button reads 查看日志(3) and opens the work
                // record list with all 3 entries. The list captured is the one from this call.
                piece3_tv.setText("查看日志(" + processObjs.size() + ")");
                piece3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/customerrepair/CustomerRepairWorkRecordListActivity")
                                .withSerializable("ProcessObjs", processObjs)
                                .navigation();
                    }
                });
            } else {
                // With no entries the right button keeps its original label and only shows the
                // no_work_data toast.
                piece3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YSToast.showToast(getContext(), getContext().getString(R.string.no_work_data));
                    }
                });
            }


            // Builds the note record handed to the share action; it is final so the click listener
            // can capture it.
            final NoteScheduleDataBean sb = new NoteScheduleDataBean();
            // Falls back to an empty string when there are no process entries, so the note content
            // is then just the order content.
            String processContent = processObjs != null && processObjs.size() > 0
                    ? processObjs.get(0).getProcessContent() : "";
            // Joined with no separator, e.g. 漏水 and 更换阀门 give 漏水更换阀门.
            sb.setContent(repairObj.getContent() + processContent);
            sb.setManagementId(repairObj.getProjectId());
            sb.setManagementName(repairObj.getProjectName());
            sb.setOrderType(4);
            sb.setOrderNum(repairObj.getBusinessId());
            sb.setOrderId(repairObj.getId());
            sb.setPhotos(new ArrayList<String>());
            // The share button appears only when the status text is non-empty and equals 结束
            // ignoring case; for any other status the right title image is left untouched.
            if (!CommonTextUtils.isEmpty(repairObj.getStatusText())
                    && repairObj.getStatusText().equalsIgnoreCase("结束")) {
                mTitleBar.mRightImg.setBackgroundResource(R.drawable.title_share_selector);
                mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Serialises the prepared note to JSON with fastjson and passes that
                        // string to GlobalInit.newSNote.
                        GlobalInit.newSNote(JSON.toJSONString(sb), mContext);
                    }
                });
            }

        }
    }

    /**
     * 语音
     */
    private View getItemVoice(CommonUI ui, String name) {
        // Builds the voice row: a label and a container share the width 1:1, the container has a
        // 0.037 of width left margin, and the player is a square 0.1333 of width aligned right.
        View view;
        TextView label_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), name, Gravity.CENTER_VERTICAL, 0xff666666);
        ui.setTextSie(15, label_tv);

        LinearLayout input_title_iv = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(input_title_iv, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));
        VoiceView voiceView = new VoiceView(mContext);
        // This id is the key that voiceTrans uses to find the player in the row click, setVoice
        // and stopVoice.
        voiceView.setId(R.id.checkbox);
        voiceView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));
        input_title_iv.addView(voiceView);
        view = new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label_tv, input_title_iv).build();
        return view;
    }

    /**
     * A null attachment leaves the row hidden and the player without data. Otherwise the row is
     * shown and the file URL is handed to the player.
     */
    public void setVoice(VoiceAttachObject voiceAttach) {
        if (voiceAttach != null) {

            voiceVi.setVisibility(View.VISIBLE);
            voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).setVoiceData(voiceAttach.getFileUrl());
        }
    }

    /**
     * Reaches the player through voiceTrans, so it works whether or not setVoice has made the row
     * visible.
     */
    public void stopVoice() {
        voiceTrans.castEveryType(R.id.checkbox, VoiceView.class).stopPlay();
    }
}
