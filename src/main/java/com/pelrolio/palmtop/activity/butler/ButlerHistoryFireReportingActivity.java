/*
 * Shows one fire-work application record as a read-only page. onCreate binds the views, reads the
 * passed order and the stored nickname, shows a loading dialog and starts FireDetailLoader on a
 * new thread. When handler receives a message, it closes the dialog and showDetail parses the JSON
 * held in responseText. showDetail fills the header and work fields, builds the approval list and
 * scrolls the page back to the top. responseText is written outside the main thread and read on
 * it, so it must hold the reply before the message is handled.
 */
package com.pelrolio.palmtop.activity.butler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ApprovalAdapter;
import com.pelrolio.palmtop.activity.butler.model.ButlerHistoryOrder;
import com.pelrolio.palmtop.util.ApprovalItem;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管家服务-动火申报历史记录
 */
public class ButlerHistoryFireReportingActivity extends BaseActivity{
    private ImageView backIcon;
    /**
     * Created and shown in initData and dismissed in handler, so a message must not be handled
     * before initData has run.
     */
    LoadingHelper loader=null;
    private TextView
            titleText,decorationNameText,houseNumText,ownerNameText,contactText,
            applyDateText,fireNameText,ownerText,ownerContactText,projectNameText,beginDateText,
            endDateText,siteOwnerText,siteContractText,contentText,
            commitmentText,submitterNameText,submitDateText,
            completionNameText,completionDateText,remarkText,spareText,statusText;
    private ListView orderListView;
    String responseText=null;
    private String nickName="";
    private ApprovalAdapter listAdapter;
    /**
     * Built in initData with the pattern yyyy-MM-dd. Every date on the page is parsed and then
     * formatted with it, so only the year-month-day part of the server value is shown.
     */
    private SimpleDateFormat dateFormat=null;
    /**
     * Never reassigned in this class, so the approval adapter always receives false as its third
     * argument.
     */
    private boolean firstLoad=true;
    ButlerHistoryOrder historyOrder;
    ScrollView scrollView;

    private void initViews() {
        titleText = ((TextView) findViewById(R.id.util_title_tv));
        titleText.setText(getString(R.string.butler_fire_reporting));
        backIcon = ((ImageView) findViewById(R.id.util_title_back_iv));
        backIcon.setVisibility(View.VISIBLE);

        decorationNameText = (TextView) findViewById(R.id.ocrm_pending_i_tva);
        houseNumText= (TextView) findViewById(R.id.ocrm_pending_i_tvb);
        ownerNameText = (TextView) findViewById(R.id.ocrm_pending_i_tvc);
        contactText = (TextView) findViewById(R.id.ocrm_pending_i_tvd);
        applyDateText = (TextView) findViewById(R.id.ocrm_pending_i_tve);

        fireNameText = (TextView) findViewById(R.id.ocrm_pending_i_tvf);
        ownerText = (TextView) findViewById(R.id.ocrm_pending_i_tvg);
        ownerContactText = (TextView) findViewById(R.id.ocrm_pending_i_tvh);
        projectNameText = (TextView) findViewById(R.id.ocrm_pending_i_tvi);
        beginDateText = (TextView) findViewById(R.id.ocrm_pending_i_tvj);
        endDateText = (TextView) findViewById(R.id.ocrm_pending_i_tvk);
        siteOwnerText = (TextView) findViewById(R.id.ocrm_pending_i_tvl);
        siteContractText= (TextView) findViewById(R.id.ocrm_pending_i_tvm);
        contentText= (TextView) findViewById(R.id.ocrm_pending_i_tvn);
        commitmentText= (TextView) findViewById(R.id.ocrm_pending_i_tvo);
        submitterNameText= (TextView) findViewById(R.id.ocrm_pending_i_tvp);
        submitDateText= (TextView) findViewById(R.id.ocrm_pending_i_tvq);

        completionNameText= (TextView) findViewById(R.id.ocrm_pending_i_tvr);
        completionDateText= (TextView) findViewById(R.id.ocrm_pending_i_tvs);
        remarkText= (TextView) findViewById(R.id.ocrm_pending_i_tvt);
        spareText= (TextView) findViewById(R.id.ocrm_pending_i_tvu);
        statusText= (TextView) findViewById(R.id.ocrm_pending_i_status);

        orderListView = (ListView)findViewById(R.id.ocrm_pending_i_lv);
        scrollView=(ScrollView)findViewById(R.id.scrollView);
    }


    private void initData(){
        loader = new LoadingHelper(this);
        loader.show();

        // The order the caller passed under "butlerHistoryOrder". getSerializableExtra returns
        // null when the extra is absent, and the cast accepts null.
        historyOrder=(ButlerHistoryOrder) getIntent().getSerializableExtra("butlerHistoryOrder");

        dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        SharedPreferences sp=getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The logged-in user's display name, or an empty string when none is stored. It becomes
        // the name on the extra approval row that showDetail appends.
        nickName=sp.getString("NickName", "");

        loadDetail();
    }

    private void loadDetail(){
        // Fetches the detail in the background and posts the result to handler
        Thread searchThread = new Thread(new FireDetailLoader(this));
        searchThread.start();
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The dialog is dismissed first so it closes even when showDetail throws. A
            // JSONException is only printed, and any fields already filled stay as they are.
            loader.dismiss();
            try {
                showDetail();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }};

    void showDetail() throws JSONException{
        // A null responseText leads to the generic failure toast, while a reply whose Result is
        // false shows the server's Message instead.
        if(responseText!=null){
            JSONObject info=new JSONObject(responseText);
            if(info.getBoolean("Result")){
                JSONArray items=info.getJSONObject("Data").getJSONArray("Items");
                // An empty Items array shows a toast and returns here, which also skips the
                // scroll-to-top post at the end.
                if(items.length()==0){
                    CommonUtils.showToast(this,
                            getResources().getString(R.string.history_no_items));
                    return;
                }

                // Only the first item is displayed; any further items in the array are ignored.
                JSONObject itemJsonObj=items.getJSONObject(0);

                //页面数据填充
                decorationNameText.setText(itemJsonObj.getString("DecorationApplicationName"));//动火申报名称
                houseNumText.setText(itemJsonObj.getString("HouseNum"));//房号名称
                // When the helper reports the owner name as empty, the view is set to null and
                // shows nothing instead of the raw value.
                if(CommonUtils.isEmpty(itemJsonObj.getString("OwnerName")))
                    ownerNameText.setText(null);
                else
                    ownerNameText.setText(itemJsonObj.getString("OwnerName"));//房主姓名
                contactText.setText(itemJsonObj.getString("Contact"));//联系人电话
                statusText.setText(itemJsonObj.getString("StatusText"));//当前状态
                // All four dates share one try block, so if one fails to parse, the dates after it
                // keep their layout text while the earlier ones stay set. DateFormat.parse reads
                // from the start of the string and ignores trailing text such as a time part, so
                // only the date is rendered again.
                try{
                    applyDateText.setText(dateFormat.format(dateFormat.parse(itemJsonObj.getString("ApplyDate"))));//申请时间
                    beginDateText.setText(dateFormat.format(dateFormat.parse(itemJsonObj.getString("BeginDate"))));//开始时间
                    endDateText.setText(dateFormat.format(dateFormat.parse(itemJsonObj.getString("EndDate"))));//结束时间
                    submitDateText.setText(dateFormat.format(dateFormat.parse(itemJsonObj.getString("SubmitDate"))));//填报日期
                }catch (ParseException e){
                    e.printStackTrace();
                }
                fireNameText.setText(itemJsonObj.getString("FireName"));//动火名称
                ownerText.setText(itemJsonObj.getString("Owner"));//联系人
                ownerContactText.setText(itemJsonObj.getString("OwnerContact"));//联系人电话
                projectNameText.setText(itemJsonObj.getString("ProjectName"));//工程名称
                siteOwnerText.setText(itemJsonObj.getString("SiteOwner"));//现场负责人
                siteContractText.setText(itemJsonObj.getString("SiteContract"));//现场负责人电话
                contentText.setText(itemJsonObj.getString("Content"));//动火部位及内容
                commitmentText.setText(itemJsonObj.getString("Commitment"));//承诺
                submitterNameText.setText(itemJsonObj.getString("SubmitterName"));//填报人

                // Approval must be present: a missing key throws JSONException, and nothing below
                // runs, including the completion fields and the list setup.
                JSONArray approvalArray=itemJsonObj.getJSONArray("Approval");
                ArrayList<ApprovalItem> approvalItems=new ArrayList<ApprovalItem>();
                for(int i=0;i<approvalArray.length();i++){
                    JSONObject approvalObj=approvalArray.getJSONObject(i);
                    ApprovalItem approvalItem=new ApprovalItem();
                    try{
                        // If this time fails to parse, the row still gets its name and opinion and
                        // is added, with no time set.
                        approvalItem.setTime(dateFormat.format(dateFormat.parse(approvalObj.getString("AppTime"))));//审批时间
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                    approvalItem.setName(approvalObj.getString("ApproverName"));//审批人
                    approvalItem.setOpinion(approvalObj.getString("Opinion"));//审批意见
                    approvalItems.add(approvalItem);
                }
                // One more row is appended after the server's approvals. It carries the current
                // user's nickname and today's date in the same format, and no opinion. For
                // example, three server approvals give the adapter four rows.
                ApprovalItem addItem=new ApprovalItem();
                addItem.setName(nickName);
                addItem.setTime(dateFormat.format(System.currentTimeMillis()));
                approvalItems.add(addItem);

                // The operate section becomes INVISIBLE, which keeps its layout space, and the lla
                // section becomes visible.
                findViewById(R.id.ocrm_pending_i_operate_ll).setVisibility(View.INVISIBLE);
                findViewById(R.id.ocrm_pending_i_lla).setVisibility(View.VISIBLE);
                // The completion name and date are written only when non-empty; otherwise the
                // layout's own text stays.
                if(!CommonUtils.isEmpty(itemJsonObj.getString("CompletionName")))
                    completionNameText.setText(itemJsonObj.getString("CompletionName"));//竣工验收人
                try{
                    if(!CommonUtils.isEmpty(itemJsonObj.getString("CompletionDate")))
                        completionDateText.setText(dateFormat.format(dateFormat.parse(itemJsonObj.getString("CompletionDate"))));//验收日期
                }catch (ParseException e){
                    e.printStackTrace();
                }

                listAdapter=new ApprovalAdapter(ButlerHistoryFireReportingActivity.this,approvalItems,!firstLoad);
                orderListView.setAdapter(listAdapter);
                CommonUtils.setListViewHeight(orderListView);
            }else{
                CommonUtils.showToast(this, info.getString("Message"));
            }
        }else{
            CommonUtils.showToast(this, "动火申报数据获取失败");
        }

        // Posting to the view's queue makes the scroll run after the pending layout caused by the
        // new text and list height, so the page ends up at its top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    private void bindListeners(){
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must follow setContentView, and initData must follow initViews, because
        // showDetail writes into the bound views.
        setContentView(R.layout.activity_ocrm_pending_i);

        initViews();
        initData();
        bindListeners();
    }
}
