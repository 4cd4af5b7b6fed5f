/*
 * Builds a vertical order-creation form and keeps the current choice for each picker row. The rows
 * are plan name, check content, problem description, category, end date, supplier, deduction,
 * penalty, handled person and supplier manager, followed by an image strip. Each picker popup is
 * created only when the host passes a list into the matching fill method. That method shows either
 * the first entry or a cached choice, stores its id and text, and the getters return those values.
 * Picking a category or supplier sends follow-up requests through holder.getImpl(), whose results
 * arrive through further fill calls. Every fill method dereferences views created in initView, so
 * initView must run first.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.type;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.GetSupplierUnitParam;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtoplib.bean.model.UserIdObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.FailedOrderCreateTypeViewHolder;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.MoneyValueFilter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

import static track.com.ccpgccuifactory.UIUtils.getWR;

/**
 * 功能：整改/预防选择界面
 */
public class CreateFailedRecityPreventOrderViewHolder extends BaseViewHolder {
    /**
     * Image strip, hidden until fillSubImageList receives at least one URL; exposed through
     * getRecyclerView for the host.
     */
    private RecyclerView recyclerView;
    private View recyclerViewLine;
    /**
     * Stays null until fillCategoryData gets a non-empty list, so tapping the category row does
     * nothing before then.
     */
    private CheckPopupWindow categoryPopupWindow;
    /**
     * Each ViewTrans wraps one row so later code can reach its children by id: R.id.btn for the
     * value text of picker rows and R.id.edtext1 for the edit field of text rows.
     */
    private ViewTrans problemDescTrans;
    private ViewTrans categoryTypeTrans;
    private ViewTrans contractTypeTrans;
    private ViewTrans endDateTypeTrans;
    private ViewTrans supplierTrans;
    private ViewTrans supplierUnitTypeTrans;
    private ViewTrans supplierManagerTrans;
    private ViewTrans planTrans;
    private CheckPopupWindow deductionPopupWindow;
    private ViewTrans deductionTypeTrans;
    private CheckPopupWindow supplierPopupWindow;
    private CheckPopupWindow typePopupWindow;//合同类型
    private CheckPopupWindow supplierUnitPopupWindow;//被处理人
    private TimePopupWindow timePopupWindow;//时间
    private SpecialityDetailUploadImageListRecyclerViewAdapter adapter;
    private View checkContent;
    private View checkContentLine;
    private ViewTrans checkContentTrans;
    private View penaltyView;
    /**
     * Kept as a field so that getPenalty and fillDeductionLevel can reach the penalty EditText
     * after the row is built.
     */
    LeftTextRightEditHavStarBuilder penaltyBuilder;
    private View categoryView;
    private View supplierView;
    private View planView;
    private View planLine;

    /**
     * Only passes the context and impl to the base class; the rows are built in initView.
     */
    public CreateFailedRecityPreventOrderViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getRecyclerViewLine() {
        return recyclerViewLine;
    }

    @Override
    protected View initView() {
        // Every row that later code needs is wrapped in a ViewTrans or kept in a field as it is
        // built, because the fill and get methods find their views through those references.
        View view;
        LinearLayout layout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The plan row and its divider start hidden, and only fillUi shows them, for a non-empty
        // type other than FailVerfy.
        planView = getItemFix(ui, "计划名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        planView.setVisibility(View.GONE);
        planTrans = new ViewTrans(planView);
        layout.addView(planView);
        planLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018f), new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xFFCCCCCC);
        planLine.setVisibility(View.GONE);
        layout.addView(planLine);
        //检查内容
        view = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(false)
                .setLabelText("检查内容")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f)), 0)
                .setEditText(" ")
                .setEditMargin(new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), getWR(mContext, 0.037f)))
                .build();
        // Check content starts hidden together with its divider; fillUi decides whether to show it
        // and makes its field read-only.
        view.setVisibility(View.GONE);
        checkContent = view;
        checkContentTrans = new ViewTrans(view);
        layout.addView(view);
        checkContentLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018f), new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xFFCCCCCC);
        checkContentLine.setVisibility(View.GONE);
        layout.addView(checkContentLine);
        //问题描述
        view = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(true)
                .setLabelText("问题描述")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题描述")
                .setEditHintTextColor(0xFFCCCCCC)
                .setEditMargin(new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), getWR(mContext, 0.037f)))
                .build();
        // The problem description is the only free-text field here that the user edits;
        // getProblemDesc reads it, and fillSubWithCache restores it.
        problemDescTrans = new ViewTrans(view);
        layout.addView(view);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018f), new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //专业分类
        view = getItemFix(ui, "专业分类", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        // categoryView is kept so that fillUi can mark the category row non-clickable for the
        // Special type.
        categoryTypeTrans = new ViewTrans(view);
        categoryView = view;
        layout.addView(view);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018f), new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //截止日期
        view = getItemFix(ui, "截止日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        endDateTypeTrans = new ViewTrans(view);
        layout.addView(view);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018f), new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //供方
        view = getNewItemFix(ui, "供方", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        supplierTrans = new ViewTrans(view);
        supplierView = view;
        layout.addView(view);
        layout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018f), new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));
        //合同类型（不加入布局）
        view = getItemFix(ui, "合同类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        // The contract row's click listener and value text are still wired below, and
        // fillContractTypeData still sets contractId and contractText to its first entry.
        contractTypeTrans = new ViewTrans(view);
        //扣分等级
        view = getItemFix(ui, "违约扣分", "", R.id.popLayoutId, R.mipmap.arrow_right_gray);
        // The text chosen in this deduction row decides whether the penalty row below is shown, in
        // fillDeductionLevel.
        deductionTypeTrans = new ViewTrans(view);
        layout.addView(view);
        addLine(layout);

        // Penalty amount row; it stays GONE unless the chosen deduction text equals the one
        // literal compared in fillDeductionLevel.
        penaltyBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        view = penaltyBuilder
                .create()
                .setLabelText("罚款金额")
                .setEditHint("请输入罚款金额")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build();
        penaltyView = view;
        layout.addView(view);
        // The MoneyValueFilter input filter and a decimal-number input type are set on the
        // builder's EditText after build, so both apply to the row that was added.
        penaltyBuilder.getEditText().setFilters(new InputFilter[]{new MoneyValueFilter()});
        penaltyBuilder.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        penaltyView.setVisibility(View.GONE);
        addLine(layout);
        //被处理人
        view = getItemFix(ui, "被处理人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        // Handled-person row, filled by fillSupplerUnitData; the supplier manager row below it has
        // no click listener and only shows text set there.
        supplierUnitTypeTrans = new ViewTrans(view);
        layout.addView(view);
        addLine(layout);
        //供方经理
        view = getItemFix(ui, "供方经理", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, false);
        supplierManagerTrans = new ViewTrans(view);
        layout.addView(view);
        //设置点击事件
        supplierUnitTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supplierUnitPopupWindow != null && !supplierUnitPopupWindow.isShowing()) {
                    supplierUnitPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        deductionTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deductionPopupWindow != null && !deductionPopupWindow.isShowing()) {
                    deductionPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        contractTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typePopupWindow != null && !typePopupWindow.isShowing()) {
                    typePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        supplierTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supplierPopupWindow != null && !supplierPopupWindow.isShowing()) {
                    supplierPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        categoryTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryPopupWindow != null && !categoryPopupWindow.isShowing()) {
                    categoryPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // The date popup exists only after fillEndTimeData has run; before that, tapping the
        // end-date row is ignored.
        endDateTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //padding开始
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //照片
        View imageLabelView = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        // The divider above the image strip is hidden and shown together with recyclerView in
        // fillSubImageList.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.0018f), null), 0xFFCCCCCC);
        recyclerViewLine.setVisibility(View.GONE);
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        // A span count of 1 with HORIZONTAL orientation lays the images out as a single row that
        // scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        // compositeVerticalList stacks the image label, its divider and the image list into one
        // block between the two grey padding strips.
        layout.addView(new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false, imageLabelView, recyclerViewLine, recyclerView)
                .build());
        //padding结束
        layout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // The returned root is vertical and MATCH_PARENT in both directions; rows appear in the
        // order they were added above.
        return layout;
    }

    /**
     * Pairs a 15sp grey left label with a right-aligned button inside a weighted container; the
     * button takes the remaining width (weight 1) and holds the bottom text.
     */
    private View getItem(CommonUI ui, String left, String bottom) {
        TextView view1 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL), left, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15f, view1);
        LinearLayout l = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(l, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, new Rect(getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));
        View view = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xFF666666, new Rect(getWR(mContext, 0.0185f), getWR(mContext, 0.0185f), getWR(mContext, 0.0092f), getWR(mContext, 0.0185f)), bottom, true, true);
        ui.setPadding(view, new Rect(getWR(mContext, 0.0185f), 0, getWR(mContext, 0.0185f), 0));
        l.addView(view);
        return new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .addHorizontalListItemView(view1, l)
                .build();
    }

    /**
     * Both the TitleBarHolder callback and a tap on the left title area finish the activity
     * returned by castAct.
     */
    @Override
    protected void initToolBar(View view) {
        TitleBarHolder holder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.failedorder_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * The type string controls which rows appear, and obj supplies the initial plan, check content
     * and possibly category. An empty type hides the plan and check-content rows and loads nothing
     * from obj.
     */
    public void fillUi(final FailedOrderCreateTypeViewHolder holder, final String orgCode, String type, Object obj) {
        if (TextUtils.isEmpty(type)) {
            checkContent.setVisibility(View.GONE);
            checkContentLine.setVisibility(View.GONE);
            planView.setVisibility(View.GONE);
            planLine.setVisibility(View.GONE);
        } else {
            // For FailVerfy the plan and check-content rows keep their current visibility, which
            // is GONE unless something showed them earlier; every other non-empty type shows them.
            if (!"FailVerfy".equalsIgnoreCase(type)) {
                checkContent.setVisibility(View.VISIBLE);
                checkContentLine.setVisibility(View.VISIBLE);
                planView.setVisibility(View.VISIBLE);
                planLine.setVisibility(View.VISIBLE);

            }
            // For any non-empty type the check-content field is made read-only, so getCheckContent
            // returns only what fillUi put there.
            checkContentTrans.castEditText(R.id.edtext1).setEnabled(false);
            //数据加载
            if (obj != null) {
                // Three source types are recognised, and any other non-null obj is ignored. Only
                // the last two also set the category and request dealers for it.
                if (obj instanceof CheckContentData) {
                    TextView tvPlanName = planTrans.castTextView(R.id.btn);
                    CheckContentData data = (CheckContentData) obj;
                    tvPlanName.setText(data.getPlanName());
                    checkContentTrans.castEditText(R.id.edtext1).setText(!TextUtils.isEmpty(data.getContent()) ? data.getContent() : "");
                } else if (obj instanceof SpecialityCheckDetailListItemContents) {
                    TextView tvPlanName = planTrans.castTextView(R.id.btn);
                    SpecialityCheckDetailListItemContents data = (SpecialityCheckDetailListItemContents) obj;
                    tvPlanName.setText(data.getPlanName());
                    checkContentTrans.castEditText(R.id.edtext1).setText(!TextUtils.isEmpty(data.getContent()) ? data.getContent() : "");
                    categoryTypeTrans.castTextView(R.id.btn).setText(data.getCategoryName());
                    // categoryId is stored before didGetDealers is called, so the request and
                    // getCategoryId use the same id taken from obj.
                    categoryId = data.getCategoryId();
                    categoryText = data.getCategoryName();
                    // For Special the category row is made non-clickable; the comparison ignores
                    // case, so special also matches.
                    if (type.equalsIgnoreCase("Special")) {
                        categoryView.setClickable(false);
                    }
                    holder.getImpl().didGetDealers(orgCode, categoryId);
                } else if (obj instanceof FailedOrderCacheObject) {
                    TextView tvPlanName = planTrans.castTextView(R.id.btn);
                    FailedOrderCacheObject data = (FailedOrderCacheObject) obj;
                    tvPlanName.setText(data.getPlanName());
                    checkContentTrans.castEditText(R.id.edtext1).setText(!TextUtils.isEmpty(data.getCheckContent()) ? data.getCheckContent() : "");
                    categoryTypeTrans.castTextView(R.id.btn).setText(data.getCategoryName());
                    categoryId = data.getCategoryId();
                    categoryText = data.getCategoryName();
                    if (type.equalsIgnoreCase("Special")) {
                        categoryView.setClickable(false);
                    }
                    holder.getImpl().didGetDealers(orgCode, categoryId);
                }
            }
        }

    }

    /**
     * Current category choice. It is written by fillUi, fillCategoryData and the category picker,
     * and read by getUserBySupplierUnit and the getters.
     */
    private String categoryId;
    private String categoryText;

    /**
     * 设置专业分类数据
     */
    public void fillCategoryData(final FailedOrderCreateTypeViewHolder holder, final String orgCode, final List<DataDiscKey> list, FailedOrderCacheObject cacheObject) {
        // A null or empty list leaves everything unchanged, including any earlier popup and the
        // stored category.
        if (list != null && list.size() != 0) {
            categoryPopupWindow = new CheckPopupWindow(mContext);
            categoryPopupWindow.setPicker(list);
            // options1 indexes the same list captured here. A pick updates the row text, the name
            // and the id, then asks again for handled persons with the new category.
            categoryPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    categoryTypeTrans.castTextView(R.id.btn).setText(list.get(options1).getName());
                    categoryText = list.get(options1).getName();
                    categoryId = list.get(options1).getId();
                    getUserBySupplierUnit(holder, orgCode);
                }
            });

            // A cached category id takes precedence over the first list entry; the cached name is
            // shown even if it is not present in the list.
            if (cacheObject == null || CommonTextUtils.isEmpty(cacheObject.getCategoryId())) {
                //默认选第一条数据
                categoryTypeTrans.castTextView(R.id.btn).setText(list.get(0).getName());
                categoryText = list.get(0).getName();
                categoryId = list.get(0).getId();
            } else {
                categoryTypeTrans.castTextView(R.id.btn).setText(cacheObject.getCategoryName());
                categoryText = cacheObject.getCategoryName();
                categoryId = cacheObject.getCategoryId();
            }
            // This runs once per non-empty list after the default or cached category is set, so
            // the handled-person request carries that category.
            getUserBySupplierUnit(holder, orgCode);
        }
    }

    /**
     * 设置截止日期的时间
     */
    public void fillEndTimeData(Date date, FailedOrderCacheObject cacheObject) {
        // A new popup replaces any earlier one each time this is called; the picker shows only
        // year, month and day.
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int i = Calendar.getInstance().get(Calendar.YEAR);
        // The bounds passed are the current year and that year plus 100.
        timePopupWindow.setRange(i, i + 100);
        // The picker and the row text below fall back to today when date is null.
        timePopupWindow.setTime(date == null ? new Date() : date);
        // A picked date is formatted as yyyy-MM-dd, so a pick of the 5th of March in year Y shows
        // Y-03-05, and getEndDate returns that text.
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String dateStr = CommonUtils.getTime(date, "yyyy-MM-dd");
                endDateTypeTrans.castTextView(R.id.btn).setText(dateStr);
            }
        });
        // With no cached end date, the row shows the given date (or today) in the same format;
        // otherwise it shows the cached string as stored.
        if (cacheObject == null || CommonTextUtils.isEmpty(cacheObject.getEndDate())) {
            endDateTypeTrans.castTextView(R.id.btn).setText(CommonUtils.getTime(date == null ? new Date() : date, "yyyy-MM-dd"));
        } else {
            endDateTypeTrans.castTextView(R.id.btn).setText(cacheObject.getEndDate());
        }
    }

    /**
     * Current supplier choice; getUserBySupplierUnit and the deduction and contract requests all
     * use supplierId.
     */
    private String supplierId;
    private String supplierText;

    /**
     * 设置供方信息
     */
    public void fillSupplerData(final FailedOrderCreateTypeViewHolder holder, final String orgCode, final List<DataDiscKey> list, FailedOrderCacheObject cacheObject) {
        // For a non-empty list, both the initial default and each later pick send three requests:
        // deduction levels, handled persons and contract types, all for the current supplierId and
        // orgCode. Their results are expected back through fillDeductionLevel, fillSupplerUnitData
        // and fillContractTypeData.
        if (list != null && list.size() != 0) {
            supplierPopupWindow = new CheckPopupWindow(mContext);
            supplierPopupWindow.setPicker(list);
            supplierPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    supplierTrans.castTextView(R.id.btn).setText(list.get(options1).getName());
                    supplierText = list.get(options1).getName();
                    supplierId = list.get(options1).getId();
                    //请求扣分设置
                    holder.getImpl().getDeductionLevel(supplierId, orgCode);
                    //请求被处理人
                    getUserBySupplierUnit(holder, orgCode);
                    // 请求合同类型
                    holder.getImpl().getContractType(supplierId, orgCode);
                }
            });

            // A cached supplier id wins over the first list entry; the cached supplier text is
            // displayed and stored alongside it.
            if (cacheObject == null || CommonTextUtils.isEmpty(cacheObject.getSupplierId())) {
                //默认选择第一条数据
                supplierTrans.castTextView(R.id.btn).setText(list.get(0).getName());
                supplierText = list.get(0).getName();
                supplierId = list.get(0).getId();
            } else {
                supplierTrans.castTextView(R.id.btn).setText(cacheObject.getSupplierText());
                supplierText = cacheObject.getSupplierText();
                supplierId = cacheObject.getSupplierId();
            }
            //请求扣分设置
            holder.getImpl().getDeductionLevel(supplierId, orgCode);
            //请求被处理人
            getUserBySupplierUnit(holder, orgCode);
            //请求合同类型
            holder.getImpl().getContractType(supplierId, orgCode);
        }
    }

    /**
     * Current contract choice. It is never restored from a cache: each non-empty list resets it to
     * the first entry.
     */
    private String contractId;
    private String contractText;

    /**
     * 合同类型数据
     * 设置合同类型数据
     */
    public void fillContractTypeData(final List<DataDiscKey> list) {
        // An empty or null list keeps the previous contract choice and popup.
        if (list != null && list.size() != 0) {
            typePopupWindow = new CheckPopupWindow(mContext);
            typePopupWindow.setPicker(list);
            typePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    contractTypeTrans.castTextView(R.id.btn).setText(list.get(options1).getName());
                    contractText = list.get(options1).getName();
                    contractId = list.get(options1).getId();
                }
            });
            //默认选择第一条数据
            contractTypeTrans.castTextView(R.id.btn).setText(list.get(0).getName());
            contractText = list.get(0).getName();
            contractId = list.get(0).getId();
        }
    }

    /**
     * Current deduction choice; its text also drives whether the penalty row is shown.
     */
    private String deductionId;
    private String deductionText;

    /**
     * 扣分等级
     * 设置扣分等级数据
     */
    public void fillDeductionLevel(final List<DataDiscKey> list, FailedOrderCacheObject cacheObject) {
        // A null or empty list leaves the deduction choice, its popup and the penalty row
        // unchanged.
        if (list != null && list.size() != 0) {
            deductionPopupWindow = new CheckPopupWindow(mContext);
            deductionPopupWindow.setPicker(list);
            deductionPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    deductionTypeTrans.castTextView(R.id.btn).setText(list.get(options1).getName());
                    deductionText = list.get(options1).getName();
                    deductionId = list.get(options1).getId();
                    // The exact text match controls the penalty row: only that one label shows it,
                    // and any other pick hides it while keeping whatever was typed.
                    if (deductionText.equals("重大违约")) {
                        penaltyView.setVisibility(View.VISIBLE);
                    } else {
                        penaltyView.setVisibility(View.GONE);
                    }
                }
            });

            // The default path never changes the penalty row's visibility, even if the first entry
            // is the matching label. Only the cached path and later picks evaluate it, and the
            // cached path also restores the penalty amount.
            if (cacheObject == null || CommonTextUtils.isEmpty(cacheObject.getDeductionTypeId())) {
                //默认选择第一条数据
                deductionTypeTrans.castTextView(R.id.btn).setText(list.get(0).getName());
                deductionText = list.get(0).getName();
                deductionId = list.get(0).getId();
            } else {
                deductionTypeTrans.castTextView(R.id.btn).setText(cacheObject.getDeductionTypeText());
                deductionText = cacheObject.getDeductionTypeText();
                deductionId = cacheObject.getDeductionTypeId();
                if (deductionText.equals("重大违约")) {
                    penaltyView.setVisibility(View.VISIBLE);
                    penaltyBuilder.getEditText().setText(cacheObject.getPenalty());
                } else {
                    penaltyView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Current handled-person choice, set from the list default, the cache, or a pick.
     */
    private String supplierUnitId;
    private String supplierUnitText;

    /**
     * 被处理人
     * 设置被处理人数据
     */
    public void fillSupplerUnitData(final List<DataDiscKey> list, FailedOrderCacheObject cacheObject) {
        // Each non-empty list builds a new popup and sets a default choice; a null or empty list
        // changes nothing.
        if (list != null && list.size() != 0) {
            supplierUnitPopupWindow = new CheckPopupWindow(mContext);
            supplierUnitPopupWindow.setPicker(list);
            supplierUnitPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    supplierUnitTypeTrans.castTextView(R.id.btn).setText(list.get(options1).getName());
                    supplierUnitText = list.get(options1).getName();
                    supplierUnitId = list.get(options1).getId();
                }
            });
            // A cached handled-person id wins over the first entry; the cached display name is
            // shown with it.
            if (cacheObject == null || CommonTextUtils.isEmpty(cacheObject.getBeTreatedId())) {
                //默认选择第一条数据
                supplierUnitTypeTrans.castTextView(R.id.btn).setText(list.get(0).getName());
                supplierUnitText = list.get(0).getName();
                supplierUnitId = list.get(0).getId();
            } else {
                supplierUnitTypeTrans.castTextView(R.id.btn).setText(cacheObject.getBeTreated());
                supplierUnitText = cacheObject.getBeTreated();
                supplierUnitId = cacheObject.getBeTreatedId();
            }
            //供方经理显示第一条数据
            supplierManagerTrans.castTextView(R.id.btn).setText(list.get(0).getName());
        }
    }

    /**
     * 设置图片列表
     */
    public void fillSubImageList(SpecialityDetailUploadImageListRecyclerViewAdapter adapter, ArrayList<String> urls) {
        // The adapter is attached on every call, so the strip always shows the latest one. An
        // empty or null list hides the strip and clears the adapter, and a non-empty list shows it
        // with those URLs.
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (urls == null || urls.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            this.adapter.clearData();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewLine.setVisibility(View.VISIBLE);
            adapter.setDatas(urls);
        }
    }

    /**
     * 获取图片列表
     */
    public ArrayList<String> getImageList() {
        // Returns null until fillSubImageList has supplied an adapter.
        return adapter != null ? adapter.getDatas() : null;
    }

    /**
     * 按供方、专业分类和组织请求被处理人
     */
    public void getUserBySupplierUnit(FailedOrderCreateTypeViewHolder holder, String orgCode) {
        // An empty orgCode skips the request entirely; otherwise the request carries the stored
        // userId preference, the current category, the org code and the current supplier.
        if (!CommonTextUtils.isEmpty(orgCode)) {
            UserIdObject userIdObject = new UserIdObject();
            userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            GetSupplierUnitParam param = new GetSupplierUnitParam();
            param.setRequestInfo(userIdObject);
            // Whatever categoryId and supplierId hold at call time are sent; if the category or
            // supplier list has not been filled yet, that field goes out as null.
            param.setCategoryID(categoryId);
            param.setOwnerUnitID(orgCode);
            param.setSupplyID(supplierId);
            holder.getImpl().getUserBySupplierUnit(param);
        }
    }

    /**
     * 获取图片地址
     */
    public String getImageString() {
        // Same null rule as getImageList; otherwise it returns the adapter's JSON form of its URL
        // list.
        return adapter != null ? adapter.getDatasJson() : null;
    }

    /**
     * 获取问题描述
     */
    public String getProblemDesc() {
        // Trimmed, so input that is only spaces reads back as an empty string.
        return problemDescTrans.castEditText(R.id.edtext1).getText().toString().trim();
    }

    /**
     * 获取截止日期
     */
    public String getEndDate() {
        // Reads the displayed text, so it returns yyyy-MM-dd from a pick or the default, or the
        // cached string as stored; before fillEndTimeData it is the empty initial text.
        return endDateTypeTrans.castTextView(R.id.btn).getText().toString();
    }

    /**
     * 获取专业分类Id
     */
    public String getCategoryId() {
        // This and the getters below return the stored id or text fields, which stay null until
        // the matching fill method has run with a non-empty list.
        return this.categoryId;
    }

    /**
     * 获取专业分类名称
     */
    public String getCategoryName() {
        return this.categoryText;
    }

    /**
     * 获取合同id
     */
    public String getContractId() {
        return this.contractId;
    }

    /**
     * 获取合同名称
     */

    public String getContractText() {
        return this.contractText;
    }

    /**
     * 获取被处理人id
     */
    public String getSupplierUnitId() {
        return this.supplierUnitId;
    }

    /**
     * 获取被处理人名称
     */
    public String getSupplierUnitText() {
        return this.supplierUnitText;
    }

    /**
     * 获取违约扣分
     */
    public String getDeductionId() {
        return this.deductionId;
    }

    /**
     * 获取违约扣分
     */
    public String getDeductionText() {
        return this.deductionText;
    }

    /**
     * 获取供方Id
     */

    public String getSupplierId() {
        return this.supplierId;
    }

    /**
     * 获取供方名称
     */
    public String getSupplierText() {
        return this.supplierText;
    }

    /**
     * 缓存数据下载完成后，对填写数据的回填
     */
    public void fillSubWithCache(FailedOrderCacheObject obj) {
        // A null cache, or an empty cached description, leaves the problem-description field as it
        // is.
        if (obj != null) {
            if (!CommonTextUtils.isEmpty(obj.getProblemDes())) {
                problemDescTrans.castEditText(R.id.edtext1).setText(obj.getProblemDes());
                // The cursor is placed after the restored text, so further typing appends to it.
                problemDescTrans.castEditText(R.id.edtext1).setSelection(obj.getProblemDes().length());
            }
        }
    }

    /**
     * 获取检查内容
     */
    public String getCheckContent() {
        // Unlike getProblemDesc this is not trimmed, so it returns the field text exactly as
        // fillUi set it.
        return checkContentTrans.castEditText(R.id.edtext1).getText().toString();
    }

    /**
     * 获取计划名称
     */
    public String getPlanName() {
        // Returns the plan row's displayed text, which fillUi sets from the source object.
        return planTrans.castTextView(R.id.btn).getText().toString();
    }

    /**
     * Returns the trimmed field text even when the penalty row is hidden, so callers must check
     * the deduction choice themselves.
     */
    public String getPenalty() {
        return penaltyBuilder.getEditText().getText().toString().trim();
    }
}
