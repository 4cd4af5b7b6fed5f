/*
 * Builds the form screen for registering a house move: a scrolling column of picker rows and text
 * inputs, a horizontal image strip, and a bottom submit button. The picker rows open bottom
 * popups, which are filled by setProjects, setBuildings, setHouses, setOwnerObjects, setMoveType
 * and fillDate. Picking a project, building or house stores its id and asks impl for the data of
 * the next level, so the selections form a cascade. The selected ids, the MoveType id and mTime
 * are kept in fields and read only when the order is built. Submitting checks the required inputs,
 * then either hands the picked images to impl.commitImg or builds a MoveHouseRegistCreateParam for
 * impl.submit; commitOrderWithImg builds the same param with attachment ids added.
 */
package com.pelrolio.palmtoplib.ui.activity.mhouseregist.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.MoveHouseRegistCreateParam;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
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
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class MoveHouseRegistCreateViewHolder extends BaseViewHolder {

    /**
     * Request code given to SImagePicker.forResult, so the hosting activity can match the picker's
     * result in its onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    private LeftTextRightEditHavStarBuilder ownerPhoneRow;
    /**
     * Each popup stays null until its setter receives a non-empty list. The row click handlers
     * check for null, so tapping a row before its data arrives does nothing.
     */
    private CheckPopupWindow projectPopupWindow;//物业项目的
    private CheckPopupWindow buildingPopupWindow;//建筑结构的
    private CheckPopupWindow housePopupWindow;//房产信息的
    private TimePopupWindow datePopupWindow;//时间的
    private CheckPopupWindow ownerNamePopupWindow;

    /**
     * Created only by setMoveType, and shown by the click handler on moveTypeItem.
     */
    private CheckPopupWindow MoveTypePopupWindow;

    /**
     * Free-text rows. checkStatus requires some of them to be non-empty, and both commit methods
     * read all of them, trimmed.
     */
    private LeftTextRightEditHavStarBuilder customerPhoneRow;
    private LeftTextRightEditHavStarBuilder identityCardRow;
    private LeftTextRightEditHavStarBuilder carNumberRow;
    private LeftTextRightEditHavStarBuilder feeMemoRow;

    private LeftTextRightEditHavStarBuilder ownerRow;
    private LeftTextBottomEditHavStarBuilder goodListEditext;
    private LeftTextBottomEditHavStarBuilder commentEditext;
    private LeftTextBottomEditHavStarBuilder assistEditext;

    /**
     * Ids of the current selections. Each starts null, is set to the first list entry when its
     * setter gets data, and is replaced on every pick. The commit methods send them as they are,
     * so a level whose list never arrived is sent as null.
     */
    private String projectId;
    private String buildingId;
    private String houseId;
    private String ownerObjectId;
    private String MoveType;

    /**
     * Defaults to today in yyyy-MM-dd form (four-digit year, two-digit month and day), so a move
     * date is sent even if the date popup is never opened.
     */
    private String mTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");

    /**
     * Selection rows whose label TextView is reached through findLabel. Their click handlers are
     * attached at the end of initView.
     */
    private View projectItem;
    private View buildingItem;
    private View houseItem;
    private View ownerNameItem;
    private View moveDateItem;
    private View moveTypeItem;


    /**
     * Holds the picked image paths. At submit time, whether getDatas is empty decides between
     * impl.commitImg and commitOrder.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private RecyclerView mRecyclerView;
    private View mRecyclerViewLine;


    /**
     * Set in the constructor by casting the passed IBaseViewImpl, so any impl that does not
     * implement IMoveHouseGreateImpl throws ClassCastException there.
     */
    private IMoveHouseGreateImpl impl;

    /**
     * The adapter is created before any views exist. Its last-image-deleted listener therefore
     * checks that the strip views are non-null before hiding them.
     */
    public MoveHouseRegistCreateViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        this.impl = (IMoveHouseGreateImpl) impl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // Hiding both the line and the list after the last image is deleted makes the
                // strip collapse exactly as it does in fillSubImageList for an empty list.
                if (mRecyclerView != null && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a vertical root that holds a fixed-height NestedScrollView with all form rows,
     * followed by the bottom submit menu. It then wires each selection row to show its popup at
     * the bottom of the activity's decor view.
     */
    @Override
    protected View initView() {
        LinearLayout main;
        main = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        main.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The height is getHeightRate(1.0) minus getWidthRate(0.266) minus the status bar height.
        // The space left below the scroll view in main is where gBottomMenu adds its divider and
        // button row.
        ui.setParams(scrollView, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext),
                0, null, 0));
        main.addView(scrollView);

        LinearLayout container = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(container);


        // Project, building and house come first because each choice drives the request for the
        // next list. Their labels start empty and are filled by the setters.
        projectItem = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        container.addView(projectItem);
        // Divider rows are 0.0018 of the screen width tall with 0.037-width side margins. The
        // 0.037-tall gray padding views instead separate groups of rows.
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        buildingItem = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        container.addView(buildingItem);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        houseItem = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        container.addView(houseItem);
        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The name chosen here is also the customer name that the commit methods read back from
        // this row's label.
        ownerNameItem = getItemFix(ui, "顾客姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        container.addView(ownerNameItem);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // Besides what the user types, setOwnerObjects writes the chosen owner's description into
        // this field, replacing any typed text.
        customerPhoneRow = new LeftTextRightEditHavStarBuilder(mContext);
        container.addView(customerPhoneRow.create().setLabelText("顾客电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入顾客电话").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        identityCardRow = new LeftTextRightEditHavStarBuilder(mContext);
        container.addView(identityCardRow.create().setLabelText("身份证号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入身份证号").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        moveDateItem = getItemFix(ui, "搬迁日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        container.addView(moveDateItem);
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        carNumberRow = new LeftTextRightEditHavStarBuilder(mContext);
        container.addView(carNumberRow.create().setLabelText("车牌号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入车牌号").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // Shown without a star, and checkStatus does not check it, so it may be submitted empty.
        feeMemoRow = new LeftTextRightEditHavStarBuilder(mContext);
        container.addView(feeMemoRow.create().setLabelText("缴费情况").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入缴费情况").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        moveTypeItem = getItemFix(ui, "搬迁类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        container.addView(moveTypeItem);
        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Optional, like the special-notes field further down: no star, and not checked by
        // checkStatus.
        assistEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        container.addView(assistEditext.create().isShowStar(false).setLabelText("协助事宜").setLabelTextSize(15).
                setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                setEditHintText("请输入协助事宜").
                setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).
                build());
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        ownerRow = new LeftTextRightEditHavStarBuilder(mContext);
        container.addView(ownerRow.create().setLabelText("负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        ownerPhoneRow = new LeftTextRightEditHavStarBuilder(mContext);
        container.addView(ownerPhoneRow.create().setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入负责人电话").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // Required: this is the last field checkStatus tests before allowing submission.
        goodListEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        container.addView(goodListEditext.create().isShowStar(true).setLabelText("物品清单").setLabelTextSize(15).
                setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                setEditHintText("请输入物品清单").
                setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).
                build());
        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        commentEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        container.addView(commentEditext.create().isShowStar(false).setLabelText("特殊说明").setLabelTextSize(15).
                setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                setEditHintText("请输入特殊说明").
                setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).
                build());
        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Header row of the image section. The divider and RecyclerView below it start GONE and
        // appear only when fillSubImageList gets a non-empty list.
        LeftTextRightTextBuilder viewImageRow = new LeftTextRightTextBuilder(mContext);
        View view = viewImageRow.create().
                setLabel1TextAndColor("查看图片", 0xff666666).
                setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).
                setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f)).
                setLabel2TextAndColor("", 0xff999999).
                isShowArrow(false).
                build();
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        mRecyclerViewLine.setVisibility(View.GONE);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        // Images scroll horizontally in a strip 0.25 of the screen width tall.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));

        LinearListBuilder linearListBuilder = new LinearListBuilder(mContext);
        // Stacks header, divider and image list into one vertical block, so toggling the
        // visibility of the last two collapses or expands the section.
        View layout = linearListBuilder.create().compositeVerticalList(false, view, mRecyclerViewLine,
                mRecyclerView).build();
        container.addView(layout);

        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Added to main after the scroll view, so the submit row sits below the scrolling content
        // instead of inside it.
        gBottomMenu(main);
        // The same pattern repeats for all six rows: the popup is shown only if its setter has
        // created it and it is not already showing, which prevents a double show on repeated taps.
        projectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        buildingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        houseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        ownerNameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ownerNamePopupWindow != null && !ownerNamePopupWindow.isShowing()) {
                    ownerNamePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // datePopupWindow is created only by fillDate, so this row stays inert until fillDate has
        // been called.
        moveDateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        moveTypeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MoveTypePopupWindow != null && !MoveTypePopupWindow.isShowing()) {
                    MoveTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        return main;
    }

    /**
     * Returns the TextView with id btn inside a selection row. All selection labels are read and
     * written through here.
     */
    private TextView findLabel(View viewGroup) {
        return (TextView) viewGroup.findViewById(R.id.btn);
    }

    /**
     * Builds a new date popup on every call, replacing the previous one, with years from the
     * current year up to 100 years later. The wheel starts at startDate, or at now when startDate
     * is null. A pick rewrites mTime and the row label. The final line shows the current mTime,
     * not startDate, so before any pick the label shows today or the last picked date.
     */
    public void fillDate(Date startDate) {
        datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar currentTime = Calendar.getInstance();
        int currentYear = currentTime.get(Calendar.YEAR);
        // With current year Y the selectable range is Y to Y+100, so past years cannot be picked.
        datePopupWindow.setRange(currentYear + 0, currentYear + 100);
        datePopupWindow.setTime(startDate == null ? new Date() : startDate);
        datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                mTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(moveDateItem).setText(mTime);
            }
        });
        findLabel(moveDateItem).setText(mTime);
    }

    /**
     * A null or empty list returns without changes. Otherwise the first project is selected at
     * once and impl.getBuildings is called, which starts the cascade without any user action.
     * Example: for the list [A, B], the label shows A and buildings for A are requested; picking
     * index 1 later shows B, stores B's id and requests buildings for B.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only options1, the index of the picked entry in datas, is used; the other
                    // two indexes are ignored.
                    findLabel(projectItem).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    impl.getBuildings(projectId);
                }
            });
            findLabel(projectItem).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            impl.getBuildings(projectId);
        }
    }

    /**
     * Same pattern one level down: the first building is auto-selected and impl.getHouses is
     * called. A null or empty list leaves the earlier buildingId, houseId and their labels as they
     * were.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(buildingItem).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();
                    impl.getHouses(buildingId);
                }
            });
            findLabel(buildingItem).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            impl.getHouses(buildingId);

        }

    }

    /**
     * The first house is auto-selected and owners are requested for it. houseId is what the commit
     * methods send as the estate id.
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(houseItem).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();
                    impl.getOwnersByHouseId(houseId);
                }
            });
            findLabel(houseItem).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();

            impl.getOwnersByHouseId(houseId);

        }
    }

    /**
     * Selecting an owner sets three things at once: the name label, the customer phone field (from
     * the entry's description) and ownerObjectId. No further request is made.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            ownerNamePopupWindow = new CheckPopupWindow(mContext);
            ownerNamePopupWindow.setPicker(datas);
            ownerNamePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(ownerNameItem).setText(datas.get(options1).getName());
                    customerPhoneRow.getEditText().setText(datas.get(options1).getDescription());
                    ownerObjectId = datas.get(options1).getId();
                }
            });
            findLabel(ownerNameItem).setText(datas.get(0).getName());
            customerPhoneRow.getEditText().setText(datas.get(0).getDescription());
            ownerObjectId = datas.get(0).getId();
        }
    }


    /**
     * End of a chain, with no request to impl. Only the chosen entry's id is stored in MoveType
     * for submission.
     */
    public void setMoveType(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            MoveTypePopupWindow = new CheckPopupWindow(mContext);
            MoveTypePopupWindow.setPicker(datas);
            MoveTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(moveTypeItem).setText(datas.get(options1).getName());
                    MoveType = datas.get(options1).getId();
                }
            });
            findLabel(moveTypeItem).setText(datas.get(0).getName());
            MoveType = datas.get(0).getId();
        }

    }


    /**
     * 底部按钮
     *
     * @param container
     */
    private void gBottomMenu(LinearLayout container) {
        // Passing 0 for both colours selects the defaults that getMenuItem substitutes.
        LinearLayout commitLl = getMenuItem("提交", 0, 0);
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        LeftTextRightAnyViewBuilder builder3 = new LeftTextRightAnyViewBuilder(mContext);
        // The row is 0.1333 of the screen width tall with zero padding and holds the single submit
        // button.
        View view = builder3.create().
                setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).
                setRootLayoutPadding(new Rect(0, 0, 0, 0)).
                addHorizontalListItemViewhasLine(commitLl).build();

        container.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));//一条灰色的线
        container.addView(view);
    }

    /**
     * 底部的按钮
     *
     */
    private LinearLayout getMenuItem(String text, int backgroundColor, int textColor) {

        // A backgroundColor of 0 is replaced by 0xff56bbed, and a textColor of 0 is replaced by
        // white below. A caller therefore cannot ask for colour value 0 itself.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, backgroundColor == 0 ? 0xff56bbed : backgroundColor, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the button take all the row's free width.
        ui.setParams(linearLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));

        TextView label = ui.gTextView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), text, Gravity.CENTER, textColor == 0 ? 0xffffffff : textColor);
        ui.setTextSie(15, label);
        linearLayout.addView(label);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes on only when Util.isNotFastClick() returns true. Any other result
                // makes the tap do nothing.
                if (Util.isNotFastClick()) {
                    //进行数据校验
                    if (checkStatus()) {
                        // With images picked, the paths go to impl.commitImg and nothing is
                        // submitted here. commitOrderWithImg is the public method that takes a
                        // string list as attachment ids. Without images, the order is built and
                        // submitted directly.
                        ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                        if (imageList != null && imageList.size() > 0) {
                            impl.commitImg(imageList);
                        } else {
                            commitOrder();
                        }

                    }

                }

            }
        });
        return linearLayout;

    }

    /**
     * Checks the fields in a fixed order: customer phone, identity card, car number, responsible
     * person, responsible person's phone, goods list. It stops at the first one that is empty
     * after trimming, toasts its message and returns false. Whitespace-only input counts as empty.
     * Example: with the phone filled and the identity card set to two spaces, the identity-card
     * toast is shown and nothing is submitted. The picker selections and the optional text fields
     * are not checked.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(customerPhoneRow.getEditText().getText().toString().trim())) {
            //客户电话为空
            YSToast.showToast(mContext, mContext.getString(R.string.customer_phone_is_null));
            return false;
        }
        if (CommonTextUtils.isEmpty(identityCardRow.getEditText().getText().toString().trim())) {
            //身份证号为空
            YSToast.showToast(mContext, mContext.getString(R.string.identity_card_is_null));
            return false;
        }
        if (CommonTextUtils.isEmpty(carNumberRow.getEditText().getText().toString().trim())) {
            //车牌号为空
            YSToast.showToast(mContext, mContext.getString(R.string.car_num_is_null));
            return false;
        }
        if (CommonTextUtils.isEmpty(ownerRow.getEditText().getText().toString().trim())) {
            //负责人为空
            YSToast.showToast(mContext, mContext.getString(R.string.owner_is_null));
            return false;
        }
        if (CommonTextUtils.isEmpty(ownerPhoneRow.getEditText().getText().toString().trim())) {
            //负责人电话为空
            YSToast.showToast(mContext, mContext.getString(R.string.owner_phone_is_null));
            return false;
        }
        if (CommonTextUtils.isEmpty(goodListEditext.getEditText().getText().toString().trim())) {
            //物品清单为空
            YSToast.showToast(mContext, mContext.getString(R.string.good_list_is_null));
            return false;
        }

        return true;
    }


    /**
     * Shows the loading indicator, then copies every field into a new param and passes it to
     * impl.submit; the indicator is not dismissed here. The customer name comes from the owner
     * row's label, and userId is read from preferences under the key "userId".
     */
    private void commitOrder() {
        LoadingUtils.showLoading(mContext);
        MoveHouseRegistCreateParam moveHouseRegistCreateParam = new MoveHouseRegistCreateParam();
        moveHouseRegistCreateParam.setAssist(assistEditext.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setCarNumber(carNumberRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setComment(commentEditext.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setCustomerName(findLabel(ownerNameItem).getText().toString().trim());
        moveHouseRegistCreateParam.setCustomerPhone(customerPhoneRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setEstateId(houseId);//房产信息(房产id)
        moveHouseRegistCreateParam.setFeeMemo(feeMemoRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setGoodsList(goodListEditext.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setIdentityCard(identityCardRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setMoveOwner(ownerRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setMoveTime(mTime);
        moveHouseRegistCreateParam.setMoveType(MoveType);
        moveHouseRegistCreateParam.setOwnerID(ownerObjectId);
        moveHouseRegistCreateParam.setOwnerPhone(ownerPhoneRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        impl.submit(moveHouseRegistCreateParam);
    }

    /**
     * Builds the same param as commitOrder plus attachIds from stringList, but does not call
     * LoadingUtils.showLoading itself. Any field added to one commit method must be added to the
     * other to keep both submissions alike.
     */
    public void commitOrderWithImg(ArrayList<String> stringList) {
        MoveHouseRegistCreateParam moveHouseRegistCreateParam = new MoveHouseRegistCreateParam();
        moveHouseRegistCreateParam.setAssist(assistEditext.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setCarNumber(carNumberRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setComment(commentEditext.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setCustomerName(findLabel(ownerNameItem).getText().toString().trim());
        moveHouseRegistCreateParam.setCustomerPhone(customerPhoneRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setEstateId(houseId);//房产信息(房产id)
        moveHouseRegistCreateParam.setFeeMemo(feeMemoRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setGoodsList(goodListEditext.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setIdentityCard(identityCardRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setMoveOwner(ownerRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setMoveTime(mTime);
        moveHouseRegistCreateParam.setMoveType(MoveType);
        moveHouseRegistCreateParam.setOwnerID(ownerObjectId);
        moveHouseRegistCreateParam.setOwnerPhone(ownerPhoneRow.getEditText().getText().toString().trim());
        moveHouseRegistCreateParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        moveHouseRegistCreateParam.setAttachIds(stringList);
        impl.submit(moveHouseRegistCreateParam);

    }


    /**
     * Both the TitleBarHolder callback and a tap on the left title area finish the activity. The
     * right camera icon opens the image picker, limited to the slots the adapter still has free.
     */
    @Override
    protected void initToolBar(View rootView) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.mhourseregist));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCanInsertDataSize gives the remaining slots, and 0 blocks the picker with a
                // toast stating the limit of 10. Example: if the adapter reports 3 free slots, the
                // picker allows at most 3 picks.
                int data = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (data == 0) {//此时已经上传了10张照片
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // The picker is shown 3 per row with a camera entry. Its result comes back to the
                // activity under REQUEST_CODE_IMAGE.
                SImagePicker.from(castAct(mContext))//activity中
                        .maxCount(data)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)//显示拍照
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * Attaches the adapter on every call. A null or empty list clears the adapter and hides the
     * strip and its divider; otherwise both are shown and the list is passed to setDatas. The
     * adapter's contents then decide the image branch on submit.
     */
    public void fillSubImageList(List<String> subImageList) {
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (subImageList == null || subImageList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(subImageList);
        }
    }
}
