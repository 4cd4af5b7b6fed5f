/*
 * Creates a decoration acceptance record for one pending work item. onCreate finds the views, then
 * initData reads the user id and nickname from the "user_info" preferences and the
 * "butlerPendingWork" extra, shows the loading helper and starts DecorationDetailLoader on a
 * thread. parseDetail fills the form from detailResponse, parseAssignees builds a dialog of
 * assignees from assigneeResponse, and parseSubmitResult reports the reply in submitResponse and
 * closes the activity on success. Each parse method reads only its package-private response field,
 * so that field must be filled before the matching parse call.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

public class ButlerPendingDecorationAcceptanceActivity extends BaseActivity {

    private TextView projectText;
    private TextView applicantText;
    TextView planDateText;
    private TextView nickNameText;
    TextView registerDateText;
    TextView customerNameText;
    EditText phoneEdit;
    EditText decorationUnitEdit;
    private Button submitButton;
    private ImageView backImage;
    ListView listView;
    /**
     * Raw JSON replies, each read by its matching parse method. A null value makes parseAssignees
     * and parseSubmitResult show a failure toast and makes parseDetail do nothing.
     */
    String submitResponse = null;
    String userId = null;
    String assigneeResponse = null;
    String customerId = null;
    /**
     * projectId, decorationApplicationId and houseInfoId are set by parseDetail only when the
     * response value is non-empty, so otherwise they stay null.
     */
    String projectId = null;
    String decorationApplicationId = null;
    String houseInfoId = null;
    String detailResponse = null;
    String planDate = null;

    String customerPhone = null;
    String decorationName = null;
    String houseName = null;
    String buildingId = null;
    String buildingName = null;
    /**
     * Rows for the assignee dialog, each a map with the NickName under "text" and the ID under
     * "id". Each successful parseAssignees replaces the list with a new one.
     */
    private ArrayList assignees = null;
    LoadingHelper loadingHelper = null;
    /**
     * Created on the first call to showAssigneeDialog and reused after that.
     */
    Dialog assigneeDialog = null;
    private SimpleDateFormat dateFormat = null;
    ButlerPendingWork butlerWork = null;
    /**
     * Stays empty until parseDetail finds a non-empty CreatedTime.
     */
    String createdTime = "";
    /**
     * Built during field initialization, before onCreate runs.
     */
    Handler handler = new DecorationAcceptanceHandler(this);

    private void initViews() {

        TextView titleText = (TextView) findViewById(R.id.util_title_tv);
        titleText.setText(getString(R.string.butler_decoration_acceptance));

        backImage = (ImageView) findViewById(R.id.util_title_back_iv);
        backImage.setVisibility(View.VISIBLE);

        projectText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tv);
        applicantText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tva);
        planDateText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvb);
        nickNameText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvc);
        registerDateText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvd);
        customerNameText = (TextView) findViewById(R.id.ocrm_creat_work_type_g_tvf);
        phoneEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_g_etb);
        decorationUnitEdit = (EditText) findViewById(R.id.ocrm_creat_work_type_g_etc);
        submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_g_btn);
        listView = (ListView) findViewById(R.id.ocrm_create_work_type_g_lv);
    }

    private void initData() {

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        loadingHelper = new LoadingHelper(this);

        // user_info supplies the current user id, null if absent, and the nickname shown on the
        // form, empty if absent.
        SharedPreferences userSp = this.getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        userId = userSp.getString("UserId", null);
        nickNameText.setText(userSp.getString("NickName", ""));

        butlerWork = (ButlerPendingWork) this.getIntent().getSerializableExtra(
                "butlerPendingWork");

        loadingHelper.show();

        this.loadDetail();

    }

    private void loadDetail() {

        new Thread(new DecorationDetailLoader(this)).start();
    }

    private void bindListeners() {

        backImage.setOnClickListener(new DecorationBackClickListener(this));

        submitButton.setOnClickListener(new DecorationSubmitClickListener(this));

        new DatePickerHelper(this, this.planDateText, false);
        new DatePickerHelper(this, this.registerDateText, false);

    }

    // Returns true when a field is invalid, after showing a message.
    final boolean validateForm() {

        // The checks run in order and stop at the first failure: phone format, plan date present,
        // construction unit present, construction unit at most 50 by CommonUtils.getTextLength,
        // register date present. For example, with a valid phone and an empty plan date, only the
        // plan-date toast shows and true is returned.
        if (!CommonUtils.isPhoneNumber(this.phoneEdit.getText().toString())) {
            CommonUtils.showToast(this, "电话号码不正确");
            return true;
        }
        if (CommonUtils.isEmpty(this.planDateText.getText().toString())) {
            CommonUtils.showToast(this, "计划验收日期不能为空");
            return true;
        }
        if (CommonUtils.isEmpty(this.decorationUnitEdit.getText().toString())) {
            CommonUtils.showToast(this, "装修施工单位不能为空");
            return true;
        }
        if (CommonUtils.getTextLength(this.decorationUnitEdit.getText().toString()) > 50) {
            CommonUtils.showToast(this, "装修施工单位不能超过50个中文字符");
            return true;
        }
        if (CommonUtils.isEmpty(this.registerDateText.getText().toString())) {
            CommonUtils.showToast(this, "登记日期不能为空");
            return true;
        }

        return false;
    }

    final void loadAssignees() {
        new Thread(new AssigneeLoader(this)).start();
    }

    final void submitApplication() {

        new Thread(new DecorationSubmitTask(this)).start();
    }

    /**
     * A null response or a false Result changes nothing. Every getString on Data throws
     * JSONException when its key is absent; the exception passes to the caller, and the fields set
     * before it keep their new values.
     */
    final void parseDetail() throws JSONException {

        if (this.detailResponse != null) {

            JSONObject resultObject = new JSONObject(detailResponse);
            if (resultObject.getBoolean("Result")) {
                JSONObject data = resultObject.getJSONObject("Data");
                if (!CommonUtils.isEmpty(data.getString("ProjectName")))
                    this.projectText.setText(data.getString("ProjectName"));
                // The gray background is applied even when the name was empty, so these fields
                // look locked either way.
                projectText
                        .setBackgroundResource(R.drawable.set_gray_side_select);
                if (!CommonUtils.isEmpty(data.getString("ProjectId")))
                    this.projectId = data.getString("ProjectId");
                if (!CommonUtils.isEmpty(data.getString("DecorationApplicationName")))
                    this.applicantText.setText(data
                            .getString("DecorationApplicationName"));
                applicantText
                        .setBackgroundResource(R.drawable.set_gray_side_select);
                if (!CommonUtils.isEmpty(data.getString("DecorationApplicationId")))
                    this.decorationApplicationId = data
                            .getString("DecorationApplicationId");
                if (!CommonUtils.isEmpty(data.getString("CustomerName")))
                    this.customerNameText.setText(data
                            .getString("CustomerName"));
                customerNameText
                        .setBackgroundResource(R.drawable.set_gray_side_select);
                if (!CommonUtils.isEmpty(data.getString("CustomerPhoneNumber")))
                    this.phoneEdit.setText(data
                            .getString("CustomerPhoneNumber"));
                phoneEdit
                        .setBackgroundResource(R.drawable.set_gray_side_select);
                // validateForm still checks this disabled field, so the phone number from the
                // response must pass CommonUtils.isPhoneNumber for the form to validate.
                phoneEdit.setEnabled(false);
                try {
                    // Parsing and then formatting with the same yyyy-MM-dd pattern keeps only the
                    // date. DateFormat.parse reads from the start and ignores any trailing text,
                    // so a value that has a time part is cut to its date. A ParseException is only
                    // logged and leaves the field as it was.
                    if (!CommonUtils.isEmpty(data.getString("PlanDate")))
                        this.planDateText.setText(dateFormat.format(dateFormat
                                .parse(data.getString("PlanDate"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (!CommonUtils.isEmpty(data.getString("DecorationName"))) {
                   
                    this.decorationUnitEdit.setText(data
                            .getString("DecorationName"));
                }
                if (!CommonUtils.isEmpty(data.getString("CreatedTime"))) {
                    this.createdTime = data.getString("CreatedTime");
                }
                if (!CommonUtils.isEmpty(data.getString("HouseInfoId"))) {
                    this.houseInfoId = data.getString("HouseInfoId");
                }
            }
        }
    }

    final void parseAssignees() throws JSONException {
        if (this.assigneeResponse != null) {
            JSONObject resultObject = new JSONObject(assigneeResponse);
            if (resultObject.getBoolean("Result")) {
                JSONArray items = resultObject.getJSONObject("Data")
                        .getJSONArray("Items");
                assignees = new ArrayList();
                // For example, two Items entries give two maps, and the dialog lists their two
                // nicknames in order.
                for (int i = 0; i < items.length(); i++) {
                    Map item = new HashMap();
                    item.put("text", items.getJSONObject(i)
                            .getString("NickName"));
                    item.put("id", items.getJSONObject(i).getString("ID"));
                    assignees.add(item);
                }

                // An empty Items array shows a toast and returns without opening the dialog.
                if (assignees.size() == 0) {
                    CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
                    return;
                }
                showAssigneeDialog();
            } else {
                CommonUtils.showToast(this, resultObject.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取数据失败，稍后重试");
        }
    }

    private void showAssigneeDialog() {
        // On the first call the dialog is shown before setContentView is called on its window,
        // because an AlertDialog builds its own content when it is shown. Later calls only re-show
        // this dialog, whose adapter still holds the list it was first built with.
        if (this.assigneeDialog == null) {
            assigneeDialog = new AlertDialog.Builder(this).create();
            assigneeDialog.show();
            Window window = assigneeDialog.getWindow();
            window.setContentView(R.layout.dialog_util_listview);
            ListView dialogListView = (ListView) window
                    .findViewById(R.id.dialog_util_lv);
            // Each row shows only the "text" value, in the single TextView of the item layout.
            dialogListView
                    .setAdapter(new SimpleAdapter(
                            this,
                            assignees,
                            R.layout.dialog_simple_list_item_1,
                            new String[] { "text" },
                            new int[] { R.id.dialog_simple_list_item_1_tv }));
            dialogListView
                    .setOnItemClickListener(new AssigneeItemClickListener(this));
        } else {
            assigneeDialog.show();
        }
    }

    /**
     * A true Result shows a success toast and finishes the activity. A false one shows the
     * server's Message and leaves the form open, so the user can submit again.
     */
    final void parseSubmitResult() throws JSONException {
        if (this.submitResponse != null) {
            JSONObject resultObject = new JSONObject(submitResponse);
            if (resultObject.getBoolean("Result")) {
                CommonUtils.showToast(this, "装修验收创建成功");
                this.finish();
            } else {
                CommonUtils.showToast(this, resultObject.getString("Message"));
            }

        } else {
            CommonUtils.showToast(this, "装修验收创建失败，稍后重试！");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must come before initData, which writes to nickNameText, and before
        // bindListeners, which uses backImage, submitButton and both date views.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ocrm_creat_work_type_g);

        this.initViews();
        this.initData();
        this.bindListeners();

    }

}
