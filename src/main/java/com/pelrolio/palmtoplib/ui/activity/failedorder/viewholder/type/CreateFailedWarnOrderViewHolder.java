/*
 * Builds the form for creating a failed or warning order: one vertical column with rows for plan
 * name, check content, severity, problem description, category, end date and dealer, followed by a
 * horizontal image strip. The picker popups for severity, category, end date and dealer are
 * created later by the fill methods from loaded data, and a tap on a row opens its popup only
 * after that popup exists. Each pick is stored as an id and text pair in fields that the caller
 * reads through getters. Picking a category calls didGetDealers on the create type view holder's
 * impl, so a new dealer list is expected to come back through fillDealerData. The fill methods use
 * views built in initView, so initView must run before any of them.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtoplib.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.FailedOrderCreateTypeViewHolder;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.IFailedOrderCreateTypeExecutorImpl;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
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
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * The form rows are found through ViewTrans wrappers. Picker rows show their value in the R.id.btn
 * text view, and free text rows keep their text in the R.id.edtext1 edit text.
 */
public class CreateFailedWarnOrderViewHolder extends BaseViewHolder {
    /**
     * Wraps the required problem description row, which getProblemDesc and fillSubWithCache use.
     */
    private BaseViewHolder.ViewTrans problemDescTrans;
    /**
     * The end date value exists only as the text in this row's R.id.btn, and getEndDate reads it
     * back from there.
     */
    private BaseViewHolder.ViewTrans endDateTrans;
    private RecyclerView recyclerView;
    private ViewTrans severityTrans;
    private ViewTrans categoryTrans;
    private ViewTrans dealerTrans;
    /**
     * Wraps viewLink, the check content row. fillUi disables its edit text and fills it from the
     * source object.
     */
    private ViewTrans checkContentTrans;
    private ViewTrans planTrans;
    private SpecialityDetailUploadImageListRecyclerViewAdapter adapter;
    /**
     * Stays null until fillEndTimeData runs, and until then the end date click handler ignores
     * taps.
     */
    private TimePopupWindow timePopupWindow;

    /**
     * Stays null until fillDealerData gets a non-empty list, so taps on the dealer row do nothing
     * before that.
     */
    private CheckPopupWindow dealerPopupWindow;
    /**
     * Set by the default pick in fillDealerData and by the picker listener. fillUi also sets
     * dealerText for a FailNoticeNewObject, but it leaves this id unchanged.
     */
    private String dealerId;
    private String dealerText;

    /**
     * Built in fillCategoryData. Its listener also requests a new dealer list, which the other
     * pickers do not do.
     */
    private CheckPopupWindow categoryPopupWindow;
    /**
     * Written by fillUi, by fillCategoryData and by the category picker, so the call that runs
     * last decides the value.
     */
    private String categoryId;
    private String categoryText;
    private View categoryView;

    /**
     * The check content row. It is hidden at first and shown by fillUi only for a non-empty type
     * other than FailVerfy.
     */
    private View viewLink;
    private View planView;
    /**
     * Stays null until fillSeverity gets a non-empty list.
     */
    private CheckPopupWindow severityPopupWindow;
    private String severityId;
    private View severityView;
    private String severityText;

    /**
     * A divider above the image strip. fillSubImageList shows and hides it together with
     * recyclerView.
     */
    private View recyclerViewLine;
    private View viewLinkLine;
    /**
     * The divider under the plan row, which fillUi shows and hides together with planView.
     */
    private View planLine;

    public CreateFailedWarnOrderViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        // The cast throws ClassCastException when impl does not implement
        // IFailedOrderCreateTypeExecutorImpl, so any impl passed in must implement it.
        IFailedOrderCreateTypeExecutorImpl executor = (IFailedOrderCreateTypeExecutorImpl) impl;
    }

    /**
     * Lets the owner reach the image strip, which stays hidden until fillSubImageList gets a
     * non-empty list.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getRecyclerViewLine(){
        return recyclerViewLine;
    }

    /**
     * Adds the rows top to bottom, so the addView order is the order on screen. Each row is
     * wrapped in a ViewTrans after it is built, and all click listeners are attached at the end
     * and return the column as the root view.
     */
    @Override
    protected View initView() {

        LinearLayout nLineaV = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nLineaV.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        //==========================计划内容=================================
        planView = getItemFix(ui, "计划名称", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, false, false);
        planView.setVisibility(View.GONE);
        planTrans = new ViewTrans(planView);
        nLineaV.addView(planView);

        // Every divider uses the same UIUtils.getWR fractions, 0.0018f for thickness and 0.037f
        // for the side insets, so the lines line up with the row padding.
        planLine = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        planLine.setVisibility(View.GONE);
        nLineaV.addView(planLine);


        //==========================检查内容=================================
        viewLink = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("检查内容")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditText(" ")

                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        viewLink.setVisibility(View.GONE);
        nLineaV.addView(viewLink);


        viewLinkLine = ui.gLineView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
                Color.LTGRAY);
        viewLinkLine.setVisibility(View.GONE);
        nLineaV.addView(viewLinkLine);


        //==========================严重程度=================================
        severityView = getItemFix(ui, "严重程度", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, true, true);
        nLineaV.addView(severityView);
        nLineaV.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
                        ),
                        Color.LTGRAY
                )
        );
        severityTrans = new ViewTrans(severityView);


        //==========================检查内容=================================
        checkContentTrans = new ViewTrans(viewLink);

        //==========================问题描述=================================
        View viewDize = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(true)
                .setLabelText("问题描述")
                .setLabelTextSize(15)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题描述")
                .setEditHintTextColor(0xFFcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        nLineaV.addView(viewDize);
        nLineaV.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
                        ),
                        Color.LTGRAY
                )
        );
        problemDescTrans = new ViewTrans(viewDize);


        //==========================专业分类=================================
        categoryView = getItemFix(ui, "专业分类", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, true, true);
        nLineaV.addView(categoryView);
        nLineaV.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
                        ),
                        Color.LTGRAY
                )
        );
        // The picker row for category. fillUi may mark it not clickable when a
        // FailedOrderCacheObject comes with type "Special".
        categoryTrans = new ViewTrans(categoryView);


        //==========================截止日期=================================
        View endTimeView = getItemFix(ui, "截止日期", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, true, true);
        nLineaV.addView(endTimeView);
        nLineaV.addView(
                ui.gLineView(
                        mContext,
                        ui.gLinearLayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)
                        ),
                        Color.LTGRAY
                )
        );
        endDateTrans = new ViewTrans(endTimeView);


        //==========================被处理人=================================
        View dealerView = getItemFix(ui, "被处理人", "", R.id.popLayoutId,
                R.mipmap.arrow_right_gray, true, true);
        nLineaV.addView(dealerView);

        dealerTrans = new ViewTrans(dealerView);

        // A grey spacer block that separates the form rows from the image section, and it is
        // repeated under the section.
        nLineaV.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f),
                null), 0xffF3F3F3));

        //=============================上传图片列表=============================
        View uploadImageNumView = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();

        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.0018f),
                null), Color.LTGRAY);
        recyclerViewLine.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        // A span count of 1 with HORIZONTAL orientation gives a single row of images that scrolls
        // sideways.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        // Hidden until fillSubImageList gets at least one image path.
        recyclerView.setVisibility(View.GONE);
        // Stacks the label, the divider and the image strip into one vertical block.
        View listView = new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false,
                        uploadImageNumView,
                        recyclerViewLine,

                        recyclerView

                )
                .build();
        nLineaV.addView(listView);

        nLineaV.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext, 0.037f),
                null), 0xffF3F3F3));


        //==========================以下是整个页面的点击事件=================================
        severityTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (severityPopupWindow != null && !severityPopupWindow.isShowing()) {
                    severityPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }

            }
        });

        categoryTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryPopupWindow != null && !categoryPopupWindow.isShowing()) {
                    categoryPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        endDateTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        dealerTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealerPopupWindow != null && !dealerPopupWindow.isShowing()) {
                    dealerPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });


        return nLineaV;
    }

    /**
     * The back action passed to TitleBarHolder and the left title area both finish the activity,
     * so either one closes the form.
     */
    @Override
    protected void initToolBar(View toolBarRootView) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(toolBarRootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.failedorder_title));

        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }


    /**
     * The type decides which rows are visible, and the runtime class of object decides which
     * fields are prefilled. For example, a SpecialityCheckDetailListItemContents fills the plan,
     * the check content and the category, sets categoryId and requests dealers for that category.
     * Whichever of this method and fillCategoryData runs last decides the category.
     */
    public void fillUi(FailedOrderCreateTypeViewHolder createTypeViewHolder, String orgIdSimple, String type, Object object) {
        // With an empty or null type the plan and check rows are hidden and nothing is prefilled,
        // even when object is not null.
        if (TextUtils.isEmpty(type)) {
            viewLink.setVisibility(View.GONE);
            viewLinkLine.setVisibility(View.GONE);

            planView.setVisibility(View.GONE);
            planLine.setVisibility(View.GONE);
        } else {
            // The match ignores case, so "failverfy" also keeps the rows in the visibility they
            // already have, which is hidden unless an earlier call showed them.
            if (!"FailVerfy".equalsIgnoreCase(type)) {
                viewLink.setVisibility(View.VISIBLE);
                viewLinkLine.setVisibility(View.VISIBLE);

                planView.setVisibility(View.VISIBLE);
                planLine.setVisibility(View.VISIBLE);
            }

            // The check content is read only for every non-empty type, and this runs before the
            // null check so it applies even when there is no object to show.
            checkContentTrans.castEditText(R.id.edtext1).setEnabled(false);
            if (object == null) return;

            if (object instanceof CheckContentData) {
                planTrans.castTextView(R.id.btn).setText(((CheckContentData) object).getPlanName());
                // A null or empty content becomes "", so the field never shows the text "null".
                checkContentTrans.castEditText(R.id.edtext1).setText((!TextUtils.isEmpty(((CheckContentData) object).getContent()) ? ((CheckContentData) object).getContent() : ""));

            } else if (object instanceof SpecialityCheckDetailListItemContents) {

                planTrans.castTextView(R.id.btn).setText(((SpecialityCheckDetailListItemContents) object).getPlanName());
                checkContentTrans.castEditText(R.id.edtext1).setText((!TextUtils.isEmpty(((SpecialityCheckDetailListItemContents)
                        object).getContent()) ? ((SpecialityCheckDetailListItemContents) object).getContent() : ""));


                categoryTrans.castTextView(R.id.btn).setText(((SpecialityCheckDetailListItemContents) object).getCategoryName());
                categoryId = ((SpecialityCheckDetailListItemContents) object).getCategoryId();
                categoryText = ((SpecialityCheckDetailListItemContents) object).getCategoryName();
                // Loads the dealers for the prefilled category. The result is expected through
                // fillDealerData, which then replaces the dealer popup and the dealer default.
                createTypeViewHolder.getImpl().didGetDealers(orgIdSimple, categoryId);


            } else if (object instanceof FailedOrderCacheObject) {

                planTrans.castTextView(R.id.btn).setText(((FailedOrderCacheObject) object).getPlanName());
                checkContentTrans.castEditText(R.id.edtext1).setText((!TextUtils.isEmpty(((FailedOrderCacheObject) object).getCheckContent())
                        ? ((FailedOrderCacheObject) object).getCheckContent() : ""));

                categoryTrans.castTextView(R.id.btn).setText(((FailedOrderCacheObject) object).getCategoryName());
                categoryId = ((FailedOrderCacheObject) object).getCategoryId();
                categoryText = ((FailedOrderCacheObject) object).getCategoryName();
                // type cannot be null in this branch, because the empty check above already
                // returned early. Only the "Special" type, in any case, calls setClickable(false)
                // on the whole category row.
                if (type.equalsIgnoreCase("Special")) {
                    categoryView.setClickable(false);
                }
                createTypeViewHolder.getImpl().didGetDealers(orgIdSimple, categoryId);
            } else if (object instanceof FailNoticeNewObject) {
                // Writes the notice's problem description into the check content field and sets
                // only the category and dealer texts. categoryId and dealerId keep whatever values
                // they had.
                checkContentTrans.castEditText(R.id.edtext1).setText(((FailNoticeNewObject) object).getProblemDesc());
                categoryTrans.castTextView(R.id.btn).setText(((FailNoticeNewObject) object).getCategory());
                categoryText = ((FailNoticeNewObject) object).getCategory();

                dealerTrans.castTextView(R.id.btn).setText(((FailNoticeNewObject) object).getToCheckUser());
                dealerText = ((FailNoticeNewObject) object).getToCheckUser();
            }

        }

    }

    /**
     * 设置严重程度数据
     */
    public void fillSeverity(final List<DataDiscKey> datas, FailedOrderCacheObject failedOrderCacheObject) {
        // A null or empty list returns early, so the popup stays null, taps on the row are
        // ignored, and the severity fields keep their earlier values.
        if (datas == null || datas.size() == 0)  return;
        severityPopupWindow = new CheckPopupWindow(mContext);
        severityPopupWindow.setPicker(datas);
        severityPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is an index into the captured datas list, so picking index 1 from [A,
                // B] shows B's name and stores B's id.
                severityTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                severityText = datas.get(options1).getName();
                severityId = datas.get(options1).getId();
            }
        });

        // A cached severity is used only when its id is non-empty, and its text is taken from the
        // cache as it is. Otherwise the first entry becomes the default, so with [A, B] and no
        // cache severityId ends up as A's id.
        if (failedOrderCacheObject != null && !CommonTextUtils.isEmpty(failedOrderCacheObject.getSeverityId())) {
            severityTrans.castTextView(R.id.btn).setText(failedOrderCacheObject.getSeverityText());
            severityText = failedOrderCacheObject.getSeverityText();
            severityId = failedOrderCacheObject.getSeverityId();
        } else {
            severityTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            severityText = datas.get(0).getName();
            severityId = datas.get(0).getId();
        }
    }

    /**
     * 设置专业分类数据
     */
    public void fillCategoryData(final FailedOrderCreateTypeViewHolder createTypeViewHolder, final String orgIdSimple, final List<DataDiscKey> datas, FailedOrderCacheObject failedOrderCacheObject) {
        // Uses the same build, listen and default pattern as fillSeverity, except that every
        // category change also requests the dealer list for the new id. An empty list returns
        // before any dealer request is made.
        if (datas == null || datas.size() == 0)  return;

        categoryPopupWindow = new CheckPopupWindow(mContext);
        categoryPopupWindow.setPicker(datas);
        categoryPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                categoryTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                categoryText = datas.get(options1).getName();
                categoryId = datas.get(options1).getId();
                // Sends the newly picked id to the impl so the dealer list matches the category,
                // and the result replaces the dealer popup through fillDealerData.
                createTypeViewHolder.getImpl().didGetDealers(orgIdSimple, categoryId);
            }
        });

        // A cached category wins only when its id is non-empty. Otherwise the first entry is used
        // as the default.
        if (failedOrderCacheObject != null && !CommonTextUtils.isEmpty(failedOrderCacheObject.getCategoryId())) {
            categoryTrans.castTextView(R.id.btn).setText(failedOrderCacheObject.getCategoryName());
            categoryText = failedOrderCacheObject.getCategoryName();
            categoryId = failedOrderCacheObject.getCategoryId();
        } else {
            categoryTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            categoryText = datas.get(0).getName();
            categoryId = datas.get(0).getId();
        }

        //这个要主动触发一下
        createTypeViewHolder.getImpl().didGetDealers(orgIdSimple, categoryId);
    }

    /**
     * 设置截止日期的数据
     */
    public void fillEndTimeData(Date date, FailedOrderCacheObject failedOrderCacheObject) {
        // Builds a new time popup on every call. Unlike the other fill methods, this one has no
        // early return, so the end date always gets a value.
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        int mYearFrom = calendar.get(Calendar.YEAR);
        // Only years from the current year Y through Y + 100 can be picked.
        timePopupWindow.setRange(mYearFrom, mYearFrom + 100);
        //默认是当前时间
        timePopupWindow.setTime(date == null ? new Date() : date);
        //时间选择后回调
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            // A pick only rewrites the row text as "yyyy-MM-dd". No field keeps the Date, so
            // getEndDate returns this text.
            @Override
            public void onTimeSelect(Date date) {
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                endDateTrans.castTextView(R.id.btn).setText(time);
            }
        });

        // A non-empty cached end date is shown exactly as stored, without reformatting. Otherwise
        // the date passed in, or today's date when it is null, is formatted as "yyyy-MM-dd".
        if (failedOrderCacheObject != null && !CommonTextUtils.isEmpty(failedOrderCacheObject.getEndDate())) {
            endDateTrans.castTextView(R.id.btn).setText(failedOrderCacheObject.getEndDate());
        } else {
            endDateTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date == null ? new Date() : date, "yyyy-MM-dd"));
        }
    }


    /**
     * 设置整改人员数据
     */
    public void fillDealerData(final List<DataDiscKey> datas, FailedOrderCacheObject failedOrderCacheObject) {
        // Uses the same pattern as fillSeverity, keyed on the cache's beTreatedId, and adds a
        // search box to the picker.
        if (datas == null || datas.size() == 0)  return;
        dealerPopupWindow = new CheckPopupWindow(mContext);
        dealerPopupWindow.setPicker(datas);


        dealerPopupWindow.setEdtSearchVisible(true);
        dealerPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                dealerTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                dealerText = datas.get(options1).getName();
                dealerId = datas.get(options1).getId();
            }
        });

        // A cached dealer is kept only when its id is non-empty. A new dealer list that arrives
        // after a category change otherwise resets the dealer to the first entry.
        if (failedOrderCacheObject != null && !CommonTextUtils.isEmpty(failedOrderCacheObject.getBeTreatedId())) {
            dealerTrans.castTextView(R.id.btn).setText(failedOrderCacheObject.getBeTreated());
            dealerText = failedOrderCacheObject.getBeTreated();
            dealerId = failedOrderCacheObject.getBeTreatedId();
        } else {
            dealerTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
            dealerText = datas.get(0).getName();
            dealerId = datas.get(0).getId();
        }
    }

    /**
     * 填充图片列表
     */
    public void fillSubImageList(SpecialityDetailUploadImageListRecyclerViewAdapter adapter, ArrayList<String> datas) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // A null or empty list hides the strip and its divider and clears the adapter's data. A
        // non-empty list shows both and hands the list to the adapter.
        if (datas == null || datas.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            this.adapter.clearData();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewLine.setVisibility(View.VISIBLE);
            adapter.setDatas(datas);
        }
    }

    public String getDealerText() {
        return dealerText;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getCategoryText() {
        return categoryText;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSeverityText() {
        return severityText;
    }

    public String getSeverityId() {
        return severityId;
    }

    /**
     * The text is trimmed, so input made only of spaces comes back as "". getCheckContent, by
     * contrast, returns its text untrimmed.
     */
    public String getProblemDesc() {
        return problemDescTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    public String getEndDate() {
        return endDateTrans.castTextView(R.id.btn).getText().toString();
    }

    /**
     * Returns null until fillSubImageList has installed an adapter.
     */
    public ArrayList<String> getImageList() {
        return adapter != null ? adapter.getDatas() : null;
    }


    /**
     * Also returns null until fillSubImageList has run. After that it returns whatever the adapter
     * gives from getDatasJson.
     */
    public String getImageString() {
        return adapter != null ? adapter.getDatasJson() : null;
    }

    /**
     * 填充问题描述的数据缓存
     */
    public void fillSubWithCache(FailedOrderCacheObject failedOrderCacheObject) {
        if (failedOrderCacheObject != null && !CommonTextUtils.isEmpty(failedOrderCacheObject.getProblemDes())) {
            problemDescTrans.castEditText(R.id.edtext1).setText(failedOrderCacheObject.getProblemDes());
        }
    }

    public String getCheckContent() {
        return checkContentTrans.castEditText(R.id.edtext1).getText().toString();
    }

    /**
     * Reads the row text even while the plan row is hidden, so it returns whatever fillUi last
     * wrote there.
     */
    public String getPlanName(){
        return planTrans.castTextView(R.id.btn).getText().toString();
    }
}
