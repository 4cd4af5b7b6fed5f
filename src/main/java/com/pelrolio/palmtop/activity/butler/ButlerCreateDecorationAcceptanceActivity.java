/*
 * Runs the form for creating a decoration acceptance record. Setup reads the user id and nickname
 * from the "user_info" preferences, shows a loading dialog and starts the executor request on a
 * worker thread. The parse methods read raw JSON from the string fields below and fill the
 * selection fields and dropdown lists. A successful project parse starts a project-detail request.
 * The project and decoration dropdowns are popups built once and rebound to the latest list each
 * time they open. Submission is gated by validateForm, and handleCreateResult closes the screen
 * when the server reports success.
 */
package com.pelrolio.palmtop.activity.butler;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButlerCreateDecorationAcceptanceActivity extends BaseActivity {

    private ImageView backImage;// 返回
    /**
     * 创建装修验收 返回Json
     */
    String createResultJson = null;

    /**
     * Read from preferences in initData; stays null if the "UserId" key is absent.
     */
    String userId = null;
    /**
     * 执行人 返回Json
     */
    String executorJson = null;

    String planJson = null;

    /**
     * 查询装修验收申报下拉列表
     */
    String decorationJson = null;

    /**
     * 查询项目下拉列表
     */
    String projectJson = null;

    /**
     * The project and decoration views open dropdown popups and also set the popup widths. The two
     * date views are handed to DatePickerHelper. customerNameText is filled from the first
     * decoration item.
     */
    TextView projectText, decorationText, planDateText,
            registerDateText, customerNameText;
    private TextView nicknameText;
    /**
     * phoneEdit is prefilled with the first decoration's customer phone and must pass
     * CommonUtils.isValidPhone on submit.
     */
    EditText phoneEdit, unitEdit;
    private Button submitButton;

    /**
     * Set from the first project when not editing; a non-empty value makes parseProjectList start
     * a detail request.
     */
    String projectId = null;
    /**
     * decorationId, houseId and customerId come from the first decoration item in
     * parseDecorationList when not editing.
     */
    String decorationId = null;
    String houseId = null;
    String customerId = null;

    String executorId = null;

    String executorName = null;

    String ownerPhone = null;

    String remark = null;

    String draftRemark = null;

    /**
     * Null means a new record. Only then do the parse methods preselect the first project and the
     * first decoration; otherwise the current selection fields are left as they are.
     */
    String editRecordId = null;

    /**
     * 执行人的Ui 数据源
     */
    private ArrayList executorList = null;
    /**
     * Each entry is a map with keys id, text, house_id, ownerName, ownerId and ownerPhone; "text"
     * is the only key shown in the popup.
     */
    ArrayList decorationList = null;
    /**
     * Each entry maps "id" to ProjectId and "text" to ProjectName; replaced on each successful
     * parse.
     */
    private ArrayList projectList = null;
    ListView listView;
    /**
     * Both stay null until their first open and are then reused for the life of the activity.
     */
    PopupWindow decorationPopup = null,
            projectPopup = null;
    /**
     * Created in initData and shown before the first request starts.
     */
    LoadingHelper loadingDialog = null;
    /**
     * Built on the first showExecutorDialog call, then only re-shown.
     */
    Dialog executorDialog = null;

    Handler handler = new DecorationAcceptanceHandler(this);

    /**
     * Must run after setContentView and before initData, which writes into nicknameText, and
     * before initListeners, which attaches listeners to these views.
     */
    private void initViews() {
        // 设置标题文字
        TextView headTitleText = (TextView) findViewById(R.id.util_title_tv);
        headTitleText.setText(getString(R.string.butler_decoration_acceptance));
        backImage = (ImageView) findViewById(R.id.util_title_back_iv);
        backImage.setVisibility(View.VISIBLE);
        projectText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tv);
        decorationText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tva);
        planDateText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvb);
        nicknameText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvc);
        registerDateText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvd);
        customerNameText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvf);
        phoneEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_g_etb);
        unitEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_g_etc);
        submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_g_btn);
        listView = (ListView) findViewById(R.id.ocrm_create_work_type_g_lv);
    }

    /**
     * The width comes from projectText at first open only, so later size changes of that view do
     * not resize the popup. ProjectPopupItemClickListener is attached once, when the popup is
     * built.
     */
    @SuppressLint("InflateParams")
    final void showProjectPopup(View v) {
        // The popup is built only once. Its adapter is bound to the current projectList on every
        // open, so a list parsed later is shown in a popup that already exists.
        if (null == projectPopup) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.pop_util_listview, null);
            ListView listView = (ListView) view
                    .findViewById(R.id.pop_util_listview_lv);
            // If projectList is still null at first open, the list has no adapter; a later open
            // with a parsed list binds one.
            if (null != projectList) {
                listView.setAdapter(new SimpleAdapter(this, projectList,
                        R.layout.sp_simple_list_item_1, new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv}));
            }
            projectPopup = new PopupWindow(v);
            projectPopup.setWidth(projectText.getWidth());
            projectPopup.setHeight(LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that touches outside the popup can dismiss it on
            // platform versions that require one.
            projectPopup.setBackgroundDrawable(new BitmapDrawable());
            projectPopup.setOutsideTouchable(true);
            // Focusable so the list takes the taps and the back key closes the popup.
            projectPopup.setFocusable(true);
            projectPopup.setContentView(view);
            projectPopup.showAsDropDown(v, 0, 0);
            // Attached only on first build; later opens keep this listener and change only the
            // adapter.
            listView.setOnItemClickListener(new ProjectPopupItemClickListener(this));
        } else {
            if (null != projectList) {
                ListView listView = (ListView) projectPopup.getContentView()
                        .findViewById(R.id.pop_util_listview_lv);
                listView.setAdapter(new SimpleAdapter(this, projectList,
                        R.layout.sp_simple_list_item_1, new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv}));
            }
            projectPopup.showAsDropDown(v, 0, 0);
        }
    }

    /**
     * The nickname falls back to an empty string. Executors are the first data requested, so the
     * executor dialog is the first thing parsed after setup.
     */
    private void initData() {
        loadingDialog = new LoadingHelper(this);
        SharedPreferences preferences = getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        userId = preferences.getString("UserId", null);
        nicknameText.setText(preferences.getString("NickName", ""));

        loadingDialog.show();
        fetchExecutors();
    }

    /**
     * Built like the project popup, but sized from decorationText and wired to
     * DecorationPopupItemClickListener.
     */
    @SuppressLint("InflateParams")
    private void showDecorationPopup(View v) {
        // Same build-once rule as the project popup. decorationList is bound on every open when
        // it is non-null.
        if (null == decorationPopup) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.pop_util_listview, null);
            ListView listView = (ListView) view
                    .findViewById(R.id.pop_util_listview_lv);

            if (null != decorationList) {
                listView.setAdapter(new SimpleAdapter(this, decorationList,
                        R.layout.sp_simple_list_item_1, new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv}));
            }

            decorationPopup = new PopupWindow(v);
            // The width is measured once, on the first open.
            decorationPopup.setWidth(decorationText.getWidth());
            decorationPopup.setHeight(LayoutParams.WRAP_CONTENT);
            decorationPopup.setBackgroundDrawable(new BitmapDrawable());
            decorationPopup.setOutsideTouchable(true);
            decorationPopup.setFocusable(true);
            decorationPopup.setContentView(view);
            decorationPopup.showAsDropDown(v, 0, 0);

            listView.setOnItemClickListener(new DecorationPopupItemClickListener(this));

        } else {
            if (null != decorationList) {
                ListView listView = (ListView) decorationPopup.getContentView()
                        .findViewById(R.id.pop_util_listview_lv);
                listView.setAdapter(new SimpleAdapter(this, decorationList,
                        R.layout.sp_simple_list_item_1, new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv}));
            }
            decorationPopup.showAsDropDown(v, 0, 0);
        }
    }

    /**
     * Date pickers are attached to the plan and register date views. The helper instances are not
     * kept in fields.
     */
    private void initListeners() {
        backImage.setOnClickListener(new DecorationBackClickListener(this));
        submitButton.setOnClickListener(new DecorationSubmitClickListener(this));
        new DatePickerHelper(this, planDateText, Boolean.valueOf(false));
        new DatePickerHelper(this, registerDateText, Boolean.valueOf(false));

        projectText.setOnClickListener(new ProjectClickListener(this));

        decorationText.setOnClickListener(new DecorationClickListener(this));
    }

    /**
     * 表单验证 返回true代表不合法
     */
    final boolean validateForm() {
        boolean isNotValid = true;
        if (!CommonUtils.isValidPhone(phoneEdit.getText().toString())) {
            CommonUtils.showToast(this, "电话号码不正确");
        } else if (CommonUtils.isEmpty(planDateText.getText().toString())) {
            CommonUtils.showToast(this, "计划验收日期不能为空");
        } else if (CommonUtils.isEmpty(unitEdit.getText().toString())) {
            CommonUtils.showToast(this, "装修施工单位不能为空");
        } else if (CommonUtils.getChineseCharCount(unitEdit.getText().toString()) > 50) {
            CommonUtils.showToast(this, "装修施工单位不能超过50个中文字符");
        } else if (CommonUtils.isEmpty(registerDateText.getText().toString())) {
            CommonUtils.showToast(this, "登记日期不能为空");
        } else {
            isNotValid = false;
        }
        return isNotValid;
    }

    /**
     * 查询装修申报列表
     */
    final void fetchDecorationList() {
        Runnable getData = new DecorationListTask(this);
        new Thread(getData).start();
    }

    /**
     * Started from parseProjectList once projectId is non-empty.
     */
    final void fetchProjectDetail() {
        Runnable getData = new ProjectDetailTask(this);
        new Thread(getData).start();
    }

    /**
     * 获取执行人
     */
    private void fetchExecutors() {
        Runnable getData = new ExecutorListTask(this);
        new Thread(getData).start();
    }

    /**
     * 提交验收
     */
    final void submitCreate() {
        Runnable getData = new SubmitCreateTask(this);
        new Thread(getData).start();
    }

    /**
     * 解析装修申报列表
     */
    final void parseDecorationList() throws JSONException {
        if (null != decorationJson) {
            JSONObject jsonObject = new JSONObject(decorationJson);
            boolean isSuccess = jsonObject.getBoolean("Result");
            if (isSuccess) {
                JSONObject dataObject = jsonObject.getJSONObject("Data");
                JSONArray itemArray = dataObject.getJSONArray("Items");
                // A new list replaces the old one; an open popup shows it only after it is
                // reopened.
                decorationList = new ArrayList();

                for (int i = 0; i < itemArray.length(); i++) {
                    JSONObject object = itemArray.getJSONObject(i);
                    Map map = new HashMap<>();
                    map.put("id", object.getString("Id"));
                    map.put("text", object.getString("DecorationProjectName"));
                    map.put("house_id", object.getString("HouseId"));
                    map.put("ownerName", object.getString("CustomerName"));
                    if (null != object.getString("CustomerId")) {
                        map.put("ownerId", object.getString("CustomerId"));
                    }
                    map.put("ownerPhone", object.getString("CustomerPhone"));

                    // Only the first item, and only for a new record, fills the form. For example,
                    // with three items all three go into the list, but item 0 supplies
                    // decorationId, houseId, the customer name, the phone and customerId.
                    if (null == editRecordId && 0 == i) {
                        decorationId = object.getString("Id");
                        decorationText.setText(object
                                .getString("DecorationProjectName"));
                        houseId = object.getString("HouseId");
                        // An empty name clears the view rather than showing the raw value.
                        if (CommonUtils.isEmpty(object.getString("CustomerName"))) {
                            customerNameText.setText("");
                        } else {
                            customerNameText.setText(object
                                    .getString("CustomerName"));
                        }
                        phoneEdit.setText(object.getString("CustomerPhone"));
                        if (null != object.getString("CustomerId")) {
                            customerId = object.getString("CustomerId");
                        }
                    }

                    decorationList.add(map);
                }
            } else {
                CommonUtils.showToast(this, jsonObject.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取装修申报列表数据失败，稍后重试");
        }
    }

    /**
     * 解析项目列表
     */
    final void parseProjectList() throws JSONException {
        if (null != projectJson) {
            JSONObject jsonObject = new JSONObject(projectJson);
            boolean isSuccess = jsonObject.getBoolean("Result");
            if (isSuccess) {
                JSONObject dataObject = jsonObject.getJSONObject("Data");
                JSONArray itemsArray = dataObject.getJSONArray("Items");
                projectList = new ArrayList();
                for (int i = 0; i < itemsArray.length(); i++) {
                    Map map = new HashMap<>();
                    JSONObject object = itemsArray.getJSONObject(i);
                    map.put("id", object.getString("ProjectId"));
                    map.put("text", object.getString("ProjectName"));
                    projectList.add(map);
                }

                // The size check keeps an empty Items array from indexing element 0. For example,
                // [A, B] selects A's ProjectId and shows A's name.
                if (null == editRecordId && projectList.size() > 0) {
                    projectId = (String) ((Map) projectList.get(0)).get("id");
                    projectText.setText(((Map) projectList.get(0)).get("text")
                            .toString());
                }

                // The check is on projectId whatever set it, so an id already held while editing
                // also triggers the detail request.
                if (!CommonUtils.isEmpty(projectId)) {
                    fetchProjectDetail();
                }

            } else {
                CommonUtils.showToast(this, jsonObject.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "项目编号数据失败，稍后重试");
        }
    }

    /**
     * 解析执行人列表
     */
    final void parseExecutorList() throws JSONException {
        if (null != executorJson) {
            JSONObject jsonObject = new JSONObject(executorJson);
            boolean isSuccess = jsonObject.getBoolean("Result");
            if (isSuccess) {
                JSONObject dataObject = jsonObject.getJSONObject("Data");
                JSONArray itemArray = dataObject.getJSONArray("Items");
                executorList = new ArrayList();

                for (int i = 0; i < itemArray.length(); i++) {
                    Map map = new HashMap<>();
                    JSONObject object = itemArray.getJSONObject(i);
                    map.put("text", object.getString("NickName"));
                    map.put("id", object.getString("ID"));
                    executorList.add(map);
                }

                // An empty Items array shows a toast and returns before the dialog is built.
                if (0 == executorList.size()) {
                    CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
                    return;
                }

                showExecutorDialog();

            } else {
                CommonUtils.showToast(this, jsonObject.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取数据失败，稍后重试");
        }
    }

    /**
     * The adapter is bound only when the dialog is first built, so later calls re-show the rows
     * from that first list. The content view is set after show(), once the dialog's window exists,
     * and it replaces the default alert layout.
     */
    private void showExecutorDialog() {
        if (null == executorDialog) {
            executorDialog = new AlertDialog.Builder(this).create();
            executorDialog.show();
            Window window = executorDialog.getWindow();
            window.setContentView(R.layout.dialog_util_listview);
            ListView listView = (ListView) window
                    .findViewById(R.id.dialog_util_lv);
            listView.setAdapter(new SimpleAdapter(this, executorList,
                    R.layout.dialog_simple_list_item_1, new String[]{"text"},
                    new int[]{R.id.dialog_simple_list_item_1_tv}));

            listView.setOnItemClickListener(new ExecutorItemClickListener(this));

        } else {
            executorDialog.show();
        }
    }

    /**
     * 处理创建结果
     */
    final void handleCreateResult() throws JSONException {
        if (null != createResultJson) {
            JSONObject jsonObject = new JSONObject(createResultJson);
            boolean isSuccess = jsonObject.getBoolean("Result");
            if (isSuccess) {
                CommonUtils.showToast(this, "装修验收创建成功");
                finish();
            } else {
                CommonUtils.showToast(this, jsonObject.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "装修验收创建失败，稍后重试！");
        }
    }

    /**
     * initViews, initData and initListeners must run in this order, because each later step uses
     * views found by the earlier one.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrm_creat_work_type_g);

        initViews();
        initData();
        initListeners();
    }
}
