/*
 * Builds the form for recording a customer enquiry. onCreate looks up the views, preselects the
 * first project, building, source and enquiry type from the stored user data and the local
 * database, then wires the listeners. Project, building, house and owner pickers are drop-down
 * popups built on first use and reshown afterwards, and the executor is picked from a dialog.
 * Houses, owners, executors and the submission run on worker threads that are each given this
 * activity, and the parse methods read the reply text from the Response fields, turn it into maps
 * with "id" and "text" keys and update the form. A non-empty house reply starts the executor load,
 * and a successful submission closes the activity.
 */
package com.pelrolio.palmtop.activity.butler;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.ValueSelector;

public class ButlerCreateCustomerEnquiryActivity extends BaseActivity {

	// UI组件
	private ImageView backImage;
	TextView projectText;
	TextView buildingText;
	TextView houseText;
	TextView sourceText;
	TextView inquiryTypeText;
	EditText ownerNameEdit;
	EditText phoneEdit;
	EditText contentEdit;
	EditText answerEdit;
	RadioGroup typeRadioGroup;
	LinearLayout answerLayout;
	Button submitButton;
	private Button actionButton;
	private ListView projectListView;
	private ListView buildingListView;
	private ListView houseListView;
	private ListView ownerListView;
	PopupWindow projectPopup = null;
	PopupWindow buildingPopup = null;
	PopupWindow ownerPopup = null;
	PopupWindow housePopup = null;
	private SimpleAdapter projectAdapter;
	SimpleAdapter buildingAdapter;
	SimpleAdapter houseAdapter;
	private SimpleAdapter ownerAdapter = null;

	// 数据源
	DbHelper dbHelper = null;// 数据库
	/**
	 * Entries are maps whose "id" and "text" keys are read below. The list stays null when the
	 * stored management data is missing or cannot be parsed.
	 */
	private ArrayList projectList = null;
	ArrayList buildingList = null;
	/**
	 * Created empty in initData before the first house load. parseHouses clears and refills it in
	 * place, so it is never null once onCreate has run.
	 */
	ArrayList houseList = null;
	ArrayList sourceList = null;
	/**
	 * Replaced by a new list on every successful parseOwners call.
	 */
	ArrayList ownerList = null;
	ArrayList inquiryTypeList = null;
	private ArrayList executorList = null;

	// 工具类
	ValueSelector primaryRequestHelper = null;
	ValueSelector secondaryRequestHelper = null;
	com.pelrolio.palmtop.util.LoadingHelper dataLoader;
	
	// 中间变量
	String executorResponse = null;
	String submitResponse = null;
	String ownerResponse = null;
	/** 楼盘ID */
	String projectId = null;
	String systemId = null;
	String houseId = null;
	/**
	 * Ids of the current selections. initData and the parse methods preset each one to the first
	 * entry of its list.
	 */
	String ownerId = null;
	String inquiryTypeId = null;
	String currentUserId = null;
	String sourceId = null;
	/**
	 * Reply text for parseHouses; a null or empty value is skipped without any message.
	 */
	String houseResponse = null;
	/**
	 * Built on the first showExecutorDialog call and reused after that.
	 */
	Dialog executorDialog = null;


	/**
	 * Must run after setContentView and before initData and bindListeners, which both dereference
	 * these views.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText(getString(R.string.butler_customer_enquiry));
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
		projectText = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tva);
		buildingText = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tvc);
		houseText = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tvd);
		ownerNameEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_a_ete);
		inquiryTypeText = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tvg);
		sourceText = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tvh);
		submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_a_btn);
		phoneEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_a_eta);
		contentEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_a_etb);
		answerEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_a_etc);
		typeRadioGroup = (RadioGroup) findViewById(R.id.ocrm_creat_work_type_a_rg);
		// Starting on the consult option means validateInput requires an answer unless the user
		// switches type.
		typeRadioGroup.check(R.id.ocrm_creat_work_type_a_rba);// 默认选中第一项咨询
		answerLayout = (LinearLayout) findViewById(R.id.ocrm_creat_work_type_a_lla);
		actionButton = (Button) findViewById(R.id.ocrm_creat_work_type_a_btn_a);
	}

	/**
	 * 显示业主的下拉框
	 */
	@SuppressLint("InflateParams")
	private void showOwnerPopup(View view){
		// The popup and ownerListView are created only here, so the else branch relies on an
		// earlier first call having run.
		if(this.ownerPopup == null){
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
			this.ownerListView = (ListView) layout.findViewById(R.id.pop_util_lv);
			if (this.ownerList != null) {
				this.ownerAdapter = new SimpleAdapter(this, ownerList, R.layout.sp_simple_list_item_1, new String[] {
						"text"  }, new int[] { R.id.sp_simple_list_item_1_tv});
				this.ownerListView.setAdapter(ownerAdapter);
			}

			ownerPopup = new PopupWindow(view);
			// Width follows the owner name field so the list lines up under it.
			ownerPopup.setWidth(this.ownerNameEdit.getWidth());
			ownerPopup.setHeight(LayoutParams.WRAP_CONTENT);
			// A background drawable is set so that, together with setOutsideTouchable, a touch
			// outside the popup dismisses it.
			ownerPopup.setBackgroundDrawable(new BitmapDrawable());
			ownerPopup.setOutsideTouchable(true);
			ownerPopup.setFocusable(true);
			ownerPopup.setContentView(layout);
			ownerPopup.showAsDropDown(view, 0, 0);
			this.ownerListView.setOnItemClickListener(new EnquiryOwnerItemListener(this));
		}else{
			// Rebuilds the adapter because parseOwners may have replaced ownerList since the
			// popup was last shown.
			if (this.ownerList != null) {
				this.ownerAdapter = new SimpleAdapter(this, ownerList, R.layout.sp_simple_list_item_1, new String[] {
						"text"  }, new int[] { R.id.sp_simple_list_item_1_tv});
			}
			this.ownerListView.setAdapter(ownerAdapter);
			ownerPopup.showAsDropDown(view, 0, 0);
		}
	}

	private void loadHouses(String paramId) {
		// Fetches the houses of the building whose id is passed, off the UI thread; parseHouses
		// consumes the reply.
		Thread thread = new Thread(new EnquiryHouseLoader(this, paramId));
		thread.start();
	}

	private void initData() {
		
		dataLoader = new com.pelrolio.palmtop.util.LoadingHelper(this);
		currentUserId = getLoginUserId();
		// Must exist before loadHouses runs, since parseHouses clears and refills this list rather
		// than creating it.
		houseList = new ArrayList();

		// 加载楼盘信息
		JSONArray manageDatas = null;
		String validIds = "";
		SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
		// An empty or malformed value makes the JSONArray constructor throw. manageDatas then
		// stays null, and the project, building and house defaults are all skipped.
		String manage = preferences.getString("manage", "");
		try {
			manageDatas = new JSONArray(manage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Created outside the management branch, because the source and enquiry type queries below
		// need it even when no projects load.
		dbHelper = new DbHelper(this);
		if (manageDatas != null && manageDatas.length() > 0) {			
			for (int i = 0; i < manageDatas.length(); i++) {
				try {
					// Builds a quoted, comma-separated list for the SQL IN clause. For example,
					// Ids A and B give 'A','B'.
					validIds += "'" + manageDatas.getJSONObject(i).getString("Id") + "'";
					if (i < manageDatas.length() - 1) {
						validIds += ",";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Rows are ordered by management id and then by name; the first row becomes the
			// default project.
			String getProjectsSql = "select ProjectId,ProjectName from " + "project" + " where "
					+ "ManagementId" + " in(" + validIds + ")order by " + "ManagementID,ProjectName";
			// 获取项目明细列表
			projectList = dbHelper.queryList(getProjectsSql, 1);
			projectAdapter = new SimpleAdapter(this, projectList,
					R.layout.sp_simple_list_item_1, new String[] { "text" },
					new int[] { R.id.sp_simple_list_item_1_tv });
			if (projectList != null && projectList.size() > 0) {
				// The first project is preselected, and its buildings are queried directly by that
				// id.
				projectId = (String) ((Map) projectList.get(0)).get("id");
				projectText.setText((CharSequence) ((Map) projectList.get(0)).get("text"));
				// 加载楼栋信息
				String getBuildingsSql = "select BuildingName,BuildingInfoId from "
						+ "building" + " where " + "ProjectId" + "='"
						+ (String) ((Map) projectList.get(0)).get("id") + "'";
				buildingList = dbHelper.queryBuildingList(getBuildingsSql);
				if (buildingList != null && buildingList.size() > 0) {
					buildingText.setText((CharSequence) ((Map) buildingList.get(0)).get("text"));
					// Only the first building's houses are fetched now; that reply goes on to
					// start the executor load in parseHouses.
					loadHouses((String) ((Map) buildingList.get(0)).get("id"));
				}
			}
		}

		// 事件源
		sourceList = dbHelper
				.queryDictList("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='Source') order by Code");
		// Sources are the child rows of the data_dict entry with Code Source, sorted by Code. The
		// first one becomes the default, whether or not any projects loaded.
		if (sourceList != null && sourceList.size() > 0) {
			sourceId = (String) ((Map) sourceList.get(0)).get("id");
			sourceText.setText((CharSequence) ((Map) sourceList.get(0)).get("text"));
		}
		// 问询类型

		inquiryTypeList = dbHelper
				.queryDictList("select ID,Text,Code from data_dict where ID_Parent = (select ID from data_dict where Code ='InquiryType') order by Code");
		// Enquiry types come from the same data_dict parent/child lookup under the InquiryType
		// code, and the first type is preselected.
		if (inquiryTypeList != null && inquiryTypeList.size() > 0) {
			inquiryTypeId = (String) ((Map) inquiryTypeList.get(0)).get("id");
			inquiryTypeText.setText((CharSequence) ((Map) inquiryTypeList.get(0)).get("text"));
		}
	}

	/**
	 * 显示房屋的下拉框
	 */
	@SuppressLint("InflateParams")
	void showHousePopup(View view) {
		// Built once; later calls only reattach the adapter and show the popup again.
		if (this.housePopup == null) {
			LinearLayout localLinearLayout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.pop_util_listview_2, null);
			this.houseListView = ((ListView) localLinearLayout.findViewById(R.id.pop_util_lv));
			if (this.houseList != null) {
				this.houseAdapter = new SimpleAdapter(this, this.houseList,
						R.layout.sp_simple_list_item_1, new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				this.houseListView.setAdapter(this.houseAdapter);
			}
			this.housePopup = new PopupWindow(view);
			this.housePopup.setWidth(this.houseText.getWidth());
			this.housePopup.setHeight(LayoutParams.WRAP_CONTENT);
			this.housePopup.setBackgroundDrawable(new BitmapDrawable());
			this.housePopup.setOutsideTouchable(true);
			this.housePopup.setFocusable(true);
			this.housePopup.setContentView(localLinearLayout);
			this.housePopup.showAsDropDown(view, 0, 0);
			this.houseListView.setOnItemClickListener(new EnquiryHouseItemListener(this));
		} else {
			// The adapter is set again on each show because parseHouses replaces houseAdapter with
			// a new instance whenever a house reply arrives.
			this.houseListView.setAdapter(this.houseAdapter);
			this.housePopup.showAsDropDown(view, 0, 0);
		}
	}

	/**
	 * 提交问询
	 */
	void submitEnquiry() {
		// Runs the submission on a worker thread. This method performs no input checks itself.
		Thread submitThread = new Thread(new EnquirySubmitTask(this));
		submitThread.start();
	}

	/**
	 * 显示楼栋的下拉框
	 */
	@SuppressLint("InflateParams")
	void showBuildingPopup(View view) {
		// Built once, with the width of the building field; later calls reuse the same list view.
		if (this.buildingPopup == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
			this.buildingListView = (ListView) layout.findViewById(R.id.pop_util_lv);
			if (this.buildingList != null) {
				this.buildingAdapter = new SimpleAdapter(this, buildingList, R.layout.sp_simple_list_item_1, new String[] {
						"text"  }, new int[] { R.id.sp_simple_list_item_1_tv});
				this.buildingListView.setAdapter(buildingAdapter);
			}

			buildingPopup = new PopupWindow(view);
			buildingPopup.setWidth(this.buildingText.getWidth());
			buildingPopup.setHeight(LayoutParams.WRAP_CONTENT);
			buildingPopup.setBackgroundDrawable(new BitmapDrawable());
			buildingPopup.setOutsideTouchable(true);
			buildingPopup.setFocusable(true);
			buildingPopup.setContentView(layout);
			buildingPopup.showAsDropDown(view, 0, 0);
			this.buildingListView.setOnItemClickListener(new EnquiryBuildingItemListener(this));
		}else{
			// The current buildingAdapter field is applied on each show, so a newer adapter
			// instance replaces the one first attached.
			this.buildingListView.setAdapter(buildingAdapter);
			buildingPopup.showAsDropDown(view, 0, 0);
		}
	
	}

	/**
	 * 加载执行人信息
	 */
	void loadExecutors() {
		// 构建线程加载数据
		Thread executorThread = new Thread(new EnquiryExecutorLoader(this));
		// parseExecutors reads the reply and opens the selection dialog when it has entries.
		executorThread.start();

	}

	/**
	 * 显示项目的下拉框
	 */
	@SuppressLint("InflateParams")
	void showProjectPopup(View view) {
		if (this.projectPopup == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
			this.projectListView = (ListView) layout.findViewById(R.id.pop_util_lv);
			// projectAdapter comes from initData and is null when no management data was stored.
			// It is set only here, so the project list stays fixed for the life of the activity.
			this.projectListView.setAdapter(projectAdapter);

			projectPopup = new PopupWindow(view);
			projectPopup.setWidth(this.projectText.getWidth());
			projectPopup.setHeight(LayoutParams.WRAP_CONTENT);
			projectPopup.setBackgroundDrawable(new BitmapDrawable());
			projectPopup.setOutsideTouchable(true);
			projectPopup.setFocusable(true);
			projectPopup.setContentView(layout);
			projectPopup.showAsDropDown(view, 0, 0);
			this.projectListView.setOnItemClickListener(new EnquiryProjectItemListener(this));
		}else{
			projectPopup.showAsDropDown(view, 0, 0);
		}
	}

	private void bindListeners() {
		// Each listener receives this activity. This method must run after initViews, because
		// every view used here is dereferenced.
		backImage.setOnClickListener(new EnquiryBackClickListener(this));// 返回键监听
		
		// 楼盘信息监听
		projectText.setOnClickListener(new EnquiryProjectClickListener(this));
		// 楼栋信息监听
		buildingText.setOnClickListener(new EnquiryBuildingClickListener(this));
		// 房屋信息监听
		houseText.setOnClickListener(new EnquiryHouseClickListener(this));
		sourceText.setOnClickListener(new EnquirySourceClickListener(this));
		actionButton.setOnClickListener(new EnquiryActionClickListener(this));
		        
		inquiryTypeText.setOnClickListener(new EnquiryInquiryTypeClickListener(this));
		submitButton.setOnClickListener(new EnquirySubmitClickListener(this));
		typeRadioGroup.setOnCheckedChangeListener(new EnquiryTypeCheckListener(this));
	}

	/**
	 * Created when the activity is constructed, before onCreate runs.
	 */
	Handler uiHandler = new EnquiryHandler(this);

	/*
	 * 输入验证，输入有误时提示并返回 true
	 */
	boolean validateInput() {

		// 电话非空且正确
		if (!com.pelrolio.palmtop.util.CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
			com.pelrolio.palmtop.util.CommonUtils.showToast(this, "电话号码不正确");
			return true;
		}
		// 电话长度不能超过20
		if (phoneEdit.getText().toString().length() > 20) {
			com.pelrolio.palmtop.util.CommonUtils.showToast(this, "电话号码长度不能超过20");
			return true;
		}

		// 问询内容非空
		if (com.pelrolio.palmtop.util.CommonUtils.isEmpty(contentEdit.getText().toString())) {
			com.pelrolio.palmtop.util.CommonUtils.showToast(this, "问询内容不能为空");
			return true;
		}
		// 问询内容限制200个中文字符
		if (com.pelrolio.palmtop.util.CommonUtils.getChineseLength(contentEdit.getText().toString()) > 200) {
			com.pelrolio.palmtop.util.CommonUtils.showToast(this, "问询内容不能超过200个中文字符");
			return true;
		}
		// Only the consult option requires an answer. Any other checked option, or none (-1), goes
		// straight to false.
		switch (typeRadioGroup.getCheckedRadioButtonId()) {
		case R.id.ocrm_creat_work_type_a_rba: // 咨询

			// 问询回复非空
			if (com.pelrolio.palmtop.util.CommonUtils.isEmpty(answerEdit.getText().toString())) {
				com.pelrolio.palmtop.util.CommonUtils.showToast(this, "问询答复不能为空");
				return true;
			}
			// 问询回复限制不能超过200个中文字符
			if (com.pelrolio.palmtop.util.CommonUtils.getChineseLength(answerEdit.getText().toString()) > 200) {
				com.pelrolio.palmtop.util.CommonUtils.showToast(this, "问询答复不能超过200个中文字符");
				return true;
			}
			break;
		}

		return false;

	}

	void loadOwners() {
		// 构建线程加载数据,获取业主信息
		Thread ownerThread = new Thread(new EnquiryOwnerLoader(this));
		// parseOwners reads the reply, preselects the first owner and fills the name and phone
		// fields.
		ownerThread.start();

	}

	/**
	 * 解析业主信息
	 */
	void parseOwners() throws JSONException {
		if (ownerResponse != null) {

			JSONObject resObj = new JSONObject(ownerResponse);
			if (resObj.getBoolean("Result")) {
				JSONObject objData = resObj.getJSONObject("Data");
				JSONArray objItems = objData.getJSONArray("Items");
				// A fresh list is built for each reply, which is why showOwnerPopup builds a new
				// adapter on every show.
				ownerList = new ArrayList();
				for (int i = 0; i < objItems.length(); i++) {
					JSONObject item = objItems.getJSONObject(i);
					Map room = new HashMap();
					room.put("text", item.getString("OwnerName"));
					room.put("id", item.getString("OwnerId"));
					JSONArray phones = item.getJSONArray("OwnerPhones");
					// Only the first phone number is kept. Owners without phones get no "phone"
					// key.
					if (phones.length() > 0) {
						room.put("phone", phones.getString(0));
					}
					ownerList.add(room);
				}
				// The first owner is preselected, filling ownerId, the name and the phone. An
				// empty Items array leaves the earlier values in place.
				if (ownerList.size() > 0) {
					ownerId = (String) ((Map) ownerList.get(0)).get("id");
					ownerNameEdit.setText((CharSequence) ((Map) ownerList.get(0)).get("text"));
					phoneEdit.setText((CharSequence) ((Map) ownerList.get(0)).get("phone"));
				}

			} else {
				com.pelrolio.palmtop.util.CommonUtils.showToast(this, resObj.getString("Message"));
			}
		} else {
			com.pelrolio.palmtop.util.CommonUtils.showToast(this, "获取问询人失败，稍后重试");
		}
	}

	/**
	 * 解析执行人信息
	 */
	void parseExecutors() throws JSONException {
		if (executorResponse != null) {

			JSONObject resObj = new JSONObject(executorResponse);
			if (resObj.getBoolean("Result")) {
				JSONObject objData = resObj.getJSONObject("Data");
				JSONArray objItems = objData.getJSONArray("Items");
				// A new list is built for each reply, so the reused dialog needs a new adapter.
				executorList = new ArrayList();
				for (int i = 0; i < objItems.length(); i++) {
					Map room = new HashMap();
					room.put("text", objItems.getJSONObject(i).getString("NickName"));
					room.put("id", objItems.getJSONObject(i).getString("ID"));
					executorList.add(room);
				}
				// An empty result shows a toast and opens no dialog, so executorDialog stays
				// unbuilt if this is the first reply.
				if (executorList.size() == 0) {
					com.pelrolio.palmtop.util.CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
					return;
				}
				showExecutorDialog();

			} else {
				com.pelrolio.palmtop.util.CommonUtils.showToast(this, resObj.getString("Message"));
			}
		} else {
			com.pelrolio.palmtop.util.CommonUtils.showToast(this, "获取数据失败，稍后重试");
		}
	}

	/**
	 * 显示执行人列表对话框
	 */
	private void showExecutorDialog() {

		// The dialog is built once. Later calls show it again over the current executor list.
		if (executorDialog == null) {
			executorDialog = new AlertDialog.Builder(this).create();
			
			// show() is called before setContentView because AlertDialog installs its own content
			// when first shown, which would otherwise replace the custom list layout.
			executorDialog.show();	
			Window localWindow = executorDialog.getWindow();
			localWindow.setContentView(R.layout.dialog_util_listview);
			ListView listView = (ListView) localWindow.findViewById(R.id.dialog_util_lv);
			SimpleAdapter adapter = new SimpleAdapter(this, executorList, R.layout.dialog_simple_list_item_1,
					new String[] { "text" }, new int[] { R.id.dialog_simple_list_item_1_tv });
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new EnquiryExecutorItemListener(this));
		}else{	
			executorDialog.show();
			// The list view is found again in the existing window and given a new adapter over the
			// latest executorList.
			ListView listView = (ListView) executorDialog.getWindow().findViewById(R.id.dialog_util_lv);
			listView.setAdapter(new SimpleAdapter(this, executorList, R.layout.dialog_simple_list_item_1,
					new String[] { "text" }, new int[] { R.id.dialog_simple_list_item_1_tv }));
		}

	}

	/**
	 * 解析提交问询结果
	 */
	void parseSubmitResult() throws JSONException {
		if (submitResponse != null) {
			JSONObject resObj = new JSONObject(submitResponse);
			if (resObj.getBoolean("Result")) {
				com.pelrolio.palmtop.util.CommonUtils.showToast(this, "创建成功");
				// The activity closes only when the server reports success; on failure the
				// server's Message is shown and the form stays open for another try.
				finish();
			} else {
				com.pelrolio.palmtop.util.CommonUtils.showToast(this, resObj.getString("Message"));
			}
		} else {
			com.pelrolio.palmtop.util.CommonUtils.showToast(this, "创建失败，稍后重试！");
		}
	}

	/**
	 * 解析房号
	 */
	void parseHouses() {
		 // A null or empty reply is ignored with no toast, and dataLoader is not dismissed on that
		 // path.
		 if (!TextUtils.isEmpty(houseResponse)) {
		 JSONObject resObj;
		 try {
		 resObj = new JSONObject(houseResponse);            
		 if (resObj.getBoolean("Result")) {
		 JSONObject objData = resObj.getJSONObject("Data");
		 JSONArray	objItems = objData.getJSONArray("Items");
		 // Cleared in place rather than replaced, so the list object created in initData stays in
		 // use.
		 houseList.clear();
		 for (int i = 0; i < objItems.length(); i++) {
		 Map room = new HashMap();
		 room.put("id", objItems.getJSONObject(i).getString("PropertyID"));
		 room.put("text", objItems.getJSONObject(i).getString("HouseNum"));
		 houseList.add(room);
		 }
		 // A new adapter over the refilled list; showHousePopup attaches the current field value
		 // on each show.
		 houseAdapter = new SimpleAdapter(ButlerCreateCustomerEnquiryActivity.this, houseList,
		 R.layout.sp_simple_list_item_1, new String[] { "text" }, new int[] {
		 R.id.sp_simple_list_item_1_tv });
		 houseAdapter.notifyDataSetChanged();
		 if (houseList != null && houseList.size() > 0) {
		 // The first house becomes the selection. For example, Items holding houses 101 and 102
		 // select 101 and show its number.
		 houseId = (String) ((Map) houseList.get(0)).get("id");
		 houseText.setText((CharSequence) ((Map) houseList.get(0)).get("text"));
		
		 // 房号加载结束，关闭加载框
		 dataLoader.dismiss();
		
		 // The executor load is chained only after a non-empty house list, and dataLoader is
		 // dismissed only on this path.
		 loadExecutors();
		 } else {
		 // With no houses, the selection is cleared so that no id from an earlier building
		 // remains.
		 houseId = null;
		 houseText.setText("");
		 }
		
		 } else {
		 com.pelrolio.palmtop.util.CommonUtils.showToast(this, getString(R.string.error_butler));
		 }
		 } catch (JSONException e) {
		 // Parse errors are only logged; the form keeps whatever values it had before.
		 e.printStackTrace();
		 }
		 }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before initViews. initData writes into the looked-up views, and
		// bindListeners attaches listeners to them, so the order of these three calls matters.
		setContentView(R.layout.activity_ocrm_creat_work_type_a);
		initViews();
		initData();
		bindListeners();
	}
	
	
}
