/*
 * Builds and submits a counter-order form from the order JSON passed in the "detail" intent extra.
 * initData lists that order's pre-checks and preselects the first project found in the local
 * project table for the user's management entries. It then starts a background thread, and
 * handleLoadResult turns that thread's answer into the staff list. Results pass through the shared
 * responseJson field and the AgainstOrderHandler, and handleSubmitResult broadcasts and closes the
 * screen on success. initViews must run before initData and initListener, since both use the views
 * it looks up.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加反单
 */

public class AgainstOrderActivity extends BaseActivity {
	TextView nickNameTv;
	// 反单列表
	private ListView orderListView;
	//反单列表item信息
	private String detailJson = null;
	/**
	 * Taken from the detail JSON's ID and copied into every pre-check row map; it stays null when
	 * no detail was passed.
	 */
	String orderId = null;		
	//联系人，联系手机
	EditText contactEt,phoneEt;
	//选择项目
	TextView projectTv;
	//选择负责人
	TextView managerTv;
	//选择勘察人员
	TextView staffTv;
	//返回图标
	private ImageView backIv;
	//请修地址
	EditText addressEt;
	//提交按钮
	private Button submitBtn;
	//项目id
	String projectId = null;
	//提交项目反馈结果
	String responseJson = null;
	//员工id
	String firstId = null;
	//业主单位ID
	String ownerUnitId = null;
	//加载项目列表集合
	ArrayList projectList = null;
	//加载负责人列表集合
	ArrayList staffList = null;
	//选择项目弹框
	ValueSelector projectHelper = null;
	//选择负责人弹框
	ValueSelector staffHelper = null;
	//视图加载
	LoadingHelper requestHelper = null;
	//handler
	Handler handler = new AgainstOrderHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_against_order);
		initViews();
		initData();
		initListener();
	}
	
	private void initViews(){
		//标题
		((TextView) findViewById(R.id.util_title_tv)).setText(getString(R.string.add_against_order));
		//返回图标显示
		backIv = (ImageView) findViewById(R.id.util_title_back_iv); 
		backIv.setVisibility(View.VISIBLE);
		//反单详情列表
		orderListView = (ListView) findViewById(R.id.against_order_lv);
		//（项目选择）
		projectTv = (TextView) findViewById(R.id.against_order_tva);
		//负责人
		managerTv = (TextView) findViewById(R.id.against_order_tvb);
		//勘察人员
		staffTv = (TextView) findViewById(R.id.against_order_tvc);
		//提交按钮
		submitBtn = (Button) findViewById(R.id.against_order_btn);
		//联系人
		contactEt = (EditText) findViewById(R.id.against_order_eta);
		//联系手机
		phoneEt = (EditText) findViewById(R.id.against_order_etb);
		//姓名
		nickNameTv = (TextView) findViewById(R.id.against_order_tvd);
		//请修地址
		addressEt = (EditText) findViewById(R.id.against_order_etd);
	}
	
	private void initData(){
		detailJson = this.getIntent().getStringExtra("detail");
		//加载表单信息
		fillPreCheckList();
		//加载视图
		requestHelper = new LoadingHelper(this);
		//数据库帮助类
		DbHelper dbHelper = new DbHelper(this);
		// NickName and the JSON array stored under manage both come from the private user_info
		// preferences.
		SharedPreferences prefs = getSharedPreferences("user_info", MODE_PRIVATE);
		//用户信息
		nickNameTv.setText(prefs.getString("NickName", null));
		//business	业务管理
		JSONArray busArr = null;
		// With no stored manage value, the empty string fails to parse as an array, busArr stays
		// null and the project preset below is skipped.
		try {
			//获取业务管理信息
			busArr = new JSONArray(prefs.getString("manage",""));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if(busArr != null && busArr.length() > 0){
			//geneal projectid condition temp 
			String temp = null;
			String[] array = new String[busArr.length()];
			for(int i=0; i<busArr.length(); i++){
				try {
					JSONObject tempJson = busArr.getJSONObject(i);
					array[i] = tempJson.getString("Id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Quotes and comma-joins the Ids for the SQL IN list, e.g. Ids A and B give 'A','B';
			// no comma follows the last item.
			temp = "";
			for(int i=0; i<array.length; i++){
				temp += "'" + array[i] + "'";
				if(i != array.length-1)
					temp += ",";
			}//end for
			//从本地数据库加载业务管理对应的项目信息
			projectList = dbHelper.query("select ProjectId,ProjectName from project where ManagementId in("+temp+")" + "order by ManagementID,ProjectName",1);
			// The first row, ordered by ManagementID then ProjectName, is preselected, so
			// projectId is set even if the user never opens the picker.
			if(projectList != null && projectList.size() > 0){
				projectTv.setText((CharSequence)(((Map) projectList.get(0))).get("text"));
				projectId = (String)(((Map) projectList.get(0)).get("id"));
			}
		}//end if
		//数据库关闭
		dbHelper.close();
		// staffList must exist before loadProjects starts, because handleLoadResult appends to it.
		staffList = new ArrayList();
		requestHelper.showLoading();
		//加载项目信息
		loadProjects();
	}
	
	/**
	 * Turns the PMSPreChecks array into rows with title, sort and des keys, using an empty string
	 * when a name or description is empty; each row also carries the order id. A missing key makes
	 * the JSON calls throw, so the adapter is never set and the list stays blank.
	 */
	private void fillPreCheckList(){
		//判断反单列表信息是否为空
		if(!CommonUtils.isEmpty(detailJson)){
			try {
				Log.i("detail", detailJson);
				JSONObject json = new JSONObject(detailJson);
				orderId = json.getString("ID");
				ownerUnitId = json.getString("OwnerUnitID");
				JSONArray arr = json.getJSONArray("PMSPreChecks");
				ArrayList list = new ArrayList();
				for(int i=0; i<arr.length(); i++){
					Map map = new HashMap();
					JSONObject item = arr.getJSONObject(i);
					map.put("orderId", orderId);
					map.put("id", item.getString("ID"));
					if(!CommonUtils.isEmpty(item.getString("ObjectTypeName")))
						map.put("title", item.getString("ObjectTypeName"));
					else
						map.put("title", "");
					if(!CommonUtils.isEmpty(item.getString("FaultTypeName")))
						map.put("sort", item.getString("FaultTypeName"));
					else
						map.put("sort", "");
					if(!CommonUtils.isEmpty(item.getString("Description")))
						map.put("des", item.getString("Description"));
					else
						map.put("des", "");
					list.add(map);
				}//end for
				SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.lv_simple_list_item_3, new String[]{"title", "sort", "des"}, new int[]{R.id.lv_simple_list_item_3_tva,R.id.lv_simple_list_item_3_tvb,R.id.lv_simple_list_item_3_tvc});
				orderListView.setAdapter(adapter);
				// Called after setAdapter so the height is computed from the rows just bound.
				CommonUtils.setListViewHeightBasedOnChildren(orderListView);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}//end if
	}
	
	final void submitOrder(){
		new Thread(new AgainstOrderSubmitRunnable(this)).start();
	}
	
	private void loadProjects(){
		// Cleared first so that a null seen by handleLoadResult is not a value left over from an
		// earlier request.
		responseJson = null;
		new Thread(new LoadProjectsRunnable(this)).start();
	}
	
	/**
	 * Each Data item becomes a map with id and text keys appended to staffList, and the first item
	 * also sets firstId and the staff field's text. A false Result shows the server Message; a
	 * null response shows a generic failure toast.
	 */
	final void handleLoadResult() throws JSONException{
		if(responseJson != null){
			JSONObject json = new JSONObject(responseJson);
			if(json.getBoolean("Result")){
				JSONArray arr = json.getJSONArray("Data");
				for(int i=0; i<arr.length(); i++){
					JSONObject item = arr.getJSONObject(i);
					Map map = new HashMap();
					map.put("id", item.getString("ID"));
					map.put("text", item.getString("Name"));
					staffList.add(map);
					if(i==0){
						firstId = item.getString("ID");
						staffTv.setText(item.getString("Name"));
					}
				}//end for
			}else{
				CommonUtils.showToast(this, json.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "提交失败，未知错误！");
		}
	}
	
	private void sendResultBroadcast(){
		Intent intent = new Intent();
		intent.putExtra("deal", true);
		intent.setAction("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");
		// The ordered broadcast carries deal=true under the AutoCountBroadCastReceiver action, and
		// the screen closes right after sending it.
		sendOrderedBroadcast(intent, null);
		this.finish();
	}
	
	/**
	 * Only a Result of true broadcasts and finishes; otherwise the form stays open with the
	 * Message or a generic error shown.
	 */
	final void handleSubmitResult() throws JSONException{
		if(responseJson != null){
			JSONObject json = new JSONObject(responseJson);
			if(json.getBoolean("Result")){
				CommonUtils.showToast(this, "提交成功");
				sendResultBroadcast();
			}else{
				CommonUtils.showToast(this, json.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "提交失败，未知错误！");
		}
	}
	//验证提交信息
	final boolean checkInput(){
		// Returns true when a check fails, after showing its toast, and false when contact and
		// address are both filled; the phone field is not checked here.
		if(CommonUtils.isEmpty(contactEt.getText().toString())){
			CommonUtils.showToast(this, "联系人不能为空");
		}else if(CommonUtils.isEmpty(addressEt.getText().toString())){
			CommonUtils.showToast(this, "请修地址不能为空");
		}else{
			return false;
		}
		return true;
	}
	
	/**
	 * managerTv is handed to a DatePickerHelper instead of getting a click listener of its own;
	 * every other listener receives this activity.
	 */
	private void initListener(){
		//返回按钮
		backIv.setOnClickListener(new AgainstOrderBackListener(this));
		// 选择时间
		new DatePickerHelper(this, managerTv, true);
		projectTv.setOnClickListener(new ProjectClickListener(this));
		staffTv.setOnClickListener(new StaffClickListener(this));
		submitBtn.setOnClickListener(new AgainstOrderSubmitListener(this));
	}
}
