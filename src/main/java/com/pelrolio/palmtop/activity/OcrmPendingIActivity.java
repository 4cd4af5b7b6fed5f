/*
 * Shows one application record, with house, owner, project, dates and approval history, and lets
 * the current user act on it. onCreate finds the views, then initData reads the stored user and
 * the launch extras and starts a background load. onDetailResult then parses detailJson into the
 * views and builds the approval list. The buttons lead to validateOpinion and submitOpinion, whose
 * reply is read by onSubmitResult. fetchUsers leads to onUsersResult, which fills users and opens
 * a pick-list dialog. The package-visible fields (stepId, the JSON strings, the ids) are the state
 * these steps share.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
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

public class OcrmPendingIActivity extends BaseActivity {

	private ImageView backView = null;
	private TextView fillDetail = null;
	private TextView applicationName = null;
	private TextView houseNum = null;
	private TextView ownerName = null;
	private TextView contact = null;
	private TextView applyDate = null;
	private TextView fireName = null;
	private TextView owner = null;
	private TextView ownerContact = null;
	private TextView projectName = null;
	private TextView beginDate = null;
	private TextView endDate = null;
	private TextView siteOwner = null;
	private TextView siteContract = null;
	private TextView content = null;
	private TextView commitment = null;
	private TextView submitterName = null;
	private TextView submitDate = null;
	private TextView completionName = null;
	TextView approveTime = null;
	private TextView approverName = null;
	TextView completionDate = null;
	private TextView statusText = null;
	private ListView approvalListView = null;
	private Button commitButton = null;
	private Button saveButton = null;
	private Button rejectButton = null;
	private LinearLayout operateLayoutA = null;
	private LinearLayout operateLayoutB = null;
	ScrollView scrollView = null;

	/**
	 * Shown at the start of initData; in the code here it is dismissed only on the success path of
	 * onUsersResult.
	 */
	LoadingHelper fetchDetail = null;
	/**
	 * Raw reply read by onDetailResult; a null value is treated as a failed fetch and shown as a
	 * toast.
	 */
	String detailJson = null;
	String userId = null;
	String fId = null;
	String nodeId = null;
	String orderType = null;
	String workId = null;
	String flowId = null;
	String id = null;
	/**
	 * Stays 0 unless a "detail" extra sets it; 99 and -1 select special button layouts in
	 * loadOrder, and 99 also selects the adapter in onDetailResult.
	 */
	int stepId;
	/**
	 * Raw reply for the user list; null means the fetch failed.
	 */
	String usersJson = null;
	ApprovalAdapter approvalAdapter;
	String houseId = null;
	String extraInfo = null;
	/**
	 * Raw reply to a submit; read by onSubmitResult.
	 */
	String submitJson = null;
	private String nickName = "";
	/**
	 * Set in initData to "yyyy-MM-dd" and shared by loadOrder and every date field in
	 * onDetailResult.
	 */
	SimpleDateFormat dateFormat = null;

	/**
	 * Rows for the pick-list dialog, each a map with "text" (shown) and "id"; null until
	 * onUsersResult succeeds.
	 */
	private ArrayList users = null;
	/**
	 * Built once; later calls only show it again, so it keeps the adapter and list it was first
	 * built with.
	 */
	Dialog userDialog = null;

	/**
	 * Read only from the "history" extra when the screen is opened by "id"; it switches
	 * onDetailResult to a read-only layout.
	 */
	private boolean isHistory = false;

	int viewIndex;

	/**
	 * Must run before initData, because loadOrder writes to these views.
	 */
	private void initViews() {
		fillDetail = (TextView) findViewById(R.id.util_title_tv);
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
		applicationName = (TextView) findViewById(R.id.ocrm_pending_i_tva);
		houseNum = (TextView) findViewById(R.id.ocrm_pending_i_tvb);
		ownerName = (TextView) findViewById(R.id.ocrm_pending_i_tvc);
		contact = (TextView) findViewById(R.id.ocrm_pending_i_tvd);
		applyDate = (TextView) findViewById(R.id.ocrm_pending_i_tve);
		fireName = (TextView) findViewById(R.id.ocrm_pending_i_tvf);
		owner = (TextView) findViewById(R.id.ocrm_pending_i_tvg);
		ownerContact = (TextView) findViewById(R.id.ocrm_pending_i_tvh);
		projectName = (TextView) findViewById(R.id.ocrm_pending_i_tvi);
		beginDate = (TextView) findViewById(R.id.ocrm_pending_i_tvj);
		endDate = (TextView) findViewById(R.id.ocrm_pending_i_tvk);
		siteOwner = (TextView) findViewById(R.id.ocrm_pending_i_tvl);
		siteContract = (TextView) findViewById(R.id.ocrm_pending_i_tvm);
		content = (TextView) findViewById(R.id.ocrm_pending_i_tvn);
		commitment = (TextView) findViewById(R.id.ocrm_pending_i_tvo);
		submitterName = (TextView) findViewById(R.id.ocrm_pending_i_tvp);
		submitDate = (TextView) findViewById(R.id.ocrm_pending_i_tvq);
		completionName = (TextView) findViewById(R.id.ocrm_pending_i_tvr);
		completionDate = (TextView) findViewById(R.id.ocrm_pending_i_tvs);
		approverName = (TextView) findViewById(R.id.ocrm_pending_i_tvt);
		approveTime = (TextView) findViewById(R.id.ocrm_pending_i_tvu);
		statusText = (TextView) findViewById(R.id.ocrm_pending_i_status);
		approvalListView = (ListView) findViewById(R.id.ocrm_pending_i_lv);
		commitButton = (Button) findViewById(R.id.ocrm_pending_i_btna);
		saveButton = (Button) findViewById(R.id.ocrm_pending_i_btnb);
		rejectButton = (Button) findViewById(R.id.ocrm_pending_i_btnc);
		operateLayoutA = (LinearLayout) findViewById(R.id.ocrm_pending_i_lla);
		operateLayoutB = (LinearLayout) findViewById(R.id.ocrm_pending_i_llb);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
	}

	/**
	 * getString and getInt throw on a missing key, so a failure leaves set only the fields read
	 * before the missing one. For stepId 99 both operate layouts appear, the completion and
	 * approver fields are filled with the user's nickname and today's date, and only the commit
	 * button stays. For -1 all three buttons go INVISIBLE, which keeps their space in the layout.
	 */
	private void loadOrder(String jsonStr) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);
			if (jsonObject != null) {
				orderType = jsonObject.getString("OrderType");
				id = jsonObject.getString("Id");
				stepId = jsonObject.getInt("StepId");
				workId = jsonObject.getString("WorkId");
				flowId = jsonObject.getString("FlowId");
				nodeId = jsonObject.getString("NodeId");
				fId = jsonObject.getString("FId");
				if (stepId == 99) {
					operateLayoutA.setVisibility(View.VISIBLE);
					operateLayoutB.setVisibility(View.VISIBLE);
					completionName.setText(nickName);
					new DatePickerHelper(OcrmPendingIActivity.this,
							completionDate, false);
					approverName.setText(nickName);
					approveTime.setText(dateFormat.format(System
							.currentTimeMillis()));
					commitButton.setText(getString(R.string.commit));
					saveButton.setVisibility(View.GONE);
					rejectButton.setVisibility(View.GONE);
				} else if (stepId == -1) {
					commitButton.setVisibility(View.INVISIBLE);
					saveButton.setVisibility(View.INVISIBLE);
					rejectButton.setVisibility(View.INVISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		fetchDetail = new LoadingHelper(this);
		fetchDetail.show();
		Intent intent = getIntent();
		if (intent.hasExtra("name")) {
			fillDetail.setText(intent.getStringExtra("name"));
		}
		// Must be set before loadOrder below, which formats today's date with it.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SharedPreferences preferences = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Null when no user id has been stored.
		userId = preferences.getString("UserId", null);
		nickName = preferences.getString("NickName", "");
		// A "detail" extra wins over "id"; with neither, id stays null and stepId 0, yet the load
		// still starts.
		if (intent.hasExtra("detail")) {
			loadOrder(intent.getStringExtra("detail"));
		} else if (intent.hasExtra("id")) {
			id = intent.getStringExtra("id");
			isHistory = intent.getBooleanExtra("history", false);
		}
		startLoad();
	}

	private void startLoad() {
		new Thread(new LoadDetailTask(this)).start();
	}

	/**
	 * Throws JSONException to its caller on malformed JSON or a missing key. Only the first
	 * element of Items is used.
	 */
	final void onDetailResult() throws JSONException {
		if (detailJson != null) {
			// do json parse
			JSONObject result = new JSONObject(detailJson);
			if (result.getBoolean("Result")) {
				JSONArray dataBlock = result.getJSONObject("Data").getJSONArray(
						"Items");
				if (dataBlock.length() == 0) {
					CommonUtils
							.showToast(
									this,
									getResources()
											.getString(
													R.string.history_no_items));
					// This return also skips the post at the end of the method.
					return;
				}
				JSONObject item = dataBlock.getJSONObject(0);
				houseId = item.getString("HouseId");
				applicationName.setText(item
						.getString("DecorationApplicationName"));
				houseNum.setText(item.getString("HouseNum"));
				// An empty owner name clears the view instead of showing the raw value.
				if (CommonUtils.isEmpty(item.getString("OwnerName"))) {
					ownerName.setText(null);
				} else {
					ownerName.setText(item.getString("OwnerName"));
				}
				contact.setText(item.getString("Contact"));
				statusText.setText(item.getString("StatusText"));
				// Each date is parsed and reformatted to day form. Parsing reads from the start of
				// the string and ignores trailing text, so a value with a time part shows only its
				// date. One unparsable date stops the rest of this block: a bad ApplyDate leaves
				// BeginDate, EndDate and SubmitDate unset.
				try {
					applyDate.setText(dateFormat.format(dateFormat.parse(item
							.getString("ApplyDate"))));
					beginDate.setText(dateFormat.format(dateFormat.parse(item
							.getString("BeginDate"))));
					endDate.setText(dateFormat.format(dateFormat.parse(item
							.getString("EndDate"))));
					submitDate.setText(dateFormat.format(dateFormat.parse(item
							.getString("SubmitDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				fireName.setText(item.getString("FireName"));
				owner.setText(item.getString("Owner"));
				ownerContact.setText(item.getString("OwnerContact"));
				projectName.setText(item.getString("ProjectName"));
				siteOwner.setText(item.getString("SiteOwner"));
				siteContract.setText(item.getString("SiteContract"));
				content.setText(item.getString("Content"));
				commitment.setText(item.getString("Commitment"));
				submitterName.setText(item.getString("SubmitterName"));
				// approval history
				JSONArray history = item.getJSONArray("Approval");
				ArrayList approvals = new ArrayList();
				for (int i = 0; i < history.length(); i++) {
					JSONObject history_item = history.getJSONObject(i);
					ApprovalItem approval = new ApprovalItem();
					// An unparsable AppTime leaves that entry's time unset, but the entry is still
					// added.
					try {
						approval.setAppTime(dateFormat.format(dateFormat.parse(history_item
								.getString("AppTime"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					approval.setApproverName(history_item.getString("ApproverName"));
					approval.setOpinion(history_item.getString("Opinion"));
					approvals.add(approval);
				}
				// entry for the current user's own opinion
				ApprovalItem approval = new ApprovalItem();
				approval.setApproverName(nickName);
				approval.setAppTime(dateFormat.format(System.currentTimeMillis()));
				approvals.add(approval);
				// Hides the operate area and shows the completion block filled from the record.
				// The conditional argument below is always false in this branch.
				if (isHistory) {
					findViewById(R.id.ocrm_pending_i_operate_ll)
							.setVisibility(View.GONE);
					findViewById(R.id.ocrm_pending_i_lla).setVisibility(
							View.VISIBLE);
					completionName.setText(item.getString("CompletionName"));
					try {
						completionDate.setText(dateFormat.format(dateFormat
								.parse(item.getString("CompletionDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					approvalAdapter = new ApprovalAdapter(this, approvals,
							isHistory ? false : true);
				} else if (stepId == 99) {
					approvalAdapter = new ApprovalAdapter(this, approvals,
							false);
				} else {
					// Any other stepId, including 0 and -1, uses the two-argument constructor.
					approvalAdapter = new ApprovalAdapter(this, approvals);
				}
				approvalListView.setAdapter(approvalAdapter);
				CommonUtils.setListViewHeight(approvalListView);
			} else {
				CommonUtils.showToast(this, result.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "动火申报数据获取失败");
		}
		scrollView.post(new ScrollToTopTask(this));
	}

	/**
	 * Closes the screen only when the server reports success; otherwise the user stays and sees
	 * the message.
	 */
	final void onSubmitResult() throws JSONException {
		if (submitJson != null) {
			JSONObject json = new JSONObject(submitJson);
			if (json.getBoolean("Result")) {
				CommonUtils.showToast(this, "动火申报操作成功");
				finish();
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "动火申报操作失败,稍后重试");
		}
	}

	private void bindListeners() {
		backView.setOnClickListener(new BackClickListenerI(this));
		commitButton.setOnClickListener(new CommitClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		rejectButton.setOnClickListener(new RejectClickListener(this));
	}

	/**
	 * Returns true when the opinion is empty, so callers go on only on false. It relies on
	 * approvalAdapter, which is set only after onDetailResult has handled a successful reply with
	 * items.
	 */
	final boolean validateOpinion() {
		boolean invalid = false;
		if (CommonUtils.isEmpty(approvalAdapter.getOpinion())) {
			CommonUtils.showToast(this, "审批意见不能为空");
			invalid = true;
		}
		return invalid;
	}

	final void submitOpinion() {
		new Thread(new SubmitOpinionTask(this)).start();
	}

	/**
	 * show() comes before setContentView on the window, so the custom layout replaces the content
	 * the dialog puts in place when it is first shown. Only the "text" key of each users map is
	 * bound to the row.
	 */
	private void showUserDialog() {
		if (userDialog == null) {
			userDialog = new AlertDialog.Builder(this).create();
			userDialog.show();
			Window win = userDialog.getWindow();
			win.setContentView(R.layout.dialog_util_listview);
			ListView lv = (ListView) win
					.findViewById(R.id.dialog_util_lv);
			SimpleAdapter sa = new SimpleAdapter(
					this,
					users,
					R.layout.dialog_simple_list_item_1,
					new String[] { "text" },
					new int[] { R.id.dialog_simple_list_item_1_tv });
			lv.setAdapter(sa);
			lv.setOnItemClickListener(new ApproverItemClickListener(this));
		} else {
			userDialog.show();
		}
	}

	final void fetchApprovers() {
		new Thread(new FetchApproversTask(this)).start();
	}

	final void fetchUsers() {
		new Thread(new FetchUsersTask(this)).start();
	}

	/**
	 * The loading indicator is dismissed only on success; on failure it is left as it was.
	 */
	final void onUsersResult() throws JSONException {
		if (usersJson != null) {
			// do json parse
			JSONObject result = new JSONObject(usersJson);
			if (result.getBoolean("Result")) {
				JSONArray dataArray = result.getJSONObject("Data").getJSONArray(
						"Items");
				// A new list is assigned on each success, but an existing dialog keeps its first
				// list.
				users = new ArrayList<Map<String, String>>();
				for (int i = 0; i < dataArray.length(); i++) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("text", dataArray.getJSONObject(i).getString(
							"NickName"));
					map.put("id", dataArray.getJSONObject(i).getString("ID"));
					users.add(map);
				}
				fetchDetail.dismiss();
				showUserDialog();
			} else {
				CommonUtils.showToast(this, result.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取数据失败，稍后重试");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_i);
		// The order matters: views first, since initData may write to them through loadOrder, and
		// listeners last, once the data is in place.
		initViews();
		initData();
		bindListeners();
	}

	/**
	 * Created during construction, before onCreate runs.
	 */
	Handler handler = new IActivityHandler(this);
}
