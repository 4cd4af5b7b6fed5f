/*
 * Fills in and submits a decoration acceptance work order, in one of two modes chosen by the
 * Intent. With a detail extra, parseDetail pulls the order's ids and loadDetail fetches the full
 * record to fill the form. Without it, detailJson stays null, the project and application pickers
 * are active, and the first returned application fills the form. Network work runs in task objects
 * on new threads that receive this activity, and the handle*Response methods parse the JSON held
 * in the *Response string fields. Those methods chain further loads: the detail leads to the
 * application list, projects lead to executors, and executors open the pick dialog.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ApprovalAdapter;
import com.pelrolio.palmtop.util.ApprovalItem;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名 OcrmCreatWorkTypeGActivity.java
 * @包名 com.pelrolio.palmtop.activity
 * @说明 创建工单类型选择G的Activity
 */
public class OcrmCreatWorkTypeGActivity extends BaseActivity {

	private ImageView backIv = null; // 返回按钮
	TextView projectNameTv = null; // 项目名称文本框
	TextView applicationTv = null; // 申报名称文本框
	TextView planDateTv = null; //  计划验收时间文本框
	private TextView nickNameTv = null; // 登记人
	TextView regTimeTv = null; // 登记日期文本框
	TextView ownerNameTv = null; // 业主名称文本框
	EditText contactEt = null; // 联系电话编辑框
	EditText decorationEt = null; // 装修施工单位编辑框
	private Button submitBtn = null; // 提交按钮
	ListView approvalList = null; // 审批信息列表
	ApprovalAdapter approvalAdapter = null; // 审批信息适配器

	/**
	 * Each handle*Response method treats a null value in its response field as a failed request
	 * and shows a toast, except the detail handler, which does nothing.
	 */
	String createResponse = null; // 创建工单响应字符串
	String userId = null; // 用户身份id
	String executorResponse = null; // 执行人响应字符串
	String lastResponse = null;
	String applyListResponse = null; // 申报列表响应字符串
	String projectId = null; // 项目id
	String projectListResponse = null; // 项目id列表响应字符串
	String applicationId = null; // 申报id
	String houseId = null; // 房间id
	String detailResponse = null; // 工单详情响应字符串
	String customerId = null; // 客户id
	String fId = null; // 业务主键id
	String nodeId = null; // 节点id
	String orderType = null; // 工单类型
	String workId = null; // 工作id
	String flowId = null; // 流程id
	String recordId = null; // 工单id
	String detailJson = null; // 工单详情
	private String nickName = null; // 登记人昵称
	private ArrayList executorList = null; // 执行人列表
	ArrayList applyList = null; // 装修申报列表
	private ArrayList projectList = null; // 项目编号数据
	/**
	 * Both popups are built on first use and then reused, so their list adapters and widths are
	 * fixed at that point.
	 */
	PopupWindow applicationPopup = null; // 申报信息的popup
	PopupWindow projectPopup = null; // 项目编号的popup
	LoadingHelper loadingHelper = null; // 加载工具类
	Dialog executorDialog = null; // 选择执行人的dialog
	private SimpleDateFormat dateFormat = null; // 时间格式化模板

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_creat_work_type_g);
		// initData reads nickNameTv and the date field needs views, and bindListeners attaches to
		// the views, so initViews must run first.
		initViews();
		initData();
		bindListeners();
	}

	/** 初始化页面 */
	private void initViews() {
		TextView titleTv = (TextView) findViewById(R.id.util_title_tv);
		Intent intent = getIntent();
		if (intent.hasExtra("name"))
			titleTv.setText(intent.getStringExtra("name")); // 显示标题文本
		backIv = (ImageView) findViewById(R.id.util_title_back_iv);
		backIv.setVisibility(View.VISIBLE); // 显示返回按钮
		projectNameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tv); // 项目名称文本框
		applicationTv = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tva); // 申报名称文本框
		planDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvb); // 计划验收时间文本框
		nickNameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvc); // 登记人
		regTimeTv = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvd); // 登记日期文本框
		ownerNameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvf); // 业主名称文本框
		contactEt = (EditText) findViewById(R.id.ocrm_creat_work_type_g_etb); // 联系电话编辑框
		decorationEt = (EditText) findViewById(R.id.ocrm_creat_work_type_g_etc); // 装修施工单位编辑框
		submitBtn = (Button) findViewById(R.id.ocrm_creat_work_type_g_btn); // 提交按钮
		approvalList = (ListView) findViewById(R.id.ocrm_create_work_type_g_lv); // 审批信息列表
	}

	/** 显示选择装修申报的popup */
	private void showApplicationPopup(View view) {
		if (applicationPopup == null) {
			LinearLayout llPopup = (LinearLayout) LayoutInflater.from(this).
					inflate(R.layout.pop_util_listview, null);
			ListView popupLv = (ListView) llPopup.findViewById(R.id.pop_util_listview_lv); // 显示装修申报信息
			// If the application list has not loaded yet, the popup opens with no adapter and
			// shows an empty list.
			if (applyList != null) {
				popupLv.setAdapter(new SimpleAdapter(this, applyList, R.layout.sp_simple_list_item_1,
                        new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv}));
			}
			// The anchor view passed here is only a placeholder content view; setContentView below
			// replaces it with the inflated list.
			applicationPopup = new PopupWindow(view);
			// The width is the application field's width at the moment the popup is first built,
			// and it is not updated afterwards.
			applicationPopup.setWidth(applicationTv.getWidth());
			applicationPopup.setHeight(LayoutParams.WRAP_CONTENT);
			// A background drawable is set so that outside touches and the back key can dismiss
			// the popup on older Android versions.
			applicationPopup.setBackgroundDrawable(new BitmapDrawable());
			applicationPopup.setOutsideTouchable(true);
			applicationPopup.setFocusable(true);
			applicationPopup.setContentView(llPopup);
			applicationPopup.showAsDropDown(view, 0, 0);
			popupLv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// 根据点击位置获取不同的数据
					HashMap<String, Object> map = (HashMap<String, Object>)
							parent.getItemAtPosition(position);
					applicationTv.setText((String)map.get("text"));
					// The chosen row's ids replace applicationId and houseId, which later feed the
					// create request.
					applicationId = (String)map.get("id");
					houseId = (String)map.get("house_id");
					ownerNameTv.setText((String)map.get("ownerName"));
					// customerId is replaced only when the row carries an ownerId; otherwise the
					// previous customer stays selected.
					if ((String)map.get("ownerId") != null)
						customerId = (String)map.get("ownerId");
					contactEt.setText((String)map.get("ownerPhone"));
					// 点击后隐藏popup
					applicationPopup.dismiss();
				}
			});
		} else {
			applicationPopup.showAsDropDown(view, 0, 0);
		}
	}

	/** 数据初始化 */
	private void initData() {
		// One yyyy-MM-dd format is shared by every date parse and format on this screen; parsing
		// reads only the leading date, so any trailing time part is dropped.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd"); // 设定时间格式
		loadingHelper = new LoadingHelper(this);
		SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
		// userId stays null if no UserId was stored in preferences.
		userId = sp.getString("UserId", null);
		nickName = sp.getString("NickName", ""); // 获取登记人昵称
		nickNameTv.setText(sp.getString("NickName", "")); // 设置登记人昵称
		// The loading indicator is shown before either load path starts.
		loadingHelper.show();
		Intent intent = getIntent();
		// The detail extra decides the mode for the whole screen, because detailJson stays
		// non-null and the picker click handlers check it.
		if (intent.hasExtra("detail")) {
			detailJson = intent.getStringExtra("detail"); // 获取已有的工单详情
			parseDetail(detailJson); // 解析已有的工单详情，从而获得创建工单使用的id
			loadDetail(); // 加载工单详情信息
		} else {
			loadApplyList(); // 加载申报列表信息
		}
	}

	/** 解析工单详情获得创建工单使用的对象id */
	private void parseDetail(String detailResponse) {
		try {
			JSONObject resultObj = new JSONObject(detailResponse);
			if (resultObj != null) {
				// getString throws JSONException for a missing key; the catch below then leaves
				// that id and every id after it null, while the ids read before it keep their
				// values.
				orderType = resultObj.getString("OrderType"); // 获取工单类型
				recordId = resultObj.getString("Id"); // 获取工单id
				workId = resultObj.getString("WorkId"); // 获取工作id
				flowId = resultObj.getString("FlowId"); // 获取流程id
				nodeId = resultObj.getString("NodeId"); // 获取节点id
				fId = resultObj.getString("FId");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 加载申报列表 */
	private void loadApplyList() {
		new Thread(new WorkTypeGApplyListTask(this)).start();
	}

	/** 加载工单详情 */
	private void loadDetail() {
		new Thread(new WorkTypeGDetailTask(this)).start();
	}

	/** 注册监听事件 */
	private void bindListeners() {
		backIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//提交数据
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// validateInput returns true when a check fails, so true means abort without
				// showing the loading indicator.
				if (validateInput()) {
					return;
				}
				loadingHelper.show();
				submitCreate();
			}
		});

		//时间选择器
		new DatePickerHelper(this, planDateTv, false);
		new DatePickerHelper(this, regTimeTv, false);

		//选择项目事件
		projectNameTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pickers respond only when a new order is being created; with an existing detail,
				// the project and application stay fixed.
				if(detailJson == null) {
					// A second tap on the field closes an open popup instead of opening it again.
					if (projectPopup != null && projectPopup.isShowing()) {
						projectPopup.dismiss(); // 点击后隐藏popup
					} else {
						showProjectPopup(v); // 显示项目编号信息
					}
				}
			}
		});

		//选择装修申报事件
		applicationTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(detailJson == null) {
					if (applicationPopup != null && applicationPopup.isShowing()) {
						applicationPopup.dismiss(); // 点击后隐藏popup
					} else {
						showApplicationPopup(v); // 显示装修申报信息
					}
				}
			}
		});
	}

	/** 校验表单输入，有误时提示并返回true */
	final boolean validateInput() {
		//校验联系电话
		if (!CommonUtils.isPhoneValid(contactEt.getText().toString())) {
			CommonUtils.showToast(this, "电话号码不正确");
			return true;
		}else if (CommonUtils.isEmpty(planDateTv.getText().toString())) {
			CommonUtils.showToast(this, "计划验收日期不能为空");
			return true;
		} else if (CommonUtils.isEmpty(decorationEt.getText().toString())) {
			CommonUtils.showToast(this, "装修施工单位不能为空");
			return true;
		} else if (CommonUtils.isEmpty(regTimeTv.getText().toString())) {
			CommonUtils.showToast(this, "登记日期不能为空");
			return true;
		}
		return false;
	}

	/** 加载项目编号数据 */
	final void loadProjects() {
		new Thread(new WorkTypeGProjectTask(this)).start();
	}

	/** 获取执行人数据 */
	final void loadExecutors() {
		new Thread(new WorkTypeGExecutorTask(this)).start();
	}

	/** 提交创建的工单 */
	final void submitCreate() {
		new Thread(new WorkTypeGCreateTask(this)).start();
	}

	/** 处理装修详情 */
	final void handleDetailResponse() throws JSONException {
		// A null detailResponse is skipped silently, and a JSONException from any missing key
		// propagates to the caller.
		if (detailResponse != null) {
			JSONObject resultObj = new JSONObject(detailResponse);
			if (resultObj.getBoolean("Result")) {
				JSONObject dataObj = resultObj.getJSONObject("Data");
				JSONArray entitiesArr = dataObj.getJSONArray("Items");
				// Only the first item is used; an empty Items array makes getJSONObject throw.
				JSONObject detailObj = entitiesArr.getJSONObject(0);
				projectNameTv.setText(detailObj.getString("ProjectName")); // 添加项目名称文本
				projectId = detailObj.getString("ProjectId"); // 保存项目id
				houseId = detailObj.getString("HouseId"); // 保存房间id
				applicationTv.setText(detailObj.getString("DecorationApplicationName")); // 添加申报名称
				applicationId = detailObj.getString("DecorationApplicationId"); // 保存申报id
				// An empty Name clears the owner field rather than leaving stale text.
				if (! CommonUtils.isEmpty(detailObj.getString("Name"))) {
					ownerNameTv.setText(detailObj.getString("Name")); // 显示业主姓名
				}else {
					ownerNameTv.setText("");
				}
				contactEt.setText(detailObj.getString("Contact")); // 显示联系方式
				try {
					// Parsing and then reformatting normalises the value to yyyy-MM-dd; a
					// ParseException leaves the field's previous text in place.
					planDateTv.setText(dateFormat.format(dateFormat.parse(
							detailObj.getString("PlanDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				decorationEt.setText(detailObj.getString("DecorationName")); // 显示装修施工单位
				try {
					regTimeTv.setText(dateFormat.format(dateFormat.parse(
							detailObj.getString("RegTime"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// In detail mode the application list is loaded only after the detail supplies a
				// projectId.
				if (! CommonUtils.isEmpty(projectId)) {
					// 如果项目id不为空
					loadApplyList();
				}
				// 处理上一级审批意见
				if (! CommonUtils.isEmpty(detailObj.getString("CheckApprovals"))) {
					showApprovals(detailObj.getJSONArray("CheckApprovals")); // 显示上一级审批意见
				}
			}
		}
	}

	/** 处理装修申报列表 */
	final void handleApplyListResponse() throws JSONException {
		if (applyListResponse != null) {
			JSONObject resultObj = new JSONObject(applyListResponse);
			if (resultObj.getBoolean("Result")) { // 加载成功时
				JSONObject dataObj = resultObj.getJSONObject("Data");
				JSONArray entitiesArr = dataObj.getJSONArray("Items");
				// The list is rebuilt on every response, and each entry keys the server fields as
				// id, text, house_id, ownerName, ownerId and ownerPhone for the popup and its
				// click handler.
				applyList = new ArrayList(); // 用来存放装修申报数据
				for (int i = 0; i < entitiesArr.length(); i++) {
					JSONObject detailObj = entitiesArr.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("id", detailObj.getString("Id")); // 装修申报id
					map.put("text", detailObj.getString("DecorationProjectName")); // 装修申报名
					map.put("house_id", detailObj.getString("HouseId")); // 房间id
					map.put("ownerName", detailObj.getString("CustomerName")); // 业主名称
					if (detailObj.getString("CustomerId") != null)
						map.put("ownerId", detailObj.getString("CustomerId"));
					map.put("ownerPhone", detailObj.getString("CustomerPhone")); // 业主电话
					/** 如果没有传入工单详情, 那么就默认显示第一条申报数据 */
					if (detailJson == null) {
						if (i == 0) {
							applicationId = detailObj.getString("Id"); // 装修申报id
							applicationTv.setText(detailObj.getString("DecorationProjectName")); // 装修申报名
							houseId = detailObj.getString("HouseId"); // 房间id
							if (! CommonUtils.isEmpty(detailObj.getString("CustomerName"))) {
								ownerNameTv.setText(detailObj.getString("CustomerName")); // 业主名称
							}else {
								ownerNameTv.setText("");
							}
							contactEt.setText(detailObj.getString("CustomerPhone")); // 业主电话
							if (detailObj.getString("CustomerId") != null)
								customerId = detailObj.getString("CustomerId");
						}
					}
					applyList.add(map);
				}
			} else {
				// When Result is false, the server's own Message is shown to the user.
				CommonUtils.showToast(this, resultObj.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取装修申报列表数据失败，稍后重试");
		}
	}

	/** 处理编号项目数据 */
	final void handleProjectResponse() throws JSONException {
		if (projectListResponse != null) {
			JSONObject resultObj = new JSONObject(projectListResponse);
			if (resultObj.getBoolean("Result")) {
				JSONObject dataObj = resultObj.getJSONObject("Data");
				JSONArray entitiesArr = dataObj.getJSONArray("Items");
				projectList = new ArrayList();
				HashMap<String, Object> map = null;
				for (int i = 0; i < entitiesArr.length(); i++) {
					map = new HashMap<String, Object>();
					JSONObject detailObj = entitiesArr.getJSONObject(i);
					map.put("id", detailObj.getString("ProjectId"));
					map.put("text", detailObj.getString("ProjectName"));
					projectList.add(map);
				}
				// Only in new-order mode is the first project taken as the default; in detail mode
				// the projectId from the detail response is kept.
				if (detailJson == null) {
					// 如果是新创建工单的状态
					if (projectList.size() > 0) {
						projectId = (String)((Map)projectList.get(0)).get("id"); // 获取默认的项目id
						projectNameTv.setText((CharSequence)((Map)projectList.get(0)).get("text")); // 显示项目名称
					}
				}
				// 如果projectId不为空则获取执行人数据
				if (! CommonUtils.isEmpty(projectId))
					loadExecutors();
			} else {
				CommonUtils.showToast(this, resultObj.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "项目编号数据失败，稍后重试");
		}
	}

	/** 处理执行人 */
	final void handleExecutorResponse() throws JSONException {
		if (executorResponse != null) {
			JSONObject resultObj = new JSONObject(executorResponse);
			if (resultObj.getBoolean("Result")) {
				JSONObject dataObj = resultObj.getJSONObject("Data");
				JSONArray entitiesArr = dataObj.getJSONArray("Items");
				executorList = new ArrayList();
				for (int i = 0; i < entitiesArr.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("text", entitiesArr.getJSONObject(i).getString("NickName"));
					map.put("id", entitiesArr.getJSONObject(i).getString("ID"));
					executorList.add(map);
				}
				// An empty executor list shows a toast and never opens the dialog.
				if (executorList.size() == 0) {
					CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
				} else {
					showExecutorDialog();
				}
			} else {
				CommonUtils.showToast(this, resultObj.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取数据失败，稍后重试");
		}
	}

	/** 显示选择执行人的dialog */
	private void showExecutorDialog() {
		// AlertDialog installs its own layout when first shown, so the custom list layout is set
		// on the window after show(); later calls only reshow the same dialog.
		if (executorDialog == null) {
			executorDialog = new AlertDialog.Builder(this).create();
			executorDialog.show();
			Window window = executorDialog.getWindow();
			window.setContentView(R.layout.dialog_util_listview);
			ListView listView = (ListView) window.findViewById(R.id.dialog_util_lv);
			listView.setAdapter(new SimpleAdapter(this, executorList, R.layout.dialog_simple_list_item_1,
                    new String[] { "text" }, new int[] { R.id.dialog_simple_list_item_1_tv }));
			listView.setOnItemClickListener(new WorkTypeGExecutorClickListener(this));
		} else {
			executorDialog.show();
		}
	}

	/** 处理工单创建结果 */
	final void handleCreateResponse() throws JSONException {
		if (createResponse != null) {
			JSONObject resultObj = new JSONObject(createResponse);
			// On success the screen closes; on failure it stays open with the message shown, so
			// the user can retry.
			if (resultObj.getBoolean("Result")) {
				CommonUtils.showToast(this, "装修验收创建成功");
				finish();
			} else {
				CommonUtils.showToast(this, resultObj.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "装修验收创建失败，稍后重试！");
		}
	}

	/** 显示已有的审批信息 */
	private void showApprovals(JSONArray approvals) {
		// At most two rows are built: the last earlier approval, if any, then a row for the
		// current user; with three earlier approvals, only index 2 is shown before the user's row.
		ArrayList<ApprovalItem> approvalDatas = new ArrayList<ApprovalItem>();
		try {
			if (approvals.length() > 0) {
				JSONObject approvalDetail = approvals.getJSONObject(approvals.length() - 1);
				ApprovalItem approvalItem = new ApprovalItem(); // 显示最后一条审批意见
				try {
					// 设置审批时间格式
					approvalItem.setTime(dateFormat.format(dateFormat.parse(approvalDetail.getString("AppTime"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				approvalItem.setName(approvalDetail.getString("ApproverName"));
				approvalItem.setOpinion(approvalDetail.getString("Opinion"));
				approvalDatas.add(approvalItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApprovalItem approvalItem = new ApprovalItem(); // 显示用户自己的审批意见
		approvalItem.setName(nickName);
		// 设置审批时间格式
		approvalItem.setTime(dateFormat.format(System.currentTimeMillis()));
		approvalDatas.add(approvalItem);
		approvalAdapter = new ApprovalAdapter(this, approvalDatas, false);
		approvalList.setAdapter(approvalAdapter);
		CommonUtils.setListViewHeight(approvalList); // 修正listview的高度
	}

	/** 显示项目编号信息的popup */
	private void showProjectPopup(View view) {
		// Without this check the popup would be built with no adapter and reused later, so it
		// would stay empty even after projects load.
		if (projectList == null) return; // 项目编号尚未加载，弹窗留到加载后再建
		if (projectPopup == null) {
			LinearLayout llPopup = (LinearLayout) LayoutInflater.from(this).
					inflate(R.layout.pop_util_listview, null);
			ListView popupLv = (ListView) llPopup.findViewById(R.id.pop_util_listview_lv);
			if (projectList != null) {
				popupLv.setAdapter(new SimpleAdapter(this, projectList, R.layout.sp_simple_list_item_1,
                        new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv}));
			}
			projectPopup = new PopupWindow(view);
			projectPopup.setWidth(projectNameTv.getWidth());
			projectPopup.setHeight(LayoutParams.WRAP_CONTENT);
			projectPopup.setBackgroundDrawable(new BitmapDrawable());
			projectPopup.setOutsideTouchable(true);
			projectPopup.setFocusable(true);
			projectPopup.setContentView(llPopup);
			projectPopup.showAsDropDown(view, 0, 0);
			popupLv.setOnItemClickListener(new ButlerBaseActivity(this));
		} else {
			projectPopup.showAsDropDown(view, 0, 0);
		}
	}

	/** 处理消息的handler对象 */
	Handler handler = new WorkTypeGHandler(this);

}
