/*
 * Records a decoration patrol check for a project identified by a scanned QR code. initData reads
 * the user from the "user_info" preferences. When a "qrCode" extra is present, it also shows the
 * loading indicator and starts PatrolDetailLoadTask on a new thread. handleDetailResponse parses
 * checkResponse to fill the project name and patrolRegisterId, or disables the submit button.
 * Photos in the horizontal list are uploaded one at a time, with uploadIndex walking pendingPaths
 * and each returned ID appended to both uploadedIdList and uploadedIdArray.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrmPendingFActivity extends BaseActivity {

	String qrCode = null;
	String userId = null;
	String checkResponse = null;
	String submitResponse = null;
	/**
	 * Read from the detail response; stays null when no qrCode was passed or the lookup failed.
	 */
	String patrolRegisterId = null;
	LoadingHelper loadingHelper = null;

	Handler handler = new OcrmPendingFHandler(this);
	// 获取各个组件
	private ImageView backButton;
	private Button submitButton;
	EditText inspectContentEdit;
	private TextView projectNameView;
	private TextView nickNameView;

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.ocrm_pending_f_title_tv);
		title.setText(getString(R.string.decorate_check));
		backButton = (ImageView) findViewById(R.id.ocrm_pending_f_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
		submitButton = (Button) findViewById(R.id.ocrm_pending_f_btn);
		projectNameView = (TextView) findViewById(R.id.ocrm_pending_f_tva);
		nickNameView = (TextView) findViewById(R.id.ocrm_pending_f_tvb);
		inspectContentEdit = (EditText) findViewById(R.id.ocrm_pending_f_et);
		takePhotoView = (ImageView) findViewById(R.id.ocrm_pending_f_take_photo);
		photoListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		// The photo list gets its host activity and upload button here, before any result can
		// reach onActivityResult.
		photoListView.setInitActivity(this);
		photoListView.setUploadBtn(takePhotoView);
	}

	// 自定义的带有内容显示的警告对话框
	private void showAlert(String contentStr) {
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle("提示");
		// The back key can cancel the alert, but a touch outside it cannot.
		alert.setCancelable(true);
		alert.setCanceledOnTouchOutside(false);
		alert.setMessage(contentStr);
		alert.setButton("确定", new AlertConfirmListener(this, alert));
		alert.show();
	}

	/*
	 * 初始化数据
	 */
	private void initData() {
		loadingHelper = new LoadingHelper(this);
		SharedPreferences prefs = getSharedPreferences("user_info", MODE_PRIVATE);
		userId = prefs.getString("UserId", null);
		// A missing NickName yields null, which the TextView shows as empty.
		nickNameView.setText(prefs.getString("NickName", null));
		// Activity将qrCode码传递过来
		Intent intent = getIntent();
		// Without a "qrCode" extra no detail is loaded, the loading indicator is not shown and the
		// submit button keeps its layout state.
		if (intent.hasExtra("qrCode")) {
			qrCode = intent.getStringExtra("qrCode");
			loadingHelper.show();
			loadCheckDetail();
		}
		prefs = getSharedPreferences("user_info", MODE_PRIVATE);
		photoListView.setCachePreName("ocrm_create_work_fileocrmPendingF");
	}

	/*
	 * 根据右二维码，拿到装修巡查相信信息
	 */
	private void loadCheckDetail() {
		new Thread(new PatrolDetailLoadTask(this)).start();
	}

	/*
	 * 获取详情处理，在内容确定之后，激活提交按钮
	 */
	final void handleDetailResponse() throws JSONException {
		if (checkResponse != null) {
			JSONObject checkJson = new JSONObject(checkResponse);
			if (checkJson.getBoolean("Result")) {
				// patrolRegisterId is read before the project name; a missing key throws
				// JSONException out of this method and leaves the name unset.
				patrolRegisterId = checkJson.getJSONObject("Data")
						.getJSONObject("DecorationCheck")
						.getString("PatrolRegisterId");
				if (!CommonUtils.isEmpty(checkJson.getJSONObject("Data")
						.getJSONObject("DecorationCheck")
						.getString("DecorationProjectName"))) {
					projectNameView.setText(checkJson.getJSONObject("Data")
							.getJSONObject("DecorationCheck")
							.getString("DecorationProjectName"));
				}
			} else {
				// Both failure paths disable submit; a false Result opens an alert, while a null
				// response only toasts.
				submitButton.setEnabled(false);
				showAlert("未找到巡查单");
			}
		} else {
			submitButton.setEnabled(false);
			CommonUtils.showToast(this, "装修巡查内容获取失败");
		}
	}

	private void setListeners() {
		backButton.setOnClickListener(new PatrolBackClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	// 提交装修巡查回调结果处理
	final void handleSubmitResult() throws JSONException {
		if (submitResponse != null) {
			JSONObject submitJson = new JSONObject(submitResponse);
			if (submitJson.getBoolean("Result")) {
				CommonUtils.showToast(this, "装修巡查提交成功");
				finish();
			} else {
				CommonUtils.showToast(this, submitJson.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "\u05f0装修巡查提交失败");
		}
	}
	
	/*
	 * 进行提交前最后的校验
	 */
	final boolean checkContentEmpty() {
		// Returns true when the content is empty, telling the caller to stop; the toast is already
		// shown here.
		if (CommonUtils.isEmpty(inspectContentEdit.getText()
				.toString())) {
			CommonUtils.showToast(this, "巡查情况不能为空");
			return true;
		}
		return false;
	}

	String uploadResponse;
	JSONArray uploadedIdArray;
	// 控件
	ImageView takePhotoView;
	CacheImageHorizontalListView photoListView;
	// 暂存列表，等待处理
	List pendingPaths;
	// 已处理列表
	List uploadedIdList;
	// 上传次数的记录
	int uploadIndex = 0;

	final void startUpload() {
		new Thread(new UploadTask(this)).start();
	}
	
	/*
	 * 上传下一个附件
	 */
	final void uploadNext() {
		new Thread(new UploadNextTask(this)).start();
	}

	// 处理上传多项过程
	final void handleUploadResponse() throws JSONException {
		if (uploadResponse != null) {
			JSONObject json = new JSONObject(uploadResponse);
			if (json.getBoolean("Result")) {
				uploadedIdList.add(json.getJSONArray("Data").getJSONObject(0)
						.getString("ID"));
				uploadedIdArray.put(json.getJSONArray("Data").getJSONObject(0)
						.getString("ID"));
				// With two pending paths, the first success raises uploadIndex to 1 and calls
				// uploadNext; the second raises it to 2, which equals the size, so control passes
				// to startUpload.
				uploadIndex++;
				if (uploadIndex < pendingPaths.size()) {
					uploadNext();
				} else {
					startUpload();
				}
			} else { // 失败
				// Any failure resets uploadIndex to 0 and hides the loading indicator; IDs already
				// collected stay in both lists.
				uploadResponse = null;
				uploadIndex = 0;
				CommonUtils.showToast(this, json.getString("Message"));
				loadingHelper.dismiss();
			}
		} else {
			uploadResponse = null;
			uploadIndex = 0;
			CommonUtils.showToast(this, "上传附件失败，未知错误");
			loadingHelper.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results reach the photo list, so cancelled picks are ignored.
		if (resultCode == RESULT_OK) {
			photoListView.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_f);
		this.initViews();
		this.initData();
		this.setListeners();
	}

}
