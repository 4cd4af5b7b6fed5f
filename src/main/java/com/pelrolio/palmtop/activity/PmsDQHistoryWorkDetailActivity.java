/*
 * Shows one history work order whose JSON arrives as the "detail" string extra, filling the header
 * fields and a list of its steps, then loads the order's images on a background thread. onCreate
 * runs initViews, readIntent, bindListeners and loadImages in that order, so fillDetail has stored
 * the order's "ID" in workId before the loader thread starts. The loader, the handler and both
 * click listeners receive the activity itself. parseImages turns the JSON held in response into
 * ImageInfo entries and updates the image count button.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史工单详情
 *
 */
public class PmsDQHistoryWorkDetailActivity extends BaseActivity {
	/**
	 * Raw JSON reply for the images; parseImages expects a "Result" flag and, on success,
	 * "Data"."WorkOrgerImages".
	 */
	String response;
	/**
	 * Raw list of ImageInfo; null until parseImages runs with a non-null response.
	 */
	List images;

	private ImageView backImage;

	private TextView tvCode;
	private TextView tvCategoryName;
	private TextView tvOwnerUnit;
	private TextView tvPlanName;
	private TextView tvPrincipal;
	private TextView tvExecutor;
	private TextView tvCreatedTime;
	private TextView tvTimely;
	private TextView tvEndDate;
	private TextView tvStatus;
	private ListView stepList;
	private Button imageCountButton;

	/**
	 * Stays null when there is no "detail" extra, when it is empty, or when "ID" cannot be read.
	 */
	String workId = null;

	Handler handler = new DetailHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_dq_history_work_detail);
		initViews();
		// Placed before loadImages so workId is already set when the loader thread starts.
		readIntent();
		bindListeners();
		loadImages();
	}

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText("历史工单详情");
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
		tvCode = (TextView) findViewById(R.id.pms_dq_history_work_detail_tva);
		tvCategoryName = (TextView) findViewById(R.id.pms_dq_history_work_detail_tvb);
		tvOwnerUnit = (TextView) findViewById(R.id.pms_dq_history_work_detail_tvc);
		tvPlanName = (TextView) findViewById(R.id.pms_dq_history_work_detail_tvd);
		tvPrincipal = (TextView) findViewById(R.id.pms_dq_history_work_detail_tve);
		tvExecutor = (TextView) findViewById(R.id.pms_dq_history_work_detail_tvf);
		tvCreatedTime = (TextView) findViewById(R.id.pms_dq_history_work_detail_tvg);
		tvTimely = (TextView) findViewById(R.id.pms_dq_history_work_detail_tvh);
		tvEndDate = (TextView) findViewById(R.id.pms_dq_history_work_detail_tvi);
		tvStatus = (TextView) findViewById(R.id.pms_dq_history_work_detail_tvj);
		stepList = (ListView) findViewById(R.id.pms_dq_history_work_detail_lv);
		imageCountButton = (Button) findViewById(R.id.pms_dq_history_work_detail_image_count);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void fillDetail(String responeJson) throws JSONException {
		if (!CommonUtils.isEmpty(responeJson)) {
			JSONObject json = new JSONObject(responeJson);

			// Every key read with getString or getBoolean is required: a missing one throws
			// JSONException, stopping the fill and leaving the fields set so far.
			workId = json.getString("ID");
			tvCode.setText(json.getString("Code"));
			tvCategoryName.setText(json.getString("CategoryName"));
			tvOwnerUnit.setText(json.getString("OwnerUnitName"));
			tvPlanName.setText(json.getString("PlanName"));
			tvPrincipal.setText(json.getString("PrincipalName"));
			tvExecutor.setText(json.getString("ExecutorName"));

			tvCreatedTime.setText(json.getString("CreatedTime"));
			// The boolean "Timely" is shown as 是 for true and 否 for false.
			if (json.getBoolean("Timely")) {
				tvTimely.setText("是");
			} else {
				tvTimely.setText("否");
			}

			tvEndDate.setText(json.getString("ActualEndDate"));
			String statusName = json.getString("StatusName");
			// Empty status or exactly "处理完成" shows in gray; any other status, e.g. a pending one,
			// shows in red.
			if (CommonUtils.isEmpty(statusName) || "处理完成".equals(statusName)) {
				tvStatus.setTextColor(getResources().getColor(R.color.gray_two));
			} else {
				tvStatus.setTextColor(getResources().getColor(R.color.red));
			}
			tvStatus.setText(json.getString("StatusName"));

			// Each step becomes a map with two keys, bound in order to the two TextViews of the
			// item layout.
			JSONArray jsonArray = json.getJSONArray("workSteps");
			List stepItemList = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject step = jsonArray.getJSONObject(i);

				Map item = new HashMap();
				item.put("stepName", step.getString("StepDesc"));
				item.put("checkResult", step.getString("CheckResultName"));
				stepItemList.add(item);
			}
			SimpleAdapter stepAdapter = new SimpleAdapter(this, stepItemList,
					R.layout.lv_simple_list_item_6, new String[] { "stepName",
							"checkResult" }, new int[] {
							R.id.lv_simple_list_item_6_tva,
							R.id.lv_simple_list_item_6_tvb });
			stepList.setAdapter(stepAdapter);
			CommonUtils.setListViewHeight(stepList);
		}
	}

	@SuppressWarnings("unchecked")
	private void readIntent() {
		Intent i = getIntent();

		// Without the extra nothing is filled and workId stays null.
		if (i.hasExtra("detail")) {
			String responeJson = i.getStringExtra("detail");

			try {
				fillDetail(responeJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void bindListeners() {
		backImage.setOnClickListener(new DetailBackListener(this));
		imageCountButton.setOnClickListener(new DetailImageCountListener(this));
	}

	private void loadImages() {
		// The loading work runs on a new thread started here, not on the UI thread.
		new Thread(new DetailImagesLoader(this)).start();
	}

	@SuppressWarnings("unchecked")
	final void parseImages() {
		if (response != null) {
			try {
				JSONObject re = new JSONObject(response);
				// Reset to an empty list before checking "Result", so a failed reply leaves images
				// empty rather than null.
				images = new ArrayList();
				if (re.getBoolean("Result")) {
					JSONArray jay = re.getJSONObject("Data").getJSONArray(
							"WorkOrgerImages");
					if (jay.length() == 0) {
						// Zero images returns before the label update, so the button keeps its
						// earlier text.
						return;
					}
					for (int i = 0; i < jay.length(); i++) {
						ImageInfo image = new ImageInfo();
						JSONObject obj = (JSONObject) jay.get(i);
						image.setUsername(obj.getString("UploaderUsername"));
						image.setNickname(obj.getString("UploaderNickname"));
						image.setTime(obj.getString("UploadedTime"));
						image.setUrl(obj.getString("Url"));
						images.add(image);
					}
					// E.g. four parsed images give the resource text followed by "(4)".
					imageCountButton.setText(getResources().getString(
							R.string.image_list_info)
							+ "(" + images.size() + ")");
				} else {
					// A false "Result" shows the server's "Message" instead.
					CommonUtils.showMessage(this, re.getString("Message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// A null response shows the no-data message.
			CommonUtils.showMessage(this, getResources().getString(R.string.ocrm_k_no_data));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
