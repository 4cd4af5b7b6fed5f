/*
 * Builds a read-only detail screen for one past house-inspection record and fills it from a
 * fastjson object. initView must run before fillData: it creates each row and keeps it in a field,
 * and fillData later uses findLabel on those fields to set each value text. The rows sit in a
 * fixed-height NestedScrollView. The delegate switch reverts any user toggle and the owner-opinion
 * box cannot take focus, so only fillData changes what is shown. When the record has problem
 * entries, the problem-list row becomes clickable and routes to the question list screen with the
 * array serialized as JSON.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * Each View field keeps one row built in initView so fillData can reach that row's value TextView;
 * switchView and et_option are kept for the same reason.
 */
public class IntakeHistoryDetailViewHolder extends BaseViewHolder {
    private View projectView;
    private View buildView;
    private View houseView;
    private View dateView;
    private View waterView;
    private View electricView;
    private View gasView;
    private View viewState;
    private View questionListView;
    private SwitchView switchView;
    private EditText et_option;
    /**
     * Written by fillData and read again inside the click listener, so a click always sends the
     * array from the most recent fillData call.
     */
    private JSONArray questinArray;

    /**
     * Passes null as the second BaseViewHolder argument, unlike the local list screen, which
     * passes an implementation and casts it.
     */
    public IntakeHistoryDetailViewHolder(Context context) {
        super(context, null);
    }

    @Override
    protected View initView() {

        // Vertical root: the scroll area comes first, and at the end of initView a full-width
        // separator is appended below it.
        LinearLayout rootLL = this.ui.gLinearLayout(this.mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLL.setLayoutParams(layoutParams);

        NestedScrollView contentView = new NestedScrollView(mContext);
        // The scroll area gets a fixed pixel height: the full-height value minus a
        // width-proportional amount minus the status bar. For example, if the calls return 1920,
        // 287 and 72, the scroll view is 1561 px tall.
        int height = Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
        this.ui.setParams(contentView, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, null, 0));
        rootLL.addView(contentView);
        LinearLayout ll = this.ui.gLinearLayout(this.mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // Every row goes into ll, the scroll view's single child, because a NestedScrollView hosts
        // only one direct child.
        contentView.addView(ll);


        //物业项目
        View itemFix = this.getItemFix(this.ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // Keeping the row reference lets fillData reach its value text later; the same pattern
        // repeats for each field row below.
        this.projectView = itemFix;
        ll.addView(itemFix);
        // Divider between rows, with a thin height and equal left and right insets proportional to
        // screen width through getWR; the same divider follows each row.
        View line = this.ui.gLineView(this.mContext, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), 0)), -3355444);
        ll.addView(line);

        //建筑结构
        itemFix = this.getItemFix(this.ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        this.buildView = itemFix;
        ll.addView(itemFix);

        line = this.ui.gLineView(this.mContext, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), 0)), -3355444);
        ll.addView(line);

        //房产信息
        itemFix = this.getItemFix(this.ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        this.houseView = itemFix;
        ll.addView(itemFix);

        line = this.ui.gLineView(this.mContext, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), 0)), -3355444);
        ll.addView(line);

        //验房日期
        itemFix = this.getItemFix(this.ui, "验房日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        this.dateView = itemFix;
        ll.addView(itemFix);

        line = this.ui.gLineView(this.mContext, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), 0)), -3355444);
        ll.addView(line);

        //水表读数
        itemFix = this.getItemFix(this.ui, "水表读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        this.waterView = itemFix;
        ll.addView(itemFix);

        line = this.ui.gLineView(this.mContext, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), 0)), -3355444);
        ll.addView(line);

        //电表读数
        itemFix = this.getItemFix(this.ui, "电表读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        this.electricView = itemFix;
        ll.addView(itemFix);

        line = this.ui.gLineView(this.mContext, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), 0)), -3355444);
        ll.addView(line);

        //燃气读数
        itemFix = this.getItemFix(this.ui, "燃气读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        this.gasView = itemFix;
        ll.addView(itemFix);

        line = this.ui.gLineView(this.mContext, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), 0)), -3355444);
        ll.addView(line);

        //工单状态
        itemFix = this.getItemFix(this.ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        this.viewState = itemFix;
        ll.addView(itemFix);

        line = this.ui.gLineView(this.mContext, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), 0)), -3355444);
        ll.addView(line);


        // Taller spacer block that separates the record fields from the problem-list row.
        View hSpaceView = this.ui.gPaddingView(this.mContext, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517);
        ll.addView(hSpaceView);

        // The value text of this row stays empty until fillData finds at least one problem entry,
        // and only then does the row get a click listener.
        itemFix = this.getItemFix(this.ui, "验房问题列表", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        this.questionListView = itemFix;
        ll.addView(itemFix);

        line = this.ui.gLineView(this.mContext, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), 0)), -3355444);
        ll.addView(line);


        // Label-plus-switch row; the switch is reached next through the id that getItemCheckBox
        // gives it.
        itemFix = this.getItemCheckBox(this.ui, "业主委托自动生成保修单", false);
        ll.addView(itemFix);

        ViewTrans viewTrans = this.new ViewTrans(itemFix);
        // The lookup depends on getItemCheckBox setting R.id.checkbox on its SwitchView, so the
        // two ids must stay in step.
        switchView = viewTrans.castEveryType(R.id.checkbox, SwitchView.class);

        // Each callback sets the switch back to the state it had before the tap, so user taps
        // never change it and it keeps the value fillData set.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {

                switchView.setOpened(false);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                switchView.setOpened(true);
            }
        });

        // This separator is added to rootLL rather than ll, so it sits below the scroll area and
        // does not scroll with the rows.
        line = this.ui.gLineView(this.mContext, this.ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), -3355444);
        rootLL.addView(line);

        // Owner opinion: a label above an edit box, with the star hidden and margins proportional
        // to width; the edit box is then found by id edtext1.
        itemFix = (new LeftTextBottomEditHavStarBuilder(this.mContext)).create().isShowStar(false).setLabelText("业主意见").setLabelTextSize(15.0F).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("").setEditMargin(new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, UIUtils.getWR(this.mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        viewTrans = this.new ViewTrans(itemFix);
        ll.addView(itemFix);
        et_option = viewTrans.castEditText(R.id.edtext1);

        //只查看,不编辑
        et_option.setFocusable(false);
        et_option.setFocusableInTouchMode(false);//无法触屏获取焦点

        return rootLL;


    }

    /**
     * Builds a horizontal row whose two halves each have weight 1: a label on the left and, on the
     * right, a column holding a SwitchView with id checkbox.
     */
    private View getItemCheckBox(CommonUI ui, String labelStr, boolean isSelected) {
        TextView tvLabel = ui.gTextView(this.mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F, null, Gravity.CENTER_VERTICAL), labelStr, Gravity.CENTER_VERTICAL, -10066330);
        ui.setTextSie(15.0F, tvLabel);

        LinearLayout llRight = ui.gLinearLayout(this.mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(llRight, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F, new Rect(UIUtils.getWR(this.mContext, 0.037f), 0, 0, 0), Gravity.LEFT));
        SwitchView switchView = new SwitchView(this.mContext);
        switchView.setId(R.id.checkbox);// 设置id

        // Square switch, each side 0.1333 of the width basis, placed at the right of its column.
        switchView.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(this.mContext, 0.1333f), UIUtils.getWR(this.mContext, 0.1333f), null, Gravity.RIGHT));
        llRight.addView(switchView);

        View view = new LeftTextRightAnyViewBuilder(this.mContext).create().addHorizontalListItemView(tvLabel, llRight).build();
        return view;
    }

    @Override
    protected void initToolBar(View contentView) {
        // Both the title bar's action callback and a tap on its left area finish the hosting
        // activity.
        TitleBarHolder toolBarHolder = new TitleBarHolder(contentView, new Action1() {
            public void call(Object o) {
                IntakeHistoryDetailViewHolder.this.castAct(IntakeHistoryDetailViewHolder.this.mContext).finish();
            }
        });
        toolBarHolder.mTitle.setText("历史验房单");
        toolBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                IntakeHistoryDetailViewHolder.this.castAct(IntakeHistoryDetailViewHolder.this.mContext).finish();
            }
        });
    }


    /**
     * Must run after initView. Each string value goes straight into its row's value text, except
     * CheckDate, which is passed through PrineroStringUtils.getFirstText with a space separator
     * instead of being shown whole.
     */
    public void fillData(JSONObject sourceObject) {
        //物业项目
        findLabel(projectView).setText(sourceObject.getString("ProjectName"));
        //建筑结构
        findLabel(buildView).setText(sourceObject.getString("BuildName"));
        //房产信息
        findLabel(houseView).setText(sourceObject.getString("Housenum"));
        //验房日期
        findLabel(dateView).setText(PrineroStringUtils.getFirstText(sourceObject.getString("CheckDate"), " "));
        //水表读数
        findLabel(waterView).setText(sourceObject.getString("WatermeterValue"));
        //电表读数
        findLabel(electricView).setText(sourceObject.getString("AmmeterValue"));
        //燃气读数
        findLabel(gasView).setText(sourceObject.getString("GasmeterValue"));
        //工单状态
        findLabel(viewState).setText(sourceObject.getString("StatusName"));
        //委托
        switchView.setOpened(sourceObject.getBoolean("IsOwnerDelegate"));
        //业主意见
        this.et_option.setText(sourceObject.getString("OwnerRemark"));
        //问题列表
        this.questinArray = sourceObject.getJSONArray("PartProblemList");
        // For a null or empty list, the row keeps its empty value text and no listener is
        // attached.
        if (questinArray != null && questinArray.size() > 0) {
            // With three entries, for example, the row reads 共3个，点击查看.
            this.findLabel(questionListView).setText("共" + questinArray.size() + "个，点击查看");
            this.questionListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questinArray != null) {
                        // The question list screen receives the array as a JSON string under
                        // dataArray, plus from=query.
                        ARouter.getInstance()
                                .build("/intakemanage/IntakeQuestionListActivity")
                                .withString("dataArray", questinArray.toJSONString())
                                .withString("from", "query")
                                .navigation();

                    }
                }
            });
        }
    }


    /**
     * Relies on every getItemFix row containing a TextView with id btn that holds the value text.
     */
    private TextView findLabel(View view) {
        TextView tv = (TextView) view.findViewById(R.id.btn);
        return tv;
    }


}
