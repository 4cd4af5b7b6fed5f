/*
 * Builds a read-only form for one inspection record: labelled rows for project, building, house,
 * date, three meter readings and status, a question-list row, an owner remark field and a bottom
 * action bar. fillData fills the rows from a JSON object and keeps both the object and its id. The
 * bottom bar passes the kept object and id to a create route, asks App to remove a list activity
 * by class name and finishes this screen. When the object carries a non-empty PartProblemList, the
 * question-list row opens a list route with from set to "query". initView must run before
 * fillData, since fillData writes into the row views it creates.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class NotpassIntakeViewHolder extends BaseViewHolder {

    /**
     * Passes null as the view interface, so this holder gets no callback object.
     */
    public NotpassIntakeViewHolder(@NonNull Context context) {
        super(context, null);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(layoutParams);

        // scroll area takes the screen height minus the title bar and status bar
        NestedScrollView scrollView = new NestedScrollView(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266F) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);

        // Every row and inset divider below goes into this scrolling container.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // Each row is made by getItemFix with the same ids, so fillData finds a row's label by
        // searching inside that row rather than from the root.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(projectView);

        // Dividers between rows are inset by 0.037 of the screen width on both sides; the
        // full-width one at the end of initView has no inset.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(buildView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(houseView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        dateView = getItemFix(ui, "验房日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(dateView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        view1 = getItemFix(ui, "水表读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(view1);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        view2 = getItemFix(ui, "电表读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(view2);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        view3 = getItemFix(ui, "燃气读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(view3);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        viewState = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(viewState);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        // A padding strip 0.037 of the screen width tall separates the record rows from the
        // question-list row.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null), -789517));

        // Its label stays at the given default until fillData finds a non-empty PartProblemList.
        questionListView = getItemFix(ui, "问题列表", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(questionListView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));

        // Added to root rather than base, so this divider lies below the scroll area and above the
        // bar.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), -3355444));

        // The remark block has no star and an empty hint; it is added inside the scroll area after
        // the question-list row.
        View view6 = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("业主意见")
                .setLabelTextSize(15.0F)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();

        ViewTrans viewTrans6 = new ViewTrans(view6);
        base.addView(view6);

        // owner remark is read-only here
        et_option = viewTrans6.castEditText(R.id.edtext1);
        et_option.setFocusable(false);
        et_option.setFocusableInTouchMode(false);

        final LinearLayout piece3 = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, -11093011, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, 3));

        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "重新生成验房单", Gravity.CENTER, -1);
        ui.setTextSie(15.0F, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // dataObj is null until fillData has run, so a tap before that does nothing.
                if (dataObj != null) {
                    // The whole record is sent as a JSON string under notPassObj, together with
                    // the id kept by fillData.
                    ARouter.getInstance().build("/intakemanage/IntakeAddQuestionOrderActivity")
                            .withString("notPassObj", dataObj.toJSONString())
                            .withString("notPassId", notPassId)
                            .navigation();
                    // The removal is requested by full class name before this screen finishes.
                    App.getInstance().removeActivity("com.pelrolio.palmtop.ui.activity.intakemanage.NotpassIntakeListActivity");
                    castAct(mContext).finish();
                }

            }
        });

        View m4 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();

        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), -3355444));

        root.addView(m4);

        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText("验房单");

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Stores the id and object first, so the bottom bar can use them even if a later line in this
     * method throws.
     */
    public void fillData(String id, JSONObject object) {
        notPassId = id;
        dataObj = object;
        // Each label is taken from a field of the object; a missing field gives null from
        // getString.
        findLabel(projectView).setText(object.getString("ProjectName"));
        findLabel(buildView).setText(object.getString("BuildName"));
        findLabel(houseView).setText(object.getString("Housenum"));
        // Only what getFirstText returns for CheckDate with a space separator is shown.
        findLabel(dateView).setText(PrineroStringUtils.getFirstText(object.getString("CheckDate"), " "));
        findLabel(view1).setText(object.getString("WatermeterValue"));
        findLabel(view2).setText(object.getString("AmmeterValue"));
        findLabel(view3).setText(object.getString("GasmeterValue"));
        findLabel(viewState).setText(object.getString("StatusName"));

        // The field is not focusable, so the remark can be shown but not edited.
        et_option.setText(object.getString("OwnerRemark"));

        // Kept in a field because the click listener reads it when tapped, not when it is set.
        questinArray = object.getJSONArray("PartProblemList");

        // With a null or empty list the row keeps its default text and gets no click listener; for
        // three items the label reads 共3个，点击查看.
        if (questinArray != null && questinArray.size() > 0) {
            findLabel(questionListView).setText("共" + questinArray.size() + "个，点击查看");
            // A later fillData with a non-empty list replaces this listener.
            questionListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questinArray != null) {
                        // The array is sent as a JSON string, and from "query" marks the list as
                        // opened for viewing.
                        ARouter.getInstance().build("/intakemanage/IntakeQuestionListActivity")
                                .withString("dataArray", questinArray.toJSONString())
                                .withString("from", "query")
                                .navigation();
                    }
                }
            });
        }
    }

    /**
     * All rows look their label up by the id btn.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }


    /**
     * Row views are kept so fillData can reach their labels after initView returns.
     */
    private View projectView, buildView, houseView, dateView, view1, view2, view3, viewState, questionListView;
    private EditText et_option;

    /**
     * Set by fillData and forwarded by the bottom bar as notPassId.
     */
    private String notPassId;

    private JSONObject dataObj;
    private JSONArray questinArray;
}
