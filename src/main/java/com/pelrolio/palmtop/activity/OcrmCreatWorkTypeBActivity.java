/*
 * Builds a form for creating a complaint work order, or for viewing one when the intent carries a
 * "detail" extra. New orders are prefilled from the local dictionary, project, building and house
 * tables, with the first row of each used as the default. Viewed orders are filled from a detail
 * response instead. Network steps run on background threads started by the request methods. Each
 * handle method parses a JSON string left in a matching field, expecting a Result flag and then
 * either Data.Items or a Message. Attachments upload one at a time through uploadIndex, and
 * submitWork is called only after the last upload succeeds. onCreate must call initViews,
 * loadInitialData and bindListeners in that order, because each step uses views or data set by the
 * step before it.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

/**
 * B类创建工单
 */
public class OcrmCreatWorkTypeBActivity extends BaseActivity {

    /** 返回 */
    private ImageView backIv;
    /** 操作 */
    private Button optionButton;
    /** 行标题 */
    private TextView businessText, receptorText, statusText;
    /**
     * Selector rows whose text shows the current choice, while the matching fields projectId,
     * houseId, sourceId, evaluateId and isNight hold the chosen values.
     */
    TextView projectText, buildingText, houseText, dateText, nightText,
            sourceText, evaluateText;
    /** 投诉内容输入框 */
    EditText phoneEdit, titleEdit, contentEdit, complainantEdit;
    /** 提交 */
    private Button submitButton;
    /** 添加附件 */
    ImageView takePhotoIv;
    /** 附件显示 */
    CacheImageHorizontalListView photoListView;
    /** 时间格式化器 */
    private SimpleDateFormat dateFormat;

    /** 项目Popup */
    private ListView projectListView;
    /**
     * Built once in loadInitialData over projectList, and only for a new order whose user has at
     * least one managed project; otherwise it stays null and the project popup gets no items.
     */
    private SimpleAdapter projectAdapter;
    /**
     * Created lazily on the first showProjectPopup call and reused on every later call.
     */
    PopupWindow projectPopup = null;

    /** 楼宇Popup */
    SimpleAdapter buildingAdapter;
    /**
     * Built on the first building popup from whatever buildingList holds at that moment; later
     * opens re-attach this same adapter instead of rebuilding it.
     */
    private ListView buildingListView;
    PopupWindow buildingPopup = null;

    /** 房屋Popup */
    SimpleAdapter houseAdapter;
    /**
     * Same lazy pattern as the building popup: the adapter wraps houseList as it was on the first
     * open.
     */
    private ListView houseListView;
    PopupWindow housePopup = null;

    /** 业主Popup */
    private ListView ownerListView;
    /**
     * Created on the first owner popup only if ownerList was already filled by
     * handleOwnerResponse; otherwise it stays null.
     */
    private SimpleAdapter ownerAdapter;
    PopupWindow ownerPopup = null;

    ValueSelector detailRequest = null;
    ValueSelector createRequest = null;
    ValueSelector listRequest = null;
    /** 本地数据库 */
    DbHelper dbHelper = null;

    /** 管理项目数据集 */
    private ArrayList projectList = null;
    /** 楼宇数据集 */
    ArrayList buildingList = null;
    /** 房屋数据集 */
    ArrayList houseList = null;
    /** 业主信息数据集 */
    ArrayList ownerList = null;
    /** 是否 数据集 */
    ArrayList yesNoList = null;
    /** 投诉来源 数据集 */
    ArrayList sourceList = null;
    /** 执行人 数据集 */
    private ArrayList executorList = null;
    /** 业主评价 数据集 */
    ArrayList evaluateList = null;

    /** 用户ID 投诉人ID 房屋ID */
    String userId = null, customerId = null, houseId = null;
    /** 来源ID */
    String sourceId = null;
    /** 创建工单数据 */
    String createResponse = null;
    /** 执行人数据 */
    String executorResponse = null;
    /** 附件上传返回 */
    String uploadResponse = null;
    String projectResponse = null;
    /** 业主信息数据 */
    String ownerResponse = null;
    /** 投诉表单详情 */
    private String detailJson = null;

    /** 执行人 Dialog */
    Dialog executorDialog = null;

    /** 详情中的 FId NodeId WorkId FlowId Id */
    String fId = null, nodeId = null, workId = null, flowId = null, recordId = null;
    /** 表单详情数据 */
    String detailResponse = null;
    /** 项目ID */
    String projectId = null;
    /** 满意度评价 */
    String evaluateId = null;
    /** 是否夜晚 */
    Boolean isNight = false;

    /**
     * Created in loadInitialData before any request can start. It is shown just before the owner
     * or detail thread is started, and dismissed here only when an upload fails.
     */
    LoadingHelper loadingHelper = null;

    /** 附件ID集合 */
    List uploadedIds;
    /** 待上传附件 */
    List pendingFiles;
    /** 上传附件 */
    JSONArray uploadedFileArray;

    Handler handler = new ActivityHandler(this);

    /**
     * Index in pendingFiles of the file currently being uploaded; handleUploadResponse increments
     * it after each success and resets it to 0 on any failure.
     */
    int uploadIndex = 0;

    /*****
     * 初始化View
     ******/
    private void initViews() {
        // The title keeps its layout text unless the caller passed a "name" extra.
        TextView title = (TextView) findViewById(R.id.ocrm_creat_work_type_b_title_tv);
        Intent intent = getIntent();
        if (intent.hasExtra("name"))
            title.setText(intent.getStringExtra("name"));

        backIv = (ImageView) findViewById(R.id.ocrm_creat_work_type_b_title_back_iv);
        backIv.setVisibility(View.VISIBLE);
        projectText = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tva);
        businessText = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvb);
        buildingText = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvc);
        houseText = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvd);
        receptorText = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvg);
        dateText = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvh);
        complainantEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_b_ettvi);
        nightText = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvj);
        sourceText = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvl);
        evaluateText = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvm);
        statusText = (TextView) findViewById(R.id.ocrm_creat_work_type_b_tvn);
        submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_b_btn);
        phoneEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_b_eta);
        titleEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_b_etb);
        contentEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_b_etc);
        optionButton = (Button) findViewById(R.id.ocrm_creat_work_type_b_btn_a);
        takePhotoIv = (ImageView) findViewById(R.id.ocrm_creat_work_type_b_take_photo);
        photoListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);

        // The photo strip receives this activity and the take-photo icon as its upload button;
        // onActivityResult forwards successful results back to it.
        photoListView.setInitActivity(this);
        photoListView.setUploadBtn(takePhotoIv);
    }

    /******
     * 处理判断输入字段
     *******/
    final boolean validateInput() {
        // Returns true when a check fails and false when all pass, so callers proceed only on
        // false.
        String phoneNumber = phoneEdit.getText().toString(), titleString = titleEdit
                .getText().toString(), contentString = contentEdit.getText()
                .toString(), complainant = complainantEdit.getText().toString();
        // Starts as true and is cleared only in the final else, so the first failing check decides
        // the single toast shown.
        boolean isError = true;

        // Checks run in a fixed order: phone format, then title, content and complainant must be
        // non-empty; later fields are not examined once one fails.
        if (!CommonUtils.isValidPhone(phoneNumber))
            CommonUtils.showToast(this, "电话号码不正确");
        else if (CommonUtils.isEmpty(titleString))
            CommonUtils.showToast(this, "投诉主题不能为空");
        else if (CommonUtils.isEmpty(contentString))
            CommonUtils.showToast(this, "投诉内容不能为空");
        else if (CommonUtils.isEmpty(complainant))
            CommonUtils.showToast(this, "投诉人不能为空");
        else
            isError = false;

        return isError;
    }

    /*******
     * 开线程获取 数据详情
     ********/
    private void requestDetail() {
        // Each request method starts a new thread per call with no reuse, so two calls run two
        // independent loads.
        new Thread(new DetailLoader(this)).start();
    }

    /*******
     * 开线程获取 投诉人信息
     ***********/
    final void requestOwners() {
        new Thread(new OwnerLoader(this)).start();
    }

    /*******
     * 开线程提交 投诉
     *******/
    final void submitWork() {
        new Thread(new CreateLoader(this)).start();
    }

    /********
     * 初始数据加载
     *********/
    private void loadInitialData() {
        // Both helpers must exist before the steps below: the dictionary queries use dbHelper, and
        // the detail or owner request paths call loadingHelper.show().
        loadingHelper = new LoadingHelper(this);
        dbHelper = new DbHelper(this);
        // Selects the children of the data_dict row whose Code is Evaluation, ordered by Code; the
        // first child becomes the default evaluation id and label.
        evaluateList = dbHelper
                .queryDictList("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='Evaluation') order by Code");
        if (evaluateList != null && evaluateList.size() > 0) {
            evaluateId = (String) ((Map) evaluateList.get(0)).get("id");
            evaluateText.setText((String) ((Map) evaluateList.get(0))
                    .get("text"));
        }

        // The user_info preferences supply UserId here, and NickName and the "manage" JSON array
        // in the new-order branch.
        SharedPreferences sharedPreferences = getSharedPreferences(
                "user_info", MODE_PRIVATE);
        userId = sharedPreferences.getString("UserId", null);

        // Two fixed choices: index 0 maps id "false" to the "no" label and index 1 maps id "true"
        // to the "yes" label, so ids are boolean strings.
        yesNoList = new ArrayList();
        for (int i = 0; i < 2; i++) {
            Map map = new HashMap();
            if (i == 0) {
                map.put("id", "false");
                map.put("text", "否");
            } else {
                map.put("id", "true");
                map.put("text", "是");
            }
            yesNoList.add(map);
        }

        // The label starts at "no" to match the initial isNight value of false.
        nightText.setText("否");

        // Same dictionary pattern as evaluations, using the Source code; the first source becomes
        // the default.
        sourceList = dbHelper
                .queryDictList("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='Source') order by Code");
        if (sourceList != null && sourceList.size() > 0) {
            sourceId = (String) ((Map) sourceList.get(0)).get("id");

            sourceText.setText((String) ((Map) sourceList.get(0)).get("text"));
        }

        Intent intent = getIntent();
        // With a "detail" extra, dateFormat is set to day precision before parseDetail, because
        // fillDetail later parses and reformats ReceptorTime with this same formatter.
        if (intent.hasExtra("detail")) {
            detailJson = intent.getStringExtra("detail");

            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            parseDetail();
        } else {
            // New order: the receptor is the logged-in user's NickName, or an empty string when it
            // is absent.
            receptorText.setText(sharedPreferences.getString("NickName", ""));

            // The business number is "TS" followed by 12 digits, two each for year, month, day,
            // hour, minute and second of the current time, giving 14 characters.
            dateFormat = new SimpleDateFormat("yyMMddHHmmss");
            businessText.setText("TS" + dateFormat.format(System.currentTimeMillis()));

            // If "manage" is missing, the empty default is not a valid JSON array and the
            // constructor throws; objects then stays null and the whole project, building and
            // house chain below is skipped.
            JSONArray objects = null;
            try {
                objects = new JSONArray(
                        sharedPreferences.getString("manage", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The formatter is switched back to day precision; the seconds-level pattern serves
            // only the business number above.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateText.setText(dateFormat.format(System.currentTimeMillis()));

            if (objects != null && objects.length() > 0) {
                // If an element lacks "Id", its slot stays null and is written into the SQL list
                // as 'null'.
                String[] ids = new String[objects.length()];
                for (int i = 0; i < objects.length(); i++) {
                    try {
                        ids[i] = objects.getJSONObject(i).getString("Id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Builds a quoted, comma-separated list, for example ids {A, B} gives 'A','B'; the
                // comma is skipped after the last id.
                String tempString = "";
                for (int i = 0; i < ids.length; i++) {
                    tempString += "'" + ids[i] + "'";
                    if (i != ids.length - 1)
                        tempString += ",";
                }

                String sql = "select ProjectId,ProjectName from project where ManagementId in ("
                        + tempString + ") order by ManagementID,ProjectName";
                // 项目Popup
                projectList = dbHelper.queryList(
                        sql, 1);
                // Each row shows the map's "text" value in the item's text view.
                projectAdapter = new SimpleAdapter(this, projectList,
                        R.layout.sp_simple_list_item_1, new String[] {"text"},
                        new int[] {R.id.sp_simple_list_item_1_tv});

                // Cascading defaults: first project, then its first building, then that building's
                // first house. Each level runs only when the level above returned rows, so owners
                // are requested only when a house id was found.
                if (projectList != null && projectList.size() > 0) {
                    // 赋初值
                    projectId = (String) ((Map) projectList.get(0)).get("id");
                    projectText.setText((String) ((Map) projectList.get(0))
                            .get("text"));
                    // 楼宇数据从数据库中获取
                    String tempSelect = "select BuildingName,BuildingInfoId from building where ProjectId='"
                            + (String) ((Map) projectList.get(0)).get("id")
                            + "'";
                    buildingList = dbHelper.queryBuildingList(tempSelect);
                    if (buildingList != null && buildingList.size() > 0) {
                        // 显示楼宇值
                        buildingText.setText((String) ((Map) buildingList.get(0)).get("text"));
                        // 房屋数据从数据库中获取
                        String tempHouseSelect = "select HouseInfoId,HouseName from house where BuildingInfoId='"
                                + (String) ((Map) buildingList.get(0)).get("id")
                                + "'";
                        houseList = dbHelper.queryHouseList(
                                tempHouseSelect);
                        if (houseList != null && houseList.size() > 0) {
                            // 房屋ID
                            houseId = (String) ((Map) houseList.get(0))
                                    .get("id");
                            // 显示房屋值
                            houseText.setText((String) ((Map) houseList.get(0)).get("text"));

                            // The loading indicator is shown before the owner thread starts, so it
                            // is already visible while the owner list loads.
                            loadingHelper.show();
                            requestOwners();
                        }
                    }
                }
            }
        }
        // The cache prefix is set in both branches, after the detail or default data has been
        // handled.
        photoListView.setCachePreName("ocrm_create_work_file" + "ocrmCreatWorkTypeB");
    }

    /* 初始事件绑定 */
    private void bindListeners() {
        // Each listener is constructed with this activity and is bound only after loadInitialData,
        // so the data lists and defaults exist before any click arrives.
        backIv.setOnClickListener(new BackClick(this));
        evaluateText.setOnClickListener(new EvaluateClick(this));
        sourceText.setOnClickListener(new SourceClick(this));
        projectText.setOnClickListener(new ProjectClick(this));
        buildingText.setOnClickListener(new BuildingClick(this));
        houseText.setOnClickListener(new HouseClick(this));
        optionButton.setOnClickListener(new OptionClick(this));
        nightText.setOnClickListener(new NightClick(this));
        submitButton.setOnClickListener(new SubmitClick(this));
        // 绑定日期选择
        new DatePickerHelper(this, dateText, false);
    }

    /* 开线程上传附件 */
    final void uploadNextFile() {
        // Uploads are chained: handleUploadResponse calls this again for the next file until
        // pendingFiles is exhausted.
        new Thread(new UploadLoader(this)).start();
    }

    /********
     * 处理 获取投诉单据 返回数据
     *******/
    final void fillDetail() throws JSONException {
        // A null response gives a generic failure toast; a false Result shows the server's Message
        // instead.
        if (detailResponse != null) {
            // 获取 JSONObject
            JSONObject jsonObject = new JSONObject(detailResponse);
            if (jsonObject.getBoolean("Result")) {
                // 获取 JSONObject
                jsonObject = jsonObject.getJSONObject("Data");
                // 获取 JSONArray
                JSONArray jsonArray = jsonObject
                        .getJSONArray("Items");
                // 获取 JSONObject
                jsonObject = jsonArray.getJSONObject(0);
                // Plain getString calls throw on a missing key, ending the fill part way through;
                // BusinessId is the only key checked with has first.
                projectText.setText(jsonObject.getString("ProjectName"));
                projectId = jsonObject.getString("ProjectId");
                if (jsonObject.has("BusinessId"))
                    businessText.setText(jsonObject.getString("BusinessId"));
                buildingText.setText(jsonObject.getString("BuildingName"));
                houseId = jsonObject.getString("HouseInfoId");
                if (!CommonUtils.isEmpty(jsonObject
                        .getString("HouseNum")))
                    houseText.setText(jsonObject.getString("HouseNum"));
                if (!CommonUtils.isEmpty(jsonObject
                        .getString("CustomerName")))
                    complainantEdit.setText(jsonObject
                            .getString("CustomerName"));
                if (!CommonUtils.isEmpty(jsonObject
                        .getString("CustomerId")))
                    customerId = jsonObject.getString("CustomerId");
                phoneEdit.setText("");
                phoneEdit.setText(jsonObject
                        .getString("CustomerPhoneNumber"));
                // A non-empty Evaluate is kept as the id and shown through the dictionary text
                // lookup; an empty one clears both the id and the label.
                if (!CommonUtils.isEmpty(jsonObject
                        .getString("Evaluate"))) {
                    evaluateId = jsonObject.getString("Evaluate");
                    evaluateText.setText(dbHelper
                            .getDictText(jsonObject
                                    .getString("Evaluate")));
                } else {
                    evaluateId = null;
                    evaluateText.setText(null);
                }
                statusText.setText(jsonObject.getString("StatusText"));
                receptorText.setText(jsonObject.getString("ReceptorName"));
                // ReceptorTime is parsed with the yyyy-MM-dd pattern and reformatted; parse reads
                // only a leading match, so a value with a time after the day keeps just the day.
                // On ParseException the date row keeps its current text.
                try {
                    dateText.setText(dateFormat.format(dateFormat
                            .parse(jsonObject
                                    .getString("ReceptorTime"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Keeps the isNight flag and its "yes"/"no" label in step, matching yesNoList.
                if (jsonObject.getBoolean("IsNight")) {
                    isNight = true;
                    nightText.setText("是");
                } else {
                    isNight = false;
                    nightText.setText("否");
                }
                // The source id and its label come straight from the response, unlike Evaluate,
                // which is looked up locally.
                sourceId = jsonObject.getString("Source");
                sourceText.setText(jsonObject
                        .getString("SourceText"));
                if (!CommonUtils.isEmpty(jsonObject
                        .getString("Title"))) {
                    titleEdit.setText(jsonObject
                            .getString("Title"));
                }
                if (!CommonUtils.isEmpty(jsonObject
                        .getString("Content"))) {
                    contentEdit.setText(jsonObject
                            .getString("Content"));
                }
            } else {
                // 提示信息
                CommonUtils.showToast(this,
                        jsonObject.getString("Message"));
            }
        } else {
            // 提示信息
            CommonUtils.showToast(this, "投诉内容获取失败");
        }
    }

    /***********
     * 处理 获取业主信息 返回数据
     **********/
    final void handleOwnerResponse() throws JSONException {
        if (ownerResponse != null) {
            // 获取 JSONObject
            JSONObject jsonObject = new JSONObject(ownerResponse);
            if (jsonObject.getBoolean("Result")) {
                // 获取 JSONObject
                jsonObject = jsonObject.getJSONObject("Data");
                // 获取 JSONArray
                JSONArray jsonArray = jsonObject
                        .getJSONArray("Items");

                // The list is rebuilt on each response, with "text" for the owner name, "id" for
                // the owner id and "phone" for the first phone number only.
                ownerList = new ArrayList();

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    Map map = new HashMap();
                    map.put("text", jsonObject.getString("OwnerName"));
                    map.put("id", jsonObject.getString("OwnerId"));

                    // 获取手机号码
                    JSONArray phones = jsonObject.getJSONArray("OwnerPhones");
                    // Owners without phones get no "phone" key at all.
                    if (phones.length() > 0)
                        map.put("phone", phones.getString(0));

                    ownerList.add(map);
                }

                // The first owner is preselected; when it has no phone, get("phone") returns null
                // and setText(null) leaves the phone box empty.
                if (ownerList.size() > 0) {
                    customerId = (String) ((Map) ownerList.get(0)).get("id");
                    complainantEdit.setText((String) ((Map) ownerList.get(0))
                            .get("text"));
                    phoneEdit
                            .setText((String) ((Map) ownerList.get(0)).get("phone"));
                }
            } else {
                CommonUtils.showToast(this,
                        jsonObject.getString("Message"));
            }
        } else {
            // 提示获取信息失败
            CommonUtils.showToast(this, "获取投诉人失败，稍后重试");
        }
    }

    /***************
     * 处理 获取执行人 返回结果
     ***************/
    final void handleExecutorResponse() throws JSONException {
        if (executorResponse != null) {
            // 获取 JSONObject
            JSONObject jsonObject = new JSONObject(executorResponse);
            if (jsonObject.getBoolean("Result")) {
                // 获取 JSONObject
                jsonObject = jsonObject.getJSONObject("Data");
                // 获取 JSONArray
                JSONArray jsonArray = jsonObject
                        .getJSONArray("Items");

                // Each executor map holds "text" from NickName and "id" from ID, the same keys the
                // dialog adapter reads.
                executorList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map map = new HashMap();
                    map.put("text", jsonArray.getJSONObject(i).getString(
                            "NickName"));
                    map.put("id", jsonArray.getJSONObject(i).getString("ID"));
                    executorList.add(map);
                }

                // The picker opens only when at least one executor came back; an empty list
                // produces a toast instead.
                if (executorList.size() != 0) {
                    // 显示 选择执行人
                    showExecutorDialog();
                } else {
                    // 提示信息
                    CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
                }
            } else {
                CommonUtils.showToast(this,
                        jsonObject.getString("Message"));
            }
        } else {
            // 提示获取数据失败
            CommonUtils.showToast(this, "获取数据失败，稍后重试");
        }
    }

    /***********
     * 显示执行人选择
     **************/
    private void showExecutorDialog() {
        // The dialog and its adapter are created once over the executorList of that moment; later
        // calls only show it again.
        if (executorDialog == null) {
            // 通过AlertDialog.Builder这个类来实例化我们的一个AlertDialog的对象
            executorDialog = new AlertDialog.Builder(this).create();
            // AlertDialog有一个show()的方法,需要去显示一下,因为要给他设置一些布局
            executorDialog.show();
            // 注意,此处一定要放到show的后面
            Window window = executorDialog.getWindow();
            // The custom list layout replaces the default alert content, so the dialog shows only
            // the list.
            window.setContentView(R.layout.dialog_util_listview);
            ListView listView = (ListView) window
                    .findViewById(R.id.dialog_util_lv);
            SimpleAdapter adapter = new SimpleAdapter(this, executorList,
                    R.layout.dialog_simple_list_item_1,
                    new String[] {"text"},
                    new int[] {R.id.dialog_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ExecutorItemClick(this));
        } else {
            executorDialog.show();
        }
    }

    /********
     * 处理 创建工单 返回数据
     ********/
    final void handleCreateResponse() throws JSONException {
        if (createResponse != null) {
            // 获取 JSONObject
            JSONObject jsonObject = new JSONObject(createResponse);
            if (jsonObject.getBoolean("Result")) {
                // 提示创建成功
                CommonUtils.showToast(this, "创建成功");
                // The screen closes only on success; on failure it stays open with the entered
                // data so the user can retry.
                finish();
            } else {
                CommonUtils.showToast(this,
                        jsonObject.getString("Message"));
            }
        } else {
            // 提示创建失败
            CommonUtils.showToast(this, "创建失败，稍后重试！");
        }
    }

    /***********
     * 开线程 获取执行人
     ***********/
    final void requestExecutors() {
        new Thread(new ExecutorLoader(this)).start();
    }

    /********
     * 显示 弹出项目列表
     * @param v
     ******/
    final void showProjectPopup(View v) {
        // The popup is inflated on the first call; later calls just show the same popup again
        // under the anchor.
        if (projectPopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.pop_util_listview_2, null);
            projectListView = (ListView) layout.findViewById(R.id.pop_util_lv);

            projectListView.setAdapter(projectAdapter);

            // The anchor view goes to the constructor as the content, but setContentView below
            // replaces it with the inflated list.
            projectPopup = new PopupWindow(v);
            // The width matches the project row. Setting a background drawable together with
            // outside-touchable lets a tap outside dismiss the popup, and focusable lets the list
            // take focus and the back key.
            projectPopup.setWidth(projectText.getWidth());
            projectPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            projectPopup.setBackgroundDrawable(new BitmapDrawable());
            projectPopup.setOutsideTouchable(true);
            projectPopup.setFocusable(true);
            projectPopup.setContentView(layout);
            projectPopup.showAsDropDown(v, 0, 0);
            projectListView.setOnItemClickListener(new ProjectItemClick(this));
        } else {
            projectPopup.showAsDropDown(v, 0, 0);
        }
    }

    /**
     * 显示 弹出业主信息
     * @param v
     */
    final void showOwnerPopup(View v) {
        if (ownerPopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.pop_util_listview_2, null);
            ownerListView = (ListView) layout.findViewById(R.id.pop_util_lv);
            // If owners have not loaded yet, no adapter is attached now and ownerAdapter stays
            // null, so the else branch later re-attaches that same null.
            if (ownerList != null) {
                ownerAdapter = new SimpleAdapter(this, ownerList,
                        R.layout.sp_simple_list_item_1,
                        new String[] {"text"},
                        new int[] {R.id.sp_simple_list_item_1_tv});
                ownerListView.setAdapter(ownerAdapter);
            }

            ownerPopup = new PopupWindow(v);
            // The width follows the complainant box rather than the anchor view.
            ownerPopup.setWidth(complainantEdit.getWidth());
            ownerPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            ownerPopup.setBackgroundDrawable(new BitmapDrawable());
            ownerPopup.setOutsideTouchable(true);
            ownerPopup.setFocusable(true);
            ownerPopup.setContentView(layout);
            ownerPopup.showAsDropDown(v, 0, 0);
            ownerListView.setOnItemClickListener(new OwnerItemClick(this));
        } else {
            ownerListView.setAdapter(ownerAdapter);
            ownerPopup.showAsDropDown(v, 0, 0);
        }
    }

    /***********
     * 显示 弹出楼宇信息
     * @param v
     **********/
    final void showBuildingPopup(View v) {
        if (buildingPopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.pop_util_listview_2, null);
            buildingListView = (ListView) layout.findViewById(R.id.pop_util_lv);
            // Skipped when buildingList is null, leaving the list empty on this and every later
            // open.
            if (buildingList != null) {
                buildingAdapter = new SimpleAdapter(this, buildingList,
                        R.layout.sp_simple_list_item_1,
                        new String[] {"text"},
                        new int[] {R.id.sp_simple_list_item_1_tv});
                buildingListView.setAdapter(buildingAdapter);
            }

            buildingPopup = new PopupWindow(v);
            buildingPopup.setWidth(buildingText.getWidth());
            buildingPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            buildingPopup.setBackgroundDrawable(new BitmapDrawable());
            buildingPopup.setOutsideTouchable(true);
            buildingPopup.setFocusable(true);
            buildingPopup.setContentView(layout);
            buildingPopup.showAsDropDown(v, 0, 0);
            buildingListView.setOnItemClickListener(new BuildingItemClick(this));
        } else {
            buildingListView.setAdapter(buildingAdapter);
            buildingPopup.showAsDropDown(v, 0, 0);
        }
    }

    /*********
     * 显示 弹出房屋信息
     * @param v
     ********/
    private void showHousePopup(View v) {
        if (housePopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.pop_util_listview_2, null);
            houseListView = (ListView) layout.findViewById(R.id.pop_util_lv);
            // Skipped when houseList is null, leaving the list empty on this and every later open.
            if (houseList != null) {
                houseAdapter = new SimpleAdapter(this, houseList,
                        R.layout.sp_simple_list_item_1,
                        new String[] {"text"},
                        new int[] {R.id.sp_simple_list_item_1_tv});
                houseListView.setAdapter(houseAdapter);
            }

            housePopup = new PopupWindow(v);
            housePopup.setWidth(houseText.getWidth());
            housePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            housePopup.setBackgroundDrawable(new BitmapDrawable());
            housePopup.setOutsideTouchable(true);
            housePopup.setFocusable(true);
            housePopup.setContentView(layout);
            housePopup.showAsDropDown(v, 0, 0);
            houseListView.setOnItemClickListener(new HouseItemClick(this));
        } else {
            houseListView.setAdapter(houseAdapter);
            housePopup.showAsDropDown(v, 0, 0);
        }
    }

    /***********
     * 解析 详情数据
     ***********/
    private void parseDetail() {
        try {
            JSONObject jsonObject = new JSONObject(detailJson);
            if (jsonObject != null) {
                // The five ids are read in order; a missing key throws and leaves the remaining
                // ids null.
                recordId = jsonObject.getString("Id");
                workId = jsonObject.getString("WorkId");
                flowId = jsonObject.getString("FlowId");
                nodeId = jsonObject.getString("NodeId");
                fId = jsonObject.getString("FId");

                // Only StepId 1 triggers a detail request. For other steps the form keeps the
                // dictionary defaults set earlier in loadInitialData.
                if (jsonObject.getInt("StepId") == 1) {
                    loadingHelper.show();
                    requestDetail();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the photo strip; cancelled camera or picker results are
        // dropped here.
        if (resultCode == Activity.RESULT_OK) {
            photoListView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrm_creat_work_type_b);

        initViews();
        loadInitialData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /* 处理 上传附件 返回结果 */
    @SuppressWarnings({
        "unchecked", "rawtypes"
    })
    final void handleUploadResponse() throws JSONException {
        if (uploadResponse != null) {
            // 获取 JSONObject
            JSONObject jsonObject = new JSONObject(uploadResponse);
            if (jsonObject.getBoolean("Result")) {
                // The ID of the first Data element is added to both uploadedIds and
                // uploadedFileArray; both must be non-null before the first upload.
                uploadedIds
                        .add(jsonObject.getJSONArray("Data")
                                .getJSONObject(0).getString("ID"));
                uploadedFileArray.put(jsonObject
                        .getJSONArray("Data").getJSONObject(0)
                        .getString("ID"));
                // For three pending files, the index moves 0 to 1 and uploads again, 1 to 2 and
                // uploads again, then 2 to 3, which equals size, so submitWork runs.
                uploadIndex += 1;
                if (uploadIndex < pendingFiles.size())
                    uploadNextFile();
                else {
                    submitWork();
                }
            } else {
                // Failure resets the index to 0 so a retry starts again from the first file,
                // although ids collected so far stay in both lists. The loading indicator is
                // dismissed only on failure; on success it stays up through the submit.
                uploadResponse = null;
                uploadIndex = 0;
                CommonUtils.showToast(this,
                        jsonObject.getString("Message"));
                loadingHelper.dismiss();
            }
        } else {
            uploadResponse = null;
            uploadIndex = 0;
            CommonUtils.showToast(this, "上传附件失败，稍后重试");
            loadingHelper.dismiss();
        }
    }
}
