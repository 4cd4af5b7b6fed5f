/*
 * Shows one record passed in as a JSON object as a read-only form. It has rows for project,
 * building, house, inspection date, three meter readings and status, plus a question-count row,
 * the owner's remark and a bottom button that regenerates the inspection order. initView builds
 * every row with an empty value, and fillData then stores the record and its notPassId and copies
 * JSON fields into the rows. The button and the question row read those stored fields when tapped,
 * so they only act after fillData has run. The button opens the add-order screen with the record
 * and id, then finishes this screen.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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

public class NotpassIntakeViewHolder extends BaseViewHolder {
    /**
     * Row views returned by getItemFix. findLabel reaches each one's value TextView through the id
     * btn.
     */
    private View view1, view2, view3, viewState, projectView, buildView, houseView, dateView, questionListView;
    /**
     * Record given to fillData. It stays null until then, and the regenerate button checks for
     * that before navigating.
     */
    private JSONObject dataObj;
    /**
     * Owner remark field, made non-focusable so it only displays text.
     */
    private EditText et_option;
    private String notPassId;
    /**
     * List read from PartProblemList, kept in a field so the question row's listener uses the
     * array from the latest fillData call.
     */
    private JSONArray questinArray;

    public NotpassIntakeViewHolder(Context context) {
        super(context, null);
    }

    @Override
    protected View initView() {
        LinearLayout ll_root = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0, Gravity.NO_GRAVITY);
        ll_root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // Same explicit scroll height as the question list screen, leaving room below for the
        // divider and the bottom button row.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1) -Util.getWidthRate(mContext,0.266f) - getStatusBarHeight(mContext),0,null,0));
        ll_root.addView(nestedScrollView);

        LinearLayout ll_wrap_root_rv = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(ll_wrap_root_rv);

        // Each row starts with an empty value that fillData later replaces through findLabel,
        // which relies on each row holding a TextView with id btn.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        ll_wrap_root_rv.addView(projectView);
        ll_wrap_root_rv.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        ll_wrap_root_rv.addView(buildView);
        ll_wrap_root_rv.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        ll_wrap_root_rv.addView(houseView);
        ll_wrap_root_rv.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        dateView = getItemFix(ui, "验房日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        ll_wrap_root_rv.addView(dateView);
        ll_wrap_root_rv.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));

        view1 = getItemFix(ui, "水表读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        ll_wrap_root_rv.addView(view1);
        ll_wrap_root_rv.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        view2 = getItemFix(ui, "电表读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        ll_wrap_root_rv.addView(view2);
        ll_wrap_root_rv.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        view3 = getItemFix(ui, "燃气读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        ll_wrap_root_rv.addView(view3);
        ll_wrap_root_rv.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        viewState = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        ll_wrap_root_rv.addView(viewState);
        ll_wrap_root_rv.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        // Gray spacer 0.037 width units tall that separates the record rows from the question list
        // row.
        ll_wrap_root_rv.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0XFFF3F3F3));
        // Differs from the rows above only in its last flag. It gets its count text and click
        // listener in fillData, and only when the record has questions.
        questionListView = getItemFix(ui, "问题列表", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,true);
        ll_wrap_root_rv.addView(questionListView);
        ll_wrap_root_rv.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        ll_root.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.0018f), null),Color.LTGRAY));
        View text = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("业主意见")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build();

        ViewTrans viewTrans = new ViewTrans(text);
        ll_wrap_root_rv.addView(text);
        // Looks up the edit text by id edtext1 inside the builder view. Both focus modes are
        // turned off so the remark cannot be typed into.
        et_option = viewTrans.castEditText(R.id.edtext1);
        et_option.setFocusable(false);
        et_option.setFocusableInTouchMode(false);

        //底部重新生成验房单按钮
        LinearLayout piece3 = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0XFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1 , null,Gravity.LEFT));
        TextView texpiece3 = ui.gTextView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,null, Gravity.CENTER),"重新生成验房单", Gravity.CENTER,Color.WHITE);
        ui.setTextSie(15,texpiece3);
        piece3.addView(texpiece3);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before fillData find a null record and are ignored. The record travels as
                // its JSON string together with notPassId, and this screen then finishes so it
                // does not stay under the add-order screen.
                if(dataObj!=null) {
                    ARouter.getInstance().build("/intakemanage/IntakeAddQuestionOrderActivity")
                            .withString("notPassObj", dataObj.toJSONString())
                            .withString("notPassId", notPassId)
                            .navigation();
                    castAct(mContext).finish();
                }
            }
        });

        View hhvBuilder = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();

        ll_root.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f),null),Color.LTGRAY));
        ll_root.addView(hhvBuilder);
        return ll_root;
    }

    @Override
    protected void initToolBar(View view) {
        // Both back controls finish the activity.
        TitleBarHolder holder = new TitleBarHolder(view, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        holder.mTitle.setText("验房单");

        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Requires initView to have run and dataObj to be non-null, because fields are read from it at
     * once. fastjson's getString returns null for a missing key, and the matching row then shows
     * no text.
     */
    public void fillData(String notPassId, JSONObject dataObj){
        this.notPassId = notPassId;
        this.dataObj = dataObj;
        findLabel(projectView).setText(dataObj.getString("ProjectName"));
        findLabel(buildView).setText(dataObj.getString("BuildName"));
        findLabel(houseView).setText(dataObj.getString("Housenum"));
        findLabel(dateView).setText(PrineroStringUtils.getFirstText(dataObj.getString("CheckDate"), " "));
        findLabel(view1).setText(dataObj.getString("WatermeterValue"));
        findLabel(view2).setText(dataObj.getString("AmmeterValue"));
        findLabel(view3).setText(dataObj.getString("GasmeterValue"));
        findLabel(viewState).setText(dataObj.getString("StatusName"));
        et_option.setText(dataObj.getString("OwnerRemark"));
        questinArray = dataObj.getJSONArray("PartProblemList");
        // Example: three problems give the text "共3个，点击查看" and a listener that opens the list. A
        // null or empty list leaves the row blank and adds no listener, but a listener set by an
        // earlier fillData call stays attached.
        if(questinArray!=null&&questinArray.size()>0){
            findLabel(questionListView).setText("共"+questinArray.size()+"个，点击查看");
            questionListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field when tapped. It passes from as "query", the value
                    // IntakeQuestionListViewHolder uses to hide its confirm bar and open the
                    // read-only question detail.
                    if(questinArray!=null) {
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
     * Assumes every row passed in contains a TextView with id btn, and performs the lookup and
     * cast on each call.
     */
    private TextView findLabel(View v){
        return (TextView) v.findViewById(R.id.btn);
    }
}
