/*
 * Drives a form for entering one meter reading: a scrollable column of label rows, most of which
 * open a picker popup, a numeric field for the current reading, and a bottom bar with a cache
 * button and a complete button. The host behind impl pushes data in through the fill methods and
 * is called back as choices are made. Project, building and house cascade: each selection asks
 * impl for the next level's list, and a set house plus a set type request the previous reading,
 * which fillLastData shows. Each row's label keeps the chosen id as its tag and the shown name as
 * its text, and commitData and cacheLocalData read both back. When fillCacheData has stored a
 * cache object first, later fill calls restore its values instead of picking each list's first
 * entry.
 */
package com.pelrolio.palmtop.ui.activity.meterreadingmanagement.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.MeterCacheObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

public class MeterReadingManagementCreateViewHolder extends BaseViewHolder {
    /**
     * The same object as the IBaseViewImpl given to the constructor, cast so the holder can call
     * back for lists, last readings, submits and caching.
     */
    private MeterReadingImpl impl;

    /**
     * Row views built by getItemFix; findLabel finds the TextView inside each, whose text is the
     * shown value and whose tag is the selected id.
     */
    private View projectView;
    private View buildView;
    private View houseView;
    private View monthView;
    private View typeView;
    private View dateView;
    private View manView;
    private View lastReadView;
    private View lastReadDateView;

    /**
     * Holds the typed current reading; it is read as raw text by both commitData and
     * cacheLocalData.
     */
    private EditText et_current_read;

    /**
     * Each popup stays null until its fill method runs, and every fill call replaces it with a new
     * one. The row click handlers test for null, so a tap before the data arrives does nothing.
     */
    private CheckPopupWindow buildPopWindow;
    private CheckPopupWindow housePopWindow;
    private CheckPopupWindow monthPopWindow;
    private CheckPopupWindow manPopWindow;
    private CheckPopupWindow projectPopWindow;
    private CheckPopupWindow typePopWindow;

    /**
     * Set only by fillCacheData. When non-null, the fill methods show its values in place of the
     * first list entry.
     */
    private MeterCacheObject meterCacheObject;

    public MeterReadingManagementCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        // Throws ClassCastException if the given view impl is not a MeterReadingImpl.
        impl = (MeterReadingImpl) iBaseView;
    }

    @Override
    protected View initView() {
        // Root vertical column with a light grey background that fills its FrameLayout parent; it
        // holds the scroll area and then the bottom menu.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
        base.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area's height is the screen-height value minus a width-based amount and the
        // status bar height, so the bottom menu appended to base later stays visible below it.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, (float) 0.266) - getStatusBarHeight(mContext), 0, null, 0));
        base.addView(scrollView);
        LinearLayout layout = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
        scrollView.addView(layout);

        // The project, building and house rows pass true as the first flag and the rows after them
        // pass false; the two last-reading rows also pass false as the final flag.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        layout.addView(projectView);
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the tap when the project list has not arrived or the popup is already
                // open, so a second tap does not show it twice.
                if (projectPopWindow != null && !projectPopWindow.isShowing())
                    projectPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,
                            0, 0);
            }
        });
        // Thin grey divider, inset by the same ratio of screen width on both sides; the same
        // divider separates every pair of rows below.
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        layout.addView(buildView);
        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildPopWindow != null && !buildPopWindow.isShowing())
                    buildPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,
                            0, 0);
            }
        });
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        layout.addView(houseView);
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopWindow != null && !housePopWindow.isShowing())
                    housePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,
                            0, 0);
            }
        });
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        monthView = getItemFix(ui, "抄表月份", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        layout.addView(monthView);
        monthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monthPopWindow != null && !monthPopWindow.isShowing())
                    monthPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,
                            0, 0);
            }
        });
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        typeView = getItemFix(ui, "抄表类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        layout.addView(typeView);
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typePopWindow != null && !typePopWindow.isShowing())
                    typePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,
                            0, 0);
            }
        });
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // create() must run before getEditText() so the field reference exists; the builder calls
        // that follow configure the same instance before build() returns the row view.
        LeftTextRightEditHavStarBuilder leftTextRightEditHavStarBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        et_current_read = leftTextRightEditHavStarBuilder.getEditText();
        View et_cur = leftTextRightEditHavStarBuilder
                .setLabelText("本次读数")
                .setEditType(InputType.TYPE_CLASS_NUMBER)
                .setEditHint("请输入数值")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        layout.addView(et_cur);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        dateView = getItemFix(ui, "抄表日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        layout.addView(dateView);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date row has no stored popup; each tap builds a new date picker aimed at
                // this row.
                showSelectTimePopWindow(dateView);
            }
        });
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        manView = getItemFix(ui, "抄表人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        layout.addView(manView);
        manView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manPopWindow != null && !manPopWindow.isShowing())
                    manPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM,
                            0, 0);
            }
        });
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // The last-reading rows have no click listener; they change only through fillLastData,
        // fillCache or a cached entry.
        lastReadView = getItemFix(ui, "上次读数", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(lastReadView);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        lastReadDateView = getItemFix(ui, "上次抄表日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        layout.addView(lastReadDateView);

        addPadding(layout);

        // The menu is added to base rather than to the scrolled column, so it sits below the
        // scroll area instead of scrolling with the rows.
        gBottomMenu(base);
        return base;
    }


    /**
     * 提交
     */
    private void commitData() {
        // Builds {"requestInfo": {"Count", "Type", "Items": {...}}}, where Items holds this single
        // reading as an object. Ids come from the label tags and displayed values from the label
        // text. The house, type and processor labels must already carry a tag, because toString is
        // called on it directly. Before this runs, only the project and house tags are checked.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_01 = new JSONObject();
        JSONObject jsonObject_02 = new JSONObject();

        // The month, reading and date values are sent as shown text; only house, type and
        // processor use tag ids.
        jsonObject_02.put("HouseInfoId", findLabel(houseView).getTag().toString());
        jsonObject_02.put("MeterType", findLabel(typeView).getTag().toString());
        jsonObject_02.put("Month", findLabel(monthView).getText().toString());
        jsonObject_02.put("CurrentReading", et_current_read.getText().toString());
        jsonObject_02.put("LastReading", findLabel(lastReadView).getText().toString());
        jsonObject_02.put("LastReadDate", findLabel(lastReadDateView).getText().toString());
        jsonObject_02.put("Processor", findLabel(manView).getTag().toString());
        jsonObject_02.put("MeterReadDate", findLabel(dateView).getText().toString());
        // Count and Type are fixed strings written on every submit, whatever the form holds.
        jsonObject_01.put("Count", "0");
        jsonObject_01.put("Type", "3");
        jsonObject_01.put("Items", jsonObject_02);
        jsonObject.put("requestInfo", jsonObject_01);

        // The host owns sending the request; this holder only builds the JSON.
        impl.commitOrderData(jsonObject);
    }

    /**
     * 本地缓存数据
     */
    private void cacheLocalData() {
        MeterCacheObject object = new MeterCacheObject();
        // Reusing the loaded entry's cache id keeps a re-saved entry under the same key; a new
        // entry gets the MD5 of the current time to the second.
        if (meterCacheObject != null) {
            object.setCacheId(meterCacheObject.getCacheId());
        } else {
            String curTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
            object.setCacheId(MD5.md5(curTime));
        }
        object.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        // Project, building, house, type and processor tags are all read with toString. The cache
        // button checks only the first three, so a type or processor tag must also be set before
        // this runs or it throws NullPointerException.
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
        // The processor is stored both as shown name and tag id, so fillCache and the fill methods
        // can restore both.
        object.setMan(findLabel(manView).getText().toString());
        object.setManId(findLabel(manView).getTag().toString());
        object.setLastRead(findLabel(lastReadView).getText().toString());
        object.setLastReadDate(findLabel(lastReadDateView).getText().toString());
        // Stamps when the entry was cached, separate from the reading date held in the date row.
        object.setCheckDate(CommonUtils.getStringDate());

        // Storage is left to the host; nothing in this holder keeps the object.
        impl.cacheData(object);
    }

    /**
     * Writes every stored field straight into the rows, without setting meterCacheObject or
     * building popups, so later fill calls are not steered by this entry. The month row only gets
     * text, since it never carries a tag.
     */
    public void fillCache(MeterCacheObject cacheObject) {
        findLabel(projectView).setTag(cacheObject.getOrgId());
        findLabel(projectView).setText(cacheObject.getOrgName());
        findLabel(buildView).setTag(cacheObject.getBuildId());
        findLabel(buildView).setText(cacheObject.getBuildName());
        findLabel(houseView).setTag(cacheObject.getHouseId());
        findLabel(houseView).setText(cacheObject.getHouseName());
        findLabel(monthView).setText(cacheObject.getMonth());
        findLabel(typeView).setText(cacheObject.getTypeName());
        findLabel(typeView).setTag(cacheObject.getTypeId());
        et_current_read.setText(cacheObject.getCurrent_read());
        findLabel(dateView).setText(cacheObject.getDate());
        findLabel(manView).setText(cacheObject.getMan());
        findLabel(manView).setTag(cacheObject.getManId());
        findLabel(lastReadView).setText(cacheObject.getLastRead());
        findLabel(lastReadDateView).setText(cacheObject.getLastReadDate());
    }

    /**
     * Builds a year-month-day picker starting at the current date. The selected date is formatted
     * with the pattern yyyy-MM-dd and written into the label of the row that was clicked.
     */
    private void showSelectTimePopWindow(final View clickView) {
        TimePopupWindow pwTime = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year range runs from the current year to one hundred years later.
        pwTime.setRange(year, year + 100);
        pwTime.setTime(new Date());
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                // clickView is final so the listener can reach it; only the text is set, and the
                // date row never carries a tag.
                findLabel(clickView).setText(time);
            }
        });
        pwTime.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0,
                0);
    }

    private void gBottomMenu(LinearLayout layout) {
        // The cache button passes -1, which is opaque white, with grey text; the complete button
        // passes 0 for both, which getMenuItem turns into its blue background and white text.
        LinearLayout cache = getMenuItem("缓存本地", -1, 0xFF666666);
        LinearLayout complete = getMenuItem("完成", 0, 0);
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xFFCCCCCC);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing project tag means the project list never arrived, and a missing house
                // tag a project without buildings or houses, so neither submitting nor caching is allowed.
                if (findLabel(projectView).getTag() != null && findLabel(houseView).getTag() != null) {
                    commitData();
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                }
            }
        });
        // Caching also needs a building tag, one more check than submitting, because
        // cacheLocalData reads the building tag while commitData does not.
        cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (findLabel(projectView).getTag() != null && findLabel(buildView).getTag() != null
                        && findLabel(houseView).getTag() != null) {
                    cacheLocalData();
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                }
            }
        });
        // Places the two buttons side by side in one row whose height is a ratio of the screen
        // width, with zero padding.
        View tv = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(cache, complete)
                .build();
        // A full-width divider, not inset like the row dividers, separates the scroll area from
        // the menu.
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        layout.addView(tv);
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        // Zero in bg or textC means use the default colour, so fully transparent black cannot be
        // chosen through these parameters.
        LinearLayout liner = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xFF56BBED : bg, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1.0 lets every menu item share the row equally; with the two buttons
        // here each takes half.
        ui.setParams(liner, ui.gLinearLayoutParams(0, -1, 1.0f, null, Gravity.LEFT));

        TextView tv = ui.gTextView(mContext,
                ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER),
                text, Gravity.CENTER, textC == 0 ? 0xffffffff : textC);
        ui.setTextSie(15.0f, tv);
        liner.addView(tv);
        return liner;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The title bar's callback and the left-area click both finish the hosting activity, so
        // either closes the form without saving.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        // Only the title text is set here; the rest of the bar keeps what TitleBarHolder gives it.
        mTitleBar.mTitle.setText(mContext.getString(R.string.mrmanagement));

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Starts the cascade. With a cached entry the cached project is shown and its buildings
     * requested, even if that project is not in the list; otherwise the first project is used, so
     * the list must not be empty in that case.
     */
    public void fillOrgData(final List<DataDiscKey> projectList) {
        projectPopWindow = new CheckPopupWindow(mContext);
        projectPopWindow.setPicker(projectList);

        projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Picking a project replaces label text and tag, then requests that project's
                // buildings, which in turn moves building and house through fillBuildData and
                // fillHouseData.
                findLabel(projectView).setText(projectList.get(options1).getName());
                findLabel(projectView).setTag(projectList.get(options1).getId());

                impl.getBuildList(projectList.get(options1).getId());

            }
        });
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

    //建筑结构
    public void fillBuildData(final List<DataDiscKey> buildingList) {
        // An empty list clears the shown building and house and requests no houses, so the cascade
        // stops at this level.
        if (buildingList.size() == 0) {
            findLabel(buildView).setText("");
            findLabel(buildView).setTag(null);
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            YSToast.showToast(mContext, "暂无建筑结构数据！");
        } else {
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
            // The cached building is restored only while the shown project tag still equals the
            // cached project id. String.valueOf turns a null tag into "null", so the comparison
            // cannot throw. After the user picks another project, the first building is used
            // instead.
            if (meterCacheObject != null
                    && String.valueOf(findLabel(projectView).getTag()).equals(meterCacheObject.getOrgId())) {
                findLabel(buildView).setText(meterCacheObject.getBuildName());
                findLabel(buildView).setTag(meterCacheObject.getBuildId());

                // Requests houses for the cached building, which carries the cascade on to
                // fillHouseData.
                impl.getHouseList(meterCacheObject.getBuildId());
            } else {
                findLabel(buildView).setText(buildingList.get(0).getName());
                findLabel(buildView).setTag(buildingList.get(0).getId());

                impl.getHouseList(buildingList.get(0).getId());
            }
        }

    }

    public void fillHouseData(final List<DataDiscKey> houseList) {
        // An empty list clears the shown house and skips the last-reading request.
        if (houseList.size() == 0) {
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            YSToast.showToast(mContext, "暂无房产信息数据！");
        } else {
            housePopWindow = new CheckPopupWindow(mContext);
            housePopWindow.setPicker(houseList);
            // Choosing a house also refreshes the last reading, but only once a type tag exists.
            housePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(houseView).setText(houseList.get(options1).getName());
                    findLabel(houseView).setTag(houseList.get(options1).getId());
                    if (findLabel(typeView).getTag() != null) {
                        impl.getLastData(findLabel(houseView).getTag().toString(), findLabel(typeView).getTag().toString());
                    }
                }
            });
            // Same guard as for buildings: the cached house is used only while the shown building
            // is the cached one; otherwise the first house is chosen.
            if (meterCacheObject != null
                    && String.valueOf(findLabel(buildView).getTag()).equals(meterCacheObject.getBuildId())) {
                findLabel(houseView).setText(meterCacheObject.getHouseName());
                findLabel(houseView).setTag(meterCacheObject.getHouseId());
            } else {
                findLabel(houseView).setText(houseList.get(0).getName());
                findLabel(houseView).setTag(houseList.get(0).getId());
            }
            //联动请求上次抄表数据
            if (findLabel(typeView).getTag() != null) {
                impl.getLastData(findLabel(houseView).getTag().toString(), findLabel(typeView).getTag().toString());
            }
        }
    }

    public void fillMonthData() {
        final List<DataDiscKey> month_lists = new ArrayList<>();
        // Builds twelve entries named "1" to "12" with no ids, which is why the month row carries
        // only text.
        for (int i = 1; i < 13; i++) {
            DataDiscKey key = new DataDiscKey();
            key.setName(i + "");
            month_lists.add(key);
        }
        monthPopWindow = new CheckPopupWindow(mContext);
        monthPopWindow.setPicker(month_lists);

        monthPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(monthView).setText(month_lists.get(options1).getName());
            }
        });
        // A cached entry restores both month and reading date. Otherwise Calendar.MONTH is
        // zero-based, so January gives 0 and the row shows "1", and the date row gets
        // CommonUtils.getStringDate().
        if (meterCacheObject != null) {
            findLabel(monthView).setText(meterCacheObject.getMonth());
            findLabel(dateView).setText(meterCacheObject.getDate());
        } else {
            Calendar cal = Calendar.getInstance();
            int month = cal.get(Calendar.MONTH) + 1;
            findLabel(monthView).setText(month + "");
            findLabel(dateView).setText(CommonUtils.getStringDate());
        }

    }

    public void fillTypeData(final List<DataDiscKey> typeList) {
        typePopWindow = new CheckPopupWindow(mContext);
        typePopWindow.setPicker(typeList);
        typePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Types show their description field rather than their name, both here and for the
                // default below.
                findLabel(typeView).setText(typeList.get(options1).getDescription());
                findLabel(typeView).setTag(typeList.get(options1).getId());
                if (findLabel(houseView).getTag() != null) {
                    impl.getLastData(findLabel(houseView).getTag().toString(), findLabel(typeView).getTag().toString());
                }
            }
        });
        if (meterCacheObject != null) {
            findLabel(typeView).setText(meterCacheObject.getTypeName());
            findLabel(typeView).setTag(meterCacheObject.getTypeId());
        } else {
            // Without a cached entry the first type becomes the default, so the list must not be
            // empty in that case.
            findLabel(typeView).setText(typeList.get(0).getDescription());
            findLabel(typeView).setTag(typeList.get(0).getId());
        }

        // Covers the case where the house list arrived before the type list, when fillHouseData
        // found no type tag and skipped the request.
        if (findLabel(houseView).getTag() != null) {
            impl.getLastData(findLabel(houseView).getTag().toString(), findLabel(typeView).getTag().toString());
        }
    }

    public void fillLastData(JSONObject jsonObject) {
        //上次读数和上次抄表日期
        findLabel(lastReadView).setText(jsonObject.getString("CurrentReading"));
        // The previous reading date passes through getFirstText with a space separator before it
        // is shown.
        findLabel(lastReadDateView).setText(PrineroStringUtils.getFirstText(jsonObject.getString("MeterReadDate"), " "));
    }

    public void fillManData(JSONArray jsonArray) {
        final List<DataDiscKey> man_lists = new ArrayList<>();
        // Each element must be an object; NickName becomes the shown name and Id the tag.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            DataDiscKey key = new DataDiscKey();
            key.setName(jsonObject.getString("NickName"));
            key.setId(jsonObject.getString("Id"));
            man_lists.add(key);
        }
        manPopWindow = new CheckPopupWindow(mContext);
        manPopWindow.setPicker(man_lists);

        manPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(manView).setText(man_lists.get(options1).getName());
                findLabel(manView).setTag(man_lists.get(options1).getId());
            }
        });
        // Without a cached entry the processor defaults to the nickName and userId kept in
        // preferences.
        if (meterCacheObject != null) {
            findLabel(manView).setText(meterCacheObject.getMan());
            findLabel(manView).setTag(meterCacheObject.getManId());
        } else {
            findLabel(manView).setText(PreferencesUtils.getFieldStringValue("nickName"));
            findLabel(manView).setTag(PreferencesUtils.getFieldStringValue("userId"));
        }
    }

    /**
     * Every row built by getItemFix is expected to hold a TextView with id btn; the cast fails if
     * the view found is not a TextView.
     */
    private TextView findLabel(View pv) {
        return (TextView) pv.findViewById(R.id.btn);
    }

    /**
     * A null argument leaves any earlier cache in place. Only the date and current reading are
     * written now; the other rows take cached values when their fill methods run later, so this
     * must be called before those methods for the cache to steer them.
     */
    public void fillCacheData(MeterCacheObject cacheObject) {
        if(cacheObject!=null){
            meterCacheObject = cacheObject;
            if (meterCacheObject != null) {
                findLabel(dateView).setText(meterCacheObject.getDate());
                et_current_read.setText(meterCacheObject.getCurrent_read());
            }
        }
    }
}
