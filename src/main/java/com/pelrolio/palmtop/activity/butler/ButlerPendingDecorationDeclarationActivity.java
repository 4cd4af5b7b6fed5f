/*
 * Drives a form for declaring a decoration from a pending butler work item. It binds the form
 * widgets, preselects the first entry of each lookup list from the local data dictionary, and
 * starts background threads that fetch the item's details, owners and executors and send the
 * submission. The handle methods parse raw JSON strings held in fields such as detailResponse and
 * write the results into the widgets. handleDetail can start an executor request for the returned
 * management, and handleExecutors opens a pick list dialog when that list is not empty. Widgets
 * must exist before initData or any handler writes to them.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.DbHelper;
import com.pelrolio.palmtop.util.ValueSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButlerPendingDecorationDeclarationActivity extends com.pelrolio.palmtop.util.BaseActivity {
    private ImageView backIv;
    private TextView nicknameTv;
    private CheckBox typeCheckBox;
    LinearLayout typeLayout;
    private ListView popupListView;
    /**
     * 表单控件
     */
    private TextView projectNameTv;
    private TextView buildingNameTv;
    private TextView houseNumTv;
    EditText applicantEt;
    TextView applyDateTv;
    EditText contactPhoneEt;
    TextView applicantPickTv;
    EditText decorationNameEt;
    EditText decorationNoEt;
    EditText ownerEt;
    TextView ownerPhoneTv;
    EditText ownerContactEt;
    EditText projectNameEt;
    TextView decorationTypeTv;
    EditText decorationScopeEt;
    TextView beginDateTv;
    TextView endDateTv;
    EditText siteOwnerEt;
    EditText siteContactEt;
    EditText siteContractEt;
    TextView applicantPhoneTv;
    EditText contentEt;
    TextView clearWayTv;
    EditText remarkEt;
    TextView payTypeTv;
    private TextView statusTv;
    EditText inspectionFreqEt;
    TextView executorTv;
    private Button submitButton;

    /**
     * Built on the first showDropDown call and then reused, so every later drop-down reuses the
     * same window and list view.
     */
    PopupWindow popupWindow = null;
    ValueSelector applicantSelector = null;
    ValueSelector ownerSelector = null;
    ValueSelector phoneSelector = null;
    ValueSelector executorSelector = null;
    /**
     * Rows for the drop-down popup. Each row is a map whose "text" value is shown. It is read only
     * when the popup is first built.
     */
    ArrayList dropDownItems;
    private SimpleAdapter popupAdapter;
    /**
     * 装修类型
     * decorationTypeTv
     */
    ArrayList decorationTypes = null;
    /**
     * 清运方式
     * clearWayTv
     */
    ArrayList clearWays = null;
    /**
     * 缴纳类型
     * payTypeTv
     */
    ArrayList payTypes = null;
    /**
     * Owner rows from handleOwners, as maps with "text", "id" and, when the server sent any,
     * "phone" (the first number only).
     */
    private ArrayList owners = null;
    /**
     * Executor rows from handleExecutors, as maps with "text" (nickname) and "id". They feed the
     * executor dialog's adapter.
     */
    private ArrayList executors = null;
    /**
     * 创建工单反馈内容
     */
    String createResponse = null;
    String nickName = null;
    String userId = null;
    /**
     * 房屋的Id
     */
    String houseInfoId = null;
    /**
     * 业主id
     * applicantEt
     */
    String customerId = null;
    /**
     * Raw JSON from the executor request. handleExecutors treats null as a failed request.
     */
    String executorsResponse = null;
    String ownerId = null;
    /**
     * 装修类型id
     * decorationTypeTv
     */
    String decorationTypeId = null;
    /**
     * 清运方式id
     * clearWayTv
     */
    String clearWayId = null;
    /**
     * 缴纳类型id
     * payTypeTv
     */
    String payTypeId = null;
    String statusId = null;
    private DbHelper dbHelper;
    /**
     * Raw JSON from the owner request. handleOwners treats null as a failed request.
     */
    String ownersResponse = null;
    String houseId = null;
    String ownerPhone = null;
    /**
     * Created on the first non-empty executor result and reused, so its adapter keeps the
     * executors list from that first creation.
     */
    Dialog executorDialog = null;
    /**
     * Assigned at the end of initData. handleDetail needs it to normalise the server's date
     * strings to yyyy-MM-dd.
     */
    private SimpleDateFormat dateFormat = null;
    /**
     * Starts as an empty string and is replaced only when the detail response has a non-empty
     * CreatedTime.
     */
    String createdTime = "";
    /**
     * Raw JSON from the detail request. handleDetail treats null as a failed request and shows a
     * retry toast.
     */
    String detailResponse = null;
    com.pelrolio.palmtop.util.LoadingHelper progressHelper = null;
    String userIdCopy = null;
    String phone = null;
    String projectId = null, buildingId = null;
    String executorId = null;
    com.pelrolio.palmtop.activity.butler.model.ButlerPendingWork pendingWork;
    String pendingSource = null;
    Handler uiHandler = new UiHandler(this);

    /**
     * 初始化控件对象
     */
    private void initViews() {
        // The title and back arrow come from a shared title bar layout. The rest of the ids belong
        // to activity_ocrm_creat_work_type_e, which onCreate sets just before this runs.
        TextView title = (TextView) findViewById(R.id.util_title_tv);
        title.setText(getString(R.string.butler_decoration_declaration));
        backIv = (ImageView) findViewById(R.id.util_title_back_iv);
        backIv.setVisibility(View.VISIBLE);
        typeCheckBox = (CheckBox) findViewById(R.id.ocrm_creat_work_type_e_cb);
        typeLayout = (LinearLayout) findViewById(R.id.ocrm_creat_work_type_e_ll);
        applicantEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_tveta);
        projectNameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvba);
        buildingNameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvbb);
        houseNumTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvbc);
        applyDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvc);
        decorationTypeTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvd);
        beginDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tve);
        endDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvf);
        clearWayTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvg);
        nicknameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvh);
        ownerPhoneTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvi);
        executorTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvj);
        payTypeTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvk);
        applicantPhoneTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvl);
        statusTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvm);
        contactPhoneEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_eta);
        decorationNameEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etb);
        decorationNoEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etc);
        ownerEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etd);
        ownerContactEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_ete);
        projectNameEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etf);
        decorationScopeEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etg);
        siteContactEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_eth);
        remarkEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_eti);
        contentEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etj);
        siteOwnerEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etk);
        siteContractEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etl);
        submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_e_btn);
        applicantPickTv = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvn);
        inspectionFreqEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etn);
    }

    /**
     * 显示下拉列表，依附于View view显示
     *
     * @param view 依附View
     */
    final void showDropDown(View view) {
        // The first call inflates the list and builds the window. Later calls only reattach
        // popupAdapter and anchor the same window under the new view.
        if (popupWindow == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
            popupListView = (ListView) layout.findViewById(R.id.pop_util_lv);
            // With no rows at first build, the list gets no adapter here. A later call then
            // attaches whatever popupAdapter holds at that time.
            if (dropDownItems != null) {
                popupAdapter = new SimpleAdapter(this, dropDownItems, R.layout.sp_simple_list_item_1, new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv});
                popupListView.setAdapter(popupAdapter);
            }

            popupWindow = new PopupWindow(view);
            // The popup matches applicantPickTv's width whichever view it hangs from. If that view
            // has not been laid out yet, the width is 0.
            popupWindow.setWidth(applicantPickTv.getWidth());
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set together with outside-touch and focus, which lets a tap
            // outside or the back key close the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);//设置点击空白区域pop消失
            popupWindow.setFocusable(true);
            popupWindow.setContentView(layout);
            popupWindow.showAsDropDown(view, 0, 0);
            // The click listener is set once, at build time, and serves every later showing.
            popupListView.setOnItemClickListener(new PopupItemClickListener(this));
        } else {
            popupListView.setAdapter(popupAdapter);
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 根据物业管理处id获取管理处下的所有分配人
     *
     * @param managementId
     */
    private void requestExecutors(String managementId) {
        // Runs on a new thread so the request does not block the UI thread. managementId is the
        // Management value from the detail response.
        new Thread(new RequestExecutorsTask(this, managementId)).start();
    }

    /**
     * 初始化数据库对象，装修类型列表、清运方式、缴纳类型
     */
    private void initData() {
        // Reads the signed-in user's nickname and id from the private user_info preferences. Both
        // are null if never stored, so the nickname label is then blank.
        progressHelper = new com.pelrolio.palmtop.util.LoadingHelper(this);
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        nickName = sp.getString("NickName", null);
        nicknameTv.setText(nickName);
        userId = sp.getString("UserId", null);
        userIdCopy = userId;
        dbHelper = new DbHelper(this);
        // Each lookup list holds the children of a named data_dict node in Level order. The first
        // child becomes the default, with its text shown and its id kept for submission.
        decorationTypes = dbHelper.queryList("select ID,Code,Text from data_dict where ID_Parent = " +
                "(select ID from data_dict where Code ='DecorationTypes') order by Level");
        // An empty or null list leaves the label untouched and the id null, so the form can still
        // show but carries no default type.
        if (decorationTypes != null && decorationTypes.size() > 0) {
            decorationTypeTv.setText((CharSequence) ((Map) decorationTypes.get(0)).get("text"));
            decorationTypeId = (String) ((Map) decorationTypes.get(0)).get("id");
        }
        // The pending work item comes from the launching intent under "butlerPendingWork".
        pendingWork = (com.pelrolio.palmtop.activity.butler.model.ButlerPendingWork)getIntent().getSerializableExtra("butlerPendingWork");
        // The detail request starts here, before the clear-way and pay-type defaults and
        // dateFormat are set below.
        requestDetail();
        clearWays = dbHelper.queryList("select ID,Code,Text from data_dict where ID_Parent = " +
                "(select ID from data_dict where Code ='ClearWays') order by Level");
        if (clearWays != null && clearWays.size() > 0) {
            clearWayId = (String) ((Map) clearWays.get(0)).get("id");
            clearWayTv.setText((CharSequence) ((Map) clearWays.get(0)).get("text"));
        }
        payTypes = dbHelper.queryList("select ID,Code,Text from data_dict where ID_Parent = " +
                "(select ID from data_dict where Code ='PayTypes') order by Level");
        if (payTypes != null && payTypes.size() > 0) {
            payTypeId = (String) ((Map) payTypes.get(0)).get("id");
            payTypeTv.setText((CharSequence) ((Map) payTypes.get(0)).get("text"));
        }
        // The status id is found by its display text. The label is filled only when such a row
        // exists, otherwise statusId stays empty and the label keeps its layout text.
        statusId = dbHelper.queryString("select ID from data_dict where Text='受理中'");
        if (!com.pelrolio.palmtop.util.CommonUtils.isEmpty(statusId)) {
            statusTv.setText("受理中");
        }
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Fetches the declaration details on a background thread. Its result is read from
     * detailResponse by handleDetail.
     */
    private void requestDetail() {
        new Thread(new RequestDetailTask(this)).start();
    }

    /**
     * 给控件设置监听器
     */
    private void bindListeners() {
        // Each listener gets this activity so it can reach the fields and methods here.
        backIv.setOnClickListener(new BackClickListener(this));
        typeCheckBox.setOnCheckedChangeListener(new TypeCheckedListener(this));
        applicantPickTv.setOnClickListener(new ApplicantPickClickListener(this));
        decorationTypeTv.setOnClickListener(new DecorationTypeClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        clearWayTv.setOnClickListener(new ClearWayClickListener(this));
        payTypeTv.setOnClickListener(new PayTypeClickListener(this));
        decorationScopeEt.setOnFocusChangeListener(new DecorationScopeFocusListener(this));
        siteContactEt.setOnFocusChangeListener(new SiteContactFocusListener(this));

        // Date pickers are attached to four labels, including ownerPhoneTv and applicantPhoneTv,
        // as the code stands.
        new com.pelrolio.palmtop.util.DatePickerHelper(this,beginDateTv,false);
        new com.pelrolio.palmtop.util.DatePickerHelper(this,endDateTv,false);
        new com.pelrolio.palmtop.util.DatePickerHelper(this,ownerPhoneTv,false);
        new com.pelrolio.palmtop.util.DatePickerHelper(this,applicantPhoneTv,false);
    }

    /**
     * 提交表单时，验证表单
     *
     * @return true表示表单不完整，false表示表单完整
     */
    final boolean validateForm() {
        // flag starts true (incomplete) and becomes false only in the one branch that passes every
        // check. Each earlier branch shows one toast and stops at the first failure.
        boolean flag = true;
        if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(projectNameTv.getText().toString())){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"物业项目不能为空");
        }else if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(buildingNameTv.getText().toString())){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"建筑结构不能为空");
        }else if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(houseNumTv.getText().toString())){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"房号不能为空");
        }else if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(applicantEt.getText().toString())){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"申报人不能为空");
        }else if(!com.pelrolio.palmtop.util.CommonUtils.isPhoneNumber(contactPhoneEt.getText().toString())) {
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"联系电话不正确");
        }else if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(projectNameEt.getText().toString())){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"装修项目名称不能为空");
        }else if(com.pelrolio.palmtop.util.CommonUtils.chineseLength(projectNameEt.getText().toString()) > 20){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"装修项目名称不能超过20个中文字符");
        }else if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(ownerContactEt.getText().toString()) &&
                !com.pelrolio.palmtop.util.CommonUtils.isPhoneNumber(ownerContactEt.getText().toString())){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"单位负责人电话不正确");
        }else if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(beginDateTv.getText().toString())){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"施工开始日期不能为空");
        }else if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(endDateTv.getText().toString())){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"施工结束日期不能为空");
        }else if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(siteContractEt.getText().toString()) &&
                !com.pelrolio.palmtop.util.CommonUtils.isPhoneNumber(siteContractEt.getText().toString())){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"装修现场负责人电话不正确");
        }else if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(contentEt.getText().toString())){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"装修内容不能为空");
        }else if(com.pelrolio.palmtop.util.CommonUtils.chineseLength(contentEt.getText().toString()) > 200){
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"装修内容不能超过200个中文字符");
        }else if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(inspectionFreqEt.getText().toString()) &&
                com.pelrolio.palmtop.util.CommonUtils.isNumeric(inspectionFreqEt.getText().toString())){
            flag = false;
        }else{
            com.pelrolio.palmtop.util.CommonUtils.showToast(this,"巡查频率必须是数字");
        }
        return flag;
    }

    /**
     * 向服务器发送提交请求
     */
    final void requestSubmit() {
        // Sends the form on a background thread. handleSubmitResult later reads the reply from
        // createResponse.
        new Thread(new SubmitTask(this)).start();
    }

    /**
     * 向服务器发送获取申报人的请求
     */
    final void requestOwners() {
        // Fetches applicants on a background thread. handleOwners later reads the reply from
        // ownersResponse.
        new Thread(new OwnersTask(this)).start();
    }

    /**
     * 处理申报内容请求的返回结果
     *
     * @throws JSONException
     */
    final void handleDetail() throws JSONException {
        // Parsing uses getBoolean and getString, so a missing key or a non-JSON body throws a
        // JSONException to the caller instead of showing a toast.
        if (detailResponse != null) {
            JSONObject data = null;
            JSONObject responseObj = new JSONObject(detailResponse);
            if (responseObj.getBoolean("Result")) {
                data = responseObj.getJSONObject("Data");
                projectNameTv.setText(data.getString("ProjectName"));
                // Fields filled from the server get the gray background. Applicant and contact
                // phone are also disabled so they can't be edited.
                projectNameTv.setBackgroundResource(R.drawable.set_gray_side_select);
                buildingNameTv.setText(data.getString("BuildingName"));
                buildingNameTv.setBackgroundResource(R.drawable.set_gray_side_select);
                houseInfoId = data.getString("HouseInfoId");
                houseNumTv.setText(data.getString("HouseNum"));
                houseNumTv.setBackgroundResource(R.drawable.set_gray_side_select);
                // Optional text fields are overwritten only when the server value is non-empty, so
                // an empty value keeps what the widget already shows.
                if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("CustomerName"))){
                    applicantEt.setText(data.getString("CustomerName"));
                }
                applicantEt.setBackgroundResource(R.drawable.set_gray_side_select);
                applicantEt.setEnabled(false);
                customerId = data.getString("CustomerId");
                contactPhoneEt.setText(data.getString("CustomerPhoneNumber"));
                contactPhoneEt.setBackgroundResource(R.drawable.set_gray_side_select);
                contactPhoneEt.setEnabled(false);
                try {
                    if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("ApplyDate"))){
                        // Parsing and re-formatting trims a value to its date part. For a value
                        // shaped like date followed by a time, parse(String) reads the leading
                        // yyyy-MM-dd and ignores the rest, so only the date is shown. A value that
                        // can't be parsed is logged and leaves the label unchanged.
                        applyDateTv.setText(dateFormat.format(dateFormat.parse(data.getString("ApplyDate"))));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                applyDateTv.setBackgroundResource(R.drawable.set_gray_side_select);
                if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("DecorationName"))){
                    decorationNameEt.setText(data.getString("DecorationName"));
                }
                decorationNameEt.setFocusable(true);
                if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("DecorationNo"))){
                    decorationNoEt.setText(data.getString("DecorationNo"));
                }
                if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("Owner"))){
                    ownerEt.setText(data.getString("Owner"));
                }
                if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("OwnerContact"))){
                    ownerContactEt.setText(data.getString("OwnerContact"));
                }
                // Unlike the optional fields, DecProjectName is always written, even when empty.
                projectNameEt.setText(data.getString("DecProjectName"));
                try {
                    if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("BeginDate"))){
                        beginDateTv.setText(dateFormat.format(dateFormat.parse(data.getString("BeginDate"))));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("EndDate"))){
                        endDateTv.setText(dateFormat.format(dateFormat.parse(data.getString("EndDate"))));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("SiteOwner"))){
                    siteOwnerEt.setText(data.getString("SiteOwner"));
                }
                if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("SiteContract"))){
                    siteContractEt.setText(data.getString("SiteContract"));
                }
                if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("Content"))){
                    contentEt.setText(data.getString("Content"));
                }
                if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("CreatedTime"))){
                    createdTime = data.getString("CreatedTime");
                }
                // A non-empty Management starts the executor request. With no management, no
                // executor list is loaded.
                if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(data.getString("Management"))){
                    requestExecutors(data.getString("Management"));
                }
            } else {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, responseObj.getString("Message"));
            }
        } else {
            com.pelrolio.palmtop.util.CommonUtils.showToast(this, "装修申报内容获取失败，稍后重试");
        }
    }

    /**
     * 处理“获取申报人”请求返回的结果
     *
     * @throws JSONException
     */
    final void handleOwners() throws JSONException {
        if (ownersResponse != null) {
            JSONObject responseObj = new JSONObject(ownersResponse), data = null;
            if (responseObj.getBoolean("Result")) {
                data = responseObj.getJSONObject("Data");
                // Every item becomes a map with text, id and, only if OwnerPhones is non-empty,
                // the first phone number.
                JSONArray owners1 = data.getJSONArray("Items");
                owners = new ArrayList();
                for (int i = 0; i < owners1.length(); i++) {
                    JSONObject owner = owners1.getJSONObject(i);
                    Map map = new HashMap();
                    map.put("text", owner.getString("OwnerName"));
                    map.put("id", owner.getString("OwnerId"));
                    JSONArray phones = owner.getJSONArray("OwnerPhones");
                    if (phones.length() > 0) {
                        map.put("phone", phones.getString(0));
                    }
                    owners.add(map);
                }
                // The first owner is preselected. If that owner had no phone, the map has no phone
                // key, so null is passed to contactPhoneEt.setText.
                if (owners.size() > 0) {
                    customerId = (String) ((Map) owners.get(0)).get("id");
                    applicantEt.setText((CharSequence) ((Map) owners.get(0)).get("text"));
                    contactPhoneEt.setText((CharSequence)((Map) owners.get(0)).get("phone"));
                }
            } else {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, responseObj.getString("Message"));
            }
        } else {
            com.pelrolio.palmtop.util.CommonUtils.showToast(this, "获取申报人失败，稍后重试");
        }
    }

    /**
     * 处理“获取执行人”请求返回的结果
     *
     * @throws JSONException
     */
    final void handleExecutors() throws JSONException {
        if (executorsResponse != null) {
            JSONObject responseObj = new JSONObject(executorsResponse), data = null;
            if (responseObj.getBoolean("Result")) {
                data = responseObj.getJSONObject("Data");
                // The Items array holds user records. Only NickName and ID are kept, as the "text"
                // and "id" of each row.
                JSONArray nickNames = data.getJSONArray("Items");
                executors = new ArrayList();
                for (int i = 0; i < nickNames.length(); i++) {
                    Map map = new HashMap();
                    map.put("text", nickNames.getJSONObject(i).getString("NickName"));
                    map.put("id", nickNames.getJSONObject(i).getString("ID"));
                    executors.add(map);
                }
                // An empty list shows a toast instead of the dialog, so executorDialog is never
                // built around an empty adapter.
                if (executors.size() == 0) {
                    com.pelrolio.palmtop.util.CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
                } else {
                    showExecutorDialog();
                }
            } else {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, responseObj.getString("Message"));
            }
        } else {
            com.pelrolio.palmtop.util.CommonUtils.showToast(this, "获取分配人员列表失败，稍后重试");
        }
    }

    /**
     * 显示执行人选择列表Dialog
     */
    private void showExecutorDialog() {
        if (executorDialog == null) {
            // show() comes before setContentView because an AlertDialog sets up its own content
            // when it is first shown. Content set earlier would be replaced.
            executorDialog = new AlertDialog.Builder(this).create();
            executorDialog.show();
            Window window = executorDialog.getWindow();
            window.setContentView(R.layout.dialog_util_listview);
            ListView executorListView = (ListView) window.findViewById(R.id.dialog_util_lv);
            SimpleAdapter executorAdapter = new SimpleAdapter(this, executors, R.layout.dialog_simple_list_item_1,
                    new String[]{"text"}, new int[]{R.id.dialog_simple_list_item_1_tv});
            executorListView.setAdapter(executorAdapter);
            // Row clicks go to ExecutorItemClickListener, which gets this activity so it can reach
            // the row's executor.
            executorListView.setOnItemClickListener(new ExecutorItemClickListener(this));
        } else {
            // A dialog that already exists is shown again as built. Rows loaded after it was first
            // created are not rebound here.
            executorDialog.show();
        }
    }

    /**
     * 处理提交表单请求的结果
     *
     * @throws JSONException
     */
    final void handleSubmitResult() throws JSONException {
        // Only a parsed Result of true closes the activity. A false result shows the server's
        // Message and keeps the form open for another try.
        if (createResponse != null) {
            JSONObject responseObj = new JSONObject(createResponse);
            if (responseObj.getBoolean("Result")) {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, "创建成功");
                finish();
            } else {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, responseObj.getString("Message"));
            }
        } else {
            com.pelrolio.palmtop.util.CommonUtils.showToast(this, "创建请求失败稍后重试！");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because every findViewById there looks in it.
        // initData fills views, so it runs after initViews, and listeners are bound last.
        setContentView(R.layout.activity_ocrm_creat_work_type_e);
        initViews();
        initData();
        bindListeners();
    }
}
