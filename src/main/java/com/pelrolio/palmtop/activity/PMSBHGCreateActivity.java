/*
 * Gathers the fields of one of three order sheets and turns them into a JSON order. The label
 * shown in orderTypeText decides which sheet view is visible and which keys are written. onCreate
 * calls bindViews, loadInitialData, bindListeners and restoreDraft in that order, so views exist
 * before defaults are written into them, and a cached draft then overwrites those defaults.
 * Pickers are filled from local data_dict queries, the "user_info" preferences and JSON response
 * strings that the handle*Result methods parse, and some handlers start further loads. Attachments
 * are uploaded one per background thread, counted by uploadIndex, before the create request runs;
 * a successful create removes the cached draft and its history-list entry.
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
import android.view.ViewGroup.LayoutParams;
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
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PMSBHGCreateActivity extends com.pelrolio.palmtop.util.BaseActivity {
    /**
     * Built on the first showProfessionSortPopup call and reused afterwards; it lists
     * workCategoryList.
     */
    PopupWindow professionSortPopup;
    private EditText checkDateEdit;
    private EditText hintInputA;
    EditText problemDescPunishEdit;
    EditText repeatEdit;
    EditText dealOptionEdit;
    EditText deductJxxcEdit;
    EditText deductYxcEdit;
    EditText trainingNumEdit;
    EditText deductNxcEdit;
    EditText selfExamNumEdit;
    EditText demotionEdit;
    EditText hintProblemDescEdit;
    EditText correctProblemDescEdit;
    private ImageView titleBackIv;
    private CheckBox punishSheetCheck;
    CheckBox noticeCheck;
    CheckBox cancelAdjustmentCheck;
    CheckBox adviceQuitCheck;
    CheckBox askQuitCheck;
    CheckBox dismissCheck;
    CheckBox terminateContractCheck;
    LinearLayout punishDetailLayout;
    private View punishSheetView;
    private View hintSheetView;
    private View correctSheetView;
    private Button cacheButton;
    /**
     * Written into CategoryID only for the punish sheet; loadInitialData sets it to the first work
     * category's id.
     */
    String categoryId;
    private ImageView uploadButton;
    CacheImageHorizontalListView imageListView;
    private EditText correctSheetEditA;
    private Button checkDetailButton;
    /**
     * Holds the id of the first entry parsed by handleContractTypeResult.
     */
    String contractTypeId;
    /**
     * This and the other *Response strings hold raw JSON for the matching handle*Result method; a
     * null value makes that handler take its failure path.
     */
    String contractTypeResponse;
    /**
     * handleCreateResult and handleUploadResult set this back to null on any failure, and
     * uploadIndex back to 0 with it.
     */
    String uploadResponse;
    // 0 = hint sheet, 1 = punish sheet, 2 = correct sheet
    int sheetType;
    String createResponse;
    /**
     * Read from the "cache_key" intent extra. It is appended to the draft and description cache
     * keys, is the entry removed from the history key list, and is the image list's cache prefix.
     * If the extra is absent, string concatenation appends the text "null".
     */
    String cacheKey;
    private String manageJson;
    TextView contractTypeText;
    TextView orderTypeText;
    TextView manageText;
    TextView professionSortText;
    TextView punishUserText;
    TextView workCategoryText;
    TextView checkDateText;
    TextView problemTypeText;
    TextView dealGradeText;
    TextView awardsUnitText;
    TextView retentionEndDateText;
    private TextView nicknameText;
    TextView hintEndDateText;
    TextView hintUserText;
    TextView correctCategoryText;
    TextView correctEndDateText;
    TextView supplierText;
    TextView correctProblemTypeText;
    TextView correctUserText;
    /**
     * While a selector field is null, buildOrderJson and validateInput fall back to the matching
     * plain id field, such as problemTypeId for problemTypeSelector.
     */
    com.pelrolio.palmtop.util.ValueSelector problemTypeSelector;
    com.pelrolio.palmtop.util.ValueSelector hintUserSelector;
    com.pelrolio.palmtop.util.ValueSelector correctUserSelector;
    com.pelrolio.palmtop.util.ValueSelector correctProblemTypeSelector;
    com.pelrolio.palmtop.util.ValueSelector dealGradeSelector;
    com.pelrolio.palmtop.util.ValueSelector awardsUnitSelector;
    com.pelrolio.palmtop.util.ValueSelector signerSelector;
    com.pelrolio.palmtop.util.ValueSelector dealUserSelector;
    /**
     * Each popup below starts null, is built on first use and is then reused, except
     * supplierPopup, which showSupplierPopup rebuilds on every call.
     */
    PopupWindow manageListPopup;
    PopupWindow orderTypePopup;
    PopupWindow supplierPopup;
    PopupWindow workCategoryPopup;
    PopupWindow correctCategoryPopup;
    PopupWindow awardsPopup;
    /**
     * Appended to by handleContractTypeResult, cleared in place by startAwardsLoad and shown by
     * showAwardsPopup.
     */
    private ArrayList contractTypeList;
    private ArrayList subOrderTypeList;
    ArrayList problemTypeList;
    ArrayList awardsUnitList;
    private ArrayList workCategoryList;
    ArrayList correctProblemTypeList;
    private ArrayList supplierList;
    /**
     * Replaced by handleUserResult; at its first entry the same list object is also assigned to
     * hintUserList and correctRoleUserList.
     */
    ArrayList userList;
    private ArrayList hintUserList;
    ArrayList nicknameList;
    ArrayList correctRoleUserList;
    ArrayList dealGradeList;
    private ArrayList manageList;
    /**
     * Read from the "UserId" preference and sent as SignerID on the punish sheet.
     */
    String userId;
    private String nickName;
    String problemTypeId;
    String dealGradeId;
    String orderTypeId;
    String awardsUnitId;
    String manageId;
    /**
     * loadInitialData sets categoryIdPrimary and categoryIdSecondary to the first work category
     * id.
     */
    String categoryIdPrimary;
    String categoryIdSecondary;
    String userResponse;
    String hintUserResponse;
    String supplierResponse;
    String supplierId;
    String problemTypeResponse;
    String correctProblemTypeId;
    String hintUserId;
    String correctUserId;
    String dealUserId;
    private String checkUserIdTemp;
    String workCategoryId;
    String nicknameResponse;
    com.pelrolio.palmtop.util.LoadingHelper loadingHelper;
    /**
     * Starts at -1 in the constructor.
     */
    private int selectedPosition;
    /**
     * Uses the "yyyy-MM-dd" pattern. It formats today's date for checkDateEdit and for CheckDate
     * on the hint and correct sheets.
     */
    SimpleDateFormat dateFormat;
    /**
     * Boxed Boolean that starts true; buildOrderJson unboxes it.
     */
    private Boolean sameCategory;
    /**
     * Created on the first successful upload. Each entry is an object {"FileGuid": id} placed at
     * the index given by uploadIndex.
     */
    JSONArray fileGuidArray;
    /**
     * Its size tells handleUploadResult when to stop uploading and start the create request, so it
     * must be set before that handler runs.
     */
    List attachmentList;
    int uploadIndex;
    /**
     * Created in the constructor and bound to this activity.
     */
    Handler messageHandler;

    /**
     * Reads the shown order-type label rather than sheetType to choose a branch. Every id prefers
     * the matching selector's getSelectedId() and falls back to the default id field while the
     * selector is null. The same object is the create payload and the cached draft that
     * restoreDraft reads, so keys must stay aligned with that method.
     */
    final JSONObject buildOrderJson() {
        JSONObject order = new JSONObject();
        try {
            List imagePaths = this.imageListView.getImageListPath();
            // Image paths are comma-joined, so paths ["a.jpg","b.jpg"] become "a.jpg,b.jpg".
            // restoreDraft splits the string on the same comma.
            order.put("AttachFiles", com.pelrolio.palmtop.util.CommonUtils.join(imagePaths, ","));
            // Exact string compare on the displayed text. Any label other than the first two falls
            // through to the correct-sheet branch.
            if (this.orderTypeText.getText().toString().equals("不合格处理单")) {
                order.put("OrderType", this.orderTypeId);
                order.put("order_type", "不合格处理单");
                if (this.dealUserSelector == null) {
                    order.put("ToDealUserID", this.dealUserId);
                } else {
                    order.put("ToDealUserID", this.dealUserSelector.getSelectedId());
                }

                // The punish sheet sends the user-picked checkDateText. The hint and correct
                // branches stamp today's date instead.
                order.put("CheckDate", this.checkDateText.getText().toString());
                order.put("ProblemDesc", this.problemDescPunishEdit.getText().toString());
                order.put("Repeat", this.repeatEdit.getText().toString());
                if (this.problemTypeSelector == null) {
                    order.put("ProblemType", this.problemTypeId);
                } else {
                    order.put("ProblemType", this.problemTypeSelector.getSelectedId());
                }

                order.put("DealOption", this.dealOptionEdit.getText().toString());
                order.put("DeductJXXC", this.deductJxxcEdit.getText().toString());
                order.put("DeductYXC", this.deductYxcEdit.getText().toString());
                if (this.dealGradeSelector == null) {
                    order.put("DealGrade", this.dealGradeId);
                } else {
                    order.put("DealGrade", this.dealGradeSelector.getSelectedId());
                }

                // Checkbox states are stored as JSON booleans, and restoreDraft reads them back
                // with getBoolean.
                order.put("IsNotice", this.noticeCheck.isChecked());
                order.put("TrainingNum", this.trainingNumEdit.getText().toString());
                order.put("CancelAdjustment", this.cancelAdjustmentCheck.isChecked());
                // CancelAwards is a literal false and no view feeds it.
                order.put("CancelAwards", false);
                if (this.awardsUnitSelector == null) {
                    // May be the empty-string id of the extra entry that loadInitialData appends
                    // to awardsUnitList.
                    order.put("AwardsUnit", this.awardsUnitId);
                } else {
                    order.put("AwardsUnit", this.awardsUnitSelector.getSelectedId());
                }

                order.put("DeductNXC", this.deductNxcEdit.getText().toString());
                order.put("SelfExamNum", this.selfExamNumEdit.getText().toString());
                order.put("RetentionEndDate", this.retentionEndDateText.getText().toString());
                order.put("Demotion", this.demotionEdit.getText().toString());
                order.put("IsAdviceQuit", this.adviceQuitCheck.isChecked());
                order.put("IsAskQuit", this.askQuitCheck.isChecked());
                order.put("IsDismiss", this.dismissCheck.isChecked());
                order.put("IsTerminateContract", this.terminateContractCheck.isChecked());
                order.put("CategoryID", this.categoryId);
                if (this.signerSelector == null) {
                    order.put("SignerID", this.userId);
                } else {
                    order.put("SignerID", this.userId);
                }
            } else if (this.orderTypeText.getText().toString().equals("不合格提示单")) {
                order.put("order_type", "不合格提示单");
                order.put("OrderType", this.orderTypeId);
                if (!this.sameCategory) {
                    order.put("CategoryID", this.workCategoryId);
                } else {
                    order.put("CategoryID", this.workCategoryId);
                }

                if (this.hintUserSelector == null) {
                    order.put("ToCheckUserID", this.hintUserId);
                } else {
                    order.put("ToCheckUserID", this.hintUserSelector.getSelectedId());
                }

                // The date is formatted when the JSON is built, so a cached draft records the date
                // it was saved and not the date it is sent.
                order.put("CheckDate", this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
                order.put("ProblemDesc", this.hintProblemDescEdit.getText().toString());
                order.put("EndDate", this.hintEndDateText.getText().toString());
            } else {
                order.put("order_type", "纠正预防单");
                order.put("OrderType", this.orderTypeId);
                if (!this.sameCategory) {
                    order.put("CategoryID", this.workCategoryId);
                } else {
                    order.put("CategoryID", this.workCategoryId);
                }

                if (this.correctUserSelector == null) {
                    order.put("ToCheckUserID", this.correctUserId);
                } else {
                    order.put("ToCheckUserID", this.correctUserSelector.getSelectedId());
                }

                order.put("CheckDate", this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
                order.put("ProblemDesc", this.correctProblemDescEdit.getText().toString());
                if (this.correctProblemTypeSelector == null) {
                    order.put("ProblemType", this.correctProblemTypeId);
                } else {
                    order.put("ProblemType", this.correctProblemTypeSelector.getSelectedId());
                }

                order.put("EndDate", this.correctEndDateText.getText().toString());
                // There is no supplier selector, so SupplierID is null until handleSupplierResult
                // finds at least one supplier.
                order.put("SupplierID", this.supplierId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * Looks up every view later code uses. It must run before loadInitialData, which writes
     * default texts into these views.
     */
    private void bindViews() {
        ((TextView) this.findViewById(R.id.util_title_tv)).setText("创建不合格单");
        this.titleBackIv = (ImageView) this.findViewById(R.id.util_title_back_iv);
        this.titleBackIv.setVisibility(View.VISIBLE);
        this.manageText = (TextView) this.findViewById(R.id.pms_bhgd_glc);
        this.checkDateEdit = (EditText) this.findViewById(R.id.pms_bhgd_check_detail_b_tvb);
        this.orderTypeText = (TextView) this.findViewById(R.id.pms_bhgd_check_detail_b_tvc);
        this.hintSheetView = this.findViewById(R.id.pms_bhgd_hint_sheet_view);
        this.correctSheetView = this.findViewById(R.id.pms_bhgd_correct_sheet_view);
        this.punishSheetView = this.findViewById(R.id.pms_bhgd_punish_sheet_view);
        this.checkDetailButton = (Button) this.findViewById(R.id.pms_bhgd_check_detail_b_btn);
        this.hintInputA = (EditText) this.findViewById(R.id.pms_hint_tva);
        this.workCategoryText = (TextView) this.findViewById(R.id.pms_hint_tvb);
        this.hintEndDateText = (TextView) this.findViewById(R.id.pms_hint_tvc);
        this.hintUserText = (TextView) this.findViewById(R.id.pms_hint_tvd);
        this.hintProblemDescEdit = (EditText) this.findViewById(R.id.pms_hint_et);
        this.correctSheetEditA = (EditText) this.findViewById(R.id.pms_correct_sheet_tva);
        this.correctCategoryText = (TextView) this.findViewById(R.id.pms_correct_sheet_tvb);
        this.correctEndDateText = (TextView) this.findViewById(R.id.pms_correct_sheet_tvc);
        this.supplierText = (TextView) this.findViewById(R.id.pms_correct_sheet_tvd);
        this.contractTypeText = (TextView) this.findViewById(R.id.pms_contract_type_tve);
        this.correctProblemTypeText = (TextView) this.findViewById(R.id.pms_correct_sheet_tve);
        this.correctUserText = (TextView) this.findViewById(R.id.pms_correct_sheet_tvf);
        this.correctProblemDescEdit = (EditText) this.findViewById(R.id.pms_correct_sheet_et);
        this.punishSheetCheck = (CheckBox) this.findViewById(R.id.pms_punish_sheet_cb);
        this.punishDetailLayout = (LinearLayout) this.findViewById(R.id.pms_punish_sheet_detail_ll);
        this.punishUserText = (TextView) this.findViewById(R.id.pms_punish_sheet_tva);
        this.checkDateText = (TextView) this.findViewById(R.id.pms_punish_sheet_tvb);
        this.problemTypeText = (TextView) this.findViewById(R.id.pms_punish_sheet_tvc);
        this.dealGradeText = (TextView) this.findViewById(R.id.pms_punish_sheet_tvd);
        this.awardsUnitText = (TextView) this.findViewById(R.id.pms_punish_sheet_tve);
        this.retentionEndDateText = (TextView) this.findViewById(R.id.pms_punish_sheet_tvf);
        this.nicknameText = (TextView) this.findViewById(R.id.pms_punish_sheet_tvg);
        this.professionSortText = (TextView) this.findViewById(R.id.pms_punish_sheet_profession_sort);
        this.problemDescPunishEdit = (EditText) this.findViewById(R.id.pms_punish_sheet_eta);
        this.repeatEdit = (EditText) this.findViewById(R.id.pms_punish_sheet_etb);
        this.dealOptionEdit = (EditText) this.findViewById(R.id.pms_punish_sheet_etc);
        this.deductJxxcEdit = (EditText) this.findViewById(R.id.pms_punish_sheet_etd);
        this.deductYxcEdit = (EditText) this.findViewById(R.id.pms_punish_sheet_ete);
        this.trainingNumEdit = (EditText) this.findViewById(R.id.pms_punish_sheet_etf);
        this.deductNxcEdit = (EditText) this.findViewById(R.id.pms_punish_sheet_etg);
        this.selfExamNumEdit = (EditText) this.findViewById(R.id.pms_punish_sheet_eth);
        this.demotionEdit = (EditText) this.findViewById(R.id.pms_punish_sheet_eti);
        this.noticeCheck = (CheckBox) this.findViewById(R.id.pms_punish_sheet_cba);
        this.cancelAdjustmentCheck = (CheckBox) this.findViewById(R.id.pms_punish_sheet_cbb);
        this.adviceQuitCheck = (CheckBox) this.findViewById(R.id.pms_punish_sheet_cbc);
        this.askQuitCheck = (CheckBox) this.findViewById(R.id.pms_punish_sheet_cbd);
        this.dismissCheck = (CheckBox) this.findViewById(R.id.pms_punish_sheet_cbe);
        this.terminateContractCheck = (CheckBox) this.findViewById(R.id.pms_punish_sheet_cbf);
        this.cacheButton = (Button) this.findViewById(R.id.pms_bhgd_check_detail_cache_btn);
        // The title-bar upload icon is made visible here, and restoreDraft hands it to
        // imageListView.
        this.uploadButton = (ImageView) this.findViewById(R.id.util_title_back_ivc);
        this.uploadButton.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other pickers, it builds a new PopupWindow on every call, so the list always
     * reflects the latest supplierList. It does nothing while supplierList is null, which is the
     * case until handleSupplierResult succeeds.
     */
    private void showSupplierPopup(View view) {
        if (this.supplierList != null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview, null);
            ListView listView = (ListView) layout.findViewById(R.id.pop_util_listview_lv);
            SimpleAdapter adapter = new SimpleAdapter(this, this.supplierList, R.layout.sp_simple_list_item_1, new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            // The clicked view is passed to the constructor, and the inflated list replaces it as
            // content a few lines below.
            this.supplierPopup = new PopupWindow(view);
            // The width is copied from supplierText so the dropdown lines up with the field it
            // fills.
            this.supplierPopup.setWidth(this.supplierText.getWidth());
            // The background drawable is set so that touches outside the popup dismiss it.
            this.supplierPopup.setHeight(LayoutParams.WRAP_CONTENT);
            this.supplierPopup.setBackgroundDrawable(new BitmapDrawable());
            this.supplierPopup.setOutsideTouchable(true);
            this.supplierPopup.setFocusable(true);
            this.supplierPopup.setContentView(layout);
            this.supplierPopup.showAsDropDown(view, 0, 0);
            // The click listener is attached after the popup is shown and holds the activity.
            listView.setOnItemClickListener(new SupplierListItemClickListener(this));
        }
    }

    /**
     * Maps the order-type label to one visible sheet and the matching sheetType value. For
     * example, the second label shows hintSheetView and sets sheetType to 0. Any unmatched label
     * shows the correct sheet.
     */
    private void showSheetForType(String orderType) {
        if (orderType.equals("不合格处理单")) {
            this.punishSheetView.setVisibility(View.VISIBLE);
            this.hintSheetView.setVisibility(View.GONE);
            this.correctSheetView.setVisibility(View.GONE);
            this.sheetType = 1;
        }else if(orderType.equals("不合格提示单")) {
            this.punishSheetView.setVisibility(View.GONE);
            this.hintSheetView.setVisibility(View.VISIBLE);
            this.correctSheetView.setVisibility(View.GONE);
            this.sheetType = 0;
        }else{
            this.punishSheetView.setVisibility(View.GONE);
            this.hintSheetView.setVisibility(View.GONE);
            this.correctSheetView.setVisibility(View.VISIBLE);
            // supplierPopup is set only in showSupplierPopup. Until the supplier picker has been
            // opened once, each switch to the correct sheet shows the loading helper and starts
            // another manage load.
            if(this.supplierPopup == null) {
                this.loadingHelper.show();
                this.startManageLoad();
            }
            this.sheetType = 2;
        }

    }

    /**
     * Reads the stored user and manage data, fills each dictionary list from data_dict and puts
     * row 0 of each list into its field and view as the default. Rows are maps read through the
     * "id" and "text" keys. It ends by showing the loading helper and starting the dictionary load
     * thread, after closing the database helper.
     */
    private void loadInitialData() {
        SharedPreferences preferences = this.getSharedPreferences("user_info", MODE_PRIVATE);
        this.userId = preferences.getString("UserId", null);
        this.nickName = preferences.getString("NickName", null);
        this.loadingHelper = new com.pelrolio.palmtop.util.LoadingHelper(this);
        com.pelrolio.palmtop.database.DbHelper dbHelper = new com.pelrolio.palmtop.database.DbHelper(this);
        // The nested select takes the children of the data_dict row whose Code is
        // 'DealProblemType', sorted by Code.
        this.problemTypeList = dbHelper.query("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='DealProblemType') order by Code");
        if(this.problemTypeList != null && this.problemTypeList.size() > 0) {
            this.problemTypeId = (String)((Map)this.problemTypeList.get(0)).get("id");
            this.problemTypeText.setText((CharSequence)((Map)this.problemTypeList.get(0)).get("text"));
        }

        this.dealGradeList = dbHelper.query("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='DealGrade') order by Code");
        if(this.dealGradeList != null && this.dealGradeList.size() > 0) {
            this.dealGradeId = (String)((Map)this.dealGradeList.get(0)).get("id");
            this.dealGradeText.setText((CharSequence)((Map)this.dealGradeList.get(0)).get("text"));
        }

        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.checkDateEdit.setText(this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
        // Unlike most queries here, this one has no ORDER BY, so row 0, the default order type,
        // follows the database's returned order.
        this.subOrderTypeList = dbHelper.query("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='CheckSubOrderType')");
        if(this.subOrderTypeList != null && this.subOrderTypeList.size() > 0) {
            this.orderTypeId = (String)((Map)this.subOrderTypeList.get(0)).get("id");
            this.orderTypeText.setText((CharSequence)((Map)this.subOrderTypeList.get(0)).get("text"));
        }

        // When exactly four order types come back, the fourth is removed from the popup list. The
        // default was already taken from row 0, so it is unaffected.
        if(this.subOrderTypeList.size() == 4) {
            this.subOrderTypeList.remove(3);
        }

        this.awardsUnitList = dbHelper.query("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='AwardsUnit')");
        // An extra choice with an empty id is appended after the dictionary rows. For example, two
        // dictionary rows give three entries with row 0 as the default; an empty query makes this
        // extra entry the default, with AwardsUnit "".
        HashMap noCancelItem = new HashMap();
        noCancelItem.put("id", "");
        noCancelItem.put("text", "不取消");
        this.awardsUnitList.add(noCancelItem);
        if(this.awardsUnitList != null && this.awardsUnitList.size() > 0) {
            this.awardsUnitId = (String)((Map)this.awardsUnitList.get(0)).get("id");
            this.awardsUnitText.setText((CharSequence)((Map)this.awardsUnitList.get(0)).get("text"));
        }

        // This query selects only ID and Text, which is all the category popups and defaults read.
        this.workCategoryList = dbHelper.query("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code=\'WorkCategory\') order by Code");
        if(this.workCategoryList != null && this.workCategoryList.size() > 0) {
            this.workCategoryId = (String)((Map)this.workCategoryList.get(0)).get("id");
            this.categoryIdPrimary = this.workCategoryId;
            this.categoryIdSecondary = this.workCategoryId;
            this.categoryId = this.workCategoryId;
            this.workCategoryText.setText((CharSequence)((Map)this.workCategoryList.get(0)).get("text"));
            this.correctCategoryText.setText((CharSequence)((Map)this.workCategoryList.get(0)).get("text"));
            this.professionSortText.setText((CharSequence)((Map)this.workCategoryList.get(0)).get("text"));
        }

        // The "manage" preference holds a JSON array of objects with Id and Name. Each object
        // becomes an id/text map, and the first entry is the default.
        this.manageJson = preferences.getString("manage", null);
        if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(this.manageJson)) {
            this.manageList = new ArrayList();

            try {
                JSONArray array = new JSONArray(this.manageJson);
                int i;
                for (i = 0; i < array.length(); ++i) {
                    JSONObject item = (JSONObject) array.get(i);
                    HashMap entry = new HashMap();
                    entry.put("id", item.getString("Id"));
                    entry.put("text", item.getString("Name"));
                    this.manageList.add(entry);
                }

                this.manageId = (String) ((Map) this.manageList.get(0)).get("id");
                this.manageText.setText((CharSequence) ((Map) this.manageList.get(0)).get("text"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Closed after the last query; the JSON parsing above doesn't touch the database.
        dbHelper.close();
        this.loadingHelper.show();
        this.startDictionaryLoad();
    }

    /**
     * The first call builds the popup from workCategoryList with the width workCategoryText has at
     * that moment, then shows it. Later calls only show it again, so the width and adapter set on
     * that first call are kept.
     */
    private void showWorkCategoryPopup(View view) {
        if(this.workCategoryPopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview, null);
            ListView listView = (ListView)layout.findViewById(R.id.pop_util_listview_lv);
            SimpleAdapter adapter = new SimpleAdapter(this, this.workCategoryList, R.layout.sp_simple_list_item_1, new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            this.workCategoryPopup = new PopupWindow(view);
            this.workCategoryPopup.setWidth(this.workCategoryText.getWidth());
            this.workCategoryPopup.setHeight(LayoutParams.WRAP_CONTENT);
            this.workCategoryPopup.setBackgroundDrawable(new BitmapDrawable());
            this.workCategoryPopup.setOutsideTouchable(true);
            this.workCategoryPopup.setFocusable(true);
            this.workCategoryPopup.setContentView(layout);
            this.workCategoryPopup.showAsDropDown(view, 0, 0);
            listView.setOnItemClickListener(new WorkCategoryListItemClickListener(this));
        }else {
            this.workCategoryPopup.showAsDropDown(view, 0, 0);
        }

    }

    /**
     * Wires the image strip, then reloads a cached buildOrderJson object stored under
     * "pms_prevent_sheet_all_data" plus cacheKey. It runs last in onCreate so cached values
     * overwrite the defaults. A missing key throws JSONException, which is only printed, and
     * fields set before that key keep their restored values.
     */
    private void restoreDraft() {
        this.imageListView = (CacheImageHorizontalListView) this.findViewById(R.id.cacheImageListView);
        this.imageListView.setInitActivity(this);
        this.imageListView.setUploadBtn(this.uploadButton);
        // The image list's cache names use the same cacheKey as the draft, so clearDraft can clear
        // both together.
        this.imageListView.setCachePreName(this.cacheKey);
        String cachedData = com.pelrolio.palmtop.util.CacheUtil.getString(this, "pms_cache", "pms_prevent_sheet_all_data" + this.cacheKey);
        if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(cachedData)) {
            try {
                JSONObject draft = new JSONObject(cachedData);
                String orderType = draft.getString("order_type");
                // A draft with an empty order_type leaves every default in place.
                if(!com.pelrolio.palmtop.util.CommonUtils.isEmpty(orderType)) {
                    this.orderTypeText.setText(draft.getString("order_type"));
                    this.orderTypeId = draft.getString("OrderType");
                    // Splits the comma-joined AttachFiles string written by buildOrderJson back
                    // into the file list.
                    List files = com.pelrolio.palmtop.util.CommonUtils.split(draft.getString("AttachFiles"), ",");
                    this.imageListView.setFileList(files);
                    // Switching the sheet first makes the restored fields visible; for the correct
                    // sheet this can also start the manage load.
                    this.showSheetForType(orderType);
                    if(orderType.equals("不合格处理单")) {
                        this.checkDateText.setText(draft.getString("CheckDate"));
                        this.problemDescPunishEdit.setText(draft.getString("ProblemDesc"));
                        this.repeatEdit.setText(draft.getString("Repeat"));
                        this.dealOptionEdit.setText(draft.getString("DealOption"));
                        this.deductJxxcEdit.setText(draft.getString("DeductJXXC"));
                        this.deductYxcEdit.setText(draft.getString("DeductYXC"));
                        // Only the id is restored here; dealGradeText keeps the label
                        // loadInitialData set.
                        this.dealGradeId = draft.getString("DealGrade");
                        this.noticeCheck.setChecked(draft.getBoolean("IsNotice"));
                        this.trainingNumEdit.setText(draft.getString("TrainingNum"));
                        this.cancelAdjustmentCheck.setChecked(draft.getBoolean("CancelAdjustment"));
                        this.awardsUnitId = draft.getString("AwardsUnit");
                        this.deductNxcEdit.setText(draft.getString("DeductNXC"));
                        this.selfExamNumEdit.setText(draft.getString("SelfExamNum"));
                        this.retentionEndDateText.setText(draft.getString("RetentionEndDate"));
                        this.demotionEdit.setText(draft.getString("Demotion"));
                        this.adviceQuitCheck.setChecked(draft.getBoolean("IsAdviceQuit"));
                        this.askQuitCheck.setChecked(draft.getBoolean("IsAskQuit"));
                        this.dismissCheck.setChecked(draft.getBoolean("IsDismiss"));
                        this.terminateContractCheck.setChecked(draft.getBoolean("IsTerminateContract"));
                    } else if(orderType.equals("不合格提示单")) {
                        this.hintEndDateText.setText(draft.getString("EndDate"));
                        this.hintProblemDescEdit.setText(draft.getString("ProblemDesc"));
                    } else {
                        this.correctProblemDescEdit.setText(draft.getString("ProblemDesc"));
                        this.correctEndDateText.setText(draft.getString("EndDate"));
                    }
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Uses the same workCategoryList as the work-category picker but its own popup, width source
     * and click listener, built on first use and reused after that.
     */
    final void showCorrectCategoryPopup(View view) {
        if(this.correctCategoryPopup == null) {
            LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.pop_util_listview, null);
            ListView listView = (ListView)layout.findViewById(R.id.pop_util_listview_lv);
            SimpleAdapter adapter = new SimpleAdapter(this, this.workCategoryList, R.layout.sp_simple_list_item_1, new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            this.correctCategoryPopup = new PopupWindow(view);
            this.correctCategoryPopup.setWidth(this.correctCategoryText.getWidth());
            this.correctCategoryPopup.setHeight(LayoutParams.WRAP_CONTENT);
            this.correctCategoryPopup.setBackgroundDrawable(new BitmapDrawable());
            this.correctCategoryPopup.setOutsideTouchable(true);
            this.correctCategoryPopup.setFocusable(true);
            this.correctCategoryPopup.setContentView(layout);
            this.correctCategoryPopup.showAsDropDown(view, 0, 0);
            listView.setOnItemClickListener(new CorrectCategoryListItemClickListener(this));
        }else {
            this.correctCategoryPopup.showAsDropDown(view, 0, 0);
        }

    }

    /**
     * Static wrapper that forwards to the private instance method of the same name.
     */
    static void showWorkCategoryPopup(PMSBHGCreateActivity activity, View view) {
        activity.showWorkCategoryPopup(view);
    }

    /**
     * Every start* method runs one Runnable on a new Thread. Threads are neither reused nor
     * cancelled, so two calls run two loads at once.
     */
    final void startDictionaryLoad() {
        new Thread(new DictLoader(this)).start();
    }

    /**
     * The profession sort picker also lists workCategoryList, with a popup built on first use and
     * then reused.
     */
    final void showProfessionSortPopup(View view) {
        if(this.professionSortPopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_util_listview, null);
            ListView listView = (ListView) layout.findViewById(R.id.pop_util_listview_lv);
            SimpleAdapter adapter = new SimpleAdapter(this, this.workCategoryList, R.layout.sp_simple_list_item_1, new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            this.professionSortPopup = new PopupWindow(view);
            this.professionSortPopup.setWidth(this.professionSortText.getWidth());
            this.professionSortPopup.setHeight(LayoutParams.WRAP_CONTENT);
            this.professionSortPopup.setBackgroundDrawable(new BitmapDrawable());
            this.professionSortPopup.setOutsideTouchable(true);
            this.professionSortPopup.setFocusable(true);
            this.professionSortPopup.setContentView(layout);
            this.professionSortPopup.showAsDropDown(view, 0, 0);
            listView.setOnItemClickListener(new ProfessionSortListItemClickListener(this));
        } else {
            this.professionSortPopup.showAsDropDown(view, 0, 0);
        }

    }

    /**
     * Lists contractTypeList, not awardsUnitList, and takes its width from the clicked view.
     * Nothing happens while the popup is unbuilt and contractTypeList is still null. Once built,
     * the popup is reused and its adapter keeps the same list object.
     */
    final void showAwardsPopup(View view) {
        if(this.awardsPopup == null && this.contractTypeList != null) {
            LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.pop_util_listview, null);
            ListView listView = (ListView)layout.findViewById(R.id.pop_util_listview_lv);
            SimpleAdapter adapter = new SimpleAdapter(this, this.contractTypeList, R.layout.sp_simple_list_item_1, new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            this.awardsPopup = new PopupWindow(view);
            this.awardsPopup.setWidth(view.getWidth());
            this.awardsPopup.setHeight(LayoutParams.WRAP_CONTENT);
            this.awardsPopup.setBackgroundDrawable(new BitmapDrawable());
            this.awardsPopup.setOutsideTouchable(true);
            this.awardsPopup.setFocusable(true);
            this.awardsPopup.setContentView(layout);
            this.awardsPopup.showAsDropDown(view, 0, 0);
            listView.setOnItemClickListener(new AwardsListItemClickListener(this));
        }else if(this.awardsPopup != null) {
            this.awardsPopup.showAsDropDown(view, 0, 0);
        }

    }

    /**
     * Lists subOrderTypeList, which holds at most three entries if the dictionary returned four,
     * and its click listener is bound once when the popup is built.
     */
    final void showSubOrderTypePopup(View view) {
        if(this.orderTypePopup == null) {
            LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.pop_util_listview, null);
            ListView listView = (ListView)layout.findViewById(R.id.pop_util_listview_lv);
            SimpleAdapter adapter = new SimpleAdapter(this, this.subOrderTypeList, R.layout.sp_simple_list_item_1, new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            this.orderTypePopup = new PopupWindow(view);
            this.orderTypePopup.setWidth(this.orderTypeText.getWidth());
            this.orderTypePopup.setHeight(LayoutParams.WRAP_CONTENT);
            this.orderTypePopup.setBackgroundDrawable(new BitmapDrawable());
            this.orderTypePopup.setOutsideTouchable(true);
            this.orderTypePopup.setFocusable(true);
            this.orderTypePopup.setContentView(layout);
            this.orderTypePopup.showAsDropDown(view, 0, 0);
            listView.setOnItemClickListener(new OrderTypeListItemClickListener(this));
        }else {
            this.orderTypePopup.showAsDropDown(view, 0, 0);
        }

    }

    /**
     * Lists manageList, built from the "manage" preference in loadInitialData; the popup is
     * created on first use and reused.
     */
    final void showManagePopup(View view) {
        if(this.manageListPopup == null) {
            LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.pop_util_listview, null);
            ListView listView = (ListView)layout.findViewById(R.id.pop_util_listview_lv);
            SimpleAdapter adapter = new SimpleAdapter(this, this.manageList, R.layout.sp_simple_list_item_1, new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv});
            listView.setAdapter(adapter);
            this.manageListPopup = new PopupWindow(view);
            this.manageListPopup.setWidth(this.manageText.getWidth());
            this.manageListPopup.setHeight(LayoutParams.WRAP_CONTENT);
            this.manageListPopup.setBackgroundDrawable(new BitmapDrawable());
            this.manageListPopup.setOutsideTouchable(true);
            this.manageListPopup.setFocusable(true);
            this.manageListPopup.setContentView(layout);
            this.manageListPopup.showAsDropDown(view, 0, 0);
            listView.setOnItemClickListener(new ManageListItemClickListener(this));
        }else {
            this.manageListPopup.showAsDropDown(view, 0, 0);
        }

    }

    /**
     * Static wrapper that forwards to the private showSupplierPopup.
     */
    static void showSupplierPopup(PMSBHGCreateActivity activity, View view) {
        activity.showSupplierPopup(view);
    }

    final void startContractTypeLoad() {
        new Thread(new ContractTypeRunnable(this)).start();
    }

    final void startManageLoad() {
        new Thread(new ManageRunnable(this)).start();
    }

    final void startSupplierLoad() {
        new Thread(new SupplierRunnable(this)).start();
    }

    final void startUserLoad() {
        new Thread(new UserRunnable(this)).start();
    }

    /**
     * The list is cleared in place rather than replaced. handleContractTypeResult appends to an
     * existing list, so clearing keeps a reload from stacking entries on the old ones.
     */
    final void startAwardsLoad() {
        if(this.contractTypeList != null) {
            this.contractTypeList.clear();
        }

        new Thread(new AwardsRunnable(this)).start();
    }

    /**
     * A null response shows a fixed failure toast, and Result false shows the response's Message.
     * On success, finish() only schedules the close, so clearDraft still runs afterwards. Both
     * failure paths reset uploadResponse and uploadIndex so a new submit starts uploading again
     * from the first attachment.
     */
    final void handleCreateResult() throws JSONException {
        if(this.createResponse != null) {
            JSONObject result = new JSONObject(this.createResponse);
            if(result.getBoolean("Result")) {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, "创建不合格单成功");
                this.finish();
                this.clearDraft();
            }else {
                this.uploadResponse = null;
                this.uploadIndex = 0;
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, result.getString("Message"));
            }
        }else {
            this.uploadResponse = null;
            this.uploadIndex = 0;
            com.pelrolio.palmtop.util.CommonUtils.showToast(this, "创建不合格单失败");
        }

    }

    /**
     * Removes the cached draft JSON and the cached description, clears the image cache, and drops
     * cacheKey from the comma-separated history list. For example, the list "k1,k2,k3" with
     * cacheKey "k2" is rewritten as "k1,k3"; the list is written back only when it contained the
     * key.
     */
    private void clearDraft() {
        com.pelrolio.palmtop.util.CacheUtil.remove(this, "pms_cache", "pms_prevent_sheet_all_data" + this.cacheKey);
        List historyKeys = com.pelrolio.palmtop.util.CommonUtils.split(com.pelrolio.palmtop.util.CacheUtil.getString(this, "pms_cache", "pms_prevent_sheet_history_key_list"), ",");
        if(historyKeys.contains(this.cacheKey)) {
            historyKeys.remove(this.cacheKey);
            com.pelrolio.palmtop.util.CacheUtil.putString(this, "pms_cache", "pms_prevent_sheet_history_key_list", com.pelrolio.palmtop.util.CommonUtils.join(historyKeys, ","));
        }

        this.imageListView.clearCache();
        com.pelrolio.palmtop.util.CacheUtil.remove(this, "pms_cache", "pms_create_prevent_desc" + this.cacheKey);
    }

    /**
     * On success it takes the ID of Data's first element, stores {"FileGuid": ID} at uploadIndex
     * and advances the index. It starts the next upload while attachments remain, and otherwise
     * the create request. With two attachments, the first success moves the index from 0 to 1 and
     * uploads again; the second moves it to 2 and creates the order. Failures reset the state and
     * dismiss the loading helper.
     */
    final void handleUploadResult() throws JSONException {
        if(this.uploadResponse != null) {
            JSONObject result = new JSONObject(this.uploadResponse);
            if(result.getBoolean("Result")) {
                JSONObject fileGuid = new JSONObject();
                fileGuid.put("FileGuid", result.getJSONArray("Data").getJSONObject(0).getString("ID"));
                if(this.fileGuidArray == null) {
                    this.fileGuidArray = new JSONArray();
                }

                // JSONArray.put(int, Object) replaces the slot at that index, so an upload
                // restarted from index 0 overwrites earlier entries rather than appending.
                this.fileGuidArray.put(this.uploadIndex, fileGuid);
                ++this.uploadIndex;
                if(this.uploadIndex < this.attachmentList.size()) {
                    this.startUploadLoop();
                }else {
                    this.startCreateRequest();
                }
            }else {
                this.uploadResponse = null;
                this.uploadIndex = 0;
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, result.getString("Message"));
                this.loadingHelper.dismiss();
            }
        }else {
            this.uploadResponse = null;
            this.uploadIndex = 0;
            com.pelrolio.palmtop.util.CommonUtils.showToast(this, "上传附件失败，未知错误");
            this.loadingHelper.dismiss();
        }

    }

    final void startCreateRequest() {
        new Thread(new CreateRunnable(this)).start();
    }

    /**
     * Parses ID/Text pairs into correctProblemTypeList, which is created once and appended to on
     * later calls. The first entry becomes correctProblemTypeId and the shown text. Result false
     * shows the response Message, and a null response shows a fixed toast.
     */
    final void handleProblemTypeResult() throws JSONException {
        if(this.problemTypeResponse != null) {
            JSONObject result = new JSONObject(this.problemTypeResponse);
            if(result.getBoolean("Result")) {
                if(this.correctProblemTypeList == null) {
                    this.correctProblemTypeList = new ArrayList();
                }

                JSONArray data = result.getJSONArray("Data");
                int i;
                for(i = 0; i < data.length(); ++i) {
                    Map item = new HashMap();
                    item.put("id", data.getJSONObject(i).getString("ID"));
                    item.put("text", data.getJSONObject(i).getString("Text"));
                    this.correctProblemTypeList.add(item);
                    if(i == 0) {
                        this.correctProblemTypeId = data.getJSONObject(i).getString("ID");
                        this.correctProblemTypeText.setText(data.getJSONObject(i).getString("Text"));
                    }
                }
            }else {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, result.getString("Message"));
            }
        }else {
            com.pelrolio.palmtop.util.CommonUtils.showToast(this, "获取不合格扣分数据失败");
        }

    }

    /**
     * Builds a fresh supplierList of Name/ID maps. An empty Data array clears supplierId and its
     * text. With at least one entry, the first becomes the default, and at that point the loading
     * helper is shown and the supplier, user and awards loads start, once per call. Result false
     * shows the response Message.
     */
    final void handleSupplierResult() throws JSONException {
        if(this.supplierResponse != null) {
            JSONObject result = new JSONObject(this.supplierResponse);
            if(result.getBoolean("Result")) {
                JSONArray data = result.getJSONArray("Data");
                int i;
                if (data.length() == 0) {
                    this.supplierId = null;
                    this.supplierText.setText(null);
                }

                this.supplierList = new ArrayList();
                for (i = 0; i < data.length(); ++i) {
                    Map item = new HashMap();
                    item.put("text", data.getJSONObject(i).getString("Name"));
                    item.put("id", data.getJSONObject(i).getString("ID"));
                    this.supplierList.add(item);
                    if (i == 0) {
                        this.supplierId = data.getJSONObject(i).getString("ID");
                        this.supplierText.setText(data.getJSONObject(i).getString("Name"));
                        this.loadingHelper.show();
                        this.startSupplierLoad();
                        this.startUserLoad();
                        this.startAwardsLoad();
                    }
                }
            }else {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, result.getString("Message"));
            }
        }else {
            com.pelrolio.palmtop.util.CommonUtils.showToast(this, "获取供方数据失败");
        }

    }

    static void showSheetForType(PMSBHGCreateActivity activity, String orderType) {
        activity.showSheetForType(orderType);
    }

    /**
     * Appends ID/Text maps to contractTypeList, creating it only if it is null, and makes the
     * first entry the shown default. Errors produce the same two toast paths as the other
     * handlers.
     */
    final void handleContractTypeResult() throws JSONException {
        if(this.contractTypeResponse != null) {
            JSONObject result = new JSONObject(this.contractTypeResponse);
            if(result.getBoolean("Result")) {
                if(this.contractTypeList == null) {
                    this.contractTypeList = new ArrayList();
                }

                JSONArray data = result.getJSONArray("Data");
                int i;
                for(i = 0; i < data.length(); ++i) {
                    Map item = new HashMap();
                    item.put("id", data.getJSONObject(i).getString("ID"));
                    item.put("text", data.getJSONObject(i).getString("Text"));
                    this.contractTypeList.add(item);
                    if(i == 0) {
                        this.contractTypeId = data.getJSONObject(i).getString("ID");
                        this.contractTypeText.setText(data.getJSONObject(i).getString("Text"));
                    }
                }
            }else {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, result.getString("Message"));
            }
        }else {
            com.pelrolio.palmtop.util.CommonUtils.showToast(this, "获取合同类型失败");
        }

    }

    /**
     * Fills a fresh nicknameList from Nickname/UserID pairs, and the first entry becomes the
     * correct sheet's default user. A null response or Result false is ignored with no toast.
     */
    final void handleNicknameResult() throws JSONException {
        if(this.nicknameResponse != null) {
            JSONObject result = new JSONObject(this.nicknameResponse);
            if(result.getBoolean("Result")) {
                JSONArray data = result.getJSONArray("Data");
                this.nicknameList = new ArrayList();

                for(int i = 0; i < data.length(); ++i) {
                    HashMap item = new HashMap();
                    item.put("text", data.getJSONObject(i).getString("Nickname"));
                    item.put("id", data.getJSONObject(i).getString("UserID"));
                    this.nicknameList.add(item);
                    if(i == 0) {
                        this.correctUserId = data.getJSONObject(i).getString("UserID");
                        this.correctUserText.setText(data.getJSONObject(i).getString("Nickname"));
                    }
                }
            }
        }

    }

    /**
     * Rebuilds userList from UserName/UserID pairs. At the first entry it shares that same list
     * object with hintUserList and correctRoleUserList, so entries added later in the loop appear
     * in all three. The first user becomes the default hint user, check user and deal user, and
     * its name is shown on the hint and punish sheets. Failures are ignored with no toast.
     */
    final void handleUserResult() throws JSONException {
        if(this.userResponse != null) {
            JSONObject result = new JSONObject(this.userResponse);
            if(result.getBoolean("Result")) {
                JSONArray data = result.getJSONArray("Data");
                this.userList = new ArrayList();

                for(int i = 0; i < data.length(); ++i) {
                    HashMap item = new HashMap();
                    item.put("text", data.getJSONObject(i).getString("UserName"));
                    item.put("id", data.getJSONObject(i).getString("UserID"));
                    this.userList.add(item);
                    if(i == 0) {
                        this.hintUserId = data.getJSONObject(i).getString("UserID");
                        this.hintUserText.setText(data.getJSONObject(i).getString("UserName"));
                        this.correctRoleUserList = this.userList;
                        this.hintUserList = this.userList;
                        this.checkUserIdTemp = this.hintUserId;
                        this.dealUserId = this.hintUserId;
                        this.punishUserText.setText(data.getJSONObject(i).getString("UserName"));
                    }
                }
            }
        }

    }

    /**
     * Sets the same default user fields and texts as handleUserResult, using this response's first
     * UserName/UserID, and any failure leaves every field unchanged without a toast.
     */
    final void handleHintUserResult() throws JSONException {
        if(this.hintUserResponse != null) {
            JSONObject result = new JSONObject(this.hintUserResponse);
            if(result.getBoolean("Result")) {
                JSONArray data = result.getJSONArray("Data");
                // Only correctRoleUserList gets a fresh list here; hintUserList is pointed at
                // userList.
                this.correctRoleUserList = new ArrayList();

                for(int i = 0; i < data.length(); ++i) {
                    HashMap item = new HashMap();
                    item.put("text", data.getJSONObject(i).getString("UserName"));
                    item.put("id", data.getJSONObject(i).getString("UserID"));
                    this.correctRoleUserList.add(item);
                    if(i == 0) {
                        this.hintUserId = data.getJSONObject(i).getString("UserID");
                        this.hintUserText.setText(data.getJSONObject(i).getString("UserName"));
                        this.hintUserList = this.userList;
                        this.checkUserIdTemp = this.hintUserId;
                        this.dealUserId = this.hintUserId;
                        this.punishUserText.setText(data.getJSONObject(i).getString("UserName"));
                    }
                }
            }
        }

    }

    /**
     * Only finishes the activity. The back-key path below also calls it.
     */
    final void goBack() {
        this.finish();
    }

    private void bindListeners() {
        this.titleBackIv.setOnClickListener(new BackClickListener(this));
        this.problemTypeText.setOnClickListener(new ProblemTypeTextClickListener(this));
        this.manageText.setOnClickListener(new ManageTextClickListener(this));
        this.orderTypeText.setOnClickListener(new OrderTypeTextClickListener(this));
        this.workCategoryText.setOnClickListener(new WorkCategoryTextClickListener(this));
        this.correctCategoryText.setOnClickListener(new CorrectCategoryTextClickListener(this));
        this.professionSortText.setOnClickListener(new ProfessionSortTextClickListener(this));
        this.contractTypeText.setOnClickListener(new ContractTypeTextClickListener(this));
        // Five date fields each get a DatePickerHelper; the instances are not kept in any field.
        new com.pelrolio.palmtop.util.DatePickerHelper(this, this.checkDateEdit, Boolean.valueOf(false));
        new com.pelrolio.palmtop.util.DatePickerHelper(this, this.hintEndDateText, Boolean.valueOf(false));
        new com.pelrolio.palmtop.util.DatePickerHelper(this, this.correctEndDateText, Boolean.valueOf(false));
        new com.pelrolio.palmtop.util.DatePickerHelper(this, this.checkDateText, Boolean.valueOf(false));
        new com.pelrolio.palmtop.util.DatePickerHelper(this, this.retentionEndDateText, Boolean.valueOf(false));
        this.hintUserText.setOnClickListener(new HintUserTextClickListener(this));
        this.correctUserText.setOnClickListener(new CorrectUserTextClickListener(this));
        this.punishSheetCheck.setOnCheckedChangeListener(new PunishSheetCheckClickListener(this));
        this.correctProblemTypeText.setOnClickListener(new CorrectProblemTypeTextClickListener(this));
        this.supplierText.setOnClickListener(new SupplierTextClickListener(this));
        this.punishUserText.setOnClickListener(new PunishUserTextClickListener(this));
        this.nicknameText.setText(this.nickName);
        this.dealGradeText.setOnClickListener(new DealGradeTextClickListener(this));
        this.awardsUnitText.setOnClickListener(new AwardsUnitTextClickListener(this));
        this.checkDetailButton.setOnClickListener(new CheckDetailButtonClickListener(this));
        this.cacheButton.setOnClickListener(new CacheButtonClickListener(this));
    }

    /**
     * Uploads one attachment per thread. handleUploadResult starts the next one until uploadIndex
     * reaches attachmentList's size.
     */
    final void startUploadLoop() {
        new Thread(new UploadLoopRunnable(this)).start();
    }

    /**
     * Returns true when input is missing, after showing a toast, and false when the sheet can be
     * submitted. The punish sheet needs a problem description and a deal option, and the hint
     * sheet needs a description. The correct sheet needs a description plus a user: for example, a
     * null correctUserId with a null selector fails, while a non-empty correctUserId passes.
     */
    final boolean validateInput() {
        boolean hasError = true;
        if(this.orderTypeText.getText().toString().equals("不合格处理单")) {
            if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(this.problemDescPunishEdit.getText().toString())) {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, "问题描述不能为空");
                return hasError;
            }else if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(this.dealOptionEdit.getText().toString())) {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, "处理意见不能为空");
                return hasError;
            }
        }else if(this.orderTypeText.getText().toString().equals("不合格提示单")) {
            if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(this.hintProblemDescEdit.getText().toString())) {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, "问题描述不能为空");
                return hasError;
            }
        }else if(com.pelrolio.palmtop.util.CommonUtils.isEmpty(this.correctProblemDescEdit.getText().toString())) {
            com.pelrolio.palmtop.util.CommonUtils.showToast(this, "问题描述不能为空");
            return hasError;
        }else if((com.pelrolio.palmtop.util.CommonUtils.isEmpty(this.correctUserId)) && (this.correctUserSelector == null || com.pelrolio.palmtop.util.CommonUtils.isEmpty(this.correctUserSelector.getSelectedId()))) {
                com.pelrolio.palmtop.util.CommonUtils.showToast(this, "被处理人不能为空");
                return hasError;
            }

        return false;
    }

    /**
     * Forwards results to the image strip. imageListView is assigned in restoreDraft during
     * onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.imageListView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order of steps matters. cacheKey must be read before restoreDraft builds its cache keys.
     * Views are bound before defaults are written into them. Listeners come after the nickname is
     * loaded, and the draft is restored last so it wins over the defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bhgd_pms);
        this.cacheKey = this.getIntent().getStringExtra("cache_key");
        this.bindViews();
        this.loadInitialData();
        this.bindListeners();
        this.restoreDraft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity finishes and the key still goes on to default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.goBack();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the starting state: selectors, popups, lists and ids all null, selectedPosition -1,
     * sameCategory true and uploadIndex 0. The message handler is created here, so it exists
     * before onCreate runs.
     */
    public PMSBHGCreateActivity() {
        super();
        this.problemTypeSelector = null;
        this.hintUserSelector = null;
        this.correctUserSelector = null;
        this.correctProblemTypeSelector = null;
        this.dealGradeSelector = null;
        this.awardsUnitSelector = null;
        this.signerSelector = null;
        this.dealUserSelector = null;
        this.manageListPopup = null;
        this.orderTypePopup = null;
        this.supplierPopup = null;
        this.workCategoryPopup = null;
        this.correctCategoryPopup = null;
        this.awardsPopup = null;
        this.contractTypeList = null;
        this.subOrderTypeList = null;
        this.problemTypeList = null;
        this.awardsUnitList = null;
        this.workCategoryList = null;
        this.correctProblemTypeList = null;
        this.supplierList = null;
        this.userList = null;
        this.hintUserList = null;
        this.nicknameList = null;
        this.correctRoleUserList = null;
        this.dealGradeList = null;
        this.manageList = null;
        this.userId = null;
        this.nickName = null;
        this.problemTypeId = null;
        this.dealGradeId = null;
        this.orderTypeId = null;
        this.awardsUnitId = null;
        this.manageId = null;
        this.categoryIdPrimary = null;
        this.categoryIdSecondary = null;
        this.userResponse = null;
        this.hintUserResponse = null;
        this.supplierResponse = null;
        this.supplierId = null;
        this.problemTypeResponse = null;
        this.correctProblemTypeId = null;
        this.hintUserId = null;
        this.correctUserId = null;
        this.dealUserId = null;
        this.checkUserIdTemp = null;
        this.workCategoryId = null;
        this.nicknameResponse = null;
        this.loadingHelper = null;
        this.selectedPosition = -1;
        this.dateFormat = null;
        // buildOrderJson unboxes this value, so it must stay non-null.
        this.sameCategory = Boolean.valueOf(true);
        this.fileGuidArray = null;
        this.attachmentList = null;
        this.uploadIndex = 0;
        // The handler is bound to this activity instance for the activity's whole life.
        this.messageHandler = new MessageHandler(this);
    }
}
