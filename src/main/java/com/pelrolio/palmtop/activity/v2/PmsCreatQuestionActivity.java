/*
 * Runs the form for creating an inspection question record. onCreate lays out the views, fills the
 * pickers from the user_info preferences, the local DbHelper dictionary and background threads,
 * wires the listeners, and then restores any draft. The handle* methods parse the raw JSON held in
 * the response fields into picker data, result rows or toasts. Drafts are kept in the "pms_cache"
 * store under cacheKey, and the key is also listed in a history list and an image key list.
 * saveDraft writes these entries, and removeDraft clears them after a successful submit.
 */
package com.pelrolio.palmtop.activity.v2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheKeys;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.ImageUploadTask;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;
import com.pelrolio.palmtop.view.SpinnerTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PmsCreatQuestionActivity extends BaseActivity {
    /**
     * 返回键
     */
    private ImageView backImage;
    /**
     * 部门系统
     */
    private TextView departmentText;
    /**
     * 查验人
     */
    SpinnerTextView inspectorSpinner;
    /**
     * 查验类型
     */
    SpinnerTextView targetSpinner;
    /**
     * 故障类型
     */
    SpinnerTextView faultKindSpinner;
    /**
     * 故障现象样例
     */
    SpinnerTextView faultTypeSpinner;
    /**
     * 问题阶段
     */
    SpinnerTextView processSpinner;
    EditText questionEdit;
    /**
     * 查验日期
     */
    TextView dateText;
    /**
     * 关联对象
     */
    TextView objectText;
    /**
     * 关联对象二次查询
     */
    EditText extraEditText;
    /**
     * 关联对象结果列表
     */
    ListView resultListView;
    /**
     * Free-text problem description; validateInput requires it to be non-empty and the draft
     * stores it as question_desc.
     */
    EditText descriptionEdit;
    /**
     * workLayout and workScrollView are swapped by the back key: when the scroll view is hidden,
     * back hides this layout and shows the scroll view instead of leaving the screen.
     */
    LinearLayout workLayout;
    ScrollView workScrollView;
    /**
     * 新增关联对象按钮
     */
    private Button addButton;
    /**
     * 缓存图片上传的缩略图展示
     */
    CacheImageHorizontalListView imageListView;
    /**
     * 提交按钮
     */
    private Button submitButton;
    /**
     * 再次返回按钮
     */
    private ImageView cacheBackImage;
    private Button cacheButton;
    /**
     * Local dictionary that supplies the fault kind and question process lists in initData.
     */
    private DbHelper dictionary;
    /**
     * Current user's id from the user_info preferences, empty when absent; it is passed to
     * ImageUploadTask and used as the default inspector value.
     */
    String userId = null;
    /**
     * Created in initData; shown before background loads and dismissed by handleInspectors,
     * handleFaultPhenomena or dismissLoading.
     */
    LoadingHelper loadingDialog = null;
    /**
     * 关联对象树的Id
     */
    String treeId;
    /**
     * 关联对象
     */
    String relatedId;

    JSONArray dataArray;
    /**
     * Raw JSON from the related-object search; handleRelatedObjects treats null as an empty
     * result.
     */
    String queryResponse = null;
    /**
     * Raw JSON read by handleFaultPhenomena; null or empty text shows a fetch-failure toast.
     */
    String faultTypeResponse = null;
    /**
     * Raw JSON read by handleInspectors; null or empty text shows a fetch-failure toast.
     */
    String inspectorResponse = null;
    /**
     * Raw JSON read by handleCreateResult; null counts as a failed creation.
     */
    String createResponse = null;
    String pendingText = null;

    /**
     * Passed as-is to ImageUploadTask in queryRecords.
     */
    List selectedList = null;

    /**
     * Rebuilt from each search response; each entry maps text, id and pos, and only text is shown
     * in the list.
     */
    private ArrayList resultList = null;
    /**
     * 草稿数据缓存Key
     */
    private String cacheKey;

    /**
     * 从本地加载草稿数据
     */
    private void loadCachedQuestion() {
        // Each draft's JSON is stored under this prefix plus cacheKey, so cacheKey must already be
        // set by initData when this runs.
        String result = CacheUtil.getValue(this, "pms_cache", "pms_create_question_all" + cacheKey);
        // getString throws on a missing key: without question_desc nothing is restored, and
        // without question_date only the description is restored.
        if (!CommonUtils.isEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                descriptionEdit.setText(obj.getString("question_desc"));
                dateText.setText(obj.getString("question_date"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存草稿
     */
    final void saveDraft() {
        // The history list is a comma-joined string of draft keys, and the history screen reads
        // the same entry to list drafts.
        String historyListStr = CacheUtil.getValue(this, "pms_cache", "pms_create_question_history_list");
        if (!CommonUtils.splitToList(historyListStr, ",").contains(cacheKey)) {
            // New keys are prepended, so a new draft appears first; a key that is already present
            // keeps its place when the draft is saved again.
            CacheUtil.putValue(this, "pms_cache",
                    "pms_create_question_history_list",
                    cacheKey + "," + historyListStr);
        }

        // Only the description and the date are saved; picker choices and the related object are
        // not part of the draft.
        JSONObject json = new JSONObject();
        try {
            json.put("question_desc", descriptionEdit.getText().toString());
            json.put("question_date", dateText.getText().toString());
            CacheUtil.putValue(this, "pms_cache", "pms_create_question_all" + cacheKey, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Image cache keys go into a separate list whose key CacheKeys builds, and here new keys
        // are appended rather than prepended.
        String imageKey = CacheKeys.buildKey(this, CacheKeys.IMAGE_CACHE_KEY);
        String historyCacheListStr = CacheUtil.getValue(this, "pms_cache", imageKey);
        List imageCacheKeyList = CommonUtils.splitToList(historyCacheListStr, ",");
        if (!imageCacheKeyList.contains(cacheKey)) {
            imageCacheKeyList.add(cacheKey);
            CacheUtil.putValue(this, "pms_cache", imageKey, CommonUtils.joinList(imageCacheKeyList, ","));
        }
        // Persists this draft's images, which are named by the prefix set with setCachePreName,
        // before the screen closes.
        imageListView.saveCache();
        this.finish();
    }

    /**
     * 提交检查结果成功之后，在缓存中删除该数据
     */
    private void removeDraft() {
        CacheUtil.removeValue(this, "pms_cache", "pms_create_question_all" + cacheKey);

        String historyListKey = "pms_create_question_history_list";
        String historyCacheListStr = CacheUtil.getValue(this, "pms_cache", historyListKey);
        List historyCacheList = CommonUtils.splitToList(historyCacheListStr, ",");
        // index is set only when the key is present; removing by position drops just its first
        // occurrence.
        int index = -1;
        if (historyCacheList.contains(cacheKey)) {
            index = historyCacheList.indexOf(cacheKey);
            historyCacheList.remove(index);
        }

        // An emptied list deletes the entry instead of storing an empty string.
        if (historyCacheList.size() > 0) {
            CacheUtil.putValue(this, "pms_cache", historyListKey, CommonUtils.joinList(historyCacheList, ","));
        }
        else {
            CacheUtil.removeValue(this, "pms_cache", historyListKey);
        }

        String imageKey = CacheKeys.buildKey(this, CacheKeys.IMAGE_CACHE_KEY);
        String historyCacheListStr2 = CacheUtil.getValue(this, "pms_cache", imageKey);
        List imageCacheKeyList = CommonUtils.splitToList(historyCacheListStr2, ",");
        if (imageCacheKeyList.contains(cacheKey)) {
            // remove(Object) drops the first matching key; the entry is rewritten or deleted only
            // when the key was listed.
            imageCacheKeyList.remove(cacheKey);

            if (imageCacheKeyList.size() > 0) {
                CacheUtil.putValue(this, "pms_cache", imageKey, CommonUtils.joinList(imageCacheKeyList, ","));
            }
            else {
                CacheUtil.removeValue(this, "pms_cache", imageKey);
            }
        }
        // Clears the cached images for this draft whether or not its key was in the image list.
        imageListView.clearCache();
    }

    /**
     * 处理后台线程发回的消息
     */
    Handler handler = new QuestionHandler(this);

    /**
     * 初始化页面上的视图
     */
    private void initViews() {
        TextView titleTextView = (TextView)findViewById(R.id.util_title_tv);
        titleTextView.setText(getString(R.string.create_check_result));

        backImage = (ImageView)findViewById(R.id.util_title_back_iv);
        backImage.setVisibility(View.VISIBLE);
        targetSpinner = (SpinnerTextView)findViewById(R.id.pms_creat_work_tva);
        departmentText = (TextView)findViewById(R.id.pms_creat_work_sys);
        objectText = (TextView)findViewById(R.id.pms_creat_work_tvf);
        faultKindSpinner = (SpinnerTextView)findViewById(R.id.pms_creat_work_kind);
        faultTypeSpinner = (SpinnerTextView)findViewById(R.id.pms_creat_work_type);
        dateText = (TextView)findViewById(R.id.pms_creat_work_date);
        inspectorSpinner = (SpinnerTextView)findViewById(R.id.pms_creat_work_man);
        descriptionEdit = (EditText)findViewById(R.id.pms_creat_work_etb);
        processSpinner = (SpinnerTextView)findViewById(R.id.pms_creat_work_question_process);
        submitButton = (Button)findViewById(R.id.pms_creat_work_btn);
        workLayout = (LinearLayout)findViewById(R.id.pms_creat_work_ll);
        workScrollView = (ScrollView)findViewById(R.id.pms_creat_work_sv);
        questionEdit = (EditText)findViewById(R.id.pms_creat_work_et);
        resultListView = (ListView)findViewById(R.id.pms_creat_work_lv);
        addButton = (Button)findViewById(R.id.pms_creat_work_btna);
        extraEditText = (EditText)findViewById(R.id.pms_creat_work_tvf_a);

        cacheBackImage = (ImageView)findViewById(R.id.util_title_back_ivc);
        cacheBackImage.setVisibility(View.VISIBLE);

        // The image strip is handed this activity and cacheBackImage; this activity's
        // onActivityResult also forwards OK results to it.
        imageListView = (CacheImageHorizontalListView)findViewById(R.id.cacheImageListView);
        imageListView.setInitActivity(this);
        imageListView.setUploadBtn(cacheBackImage);
        cacheButton = (Button)findViewById(R.id.pms_cache_work_btn);
    }

    /**
     * Fills the pickers and starts the background loads; it needs the views found in initViews and
     * must run before loadCachedQuestion, which reads the cacheKey chosen here.
     */
    private void initData() {
        SharedPreferences preferences = getSharedPreferences("user_info",
                Activity.MODE_PRIVATE);
        userId = preferences.getString("UserId", "");

        // A draft opened from history arrives with its key; otherwise a new key is built from the
        // current time to the second as 14 digits (yyyyMMddHHmmss).
        cacheKey = getIntent().getStringExtra("cache_data_key");
        if (TextUtils.isEmpty(cacheKey)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            cacheKey = format.format(new Date());
        }
        // The image cache names for this draft are this prefix plus cacheKey, which ties the
        // attached images to the draft.
        imageListView.setCachePreName("pms_create_question_file_defalut" + cacheKey);

        try {
            // An absent "manage" value gives an empty string, which JSONArray rejects with a
            // JSONException; the catch below then leaves the target picker without data.
            JSONArray manageArray = new JSONArray(preferences.getString(
                    "manage", ""));

            if (manageArray != null && manageArray.length() > 0) {
                List list = new ArrayList();
                // Each element's Id and Name become the id and text entries of a picker item, and
                // the first item is preselected.
                for (int i = 0; i < manageArray.length(); i++) {
                    Map map = new HashMap();
                    map.put("id", manageArray.getJSONObject(i).getString("Id"));
                    map.put("text", manageArray.getJSONObject(i).getString("Name"));
                    list.add(map);
                }
                targetSpinner.setDataSource(list);
                targetSpinner.selectItem(0);
                targetSpinner
                        .setOnItemClickListener(new TargetItemClickListener(
                                this));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        dictionary = new DbHelper(this);
        loadingDialog = new LoadingHelper(this);
        // The dialog is shown before the loads start; loadInspectors shows it again and
        // handleInspectors dismisses it.
        loadingDialog.show();
        // 故障类型
        faultKindSpinner
                .setDataSource(dictionary.getFaultKinds());

        faultKindSpinner.setOnItemClickListener(new FaultKindItemClickListener(
                this));

        // 问题阶段
        List list = dictionary.getQuestionProcesses();
        processSpinner.setDataSource(list);
        // The process list and the inspector list load on separate threads, so their requests can
        // finish in either order.
        loadProcessList();

        loadInspectors();

        // The inspector picker starts on the signed-in user's id and nickname from the preferences
        // before the inspector list is loaded.
        String name = preferences.getString("NickName", null);
        inspectorSpinner.setTextAndValue(userId, name);
    }

    /**
     * 加载故障现象样例
     */
    final void loadFaultPhenomena() {
        // Shows the loading dialog and then fetches on a new thread; handleFaultPhenomena
        // dismisses the dialog.
        loadingDialog.show();
        new Thread(new LoadFaultPhenomenaRunnable(this)).start();
    }

    /**
     * 加载查验人
     */
    final void loadInspectors() {
        loadingDialog.show();
        new Thread(new LoadInspectorsRunnable(this)).start();
    }

    /**
     * 初始化监听器
     */
    private void bindListeners() {
        backImage.setOnClickListener(new QuestionBackClickListener(this));
        // The helper is created with dateText as its target, and the instance is not stored.
        new DatePickerHelper(this,
                dateText, Boolean.valueOf(false), false);
        submitButton.setOnClickListener(new SubmitClickListener(this));

        cacheButton.setOnClickListener(new CacheClickListener(this));

        objectText.setOnClickListener(new RelatedObjectClickListener(
                this));
        addButton.setOnClickListener(new AddClickListener(this));

        // 处理关联搜索的结果
        resultListView.setOnItemClickListener(new ResultItemClickListener(this));
        departmentText.setOnClickListener(new DepartmentClickListener(this));
    }

    /**
     * 提交检查结果之前的校验
     */
    final boolean validateInput() {

        // 部门系统
        if (TextUtils.isEmpty(departmentText.getText().toString())) {
            // Each check shows its own toast and returns at once, so only the first empty field is
            // reported.
            CommonUtils.showToast(this, "部门系统不能为空");
            return false;
        }

        // 关联对象
        if (TextUtils.isEmpty(relatedId)) {
            // relatedId is checked rather than objectText, so a displayed name without a selected
            // id still fails.
            CommonUtils.showToast(this, "关联对象不能为空");
            return false;
        }

        // 故障类型
        if (TextUtils.isEmpty(faultKindSpinner.getText().toString())) {
            CommonUtils.showToast(this, "故障类型不能为空");
            return false;
        }
        // 故障现象
        if (TextUtils.isEmpty(faultTypeSpinner.getText().toString())) {
            CommonUtils.showToast(this, "故障症状不能为空");
            return false;
        }
        // 问题阶段
        if (TextUtils.isEmpty(processSpinner.getText().toString())) {
            CommonUtils.showToast(this, "问题阶段不能为空");
            return false;
        }
        // 查验人
        if (TextUtils.isEmpty(inspectorSpinner.getText().toString())) {
            CommonUtils.showToast(this, "查验人不能为空");
            return false;
        }
        // 问题描述
        if (TextUtils.isEmpty(descriptionEdit.getText().toString())) {
            CommonUtils.showToast(this, "问题描述不能为空");
            return false;
        }

        return true;
    }

    /**
     * 加载关联对象数据
     */
    final void loadRelatedObjects() {
        // Starts the related-object search on a new thread without showing the loading dialog.
        new Thread(new LoadRelatedObjectsRunnable(this)).start();
    }

    /**
     * 处理从服务器获取的关联对象数据
     */
    final void handleRelatedObjects() throws JSONException{
        // A missing "Result", "Data" or entry field throws JSONException to the caller instead of
        // being handled here.
        if (queryResponse != null) {
            JSONObject obj = new JSONObject(queryResponse);
            if (obj.getBoolean("Result")) {
                JSONArray dataArray = obj.getJSONArray("Data");
                // A fresh list and a fresh adapter replace the old ones, so earlier results are
                // discarded.
                resultList = new ArrayList();
                for (int i = 0; i < dataArray.length(); ++i) {
                    JSONObject current = dataArray.getJSONObject(i);
                    Map map = new HashMap();
                    map.put("text", current.getString("Name"));
                    map.put("id", current.getString("ID"));
                    map.put("pos", current.getString("Position"));
                    resultList.add(map);
                }
                // Only each map's text value is bound to a row; id and pos stay in resultList.
                SimpleAdapter adapter = new SimpleAdapter(
                        this, resultList,
                        R.layout.lv_simple_list_item_1,
                        new String[] {"text"},
                        new int[] {R.id.lv_simple_list_item_1_tv});
                resultListView.setAdapter(adapter);

                // An empty Data array still installs an empty adapter and then shows the same
                // message as a null response.
                if (resultList.size() == 0) {
                    CommonUtils.showToast(this, "查询结果为空");
                }
            }
            else {
                CommonUtils.showToast(this, obj.getString("Message"));
            }
        }
        else {
            CommonUtils.showToast(this, "查询结果为空");
        }
    }

    /**
     * 向服务器端请求数据
     */
    final void queryRecords() {
        // The task receives userId and selectedList and is started with no string arguments.
        new ImageUploadTask(this, new UploadCallback(
                this), userId, selectedList).execute(new String[0]);
    }

    private void loadProcessList() {
        // Runs after processSpinner already holds the list from the local dictionary.
        new Thread(new LoadProcessListRunnable(this))
                .start();
    }

    /**
     * 处理查验人数据
     */
    final void handleInspectors() throws JSONException {
        // Dismisses the dialog before parsing, so it closes even when the JSON below throws.
        loadingDialog.dismiss();
        if (!CommonUtils.isEmpty(inspectorResponse)) {
            JSONObject json = new JSONObject(
                    inspectorResponse);
            if (json.getBoolean("Result")) {
                JSONArray dataArray = json.getJSONArray("Data");
                List list = new ArrayList();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject current = dataArray.getJSONObject(i);
                    Map map = new HashMap();
                    // Each inspector entry maps Nickname to text and ID to id.
                    map.put("text", current.getString("Nickname"));
                    map.put("id", current.getString("ID"));
                    list.add(map);
                }
                inspectorSpinner.setDataSource(list);
            } else {
                CommonUtils.showToast(this, json.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "数据获取失败");
        }
    }

    /**
     * 提交检查结果
     */
    final void submitQuestion() {
        new Thread(new SubmitQuestionRunnable(this)).start();
    }

    /**
     * 处理检查结果之后的反馈
     */
    final void handleCreateResult() throws JSONException {
        // Only a response with Result true counts as success; null, Result false or a parse error
        // keeps the form open.
        if (createResponse != null) {
            JSONObject json = new JSONObject(createResponse);
            if (json.getBoolean("Result")) {
                CommonUtils.showToast(this, "新建查验记录成功");
                // The draft and its images are removed before finishing, and RESULT_OK tells the
                // caller that a record was created.
                removeDraft();
                setResult(RESULT_OK);
                finish();
            } else {
                CommonUtils.showToast(this, json.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "新建查验记录失败");
        }
    }

    /**
     * 处理获取的故障现象
     */
    final void handleFaultPhenomena() throws JSONException {
        // Dismisses the dialog before parsing, so it closes even when the JSON below throws.
        loadingDialog.dismiss();
        if (!CommonUtils.isEmpty(faultTypeResponse)) {
            JSONObject json = new JSONObject(faultTypeResponse);
            if (json.getBoolean("Result")) {
                JSONArray dataArray = json.getJSONArray("Data");
                List list = new ArrayList();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject current = dataArray
                            .getJSONObject(i);
                    Map map = new HashMap();
                    map.put("text",
                            current.getString("FaultPhenomenonDesc"));
                    map.put("id", current.getString("ID"));
                    list.add(map);
                }
                faultTypeSpinner.setDataSource(list);

            } else {
                CommonUtils.showToast(this, json.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "数据获取失败");
        }
    }

    /**
     * 关闭加载loading
     */
    final void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 998 returns the chosen department or system as treeid and treetext.
            if (requestCode == 998) {
                String id = data.getStringExtra("treeid");
                String name = data.getStringExtra("treetext");
                departmentText.setText(name);
                treeId = id;
                // The related object is cleared along with its id, so validateInput fails until a
                // new one is picked.
                objectText.setText("");
                relatedId = "";
                // Fault phenomena are reloaded only when a fault kind has already been chosen.
                if (!CommonUtils.isEmpty(faultKindSpinner.getText().toString())) {
                    loadFaultPhenomena();
                }
            }
            // Every OK result, request 998 included, is also forwarded to the image strip.
            imageListView.onActivityResult(requestCode,
                    resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pms_creat_question);
        initViews();
        initData();
        bindListeners();

        //加载草稿数据
        loadCachedQuestion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves the screen only from the main form; from the other panel it hides
            // workLayout and shows the scroll view again.
            if (workScrollView.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                workLayout.setVisibility(View.GONE);
                workScrollView.setVisibility(View.VISIBLE);
            }
        }
        // false is returned for every key, including back.
        return false;
    }
}
