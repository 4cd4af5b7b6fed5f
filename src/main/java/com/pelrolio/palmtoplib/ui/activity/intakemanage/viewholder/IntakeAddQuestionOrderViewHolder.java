/*
 * Builds the screen that creates a house-inspection problem order and sends its requests through
 * the QuestionOrderCreateImpl passed to the constructor. Project, building and house are picked in
 * a cascade: each fill method sets a default selection and asks impl for the next level, so
 * fillOrgData leads to fillBuildData, then fillHouseData, then a question-list request. Every
 * picker row keeps the chosen name as its label text and the chosen id as the label's tag.
 * Validation and both request bodies read these tags. When setNotPassData has been called, the
 * form runs in re-add mode: it prefers the stored order's values as defaults and sends that
 * order's id as ParentID.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

/**
 * 新增验房问题单
 */
public class IntakeAddQuestionOrderViewHolder extends BaseViewHolder {

    /**
     * Set by casting the constructor argument, so passing any other IBaseViewImpl fails in the
     * constructor. It receives the getBuildList, getHouseList, getQuestionList and createOrder
     * requests.
     */
    private QuestionOrderCreateImpl impl;

    /**
     * Each popup stays null until its fill method receives a non-empty list. The row click
     * handlers check for null, so tapping a row before its data arrives does nothing.
     */
    private CheckPopupWindow projectPopWindow, buildPopWindow, housePopWindow;
    private TimePopupWindow timePopupWindow;
    /**
     * findLabel reads the label inside each of these rows, and the label's tag holds the selected
     * id. A null tag means nothing is selected, which is what checkData tests.
     */
    private View projectView, buildView, houseView, questionListView, dateView;

    /**
     * Meter reading inputs in form order: builder1 is water, builder2 is electricity, builder3 is
     * gas. requestCreateData maps them to WatermeterValue, AmmeterValue and GasmeterValue.
     */
    private LeftTextRightEditHavStarBuilder builder1, builder2, builder3;

    private SwitchView switchView;

    /**
     * Replaced only by setListData. While it is null, tapping the question list row opens nothing.
     */
    private JSONArray dataArray;

    /**
     * Non-null only after setNotPassData. It switches defaults, the question list route and
     * ParentID to re-add behaviour.
     */
    private JSONObject notPassData;
    private String notPassId;

    public IntakeAddQuestionOrderViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        this.impl = (QuestionOrderCreateImpl) impl;
    }

    @Override
    protected View initView() {
        // The root stacks a scrolling form above a fixed bottom bar holding the finish button.
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets the full screen height minus the status bar and minus 0.266 of the
        // screen width. That amount is twice the 0.1333-width height given to the bottom bar
        // below, so the bar stays visible under the form.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        rootView.addView(scrollView);

        LinearLayout contentView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(contentView);

        //物业项目
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        contentView.addView(projectView);
        // Divider 0.0018 of screen width thick, inset by 0.037 of width on both sides; the same
        // divider repeats after each row.
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops repeated taps from showing the same popup twice; the
                // popup is anchored to the bottom of the window's decor view.
                if (projectPopWindow != null && !projectPopWindow.isShowing()) {
                    projectPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        //建筑结构
        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        contentView.addView(buildView);
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildPopWindow != null && !buildPopWindow.isShowing()) {
                    buildPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        //房产信息
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        contentView.addView(houseView);
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopWindow != null && !housePopWindow.isShowing()) {
                    housePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        //验房日期
        dateView = getItemFix(ui, "验房日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        contentView.addView(dateView);
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timePopupWindow exists only after setSelectTimePopWindow, so the date row is
                // inert until then.
                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        //水表读数
        builder1 = new LeftTextRightEditHavStarBuilder(mContext).create();
        // The numeric input type with the decimal flag allows readings with a fractional part,
        // such as 12.5.
        contentView.addView(builder1.setLabelText("水表读数").setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).setEditHint("")
                .isShowStar(true).isShowArrow(false).requestFocus(true).build());
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //电表读数
        builder2 = new LeftTextRightEditHavStarBuilder(mContext).create();
        contentView.addView(builder2.setLabelText("电表读数").setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).setEditHint("")
                .isShowStar(true).isShowArrow(false).requestFocus(true).build());
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //燃气读数
        builder3 = new LeftTextRightEditHavStarBuilder(mContext).create();
        contentView.addView(builder3.setLabelText("燃气读数").setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).setEditHint("")
                .isShowStar(true).isShowArrow(false).requestFocus(true).build());
        // A light gray spacer 0.037 of width tall separates the meter readings from the question
        // list row.
        contentView.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //验房问题列表
        questionListView = getItemFix(ui, "验房问题列表", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        contentView.addView(questionListView);
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        questionListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected questions go to the list screen as a JSON string. The "from" value
                // is "refuseadd" in re-add mode and "add" otherwise.
                if (dataArray != null) {
                    if (notPassData == null) {
                        ARouter.getInstance().build("/intakemanage/IntakeQuestionListActivity").withString("dataArray", dataArray.toJSONString())
                                .withString("from", "add").navigation();
                    } else {
                        ARouter.getInstance().build("/intakemanage/IntakeQuestionListActivity").withString("dataArray", dataArray.toJSONString())
                                .withString("from", "refuseadd").navigation();
                    }
                }
            }
        });

        //业主委托自动生成保修单
        View checkView = getItemCheckBox(ui, "业主委托自动生成保修单", false);
        contentView.addView(checkView);
        switchView = new ViewTrans(checkView).castEveryType(R.id.checkbox, SwitchView.class);
        // The callbacks apply each toggle with setOpened. requestCreateData reads that state
        // through isOpened as IsOwnerDelegate.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
            }
        });

        //完成
        LinearLayout bottomBtn = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 makes the button fill the whole bar width.
        ui.setParams(bottomBtn, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView btnBottomTV = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER),
                "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, btnBottomTV);
        bottomBtn.addView(btnBottomTV);
        bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission always goes through requestCreateData, which validates every required
                // field before anything is sent.
                requestCreateData();
            }
        });

        // The bottom bar is 0.1333 of screen width tall with zero padding, so the button covers it
        // completely.
        View bottomView = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(bottomBtn).build();
        rootView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        rootView.addView(bottomView);

        return rootView;
    }

    /**
     * Builds a row with a label that takes the remaining width and a square switch, 0.1333 of
     * width, on the right. The switch gets id R.id.checkbox so initView can look it up through
     * ViewTrans.
     */
    private View getItemCheckBox(CommonUI ui, String text, boolean isEdit) {
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f,
                null, Gravity.CENTER_VERTICAL), text, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15, tv);
        LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.CENTER_VERTICAL);
        ui.setParams(ll, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                1f, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.LEFT));
        SwitchView checkBox = new SwitchView(mContext);
        checkBox.setId(R.id.checkbox);
        checkBox.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f),
                null, Gravity.RIGHT));
        ll.addView(checkBox);
        LeftTextRightAnyViewBuilder iv_iv = new LeftTextRightAnyViewBuilder(mContext).create();
        View itemView = iv_iv.addHorizontalListItemView(tv, ll).build();
        return itemView;
    }

    @Override
    protected void initToolBar(View v) {
        // The title bar's own action and the left-area click listener both finish the hosting
        // activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(v, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText("验房问题单");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * On a null or empty list it shows a sync prompt and returns, so projectPopWindow stays null
     * and the project row does nothing. Otherwise it builds the picker, applies a default project
     * and immediately requests that project's buildings.
     */
    public void fillOrgData(final List<DataDiscKey> projectList) {
        if (projectList == null || projectList.size() == 0) {
            YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
            return;
        }

        projectPopWindow = new CheckPopupWindow(mContext);
        projectPopWindow.setPicker(projectList);
        projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes projectList; the second and third wheel indices are ignored
                // because the picker shows a single list.
                findLabel(projectView).setText(projectList.get(options1).getName());
                findLabel(projectView).setTag(projectList.get(options1).getId());

                impl.getBuildList(projectList.get(options1).getId());
            }
        });

        // In re-add mode the stored ProjectID and ProjectName become the default, even if that id
        // is not in projectList. In every other case the first list entry is used.
        if (notPassData != null && !CommonTextUtils.isEmpty(notPassData.getString("ProjectID"))) {
            findLabel(projectView).setText(notPassData.getString("ProjectName"));
            findLabel(projectView).setTag(notPassData.getString("ProjectID"));

            impl.getBuildList(notPassData.getString("ProjectID"));
        } else {
            findLabel(projectView).setText(projectList.get(0).getName());
            findLabel(projectView).setTag(projectList.get(0).getId());

            impl.getBuildList(projectList.get(0).getId());
        }
    }

    /**
     * An empty list clears the building and house names, tags and popups. The previous project's
     * house then cannot pass checkData or be submitted. The project selection is kept.
     */
    public void fillBuildData(final List<DataDiscKey> buildingList) {
        if (buildingList == null || buildingList.size() == 0) {
            YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
            findLabel(buildView).setText("");
            findLabel(buildView).setTag(null);
            buildPopWindow = null;
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            housePopWindow = null;
            return;
        }

        buildPopWindow = new CheckPopupWindow(mContext);
        buildPopWindow.setPicker(buildingList);
        buildPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(buildView).setText(buildingList.get(options1).getName());
                findLabel(buildView).setTag(buildingList.get(options1).getId());
                impl.getHouseList(buildingList.get(options1).getId());
            }
        });

        // The stored building is reused only while the project tag still equals the stored
        // ProjectID. String.valueOf turns a null tag into "null", so an empty tag never matches.
        // For example, after the user picks another project, the comparison fails and the first
        // building of the new list is chosen.
        if (notPassData != null && !CommonTextUtils.isEmpty(notPassData.getString("BuildID"))
                && String.valueOf(findLabel(projectView).getTag()).equals(notPassData.getString("ProjectID"))) {
            findLabel(buildView).setText(notPassData.getString("BuildName"));
            findLabel(buildView).setTag(notPassData.getString("BuildID"));

            impl.getHouseList(notPassData.getString("BuildID"));
        } else {
            findLabel(buildView).setText(buildingList.get(0).getName());
            findLabel(buildView).setTag(buildingList.get(0).getId());
            impl.getHouseList(buildingList.get(0).getId());
        }
    }

    /**
     * On an empty list it only shows the sync prompt and returns, leaving the house label, tag and
     * popup as they were.
     */
    public void fillHouseData(final List<DataDiscKey> houseList) {
        if (houseList == null || houseList.size() == 0) {
            YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
            return;
        }

        housePopWindow = new CheckPopupWindow(mContext);
        housePopWindow.setPicker(houseList);
        housePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(houseView).setText(houseList.get(options1).getName());
                findLabel(houseView).setTag(houseList.get(options1).getId());
                requestQuestionData();
            }
        });

        // A re-added order, while its own building is shown, reuses its stored house and
        // PartProblemList instead of requesting questions. When that list is missing or empty,
        // dataArray stays null and tapping the question list row does nothing.
        if (notPassData != null && !CommonTextUtils.isEmpty(notPassData.getString("HouseID"))
                && String.valueOf(findLabel(buildView).getTag()).equals(notPassData.getString("BuildID"))) {
            findLabel(houseView).setText(notPassData.getString("Housenum"));
            findLabel(houseView).setTag(notPassData.getString("HouseID"));

            // The stored question count becomes the label number; three stored problems show
            // "已选择3个问题".
            JSONArray jsonArray = notPassData.getJSONArray("PartProblemList");
            if (jsonArray != null && jsonArray.size() > 0) {
                setListData(String.valueOf(jsonArray.size()), jsonArray);
            }
        } else {
            findLabel(houseView).setText(houseList.get(0).getName());
            findLabel(houseView).setTag(houseList.get(0).getId());
            requestQuestionData();
        }
    }

    /**
     * Requests the first page of 20 questions for the selected project, building and house. It
     * uses toString on the tags only after checkData has confirmed they are non-null.
     */
    private void requestQuestionData() {
        if (checkData()) {
            String orgId = findLabel(projectView).getTag().toString();
            String houseId = findLabel(houseView).getTag().toString();
            String buildId = findLabel(buildView).getTag().toString();

            JSONObject obj = new JSONObject();
            JSONObject reqParam = new JSONObject();
            reqParam.put("ProjectID", orgId);
            reqParam.put("BuildID", buildId);
            reqParam.put("HouseID", houseId);
            reqParam.put("requestPage", 1);
            reqParam.put("size", 20);
            obj.put("requestInfo", reqParam);

            impl.getQuestionList(obj);
        } else {
            // checkData has already shown a toast naming the missing field, so this general
            // message is shown after it.
            YSToast.showToast(mContext, "基础信息缺失！");
        }
    }

    /**
     * Builds the create-order body from the selected ids, the three readings as typed, the date
     * label text and the switch state. Questions held in dataArray are not added to this body.
     */
    private void requestCreateData() {
        if (checkCommitData()) {
            String orgId = findLabel(projectView).getTag().toString();
            String houseId = findLabel(houseView).getTag().toString();
            String buildId = findLabel(buildView).getTag().toString();

            JSONObject obj = new JSONObject();
            JSONObject reqParam = new JSONObject();
            reqParam.put("ProjectID", orgId);
            reqParam.put("BuildID", buildId);
            reqParam.put("HouseID", houseId);
            reqParam.put("AmmeterValue", builder2.getEditText().getText().toString());
            reqParam.put("CheckDate", findLabel(dateView).getText().toString());
            reqParam.put("GasmeterValue", builder3.getEditText().getText().toString());
            reqParam.put("IsOwnerDelegate", switchView.isOpened());
            if (notPassData != null) {
                // In re-add mode the new order points back to the stored order's id; otherwise
                // ParentID is sent as an empty string.
                reqParam.put("ParentID", notPassId);
            } else {
                reqParam.put("ParentID", "");
            }
            reqParam.put("WatermeterValue", builder1.getEditText().getText().toString());
            // SaasProjectID repeats the project id taken from the project label's tag.
            reqParam.put("SaasProjectID", orgId);
            obj.put("requestInfo", reqParam);

            impl.createOrder(obj);
        }
    }

    /**
     * Checks run in cascade order and stop at the first missing id, so only one toast is shown per
     * attempt.
     */
    private boolean checkData() {
        if (findLabel(projectView).getTag() == null) {
            YSToast.showToast(mContext, "物业项目不能为空");
            return false;
        }
        if (findLabel(buildView).getTag() == null) {
            YSToast.showToast(mContext, "建筑结构不能为空");
            return false;
        }
        if (findLabel(houseView).getTag() == null) {
            YSToast.showToast(mContext, "房产信息不能为空");
            return false;
        }
        return true;
    }

    /**
     * Repeats the selection checks, then requires non-empty water, electricity and gas readings in
     * that order. The date is not checked because it always has a default label.
     */
    private boolean checkCommitData() {
        if (findLabel(projectView).getTag() == null) {
            YSToast.showToast(mContext, "物业项目不能为空");
            return false;
        }
        if (findLabel(buildView).getTag() == null) {
            YSToast.showToast(mContext, "建筑结构不能为空");
            return false;
        }
        if (findLabel(houseView).getTag() == null) {
            YSToast.showToast(mContext, "房产信息不能为空");
            return false;
        }
        if (CommonTextUtils.isEmpty(builder1.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "水表读数不能为空");
            return false;
        }
        if (CommonTextUtils.isEmpty(builder2.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "电表读数不能为空");
            return false;
        }
        if (CommonTextUtils.isEmpty(builder3.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "燃气读数不能为空");
            return false;
        }
        return true;
    }

    /**
     * The picker's year range runs from the current year Y through Y+100, and the picker opens on
     * today's date. Call it after setNotPassData for the stored check date to become the default.
     */
    public void setSelectTimePopWindow() {
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar calendar1 = Calendar.getInstance();
        int yearInspect = calendar1.get(Calendar.YEAR);
        timePopupWindow.setRange(yearInspect, yearInspect + 100);
        timePopupWindow.setTime(new Date());
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Picked dates are written as yyyy-MM-dd, which is the text sent as CheckDate.
                String text = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(dateView).setText(text);
            }
        });

        if (notPassData != null && !CommonTextUtils.isEmpty(notPassData.getString("CheckDate"))) {
            // Keeps only the text before the first space of the stored CheckDate, dropping a time
            // part such as in "2020-01-02 10:00:00".
            findLabel(dateView).setText(PrineroStringUtils.getFirstText(notPassData.getString("CheckDate"), " "));
        } else {
            findLabel(dateView).setText(CommonUtils.getStringDate());
        }
    }

    /**
     * size is used only for the label text; array replaces dataArray and is what the question list
     * screen receives.
     */
    public void setListData(String size, JSONArray array) {
        dataArray = array;
        findLabel(questionListView).setText("已选择" + size + "个问题");
    }

    /**
     * Every row built by getItemFix uses the same id R.id.btn, so searching inside a given row
     * returns that row's own label.
     */
    private TextView findLabel(View v) {
        return (TextView) v.findViewById(R.id.btn);
    }

    /**
     * Call it after initView, because it writes into the builders and the switch created there.
     * Call it before the fill methods so their defaults use the stored order. A missing
     * IsOwnerDelegate key reads as false through getBooleanValue.
     */
    public void setNotPassData(String id, JSONObject obj) {
        notPassId = id;
        notPassData = obj;
        builder1.getEditText().setText(obj.getString("WatermeterValue"));
        builder2.getEditText().setText(obj.getString("AmmeterValue"));
        builder3.getEditText().setText(obj.getString("GasmeterValue"));
        switchView.toggleSwitch(obj.getBooleanValue("IsOwnerDelegate"));
    }
}
