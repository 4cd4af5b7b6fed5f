/*
 * Builds a detail screen with two labelled text fields, one for the check content and one for the
 * remark, stacked inside a scroll view under the title bar. initView creates the layout and keeps
 * both field builders in fields, so setDetail can fill their edit texts from an
 * EquipmentCheckItemObject; setDetail must therefore run after initView. initToolBar makes both
 * the title bar callback and its left area finish the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.facilitieloop.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.EquipmentCheckItemObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * 备注说明的布局处理类
 */

public class FacilitieLoopRemarkSpeckViewHolder extends BaseViewHolder {


    /**
     * Stored so setDetail can reach each row's EditText after initView has built it; both are null
     * until initView runs.
     */
    LeftTextBottomEditHavStarBuilder builder1, builder2;

    public FacilitieLoopRemarkSpeckViewHolder(@NonNull Context context, @NonNull IBaseViewImpl view) {
        super(context, view);
    }


    @Override
    protected View initView() {
        //mainveiw 1.0
        LinearLayout mainView = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
        // -1 is MATCH_PARENT, so the grey background fills the whole frame in both directions.
        mainView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        //1.1 Scrollview的处理
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is the getHeightRate value for 1.0, minus the getWidthRate value for
        // 0.2666, minus the status bar height. If the rates are fractions of screen size, a
        // 1080×1920 screen with a 72 px status bar gives about 1920 − 288 − 72 = 1560 px.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.2666f) - getStatusBarHeight(mContext), 0.0f, null, 0));
        mainView.addView(scrollView);


        // A NestedScrollView takes only one direct child, so every row below is added to this
        // single vertical layout.
        LinearLayout rootView = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(rootView);

        /**-----------------------分割线------------------------*/

        rootView.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //1.2 添加检查内容
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Content row: the label has no star, is 15 size and grey, and is matched in width and
        // wrapped in height with top and bottom margins of 0.037 of the width. The edit starts
        // with a prompt string that setDetail replaces when it gets a non-null object.
        rootView.addView(
                builder1.
                        create().isShowStar(false).setLabelText("检查内容:").
                        setEditHintDisabled().
                        setLabelTextSize(15).setLabelTextColor(0xFF666666).
                        setTextLayoutParams(-1, -2,
                                new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                        setEditText("请输入检查内容").setEditMargin(
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))
                ).build()
        );
        // Thin grey divider whose height is 0.0018 of the width, inset left and right by the same
        // 0.037 margin as the rows.
        rootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        /**-----------------------分割线------------------------*/

        //1.2 添加备注说明
        builder2 = new LeftTextBottomEditHavStarBuilder(mContext);
        // Remark row, configured exactly like the content row apart from its label and prompt; the
        // prompt stays if setDetail receives null.
        rootView.addView(
                builder2.
                        create().isShowStar(false).setLabelText("备注说明:").
                        setEditHintDisabled().
                        setLabelTextSize(15).setLabelTextColor(0xFF666666).
                        setTextLayoutParams(-1, -2,
                                new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                        setEditText("请输入备注说明").setEditMargin(
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))
                ).build()
        );

        // The outer layout is returned, not rootView, so the scroll view and its rows travel with
        // it.
        return mainView;
    }


    /**
     * 创建带checkbox的item view
     */
    private View getItemCheckBox(CommonUI ui, String text, boolean isChecbox) {

        // Width 0 with weight 1 here and on the switch container below splits the row width
        // equally between the label and the switch.
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, (float) 1.0, null, Gravity.CENTER_VERTICAL), text, Gravity.CENTER_VERTICAL, 0xFF666666);

        ui.setTextSie(15f, textView);

        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);

        ui.setParams(btn_result, ui.gLinearLayoutParams(0, -1, 1.0f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));

        SwitchView switchView = new SwitchView(mContext);
        // The fixed id lets a caller find the switch with findViewById on the returned row.
        switchView.setId(R.id.checkbox);
        switchView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));
        btn_result.addView(switchView);

        return new LeftTextRightAnyViewBuilder(mContext).create().
                addHorizontalListItemView(textView, btn_result).build();
    }

    @Override
    protected void initToolBar(View viewToolbar) {
        //头部布局
        TitleBarHolder mTitleBar = new TitleBarHolder(viewToolbar, new Action1() {
            // Both this callback and the left-area click below close the activity that castAct
            // obtains from the context.
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.loopcheck_remarkspec));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * 获取传进来的数据进行填充
     *
     * @param object
     */
    public void setDetail(EquipmentCheckItemObject object) {

        // With a null object the rows keep their prompt text.
        if (object != null) {
            builder1.setCanScroll(View.GONE);
            builder2.setCanScroll(View.GONE);
            // getContent fills the first row and getRemark the second, matching the order in which
            // initView added them.
            builder1.getEditText().setText(object.getContent());
            builder2.getEditText().setText(object.getRemark());
        }

    }
}
