/*
 * Shows one finished decoration acceptance record for display only. onCreate looks up the views,
 * then initData shows a loading dialog, reads the user id and nickname from the user_info
 * preferences and the order from the intent, and starts DecorationAcceptanceLoadTask on a new
 * thread. When a message reaches the handler, it calls fillDetail. fillDetail parses responseJson,
 * fills the views from the first item, maps code values to labels through the dictionary database
 * and builds the approval list. The handler then dismisses the dialog, and the expand checkbox
 * switches between two alternative layouts.
 */
package com.pelrolio.palmtop.activity.butler;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerHistoryOrder;
import com.pelrolio.palmtop.adapter.ApprovalAdapter;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.ApprovalItem;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 装修验收界面
 */
public class ButlerHistoryDecorationAcceptanceActivity extends BaseActivity {

	private ImageView backIcon;

	private CheckBox expandCheckBox;

	/**
	 * pendingLayoutA and pendingLayoutB are shown alternately by the expand checkbox, so exactly
	 * one of them is visible after any toggle.
	 */
	LinearLayout pendingLayoutA;

	private LinearLayout pendingLayoutB;

	private TextView applicationNameView;

	private TextView nameView;

	private TextView contactView;

	private TextView planDateView;

	private TextView preDateView;

	private TextView decorationNameView;

	private TextView registerNameView;
	private TextView regTimeView;

	private EditText refundEdit;

	private TextView checkDateView;

	private TextView otherTextView;

	private TextView situation1View;
	private TextView situation2View;

	private TextView situation3View;

	private TextView situation4View;

	private TextView situation5View;

	private TextView situation6View;

	private TextView recFeedbackView;

	private TextView recPassView;

	private TextView recPatrolView;

	private TextView pledgeRefundView;

	private TextView statusView;

	private ListView approvalListView;

	private ApprovalAdapter approvalAdapter;

	/**
	 * Order passed in through the butlerHistoryOrder intent extra; it is read in initData before
	 * the load thread starts.
	 */
	ButlerHistoryOrder historyOrder;

	LoadingHelper loadingDialog = null;

	/**
	 * JSON text that fillDetail parses; if it is still null when fillDetail runs, only a
	 * load-failure toast is shown.
	 */
	String responseJson = null;

	String userId = null;
	String remark = null;

	private String nickName = null;

	/**
	 * Dictionary database that turns code values such as Status and the four Is... flags into
	 * display text; it is opened once in initData and reused for every lookup.
	 */
	private DbHelper dictionaryHelper = null;

	/**
	 * yyyy-MM-dd formatter used to normalise server dates. parse reads only the leading date, so a
	 * value with a time part after it is shown as the zero-padded date alone.
	 */
	private SimpleDateFormat dateFormat = null;

	private boolean readOnly = true;

	/**
	 * Created in a field initialiser, so the handler is bound to the looper of the main thread
	 * that constructs the activity, and handleMessage runs where views may be touched.
	 */
	Handler handler = new handlerHandler(this);

	/**
	 * Holds the activity only through a WeakReference, so a pending message does not keep a
	 * finished activity reachable. Any message, whatever its content, is taken as the signal to
	 * fill the screen.
	 */
	static class handlerHandler extends Handler {

		WeakReference<ButlerHistoryDecorationAcceptanceActivity> act;

		public handlerHandler(
				ButlerHistoryDecorationAcceptanceActivity activity) {
			act = new WeakReference<ButlerHistoryDecorationAcceptanceActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// If the activity has already been collected there are no views to fill, so the
			// message is dropped.
			if (act.get() == null) {
				return;
			}
			// A JSON error, including a missing key in the item, stops filling at that field and
			// is shown as a toast; views set before the failure keep their new text.
			try {
				act.get().fillDetail();
			} catch (JSONException e) {
				CommonUtils.showToast(act.get(),
						"装修验收获取失败" + e.toString());
			} catch (Exception e) {
				CommonUtils.showToast(act.get(), e.toString());
			}
			// Runs after success and after both failure paths, so the loading dialog closes
			// however filling ended.
			act.get().loadingDialog.dismiss();
		}
	}

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
				.setText(getString(R.string.butler_decoration_acceptance));
		backIcon = (ImageView) findViewById(R.id.util_title_back_iv);
		backIcon.setVisibility(View.VISIBLE);
		expandCheckBox = (CheckBox) findViewById(R.id.ocrm_pending_g_cb);
		pendingLayoutA = (LinearLayout) findViewById(R.id.ocrm_pending_g_lla);
		pendingLayoutB = (LinearLayout) findViewById(R.id.ocrm_pending_g_llb);
		applicationNameView = (TextView) findViewById(R.id.ocrm_pending_g_tva);
		nameView = (TextView) findViewById(R.id.ocrm_pending_g_tvb);
		contactView = (TextView) findViewById(R.id.ocrm_pending_g_tvc);
		planDateView = (TextView) findViewById(R.id.ocrm_pending_g_tvd);
		preDateView = (TextView) findViewById(R.id.ocrm_pending_g_tve);
		decorationNameView = (TextView) findViewById(R.id.ocrm_pending_g_tvf);
		registerNameView = (TextView) findViewById(R.id.ocrm_pending_g_tvg);
		regTimeView = (TextView) findViewById(R.id.ocrm_pending_g_tvh);
		refundEdit = (EditText) findViewById(R.id.ocrm_pending_g_eta);
		checkDateView = (TextView) findViewById(R.id.ocrm_pending_g_tvi);
		otherTextView = (TextView) findViewById(R.id.ocrm_pending_g_tvj);
		situation1View = (TextView) findViewById(R.id.ocrm_pending_g_tvk);
		situation2View = (TextView) findViewById(R.id.ocrm_pending_g_tvl);
		situation3View = (TextView) findViewById(R.id.ocrm_pending_g_tvm);
		situation4View = (TextView) findViewById(R.id.ocrm_pending_g_tvn);
		situation5View = (TextView) findViewById(R.id.ocrm_pending_g_tvo);
		situation6View = (TextView) findViewById(R.id.ocrm_pending_g_tvp);
		recFeedbackView = (TextView) findViewById(R.id.ocrm_pending_g_tvq);
		recPassView = (TextView) findViewById(R.id.ocrm_pending_g_tvr);
		recPatrolView = (TextView) findViewById(R.id.ocrm_pending_g_tvs);
		pledgeRefundView = (TextView) findViewById(R.id.ocrm_pending_g_tvt);
		statusView = (TextView) findViewById(R.id.ocrm_pending_g_tvstatus);
		approvalListView = (ListView) findViewById(R.id.ocrm_pending_g_lv);

	}

	/**
	 * The formatter and dictionary helper are created before loadData because fillDetail, reached
	 * later through the handler, uses both.
	 */
	private void initData() {
		loadingDialog = new LoadingHelper(this);
		loadingDialog.show();
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"user_info", MODE_PRIVATE);
		userId = sharedPreferences.getString("UserId", null);
		historyOrder = (ButlerHistoryOrder) getIntent().getSerializableExtra(
				"butlerHistoryOrder");
		nickName = sharedPreferences.getString("NickName", "");
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		dictionaryHelper = new DbHelper(this);

		loadData();
	}

	/**
	 * 获取后台数据
	 */
	private void loadData() {
		// The load runs on a plain background thread so that the UI thread is not blocked; the
		// task receives the activity itself.
		new Thread(new DecorationAcceptanceLoadTask(this)).start();
	}

	/**
	 * 填充详情
	 * @throws JSONException 
	 */
	final void fillDetail() throws JSONException {
		// Expected shape: a boolean Result. When it is true, Data.Items is an array whose first
		// element holds the record; when it is false, Message holds the text to show.
		if (responseJson != null) {
			JSONObject all = new JSONObject(responseJson);
			// 判断返回结果
			if (all.getBoolean("Result")) {
				// 获取数据
				JSONArray data = all.getJSONObject("Data")
						.getJSONArray("Items");
				if (data.length() == 0) {
					CommonUtils.showToast(this, getResources()
							.getString(R.string.history_no_items));
				} else {
					// Only the first item is shown; any further items are ignored.
					JSONObject object = data.getJSONObject(0);
					nameView.setText(object.getString("Name")); // 客户名称
					contactView.setText(object.getString("Contact")); // 客户联系方式
					// An unparsable PlanDate leaves the view with its layout text; the stack trace
					// is printed and filling continues.
					try {
						planDateView.setText(dateFormat.format(dateFormat
								.parse(object.getString("PlanDate"))));// 计划装修日期
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// An empty Predate skips parsing, so no ParseException is raised for it.
					String preDateString = object.getString("Predate");
					if (!CommonUtils.isEmpty(preDateString)) {
						try {
							preDateView.setText(dateFormat.format(dateFormat
									.parse(preDateString)));// 预约验收日期
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					decorationNameView.setText(object
							.getString("DecorationName"));// 装修公司名称
					try {
						regTimeView.setText(dateFormat.format(dateFormat
								.parse(object.getString("RegTime"))));// 申请时间
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (!CommonUtils.isEmpty(object.getString("Status"))) {
						statusView.setText(dictionaryHelper.getDictionaryValue(object
								.getString("Status")));// 状态
					}
					registerNameView
							.setText(object.getString("RegisterName"));// 登记人

					applicationNameView.setText(object
							.getString("DecorationApplicationName")); // 装修申请单

					// This one gray drawable is applied to every detail field to mark it as
					// display-only.
					Drawable showDrawable = getResources().getDrawable(
							R.drawable.set_gray_side_select);
					// has() is checked first because getString throws JSONException when Refund is
					// absent, which would abort the rest of the screen; an absent value gives an
					// empty box.
					if (object.has("Refund")) {
						refundEdit.setText(object.getString("Refund")); // 保证金退还金额
					} else {
						refundEdit.setText("");
					}
					// The refund box is an EditText, so it is disabled to stop the shown value
					// from being edited.
					refundEdit.setEnabled(false);
					refundEdit.setBackground(showDrawable);
					
					if (!CommonUtils.isEmpty(object
							.getString("OtherText"))) {
						otherTextView.setText(object
								.getString("OtherText"));// 其他情况文本
					}

					otherTextView.setBackground(showDrawable);
					if (!CommonUtils.isEmpty(object
							.getString("Situation1Text"))) {
						situation1View.setText(object
								.getString("Situation1Text"));
					}
					situation1View.setBackground(showDrawable);
					
					if (!CommonUtils.isEmpty(object
							.getString("Situation2Text"))) {
					    situation2View.setText(object
							    .getString("Situation2Text"));

					}
					situation2View.setBackground(showDrawable);
					
					if (!CommonUtils.isEmpty(object
							.getString("Situation3Text"))) {
						situation3View.setText(object
							    .getString("Situation3Text"));
					}
					situation3View.setBackground(showDrawable);
					if (!CommonUtils.isEmpty(object
							.getString("Situation4Text"))) {
					    situation4View.setText(object
							    .getString("Situation4Text"));
					}
					situation4View.setBackground(showDrawable);
					if (!CommonUtils.isEmpty(object
							.getString("Situation5Text"))) {
					    situation5View.setText(object
							    .getString("Situation5Text"));
					}
					situation5View.setBackground(showDrawable);
					if (!CommonUtils.isEmpty(object
							.getString("Situation6Text"))) {
					    situation6View.setText(object
							    .getString("Situation6Text"));
					}
					situation6View.setBackground(showDrawable);
					// Like Status, the four Is... fields are codes resolved through the dictionary
					// instead of being shown raw.
					if (!CommonUtils.isEmpty(object
							.getString("IsRecFeedback"))) {
					    recFeedbackView.setText(dictionaryHelper.getDictionaryValue(object
							    .getString("IsRecFeedback")));
					}
					recFeedbackView.setBackground(showDrawable);
					
					if (!CommonUtils.isEmpty(object
							.getString("IsRecPass"))) {
					    recPassView.setText(dictionaryHelper.getDictionaryValue(object
							    .getString("IsRecPass")));
						
					}
					recPassView.setBackground(showDrawable);
					
					if (!CommonUtils
							.isEmpty(object.getString("IsRecPatrol"))) {
					    recPatrolView.setText(dictionaryHelper.getDictionaryValue(object
							    .getString("IsRecPatrol")));
					}
					recPatrolView.setBackground(showDrawable);
					
					if (!CommonUtils.isEmpty(object
							.getString("IsPledgeRefund"))) {
					    pledgeRefundView.setText(dictionaryHelper.getDictionaryValue(object
							    .getString("IsPledgeRefund")));
					}
					pledgeRefundView.setBackground(showDrawable);
					ArrayList<ApprovalItem> items = new ArrayList<ApprovalItem>();
					// The string check skips approvals when the value is empty; getJSONArray still
					// throws JSONException if a non-empty value is not an array.
					if (!CommonUtils.isEmpty(object.getString("CheckApprovals"))) {

						JSONArray approvals = object.getJSONArray("CheckApprovals");
						for (int i = 0; i < approvals.length(); i++) {
							JSONObject approval = approvals.getJSONObject(i);
							ApprovalItem item = new ApprovalItem();
							// An unparsable AppTime leaves that row's time unset, but the row is
							// still added with its approver and opinion.
							try {
								item.setAppTime(dateFormat.format(dateFormat.parse(approval
										.getString("AppTime"))));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							item.setApproverName(approval.getString("ApproverName"));
							item.setOpinion(approval.getString("Opinion"));
							items.add(item);
						}
					}
					// A trailing row for the current user, dated today, is appended after the
					// server approvals only when the screen is not read-only.
					if (!readOnly) {
						ApprovalItem item = new ApprovalItem();
						item.setApproverName(this.nickName);
						item.setAppTime(dateFormat.format(System.currentTimeMillis()));
						items.add(item);
					}
					// The adapter's editable flag is the inverse of readOnly, matching whether the
					// current-user row was added.
					this.approvalAdapter = new ApprovalAdapter(this, items,
							!readOnly);
					approvalListView.setAdapter(this.approvalAdapter);
					approvalAdapter.notifyDataSetChanged();
					// Called after the adapter is set so that the height is measured from the new
					// rows.
					CommonUtils.setListViewHeight(approvalListView);

					// CheckDate is shown exactly as received, without the parse-and-format step
					// used for the other dates.
					if (!CommonUtils.isEmpty(object
							.getString("CheckDate"))) {
					    checkDateView.setText(object
							    .getString("CheckDate"));
					}
					checkDateView.setBackgroundResource(R.drawable.set_gray_side_select);
					checkDateView.setEnabled(false);
					// INVISIBLE hides the operation area but keeps its space in the layout, unlike
					// GONE.
					findViewById(R.id.ocrm_pending_g_operate_ll).setVisibility(View.INVISIBLE);
				}
			} else {
				// When Result is false, the server's Message is shown and no view is changed.
				CommonUtils.showToast(this, all.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "装修验收获取失败");
		}
	}

	private void bindListeners() {
		backIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		expandCheckBox
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checked shows pendingLayoutB and hides pendingLayoutA; unchecked does
						// the reverse.
						pendingLayoutB
								.setVisibility((isChecked ? View.VISIBLE
										: View.GONE));
						pendingLayoutA
								.setVisibility((!isChecked ? View.VISIBLE
										: View.GONE));
					}
				});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_g);
		// Views are looked up before initData starts the load, so they exist by the time
		// fillDetail writes to them.
		initViews();
		initData();
		bindListeners();
	}

}
