/*
 * Shows one renovation-acceptance approval record, lets the current user set eleven check
 * conditions and an opinion, and sends the result on. onCreate binds the views, then initData
 * reads the saved user and the intent, and setListeners wires the controls. The intent either
 * carries a "detail" JSON, which bindDetail parses for ids and step defaults, or an "id" plus
 * "history" flag. Work is started on new threads through task classes that receive the activity.
 * The handle methods parse the JSON strings held in detailJson, submitJson and executorsJson into
 * views, toasts, a closed screen or a picker dialog.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ApprovalAdapter;
import com.pelrolio.palmtop.db.DbHelper;
import com.pelrolio.palmtop.util.ApprovalItem;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrmPendingGActivity extends BaseActivity {

    /**
     * Created and shown in initData before any loading starts; nothing in this class hides it
     * again.
     */
    LoadingHelper loadingHelper = null;

    //装修验收审批明细
    String detailJson = null;

    //当前登录人id
    String userId = null;

    //提交结果
    String submitJson = null;

    /**
     * Filled from the "FId" key of the "detail" extra; stays null when the screen is opened by
     * "id".
     */
    String fileId = null;

    //审批节点id
    String nodeId = null;

    //标题栏返回图标
    private ImageView titleBackIv;

    /**
     * Its change listener, AgreeCheckedChange, is attached in setListeners.
     */
    private CheckBox agreeCheckBox;
    /**
     * Taken from "StepId" in the "detail" extra. Values of 2 and above get default conditions and
     * clickable selectors, and -1 hides the action buttons. Opened by "id", it stays 0, so only
     * isHistory decides what handleDetail shows.
     */
    int stepId;
    String orderType;
    String workId;
    String flowId;
    String orderId;
    /**
     * Copied from the first returned item's "Predate", the same value handleDetail uses to choose
     * between booking and approving.
     */
    String preDate;
    String remarkText;
    String typeText;

    //当前用户昵称
    private String nickName = null;
    /**
     * Filled from "Refund" when the detail has that key, and disabled when viewing history.
     */
    EditText refundEt;

    /**
     * handleDetail relabels actionBtnA: "预约确认" when Predate is empty on a pending record,
     * otherwise "同意".
     */
    private Button actionBtnA, actionBtnB, actionBtnC;

    private TextView decorationApplicationTv, nameTv, contactTv, planDateTv, decorationNameTv;
    TextView predateTv;
    private TextView registerNameTv, regTimeTv;

    /**
     * feeTv is bound to a DatePickerHelper in setListeners; the situation and other views show
     * dictionary text chosen through the click classes.
     */
    TextView feeTv, otherTextTv, situation1Tv, situation2Tv, situation3Tv, situation4Tv, situation5Tv, situation6Tv;

    TextView isRecFeedbackTv, isRecPassTv, isRecPatrolTv, isPledgeRefundTv;
    /**
     * handleDetail hides sectionLayoutB while a pending record still has no Predate.
     */
    LinearLayout sectionLayoutA, sectionLayoutB;

    /**
     * Eleven condition ids, one per selectable text view in setItemClickListeners order;
     * bindDetail sets all of them to the first CheckCondition dictionary id.
     */
    String firstCondId, secondCondId, thirdCondId, fourthCondId, fifthCondId, sixthCondId;
    String seventhCondId, eighthCondId, ninthCondId, tenthCondId, eleventhCondId;

    int pendingCount;

    //数据库操作类
    private DbHelper dictDao = null;
    /**
     * Rows from DbHelper.queryList, read as maps with lowercase "id" and "text" keys.
     */
    ArrayList queryResult = null;

    /**
     * Maps with "text" (NickName) and "id" (ID) keys, rebuilt as a new list each time
     * handleExecutors succeeds.
     */
    private ArrayList executors = null;

    /**
     * Built on the first showExecutorDialog call and only re-shown afterwards, so its adapter
     * keeps the executors list that existed when it was built.
     */
    Dialog executorDialog = null;
    /**
     * Pattern yyyy-MM-dd, used to parse and re-format server values. parse reads from the start
     * and ignores trailing text, so a value with a time part after the date is cut to its date.
     */
    SimpleDateFormat dateFormat = null;
    /**
     * Both come from the first returned item in handleDetail.
     */
    String houseId, registerId;
    //是否是历史审核
    private boolean isHistory = false;

    private TextView statusTv;
    private ListView approvalLv;
    ApprovalAdapter approvalAdapter;

    ValueSelector otherTextSelector, situation1Selector, situation2Selector, situation3Selector, situation4Selector,
            situation5Selector, situation6Selector, isRecFeedbackSelector, isRecPassSelector, isRecPatrolSelector,
            isPledgeRefundSelector;

    /**
     * 加载控件实例
     */
    private void initViews() {
        // The title comes from the "name" extra when present; otherwise the layout's own text
        // stays.
        TextView titleTv = (TextView) findViewById(R.id.util_title_tv);

        Intent intent = getIntent();
        if (intent.hasExtra("name")) {
            titleTv.setText(intent.getStringExtra("name"));
        }

        titleBackIv = (ImageView) findViewById(R.id.util_title_back_iv);
        // Made visible here; its click handler is attached in setListeners.
        titleBackIv.setVisibility(View.VISIBLE);
        agreeCheckBox = (CheckBox) findViewById(R.id.ocrm_pending_g_cb);
        sectionLayoutA = (LinearLayout) findViewById(R.id.ocrm_pending_g_lla);
        sectionLayoutB = (LinearLayout) findViewById(R.id.ocrm_pending_g_llb);

        actionBtnA = (Button) findViewById(R.id.ocrm_pending_g_btna);
        actionBtnB = (Button) findViewById(R.id.ocrm_pending_g_btnb);
        actionBtnC = (Button) findViewById(R.id.ocrm_pending_g_btnc);

        decorationApplicationTv = (TextView) findViewById(R.id.ocrm_pending_g_tva);
        nameTv = (TextView) findViewById(R.id.ocrm_pending_g_tvb);
        contactTv = (TextView) findViewById(R.id.ocrm_pending_g_tvc);
        planDateTv = (TextView) findViewById(R.id.ocrm_pending_g_tvd);
        predateTv = (TextView) findViewById(R.id.ocrm_pending_g_tve);
        decorationNameTv = (TextView) findViewById(R.id.ocrm_pending_g_tvf);
        registerNameTv = (TextView) findViewById(R.id.ocrm_pending_g_tvg);
        regTimeTv = (TextView) findViewById(R.id.ocrm_pending_g_tvh);

        refundEt = (EditText) findViewById(R.id.ocrm_pending_g_eta);
        feeTv = (TextView) findViewById(R.id.ocrm_pending_g_tvi);

        otherTextTv = (TextView) findViewById(R.id.ocrm_pending_g_tvj);
        situation1Tv = (TextView) findViewById(R.id.ocrm_pending_g_tvk);
        situation2Tv = (TextView) findViewById(R.id.ocrm_pending_g_tvl);
        situation3Tv = (TextView) findViewById(R.id.ocrm_pending_g_tvm);
        situation4Tv = (TextView) findViewById(R.id.ocrm_pending_g_tvn);
        situation5Tv = (TextView) findViewById(R.id.ocrm_pending_g_tvo);
        situation6Tv = (TextView) findViewById(R.id.ocrm_pending_g_tvp);

        isRecFeedbackTv = (TextView) findViewById(R.id.ocrm_pending_g_tvq);
        isRecPassTv = (TextView) findViewById(R.id.ocrm_pending_g_tvr);
        isRecPatrolTv = (TextView) findViewById(R.id.ocrm_pending_g_tvs);
        isPledgeRefundTv = (TextView) findViewById(R.id.ocrm_pending_g_tvt);

        statusTv = (TextView) findViewById(R.id.ocrm_pending_g_tvstatus);

        approvalLv = (ListView) findViewById(R.id.ocrm_pending_g_lv);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Shown before the load thread starts so the user sees progress while data is fetched.
        loadingHelper = new LoadingHelper(this);
        loadingHelper.show();

        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        // Null when no user has been saved under "UserId".
        userId = sp.getString("UserId", null);
        // Defaults to an empty string; handleDetail uses it as the approver name of the new
        // opinion row.
        nickName = sp.getString("NickName", "");

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        //实例化数据库操作对象
        dictDao = new DbHelper(OcrmPendingGActivity.this);
        Intent intent = getIntent();

        // The two extras are handled as alternatives with "detail" first. With "detail", orderId
        // comes from the JSON and isHistory stays false.
        if (intent.hasExtra("detail")) {
            bindDetail(intent.getStringExtra("detail"));
        } else if (intent.hasExtra("id")) {
            orderId = intent.getStringExtra("id");
            isHistory = intent.getBooleanExtra("history", false);
        }

        // Runs in both cases, and also when neither extra is present.
        loadData();
    }

    /**
     * Any missing key makes getString throw; the catch below then leaves the fields assigned so
     * far set and skips the step defaults. Step 2 and above load the first CheckCondition
     * dictionary entry into all eleven ids and texts. Step -1 hides the action buttons.
     */
    private void bindDetail(String detailStr) {
        try {
            //绑定申请单信息
            JSONObject obj = new JSONObject(detailStr);
            if (obj != null) {
                //工单类型
                orderType = obj.getString("OrderType");
                orderId = obj.getString("Id");
                stepId = obj.getInt("StepId");
                workId = obj.getString("WorkId");
                flowId = obj.getString("FlowId");
                nodeId = obj.getString("NodeId");
                fileId = obj.getString("FId");

                if (stepId == 2) {
                    //绑定默认数据
                    queryResult = dictDao.queryList("select ID,Text from data_dict where ID_Parent = " +
                            "(select ID from data_dict where Code ='CheckCondition')");
                    // With no dictionary rows, the condition ids stay null and no click listeners
                    // are attached, so the eleven views cannot be changed.
                    if (queryResult != null && queryResult.size() > 0) {
                        String codeId = (String) ((Map) queryResult.get(0)).get("id");
                        String codeText = (String) ((Map) queryResult.get(0)).get("text");
                        firstCondId = codeId;
                        secondCondId = codeId;
                        thirdCondId = codeId;
                        fourthCondId = codeId;
                        fifthCondId = codeId;
                        sixthCondId = codeId;
                        seventhCondId = codeId;
                        eighthCondId = codeId;
                        ninthCondId = codeId;
                        tenthCondId = codeId;
                        eleventhCondId = codeId;

                        otherTextTv.setText(codeText);
                        situation1Tv.setText(codeText);
                        situation2Tv.setText(codeText);
                        situation3Tv.setText(codeText);
                        situation4Tv.setText(codeText);
                        situation5Tv.setText(codeText);
                        situation6Tv.setText(codeText);
                        isRecFeedbackTv.setText(codeText);
                        isRecPassTv.setText(codeText);
                        isRecPatrolTv.setText(codeText);
                        isPledgeRefundTv.setText(codeText);

                        // Listeners are attached only after defaults exist, so each selector
                        // starts from a known id.
                        setItemClickListeners();
                    }
                }
                else if (stepId > 2) {
                    queryResult = dictDao.queryList("select ID,Text from data_dict where ID_Parent = " +
                            "(select ID from data_dict where Code ='CheckCondition')");
                    if (queryResult != null && queryResult.size() > 0) {
                        String codeId = (String) ((Map) queryResult.get(0)).get("id");
                        String codeText = (String) ((Map) queryResult.get(0)).get("text");
                        firstCondId = codeId;
                        secondCondId = codeId;
                        thirdCondId = codeId;
                        fourthCondId = codeId;
                        fifthCondId = codeId;
                        sixthCondId = codeId;
                        seventhCondId = codeId;
                        eighthCondId = codeId;
                        ninthCondId = codeId;
                        tenthCondId = codeId;
                        eleventhCondId = codeId;

                        otherTextTv.setText(codeText);
                        situation1Tv.setText(codeText);
                        situation2Tv.setText(codeText);
                        situation3Tv.setText(codeText);
                        situation4Tv.setText(codeText);
                        situation5Tv.setText(codeText);
                        situation6Tv.setText(codeText);
                        isRecFeedbackTv.setText(codeText);
                        isRecPassTv.setText(codeText);
                        isRecPatrolTv.setText(codeText);
                        isPledgeRefundTv.setText(codeText);

                        setItemClickListeners();
                    }
                }
                else if (stepId == -1) {
                    actionBtnA.setVisibility(View.INVISIBLE);
                    actionBtnB.setVisibility(View.INVISIBLE);
                    actionBtnC.setVisibility(View.INVISIBLE);
                }
            }

        } catch (JSONException e) {
            // Parsing stops at the first bad key; the remaining fields keep their earlier values.
            e.printStackTrace();
        }
    }

    /**
     * Built as a field initializer, so it exists before onCreate runs and holds a reference to
     * this activity.
     */
    Handler handler = new ActivityHandler4(this);

    //加载数据
    private void loadData() {
        // Each call starts a separate thread; nothing here prevents two loads running at once.
        new Thread(new LoadDataTask(this)).start();
    }

    /**
     * 处理明细数据返回
     *
     * @throws JSONException
     */
    final void handleDetail() throws JSONException {
        // A null string means the request produced no response and is reported as a load failure.
        if (detailJson != null) {
            JSONObject obj = new JSONObject(detailJson);
            if (obj.getBoolean("Result")) {

                JSONArray jr = obj.getJSONObject("Data").getJSONArray("Items");

                // An empty Items array only shows a toast and leaves every view unfilled.
                if (jr.length() == 0) {
                    CommonUtils.showToast(OcrmPendingGActivity.this, getResources().getString(R.string.history_no_items));
                } else {
                    // Only the first item of Items is used; any further items are ignored.
                    preDate = jr.getJSONObject(0).getString("Predate");
                    JSONObject detail = jr.getJSONObject(0);
                    // TypeText is optional. HouseId, Name, Contact, PlanDate, Predate,
                    // DecorationName, RegTime, Status, RegisterName, DecorationApplicationName,
                    // RegisterID and CheckApprovals must be present.
                    if (detail.has("TypeText")) {
                        typeText = detail.getString("TypeText");
                    }

                    houseId = detail.getString("HouseId");
                    nameTv.setText(detail.getString("Name"));
                    contactTv.setText(detail.getString("Contact"));

                    try {
                        // A ParseException here only leaves this one date blank; the rest of the
                        // detail still loads.
                        planDateTv.setText(dateFormat.format(dateFormat.parse(detail.getString("PlanDate"))));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String tempStr = detail.getString("Predate");
                    // An empty Predate on a pending record means the appointment is still to be
                    // booked. Section B is hidden, actionBtnA becomes the booking button, and
                    // predateTv becomes an empty date picker. Otherwise actionBtnA reads "同意" and
                    // the stored date is shown.
                    if (CommonUtils.isEmpty(tempStr) && !isHistory) {
                        sectionLayoutB.setVisibility(View.GONE);
                        actionBtnA.setText("预约确认");

                        // 预约日期选择
                        new DatePickerHelper(this, predateTv, false);

                        predateTv.setText("");

                    } else {
                        // In history with an empty Predate this branch still runs: the label is
                        // set first, parsing "" throws, and predateTv keeps its layout text.
                        try {
                            actionBtnA.setText("同意");
                            predateTv.setText(dateFormat.format(dateFormat.parse(tempStr)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    decorationNameTv.setText(detail.getString("DecorationName"));
                    try {
                        regTimeTv.setText(dateFormat.format(dateFormat.parse(detail.getString("RegTime"))));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Status holds a dictionary id, shown as its dictionary text; an empty value
                    // leaves the status view as laid out.
                    if (!CommonUtils.isEmpty(detail.getString("Status"))) {
                        statusTv.setText(dictDao.getDictText(detail.getString("Status")));
                    }

                    registerNameTv.setText(detail.getString("RegisterName"));
                    decorationApplicationTv.setText(detail.getString("DecorationApplicationName"));

                    registerId = detail.getString("RegisterID");
                    
                    if (detail.has("Refund")) {
                        refundEt.setText(detail.getString("Refund"));
                    }

                    // Later steps and history show the server's saved conditions. The six
                    // situation texts and OtherText are shown as sent; the four yes/no fields are
                    // dictionary ids translated by getDictText.
                    if (stepId > 2 || isHistory) {
                        otherTextTv.setText(detail.getString("OtherText"));
                        situation1Tv.setText(detail.getString("Situation1Text"));
                        situation2Tv.setText(detail.getString("Situation2Text"));
                        situation3Tv.setText(detail.getString("Situation3Text"));
                        situation4Tv.setText(detail.getString("Situation4Text"));
                        situation5Tv.setText(detail.getString("Situation5Text"));
                        situation6Tv.setText(detail.getString("Situation6Text"));
                        isRecFeedbackTv.setText(dictDao.getDictText(detail.getString("IsRecFeedback")));
                        isRecPassTv.setText(dictDao.getDictText(detail.getString("IsRecPass")));
                        isRecPatrolTv.setText(dictDao.getDictText(detail.getString("IsRecPatrol")));
                        isPledgeRefundTv.setText(dictDao.getDictText(detail.getString("IsPledgeRefund")));
                    }

                    //审核意见
                    ArrayList data = new ArrayList();

                    // No new opinion row is added when the appointment is unbooked or the record
                    // is history. For an unbooked pending record no adapter is assigned in this
                    // method at all.
                    if (CommonUtils.isEmpty(tempStr) || isHistory) {

                        if (isHistory) {
                            // CheckApprovals is first read as a string, so an empty value skips
                            // the array parsing.
                            if (!CommonUtils.isEmpty(detail.getString("CheckApprovals"))) {
                                JSONArray approvals = detail.getJSONArray("CheckApprovals");
                                ApprovalItem item;
                                for (int j = 0; j < approvals.length(); j++) {
                                    JSONObject approvalObj = approvals.getJSONObject(j);
                                    item = new ApprovalItem();
                                    try {
                                        item.setAppTime(dateFormat.format(dateFormat.parse(approvalObj.getString("AppTime"))));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    item.setApproverName(approvalObj.getString("ApproverName"));
                                    item.setOpinion(approvalObj.getString("Opinion"));

                                    data.add(item);
                                }
                            }

                            // The third argument is false in history, so the listed opinions are
                            // shown without an editable row.
                            approvalAdapter = new ApprovalAdapter(this, data, !isHistory);
                            approvalLv.setAdapter(approvalAdapter);

                            CommonUtils.setListViewHeight(approvalLv);

                            feeTv.setEnabled(false);
                            refundEt.setEnabled(false);

                            // History is read-only, so the whole operation area with the action
                            // buttons is removed.
                            findViewById(R.id.ocrm_pending_g_operate_ll).setVisibility(View.GONE);
                        }

                        CommonUtils.setListViewHeight(approvalLv);

                    } else {
                        // A pending record with a booked date lists the earlier approvals, then
                        // appends an editable row for the current user.
                        if (!CommonUtils.isEmpty(detail.getString("CheckApprovals"))) {
                            JSONArray approvals = detail.getJSONArray("CheckApprovals");
                            ApprovalItem item;
                            for (int j = 0; j < approvals.length(); j++) {
                                JSONObject approvalObj = approvals.getJSONObject(j);
                                item = new ApprovalItem();
                                try {
                                    item.setAppTime(dateFormat.format(dateFormat.parse(approvalObj.getString("AppTime"))));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                item.setApproverName(approvalObj.getString("ApproverName"));
                                item.setOpinion(approvalObj.getString("Opinion"));

                                data.add(item);
                            }
                        }

                        //当前名字
                        ApprovalItem item = new ApprovalItem();
                        item.setApproverName(nickName);
                        // DateFormat.format accepts a Number, so the current millisecond time
                        // becomes today's date in yyyy-MM-dd.
                        item.setAppTime(dateFormat.format(System.currentTimeMillis()));

                        data.add(item);

                        approvalAdapter = new ApprovalAdapter(this, data, !isHistory);
                        approvalLv.setAdapter(approvalAdapter);
                        if(isHistory){
                            feeTv.setVisibility(View.GONE);
                            refundEt.setVisibility(View.GONE);
                            findViewById(R.id.ocrm_pending_g_operate_ll).setVisibility(View.GONE);
                        }

                        CommonUtils.setListViewHeight(approvalLv);

                    }


                }
            } else {
                // When Result is false the server's Message is shown as sent.
                CommonUtils.showToast(OcrmPendingGActivity.this, obj.getString("Message"));
            }
        } else {
            CommonUtils.showToast(OcrmPendingGActivity.this, "装修验收获取失败");
        }
    }

    //获取详情
    final void requestDetail() {
        // Starts DetailTask on a new thread, passing this activity; it runs independently of any
        // load already in progress.
        new Thread(new DetailTask(this)).start();
    }

    //获取历史记录详情
    final void requestHistory() {
        // Starts HistoryTask on a new thread with this activity.
        new Thread(new HistoryTask(this)).start();
    }

    //提交
    final void requestSubmit() {
        // Starts SubmitTask2 on a new thread with this activity; repeated taps start repeated
        // submissions.
        new Thread(new SubmitTask2(this)).start();
    }


    /**
     * On a true Result the screen closes with finish(). A false Result shows the server message,
     * and a null string asks the user to retry. A missing Result key throws to the caller.
     */
    final void handleSubmitResult() throws JSONException {
        if (submitJson != null) {

            JSONObject obj = new JSONObject(submitJson);
            if (obj.getBoolean("Result")) {
                CommonUtils.showToast(OcrmPendingGActivity.this, "数据提交成功");
                finish();
            } else {
                CommonUtils.showToast(OcrmPendingGActivity.this, obj.getString("Message"));
            }
        } else {
            CommonUtils.showToast(OcrmPendingGActivity.this, "数据提交失败，稍后重试");
        }
    }

    /**
     * Each of the eleven selectable views gets its own click class, built with this activity.
     */
    private void setItemClickListeners() {
        otherTextTv.setOnClickListener(new OtherTextClick(this));
        situation1Tv.setOnClickListener(new Situation1Click(this));
        situation2Tv.setOnClickListener(new Situation2Click(this));
        situation3Tv.setOnClickListener(new Situation3Click(this));
        situation4Tv.setOnClickListener(new Situation4Click(this));
        situation5Tv.setOnClickListener(new Situation5Click(this));
        situation6Tv.setOnClickListener(new Situation6Click(this));
        isRecFeedbackTv.setOnClickListener(new IsRecFeedbackClick(this));
        isRecPassTv.setOnClickListener(new IsRecPassClick(this));
        isRecPatrolTv.setOnClickListener(new IsRecPatrolClick(this));
        isPledgeRefundTv.setOnClickListener(new IsPledgeRefundClick(this));
    }

    /**
     * 为控件添加监听器
     */
    private void setListeners() {
        // The date picker on feeTv and the checkbox and button listeners are attached after
        // initData has already started the load thread.
        titleBackIv.setOnClickListener(new BackClick2(this));
        new DatePickerHelper(this, feeTv, false);
        agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckedChange(this));
        actionBtnA.setOnClickListener(new ButtonAClick(this));
        actionBtnB.setOnClickListener(new ButtonBClick(this));
        actionBtnC.setOnClickListener(new ButtonCClick(this));
    }

    /**
     * 判断审批意见是否为空
     *
     * @return true 为空 false 不为空
     */
    final boolean isOpinionEmpty() {
        // Reads the opinion from approvalAdapter, which handleDetail assigns. Returns true and
        // shows a toast when it is empty, so callers only need to stop on true.
        boolean result = false;
        if (CommonUtils.isEmpty(approvalAdapter.getOpinion())) {
            CommonUtils.showToast(OcrmPendingGActivity.this, "审批意见不能为空");
            result = true;
        }

        return result;
    }

    /**
     * 获取执行人列表
     */
    final void requestExecutors() {
        // Starts ExecutorsTask on a new thread; its response is parsed by handleExecutors.
        new Thread(new ExecutorsTask(this)).start();
    }

    //执行人信息
    String executorsJson;

    /**
     * Converts each Items entry into a map with "text" and "id" keys. A non-empty list opens the
     * picker, and an empty one only shows a toast. A missing NickName or ID key throws
     * JSONException to the caller.
     */
    final void handleExecutors() throws JSONException {
        if (executorsJson != null) {
            JSONObject obj = new JSONObject(executorsJson);
            if (obj.getBoolean("Result")) {
                JSONArray jr = obj.getJSONObject("Data").getJSONArray("Items");

                executors = new ArrayList();
                Map temp;
                for (int i = 0; i < jr.length(); i++) {
                    temp = new HashMap();
                    temp.put("text", jr.getJSONObject(i).getString("NickName"));
                    temp.put("id", jr.getJSONObject(i).getString("ID"));

                    executors.add(temp);
                }

                if (executors.size() > 0) {
                    showExecutorDialog();
                } else {
                    CommonUtils.showToast(OcrmPendingGActivity.this, "工单无执行人可选");
                }
            } else {
                CommonUtils.showToast(OcrmPendingGActivity.this, obj.getString("Message"));
            }
        } else {
            CommonUtils.showToast(OcrmPendingGActivity.this, "获取数据失败，稍后重试");
        }
    }

    /**
     * 显示执行人选择对话框
     */
    private void showExecutorDialog() {
        // The dialog and its list are built only once and reused on later calls.
        if (executorDialog == null) {
            executorDialog = new AlertDialog.Builder(OcrmPendingGActivity.this).create();
            // show() comes first because AlertDialog installs its own layout when first shown,
            // which would replace content set on the window earlier.
            executorDialog.show();

            Window window = executorDialog.getWindow();
            window.setContentView(R.layout.dialog_util_listview);

            ListView lv = (ListView) window.findViewById(R.id.dialog_util_lv);
            // SimpleAdapter maps each executor's "text" value into the single TextView of the item
            // layout.
            SimpleAdapter temp = new SimpleAdapter(this, executors, R.layout.dialog_simple_list_item_1,
                    new String[]{"text"}, new int[]{R.id.dialog_simple_list_item_1_tv});
            lv.setAdapter(temp);
            // Item selection is handled by ExecutorItemClick2, which receives this activity.
            lv.setOnItemClickListener(new ExecutorItemClick2(this));

        } else {
            executorDialog.show();
        }
    }

    /**
     * The order matters: initViews must run before initData, because bindDetail writes into the
     * views it looks up. setListeners runs last, after those views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrm_pending_g);

        initViews();
        initData();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
