/*
 * Shows the details of one maintenance question point, read from a Bundle passed under
 * "questionDetail", and asks the image button view to fetch the images for the question's "ID".
 * onCreate finds the views, fills them, then binds the back listener. It extends FragmentActivity
 * directly, unlike the other screens here that extend BaseActivity or ListActivity.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.view.ClickImageButtonView;

/**
 * 工程维保问题点详情
 *
 */
public class PmsGCWBQuestionDetailActivity extends FragmentActivity {

	private ImageView backImage;

	private ClickImageButtonView imageButtonView;

	private TextView tvPropertySys;
	private TextView tvObjectType;
	private TextView tvPosition;
	private TextView tvSymptom;
	private TextView tvKind;
	private TextView tvDescription;
	private TextView tvInspectionDate;
	private TextView tvInspector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_gcwb_question_detail);
		initViews();
		fillData();
		bindListeners();
	}

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
		.setText(R.string.questionDetail);
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
		tvPropertySys = (TextView) findViewById(R.id.activity_pms_gcwb_question_detail_property_sys);
		tvObjectType = (TextView) findViewById(R.id.activity_pms_gcwb_question_detail_object_type);
		tvPosition = (TextView) findViewById(R.id.activity_pms_gcwb_question_detail_object_position);
		tvSymptom = (TextView) findViewById(R.id.activity_pms_gcwb_question_detail_property_symptom);
		tvKind = (TextView) findViewById(R.id.activity_pms_gcwb_question_detail_property_kind);
		tvDescription = (TextView) findViewById(R.id.activity_pms_gcwb_question_detail_question_description);
		tvInspectionDate = (TextView) findViewById(R.id.activity_pms_gcwb_question_detail_inspection_date);
		tvInspector = (TextView) findViewById(R.id.activity_pms_gcwb_question_detail_inspection_person);
		imageButtonView = (ClickImageButtonView) findViewById(R.id.view_click_image);
	}

	@SuppressWarnings("deprecation")
	private void fillData() {
		Intent intent = getIntent();
		// The Bundle must be present: without the "questionDetail" extra it is null and the first
		// getString call throws.
		Bundle bundle = intent.getBundleExtra("questionDetail");

		tvPropertySys.setText(bundle.getString("ObjectText"));
		tvObjectType.setText(bundle.getString("ObjectTypeName"));
		// The position text goes through CommonUtils.formatAddress rather than being shown raw.
		tvPosition.setText(CommonUtils.formatAddress(bundle.getString("Position")));
		tvSymptom.setText(bundle.getString("FaultPhenomenonName"));
		tvKind.setText(bundle.getString("FaultTypeName"));
		tvDescription.setText(bundle.getString("Description"));
		tvInspectionDate.setText(bundle.getString("CheckDate"));
		tvInspector.setText(bundle.getString("Checker"));

		// Image loading is handed to the custom view; a missing "ID" key passes null, as
		// Bundle.getString returns null for absent keys.
		imageButtonView.fetchImages(bundle.getString("ID"));
	}

	private void bindListeners() {
		backImage.setOnClickListener(new QuestionDetailBackListener(this));
	}
}
