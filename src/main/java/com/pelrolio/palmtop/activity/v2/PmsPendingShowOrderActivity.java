/*
 * Lists the pending work orders of one category and opens the matching detail screen when a row is
 * tapped. There are two entry modes. With a scanned qrCode, the cached regular-job response is
 * parsed at once, filtered down to orders that contain that barcode, and the scanned object's
 * details are then fetched. With a type_title extra, the title picks the SharedPreferences cache
 * file and the request path. Background tasks load the data and hand it back, through the handler,
 * to the parse methods. Those methods fill orderList, and refreshOrderList and openOrderDetail
 * read it. The title doubles as the cache key, and onResume reloads the orders on every resume
 * unless skipNextLoad is set.
 */
package com.pelrolio.palmtop.activity.v2;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.PaiExecutorActivity;
import com.pelrolio.palmtop.activity.PmsAssignerActivity;
import com.pelrolio.palmtop.activity.PmsCustomOrderActivity;
import com.pelrolio.palmtop.activity.PmsPendingActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortAcceptDetailActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailBActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailCActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailDActivity;
import com.pelrolio.palmtop.activity.PmsPreventSheetActivity;
import com.pelrolio.palmtop.activity.v2.model.ObjectInfo;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PmsPendingShowOrderActivity extends BaseActivity {

	
	/**
	 * 列表标题
	 */
	String title;
	/**
	 * Read from the "user_info" preferences and may be null if no user has been stored.
	 */
	String userId;
	/**
	 * Non-null only in scan mode; it restricts parseRegularOrders to orders containing an object
	 * with this barcode and triggers the object lookup.
	 */
	String qrCode;
	/**
	 * Raw JSON of the object lookup; when null, parseObjectInfo fills the header from the first
	 * order's current_* fields instead.
	 */
	String objectResponse;
	/**
	 * Each entry is a Map with at least "content", "time" and "detail"; regular orders add
	 * "order_id", "orgId" and "status", and scan mode adds the current_* keys. Row i on screen is
	 * entry i.
	 */
	List orderList;
	LoadingHelper loader;
	
	/*
	 * 列表类型，由index传入，决定点击工单后打开的页面
	 */
	private int listType = 1;
	
	/**
	 * 为true时onResume跳过一次加载
	 */
	boolean skipNextLoad = false;
	/**
	 * Made visible in initViews, because the shared title layout may hide it.
	 */
	private ImageView backButton;
	private Button createWorkButton;

	private LinearLayout orderListLayout;
	private TextView titleView,propertyProjectView,objectNameView,objectCodeView,objectTypeView,
	                           locationView,dataCountView,orderInfoView;

	ObjectInfo objectInfo;
	
	private SharedPreferences prefs;
	private AutoCountReceiver networkReceiver;
	
	/**
	 * Receives results from the background tasks so that parsing and view updates happen on the
	 * main thread.
	 */
	Handler handler = new MessageHandler(this);
	
	/**
	 * Latest server response text for the current list, or the cached copy read back from prefs
	 * under the title key.
	 */
	String cachedResponse;
	/**
	 * Set only on the type_title path; the scan path leaves it null.
	 */
	private String requestUrl;
	
	/**
	 * Must run before initData, which writes to titleView.
	 */
	private void initViews(){
		
		titleView = (TextView) findViewById(R.id.util_title_tv);
		
		backButton = (ImageView) findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
		
		propertyProjectView = (TextView) findViewById(R.id.util_pms_property_project);
		objectNameView = (TextView) findViewById(R.id.util_pms_object_name);
		objectCodeView = (TextView) findViewById(R.id.util_pms_object_code);
		objectTypeView = (TextView) findViewById(R.id.util_pms_object_type);
		locationView = (TextView) findViewById(R.id.util_pms_location);
		dataCountView = (TextView) findViewById(R.id.util_pms_data_count);
		orderInfoView = (TextView) findViewById(R.id.util_pms_order_info);
		
		orderListLayout = (LinearLayout) findViewById(R.id.pms_order_list);
		
		createWorkButton = (Button) findViewById(R.id.create_work_btn);
	}
	
	private void initData(){
		loader = new LoadingHelper(this);
		// A missing user id yields null rather than an exception.
		userId = getSharedPreferences("user_info", MODE_PRIVATE).getString("UserId", null);
		orderList = new ArrayList();
		
		Intent intent = getIntent();
		// Scan mode takes priority when both extras are present.
		if(intent.hasExtra("qrCode")){
			qrCode = intent.getStringExtra("qrCode");
			prefs = getSharedPreferences("pms_pending_order",MODE_PRIVATE);
			
			title = getResources().getString(R.string.regular_job);
			// Cached list from an earlier successful load; null on first use, which makes
			// parseRegularOrders show the unknown-error message.
			cachedResponse = prefs.getString(title, null);
			titleView.setText(title);
			try {
				// Shows cached results immediately, before the fresh network load below replaces
				// them.
				parseRegularOrders();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			loader.showLoading();
			loadOrders();
			
		}else if(intent.hasExtra("type_title")){
			// The title is compared against string resources below, so it must match one of them
			// exactly to get a specific endpoint.
			title = intent.getStringExtra("type_title");
			// Decides which detail screen openOrderDetail opens; defaults to 1 when absent.
			listType = intent.getIntExtra("index", 1);
			titleView.setText(title);
			
			if(title.equals(getString(R.string.regular_job))){
				prefs = getSharedPreferences("pms_pending_order",MODE_PRIVATE);
				requestUrl = "PMS/PlanOrder/GetOrdersByUser";
			}else if(title.equals(getString(R.string.on_site_inspect))){
				prefs = getSharedPreferences("pms_pending_profession",MODE_PRIVATE);
				requestUrl = "PMS/InspectionOrder/GetInspectionOrdersByUser";
			}else if(title.equals(getString(R.string.quality_inspect))){
				prefs = getSharedPreferences("pms_pending_quality",MODE_PRIVATE);
				requestUrl = "PMS/QualityOrder/GetQualityOrdersByUser";
			}else if(title.equals(getString(R.string.correct_work_order))){
				prefs = getSharedPreferences("pms_pending_service",MODE_PRIVATE);
				requestUrl = "PMS/DistributeOrder/GetOrdersByUser";
			}else if(title.equals(getString(R.string.daily_aspect))){
				prefs = getSharedPreferences("pms_pending_daily_aspect",MODE_PRIVATE);
				requestUrl = "PMS/DailyCheckOrder/GetDailyCheckOrdersByUser";
			}else if(title.equals(getString(R.string.repair_warranty))){
				prefs = getSharedPreferences("pms_pending_customer_protect",MODE_PRIVATE);
				requestUrl = "PMS/MaintenanceRecord/GetRecordsOrdersByUser";
			}else{
				// Any title not matched above falls back to this cache file and endpoint.
				prefs = getSharedPreferences("pms_pending_no",MODE_PRIVATE);
				requestUrl = "/PMS/FailOrder/GetOrdersByUser";
			}
		}
	}
	
	/**
	 * 在子线程中加载工单
	 */
	final void loadOrders(){
		// The network call runs off the main thread; its result comes back later rather than being
		// returned here.
		new Thread(new LoadOrdersTask(this)).start();
	}
	private void bindListeners(){
		backButton.setOnClickListener(new BackClickListener(this));
		createWorkButton.setOnClickListener(new CreateWorkClickListener(this));
	}
	/**
	 * 在子线程中查询对象信息
	 */
	private void loadObjectInfo(){
		// Started only after a successful scan-mode parse of the orders, so the header and the
		// list are filled together in parseObjectInfo.
		new Thread(new LoadObjectTask(this)).start();
	}
	
	/**
	 * 显示所有工单列表
	 */
	private void refreshOrderList(){
		LayoutInflater inflater = LayoutInflater.from(this);
		// Clears old rows first, so repeated refreshes never duplicate entries.
		orderListLayout.removeAllViews();
		
		if(orderList==null || orderList.size()==0){
			String hint = "没有待处理工单或您没有处理工单的权限";
			// Without a network connection, the hint tells the user that the empty result comes
			// from the offline cache.
			if(!CommonUtils.isNetworkAvailable(this)){
				
				hint = "离线缓存中" + hint;
			}
			orderInfoView.setText(hint);
			return;
		}
		
		orderInfoView.setText("待处理计划单:");
		
		for(int i=0; i<orderList.size(); i++){
			View view = inflater.inflate(R.layout.pms_pending_sort_lv_item, null);
			TextView tva = (TextView) view.findViewById(R.id.pms_pending_sort_lv_item_tva);
			TextView tvb = (TextView) view.findViewById(R.id.pms_pending_sort_lv_item_tvb);
			ImageView imageView = (ImageView) view.findViewById(R.id.pms_pending_sort_lv_item_iv);
			
			// The "content" and "time" values must be strings or null, since they are cast to
			// CharSequence.
			tva.setText((CharSequence) ((Map)orderList.get(i)).get("content"));
			tvb.setText((CharSequence) ((Map)orderList.get(i)).get("time"));
			imageView.setVisibility(View.VISIBLE);
			
			// The listener is given the zero-based index i; openOrderDetail itself reads entry
			// position-1.
			view.setOnClickListener(new OrderItemClickListener(this,i));
			orderListLayout.addView(view);
		}
	}
	
	/**
	 * 解析json格式工单列表
	 * @throws JSONException
	 */
	final void parseRegularOrders() throws JSONException{
		// Also reached when no cache exists yet on first launch.
		if(cachedResponse==null){
			CommonUtils.showMessage(this, "数据获取失败，未知错误");
			return;
		}
		//Network is unreachable，先读缓存
		if(cachedResponse.contains("(Network is unreachable)")){
			// An unreachable-network error text is replaced by the last cached response for this
			// title, and parsing is retried on that.
			cachedResponse = prefs.getString(title, null);
			parseRegularOrders();
			return;
		}
		
		// Malformed text throws JSONException to the caller, and orderList keeps its previous
		// contents.
		JSONObject joResult = new JSONObject(cachedResponse);
		DbHelper mDbHelper = new DbHelper(this);
		
		// Only a true "Result" flag leads to list rebuilding; otherwise the server's Message is
		// shown.
		if(joResult.getBoolean("Result")){
			
			JSONArray jaWork = joResult.getJSONArray("Data");
			// Cleared here so that the cache-first parse in initData and the later network parse
			// do not duplicate rows.
			orderList.clear();
			
			for(int i=0; i<jaWork.length(); i++){
				
				JSONObject joWork = jaWork.getJSONObject(i);
				
				Map map = new HashMap();
				map.put("content",joWork.getString("Code"));
				map.put("time",joWork.getString("PlanName"));
				map.put("detail", joWork.toString());
				map.put("order_id", joWork.getString("ID"));
				map.put("orgId", joWork.getString("OwnerUnitID"));
				
				// The status id is mapped to display text through the local data_dict table;
				// doubling single quotes keeps an id such as a'b from ending the SQL literal
				// early.
				String sql_status = "select Text from " + "data_dict" + " where ID="  + "'" + joWork.getString("Status").replace("'", "''") + "'";
				String status = mDbHelper.queryText(sql_status);
				map.put("status", status);
				
				//只保留包含扫码对象的工单
				if(qrCode!=null){
					// An order is kept only if one of its Objects has ObjectBarCodeID equal to
					// qrCode; the first match supplies the object's name and position.
					JSONArray objects = joWork.getJSONArray("Objects");
					for(int j=0; j<objects.length(); j++){
						JSONObject joObj = objects.getJSONObject(j);
						if(joObj.getString("ObjectBarCodeID").equals(qrCode)){
							
							map.put("current_obj_name", joObj.getString("ObjectName"));
							map.put("current_obj_position", joObj.getString("Position"));
							
							//计划单相对应的组织结构名称
							map.put("current_orgname", joWork.getString("OwnerUnitName"));
							
							orderList.add(map);
							break;
						}
					}
				}else{
					orderList.add(map);
				}
				
			}
			
			// Only the unfiltered list is written back to the cache, so scan-mode filtering never
			// shrinks the stored list for this title.
			if(qrCode==null){
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(title, cachedResponse);
				editor.commit();
			}else{
				// In scan mode the loader stays up while the object details are fetched.
				loader.showLoading();
				loadObjectInfo();
			}
			
			mDbHelper.close();
		}else{
			Log.i("sss", joResult.getString("Message"));
			CommonUtils.showMessage(this, joResult.getString("Message"));
		}
	}
	/**
	 * Fills "time" with the dictionary text for OrderType and "status" with the text for StatusID;
	 * it appends to orderList and then caches the raw response under the title.
	 */
	final void parseInspectionOrders() throws JSONException{
		if(cachedResponse==null){
			CommonUtils.showMessage(this, "数据获取失败，未知错误");
			return;
		}
		//Network is unreachable，先读缓存
		if(cachedResponse.contains("(Network is unreachable)")){
			cachedResponse = prefs.getString(title, null);
			parseInspectionOrders();
			return;
		}
		DbHelper mDbHelper = new DbHelper(this);
		JSONObject joResult = new JSONObject(cachedResponse);
		if(joResult.getBoolean("Result")){
			JSONArray jaResult = joResult.getJSONArray("Data");
			// The editor is committed only after every item has parsed, so a JSONException
			// part-way through leaves the cache unchanged.
			SharedPreferences.Editor editor = prefs.edit();
			for(int i=0; i<jaResult.length(); i++){
				JSONObject jo = jaResult.getJSONObject(i);
				Map map = new HashMap();
				map.put("content", jo.getString("Code"));

				String sql_order_type = "select Text from " + "data_dict" + " where ID="  + "'" + jo.getString("OrderType").replace("'", "''") + "'";
                String order_type = mDbHelper.queryText(sql_order_type);
                map.put("time", order_type);

				
				String sql_status = "select Text from " + "data_dict" + " where ID="  + "'" + jo.getString("StatusID").replace("'", "''") + "'";
                String status = mDbHelper.queryText(sql_status);
				map.put("status",status);
				
				map.put("detail", jo.toString());
				orderList.add(map);
			}
			mDbHelper.close();
			editor.putString(title, cachedResponse);
			editor.commit();
		}else{
			CommonUtils.showMessage(this, joResult.getString("Message"));
		}
		
	}
	/**
	 * An empty QuestionDesc or Status becomes an empty string; a non-empty status is translated
	 * through DbHelper.getStatusText.
	 */
	final void parseQualityOrders() throws JSONException{
		if(cachedResponse==null){
			CommonUtils.showMessage(this, "数据获取失败，未知错误");
			return;
		}
		//Network is unreachable，先读缓存
		if(cachedResponse.contains("(Network is unreachable)")){
			cachedResponse = prefs.getString(title, null);
			parseQualityOrders();
			return;
		}
		DbHelper mDbHelper = new DbHelper(this);
		JSONObject joResult = new JSONObject(cachedResponse);
		if(joResult.getBoolean("Result")){
			JSONArray jaResult = joResult.getJSONArray("Data");
			SharedPreferences.Editor editor = prefs.edit();
			for(int i=0; i<jaResult.length(); i++){
				JSONObject jo = jaResult.getJSONObject(i);
				Map map = new HashMap();
				map.put("content", jo.getString("Code"));
				// CommonUtils.isEmpty decides which values count as blank here.
				if(CommonUtils.isEmpty(jo.getString("QuestionDesc"))){
					map.put("time", "");
				}else{
					map.put("time", jo.getString("QuestionDesc"));
				}
				if(CommonUtils.isEmpty(jo.getString("Status"))){
					map.put("status", "");
				}else{
					map.put("status",mDbHelper.getStatusText(jo.getString("Status")));
				}
				
				map.put("detail", jo.toString());
				orderList.add(map);
			}
			mDbHelper.close();
			editor.putString(title, cachedResponse);
			editor.commit();
		}else{
			CommonUtils.showMessage(this, joResult.getString("Message"));
		}
	}
	/**
	 * Uses the "Address" field as the second row line and does no dictionary lookup, so these
	 * entries have no "status" key.
	 */
	final void parseAddressOrders() throws JSONException{
		if(cachedResponse==null){
			CommonUtils.showMessage(this, "数据获取失败，未知错误");
			return;
		}
		//Network is unreachable，先读缓存
		if(cachedResponse.contains("(Network is unreachable)")){
			cachedResponse = prefs.getString(title, null);
			parseAddressOrders();
			return;
		}
		JSONObject joResult = new JSONObject(cachedResponse);
		if(joResult.getBoolean("Result")){
			JSONArray jaResult = joResult.getJSONArray("Data");
			SharedPreferences.Editor editor = prefs.edit();
			for(int i=0; i<jaResult.length(); i++){
				JSONObject jo = jaResult.getJSONObject(i);
				Map map = new HashMap();
				map.put("content", jo.getString("Code"));
				map.put("time", jo.getString("Address"));
				map.put("detail", jo.toString());
				orderList.add(map);
			}
			editor.putString(title, cachedResponse);
			editor.commit();
		}else{
			CommonUtils.showMessage(this, joResult.getString("Message"));
		}
		
	}
	/**
	 * Same flow as parseAddressOrders, but the second line shows PlanName.
	 */
	final void parsePlanOrders() throws JSONException{
		if(cachedResponse==null){
			CommonUtils.showMessage(this, "数据获取失败，未知错误");
			return;
		}
		//Network is unreachable，先读缓存
		if(cachedResponse.contains("(Network is unreachable)")){
			cachedResponse = prefs.getString(title, null);
			parsePlanOrders();
			return;
		}
		
		JSONObject joResult = new JSONObject(cachedResponse);
		if(joResult.getBoolean("Result")){
			JSONArray jaResult = joResult.getJSONArray("Data");
			SharedPreferences.Editor editor = prefs.edit();
			for(int i=0; i<jaResult.length(); i++){
				JSONObject jo = jaResult.getJSONObject(i);
				Map map = new HashMap();
				map.put("content", jo.getString("Code"));
				map.put("time", jo.getString("PlanName"));
				map.put("detail", jo.toString());
				orderList.add(map);
			}
			editor.putString(title, cachedResponse);
			editor.commit();
		}else{
			CommonUtils.showMessage(this, joResult.getString("Message"));
		}
		
	}
	
	/**
	 * 显示工单列表及扫码对象信息
	 * @throws JSONException 
	 */
	final void parseObjectInfo() throws JSONException{
		//没有对象信息时，只显示已加载的工单列表
		if(objectResponse==null){
			// A missing object response still shows the filtered order list.
			refreshOrderList();
			if(!orderList.isEmpty()){
				// The header is taken from the first matching order, since every kept order
				// contains the scanned object.
				propertyProjectView.setText((CharSequence) ((Map)orderList.get(0)).get("current_orgname"));
				//显示对象信息
				objectNameView.setText((CharSequence) ((Map)orderList.get(0)).get("current_obj_name"));
				locationView.setText((CharSequence) ((Map)orderList.get(0)).get("current_obj_position"));
			}
		}else{
			JSONObject joResult = new JSONObject(objectResponse);
			if(joResult.getBoolean("Result")){
				// An empty Data array means the barcode matched no object, and the alert is
				// skipped if the screen is already closing.
				if(joResult.getJSONArray("Data")==null || joResult.getJSONArray("Data").length()<=0){
					if(!isFinishing()) showAlert("没有对象信息!");
					return;
				}
				
				SharedPreferences sp = getSharedPreferences("pms_pending_order",MODE_PRIVATE);
				// Logs the cached regular-job response for inspection only; it does not affect
				// what is shown.
				LogUtil.log(sp.getString(getResources().getString(R.string.regular_job),""));
				
				// Only the first returned object is used for the header.
				JSONObject item = joResult.getJSONArray("Data").getJSONObject(0);
				objectInfo = new ObjectInfo();
				
				objectInfo.setBarCode(item.getString("BarCode"));
				objectInfo.setCode(item.getString("Code"));
				objectInfo.setCount(item.getString("Count"));
				objectInfo.setName(item.getString("Name"));
				objectInfo.setObjectId(item.getString("ObjectID"));
				objectInfo.setOrganization(item.getString("Organization"));
				objectInfo.setPath(item.getString("Path"));
				objectInfo.setPosition(item.getString("Position"));
				objectInfo.setTemplateId(item.getString("TemplateID"));
				objectInfo.setTypeName(item.getString("TypeName"));
				
				propertyProjectView.setText(objectInfo.getOrganization());
				//显示对象信息
				objectNameView.setText(objectInfo.getName());
				objectCodeView.setText(objectInfo.getCode());
				objectTypeView.setText(objectInfo.getTypeName());
				locationView.setText(objectInfo.getPosition());
				dataCountView.setText(objectInfo.getCount());
				//刷新工单列表
				refreshOrderList();
			}else{
				if(!isFinishing()) showAlert("没有对象信息！");
			}
		}
	}
	
	/**
	 * Reports the number of listed orders as a string extra "counts" to the caller, then closes
	 * the screen; for example, 3 orders send "3".
	 */
	final void returnResult(){
		Intent intent = new Intent(this,PmsPendingActivity.class);
		intent.putExtra("counts", String.valueOf(orderList.size()));
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Expects a one-based position, so position 1 opens orderList entry 0. The "detail" JSON and
	 * the title are passed to every target screen.
	 */
	void openOrderDetail(int position){
		Intent intent = new Intent();
		intent.putExtra("detail", (String) ((Map)orderList.get(position-1)).get("detail"));
		intent.putExtra("title", this.title);
		
		switch (listType) {
		case 1:
			// Stores the zero-based index of the order being opened.
			selectedIndex = position-1;
			
			// The status text comes from the data_dict lookup, so a newly generated order goes to
			// assigner selection with its order and organisation ids, and an in-progress order
			// goes to the check detail.
			if(((String) ((Map)orderList.get(position-1)).get("status")).equals("新生成")){
				intent.putExtra("orderId", (String) ((Map)orderList.get(position-1)).get("order_id"));
				intent.putExtra("orgId", (String) ((Map)orderList.get(position-1)).get("orgId"));
				intent.setClass(this, PmsAssignerActivity.class);
			}else if(((String) ((Map)orderList.get(position-1)).get("status")).equals("进行中")){
				intent.setClass(this, PmsPendingSortCheckDetailActivity.class);
			}else{
				// Any other status is treated as a sign that the local dictionary is out of date,
				// and no screen opens.
				CommonUtils.showMessage(this, "请在设置中同步数据字典");
				return;
			}
			break;
			
		case 2:
			intent.setClass(this, PmsPendingSortCheckDetailBActivity.class);
			break;
		
		case 3:
			intent.setClass(this, PmsPendingSortCheckDetailBActivity.class);
			break;
		
		case 4:
			// For list type 4, a new order goes to executor assignment, while in-progress or
			// awaiting-verification orders go to the accept detail screen.
			if(((String) ((Map)orderList.get(position-1)).get("status")).length()>0 && ((String) ((Map)orderList.get(position-1)).get("status")).equals("新生成")){
				intent.setClass(this, PaiExecutorActivity.class);
			}else if(((String) ((Map)orderList.get(position-1)).get("status")).equals("进行中") || ((String) ((Map)orderList.get(position-1)).get("status")).equals("待验证")){
				intent.setClass(this, PmsPendingSortAcceptDetailActivity.class);
			}else{
				CommonUtils.showMessage(this, "请在设置中同步数据字典");
				return;
			}
			break;
		case 5:
			// For list type 5, a new order opens the prevention sheet and an in-progress order
			// opens the D detail screen.
			if(((String) ((Map)orderList.get(position-1)).get("status")).equals("新生成")){
				intent.setClass(this, PmsPreventSheetActivity.class);
			}else if(((String) ((Map)orderList.get(position-1)).get("status")).equals("进行中")){
				intent.setClass(this, PmsPendingSortCheckDetailDActivity.class);
			}else{
				CommonUtils.showMessage(this, "请在设置中同步数据字典");
				return;
			}
			break;
		case 6:
			intent.setClass(this, PmsPendingSortCheckDetailCActivity.class);
			break;
	
		case 7:
			intent.setClass(this, PmsCustomOrderActivity.class);
			break;
		
		default:
			break;
		}
		
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_util_order_scrollview);
		// Order matters: views first, then data (which sets the title and may parse the cache),
		// then listeners on the found views.
		initViews();
		initData();
		bindListeners();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistered only if onResume ever registered it.
		if(networkReceiver!=null) unregisterReceiver(networkReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the result and finishes before the default key handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
        	returnResult();
        }
		return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The flag suppresses exactly one reload, and is reset so that the next resume loads
		// again.
		if(skipNextLoad){
			skipNextLoad = false;
		}else{
			// Also runs on the first resume after onCreate, so scan mode starts a second load
			// after the one in initData.
			loader.showLoading();
			loadOrders();
		}
		
		// Registered once per activity instance, and kept until onDestroy.
		if(networkReceiver==null){
			networkReceiver = new AutoCountReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");
			registerReceiver(networkReceiver, filter);
		}
	}
	
	/**
	 * Cancelable with the back key but not by touching outside the dialog.
	 */
	private void showAlert(String message){
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("提示");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(message);
    	dialog.setButton("确定", new DialogOkListener(this,dialog));
	    dialog.show();
	}
	
	/**
	 * -1 until a list-type-1 order is opened.
	 */
	int selectedIndex = -1;
}
