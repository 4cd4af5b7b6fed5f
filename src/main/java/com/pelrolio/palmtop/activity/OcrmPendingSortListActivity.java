/*
 * Shows one category of pending work orders in a pull-to-refresh list and opens a matching detail
 * screen when a row is tapped. The category comes from the intent's "index" extra. That index also
 * names the cache entry and selects the detail activity. On each resume it either starts a
 * background request, if the network is up, or refills the list from the cached reply.
 * handleListResponse parses the reply text in responseJson into maps that back the adapter, and
 * pull-to-refresh takes the same request path as a resume.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.OcrmPendingListAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.OnRefreshListener;
import com.pelrolio.palmtop.view.RefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 工单接收和派遣的工单列表
 */
public class OcrmPendingSortListActivity extends BaseActivity implements OnRefreshListener{
	
	private String title=null;
	private TextView titleView;
	private ImageView titleBackView;
	RefreshListView listView;
	/**
	 * Row data: each element is a map with "content" (title), "time" (received date as
	 * yyyy-MM-dd), "stepId" and "detail" (the whole item JSON as text, handed to the detail
	 * screen).
	 */
	List  items;

	/**
	 * Raw reply parsed by handleListResponse; a null value is reported to the user as a connection
	 * failure instead of being parsed.
	 */
	String responseJson=null;
	String userId=null;
	private SimpleDateFormat dateFormat=null;
	LoadingHelper loadingDialog=null;
	
	OcrmPendingListAdapter adapter;
	
	/**
	 * Category index from the "index" extra, defaulting to 0; it is passed to the adapter,
	 * appended to the cache key as indexText, and picks the detail activity in
	 * startDetailActivity.
	 */
	int sortIndex=0;
	int stepType=-1;
	
	private String indexText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_refresh_listview);
		initViews();
		initData();
		initListeners();
	}
	
	private void initViews(){
		titleView=(TextView)findViewById(R.id.util_title_tv);
		titleBackView=(ImageView)findViewById(R.id.util_title_back_iv);
		titleBackView.setVisibility(View.VISIBLE);
		listView=(RefreshListView)findViewById(R.id.util_refresh_listview_lv);
	}

	private void initData(){
		loadingDialog=new LoadingHelper(this);
		dateFormat=new SimpleDateFormat("yyyy-MM-dd");
		SharedPreferences pref=getSharedPreferences("user_info", MODE_PRIVATE);
		userId=pref.getString("UserId", null);	
		
		Intent intent=getIntent();
		if(intent.hasExtra("name")){
			title=intent.getStringExtra("name");
			titleView.setText(title);
			sortIndex=intent.getIntExtra("index", sortIndex);
			indexText=sortIndex+"";
			// Translates the category index into a step type, e.g. index 3 gives stepType 1 and
			// index 5 gives 7; an index outside 0..6 leaves stepType at -1.
			switch(sortIndex){
				case 0:
					stepType=5;
					break;
				case 1:
					stepType=4;
					break;
				case 2:
					stepType=6;
					break;
				case 3:
					stepType=1;
					break;
				case 4:
					stepType=2;
					break;
				case 5:
					stepType=7;
					break;
				case 6:
					stepType=3;
					break;
			}
			// The list and adapter are only created when the intent carries "name", so the rest of
			// the screen relies on that extra.
			items=new ArrayList();
			adapter = new OcrmPendingListAdapter(this,items,sortIndex);
			listView.setAdapter(adapter);
		}
	}
	
	private void requestList(){
		Thread t=new Thread(new OcrmSortListRequestRunnable(this));
		t.start();
	}
	
	private void initListeners(){
		titleBackView.setOnClickListener(new OcrmSortListBackClickListener(this));
		listView.setOnItemClickListener(new OcrmSortListItemClickListener(this));
		listView.setOnRefreshListener(this);
	}
	
	Handler handler=new OcrmSortListHandler(this);
	
	/**
	 * Existing rows are cleared and the view notified before parsing, so if the JSON or a date
	 * fails to parse the exception propagates with the list already empty rather than showing
	 * stale rows.
	 */
	final void handleListResponse() throws ParseException, JSONException{
		if(responseJson!=null){
			if(items!=null){
				items.clear();
				adapter.notifyDataSetChanged();
			}
			JSONObject jobj = new JSONObject(responseJson);
			// The reply is cached per category (index 2 writes "ocrm_pending_list2") before Result
			// is checked, so a failure reply also replaces the cache; fillListFromJson then shows
			// nothing from it because it requires Result to be true.
			CacheUtil.putString(this, "ocrm_cache", "ocrm_pending_list"+indexText, responseJson);
			if(jobj.getBoolean("Result")){
				jobj = jobj.getJSONObject("Data");
				JSONArray temp=jobj.getJSONArray("Items");
				for(int i=0;i<temp.length();i++){
					JSONObject jo1=temp.getJSONObject(i);
					Map map=new HashMap();
					map.put("content", jo1.getString("Title"));
					// Parsing and formatting with the same yyyy-MM-dd pattern keeps only the date
					// part, because SimpleDateFormat.parse reads from the start and ignores
					// trailing text such as a time of day.
					String time=dateFormat.format(dateFormat.parse(jo1.getString("ReceiveTime")));
					map.put("time", time);
					map.put("stepId",jo1.getString("StepId"));
					map.put("detail", jo1.toString());
					items.add(map);			
				}
				adapter.notifyDataSetChanged();
				listView.refreshState=3;
				listView.onRefreshComplete();
			}else{
				CommonUtils.showToast(this, jobj.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this,"与服务器连接异常");
		}
	}
	
	private void reloadData(){
		loadingDialog.show();
		requestList();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {	
		loadingDialog.show();
		requestList();
	}
	
	/**
	 * Offline counterpart of handleListResponse: rows are cleared only once Result is true, and
	 * any failure is caught and logged, keeping whatever rows were added before it.
	 */
	public void fillListFromJson(String json){
		try {
			JSONObject jobj = new JSONObject(json);
			if (jobj.getBoolean("Result")) {
				if (items != null) {
					items.clear();
				}
				jobj = jobj.getJSONObject("Data");
				JSONArray temp = jobj.getJSONArray("Items");
				for (int i = 0; i < temp.length(); i++) {
					JSONObject jo1 = temp.getJSONObject(i);
					Map map = new HashMap();
					map.put("content", jo1.getString("Title"));
					String time = dateFormat.format(dateFormat.parse(jo1
							.getString("ReceiveTime")));
					map.put("time", time);
					map.put("stepId", jo1.getString("StepId"));
					map.put("detail", jo1.toString());
					items.add(map);
				}
				listView.refreshState=3;
				listView.onRefreshComplete();
				adapter.notifyDataSetChanged();
			} 
		} catch (Exception e) {
			e.printStackTrace();
			if (adapter != null) adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		// Reloads on every resume, so returning from a detail screen refreshes the list; offline,
		// the cached reply for this category is used, and an empty cache leaves the list as it is.
		if(CommonUtils.isNetworkAvailable(this)){
			reloadData();
		}else{
			if(!CommonUtils.isEmpty(CacheUtil.getString(this, "ocrm_cache", "ocrm_pending_list"+indexText))){
				fillListFromJson(CacheUtil.getString(this, "ocrm_cache", "ocrm_pending_list"+indexText));
			}
		}
	}
	
	/**
	 * The position is reduced by one before indexing items, so position 1 reads the first row. For
	 * categories 1, 2, 3, 4 and 6 a stepId of "1" opens the CreatWorkType variant and any other
	 * stepId the Pending variant; categories 0 and 5 each have a single target.
	 */
	final void startDetailActivity(int position) {
		Intent intent = new Intent();
		intent.putExtra("detail", (String)((Map)items.get(position-1)).get("detail"));
		switch (sortIndex) {
		case 0:
			intent.setClass(this, OcrmPendingAActivity.class);
			break;
		case 1:
			if(((String)((Map)items.get(position-1)).get("stepId")).equals("1")){
                intent.setClass(this, OcrmCreatWorkTypeBActivity.class);
            }else{
            	intent.setClass(this, OcrmPendingBActivity.class);
            }
			break;
		case 2:
			if(((String)((Map)items.get(position-1)).get("stepId")).equals("1")){
				intent.setClass(this, OcrmCreatWorkTypeCActivity.class);
			}else{
				intent.setClass(this, OcrmPendingCActivity.class);
			}
			break;
		case 3:
			if(((String)((Map)items.get(position-1)).get("stepId")).equals("1")){
				intent.setClass(this, OcrmCreatWorkTypeEActivity.class);
			}else{
				intent.setClass(this, OcrmPendingEActivity.class);
			}
			break;
		case 4:
			if(((String)((Map)items.get(position-1)).get("stepId")).equals("1")){
				intent.setClass(this, OcrmCreatWorkTypeGActivity.class);
			}else{
				intent.setClass(this, OcrmPendingGActivity.class);
			}
			break;
		case 5:
			intent.setClass(this, OcrmPendingHActivity.class);
			break;
		case 6:
			if(((String)((Map)items.get(position-1)).get("stepId")).equals("1")){
				intent.setClass(this, OcrmCreatWorkTypeIActivity.class);
			}else{
				intent.setClass(this, OcrmPendingIActivity.class);
			}
			break;
		}
		intent.putExtra("name", title);
		startActivity(intent);
	}
}
