/*
 * Drives a form for creating a decoration declaration. onCreate finds the views, fills defaults
 * from shared preferences and a local dictionary database, then attaches click, focus and
 * date-picker handlers. The load, fetch and submit methods start background threads and return at
 * once. The JSON strings kept in fields are turned into lists and view text by the parse and fill
 * methods, which touch views and so must run on the main thread. Picking a project, then a
 * building, then a house cascades: the first house found is preselected and the applicant list is
 * then fetched. When the launching intent carries a "detail" extra, an existing record is loaded,
 * and its fields and approval history overwrite the defaults.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ApprovalAdapter;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.ApprovalItem;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;

/**
 * Every selection list here holds Maps whose "text" key is what SimpleAdapter draws and whose "id"
 * key is the value copied into the matching id field when an entry is chosen.
 */
public class ButlerCreateDecorationDeclarationActivity extends BaseActivity {
	private ListView projectList, buildingList, houseList, ownerList,
			executorList;
	private SimpleAdapter projectAdapter, ownerAdapter, executorAdapter;
	SimpleAdapter buildingAdapter, houseAdapter;
	DbHelper dataDictDao;
	private ApprovalAdapter approvalAdapter;
	private CheckBox checkBox;
	private ImageView backIv;
	PopupWindow projectPopup = null, buildingPopup = null, housePopup = null,
			ownerPopup = null, executorPopup = null;
	ValueSelector typeSelector = null, clearWaySelector = null,
			payTypeSelector = null, statusSelector = null;
	/**
	 * Dictionary rows from queryList, read through their "text" and "id" keys; in loadInitData the
	 * first row of each becomes the default selection.
	 */
	ArrayList decorationTypes = null, clearWays = null, payTypes = null;
	/**
	 * Building and house entries carry "text" and "id". Owner entries add a "phone" key only when
	 * that owner has at least one phone number.
	 */
	ArrayList buildings = null, houses = null, owners = null;
	/**
	 * Project entries also carry "managerId", which is read for the first project in loadInitData.
	 * executors is rebuilt by parseExecutors from each item's NickName and ID.
	 */
	private ArrayList projects = null, executors = null;
	/**
	 * Raw JSON replies. Each parse or fill method checks its string for null, and parseHouses also
	 * checks for empty, before parsing; most show a retry toast instead.
	 */
	String submitResultJson = null, detailJson = null, nickName = null,
			userId = null, houseInfoId = null, customerId = null,
			executorsJson = null, managerId;
	/**
	 * Ids of the current choices. Type, clear-way, pay-type and status codes are turned into
	 * labels with getTextByCode when a detail is loaded.
	 */
	String ownerId = null, decorationTypeId = null, clearWayId = null,
			payTypeId = null, statusId = null, ownersJson = null;
	/**
	 * Work-order keys copied from the "detail" intent extra by parseDetail. submitterId starts as
	 * the logged-in user id and is replaced by the loaded record's SubmitterID.
	 */
	String fId = null, nodeId = null, orderType = null, workId = null,
			flowId = null, id = null, submitterId = null, extraId = null;
	/**
	 * Created with the activity instance itself, before onCreate runs.
	 */
	Handler handler = new DetailHandler(this);
	LoadingHelper progressHelper = null;
	/**
	 * Built on the first call to showExecutorDialog and reused on every later call.
	 */
	Dialog executorDialog = null;
	/**
	 * Assigned in loadInitData before any detail load can start, because fillDetail uses it to
	 * reformat every date it shows.
	 */
	private SimpleDateFormat dateFormat = null;
	String houseJson = null;

	LinearLayout layoutLl;
	TextView submitDateTv;
	TextView beginDateTv;
	TextView endDateTv;
	TextView totalTv;
	private TextView nickNameTv;
	private TextView statusTv;
	TextView houseNumTv;
	TextView typeTv;
	TextView clearWayTv;
	TextView payTypeTv;
	TextView projectTv;
	TextView buildingTv;
	TextView applyDateTv;
	TextView payDateTv;
	EditText applicantEt;
	EditText ownerContactEt;
	EditText decorationNameEt;
	EditText decorationNoEt;
	EditText ownerEt;
	EditText projectNameEt;
	EditText cashPledgeEt;
	EditText feeEt;
	EditText receiptNoEt;
	EditText siteOwnerEt;
	EditText siteContractEt;
	EditText contentEt;
	EditText patrolCountEt;
	EditText phoneEt;
	TextView patrolCycleTv;
	ArrayList executorItems;
	String tempText;
	private ListView approvalList;
	private Button submitBtn,saveBtn;

	// 绑定控件监听
    private void bindListeners() {
		
		// Runs last in onCreate, after initViews has found every view used here; calling it
		// earlier would dereference null views.
		backIv.setOnClickListener(new BackClickListener(this));
		checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		submitBtn.setOnClickListener(new SubmitClickListener(this));
		projectTv.setOnClickListener(new ProjectClickListener(this));
		buildingTv.setOnClickListener(new BuildingClickListener(this));
		houseNumTv.setOnClickListener(new HouseClickListener(this));
		patrolCycleTv.setOnClickListener(new PatrolCycleClickListener(this));
		typeTv.setOnClickListener(new TypeClickListener(this));
		saveBtn.setOnClickListener(new SaveClickListener(this));
		clearWayTv.setOnClickListener(new ClearWayClickListener(this));
		payTypeTv.setOnClickListener(new PayTypeClickListener(this));
		cashPledgeEt.setOnFocusChangeListener(new CashPledgeFocusChangeListener(this));
		feeEt.setOnFocusChangeListener(new FeeFocusChangeListener(this));
		
		// Each date text view gets its own picker helper; the instances are not kept in fields.
		new DatePickerHelper(this, applyDateTv, false);
		new DatePickerHelper(this, beginDateTv, false);
		new DatePickerHelper(this, endDateTv, false);
		new DatePickerHelper(this, submitDateTv, false);
		new DatePickerHelper(this, payDateTv, false);
	}

    final void submitRequest() {
    	// The task runs on a new thread, so this returns without waiting; parseSubmitResult later
    	// handles whatever is in submitResultJson.
    	new Thread(new SubmitTask(this)).start();
	}

	final void parseSubmitResult() throws JSONException {
		if (submitResultJson != null) {
			JSONObject result = new JSONObject(submitResultJson);
			// A true "Result" shows the success toast and closes the form. A false one shows the
			// server's "Message" and leaves the form open for another try.
			if (result.getBoolean("Result")) {
				CommonUtils.showToast(this, "创建成功");
				finish();
			} else {
				CommonUtils.showToast(this, result.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "创建请求失败稍后重试！");
		}
	}

	/**
	 * 点击物业项目出现
	 * 
	 * @param v
	 */
	final void showProjectPopup(View v) {
		// The popup and its list are built on first use and only re-shown afterwards. The width is
		// copied from projectTv at that first moment, and projectAdapter is attached only here, so
		// a project adapter replaced later would not reach the list.
		if (projectPopup == null) {
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.pop_util_listview_2, null);
			projectList = (ListView) ll.findViewById(R.id.pop_util_lv);
			projectList.setAdapter(projectAdapter);

			projectPopup = new PopupWindow(v);
			projectPopup.setWidth(projectTv.getWidth());
			projectPopup.setHeight(LayoutParams.WRAP_CONTENT);
			// The background drawable, outside-touchable and focusable settings together let a tap
			// outside the popup close it.
			projectPopup.setBackgroundDrawable(new BitmapDrawable());
			projectPopup.setOutsideTouchable(true);
			projectPopup.setFocusable(true);
			projectPopup.setContentView(ll);
			projectPopup.showAsDropDown(v, 0, 0);
			projectList.setOnItemClickListener(new ProjectItemClickListener(this));
		} else {
			projectPopup.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * 点击建筑分期出现
	 */
	final void showBuildingPopup(View v) {
		if (buildingPopup == null) {
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.pop_util_listview_2, null);
			buildingList = (ListView) ll.findViewById(R.id.pop_util_lv);
			// If buildings is still null when the popup is first built, the list gets no adapter
			// now; the else branch attaches buildingAdapter on every later opening.
			if (buildings != null) {
				buildingAdapter = new SimpleAdapter(this, buildings,
						R.layout.sp_simple_list_item_1, new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				buildingList.setAdapter(buildingAdapter);
			}

			buildingPopup = new PopupWindow(v);
			buildingPopup.setWidth(buildingTv.getWidth());
			buildingPopup.setHeight(LayoutParams.WRAP_CONTENT);
			buildingPopup.setBackgroundDrawable(new BitmapDrawable());
			buildingPopup.setOutsideTouchable(true);
			buildingPopup.setFocusable(true);
			buildingPopup.setContentView(ll);
			buildingPopup.showAsDropDown(v, 0, 0);
			buildingList
					.setOnItemClickListener(new BuildingItemClickListener(this));
		} else {
			// buildingAdapter may have been replaced since the popup was built, so it is attached
			// again before each showing.
			buildingList.setAdapter(buildingAdapter);
			buildingPopup.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * 点击房号出现
	 * 
	 * @param v
	 */
	final void showHousePopup(View v) {
		if (housePopup == null) {
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.pop_util_listview_2, null);
			houseList = (ListView) ll.findViewById(R.id.pop_util_lv);

			if (houses != null) {
				houseAdapter = new SimpleAdapter(this, houses,
						R.layout.sp_simple_list_item_1, new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				houseList.setAdapter(houseAdapter);
			}

			housePopup = new PopupWindow(v);
			housePopup.setWidth(houseNumTv.getWidth());
			housePopup.setHeight(LayoutParams.WRAP_CONTENT);
			housePopup.setBackgroundDrawable(new BitmapDrawable());
			housePopup.setOutsideTouchable(true);
			housePopup.setFocusable(true);
			housePopup.setContentView(ll);
			housePopup.showAsDropDown(v, 0, 0);
			houseList.setOnItemClickListener(new HouseItemClickListener(this));
		} else {
			// parseHouses replaces houseAdapter whenever a new house list arrives, so it is
			// reattached here to show the latest houses.
			houseList.setAdapter(houseAdapter);
			housePopup.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * 申报人
	 * 
	 * @param v
	 */
	private void showOwnerPopup(View v) {
		if (ownerPopup == null) {
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.pop_util_listview_2, null);
			ownerList = (ListView) ll.findViewById(R.id.pop_util_lv);
			if (owners != null) {
				ownerAdapter = new SimpleAdapter(this, owners,
						R.layout.sp_simple_list_item_1, new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				ownerList.setAdapter(ownerAdapter);
			}

			ownerPopup = new PopupWindow(v);
			// Width follows applicantEt, not the anchor view passed in.
			ownerPopup.setWidth(applicantEt.getWidth());
			ownerPopup.setHeight(LayoutParams.WRAP_CONTENT);
			ownerPopup.setBackgroundDrawable(new BitmapDrawable());
			ownerPopup.setOutsideTouchable(true);
			ownerPopup.setFocusable(true);
			ownerPopup.setContentView(ll);
			ownerPopup.showAsDropDown(v, 0, 0);
			ownerList.setOnItemClickListener(new OwnerItemClickListener(this));
		} else {
			// fillApplicant replaces ownerAdapter on each reply, so the list gets the current
			// adapter before every showing.
			ownerList.setAdapter(ownerAdapter);
			ownerPopup.showAsDropDown(v, 0, 0);
		}
	}

	final void fetchApplicant() {
		new Thread(new ApplicantFetchTask(this)).start();
	}

	final void fetchExecutors() {
		// Starts DetailFetchTask on its own thread and returns without waiting.
		new Thread(new DetailFetchTask(this)).start();
	}

	final void showExecutorPopup(View v) {
		if (executorPopup == null) {
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.pop_util_listview_2, null);
			executorList = (ListView) ll.findViewById(R.id.pop_util_lv);
			if (executorItems != null) {
				executorAdapter = new SimpleAdapter(this, executorItems,
						R.layout.sp_simple_list_item_1, new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				executorList.setAdapter(executorAdapter);
			}

			executorPopup = new PopupWindow(v);
			// Width is taken from patrolCycleTv when the popup is first built and is not updated
			// afterwards.
			executorPopup.setWidth(patrolCycleTv.getWidth());
			executorPopup.setHeight(LayoutParams.WRAP_CONTENT);
			executorPopup.setBackgroundDrawable(new BitmapDrawable());
			executorPopup.setOutsideTouchable(true);
			executorPopup.setFocusable(true);
			executorPopup.setContentView(ll);
			executorPopup.showAsDropDown(v, 0, 0);
			executorList
					.setOnItemClickListener(new ExecutorItemClickListener(this));
		} else {
			executorList.setAdapter(executorAdapter);
			executorPopup.showAsDropDown(v, 0, 0);
		}
	}

	final void parseExecutors() throws JSONException {
		if (executorsJson != null) {
			JSONObject object = new JSONObject(executorsJson);
			if (object.getBoolean("Result")) {
				JSONObject data = object.getJSONObject("Data");
				JSONArray items = data.getJSONArray("Items");
				// A fresh list is made for each reply, so entries from an earlier reply are
				// dropped. For example, two items give two maps, each {text: NickName, id: ID}.
				executors = new ArrayList();
				for (int i = 0; i < items.length(); i++) {
					Map map = new HashMap();
					map.put("text", items.getJSONObject(i).getString(
							"NickName"));
					map.put("id", items.getJSONObject(i).getString("ID"));
					executors.add(map);
				}

				// An empty Items array ends with a toast and no dialog; any other count opens or
				// refreshes the executor dialog.
				if (executors.size() == 0) {
					CommonUtils
							.showToast(this, "数据返回为空，无法获取执行人");
				} else {
					showExecutorDialog();
				}
			} else {
				CommonUtils.showToast(this, object.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取分配人员列表失败，稍后重试");
		}
	}

	final void fillDetail() throws JSONException {
		if (detailJson != null) {
			JSONObject json = new JSONObject(detailJson);
			if (json.getBoolean("Result")) {
				JSONObject data = json.getJSONObject("Data");
				JSONArray items = data.getJSONArray("Items");
				// Only the first item is used. An empty Items array makes getJSONObject(0) throw
				// JSONException, which reaches the caller before any view has been changed.
				JSONObject item = items.getJSONObject(0);

				projectTv.setText(item.getString("ProjectName"));
				buildingTv.setText(item.getString("BuildingName"));
				houseInfoId = item.getString("HouseInfoId");
				houseNumTv.setText(item.getString("HouseNum"));
				// Optional text fields are set only when non-empty, so whatever the form already
				// shows is kept for blank values.
				if (!CommonUtils.isEmpty(item.getString("CustomerName")))
					applicantEt.setText(item.getString("CustomerName"));
				customerId = item.getString("CustomerId");
				phoneEt.setText(item.getString("CustomerPhoneNumber"));
				// Parsing and then formatting with the same yyyy-MM-dd pattern keeps only the
				// leading day part, so a value with a trailing time is shown as just the day. An
				// unparsable value is logged, and the view keeps its old text.
				try {
					applyDateTv.setText(dateFormat.format(dateFormat
							.parse(item.getString("ApplyDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!CommonUtils.isEmpty(item.getString("DecorationName")))
					decorationNameEt.setText(item.getString("DecorationName"));
				if (!CommonUtils.isEmpty(item.getString("DecorationNo")))
					decorationNoEt.setText(item.getString("DecorationNo"));
				if (!CommonUtils.isEmpty(item.getString("Owner")))
					ownerEt.setText(item.getString("Owner"));
				if (!CommonUtils.isEmpty(item.getString("OwnerContact")))
					ownerContactEt.setText(item.getString("OwnerContact"));
				projectNameEt.setText(item.getString("ProjectName"));
				decorationTypeId = item.getString("Type");
				// The record stores a dictionary code; the label shown comes from the local
				// data_dict table.
				typeTv.setText(dataDictDao.getTextByCode(decorationTypeId));
				try {
					beginDateTv.setText(dateFormat.format(dateFormat
							.parse(item.getString("BeginDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					endDateTv.setText(dateFormat.format(dateFormat.parse(item
							.getString("EndDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!CommonUtils.isEmpty(item.getString("SiteOwner")))
					siteOwnerEt.setText(item.getString("SiteOwner"));
				if (!CommonUtils.isEmpty(item.getString("SiteContract")))
					siteContractEt.setText(item.getString("SiteContract"));
				clearWayId = item.getString("ClearWay");
				clearWayTv.setText(dataDictDao.getTextByCode(clearWayId));
				submitterId = item.getString("SubmitterID");
				nickNameTv.setText(item.getString("Submitter"));
				try {
					submitDateTv.setText(dateFormat.format(dateFormat
							.parse(item.getString("SubmitDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!CommonUtils.isEmpty(item.getString("CashPledge")))
					cashPledgeEt.setText(item.getString("CashPledge"));
				if (!CommonUtils.isEmpty(item.getString("Fee")))
					feeEt.setText(item.getString("Fee"));
				if (!CommonUtils.isEmpty(item.getString("Total")))
					totalTv.setText(item.getString("Total"));
				if (!CommonUtils.isEmpty(item.getString("ReceiptNo")))
					receiptNoEt.setText(item.getString("ReceiptNo"));
				// PayType is taken only when present, so an empty value keeps the default payment
				// type chosen in loadInitData.
				if (!CommonUtils.isEmpty(item.getString("PayType"))) {
					payTypeId = item.getString("PayType");
					payTypeTv.setText(dataDictDao.getTextByCode(payTypeId));
				}
				patrolCountEt.setText(item.getString("PatrolCount"));
				try {
					payDateTv.setText(dateFormat.format(dateFormat
							.parse(item.getString("PayDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// Replaces the 受理中 default status set in loadInitData with the record's own
				// status.
				statusId = item.getString("Status");
				statusTv.setText(dataDictDao.getTextByCode(statusId));
				contentEt.setText(item.getString("Content"));

				// Each approval entry becomes an ApprovalItem row. A time that fails to parse
				// leaves that row without a time, but the row is still added.
				JSONArray approvals = item.getJSONArray("Approval");
				ArrayList approvalItems = new ArrayList();
				for (int i = 0; i < approvals.length(); i++) {
					JSONObject approval = approvals.getJSONObject(i);
					ApprovalItem approvalItem = new ApprovalItem();
					try {
						approvalItem.setTime(dateFormat.format(dateFormat
								.parse(approval.getString("AppTime"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					approvalItem.setApproverName(approval
							.getString("ApproverName"));
					approvalItem.setOpinion(approval.getString("Opinion"));
					approvalItems.add(approvalItem);
				}
				// When there is at least one past approval, the list is shown and an extra row for
				// the current user (nickName) with today's date is appended, so three past
				// approvals display four rows. With none, the list's visibility is left untouched.
				if (approvalItems.size() > 0) {
					approvalList.setVisibility(View.VISIBLE);
					ApprovalItem approvalItem = new ApprovalItem();
					approvalItem.setApproverName(nickName);
					approvalItem.setTime(dateFormat.format(System
							.currentTimeMillis()));
					approvalItems.add(approvalItem);
					approvalAdapter = new ApprovalAdapter(
							ButlerCreateDecorationDeclarationActivity.this,
							approvalItems, false);
					approvalList.setAdapter(approvalAdapter);
					CommonUtils.setListViewHeight(approvalList);
				}
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "装修申报内容获取失败，稍后重试");
		}

	}

	final void loadOwners() {
		new Thread(new OwnerFetchTask(this)).start();
	}

	/* 获取房号信息 */
	private void loadHouses(String id) {
		new Thread(new HouseLoader(this, id)).start();
	}

	private void showExecutorDialog() {
		// The dialog is built once. Later calls show the same dialog again over the current
		// executors list.
		if (executorDialog == null) {
			// show() comes before setContentView because an AlertDialog installs its own layout
			// when first shown, which would replace content set earlier.
			executorDialog = new AlertDialog.Builder(this).create();
			executorDialog.show();
			Window window = executorDialog.getWindow();
			window.setContentView(R.layout.dialog_util_listview);
			ListView lv = (ListView) window.findViewById(R.id.dialog_util_lv);
			lv.setAdapter(new SimpleAdapter(this, executors,
					R.layout.dialog_simple_list_item_1, new String[] { "text" },
					new int[] { R.id.dialog_simple_list_item_1_tv }));
			// Rows are drawn from the executors list as it stood when the dialog was first built.
			lv.setOnItemClickListener(new ExecutorDialogItemClickListener(this));
		} else {
			// parseExecutors assigns a new list object on each reply, so the old adapter would
			// still point at the previous list; a new adapter is set after showing.
			executorDialog.show();
			((ListView) executorDialog.getWindow().findViewById(R.id.dialog_util_lv)).setAdapter(new SimpleAdapter(this, executors,
					R.layout.dialog_simple_list_item_1, new String[] { "text" },
					new int[] { R.id.dialog_simple_list_item_1_tv }));
		}
	}

	/**
	 * 动态加载工单信息 根据提供的ID 展示详情
	 */
	private void loadDetail() {
		new Thread(new DetailLoader(this)).start();
	}

	final void fillApplicant() throws JSONException {
		if (ownersJson != null) {
			JSONObject object = new JSONObject(ownersJson);
			if (object.getBoolean("Result")) {
				JSONObject data = object.getJSONObject("Data");
				JSONArray items = data.getJSONArray("Items");
				// The owners list is rebuilt from scratch. An owner with an empty OwnerPhones
				// array gets no "phone" key, and only the first phone of any owner is kept.
				owners = new ArrayList();
				for (int i = 0; i < items.length(); i++) {
					JSONObject owner = items.getJSONObject(i);
					Map map = new HashMap();
					map.put("text", owner.getString("OwnerName"));
					map.put("id", owner.getString("OwnerId"));
					JSONArray phones = owner.getJSONArray("OwnerPhones");
					if (phones.length() > 0) {
						map.put("phone", phones.getString(0));
					}
					owners.add(map);
				}
				// ownerAdapter is replaced even when owners is empty, so the popup then shows an
				// empty list.
				ownerAdapter = new SimpleAdapter(this, owners, R.layout.sp_simple_list_item_1,
						new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
				// The first owner becomes the applicant, filling customerId, the applicant name
				// and the phone from that map. If that owner had no phone, get("phone") returns
				// null and that null is passed to phoneEt.
				if (owners.size() > 0) {
					customerId = (String) ((Map) owners.get(0)).get("id");
					applicantEt
							.setText((String) ((Map) owners.get(0)).get("text"));
					phoneEt.setText((String) ((Map) owners.get(0)).get("phone"));
				}
			} else {
				CommonUtils.showToast(this, object.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取申报人失败，稍后重试");
		}
	}

	/**
	 * 校验输入，不通过时提示并返回 true
	 */
	final boolean validateInput() {

		// Checks run in form order, and only the first failure is toasted; for example, an empty
		// project and a bad phone report only the project. The method returns true on failure and
		// false only when every check passes, so callers go ahead on false.
		if (CommonUtils.isEmpty(projectTv.getText().toString())) {
			CommonUtils.showToast(this, "物业项目不能为空");
		} else if (CommonUtils.isEmpty(buildingTv.getText().toString())) {
			CommonUtils.showToast(this, "建筑结构不能为空");
		} else if (CommonUtils.isEmpty(houseNumTv.getText().toString())) {
			CommonUtils.showToast(this, "房号不能为空");
		} else if (CommonUtils.isEmpty(applicantEt.getText().toString())) {
			CommonUtils.showToast(this, "申报人不能为空");
		} else if (!CommonUtils.isPhone(phoneEt.getText().toString())) {
			CommonUtils.showToast(this, "联系电话不正确");
		} else if (CommonUtils.isEmpty(projectNameEt.getText().toString())) {
			CommonUtils.showToast(this, "装修项目名称不能为空");
		} else if (CommonUtils.getChineseLength(projectNameEt.getText()
				.toString()) > 20) {
			CommonUtils.showToast(this, "装修项目名称不能超过20个中文字符");
		} else if (!CommonUtils.isEmpty(ownerContactEt.getText().toString())
				&& !CommonUtils.isPhone(ownerContactEt.getText().toString())) {
			CommonUtils.showToast(this, "单位负责人电话不正确");
		} else if (CommonUtils.isEmpty(beginDateTv.getText().toString())) {
			CommonUtils.showToast(this, "施工开始日期不能为空");
		} else if (CommonUtils.isEmpty(endDateTv.getText().toString())) {
			CommonUtils.showToast(this, "施工结束日期不能为空");
		} else if (!CommonUtils.isEmpty(siteContractEt.getText().toString())
				&& !CommonUtils.isPhone(siteContractEt.getText().toString())) {
			CommonUtils.showToast(this, "装修现场负责人电话不正确");
		} else if (CommonUtils.isEmpty(contentEt.getText().toString())) {
			CommonUtils.showToast(this, "装修内容不能为空");
		} else if (CommonUtils.getChineseLength(contentEt.getText().toString()) > 200) {
			CommonUtils.showToast(this, "装修内容不能超过200个中文字符");
		} else if (!CommonUtils.isEmpty(patrolCountEt.getText().toString())
				&& CommonUtils.isNumeric(patrolCountEt.getText().toString())) {
			return false;
		} else {
			CommonUtils.showToast(this, "巡查频率必须是数字");
		}
		return true;
	}

	final void parseHouses() {
		// TextUtils.isEmpty covers both null and "", so a missing reply does nothing at all, not
		// even a toast.
		if (!TextUtils.isEmpty(houseJson)) {
			JSONObject object;
			try {
				object = new JSONObject(houseJson);
				if (object.getBoolean("Result")) {
					JSONObject data = object.getJSONObject("Data");
					JSONArray items = data.getJSONArray("Items");
					// houses is created in loadInitData, which must run before any reply arrives;
					// clear() empties it in place, so the same list object is refilled.
					houses.clear();
					for (int i = 0; i < items.length(); i++) {
						JSONObject item = items.getJSONObject(i);
						Map map = new HashMap();
						map.put("id", item.getString("PropertyID"));
						map.put("text", item.getString("HouseNum"));
						houses.add(map);
					}
					// houseAdapter is rebuilt over the refreshed list; showHousePopup reattaches
					// it on the next opening.
					houseAdapter = new SimpleAdapter(this, houses,
							R.layout.sp_simple_list_item_1,
							new String[] { "text" },
							new int[] { R.id.sp_simple_list_item_1_tv });
					houseAdapter.notifyDataSetChanged();

					// The first house is preselected, the loading indicator is dismissed and the
					// applicant for that house is fetched next. With no houses, the selection is
					// cleared and no applicant fetch starts.
					if (houses != null && houses.size() > 0) {
						houseInfoId = (String) ((Map) houses.get(0)).get("id");
						houseNumTv.setText((String) ((Map) houses.get(0)).get("text"));
						progressHelper.dismiss();
						fetchApplicant();
					} else {
						houseInfoId = null;
						houseNumTv.setText("");
					}
				} else {
					CommonUtils.showToast(this,
							getString(R.string.error_butler));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

    // 加载初始化获取值
    private void loadInitData() {
		// progressHelper and houses are created first because parseHouses clears houses and
		// dismisses progressHelper when the house reply arrives.
		progressHelper = new LoadingHelper(this);
		houses = new ArrayList();
		
		SharedPreferences sp = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		nickName = sp.getString("NickName", null);
		nickNameTv.setText(nickName);
		userId = sp.getString("UserId", null);
		// The logged-in user is the default submitter; fillDetail replaces it with the record's
		// SubmitterID.
		submitterId = userId;
		dataDictDao = new DbHelper(this);

		// Children of the DecorationTypes dictionary entry, ordered by Level; the first becomes
		// the default type.
		decorationTypes = dataDictDao
				.queryList("select ID,Code,Text from data_dict where ID_Parent = "
						+ "(select ID from data_dict where Code ='DecorationTypes') "
						+ "order by Level");
		if (decorationTypes != null && decorationTypes.size() > 0) {
			typeTv.setText((String) ((Map) decorationTypes.get(0)).get("text"));
			decorationTypeId = (String) ((Map) decorationTypes.get(0))
					.get("id");
		}
		JSONArray managerArray = null;
		try {
			// With no stored "manage" value, the empty default is not a JSON array, so the
			// constructor throws and managerArray stays null. All project, building, house and
			// owner defaults are then skipped.
			managerArray = new JSONArray(sp.getString("manage", ""));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (managerArray != null && managerArray.length() > 0) {
			String[] managerIds = new String[managerArray.length()];
			for (int i = 0; i < managerArray.length(); i++) {
				try {
					// A row whose Id cannot be read leaves null in that slot.
					managerIds[i] = managerArray.getJSONObject(i).getString("Id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Builds a quoted, comma-separated list for the IN clause. For example, ids A and B
			// give 'A','B', and a null slot from above becomes 'null'.
			String managerIdsStr = "";
			for (int i = 0; i < managerIds.length; i++) {
				managerIdsStr += "'" + managerIds[i] + "'";
				if (i != managerIds.length - 1)
					managerIdsStr += ",";
			}

			String projectSql = "select ProjectId,ProjectName,ManagementId from project where ManagementId in("
					+ managerIdsStr + ")order by ManagementID,ProjectName";

			projects = dataDictDao.queryProjects(projectSql,0);
			// projectAdapter is built even when projects is null or empty.
			projectAdapter = new SimpleAdapter(
					ButlerCreateDecorationDeclarationActivity.this, projects,
					R.layout.sp_simple_list_item_1, new String[] { "text" },
					new int[] { R.id.sp_simple_list_item_1_tv });
			// The first project is preselected. Its buildings, except one named 匿名楼, are queried,
			// and the first building's houses are loaded on a background thread.
			if (projects != null && projects.size() > 0) {
				managerId = (String) ((Map) projects.get(0)).get("managerId");
				projectTv.setText((String) ((Map) projects.get(0)).get("text"));
				String buildingSql = "select BuildingName,BuildingInfoId from building where BuildingName!='匿名楼' and ProjectId='"
						+ (String) ((Map) projects.get(0)).get("id") + "'";
				buildings = dataDictDao.queryBuildings(buildingSql);
				if (buildings != null && buildings.size() > 0) {
					buildingTv.setText((String) ((Map) buildings
							.get(0)).get("text"));
					loadHouses((String) ((Map) buildings.get(0))
							.get("id"));
				}
				// Owners are loaded for the selected project whether or not a building was found.
				loadOwners();
			}
		}

		clearWays = dataDictDao
				.queryList("select ID,Code,Text from data_dict where ID_Parent = "
						+ "(select ID from data_dict where Code ='ClearWays') "
						+ "order by Level");
		if (clearWays != null && clearWays.size() > 0) {
			clearWayId = (String) ((Map) clearWays.get(0)).get("id");
			clearWayTv
					.setText((String) ((Map) clearWays.get(0)).get("text"));
		}
		payTypes = dataDictDao
				.queryList("select ID,Code,Text from data_dict where ID_Parent = "
						+ "(select ID from data_dict where Code ='PayTypes') "
						+ "order by Level");
		if (payTypes != null && payTypes.size() > 0) {
			payTypeId = (String) ((Map) payTypes.get(0)).get("id");
			payTypeTv.setText((String) ((Map) payTypes.get(0)).get("text"));
		}
		// statusId is the dictionary ID of the 受理中 entry; the label is shown only if that entry
		// exists.
		statusId = dataDictDao.queryString("select ID from data_dict where Text='受理中'");
		if (!CommonUtils.isEmpty(statusId)) {
			statusTv.setText("受理中");
		}

		// Set before the detail check below, so the formatter is ready by the time fillDetail
		// reads a detail reply.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Intent data = getIntent();
		// Only an intent with a "detail" extra loads an existing record; otherwise the form keeps
		// the defaults above.
		if (data.hasExtra("detail"))
			parseDetail(data.getStringExtra("detail"));
    	
    }

    private void parseDetail(String detail) {
		try {
			// After a successful constructor the null check always passes. If any of the six keys
			// is missing, JSONException is thrown, which is logged, and loadDetail is skipped.
			JSONObject object = new JSONObject(detail);
			if (object != null) {
				orderType = object.getString("OrderType");
				id = object.getString("Id");
				workId = object.getString("WorkId");
				flowId = object.getString("FlowId");
				nodeId = object.getString("NodeId");
				fId = object.getString("FId");
				loadDetail();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	// 初始化控件获取值
	private void initViews() {

		// Every view the other methods touch is looked up here, so this must run after
		// setContentView and before anything writes to the views.
		TextView title = (TextView) findViewById(R.id.util_title_tv);
		title.setText(getString(R.string.butler_decoration_declaration));
		backIv = (ImageView) findViewById(R.id.util_title_back_iv);
		backIv.setVisibility(View.VISIBLE);
		checkBox = (CheckBox) findViewById(R.id.ocrm_creat_work_type_e_cb);
		layoutLl = (LinearLayout) findViewById(R.id.ocrm_creat_work_type_e_ll);
		applicantEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_tveta);
		projectTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvba);
		buildingTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvbb);
		houseNumTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvbc);
		applyDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvc);
		typeTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvd);
		beginDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tve);
		endDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvf);
		clearWayTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvg);
		nickNameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvh);
		submitDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvi);
		totalTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvj);
		payTypeTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvk);
		payDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvl);
		statusTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvm);
		phoneEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_eta);
		decorationNameEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etb);
		decorationNoEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etc);
		ownerEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etd);
		ownerContactEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_ete);
		projectNameEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etf);
		cashPledgeEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etg);
		feeEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_eth);
		receiptNoEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_eti);
		contentEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etj);
		siteOwnerEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etk);
		siteContractEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etl);
		approvalList = (ListView) findViewById(R.id.ocrm_creat_work_type_e_lv);
		saveBtn=(Button) findViewById(R.id.ocrm_creat_work_type_e_btn);
		submitBtn=(Button) findViewById(R.id.ocrm_creat_work_type_e_btn_a);
		patrolCycleTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvn);
		patrolCountEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etn);		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_creat_work_type_e);
		// loadInitData writes default text into the views, so it needs initViews to have run;
		// listeners are attached only after the defaults are in place.
		initViews();
		loadInitData();
		bindListeners();
	}
}
