/*
 * Collects a work-order decision — problem description, executor, end date and photo attachments —
 * and returns it to the calling screen as an activity result. On start it reads the list position
 * and ids from the intent, shows the loading dialog and loads executors on a thread;
 * handleExecutorsResult preselects the first executor. Attachments upload one at a time:
 * uploadIndex walks attachmentPaths, and each successful reply adds a FileGuid to attachments and
 * starts the next upload. After the last upload, submitOrder builds the JSON. Both submit and
 * cancel use the intent's position as the result code, with CheckResult set to true or false.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.CacheImageAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;
import com.pelrolio.palmtop.view.HorizontalListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilPmsPendingSortCheckDetailActivity extends BaseActivity {

	private ImageView backImageView;

	private TextView contentView;
	TextView executorView;
	private TextView endDateView;

	private EditText questionInput;

	private Button submitButton;
	private ImageView closeImageView;
	private HorizontalListView attachmentList;
	
	/**
	 * Stays -1 when the intent has no "pos" extra. It is passed to setResult as the result code,
	 * not used as an index here.
	 */
	private int resultPosition = -1;

	private void bindViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText("工单处理");
		backImageView = (ImageView) findViewById(R.id.util_title_back_iv);
		backImageView.setVisibility(View.VISIBLE);
		
		closeImageView=(ImageView)findViewById(R.id.util_title_back_ivc);
		closeImageView.setVisibility(View.VISIBLE);

		contentView = (TextView) findViewById(R.id.util_pms_pending_sort_check_detail_tva);
		executorView = (TextView) findViewById(R.id.util_pms_pending_sort_check_detail_tvb);
		endDateView = (TextView) findViewById(R.id.util_pms_pending_sort_check_detail_tvc);

		attachmentList = (HorizontalListView) findViewById(R.id.util_pms_pending_sort_check_detail_hor_lv);
		submitButton = (Button) findViewById(R.id.util_pms_pending_sort_check_detail_btn);

		questionInput = (EditText) findViewById(R.id.util_pms_pending_sort_check_detail_eta);

	}

	LoadingHelper loadingDialog = null;

	String currentUserId = null;

	private void readIntentExtras() {
		currentUserId = getSharedPreferences("user_info", MODE_PRIVATE).getString(
				"UserId", "");
		loadingDialog = new LoadingHelper(this);

		Intent intent = getIntent();
		// 标识列表是那一个
		if (intent.hasExtra("pos")) {

			resultPosition = intent.getIntExtra("pos", -1);
		}

		// 获取类型
		if (intent.hasExtra("content")) {
			contentView
					.setText(intent.getStringExtra("content"));
		}

		if (intent.hasExtra("manageId")) {
			manageId = intent.getStringExtra("manageId");
		}
		if (intent.hasExtra("categoryId")) {
			categoryId = intent.getStringExtra("categoryId");
		}

		// The dialog is shown here, before the executor load thread starts.
		loadingDialog.show();
		loadExecutors();
	}

	// 加载人员列表
	private void loadExecutors() {
		new Thread(new ExecutorsLoadTask(this)).start();
	}

	String executorsResponse = null;
	/**
	 * Holds the first executor's id from handleExecutorsResult. It is used for ExecutorID only
	 * while executorPicker is still null.
	 */
	private String selectedExecutorId = null;
	String manageId = null;
	String categoryId = null;

	ValueSelector executorPicker = null;
	/**
	 * One map per executor with "text" (name) and "id" keys. It is rebuilt on every
	 * handleExecutorsResult.
	 */
	ArrayList executorList = null;

	/**
	 * A JSONException during building is only printed, so the returned "distriorder" string holds
	 * whatever was put before the failure.
	 */
	final void submitOrder() {
		
		
		Intent intent = new Intent(this, PmsPendingSortCheckDetailActivity.class);
		
		JSONObject distriorder = new JSONObject();
		
		try {

			distriorder.put("QuestionDesc", questionInput.getText().toString());
			
			// When a picker exists, its current selection wins over the preselected first
			// executor.
			if (executorPicker == null)
				distriorder.put("ExecutorID",selectedExecutorId);
			else 
				distriorder.put("ExecutorID", executorPicker.getSelectedValue());

										
			distriorder.put("EndDate", endDateView.getText().toString());
			// Holds one {FileGuid} object per uploaded file, and is empty when no photos were
			// added.
			distriorder.put("AttachFiles", attachments);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		intent.putExtra("distriorder", distriorder.toString());
		intent.putExtra("CheckResult", true);
		
		// The calling screen receives the position it passed in as the result code, which it can
		// use to tell which row this result belongs to.
		setResult(this.resultPosition,intent);
		
		finish();
		
	}

	String uploadResponse = null;
	/**
	 * Index into attachmentPaths of the file being uploaded.
	 */
	int uploadIndex = 0;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private JSONArray attachments = new JSONArray();


	/**
	 * Example with two paths: the first success adds one FileGuid and moves the index to 1, which
	 * is less than 2, so the next upload starts. The second success moves it to 2, so the dialog
	 * closes and submitOrder runs. A failed or missing reply resets uploadIndex to 0, shows a
	 * message and hides the dialog.
	 */
	final void handleUploadResult() throws JSONException {
		if (uploadResponse != null) {
			JSONObject object = new JSONObject(uploadResponse);
			if (object.getBoolean("Result")) {
				JSONObject attachment = new JSONObject();
				attachment
						.put("FileGuid", object.getJSONArray("Data")
								.getJSONObject(0).getString("ID"));
				attachments.put(attachment);
				uploadIndex++;
				
				if (uploadIndex < attachmentPaths.size()) {
					uploadNextAttachment();
				} else {
					loadingDialog.dismiss();
					submitOrder();
					
				}
			} else {
				uploadResponse = null;
				uploadIndex = 0;
				CommonUtils.showToast(this, object.getString("Message"));
				loadingDialog.dismiss();
			}
		} else {
			uploadResponse = null;
			uploadIndex = 0;
			CommonUtils.showToast(this, "上传附件失败，未知错误");
			loadingDialog.dismiss();
		}
	}

	/**
	 * executorList is created before Result is checked, so it stays empty when the server reports
	 * failure. The first returned executor fills both selectedExecutorId and the visible executor
	 * field.
	 */
	final void handleExecutorsResult() throws JSONException {
		if (executorsResponse != null) {
			JSONObject object = new JSONObject(executorsResponse);
			executorList = new ArrayList();
			if (object.getBoolean("Result")) {
				JSONArray array = object.getJSONArray("Data");
				for (int i = 0; i < array.length(); i++) {
					Map<String, String> rd = new HashMap();
					rd.put("text", array.getJSONObject(i).getString("UserName"));
					rd.put("id", array.getJSONObject(i).getString("UserID"));
					executorList.add(rd);
					if (i == 0) {
						
						selectedExecutorId = array.getJSONObject(i).getString("UserID");
						executorView.setText(array.getJSONObject(i).getString(
								"UserName"));
					}
				}
			} else {
				CommonUtils.showToast(this, object.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取执行人失败，未知错误");
		}
	}

	/**
	 * Returns CheckResult false with the same position as result code, and no order data.
	 */
	final void cancelAndReturn(){
		
		Intent intent = new Intent(this, PmsPendingSortCheckDetailActivity.class);
		intent.putExtra("CheckResult", false);
		
		setResult(this.resultPosition,intent);
		
		finish();
		
	}

	private void bindListeners() {

		backImageView
				.setOnClickListener(new UtilPmsBackClickListener(this));
		// The helper is created only for its effect on endDateView; no reference to it is kept.
		new DatePickerHelper(this, endDateView, true);
		submitButton.setOnClickListener(new UtilPmsSubmitClickListener(this));
		executorView.setOnClickListener(new UtilPmsExecutorClickListener(this));

		closeImageView.setOnClickListener(new UtilPmsCloseClickListener(this));
		attachmentList.setOnItemClickListener(new AttachmentItemClickListener(this));

	}

	final void uploadNextAttachment() {
		new Thread(new AttachmentUploadTask(this)).start();
	}

	Handler handler = new UtilPmsMessageHandler(this);
	/**
	 * Created lazily in showPhotoDialog. onActivityResult and isPhotoAlreadyAdded both use it, so
	 * the dialog must have been opened before any photo result arrives.
	 */
	ArrayList attachmentPaths = null;

	CacheImageAdapter attachmentAdapter = null;
	Dialog photoDialog = null;

	
	/**
	 * 弹出拍照或选择照片的对框
	 */
	final void showPhotoDialog() {

		// The path list, adapter and dialog are each built once and reused. Later calls only show
		// the dialog again.
		if (attachmentPaths == null)
			attachmentPaths = new ArrayList();

		if (attachmentAdapter == null) {
			attachmentAdapter = new CacheImageAdapter(
					this, attachmentPaths);
			attachmentList.setAdapter(attachmentAdapter);
		}

		if (photoDialog == null) {
			photoDialog = new AlertDialog.Builder(this).create();
			Window window = photoDialog.getWindow();
			// show() runs before window.setContentView because AlertDialog builds its own content
			// on first show, which would replace a layout set earlier.
			photoDialog.show();
			window.setContentView(R.layout.dialog_select_pic_from);
			Button choosePhotoBtn = (Button) window
					.findViewById(R.id.dialog_select_pic_from_btnb);
			Button takePhotoBtn = (Button) window
					.findViewById(R.id.dialog_select_pic_from_btna);
			choosePhotoBtn.setOnClickListener(new TakePhotoClickListener(this));
			takePhotoBtn.setOnClickListener(new PickPhotoClickListener(this));
		} else {

			photoDialog.show();
		}
	}
	
	/**
	 * Returns true and toasts the first missing field, checking the description before the end
	 * date. The executor is not checked here.
	 */
	final boolean validateInput(){
		
		boolean isEmptyInput = true;
		
		if (questionInput.getText().toString().length() == 0)
			CommonUtils.showToast(this,"问题描述不能为空");
		else if (endDateView.getText().toString().length() == 0)
			CommonUtils.showToast(this, "截止日期不能为空");
		else
			isEmptyInput = false;
		
		return isEmptyInput;
	}

	/**
	 * Compares pendingPhotoPath with each stored path using equals, so the same file chosen twice
	 * is detected.
	 */
	private boolean isPhotoAlreadyAdded() {
		boolean alreadyAdded = false;
		for (int i = 0; i < attachmentPaths.size(); i++) {
			if (attachmentPaths.get(i).equals(pendingPhotoPath)) {
				alreadyAdded = true;
				break;
			}
		}
		return alreadyAdded;
	}

	String pendingPhotoPath = null;

	//返回拍照与相册的结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For request code 4, the path prepared earlier in pendingPhotoPath is added without a
		// duplicate check. For request code 5, the path is read from the returned URI's MediaStore
		// DATA column, and a path already in the list is rejected.
		if (resultCode == RESULT_OK) {

			if (requestCode == 4) {
				attachmentList.setVisibility(View.VISIBLE);
				attachmentPaths.add(pendingPhotoPath);
				attachmentAdapter.notifyDataSetChanged();
			}

			if (requestCode == 5) {
				if (data != null) {
					Uri mImageCaptureUri = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(
							mImageCaptureUri, filePathColumn, null, null, null);
					cursor.moveToFirst();
					pendingPhotoPath = cursor.getString(cursor
							.getColumnIndex(filePathColumn[0]));
					cursor.close();
					if (isPhotoAlreadyAdded()) {
						CommonUtils.showToast(this, "不能上传重复的图片");
					} else {
						attachmentList.setVisibility(View.VISIBLE);
						attachmentPaths.add(pendingPhotoPath);
						attachmentAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_util_pms_pending_sort_check_detail);

		bindViews();
		readIntentExtras();
		bindListeners();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // The cancel result is set before the default back handling runs, so the caller sees
        // CheckResult false.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	cancelAndReturn();
        }
        return super.onKeyDown(keyCode, event);
     }


}
