/*
 * Shows a pull-to-refresh list of pending work orders for one category. When opened with a scanned
 * code, it instead shows the regular-job orders whose objects carry that code. initData picks a
 * preferences file and request path from the category title and starts the parse. Each parse
 * method reads cachedJson, which holds either a fresh response or the copy saved under the title
 * key, turns every order into a string map in orderList for LinkObjAdapter to display, and saves
 * the raw JSON back for offline reuse. Tapping an item opens a detail screen chosen by indexType
 * and the order's status, and the back key returns the order count to the caller.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.LinkObjAdapter;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheKeys;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.OnRefreshListener;
import com.pelrolio.palmtop.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务模块——提供股代办事项特定类型的分类列表,供用户选择查看或处理
 */
public class PmsPendingSortListActivity extends BaseActivity implements OnRefreshListener
{
	private TextView titleView;
	private ImageView backView;						//返回按钮
	RefreshListView listView;						//item列表
	private TextView emptyView;						//空结果提示语
	/**
	 * Holds one Map<String, String> per order with keys such as content, time, detail, status and
	 * order_id; the adapter is built on this same list, so changes show only after
	 * notifyDataSetChanged.
	 */
	List orderList;									//工单列表的集合
	LinkObjAdapter adapter;							//数据适配器
	String typeTitle = null;						//分类标题
	/**
	 * Raw response being parsed; null makes each parse method fall back to the copy stored in
	 * prefs under typeTitle.
	 */
	String cachedJson = null;						//缓存JSON
	String userId = null;							//用户Id
	String requestUrl = null;						//请求工单的url
	/**
	 * Non-null only when started from a scan; it switches parseRegularOrders to filtering and
	 * turns pull-to-refresh into a no-op.
	 */
	String qrCode = null;							//二维码
	/**
	 * Read only by showNoPermission to show the scanned object's name.
	 */
	String detailJson = null;						//条码对象查询结果JSON
	LoadingHelper loadingDialog = null;				//加载提示框
	private LoadingHelper refreshDialog = null;		//刷新提示框
	/**
	 * Selects the branch in openDetail; stays 1 when no "index" extra is given, including scan
	 * mode.
	 */
	private int indexType = 1;						//调用此类对应的类别
	/**
	 * -1 means nothing selected; onResume auto-loads only in that state.
	 */
	int selectedPos = -1;							//选中的条目序号
	private SharedPreferences prefs = null;			//首选项
	private AutoCountReceiver statusReceiver = null;	//广播接收器
	/**
	 * PendingSortListHandler is given this activity.
	 */
	Handler handler = new PendingSortListHandler(this);	//消息处理

	/**
	 * 启动不同的详情Activity
	 * @param position 选中项
	 */
	void openDetail(int position)
	{

		// 携带相应数据跳转至对应的详情类
		Intent intent = new Intent();
		// Item positions are one higher than orderList indexes, so position 1 reads index 0; the
		// adapter wraps orderList, so this row matches the one read below.
		intent.putExtra("detail", (String) ((HashMap)adapter.getItem(position-1)).get("detail"));
		intent.putExtra("title", typeTitle);
		switch (indexType)
		{
			case 1:	// 常规作业
				// Regular jobs: "新生成" orders go to assignment with their order and owner-unit ids,
				// "进行中" orders go to the check detail, and any other status only shows a toast.
				if (((String) ((Map) orderList.get(position - 1)).get("status")).equals("新生成")) {
					intent.putExtra("orderId", (String)((Map) orderList.get(position - 1)).get("order_id"));
					intent.putExtra("orgId", (String)((Map) orderList.get(position - 1)).get("orgId"));
					intent.setClass(this, PmsAssignerActivity.class);
					startActivity(intent);
				} else if (((String) ((Map) orderList.get(position - 1)).get("status")).equals("进行中")) {
					intent.setClass(this, PmsPendingSortCheckDetailActivity.class);
					startActivity(intent);
				}  else {
					CommonUtils.showToast(PmsPendingSortListActivity.this, "工单状态错误");
				}
				break;
			case 2:
				intent.setClass(this, PmsPendingSortCheckDetailBActivity.class);
				startActivity(intent);
				break;
			case 3:
				intent.setClass(this, PmsPendingSortCheckDetailBActivity.class);
				startActivity(intent);
				break;
			case 4:
				// The length test cannot change the outcome, because equals already needs a
				// non-empty string.
				if (((String) ((Map) orderList.get(position - 1)).get("status")).length() > 0
						&& ((String) ((Map) orderList.get(position - 1)).get("status")).equals("新生成")){
					intent.setClass(this, PaiExecutorActivity.class);
				}else if(((String) ((Map) orderList.get(position - 1)).get("status")).equals("进行中")
						|| ((String) ((Map) orderList.get(position - 1)).get("status")).equals("待验证")){
					intent.setClass(this, PmsPendingSortAcceptDetailActivity.class);
				}else {
					CommonUtils.showToast(PmsPendingSortListActivity.this, "工单状态错误");
					// Leaves the switch before startActivity, so with an unknown status only the
					// toast is shown.
					break;
				}
				startActivity(intent);
				break;
			case 5:	//预防性工单
				if (((String)((Map) orderList.get(position - 1)).get("status")).equals("新生成")){
					intent.setClass(this, PmsPreventSheetActivity.class);
				}else if(((String)((Map) orderList.get(position - 1)).get("status")).equals("进行中")){
					intent.setClass(this, PmsPendingSortCheckDetailDActivity.class);
				}else {
					CommonUtils.showToast(PmsPendingSortListActivity.this, "工单状态错误");
					break;
				}
				startActivity(intent);
				break;
			case 6:
				intent.setClass(this, PmsPendingSortCheckDetailCActivity.class);
				startActivity(intent);
				break;
			case 7:	// 保修管理
				try{
					// Warranty orders pick a screen from the logged-in user's role in the order's
					// own JSON. The tests run in the order acceptor, contact, confirmer, so a user
					// who matches several roles gets the first one.
					JSONObject js = new JSONObject((String)((Map) orderList.get(position - 1)).get("detail"));
					// The status is compared as a code ("New", "Processing") rather than by its
					// display name.
					String statusId = getStatusCode(js.getString("RecordStatusID"));
					if(userId.equals(js.getString("ConAccepterID"))){
						if(statusId.equals("New") || statusId.equals("Processing")){
							//(建设单位)返修、自修提交页面
							intent.setClass(this, PmsPendingSortCheckDetailConstructionActivity.class);
						}else{
							CommonUtils.showToast(PmsPendingSortListActivity.this, "当前登录用户为建设单位受理人:"+js.getString("Contact")+",但是工单的状态为："+js.getString("RecordStatusName"));
							// Returns without starting anything; the toast names the order's
							// contact and status name.
							return;

						}

					}else if(userId.equals(js.getString("ContactID"))){
						if(statusId.equals("Processing")){
							//(物业负责人)审批页面
							intent.setClass(this, PmsPendingSortCheckDetailApprovalActivity.class);
						}else{
							CommonUtils.showToast(PmsPendingSortListActivity.this, "当前登录用户为物业负责人:"+js.getString("Contact")+",但是工单的状态为："+js.getString("RecordStatusName"));
							return;
						}
					}else if(userId.equals(js.getString("MaConfirmerID"))){
						if(statusId.equals("New") || statusId.equals("Processing")){
							//保修单位确认页面
							intent.setClass(this, PmsPendingSortCheckDetailMaintanceActivity.class);
						}else{
							CommonUtils.showToast(PmsPendingSortListActivity.this, "当前登录用户为保修单位确认人:"+js.getString("Contact")+",但是工单的状态为："+js.getString("RecordStatusName"));
							return;
						}
					}else{

						CommonUtils.showToast(PmsPendingSortListActivity.this, "当前登录用户不是保修管理工单关联方，当前登录人为:"+js.getString("Contact")+",工单的状态为："+js.getString("RecordStatusName"));
						return;
					}
					// Replaces the detail extra set at the top with this re-serialized copy of the
					// same order.
					intent.putExtra("detail", js.toString());
					startActivity(intent);
				}catch(JSONException e){
					// A missing key aborts the navigation, and only the stack trace is printed.
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * 提示框
	 * @param text 提示信息
	 */
	private void showAlert(String text)
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("提示");
		alertDialog.setCancelable(true);
		// Back still dismisses the dialog because it is cancelable, but a touch outside does not.
		alertDialog.setCanceledOnTouchOutside(false);//设置点击窗口外不消失
		alertDialog.setMessage(text);
		// The listener is given this activity and the dialog itself.
		alertDialog.setButton("确定", new DialogConfirmListener(this, alertDialog));
		alertDialog.show();
	}

	/**
	 * 初始化界面相关组件
	 */
	private void initViews()
	{
		titleView =(TextView)findViewById(R.id.util_title_tv);
		backView = (ImageView)findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
		listView = (RefreshListView)findViewById(R.id.util_refresh_listview_lv);
		emptyView = (TextView)findViewById(R.id.util_refresh_listview_tv);
	}

	/**
	 * 启动后台线程加载工单
	 */
	private void loadOnline()
	{
		new Thread(new LoadOnlineRunnable(this)).start();
	}

	/**
	 * 启动后台线程加载数据
	 */
	private void loadOffline()
	{
		new Thread(new LoadOfflineRunnable(this)).start();
	}

	/**
	 * 初始化相关数据
	 */
	private void initData()
	{
		loadingDialog = new LoadingHelper(this);
		refreshDialog = new LoadingHelper(this);
		// The id can be null if no user was saved; openDetail's warranty branch calls equals on
		// it.
		userId = getSharedPreferences("user_info", MODE_PRIVATE).getString("UserId", null);
		orderList = new ArrayList();
		adapter = new LinkObjAdapter(this, orderList);
		listView.setAdapter(adapter);
		final Intent intent = this.getIntent();
		// Scan mode reads the cached regular-job JSON stored under the regular_job string, not
		// under typeTitle, and parses it at once instead of waiting for onResume.
		if (intent.hasExtra("qrCode"))//条码匹配结果列表
		{
			try
			{
				qrCode = intent.getStringExtra("qrCode");
				prefs = getSharedPreferences("pms_pending_order", Context.MODE_PRIVATE);
				String key = getResources().getString(R.string.regular_job);
				cachedJson = prefs.getString(key, null);
				titleView.setText(key);
				parseRegularOrders();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			catch (Exception e){

			}
		}
		else if (intent.hasExtra("type_title"))
		{
			typeTitle = intent.getStringExtra("type_title");
			indexType = intent.getIntExtra("index", 1);
			titleView.setText(typeTitle);
			// Each category gets its own preferences file, so cached lists do not overwrite each
			// other. Only the regular-job category shows the refresh dialog here, and
			// parseRegularOrders dismisses it.
			if (typeTitle.equals(getString(R.string.regular_job))){
				refreshDialog.show();
				prefs = getSharedPreferences("pms_pending_order", Context.MODE_PRIVATE);
				requestUrl = "PMS/PlanOrder/GetOrdersByUser";
			}else if(typeTitle.equals(getString(R.string.on_site_inspect))){
				prefs = getSharedPreferences("pms_pending_profession", Context.MODE_PRIVATE);
				requestUrl = "PMS/InspectionOrder/GetInspectionOrdersByUser";
			}else if(typeTitle.equals(getString(R.string.quality_inspect))){
				prefs = getSharedPreferences("pms_pending_quality", Context.MODE_PRIVATE);
				requestUrl = "PMS/QualityOrder/GetQualityOrdersByUser";
			}else if(typeTitle.equals(getString(R.string.correct_work_order))){
				prefs = getSharedPreferences("pms_pending_service", Context.MODE_PRIVATE);
				requestUrl = "PMS/DistributeOrder/GetOrdersByUser";
			}else if(typeTitle.equals(getString(R.string.daily_aspect))){
				prefs = getSharedPreferences("pms_pending_daily_aspect", Context.MODE_PRIVATE);
				requestUrl = "PMS/DailyCheckOrder/GetDailyCheckOrdersByUser";
			}else if(typeTitle.equals(getString(R.string.repair_warranty))){
				prefs = getSharedPreferences("pms_pending_customer_protect", Context.MODE_PRIVATE);
				requestUrl = "PMS/MaintenanceRecord/GetRecordsOrdersByUser";
			}else{
				//暂无
				prefs = getSharedPreferences("pms_pending_no", Context.MODE_PRIVATE);
				requestUrl = "/PMS/FailOrder/GetOrdersByUser";
			}
		}
	}

	/**
	 * 绑定组件监听器
	 */
	private void bindListeners()
	{
		backView.setOnClickListener(new BackClickListener(this));
		listView.setOnItemClickListener(new OrderItemClickListener(this));
        // Pull-down calls onRefresh below.
        listView.setOnRefreshListener(this);//下拉刷新监听
	}

	/**
	 * 解析常规作业工单
	 * @throws JSONException
	 */

	final void parseRegularOrders() throws JSONException
	{
		if (cachedJson != null)
		{
			// A stored network-error message is not JSON, so the saved copy for this title is
			// swapped in and parsed instead.
			if(cachedJson.contains("(Network is unreachable)")){
				cachedJson = prefs.getString(typeTitle, null);
				parseRegularOrders();
			}else{
				JSONObject json = new JSONObject(cachedJson);
				DbHelper dbHelper = new DbHelper(PmsPendingSortListActivity.this);
				// Result false skips every item and shows the server's Message.
				if (json.getBoolean("Result"))
				{
					JSONArray ary = json.getJSONArray("Data");
					for (int i = 0; i < ary.length(); i++)
					{
						JSONObject order = ary.getJSONObject(i);
						Map<String, String> item = new HashMap<String, String>();
						item.put("content", order.getString("Code"));
						item.put("time", order.getString("PlanName"));
						item.put("detail", order.toString());
						// The type value tags each row for the adapter; here it is always the
						// regular-job type.
						item.put(CacheKeys.TYPE_KEY, CacheKeys.getTypeValue(this, CacheKeys.TYPE_REGULAR_JOB));
						item.put("order_id", order.getString("ID"));
						item.put("orgId", order.getString("OwnerUnitID"));

						String status = "select Text from data_dict where ID=";
						// Single quotes in the id are doubled to keep it inside the SQL literal:
						// an id of A'B becomes ID='A''B'.
						status += "'" + order.getString("Status").replace("'", "''") + "'";
						String textStr = dbHelper.queryText(status);
						item.put("status", textStr);
						// In scan mode an order is kept only if one of its Objects has
						// ObjectBarCodeID equal to qrCode; the inner break stops the order being
						// added twice.
						if (qrCode != null)
						{
							JSONArray arr = order.getJSONArray("Objects");
							for (int j = 0; j < arr.length(); j++)
							{
								if (arr.getJSONObject(j).getString("ObjectBarCodeID").equals(qrCode))
								{
									orderList.add(item);
									break;
								}
							}
						}
						else
						{
							orderList.add(item);
						}
					}
					// Only the unfiltered list is saved as the category cache; a scan-filtered run
					// neither saves nor dismisses the refresh dialog.
					if(qrCode==null){
						refreshDialog.dismiss();
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString(typeTitle, cachedJson.toString());
						editor.commit();
					}else{
						// No order matched the scanned code, so the empty-state text is set and an
						// offline lookup starts behind the loading dialog.
						if(orderList==null || orderList.size()==0){

							emptyView.setText("该对象没有待处理工单或您没有处理工单的权限\u200d");
							loadingDialog.show();
							loadOffline();
						}
					}
					dbHelper.close();
					adapter.notifyDataSetChanged();
				}
				else
				{
					// Clearing cachedJson makes the next call reload from prefs.
					cachedJson = null;
					refreshDialog.dismiss();
					CommonUtils.showToast(PmsPendingSortListActivity.this, json.getString("Message"));
				}
			}
		}
		else
		{
			// No response yet: reparse the saved copy if there is one, and close the refresh
			// dialog either way.
			cachedJson = prefs.getString(typeTitle, null);

			if (!CommonUtils.isEmpty(cachedJson))
			{
				parseRegularOrders();
			}
			refreshDialog.dismiss();
		}
	}

	/**
	 * 解析巡检工单
	 * @throws JSONException
	 */

	final void parseInspectOrders() throws JSONException
	{
		if (cachedJson != null)
		{
			if(cachedJson.contains("(Network is unreachable)")){
				cachedJson = prefs.getString(typeTitle, null);
				parseInspectOrders();
			}else{
				DbHelper dbHelper = new DbHelper(PmsPendingSortListActivity.this);
				JSONObject json = new JSONObject(cachedJson);
				if (json.getBoolean("Result"))
				{
					JSONArray data = json.getJSONArray("Data");
					// The editor is opened before the loop but committed only after every order
					// parsed, so a JSONException mid-loop leaves the old cache in place.
					SharedPreferences.Editor editor = prefs.edit();
					for (int i = 0; i < data.length(); i++)
					{
						JSONObject order = data.getJSONObject(i);
						Map<String, String> item = new HashMap<String, String>();
						item.put("content", order.getString("Code"));
						// The "time" column shows the order type's dictionary text, and status
						// comes from the StatusID lookup below.
						String orderTypeid = order.getString("OrderType");
						String orderType = "select Text from data_dict where ID=";
						orderType += "'" + orderTypeid.replace("'", "''") + "'";
						orderType = dbHelper.queryText(orderType);
						item.put("time", orderType);

						String statusId = order.getString("StatusID");
						String status = "select Text from data_dict where ID=";
						status += "'" + statusId.replace("'", "''") + "'";
						status = dbHelper.queryText(status);
						item.put("status", status);
						item.put("detail", order.toString());
						item.put("order_id", order.getString("ID"));
						item.put(CacheKeys.TYPE_KEY, CacheKeys.getTypeValue(this, CacheKeys.TYPE_INSPECT_ORDER));
						orderList.add(item);
					}
					dbHelper.close();
					editor.putString(typeTitle, cachedJson);
					editor.commit();
					adapter.notifyDataSetChanged();
				}
				else
				{
					CommonUtils.showToast(PmsPendingSortListActivity.this, json.getString("Message"));
				}
			}
		}
		else
		{
			cachedJson = prefs.getString(typeTitle, null);
			if (!CommonUtils.isEmpty(cachedJson))
			{
				parseInspectOrders();
			}
		}
	}
	/**
	 * 解析质量检查工单
	 * @throws JSONException
	 */

	final void parseQualityOrders() throws JSONException
	{
		if (cachedJson != null)
		{
			if(cachedJson.contains("(Network is unreachable)")){
				cachedJson = prefs.getString(typeTitle, null);
				parseQualityOrders();
			}else{

				DbHelper dbHelper = new DbHelper(PmsPendingSortListActivity.this);
				JSONObject json = new JSONObject(cachedJson);
				if (json.getBoolean("Result"))
				{
					JSONArray data = json.getJSONArray("Data");
					SharedPreferences.Editor editor = prefs.edit();
					for (int i = 0; i < data.length(); i++)
					{
						JSONObject order = data.getJSONObject(i);
						Map<String, String> item = new HashMap<String, String>();
						item.put("content", order.getString("Code"));
						String s = order.getString("QuestionDesc");
						// An empty description or status is stored as "", and the dictionary is
						// queried only for a non-empty status.
						if(CommonUtils.isEmpty(s)){
							item.put("time", "");
						}else{
							item.put("time", order.getString("QuestionDesc"));
						}

						String statusId = order.getString("Status");
						if(CommonUtils.isEmpty(statusId)){
							item.put("status", "");
						}else{
							String status = dbHelper.getDictText(statusId);
							item.put("status", status);
						}

						item.put("order_id", order.getString("ID"));
						item.put(CacheKeys.TYPE_KEY, CacheKeys.getTypeValue(PmsPendingSortListActivity.this, CacheKeys.TYPE_QUALITY_ORDER));

						item.put("detail", order.toString());
						orderList.add(item);
					}
					dbHelper.close();
					editor.putString(typeTitle, cachedJson);
					editor.commit();
					adapter.notifyDataSetChanged();
				}
				else
				{
					CommonUtils.showToast(PmsPendingSortListActivity.this, json.getString("Message"));
				}
			}

		}
		else
		{
			cachedJson = prefs.getString(typeTitle, null);
			if (!CommonUtils.isEmpty(cachedJson))
			{
				parseQualityOrders();
			}
		}
	}
	/**
	 * 解析服务工单
	 * @throws JSONException
	 */

	final void parseServiceOrders() throws JSONException
	{
		if (cachedJson != null)
		{
			if(cachedJson.contains("(Network is unreachable)")){
				cachedJson = prefs.getString(typeTitle, null);
				parseServiceOrders();
			}else{
				JSONObject json = new JSONObject(cachedJson);
				if (json.getBoolean("Result"))
				{
					JSONArray data = json.getJSONArray("Data");
					SharedPreferences.Editor editor = prefs.edit();
					for (int i = 0; i < data.length(); i++)
					{
						JSONObject order = data.getJSONObject(i);
						Map<String, String> item = new HashMap<String, String>();
						item.put("content", order.getString("Code"));
						// Service rows show the address and carry no status key.
						item.put("time", order.getString("Address"));
						item.put("detail", order.toString());
						item.put(CacheKeys.TYPE_KEY, CacheKeys.getTypeValue(this, CacheKeys.TYPE_SERVICE_ORDER));
						item.put("order_id", order.getString("ID"));
						orderList.add(item);
					}
					editor.putString(typeTitle, cachedJson);
					editor.commit();
					adapter.notifyDataSetChanged();
				}
				else
				{
					CommonUtils.showToast(PmsPendingSortListActivity.this, json.getString("Message"));
				}
			}
		}
		else
		{
			cachedJson = prefs.getString(typeTitle, null);
			if (!CommonUtils.isEmpty(cachedJson))
			{
				parseServiceOrders();
			}
		}
	}
	/**
	 * 解析现场检查、质量检查和日常检查工单
	 * @throws JSONException
	 */
	final void parseDailyOrders() throws JSONException
	{

		if (cachedJson != null)
		{
			if(cachedJson.contains("(Network is unreachable)")){
				cachedJson = prefs.getString(typeTitle, null);
				parseDailyOrders();
			}else{
				JSONObject json = new JSONObject(cachedJson);
				if (json.getBoolean("Result"))
				{
					JSONArray data = json.getJSONArray("Data");
					SharedPreferences.Editor editor = prefs.edit();
					for (int i = 0; i < data.length(); i++)
					{
						JSONObject order = data.getJSONObject(i);
						Map<String, String> item = new HashMap<String, String>();
						item.put("content", order.getString("Code"));
						item.put("time", order.getString("PlanName"));
						item.put("detail", order.toString());
						item.put("order_id", order.getString("ID"));
						// The row type follows the category title; a title that matches none of
						// the three leaves TYPE_KEY unset.
						if(typeTitle.equals(getString(R.string.on_site_inspect))){
							item.put(CacheKeys.TYPE_KEY, CacheKeys.getTypeValue(this, CacheKeys.TYPE_ON_SITE_INSPECT));
						}else if(typeTitle.equals(getString(R.string.quality_inspect))){
							item.put(CacheKeys.TYPE_KEY, CacheKeys.getTypeValue(this, CacheKeys.TYPE_QUALITY_INSPECT));
						}else if(typeTitle.equals(getString(R.string.daily_aspect))){
							item.put(CacheKeys.TYPE_KEY, CacheKeys.getTypeValue(this, CacheKeys.TYPE_DAILY_ASPECT));
						}
						orderList.add(item);
					}
					editor.putString(typeTitle, cachedJson);
					editor.commit();
					adapter.notifyDataSetChanged();
				}
				else
				{
					CommonUtils.showToast(PmsPendingSortListActivity.this, json.getString("Message"));
				}
			}
		}
		else
		{
			cachedJson = prefs.getString(typeTitle, null);
			if (!CommonUtils.isEmpty(cachedJson))
			{
				parseDailyOrders();
			}
		}
	}

	/**
	 * 条码对象没有待处理工单或用户没有处理工单的权限
	 * @throws JSONException
	 */
	final void showNoPermission() throws JSONException
	{
		// The same alert is shown in every case; only a successful lookup with at least one Data
		// entry also shows that entry's Name in the empty view.
		if (detailJson != null)
		{
			JSONObject json = new JSONObject(detailJson);
			if (json.getBoolean("Result"))
			{
				if (json.getJSONArray("Data") != null && json.getJSONArray("Data").length() > 0)
				{
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setText(json.getJSONArray("Data").getJSONObject(0).getString("Name"));
					showAlert("该对象没有待处理工单或您没有处理工单的权限\u200d");
				}
				else
				{
					showAlert("该对象没有待处理工单或您没有处理工单的权限\u200d");
				}
			}
			else
			{
				showAlert("该对象没有待处理工单或您没有处理工单的权限\u200d");
			}
		}
		else
		{
			showAlert("该对象没有待处理工单或您没有处理工单的权限\u200d");
		}
	}

	/**
	 * 返回上一界面并携带工单数量
	 */
	final void finishWithResult()
	{
		Intent intent = new Intent(PmsPendingSortListActivity.this, PmsPendingActivity.class);
		// The count is sent as a string: three orders give "3".
		intent.putExtra("counts", String.valueOf(orderList.size()));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onRefresh()
	{
		// Normal mode clears the list and notifies the adapter first so old rows vanish before the
		// new load starts.
		if(this.qrCode == null){
			orderList.clear();
			loadingDialog.show();
			adapter.notifyDataSetChanged();
			loadOnline();
		}else{
			// In scan mode there is nothing to reload, so the pull gesture is ended at once.
			listView.refreshState = 3;
			listView.onRefreshComplete();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_refresh_listview);
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The receiver exists only if onResume ran, so the null check avoids unregistering one
		// that was never registered.
		if (statusReceiver != null)
		{
			unregisterReceiver(statusReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The result is set before super handles the key, so the caller receives the count.
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registered once and kept until onDestroy, so returning from a detail screen does not
		// register a second receiver.
		if (statusReceiver == null)
		{
			statusReceiver = new AutoCountReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");
			registerReceiver(statusReceiver, filter);
		}
		// Auto-loads only on a first visit with an empty list outside scan mode; later resumes
		// just redraw.
		if (selectedPos == -1 && qrCode == null){
			if (orderList.size() == 0){
				loadingDialog.show();
				onRefresh();
			}
		}
		adapter.notifyDataSetChanged();
	}
}
