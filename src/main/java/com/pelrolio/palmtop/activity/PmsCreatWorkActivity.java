/*
 * Runs the form for creating a work order, or for drafting one step's work data and handing it
 * back to the calling screen. initData fills the fields from several sources: intent extras, a
 * cached draft in the "pms_cache" store, the "manage" list in the user_info preferences, and the
 * local data dictionary. The on*Result methods parse JSON strings held in the *ResultJson fields.
 * Attachments form a chain: each upload result stores one file id and starts the next upload, and
 * after the last one the order is submitted. Drafts are stored under keys ending in cacheKey and
 * are listed in a comma-joined history entry, which saveAndExit adds to and clearWorkCache removes
 * from.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.activity.v2.model.ObjectInfo;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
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

public class PmsCreatWorkActivity extends BaseActivity {

	Handler uiHandler = new ResultHandler(this);

	/**
	 * Store name shared with PmsCreatWorkAndHistoryActivity, which reads the same history key from
	 * it.
	 */
	private static final String CACHE_NAME = "pms_cache";
	/**
	 * Each per-draft key is a constant below plus cacheKey. For example, with cacheKey "abc" the
	 * description key is "pms_create_work_descabc".
	 */
	private static final String PRE_PMS_CREATE_WORK_PRE = "pms_create_work_";
	/**
	 * Holds the cacheKeys of saved drafts as one comma-joined string, for example "abc,def".
	 */
	private static final String PRE_PMS_CREATE_WORK_HISTORY = PRE_PMS_CREATE_WORK_PRE
			+ "history_list";
	private static final String PRE_PMS_CREATE_WORK_MANAGEMENT_TV = PRE_PMS_CREATE_WORK_PRE
			+ "management_tv";
	private static final String PRE_PMS_CREATE_WORK_MANAGEMENT_ID = PRE_PMS_CREATE_WORK_PRE
			+ "management_id";

	private static final String PRE_PMS_CREATE_WORK_POSTION = PRE_PMS_CREATE_WORK_PRE
			+ "postion";
	private static final String PRE_PMS_CREATE_WORK_DESC = PRE_PMS_CREATE_WORK_PRE
			+ "desc";

	/**
	 * Passed to imageListView as the prefix for this draft's cached images.
	 */
	private static final String PRE_PMS_CREATE_WORK_FILE = PRE_PMS_CREATE_WORK_PRE
			+ "file";

	/**
	 * Each *ResultJson field is read by its on*Result method, which treats null as a failed
	 * request.
	 */
	String createResultJson = null;
	String queryResultJson = null;
	String uploadResultJson = null;
	String principalResultJson = null;
	/**
	 * When true, saveAndExit records cacheKey in the history list even for step drafts.
	 */
	boolean isCreate = false;

	/**
	 * Identifies this draft in the cache. It comes from the cache_data_key extra, a timestamp for
	 * a new draft, or stepId with an optional preName prefix: preName "p" and stepId "7" give
	 * "p7".
	 */
	private String cacheKey;

	/**
	 * Position of the next attachment to upload and of its id in attachArray. Every failure path
	 * resets it to 0 so that a retry starts over.
	 */
	int uploadIndex = 0;
	/**
	 * Sent back as the result code by returnToCaller and as the "pos" extra by returnWorkData.
	 */
	private int stepPos;
	private int stepIndex;

	/**
	 * Non-empty means step-draft mode: checkInput skips the object and position checks, and exits
	 * hand data back to the caller instead of just finishing.
	 */
	String stepId;
	private String preName;

	/**
	 * When true, saveAndExit skips imageListView.saveCache().
	 */
	private boolean returnData;

	private Button cacheSubmitButton;
	LinearLayout searchLayout;
	CacheImageHorizontalListView imageListView;
	/**
	 * True only when no cache_data_key extra was given; saveAndExit adds a non-step draft to the
	 * history only in that case.
	 */
	private boolean isNewCache = false;



	/**
	 * Must run before initData, which writes into these views and into imageListView.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
				.setText(getString(R.string.creat_work));
		titleBackIv = (ImageView) findViewById(R.id.util_title_back_iv);
		titleBackIv.setVisibility(View.VISIBLE);
		categoryView = (TextView) findViewById(R.id.pms_creat_work_tvb);
		manageNameView = (TextView) findViewById(R.id.pms_creat_work_tva);
		principalNameView = (TextView) findViewById(R.id.pms_creat_work_tvc);
		objectNameView = (TextView) findViewById(R.id.pms_creat_work_tvf);

		positionEdit = (EditText) findViewById(R.id.pms_creat_work_eta);
		descEdit = (EditText) findViewById(R.id.pms_creat_work_etb);
		submitButton = (Button) findViewById(R.id.pms_creat_work_btn);

		contentLayout = (LinearLayout) findViewById(R.id.pms_creat_work_ll);
		contentScroll = (ScrollView) findViewById(R.id.pms_creat_work_sv);

		questionEdit = (EditText) findViewById(R.id.pms_creat_work_et);

		resultListView = (ListView) findViewById(R.id.pms_creat_work_lv);
		secondaryButton = (Button) findViewById(R.id.pms_creat_work_btna);

		uploadBtnIv = (ImageView) findViewById(R.id.util_title_back_ivc);

		searchLayout = (LinearLayout) findViewById(R.id.pms_creat_work_search_view);

		uploadBtnIv.setVisibility(View.VISIBLE);

		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		imageListView.setInitActivity(this);
		// The title-bar upload icon is made visible above and handed to the image list.
		imageListView.setUploadBtn(uploadBtnIv);
		cacheSubmitButton = (Button) findViewById(R.id.pms_cache_work_btn);
	}

	PopupWindow categoryPopup = null;

	PopupWindow managePopup = null;

	/**
	 * Builds the management popup once, as wide as manageNameView, and reuses it on later calls.
	 * Its adapter is attached only if manageList already exists on the first show, so a popup
	 * built while manageList is null stays empty.
	 */
	final void showManagePopup(View v) {
		if (managePopup == null) {
			LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.pop_util_listview_2, null);
			ListView categoryListView = (ListView) viewGroup
					.findViewById(R.id.pop_util_lv);
			if (manageList != null) {
				categoryListView.setAdapter(new SimpleAdapter(this,
						manageList, R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv }));
			}
			managePopup = new PopupWindow(v);
			managePopup.setWidth(manageNameView.getWidth());
			managePopup.setHeight(LayoutParams.WRAP_CONTENT);
			// A background drawable lets outside touches dismiss the popup on older Android
			// releases.
			managePopup.setBackgroundDrawable(new BitmapDrawable());
			managePopup.setOutsideTouchable(true);
			managePopup.setFocusable(true);
			managePopup.setContentView(viewGroup);
			managePopup.showAsDropDown(v, 0, 0);
			categoryListView
					.setOnItemClickListener(new ManageItemClickListener(this));
		} else {
			managePopup.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * Same lazy build-once pattern as showManagePopup, using categoryList and categoryView's
	 * width.
	 */
	void showCategoryPopup(View v) {
		if (categoryPopup == null) {
			LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.pop_util_listview_2, null);
			ListView categoryListView = (ListView) viewGroup.findViewById(
					R.id.pop_util_lv);
			if (categoryList != null) {
				categoryListView.setAdapter(new SimpleAdapter(this,
						categoryList, R.layout.sp_simple_list_item_1,
						new String[] { "text" }, new int[] {
								R.id.sp_simple_list_item_1_tv }));
			}
			categoryPopup = new PopupWindow(v);
			categoryPopup.setWidth(categoryView.getWidth());
			categoryPopup.setHeight(LayoutParams.WRAP_CONTENT);
			categoryPopup.setBackgroundDrawable(new BitmapDrawable());
			categoryPopup.setOutsideTouchable(true);
			categoryPopup.setFocusable(true);
			categoryPopup.setContentView(viewGroup);
			categoryPopup.showAsDropDown(v, 0, 0);
			categoryListView
					.setOnItemClickListener(new CategoryItemClickListener(this));
		} else {
			categoryPopup.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * Sources are applied in order, and later ones override earlier ones. The object name is set
	 * from order_object, then from the first "objects" entry, then from the ObjectName extra. The
	 * position is set from order_object, the cached draft, "objects", then the Position extra.
	 */
	private void initData() {
		SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
		userId = sharedPreferences.getString("UserId", "");
		final Intent intent = getIntent();//获取前一页面传过来的值
		cacheKey = intent.getStringExtra("cache_data_key");
		// No key was passed, so this is a new draft keyed by the current time to the second.
		if (TextUtils.isEmpty(cacheKey)) {
			isNewCache = true;
			cacheKey = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
		}
		if (intent.hasExtra("order_object") && intent.getSerializableExtra("order_object") != null) {
			orderObject = (ObjectInfo) intent.getSerializableExtra("order_object");
			objectNameView.setText(orderObject.getObjectName());
			positionEdit.setText(orderObject.getPosition());
			objectId = orderObject.getObjectId();
		}
		if (intent.hasExtra("prename")) {
			preName = intent.getStringExtra("prename");
		}
		returnData = intent.getBooleanExtra("returndata", false);
		// In step mode cacheKey becomes stepId, or preName plus stepId, so reopening the same step
		// restores the same management, position, description and images.
		if (intent.hasExtra("step_id")) {
			if (!TextUtils.isEmpty(intent.getStringExtra("step_id"))) {
				stepId = intent.getStringExtra("step_id");
				stepPos = intent.getIntExtra("pos", 0);
				stepIndex = intent.getIntExtra("index", 0);
				cacheKey = stepId;
				if (!CommonUtils.isEmpty(preName)) {
					cacheKey = preName + stepId;
				}
				manageNameView.setText(CacheUtil.getString(this, CACHE_NAME,
						PRE_PMS_CREATE_WORK_MANAGEMENT_TV + cacheKey));
				manageId = CacheUtil.getString(this, CACHE_NAME,
						PRE_PMS_CREATE_WORK_MANAGEMENT_ID + cacheKey);
				positionEdit.setText(CacheUtil.getString(this, CACHE_NAME,
						PRE_PMS_CREATE_WORK_POSTION + cacheKey));
				descEdit.setText(CacheUtil.getString(this, CACHE_NAME,
						PRE_PMS_CREATE_WORK_DESC + cacheKey));
				imageListView.setCachePreName(PRE_PMS_CREATE_WORK_FILE
						+ cacheKey);
			}
		}
		if (intent.hasExtra("objects")) {
			if (intent.getStringExtra("objects") != null
					&& !intent.getStringExtra("objects").equals("")) {
				// objectsArray is assigned before any element is read, so a parse error partway
				// through still leaves it set.
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(intent
							.getStringExtra("objects"));
					objectsArray = jsonArray;
					if (jsonArray.length() > 0) {
						JSONObject object = jsonArray.getJSONObject(0);
						objectNameView.setText(object.getString("ObjectName"));
						positionEdit.setText(object.getString("Position"));
						objectId = object.getString("ObjectID");
					}
					// Every object becomes a result row with "text", "id" and "pos" keys, the same
					// shape onQueryResult builds.
					workListData = new ArrayList();
					for (int i = 0; i < jsonArray.length(); i++) {
						Map map = new HashMap();
						map.put("text", jsonArray.getJSONObject(i).getString(
								"ObjectName"));
						map.put("id", jsonArray.getJSONObject(i).getString(
								"ObjectID"));
						map.put("pos", jsonArray.getJSONObject(i).getString(
								"Position"));
						workListData.add(map);
					}
					SimpleAdapter adapter = new SimpleAdapter(this,
							workListData, R.layout.lv_simple_list_item_1,
							new String[] { "text" }, new int[] { R.id.lv_simple_list_item_1_tv });
					resultListView.setAdapter(adapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// A management id passed in is fixed: the view is disabled, so the popup cannot change it.
		if (intent.hasExtra("manageId")) {
			manageId = intent.getStringExtra("manageId");
			manageNameView.setText(intent.getStringExtra("manageName"));
			manageNameView.setEnabled(false);
		} else {
			// An absent "manage" preference reads as "", which makes the JSONArray constructor
			// throw. The exception is caught, manageArray stays null, and no list is built.
			JSONArray manageArray = null;
			try {
				manageArray = new JSONArray(sharedPreferences.getString(
						"manage", ""));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (manageArray != null && manageArray.length() > 0) {
				manageList = new ArrayList();
				for (int i = 0; i < manageArray.length(); i++) {
					Map map = new HashMap();
					try {
						map.put("id", manageArray.getJSONObject(i)
								.getString("Id"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						map.put("text", manageArray.getJSONObject(i)
								.getString("Name"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					manageList.add(map);
					// The first entry becomes the default only when no management id was restored
					// from a cached draft.
					if (i == 0) {
						if (CommonUtils.isEmpty(manageId)) {
							try {
								manageNameView.setText(manageArray
										.getJSONObject(i).getString("Name"));
								manageId = manageArray.getJSONObject(i)
										.getString("Id");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		dbHelper = new DbHelper(this);
		// A passed category id wins. Otherwise the first child of the WorkCategory dictionary
		// entry, ordered by Code, becomes the default.
		if (intent.hasExtra("categoryId")) {
			categoryId = intent.getStringExtra("categoryId");
			if (!CommonUtils.isEmpty(categoryId)) {
				categoryView.setText(intent.getStringExtra("categoryName"));
			}
		}
		if (CommonUtils.isEmpty(categoryId)) {
			categoryList = dbHelper
					.queryList("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code='WorkCategory') order by Code");
			if (categoryList != null && categoryList.size() > 0) {
				categoryId = ((String) ((Map) categoryList.get(0)).get("id"));
				categoryView.setText((CharSequence) ((Map) categoryList.get(0))
						.get("text"));
			}
		}
		progressHelper = new LoadingHelper(this);
		progressHelper.show();
		// The passed principal also becomes the executor that returnWorkData sends back when no
		// picker is in use.
		if (intent.hasExtra("PrincipalID")) {
			principalId = intent.getStringExtra("PrincipalID");
			principalName = intent.getStringExtra("PrincipalName");
			executorId = principalId;
			principalNameView.setText(principalName);
		}
		if (intent.hasExtra("ObjectName")) {
			objectNameView.setText(intent.getStringExtra("ObjectName"));
			objectId = intent.getStringExtra("ObjectID");
		}
		if (intent.hasExtra("Position")) {
			positionEdit.setText(intent.getStringExtra("Position"));
		}
		if (intent.hasExtra("QuestionDesc")) {
			descEdit.setText(intent.getStringExtra("QuestionDesc"));
		}
		// Only the enabled case starts the object request. The other case closes the loading
		// indicator right away.
		if (principalNameView.isEnabled()) { //是否可编辑
			requestObjectList();//请求对象列表
		} else {
			progressHelper.dismiss();
		}

		if (intent.hasExtra("is_create")) {
			isCreate = intent.getBooleanExtra("is_create", false);
		}
	}

	private void bindListeners() {
		titleBackIv.setOnClickListener(new BackClickListener3(this));
		submitButton.setOnClickListener(new SubmitClickListener3(this));
		cacheSubmitButton
				.setOnClickListener(new CacheSubmitClickListener(this));
		categoryView.setOnClickListener(new CategoryClickListener(this));
		manageNameView.setOnClickListener(new ManageClickListener(this));
		objectNameView.setOnClickListener(new ObjectClickListener(this));
		secondaryButton.setOnClickListener(new SecondaryClickListener(this));
		resultListView.setOnItemClickListener(new ResultItemClickListener(this));
		principalNameView.setOnClickListener(new PrincipalClickListener(this));
	}

	/**
	 * Step drafts need only a description. Other orders also need a linked object and a position.
	 * The first missing field shows a toast and returns false.
	 */
	final boolean checkInput() {
		if (CommonUtils.isEmpty(stepId)) {
			if (TextUtils.isEmpty(objectId)) {
				CommonUtils.showToast(this, "关联对象不能为空");
				return false;
			}
			if (TextUtils.isEmpty(positionEdit.getText().toString())) {
				CommonUtils.showToast(this, "位置不能为空");
				return false;
			}
		}
		if (TextUtils.isEmpty(descEdit.getText().toString())) {
			CommonUtils.showToast(this, "问题描述不能为空");
			return false;
		}
		return true;
	}

	/**
	 * Each of these four methods starts a new thread that runs its task with this activity.
	 */
	final void requestObjectList() {
		new Thread(new ObjectListTask(this)).start();
	}

	final void submitWorkOrder() {
		new Thread(new SubmitTask2(this)).start();
	}

	final void requestPrincipalList() {
		new Thread(new PrincipalListTask(this)).start();
	}

	final void uploadAttachment() {
		new Thread(new AttachmentUploadTask(this)).start();
	}

	private ObjectInfo orderObject;

	private ImageView titleBackIv;

	/**
	 * 管理处
	 */
	TextView manageNameView;
	/**
	 * 任务类别
	 */
	TextView categoryView;
	/**
	 * 位置
	 */
	EditText positionEdit;
	/**
	 * 负责人
	 */
	TextView principalNameView;
	/**
	 * 问题描述
	 */
	EditText descEdit;
	EditText questionEdit;
	/**
	 * 提交按钮
	 */
	private Button submitButton;
	/**
	 * 关联对象
	 */
	TextView objectNameView;
	LinearLayout contentLayout;
	ScrollView contentScroll;
	ListView resultListView;
	Button secondaryButton;

	/**
	 * Rows are maps with "id" and "text" keys, read in initData from the dictionary query.
	 */
	private ArrayList categoryList = null;
	JSONArray objectsArray;
	private ArrayList manageList = null;
	private ArrayList workListData = null;
	ArrayList principalList = null;
	/**
	 * When set, returnWorkData takes the executor from it instead of executorId.
	 */
	ValueSelector executorPicker = null;
	/**
	 * Set from the PrincipalID extra or from the first user in onPrincipalResult.
	 */
	String executorId = null;
	String manageId = null;
	String categoryId = null;
	String objectId = null;
	private ImageView uploadBtnIv;
	String userId = null;
	private String principalId;
	String principalName;

	/**
	 * Only successful results reach the image list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			imageListView.onActivityResult(requestCode, resultCode, data);
		}
	}

	LoadingHelper progressHelper = null;
	private DbHelper dbHelper;

	/**
	 * Gets one {"FileGuid": id} object per uploaded file, placed at uploadIndex. Because
	 * put(index, value) replaces, a retry from 0 overwrites the earlier entries.
	 */
	JSONArray attachArray = null;
	/**
	 * Its size ends the upload chain in onUploadResult.
	 */
	List attachFiles = null;

	private String uploadStatus = null;

	/**
	 * 附件上传返回
	 */
	final void onUploadResult() throws JSONException {
		// With three files: after the first success uploadIndex is 1 and the next upload starts.
		// After the third it is 3, which is not below 3, so the order is submitted.
		if (uploadResultJson != null) {
			final JSONObject response = new JSONObject(uploadResultJson);
			if (response.getBoolean("Result")) {
				JSONObject fileObject = new JSONObject();
				// Only the first Data element's ID is kept for this file.
				fileObject.put("FileGuid", response.getJSONArray("Data")
						.getJSONObject(0).getString("ID"));
				if (attachArray == null) {
					attachArray = new JSONArray();
				}
				attachArray.put(uploadIndex, fileObject);
				uploadIndex++;
				if (uploadIndex < attachFiles.size()) {
					uploadAttachment();
				} else {
					submitWorkOrder();
				}
			} else {
				uploadResultJson = null;
				uploadIndex = 0;
				CommonUtils.showToast(this, response.getString("Message"));
				progressHelper.dismiss();
			}
		} else {
			uploadResultJson = null;
			uploadIndex = 0;
			CommonUtils.showToast(this, "上传附件失败，未知错误");
			progressHelper.dismiss();
		}
	}

	/**
	 * 对象查询返回
	 */
	final void onQueryResult() throws JSONException {
		// Replaces the result list with the returned objects. An empty Data array and a null
		// response both show the "empty result" toast.
		if (queryResultJson != null) {
			JSONObject jsonObject = new JSONObject(queryResultJson);
			if (jsonObject.getBoolean("Result")) {
				JSONArray dataArray = jsonObject.getJSONArray("Data");
				workListData = new ArrayList();
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject item = dataArray.getJSONObject(i);
					Map map = new HashMap();
					map.put("text", item.getString("Name"));
					map.put("id", item.getString("Id"));
					map.put("pos", item.getString("Position"));
					workListData.add(map);
				}
				SimpleAdapter simpleAdapter = new SimpleAdapter(this,
						workListData, R.layout.lv_simple_list_item_1,
						new String[] { "text" }, new int[] { R.id.lv_simple_list_item_1_tv });
				resultListView.setAdapter(simpleAdapter);
				if (workListData.size() == 0) {
					CommonUtils.showToast(this, "查询结果为空");
				}
			} else {
				CommonUtils.showToast(this, jsonObject.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "查询结果为空");
		}
	}

	/**
	 * 提交
	 * @throws JSONException
	 */
	final void onSubmitResult() throws JSONException {
		// finish() does not stop this method, so the cache is still cleared. A failure resets the
		// upload state so that the next submit uploads every attachment again.
		if (createResultJson != null) {
			JSONObject jsonObject = new JSONObject(createResultJson);
			if (jsonObject.getBoolean("Result")) {
				CommonUtils.showToast(this, "创建派工单成功");
				finish();
				clearWorkCache();
			} else {
				uploadResultJson = null;
				uploadIndex = 0;
				CommonUtils.showToast(this, jsonObject.getString("Message"));
			}
		} else {
			uploadResultJson = null;
			uploadIndex = 0;
			CommonUtils.showToast(this, "创建派工单失败");
		}
	}

	/**
	 * Removes this draft's position, description and management entries and drops cacheKey from
	 * the history. For example, history "a,b" with cacheKey "a" becomes "b", and history "a" alone
	 * is removed entirely.
	 */
	private void clearWorkCache() {
		CacheUtil.remove(this, CACHE_NAME, PRE_PMS_CREATE_WORK_POSTION + cacheKey);
		CacheUtil.remove(this, CACHE_NAME, PRE_PMS_CREATE_WORK_DESC + cacheKey);
		String almostHistory = CacheUtil.getString(this, CACHE_NAME,
				PRE_PMS_CREATE_WORK_HISTORY);
		CacheUtil.remove(this, CACHE_NAME,
				PRE_PMS_CREATE_WORK_MANAGEMENT_TV + cacheKey);
		CacheUtil.remove(this, CACHE_NAME,
				PRE_PMS_CREATE_WORK_MANAGEMENT_ID + cacheKey);
		List historyList = CommonUtils.splitToList(almostHistory, ",");
		if (historyList.contains(cacheKey)) {
			if (historyList.indexOf(cacheKey) >= 0) {
				historyList.remove(cacheKey);
			}
			if (historyList.size() == 0) {
				CacheUtil.remove(this, CACHE_NAME, PRE_PMS_CREATE_WORK_HISTORY);
			} else {
				CacheUtil.putString(this, CACHE_NAME, PRE_PMS_CREATE_WORK_HISTORY,
						CommonUtils.join(historyList, ","));
			}
		}
		imageListView.saveCache();
	}

	/**
	 * The first returned user becomes the default executor and the shown principal. The full list
	 * is kept in principalList.
	 */
	final void onPrincipalResult() throws JSONException {
		if (principalResultJson != null) {
			final JSONObject jsonObject = new JSONObject(principalResultJson);
			if (jsonObject.getBoolean("Result")) {
				JSONArray dataArray = jsonObject.getJSONArray("Data");
				principalList = new ArrayList();
				for (int i = 0; i < dataArray.length(); i++) {
					Map map = new HashMap(); //key值 可随意定义，需要取按此key取值
					map.put("text", dataArray.getJSONObject(i).getString("UserName"));
					map.put("id", dataArray.getJSONObject(i).getString("UserID"));
					principalList.add(map);
					if (i == 0) {
						executorId = dataArray.getJSONObject(i).getString(
								"UserID");
						principalNameView.setText(dataArray.getJSONObject(i)
								.getString("UserName"));
					}
				}
			} else {
				CommonUtils.showToast(this, jsonObject.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "无法获取负责人，未知错误");
		}
	}

	/**
	 * Reports the step as not checked. The result code is stepPos rather than RESULT_OK.
	 */
	final void returnToCaller() {
		Intent intent = new Intent();
		intent.putExtra("CheckResult", false);
		intent.putExtra("step_id", stepId);
		setResult(stepPos, intent);
		finish();
	}

	/**
	 * Returns the form's values to the caller with RESULT_OK. The category id travels as "Subject"
	 * and the images as "AttachFiles".
	 */
	private void returnWorkData() {
		Intent intent = new Intent();
		intent.putExtra("QuestionDesc", descEdit.getText().toString());
		intent.putExtra("ObjectID", objectId);
		intent.putExtra("step_id", stepId);
		intent.putExtra("index", stepIndex);
		intent.putExtra("pos", stepPos);
		intent.putExtra("Subject", categoryId);
		if (executorPicker == null) {
			intent.putExtra("ExecutorID", executorId);
		} else {
			intent.putExtra("ExecutorID", executorPicker.getSelectedId());
		}
		intent.putExtra("Position", positionEdit.getText().toString());
		intent.putExtra("AttachFiles", imageListView.getAllImages());
		if (!CommonUtils.isEmpty(preName)) {
			intent.putExtra("prename", preName);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Saves position, description and management under cacheKey. It adds cacheKey to the history
	 * for new non-step drafts, or whenever isCreate is set, without duplicating it. It then
	 * finishes for normal drafts or hands the data back for step drafts.
	 */
	final void saveAndExit() {
		CacheUtil.putString(this, CACHE_NAME, PRE_PMS_CREATE_WORK_POSTION + cacheKey,
				positionEdit.getText().toString());
		CacheUtil.putString(this, CACHE_NAME, PRE_PMS_CREATE_WORK_DESC + cacheKey,
				descEdit.getText().toString());
		CacheUtil.putString(this, CACHE_NAME,
				PRE_PMS_CREATE_WORK_MANAGEMENT_TV + cacheKey, manageNameView
						.getText().toString());
		CacheUtil.putString(this, CACHE_NAME,
				PRE_PMS_CREATE_WORK_MANAGEMENT_ID + cacheKey, manageId);
		if (TextUtils.isEmpty(stepId)) {
			if (isNewCache) {
				String history = CacheUtil.getString(this, CACHE_NAME,
						PRE_PMS_CREATE_WORK_HISTORY);
				List historyList = CommonUtils.splitToList(history, ",");
				if (!historyList.contains(cacheKey)) {
					historyList.add(cacheKey);
					CacheUtil.putString(this, CACHE_NAME,
							PRE_PMS_CREATE_WORK_HISTORY,
							CommonUtils.join(historyList, ","));
				}
			}
		}
		if (isCreate) {
			String history = CacheUtil.getString(this, CACHE_NAME,
					PRE_PMS_CREATE_WORK_HISTORY);
			List historyList = CommonUtils.splitToList(history, ",");
			if (!historyList.contains(cacheKey)) {
				historyList.add(cacheKey);
				CacheUtil.putString(this, CACHE_NAME, PRE_PMS_CREATE_WORK_HISTORY,
						CommonUtils.join(historyList, ","));
			}
		}
		if (!returnData) {
			imageListView.saveCache();
		}
		if (TextUtils.isEmpty(stepId)) {
			finish();
		} else {
			returnWorkData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_creat_work);

		// Views first, then data that fills them, then listeners that read the loaded state.
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * On the back key, with the form visible it leaves, handing the step back to the caller
	 * for step drafts. Otherwise it hides the search results and shows the form again. Every key
	 * returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (contentScroll.getVisibility() == View.VISIBLE) {
				if (!CommonUtils.isEmpty(stepId)) {
					returnToCaller();
				} else {
					finish();
				}
			} else {
				// Search results are showing, so they are hidden and the form is shown again.
				contentLayout.setVisibility(View.GONE);
				contentScroll.setVisibility(View.VISIBLE);
			}
		}
		return false;
	}

}
