/*
 * Opens the right work-order screen for a pushed message. onCreate needs a stored UserId, then
 * initRequestData uses the "code" extra to choose a page title, a detail endpoint and a request
 * body, and for some codes prepareAuthRequest also builds a permission-check body. Orders of type
 * 8 skip the network and go straight to a butler screen chosen by code. Other orders run checkAuth
 * when needAuth is set and loadDetail otherwise, both on background threads. openDetailActivity
 * later uses detailJson and recordStatus to pick the target activity and pass the detail on.
 * Because these steps share fields, loginUserId must be set before initRequestData and
 * authOrderType before prepareAuthRequest.
 */
package com.pelrolio.palmtop.activity.vacanthousing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.OcrmPendingAActivity;
import com.pelrolio.palmtop.activity.OcrmPendingBActivity;
import com.pelrolio.palmtop.activity.OcrmPendingCActivity;
import com.pelrolio.palmtop.activity.OcrmPendingEActivity;
import com.pelrolio.palmtop.activity.OcrmPendingGActivity;
import com.pelrolio.palmtop.activity.OcrmPendingHActivity;
import com.pelrolio.palmtop.activity.OcrmPendingIActivity;
import com.pelrolio.palmtop.activity.PaiExecutorActivity;
import com.pelrolio.palmtop.activity.PmsAssignerActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortAcceptDetailActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailApprovalActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailBActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailCActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailConstructionActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailDActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailMaintanceActivity;
import com.pelrolio.palmtop.activity.PmsPreventSheetActivity;
import com.pelrolio.palmtop.activity.butler.ButlerPendingApplyMoveActivity;
import com.pelrolio.palmtop.activity.butler.ButlerPendingDecorationAcceptanceActivity;
import com.pelrolio.palmtop.activity.butler.ButlerPendingDecorationDeclarationActivity;
import com.pelrolio.palmtop.activity.butler.ButlerPendingFireReportingActivity;
import com.pelrolio.palmtop.activity.butler.ButlerPendingMoveOutActivity;
import com.pelrolio.palmtop.activity.butler.model.ButlerPendingWork;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PushInfoGetDetail extends BaseActivity {
	/**
	 * Body of the detail request. For FN, FD and FS it nests requestInfo with the user id. For the
	 * OCRM codes requestInfo also holds OrderType and OrderId. For the other PMS codes the body
	 * holds only the record id.
	 */
	JSONObject requestBody;
	JSONObject requestInfo;
	String authResult;
	/**
	 * Permission-check body built by prepareAuthRequest: orderType is the push code, orderId is
	 * the record id, and a nested requestInfo holds the user id.
	 */
	JSONObject authRequestBody;
	JSONObject authRequestInfo;
	String resultMessage;
	private ImageView backButton;
	String recordId;
	String code;
	private String pageTitle;
	String detailUrl;
	String authUrl;
	/**
	 * Detail JSON text and status string that openDetailActivity reads. They are package-private,
	 * so other classes in this package can set them. recordStatus must be non-null for PM, PD and
	 * FN, because equals is called on it there.
	 */
	String detailJson;
	String recordStatus;
	/* 订单类别 */
	private int orderType;
	/* 订单ID */
	private String orderId;
	/**
	 * Copied from code in initRequestData before any prepareAuthRequest call, so the permission
	 * body carries the push code.
	 */
	private String authOrderType = "";
	/**
	 * Decides in onCreate whether checkAuth or loadDetail runs first. prepareAuthRequest sets it
	 * to true, so every branch that calls it ends true even if that branch set false just before.
	 */
	private boolean needAuth = false;
	LoadingHelper loading = null;
	Handler handler = new DetailHandler(this);

	/**
	 * orgId is overwritten from the detail's OwnerUnitID in openDetailActivity. loginUserId comes
	 * from the user_info preferences in onCreate and is non-empty by the time initRequestData
	 * runs.
	 */
	String orgId, loginUserId;

	/**
	 * backButton must be assigned here before initListeners attaches its click listener.
	 */
	private void initTitleBar() {
		final TextView title = (TextView) findViewById(R.id.util_title_tv);
		title.setText("消息处理");
		backButton = (ImageView) findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化网络请求数据
	 */
	private void initRequestData() {
		// The loading indicator is shown before any request is built, so it covers the whole
		// fetch.
		loading = new LoadingHelper(this);
		loading.show();
		requestInfo = new JSONObject();
		requestBody = new JSONObject();
		Intent intent = getIntent();
		// Intent extras: code picks the branch below and id is the record id. OrderType defaults
		// to 0 when absent, and a value of 8 sends onCreate down the butler path. OrderId is used
		// only by the OCRM branches.
		code = intent.getStringExtra("code");
		recordId = intent.getStringExtra("id");
		orderType = intent.getIntExtra("OrderType", 0);
		orderId = intent.getStringExtra("OrderId");
		authOrderType = code;
		try {
			// PM, SC, QC, DC, PD, FN, FS and EM call prepareAuthRequest, so needAuth ends true for
			// them. FD and the OCRM codes WX, BX, TS, SB, YS, DH and ZG keep it false and go
			// straight to loadDetail. An unknown code leaves detailUrl null and needAuth false.
			if ("PM".equals(code)) {
				pageTitle = "定期工作";
				detailUrl = "/PMS/PlanOrder/GetDtoById";
				prepareAuthRequest();
				requestBody.put("id", recordId);
			} else if ("SC".equals(code)) {
				pageTitle = "专业检查";
				detailUrl = "/PMS/InspectionOrder/GetDtoById";
				needAuth = false;
				prepareAuthRequest();
				requestBody.put("id", recordId);
			} else if ("QC".equals(code)) {
				pageTitle = "品质检验";
				detailUrl = "/PMS/QualityOrder/GetDtoById";
				needAuth = false;
				prepareAuthRequest();
				requestBody.put("id", recordId);
			} else if ("DC".equals(code)) {
				pageTitle = "日常巡查";
				needAuth = false;
				prepareAuthRequest();
				detailUrl = "/PMS/InspectionOrder/GetDtoById";
				requestBody.put("id", recordId);
			} else if ("PD".equals(code)) {
				pageTitle = "纠正派工单";
				detailUrl = "/PMS/DistributeOrder/GetDtoById";
				prepareAuthRequest();
				requestBody.put("id", recordId);
			} else if ("FN".equals(code)) {
				pageTitle = "不合格提示单";
				// FN and FS share this endpoint and body shape, keyed by failNoticeID rather than
				// id.
				detailUrl = "/PMS/FailOrder/GetFailNotice";
				prepareAuthRequest();
				requestInfo.put("UserId", loginUserId);
				requestBody.put("requestInfo", requestInfo);
				requestBody.put("failNoticeID", recordId);
			} else if ("FD".equals(code)) {
				pageTitle = "不合格处理单";
				detailUrl = "/PMS/FailOrder/GetFailDeal";
				needAuth = false;
				requestInfo.put("UserId", loginUserId);
				requestBody.put("requestInfo", requestInfo);
				requestBody.put("failDealID", recordId);
			} else if ("FS".equals(code)) {
				pageTitle = "纠正预防单";
				detailUrl = "/PMS/FailOrder/GetFailNotice";
				needAuth = false;
				prepareAuthRequest();
				requestInfo.put("UserId", loginUserId);
				requestBody.put("requestInfo", requestInfo);
				requestBody.put("failNoticeID", recordId);
			} else if ("EM".equals(code)) {
				pageTitle = "工程维保单";
				detailUrl = "/PMS/MaintenanceRecord/GetDtoById";
				needAuth = false;
				prepareAuthRequest();
				requestBody.put("id", recordId);
			} else if ("WX".equals(code)) {
				pageTitle = "顾客问询";
				// Every OCRM code posts to the same endpoint, and the order is identified by
				// OrderType and OrderId from the intent rather than by recordId.
				detailUrl = "/OCRM/Order/CRM_GetOrderCcflowId";
				needAuth = false;
				requestInfo.put("UserId", loginUserId);
				requestInfo.put("OrderType", orderType);
				requestInfo.put("OrderId", orderId);
				requestBody.put("requestInfo", requestInfo);
			} else if ("BX".equals(code)) {
				pageTitle = "顾客报修";
				detailUrl = "/OCRM/Order/CRM_GetOrderCcflowId";
				needAuth = false;
				requestInfo.put("UserId", loginUserId);
				requestInfo.put("OrderType", orderType);
				requestInfo.put("OrderId", orderId);
				requestBody.put("requestInfo", requestInfo);
			} else if ("TS".equals(code)) {
				pageTitle = "顾客投诉";
				detailUrl = "/OCRM/Order/CRM_GetOrderCcflowId";
				needAuth = false;
				requestInfo.put("UserId", loginUserId);
				requestInfo.put("OrderType", orderType);
				requestInfo.put("OrderId", orderId);
				requestBody.put("requestInfo", requestInfo);
			} else if ("SB".equals(code)) {
				pageTitle = "装修申报";
				detailUrl = "/OCRM/Order/CRM_GetOrderCcflowId";
				needAuth = false;
				requestInfo.put("UserId", loginUserId);
				requestInfo.put("OrderType", orderType);
				requestInfo.put("OrderId", orderId);
				requestBody.put("requestInfo", requestInfo);
			} else if ("YS".equals(code)) {
				pageTitle = "装修验收";
				detailUrl = "/OCRM/Order/CRM_GetOrderCcflowId";
				needAuth = false;
				requestInfo.put("UserId", loginUserId);
				requestInfo.put("OrderType", orderType);
				requestInfo.put("OrderId", orderId);
				requestBody.put("requestInfo", requestInfo);
			} else if ("DH".equals(code)) {
				pageTitle = "动火申报";
				detailUrl = "/OCRM/Order/CRM_GetOrderCcflowId";
				needAuth = false;
				requestInfo.put("UserId", loginUserId);
				requestInfo.put("OrderType", orderType);
				requestInfo.put("OrderId", orderId);
				requestBody.put("requestInfo", requestInfo);
			} else if ("ZG".equals(code)) {
				pageTitle = "违规整改";
				detailUrl = "/OCRM/Order/CRM_GetOrderCcflowId";
				needAuth = false;
				requestInfo.put("UserId", loginUserId);
				requestInfo.put("OrderType", orderType);
				requestInfo.put("OrderId", orderId);
				requestBody.put("requestInfo", requestInfo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 添加控件点击事件监听器
	 */
	private void initListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 请求工单详情
	 */
	final void loadDetail() {
		// Runs the detail fetch on a new thread so the network work stays off the UI thread.
		new Thread(new DetailLoadTask(this)).start();
	}

	final void openDetailActivity() {
		// Every branch shares the detail JSON, the ispush flag and the record id.
		// FLAG_ACTIVITY_CLEAR_TOP brings forward an instance of the target already in the task and
		// closes the activities above it.
		Intent intent = new Intent();
		intent.putExtra("detail", detailJson);
		intent.putExtra("ispush", true);
		intent.putExtra("orderId", recordId);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if ("PM".equals(code)) {// 定期工作
			pageTitle = "定期工作";
			
			try {
				// If OwnerUnitID is missing, the exception is printed and orgId keeps its previous
				// value, which is null on first use.
				orgId= new JSONObject(detailJson).getString("OwnerUnitID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			intent.putExtra("orgId", orgId);
			// A plan order with status "New" opens assignment in PmsAssignerActivity, and any
			// other status opens the detail screen.
			if (recordStatus.equals("New")) {// 新建工单进入定期工作指派
				intent.setClass(this, PmsAssignerActivity.class);
			} else {
				intent.setClass(this, PmsPendingSortCheckDetailActivity.class);// 其它状态进入定期工作详情
			}
			intent.putExtra("title", pageTitle);
		} else if ("SC".equals(code)) {// 专业检查
			pageTitle = "专业检查";
			
			try {
				orgId= new JSONObject(detailJson).getString("OwnerUnitID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			intent.putExtra("orgId", orgId);
			intent.setClass(this, PmsPendingSortCheckDetailBActivity.class);// 进入详情
			intent.putExtra("title", pageTitle);
		} else if ("QC".equals(code)) {// 品质检验
			pageTitle = "品质检验";
			
			try {
				orgId= new JSONObject(detailJson).getString("OwnerUnitID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			intent.putExtra("orgId", orgId);
			intent.setClass(this, PmsPendingSortCheckDetailBActivity.class);// 进入详情
			intent.putExtra("title", pageTitle);
		} else if ("DC".equals(code)) {// 日常巡查
			pageTitle = "日常巡查";
			
			try {
				orgId= new JSONObject(detailJson).getString("OwnerUnitID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			intent.putExtra("orgId", orgId);
			intent.setClass(this, PmsPendingSortCheckDetailCActivity.class);// 进入详情
			intent.putExtra("title", pageTitle);
		} else if ("PD".equals(code)) {// 纠正派工单
			pageTitle = "纠正派工单";
			
			try {
				orgId= new JSONObject(detailJson).getString("OwnerUnitID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			intent.putExtra("orgId", orgId);
			if (recordStatus.equals("New")) {// 新建工单进入纠正派工单指派
				intent.setClass(this, PaiExecutorActivity.class);
			} else {
				intent.setClass(this, PmsPendingSortAcceptDetailActivity.class);// 其它状态进入派工单详情
			}
			intent.putExtra("title", pageTitle);
		} else if ("FN".equals(code)) {// 不合格提示单
			pageTitle = "不合格提示单";
			
			try {
				orgId= new JSONObject(detailJson).getString("OwnerUnitID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			intent.putExtra("orgId", orgId);
			// For FN, "New" and any status other than "Processing" both open
			// PmsPreventSheetActivity. Only "Processing" opens PmsPendingSortCheckDetailDActivity.
			if (recordStatus.equals("New")) {
				intent.setClass(this, PmsPreventSheetActivity.class);
			} else if (recordStatus.equals("Processing")) {
				intent.setClass(this, PmsPendingSortCheckDetailDActivity.class);
			} else {
				intent.setClass(this, PmsPreventSheetActivity.class);
			}
			intent.putExtra("title", pageTitle);
		} else if ("FD".equals(code)) {// 不合格处理单
			pageTitle = "不合格处理单";
			// FD passes no orgId and reads nothing from the detail here.
			intent.setClass(this, PmsPunishSheetAInfo.class);
			intent.putExtra("title", pageTitle);
		} else if ("FS".equals(code)) { // 纠正预防单
			pageTitle = "纠正预防单";
			
			try {
				orgId= new JSONObject(detailJson).getString("OwnerUnitID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			intent.putExtra("orgId", orgId);
			intent.setClass(this, PmsPreventSheetActivity.class);
			intent.putExtra("title", pageTitle);
		} else if ("EM".equals(code)) { // 工程维保单
			pageTitle = "工程维保单";
			try {
				JSONObject obObject = new JSONObject(detailJson);
				orgId=obObject.getString("OwnerUnitID");
				intent.putExtra("orgId", orgId);
				// The current user id is read again from preferences and compared, in order, with
				// ConAccepterID, ContactID and MaConfirmerID. The first match decides the screen.
				SharedPreferences preferences = getSharedPreferences("user_info",
						MODE_PRIVATE);
				String userId = preferences.getString("UserId", null);
				
				String state = getStatusCode(obObject.getString("RecordStatusID"));
				// Example: if userId equals ConAccepterID and the state is "New", the construction
				// screen opens. A state other than "New" or "Processing" shows a toast and returns
				// without starting anything.
				if (userId.equals(obObject.getString("ConAccepterID"))) {
					if (state.equals("New") || state.equals("Processing")) {
						intent.setClass(this,
								PmsPendingSortCheckDetailConstructionActivity.class);
					} else {
						CommonUtils
								.showToast(this,
										"当前登录用户为建设单位受理人:"
												+ obObject.getString("Contact")
												+ ",但是工单的状态为："
												+ obObject.getString("RecordStatusName"));
						return;
					}

				} else if (userId.equals(obObject.getString("ContactID"))) {
					// The ContactID role is accepted only while the state is "Processing".
					if (state.equals("Processing")) {
						intent.setClass(this,
								PmsPendingSortCheckDetailApprovalActivity.class);
					} else {
						CommonUtils
								.showToast(this,
										"当前登录用户为物业负责人:"
												+ obObject.getString("Contact")
												+ ",但是工单的状态为："
												+ obObject.getString("RecordStatusName"));
						return;
					}

				} else if (userId.equals(obObject.getString("MaConfirmerID"))) {
					if (state.equals("New") || state.equals("Processing")) {
						intent.setClass(this,
								PmsPendingSortCheckDetailMaintanceActivity.class);
					} else {
						CommonUtils
								.showToast(this,
										"当前登录用户为保修单位确认人:"
												+ obObject.getString("Contact")
												+ ",但是工单的状态为："
												+ obObject.getString("RecordStatusName"));
						return;
					}

				} else {
					CommonUtils
							.showToast(this,
									"当前登录用户不是保修管理工单关联方，当前登录人为:"
											+ obObject.getString("Contact")
											+ ",工单的状态为："
											+ obObject
													.getString("RecordStatusName"));
					return;

				}

				intent.putExtra("title", pageTitle);
			} catch (JSONException e) {
				e.printStackTrace();
				// Any missing field in the EM branch ends the method without starting an activity.
				return;
			}
		} else if ("WX".equals(code)) { // 顾客问询
			pageTitle = "顾客问询";

			// OCRM screens receive the title under the "name" extra rather than "title".
			intent.setClass(this, OcrmPendingAActivity.class);
			intent.putExtra("name", pageTitle);

		} else if ("BX".equals(code)) { // 顾客报修
			pageTitle = "顾客报修";
			
			intent.setClass(this, OcrmPendingCActivity.class);
			intent.putExtra("name", pageTitle);

		} else if ("TS".equals(code)) { // 顾客投诉
			pageTitle = "顾客投诉";
			
			intent.setClass(this, OcrmPendingBActivity.class);
			intent.putExtra("name", pageTitle);
		}
		else if ("SB".equals(code)) { // 装修申报
			pageTitle = "装修申报";
			
			intent.setClass(this, OcrmPendingEActivity.class);
			intent.putExtra("name", pageTitle);

		} else if ("YS".equals(code)) { // 装修验收
			pageTitle = "装修验收";
			
			intent.setClass(this, OcrmPendingGActivity.class);
			intent.putExtra("name", pageTitle);

		} else if ("DH".equals(code)) { // 动火申报
			pageTitle = "动火申报";
			
			intent.setClass(this, OcrmPendingIActivity.class);
			intent.putExtra("name", pageTitle);

		} else if ("ZG".equals(code)) { // 违规整改
			pageTitle = "违规整改";
			
			intent.setClass(this, OcrmPendingHActivity.class);
			intent.putExtra("name", pageTitle);

		} 
		// Every branch except the EM early returns reaches this line. For a code no branch
		// handles, the intent has no target class.
		startActivity(intent);
	}

	/**
	 * 准备判断当前用户对工单权限的请求数据
	 */
	private void prepareAuthRequest() {
		// Sets needAuth to true whatever the caller set just before. loginUserId, authOrderType
		// and recordId are copied into the body now, so they must already be assigned.
		needAuth = true;
		authRequestInfo = new JSONObject();
		authRequestBody = new JSONObject();
		// Every code uses the same permission endpoint, and orderType in the body tells the kinds
		// of order apart.
		authUrl = "/PMS/PlanOrder/IsAuth";
		try {
			authRequestInfo.put("UserId", loginUserId);
			authRequestBody.put("orderType", authOrderType);
			authRequestBody.put("orderId", recordId);
			authRequestBody.put("requestInfo", authRequestInfo);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * 请求网络判断权限
	 */
	private void checkAuth() {
		// Runs the permission check on a new thread.
		new Thread(new AuthCheckTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_info_get_detail);
		// Without a stored, non-empty UserId the activity finishes at once, before any request is
		// built.
		SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
		loginUserId = preferences.getString("UserId", null);
		if (loginUserId == null || "".equals(loginUserId)) {
			CommonUtils.showToast(this, "请登录后使用");
			finish();
			return;
		}
		
		initTitleBar();
		initRequestData();
		initListeners();
		// Type 8 makes no request. The butler screen is picked from code, and this activity
		// finishes whether or not a screen was found.
		if(orderType == 8){
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The butler screen receives only the order id, wrapped in a ButlerPendingWork.
			ButlerPendingWork work = new ButlerPendingWork();
			work.setOrderId(orderId);
			intent.putExtra("butlerPendingWork", work);
			if ("BeConfirmedDecorationApplication".equals(code)) {//装修申报
				intent.setClass(this, ButlerPendingDecorationDeclarationActivity.class);
			} else if ("BeConfirmedCheckRegister".equals(code)) {//装修验收
				intent.setClass(this, ButlerPendingDecorationAcceptanceActivity.class);
			} else if ("BeConfirmedFireApplication".equals(code)) {//动火申报
				intent.setClass(this, ButlerPendingFireReportingActivity.class);
			} else if ("BeConfirmedMovingOutInfo".equals(code)) {//退房报单
				intent.setClass(this, ButlerPendingMoveOutActivity.class);
			} else if ("BeConfirmedMoveHouseInfo".equals(code)) {//迁入申报
				intent.setClass(this, ButlerPendingApplyMoveActivity.class);
			} 
			// getComponent is null when code matched none of the five butler codes, so nothing is
			// started in that case.
			if (intent.getComponent() != null) {
				startActivity(intent);
			}
			finish();
		}else{
			// For other order types, codes that prepared a permission request check it first, and
			// the rest fetch the detail directly.
			if (needAuth) {
				checkAuth();
			} else {
				loadDetail();
			}
		}
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
