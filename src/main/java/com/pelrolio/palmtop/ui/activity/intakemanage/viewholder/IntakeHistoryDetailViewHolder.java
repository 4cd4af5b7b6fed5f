/*
 * Builds a read-only detail screen for one past house-inspection record and fills it from a
 * fastjson object. initView lays out a scrolling column of rows and keeps references to them in
 * fields. The rows cover project, building structure, house, inspection date, water, electricity
 * and gas meter readings, work-order status and the problem list, followed by an owner-delegation
 * switch and an owner-opinion field that cannot take focus. fillData must run after initView,
 * because it writes into those stored views, finding each row's value TextView by R.id.btn. When
 * the record has problems, fillData makes the problem-list row open the question list screen with
 * the problems as a JSON string. Both title-bar back actions close the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class IntakeHistoryDetailViewHolder extends BaseViewHolder {
    private View buildView;
    private View dateView;
    private View houseView;
    private View projectView;
    /**
     * view1, view2 and view3 hold the water, electricity and gas meter rows in that order;
     * fillData writes WatermeterValue, AmmeterValue and GasmeterValue into them.
     */
    private View view1;
    private View view2;
    private View view3;
    private View viewState;
    /**
     * Wrapper around the switch row, used in initView to look up the SwitchView by R.id.checkbox.
     */
    private BaseViewHolder.ViewTrans viewCheckBoxTrans;
    private SwitchView switchView;
    private EditText et_option;
    private View questionListView;
    /**
     * Problem list from the latest fillData call; the click listener reads this field at tap time,
     * not when it is attached, so a tap always sees the most recent value.
     */
    private JSONArray questinArray;
    public IntakeHistoryDetailViewHolder(@NonNull Context context) {
        // Passes null for the view callback; everything shown arrives through fillData.
        super(context, null);
    }

    @Override
    protected View initView() {
        // The outer column holds the scroll area plus one divider below it; the record rows go
        // into the inner linearLayout inside the scroll view.
        LinearLayout mainLinear = ui.gLinearLayout(mContext, 0, 0, 0);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLinear.setLayoutParams(frameParams);
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: the full height rate minus 0.266 of the width rate
        // and minus the status bar height, leaving that space outside the scrolling part.
        LinearLayout.LayoutParams screllParams = ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266F) - getStatusBarHeight(mContext), 0, null, 0);
        ui.setParams(scrollView, screllParams);
        mainLinear.addView(scrollView);
        LinearLayout linearLayout = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(linearLayout);
        // Each row starts with an empty value and a grey right arrow; fillData later writes into
        // the row's R.id.btn TextView, so rows built here must keep that id.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(projectView);
        View view = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        linearLayout.addView(view);
        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(buildView);
        View lineView1 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        linearLayout.addView(lineView1);
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(houseView);
        View lineView2 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        linearLayout.addView(lineView2);
        dateView = getItemFix(ui, "验房日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(dateView);
        View lineView3 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        linearLayout.addView(lineView3);
        view1 = getItemFix(ui, "水表读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(view1);

        View view21 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        linearLayout.addView(view21);
        view2 = getItemFix(ui, "电表读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(view2);
        View view31 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        linearLayout.addView(view31);
        view3 = getItemFix(ui, "燃气读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(view3);
        View view41 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        linearLayout.addView(view41);
        viewState = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(viewState);
        View view4 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        linearLayout.addView(view4);

        // A #f3f3f3 band separates the record fields from the problem-list section.
        View view5 = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), Color.parseColor("#f3f3f3"));
        linearLayout.addView(view5);


        // Unlike the rows above, this one passes true as the last getItemFix flag; its text
        // becomes the problem count in fillData.
        questionListView = getItemFix(ui, "验房问题列表", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        linearLayout.addView(questionListView);

        View viewEnd = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);

        linearLayout.addView(viewEnd);

        // The switch row comes from getItemCheckBox, and the switch is then found by
        // R.id.checkbox, the id that method assigns.
        View checkBoxView = getItemCheckBox(ui, "业主委托自动生成保修单", false);
        linearLayout.addView(checkBoxView);
        viewCheckBoxTrans = new BaseViewHolder.ViewTrans(checkBoxView);
        switchView = viewCheckBoxTrans.castEveryType(R.id.checkbox, SwitchView.class);
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                IntakeHistoryDetailViewHolder.this.switchView.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                IntakeHistoryDetailViewHolder.this.switchView.setOpened(true);
            }
        });
        View view15 = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                        null),
                Color.LTGRAY);
        // This divider goes into the outer column, not the scrolling one, so it stays fixed below
        // the scroll area and has no side insets.
        mainLinear.addView(view15);


        // Owner-opinion block: a label above an edit field, with no required-field star and an
        // empty hint.
        View etView = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false)
                .setLabelText("业主意见")
                .setLabelTextSize(15)
                .setTextLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f)))
                .build();
        ViewTrans etTrans = new ViewTrans(etView);
        linearLayout.addView(etView);
        // The field is found by R.id.edtext1 in the builder's view; clearing both focus flags
        // stops on-screen editing, while setText in fillData still fills it.
        et_option = etTrans.castEditText(R.id.edtext1);
        et_option.setFocusable(false);
        et_option.setFocusableInTouchMode(false);
        return mainLinear;
    }


    /**
     * The label and the right-hand container both have width 0 and weight 1, so each takes half
     * the row; the container holds a square SwitchView 0.1333 getWR units on each side.
     */
    private View getItemCheckBox(CommonUI ui, String label, boolean isImp) {
        TextView btn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1, null, Gravity.CENTER_VERTICAL), label,
                16, Color.parseColor("#666666"));
        ui.setTextSie(15, btn);
        LinearLayout checkboxLinear = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(checkboxLinear, ui.gLinearLayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, 1, new Rect(UIUtils.getWR(mContext, 0.037F), 0, 0, 0), Gravity.LEFT));
        SwitchView switchView = new SwitchView(mContext);
        // initView depends on this id to find the switch again through ViewTrans.
        switchView.setId(R.id.checkbox);

        LinearLayout.LayoutParams switchParams = ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333F),
                UIUtils.getWR(mContext, 0.1333F), null, Gravity.RIGHT);
        switchView.setLayoutParams(switchParams);
        checkboxLinear.addView(switchView);
        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(btn, checkboxLinear).build();
    }

    @Override
    protected void initToolBar(View v) {
        // The Action1 callback and the left title-bar area both finish the hosting activity, so
        // either back path closes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(v, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("历史验房单");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
    /**
     * Call only after initView, since it writes into the views stored there; each row is matched
     * to one response key, for example projectView gets ProjectName and viewState gets StatusName.
     */
    public void fillData(JSONObject data){

        ((TextView) findLabel(projectView)).setText(data.getString("ProjectName"));
        ((TextView) findLabel(buildView)).setText(data.getString("BuildName"));
        ((TextView) findLabel(houseView)).setText(data.getString("Housenum"));
        ((TextView) findLabel(dateView)).setText(PrineroStringUtils.getFirstText(data.getString("CheckDate"),  " "));
        ((TextView) findLabel(view1)).setText(data.getString("WatermeterValue"));
        ((TextView) findLabel(view2)).setText(data.getString("AmmeterValue"));
        ((TextView) findLabel(view3)).setText(data.getString("GasmeterValue"));
        ((TextView) findLabel(viewState)).setText(data.getString("StatusName"));
        switchView.setOpened(data.getBoolean("IsOwnerDelegate"));
        et_option.setText(data.getString("OwnerRemark"));
        questinArray = data.getJSONArray("PartProblemList");
        // An empty or missing list leaves the row's text and click handling unchanged; with three
        // problems the text reads 共3个，点击查看.
        if (questinArray != null && questinArray.size() > 0){
            ((TextView) findLabel(questionListView)).setText("共" + questinArray.size() + "个，点击查看");
            questionListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This guard is needed because the listener reads the field at tap time: a
                    // later fillData with no problem list sets questinArray to null but leaves
                    // this listener attached.
                    if (questinArray != null) {
                        // The whole problem array is sent as a JSON string under dataArray, with
                        // from set to query.
                        ARouter.getInstance().build("/intakemanage/IntakeQuestionListActivity").withString("dataArray", questinArray.toJSONString()).withString("from", "query").navigation();
                    }
                }
            });
        }
    }
    /**
     * Relies on every getItemFix row holding a TextView with id R.id.btn; if a row lacks one,
     * findViewById returns null and the setText call in fillData throws.
     */
    private TextView findLabel(View view){
        return (TextView) view.findViewById(R.id.btn);
    }
}
