/*
 * Builds and drives the scrolling form for creating a move-house registration, plus a fixed submit
 * bar and a title-bar camera button. Pickers for project, building, house and owner form a
 * cascade: setProjects, setBuildings, setHouses and setOwnerObjects each default to the first
 * entry and call impl for the next level, storing the chosen ids in fields. fillDate and
 * setMoveType set up the date and move-type pickers on their own. On submit, checkStatus validates
 * the required text fields. Attached images are then handed to impl.commitImg, which ends in
 * commitOrderWithImg; with no images, commitOrder runs. Both paths read the same widgets and id
 * fields into a MoveHouseRegistCreateParam for impl.submit.
 */
package com.pelrolio.palmtop.ui.activity.mhouseregist.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.MoveHouseRegistCreateParam;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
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
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Holds every form widget and the ids picked so far; callers must call initView before the set*
 * and fill* methods, since those write into the views it creates.
 */
public class MoveHouseRegistCreateViewHolder extends BaseViewHolder {
    /**
     * Request code passed to SImagePicker.forResult in the title-bar camera handler, so the
     * picked-image result comes back to the activity under this number.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * mItem1 to mItem6 are the tap rows whose label, reached through findLabel, shows the current
     * picker choice; each row's click opens its matching popup window.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    /**
     * mV2 to mV8 are the single-line inputs; mV2 is also overwritten by setOwnerObjects with the
     * chosen owner's description.
     */
    private LeftTextRightEditHavStarBuilder mV2;
    private LeftTextRightEditHavStarBuilder mV4;
    private LeftTextRightEditHavStarBuilder mV5;
    private LeftTextRightEditHavStarBuilder mV6;
    private LeftTextRightEditHavStarBuilder mV7;
    private LeftTextRightEditHavStarBuilder mV8;
    private LeftTextBottomEditHavStarBuilder assistEditext;
    private LeftTextBottomEditHavStarBuilder goodListEditext;
    private LeftTextBottomEditHavStarBuilder commentEditext;
    /**
     * Holds the image paths chosen for upload; its capacity decides how many more images the
     * camera button lets the picker return.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * The same object passed to the superclass, cast in the constructor to reach the cascade
     * loaders, commitImg and submit.
     */
    private IMoveHouseGreateImpl impl;
    private RecyclerView mRecyclerView;
    /**
     * Starts as today's date in yyyy-MM-dd form, so the move time sent on submit is today unless
     * the date picker changes it.
     */
    private String mTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
    /**
     * Stays null until fillDate runs; until then, tapping the date row does nothing.
     */
    private TimePopupWindow datePopupWindow;

    //物业项目
    private CheckPopupWindow projectPopupWindow;
    /**
     * Each picker/id pair is replaced only when its set* method gets a non-empty list; the ids
     * stay null until then and are sent as they are.
     */
    private String projectId;
    private CheckPopupWindow buildingPopupWindow;
    private String buildingId;
    private CheckPopupWindow housePopupWindow;
    private String houseId;
    private CheckPopupWindow ownerNamePopupWindow;
    private String ownerObjectId;
    private CheckPopupWindow MoveTypePopupWindow;
    private String MoveType;
    /**
     * Thin divider above the image strip; shown and hidden together with mRecyclerView.
     */
    private View mRecyclerViewLine;
    /**
     * The cast fails with ClassCastException unless impl implements IMoveHouseGreateImpl.
     */
    public MoveHouseRegistCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl impl) {
        super(context, impl);
        this.impl = (IMoveHouseGreateImpl) impl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // When the user deletes the last image in the strip, both the strip and its divider are
        // hidden, matching what fillSubImageList does for an empty list.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The adapter may report a delete before initView has created these views, so both
                // are checked for null first.
                if (mRecyclerView != null && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        // root stacks, top to bottom, the scrolling form and then the submit bar added by
        // gBottomMenu.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: screen height minus 0.266 of screen width minus the
        // status bar. It does not use a weight, and the rest of the screen is left for the bottom
        // bar appended to root afterwards.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));

        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);
        // The first three rows (project, building, house) are built with the fifth-from-last flag
        // true and the rows after them with false; only the getItemFix call sees the difference.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(mItem1);

        // Hairline divider 0.0018 of screen width high, inset by 0.037 of width on both sides; the
        // same divider is repeated between all rows below.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);

        mItem2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(mItem2);

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);

        mItem3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(mItem3);

        // Grey spacer that separates the property group from the customer group.
        View padding = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        base.addView(padding);

        // The text of this row's label is what commitOrder sends as the customer name, so it stays
        // empty if no owner list ever arrives.
        mItem4 = getItemFix(ui, "顾客姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem4);

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);

        // Required phone input; setOwnerObjects fills it from the owner's description, overwriting
        // whatever was typed.
        mV2 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV2.create()
                .setLabelText("顾客电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入顾客电话")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);

        mV4 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV4.create()
                .setLabelText("身份证号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入身份证号")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);

        // Date row; its label is written only by fillDate and by the date picker's select
        // listener.
        mItem5 = getItemFix(ui, "搬迁日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem5);

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);

        mV5 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV5.create()
                .setLabelText("车牌号")
                .setEditType(EditorInfo.TYPE_CLASS_TEXT)
                .setEditHint("请输入车牌号")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);

        mV6 = new LeftTextRightEditHavStarBuilder(mContext);
        // The only single-line input with isShowStar(false), and checkStatus does not check it, so
        // an empty fee memo is submitted as an empty string.
        base.addView(mV6.create()
                .setLabelText("缴费情况")
                .setEditType(EditorInfo.TYPE_CLASS_TEXT)
                .setEditHint("请输入缴费情况")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);

        mItem6 = getItemFix(ui, "搬迁类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem6);

        padding = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        base.addView(padding);

        // Optional multi-line input; checkStatus skips it.
        assistEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(assistEditext.create()
                .isShowStar(false)
                .setLabelText("协助事宜")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入协助事宜")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);

        mV7 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV7.create()
                .setLabelText("负责人")
                .setEditType(EditorInfo.TYPE_CLASS_TEXT)
                .setEditHint("请输入负责人")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);

        mV8 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV8.create()
                .setLabelText("负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入负责人电话")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);


        // Multi-line input shown with a star; checkStatus rejects the submit when it is blank.
        goodListEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(goodListEditext.create()
                .isShowStar(true)
                .setLabelText("物品清单")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入物品清单")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        base.addView(line);


        // Optional multi-line remarks; sent as comment without validation.
        commentEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(commentEditext.create()
                .isShowStar(false)
                .setLabelText("特殊说明")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入特殊说明")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        padding = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        base.addView(padding);

        // Header row above the image strip; its right-hand text is left empty.
        View m3 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        // The divider and the strip start hidden and only become visible once fillSubImageList
        // gets a non-empty list.
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        mRecyclerViewLine.setVisibility(View.GONE);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        // A horizontal list, so thumbnails scroll sideways in a strip a quarter of screen width
        // high.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        base.addView(new LinearListBuilder(mContext).create()
                .compositeVerticalList(false, m3, mRecyclerViewLine, mRecyclerView)
                .build());

        padding = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3);
        base.addView(padding);

        // Added after the scroll view, so the submit bar sits below the form instead of scrolling
        // with it.
        gBottomMenu(root);

        // Each row opens its picker only when that picker exists and is not already showing.
        // Before its data arrives a tap is ignored, and a second tap while it is open does not
        // show it twice.
        mItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ownerNamePopupWindow != null && !ownerNamePopupWindow.isShowing()) {
                    ownerNamePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MoveTypePopupWindow != null && !MoveTypePopupWindow.isShowing()) {
                    MoveTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        return root;
    }

    /**
     * Every getItemFix row keeps its display text in a TextView with id R.id.btn; the cast fails
     * if the row has no such view.
     */
    private TextView findLabel(View root) {
        return (TextView) root.findViewById(R.id.btn);
    }

    /**
     * A new picker is built on each call, replacing the old one. Selectable years run from the
     * current year to 100 years later, so past years cannot be picked. The spinner starts at the
     * given date, or now when it is null.
     */
    public void fillDate(Date date) {
        datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        datePopupWindow.setRange(year, year + 100);
        // 未传入日期时默认显示当前时间
        datePopupWindow.setTime(date==null?new Date():date);
        datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A chosen date is reduced to yyyy-MM-dd, dropping any time of day; that string is
                // both shown on the row and sent as the move time.
                mTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(mItem5).setText(mTime);
            }
        });
        // Shows mTime, the last selected date or today, and not the date argument; the argument
        // only positions the spinner.
        findLabel(mItem5).setText(mTime);
    }

    /**
     * On a null or empty list nothing changes: the previous picker and projectId stay, and no
     * buildings are requested. Otherwise the first project is taken as the default at once.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            //设置选择的三级联动监听
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only the first wheel index is used. For example, picking index 2 of three
                    // projects shows the third name, stores its id and asks impl for that
                    // project's buildings.
                    findLabel(mItem1).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    impl.getBuildings(projectId);
                }
            });
            //这里设置默认的位置
            findLabel(mItem1).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            // Requesting buildings right away for the default project lets the cascade fill
            // defaults all the way down without any taps.
            impl.getBuildings(projectId);
        }
    }

    /**
     * Same pattern one level down. A null or empty list leaves the earlier building picker and
     * buildingId in place, even after a different project was chosen.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            //设置选择的三级联动监听
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mItem2).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    impl.getHouses(buildingId);
                }
            });
            //这里设置默认的位置
            findLabel(mItem2).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            // Asks impl for the houses of the default building as soon as the list arrives.
            impl.getHouses(buildingId);
        }
    }

    /**
     * Third level; houseId is what the submit sends as the estate id.
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            //设置选择的三级联动监听
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mItem3).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    impl.getOwnersByHouseId(houseId);
                }
            });
            //这里设置默认的位置
            findLabel(mItem3).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            // Starts the owner lookup for the default house right away.
            impl.getOwnersByHouseId(houseId);
        }
    }

    /**
     * Last level of the cascade; choosing an owner issues no further request.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            ownerNamePopupWindow = new CheckPopupWindow(mContext);
            ownerNamePopupWindow.setPicker(datas);
            //设置选择的三级联动监听
            ownerNamePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mItem4).setText(datas.get(options1).getName());
                    // The owner's description is copied into the customer phone field, replacing
                    // its current text.
                    mV2.getEditText().setText(datas.get(options1).getDescription());
                    ownerObjectId = datas.get(options1).getId();
                }
            });
            //这里设置默认的位置
            findLabel(mItem4).setText(datas.get(0).getName());
            mV2.getEditText().setText(datas.get(0).getDescription());
            ownerObjectId = datas.get(0).getId();
        }
    }
    /**
     * Independent of the cascade; MoveType holds the chosen entry's id, not its name, and that id
     * is what gets submitted.
     */
    public void setMoveType(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            MoveTypePopupWindow = new CheckPopupWindow(mContext);
            MoveTypePopupWindow.setPicker(datas);
            //设置选择的三级联动监听
            MoveTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mItem6).setText(datas.get(options1).getName());
                    MoveType = datas.get(options1).getId();
                }
            });
            //这里设置默认的位置
            findLabel(mItem6).setText(datas.get(0).getName());
            MoveType = datas.get(0).getId();
        }
    }

    /**
     * Builds a single-button bar 0.1333 of screen width high, with a full-width divider above it,
     * at the bottom of root.
     */
    private void gBottomMenu(LinearLayout root) {
        LinearLayout piece3 = getMenuItem("提交", 0, 0);
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xffcccccc);
        View m4 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3)
                .build();

        line = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        root.addView(line);
        root.addView(m4);
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        // A bg of 0 means the default blue and a textC of 0 means white, so 0 can never select a
        // transparent background or black text.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the button fill the bar's width.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), text, 17, textC == 0 ? 0xffffffff : textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        // Submit flow: stop at the first validation failure. Otherwise upload images through
        // impl.commitImg when any are attached, and build the order directly when there are none.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkStatus()) {
                    ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                    if (imageList != null && imageList.size() > 0) {
                        impl.commitImg(imageList);
                    } else {
                        commitOrder();
                    }
                }
            }
        });
        return piece3;
    }

    /**
     * Checks fields in a fixed order and stops at the first blank one, so only one toast appears
     * per tap. Text is trimmed first, so whitespace-only input counts as blank. The picker ids and
     * the optional inputs are not checked here.
     */
    private boolean checkStatus() {
        boolean ok = false;
        if (CommonTextUtils.isEmpty(mV2.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.customer_phone_is_null));
        } else if (CommonTextUtils.isEmpty(mV4.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.identity_card_is_null));
        }  else if (CommonTextUtils.isEmpty(mV5.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.car_num_is_null));
        } else if (CommonTextUtils.isEmpty(mV7.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.owner_is_null));
        } else if (CommonTextUtils.isEmpty(mV8.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.owner_phone_is_null));
        } else if (CommonTextUtils.isEmpty(goodListEditext.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.good_list_is_null));
        } else {
            ok = true;
        }
        return ok;
    }

    private void commitOrder() {
        // The loading indicator is shown here, before the param is built; commitOrderWithImg does
        // not call it itself.
        LoadingUtils.showLoading(mContext);
        MoveHouseRegistCreateParam param = new MoveHouseRegistCreateParam();
        param.setAssist(assistEditext.getEditText().getText().toString().trim());
        param.setCarNumber(mV5.getEditText().getText().toString().trim());
        param.setComment(commentEditext.getEditText().getText().toString().trim());
        // The customer name is read from the owner row's label, not from a stored field.
        param.setCustomerName(findLabel(mItem4).getText().toString().trim());
        param.setCustomerPhone(mV2.getEditText().getText().toString().trim());
        // houseId, MoveType and ownerObjectId may still be null if their lists never arrived,
        // since checkStatus does not test them.
        param.setEstateId(houseId);
        param.setFeeMemo(mV6.getEditText().getText().toString().trim());
        param.setGoodsList(goodListEditext.getEditText().getText().toString().trim());
        param.setIdentityCard(mV4.getEditText().getText().toString().trim());
        param.setMoveOwner(mV7.getEditText().getText().toString().trim());
        param.setMoveTime(mTime);
        param.setMoveType(MoveType);
        param.setOwnerID(ownerObjectId);
        param.setOwnerPhone(mV8.getEditText().getText().toString().trim());
        // The user id is read from stored preferences under the key "userId" on every submit.
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        impl.submit(param);
    }

    /**
     * Public finish step for the image path: builds the same param as commitOrder and adds the
     * attachment ids it is given.
     */
    public void commitOrderWithImg(ArrayList<String> attachIds) {
        MoveHouseRegistCreateParam param = new MoveHouseRegistCreateParam();
        param.setAssist(assistEditext.getEditText().getText().toString().trim());
        param.setCarNumber(mV5.getEditText().getText().toString().trim());
        param.setComment(commentEditext.getEditText().getText().toString().trim());
        param.setCustomerName(findLabel(mItem4).getText().toString().trim());
        param.setCustomerPhone(mV2.getEditText().getText().toString().trim());
        param.setEstateId(houseId);
        param.setFeeMemo(mV6.getEditText().getText().toString().trim());
        param.setGoodsList(goodListEditext.getEditText().getText().toString().trim());
        param.setIdentityCard(mV4.getEditText().getText().toString().trim());
        param.setMoveOwner(mV7.getEditText().getText().toString().trim());
        param.setMoveTime(mTime);
        param.setMoveType(MoveType);
        param.setOwnerID(ownerObjectId);
        param.setOwnerPhone(mV8.getEditText().getText().toString().trim());
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setAttachIds(attachIds);
        impl.submit(param);
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title-bar action and a tap on the left area just finish the activity; nothing
        // on the form is saved.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.mhourseregist));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCanInsertDataSize gives the remaining room in the adapter. At 0 a toast is
                // shown instead of the picker; otherwise the picker lets the user pick at most
                // that many, in a three-column grid with a camera entry.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    SImagePicker.from(castAct(mContext))
                            .maxCount(size)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    /**
     * The adapter is attached again on each call. A non-empty list replaces the strip's data and
     * shows it with its divider; a null or empty list clears the data and hides both.
     */
    public void fillSubImageList(List<String> pathList) {
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList != null && pathList.size() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        } else {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        }
    }
}
