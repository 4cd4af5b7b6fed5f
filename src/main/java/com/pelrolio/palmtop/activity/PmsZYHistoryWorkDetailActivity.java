/*
 * Shows a read-only detail page for a historical inspection work order and its attachments.
 * loadDetail parses the "detail" Intent extra on the UI thread: header fields, the first check
 * result's area, path and log text, and one list row per check result. Each onResume starts
 * ZYHistoryImageLoadRunnable on a background thread; handleImages then parses the reply held in
 * detailJson into ImageInfo objects for the image button.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史工单详情页
 *
 */
public class PmsZYHistoryWorkDetailActivity extends BaseActivity {

	private TextView codeText;
	private TextView categoryNameText;
	private TextView ownerUnitText;
	private TextView planNameText;
	private TextView checkDateText;
	private TextView checkerNameText;
	private TextView areaText;
	private TextView pathText;
	private TextView logContentText;

	private ListView resultList;
	private ImageView backIcon;

	private Button imageCountButton;
	/**
	 * Set from the detail's "ID" in fillDetail.
	 */
	String recordId = null;
	/**
	 * Stays null until handleImages first runs, so the image button can send a null "images"
	 * extra.
	 */
	List images;
	Handler handler = new ZYHistoryDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_zy_history_work_detail);

		initViews();

		loadDetail();

		bindListeners();
	}

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText("历史工单详情");
		backIcon = (ImageView) findViewById(R.id.util_title_back_iv);
		backIcon.setVisibility(View.VISIBLE);

		codeText = (TextView) findViewById(R.id.pms_zy_history_work_detail_tva);
		categoryNameText = (TextView) findViewById(R.id.pms_zy_history_work_detail_tvb);
		ownerUnitText = (TextView) findViewById(R.id.pms_zy_history_work_detail_tvc);
		planNameText = (TextView) findViewById(R.id.pms_zy_history_work_detail_tvd);
		checkDateText = (TextView) findViewById(R.id.pms_zy_history_work_detail_tve);
		checkerNameText = (TextView) findViewById(R.id.pms_zy_history_work_detail_tvf);
		areaText = (TextView) findViewById(R.id.pms_zy_history_work_detail_tvg);
		pathText = (TextView) findViewById(R.id.pms_zy_history_work_detail_tvh);
		logContentText = (TextView) findViewById(R.id.pms_zy_history_work_detail_tvi);

		resultList = (ListView) findViewById(R.id.pms_zy_history_work_detail_lv);
		imageCountButton = (Button) findViewById(R.id.pms_zy_history_work_detail_image_count);
	}

	/**
	 * Parses a single record; a missing key throws to loadDetail, which only logs it.
	 */
	private void fillDetail(String detailJSON) throws JSONException {
		if (!CommonUtils.isEmpty(detailJSON)) {
			JSONObject object = new JSONObject(detailJSON);
			recordId = object.getString("ID");
			codeText.setText(object.getString("Code"));
			categoryNameText.setText(object.getString("CategoryName"));
			ownerUnitText.setText(object.getString("OwnerUnitName"));
			planNameText.setText(object.getString("PlanName"));
			checkDateText.setText(object.getString("CheckDate"));
			checkerNameText.setText(object.getString("CheckerName"));
			JSONArray checkResults = object.getJSONArray("CheckResults");
			// Only the first check result fills the area, path and log fields; an empty array
			// leaves them blank.
			if (checkResults.length() > 0) {
				areaText.setText(checkResults.getJSONObject(0).getString(
						"Area"));
				pathText.setText(checkResults.getJSONObject(0).getString(
						"Path"));
				logContentText.setText(checkResults.getJSONObject(0).getString(
						"LogContent"));
			}
			List list = new ArrayList();
			// Each check result becomes one row with its item name, check content and result.
			for (int i = 0; i < checkResults.length(); i++) {
				JSONObject jsonObject = checkResults.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("itemName", jsonObject.getString("ItemName"));
				map.put("checkContent", jsonObject.getString("CheckContent"));
				map.put("checkResult", jsonObject.getString("CheckResult"));
				list.add(map);
			}
			SimpleAdapter listAdapter = new SimpleAdapter(this, list,
					R.layout.lv_simple_list_item_4, new String[] { "itemName",
							"checkContent", "checkResult" }, new int[] {
							R.id.lv_simple_list_item_4_tv,
							R.id.lv_simple_list_item_4_tva,
							R.id.lv_simple_list_item_4_tvb });
			resultList.setAdapter(listAdapter);
			// Runs after the adapter is set, so the list height is adjusted for the new rows.
			CommonUtils.adjustListViewHeight(resultList);
		}
	}

	private void loadDetail() {
		Intent intent = getIntent();
		if (intent.hasExtra("detail")) {
			try {
				fillDetail(intent.getStringExtra("detail"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void bindListeners() {

		backIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				PmsZYHistoryWorkDetailActivity.this.finish();
			}
		});

		imageCountButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(
						PmsZYHistoryWorkDetailActivity.this,
						ImageListActivity.class);
				intent.putExtra("title", "工单附件");
				intent.putExtra(
						"images",
						(Serializable) images);
				startActivity(intent);
			}
		});
		
	}

	@Override
	protected void onResume() {
		// Called on every resume, including the first one after onCreate, so the image list is
		// fetched again each time the page returns to the front.
		loadImages();
		super.onResume();
	}

	private void loadImages() {
		new Thread(new ZYHistoryImageLoadRunnable(this)).start();
	}

	/**
	 * Raw reply from the image request; null is reported as no data.
	 */
	String detailJson;

	final void handleImages() {
		if (detailJson != null) {
			try {
				JSONObject object = new JSONObject(detailJson);
				// The list is replaced before the result is checked, so a failed reply leaves an
				// empty list rather than the previous images.
				images = new ArrayList();
				if (object.getBoolean("Result")) {
					JSONArray jsonArray = object.getJSONObject("Data")
							.getJSONArray("WorkOrgerImages");
					// The button label only changes when at least one image exists, for example
					// three images give the label followed by "(3)".
					if (jsonArray.length() != 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							ImageInfo info = new ImageInfo();
							JSONObject obj = (JSONObject) jsonArray.get(i);
							info.setUploaderUsername(obj.getString("UploaderUsername"));
							info.setUploaderNickname(obj.getString("UploaderNickname"));
							info.setUploadedTime(obj.getString("UploadedTime"));
							info.setUrl(obj.getString("Url"));
							images.add(info);
						}
						imageCountButton.setText(getResources().getString(R.string.image_list_info) + "(" + images.size() + ")");
					}
				}else{
					CommonUtils.showToast(this,
							object.getString("Message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			CommonUtils.showToast(
					PmsZYHistoryWorkDetailActivity.this,
					getResources().getString(R.string.ocrm_k_no_data));
		}
	}

}
