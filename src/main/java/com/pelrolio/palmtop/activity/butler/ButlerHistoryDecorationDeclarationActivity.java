/*
 * Shows one decoration declaration record for display only. onCreate looks up the views, then
 * initData shows a loading dialog, takes the user id from getLoginUserId and the nickname from the
 * user_info preferences, reads the order from the intent and starts DecorationDeclarationLoadTask
 * on a new thread. When a message reaches the handler, it calls fillDetail. fillDetail parses
 * responseJson, fills the views from the first item, resolves code values through a DbHelper
 * opened for that call, and lists the approvals followed by a row for the current user. The
 * handler then dismisses the dialog, and the expand checkbox shows or hides one detail layout.
 */
package com.pelrolio.palmtop.activity.butler;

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
 * 装修申报界面
 */
public class ButlerHistoryDecorationDeclarationActivity extends BaseActivity {

	private ImageView backIcon;

	/**
	 * 展开/收起 箭头
	 */
	private CheckBox expandCheckBox;

	/**
	 * 展开/收起 布局
	 */
	LinearLayout pendingLayout;

	private Button actionButtonA;

	private Button actionButtonC;

	private Button actionButtonB;

	private TextView customerNameView;

	private TextView projectNameView;

	private TextView houseNumView;

	private TextView customerPhoneView;

	private TextView applyDateView;

	private TextView decorationNameView;

	private TextView decorationNoView;

	private TextView ownerView;

	private TextView ownerContactView;

	private TextView decProjectNameView;

	private TextView typeView;

	private TextView beginDateView;

	private TextView endDateView;

	private TextView siteOwnerView;

	private TextView siteContractView;

	private TextView clearWayView;

	private TextView submitterView;

	private TextView submitDateView;

	private TextView cashPledgeView;

	private TextView feeView;

	private TextView totalView;

	private TextView receiptNoView;

	private TextView payTypeView;

	private TextView payDateView;

	private TextView statusView;

	private TextView contentView;
	
	private TextView patrollerView;
	
	private TextView patrolCountView;

	/** 审批列表布局 */
	private ListView approvalListView;

	private ApprovalAdapter approvalAdapter;

	/**
	 * Order passed in through the butlerHistoryOrder intent extra and read in initData before the
	 * load thread starts.
	 */
	ButlerHistoryOrder historyOrder;

	LoadingHelper loadingDialog = null;

	String userId = null;

	/**
	 * JSON text that fillDetail parses; if it is null when fillDetail runs, only a retry toast is
	 * shown.
	 */
	String responseJson = null;

	private String nickName = null;

	/**
	 * yyyy-MM-dd formatter; parse reads only the leading date, so a value with a trailing time
	 * part is shown as the zero-padded date alone.
	 */
	private SimpleDateFormat dateFormat = null;

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
				.setText(getString(R.string.butler_decoration_declaration));
		backIcon = (ImageView) findViewById(R.id.util_title_back_iv);
		backIcon.setVisibility(View.VISIBLE);
		expandCheckBox = (CheckBox) findViewById(R.id.ocrm_pending_e_cb);
		pendingLayout = (LinearLayout) findViewById(R.id.ocrm_pending_e_ll);
		actionButtonA = (Button) findViewById(R.id.ocrm_pending_e_btna);
		actionButtonB = (Button) findViewById(R.id.ocrm_pending_e_btnb);
		actionButtonC = (Button) findViewById(R.id.ocrm_pending_e_btnc);
		customerNameView = (TextView) findViewById(R.id.ocrm_pending_e_tva);
		projectNameView = (TextView) findViewById(R.id.ocrm_pending_e_tvb);

		houseNumView = (TextView) findViewById(R.id.ocrm_pending_e_tvd);
		customerPhoneView = (TextView) findViewById(R.id.ocrm_pending_e_tve);
		applyDateView = (TextView) findViewById(R.id.ocrm_pending_e_tvf);
		decorationNameView = (TextView) findViewById(R.id.ocrm_pending_e_tvg);
		decorationNoView = (TextView) findViewById(R.id.ocrm_pending_e_tvh);
		ownerView = (TextView) findViewById(R.id.ocrm_pending_e_tvi);
		ownerContactView = (TextView) findViewById(R.id.ocrm_pending_e_tvj);
		decProjectNameView = (TextView) findViewById(R.id.ocrm_pending_e_tvk);
		typeView = (TextView) findViewById(R.id.ocrm_pending_e_tvl);
		beginDateView = (TextView) findViewById(R.id.ocrm_pending_e_tvm);
		endDateView = (TextView) findViewById(R.id.ocrm_pending_e_tvn);
		siteOwnerView = (TextView) findViewById(R.id.ocrm_pending_e_tvo);
		siteContractView = (TextView) findViewById(R.id.ocrm_pending_e_tvp);
		clearWayView = (TextView) findViewById(R.id.ocrm_pending_e_tvq);
		submitterView = (TextView) findViewById(R.id.ocrm_pending_e_tvr);
		submitDateView = (TextView) findViewById(R.id.ocrm_pending_e_tvs);
		cashPledgeView = (TextView) findViewById(R.id.ocrm_pending_e_tvt);
		feeView = (TextView) findViewById(R.id.ocrm_pending_e_tvu);
		totalView = (TextView) findViewById(R.id.ocrm_pending_e_tvv);
		receiptNoView = (TextView) findViewById(R.id.ocrm_pending_e_tvw);
		payTypeView = (TextView) findViewById(R.id.ocrm_pending_e_tvx);
		payDateView = (TextView) findViewById(R.id.ocrm_pending_e_tvy);
		statusView = (TextView) findViewById(R.id.ocrm_pending_e_tvz);
		contentView = (TextView) findViewById(R.id.ocrm_pending_e_tvza);
		approvalListView = (ListView) findViewById(R.id.ocrm_pending_e_lv);
		patrollerView = (TextView) findViewById(R.id.ocrm_pending_e_xuncha_tvn);
		patrolCountView = (TextView) findViewById(R.id.ocrm_pending_e_xuncha_etn);
	}

	private void initData() {
		loadingDialog = new LoadingHelper(this);
		loadingDialog.show();
		// The formatter is created before loadData because fillDetail, reached later through the
		// handler, formats every date with it.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"user_info", MODE_PRIVATE);
		// The user id comes from BaseActivity.getLoginUserId, not from the preferences opened just
		// above, which supply only the nickname.
		userId = getLoginUserId();
		historyOrder = (ButlerHistoryOrder) getIntent().getSerializableExtra(
				"butlerHistoryOrder");
		nickName = sharedPreferences.getString("NickName", "");
		loadData();
	}

	/**
	 * 获取后台数据
	 */
	private void loadData() {
		// The load runs on a plain background thread so that the UI thread is not blocked; the
		// task receives the activity itself.
		new Thread(new DecorationDeclarationLoadTask(this)).start();
	}

	/**
	 * 填充详情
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
					// Opened for this call only, used for the Type, ClearWay, PayType and Status
					// lookups, and closed after Status, before the approvals are read.
					DbHelper dbHelper = new DbHelper(this);

					// Only the first item is shown; any further items are ignored.
					JSONObject object = data.getJSONObject(0);
					// Each text field is set only when its value is non-empty, so an empty value
					// keeps the layout text; a missing key still throws JSONException and stops
					// filling.
					if (!CommonUtils.isEmpty(object.getString("CustomerName"))) {
						customerNameView.setText(object.getString("CustomerName"));
					}
					if (!CommonUtils.isEmpty(object.getString("ProjectName"))) {
						projectNameView.setText(object.getString("ProjectName"));
					}
					if (!CommonUtils.isEmpty(object.getString("HouseNum"))) {
						houseNumView.setText(object.getString("HouseNum"));
					}
					if (!CommonUtils.isEmpty(object.getString("CustomerPhoneNumber"))) {
						customerPhoneView.setText(object
								.getString("CustomerPhoneNumber"));
					}
					try {
						// The empty check sits inside the try, so an empty ApplyDate is skipped
						// without a parse attempt.
						if (!CommonUtils.isEmpty(object.getString("ApplyDate"))) {
							applyDateView.setText(dateFormat.format(dateFormat
									.parse(object.getString("ApplyDate"))));
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}

					if (!CommonUtils.isEmpty(object.getString("DecorationName"))) {
						decorationNameView.setText(object
								.getString("DecorationName"));
					}
					if (!CommonUtils.isEmpty(object.getString("DecorationNo"))) {
						decorationNoView.setText(object.getString("DecorationNo"));
					}
					if (!CommonUtils.isEmpty(object.getString("Owner"))) {
						ownerView.setText(object.getString("Owner"));
					}
					if (!CommonUtils.isEmpty(object.getString("OwnerContact"))) {
						ownerContactView.setText(object.getString("OwnerContact"));
					}
					if (!CommonUtils.isEmpty(object.getString("DecProjectName"))) {
						decProjectNameView.setText(object.getString(
								"DecProjectName"));
					}
					if (!CommonUtils.isEmpty(object.getString("Type"))) {
						typeView.setText(dbHelper.getDictionaryValue(object
								.getString("Type")));
					}
					// BeginDate, EndDate, SubmitDate and PayDate have no empty check. An empty or
					// malformed value throws ParseException, which is printed, and the view keeps
					// its previous text.
					try {
						beginDateView.setText(dateFormat.format(dateFormat
								.parse(object.getString("BeginDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}

					try {
						endDateView.setText(dateFormat.format(dateFormat
								.parse(object.getString("EndDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (!CommonUtils.isEmpty(object.getString("SiteOwner"))) {
						siteOwnerView.setText(object.getString("SiteOwner"));
					}
					if (!CommonUtils.isEmpty(object.getString("SiteContract"))) {
						siteContractView.setText(object.getString("SiteContract"));
					}
					// ClearWay is passed to the dictionary even when it is empty, so whatever the
					// lookup returns for that code is shown.
					clearWayView.setText(dbHelper.getDictionaryValue(object
							.getString("ClearWay")));
					if (!CommonUtils.isEmpty(object.getString("Submitter"))) {
						submitterView.setText(object.getString("Submitter"));
					}
					try {
						submitDateView.setText(dateFormat.format(dateFormat
								.parse(object.getString("SubmitDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (!CommonUtils.isEmpty(object.getString("CashPledge"))) {
						cashPledgeView.setText(object.getString("CashPledge"));
					}
					if (!CommonUtils.isEmpty(object.getString("Fee"))) {
						feeView.setText(object.getString("Fee"));
					}
					if (!CommonUtils.isEmpty(object.getString("Total"))) {
						totalView.setText(object.getString("Total"));
					}
					if (!CommonUtils.isEmpty(object.getString("ReceiptNo"))) {
						receiptNoView.setText(object.getString("ReceiptNo"));
					}
					if (!CommonUtils.isEmpty(object.getString("PayType"))) {
						payTypeView.setText(dbHelper.getDictionaryValue(object
								.getString("PayType")));
					}
					try {
						payDateView.setText(dateFormat.format(dateFormat
								.parse(object.getString("PayDate"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (!CommonUtils.isEmpty(object.getString("Status"))) {
						statusView.setText(dbHelper.getDictionaryValue(object
								.getString("Status")));
					}
					if (!CommonUtils.isEmpty(object.getString("Content"))) {
						contentView.setText(object.getString("Content"));
					}

					if (!CommonUtils.isEmpty(object.getString("Patroller"))) {
						patrollerView.setText(object.getString("Patroller"));
					}
					if (!CommonUtils.isEmpty(object.getString("PatrolCount"))) {
						patrolCountView.setText(object.getString("PatrolCount"));
					}
					dbHelper.close();
					// Approval is required here: getJSONArray throws if the key is missing or not
					// an array, and the list is then left unfilled.
					JSONArray approvals = object.getJSONArray("Approval");
					ArrayList<ApprovalItem> items = new ArrayList<ApprovalItem>();
					for (int i = 0; i < approvals.length(); i++) {
						JSONObject approval = approvals.getJSONObject(i);
						ApprovalItem item = new ApprovalItem();
						// An unparsable AppTime leaves that row's time unset, but the row is still
						// added.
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
					// A final row with the current user's nickname, dated today by formatting the
					// current millisecond count, is always appended after the server's approvals.
					ApprovalItem item = new ApprovalItem();
					item.setApproverName(this.nickName);
					item.setAppTime(dateFormat.format(System.currentTimeMillis()));
					items.add(item);
                    // INVISIBLE hides the operation area but keeps its space in the layout.
                    findViewById(R.id.ocrm_pending_e_operate_ll).setVisibility(View.INVISIBLE);
					this.approvalAdapter = new ApprovalAdapter(this, items,true);
					// The adapter is built with true, then set non-editable before it is attached
					// to the list, so the rows it shows are not editable.
					this.approvalAdapter.setEditable(false);
					approvalListView.setAdapter(this.approvalAdapter);
					// Called after the adapter is set so that the height is measured from the new
					// rows.
					CommonUtils.setListViewHeight(approvalListView);
				}
			} else {
				// When Result is false, the server's Message is shown and no view is changed.
				CommonUtils.showToast(this, all.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "装修申报内容获取失败，稍后重试");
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

						// Checked shows pendingLayout; unchecked removes it from the layout with
						// GONE.
						pendingLayout
								.setVisibility((isChecked ? View.VISIBLE
										: View.GONE));
					}
				});
		
	}

	/**
	 * Created in a field initialiser on the main thread, so handleMessage runs on the main looper
	 * where views may be updated.
	 */
	Handler handler = new handlerHandler(this);

	/**
	 * Holds the activity only through a WeakReference so that a pending message does not keep a
	 * finished activity reachable. Any message is treated as the signal to fill the screen.
	 */
	static class handlerHandler extends Handler{
		WeakReference<ButlerHistoryDecorationDeclarationActivity> act;
		
		public handlerHandler(ButlerHistoryDecorationDeclarationActivity activity){
			act = new WeakReference<ButlerHistoryDecorationDeclarationActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			// If the activity has already been collected there are no views to fill, so the
			// message is dropped.
			if (act.get() == null) {
				return;
			}
			// A JSON error stops filling at the failing field and is shown as a toast; views
			// already set keep their new text.
			try {
				act.get().fillDetail();
			} catch (JSONException e) {
					CommonUtils.showToast(act.get(),
							"装修申报内容获取失败" + e.toString());
			} catch (Exception e) {
				CommonUtils.showToast(act.get(),
						e.toString());
			}
			// Runs after success and after both failure paths, so the loading dialog closes
			// however filling ended.
			act.get().loadingDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_e);
		// Views are looked up before initData starts the load, so they exist when fillDetail
		// writes to them.
		initViews();
		initData();
		bindListeners();
	}

}
