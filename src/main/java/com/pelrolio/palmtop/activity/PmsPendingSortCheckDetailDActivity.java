/*
 * Shows a pending check work order and lets the user write a rectification record and attach
 * images, then submit or park it. onCreate binds the views, then initData reads the order JSON
 * from the "detail" extra and fills the screen. Filling the screen sets orderId and starts a
 * background image-list load; only after that is orderId used as the cache prefix for the image
 * list and the stored remark. Tasks and listeners are built with this activity and pass results
 * back through package-visible fields such as submitResult and detailResponse, which
 * handleSubmitResult and handleImageListResult then parse. saveDraft and removeDraft keep a
 * per-order remark and a comma-joined list of cached order ids in the pms_cache store in step.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheKeys;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.ImageUploadTask;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待分类检查 D 类工单详情界面
 */
public class PmsPendingSortCheckDetailDActivity extends BaseActivity {
    // UI
    private ImageView titleBackImage;// 标题栏返回按钮
    private TextView checkUserView;// 检查人
    private Button firstButton;// 拒绝按钮
    private Button secondButton;// 退单按钮
    private Button thirdButton;// 转派按钮
    private TextView toCheckUserView;// 被检查人
    private TextView checkDateView;// 检查时间
    private TextView problemDescView;// 检查内容
    private TextView problemTypeView;// 问题类型
    private TextView problemTypeExtraView;// 问题类型附加栏（布局用）
    private TextView endDateView;// 截止时间
    private TextView analyzeReasonView;// 问题原因
    private TextView dealStepView;// 整改办法
    private Button fourthButton;// 整改完毕按钮
    EditText remarkEdit;// 维修记录框
    private TextView nickNameView;// 上报人
    TextView dateView;// 整改时间
    private Button cacheButton;//暂存按钮
    /**
     * Raw list of ImageInfo, replaced by a fresh list on every handleImageListResult call; its
     * size is the number shown on the image count button.
     */
    @SuppressWarnings("rawtypes")
    List imageList;// 图片集合

    // DTO
    LoadingHelper loadingDialog = null;// 正在加载窗口
    /**
     * Read by handleSubmitResult, where null is reported as an unknown failure.
     */
    String submitResult = null;// 提交接口返回的json数据
    /**
     * Overwritten in fillDetail by the JSON "ID" when that is non-empty. It is the suffix of the
     * remark cache key and the entry stored in the cached-id list, so it must be set before
     * onCreate reaches setCachePreName.
     */
    String orderId = null;//前一个页面列表传入的本条工单ID
    String userId = null;//当前用户的user id  从user_info取得
    String detailJson = null;// 前一个页面传入的json数据
    private String categoryId = null;// 工单类型id
    /**
     * Read by handleImageListResult, which expects JSON with Result, Message and
     * Data.WorkOrgerImages.
     */
    String detailResponse;// 图片列表接口的json数据

    // 上传图片用
    private ImageView uploadImageView;// 上传图片按钮
    CacheImageHorizontalListView imageListView;// 可缓存的横向图片列表
    private Button imageCountButton;// 图片数量

    @SuppressWarnings("unused")
    JSONArray preCheckArray;


    // Handler
    Handler uiHandler = new PmsDetailDHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pms_pending_sort_check_detail_d);
        // initViews must run first because initData and bindListeners use the view fields it
        // assigns.
        initViews();
        initData();
        bindListeners();

        // 设置图片列表缓存用的key前缀 与 图片名
        imageListView.setCachePreName(orderId);
        // 读取缓存
        loadCachedRemark();
    }

    // 读取暂存的整改记录
    private void loadCachedRemark() {
        // The key is the fixed prefix plus orderId, the same key saveDraft writes and removeDraft
        // deletes, so a parked remark comes back when the same order is reopened.
        String cachedRemark = CacheUtil.getString(this, "pms_cache",
                "pms_pending_sort_check_detaild_data" + orderId);
        remarkEdit.setText(cachedRemark);
    }

    // 将JSON数据填充到界面 包括工单类型判定（data_dict）
    private void fillDetail(String json) {
        // Any missing key makes getString throw JSONException, which is only logged, so the fields
        // after it stay empty and the image list is not loaded.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // json数据解析填充
            toCheckUserView.setText(jsonObject.getString("CheckUser"));// 被检查人
            checkUserView.setText(jsonObject.getString("ToCheckUser"));// 检查人
            problemDescView.setText(jsonObject.getString("ProblemDesc"));// 检查内容
            endDateView.setText(jsonObject.getString("EndDate"));// 截止时间
            problemTypeView.setText(jsonObject.getString("ProblemType"));// 问题类型
            // 跟据工单类型判断是否要显示问题类型
            DbHelper dbHelper = new DbHelper(PmsPendingSortCheckDetailDActivity.this);
            ArrayList<Map<String, String>> arrayList = dbHelper
                    .queryRows("select ID,Code,Text from data_dict where ID ='"
                            + jsonObject.getString("OrderType").replace("'", "''") + "'");
            // Exactly one dictionary row is required; when its Code is Notice, both problem-type
            // views are hidden.
            if (arrayList != null && arrayList.size() == 1) {
                if (arrayList.get(0).get("Code").equals("Notice")) {
                    problemTypeView.setVisibility(View.GONE);
                    problemTypeExtraView.setVisibility(View.GONE);
                }
            } else {
                // Zero or several rows lead here. finish() only schedules the close, so the rest
                // of this method still runs and the image-list load still starts.
                CommonUtils.showToast(PmsPendingSortCheckDetailDActivity.this, "请同步数据字典");
                finish();
            }
            checkDateView
                    .setText(CommonUtils.formatDate(jsonObject.getString("CheckDate")));// 检查时间
            // AnalyzeReason and DealStep are written only when non-empty; otherwise the views keep
            // their layout text.
            if (!CommonUtils.isEmpty(jsonObject.getString("AnalyzeReason"))) {
                analyzeReasonView.setText(jsonObject.getString("AnalyzeReason"));// 问题原因
            }
            if (!CommonUtils.isEmpty(jsonObject.getString("DealStep"))) {
                dealStepView.setText(jsonObject.getString("DealStep"));// 整改办法
            }
            if (!CommonUtils.isEmpty(jsonObject.getString("ID"))) {
                orderId = jsonObject.getString("ID");// id
            }
            categoryId = jsonObject.getString("CategoryID") != null ? jsonObject
                    .getString("CategoryID") : "";// 工单类型id
            // 获取图片列表，并填充数据
            loadImageList();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 暂存
    final void saveDraft() {
        // Stores the current remark under the per-order key and lets the image list save its own
        // cache before the order id is recorded.
        CacheUtil.putString(this, "pms_cache",
                "pms_pending_sort_check_detaild_data" + orderId,
                remarkEdit.getText().toString());
        imageListView.saveCache();

        // 如果有图片列表缓存 加入缓存key缓存列表,以方便在主页刷新时自动清除
        String cacheKey = CacheKeys.getKey(this, CacheKeys.PMS_CACHE_IDS);
        // The id list is one comma-joined string and the id is appended only if absent. For
        // example, "12,34" with orderId 56 becomes "12,34,56", while saving 34 again leaves it
        // unchanged.
        List<String> cacheIds = CommonUtils.split(CacheUtil.getString(this, "pms_cache",
                cacheKey), ",");
        if (!cacheIds.contains(orderId)) {
            cacheIds.add(orderId);
            CacheUtil.putString(this, "pms_cache", cacheKey,
                    CommonUtils.join(cacheIds, ","));
        }
        // The screen closes after every save, so a draft is resumed only by reopening the order.
        finish();
    }

    // 暂存清除
    private void removeDraft() {
        // Undoes saveDraft in the same order: the remark key first, then the order id in the
        // shared list.
        CacheUtil.remove(this, "pms_cache",
                "pms_pending_sort_check_detaild_data" + orderId);

        // 更新缓存key缓存列表
        String cacheKey = CacheKeys.getKey(this, CacheKeys.PMS_CACHE_IDS);
        List<String> cacheIds = CommonUtils.split(CacheUtil.getString(this, "pms_cache",
                cacheKey), ",");
        // When removing the id empties the list, the whole key is deleted instead of storing an
        // empty string. For example, "56" minus 56 drops the key, while "12,56" becomes "12".
        if (cacheIds.contains(orderId)) {
            cacheIds.remove(orderId);
            if (cacheIds.size() == 0) {
                CacheUtil.remove(this, "pms_cache", cacheKey);
            } else {
                CacheUtil.putString(this, "pms_cache", cacheKey,
                        CommonUtils.join(cacheIds, ","));
            }
        }
    }



    /******************************************** 初始化 ********************************************/

    // 这里取出控件id
    private void initViews() {
        //设置标题文字
        ((TextView) findViewById(R.id.util_title_tv)).setText(getString(R.string.unquality_verify));

        // 返回
        titleBackImage = (ImageView) findViewById(R.id.util_title_back_iv);
        titleBackImage.setVisibility(View.VISIBLE);

        firstButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_d_btna);// 拒绝
        secondButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_d_btnb);// 退单按钮
        thirdButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_d_btnc);// 转派按钮
        checkUserView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_d_tva);// 检查人
        toCheckUserView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_d_tvb);// 被检查人
        checkDateView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_d_tvc);// 检查时间
        problemDescView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_d_tvd);// 检查内容
        problemTypeView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_d_tve);// 问题类型
        problemTypeExtraView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_d_tve_tv);// 问题类型附加栏（布局用）
        endDateView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_d_tvf);// 截止时间
        analyzeReasonView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_d_tvg);// 问题原因
        dealStepView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_d_tvh);// 整改办法
        fourthButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_d_btnd);// 整改完毕
        remarkEdit = (EditText) findViewById(R.id.pms_pending_sort_check_detail_d_eta);// 整改记录
        nickNameView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_d_tvi);// 上报人
        dateView = (TextView) findViewById(R.id.pms_pending_sort_check_detail_d_tvj);// 整改时间
        cacheButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_cache_btn);// 暂存按钮
        // 上传图片用 id
        uploadImageView = (ImageView) findViewById(R.id.util_title_back_ivc);
        uploadImageView.setVisibility(View.VISIBLE);// 显示上传按钮
        imageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);// 图片list
        // The list gets this activity here, and onActivityResult below hands every picture result
        // back to it.
        imageListView.setInitActivity(this);// 初始化要用
        imageListView.setUploadBtn(uploadImageView);// 设置上传按钮
        imageCountButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_image_count);// 图片数量按钮
    }

    @SuppressWarnings("deprecation")
    final void uploadImages() {
        // Uploads every path the image list holds under userId. execute() returns at once and
        // completion is reported to PmsDetailDUploadCallback, not to the caller.
        new ImageUploadTask(this, new PmsDetailDUploadCallback(this), userId,
                imageListView.getImageListPath()).execute();
    }

    //onCreate的时候 获取从列表页带过来的值
    private void initData() {
        loadingDialog = new LoadingHelper(this);
        // 从旧界面传值
        Intent intent = getIntent();
        detailJson = intent.getStringExtra("detail");
        // 传完值后 填充到界面list
        fillDetail(detailJson);
        // 上报人
        SharedPreferences sharedies = getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        // UserId is null when user_info lacks it and is passed to the upload task as is; NickName
        // fills the reporter field and defaults to empty.
        userId = sharedies.getString("UserId", null);
        nickNameView.setText(sharedies.getString("NickName", ""));

    }

    // 分别设置监听
    private void bindListeners() {
        // 返回按钮监听
        titleBackImage.setOnClickListener(new PmsDetailDBackClickListener(this));
        // 拒绝按钮监听
        firstButton
                .setOnClickListener(new PmsDetailDFirstClickListener(this));
        // 退单按钮监听
        secondButton
                .setOnClickListener(new PmsDetailDSecondClickListener(this));
        // 转派按钮监听
        thirdButton
                .setOnClickListener(new PmsDetailDThirdClickListener(this));
        // 选择时间
        new DatePickerHelper(this, dateView, false);
        // 整改完毕按钮监听
        fourthButton
                .setOnClickListener(new PmsDetailDFourthClickListener(this));
        // 缓存按钮监听
        cacheButton
                .setOnClickListener(new PmsDetailDCacheClickListener(this));
        // 图片list按钮监听
        imageCountButton
                .setOnClickListener(new PmsDetailDImageCountClickListener(this));
    }

    // 提交操作
    final void submitOrder() {
        // Each call starts the submit task on a new thread so the UI thread is not blocked; a
        // second tap starts a second task.
        new Thread(new PmsDetailDSubmitTask(this)).start();
    }

    private void finishDeal() {
        // 完成后清除暂存数据
        removeDraft();

        // Clears the draft before closing, so a finished order leaves no cached remark or id
        // behind. It then sends an ordered broadcast carrying deal=true on the count receiver
        // action.
        Intent intent = new Intent();
        intent.putExtra("deal", true);
        intent.setAction("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver");// 广播的action
        sendOrderedBroadcast(intent, null);
        finish();
    }

    // 处理提交结果
    final void handleSubmitResult() throws JSONException {
        // submitResult must be JSON with a boolean Result: true finishes the deal, false shows its
        // Message, and getBoolean throws if Result is missing.
        if (submitResult != null) {
            JSONObject object = new JSONObject(submitResult);
            if (object.getBoolean("Result")) {
                finishDeal();
            } else {
                CommonUtils.showToast(this, object.getString("Message"));
            }
        } else {
            CommonUtils.showToast(this, "提交失败，未知错误");
        }
    }

    /******************************************** 图片列表 ********************************************/

    // 加载图片信息列表
    private void loadImageList() {
        // Each call starts a new thread running the image-list task; handleImageListResult reads
        // its result from detailResponse.
        new Thread(new PmsDetailDImageListTask(this)).start();
    }

    // 加载图片信息列表结果处理
    final void handleImageListResult() {
        if (detailResponse != null) {
            try {
                JSONObject jsonObject = new JSONObject(detailResponse);
                // A fresh list is made before Result is checked, so a failed response still leaves
                // an empty list.
                imageList = new ArrayList();
                if (jsonObject.getBoolean("Result")) {
                    JSONArray array = jsonObject.getJSONObject("Data")
                            .getJSONArray("WorkOrgerImages");
                    // With an empty array the count button keeps its current text. For example,
                    // three images set it to the image_list_info string followed by "(3)".
                    if (array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            // Each element must be an object with all four keys. Otherwise the
                            // JSONException ends the loop, and the images added so far stay in the
                            // list while the count text is not updated.
                            JSONObject object = (JSONObject) array.get(i);
                            imageInfo.setUploaderUsername(object
                                    .getString("UploaderUsername"));
                            imageInfo.setUploaderNickname(object
                                    .getString("UploaderNickname"));
                            imageInfo.setUploadedTime(object
                                    .getString("UploadedTime"));
                            imageInfo.setUrl(object
                                    .getString("Url"));
                            imageList.add(imageInfo);
                        }
                        imageCountButton.setText(getResources().getString(
                                R.string.image_list_info)
                                + "("
                                + imageList.size()
                                + ")");
                    }
                } else {
                    CommonUtils.showToast(this,
                            jsonObject.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A null response is shown as the no-data message.
            CommonUtils.showToast(
                    PmsPendingSortCheckDetailDActivity.this,
                    getResources().getString(R.string.ocrm_k_no_data));
        }
    }

    // 照相后的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, cancelled ones included, is handed to the image list, and this happens
        // before super.
        imageListView.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
