/*
 * Shows a read-only detail page for a historical maintenance work order. loadDetail takes the
 * record ID from the "detail" Intent extra and starts WBHistoryDetailLoadRunnable on a background
 * thread; the reply is held in workDetailJson, and fillDetail parses its "Data" object into the
 * text views. Clicking the question row opens the question list, passing the raw detail reply and
 * the "PMSPreChecks" array kept in preChecks.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.view.ClickImageButtonView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史工单详情页
 *
 */
public class PmsWBHistoryWorkDetailActivity extends BaseActivity {

	private ImageView backIcon;

	private TextView propertyProjectText;
	private RelativeLayout questionList;
	private TextView questionCountText;
	private TextView repairAddressText;
	private TextView projectPrincipalText;
	private TextView linkNumText;
	private TextView followUpPersonText;

	/**
	 * Holds the construction-unit fields; fillDetail only makes it visible when
	 * "ConstructionNotice" is true.
	 */
	private LinearLayout jsLayout;
	private TextView jsUnitText;
	private TextView jsUnitAcceptManText;
	private TextView acceptManLinkNumText;
	private TextView constructionDescriptionText;

	private TextView warrantyUnitText;
	private TextView warrantyUnitHeadText;
	private TextView warrantyUnitHeadLinkNumText;
	private TextView wbOptionText;
	private TextView wbGradeText;
	private TextView deadTimeText;

	private TextView resultText;
	private TextView finishTimeText;
	private TextView optionText;
	private ClickImageButtonView historyImageView;

	/**
	 * Raw server reply for the record; fillDetail reads it and the question row forwards it
	 * unchanged.
	 */
	String workDetailJson;

	/**
	 * Starts as an empty array, so opening the question list before the detail arrives passes
	 * "[]".
	 */
	JSONArray preChecks = new JSONArray();

	Handler handler = new WBHistoryDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_wb_history_work_detail);

		initViews();

		// Only starts the request; the views are filled later in fillDetail.
		loadDetail();

		bindListeners();
	}

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText("历史工单详情");
		backIcon = (ImageView) findViewById(R.id.util_title_back_iv);
		backIcon.setVisibility(View.VISIBLE);

		propertyProjectText = (TextView) findViewById(R.id.pms_wb_history_work_property_project);
		questionList = (RelativeLayout) findViewById(R.id.pms_wb_history_work_question_list);
		questionCountText = (TextView) findViewById(R.id.pms_wb_history_work_question_count);
		repairAddressText = (TextView) findViewById(R.id.pms_wb_history_work_repair_address);
		projectPrincipalText = (TextView) findViewById(R.id.pms_wb_history_work_project_principal);
		linkNumText = (TextView) findViewById(R.id.pms_wb_history_work_link_num);
		followUpPersonText = (TextView) findViewById(R.id.pms_wb_history_work_follow_up_person);

		jsLayout = (LinearLayout) findViewById(R.id.pms_wb_history_work_jsLayout);
		jsUnitText = (TextView) findViewById(R.id.pms_wb_history_work_js_unit);
		jsUnitAcceptManText = (TextView) findViewById(R.id.pms_wb_history_work_js_unit_accept_man);
		acceptManLinkNumText = (TextView) findViewById(R.id.pms_wb_history_work_accept_man_link_num);
		constructionDescriptionText = (TextView) findViewById(R.id.pms_wb_history_work_construction_description);

		warrantyUnitText = (TextView) findViewById(R.id.pms_wb_history_work_warranty_unit);
		warrantyUnitHeadText = (TextView) findViewById(R.id.pms_wb_history_work_warranty_unit_head);
		warrantyUnitHeadLinkNumText = (TextView) findViewById(R.id.pms_wb_history_work_warranty_unit_head_link_num);

		wbOptionText = (TextView) findViewById(R.id.pms_wb_history_work_wb_option);
		wbGradeText = (TextView) findViewById(R.id.pms_wb_history_work_wb_grade);
		deadTimeText = (TextView) findViewById(R.id.pms_wb_history_work_dead_time);

		resultText = (TextView) findViewById(R.id.pms_wb_history_work_result);
		finishTimeText = (TextView) findViewById(R.id.pms_wb_history_work_finish_time);
		optionText = (TextView) findViewById(R.id.pms_wb_history_work_option);

		historyImageView = (ClickImageButtonView) findViewById(R.id.history_view_click_image);
	}

	private void loadDetail() {
		Intent intent = getIntent();
		// Without a "detail" extra, or when its "ID" is empty, no request is made and the page
		// stays blank.
		if (intent.hasExtra("detail")) {
			try {
				JSONObject obj = new JSONObject(intent.getStringExtra("detail"));
				final String recordId = obj.getString("ID");

				if (!TextUtils.isEmpty(recordId)) {
					new Thread(new WBHistoryDetailLoadRunnable(this, recordId)).start();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any missing key throws JSONException to the caller, leaving the views after that point
	 * unfilled.
	 */
	final void fillDetail() throws JSONException {
		if (!CommonUtils.isEmpty(workDetailJson)) {
			JSONObject object = new JSONObject(workDetailJson);
			// Every field below comes from the nested "Data" object, not from the reply's top
			// level.
			JSONObject data = object.getJSONObject("Data");
			// 物业项目
			propertyProjectText.setText(data.getString("OwnerUnitName"));
			// 成品问题列表
			preChecks = data.getJSONArray("PMSPreChecks");
			// The count shown is the array length, for example "3" for three prechecks.
			questionCountText.setText(String.valueOf(preChecks.length()));
			// 维修地址
			repairAddressText.setText(CommonUtils.formatText(data.getString("Address")));
			// 项目负责人
			projectPrincipalText.setText(data.getString("Contact"));
			// 联系电话
			linkNumText.setText(data.getString("ContactPhone"));
			// 跟进人
			followUpPersonText.setText(data.getString("Follower"));

			boolean jsTag = data.getBoolean("ConstructionNotice");
			// When the flag is false the construction-unit views keep their initial visibility and
			// text.
			if (jsTag) {
				// 建设单位
				jsUnitText.setText(data.getString("MaConUnitName"));
				// 建设单位验收人
				jsUnitAcceptManText.setText(data.getString("ConAccepter"));
				// 联系电话
				acceptManLinkNumText.setText(CommonUtils.formatText(data
						.getString("ConAccepterPhone")));
				// 施工描述
				constructionDescriptionText.setText(data
						.getString("CoUnitDescription"));
				// 显示建设单位信息
				jsLayout.setVisibility(View.VISIBLE);
			}
			// 质保单位
			warrantyUnitText.setText(data.getString("MaUnitName"));
			// 质保单位负责人
			warrantyUnitHeadText.setText(data.getString("MaConfirmer"));
			// 联系电话
			warrantyUnitHeadLinkNumText.setText(data
					.getString("AccepterPhone"));
			// 质保判定意见
			wbOptionText.setText(data.getString("Comments"));

			wbGradeText.setText(data.getString("MaintainLevelName"));
			// 要求完成时间
			deadTimeText.setText(data.getString("AppointDate"));
			// 完成情况
			resultText.setText(CommonUtils.formatText(data.getString("ResultsProcessing")));
			// 完成时间
			finishTimeText.setText(data.getString("ActualTime"));
			// 检查意见
			optionText.setText(data.getString("CheckOption"));
			// The record's ID is handed to the image view, which fetches that record's images
			// itself.
			historyImageView.fetchImages(data.getString("ID"));
		}
	}

	private void bindListeners() {

		backIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				PmsWBHistoryWorkDetailActivity.this.finish();
			}
		});

		questionList.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(
						PmsWBHistoryWorkDetailActivity.this,
						PmsWBHistoryQuestionCheckListActivity.class);
				// workDetailJson is still null if the detail reply has not arrived.
				intent.putExtra("detail", workDetailJson);
				intent.putExtra("data", preChecks.toString());
				intent.putExtra("title", "成品问题列表");
				startActivity(intent);
			}
		});
	}
}
