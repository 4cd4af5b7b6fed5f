/*
 * Builds the screen for creating or editing a customer complaint, filling its project, building,
 * house, owner, source, evaluation and night fields from the local dictionary database and server
 * responses. onCreate runs initViews, initData and initListeners in that order. Slow work starts
 * on new threads through the load*, submit and upload methods. The handle*Response methods then
 * read the matching response field and update the views, so they must run on the UI thread.
 * Attachments are uploaded one at a time, and the complaint is submitted only after the last
 * upload succeeds.
 */
package com.pelrolio.palmtop.activity.butler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButlerCreateCustomerComplaintsActivity extends BaseActivity {
	private ImageView titleBackView = null;
	TextView projectTv = null, buildingTv = null, nightTv = null,
			houseNumTv = null, dateTv = null,
			sourceTv = null, evaluationTv = null;
	private TextView receptorTv = null, statusTv = null;
	private ListView projectPopupList = null, buildingPopupList = null,
			housePopupList = null, ownerPopupList = null;
	EditText nameEt = null, phoneEt = null, titleEt = null,
			contentEt = null;
	private Button submitBtn = null, ownerPickBtn = null;
	PopupWindow projectPopup = null, buildingPopup = null, housePopup = null,
			ownerPopup = null;
	ImageView takePhotoView;
	CacheImageHorizontalListView photoList = null;
	/**
	 * Selectors for the evaluation, source and night fields; the lists behind them hold maps with
	 * "id" and "text" keys.
	 */
	ValueSelector evaluationSelector = null, sourceSelector = null,
			nightSelector = null;
	DbHelper dbHelper = null;
	/**
	 * Project rows from the local project table, shown through projectAdapter in the project
	 * popup.
	 */
	private ArrayList projectList = null;
	private SimpleAdapter projectAdapter;
	/**
	 * Each list holds maps keyed "id" and "text"; ownerList entries may also carry "phone".
	 */
	ArrayList buildingList = null, houseList = null, ownerList = null,
			yesNoList = null, sourceList = null;
	private ArrayList handlerList = null;
	ArrayList evaluationList = null;
	private SimpleAdapter ownerAdapter;
	SimpleAdapter buildingAdapter;
	SimpleAdapter houseAdapter;
	/**
	 * The *Id fields hold the ids chosen for the complaint. The *Response fields hold raw JSON
	 * strings that the matching handle method parses.
	 */
	String userId = null, customerId = null, houseId = null,
			sourceId = null, createResponse = null, handlersResponse = null,
			pendingResponse = null, ownersResponse = null;
	private String detailJson = null;
	String fId =null,nodeId = null,workId = null,flowId = null,complaintId = null;
	private SimpleDateFormat dateFormat;
	String detailResponse =null,projectId = null,evaluationId = null;
	/**
	 * Tracks the night choice; it starts false to match the label that initData puts in nightTv.
	 */
	Boolean isNight = false;
	LoadingHelper progressHelper = null;
    Dialog handlerDialog = null;
    String houseResponse = null;
    Handler uiHandler = new UiHandler(this);
    /**
     * attachments is the list being uploaded and uploadedIds collects the server ids. Both must be
     * non-null before the first upload response is handled.
     */
    List attachments, uploadedIds;

    String uploadResponse;

    /**
     * Index of the next attachment to upload. handleUploadResponse resets it to 0 on any failure,
     * so a retry starts from the first file.
     */
    int uploadIndex = 0;

    /**
     * Server ids of uploaded attachments, appended in upload order.
     */
    JSONArray attachmentIdArray;

    /**
     * Binds every view field. The photo strip is given this activity and the take-photo view as
     * its upload button.
     */
    private void initViews() {
		((TextView) findViewById(R.id.ocrm_creat_work_type_b_title_tv))
				.setText(getString(R.string.butler_customer_complaints));
		titleBackView = (ImageView) findViewById(R.id.ocrm_creat_work_type_b_title_back_iv);
		titleBackView.setVisibility(View.VISIBLE);
		projectTv = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tva);
		buildingTv = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvc);
		houseNumTv = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvd);

		receptorTv = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvg);
		dateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvh);
		nameEt = (EditText) findViewById(R.id.ocrm_creat_work_type_b_ettvi);
		nightTv = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvj);
		sourceTv = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvl);
		evaluationTv = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvm);
		statusTv = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvn);
		submitBtn = (Button) findViewById(R.id.ocrm_creat_work_type_b_btn);
		phoneEt = (EditText) findViewById(R.id.ocrm_creat_work_type_b_eta);
		titleEt = (EditText) findViewById(R.id.ocrm_creat_work_type_b_etb);
		contentEt = (EditText) findViewById(R.id.ocrm_creat_work_type_b_etc);
		ownerPickBtn = (Button) findViewById(R.id.ocrm_creat_work_type_b_btn_a);
		takePhotoView = (ImageView) findViewById(R.id.ocrm_creat_work_type_b_take_photo);
		photoList = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		photoList.setInitActivity(this);
		photoList.setUploadBtn(takePhotoView);
	}

	/**
	 * Must run after initViews, because it writes default texts into the views bound there.
	 */
	private void initData() {
		progressHelper = new LoadingHelper(this);
		houseList = new ArrayList();
		dbHelper = new DbHelper(this);
		// Loads the children of the dictionary entry whose Code is 'Evaluation', ordered by Code;
		// the first row becomes the default evaluation.
		evaluationList = dbHelper
				.queryIdTextList("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='Evaluation') order by Code");
		if (evaluationList != null && evaluationList.size() > 0) {
			evaluationId = (String) ((Map) evaluationList.get(0)).get("id");
			evaluationTv.setText((CharSequence) ((Map) evaluationList.get(0))
					.get("text"));
		}
		SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
		userId = preferences.getString("UserId", null);
		// Builds the two choices for the night field, with ids "false" then "true", so index 0 is
		// the default "no" state.
		yesNoList = new ArrayList();
		for (int i = 0; i < 2; i++) {
			Map item = new HashMap();
			if (i == 0) {
				item.put("id", "false");
				item.put("text", "否");
			} else {
				item.put("id", "true");
				item.put("text", "是");
			}
			yesNoList.add(item);
		}
		nightTv.setText("否");
		sourceList = dbHelper
				.queryIdTextList("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='Source') order by Code");
		if (sourceList != null && sourceList.size() > 0) {
			sourceId = (String) ((Map) sourceList.get(0)).get("id");
			sourceTv.setText((CharSequence) ((Map) sourceList.get(0))
					.get("text"));
		}
		Intent intent = getIntent();
		// A "detail" extra means an existing complaint is opened and its fields come from
		// parseDetail. Without it, the form is filled with defaults for a new complaint.
		if (intent.hasExtra("detail")) {
			detailJson = intent.getStringExtra("detail");
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			parseDetail();
		} else {
			receptorTv.setText(preferences.getString("NickName", ""));
			JSONArray json = null;
			try {
				// The "manage" preference must hold a JSON array; if parsing fails, json stays
				// null and no projects are loaded.
				json = new JSONArray(preferences.getString("manage", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// Today's date as the default reception date, formatted yyyy-MM-dd.
			dateTv.setText(dateFormat.format(Long.valueOf(System
					.currentTimeMillis())));
			if (json != null && json.length() > 0) {
				// Joins each management Id into a quoted list for the SQL IN clause; for Ids A and
				// B the result is 'A','B'.
				String sqlA = "";
				for (int i = 0; i < json.length(); i++) {
					try {
						sqlA = sqlA + "'" + json.getJSONObject(i).getString("Id")
								+ "'";
						if (i < json.length() - 1)
							sqlA = sqlA + ",";
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				String projectSql = "select ProjectId,ProjectName from project where ManagementId in ("
						+ sqlA + ") order by ManagementID,ProjectName";
				projectList = dbHelper.queryList(projectSql, 1);
				projectAdapter = new SimpleAdapter(
						this,
						projectList,
						com.pelrolio.palmtop.R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { com.pelrolio.palmtop.R.id.sp_simple_list_item_1_tv });
				// Chains the defaults: the first project, then that project's buildings, then the
				// houses of the first building.
				if (projectList != null && projectList.size() > 0) {
					projectId = (String) ((Map) projectList.get(0)).get("id");
					projectTv
							.setText((CharSequence) ((Map) projectList.get(0))
									.get("text"));
					String buildingSql = "select BuildingName,BuildingInfoId from building where ProjectId='"
							+ (String) ((Map) projectList.get(0)).get("id")
							+ "'";
					buildingList = dbHelper.queryTextIdList(buildingSql);
					if (buildingList != null && buildingList.size() > 0) {
						buildingTv
								.setText((CharSequence) ((Map) buildingList
										.get(0)).get("text"));
						// Houses arrive later through handleHouseResponse, which also picks the
						// first house and starts the owner load.
						loadHouses((String) ((Map) buildingList.get(0)).get("id"));
					}
				}
			}
		}
        photoList.setCachePreName("ocrm_create_work_fileocrmCreatWorkTypeB");
	}

	/**
	 * Each listener is given this activity so it can call back into its package-level methods.
	 */
	private void initListeners() {
		titleBackView.setOnClickListener(new BackClickListener(this));
		evaluationTv.setOnClickListener(new EvaluationClickListener(this));
		sourceTv.setOnClickListener(new SourceClickListener(this));
		projectTv.setOnClickListener(new ProjectClickListener(this));
		buildingTv.setOnClickListener(new BuildingClickListener(this));
		houseNumTv.setOnClickListener(new HouseClickListener(this));
		ownerPickBtn.setOnClickListener(new OwnerPickClickListener(this));
		nightTv.setOnClickListener(new NightClickListener(this));
		submitBtn.setOnClickListener(new SubmitClickListener(this));
		// Attaches a date picker to dateTv.
		new DatePickerHelper(this, dateTv,false);
	}

	/**
	 * Builds the popup on the first call and only re-shows it afterwards. The project adapter is
	 * created in initData, so a detail-mode screen has no projectAdapter.
	 */
	@SuppressLint("InflateParams")
	final void showProjectPopup(View view) {
		if (projectPopup == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(
							com.pelrolio.palmtop.R.layout.pop_util_listview_2,
							null);
			projectPopupList = ((ListView) layout
					.findViewById(com.pelrolio.palmtop.R.id.pop_util_lv));
			projectPopupList.setAdapter(this.projectAdapter);
			// The anchor view passed here is replaced as content by setContentView below.
			projectPopup = new PopupWindow(view);
			projectPopup.setWidth(projectTv.getWidth());
			projectPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// An empty background together with outside-touchable lets a touch outside the popup
			// close it.
			projectPopup.setBackgroundDrawable(new BitmapDrawable());
			projectPopup.setOutsideTouchable(true);
			projectPopup.setFocusable(true);
			projectPopup.setContentView(layout);
			projectPopup.showAsDropDown(view, 0, 0);
			projectPopupList
					.setOnItemClickListener(new ProjectItemClickListener(this));
		} else {
			projectPopup.showAsDropDown(view, 0, 0);
		}
	}

	@SuppressLint("InflateParams")
	final void showBuildingPopup(View view) {
		if (buildingPopup == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(
							com.pelrolio.palmtop.R.layout.pop_util_listview_2,
							null);
			buildingPopupList = ((ListView) layout
					.findViewById(com.pelrolio.palmtop.R.id.pop_util_lv));
			if (buildingList != null) {
				buildingAdapter = new SimpleAdapter(
						this,
						buildingList,
						com.pelrolio.palmtop.R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { com.pelrolio.palmtop.R.id.sp_simple_list_item_1_tv });
				buildingPopupList.setAdapter(buildingAdapter);
			}
			buildingPopup = new PopupWindow(view);
			buildingPopup.setWidth(buildingTv.getWidth());
			buildingPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			buildingPopup.setBackgroundDrawable(new BitmapDrawable());
			buildingPopup.setOutsideTouchable(true);
			buildingPopup.setFocusable(true);
			buildingPopup.setContentView(layout);
			buildingPopup.showAsDropDown(view, 0, 0);
			buildingPopupList
					.setOnItemClickListener(new BuildingItemClickListener(this));
		} else {
			buildingPopupList.setAdapter(buildingAdapter);
			buildingPopup.showAsDropDown(view, 0, 0);
		}
	}

	@SuppressLint("InflateParams")
	final void showHousePopup(View view) {
		if (housePopup == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(
							com.pelrolio.palmtop.R.layout.pop_util_listview_2,
							null);
			housePopupList = ((ListView) layout
					.findViewById(com.pelrolio.palmtop.R.id.pop_util_lv));
			if (houseList != null) {
				houseAdapter = new SimpleAdapter(
						this,
						houseList,
						com.pelrolio.palmtop.R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { com.pelrolio.palmtop.R.id.sp_simple_list_item_1_tv });
				housePopupList.setAdapter(houseAdapter);
			}
			housePopup = new PopupWindow(view);
			housePopup.setWidth(houseNumTv.getWidth());
			housePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			housePopup.setBackgroundDrawable(new BitmapDrawable());
			housePopup.setOutsideTouchable(true);
			housePopup.setFocusable(true);
			housePopup.setContentView(layout);
			housePopup.showAsDropDown(view, 0, 0);
			housePopupList.setOnItemClickListener(new HouseItemClickListener(
					this));
		} else {
			housePopupList.setAdapter(houseAdapter);
			housePopup.showAsDropDown(view, 0, 0);
		}
	}

	@SuppressLint("InflateParams")
	final void showOwnerPopup(View view) {
		if (ownerPopup == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(
							com.pelrolio.palmtop.R.layout.pop_util_listview_2,
							null);
			ownerPopupList = ((ListView) layout
					.findViewById(com.pelrolio.palmtop.R.id.pop_util_lv));
			if (ownerList != null) {
				ownerAdapter = new SimpleAdapter(
						this,
						ownerList,
						com.pelrolio.palmtop.R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { com.pelrolio.palmtop.R.id.sp_simple_list_item_1_tv });
				ownerPopupList.setAdapter(ownerAdapter);
			}
			ownerPopup = new PopupWindow(view);
			ownerPopup.setWidth(nameEt.getWidth());
			ownerPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			ownerPopup.setBackgroundDrawable(new BitmapDrawable());
			ownerPopup.setOutsideTouchable(true);
			ownerPopup.setFocusable(true);
			ownerPopup.setContentView(layout);
			ownerPopup.showAsDropDown(view, 0, 0);
			ownerPopupList.setOnItemClickListener(new OwnerItemClickListener(
					this));
		} else {
			ownerPopupList.setAdapter(ownerAdapter);
			ownerPopup.showAsDropDown(view, 0, 0);
		}
	}

	/**
	 * Reads the workflow ids of the complaint. Any missing key throws JSONException, which is
	 * caught here, so the later keys and the detail load are skipped.
	 */
	private void parseDetail() {
		try {
			JSONObject object = new JSONObject(this.detailJson);
			if (object != null) {
				complaintId = object.getString("Id");
				workId = object.getString("WorkId");
				flowId = object.getString("FlowId");
				nodeId = object.getString("NodeId");
				fId = object.getString("FId");
				// The full detail is fetched only when StepId is 1, with the progress dialog shown
				// first.
				if(object.getInt("StepId")==1){
			progressHelper.show();
					this.loadDetail();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true and shows a message when an input is invalid.
	 */
	final boolean hasInputError() {
		// Checks run in order and only the first failure shows a toast. For example, a valid phone
		// with an empty title reports the title and returns true. The method returns false only
		// when every check passes.
		boolean result = true;
		if (!CommonUtils.isPhoneNumber(phoneEt.getText()
				.toString())) {
			CommonUtils.showToast(this, "电话号码不正确");
		} else if (CommonUtils.isEmpty(titleEt.getText()
				.toString())) {
			CommonUtils.showToast(this, "投诉主题不能为空");
		} else if (CommonUtils.getChineseLength(titleEt.getText()
				.toString()) > 50) {
			CommonUtils.showToast(this, "投诉主题不能超过50个中文字符");
		} else if (CommonUtils.isEmpty(contentEt
				.getText().toString())) {
			CommonUtils.showToast(this, "投诉内容不能为空");
		} else if (CommonUtils.getChineseLength(contentEt
				.getText().toString()) > 200) {
			CommonUtils.showToast(this, "投诉内容不能超过200个中文字符");
		} else if (CommonUtils.isEmpty(nameEt.getText()
				.toString())) {
			CommonUtils.showToast(this, "投诉人不能为空");
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * loadDetail, loadOwners, submitComplaint, loadHandlers and uploadAttachment each start a new
	 * thread per call; nothing stops two runs from overlapping.
	 */
	private void loadDetail() {
		new Thread(new LoadDetailTask(this)).start();
	}
	
	final void loadOwners() {
		new Thread(new LoadOwnersTask(this)).start();
	}

	final void submitComplaint() {
		new Thread(new SubmitComplaintTask(this)).start();
	}

	/**
	 * Fills the form from the first element of Data.Items. A false Result shows the server
	 * Message, and a null response shows a generic failure toast.
	 */
	final void handleDetailResponse() throws JSONException {
		if (this.detailResponse != null) {
			JSONObject object = new JSONObject(this.detailResponse);
			if (object.getBoolean("Result")) {
				JSONObject itemObject = object.getJSONObject("Data")
						.getJSONArray("Items").getJSONObject(0);
				projectTv.setText(itemObject.getString("ProjectName"));
				projectId = itemObject
						.getString("ProjectId");
				buildingTv.setText(itemObject.getString("BuildingName"));
				houseId = itemObject
						.getString("HouseInfoId");
				if (!CommonUtils.isEmpty(itemObject.getString("HouseNum")))
					houseNumTv.setText(itemObject.getString("HouseNum"));
				if (!CommonUtils.isEmpty(itemObject.getString("CustomerName")))
					nameEt.setText(itemObject.getString("CustomerName"));
				if (!CommonUtils.isEmpty(itemObject.getString("CustomerId")))
					customerId = itemObject
							.getString("CustomerId");
				phoneEt.setText("");
				phoneEt.setText(itemObject.getString("CustomerPhoneNumber"));
				// An empty Evaluate clears both the id and the shown text rather than keeping the
				// default from initData.
				if (!CommonUtils.isEmpty(itemObject.getString("Evaluate"))) {
					evaluationId = itemObject
							.getString("Evaluate");
					evaluationTv.setText(dbHelper.getDictText(itemObject
									.getString("Evaluate")));
				} else {
					evaluationId = null;
					evaluationTv.setText(null);
				}
				statusTv.setText(itemObject.getString("StatusText"));
				receptorTv.setText(itemObject.getString("ReceptorName"));
				try {
					// Parses and re-formats ReceptorTime so only the yyyy-MM-dd part is shown; on
					// a parse failure the previous date text stays.
					dateTv.setText(dateFormat.format(dateFormat
							.parse(itemObject.getString("ReceptorTime"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (itemObject.getBoolean("IsNight")) {
					isNight = true;
					nightTv.setText("是");
				} else {
					isNight = false;
					nightTv.setText("否");
				}
				sourceId = itemObject
						.getString("Source");
				sourceTv.setText(itemObject.getString("SourceText"));
				if (!CommonUtils.isEmpty(itemObject.getString("Title")))
					titleEt.setText(itemObject.getString("Title"));
				if (!CommonUtils.isEmpty(itemObject.getString("Content")))
					contentEt.setText(itemObject.getString("Content"));
			} else {
				CommonUtils.showToast(this, object.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "投诉内容获取失败");
		}
	}

	/**
	 * Rebuilds ownerList from the response and creates a new adapter; the owner popup picks it up
	 * the next time it opens.
	 */
	final void handleOwnersResponse() throws JSONException {
		if (this.ownersResponse != null) {
			final JSONObject object = new JSONObject(this.ownersResponse);
			if (object.getBoolean("Result")) {
				JSONArray jsonArray = object.getJSONObject("Data")
						.getJSONArray("Items");
				ownerList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					Map map = new HashMap();
					map.put("text", item.getString("OwnerName"));
					map.put("id", item.getString("OwnerId"));
					JSONArray phoneArray = item
							.getJSONArray("OwnerPhones");
					// Only the first phone of each owner is kept. An owner with no phones has no
					// "phone" key, so choosing them sets the phone field from a null value.
					if (phoneArray.length() > 0)
						map.put("phone", phoneArray.getString(0));
					ownerList.add(map);
				}
				ownerAdapter = new SimpleAdapter(this, ownerList, R.layout.sp_simple_list_item_1,
						new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
				// The first owner becomes the default complainant, filling customerId, name and
				// phone.
				if (ownerList.size() > 0) {
					customerId = (String) ((Map) ownerList
							.get(0)).get("id");
					nameEt.setText((CharSequence) ((Map) ownerList.get(0))
							.get("text"));
					phoneEt.setText((CharSequence) ((Map) ownerList.get(0))
							.get("phone"));
				}
				return;
			}
			CommonUtils.showToast(this, object.getString("Message"));
		} else {
			CommonUtils.showToast(this, "获取投诉人失败，稍后重试");
		}
	}

	/**
	 * Converts Data.Items into id/text maps of handlers. It opens the handler dialog only when at
	 * least one handler came back; otherwise it shows a toast.
	 */
	final void handleHandlersResponse() throws JSONException {
		if (this.handlersResponse != null) {
			JSONObject object = new JSONObject(this.handlersResponse);
			if (object.getBoolean("Result")) {
				JSONArray array = object.getJSONObject("Data").getJSONArray("Items");
				handlerList = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					Map map = new HashMap();
					map.put("text", array.getJSONObject(i).getString("NickName"));
					map.put("id", array.getJSONObject(i).getString("ID"));
					handlerList.add(map);
				}
				if (handlerList.size() == 0) {
					CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
				} else
					showHandlerDialog();
				return;
			}
			CommonUtils.showToast(this, object.getString("Message"));
		} else {
			CommonUtils.showToast(this, "获取数据失败，稍后重试");
		}
	}

    /**
     * The dialog is built once. After that it is shown again over the current handler list.
     */
    private void showHandlerDialog(){
        if(handlerDialog==null){
            handlerDialog = new AlertDialog.Builder(this).create();
            handlerDialog.show();
            Window window = handlerDialog.getWindow();
            window.setContentView(R.layout.dialog_util_listview);
            ListView acceptorList = (ListView) window.findViewById(R.id.dialog_util_lv);
            SimpleAdapter adapter = new SimpleAdapter(this,handlerList,R.layout.dialog_simple_list_item_1,new String[]{"text"},new int[]{R.id.dialog_simple_list_item_1_tv});
            acceptorList.setAdapter(adapter);
            acceptorList.setOnItemClickListener(new HandlerItemClickListener(this));
        }else {
            handlerDialog.show();
            ((ListView) handlerDialog.getWindow().findViewById(R.id.dialog_util_lv)).setAdapter(new SimpleAdapter(this,handlerList,R.layout.dialog_simple_list_item_1,new String[]{"text"},new int[]{R.id.dialog_simple_list_item_1_tv}));
        }

    }
	/**
	 * On success the activity finishes; on failure the form stays open for another try.
	 */
	final void handleCreateResponse() throws JSONException {
		if (this.createResponse != null) {
			JSONObject object = new JSONObject(this.createResponse);
			if (object.getBoolean("Result")) {
				CommonUtils.showToast(this, "创建成功");
				finish();
			} else {
				CommonUtils.showToast(this, object.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "创建失败，稍后重试！");
		}
	}

	final void loadHandlers() {
		new Thread(new LoadHandlersTask(this)).start();
	}

    final void uploadAttachment() {
        new Thread(new UploadAttachmentTask(this)).start();
    }

    /**
     * On success it records the returned ID and either uploads the next attachment or submits. For
     * example, with 3 attachments, uploadIndex goes 1 and 2, which are below 3, so uploads
     * continue; at 3 it submits.
     */
    final void handleUploadResponse() throws JSONException {
        if (this.uploadResponse != null) {
            JSONObject object = new JSONObject(this.uploadResponse);
            if (object.getBoolean("Result")) {
                uploadedIds.add(object.getJSONArray("Data").getJSONObject(0).getString("ID"));
                attachmentIdArray.put(object.getJSONArray("Data").getJSONObject(0).getString("ID"));
                uploadIndex++;
                // upload the attachments one by one, then submit
                if (uploadIndex<attachments.size()) {
                    uploadAttachment();
                }else
                    submitComplaint();
            } else {
                // On failure the chain stops and the progress dialog is closed, but ids already
                // added to uploadedIds and attachmentIdArray remain.
                uploadIndex = 0;
                uploadResponse = null;
                CommonUtils.showToast(this, object.getString("Message"));
                progressHelper.dismiss();
            }
        } else {
            uploadIndex = 0;
            uploadResponse = null;
            CommonUtils.showToast(this, "上传附件失败，稍后重试");
            progressHelper.dismiss();
        }
    }

    /**
     * The chosen building id is passed to the task, which runs on its own thread.
     */
    private void loadHouses(String buildingId) {
        new Thread(new LoadHousesTask(this, buildingId)).start();
    }

    /**
     * A null or empty response is ignored silently, with no toast.
     */
    final void handleHouseResponse() {
        if (!TextUtils.isEmpty(houseResponse))
            try {

                JSONObject object = new JSONObject(houseResponse);
                if (object.getBoolean("Result")) {
                    JSONArray array = object.getJSONObject("Data").getJSONArray("Items");
                    // houseList is cleared and refilled in place, so the list object initData
                    // created stays the one every house adapter uses.
                    houseList.clear();
                    for (int i = 0; i < array.length(); i++) {

                        Map map = new HashMap();
                        map.put("id", array.getJSONObject(i).getString("PropertyID"));
                        map.put("text", array.getJSONObject(i).getString("HouseNum"));
                        houseList.add(map);
                    }
                    houseAdapter = new SimpleAdapter(this, houseList, com.pelrolio.palmtop.R.layout.sp_simple_list_item_1,
                            new String[]{"text"}, new int[]{com.pelrolio.palmtop.R.id.sp_simple_list_item_1_tv});
                    houseAdapter.notifyDataSetChanged();
                    // With houses, the first one is selected and the owner load starts with
                    // progress shown; with none, houseId and the house text are cleared.
                    if ((houseList != null) && (houseList.size() > 0)) {
                        houseId = ((String) ((Map) houseList.get(0)).get("id"));
                        houseNumTv.setText((CharSequence) ((Map) houseList.get(0)).get("text"));
                        progressHelper.show();
                        loadOwners();
                    } else {
                        houseId = null;
                        houseNumTv.setText("");
                    }

                } else
                    CommonUtils.showToast(this, getString(R.string.error_butler));
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    /**
     * Only RESULT_OK results reach the photo strip, so cancelled camera or gallery picks are
     * dropped.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
			photoList.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.pelrolio.palmtop.R.layout.activity_ocrm_creat_work_type_b);
		initViews();
		initData();
		initListeners();
	}
}
