/*
 * Shows one inspection record passed in as JSON, lets the user set a check value per row, and
 * keeps deal forms and notice forms returned from other screens, with a local draft that can be
 * restored and a final submit. onCreate finds the views, parses the detail into one row per check
 * content, restores the draft keyed by the record ID, and then attaches the listeners. Deal and
 * notice forms each live in three index-aligned structures: an ID list, a data array and a detail
 * array. onActivityResult, moveFailedItems and saveDraft always edit the three together.
 * Submitting is a chain: attachFiles go up one at a time through uploadAttachment and
 * handleUploadResult, then each deal row's files, then each notice row's files, and then the
 * submit thread. handleSubmitResult turns a successful reply into clearing the draft and
 * finishing.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.CheckItemAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheKeys;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.LogUtil;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡查检查详情页
 */
public class PmsPendingSortCheckDetailBActivity extends BaseActivity {

	private ImageView titleBackIcon;
	TextView titleText;
	private Button buttonA;
	private Button buttonB;
	private Button cacheButton;

	private ListView listView;

	private TextView pathText;
	private TextView createdTimeText;
	private TextView methodText;
	
	private ImageView uploadIcon;

	CacheImageHorizontalListView cacheImageList;

	/**
	 * Set from the detail's ID. Every cache key for this record ends with it, and it is also the
	 * image list's cache prefix and each row's parentID.
	 */
	String recordId;
	LoadingHelper uploadHelper = null;
	/**
	 * Read by handleSubmitResult, where null counts as an unknown failure.
	 */
	String submitResponse = null;
	String userId = null;

	String detailJson = null;

	String ownerUnitId = null;
	String categoryId = null;
	String ownerUnitName = null;
	String categoryName = null;


	/**
	 * One HashMap per check content, in parse order. Position i matches the adapter's check value
	 * i.
	 */
	private ArrayList checkItems = null;
	CheckItemAdapter checkAdapter = null;

	/**
	 * Notice forms. Entry i here, in noticeDetails and in noticeIds always describes the same
	 * ContentID.
	 */
	JSONArray noticeArray = null;

	JSONArray dealArray = null; // 处理单数据
	
	/**
	 * handleUploadResult adds one FileGuid object per successful upload.
	 */
	JSONArray uploadedFiles = null;
	/**
	 * Keyed by recordId followed by checkId, so recordId "12" and checkId "3" give "123". It is
	 * filled from the cache and from request 1000 results, and saveDraft writes it back.
	 */
	public Map checkLogs = new HashMap();

	/**
	 * Uploaded in order; uploadIndex points at the next file.
	 */
	List attachFiles = null; // 待上传文件

	String uploadResponse = null;

	 int uploadIndex = 0; // 上传文件下标

	public Map checkMap = new HashMap();

	// 处理单中的ContentID和Content 通知单中的ContentID和Content
	private JSONArray dealDetails;
	private JSONArray noticeDetails;

	// 处理单中的ContentID 通知单中的ContentID
	private List dealIds = new ArrayList();

	private List noticeIds = new ArrayList();

	/**
	 * Cursor into dealArray for uploadDealAttachments. The code here moves it only past rows that
	 * have nothing to upload.
	 */
	int dealFileIndex = 0;

	int noticeFileIndex = 0;

	/**
	 * Receives NOTICE messages carrying the validation text from validateNotices and
	 * validateDeals.
	 */
	Handler handler = new MessageHandler(this);

	private void initViews() {
		titleText = (TextView) findViewById(R.id.util_title_tv);
		titleBackIcon = (ImageView) findViewById(R.id.util_title_back_iv);
		titleBackIcon.setVisibility(View.VISIBLE);

		buttonA = (Button) findViewById(R.id.pms_pending_sort_check_detail_b_btna);
		buttonB = (Button) findViewById(R.id.pms_pending_sort_check_detail_b_btnb);

		listView = (ListView) findViewById(R.id.pms_pending_sort_check_detail_b_lv);

		pathText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_b_tvc);
		createdTimeText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_b_tvcd);
		methodText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_b_tvd);
		
		// The title bar's extra icon is shown here, and initData later hands it to the image list
		// as its upload button.
		uploadIcon = (ImageView) findViewById(R.id.util_title_back_ivc);
		uploadIcon.setVisibility(View.VISIBLE);
		
		cacheButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_b_cache);

	}

	private void initData() {
		uploadedFiles = new JSONArray();
		uploadHelper = new LoadingHelper(this);
		noticeArray = new JSONArray();
		dealArray = new JSONArray();
		// 处理单中的ContentID和Content 通知单中的ContentID和Content
		noticeDetails = new JSONArray();

		dealDetails = new JSONArray();

		// Null when no UserId is stored. It is passed to every ImageUploadTask.
		userId = getSharedPreferences("user_info",
				Context.MODE_PRIVATE).getString("UserId", null);

		Intent intent = getIntent();
		if (intent.hasExtra("title")) {
			titleText.setText(intent.getStringExtra("title"));
		}

		// loadCache iterates checkItems and checkAdapter, and only parseDetail creates them, so
		// this screen expects a detail extra.
		if (intent.hasExtra("detail")) {
			detailJson = intent.getStringExtra("detail");
			parseDetail();
		}
		
		//加载缓存记录
		loadCache();

		// Set up after parsing so that the image cache prefix is the parsed recordId.
		cacheImageList = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		cacheImageList.setInitActivity(this);
		cacheImageList.setUploadBtn(uploadIcon);
		cacheImageList.setCachePreName(recordId);

	}

	/**
	 * Restores the draft that saveDraft wrote, using the same keys. The ID lists must come back in
	 * the same order as their arrays because positions are shared.
	 */
	@SuppressWarnings("unchecked")
	private void loadCache() {
		dealIds = CommonUtils.split(CacheUtil.getString(this, "pms_cache",
				"pms_pending_sort_check_b_listx_deal" + recordId), ",");
		noticeIds = CommonUtils.split(CacheUtil.getString(this, "pms_cache",
				"pms_pending_sort_check_b_listx_notices" + recordId), ",");
		
		String log;
		String checkKey;
		// Each row's key is recordId plus its checkId. The stored check value is restored by row
		// position, and a log is kept only when it is non-empty.
		for (int i = 0; i < checkItems.size(); i++) {
			checkKey = recordId + (String) ((HashMap) checkItems.get(i)).get("checkId");
			checkAdapter.setCheckValue(i, CacheUtil.getInt(this, "pms_cache",
					"pms_pending_sort_check_detailb_item_check_value" + checkKey));
			
			log = CacheUtil.getString(this, "pms_cache", "pms_pending_sort_check_detailb_x_item_log" + checkKey);
			if (!CommonUtils.isEmpty(log)) {
				checkLogs.put(checkKey, log);
			}
		}
		
		String dealJson = CacheUtil.getString(this, "pms_cache",
				"pms_pending_sort_check_detailb_all_deal" + recordId);
		String dealDetailJson = CacheUtil
				.getString(this, "pms_cache",
						"pms_pending_sort_check_detailb_all_deal_details" + recordId);

		try {
			// Details are parsed only when their data array was saved, because saveDraft writes
			// both or blanks both. A parse error in the deal JSON jumps to the catch, so the
			// notices are not restored either.
			if (!CommonUtils.isEmpty(dealJson)) {
				dealArray = new JSONArray(dealJson);
				dealDetails = new JSONArray(dealDetailJson);
			}

			String noticeJson = CacheUtil.getString(this, "pms_cache",
					"pms_pending_sort_check_detailb_all_notices" + recordId);
			String noticeDetailJson = CacheUtil.getString(this, "pms_cache",
					"pms_pending_sort_check_detailb_all_notices_details"
							+ recordId);

			if (!CommonUtils.isEmpty(noticeJson)) {
				noticeArray = new JSONArray(noticeJson);
				noticeDetails = new JSONArray(noticeDetailJson);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Overwrites with empty strings every key that saveDraft writes for this record, including
	 * each row's check value, log and item_all entry, and clears the image cache.
	 */
	private void clearCache() {
		cacheImageList.clearCache();
		// 清理处理单缓存
		CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_all_deal"
				+ recordId, "");
		CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_b_listx_deal" + recordId, "");
		
		CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_b_listx_notices"
				+ recordId, "");
		// 清理通知单缓存
		CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_all_notices"
				+ recordId, "");
		CacheUtil.put(this, "pms_cache",
				"pms_pending_sort_check_detailb_all_notices_details" + recordId,
				"");

		CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_all_deal"
				+ recordId, "");
		CacheUtil.put(this, "pms_cache",
				"pms_pending_sort_check_detailb_all_deal_details" + recordId,
				"");

		for (int i = 0; i < checkItems.size(); i++) {
			CacheUtil.put(
					this,
					"pms_cache",
					"pms_pending_sort_check_detailb_item_check_value" + recordId
							+ (String)(((HashMap)checkItems.get(i)).get("checkId")), "");
			CacheUtil.put(
					this,
					"pms_cache",
					"pms_pending_sort_check_detailb_x_item_all" + recordId
							+ (String)(((HashMap)checkItems.get(i)).get("checkId")), "");
			CacheUtil.put(
					this,
					"pms_cache",
					"pms_pending_sort_check_detailb_x_item_log" + recordId
							+ (String)(((HashMap)checkItems.get(i)).get("checkId")), "");
		}
		
		// The title text picks which draft-ID list, professional or general, loses recordId. The
		// list is rewritten only when the ID was present.
		String cacheKey = "";
		if (titleText.getText().equals("专业检查")) {
			cacheKey = CacheKeys.getCacheKey(this, CacheKeys.PROFESSIONAL_CHECK_IDS);
		} else {
			cacheKey = CacheKeys.getCacheKey(this, CacheKeys.GENERAL_CHECK_IDS);
		}
		List ids = CommonUtils.split(CacheUtil.getString(this, "pms_cache", cacheKey), ",");
		if (ids.contains(recordId)) {
			ids.remove(recordId);
			CacheUtil.put(this, "pms_cache", cacheKey, CommonUtils.join(ids, ","));
		}
	}

	private void parseDetail() {
		try {
			if (!CommonUtils.isEmpty(detailJson)) {
				// Any key missing from the detail makes getString throw. The catch below then
				// skips the remaining fields and the adapter setup.
				JSONObject orderDetail = new JSONObject(detailJson);

				if (checkItems == null) {
					checkItems = new ArrayList();
				}
				// 检查方式
				if (!CommonUtils.isEmpty(orderDetail.getString("Method"))) {
					methodText.setText(orderDetail.getString("Method"));
				}
				// 检查路线
				if (!CommonUtils.isEmpty(orderDetail.getString("Path"))) {
					pathText.setText(orderDetail.getString("Path"));
				}
				// 创建时间
				if (!CommonUtils.isEmpty(orderDetail.getString("CreatedTime"))) {
					createdTimeText.setText(orderDetail.getString("CreatedTime"));
				}

				// 类别id
				categoryId = orderDetail.getString("CategoryID");
				categoryName = orderDetail.getString("CategoryName");
				recordId = orderDetail.getString("ID");
				ownerUnitId = orderDetail.getString("OwnerUnitID");
				ownerUnitName = orderDetail.getString("OwnerUnitName");

				// Every content of every parent item becomes its own row. Parents with 3 and 2
				// contents give 5 rows, each repeating the order-level fields.
				JSONArray itemArray = orderDetail.getJSONArray("CheckItemList");

				// 遍历检查项
				for (int i = 0; i < itemArray.length(); i++) {
					// 父检查项
					JSONObject item = itemArray.getJSONObject(i);

					// 子检查项
					JSONArray contentArray = item.getJSONArray("PMSCheckContents");

					for (int j = 0; j < contentArray.length(); j++) {
						JSONObject content = contentArray.getJSONObject(j);

						// This local map shadows the checkMap field, which this loop never
						// touches.
						Map checkMap = new HashMap();
						// 父检查项Name
						checkMap.put("title", item.getString("Name"));
						// 检查单名称
						checkMap.put("order_name", orderDetail.getString("Name"));
						// 检查时间
						checkMap.put("check_date", orderDetail.getString("CheckDate"));
						// 检查内容
						checkMap.put("content", content.getString("Content"));
						checkMap.put("planName", orderDetail.getString("PlanName"));

						checkMap.put("checkId", content.getString("ContentID"));

						// parentID holds recordId, so parentID plus checkId in onActivityResult
						// gives the same string as checkKey.
						checkMap.put("parentID", recordId);

						checkMap.put("categoryId", categoryId);

						checkMap.put("CategoryName", categoryName);

						checkMap.put("manageId", ownerUnitId);

						// Stores the title as it was when the detail was parsed.
						checkMap.put("name", titleText.getText().toString());

						// Keeps the raw content JSON of this row.
						checkMap.put("detail", content.toString());
						checkItems.add(checkMap);
					}
				}

				// The adapter holds one check value per row, read back by position in saveDraft
				// and moveFailedItems.
				checkAdapter = new CheckItemAdapter(this, checkItems);
				listView.setAdapter(checkAdapter);

				CommonUtils.setListViewHeight(listView);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void bindListeners() {
		titleBackIcon.setOnClickListener(new BackClickListener(this));

		buttonB.setOnClickListener(new ButtonBClickListener(this));

		buttonA.setOnClickListener(new ButtonAClickListener(this));
		
		cacheButton.setOnClickListener(new CacheClickListener(this));
	}

	/**
	 * Persists the current forms, the ID lists, the images, each row's check value and log, and
	 * the whole arrays. It then records recordId in the professional or general draft list so the
	 * draft can be found again.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	final void saveDraft() {
		JSONObject map;
		JSONObject detail;
		try {
			// Runs first so that rows valued below 3 are dropped from both form sets before
			// anything is written.
			moveFailedItems();
			String contentId;
			// 当前处理单保存到本地
			for (int i = 0; i < dealArray.length(); i++) {
				map = dealArray.getJSONObject(i);
				// Relies on dealDetails being aligned with dealArray. The form type fields come
				// from the detail and the rest from the data.
				detail = dealDetails.getJSONObject(i);

				JSONObject dealMap = new JSONObject();
				dealMap.put("CheckDate", map.getString("CheckDate"));
				dealMap.put("order_type_id", detail.getString("order_type_id"));
				dealMap.put("order_type", detail.getString("order_type"));
				dealMap.put("ProblemDesc", map.getString("ProblemDesc"));
				dealMap.put("Repeat", map.getString("Repeat"));
				dealMap.put("DealOption", map.getString("DealOption"));
				dealMap.put("DeductJXXC", map.getString("DeductJXXC"));
				dealMap.put("DeductYXC", map.getString("DeductYXC"));
				dealMap.put("DealGrade", map.getString("DealGrade"));
				dealMap.put("IsNotice", map.getBoolean("IsNotice"));
				dealMap.put("TrainingNum", map.getString("TrainingNum"));
				dealMap.put("CancelAdjustment", map.getBoolean("CancelAdjustment"));
				dealMap.put("AwardsUnit", map.getString("AwardsUnit"));
				dealMap.put("DeductNXC", map.getString("DeductNXC"));
				dealMap.put("SelfExamNum", map.getString("SelfExamNum"));
				dealMap.put("RetentionEndDate", map.getString("RetentionEndDate"));
				dealMap.put("Demotion", map.getString("Demotion"));

				dealMap.put("IsAdviceQuit", map.getBoolean("IsAdviceQuit"));
				dealMap.put("IsAskQuit", map.getBoolean("IsAskQuit"));
				dealMap.put("IsDismiss", map.getBoolean("IsDismiss"));
				dealMap.put("AttachFiles", map.getString("AttachFiles"));

				dealMap.put("IsTerminateContract", map.getBoolean("IsTerminateContract"));

				contentId = detail.getString("ContentID");

				// One entry per form, keyed by recordId plus ContentID, the same key that
				// moveFailedItems and clearCache blank.
				CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_x_item_all"
						+ recordId + contentId, dealMap.toString());
				// Guards against duplicates, so a ContentID is listed once even after repeated
				// saves.
				if (!dealIds.contains(detail.getString("ContentID"))) {
					dealIds.add(detail.getString("ContentID"));
				}

			}

			// 当前通知单保存到本地
			String contentId1;
			for (int i = 0; i < noticeArray.length(); i++) {
				map = noticeArray.getJSONObject(i);
				detail = noticeDetails.getJSONObject(i);

				JSONObject dealMap = new JSONObject();
				dealMap.put("CheckDate", map.getString("CheckDate"));
				dealMap.put("order_type_id", detail.getString("order_type_id"));
				dealMap.put("order_type", detail.getString("order_type"));
				dealMap.put("ProblemDesc", map.getString("ProblemDesc"));
				dealMap.put("EndDate", map.getString("EndDate"));
				dealMap.put("AttachFiles", map.getString("AttachFiles"));

				contentId1 = detail.getString("ContentID");
				LogUtil.log("pms_pending_sort_check_detailb_x_item_all" + recordId + contentId1);
				CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_x_item_all"
						+ recordId + contentId1, dealMap.toString());

				// Same duplicate guard as for deals.
				if (!noticeIds.contains(detail.getString("ContentID"))) {
					noticeIds.add(detail.getString("ContentID"));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 记录当前处理单的ID
		String dealIdList = CommonUtils.join(dealIds, ",");
		// Stored comma-joined; loadCache splits it back in the same order.
		CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_b_listx_deal" + recordId, dealIdList);

		// 记录当前通知单的ID
		String noticeIdList = CommonUtils.join(noticeIds, ",");
		CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_b_listx_notices" + recordId, noticeIdList);

		cacheImageList.saveCache();

		String checkKey;
		// Each adapter value is cast to Integer, so the value list must be at least as long as
		// checkItems.
		for (int i = 0; i < checkItems.size(); i++) {
			checkKey = recordId + (String) ((HashMap) checkItems.get(i)).get("checkId");
			CacheUtil.put(this, "pms_cache", 
					"pms_pending_sort_check_detailb_item_check_value" + checkKey, ((Integer) checkAdapter.getCheckValues().get(i)).intValue());
			// Rows without a log get an empty string, which loadCache skips.
			if (this.checkLogs.containsKey(checkKey)) {
				String log = (String) this.checkLogs.get(checkKey);
				CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_x_item_log" + checkKey, log);
			} else {
				CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_x_item_log" + checkKey, "");
			}
		}
		
		
		// Empty strings mean no forms. loadCache then leaves the arrays empty and skips parsing
		// the details.
		if (dealArray.length() == 0) {
			CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_all_deal" + recordId, "");
			CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_all_deal_details" + recordId, "");

		} else {

			CacheUtil.put(this,
					"pms_cache",
					"pms_pending_sort_check_detailb_all_deal" + recordId,
					dealArray.toString());
			CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_all_deal_details" + recordId, dealDetails.toString());
		}

		if (noticeArray.length() == 0) {
			CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_all_notices" + recordId, "");
			CacheUtil.put(this,
					"pms_cache",
					"pms_pending_sort_check_detailb_all_notices_details" + recordId, "");
		} else {
			CacheUtil.put(this, "pms_cache",
					"pms_pending_sort_check_detailb_all_notices" + recordId,
					noticeArray.toString());
			CacheUtil.put(this, "pms_cache",
					"pms_pending_sort_check_detailb_all_notices_details" + recordId, noticeDetails.toString());
		}
		String cacheKey = "";
		if (titleText.getText().equals("专业检查")) {
			cacheKey = CacheKeys.getCacheKey(this, CacheKeys.PROFESSIONAL_CHECK_IDS);
		} else {
			cacheKey = CacheKeys.getCacheKey(this, CacheKeys.GENERAL_CHECK_IDS);
		}
		List ids = CommonUtils.split(CacheUtil.getString(this, "pms_cache", cacheKey), ",");
		// Adds recordId only once; rewrites the list only when it changes.
		if (!ids.contains(recordId)) {
			ids.add(recordId);
			CacheUtil.put(this, "pms_cache", cacheKey, CommonUtils.join(ids, ","));
		}
	}

	// 检查值小于3的条目从处理单和通知单中移除
	private void moveFailedItems() {
		List results = checkAdapter.getCheckValues();
		for (int i = 0; i < results.size(); i++) {
			// If row 4 has value 2 and its checkId sits at index 1 of dealIds, index 1 is removed
			// from dealIds, dealArray and dealDetails, and that form's item_all entry is blanked.
			if (((Integer) results.get(i)).intValue() < 3) {
				String s = (String) ((HashMap) checkItems.get(i)).get("checkId");
				if (dealIds.contains(s)) {
					int index = this.dealIds.indexOf(s);
					if (index >= 0) {
						dealIds.remove(index);
						// removeAt returns a new array, so the fields are reassigned to keep the
						// three structures aligned.
						dealArray = CommonUtils.removeAt(index, dealArray);
						dealDetails = CommonUtils.removeAt(index, dealDetails);
						
						CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_x_item_all" + recordId + s, "");

					}
				}
				
				if (noticeIds.contains(s)) {
					int noticeIndex = this.noticeIds.indexOf(s);
					if (noticeIndex >= 0) {
						noticeIds.remove(noticeIndex);
						noticeArray = CommonUtils.removeAt(noticeIndex, noticeArray);
						noticeDetails = CommonUtils.removeAt(noticeIndex, noticeDetails);
						CacheUtil.put(this, "pms_cache", "pms_pending_sort_check_detailb_x_item_all" + recordId + s, "");
					}
				}
			}
		}
	}

	// 提交数据
	private void submitInBackground() {
		// handleSubmitResult reads the reply from submitResponse.
		new Thread(new SubmitRunnable(this)).start();
	}

	// 校验通知单
	final boolean validateNotices() {
		boolean valid = true;

		JSONObject map;
		JSONObject detail;
		String msg = "";
		for (int i = 0; i < noticeArray.length(); i++) {
			try {
				map = noticeArray.getJSONObject(i);
				detail = noticeDetails.getJSONObject(i);

				// The row's Content text prefixes the message.
				String content = detail.getString("Content");
				if (TextUtils.isEmpty(map.getString("ProblemDesc"))) {
					valid = false;
					msg = content + " " +
							this.getString(R.string.check_problemdesc);
					// Stops at the first notice that has no ProblemDesc. Message NOTICE hands the text
					// to the handler. Rows that fail to parse are skipped and count as valid.
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (!valid) {
			Message msgTemp = new Message();
			msgTemp.what = MessageHandler.NOTICE;
			msgTemp.obj = msg;
			handler.sendMessage(msgTemp);
		}

		// False as soon as one notice lacks ProblemDesc. An empty noticeArray is valid.
		return valid;
	}

	// 校验处理单
	final boolean validateDeals() {
		boolean valid = true;

		JSONObject map;
		JSONObject detail;
		String msg = "";
		// Unlike validateNotices, this scans every row, and each later failure overwrites msg.
		// Only the last failing check of the last failing row is reported: a row missing both
		// ToDealUserID and DealOption reports the DealOption text.
		for (int i = 0; i < dealArray.length(); i++) {
			try {
				map = dealArray.getJSONObject(i);
				detail = dealDetails.getJSONObject(i);

				String content = detail.getString("Content");

				if (TextUtils.isEmpty(map.getString("ToDealUserID"))) {
					valid = false;
					msg = content + " " +
							this.getString(R.string.check_todealuser);
				}

				if (TextUtils.isEmpty(map.getString("ProblemDesc"))) {
					valid = false;
					msg = content + " " +
							this.getString(R.string.check_problemdesc);
				}

				if (TextUtils.isEmpty(map.getString("DealOption"))) {
					valid = false;
					msg = content + " " +
							this.getString(R.string.check_dealoption);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (!valid) {
			Message msgTemp = new Message();
			msgTemp.what = MessageHandler.NOTICE;
			msgTemp.obj = msg;
			handler.sendMessage(msgTemp);
		}

		return valid;
	}

	final void uploadAttachment() {
		// handleUploadResult calls this again for each remaining entry of attachFiles.
		new Thread(new UploadRunnable(this)).start();
	}

	/**
	 * The draft is cleared before finishing. The ordered broadcast carries deal set to true.
	 */
	private void finishWithResult() {
		clearCache();
		Intent intent = new Intent();
		intent.putExtra("deal", true);
		intent.setAction("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");

		sendOrderedBroadcast(intent, null);
		finish();
	}

	final void handleSubmitResult() throws JSONException {
		if (submitResponse != null) {
			// A false Result keeps the screen open and shows the server's Message.
			JSONObject resultJson = new JSONObject(submitResponse);
			if (resultJson.getBoolean("Result")) {

				CommonUtils.showToast(this, "处理成功");

				finishWithResult();
			} else {
				// Resets the attachment cursor, so a retry starts from the first file.
				uploadResponse = null;
				uploadIndex = 0;
				CommonUtils.showToast(this, resultJson.getString("Message"));
			}
		} else {
			uploadResponse = null;
			uploadIndex = 0;
			CommonUtils.showToast(this, "处理失败，未知错误");
		}
	}

	final void handleUploadResult() throws JSONException {
		if (uploadResponse != null) {
			JSONObject rJson = new JSONObject(uploadResponse);
			// The ID of the first element of Data is stored as the FileGuid.
			if (rJson.getBoolean("Result")) {
				JSONObject file = new JSONObject();
				file.put("FileGuid",
						rJson.getJSONArray("Data").getJSONObject(0)
								.getString("ID"));
				uploadedFiles.put(file);
				uploadIndex++;
				uploadResponse = null;
				// With 3 files, the third success makes uploadIndex 3, which is not below 3, so
				// the cursor resets and the deal attachments start.
				if (uploadIndex < attachFiles.size()) {
					uploadAttachment();
				} else {
					uploadIndex = 0;
					uploadDealAttachments();
				}
			} else {
				uploadResponse = null;
				uploadIndex = 0;
				// Falls back to a generic text when the reply has no Message.
				CommonUtils.showToast(this, rJson.optString("Message", "上传附件失败，未知错误"));
				uploadHelper.dismiss();
			}
		} else {
			uploadResponse = null;
			uploadIndex = 0;

			CommonUtils.showToast(this, "上传附件失败，未知错误");
			uploadHelper.dismiss();
		}
	}

	final void uploadDealAttachments() {
		// Walks dealArray by dealFileIndex, reading each row as a string and parsing it again.
		// Blank rows and rows without AttachFiles are skipped by recursion, and past the end
		// control passes to the notice attachments.
		if (dealArray.length() > dealFileIndex) {
			try {
				String jsonString = dealArray.getString(dealFileIndex);

				if (TextUtils.isEmpty(jsonString)) {
					dealFileIndex++;
					this.uploadDealAttachments();
				} else {
					JSONObject deal = new JSONObject(jsonString);
					String s = deal.getString("AttachFiles");
					List temp = null;
					if (TextUtils.isEmpty(s)) {
						dealFileIndex++;
						this.uploadDealAttachments();
					} else {
						temp = CommonUtils.split(s, ",");

						// The result goes to DealUploadCallback. This method does not advance
						// dealFileIndex for a row it uploads.
						new ImageUploadTask(this,
								new DealUploadCallback(this), userId, temp)
								.execute();
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			uploadNoticeAttachments();
		}
	}

	final void uploadNoticeAttachments() {
		// Same walk over noticeArray. It also skips a row whose AttachFiles splits into an empty
		// list.
		if (noticeArray.length() > noticeFileIndex) {
			try {
				String jsonString = noticeArray.getString(noticeFileIndex);
				if (TextUtils.isEmpty(jsonString)) {
					noticeFileIndex++;
					this.uploadNoticeAttachments();
				} else {
					JSONObject deal = new JSONObject(jsonString);

					String s = deal.getString("AttachFiles");
					List temp = null;
					if (TextUtils.isEmpty(s)) {
						noticeFileIndex++;
						this.uploadNoticeAttachments();
					} else {
						temp = CommonUtils.split(s, ",");
						
						if (temp.size() > 0) {
						
							new ImageUploadTask(this, new NoticeUploadCallback(
									this), userId, temp).execute();
						} else {
							noticeFileIndex++;
							this.uploadNoticeAttachments();
						}
						
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Submission starts only after the cursor has passed every notice row.
			submitInBackground();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			if (data.hasExtra("data")) {
				try {
					JSONObject dealMap = new JSONObject(
							data.getStringExtra("data"));

					JSONObject dealDetail = new JSONObject(
							data.getStringExtra("detail"));

					dealDetail.put("order_type_id",
							data.getStringExtra("order_type_id"));
					dealDetail.put("order_type",
							data.getStringExtra("order_type"));

					String contentID = dealDetail.getString("ContentID");

					// The order_type extra picks the set. A 不合格处理单 result goes to the deals and is
					// removed from the notices; any other type is a notice and is removed from the
					// deals, so this result leaves its ContentID in just one set.
					if (data.getStringExtra("order_type")
							.equals("不合格处理单")) {
						// 选中不合格 dealMap是处理单数据 dealDetail是处理单中的ContentID和Content

						// 处理单中有ContentID
						if (dealIds.contains(contentID)) {
							// An existing ID is replaced in place at its index. A new ID is
							// appended to the end of all three structures, keeping them aligned.
							int index = dealIds.indexOf(contentID);
							// 更改
							dealArray.put(index, dealMap);
							dealDetails.put(index, dealDetail);
						} else {
							dealIds.add(contentID);

							int newIndex = dealArray.length();
							dealArray.put(newIndex, dealMap);
							dealDetails.put(newIndex, dealDetail);

						}

						// 从通知单中删除
						if (noticeIds.contains(contentID)) {
							// 取到该ContentID的下标
							int index = noticeIds.indexOf(contentID);
							noticeIds.remove(index);
							noticeArray = CommonUtils.removeAt(index,
									noticeArray);
							noticeDetails = CommonUtils.removeAt(index,
									noticeDetails);
						}

					} else {
						// 选中不满意 dealMap是通知单数据
						// 通知单中有ContentID
						if (noticeIds.contains(contentID)) {
							int index = noticeIds.indexOf(contentID);
							// 更改
							noticeArray.put(index, dealMap);
							noticeDetails.put(index, dealDetail);
						} else {
							int newIndex = noticeArray.length();
							noticeArray.put(
									newIndex, dealMap);
							noticeDetails.put(
									newIndex, dealDetail);
							noticeIds.add(contentID);
						}
						// 从处理单中删除
						if (dealIds.contains(contentID)) {
							int index = dealIds.indexOf(contentID);
							dealIds.remove(index);
							dealArray = CommonUtils.removeAt(index, dealArray);
							dealDetails = CommonUtils.removeAt(index, dealDetails);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// resultCode is used here as the row position. RESULT_OK is -1, so it never enters
			// this block.
			if (resultCode > -1 && data.hasExtra("CheckResult")) {
				boolean result = data.getBooleanExtra("CheckResult", false);
				if (!result) {
					// A false CheckResult resets that row's value and removes the row's ContentID
					// from both form sets.
					checkAdapter.resetCheckValue(resultCode);
					checkAdapter.notifyDataSetChanged();

					// 从处理单和通知单中删除该ContentID
					String contentID = data.getStringExtra("contentID");

					// 处理单中有ContentID
					if (dealIds.contains(contentID)) {

						// 取到该ContentID的下标
						int index = dealIds.indexOf(contentID);

						dealIds.remove(index);
						dealArray = CommonUtils.removeAt(index, dealArray);
						dealDetails = CommonUtils.removeAt(index, dealDetails);
					}

					// 从通知单中删除
					if (noticeIds.contains(contentID)) {

						// 取到该ContentID的下标
						int index = noticeIds.indexOf(contentID);
						noticeIds.remove(index);
						noticeArray = CommonUtils.removeAt(index, noticeArray);
						noticeDetails = CommonUtils.removeAt(index, noticeDetails);

					}

				}
			}
		}

		// The key parentID plus checkId matches checkKey, so saveDraft finds this log.
		if (requestCode == 1000 && data != null
				&& data.hasExtra("CheckLog")) {
			String parent = data.getStringExtra("parentID");
			String child = data.getStringExtra("checkId");
			checkLogs.put(parent + child, data.getStringExtra("CheckLog"));
		}

		// Only OK results reach the image list.
		if (resultCode == RESULT_OK) {
			cacheImageList.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_pending_sort_check_detail_b);

		initViews();
		initData();
		bindListeners();

	}

}
