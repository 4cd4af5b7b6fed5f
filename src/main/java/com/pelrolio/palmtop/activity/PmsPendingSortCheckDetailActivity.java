/*
 * Shows one sorting work order, received as the JSON "detail" extra, and lists its work steps
 * through PendingSortStepAdapter. onCreate runs initViews, then initData, then bindListeners;
 * inside initData, parseDetail must run before restoreCache because it sets detailId and creates
 * stepAdapter. Results from step screens arrive in onActivityResult, which keeps checkedStepIds
 * and distributeOrders paired by position. It also updates the per-row check index in
 * preCheckArray and adds this order's ID to a cached comma-separated list of unchecked orders.
 * restoreCache reloads saved indexes and arrays from CacheUtil entries keyed by detailId.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.PendingSortStepAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheKeys;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检验待分拣工单详情页
 * 
 * @说明 PmsPendingSortCheckDetailActivity
 * 
 */
public class PmsPendingSortCheckDetailActivity extends BaseActivity {

	private ImageView backView;// 返回按钮
	private Button button;
	private TextView dateView;
	private TextView principalView;
	private ListView listView;
	PendingSortStepAdapter stepAdapter;
	String detailJson = null;
	private String detailId = null;
	private TextView titleRightView;
	/**
	 * Set only when the order's "Objects" array is non-empty; it is copied into every step row
	 * under "objects", so otherwise each row gets null.
	 */
	String objectsJson = null;
	private String executorId;
	// 我的分拣步骤列表
	private ArrayList stepList = null;

	// 待分配验收分拣工单列表
	JSONArray distributeOrders = null;
	// 我的分拣步骤
	JSONArray worksteps = null;
	// 打过分的所有分拣步骤id
	private List checkedStepIds = new ArrayList();

	/**
	 * Holds one {step_id, index} object per step row, at the same position as that row in
	 * stepList; onActivityResult overwrites the entry at position requestCode.
	 */
	private JSONArray preCheckArray;

	// 初始化控件
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
				.setText(getString(R.string.regular_job));
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.pms_pending_sort_detail_lv);
		button = (Button) findViewById(R.id.pms_pending_sort_detail_btn);
		dateView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_a_tva);
		principalView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_a_tvb);
		titleRightView = (TextView) findViewById(R.id.util_title_tvb);
		titleRightView.setVisibility(View.VISIBLE);
	}

	// 初始化数据
	private void initData() {
		// Starts empty so onActivityResult can append even when nothing is cached; restoreCache
		// replaces it when a cached array exists.
		distributeOrders = new JSONArray();
		Intent intent = getIntent();
		detailJson = intent.getStringExtra("detail");
		parseDetail();
		restoreCache();
	}

	private void restoreCache() {
		try {
			// The key is the prefix plus detailId, e.g. detailId "42" reads
			// "pms_pending_sort_next_check_index42", so each order keeps separate cached state.
			String next_check_index = CacheUtil.get(this, "pms_cache", "pms_pending_sort_next_check_index" + detailId);
			if (!TextUtils.isEmpty(next_check_index))
				try {
					// A cached array replaces the all-zero defaults built in parseDetail, and each
					// entry's index is pushed into the adapter for its step_id.
					preCheckArray = new JSONArray(next_check_index);
					for (int i = 0; i < preCheckArray.length(); ++i) {
						stepAdapter.setCheckIndex(preCheckArray.getJSONObject(i).getString("step_id"),
								preCheckArray.getJSONObject(i).getInt("index"));
					}
				} catch (JSONException e) {
					// A malformed cached index array is only logged, and the worksteps and
					// distribute orders below are still restored.
					e.printStackTrace();
				}
			String workstepsJson = CacheUtil.get(this, "pms_cache", "pms_pending_sort_next_worksteps" + detailId);
			if (!CommonUtils.isEmpty(workstepsJson))
				worksteps = new JSONArray(workstepsJson);
			String distributeOrdersJson = CacheUtil.get(this, "pms_cache",
					"pms_pending_sort_next_distributeorders" + detailId);
			if (!CommonUtils.isEmpty(distributeOrdersJson))
				distributeOrders = new JSONArray(distributeOrdersJson);
		} catch (Exception e) {
			// A JSON error in either later array stops restoration at that point.
			e.printStackTrace();
		}
	}

	private void parseDetail() {
		try {
			// With an empty extra nothing is parsed, so detailId and stepAdapter stay null.
			if (!CommonUtils.isEmpty(detailJson)) {
				JSONObject detailObj = new JSONObject(detailJson);
				detailId = detailObj.getString("ID");
				dateView.setText(CommonUtils.formatDate(detailObj.getString("ExcuteDate")));
				principalView.setText(detailObj.getString("PrincipalName"));
				executorId = detailObj.getString("ExecutorID");
				if (detailObj.has("Objects")) {
					JSONArray objectsArr = detailObj.getJSONArray("Objects");
					if (objectsArr.length() > 0) {
						objectsJson = detailObj.getString("Objects");
						titleRightView.setVisibility(View.VISIBLE);
					}
				}
				if (stepList == null)
					stepList = new ArrayList();
				JSONArray stepArray = detailObj.getJSONArray("workSteps");
				preCheckArray = new JSONArray();
				// Each row mixes step fields with order-level fields that are identical on every
				// row; a missing key throws JSONException, which skips creating the adapter.
				for (int i = 0; i < stepArray.length(); i++) {
					JSONObject stepObj = stepArray.getJSONObject(i);
					HashMap item = new HashMap();
					item.put("title", stepObj.getString("StepName"));
					item.put("content", stepObj.getString("StepDesc"));
					item.put("step_id", stepObj.getString("StepID"));
					item.put("order_id", stepObj.getString("OrderID"));
					item.put("manageId", detailObj.getString("OwnerUnitID"));
					item.put("categoryId", detailObj.getString("CategoryID"));
					item.put("categoryName", detailObj.getString("CategoryName"));
					item.put("objects", objectsJson);
					item.put("id", stepObj.getString("ID"));
					item.put("detail", stepObj.toString());
					item.put("manageName", detailObj.getString("OwnerUnitName"));
					JSONObject obj = new JSONObject();
					// The default entry is keyed by the step's "ID" field, not its "StepID", with
					// index 0.
					obj.put("step_id", stepObj.getString("ID"));
					obj.put("index", 0);
					preCheckArray.put(i, obj);
					stepList.add(item);
				}

				stepAdapter = new PendingSortStepAdapter(this, stepList, detailId);
				listView.setAdapter(stepAdapter);
				CommonUtils.setListViewHeight(listView);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void bindListeners() {
		backView.setOnClickListener(new BackClickListener14(this));
		button.setOnClickListener(new SaveClickListener2(this));
		titleRightView.setOnClickListener(new TitleRightClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_pending_sort_check_detail_a);
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100001 returning RESULT_OK closes this screen; every other pair falls through.
		if (requestCode == 100001 && resultCode == RESULT_OK)
			finish();
		else {
			super.onActivityResult(requestCode, resultCode, data);
			JSONObject distributeOrderObj = null;
			if (data != null) {
				// resultCode is used as a row position in stepList, and RESULT_OK (-1) never
				// enters here. With checkedStepIds [s1,s2], a result for s2 overwrites
				// distributeOrders[1]; an unseen step appends to both lists.
				if (resultCode > -1 && data.hasExtra("distriorder")) {
					try {
						distributeOrderObj = new JSONObject(data.getStringExtra("distriorder"));
						String rowStepId = (String) ((HashMap) stepList.get(resultCode)).get("step_id");
						int orderIndex = checkedStepIds.indexOf(rowStepId);
						if (orderIndex > -1) {
							distributeOrders.put(orderIndex, distributeOrderObj);
						} else {
							checkedStepIds.add(rowStepId);
							distributeOrders.put(distributeOrderObj);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// A failed check clears row resultCode. If that step had an order, the ID and the
				// order at the same position are removed, and the return skips the step_id
				// handling and the reset below.
				if (resultCode > -1 && data.hasExtra("CheckResult") && !data.getBooleanExtra("CheckResult", false)) {
					String stepId = data.getStringExtra("step_id");
					stepAdapter.clearCheck(resultCode);
					stepAdapter.notifyDataSetChanged();
					if (checkedStepIds.contains(stepId)) {
						int index = checkedStepIds.indexOf(stepId);
						checkedStepIds.remove(index);
						distributeOrders = CommonUtils.removeAt(index, distributeOrders);
						return;
					}
				}

				if (data.hasExtra("step_id")) {
					String stepId = data.getStringExtra("step_id");
					// Built from five string extras; an absent extra adds no key, because put with
					// a null value stores nothing.
					JSONObject distributeOrder = new JSONObject();
					try {
						distributeOrder.put("QuestionDesc", data.getStringExtra("QuestionDesc"));
						distributeOrder.put("ObjectID", data.getStringExtra("ObjectID"));
						distributeOrder.put("Position", data.getStringExtra("Position"));
						distributeOrder.put("ExecutorID", data.getStringExtra("ExecutorID"));
						distributeOrder.put("AttachFiles", data.getStringExtra("AttachFiles"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// A re-checked step loses its old order and is appended again with its new
					// one, keeping positions aligned: [s1,s2,s3] re-checking s1 gives [s2,s3,s1].
					if (!checkedStepIds.contains(stepId)) {
						checkedStepIds.add(stepId);
						distributeOrders.put(distributeOrder);
					} else {
						int index = checkedStepIds.indexOf(stepId);
						checkedStepIds.remove(stepId);
						distributeOrders = CommonUtils.removeAt(index, distributeOrders);
						distributeOrders.put(distributeOrder);
						checkedStepIds.add(stepId);
					}
					// Adds this order's ID once to the cached comma-separated list, e.g. "7,9"
					// becomes "7,9,42" for detailId 42.
					String uncheckedOrdersString = CacheUtil.get(PmsPendingSortCheckDetailActivity.this,
							"pms_cache", CacheKeys.getKey(PmsPendingSortCheckDetailActivity.this,
									CacheKeys.UNCHECKED_ORDERS));
					List uncheckedOrders = CommonUtils.split(uncheckedOrdersString,
							",");
					if (!uncheckedOrders.contains(detailId)) {
						uncheckedOrders.add(detailId);
						CacheUtil.put(PmsPendingSortCheckDetailActivity.this, "pms_cache",
								CacheKeys.getKey(PmsPendingSortCheckDetailActivity.this,
										CacheKeys.UNCHECKED_ORDERS),
								CommonUtils.join(uncheckedOrders, ","));
					}
					try {
						// requestCode is the row position, and a missing "index" extra stores 0;
						// an out-of-range position throws and is only logged.
						JSONObject indexObject = preCheckArray.getJSONObject(requestCode);
						indexObject.put("index", data.getIntExtra("index", 0));
						preCheckArray.put(requestCode, indexObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
			// resultCode 0 is RESULT_CANCELED, so the row at requestCode loses its check mark.
			if (resultCode == 0) {
				stepAdapter.clearCheck(requestCode);
				stepAdapter.notifyDataSetChanged();
			}
		}
	}

}
