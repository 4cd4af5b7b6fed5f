/*
 * Drives a form for raising one of three follow-up orders from a pending check item: a 不合格处理单
 * sheet, a 不合格提示单 sheet, or a third sheet for any other order type, with exactly one sheet visible
 * at a time. onCreate runs initViews, loadData, bindListeners and bindCacheData in that order.
 * Views are bound first, then defaults come from shared preferences, the local data_dict table and
 * the launching Intent, then listener objects are attached, and finally a cached draft keyed by
 * parentId and contentId can overwrite those defaults. Supplier, punish-type, contract-type and
 * user lists arrive as raw JSON strings held in fields, which the parse methods turn into id/text
 * maps and first-item defaults. buildSubmitJson and validateInput both branch on the text shown in
 * orderTypeView, so that text decides what is checked and sent.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.LogUtil;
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

public class UtilPmsPendingSortCheckDetailBActivity extends BaseActivity {
    
    /**
     * Shows the check date: loadData first writes today's date in yyyy/MM/dd form, then replaces
     * it with the check_date extra when that extra parses with the same pattern.
     */
    private TextView dateView;

    private TextView planNameView;

    /**
     * The text displayed here, not orderTypeId, is what switchSheet, validateInput and
     * buildSubmitJson compare against the two known order-type names, and returnToCaller sends
     * this text back as order_type.
     */
    TextView orderTypeView;
    TextView supplierView;
    private TextView userNameView;
    TextView awardsUnitView;
    TextView problemTypeView;
    TextView dealGradeView;
    TextView hintUserView;
    TextView correctHandlerView;
    private TextView retentionDateView;

    TextView contractTypeView;
    TextView punishTypeView;
    /**
     * punishViewA shows the first user name from parseUserList, and punishViewB holds the punish
     * sheet's CheckDate, picked through a DatePickerHelper.
     */
    TextView punishViewA;
    private TextView punishViewB;
    
    private TextView hintContentView;
    private TextView correctContentView;

    TextView hintCategoryView;
    TextView correctCategoryView;
    TextView professionView;
    
    private TextView hintEndDateView;
    private TextView correctEndDateView;
    
    private CheckBox punishCheckA;
    private CheckBox punishCheckB;
    private CheckBox punishCheckC;
    private CheckBox punishCheckD;
    private CheckBox punishCheckE;
    private CheckBox punishCheckF;
    private CheckBox punishCheckBox;
    
    /**
     * Assigned in bindCacheData rather than initViews, so onActivityResult and buildSubmitJson
     * only work once bindCacheData has run.
     */
    private CacheImageHorizontalListView imageListView;

    private View correctSheetView;
    private View punishSheetView;
    private View hintSheetView;
    
    /**
     * No method in this class assigns these selectors. While one is null, buildSubmitJson and
     * validateInput fall back to the matching default id chosen during loading; for example,
     * ProblemType uses problemTypeId when problemTypeSelector is null.
     */
    ValueSelector problemTypeSelector = null;
    ValueSelector checkUserSelector = null;
    ValueSelector handlerSelector = null;
    ValueSelector punishTypeSelector = null;
    ValueSelector dealGradeSelector = null;
    ValueSelector awardsUnitSelector = null;
    private ValueSelector signerSelector = null;
    ValueSelector dealUserSelector = null;  // 被处理人
    
    /**
     * Created in loadData and shown before each background load starts.
     */
    LoadingHelper loadingHelper = null;
    
    private Button submitButton;
    private Button cacheButton;
    private ImageView titleBackView;
    
    private ImageView uploadIconView;
    
    private EditText hintEdit;
    private EditText correctEdit;
    private EditText punishEditA;
    private EditText punishEditB;
    private EditText punishEditC;
    private EditText punishEditD;
    private EditText punishEditE;
    private EditText punishEditF;
    private EditText punishEditG;
    private EditText punishEditH;
    private EditText punishEditI;
    
    /**
     * Each popup is built on its first show and reused on later shows, so its list and click
     * listener are fixed from that first build.
     */
    PopupWindow orderTypePopup = null;
    PopupWindow supplierPopup = null;
    PopupWindow hintCategoryPopup = null;
    PopupWindow correctCategoryPopup = null;
    PopupWindow professionPopup = null;
    PopupWindow contractTypePopup = null;
    
    /**
     * Each list holds Map items with "id" and "text" keys; the popups display the "text" entry of
     * each item.
     */
    private ArrayList contractTypeList = null;
    private ArrayList orderTypeList = null;
    ArrayList problemTypeList = null;
    ArrayList awardsUnitList = null;
    private ArrayList categoryList = null;
    ArrayList punishTypeList = null;
    private ArrayList supplierList = null;
    ArrayList userList = null;
    private ArrayList selectedUserList = null;
    ArrayList nicknameList = null;
    ArrayList selectedCheckerList = null;
    ArrayList dealGradeList = null;
    String userId = null;
    private String nickName = null;
    private String problemTypeId = null;
    private String dealGradeId = null;
    String orderTypeId = null;
    private String awardsUnitId = null;
    String manageId = null;
    /**
     * The A, B and workCategoryId copies all start equal to categoryId. workCategoryId is the
     * CategoryID sent for the punish sheet, and categoryId is sent for the other two sheets.
     */
    String categoryIdA = null, categoryIdB = null;
    String contractTypeId;
    String categoryId = null;
    /**
     * Raw response text for the parse methods; each parse method treats a null value as a failed
     * fetch.
     */
    String supplierJson = null, supplierId = null;
    String contractTypeJson = null;
    String punishTypeJson = null, punishTypeId = null;
    String userListJson = null;
    String nicknameJson = null;

    String checkUserId = null, handlerId = null;
    /**
     * parseUserList sets both to the first user's id, and buildSubmitJson uses checkUserIdA as
     * ToDealUserID when dealUserSelector is null.
     */
    private String checkUserIdA = null, checkUserIdB = null;
    
    /**
     * Stays -1 unless a pos extra is supplied; returnToCaller uses it as the result code, and -1
     * is the value of Activity.RESULT_OK.
     */
    int pendingPos = -1;

    private SimpleDateFormat dateFormat = null;
    
    LinearLayout punishDetailLayout;

    /**
     * loadData sets this to false when no categoryId extra is supplied and the category views
     * become choosable, and to true when the category comes from the Intent and those views are
     * disabled.
     */
    private Boolean categoryEditable = true;

    private String contentId = null;
    /**
     * Forms part of the draft cache key and is the image cache prefix given to imageListView.
     */
    private String parentId;

    String workCategoryId;
    
    /**
     * Binds every view used by the three sheets, sets the title text and makes the back arrow and
     * upload icon visible; it must run before loadData, which writes into these views.
     */
    private void initViews() {
        
        ((TextView) findViewById(R.id.util_title_tv)).setText("工单处理");
        titleBackView = (ImageView) findViewById(R.id.util_title_back_iv);
        titleBackView.setVisibility(View.VISIBLE);
        planNameView = (TextView) findViewById(R.id.util_pms_pending_sort_check_detail_b_tva);
        dateView = (TextView) findViewById(R.id.util_pms_pending_sort_check_detail_b_tvb);
        orderTypeView = (TextView) findViewById(R.id.util_pms_pending_sort_check_detail_b_tvc);
        hintSheetView = findViewById(R.id.pms_hint_sheet_view);
        correctSheetView = findViewById(R.id.pms_correct_sheet_view);
        punishSheetView = findViewById(R.id.pms_punish_sheet_view);
        submitButton = (Button) findViewById(R.id.util_pms_pending_sort_check_detail_b_btn);
        hintContentView = (TextView) findViewById(R.id.pms_hint_tva);
        hintCategoryView = (TextView) findViewById(R.id.pms_hint_tvb);
        hintEndDateView = (TextView) findViewById(R.id.pms_hint_tvc);
        
        hintUserView = (TextView) findViewById(R.id.pms_hint_tvd);
        hintEdit = (EditText) findViewById(R.id.pms_hint_et);
        correctContentView = (TextView) findViewById(R.id.pms_correct_sheet_tva);
        correctCategoryView = (TextView) findViewById(R.id.pms_correct_sheet_tvb);
        correctEndDateView = (TextView) findViewById(R.id.pms_correct_sheet_tvc);
        supplierView = (TextView) findViewById(R.id.pms_correct_sheet_tvd);
        contractTypeView = (TextView) findViewById(R.id.pms_contract_type_tve);
        punishTypeView = (TextView) findViewById(R.id.pms_correct_sheet_tve);
        correctHandlerView = (TextView) findViewById(R.id.pms_correct_sheet_tvf);
        correctEdit = (EditText) findViewById(R.id.pms_correct_sheet_et);
        
        punishCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cb);
        punishDetailLayout = (LinearLayout) findViewById(R.id.pms_punish_sheet_detail_ll);
        punishViewA = (TextView) findViewById(R.id.pms_punish_sheet_tva);
        punishViewB = (TextView) findViewById(R.id.pms_punish_sheet_tvb);
        problemTypeView = (TextView) findViewById(R.id.pms_punish_sheet_tvc);
        dealGradeView = (TextView) findViewById(R.id.pms_punish_sheet_tvd);
        awardsUnitView = (TextView) findViewById(R.id.pms_punish_sheet_tve);
        retentionDateView = (TextView) findViewById(R.id.pms_punish_sheet_tvf);
        userNameView = (TextView) findViewById(R.id.pms_punish_sheet_tvg);
        professionView = (TextView) findViewById(R.id.pms_punish_sheet_profession_sort);
        
        punishEditA = (EditText) findViewById(R.id.pms_punish_sheet_eta);
        punishEditB = (EditText) findViewById(R.id.pms_punish_sheet_etb);
        punishEditC = (EditText) findViewById(R.id.pms_punish_sheet_etc);
        punishEditD = (EditText) findViewById(R.id.pms_punish_sheet_etd);
        punishEditE = (EditText) findViewById(R.id.pms_punish_sheet_ete);
        punishEditF = (EditText) findViewById(R.id.pms_punish_sheet_etf);
        punishEditG = (EditText) findViewById(R.id.pms_punish_sheet_etg);
        punishEditH = (EditText) findViewById(R.id.pms_punish_sheet_eth);
        punishEditI = (EditText) findViewById(R.id.pms_punish_sheet_eti);

        punishCheckA = (CheckBox) findViewById(R.id.pms_punish_sheet_cba);
        punishCheckB = (CheckBox) findViewById(R.id.pms_punish_sheet_cbb);
        punishCheckC = (CheckBox) findViewById(R.id.pms_punish_sheet_cbc);
        punishCheckD = (CheckBox) findViewById(R.id.pms_punish_sheet_cbd);
        punishCheckE = (CheckBox) findViewById(R.id.pms_punish_sheet_cbe);
        punishCheckF = (CheckBox) findViewById(R.id.pms_punish_sheet_cbf);
        
        cacheButton = (Button) findViewById(R.id.util_pms_pending_sort_check_detail_cache_btn);
        
        uploadIconView = (ImageView) findViewById(R.id.util_title_back_ivc);
        uploadIconView.setVisibility(View.VISIBLE);
        
    }

    /**
     * Fills in defaults and reads the launching Intent, then starts the background load. Every
     * dictionary list takes its first row as the initial id and displayed text, so the form is
     * valid before the user picks anything.
     */
    private void loadData() {
        SharedPreferences pref;

        // The signed-in user's id and nickname come from the user_info preferences; userId later
        // becomes SignerID, and nickName is shown by bindListeners.
        pref = getSharedPreferences("user_info", MODE_PRIVATE);
        userId = pref.getString("UserId", null);
        nickName = pref.getString("NickName", null);
        loadingHelper = new LoadingHelper(this);
        
        DbHelper pmsDbHelper = new DbHelper(this);
        // Reads the children of the data_dict row whose Code is DealProblemType, ordered by Code.
        // Rows are read through lowercase "id" and "text" keys.
        problemTypeList = pmsDbHelper.query(
                "select ID,Code,Text from data_dict where ID_Parent = " +
                "(select ID from data_dict where Code ='DealProblemType') " +
                "order by Code");
        // With no rows, problemTypeId stays null and the view keeps its layout text.
        if(problemTypeList != null && problemTypeList.size() > 0) {
            problemTypeId = (String) ((Map)problemTypeList.get(0)).get("id");
            problemTypeView.setText((CharSequence) ((Map)problemTypeList.get(0)).get("text"));
        }

        dealGradeList = pmsDbHelper.query(
                "select ID,Code,Text from data_dict where ID_Parent = " +
                "(select ID from data_dict where Code ='DealGrade') " +
                "order by Code");
        if(dealGradeList != null && dealGradeList.size() > 0) {
            dealGradeId = (String) ((Map)dealGradeList.get(0)).get("id");
            dealGradeView.setText((CharSequence) ((Map)dealGradeList.get(0)).get("text"));
        }
        
        // The same formatter is shared by the check_date normalisation here and by the CheckDate
        // that buildSubmitJson writes for the hint and correction sheets.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        dateView.setText(dateFormat.format(System.currentTimeMillis()));
        orderTypeList = pmsDbHelper.query(
                "select ID,Code,Text from data_dict where ID_Parent = " +
                "(select ID from data_dict where Code ='CheckSubOrderType')");
        if(orderTypeList != null && orderTypeList.size() > 0) {
            orderTypeId = (String) ((Map)orderTypeList.get(0)).get("id");
            orderTypeView.setText((CharSequence) ((Map)orderTypeList.get(0)).get("text"));
        }
        
        // The default has already been taken from row 0, so trimming only changes the order-type
        // popup. With exactly four rows, the popup offers rows 0 to 2; any other row count is
        // offered whole.
        if (orderTypeList.size() == 4) {
            orderTypeList.remove(3);
        }
        
        awardsUnitList = pmsDbHelper.query(
                "select ID,Code,Text from data_dict where ID_Parent = " +
                "(select ID from data_dict where Code ='AwardsUnit')");
        
        // An extra choice with an empty id is appended after the dictionary rows. Example: with
        // three AwardsUnit rows, the list has four entries and row 0 stays the default; with none,
        // the appended entry becomes the default and awardsUnitId is "".
        Map item = new HashMap();
        item.put("id", "");
        item.put("text", "不取消");
        awardsUnitList.add(item);
        
        if(awardsUnitList != null && awardsUnitList.size() > 0) {
            awardsUnitId = (String) ((Map)awardsUnitList.get(0)).get("id");
            awardsUnitView.setText((CharSequence) ((Map)awardsUnitList.get(0)).get("text"));
        }
        
        Intent intent = getIntent();
        // pos is only read when present, so without it pendingPos keeps -1.
        if (intent.hasExtra("pos")) {
            pendingPos = intent.getIntExtra("pos", -1);
        }
        
        // getStringExtra gives null when the extra is absent, and that null flows into the cache
        // key and the returned result.
        contentId = intent.getStringExtra("contentID");
        
        // The same content text is shown on both the hint and correction sheets, since either may
        // become visible.
        if (intent.hasExtra("content")) {
            hintContentView.setText(intent.getStringExtra("content"));
            correctContentView.setText(intent.getStringExtra("content"));
        }

        if (intent.hasExtra("manageId")) {
            manageId = intent.getStringExtra("manageId");
        }
        
        // A supplied categoryId seeds all four category fields at once.
        if (intent.hasExtra("categoryId")) {
            categoryId = intent.getStringExtra("categoryId");
            categoryIdA = categoryId;
            categoryIdB = categoryId;
            workCategoryId = categoryId;
        }
        
        // 未传入专业时可选择专业
        if (CommonUtils.isEmpty(categoryId)) {

            // This branch runs when categoryId is empty: the category views get arrow backgrounds
            // and the WorkCategory rows supply both the popup lists and the first-row default.
            categoryEditable = false;

            hintCategoryView.setBackgroundResource(R.drawable.white_side_arrow);
            correctCategoryView.setBackgroundResource(R.drawable.white_side_arrow);
            professionView.setBackgroundResource(R.drawable.white_side_arrow);

            // categoryList is only loaded in this branch, and the three category popups build
            // their adapters from it.
            categoryList = pmsDbHelper.query(
                    "select ID,Text from data_dict where ID_Parent = " +
                    "(select ID from data_dict where Code='WorkCategory') order by Code");

            if (categoryList != null && categoryList.size() > 0) {
                categoryId = (String) ((Map) categoryList.get(0)).get("id");
                categoryIdA = categoryId;
                categoryIdB = categoryId;
                workCategoryId = categoryId;
                hintCategoryView.setText((CharSequence) ((Map) categoryList.get(0)).get("text"));
                correctCategoryView.setText((CharSequence) ((Map) categoryList.get(0)).get("text"));
                professionView.setText((CharSequence) ((Map) categoryList
                        .get(0)).get("text"));
            }

        } else {

            // When the category comes from the Intent, its name comes from the CategoryName extra
            // and the three category views are disabled, so their popups are not used.
            hintCategoryView.setText(intent.getStringExtra("CategoryName"));
            correctCategoryView.setText(intent.getStringExtra("CategoryName"));
            professionView.setText(intent.getStringExtra("CategoryName"));

            categoryEditable = true;

            hintCategoryView.setEnabled(false);
            correctCategoryView.setEnabled(false);
            professionView.setBackgroundResource(R.drawable.set_gray_side_select);
            professionView.setEnabled(false);

        }
        
        // The extra is parsed and reformatted with yyyy/MM/dd. A value in that pattern replaces
        // today's date; a value that fails to parse is logged and today's date stays.
        if (intent.hasExtra("check_date")) {
            try {
                if (!CommonUtils.isEmpty(intent.getStringExtra("check_date"))) {
                    dateView.setText(dateFormat.format(dateFormat.parse(intent.getStringExtra("check_date"))));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (intent.hasExtra("planName")) {
            planNameView.setText(intent.getStringExtra("planName"));
        }
        
        // detailText is only set from the detail extra here.
        if (intent.hasExtra("detail")) {
            detailText = intent.getStringExtra("detail");
        }
        
        parentId = intent.getStringExtra("parentID");
        
        // The helper is closed once every dictionary query above has run; background work below
        // does not use it.
        pmsDbHelper.close();
        
        // The loading indicator is shown before the thread starts, so the user sees progress while
        // the load runs.
        loadingHelper.show();
        startBackgroundLoad();
    }
    
    /**
     * Ends the screen and reports the current order type and contentId back with CheckResult
     * false. The result code is pendingPos, so the caller can tell which pending item this was.
     */
    final void returnToCaller() {
        Intent intent;
        intent = new Intent(UtilPmsPendingSortCheckDetailBActivity.this, PmsPendingSortCheckDetailActivity.class);
        intent.putExtra("CheckResult", false);
        intent.putExtra("order_type", orderTypeView.getText().toString());
        intent.putExtra("contentID", contentId);
        setResult(pendingPos, intent);
        finish();
    }
    
    /**
     * Each call starts a new thread running DetailBLoadRunnable with this activity.
     */
    final void startBackgroundLoad() {
        Thread thread = new Thread(new DetailBLoadRunnable(this));
        thread.start();
    }

    /**
     * fetchSuppliers and the other fetch methods each start a fresh thread per call; nothing here
     * stops two fetches of the same kind from running together.
     */
    private void fetchSuppliers() {
        Thread thread = new Thread(new DetailBSupplierRunnable(this));
        thread.start();
    }

    final void fetchPunishTypes() {
        Thread thread = new Thread(new DetailBPunishTypeRunnable(this));
        thread.start();
    }

    final void fetchCheckers() {
        Thread thread = new Thread(new DetailBCheckerRunnable(this));
        thread.start();
    }

    final void fetchContractTypes() {
        // parseContractTypes appends to contractTypeList, so the old entries are cleared before a
        // new fetch to avoid duplicates.
        if (contractTypeList != null) {
            contractTypeList.clear();
        }
        Thread thread = new Thread(new DetailBContractTypeRunnable(this));
        thread.start();
    }

    /**
     * Attaches one listener object per view, each built with this activity. The DatePickerHelper
     * instances are created only for their effect on the four date views and are not kept.
     */
    private void bindListeners() {

        titleBackView.setOnClickListener(new DetailBBackClickListener(this));

        problemTypeView.setOnClickListener(new DetailBProblemTypeClickListener(this));

        orderTypeView.setOnClickListener(new DetailBOrderTypeClickListener(this));

        hintCategoryView.setOnClickListener(new DetailBHintCategoryClickListener(this));

        correctCategoryView.setOnClickListener(new DetailBCorrectCategoryClickListener(this));

        contractTypeView.setOnClickListener(new DetailBContractTypeClickListener(this));

        professionView.setOnClickListener(new DetailBProfessionClickListener(this));

        new DatePickerHelper(this, hintEndDateView, false);
        new DatePickerHelper(this, correctEndDateView, false);

        new DatePickerHelper(this, punishViewB, false);
        new DatePickerHelper(this, retentionDateView, false);

        hintUserView.setOnClickListener(new DetailBHintUserClickListener(this));

        correctHandlerView.setOnClickListener(new DetailBHandlerClickListener(this));

        punishCheckBox.setOnCheckedChangeListener(new DetailBPunishCheckChangeListener(this));

        punishTypeView.setOnClickListener(new DetailBPunishTypeClickListener(this));

        supplierView.setOnClickListener(new DetailBSupplierClickListener(this));

        punishViewA.setOnClickListener(new DetailBPunishUserClickListener(this));
        
        // Shows the nickname read from preferences in loadData, so loadData must run before this
        // method.
        userNameView.setText(nickName);
        
        dealGradeView.setOnClickListener(new DetailBDealGradeClickListener(this));

        awardsUnitView.setOnClickListener(new DetailBAwardsUnitClickListener(this));

        submitButton.setOnClickListener(new DetailBSubmitClickListener(this));
        
        cacheButton.setOnClickListener(new DetailBCacheClickListener(this));
    }

    /**
     * Builds the request body for the order type currently displayed. Ids come from a selector
     * when one exists and otherwise from the first-item defaults. If a put fails, the exception is
     * printed and the object is returned with only the keys added so far.
     */
    final JSONObject buildSubmitJson() {
    	JSONObject json = new JSONObject();
        try {
            // Attached file paths from the image strip are joined with commas into one string.
            json.put("AttachFiles", CommonUtils.join(imageListView.getImageListPath(), ","));
            // 不合格处理单 branch: reads the punish sheet's fields.
            if (orderTypeView.getText().toString().equals("不合格处理单")) {
                json.put("OrderType", orderTypeId);

                // Falls back to checkUserIdA, the first user from parseUserList, when
                // dealUserSelector is null.
                if (dealUserSelector == null) {
                    json.put("ToDealUserID", checkUserIdA);
                } else {
                    json.put("ToDealUserID", dealUserSelector.getValue());
                }

                // The punish sheet uses its own picked date, while the other two sheets stamp
                // today's date.
                json.put("CheckDate", punishViewB.getText().toString());

                json.put("ProblemDesc", punishEditA.getText()
                        .toString());
                json.put("Repeat", punishEditB.getText()
                        .toString());
                if (problemTypeSelector == null) {
                    json.put("ProblemType", problemTypeId);
                } else {
                    json.put("ProblemType", problemTypeSelector.getValue());
                }
                json.put("DealOption", punishEditC.getText().toString());
                json.put("DeductJXXC", punishEditD.getText().toString());
                json.put("DeductYXC", punishEditE.getText().toString());
                if (dealGradeSelector == null) {
                    json.put("DealGrade", dealGradeId);
                } else {
                    json.put("DealGrade", dealGradeSelector.getValue());
                }
                
                json.put("IsNotice", punishCheckA.isChecked());

                json.put("TrainingNum", punishEditF.getText().toString());
                json.put("CancelAdjustment", punishCheckB.isChecked());
                // CancelAwards is sent as false regardless of any check box.
                json.put("CancelAwards", false);
                if (awardsUnitSelector == null) {
                    json.put("AwardsUnit", awardsUnitId);
                } else {
                    json.put("AwardsUnit", awardsUnitSelector.getValue());
                }
                json.put("DeductNXC", punishEditG.getText().toString());
                json.put("SelfExamNum", punishEditH.getText().toString());
                json.put("RetentionEndDate", retentionDateView.getText().toString());
                json.put("Demotion", punishEditI.getText().toString());
                json.put("IsAdviceQuit", punishCheckC.isChecked());
                json.put("IsAskQuit", punishCheckD.isChecked());
                json.put("IsDismiss", punishCheckE.isChecked());
                json.put("IsTerminateContract", punishCheckF.isChecked());
                json.put("CategoryID", workCategoryId);
                // SignerID is userId from preferences in both branches.
                if (signerSelector == null) {
                    json.put("SignerID", userId);
                } else {
                    json.put("SignerID", userId);
                }
            } else if (orderTypeView.getText().toString().equals("不合格提示单")) {

                json.put("OrderType", orderTypeId);
                if (! categoryEditable) {
                    json.put("CategoryID", categoryId);
                } else {
                    json.put("CategoryID", categoryId);
                }
                if (checkUserSelector == null) {
                    json.put("ToCheckUserID", checkUserId);
                } else {
                    json.put("ToCheckUserID", checkUserSelector.getValue());
                }
                // CheckDate is today's date in the dateFormat pattern, not the date shown in
                // dateView.
                json.put("CheckDate", dateFormat.format(System.currentTimeMillis()));
                json.put("ProblemDesc", hintEdit.getText()
                        .toString());
                json.put("EndDate", hintEndDateView.getText().toString());
                // The hint sheet sends an empty contract type id.
                json.put("ContractTypeID", "");
            } else {

                // Any other order type falls to the correction sheet, whose supplier, contract
                // type and punish type come from the parsed server lists.
                json.put("OrderType", orderTypeId);
                if (! categoryEditable) {
                    json.put("CategoryID", categoryId);
                } else {
                    json.put("CategoryID", categoryId);
                }
                if (handlerSelector == null) {
                    json.put("ToCheckUserID", handlerId);
                } else {
                    json.put("ToCheckUserID", handlerSelector.getValue());
                }
                json.put("CheckDate", dateFormat.format(System.currentTimeMillis()));
                json.put("ProblemDesc", correctEdit.getText()
                        .toString());
                json.put("ContractTypeID", contractTypeId);
                if (punishTypeSelector == null) {
                    // ProblemType on this sheet comes from the punish-type list that
                    // parsePunishTypes filled.
                    json.put("ProblemType", punishTypeId);
                } else {
                    json.put("ProblemType", punishTypeSelector.getValue());
                }

                json.put("EndDate", correctEndDateView.getText().toString());
                // supplierId is null when the supplier list was empty or has not been parsed yet.
                json.put("SupplierID", supplierId);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return json;
    }
    
    /**
     * Sets up the image strip, then restores a saved draft if one exists. It runs last in
     * onCreate, so restored values override the defaults loadData chose.
     */
    private void bindCacheData() {
        imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
        imageListView.setInitActivity(this);
        imageListView.setUploadBtn(uploadIconView);
        imageListView.setCachePreName(parentId);
        
        // Java string concatenation turns null into "null"; for example, parentId "P7" with no
        // contentID extra gives a key ending in P7null.
        String cachedData = CacheUtil.getString(this, "pms_cache", 
                "pms_pending_sort_check_detailb_x_item_all" + 
                parentId + contentId
                );
        try {
            
            LogUtil.log("pms_pending_sort_check_detailb_x_item_all" + 
                    parentId + contentId);

            // An empty or missing draft leaves every default in place.
            if (!CommonUtils.isEmpty(cachedData)) {
                JSONObject jsonObj = new JSONObject(cachedData);
                // getString and getBoolean throw JSONException on a missing key. The catch below
                // then stops the restore, leaving fields set before that key restored and the rest
                // at their defaults.
                String orderType = jsonObj.getString("order_type");
                if (!CommonUtils.isEmpty(orderType)) {
                    
                    // The draft uses the same keys buildSubmitJson writes, plus order_type and
                    // order_type_id for the displayed order type.
                    orderTypeView.setText(jsonObj.getString("order_type"));
                    orderTypeId = jsonObj.getString("order_type_id");
                    
                    String imgs = jsonObj.getString("AttachFiles");
                    List imgLst = CommonUtils.split(imgs, ",");
                    imageListView.setFileList(imgLst);
                    
                    // The sheet is switched before its fields are filled. For the correction sheet
                    // this can also start a supplier fetch.
                    switchSheet(orderType);
                    if (orderType.equals("不合格处理单")) {
                        punishViewB.setText(jsonObj.getString("CheckDate"));
                        punishEditA.setText(jsonObj.getString("ProblemDesc"));
                        punishEditB.setText(jsonObj.getString("Repeat"));
                        punishEditC.setText(jsonObj.getString("DealOption"));
                        punishEditD.setText(jsonObj.getString("DeductJXXC"));
                        punishEditE.setText(jsonObj.getString("DeductYXC"));
                        // Only the ids of the deal grade and awards unit are restored; their views
                        // keep the texts set in loadData.
                        dealGradeId = jsonObj.getString("DealGrade");
                        punishCheckA.setChecked(jsonObj.getBoolean(
                                "IsNotice"));
                        punishEditF.setText(jsonObj.getString("TrainingNum"));
                        punishCheckB.setChecked(jsonObj.getBoolean(
                                "CancelAdjustment"));
                        awardsUnitId = jsonObj.getString("AwardsUnit");
                        punishEditG.setText(jsonObj.getString("DeductNXC"));
                        punishEditH.setText(jsonObj.getString("SelfExamNum"));
                        retentionDateView.setText(jsonObj.getString(
                                "RetentionEndDate"));
                        punishEditI.setText(jsonObj.getString(
                                "Demotion"));
                        punishCheckC.setChecked(
                                jsonObj.getBoolean("IsAdviceQuit"));
                        punishCheckD.setChecked(
                                jsonObj.getBoolean("IsAskQuit"));
                        punishCheckE.setChecked(
                                jsonObj.getBoolean("IsDismiss"));
                        punishCheckF.setChecked(jsonObj.getBoolean(
                                "IsTerminateContract"));

                    } else if (orderType.equals("不合格提示单")) {
                        hintEndDateView.setText(jsonObj.getString("EndDate"));
                        LogUtil.log((hintEndDateView.getVisibility() == View.VISIBLE) 
                                + " ---  " + hintEndDateView.getText().toString());
                        hintEdit.setText(jsonObj.getString("ProblemDesc"));
                    } else {
                        correctEdit.setText(jsonObj.getString("ProblemDesc"));
                        correctEndDateView.setText(jsonObj.getString(
                                "EndDate"));
                    }
                    
                    
                }
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when a required field is missing, after showing a toast naming it, and false
     * when every check for the displayed order type passes.
     */
    final boolean validateInput() {
        boolean invalidInput = true;
        if (orderTypeView.getText().toString().equals("不合格处理单")) {
            if (CommonUtils.isEmpty(punishEditA.getText().toString())) {
                CommonUtils.showToast(this, "问题描述不能为空");
                return invalidInput;
            } else if (CommonUtils.isEmpty(punishEditC.getText().toString())) {
                CommonUtils.showToast(this, "处理意见不能为空");
                return invalidInput;
            }
        } else if (orderTypeView.getText().toString().equals("不合格提示单")) {
            if (CommonUtils.isEmpty(hintEdit.getText().toString())) {
                CommonUtils.showToast(this, "问题描述不能为空");
                return invalidInput;
            }
        } else {
            // The handler counts as present when the selector has a non-empty value, or, with no
            // selector, when handlerId from parseNicknames is non-empty.
            if (handlerSelector == null && CommonUtils.isEmpty(handlerId)) {
                CommonUtils.showToast(this, "被处理人不能为空");
                return invalidInput;
            } else if (handlerSelector != null && CommonUtils.isEmpty(handlerSelector.getValue())) {
                CommonUtils.showToast(this, "被处理人不能为空");
                return invalidInput;
            }
            
            if (CommonUtils.isEmpty(correctEdit.getText().toString())) {
                CommonUtils.showToast(this, "问题描述不能为空");
                return invalidInput;
            }
        }
        
        // Reached only when every check for the current sheet has passed.
        return false;
    }
    
    /**
     * Turns supplierJson into supplierList and makes the first supplier the default. Because it
     * writes to views, it must run on the main thread.
     */
    final void parseSuppliers() throws JSONException {
        if (supplierJson != null) {
            JSONObject resultJson = new JSONObject(supplierJson);
            if (resultJson.getBoolean("Result")) {
                JSONArray dataArray = resultJson.getJSONArray(
                        "Data");
                // An empty Data array clears the supplier default, and the loop below then adds
                // nothing.
                if (dataArray.length() == 0) {
                    supplierId = null;
                    supplierView.setText(null);
                }
                // A new list is built each time; an existing supplierPopup keeps the adapter from
                // its first build.
                supplierList = new ArrayList();
                for (int i = 0; i < dataArray.length(); i++) {
                    Map item = new HashMap();
                    item.put("text", dataArray.getJSONObject(i).getString("Name"));
                    item.put("id", dataArray.getJSONObject(i).getString("ID"));
                    supplierList.add(item);
                    // The dependent fetches start only when at least one supplier exists. Example:
                    // with three suppliers, they start once, on the first item; with none, they
                    // never start.
                    if (i == 0) {
                        supplierId = dataArray.getJSONObject(i).getString("ID");
                        supplierView.setText(dataArray.getJSONObject(i).getString("Name"));
                        loadingHelper.show();

                        fetchPunishTypes();

                        fetchCheckers();
                        fetchContractTypes();
                    }
                }
                
            } else {
                // On a failed Result, the server's Message is shown and the current supplier
                // default is kept.
                CommonUtils.showToast(this, resultJson.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取供方数据失败");
        }
    }
    
    /**
     * Appends contract types to contractTypeList and makes the first one the default;
     * fetchContractTypes clears the list beforehand.
     */
    final void parseContractTypes() throws JSONException {
        if (contractTypeJson != null) {
            JSONObject resultJson = new JSONObject(contractTypeJson);
            if (resultJson.getBoolean("Result")) {
                // The list is created on first use so that showContractTypePopup, which needs it
                // non-null, can open afterwards.
                if (contractTypeList == null) {
                    contractTypeList = new ArrayList();
                }
                JSONArray dataArray = resultJson.getJSONArray(
                        "Data");
                for (int i = 0; i < dataArray.length(); i++) {
                    Map item = new HashMap();
                    item.put("id", dataArray.getJSONObject(i).getString("ID"));
                    item.put("text", dataArray.getJSONObject(i).getString("Text"));
                    contractTypeList.add(item);
                    if (i == 0) {
                        contractTypeId = dataArray.getJSONObject(i).getString("ID");
                        contractTypeView.setText(dataArray.getJSONObject(i).getString("Text"));
                    }
                }
                
            } else {
                CommonUtils.showToast(this, resultJson.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取合同类型失败");
        }
    }
    
    /**
     * Appends the punish types from punishTypeJson to punishTypeList and makes the first entry the
     * default for the correction sheet's ProblemType.
     */
    final void parsePunishTypes() throws JSONException {
        if (punishTypeJson != null) {
            JSONObject resultJson = new JSONObject(punishTypeJson);
            if (resultJson.getBoolean("Result")) {
                if (punishTypeList == null) {
                    punishTypeList = new ArrayList();
                }
                JSONArray dataArray = resultJson.getJSONArray(
                        "Data");
                for (int i = 0; i < dataArray.length(); i++) {
                    Map item = new HashMap();
                    item.put("id", dataArray.getJSONObject(i).getString("ID"));
                    item.put("text", dataArray.getJSONObject(i).getString("Text"));
                    punishTypeList.add(item);
                    if (i == 0) {
                        punishTypeId = dataArray.getJSONObject(i).getString("ID");
                        punishTypeView.setText(dataArray.getJSONObject(i).getString("Text"));
                    }
                }
                
            } else {
                CommonUtils.showToast(this, resultJson.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "获取不合格扣分数据失败");
        }
    }
    
    /**
     * Builds userList from userListJson. On a failed Result or null input it shows no toast and
     * leaves the user defaults unchanged.
     */
    final void parseUserList() throws JSONException {
        if (userListJson != null) {
            JSONObject resultJson = new JSONObject(userListJson);
            if (resultJson.getBoolean("Result")) {
                JSONArray dataArray = resultJson.getJSONArray(
                        "Data");
                userList = new ArrayList();
                for (int i = 0; i < dataArray.length(); i++) {
                    Map item = new HashMap();
                    item.put("text", dataArray.getJSONObject(i).getString("UserName"));
                    item.put("id", dataArray.getJSONObject(i).getString("UserID"));
                    userList.add(item);
                    // The first user becomes the default for both the hint sheet's checker and the
                    // punish sheet's dealt-with user.
                    if (i == 0) {
                        checkUserId = 
                            dataArray.getJSONObject(i).getString("UserID");
                        hintUserView.setText(dataArray.getJSONObject(i).getString("UserName"));
                        // Both fields point at the same list object as userList rather than at
                        // copies.
                        selectedCheckerList = userList;
                        selectedUserList = userList;
                        checkUserIdB = checkUserId;
                        checkUserIdA = checkUserId;
                        punishViewA.setText(dataArray.getJSONObject(i).getString("UserName"));
                    }
                }
            }
        }
    }

    /**
     * Builds nicknameList from nicknameJson; the first entry becomes the correction sheet's
     * default handler, which validateInput requires.
     */
    final void parseNicknames() throws JSONException {
        if (nicknameJson != null) {
            JSONObject resultJson = new JSONObject(nicknameJson);
            if (resultJson.getBoolean("Result")) {

                JSONArray dataArray = resultJson.getJSONArray("Data");
                nicknameList = new ArrayList();
                for (int i = 0; i < dataArray.length(); i++) {
                    Map item = new HashMap();
                    item.put("text", dataArray.getJSONObject(i).getString("Nickname"));
                    item.put("id", dataArray.getJSONObject(i).getString("UserID"));
                    nicknameList.add(item);
                    if (i == 0) {
                        handlerId = dataArray.getJSONObject(i).getString("UserID");
                        correctHandlerView.setText(dataArray.getJSONObject(i).getString("Nickname"));

                    }
                }
            }
        }
    }
    
    /**
     * Opens the contract-type dropdown. It does nothing until contractTypeList exists, and after
     * the first build it reuses the same popup.
     */
    final void showContractTypePopup(View parent) {
        if (contractTypePopup == null && contractTypeList != null) {
            LinearLayout layout;
            LayoutInflater inflater;
            final ListView listView;
            SimpleAdapter adapter;
            
            inflater = LayoutInflater.from(this);
            layout = (LinearLayout) inflater.inflate(
                    R.layout.pop_util_listview, null);
            listView = (ListView) layout.findViewById(
                    R.id.pop_util_listview_lv);
            adapter = new SimpleAdapter(this, contractTypeList, 
                    R.layout.sp_simple_list_item_1, 
                    new String[]{"text"}, 
                    new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            
            contractTypePopup = new PopupWindow(parent);
            // Unlike the other popups, this one takes its width from the tapped view rather than
            // from a stored field.
            contractTypePopup.setWidth(parent.getWidth());
            contractTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            contractTypePopup.setBackgroundDrawable(
                    new BitmapDrawable());
            contractTypePopup.setOutsideTouchable(true);
            contractTypePopup.setFocusable(true);
            contractTypePopup.setContentView(layout);
            
            contractTypePopup.showAsDropDown(parent, 0, 0);
            
            listView.setOnItemClickListener(new DetailBContractTypeItemClickListener(this));
        } else if (contractTypePopup != null) {
            contractTypePopup.showAsDropDown(parent, 0, 0);
        }
    }
    
    /**
     * Builds the profession dropdown from categoryList on first use and reuses it afterwards; the
     * width comes from professionView.
     */
    final void showProfessionPopup(View parent) {
        if (professionPopup == null) {
            LinearLayout layout;
            LayoutInflater inflater;
            final ListView listView;
            SimpleAdapter adapter;
            
            inflater = LayoutInflater.from(this);
            layout = (LinearLayout) inflater.inflate(
                    R.layout.pop_util_listview, null);
            listView = (ListView) layout.findViewById(
                    R.id.pop_util_listview_lv);
            adapter = new SimpleAdapter(this, categoryList, 
                    R.layout.sp_simple_list_item_1, 
                    new String[]{"text"}, 
                    new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            
            professionPopup = new PopupWindow(parent);
            professionPopup.setWidth(professionView.getWidth());
            professionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            professionPopup.setBackgroundDrawable(
                    new BitmapDrawable());
            professionPopup.setOutsideTouchable(true);
            professionPopup.setFocusable(true);
            professionPopup.setContentView(layout);
            
            professionPopup.showAsDropDown(parent, 0, 0);
            
            listView.setOnItemClickListener(new DetailBProfessionItemClickListener(this));
        } else {
            professionPopup.showAsDropDown(parent, 0, 0);
        }
    }
    
    /**
     * Builds the correction sheet's category dropdown from categoryList on first use and reuses it
     * afterwards.
     */
    final void showCorrectCategoryPopup(View parent) {
        if (correctCategoryPopup == null) {
            LinearLayout layout;
            LayoutInflater inflater;
            final ListView listView;
            SimpleAdapter adapter;
            
            inflater = LayoutInflater.from(this);
            layout = (LinearLayout) inflater.inflate(
                    R.layout.pop_util_listview, null);
            listView = (ListView) layout.findViewById(
                    R.id.pop_util_listview_lv);
            adapter = new SimpleAdapter(this, categoryList, 
                    R.layout.sp_simple_list_item_1, 
                    new String[]{"text"}, 
                    new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            
            correctCategoryPopup = new PopupWindow(parent);
            correctCategoryPopup.setWidth(
                    correctCategoryView.getWidth());
            correctCategoryPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            correctCategoryPopup.setBackgroundDrawable(
                    new BitmapDrawable());
            correctCategoryPopup.setOutsideTouchable(true);
            correctCategoryPopup.setFocusable(true);
            correctCategoryPopup.setContentView(layout);
            
            correctCategoryPopup.showAsDropDown(parent, 0, 0);
            
            listView.setOnItemClickListener(new DetailBCorrectCategoryItemClickListener(this));
        } else {
            correctCategoryPopup.showAsDropDown(parent, 0, 0);
        }
    }
            
    /**
     * Builds the hint sheet's category dropdown from categoryList on first use and reuses it
     * afterwards.
     */
    void showHintCategoryPopup(View parent) {
        if (hintCategoryPopup == null) {
            LinearLayout layout;
            LayoutInflater inflater;
            final ListView listView;
            SimpleAdapter adapter;
            
            inflater = LayoutInflater.from(this);
            layout = (LinearLayout) inflater.inflate(
                    R.layout.pop_util_listview, null);
            listView = (ListView) layout.findViewById(
                    R.id.pop_util_listview_lv);
            adapter = new SimpleAdapter(this, categoryList, 
                    R.layout.sp_simple_list_item_1, 
                    new String[]{"text"}, 
                    new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            
            hintCategoryPopup = new PopupWindow(parent);
            hintCategoryPopup.setWidth(hintCategoryView.getWidth());
            hintCategoryPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            hintCategoryPopup.setBackgroundDrawable(
                    new BitmapDrawable());
            hintCategoryPopup.setOutsideTouchable(true);
            hintCategoryPopup.setFocusable(true);
            hintCategoryPopup.setContentView(layout);
            
            hintCategoryPopup.showAsDropDown(parent, 0, 0);
            
            listView.setOnItemClickListener(new DetailBHintCategoryItemClickListener(this));
        } else {
            hintCategoryPopup.showAsDropDown(parent, 0, 0);
        }
    }

    /**
     * Builds the supplier dropdown from supplierList as it stands on first use.
     */
    void showSupplierPopup(View parent) {
        if (supplierPopup == null) {
            LinearLayout layout;
            LayoutInflater inflater;
            final ListView listView;
            SimpleAdapter adapter;
            
            inflater = LayoutInflater.from(this);
            layout = (LinearLayout) inflater.inflate(
                    R.layout.pop_util_listview, null);
            listView = (ListView) layout.findViewById(
                    R.id.pop_util_listview_lv);
            // If this runs before parseSuppliers has filled supplierList, the adapter is given a
            // null list.
            adapter = new SimpleAdapter(this, supplierList, 
                    R.layout.sp_simple_list_item_1, 
                    new String[]{"text"}, 
                    new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            
            supplierPopup = new PopupWindow(parent);
            supplierPopup.setWidth(supplierView.getWidth());
            supplierPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            supplierPopup.setBackgroundDrawable(
                    new BitmapDrawable());
            supplierPopup.setOutsideTouchable(true);
            supplierPopup.setFocusable(true);
            supplierPopup.setContentView(layout);
            
            supplierPopup.showAsDropDown(parent, 0, 0);
            
            listView.setOnItemClickListener(new DetailBSupplierItemClickListener(this));
        } else {
            supplierPopup.showAsDropDown(parent, 0, 0);
        }
    }

    /**
     * Builds the order-type dropdown from orderTypeList, already trimmed in loadData, on first
     * use.
     */
    final void showOrderTypePopup(View parent) {
        if (orderTypePopup == null) {
            LinearLayout layout;
            LayoutInflater inflater;
            final ListView listView;
            SimpleAdapter adapter;
            
            inflater = LayoutInflater.from(this);
            layout = (LinearLayout) inflater.inflate(
                    R.layout.pop_util_listview, null);
            listView = (ListView) layout.findViewById(
                    R.id.pop_util_listview_lv);
            adapter = new SimpleAdapter(this, orderTypeList, 
                    R.layout.sp_simple_list_item_1, 
                    new String[]{"text"}, 
                    new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            
            orderTypePopup = new PopupWindow(parent);
            orderTypePopup.setWidth(orderTypeView.getWidth());
            orderTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            orderTypePopup.setBackgroundDrawable(
                    new BitmapDrawable());
            orderTypePopup.setOutsideTouchable(true);
            orderTypePopup.setFocusable(true);
            orderTypePopup.setContentView(layout);
            
            orderTypePopup.showAsDropDown(parent, 0, 0);
            
            listView.setOnItemClickListener(new DetailBOrderTypeItemClickListener(this));
        } else {
            orderTypePopup.showAsDropDown(parent, 0, 0);
        }
    }

    /**
     * Makes exactly one sheet visible for the given order-type name. Any name other than the two
     * fixed ones selects the correction sheet.
     */
    void switchSheet(String text) {
        
        if (text.equals("不合格处理单")) {
            punishSheetView.setVisibility(View.VISIBLE);
            hintSheetView.setVisibility(View.GONE);
            correctSheetView.setVisibility(View.GONE);
        } else if (text.equals("不合格提示单")) {
            punishSheetView.setVisibility(View.GONE);
            hintSheetView.setVisibility(View.VISIBLE);
            correctSheetView.setVisibility(View.GONE);
        } else {
            punishSheetView.setVisibility(View.GONE);
            hintSheetView.setVisibility(View.GONE);
            correctSheetView.setVisibility(View.VISIBLE);

            // supplierPopup stays null until the supplier dropdown is first opened, so each switch
            // to the correction sheet before that starts another supplier fetch.
            if (supplierPopup == null) {

                loadingHelper.show();

                fetchSuppliers();
            }
        }
    }

    /**
     * Set from the detail extra in loadData.
     */
    String detailText;
    
    /**
     * 上传照片监听器,用于上传结果
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2){
        // The result is passed to imageListView so photos taken or picked for upload join the
        // image strip.
        super.onActivityResult(arg0, arg1, arg2);
        imageListView.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: loadData writes into views that initViews binds, bindListeners
        // shows the nickname loaded by loadData, and bindCacheData must come last so a saved draft
        // overrides the defaults.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_util_pms_pending_sort_check_detail_b);
        initViews();
        loadData();
        bindListeners();
        bindCacheData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first reports the result through returnToCaller, which calls finish, and
        // then lets the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToCaller();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Created with this activity when the instance is constructed, so it already exists before
     * onCreate starts any background thread.
     */
    Handler uiHandler = new DetailBHandler(this);
}
