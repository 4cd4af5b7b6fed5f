/*
 * Shows a paged, filterable list of reservation records for the signed-in user and opens a
 * record's detail screen when a row is tapped. The search box, the status popup, the date-range
 * popup, the date-sort toggle, pull-to-refresh and load-more each change shared filter fields or
 * pageNo, then call getData. getData packs those fields into one JSON request and hands it to
 * FireDeclarationBiz. Responses arrive through the tagged action0 subscriber on the main thread,
 * and analysisData either replaces or extends dataList depending on pageNo. initView wires the
 * views in onCreate, and initData builds the lists and status popup in onResume before the first
 * request.
 */
package com.pelrolio.palmtop.ui.activity.flaredeclaration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DecorationListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FireDeclarationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.flaredeclaration.viewholder.FireReservationListAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * 动火申报预约列表
 */
@Route(path = "/flaredeclaration/FireReservationListActivity")
public class FireReservationListActivity extends BaseSwipeBackActivity{
	/**
	 * Switches the screen between loading, empty, error and content states.
	 */
	private LoadFrameLayout loadFrameLayout;

	/**
	 * One-based page to request. Every filter change resets it to 1, load-more raises it, and a
	 * failed or offline load-more lowers it again; analysisData reads it to choose between
	 * replacing and appending.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	/**
	 * Read from the launching intent and passed to the adapter, so it is read before initView
	 * builds the adapter.
	 */
	private String judgeIntent;
	private PullToRefreshLayout refreshLayout;
	private CheckPopupWindow checkPopupWindow;
	/**
	 * Status choices built in initData; the index picked in the status popup selects an entry
	 * here.
	 */
	private List<DataDiscKey> list;
	private TextView did_status_sort_tv, did_sorttime_tv;
	private View status_sort_parent, date_sort_parent;

	private ImageView did_sorttime_iv;
	/**
	 * Start and end of the date filter; empty strings mean no date filter, which is also what the
	 * popup's clear action restores.
	 */
	private String startDate = "";
	private String endDate = "";
	private TwoDatePopupWindow twoDatePopupWindow;
	private Realm realm;
	/**
	 * Status id sent as StatusId; the empty default matches the "all statuses" choice.
	 */
	private String status = "";
	/**
	 * Search text sent as orderNoOrTitle. It is only overwritten by a non-empty search, so
	 * emptying the box leaves the previous term in effect.
	 */
	private String OrderNoOrTitle = "";
	/**
	 * Empty until the first date-sort tap, then alternates between "asc" and "desc".
	 */
	private String sequence = "";
	private EditText did_search_edt;
	/**
	 * Rows parsed from the latest response page only.
	 */
	private ArrayList<DecorationListObject> reqList;
	/**
	 * Rows from all pages loaded so far; this is what the adapter shows.
	 */
	private ArrayList<DecorationListObject> dataList;
	private FireReservationListAdapter adapter;

	public static void startActivity(Context context) {
		ActivityUtils.startActivity(context, FireReservationListActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fire_reservation);
		// Opened here and closed in onDestroy.
		realm = Realm.getDefaultInstance();
		judgeIntent = getIntent().getStringExtra("judgeIntent");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the detail screen reloads page 1. The filter
		// fields are not reset, so the current filters still apply.
		initData();
	}

	private void initView() {
		initTitleBar();
		PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
		refreshLayout =  (PullToRefreshLayout) findViewById(R.id.reservation_refresh);
		loadFrameLayout = (LoadFrameLayout) findViewById(R.id.reservation_loadFrameLayout);
		adapter =new FireReservationListAdapter(this,judgeIntent);
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		TextView decoration_did_search = (TextView) findViewById(R.id.reservation_did_search);
		did_search_edt = (EditText) findViewById(R.id.reservation_search_edt);
		decoration_did_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A blank or whitespace-only search does nothing.
				if (!CommonTextUtils.isEmpty(did_search_edt.getText().toString().trim())) {
					OrderNoOrTitle = did_search_edt.getText().toString().trim();
					pageNo = 1;
					getData();
				}
			}
		});

		status_sort_parent = findViewById(R.id.reservation_did_status_sort);
		did_status_sort_tv = (TextView) status_sort_parent.findViewById(R.id.reservation_did_status_sort_tv);
		status_sort_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// list and checkPopupWindow are created in initData during onResume, before the
				// user can tap this. The select listener is registered again on each open.
				checkPopupWindow.setPicker(list);
				checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int options1, int option2, int options3) {
						// options1 indexes list; picking the second row, for example, shows its
						// name and sets status to "1".
						did_status_sort_tv.setText(list.get(options1).getName());
						status = list.get(options1).getId();
						pageNo = 1;
						getData();
					}
				});
			}
		});

		date_sort_parent = findViewById(R.id.reservation_did_sorttime);
		did_sorttime_tv = (TextView) date_sort_parent.findViewById(R.id.reservation_did_sorttime_tv);
		did_sorttime_iv = (ImageView) date_sort_parent.findViewById(R.id.reservation_did_sorttime_iv);
		// The selected state records whether the current order is ascending. It starts unselected,
		// so the first tap sorts ascending.
		did_sorttime_iv.setSelected(false);
		date_sort_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				didDateSortClick();
			}
		});
		twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// With current year Y the picker offers years Y-100 through Y+100.
		twoDatePopupWindow.setRange(year - 100, year + 100);// 设置可以选择的年份
		twoDatePopupWindow.setCyclic(true);
		twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(String startdate, String enddate) {
				LogUtils.i("date", startdate + " " + enddate);
				startDate = startdate;
				endDate = enddate;
				pageNo = 1;
				getData();
			}

			@Override
			public void clear() {
				startDate = "";
				endDate = "";
				pageNo = 1;
				getData();
			}
		});
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				pageNo = 1;
				getData();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// The page is advanced before the request; getData or analysisData steps it back
				// if the request cannot be made or fails.
				pageNo++;
				getData();
			}
		});

		loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
			@Override
			public void emptyClick() {
				loadFrameLayout.showLoadingView();
				pageNo = 1;
				getData();
			}

			@Override
			public void errorSettingClick() {
				Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(intent);
			}

			@Override
			public void errorReloadClick() {
				// A network type of 0 is treated as offline here and in getData.
				if(CommonUtils.getNetworkType(mActivity) == 0) {
					YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
				} else {
					loadFrameLayout.showLoadingView();
					pageNo = 1;
					getData();
				}
			}
		});


		adapter.setOnItemClickLitener(new FireReservationListAdapter.OnItemClickLitener() {

			@Override
			public void onItemClick(String id, String statusName) {
				ARouter.getInstance().build("/flaredeclaration/FlareDeclarationDetailActivity").withString("id", id).navigation();
			}
		});


		// Only sets the initial view state; the first request is sent by initData in onResume.
		if(CommonUtils.getNetworkType(mActivity) == 0) {
			loadFrameLayout.showErrorView();
		} else {
			loadFrameLayout.showLoadingView();
		}
	}

	/**
	 * Toggles the date sort order and reloads from page 1. The label is recoloured to mark this
	 * sort as active.
	 */
	private void didDateSortClick() {
		if (did_sorttime_tv != null) {
			did_sorttime_tv.setTextColor(0xff47a8ef);
		}
		// The order flips on each tap: unselected goes to ascending and selected, and selected
		// goes back to descending and unselected.
		if (did_sorttime_iv.isSelected()) {
			did_sorttime_iv.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
			did_sorttime_iv.setSelected(false);
			pageNo = 1;
			sequence = "desc";
		} else {
			did_sorttime_iv.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
			did_sorttime_iv.setSelected(true);
			pageNo = 1;
			sequence = "asc";
		}
		getData();
	}


	/**
	 * Besides the back action, the right-hand icon opens the date-range popup.
	 */
	private void initTitleBar() {
		TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
		mTitleBar.mTitle.setText("动火申报预约");
		mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
		mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		});
	}

	/**
	 * Rebuilds the page buffers, the three status options and the status popup, then requests page
	 * 1.
	 */
	private void initData() {
		reqList = new ArrayList<>();
		dataList= new ArrayList<>();
		list = new ArrayList<>();
		// The option ids "", "1" and "2" are sent as StatusId; "" is the same as the default
		// status value.
		DataDiscKey dataDiscKey = new DataDiscKey();
		dataDiscKey.setName("全部状态");
		dataDiscKey.setId("");
		DataDiscKey dataDiscKey1 = new DataDiscKey();
		dataDiscKey1.setName("待接收");
		dataDiscKey1.setId("1");
		DataDiscKey dataDiscKey2 = new DataDiscKey();
		dataDiscKey2.setName("已接收");
		dataDiscKey2.setId("2");
		list.add(dataDiscKey);
		list.add(dataDiscKey1);
		list.add(dataDiscKey2);
		checkPopupWindow = new CheckPopupWindow(mActivity);
		pageNo = 1;
		getData();
	}
	/**
	 * Sends one request for page pageNo using the current status, dates, search text, sort order
	 * and page size. The result is not returned here but arrives later through action0.
	 */
	private void getData() {
		// Without a network no request is sent. The refresh or load-more spinner is stopped so it
		// does not hang, and a load-more's page is stepped back.
		if (CommonUtils.getNetworkType(this) == 0) {
			if (pageNo > 1) {
				refreshLayout.loadmoreFinish(0);
				pageNo--;
			} else {
				refreshLayout.refreshFinish(0);
			}
			YSToast.showToast(this, R.string.networkError_tip1);
		} else {
			// The body takes the form {"requestInfo": {...}}; requestPage is sent as a string and
			// size as a number.
			JSONObject params = new JSONObject();
			JSONObject requestInfo = new JSONObject();
			requestInfo.put("StatusId",status);
			// The user id is read from stored preferences on each request.
			requestInfo.put("UserID", PreferencesUtils.getFieldStringValue("userId"));
			requestInfo.put("endDate",endDate);
			requestInfo.put("orderNoOrTitle", OrderNoOrTitle);
			requestInfo.put("requestPage", "" + pageNo);
			requestInfo.put("sequence", sequence);
			requestInfo.put("size", pageSize);
			requestInfo.put("startDate", startDate);
			params.put("requestInfo", requestInfo);
			FireDeclarationBiz.getReservationList(mActivity,params);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		realm.close();
	}

	/**
	 * Receives list responses posted under this tag and handles them on the main thread.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetReservationList")
	public Action1 action0 = new Action1<ZnResponseObject>() {
		@Override
		public void call(ZnResponseObject responseObj) {
			analysisData(responseObj);
		}
	};


	/**
	 * Merges one response into the list and stops whichever spinner is running.
	 */
	private void analysisData(ZnResponseObject responseObj){
		// Only a result equal to "true", ignoring case, counts as success; any other value takes
		// the failure branch.
		if (responseObj.getResult().equalsIgnoreCase("true")) {
			if (pageNo ==1) {
				refreshLayout.refreshFinish(0);
				// Page 1 replaces everything, so old rows are dropped before the new ones are
				// added.
				dataList.clear();
			}else {
				refreshLayout.loadmoreFinish(0);
			}
			reqList = new ArrayList<>();
			// Items are parsed only when both the data and its Items field are non-empty;
			// otherwise the page counts as empty.
			if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
				reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), DecorationListObject.class);
			}
			// An empty first page shows the empty view. An empty later page adds nothing, but the
			// content view stays visible.
			if (reqList.size() == 0&&pageNo == 1) {
				loadFrameLayout.showEmptyView();
			} else {
				loadFrameLayout.showContentView();
				dataList.addAll(reqList);
				// The adapter is always given the whole accumulated list, not just the new page.
				adapter.setData(dataList);
			}
		} else {
			// On failure a load-more gives its page back, so the next load-more asks for the same
			// page again.
			if (pageNo > 1) {
				refreshLayout.loadmoreFinish(0);
				pageNo--;
			} else {
				refreshLayout.refreshFinish(0);
				// A failed refresh keeps rows that are already shown and only shows the error view
				// when there is nothing to display.
				if (dataList.isEmpty()) {
					loadFrameLayout.showErrorView();
				}
			}
			YSToast.showToast(mActivity, responseObj.getMessage());
		}
	}
}
