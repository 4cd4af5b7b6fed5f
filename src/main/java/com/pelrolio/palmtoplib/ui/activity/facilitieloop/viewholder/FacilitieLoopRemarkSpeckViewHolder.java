/*
 * Builds a screen that shows one check item as two multi-line text fields, one for the check
 * content and one for the remark, stacked inside a vertical scroll area under a title bar.
 * initView builds the view tree and keeps both field builders in fields. setDetail later fills
 * those builders, so it depends on initView having run first. Both back actions in the title bar
 * finish the activity behind mContext.
 */
package com.pelrolio.palmtoplib.ui.activity.facilitieloop.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.EquipmentCheckItemObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class FacilitieLoopRemarkSpeckViewHolder extends BaseViewHolder {

    /**
     * builder1 backs the check-content field and builder2 the remark field. Both are null until
     * initView assigns them, and setDetail dereferences them for any non-null item.
     */
    LeftTextBottomEditHavStarBuilder builder1,builder2;

    public FacilitieLoopRemarkSpeckViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context,iBaseViewImpl);
    }

    @Override
    protected View initView() {
        //根布局
        LinearLayout layout=ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        // The root fills its parent in both directions through FrameLayout layout params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);

        //滑动view
        NestedScrollView contentSview=new NestedScrollView(mContext);
        // The scroll height is getHeightRate(1.0) minus getWidthRate(0.2666) minus the status bar
        // height, so the scroll area is shorter than the full screen by those two amounts.
        ui.setParams(contentSview, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext,1.0f) - Util.getWidthRate(mContext,0.2666f) - getStatusBarHeight(mContext), 0.0f, null, 0));
        layout.addView(contentSview);

        // A NestedScrollView hosts a single direct child, so every field, divider and spacer goes
        // into this inner vertical layout.
        LinearLayout contentLayout=ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        contentSview.addView(contentLayout);

        //填充空白
        contentLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.037f),null),-789517));
        // Kept in a field rather than a local so that setDetail can reach this field's EditText
        // later.
        builder1= new LeftTextBottomEditHavStarBuilder(mContext);
        contentLayout.addView(builder1.create().isShowStar(false).setLabelText("检查内容:")
                .setEditHintDisabled().setLabelTextSize(15.0f).setLabelTextColor(-10066330)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditText("请输入检查内容").setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        // Divider between the two fields. Its side margins of getWR(0.037) match the horizontal
        // margins of the edit boxes.
        contentLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),-3355444));
        builder2= new LeftTextBottomEditHavStarBuilder(mContext);
        contentLayout.addView(builder2.create().isShowStar(false).setLabelText("备注说明:")
                .setEditHintDisabled().setLabelTextSize(15.0f).setLabelTextColor(-10066330)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditText("请输入备注说明").setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());

        return layout;
    }

    /**
     * Builds a row in which the title and the switch container each take width 0 with weight 1, so
     * each gets half the row. The switch is a getWR(0.1333) square, and its id R.id.checkbox lets
     * callers find it inside the returned row.
     */
    private View getItemCheckBox(CommonUI ui,String titleStr,boolean state){
        TextView titleTv=ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f,null, Gravity.CENTER_VERTICAL), titleStr, Gravity.CENTER_VERTICAL, -10066330);
        ui.setTextSie(15.0f,titleTv);
        LinearLayout cbLayout=ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.CENTER_VERTICAL);
        ui.setParams(cbLayout,ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f,new Rect(UIUtils.getWR(mContext,0.037f),0,0,0), Gravity.LEFT));
        SwitchView switchView = new SwitchView(mContext);
        switchView.setId(R.id.checkbox);
        switchView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.1333f), UIUtils.getWR(mContext,0.1333f), null, Gravity.RIGHT));
        cbLayout.addView(switchView);
        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(titleTv, cbLayout).build();
    }

    @Override
    protected void initToolBar(View parent) {
        // The Action1 passed to TitleBarHolder finishes the activity that mContext is cast to. The
        // listener set on titleLeftRL below also finishes it, so either back path closes the
        // screen.
        TitleBarHolder holder =new TitleBarHolder(parent, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.loopcheck_remarkspec));

        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * A null item leaves both fields untouched. A non-null item caps both builders at 8 lines
     * through setCanScroll and fills them with its content and remark.
     */
    public void setDetail(EquipmentCheckItemObject item){
        if (null!=item){
            builder1.setCanScroll(8);
            builder2.setCanScroll(8);
            // The content goes into the check-content field and the remark goes into the remark
            // field. These setText calls come after the setCanScroll calls.
            builder1.getEditText().setText(item.getContent());
            builder2.getEditText().setText(item.getRemark());
        }
    }
}
