/*
 * Shows one repair work order and lets the user either process it (completion date, status, pay
 * type, materials, photos) or dispatch it, with the mode chosen by the order's step id. Order data
 * comes from a "detail" extra, parsed at once, or from an "id" extra, in which case only
 * background fetches fill the screen. Each worker thread leaves its raw reply in a string field
 * (historyJson, updateJson, assigneesJson, assignResponse, imageListJson, uploadResponse), and the
 * matching handle method parses it. Draft form values are kept in the "ocrm_cache" store under
 * fixed key names plus cacheKeySuffix. They are restored at start and blanked after a successful
 * submit. Attachments are uploaded one at a time, counted by uploadIndex, and the order is
 * submitted only after the last one succeeds.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.adapter.MaterialAdapter;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;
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

/**
 * Screen state lives in the fields below, and the click listeners and worker tasks get this
 * instance to read and write them. stepId picks one of three layouts: 2, 4, 6 and 8 give dispatch
 * mode, -1 gives read-only, and any other value gives processing mode.
 */
public class OcrmPendingCActivity extends BaseActivity {
	private ImageView backIv;
	private Button submitBtn;

	private TextView projectNameTv;
	private TextView businessIdTv;
	private TextView buildingNameTv;
	private TextView houseNumTv;
	private TextView customerNameTv;
	private TextView customerPhoneTv;
	private TextView repairTypeTv;
	private TextView sourceTv;
	private TextView receptorNameTv;
	private TextView areaTv;
	private TextView feeTv;
	private TextView isNightTv;
	private TextView receptorTimeTv;
	private TextView appointmentTimeTv;
	private TextView statusTextTv;
	private TextView durationTv;
	private TextView titleTv2;
	private TextView contentTv;
	private TextView senderTv;
	EditText solutionEt;
	
	private LinearLayout infoLayout;
	private Button dispatchBtn;
	private Button viewLogBtn;
	private Button imageCountBtn;
	ImageView takePhotoIv;
	
	LoadingHelper uploadHelper = null;
	String userId = null;
	String nodeId = null;
	String flowId = null;
	String workId = null;
	String orderId = null;
	/**
	 * Stays 0 when the screen is opened with an "id" extra, because only the "detail" path assigns
	 * it; 0 falls into the processing branch of the step tests.
	 */
	int stepId;

	private String detailJson = null;
	private String nickName = null;
	private LinearLayout assignLayout;
	TextView completeTimeTv;
	TextView statusTv;
	TextView payTypeTv;
	TextView payDateTv;
	EditText exeContentEt;
	EditText exceptionEt;
	EditText receiptEt;
	private Button addMaterialBtn;
	ListView materialListView;
	private TextView processDateTv;
	private TextView handlerTv;
	EditText feeEt;
	private String processId = null;

	String extraText = null;
	/**
	 * Assigned only in processing mode, where it equals orderId; elsewhere it is null, and string
	 * concatenation then appends the text "null" to every cache key.
	 */
	String cacheKeySuffix;
	CacheImageHorizontalListView imageListView;

	Dialog alertDialog = null;
	/**
	 * Rows for the assignee dialog, each a map with "text" (nick name) and "id", rebuilt by
	 * handleAssigneeResult.
	 */
	ArrayList dialogItems = null;

	private SimpleDateFormat dateTimeFormat = null;
	private SimpleDateFormat dateFormat = null;
	private DbHelper dbHelper = null;
	/**
	 * Dictionary rows for question states; the first row becomes the default status.
	 */
	ArrayList statusList = null;
	ArrayList payTypeList = null;
	String payTypeId = null;
	private String statusId = null;
	SharedPreferences userPrefs;
	String projectId = null;
	String assignId = null;

	/**
	 * Process entries of the order, kept from the last detail or history parse.
	 */
	JSONArray processObjArr;

	Dialog materialDialog = null;
	ValueSelector imagePickerTemp = null;
	JSONArray materialArr = null;
	MaterialAdapter materialAdapter = null;
	/**
	 * IDs returned by successful uploads; handledIdArr below receives the same IDs in the same
	 * order, as JSON.
	 */
	List handledIds;

	JSONArray handledIdArr;
	ValueSelector imagePicker;
	/**
	 * Its size bounds the upload loop in handleUploadResult.
	 */
	List pendingAttachments;
	List imageList;
	private Button cacheBtn;

	String historyJson = null;
	String updateJson = null;
	String fId = null;

	String orderType = null;
	private boolean isHistory = false;
	String assignResponse = null;
	String assigneesJson = null;
	String imageListJson;
	String uploadResponse;

	boolean pendingFlag = false;

	Handler uiHandler = new UiHandlerCallback(this);

	/**
	 * Position of the attachment being uploaded; reset to 0 when any upload fails so a retry
	 * starts from the first file.
	 */
	int uploadIndex = 0;

	/**
	 * Looks up every view of activity_ocrm_pending_c; it must run before initData, which reads and
	 * hides several of these views. A "name" extra, when present, replaces the title text.
	 */
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.ocrm_pending_c_title_tv);
		final Intent intent = getIntent();
		if (intent.hasExtra("name")) {
			title.setText(intent.getStringExtra("name"));
		}

		backIv = (ImageView) findViewById(R.id.ocrm_pending_c_title_back_iv);
		backIv.setVisibility(View.VISIBLE);

		submitBtn = (Button) findViewById(R.id.ocrm_pending_c_btn);
		imageCountBtn = (Button) findViewById(R.id.ocrm_pending_c_image_count);
		solutionEt = (EditText) findViewById(R.id.ocrm_pending_c_eta);
		projectNameTv = (TextView) findViewById(R.id.ocrm_pending_c_tva);
		businessIdTv = (TextView) findViewById(R.id.ocrm_pending_c_tvb);
		buildingNameTv = (TextView) findViewById(R.id.ocrm_pending_c_tvc);
		houseNumTv = (TextView) findViewById(R.id.ocrm_pending_c_tvd);
		customerNameTv = (TextView) findViewById(R.id.ocrm_pending_c_tve);
		customerPhoneTv = (TextView) findViewById(R.id.ocrm_pending_c_tvf);
		repairTypeTv = (TextView) findViewById(R.id.ocrm_pending_c_tvg);
		sourceTv = (TextView) findViewById(R.id.ocrm_pending_c_tvh);
		receptorNameTv = (TextView) findViewById(R.id.ocrm_pending_c_tvi);
		receptorTimeTv = (TextView) findViewById(R.id.ocrm_pending_c_tvj);
		isNightTv = (TextView) findViewById(R.id.ocrm_pending_c_tvk);
		areaTv = (TextView) findViewById(R.id.ocrm_pending_c_tvl);
		feeTv = (TextView) findViewById(R.id.ocrm_pending_c_tvm);
		appointmentTimeTv = (TextView) findViewById(R.id.ocrm_pending_c_tvn);
		statusTextTv = (TextView) findViewById(R.id.ocrm_pending_c_tvo);
		titleTv2 = (TextView) findViewById(R.id.ocrm_pending_c_tvp);
		contentTv = (TextView) findViewById(R.id.ocrm_pending_c_tvq);
		senderTv = (TextView) findViewById(R.id.ocrm_pending_c_tvr);
		durationTv = (TextView) findViewById(R.id.ocrm_pending_c_tvs);
		infoLayout = (LinearLayout) findViewById(R.id.ocrm_pending_c_llb);
		handlerTv = (TextView) findViewById(R.id.ocrm_pending_c_c_tva);
		completeTimeTv = (TextView) findViewById(R.id.ocrm_pending_c_c_tvb);
		statusTv = (TextView) findViewById(R.id.ocrm_pending_c_c_tvc);
		assignLayout = (LinearLayout) findViewById(R.id.ocrm_pending_c_c_tvc_linear);
		payTypeTv = (TextView) findViewById(R.id.ocrm_pending_c_c_tvd);
		payDateTv = (TextView) findViewById(R.id.ocrm_pending_c_c_tve);
		exeContentEt = (EditText) findViewById(R.id.ocrm_pending_c_c_eta);
		exceptionEt = (EditText) findViewById(R.id.ocrm_pending_c_c_etb);
		receiptEt = (EditText) findViewById(R.id.ocrm_pending_c_c_etc);
		addMaterialBtn = (Button) findViewById(R.id.ocrm_pending_c_c_btna);
		materialListView = (ListView) findViewById(R.id.ocrm_pending_c_c_lv);
		processDateTv = (TextView) findViewById(R.id.process_date_tv);
		feeEt = (EditText) findViewById(R.id.ocrm_pending_c_c_etcd);
		dispatchBtn = (Button) findViewById(R.id.ocrm_pending_d_btn);
		viewLogBtn = (Button) findViewById(R.id.ocrm_pending_e_btn);
		cacheBtn = (Button)findViewById(R.id.ocrm_pending_c_btn_cache);
		takePhotoIv = (ImageView)findViewById(R.id.ocrm_pending_c_take_photo);
		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		// The image strip gets this activity and the photo button so it can work with both.
		imageListView.setInitActivity(this);
		imageListView.setUploadBtn(takePhotoIv);

	}

	/**
	 * Loads the user from the "user_info" preferences, then sets up the order from the intent
	 * extras. The "detail" path fills the screen at once, and the "id" path waits for the
	 * background detail fetch.
	 */
	private void initData() {
		dbHelper = new DbHelper(this);
		// dateTimeFormat is used for timestamps and dateFormat for day-only fields; parsing then
		// formatting normalises a server string to these patterns.
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		uploadHelper = new LoadingHelper(this);
		uploadHelper.init();

		userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
		userId = userPrefs.getString("UserId", null);
		nickName = userPrefs.getString("NickName", "");

		final Intent intent = getIntent();
		if (intent.hasExtra("detail")) {
			detailJson = intent.getStringExtra("detail");
			// Pushed orders carry their workflow ids in the detail JSON, so they are read here;
			// showOrderDetail reads them again either way.
			final boolean isPush = intent.getBooleanExtra("ispush", false);

			try {
				JSONObject jobj = new JSONObject(detailJson);
				if (jobj != null) {
					orderType = jobj.getString("OrderType");
					orderId = jobj.getString("Id");
					if (isPush) {
						stepId = jobj.getInt("StepId");
						workId = jobj.getString("WorkId");
						flowId = jobj.getString("FlowId");
						nodeId = jobj.getString("NodeId");
					}

					// Starts a background fetch even when detail data is already present.
					fetchRepairDetail();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Must run before restoreCache, because it sets stepId and, in processing mode,
			// cacheKeySuffix, and both are used by the test and keys below.
			showOrderDetail();
			try {
				fillRepairInfo();
				// A draft exists only for processing mode, so dispatch steps (2, 4, 6, 8) and
				// read-only (-1) skip the restore.
				if (stepId != 2
						&& stepId != 4
						&& stepId != 6
						&& stepId != 8
						&& stepId != -1) {
					restoreCache();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (intent.hasExtra("id")) {
			orderId = intent.getStringExtra("id");

			isHistory = intent.getBooleanExtra("history", false);

			// With only an id there is nothing to cache or photograph, so those controls are
			// hidden; the fields stay empty until the fetch completes.
			cacheBtn.setVisibility(View.GONE);
			takePhotoIv.setVisibility(View.GONE);
			fetchRepairDetail();
		}

		// Runs after showOrderDetail, so this prefix replaces the one set there; the later call is
		// the one that holds.
		imageListView.setCachePreName("ocrm_create_work_fileocrmPendingC" + cacheKeySuffix);
		// Always requested, on both paths.
		fetchHistoryRecords();
	}

	/**
	 * Re-reads the workflow ids from detailJson and picks the layout from stepId. Any missing key
	 * makes getString throw, which skips the remaining setup and leaves the default layout.
	 */
	private void showOrderDetail() {

		try {
			JSONObject jobj = new JSONObject(detailJson);
			if (jobj != null) {
				orderType = jobj.getString("OrderType");
				orderId = jobj.getString("Id");
				stepId = jobj.getInt("StepId");
				workId = jobj.getString("WorkId");
				flowId = jobj.getString("FlowId");
				nodeId = jobj.getString("NodeId");
				fId = jobj.getString("FId");
				if (stepId == 2
						|| stepId == 4
						|| stepId == 6
						|| stepId == 8) {
					// Dispatch mode: the current user is shown as sender and the submit button
					// reads as dispatch. Photo and draft controls are hidden.
					senderTv.setText(nickName);
					submitBtn.setText("派发");
					takePhotoIv.setVisibility(View.GONE);
					cacheBtn.setVisibility(View.GONE);
					imageListView.setVisibility(View.GONE);
				} else if (stepId == -1) {
					submitBtn.setVisibility(View.INVISIBLE);
					takePhotoIv.setVisibility(View.GONE);
					cacheBtn.setVisibility(View.GONE);
					imageListView.setVisibility(View.GONE);
				} else {
					// Processing mode: the draft cache key suffix becomes the order id, so each
					// order keeps its own draft.
					submitBtn.setText("处理");
					takePhotoIv.setVisibility(View.VISIBLE);
					imageListView.setVisibility(View.VISIBLE);
					dispatchBtn.setVisibility(View.VISIBLE);
					viewLogBtn.setVisibility(View.VISIBLE);
					cacheKeySuffix = orderId;
					imageListView.setCachePreName("ocrm_pending_c_file" + cacheKeySuffix);

					// The solution text comes from the order's receivers and stays read-only while
					// processing.
					solutionEt.setEnabled(false);
					solutionEt.setBackgroundResource(R.drawable.set_gray_side_select);

					infoLayout.setVisibility(View.VISIBLE);
					handlerTv.setText(nickName);
					// The helpers are built only for their effect on the two date fields; the
					// instances are not kept.
					new DatePickerHelper(this, completeTimeTv, false);
					new DatePickerHelper(this, payDateTv, false);
					// The subquery finds the dictionary parent with Code 'QuestionState'. Rows are
					// ordered by Code, so the lowest code becomes the initial status and statusId.
					statusList = dbHelper
							.queryList("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='QuestionState') order by Code");
					if (statusList != null && statusList.size() > 0) {
						Map statusMap = (Map) statusList.get(0);
						statusId = (String) statusMap.get("id");
						statusTv.setText((CharSequence) statusMap.get("text"));
					}
					// Assignment controls stay hidden while processing.
					assignLayout.setVisibility(View.GONE);
					payTypeList = dbHelper
							.queryList("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='PayTypes')");
					if (payTypeList != null && payTypeList.size() > 0) {
						Map payTypeMap = (Map) payTypeList.get(0);
						payTypeId = (String) payTypeMap.get("id");
						payTypeTv.setText((CharSequence) payTypeMap.get("text"));
					}

					// Starts an empty material list, which restoreCache may replace with a cached
					// one.
					materialArr = new JSONArray();
					// Picker listeners are bound only here, so status, pay type and add-material
					// do nothing in the other modes.
					bindPickerListeners();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refills the processing form from the draft cache. The completion-date entry acts as the
	 * marker: if it is empty, no other field is restored.
	 */
	private void restoreCache() {
		String completeDate = CacheUtil.getString(this, "ocrm_cache",
				"ocrm_pending_c_postion_defalut" + cacheKeySuffix);
		if (!CommonUtils.isEmpty(completeDate)) {
			completeTimeTv.setText(CacheUtil.getString(this,
					"ocrm_cache",
					"ocrm_pending_c_postion_defalut" + cacheKeySuffix));
			statusTv.setText(CacheUtil.getString(this, "ocrm_cache",
					"ocrm_pending_c_postion_one" + cacheKeySuffix));
			exeContentEt.setText(CacheUtil.getString(this, "ocrm_cache",
					"ocrm_pending_c_postion_two" + cacheKeySuffix));
			exceptionEt.setText(CacheUtil.getString(this, "ocrm_cache",
					"ocrm_pending_c_postion_three" + cacheKeySuffix));
			payTypeTv.setText(CacheUtil.getString(this, "ocrm_cache",
					"ocrm_pending_c_postion_four" + cacheKeySuffix));
			payDateTv.setText(CacheUtil.getString(this, "ocrm_cache",
					"ocrm_pending_c_postion_five" + cacheKeySuffix));
			receiptEt.setText(CacheUtil.getString(this, "ocrm_cache",
					"ocrm_pending_c_postion_six" + cacheKeySuffix));

			String mListStr = CacheUtil.getString(this, "ocrm_cache",
					"ocrm_pending_c_postion_seven_list" + cacheKeySuffix);
			// A fresh array is built and filled element by element from the cached JSON text, and
			// the adapter is created over it.
			materialArr = new JSONArray();
			if (mListStr != null && !"".equals(mListStr)) {
				try {
					JSONArray jArray = new JSONArray(mListStr);
					int i = 0;
					while (i < jArray.length()) {
						JSONObject jobject = jArray.getJSONObject(i);
						materialArr.put(jobject);
						i++;

					}
					materialAdapter = new MaterialAdapter(OcrmPendingCActivity.this,
							materialArr, materialListView);
					materialListView.setAdapter(materialAdapter);
					// Sets the list height to fit every row, since the list shows all its
					// materials at once.
					adjustListViewHeight(materialListView);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// With no cached materials the adapter is cleared and materialAdapter stays null,
				// so showAddMaterialDialog creates one later.
				materialListView.setAdapter(null);
			}
		}
	}

	private void bindPickerListeners() {
		statusTv.setOnClickListener(new StatusClickListener(this));
		payTypeTv.setOnClickListener(new PayTypeClickListener2(this));
		addMaterialBtn.setOnClickListener(new AddMaterialClickListener(this));
	}

	/**
	 * Bound after initData in onCreate, so listeners never see views that are not yet set up.
	 */
	private void bindClickListeners() {
		backIv.setOnClickListener(new BackClickListener9(this));
		submitBtn.setOnClickListener(new SubmitClickListener8(this));
		dispatchBtn.setOnClickListener(new DispatchClickListener2(this));
		viewLogBtn.setOnClickListener(new ViewLogClickListener2(this));
		imageCountBtn.setOnClickListener(new ImageCountClickListener2(this));
		cacheBtn.setOnClickListener(new CacheClickListener2(this));
	}

	/**
	 * Returns true only when execution content is filled and, if at least one material is listed,
	 * the received fee is filled too. For example, two materials with an empty fee show the fee
	 * toast and return false; with no adapter or no materials, the fee is not required.
	 */
	final boolean validateForm() {
		boolean flag = false;
		if (CommonUtils.isEmpty(exeContentEt.getText().toString())) {
			CommonUtils.showToast(this, "处理内容不能为空");
		} else if (materialAdapter != null
				&& materialAdapter.getMaterials().length() > 0
				&& CommonUtils.isEmpty(feeEt.getText().toString())) {
			CommonUtils.showToast(this, "实收费用不能为空");

		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * The dialog is inflated once and kept. Later calls only show it again, reusing the first
	 * confirm listener and its three input fields.
	 */
	final void showAddMaterialDialog() {
		if(materialDialog == null){
			materialDialog = new Dialog(OcrmPendingCActivity.this,R.style.dialog);
			final LayoutInflater factory = LayoutInflater.from(OcrmPendingCActivity.this);
			final View form = factory.inflate(R.layout.dialog_add_material, null);
			materialDialog.setContentView(form);
			materialDialog.show();

			final Button dialogConfirmBtn = (Button) form.findViewById(R.id.dialog_add_material_confirm_btn);
			final EditText nameEt = (EditText) form.findViewById(R.id.dialog_add_material_eta);
			final EditText priceEt = (EditText) form.findViewById(R.id.dialog_add_material_etb);
			final EditText countEt = (EditText) form.findViewById(R.id.dialog_add_material_etc);
			
			// Creates the adapter over materialArr on first use when restoreCache did not, so
			// confirmed entries land in the same array.
			if(materialAdapter == null){
				materialAdapter = new MaterialAdapter(OcrmPendingCActivity.this, materialArr,materialListView);
				materialListView.setAdapter(materialAdapter);
			}
			
			dialogConfirmBtn.setOnClickListener(new AddMaterialConfirmListener(this, nameEt, priceEt, countEt));
		}else{
			materialDialog.show();
		}
	}

	/**
	 * Built once. The SimpleAdapter keeps the dialogItems list given on the first build, so later
	 * shows reuse that list even if handleAssigneeResult has replaced the field.
	 */
	final void showAssigneeDialog() {
		if (alertDialog == null) {
			alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.show();

			Window window = alertDialog.getWindow();
			// 设置窗口里的内容，参数是res/layout目录下的布局文件
			window.setContentView(R.layout.dialog_util_listview);

			final ListView lv = (ListView) window
					.findViewById(R.id.dialog_util_lv);

			// 设置数据并实现点击事件
			lv.setAdapter(new SimpleAdapter(this, dialogItems,
					R.layout.dialog_simple_list_item_1, new String[] { "text" },
					new int[] { R.id.dialog_simple_list_item_1_tv }));
			// Item clicks are handled by ItemPickListener, which gets this activity.
			lv.setOnItemClickListener(new ItemPickListener(this));
		} else {
			alertDialog.show();
		}
	}

	/**
	 * Each of these starters spawns a new thread on every call; nothing prevents two fetches or
	 * submits from running at once.
	 */
	final void fetchImageList() {
		new Thread(new FetchImageListTask(this)).start();
	}

	final void fetchAssignees() {
		new Thread(new FetchAssigneeTask(this)).start();
	}

	final void submitRepairOrder() {
		new Thread(new SubmitRepairTask(this)).start();
	}

	final void submitAssign() {
		new Thread(new SubmitAssignTask(this)).start();
	}

	private void fetchRepairDetail() {
		new Thread(new FetchRepairDetailTask(this)).start();
	}

	private void fetchHistoryRecords() {
		new Thread(new FetchHistoryTask(this)).start();
	}

	/**
	 * Parses assignResponse, which the assign task must set first. Success closes the screen, a
	 * false Result shows the server message, and a null reply shows a retry toast. Non-JSON text
	 * throws JSONException to the caller.
	 */
	final void handleAssignResult() throws JSONException {
		if (assignResponse != null) {
			JSONObject jobj = new JSONObject(assignResponse);
			if (jobj.getBoolean("Result")) {
				CommonUtils.showToast(this, "分派成功");
				finish();
			} else {
				CommonUtils.showToast(this, jobj.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "分派失败，稍后重试！");
		}
	}

	/**
	 * Builds a new imageList on each call. The count label changes only when the server returns at
	 * least one image, so an empty result leaves the previous label; parse errors are only
	 * printed.
	 */
	final void handleImageListResult() {
		if (imageListJson != null) {
			try {
				JSONObject jobj = new JSONObject(imageListJson);
				imageList = new ArrayList();
				if (jobj.getBoolean("Result")) {
					JSONArray array = jobj.getJSONObject("Data")
							.getJSONArray("WorkOrgerImages");
					if (array.length() != 0) {
						for (int i = 0; i < array.length(); i++) {
							ImageInfo imageInfo = new ImageInfo();
							JSONObject item = (JSONObject) array.get(i);
							imageInfo.setUploaderUsername(item.getString("UploaderUsername"));
							imageInfo.setUploaderNickname(item.getString("UploaderNickname"));
							imageInfo.setUploadedTime(item.getString("UploadedTime"));
							imageInfo.setUrl(item.getString("Url"));
							imageList.add(imageInfo);
						}
						imageCountBtn.setText(getResources().getString(
								R.string.image_list_info)
								+ "(" + imageList.size() + ")");
					}
				} else {
					CommonUtils.showToast(this, jobj.getString("Message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Turns the "Items" array into dialogItems, keeping NickName as "text" and ID as "id", then
	 * opens the picker. A false Result or a null reply shows a toast and leaves dialogItems
	 * unchanged.
	 */
	final void handleAssigneeResult() throws JSONException {
		if (assigneesJson != null) {
			JSONObject jobj = new JSONObject(assigneesJson);
			if (jobj.getBoolean("Result")) {
				JSONArray jArray = jobj.getJSONObject("Data").getJSONArray(
						"Items");
				dialogItems = new ArrayList();
				for (int i = 0; i < jArray.length(); i++) {
					Map dItem = new HashMap();
					dItem.put("text", jArray.getJSONObject(i).getString(
							"NickName"));
					dItem.put("id", jArray.getJSONObject(i).getString("ID"));
					dialogItems.add(dItem);
				}
				showAssigneeDialog();
			} else {
				CommonUtils.showToast(this, jobj.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取数据失败，稍后重试");
		}
	}

	/**
	 * On success, blanks all eight draft keys of this order; restoreCache treats the blank
	 * completion date as no draft. It then compacts the shared history list, clears cached images
	 * and closes the screen.
	 */
	final void handleRepairSubmitResult() throws JSONException {
		if (updateJson != null) {
			JSONObject jobj = new JSONObject(updateJson);
			if (jobj.getBoolean("Result")) {
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_pending_c_postion_defalut"
								+ cacheKeySuffix, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_pending_c_postion_one" + cacheKeySuffix,
						"");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_pending_c_postion_two" + cacheKeySuffix,
						"");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_pending_c_postion_three"
								+ cacheKeySuffix, "");
				CacheUtil
						.putString(this, "ocrm_cache",
								"ocrm_pending_c_postion_four"
										+ cacheKeySuffix, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_pending_c_postion_five" + cacheKeySuffix,
						"");
				CacheUtil
						.putString(this, "ocrm_cache",
								"ocrm_pending_c_postion_six"
										+ cacheKeySuffix, "");
				CacheUtil
						.putString(this, "ocrm_cache",
								"ocrm_pending_c_postion_seven_list"
										+ cacheKeySuffix, "");

				// Splits on commas, drops empty entries and joins the rest with a leading comma.
				// For example, ",a,,b" splits to "", "a", "", "b" and becomes ",a,b".
				String oldHistoryStr = CacheUtil.getString(this,
						"ocrm_cache", "ocrm_pending_c_history_list");
				String newHistoryStr = "";
				if (!TextUtils.isEmpty(oldHistoryStr)) {
					String[] oldStrArr = oldHistoryStr.split(",");
					for (int i = 0; i < oldStrArr.length; i++) {
						if (!TextUtils.isEmpty(oldStrArr[i])) {
							newHistoryStr = newHistoryStr + "," + oldStrArr[i];
						}
					}
				}
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_pending_c_history_list", newHistoryStr);

				imageListView.clearCache();
				CommonUtils.showToast(this, getResources().getString(R.string.commit_success));
				finish();
			} else {
				CommonUtils.showToast(this, jobj.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "报修提交失败");
		}
	}

	/**
	 * Fills the screen from historyJson. Each item overwrites the same views, so the last item's
	 * values remain, except Fee, which is read only from item 0. Any missing key or bad value is
	 * caught by the outer catch, and filling stops at that point.
	 */
	final void handleHistoryResult() throws JSONException {
		if (historyJson != null) {
			JSONObject jobj = new JSONObject(historyJson);
			if (jobj.getBoolean("Result")) {
				try {
					JSONArray jArray = jobj.getJSONObject("Data").getJSONArray(
							"Items");
					if (jArray.length() == 0) {
						CommonUtils.showToast(this, getResources().getString(R.string.history_no_items));
					} else {
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject item = jArray.getJSONObject(i);
							if (i == 0) {
								if (!CommonUtils.isEmpty(item.getString("Fee")))
									feeTv.setText(item.getString("Fee"));
							}
							projectNameTv.setText(item
									.getString("ProjectName"));
							projectId = item.getString("ProjectId");
							businessIdTv.setText(item.getString("BusinessId"));
							buildingNameTv
									.setText(item.getString("BuildingName"));
							houseNumTv.setText(item.getString("HouseNum"));
							if (!CommonUtils
									.isEmpty(item.getString("CustomerName")))
								customerNameTv.setText(item
										.getString("CustomerName"));
							customerPhoneTv.setText(item
									.getString("CustomerPhoneNumber"));

							// Single quotes in the ID are doubled so the value stays inside the
							// SQL string literal; for example O'B becomes O''B.
							String dictSql = "select Text from data_dict where ID='"
									+ item.getString("RepairType").replace("'", "''") + "'";
							repairTypeTv.setText(dbHelper.queryString(dictSql));

							dictSql = "select Text from data_dict where ID='"
									+ item.getString("Source").replace("'", "''") + "'";
							sourceTv.setText(dbHelper.queryString(dictSql));

							receptorNameTv.setText(item
									.getString("ReceptorName"));
							dictSql = "select Text from data_dict where ID='"
									+ item.getString("Area").replace("'", "''") + "'";
							areaTv.setText(dbHelper.queryString(dictSql));
							try {
								receptorTimeTv
										.setText(dateTimeFormat.format(dateTimeFormat
												.parse(item
														.getString("ReceptorTime"))));
							} catch (ParseException e2) {
								e2.printStackTrace();
							}
							try {
								if (!CommonUtils.isEmpty(item
										.getString("AppointmentTime")))
									appointmentTimeTv
											.setText(dateTimeFormat
													.format(dateTimeFormat
															.parse(item
																	.getString("AppointmentTime"))));
							} catch (ParseException e2) {
								e2.printStackTrace();
							}
							statusTextTv.setText(item.getString("StatusText"));
							if (!CommonUtils.isEmpty(item.getString("Duration")))
								durationTv.setText(item.getString("Duration"));

							if (item.getBoolean("IsNight")) {
								isNightTv.setText("是");
							} else {
								isNightTv.setText("否");
							}
							if (!CommonUtils.isEmpty(item.getString("Title")))
								titleTv2.setText(item.getString("Title"));
							if (!CommonUtils.isEmpty(item.getString("Content")))
								contentTv.setText(item.getString("Content"));

							// Receivers are read in order. The last non-empty Sender and the last
							// Solution remain, and assignId comes from the last receiver with an
							// empty DeadTime that has an AssignId.
							JSONArray receiverArr = item
									.getJSONArray("ReceiverArr");
							for (int j = 0; j < receiverArr.length(); j++) {
								JSONObject receiver = receiverArr
										.getJSONObject(j);
								if (!CommonUtils.isEmpty(receiver
										.getString("Sender"))) {
									senderTv.setText(receiver
											.getString("Sender"));
								}
								solutionEt.setText(receiver
										.getString("Solution"));
								if (CommonUtils.isEmpty(receiver
										.getString("DeadTime"))) {
									if (receiver.has("AssignId")) {
										assignId = receiver
												.getString("AssignId");
									}
								}
							}
							if (item.has("ProcessObj")
									&& item.getJSONArray("ProcessObj").length() > 0) {
								// Element 0 of ProcessObj is used for the editable fields, and its
								// length is shown on the log button.
								JSONObject newestProcessObj = item
										.getJSONArray("ProcessObj")
										.getJSONObject(0);

								viewLogBtn.setText("查看日志("
										+ item.getJSONArray("ProcessObj").length() + ")");
								processObjArr = item.getJSONArray("ProcessObj");
								processId = newestProcessObj
										.getString("ProcessId");
								if (!CommonUtils.isEmpty(newestProcessObj
										.getString("CompleteTime"))) {
									try {
										completeTimeTv
												.setText(dateFormat
														.format(dateFormat
																.parse(newestProcessObj
																		.getString("CompleteTime"))));
									} catch (ParseException e1) {
										e1.printStackTrace();
									}
								}
								if (!CommonUtils.isEmpty(newestProcessObj
										.getString("StatusText"))) {
									if (newestProcessObj.has("Status")) {
										statusId = newestProcessObj
												.getString("Status");
									}
									statusTv.setText(newestProcessObj
											.getString("StatusText"));
								}

								if (!CommonUtils.isEmpty(newestProcessObj
										.getString("PayTypeText"))) {
									if (newestProcessObj.has("PayType")) {
										payTypeId = newestProcessObj
												.getString("PayType");
									}
									payTypeTv.setText(newestProcessObj
											.getString("PayTypeText"));
								}
								try {
									payDateTv
											.setText(dateFormat
													.format(dateFormat
															.parse(newestProcessObj
																	.getString("PayDate"))));
								} catch (ParseException e1) {
									e1.printStackTrace();
								}

							}

							// History mode locks every input and shows the completion block. It
							// reads the last ProcessObj element, not element 0, and it requires
							// ProcessObj to exist, or the catch ends the fill.
							if (isHistory) {
								solutionEt.setEnabled(false);
								exeContentEt.setEnabled(false);
								exceptionEt.setEnabled(false);
								receiptEt.setEnabled(false);
								statusTv.setVisibility(View.GONE);
								processDateTv.setText("完成日期");
								submitBtn.setVisibility(View.GONE);
								feeEt.setEnabled(false);
								addMaterialBtn.setVisibility(View.GONE);
								viewLogBtn.setVisibility(View.VISIBLE);

								findViewById(R.id.ocrm_pending_c_llb)
										.setVisibility(View.VISIBLE);
								JSONObject newestProcessObj = item
										.getJSONArray("ProcessObj")
										.getJSONObject(
												item.getJSONArray("ProcessObj")
														.length() - 1);
								handlerTv.setText(newestProcessObj
										.getString("Handler"));
								try {
									completeTimeTv
											.setText(dateTimeFormat
													.format(dateTimeFormat
															.parse(newestProcessObj
																	.getString("CompleteTime"))));
								} catch (ParseException e1) {
									e1.printStackTrace();
								}
								if (newestProcessObj.has("Fee")) {
									feeEt.setText(newestProcessObj
											.getString("Fee"));
								}
								if (newestProcessObj.has("Material")) {
									materialArr = newestProcessObj
											.getJSONArray("Material");
									// The first time, a read-only adapter is created over the new
									// array. Later, notifyDataSetChanged runs on the existing
									// adapter, which still refers to whatever array it was built
									// with.
									if (materialAdapter == null) {
										materialAdapter = new MaterialAdapter(OcrmPendingCActivity.this,
												materialArr, materialListView);
										materialAdapter.setEditable(false);
										materialListView
												.setAdapter(materialAdapter);
									} else {
										materialAdapter.notifyDataSetChanged();
									}
									CommonUtils.setListViewHeight(materialListView);
								}
								statusTv.setText(newestProcessObj
										.getString("StatusText"));
								if (!CommonUtils.isEmpty(newestProcessObj
										.getString("ExeContent")))
									exeContentEt.setText(newestProcessObj
											.getString("ExeContent"));
								if (!CommonUtils.isEmpty(newestProcessObj
										.getString("Exception")))
									exceptionEt.setText(newestProcessObj
											.getString("Exception"));
								payTypeTv.setText(CommonUtils
										.formatText(newestProcessObj
												.getString("PayTypeText")));
								try {
									payDateTv.setText(dateFormat
											.format(dateFormat
													.parse(newestProcessObj
															.getString("PayDate"))));
								} catch (ParseException e1) {
									e1.printStackTrace();
								}
								if (!CommonUtils.isEmpty(newestProcessObj
										.getString("Receipt"))) {
									receiptEt.setText(newestProcessObj
											.getString("Receipt"));
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				CommonUtils.showToast(this, jobj.getString("Message"));
			}
		}
	}

	/**
	 * Uploads the attachment at uploadIndex on a new thread; handleUploadResult then chains the
	 * next step.
	 */
	final void uploadNextAttachment() {
		new Thread(new UploadAttachmentTask(this)).start();
	}

	/**
	 * On success, records the returned ID and advances. For example, with 3 attachments, indices 0
	 * and 1 each start the next upload, and after index 2 succeeds uploadIndex reaches 3, so the
	 * order is submitted. Any failure resets the index, shows a toast and hides the loading
	 * helper.
	 */
	final void handleUploadResult() throws JSONException {
		if (uploadResponse != null) {
			JSONObject jobj = new JSONObject(uploadResponse);
			if (jobj.getBoolean("Result")) {
				handledIds.add(jobj.getJSONArray("Data").getJSONObject(0)
						.getString("ID"));
				handledIdArr.put(jobj.getJSONArray("Data").getJSONObject(0)
						.getString("ID"));
				uploadIndex = uploadIndex + 1;
				if (uploadIndex < pendingAttachments.size()) {
					uploadNextAttachment();
				} else {
					submitRepairOrder();
				}
			} else {
				uploadResponse = null;
				uploadIndex = 0;
				CommonUtils.showToast(this, jobj.getString("Message"));
				uploadHelper.dismiss();
			}
		} else {
			uploadResponse = null;
			uploadIndex = 0;
			CommonUtils.showToast(this, "上传附件失败，稍后重试");
			uploadHelper.dismiss();
		}
	}

	/**
	 * Fills the same views as handleHistoryResult from the single RepairInfo object inside
	 * detailJson, and applies the same receiver and ProcessObj rules. A missing key throws
	 * JSONException to the caller, and views set before it keep their values.
	 */
	public void fillRepairInfo() throws JSONException {
		JSONObject item = new JSONObject(detailJson).getJSONObject("RepairInfo");
		projectNameTv.setText(item.getString("ProjectName"));
		projectId = item.getString("ProjectId");
		businessIdTv.setText(item.getString("BusinessId"));
		buildingNameTv.setText(item.getString("BuildingName"));
		houseNumTv.setText(item.getString("HouseNum"));
		if (!CommonUtils.isEmpty(item.getString("CustomerName")))
			customerNameTv.setText(item.getString("CustomerName"));
		customerPhoneTv.setText(item.getString("CustomerPhoneNumber"));

		String dictSql = "select Text from data_dict where ID='"
				+ item.getString("RepairType").replace("'", "''") + "'";
		repairTypeTv.setText(dbHelper.queryString(dictSql));

		dictSql = "select Text from data_dict where ID='"
				+ item.getString("Source").replace("'", "''") + "'";
		sourceTv.setText(dbHelper.queryString(dictSql));

		receptorNameTv.setText(item.getString("ReceptorName"));
		dictSql = "select Text from data_dict where ID='"
				+ item.getString("Area").replace("'", "''") + "'";
		areaTv.setText(dbHelper.queryString(dictSql));
		if (!CommonUtils.isEmpty(item.getString("Fee")))
			feeTv.setText(item.getString("Fee"));
		try {
			receptorTimeTv.setText(dateTimeFormat.format(dateTimeFormat
					.parse(item.getString("ReceptorTime"))));
		} catch (ParseException e2) {
			e2.printStackTrace();
		}
		try {
			if (!CommonUtils.isEmpty(item.getString("AppointmentTime")))
				appointmentTimeTv.setText(dateTimeFormat.format(dateTimeFormat
						.parse(item.getString("AppointmentTime"))));
		} catch (ParseException e2) {
			e2.printStackTrace();
		}
		statusTextTv.setText(item.getString("StatusText"));
		if (!CommonUtils.isEmpty(item.getString("Duration")))
			durationTv.setText(item.getString("Duration"));

		if (item.getBoolean("IsNight")) {
			isNightTv.setText("是");
		} else {
			isNightTv.setText("否");
		}
		if (!CommonUtils.isEmpty(item.getString("Title")))
			titleTv2.setText(item.getString("Title"));
		if (!CommonUtils.isEmpty(item.getString("Content")))
			contentTv.setText(item.getString("Content"));

		JSONArray receiverArr = item.getJSONArray("ReceiverArr");
		for (int i = 0; i < receiverArr.length(); i++) {
			JSONObject receiver = receiverArr.getJSONObject(i);
			if (!CommonUtils.isEmpty(receiver.getString("Sender"))) {
				senderTv.setText(receiver.getString("Sender"));
			}
			solutionEt.setText(receiver.getString("Solution"));
			if (CommonUtils.isEmpty(receiver.getString("DeadTime"))) {
				if (receiver.has("AssignId")) {
					assignId = receiver.getString("AssignId");
				}
			}
		}

		// Element 0 of ProcessObj supplies the completion date, status, pay type and pay date,
		// along with the ids behind them.
		if (item.has("ProcessObj")
				&& item.getJSONArray("ProcessObj").length() > 0) {
			viewLogBtn.setText("查看日志("
					+ item.getJSONArray("ProcessObj").length() + ")");
			processObjArr = item.getJSONArray("ProcessObj");
			JSONObject newestProcessObj = item.getJSONArray("ProcessObj")
					.getJSONObject(0);
			processId = newestProcessObj.getString("ProcessId");
			if (!CommonUtils.isEmpty(newestProcessObj.getString("CompleteTime"))) {
				try {
					completeTimeTv.setText(dateFormat
							.format(dateFormat.parse(newestProcessObj
									.getString("CompleteTime"))));
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}
			if (!CommonUtils.isEmpty(newestProcessObj.getString("StatusText"))) {
				if (newestProcessObj.has("Status")) {
					statusId = newestProcessObj.getString("Status");
				}
				statusTv.setText(newestProcessObj.getString("StatusText"));
			}

			if (!CommonUtils.isEmpty(newestProcessObj.getString("PayTypeText"))) {
				if (newestProcessObj.has("PayType")) {
					payTypeId = newestProcessObj.getString("PayType");
				}
				payTypeTv.setText(newestProcessObj.getString("PayTypeText"));
			}
			try {
				payDateTv.setText(dateFormat.format(dateFormat
						.parse(newestProcessObj.getString("PayDate"))));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}

		}

		// Read-only completion view. Unlike handleHistoryResult, it takes element 0 of ProcessObj
		// as the newest entry.
		if (isHistory) {

			solutionEt.setEnabled(false);
			exeContentEt.setEnabled(false);
			exceptionEt.setEnabled(false);
			receiptEt.setEnabled(false);
			feeEt.setEnabled(false);
			statusTv.setVisibility(View.GONE);
			submitBtn.setVisibility(View.GONE);
			addMaterialBtn.setVisibility(View.GONE);
			viewLogBtn.setVisibility(View.VISIBLE);
			processDateTv.setText("完成日期");
			findViewById(R.id.ocrm_pending_c_llb).setVisibility(View.VISIBLE);
			JSONObject newestProcessObj = item.getJSONArray("ProcessObj")
					.getJSONObject(0);
			handlerTv.setText(newestProcessObj.getString("Handler"));
			try {
				completeTimeTv.setText(dateTimeFormat.format(dateTimeFormat
						.parse(newestProcessObj.getString("CompleteTime"))));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			// Installs the item-level Material list. The SimpleAdapter set further down replaces
			// this adapter, so the rows finally shown come from the process entry's Material
			// array.
			if (item.has("Material")) {
				materialArr = item.getJSONArray("Material");
				if (materialAdapter == null) {
					materialAdapter = new MaterialAdapter(this, materialArr,
							materialListView);
					materialAdapter.setEditable(false);
					materialListView.setAdapter(materialAdapter);
				} else {
					materialAdapter.notifyDataSetChanged();
				}
				CommonUtils.setListViewHeight(materialListView);
			}

			statusTv.setText(newestProcessObj.getString("StatusText"));
			if (!CommonUtils.isEmpty(newestProcessObj.getString("ExeContent")))
				exeContentEt.setText(newestProcessObj.getString("ExeContent"));
			if (!CommonUtils.isEmpty(newestProcessObj.getString("Exception")))
				exceptionEt.setText(newestProcessObj.getString("Exception"));
			payTypeTv.setText(newestProcessObj.getString("PayTypeText"));
			try {
				payDateTv.setText(dateTimeFormat.format(dateTimeFormat
						.parse(newestProcessObj.getString("PayDate"))));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			if (!CommonUtils.isEmpty(newestProcessObj.getString("Receipt")))
				receiptEt.setText(newestProcessObj.getString("Receipt"));

			// This local name hides the materialArr field, so the field keeps the array assigned
			// above.
			JSONArray materialArr = newestProcessObj.getJSONArray("Material");
			List list = new ArrayList();
			for (int i = 0; i < materialArr.length(); i++) {
				JSONObject material = materialArr.getJSONObject(i);
				Map map = new HashMap();
				map.put("name", material.getString("Name"));
				map.put("price", material.getString("Price"));
				map.put("count", material.getString("Count"));
				list.add(map);
			}

			SimpleAdapter adapter = new SimpleAdapter(this, list,
					R.layout.lv_simple_list_item_2, new String[] { "name",
							"price", "count" }, new int[] {
							R.id.lv_simple_list_item_2_tva,
							R.id.lv_simple_list_item_2_tvb,
							R.id.lv_simple_list_item_2_tvc });
			materialListView.setAdapter(adapter);
			CommonUtils.setListViewHeight(materialListView);

		}
	}

	/**
	 * Sets the list height to the sum of its rows' measured heights plus the dividers between
	 * them. For example, 3 rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px. With no
	 * rows the sum is 0 and the divider term is multiplied by -1; any exception is only printed.
	 */
	public void adjustListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		if(listView != null){
			try {
				ListAdapter listAdapter = listView.getAdapter();
				if (listAdapter != null) {
					int totalHeight = 0;
					for (int i = 0; i < listAdapter.getCount(); i++) {
						// listAdapter.getCount()返回数据项的数目
						View listItem = listAdapter
								.getView(i, null, listView);
						// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural
						// size.
						listItem.measure(0, 0);
						// 计算子项View的宽高
						totalHeight += listItem.getMeasuredHeight();
						// 统计所有子项的总高度
					}
					ViewGroup.LayoutParams params = listView.getLayoutParams();
					params.height = totalHeight
							+ (listView.getDividerHeight() * (listAdapter
									.getCount() - 1));
					// listView.getDividerHeight()获取子项间分隔符占用的高度
					// params.height最后得到整个ListView完整显示需要的高度
					listView.setLayoutParams(params);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Stores the given array as the current materials and caches its JSON text, but only when a
	 * non-empty cached list already exists. Otherwise neither the field nor the cache changes.
	 */
	public void saveMaterialList(JSONArray arr) {
		String mListStr = CacheUtil.getString(this, "ocrm_cache",
				"ocrm_pending_c_postion_seven_list" + cacheKeySuffix);
		if (!CommonUtils.isEmpty(mListStr)) {
			materialArr = arr;
			CacheUtil.putString(this, "ocrm_cache",
					"ocrm_pending_c_postion_seven_list" + cacheKeySuffix,
					arr.toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results go to the image strip; cancelled or failed ones are dropped.
		if (resultCode == RESULT_OK) {
			imageListView.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Order matters: views must be found before initData reads them, and listeners are bound last,
	 * once the mode and its data are set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_c);

		initViews();
		initData();
		bindClickListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
