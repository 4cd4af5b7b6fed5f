/*
 * Builds and submits an inquiry work-order form. onCreate finds the views, fills default choices
 * from local database queries and stored preferences, then attaches click listeners. initData
 * works down a chain: the first project allowed by the user's management entries, then that
 * project's first building, then its first house, then it shows the loader and starts a background
 * owner request. Network requests run on new threads, and the parse methods later read JSON text
 * from the response fields to fill the owner fields, open the executor dialog or close the screen.
 * Each picker popup is built once on first use and reused after that.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;

/**
 * 创建工单
 *
 */
public class OcrmCreatWorkTypeAActivity extends BaseActivity{
	DbHelper dbHelper = null;
	private ImageView backImageView;
	private TextView orderIdTextView;
	TextView projectTextView,buildingTextView,houseTextView,sourceTextView,inquiryTypeTextView;
	EditText ownerNameEdit,phoneEdit,contentEdit,answerEdit;
	PopupWindow projectPopup = null,buildingPopup = null,ownerPopup = null,housePopup = null;
	/**
	 * Each list holds maps whose "text" key is displayed and whose "id" key is the value kept in
	 * the matching id field. Owner maps may also hold "phone".
	 */
	private ArrayList projectList = null;
	ArrayList buildingList = null;
	ArrayList houseList = null;
	ArrayList sourceList = null;
	ArrayList ownerList = null;
	ArrayList inquiryTypeList = null;
	private ArrayList executorList = null;
	private ListView projectListView;
	private SimpleAdapter projectAdapter;
	SimpleAdapter buildingAdapter;
	SimpleAdapter houseAdapter;
	private ListView buildingListView;
	private ListView ownerListView;
	private ListView houseListView;
	Button submitButton;
	ValueSelector startPicker = null,endPicker = null;
	//请求接口返回值
	String createResponse = null;
	/**
	 * Ids of the current choices. initData sets the project, house, source and inquiry type ids
	 * from each list's first row, and sets userId from the user_info preferences.
	 */
	String houseId = null;
	String ownerId = null;
	String inquiryTypeId = null;
	String userId = null;
	String sourceId = null;
	String executorResponse = null;
	String buildingId = null;
	String ownerResponse = null;
	String projectId = null;
	LoadingHelper dataLoader = null;
	SimpleDateFormat dateFormat;
	RadioGroup typeRadioGroup = null;
	LinearLayout contentLayout;
	private Button executorButton;
	private SimpleAdapter ownerAdapter = null;
	Dialog executorDialog = null;

	Handler handler = new CreateWorkHandler(this);
	/**
	 * Starts the task on a new thread and returns at once. parseExecutorList reads
	 * executorResponse, so that field must hold the reply before it runs.
	 */
	final void requestExecutorList(){
		new Thread(new ExecutorListTask(this)).start();
	}

	final void requestCreateWorkOrder(){
		new Thread(new CreateWorkOrderTask(this)).start();
	}

	/** 执行人选择窗 */
	private void showExecutorDialog() {
		// The dialog is built only on the first call. show() comes before setContentView because
		// an AlertDialog sets up its window content when it is first shown, and that would replace
		// content set earlier.
		if (executorDialog == null) {
			executorDialog = new AlertDialog.Builder(this).create();
			executorDialog.show();
			Window window = executorDialog.getWindow();
			window.setContentView(R.layout.dialog_util_listview);
			ListView itemsListView = (ListView) window.findViewById(R.id.dialog_util_lv);
			itemsListView.setAdapter(new SimpleAdapter(this, executorList, R.layout.dialog_simple_list_item_1,
					new String[] { "text" }, new int[] { R.id.dialog_simple_list_item_1_tv }));
			itemsListView.setOnItemClickListener(new ExecutorItemClickListener(this));
		} else {
			executorDialog.show();
		}
	}

	/**
	 * Runs on a new thread, so the owner fields stay unchanged until parseOwnerList runs on the
	 * reply in ownerResponse.
	 */
	final void requestOwnerInfo(){
		new Thread(new OwnerInfoTask(this)).start();
	}

	/**
	 * A null response, or a Result of false, shows a toast and leaves ownerList and the form as
	 * they were. A missing JSON key throws a JSONException to the caller.
	 */
	final void parseOwnerList() throws JSONException{
		if (ownerResponse != null) {
			JSONObject json = new JSONObject(ownerResponse);
			if (json.getBoolean("Result")) {
				JSONArray items = json.getJSONObject("Data").getJSONArray("Items");
				ownerList = new ArrayList();
				// The adapter keeps a reference to ownerList, so rows added in the loop below
				// still show up in it.
				ownerAdapter = new SimpleAdapter(this, ownerList, R.layout.sp_simple_list_item_1,
						new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
				for (int i = 0; i < items.length(); i++) {
					json = items.getJSONObject(i);
					Map map = new HashMap();
					map.put("text", json.getString("OwnerName"));
					map.put("id", json.getString("OwnerId"));
					JSONArray phones = json.getJSONArray("OwnerPhones");
					// Only the first phone is kept. An owner with no phones has no "phone" key in
					// its map.
					if (phones.length()>0) {
						map.put("phone", phones.getString(0));
					}
					ownerList.add(map);
				}
				// Prefills the form with the first owner, so a single-owner house needs no
				// picking. An empty reply leaves ownerId and both fields untouched.
				if (ownerList.size()>0) {
					ownerId = (String) ((Map)ownerList.get(0)).get("id");
					ownerNameEdit.setText((CharSequence) ((Map)ownerList.get(0)).get("text"));
					phoneEdit.setText((CharSequence) ((Map)ownerList.get(0)).get("phone"));
				}
			}else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取问询人失败，稍后重试");
		}
	}

	/** 解析执行人列表 */
	final void parseExecutorList() throws JSONException{
		// An empty item list is reported and returns early, so the dialog never opens with no
		// rows. Otherwise the dialog is shown right after parsing.
		if (executorResponse != null) {
			JSONObject json = new JSONObject(executorResponse);
			if (json.getBoolean("Result")) {
				JSONArray items = json.getJSONObject("Data").getJSONArray("Items");
				executorList = new ArrayList();
				for (int i = 0; i < items.length(); i++) {
					Map map = new HashMap();
					map.put("text", items.getJSONObject(i).getString("NickName"));
					map.put("id", items.getJSONObject(i).getString("ID"));
					executorList.add(map);
				}
				if (executorList.size() == 0) {
					CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
					return;
				}
				showExecutorDialog();
			}else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取数据失败，稍后重试");
		}
	}
	/**
	 * 创建工单
	 */
	final void handleCreateResult() throws JSONException {
		// Only a Result of true closes the screen. A server refusal shows its Message and keeps
		// the form filled so the user can submit again.
		if (createResponse != null) {
			JSONObject json = new JSONObject(createResponse);
			if (json.getBoolean("Result")) {
				CommonUtils.showToast(this, "创建成功");
				finish();
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "创建失败，稍后重试！");
		}
	}
	/**
	 * Must run before initData and bindListeners, because both use the views found here. The radio
	 * group starts on the rba button, which validateForm treats as needing an answer.
	 */
	private void initViews() {
		TextView titleTv = (TextView) findViewById(R.id.util_title_tv);
		Intent intent = getIntent();
		if(intent.hasExtra("name"))
			titleTv.setText(intent.getStringExtra("name"));
		backImageView = (ImageView) findViewById(R.id.util_title_back_iv);
		backImageView.setVisibility(View.VISIBLE);
		projectTextView = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tva);
		orderIdTextView = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tvb);
		buildingTextView = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tvc);
		houseTextView = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tvd);
		ownerNameEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_a_ete);
		inquiryTypeTextView = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tvg);
		sourceTextView = (TextView) findViewById(R.id.ocrm_creat_work_type_a_tvh);
		submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_a_btn);
		phoneEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_a_eta);
		contentEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_a_etb);
		answerEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_a_etc);
		typeRadioGroup = (RadioGroup) findViewById(R.id.ocrm_creat_work_type_a_rg);
		typeRadioGroup.check(R.id.ocrm_creat_work_type_a_rba);
		contentLayout = (LinearLayout) findViewById(R.id.ocrm_creat_work_type_a_lla);
		executorButton = (Button)findViewById(R.id.ocrm_creat_work_type_a_btn_a);
	}


	/** 获取数据 */
	private void initData() {
		dataLoader = new LoadingHelper(this);
		SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		userId = sharedPreferences.getString("UserId",null);
		dateFormat = new SimpleDateFormat("yyMMddHHmmss");
		// The order number is "WX" plus a twelve-digit yyMMddHHmmss stamp of the current time.
		// dateFormat is then switched to a day-only pattern, so later users of the field get
		// yyyy-MM-dd.
		orderIdTextView.setText("WX"+dateFormat.format(System.currentTimeMillis()));
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		JSONArray manager = null;
		try {
			// The default "" is not valid JSON array text. If the preference is missing, this
			// throws, manager stays null, and the whole project, building and house chain is
			// skipped.
			manager = new JSONArray(sharedPreferences.getString("manage", ""));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		dbHelper = new DbHelper(this);
		if (manager != null && manager.length()>0) {
			String[] datas = new String[manager.length()];
			for (int i = 0; i < manager.length(); i++) {
				try {
					datas[i] = manager.getJSONObject(i).getString("Id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Builds the quoted, comma-separated list for the SQL IN clause. For example, ids a
			// and b give 'a','b'.
			String ids = "";
			for (int i = 0; i < datas.length; i++) {
				ids += "'"+datas[i]+"'";
				if (i != datas.length-1) {
					ids += ",";
				}
			}
			String sql = "select ProjectId,ProjectName from project where ManagementId in("
					+ ids + ")order by ManagementID,ProjectName";
			// 查询项目
			projectList = dbHelper.queryProjects(sql, 1);
			projectAdapter = new SimpleAdapter(this, projectList, R.layout.sp_simple_list_item_1,
					new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
			// Each level uses only the first row of the level above, so the defaults are project
			// 0, its building 0 and that building's house 0. An empty level stops the chain there.
			if (projectList != null && projectList.size()>0) {
				projectId = (String) ((Map)projectList.get(0)).get("id");
				projectTextView.setText((CharSequence) ((Map)projectList.get(0)).get("text"));
				// 查询楼宇
				sql = "select BuildingName,BuildingInfoId from building where ProjectId='"
						+ ((Map)projectList.get(0)).get("id") + "'";
				buildingList = dbHelper.queryBuildings(sql);
				if (buildingList != null && buildingList.size()>0) {
					buildingTextView.setText((CharSequence) ((Map)buildingList.get(0)).get("text"));
					// 查询房屋
					sql = "select HouseInfoId,HouseName from house where BuildingInfoId='" + ((Map)buildingList.get(0)).get("id")+"'";
					houseList = dbHelper.queryHouses(sql);
					if (houseList != null && houseList.size()>0) {
						houseId = (String) ((Map)houseList.get(0)).get("id");
						houseTextView.setText((CharSequence) ((Map)houseList.get(0)).get("text"));
						//根据houseId获取住户
						dataLoader.show();
						requestOwnerInfo();
					}
				}
			}

		}
		//询问方式
		String sql = "select ID,Text from data_dict where ID_Parent = (select ID from data_dict " +
				"where Code ='Source') order by Code";
		// The source and inquiry-type lists load from the data dictionary even when no project was
		// found. Each one defaults to its first row in Code order.
		sourceList = dbHelper.queryDataDict(sql);
		if (sourceList != null && sourceList.size()>0) {
			sourceId = (String) ((Map)sourceList.get(0)).get("id");
			sourceTextView.setText((CharSequence) ((Map)sourceList.get(0)).get("text"));
		}
		//询问类型
		sql = "select ID,Text,Code from data_dict where ID_Parent = (select ID from data_dict " +
				"where Code ='InquiryType') order by Code";
		inquiryTypeList = dbHelper.queryDataDict(sql);
		if (inquiryTypeList != null && inquiryTypeList.size()>0) {
			inquiryTypeId = (String) ((Map)inquiryTypeList.get(0)).get("id");
			inquiryTypeTextView.setText((CharSequence) ((Map)inquiryTypeList.get(0)).get("text"));
		}
	}
	/** 校验输入，有误时提示并返回 true */
	final boolean validateForm(){
		// result starts as true, meaning the form is invalid, and becomes false only after every
		// check passes. The checks run in the order phone, content, answer, and stop at the first
		// failure with one toast. Example: a valid phone, filled content, rba checked and an empty
		// answer gives the answer toast and returns true. Any other checked button skips the
		// answer check and returns false.
		boolean result = true;
		String phoneStr = phoneEdit.getText().toString();
		if(!CommonUtils.isPhoneNumber(phoneStr)){
			CommonUtils.showToast(this, "电话号码不正确");
		}else{
			String contentStr = contentEdit.getText().toString();
			if(CommonUtils.isEmpty(contentStr)){
				CommonUtils.showToast(this, "问询内容不能为空");
			}else{
				switch (typeRadioGroup.getCheckedRadioButtonId()) {
					case R.id.ocrm_creat_work_type_a_rba:{
						if(CommonUtils.isEmpty(answerEdit.getText().toString())){
							CommonUtils.showToast(this, "问询答复不能为空");
							return result;
						}
					}break;
					default:break;
				}
				result = false;
			}
		}
		return result;
	}
	/** 项目选择窗 */
	final void showProjectPopup(View parent){
		// Built on the first call, with its width copied from projectTextView at that moment.
		// Later calls reuse it as it is, with the adapter bound once here.
		if (projectPopup == null) {
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.pop_util_listview_2, null);
			projectListView = (ListView) ll.findViewById(R.id.pop_util_lv);
			projectListView.setAdapter(projectAdapter);
			projectPopup = new PopupWindow(parent);
			projectPopup.setWidth(projectTextView.getWidth());
			projectPopup.setHeight(LayoutParams.WRAP_CONTENT);
			// A background drawable is needed so that touches outside the popup dismiss it on
			// older platform versions.
			projectPopup.setBackgroundDrawable(new BitmapDrawable());
			projectPopup.setOutsideTouchable(true);
			projectPopup.setFocusable(true);
			projectPopup.setContentView(ll);
			projectPopup.showAsDropDown(parent, 0, 0);
			projectListView.setOnItemClickListener(new ProjectItemClickListener(this));
		} else {
			projectPopup.showAsDropDown(parent, 0, 0);
		}
	}

	/** 楼宇选择窗 */
	final void showBuildingPopup(View parent) {
		if (buildingPopup == null) {
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.pop_util_listview_2, null);
			buildingListView = (ListView) ll.findViewById(R.id.pop_util_lv);
			// If buildingList is still null, the list view gets no adapter on first build and the
			// popup shows no rows.
			if (buildingList != null) {
				buildingAdapter = new SimpleAdapter(this, buildingList, R.layout.sp_simple_list_item_1,
						new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });

				buildingListView.setAdapter(buildingAdapter);
			}
			buildingPopup = new PopupWindow(parent);
			buildingPopup.setWidth(buildingTextView.getWidth());
			buildingPopup.setHeight(LayoutParams.WRAP_CONTENT);
			buildingPopup.setBackgroundDrawable(new BitmapDrawable());
			buildingPopup.setOutsideTouchable(true);
			buildingPopup.setFocusable(true);
			buildingPopup.setContentView(ll);
			buildingPopup.showAsDropDown(parent, 0, 0);
			buildingListView.setOnItemClickListener(new BuildingItemClickListener(this));
		} else {
			// Rebinds on every show, so the popup shows whatever buildingAdapter holds now rather
			// than the adapter from when it was built.
			buildingListView.setAdapter(buildingAdapter);
			buildingPopup.showAsDropDown(parent, 0, 0);
		}
	}

	/** 询问人选择窗 */
	final void showOwnerPopup(View parent){
		if (ownerPopup == null) {
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.pop_util_listview_2, null);
			ownerListView = (ListView)ll.findViewById(R.id.pop_util_lv);
			if (ownerList != null) {
				// Replaces the adapter made in parseOwnerList with a new one over the current
				// ownerList.
				ownerAdapter = new SimpleAdapter(this, ownerList, R.layout.sp_simple_list_item_1,
						new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
				ownerListView.setAdapter(ownerAdapter);
			}
			ownerPopup = new PopupWindow(parent);
			ownerPopup.setWidth(ownerNameEdit.getWidth());
			ownerPopup.setHeight(LayoutParams.WRAP_CONTENT);
			ownerPopup.setBackgroundDrawable(new BitmapDrawable());
			ownerPopup.setOutsideTouchable(true);
			ownerPopup.setFocusable(true);
			ownerPopup.setContentView(ll);
			ownerPopup.showAsDropDown(parent, 0, 0);
			ownerListView.setOnItemClickListener(new OwnerItemClickListener(this));
		} else {
			// Rebinds so that the owner list from the latest parse is the one displayed.
			ownerListView.setAdapter(ownerAdapter);
			ownerPopup.showAsDropDown(parent, 0, 0);
		}
	}

	/** 房间选择窗 */
	void showHousePopup(View parent) {
		if (housePopup == null) {
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.pop_util_listview_2, null);
			houseListView = (ListView) ll.findViewById(R.id.pop_util_lv);
			// Same lazy build as the building popup. Its width follows houseTextView, and a null
			// houseList leaves the list view without an adapter.
			if (houseList != null) {
				houseAdapter = new SimpleAdapter(this, houseList, R.layout.sp_simple_list_item_1,
						new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
				houseListView.setAdapter(houseAdapter);
			}
			housePopup = new PopupWindow(parent);
			housePopup.setWidth(houseTextView.getWidth());
			housePopup.setHeight(LayoutParams.WRAP_CONTENT);
			housePopup.setBackgroundDrawable(new BitmapDrawable());
			housePopup.setOutsideTouchable(true);
			housePopup.setFocusable(true);
			housePopup.setContentView(ll);
			housePopup.showAsDropDown(parent, 0, 0);
			houseListView.setOnItemClickListener(new HouseItemClickListener(this));
		} else {
			houseListView.setAdapter(houseAdapter);
			housePopup.showAsDropDown(parent, 0, 0);
		}
	}
	/**
	 * Every listener is given this activity. This runs last in onCreate, so every view it touches
	 * already exists and the default ids are already set.
	 */
	private void bindListeners() {
		backImageView.setOnClickListener(new BackClickListener2(this));
		// 选择项目
		projectTextView.setOnClickListener(new ProjectClickListener(this));
		// 选择楼宇
		buildingTextView.setOnClickListener(new BuildingClickListener(this));
		// 选择房屋
		houseTextView.setOnClickListener(new HouseClickListener(this));
		//询问方式
		sourceTextView.setOnClickListener(new SourceClickListener(this));
		//执行人
		executorButton.setOnClickListener(new ExecutorClickListener(this));
		//询问类型
		inquiryTypeTextView.setOnClickListener(new InquiryTypeClickListener(this));
		// 提交工单
		submitButton.setOnClickListener(new SubmitClickListener(this));
		//问询类型
		typeRadioGroup.setOnCheckedChangeListener(new TypeCheckedListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_creat_work_type_a);
		// Order matters: views first, then data that writes into those views, then listeners that
		// act on both.
		initViews();
		initData();
		bindListeners();
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
}
