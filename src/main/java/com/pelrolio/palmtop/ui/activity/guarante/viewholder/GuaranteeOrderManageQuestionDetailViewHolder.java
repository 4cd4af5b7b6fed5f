/*
 * Shows the details of one PreCheck problem record. initView builds a scrolling white column of
 * labelled rows on a grey background and keeps the row builders and two value TextViews in fields.
 * fillData then copies the PreCheck's getters into them. initToolBar sets the title and closes the
 * activity from either title bar control. fillData depends on fields that initView creates, so it
 * must be called afterwards.
 */
package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.PreCheck;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * View holder for a single pre-check item; ui, mContext, addLine, addPadding and getItemFix come
 * from the base class.
 */
public class GuaranteeOrderManageQuestionDetailViewHolder extends BaseViewHolder{

    private TextView tv_date;
    private TextView tv_checker;
    /**
     * The builders themselves are kept, not their labels, and fillData reaches the value view
     * through getLabe2() on each.
     */
    private LeftTextRightTextBuilder relateObject_build;
    private LeftTextRightTextBuilder system_build;
    private LeftTextRightTextBuilder address_build;
    private LeftTextRightTextBuilder problem_category_build;
    private LeftTextRightTextBuilder problem_build;
    private LeftTextRightTextBuilder problem_des;


    public GuaranteeOrderManageQuestionDetailViewHolder(@NonNull Context mContext, @NonNull IBaseViewImpl mIBaseView) {
        super(mContext,mIBaseView);
    }

    @Override
    protected View initView() {
        // The outer column has a light grey background and the inner content column a white one,
        // so the gaps added by addPadding appear grey.
        LinearLayout linearLayout = ui.gLinearLayout(mContext,0, 0xFFF3F3F3, 0);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // Same height rule as the history screen: screen height minus 0.1333 of the width and
        // minus the status bar.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext,1f) - Util.getWidthRate(mContext,0.1333f) - getStatusBarHeight(mContext), 0, null, 0));
        linearLayout.addView(nestedScrollView);

        LinearLayout layout = ui.gLinearLayout(mContext, 0, 0xFFFFFFFF, 0);
        nestedScrollView.addView(layout);

        relateObject_build = new LeftTextRightTextBuilder(mContext).create();
        layout.addView(relateObject_build
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("关联对象", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());

        addLine(layout);
        system_build = new LeftTextRightTextBuilder(mContext).create();
        layout.addView(system_build
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("对象类型", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        addLine(layout);

        address_build = new LeftTextRightTextBuilder(mContext).create();
        layout.addView(address_build
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("对象地址", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        addLine(layout);


        // The symptom row is added before the category row, although the fields are declared the
        // other way round.
        problem_build = new LeftTextRightTextBuilder(mContext).create();
        layout.addView(problem_build
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("故障症状", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        addLine(layout);

        problem_category_build = new LeftTextRightTextBuilder(mContext).create();
        layout.addView(problem_category_build
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("故障类型", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        addLine(layout);

        problem_des = new LeftTextRightTextBuilder(mContext).create();
        layout.addView(problem_des
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT) //输入文本居左
                .setLabel1TextAndColor("问题描述", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        addLine(layout);

        // The date row comes from getItemFix rather than a builder, and its value TextView is then
        // located by the id btn inside the returned view.
        View build6 = getItemFix(ui, "查验日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        tv_date = (TextView) build6.findViewById(R.id.btn);

        layout.addView(build6);
        addLine(layout);

        View build7 = getItemFix(ui, "查验人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        tv_checker = (TextView) build7.findViewById(R.id.btn);
        layout.addView(build7);

        addPadding(layout);

        View imageView  = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext,0.037f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999).build();
        layout.addView(imageView);
        addPadding(layout);

        return linearLayout;
    }

    @Override
    protected void initToolBar(View toolBarView) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolBarView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.guarantee_qeustion_detail_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    public void fillData(PreCheck jsonData) {
        // Each getter is written to the row whose label matches it; for example, the fault
        // phenomenon goes to 故障症状 and the fault type to 故障类型.
        system_build.getLabe2().setText(jsonData.getObjectTypeName());
        relateObject_build.getLabe2().setText(jsonData.getObjectText());
        address_build.getLabe2().setText(jsonData.getPosition());

        problem_category_build.getLabe2().setText(jsonData.getFaultTypeName());
        problem_build.getLabe2().setText(jsonData.getFaultPhenomenonName());
        problem_des.getLabe2().setText(jsonData.getDescription());
        // Makes the description label unable to take focus, whether by key or by touch.
        problem_des.getLabe2().setFocusable(false);
        problem_des.getLabe2().setFocusableInTouchMode(false);

        // Check date and checker go into the TextViews that initView found by the btn id.
        tv_date.setText(jsonData.getCheckDate());
        tv_checker.setText(jsonData.getChecker());

        String attachFiles = jsonData.getAttachFiles();
        JSONArray.parseArray(attachFiles);

    }
}
