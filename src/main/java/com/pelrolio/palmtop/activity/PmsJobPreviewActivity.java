/*
 * Lists planned work items page by page in a pull-to-refresh ListActivity, with date labels that
 * default to tomorrow and one month after that. initData sets up the formats and labels, reads
 * UserId from the user_info preferences and triggers the first header refresh. Each refresh
 * disables the list and starts a JobPreviewFetchTask thread built with this activity. parseJobList
 * appends JobPreviewItem rows from responseJson to one shared items list. Tapping a row hands its
 * fields to PmsJobPreviewDetailActivity, and tapping the end label opens a bounded date picker.
 */
package com.pelrolio.palmtop.activity;

import android.app.DatePickerDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.JobPreviewAdapter;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.JobPreviewItem;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.OnFooterRefreshListener;
import com.pelrolio.palmtop.view.OnHeaderRefreshListener;
import com.pelrolio.palmtop.view.PullToRefreshView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询工作预览
 */
public class PmsJobPreviewActivity extends ListActivity implements
		OnFooterRefreshListener, OnHeaderRefreshListener {

	TextView startDateText;

	TextView endDateText;

	PullToRefreshView refreshView;

	LoadingHelper requestHelper = null;

	// 返回文件
	String responseJson = null;

	// 返回按钮
	private ImageView backImage;

	// 用户ID
	String userId = null;

	// Day日期格式
	private SimpleDateFormat dateFormat = null;

	// Day日期格式
	SimpleDateFormat isoDateFormat = null;

	// 日期格式
	SimpleDateFormat displayDateFormat = null;

	// 页数
	int pageIndex = 1;

	int pageSize = 10;

	// adapter
	private JobPreviewAdapter adapter;

	// items
	private ArrayList items = null;

	// 日期选择框
	private DatePickerDialog datePicker = null;

	// 最大时间
	Calendar maxDate = null;

	// 处理消息
	Handler handler = new JobPreviewHandler(this);

	/**
	 * 初始化View
	 */
	private void initViews() {

		// Title
		TextView title = (TextView) this.findViewById(R.id.util_title_tv);
		title.setText("工作预览");

		startDateText = (TextView) findViewById(R.id.util_pull_refresh_lv_tva);
		endDateText = (TextView) findViewById(R.id.util_pull_refresh_lv_tvb);

		// 下拉列表刷新List控件View设定
		refreshView = (PullToRefreshView) findViewById(R.id.util_pull_refresh_lv);
		backImage = (ImageView) this.findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);

	}

	/**
	 * 初始数据
	 */
	private void initData() {
		requestHelper = new LoadingHelper(this);
		requestHelper.show();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		displayDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		Calendar planCalendar = Calendar.getInstance();
		planCalendar.setTime(new Date(System.currentTimeMillis()));
		// 显示开始时间
		planCalendar.add(Calendar.DATE, 1);
		// planCalendar is advanced in place, first by one day for the start label and then by one
		// month for the end label. If today is day 10, the labels show day 11 of this month and
		// day 11 of the next. Calendar clamps an overflowing day, so a start on the 31st before a
		// 30-day month gives an end on the 30th.
		startDateText.setText(dateFormat.format(planCalendar.getTime()));
		// 显示结束时间
		planCalendar.add(Calendar.MONTH, 1);
		// maxDate refers to planCalendar itself, not a copy, so it holds the end date shown in
		// endDateText and later sets the picker's upper bound.
		maxDate = planCalendar;
		endDateText.setText(dateFormat.format(planCalendar.getTime()));

		// From this point dateFormat uses slashes, and this is the pattern parseJobList applies to
		// every PlanTime value.
		dateFormat = new SimpleDateFormat("yyyy/MM/dd");

		// 读取用户ID
		userId = getSharedPreferences("user_info", Context.MODE_PRIVATE)
				.getString("UserId", null);

		// 下拉刷新
		onHeaderRefresh(refreshView);

	}

	private void bindListeners() {

		backImage.setOnClickListener(new JobPreviewBackListener(
				PmsJobPreviewActivity.this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		endDateText.setOnClickListener(new DatePickClickListener(
				PmsJobPreviewActivity.this));
	}

	/**
	 * 显示结束时间选择框
	 */

	final void showDatePicker() {
		// The dialog is built once and then reused, so its bounds are fixed the first time it
		// opens: the minimum is tomorrow at the current time of day and the maximum is maxDate.
		if (datePicker == null) {
			datePicker = new DatePickerDialog(PmsJobPreviewActivity.this,

			new DateSetListener(PmsJobPreviewActivity.this), maxDate
					.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate
					.get(Calendar.DATE));

			Calendar tmpDate = Calendar.getInstance();
			// 最小时间为操作日期的下一天
			tmpDate.add(Calendar.DATE, 1);
			// 结束时间最小值
			datePicker.getDatePicker().setMinDate(tmpDate.getTimeInMillis());
			// 结束时间最大值
			datePicker.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
			datePicker.setCancelable(true);
			datePicker.show();
			datePicker
					.setOnDismissListener(new DatePickDismissListener(
							PmsJobPreviewActivity.this));
		} else {
			datePicker.show();
		}
	}

	/**
	 * 解析Json，填充工作预览列表
	 */
	final void parseJobList() throws ParseException, JSONException {

		// A null responseJson ends in the generic failure toast. Both refresh handlers can reset
		// it to null before fetching.
		if (responseJson != null) {

			JSONObject jsonObj = new JSONObject(responseJson);

			if (jsonObj.getBoolean("Result")) {
				JSONArray tmpJsonArr = jsonObj.getJSONArray("Data");
				// items is created lazily and shared with the adapter, so later pages are appended
				// to the same list the adapter displays.
				if (items == null) {
					items = new ArrayList();
				}

				for (int i = 0; i < tmpJsonArr.length(); i++) {
					JSONObject t = tmpJsonArr.getJSONObject(i);
					JobPreviewItem item = new JobPreviewItem();

					item.setCategoryName(t.getString("CategoryName"));
					item.setContent(t.getString("Content"));
					item.setPlanName(t.getString("PlanName"));
					// 按日期格式重新格式化计划时间
					String tmpDate = t.getString("PlanTime");
					// Parsing and reformatting with the same yyyy/MM/dd pattern drops any trailing
					// time text, so a value like yyyy/MM/dd HH:mm keeps only its date part. A
					// PlanTime whose beginning does not match the pattern throws ParseException,
					// which stops the loop.
					String tmpDateStr = dateFormat.format(dateFormat
							.parse(tmpDate));
					item.setPlanTime(tmpDateStr);

					item.setTypeName(t.getString("TypeName"));
					item.setGuidName(t.getString("WorkGuidName"));

					items.add(item);
				}
				// The adapter is created and bound on the first successful parse. Later parses
				// only notify it, because it already holds the same items list.
				if (adapter == null) {
					adapter = new JobPreviewAdapter(this, items);
					setListAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}

				// The Message toast appears only for an empty page with a non-empty message, so a
				// page that brings rows never shows it.
				if (tmpJsonArr.length() == 0
						&& !CommonUtils.isEmpty(jsonObj.getString("Message"))) {
					CommonUtils
							.showToast(this,
									jsonObj.getString("Message"));
				}

			} else {
				CommonUtils.showToast(this,
						jsonObj.getString("Message"));
			}

		} else {

			CommonUtils.showToast(this,
					"获取工作预览数据失败，未知原因");
		}
	}

	/**
	 * 开始加载工作预览数据
	 */
	private void fetchJobs() {
		Thread thread = new Thread(new JobPreviewFetchTask(
				PmsJobPreviewActivity.this));
		thread.start();
	}

	/**
	 * 上拉加载下一页
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A footer refresh asks for the next page, for example pageIndex 1 becomes 2, and keeps
		// the rows already in items so the new ones are appended.
		pageIndex = pageIndex + 1;
		responseJson = null;
		getListView().setEnabled(false);
		fetchJobs();

	}

	/**
	 * 下拉列表刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// 清空列表中的数据
		if (items != null) {
			// On the very first call items is still null, so nothing is cleared and pageIndex
			// keeps its initial value of 1.
			items.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}

			// 将返回JSON字符串重置
			responseJson = null;
			// 页数重置
			pageIndex = 1;
		}

		getListView().setEnabled(false);
		fetchJobs();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.setContentView(R.layout.activity_util_pull_refresh_lv);
		initViews();
		// initViews must run first, because initData writes the date labels and passes refreshView
		// into onHeaderRefresh, which starts the first fetch.
		initData();
		bindListeners();

	}

	/**
	 * 列表点击一项进入工作预览详情；
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(PmsJobPreviewActivity.this,
				PmsJobPreviewDetailActivity.class);
		// The row is read from the list's adapter by position. Each field goes into the Bundle
		// under the key that PmsJobPreviewDetailActivity.bindData reads back from the detail
		// extra.
		JobPreviewItem t = (JobPreviewItem) l.getAdapter().getItem(position);
		Bundle params = new Bundle();
		params.putString("guidName", t.getGuidName());
		params.putString("planTime", t.getPlanTime());
		params.putString("planName", t.getPlanName());
		params.putString("typeName", t.getTypeName());
		params.putString("categoryName", t.getCategoryName());
		params.putString("content", t.getContent());
		intent.putExtra("detail", params);
		startActivity(intent);

	}

}
