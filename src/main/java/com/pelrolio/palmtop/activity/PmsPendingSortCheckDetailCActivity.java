/*
 * Shows one pending sort check: the intent's detail JSON is flattened into one list row per check
 * content, and each row's check value and log are kept in the pms_cache store under a key made
 * from the check ID plus the row's step ID. Results from child screens fill two parallel
 * collections, stepIds and distriOrders, which must stay aligned because saving and clearing pair
 * stepIds.get(i) with order i. Submitting walks the orders with currentIndex and uploads each
 * order's attachment images before the background submit. handleSaveResult then clears this
 * check's cache and finishes on success.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.PendingSortCheckAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheKeys;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PmsPendingSortCheckDetailCActivity extends BaseActivity {

	/** TITLE文本 标题 **/
	private ImageView titleBackImage, titleUploadImage;
	private TextView titleText;
	/** 按钮 **/
	private Button hiddenButton, secondButton, cacheButton;
	private ListView detailList;

	/** 底部的记录项 **/
	private TextView pathText, methodText, createdTimeText;

	/** 选取的照片显示组件 用于缓存操作的组件 **/
	CacheImageHorizontalListView imageListView;

	/** 对话框 **/
	LoadingHelper progressDialog = null;
	/**
	 * Raw reply of the submit; handleSaveResult treats null as a failed request and otherwise
	 * reads its Result and Message fields.
	 */
	String saveResult = null;
	/**
	 * Read from the user_info preferences in readIntent and passed to every ImageUploadTask; stays
	 * null if no user is stored.
	 */
	String userId = null;

	/** 综合检查详情 **/
	String detailJson = null;
	/** 综合检查项 **/
	String parentId = null;
	/** 数据结果 **/
	private ArrayList<HashMap<String, String>> checkItems = null;
	/**
	 * Created only when the detail JSON parses; loadCache skips its per-row loop while it is null.
	 */
	PendingSortCheckAdapter adapter = null;

	/** 存放配制单对象 **/
	JSONArray distriOrders = null;
	/** 上传结果对象 **/
	JSONArray uploadedFiles = null;
	/** 将要上传文件的列表 **/
	List uploadPaths = null;
	/** 上传文件的返回结果 **/
	private String uploadResult = null;
	/** 用于标记将要上传文件的索引 **/
	private int uploadIndex = 0;

	/** 当前校验对象的ID列表 **/
	private List stepIds = new ArrayList();

	/** 存放日志信息 **/
	public Map checkLogs = new HashMap();

	/** 当前处理的工单 **/
	int currentIndex = 0;

	Handler handler = new CheckDetailCHandler(this);

	/**
	 * 加载缓存
	 */
	private void loadCache() {
		// Runs only after parseDetail built both the rows and the adapter; without a detail extra
		// both stay null and nothing is restored per row. The key suffix is parentId followed by
		// the row's step ID, the same form saveCache and clearCacheAndFinish use.
		for (int i = 0; checkItems != null && adapter != null && i < checkItems.size(); i++) {
			String id = parentId + checkItems.get(i).get("step_id");
			adapter.setCheckValue(i, CacheUtil.getInt(this,
					"pms_cache",
					"pms_pending_sort_check_detailc_item_check_value" + id));

			String item = CacheUtil.getString(this,
					"pms_cache",
					"pms_pending_sort_check_detailb_x_item_log" + id);
			// Empty cached logs are not put into checkLogs, so saveCache writes an empty string
			// for that row again.
			if (!CommonUtils.isEmpty(item)) {
				checkLogs.put(id, item);
			}
		}

		// 加载缓存数据对象
		String data = CacheUtil.getString(this,
				"pms_cache",
				"pms_pending_sort_cache_data_all" + parentId);
		// 读取缓存的步骤ID
		stepIds = CommonUtils.splitToList(CacheUtil.getString(this,
				"pms_cache",
				"pms_pending_sort_step_ids" + parentId),
				",");

		// distriOrders keeps the empty array from readIntent when nothing is cached or the cached
		// text fails to parse, while stepIds is always replaced by the cached list.
		if (!TextUtils.isEmpty(data)) {
			try {
				distriOrders = new JSONArray(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化界面
	 */
	private void bindViews() {
		titleText = (TextView) findViewById(R.id.util_title_tv);
		titleBackImage = (ImageView) findViewById(R.id.util_title_back_iv);
		titleBackImage.setVisibility(View.VISIBLE);
		hiddenButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_b_btna);
		// The first button of the shared layout is hidden; only secondButton and cacheButton get
		// listeners.
		hiddenButton.setVisibility(View.GONE);
		secondButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_b_btnb);
		detailList = (ListView) findViewById(R.id.pms_pending_sort_check_detail_b_lv);
		// 底部项
		pathText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_b_tvc);
		methodText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_b_tvd);
		createdTimeText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_b_tvcd);
		// 照片上传组件
		titleUploadImage = (ImageView) findViewById(R.id.util_title_back_ivc);
		titleUploadImage.setVisibility(View.VISIBLE);
		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		imageListView.setInitActivity(this);
		// The title upload icon is shown and handed to the image list, which uses it as its upload
		// button.
		imageListView.setUploadBtn(titleUploadImage);
		cacheButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_b_cache);
	}

	/**
	 * 读取INTENT传递值
	 */
	@SuppressWarnings("unchecked")
	private void readIntent() {
		// Both arrays start empty, so later length() calls and puts work even when no detail or
		// cache exists.
		uploadedFiles = new JSONArray();
		distriOrders = new JSONArray();

		progressDialog = new LoadingHelper(this);

		userId = getSharedPreferences("user_info", MODE_PRIVATE).getString(
				"UserId", null);

		Intent intent = getIntent();
		if (intent.hasExtra("title")) {
			titleText.setText(intent.getStringExtra("title"));
		}

		// Without a detail extra, parentId, checkItems and adapter stay null.
		if (intent.hasExtra("detail")) {
			detailJson = intent.getStringExtra("detail");
			parseDetail();
		}
	}

	/**
	 * 解析综合检查详情
	 */
	private void parseDetail() {
		try {
			if (!CommonUtils.isEmpty(detailJson)) {
				JSONObject obj = new JSONObject(detailJson);
				Log.i("Item", detailJson);
				// Rows are appended, so the list is only created on the first parse.
				if (checkItems == null) {
					checkItems = new ArrayList<HashMap<String, String>>();
				}
				methodText.setText(obj.getString("Method"));
				// getString throws JSONException when a key is absent, which ends the whole parse
				// in the catch below; an empty Path or CreatedTime just leaves the view's existing
				// text.
				if (!CommonUtils.isEmpty(obj.getString("Path")))
					pathText.setText(obj.getString("Path"));
				if (!CommonUtils.isEmpty(obj.getString("CreatedTime")))
					createdTimeText.setText(obj.getString("CreatedTime"));

				parentId = obj.getString("ID");

				JSONArray itemList = obj.getJSONArray("CheckItemList");
				// Each check item gives one row per entry in its PMSCheckContents, so items with 3
				// and 2 contents give 5 rows. Every row copies the parent's name, date, owner unit
				// and category fields and carries its ContentID as step_id.
				for (int i = 0; i < itemList.length(); i++) {
					JSONObject item = itemList.getJSONObject(i);
					JSONArray ckContents = item
							.getJSONArray("PMSCheckContents");
					for (int j = 0; j < ckContents.length(); j++) {
						JSONObject content = ckContents.getJSONObject(j);
						HashMap<String, String> hm = new HashMap<String, String>();
						hm.put("title", item.getString("Name"));
						hm.put("order_name", obj.getString("Name"));
						hm.put("check_date", obj.getString("CheckDate"));
						hm.put("manageId", obj.getString("OwnerUnitID"));
						hm.put("manageName", obj.getString("OwnerUnitName"));
						hm.put("categoryId", obj.getString("CategoryID"));
						hm.put("categoryName", obj.getString("CategoryName"));
						hm.put("content", content.getString("Content"));
						hm.put("step_id", content.getString("ContentID"));
						hm.put("parentID", parentId);
						checkItems.add(hm);
					}
				}
				adapter = new PendingSortCheckAdapter(this, checkItems,
						parentId, "ContentID");
				detailList.setAdapter(adapter);
				CommonUtils.setListViewHeight(detailList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void bindListeners() {
		titleBackImage.setOnClickListener(new CheckDetailCBackClickListener(this));
		secondButton.setOnClickListener(new CheckDetailCSecondButtonClickListener(this));
		cacheButton.setOnClickListener(new CheckDetailCCacheClickListener(this));
	}

	/**
	 * 检验所有确认的问题
	 */
	final boolean validateQuestions() {
		// Stops at the first order whose QuestionDesc is empty, shows a toast and returns false. A
		// JSONException, such as an order without a QuestionDesc key, is only logged and the
		// method returns true.
		try {
			for (int i = 0; i < distriOrders.length(); i++) {
				JSONObject obj = distriOrders.getJSONObject(i);
				if (CommonUtils.isEmpty(obj.getString("QuestionDesc"))) {
					CommonUtils.showToast(PmsPendingSortCheckDetailCActivity.this,
							"问题描述不能为空");
					return false;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 保存缓存
	 */
	final void saveCache() {
		// 保存图片缓存
		imageListView.saveCache();

		// Needs checkItems and adapter to exist. Each adapter check value is read by row index and
		// cast to Integer. Rows without a log get an empty string, so a log cached earlier is
		// overwritten.
		for (int i = 0; i < checkItems.size(); i++) {
			String id = parentId + checkItems.get(i).get("step_id");
			CacheUtil.putInt(this,
					"pms_cache",
					"pms_pending_sort_check_detailc_item_check_value" + id,
					((Integer) adapter.getCheckValues().get(i)).intValue());
			if (checkLogs.containsKey(id)) {
				String item = (String) checkLogs.get(id);
				CacheUtil.putString(this,
						"pms_cache",
						"pms_pending_sort_check_detailb_x_item_log" + id, item);
			} else {
				CacheUtil.putString(this,
						"pms_cache",
						"pms_pending_sort_check_detailb_x_item_log" + id, "");
			}
		}

		// 缓存存储列表
		String cheKey = CacheKeys.buildKey(this, CacheKeys.PENDING_SORT_CACHE_IDS);
		String checklistStr = CacheUtil.getString(this, "pms_cache", cheKey);
		List checklist = CommonUtils.splitToList(checklistStr, ",");
		// parentId joins the shared list of cached checks only if absent, so repeated saves don't
		// duplicate it: "a,b" becomes "a,b,c" once and stays so.
		if (!checklist.contains(parentId)) {
			checklist.add(parentId);
			CacheUtil.putString(this, "pms_cache", cheKey, CommonUtils.join(checklist,
					","));
		}

		// With no orders recorded, no order keys are written, and earlier step-ID and order keys
		// for this check stay in place.
		if (stepIds.size() > 0) {
			// 缓存步骤ID
			CacheUtil.putString(this,
					"pms_cache",
					"pms_pending_sort_step_ids" + parentId,
					CommonUtils.join(stepIds, ","));
			// 缓存工单对象
			CacheUtil.putString(this,
					"pms_cache",
					"pms_pending_sort_cache_data_all" + parentId,
					distriOrders.toString());
			// Order i is stored under stepIds.get(i), which relies on both collections being
			// aligned. A failure on one order is logged and the loop goes on with the next.
			for (int i = 0; i < distriOrders.length(); i++) {
				try {
					JSONObject cache = distriOrders.getJSONObject(i);
					CacheUtil.putString(this,
							"pms_cache",
							"pms_create_work_postion" + parentId
									+ stepIds.get(i),
							cache.getString("Position"));
					CacheUtil.putString(this,
							"pms_cache",
							"pms_create_work_desc" + parentId
									+ stepIds.get(i),
							cache.getString("QuestionDesc"));
					CacheUtil.putString(this,
							"pms_cache",
							"pms_create_work_file" + parentId
									+ stepIds.get(i),
							cache.getString("AttachFiles"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 提交信息到服务器
	 */
	private void submitInBackground() {
		// The submit runs on a separate thread, and the runnable gets this activity.
		new Thread(new CheckDetailCSubmitRunnable(this)).start();
	}

	/**
	 * 上传图片
	 */
	final void uploadFile() {
		// Uploads with the list in uploadPaths; handleUploadResult calls this again after each
		// success until uploadIndex reaches uploadPaths.size().
		new ImageUploadTask(PmsPendingSortCheckDetailCActivity.this,
				new CheckDetailCUploadHandler(this), userId, uploadPaths).execute();
	}

	/**
	 * 上传附件
	 */
	final void uploadAttachments() {
		// Handles the order at currentIndex. Once currentIndex reaches the number of orders,
		// including when there are none, it submits instead.
		if (distriOrders.length() > currentIndex) {
			try {
				// 获取当前工单
				List paths = new ArrayList();
				JSONObject order = distriOrders.getJSONObject(currentIndex);
				String files = order.getString("AttachFiles");
				// 解析缓存的附件列表
				if (!TextUtils.isEmpty(files)) {
					// 附件对象
					JSONObject fileObj = new JSONObject(files);
					// zoom_pics holds paths joined by '&'; empty pieces are skipped, so
					// "a.jpg&&b.jpg" gives two paths.
					String[] images = fileObj.getString("zoom_pics").split("&");
					for (int i = 0; i < images.length; i++) {
						if (!TextUtils.isEmpty(images[i])) {
							paths.add(images[i]);
						}
					}
					// Only a non-empty path list starts an upload, reported to the attachment
					// upload handler. Otherwise the method recurses to the next order: with two
					// orders that have no attachments, it goes straight to submitInBackground.
					if (paths.size() > 0) {
						new ImageUploadTask(
								PmsPendingSortCheckDetailCActivity.this,
								new CheckDetailCAttachmentUploadHandler(this), userId, paths).execute();
					} else {
						currentIndex++;
						uploadAttachments();
					}
				} else {
					currentIndex++;
					uploadAttachments();
				}
			} catch (JSONException e) {
				// 上传错误
				progressDialog.dismiss();
				// A malformed order or attachment object stops the chain: the dialog is dismissed
				// and no submit happens.
				CommonUtils.showToast(PmsPendingSortCheckDetailCActivity.this,
						getResources().getString(R.string.qrdatacollect_toast_six));
				e.printStackTrace();
			}
		} else {
			submitInBackground();
		}
	}

	/**
	 * 清除缓存和关闭界面
	 */
	private void clearCacheAndFinish() {
		// 清除缓存照片
		imageListView.clearCache();

		// 清除缓存步骤ID
		CacheUtil.remove(this, "pms_cache", "pms_pending_sort_step_ids"
				+ parentId);
		// 清除缓存
		for (int i = 0; i < checkItems.size(); i++) {
			// Removes the check value, item_all and log keys of every row, each keyed by parentId
			// plus the step ID.
			CacheUtil.remove(this,
					"pms_cache",
					"pms_pending_sort_check_detailc_item_check_value"
							+ parentId + checkItems.get(i).get("step_id"));
			CacheUtil.remove(this,
					"pms_cache",
					"pms_pending_sort_check_detailb_x_item_all" + parentId
							+ checkItems.get(i).get("step_id"));
			CacheUtil.remove(this,
					"pms_cache",
					"pms_pending_sort_check_detailb_x_item_log" + parentId
							+ checkItems.get(i).get("step_id"));
		}

		// Per-order keys are overwritten with empty strings, not removed; stepIds.get(i) pairs
		// with order i as in saveCache.
		for (int i = 0; i < distriOrders.length(); i++) {
			try {
				CacheUtil.putString(this,
						"pms_cache",
						"pms_create_work_postion" + parentId
								+ stepIds.get(i), "");
				CacheUtil.putString(this,
						"pms_cache",
						"pms_create_work_desc" + parentId
								+ stepIds.get(i), "");
				CacheUtil.putString(this,
						"pms_cache",
						"pms_create_work_file" + parentId
								+ stepIds.get(i), "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 移除ID缓存
		String cacheKey = CacheKeys.buildKey(this, CacheKeys.PENDING_SORT_CACHE_IDS);
		List checkIds = CommonUtils.splitToList(CacheUtil.getString(this, "pms_cache",
				cacheKey), ",");
		// Drops this check from the shared list of cached checks.
		if (checkIds.contains(parentId)) {
			checkIds.remove(parentId);
			CacheUtil.putString(this, "pms_cache", cacheKey, CommonUtils.join(
					checkIds, ","));
		}
		// An ordered broadcast with deal=true goes out before the screen closes.
		Intent intent = new Intent();
		intent.putExtra("deal", true);
		intent.setAction("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");
		sendOrderedBroadcast(intent, null);
		finish();
	}

	/**
	 * 处理提交结果
	 * 
	 * @throws JSONException
	 */
	final void handleSaveResult() throws JSONException {
		// 判断是否提交成功
		if (saveResult != null) {
			// Result true clears this check's cache and closes the screen; false shows the
			// server's Message. A missing key throws to the caller.
			JSONObject resultObj = new JSONObject(saveResult);
			if (resultObj.getBoolean("Result")) {
				CommonUtils.showToast(PmsPendingSortCheckDetailCActivity.this,
						"处理成功");
				clearCacheAndFinish();
			} else {
				CommonUtils.showToast(PmsPendingSortCheckDetailCActivity.this,
						resultObj.getString("Message"));
			}
		} else {
			CommonUtils.showToast(PmsPendingSortCheckDetailCActivity.this,
					getResources().getString(R.string.qrdatacollect_toast_six));
		}
	}

	/**
	 * 处理上传结果
	 * 
	 * @throws JSONException
	 */
	final void handleUploadResult() throws JSONException {
		// 处理图片上传结果
		if (uploadResult != null) {
			// Only the ID of the first Data entry is recorded as a FileGuid in uploadedFiles.
			JSONObject resultObj = new JSONObject(uploadResult);
			if (resultObj.getBoolean("Result")) {
				JSONObject file = new JSONObject();
				file.put("FileGuid",
						resultObj.getJSONArray("Data").getJSONObject(0)
								.getString("ID"));
				// 将上传结果保存
				uploadedFiles.put(file);
				// With three paths, the third success sets uploadIndex to 3 and starts the submit
				// instead of another upload.
				uploadIndex++;
				if (uploadIndex < uploadPaths.size()) {
					uploadFile();
				} else {
					submitInBackground();
				}
			} else {
				// On a failed or missing result the dialog is dismissed and the upload chain
				// stops.
				CommonUtils.showToast(PmsPendingSortCheckDetailCActivity.this,
						resultObj.getString("Message"));
				progressDialog.dismiss();
			}
		} else {
			CommonUtils.showToast(PmsPendingSortCheckDetailCActivity.this,
					getString(R.string.upload_file_error_msg));
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Child screens return the row position as resultCode. RESULT_OK is -1, so these two
			// branches never run for it, and the position picks the step ID from checkItems.
			if (resultCode > -1 && data.hasExtra("distriorder")) {
				try {
					JSONObject cache = new JSONObject(data
							.getStringExtra("distriorder"));
					// 缓存数据到数组
					String rowStepId = checkItems.get(resultCode).get("step_id");
					// An order for a known step replaces its entry in place; a new step is
					// appended to both stepIds and distriOrders, so their positions stay matched.
					int orderIndex = stepIds.indexOf(rowStepId);
					if (orderIndex > -1) {
						distriOrders.put(orderIndex, cache);
					} else {
						stepIds.add(rowStepId);
						distriOrders.put(cache);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// 判断复选框勾选和是否已处理状态
			if (resultCode > -1 && data.hasExtra("CheckResult")) {
				// An unchecked result clears the row's box and drops its step and order at the
				// same position; remove gets an int here, so it removes by position.
				if (!data.getBooleanExtra("CheckResult", false)) {
					// 清除已勾选状态
					adapter.clearCheck(resultCode);
					adapter.notifyDataSetChanged();
					String step_id = checkItems.get(resultCode).get("step_id");
					// 已保存对象中将数据移除
					if (stepIds.contains(step_id)) {
						int index = stepIds.indexOf(step_id);
						stepIds.remove(index);
						distriOrders = CommonUtils.removeAt(index,
								distriOrders);
					}
				}
			}
		}
		// 检验日志
		if (requestCode == 1000) {
			if (data != null) {
				if (data.hasExtra("CheckLog")) {
					// Logs are stored under parentID plus checkId, the same key form saveCache
					// builds from parentId plus step_id.
					String parentID = data.getStringExtra("parentID");
					String checkId = data.getStringExtra("checkId");
					checkLogs.put(parentID + checkId,
							data
									.getStringExtra("CheckLog"));
				}
			}
		}

		// Only RESULT_OK brings a new or edited order and picked photos.
		if (resultCode == RESULT_OK) {
			if (data != null && data.hasExtra("step_id")) {
				// 缓存工单信息
				String step_id = data.getStringExtra("step_id");
				JSONObject order = new JSONObject();
				try {
					order.put("QuestionDesc", data
							.getStringExtra("QuestionDesc"));
					order.put("ObjectID",
							data.getStringExtra("ObjectID"));
					order.put("Position",
							data.getStringExtra("Position"));
					order.put("Subject", data.getStringExtra("Subject"));
					order.put("ExecutorID", data
							.getStringExtra("ExecutorID"));
					order.put("AttachFiles", data
							.getStringExtra("AttachFiles"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// An existing step is removed from both collections and appended again, which
				// moves it to the end: stepIds a,b,c with b updated become a,c,b, and the orders
				// follow in the same order. remove(step_id) here removes by value.
				if (!stepIds.contains(step_id)) {
					stepIds.add(step_id);
					distriOrders.put(order);
				} else {
					// 获取索引并删除以前数据
					int index = stepIds.indexOf(step_id);
					stepIds.remove(step_id);
					distriOrders = CommonUtils.removeAt(index,
							distriOrders);
					distriOrders.put(order);
					stepIds.add(step_id);
				}

				// 缓存列表中添加ID
				String key = CacheKeys.buildKey(this, CacheKeys.PENDING_SORT_CACHE_IDS);
				List ids = CommonUtils.splitToList(CacheUtil.getString(this, "pms_cache",
						key), ",");
				// The check is added to the cached-check list as soon as an order exists, even
				// before saveCache runs.
				if (!ids.contains(parentId)) {
					ids.add(parentId);
					CacheUtil.putString(this,
							"pms_cache",
							CacheKeys.buildKey(this,
									CacheKeys.PENDING_SORT_CACHE_IDS),
							CommonUtils.join(ids,
									","));
				}
			}

			// 读取选择的照片并保存
			imageListView.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle bunle) {
		super.onCreate(bunle);
		setContentView(R.layout.activity_pms_pending_sort_check_detail_b);
		// Views must exist before readIntent fills them. setCachePreName needs parentId from the
		// intent, and loadCache needs both the adapter and parentId, so this call order matters.
		bindViews();
		readIntent();
		bindListeners();
		imageListView.setCachePreName(parentId);
		loadCache();
	}
}
