/*
 * Builds and runs a scrolling form that registers a goods move for a property: bottom popups pick
 * a project, building, house and owner in cascade, and the other fields are typed in. Lists arrive
 * through the public setters. Each non-empty list shows its first entry, stores that entry's id
 * and asks impl for the next level's data. Picking an entry in a popup does the same for the
 * chosen row. Popups stay null until their setter gets data, and the tap handlers then do nothing.
 * The bottom button validates the required fields, then either passes the held images to
 * impl.commitImg or builds an ArticleMoveCreateParam and calls impl.submit; commitOrderWithImg
 * submits with attachment ids.
 */
package com.pelrolio.palmtoplib.ui.activity.articlemregist.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ArticleMoveCreateParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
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

/**
 * Keeps the ids picked so far next to the views that display them. Only the ids, the trimmed field
 * texts and mTime go into the submitted parameters; the row labels are for display only.
 */
public class ArticleMoveRegistCreateViewHolder extends BaseViewHolder {
    /**
     * Same object as the base class's mImpl, cast in the constructor, so a host that does not
     * implement IArticleMoveGreateImpl fails there with a ClassCastException.
     */
    private IArticleMoveGreateImpl impl;

    /**
     * Request code passed to SImagePicker.forResult when the camera icon is tapped, so the picked
     * images come back to the activity under this code.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    /**
     * Each popup is rebuilt by its setter on every non-empty list and set back to null when its
     * level is cleared, so a tap on its row does nothing until data arrives.
     */
    private CheckPopupWindow projectPopupWindow;
    private CheckPopupWindow buildingPopupWindow;
    private CheckPopupWindow housePopupWindow;
    private CheckPopupWindow ownerPopupWindow;
    private TimePopupWindow datePopupWindow;

    /**
     * Defaults to today's date, so a move time is submitted even if the user never opens the date
     * popup. The date row's label, however, stays empty until fillDate runs.
     */
    private String mTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
    /**
     * Current selections. buildingId and houseId become null when their level is cleared; houseId
     * is sent as estateId and ownerObjectId as customerID.
     */
    private String projectId;
    private String buildingId;
    private String houseId;
    private String ownerObjectId;//业主档案ID

    /**
     * Multi-line goods list field; checkStatus requires it to be non-empty.
     */
    private LeftTextBottomEditHavStarBuilder goodListEditext;
    /**
     * Customer name. It is not focusable and is filled only from the owner popup or
     * setOwnerObjects.
     */
    private LeftTextRightEditHavStarBuilder mV1;
    /**
     * Customer phone, filled from the owner entry's description. The user can also edit it.
     */
    private LeftTextRightEditHavStarBuilder mV2;
    /**
     * mV5 car number, mV6 move owner, mV7 owner contact, mV8 ID card and mV9 fee memo. All except
     * mV9 are required by checkStatus.
     */
    private LeftTextRightEditHavStarBuilder mV5;
    private LeftTextRightEditHavStarBuilder mV6;
    private LeftTextRightEditHavStarBuilder mV7;
    private LeftTextRightEditHavStarBuilder mV8;
    private LeftTextRightEditHavStarBuilder mV9;

    /**
     * Rows for project, building, house and move date. Each shows its text in the child TextView
     * with id btn, which findLabel looks up.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;

    /**
     * The divider and the horizontal image strip start out hidden. fillSubImageList shows them,
     * and the adapter's last-delete callback hides them again.
     */
    private View mRecyclerViewLine;
    private RecyclerView mRecyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;


    /**
     * The adapter is created before any views exist, and its listener only touches the strip, so
     * the null checks in whenLastImgDelete cover a callback that arrives before initView has run.
     */
    public ArticleMoveRegistCreateViewHolder(Context context, IBaseViewImpl mImpl) {
        super(context, mImpl);
        impl = (IArticleMoveGreateImpl) mImpl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (mRecyclerView != null && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected View initView() {
        // Outer column that holds the fixed-height scroll area with the bottom menu below it.
        LinearLayout panelRoot = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        panelRoot.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The height is an absolute value rather than a weight. If the bottom bar or status bar
        // height changes, this subtraction must change with it, or the bottom menu is pushed off
        // screen.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                //底下有个按钮，所以减去按钮区域的高度
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext),
                0,
                null,
                0));
        panelRoot.addView(scrollView);

        LinearLayout llRoot = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(llRoot);

        // The whole row is the tap target that opens the project popup; its label is replaced by
        // setProjects.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        llRoot.addView(mItem1);
        llRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        mItem2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        llRoot.addView(mItem2);
        llRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        mItem3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        llRoot.addView(mItem3);

        llRoot.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        mV1 = new LeftTextRightEditHavStarBuilder(mContext);
        llRoot.addView(mV1.create()
                .setLabelText("顾客姓名")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入顾客姓名")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        // Taking focus away stops keyboard entry. The click listener set on this EditText further
        // down opens the owner popup instead, so the name can only come from owner data.
        mV1.getEditText().setFocusable(false);
        llRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        mV2 = new LeftTextRightEditHavStarBuilder(mContext);
        llRoot.addView(mV2.create()
                .setLabelText("顾客电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入顾客电话")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        llRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // Date row. Its label is written by fillDate and by the date popup's select listener.
        mItem4 = getItemFix(ui, "搬迁日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        llRoot.addView(mItem4);
        llRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        mV5 = new LeftTextRightEditHavStarBuilder(mContext);
        llRoot.addView(mV5.create()
                .setLabelText("车牌号")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入车牌号")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        llRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        mV6 = new LeftTextRightEditHavStarBuilder(mContext);
        llRoot.addView(mV6.create()
                .setLabelText("搬迁负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入搬迁负责人")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        llRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        mV7 = new LeftTextRightEditHavStarBuilder(mContext);
        llRoot.addView(mV7.create()
                .setLabelText("负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入负责人电话")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        llRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));


        mV8 = new LeftTextRightEditHavStarBuilder(mContext);
        llRoot.addView(mV8.create()
                .setLabelText("负责人身份证")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入负责人身份证")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());
        llRoot.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

        // No star here, and checkStatus never checks this field, so the fee memo may be empty.
        mV9 = new LeftTextRightEditHavStarBuilder(mContext);
        llRoot.addView(mV9.create()
                .setLabelText("缴费情况")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入缴费情况")
                .isShowStar(false)
                .isShowArrow(false)
                .requestFocus(true)
                .build());


        llRoot.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        goodListEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        llRoot.addView(goodListEditext.create()
                .isShowStar(true)
                .setLabelText("物品清单")
                .setLabelTextSize(15)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),
                        0)
                .setEditHintText("请输入物品清单")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        llRoot.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        //查看图片
        LeftTextRightTextBuilder builder2 = new LeftTextRightTextBuilder(mContext);
        // Header row above the image strip. No click handler is attached to its labels here.
        View imageTitleView = builder2.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC);
        mRecyclerViewLine.setVisibility(View.GONE);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xFFF3F3F3);
        mRecyclerView.setVisibility(View.GONE);
        // Horizontal list sized to a quarter of the reference width in height.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));

        LinearListBuilder listBuilder = new LinearListBuilder(mContext);
        // Header, divider and strip are grouped into one vertical block, so showing or hiding the
        // strip only changes the height of this block.
        llRoot.addView(listBuilder.create()
                .compositeVerticalList(false, imageTitleView, mRecyclerViewLine, mRecyclerView)
                .build());

        llRoot.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Added after the scroll view, so the menu sits below the scroll area in panelRoot.
        gBottomMenu(panelRoot);

        // The null check covers a project list that has not arrived or was empty. The isShowing
        // check keeps a second tap from showing the same popup again while it is open.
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

        // The listener is on the EditText rather than a row, because the name field is not
        // focusable and a tap on it is the only way to choose another owner.
        mV1.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ownerPopupWindow != null && !ownerPopupWindow.isShowing()) {
                    ownerPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        mItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        return panelRoot;
    }

    /**
     * Assumes the row was built by getItemFix with a TextView of id btn. If that id is missing,
     * findViewById returns null and the caller's setText throws.
     */
    private TextView findLabel(View v) {
        return (TextView) v.findViewById(R.id.btn);
    }

    /**
     * Builds a new popup on every call. Its range starts at the current year and ends 100 years
     * later, and it opens at the given date, or at now when date is null.
     */
    public void fillDate(Date date) {
        datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Example: called in 2030, the picker offers years 2030 through 2130, so earlier years
        // cannot be chosen.
        datePopupWindow.setRange(year, year + 100);
        datePopupWindow.setTime(date == null ? new Date() : date);
        datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date d) {
                // Each pick overwrites both mTime and the label, so the value submitted always
                // matches the last pick.
                mTime = CommonUtils.getTime(d, "yyyy-MM-dd");
                findLabel(mItem4).setText(mTime);
            }
        });
        // A non-null date also becomes mTime, so the submitted move time matches the label until
        // a pick in the popup changes it.
        if (date != null) mTime = CommonUtils.getTime(date, "yyyy-MM-dd");
        // With a null date, mTime keeps its earlier value and the label shows whatever
        // CommonUtils.getTime returns for null.
        findLabel(mItem4).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * A null or empty list changes nothing: the old popup, label and projectId remain. Example:
     * for [A(id "1"), B(id "2")] the label shows A, projectId is "1" and getBuildings("1") is
     * called; picking row 1 later sets B and "2" and calls getBuildings("2").
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only the first index is used; the picker is a single column, so option2 and
                    // options3 are ignored.
                    findLabel(mItem1).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();

                    // The old building label and buildingId stay in place until setBuildings is
                    // called again with the new project's list.
                    impl.getBuildings(projectId);
                }
            });
            findLabel(mItem1).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            //select默认选择第一个，需要手动去请求楼栋列表
            impl.getBuildings(projectId);
        }
    }

    /**
     * Same contract as setProjects, one level down, except that an empty list clears the building
     * popup, buildingId and everything below them.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mItem2).setText(datas.get(options1).getName());
                    buildingId = datas.get(options1).getId();

                    impl.getHouses(buildingId);
                }
            });
            findLabel(mItem2).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();

            //select默认选择第一个，需要手动去请求房产列表
            impl.getHouses(buildingId);
        } else {
            // With no buildings the row shows empty text and taps on it do nothing until a
            // non-empty list arrives.
            buildingPopupWindow = null;
            buildingId = null;
            findLabel(mItem2).setText("");
            // Clearing cascades down, because the house and owner chosen under the old building no
            // longer apply.
            clearHouse();
        }
    }

    /**
     * Same contract as setProjects, one level down. The first house is taken as default and its
     * owner data is requested. An empty list clears the house popup, houseId and owner data.
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mItem3).setText(datas.get(options1).getName());
                    houseId = datas.get(options1).getId();

                    impl.getOwnersByHouseId(houseId);
                }
            });
            findLabel(mItem3).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();

            //select默认选择第一个，需要手动去请求业主档案信息
            impl.getOwnersByHouseId(houseId);
        } else {
            // Unlike setBuildings, an empty house list keeps buildingId and the building row as
            // they are.
            clearHouse();
        }
    }

    /**
     * Resets the house and owner levels together. Because mV1 and mV2 are emptied, checkStatus
     * blocks submission until new owner data is loaded.
     */
    private void clearHouse() {
        housePopupWindow = null;
        houseId = null;
        findLabel(mItem3).setText("");
        ownerPopupWindow = null;
        ownerObjectId = null;
        mV1.getEditText().setText("");
        mV2.getEditText().setText("");
    }

    /**
     * A null or empty list leaves the previous owner popup, ownerObjectId and name and phone texts
     * untouched. Example: for [{name N, description D, id 7}], mV1 shows N, mV2 shows D and
     * ownerObjectId becomes "7".
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            ownerPopupWindow = new CheckPopupWindow(mContext);
            ownerPopupWindow.setPicker(datas);
            ownerPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    mV1.getEditText().setText(datas.get(options1).getName());
                    // The description is placed in the phone field, so owner entries are expected
                    // to carry the contact number there.
                    mV2.getEditText().setText(datas.get(options1).getDescription());
                    ownerObjectId = datas.get(options1).getId();
                }
            });

            mV1.getEditText().setText(datas.get(0).getName());
            mV2.getEditText().setText(datas.get(0).getDescription());
            ownerObjectId = datas.get(0).getId();
        }
    }

    /**
     * Builds the fixed bottom bar with a single "完成" button. The bar's height is 0.1333 of the
     * reference width.
     */
    private void gBottomMenu(LinearLayout llPanel) {
        LinearLayout cancel = getMenuItem("完成", 0, 0);
        ui.gLineView(mContext, ui.gLinearLayoutParams(
                UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null), 0xFFCCCCCC);

        LeftTextRightAnyViewBuilder leftTextRightAnyViewBuilder = new LeftTextRightAnyViewBuilder(mContext);
        View bottomMenuView = leftTextRightAnyViewBuilder.create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.1333f),
                null,
                0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(
                        cancel
                ).build();
        // The divider is added first so it sits directly above the bar.
        llPanel.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        llPanel.addView(bottomMenuView);
    }

    /**
     * Zero means default for both colours: 0 for bgColor gives blue 0xFF56BBED and 0 for txtColor
     * gives white. Width 0 with weight 1 lets the item fill the bar's width.
     */
    private LinearLayout getMenuItem(String txt, int bgColor, int txtColor) {
        LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bgColor == 0 ? 0xFF56BBED : bgColor,
                Gravity.CENTER_VERTICAL);
        ui.setParams(ll, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));

        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0,
                null, Gravity.CENTER), txt, Gravity.CENTER, txtColor == 0 ? 0xFFFFFFFF : txtColor);
        ui.setTextSie(15, tv);
        ll.addView(tv);

        // isNotFastClick gates repeated taps before any validation runs. When images are held, they
        // go to impl.commitImg instead of submitting directly. commitOrderWithImg builds the same
        // parameters plus the attachment ids.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isNotFastClick()) {
                    if (checkStatus()) {
                        // A null list is treated the same as an empty one and takes the direct
                        // submit path.
                        ArrayList<String> imgs = imageListRecyclerViewAdapter.getDatas();
                        if (imgs != null && imgs.size() > 0) {
                            impl.commitImg(imgs);
                        } else {
                            // commitOrder shows the loading indicator itself; the image branch
                            // does not call LoadingUtils here.
                            commitOrder();
                        }
                    }
                }
            }
        });
        return ll;
    }

    /**
     * Checks the fields from top to bottom and stops at the first empty one, showing its toast.
     * Text is trimmed first, so input made only of spaces counts as empty.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(mV1.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "顾客姓名不能为空");
            return false;
        }
        if (CommonTextUtils.isEmpty(mV2.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "顾客电话不能为空");
            return false;
        }
        if (CommonTextUtils.isEmpty(mV5.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "车牌号不能为空");
            return false;
        }
        if (CommonTextUtils.isEmpty(mV6.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "搬迁负责人不能为空");
            return false;
        }
        if (CommonTextUtils.isEmpty(mV7.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "负责人电话不能为空");
            return false;
        }
        if (CommonTextUtils.isEmpty(mV8.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "负责人身份证不能为空");
            return false;
        }
        if (CommonTextUtils.isEmpty(goodListEditext.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "物品清单不能为空");
            return false;
        }
        return true;
    }

    /**
     * The field mapping matters: mV6 is sent as moveOwner, mV7 as ownerContact and mV8 as ownerID,
     * while the customer id is the owner record id. userId is read from the stored preferences
     * under the key "userId".
     */
    private void commitOrder() {
        LoadingUtils.showLoading(mContext);
        ArticleMoveCreateParam param = new ArticleMoveCreateParam();
        param.setCarNumber(mV5.getEditText().getText().toString().trim());
        param.setCustomerID(ownerObjectId);
        param.setCustomerName(mV1.getEditText().getText().toString().trim());
        param.setEstateId(houseId);
        param.setFeeMemo(mV9.getEditText().getText().toString().trim());
        param.setGoodsList(goodListEditext.getEditText().getText().toString().trim());
        param.setMoveOwner(mV6.getEditText().getText().toString().trim());
        param.setMoveTime(mTime);
        param.setOwnerContact(mV7.getEditText().getText().toString().trim());
        param.setOwnerID(mV8.getEditText().getText().toString().trim());
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        impl.submit(param);
    }

    /**
     * Public so the host can submit once commitImg's work is done. It builds the same fields as
     * commitOrder, adds attachIds and does not call LoadingUtils.
     */
    public void commitOrderWithImg(ArrayList<String> imgs) {
        ArticleMoveCreateParam param = new ArticleMoveCreateParam();
        param.setCarNumber(mV5.getEditText().getText().toString().trim());
        param.setCustomerID(ownerObjectId);
        param.setCustomerName(mV1.getEditText().getText().toString().trim());
        param.setEstateId(houseId);
        param.setFeeMemo(mV9.getEditText().getText().toString().trim());
        param.setGoodsList(goodListEditext.getEditText().getText().toString().trim());
        param.setMoveOwner(mV6.getEditText().getText().toString().trim());
        param.setMoveTime(mTime);
        param.setOwnerContact(mV7.getEditText().getText().toString().trim());
        param.setOwnerID(mV8.getEditText().getText().toString().trim());
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        param.setAttachIds(imgs);
        impl.submit(param);
    }

    /**
     * Both the TitleBarHolder callback and a tap on the left title area finish the hosting
     * activity.
     */
    @Override
    protected void initToolBar(View mRootView) {
        final TitleBarHolder titleBarHolder = new TitleBarHolder(mRootView, new Action1<Object>() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        titleBarHolder.mTitle.setText(mContext.getString(R.string.marticleregist));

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
                // The picker limit is the number of free slots the adapter reports. Example: with
                // 3 slots left, at most 3 images can be picked; with 0 slots a toast is shown
                // instead of the picker.
                int maxCount = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (maxCount == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    SImagePicker
                            .from(castAct(mContext))
                            .maxCount(maxCount)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    /**
     * 填充子图集
     */
    public void fillSubImageList(List<String> paths) {
        // The adapter is attached on every call, so this also works on the first call when the
        // strip has no adapter yet.
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        // A null or empty list clears the adapter and hides the strip. Otherwise the strip is
        // shown and the paths are handed to setDatas.
        if (paths == null || paths.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);

            imageListRecyclerViewAdapter.setDatas(paths);
        }
    }
}
