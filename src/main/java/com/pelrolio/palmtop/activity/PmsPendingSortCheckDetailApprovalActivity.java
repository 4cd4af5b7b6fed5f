/*
 * Displays a maintenance work order, taken from the JSON "detail" extra, for approval, and submits
 * the approval result. onCreate fills the views in loadDetail and wires the listeners. The
 * per-question result list arrives through onActivityResult as maintenanceResult, and submit does
 * nothing but warn until that value is set. submit either hands the selected images to
 * ImageUploadTask first or runs SubmitRunnable2 on a new thread. handleSubmitResult reads the
 * stored submitResponse; on success, checkDisqualified either finishes with a refresh broadcast or
 * asks whether to open rework orders for failed questions. buildSubmitData and collectAttachments
 * are package-visible helpers that build JSON from preChecks, originalChecks and attachFiles.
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
import com.pelrolio.palmtop.util.LogUtil;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;
import com.pelrolio.palmtop.view.ClickImageButtonView;
import com.pelrolio.palmtop.view.MessageDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检修待分拣工单详情页
 * 
 * @说明 PmsPendingSortCheckDetailApprovalActivity
 * 
 */
public class PmsPendingSortCheckDetailApprovalActivity extends BaseActivity {

	private ImageView backView;
	private ImageView uploadView;
	private Button saveButton;
	private TextView projectView;
	private TextView questionCountView;
	private TextView repairAddressView;
	private TextView principalView;
	private TextView linkNumView;
	private TextView followUpView;
	private TextView jsUnitView;
	private TextView jsAccepterView;
	private TextView acceptLinkView;
	private TextView constructionDescView;
	private TextView warrantyUnitView;
	private TextView warrantyHeadView;
	private TextView warrantyLinkView;
	private TextView wbOptionView;
	private TextView wbGradeView;
	private TextView deadTimeView;
	private TextView resultView;
	private LinearLayout constructionLayout;
	EditText optionEdit;
	private RelativeLayout questionListLayout;
	/**
	 * Holds the detail's PMSPreChecks array; its length is shown as the question count, and
	 * buildSubmitData filters it by ID.
	 */
	JSONArray preChecks;
	private ClickImageButtonView imageClickView;
	private CacheImageHorizontalListView imageListView;
	/**
	 * 加载动画控件
	 */
	LoadingHelper progressDialog = null;
	private List attachFiles = new ArrayList();
	/**
	 * collectAttachments copies this array ahead of any new attachments; null or empty is skipped.
	 */
	JSONArray originalChecks;
	JSONObject detailObject;
	/**
	 * Only an OK result with this request code carries the maintenance result list; other OK
	 * results go only to the image list.
	 */
	int requestCode = 1;
	/**
	 * Holds the raw reply read by handleSubmitResult; null there is reported as a network error.
	 */
	String submitResponse;
	/**
	 * Holds the JSON array text of per-question results; submit stays blocked while it is empty,
	 * and checkDisqualified parses it.
	 */
	String maintenanceResult;
	TextView finishTimeView;
	Handler handler = new ApprovalHandler(this);

	// 只保留 ID 在列表中的预检问题
	final String buildSubmitData(JSONObject response, ArrayList filePaths) {
		// Stays empty if anything throws before serialisation, so callers get "" rather than
		// partial data.
		String data = "";
		try {
			JSONArray indexArray = new JSONArray();
			for (int i = 0; i < preChecks.length(); ++i) {
				// Keeps only preChecks whose ID appears in filePaths, in preChecks order: IDs
				// [p1,p2,p3] with filePaths [p3,p1] give [p1,p3]. If nothing matches, the result
				// is an empty PMSPreChecks array.
				if (filePaths.contains(preChecks.getJSONObject(i).getString("ID"))) {
					JSONObject obj = preChecks.getJSONObject(i);
					indexArray.put(indexArray.length(), obj);
				}
			}
			response.put("PMSPreChecks", indexArray);
			data = response.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText(R.string.property_title);
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);

		uploadView = (ImageView) findViewById(R.id.util_title_back_ivc);
		uploadView.setVisibility(View.VISIBLE);
		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		imageListView.setInitActivity(this);
		imageListView.setCachePreName("gcwb_maintance");
		// The title bar's extra icon is handed to the image list as its upload button.
		imageListView.setUploadBtn(uploadView);
		questionListLayout = (RelativeLayout) findViewById(R.id.pms_pending_sort_check_detail_maintance_question_list);
		constructionLayout = (LinearLayout) findViewById(R.id.jsLayout);
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		saveButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_maintance_save);
		projectView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_property_project);
		questionCountView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_question_count);
		repairAddressView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_repair_address);
		principalView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_project_principal);
		linkNumView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_link_num);
		followUpView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_follow_up_person);
		jsUnitView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_js_unit);
		jsAccepterView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_js_unit_accept_man);
		acceptLinkView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_accept_man_link_num);
		constructionDescView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_approval_construction_description);
		warrantyUnitView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_approval_warranty_unit);
		warrantyHeadView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_approval_warranty_unit_head);
		warrantyLinkView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_approval_warranty_unit_head_link_num);
		wbOptionView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_wb_option);
		wbGradeView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_wb_grade);
		deadTimeView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_dead_time);
		resultView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_maintance_result);
		optionEdit = (EditText) findViewById(R.id.pms_pending_sort_check_detail_approval_option);
		finishTimeView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_approval_finish_time);
		imageClickView = (ClickImageButtonView) findViewById(R.id.maintaince_view_click_image);
	}

	/**
	 * 加载详情
	 */
	private void loadDetail() {
		try {
			// A missing or malformed extra, or any absent key, throws JSONException, which is only
			// logged and leaves the views after it unfilled.
			detailObject = new JSONObject(getIntent().getStringExtra("detail"));
			projectView.setText(detailObject.getString("OwnerUnitName"));
			preChecks = detailObject.getJSONArray("PMSPreChecks");
			questionCountView.setText(String.valueOf(preChecks.length()));
			repairAddressView.setText(CommonUtils.formatText(detailObject.getString("Address")));
			principalView.setText(detailObject.getString("Contact"));
			linkNumView.setText(detailObject.getString("ContactPhone"));
			followUpView.setText(detailObject.getString("Follower"));
			// The construction section is filled and shown only when ConstructionNotice is true.
			if (detailObject.getBoolean("ConstructionNotice")) {
				jsUnitView.setText(detailObject.getString("MaConUnitName"));
				jsAccepterView.setText(detailObject.getString("ConAccepter"));
				acceptLinkView.setText(CommonUtils.formatText(detailObject
						.getString("ConAccepterPhone")));
				constructionDescView.setText(CommonUtils.formatText(detailObject
						.getString("CoUnitDescription")));
				constructionLayout.setVisibility(View.VISIBLE);
			}
			warrantyUnitView.setText(detailObject.getString("MaUnitName"));
			warrantyHeadView.setText(detailObject.getString("MaConfirmer"));
			warrantyLinkView.setText(detailObject.getString("AccepterPhone"));
			DbHelper dbHelper = new DbHelper(PmsPendingSortCheckDetailApprovalActivity.this);
			// Reads the children of the dictionary entry whose Code is PMSMaLevel; the code only
			// checks whether any rows exist.
			String sql = "select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code = 'PMSMaLevel') order by ID";
			ArrayList arr = dbHelper.query(sql);
			// With no local level dictionary, the user is asked to fetch dictionary data, and
			// grade, comments, result, date and images stay unfilled. The loading helper is still
			// created, so submit can show it.
			if (arr == null || arr.size() <= 0) {
				CommonUtils.showToast(this, getString(R.string.request_dict_data));
				progressDialog = new LoadingHelper(this);
			} else {
				wbGradeView.setText(detailObject.getString("MaintainLevelName"));
				wbOptionView.setText(detailObject.getString("Comments"));
				resultView.setText(CommonUtils.formatText(detailObject.getString("ResultsProcessing")));
				// The appointed date is shown only when it is non-empty.
				if (!TextUtils.isEmpty(detailObject.getString("AppointDate"))) {
					deadTimeView.setText(detailObject.getString("AppointDate"));
				}
				imageClickView.fetchImages(detailObject.getString("ID"));
				progressDialog = new LoadingHelper(this);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绑定控件
	 */
	private void bindListeners() {
		backView.setOnClickListener(new ApprovalBackClickListener(this));
		questionListLayout.setOnClickListener(new QuestionListClickListener(this));
		new DatePickerHelper(this, finishTimeView, true, false);
		// The finish-time field starts blank once the date picker helper is attached.
		finishTimeView.setText("");
		saveButton.setOnClickListener(new ApprovalSaveClickListener(this));
	}

	final void submit() {
		if (CommonUtils.isEmpty(maintenanceResult))
			CommonUtils.showToast(this, getString(R.string.request_maintance_question_result));
		else {
			// The loading dialog opened here is closed in handleSubmitResult.
			progressDialog.show();
			// 检查是否选择了照片
			if (imageListView.getImageListPath().size() > 0) {
				// 提交数据和图片
				uploadImages();
			} else {
				// 否则只提交数据
				submitWithoutImages();
			}
		}
	}

	private void uploadImages() {
		List imageList = imageListView.getImageListPath();
		// The task receives the login user ID and the selected paths; its outcome goes to
		// ImageUploadCallback.
		ImageUploadTask task = new ImageUploadTask(PmsPendingSortCheckDetailApprovalActivity.this,
				new ImageUploadCallback(this), getLoginUserId(), imageList);
		task.execute();
	}

	// 不上传图片 直接提交工单
	final void submitWithoutImages() {
		// Runs the submission on a new thread instead of the UI thread.
		new Thread(new SubmitRunnable2(this)).start();
	}

	final JSONArray collectAttachments() {
		// originalChecks entries come first, then one {"FileGuid": ...} object per AttachFile; two
		// checks and one file give three entries. A JSON error stops the adding, and the entries
		// built so far are returned.
		JSONArray attachs = new JSONArray();
		try {
			if (originalChecks != null && originalChecks.length() > 0) {
				for (int i = 0; i < originalChecks.length(); i++)
					attachs.put(attachs.length(), originalChecks.getJSONObject(i));
			}
			if (attachFiles != null && attachFiles.size() > 0) {
				Iterator itera = attachFiles.iterator();
				while (itera.hasNext()) {
					JSONObject obj = new JSONObject();
					AttachFile attachFile = (AttachFile) itera.next();
					obj.put("FileGuid", attachFile.fileGuid);
					attachs.put(attachs.length(), obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return attachs;
	}

	final void handleSubmitResult() throws JSONException {
		// The dialog is dismissed before the reply is examined, so it also closes on failure.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (submitResponse != null) {
			JSONObject response = new JSONObject(submitResponse);
			// A parse failure propagates as JSONException. "Result" false shows the server's
			// Message.
			if (response.getBoolean("Result"))
				checkDisqualified();
			else
				CommonUtils.showToast(this, response.getString("Message"));
		} else
			CommonUtils.showToast(this, getResources().getString(R.string.network_error));
	}

	private void checkDisqualified() {
		try {
			JSONArray arr = new JSONArray(maintenanceResult);
			ArrayList creatList = new ArrayList();
			for (int i = 0; i < arr.length(); ++i) {
				JSONObject o = arr.getJSONObject(i);
				// Collects the PreCheckID of each result whose MaintenanceResultID maps through
				// getDictCode to "Disqualified".
				if (getDictCode(o.getString("MaintenanceResultID")).equals("Disqualified"))
					creatList.add(o.getString("PreCheckID"));
			}
			// With no failed questions the screen closes and broadcasts a refresh. Otherwise a
			// dialog asks whether to open rework orders, and the confirm listener receives the
			// failed IDs.
			if (creatList.size() == 0)
				finishWithRefresh();
			else {
				MessageDialog messageDialog = new MessageDialog(this,
						R.style.dialog_message);
				messageDialog.setMessage("存在验收不合格的问题，是否需要开返工单？");
				messageDialog.setOnConfirmListener(new ConfirmOkListener(this, creatList));
				messageDialog.setOnCancelListener(new ConfirmCancelListener(this));
				messageDialog.show();
			}
		} catch (Exception e) {
			// Any error, including an unparsable maintenanceResult, is only logged, and the screen
			// stays open.
			e.printStackTrace();
		}
	}

	final void finishWithRefresh() {
		// finish only schedules closing, so this activity can still send the broadcast carrying
		// refresh=true.
		finish();
		Intent resultIntent = new Intent("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");
		resultIntent.putExtra("refresh", true);
		sendBroadcast(resultIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			if (requestCode == this.requestCode) {
				// The "result_value" extra is stored as given, so an absent extra resets
				// maintenanceResult to null and blocks submit again.
				String result_value = intent.getStringExtra("result_value");
				LogUtil.log(result_value);
				maintenanceResult = result_value;
			}
			// Every OK result is also forwarded to the image list, including the one that carried
			// the result list.
			imageListView.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_pending_sort_check_detail_approval);
		initViews();
		loadDetail();
		bindListeners();
	}

}
