/*
 * Builds a scrollable registration form for moving goods out of a property, with a bottom "完成"
 * submit button and a toolbar camera button for attaching images. Four chained popups (project,
 * building, house, customer) each take the first entry of the list they are given, store its id,
 * and ask impl for the next level's list, which comes back through the matching setter. The chosen
 * ids, the picked date in mTime and the trimmed text of the edit fields are read only at submit
 * time. On submit, checkStatus runs first; with images attached, impl.commitImg is called and
 * commitOrderWithImg takes the attachment list, otherwise commitOrder sends the form at once.
 */
package com.pelrolio.palmtop.ui.activity.articlemregist.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ArticleMoveCreateParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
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
 * 功能描述:物品搬迁登记
 */

public class ArticleMoveRegistCreateViewHolder extends BaseViewHolder {
    /**
     * Move date sent as moveTime, starting as today in yyyy-MM-dd form. Only a pick in the date
     * popup changes it; fillDate sets the row label but leaves this value as it was.
     */
    private String mTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");


    /**
     * Picker rows, in layout order: project, building, house, move date. Each shows its current
     * choice in the child found by findLabel.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;

    /**
     * Single-line inputs: mV1 customer name, mV2 customer phone, mV5 plate number, mV6 move lead,
     * mV7 lead phone, mV8 lead ID card, mV9 fee notes. mV9 is the only one without a star and is
     * skipped by checkStatus.
     */
    private LeftTextRightEditHavStarBuilder mV1;
    private LeftTextRightEditHavStarBuilder mV2;
    private LeftTextRightEditHavStarBuilder mV5;
    private LeftTextRightEditHavStarBuilder mV6;
    private LeftTextRightEditHavStarBuilder mV7;
    private LeftTextRightEditHavStarBuilder mV8;
    private LeftTextRightEditHavStarBuilder mV9;
    private LeftTextBottomEditHavStarBuilder goodListEditext;

    /**
     * The cast assumes the host view implements IArticleMoveGreateImpl; any other IBaseViewImpl
     * throws ClassCastException here.
     */
    public ArticleMoveRegistCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (IArticleMoveGreateImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // The listener is attached in the constructor, so it may fire before initView has built
        // the views; the null checks keep that case from failing. When the last thumbnail is
        // removed, the strip and its divider are hidden again.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (null != mRecyclerView && null != mRecyclerViewLine) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each popup stays null until its setter (or fillDate) gets data. The row click handlers test
     * for null, so a tap before the data arrives does nothing.
     */
    private CheckPopupWindow projectPopupWindow;
    private TimePopupWindow datePopupWindow;
    private CheckPopupWindow buildingPopupWindow;
    private CheckPopupWindow housePopupWindow;
    private CheckPopupWindow ownerNamePopupWindow;

    private IArticleMoveGreateImpl impl;
    /**
     * Ids of the current choice at each picker level, null until the first non-empty list arrives.
     * An empty later list leaves the previous id in place. projectId and buildingId only drive the
     * next request; houseId and ownerObjectId go into the submitted param.
     */
    private String projectId, buildingId, houseId, ownerObjectId;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**********************************图片逻辑*********************************/
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * Horizontal thumbnail strip for picked images, with its divider line. Both stay GONE until
     * fillSubImageList gets a non-empty list.
     */
    private RecyclerView mRecyclerView;
    private View mRecyclerViewLine;

    @Override
    protected View initView() {
        // The root holds the scroll area and, below it, the bottom menu added by gBottomMenu, so
        // the button stays outside the scrolled content.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is a full-height rate minus a width rate of 0.266, which is twice the
        // 0.1333 height of the bottom menu row, minus the status bar. The height is fixed because
        // the root is a LinearLayout with no weights.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1, (int)
                (Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266F) - getStatusBarHeight(mContext)), 0, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);
        // The label view returned by findLabel (R.id.btn) inside this row is later rewritten with
        // the chosen project name.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(mItem1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(mItem2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(mItem3);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        mV1 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV1.create().setLabelText("顾客姓名").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入顾客姓名").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        // The name field cannot take focus, so no keyboard opens. A tap opens the customer popup
        // instead, and the text comes from the chosen entry.
        mV1.getEditText().setFocusable(false);
        mV1.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ownerNamePopupWindow != null && !ownerNamePopupWindow.isShowing()) {
                    ownerNamePopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils
                .getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mV2 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV2.create().setLabelText("顾客电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入顾客电话").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils
                .getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        // The date row's label is set by fillDate, and a tap opens the date popup.
        mItem4 = getItemFix(ui, "搬迁日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mV5 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV5.create().setLabelText("车牌号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入车牌号").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mV6 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV6.create().setLabelText("搬迁负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入搬迁负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mV7 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV7.create().setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入负责人电话").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mV8 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV8.create().setLabelText("负责人身份证").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入负责人身份证").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mV9 = new LeftTextRightEditHavStarBuilder(mContext);
        // The fee notes field has no star and is optional: checkStatus never reads it, and an
        // empty string is sent as feeMemo.
        base.addView(mV9.create().setLabelText("缴费情况").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入缴费情况").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        goodListEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(goodListEditext.create().isShowStar(true).setLabelText("物品清单").setLabelTextSize(15f).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).
                setEditHintText("请输入物品清单").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        //图片
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Header row for the image block. The divider and the RecyclerView below it are GONE until
        // images exist.
        View m3 = new LeftTextRightTextBuilder(mContext).create().setLabel1TextAndColor("查看图片", 0xff666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("更多", 0xff999999).build();
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        mRecyclerViewLine.setVisibility(View.GONE);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, UIUtils.getWR(mContext, 0.25f)));
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, m3, mRecyclerViewLine, mRecyclerView).build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The bottom menu is added after the scroll view so that it sits below the form.
        gBottomMenu(root);
        // Each row handler opens its popup at the bottom of the window only if the popup exists
        // and is not already showing, so repeated taps do not open it twice.
        mItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildingPopupWindow != null && !buildingPopupWindow.isShowing()) {
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The house popup is built by setHouses, so this row stays inert until a building
                // has produced a non-empty house list.
                if (housePopupWindow != null && !housePopupWindow.isShowing()) {

                    housePopupWindow.showAtLocation(castAct(mContext).getWindow()
                            .getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        mItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date popup is built only by fillDate; until that has run, this row does
                // nothing.
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext)
                            .getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        return root;
    }

    /**
     * The cast assumes the R.id.btn child is a TextView; findViewById returns null if the row has
     * no such child, and the caller's setText then throws.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * Each call builds a new date popup. Its year range runs from the current year to 100 years
     * later, so earlier years cannot be chosen. A null date starts the wheel at now, but the label
     * line below still formats the raw argument.
     */
    public void fillDate(Date date) {
        datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        datePopupWindow.setRange(year, year + 100);
        datePopupWindow.setTime(date == null ? new Date() : date);
        //时间选择后回调
        datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A pick updates mTime and the row label together, so the submitted date matches
                // what is shown, e.g. choosing a date formats it as yyyy-MM-dd for both.
                mTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                findLabel(mItem4).setText(mTime);
            }
        });
        findLabel(mItem4).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));
    }

    /**
     * A null or empty list returns at once, leaving the old popup, label and projectId in place.
     * Otherwise the first entry is applied right away and its buildings are requested, which
     * starts the whole chain down to the customer.
     */
    public void setProjects(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 is the picked index into the list captured when this popup was
                    // built; for example, index 2 shows datas.get(2)'s name, stores its id, and
                    // requests that project's buildings. The other two indices are ignored.
                    findLabel(mItem1).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    impl.getBuildings(projectId);
                }
            });
            findLabel(mItem1).setText(datas.get(0).getName());
            projectId = datas.get(0).getId();
            impl.getBuildings(projectId);
        }
    }

    /**
     * Same pattern one level down. A new building choice requests houses; the house and customer
     * fields keep their old values until a non-empty list comes back through the next setter.
     */
    public void setBuildings(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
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
            impl.getHouses(buildingId);
        }
    }

    /**
     * Same pattern for houses. houseId becomes the estateId sent on submit, and each choice
     * requests the owners of that house.
     */
    public void setHouses(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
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
            impl.getOwnersByHouseId(houseId);
        }
    }

    /**
     * Fills the customer name and phone from the chosen entry's name and description, and stores
     * its id for customerID. The first entry is applied on arrival, so both required customer
     * fields are already filled when the list is non-empty.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas) {
        if (null != datas && datas.size() > 0) {
            ownerNamePopupWindow = new CheckPopupWindow(mContext);
            ownerNamePopupWindow.setPicker(datas);
            ownerNamePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    mV1.getEditText().setText(datas.get(options1).getName());
                    mV2.getEditText().setText(datas.get(options1).getDescription());
                    ownerObjectId = datas.get(options1).getId();
                }
            });
            // Both fields are overwritten here, so any phone the user typed before the list
            // arrived is replaced.
            mV1.getEditText().setText(datas.get(0).getName());
            mV2.getEditText().setText(datas.get(0).getDescription());
            ownerObjectId = datas.get(0).getId();
        }
    }

    /**
     * Appends a divider and a one-button row, 0.1333 width rate high, to the bottom of the root.
     */
    private void gBottomMenu(LinearLayout root) {
        LinearLayout piece3 = getMenuItem("完成", 0, 0);
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xffcccccc);
        // piece3 is the single item placed in this horizontal row.
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(piece3).build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        root.addView(m4);
    }

    /**
     * A zero bg gives the default blue fill and a zero textC gives white text; the item takes
     * weight 1 with zero width, so it fills the row.
     */
    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? 0xff56bbed : bg, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1.0f, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), text, 17, textC == 0 ? 0xffffffff : textC);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every required field is filled.
                if (checkStatus()) {
                    // With images present, only impl.commitImg is called here; the public
                    // commitOrderWithImg takes the attachment list for that case. With no images,
                    // commitOrder submits at once.
                    ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                    if (null != imageList && imageList.size() > 0) {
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
     * Fields are checked in form order, and the first empty one shows its toast and stops the
     * check, so only one message appears per tap. Text is trimmed first, so a field holding only
     * spaces counts as empty. The picker ids and mV9 are not checked.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(mV1.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "顾客姓名不能为空");
            return false;
        } else if (CommonTextUtils.isEmpty(mV2.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "顾客电话不能为空");
            return false;
        } else if (CommonTextUtils.isEmpty(mV5.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "车牌号不能为空");
            return false;
        } else if (CommonTextUtils.isEmpty(mV6.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "搬迁负责人不能为空");
            return false;
        } else if (CommonTextUtils.isEmpty(mV7.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "负责人电话不能为空");
            return false;
        } else if (CommonTextUtils.isEmpty(mV8.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "负责人身份证不能为空");
            return false;
        } else if (CommonTextUtils.isEmpty(goodListEditext.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "物品清单不能为空");
            return false;
        }
        return true;
    }

    /**
     * Shows the loading indicator, then builds the param from the trimmed field text. Field
     * mapping: mV6 goes to moveOwner, mV7 to ownerContact, mV8 to ownerID, and the stored user id
     * comes from preferences under the key "userId".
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
     * Builds the same param as commitOrder plus attachIds, but does not show the loading indicator
     * itself. A field added to one of these two builders must be added to the other, or the
     * with-image and without-image submits will differ.
     */
    public void commitOrderWithImg(ArrayList<String> attachFiles) {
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
        param.setAttachIds(attachFiles);
        impl.submit(param);
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The Action1 callback and the left title area both finish the activity, so either one
        // closes the form without saving.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {

            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.marticleregist));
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
                // getCanInsertDataSize returns the number of free image slots, and the toast gives
                // the cap as 10. For example, with seven images already held, size is 3, and the
                // picker is limited to 3 so the total cannot pass the cap.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    SImagePicker.from(castAct(mContext)).maxCount(size) // 最大选择图片数量
                            .rowCount(3)
                            .pickMode(1) // 设置选择模式
                            .showCamera(true).forResult(REQUEST_CODE_IMAGE);    // 结果回调onActivityResult code
                }
            }
        });
    }

    /*-----------------图片---------------------*/
    public void fillSubImageList(List<String> pathList) {
        // The adapter is set on each call. A non-empty list shows the strip and divider and hands
        // the paths to the adapter; a null or empty list clears the adapter's data and hides both
        // again.
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (null != pathList && pathList.size() != 0) {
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
