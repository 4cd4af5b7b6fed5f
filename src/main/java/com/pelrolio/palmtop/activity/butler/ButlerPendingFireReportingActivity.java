/*
 * Shows a fire-work (动火) declaration form for a butler pending work item, fills it from server
 * data and sends a new declaration. onCreate binds the views, then initData reads the pending work
 * from the intent and the saved user id and nickname, shows the loading indicator and starts
 * ExecutorLoader on a new thread. parseExecutors, parseDetail and handleCreateResult each read a
 * JSON string kept in a field (executorsJson, detailJson, createResponse) and update the UI from
 * it. parseExecutors builds the executor list and opens a selection dialog, and parseDetail copies
 * a saved declaration into the form and grays out the fixed fields. validateInput checks the
 * inputs in a fixed order, and submitCreate starts CreateSubmitter on a new thread; a true Result
 * in the create response closes the screen.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerPendingWork;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管家中 动火申报
 */
public class ButlerPendingFireReportingActivity extends BaseActivity {
    // 申报人
    EditText applicantEt;
    // 联系电话
    EditText customerPhoneEt;
    // 申报日期
    TextView applyDateTv;
    // 动火单位
    EditText fireUnitEt;
    // 单位负责人
    EditText unitOwnerEt;
    // 单位负责人电话
    EditText unitOwnerPhoneEt;
    // 动火作业地点
    EditText fireAddressEt;
    // 现场负责人
    EditText siteOwnerEt;
    // 现场负责人联系电话
    EditText sitePhoneEt;
    // 动火开始日期
    TextView beginDateTv;
    // 动火结束日期
    TextView endDateTv;
    // 动火作业内容
    EditText contentEt;
    // 安全措施及承诺
    EditText commitmentEt;
    // 项目名称
    private TextView projectNameTv;
    // 楼栋
    private TextView buildingNameTv;
    // 房产信息
    private TextView houseNumTv;
    // 装修单位
    private TextView decorationNameTv;
    // 返回按钮
    private ImageView backIv;
    // 当前用户昵称
    private TextView nickNameTv;
    // 当前日期
    TextView dateTv;
    // 提交按钮
    private Button submitButton;

    /**
     * Read from the "butlerPendingWork" intent extra in initData; it is null when the extra is
     * absent.
     */
    ButlerPendingWork pendingWork;

    /**
     * Created in initData, which then shows it before the executor request starts.
     */
    LoadingHelper loadingHelper = null;

    // 执行人
    private ArrayList executors = null;

    /**
     * Read from the "user_info" preferences under "UserId"; it stays null when no id was saved.
     */
    String userId = null;

    // 创建请求结果
    String createResponse = null;

    /**
     * The executor and detail JSON, project and house ids, and the raw response strings below are
     * plain fields with no locking, shared by this class and the helper classes it creates with
     * this.
     */
    String executorResponse = null;
    // 获取数据结果(执行人)
    String executorsJson = null;

    /**
     * Set from the detail's "HouseInfoId"; projectId is set from "ProjectId" in the same parse.
     */
    String houseInfoId = null;
    String projectId = null;

    String dataResponse = null;
    // 获取数据结果(详情)
    String detailJson = null;
    String buildingResponse = null;
    String houseInfoResponse = null;
    String leaseResponse = null;
    String customerResponse = null;
    String decoratorResponse = null;
    String projectResponse = null;
    // 执行人选择窗口
    Dialog executorDialog = null;

    /**
     * One yyyy-MM-dd format, used both for today's date and to normalize the server's dates in
     * parseDetail.
     */
    private SimpleDateFormat dateFormat = null;
    /**
     * Starts as an empty string and is replaced only when the detail carries a non-empty
     * CreatedTime.
     */
    String createdTime = "";

    /**
     * Built during field initialization with this activity, so it exists before onCreate runs.
     */
    Handler handler = new FireReportingHandler(this);

    // init views
    private void initViews() {
        ((TextView) findViewById(R.id.util_title_tv)).setText(getString(R.string.butler_fire_reporting));
        // The shared title bar's back icon is hidden by default and is made visible here.
        backIv = (ImageView) findViewById(R.id.util_title_back_iv);
        backIv.setVisibility(View.VISIBLE);

        projectNameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tv);             // 项目名称
        decorationNameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tva);        // 装修单位
        applicantEt = (EditText) findViewById(R.id.ocrm_creat_work_type_i_tvc);               // 申报人
        applyDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvd);               // 申报日期
        beginDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tve);             // 动火开始日期
        endDateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvf);               // 动火结束日期
        nickNameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvg);              // 当前用户昵称
        dateTv = (TextView) findViewById(R.id.ocrm_creat_work_type_i_tvh);               // 当前日期

        customerPhoneEt = (EditText) findViewById(R.id.ocrm_creat_work_type_i_eta);     // 联系电话
        fireUnitEt = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etb);         // 动火单位
        unitOwnerEt = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etc);         // 单位负责人
        unitOwnerPhoneEt = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etd);    // 单位负责人电话
        fireAddressEt = (EditText) findViewById(R.id.ocrm_creat_work_type_i_ete);       // 动火作业地点
        siteOwnerEt = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etf);           // 现场负责人
        sitePhoneEt = (EditText) findViewById(R.id.ocrm_creat_work_type_i_etg);         // 现场负责人电话
        contentEt = (EditText) findViewById(R.id.ocrm_creat_work_type_i_eth);         // 动火作业内容
        commitmentEt = (EditText) findViewById(R.id.ocrm_creat_work_type_i_eti);     // 安全措施及承诺

        buildingNameTv = (TextView) findViewById(R.id.ocrm_creat_work_type_i_jzjg);             // 楼栋
        houseNumTv = (TextView) findViewById(R.id.ocrm_creat_work_type_i_fcxx);               // 房产信息
        submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_i_btn);            // 提交按钮
    }

    // init data
    private void initData() {
        // initData must run after initViews, because it writes the nickname and today's date into
        // views found there.
        loadingHelper = new LoadingHelper(this);

        // A null result only leaves pendingWork null; no check is made here.
        pendingWork = (ButlerPendingWork) getIntent().getSerializableExtra("butlerPendingWork");

        // The nickname falls back to an empty string, but the user id falls back to null.
        SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
        userId = preferences.getString("UserId", null);
        nickNameTv.setText(preferences.getString("NickName", ""));

        // Today's date, formatted as yyyy-MM-dd, fills dateTv.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateTv.setText(dateFormat.format(System.currentTimeMillis()));

        // The indicator is shown before the loader thread starts, and nothing in this file
        // dismisses it.
        loadingHelper.show();
        loadExecutors();
    }

    private void loadExecutors() {
        // The network work runs on a new thread instead of the UI thread.
        new Thread(new ExecutorLoader(this)).start();
    }

    /**
     * Package-private and final, so it can be started from the helper classes in this package
     * rather than from initData.
     */
    final void loadDetail() {
        new Thread(new DetailLoader2(this)).start();
    }

    // bind listeners
    private void bindListeners() {
        // Each listener gets this activity, so it can call the package-private methods such as
        // validateInput and submitCreate.
        backIv.setOnClickListener(new BackClickListener2(this));
        submitButton.setOnClickListener(new SubmitClickListener2(this));

        // Date pickers are attached to the begin, end and current-date views only; applyDateTv
        // gets none and is filled only from the detail.
        new DatePickerHelper(this, beginDateTv, false);
        new DatePickerHelper(this, endDateTv, false);
        new DatePickerHelper(this, dateTv, false);
    }

    /**
     * 验证数据
     *
     * @return 是否有未通过验证的输入
     */
    final boolean validateInput() {
        // The result is inverted: true means a check failed. Checks run in a fixed order, and only
        // the first failure shows a toast. For example, an empty applicant with a bad phone number
        // reports only the applicant. Length limits use CommonUtils.getChineseLength, with caps of
        // 50 for unit and address, 20 for the two owners and 200 for content and commitment.
        boolean sb = true;

        if (CommonUtils.isEmpty(applicantEt.getText().toString())) {
            CommonUtils.showToast(this, "申报人不能为空");
        } else if (!CommonUtils.isPhoneNumber(customerPhoneEt.getText().toString())) {
            // The contact and site phones have no separate empty check, so isPhoneNumber alone
            // decides an empty value; the unit owner phone is checked for empty first.
            CommonUtils.showToast(this, "电话号码不正确");
        } else if (CommonUtils.isEmpty(applyDateTv.getText().toString())) {
            CommonUtils.showToast(this, "申报日期不能为空");
        } else if (CommonUtils.isEmpty(fireUnitEt.getText().toString())) {
            CommonUtils.showToast(this, "动火单位名称不能为空");
        } else if (CommonUtils.getChineseLength(fireUnitEt.getText().toString()) > 50) {
            CommonUtils.showToast(this, "动火单位名称不能超过50个中文字符");
        } else if (CommonUtils.isEmpty(unitOwnerEt.getText().toString())) {
            CommonUtils.showToast(this, "动火单位负责人不能为空");
        } else if (CommonUtils.getChineseLength(unitOwnerEt.getText().toString()) > 20) {
            CommonUtils.showToast(this, "动火单位负责人不能超过20个中文字符");
        } else if (CommonUtils.isEmpty(unitOwnerPhoneEt.getText().toString())) {
            CommonUtils.showToast(this, "单位负责人电话不能为空");
        } else if (!CommonUtils.isPhoneNumber(unitOwnerPhoneEt.getText().toString())) {
            CommonUtils.showToast(this, "请输入正确的单位负责人电话");
        } else if (CommonUtils.isEmpty(fireAddressEt.getText().toString())) {
            CommonUtils.showToast(this, "动火作业地点不能为空");
        } else if (CommonUtils.getChineseLength(fireAddressEt.getText().toString()) > 50) {
            CommonUtils.showToast(this, "动火作业地点不能超过50个中文字符");
        } else if (CommonUtils.isEmpty(beginDateTv.getText().toString())) {
            CommonUtils.showToast(this, "动火开始日期不能为空");
        } else if (CommonUtils.isEmpty(endDateTv.getText().toString())) {
            CommonUtils.showToast(this, "动火结束日期不能为空");
        } else if (CommonUtils.isEmpty(siteOwnerEt.getText().toString())) {
            CommonUtils.showToast(this, "现场负责人不能为空");
        } else if (CommonUtils.getChineseLength(siteOwnerEt.getText().toString()) > 20) {
            CommonUtils.showToast(this, "现场负责人不能超过20个中文字符");
        } else if (!CommonUtils.isPhoneNumber(sitePhoneEt.getText().toString())) {
            CommonUtils.showToast(this, "现场负责人电话不正确");
        } else if (sitePhoneEt.getText().toString().length() > 20) {
            // This raw 20-character cap on the site phone applies only after isPhoneNumber has
            // already accepted the value.
            CommonUtils.showToast(this, "现场负责人电话不能超过20个字符");
        } else if (CommonUtils.isEmpty(contentEt.getText().toString())) {
            CommonUtils.showToast(this, "动火作业内容不能为空");
        } else if (CommonUtils.getChineseLength(contentEt.getText().toString()) > 200) {
            CommonUtils.showToast(this, "动火作业内容不能超过200个中文字符");
        } else if (CommonUtils.isEmpty(commitmentEt.getText().toString())) {
            CommonUtils.showToast(this, "安全措施及承诺不能为空");
        } else if (CommonUtils.getChineseLength(commitmentEt.getText().toString()) > 200) {
            CommonUtils.showToast(this, "安全措施及承诺不能超过200个中文字符");
        } else {
            sb = false;
        }

        // sb becomes false only when every check passes.
        return sb;
    }

    /**
     * 提交数据
     */
    final void submitCreate() {
        // Runs on a new thread, and its result is read later by handleCreateResult from
        // createResponse.
        new Thread(new CreateSubmitter(this)).start();
    }

    // 解析返回的详情信息
    final void parseDetail() throws JSONException {
        // A null detailJson means no response arrived, so only a toast is shown and the form stays
        // as it is.
        if (detailJson != null) {
            JSONObject response = new JSONObject(detailJson);
            // org.json getString throws JSONException for any missing key, so one absent field
            // stops the rest of the form from filling and passes the exception to the caller.
            if (response.getBoolean("Result")) {
                JSONObject data = response.getJSONObject("Data");
                // 项目ID
                projectId = data.getString("ProjectId");
                // An empty value leaves the view's existing text, but the gray background below is
                // applied either way.
                if (!CommonUtils.isEmpty(data.getString("ProjectName"))) {
                    projectNameTv.setText(data.getString("ProjectName"));
                }
                projectNameTv.setBackgroundResource(R.drawable.set_gray_side_select);

                // 楼栋
                if (!CommonUtils.isEmpty(data.getString("BuildingName"))) {
                    buildingNameTv.setText(data.getString("BuildingName"));
                }
                buildingNameTv.setBackgroundResource(R.drawable.set_gray_side_select);

                // 房产信息
                houseInfoId = data.getString("HouseInfoId");
                if (!CommonUtils.isEmpty(data.getString("HouseNum"))) {
                    houseNumTv.setText(data.getString("HouseNum"));
                }
                houseNumTv.setBackgroundResource(R.drawable.set_gray_side_select);

                // 装修单位
                if (!CommonUtils.isEmpty(data.getString("DecorationApplicationName"))) {
                    decorationNameTv.setText(data.getString("DecorationApplicationName"));
                }
                decorationNameTv.setBackgroundResource(R.drawable.set_gray_side_select);

                // 申报人
                if (!CommonUtils.isEmpty(data.getString("CustomerName"))) {
                    applicantEt.setText(data.getString("CustomerName"));
                }
                applicantEt.setBackgroundResource(R.drawable.set_gray_side_select);
                // Applicant and phone are disabled as well as grayed; the later fields stay
                // editable so the user can correct them before submitting.
                applicantEt.setEnabled(false);

                // 联系电话
                if (!CommonUtils.isEmpty(data.getString("CustomerPhoneNumber"))) {
                    customerPhoneEt.setText(data.getString("CustomerPhoneNumber"));
                }
                customerPhoneEt.setBackgroundResource(R.drawable.set_gray_side_select);
                customerPhoneEt.setEnabled(false);

                // 申报日期
                try {
                    if (!CommonUtils.isEmpty(data.getString("ApplyDate"))) {
                        // DateFormat.parse reads only the leading yyyy-MM-dd part, so formatting
                        // it back drops any time part the server adds.
                        applyDateTv.setText(dateFormat.format(dateFormat.parse(data.getString("ApplyDate"))));
                    }
                } catch (ParseException e) {
                    // A date that cannot be parsed leaves that view empty and does not stop the
                    // rest of the form from filling.
                    e.printStackTrace();
                }
                applyDateTv.setBackgroundResource(R.drawable.set_gray_side_select);

                // 动火单位
                if (!CommonUtils.isEmpty(data.getString("FireName"))) {
                    fireUnitEt.setText(data.getString("FireName"));
                }

                // 单位负责人
                if (!CommonUtils.isEmpty(data.getString("Owner"))) {
                    unitOwnerEt.setText(data.getString("Owner"));
                }

                // 单位负责人电话
                if (!CommonUtils.isEmpty(data.getString("OwnerContact"))) {
                    unitOwnerPhoneEt.setText(data.getString("OwnerContact"));
                }

                // 动火作业地点
                if (!CommonUtils.isEmpty(data.getString("FireProjectName"))) {
                    fireAddressEt.setText(data.getString("FireProjectName"));
                }

                // 动火开始日期
                try {
                    if (!CommonUtils.isEmpty(data.getString("BeginDate"))) {
                        beginDateTv.setText(dateFormat.format(dateFormat.parse(data.getString("BeginDate"))));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // 动火结束日期
                try {
                    if (!CommonUtils.isEmpty(data.getString("EndDate"))) {
                        endDateTv.setText(dateFormat.format(dateFormat.parse(data.getString("EndDate"))));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // 现场负责人
                if (!CommonUtils.isEmpty(data.getString("SiteOwner"))) {
                    siteOwnerEt.setText(data.getString("SiteOwner"));
                }

                // 现场负责人电话
                if (!CommonUtils.isEmpty(data.getString("SiteContract"))) {
                    sitePhoneEt.setText(data.getString("SiteContract"));
                }

                // 动火作业内容
                if (!CommonUtils.isEmpty(data.getString("Content"))) {
                    contentEt.setText(data.getString("Content"));
                }

                // 安全措施及承诺
                if (!CommonUtils.isEmpty(data.getString("Commitment"))) {
                    commitmentEt.setText(data.getString("Commitment"));
                }

                // 创建时间
                if (!CommonUtils.isEmpty(data.getString("CreatedTime"))) {
                    // createdTime is only stored here and is not shown in the form.
                    createdTime = data.getString("CreatedTime");
                }

            } else {
                // Result false shows the server's Message; a missing Message key throws
                // JSONException instead.
                CommonUtils.showToast(this, response.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "动火申报数据获取失败");
        }
    }

    // 解析返回的执行人
    final void parseExecutors() throws JSONException {
        // Each item becomes a map whose "text" key holds NickName for the list row and whose "id"
        // key holds ID.
        if (executorsJson != null) {
            JSONObject data = new JSONObject(executorsJson);
            if (data.getBoolean("Result")) {
                JSONObject dataObj = data.getJSONObject("Data");

                JSONArray array = dataObj.getJSONArray("Items");
                // A new list replaces the old one on every successful parse, so repeated loads
                // never add duplicates.
                executors = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("text", array.getJSONObject(i).getString("NickName"));
                    map.put("id", array.getJSONObject(i).getString("ID"));
                    executors.add(map);
                }

                // With zero items no dialog opens, only a toast is shown.
                if (executors.size() == 0) {
                    CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
                } else {
                    // 显示执行人选择窗口
                    showExecutorDialog();
                }
            } else {
                CommonUtils.showToast(this, data.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取数据失败，稍后重试");
        }
    }

    // 显示执行人选择窗口
    private void showExecutorDialog() {
        // The dialog is built once and reused; its adapter is bound to the executors list present
        // at creation.
        if (executorDialog == null) {
            executorDialog = new AlertDialog.Builder(ButlerPendingFireReportingActivity.this).create();
            // show() comes before setContentView so that the custom list layout replaces the
            // dialog's default content.
            executorDialog.show();
            Window window = executorDialog.getWindow();
            window.setContentView(R.layout.dialog_util_listview);
            ListView listView = (ListView) window.findViewById(R.id.dialog_util_lv);
            listView.setAdapter(new SimpleAdapter(ButlerPendingFireReportingActivity.this,
                    executors,
                    R.layout.dialog_simple_list_item_1,
                    new String[]{"text"},
                    new int[]{R.id.dialog_simple_list_item_1_tv}));
            // Row taps go to ExecutorItemClickListener2, which is built with this activity.
            listView.setOnItemClickListener(new ExecutorItemClickListener2(this));
        } else {
            executorDialog.show();
        }
    }

    // 解析创建请求结果
    final void handleCreateResult() throws JSONException {
        if (createResponse != null) {
            JSONObject response = new JSONObject(createResponse);
            // Only a true Result closes the screen; a false Result keeps the form so it can be
            // edited and sent again.
            if (response.getBoolean("Result")) {
                CommonUtils.showToast(this, "动火申报创建成功");
                finish();
            } else {
                CommonUtils.showToast(this, response.getString("Message"));
            }
        } else {
            // A null createResponse means no response arrived, and the form is kept.
            CommonUtils.showToast(this, "动火申报创建失败，稍后重试！");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up its views by id.
        setContentView(R.layout.activity_ocrm_creat_work_type_i);

        // The order matters: views first, then data that writes into them, then listeners.
        initViews();
        initData();
        bindListeners();
    }
}
