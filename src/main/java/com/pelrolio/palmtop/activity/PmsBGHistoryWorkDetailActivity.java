/*
 * Shows the details of one historical work order. onCreate binds the image button, then
 * loadIntentData reads the user ID from the "user_info" preferences and the order's ID and
 * OrderType from the "detail" intent extra, shows a loading dialog and starts a loader on a
 * background thread. handleDetailResponse picks a layout by order type: "不合格提示单" gets the ts panel
 * filled by bindDetailTs, and any other type gets the ys panel filled by bindDetailYs, both from
 * the JSON in detailJson. Tapping the image button starts a second loader thread, and parseImages
 * turns imagesJson into ImageInfo objects and shows their count on the button. Both layouts share
 * the same view fields, so whichever init method runs last decides which panel a bind call writes
 * into.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史工单详情页面
 */
public class PmsBGHistoryWorkDetailActivity extends BaseActivity {

	/**
	 * Bound in onCreate before initTitleAndListeners, which attaches the click listener that loads
	 * images; parseImages later rewrites its label with the image count.
	 */
	private Button imageCountButton; //查看图片按钮

	private ImageView backView;  // 后退按钮
	private TextView codeView; // 工单号
	private TextView categoryView; // 类别
	private TextView sourceOrderView; // 来源工单
	private TextView ownerUnitView; // 所属单位
	private TextView supplierView; // 供方名称
	private TextView unusedViewP;
	private TextView unusedViewQ;
	private TextView problemDescView; // 问题描述
	private TextView analyzeReasonView; // 原因分析
	private TextView dealStepView; // 处理步骤
	private TextView verificationUserView; // 验证人
	private TextView verificationDescView; // 验证结论
	private TextView verificationDateView; // 验证日期
	private TextView endDateView; // 完成日期
	private TextView problemTypeView; // 问题类型

	/**
	 * Filled from the "ID" key of the "detail" extra; stays null when that extra is empty or
	 * cannot be parsed.
	 */
	String orderId = null; // 订单ID
	String imagesJson; //查看图片接口返回数据
	List imageList; //图片列表
	String userId = null; // 用户ID
	String detailJson = null; // 工单详情接口返回JSON
	/**
	 * Set together with orderId; handleDetailResponse compares it with "不合格提示单" to choose between
	 * the two layouts.
	 */
	private String orderType = null; // 订单类型
	LoadingHelper loadingHelper = null; // 加载提示


	/**
	 * 读取传入的工单信息并加载详情
	 */
	private void loadIntentData() {
		// The dialog is shown before the extra is parsed, and this method dismisses it only when
		// parsing throws.
		loadingHelper = new LoadingHelper(this);
		loadingHelper.show();
		userId = getSharedPreferences("user_info", Context.MODE_PRIVATE)
				.getString("UserId", null);
		String detailstr = getIntent().getStringExtra("detail");
		// An empty or missing extra skips the load entirely, leaving orderId and orderType null.
		if (!CommonUtils.isEmpty(detailstr)) {
			try {
				Log.i("detail", detailstr);
				JSONObject detailjson = new JSONObject(detailstr);
				// getString throws JSONException when a key is absent, so both ID and OrderType
				// must be present before loadDetail is reached.
				orderId = detailjson.getString("ID");
				orderType = detailjson.getString("OrderType");
				loadDetail();
			} catch (JSONException e) {
				loadingHelper.dismiss();
				e.printStackTrace();
			}
		}
	}

	/**
	 * 不合格提示单，值绑定到视图上
	 * @param data
	 * @throws JSONException
	 */
	private void bindDetailTs(JSONObject data) throws JSONException {
		// Writes into the views found by initTsViews, so that must run first; a missing key throws
		// at that field and leaves every later field unset.
		codeView.setText(data.getString("Code"));
		categoryView.setText(data.getString("Category"));
		sourceOrderView.setText(data.getString("SouceOrder"));
		ownerUnitView.setText(data.getString("OwnerUnit"));
		endDateView.setText(data.getString("EndDate"));
		problemDescView.setText(data.getString("ProblemDesc"));
		analyzeReasonView.setText(data.getString("AnalyzeReason"));
		dealStepView.setText(data.getString("DealStep"));
		verificationDescView.setText(data.getString("VerificationDesc"));
		verificationUserView.setText(data.getString("VerificationUser"));
		verificationDateView.setText(data.getString("VerificationDate"));
	}

	/**
	 * 加载工单详情
	 */
	private void loadDetail() {
		// The loader gets this activity and runs off the UI thread, so this call returns at once
		// and the loading dialog stays up.
		new Thread(new HistoryWorkDetailLoader(this)).start();
	}

	/**
	 * 其他类型工单，值绑定到视图上
	 * @param data
	 * @throws JSONException
	 */
	private void bindDetailYs(JSONObject data) throws JSONException {
		codeView.setText(data.getString("Code"));
		categoryView.setText(data.getString("Category"));
		sourceOrderView.setText(data.getString("SouceOrder"));
		ownerUnitView.setText(data.getString("OwnerUnit"));
		// Supplier is written only when non-empty, so an empty value leaves whatever text the
		// layout already shows; VerificationDesc below follows the same rule.
		if (!CommonUtils.isEmpty(data.getString("Supplier"))) {
			supplierView.setText(data.getString("Supplier"));
		}
		problemTypeView.setText(data.getString("ProblemType"));
		endDateView.setText(data.getString("EndDate"));
		problemDescView.setText(data.getString("ProblemDesc"));
		analyzeReasonView.setText(data.getString("AnalyzeReason"));
		dealStepView.setText(data.getString("DealStep"));
		if (!CommonUtils.isEmpty(data.getString("VerificationDesc"))) {
			verificationDescView.setText(data.getString("VerificationDesc"));
		}
		verificationUserView.setText(data.getString("VerificationUser"));
		verificationDateView.setText(data.getString("VerificationDate"));
	}

	/**
	 * 处理工单详情
	 * @throws JSONException
	 */
	final void handleDetailResponse() throws JSONException {
		// The init call comes before the null check, so the matching panel is shown even when
		// detailJson is null and nothing gets bound.
		if (orderType.equals("不合格提示单")) {
			initTsViews();
			if (detailJson != null) {
				JSONObject json = new JSONObject(detailJson);
				// When Result is false, nothing is bound and the server's Message is shown as a
				// toast.
				if (json.getBoolean("Result")) {
					JSONObject data = json.getJSONObject("Data");
					bindDetailTs(data);
				} else {
					CommonUtils.showToast(PmsBGHistoryWorkDetailActivity.this, json.getString("Message"));
				}
			}
		} else {
			initYsViews();
			if (detailJson != null) {
				JSONObject json = new JSONObject(detailJson);
				if (json.getBoolean("Result")) {
					JSONObject data = json.getJSONObject("Data");
					bindDetailYs(data);
				} else {
					CommonUtils.showToast(PmsBGHistoryWorkDetailActivity.this, json.getString("Message"));
				}
			}
		}
	}

	/**
	 * 绑定查看图片按钮
	 */
	private void initImageCountView() {
		// Must run before initTitleAndListeners, which sets this button's click listener.
		imageCountButton = (Button) findViewById(R.id.activity_pms_bg_history_detail_image_count);
	}

	/**
	 * 不合格提示单，页面控件初始化
	 */
	private void initTsViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText("历史工单详情");
		// Only one of the two panels is visible at a time; initYsViews sets the opposite
		// visibilities.
		findViewById(R.id.activity_pms_bg_history_detail_ts_view).setVisibility(
				View.VISIBLE);
		findViewById(R.id.activity_pms_bg_history_detail_ys_view).setVisibility(
				View.GONE);

		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
		// Points the shared fields at the ts panel's views, so bindDetailTs writes there.
		codeView = (TextView) findViewById(R.id.pms_bg_history_work_detail_ts_tva);
		categoryView = (TextView) findViewById(R.id.pms_bg_history_work_detail_ts_tvb);
		sourceOrderView = (TextView) findViewById(R.id.pms_bg_history_work_detail_ts_tvc);
		ownerUnitView = (TextView) findViewById(R.id.pms_bg_history_work_detail_ts_tvd);
		endDateView = (TextView) findViewById(R.id.pms_bg_history_work_detail_ts_tve);
		problemDescView = (TextView) findViewById(R.id.pms_bg_history_work_detail_ts_tvf);
		analyzeReasonView = (TextView) findViewById(R.id.pms_bg_history_work_detail_ts_tvg);
		dealStepView = (TextView) findViewById(R.id.pms_bg_history_work_detail_ts_tvh);
		verificationDescView = (TextView) findViewById(R.id.pms_bg_history_work_detail_ts_tvi);
		verificationUserView = (TextView) findViewById(R.id.pms_bg_history_work_detail_ts_tvj);
		verificationDateView = (TextView) findViewById(R.id.pms_bg_history_work_detail_ts_tvk);
	}

	/**
	 * 其他类型工单，页面控件初始化
	 */
	private void initYsViews() {
		findViewById(R.id.activity_pms_bg_history_detail_ts_view).setVisibility(
				View.GONE);
		findViewById(R.id.activity_pms_bg_history_detail_ys_view).setVisibility(
				View.VISIBLE);
		// Re-points the same shared fields at the ys panel, which also carries supplier and
		// problem-type views that the ts panel lacks.
		codeView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tva);
		categoryView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvb);
		sourceOrderView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvc);
		ownerUnitView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvd);
		supplierView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tve);
		unusedViewP = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvf);
		unusedViewQ = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvg);
		problemTypeView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvh);
		endDateView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvi);
		problemDescView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvj);
		analyzeReasonView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvk);
		dealStepView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvl);
		verificationDescView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvm);
		verificationUserView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvn);
		verificationDateView = (TextView) findViewById(R.id.pms_bg_history_work_detail_yf_tvo);
	}

	/**
	 * 初始化标题和事件处理
	 */
	private void initTitleAndListeners() {
		// 后退
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
		TextView title_tv =  (TextView) findViewById(R.id.util_title_tv);
		title_tv.setText("历史工单详情");
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes this screen and returns to the previous one.
				finish();
			}
		});
		imageCountButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every tap starts a new load, and parseImages rebuilds imageList each time.
				loadImages();
			}
		});

	}

	/**
	 * 加载图片
	 */
	final void loadImages() {
		new Thread(new HistoryWorkImagesLoader(this)).start();
	}

	/**
	 * 解析图片返回数据
	 */
	final void parseImages() {
		// A null reply shows the no-data toast instead of parsing.
		if (imagesJson != null) {
			try {
				JSONObject json = new JSONObject(imagesJson);
				// A fresh list on every parse, so repeated taps replace the previous images
				// instead of adding to them.
				imageList = new ArrayList();
				if (json.getBoolean("Result")) {
					JSONObject data = json.getJSONObject("Data");
					JSONArray array = data.getJSONArray("WorkOrgerImages");
					// The button label changes only when at least one image came back; for
					// example, three entries give the image_list_info text followed by "(3)",
					// while an empty array leaves the label as it was.
					if (array.length() != 0) {
						for (int i = 0; i < array.length(); i++) {
							ImageInfo info = new ImageInfo();
							// Each array element must be a JSON object, otherwise the cast throws.
							JSONObject o = (JSONObject) array.get(i);
							info.setUploaderUsername(o.getString("UploaderUsername"));
							info.setUploaderNickname(o.getString("UploaderNickname"));
							info.setUploadedTime(o.getString("UploadedTime"));
							info.setUrl(o.getString("Url"));
							imageList.add(info);
						}
						String imageInfoName = getResources().getString(R.string.image_list_info);
						imageCountButton.setText(imageInfoName+"("+imageList.size()+")");
					}
				} else {
					CommonUtils.showToast(PmsBGHistoryWorkDetailActivity.this, json.getString("Message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			CommonUtils.showToast(PmsBGHistoryWorkDetailActivity.this, getResources().getString(R.string.ocrm_k_no_data));
		}
	}

	// 处理后台请求的结果
	Handler handler = new HistoryWorkDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call; loadIntentData only starts a
		// thread, so the title and listeners are in place before the details arrive.
		setContentView(R.layout.activity_pms_bg_history_detail);
		// 初始化查看按钮
		initImageCountView();
		// 获得orderId和userId
		loadIntentData();
		// 标题和事件处理
		initTitleAndListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}
