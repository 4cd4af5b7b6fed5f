/*
 * Shows one corrective work order, passed in as JSON through the "detail" intent extra. For an
 * order in progress the user records material, hours and cost; for an order awaiting verification
 * the user records the acceptance result. onCreate fills the screen from that JSON and from
 * acceptance-result choices in the local dictionary, wires listeners, then restores any cached
 * draft, so cached input overwrites what fillDetail wrote. Network work runs on new threads built
 * around this activity; their replies land in fields such as uploadResponseJson, submitResultJson,
 * executorJson and imagesJson, which the handle and parse methods then read. Drafts live in a
 * per-order cache entry plus a comma-joined list of cached order ids.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheKeys;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.LogUtil;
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
 * Fields without the private modifier are package-visible, which lets the task and listener
 * classes in the same package, all constructed with this activity, read and write them.
 */
public class PmsPendingSortAcceptDetailActivity extends BaseActivity {

	// 返回按钮
	private ImageView backImageView;

	// 待验证
	private Button submitButton;

	// 进入历史页面
	private Button historyButton;

	// 完工
	private Button finishButton;

	// 上传文件
	private Button uploadButton;

	// 验收结果
	TextView acceptResultView;

	// 负责人
	private TextView principalNameView;

	// an ID value
	String orderId = null;

	// 执行人
	private TextView executorNameView;

	// 物料
	EditText materialEdit;

	// 工时
	EditText workHoursEdit;

	// 金额
	EditText amountEdit;

	// 验收情况
	EditText acceptanceEdit;

	// group of material section
	private LinearLayout materialLayout;

	// group of acceptance section
	private LinearLayout acceptLayout;

	// 附件
	private ImageView uploadImageView;

	// 照片区域
	CacheImageHorizontalListView imageListView;

	// 缓存
	private Button cacheButton;

	// 图片区域按钮
	private Button imageCountButton;

	// 附件列表Json字符串
	String imagesJson;

	// 照片列表
	List imageList;

	/**
	 * Order header views, filled by fillDetail from the detail JSON; most are set only when the
	 * JSON value is non-empty, so otherwise they keep their layout text.
	 */
	private TextView ownerUnitView;
	TextView subjectView;
	private TextView objectNameView;
	private TextView positionView;
	private TextView questionDescView;
	private TextView endDateView;
	TextView onDateView;

	// 加载等待对话框常规
	LoadingHelper loadingDialog = null;

	// 详细信息的json字符串
	String detailJson = null;

	// 提交结果Json字符串
	String submitResultJson = null;

	// 用户ID
	String userId = null;

	// 验收结果id
	String acceptResultId = null;

	// 执行人列表Json字符串
	String executorJson = null;

	// 验收结果列表
	ArrayList acceptResultItems = null;

	// 执行人列表
	ArrayList executorItems = null;

	ValueSelector valueSelector = null;

	// 执行人对话框
	Dialog executorDialog = null;

	// 附件列表
	List attachmentList = null;

	// 附件上传返回的Json字符串
	String uploadResponseJson = null;

	// 当前正在上传的附件的索引
	int uploadIndex = 0;

	// 附件列表Json数组
	JSONArray attachmentJsonArray = null;

	String attachmentJson = null;

	/**
	 * Created with the activity itself, so it already exists before onCreate starts any worker
	 * thread.
	 */
	Handler messageHandler = new MessageHandler3(this);

	// 初始化视图
	private void initViews() {

		// 设置标题栏
		TextView titleTextView = (TextView) findViewById(R.id.util_title_tv);
		titleTextView.setText("纠正派工单");

		// 返回按钮
		backImageView = (ImageView) findViewById(R.id.util_title_back_iv);
		backImageView.setVisibility(View.VISIBLE);

		// 待验证
		submitButton = (Button) findViewById(R.id.pms_pending_sort_accept_detail_a_btna_c);
		// Hidden from the start, and no method in this class makes it visible again, although
		// bindClickListeners still gives it a listener.
		submitButton.setVisibility(View.GONE);

		// 进入历史记录
		historyButton = (Button) findViewById(R.id.pms_pending_sort_accept_detail_a_btnb);

		// 完工
		finishButton = (Button) findViewById(R.id.pms_pending_sort_accept_detail_a_btnc);

		// 上传材料
		uploadButton = (Button) findViewById(R.id.pms_pending_sort_accept_detail_a_btnd);

		// 验收结果
		acceptResultView = (TextView) findViewById(R.id.pms_pending_sort_accept_detail_a_tvo);

		// 业主单位名称
		ownerUnitView = (TextView) findViewById(R.id.pms_pending_sort_accept_detail_a_tva);

		// 事件主题
		subjectView = (TextView) findViewById(R.id.pms_pending_sort_accept_detail_a_tvb);

		// 设备名称
		objectNameView = (TextView) findViewById(R.id.pms_pending_sort_accept_detail_a_tvc);

		// 位置
		positionView = (TextView) findViewById(R.id.pms_pending_sort_accept_detail_a_tvd);

		// 问题描述
		questionDescView = (TextView) findViewById(R.id.pms_pending_sort_accept_detail_a_tve);

		// 负责人
		principalNameView = (TextView) findViewById(R.id.pms_pending_sort_accept_detail_a_tvf);

		// 完成日期
		endDateView = (TextView) findViewById(R.id.pms_pending_sort_accept_detail_a_tvg);

		// 执行人
		executorNameView = (TextView) findViewById(R.id.pms_pending_sort_accept_detail_a_tvh);

		// 接收时间
		onDateView = (TextView) findViewById(R.id.pms_pending_sort_accept_detail_a_tvi);

		// 物料
		materialEdit = (EditText) findViewById(R.id.pms_pending_sort_accept_detail_a_eta);

		// 工时
		workHoursEdit = (EditText) findViewById(R.id.pms_pending_sort_accept_detail_a_etb);

		// 金额
		amountEdit = (EditText) findViewById(R.id.pms_pending_sort_accept_detail_a_etc);

		// 验收情况
		acceptanceEdit = (EditText) findViewById(R.id.pms_pending_sort_accept_detail_a_etd);

		// 物料节section
		materialLayout = (LinearLayout) findViewById(R.id.pms_pending_sort_accept_detail_a_lla);

		// 验收情况section
		acceptLayout = (LinearLayout) findViewById(R.id.pms_pending_sort_accept_detail_a_llb);

		// 上传图片按钮
		uploadImageView = (ImageView) findViewById(R.id.util_title_back_ivc);
		// The upload icon is shown and handed to imageListView along with this activity;
		// onActivityResult later forwards picked results back to that view.
		uploadImageView.setVisibility(View.VISIBLE);

		// 照片区域
		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		imageListView.setInitActivity(this);
		imageListView.setUploadBtn(uploadImageView);

		// 缓存按钮
		cacheButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_b_cache);

		// 照片区域按钮
		imageCountButton = (Button) findViewById(R.id.pms_pending_sort_accept_detail_image_count);
	}

	// 初始化数据
	private void initData() {

		// Must be created before fillDetail runs, because fillDetail calls show() on it for
		// in-progress orders.
		loadingDialog = new LoadingHelper(PmsPendingSortAcceptDetailActivity.this);

		// 获取用户id
		SharedPreferences settings = getSharedPreferences("user_info", MODE_PRIVATE);
		// Stays null if no "UserId" was ever stored in the user_info preferences.
		userId = settings.getString("UserId", null);

		// 详细信息的json字符串
		detailJson = getIntent().getStringExtra("detail");

		// 初始化验收结果数据
		DbHelper dbHelper = new DbHelper(PmsPendingSortAcceptDetailActivity.this);
		// Child entries of the AcceptanceResult dictionary node, ordered by Code; each row is a
		// Map read below with the lowercase keys "id" and "text".
		acceptResultItems = dbHelper.query("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='AcceptanceResult') order by Code");

		// The first entry becomes the default choice; with no entries acceptResultId stays null
		// and the view keeps its layout text, and restoreCachedForm may still replace both.
		if (acceptResultItems != null && acceptResultItems.size() > 0) {
			acceptResultId = (String) ((Map) acceptResultItems.get(0)).get("id");
			acceptResultView.setText((CharSequence) ((Map) acceptResultItems.get(0)).get("text"));
		}

		// Closed before fillDetail, which opens its own helper for the status lookup.
		dbHelper.close();
		// Sets orderId, which restoreCachedForm and setCachePreName in onCreate build their cache
		// keys from, so this must run before them.
		fillDetail();

		// 初始化照片列表
		startLoadImagesTask();
	}

	// 填充界面—详细信息
	private void fillDetail() {

		// A missing key makes getString throw; the catch at the end then skips every later step,
		// including the status branch that sets up editing.
		try {
			JSONObject json = new JSONObject(detailJson);

			// id
			orderId = json.getString("ID");
			LogUtil.log(orderId);

			// 业主单位名称
			if (!CommonUtils.isEmpty(json.getString("OwnerUnitName"))) {
				ownerUnitView.setText(json.getString("OwnerUnitName"));
			}

			// 事件主题
			if (!CommonUtils.isEmpty(json.getString("Subject"))) {
				subjectView.setText(json.getString("Subject"));
			}

			// 设备名称
			if (!CommonUtils.isEmpty(json.getString("ObjectName"))) {
				objectNameView.setText(json.getString("ObjectName"));
			}

			// 位置
			if (!CommonUtils.isEmpty(json.getString("Position"))) {
				positionView.setText(json.getString("Position"));
			}

			// 问题描述
			if (!CommonUtils.isEmpty(json.getString("QuestionDesc"))) {
				questionDescView.setText(json.getString("QuestionDesc"));
			}

			// 负责人姓名
			principalNameView.setText(json.getString("PrincipalName"));

			// 完成日期
			SimpleDateFormat tempDate = new SimpleDateFormat("yyyy/MM/dd HH:mm");

			// The value is parsed and re-formatted with the same pattern; a value not matching it
			// throws ParseException and the field is left blank, while text after the minutes is
			// ignored by parse and so dropped from the display.
			if (!CommonUtils.isEmpty(json.getString("EndDate"))) {

				try {
					endDateView.setText(tempDate.format(tempDate.parse(json.getString("EndDate"))));
				} catch (ParseException e2) {
					e2.printStackTrace();
				}
			}

			// 执行人姓名
			if (!CommonUtils.isEmpty(json.getString("ExecutorName"))) {
				executorNameView.setText(json.getString("ExecutorName"));
			}

			// 接收时间
			onDateView.setText(json.getString("OnDate"));

			// 获取状态
			DbHelper dbHelper = new DbHelper(PmsPendingSortAcceptDetailActivity.this);
			// The status code is turned into its dictionary text, and the branches below compare
			// that text against fixed labels.
			String orderStatusString = dbHelper.getDictText(json.getString("Status"));
			dbHelper.close();

			// 进行中
			if (orderStatusString.equals("进行中")) {

				// 设置日期控件可选中
				new DatePickerHelper(this, onDateView, true, false);
				acceptLayout.setVisibility(View.GONE);
				uploadButton.setVisibility(View.GONE);

				loadingDialog.show(); // 加载中
				startLoadDetailTask();
			} else if (orderStatusString.equals("待验证")) {// 待验证

				// 设置view不可修改
				materialEdit.setEnabled(false);
				workHoursEdit.setEnabled(false);
				amountEdit.setEnabled(false);
				materialEdit.setBackgroundResource(R.drawable.set_gray_side_select);
				workHoursEdit.setBackgroundResource(R.drawable.set_gray_side_select);
				amountEdit.setBackgroundResource(R.drawable.set_gray_side_select);

				// 显示信息
				materialEdit.setText(json.getString("ConsumeMaterial"));
				workHoursEdit.setText(json.getString("CostTime"));
				amountEdit.setText(json.getString("CostMoney"));

				// 进行显示操作
				materialLayout.setVisibility(View.GONE);
				acceptLayout.setVisibility(View.VISIBLE);
			} else { // 其他

				// Any other status shows its text and closes the screen; finish() does not stop
				// this call, so onCreate still binds listeners and restores the cache afterwards.
				CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, orderStatusString);
				finish();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 检查纠正输入合法性
	final boolean checkMaterialInput() {
		// Returns true when input is invalid, after a toast naming the first empty field in the
		// order material, hours, amount; callers proceed only on false.
		if (CommonUtils.isEmpty(materialEdit.getText().toString())) {
			CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, "物料不能为空");
			return true;
		}

		if (CommonUtils.isEmpty(workHoursEdit.getText().toString())) {
			CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, "工时不能为空");
			return true;
		}

		if (CommonUtils.isEmpty(amountEdit.getText().toString())) {
			CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, "金额不能为空");
			return true;
		}

		return false;
	}

	// 检查验收输入的合法性
	final boolean checkAcceptInput() {
		// Same convention: true means the acceptance text is empty and a toast was shown.
		if (CommonUtils.isEmpty(acceptanceEdit.getText().toString())) {
			CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, "验收情况不能为空");
			return true;
		}
		return false;
	}

	// 发送完工
	final void startSaveTask() {
		// Each start method here spawns a fresh thread running a task that holds this activity,
		// and returns at once.
		new Thread(new SaveTask(this)).start();
	}

	// 上传附件
	final void startUploadAttachmentTask() {
		new Thread(new UploadAttachmentTask2(this)).start();
	}

	// 提交请求
	final void startSubmitTask() {
		new Thread(new SubmitTask3(this)).start();
	}

	// 启动加载详细信息线程
	private void startLoadDetailTask() {
		new Thread(new LoadDetailTask2(this)).start();
	}

	// 处理上传文件返回的response
	final void handleAttachmentUploadResult() throws JSONException {
		// Chains uploads one attachment at a time. With three attachments, each success appends
		// {"FileGuid": Data[0].ID} to attachmentJsonArray and raises uploadIndex to 1, 2, then 3;
		// at 1 and 2 the next image upload starts, and at 3 the chain moves on. attachmentList and
		// attachmentJsonArray must already be set before the first upload.
		if (uploadResponseJson != null) {
			JSONObject json = new JSONObject(uploadResponseJson);
			boolean result = json.getBoolean("Result");
			if (result) {
				JSONObject attachmentJson = new JSONObject();
				JSONArray jAttachment = json.getJSONArray("Data");
				// Only the first entry of Data is used, however many the server returns.
				attachmentJson.put("FileGuid", jAttachment.getJSONObject(0).getString("ID"));
				attachmentJsonArray.put(attachmentJson);

				uploadIndex++;

				if (uploadIndex < attachmentList.size()) {
					startUploadImagesTask();
				} else {

					// 如果需要进行验收
					if (materialLayout.getVisibility() == View.VISIBLE) {
						startUploadAttachmentTask();
					} else { // 如果直接提交验证
						startSubmitTask();
					}
				}
			} else {
				// A failed upload resets the index and the stored response, so a new attempt
				// starts again from the first attachment.
				uploadResponseJson = null;
				uploadIndex = 0;
				CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, json.getString("Message"));
				loadingDialog.dismiss();
			}
		} else {
			uploadResponseJson = null;
			uploadIndex = 0;
			CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, "上传附件失败，未知错误");
			loadingDialog.dismiss();
		}
	}

	// 分析执行人列表
	final void parseExecutorList() throws JSONException {
		// Builds executorItems as maps with "text" from NickName and "id" from Id, the data
		// showExecutorDialog's adapter displays; on failure the previous list is left as it was.
		if (executorJson != null) {
			JSONObject json = new JSONObject(executorJson);
			boolean result = json.getBoolean("Result");
			if (result) {
				JSONArray jExecutors = json.getJSONArray("Data");
				executorItems = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < jExecutors.length(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("text", jExecutors.getJSONObject(i).getString("NickName"));
					map.put("id", jExecutors.getJSONObject(i).getString("Id"));
					executorItems.add(map);
				}
			} else {
				CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, "无法获取执行人，未知错误");
		}
	}

	// 提交后结束
	private void finishAfterSubmit() {

		// Clears the cache first so this order's draft is not restored on a later visit, then
		// sends an ordered broadcast with "deal" set to true before closing.
		clearCachedForm();
		// 发送广播来更新派单数量提示
		Intent mIntent = new Intent();
		mIntent.putExtra("deal", true);
		mIntent.setAction("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");
		sendOrderedBroadcast(mIntent, null);
		finish();
	}

	// 处理提交结果
	final void handleSubmitResult() throws JSONException {
		if (!CommonUtils.isEmpty(submitResultJson)) {
			JSONObject json = new JSONObject(submitResultJson);
			boolean result = json.getBoolean("Result");
			if (result) {
				CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, "提交成功");
				// Only a true Result closes the screen; a false Result shows the server message
				// and leaves the form open for another attempt.
				finishAfterSubmit();
			} else {
				CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, "获取消息失败，位置错误");
		}
	}

	// 绑定监听器
	private void bindClickListeners() {

		// 返回按钮
		backImageView.setOnClickListener(new BackClickListener13(this));

		// 完工按钮
		finishButton.setOnClickListener(new FinishClickListener(this));

		// 上传材料
		uploadButton.setOnClickListener(new UploadClickListener(this));

		// 进入历史页面
		historyButton.setOnClickListener(new HistoryClickListener(this));

		// 提交按钮
		submitButton.setOnClickListener(new ImageClickListener(this));

		// 验收结果
		acceptResultView.setOnClickListener(new ExecutorClickListener2(this));

		// 缓存按钮
		cacheButton.setOnClickListener(new CacheClickListener3(this));

		// 展开图片按钮
		imageCountButton.setOnClickListener(new ImageCountClickListener3(this));

	}

	// 恢复缓存表单
	private void restoreCachedForm() {
		// Reads the entry written by saveCachedForm under the prefix plus orderId. Fields are
		// restored in order, so a missing key stops at that point: if "ysqk" is absent, material,
		// hours and amount are already restored but the acceptance text and result keep their
		// current values.
		String cachedForm = CacheUtil.getString(this, "pms_cache", "pms_pending_sort_accept_all_data" + orderId);
		if (!TextUtils.isEmpty(cachedForm)) {
			try {
				JSONObject json = new JSONObject(cachedForm);
				materialEdit.setText(json.getString("wl"));
				workHoursEdit.setText(json.getString("gs"));
				amountEdit.setText(json.getString("je"));
				acceptanceEdit.setText(json.getString("ysqk"));
				acceptResultView.setText(json.getString("ysjg_text"));
				acceptResultId = json.getString("jsjg_id");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 保存缓存表单
	final void saveCachedForm() {
		// Merges into any existing entry so keys this method does not write survive. The order id
		// is then appended to the cached-order list only if absent: the list "a,b" with order c
		// becomes "a,b,c", while order b leaves it unchanged.
		String cachedForm = CacheUtil.getString(this, "pms_cache", "pms_pending_sort_accept_all_data" + orderId);
		JSONObject json;

		try {
			if (!TextUtils.isEmpty(cachedForm)) {
				json = new JSONObject(cachedForm);
			} else {
				json = new JSONObject();
			}
			json.put("wl", materialEdit.getText().toString());
			json.put("gs", workHoursEdit.getText().toString());
			json.put("je", amountEdit.getText().toString());
			json.put("ysqk", acceptanceEdit.getText().toString());
			json.put("ysjg_text", acceptResultView.getText().toString());
			json.put("jsjg_id", acceptResultId);
			CacheUtil.putString(this, "pms_cache", "pms_pending_sort_accept_all_data" + orderId, json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Images are cached separately by the image view, under the prefix set from orderId in
		// onCreate.
		imageListView.saveCache();

		String strPmsCache = CacheKeys.buildKey(this, CacheKeys.ACCEPT_CACHE_LIST);
		String strCachedForms = CacheUtil.getString(this, "pms_cache", strPmsCache);
		List<String> listCachedForms = CommonUtils.split(strCachedForms, ",");
		if (!listCachedForms.contains(orderId)) {
			listCachedForms.add(orderId);
			CacheUtil.putString(this, "pms_cache", strPmsCache, CommonUtils.join(listCachedForms, ","));
		}

		// Saving a draft also closes the screen.
		finish();
	}

	// 清除缓存表单
	private void clearCachedForm() {

		// Mirrors saveCachedForm: the entry is removed and the id taken out of the list; removing
		// the last id, such as "c" from the list "c", deletes the list key instead of storing an
		// empty string.
		CacheUtil.remove(this, "pms_cache", "pms_pending_sort_accept_all_data" + orderId);
		String strPmsCache = CacheKeys.buildKey(this, CacheKeys.ACCEPT_CACHE_LIST);
		String strCachedForms = CacheUtil.getString(this, "pms_cache", strPmsCache);
		List<String> listCachedForms = CommonUtils.split(strCachedForms, ",");
		if (listCachedForms.contains(orderId)) {
			listCachedForms.remove(orderId);
			if (listCachedForms.size() == 0) {
				CacheUtil.remove(this, "pms_cache", strPmsCache);
			} else {
				CacheUtil.putString(this, "pms_cache", strPmsCache, CommonUtils.join(listCachedForms, ","));
			}
		}
		imageListView.clearCache();
	}

	// 显示执行人对话框
	final void showExecutorDialog() {
		// Built on the first call and reused afterwards; the adapter keeps the executorItems list
		// present at that moment, so a later parseExecutorList, which assigns a new list, does not
		// change an open dialog.
		if (executorDialog == null) {
			executorDialog = new AlertDialog.Builder(PmsPendingSortAcceptDetailActivity.this).create();
			executorDialog.show();
			Window window = executorDialog.getWindow();
			window.setContentView(R.layout.dialog_util_listview);
			ListView executorListView = (ListView) window.findViewById(R.id.dialog_util_lv);
			SimpleAdapter adapter = new SimpleAdapter(this, executorItems, R.layout.dialog_simple_list_item_1, new String[] { "text" }, new int[] { R.id.dialog_simple_list_item_1_tv });
			executorListView.setAdapter(adapter);
			executorListView.setOnItemClickListener(new ExecutorItemClickListener5(this));
		} else {
			executorDialog.show();
		}
	}

	// 启动上传图片线程
	final void startUploadImagesTask() {
		new Thread(new UploadImagesTask(this)).start();
	}

	// 获取图片列表
	private void startLoadImagesTask() {
		new Thread(new LoadImagesTask(this)).start();
	}

	// 分析Json字符串
	final void parseImageList() {

		// Images come from Data.WorkOrgerImages. imageList is replaced even when Result is false,
		// and the count button is updated only for a non-empty list, for example two images give
		// the label followed by "(2)".
		if (imagesJson != null) {
			try {
				JSONObject json = new JSONObject(imagesJson);
				imageList = new ArrayList<ImageInfo>();

				if (json.getBoolean("Result")) {
					JSONArray messageUplodedImages = json.getJSONObject("Data").getJSONArray("WorkOrgerImages");
					if (messageUplodedImages.length() != 0) {
						for (int j = 0; j < messageUplodedImages.length(); j++) {
							ImageInfo imageInfo = new ImageInfo();
							JSONObject uploadedImageJsonObj = (JSONObject) (messageUplodedImages.get(j));
							imageInfo.setUploaderUsername(uploadedImageJsonObj.getString("UploaderUsername"));
							imageInfo.setUploaderNickname(uploadedImageJsonObj.getString("UploaderNickname"));
							imageInfo.setUploadedTime(uploadedImageJsonObj.getString("UploadedTime"));
							imageInfo.setUrl(uploadedImageJsonObj.getString("Url"));
							imageList.add(imageInfo);
						}

						imageCountButton.setText(getResources().getString(R.string.image_list_info) + "(" + imageList.size() + ")");
					}
				} else {
					CommonUtils.showToast(PmsPendingSortAcceptDetailActivity.this, json.getString("Message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			CommonUtils.showToast(this, getResources().getString(R.string.ocrm_k_no_data));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results returned with RESULT_OK are forwarded to the image strip; cancelled picks
		// are dropped here.
		if (resultCode == Activity.RESULT_OK) {
			imageListView.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_pending_sort_accept_detail_a);
		// Order matters: views must exist before initData fills them, and the cache restore needs
		// the orderId that initData sets.
		initViews();
		initData();
		bindClickListeners();

		// 恢复缓存表单
		restoreCachedForm();

		// Uses the orderId taken from the detail JSON, so this prefix matches the one
		// saveCachedForm and clearCachedForm rely on when they call the image view.
		imageListView.setCachePreName(orderId);
	}
}
