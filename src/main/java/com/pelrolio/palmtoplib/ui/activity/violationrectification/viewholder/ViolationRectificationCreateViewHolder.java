/*
 * Builds the form for recording a property violation and turns what the user enters into either a
 * submit request or a local draft. The host (ViolationCreateImpl) supplies lists through the fill
 * methods, and each fill asks the host for the next level. The order is fillOrgData, then
 * getBuildList, fillBuildData, getHouseList, fillHouseData, getDecorationList and fillDecoration.
 * Each cascading row keeps its display name as label text and its selected id as the label's tag,
 * and submit and caching read both back. fillCacheData stores a draft that the later fills prefer
 * over the first list entry. The bottom bar validates with checkData, then sends images through
 * impl.commitImg, builds the JSON in commitStringInfo or saves a ViolationCreateCacheObject.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ViolationCreateCacheObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.adapter.ViolationTypeListAdapter;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * View holder for the violation-creation screen; the base class supplies mContext, ui, getItemFix
 * and castAct, and calls initView and initToolBar.
 */
public class ViolationRectificationCreateViewHolder extends BaseViewHolder {
    /**
     * Rows built by getItemFix; each holds a TextView with id btn that findLabel returns, and for
     * the cascading rows that label's tag carries the selected id.
     */
    private View projectView, buildView, houseView, decorationView, violationDateView, statusView, violationTypeView;
    private LeftTextBottomEditHavStarBuilder content_builder;
    /**
     * Read-only rows for the registering user and registration date, filled by fillTypeData.
     */
    private View view_confirm_man, view_confirm_date;
    private RecyclerView imgRecyclerView;

    /**
     * Pickers stay null until their fill method gets data, and they are reset to null when a
     * parent level comes back empty; the row click handlers check for null, so a click before data
     * arrives does nothing.
     */
    private CheckPopupWindow projectPopWindow, buildPopWindow, housePopWindow, decorationPopWindow, statusPopWindow;
    /**
     * The cached selection beats the first list entry only on the first fill of each level; the
     * fill clears the flag, so a later reload after the user picks a new parent uses entry 0.
     * Status has no such flag.
     */
    private boolean orgFrist = true, buildFirst = true, houseFirst = true, decorationFirst = true;
    /**
     * Shared with the type popup's adapter, so it is refilled in place and never replaced; each
     * entry's Description holds "true" or "false" as its checked flag.
     */
    private List<DataDiscKey> violationTypeList;
    /**
     * Draft being edited, set by fillCacheData; null means a new record.
     */
    ViolationCreateCacheObject cacheObject;
    private PopupWindow mViolationPopup;
    private ViolationTypeListAdapter adapter;
    /**
     * Entries the adapter reported as chosen at the last confirm.
     */
    private List<DataDiscKey> selectTypeData;
    /**
     * Built on each confirm in the type popup, or seeded from the draft's ids in fillTypeData;
     * commitStringInfo and cacheLocalData read it with toString.
     */
    private StringBuilder typeId=null;//用以存放已选择的违规类别id

    /**
     * The impl passed in must be a ViolationCreateImpl, since it is cast here. The image adapter
     * is created at once, so the camera button and getImageList can query it before any image is
     * loaded.
     */
    public ViolationRectificationCreateViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        // Assigns this subclass's own impl field, typed so that host calls such as getBuildList
        // need no further cast.
        this.impl = (ViolationCreateImpl) impl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        violationTypeList = new ArrayList<>();
    }

    private ViolationCreateImpl impl;

    /**
     * Finder-name input, prefilled with the stored nickName by fillTypeData.
     */
    LeftTextRightEditHavStarBuilder violationManBuilder;
    /**
     * Request code handed to the image picker's forResult.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    @Override
    protected View initView() {
        final LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is the full-height rate minus a width-based allowance and the status
        // bar, which leaves room under it for the bottom bar that gBottomMenu appends to
        // rootLayout.
        ui.setParams(scrollView, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        rootLayout.addView(scrollView);

        final LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL,
                0, 0);
        scrollView.addView(linearLayout);

        //物业项目
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        linearLayout.addView(projectView);
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the picker only after fillOrgData has created it, and not a second time
                // while it is already open.
                if (projectPopWindow != null && !projectPopWindow.isShowing()) {
                    projectPopWindow.showAtLocation(castAct(mContext).getWindow().
                            getDecorView(), Gravity.BOTTOM, 0, 0);
                }

            }
        });
        // Hairline divider inset by the same 0.037 width margin used throughout the form.
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));


        //建筑结构
        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        linearLayout.addView(buildView);
        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (buildPopWindow != null && !buildPopWindow.isShowing()) {
                    buildPopWindow.showAtLocation(castAct(mContext).getWindow().
                            getDecorView(), Gravity.BOTTOM, 0, 0);
                }

            }
        });
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));


        //房产信息
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        linearLayout.addView(houseView);
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (housePopWindow != null && !housePopWindow.isShowing()) {
                    housePopWindow.showAtLocation(castAct(mContext).getWindow().
                            getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //装修申报
        decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        linearLayout.addView(decorationView);
        decorationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decorationPopWindow != null && !decorationPopWindow.isShowing()) {
                    decorationPopWindow.showAtLocation(castAct(mContext).getWindow().
                            getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Grey band that separates the location group from the violation details.
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //违规发现人
        violationManBuilder = new LeftTextRightEditHavStarBuilder(mContext).create();
        // Free-text finder name; it is cached as FindManName but is not part of the submit JSON,
        // which sends the stored userId as DiscovererID.
        linearLayout.addView(violationManBuilder.setLabelText("违规发现人").setEditType(InputType.TYPE_CLASS_TEXT).setEditTextEnable().setEditHint("张三").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //发现日期
        violationDateView = getItemFix(ui, "违规发现日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        linearLayout.addView(violationDateView);
        violationDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSelectTimePopWindow();
            }
        });
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //状态
        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(statusView);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (statusPopWindow != null && !statusPopWindow.isShowing()) {
                    statusPopWindow.showAtLocation(castAct(mContext).getWindow().
                            getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        //违规类别
        violationTypeView = getItemFix(ui, "违规类别", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        linearLayout.addView(violationTypeView);
        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        violationTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its content are built once, on the first tap, and reused
                // afterwards; gAddViolationPopup creates the adapter at that point, so until then
                // fillTypeData has no adapter to notify.
                if (mViolationPopup == null) {
                    mViolationPopup = new PopupWindow(gAddViolationPopup(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // 设置PopupWindow透明度
                    mViolationPopup.setBackgroundDrawable(new ColorDrawable(0x8C000000));
                    // 设置PopupWindow外部可点击
                    mViolationPopup.setOutsideTouchable(true);
                }
                mViolationPopup.showAtLocation(castAct(mContext).getWindow().
                        getDecorView(), 0, 0, 17);
            }
        });

        //违规内容
        content_builder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        linearLayout.addView(content_builder.
                isShowStar(true).setLabelText("违规内容").setLabelTextSize(15).setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                setEditHintText("请输入违规内容").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());

        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //登记人
        view_confirm_man = getItemFix(ui, "违规登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(view_confirm_man);

        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //确认日期
        view_confirm_date = getItemFix(ui, "违规登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        linearLayout.addView(view_confirm_date);

        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        LeftTextRightTextBuilder imageTextView = new LeftTextRightTextBuilder(mContext).create();
        View imageListTitleView = imageTextView.setLabel1TextAndColor("查看图片", 0xFF666666).
                setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).
                setLabel2TextAndColor("", 0xFF999999).isShowArrow(false).build();

        // Horizontal photo strip, hidden until fillImageList gives it data and an adapter.
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setBackgroundColor(0xFFF3F3F3);
        imgRecyclerView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        imgRecyclerView.setLayoutManager(linearLayoutManager);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f));
        imgRecyclerView.setLayoutParams(layoutParams);

        // Stacks the "查看图片" title above the photo strip as one block.
        linearLayout.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, imageListTitleView, imgRecyclerView).build());

        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Added after the scroll view so the menu sits at the bottom of rootLayout rather than
        // inside the scrolling content.
        gBottomMenu(rootLayout);
        return rootLayout;
    }

    /**
     * Each call creates a new year-month-day picker that starts at now, with a range from the
     * current year to 100 years later, so past years cannot be chosen. The pick is written to the
     * date label as yyyy-MM-dd, which commitStringInfo sends as DiscoverDate.
     */
    private void ShowSelectTimePopWindow() {
        final TimePopupWindow pwTime = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        //控制时间范围
        Calendar c = Calendar.getInstance();
        int year1 = c.get(Calendar.YEAR);
        int year2 = c.get(Calendar.YEAR) + 100;
        pwTime.setRange(year1, year2);
        pwTime.setTime(new Date());
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String result = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(violationDateView).setText(result);
            }
        });
        pwTime.showAtLocation(castAct(mContext).getWindow().
                getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the two-button bar: the left half saves a draft and the right half submits; both are
     * gated by checkData.
     */
    private void gBottomMenu(LinearLayout rootLayout) {
        LinearLayout leftMenu = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(leftMenu, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        leftMenu.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f)));
        LinearLayout rightMenu = getMenuItem("完成", 0, 0);

        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same validation guards both buttons, so neither a submit nor a draft is
                // possible without a type and a content.
                if (checkData()) {
                    //完成时
                    ArrayList<String> imgList = getImageList();
                    // With images the host gets the image list first; without them the JSON
                    // request is built at once, with AttachIds taken from imgList.
                    if (imgList != null && imgList.size() > 0) {
                        //存在图片则先上传图片
                        impl.commitImg(imgList);
                    } else {
                        //不存在图片则直接上传后端
                        commitStringInfo();
                    }
                }
            }
        });

        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    //本地缓存时,将数据缓存至本地
                    cacheLocalData();
                }
            }
        });

        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xFFCCCCCC);
        // Places the draft and submit halves side by side; getMenuItem gave each a weight of 1, so
        // they split the width equally.
        View line = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(leftMenu, rightMenu).build();
        View btsplit = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC);

        // The split line is added before the bar so it sits above it.
        rootLayout.addView(btsplit);
        rootLayout.addView(line);
    }

    /**
     * Builds the full-screen content of the type popup: a dim root whose tap dismisses, and a
     * bottom panel holding the type list and a cancel/confirm row.
     */
    private RelativeLayout gAddViolationPopup() {
        final RelativeLayout rootLayout = ui.gRelativeLayout(mContext, 0, Gravity.BOTTOM);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mViolationPopup != null)
                    mViolationPopup.dismiss();
            }
        });
        final LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL,
                0, Gravity.BOTTOM);
        ui.setParams(linearLayout, ui.gRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, null));
        rootLayout.addView(linearLayout);

        RecyclerView typeRecyclerView = new RecyclerView(mContext);
        typeRecyclerView.setBackgroundColor(0xFFFFFFFF);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        typeRecyclerView.setLayoutManager(layoutManager);
        typeRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.5f),0, null, 0));
        adapter = new ViolationTypeListAdapter(mContext, violationTypeList);
        typeRecyclerView.setAdapter(adapter);
        // A tap flips the tapped entry's flag in the shared list and redraws, so several types can
        // be selected at once.
        adapter.setOnItemClickLitener(new ViolationTypeListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (violationTypeList != null) {
                // The comparison ignores case, so "TRUE" also counts as checked; any value other
                // than "true" becomes "true" on the next tap.
                if (violationTypeList.get(position).getDescription().equalsIgnoreCase("true"))
                    violationTypeList.get(position).setDescription("false");
                else
                    violationTypeList.get(position).setDescription("true");
                adapter.notifyDataSetChanged();
            }}
        });
        linearLayout.addView(typeRecyclerView);

        linearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));


        final TextView btnCommit = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.CENTER_VERTICAL), "确认", Gravity.CENTER, 0xFFFFFFFF);
        btnCommit.setBackgroundColor(0xFF47A8EF);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*BEGIN 处理逻辑-根据勾选的选项返回，自动增加,分隔*/
                String typeName = null;
                 // Rebuilds the selection from the adapter on every confirm, replacing any ids
                 // seeded from a draft.
                 selectTypeData = adapter.returnSelect();
                StringBuilder sb = new StringBuilder();
                typeId =new StringBuilder();
                // Example: entries named A and B with ids 3 and 7 give sb "A,B," and typeId "3,7"
                // after the trim below; the name text keeps its trailing comma and only the ids
                // are trimmed.
                if (selectTypeData.size() != 0) {
                    for (int i = 0; i < selectTypeData.size(); i++) {
                        sb.append(selectTypeData.get(i).getName()).append(",");
                        typeId.append(selectTypeData.get(i).getId()).append(",");
                    }
                }
                // With no selection typeId stays empty and the label becomes "", which checkData
                // then rejects.
                if (typeId.length()>0) {
                    //删除尾巴的,
                    typeId.deleteCharAt(typeId.length()-1);
                }
                typeName = sb.toString();
                 /*END 处理逻辑-根据勾选的选项返回，自动增加,分隔*/
                findLabel(violationTypeView).setText(typeName);
                if (mViolationPopup != null)
                    mViolationPopup.dismiss();
            }
        });
        // Ids let the list builder or its layouts find the buttons.
        btnCommit.setId(R.id.btn_done);

        final TextView btnCancel = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.CENTER_VERTICAL), "取消", Gravity.CENTER, 0xFF999999);
        // Cancel only dismisses; flags toggled since the last confirm stay in violationTypeList,
        // while the label and typeId keep their previous values.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViolationPopup != null)
                    mViolationPopup.dismiss();
            }
        });
        btnCancel.setId(R.id.btn_cancel);

        ui.setTextSie(15, btnCommit, btnCancel);

        // Cancel on the left and confirm on the right, each taking half the width because both
        // text views have weight 1.
        View line = new LinearListBuilder(mContext).create().setCreateLine(true).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).compositeHorizontalList(true, null, btnCancel, btnCommit).build();


        linearLayout.addView(line);
        return rootLayout;
    }


    /**
     * A zero background gives the default blue 0xFF56BBED and a zero text colour gives white, so 0
     * cannot request a transparent or black value. Example: getMenuItem("完成", 0, 0) gives a blue
     * cell with white text.
     */
    private LinearLayout getMenuItem(String text, int bgColor, int textColor) {
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL,
                (bgColor == 0) ? 0xFF56BBED : bgColor, Gravity.CENTER_VERTICAL);
        ui.setParams(rootLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView textView = ui.gTextView(mContext,
                ui.gLinearLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), text,
                Gravity.CENTER, (textColor == 0) ? 0xffffffff : textColor);
        ui.setTextSie(15, textView);

        rootLayout.addView(textView);
        return rootLayout;
    }

    @Override
    protected void initToolBar(View mToolBar) {
        // Both the title bar's callback and a tap on its left area finish the activity.
        TitleBarHolder titltBar = new TitleBarHolder(mToolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titltBar.mTitle.setText(mContext.getString(R.string.violatonrectification_title));
        titltBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        titltBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titltBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter reports how many more photos fit; zero means the cap stated in the
                // toast is reached, and otherwise the picker's maximum is limited to the remaining
                // slots.
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    SImagePicker.from(castAct(mContext)).maxCount(canInsertDataSize).rowCount(3).pickMode(1).showCamera(true).forResult(ViolationRectificationCreateViewHolder.REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    //查找标题控件
    private TextView findLabel(View v) {
        // Each row must contain a TextView with id btn; for the cascading rows that view carries
        // both the shown name and, as a tag, the id that submit and caching read.
        return (TextView) v.findViewById(R.id.btn);
    }

    //装载物业项目数据
    public void fillOrgData(final List<DataDiscKey> projectList) {
        // Replaces any previous project picker; choosing an entry relabels the row and reloads
        // buildings for that project id.
        projectPopWindow = new CheckPopupWindow(mContext);
        projectPopWindow.setPicker(projectList);
        projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(projectView).setText(projectList.get(options1).getName());
                findLabel(projectView).setTag(projectList.get(options1).getId());
                impl.getBuildList(projectList.get(options1).getId());
            }
        });
        //判断缓存中是否包含物业项目信息以及，是否首次加载
        if (cacheObject != null && orgFrist) {
            //缓存存在，使用缓存的数据
            findLabel(projectView).setText(cacheObject.getOrgName());
            findLabel(projectView).setTag(cacheObject.getOrgId());
            orgFrist = false;
            impl.getBuildList(cacheObject.getOrgId());
        } else {
            //直接使用未缓存的信息进行加载
            findLabel(projectView).setText(projectList.get(0).getName());
            findLabel(projectView).setTag(projectList.get(0).getId());
            impl.getBuildList(projectList.get(0).getId());
        }
    }

    //装载建筑结构数据
    public void fillBuildData(final List<DataDiscKey> buildingList) {
        // With no buildings the method returns before asking for houses. The building, house and
        // decoration rows and their popups are cleared first.
        if (buildingList.size() == 0) {
            //当建筑结构个数为0，置空
            findLabel(buildView).setText("");
            findLabel(buildView).setTag(null);
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            findLabel(decorationView).setText("");
            findLabel(decorationView).setTag(null);
            // Nulling the pickers makes the building, house and decoration rows ignore taps until
            // a later non-empty fill.
            buildPopWindow = null;
            housePopWindow = null;
            decorationPopWindow = null;
            YSToast.showToast(mContext, "暂无建筑结构数据！");
            return;
        }
        // Picking a building relabels the row and requests the houses for that building id.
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
        // Same once-only preference for the draft as in fillOrgData, here for the building.
        if (cacheObject != null && buildFirst) {
            findLabel(buildView).setText(cacheObject.getBuildName());
            findLabel(buildView).setTag(cacheObject.getBuildId());
            buildFirst = false;
            impl.getHouseList(cacheObject.getBuildId());
        } else {
            findLabel(buildView).setText(buildingList.get(0).getName());
            findLabel(buildView).setTag(buildingList.get(0).getId());
            impl.getHouseList(buildingList.get(0).getId());
        }
    }

    //装载房产信息
    public void fillHouseData(final List<DataDiscKey> houseList) {
        // An empty house list clears only the house and decoration rows; the building choice
        // stays.
        if (houseList.size() == 0) {
            //当房产信息为0，置空
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            findLabel(decorationView).setText("");
            findLabel(decorationView).setTag(null);
            housePopWindow = null;
            decorationPopWindow = null;
            YSToast.showToast(mContext, "暂无房产信息数据！");
            return;
        }
        housePopWindow = new CheckPopupWindow(mContext);
        housePopWindow.setPicker(houseList);
        housePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(houseView).setText(houseList.get(options1).getName());
                findLabel(houseView).setTag(houseList.get(options1).getId());
                // The decoration lookup needs the project id from the project label's tag together
                // with the house id, so a project must already be selected.
                impl.getDecorationList(findLabel(projectView).getTag().toString(), houseList.get(options1).getId());
            }
        });
        // The cached house is preferred once, and decorations are requested for it.
        if (cacheObject != null && houseFirst) {
            findLabel(houseView).setText(cacheObject.getHouseName());
            findLabel(houseView).setTag(cacheObject.getHouseId());
            houseFirst = false;
            impl.getDecorationList(findLabel(projectView).getTag().toString(), cacheObject.getHouseId());
        } else {
            findLabel(houseView).setText(houseList.get(0).getName());
            findLabel(houseView).setTag(houseList.get(0).getId());
            impl.getDecorationList(findLabel(projectView).getTag().toString(), houseList.get(0).getId());
        }
    }

    //装载装修申报数据
    public void fillDecoration(final List<DataDiscKey> dataDiskeyList) {
        // Null or empty data removes the decoration row's click listener, so the row cannot open a
        // picker even though decorationPopWindow is not reset here.
        if (dataDiskeyList == null || dataDiskeyList.size() == 0) {
            findLabel(decorationView).setText("");
            findLabel(decorationView).setTag(null);
            decorationView.setOnClickListener(null);
            YSToast.showToast(mContext, "暂无装修申报信息数据！");
            return;
        }
        // Reinstalls the listener, since an earlier empty result may have removed it.
        decorationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (decorationPopWindow != null && !decorationPopWindow.isShowing()) {
                    decorationPopWindow.showAtLocation(castAct(mContext).getWindow().
                            getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        decorationPopWindow = new CheckPopupWindow(mContext);
        decorationPopWindow.setPicker(dataDiskeyList);
        // Decoration is the last level, so a pick here only relabels the row and requests nothing
        // more.
        decorationPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(decorationView).setText(dataDiskeyList.get(options1).getName());
                findLabel(decorationView).setTag(dataDiskeyList.get(options1).getId());
            }
        });
        // The draft's decoration is applied once; later fills start from entry 0.
        if (cacheObject != null && decorationFirst) {
            findLabel(decorationView).setText(cacheObject.getDecorationName());
            findLabel(decorationView).setTag(cacheObject.getDecorationId());
            decorationFirst = false;
        } else {
            findLabel(decorationView).setText(dataDiskeyList.get(0).getName());
            findLabel(decorationView).setTag(dataDiskeyList.get(0).getId());
        }
    }

    //装载状态
    public void fillStatusData(final List<DataDiscKey> violationStatusList) {
        // Null or empty data leaves the status row as it was, including any value set by
        // fillCacheData.
        if (violationStatusList == null || violationStatusList.size() == 0) {
            YSToast.showToast(mContext, "暂无状态数据！");
            return;
        }
        statusPopWindow = new CheckPopupWindow(mContext);
        statusPopWindow.setPicker(violationStatusList);
        statusPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(statusView).setText(violationStatusList.get(options1).getName());
                findLabel(statusView).setTag(violationStatusList.get(options1).getId());
            }
        });
        // No first-time flag: while a draft is loaded, every status fill shows the draft's status
        // rather than entry 0.
        if (cacheObject != null) {
            findLabel(statusView).setText(cacheObject.getStatusName());
            findLabel(statusView).setTag(cacheObject.getStatusId());
        } else {
            findLabel(statusView).setText(violationStatusList.get(0).getName());
            findLabel(statusView).setTag(violationStatusList.get(0).getId());
        }
    }

    //装载违规类别
    public void fillTypeData(final List<DataDiscKey> dataDiskeyList) {
        // An empty result empties the shared list and returns before the registering user, the
        // dates and the finder name are set.
        if (dataDiskeyList.size() == 0) {
            violationTypeList.clear();
            YSToast.showToast(mContext, "暂无违规类别数据！");
            return;
        } else {
            // Entries are copied into new DataDiscKey objects. Toggling their Description flag
            // therefore leaves the caller's list unchanged. The list is refilled in place, since
            // the type popup's adapter keeps it.
            violationTypeList.clear();
        }
        //从缓存中查找已选择的数据进行校对
        List<String> SelectedList = new ArrayList<>();
        // Draft ids are split on commas, e.g. "3,7" gives ["3","7"], and typeId is seeded so the
        // draft can be submitted without reopening the popup.
        if (cacheObject != null) {
            if (!CommonTextUtils.isEmpty(cacheObject.getTypeId())) {
                String[] ids = cacheObject.getTypeId().split(",");
                Collections.addAll(SelectedList, ids);
                typeId = new StringBuilder();
                typeId.append(cacheObject.getTypeId());
            }
            // The draft's type text is restored only when non-empty, so checkData's type check can
            // pass for a reloaded draft.
            if (!CommonTextUtils.isEmpty(cacheObject.getTypeName()))
                findLabel(violationTypeView).setText(cacheObject.getTypeName());
        }
        // Entries whose id appears among the draft's ids start checked; all others start
        // unchecked. Because the list was just cleared, add at index i appends in order.
        for (int i = 0; i < dataDiskeyList.size(); i++) {
            DataDiscKey data = new DataDiscKey();
            data.setCode(dataDiskeyList.get(i).getCode());
            data.setID(dataDiskeyList.get(i).getID());
            data.setId(dataDiskeyList.get(i).getId());
            data.setName(dataDiskeyList.get(i).getName());
            if (SelectedList.contains(dataDiskeyList.get(i).getId())) {
                data.setDescription("true");
            } else {
                data.setDescription("false");
            }
            violationTypeList.add(i, data);//装载数据
        }
        // The adapter exists only after the type popup has been opened once; if it has not, the
        // popup's adapter is built later from this already filled list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The registering user and the finder name both come from the stored nickName, and the
        // registration date from the current date string; the finder edit is overwritten on each
        // call.
        findLabel(view_confirm_man).setText(PreferencesUtils.getFieldStringValue("nickName"));
        findLabel(view_confirm_date).setText(CommonUtils.getStringDate());
        violationManBuilder.getEditText().setText(PreferencesUtils.getFieldStringValue("nickName"));
        // The draft's find date wins only when non-empty; otherwise today's date string is used.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getFindDate())) {
            findLabel(violationDateView).setText(cacheObject.getFindDate());
        } else {
            findLabel(violationDateView).setText(CommonUtils.getStringDate());
        }
    }

    //装载图片
    public void fillImageList(List<String> urlList) {
        // Shows the strip and attaches the adapter only once data arrives, so an empty strip stays
        // hidden.
        imageListRecyclerViewAdapter.setDatas(urlList);
        imgRecyclerView.setVisibility(View.VISIBLE);
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
    }

    /**
     * Returns the adapter's current list of images, which the submit button checks to choose
     * between uploading images first and sending the text at once.
     */
    public ArrayList<String> getImageList() {
        if (imageListRecyclerViewAdapter != null)
            return imageListRecyclerViewAdapter.getDatas();
        return null;
    }

    /**
     * Attachment list sent as AttachIds by commitStringInfo; set from outside through setImgList.
     */
    private List<String> imgList;

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * Builds {"requestInfo":{"Items":{...},"Count":0,"Type":0}} and passes it to
     * impl.commitStringInfo. Both the discoverer and the registrar are the stored userId, and Type
     * inside Items is the comma-joined id string typeId.
     */
    public void commitStringInfo() {
        JSONObject ObjectMain = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        JSONObject Items = new JSONObject();
        // A missing decoration id is sent as an empty string instead of being left out.
        Items.put("DecorationApplicationId", findLabel(decorationView).getTag() != null ? findLabel(decorationView).getTag().toString() : "");//装修申请id
        Items.put("DiscovererID", PreferencesUtils.getFieldStringValue("userId"));//发现人id
        Items.put("DiscoverDate", findLabel(violationDateView).getText().toString());//发现日期
        // A missing status is sent as an empty string.
        Items.put("Status", findLabel(statusView).getTag() != null ? findLabel(statusView).getTag().toString() : "");//状态
        Items.put("Type", typeId.toString());//类型
        Items.put("Content", content_builder.getEditText().getText().toString());//内容
        Items.put("IllegalRegisterID", PreferencesUtils.getFieldStringValue("userId"));//登记人id
        Items.put("IllegalRegTime", findLabel(view_confirm_date).getText().toString());//登记日期
        // A null list is replaced so AttachIds is sent as an empty array.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        Items.put("AttachIds", imgList);//图片id
        requestInfo.put("Items", Items);
        requestInfo.put("Count", 0);//数量
        requestInfo.put("Type", 0);//类型
        ObjectMain.put("requestInfo", requestInfo);
        impl.commitStringInfo(ObjectMain);//上传后端
    }

    /**
     * Copies every visible field into a new draft object and passes it to impl.cacheLocal.
     */
    private void cacheLocalData() {
        ViolationCreateCacheObject violationCreateCacheObject = new ViolationCreateCacheObject();
        // A reloaded draft keeps its cacheId; a new one gets the MD5 of the current time to the
        // second, so two new drafts saved within the same second get the same id.
        if (cacheObject != null) {
            violationCreateCacheObject.setCacheId(cacheObject.getCacheId());
        } else {
            violationCreateCacheObject.setCacheId(MD5.md5(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss")));
        }
        violationCreateCacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        violationCreateCacheObject.setOrgName(findLabel(projectView).getText().toString());
        // The project tag is set only by fillOrgData and by picks. Caching before it has loaded
        // throws on the null tag. Building, house, decoration and status tags are optional and are
        // checked.
        violationCreateCacheObject.setOrgId(findLabel(projectView).getTag().toString());
        violationCreateCacheObject.setBuildName(findLabel(buildView).getText().toString());
        // Building, house and decoration ids are copied only when a tag exists, so levels that
        // came back empty leave those ids unset.
        if (findLabel(buildView).getTag() != null) {
            violationCreateCacheObject.setBuildId(findLabel(buildView).getTag().toString());
        }
        violationCreateCacheObject.setHouseName(findLabel(houseView).getText().toString());
        if (findLabel(houseView).getTag() != null) {
            violationCreateCacheObject.setHouseId(findLabel(houseView).getTag().toString());
        }
        violationCreateCacheObject.setDecorationName(findLabel(decorationView).getText().toString());
        if (findLabel(decorationView).getTag() != null) {
            violationCreateCacheObject.setDecorationId(findLabel(decorationView).getTag().toString());
        }
        violationCreateCacheObject.setFindManName(violationManBuilder.getEditText().getText().toString());
        violationCreateCacheObject.setFindDate(findLabel(violationDateView).getText().toString());
        violationCreateCacheObject.setStatusName(findLabel(statusView).getText().toString());
        if (findLabel(statusView).getTag() != null) {
            violationCreateCacheObject.setStatusId(findLabel(statusView).getTag().toString());
        }
        violationCreateCacheObject.setContent(content_builder.getEditText().getText().toString());
        violationCreateCacheObject.setRegisterManName(findLabel(view_confirm_man).getText().toString());
        violationCreateCacheObject.setRegisterDate(findLabel(view_confirm_date).getText().toString());
        // Images are stored as a JSON string, which fillCacheData parses back with JSON.parseArray
        // into a list of strings.
        violationCreateCacheObject.setImageList(imageListRecyclerViewAdapter.getDatasJson());
        violationCreateCacheObject.setTypeName(findLabel(violationTypeView).getText().toString());
        // Saves the comma-joined ids, which fillTypeData later splits to pre-check the types.
        violationCreateCacheObject.setTypeId(typeId.toString());
        violationCreateCacheObject.setCacheDate(CommonUtils.getStringDate());
        impl.cacheLocal(violationCreateCacheObject);
    }

    /**
     * 填写本地缓存信息
     */
    public void fillCacheData(ViolationCreateCacheObject cacheObject) {
        // The later fill methods read this field, so calling this before the lists arrive is what
        // lets the draft's choices override each level's first entry.
        this.cacheObject = cacheObject;
        content_builder.getEditText().setText(cacheObject.getContent());
        // Status is restored here as well as in fillStatusData, so it shows even if no status list
        // ever arrives.
        findLabel(statusView).setText(cacheObject.getStatusName());
        findLabel(statusView).setTag(cacheObject.getStatusId());
        // The photo strip is shown only when the draft stored a non-empty image JSON.
        if (!CommonTextUtils.isEmpty(cacheObject.getImageList())) {
            fillImageList(JSON.parseArray(cacheObject.getImageList(), String.class));
        }
    }

    /**
     * Only the type label and the content are required; location rows, dates and status may be
     * empty. A failed check shows a toast and returns false.
     */
    private Boolean checkData() {

        if (CommonTextUtils.isEmpty(findLabel(violationTypeView).getText().toString())) {
            YSToast.showToast(mContext, "违规类别不能为空！");
            return false;
        }
        if (CommonTextUtils.isEmpty(content_builder.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "违规内容不能为空！");
            return false;
        }

        return true;
    }
}
