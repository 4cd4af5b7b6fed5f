/*
 * Shows the owner details of one property. It reads a property ID from the launching intent, asks
 * SettingBiz for the coverage detail with the stored user ID, and fills three text views and an
 * owner list when the tagged response arrives. The loading indicator shown before the request is
 * hidden in the response handler on both success and failure. onCreate must set the layout and run
 * initView before initData, because the handler writes into the views and the adapter that
 * initView creates.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ButlerCoverageDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.OwnerListAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import rx.functions.Action1;

/***
 * 描述：业主信息
 */
public class OwnerInformationActivity extends BaseSwipeBackActivity
		implements View.OnClickListener {

	private TextView owner_info_project, owner_info_structure, owner_info_property;

	/**
	 * Created in initView and given the owner list from each successful response.
	 */
	private OwnerListAdapter adapter;

	public static void startActivity(Context context) {
		ActivityUtils.startActivity(context, OwnerInformationActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_owner_info);

		initView();
		initData();
	}

	private void initView(){
		initTitleBar();

		owner_info_project = (TextView) this.findViewById(R.id.owner_info_project);
		owner_info_structure = (TextView) this.findViewById(R.id.owner_info_structure);
		owner_info_property = (TextView) this.findViewById(R.id.owner_info_property);
		RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.custom_list);

		adapter = new OwnerListAdapter(mActivity);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
				recyclerView.getContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

	}

	private void initTitleBar() {
		TitleBarHolder titleBarHolder = new TitleBarHolder(this);
		titleBarHolder.mTitle.setText(getString(R.string.owner_info));
		titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();

	}

	private void initData() {
		LoadingUtils.showLoading(mActivity);
		Intent intent = this.getIntent();
		// The key "PropertyID" matches the extra that ServiceAreaActivity puts on its route when a
		// list row is tapped; if the extra is absent, null is passed on to the request.
		String PropertyID = intent.getStringExtra("PropertyID");
		SettingBiz.getButlerCoverageDetail(mActivity,
				PreferencesUtils
						.getFieldStringValue("userId"),
				PropertyID);
	}

	/**
	 * Marked to run on the main thread for events under this tag, so it may touch views directly;
	 * the tag string must match the one the detail result is posted under.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetButlerCoverageDetail")
	public Action1 action0 = new Action1<ZnResponseObject>() {
		@Override
		public void call(final ZnResponseObject response) {
			LoadingUtils.hidengLoading();
			// The result is compared as text ignoring case, so "TRUE" also counts as success; any
			// other value shows the server message as a toast.
			if(response.getResult().equalsIgnoreCase("true")){
				ButlerCoverageDetailObject object =JSON.parseObject(response.getData(), ButlerCoverageDetailObject.class);
				// If parsing yields null, the views keep their previous text and no toast appears.
				if(object!=null){
					owner_info_project.setText(object.getProjectName());
					owner_info_structure.setText(object.getBuildingName());
					owner_info_property.setText(object.getHouseNum());
					adapter.setData(object.getOwnerList());
				}
			}else{
				YSToast.showToast(OwnerInformationActivity.this.mActivity,response.getMessage());
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
