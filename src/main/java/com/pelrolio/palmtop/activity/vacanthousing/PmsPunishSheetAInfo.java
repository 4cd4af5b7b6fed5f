/*
 * Displays one sheet record read-only. onCreate finds the views, fills them from the JSON in the
 * starting intent's "detail" extra, then wires the back icon and the checkbox that shows or hides
 * the detail block. Edit fields are disabled and the submit and cache buttons hidden, so nothing
 * on screen can be changed. A main-thread Handler reacts to codes 8 and 10 by reading the
 * userListResult and createResult fields, which must be set before such a message arrives.
 */
package com.pelrolio.palmtop.activity.vacanthousing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不合格处理单
 */
public class PmsPunishSheetAInfo extends BaseActivity {

	private ImageView backImage;
	private Button submitButton;
	Button cacheButton;
    private CheckBox mainCheckBox;
    LinearLayout detailLayout;

	private TextView dealUserView;
	private TextView checkDateView;
	private TextView problemTypeView;
	private TextView dealGradeView;
	private TextView awardsUnitView;
	private TextView retentionEndDateView;
	private TextView signerView;
	
    private EditText problemDescEdit;
    private EditText repeatEdit;
    private EditText dealOptionEdit;
    private EditText deductJxxcEdit;
    private EditText deductYxcEdit;
    private EditText trainingNumEdit;
    private EditText deductNxcEdit;
    private EditText selfExamNumEdit;
    private EditText demotionEdit;
    private CheckBox noticeCheckBox;
    private CheckBox cancelAdjustmentCheckBox;
    private CheckBox adviceQuitCheckBox;
    private CheckBox askQuitCheckBox;
    private CheckBox dismissCheckBox;
    private CheckBox terminateContractCheckBox;
	
	private ArrayList dataList = null;
	private ArrayList userList = null;
	private ArrayList pendingList = null;
	private ArrayList tempList = null;

	LoadingHelper helper = null;
	private String userId = null;

	private String pendingResult = null;
	private String deleteResult = null;
	private String updateResult = null;
	private String userListResult = null;
	private String dealUserId = null;
	private String signerId = null;
	private String createResult = null;
	private String checkDate = null;

	private DbHelper networkHelper = null;

	/**
	 * Must run before initData, because fillDetail writes into these fields and would throw
	 * NullPointerException on any that is still unset.
	 */
	private void initViews() {
		TextView tv = (TextView) findViewById(R.id.util_title_tv);
        tv.setText("不合格处理单");
        
        backImage = (ImageView) findViewById(R.id.util_title_back_iv);
        backImage.setVisibility(View.VISIBLE);
        
        submitButton = (Button) findViewById(R.id.pms_punish_sheet_btn);
        cacheButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_cache_btn);
        
        mainCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cb);
        detailLayout = (LinearLayout) findViewById(R.id.pms_punish_sheet_detail_ll);
        
        dealUserView = (TextView) findViewById(R.id.pms_punish_sheet_tva);
        checkDateView = (TextView) findViewById(R.id.pms_punish_sheet_tvb);
        problemTypeView = (TextView) findViewById(R.id.pms_punish_sheet_tvc);
        dealGradeView = (TextView) findViewById(R.id.pms_punish_sheet_tvd);
        awardsUnitView = (TextView) findViewById(R.id.pms_punish_sheet_tve);
        retentionEndDateView = (TextView) findViewById(R.id.pms_punish_sheet_tvf);
        signerView = (TextView) findViewById(R.id.pms_punish_sheet_tvg);
        
        problemDescEdit = (EditText)findViewById(R.id.pms_punish_sheet_eta);
        repeatEdit  = (EditText)findViewById(R.id.pms_punish_sheet_etb);
        dealOptionEdit = (EditText)findViewById(R.id.pms_punish_sheet_etc);
        deductJxxcEdit = (EditText)findViewById(R.id.pms_punish_sheet_etd);
        deductYxcEdit = (EditText)findViewById(R.id.pms_punish_sheet_ete);
        trainingNumEdit = (EditText)findViewById(R.id.pms_punish_sheet_etf);
        deductNxcEdit = (EditText)findViewById(R.id.pms_punish_sheet_etg);
        selfExamNumEdit = (EditText)findViewById(R.id.pms_punish_sheet_eth);
        demotionEdit = (EditText)findViewById(R.id.pms_punish_sheet_eti);

        noticeCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cba);
        cancelAdjustmentCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cbb);
        adviceQuitCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cbc);
        askQuitCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cbd);
        dismissCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cbe);
        terminateContractCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cbf);
        
        // Both action buttons are hidden, and no code in this class makes them visible again.
        submitButton.setVisibility(View.GONE);
        cacheButton.setVisibility(View.GONE);
        
        // Turning off clicks and input on all nine edit fields makes them display-only, while
        // fillDetail can still set their text.
        problemDescEdit.setClickable(false);
        repeatEdit.setClickable(false);
        dealOptionEdit.setClickable(false);
        deductJxxcEdit.setClickable(false);
        deductYxcEdit.setClickable(false);
        trainingNumEdit.setClickable(false);
        deductNxcEdit.setClickable(false);
        selfExamNumEdit.setClickable(false);
        demotionEdit.setClickable(false);
        
        problemDescEdit.setEnabled(false);
        repeatEdit.setEnabled(false);
        dealOptionEdit.setEnabled(false);
        deductJxxcEdit.setEnabled(false);
        deductYxcEdit.setEnabled(false);
        trainingNumEdit.setEnabled(false);
        deductNxcEdit.setEnabled(false);
        selfExamNumEdit.setEnabled(false);
        demotionEdit.setEnabled(false);
     
	}

	/**
	 * Copies the sheet fields from the JSON text into the views; text that CommonUtils.isEmpty
	 * reports empty leaves every view as the layout defined it. getString and getBoolean throw
	 * JSONException on a missing key, so a record lacking "Repeat" stops after ProblemDesc: the
	 * views set earlier keep their values, the rest stay unset, and only a stack trace is printed.
	 */
	private void fillDetail(String result) {
		try {
			if (!CommonUtils.isEmpty(result)) {
				JSONObject json = new JSONObject(result);
				// The check date is the only value kept in a field; the others live only in their
				// views.
				checkDate = json.getString("CheckDate");

				dealUserView.setText(json.getString("ToDealUser"));
				checkDateView.setText(checkDate);
				problemTypeView.setText(json.getString("ProblemType"));
				dealGradeView.setText(json.getString("DealGrade"));
				awardsUnitView.setText(json.getString("AwardsUnit"));
				retentionEndDateView.setText(json.getString("RetentionEndDate"));
				signerView.setText(json.getString("Signer"));
				problemDescEdit.setText(json.getString("ProblemDesc"));
				repeatEdit.setText(json.getString("Repeat"));
				
					// An empty DealOption leaves the field's existing text in place rather than
					// clearing it.
					if (!CommonUtils.isEmpty(json.getString("DealOption")))
						dealOptionEdit.setText(json.getString("DealOption"));
				deductJxxcEdit.setText(json.getString("DeductJXXC"));
				deductYxcEdit.setText(json.getString("DeductYXC"));
				trainingNumEdit.setText(json.getString("TrainingNum"));
				deductNxcEdit.setText(json.getString("DeductNXC"));
				selfExamNumEdit.setText(json.getString("SelfExamNum"));
				demotionEdit.setText(json.getString("Demotion"));
				
				// Each flag must be a JSON boolean or the string "true" or "false"; anything else
				// throws and ends the fill at that point.
				Boolean isChecked = json.getBoolean("IsNotice");
				noticeCheckBox.setChecked(isChecked);
				
				Boolean cancelAdjustment = json.getBoolean("CancelAdjustment");
				cancelAdjustmentCheckBox.setChecked(cancelAdjustment);
				
				Boolean isAdviceQuit = json.getBoolean("IsAdviceQuit");
				adviceQuitCheckBox.setChecked(isAdviceQuit);
				
				Boolean isAskQuit = json.getBoolean("IsAskQuit");
				askQuitCheckBox.setChecked(isAskQuit);
				
				Boolean isDismiss = json.getBoolean("IsDismiss");
				dismissCheckBox.setChecked(isDismiss);
				
				Boolean terminateContract = json.getBoolean("IsTerminateContract");
				terminateContractCheckBox.setChecked(terminateContract);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the stored UserId, which is null when absent, and creates the helpers before filling
	 * the views. A missing "detail" extra yields null, which is handed to fillDetail unchanged.
	 */
	private void initData() {

		SharedPreferences sp = this.getSharedPreferences("user_info",
				Activity.MODE_PRIVATE);
		userId = sp.getString("UserId", null);
		Intent intent = this.getIntent();
		helper = new LoadingHelper(this);

		networkHelper = new DbHelper(this);
		fillDetail(intent.getStringExtra("detail"));
	}

	/**
	 * The no-argument constructor binds the handler to the looper of the thread building the
	 * activity, the main thread, so its cases may touch views. Any exception, JSONException
	 * included, is dropped without feedback, and other codes are ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:
				try {
					loadDealUsers();
				} catch (Exception e) {
				}
				break;
			case 10:
				try {
					createSheet();
				} catch (Exception e) {
				}
				break;
			}
		}
	};

	/**
	 * A null createResult shows a fixed failure toast. Otherwise a true "Result" shows a success
	 * toast and closes the activity, and false shows the JSON's "Message" text. A missing key
	 * throws to the caller.
	 */
	final void createSheet() throws JSONException {

		if (createResult != null) {
			JSONObject json = new JSONObject(createResult);
			if (json.getBoolean("Result")) {
				CommonUtils.showToast(this, "创建处理单成功");
				finish();
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "创建处理单失败");
		}

	}

	/**
	 * Builds userList with one map per entry, "text" from NickName and "id" from Id. Nothing
	 * changes when the field is null or "Result" is false. An empty "Data" array leaves userList
	 * empty and the ids and views untouched. For Data
	 * [{Id:"7",NickName:"A"},{Id:"9",NickName:"B"}], dealUserId and signerId both become "7" and
	 * both views show "A".
	 */
	final void loadDealUsers() throws JSONException {
		if (userListResult != null) {
			JSONObject jsonObject = new JSONObject(userListResult);
			if (jsonObject.getBoolean("Result")) {
				JSONArray jsonArray = jsonObject.getJSONArray("Data");
				// A fresh list replaces any earlier one, so repeated messages do not add duplicate
				// entries.
				userList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					Map map = new HashMap();
					map.put("text", jsonArray.getJSONObject(i).getString(
							"NickName"));
					map.put("id", jsonArray.getJSONObject(i).getString("Id"));
					userList.add(map);
					// the first user is preselected as both deal user and signer
					if (i == 0) {
						dealUserId = jsonArray.getJSONObject(i).getString("Id");
						signerId = dealUserId;
						dealUserView.setText(jsonArray.getJSONObject(i).getString("NickName"));
						signerView.setText(jsonArray.getJSONObject(i).getString("NickName"));
					}
				}
			}
		}
	}

	private void bindListeners() {
		backImage.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		// The listener acts only on changes; until the first change, detailLayout keeps the
		// visibility set in the layout.
		mainCheckBox
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							detailLayout.setVisibility(View.VISIBLE);
						else
							detailLayout.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * The init steps run in this order because fillDetail needs the views and bindListeners needs
	 * backImage and mainCheckBox.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_punish_sheet);
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
