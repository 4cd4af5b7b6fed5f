/*
 * Assigns an order to a supplier and an executor. initData reads the orderId and orgId extras,
 * fills the header fields from the "detail" JSON, then starts the supplier request.
 * handleSuppliersResult builds supplierList and, for any non-null reply, chains the executor
 * request. handleExecutorsResult turns that reply into executors with the first entry preselected.
 * Suppliers are picked from a drop-down built by showSupplierPopup, and handleAssignResult reads
 * assignResultJson, broadcasting success and closing the screen.
 */
package com.pelrolio.palmtop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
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

@SuppressLint("SimpleDateFormat")
public class PmsAssignerActivity extends BaseActivity {
	private ImageView titleBackView;
	private TextView ownerUnitText;
	private TextView codeText;
	private TextView planNameText;
	private TextView categoryText;
	private TextView nickNameText;
	TextView executeDateText;
	TextView endDateText;
	TextView supplierText;
	TextView executorText;
	private TextView titleRightText;
	private Button submitButton;
	
	String executorsJson=null;
	String userId=null;
	String orgId=null;
	String executorId=null;
	String orderId=null;
	String suppliersJson=null;
	String supplierId=null;
	String assignResultJson=null;
	/**
	 * Raw Objects array text from the detail JSON; set only when that array is non-empty.
	 */
	String objects=null;
	
	LoadingHelper loadingDialog=null;
	ValueSelector popupHelper=null;
	
	/**
	 * Executor maps with "text" and "id"; null until an executors reply is handled.
	 */
	ArrayList executors=null;
	/**
	 * Supplier maps of the same shape, starting with the "无" entry whose id is empty.
	 */
	private ArrayList supplierList=null;
	
	SimpleDateFormat dateFormat=null;
	
	/**
	 * Created on the first showSupplierPopup call and reused afterwards.
	 */
	PopupWindow supplierPopup=null;
	
	private SimpleAdapter supplierAdapter=null;
	
	Handler handler=new PmsAssignerHandler(this);
	
	private void initViews(){
		((TextView)findViewById(R.id.util_title_tv)).setText(getString(R.string.arrange_exector));
		titleBackView=(ImageView)findViewById(R.id.util_title_back_iv);
		titleBackView.setVisibility(View.VISIBLE);
		
		ownerUnitText=(TextView)findViewById(R.id.pms_assigner_tva);
		codeText=(TextView)findViewById(R.id.pms_assigner_tvb);
		planNameText=(TextView)findViewById(R.id.pms_assigner_tvc);
		categoryText=(TextView)findViewById(R.id.pms_assigner_tvd);
		nickNameText=(TextView)findViewById(R.id.pms_assigner_tve);
		executeDateText=(TextView)findViewById(R.id.pms_assigner_tvf);
		endDateText=(TextView)findViewById(R.id.pms_assigner_tvg);
		supplierText=(TextView)findViewById(R.id.pms_assigner_tvh);
		executorText=(TextView)findViewById(R.id.pms_assigner_tvi);
		submitButton=(Button)findViewById(R.id.pms_assigner_btn);
		titleRightText=(TextView)findViewById(R.id.util_title_tvb);
		titleRightText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示供方下拉框
	 * @param v 供方
	 */
	final void showSupplierPopup(View v){
		// The popup and its adapter are built only once and later calls just show it again. The
		// list it displays is therefore supplierList as it was on the first call, with no adapter
		// bound if no supplier reply had arrived yet.
		if(supplierPopup==null){
			LinearLayout contentView=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
			ListView listview=(ListView) contentView.findViewById(R.id.pop_util_lv);
			if(supplierList!=null){
				supplierAdapter = new SimpleAdapter(this, supplierList,
						R.layout.sp_simple_list_item_1, new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				listview.setAdapter(supplierAdapter);
			}
			supplierPopup=new PopupWindow(v);
			supplierPopup.setWidth(supplierText.getWidth());
			supplierPopup.setHeight(LayoutParams.WRAP_CONTENT);
			// A background drawable together with outside-touchable lets a tap outside the popup
			// dismiss it.
			supplierPopup.setBackgroundDrawable(new BitmapDrawable());
			supplierPopup.setOutsideTouchable(true);
			supplierPopup.setFocusable(true);
			supplierPopup.setContentView(contentView);
			supplierPopup.showAsDropDown(v, 0, 0);
			
			listview.setOnItemClickListener(new PmsSupplierItemClickListener(this));
		}else{
			supplierPopup.showAsDropDown(v, 0, 0);
		}
	}
	
	private void initData(){
		SharedPreferences pref=getSharedPreferences("user_info", MODE_PRIVATE);
		userId=pref.getString("UserId", null);
		nickNameText.setText(pref.getString("NickName", null));
		loadingDialog=new LoadingHelper(this);
		Intent intent=getIntent();
		// orderId and orgId come straight from extras and stay null when absent.
		if(intent.hasExtra("orderId")){
			orderId=intent.getStringExtra("orderId");
		}
		if(intent.hasExtra("orgId")){
			orgId=intent.getStringExtra("orgId");
		}
		if(intent.hasExtra("detail")){
			String detail=intent.getStringExtra("detail");
			try {
				JSONObject jobj=new JSONObject(detail);
				dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm");
				// A present but empty Objects array leaves objects null.
				if(jobj.has("Objects")&&jobj.getJSONArray("Objects").length()>0){
					objects=jobj.getString("Objects");
					titleRightText.setVisibility(View.VISIBLE);
				}
				ownerUnitText.setText(jobj.getString("OwnerUnitName"));
				codeText.setText(jobj.getString("Code"));
				planNameText.setText(jobj.getString("PlanName"));
				categoryText.setText(jobj.getString("CategoryName"));
				// Both dates are parsed and written back with the slash pattern; a value that does
				// not match is logged and its field stays blank.
				if(!CommonUtils.isEmpty(jobj.getString("ExcuteDate"))){
					try {
						executeDateText.setText(dateFormat.format(dateFormat.parse(jobj.getString("ExcuteDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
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
		// The field then switches to yyyy-MM-dd HH:mm:ss, so any later use of dateFormat gets that
		// pattern instead of the display one.
		dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		loadingDialog.show();
		requestSuppliers();
	}
	
	final void requestExecutors(){
		Thread t=new Thread(new PmsExecutorsRequestRunnable(this));
		t.start();
	}
	
	private void requestSuppliers(){
		Thread t=new Thread(new PmsSuppliersRequestRunnable(this));
		t.start();
	}
	
	final void requestAssign(){
		Thread t=new Thread(new PmsAssignRequestRunnable(this));
		t.start();
	}
	
	private void finishWithResult(){
		Intent intent=new Intent();
		intent.putExtra("deal", true);
	    intent.setAction("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");
	    sendOrderedBroadcast(intent,null);
	    finish();
	}
	
	/**
	 * On success it shows a toast and finishWithResult broadcasts deal=true and closes; failure or
	 * a null reply keeps the screen open with a message.
	 */
	final void handleAssignResult() throws JSONException{
		if(assignResultJson!=null){
			JSONObject jobj=new JSONObject(assignResultJson);
			if(jobj.getBoolean("Result")){
				CommonUtils.showToast(this, "分配成功");
				finishWithResult();
			}else{
				CommonUtils.showToast(this, jobj.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "分配失败，未知错误！");
		}
	}
	
	/**
	 * The list starts with a "无" entry (id "") that is also preselected, so choosing no supplier
	 * is allowed; e.g. two suppliers in Data give three entries.
	 */
	final void handleSuppliersResult() throws JSONException{
		if(suppliersJson!=null){
			JSONObject jobj=new JSONObject(suppliersJson);
			supplierList=new ArrayList();
			Map first=new HashMap();
			first.put("text", "无");
			first.put("id", "");
			supplierList.add(first);
			supplierId="";
			supplierText.setText("无");
			// The executor request is issued before Result is checked, so executors load after any
			// non-null supplier reply; a null reply stops the chain and executors are never
			// requested.
			loadingDialog.show();
			requestExecutors();
			if(jobj.getBoolean("Result")){
				JSONArray temp=jobj.getJSONArray("Data");
				for(int i=0;i<temp.length();i++){
					Map map=new HashMap();
					map.put("text", temp.getJSONObject(i).getString("Name"));
					map.put("id", temp.getJSONObject(i).getString("ID"));
					supplierList.add(map);
				}
			}else{
				CommonUtils.showToast(this, jobj.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "获取供方失败，未知错误");
		}
	}
	
	/**
	 * A non-null reply always yields a new list, empty on failure, and the first user becomes
	 * executorId and the name shown.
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
		titleBackView.setOnClickListener(new PmsBackClickListener(this));
		executorText.setOnClickListener(new PmsExecutorClickListener(this));
		supplierText.setOnClickListener(new PmsSupplierClickListener(this));
		submitButton.setOnClickListener(new PmsSubmitClickListener(this));
		titleRightText.setOnClickListener(new PmsTitleRightClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_assigner);
		initViews();
		initData();
		initListeners();
	}
}
