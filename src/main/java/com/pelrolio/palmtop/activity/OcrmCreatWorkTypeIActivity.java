/*
 * Builds a hot-work declaration form (its messages name 动火申报). The form opens blank, or tied to an
 * existing record when the launching Intent carries a "detail" JSON extra. onCreate runs
 * initViews, initData and bindListeners in that order. initData reads the current user from the
 * user_info preferences and starts background tasks for the record detail and the project list.
 * The fill methods parse JSON held in the *Response fields into list-of-map rows, form text and
 * follow-up loads such as loadExecutors. The project, decoration, building and house pickers are
 * popups built once and reused, and the fromDetail and skipAutoFill flags stop the first project
 * and decoration fills from overwriting values taken from a detail record.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ApprovalAdapter;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.ApprovalItem;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;

/**
 * Many fields and methods are package-private rather than private, so the listener, task and
 * handler classes built with this activity in the same package can reach them.
 */
public class OcrmCreatWorkTypeIActivity extends BaseActivity {
    private ListView houseListView;

    /**
     * Assigned in this class only by fillDetail, where it selects the house rows queried from the
     * local database.
     */
    private String buildingId;

    private ImageView backImageView;

    DbHelper dbHelper;

    private Button submitButton;

    SimpleAdapter houseAdapter;

    /**
     * Created in initData and shown there before any loader thread starts.
     */
    LoadingHelper dataLoader = null;

    PopupWindow projectPopup;

    PopupWindow decorationPopup = null;

    private ListView buildingListView;

    PopupWindow buildingPopup = null;

    PopupWindow housePopup = null;

    TextView submitDateView;

    private TextView submitterView;

    TextView projectNameView;

    TextView decorationView;

    private SimpleAdapter buildingAdapter;

    TextView applyDateView;

    EditText ownerNameEdit;

    TextView beginDateView;

    EditText contactEdit;

    TextView endDateView;

    TextView buildingView;

    TextView houseView;

    EditText fireUnitEdit;

    EditText fireOwnerEdit;

    EditText ownerContactEdit;

    EditText locationEdit;

    EditText siteOwnerEdit;

    EditText siteContactEdit;

    EditText contentEdit;

    EditText commitmentEdit;

    /**
     * Rows with "text" (NickName) and "id" (ID) built by fillExecutors, and the data behind the
     * executor dialog.
     */
    private ArrayList executorList = null;

    /**
     * Rows keyed id, text, houseId, houseNum, telphone, ownerName and ownerId, built by
     * fillDecorations. The "text" key is the one shown in the popup.
     */
    ArrayList decorationList = null;

    private ApprovalAdapter approvalAdapter;

    private ListView approvalListView;

    /**
     * Stays null until fillProjects parses a successful response; showProjectPopup will not build
     * its popup while it is null.
     */
    private ArrayList projectList = null;

    /**
     * Rows read by the "id" and "text" keys, filled from dbHelper.queryBuildings with the rows for
     * one project.
     */
    ArrayList buildingList = null;

    /**
     * Rows read by the "id" and "text" keys, filled from dbHelper.queryHouses for one building,
     * either in fillProjects or in fillDetail.
     */
    ArrayList houseList = null;

    String userId = null;

    /**
     * Raw JSON text of the create reply. A null value makes handleCreateResult show a failure
     * toast instead of parsing.
     */
    String createResponse = null;

    String pendingData = null;

    /**
     * Raw JSON read by fillExecutors; null is reported with a toast rather than parsed.
     */
    String executorResponse = null;

    String houseId = null;

    /**
     * Raw JSON read by fillProjects; null leads to the "project data failed" toast.
     */
    String projectResponse = null;

    String projectId = null;

    private String nickName = null;

    String decorationId = null;

    /**
     * Raw JSON read by fillDecorations; null leads to a toast, and skipAutoFill is still cleared.
     */
    String decorationResponse = null;

    /**
     * Raw JSON read by fillDetail; only the first element of Data.Items is used.
     */
    String detailResponse = null;

    /**
     * fId, nodeId, workId, flowId and id are copied from the "detail" extra by parseDetail before
     * loadDetail starts.
     */
    String fId = null;

    String nodeId = null;

    String workId = null;

    String flowId = null;

    String id = null;

    /**
     * Must run first, because initData and bindListeners dereference the view fields assigned
     * here. The title keeps its layout text unless the Intent has a "name" extra.
     */
    private void initViews() {
        TextView title = (TextView) findViewById(R.id.util_title_tv);
        Intent intent = getIntent();
        if (intent.hasExtra("name")) {
            title.setText(intent.getStringExtra("name"));
        }
        backImageView = (ImageView) findViewById(R.id.util_title_back_iv);
        backImageView.setVisibility(View.VISIBLE);
        projectNameView = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tv);
        decorationView = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tva);
        ownerNameEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_i_tvc);
        applyDateView = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvd);
        beginDateView = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tve);
        endDateView = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvf);
        submitterView = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvg);
        submitDateView = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvh);
        contactEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_i_eta);
        fireUnitEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etb);
        fireOwnerEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etc);
        ownerContactEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etd);
        locationEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_i_ete);
        siteOwnerEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etf);
        siteContactEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etg);
        contentEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_i_eth);
        commitmentEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_i_eti);
        buildingView = (TextView) findViewById(R.id.ocrm_creat_work_type_i_jzjg);
        houseView = (TextView) findViewById(R.id.ocrm_creat_work_type_i_fcxx);
        approvalListView = (ListView) findViewById(R.id.ocrm_creat_work_type_i_lv);
        submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_i_btn);
    }

    /**
     * On the first call, inflates the list popup, sizes it to houseView's width and attaches the
     * item listener. Later calls reattach the stored houseAdapter and show the same popup again.
     * If houseList is null at the first call, no adapter is created, so houseAdapter stays null.
     */
    final void showHousePopup(View anchor) {
        if (housePopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.pop_util_listview_2, null);
            houseListView = (ListView) layout.findViewById(R.id.pop_util_lv);
            if (houseList != null) {
                houseAdapter = new SimpleAdapter(this, houseList, R.layout.sp_simple_list_item_1,
                        new String[] {
                            "text"
                        }, new int[] {
                            R.id.sp_simple_list_item_1_tv
                        });
                houseListView.setAdapter(houseAdapter);
            }
            housePopup = new PopupWindow(anchor);
            housePopup.setWidth(houseView.getWidth());
            housePopup.setHeight(LayoutParams.WRAP_CONTENT);
            // On older Android releases a PopupWindow needs a background drawable for outside
            // touches and the back key to dismiss it, so an empty BitmapDrawable is set together
            // with outside-touchable and focusable.
            housePopup.setBackgroundDrawable(new BitmapDrawable());
            housePopup.setOutsideTouchable(true);
            housePopup.setFocusable(true);
            housePopup.setContentView(layout);
            housePopup.showAsDropDown(anchor, 0, 0);
            houseListView.setOnItemClickListener(new HouseItemClickListener4(this));
        } else {
            // Re-setting the adapter refreshes the rows from houseAdapter's list before the cached
            // popup is shown again.
            houseListView.setAdapter(houseAdapter);
            housePopup.showAsDropDown(anchor, 0, 0);
        }
    }

    /**
     * One shared pattern used both to format the current time and to normalise server dates. It is
     * created in initData, so the fill methods depend on initData having run.
     */
    private SimpleDateFormat dateFormat = null;

    private void initData() {
        dataLoader = new LoadingHelper(this);
        dbHelper = new DbHelper(this);
        SharedPreferences infoSharedPreferences = getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        userId = infoSharedPreferences.getString("UserId", null);
        submitterView.setText(infoSharedPreferences.getString("NickName", ""));

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Format.format accepts a Number and treats it as epoch milliseconds, so the boxed
        // currentTimeMillis prints today's date as yyyy-MM-dd.
        submitDateView.setText(dateFormat.format(Long.valueOf(System.currentTimeMillis())));

        dataLoader.show();
        Intent intent = getIntent();
        // The flags are set before loadProjects starts any thread. This lets the first project and
        // decoration fills see that the form belongs to an existing record.
        if (intent.hasExtra("detail")) {
            detailJson = intent.getStringExtra("detail");
            fromDetail = true;
            skipAutoFill = true;
            parseDetail();
        }
        loadProjects();
    }

    /**
     * Same build-once pattern as showHousePopup, sized to buildingView. When buildingList is null
     * on the first call, the list gets no adapter and buildingAdapter stays null.
     */
    private void showBuildingPopup(View anchor) {
        if (buildingPopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.pop_util_listview_2, null);
            buildingListView = (ListView) layout.findViewById(R.id.pop_util_lv);
            if (buildingList != null) {
                buildingAdapter = new SimpleAdapter(this, buildingList,
                        R.layout.sp_simple_list_item_1, new String[] {
                            "text"
                        },
                        new int[] {
                            R.id.sp_simple_list_item_1_tv
                        });
                buildingListView.setAdapter(buildingAdapter);
            }
            buildingPopup = new PopupWindow(anchor);
            buildingPopup.setWidth(buildingView.getWidth());
            buildingPopup.setHeight(LayoutParams.WRAP_CONTENT);
            buildingPopup.setBackgroundDrawable(new BitmapDrawable());
            buildingPopup.setOutsideTouchable(true);
            buildingPopup.setFocusable(true);
            buildingPopup.setContentView(layout);
            buildingPopup.showAsDropDown(anchor, 0, 0);
            buildingListView.setOnItemClickListener(new BuildingItemClickListener4(this));
        } else {
            buildingListView.setAdapter(buildingAdapter);
            buildingPopup.showAsDropDown(anchor, 0, 0);
        }
    }

    /**
     * getString throws JSONException when any of the five keys is missing. The exception is caught
     * and printed, and in that case loadDetail is never started.
     */
    private void parseDetail() {
        try {
            JSONObject json = new JSONObject(detailJson);
            if (json != null) {
                id = json.getString("Id");
                workId = json.getString("WorkId");
                flowId = json.getString("FlowId");
                nodeId = json.getString("NodeId");
                fId = json.getString("FId");
                loadDetail();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True while opening an existing record. fillProjects then skips choosing the first project
     * and resets the flag to false, so later project loads auto-select again.
     */
    boolean fromDetail = false;
    
    /**
     * Makes the next fillDecorations keep the decoration and owner values from the detail.
     * fillDecorations clears it at its end whatever the outcome, so only one load is affected.
     */
    boolean skipAutoFill = false;

    /**
     * The popup and its list are built once. If projectList is still null, a toast shows and the
     * popup is built on a later call.
     */
    final void showProjectPopup(View anchor) {
        if (projectPopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.pop_util_listview, null);
            ListView listView = (ListView) layout.findViewById(R.id.pop_util_listview_lv);
            if (projectList == null) {
                CommonUtils.showToast(this, "物业项目为空,请检查网络");
                return;
            } else {
                listView.setAdapter(new SimpleAdapter(this, projectList,
                        R.layout.sp_simple_list_item_1, new String[] {
                            "text"
                        },
                        new int[] {
                            R.id.sp_simple_list_item_1_tv
                        }));
            }
            projectPopup = new PopupWindow(anchor);
            projectPopup.setWidth(projectNameView.getWidth());
            projectPopup.setHeight(LayoutParams.WRAP_CONTENT);
            projectPopup.setBackgroundDrawable(new BitmapDrawable());
            projectPopup.setOutsideTouchable(true);
            projectPopup.setFocusable(true);
            projectPopup.setContentView(layout);
            projectPopup.showAsDropDown(anchor, 0, 0);
            listView.setOnItemClickListener(new ProjectItemClickListener4(this));
        } else {
            projectPopup.showAsDropDown(anchor, 0, 0);
        }
    }

    /**
     * The "detail" extra text; parseDetail reads it once.
     */
    private String detailJson = null;

    private void loadDetail() {
        new Thread(new DetailLoadTask(this)).start();
    }

    /**
     * Unlike showProjectPopup, the popup is built even when decorationList is null, and the list
     * then has no adapter. Reopening shows the cached popup without touching its adapter.
     */
    final void showDecorationPopup(View anchor) {
        if (decorationPopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.pop_util_listview, null);
            ListView listView = (ListView) layout.findViewById(R.id.pop_util_listview_lv);
            if (decorationList != null) {
                listView.setAdapter(new SimpleAdapter(this, decorationList,
                        R.layout.sp_simple_list_item_1, new String[] {
                            "text"
                        },
                        new int[] {
                            R.id.sp_simple_list_item_1_tv
                        }));
            }
            decorationPopup = new PopupWindow(anchor);
            decorationPopup.setWidth(decorationView.getWidth());
            decorationPopup.setHeight(LayoutParams.WRAP_CONTENT);
            decorationPopup.setBackgroundDrawable(new BitmapDrawable());
            decorationPopup.setOutsideTouchable(true);
            decorationPopup.setFocusable(true);
            decorationPopup.setContentView(layout);
            decorationPopup.showAsDropDown(anchor, 0, 0);
            listView.setOnItemClickListener(new DecorationItemClickListener2(this));
        } else {
            decorationPopup.showAsDropDown(anchor, 0, 0);
        }
    }

    final void loadBuildingList() {
        new Thread(new BuildingLoadTask(this)).start();
    }

    /**
     * Each DatePickerHelper is given one date view, and no reference to it is kept here.
     */
    private void bindListeners() {
        backImageView.setOnClickListener(new BackClickListener6(this));
        submitButton.setOnClickListener(new SubmitClickListener5(this));
        new DatePickerHelper(this, applyDateView, false);
        new DatePickerHelper(this, beginDateView, false);
        new DatePickerHelper(this, endDateView, false);
        new DatePickerHelper(this, submitDateView, false);
        projectNameView.setOnClickListener(new ProjectClickListener5(this));
        decorationView.setOnClickListener(new DecorationClickListener2(this));
        buildingView.setOnClickListener(new BuildingClickListener5(this));
        houseView.setOnClickListener(new HouseClickListener5(this));
    }

    /**
     * Returns true when a check fails and a toast has been shown, and false only when every field
     * passes. Checks run top to bottom and stop at the first failure. For example, with an owner
     * name filled in but a contact that fails isPhoneNumber, the contact toast shows and the later
     * fields are not checked.
     */
    final boolean validateInput() {
        if (CommonUtils.isEmpty(ownerNameEdit.getText().toString())) {
            CommonUtils.showToast(this, "申报人不能为空");
        }else if(!CommonUtils.isPhoneNumber(contactEdit.getText().toString())){
            CommonUtils.showToast(this, "电话号码不正确");
        } else if (CommonUtils.isEmpty(applyDateView.getText().toString())) {
            CommonUtils.showToast(this, "申报日期不能为空");
        } else if (CommonUtils.isEmpty(fireUnitEdit.getText().toString())) {
            CommonUtils.showToast(this, "动火单位名称不能为空");
        } else if (CommonUtils.isEmpty(fireOwnerEdit.getText().toString())) {
            CommonUtils.showToast(this, "动火单位负责人不能为空");
        } else if (CommonUtils.isEmpty(ownerContactEdit.getText().toString())) {
            CommonUtils.showToast(this, "单位负责人电话不能为空");
        }else if(!CommonUtils.isPhoneNumber(ownerContactEdit.getText().toString())){
            CommonUtils.showToast(this, "请输入正确的单位负责人电话");
        }
          else if (CommonUtils.isEmpty(locationEdit.getText().toString())) {
            CommonUtils.showToast(this, "动火作业地点不能为空");
        } else if (CommonUtils.isEmpty(beginDateView.getText().toString())) {
            CommonUtils.showToast(this, "动火开始日期不能为空");
        } else if (CommonUtils.isEmpty(endDateView.getText().toString())) {
            CommonUtils.showToast(this, "动火结束日期不能为空");
        } else if (CommonUtils.isEmpty(siteOwnerEdit.getText().toString())) {
            CommonUtils.showToast(this, "现场负责人不能为空");
        } else if (!CommonUtils.isPhoneNumber(siteContactEdit.getText().toString())) {
            CommonUtils.showToast(this, "现场负责人电话不正确");
        } else if (CommonUtils.isEmpty(contentEdit.getText().toString())) {
            CommonUtils.showToast(this, "动火作业内容不能为空");
        } else if (CommonUtils.isEmpty(commitmentEdit.getText().toString())) {
            CommonUtils.showToast(this, "安全措施及承诺不能为空");
        }
        else {
            return false;
        }
        return true;
    }

    private void loadProjects() {
        new Thread(new ProjectLoadTask(this)).start();
    }

    final void loadDecorations() {
        new Thread(new DecorationLoadTask(this)).start();
    }

    final void loadExecutors() {
        new Thread(new ExecutorLoadTask(this)).start();
    }

    /**
     * Fills the whole form from the first detail item and queries the local house table for that
     * building. It calls loadExecutors part-way through the filling. Any missing key makes
     * getString throw JSONException to the caller, leaving the later fields unset.
     */
    final void fillDetail() throws JSONException {
        if (detailResponse != null) {
            JSONObject json = new JSONObject(detailResponse);
            if (json.getBoolean("Result")) {
                JSONArray items = json.getJSONObject("Data").getJSONArray("Items");
                JSONObject detail = items.getJSONObject(0);
                projectId = detail.getString("ProjectId");
                projectNameView.setText(detail.getString("ProjectName"));
                buildingView.setText(detail.getString("BuildingName"));
                buildingId = detail.getString("BuildingId");
                // sqlEscapeString wraps the value in single quotes and doubles any quote inside
                // it, so an id abc becomes 'abc' and O'x becomes 'O''x'. Rows whose HouseName
                // equals the literal in the query are excluded.
                String houseSql = "select HouseInfoId,HouseName from house where HouseName!='匿名房'"
                        + "and BuildingInfoId=" + DatabaseUtils.sqlEscapeString(buildingId);
                houseList = dbHelper.queryHouses(houseSql);

                houseId = detail.getString("HouseId");
                houseView.setText(detail.getString("HouseNum"));
                loadExecutors();
                decorationView.setText(detail.getString("DecorationApplicationName"));
                
                // An empty OwnerName clears the field instead of showing the empty string.
                if(!CommonUtils.isEmpty(detail.getString("OwnerName"))){
                    ownerNameEdit.setText(detail.getString("OwnerName"));
                }else{
                    ownerNameEdit.setText(null);
                }
                
                // ownerId keeps its previous value when OwnerID is empty.
                if(!CommonUtils.isEmpty(detail.getString("OwnerID"))){
                    ownerId = detail.getString("OwnerID");
                }
                
                contactEdit.setText(detail.getString("Contact"));

                // Parsing with yyyy-MM-dd reads only the leading date of a value such as a date
                // followed by a time, and formatting it again drops the time part. A
                // ParseException leaves the field unchanged.
                try {
                    applyDateView.setText(dateFormat.format(dateFormat.parse(detail
                            .getString("ApplyDate"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                fireUnitEdit.setText(detail.getString("FireName"));
                fireOwnerEdit.setText(detail.getString("Owner"));
                ownerContactEdit.setText(detail.getString("OwnerContact"));
                locationEdit.setText(detail.getString("Location"));
                
                try {
                    beginDateView.setText(dateFormat.format(dateFormat
                            .parse(detail.getString("BeginDate"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                
                try {
                    endDateView.setText(dateFormat.format(dateFormat
                            .parse(detail.getString("EndDate"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                
                siteOwnerEdit.setText(detail.getString("SiteOwner"));
                siteContactEdit.setText(detail.getString("SiteContract"));
                contentEdit.setText(detail.getString("Content"));
                commitmentEdit.setText(detail.getString("Commitment"));
                
                try {
                    submitDateView.setText(dateFormat.format(dateFormat.parse(detail.getString("SubmitDate"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                submitterView.setText(detail.getString("SubmitterName"));
                
                // Only the last approval entry is shown. With three entries, only index 2 becomes
                // a row.
                JSONArray approval = detail.getJSONArray("Approval");
                
                ArrayList approvalList = new ArrayList();
                if(approval.length() > 0){
                    JSONObject obj = approval.getJSONObject(approval.length() - 1);
                    ApprovalItem item = new ApprovalItem();
                    try {
                        item.setTime(dateFormat.format(dateFormat.parse(obj.getString("AppTime"))));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    item.setName(obj.getString("ApproverName"));
                    item.setOpinion(obj.getString("Opinion"));
                    approvalList.add(item);
                }
                // When an earlier approval exists, a second row is added for nickName with today's
                // date, so the adapter gets two rows; otherwise the list stays hidden.
                if(approvalList.size() > 0){
                    approvalListView.setVisibility(View.VISIBLE);
                    ApprovalItem item = new ApprovalItem();
                    item.setName(nickName);
                    item.setTime(dateFormat.format(Long.valueOf(System.currentTimeMillis())));
                    approvalList.add(item);
                    approvalAdapter = new ApprovalAdapter(this, approvalList, false);
                    approvalListView.setAdapter(approvalAdapter);
                    CommonUtils.setListViewHeight(approvalListView);
                }
                
            } else {
                CommonUtils.showToast(this, json.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "动火申报数据获取失败");
        }
    }

    String ownerId = null;

    /**
     * Rebuilds decorationList from Data.Items. Only the first item may auto-fill the decoration,
     * house and owner fields, and only when skipAutoFill is false.
     */
    final void fillDecorations() throws JSONException {
        if (decorationResponse != null) {
            JSONObject json = new JSONObject(decorationResponse);
            if (json.getBoolean("Result")) {
                JSONArray items = json.getJSONObject("Data").getJSONArray("Items");
                decorationList = new ArrayList();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Map row = new HashMap();
                    row.put("id", item.getString("Id"));
                    row.put("text", item.getString("DecorationProjectName"));
                    row.put("houseId", item.getString("HouseId"));
                    row.put("houseNum", item.getString("HouseNum"));
                    row.put("telphone", item.getString("CustomerPhone"));
                    row.put("ownerName", item.getString("CustomerName"));
                    row.put("ownerId", item.getString("CustomerId"));
                    if (i == 0) {
                        if(!skipAutoFill){
                            decorationId = item.getString("Id");
                            decorationView.setText(item.getString("DecorationProjectName"));
                            houseId = item.getString("HouseId");
                            // An empty CustomerName clears the owner field and leaves ownerId as
                            // it was.
                            if(!CommonUtils.isEmpty(item.getString("CustomerName"))){
                                ownerId = item.getString("CustomerId");
                                ownerNameEdit.setText(item.getString("CustomerName"));
                            }else{
                                ownerNameEdit.setText(null);
                            }
                            contactEdit.setText(item.getString("CustomerPhone"));
                        }
                    }
                    decorationList.add(row);
                }
            } else {
                CommonUtils.showToast(this, json.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取装修申报列表数据失败，稍后重试");
        }
        // Reached on success and on both failure branches, so a single detail-driven load
        // suppresses auto-fill exactly once.
        skipAutoFill = false;
    }

    /**
     * Rebuilds projectList. Unless the form came from a detail, it selects the first project,
     * clears the decoration-derived fields, and chains local queries for the first building and
     * its first house before requesting executors.
     */
    final void fillProjects() throws JSONException {
        if (projectResponse != null) {
            JSONObject json = new JSONObject(projectResponse);
            if (json.getBoolean("Result")) {
                JSONArray items = json.getJSONObject("Data").getJSONArray("Items");
                projectList = new ArrayList();
                for (int i = 0; i < items.length(); i++) {
                    Map row = new HashMap();
                    JSONObject item = items.getJSONObject(i);
                    row.put("id", item.getString("ProjectId"));
                    row.put("text", item.getString("ProjectName"));
                    projectList.add(row);
                }
                if (projectList.size() > 0 && !fromDetail) {
                    projectId = (String) ((Map) projectList.get(0)).get("id");
                    projectNameView.setText((String) ((Map) projectList.get(0)).get("text"));
                    // Decoration, owner and contact belong to the previously chosen project, so
                    // they are cleared together with decorationList.
                    decorationView.setText(null);
                    ownerNameEdit.setText(null);
                    contactEdit.setText(null);
                    if (decorationList != null) {
                        decorationList.clear();
                    }
                    // Same quoting as in fillDetail. Rows whose BuildingName equals the literal in
                    // the query are excluded.
                    String sql = "select BuildingName,BuildingInfoId from building where BuildingName!='匿名楼' and "
                            + "ProjectId=" + DatabaseUtils.sqlEscapeString((String) ((Map) projectList.get(0)).get("id"));
                    buildingList = dbHelper.queryBuildings(sql);
                    if (buildingList != null && buildingList.size() > 0) {
                        
                        buildingView.setText((String) ((Map) buildingList.get(0)).get("text"));
                        String sql_h = "select HouseInfoId,HouseName from house where HouseName!='匿名房'"
                                + "and BuildingInfoId=" + DatabaseUtils.sqlEscapeString((String)((Map)buildingList.get(0)).get("id"));
                        houseList = dbHelper.queryHouses(sql_h);
                        if (houseList != null && houseList.size() > 0) {
                            houseId = (String) ((Map) houseList.get(0)).get("id");
                            houseView.setText((String) ((Map) houseList.get(0)).get("text"));
                        } else {
                            // With no house rows, or with no building rows below, the method
                            // returns before loadExecutors, so no executor request is made.
                            return;
                        }
                    } else {
                        return;
                    }
                    
                    if (!CommonUtils.isEmpty(projectId)) {
                        loadExecutors();
                    }
                }else{
                    // The detail path keeps its own selections, and the flag is spent here so the
                    // next project load behaves normally.
                    fromDetail = false;
                }
            } else {
                CommonUtils.showToast(this, json.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "项目编号数据失败，稍后重试");
        }
    }

    /**
     * Rebuilds executorList from Data.Items. It opens the picker dialog only when at least one row
     * exists, and otherwise shows a toast.
     */
    final void fillExecutors() throws JSONException {
        if (executorResponse != null) {
            JSONObject json = new JSONObject(executorResponse);
            if (json.getBoolean("Result")) {
                JSONArray items = json.getJSONObject("Data").getJSONArray("Items");
                executorList = new ArrayList();
                for (int i = 0; i < items.length(); i++) {
                    Map row = new HashMap();
                    row.put("text", items.getJSONObject(i).getString("NickName"));
                    row.put("id", items.getJSONObject(i).getString("ID"));
                    executorList.add(row);
                }
                if (executorList.size() == 0) {
                    CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
                } else {
                    showExecutorDialog();
                }
            } else {
                CommonUtils.showToast(this, json.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取数据失败，稍后重试");
        }
    }

    Dialog executorDialog = null;

    /**
     * show() comes before setContentView because AlertDialog installs its own content on first
     * show, which would replace a layout set earlier. Later calls re-show the cached dialog with
     * the adapter built the first time.
     */
    private void showExecutorDialog() {
        if (executorDialog == null) {
            executorDialog = new AlertDialog.Builder(this).create();
            executorDialog.show();
            Window w = executorDialog.getWindow();
            w.setContentView(R.layout.dialog_util_listview);
            ListView view = (ListView) w.findViewById(R.id.dialog_util_lv);
            view.setAdapter(new SimpleAdapter(this, executorList,
                    R.layout.dialog_simple_list_item_1, new String[] {
                        "text"
                    },
                    new int[] {
                        R.id.dialog_simple_list_item_1_tv
                    }));
            view.setOnItemClickListener(new ExecutorItemClickListener3(this));
        } else {
            executorDialog.show();
        }
    }

    /**
     * Created with this activity when the instance is constructed, before onCreate runs.
     */
    Handler handler = new CreatWorkTypeIHandler(this);

    /**
     * On a true Result it shows the success toast and finishes the activity; otherwise it shows
     * the server Message and the form stays open.
     */
    final void handleCreateResult() throws JSONException {
        if (createResponse != null) {
            JSONObject json = new JSONObject(createResponse);
            if (json.getBoolean("Result")) {
                CommonUtils.showToast(this, "动火申报创建成功");
                finish();
            } else {
                CommonUtils.showToast(this, json.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "动火申报创建失败，稍后重试！");
        }
    }

    /**
     * The layout must be set before initViews looks up views, and initData must run before
     * bindListeners so the date and user fields hold their initial values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrm_creat_work_type_i);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
