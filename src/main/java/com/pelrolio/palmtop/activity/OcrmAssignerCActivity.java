/*
 * Assigns an executor for a repair record. It shows the signed-in user's nickname and today's
 * date, loads candidate users on a background thread when a "house_info_id" extra is present, and
 * reads workflow identifiers from a JSON "detail" extra. Loaded users are kept as maps for
 * selection through assigneeText, with the first preselected. Only the deadline is required before
 * submitting, and results come back through the handler to populateUsers and handleSubmitResult.
 */
package com.pelrolio.palmtop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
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
public class OcrmAssignerCActivity extends BaseActivity {
	private ImageView backButton;

	private TextView nameText;
	//* 分配人*/
	TextView assigneeText;
	TextView dateText;
	TextView deadlineText;
	private SimpleDateFormat dateFormat;
	private Button submitButton;

	/**
	 * Raw user-list response parsed by populateUsers; null means no reply was received.
	 */
	String userListJson = null;
	String userId = null;
	String submitResult = null;
	
	String fId = null;
	String nodeId = null;
	String stepId = null;
	String workId = null;
	String flowId = null;
	String recordId = null; //Id
	String houseInfoId = null;
	/**
	 * ID of the chosen assignee; it defaults to the first loaded user's ID.
	 */
	String selectedUserId = null;

	LoadingHelper loader = null;
	/**
	 * Each entry maps "text" to a user name and "id" to that user's ID.
	 */
	ArrayList users = null;
	ValueSelector formHelper = null;
	Handler handler = new AssignerCHandler(this);

	private void initViews() {
		((TextView)findViewById(R.id.util_title_tv)).setText("分配执行人（报修）");
		backButton = (ImageView)findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
		
		nameText = (TextView)findViewById(R.id.ocrm_assigner_c_tva);
		dateText = (TextView)findViewById(R.id.ocrm_assigner_c_tvb);
		assigneeText = (TextView)findViewById(R.id.ocrm_assigner_c_tvc);
		deadlineText = (TextView)findViewById(R.id.ocrm_assigner_c_tvd);
		submitButton = (Button)findViewById(R.id.ocrm_assigner_c_btn);
	}

	private void parseDetail(String detail){
		try {
			// A missing key throws at its getString, so that field and the ones after it stay
			// null; the exception is printed and swallowed.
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
		// The current time in milliseconds is passed as a Number, which DateFormat.format accepts.
		dateText.setText(dateFormat.format(System.currentTimeMillis()));

		loader = new LoadingHelper(this);
		Intent intent = getIntent();
		if(intent.hasExtra("house_info_id"))
			houseInfoId = intent.getStringExtra("house_info_id");
		// Users are loaded only when a house info id arrived with the intent.
		if(houseInfoId != null){
			loader.show();
			startLoadTask();
		}
		if(intent.hasExtra("detail"))
			parseDetail(intent.getStringExtra("detail"));
	}
	private void startLoadTask(){
		new Thread(new AssignerCLoadTask(this)).start();
	}
	final void handleSubmitResult() throws JSONException{
		// A null response gets a generic failure toast; a true "Result" shows success and closes,
		// otherwise the server's "Message" is shown. Malformed JSON throws to the caller.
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
				// Example: for Items [{UserName:"A",ID:"1"},{UserName:"B",ID:"2"}], users holds
				// two maps and "1" and "A" become the default selection. An empty array leaves
				// users empty and the selection unchanged.
				JSONArray arr = json.getJSONObject("Data").getJSONArray("Items");
				users = new ArrayList();
				for (int i = 0; i < arr.length(); i++) {
					Map map = new HashMap();
					map.put("text", arr.getJSONObject(i).getString("UserName"));
					map.put("id", arr.getJSONObject(i).getString("ID"));
					users.add(map);
					if(i == 0){
						selectedUserId = arr.getJSONObject(i).getString("ID");
						assigneeText.setText(arr.getJSONObject(i).getString("UserName"));
					}
				}
			}else{
				// A false "Result" shows the server's message and keeps the earlier users list.
				CommonUtils.showToast(this, json.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "获取数据失败，未知错误");
		}
		
	}
	private void bindListeners() {
		new DatePickerHelper(this, deadlineText, false);
		backButton.setOnClickListener(new AssignerCBackClickListener(this));
		submitButton.setOnClickListener(new AssignerCSubmitClickListener(this));
		assigneeText.setOnClickListener(new AssignerCUserClickListener(this));
	}

	final void startLoadUsers(){
		// Runs AssignerCUsersTask on a new thread.
		new Thread(new AssignerCUsersTask(this)).start();
	}

	/**
	 * Returns true, after showing a toast, when the deadline is empty; false means the form may be
	 * submitted.
	 */
	final boolean validateInput(){
		boolean result = false;
		String deadline = deadlineText.getText().toString();
		if(CommonUtils.isEmpty(deadline)){
			CommonUtils.showToast(this, "处理时限不能为空");
			result = true;
		}
		return result;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_assigner_c);
		initViews();
		// initViews comes first, because initData fills nameText and dateText and bindListeners
		// uses deadlineText and assigneeText.
		initData();
		bindListeners();
	}
}
