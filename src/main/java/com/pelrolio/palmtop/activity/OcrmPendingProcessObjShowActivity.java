/*
 * Read-only view of one process object passed as a JSON string in the "show_data" extra. initViews
 * must run before fillData, which writes seven fields through CommonUtils.toDisplayText, and the
 * back button is wired last.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrmPendingProcessObjShowActivity extends BaseActivity {

	private TextView analysisView;
	private TextView solutionView;
	private TextView slnContentView;
	private TextView feedbackView;
	private TextView responseTimeView;
	private TextView mainTypeView;
	private TextView subTypeView;
	private ImageView backView;
	private JSONObject showData;

	private void bindListeners() {
		backView.setOnClickListener(new BackClickListenerShow(this));
	}

	/**
	 * getString throws on a missing key, and the catch ends the filling there. The fields are read
	 * in the order MainTypeText, SubTypeText, Analysis, Solution, ResponseTime, SlnContent,
	 * Feedback, so a record without "Analysis" leaves that view and the four after it with their
	 * layout text.
	 */
	private void fillData() {
		try {
			Intent intent = getIntent();
			showData = new JSONObject(intent.getStringExtra("show_data"));
			mainTypeView.setText(CommonUtils.toDisplayText(showData
					.getString("MainTypeText")));
			subTypeView
					.setText(CommonUtils.toDisplayText(showData.getString("SubTypeText")));
			analysisView
					.setText(CommonUtils.toDisplayText(showData.getString("Analysis")));
			solutionView
					.setText(CommonUtils.toDisplayText(showData.getString("Solution")));
			responseTimeView.setText(CommonUtils.toDisplayText(showData
					.getString("ResponseTime")));
			slnContentView
					.setText(CommonUtils.toDisplayText(showData.getString("SlnContent")));
			feedbackView.setText(CommonUtils.toDisplayText(showData.getString("Feedback")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
				.setText(R.string.process_obj_show);
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
		mainTypeView = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tve);
		subTypeView = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvf);
		responseTimeView = (TextView) findViewById(R.id.ocrm_pending_b_tvt);
		analysisView = (TextView) findViewById(R.id.ocrm_pending_b_eta);
		solutionView = (TextView) findViewById(R.id.ocrm_pending_b_etb);
		slnContentView = (TextView) findViewById(R.id.ocrm_pending_b_etc);
		feedbackView = (TextView) findViewById(R.id.ocrm_pending_b_etd);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_process_obj_show);
		initViews();
		fillData();
		bindListeners();
	}
}
