/*
 * Shows a maintenance work order from the "detail" JSON extra, lets the user set the maintenance
 * opinion, level, deadline and result, attach images, and submit it. onCreate binds the views,
 * fills them from the JSON and the data_dict level list, then attaches listeners.
 * validateAndSubmit checks four required fields in order. If images were added it uploads them
 * first through ImageUploadTask; otherwise it starts the submit task on a new thread.
 * collectImageItems builds one JSON array from existingItems followed by imageList file guids, and
 * handleSubmitResult reads submitResult, closes the loading dialog and, on success, broadcasts a
 * refresh and closes the screen.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.v2.model.AttachFile;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.ImageUploadTask;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;
import com.pelrolio.palmtop.view.ClickImageButtonView;
import com.pelrolio.palmtop.view.SpinnerTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-visible fields are shared with the listener, task and handler classes that are built
 * with this activity.
 */
public class PmsPendingSortCheckDetailMaintanceActivity extends BaseActivity {
	// UI
	private ImageView titleBackImage;// 标题栏返回按钮
	private Button commitButton;// 标题栏提交按钮
	private Button saveButton;// 底部保存按钮
	private ImageView uploadImageView;// 上传图片按钮

	private TextView propertyProjectView;// 物业公司
	private TextView questionCountView;// 待处理问题数量
	private TextView repairAddressView;// 报修地点
	private TextView projectPrincipalView;// 工地负责人
	private TextView linkNumView;// 联系电话
	private TextView followUpPersonView;// 跟进人
	private TextView jsUnitView;// 建设单位
	private TextView jsUnitAcceptManView;// 建设单位接受人
	private TextView constructionDescView;// 建设单位施工描述
	private TextView acceptManLinkNumView;// 建设单位接受人电话
	EditText wbOptionEdit;// 维保意见
	SpinnerTextView wbGradeSpinner;// 维保等级
	TextView deadTimeView;// 截止时间
	EditText resultEdit;// 处理结果
	private LinearLayout jsLayout;

	private RelativeLayout questionListLayout;// 待处理问题列表

	String submitResult;// 提交接口返回的结果
	/**
	 * Level code taken from the JSON MaintainLevel in fillDetail, while the spinner shows
	 * MaintainLevelName.
	 */
	String maintainLevel;// 维保等级代码
	/**
	 * Parsed from the detail extra in fillDetail; it stays null if parsing fails.
	 */
	JSONObject detailObject;
	JSONArray preCheckArray;
	/**
	 * Files already attached to the order, which collectImageItems places ahead of the new ones.
	 */
	JSONArray existingItems;// 已上传的图片
	boolean initialized = false;
	/**
	 * Created only when the level dictionary has rows; otherwise it stays null, which is why
	 * handleSubmitResult checks it.
	 */
	LoadingHelper loadingDialog = null;// 正在加载窗口
	/**
	 * Each element must be an AttachFile, since collectImageItems casts every entry.
	 */
	private List imageList = new ArrayList();// 图片集合

	private ClickImageButtonView clickImageView;// 点击图片
	private CacheImageHorizontalListView imageListView;// 已添加的图片列表

	// Handler
	Handler uiHandler = new PmsMaintanceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_pending_sort_check_detail_maintance);

		// initViews must run before fillDetail and bindListeners, which use the view fields it
		// assigns.
		initViews();
		fillDetail();
		bindListeners();
	}

	private void initViews() {
		// 标题
		((TextView) findViewById(R.id.util_title_tv))
				.setText(R.string.maintance_title);
		// 返回按钮
		titleBackImage = (ImageView) findViewById(R.id.util_title_back_iv);
		titleBackImage.setVisibility(View.VISIBLE);

		// 上传图片按钮
		uploadImageView = (ImageView) findViewById(R.id.util_title_back_ivc);
		uploadImageView.setVisibility(View.VISIBLE);

		// 上传图片列表
		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		imageListView.setInitActivity(this);
		// The cache prefix is a fixed string, not the order id.
		imageListView.setCachePreName("gcwb_maintance");
		imageListView.setUploadBtn(uploadImageView);

		// 点击图片显示图片
		clickImageView = (ClickImageButtonView) findViewById(R.id.maintaince_view_click_image);

		questionListLayout = (RelativeLayout) findViewById(R.id.pms_pending_sort_check_detail_maintance_question_list);
		jsLayout = (LinearLayout) findViewById(R.id.jsLayout);
		// 标题栏返回
		titleBackImage = (ImageView) findViewById(R.id.util_title_back_iv);
		// 标题栏提交
		commitButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_maintance_commit);
		// 底部保存
		saveButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_maintance_save);
		// 1，物业公司
		propertyProjectView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_property_project);
		// 2，待处理问题数量
		questionCountView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_question_count);
		// 3，报修地址
		repairAddressView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_repair_address);
		// 4，工地负责人
		projectPrincipalView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_project_principal);
		// 5，联系电话
		linkNumView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_link_num);
		// 6，跟进人
		followUpPersonView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_follow_up_person);
		// 7，建设单位
		jsUnitView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_js_unit);
		// 8，建设单位接受人
		jsUnitAcceptManView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_js_unit_accept_man);
		// 9，施工描述
		constructionDescView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_construction_description);
		// 10，接受人电话
		acceptManLinkNumView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_accept_man_link_num);
		// 11，维保意见
		wbOptionEdit = (EditText) findViewById(R.id.pms_pending_sort_check_detail_maintance_wb_option);
		// 12，维保等级
		wbGradeSpinner = (SpinnerTextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_wb_grade);
		// 13，截止时间
		deadTimeView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_dead_time);
		// 14，处理结果
		resultEdit = (EditText) findViewById(R.id.pms_pending_sort_check_detail_maintance_result);
	}

	private void fillDetail() {
		try {
			Intent intent = getIntent();
			String detail = intent.getStringExtra("detail");
			// Bad JSON or a missing key throws JSONException, which is only logged, so the fields
			// after that point keep their layout values.
			detailObject = new JSONObject(detail);
			// 1，物业公司
			propertyProjectView.setText(detailObject.getString("OwnerUnitName"));
			// 2，待处理问题数量
			preCheckArray = detailObject.getJSONArray("PMSPreChecks");
			// The count shown is the length of PMSPreChecks, e.g. two pre-check entries show 2.
			questionCountView.setText(String.valueOf(preCheckArray.length()));
			// 3，报修地址
			repairAddressView.setText(CommonUtils.safeString(detailObject
					.getString("Address")));
			// 4，工地负责人
			projectPrincipalView.setText(detailObject.getString("Contact"));
			// 5，联系电话
			linkNumView.setText(detailObject.getString("ContactPhone"));
			// 6，跟进人
			followUpPersonView.setText(detailObject.getString("Follower"));
			// 7-10
			if (detailObject.getBoolean("ConstructionNotice")) {
				// 7，建设单位
				jsUnitView.setText(detailObject.getString("MaConUnitName"));
				// 8，建设单位接受人
				jsUnitAcceptManView.setText(detailObject
						.getString("ConAccepter"));
				// 10，接受人电话
				acceptManLinkNumView.setText(CommonUtils
						.safeString(detailObject.getString("ConAccepterPhone")));
				// 9，施工描述
				constructionDescView.setText(CommonUtils
						.safeString(detailObject.getString("CoUnitDescription")));
				// The construction block is made visible only when ConstructionNotice is true;
				// otherwise it keeps its layout visibility and its fields stay unfilled.
				jsLayout.setVisibility(View.VISIBLE);
			}

			// 维保等级
			DbHelper dbHelper = new DbHelper(this);
			// Level options are the children of the dictionary row coded PMSMaLevel, ordered by
			// ID.
			ArrayList<Map<String, String>> arrayList = dbHelper
					.queryItems("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code = 'PMSMaLevel') order by ID");
			// With no level rows only the toast appears. Opinion, result, deadline, image fetch
			// and the loading dialog are all skipped.
			if (arrayList != null && arrayList.size() > 0) {
				wbGradeSpinner.setDataSource(arrayList);
				maintainLevel = detailObject.getString("MaintainLevel");
				wbGradeSpinner.setText(detailObject.getString("MaintainLevelName"));
				// 11，维保意见
				wbOptionEdit.setText(detailObject.getString("Comments"));
				// Puts the cursor after the last character; for example, a 12-character comment
				// gives position 12 and an empty one gives 0.
				wbOptionEdit
						.setSelection(TextUtils.isEmpty(detailObject.getString("Comments"))?0:detailObject
								.getString("Comments").length());
				// 12，处理结果
				resultEdit.setText(CommonUtils.safeString(detailObject
						.getString("ResultsProcessing")));
				// 13，截止时间
				if (!TextUtils.isEmpty(detailObject.getString("AppointDate"))) {
					// The deadline is written only when AppointDate is non-empty.
					deadTimeView.setText(detailObject.getString("AppointDate"));
				}
				// 加载图片
				clickImageView.fetchImages(detailObject.getString("ID"));

				loadingDialog = new LoadingHelper(PmsPendingSortCheckDetailMaintanceActivity.this);
			} else {
				CommonUtils.showToast(PmsPendingSortCheckDetailMaintanceActivity.this,
						getString(R.string.request_dict_data));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void bindListeners() {
		// 标题栏返回
		titleBackImage
				.setOnClickListener(new PmsMaintanceBackClickListener(this));
		// 1，待处理问题列表
		questionListLayout
				.setOnClickListener(new PmsMaintanceQuestionListClickListener(
						this));
		// 维保等级
		wbGradeSpinner.setOnItemClickListener(new PmsMaintanceGradeItemClickListener(this));
		// 截止时间
		String date = deadTimeView.getText().toString();
		// The deadline filled by fillDetail is read before the helper is built and written back
		// afterwards, so the view keeps that value whatever the helper does to its text.
		new DatePickerHelper(PmsPendingSortCheckDetailMaintanceActivity.this, deadTimeView, true, false);
		deadTimeView.setText(date);
		// 标题栏提交
		commitButton
				.setOnClickListener(new PmsMaintanceCommitClickListener(this));
		// 底部保存
		saveButton.setOnClickListener(new PmsMaintanceSaveClickListener(this));
	}

	final void validateAndSubmit() {
		// 验证
		if (TextUtils.isEmpty(deadTimeView.getText())) {
			// Checks run in this order and only the first empty field is reported: deadline,
			// opinion, result, level.
			CommonUtils.showToast(this, getString(R.string.request_maintance_deadtime));
		} else if (TextUtils.isEmpty(wbOptionEdit.getText())) {
			CommonUtils.showToast(this, getString(R.string.request_maintance_opinion));
		} else if (TextUtils.isEmpty(resultEdit.getText())) {
			CommonUtils.showToast(this, getString(R.string.request_maintance_result));
		} else if (TextUtils.isEmpty(wbGradeSpinner.getText())) {
			CommonUtils.showToast(this, getString(R.string.request_maintance_wbgrade));
		} else {
			// 有上传图片先上传图片
			if (imageListView.getImageListPath().size() > 0) {
				// When any image was added, the upload path runs here instead of submitOrder.
				uploadImages();
			} else {// 没有直接提交
				submitOrder();
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void uploadImages() {
		// Uses the login user id from getLoginUserId and the image list paths; completion is
		// reported to PmsMaintanceUploadCallback.
		new ImageUploadTask(this,
				new PmsMaintanceUploadCallback(this), getLoginUserId(),
				imageListView.getImageListPath()).execute();
	}

	// 提交操作
	final void submitOrder() {
		// Each call starts the submit task on a new thread.
		new Thread(new PmsMaintanceSubmitTask(this)).start();
	}

	final JSONArray collectImageItems() {
		JSONArray files = new JSONArray();
		try {
			// Items are appended with put at index files.length(), so existing files come first.
			// For example, two existing and one new give indices 0, 1 and 2, and the last holds
			// only FileGuid.
			if (existingItems != null && existingItems.length() > 0) {
				for (int i = 0; i < existingItems.length(); i++) {
					files.put(files.length(), existingItems.getJSONObject(i));
				}
			}
			if (imageList != null && imageList.size() > 0) {
				for (Object obj : imageList) {
					// A non-AttachFile entry throws ClassCastException, which the JSONException
					// catch does not handle.
					AttachFile attachFile = (AttachFile) obj;
					JSONObject object = new JSONObject();
					object.put("FileGuid", attachFile.fileGuid);
					files.put(files.length(), object);
				}
			}
		} catch (JSONException e) {
			// On JSONException the array is returned as far as it was built.
			e.printStackTrace();
		}
		return files;
	}

	// 处理提交结果
	final void handleSubmitResult() throws JSONException {
		// The dialog is dismissed first for every outcome, but only if it exists and is showing.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		if (submitResult != null) {
			JSONObject object = new JSONObject(submitResult);
			if (object.getBoolean("Result")) {// 提交工单成功

				// 发广播给自动轮询服务更新已完成 总单
				Intent intent = new Intent(
						"com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");// 广播的action
				intent.putExtra("refresh", true);
				// A plain, non-ordered broadcast carrying refresh=true on the count receiver
				// action, sent before the screen closes.
				sendBroadcast(intent);

				PmsPendingSortCheckDetailMaintanceActivity.this.finish();
			} else {
				// A false Result shows the response's Message and keeps the screen open.
				CommonUtils.showToast(this, object.getString("Message"));
			}
		} else {
			// A null submitResult is reported as a network error.
			CommonUtils.showToast(
					this,
					getResources().getString(R.string.network_error));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs before the check, so it receives every result.
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled camera or gallery results never reach the image list.
		if (resultCode == RESULT_OK) {
			imageListView.onActivityResult(requestCode, resultCode, data);
		}
	}

}
