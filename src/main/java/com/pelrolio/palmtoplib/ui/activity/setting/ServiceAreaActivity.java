/*
 * Lists service-coverage locations page by page, ten per request, with pull-to-refresh, load-more,
 * a text filter and a frame that switches between loading, empty, error and content views. pageNo
 * is the shared state: refresh, reload and search reset it to 1, and load-more increments it. Both
 * getData and the response handler step pageNo back when a request cannot run or fails, so the
 * next load-more asks for the same page again. Responses arrive through the tagged action0, which
 * replaces dataList on page 1 and appends to it on later pages before handing it to the adapter.
 * Tapping a row opens the owner detail screen for that row's property ID.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ServiceAreaBackItemObject;
import com.pelrolio.palmtoplib.bean.model.ServiceAreaBackObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.ServiceAreaAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;

import java.util.ArrayList;

import rx.functions.Action1;

/***
 *
 * 服务覆盖
 */
public class ServiceAreaActivity extends BaseExActivity
		implements View.OnClickListener {

	private PullToRefreshLayout refreshLayout;
	private LoadFrameLayout loadFrameLayout;
	private RecyclerView recyclerView;
	private EditText serviceArea_searchTV;

	/**
	 * reqList holds only the items of the latest page; dataList accumulates every page shown and
	 * is the list that row positions index into.
	 */
	private ArrayList<ServiceAreaBackItemObject> reqList;
	private ArrayList<ServiceAreaBackItemObject> dataList;
	private ServiceAreaAdapter adapter;

	/**
	 * One-based page number sent with each request; it starts at 1 for the first load.
	 */
	private int pageNo = 1;

	public static void startActivity(Context context) {
		ActivityUtils.startActivity(context, ServiceAreaActivity.class);
	}

	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetButlerCoverage")
	public Action1 action0 = new Action1<ZnResponseObject>() {
		@Override
		public void call(final ZnResponseObject response) {
			if(response.getResult().equals("true")){
				// Page 1 means the request came from the first load, a refresh, a reload or a
				// search, so the refresh gesture is closed and the old rows are dropped before the
				// new page is added.
				if(pageNo == 1){
					refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					dataList.clear();
				} else {
					refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				ServiceAreaBackObject object =JSON.parseObject(response.getData(), ServiceAreaBackObject.class);
				reqList=object.getItems();
				// An empty first page shows the empty view with its message. An empty later page
				// falls through to else, adding nothing while still showing content. Example: with
				// 25 rows in total, pages 1 and 2 give 10 each, page 3 gives 5, and page 4 gives 0
				// and leaves the list at 25.
				if(reqList.size()==0&&pageNo==1){
					loadFrameLayout.showEmptyView();
					loadFrameLayout.getEmptyTv().setText("没有相关信息");
				}else{
					loadFrameLayout.showContentView();
					dataList.addAll(reqList);
					adapter.setData(dataList);
				}
			}else{
				//有网络，但是服务器返回错误
				if(pageNo > 1){
					refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					pageNo--;
				} else {
					refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					if(dataList.isEmpty()){
						loadFrameLayout.showErrorView();
					}
				}
				YSToast.showToast(ServiceAreaActivity.this.mActivity,response.getMessage());
			}
		}
	};

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initData(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_area);

		initView();
		initData(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView(){
		serviceArea_searchTV = (EditText)findViewById(R.id.serviceArea_searchTV);
		TextView serviceArea_topSearchTV = (TextView)findViewById(R.id.serviceArea_topSearchTV);
		serviceArea_topSearchTV.setOnClickListener(this);

		refreshLayout = (PullToRefreshLayout) findViewById(R.id.area_refresh);
		loadFrameLayout = (LoadFrameLayout) findViewById(R.id.area_loadFrameLayout);
		recyclerView = (RecyclerView) findViewById(R.id.area_recyclerView);
		adapter = new ServiceAreaAdapter(mActivity);
		setUpRecyclerView();
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				pageNo = 1;
				// Refresh and load-more reuse the last searched filter text, not whatever is
				// currently typed in the box.
				getData(filterTime);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				pageNo++;
				getData(filterTime);
			}
		});

		loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
			@Override
			public void emptyClick() {
				//重新加载
				loadFrameLayout.showLoadingView();
				pageNo = 1;
				getData(filterTime);
			}

			@Override
			public void errorSettingClick() {
				//跳转到设置界面
				Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(wifiSettingsIntent);
			}

			@Override
			public void errorReloadClick() {
				//无网络下的重新加载，若当前仍无网络，弹Toast提示；若此时网络已经打开，则重新加载
				if(CommonUtils.getNetworkType(mActivity)==CommonUtils.NETWORK_NONE){
					YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
				}else{
					loadFrameLayout.showLoadingView();
					pageNo = 1;
					getData(filterTime);
				}
			}
		});

		adapter.setOnItemClickLitener(new ServiceAreaAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				// position indexes dataList, the same list last given to the adapter.
				if(dataList!=null&&dataList.size()>0){
					ServiceAreaBackItemObject item = dataList.get(position);
					ARouter.getInstance().build("/setting/OwnerInformationActivity")
								.withString("PropertyID", item.getPropertyID()).navigation();
				}

			}
		});
		// Sets only the initial frame state; the request itself is sent by initData after initView
		// returns.
		if(CommonUtils.getNetworkType(mActivity)==CommonUtils.NETWORK_NONE){
			loadFrameLayout.showErrorView();
		}else{
			loadFrameLayout.showLoadingView();
		}
	}

	//获取服务覆盖列表
	private String filterTime = "";
	/**
	 * The parameter shadows the filterTime field declared just above, which is empty until a
	 * search runs; callers pass that field. With no network the request is skipped and the same
	 * rollback as a server failure applies, so a failed load-more does not skip a page.
	 */
	private void getData(String filterTime) {
		if(CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE){
			if(pageNo > 1){
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				pageNo--;
			} else {
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
			YSToast.showToast(this, R.string.networkError_tip1);
			return;
		}
		SettingBiz.getButlerCoverage(mActivity,
				PreferencesUtils.getFieldStringValue("userId"),
				filterTime,
				pageNo + "",
				10 +""); //获取10条数据
	}

	private void initTitleBar() {
		TitleBarHolder titleBarHolder = new TitleBarHolder(this);
		titleBarHolder.mTitle.setText(getString(R.string.service_area));
		titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				finish();
			}
		});
	}

	private void setUpRecyclerView() {
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
				recyclerView.getContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

	}

	private void initData(Intent intent) {
		// Fresh lists are made on each call, so a call from onNewIntent discards the rows of
		// earlier pages; the adapter receives the new dataList on the next success.
		reqList = new ArrayList<>();
		dataList = new ArrayList<>();

		initTitleBar();

		getData(filterTime);//获取服务地点信息列表
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if(i == R.id.serviceArea_topSearchTV ){
			// The search text becomes the filter for this request and for all later pages until
			// the next search.
			filterTime = serviceArea_searchTV.getText().toString();
			// 新的搜索从第一页开始
			pageNo = 1;
			getData(filterTime);//获取服务地点信息列表
		}
	}
}
