/*
 * Lets a user view a meter's details and history and enter one reading for the meter identified by
 * a scanned QR code. onCreate binds the views, then initData, then the listeners. initData reads
 * the "qrCode" extra, starts a background detail load and restores or defaults a draft kept in
 * CacheUtil under keys that end with the QR code. parseDetailJson and handleSubmitResult parse raw
 * JSON strings held in instrumentDetailResult and qrDataCollectResult. Many fields and methods are
 * package-private so the helper runnables, handler and listeners built with this activity can
 * reach them. The simpleDateFormat field is reassigned several times, so its pattern depends on
 * which path ran last.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 能耗数据采集度数手动录入界面
 *
 */

public class QRDataCollectActivity extends BaseActivity {
	private Button submitButton;
	private Button cacheButton;
	private ImageView backButton;
	private TextView codeView;
	private TextView descriptionView;
	private TextView typeView;
	private TextView usageView;
	private TextView highLimitView;
	private TextView lowerLimitView;
	private TextView magnificationView;
	private TextView unitView;
	/**
	 * Package-private so the listener and handler helpers can read and set these views.
	 */
	TextView readingDateView;
	TextView collectDateView;
	EditText readingValueView;
	private ListView historyListView;
	String deviceID = null;// 设备ID(仪表ID号)
	String qrCode = null;//当前设备二维码信息
	String instrumentDetailResult = null;// 设备详细信息字符串
	String qrDataCollectResult = null;// 能耗仪录数采集录入返回结果信息
	private String type = null;// 设备能耗仪录数类型
	private String unit = null;// 单位ID
	/**
	 * Copied from qrCode in initData and appended to every per-code cache key. When qrCode is
	 * null, the keys end in the text "null".
	 */
	String currentQrCode;
	/**
	 * Set from the last history entry's BeginTime. month uses Calendar's zero-based numbering.
	 */
	int year,month;


	private String cacheKey = null;
	String uID = null;// 登陆用户ID
	LoadingHelper progressDialog = null;
	SimpleDateFormat simpleDateFormat = null;
	SimpleDateFormat simpleMonthFormat = null;
	DbHelper helper = null;
	/**
	 * Starts at the current time, is moved to the last history month by parseDetailJson, and gives
	 * the date picker its initial date.
	 */
	Calendar c = Calendar.getInstance();
	/**
	 * True when no cached draft reading existed when initData ran.
	 */
	boolean cache=false;

	Handler handler = new DataCollectHandler(this);

	/**
	 * Searches the tree depth first and returns the first DatePicker found, or null if there is
	 * none or the group is null.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// UserId is null when it has never been stored.
		SharedPreferences app = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);

		uID = app.getString("UserId", null);
		TextView titleView = (TextView) findViewById(R.id.util_title_tv);
		titleView.setText(getString(R.string.energy_data_collect));
		backButton = (ImageView) findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
		codeView = (TextView) findViewById(R.id.qr_data_collect_tva);
		descriptionView = (TextView) findViewById(R.id.qr_data_collect_tvb);
		typeView = (TextView) findViewById(R.id.qr_data_collect_tvc);
		usageView = (TextView) findViewById(R.id.qr_data_collect_tvd);
		highLimitView = (TextView) findViewById(R.id.qr_data_collect_tve);
		lowerLimitView = (TextView) findViewById(R.id.qr_data_collect_tvf);
		magnificationView = (TextView) findViewById(R.id.qr_data_collect_tvg);
		unitView = (TextView) findViewById(R.id.qr_data_collect_tvh);
		readingDateView = (TextView) findViewById(R.id.qr_data_collect_tvi);
		readingValueView = (EditText) findViewById(R.id.qr_data_collect_eta);
		collectDateView = (TextView) findViewById(R.id.qr_data_collect_tvj);
		historyListView = (ListView) findViewById(R.id.qr_data_collect_lv);
		submitButton = (Button) findViewById(R.id.qr_data_collect_btn);
		cacheButton = (Button) findViewById(R.id.qr_data_collect_btn_cache);
	}
	/**
	 * 填充设备基本信息
	 */
	 private void fillDetail(Map instrumentMap){
		 // Each value is cast to CharSequence, so any entry that is not a String would throw
		 // ClassCastException here.
		 codeView.setText((CharSequence)instrumentMap.get("Code"));
		 descriptionView.setText((CharSequence)instrumentMap.get("Description"));
		 typeView.setText((CharSequence)instrumentMap.get("Type"));
		 usageView.setText((CharSequence)instrumentMap.get("Usage"));
		 highLimitView.setText((CharSequence)instrumentMap.get("Hight_limit"));
		 lowerLimitView.setText((CharSequence)instrumentMap.get("Lower_limit"));
		 magnificationView.setText((CharSequence)instrumentMap.get("Magnification"));
		 unitView.setText((CharSequence)instrumentMap.get("unit"));
		 
		 try {
			if (!CommonUtils.isEmpty((String)instrumentMap.get("ReadingDate"))) {
				// Reformats ReadingDate using whatever pattern simpleDateFormat holds at the time.
				// After initData that can already be the date-time pattern rather than yyyy-MM-dd.
				readingDateView.setText(simpleDateFormat.format(simpleDateFormat.parse((String)instrumentMap.get("ReadingDate"))));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		 
		 // The list gets a single row built from this map's ReadingDate and Value.
		 List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
		 Map<String, String> map = new HashMap<String, String>();
		 map.put("date",  (String)instrumentMap.get("ReadingDate"));
		 map.put("value",  (String)instrumentMap.get("Value"));
		 datas.add(map);
		 SimpleAdapter simpleAdapter = new SimpleAdapter(this,
					datas,
					R.layout.pms_qr_data_lv_item,
					new String[] { "date", "value" },
					new int[] { R.id.pms_qr_data_lv_item_tva,
							R.id.pms_qr_data_lv_item_tvb });
		 historyListView.setAdapter(simpleAdapter);
	}

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		collectDateView.setOnClickListener(new CollectDateClickListener(this));

		backButton.setOnClickListener(new DataCollectBackClickListener(this));

		submitButton.setOnClickListener(new DataCollectSubmitClickListener(this));

		cacheButton.setOnClickListener(new DataCollectCacheClickListener(this));


	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();

		// Without the extra, qrCode stays null, so no detail load starts.
		if (intent.hasExtra("qrCode")) {
			qrCode = intent.getStringExtra("qrCode");
		}
		currentQrCode=qrCode;
		helper = new DbHelper(QRDataCollectActivity.this);
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		simpleMonthFormat = new SimpleDateFormat("yyyy-MM");
		
		Calendar calendar = Calendar.getInstance();
		// Used only for the default collect month: one month ahead of now, so in December it shows
		// January of the next year.
		calendar.add(Calendar.MONTH, 1);
		
		progressDialog = new LoadingHelper(this);

		if (qrCode != null) {
			progressDialog.show();
			loadDetail();
		}
		// Whether a draft exists depends only on the cached reading value. If it is empty,
		// defaults are filled in; otherwise all three cached fields are restored together.
		if(TextUtils.isEmpty(CacheUtil.getCache(this, "ocrm_cache", "ocrm_qrdata_collect_postion_defalut"+currentQrCode))){
			cache=true;
			
			collectDateView.setText(simpleMonthFormat.format(calendar.getTime()));
			// Replaces the yyyy-MM-dd pattern set above, and later users of the field inherit this
			// one.
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			readingDateView.setText(simpleDateFormat.format(System.currentTimeMillis()));
		}else{
			cache=false;
			readingValueView.setText(CacheUtil.getCache(this, "ocrm_cache", "ocrm_qrdata_collect_postion_defalut"+currentQrCode));
			collectDateView.setText(CacheUtil.getCache(this, "ocrm_cache", "ocrm_qrdata_collect_postion_one"+currentQrCode));
			readingDateView.setText(CacheUtil.getCache(this, "ocrm_cache", "ocrm_qrdata_collect_postion_two"+currentQrCode));
		}
	}

	/**
	 * 根据设备ID请求设备详细信息
	 */
	private void loadDetail() {
		// The request runs off the main thread. parseDetailJson updates views, so it must be
		// called back on the main thread.
		new Thread(new LoadDataRunnable(this)).start();
	}

	/**
	 * 解析设备详细信息
	 */
	final void parseDetailJson() throws JSONException {
		// Any missing key makes the JSON getters throw JSONException to the caller.
		JSONObject resultJson = new JSONObject(this.instrumentDetailResult);
		boolean result = resultJson.getBoolean("Result");
		if (result) {
			JSONObject data = resultJson.getJSONObject("Data");
			deviceID = data.getString("ID");
			codeView.setText(data.getString("Code"));

			if (!CommonUtils.isEmpty(data.getString("Description"))) {
				descriptionView.setText(data.getString("Description"));
			}
			type = data.getString("Type");
			// Type and ReadingUnitID are IDs. The raw IDs are kept in type and unit for
			// saveRecord, and the views show the names helper.queryName returns.
			typeView.setText(helper.queryName(type));
			usageView.setText(data.getString("Usage"));

			highLimitView.setText(data.getString("Hight_limit"));
			lowerLimitView.setText(data.getString("Lower_limit"));
			magnificationView.setText(data.getString("Magnification"));
			unit = data.getString("ReadingUnitID");
			unitView.setText(helper.queryName(unit));
			
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The current time replaces the reading date only when no draft reading date is
			// cached, so a restored draft keeps its own value.
			if(TextUtils.isEmpty(CacheUtil.getCache(this, "ocrm_cache", "ocrm_qrdata_collect_postion_two"+currentQrCode))){
				readingDateView.setText(simpleDateFormat.format(System.currentTimeMillis()));
			}
			
			// For a meter marked as a new table, both buttons are hidden, so neither submit nor
			// cache can be started from this screen.
			boolean isNewTable = data.getBoolean("IsNewTable");
			if (isNewTable) {
				submitButton.setVisibility(View.GONE);
				cacheButton.setVisibility(View.GONE);
			}
			
			JSONArray histories = data.getJSONArray("Histories");
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			// SimpleDateFormat.parse(String) reads from the start of the text and ignores the
			// rest, so a BeginTime in yyyy/MM/dd HH:mm:ss form is shown as just its year and
			// month.
			simpleDateFormat = new SimpleDateFormat("yyyy/MM");
			SimpleDateFormat simpleDateFormat_another = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			for (int i = 0; i < histories.length(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				
				// Only the last entry drives the collect month. That month is moved forward one to
				// show, then moved back so year and month keep the entry's own month. For example,
				// a last entry in December shows January of the next year, while month stays 11.
				if(i==histories.length()-1){
					try {
						c.setTime(simpleDateFormat_another.parse(histories.getJSONObject(i).getString("BeginTime")));
						c.add(Calendar.MONTH, 1);
						collectDateView.setText(simpleMonthFormat.format(c.getTime()));
						c.add(Calendar.MONTH, -1);
						year=c.get(Calendar.YEAR);
						month=c.get(Calendar.MONTH);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				
				try {
					// If parsing fails, the row has no "date" key, and SimpleAdapter shows an
					// empty date next to the value.
					map.put("date", simpleDateFormat.format(simpleDateFormat.parse(histories.getJSONObject(i).getString("BeginTime"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				map.put("value", histories.getJSONObject(i).getString("ReadingCurrent"));
				items.add(map);
			}
			SimpleAdapter simpleAdapter = new SimpleAdapter(this,
					items,
					R.layout.pms_qr_data_lv_item,
					new String[] { "date", "value" },
					new int[] { R.id.pms_qr_data_lv_item_tva,
							R.id.pms_qr_data_lv_item_tvb });
			historyListView.setAdapter(simpleAdapter);
			CommonUtils.setListViewHeightBasedOnChildren(historyListView);
		} else {
			// When Result is false, the server's Message is shown and the views keep their
			// defaults.
			CommonUtils.showToast(QRDataCollectActivity.this,resultJson.getString("Message"));
		}
	}

	/**
	 * 处理提交录数采集的返回结果
	 */
	final void handleSubmitResult() throws JSONException {
		// A null result means no response body was stored, and only a generic toast is shown.
		if (qrDataCollectResult != null) {
			JSONObject result = new JSONObject(qrDataCollectResult);
			boolean isSuccessful = result.getBoolean("Result");
			if (isSuccessful) {
				// Setting the three draft keys to empty makes initData treat the next visit as
				// having no draft.
				CacheUtil.putCache(this, "ocrm_cache", "ocrm_qrdata_collect_postion_defalut"+currentQrCode, "");
				CacheUtil.putCache(this, "ocrm_cache", "ocrm_qrdata_collect_postion_one"+currentQrCode, "");
				CacheUtil.putCache(this, "ocrm_cache", "ocrm_qrdata_collect_postion_two"+currentQrCode, "");
				
				//更新列表
				String cacheString=CacheUtil.getCache(this, "ocrm_cache", "ocrm_qrdata_collect_history_list");
				String updatedString="";
				
				if(!TextUtils.isEmpty(cacheString)){
					String[] cacheArray=cacheString.split(",");
					
					for(int i=0;i<cacheArray.length;i++){
						if(!TextUtils.isEmpty(cacheArray[i])){
							if(!cacheArray[i].equals(currentQrCode)){
								updatedString+=","+cacheArray[i];
							}
						}
					}
				}
				
				CacheUtil.putCache(this, "ocrm_cache", "ocrm_qrdata_collect_history_list", updatedString);
				CommonUtils.showToast(QRDataCollectActivity.this,
						getResources().getString(R.string.qrdatacollect_toast_five));
				finish();
			} else {
				CommonUtils.showToast(QRDataCollectActivity.this,
						result.getString("Message"));
			}
		} else {
			CommonUtils.showToast(QRDataCollectActivity.this,
					getResources().getString(R.string.qrdatacollect_toast_six));
		}
	}
	/**
	 * 刷新该设备录数采集历史纪录信息
	 */
	final void loadHistory() {
		new Thread(new LoadHistoryRunnable(this)).start();
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(Object value) {
		// Doubles each single quote, so a'b becomes a''b, and a null value becomes the text
		// "null".
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 将采集录数提交历史信息保存到本地数据库中
	 */
	final void saveRecord() {
		// This local helper shadows the field and is closed as soon as the statement runs.
		DbHelper helper = new DbHelper(QRDataCollectActivity.this);
		// INSERT OR REPLACE overwrites any row that collides on a unique key. It stores the raw
		// type and unit IDs, not the display names shown on screen.
		helper.execSQL("INSERT OR REPLACE INTO  instrument "
				+ "(ID,Description,Type,Usage,Hight_limit,Lower_limit,ReadingUnitID,Magnification,Code,Barcode,ReadingDate,value)values "
				+ "('"
				+ escapeSql(deviceID)
				+ "','"
				+ escapeSql(descriptionView.getText().toString())
				+ "','"
				+ escapeSql(type)
				+ "','"
				+ escapeSql(usageView.getText().toString())
				+ "','"
				+ escapeSql(highLimitView.getText().toString())
				+ "','"
				+ escapeSql(lowerLimitView.getText().toString())
				+ "','"
				+ escapeSql(unit)
				+ "','"
				+ escapeSql(magnificationView.getText().toString())
				+ "','"
				+ escapeSql(codeView.getText().toString())
				+ "','"
				+ escapeSql(qrCode)
				+ "','"
				+ escapeSql(readingDateView.getText().toString())
				+ "','"
				+ escapeSql(readingValueView.getText().toString()) + "')");
		helper.close();
	}

	/**
	 * Returns true when the input must be rejected, and shows a toast for the first rule that
	 * fails: empty, not a number, then out of range. The range check runs only when both limits
	 * are non-empty and is inclusive, so with limits 10 and 100 a reading of 100 passes and 100.5
	 * fails.
	 */
	final boolean validateInput() {
		boolean isInvalid = true;
		if (readingValueView.getText().toString().length() == 0) {
			CommonUtils
					.showToast(QRDataCollectActivity.this,
							getResources().getString(
									R.string.qrdatacollect_toast_one));
		} else if (!CommonUtils.isDecimal(readingValueView.getText()
				.toString())
				&& !CommonUtils.isInteger(readingValueView.getText()
						.toString())) {
			CommonUtils.showToast(QRDataCollectActivity.this,
					getResources()
							.getString(R.string.qrdatacollect_toast_two));
		} else {
			if (!CommonUtils.isEmpty(highLimitView.getText().toString()) && !CommonUtils.isEmpty(lowerLimitView.getText().toString())) {
				double highLimit = Double.parseDouble(highLimitView.getText()
						.toString());
				double lowerLimit = Double.parseDouble(lowerLimitView.getText()
						.toString());
				double readingValue = Double.parseDouble(readingValueView
						.getText().toString());
				if (readingValue < lowerLimit || readingValue > highLimit) {
					CommonUtils.showToast(QRDataCollectActivity.this,
							getResources().getString(
									R.string.qrdatacollect_toast_three));
				} else {
					isInvalid = false;
				}
			} else {
				isInvalid = false;
			}
		}
		return isInvalid;
	}

	/**
	 * Built once and reused, so later openings keep the first initial date and title.
	 */
	CustomDatePickerDialog datePickerDialog;


	final void showDatePicker() {
		if (datePickerDialog == null) {
			// The month is passed 1-based by adding one to Calendar's zero-based value.
			datePickerDialog = new CustomDatePickerDialog(
					QRDataCollectActivity.this,
					QRDataCollectActivity.this,
					new DataCollectDateSetListener(this), c.get(Calendar.YEAR),
					c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));

			datePickerDialog.setTitle(simpleMonthFormat.format(c.getTime()));
			datePickerDialog.setCancelable(true);

			// The dialog's view tree is created when it is first shown, so the DatePicker can only
			// be found after show().
			datePickerDialog.show();
			DatePicker mDayPicker = findDatePicker((ViewGroup) datePickerDialog.getWindow().getDecorView());
			if (mDayPicker != null) {
				// 隐藏日期选择器中的"日"列
				((ViewGroup) ((ViewGroup) mDayPicker.getChildAt(0)).getChildAt(0))
						.getChildAt(2).setVisibility(View.GONE);
			}
		}

		else {
			datePickerDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_qr_data_collect);
		// initViews has to run before initData, which writes into the bound views.
		initViews();
		initData();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
