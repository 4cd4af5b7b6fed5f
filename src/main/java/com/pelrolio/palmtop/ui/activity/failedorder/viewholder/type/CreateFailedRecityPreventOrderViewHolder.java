/*
 * Builds and runs a form screen for creating a failed order. The screen stacks optional plan and
 * check-content rows, a required problem description, six picker rows and a horizontal image list.
 * Callers feed each picker through its fill method once data arrives. Each fill method creates the
 * popup and takes the cached choice or the first item as the default. It stores the id and text in
 * fields that the getters later return. Category and supplier choices send a new request through
 * getUserBySupplierUnit. Supplier choices also request deduction levels and contract types through
 * the impl of the passed FailedOrderCreateTypeViewHolder. A picker row opens nothing until its
 * fill method has run, because every click listener skips a null popup.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtop.bean.model.GetSupplierUnitParam;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtop.bean.model.UserIdObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.FailedOrderCreateTypeViewHolder;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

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
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Each ViewTrans field wraps one row, so its btn text view or edtext1 edit text can be looked up
 * by id and read or written later.
 */
public class CreateFailedRecityPreventOrderViewHolder extends BaseViewHolder {
	private ViewTrans checkContentTrans;
	private ViewTrans problemDescTrans;
	private View recyclerViewLine;
	private ViewTrans categoryTypeTrans;
	private ViewTrans endDateTypeTrans;
	private ViewTrans supplierTrans;
	private ViewTrans contractTypeTrans;
	private ViewTrans deductionTypeTrans;
	private ViewTrans supplierUnitTypeTrans;
	/**
	 * Each popup stays null until its fill method gets a non-empty list, and the row click
	 * listeners rely on that null check.
	 */
	private TimePopupWindow timePopupWindow;
	private CheckPopupWindow supplierPopupWindow;
	private CheckPopupWindow categoryPopupWindow;
	private CheckPopupWindow typePopupWindow;
	private CheckPopupWindow deductionPopupWindow;
	private CheckPopupWindow supplierUnitPopupWindow;
	/**
	 * Id and text pairs for the current picker choices. They stay null until a fill method sets a
	 * default or the user picks an item, and they are what the id and text getters return.
	 */
	private String categoryId, categoryText, contractId, contractText, supplierUnitId,
			supplierUnitText, deductionId, deductionText, supplierId, supplierText;
	private RecyclerView recyclerView;
	private SpecialityDetailUploadImageListRecyclerViewAdapter adapter;
	private View planView;
	private View planLine;
	private View checkContentLine;
	private View checkContent;
	private ViewTrans planTrans;
	/**
	 * Kept as a field so that fillUi can make the category row non-clickable for the "Special"
	 * order type.
	 */
	private View categoryView;

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public View getRecyclerViewLine() {
		return recyclerViewLine;
	}

	public CreateFailedRecityPreventOrderViewHolder(@NonNull Context mContext,
													@NonNull IBaseViewImpl mViewImpl) {
		super(mContext, mViewImpl);

	}

	@Override
	protected View initView() {
		// Rows are added in the order they appear on screen. Every divider is a thin light-grey
		// line inset on both sides by the same ratio of screen width.
		LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
		base.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		//计划名称
		planView = getItemFix(ui, "计划名称", "", R.id.popLayoutId,
				R.mipmap.arrow_right_gray, false,false);
		// The plan row and its divider start hidden. fillUi shows them only for a non-empty order
		// type other than "FailVerfy".
		planView.setVisibility(View.GONE);
		planTrans = new ViewTrans(planView);
		base.addView(planView);
		planLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
				Color.LTGRAY);
		planLine.setVisibility(View.GONE);
		base.addView(planLine);
		//检查内容
		checkContent = new LeftTextBottomEditHavStarBuilder(mContext)
				.create()
				.isShowStar(false)
				.setLabelText("检查内容")
				.setLabelTextSize(15)
				.setLabelTextColor(0xFF666666)
				.setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
						new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
				.setEditText(" ")
				.setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
						UIUtils.getWR(mContext, 0.037f)))
				.build();
		// The check-content row starts hidden. fillUi fills its edit text from the passed object
		// and disables it, so it works as read-only display.
		checkContent.setVisibility(View.GONE);
		checkContentTrans = new ViewTrans(checkContent);
		base.addView(checkContent);
		checkContentLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
				Color.LTGRAY);
		checkContentLine.setVisibility(View.GONE);
		base.addView(checkContentLine);

		// This is the starred problem description input. getProblemDesc reads it and
		// fillSubWithCache restores it, and it is always visible, unlike the check-content row
		// above.
		View checkContent1 = new LeftTextBottomEditHavStarBuilder(mContext)
				.create()
				.isShowStar(true)
				.setLabelText("问题描述")
				.setLabelTextSize(15)
				.setLabelTextColor(0xFF666666)
				.setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
						new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
				.setEditHintText("请输入问题描述")
				.setEditHintTextColor(0xFFcccccc)

				.setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f),
						UIUtils.getWR(mContext, 0.037f)))
				.build();

		problemDescTrans = new ViewTrans(checkContent1);
		base.addView(checkContent1);

		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
				Color.LTGRAY));

		// The picker rows below all have the same shape. A row built by getItemFix, wrapped in a
		// ViewTrans and followed by a divider.
		categoryView = getItemFix(ui, "专业分类", "", R.id.popLayoutId,
				R.mipmap.arrow_right_gray);
		categoryTypeTrans = new ViewTrans(categoryView);
		base.addView(categoryView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
				Color.LTGRAY));

		View endDateView = getItemFix(ui, "截止日期", "", R.id.popLayoutId,
				R.mipmap.arrow_right_gray);
		endDateTypeTrans = new ViewTrans(endDateView);
		base.addView(endDateView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
				Color.LTGRAY));

		View supplierView = getItemFix(ui, "供方", "", R.id.popLayoutId,
				R.mipmap.arrow_right_gray);
		supplierTrans = new ViewTrans(supplierView);
		base.addView(supplierView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
				Color.LTGRAY));

		View contractTypeView = getItemFix(ui, "合同类型", "", R.id.popLayoutId,
				R.mipmap.arrow_right_gray);
		contractTypeTrans = new ViewTrans(contractTypeView);
		base.addView(contractTypeView);
		base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)),
				Color.LTGRAY));

		View deductionView = getItemFix(ui, "违约扣分", "", R.id.popLayoutId,
				R.mipmap.arrow_right_gray);
		deductionTypeTrans = new ViewTrans(deductionView);
		base.addView(deductionView);
		addLine(base);

		// This last picker row has no divider after it, because the grey spacer added further down
		// separates it from the image section.
		View supplierUnitView = getItemFix(ui, "被处理人", "", R.id.popLayoutId,
				R.mipmap.arrow_right_gray, true,true);
		supplierUnitTypeTrans = new ViewTrans(supplierUnitView);
		base.addView(supplierUnitView);


		// Each click listener opens its popup from the bottom of the activity's decor view. It
		// does so only when the popup exists and is not already showing, so a tap before data
		// arrives, or a repeated tap, does nothing.
		supplierUnitTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (supplierUnitPopupWindow != null && !supplierUnitPopupWindow.isShowing()) {
					supplierUnitPopupWindow.showAtLocation(
							castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			}
		});

		deductionTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deductionPopupWindow != null && !deductionPopupWindow.isShowing()) {
					deductionPopupWindow.showAtLocation(
							castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			}
		});

		contractTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (typePopupWindow != null && !typePopupWindow.isShowing()) {
					typePopupWindow.showAtLocation(
							castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			}
		});

		supplierTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (supplierPopupWindow != null && !supplierPopupWindow.isShowing()) {
					supplierPopupWindow.showAtLocation(
							castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			}
		});
		categoryTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (categoryPopupWindow != null && !categoryPopupWindow.isShowing()) {
					categoryPopupWindow.showAtLocation(
							castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			}
		});
		endDateTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (timePopupWindow != null && !timePopupWindow.isShowing()) {
					timePopupWindow.showAtLocation(
							castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			}
		});

		// A grey padding block separates the form rows from the image section, and a matching
		// block closes the layout.
		base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				UIUtils.getWR(mContext, 0.0370f), null), 0xFFF3F3F3));

		View imageLabelView = new LeftTextRightTextBuilder(mContext)
				.create()
				.setLabel1TextAndColor("查看图片", 0xFF666666)
				.setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
				.setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
				.setLabel2TextAndColor("", 0xFF999999).isShowArrow(false).build();

		// The divider under the image label shows and hides together with the recycler view in
		// fillSubImageList.
		recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
		recyclerViewLine.setVisibility(View.GONE);

		// A GridLayoutManager with span count 1 in horizontal orientation lays the images out as a
		// single sideways-scrolling row. The list stays hidden until fillSubImageList gets at
		// least one image.
		recyclerView = new RecyclerView(mContext);
		recyclerView.setVisibility(View.GONE);
		recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
		recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

		// Stacks the label, the divider and the image list vertically as one block.
		base.addView(new LinearListBuilder(mContext)
				.create()
				.compositeVerticalList(false, imageLabelView, recyclerViewLine, recyclerView)
				.build());

		base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				UIUtils.getWR(mContext, 0.0370f), null), 0xFFF3F3F3));

		return base;
	}

	/**
	 * Builds a label-plus-button row. The right container has weight 1, so it takes all width left
	 * after the label, and its RIGHT gravity pushes the button with its right drawable to the far
	 * edge.
	 */
	private View getItem(CommonUI ui, String str, String str1) {
		TextView textView1 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL), str,
				Gravity.CENTER_VERTICAL, 0xff666666);
		ui.setTextSie(15, textView1);
		LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
		ui.setParams(btn_result, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1,
				new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.RIGHT));
		View btn_1 = ui.gButtonHasRightDrawCustom(mContext, Gravity.RIGHT, 0xff666666, new Rect(
						UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f),
						UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)),
				str1, true,true);
		ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));

		btn_result.addView(btn_1);


		return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(textView1, btn_result).build();
	}

	/**
	 * Both the title bar's callback and a tap on its left area finish the hosting activity.
	 */
	@Override
	protected void initToolBar(View toolbar) {
		TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
			@Override
			public void call(Object o) {
				castAct(mContext).finish();
			}
		});
		mTitleBar.mTitle.setText(mContext.getString(R.string.failedorder_title));
		mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				castAct(mContext).finish();
			}
		});
	}

	/**
	 * Picks which rows to show from orderTypeForAddOrder, then copies display values from
	 * objectData by its runtime type. An empty type hides the plan and check rows and reads
	 * nothing. "FailVerfy", matched in any case, keeps those rows hidden but still fills them. Any
	 * other type shows them. CheckContentData sets only the plan name and the content. The two
	 * other types also set the category and ask the impl for dealers with castUnitId and the new
	 * categoryId. Any other type of object changes nothing.
	 */
	public void fillUi(FailedOrderCreateTypeViewHolder createTypeViewHolder, String castUnitId,
					   String orderTypeForAddOrder, Object objectData) {
		if (TextUtils.isEmpty(orderTypeForAddOrder)) {
			checkContent.setVisibility(View.GONE);
			checkContentLine.setVisibility(View.GONE);
			planView.setVisibility(View.GONE);
			planLine.setVisibility(View.GONE);
		} else {
			if (!"FailVerfy".equalsIgnoreCase(orderTypeForAddOrder)) {
				checkContent.setVisibility(View.VISIBLE);
				checkContentLine.setVisibility(View.VISIBLE);
				planView.setVisibility(View.VISIBLE);
				planLine.setVisibility(View.VISIBLE);
			}

			// Disabled on every non-empty order type, so the check content can be seen but not
			// edited.
			checkContentTrans.castEditText(R.id.edtext1).setEnabled(false);

			if (objectData != null) {
				if (objectData instanceof CheckContentData) {
					planTrans.castTextView(R.id.btn).setText(((CheckContentData) objectData).getPlanName());
					// A null or empty content is shown as an empty string.
					checkContentTrans.castEditText(R.id.edtext1).setText(
							TextUtils.isEmpty(((CheckContentData) objectData).getContent()) ? "" : ((CheckContentData) objectData).getContent());
				} else if (objectData instanceof SpecialityCheckDetailListItemContents) {
					planTrans.castTextView(R.id.btn).setText(((SpecialityCheckDetailListItemContents) objectData).getPlanName());
					checkContentTrans.castEditText(R.id.edtext1).setText(
							TextUtils.isEmpty(((SpecialityCheckDetailListItemContents) objectData).getContent()) ? "" : ((SpecialityCheckDetailListItemContents) objectData).getContent());
					categoryTypeTrans.castTextView(R.id.btn).setText(
							((SpecialityCheckDetailListItemContents) objectData).getCategoryName());
					categoryId = ((SpecialityCheckDetailListItemContents) objectData).getCategoryId();
					categoryText = ((SpecialityCheckDetailListItemContents) objectData).getCategoryName();
					// The match ignores case, so "SPECIAL" also locks the category row. This only
					// stops clicks on categoryView itself, and the category id set just above
					// stays fixed.
					if (orderTypeForAddOrder.equalsIgnoreCase("Special")) {
						categoryView.setClickable(false);
					}
					createTypeViewHolder.getImpl().didGetDealers(castUnitId, categoryId);
				} else if(objectData instanceof FailedOrderCacheObject){
					planTrans.castTextView(R.id.btn).setText(((FailedOrderCacheObject) objectData).getPlanName());
					checkContentTrans.castEditText(R.id.edtext1).setText(
							TextUtils.isEmpty(((FailedOrderCacheObject) objectData).getCheckContent()) ? "" : ((FailedOrderCacheObject) objectData).getCheckContent());
					categoryTypeTrans.castTextView(R.id.btn).setText(
							((FailedOrderCacheObject) objectData).getCategoryName());
					categoryId = ((FailedOrderCacheObject) objectData).getCategoryId();
					categoryText = ((FailedOrderCacheObject) objectData).getCategoryName();
					if (orderTypeForAddOrder.equalsIgnoreCase("Special")) {
						categoryView.setClickable(false);
					}
					createTypeViewHolder.getImpl().didGetDealers(castUnitId, categoryId);
				}
			}
		}

	}

	/**
	 * A null or empty list returns at once, which leaves any earlier popup and category choice in
	 * place. Otherwise a new popup replaces the old one. A cached category id wins over the first
	 * list item, even if that id is not in datas. Then the handled-person request is sent with
	 * whatever supplierId holds at that moment, which is null if fillSupplerData has not yet set
	 * one.
	 */
	public void fillCategoryData(final FailedOrderCreateTypeViewHolder createTypeViewHolder,
								 final String castUnitId,final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
		if (datas != null && datas.size() != 0) {

			categoryPopupWindow = new CheckPopupWindow(mContext);
			// 添加选项数据
			categoryPopupWindow.setPicker(datas);
			categoryPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					// options1 indexes the list captured when this popup was built. For example,
					// picking the third entry uses datas.get(2) for the shown name, categoryText
					// and categoryId.
					categoryTypeTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
					categoryText = datas.get(options1).getName();
					categoryId = datas.get(options1).getId();

					getUserBySupplierUnit(createTypeViewHolder,castUnitId);
				}
			});

			if(cacheObject!=null&&!CommonTextUtils.isEmpty(cacheObject.getCategoryId())){
				categoryTypeTrans.castTextView(R.id.btn).setText(cacheObject.getCategoryName());
				categoryText = cacheObject.getCategoryName();
				categoryId = cacheObject.getCategoryId();
			}else {
				categoryTypeTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
				categoryText = datas.get(0).getName();
				categoryId = datas.get(0).getId();
			}


			getUserBySupplierUnit(createTypeViewHolder,castUnitId);
		}
	}

	/**
	 * Builds a year-month-day picker and sets the end date row's text. No field is kept, so
	 * getEndDate reads the date back from the row's text.
	 */
	public void fillEndTimeData(Date datetime,FailedOrderCacheObject cacheObject) {

		timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
		//时间范围
		int curYear = Calendar.getInstance().get(Calendar.YEAR);
		// The range covers the current year through 100 years later. If the current year is Y,
		// then Y to Y+100 can be chosen, which is 101 years.
		timePopupWindow.setRange(curYear, curYear + 100);
		//时间默认选中
		timePopupWindow.setTime(datetime == null ? new Date() : datetime);

		// A selection writes only the yyyy-MM-dd formatted text into the row.
		timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
				String time = CommonUtils.getTime(date, "yyyy-MM-dd");
				endDateTypeTrans.castTextView(R.id.btn).setText(time);
			}
		});

		// A non-empty cached end date is shown as stored. Otherwise datetime, as passed, is
		// formatted, and the now fallback above applies only to the picker's preselected value.
		if(cacheObject!=null&&!CommonTextUtils.isEmpty(cacheObject.getEndDate())){
			endDateTypeTrans.castTextView(R.id.btn).setText(cacheObject.getEndDate());
		}else{
			endDateTypeTrans.castTextView(R.id.btn).setText(
					CommonUtils.getTime(datetime, "yyyy-MM-dd"));
		}
	}

	/**
	 * Works like fillCategoryData, with a cached supplier id taking priority over the first item.
	 * After the default is set, and again after every later pick, three requests go out through
	 * the impl in this order. Deduction levels for the supplier and unit, handled persons for the
	 * category, supplier and unit, then contract types for the supplier and unit.
	 */
	public void fillSupplerData(final FailedOrderCreateTypeViewHolder createTypeViewHolder,
								final String castUnitId,final List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
		if (datas != null && datas.size() != 0) {

			supplierPopupWindow = new CheckPopupWindow(mContext);
			// 添加选项数据
			supplierPopupWindow.setPicker(datas);
			supplierPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					supplierTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
					supplierText = datas.get(options1).getName();
					supplierId = datas.get(options1).getId();
					createTypeViewHolder.getImpl().getDeductionLevel(supplierId, castUnitId);
					getUserBySupplierUnit(createTypeViewHolder,castUnitId);

					createTypeViewHolder.getImpl().getContractType(supplierId, castUnitId);
				}
			});

			if(cacheObject!=null&&!CommonTextUtils.isEmpty(cacheObject.getSupplierId())){
				supplierTrans.castTextView(R.id.btn).setText(cacheObject.getSupplierText());
				supplierText = cacheObject.getSupplierText();
				supplierId = cacheObject.getSupplierId();
			}else {
				supplierTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
				supplierText = datas.get(0).getName();
				supplierId = datas.get(0).getId();
			}

			createTypeViewHolder.getImpl().getDeductionLevel(supplierId, castUnitId);
			getUserBySupplierUnit(createTypeViewHolder,castUnitId);
			createTypeViewHolder.getImpl().getContractType(supplierId, castUnitId);
		}
	}

	/**
	 * Takes no cache object, so every call with a non-empty list resets the contract choice to the
	 * first item. A null or empty list keeps the previous popup and choice.
	 */
	public void fillContractTypeData(final List<DataDiscKey> datas) {
		if (datas != null && datas.size() != 0) {

			typePopupWindow = new CheckPopupWindow(mContext);
			// 添加选项数据
			typePopupWindow.setPicker(datas);
			typePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					contractTypeTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
					contractText = datas.get(options1).getName();
					contractId = datas.get(options1).getId();
				}
			});
			contractTypeTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
			contractText = datas.get(0).getName();
			contractId = datas.get(0).getId();
		}
	}

	/**
	 * The cache check tests the deduction type id but shows the cached deduction text, so both
	 * must have been stored together for the row to match the id.
	 */
	public void fillDeductionLevel(final List<DataDiscKey> datas,FailedOrderCacheObject cacheObject) {
		if (datas != null && datas.size() != 0) {

			deductionPopupWindow = new CheckPopupWindow(mContext);
			// 添加选项数据
			deductionPopupWindow.setPicker(datas);
			deductionPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					deductionTypeTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
					deductionText = datas.get(options1).getName();
					deductionId = datas.get(options1).getId();
				}
			});

			if(cacheObject!=null&&!CommonTextUtils.isEmpty(cacheObject.getDeductionTypeId())){
				deductionTypeTrans.castTextView(R.id.btn).setText(cacheObject.getDeductionTypeText());
				deductionText = cacheObject.getDeductionTypeText();
				deductionId = cacheObject.getDeductionTypeId();
			}else {
				deductionTypeTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
				deductionText = datas.get(0).getName();
				deductionId = datas.get(0).getId();
			}

		}
	}

	/**
	 * Fills the handled-person picker. A non-empty cached id is restored together with the cached
	 * display name, and otherwise the first item is used. A null or empty list leaves any earlier
	 * choice unchanged.
	 */
	public void fillSupplerUnitData(final List<DataDiscKey> datas,FailedOrderCacheObject cacheObject) {
		if (datas != null && datas.size() != 0) {

			supplierUnitPopupWindow = new CheckPopupWindow(mContext);
			// 添加选项数据
			supplierUnitPopupWindow.setPicker(datas);
			supplierUnitPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					supplierUnitTypeTrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
					supplierUnitText = datas.get(options1).getName();
					supplierUnitId = datas.get(options1).getId();
				}
			});
			if(cacheObject!=null&&!CommonTextUtils.isEmpty(cacheObject.getBeTreatedId())){
				supplierUnitTypeTrans.castTextView(R.id.btn).setText(cacheObject.getBeTreated());
				supplierUnitText = cacheObject.getBeTreated();
				supplierUnitId = cacheObject.getBeTreatedId();
			}else{
				supplierUnitTypeTrans.castTextView(R.id.btn).setText(datas.get(0).getName());
				supplierUnitText = datas.get(0).getName();
				supplierUnitId = datas.get(0).getId();
			}

		}
	}

	/**
	 * The adapter is attached and stored on every call, so getImageList and getImageString work
	 * even when there are no images. A null or empty list hides the list and its divider and
	 * clears the adapter's data.
	 */
	public void fillSubImageList(SpecialityDetailUploadImageListRecyclerViewAdapter adapter,
								 ArrayList<String> imageDatas) {
		this.adapter = adapter;
		recyclerView.setAdapter(adapter);
		if (imageDatas != null && imageDatas.size() != 0) {
			recyclerView.setVisibility(View.VISIBLE);
			recyclerViewLine.setVisibility(View.VISIBLE);
			adapter.setDatas(imageDatas);
		} else {
			recyclerView.setVisibility(View.GONE);
			recyclerViewLine.setVisibility(View.GONE);
			adapter.clearData();
		}

	}

	/**
	 * Returns null until fillSubImageList has supplied an adapter.
	 */
	public ArrayList<String> getImageList() {
		ArrayList<String> datas = null;
		if (adapter != null) {
			datas = adapter.getDatas();
		}
		return datas;
	}

	/**
	 * Sends nothing when castUnitId is empty. Otherwise it builds the request from the userId
	 * stored in preferences and the current categoryId and supplierId, either of which can still
	 * be null. It passes the request to the impl.
	 */
	public void getUserBySupplierUnit(FailedOrderCreateTypeViewHolder createTypeViewHolder,
									  String castUnitId) {
		if (!CommonTextUtils.isEmpty(castUnitId)) {
			UserIdObject requestInfo = new UserIdObject();
			requestInfo.setUserId(PreferencesUtils.getFieldStringValue("userId"));
			GetSupplierUnitParam param = new GetSupplierUnitParam();
			param.setRequestInfo(requestInfo);
			param.setCategoryID(categoryId);
			param.setOwnerUnitID(castUnitId);
			param.setSupplyID(supplierId);
			createTypeViewHolder.getImpl().getUserBySupplierUnit(param);
		}

	}

	public String getProblemDesc() {

		// Trimmed, so input made only of whitespace comes back as an empty string.
		return problemDescTrans.castEditText(R.id.edtext1).getText().toString().trim();
	}

	/**
	 * Returns the shown text, which is either the cached string as stored or a yyyy-MM-dd value
	 * written by fillEndTimeData or the picker.
	 */
	public String getEndDate() {
		return endDateTypeTrans.castTextView(R.id.btn).getText().toString();

	}


	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryText;
	}

	public String getContractId() {

		return contractId;
	}

	public String getContractText() {
		return contractText;
	}

	public String getSupplierUnitId() {
		return supplierUnitId;
	}

	public String getSupplierUnitText() {
		return supplierUnitText;
	}

	public String getDeductionId() {
		return deductionId;
	}

	public String getDeductionText() {
		return deductionText;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public String getSupplierText() {
		return supplierText;
	}

	/**
	 * Returns null until fillSubImageList has supplied an adapter. Otherwise it returns the
	 * adapter's JSON form of its image list.
	 */
	public String getImageString() {
		return adapter != null ? adapter.getDatasJson() : null;
	}

	/**
	 * Restores the cached problem description only when it is non-empty. It then moves the cursor
	 * to the end, so a 12-character text leaves the cursor at position 12.
	 */
	public void fillSubWithCache(FailedOrderCacheObject cacheObject) {

		if(cacheObject!=null&&!CommonTextUtils.isEmpty(cacheObject.getProblemDes())){
			problemDescTrans.castEditText(R.id.edtext1).setText(cacheObject.getProblemDes());
			problemDescTrans.castEditText(R.id.edtext1).setSelection(cacheObject.getProblemDes().length());
		}
	}

	/**
	 * Not trimmed, unlike getProblemDesc, so the single space set as the initial edit text comes
	 * back as is when fillUi never wrote content.
	 */
	public String getCheckContent(){
		return checkContentTrans.castEditText(R.id.edtext1).getText().toString();
	}

	/**
	 * Reads the plan name from the row's shown text. It is set only by fillUi when objectData is
	 * one of its three known types.
	 */
	public String getPlanName() {
		return planTrans.castTextView(R.id.btn).getText().toString();
	}
}
