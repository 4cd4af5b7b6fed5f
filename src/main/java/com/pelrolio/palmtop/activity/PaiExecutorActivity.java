/*
 * Lets the user assign an order, described by the JSON in the "detail" extra, to an executor with
 * an end date. initData fills the read-only fields from that JSON and resolves the subject ID. It
 * then shows the loading dialog and starts a background request for candidate executors.
 * handleExecutorsResult turns executorsJson into the executors list and preselects its first
 * entry. requestAssign starts the assignment request on its own thread, and handleAssignResult
 * reads assignResultJson, sending an ordered broadcast and closing the screen on success.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 指定执行人
 */
public class PaiExecutorActivity extends Activity{
	private ImageView titleBackView;
	private TextView ownerUnitText;
	private TextView codeText;
	private TextView subjectText;
	private TextView objectNameText;
	private TextView positionText;
	private TextView createdUserText;
	private TextView questionDescText;
	TextView executorText;
	TextView endDateText;
	private Button submitButton;
	
	String userId=null;
	String orderId=null;
	String executorsJson=null;
	String executorId=null;
	String ownerUnitId=null;
	/**
	 * Stays empty unless the detail JSON supplies SubjectID or the subject text is found in the
	 * local data_dict table.
	 */
	String subjectId="";
	String assignResultJson=null;
	
	LoadingHelper loadingDialog=null;
	private SimpleDateFormat dateFormat=null;
	
	/**
	 * Candidate executors as maps with "text" (user name) and "id" (user ID); null until the first
	 * executors reply is handled.
	 */
	ArrayList executors=null;
	
	ValueSelector popupHelper=null;
	
	private void initViews(){
		((TextView)findViewById(R.id.util_title_tv)).setText(getString(R.string.arrange_exector));
		titleBackView=(ImageView)findViewById(R.id.util_title_back_iv);
		titleBackView.setVisibility(View.VISIBLE);
		
		ownerUnitText=(TextView)findViewById(R.id.pms_pai_executor_tva);
		codeText=(TextView)findViewById(R.id.pms_pai_executor_tvb);
		subjectText=(TextView)findViewById(R.id.pms_pai_executor_tvc);
		objectNameText=(TextView)findViewById(R.id.pms_pai_executor_tvd);
		positionText=(TextView)findViewById(R.id.pms_pai_executor_tve);
		createdUserText=(TextView)findViewById(R.id.pms_pai_executor_tvf);
		questionDescText=(TextView)findViewById(R.id.pms_pai_executor_tvg);
		executorText=(TextView)findViewById(R.id.pms_pai_executor_tvh);
		endDateText=(TextView)findViewById(R.id.pms_pai_executor_tvi);
		submitButton=(Button)findViewById(R.id.pms_pai_executor_btn);
	}
	
	private void initData(){
		SharedPreferences pref=getSharedPreferences("user_info", MODE_PRIVATE);
		userId=pref.getString("UserId", null);
		loadingDialog=new LoadingHelper(this);
		Intent intent=getIntent();
		if(intent.hasExtra("detail")){
			String detail=intent.getStringExtra("detail");
			// getString throws for a missing key, so one absent field skips every field after it,
			// while the executor request below still runs.
			try {
				JSONObject jobj=new JSONObject(detail);
				dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm");

				orderId=jobj.getString("ID");
				ownerUnitText.setText(jobj.getString("OwnerUnitName"));
				codeText.setText(jobj.getString("Code"));
				subjectText.setText(jobj.getString("Subject"));
				objectNameText.setText(jobj.getString("ObjectName"));
				if(!CommonUtils.isEmpty(jobj.getString("Position")))
				 positionText.setText(jobj.getString("Position"));
				// Detail JSON without CreatedUser falls back to PrincipalName for the creator
				// field.
				if(jobj.has("CreatedUser")){
					createdUserText.setText(jobj.getString("CreatedUser"));
				}else{
					createdUserText.setText(jobj.getString("PrincipalName"));
				}
				
				ownerUnitId=jobj.getString("OwnerUnitID");
				questionDescText.setText(jobj.getString("QuestionDesc"));
				// A non-empty SubjectID is used directly; otherwise the subject text is looked up
				// in data_dict, and an empty subject leaves subjectId empty.
				if(jobj.has("SubjectID")&&!CommonUtils.isEmpty(jobj.getString("SubjectID"))){
					subjectId=jobj.getString("SubjectID");
				}else{
					if(!CommonUtils.isEmpty(jobj.getString("Subject"))){
						DbHelper dbHelper=new DbHelper(this);
						// 转义单引号，避免拼接 SQL 出错
						String subject=jobj.getString("Subject").replace("'", "''");
						subjectId=dbHelper.queryString("select ID from data_dict where Text='"+subject+"'");
						dbHelper.close();
					}
				}
				if(!CommonUtils.isEmpty(jobj.getString("EndDate"))){
					try {
						endDateText.setText(dateFormat.format(dateFormat.parse(jobj.getString("EndDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		// dateFormat is replaced once the detail is read: the slash pattern only reformats EndDate
		// for display, and any later use of the field sees yyyy-MM-dd HH:mm.
		dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		loadingDialog.show();
		requestExecutors();
	}
	
	private void requestExecutors(){
		Thread t=new Thread(new PaiExecutorsRequestRunnable(this));
		t.start();
	}
	
	final void requestAssign(){
		Thread t=new Thread(new PaiAssignRequestRunnable(this));
		t.start();
	}
	
	/**
	 * Sends deal=true to the AutoCountBroadCastReceiver action as an ordered broadcast, then
	 * closes the screen; it is reached only after a successful assignment.
	 */
	private void sendResultBroadcast(){
		Intent intent=new Intent();
		intent.putExtra("deal", true);
	    intent.setAction("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");
	    sendOrderedBroadcast(intent,null);
	    finish();
	}
	
	Handler handler=new PaiExecutorHandler(this);
	
	/**
	 * A null reply or a Result of false keeps the screen open with a toast, so the user can submit
	 * again.
	 */
	final void handleAssignResult() throws JSONException{
		if(assignResultJson!=null){
			JSONObject jobj=new JSONObject(assignResultJson);
			if(jobj.getBoolean("Result")){
				CommonUtils.showToast(this, "分配成功");
				sendResultBroadcast();
			}else{
				CommonUtils.showToast(this, jobj.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "分配失败，未知错误！");
		}
	}
	
	/**
	 * executors is replaced by a fresh list as soon as a reply exists, so a failure reply leaves
	 * it empty rather than null; a null reply leaves it untouched.
	 */
	final void handleExecutorsResult() throws JSONException{
		if(executorsJson!=null){
			JSONObject jobj=new JSONObject(executorsJson);
			executors=new ArrayList();
			if(jobj.getBoolean("Result")){
				JSONArray temp=jobj.getJSONArray("Data");
				for(int i=0;i<temp.length();i++){
					Map map=new HashMap();
					map.put("text", temp.getJSONObject(i).getString("UserName"));
					map.put("id", temp.getJSONObject(i).getString("UserID"));
					executors.add(map);
					// The first user is preselected, e.g. Data [{UserID:"7",UserName:"A"}, ...]
					// sets executorId to "7"; an empty Data leaves executorId null.
					if(i==0){
						executorId=temp.getJSONObject(i).getString("UserID");
						executorText.setText(temp.getJSONObject(i).getString("UserName"));
					}
				}
			}else{
				CommonUtils.showToast(this, jobj.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "获取执行人失败，未知错误");
		}
	}
	
	private void initListeners(){
		// The DatePickerHelper is attached to endDateText and not stored.
		new DatePickerHelper(this,endDateText,true);
		titleBackView.setOnClickListener(new PaiBackClickListener(this));
		submitButton.setOnClickListener(new PaiSubmitClickListener(this));
		executorText.setOnClickListener(new PaiExecutorClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pai_executor);
		initViews();
		initData();
		initListeners();
	}
}
