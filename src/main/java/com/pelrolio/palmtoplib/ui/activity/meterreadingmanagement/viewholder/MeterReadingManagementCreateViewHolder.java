/*
 * Builds the form screen for entering one meter reading: a scrollable column of pick rows
 * (project, building, house, month, type, date, reader), a numeric entry, two read-only
 * last-reading rows, and a two-button bar below. Data arrives through the public fill methods, and
 * most of them build a CheckPopupWindow picker, then set a default label text and an id tag.
 * Choices cascade through MeterReadingImpl: a project id is passed to getBuildList, a building id
 * to getHouseList, and a house id plus type id to getLastData. The label tags are the shared state
 * that commitData and cacheLocalData read, and fillCacheData must run before the other fill
 * methods for cached values to replace the first-item defaults.
 */
package com.pelrolio.palmtoplib.ui.activity.meterreadingmanagement.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.MeterCacheObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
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
 * Holds the views and pickers of the create form; the activity side is reached only through impl,
 * and the fill methods are its entry points for loaded data.
 */
public class MeterReadingManagementCreateViewHolder extends BaseViewHolder {

    /**
     * The same object as the IBaseViewImpl handed to the constructor, cast so that the data
     * requests (getBuildList, getHouseList, getLastData, commitOrderData, cacheData) can be made.
     */
    private MeterReadingImpl impl;
    /**
     * Row views; the visible label inside each is found with findLabel, whose text is what the
     * user sees and whose tag, where set, carries the selected id.
     */
    private View projectView, buildView, houseView, manView, monthView, typeView, dateView, lastReadView, lastReadDateView;
    /**
     * Each picker stays null until its fill method runs, so tapping a row before its data has
     * arrived does nothing.
     */
    private CheckPopupWindow projectPopWindow, buildPopWindow, housePopWindow, monthPopWindow, manPopWindow, typePopWindow;
    private EditText et_current_read;
    /**
     * Set only by fillCacheData; while non-null, the fill methods prefer its stored names and ids
     * over the first list entry.
     */
    private MeterCacheObject meterCacheObject;

    public MeterReadingManagementCreateViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
        // Throws ClassCastException if the given implementation is not a MeterReadingImpl, so the
        // hosting screen must implement that type.
        this.impl = (MeterReadingImpl) iBaseViewImpl;
    }

    @Override
    protected View initView() {
        LinearLayout ll_content = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFF3F3F3, Gravity.NO_GRAVITY);
        ll_content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: the screen height less a width-based amount and
        // less the status bar height, leaving the rest of ll_content for the bar that gBottomMenu
        // appends below it.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        ll_content.addView(scrollView);

        LinearLayout ll_Top = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFF3F3F3, Gravity.NO_GRAVITY);
        scrollView.addView(ll_Top);
        //物业项目
        projectView = getItemFix(ui, "物业项目", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ll_Top.addView(projectView);
        // Opens the project picker at the bottom of the window only once fillOrgData has built it,
        // and not again while it is already open.
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectPopWindow != null && !projectPopWindow.isShowing()) {
                    projectPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Separator between rows: full width, 0.0018 of the screen width tall, inset by 0.037 of
        // the screen width on the left and the right.
        View lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        ll_Top.addView(lineView);
        //建筑结构
        buildView = getItemFix(ui, "建筑结构", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ll_Top.addView(buildView);
        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buildPopWindow != null && !buildPopWindow.isShowing()) {
                    buildPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        View lineView1 = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        ll_Top.addView(lineView1);
        //房产信息
        houseView = getItemFix(ui, "房产信息", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        ll_Top.addView(houseView);
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (housePopWindow != null && !housePopWindow.isShowing()) {
                    housePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        View lineView2 = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        ll_Top.addView(lineView2);
        //抄表月份
        monthView = getItemFix(ui, "抄表月份", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_Top.addView(monthView);
        // The month picker is built by fillMonthData from a fixed list, so this row works without
        // any server data.
        monthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (monthPopWindow != null && !monthPopWindow.isShowing()) {
                    monthPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        View lineView3 = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        ll_Top.addView(lineView3);
        //抄表类型
        typeView = getItemFix(ui, "抄表类型", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_Top.addView(typeView);
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typePopWindow != null && !typePopWindow.isShowing()) {
                    typePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        View lineView4 = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        ll_Top.addView(lineView4);
        //本次读数
        LeftTextRightEditHavStarBuilder builder = new LeftTextRightEditHavStarBuilder(mContext).create();
        et_current_read = builder.getEditText();
        // et_current_read was taken from the builder before build() so that commitData,
        // cacheLocalData and the cache fills can read and write this field directly; input is
        // limited to the number class, and the row shows the required star and asks for focus.
        View et_current = builder
                .setLabelText("本次读数")
                .setEditType(EditorInfo.TYPE_CLASS_NUMBER)
                .setEditHint("请输入数值")
                .isShowStar(true).isShowArrow(false).requestFocus(true)
                .build();
        ll_Top.addView(et_current);
        View lineView5 = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        ll_Top.addView(lineView5);
        //抄表日期
        dateView = getItemFix(ui, "抄表日期", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_Top.addView(dateView);
        // Unlike the other rows, the date row builds a fresh time picker on every tap instead of
        // keeping one in a field.
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectTimePopWindow(dateView);
            }
        });

        View lineView6 = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        ll_Top.addView(lineView6);
        //抄表人
        manView = getItemFix(ui, "抄表人", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        ll_Top.addView(manView);
        manView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manPopWindow != null && !manPopWindow.isShowing()) {
                    manPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        View lineView7 = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        ll_Top.addView(lineView7);
        //上次读数
        lastReadView = getItemFix(ui, "上次读数", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        // No click listener here: the last reading is filled only by fillLastData, fillCache or a
        // cached entry, never by the user.
        ll_Top.addView(lastReadView);

        View lineView8 = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        ll_Top.addView(lineView8);
        //上次抄表日期
        lastReadDateView = getItemFix(ui, "上次抄表日期", "",
                R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        ll_Top.addView(lastReadDateView);

        addPadding(ll_Top);

        // The bottom bar is added to ll_content after the scroll view, so it sits below the
        // fixed-height scroll area.
        gBottomMenu(ll_content);
        return ll_content;
    }

    /**
     * 底部菜单栏和保存按钮
     */
    private void gBottomMenu(LinearLayout ll_content) {
        LinearLayout linearLayout1, linearLayout2;
        View border;

        // The cache button passes explicit white background and grey text; passing 0 for both, as
        // the done button does, selects getMenuItem's blue background and white text.
        linearLayout1 = getMenuItem("缓存本地", Color.WHITE, 0xFF666666);
        linearLayout2 = getMenuItem("完成", 0, 0);

        border = ui.gLineView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null),
                Color.LTGRAY);

        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commit runs only when Util.isNotFastClick() returns true, and only once a project
                // and a house tag exist.
                if(Util.isNotFastClick()){
                    if (findLabel(projectView).getTag() != null && findLabel(houseView).getTag() != null) {
                        commitData();
                    } else {
                        YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                    }
                }
            }
        };
        // The done button (完成) submits; the cache button (缓存本地) stores the form locally.
        linearLayout2.setOnClickListener(listener1);

        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Caching needs a chosen project, building and house too, but has no fast-click check.
                if (findLabel(projectView).getTag() != null && findLabel(buildView).getTag() != null
                        && findLabel(houseView).getTag() != null) {
                    // cacheLocalData also reads the type and reader tags with toString, which this
                    // check does not cover; those tags come from fillTypeData and fillManData.
                    cacheLocalData();
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                }
            }
        };
        linearLayout1.setOnClickListener(listener2);

        LeftTextRightAnyViewBuilder leftTextRightButuildTwo = new LeftTextRightAnyViewBuilder(mContext);
        // Both menu items go side by side in one horizontal row whose height is 0.1333 of the
        // screen width, with no padding.
        View markBottomView = leftTextRightButuildTwo.create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(linearLayout1, linearLayout2).build();
        View borderie = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null),
                Color.LTGRAY);
        // A full-width thin line is added above the button row to separate it from the scroll
        // area.
        ll_content.addView(borderie);
        ll_content.addView(markBottomView);
    }

    /**
     * Builds one bar button whose width weight is 1, so the two buttons split the row equally; a
     * color or color2 of 0 means default, for example getMenuItem("完成", 0, 0) gives background
     * rgb(0x56, 0xBB, 0xED) and white text.
     */
    private LinearLayout getMenuItem(String str, int color, int color2) {
        LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, color == 0 ? Color.rgb(0x56, 0xBB, 0xED) : color, Gravity.CENTER_VERTICAL);
        ui.setParams(layout,
                ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView mTextView = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER),
                str, Gravity.CENTER, color2 == 0 ? Color.WHITE : color2);
        ui.setTextSie(15f, mTextView);
        layout.addView(mTextView);
        return layout;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title bar's action callback and a tap on its left area finish the hosting
        // activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.mrmanagement));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Builds the project picker; a choice sets the label text and id tag and requests that
     * project's buildings. Without a cached entry the list needs at least one item, because item 0
     * becomes the default and its buildings are requested at once.
     */
    public void fillOrgData(final List<DataDiscKey> projectList) {
        projectPopWindow = new CheckPopupWindow(mContext);
        projectPopWindow.setPicker(projectList);
        projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                // options1 is the index of the chosen row in projectList, the same list given to
                // setPicker.
                findLabel(projectView).setText(projectList.get(options1).getName());
                findLabel(projectView).setTag(projectList.get(options1).getId());
                impl.getBuildList(projectList.get(options1).getId());
            }
        });

        // With a cached entry, the project label takes the cached name and id even when that id is
        // not in projectList, and the cached project's buildings are requested.
        if (meterCacheObject != null) {
            findLabel(projectView).setText(meterCacheObject.getOrgName());
            findLabel(projectView).setTag(meterCacheObject.getOrgId());
            impl.getBuildList(meterCacheObject.getOrgId());
        } else {
            findLabel(projectView).setText(projectList.get(0).getName());
            findLabel(projectView).setTag(projectList.get(0).getId());
            impl.getBuildList(projectList.get(0).getId());
        }
    }

    public void fillBuildData(final List<DataDiscKey> buildingList) {
        // On an empty list the building and house are cleared, a toast is shown and no house
        // lookup follows. The picker built by an earlier call is left as it was.
        if (buildingList.size() == 0) {
            findLabel(buildView).setText("");
            findLabel(buildView).setTag(null);
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            YSToast.showToast(mContext, "暂无建筑结构数据！");
            return;
        }
        buildPopWindow = new CheckPopupWindow(mContext);
        buildPopWindow.setPicker(buildingList);
        buildPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                findLabel(buildView).setText(buildingList.get(options1).getName());
                findLabel(buildView).setTag(buildingList.get(options1).getId());
                impl.getHouseList(buildingList.get(options1).getId());
            }
        });

        // The cached building is restored only while the current project tag equals the cached org
        // id; String.valueOf turns a null tag into "null", which never matches. Example: cache
        // holds org "A" and the user picks project "B", so "B" differs from "A" and building 0 of
        // the new list is used instead.
        if (meterCacheObject != null
                && String.valueOf(findLabel(projectView).getTag()).equals(meterCacheObject.getOrgId())) {
            findLabel(buildView).setText(meterCacheObject.getBuildName());
            findLabel(buildView).setTag(meterCacheObject.getBuildId());
            impl.getHouseList(meterCacheObject.getBuildId());
        } else {
            findLabel(buildView).setText(buildingList.get(0).getName());
            findLabel(buildView).setTag(buildingList.get(0).getId());
            impl.getHouseList(buildingList.get(0).getId());
        }
    }

    /**
     * Builds the house picker from a building's houses; a non-empty list sets a default house and,
     * if a type is already tagged, asks for the last reading.
     */
    public void fillHouseData(final List<DataDiscKey> houseList) {
        // On an empty list the house is cleared and no last-reading lookup is made.
        if (houseList.size() == 0) {
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            YSToast.showToast(mContext, "暂无房产信息数据！");
            return;
        }
        housePopWindow = new CheckPopupWindow(mContext);
        housePopWindow.setPicker(houseList);
        housePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                findLabel(houseView).setText(houseList.get(options1).getName());
                findLabel(houseView).setTag(houseList.get(options1).getId());
                // getLastData needs both the house and the type tag; whichever of fillHouseData or
                // fillTypeData runs second finds the other tag set and makes the request.
                if (findLabel(typeView).getTag() != null) {
                    impl.getLastData(findLabel(houseView).getTag().toString(), findLabel(typeView).getTag().toString());
                }
            }
        });

        // As with buildings, the cached house is kept only while the current building tag equals
        // the cached building id, so changing the building falls back to house 0.
        if (meterCacheObject != null
                && String.valueOf(findLabel(buildView).getTag()).equals(meterCacheObject.getBuildId())) {
            findLabel(houseView).setText(meterCacheObject.getHouseName());
            findLabel(houseView).setTag(meterCacheObject.getHouseId());
        } else {
            findLabel(houseView).setText(houseList.get(0).getName());
            findLabel(houseView).setTag(houseList.get(0).getId());
        }
        if (findLabel(typeView).getTag() != null) {
            impl.getLastData(findLabel(houseView).getTag().toString(), findLabel(typeView).getTag().toString());
        }
    }

    /**
     * Month picker entries are the names "1" to "12" with no id, so only the label text is ever
     * set and later sent.
     */
    public void fillMonthData() {
        List<DataDiscKey> monthList = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setName("" + i);
            monthList.add(dataDiscKey);
        }

        monthPopWindow = new CheckPopupWindow(mContext);
        monthPopWindow.setPicker(monthList);
        monthPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                findLabel(monthView).setText(monthList.get(options1).getName());
            }
        });

        if (meterCacheObject != null) {
            findLabel(monthView).setText(meterCacheObject.getMonth());
            findLabel(dateView).setText(meterCacheObject.getDate());
        } else {
            // Calendar.MONTH counts from 0, hence the +1; for example a value of 2 (March) shows
            // as "3".
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            findLabel(monthView).setText("" + month);
            // The date row also gets its default here: the cached date with a cached entry,
            // otherwise the current date string from CommonUtils.
            findLabel(dateView).setText(CommonUtils.getStringDate());
        }
    }

    /**
     * Builds the type picker; without a cached entry the first type is the default, so the list
     * must then hold at least one item.
     */
    public void fillTypeData(final List<DataDiscKey> typeList) {
        typePopWindow = new CheckPopupWindow(mContext);
        typePopWindow.setPicker(typeList);
        typePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                findLabel(typeView).setText(typeList.get(options1).getName());
                findLabel(typeView).setTag(typeList.get(options1).getId());
                // Picking a type re-reads the last reading for the current house, if one is tagged.
                if (findLabel(houseView).getTag() != null) {
                    impl.getLastData(findLabel(houseView).getTag().toString(), findLabel(typeView).getTag().toString());
                }
            }
        });

        // With a cached entry its type name and id are used directly, whatever typeList holds.
        if (meterCacheObject != null) {
            findLabel(typeView).setText(meterCacheObject.getTypeName());
            findLabel(typeView).setTag(meterCacheObject.getTypeId());
        } else {
            findLabel(typeView).setText(typeList.get(0).getName());
            findLabel(typeView).setTag(typeList.get(0).getId());
        }

        // Without a house tag (a project with no buildings or houses) no last reading is fetched.
        if (findLabel(houseView).getTag() != null) {
            impl.getLastData(findLabel(houseView).getTag().toString(), findLabel(typeView).getTag().toString());
        }
    }

    /**
     * Shows the previous record's CurrentReading as the last reading, and its MeterReadDate passed
     * through PrineroStringUtils.getFirstText with a space separator as the last reading date.
     */
    public void fillLastData(JSONObject jsonObject) {
        findLabel(lastReadView).setText(jsonObject.getString("CurrentReading"));
        findLabel(lastReadDateView).setText(PrineroStringUtils.getFirstText(jsonObject.getString("MeterReadDate"), " "));
    }

    /**
     * Turns the JSON array into picker entries, with NickName as the shown name and Id as the tag;
     * the picker shows its search field.
     */
    public void fillManData(JSONArray jsonArray) {
        List<DataDiscKey> manList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject js = jsonArray.getJSONObject(i);
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setName(js.getString("NickName"));
            dataDiscKey.setId(js.getString("Id"));
            manList.add(dataDiscKey);
        }

        manPopWindow = new CheckPopupWindow(mContext);
        manPopWindow.setPicker(manList);
        manPopWindow.setEdtSearchVisible(true);
        manPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                findLabel(manView).setText(manList.get(options1).getName());
                findLabel(manView).setTag(manList.get(options1).getId());
            }
        });

        // Default reader: the cached one, otherwise the logged-in user's nickName and userId read
        // from preferences.
        if (meterCacheObject != null) {
            findLabel(manView).setText(meterCacheObject.getMan());
            findLabel(manView).setTag(meterCacheObject.getManId());
        } else {
            findLabel(manView).setText(PreferencesUtils.getFieldStringValue("nickName"));
            findLabel(manView).setTag(PreferencesUtils.getFieldStringValue("userId"));
        }
    }

    /**
     * Opens a year-month-day picker that starts at today and writes the choice into the label of
     * clickView in yyyy-MM-dd form.
     */
    private void showSelectTimePopWindow(final View clickView) {
        TimePopupWindow pwTime = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Years run from the current year to 100 years ahead, so no earlier year can be chosen.
        pwTime.setRange(year, year + 100);
        pwTime.setTime(new Date());
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String regularLogTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(clickView).setText(regularLogTime);
            }
        });
        pwTime.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Expects the house, type and man tags to be set, since each is read with toString(); the
     * caller checks the project and house tags. The reading, month and dates are sent as the label text
     * exactly as shown. Count and Type are sent as strings.
     */
    private void commitData() {
        // Builds {"requestInfo": {"Count": "0", "Type": "3", "Items": {...}}}, where Items holds
        // the ids from the tags and the rest from label or field text.
        JSONObject jsonObject = new JSONObject();

        JSONObject requestInfo = new JSONObject();
        JSONObject items = new JSONObject();
        items.put("HouseInfoId", findLabel(houseView).getTag().toString());
        items.put("MeterType", findLabel(typeView).getTag().toString());
        items.put("Month", findLabel(monthView).getText().toString());
        // Sent as typed; the field allows only number input, but an empty field is sent as an
        // empty string.
        items.put("CurrentReading", et_current_read.getText().toString());
        items.put("LastReading", findLabel(lastReadView).getText().toString());
        items.put("LastReadDate", findLabel(lastReadDateView).getText().toString());
        items.put("Processor", findLabel(manView).getTag().toString());
        items.put("MeterReadDate", findLabel(dateView).getText().toString());

        requestInfo.put("Count", "0");
        requestInfo.put("Type", "3");
        requestInfo.put("Items", items);

        jsonObject.put("requestInfo", requestInfo);

        impl.commitOrderData(jsonObject);
    }

    /**
     * Copies every form value into a new MeterCacheObject and passes it to impl.cacheData; all
     * tags read here must be set.
     */
    private void cacheLocalData() {
        MeterCacheObject object = new MeterCacheObject();
        if (this.meterCacheObject != null) {
            // When the form was opened from a cached entry, its cache id is kept, so the saved
            // object carries the same id as before.
            object.setCacheId(meterCacheObject.getCacheId());
        } else {
            // A new id is the MD5 of the current time to the second, so two new entries saved
            // within the same second get the same id.
            object.setCacheId(MD5.md5(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss")));
        }
        object.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        object.setOrgId(findLabel(projectView).getTag().toString());
        object.setOrgName(findLabel(projectView).getText().toString());
        object.setBuildId(findLabel(buildView).getTag().toString());
        object.setBuildName(findLabel(buildView).getText().toString());
        object.setHouseId(findLabel(houseView).getTag().toString());
        object.setHouseName(findLabel(houseView).getText().toString());
        object.setMonth(findLabel(monthView).getText().toString());
        object.setTypeId(findLabel(typeView).getTag().toString());
        object.setTypeName(findLabel(typeView).getText().toString());
        object.setCurrent_read(et_current_read.getText().toString());
        object.setDate(findLabel(dateView).getText().toString());
        object.setMan(findLabel(manView).getText().toString());
        object.setManId(findLabel(manView).getTag().toString());
        object.setLastRead(findLabel(lastReadView).getText().toString());
        object.setLastReadDate(findLabel(lastReadDateView).getText().toString());
        // The check date is always the moment of saving, not a value from the form.
        object.setCheckDate(CommonUtils.getStringDate());
        impl.cacheData(object);
    }

    /**
     * Restores labels and tags from a cached entry without starting any lookups.
     */
    public void fillCache(MeterCacheObject meterCacheObject) {
        // Restores labels and tags from a cached entry, without setting meterCacheObject or
        // building any picker, so row taps still depend on the fill methods.
        findLabel(projectView).setTag(meterCacheObject.getOrgId());
        findLabel(projectView).setText(meterCacheObject.getOrgName());
        findLabel(buildView).setTag(meterCacheObject.getBuildId());
        findLabel(buildView).setText(meterCacheObject.getBuildName());
        findLabel(houseView).setTag(meterCacheObject.getHouseId());
        findLabel(houseView).setText(meterCacheObject.getHouseName());
        findLabel(monthView).setText(meterCacheObject.getMonth());
        findLabel(typeView).setText(meterCacheObject.getTypeName());
        findLabel(typeView).setTag(meterCacheObject.getTypeId());
        // Unlike fillCacheData, this also restores every other row, including the last reading and
        // its date.
        et_current_read.setText(meterCacheObject.getCurrent_read());
        findLabel(dateView).setText(meterCacheObject.getDate());
        findLabel(manView).setText(meterCacheObject.getMan());
        findLabel(manView).setTag(meterCacheObject.getManId());
        findLabel(lastReadView).setText(meterCacheObject.getLastRead());
        findLabel(lastReadDateView).setText(meterCacheObject.getLastReadDate());
    }

    /**
     * Every row view made by getItemFix holds its label TextView under R.id.btn; the cast assumes
     * that view is a TextView.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * Stores the cached entry so that later fill methods restore its choices, and at once sets the
     * date and the current reading, which no fill method sets from the cache afterwards except
     * fillMonthData for the date; a null argument is ignored and leaves any earlier entry in
     * place.
     */
    public void fillCacheData(MeterCacheObject meterCacheObject) {
        if (meterCacheObject != null) {
            this.meterCacheObject = meterCacheObject;
            if (this.meterCacheObject != null) {
                findLabel(dateView).setText(this.meterCacheObject.getDate());
                et_current_read.setText(this.meterCacheObject.getCurrent_read());
            }
        }
    }

}
