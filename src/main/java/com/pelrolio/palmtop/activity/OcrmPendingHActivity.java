/*
 * Shows one violation rectification record and lets the user attach photos and submit a
 * rectification note. onCreate binds the views, then initData reads the launching Intent and the
 * stored user, shows a loading dialog and starts worker threads for the detail and the photo list.
 * Their raw responses are kept in fields such as detailJson and imageListJson, which showDetail
 * and showImageList parse and render; those methods touch views, so they must run on the main
 * thread. Uploading is a chain: handleUploadResult stores each returned ID, advances uploadIndex
 * and either starts another upload or, after the last pending path, calls submit.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  违规整改 activity 
 */
public class OcrmPendingHActivity extends BaseActivity {

	private ImageView backView;
	private TextView projectNameView;		            //关联事件
	private TextView decorationProjectNameView;	        //关联装修
	private TextView houseFullNameView;   		        //房屋名称
	private TextView illegalRegisterView;		        //违规登记
	private TextView illegalRegTimeView;		        //发生时间
	private TextView statusTextView;		            //当前状态
	private TextView contentView;   				    //具体位置
	private CheckBox paintDamageCheckBox;				//破坏外观
	private CheckBox loadBearingDamageCheckBox;		    //破坏承重结构
	private CheckBox commonAreaOccupyCheckBox;		    //侵占公共部位
	private CheckBox illegalBuildingCheckBox;		    //乱搭建
	private CheckBox garbageDumpCheckBox;				//乱倾倒装修垃圾
	private CheckBox otherTypeCheckBox;					//其他
	private TextView illegalRegisterDetailView;	        //违规登记详情
	private TextView confirmTimeView;			        //确认时间
	private TextView inspectorNameView;		            //巡检人
	TextView confirmDateView;		                    //整改日期
	private TextView reporterNameView;		            //报修人
	TextView regTimeView;			                    //报修时间
	EditText correctSituationEdit;		                //整改情况
	private Button submitButton;	                       //提交按钮
	private Button imageCountButton;	                   // 照片数量按钮
	ImageView takePhotoView;                               // 图片上传按钮
	
	/**
	 * Stays null until initData runs, so showDetail must not run before initData has created it.
	 */
	private SimpleDateFormat dateFormat = null;		
	LoadingHelper imageHelper = null;
	
	String userId = null;	                                //用户Id
	String recordId = null;	                                //报事记录Id
	/**
	 * Set only from the "detail" extra; a value of -1 makes parseDetail hide the submit button.
	 */
	private int stepId;										//任务流程状态ID
	/**
	 * Set only on the "id" launch path; when true, showDetail puts the form into read-only mode.
	 */
	private boolean isHistory = false;						//历史
	
	/**
	 * Raw detail response written by the detail worker; null is treated as a failed request in
	 * showDetail.
	 */
	String detailJson = null;	                            //巡检登记信息
	String imageListJson;									//任务图片信息
	
	private String nickName = "";							//昵称
	List images;											//图片信息
	
	/**
	 * Null makes handleSubmitResult show the generic failure toast instead of parsing.
	 */
	String submitResponse = null;	                        //提交返回消息

	
	/**
	 * Upload chain state; handleUploadResult compares uploadIndex against this list's size, so the
	 * list must be set before the first upload starts.
	 */
	List pendingImagePaths;											//待上传的文件路径
	String uploadResponse;											//每一张图片上传后返回的信息
	int uploadIndex = 0;											//上传文件的索引
	/**
	 * Gets the same ID as imageIds on every successful upload, so the two stay in step.
	 */
	JSONArray uploadedImageIds;										//已经上传了的图片的Id
	List imageIds;													//图片id集合
	
	CacheImageHorizontalListView imageListView;

	/**
	 * 主线程处理子线程返回的消息
	 */
	Handler handler = new OcrmPendingHHandler(this);

	/**
	 * 初始化Ui控件
	 */
	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.ocrm_pending_b_title_tv);
		Intent intent = getIntent();
		// Without a "name" extra the title keeps whatever text the layout gives it.
		if(intent.hasExtra("name")){
			titleView.setText(intent.getStringExtra("name"));
		}
		backView = (ImageView) findViewById(R.id.ocrm_pending_b_title_back_iv);
		backView.setVisibility(View.VISIBLE);
		
		projectNameView = (TextView) findViewById(R.id.ocrm_pending_h_tva);
		decorationProjectNameView = (TextView) findViewById(R.id.ocrm_pending_h_tvb);
		houseFullNameView = (TextView) findViewById(R.id.ocrm_pending_h_tvc);
		illegalRegisterView = (TextView) findViewById(R.id.ocrm_pending_h_tvd);
		illegalRegTimeView = (TextView) findViewById(R.id.ocrm_pending_h_tve);
		statusTextView = (TextView) findViewById(R.id.ocrm_pending_h_tvf);
		contentView = (TextView) findViewById(R.id.ocrm_pending_h_tvg);
		illegalRegisterDetailView = (TextView) findViewById(R.id.ocrm_pending_h_tvh);
		confirmTimeView = (TextView) findViewById(R.id.ocrm_pending_h_tvi);
		inspectorNameView = (TextView) findViewById(R.id.ocrm_pending_h_tvj);
		confirmDateView = (TextView) findViewById(R.id.ocrm_pending_h_tvk);
		reporterNameView = (TextView) findViewById(R.id.ocrm_pending_h_tvl);
		regTimeView = (TextView) findViewById(R.id.ocrm_pending_h_tvm);
		paintDamageCheckBox = (CheckBox) findViewById(R.id.ocrm_pending_h_cba);
		loadBearingDamageCheckBox = (CheckBox) findViewById(R.id.ocrm_pending_h_cbb);
		commonAreaOccupyCheckBox = (CheckBox) findViewById(R.id.ocrm_pending_h_cbc);
		illegalBuildingCheckBox = (CheckBox) findViewById(R.id.ocrm_pending_h_cbd);
		garbageDumpCheckBox = (CheckBox) findViewById(R.id.ocrm_pending_h_cbe);
		otherTypeCheckBox = (CheckBox) findViewById(R.id.ocrm_pending_h_cbf);
		correctSituationEdit = (EditText) findViewById(R.id.ocrm_pending_h_eta);
		submitButton = (Button) findViewById(R.id.ocrm_pending_h_btn);
		imageCountButton = (Button) findViewById(R.id.ocrm_pending_h_image_count);	
		takePhotoView = (ImageView)findViewById(R.id.ocrm_pending_b_take_photo);
		
		imageListView=(CacheImageHorizontalListView)findViewById(R.id.cacheImageListView);//图片列表
		// Uses the view ids bound above, so initViews must finish before initData and
		// initListeners, which use takePhotoView, imageListView and the buttons.
		imageListView.setInitActivity(this);		
		
		// Lets the image list drive the photo button that initData later shows or hides.
		imageListView.setUploadBtn(takePhotoView);
	}
	
	/**
	 * 解析详情，获取记录Id与流程状态ID。流程状态ID为-1时隐藏提交按钮
	 */
	private void parseDetail(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				// Both getString and getInt throw on a missing key; the catch below then only
				// logs, leaving recordId null or stepId at 0.
				recordId = jsonObject.getString("Id");
				stepId = jsonObject.getInt("StepId");
				if(stepId==-1){
					// INVISIBLE keeps the button's space in the layout, unlike the GONE used for
					// history records.
					submitButton.setVisibility(View.INVISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();
		// A "detail" extra wins over "id": it enables the photo button and takes the record id
		// from the JSON, while an "id" launch hides the photo button and may set history mode.
		// With neither extra, recordId stays null.
		if(intent.hasExtra("detail")){
			takePhotoView.setVisibility(View.VISIBLE);
			parseDetail(intent.getStringExtra("detail"));
		}else if (intent.hasExtra("id")) {
			recordId = intent.getStringExtra("id");
			takePhotoView.setVisibility(View.GONE);
			isHistory = intent.getBooleanExtra("history",false);
		}
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// userId is null when no UserId is stored.
		SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
		// Entries are read from the "user_info" preferences; nickName falls back to an empty
		// string, so the name views are never given null.
		userId = sharedPreferences.getString("UserId", null);
		nickName = sharedPreferences.getString("NickName", "");
		imageHelper = new LoadingHelper(this);//定义一个加载器
		// The dialog is shown before both worker threads start, so it is already visible while
		// they run.
		imageHelper.show();
		loadDetail();
		loadImageList();
		
		// Set after the worker threads are started; the prefix only affects the image list view's
		// cache names.
		imageListView.setCachePreName("ocrm_create_work_fileocrmCreatWorkTypeH");//图片缓存前缀
	}
	
	/**
	 * 获取违规整改详情
	 */
	private void loadDetail(){
		new Thread(new OcrmPendingHDetailRunnable(this)).start();
	}

	/**
	 * 提交整改信息
	 */
	final void submit() {
		new Thread(new OcrmPendingHSubmitRunnable(this)).start();
	}
	
	/**
	 * 接收提交后返回的数据
	 */
	final void handleSubmitResult() throws JSONException {
		if (submitResponse != null) {
			JSONObject jsonObject = new JSONObject(submitResponse);
			// A true Result closes the screen after the toast; a false one keeps the user on the
			// form and shows the server's Message.
			if (jsonObject.getBoolean("Result")) {
				CommonUtils.showToast(this, "违规整改提交成功");
				finish();
			} else {
				CommonUtils.showToast(this, jsonObject.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "违规整改提交失败,稍后重试");
		}
	}

	/**
	 * 显示违规整改详情
	 */
	final void showDetail() throws JSONException {
		if (detailJson != null) {
			JSONObject jsonObject = new JSONObject(detailJson);
			if (jsonObject.getBoolean("Result")) {
				JSONObject dataJson = jsonObject.getJSONObject("Data");
				JSONArray array = dataJson.getJSONArray("Items");
				// Only the first item is shown; an empty Items array makes this throw
				// JSONException out of showDetail.
				JSONObject objects = array.getJSONObject(0);
				projectNameView.setText(objects.getString("ProjectName"));
				decorationProjectNameView.setText(objects.getString("DecorationProjectName"));
				houseFullNameView.setText(objects.getString("HouseFullName"));
				illegalRegisterView.setText(objects.getString("IllegalRegister"));
				try {
					// DateFormat.parse reads from the start and ignores trailing text, so a value
					// carrying a time after the date is shown as yyyy-MM-dd only. On a
					// ParseException the view keeps its old text.
					Date date = dateFormat.parse(objects.getString("IllegalRegTime"));
					illegalRegTimeView.setText(dateFormat.format(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				statusTextView.setText(objects.getString("StatusText"));
				// Type holds comma-separated ids, e.g. "2,5" gives ["2","5"]; each id is looked up
				// by name. An empty name is skipped, and a name matching none of the six labels
				// checks nothing.
				String[] values = objects.getString("Type").split(",");
				DbHelper dbHelper=new DbHelper(this);
				for (int i = 0; i < values.length; i++) {
					String type=dbHelper.getTypeName(values[i]);
					if(type.length()>0){
						if (type.equals("破坏外观")) {
							paintDamageCheckBox.setChecked(true);
						} else if (type.equals("破坏承重结构")) {
							loadBearingDamageCheckBox.setChecked(true);
						} else if (type.equals("侵占公共部位")) {
							commonAreaOccupyCheckBox.setChecked(true);
						} else if (type.equals("乱搭建")) {
							illegalBuildingCheckBox.setChecked(true);
						} else if (type.equals("乱倾倒装修垃圾")) {
							garbageDumpCheckBox.setChecked(true);
						} else if (type.equals("其他")) {
							otherTypeCheckBox.setChecked(true);
						}
					}
				}
				contentView.setText(objects.getString("Content"));
				illegalRegisterDetailView.setText(objects.getString("IllegalRegister"));
				try {
					Date date = dateFormat.parse(objects.getString("IllegalRegTime"));
					confirmTimeView.setText(dateFormat.format(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The date view is only filled when ConfirmDate is non-empty, so an unset date
				// keeps the view's current text.
				if (!CommonUtils.isEmpty(objects.getString("ConfirmDate"))) {
					try {
						Date date = dateFormat.parse(objects.getString("ConfirmDate"));
						confirmDateView.setText(dateFormat.format(date));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

				if (!CommonUtils.isEmpty(objects.getString("RegTime"))) {
					regTimeView.setText(objects.getString("RegTime"));
				}
				
				// Both name views show the logged-in user's nickname from preferences, not a name
				// from the response.
				inspectorNameView.setText(nickName);
				reporterNameView.setText(nickName);
				regTimeView.setText(dateFormat.format(System.currentTimeMillis()));
				
				if(isHistory){
					// History mode shows the saved CorrectSituation when present, then disables
					// editing and removes the submit button entirely.
					if(!CommonUtils.isEmpty(objects.getString("CorrectSituation"))){
						correctSituationEdit.setText(objects.getString("CorrectSituation"));
					}
					correctSituationEdit.setEnabled(false);
					submitButton.setVisibility(View.GONE);
				}
			} else {
				CommonUtils.showToast(this, jsonObject.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取违规整改失败，稍后重试");
		}
	}
	
	
	private void initListeners() {
		backView.setOnClickListener(new OcrmPendingHBackClickListener(this));
		// The helper instance is not kept; it is created with confirmDateView and false.
		new DatePickerHelper(this, confirmDateView,false);
		submitButton.setOnClickListener(new OcrmPendingHSubmitClickListener(this));
		
		imageCountButton.setOnClickListener(new OcrmPendingHImageCountClickListener(this));
	}
	
	/**
	 * 获取图片列表的Json数据
	 */
	private void loadImageList(){
		new Thread(new OcrmPendingHImageListRunnable(this)).start();
	}
	
	/**
	 * 解析图片列表的Json数据并显示图片数量
	 */
	final void showImageList(){
		if(imageListJson!=null){
			try {
				JSONObject jsonObject = new JSONObject(imageListJson);
				// The list is rebuilt on every call, so a repeated call does not add duplicates.
				images = new ArrayList();
				if (jsonObject.getBoolean("Result")) {
					//获取图片列表数据
					JSONArray items = jsonObject.getJSONObject("Data").getJSONArray("WorkOrgerImages");
					if (items.length() != 0) {
						for (int i = 0; i < items.length(); i++) {
							ImageInfo image = new ImageInfo();
							JSONObject objects = (JSONObject) items.get(i);
							image.setUploaderUsername(objects.getString("UploaderUsername"));
							image.setUploaderNickname(objects.getString("UploaderNickname"));
							image.setUploadedTime(objects.getString("UploadedTime"));
							image.setUrl(objects.getString("Url"));
							images.add(image);
						}
						// Example: three items give the label text followed by "(3)". An empty
						// list leaves the button's previous text unchanged.
						imageCountButton.setText(getResources().getString(R.string.image_list_info) + "(" + images.size() + ")");
					}
				} else {
					CommonUtils.showToast(this, jsonObject.getString("Message"));
				}
			} catch (JSONException e) {
				// A malformed response is only logged; the user gets no toast in that case.
				e.printStackTrace();
			}
		}else{
			CommonUtils.showToast(this, getResources().getString(R.string.ocrm_k_no_data));
		}
		
	}
	
	/**
	 * 将选择的照片进行上传  添加附件
	 */
	final void uploadImage() {
		new Thread(new OcrmPendingHUploadRunnable(this)).start();
	}
	
	/**
	 * 上传图片时，每上传完一张照片后返回的数据处理方法
	 * @throws JSONException
	 */
	final void handleUploadResult() throws JSONException{
		if (uploadResponse != null) {
			JSONObject jsonObject = new JSONObject(uploadResponse);
			if (jsonObject.getBoolean("Result")) {
				// Both calls read the ID from the first element of Data; a missing Data array or
				// element throws JSONException to the caller.
				imageIds.add(jsonObject.getJSONArray("Data").getJSONObject(0).getString("ID"));
				uploadedImageIds.put(jsonObject.getJSONArray("Data").getJSONObject(0).getString("ID"));
				uploadIndex++;
				// Example with two pending paths: the first success moves uploadIndex from 0 to 1,
				// and 1 < 2 starts another upload. The second success moves it to 2, which ends
				// the chain with submit.
				if (uploadIndex < pendingImagePaths.size()) {
					uploadImage();
				} else {
					submit();
				}
			} else {
				uploadResponse = null;
				// Resetting the index means the next upload attempt starts again from the first
				// pending path.
				uploadIndex = 0;
				CommonUtils.showToast(this, jsonObject.getString("Message"));
				// On failure the loading dialog is closed here, since no further upload or submit
				// is started.
				imageHelper.dismiss();
			}
		} else {
			uploadResponse = null;
			uploadIndex = 0;
			CommonUtils.showToast(this, "上传附件失败，稍后重试");
			imageHelper.dismiss();
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Only RESULT_OK results reach the image list view, so a cancelled photo pick or
			// capture is ignored.
			imageListView.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_ocrm_pending_h);
		// Order matters: initData needs the views bound by initViews, and initListeners needs both
		// the views and the data fields.
		initViews();
		initData();
		initListeners();
	}
}
