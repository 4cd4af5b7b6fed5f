/*
 * Shows the details of one building approval order in one of three forms (Single, Batch or
 * Delete), chosen by matching text in the "orderType" extra. initView builds the matching view
 * holder, makes it the content view, shows a loading indicator and asks ApprovalBiz for the
 * details. Results come back as RxBus events to the tagged Action1 fields, which run on the main
 * thread. Each handler hides the indicator and passes the parsed BuildingApplyObject, together
 * with the activity's Realm, to its holder. Other events forward attachment download progress to
 * the holders, or post a list refresh and close the screen when an approval succeeds.
 */
package com.pelrolio.palmtoplib.ui.activity.approval;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.BuildingApplyObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.ApprovalBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.approval.viewholder.BuildingApprovalBatchDealViewHolder;
import com.pelrolio.palmtoplib.ui.activity.approval.viewholder.BuildingApprovalDeleteDealViewHolder;
import com.pelrolio.palmtoplib.ui.activity.approval.viewholder.BuildingApprovalSingleDealViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class BuildingApprovalDealActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

	/**
	 * Holds the most recently parsed detail and is overwritten by whichever detail handler runs.
	 */
	BuildingApplyObject buildingApplyObject;
	String orderType;
	private BuildingApprovalSingleDealViewHolder singleViewHolder;
	private BuildingApprovalBatchDealViewHolder batchViewHolder;
	private BuildingApprovalDeleteDealViewHolder deleteViewHolder;
	private Realm realm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		realm = Realm.getDefaultInstance();
	}

	private void initView() {
		// Both extras are required; without them no content view is set and no request is sent.
		// The "status" extra is read without a check, so if it is absent, getStringExtra returns
		// null and the equals calls below throw.
		if (getIntent().hasExtra("orderType") && getIntent().hasExtra("orderId")) {
			orderType = getIntent().getStringExtra("orderType");
			String orderId = getIntent().getStringExtra("orderId");
			String status = getIntent().getStringExtra("status");
			LoadingUtils.showLoading(mActivity);
			// These are three separate ifs, not else-if. An orderType containing two keywords,
			// such as "SingleDelete", builds both holders and sends both requests, and the later
			// setContentView decides what is shown.
			if (orderType.contains("Single")) {
				singleViewHolder = new BuildingApprovalSingleDealViewHolder(BuildingApprovalDealActivity.this, BuildingApprovalDealActivity.this);
				// The bottom view stays visible only when status is exactly "InApproval".
				if (!status.equals("InApproval")) {
					singleViewHolder.hideBottomView();
				}
				singleViewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
				setContentView(singleViewHolder.getContentView());

				ApprovalBiz.getSingleApprovalDetail(mActivity, orderId);
			}
			if (orderType.contains("Batch")) {
				batchViewHolder = new BuildingApprovalBatchDealViewHolder(BuildingApprovalDealActivity.this, BuildingApprovalDealActivity.this);
				if (!status.equals("InApproval")) {
					batchViewHolder.hideBottomView();
				}
				batchViewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
				setContentView(batchViewHolder.getContentView());

				ApprovalBiz.getBatchApprovalDetail(mActivity, orderId);
			}
			if (orderType.contains("Delete")) {
				deleteViewHolder = new BuildingApprovalDeleteDealViewHolder(BuildingApprovalDealActivity.this, BuildingApprovalDealActivity.this);
				if (!status.equals("InApproval")) {
					deleteViewHolder.hideBottomView();
				}
				deleteViewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
				setContentView(deleteViewHolder.getContentView());

				ApprovalBiz.getDeleteApprovalDetail(mActivity, orderId);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// realm is assigned only after initView returns in onCreate, so it can still be null here.
		if (realm != null) {
			realm.close();
		}
	}

	/**
	 * single approval detail
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetSingleApprovalDetail ")
	public Action1 action0 = new Action1<ZnResponseObject>() {
		@Override
		public void call(ZnResponseObject messageEvent) {
			// Loading is hidden before the result is checked, so the indicator goes away on
			// success and on failure. Success means the result string equals "true". Empty data
			// leaves the view unchanged. This handler uses singleViewHolder, which only initView's
			// Single branch creates.
			LoadingUtils.hidengLoading();
			if (messageEvent.getResult().equals("true")) {
				String data = messageEvent.getData();
				if (!CommonTextUtils.isEmpty(data)) {
					buildingApplyObject = JSON.parseObject(data, BuildingApplyObject.class);
					singleViewHolder.setDetailObj(buildingApplyObject,realm);
				}
			} else {
				YSToast.showToast(mActivity, messageEvent.getMessage());
			}
		}
	};
	/**
	 * batch approval detail
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetBatchApprovalDetail")
	public Action1 action1 = new Action1<ZnResponseObject>() {
		@Override
		public void call(ZnResponseObject messageEvent) {
			// Same flow as the single handler, but it fills batchViewHolder, which only the Batch
			// branch creates.
			LoadingUtils.hidengLoading();
			if (messageEvent.getResult().equals("true")) {
				String data = messageEvent.getData();
				if (!CommonTextUtils.isEmpty(data)) {
					buildingApplyObject = JSON.parseObject(data, BuildingApplyObject.class);
					batchViewHolder.setDetailObj(buildingApplyObject,realm);
				}
			} else {
				YSToast.showToast(mActivity, messageEvent.getMessage());
			}
		}
	};
	/**
	 * delete approval detail
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDeleteApprovalDetail")
	public Action1 action2 = new Action1<ZnResponseObject>() {
		@Override
		public void call(ZnResponseObject messageEvent) {
			// Same flow again, filling deleteViewHolder, which only the Delete branch creates.
			LoadingUtils.hidengLoading();
			if (messageEvent.getResult().equals("true")) {
				String data = messageEvent.getData();
				if (!CommonTextUtils.isEmpty(data)) {
					buildingApplyObject = JSON.parseObject(data, BuildingApplyObject.class);
					deleteViewHolder.setDetailObj(buildingApplyObject,realm);
				}
			} else {
				YSToast.showToast(mActivity, messageEvent.getMessage());
			}
		}
	};
	/**
	 * download attachment
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsdownloadProgress")
	public Action1 action4 = new Action1<JSONObject>() {
		@Override
		public void call(JSONObject jsonObject) {
			// Progress arrives as a fraction and is truncated to a whole percent. For example,
			// 0.456 becomes (int) 45.6, which is 45. Only the batch holder shows it.
			float position = jsonObject.getFloatValue("progress");
			int percent = (int) (position * 100);
			if (batchViewHolder != null) {
				batchViewHolder.setAttachmentProgress(String.valueOf(percent));
			}
			// Only an exact value of 1 switches the download view's status, so a final value just
			// under 1 would leave it unchanged.
			if ((position == 1)) {
				if (batchViewHolder != null) {
					batchViewHolder.changDownViewStatus();
				}
			}
		}
	};

	/**
	 * download material attachment
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsdownloadMaterialProgress")
	public Action1 action5 = new Action1<JSONObject>() {
		@Override
		public void call(JSONObject jsonObject) {
			// The material progress is sent to the batch and single holders, whichever exist. The
			// delete holder never receives it.
			float position = jsonObject.getFloatValue("progress");
			int percent = (int) (position * 100);
			if (batchViewHolder != null) {
				batchViewHolder.setAttachmentMaterialProgress(String.valueOf(percent));
			}
			if (singleViewHolder != null) {
				singleViewHolder.setAttachmentMaterialProgress(String.valueOf(percent));
			}
		}
	};
	/**
	 * approval result
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsbuildingApproval")
	public Action1 action6 = new Action1<ZnResponseObject>() {
		@Override
		public void call(ZnResponseObject znResponseObject) {
			LoadingUtils.hidengLoading();
			// The server message is shown for every outcome. On success, an empty payload is
			// posted to the list's refresh tag so the approval list reloads, and then this screen
			// closes.
			YSToast.showToast(mActivity, znResponseObject.getMessage());
			if (znResponseObject.getResult().equals("true")) {
				RxBus.getInstance().post("", "eventTagsgetBuildingInfoApprovalList_refresh");
				finish();
			}
		}
	};
	/**
	 * update status result
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsbuildingUpdateViewStatus")
	public Action1 action7 = new Action1<ZnResponseObject>() {
		@Override
		public void call(ZnResponseObject ZnResponseObject) {
			ZnResponseObject.getResult().equals("true");
		}
	};

	/**
	 * Required by IBaseViewImpl; this screen does nothing on resume.
	 */
	@Override
	public void didOnResume() {

	}
}
