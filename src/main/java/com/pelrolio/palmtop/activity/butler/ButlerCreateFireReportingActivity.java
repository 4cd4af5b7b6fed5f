/*
 * Drives a form for creating a hot-work declaration. It fills cascading project, building, house
 * and decoration choices, takes the typed unit, people, dates and safety text, validates them and
 * submits them. Data moves in a chain: loadProjects starts a worker, and fillProjects takes the
 * first project and reads its buildings from the local database. loadHouses and fillHouses then
 * pick the first house, and loadDecorations and fillDecorations pick the first decoration
 * application and copy its owner and phone into the form. Each load method starts a thread running
 * a task built over this activity, and each fill method parses a JSON reply string kept in a
 * field, so those fields are the state shared between the workers and the UI. Two choice flags let
 * a manual pick survive the next reply, fillDetail can instead fill the whole form from one
 * existing record, and the popups and executor dialog are built on first use and then reused.
 */
package com.pelrolio.palmtop.activity.butler;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.pelrolio.palmtop.db.DbHelper;
import com.pelrolio.palmtop.util.ApprovalItem;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;

/**
 * Holds the form's views, the current selection ids and the raw replies. Most fields are
 * package-private, and every task, listener and the handler shown here is constructed with this
 * activity instance.
 */
public class ButlerCreateFireReportingActivity extends BaseActivity {
    DbHelper dbHelper;
    PopupWindow popupWindow;
    PopupWindow decorationPopupWindow = null;
    PopupWindow buildingPopupWindow = null;
    PopupWindow housePopupWindow = null;
    TextView tvProjectName;// 项目名称
    TextView tvDecoration;// 装修申请
    EditText etApplicant;// 申报人
    TextView tvReportData;// 申报日期
    TextView tvStartData;// 开始日期
    TextView tvEndData;// 结束日期
    TextView tvRepDate;// 提交日期
    EditText etTelphone;// 电话号码
    EditText etFireUnit;// 动火单位名称
    EditText etManager;// 单位负责人
    EditText etManagerPhone;// 单位负责人电话
    EditText etLocation;// 动火作业地点
    EditText etSiteManager;// 现场负责人
    EditText etSitePhone;// 现场负责人电话
    EditText etJobContent;// 动火作业内容
    EditText etSafetyMeasures;// 安全措施及承诺
    TextView tvBuildingName;// 建筑结构
    TextView tvFcxx;// 房产信息

    private ApprovalAdapter approvalAdapter;// 审核意见adapter
    String userId;// 用户id
    /**
     * Raw reply of the create request; handleCreateResult treats null as a failed request and only
     * shows a retry toast.
     */
    String createResponse = null;// 创建回复
    String decoId = null;
    /**
     * Raw reply of the executor request; null makes fillExecutors show a retry toast instead of
     * the dialog.
     */
    String executorResponse = null;// 执行人回复
    /**
     * Set from the first house in fillHouses, from row 0 in fillDecorations, or from a detail
     * record; fillHouses clears it to null when a building has no houses.
     */
    String houseId = null; // 房产id（list第一个）
    /**
     * Raw project reply parsed by fillProjects; null there gives a retry toast and leaves every
     * field as it was.
     */
    String projectResponse = null; // 项目回复
    /**
     * Set from the first project or from a detail record; fillHouses only starts the decoration
     * load when this is non-empty.
     */
    String projectId = null; // 项目id
    private String nickname = null;
    String decorationResponse = null;// 装修回复
    /**
     * JSON of one existing declaration; fillDetail copies its fields into the form.
     */
    private String details = null;// 明细
    String building_id = null;
    String house_id = null;
    /**
     * Only overwritten when a reply carries a non-empty owner name (fillDecorations) or owner id
     * (fillDetail), so an earlier owner id can remain after a later selection without one.
     */
    String customerId = null;// 业主id
    String decorationId = null;

    private Button btnSubmit;// 提交按钮

    Dialog executorDialog = null;// 执行人列表dialog
    /**
     * Day-only yyyy-MM-dd pattern created in initData; every date the form shows is formatted
     * through it, so it must exist before any fill method runs.
     */
    private SimpleDateFormat sdf = null;// 时间转换格式
    private ArrayList executorList = null;// 执行人list
    /**
     * Created at construction rather than in initData, so the decoration popup always has a list
     * to bind on its first show; fillDecorations refills this same instance.
     */
    ArrayList decorationList = new ArrayList<HashMap<String, String>>();// 装修申请list
    private ArrayList projectList = null;// 项目list
    ArrayList buildingList = null;// 建筑list
    /**
     * Created in initData; fillHouses clears and refills it, while fillDetail replaces it with the
     * local query result.
     */
    ArrayList houseList = null;// 房产list
    /**
     * When true, the next fillProjects keeps the current project instead of taking the first one,
     * and resets the flag to false.
     */
    boolean itemProjectChoiseFlag = false;// 项目选择的标志位
    /**
     * When true, fillDecorations still rebuilds the list but does not copy row 0 into the form.
     */
    boolean itemDecorationChoiseFlag = false;// 装修选择的标志位
    private ListView buildingListView;// 建筑列表
    private ListView fcListView;// 房产列表
    private SimpleAdapter buildingAdapter;// 建筑adapter
    private SimpleAdapter fcAdapter;// 房产adapter
    /**
     * Shown in initData before the project load and in fillHouses before the decoration load.
     */
    LoadingHelper loadingHelper = null;// 等待dialog
    private ImageView backImage;// 返回按钮
    private TextView tvReportName;// 提交人
    /**
     * Building id taken from a detail record and used to query that building's houses from the
     * local database.
     */
    private String building_info_id;
    private ListView approvalLv;// 审核意见列表
    /**
     * Raw house reply; fillHouses does nothing when it is null or empty.
     */
    String houseResponse = null;
    // 处理消息
    Handler handler = new ButlerFireHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrm_creat_work_type_i);
        // initView must come first: initData writes the submitter name and date into views that
        // initView looks up, and initListener attaches to those same views.
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化布局参数
     */
    private void initView() {
        TextView title = (TextView) findViewById(R.id.util_title_tv);
        title.setText(getString(R.string.butler_fire_reporting));

        backImage = (ImageView) findViewById(R.id.util_title_back_iv);
        backImage.setVisibility(View.VISIBLE);

        tvProjectName = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tv);// 物业项目
        tvDecoration = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tva);// 装修申请
        etApplicant = (EditText) findViewById(R.id.ocrm_creat_work_type_i_tvc);// 申报人
        tvReportData = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvd);// 申请日期
        tvStartData = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tve);// 动火开始日期
        tvEndData = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvf);// 动火结束日期
        tvReportName = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvg);// 提交人
        tvRepDate = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvh);// 提交日期
        etTelphone = (EditText) findViewById(R.id.ocrm_creat_work_type_i_eta);// 手机号
        etFireUnit = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etb);// 动火单位名称
        etManager = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etc);// 单位负责人
        etManagerPhone = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etd);// 单位负责人手机号
        etLocation = (EditText) findViewById(R.id.ocrm_creat_work_type_i_ete);// 动火作业地点
        etSiteManager = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etf);// 现场负责人
        etSitePhone = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etg);// 现场负责人电话
        etJobContent = (EditText) findViewById(R.id.ocrm_creat_work_type_i_eth);// 动火作业内容
        etSafetyMeasures = (EditText) findViewById(R.id.ocrm_creat_work_type_i_eti);// 安全措施及承诺
        tvBuildingName = (TextView) findViewById(R.id.ocrm_creat_work_type_i_jzjg);// 建筑结构
        tvFcxx = (TextView) findViewById(R.id.ocrm_creat_work_type_i_fcxx);// 房产信息
        approvalLv = (ListView) findViewById(R.id.ocrm_creat_work_type_i_lv);// 审核意见ListView
        btnSubmit = (Button) findViewById(R.id.ocrm_creat_work_type_i_btn);// 提交按钮
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The loading helper, house list and database helper are created before loadProjects,
        // because the project and house callbacks use all three.
        loadingHelper = new LoadingHelper(this);
        houseList = new ArrayList<HashMap<String, String>>();
        dbHelper = new DbHelper(this);

        // 读取共享参数
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        // userId stays null when no UserId is stored, and the submitter label falls back to an
        // empty string when no NickName is stored.
        userId = sp.getString("UserId", null);
        tvReportName.setText(sp.getString("NickName", ""));

        // 读取当前系统时间，并将提交时间自动填充为当前系统时间
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Pre-fills the submit date with today's date in yyyy-MM-dd form; the date picker attached
        // in initListener can change it.
        tvRepDate.setText(sdf.format(System.currentTimeMillis()));

        // 加载项目信息
        loadingHelper.show();
        // The loading indicator is shown before the worker thread starts, so it is already visible
        // while the project request runs.
        loadProjects();
    }

    /**
     * 初始化监听
     */
    private void initListener() {

        // Back closes the activity without keeping anything that was typed.
        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 添加上传按钮监听
        btnSubmit.setOnClickListener(new SubmitClickListener(this));
        // 申报日期
        new DatePickerHelper(this, tvReportData, false);
        // 动火开始日期
        new DatePickerHelper(this, tvStartData, false);
        // 动火结束日期
        new DatePickerHelper(this, tvEndData, false);
        // 提交日期
        new DatePickerHelper(this, tvRepDate, false);
        /**
         * 物业项目
         */
        tvProjectName.setOnClickListener(new ProjectClickListener2(this));
        /**
         * 装修申请
         */
        tvDecoration.setOnClickListener(new DecorationClickListener(this));
        /**
         * 建筑结构
         */
        tvBuildingName.setOnClickListener(new BuildingClickListener2(this));
        /**
         * 房产信息
         */
        tvFcxx.setOnClickListener(new HouseClickListener2(this));

    }

    /**
     * 加载项目信息
     */
    private void loadProjects() {
        // Runs the project request off the main thread; the task gets this activity, and
        // fillProjects parses whatever projectResponse holds.
        new Thread(new ProjectLoadTask(this)).start();
    }

    /**
     * 处理项目信息
     */
    final void fillProjects() throws JSONException {
        // A null reply only produces a toast; projectList keeps its previous value, which may
        // still be null.
        if (projectResponse != null) {
            JSONObject response = new JSONObject(projectResponse);
            // A false Result carries a server Message that is shown unchanged.
            if (response.getBoolean("Result")) {
                JSONArray items = response.getJSONObject("Data").getJSONArray("Items");

                // A new list is built on every reply, which is why showProjectPopup binds a fresh
                // adapter each time it reopens.
                projectList = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < items.length(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    JSONObject item = items.getJSONObject(i);
                    map.put("id", item.getString("ProjectId"));
                    map.put("text", item.getString("ProjectName"));
                    projectList.add(map);
                }

                // Auto-selection needs at least one project and no pending manual pick. Items of
                // length 3 with the flag false select index 0 and clear the decoration, applicant
                // and phone that belonged to the old project.
                if (projectList.size() > 0 && !itemProjectChoiseFlag) {
                    projectId = (String) ((Map) projectList.get(0)).get("id");
                    tvProjectName.setText((CharSequence) ((Map) projectList.get(0)).get("text"));
                    // 清除已填充的内容
                    tvDecoration.setText(null);
                    etApplicant.setText(null);
                    etTelphone.setText(null);
                    if (decorationList != null) {
                        decorationList.clear();
                    }

                    // Buildings come from the local database, not the server. Single quotes in the
                    // id are doubled so the value stays inside the SQL string literal, and rows
                    // named 匿名楼 are left out.
                    String sql = "select BuildingName,BuildingInfoId from building where BuildingName!='匿名楼' and ProjectId='"
                            + ((String) ((Map) projectList.get(0)).get("id")).replace("'", "''") + "'";
                    buildingList = dbHelper.queryBuildings(sql);
                    // With no local buildings, the building and house fields keep their old text
                    // and no house load starts.
                    if (buildingList != null && buildingList.size() > 0) {
                        tvBuildingName.setText((CharSequence) ((Map) buildingList.get(0)).get("text"));
                        // 加载房产信息
                        loadHouses((String) ((Map) buildingList.get(0)).get("id"));
                    }
                } else {
                    // Reached when the list is empty or a manual pick was pending; either way the
                    // flag is reset so the next reply auto-selects again.
                    itemProjectChoiseFlag = false;
                }
            } else {
                CommonUtils.showToast(this, response.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "项目编号数据失败，稍后重试");
        }
    }

    /**
     * 项目选择点击事件
     *
     * @param view 控件
     */
    @SuppressLint("InflateParams")
    final void showProjectPopup(View view) {
        // The popup is built once, on the first click. Later clicks take the else branch, which
        // binds the current projectList again before re-showing the window.
        if (popupWindow == null) {
            // pop_util_listview is inflated without a parent because it becomes the PopupWindow's
            // content view.
            LinearLayout contentView = (LinearLayout) LayoutInflater
                    .from(this).inflate(R.layout.pop_util_listview, null);

            ListView listView = (ListView) contentView
                    .findViewById(R.id.pop_util_listview_lv);

            // A null list means no good project reply has been parsed yet; the popup is still
            // created and shown, just empty.
            if (projectList == null) {
                CommonUtils.showToast(this, "物业项目为空,请检查网络");
            } else {
                SimpleAdapter adapter = new SimpleAdapter(this, projectList,
                        R.layout.sp_simple_list_item_1, new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv});

                listView.setAdapter(adapter);
            }

            popupWindow = new PopupWindow(view);
            // The width is taken from the project field only on this first show; later shows reuse
            // the same window and size.
            popupWindow.setWidth(tvProjectName.getWidth());
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            // A non-null background together with outside-touchable lets a tap outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(contentView);
            popupWindow.showAsDropDown(view, 0, 0);

            // The item listener is set only once, since later shows reuse this same ListView.
            listView.setOnItemClickListener(new ProjectItemClickListener2(this));
        } else {
            // Without a project list, the window reopens over whatever adapter it already had.
            if (projectList != null) {
                ((ListView) popupWindow.getContentView().findViewById(R.id.pop_util_listview_lv))
                        .setAdapter(new SimpleAdapter(this, projectList,
                                R.layout.sp_simple_list_item_1, new String[]{"text"},
                                new int[]{R.id.sp_simple_list_item_1_tv}));
            }
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 加载装修信息
     */
    final void loadDecorations() {
        // Started by fillHouses after a house is chosen and by fillDetail; fillDecorations parses
        // the reply from decorationResponse.
        new Thread(new DecorationLoadTask(this)).start();
    }

    /**
     * 处理装修信息
     */
    final void fillDecorations() throws JSONException {
        // A null reply shows a toast, and the flag is still reset at the end of the method.
        if (decorationResponse != null) {
            JSONObject response = new JSONObject(decorationResponse);
            if (response.getBoolean("Result")) {
                JSONArray items = response.getJSONObject("Data").getJSONArray(
                        "Items");

                // decorationList is cleared in place, not replaced, so an adapter built
                // earlier in showDecorationPopup sees the new rows.
                if (decorationList == null) {
                    // Only reached if decorationList was set to null; the shown code always
                    // creates it at construction.
                    decorationList = new ArrayList<HashMap<String, String>>();
                } else {
                    decorationList.clear();
                }
                // Each row carries the id, label, house, owner and phone, not just the text shown
                // in the popup.
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("id", item.getString("Id"));
                    map.put("text",
                            item.getString("DecorationProjectName"));
                    map.put("houseId", item.getString("HouseId"));
                    map.put("houseNum", item.getString("HouseNum"));
                    map.put("telphone", item.getString("CustomerPhone"));
                    map.put("ownerName",
                            item.getString("CustomerName"));
                    map.put("ownerId", item.getString("CustomerId"));

                    // Only row 0 can be copied into the form, and only when no manual pick is
                    // pending. With three items and the flag false, the first fills the form and
                    // all three are listed.
                    if (i == 0 && !itemDecorationChoiseFlag) {
                        decorationId = item.getString("Id");
                        tvDecoration.setText(item
                                .getString("DecorationProjectName"));
                        houseId = item.getString("HouseId");

                        // With an empty owner name the applicant field is cleared, but customerId
                        // keeps its previous value.
                        if (!CommonUtils.isEmpty(item.getString("CustomerName"))) {
                            customerId = item.getString("CustomerId");
                            etApplicant.setText(item
                                    .getString("CustomerName"));
                        } else {
                            etApplicant.setText(null);
                        }

                        etTelphone.setText(item
                                .getString("CustomerPhone"));
                    }
                    decorationList.add(map);
                }
            } else {
                CommonUtils.showToast(this, response.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取装修申报列表数据失败，稍后重试");
        }

        // Runs after success and after both failure toasts, so a pending manual pick suppresses
        // auto-fill for exactly one call. A thrown JSONException skips this reset.
        itemDecorationChoiseFlag = false;
    }

    /**
     * 装修选择点击事件
     *
     * @param view 控件
     */
    @SuppressLint("InflateParams")
    final void showDecorationPopup(View view) {
        // Unlike showProjectPopup, later shows do not bind a new adapter; they only reopen the
        // window.
        if (decorationPopupWindow == null) {
            LinearLayout contentView = (LinearLayout) LayoutInflater
                    .from(this).inflate(R.layout.pop_util_listview, null);

            ListView listView = (ListView) contentView
                    .findViewById(R.id.pop_util_listview_lv);

            if (decorationList != null) {
                SimpleAdapter adapter = new SimpleAdapter(this,
                        decorationList, R.layout.sp_simple_list_item_1,
                        new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv});
                listView.setAdapter(adapter);
            }

            decorationPopupWindow = new PopupWindow(view);
            // Sized to the decoration field's width at the first show.
            decorationPopupWindow.setWidth(tvDecoration.getWidth());
            decorationPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            decorationPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            decorationPopupWindow.setOutsideTouchable(true);
            decorationPopupWindow.setFocusable(true);
            decorationPopupWindow.setContentView(contentView);
            decorationPopupWindow.showAsDropDown(view, 0, 0);

            listView.setOnItemClickListener(new DecorationItemClickListener(
                    this));
        } else {
            decorationPopupWindow.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 填充安全动火单详细信息
     */
    final void fillDetail() throws JSONException {
        // The record's values overwrite whatever the auto-selection chain put into the form.
        if (details != null) {
            JSONObject response = new JSONObject(details);
            if (response.getBoolean("Result")) {
                // Only the first element of Items is used; an empty array makes getJSONObject
                // throw a JSONException to the caller.
                JSONObject item = response.getJSONObject("Data").getJSONArray(
                        "Items").getJSONObject(0);

                projectId = item.getString("ProjectId");
                tvProjectName.setText(item.getString("ProjectName"));
                tvBuildingName.setText(item.getString("BuildingName"));
                building_info_id = item.getString("BuildingId");

                // 加载房产信息
                String sql = "select HouseInfoId,HouseName from house where HouseName!='匿名房'" +
                        "and BuildingInfoId='" + building_info_id.replace("'", "''") + "'";
                // The record's houses come from the local database, using the same quote doubling
                // as the building query. Rows named 匿名房 are excluded, and the result replaces
                // houseList.
                houseList = dbHelper.queryHouses(sql);

                houseId = item.getString("HouseId");
                tvFcxx.setText(item.getString("HouseNum"));
                // 加载装修申请信息
                loadDecorations();

                // The decoration load runs on another thread, so this name is written before its
                // reply arrives; fillDecorations may overwrite it unless itemDecorationChoiseFlag
                // is set.
                tvDecoration.setText(item
                        .getString("DecorationApplicationName"));
                if (!CommonUtils.isEmpty(item.getString("OwnerName"))) {
                    etApplicant.setText(item.getString("OwnerName"));
                } else {
                    etApplicant.setText(null);
                }
                if (!CommonUtils.isEmpty(item.getString("OwnerID"))) {
                    customerId = item.getString("OwnerID");
                }

                etTelphone.setText(item.getString("Contact"));
                // Parsing then formatting normalises each date to yyyy-MM-dd: parse reads only the
                // leading date and ignores any trailing time. On a ParseException the field keeps
                // its previous text.
                try {
                    tvReportData.setText(sdf.format(sdf.parse(item.getString("ApplyDate"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                etFireUnit.setText(item.getString("FireName"));
                etManager.setText(item.getString("Owner"));
                etManagerPhone.setText(item.getString("OwnerContact"));
                etLocation.setText(item.getString("ProjectName"));

                try {
                    tvStartData.setText(sdf.format(sdf.parse(item.getString("BeginDate"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {
                    tvEndData.setText(sdf.format(sdf.parse(item.getString("EndDate"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                etSiteManager.setText(item.getString("SiteOwner"));
                etSitePhone.setText(item.getString("SiteContract"));
                etJobContent.setText(item.getString("Content"));
                etSafetyMeasures.setText(item.getString("Commitment"));

                try {
                    tvRepDate.setText(sdf.format(sdf.parse(item.getString("SubmitDate"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                tvReportName.setText(item.getString("SubmitterName"));

                // 审核意见
                JSONArray aprs = item.getJSONArray("Approval");
                // Only the last approval in the array is kept; with four entries, only index 3 is
                // shown.
                ArrayList approvals = new ArrayList();
                JSONObject approval;
                ApprovalItem approvalItem;
                if (aprs.length() > 0) {
                    approval = aprs
                            .getJSONObject(aprs.length() - 1);
                    approvalItem = new ApprovalItem();
                    // The same parse-and-format step trims the approval time to the day.
                    try {
                        approvalItem.setTime(sdf
                                .format(sdf
                                        .parse(approval
                                                .getString("AppTime"))));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    approvalItem.setApproverName(approval.getString("ApproverName"));
                    approvalItem.setOpinion(approval
                            .getString("Opinion"));
                    approvals.add(approvalItem);
                }

                // 显示审核意见
                if (approvals.size() > 0) {
                    // When an earlier approval exists, a second row with nickname and today's
                    // date, but no opinion, is appended below it. With no approvals the list stays
                    // as it was.
                    approvalLv.setVisibility(View.VISIBLE);// 显示审核意见
                    approvalItem = new ApprovalItem();
                    approvalItem.setApproverName(nickname);
                    approvalItem.setTime(sdf
                            .format(System.currentTimeMillis()));

                    approvals.add(approvalItem);
                    approvalAdapter = new ApprovalAdapter(this,
                            approvals, false);
                    approvalLv.setAdapter(approvalAdapter);
                    // The list height is set from its rows after the adapter is attached.
                    CommonUtils.setListViewHeight(approvalLv);// 动态ListView高度
                }
            } else {
                CommonUtils.showToast(this, response.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "动火申报数据获取失败");
        }
    }

    /**
     * 执行动火单申请
     */
    final void submitReport() {
        // Sending happens on a worker thread given this activity; handleCreateResult reads the
        // reply from createResponse.
        new Thread(new ReportSubmitTask(this)).start();
    }

    /**
     * 处理提交结果
     */
    final void handleCreateResult() throws JSONException {
        // Success shows a toast and closes the form. Every failure keeps the activity open, so the
        // entered data remains for a retry.
        if (createResponse != null) {
            JSONObject response = new JSONObject(createResponse);
            if (response.getBoolean("Result")) {
                CommonUtils.showToast(this, "动火申报创建成功");
                finish();
            } else {
                CommonUtils.showToast(this, response.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "动火申报创建失败，稍后重试！");
        }
    }

    /**
     * 显示房产列表
     */
    @SuppressLint("InflateParams")
    final void showHousePopup(View view) {
        // Built once. Later shows rebind fcAdapter, which fillHouses replaces after each house
        // reply, so the reopened popup lists the newest houses.
        if (housePopupWindow == null) {
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
            // Kept in a field so later shows can rebind the adapter without inflating again.
            fcListView = (ListView) contentView.findViewById(R.id.pop_util_lv);

            if (houseList != null) {
                fcAdapter = new SimpleAdapter(this, houseList, R.layout.sp_simple_list_item_1,
                        new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv});

                fcListView.setAdapter(fcAdapter);
            }

            housePopupWindow = new PopupWindow(view);
            // Sized to the house field's width at the first show.
            housePopupWindow.setWidth(tvFcxx.getWidth());
            housePopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            housePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            housePopupWindow.setOutsideTouchable(true);
            housePopupWindow.setFocusable(true);
            housePopupWindow.setContentView(contentView);
            housePopupWindow.showAsDropDown(view, 0, 0);

            fcListView.setOnItemClickListener(new HouseItemClickListener2(this));
        } else {
            fcListView.setAdapter(fcAdapter);
            housePopupWindow.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 显示建筑列表
     */
    @SuppressLint("InflateParams")
    final void showBuildingPopup(View view) {
        // Built once. Later shows rebind buildingAdapter, which is only created here on the first
        // show and only when buildingList is non-null.
        if (buildingPopupWindow == null) {
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview_2, null);
            buildingListView = (ListView) contentView.findViewById(R.id.pop_util_lv);

            if (buildingList != null) {
                buildingAdapter = new SimpleAdapter(this, buildingList, R.layout.sp_simple_list_item_1,
                        new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv});

                buildingListView.setAdapter(buildingAdapter);
            }

            buildingPopupWindow = new PopupWindow(view);
            // Sized to the building field's width at the first show.
            buildingPopupWindow.setWidth(tvBuildingName.getWidth());
            buildingPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            buildingPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            buildingPopupWindow.setOutsideTouchable(true);
            buildingPopupWindow.setFocusable(true);
            buildingPopupWindow.setContentView(contentView);
            buildingPopupWindow.showAsDropDown(view, 0, 0);

            buildingListView.setOnItemClickListener(new BuildingItemClickListener2(this));
        } else {
            buildingListView.setAdapter(buildingAdapter);
            buildingPopupWindow.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 加载房产信息
     */
    private void loadHouses(String building_id) {
        // The building id goes to the task; fillHouses then parses houseResponse.
        new Thread(new HouseLoadTask(this, building_id)).start();
    }

    /**
     * 处理房产信息
     */
    final void fillHouses() {
        // TextUtils.isEmpty treats both a null and an empty reply as nothing to do, with no toast.
        if (!TextUtils.isEmpty(houseResponse)) {
            try {
                JSONObject response = new JSONObject(houseResponse);
                if (response.getBoolean("Result")) {
                    JSONArray items = response.getJSONObject("Data").getJSONArray("Items");

                    // houseList is cleared and refilled rather than replaced; it is non-null here
                    // because initData creates it.
                    houseList.clear();
                    for (int i = 0; i < items.length(); i++) {
                        Map<String, String> map = new HashMap<String, String>();
                        // Server rows use PropertyID as id and HouseNum as label, unlike the local
                        // house query in fillDetail.
                        map.put("id", items.getJSONObject(i).getString("PropertyID"));
                        map.put("text", items.getJSONObject(i).getString("HouseNum"));
                        houseList.add(map);
                    }

                    // A fresh adapter over the refilled list; showHousePopup binds it on its next
                    // show.
                    fcAdapter = new SimpleAdapter(this, houseList,
                            R.layout.sp_simple_list_item_1, new String[]{"text"},
                            new int[]{R.id.sp_simple_list_item_1_tv});
                    fcAdapter.notifyDataSetChanged();

                    // The first house becomes current: with two houses, houseId takes the first
                    // PropertyID. The loading helper is shown again, and decorations are requested
                    // when a project is set.
                    if (houseList != null && houseList.size() > 0) {
                        houseId = (String) ((Map) houseList.get(0)).get("id");
                        tvFcxx.setText((CharSequence) ((Map) houseList.get(0)).get("text"));
                        loadingHelper.show();
                        if (!CommonUtils.isEmpty(projectId)) {
                            // 项目不为空时加载装修申请信息
                            loadDecorations();
                        }
                    } else {
                        // No houses: the id and label are cleared so a house from an earlier
                        // building does not remain selected.
                        houseId = null;
                        tvFcxx.setText("");
                    }
                } else {
                    CommonUtils.showToast(this, getString(R.string.error_butler));
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; the form keeps its previous house.
                e.printStackTrace();
            }
        }
    }

    /**
     * 验证表单
     *
     * @return boolean true：验证不通过，false：验证通过
     */
    final boolean validateForm() {

        // Checks run top to bottom and stop at the first failure, which gets the only toast. An
        // empty applicant therefore hides every later error.
        if (CommonUtils.isEmpty(etApplicant.getText().toString())) {
            CommonUtils.showToast(this, "申报人不能为空");
        } else if (!CommonUtils.isPhoneNumber(etTelphone.getText().toString())) {
            CommonUtils.showToast(this, "电话号码不正确");
        } else if (CommonUtils.isEmpty(tvReportData.getText().toString())) {
            CommonUtils.showToast(this, "申报日期不能为空");
        } else if (CommonUtils.isEmpty(etFireUnit.getText().toString())) {
            CommonUtils.showToast(this, "动火单位名称不能为空");
        } else if (CommonUtils.getChineseLength(etFireUnit.getText().toString()) > 50) {
            CommonUtils.showToast(this, "动火单位名称不能超过50个中文字符");
        } else if (CommonUtils.isEmpty(etManager.getText().toString())) {
            CommonUtils.showToast(this, "动火单位负责人不能为空");
        } else if (CommonUtils.getChineseLength(etManager.getText().toString()) > 20) {
            CommonUtils.showToast(this, "动火单位负责人不能超过20个中文字符");
        } else if (CommonUtils.isEmpty(etManagerPhone.getText().toString())) {
            CommonUtils.showToast(this, "单位负责人电话不能为空");
        } else if (!CommonUtils.isPhoneNumber(etManagerPhone.getText().toString())) {
            CommonUtils.showToast(this, "请输入正确的单位负责人电话");
        } else if (CommonUtils.isEmpty(etLocation.getText().toString())) {
            CommonUtils.showToast(this, "动火作业地点不能为空");
        } else if (CommonUtils.getChineseLength(etLocation.getText().toString()) > 50) {
            CommonUtils.showToast(this, "动火作业地点不能超过50个中文字符");
        } else if (CommonUtils.isEmpty(tvStartData.getText().toString())) {
            CommonUtils.showToast(this, "动火开始日期不能为空");
        } else if (CommonUtils.isEmpty(tvEndData.getText().toString())) {
            CommonUtils.showToast(this, "动火结束日期不能为空");
        } else if (CommonUtils.isEmpty(etSiteManager.getText().toString())) {
            CommonUtils.showToast(this, "现场负责人不能为空");
        } else if (CommonUtils.getChineseLength(etSiteManager.getText().toString()) > 20) {
            CommonUtils.showToast(this, "现场负责人不能超过20个中文字符");
        } else if (!CommonUtils.isPhoneNumber(etSitePhone.getText().toString())) {
            CommonUtils.showToast(this, "现场负责人电话不正确");
        } else if (etSitePhone.getText().toString().length() > 20) {
            CommonUtils.showToast(this, "现场负责人电话不能超过20个字符");
        } else if (CommonUtils.isEmpty(etJobContent.getText().toString())) {
            CommonUtils.showToast(this, "动火作业内容不能为空");
        } else if (CommonUtils.getChineseLength(etJobContent.getText().toString()) > 200) {
            CommonUtils.showToast(this, "动火作业内容不能超过200个中文字符");
        } else if (CommonUtils.isEmpty(etSafetyMeasures.getText().toString())) {
            CommonUtils.showToast(this, "安全措施及承诺不能为空");
        } else if (CommonUtils.getChineseLength(etSafetyMeasures.getText().toString()) > 200) {
            CommonUtils.showToast(this, "安全措施及承诺不能超过200个中文字符");
        } else {
            return false;
        }
        return true;
    }

    /**
     * 加载执行人信息
     */
    final void loadExecutors() {
        // Runs the executor request on a worker thread; fillExecutors parses executorResponse.
        new Thread(new ExecutorLoadTask(this)).start();
    }

    /**
     * 处理执行人信息
     */
    final void fillExecutors() throws JSONException {
        // A null reply shows a retry toast and opens no dialog.
        if (executorResponse != null) {
            JSONObject response = new JSONObject(executorResponse);
            if (response.getBoolean("Result")) {
                JSONArray items = response.getJSONObject("Data").getJSONArray(
                        "Items");

                // A new list is built per reply, so the dialog has to be given a new adapter on
                // each reopening.
                executorList = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < items.length(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    // Each row keeps the executor's NickName as label and ID as id.
                    map.put("text", items.getJSONObject(i).getString(
                            "NickName"));
                    map.put("id", items.getJSONObject(i).getString("ID"));
                    executorList.add(map);
                }

                // A successful but empty reply gives a toast instead of an empty dialog.
                if (executorList.size() == 0) {
                    CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
                } else {
                    showExecutorDialog();
                }
            } else {
                CommonUtils.showToast(this, response.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取数据失败，稍后重试");
        }
    }

    /**
     * 显示执行人Dialog
     */
    private void showExecutorDialog() {
        if (executorDialog == null) {
            executorDialog = new AlertDialog.Builder(
                    ButlerCreateFireReportingActivity.this).create();

            // show() comes before setContentView because AlertDialog installs its own layout when
            // first shown, which would replace a content view set earlier.
            executorDialog.show();

            Window window = executorDialog.getWindow();
            window.setContentView(R.layout.dialog_util_listview);

            ListView executorListView = (ListView) window
                    .findViewById(R.id.dialog_util_lv);

            // The adapter is bound here and again on every later call, which re-shows the same
            // dialog over the executor list just loaded.
            SimpleAdapter adapter = new SimpleAdapter(this, executorList,
                    R.layout.dialog_simple_list_item_1, new String[]{"text"},
                    new int[]{R.id.dialog_simple_list_item_1_tv});
            executorListView.setAdapter(adapter);

            // The item listener is attached only on the first build; later calls reuse the same
            // ListView.
            executorListView.setOnItemClickListener(new ExecutorItemClickListener(this));
        } else {
            executorDialog.show();
            ((ListView) executorDialog.getWindow().findViewById(R.id.dialog_util_lv))
                    .setAdapter(new SimpleAdapter(this, executorList,
                            R.layout.dialog_simple_list_item_1, new String[]{"text"},
                            new int[]{R.id.dialog_simple_list_item_1_tv}));
        }
    }
}
