/*
 * Builds and runs a form that creates a question order for one house. The form is a scrolling
 * column with pickers for project, building, house and date, three reading fields, a question-list
 * row and a switch, plus a fixed bottom button that submits. Data comes in through the public fill
 * methods, and each choice feeds the next: picking a project asks impl for buildings, picking a
 * building asks for houses, and picking a house requests its question list. The chosen ids are
 * kept in the tags of the picker labels, and both validation and the request builders read them
 * back from there. Calling setNotPassData before the fill methods seeds the form from an existing
 * record and links the new order to it through ParentID.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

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

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Holds the form widgets between initView and the callbacks. Every label read by findLabel must
 * come from a row built by getItemFix, so that it contains the R.id.btn TextView.
 */
public class IntakeAddQuestionOrderViewHolder extends BaseViewHolder {

    private View projectView;
    private View buildView;
    private View houseView;
    private View dateView;
    private View questionListView;
    /**
     * These popups stay null until the matching fill method receives a non-empty list, so tapping
     * their rows does nothing before then.
     */
    private CheckPopupWindow projectPopWindow;
    private CheckPopupWindow buildPopWindow;
    private CheckPopupWindow housePopWindow;
    /**
     * Edit builders for the water, electricity and gas readings, in that order. They are created
     * in initView, so anything that touches them, including setNotPassData, must run after the
     * view is built.
     */
    private LeftTextRightEditHavStarBuilder builder1;
    private LeftTextRightEditHavStarBuilder builder2;
    private LeftTextRightEditHavStarBuilder builder3;
    private SwitchView switchView;
    private BaseViewHolder.ViewTrans viewCheckBoxTrans;
    private TimePopupWindow timePopupWindow;
    /**
     * Parent id and record supplied through setNotPassData. While notPassData is non-null, the
     * fill methods prefer its values, the question-list screen is opened with from set to
     * refuseadd, and the create request sends notPassId as ParentID.
     */
    private String notPassId;
    private JSONObject notPassData;
    /**
     * Question list last stored by setListData; it is passed as a JSON string to the question-list
     * screen.
     */
    private JSONArray dataArray;
    /**
     * Same object as the iBaseView given to the constructor, and the target of every data request
     * made here.
     */
    private QuestionOrderCreateImpl impl;

    public IntakeAddQuestionOrderViewHolder(@NonNull Context context,
                                            @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // The cast throws ClassCastException unless the host passed as iBaseView implements
        // QuestionOrderCreateImpl.
        impl = (QuestionOrderCreateImpl) iBaseView;
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        // The scroll area gets a fixed height computed from screen-size rates minus the status bar
        // height. This leaves room below it for the divider and bottom button that are added to
        // root at the end.
        NestedScrollView scrollView = new NestedScrollView(mContext);
        ui.setParams(scrollView, ui.gLinearLayoutParams(MATCH_PARENT,
                Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext,
                        0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // Each picker row shows a name in its label and keeps the matching id in the label's tag.
        // The tag, not the text, is what checkData tests and what the request builders send.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, true, true);
        base.addView(projectView);
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT,
                UIUtils
                        .getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext,
                                0.037f), 0)), 0xFFCCCCCC);
        base.addView(line);
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup exists only after fillOrgData received a non-empty list. The isShowing
                // check stops repeated taps from showing it twice.
                if (projectPopWindow != null && !projectPopWindow.isShowing()) {
                    projectPopWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, true, true);
        base.addView(buildView);
        View line2 = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT,
                UIUtils
                        .getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext,
                                0.037f), 0)), 0xFFCCCCCC);
        base.addView(line2);
        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // buildPopWindow is created by fillBuildData, so this row stays inert until a
                // building list has arrived.
                if (buildPopWindow != null && !buildPopWindow.isShowing()) {
                    buildPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, true, true);
        base.addView(houseView);
        View line3 = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT,
                UIUtils
                        .getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext,
                                0.037f), 0)), 0xFFCCCCCC);
        base.addView(line3);
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // housePopWindow is created by fillHouseData under the same non-empty rule.
                if (housePopWindow != null && !housePopWindow.isShowing()) {
                    housePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });
        dateView = getItemFix(ui, "验房日期", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, true);
        base.addView(dateView);
        View line4 = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT,
                UIUtils
                        .getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext,
                                0.037f), 0)), 0xFFCCCCCC);
        base.addView(line4);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // timePopupWindow is created by setSelectTimePopWindow, so the date row is inert
                // until that method has been called.
                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // The three reading fields accept decimal numbers. requestCreateData sends their raw text
        // unchanged, and checkCommitData only rejects empty text.
        builder1 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View item1 = builder1.setLabelText("水表读数")
                .setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setEditHint("")
                .isShowStar(true).isShowArrow(false)
                .requestFocus(true).build();
        base.addView(item1);
        View line5 = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT,
                UIUtils
                        .getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext,
                                0.037f), 0)), 0xFFCCCCCC);
        base.addView(line5);
        builder2 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View item2 = builder2.setLabelText("电表读数")
                .setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setEditHint("")
                .isShowStar(true).isShowArrow(false)
                .requestFocus(true).build();
        base.addView(item2);
        View line6 = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT,
                UIUtils
                        .getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext,
                                0.037f), 0)), 0xFFCCCCCC);
        base.addView(line6);
        builder3 = new LeftTextRightEditHavStarBuilder(mContext).create();
        View item3 = builder3.setLabelText("燃气读数")
                .setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setEditHint("")
                .isShowStar(true).isShowArrow(false)
                .requestFocus(true).build();
        base.addView(item3);
        View line7 = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null),
                0xFFF3F3F3);
        base.addView(line7);
        questionListView = getItemFix(ui, "验房问题列表", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, true);
        base.addView(questionListView);
        View line8 = ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT,
                UIUtils
                        .getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0,
                        UIUtils.getWR(mContext,
                                0.037f), 0)), 0xFFCCCCCC);
        base.addView(line8);
        questionListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If setListData has not stored a list yet, the tap is ignored. Otherwise the list
                // screen receives the array as a JSON string, with from set to add for a fresh
                // order or refuseadd when the form was seeded through setNotPassData.
                if (dataArray != null) {
                    if (notPassData == null) {
                        ARouter.getInstance().build("/intakemanage/IntakeQuestionListActivity")
                                .withString("dataArray", dataArray.toJSONString())
                                .withString("from", "add").navigation();
                    } else {
                        ARouter.getInstance().build("/intakemanage/IntakeQuestionListActivity")
                                .withString("dataArray", dataArray.toJSONString())
                                .withString("from", "refuseadd").navigation();
                    }
                }
            }
        });
        View checkBox = getItemCheckBox(ui, "业主委托自动生成保修单", false);
        base.addView(checkBox);
        viewCheckBoxTrans = new BaseViewHolder.ViewTrans(checkBox);
        // castEveryType finds the switch by the R.id.checkbox id that getItemCheckBox assigns to
        // it.
        switchView = viewCheckBoxTrans.castEveryType(R.id.checkbox, SwitchView.class);
        // Each callback sets the opened state explicitly so the switch follows the tap. isOpened()
        // is the value requestCreateData sends as IsOwnerDelegate.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);//切换为开启
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);//切换为关闭
            }
        });
        // The bottom bar holds one button that fills its width, and tapping it validates and
        // submits through requestCreateData.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, MATCH_PARENT, 1.0f, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(WRAP_CONTENT,
                WRAP_CONTENT, 0,
                null,
                Gravity
                        .CENTER), "完成", Gravity.CENTER,
                0xFFFFFFFF);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCreateData();
            }
        });
        View bottomView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(MATCH_PARENT, UIUtils
                                .getWR(mContext, 0.1333f),
                        null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();
        // A divider sits between the scroll area and the bottom bar; both are direct children of
        // root, so they stay outside the scrolling content.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils
                .getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        root.addView(bottomView);
        return root;
    }

    /**
     * Builds a row with a label taking half the width and a SwitchView aligned right in the other
     * half. The switch gets the R.id.checkbox id so initView can find it again.
     */
    private View getItemCheckBox(CommonUI ui, String labelStr, boolean isReverse) {
        final TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(
                0,
                WRAP_CONTENT,
                1f,
                null,
                Gravity.CENTER_VERTICAL),
                labelStr,
                Gravity.CENTER_VERTICAL,
                0xFF666666);
        ui.setTextSie(15, label1);
        final LinearLayout btnTrans = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btnTrans, ui.gLinearLayoutParams(
                0,
                MATCH_PARENT,
                1f,
                new Rect(UIUtils
                        .getWR(mContext, 0.037f), 0, 0, 0),
                3));
        SwitchView swicthview = new SwitchView(mContext);
        swicthview.setId(R.id.checkbox);
        swicthview.setLayoutParams(ui.gLinearLayoutParams(UIUtils
                        .getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f),
                null,
                Gravity.RIGHT));
        btnTrans.addView(swicthview);
        return new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(label1, btnTrans).build();
    }

    @Override
    protected void initToolBar(View toolBar) {
        // Both the title bar callback and a tap on its left area finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("验房问题单");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Starts the cascade: installs the project picker and chooses an initial project, and each
     * choice asks impl for that project's buildings. A null or empty list leaves projectPopWindow
     * null and only shows the sync_pls string as a toast.
     */
    public void fillOrgData(final List<DataDiscKey> projectList) {
        if (projectList != null && projectList.size() != 0) {
            projectPopWindow = new CheckPopupWindow(mContext);
            projectPopWindow.setPicker(projectList);
            projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Selecting an entry replaces both label text and tag, then reloads buildings,
                    // which in turn replaces buildings and houses further down.
                    findLabel(projectView).setText(projectList.get(options1).getName());
                    findLabel(projectView).setTag(projectList.get(options1).getId());
                    impl.getBuildList(projectList.get(options1).getId());
                }
            });
            // A seeded record with a ProjectID wins over the first list entry. Its id and name are
            // used as given, without being looked up in projectList.
            if (notPassData == null || CommonTextUtils.isEmpty(notPassData.getString
                    ("ProjectID"))) {
                findLabel(projectView).setText(projectList.get(0).getName());
                findLabel(projectView).setTag(projectList.get(0).getId());
                impl.getBuildList(projectList.get(0).getId());
            } else {
                findLabel(projectView).setText(notPassData.getString("ProjectName"));
                findLabel(projectView).setTag(notPassData.getString("ProjectID"));
                impl.getBuildList(notPassData.getString("ProjectID"));
            }
        } else {
            YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
        }

    }

    /**
     * Installs the building picker for the current project and chooses an initial building, which
     * asks impl for its houses. An empty list shows the sync prompt and keeps any earlier popup.
     */
    public void fillBuildData(final List<DataDiscKey> buildingList) {
        if (buildingList != null && buildingList.size() != 0) {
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
            // The seeded building is used only while the project tag still equals the seeded
            // ProjectID. Example: the record has ProjectID P1, the user then picks project P2, so
            // the tag is P2 and does not match, and the first building of the new list is chosen
            // instead.
            if (notPassData == null || CommonTextUtils.isEmpty(notPassData.getString
                    ("BuildID")) || !String.valueOf(findLabel(projectView).getTag())
                    .equals(notPassData.getString("ProjectID"))) {
                findLabel(buildView).setText(buildingList.get(0).getName());
                findLabel(buildView).setTag(buildingList.get(0).getId());
                impl.getHouseList(buildingList.get(0).getId());
            } else {
                findLabel(buildView).setText(notPassData.getString
                        ("BuildName"));
                findLabel(buildView).setTag(notPassData.getString
                        ("BuildID"));
                impl.getHouseList(notPassData.getString
                        ("BuildID"));
            }
        } else {
            YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
        }
    }

    /**
     * Installs the house picker and chooses an initial house. A plain choice fetches the house's
     * question list through requestQuestionData, while the seeded path restores the record's own
     * list.
     */
    public void fillHouseData(final List<DataDiscKey> houseList) {
        if (houseList != null && houseList.size() != 0) {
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
            // The seeded house applies only when the building tag still equals the seeded BuildID,
            // using the same matching rule as for buildings.
            if (notPassData == null || CommonTextUtils.isEmpty(notPassData.getString
                    ("HouseID")) || !String.valueOf(findLabel(buildView).getTag())
                    .equals(notPassData.getString("BuildID"))) {
                findLabel(houseView).setText(houseList.get(0).getName());
                findLabel(houseView).setTag(houseList.get(0).getId());
                requestQuestionData();
            } else {
                findLabel(houseView).setText(notPassData.getString
                        ("Housenum"));
                findLabel(houseView).setTag(notPassData.getString
                        ("HouseID"));
                // In the seeded case the question list comes from the record's PartProblemList
                // instead of being fetched. If that list is missing or empty, nothing is stored
                // and dataArray keeps its previous value.
                JSONArray notpassProlist = notPassData.getJSONArray("PartProblemList");
                if (notpassProlist != null && notpassProlist.size() > 0) {
                    setListData(String.valueOf(notpassProlist.size()), notpassProlist);
                }
            }
        } else {
            YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
        }
    }

    /**
     * Sends the selected project, building and house ids to impl.getQuestionList, wrapped as
     * {"requestInfo": {...}}. If checkData fails, its own field toast is followed by a generic
     * missing-info toast.
     */
    private void requestQuestionData() {
        if (checkData()) {
            String projectID = findLabel(projectView).getTag().toString();
            String houseID = findLabel(houseView).getTag().toString();
            String buildID = findLabel(buildView).getTag().toString();
            JSONObject params = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.put("ProjectID", projectID);
            obj.put("BuildID", buildID);
            obj.put("HouseID", houseID);
            // Only the first page is requested, with a page size of 20.
            obj.put("requestPage", 1);
            obj.put("size", 20);
            params.put("requestInfo", obj);
            impl.getQuestionList(params);
        } else {
            YSToast.showToast(mContext, "基础信息缺失！");
        }
    }

    /**
     * Submits the order through impl.createOrder after checkCommitData passes. The ids come from
     * the label tags, and the readings and date from the visible text, all wrapped under
     * requestInfo.
     */
    private void requestCreateData() {
        if (checkCommitData()) {
            String projectID = findLabel(projectView).getTag().toString();
            String houseID = findLabel(houseView).getTag().toString();
            String buildID = findLabel(buildView).getTag().toString();
            JSONObject params = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.put("ProjectID", projectID);
            obj.put("BuildID", buildID);
            obj.put("HouseID", houseID);
            obj.put("AmmeterValue", builder2.getEditText().getText().toString());
            // The date is sent as the label's text, either yyyy-MM-dd from the picker or whatever
            // setSelectTimePopWindow placed there first.
            obj.put("CheckDate", findLabel(dateView).getText().toString());
            obj.put("GasmeterValue", builder3.getEditText().getText().toString());
            obj.put("IsOwnerDelegate", switchView.isOpened());
            // ParentID depends on notPassData being non-null, not on notPassId itself, and is an
            // empty string for a fresh order.
            if (notPassData != null) {
                obj.put("ParentID", notPassId);
            } else {
                obj.put("ParentID", "");
            }

            obj.put("WatermeterValue", builder1.getEditText().getText().toString());
            // SaasProjectID carries the same value as ProjectID.
            obj.put("SaasProjectID", projectID);
            params.put("requestInfo", obj);
            impl.createOrder(params);
        }
    }

    /**
     * Checks the picker tags in the order project, building, house, and shows a toast only for the
     * first one missing. Returns true only when all three tags are set.
     */
    private boolean checkData() {
        boolean verdict = false;
        if (findLabel(projectView).getTag() == null) {
            YSToast.showToast(mContext, "物业项目不能为空");
        } else if (findLabel(buildView).getTag() == null) {
            YSToast.showToast(mContext, "建筑结构不能为空");
        } else if (findLabel(houseView).getTag() == null) {
            YSToast.showToast(mContext, "房产信息不能为空");
        } else {
            verdict = true;
        }
        return verdict;
    }

    /**
     * Applies the same tag checks as checkData, then requires non-empty water, electricity and gas
     * readings in that order. One toast names the first field that fails.
     */
    private boolean checkCommitData() {
        boolean verdict = false;
        if (findLabel(projectView).getTag() == null) {
            YSToast.showToast(mContext, "物业项目不能为空");
        } else if (findLabel(buildView).getTag() == null) {
            YSToast.showToast(mContext, "建筑结构不能为空");
        } else if (findLabel(houseView).getTag() == null) {
            YSToast.showToast(mContext, "房产信息不能为空");
        } else if (CommonTextUtils.isEmpty(builder1.getEditText().getText()
                .toString())) {
            YSToast.showToast(mContext, "水表读数不能为空");
        } else if (CommonTextUtils.isEmpty(builder2.getEditText().getText()
                .toString())) {
            YSToast.showToast(mContext, "电表读数不能为空");
        } else if (CommonTextUtils.isEmpty(builder3.getEditText().getText()
                .toString())) {
            YSToast.showToast(mContext, "燃气读数不能为空");
        } else {
            verdict = true;
        }
        return verdict;
    }

    /**
     * Creates the year-month-day picker that opens at the current time, and fills the date label.
     * It uses the seeded CheckDate if one exists, otherwise CommonUtils.getStringDate().
     */
    public void setSelectTimePopWindow() {
        timePopupWindow = new TimePopupWindow(
                mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The selectable range runs from the current year to 100 years later.
        timePopupWindow.setRange(year, year + 100);
        timePopupWindow.setTime(new Date());
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow
                .OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The selected date is written to the label as yyyy-MM-dd, the format later sent
                // as CheckDate.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(dateView).setText(time);
            }
        });
        if (notPassData == null || CommonTextUtils.isEmpty(notPassData.getString
                ("CheckDate"))) {
            findLabel(dateView).setText(CommonUtils.getStringDate());
        } else {
            // The stored CheckDate is passed through PrineroStringUtils.getFirstText with a space
            // argument before it is shown.
            findLabel(dateView).setText(PrineroStringUtils.getFirstText(notPassData
                    .getString
                            ("CheckDate"), " "));
        }
    }

    /**
     * Keeps the array itself, not a copy, and shows count in the row label. count is taken as
     * given and is not checked against dataArray.size().
     */
    public void setListData(String count, JSONArray dataArray) {
        this.dataArray = dataArray;
        findLabel(questionListView).setText("已选择" + count + "个问题");
    }

    /**
     * Returns the TextView with id R.id.btn inside a row. The cast fails if that view is not a
     * TextView, and a row without it yields null.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * Stores the parent id and record, and copies the three readings and the delegate flag into
     * the form right away. It must run after initView has created the builders and switch, and
     * before the fill methods and setSelectTimePopWindow if their prefill should apply.
     */
    public void setNotPassData(String parId, JSONObject object) {
        notPassId = parId;
        notPassData = object;
        builder1.getEditText().setText(object.getString("WatermeterValue"));
        builder2.getEditText().setText(object.getString("AmmeterValue"));
        builder3.getEditText().setText(object.getString("GasmeterValue"));
        // getBooleanValue yields false when the key is absent, so a record without IsOwnerDelegate
        // switches the option off.
        switchView.toggleSwitch(object.getBooleanValue("IsOwnerDelegate"));
    }
}
