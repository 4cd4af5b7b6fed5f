/*
 * Shows one inquiry order and lets the user send a reply. onCreate finds the views, then initData
 * shows a loading indicator and reads the intent. A "detail" extra is parsed by parseOrder into
 * the order id fields; otherwise an "id" extra gives orderId and a "history" flag. The detail
 * fetch then starts on its own thread. onDetailResult turns detailResponse into screen text, and
 * onSubmitResult turns submitResponse into a toast and possibly closes the screen. Both read
 * fields that must already hold the raw JSON text, and both touch views and toasts, so they belong
 * on the main thread.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrmPendingAActivity extends BaseActivity {
    EditText responseEdit;
    LoadingHelper loadingHelper = null;
    /**
     * Raw JSON text for onDetailResult. Null counts as a failed fetch and gives the "获取失败" toast.
     */
    String detailResponse = null;
    String userId = null;
    /**
     * Raw JSON text for onSubmitResult. Null counts as a failed submit and gives the retry toast.
     */
    String submitResponse = null;
    /**
     * The order identifiers below are filled by parseOrder from the "detail" extra. When the
     * screen is opened with only "id", just orderId is set and the rest stay null.
     */
    String fId = null;
    String nodeId = null;
    String stepId = null;
    String orderType = null;
    String workId = null;
    String flowId = null;
    String orderId = null;
    /**
     * Set by onDetailResult only when the item carries a non-empty ProcessObj.
     */
    String processId = null;
    SimpleDateFormat dateFormat = null;
    private ImageView backView;
    private TextView projectNameView;
    private TextView businessIdView;
    private TextView structureNameView;
    private TextView houseNumView;
    private TextView customerNameView;
    private TextView customerPhoneView;
    private TextView inquiryTypeView;
    private TextView sourceView;
    private TextView contentView;
    private TextView statusView;
    private Button submitButton;
    /**
     * Read from the intent only on the "id" path. When true, onDetailResult locks the reply box
     * and removes the submit button.
     */
    private boolean isHistory = false;
    Handler handler = new DetailHandler(this);

    private void initViews() {
        TextView tv_title = (TextView) findViewById(R.id.util_title_tv);
        Intent intent = getIntent();
        // Without a "name" extra the title keeps the layout's default text.
        if (intent.hasExtra("name")) {
            tv_title.setText(intent.getStringExtra("name"));
        }
        backView = (ImageView) findViewById(R.id.util_title_back_iv);
        backView.setVisibility(View.VISIBLE);
        submitButton = (Button) findViewById(R.id.ocrm_pending_a_btn);
        responseEdit = (EditText) findViewById(R.id.ocrm_pending_a_et);
        projectNameView = (TextView) findViewById(R.id.ocrm_pending_a_tva);
        businessIdView = (TextView) findViewById(R.id.ocrm_pending_a_tvb);
        structureNameView = (TextView) findViewById(R.id.ocrm_pending_a_tvc);
        houseNumView = (TextView) findViewById(R.id.ocrm_pending_a_tvd);
        customerNameView = (TextView) findViewById(R.id.ocrm_pending_a_tve);
        customerPhoneView = (TextView) findViewById(R.id.ocrm_pending_a_tvf);
        inquiryTypeView = (TextView) findViewById(R.id.ocrm_pending_a_tvg);
        sourceView = (TextView) findViewById(R.id.ocrm_pending_a_tvh);
        contentView = (TextView) findViewById(R.id.ocrm_pending_a_tvi);
        statusView = (TextView) findViewById(R.id.ocrm_pending_a_status);
    }

    /**
     * Each getString throws JSONException when its key is missing. The catch only logs, so ids
     * read before the missing key keep their values and the later ones stay null.
     */
    private void parseOrder(String str) {
        try {
            JSONObject jsonorder = new JSONObject(str);
            if (jsonorder != null) {
                // 设置订单所需信息
                orderType = jsonorder.getString("OrderType");
                orderId = jsonorder.getString("Id");
                stepId = jsonorder.getString("StepId");
                workId = jsonorder.getString("WorkId");
                flowId = jsonorder.getString("FlowId");
                nodeId = jsonorder.getString("NodeId");
                fId = jsonorder.getString("FId");
                // A StepId of "-1" hides the submit button with INVISIBLE, so it still takes up
                // layout space. The history path uses GONE instead.
                if (stepId.equals("-1")) {
                    submitButton.setVisibility(View.INVISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading indicator is shown before the fetch thread starts. userId is null if "user_info"
     * holds no "UserId".
     */
    private void initData() {
        loadingHelper = new LoadingHelper(OcrmPendingAActivity.this);
        loadingHelper.show();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        userId = getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("UserId", null);
        Intent intent = getIntent();
        // "detail" wins over "id". If neither extra is present, orderId stays null and loadDetail
        // still runs.
        if (intent.hasExtra("detail")) {
            parseOrder(intent.getStringExtra("detail"));
        } else if (intent.hasExtra("id")) {
            orderId = intent.getStringExtra("id");
            isHistory = intent.getBooleanExtra("history", false);
        }
        // Runs last, so the id fields are assigned before Thread.start. Start gives the new thread
        // a view of those writes.
        loadDetail();
    }

    private void bindListeners() {
        // Each listener is handed this activity, so clicks act on this instance's state.
        backView.setOnClickListener(new BackClickListener7(this));
        submitButton.setOnClickListener(new SubmitClickListener6(this));
    }

    /**
     * Each call starts a new thread, so repeated taps start uploads that run in parallel.
     */
    final void submitReply() {
        SubmitRunnable runnable = new SubmitRunnable(this);
        new Thread(runnable).start();
    }

    private void loadDetail() {
        DetailRunnable detailRunnable = new DetailRunnable(this);
        new Thread(detailRunnable).start();
    }

    /**
     * There are three outcomes. Null response shows the retry toast. Result true shows the success
     * toast and finishes the activity. Result false shows the server's Message. A missing Result
     * or Message key, or text that is not JSON, throws to the caller.
     */
    final void onSubmitResult() throws JSONException {
        if (submitResponse != null) {
            JSONObject botsObject = new JSONObject(submitResponse);
            boolean result = botsObject.getBoolean("Result");
            if (result) {
                CommonUtils.showToast(OcrmPendingAActivity.this, "问询内容处理成功");
                OcrmPendingAActivity.this.finish();
            } else {
                CommonUtils.showToast(OcrmPendingAActivity.this, botsObject.getString("Message"));
            }
        } else {
            CommonUtils.showToast(OcrmPendingAActivity.this, "问询内容提交失败，稍后重试");
        }
    }

    /**
     * Throws JSONException to the caller when Result, Data, Items or any read field is missing.
     */
    final void onDetailResult() throws JSONException {
        if (detailResponse != null) {
            JSONObject bodyObject = new JSONObject(detailResponse);
            boolean result = bodyObject.getBoolean("Result");
            if (result) {
                JSONObject dataObject = bodyObject.getJSONObject("Data");
                JSONArray itemsArray = dataObject.getJSONArray("Items");
                // An empty Items array leaves every field blank and only shows the
                // history_no_items toast.
                if (itemsArray.length() == 0) {
                    CommonUtils.showToast(OcrmPendingAActivity.this, getResources().getString(R.string.history_no_items));
                } else {
                    // Every item writes the same views, so the last one wins. With two items, the
                    // screen shows index 1.
                    for (int i = 0; i < itemsArray.length(); i++) {
                        JSONObject itemObject = itemsArray.getJSONObject(i);
                        projectNameView.setText(itemObject.getString("ProjectName"));
                        businessIdView.setText(itemObject.getString("BusinessId"));
                        structureNameView.setText(itemObject.getString("StructureName"));
                        houseNumView.setText(itemObject.getString("HouseNum"));
                        customerNameView.setText(itemObject.getString("CustomerName"));
                        customerPhoneView.setText(itemObject.getString("CustomerPhoneNumber"));
                        inquiryTypeView.setText(itemObject.getString("InquiryTypeText"));
                        sourceView.setText(itemObject.getString("SourceText"));
                        itemObject.getString("StatusText");
                        statusView.setText(itemObject.getString("StatusText"));
                        // Empty Content leaves whatever the view already shows.
                        if (!CommonUtils.isEmpty(itemObject.getString("Content"))) {
                            contentView.setText(itemObject.getString("Content"));
                        }
                        // ProcessObj must be present and its string form non-empty before
                        // processId and the saved Response are read.
                        if (itemObject.has("ProcessObj")) {
                            if (!CommonUtils.isEmpty(itemObject.getString("ProcessObj"))) {
                                processId = itemObject.getJSONObject("ProcessObj").getString("ProcessId");
                                responseEdit.setText(itemObject.getJSONObject("ProcessObj").getString("Response"));
                            }
                        }
                        // History mode disables editing and removes the button with GONE. It then
                        // repeats the Response fill, this time reading ProcessObj without the
                        // presence check above.
                        if (isHistory) {
                            responseEdit.setEnabled(false);
                            submitButton.setVisibility(View.GONE);
                            if (!CommonUtils.isEmpty(itemObject.getJSONObject("ProcessObj").getString("Response"))) {
                                responseEdit.setText(itemObject.getJSONObject("ProcessObj").getString("Response"));
                            }
                        }
                    }
                }
            } else {
                CommonUtils.showToast(OcrmPendingAActivity.this, bodyObject.getString("Message"));
            }
        } else {
            CommonUtils.showToast(OcrmPendingAActivity.this, "问询内容获取失败");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrm_pending_a);
        // Views must exist before initData, because parseOrder can hide submitButton.
        // bindListeners needs backView and submitButton, so it comes last.
        initViews();
        initData();
        bindListeners();
    }
}
