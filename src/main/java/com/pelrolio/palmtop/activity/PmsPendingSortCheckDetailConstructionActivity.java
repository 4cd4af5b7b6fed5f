/*
 * Shows a construction maintenance confirmation read from the detail extra, lets the user pick
 * photos and submits the result. onCreate looks up the views, fills them from the JSON, then
 * attaches listeners. Picked photos are uploaded through ImageUploadTask, and the submit runs on a
 * separate thread. handleSubmitResult closes the dialog, then broadcasts a refresh and finishes on
 * success; collectFiles merges files already on the record with newly uploaded attachments into
 * one FileGuid list.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.v2.model.AttachFile;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;
import com.pelrolio.palmtop.view.ClickImageButtonView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工程维保确认单
 */
public class PmsPendingSortCheckDetailConstructionActivity extends
		BaseActivity {
	private TextView projectText, repairAddressText, principalText,linkNumText,
			followUpText,warrantyUnitText,warrantyHeadText,warrantyLinkText,wbOptionText,
			wbGradeText,deadTimeText,resultText;
	EditText descriptionEdit;
	private ImageView backButton, uploadButton;
	private RelativeLayout questionList;
	private TextView questionCountText;
	private Button commitButton;
	/** 对话框 **/
	LoadingHelper progressDialog = null;
	/** 项目问题列表 **/
	JSONArray preChecks;
	/** 选取的照片显示组件 用于缓存操作的组件 **/
	CacheImageHorizontalListView imageListView;
	/**
	 * Files already on the record; collectFiles puts its entries first, copied as they are.
	 */
	JSONArray existingFiles;
	JSONObject detailObject;
	/**
	 * Raw submit reply; handleSubmitResult treats null as a network error.
	 */
	String submitResult;
	private ClickImageButtonView clickImageView;

	/**
	 * Holds AttachFile objects; collectFiles casts each one to read its fileGuid.
	 */
	private List attachments = new ArrayList();

	Handler handler = new ConstructionHandler(this);

	/**
	 * 初始化VIEW
	 */
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
				.setText(R.string.construction_confirmation);
		backButton = (ImageView) findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
		uploadButton = (ImageView) findViewById(R.id.util_title_back_ivc);
		uploadButton.setVisibility(View.VISIBLE);
		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		imageListView.setInitActivity(this);
		// The photo cache uses a fixed prefix instead of the record's ID.
		imageListView
				.setCachePreName("gcwb_construction");
		imageListView.setUploadBtn(uploadButton);
		// 工程维保项目信息组件
		projectText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_property_project);
		questionList = (RelativeLayout) findViewById(R.id.pms_pending_sort_check_detail_construction_question_list);
		questionCountText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_question_count);
		repairAddressText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_repair_address);
		principalText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_project_principal);
		linkNumText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_link_num);
		followUpText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_follow_up_person);
		warrantyUnitText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_warranty_unit);
		warrantyHeadText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_warranty_unit_head);
		warrantyLinkText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_warranty_unit_head_link_num);
		descriptionEdit = (EditText) findViewById(R.id.pms_pending_sort_check_detail_construction_description);
		wbOptionText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_wb_option);
		wbGradeText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_wb_grade);
		deadTimeText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_dead_time);
		resultText = (TextView) findViewById(R.id.pms_pending_sort_check_detail_construction_result);
		commitButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_construction_commit);
		clickImageView = (ClickImageButtonView) findViewById(R.id.construction_view_click_image);
	}

	/**
	 * 加载数据
	 */
	private void loadDetail() {
		try {
			String json = getIntent().getStringExtra("detail");
			// Any missing key throws and skips the rest, including creating progressDialog, which
			// then stays null; handleSubmitResult checks for that.
			detailObject = new JSONObject(json);
			projectText.setText(detailObject.getString("OwnerUnitName"));
			preChecks = detailObject.getJSONArray("PMSPreChecks");
			// The question count is the number of PMSPreChecks entries, and the list row is
			// clickable through its own listener.
			questionCountText.setText(String.valueOf(preChecks.length()));
			repairAddressText.setText(detailObject.getString("Address"));
			principalText.setText(detailObject.getString("Contact"));
			linkNumText.setText(detailObject.getString("ContactPhone"));
			followUpText.setText(detailObject.getString("Follower"));
			warrantyUnitText.setText(detailObject.getString("MaUnitName"));
			warrantyHeadText.setText(detailObject.getString("MaConfirmer"));
			warrantyLinkText.setText(detailObject.getString("AccepterPhone"));
			// Optional text fields pass through toDisplayText before they are shown.
			wbOptionText.setText(CommonUtils.toDisplayText(detailObject.getString("Comments")));
			wbGradeText.setText(CommonUtils.toDisplayText(detailObject.getString("MaintainLevelName")));
			deadTimeText.setText(CommonUtils.toDisplayText(detailObject.getString("AppointDate")));
			resultText.setText(CommonUtils.toDisplayText(detailObject.getString("ResultsProcessing")));
			descriptionEdit.setText(CommonUtils.toDisplayText(detailObject.getString("CoUnitDescription")));
			// Images already on the record are fetched by the record's ID.
			clickImageView.fetchImages(detailObject.getString("ID"));
			// 创建加载对话框
			progressDialog = new LoadingHelper(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置点击事件
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new ConstructionBackClickListener(this));
		questionList.setOnClickListener(new ConstructionQuestionListClickListener(this));
		commitButton.setOnClickListener(new ConstructionCommitClickListener(this));
	}

	/**
	 * 上传图片
	 */
	final void uploadImages() {
		// Uploads the paths the image list holds at call time, with the logged-in user ID; results
		// go to the construction upload handler.
		new ImageUploadTask(this, new ConstructionUploadHandler(this), getLoginUserId(),
				imageListView.getImageListPath()).execute();
	}

	/**
	 * 提交信息到服务器
	 */
	final void submitInBackground() {
		new Thread(new ConstructionSubmitRunnable(this)).start();
	}

	/**
	 * 提交附件集合
	 */
	final JSONArray collectFiles() {
		// Existing files come first, then one {FileGuid} object per attachment, so 2 existing
		// files and 1 attachment give 3 entries. put at result.length() appends. A failure stops
		// the merge, and the entries added so far are returned.
		JSONArray result = new JSONArray();
		try {
			if (existingFiles != null && existingFiles.length() > 0) {
				for (int i = 0; i < existingFiles.length(); i++) {
					result.put(result.length(), existingFiles.getJSONObject(i));
				}
			}
			if (attachments != null && attachments.size() > 0) {
				for (int i = 0; i < attachments.size(); i++) {
					JSONObject file = new JSONObject();
					file.put("FileGuid", ((AttachFile) attachments.get(i)).fileGuid);
					result.put(result.length(), file);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 处理提交结果
	 * 
	 * @throws JSONException
	 */
	final void handleSubmitResult() throws JSONException {
		//先关掉对话框
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		//若提交成功则向前一页面广播
		if (submitResult != null) {
			JSONObject resultObj = new JSONObject(submitResult);
			if (resultObj.getBoolean("Result")) {
				// On success a plain broadcast with refresh=true goes out before finishing; on
				// failure the screen stays open with the server's Message.
				Intent intent = new Intent(
						"com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");
				intent.putExtra("refresh", true);
				sendBroadcast(intent);
				finish();
			} else {
				CommonUtils.showToast(
						PmsPendingSortCheckDetailConstructionActivity.this,
						resultObj.getString("Message"));
			}
		} else {
			CommonUtils.showToast(PmsPendingSortCheckDetailConstructionActivity.this,
					getResources().getString(R.string.network_error));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results reach the image list.
		if (resultCode == RESULT_OK) {
			imageListView.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_pms_pending_sort_check_detail_construction);
		// initViews must run before loadDetail, which writes into the views it looks up.
		initViews();
		loadDetail();
		bindListeners();
	}

}
