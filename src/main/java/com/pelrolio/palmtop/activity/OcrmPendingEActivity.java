/*
 * Shows one decoration application with its approval history and lets the current user act on it.
 * onCreate binds the views. initData then reads the user from the "user_info" preferences, takes
 * the order from a JSON "detail" extra or a bare "id" extra, and starts DetailLoadTask on a new
 * thread. Package-visible response fields hold raw JSON strings that the handle methods parse;
 * each treats null as a failed call and a false "Result" as a server error whose "Message" is
 * toasted. initViews must run before initData, because parsing an order and filling the detail
 * both touch bound views.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ApprovalAdapter;
import com.pelrolio.palmtop.db.DbHelper;
import com.pelrolio.palmtop.util.ApprovalItem;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrmPendingEActivity extends BaseActivity {

	// 自定义的加载进度条
	LoadingHelper loadingHelper = null;
	String userId = null;
	String fId = null;
	// 审批流程相关
	String nodeId = null;
	String orderType = null;
	String workId = null;
	String flowId = null;

	// StepId如果为-1，则隐藏下方的操作按钮
	int stepId;
	String id = null;
	/**
	 * Raw response bodies read by the handle methods; null is reported to the user as a failed
	 * request.
	 */
	String detailResponse = null;
	String operateResponse = null;

	// 记录下当前用户昵称
	private String nickName = null;
	int extraCount;
	// 获取执行人的返回结果
	String approverResponse = null;
	// 执行人名单dialog
	Dialog approverDialog = null;
	/**
	 * Holds maps with keys "text" (the nickname shown in the dialog) and "id", rebuilt on each
	 * approver response.
	 */
	private ArrayList approverList = null;
	String pendingId = null;
	// 房产信息id
	String houseInfoId = null;
	// 日期格式化
	SimpleDateFormat dateFormat = null;
	// 是否为历史记录
	private boolean isHistory = false;
	private ImageView backButton;
	private CheckBox checkBox;
	LinearLayout operateLayout;
	private Button buttonA;
	private Button buttonB;
	private Button buttonC;
	private TextView customerNameView;
	private TextView projectNameView;
	private TextView houseNumView;
	private TextView customerPhoneView;
	private TextView applyDateView;
	private TextView decorationNameView;
	private TextView decorationNoView;
	private TextView ownerView;
	private TextView ownerContactView;
	private TextView decProjectNameView;
	TextView typeView;
	private TextView beginDateView;
	private TextView endDateView;
	private TextView siteOwnerView;
	private TextView siteContractView;
	private TextView clearWayView;
	private TextView submitterView;
	private TextView submitDateView;
	private TextView cashPledgeView;
	private TextView feeView;
	private TextView totalView;
	private TextView receiptNoView;
	private TextView payTypeView;
	private TextView payDateView;
	private TextView statusView;
	private TextView contentView;
	private ListView approvalList;
	// 巡查相关
	private TextView patrollerView;
	private TextView patrolCountView;
	// 审批流程adapter
	ApprovalAdapter approvalAdapter;
	
	/*
	 * 用来处理接口调用结果的Handler
	 */
	Handler handler = new OcrmPendingEHandler(this);

	/*
	 * 获取各个组件
	 */
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.util_title_tv);
		Intent intent = getIntent();
		// The title keeps its layout text when no "name" extra is passed.
		if (intent.hasExtra("name")) {
			title.setText(intent.getStringExtra("name"));
		}
		backButton = (ImageView) findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);

		checkBox = (CheckBox) findViewById(R.id.ocrm_pending_e_cb);
		operateLayout = (LinearLayout) findViewById(R.id.ocrm_pending_e_ll);
		buttonA = (Button) findViewById(R.id.ocrm_pending_e_btna);
		buttonB = (Button) findViewById(R.id.ocrm_pending_e_btnb);
		buttonC = (Button) findViewById(R.id.ocrm_pending_e_btnc);
		customerNameView = (TextView) findViewById(R.id.ocrm_pending_e_tva);
		projectNameView = (TextView) findViewById(R.id.ocrm_pending_e_tvb);
		houseNumView = (TextView) findViewById(R.id.ocrm_pending_e_tvd);
		customerPhoneView = (TextView) findViewById(R.id.ocrm_pending_e_tve);
		applyDateView = (TextView) findViewById(R.id.ocrm_pending_e_tvf);
		decorationNameView = (TextView) findViewById(R.id.ocrm_pending_e_tvg);
		decorationNoView = (TextView) findViewById(R.id.ocrm_pending_e_tvh);
		ownerView = (TextView) findViewById(R.id.ocrm_pending_e_tvi);
		ownerContactView = (TextView) findViewById(R.id.ocrm_pending_e_tvj);
		decProjectNameView = (TextView) findViewById(R.id.ocrm_pending_e_tvk);
		typeView = (TextView) findViewById(R.id.ocrm_pending_e_tvl);
		beginDateView = (TextView) findViewById(R.id.ocrm_pending_e_tvm);
		endDateView = (TextView) findViewById(R.id.ocrm_pending_e_tvn);
		siteOwnerView = (TextView) findViewById(R.id.ocrm_pending_e_tvo);
		siteContractView = (TextView) findViewById(R.id.ocrm_pending_e_tvp);
		clearWayView = (TextView) findViewById(R.id.ocrm_pending_e_tvq);
		submitterView = (TextView) findViewById(R.id.ocrm_pending_e_tvr);
		submitDateView = (TextView) findViewById(R.id.ocrm_pending_e_tvs);
		cashPledgeView = (TextView) findViewById(R.id.ocrm_pending_e_tvt);
		feeView = (TextView) findViewById(R.id.ocrm_pending_e_tvu);
		totalView = (TextView) findViewById(R.id.ocrm_pending_e_tvv);
		receiptNoView = (TextView) findViewById(R.id.ocrm_pending_e_tvw);
		payTypeView = (TextView) findViewById(R.id.ocrm_pending_e_tvx);
		payDateView = (TextView) findViewById(R.id.ocrm_pending_e_tvy);
		statusView = (TextView) findViewById(R.id.ocrm_pending_e_tvz);
		contentView = (TextView) findViewById(R.id.ocrm_pending_e_tvza);
		approvalList = (ListView) findViewById(R.id.ocrm_pending_e_lv);
		patrollerView = (TextView) findViewById(R.id.ocrm_pending_e_xuncha_tvn);
		patrolCountView = (TextView) findViewById(R.id.ocrm_pending_e_xuncha_etn);
	}

	/*
	 * 解析从上一个界面传递进来的orderDetail
	 */
	private void parseOrder(String orderDetailStr) {
		JSONObject orderDetail = null;
		try {
			orderDetail = new JSONObject(orderDetailStr);
			if (orderDetail != null) {
				// Each getString or getInt throws on a missing key, so a missing key stops the
				// assignments at that point; the exception is only printed, leaving later fields
				// null and stepId at 0.
				orderType = orderDetail.getString("OrderType");
				id = orderDetail.getString("Id");
				stepId = orderDetail.getInt("StepId");
				workId = orderDetail.getString("WorkId");
				flowId = orderDetail.getString("FlowId");
				nodeId = orderDetail.getString("NodeId");
				fId = orderDetail.getString("FId");
				// The buttons are bound by initViews, which must therefore run before this.
				if (stepId == -1) {
					buttonA.setVisibility(View.INVISIBLE);
					buttonC.setVisibility(View.INVISIBLE);
					buttonB.setVisibility(View.INVISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 初始化变量
	 */
	private void initData() {
		loadingHelper = new LoadingHelper(this);
		loadingHelper.show();
		// One pattern serves both for parsing server dates and for formatting them for display.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SharedPreferences prefs = getSharedPreferences("user_info", MODE_PRIVATE);
		userId = prefs.getString("UserId", null);
		nickName = prefs.getString("NickName", "");
		Intent intent = getIntent();
		// A "detail" extra wins over "id"; with neither, id stays null but loadDetail still runs.
		if (intent.hasExtra("detail")) {
			parseOrder(intent.getStringExtra("detail"));
		} else if (intent.hasExtra("id")) {
			id = intent.getStringExtra("id");
			isHistory = intent.getBooleanExtra("history", false);
		}
		loadDetail();
	}

	/*
	 * 获取详情
	 */
	private void loadDetail() {
		new Thread(new DetailLoadTask(this)).start();
	}

	/*
	 * 接口返回结果处理--获取详情
	 */
	final void handleDetailResult() throws JSONException {
		if (detailResponse != null) {
			JSONObject totalJson = new JSONObject(detailResponse);
			// Result is read with getBoolean, so a response lacking it throws JSONException to the
			// caller.
			if (totalJson.getBoolean("Result")) {
				JSONArray details = totalJson.getJSONObject("Data")
						.getJSONArray("Items");
				// Only the first entry of Items is shown, and houseInfoId is kept from it in a
				// field.
				if (details.length() != 0) {
					// Opened for dictionary lookups that turn the Type, ClearWay, PayType and
					// Status codes into display names, and closed once the last lookup is done.
					DbHelper dbHelper = new DbHelper(this);
					JSONObject detailData = details.getJSONObject(0);
					houseInfoId = detailData.getString("HouseInfoId");
					// Each text field is copied only when CommonUtils.isEmpty reports it
					// non-empty, otherwise the view keeps its layout text; a missing key still
					// throws JSONException out of this method and leaves later views unfilled.
					if (!CommonUtils.isEmpty(detailData.getString("CustomerName"))) {
						customerNameView.setText(detailData
								.getString("CustomerName"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("ProjectName"))) {
						projectNameView.setText(detailData
								.getString("ProjectName"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("HouseNum"))) {
						houseNumView.setText(detailData.getString("HouseNum"));
					}
					if (!CommonUtils.isEmpty(detailData
							.getString("CustomerPhoneNumber"))) {
						customerPhoneView.setText(detailData
								.getString("CustomerPhoneNumber"));
					}
					try {
						// Parsing and then reformatting with yyyy-MM-dd keeps just the leading
						// year-month-day, because DateFormat.parse reads a prefix and ignores
						// trailing text such as a time part.
						if (!CommonUtils.isEmpty(detailData.getString("ApplyDate"))) {
							applyDateView.setText(dateFormat.format(dateFormat
									.parse(detailData.getString("ApplyDate"))));
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (!CommonUtils.isEmpty(detailData.getString("DecorationName"))) {
						decorationNameView.setText(detailData
								.getString("DecorationName"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("DecorationNo"))) {
						decorationNoView.setText(detailData
								.getString("DecorationNo"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("Owner"))) {
						ownerView.setText(detailData.getString("Owner"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("OwnerContact"))) {
						ownerContactView.setText(detailData
								.getString("OwnerContact"));
					}
					if (!CommonUtils
							.isEmpty(detailData.getString("DecProjectName"))) {
						decProjectNameView.setText(detailData
								.getString("DecProjectName"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("Type"))) {
						typeView.setText(dbHelper.getDictName(detailData
								.getString("Type")));
					}
					// Unlike ApplyDate, BeginDate, EndDate, SubmitDate and PayDate are parsed with
					// no emptiness check; an unparsable value raises ParseException, which is
					// printed and leaves the view unchanged.
					try {
						beginDateView.setText(dateFormat.format(dateFormat
								.parse(detailData.getString("BeginDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					try {
						endDateView.setText(dateFormat.format(dateFormat
								.parse(detailData.getString("EndDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (!CommonUtils.isEmpty(detailData.getString("SiteOwner"))) {
						siteOwnerView.setText(detailData
								.getString("SiteOwner"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("SiteContract"))) {
						siteContractView.setText(detailData
								.getString("SiteContract"));
					}
					// ClearWay is looked up with no emptiness check, so whatever getDictName
					// returns for it is shown.
					clearWayView.setText(dbHelper.getDictName(detailData
							.getString("ClearWay")));
					if (!CommonUtils.isEmpty(detailData.getString("Submitter"))) {
						submitterView
								.setText(detailData.getString("Submitter"));
					}
					try {
						submitDateView.setText(dateFormat.format(dateFormat
								.parse(detailData.getString("SubmitDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (!CommonUtils.isEmpty(detailData.getString("CashPledge"))) {
						cashPledgeView.setText(detailData
								.getString("CashPledge"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("Fee"))) {
						feeView.setText(detailData.getString("Fee"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("Total"))) {
						totalView.setText(detailData.getString("Total"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("ReceiptNo"))) {
						receiptNoView.setText(detailData
								.getString("ReceiptNo"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("PayType"))) {
						payTypeView.setText(dbHelper.getDictName(detailData
								.getString("PayType")));
					}
					try {
						payDateView.setText(dateFormat.format(dateFormat
								.parse(detailData.getString("PayDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (!CommonUtils.isEmpty(detailData.getString("Status"))) {
						statusView.setText(dbHelper.getDictName(detailData
								.getString("Status")));
					}
					if (!CommonUtils.isEmpty(detailData.getString("Content"))) {
						contentView.setText(detailData.getString("Content"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("Patroller"))) {
						patrollerView.setText(detailData
								.getString("Patroller"));
					}
					if (!CommonUtils.isEmpty(detailData.getString("PatrolCount"))) {
						patrolCountView.setText(detailData
								.getString("PatrolCount"));
					}
					dbHelper.close();

					// Each approval becomes an ApprovalItem; if its AppTime fails to parse, the
					// item is still added without a time.
					JSONArray approvalDatas = detailData
							.getJSONArray("Approval");
					ArrayList approvals = new ArrayList();
					for (int i = 0; i < approvalDatas.length(); i++) {
						JSONObject approvalData = approvalDatas
								.getJSONObject(i);
						ApprovalItem approvalItem = new ApprovalItem();
						try {
							approvalItem.setAppTime(dateFormat.format(dateFormat
									.parse(approvalData.getString("AppTime"))));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						approvalItem
								.setApproverName(approvalData.getString("ApproverName"));
						approvalItem.setOpinion(approvalData.getString("Opinion"));
						approvals.add(approvalItem);
					}
					// An entry for the current user, dated today, is appended after the recorded
					// approvals; with two recorded approvals the list ends with three items, the
					// last named with nickName. checkOpinionEmpty later reads the opinion through
					// the adapter.
					ApprovalItem pendingItem = new ApprovalItem();
					pendingItem.setApproverName(nickName);
					pendingItem.setAppTime(dateFormat.format(System.currentTimeMillis()));
					approvals.add(pendingItem);

					// History views hide the whole operate area, and the adapter receives
					// !isHistory as its last argument.
					if (isHistory) {
						this.findViewById(R.id.ocrm_pending_e_operate_ll)
								.setVisibility(View.GONE);
					}
					approvalAdapter = new ApprovalAdapter(this, approvals,
							!isHistory);
					approvalList.setAdapter(approvalAdapter);
					// Called after setAdapter so the computed height reflects the items just set.
					CommonUtils.setListViewHeight(approvalList);
				} else {
					// A true Result with an empty Items array means there is nothing to show.
					CommonUtils
							.showToast(this,
									getResources()
											.getString(
													R.string.history_no_items));
				}
			} else {
				CommonUtils.showToast(this, totalJson.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "装修申报内容获取失败，稍后重试");
		}
	}

	/*
	 * 事件监听
	 */
	private void setListeners() {
		// Each listener receives the activity, so it can reach its package-visible fields and
		// methods.
		backButton.setOnClickListener(new BackClickListener(this));
		checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		buttonB.setOnClickListener(new ButtonBClickListener(this));
		buttonC.setOnClickListener(new ButtonCClickListener(this));
		buttonA.setOnClickListener(new ButtonAClickListener(this));
	}

	/*
	 * 获取执行人
	 */
	final void loadApprovers() {
		new Thread(new ApproverLoadTask(this)).start();
	}

	/*
	 * 接口返回结果处理--获取执行人
	 */
	final void handleApprovers() throws JSONException {
		if (approverResponse != null) {
			JSONObject approverJson = new JSONObject(approverResponse);
			if (approverJson.getBoolean("Result")) {
				JSONArray approverArray = approverJson.getJSONObject("Data")
						.getJSONArray("Items");
				// A new list is built on each response; an empty one produces a toast instead of
				// the dialog.
				approverList = new ArrayList();
				for (int i = 0; i < approverArray.length(); i++) {
					Map<String, String> item = new HashMap<String, String>();
					// "text" is the key the SimpleAdapter displays; "id" is stored alongside it
					// but not shown.
					item.put("text", approverArray.getJSONObject(i).getString(
							"NickName"));
					item.put("id",
							approverArray.getJSONObject(i).getString("ID"));
					approverList.add(item);
				}
				if (approverList.size() > 0) {
					showApproverDialog();
				} else {
					CommonUtils.showToast(this, "工单无执行人可选");
				}
			} else {
				CommonUtils.showToast(this, approverJson.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取数据失败，稍后重试");
		}
	}

	/*
	 * 展示执行人列表
	 */
	private void showApproverDialog() {
		// The dialog is built once and reused; later calls only show it again, keeping the adapter
		// and click listener from the first build.
		if (approverDialog == null) {
			approverDialog = new AlertDialog.Builder(this).create();
			// show() comes before setContentView because AlertDialog installs its own layout when
			// first shown, which would replace a layout set earlier.
			approverDialog.show();
			Window window = approverDialog.getWindow();
			window.setContentView(R.layout.dialog_util_listview);
			ListView listView = (ListView) window
					.findViewById(R.id.dialog_util_lv);
			listView.setAdapter(new SimpleAdapter(this, approverList,
					R.layout.dialog_simple_list_item_1,
					new String[] { "text" },
					new int[] { R.id.dialog_simple_list_item_1_tv }));
			listView.setOnItemClickListener(new ItemClickListener(this));
		} else {
			approverDialog.show();
		}
	}

	/*
	 * 接口返回结果处理--执行操作
	 */
	final void handleOperateResult() throws JSONException {
		if (operateResponse != null) {
			JSONObject resultJson = new JSONObject(operateResponse);
			// On success the activity closes; on failure it stays open so the user can try again.
			if (resultJson.getBoolean("Result")) {
				CommonUtils.showToast(this, "装修申报操作成功");
				finish();
			} else {
				CommonUtils.showToast(this, resultJson.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "装修申报操作失败,稍后重试");
		}
	}
	
	/*
	 * 进行审批提交前最后的校验
	 */
	final boolean checkOpinionEmpty() {
		// Returns true when the opinion is empty, meaning the caller should stop; the toast is
		// already shown here.
		if (CommonUtils.isEmpty(approvalAdapter.getOpinion())) {
			CommonUtils.showToast(this, "审批意见不能为空");
			return true;
		} else {
			return false;
		}
	}

	/*
	 * 提交处理 
	 */
	final void submit() {
		// checkOpinionEmpty is not called here, so a caller that needs an opinion must check it
		// before submitting.
		new Thread(new SubmitTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_e);
		// Order matters: data loading touches bound views, so initViews runs first and listeners
		// are attached last.
		this.initViews();
		this.initData();
		this.setListeners();
	}

}
