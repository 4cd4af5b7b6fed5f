/*
 * Shows the questions passed in the "QuestionList" intent extra as a list and opens
 * PmsGCWBQuestionDetailActivity for the tapped row. loadQuestions turns each JSON entry into a Map
 * and attaches a MaintenanceResultID found by matching PreCheckID in the optional
 * "QuestionResultValue" array. The "display_result_btn" extra selects the approval layout when it
 * is "0" and is also copied into every row. toResultJson turns a map of question ids to result ids
 * into the JSON array that is submitted.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.QuestionListAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own item-click listener, and setListeners registers it on the list.
 */
public class PmsShowGCWBQuestionListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	// 问题列表
	private ListView questionListView;
	// 问题集合
	ArrayList questionItems;
	// 问题适配
	QuestionListAdapter questionAdapter;
	private ImageView titleBackImage;
	/**
	 * Stays null unless the "QuestionResultValue" extra is non-empty, in which case every lookup
	 * returns "".
	 */
	private JSONArray questionResults;
	/**
	 * Copied into each row Map so the adapter can read it per item.
	 */
	private String displayResultFlag;
	private String maintenanceId; // 维保单ID
	/**
	 * Can be null when the chosen layout has no btn_sure, so setListeners checks before using it.
	 */
	private Button sureButton;

	/**
	 * Linear scan where the first matching PreCheckID wins; for example, id "A" in [{PreCheckID
	 * "B"}, {PreCheckID "A", MaintenanceResultID "R1"}] returns "R1", and no match, null results
	 * or a parse error return "".
	 */
	private String findMaintenanceResultId(String id) {
		if (questionResults != null) {
			try {
				for (int i = 0; i < questionResults.length(); i++) {
					JSONObject rvalue = questionResults.getJSONObject(i);
					if (rvalue.getString("PreCheckID").equals(id)) {
						return rvalue.getString("MaintenanceResultID");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * 初始化数据
	 */
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
				.setText(R.string.question_list);
		titleBackImage = (ImageView) findViewById(R.id.util_title_back_iv);
		titleBackImage.setVisibility(View.VISIBLE);
		questionListView = (ListView) findViewById(R.id.lvQuestionList);
		questionItems = new ArrayList();
		// questionItems is created before loadQuestions fills it, and the adapter is given the
		// already filled list.
		loadQuestions();
		questionAdapter = new QuestionListAdapter(
		        PmsShowGCWBQuestionListActivity.this, questionItems);
		questionListView.setAdapter(questionAdapter);
		sureButton = (Button) findViewById(R.id.btn_sure);
	}

	/**
	 * 添加问题到questionItems集合
	 */
	private void loadQuestions() {
		try {
			// A malformed array or entry throws JSONException, which is caught below and leaves
			// only the rows added before the bad entry.
			JSONArray result = new JSONArray(getIntent().getStringExtra(
					"QuestionList"));
			if (!CommonUtils.isEmpty(getIntent().getStringExtra(
					"QuestionResultValue"))) {
				questionResults = new JSONArray(getIntent().getStringExtra(
						"QuestionResultValue"));
			}
			for (int i = 0; i < result.length(); i++) {
				Map map = new HashMap();
				map.put("ID", result.getJSONObject(i).getString("ID"));
				map.put("CheckDate",
						result.getJSONObject(i).getString("CheckDate"));
				map.put("Checker",
						result.getJSONObject(i).getString("Checker"));
				map.put("Description",
						result.getJSONObject(i).getString("Description"));
				map.put("FaultPhenomenonID",
						result.getJSONObject(i).getString("FaultPhenomenonID"));
				map.put("FaultPhenomenonName",
						result.getJSONObject(i).getString("FaultPhenomenonName"));
				map.put("FaultTypeID",
						result.getJSONObject(i).getString("FaultTypeID"));
				map.put("ObjectText",
						result.getJSONObject(i).getString("ObjectText"));
				map.put("FaultTypeName",
						result.getJSONObject(i).getString("FaultTypeName"));
				map.put("ObjectTypeID",
						result.getJSONObject(i).getString("ObjectTypeID"));
				map.put("ObjectTypeName",
						result.getJSONObject(i).getString("ObjectTypeName"));
				map.put("OwnerUnitID",
						result.getJSONObject(i).getString("OwnerUnitID"));
				map.put("OwnerUnitName",
						result.getJSONObject(i).getString("OwnerUnitName"));
				// The raw Position text goes through CommonUtils.formatPosition before it is
				// stored.
				map.put("Position", CommonUtils.formatPosition(result.getJSONObject(i)
						.getString("Position")));
				map.put("MaintenanceResultID", findMaintenanceResultId(result
						.getJSONObject(i).getString("ID"))); // 维保结果

				map.put("display_result_btn", displayResultFlag);
				questionItems.add(map);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置点击事件
	 */
	private void setListeners() {
		// 返回按钮点击事件
		titleBackImage
				.setOnClickListener(new QuestionListBackListener(this));
		questionListView.setOnItemClickListener(this);
		if (sureButton != null) {
			sureButton.setOnClickListener(new QuestionSureClickListener(this));
		}
	}

	/**
	 * 将提交数据设置成json格式
	 */
	protected String toResultJson(Map resultMap) {
		// Builds one object per key in the map's iteration order, so the output order follows the
		// Map implementation; for example, {"q1":"r1"} gives one object with MaintenanceID set to
		// maintenanceId, PreCheckID "q1" and MaintenanceResultID "r1", and an exception stops the
		// loop and returns the objects built so far.
		Iterator it = resultMap.keySet().iterator();
		JSONArray ja = new JSONArray();
		try {
			int i = 0;
			while (it.hasNext()) {
				String key = (String) it.next();
				JSONObject jo = new JSONObject();
				jo.put("MaintenanceID", maintenanceId); // 维保单
				jo.put("PreCheckID", key);// question id
				jo.put("MaintenanceResultID", resultMap.get(key)); // maintenanceResultId
				ja.put(i, jo);
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ja.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pelrolio.palmtop.util.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The extras are read before setContentView because the flag chooses the layout, and a
		// null flag falls through to the default layout.
		displayResultFlag = getIntent().getStringExtra("display_result_btn");
		maintenanceId = getIntent().getStringExtra("MaintenanceID");
		if (displayResultFlag != null && displayResultFlag.equals("0")) {
			setContentView(R.layout.activity_pms_show_gcwb_question_list_forapproval);
		} else {
			setContentView(R.layout.activity_pms_show_gcwb_question_list);
		}
		initViews();
		setListeners();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The row Map comes from the adapter, and its values are copied into a Bundle sent under
		// the single extra "questionDetail".
		Map m = (Map) questionAdapter.getItem(position);
		Intent intent = new Intent(this, PmsGCWBQuestionDetailActivity.class);
		Bundle b = new Bundle();
		b.putString("ID", (String) m.get("ID"));
		b.putString("CheckDate", (String) m.get("CheckDate"));
		b.putString("Checker", (String) m.get("Checker"));
		b.putString("ObjectText", (String) m.get("ObjectText"));
		b.putString("Description", (String) m.get("Description"));
		b.putString("FaultPhenomenonID", (String) m.get("FaultPhenomenonID"));
		b.putString("FaultPhenomenonName",
				(String) m.get("FaultPhenomenonName"));
		b.putString("FaultTypeID", (String) m.get("FaultTypeID"));
		b.putString("Position", (String) m.get("Position"));
		b.putString("FaultTypeName", (String) m.get("FaultTypeName"));
		b.putString("ObjectTypeID", (String) m.get("ObjectTypeID"));
		b.putString("ObjectTypeName", (String) m.get("ObjectTypeName"));
		b.putString("OwnerUnitID", (String) m.get("OwnerUnitID"));
		b.putString("OwnerUnitName", (String) m.get("OwnerUnitName"));
		b.putString("ObjectText", (String) m.get("ObjectText"));
		b.putString("Postion", (String) m.get("Postion"));
		intent.putExtra("questionDetail", b);
		startActivity(intent);
	}

}
