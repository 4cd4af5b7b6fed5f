/*
 * Drives a form screen that records an entry against a project, building, house and decoration
 * declaration, with a type, status, date, text and images. onCreate finds the views, fills
 * defaults from the user preferences, the local data_dict, project, building and house tables and
 * any saved draft under cacheKey, then binds click listeners. Network work runs in task objects on
 * new threads, and the handle*Response methods turn response strings held in fields into list data
 * and screen state. Images are uploaded one at a time, each success starting the next, and
 * submitWorkOrder runs only after the last one. A successful submit clears the draft and closes
 * the screen.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章录入
 */
public class OcrmCreatWorkTypeHActivity extends BaseActivity {

	/**
	 * Progress dialog shown before network loads; handleUploadResponse dismisses it when an upload
	 * returns no body.
	 */
	LoadingHelper loadingDialog = null;
	/**
	 * The user_info preferences, which supply UserId and NickName and, when offline, the "manage"
	 * JSON array used to find projects.
	 */
	SharedPreferences userPrefs;
	private ImageView backImage, takePhotoImage;
	private Button submitButton, cacheButton;
	private TextView titleText, reporterText, statusText, reporterNameText;
	TextView currentDateText, projectText, typeText, buildingText, houseText;
	TextView dateText, decorationText;
	EditText contentEdit;
	private PopupWindow typePopup = null;
	ValueSelector photoHelper = null;
	CacheImageHorizontalListView imageList;

	PopupWindow projectPopup = null, decorationPopup = null,
			buildingPopup = null, housePopup = null;
	/**
	 * Ids of the current selections. projectId also stops handleProjectResponse from overwriting a
	 * restored draft, and it gates the decoration load at the end of initData.
	 */
	String projectId = null, decorationId = null, buildingId = null,
			houseId = null, statusId = null, typeId;

	/**
	 * Server IDs of uploaded images, appended in upload order; uploadedImageJson receives the same
	 * IDs as a JSON array.
	 */
	List uploadedImageIds;
	JSONArray uploadedImageJson;
	/**
	 * Raw response bodies read by the matching handle*Response methods. A null upload, project or
	 * submit response is reported as a failure, while a null decorationResponse is ignored without
	 * a message.
	 */
	String uploadResponse, decorationResponse, submitResponse, userId = null,
			projectResponse;

	private ArrayList statusList = null, projectList = null;
	ArrayList illegalTypeList = null, decorationList = null,
			buildingList = null, houseList = null;

	com.pelrolio.palmtop.adapter.DictListAdapter illegalTypeAdapter;

	private SimpleAdapter buildingAdapter;
	SimpleAdapter houseAdapter;
	private ListView buildingListView, houseListView;
	com.pelrolio.palmtop.database.DbHelper dbHelper;

	/**
	 * Set true only when the screen was opened without a cache_data_key extra, so a new draft key
	 * had to be generated.
	 */
	boolean isNewCache;
	/**
	 * Suffix of every draft key in the ocrm_cache store and of the image cache prefix, so each
	 * draft keeps its own values apart from other drafts.
	 */
	String cacheKey;

	Handler handler = new ResponseHandler(this);

	/**
	 * 加载用户绑定的项目信息
	 */
	private void loadUserData() {
		// Starts project loading on a new thread; handleProjectResponse parses projectResponse
		// into projectList.
		new Thread(new LoadUserTask(this)).start();
	}

	/**
	 * Wraps the value's string form in single quotes and doubles any quote inside, so ids can be
	 * concatenated into SQL. For example O'B becomes 'O''B', and a null becomes 'null'.
	 */
	private static String quoteSql(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	final void loadDecorationItems() {
		new Thread(new LoadDecorationTask(this)).start();
	}

	/**
	 * Each call starts one upload on its own thread. handleUploadResponse calls this again for the
	 * next image, so the chain in this class runs uploads one after another.
	 */
	final void uploadNextImage() {
		new Thread(new UploadTask(this)).start();
	}

	/**
	 * A true Result stores Data[0].ID and moves uploadIndex on, and the form is submitted once the
	 * index reaches pendingImages.size(). With three pending images, successes move the index to 1
	 * and 2, each starting another upload. The third moves it to 3, which is not below 3, so
	 * submitWorkOrder runs. Any failure resets uploadIndex to 0, so the next attempt starts with
	 * the first image.
	 */
	final void handleUploadResponse() throws JSONException {
		if (uploadResponse != null) {

			JSONObject r = new JSONObject(uploadResponse);
			if (r.getBoolean("Result")) {
				uploadedImageIds.add(r.getJSONArray("Data").getJSONObject(0)
						.getString("ID"));
				uploadedImageJson.put(r.getJSONArray("Data").getJSONObject(0)
						.getString("ID"));
				uploadIndex++;
				if (uploadIndex < pendingImages.size()) {
					uploadNextImage();
				} else { // 所有图片上传成功，提交
					submitWorkOrder();
				}
			} else {
				uploadResponse = null;
				uploadIndex = 0;
				CommonUtils.showToast(this, r.getString("Message"));
			}
		} else {
			// No body came back, so nothing further follows and the dialog is dismissed here.
			uploadResponse = null;
			uploadIndex = 0;
			CommonUtils.showToast(this, "上传附件失败，稍后重试");
			loadingDialog.dismiss();
		}
	}

	/**
	 * Reads Data as an object holding Items, unlike the upload response, where Data is an array.
	 * It replaces projectList with new id/text maps, and a missing key throws JSONException to the
	 * caller. A false Result shows the server Message, and a null response shows the generic
	 * return toast.
	 */
	final void handleProjectResponse() throws JSONException {

		if (projectResponse != null) {
			JSONObject r = new JSONObject(projectResponse);
			if (r.getBoolean("Result")) {
				JSONArray items = r.getJSONObject("Data").getJSONArray("Items");
				projectList = new ArrayList();
				for (int i = 0; i < items.length(); i++) {
					Map m = new HashMap();

					JSONObject item = items.getJSONObject(i);

					m.put("id", item.getString("ProjectId"));
					m.put("text", item.getString("ProjectName"));

					projectList.add(m);
				}

				// Defaults cascade when no draft project was restored: the first project selects
				// its first building from the local database, and that building selects its first
				// house. An empty level leaves the levels below it unset.
				if (projectList != null && projectList.size() > 0 && CommonUtils.isEmpty(projectId)) {
					projectId = (String) ((Map) projectList.get(0)).get("id");
					projectText.setText((CharSequence) ((Map) projectList.get(0))
							.get("text"));

					// This helper is kept in the dbHelper field and is not closed in this method.
					dbHelper = new DbHelper(this);

					// Rows named '匿名楼' are excluded by name, and the project id is quoted through
					// quoteSql.
					String sql = "select BuildingName,BuildingInfoId from building where BuildingName!='匿名楼' and ProjectId="
							+ quoteSql((String) ((Map) projectList.get(0)).get("id"));

					buildingList = dbHelper.queryBuildings(sql);
					if (buildingList != null && buildingList.size() > 0) {
						buildingId = (String) ((Map) buildingList.get(0))
								.get("id");
						buildingText.setText((CharSequence) ((Map) buildingList
								.get(0)).get("text"));

						sql = "select HouseInfoId,HouseName from house where HouseName!='匿名房'"
								+ "and BuildingInfoId="
								+ quoteSql((String) ((Map) buildingList.get(0))
										.get("id"));
						houseList = dbHelper.queryHouses(sql);
						if (houseList != null && houseList.size() > 0) {
							houseId = (String) ((Map) houseList.get(0))
									.get("id");
							houseText.setText((CharSequence) ((Map) houseList.get(0))
									.get("text"));
						}
					}
				}

			} else {
				CommonUtils.showToast(this, r.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this,
					getResources().getString(R.string.toastreturn));
		}

	}

	/**
	 * Builds decorationList maps with id, text and house_num, plus house_id when present. HouseNum
	 * is required, so an item without it throws JSONException and leaves the list partly filled.
	 * The first item always becomes the selection, replacing any decorationId restored from a
	 * draft.
	 */
	final void handleDecorationResponse() throws JSONException {

		if (decorationResponse != null) {
			JSONObject r = new JSONObject(decorationResponse);
			if (r.getBoolean("Result")) {
				JSONArray items = r.getJSONObject("Data").getJSONArray("Items");
				decorationList = new ArrayList();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.getJSONObject(i);
					Map m = new HashMap();
					m.put("id", item.getString("Id"));
					m.put("text", item.getString("DecorationProjectName"));
					if(item.has("HouseId")){
						m.put("house_id", item.getString("HouseId"));
					}
					if (i == 0) {
						decorationId = item.getString("Id");
						decorationText.setText(item.getString("DecorationProjectName"));
					}
					m.put("house_num",item.getString("HouseNum"));
					decorationList.add(m);
				}
			} else {
				CommonUtils.showToast(this, r.getString("Message"));
			}
		}
	}

	// 提交工单信息
	final void handleSubmitResponse() throws JSONException {
		if (submitResponse != null && !"".equals(submitResponse)) {
			JSONObject r = new JSONObject(submitResponse);
			// On success, all thirteen draft keys for this cacheKey (content, six texts, six ids)
			// are overwritten with empty strings. The restore in initData then finds an empty
			// content key and restores nothing.
			if (r.getBoolean("Result")) {
				// 清除缓存文件
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_defalut_h" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_one" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_two" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_three" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_four" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_five" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_six" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_one_id" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_two_id" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_three_id" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_four_id" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_five_id" + cacheKey, "");
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_six_id" + cacheKey, "");

				// 记录缓存历史
				String cacheHistoryList = CacheUtil.getString(
						this,
						"ocrm_cache",
						"ocrm_create_work_history_list_h");
				// Removes this draft from the comma-separated history. If the stored value is
				// ",a,b,c" and cacheKey is "b", split gives "", "a", "b", "c". The empty piece and
				// "b" are dropped, giving ",a,c". Every kept entry gets a leading comma, so a
				// non-empty list always starts with one.
				if (!TextUtils.isEmpty(cacheHistoryList)) {
					String[] lists = cacheHistoryList.split(",");
					cacheHistoryList = "";
					for (int i = 0; i < lists.length; i++) {
						if (!TextUtils.isEmpty(lists[i])
								&& !lists[i].equals(cacheKey)) {
							cacheHistoryList += "," + lists[i];
						}
					}
				} else {
					cacheHistoryList = "";
				}

				// 缓存历史
				CacheUtil.putString(this, "ocrm_cache",
						"ocrm_create_work_history_list_h", cacheHistoryList);
				// 清除缓存图片
				imageList.clearCache();

				CommonUtils
						.showToast(OcrmCreatWorkTypeHActivity.this, getResources()
								.getString(R.string.commit_success));

				finish();
			} else {
				CommonUtils.showToast(this, r.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this,
					getResources().getString(R.string.toastreturn));
		}
	}

	final void submitWorkOrder() {
		new Thread(new SubmitTask(this)).start();
	}

	/**
	 * Returns true when a required field is empty, after a toast for the first empty field in the
	 * order date, type, content, decoration. It returns false only when all four have text, so
	 * callers must treat true as the signal to stop.
	 */
	final boolean validateInput() {
		if (CommonUtils.isEmpty(dateText.getText().toString())) {
			CommonUtils.showToast(this,
					getResources().getString(R.string.violation_date_isnull));
		} else if (CommonUtils.isEmpty(typeText.getText().toString())) {
			CommonUtils.showToast(this,
					getResources().getString(R.string.violation_type_isnull));
		} else if (CommonUtils.isEmpty(contentEdit.getText().toString())) {
			CommonUtils.showToast(this,
					getResources().getString(R.string.violation_content_isnull));
		} else if(CommonUtils.isEmpty(decorationText.getText().toString())) {
			CommonUtils.showToast(this, "装修申报不能为空");
		} else {
			return false;
		}

		return true;
	}

	/**
	 * 上传附件
	 */
	List pendingImages;
	/**
	 * Position in pendingImages of the image currently being uploaded; handleUploadResponse
	 * advances it and resets it to 0 on failure.
	 */
	int uploadIndex = 0;

	/**
	 * Only results with RESULT_OK reach the image list, so cancelled picks or captures add
	 * nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			imageList.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_creat_work_type_h);
		// initViews must run first because initData and bindListeners both use the view fields it
		// sets.
		initViews();
		initData();
		bindListeners();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.util_title_tv_k);
		projectText = (TextView) findViewById(R.id.ocrm_creat_work_type_h_tv);
		decorationText = (TextView) findViewById(R.id.ocrm_creat_work_type_h_tva);
		reporterText = (TextView) findViewById(R.id.ocrm_creat_work_type_h_tvb);
		dateText = (TextView) findViewById(R.id.ocrm_creat_work_type_h_tvc);
		statusText = (TextView) findViewById(R.id.ocrm_creat_work_type_h_tvd);
		reporterNameText = (TextView) findViewById(R.id.ocrm_creat_work_type_h_tve);
		currentDateText = (TextView) findViewById(R.id.ocrm_creat_work_type_h_tvf);
		typeText = (TextView) findViewById(R.id.ocrm_creat_work_type_h_tvg);
		buildingText = (TextView) findViewById(R.id.ocrm_creat_work_type_h_jzjg);
		
		houseText = (TextView) findViewById(R.id.ocrm_creat_work_type_h_fcxx);
		contentEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_h_eta);

		backImage = (ImageView) findViewById(R.id.util_title_back_iv_k);
		backImage.setVisibility(View.VISIBLE);
		takePhotoImage = (ImageView) findViewById(R.id.ocrm_creat_work_type_take_photo_k);
		submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_h_btn);
		cacheButton = (Button) findViewById(R.id.ocrm_creat_work_type_h_btn_cache);

		// The image list receives this activity and the take-photo view, and its onActivityResult
		// is fed from this activity's onActivityResult.
		imageList = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		imageList.setInitActivity(this);
		imageList.setUploadBtn(takePhotoImage);
	}

	/**
	 * Fills the form in three stages: fixed data (user names, status and type dictionaries,
	 * today's date), then project, building and house defaults from the online or offline path,
	 * then a saved draft that overrides those defaults.
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent.hasExtra("name"))
			titleText.setText(intent.getStringExtra("name"));

		cacheKey = intent.getStringExtra("cache_data_key");
		if (TextUtils.isEmpty(cacheKey)) {
			isNewCache = true;
			// A new draft key is the current time as a 14-digit yyyyMMddHHmmss string, so two
			// drafts started within the same second would share a key.
			cacheKey = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		}

		// Cached images are stored under a prefix that includes cacheKey, so they follow the
		// draft.
		imageList.setCachePreName("ocrm_create_work_file_h" + cacheKey);
		loadingDialog = new LoadingHelper(this);
		userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		userId = userPrefs.getString("UserId", null);
		reporterText.setText(userPrefs.getString("NickName", ""));

		reporterNameText.setText(userPrefs.getString("NickName", ""));

		DbHelper db = new DbHelper(this);
		// 获取状态列表
		statusList = db
				.queryDict("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='CorrectStatus')");
		// The first status row is the default. If the dictionary has no rows, statusId stays null
		// and the status text is unchanged.
		if (statusList != null && statusList.size() > 0) {
			statusId = (String) ((Map) statusList.get(0)).get("id");
			statusText.setText((CharSequence) ((Map) statusList.get(0)).get("text"));
		}
		// 获取违章类型列表
		illegalTypeList = db
				.queryDict("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='IllegalType')");
		// This helper is closed here, and later queries open new DbHelper instances.
		db.close();

		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		currentDateText.setText(f.format(System.currentTimeMillis()));

		// With a network, projects come from the server through loadUserData. Only the offline
		// branch below reads projects from the local database. A saved draft is restored in both cases.
		if (CommonUtils.isNetworkAvailable(this)) {
			// Online, projects arrive asynchronously through loadUserData. A fresh helper is
			// opened because the draft restore below still queries buildings and houses.
			loadingDialog.show();
			loadUserData();
			db = new DbHelper(this);
		} else {
			try {
				// "manage" holds a JSON array of objects with an Id field. An empty or unparsable
				// value throws into the catch below and leaves the project fields unset.
				JSONArray objs = new JSONArray(userPrefs
						.getString("manage", ""));

				db = new DbHelper(this);

				if (objs != null && objs.length() > 0) {
					String[] str = new String[objs.length()];
					for (int i = 0; i < objs.length(); i++) {
						try {
							// An element without Id leaves str[i] null, which quoteSql turns into
							// 'null'.
							str[i] = objs.getJSONObject(i).getString("Id");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// Builds the IN list; ids A and B yield 'A','B'.
					String searchString = "";
					for (int i = 0; i < str.length; i++) {
						searchString += quoteSql(str[i]);
						if (i != str.length - 1) {
							searchString += ",";
						}
					}
					String sql = "select ProjectId,ProjectName from project where ManagementId in("
							+ searchString + ")order by ManagementID,ProjectName";
					// Same first-project, first-building, first-house cascade as
					// handleProjectResponse, but projects come from the local table ordered by
					// ManagementID, then ProjectName.
					projectList = db.queryProjects(sql, 1);
					if (projectList != null && projectList.size() > 0) {
						projectId = (String) ((Map) projectList.get(0))
								.get("id");
						projectText.setText((CharSequence) ((Map) projectList.get(0))
								.get("text"));

						db = new DbHelper(this);

						sql = "select BuildingName,BuildingInfoId from building where BuildingName!='匿名楼' and ProjectId="
								+ quoteSql((String) ((Map) projectList.get(0)).get("id"));

						buildingList = db.queryBuildings(sql);
						if (buildingList != null && buildingList.size() > 0) {
							buildingId = (String) ((Map) buildingList.get(0))
									.get("id");
							buildingText
									.setText((CharSequence) ((Map) buildingList
											.get(0)).get("text"));

							sql = "select HouseInfoId,HouseName from house where HouseName!='匿名房'"
									+ "and BuildingInfoId="
									+ quoteSql((String) ((Map) buildingList.get(0))
											.get("id"));
							houseList = db.queryHouses(sql);
							if (houseList != null && houseList.size() > 0) {
								houseId = (String) ((Map) houseList.get(0))
										.get("id");
								houseText
										.setText((CharSequence) ((Map) houseList
												.get(0)).get("text"));
							}

						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

			// Draft restore runs in both branches, but only when the content key is non-empty, so
			// a draft saved with empty content is not restored.
			String cachePosition = CacheUtil.getString(
					this,
					"ocrm_cache",
					"ocrm_create_work_postion_defalut_h" + cacheKey);
			if (!CommonUtils.isEmpty(cachePosition)) {
				contentEdit
						.setText(CacheUtil
								.getString(this,
										"ocrm_cache",
										"ocrm_create_work_postion_defalut_h"
												+ cacheKey)); // 内容描述
				projectText.setText(CacheUtil.getString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_one" + cacheKey)); // 项目
				dateText.setText(CacheUtil.getString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_two" + cacheKey));
				typeText.setText(CacheUtil.getString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_three" + cacheKey));
				buildingText.setText(CacheUtil.getString(this, "ocrm_cache",
						"ocrm_create_work_postion_h_four" + cacheKey));
				houseText.setText(CacheUtil.getString(
						this,
						"ocrm_cache",
						"ocrm_create_work_postion_h_five" + cacheKey)); // 房产信息
				decorationText.setText(CacheUtil.getString(
						this,
						"ocrm_cache",
						"ocrm_create_work_postion_h_six" + cacheKey)); // 装修申报

				// Id keys pair with fields differently from text keys: h_one holds the project
				// text but h_one_id holds the decoration id, and h_five_id holds the project id.
				// Any code that writes these keys must use the same pairing.
				decorationId = CacheUtil
						.getString(this, "ocrm_cache",
								"ocrm_create_work_postion_h_one_id" + cacheKey);
				statusId = CacheUtil
						.getString(this, "ocrm_cache",
								"ocrm_create_work_postion_h_two_id" + cacheKey);
				typeId = CacheUtil
						.getString(this, "ocrm_cache",
								"ocrm_create_work_postion_h_three_id"
										+ cacheKey);
				buildingId = CacheUtil
						.getString(this, "ocrm_cache",
								"ocrm_create_work_postion_h_four_id" + cacheKey);
				projectId = CacheUtil
						.getString(this, "ocrm_cache",
								"ocrm_create_work_postion_h_five_id" + cacheKey);
				houseId = CacheUtil
						.getString(this, "ocrm_cache",
								"ocrm_create_work_postion_h_six_id" + cacheKey);
				
				// Building and house lists are reloaded for the restored ids, so their popups
				// offer choices under the draft's project and building.
				buildingList = db.queryBuildings("select BuildingName,BuildingInfoId from building where BuildingName!='匿名楼' and ProjectId="
						+ quoteSql(projectId));
				houseList = db.queryHouses("select HouseInfoId,HouseName from house where HouseName!='匿名房'"
						+ "and BuildingInfoId="
						+ quoteSql(buildingId));
			}
			db.close();
			// Decorations are fetched only when online and a project id is already known at this
			// point.
			if (CommonUtils.isNetworkAvailable(this) && !CommonUtils.isEmpty(projectId)) {
				loadingDialog.show();
				loadDecorationItems();
			}
	}

	private void bindListeners() {
		backImage.setOnClickListener(new BackClickListener5(this));
		submitButton.setOnClickListener(new SubmitClickListener4(this));

		// The helper is attached to dateText when constructed, and the object itself is not kept.
		new DatePickerHelper(this, dateText, false);

		decorationText.setOnClickListener(new DecorationClickListener(this));
		projectText.setOnClickListener(new ProjectClickListener4(this));
		buildingText.setOnClickListener(new BuildingClickListener4(this));
		houseText.setOnClickListener(new HouseClickListener4(this));
		typeText.setOnClickListener(new TypeClickListener2(this));
		cacheButton.setOnClickListener(new CacheClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds the popup only on the first call. The adapter is bound to the projectList object
	 * present then, so a list assigned later, such as by handleProjectResponse, does not appear in
	 * it. If projectList was null at that time, the popup stays empty.
	 */
	final void showProjectPopup(View anchor) {

		if (projectPopup == null) {

			LayoutInflater inflater = LayoutInflater.from(this);
			LinearLayout contentView = (LinearLayout) inflater.inflate(
					R.layout.pop_util_listview, null);

			ListView listView = (ListView) contentView
					.findViewById(R.id.pop_util_listview_lv);

			if (projectList != null)
				listView.setAdapter(new SimpleAdapter(this, projectList,
						R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv }));

			projectPopup = new PopupWindow(anchor);
			projectPopup.setWidth(projectText.getWidth());
			projectPopup.setHeight(LayoutParams.WRAP_CONTENT);
			// A background drawable is set so outside touches can dismiss the popup, and
			// setFocusable lets it take key events such as back.
			projectPopup.setBackgroundDrawable(new BitmapDrawable());
			projectPopup.setOutsideTouchable(true);
			projectPopup.setFocusable(true);
			projectPopup.setContentView(contentView);
			projectPopup.showAsDropDown(anchor, 0, 0);

			listView.setOnItemClickListener(new ProjectItemClickListener3(this));
		} else
			projectPopup.showAsDropDown(anchor, 0, 0);
	}

	/**
	 * Built once like the project popup, bound to the decorationList present at the first open.
	 */
	final void showDecorationPopup(View anchor) {
		if (decorationPopup == null) {

			LayoutInflater inflater = LayoutInflater.from(this);
			LinearLayout contentView = (LinearLayout) inflater.inflate(
					R.layout.pop_util_listview, null);

			ListView listView = (ListView) contentView
					.findViewById(R.id.pop_util_listview_lv);

			if (decorationList != null)
				listView.setAdapter(new SimpleAdapter(this, decorationList,
						R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv }));

			decorationPopup = new PopupWindow(anchor);
			decorationPopup.setWidth(decorationText.getWidth());
			decorationPopup.setHeight(LayoutParams.WRAP_CONTENT);
			decorationPopup.setBackgroundDrawable(new BitmapDrawable());
			decorationPopup.setOutsideTouchable(true);
			decorationPopup.setFocusable(true);
			decorationPopup.setContentView(contentView);
			decorationPopup.showAsDropDown(anchor, 0, 0);

			listView.setOnItemClickListener(new DecorationItemClickListener(this));
		} else
			decorationPopup.showAsDropDown(anchor, 0, 0);
	}
	
	/**
	 * Unlike the project popup, each reopen rebinds buildingAdapter. Code that replaces
	 * buildingList must therefore also replace buildingAdapter for the new choices to appear.
	 */
	final void showBuildingPopup(View anchor) {
		if (buildingPopup == null) {

			LayoutInflater inflater = LayoutInflater.from(this);
			LinearLayout contentView = (LinearLayout) inflater.inflate(
					R.layout.pop_util_listview_2, null);

			buildingListView = (ListView) contentView
					.findViewById(R.id.pop_util_lv);

			if (buildingList != null) {
				buildingAdapter = new SimpleAdapter(this, buildingList,
						R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				buildingListView.setAdapter(buildingAdapter);
			}

			buildingPopup = new PopupWindow(anchor);
			buildingPopup.setWidth(buildingText.getWidth());
			buildingPopup.setHeight(LayoutParams.WRAP_CONTENT);
			buildingPopup.setBackgroundDrawable(new BitmapDrawable());
			buildingPopup.setOutsideTouchable(true);
			buildingPopup.setFocusable(true);
			buildingPopup.setContentView(contentView);
			buildingPopup.showAsDropDown(anchor, 0, 0);

			buildingListView
					.setOnItemClickListener(new BuildingItemClickListener3(this));
		} else {
			// If buildingList was null when the popup was built, buildingAdapter is null here and
			// the list stays empty.
			buildingListView.setAdapter(buildingAdapter);
			buildingPopup.showAsDropDown(anchor, 0, 0);
		}
	}

	/**
	 * Mirrors showBuildingPopup: houseAdapter is rebound on each reopen and must be replaced
	 * together with houseList.
	 */
	void showHousePopup(View anchor) {
		if (housePopup == null) {

			LayoutInflater inflater = LayoutInflater.from(this);
			LinearLayout contentView = (LinearLayout) inflater.inflate(
					R.layout.pop_util_listview_2, null);

			houseListView = (ListView) contentView.findViewById(R.id.pop_util_lv);

			if (houseList != null) {
				houseAdapter = new SimpleAdapter(this, houseList,
						R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				houseListView.setAdapter(houseAdapter);
			}

			housePopup = new PopupWindow(anchor);
			housePopup.setWidth(houseText.getWidth());
			housePopup.setHeight(LayoutParams.WRAP_CONTENT);
			housePopup.setBackgroundDrawable(new BitmapDrawable());
			housePopup.setOutsideTouchable(true);
			housePopup.setFocusable(true);
			housePopup.setContentView(contentView);
			housePopup.showAsDropDown(anchor, 0, 0);

			houseListView.setOnItemClickListener(new HouseItemClickListener3(this));
		} else {
			houseListView.setAdapter(houseAdapter);
			housePopup.showAsDropDown(anchor, 0, 0);
		}
	}
	/**
	 * Built once with a DictListAdapter over illegalTypeList. The adapter is kept in
	 * illegalTypeAdapter, and the dismiss listener is attached only on the first open.
	 */
	final void showTypePopup(View anchor) {

		if (typePopup == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			LinearLayout contentView = (LinearLayout) inflater.inflate(
					R.layout.pop_util_listview, null);

			ListView listView = (ListView) contentView
					.findViewById(R.id.pop_util_listview_lv);

			illegalTypeAdapter = new com.pelrolio.palmtop.adapter.DictListAdapter(
					this, illegalTypeList, listView);
			listView.setAdapter(illegalTypeAdapter);

			typePopup = new PopupWindow(anchor);
			typePopup.setWidth(typeText.getWidth());
			typePopup.setHeight(LayoutParams.WRAP_CONTENT);
			typePopup.setBackgroundDrawable(new BitmapDrawable());
			typePopup.setOutsideTouchable(true);
			typePopup.setFocusable(true);
			typePopup.setContentView(contentView);
			typePopup.showAsDropDown(anchor, 0, 0);

			listView.setOnItemClickListener(new IllegalTypeItemClickListener(this));
			typePopup.setOnDismissListener(new TypePopupDismissListener(this));
		} else
			typePopup.showAsDropDown(anchor, 0, 0);
	}
}
