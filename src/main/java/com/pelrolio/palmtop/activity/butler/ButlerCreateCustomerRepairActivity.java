/*
 * Drives a form for creating a customer repair order, or for editing one passed in as a JSON extra
 * named detail. onCreate binds the views, then initData fills defaults from local dictionary
 * tables and shared preferences, and either parses the detail extra or selects the first managed
 * project and building. Each loader runs on its own Thread and leaves raw JSON in a field, which a
 * matching parse or handle method turns into list maps and view text. Attachments are uploaded one
 * at a time, and submitRepair runs only after the last upload succeeds.
 */
package com.pelrolio.palmtop.activity.butler;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.DbHelper;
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

public class ButlerCreateCustomerRepairActivity extends BaseActivity {
    /**
     * Read from the user_info preferences in initData, and copied into receptorId as the default
     * receptor when no detail extra is given.
     */
    String userId = null;
    private SimpleAdapter projectAdapter;
    SimpleAdapter buildingAdapter;
    SimpleAdapter houseAdapter;
    private SimpleAdapter ownerAdapter;
    private ListView projectListView;
    private ListView buildingListView;
    private ListView houseListView;
    private ListView ownerListView;
    private Button submitBtn;
    ImageView takePhotoView;
    EditText phoneEt;
    EditText titleEt;
    EditText contentEt;
    EditText feeEt;
    EditText customerNameEt;
    PopupWindow projectPopup = null;
    PopupWindow buildingPopup = null;
    PopupWindow housePopup = null;
    PopupWindow ownerPopup = null;
    /**
     * Projects for the user's management offices. It stays null in detail mode, where initData
     * skips the project query, and also when the manage preference yields no entries.
     */
    private ArrayList projectList = null;
    ArrayList buildingList = null;
    /**
     * Created empty in initData, then cleared and refilled in place by parseHouses, so the same
     * list object backs every house adapter.
     */
    ArrayList houseList = null;
    ArrayList ownerList = null;
    /**
     * Two maps for the night choice built in initData: index 0 has id false and text 否, index 1
     * has id true and text 是.
     */
    ArrayList yesNoList = null;
    ArrayList sourceList = null;
    ArrayList repairTypeList = null;
    ArrayList areaList = null;
    /**
     * Rebuilt from scratch by each successful parseReceptors call and displayed through
     * showReceptorDialog.
     */
    private ArrayList receptorList = null;
    private Button secondaryBtn;
    /**
     * Pattern yyyy-MM-dd HH:mm:ss. It prints the create time and also normalises the times read
     * back in parseRepairDetail.
     */
    private SimpleDateFormat dateFormat;
    CacheImageHorizontalListView photoListView;
    /**
     * attachmentIds and attachmentIdArray receive the same uploaded IDs in parallel, and
     * attachments is the list being walked by uploadIndex. All three must be non-null before the
     * first upload result is handled, because handleUploadResult uses them without checks.
     */
    List attachmentIds;
    List attachments;
    JSONArray attachmentIdArray;
    /**
     * Loading indicator, shown before the detail and owner loads; in this class it is dismissed
     * only when an upload fails.
     */
    LoadingHelper fileUploader = null;
    /**
     * Raw body of the latest attachment upload. Null counts as a failed request, and the field is
     * set back to null after any failure.
     */
    String uploadResponse;
    /**
     * Selected house id. It is taken from the first parsed house or from the detail record, and
     * cleared when a building returns no houses.
     */
    String houseInfoId = null;
    /**
     * Set from the first owner in parseOwners, or from the CustomerId of a loaded record.
     */
    String customerId = null;
    /**
     * Raw body of the create request; handleCreateResult treats null as a failed request and shows
     * a retry toast.
     */
    String createResponse = null;
    private ImageView backIv;
    TextView projectTv;
    TextView buildingTv;
    TextView houseTv;
    TextView createTimeTv;
    private TextView receptorNameTv;
    TextView nightTv;
    TextView sourceTv;
    TextView appointmentTv;
    TextView repairTypeTv;
    TextView areaTv;
    String sourceId = null;
    String repairTypeId = null;
    String areaId = null;
    String pendingValue = null;
    /**
     * Raw receptor reply; null makes parseReceptors show a retry toast and skip the dialog.
     */
    String receptorResponse = null;
    /**
     * Raw owner reply; null makes parseOwners show a retry toast and leaves ownerList and the
     * customer fields unchanged.
     */
    String ownerResponse = null;
    private String detailJson = null;
    String fId = null;
    String nodeId = null;
    String workId = null;
    String flowId = null;
    String repairId = null;
    /**
     * Raw body of the detail request started from parseDetailArgs; parseRepairDetail reads only
     * the first item of its Data.Items array.
     */
    String detailResponse = null;
    String orderType = null;
    /**
     * Defaults to the first managed project in create mode and is replaced by ProjectId from a
     * loaded record.
     */
    String projectId = null;
    /**
     * Defaults to the logged-in user in create mode and is replaced by the Receptor field of a
     * loaded record.
     */
    String receptorId = null;
    ValueSelector selectorOne = null;
    ValueSelector selectorTwo = null;
    ValueSelector selectorThree = null;
    ValueSelector selectorFour = null;
    /**
     * Mirrors nightTv: the initial false matches the 否 text set in initData, and parseRepairDetail
     * updates both together.
     */
    Boolean isNight = false;
    Dialog receptorDialog = null;
    /**
     * parseHouses ignores this when null or empty, with no toast and no change to the house
     * fields.
     */
    String houseResponse = null;
    Handler handler;
    /**
     * Index of the next attachment to upload. It is reset to 0 on any failed upload, so a later
     * attempt starts again from the first file.
     */
    int uploadIndex = 0;

    /**
     * The handler is created at construction, so it already exists when onCreate starts any loader
     * thread.
     */
    public ButlerCreateCustomerRepairActivity() {
        handler = new CreateHandler(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only RESULT_OK results are forwarded to the photo list; results with any other code are
        // dropped here.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            photoListView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Must run before initData and bindListeners, which write text into and attach listeners to
     * the views looked up here.
     */
    private void initViews() {
        ((TextView) this.findViewById(R.id.ocrm_creat_work_type_c_title_tv))
                .setText(getString(R.string.butler_customer_repair));
        backIv = (ImageView) this
                .findViewById(R.id.ocrm_creat_work_type_c_title_back_iv);
        backIv.setVisibility(View.VISIBLE);
        projectTv = (TextView) this
                .findViewById(R.id.ocrm_creat_work_type_c_tva);
        buildingTv = (TextView) this
                .findViewById(R.id.ocrm_creat_work_type_c_tvc);
        houseTv = (TextView) this
                .findViewById(R.id.ocrm_creat_work_type_c_tvd);
        customerNameEt = (EditText) this
                .findViewById(R.id.ocrm_creat_work_type_c_tvete);
        repairTypeTv = (TextView) this
                .findViewById(R.id.ocrm_creat_work_type_c_tvf);
        receptorNameTv = (TextView) this
                .findViewById(R.id.ocrm_creat_work_type_c_tvh);
        createTimeTv = (TextView) this
                .findViewById(R.id.ocrm_creat_work_type_c_tvi);
        nightTv = (TextView) this
                .findViewById(R.id.ocrm_creat_work_type_c_tvj);
        areaTv = (TextView) this.findViewById(R.id.ocrm_creat_work_type_c_tvk);
        appointmentTv = (TextView) this
                .findViewById(R.id.ocrm_creat_work_type_c_tvl);
        phoneEt = (EditText) this.findViewById(R.id.ocrm_creat_work_type_c_eta);
        feeEt = (EditText) this.findViewById(R.id.ocrm_creat_work_type_c_etb);
        titleEt = (EditText) this.findViewById(R.id.ocrm_creat_work_type_c_etc);
        contentEt = (EditText) this
                .findViewById(R.id.ocrm_creat_work_type_c_etd);
        sourceTv = (TextView) this
                .findViewById(R.id.ocrm_creat_work_type_c_tvg);
        submitBtn = (Button) this.findViewById(R.id.ocrm_creat_work_type_c_btn);
        secondaryBtn = (Button) this
                .findViewById(R.id.ocrm_creat_work_type_c_btn_a);
        takePhotoView = (ImageView) this
                .findViewById(R.id.ocrm_creat_work_type_c_take_photo);
        photoListView = (CacheImageHorizontalListView) this
                .findViewById(R.id.cacheImageListView);
        // The photo list is given this activity and the take-photo view; onActivityResult above
        // forwards successful results to it.
        photoListView.setInitActivity(this);
        photoListView.setUploadBtn(takePhotoView);
    }

    /**
     * Lazy popup: the first call inflates the list, sizes the popup to the customer name field and
     * shows it below the anchor. Later calls reattach ownerAdapter before showing, so owners
     * rebuilt by parseOwners appear without creating a new popup.
     */
    @SuppressLint("InflateParams")
    void showOwnerPopup(View v) {
        if (ownerPopup == null) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(this);
            LinearLayout view = (LinearLayout) mLayoutInflater.inflate(
                    R.layout.pop_util_listview_2, null);
            ownerListView = (ListView) view
                    .findViewById(R.id.pop_util_lv);
            // If owners have not loaded yet, the list starts with no adapter; the setAdapter call
            // on a later show fills it.
            if (ownerList != null) {
                ownerAdapter = new SimpleAdapter(this, ownerList,
                        R.layout.sp_simple_list_item_1, new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv});
                ownerListView.setAdapter(ownerAdapter);
            }
            // The anchor is passed to the constructor only to create the popup; setContentView
            // below replaces it with the inflated list.
            ownerPopup = new PopupWindow(v);
            ownerPopup.setWidth(customerNameEt.getWidth());
            ownerPopup.setHeight(LayoutParams.WRAP_CONTENT);
            ownerPopup.setBackgroundDrawable(new BitmapDrawable()); // 点击屏幕别处，将其隐藏
            ownerPopup.setOutsideTouchable(true);
            ownerPopup.setFocusable(true);

            ownerPopup.setContentView(view);
            ownerPopup.showAsDropDown(v, 0, 0);
            ownerListView
                    .setOnItemClickListener(new Butler_Create_Customer_Repair_Owner_Popup_Item_Click_Listener(
                            this));
        } else {
            // parseOwners creates a new ownerAdapter on each successful reply, so it has to be
            // attached again on every show.
            ownerListView.setAdapter(ownerAdapter);
            ownerPopup.showAsDropDown(v, 0, 0);
        }
    }

    /**
     * Starts a HouseLoader for the given building on a new Thread, so this returns before any
     * houses arrive.
     */
    private void loadHouses(String buildingId) {
        HouseLoader houseLoader = new HouseLoader(this, buildingId);
        new Thread(houseLoader).start();
    }

    /**
     * Fills defaults before any listener is bound. Each dictionary list is queried by its parent
     * Code and sorted by Code, and its first row becomes both the selected id and the shown text;
     * a null or empty result leaves that id null and the view unchanged.
     */
    private void initData() {
        fileUploader = new LoadingHelper(this);
        houseList = new ArrayList(); // 房间号
        SharedPreferences preferences = getSharedPreferences("user_info",
                MODE_PRIVATE);
        // May be null when no user is stored; the value is then copied into receptorId as it is.
        userId = preferences.getString("UserId", null);
        DbHelper dbHelper = new DbHelper(this);
        sourceList = dbHelper
                .queryDictList("select ID,Text"
                        + " from data_dict where ID_Parent = "
                        + "(select ID from data_dict where Code ='Source') order by Code");
        if (sourceList != null && sourceList.size() > 0) {
            sourceId = (String) ((Map) sourceList.get(0)).get("id");
            sourceTv.setText((CharSequence) ((Map) sourceList.get(0)).get("text"));
        }

        repairTypeList = dbHelper
                .queryDictList("select ID,Text"
                        + " from data_dict where ID_Parent = "
                        + "(select ID from data_dict where Code ='RepairTypes') order by Code");
        if (repairTypeList != null && repairTypeList.size() > 0) {
            repairTypeId = (String) ((Map) repairTypeList.get(0)).get("id");
            repairTypeTv.setText((CharSequence) ((Map) repairTypeList.get(0))
                    .get("text"));
        }

        areaList = dbHelper
                .queryDictList("select ID,Text"
                        + " from data_dict where ID_Parent = "
                        + "(select ID from data_dict where Code ='RepairAreas') order by Code");
        if (areaList != null && areaList.size() > 0) {
            areaId = (String) ((Map) areaList.get(0)).get("id");
            areaTv.setText((CharSequence) ((Map) areaList.get(0)).get("text"));
        }
        dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // The create time starts as the device clock at opening and is overwritten by ReceptorTime
        // when a record is loaded.
        createTimeTv.setText(dateFormat.format(System.currentTimeMillis()));
        yesNoList = new ArrayList();
        for (int i = 0; i < 2; i++) {
            HashMap resultHash = new HashMap();
            if (i == 0) {
                resultHash.put("id", "false");
                resultHash.put("text", "否");
            } else {
                resultHash.put("id", "true");
                resultHash.put("text", "是");
            }
            yesNoList.add(resultHash);
        }
        // The default night label matches the initial false of isNight.
        nightTv.setText("否");
        Intent intent = getIntent();
        // A detail extra switches to edit mode: the project, building and house queries below are
        // skipped, and the fields are filled from the loaded record.
        if (intent.hasExtra("detail")) {
            detailJson = intent.getStringExtra("detail");
            parseDetailArgs();
        } else {
            JSONArray managementList = null;
            try {
                // An empty or malformed manage preference throws here, leaving managementList
                // null, so no projects or buildings are loaded.
                managementList = new JSONArray(preferences.getString("manage",
                        ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // In create mode the current user is the receptor, shown by nickname and stored by id.
            receptorNameTv.setText(preferences.getString("NickName", null));
            receptorId = userId;
            if (managementList != null && managementList.length() > 0) {
                String mId = "";
                // Builds a quoted, comma-separated list for the SQL IN clause: for two entries
                // with Ids A and B it yields 'A','B', with no comma after the last one.
                for (int i = 0; i < managementList.length(); i++) {
                    try {
                        mId += "'" + managementList.getJSONObject(i).getString("Id")
                                + "'";
                        if (i < managementList.length()-1) {
                            mId += ",";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // 根据管理处限制项目
                projectList = dbHelper
                        .queryList("select ProjectId,ProjectName from project where ManagementId"
                                + " in ("
                                + mId
                                + ") order by ManagementID,ProjectName",
                                1);
                // The adapter is built even when the query returns null or no rows; the first
                // project is selected only when rows exist.
                projectAdapter = new SimpleAdapter(this, projectList,
                        R.layout.sp_simple_list_item_1, new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv});
                if (projectList != null && projectList.size() > 0) {
                    projectId = (String) ((Map) projectList.get(0)).get("id");
                    projectTv.setText((CharSequence) ((Map) projectList.get(0))
                            .get("text"));

                    // Only the buildings of the first project are queried here, and the first
                    // building's houses are then requested through loadHouses.
                    buildingList = dbHelper
                            .queryBuildingList("select BuildingName,BuildingInfoId from building where ProjectId='"
                                    + (String) ((Map) projectList.get(0))
                                    .get("id") + "'");
                    if (buildingList != null && buildingList.size() > 0) {
                        buildingTv.setText((CharSequence) ((Map) buildingList.get(0))
                                .get("text"));
                        loadHouses((String) ((Map) buildingList.get(0))
                                .get("id"));
                    }
                }
            }
        }
        // Closed after the dictionary and project queries finish; parseRepairDetail opens its own
        // helper later.
        dbHelper.close();
        photoListView
                .setCachePreName("ocrm_create_work_file"
                        + "ocrmCreatWorkTypeC");
    }

    /**
     * Same lazy pattern as the owner popup, sized to houseTv. Reattaching houseAdapter on later
     * calls matters because parseHouses builds a new adapter every time houses are parsed.
     */
    @SuppressLint("InflateParams")
    void showHousePopup(View v) {
        if (housePopup == null) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(this);
            LinearLayout view = (LinearLayout) mLayoutInflater.inflate(
                    R.layout.pop_util_listview_2, null);
            houseListView = (ListView) view
                    .findViewById(R.id.pop_util_lv);
            if (houseList != null) {
                houseAdapter = new SimpleAdapter(this, houseList,
                        R.layout.sp_simple_list_item_1, new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv});
                houseListView.setAdapter(houseAdapter);
            }
            housePopup = new PopupWindow(v);
            housePopup.setWidth(houseTv.getWidth());
            housePopup.setHeight(LayoutParams.WRAP_CONTENT);
            housePopup.setBackgroundDrawable(new BitmapDrawable()); // 点击屏幕别处，将其隐藏
            housePopup.setOutsideTouchable(true);
            housePopup.setFocusable(true);

            housePopup.setContentView(view);
            housePopup.showAsDropDown(v, 0, 0);
            houseListView
                    .setOnItemClickListener(new Butler_Create_Customer_Repair_House_Popup_Item_Click_Listener(
                            this)); // 设置监听
        } else {
            houseListView.setAdapter(houseAdapter);
            housePopup.showAsDropDown(v, 0, 0);
        }
    }

    /**
     * A missing key or a non-integer StepId throws JSONException, which is only printed, so no
     * detail load starts and the form keeps its defaults.
     */
    private void parseDetailArgs() {
        try {
            JSONObject obj = new JSONObject(detailJson);
            if (obj != null) {
                repairId = obj.getString("Id");
                workId = obj.getString("WorkId");
                flowId = obj.getString("FlowId");
                nodeId = obj.getString("NodeId");
                fId = obj.getString("FId");
                orderType = obj.getString("OrderType");
                int step = obj.getInt("StepId");
                // At step 1 the project, building, house and customer name fields and the
                // secondary button are disabled, leaving only the remaining repair fields
                // editable.
                if (step == 1) {
                    projectTv.setEnabled(false);
                    buildingTv.setEnabled(false);
                    houseTv.setEnabled(false);
                    customerNameEt.setEnabled(false);
                    secondaryBtn.setEnabled(false);
                }
                fileUploader.show();
                loadRepairDetail();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy popup over buildingList, sized to buildingTv; later calls reattach buildingAdapter
     * before showing it under the anchor.
     */
    @SuppressLint("InflateParams")
    final void showBuildingPopup(View v) {
        if (buildingPopup == null) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(this);
            LinearLayout view = (LinearLayout) mLayoutInflater.inflate(
                    R.layout.pop_util_listview_2, null);
            buildingListView = (ListView) view
                    .findViewById(R.id.pop_util_lv);
            if (buildingList != null) {
                buildingAdapter = new SimpleAdapter(this, buildingList,
                        R.layout.sp_simple_list_item_1, new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv});
                buildingListView.setAdapter(buildingAdapter);
            }
            buildingPopup = new PopupWindow(v);
            buildingPopup.setWidth(buildingTv.getWidth());
            buildingPopup.setHeight(LayoutParams.WRAP_CONTENT);
            buildingPopup.setBackgroundDrawable(new BitmapDrawable()); // 点击屏幕别处，将其隐藏
            buildingPopup.setOutsideTouchable(true);
            buildingPopup.setFocusable(true);
            buildingPopup.setContentView(view);
            buildingPopup.showAsDropDown(v, 0, 0);
            buildingListView
                    .setOnItemClickListener(new Butler_Create_Customer_Repair_Building_Popup_Item_Click_Listener(
                            this)); // 设置监听
        } else {
            buildingListView.setAdapter(buildingAdapter);
            buildingPopup.showAsDropDown(v, 0, 0);
        }
    }

    /**
     * Starts the detail request on a new Thread; parseDetailArgs shows the loading indicator
     * before calling this.
     */
    private void loadRepairDetail() {
        RepairDetailLoader repairDetailLoader = new RepairDetailLoader(this);
        new Thread(repairDetailLoader).start();
    }

    /**
     * Unlike the other popups, later calls do not reattach an adapter, because projectAdapter is
     * built once in initData and not replaced afterwards.
     */
    @SuppressLint("InflateParams")
    final void showProjectPopup(View v) {
        if (projectPopup == null) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(this);
            LinearLayout view = (LinearLayout) mLayoutInflater.inflate(
                    R.layout.pop_util_listview_2, null);
            projectListView = (ListView) view
                    .findViewById(R.id.pop_util_lv);
            projectListView.setAdapter(projectAdapter);
            projectPopup = new PopupWindow(v);
            projectPopup.setWidth(projectTv.getWidth());
            projectPopup.setHeight(LayoutParams.WRAP_CONTENT);
            projectPopup.setBackgroundDrawable(new BitmapDrawable()); // 点击屏幕别处，将其隐藏
            projectPopup.setOutsideTouchable(true);
            projectPopup.setFocusable(true);

            projectPopup.setContentView(view);
            projectPopup.showAsDropDown(v, 0, 0);
            projectListView
                    .setOnItemClickListener(new Butler_Create_Customer_Repair_Project_Popup_Item_Click_Listener(
                            this));
        } else {
            projectPopup.showAsDropDown(v, 0, 0);
        }
    }

    /**
     * Starts the receptor request on a new Thread; parseReceptors handles its reply and opens the
     * selection dialog.
     */
    final void loadReceptors() {
        ReceptorLoader receptorLoader = new ReceptorLoader(this);
        new Thread(receptorLoader).start();
    }

    /**
     * Starts the owner request on a new Thread; parseHouses calls this after selecting a house,
     * with the loading indicator shown.
     */
    final void loadOwners() {
        OwnerListLoader ownerLoader = new OwnerListLoader(this);
        new Thread(ownerLoader).start();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        backIv.setOnClickListener(new Butler_Create_Customer_Repair_Back_Click_Listener(
                this));

        projectTv.setOnClickListener(new Butler_Create_Customer_Repair_Project_Click_Listener(
                this)); // 项目
        buildingTv.setOnClickListener(new Butler_Create_Customer_Repair_Building_Click_Listener(
                this)); // 楼栋
        houseTv.setOnClickListener(new Butler_Create_Customer_Repair_House_Click_Listener(
                this));
        sourceTv.setOnClickListener(new Butler_Create_Customer_Repair_Source_Click_Listener(
                this)); // 报修来源
        secondaryBtn
                .setOnClickListener(new Butler_Create_Customer_Repair_Secondary_Click_Listener(
                        this));
        nightTv.setOnClickListener(new Butler_Create_Customer_Repair_Night_Click_Listener(
                this)); // 是否夜间
        repairTypeTv
                .setOnClickListener(new Butler_Create_Customer_Repair_Repair_Type_Click_Listener(
                        this));
        areaTv.setOnClickListener(new Butler_Create_Customer_Repair_Area_Click_Listener(
                this));
        submitBtn.setOnClickListener(new Butler_Create_Customer_Repair_Submit_Click_Listener(this)); // 提交
        // Appointment time is set through this picker helper; validateForm rejects the form while
        // appointmentTv is empty.
        new DatePickerHelper(this, appointmentTv, true);
    }

    /**
     * Returns true when the form is invalid, after showing a toast for the first failing check
     * only. Checks run top to bottom, so with a bad phone number and an empty title only the phone
     * message appears. False means every check passed.
     */
    final boolean validateForm() {
        if (!CommonUtils.isPhoneNumber(phoneEt.getText().toString())) {
            CommonUtils.showToast(this, "电话号码不正确");
            return true;
        } else if (CommonUtils.isEmpty(feeEt.getText().toString())) {
            CommonUtils.showToast(this, "预约费用不能为空");
            return true;
        } else if (!CommonUtils.isNonNegative(feeEt.getText().toString())) {
            CommonUtils.showToast(this, "预约费用不能是负数");
            return true;
        } else if (CommonUtils.isEmpty(appointmentTv.getText().toString())) {
            CommonUtils.showToast(this, "预约时间不能为空");
            return true;
        } else if (CommonUtils.isEmpty(titleEt.getText().toString())) {
            CommonUtils.showToast(this, "报修主题不能为空");
            return true;
        } else if (CommonUtils.getTextLength(titleEt
                .getText().toString()) > 50) {
            CommonUtils.showToast(this, "报修主题不能超过50个中文字符");
            return true;
        } else if (CommonUtils.isEmpty(contentEt.getText().toString())) {
            CommonUtils.showToast(this, "报修内容不能为空");
            return true;
        } else if (CommonUtils.getTextLength(contentEt
                .getText().toString()) > 200) {
            CommonUtils.showToast(this, "报修内容不能超过200个中文字符");
            return true;
        } else if (CommonUtils.isEmpty(customerNameEt.getText()
                .toString())) {
            CommonUtils.showToast(this, "报修人不能为空");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts the create request on a new Thread; handleUploadResult calls this once the last
     * attachment has uploaded.
     */
    final void submitRepair() {
        SubmitRepairTask submitRepairTask = new SubmitRepairTask(this);
        new Thread(submitRepairTask).start();
    }

    /**
     * Fills every field from the first item of Data.Items. A missing key throws JSONException to
     * the caller, leaving the fields set so far in place. Repair type, source and area ids are
     * shown through their local dictionary text via getDictText.
     */
    final void parseRepairDetail() throws JSONException {
        if (detailResponse != null) {
            JSONObject resultObj = new JSONObject(detailResponse);
            if (resultObj.getBoolean("Result")) {
                DbHelper dbHelper = new DbHelper(this);
                JSONArray repairList = resultObj.getJSONObject(
                        "Data").getJSONArray("Items");
                // An empty Items array makes getJSONObject(0) throw a JSONException.
                JSONObject repair = repairList.getJSONObject(0);
                projectTv.setText(repair.getString("ProjectName"));
                projectId = repair.getString("ProjectId");
                buildingTv.setText(repair.getString("BuildingName"));
                houseInfoId = repair.getString("HouseInfoId");
                if (!CommonUtils.isEmpty(repair.getString("HouseNum"))) {
                    houseTv.setText(repair.getString("HouseNum"));
                }
                if (!CommonUtils.isEmpty("CustomerId")) {
                    customerId = repair.getString("CustomerId");
                }
                customerNameEt.setText(repair
                        .getString("CustomerName"));
                phoneEt.setText(repair.getString("CustomerPhoneNumber"));
                repairTypeId = repair.getString("RepairType");
                repairTypeTv
                        .setText(dbHelper.getDictText(repairTypeId));
                sourceId = repair.getString("Source");
                sourceTv.setText(dbHelper.getDictText(sourceId));
                receptorId = repair.getString("Receptor");
                receptorNameTv
                        .setText(repair.getString("ReceptorName"));
                areaId = repair.getString("Area");
                areaTv.setText(dbHelper.getDictText(areaId));
                feeEt.setText(repair.getString("Fee"));
                // Each time is parsed and reprinted in the same pattern; a value that fails to
                // parse only prints the error and leaves the view's previous text.
                try {
                    createTimeTv.setText(dateFormat.format(dateFormat
                            .parse(repair.getString("ReceptorTime"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    appointmentTv.setText(dateFormat.format(dateFormat
                            .parse(repair.getString("AppointmentTime"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // isNight and nightTv are always set together here, so the stored flag and the
                // label stay in step.
                if (repair.getBoolean("IsNight")) {
                    isNight = true;
                    nightTv.setText("是");
                } else {
                    isNight = false;
                    nightTv.setText("否");
                }

                // Title and content replace the field text only when the record holds a non-empty
                // value.
                if (!CommonUtils.isEmpty(repair.getString("Title"))) {
                    titleEt.setText(repair.getString("Title"));
                }
                if (!CommonUtils.isEmpty(repair.getString("Content"))) {
                    contentEt.setText(repair.getString("Content"));
                }
                dbHelper.close();
            } else {
                CommonUtils.showToast(this, resultObj.getString("Message"));
            }
        } else {
            CommonUtils
                    .showToast(this,"报修内容获取失败");
        }
    }

    /**
     * Builds receptorList from NickName and ID and opens the dialog. A successful reply with no
     * items shows a toast instead, and a body that is not valid JSON throws to the caller.
     */
    final void parseReceptors() throws JSONException {
        if (receptorResponse != null) {
            JSONObject resultObj = new JSONObject(receptorResponse);
            if (resultObj.getBoolean("Result")) {
                JSONArray receptors = resultObj.getJSONObject("Data")
                        .getJSONArray("Items");
                receptorList = new ArrayList();
                for (int i = 0; i < receptors.length(); i++) {
                    HashMap map = new HashMap();
                    map.put("text", receptors.getJSONObject(i).getString(
                            "NickName"));
                    map.put("id", receptors.getJSONObject(i).getString("ID"));
                    receptorList.add(map);
                }
                if (receptorList.size() == 0) {
                    CommonUtils.showToast(this, "数据返回为空，无法获取执行人");
                } else {
                    showReceptorDialog();
                }
            } else {
                CommonUtils.showToast(this, resultObj.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取数据失败，稍后重试");
        }
    }

    /**
     * Every successful reply replaces ownerList and ownerAdapter; the first owner, if any, becomes
     * the selected customer and fills customerId, the name field and the phone field.
     */
    final void parseOwners() throws JSONException {
        if (ownerResponse != null) {
            JSONObject resultObj = new JSONObject(ownerResponse);
            if (resultObj.getBoolean("Result")) {
                JSONArray owners = resultObj.getJSONObject("Data")
                        .getJSONArray("Items");
                ownerList = new ArrayList();
                for (int i = 0; i < owners.length(); i++) {
                    JSONObject owner = owners.getJSONObject(i);
                    HashMap map = new HashMap();
                    map.put("text",
                            owner.getString("OwnerName"));
                    map.put("id",
                            owner.getString("OwnerId"));
                    // Only the first phone is kept; an owner whose OwnerPhones array is empty gets
                    // no phone key, so map.get returns null for it.
                    JSONArray phones = owner
                            .getJSONArray("OwnerPhones");
                    if (phones.length() > 0) {
                        map.put("phone", phones.getString(0));
                    }
                    ownerList.add(map);
                }
                ownerAdapter = new SimpleAdapter(this, ownerList,
                        R.layout.sp_simple_list_item_1, new String[]{"text"},
                        new int[]{R.id.sp_simple_list_item_1_tv});
                // With no owners returned, customerId and the customer fields keep their previous
                // values.
                if (ownerList.size() > 0) {
                    customerId = (String) ((Map) ownerList.get(0))
                            .get("id");
                    customerNameEt
                            .setText((CharSequence) ((Map) ownerList
                                    .get(0)).get("text"));
                    phoneEt.setText((CharSequence) ((Map) ownerList
                            .get(0)).get("phone"));
                }
            } else {
                CommonUtils.showToast(this, resultObj.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取报修人失败，稍后重试");
        }
    }

    /**
     * The dialog is built on the first call only; later calls show it again over the current
     * receptor list.
     */
    private void showReceptorDialog() {
        // show() is called before setContentView on the window because an AlertDialog builds its
        // own content when first shown and would replace a layout set earlier.
        if (receptorDialog == null) {
            receptorDialog = new AlertDialog.Builder(this).create();
            receptorDialog.show();
            Window window = receptorDialog.getWindow();
            window.setContentView(R.layout.dialog_util_listview);
            ListView receptorListView = (ListView) window
                    .findViewById(R.id.dialog_util_lv);
            SimpleAdapter adapter = new SimpleAdapter(this, receptorList,
                    R.layout.dialog_simple_list_item_1, new String[]{"text"},
                    new int[]{R.id.dialog_simple_list_item_1_tv});
            receptorListView.setAdapter(adapter);
            receptorListView
                    .setOnItemClickListener(new Butler_Create_Customer_Repair_Receptor_Dialog_Item_Click_Listener(
                            this));
        } else {
            // A fresh adapter is attached on every reuse so the dialog lists the receptorList from
            // the latest parse.
            receptorDialog.show();
            ((ListView) receptorDialog.getWindow().findViewById(R.id.dialog_util_lv))
                    .setAdapter(new SimpleAdapter(this, receptorList,
                            R.layout.dialog_simple_list_item_1, new String[]{"text"},
                            new int[]{R.id.dialog_simple_list_item_1_tv}));
        }
    }

    /**
     * Success closes the activity; a refused request shows the server's Message and keeps the form
     * open for another attempt.
     */
    final void handleCreateResult() throws JSONException {
        if (createResponse != null) {
            JSONObject resultObj = new JSONObject(createResponse);
            if (resultObj.getBoolean("Result")) {
                CommonUtils.showToast(this, "创建成功");
                finish();
            } else {
                CommonUtils.showToast(this, resultObj.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "创建失败，稍后重试！");
        }
    }

    final void uploadAttachment() {
        UploadAttachmentTask uploadAttachmentTask = new UploadAttachmentTask(
                this);
        new Thread(uploadAttachmentTask).start();
    }

    /**
     * Drives the sequential upload loop: each success records the first Data ID in both ID
     * collections and advances uploadIndex, then uploads the next file or, after the last, calls
     * submitRepair. With three attachments, successes move uploadIndex from 0 to 1, 2 and 3, and
     * at 3 the loop ends in submitRepair.
     */
    final void handleUploadResult() throws JSONException {
        if (uploadResponse != null) {
            JSONObject resultObj = new JSONObject(uploadResponse);
            if (resultObj.getBoolean("Result")) {
                attachmentIds.add(resultObj.getJSONArray("Data")
                        .getJSONObject(0).getString("ID"));
                attachmentIdArray.put(resultObj.getJSONArray("Data")
                        .getJSONObject(0).getString("ID"));
                uploadIndex++;
                if (uploadIndex < attachments.size()) {
                    uploadAttachment();
                } else {
                    submitRepair();
                }
            } else {
                // On a refused upload the response and index are reset and the loader dismissed,
                // so the next attempt restarts at the first attachment.
                uploadResponse = null;
                uploadIndex = 0;
                CommonUtils.showToast(this, resultObj.getString("Message"));
                fileUploader.dismiss();
            }
        } else {
            uploadResponse = null;
            uploadIndex = 0;
            CommonUtils.showToast(this, "上传附件失败，稍后重试");
            fileUploader.dismiss();
        }
    }

    /**
     * Refills houseList in place and builds a new houseAdapter over it. With at least one house,
     * the first is selected and owners for it are loaded under the loading indicator; otherwise
     * houseInfoId and houseTv are cleared and no owner load starts.
     */
    final void parseHouses() {
        if (!TextUtils.isEmpty(houseResponse)) {
            try {
                JSONObject resultObj = new JSONObject(houseResponse);
                if (resultObj.getBoolean("Result")) {
                    JSONArray result = resultObj.getJSONObject("Data")
                            .getJSONArray("Items");
                    houseList.clear();
                    for (int i = 0; i < result.length(); i++) {
                        HashMap resultHash = new HashMap();
                        resultHash.put("id", result.getJSONObject(i).getString(
                                "PropertyID"));
                        resultHash.put("text", result.getJSONObject(i)
                                .getString("HouseNum"));
                        houseList.add(resultHash);
                    }
                    houseAdapter = new SimpleAdapter(
                            ButlerCreateCustomerRepairActivity.this, houseList,
                            R.layout.sp_simple_list_item_1,
                            new String[]{"text"},
                            new int[]{R.id.sp_simple_list_item_1_tv});
                    houseAdapter.notifyDataSetChanged();
                    if (houseList != null && houseList.size() > 0) {
                        houseInfoId = (String) ((Map) houseList.get(0))
                                .get("id");
                        houseTv.setText((CharSequence) ((Map) houseList.get(0))
                                .get("text"));
                        fileUploader.show();
                        loadOwners();
                    } else {
                        houseInfoId = null;
                        houseTv.setText("");
                    }
                } else {
                    // A refused reply shows a fixed error string from resources rather than the
                    // server's Message.
                    CommonUtils.showToast(this, getString(R.string.error_butler));
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed; houseList may already have been cleared if the
                // error occurs inside the item loop.
                e.printStackTrace();
            }
        }
    }

    /**
     * initViews, initData and bindListeners must run in this order: initData writes into the views
     * that initViews looks up, and listeners are attached only after the defaults are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrm_creat_work_type_c);

        initViews();
        initData();
        bindListeners();
    }

}
