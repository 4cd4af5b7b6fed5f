/*
 * Records a meter reading for one house and submits it. On create, it loads project, building,
 * house, month and meter-type choices from the local database and the "user_info" preferences. A
 * saved draft, keyed by cacheKey, can then overwrite those defaults. The last-reading lookup, the
 * recorder list and the submission each run on a new thread. Their raw JSON replies are parsed by
 * the matching handle*Result method, which updates the views or shows a toast. A successful submit
 * blanks the draft's cache entries and removes cacheKey from the shared comma-separated history
 * list.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抄表
 * 
 * 
 */
@SuppressWarnings("rawtypes")
public class OcrmCreatWorkTypeKActivity extends BaseActivity {
    
    private ImageView backImage;
    
    // 各个项目
    TextView projectText;    
    TextView buildingText; 
    TextView houseText;    
    TextView monthText; 
    TextView dateText;
    TextView meterTypeText;
    TextView lastReadingText;
    TextView readingDateText;
    EditText readingEdit;
    private Button submitButton;
    private Button cacheButton;
    private TextView recorderText;
    
    // 各个项目的下拉列表视图
    private ListView projectListView;
    private ListView buildingListView;
    private ListView houseListView;
    
    // 各个项目的下拉列表适配器
    private SimpleAdapter projectAdapter;
    SimpleAdapter buildingAdapter;
    SimpleAdapter houseAdapter;
    
    // 下拉框
    ValueSelector dropdownHelper = null;
    /**
     * Created by handleRecorderResult only after at least one recorder is parsed. It is attached
     * to recorderText as both its anchor and its target.
     */
    ValueSelector  recorderDropdown = null;
    
    // 各个项目的下拉列表弹窗
    PopupWindow projectPopup = null;
    PopupWindow buildingPopup = null;
    PopupWindow housePopup = null;
    PopupWindow meterTypePopup = null;
    
    // 各个项目的源数据
    private ArrayList projectList = null; 
    ArrayList buildingList = null;
    ArrayList houseList = null;
    ArrayList monthList = null;
    private ArrayList meterTypeList = null;
    ArrayList recorderList = null;
    
    // 返回JSON数据
    String readResultJson = null;
    String lastReadingJson = null;
    
    // 数据库帮助类，用户ID
    DbHelper dbHelper;
    String userId = null;
    /**
     * A last-reading fetch is started only when both houseId and meterTypeId are non-empty.
     */
    String houseId = null;
    String meterTypeId = null;
    /**
     * This is the suffix appended to every draft cache key, so each draft keeps its own set of
     * entries in "ocrm_cache".
     */
    String cacheKey;
    
    LoadingHelper dataLoader = null;
    
    // 返回信息Json
    String recorderJson = null;
    
    /**
     * Set to true when the intent carries no "cache_data_key" and a new key has to be generated.
     */
    boolean isNewRecord = false;
    
    Handler handler = new KHandler(this);
    
    /**
     * This must run first in onCreate, because loadInitialData and bindListeners both use the
     * views found here.
     */
    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.util_title_tv);
        
        Intent intent = getIntent();
        if (intent.hasExtra("name")) {
            titleView.setText(intent.getStringExtra("name"));
        }
        
        backImage = (ImageView) findViewById(R.id.util_title_back_iv);
        backImage.setVisibility(View.VISIBLE);
        
        projectText = (TextView) this.findViewById(R.id.ocrm_creat_work_type_k_tva);
        buildingText = (TextView) this.findViewById(R.id.ocrm_creat_work_type_k_tvb);
        houseText = (TextView) this.findViewById(R.id.ocrm_creat_work_type_k_tvc);
        monthText = (TextView) this.findViewById(R.id.ocrm_creat_work_type_k_tvd);   
        meterTypeText = (TextView) this.findViewById(R.id.ocrm_creat_work_type_k_tve);
        dateText = (TextView) this.findViewById(R.id.ocrm_creat_work_type_k_tvf);
        lastReadingText = (TextView) this.findViewById(R.id.ocrm_creat_work_type_k_tvg);
        readingDateText = (TextView) this.findViewById(R.id.ocrm_creat_work_type_k_tvh);
        readingEdit = (EditText) this.findViewById(R.id.ocrm_creat_work_type_k_eta);
        submitButton = (Button) this.findViewById(R.id.ocrm_creat_work_type_k_btn);
        cacheButton = (Button) this.findViewById(R.id.ocrm_creat_work_type_k_btn_cache);
        recorderText = (TextView) this.findViewById(R.id.ocrm_creat_work_type_k_tvi);
         
    }
    
    /**
     * 显示表类型下拉供用户选择
     * @param v 弹窗的消息源
     */
    final void showMeterTypePopup(View v) {
        // If meterTypeList is null, the list view gets no adapter and the popup shows empty.
        if (meterTypePopup == null) {
            LinearLayout vv = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
            ListView lv = (ListView) vv.findViewById(R.id.pop_util_lv);
            
            if (meterTypeList != null) {
                SimpleAdapter adapter = new SimpleAdapter(this, meterTypeList, R.layout.sp_simple_list_item_1, new String[] {"text"}, new int[] {R.id.sp_simple_list_item_1_tv});
                lv.setAdapter(adapter);
            }
            
            meterTypePopup = new PopupWindow(v);
            meterTypePopup.setWidth(meterTypeText.getWidth());
            meterTypePopup.setHeight(LayoutParams.WRAP_CONTENT);
            // A background drawable is set because PopupWindow needs one for outside touches to
            // dismiss it.
            meterTypePopup.setBackgroundDrawable(new BitmapDrawable());  
            meterTypePopup.setOutsideTouchable(true);
            meterTypePopup.setFocusable(true);
            meterTypePopup.setContentView(vv);
            
            meterTypePopup.showAsDropDown(v, 0, 0);
            
            lv.setOnItemClickListener(new KMeterTypeItemListener(this));
            
        } else {
            meterTypePopup.showAsDropDown(v, 0, 0);
        }
    }
    
    /**
     * 显示行户选择下拉供用户选择
     * @param v 弹窗的消息源
     */
    void showHousePopup(View v) {
        // Unlike the project and meter-type popups, later shows here re-attach the current
        // houseAdapter field. The popup therefore shows whichever adapter the field holds at that
        // moment.
        if (housePopup == null) {
            LinearLayout vv = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
            houseListView = (ListView) vv.findViewById(R.id.pop_util_lv);
            if (houseList != null) {
                houseAdapter = new SimpleAdapter(this, houseList, R.layout.sp_simple_list_item_1, new String[] {"text"}, new int[] {R.id.sp_simple_list_item_1_tv});
                houseListView.setAdapter(houseAdapter);
            }
            
            housePopup = new PopupWindow(v);
            housePopup.setWidth(houseText.getWidth());
            housePopup.setHeight(LayoutParams.WRAP_CONTENT);
            housePopup.setBackgroundDrawable(new BitmapDrawable());
            housePopup.setOutsideTouchable(true);
            housePopup.setFocusable(true);
            housePopup.setContentView(vv);
            
            housePopup.showAsDropDown(v, 0, 0);
            
            houseListView.setOnItemClickListener(new KHouseItemListener(this));
            
        } else {
            houseListView.setAdapter(houseAdapter);
            housePopup.showAsDropDown(v, 0, 0);
        }
    }
    
    /**
     * 提交记录
     * 
     */
    final void submitRecord() {
        // The thread is started and the method returns at once. The outcome is checked later by
        // handleSubmitResult.
        KSubmitThread submitThread = new KSubmitThread(this);
        new Thread(submitThread).start();
    }
    
    /**
     * 从数据库加载最初的数据
     * 
     */
    private void loadInitialData() {
        Intent intent = getIntent();
        // A non-empty key reopens an existing draft. Otherwise a 14-digit yyyyMMddHHmmss timestamp
        // becomes the key of a new draft.
        cacheKey = intent.getStringExtra("cache_data_key");
        
        if (TextUtils.isEmpty(cacheKey)) {
            isNewRecord = true;
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            cacheKey = df.format(new Date());
        }

        dataLoader = new LoadingHelper(this);
        
        // 获取用户信息
        SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);        
        // userId is null if the preferences have no "UserId" entry.
        userId = preferences.getString("UserId", null);  
         
        String recorder = preferences.getString("NickName", null);
        recorderText.setText(recorder);
        
        // 加载项目数据
        try {
            // The helper is created before the "manage" JSON is parsed. That way the meter-type
            // query further down still has a helper even when parsing fails.
            dbHelper = new DbHelper(this);
            String manage = preferences.getString("manage", "");
            // With the default "" the parse throws JSONException. The outer catch logs it,
            // projectList stays null and no project, building or house defaults are set.
            JSONArray jsonArray = new JSONArray(manage);
            // 查询可操作项目数据
            if ((jsonArray != null) && (jsonArray.length() > 0)) {
                String[] ids = new String[jsonArray.length()];
                
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        ids[i] = jsonArray.getJSONObject(i).getString("Id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                
                // For example, ids ["A", "B"] produce "'A','B'", which fills the IN clause.
                String idString = "";
                for (int i = 0; i < ids.length; i++) {
                    idString += "'" + ids[i] + "'";
                    if (i != ids.length - 1) {
                        idString += ",";
                    }
                }
                
                String sql = "select ProjectId,ProjectName from project where ManagementId in("
                              + idString
                              + ")"
                              + "order by ManagementID,ProjectName";
                projectList = dbHelper.queryList(sql, 1);
                projectAdapter = new SimpleAdapter(this, projectList, R.layout.sp_simple_list_item_1,
                        new String[] {"text"}, new int[] {R.id.sp_simple_list_item_1_tv});
                
                // Only the first project's buildings are queried, and only the first building's
                // houses. houseId therefore defaults to the first house along that chain.
                if ((projectList != null) && (projectList.size() > 0)) {
                    projectText.setText((CharSequence) ((Map) projectList.get(0)).get("text"));
                    
                    String projectId = (String) ((Map) projectList.get(0)).get("id");
                    // Buildings with one fixed name are left out of the query.
                    String sql1 = "select BuildingName,BuildingInfoId from building where BuildingName!='匿名楼'" 
                                  +" and ProjectId='" + projectId + "'";
                    
                    buildingList = dbHelper.queryBuildingList(sql1);
                    
                    if ((buildingList != null) && (buildingList.size() > 0)) {
                        buildingText.setText((CharSequence) ((Map) buildingList.get(0)).get("text"));
                        
                        String buildingId = (String) ((Map) buildingList.get(0)).get("id");
                        String sql2 = "select HouseInfoId,HouseName from house where HouseName!='匿名房'"
                                      + "and BuildingInfoId='" + buildingId + "'";

                        houseList = dbHelper.queryHouseList(sql2);
                        
                        if ((houseList != null) && (houseList.size() > 0)) {
                            houseId = (String) ((Map) houseList.get(0)).get("id");
                            houseText.setText((CharSequence) ((Map) houseList.get(0)).get("text"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 加载月份数据
        monthList = new ArrayList();
        // This fills twelve entries, each with the same "id" and "text", from "1" to "12".
        for (int i = 1; i < 13; i++) {
            Map item = new HashMap();
            item.put("id", String.valueOf(i));
            item.put("text", String.valueOf(i));
            monthList.add(item);
        }
        
        // 设置默认月份为当前月份
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 month entries.
        int month = (cal.get(Calendar.MONTH) + 1);
        monthText.setText("" + month);
        
        // 加载表类型数据
        String sql = "select ID,Text from data_dict"
                     + " where ID_Parent = (select ID from data_dict where Code='MeterType')"
                     + " order by Code";
        meterTypeList = dbHelper.queryDictList(sql);
        
        if ((meterTypeList != null) && (meterTypeList.size() > 0)) {
            // When the draft's meter-type entry equals one particular literal text, the second
            // dictionary entry (index 1) is selected. Any other cached text, or none, selects the
            // first entry.
            if (!CommonUtils.isEmpty(CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_four" + cacheKey))) {
                if ("水".equals(CacheUtil.getString(this, "ocrm_cache",
                        "ocrm_create_work_postion_four" + cacheKey))) {
                    meterTypeId = (String) ((Map) meterTypeList.get(1)).get("id");
                    meterTypeText.setText(((String) ((Map) meterTypeList.get(1)).get("text")).trim());
                } else {
                    meterTypeId = (String) ((Map) meterTypeList.get(0)).get("id");
                    meterTypeText.setText(((String) ((Map) meterTypeList.get(0)).get("text")).trim());
                }
            } else {
                meterTypeId = (String) ((Map) meterTypeList.get(0)).get("id");
                meterTypeText.setText(((String) ((Map) meterTypeList.get(0)).get("text")).trim());
            }
        }
        
        // 获取缓存数据的默认值
        if (!CommonUtils.isEmpty(CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_defalut" + cacheKey))) {
            readingEdit.setText(CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_defalut" + cacheKey));
            buildingText.setText(CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_one" + cacheKey));
            houseText.setText(CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_two" + cacheKey));
            monthText.setText(CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_three" + cacheKey));
            meterTypeText.setText(CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_four" + cacheKey));
            projectText.setText(CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_five" + cacheKey));
            dateText.setText(CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_six" + cacheKey));
            houseId = CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_seven" + cacheKey);
            meterTypeId = CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_six_id" + cacheKey);
        }
        
        // 开始加载行户的最后读数
        if (!CommonUtils.isEmpty(houseId) && !CommonUtils.isEmpty(meterTypeId)) {
            // The loader is shown before the fetch thread starts, so it is visible while the
            // request runs.
            dataLoader.show();
            fetchLastReading();
        }
        
    }
    
    /**
     * 获取各个抄表人的数据
     * 
     */
    final void fetchRecorders() {
        // 取抄表人
        KRecorderFetchThread fetchThread = new KRecorderFetchThread(this);
        new Thread(fetchThread).start();
    }
    
    /**
     * 显示楼栋选择下拉列表供用户选择
     * @param v 弹窗的消息源
     */
    final void showBuildingPopup(View v) {
        if (buildingPopup == null) {
            LinearLayout vv = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
            buildingListView = (ListView) vv.findViewById(R.id.pop_util_lv);
            if (buildingList != null) {
                buildingAdapter = new SimpleAdapter(this, buildingList, R.layout.sp_simple_list_item_1, new String[] {"text"}, new int[] {R.id.sp_simple_list_item_1_tv});
                buildingListView.setAdapter(buildingAdapter);
            }
            
            buildingPopup = new PopupWindow(v);
            buildingPopup.setWidth(buildingText.getWidth());
            buildingPopup.setHeight(LayoutParams.WRAP_CONTENT);
            buildingPopup.setBackgroundDrawable(new BitmapDrawable());
            buildingPopup.setOutsideTouchable(true);
            buildingPopup.setFocusable(true);
            buildingPopup.setContentView(vv);
            
            buildingPopup.showAsDropDown(v, 0, 0);
            
            buildingListView.setOnItemClickListener(new KBuildingItemListener(this));
            
        } else {
            // This re-attaches the current buildingAdapter on every later show, just as
            // showHousePopup does for houses.
            buildingListView.setAdapter(buildingAdapter);
            buildingPopup.showAsDropDown(v, 0, 0);
        }
    }
    
    /**
     * 获取行户的最后读数
     * 
     */
    final void fetchLastReading(){
        KLastReadingFetchThread fetchThread = new KLastReadingFetchThread(this);
        new Thread(fetchThread).start();
    }
    
    /**
     * 显示项目选择下拉列表供用户选择
     * @param v 弹窗的消息源
     */
    final void showProjectPopup(View v) {  
        if (projectPopup == null) {
            LinearLayout vv = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
            projectListView = (ListView) vv.findViewById(R.id.pop_util_lv);
            // projectAdapter was built in loadInitialData and is not rebuilt here, so the list
            // reflects projectList as it was loaded.
            projectListView.setAdapter(projectAdapter);
            
            projectPopup = new PopupWindow(v);
            projectPopup.setWidth(projectText.getWidth());
            projectPopup.setHeight(LayoutParams.WRAP_CONTENT);
            projectPopup.setBackgroundDrawable(new BitmapDrawable());
            projectPopup.setOutsideTouchable(true);
            projectPopup.setFocusable(true);
            projectPopup.setContentView(vv);
            
            projectPopup.showAsDropDown(v, 0, 0);
            
            projectListView.setOnItemClickListener(new KProjectItemListener(this));
            
        } else {
            projectPopup.showAsDropDown(v, 0, 0);
        }
    }
    
    /**
     * 绑定各个界面事件监听
     * 
     */
    private void bindListeners() {
        // 为返回按钮设定监听
        backImage.setOnClickListener(new KBackClickListener(this));
        
        // 为各个下拉框设定点击事件监听
        projectText.setOnClickListener(new KProjectClickListener(this));
        buildingText.setOnClickListener(new KBuildingClickListener(this));
        houseText.setOnClickListener(new KHouseClickListener(this));
        monthText.setOnClickListener(new KMonthClickListener(this));   
        meterTypeText.setOnClickListener(new KMeterTypeClickListener(this));
        submitButton.setOnClickListener(new KSubmitClickListener(this));
        cacheButton.setOnClickListener(new KCacheClickListener(this));
        
        // 为日期选择框初始化事件监听
        @SuppressWarnings("unused")
        DatePickerHelper datePicker = new DatePickerHelper(this, dateText, false);

        recorderText.setOnClickListener(new KRecorderClickListener(this));
        
    }
    
    /**
     * 验证用户输入数据是否合法
     * @return 输入不合法时返回true
     */
    final boolean validateInput() {
        // The return value is inverted: true means the input was rejected and a toast was shown.
        // For example, reading "120" with last reading "125" gives 120 < 125, shows the too-small
        // toast and returns true. "abc" fails both number checks and returns true.
        boolean result = true;
        
        if (CommonUtils.isEmpty(readingEdit.getText().toString())) {
            CommonUtils.showToast(this, getResources().getString(R.string.record_readings_notnull));
        } else {
            // 判断是否是数字
            if (CommonUtils.isInteger(readingEdit.getText().toString()) 
                 || CommonUtils.isDecimal(readingEdit.getText().toString())) {
                // With no last reading shown, any numeric reading passes, and the date field is
                // not required.
                if (!CommonUtils.isEmpty(lastReadingText.getText().toString())) {
                    //判断本次抄表读数不能小于上次抄表读数
                    double readingText=Double.parseDouble(readingEdit.getText().toString());
                    double lastReadingTexts=Double.parseDouble(lastReadingText.getText().toString());
                    /**
                     * 本次抄表读数小于上次抄表读数，压抄
                     */
                     if(readingText<lastReadingTexts){
                        CommonUtils.showToast(this, getResources().getString(R.string.record_reading_is_min));
                    }else{
                        /**
                         * 压抄时间不能为空
                         */
                        if (CommonUtils.isEmpty(dateText.getText().toString())){
                            CommonUtils.showToast(this, getResources().getString(R.string.record_date_notnull));
                        }else{
                            result = false;
                        }  
                     }
                } else {
                    result = false;
                }
            } else {
                CommonUtils.showToast(this, getResources().getString(R.string.record_readings_no));
            }
        }
        
        return result;
    }
    
    /**
     * 判断返回抄表人数据的结果是不是成功
     * 
     */
    final void handleRecorderResult() throws JSONException {
        // Each Data element becomes a Map of "text" (NickName) and "id" (Id). An empty Data array
        // shows a toast instead of building the selector.
        if (recorderJson != null) {
            JSONObject jsonObject = new JSONObject(recorderJson);
            if (jsonObject.getBoolean("Result")) {
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                recorderList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map tempMap = new HashMap();
                    tempMap.put("text", jsonArray.getJSONObject(i).getString("NickName"));
                    tempMap.put("id", jsonArray.getJSONObject(i).getString("Id"));
                    recorderList.add(tempMap);
                }
                if (recorderList != null && recorderList.size() > 0) {
                    recorderDropdown = new ValueSelector(this, recorderText, recorderText, recorderList);               
                } else {
                    CommonUtils.showToast(this, getResources().getString(R.string.recorder_notnull));
                }
            } else {
                CommonUtils.showToast(this, jsonObject.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, getResources().getString(R.string.recorder_null));
        }
    }
    
    /**
     * 判断返回提交数据的结果是不是成功
     * 
     */
    final void handleSubmitResult() throws JSONException {
        if (readResultJson != null) {
            JSONObject jsonObject = new JSONObject(readResultJson);
            if (jsonObject.getBoolean("Result")) {
                // 保存成功后要将缓存中的数据删除
                // 从缓存记录过来的时候应该关闭本界面
                Boolean flagBoolean = false;
                if (!CommonUtils.isEmpty(CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_postion_four" + cacheKey))) {
                    flagBoolean = true;
                }
                
                // Entries are blanked by writing "", and the CommonUtils.isEmpty checks in
                // loadInitialData treat an empty entry as no draft.
                CacheUtil.putString(this, "ocrm_cache", "ocrm_create_work_postion_defalut" + cacheKey, "");
                CacheUtil.putString(this, "ocrm_cache", "ocrm_create_work_postion_one" + cacheKey, "");
                CacheUtil.putString(this, "ocrm_cache", "ocrm_create_work_postion_two" + cacheKey, "");
                CacheUtil.putString(this, "ocrm_cache", "ocrm_create_work_postion_three" + cacheKey, "");
                CacheUtil.putString(this, "ocrm_cache", "ocrm_create_work_postion_four" + cacheKey, "");
                CacheUtil.putString(this, "ocrm_cache", "ocrm_create_work_postion_five" + cacheKey, "");
                CacheUtil.putString(this, "ocrm_cache", "ocrm_create_work_postion_six" + cacheKey, "");
                CacheUtil.putString(this, "ocrm_cache", "ocrm_create_work_postion_seven" + cacheKey, "");
                CacheUtil.putString(this, "ocrm_cache", "ocrm_create_work_postion_six_id" + cacheKey, "");
                
                // For example, with cacheKey "b", the string "a,b,c" becomes ",a,c". The leading
                // comma yields an empty piece, which the history screen skips.
                String cacheData = CacheUtil.getString(this, "ocrm_cache", "ocrm_create_work_history_list");
                String newData = "";
                if (!TextUtils.isEmpty(cacheData)) {
                    String[] cacheArray = cacheData.split(",");
                    for (int i = 0; i < cacheArray.length; i++) {
                        if (!TextUtils.isEmpty(cacheArray[i])) {
                            if (!cacheArray[i].equals(cacheKey)) {
                                newData += "," + cacheArray[i];
                            }
                        }
                    }
                }
                CacheUtil.putString(this, "ocrm_cache", "ocrm_create_work_history_list", newData);
                
                CommonUtils.showToast(this, getResources().getString(R.string.commit_success));
                // When a draft existed, the screen closes. Otherwise only the reading is cleared,
                // so the same house and meter type can be entered again.
                if (flagBoolean) {
                    this.finish();
                } else {
                    readingEdit.setText("");
                }
            } else {
                CommonUtils.showToast(this, jsonObject.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, getResources().getString(R.string.commit_fail));
        }
    }
    
    /**
     * 判断返回本次抄表数据的最后读数的返回结果是不是成功，如果不成功就将最后读数置空
     * 
     */
    final void handleLastReadingResult() throws JSONException {
        if (lastReadingJson != null) {
            JSONObject jsonObject = new JSONObject(lastReadingJson);
            if (jsonObject.getBoolean("Result")) {
                // 最后读数
                if (!jsonObject.getJSONObject("Data").isNull("CurrentReading")
                        && !CommonUtils.isEmpty(jsonObject.getJSONObject("Data").getString("CurrentReading"))) {
                    lastReadingText.setText(jsonObject.getJSONObject("Data").getString("CurrentReading"));    
                } else {
                    lastReadingText.setText("");
                }
                
                // 最后读表时间
                if (!jsonObject.getJSONObject("Data").isNull("MeterReadDate")
                        && !CommonUtils.isEmpty(jsonObject.getJSONObject("Data").getString("MeterReadDate"))) {
                    // The value is parsed and formatted with the same yyyy-MM-dd pattern, so any
                    // text after the day part, such as a time, is dropped. If parsing fails, the
                    // previous text stays.
                    SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd");
                    String dateString = jsonObject.getJSONObject("Data").getString("MeterReadDate");
                    SimpleDateFormat to = from;
                    try {
                        readingDateText.setText(to.format(from.parse(dateString)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    readingDateText.setText("");
                }
                
            } else {
                // When the server reports failure, both last-reading fields are emptied. This
                // keeps validateInput from comparing against a stale value.
                lastReadingText.setText("");
                readingDateText.setText("");
                CommonUtils.showToast(this, jsonObject.getString("Message"));
            }
        } else {
            lastReadingText.setText("");
            readingDateText.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_ocrm_creat_work_type_k);
        
        // The order is fixed: loadInitialData writes into the views found by initViews, and
        // bindListeners relies on both.
        initViews();
        loadInitialData();
        bindListeners();
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
    }

}
