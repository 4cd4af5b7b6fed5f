/*
 * Shows a paged list of goods orders: open orders, or finished ones when the "isHistory" extra is
 * true. The list has a status filter, a time-sort toggle and an all-orders toggle. Filter choices
 * are saved in preferences under keys that end in the user id and the history flag. init restores
 * them before onResume sends the first request through initData. Requests go out through GoodsBiz,
 * and results come back to the two RxBus subscriber fields. pageNo and clearResultList are shared
 * by the request paths and those subscribers, and they decide whether a response appends a page or
 * replaces the list.
 */
package com.pelrolio.palmtop.ui.activity.eningdispensers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableListView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GoodsListItemObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsListItem;
import com.pelrolio.palmtop.bean.model.HttpGoodsObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.biz.GoodsBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.ZGGoodsOrderAdapter;
import com.pelrolio.palmtop.utils.PrineroDialogHelper;
import com.pelrolio.palmtop.utils.MethodUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * The route path lets ARouter navigation open this screen by that string.
 */
@Route(path = "/eningdispensers/GoodsOrderActivity")
public class GoodsOrderActivity extends BaseExActivity
{
	// 标题头
	private LinearLayout main_head;
	private RelativeLayout main_head_backRL;
	private TextView tv;
	private ImageView main_head_search;
	
	private PullableListView mPullListView;
	// 待办订单
	private TextView goods_order_pending_order;
	// 时间排序
	private TextView goods_order_single_time;
	// 勾选框
	private LinearLayout goods_order_all_order;
	
	private PullToRefreshLayout mPullToRefreshLayout;
	// 是否显示全部订单
	private CheckBox goods_order_all_order_cb;
	
	// 订单适配器
	private ZGGoodsOrderAdapter goodsOrderAdapter;
	// 订单数据
	private ArrayList<GoodsListItemObject> goodsLists;
	
	private String result;
	
	private GoodsListItemObject goodsObj;
	
	private String userId;
	
	// 待办订单下拉框
	private PopupWindow pending_order_pop = null;
	private ListView pending_order_lv;
	private SimpleAdapter pending_order_pop_adapter;
	private ArrayList<Map<String, String>> pending_order_pop_lists = null;
	// 时间排序
	private boolean chronologicalOrder = false;
	/**
	 * Sent as the sort parameter with each request; changeSingleTime keeps it "0" when
	 * chronologicalOrder is true and "1" otherwise, and it is also handed to the search screen.
	 */
	private String sortBy = "1";
	// 是否显示全部订单
	private boolean isAllOrder = false;
	/**
	 * String form of isAllOrder sent with each request: "1" when true, "0" when false.
	 */
	private String isAll = "0";
	// 订单状态
	private String orderStatus = "";
	
	/**
	 * Page index sent with each request; starts at 1 and is raised by load-more. It is lowered
	 * again when a load-more page fails, comes back empty, or cannot be sent for lack of network.
	 */
	private int pageNo = 1;
	private String pageSize = "20";
	
	// 是否是历史订单 true 是历史订单
	private boolean isHistory;
	/**
	 * When true, the next successful response clears goodsLists even if pageNo is above 1; the
	 * handler that clears the list resets it to false.
	 */
	private boolean clearResultList = false;
	private LinearLayout no_data_ll;
	private Context mContext;
	
	private FrameLayout error_frame;
	private LinearLayout error_network_retry_ll;
	
	private Button error_network_retry_btn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_order_zg);
		mContext = this;
		
		// Decides both the popup choices built below and which request method and subscriber the
		// screen uses.
		isHistory = getIntent().getBooleanExtra("isHistory", false);
		
		// Entries for the status popup; each map holds the server status id under "id" and the
		// label under "text".
		pending_order_pop_lists = new ArrayList<Map<String, String>>();
		if (isHistory)
		{
			// OrderFinished 订单已完成 ClosedState 订单已关闭 Canceled 订单已取消
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", "");
			map.put("text", "全部");
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("id", "OrderFinished");
			map2.put("text", "已完成");
			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("id", "ClosedState");
			map3.put("text", "已关闭");
			Map<String, String> map4 = new HashMap<String, String>();
			map4.put("id", "Canceled");
			map4.put("text", "已取消");
			pending_order_pop_lists.add(map);
			pending_order_pop_lists.add(map2);
			pending_order_pop_lists.add(map3);
			pending_order_pop_lists.add(map4);
		}
		else
		{
			// BeforeConfirm 待确认 BeforeDelivery 待发货 BeforeReceipt 待配送
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", "");
			map.put("text", "全部待办");
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("id", "BeforeConfirm");
			map2.put("text", "待确认");
			Map<String, String> map3 = new HashMap<String, String>();
			map3.put("id", "BeforeDelivery");
			map3.put("text", "待发货");
			Map<String, String> map4 = new HashMap<String, String>();
			map4.put("id", "BeforeReceipt");
			map4.put("text", "待配送");
			pending_order_pop_lists.add(map);
			pending_order_pop_lists.add(map2);
			pending_order_pop_lists.add(map3);
			pending_order_pop_lists.add(map4);
		}
		
		// Read once here for the preference keys; the requests read the same preference again each
		// time they are built.
		userId = PreferencesUtils.getFieldStringValue("UmallUserId");
		
		// findIds must run before init, because init writes to the views it looks up.
		findIds();
		
		init();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Every resume rebuilds the list and adapter and requests page 1 again. This refreshes the
		// list after returning from a detail screen.
		initData();
	}
	
	private void findIds()
	{
		main_head = (LinearLayout) findViewById(R.id.goods_list_head);
		tv = (TextView) main_head.findViewById(R.id.main_head_tv);
		
		main_head_backRL = (RelativeLayout) main_head.findViewById(R.id.main_head_backRL);
		main_head_search = (ImageView) main_head.findViewById(R.id.main_head_search);
		
		mPullListView = (PullableListView) findViewById(R.id.pull_refresh_listview);
		
		goods_order_pending_order = (TextView) findViewById(R.id.goods_order_pending_order);
		goods_order_single_time = (TextView) findViewById(R.id.goods_order_single_time);
		goods_order_all_order = (LinearLayout) findViewById(R.id.goods_order_all_order);
		
		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.goods_pull_refresh_layout);
		
		goods_order_all_order_cb = (CheckBox) findViewById(R.id.goods_order_all_order_cb);
		
		// Taps on the box itself are ignored; the goods_order_all_order listener flips isAllOrder
		// and then sets the box to match.
		goods_order_all_order_cb.setClickable(false);
		
		no_data_ll = (LinearLayout) findViewById(R.id.no_data_ll);
		
		error_frame = (FrameLayout) findViewById(R.id.error_frame);
		
		error_frame.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 打开系统 WiFi 选择界面
				Intent localIntent = new Intent();
				
				// The explicit component names the Wi-Fi picker screen of the system settings app,
				// so a tap on the error area opens the network chooser.
				localIntent.setComponent(new ComponentName("com.android.settings",
						"com.android.settings.wifi.WifiPickerActivity"));
				
				startActivity(localIntent);
			}
		});
		
		error_network_retry_ll = (LinearLayout) findViewById(R.id.error_network_retry_ll);
		
		// setMinimumHeight takes pixels, so on a 1920-pixel-tall screen the retry panel is at
		// least 1820 pixels tall.
		error_network_retry_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext) - 100);
		
		error_network_retry_btn = (Button) findViewById(R.id.error_network_retry_btn);
		
		error_network_retry_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Retry reruns the whole setup, so it resets pageNo to 1 and replaces the adapter,
				// not only the failed page.
				initData();
			}
		});
	}
	
	/**
	 * Sets the header listeners and title, resets pageNo to 1 and sends the first-page request for
	 * the current mode. It then installs a new empty list and adapter. It runs on every resume and
	 * on retry.
	 */
	private void initData()
	{
		main_head_backRL.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				GoodsOrderActivity.this.finish();
				// After finishing, the activity is also taken out of the App instance's activity
				// list.
				App.getInstance().removeActivity(GoodsOrderActivity.this);
			}
		});
		
		if (isHistory)
		{
			tv.setText("商品历史订单");
		}
		else
		{
			tv.setText("商品订单");
		}
		
		main_head_search.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(mContext, SearchGoodsActivity.class);
				intent.putExtra("sortBy", sortBy);
				startActivity(intent);
			}
		});
		
		// clearResultList is not needed here; with pageNo at 1 the response handler already takes
		// the clearing branch.
		pageNo = 1;
		
		if (isHistory)
		{
			requestHistoryData(true);
		}
		else
		{
			requestData(true);
		}
		
		// The list and adapter are replaced after the request is sent; the subscribers fill
		// whichever goodsLists is current when the response arrives.
		goodsLists = new ArrayList<GoodsListItemObject>();
		
		goodsOrderAdapter = new ZGGoodsOrderAdapter(mContext, goodsLists);
		
		mPullListView.setAdapter(goodsOrderAdapter);
		
		mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				goodsObj = (GoodsListItemObject) goodsOrderAdapter.getItem(position);
				
				Intent intent = new Intent();
				
				Bundle bundle = new Bundle();
				
				bundle.putString("orderId", goodsObj.getOrderId());
				intent.putExtras(bundle);
				
				// The target screen is chosen by the status label text on the row, not by a status
				// id; for example "待收货" leads to the delivery detail screen.
				if (goodsObj.getOrderStatus().equalsIgnoreCase("待发货"))
				{
					intent.setClass(mContext, ShipGoodsDetailActivity.class);
				}
				// 配送
				else if (goodsObj.getOrderStatus().equalsIgnoreCase("待收货"))
				{
					intent.setClass(mContext, DeliveryGoodsDetailActivity.class);
				}
				else if (goodsObj.getOrderStatus().equalsIgnoreCase("待确认"))
				{
					intent.setClass(mContext, ConfirmGoodsDetailActivity.class);
				}
				else if (goodsObj.getOrderStatus().equalsIgnoreCase("已完成")
						|| goodsObj.getOrderStatus().equalsIgnoreCase("已关闭")
						|| goodsObj.getOrderStatus().equalsIgnoreCase("已取消"))
				{
					intent.setClass(mContext, HistoryGoodsDetailActivity.class);
				}
				// A status that matches none of the labels leaves the intent without a component,
				// so the tap does nothing.
				if (intent.getComponent() == null)
				{
					return;
				}
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Restores the saved sort, all-orders and status choices and wires the filter controls. Each
	 * control change sets clearResultList, resets pageNo to 1 and requests again with the loading
	 * dialog.
	 */
	private void init()
	{
		// 获取时间排序状态
		chronologicalOrder = PreferencesUtils.getFieldBooleanValue("goodChronologicalOrder" + userId + isHistory);
		// Also sets sortBy, which the first request in initData reads.
		changeSingleTime();
		
		isAllOrder = PreferencesUtils.getFieldBooleanValue("goodIsAllOrder" + userId + isHistory);
		isAll = isAllOrder ? "1" : "0";
		goods_order_all_order_cb.setChecked(isAllOrder);
		
		// 获取保存在本地的待办订单状态
		String goodPendingOrderText = PreferencesUtils.getFieldStringValue("goodPendingOrderText" + userId + isHistory);
		// An empty saved id means no status filter, the same as the first popup entry.
		orderStatus = PreferencesUtils.getFieldStringValue("goodPendingOrderId" + userId + isHistory);
		if (isHistory)
		{
			// An empty saved label falls back to the default label of the mode.
			goods_order_pending_order.setText(MethodUtil.judgeEmpty(goodPendingOrderText) ? "全部" : goodPendingOrderText);
		}
		else
		{
			goods_order_pending_order.setText(MethodUtil.judgeEmpty(goodPendingOrderText) ? "待办订单"
					: goodPendingOrderText);
		}
		
		// 设置待办订单状态下拉框
		goods_order_pending_order.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A fresh adapter over the same pending_order_pop_lists is built on every tap,
				// before pendingOrderPop reads it.
				pending_order_pop_adapter = new SimpleAdapter(GoodsOrderActivity.this, pending_order_pop_lists,
						R.layout.simple_adapter_item, new String[] { "text" }, new int[] { R.id.simple_adapter_item_tv });
				pendingOrderPop(v);
			}
		});
		
		// 设置排序：点击按时间排序或逆序排序
		goods_order_single_time.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				chronologicalOrder = !chronologicalOrder;
				changeSingleTime();
				// Changing the sort restarts at page 1 and forces the next response to replace the list.
				clearResultList = true;
				pageNo = 1;
				if (isHistory)
				{
					requestHistoryData(true);
				}
				else
				{
					requestData(true);
				}
			}
		});
		
		// 设置是否显示全部订单
		goods_order_all_order.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				isAllOrder = !isAllOrder;
				isAll = isAllOrder ? "1" : "0";
				clearResultList = true;
				pageNo = 1;
				// The preference is saved here; the sort flag is saved inside changeSingleTime
				// instead.
				PreferencesUtils.setFieldBooleanValue("goodIsAllOrder" + userId + isHistory, isAllOrder);
				if (isHistory)
				{
					requestHistoryData(true);
				}
				else
				{
					requestData(true);
				}
				goods_order_all_order_cb.setChecked(isAllOrder);
			}
		});
		
		// 设置下拉刷新和上拉加载监听
		mPullToRefreshLayout.setOnRefreshListener(new MyPullToRefreshListener());
	}
	
	// 下拉刷新上拉加载处理
	class MyPullToRefreshListener implements PullToRefreshLayout.OnRefreshListener
	{
		/**
		 * Pull-down asks for page 1 without the loading dialog; the handler clears the list
		 * because pageNo is 1.
		 */
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
		{
			pageNo = 1;
			result = null;
			if (isHistory)
			{
				requestHistoryData(false);
			}
			else
			{
				requestData(false);
			}
		}
		
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
		{
			// The page is raised before the request; the request path or the response handler
			// lowers it again if the page cannot be loaded or comes back empty.
			pageNo++;
			result = null;
			if (isHistory)
			{
				requestHistoryData(false);
			}
			else
			{
				requestData(false);
			}
		}
	}
	
	// 待办订单弹出框设置
	private void pendingOrderPop(View v)
	{
		// The popup and its listeners are built once, on the first tap; later taps only show it
		// again.
		if (pending_order_pop == null)
		{
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			
			int width = wm.getDefaultDisplay().getWidth();
			int screenHeight = wm.getDefaultDisplay().getHeight();
			
			// Popup height is the screen height minus 0.2666 of the width; e.g. width 1080 gives
			// 287.928, truncated to 287, so a 1920-pixel screen gets a height of 1633.
			double height_dou = width * 0.2666;
			
			int height = screenHeight - (int) height_dou;
			
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview, null);
			
			pending_order_lv = (ListView) layout.findViewById(R.id.pop_util_lv);
			// The list view keeps the adapter from the first tap, while the item listener reads
			// the latest pending_order_pop_adapter; both wrap the same pending_order_pop_lists, so
			// positions match.
			pending_order_lv.setAdapter(pending_order_pop_adapter);
			
			pending_order_pop = new PopupWindow(v);
			pending_order_pop.setWidth(width);
			pending_order_pop.setHeight(height);
			pending_order_pop.setOutsideTouchable(true);
			pending_order_pop.setFocusable(true);
			pending_order_pop.setBackgroundDrawable(new BitmapDrawable());
			pending_order_pop.setContentView(layout);
			pending_order_pop.showAsDropDown(v, 0, 1);
			
			pending_order_lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// The raw HashMap cast holds because every entry in pending_order_pop_lists is
					// a HashMap.
					HashMap hashMap = (HashMap) pending_order_pop_adapter.getItem(position);
					
					goods_order_pending_order.setText(hashMap.get("text").toString());
					// Both label and id are saved below, so init can restore the filter for this
					// user and mode.
					orderStatus = hashMap.get("id").toString();
					// 订单状态保存在本地
					PreferencesUtils.setFieldStringValue("goodPendingOrderText" + userId + isHistory,
							hashMap.get("text").toString());
					// orderStatus状态保存
					PreferencesUtils.setFieldStringValue("goodPendingOrderId" + userId + isHistory,
							hashMap.get("id").toString());
					pending_order_pop.dismiss();
					clearResultList = true;
					pageNo = 1;
					if (isHistory)
					{
						requestHistoryData(true);
					}
					else
					{
						requestData(true);
					}
				}
			});
			
			pending_order_pop.setOnDismissListener(new PopupWindow.OnDismissListener()
			{
				@Override
				public void onDismiss()
				{
					// Puts back the plain arrow and normal text colour once the popup closes.
					changeState();
				}
			});
			
			layout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A tap on the popup area outside the list rows closes it.
					pending_order_pop.dismiss();
				}
			});
		}
		else
		{
			pending_order_pop.showAsDropDown(v, 0, 1);
		}
		// Runs after showing, so isShowing is true and the highlighted arrow and colour are
		// applied.
		changeState();
	}
	
	// 显示下拉框时，改变箭头方向及待办订单名称颜色
	private void changeState()
	{
		Drawable drawable_1 = getResources().getDrawable(R.mipmap.arr_down_click);
		Drawable drawable_2 = getResources().getDrawable(R.mipmap.arr_down);
		
		drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());
		drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());
		
		if (pending_order_pop != null && pending_order_pop.isShowing())
		{
			goods_order_pending_order.setCompoundDrawables(null, null, drawable_1, null);
			goods_order_pending_order.setTextColor(getResources().getColor(R.color.popwin_color));
		}
		else
		{
			goods_order_pending_order.setCompoundDrawables(null, null, drawable_2, null);
			goods_order_pending_order.setTextColor(getResources().getColor(R.color.menu_text_color));
		}
	}
	
	// 改变单号时间排序的状态
	private void changeSingleTime()
	{
		Drawable time_des = getResources().getDrawable(R.mipmap.sequence_click_icon);
		Drawable time_asc = getResources().getDrawable(R.mipmap.sequence_icon);
		
		time_des.setBounds(0, 0, time_des.getMinimumWidth(), time_des.getMinimumHeight());
		time_asc.setBounds(0, 0, time_asc.getMinimumWidth(), time_asc.getMinimumHeight());
		
		// True shows sequence_icon and sets sortBy to "0"; false shows sequence_click_icon and
		// sets sortBy to "1".
		if (chronologicalOrder)
		{
			goods_order_single_time.setCompoundDrawables(null, null, time_asc, null);
			sortBy = "0";
		}
		else
		{
			goods_order_single_time.setCompoundDrawables(null, null, time_des, null);
			sortBy = "1";
		}
		
		// Saves on every call, including the call from init that restores the same value.
		PreferencesUtils.setFieldBooleanValue("goodChronologicalOrder" + userId + isHistory, chronologicalOrder);
	}
	
	private void requestData(boolean showLoading)
	{
		// Without a network, the list is hidden behind the error panel. Only a load-more (pageNo
		// above 1) is undone, by lowering pageNo and closing the load-more footer.
		if (!MethodUtil.networkConnected(mContext))
		{
			error_frame.setVisibility(View.VISIBLE);
			no_data_ll.setVisibility(View.GONE);
			mPullToRefreshLayout.setVisibility(View.GONE);
			error_network_retry_ll.setVisibility(View.VISIBLE);
			
			if (pageNo > 1)
			{
				pageNo--;
				mPullToRefreshLayout.loadmoreFinish(0);
			}
		}
		else
		{
			error_frame.setVisibility(View.GONE);
			mPullToRefreshLayout.setVisibility(View.VISIBLE);
			error_network_retry_ll.setVisibility(View.GONE);
			
			// Filter and sort changes and the first load pass true; the pull gestures pass false.
			if (showLoading)
			{
				PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading)
						.show();
			}
			
			HttpGoodsListItem in_param = new HttpGoodsListItem();
			in_param.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
			in_param.setIsAll(isAll);
			in_param.setPageNo("" + pageNo);
			in_param.setOrderStatus(orderStatus);
			in_param.setPageSize(pageSize);
			in_param.setSortBy(sortBy);
			in_param.setCallSource("3");
			in_param.setSessionKey("");
			in_param.setUserOrgId(PreferencesUtils.getFieldStringValue("UmallOrgId"));
			
			HttpGoodsObject http_object = new HttpGoodsObject();
			http_object.setProductOrderParam(in_param);
			
			// Nothing is returned here; the list is updated only in the subscriber fields below.
			GoodsBiz.getGoodsOrderList(mActivity, http_object);
		}
	}
	
	// 请求历史商品数据
	private void requestHistoryData(boolean showLoading)
	{
		// Builds the same parameters as requestData but calls GoodsBiz.getOrderHistoryList; a
		// change to one parameter list belongs in both.
		if (!MethodUtil.networkConnected(mContext))
		{
			error_frame.setVisibility(View.VISIBLE);
			no_data_ll.setVisibility(View.GONE);
			mPullToRefreshLayout.setVisibility(View.GONE);
			error_network_retry_ll.setVisibility(View.VISIBLE);
			
			if (pageNo > 1)
			{
				pageNo--;
				mPullToRefreshLayout.loadmoreFinish(0);
			}
		}
		else
		{
			error_frame.setVisibility(View.GONE);
			mPullToRefreshLayout.setVisibility(View.VISIBLE);
			error_network_retry_ll.setVisibility(View.GONE);
			
			if (showLoading)
			{
				PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading)
						.show();
			}
			HttpGoodsListItem in_param = new HttpGoodsListItem();
			in_param.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
			in_param.setIsAll(isAll);
			in_param.setPageNo("" + pageNo);
			in_param.setOrderStatus(orderStatus);
			in_param.setPageSize(pageSize);
			in_param.setSortBy(sortBy);
			in_param.setCallSource("3");
			in_param.setSessionKey("");
			in_param.setUserOrgId(PreferencesUtils.getFieldStringValue("UmallOrgId"));
			
			HttpGoodsObject http_object = new HttpGoodsObject();
			http_object.setProductOrderParam(in_param);
			
			GoodsBiz.getOrderHistoryList(mActivity, http_object);
		}
	}
	
	/**
	 * 响应通知:获取商品订单列表成功和失败
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetGoodsOrderList")
	public Action1<ResponseObject> action0 = jsonResult -> {
		PrineroDialogHelper.dismissDialog(mContext);
		
		if (jsonResult.getResultCode().equals("1"))
		{
			// Example: after two load-mores pageNo is 3 and clearResultList is false, so the page
			// is appended; after a filter change pageNo is 1, so the list is cleared first.
			if (pageNo != 1 && !clearResultList)
			{
				mPullToRefreshLayout.loadmoreFinish(0);
			}
			else
			{
				mPullToRefreshLayout.refreshFinish(0);
				goodsLists.clear();
				clearResultList = false;
			}
			
			List<GoodsListItemObject> goodsList = JSON.parseArray(jsonResult.getResultValue(),
					GoodsListItemObject.class);
			
			// An empty page beyond the first undoes the load-more increment; e.g. if page 3 is
			// empty, pageNo returns to 2 and the next load-more asks for page 3 again.
			if (goodsList.size() == 0 && pageNo > 1)
			{
				pageNo--;
			}
			
			goodsLists.addAll(goodsList);
			
			// The empty-data panel appears when the combined list has no rows, such as after an
			// empty first page.
			if (goodsLists != null && goodsLists.size() > 0)
			{
				goodsOrderAdapter.notifyDataSetChanged();
				mPullToRefreshLayout.setVisibility(View.VISIBLE);
				no_data_ll.setVisibility(View.GONE);
			}
			else
			{
				mPullToRefreshLayout.setVisibility(View.GONE);
				no_data_ll.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// 请求失败时,显示错误页，隐藏列表
			error_frame.setVisibility(View.VISIBLE);
			mPullToRefreshLayout.setVisibility(View.GONE);
			error_network_retry_ll.setVisibility(View.VISIBLE);
			
			// Undoes a load-more increment so the failed page is asked for again next time; the
			// list keeps its rows but stays hidden behind the error panel.
			if (pageNo > 1)
			{
				pageNo--;
			}
			
			YSToast.showToast(mActivity, jsonResult.getResultMsg());
		}
	};
	
	/**
	 * 响应通知:获取商品历史订单列表成功和失败
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOrderHistoryList")
	public Action1<ResponseObject> action1 = jsonResult -> {
		PrineroDialogHelper.dismissDialog(mContext);
		
		if (jsonResult.getResultCode().equals("1"))
		{
			if (pageNo != 1 && !clearResultList)
			{
				mPullToRefreshLayout.loadmoreFinish(0);
			}
			else
			{
				mPullToRefreshLayout.refreshFinish(0);
				goodsLists.clear();
				clearResultList = false;
			}
			
			List<GoodsListItemObject> goodsList = JSON.parseArray(jsonResult.getResultValue(),
					GoodsListItemObject.class);
			
			if (goodsList.size() == 0 && pageNo > 1)
			{
				pageNo--;
			}
			
			goodsLists.addAll(goodsList);
			
			if (goodsLists != null && goodsLists.size() > 0)
			{
				goodsOrderAdapter.notifyDataSetChanged();
				mPullToRefreshLayout.setVisibility(View.VISIBLE);
				no_data_ll.setVisibility(View.GONE);
			}
			else
			{
				mPullToRefreshLayout.setVisibility(View.GONE);
				no_data_ll.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// 请求失败时,显示错误页，隐藏列表
			error_frame.setVisibility(View.VISIBLE);
			mPullToRefreshLayout.setVisibility(View.GONE);
			error_network_retry_ll.setVisibility(View.VISIBLE);
			
			if (pageNo > 1)
			{
				pageNo--;
			}
			
			YSToast.showToast(mActivity, jsonResult.getResultMsg());
		}
		
	};
}
