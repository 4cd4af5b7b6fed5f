/*
 * Shows and submits an empty-house maintenance plan. The first onResume loads the plan on a
 * background thread. handlePlanResult then fills the header fields and the content from the
 * response's Data.Empty object and keeps EmptyHousePlanId. Submission runs through uploadNextFile
 * and handleUploadResult, which upload local photos one at a time, collect each returned ID and
 * call submitWork after the last one. handleSubmitResult closes the screen on success. The
 * background tasks share this activity's fields, such as the response strings, uploadIndex and the
 * file lists.
 */
package com.pelrolio.palmtop.activity.vacanthousing;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VacantHousing extends BaseActivity {
	TextView projectNameText, houseNameText, maintenanceUserText, maintenanceDateText, currentUserText, currentDateText;
	EditText maintenanceContentEdit, resultEdit;
	Button submitButton;
	ImageView takePhotoButton;
	/**
	 * uploadedFileIds and fileIdArray both collect each uploaded file's ID, and localFiles holds
	 * the files being uploaded. All three must be non-null before handleUploadResult runs.
	 */
	List uploadedFileIds, localFiles;
	JSONArray fileIdArray;
	SimpleDateFormat dateFormat;
	String uploadResponse;
	SharedPreferences userPrefs;
	CacheImageHorizontalListView imageListView;
	/**
	 * qrCode comes from the launching intent. planResponse and submitResponse hold raw response
	 * text: null means no response, and "401" is shown as an authorization toast.
	 */
	String qrCode, planResponse, emptyHousePlanId, submitResponse;
	LoadingHelper loading = null;
	Handler handler = new UploadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_vacant_housing);
		Intent intent = getIntent();
		qrCode = intent.getStringExtra("qrCode");
		initViews();
		initPrefs();
		initListeners();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		projectNameText = (TextView) findViewById(R.id.ocrm_vacant_housing_text_a);
		houseNameText = (TextView) findViewById(R.id.ocrm_vacant_housing_text_b);
		maintenanceUserText = (TextView) findViewById(R.id.ocrm_vacant_housing_text_c_1);
		maintenanceDateText = (TextView) findViewById(R.id.ocrm_vacant_housing_text_c_2);
		currentUserText = (TextView) findViewById(R.id.ocrm_vacant_housing_text_d_1);
		currentDateText = (TextView) findViewById(R.id.ocrm_vacant_housing_text_d_2);
		maintenanceContentEdit = (EditText) findViewById(R.id.ocrm_vacant_housing_etext_e_1);
		resultEdit = (EditText) findViewById(R.id.ocrm_vacant_housing_etext_e_2);
		submitButton = (Button) findViewById(R.id.ocrm_vacant_housing_btn_ok);
		takePhotoButton = (ImageView) findViewById(R.id.ocrm_vacant_housing_take_photo);
		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		// The image list gets this activity and the photo button, and onActivityResult below
		// forwards picture results to it.
		imageListView.setInitActivity(this);
		imageListView.setUploadBtn(takePhotoButton);
	}

	private void initPrefs() {
		userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
		// 设置缓存图片文件名前缀
		imageListView.setCachePreName("ocrm_create_work_filehousing");
	}

	/**
	 * 添加监听器
	 */
	private void initListeners() {
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
	/***
	 * 加载接口数据
	 */
	private void loadPlan() {
		new Thread(new PlanLoadTask(this)).start();
	}
	
	/**
	 * Expects Data.Empty to hold EmptyHousePlanId and the display fields. A missing key throws
	 * JSONException to the caller.
	 */
	final void handlePlanResult() throws JSONException{
		if (planResponse != null) {
			if (planResponse.equals("401")) {
				CommonUtils.showToast(this, getResources().getString(R.string.toast401));
			} else {
				JSONObject object = new JSONObject(planResponse);
				if (object.getBoolean("Result")) {
					JSONObject data = object.getJSONObject("Data");
					JSONObject empty = data.getJSONObject("Empty");
					emptyHousePlanId = empty.getString("EmptyHousePlanId");
					projectNameText.setText(empty.getString("MaintenanceProjectName"));
					houseNameText.setText(empty.getString("HouseFullName"));
					maintenanceUserText.setText(empty.getString("MaintenanceUser"));
					maintenanceDateText.setText(empty.getString("MaintenanceDate"));
					// The current user's name comes from the stored preferences, and the date is
					// today in yyyy-MM-dd form.
					dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					currentUserText.setText(userPrefs.getString("UserName", null));
					currentDateText.setText(dateFormat.format(System.currentTimeMillis()));
					// This runs on every successful load and sets the content to the plan text.
					maintenanceContentEdit.setText(empty.getString("MaintenanceContent"));
				} else {
					showMessageDialog(object.getString("Message"));
				}
			}
		} else {
			CommonUtils.showToast(this, getResources().getString(R.string.toastreturn));
		}
	}
	
	/**
	 * 提交 工单
	 */
	final void submitWork(){
		new Thread(new SubmitTask(this)).start();
	}
	
	/**
	 * Handles null and "401" the same way as handlePlanResult. A true Result closes the screen.
	 */
	final void handleSubmitResult() throws JSONException{
		if (submitResponse != null) {
			if (submitResponse.equals("401")) {
				CommonUtils.showToast(this, getResources().getString(R.string.toast401));
			} else {
				JSONObject object = new JSONObject(submitResponse);
				if (object.getBoolean("Result")) {
					finish();
				} else {
					showMessageDialog(object.getString("Message"));
				}
			}
		} else {
			CommonUtils.showToast(this, getResources().getString(R.string.toastreturn));
		}
	}
	
	/**
	 * 弹出提示对话框
	 */
	private void showMessageDialog(String message){
		// The dialog can be closed with the back key but not by touching outside it.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("提示");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(message);
		dialog.setButton("确定", new DialogButtonListener(this, dialog));
		dialog.show();
	}
	/**
	 * 已上传的图片数量
	 */
	int uploadIndex = 0;

	final void uploadNextFile() {
		new Thread(new UploadFileTask(this)).start();
	}
	
	/**
	 * 
	 * 方法描述：上传图片成功后，返回信息，进行业务处理
	 * 
	 * @throws JSONException
	 */
	final void handleUploadResult() throws JSONException{
		// Example: with 3 local files, each success adds one ID and raises uploadIndex. After the
		// third it is 3, which is not below 3, so submitWork runs. A false Result or a null
		// response resets the index, dismisses loading and stops the chain.
		if (uploadResponse != null) {
			JSONObject reqJson = new JSONObject(uploadResponse);
			if (reqJson.getBoolean("Result")) {
				// The ID is recorded in both the list and the JSON array, so the two grow
				// together.
				uploadedFileIds.add(reqJson.getJSONArray("Data").getJSONObject(0).getString("ID"));
				fileIdArray.put(reqJson.getJSONArray("Data").getJSONObject(0).getString("ID"));
				uploadIndex++;
				if (uploadIndex < localFiles.size()) {
					uploadNextFile();
				} else {
					submitWork();
				}
			} else {
				uploadResponse = null;
				uploadIndex = 0;
				CommonUtils.showToast(VacantHousing.this, reqJson.getString("Message"));
				loading.dismiss();
			}
		} else {
			uploadResponse = null;
			uploadIndex = 0;
			CommonUtils.showToast(VacantHousing.this, "上传附件失败，未知错误");
			loading.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are forwarded to the image list, and cancelled ones are dropped.
		if (resultCode == RESULT_OK) {
			imageListView.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The first resume shows a loading indicator and loads the plan.
		if (loading == null) {
			loading = new LoadingHelper(this);
			loading.show();
			loadPlan();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
