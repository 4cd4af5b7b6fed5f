/*
 * Lists order-tracking entries in a pull-to-refresh list with a search box. onCreate builds the
 * views, then initData creates the shared orders list and adapter, shows the loading helper,
 * disables the list and calls loadOrders, which runs an OrderListLoader on a new thread.
 * parseOrders turns the JSON held in responseJson into one map per item, appends the maps to
 * orders, refreshes the adapter and ends any running refresh. Most fields and the load and parse
 * methods are package-private, so classes in this package that are given this activity can reach
 * them.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.OrderTrackingAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButlerOrderTrackingListActivity extends BaseActivity {
	private ImageView backImage;
	PullToRefreshListView listView;
	EditText searchText;
	private Button searchButton;
	private OrderTrackingAdapter adapter;
	/**
	 * Raw list of Map rows shared with the adapter by reference. parseOrders only appends to it
	 * and never clears it, so rows from earlier parses stay in the list.
	 */
	List orders;
	String userKey;
	/**
	 * Paging state starts at page 1 with 10 rows per page, and the search keyword starts empty; no
	 * method in this class changes any of them.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	String responseJson = null;
	LoadingHelper loadingHelper = null;
	String keyword="";

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.util_title_tv);
		titleText.setText(getResources().getString(
				R.string.butler_order_tracking_title));
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);	
		listView = (PullToRefreshListView)this.findViewById(R.id.butler_cover_area_list);
		searchText = (EditText)this.findViewById(R.id.butler_cover_area_list_search_text);
		searchText.setHint(R.string.butler_order_tracking_search_hint);
		searchButton = (Button)this.findViewById(R.id.butler_cover_area_list_search);
	}

	private void initData() {
		userKey=getUserKey();
		orders=new ArrayList();
		adapter=new OrderTrackingAdapter(this, orders);
		// The adapter is set on the inner list returned by getRefreshableView, not on the
		// pull-to-refresh wrapper. The item click listener below is set on the same inner list.
		listView.getRefreshableView().setAdapter(adapter);
		loadingHelper= new LoadingHelper(this);
		loadingHelper.show();
		// The list stays disabled until a successful parse, or a parse error, enables it. This keeps
		// pull-to-refresh from starting while the first load runs.
		listView.setEnabled(false);
		loadOrders();
	}
	
	private void bindListeners(){
		backImage.setOnClickListener(new ListBackClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		listView.getRefreshableView().setOnItemClickListener(new OrderItemClickListener(this));
		listView.setOnRefreshListener(new OrderListRefreshListener(this));
	}
	
	/**
	 * Each call starts a new thread running a new OrderListLoader bound to this activity.
	 */
	final void loadOrders(){
		new Thread(new OrderListLoader(this)).start();
	}
	
	final void parseOrders(){
		// A null or empty response shows a no-response toast, and a false "Result" shows a generic
		// error. A JSONException shows the generic error, shows any rows already added and enables
		// the list.
		if(!TextUtils.isEmpty(responseJson)){	
			try{

				JSONObject jsonObject = new JSONObject(responseJson);
				if(jsonObject.getBoolean("Result")){			
					JSONArray itemsArray=jsonObject.getJSONObject("Data").getJSONArray("Items");
					// Each item object becomes a HashMap holding the same fifteen string keys, so
					// a response with 3 items adds 3 maps. getString throws JSONException when any
					// key is missing, which jumps to the catch with the earlier maps of this
					// response already in orders.
					for(int i=0;i<itemsArray.length();i++){
						Map item=new HashMap();
						JSONObject data=itemsArray.getJSONObject(i);
						item.put("OrderTime", data.getString("OrderTime"));
						item.put("CustomerId", data.getString("CustomerId"));
						item.put("CustomerName", data.getString("CustomerName"));
						item.put("CustomerPhoneNumber", data.getString("CustomerPhoneNumber"));
						item.put("OrderStatus", data.getString("OrderStatus"));
						item.put("LinkAddress", data.getString("LinkAddress"));
						item.put("OrderType", data.getString("OrderType"));
						item.put("OrderTypeText", data.getString("OrderTypeText"));
						item.put("OrderNum", data.getString("OrderNum"));
						item.put("OrderId", data.getString("OrderId"));
						item.put("BuildingName", data.getString("BuildingName"));
						item.put("HouseNum", data.getString("HouseNum"));
						item.put("ProductName", data.getString("ProductName"));
						item.put("CreatedTime", data.getString("CreatedTime"));
						item.put("UpdatedTime", data.getString("UpdatedTime"));
						orders.add(item);
					}
					adapter.notifyDataSetChanged();
					// Re-enables the list that initData disabled, so pull-to-refresh works from
					// now on.
					listView.setEnabled(true);
				}else{
					CommonUtils.showToast(this,getString(R.string.error_butler));
				}
			}catch(JSONException e){
				e.printStackTrace();
				adapter.notifyDataSetChanged();
				listView.setEnabled(true);
				CommonUtils.showToast(this,getString(R.string.error_butler));
			}
		}else{
			CommonUtils.showToast(this, getString(R.string.error_server_no_response));
		 }
		// Runs after each outcome above, so a refresh that led to this parse always ends its
		// spinner, even after an error toast.
		if(listView.isRefreshing())
			listView.onRefreshComplete();
		
	}

	/**
	 * Built during field initialization, before onCreate runs.
	 */
	Handler handler=new OrderListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_butler_cover_area_list);
		this.initViews();
		this.initData();
		bindListeners();		
	}
	
	

}
