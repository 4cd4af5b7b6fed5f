/*
 * Shows one finished work order from the precise-service history. onCreate inflates the layout,
 * finds the views, fills them from the JSON string in the launching Intent's detail extra, and
 * wires the back and image-count buttons. Each onResume starts a background thread running a
 * WorkOrderDetailFetchTask built with this activity. parseImageList then turns responseJson into
 * ImageInfo objects and shows how many there are on the button. responseJson, imageList,
 * workOrderId and handler are package-visible, so the helper objects given this activity can reach
 * them; this class reads responseJson but never assigns it.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精准服务：历史工单：详情
 */

public class PmsJZHistoryWorkDetailActivity extends BaseActivity {

	// 页面文件
	private ImageView backImage;

	private TextView ownerUnitText;
	// 问题描述
	private TextView questionDescText;
	// 对象名称
	private TextView objectNameText;
	// 位置信息
	private TextView positionText;
	// 处理负责人
	private TextView principalNameText;
	// 实际执行人
	private TextView actualExecutorText;
	// 消耗材料
	private TextView consumeMaterialText;
	// 消费金额
	private TextView costMoneyText;
	// 消费用时
	private TextView costTimeText;
	// 执行日期
	private TextView executeDateText;
	// 实际完工时间
	private TextView actualEndDateText;
	// 检查描述
	private TextView checkDescriptionText;
	// 检查结果
	private TextView checkResultText;
	// 状态
	private TextView statusText;

	// 编码
	private TextView codeText;
	// 类别
	private TextView categoryText;

	// 图片总数Button
	private Button imageCountButton;
	// 图片
	List imageList;
	// 工单ID
	String workOrderId = null;

	// 图片列表返回数据
	String responseJson;
	// 处理消息
	Handler handler = new WorkOrderDetailHandler(this);

	/**
	 * 初始化View
	 */
	private void initViews() {

		// Title
		TextView title = (TextView) this.findViewById(R.id.util_title_tv);
		title.setText("历史工单详情");

		backImage = (ImageView) this.findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
		codeText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tva);
		categoryText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvb);
		ownerUnitText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvc);
		questionDescText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvd);
		objectNameText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tve);
		positionText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvf);
		principalNameText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvg);
		actualExecutorText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvh);
		consumeMaterialText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvi);
		costMoneyText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvj);
		costTimeText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvk);
		executeDateText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvl);
		actualEndDateText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvm);
		checkDescriptionText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvn);
		checkResultText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvo);
		statusText = (TextView) this
				.findViewById(R.id.pms_jz_history_work_detail_tvp);
		imageCountButton = (Button) this
				.findViewById(R.id.pms_jz_history_work_detail_image_count);
	}

	/**
	 * 绑定详情数据
	 */

	private void bindDetail(String detail) throws JSONException {
		// An empty or null detail leaves every view at its layout text and workOrderId null. Each
		// getString below throws JSONException on a missing key, so if Position were absent, the
		// fields set before it stay filled and the rest are left untouched; loadDetailFromIntent
		// catches and prints that exception.
		if (!CommonUtils.isEmpty(detail)) {
			JSONObject obj = new JSONObject(detail);
			workOrderId = obj.getString("ID");
			codeText.setText(obj.getString("Code"));

			categoryText.setText(obj.getString("CategoryName"));
			ownerUnitText.setText(obj.getString("OwnerUnitName"));
			questionDescText.setText(obj.getString("QuestionDesc"));
			objectNameText.setText(obj.getString("ObjectName"));
			positionText.setText(obj.getString("Position"));
			principalNameText.setText(obj.getString("PrincipalName"));
			actualExecutorText.setText(obj.getString("ActualExecutorName"));
			consumeMaterialText.setText(obj.getString("ConsumeMaterial"));
			costMoneyText.setText(obj.getString("CostMoney"));
			costTimeText.setText(obj.getString("CostTime"));
			// The key is spelled ExcuteDate and must match the JSON exactly, because JSONObject
			// lookups are case- and spelling-exact.
			executeDateText.setText(obj.getString("ExcuteDate"));
			actualEndDateText.setText(obj.getString("ActualEndDate"));
			checkDescriptionText.setText(obj.getString("CheckDescription"));
			checkResultText.setText(obj.getString("CheckResult"));

			String status = obj.getString("StatusName");

			// The status gets gray_two when it is empty or exactly 处理完成, and red for any other
			// non-empty text.
			if (!CommonUtils.isEmpty(status)) {

				if ("处理完成".equals(status)) {
					statusText.setTextColor(this.getResources().getColor(
							R.color.gray_two));
				} else {
					statusText.setTextColor(this.getResources().getColor(
							R.color.red));
				}

			} else {
				statusText.setTextColor(this.getResources().getColor(
						R.color.gray_two));
			}

			statusText.setText(obj.getString("StatusName"));
		}
	}

	/**
	 * 加载详情数据
	 */
	private void loadDetailFromIntent() {
		Intent intent = this.getIntent();
		// Without a detail extra nothing is bound, and the screen keeps its layout defaults.
		if (intent.hasExtra("detail")) {
			try {
				bindDetail(intent.getStringExtra("detail"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		backImage.setOnClickListener(new WorkOrderBackListener(
				PmsJZHistoryWorkDetailActivity.this));
		imageCountButton
				.setOnClickListener(new WorkOrderImageCountClickListener(
						PmsJZHistoryWorkDetailActivity.this));
	}

	/**
	 * 开始加载图片数据
	 */
	private void fetchImages() {
		// A new Thread is started on every call, which keeps the fetch off the main thread.
		Thread thread = new Thread(new WorkOrderDetailFetchTask(
				PmsJZHistoryWorkDetailActivity.this));
		thread.start();
	}

	/**
	 * 解析图片列表
	 */
	final void parseImageList() {

		// A null responseJson means there is no response text, so only the no-data toast is shown.
		if (responseJson != null) {

			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(responseJson);
				// imageList is replaced on every parse, so images from an earlier resume are
				// dropped rather than appended.
				imageList = new ArrayList();
				if (jsonObj.getBoolean("Result")) {

					JSONArray tmpJsonArr = jsonObj.getJSONObject("Data")
							.getJSONArray("WorkOrgerImages");

					// For an empty WorkOrgerImages array (key spelled as it stands), the button
					// text is left unchanged. For three images the loop builds three ImageInfo
					// objects, and the button reads the image_list_info string followed by (3).
					if (tmpJsonArr.length() != 0) {
						for (int i = 0; i < tmpJsonArr.length(); i++) {

							ImageInfo imgInfo = new ImageInfo();
							JSONObject imgObj = (JSONObject) tmpJsonArr.get(i);
							imgInfo.setUploaderUsername(imgObj.getString("UploaderUsername"));
							imgInfo.setUploaderNickname(imgObj.getString("UploaderNickname"));
							imgInfo.setUploadedTime(imgObj.getString("UploadedTime"));
							imgInfo.setUrl(imgObj.getString("Url"));
							imageList.add(imgInfo);
						}
						imageCountButton.setText(getResources().getString(
								R.string.image_list_info)
								+ "(" + imageList.size() + ")");
					}

				} else {
					// When Result is false, the server's Message is shown as a toast. Message
					// itself must be present, otherwise getString throws and the catch below only
					// prints the exception.
					CommonUtils.showToast(PmsJZHistoryWorkDetailActivity.this,
							jsonObj.getString("Message"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			CommonUtils.showToast(PmsJZHistoryWorkDetailActivity.this, getResources()
					.getString(R.string.ocrm_k_no_data));
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.setContentView(R.layout.activity_pms_jz_history_work_detail);
		initViews();
		// initViews must run first, because bindDetail and bindListeners dereference the view
		// fields it assigns without null checks.
		loadDetailFromIntent();
		bindListeners();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// 加载图片数据
		fetchImages();
		// fetchImages runs before super.onResume. Because onResume fires on the first show and on
		// every return to this screen, the image list is fetched again each time.
		super.onResume();
	}

}
