/*
 * Shows a form for recording how a pending work order was handled, filling the type, subtype and
 * risk-grade choices from the local database and from the order detail passed in the intent. Draft
 * values are kept in the "pms_cache" store under keys ending in the record ID. saveCache writes
 * them, restoreCache reloads them at start-up, and clearCache removes them after a successful
 * commit. uploadAttachments walks distriOrders by attachIndex, uploading each order's attachment
 * pictures with ImageUploadTask, then starts BackgroundTask on its own thread. handleCommitResult
 * reads resultJson and, on success, clears the drafts, sends a deal broadcast and finishes with
 * RESULT_OK.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelrolio.palmtop.util.CacheKeys;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.LogUtil;
import com.pelrolio.palmtop.util.ValueSelector;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待处理工单分拣，处理记录
 */
public class PmsPendingSortDetailNextActivity extends BaseActivity {
    /**
     * uploadImageView is handed to imageListView in initViews as its upload button, so tapping it
     * is handled by the image list.
     */
    private ImageView backImageView, uploadImageView;
    TextView typeTextView, subTypeTextView, riskGradeTextView;
    EditText etCastTime, etSolution, etConsumeMaterial, etDescription, etStep, etMemo;
    private Button submitButton, cacheButton;
    private ListView popListView;
    PopupWindow typePopup = null, subTypePopup = null;
    CacheImageHorizontalListView imageListView;

    SimpleAdapter typeAdapter, subTypeAdapter;
    DbHelper dbHelper;

    /**
     * Preferences file "pms_plan_order_deal", keyed by record ID; handleCommitResult removes this
     * record's entry once the server accepts the commit.
     */
    private SharedPreferences dealPrefs;
    /**
     * resultJson is read by handleCommitResult. A null value there is reported as an unknown
     * failure, and non-null text must be a JSON object with a boolean "Result".
     */
    String resultJson = null, userId = null;
    /**
     * checkIndex comes from the "check_index" intent extra and is written to the draft cache by
     * saveCache.
     */
    private String detailJson = null, checkIndex;
    /**
     * riskGradeId, typeId and subTypeId default to the first database row of each list in initData
     * and loadDetail. recordId is the "ID" of the detail JSON and suffixes every cache key.
     */
    String riskGradeId = null, typeId = null, subTypeId = null, recordId = null, executorId = null;

    LoadingHelper progressHelper = null;
    ArrayList riskGradeList = null;
    List pendingFiles = null;

    ValueSelector listHelper = null;

    /**
     * distriOrders and distriOrdersCopy are parsed separately from the same extra, so they are two
     * distinct arrays, and changes to one do not show in the other.
     */
    private JSONArray distriOrders = null;
    JSONArray checkResults = null, pendingOrders = null, distriOrdersCopy = null;
    /**
     * attachIndex is the position in distriOrders of the next order whose attachments
     * uploadAttachments will handle. It only moves forward.
     */
    int attachIndex = 0;

    Handler resultHandler = new ResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pms_pending_sort_check_detail_next);
        initViews();
        initData();
        setListeners();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.util_title_tv)).setText(getString(R.string.write_deal_record));

        backImageView = (ImageView) findViewById(R.id.util_title_back_iv);
        backImageView.setVisibility(View.VISIBLE);

        typeTextView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_next_tva);
        subTypeTextView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_next_tvb);
        submitButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_next_btn);

        riskGradeTextView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_next_tvc);

        etCastTime = (EditText) findViewById(R.id.pms_pending_sort_check_detail_next_eta);
        etSolution = (EditText) findViewById(R.id.pms_pending_sort_check_detail_next_etb);
        etConsumeMaterial = (EditText) findViewById(R.id.pms_pending_sort_check_detail_next_etc);
        etDescription = (EditText) findViewById(R.id.pms_pending_sort_check_detail_next_etd);
        etStep = (EditText) findViewById(R.id.pms_pending_sort_check_detail_next_ete);
        etMemo = (EditText) findViewById(R.id.pms_pending_sort_check_detail_next_etf);

        uploadImageView = (ImageView) findViewById(R.id.util_title_back_ivc);
        uploadImageView.setVisibility(View.VISIBLE);
        imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
        imageListView.setInitActivity(this);
        imageListView.setUploadBtn(uploadImageView);

        cacheButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_cache_btn);
    }

    /**
     * Order matters here. loadDetail sets recordId before restoreCache builds its cache keys from
     * it. If detailJson is null, recordId stays null and the keys end in "null".
     */
    private void initData() {
        pendingOrders = new JSONArray();
        dbHelper = new DbHelper(this);
        dealPrefs = this.getSharedPreferences("pms_plan_order_deal", Activity.MODE_PRIVATE);

        // Loads the child entries of the data_dict row whose Code is 'RiskGrade', sorted by Level.
        // The first entry becomes the default risk grade unless restoreCache finds a cached one.
        riskGradeList = dbHelper.query("select ID,Code,Text from data_dict where ID_Parent = " +
                "(select ID from data_dict where Code ='RiskGrade') order by Level");

        if (riskGradeList != null && riskGradeList.size() > 0) {
            riskGradeId = (String) ((Map) riskGradeList.get(0)).get("id");
            riskGradeTextView.setText((CharSequence) ((Map) riskGradeList.get(0)).get("text"));
        }

        progressHelper = new LoadingHelper(this);
        userId = this.getSharedPreferences("user_info", Activity.MODE_PRIVATE).getString("UserId", null);

        Intent intent = getIntent();
        detailJson = intent.getStringExtra("detail");

        // If one of these parses throws, the arrays after it are not assigned and stay null.
        try {
            distriOrders = new JSONArray(intent.getStringExtra("distriorders"));
            distriOrdersCopy = new JSONArray(intent.getStringExtra("distriorders"));
            LogUtil.log(distriOrders.toString());
            checkResults = new JSONArray(intent.getStringExtra("checkresult"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadDetail();

        cacheButton.setOnClickListener(new CacheButtonClickListener(this));
        restoreCache();
        checkIndex = getIntent().getStringExtra("check_index");
    }

    /**
     * On the first call, builds the popup and keeps popListView in a field. Later calls set
     * subTypeAdapter on it again, so a replaced adapter is shown instead of the one bound when the
     * popup was created.
     */
    final void showSubTypePopup(View view) {
        if (subTypePopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.pop_util_listview_2, null);
            popListView = (ListView) layout.findViewById(R.id.pop_util_lv);
            popListView.setAdapter(subTypeAdapter);
            subTypePopup = new PopupWindow(view);
            // The popup takes the width of the subtype text view. The BitmapDrawable background,
            // together with setOutsideTouchable, lets a tap outside the popup dismiss it.
            subTypePopup.setWidth(subTypeTextView.getWidth());
            subTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            subTypePopup.setBackgroundDrawable(new BitmapDrawable());
            subTypePopup.setOutsideTouchable(true);
            subTypePopup.setFocusable(true);
            subTypePopup.setContentView(layout);
            subTypePopup.showAsDropDown(view, 0, 0);

            popListView.setOnItemClickListener(new SubTypeItemClickListener(this));
        } else {
            popListView.setAdapter(subTypeAdapter);
            subTypePopup.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * Built once and then reshown. Unlike the subtype popup, the adapter is never rebound, since
     * typeAdapter is only assigned in loadDetail.
     */
    void showTypePopup(View view) {
        if (typePopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.pop_util_listview, null);
            ListView listView = (ListView) layout.findViewById(R.id.pop_util_listview_lv);
            listView.setAdapter(typeAdapter);
            typePopup = new PopupWindow(view);
            typePopup.setWidth(typeTextView.getWidth());
            typePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            typePopup.setBackgroundDrawable(new BitmapDrawable());
            typePopup.setOutsideTouchable(true);
            typePopup.setFocusable(true);
            typePopup.setContentView(layout);
            typePopup.showAsDropDown(view, 0, 0);

            listView.setOnItemClickListener(new TypeItemClickListener(this));
        } else {
            typePopup.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * Refills the text fields and the risk grade from the draft cache for this recordId. The check
     * index, work steps and distribution orders that saveCache also stores are not read back here.
     */
    private void restoreCache() {
        etCastTime.setText(com.pelrolio.palmtop.util.CacheUtil.getString
                (this, "pms_cache", "pms_pending_sort_next_cast_time" + recordId));
        etSolution.setText(com.pelrolio.palmtop.util.CacheUtil.getString
                (this, "pms_cache", "pms_pending_sort_next_solution" + recordId));
        etConsumeMaterial.setText(com.pelrolio.palmtop.util.CacheUtil.getString
                (this, "pms_cache", "pms_pending_sort_next_consumematerial" + recordId));
        String riskGrade = com.pelrolio.palmtop.util.CacheUtil.getString
                (this, "pms_cache",
                        "pms_pending_sort_next_riskgrade" + recordId);

        // The cached risk grade has the form "label,id", for example "Low,3", which gives label
        // "Low" and riskGradeId "3". Any value that does not split into exactly two parts is
        // ignored, and the database default is kept.
        if (!TextUtils.isEmpty(riskGrade)) {
            String[] grades = riskGrade.split(",");
            if (grades.length == 2) {
                riskGradeTextView.setText(grades[0]);
                riskGradeId = grades[1];
            }
        }
        etDescription.setText(com.pelrolio.palmtop.util.CacheUtil.getString
                (this, "pms_cache", "pms_pending_sort_next_description" + recordId));
        etStep.setText(com.pelrolio.palmtop.util.CacheUtil.getString
                (this, "pms_cache", "pms_pending_sort_next_step" + recordId));
        etMemo.setText(com.pelrolio.palmtop.util.CacheUtil.getString
                (this, "pms_cache", "pms_pending_sort_next_memo" + recordId));
    }

    /**
     * Reads ID, ExecutorID and ObjectTypeID from the detail JSON. It then loads the type list for
     * that object type, and the fault subtypes of the first type. A missing key throws
     * JSONException and leaves the later fields unset.
     */
    private void loadDetail() {
        if (detailJson != null) {
            try {
                JSONObject detail = new JSONObject(detailJson);
                recordId = detail.getString("ID");
                // The image list's cache prefix is also built from recordId, so clearCache's
                // imageListView.clearCache affects only this record's pictures.
                imageListView.setCachePreName("pms_pending_sort_file" + recordId);
                executorId = detail.getString("ExecutorID");
                String typeValue = detail.getString("ObjectTypeID");

                ArrayList typeList = dbHelper.querySubCategories(typeValue);
                typeAdapter = new SimpleAdapter(
                        this, typeList, R.layout.sp_simple_list_item_1, new String[] {"desc"},
                        new int[] {R.id.sp_simple_list_item_1_tv});

                // The subtype adapter is built only when at least one type exists. The subtypes
                // are taken from the first type, which matches the default typeId.
                if (typeList.size() > 0) {
                    typeId = (String) ((Map) typeList.get(0)).get("id");
                    typeTextView.setText((CharSequence) ((Map) typeList.get(0)).get("desc"));
                    ArrayList subTypeList = dbHelper
                            .queryFaultSubCategories((String) ((Map) typeList.get(0)).get("id"));
                    subTypeAdapter = new SimpleAdapter(
                            this, subTypeList, R.layout.sp_simple_list_item_1, new String[] {"desc"},
                            new int[] {R.id.sp_simple_list_item_1_tv});
                    if (subTypeList.size() > 0) {
                        subTypeId = (String) ((Map) subTypeList.get(0)).get("id");
                        subTypeTextView.setText((CharSequence) ((Map) subTypeList.get(0))
                                .get("desc"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * clearCache runs before finishing, so that drafts for a committed record are not restored the
     * next time it opens. The ordered broadcast carries deal=true, and RESULT_OK reports success
     * to the caller.
     */
    private void finishWithDeal() {
        clearCache();
        Intent orderIntent = new Intent();
        orderIntent.putExtra("deal", true);
        orderIntent.setAction("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");
        sendOrderedBroadcast(orderIntent, null);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Removes every key saveCache writes for this recordId, plus the image cache. It then drops
     * recordId from the comma-separated ID list under PENDING_SORT_NEXT_IDS.
     */
    private void clearCache() {
        com.pelrolio.palmtop.util.CacheUtil.remove
                (this, "pms_cache", "pms_pending_sort_next_cast_time" + recordId);
        com.pelrolio.palmtop.util.CacheUtil.remove
                (this, "pms_cache", "pms_pending_sort_next_solution" + recordId);
        com.pelrolio.palmtop.util.CacheUtil.remove
                (this, "pms_cache", "pms_pending_sort_next_consumematerial" + recordId);
        com.pelrolio.palmtop.util.CacheUtil.remove
                (this, "pms_cache", "pms_pending_sort_next_description" + recordId);
        com.pelrolio.palmtop.util.CacheUtil.remove
                (this, "pms_cache", "pms_pending_sort_next_step" + recordId);
        com.pelrolio.palmtop.util.CacheUtil.remove
                (this, "pms_cache", "pms_pending_sort_next_memo" + recordId);
        com.pelrolio.palmtop.util.CacheUtil.remove
                (this, "pms_cache",
                        "pms_pending_sort_next_check_index" + recordId);
        com.pelrolio.palmtop.util.CacheUtil.remove
                (this, "pms_cache", "pms_pending_sort_next_worksteps" + recordId);
        com.pelrolio.palmtop.util.CacheUtil.remove
                (this, "pms_cache",
                        "pms_pending_sort_next_distributeorders"
                        + recordId);
        imageListView.clearCache();

        com.pelrolio.palmtop.util.CacheUtil.remove(
                this, "pms_cache", "pms_pending_sort_next_riskgrade" + recordId);

        List<String> ids = CommonUtils
                .split(com.pelrolio.palmtop.util.CacheUtil.getString
                        (this, "pms_cache", CacheKeys.buildKey(this, CacheKeys.PENDING_SORT_NEXT_IDS)),
                        ",");
        // The list is written back only when the ID was present. For example, with "12,20,15" and
        // recordId 20, the stored list becomes "12,15".
        if (ids.contains(recordId)) {
            ids.remove(recordId);
            com.pelrolio.palmtop.util.CacheUtil.putString
                    (this, "pms_cache", CacheKeys.buildKey(this,
                            CacheKeys.PENDING_SORT_NEXT_IDS), com.pelrolio.palmtop.util.CommonUtils.join(ids, ","));
        }
    }

    private void setListeners() {
        backImageView.setOnClickListener(new BackClickListener(this));
        typeTextView.setOnClickListener(new TypeClickListener(this));
        subTypeTextView.setOnClickListener(new SubTypeClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        riskGradeTextView.setOnClickListener(new RiskGradeClickListener(this));
    }

    /**
     * Accepts the hours field only if it parses as a float greater than zero. For example, "1.5"
     * passes, "0" and "-2" fail, and "abc" throws NumberFormatException, which is caught. Each
     * rejection shows the same toast.
     */
    final boolean validateInput() {
        boolean valid = false;
        String inputCastTime = etCastTime.getText().toString();

        if (CommonUtils.isEmpty(inputCastTime)) {
            CommonUtils.showToast(this, "请输入有效工时");
        } else {
            try {
                if (Float.parseFloat(inputCastTime) <= 0) {
                    CommonUtils.showToast(this, "请输入有效工时");
                } else {
                    valid = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(this, "请输入有效工时");
            }
        }
        return valid;
    }

    /**
     * Saves each input under its prefix plus recordId. The same prefixes are used by restoreCache
     * and clearCache, so all three must be changed together.
     */
    final void saveCache() {
        com.pelrolio.palmtop.util.CacheUtil.putString
                (this, "pms_cache", "pms_pending_sort_next_cast_time"
                        + recordId, etCastTime.getText().toString());
        com.pelrolio.palmtop.util.CacheUtil.putString
                (this, "pms_cache", "pms_pending_sort_next_solution" + recordId
                        , etSolution.getText()
                        .toString());
        com.pelrolio.palmtop.util.CacheUtil.putString
                (this, "pms_cache", "pms_pending_sort_next_consumematerial"
                        + recordId, etConsumeMaterial.getText()
                        .toString());
        com.pelrolio.palmtop.util.CacheUtil.putString
                (this, "pms_cache", "pms_pending_sort_next_description"
                        + recordId, etDescription.getText()
                        .toString());
        com.pelrolio.palmtop.util.CacheUtil.putString
                (this, "pms_cache", "pms_pending_sort_next_step" + recordId
                        , etStep.getText().toString());
        com.pelrolio.palmtop.util.CacheUtil.putString
                (this, "pms_cache", "pms_pending_sort_next_memo" + recordId
                        , etMemo.getText().toString());
        com.pelrolio.palmtop.util.CacheUtil.putString
                (this, "pms_cache", "pms_pending_sort_next_check_index"
                        + recordId, checkIndex);

        imageListView.saveCache();

        // Stored as label and ID joined by a comma. This is the format restoreCache splits back
        // apart.
        com.pelrolio.palmtop.util.CacheUtil.putString
                (this, "pms_cache", "pms_pending_sort_next_riskgrade"
                        + recordId, riskGradeTextView.getText().toString() + "," + riskGradeId);

        // Adds recordId to the shared ID list only if it is absent, so saving twice never
        // duplicates it. For example, "12,15" with recordId 20 becomes "12,15,20".
        List<String> ids = com.pelrolio.palmtop.util
                .CommonUtils.split(com.pelrolio.palmtop.util.CacheUtil.getString(this,
                        "pms_cache", CacheKeys.buildKey(this, CacheKeys.PENDING_SORT_NEXT_IDS)),
                        ",");
        if (!ids.contains(recordId)) {
            ids.add(recordId);
            com.pelrolio.palmtop.util.CacheUtil.putString
                    (this, "pms_cache", CacheKeys.buildKey(this,
                            CacheKeys.PENDING_SORT_NEXT_IDS), com.pelrolio.palmtop.util.CommonUtils.join(ids, ","));
        }

        com.pelrolio.palmtop.util.CacheUtil.putString
                (this, "pms_cache", "pms_pending_sort_next_worksteps" + recordId
                        , checkResults.toString());
        com.pelrolio.palmtop.util.CacheUtil.putString
                (this, "pms_cache", "pms_pending_sort_next_distributeorders" + recordId
                        , distriOrders.toString());
        com.pelrolio.palmtop.util.CommonUtils.showToast(this, "数据缓存成功");
    }

    /**
     * BackgroundTask runs on a new plain thread, off the UI thread.
     */
    private void startBackgroundTask() {
        new Thread(new BackgroundTask(this)).start();
    }

    final void uploadPendingFiles() {
        new ImageUploadTask(this, new PendingUploadCallback(this), userId, pendingFiles).execute();
    }

    /**
     * Steps through distriOrders from attachIndex. For each order it parses the AttachFiles JSON
     * and splits "zoom_pics" on '&'. For example, "a.jpg&&b.jpg" yields a.jpg and b.jpg, because
     * the empty piece is dropped. Orders with nothing to upload advance attachIndex and recurse.
     * Once attachIndex reaches the array length, it starts the background task instead.
     */
    final void uploadAttachments() {
        if (distriOrders.length() > attachIndex) {
            try {
                List<String> fs = new ArrayList<>();
                String attach = distriOrders.getJSONObject(attachIndex)
                        .getString("AttachFiles");
                if (!CommonUtils.isEmpty(attach)) {
                    JSONObject obj = new JSONObject(attach);
                    String[] zoomPics = obj.getString("zoom_pics").split("&");
                    for (int j = 0; j < zoomPics.length; j++) {
                        if (!TextUtils.isEmpty(zoomPics[j])) {
                            fs.add(zoomPics[j]);
                        }
                    }

                    if (fs.size() > 0) { // 上传当前数据集包含的待上传数据
                        // Only one upload runs at a time. This method does not advance attachIndex
                        // on this path, so moving to the next order is left to
                        // AttachUploadCallback.
                        new ImageUploadTask(this, new AttachUploadCallback(this), userId, fs)
                                .execute();
                    } else { // 如果该数据集不包含待上传数据了，去上传一下个
                        attachIndex++;
                        uploadAttachments();
                    }
                } else {
                    attachIndex++;
                    uploadAttachments();
                }
            } catch (JSONException e) {
                // Dismisses the loading helper, which is expected to be showing during the upload
                // chain, so that a parse failure does not leave it on screen.
                progressHelper.dismiss();
                CommonUtils.showToast(this, "上传附件失败，未知错误");
                e.printStackTrace();
            }
        } else {
            LogUtil.log("PmsPendingSortDetailNextActivty:analyzeCommitData:上传非文件数据");
            startBackgroundTask();
        }
    }

    /**
     * Throws JSONException if resultJson is not a JSON object, or lacks "Result", or lacks
     * "Message" when Result is false.
     */
    final void handleCommitResult() throws JSONException {
        if (resultJson != null) {
            JSONObject result = new JSONObject(resultJson);
            if (result.getBoolean("Result")) {
                CommonUtils.showToast(this, "处理成功");
                // Removes this record's entry from the deal preferences, and only when it exists.
                // The change is written synchronously with commit.
                if (dealPrefs.contains(recordId)) {
                    SharedPreferences.Editor editor = dealPrefs.edit();
                    editor.remove(recordId);
                    editor.commit();
                }
                finishWithDeal();
            } else {
                CommonUtils.showToast(this, result.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "处理失败，未知错误！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, so a cancelled picker or camera leaves the image
        // list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            imageListView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
