/*
 * Shows one historical repair work order as a read-only form. initData shows a loading helper,
 * reads the ButlerHistoryOrder extra and starts two background loads, RepairDetailLoadRunnable and
 * RepairImageLoadRunnable. Both report to handler: what 1 and 3 run showDetail and showImages
 * against detailJson and responseJson, and 0 and 2 show failure toasts. showDetail fills the
 * header, turns repair type, source and area IDs into text through data_dict queries, and fills
 * the dispatch and process sections; for each item it then disables and greys the four edit boxes.
 * showImages builds imageItems and showDetail sets processArray, and the image and log buttons
 * open other activities only once those lists are non-empty.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerHistoryOrder;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.adapter.MaterialAdapter;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButlerHistoryCustomerRepairActivity extends BaseActivity {

	private TextView projectNameTv, businessIdTv,buildingNameTv, houseNumTv,customerNameTv, customerPhoneTv, repairTypeTv, 
		sourceTv,receptorNameTv, receptorTimeTv,isNightTv, areaTv, feeTv, appointmentTimeTv, 
		statusTv,titleTv, contentTv,durationTv;
	private EditText solutionEt,exeContentEt,exceptionEt, receiptEt;
	private Button submitBtn, cacheBtn, saveBtn,imageCountBtn;
	private ImageView backIv;
	LoadingHelper progressHelper = null;
	String currentUser = null;
	/**
	 * Detail reply text. While it is null, showDetail does nothing.
	 */
	String detailJson = null;
	private String workOrderId = null, orderTypeCode = null,orderSourceCode = null;
	String lastResponse = null;
	private String ownerId = null, ownerName = null, ownerPhone = null, buildingId = null, houseId = null, areaCode = null, nickName = null,payType = null;
	private String orderStatus = null;//工单状态
	private String projectId = null,assignId = null,processId = null;
	private Dialog loadingDialog = null, confirmDialog = null;
	private ArrayList imageList = null;
	/**
	 * Two patterns are used: full date-time for receptor, appointment and last-entry completion
	 * times, and date-only for pay dates and the first-entry completion time.
	 */
	private SimpleDateFormat dateTimeFormat = null, dateFormat = null;
	/**
	 * showDetail uses it to turn data_dict IDs into the text that is shown.
	 */
	private DbHelper dictDao = null;
	private ArrayList pendingList = null, extraList = null;
	private ValueSelector photoHelper = null;
	private SharedPreferences userPrefs;
	private CacheImageHorizontalListView imageListView;//upload image list
	/**
	 * Stays null until showImages first runs. The image button checks it for null and for size.
	 */
	List imageItems;
	
	private TextView processDateTv,senderTv,handlerTv,completeTimeTv,handleStatusTv,payTypeTv,payDateTv;
	private LinearLayout materialLayout,logLayout;
	private Button detailBtn,processLogBtn;
	ImageView takePhotoIv;
	private ListView materialListView;
	private MaterialAdapter materialAdapter;
	private JSONArray materialArray;
	private String userName;
	/**
	 * Starts as an empty array, so the log button shows its toast until showDetail replaces it
	 * with a non-empty ProcessObj.
	 */
	JSONArray processArray = new JSONArray();

	
	ButlerHistoryOrder butlerOrder = null;
	/**
	 * Image reply text. While it is null, showImages does nothing.
	 */
	String responseJson;

	/**
	 * initViews must run first, because initData and initListeners use the views it looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_c);
		initViews();
		initData();
		initListeners();

	}

	private void initViews() {
		((TextView) findViewById(R.id.ocrm_pending_c_title_tv)).setText(R.string.butler_customer_repair);
		backIv = (ImageView) findViewById(R.id.ocrm_pending_c_title_back_iv);
		backIv.setVisibility(View.VISIBLE);
		submitBtn = (Button) findViewById(R.id.ocrm_pending_c_btn);
		imageCountBtn = (Button) findViewById(R.id.ocrm_pending_c_image_count);
		solutionEt = (EditText) findViewById(R.id.ocrm_pending_c_eta);
		projectNameTv = (TextView) findViewById(R.id.ocrm_pending_c_tva);
		businessIdTv = (TextView) findViewById(R.id.ocrm_pending_c_tvb);
		buildingNameTv = (TextView) findViewById(R.id.ocrm_pending_c_tvc);
		houseNumTv = (TextView) findViewById(R.id.ocrm_pending_c_tvd);
		customerNameTv = (TextView) findViewById(R.id.ocrm_pending_c_tve);
		customerPhoneTv = (TextView) findViewById(R.id.ocrm_pending_c_tvf);
		repairTypeTv = (TextView) findViewById(R.id.ocrm_pending_c_tvg);
		sourceTv = (TextView) findViewById(R.id.ocrm_pending_c_tvh);
		receptorNameTv = (TextView) findViewById(R.id.ocrm_pending_c_tvi);
		receptorTimeTv = (TextView) findViewById(R.id.ocrm_pending_c_tvj);
		isNightTv = (TextView) findViewById(R.id.ocrm_pending_c_tvk);
		areaTv = (TextView) findViewById(R.id.ocrm_pending_c_tvl);
		feeTv = (TextView) findViewById(R.id.ocrm_pending_c_tvm);
		appointmentTimeTv = (TextView) findViewById(R.id.ocrm_pending_c_tvn);
		statusTv = (TextView) findViewById(R.id.ocrm_pending_c_tvo);
		titleTv = (TextView) findViewById(R.id.ocrm_pending_c_tvp);
		contentTv = (TextView) findViewById(R.id.ocrm_pending_c_tvq);
		senderTv = (TextView) findViewById(R.id.ocrm_pending_c_tvr);
		durationTv = (TextView) findViewById(R.id.ocrm_pending_c_tvs);

		logLayout = (LinearLayout) findViewById(R.id.ocrm_pending_c_llb);
		handlerTv = (TextView) findViewById(R.id.ocrm_pending_c_c_tva);
		completeTimeTv = (TextView) findViewById(R.id.ocrm_pending_c_c_tvb);
		handleStatusTv = (TextView) findViewById(R.id.ocrm_pending_c_c_tvc);
		materialLayout = (LinearLayout) findViewById(R.id.ocrm_pending_c_c_tvc_linear);
		payTypeTv = (TextView) findViewById(R.id.ocrm_pending_c_c_tvd);
		payDateTv = (TextView) findViewById(R.id.ocrm_pending_c_c_tve);
		exeContentEt = (EditText) findViewById(R.id.ocrm_pending_c_c_eta);
		exceptionEt = (EditText) findViewById(R.id.ocrm_pending_c_c_etb);
		receiptEt = (EditText) findViewById(R.id.ocrm_pending_c_c_etc);
		saveBtn = (Button) findViewById(R.id.ocrm_pending_c_c_btna);
		materialListView = (ListView) findViewById(R.id.ocrm_pending_c_c_lv);

		processDateTv = (TextView) findViewById(R.id.process_date_tv);

		detailBtn = (Button) findViewById(R.id.ocrm_pending_d_btn);
		processLogBtn = (Button) findViewById(R.id.ocrm_pending_e_btn);
		cacheBtn = (Button) findViewById(R.id.ocrm_pending_c_btn_cache);

		takePhotoIv = (ImageView) findViewById(R.id.ocrm_pending_c_take_photo);
		imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		imageListView.setInitActivity(this);
		imageListView.setUploadBtn(takePhotoIv);
	}

	private void initData() {
	
		dictDao = new DbHelper(this);
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		progressHelper = new LoadingHelper(this);
		// Shown before both loads start. handleMessage dismisses it on every message, so the first
		// reply from either load hides it.
		progressHelper.show();
		userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);

		currentUser = getCurrentUser();
		// Falls back to an empty string when the preference is absent.
		nickName = userPrefs.getString("NickName", "");
		
		butlerOrder = (ButlerHistoryOrder) getIntent().getSerializableExtra("butlerHistoryOrder");

		// This is a history view, so the cache button and the photo button are hidden.
		cacheBtn.setVisibility(View.GONE);
		takePhotoIv.setVisibility(View.GONE);
		// The detail and image loads run on separate threads at the same time, so their replies
		// can reach handler in either order.
		loadDetail();
		loadImages();
	}

	private void initListeners() {
		
		backIv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		processLogBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			
				// Until showDetail finds at least one ProcessObj entry, processArray is empty and
				// the toast is shown instead.
				if (processArray != null && processArray.length()>0) {
					
				Intent intent = new Intent();
				intent.setClass(ButlerHistoryCustomerRepairActivity.this, ButlerProcessLogActivity.class);
				// The whole ProcessObj array is passed as JSON text.
				intent.putExtra("processLog", processArray.toString());
				startActivity(intent);
				}else {
					CommonUtils.showToast(ButlerHistoryCustomerRepairActivity.this, "无日志");
				}
				
			}
		});
		
		imageCountBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if (imageItems != null && imageItems.size() >0) {					
					Intent intent = new Intent();
					intent.setClass(ButlerHistoryCustomerRepairActivity.this, ButlerHistoryImageActivity.class);
					// showImages builds imageItems as an ArrayList, so this cast holds. The
					// ImageInfo entries inside must also be serializable for the extra to be
					// written.
					intent.putExtra("uploadedImages", (Serializable) imageItems);
					startActivity(intent);
				}else {
					CommonUtils.showToast(ButlerHistoryCustomerRepairActivity.this, "无图片");
				}
			}
		});
	}

	private void loadDetail() {
		
		new Thread(new RepairDetailLoadRunnable(this)).start();
	}
	
	private void loadImages() {
		new Thread(new RepairImageLoadRunnable(this)).start();
		
	}
	
	
	/**
	 * Built on the UI thread, so handleMessage runs there. The codes are 0 and 1 for detail
	 * failure and success, and 2 and 3 for image failure and success.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			progressHelper.dismiss();
			switch (msg.what) {
			case 0:
				CommonUtils.showToast(ButlerHistoryCustomerRepairActivity.this, "获取详情失败");
				break;
			case 1:
				// A JSONException from showDetail's outer parse, or from its Result or Message
				// reads, ends here as the same failure toast. Errors inside the item loop are
				// caught within showDetail.
				try {
					showDetail();
				} catch (JSONException e) {
					CommonUtils.showToast(ButlerHistoryCustomerRepairActivity.this, "获取详情失败");
				}
				break;
			case 2:
				CommonUtils.showToast(ButlerHistoryCustomerRepairActivity.this, "获取图片失败");
				break;
			case 3:
				showImages();
				break;
			}
		};
	};

	final void showImages(){
		if (responseJson != null) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(responseJson);
				// Replaced on every call before Result is checked, so a failed reply leaves the
				// image button holding an empty list.
				imageItems = new ArrayList();
				if (jsonObject.getBoolean("Result")) {
					JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray(
							"WorkOrgerImages");
					// The count label only changes when at least one image came back. For example,
					// three images give the image_list_info text followed by "(3)".
					if (jsonArray.length() != 0) {
						for(int i = 0;i<jsonArray.length();i++){
							ImageInfo imageInfo = new ImageInfo();
							JSONObject object = (JSONObject) jsonArray.get(i);
							imageInfo.setUploaderUsername(object.getString("UploaderUsername"));
							imageInfo.setUploaderNickname(object.getString("UploaderNickname"));
							imageInfo.setUploadedTime(object.getString("UploadedTime"));
							imageInfo.setUrl(object.getString("Url"));
							
							imageItems.add(imageInfo);
						}
						imageCountBtn.setText(getResources().getString(
								R.string.image_list_info)
								+ "(" + imageItems.size() + ")");
					}
				}else {
					CommonUtils.showToast(ButlerHistoryCustomerRepairActivity.this, jsonObject.getString("Message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * JSONExceptions from parsing detailJson, reading Result or reading Message escape to handler.
	 * Anything thrown while filling items is caught by the inner catch, which keeps the views
	 * already set.
	 */
	final void showDetail() throws JSONException {
		if (detailJson != null) {
			JSONObject jsonObject = new JSONObject(detailJson);
			if (jsonObject.getBoolean("Result")) {
				try {
					JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("Items");
					if (jsonArray.length() == 0) {
						CommonUtils.showToast(this, getResources().getString(R.string.history_no_items));
					} else {
						// Every item writes into the same views, so with several items the last
						// one's values stay on screen.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject itemJsonObject = jsonArray.getJSONObject(i);
							// 项目名称
							projectNameTv.setText(itemJsonObject.getString("ProjectName"));
							// Stored in a field and not used again in the code shown.
							projectId = itemJsonObject.getString("ProjectId");
							businessIdTv.setText(itemJsonObject.getString("BusinessId"));// 业务编号
							buildingNameTv.setText(itemJsonObject.getString("BuildingName"));// 楼栋
							houseNumTv.setText(itemJsonObject.getString("HouseNum"));// 房屋编号
							if (!CommonUtils.isEmpty(itemJsonObject.getString("CustomerName"))) {
								customerNameTv.setText(itemJsonObject.getString("CustomerName"));// 客户姓名
							}
							customerPhoneTv.setText(itemJsonObject.getString("CustomerPhoneNumber"));// 联系电话
							//类型
							String typeSql = "select Text from data_dict where ID='"+itemJsonObject.getString("RepairType").replace("'", "''")+"'";									
							// RepairType is embedded as an SQL string literal with each single
							// quote doubled, so a'b becomes 'a''b'. The query text goes to
							// dictDao.queryText and its result is shown.
							repairTypeTv.setText(dictDao.queryText(typeSql));// 报修类型
							//来源
							String sourceSql = "select Text from data_dict where ID='"+itemJsonObject.getString("Source").replace("'", "''")+"'";
							// Source is resolved with the same quoted data_dict lookup as the
							// repair type.
							sourceTv.setText(dictDao.queryText(sourceSql));// 来源
							receptorNameTv.setText(itemJsonObject.getString("ReceptorName"));//客服专员
							//区域
							String areaSql = "select Text from data_dict where ID='"+itemJsonObject.getString("Area").replace("'", "''")+"'";
							// Area is resolved with the same quoted data_dict lookup.
							areaTv.setText(dictDao.queryText(areaSql));// 区域
							if (!CommonUtils.isEmpty(itemJsonObject.getString("Fee"))) {
								feeTv.setText(itemJsonObject.getString("Fee"));// 维修费用
							}
							// 时间设置
							try {
								// Parsing and formatting with the same pattern normalises the
								// text. A value not matching yyyy-MM-dd HH:mm:ss throws
								// ParseException, which is logged, and the view keeps its old
								// text.
								receptorTimeTv.setText(dateTimeFormat.format(dateTimeFormat.parse(itemJsonObject.getString("ReceptorTime"))));
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
							try {
								if (!CommonUtils.isEmpty(itemJsonObject.getString("AppointmentTime"))) {
									appointmentTimeTv.setText(dateTimeFormat.format(dateTimeFormat.parse(itemJsonObject.getString("AppointmentTime"))));
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
							statusTv.setText(itemJsonObject.getString("StatusText"));// 状态
							if (!CommonUtils.isEmpty(itemJsonObject.getString("Duration"))) {
								durationTv.setText(itemJsonObject.getString("Duration"));// 维修时长
							}

							// getBoolean also accepts the strings true and false. Anything else
							// throws into the catch below and stops this item.
							if (itemJsonObject.getBoolean("IsNight")) {
								isNightTv.setText("是");
							} else {
								isNightTv.setText("否");
							}
							
							if (!CommonUtils.isEmpty(itemJsonObject.getString("Title"))) {
								titleTv.setText(itemJsonObject.getString("Title"));// 标题
							}
							if (!CommonUtils.isEmpty(itemJsonObject.getString("Content"))) {
								contentTv.setText(itemJsonObject.getString("Content"));// 内容
							}
							//处理过程
							
							JSONArray array = itemJsonObject.getJSONArray("ReceiverArr");
							// Later ReceiverArr entries overwrite Sender and Solution. assignId
							// takes the AssignId of the last entry that has one and whose DeadTime
							// is empty.
							for (int j = 0; j < array.length(); j++) {
								JSONObject detailObject = array.getJSONObject(j);
								if (!CommonUtils.isEmpty(detailObject.getString("Sender"))) {
									senderTv.setText(detailObject.getString("Sender"));//接线员
								}
								solutionEt.setText(detailObject.getString("Solution"));//派工建议
								//日期为空
								if (CommonUtils.isEmpty(detailObject.getString("DeadTime"))) {
									if (detailObject.has("AssignId")) {
										assignId = detailObject.getString("AssignId");//日期为空时,AssignId改变
									}
								}
							}
							// The first entry, index 0, sets processId, orderStatus, payType and
							// the first completion, status and payment views. The last-entry block
							// further down runs after this one and overwrites several of those
							// views.
							if (itemJsonObject.has("ProcessObj")&&itemJsonObject.getJSONArray("ProcessObj").length()>0) {
								
								JSONObject processObject = itemJsonObject.getJSONArray("ProcessObj").getJSONObject(0);
								
								//日志
								processLogBtn.setText("查看日志("+itemJsonObject.getJSONArray("ProcessObj").length()+")");
								processArray = itemJsonObject.getJSONArray("ProcessObj");
								processId = processObject.getString("ProcessId");
								//完成时间
								if (!CommonUtils.isEmpty(processObject.getString("CompleteTime"))) {
									try {
										// The date-only pattern parses just the date prefix of a
										// CompleteTime that also holds a time, so only the date is
										// shown until the last-entry block rewrites this view.
										completeTimeTv.setText(dateFormat.format(dateFormat.parse(processObject.getString("CompleteTime"))));
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
								//处理状态
								if (!CommonUtils.isEmpty(processObject.getString("StatusText"))) {
									// orderStatus changes only when StatusText is non-empty and a
									// Status key is present. payType below follows the same rule
									// with PayTypeText and PayType.
									if (processObject.has("Status")) {
										orderStatus = processObject.getString("Status");
									}
									handleStatusTv.setText(processObject.getString("StatusText"));
								}
								//支付方式
								if (!CommonUtils.isEmpty(processObject.getString("PayTypeText"))) {
									if (processObject.has("PayType")) {
										payType = processObject.getString("PayType");
									}
									payTypeTv.setText(processObject.getString("PayTypeText"));
								}
								//支付时间
								try {
									payDateTv.setText(dateFormat.format(dateFormat.parse(processObject.getString("PayDate"))));
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
							
							// From here on the form is made read-only and the process section is
							// shown. This runs for each item, including one with no ProcessObj
							// entries.
							solutionEt.setEnabled(false);
							exeContentEt.setEnabled(false);
							exceptionEt.setEnabled(false);
							receiptEt.setEnabled(false);
							handleStatusTv.setVisibility(View.GONE);
							processDateTv.setText("完成日期");
							submitBtn.setVisibility(View.GONE);
							saveBtn.setVisibility(View.GONE);
							processLogBtn.setVisibility(View.VISIBLE);
							findViewById(R.id.ocrm_pending_c_llb).setVisibility(View.VISIBLE);
							// Reads ProcessObj without a has() check. If the key is missing,
							// JSONException is thrown and caught below, so the grey backgrounds
							// after this block are not applied.
							if (itemJsonObject.getJSONArray("ProcessObj").length()>0) {
								// Index length-1 picks the last entry. With three entries that is
								// index 2; with one entry it is the same object as the first-entry
								// block.
								JSONObject processObject = itemJsonObject.getJSONArray("ProcessObj").getJSONObject(itemJsonObject.getJSONArray("ProcessObj").length()-1);
								handlerTv.setText(processObject.getString("Handler"));//处理人
								//完成时间
								try {
									// The full date-time pattern here replaces the date-only text
									// written by the first-entry block.
									completeTimeTv.setText(dateTimeFormat.format(dateTimeFormat.parse(processObject.getString("CompleteTime"))));
								} catch (ParseException e1) {
									e1.printStackTrace();
								}
								//使用材料列表
								if (processObject.has("Material")) {
									materialArray = processObject.getJSONArray("Material");
									// The adapter is created once and set read-only. For later
									// items it already exists, so only notifyDataSetChanged is
									// called.
									if (materialAdapter == null) {
										materialAdapter = new MaterialAdapter(this, materialArray, materialListView);
										materialAdapter.setEditable(false);
										materialListView.setAdapter(materialAdapter);
									} else {
										materialAdapter.notifyDataSetChanged();
									}
									CommonUtils.setListViewHeight(materialListView);
								}
								handleStatusTv.setText(processObject.getString("StatusText"));//处理状态
								if (!CommonUtils.isEmpty(processObject.getString("ExeContent"))) {
									exeContentEt.setText(processObject.getString("ExeContent"));//执行内容
								}
								if (!CommonUtils.isEmpty(processObject.getString("Exception"))) {
									exceptionEt.setText(processObject.getString("Exception"));//异常情况
								}
								//支付方式
								payTypeTv.setText(processObject.getString("PayTypeText"));
								//支付时间
								try {
									payDateTv.setText(dateFormat.format(dateFormat.parse(processObject.getString("PayDate"))));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								
								if (!CommonUtils.isEmpty(processObject.getString("Receipt"))) {
									receiptEt.setText(processObject.getString("Receipt"));//收据号
								}
							}
							// One drawable instance is shared as the grey background of all these
							// views.
							Drawable drawable = getResources().getDrawable(R.drawable.set_gray_side_select);
							solutionEt.setBackground(drawable);
							handlerTv.setBackground(drawable);
							completeTimeTv.setBackground(drawable);
							handleStatusTv.setBackground(drawable);
							payTypeTv.setBackground(drawable);
							exeContentEt.setBackground(drawable);
							exceptionEt.setBackground(drawable);
							payTypeTv.setBackground(drawable);
							payDateTv.setBackground(drawable);
							receiptEt.setBackground(drawable);
						}
					}
				} catch (Exception e) {
					// The exception is only logged, and views keep whatever was set before the
					// throw.
					e.printStackTrace();
				}
			} else {
				// If Message is missing, getString throws to handler, which shows the failure
				// toast.
				CommonUtils.showToast(ButlerHistoryCustomerRepairActivity.this, jsonObject.getString("Message"));
			}
		}
	}
	
		// 保存使用的材料
		public void cacheMaterials(JSONArray materialJsonArray) {
			// The key is the fixed prefix followed by userName. The new array is stored, and
			// materialArray replaced, only when a non-empty value already exists under that key;
			// otherwise nothing changes.
			String cacheString = CacheUtil.getCache(ButlerHistoryCustomerRepairActivity.this, "ocrm_cache", "ocrm_pending_c_postion_seven_list" + userName);
			if (!CommonUtils.isEmpty(cacheString)) {
				materialArray = materialJsonArray;
				CacheUtil.putCache(ButlerHistoryCustomerRepairActivity.this, "ocrm_cache",
						"ocrm_pending_c_postion_seven_list" + userName, materialArray.toString());
			}
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only RESULT_OK results are forwarded to the image list view, together with the
			// original request code.
			if (resultCode == RESULT_OK) {
				imageListView.onActivityResult(requestCode, resultCode, data);
			}
		}




}
