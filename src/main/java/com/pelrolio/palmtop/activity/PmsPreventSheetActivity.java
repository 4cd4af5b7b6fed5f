/*
 * Shows one inspection record passed in as JSON, lets the user fill in a cause analysis and a
 * measures field and attach images, then either submits it or keeps it as a local draft.
 * fillDetail fills the views from the "detail" extra, checks the order type against the local
 * data_dict table and sets recordId, which keys every stored draft. Drafts live in two places: the
 * "pms_no_qualified_deal" preferences, written when a submit hits an unreachable network, and the
 * "pms_cache" store written by saveDraft, which also tracks drafted record ids in a
 * comma-separated list. Network calls run on background threads and leave their replies in fields
 * that handleSubmitResult and parseImageList read.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheKeys;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "rawtypes", "deprecation" })
public class PmsPreventSheetActivity extends BaseActivity {

    private ImageView backView;
    private TextView checkUserView;
    private TextView checkDateView;
    private TextView toCheckUserView;
    private TextView problemDescView;
    private TextView problemTypeView;
    private LinearLayout deduceView;
    private TextView endDateView;
    EditText analyzeEdit;
    EditText dealStepEdit;
    private Button submitBtn;
    private Button saveBtn;
    private Button imageCountBtn;

    LoadingHelper loadingHelper = null;
    private SharedPreferences prefs = null;

    private TextView contractTypeView;
    private TextView categoryView;
    // Raw server reply to a submit; no method here assigns it, and handleSubmitResult branches on
    // it.
    String submitResponse = null;
    String recordId = null;
    private String detailJsonField = null;
    // Written to prefs under recordId by handleSubmitResult when the network is unreachable; no
    // method here assigns it.
    String draftJson = null;
    JSONArray imageArray = null;
    // Raw reply of the image-list request, read by parseImageList.
    String imageListResponse;
    private CacheImageHorizontalListView imageListView;
    private ImageView uploadIcon;
    List imageInfos;

    // Built when the activity object is constructed and given a reference to it.
    Handler handler = new PreventSheetHandler(this);

    // Puts back the two text fields saved by saveDraft under the key for recordId. A missing entry
    // or bad JSON lands in the catch and leaves the fields as they are. Runs after fillDetail in
    // onCreate, so these values replace any prefs draft restored there.
    private void restoreForm() {
        String temp = CacheUtil.get(this, "pms_cache", "pms_prevent_sheet_all_data" + recordId);
        try {
            JSONObject jsonObject = new JSONObject(temp);
            analyzeEdit.setText(jsonObject.getString("yyfx"));
            dealStepEdit.setText(jsonObject.getString("yfcs"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Deletes this record's draft and drops recordId from the comma-separated list of drafted ids:
    // with "a,b" and recordId "b" the list becomes "a"; with only "b" the list key itself is
    // removed rather than stored empty.
    private void clearCacheEntry() {
        CacheUtil.remove(this, "pms_cache", "pms_prevent_sheet_all_data" + recordId);
        // 修改list缓存
        String key = CacheKeys.get(this, CacheKeys.LIST_KEY);
        String temp = CacheUtil.get(this, "pms_cache", key);
        List caches = CommonUtils.splitToList(temp, ",");
        if (caches.contains(recordId)) {
            caches.remove(recordId);
            if (caches.size() == 0) {
                CacheUtil.remove(this, "pms_cache", key);
            } else {
                String temp2 = CommonUtils.joinList(caches, ",");
                CacheUtil.put(this, "pms_cache", key, temp2);
            }
        }
    }

    // Stores both text fields as JSON under the per-record key, asks the image list to save its
    // own cache, appends recordId to the drafted-id list unless already there ("a" becomes "a,b"
    // for "b"), then closes the screen. A JSON failure is only printed, so the list update and
    // finish still run.
    final void saveDraft() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("yyfx", analyzeEdit.getText().toString());
            jsonObject.put("yfcs", dealStepEdit.getText().toString());
            CacheUtil.put(this, "pms_cache", "pms_prevent_sheet_all_data" + recordId, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageListView.saveCache();
        // 修改list缓存
        String key = CacheKeys.get(this, CacheKeys.LIST_KEY);
        String temp = CacheUtil.get(this, "pms_cache", key);
        List caches = CommonUtils.splitToList(temp, ",");
        if (!caches.contains(recordId)) {
            caches.add(recordId);
            String temp2 = CommonUtils.joinList(caches, ",");
            CacheUtil.put(this, "pms_cache", key, temp2);
        }
        finish();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.util_title_tv)).setText(getString(R.string.unquality_feedback));
        backView = (ImageView) findViewById(R.id.util_title_back_iv);
        backView.setVisibility(View.VISIBLE);
        checkUserView = (TextView) findViewById(R.id.pms_prevent_sheet_tva);
        checkDateView = (TextView) findViewById(R.id.pms_prevent_sheet_tvb);
        toCheckUserView = (TextView) findViewById(R.id.pms_prevent_sheet_tvc);
        problemDescView = (TextView) findViewById(R.id.pms_prevent_sheet_tvd);
        problemTypeView = (TextView) findViewById(R.id.pms_prevent_sheet_tve);
        deduceView = (LinearLayout) findViewById(R.id.pms_prevent_deduce_view);
        endDateView = (TextView) findViewById(R.id.pms_prevent_sheet_tvf);
        analyzeEdit = (EditText) findViewById(R.id.pms_prevent_sheet_eta);
        dealStepEdit = (EditText) findViewById(R.id.pms_prevent_sheet_etb);
        submitBtn = (Button) findViewById(R.id.pms_prevent_sheet_btn);
        categoryView = (TextView) findViewById(R.id.pms_prevent_sheet_tvaa);
        contractTypeView = (TextView) findViewById(R.id.pms_prevent_sheet_tvbb);
        saveBtn = (Button) findViewById(R.id.pms_prevent_sheet_btn_cache);
        uploadIcon = (ImageView) findViewById(R.id.util_title_back_ivc);
        uploadIcon.setVisibility(View.VISIBLE);
        imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
        imageListView.setInitActivity(this);
        imageListView.setUploadBtn(uploadIcon);
        imageCountBtn = (Button) findViewById(R.id.pms_prevent_sheet_image_count);
    }

    private void initData() {
        // Must be set before fillDetail, which reads drafts from these preferences.
        prefs = getSharedPreferences("pms_no_qualified_deal", MODE_PRIVATE);
        detailJsonField = getIntent().getStringExtra("detail");
        fillDetail();
        loadingHelper = new LoadingHelper(this);
    }

    // Does nothing when the "detail" extra is empty. getString throws when a key is missing, so
    // the catch then stops filling at that field and the image-list load is skipped.
    private void fillDetail() {
        try {
            if (!CommonUtils.isEmpty(detailJsonField)) {
                JSONObject detailObject = new JSONObject(detailJsonField);
                checkUserView.setText(detailObject.getString("CheckUser"));
                toCheckUserView.setText(CommonUtils.formatUser(detailObject.getString("ToCheckUser")));
                problemDescView.setText(detailObject.getString("ProblemDesc"));
                endDateView.setText(detailObject.getString("EndDate"));
                problemTypeView.setText(detailObject.getString("ProblemType"));
                categoryView.setText(detailObject.getString("Category"));
                contractTypeView.setText(detailObject.getString("ContractType"));
                checkDateView.setText(CommonUtils.formatDate(detailObject.getString("CheckDate")));
                String id = detailObject.getString("OrderType");
                // sqlEscapeString quotes the id and escapes quotes inside it before it is joined
                // into the query.
                List list = new DbHelper(this).query("select ID,Code,Text from data_dict where ID =" + DatabaseUtils.sqlEscapeString(id));
                // Exactly one matching dictionary row is required; zero or several rows show a
                // toast and close the screen. finish() does not return, so the rest of this method
                // still runs afterwards.
                if (list != null && list.size() == 1) {
                    Map map = (Map) list.get(0);
                    String code = (String) map.get("Code");
                    // Order type code "Notice" hides the deduction block.
                    if (code.equals("Notice")) {
                        deduceView.setVisibility(View.GONE);
                    }
                } else {
                    CommonUtils.showToast(this, "请同步数据字典");
                    finish();
                }
                // recordId keeps its previous value when the record's ID is empty.
                if (!CommonUtils.isEmpty(detailObject.getString("ID"))) {
                    recordId = detailObject.getString("ID");
                }
                // Restores a draft kept after a network failure; empty values do not overwrite the
                // fields.
                if (prefs.contains(recordId)) {
                    String json = prefs.getString(recordId, null);
                    if (json != null) {
                        JSONObject draftObject = new JSONObject(json);
                        if (!CommonUtils.isEmpty(draftObject.getString("analyzeReason"))) {
                            analyzeEdit.setText(draftObject.getString("analyzeReason"));
                        }
                        if (!CommonUtils.isEmpty(draftObject.getString("dealStep"))) {
                            dealStepEdit.setText(draftObject.getString("dealStep"));
                        }
                    }
                }
                loadImageList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initListeners() {
        backView.setOnClickListener(new PreventBackClickListener(this));
        submitBtn.setOnClickListener(new PreventSubmitClickListener(this));
        saveBtn.setOnClickListener(new PreventSaveClickListener(this));
        imageCountBtn.setOnClickListener(new ImageCountClickListener(this));
    }

    // Returns true when input is missing, not when it is valid. The analysis field is checked
    // first, so at most one toast appears per call.
    final boolean validateInput() {
        boolean hasError = false;
        if (CommonUtils.isEmpty(analyzeEdit.getText().toString())) {
            CommonUtils.showToast(this, "原因分析不能为空");
            hasError = true;
        } else if (CommonUtils.isEmpty(dealStepEdit.getText().toString())) {
            CommonUtils.showToast(this, "纠正预防措施不能为空");
            hasError = true;
        }
        return hasError;
    }

    // With local images, uploads them first through ImageUploadTask using the stored user id, or
    // "" when none is saved; without images it goes straight to the submit thread.
    final void submit() {
        List localImgs = imageListView.getImageListPath();
        if (localImgs.size() > 0) {
            SharedPreferences pref = getSharedPreferences("user_info", MODE_PRIVATE);
            String userId = pref.getString("UserId", "");
            ImageUploadTask task = new ImageUploadTask(this, new ImageUploadCallback(this), userId, localImgs);
            task.execute(new String[0]);
        } else {
            startSubmitThread();
        }
    }

    final void startSubmitThread() {
        // Runs the network submit off the main thread.
        new Thread(new SubmitThread(this)).start();
    }

    // Clears the local draft, sends an ordered broadcast with "deal" set to true, then closes the
    // screen.
    private void onSubmitSuccess() {
        clearCacheEntry();
        Intent intent = new Intent();
        intent.putExtra("deal", true);
        intent.setAction("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");
        sendOrderedBroadcast(intent, null);
        finish();
    }

    // A null reply shows an unknown-error toast. A reply containing the unreachable-network text
    // is not parsed; draftJson is committed synchronously to prefs under recordId, where
    // fillDetail finds it next time. Otherwise the reply must be JSON: Result true removes any
    // prefs draft and calls onSubmitSuccess, false shows the server Message; malformed JSON throws
    // to the caller.
    final void handleSubmitResult() throws JSONException {
        if (submitResponse != null) {
            if (submitResponse.contains("(Network is unreachable)")) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(recordId, draftJson);
                editor.commit();
                CommonUtils.showToast(this, "提交错误，网络太差了");
            } else {
                JSONObject resultObject = new JSONObject(submitResponse);
                if (resultObject.getBoolean("Result")) {
                    if (prefs.contains(recordId)) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.remove(recordId);
                        editor.commit();
                    }
                    onSubmitSuccess();
                } else {
                    CommonUtils.showToast(this, resultObject.getString("Message"));
                }
            }
        } else {
            CommonUtils.showToast(this, "提交失败，未知错误");
        }
    }

    private void loadImageList() {
        new Thread(new LoadImageListThread(this)).start();
    }

    // Rebuilds imageInfos from scratch on each call. On success each element of
    // Data.WorkOrgerImages becomes an ImageInfo and the count button reads the label plus the
    // count, e.g. "(3)" for three images; an empty array leaves the button text unchanged and the
    // list empty.
    @SuppressWarnings("unchecked")
    final void parseImageList() {
        if (imageListResponse != null) {
            try {
                JSONObject resultJsonObject = new JSONObject(imageListResponse);
                imageInfos = new ArrayList();
                if (resultJsonObject.getBoolean("Result")) {
                    JSONArray array = resultJsonObject.getJSONObject("Data").getJSONArray("WorkOrgerImages");
                    if (array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ImageInfo info = new ImageInfo();
                            JSONObject jsonObject = (JSONObject) array.get(i);
                            info.setUploaderUsername(jsonObject.getString("UploaderUsername"));
                            info.setUploaderNickname(jsonObject.getString("UploaderNickname"));
                            info.setUploadedTime(jsonObject.getString("UploadedTime"));
                            info.setUrl(jsonObject.getString("Url"));
                            imageInfos.add(info);
                        }
                        imageCountBtn.setText(getResources().getString(R.string.image_list_info) + "(" + imageInfos.size() + ")");
                    }
                } else {
                    CommonUtils.showToast(this, resultJsonObject.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CommonUtils.showToast(this, this.getResources().getString(R.string.ocrm_k_no_data));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the image list as well.
        imageListView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pms_prevent_sheet);
        initViews();
        initData();
        initListeners();
        restoreForm();
        // Needs recordId, which fillDetail sets inside initData, so it must stay after initData.
        imageListView.setCachePreName(recordId);
    }
}
