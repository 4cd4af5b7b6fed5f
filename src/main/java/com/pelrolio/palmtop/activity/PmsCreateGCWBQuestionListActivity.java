/*
 * Lists inspection questions so the user can mark which belong to a work order. initData reads
 * three intent extras: a response envelope in "get_pre_check_str", a bare array in "PMSPreChecks",
 * and the IDs already chosen in "pres". parseQuestions turns the array into PreCheckInfo items,
 * marking each as selected when its ID appears in "pres". The adapter shows the questions list,
 * and the back and confirm clicks are handled by listener classes that receive this activity.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.v2.model.PreCheckInfo;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PmsCreateGCWBQuestionListActivity extends BaseActivity {

	private ImageView backIv;
	private Button sureButton;
	private ListView listView;
	private LoadingHelper loadingDialog;

	LayoutInflater inflater;
	private QuestionAdapter questionAdapter;
	/**
	 * A JSON array of the question ID strings that are already selected. It is re-parsed on each
	 * isSelected call.
	 */
	private String presJson;
	private String preCheckJson;
	private String preChecksJson;

	List questions = new ArrayList();

	private void bindListeners() {
		backIv.setOnClickListener(new QuestionListBackClickListener(this));
		sureButton.setOnClickListener(new QuestionListSureClickListener(this));
	}

	/**
	 * A linear scan of presJson. For example, with ["12","15"], an ID of "15" returns true. An
	 * empty or unparsable presJson gives false.
	 */
	private boolean isSelected(String preCheckId) {
		boolean flag = false;
		if (!CommonUtils.isEmpty(presJson)) {
			try {
				JSONArray array = new JSONArray(presJson);
				for (int i = 0; i < array.length(); i++) {
					String thisId = array.getString(i);
					if (thisId.equals(preCheckId)) {
						flag = true;
						break;
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
				.setText(R.string.tv_question_list);
		backIv = (ImageView) findViewById(R.id.util_title_back_iv);
		backIv.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.list_view);
		// The dialog is shown here and dismissed at the start of parseQuestions, which runs
		// synchronously in initData.
		loadingDialog = new LoadingHelper(this);
		loadingDialog.show();
		sureButton = (Button) findViewById(R.id.btn_sure);
	}

	private void parseQuestions() throws JSONException {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Having neither source counts as a network error.
		if (preCheckJson == null && preChecksJson == null) {
			CommonUtils.showToast(this, getString(R.string.network_error));
		} else {
			JSONArray jsonArray;
			// The envelope takes precedence over the bare array. Result false shows the server
			// Message and leaves the list empty.
			if (preCheckJson != null) {
				JSONObject updateJson = new JSONObject(preCheckJson);
				if (updateJson.getBoolean("Result")) {
					jsonArray = updateJson.getJSONArray("Data");
				} else {
					CommonUtils.showToast(this, updateJson
							.getString("Message"));
					return;
				}
			} else {
				jsonArray = new JSONArray(preChecksJson);
			}
			// An empty array is reported with the same network error toast as a missing response.
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					PreCheckInfo preCheckInfo = new PreCheckInfo();

					preCheckInfo.setId(jsonArray.getJSONObject(i).getString(
							"ID"));
					// The selected flag comes from presJson, so earlier choices stay checked when
					// the list is reopened.
					preCheckInfo.setSelected(isSelected(preCheckInfo
							.getId()));

					preCheckInfo.setCheckDate(jsonArray.getJSONObject(i).getString(
							"CheckDate"));
					preCheckInfo.setChecker(jsonArray.getJSONObject(i).getString(
							"Checker"));
					preCheckInfo.setDescription(jsonArray.getJSONObject(i).getString(
							"Description"));
					preCheckInfo.setFaultPhenomenonId(jsonArray.getJSONObject(i).getString(
							"FaultPhenomenonID"));
					preCheckInfo.setFaultPhenomenonName(jsonArray.getJSONObject(i).getString(
							"FaultPhenomenonName"));
					preCheckInfo.setFaultTypeId(jsonArray.getJSONObject(i).getString(
							"FaultTypeID"));
					preCheckInfo.setFaultTypeName(jsonArray.getJSONObject(i).getString(
							"FaultTypeName"));
					preCheckInfo.setObjectText(jsonArray.getJSONObject(i).getString(
							"ObjectText"));
					preCheckInfo.setObjectTypeId(jsonArray.getJSONObject(i).getString("ObjectTypeID"));
					preCheckInfo.setObjectTypeName(jsonArray.getJSONObject(i).getString("ObjectTypeName"));
					preCheckInfo.setOwnerUnitId(jsonArray.getJSONObject(i).getString(
							"OwnerUnitID"));
					preCheckInfo.setOwnerUnitName(jsonArray.getJSONObject(i).getString(
							"OwnerUnitName"));
					preCheckInfo.setPosition(jsonArray.getJSONObject(i).getString("Position"));
					// AttachFiles is stored as a JSON string only when the key exists and is not
					// null. Otherwise PreCheckInfo keeps its own default.
					if (jsonArray.getJSONObject(i).has("AttachFiles")&&!jsonArray.getJSONObject(i).isNull("AttachFiles"))
					{
						preCheckInfo.setAttachFiles(jsonArray.getJSONObject(i).getJSONArray("AttachFiles").toString());
					}
					questions.add(preCheckInfo);
				}
				// Any missing key before this point throws. The items added so far remain in
				// questions.
				questionAdapter.notifyDataSetChanged();
			} else {
				CommonUtils.showToast(this, getString(R.string.network_error));
			}
		}
	}

	private void initData() {
		inflater = LayoutInflater.from(this);
		Intent intent = getIntent();
		preCheckJson = intent.getStringExtra("get_pre_check_str");
		preChecksJson = intent.getStringExtra("PMSPreChecks");
		presJson = intent.getStringExtra("pres");
		// The adapter is created before parsing so notifyDataSetChanged has a target. It is
		// attached to the list after parsing finishes.
		questionAdapter = new QuestionAdapter(this);
		try {
			parseQuestions();
		} catch (JSONException e) {
			// A parse failure is only logged. The list still gets its adapter, holding whatever
			// items were added before the error.
			e.printStackTrace();
		}
		listView.setAdapter(questionAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_create_gcwb_question_list);

		initViews();
		initData();
		bindListeners();
	}
}
