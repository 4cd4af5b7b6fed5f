/*
 * Builds a scrolling screen of labelled rows for one PreCheck record and fills it from that model.
 * initView stacks six builder rows, two rows made by getItemFix and a closing image row on a white
 * inner layout. It keeps the six builders and the two getItemFix value views as fields. fillData
 * reads each builder's value label through getLabe2 and sets its text from the matching getter, so
 * initView must run before fillData.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PreCheck;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

public class GuaranteeOrderManageQuestionDetailViewHolder extends BaseViewHolder {



    /**
     * Builders are kept instead of their labels, so fillData asks each one for getLabe2 at fill
     * time.
     */
    private LeftTextRightTextBuilder system_build;
    private LeftTextRightTextBuilder relateObject_build;
    private LeftTextRightTextBuilder address_build;
    private LeftTextRightTextBuilder problem_build;

    /**
     * These two come from rows built by getItemFix, not by a builder, so they are looked up by
     * view id in initView.
     */
    private TextView tv_date;
    private TextView tv_checker;
    private LeftTextRightTextBuilder problem_category_build;
    private LeftTextRightTextBuilder problem_des;

    public GuaranteeOrderManageQuestionDetailViewHolder(Context context, IBaseViewImpl mBaseView) {
        super(context, mBaseView);
    }

    /**
     * Called by the base holder to get the content view. Rows appear in the order they are added
     * here, which differs from the order fillData sets them; each setter writes only its own row,
     * so that order does not matter.
     */
    @Override
    protected View initView() {

        // 0xFFF3F3F3 is an opaque light grey for the outer layout, and the inner layout below uses
        // opaque white 0xFFFFFFFF.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFF3F3F3, Gravity.NO_GRAVITY);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // scroll area fills the screen below the title bar and the status bar
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext),
                0, null, 0));
        linearLayout.addView(scrollView);
        // A NestedScrollView holds only one direct child, so every row goes into this vertical
        // layout.
        LinearLayout child = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFFFFFFF, Gravity.NO_GRAVITY);
        scrollView.addView(child);


        // The first row uses the same pattern as the rest: margin 0.037 on both sides,
        // left-aligned empty value text and no arrow. Each builder is saved to its field before
        // the chain builds the row.
        LeftTextRightTextBuilder textRightTextBuilder = new LeftTextRightTextBuilder(mContext).create();
        relateObject_build = textRightTextBuilder;
        View relateObject = textRightTextBuilder
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("关联对象", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(relateObject);
        addLine(child);

        LeftTextRightTextBuilder system_textRightTextBuilder = new LeftTextRightTextBuilder(mContext).create();
        system_build = system_textRightTextBuilder;
        View systemView = system_textRightTextBuilder
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("对象类型", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(systemView);
        addLine(child);

        LeftTextRightTextBuilder address_textRightTextBuilder = new LeftTextRightTextBuilder(mContext).create();
        address_build = address_textRightTextBuilder;
        View addres = address_textRightTextBuilder
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("对象地址", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(addres);
        addLine(child);

        LeftTextRightTextBuilder problem_textRightTextBuilder = new LeftTextRightTextBuilder(mContext).create();
        problem_build = problem_textRightTextBuilder;
        View problem = problem_textRightTextBuilder
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("故障症状", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(problem);
        addLine(child);

        LeftTextRightTextBuilder problem_type_builder = new LeftTextRightTextBuilder(mContext).create();
        problem_category_build = problem_type_builder;
        View problem_cate = problem_type_builder
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("故障类型", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(problem_cate);
        addLine(child);

        LeftTextRightTextBuilder problem_des_builder = new LeftTextRightTextBuilder(mContext).create();
        problem_des = problem_des_builder;
        View problemDesView = problem_des_builder
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("问题描述", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        child.addView(problemDesView);
        addLine(child);

        // The value view is found by R.id.btn inside the row getItemFix returns and cast to
        // TextView. The cast holds only if that id names a TextView there, and a missing id would
        // leave the field null for fillData.
        View date = getItemFix(ui,"查验日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        tv_date = (TextView) date.findViewById(R.id.btn);
        child.addView(date);
        addLine(child);
        View checker = getItemFix(ui,"查验人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        tv_checker = (TextView) checker.findViewById(R.id.btn);
        child.addView(checker);
        // addPadding closes the record block before the image row, where the rows above are
        // separated by addLine.
        addPadding(child);


        // Built inline and not stored in a field, so nothing later changes this row's labels.
        child.addView(new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0 , UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999)
                .build());
        addPadding(child);



        return linearLayout;
    }

    /**
     * The back callback passed to TitleBarHolder and the click listener on its left area both end
     * the screen through castAct(mContext).finish().
     */
    @Override
    protected void initToolBar(View toolBar) {
        TitleBarHolder holder = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        holder.mTitle.setText(mContext.getString(R.string.guarantee_qeustion_detail_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Needs a non-null model and a prior initView, since every builder and TextView field is
     * assigned there. Each row takes exactly one getter's value.
     */
    public void fillData(PreCheck model) {
        system_build.getLabe2().setText(model.getObjectTypeName());
        relateObject_build.getLabe2().setText(model.getObjectText());
        address_build.getLabe2().setText(model.getPosition());
        problem_category_build.getLabe2().setText(model.getFaultTypeName());
        problem_build.getLabe2().setText(model.getFaultPhenomenonName());
        problem_des.getLabe2().setText(model.getDescription());
        // Turning off both normal and touch-mode focus keeps the description label from taking
        // focus by keyboard or by tap.
        problem_des.getLabe2().setFocusable(false);
        problem_des.getLabe2().setFocusableInTouchMode(false);

        // The date goes in as the model's string, with no formatting applied here.
        tv_date.setText(model.getCheckDate());
        tv_checker.setText(model.getChecker());

        String attachFiles = model.getAttachFiles();
        JSONArray.parseArray(attachFiles);
    }
}
