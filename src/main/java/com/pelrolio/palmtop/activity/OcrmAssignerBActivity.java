/*
 * Assigns an executor for a complaint record. It shows the signed-in user's nickname and today's
 * date, loads candidate users on a background thread when a "house_info_id" extra is present, and
 * reads workflow identifiers from a JSON "detail" extra. Loaded users are kept as maps for
 * selection through assigneeText, with the first one preselected. validateInput checks the
 * deadline, problem analysis and countermeasure fields, and results arriving through the handler
 * are consumed by populateUsers and handleSubmitResult.
 */
package com.pelrolio.palmtop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class OcrmAssignerBActivity extends BaseActivity {
	private ImageView backButton;

	private TextView nameText;
	//* 分配人*/
	TextView assigneeText;
	TextView dateText;
	TextView deadlineText;
	EditText analysisEdit;
	EditText handlingEdit;
	private SimpleDateFormat dateFormat;
	private Button submitButton;

	String userId = null;
	String submitResult = null;
	
	String fId = null;
	String nodeId = null;
	String stepId = null;
	String workId = null;
	String flowId = null;
	String recordId = null; //Id
	/**
	 * Raw user-list response parsed by populateUsers; null means no reply was received.
	 */
	String userListJson = null;
	String houseInfoId = null;
	/**
	 * ID of the chosen assignee; populateUsers sets it to the first loaded user's ID.
	 */
	String selectedUserId = null;

	/**
	 * Each entry is a map whose "text" holds a user name and whose "id" holds that user's ID.
	 */
	ArrayList users = null;
	LoadingHelper loader = null;
	ValueSelector formHelper = null;
	Handler handler = new AssignerBHandler(this);

	private void initViews() {
		((TextView)findViewById(R.id.util_title_tv)).setText("分配执行人（投诉）");
		backButton = (ImageView)findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
		
		nameText = (TextView)findViewById(R.id.ocrm_assigner_b_tva);
		dateText = (TextView)findViewById(R.id.ocrm_assigner_b_tvb);
		assigneeText = (TextView)findViewById(R.id.ocrm_assigner_b_tvc);
		deadlineText = (TextView)findViewById(R.id.ocrm_assigner_b_tvd);
		analysisEdit = (EditText)findViewById(R.id.ocrm_assigner_b_eta);
		handlingEdit = (EditText)findViewById(R.id.ocrm_assigner_b_etb);
		submitButton = (Button)findViewById(R.id.ocrm_assigner_btn);
	}

	private void parseDetail(String detail){
		try {
			// A missing key throws at its getString, so that field and the ones after it stay
			// null; the exception is only printed.
			JSONObject json = new JSONObject(detail);
			if(json != null){
				recordId = json.getString("Id");
				stepId = json.getString("StepId");
				workId = json.getString("WorkId");
				flowId = json.getString("FlowId");
				nodeId = json.getString("NodeId");
				fId = json.getString("FId");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	private void initData() {
		SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
		userId = preferences.getString("UserId", null);
		nameText.setText(preferences.getString("NickName", null));
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// DateFormat.format accepts a Number as milliseconds since the epoch, so the current time
		// is formatted directly.
		dateText.setText(dateFormat.format(System.currentTimeMillis()));

		loader = new LoadingHelper(this);
		Intent intent = getIntent();
		if(intent.hasExtra("house_info_id"))
			houseInfoId = intent.getStringExtra("house_info_id");
		// Users are loaded only when the intent supplies a house info id; otherwise no loading
		// indicator is shown.
		if(houseInfoId != null){
			loader.show();
			startLoadTask();
		}
		if(intent.hasExtra("detail"))
			parseDetail(intent.getStringExtra("detail"));
	}
	/**
	 * Returns true when input is missing, false when all three fields are filled. Fields are
	 * checked in the order deadline, analysis, handling, and only the first empty one is reported:
	 * with a deadline set and analysis empty, the analysis toast shows and handling is not
	 * checked.
	 */
	final boolean validateInput(){
		boolean result = false;
		String deadline = deadlineText.getText().toString();
		String analysis = analysisEdit.getText().toString();
		String handling = handlingEdit.getText().toString();
		if(CommonUtils.isEmpty(deadline)){
			CommonUtils.showToast(this, "处理时限不能为空");
			result = true;
		}else if(CommonUtils.isEmpty(analysis)){
			CommonUtils.showToast(this, "问题分析不能为空");
			result = true;
		}else if(CommonUtils.isEmpty(handling)){
			CommonUtils.showToast(this, "处理对策不能为空");
			result = true;
		}
		return result;
	}
	private void startLoadTask(){
		new Thread(new AssignerBLoadTask(this)).start();
	}
	final void handleSubmitResult() throws JSONException{
		// A null response gets a generic failure toast; a true "Result" shows success and closes,
		// otherwise the server's "Message" is shown. JSON errors propagate to the caller.
		if(submitResult != null ){
			JSONObject json = new JSONObject(submitResult);
			if(json.getBoolean("Result")){
				CommonUtils.showToast(this, "分派成功" );
				finish();
			}else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "分派失败，未知错误！");
		}
	}
	final void populateUsers() throws JSONException{
		if(userListJson != null){
			JSONObject json = new JSONObject(userListJson);
			if(json.getBoolean("Result")){
				// The list is nested as Data.Items.
				JSONArray arr = json.getJSONObject("Data").getJSONArray("Items");
				users = new ArrayList();
				for (int i = 0; i < arr.length(); i++) {
					Map map = new HashMap();
					map.put("text", arr.getJSONObject(i).getString("UserName"));
					map.put("id", arr.getJSONObject(i).getString("ID"));
					users.add(map);
					// Example: for Items [{UserName:"A",ID:"1"},{UserName:"B",ID:"2"}], users ends
					// with two maps and "1" and "A" become the default selection. An empty Items
					// array leaves users empty and the earlier selection untouched.
					if(i == 0){
						selectedUserId = arr.getJSONObject(i).getString("ID");
						assigneeText.setText(arr.getJSONObject(i).getString("UserName"));
					}
				}
			}else{
				// On a false "Result" the users list is not replaced.
				CommonUtils.showToast(this, json.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "获取数据失败，未知错误");
		}
		
	}
	private void bindListeners() {
		new DatePickerHelper(this, deadlineText);
		backButton.setOnClickListener(new AssignerBBackClickListener(this));
		submitButton.setOnClickListener(new AssignerBSubmitClickListener(this));
		assigneeText.setOnClickListener(new AssignerBUserClickListener(this));
	}

	final void startSubmitTask(){
		// Runs AssignerBUsersTask on a new thread.
		new Thread(new AssignerBUsersTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_assigner_b);
		// initViews comes first, because initData fills nameText and dateText and bindListeners
		// uses deadlineText and assigneeText.
		initViews();
		initData();
		bindListeners();
	}
}
