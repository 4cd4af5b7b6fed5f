/*
 * Runs a form for entering a repair work order, filling its pickers from local dictionary and
 * project tables, or from a server record when an intent extra named "detail" is present. onCreate
 * finds the views, then initData seeds defaults and may start background loads, then bindListeners
 * wires the clicks. Each fetch, submit or upload method starts a thread running a runnable given
 * this activity. A matching handle method later parses the response string field it reads, such as
 * detailResponse or uploadResponse, and updates the views. Attachment uploads are chained one at a
 * time through uploadIndex and end in submitRequest.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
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
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrmCreatWorkTypeCActivity extends BaseActivity {

    private ImageView backIv;
    TextView areaTv;
    TextView projectTv;  //项目
    private TextView orderNoTv; //事务单号
    TextView buildingTv;  //楼名
    TextView houseTv;    //门号
    EditText reporterEt;  //报修人
    private TextView receptorNameTv;  //接受人
    TextView receptionTimeTv;  //接受时间
    TextView nightTv; //是否夜间单
    TextView sourceTv; //来源
    TextView appointmentTv; //预约时间
    EditText phoneEt; //电话号码
    EditText feeEt;
    TextView repairTypeTv;
    EditText titleEt;
    EditText contentEt;
    private Button submitBtn;
    private Button actionBtn;
    ImageView uploadPhotoIv;

    private SimpleAdapter projectAdapter;
    private ListView projectListView;
    PopupWindow projectPopup = null;

    SimpleAdapter buildingAdapter;
    private ListView buildingListView;
    PopupWindow buildingPopup = null;

    SimpleAdapter houseAdapter;
    private ListView houseListView;
    PopupWindow housePopup = null;

    private ListView ownerListView;
    PopupWindow ownerPopup = null;
    private SimpleAdapter ownerAdapter;

    private ArrayList projects = null; //项目列表
    ArrayList buildings = null;//楼栋列表
    ArrayList houses = null; //房间列表
    ArrayList owners = null;
    ArrayList nightOptions = null;
    ArrayList sources = null;
    ArrayList repairTypes = null;
    ArrayList repairAreas = null;
    private ArrayList executors = null;

    LoadingHelper progressHelper = null;

    private SimpleDateFormat dateFormat;

    Handler handler = new ActivityHandler2(this);

    /**
     * Set from the first default house in initData, or from HouseInfoId in handleDetailResult.
     */
    String houseId = null; //房屋ID
    String customerId = null; //客户ID
    String  createResponse = null;
    String userId = null;
    String sourceId = null; //来源ID
    String repairTypeId = null; //报修类别
    String repairAreaId = null; //报修区域
    String pendingCreateId = null;
    String executorsResponse = null;
    String ownersResponse = null;
    /**
     * Raw JSON of the "detail" intent extra; when present, the form loads an existing order
     * through parseDetailArgs instead of building the project chain.
     */
    private String detailJson = null;  //订单的detail字符串
    String fId = null;
    String nodeId = null;
    String workId = null;
    String flowId = null;
    String orderId = null;
    String detailResponse = null;
    String orderType = null;
    String projectId = null;
    String receptorId = null;

    ValueSelector attachmentPicker1 = null;
    ValueSelector attachmentPicker2 = null;
    ValueSelector attachmentPicker3 = null;
    ValueSelector attachmentPicker4 = null;
    /**
     * Kept in step with nightTv's text; starts false to match the "否" that initData shows.
     */
    Boolean isNight = false;

    Dialog executorDialog = null;

    /**
     * attachmentIds and attachmentIdArray each receive the same server ID per successful upload;
     * both must be non-null before the first upload result is handled, since handleUploadResult
     * adds to them without a check.
     */
    List attachmentIds;
    JSONArray attachmentIdArray;
    List attachments;
    String uploadResponse;
    /**
     * Position in attachments of the next file to upload; handleUploadResult advances it on
     * success and resets it to 0 on failure.
     */
    int uploadIndex = 0;

    CacheImageHorizontalListView imageListView;
    

    /**
     * Must run before initData and bindListeners, because both dereference these view fields. The
     * title takes the "name" extra only when it exists, otherwise it keeps the layout's text.
     */
    private void initViews() {
        TextView tv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_title_tv);
        Intent intent = getIntent();
        if (intent.hasExtra("name")) {
            tv.setText(intent.getStringExtra("name"));
        }
        backIv = (ImageView) findViewById(R.id.ocrm_creat_work_type_c_title_back_iv);
        backIv.setVisibility(View.VISIBLE);
        projectTv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_tva);
        orderNoTv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_tvb);
        buildingTv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_tvc);
        houseTv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_tvd);
        reporterEt = (EditText) findViewById(R.id.ocrm_creat_work_type_c_tvete);
        repairTypeTv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_tvf);
        receptorNameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_tvh);
        receptionTimeTv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_tvi);
        nightTv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_tvj);
        areaTv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_tvk);
        appointmentTv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_tvl);
        phoneEt = (EditText) findViewById(R.id.ocrm_creat_work_type_c_eta);
        feeEt = (EditText) findViewById(R.id.ocrm_creat_work_type_c_etb);
        titleEt = (EditText) findViewById(R.id.ocrm_creat_work_type_c_etc);
        contentEt = (EditText) findViewById(R.id.ocrm_creat_work_type_c_etd);
        sourceTv = (TextView) findViewById(R.id.ocrm_creat_work_type_c_tvg);
        submitBtn = (Button) findViewById(R.id.ocrm_creat_work_type_c_btn);
        actionBtn = (Button) findViewById(R.id.ocrm_creat_work_type_c_btn_a);
        uploadPhotoIv = (ImageView) findViewById(R.id.ocrm_creat_work_type_c_take_photo);
        // The image list is handed this activity and the photo button; onActivityResult later
        // forwards successful results to it.
        imageListView = (CacheImageHorizontalListView)this.findViewById(R.id.cacheImageListView);
        imageListView.setInitActivity(this);
        imageListView.setUploadBtn(uploadPhotoIv);
    }

    /**
     * Builds the owner dropdown lazily on the first call and reuses it afterwards. Its width is
     * read from reporterEt at creation, so the layout pass must already be done. If owners is
     * still null then, no adapter is set. Later calls reattach whatever ownerAdapter holds at that
     * moment.
     */
    final void showOwnerPopup(View source) {
        if (ownerPopup == null) {
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
            ownerListView = (ListView) contentView.findViewById(R.id.pop_util_lv);
            if (owners != null) {
                ownerAdapter = new SimpleAdapter(this, owners, R.layout.sp_simple_list_item_1, new String[] {"text"}, new int[] {R.id.sp_simple_list_item_1_tv});
                ownerListView.setAdapter(ownerAdapter);
            }
            ownerPopup = new PopupWindow(source);
            ownerPopup.setWidth(reporterEt.getWidth());
            ownerPopup.setHeight(LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // dismiss it.
            ownerPopup.setBackgroundDrawable(new BitmapDrawable());
            ownerPopup.setOutsideTouchable(true);
            ownerPopup.setFocusable(true);
            ownerPopup.setContentView(contentView);
            ownerPopup.showAsDropDown(source, 0, 0);
            ownerListView.setOnItemClickListener(new OwnerPopupClickListener(this));
        } else {
            ownerListView.setAdapter(ownerAdapter);
            ownerPopup.showAsDropDown(source, 0, 0);
        }
    }

    private void initData() {

        progressHelper = new LoadingHelper(this);
        // The "user_info" preferences supply UserId, NickName and the "manage" JSON array whose
        // entries' Id values select the projects below.
        SharedPreferences sp = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = sp.getString("UserId", null); //获取用户Id
        DbHelper dbHelper = new DbHelper(OcrmCreatWorkTypeCActivity.this); //连接数据库
        //获取下单来源
        sources = dbHelper.queryDictList("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='Source') order by Code");
        // Each dictionary list is picked by its parent Code and ordered by Code. The first row
        // becomes the default: its "id" goes into the field and its "text" into the view. A null
        // or empty list leaves both untouched.
        if (sources != null && sources.size() > 0) {
            sourceId = (String) ((Map) sources.get(0)).get("id");
            sourceTv.setText((CharSequence) ((Map) sources.get(0)).get("text"));
        }
        //获取报修类别
        repairTypes = dbHelper.queryDictList("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='RepairTypes') order by Code");
        if (repairTypes != null && repairTypes.size() > 0) {
            repairTypeId = (String) ((Map) repairTypes.get(0)).get("id");
            repairTypeTv.setText((CharSequence) ((Map) repairTypes.get(0)).get("text"));
        }
        //获取报修区域
        repairAreas = dbHelper.queryDictList("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='RepairAreas') order by Code");
        if (repairAreas != null && repairAreas.size() > 0) {
            repairAreaId = (String) ((Map) repairAreas.get(0)).get("id");
            areaTv.setText((CharSequence) ((Map) repairAreas.get(0)).get("text"));
        }
        //设置事务单号
        dateFormat = new SimpleDateFormat("yyMMddHHmmss");
        // The order number is "BX" followed by a twelve-digit yyMMddHHmmss stamp of the current
        // time.
        orderNoTv.setText("BX" + dateFormat.format(System.currentTimeMillis()));
        //设置接收时间
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // dateFormat is left holding this full date-time pattern, and handleDetailResult reuses it
        // to normalise server times.
        receptionTimeTv.setText(dateFormat.format(System.currentTimeMillis()));
        //设置是否是夜间单
        nightOptions = new ArrayList();
        for (int i = 0; i < 2; i++) {
            Map map = new HashMap();
            if (i == 0) {
                map.put("id", "false");
                map.put("text", "否");
            } else {
                map.put("id", "true");
                map.put("text", "是");
            }
            nightOptions.add(map);
        }
        nightTv.setText("否");

        Intent intent = getIntent();
        // With a detail extra, the order comes from the server and the project, building, house
        // and owner defaults below are skipped.
        if (intent.hasExtra("detail")) {
            detailJson = intent.getStringExtra("detail");
            parseDetailArgs();
        }else{
            JSONArray villages = null;
            try {
                // If the stored "manage" value is not a JSON array, parsing throws, villages stays
                // null and no project list is built.
                villages = new JSONArray(sp.getString("manage",""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //设置接收人
            receptorNameTv.setText(sp.getString("NickName", null));
            // For a new order, the logged-in user is the receptor.
            receptorId = userId;
            //获取项目列表
            if(villages != null && villages.length() > 0){
               String[] villageIds = new String[villages.length()];
               for(int i =0;i < villages.length();i++){
                    try {
                        // An entry without "Id" leaves null in its slot once the exception is
                        // printed.
                        villageIds[i] = villages.getJSONObject(i).getString("Id");
                    } catch (JSONException e) {
                     e.printStackTrace();
                    }
            }
                // Builds a quoted, comma-separated IN list; for example, ids A and B give 'A','B'.
                String idValues = "";
                for(int i = 0;i < villageIds.length;i++){
                    idValues += "'"+villageIds[i]+"'";
                    if(i != villageIds.length -1)
                        idValues += ",";
                }
            //加载项目ID和名称为列表数据
            projects = dbHelper.queryIdTextList("select ProjectId,ProjectName from project where ManagementId in (" + idValues + ") order by ManagementID,ProjectName", 1); //项目
            // The adapter is created before projects is checked, and showProjectPopup uses it as
            // it stands.
            projectAdapter = new SimpleAdapter(this, projects, R.layout.sp_simple_list_item_1, new String[] {"text"}, new int[] {R.id.sp_simple_list_item_1_tv} );
            if(projects != null && projects.size() > 0){ //加载成功，设置projectId
                // Defaults cascade: first project, then its buildings, then the first building's
                // houses, then the first house. Only when a house is found is the loading
                // indicator shown and the owner fetch started.
                projectId = (String) ((Map) projects.get(0)).get("id");
                projectTv.setText((CharSequence) ((Map) projects.get(0)).get("text"));  //获取项目名称
                buildings = dbHelper.queryBuildingList("select BuildingName,BuildingInfoId from building where ProjectId='" + ((Map) projects.get(0)).get("id")+"'");//获取该项目下所有楼栋列表
                if(buildings != null && buildings.size() > 0){
                    buildingTv.setText((CharSequence) ((Map) buildings.get(0)).get("text")); //获取楼名
                    houses =  dbHelper.queryHouseList("select HouseInfoId,HouseName from house where BuildingInfoId='"+((Map)buildings.get(0)).get("id")+"'"); //楼栋下所有房间
                    if(houses != null && houses.size() > 0){
                        houseId = (String) ((Map) houses.get(0)).get("id");
                        houseTv.setText((CharSequence) ((Map) houses.get(0)).get("text")); //获取房间号
                        progressHelper.showLoading();
                        fetchOwners();
                    }
                }
             }
          }
        }
        // Closed after all local queries; the detail path opens its own DbHelper later in
        // handleDetailResult.
        dbHelper.close();
        imageListView.setCachePreName("ocrm_create_work_fileocrmCreatWorkTypeC");
    }

    /**
     * Uses the same lazy pattern as the owner popup, sized to houseTv. Later calls reattach
     * houseAdapter, so a changed house list reaches the popup only through that field.
     */
    private void showHousePopup(View source) {
            if (housePopup == null) {
            //显示房号的pop
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
            houseListView = (ListView) contentView.findViewById(R.id.pop_util_lv); //设置内容
            if (houses != null) {
                houseAdapter = new SimpleAdapter(this, houses, R.layout.sp_simple_list_item_1, new String[] {"text"}, new int[] {R.id.sp_simple_list_item_1_tv});
                houseListView.setAdapter(houseAdapter);
            }
            housePopup = new PopupWindow(source);
            housePopup.setWidth(houseTv.getWidth());
            housePopup.setHeight(LayoutParams.WRAP_CONTENT);
            housePopup.setBackgroundDrawable(new BitmapDrawable());
            housePopup.setOutsideTouchable(true);
            housePopup.setFocusable(true);
            housePopup.setContentView(contentView);
            housePopup.showAsDropDown(source, 0, 0);
            houseListView.setOnItemClickListener(new HousePopupClickListener(this));
        } else {
            houseListView.setAdapter(houseAdapter);
            housePopup.showAsDropDown(source, 0, 0);
        }
    }

    /**
     * Reads the ids later steps use. A missing key makes getString throw, which skips both the
     * step lock and the detail fetch.
     */
    private void parseDetailArgs() {
        try {
            JSONObject object = new JSONObject(detailJson);
            if (object != null) {
                orderId = object.getString("Id");
                workId = object.getString("WorkId");
                flowId = object.getString("FlowId");
                nodeId = object.getString("NodeId");
                fId = object.getString("FId");
                orderType = object.getString("OrderType");
                // At step 1, the project, building and house pickers, the reporter and the
                // secondary button are locked.
                if (object.getInt("StepId") == 1) { //该步骤下不允许修改房屋和报修人
                    projectTv.setEnabled(false);
                    buildingTv.setEnabled(false);
                    houseTv.setEnabled(false);
                    reporterEt.setEnabled(false);
                    actionBtn.setEnabled(false);
                }
                progressHelper.showLoading();
                fetchDetail();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            
        }
    }

    /**
     * Uses the same lazy pattern as the house popup, sized to buildingTv, and reattaches
     * buildingAdapter on later calls.
     */
    final void showBuildingPopup(View source) { //显示楼名
        if (buildingPopup == null) {
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
            buildingListView = (ListView) contentView.findViewById(R.id.pop_util_lv);
            if (buildings != null) {
                buildingAdapter = new SimpleAdapter(this, buildings, R.layout.sp_simple_list_item_1, new String[] {"text"}, new int[] {R.id.sp_simple_list_item_1_tv});
                buildingListView.setAdapter(buildingAdapter);
            }
            buildingPopup = new PopupWindow(source);
            buildingPopup.setWidth(buildingTv.getWidth());
            buildingPopup.setHeight(LayoutParams.WRAP_CONTENT);
            buildingPopup.setBackgroundDrawable(new BitmapDrawable());
            buildingPopup.setOutsideTouchable(true);
            buildingPopup.setFocusable(true);
            buildingPopup.setContentView(contentView);
            buildingPopup.showAsDropDown(source, 0, 0);
            buildingListView.setOnItemClickListener(new BuildingPopupClickListener(this));
        }else {
            buildingListView.setAdapter(buildingAdapter);
            buildingPopup.showAsDropDown(source, 0, 0);
        }
    }

    /**
     * Runs the detail request off the main thread; handleDetailResult later parses detailResponse.
     */
    private void fetchDetail() {
        new Thread(new DetailFetchThread(this)).start();
    }

    /**
     * Unlike the other popups, a repeat call does not reset the adapter, so the list keeps the
     * projectAdapter it got on first show. projectAdapter is only built on the new-order path of
     * initData, so on the detail path it is null and the list is empty.
     */
    final void showProjectPopup(View source) {
        if (projectPopup == null) {
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
            projectListView = (ListView) contentView.findViewById(R.id.pop_util_lv); //设置这个listView为pop的内容
            projectListView.setAdapter(projectAdapter);    //设置listView的adapter
            projectPopup = new PopupWindow(source); //新建popupWindow
            projectPopup.setWidth(projectTv.getWidth()); //设置pop的宽和高
            projectPopup.setHeight(LayoutParams.WRAP_CONTENT);
            projectPopup.setBackgroundDrawable(new BitmapDrawable()); //设置背景
            projectPopup.setOutsideTouchable(true); //触碰区域外部是否有效
            projectPopup.setFocusable(true); //触碰焦点
            projectPopup.setContentView(contentView);//将layout作为pop的内部内容显示
            projectPopup.showAsDropDown(source, 0, 0); //显示
            projectListView.setOnItemClickListener(new ProjectPopupClickListener(this));  //设置点击监听事件
        }else {
           projectPopup.showAsDropDown(source, 0, 0);
        }
        }

    /**
     * Starts the executor request thread; handleExecutorsResult later parses executorsResponse.
     */
    final void fetchExecutors() {
        new Thread(new ExecutorsFetchThread(this)).start();
    }

    /**
     * Starts the owner request thread; handleOwnersResult later parses ownersResponse. initData
     * starts it only when a default house exists.
     */
    final void fetchOwners() {
        new Thread(new OwnersFetchThread(this)).start();
    }

    /**
     * Each listener object holds this activity. The DatePickerHelper is constructed for
     * appointmentTv and is not stored.
     */
    private void bindListeners() {
        backIv.setOnClickListener(new BackClickListener3(this));
        projectTv.setOnClickListener(new ProjectClickListener2(this));
       buildingTv.setOnClickListener(new BuildingClickListener2(this));
       houseTv.setOnClickListener(new HouseClickListener2(this));
        sourceTv.setOnClickListener(new SourceClickListener2(this));
        actionBtn.setOnClickListener(new SecondaryButtonClickListener(this));
        nightTv.setOnClickListener(new NightClickListener(this));
        repairTypeTv.setOnClickListener(new RepairTypeClickListener(this));
        areaTv.setOnClickListener(new RepairAreaClickListener(this));
        submitBtn.setOnClickListener(new SubmitClickListener2(this));
        new DatePickerHelper(this, appointmentTv, true);
    }

    /**
     * Returns true when a check fails, after toasting that check's message. Returns false only
     * when the phone is valid and the appointment, title, content and reporter are all non-empty.
     * Checks run in that order, so each call shows at most one toast; for example, a bad phone
     * together with an empty title shows only the phone message.
     */
    final boolean validateInput() {
        boolean result = true;
        if (!CommonUtils.isValidPhone(phoneEt.getText().toString())) {
            CommonUtils.showToast(this, "电话号码不正确");
        } else if (CommonUtils.isEmpty(appointmentTv.getText().toString())) {
            CommonUtils.showToast(this, "预约时间不能为空");
        } else if (CommonUtils.isEmpty(titleEt.getText().toString())) {
            CommonUtils.showToast(this, "报修主题不能为空");
        } else if (CommonUtils.isEmpty(contentEt.getText().toString())) {
            CommonUtils.showToast(this, "报修内容不能为空");
        } else if (CommonUtils.isEmpty(reporterEt.getText().toString())) {
            CommonUtils.showToast(this, "报修人不能为空");
        } else result = false;
        return result;
    }

    /**
     * Starts the submit thread; handleCreateResult later parses createResponse. handleUploadResult
     * calls this once every attachment has uploaded.
     */
    final void submitRequest() {
        new Thread(new SubmitThread(this)).start();
    }

    /**
     * Only the first element of Data.Items is used. A missing key throws JSONException to the
     * caller and leaves the form partly filled. Repair type, source and area arrive as dictionary
     * ids and are shown through getDictText lookups in the local database.
     */
    final void handleDetailResult() throws JSONException {
        if (detailResponse != null) {
            JSONObject response = new JSONObject(detailResponse);
            if (response.getBoolean("Result")) {
                DbHelper dbHelper = new DbHelper(this);
                JSONObject detail = response.getJSONObject("Data").getJSONArray("Items").getJSONObject(0);
                projectTv.setText(detail.getString("ProjectName"));
                projectId = detail.getString("ProjectId");
                orderNoTv.setText(detail.getString("BusinessId"));
                buildingTv.setText(detail.getString("BuildingName"));
                houseId = detail.getString("HouseInfoId");
                if (!CommonUtils.isEmpty(detail.getString("HouseNum"))) houseTv.setText(detail.getString("HouseNum"));
                if (!CommonUtils.isEmpty("CustomerId")) customerId = detail.getString("CustomerId");
                reporterEt.setText(detail.getString("CustomerName"));
                phoneEt.setText(detail.getString("CustomerPhoneNumber"));
                repairTypeId = detail.getString("RepairType");
                repairTypeTv.setText(dbHelper.getDictText(repairTypeId));
                sourceId = detail.getString("Source");
                sourceTv.setText(dbHelper.getDictText(sourceId));
                receptorId = detail.getString("Receptor");
                receptorNameTv.setText(detail.getString("ReceptorName"));
                repairAreaId = detail.getString("Area");
                areaTv.setText(dbHelper.getDictText(repairAreaId));
                feeEt.setText(detail.getString("Fee"));
                try {
                    // Parses and reformats with the full date-time pattern left by initData. A
                    // value that fails to parse keeps the view's previous text, such as the
                    // reception time initData set.
                    receptionTimeTv.setText(dateFormat.format(dateFormat.parse(detail.getString("ReceptorTime"))));
                } catch (final ParseException e1) {
                    e1.printStackTrace();
                }
                try {
                    appointmentTv.setText(dateFormat.format(dateFormat.parse(detail.getString("AppointmentTime"))));
                } catch (final ParseException e) {
                    e.printStackTrace();
                }
                // isNight and nightTv are set together so they stay in step.
                if (detail.getBoolean("IsNight")) {
                    isNight = true;
                    nightTv.setText("是");
                } else {
                    isNight = false;
                    nightTv.setText("否");
                }
                // Title and content are overwritten only when the server value is non-empty, so
                // existing text is kept otherwise.
                if (!CommonUtils.isEmpty(detail.getString("Title"))) {
                    titleEt.setText(detail.getString("Title"));
                }
                if (!CommonUtils.isEmpty(detail.getString("Content"))) {
                    contentEt.setText(detail.getString("Content"));
                }
                dbHelper.close();
            } else {
                CommonUtils.showToast(this, response.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "报修内容获取失败");
        }
    }

    /**
     * Rebuilds executors from NickName and ID pairs. An empty list shows a toast instead of
     * opening the dialog.
     */
    final void handleExecutorsResult() throws JSONException {
        if (executorsResponse != null) {
            JSONObject response = new JSONObject(executorsResponse);
            if (response.getBoolean("Result")) {
                JSONArray rows = response.getJSONObject("Data").getJSONArray("Items");
                executors = new ArrayList();
                for (int i = 0; i < rows.length(); i++) {
                    Map map = new HashMap();
                    map.put("text", rows.getJSONObject(i).getString("NickName"));
                    map.put("id", rows.getJSONObject(i).getString("ID"));
                    executors.add(map);
                }
                if (executors.size() == 0) {
                    CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
                } else showExecutorDialog();
            } else {
                CommonUtils.showToast(this, response.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取数据失败，稍后重试");
        }
    }

    /**
     * The local JSONArray shadows the field, which is why the list is reached as this.owners. Only
     * each owner's first phone is stored, under "phone"; owners with no phones get no such key.
     */
    final void handleOwnersResult() throws JSONException {
        if (ownersResponse != null) {
            JSONObject response = new JSONObject(ownersResponse);
            if (response.getBoolean("Result")) {
                JSONArray owners = response.getJSONObject("Data").getJSONArray("Items");
                this.owners = new ArrayList();
                for (int i = 0; i < owners.length(); i++) {
                    JSONObject owner = owners.getJSONObject(i);
                    Map map = new HashMap();
                    map.put("text", owner.getString("OwnerName"));
                    map.put("id", owner.getString("OwnerId"));
                    JSONArray ownerPhones = owner.getJSONArray("OwnerPhones");
                    if (ownerPhones.length() > 0) {
                        map.put("phone", ownerPhones.getString(0));
                    }
                    this.owners.add(map);
                }
                // The first owner becomes the default reporter: its id goes to customerId, and its
                // name and phone fill the form.
                if (this.owners.size() > 0) {
                    customerId = (String) ((Map) this.owners.get(0)).get("id");
                    reporterEt.setText((CharSequence) ((Map) this.owners.get(0)).get("text"));//默认填写第一个住户的姓名
                    phoneEt.setText((CharSequence) ((Map) this.owners.get(0)).get("phone"));//填写住户的电话号码
                }
            } else {
                CommonUtils.showToast(this, response.getString("Message"));
               }
        } else {
            CommonUtils.showToast(this, "获取报修人失败，稍后重试");
           }
    }

    /**
     * The dialog is shown before setContentView is called on its window, so the custom list
     * replaces the default content. It is built once, and its adapter keeps the executors list
     * from that first build; later calls only show it again.
     */
    private void showExecutorDialog() {
        if (executorDialog == null) {
            executorDialog = new AlertDialog.Builder(this).create();
            executorDialog.show();
            Window window = executorDialog.getWindow();
            window.setContentView(R.layout.dialog_util_listview);
            ListView listView = (ListView)window.findViewById(R.id.dialog_util_lv);
            listView.setAdapter(new SimpleAdapter(this, executors, R.layout.dialog_simple_list_item_1, new String[] {"text"}, new int[] {R.id.dialog_simple_list_item_1_tv}));
            listView.setOnItemClickListener(new ExecutorDialogItemClickListener(this));
        } else {
            executorDialog.show();
        }
    }

    /**
     * On success a toast is shown and finish closes the screen. A server refusal shows its Message
     * and the form stays open.
     */
    final void handleCreateResult() throws JSONException {
        if (createResponse != null) {
            JSONObject response = new JSONObject(createResponse);
            if (response.getBoolean("Result")) {
                CommonUtils.showToast(this, "创建成功");
                finish();
            } else {
                CommonUtils.showToast(this, response.getString("Message"));
           }
        } else {
            CommonUtils.showToast(this, "创建失败，稍后重试！");
          }
    }

    /**
     * Starts one upload thread; handleUploadResult parses uploadResponse and decides whether to
     * start another.
     */
    final void uploadNextAttachment() {
        new Thread(new UploadThread(this)).start();
     }

    final void handleUploadResult() throws JSONException { //将上传到服务器的附件ID依次保存在attachmentIds中
        if (uploadResponse != null) {
            JSONObject response = new JSONObject(uploadResponse);
            if (response.getBoolean("Result")) {
                attachmentIds.add(response.getJSONArray("Data").getJSONObject(0).getString("ID"));
                String lId = response.getJSONArray("Data").getJSONObject(0).getString("ID");
                attachmentIdArray.put(lId);
                uploadIndex++;
              // With three attachments, successes move uploadIndex to 1, 2 and then 3. At 3 it
              // equals attachments.size() and submitRequest runs, so submission happens only after
              // every upload has succeeded.
              if (uploadIndex < attachments.size()) { //对附件集合遍历，
                  uploadNextAttachment(); //依次上传下一个附件
             } else {//所有附件都上传完后提交
                 submitRequest();
               }
            } else {
                // A failure clears the response, resets the index so the next attempt starts from
                // the first attachment, and hides the loading indicator.
                uploadResponse = null;
                uploadIndex = 0;
                CommonUtils.showToast(this, response.getString("Message"));
                progressHelper.dismissLoading();
           }
        } else {
            uploadResponse = null;
            uploadIndex = 0;
            CommonUtils.showToast(this, "上传附件失败，稍后重试");
            progressHelper.dismissLoading();
        }
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded to the image list; cancelled results go no further.
        if (resultCode == Activity.RESULT_OK) {
            imageListView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The order matters: initViews finds the views before initData fills them and before
     * bindListeners attaches listeners to them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrm_creat_work_type_c);
        initViews();
        initData();
        bindListeners();
    }

 }
