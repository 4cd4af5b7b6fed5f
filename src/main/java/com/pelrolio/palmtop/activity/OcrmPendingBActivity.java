/*
 * Shows one work order for handling. onCreate binds the views and fills the type pickers from the
 * local data_dict table. It then reads either a full detail JSON or a bare order id from the
 * launching Intent, and both paths start background threads that fetch the order's images and
 * details. The raw responses sit in string fields that the handle methods parse onto the screen.
 * The order's StepId decides whether the main button submits or dispatches and which controls
 * appear, while the upload chain sends pending images one at a time and starts the complaint
 * submit after the last upload succeeds.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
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
 * 待处理工单页
 */
public class OcrmPendingBActivity extends BaseActivity {

	/**
	 * Gets the cache prefix set in initData and the photo results passed on by onActivityResult.
	 */
	CacheImageHorizontalListView imageListView;// 横向滚动的附件list
	private Button imageCountBtn;// 图片按钮
	private Button submitBtn, dispatchBtn, viewLogBtn;// 提交处理、派发、查看日志按钮
	ImageView takePhotoIv;// 拍照
	private ImageView backIv;// 返回按钮
	private ListView mainTypeListView, subTypeListView;// 工单类型列表
	/**
	 * Rows from data_dict, each a Map read under the keys 'id' and 'text'.
	 */
	private ArrayList mainTypeList; // 工单类型列表数据
	ArrayList subTypeList; // 工单小类列表数据
	SimpleAdapter mainTypeAdapter, subTypeAdapter; // 工单类型列表的adapter
	/**
	 * Created lazily on the first showMainTypePopup call and reused afterwards.
	 */
	PopupWindow mainTypePopup = null;// 工单类型popup
	/**
	 * Created lazily on the first showSubTypePopup call and reused afterwards.
	 */
	PopupWindow subTypePopup = null;// 工单小类popup
	EditText analysisEt, solutionEt;// 问题分析，处理策略输入框
	EditText slnContentEt, feedbackEt;// 解决方案,意见反馈输入框
	private TextView projectNameTv, businessIdTv;// 项目名称，业务编号
	private TextView houseNumTv, isNightTv, statusTv;// 房号，是否夜间，工单状态
	private TextView buildingNameTv, customerNameTv, customerPhoneTv;// 栋座名称，客户姓名，客户电话
	TextView mainTypeTv, subTypeTv;// 工单类型，小类
	TextView replyTimeTv;// 回复时间
	EditText remarkEt;// 备注
	private LinearLayout bottomLayout;// 底部回复区域
	private TextView receptorNameTv, receptorTimeTv;// 接待人，接待时间
	private TextView titleTv2, contentTv, nickNameTv, durationTv, evaluateTv, sourceTv;// 标题，内容，用户名，时长，满意度等级，来源
	String userId = null;// 用户id
	LoadingHelper uploader = null;
	DbHelper dbHelper = null;
	/**
	 * Raw response strings: historyJson feeds handleDetailResult and submitResponse feeds
	 * handleSubmitResult, and a null value is treated as a failed request.
	 */
	String historyJson = null, submitResponse = null;// 工单信息，提交反馈回应
	String fId = null, nodeId = null, workId = null, flowId = null, orderId = null;// 工单id等
	/**
	 * assignId ends up as the AssignId of the last receiver with an empty DeadTime; evaluate falls
	 * back to a fixed dictionary id when the order has none.
	 */
	String evaluate = null, projectId = null, mainTypeId = null, subTypeId = null, assignId = null;// 满意度等级，项目id，工单主类，小类
	private String detailJson = null;// 工单详情
	private String processId = null;// 工单流程id
	/**
	 * Set from the detail JSON: 2, 4, 6 and 8 switch the screen to dispatch mode, and -1 hides the
	 * submit button.
	 */
	int stepId = 0;// 工单当前环节
	/**
	 * Starts as yyyy-MM-dd; the history branch of handleDetailResult replaces it with a pattern
	 * that includes hours and minutes.
	 */
	private SimpleDateFormat dateFormat = null;
	/**
	 * Maps with the nickname under 'text' and the id under 'id', rebuilt on each executor
	 * response.
	 */
	private ArrayList executorList = null;// 执行人
	String executorResponse = null;// 执行人请求回复
	Dialog executorDialog = null;// 执行人list
	String extraInfo = null;
	/**
	 * True only when launched with an id and a true 'history' extra; it makes handleDetailResult
	 * lock every input.
	 */
	private boolean isHistory = false;// 是否为历史工单
	String dispatchResponse = null;// 派发回复
	Handler handler = new OrderMessageHandler(this);// 处理工单get或post请求返回的结果
	/**
	 * pendingFiles is the list the upload chain walks, and uploadedIds collects each returned ID
	 * in order; neither is created in this class, so both must be set before an upload result is
	 * handled.
	 */
	List pendingFiles, uploadedIds;// 待上传工单图片名list和已上传list
	/**
	 * Count of files uploaded so far, which is also the index of the next one; reset to 0 on any
	 * upload failure.
	 */
	int uploadIndex = 0;// 当前上传的附件下标
	String uploadResponse;// 上传附件post请求的返回的消息
	String imageListJson;// 工单图片list
	List imageList;// 所有工单图片对应的list
	/**
	 * Holds the same IDs as uploadedIds, as a JSON array.
	 */
	JSONArray uploadedIdArr;// 服务器返回的上传后的图片返回的id集
	/**
	 * Set from the order's ProcessObj array when it has at least one entry.
	 */
	JSONArray processObjArr;// 工单流程

	/**
	 * 初始化视图
	 */
	private void initViews() {
		TextView titleTv = (TextView) findViewById(R.id.ocrm_pending_b_title_tv);// 标题
		Intent intent = getIntent();
		if (intent.hasExtra("name")) {
			titleTv.setText(intent.getStringExtra("name"));// 设置标题
		}
		// initData runs afterwards and reads UserId again from the user_info preferences, so that
		// value is the one kept.
		userId = getSharedPreferences("requestInfo", MODE_PRIVATE).getString(
				"UserId", null);// 用户id

		backIv = (ImageView) findViewById(R.id.ocrm_pending_b_title_back_iv);// 返回按钮
		backIv.setVisibility(View.VISIBLE);// 显示

		submitBtn = (Button) findViewById(R.id.ocrm_pending_b_btn);// 提交处理按钮
		imageCountBtn = (Button) findViewById(R.id.ocrm_pending_b_image_count);// 工单图片按钮

		analysisEt = (EditText) findViewById(R.id.ocrm_pending_b_eta);// 问题分析
		solutionEt = (EditText) findViewById(R.id.ocrm_pending_b_etb);// 处理策略
		slnContentEt = (EditText) findViewById(R.id.ocrm_pending_b_etc);// 解决方案
		feedbackEt = (EditText) findViewById(R.id.ocrm_pending_b_etd);// 意见反馈

		projectNameTv = (TextView) findViewById(R.id.ocrm_pending_b_tva);// 项目名称
		businessIdTv = (TextView) findViewById(R.id.ocrm_pending_b_tvb);// 业务编号
		buildingNameTv = (TextView) findViewById(R.id.ocrm_pending_b_tvc);// 栋座名称
		houseNumTv = (TextView) findViewById(R.id.ocrm_pending_b_tvd);// 房号
		customerNameTv = (TextView) findViewById(R.id.ocrm_pending_b_tve);// 客户名称
		customerPhoneTv = (TextView) findViewById(R.id.ocrm_pending_b_tvf);// 客户电话

		receptorNameTv = (TextView) findViewById(R.id.ocrm_pending_b_tvi);// 接待人
		receptorTimeTv = (TextView) findViewById(R.id.ocrm_pending_b_tvj);// 接待时间
		isNightTv = (TextView) findViewById(R.id.ocrm_pending_b_tvk);// 是否夜间
		sourceTv = (TextView) findViewById(R.id.ocrm_pending_b_tvl);// 来源

		titleTv2 = (TextView) findViewById(R.id.ocrm_pending_b_tvr);// 标题
		contentTv = (TextView) findViewById(R.id.ocrm_pending_b_tvo);// 投诉内容
		nickNameTv = (TextView) findViewById(R.id.ocrm_pending_b_tvp);// 用户名称
		durationTv = (TextView) findViewById(R.id.ocrm_pending_b_tvq);// 时长
		evaluateTv = (TextView) findViewById(R.id.ocrm_pending_b_tvm);// 满意度
		statusTv = (TextView) findViewById(R.id.ocrm_pending_b_tvn);// 工单状态

		replyTimeTv = (TextView) findViewById(R.id.ocrm_pending_b_tvt);// 回复时间

		bottomLayout = (LinearLayout) findViewById(R.id.ocrm_pending_b_llb);// 回复和评价

		mainTypeTv = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tve);// 工单类型
		subTypeTv = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvf);// 工单小类
		remarkEt = (EditText) findViewById(R.id.ocrm_pending_b_ete);// 备注
		// Handed to imageListView as its upload button; the stepId and history branches hide both
		// together.
		takePhotoIv = (ImageView) findViewById(R.id.ocrm_pending_b_take_photo);// 拍照上传
		dispatchBtn = (Button) findViewById(R.id.ocrm_pending_d_btn);// 派发
		viewLogBtn = (Button) findViewById(R.id.ocrm_pending_e_btn);// 查看日志
		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);// 横向listview
		// 传入当前Activity
		imageListView.setInitActivity(OcrmPendingBActivity.this);
		// 设置上传按钮
		imageListView.setUploadBtn(takePhotoIv);
	}

	/**
	 * TextView工单类型点击事件绑定的方法
	 * 
	 * @param parentView
	 */
	final void showMainTypePopup(View parentView) {
		// The first call builds the popup around the mainTypeAdapter from initData; later calls
		// only reshow it, so the width stays what mainTypeTv measured the first time.
		if (mainTypePopup == null) {
			LinearLayout mainTypeLayout = (LinearLayout) LayoutInflater.from(
					OcrmPendingBActivity.this).inflate(
					R.layout.pop_util_listview_2, null);// 加载popup布局
			mainTypeListView = (ListView) mainTypeLayout
					.findViewById(R.id.pop_util_lv);// 工单类型列表
			mainTypeListView.setAdapter(mainTypeAdapter);// 工单类型适配器
			mainTypePopup = new PopupWindow(parentView);// 生成PopupWindow对象
			mainTypePopup.setWidth(mainTypeTv.getWidth());// 设置popupwindow宽度
			mainTypePopup.setHeight(LayoutParams.WRAP_CONTENT);// 设置popupwindow高度
			// A background drawable is set so that outside-touch dismissal takes effect.
			mainTypePopup.setBackgroundDrawable(new BitmapDrawable());
			mainTypePopup.setOutsideTouchable(true);// 设置可以点击PopupWindow外面关闭
			mainTypePopup.setFocusable(true);// 可获取焦点
			mainTypePopup.setContentView(mainTypeLayout);// 设置Popup视图对象
			mainTypePopup.showAsDropDown(parentView, 0, 0);// 显示在parentView下方
			// 设置popup监听器
			mainTypeListView
					.setOnItemClickListener(new MainTypeItemClickListener(this));
		} else {
			mainTypePopup.showAsDropDown(parentView, 0, 0);// 直接显示mainTypePopup
		}
	}

	private void initData() {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");// 日期格式
		uploader = new LoadingHelper(this);
		uploader.init();

		// 初始化时获取当前登录用户的名称并显示
		SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
		nickNameTv.setText(sp.getString("NickName", ""));
		userId = sp.getString("UserId", null);
		dbHelper = new DbHelper(this);
		// Main types are the data_dict children of the row whose Code is MainTypes, ordered by
		// Code; a null or empty result leaves the type fields and ids untouched.
		mainTypeList = dbHelper
				.query("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code='MainTypes') order by Code");
		// 通过SimpleAdapter设置List显示内容
		mainTypeAdapter = new SimpleAdapter(this, mainTypeList,
				R.layout.sp_simple_list_item_1, new String[] { "text" },
				new int[] { R.id.sp_simple_list_item_1_tv });// 字典表，获取下拉数据源列表项的值
		// The first main type and its first sub type become the defaults: with main types A and B,
		// A is shown and the sub types load for A's id. handleDetailResult may later replace both
		// with the order's own types.
		if (mainTypeList != null && mainTypeList.size() > 0) {
			mainTypeTv.setText((CharSequence) ((Map) mainTypeList.get(0))
					.get("text"));// 从上面生成的List对象中，取得第一行的text字段值填充到textview
			mainTypeId = (String) ((Map) mainTypeList.get(0)).get("id");// 设置mainTypeId的值为取出List第一行的id字段的值
			String subSql = "select ID,Text from data_dict where ID_Parent ='"
					+ mainTypeId + "'" + "order by Code";
			subTypeList = dbHelper.query(subSql);
			if (subTypeList != null && subTypeList.size() > 0) {
				subTypeId = (String) ((Map) subTypeList.get(0)).get("id");
				subTypeTv.setText((CharSequence) ((Map) subTypeList.get(0))
						.get("text"));
			}
		}
		imageListView.setCachePreName("ocrm_create_work_file" + "ocrmPendingB");

		Intent intent = getIntent();

		// 跳转过来时传递到详情、处理页面信息
		if (intent.hasExtra("detail")) {
			// A detail extra takes precedence over an id extra; with neither, no request is made
			// and only the dictionary defaults show.
			detailJson = intent.getStringExtra("detail");
			parseDetail();// 处理工单详情数据
		} else if (intent.hasExtra("id")) {
			// 历史工单时执行，传递过来的数据只有orderId,history。
			takePhotoIv.setVisibility(View.GONE);
			// History orders get no image list or photo button, and parseDetail is not called, so
			// stepId stays 0 and its button setup never runs for them.
			imageListView.setVisibility(View.GONE);
			orderId = intent.getStringExtra("id");
			// Set before loadOrderDetail starts its thread, because handleDetailResult reads it
			// when the response is handled.
			isHistory = intent.getBooleanExtra("history", false);
			loadImageList();// 加载工单附件
			loadOrderDetail();// 加载工单详情
		}

	}

	/**
	 * 工单类型的小类Textview点击事件
	 * 
	 * @param parentView
	 */
	final void showSubTypePopup(View parentView) {
		// Unlike the main type popup, this one reapplies the adapter on every reuse so the current
		// subTypeAdapter is shown; a null adapter leaves the list as it was.
		if (subTypePopup == null) {
			LinearLayout subTypeLayout = (LinearLayout) LayoutInflater.from(
					OcrmPendingBActivity.this).inflate(
					R.layout.pop_util_listview, null);
			subTypeListView = (ListView) subTypeLayout
					.findViewById(R.id.pop_util_listview_lv);
			if (subTypeAdapter != null) {
				subTypeListView.setAdapter(subTypeAdapter);
			}
			subTypePopup = new PopupWindow(parentView);
			subTypePopup.setWidth(subTypeTv.getWidth());
			subTypePopup.setHeight(LayoutParams.WRAP_CONTENT);
			subTypePopup.setBackgroundDrawable(new BitmapDrawable());
			subTypePopup.setOutsideTouchable(true);
			subTypePopup.setFocusable(true);
			subTypePopup.setContentView(subTypeLayout);
			subTypePopup.showAsDropDown(parentView, 0, 0);
			// 添加点击事件
			subTypeListView
					.setOnItemClickListener(new SubTypeItemClickListener(this));
		} else {
			if (subTypeAdapter != null) {
				subTypeListView.setAdapter(subTypeAdapter);
			}
			subTypePopup.showAsDropDown(parentView, 0, 0);
		}
	}

	private void parseDetail() {
		// Every key below is required, and a missing one throws before the loads run, so a
		// malformed detail leaves the screen unfilled and starts no request.
		try {
			JSONObject detailObj = new JSONObject(detailJson);
			if (detailObj != null) {
				orderId = detailObj.getString("Id");// 工单id
				stepId = detailObj.getInt("StepId");// 工单当前环节的id
				workId = detailObj.getString("WorkId");// 工单id
				flowId = detailObj.getString("FlowId");// 流程id
				nodeId = detailObj.getString("NodeId");// 当前环节的节点id
				fId = detailObj.getString("FId");// 工单的p_Key
				// 环节为2、4、6、8时按钮为‘派发’且不可上传图片；-1时隐藏提交按钮；其余环节为‘提交’。
				if (stepId == 2 || stepId == 4 || stepId == 6 || stepId == 8) {
					// In dispatch mode validateForSubmit skips its checks, because it compares the
					// button text with 派发.
					submitBtn.setText("派发");
					takePhotoIv.setVisibility(View.GONE);
					imageListView.setVisibility(View.GONE);
				} else if (stepId == -1) {
					submitBtn.setVisibility(View.INVISIBLE);
					takePhotoIv.setVisibility(View.GONE);
					imageListView.setVisibility(View.GONE);
				} else {
					// Every other step, for example 3, opens the reply area and the photo,
					// dispatch and log controls, and makes the remark box read-only.
					submitBtn.setText("提交");
					bottomLayout.setVisibility(View.VISIBLE);
					takePhotoIv.setVisibility(View.VISIBLE);
					dispatchBtn.setVisibility(View.VISIBLE);
					viewLogBtn.setVisibility(View.VISIBLE);
					imageListView.setVisibility(View.VISIBLE);

					remarkEt.setBackgroundResource(R.drawable.set_gray_side_select);
					remarkEt.setEnabled(false);
				}
				// Each request runs on its own thread, so which result is handled first is not
				// fixed.
				loadImageList();// 调用请求工单图片地址
				loadOrderDetail();// 调用请求工单详情
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
	}

	private void bindListeners() {
		// 添加监听器
		backIv.setOnClickListener(new BackClickListener8(this));// 返回按钮
		submitBtn.setOnClickListener(new SubmitClickListener7(this));// 提交
		dispatchBtn.setOnClickListener(new DispatchClickListener(this));// 派发按钮
		viewLogBtn.setOnClickListener(new ViewLogClickListener(this));// 查看日志
		imageCountBtn.setOnClickListener(new ImageCountClickListener(this));// 图片数量按钮

		// 回复时间
		new DatePickerHelper(this, replyTimeTv, true);

		mainTypeTv.setOnClickListener(new MainTypeClickListener(this));// 工单类型
		subTypeTv.setOnClickListener(new SubTypeClickListener(this));// 工单小类
	}

	/**
	 * 验证各个Edittext内容是否为空
	 * 
	 * @return
	 */
	final boolean validateFields() {
		// Checks the fields in screen order and stops at the first empty one with a single toast;
		// it returns true only when all five are filled.
		if (CommonUtils.isEmpty(analysisEt.getText().toString())) {
			// 判断输入框是否为空
			CommonUtils.showToast(this, "问题分析不能为空");
			return false;
		}
		if (CommonUtils.isEmpty(solutionEt.getText().toString())) {
			CommonUtils.showToast(this, "处理对策不能为空");
			return false;
		}
		if (CommonUtils.isEmpty(replyTimeTv.getText().toString())) {
			CommonUtils.showToast(this, "回复时间不能为空");
			return false;
		}
		if (CommonUtils.isEmpty(slnContentEt.getText().toString())) {
			CommonUtils.showToast(this, "处理内容不能为空");
			return false;
		}
		if (CommonUtils.isEmpty(feedbackEt.getText().toString())) {
			CommonUtils.showToast(this, "意见反馈不能为空");
			return false;
		}
		return true;
	}

	/**
	 * 显示派发的执行人列表
	 */
	private void showExecutorDialog() {// 显示执行人的list
		// Built on the first call; later calls just show the existing dialog again.
		if (executorDialog == null) {
			executorDialog = new AlertDialog.Builder(this).create();
			// show() comes first so the window exists and the custom layout then replaces the
			// default dialog content.
			executorDialog.show();// 在setContentView之前调用
			Window window = executorDialog.getWindow();// 获取对话框窗口
			window.setContentView(R.layout.dialog_util_listview);
			ListView listView = (ListView) window
					.findViewById(R.id.dialog_util_lv);
			// 执行人列表适配器
			listView.setAdapter(new SimpleAdapter(OcrmPendingBActivity.this,
					executorList, R.layout.dialog_simple_list_item_1,
					new String[] { "text" },
					new int[] { R.id.dialog_simple_list_item_1_tv }));
			listView.setOnItemClickListener(new ExecutorItemClickListener4(
					this));
		} else {
			executorDialog.show();
		}
	}

	/**
	 * 开始上传附件
	 */
	final void startFileUpload() {
		// Starts the first upload; handleUploadResult continues the chain through uploadNextFile.
		Thread thread = new Thread(new FileUploadTask(this));
		thread.start();
	}

	/**
	 * 校验提交前的必填项，有空项时提示并返回true；派发时不校验
	 * 
	 * @return
	 */
	final boolean validateForSubmit() {
		// 工单派发时不需要此输入。
		if (!submitBtn.getText().toString().equals("派发")) {
			// Same checks as validateFields but with the opposite result: true means a field is
			// missing. In dispatch mode the whole block is skipped and the method returns false.
			if (CommonUtils.isEmpty(analysisEt.getText().toString())) {
				CommonUtils.showToast(OcrmPendingBActivity.this, "问题分析不能为空");
				return true;
			}
			if (CommonUtils.isEmpty(solutionEt.getText().toString())) {
				CommonUtils.showToast(OcrmPendingBActivity.this, "处理对策不能为空");
				return true;
			}
			if (CommonUtils.isEmpty(replyTimeTv.getText().toString())) {
				CommonUtils.showToast(OcrmPendingBActivity.this, "回复时间不能为空");
				return true;
			}
			if (CommonUtils.isEmpty(slnContentEt.getText().toString())) {
				CommonUtils.showToast(OcrmPendingBActivity.this, "处理内容不能为空");
				return true;
			}
			if (CommonUtils.isEmpty(feedbackEt.getText().toString())) {
				CommonUtils.showToast(OcrmPendingBActivity.this, "意见反馈不能为空");
				return true;
			}
		}
		return false;
	}

	/**
	 * 启动派发请求线程
	 */
	final void startDispatch() {
		// Runs the dispatch request off the UI thread; handleDispatchResult interprets
		// dispatchResponse.
		Thread thread = new Thread(new DispatchTask(this));
		thread.start();
	}

	/**
	 * 启动投诉提交线程
	 */
	final void startComplaintSubmit() {
		// handleUploadResult calls this once every pending file has been uploaded.
		Thread thread = new Thread(new ComplaintSubmitTask(this));
		thread.start();
	}

	/**
	 * 启动获取执行人线程
	 */
	final void startLoadExecutors() {
		// handleExecutorResult turns executorResponse into the dialog entries.
		Thread thread = new Thread(new ExecutorLoadTask2(this));
		thread.start();
	}

	/**
	 * 请求工单图片列表
	 */
	private void loadImageList() {
		// Each call starts a separate thread, and both intent paths in initData reach this method.
		Thread thread = new Thread(new ImageListLoadTask(this));
		thread.start();
	}

	/**
	 * 请求工单详情
	 */
	private void loadOrderDetail() {
		Thread thread = new Thread(new OrderDetailLoadTask(this));
		thread.start();
	}

	/**
	 * 处理图片列表信息
	 */
	final void handleImageListResult() {
		// A null response counts as no data and shows the shared no-data string.
		if (imageListJson != null) {
			JSONObject resPop;
			try {
				resPop = new JSONObject(imageListJson);
				// The list is replaced before Result is checked, so a failed response still
				// discards earlier entries.
				imageList = new ArrayList();
				if (resPop.getBoolean("Result")) {// 是否成功获取
					// 返回结果中获取图片列表
					JSONArray imgArr = resPop.getJSONObject("Data")
							.getJSONArray("WorkOrgerImages");
					// The count button changes only when at least one image came back; for
					// example, three entries give the label followed by (3), and with none the
					// button keeps its previous text.
					if (imgArr.length() != 0) {
						for (int i = 0; i < imgArr.length(); i++) {
							ImageInfo imgInfo = new ImageInfo();
							JSONObject obj = (JSONObject) imgArr.get(i);
							imgInfo.setUploaderUsername(obj.getString("UploaderUsername"));// 上传人帐号
							imgInfo.setUploaderNickname(obj.getString("UploaderNickname"));// 上传人昵称
							imgInfo.setUploadedTime(obj.getString("UploadedTime"));// 上传时间
							imgInfo.setUrl(obj.getString("Url"));
							imageList.add(imgInfo);
						}
						// 刷新附件按钮显示的数量
						imageCountBtn.setText(getResources().getString(
								R.string.image_list_info)
								+ "(" + imageList.size() + ")");
					}
				} else {
					CommonUtils.showToast(this, resPop.getString("Message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			CommonUtils.showToast(this, getResources()
					.getString(R.string.ocrm_k_no_data));
		}
	}

	/**
	 * 处理返回的派发请求结果
	 * 
	 * @throws JSONException
	 */
	final void handleDispatchResult() throws JSONException {
		// On success the screen closes; a false Result shows the server message and keeps the
		// screen open for another try.
		if (dispatchResponse != null) {
			JSONObject dpcRst = new JSONObject(dispatchResponse);
			if (dpcRst.getBoolean("Result")) {
				CommonUtils.showToast(this, "分派成功");
				finish();// 当前界面销毁
			} else {
				CommonUtils.showToast(this, dpcRst.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "分派失败，稍后重试！");
		}
	}

	/**
	 * 处理投诉提交结果，成功时关闭页面
	 * 
	 * @throws JSONException
	 */
	final void handleSubmitResult() throws JSONException {
		// Same shape as handleDispatchResult: success closes the screen, otherwise the server
		// message or a fixed failure toast is shown.
		if (submitResponse != null) {
			JSONObject rst = new JSONObject(submitResponse);
			if (rst.getBoolean("Result")) {
				CommonUtils.showToast(this, "投诉提交成功");
				finish();
			} else {
				CommonUtils.showToast(this, rst.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "投诉提交失败");
		}
	}

	/**
	 * Get请求投诉内容显示到界面上
	 * 
	 * @throws JSONException
	 */
	final void handleDetailResult() throws JSONException {
		// Only the first element of Data.Items is used. Keys read with getString, getBoolean or
		// getJSONArray must be present, or a JSONException stops the filling partway and reaches
		// the caller; only ParseException is caught here.
		if (historyJson != null) {
			JSONObject resp = new JSONObject(historyJson);
			if (resp.getBoolean("Result")) {
				JSONArray array = resp.getJSONObject("Data").getJSONArray(
						"Items");
				if (array.length() == 0) {
					CommonUtils.showToast(this,
							getResources().getString(R.string.history_no_items));
				} else {
					JSONObject item = array.getJSONObject(0);
					projectNameTv.setText(item.getString("ProjectName"));// 项目名称
					if (item.has("BusinessId")) {
						businessIdTv.setText(item.getString("BusinessId"));// 业务编号
					}
					try {
						// parse reads only the leading date and ignores trailing text, so the
						// shown reception time drops any time-of-day part.
						receptorTimeTv.setText(dateFormat.format(dateFormat
								.parse(item.getString("ReceptorTime"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (item.has("ProjectId")) {
						projectId = item.getString("ProjectId");
					}
					buildingNameTv.setText(item.getString("BuildingName"));// 栋座名称
					houseNumTv.setText(item.getString("HouseNum"));// 房号
					if (!CommonUtils.isEmpty(item.getString("CustomerName"))) {
						customerNameTv.setText(item.getString("CustomerName"));// 客户姓名
					}
					customerPhoneTv.setText(item.getString("CustomerPhoneNumber"));// 客户电话
					sourceTv.setText(item.getString("SourceText"));// 来源
					if (item.getBoolean("IsNight")) {
						isNightTv.setText("是");// 是否夜间
					} else {
						isNightTv.setText("否");// 否
					}
					statusTv.setText(item.getString("StatusText"));// 工单状态
					if (!CommonUtils.isEmpty(item.getString("Title"))) {
						titleTv2.setText(item.getString("Title"));// 标题
					}
					if (!CommonUtils.isEmpty(item.getString("Content"))) {
						contentTv.setText(item.getString("Content"));// 投诉内容
					}
					receptorNameTv.setText(item.getString("ReceptorName"));// 接待人名称
					// A non-empty Evaluate is looked up in the local dictionary for its text;
					// otherwise both the text and the id fall back to a fixed default.
					if (!CommonUtils.isEmpty(item.getString("Evaluate"))) {
						evaluate = item.getString("Evaluate");
						evaluateTv.setText(dbHelper.getDictText(evaluate));// 满意度等级
					} else {
						evaluateTv.setText("一般");// 满意度等级
						evaluate = "982397c4-bb87-44f5-818c-e87e5c028c2a";// 一般
					}
					if (!CommonUtils.isEmpty(item.getString("Duration"))) {
						durationTv.setText(item.getString("Duration"));// 时长
					}
					// Each receiver can overwrite the remark and assignId, so the last matching
					// receiver wins; with two receivers whose DeadTime is empty, the second one's
					// AssignId is kept.
					JSONArray receivers = item.getJSONArray("ReceiverArr");
					if (receivers.length() > 0) {
						for (int i = 0; i < receivers.length(); i++) {
							JSONObject receiver = receivers.getJSONObject(i);
							if (receiver.has("Remark")) {
								if (!CommonUtils.isEmpty(receiver.getString("Remark"))) {
									remarkEt.setText(receiver.getString("Remark"));// 备注
								}
							}
							// DeadTime为空时记录该接收人的AssignId
							if (CommonUtils
									.isEmpty(receiver.getString("DeadTime"))) {
								if (receiver.has("AssignId")) {
									assignId = receiver.getString("AssignId");
								}
							}
						}
					}
					// The log button shows the number of entries, for example 4 entries give
					// 查看日志(4); the first entry's ProcessId, MainType and SubType replace the
					// dictionary defaults chosen in initData.
					if (item.has("ProcessObj")) {
						if (item.getJSONArray("ProcessObj").length() > 0) {
							viewLogBtn.setText("查看日志("
									+ item.getJSONArray("ProcessObj")
											.length() + ")");
							JSONObject processObj = item.getJSONArray(
									"ProcessObj").getJSONObject(0);
							processObjArr = item.getJSONArray("ProcessObj");
							if (processObj.has("ProcessId")) {
								processId = processObj
										.getString("ProcessId");
								mainTypeId = processObj.getString("MainType");
								mainTypeTv.setText(processObj
										.getString("MainTypeText"));
								subTypeId = CommonUtils.nullToEmpty(
												processObj.getString("SubType"));
								subTypeTv.setText(CommonUtils.nullToEmpty(
												processObj.getString("SubTypeText")));
							}
						}
					}
					// Cleared for live orders, so validateFields requires a reply time to be
					// picked; the history branch below fills it from the process record.
					replyTimeTv.setText("");// 回复时间
					
					// 如果是历史投诉
					if (isHistory) {
						analysisEt.setEnabled(false);
						solutionEt.setEnabled(false);
						slnContentEt.setEnabled(false);
						feedbackEt.setEnabled(false);
						remarkEt.setEnabled(false);
						replyTimeTv.setEnabled(false);
						
						bottomLayout.setVisibility(View.VISIBLE);
						submitBtn.setVisibility(View.GONE);
						viewLogBtn.setVisibility(View.VISIBLE);
						
						nickNameTv.setText(item.getJSONArray("ReceiverArr").getJSONObject(0).getString("ReceiverName"));
						JSONObject processObj = item.getJSONArray("ProcessObj").getJSONObject(0);
						try {
							// Replaces the shared formatter, so any later use of dateFormat also
							// includes hours and minutes.
							dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							replyTimeTv.setText(dateFormat.format(dateFormat.parse(processObj.getString("ResponseTime"))));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						analysisEt.setText(processObj.getString("Analysis"));
						solutionEt.setText(processObj.getString("Solution"));
						slnContentEt.setText(processObj.getString("SlnContent"));
						feedbackEt.setText(processObj.getString("Feedback"));
					}
				}
			} else {
				CommonUtils.showToast(this, resp.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "投诉内容获取失败");
		}
	}

	/**
	 * 处理执行人列表请求结果，显示执行人对话框
	 * 
	 * @throws JSONException
	 */
	final void handleExecutorResult() throws JSONException {
		// Each item becomes a map with its NickName under 'text' for the list row and its ID under
		// 'id'; an empty list shows a toast instead of the dialog.
		if (executorResponse != null) {
			JSONObject rst = new JSONObject(executorResponse);
			if (rst.getBoolean("Result")) {
				JSONArray datas = rst.getJSONObject("Data")
						.getJSONArray("Items");
				executorList = new ArrayList();
				for (int i = 0; i < datas.length(); i++) {
					Map map = new HashMap();
					map.put("text", datas.getJSONObject(i).getString("NickName"));
					map.put("id", datas.getJSONObject(i).getString("ID"));
					executorList.add(map);
				}
				if (executorList.size() == 0) {
					CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
				} else {
					showExecutorDialog();// 显示执行人信息
				}
			} else {
				CommonUtils.showToast(this, rst.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "获取数据失败，稍后重试");
		}
	}

	/**
	 * 上一张图片上传成功后上传下一张图片
	 */
	final void uploadNextFile() {
		// Called only after handleUploadResult has moved uploadIndex past the finished file.
		Thread thread = new Thread(new NextFileUploadTask(this));
		thread.start();
	}

	/**
	 * 处理上传附件Post请求返回的数据
	 * 
	 * @throws JSONException
	 */
	final void handleUploadResult() throws JSONException {
		// Each success records the first Data entry's ID and then sends either the next file or,
		// after the last one, the complaint. With three pending files, successes move uploadIndex
		// to 1 and 2, sending the next file each time, then to 3, which equals the size and starts
		// the submit.
		if (uploadResponse != null) {
			JSONObject rst = new JSONObject(uploadResponse);
			if (rst.getBoolean("Result")) {
				uploadedIds.add(rst.getJSONArray("Data").getJSONObject(0)
						.getString("ID"));
				uploadedIdArr.put(rst.getJSONArray("Data").getJSONObject(0)
						.getString("ID"));
				// 当前完成的附件上传数量
				uploadIndex++;

				if (uploadIndex < pendingFiles.size()) {
					uploadNextFile();// 上传下一个附件文件
				} else {
					// 所有附件文件上传完成后，开始投诉内容的上传
					startComplaintSubmit();
				}
			} else {
				// A failure stops the chain and resets the index so a retry starts with the first
				// file; IDs already collected stay in uploadedIds and uploadedIdArr.
				uploadResponse = null;
				uploadIndex = 0;// 重置为0
				CommonUtils.showToast(OcrmPendingBActivity.this, rst.getString("Message"));
				uploader.dismiss();// 进度条结束
			}
		} else {
			uploadResponse = null;
			uploadIndex = 0;// 重置为0
			CommonUtils.showToast(this, "上传附件失败，稍后重试");
			uploader.dismiss();// 进度条结束
		}
	}

	/**
	 * 结果为RESULT_OK时交给附件列表处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are dropped; an OK result is passed unchanged to
		// imageListView.
		if (resultCode == RESULT_OK) {
			imageListView.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 加载布局并初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_b);
		// Order matters: initViews finds the views that initData fills and bindListeners attaches
		// to, and initData may start request threads whose results are shown in those views.
		initViews();// 初始化视图
		initData();// 获取到了Intent传递的数据
		bindListeners();// 绑定监听器
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
