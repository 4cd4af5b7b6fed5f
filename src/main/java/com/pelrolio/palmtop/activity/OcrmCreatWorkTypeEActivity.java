/*
 * Runs a form for filing a decoration application for a chosen project, building and house. The
 * form starts blank or is pre-filled from an existing order passed as the "detail" JSON extra.
 * onCreate looks up the views, then initData sets defaults from the signed-in user's preferences
 * and from local dictionary, project, building and house tables, taking the first row of each, and
 * starts background threads for owners, projects and, in edit mode, the order detail. fillDetail,
 * parseOwners, parseExecutors and parseCreateResult each read one raw reply field, treat null as a
 * failed request, and set views or show toasts, so they must run on the main thread. Selection
 * popups and the executor dialog are built on first use and then reused.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ApprovalAdapter;
import com.pelrolio.palmtop.db.DbHelper;
import com.pelrolio.palmtop.util.ApprovalItem;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;

/**
 * Form state lives in package-visible fields; every listener, loader and handler object is
 * constructed with this activity.
 */
public class OcrmCreatWorkTypeEActivity extends BaseActivity {

	/**
	 * Each popup is created on the first click of its field and kept, so later clicks only show it
	 * again.
	 */
	PopupWindow projectPopup = null;

	PopupWindow buildingPopup = null;

	PopupWindow housePopup = null;

	PopupWindow ownerPopup = null;

	PopupWindow typePopup = null;

	ValueSelector applyDatePicker = null;

	ValueSelector beginDatePicker = null;

	ValueSelector endDatePicker = null;

	ValueSelector payDatePicker = null;

	private ListView projectListView;

	private ListView buildingListView;

	private ListView houseListView;

	private ListView ownerListView;

	private ListView typeListView;

	private SimpleAdapter projectAdapter;

	SimpleAdapter buildingAdapter;

	SimpleAdapter houseAdapter;

	private SimpleAdapter ownerAdapter;

	/**
	 * ManagementId of the default (first) project, set in initData.
	 */
	String managerId;

	private Button secondButton;

	private ListView approvalListView;

	private ApprovalAdapter approvalAdapter;

	private SimpleAdapter typeAdapter;

	DbHelper dbHelper;

	/**
	 * Child rows of the DecorationTypes, ClearWays and PayTypes entries in data_dict, ordered by
	 * Level; element 0 of each is the default choice.
	 */
	ArrayList<Map<String, String>> decorationTypes = null;

	ArrayList<Map<String, String>> clearWays = null;

	ArrayList<Map<String, String>> payTypes = null;

	/**
	 * Projects for every management id in preferences; projectAdapter wraps this list and the
	 * project popup never rebinds it.
	 */
	private ArrayList<Map<String, String>> projectList = null;

	/**
	 * Buildings of the first project and houses of the first building, loaded once in initData;
	 * the building and house popups wrap what these lists hold when first opened.
	 */
	ArrayList<Map<String, String>> buildingList = null;

	ArrayList<Map<String, String>> houseList = null;

	/**
	 * Owners of the current house as maps with "text", "id" and, when known, "phone"; parseOwners
	 * builds a new list on every successful reply.
	 */
	ArrayList<Map<String, String>> ownerList = null;

	/**
	 * Rebuilt by parseExecutors; the executor dialog's adapter wraps the list present when the
	 * dialog was first built.
	 */
	private ArrayList<Map<String, String>> executorList = null;

	ArrayList<Map<String, String>> typeList;

	private Button submitButton;

	/**
	 * Raw JSON reply to a create request, read by parseCreateResult; it must be set before that
	 * call, and null is reported as a failed request.
	 */
	String createResponse = null;

	String nickName = null;

	String userId = null;

	/**
	 * Id of the house the order is for: the first local house in initData, then the order's house
	 * in edit mode.
	 */
	String houseId = null;

	/**
	 * Applicant id, taken from the first owner in parseOwners or from the order in fillDetail.
	 */
	String customerId = null;

	/**
	 * Raw executor-list reply read by parseExecutors, with the same null-means-failure rule.
	 */
	String executorsResponse = null;

	String tempText = null;

	/**
	 * Selected dictionary row ids; defaults are element 0 of each dictionary list, and fillDetail
	 * replaces them with the order's values.
	 */
	String decorationTypeId = null;

	String clearWayId = null;

	String payTypeId = null;

	/**
	 * Id of the data_dict row whose text is '受理中', or the order's Status in edit mode; it stays
	 * null if no row matches.
	 */
	String statusId = null;

	/**
	 * Raw owner reply read by parseOwners; null shows a retry toast.
	 */
	String ownersResponse = null;

	/**
	 * These order ids are copied from the detail extra by parseOrderInfo and stay null for a new
	 * order.
	 */
	String formId = null;

	String nodeId = null;

	String orderType = null;

	String workId = null;

	String flowId = null;

	String orderId = null;

	/**
	 * Raw order-detail reply read by fillDetail; null shows a retry toast.
	 */
	String detailResponse = null;

	/**
	 * Starts as the signed-in user's id and becomes the order's SubmitterID in edit mode.
	 */
	String submitterId = null;

	String lastText = null;

	// Set while the default house's owners are loading in edit mode, so they do not replace the
	// order's own applicant.
	boolean keepOrderApplicant = false;

	LoadingHelper loadingHelper = null;

	/**
	 * Built once by showExecutorDialog and shown again on later requests.
	 */
	Dialog executorDialog = null;

	/**
	 * Day-only pattern used both to parse reply dates and to format them; assigned in initData
	 * before loadDetail can start.
	 */
	private SimpleDateFormat dateFormat = null;

	/**
	 * Created with the activity during construction, before onCreate runs.
	 */
	Handler handler = new WorkTypeEHandler(this);

	String remark;

	private ImageView backImage;

	private CheckBox checkBox;

	LinearLayout contentLayout;

	TextView decorationTypeText;

	TextView applyDateText;

	TextView beginDateText;

	TextView endDateText;

	TextView submitDateText;

	TextView payTypeText;

	TextView payDateText;

	private TextView submitterText;

	TextView clearWayText;

	TextView totalText;

	private TextView statusText;

	TextView projectText;

	TextView buildingText;

	TextView houseText;

	TextView typeText;

	EditText customerPhoneEt;

	EditText ownerContactEt;

	EditText decorationNameEt;

	EditText decorationNoEt;

	EditText ownerEt;

	EditText projectNameEt;

	EditText siteOwnerEt;

	EditText siteContractEt;

	EditText cashPledgeEt;

	EditText feeEt;

	EditText receiptNoEt;

	EditText contentEt;

	EditText applicantEt;

	EditText patrolCountEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_creat_work_type_e);
		initViews();
		initData();
		bindListeners();
	}

	/**
	 * Looks up every form view by id. The title shows the "name" extra when present and otherwise
	 * keeps the layout's text.
	 */
	private void initViews() {
		TextView view = (TextView) findViewById(R.id.util_title_tv);
		Intent intent = getIntent();
		if (intent.hasExtra("name")) {
			view.setText(intent.getStringExtra("name"));
		}
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
		checkBox = (CheckBox) findViewById(R.id.ocrm_creat_work_type_e_cb);
		contentLayout = (LinearLayout) findViewById(R.id.ocrm_creat_work_type_e_ll);
		applicantEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_tveta);
		projectText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvba);
		buildingText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvbb);
		houseText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvbc);
		applyDateText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvc);
		decorationTypeText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvd);
		beginDateText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tve);
		endDateText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvf);
		clearWayText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvg);
		submitterText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvh);
		submitDateText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvi);
		totalText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvj);
		payTypeText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvk);
		payDateText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvl);
		statusText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvm);
		customerPhoneEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_eta);
		decorationNameEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etb);
		decorationNoEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etc);
		ownerEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etd);
		ownerContactEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_ete);
		projectNameEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etf);
		cashPledgeEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etg);
		feeEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_eth);
		receiptNoEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_eti);
		contentEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etj);
		siteOwnerEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etk);
		siteContractEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etl);
		approvalListView = (ListView) findViewById(R.id.ocrm_creat_work_type_e_lv);
		submitButton = (Button) findViewById(R.id.ocrm_creat_work_type_e_btn);
		secondButton = (Button) findViewById(R.id.ocrm_creat_work_type_e_btn_a);
		typeText = (TextView) findViewById(R.id.ocrm_creat_work_type_e_tvn);
		patrolCountEt = (EditText) findViewById(R.id.ocrm_creat_work_type_e_etn);
	}

	/**
	 * Defaults follow a cascade: first project, then its first building, then that building's
	 * first house, then that house's owners. Each step runs only when the list before it is
	 * non-empty. Dictionary and status defaults come next, and parseOrderInfo is called last,
	 * after dateFormat exists.
	 */
	private void initData() {
		loadingHelper = new LoadingHelper(this);
		// These preferences supply the display name, the user id and the "manage" JSON array of
		// management entries.
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"user_info", Context.MODE_PRIVATE);
		nickName = sharedPreferences.getString("NickName", null);
		submitterText.setText(nickName);
		userId = sharedPreferences.getString("UserId", null);
		// Submitter defaults to the signed-in user; fillDetail replaces both the id and the name
		// in edit mode.
		submitterId = userId;
		dbHelper = new DbHelper(this);
		decorationTypes = dbHelper
				.queryDictList("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='DecorationTypes') order by Level");
		if (decorationTypes != null && decorationTypes.size() > 0) {
			decorationTypeText.setText(decorationTypes.get(0).get("text"));
			decorationTypeId = decorationTypes.get(0).get("id");
		}
		// If the stored "manage" value is not a JSON array, the exception is printed, jsonArray
		// stays null, and no project, building, house or owner defaults are set.
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(sharedPreferences.getString("manage", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonArray != null && jsonArray.length() > 0) {
			// Collects the Id field of every manage entry for the project query.
			String[] managerIds = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					managerIds[i] = jsonArray.getJSONObject(i).getString("Id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Builds a quoted, comma-separated IN list: ids A and B give 'A','B', and a single id
			// gives just 'A'.
			String where = "";
			for (int i = 0; i < managerIds.length; i++) {
				where += "'" + managerIds[i] + "'";
				if (i != managerIds.length - 1) {
					where += ",";
				}
			}
			String sql = "select ProjectId,ProjectName,ManagementId from project where ManagementId in("
					+ where + ")" + "order by ManagementID,ProjectName";
			projectList = dbHelper.queryProjects(sql, 0);
			// Each popup row shows the map's "text" value in sp_simple_list_item_1.
			projectAdapter = new SimpleAdapter(this, projectList,
					R.layout.sp_simple_list_item_1,
					new String[] { "text" },
					new int[] { R.id.sp_simple_list_item_1_tv });

			if (projectList != null && projectList.size() > 0) {
				// The first project is the default: its ManagementId and name are used, and its id
				// selects the buildings.
				managerId = projectList.get(0).get("managerId");
				projectText.setText(projectList.get(0).get("text"));
				// Buildings named '匿名楼' are left out of the choices.
				String buildingsql = "select BuildingName"
						+ ",BuildingInfoId from building where BuildingName!='匿名楼' and ProjectId='"
						+ projectList.get(0).get("id") + "'";
				buildingList = dbHelper.queryBuildings(buildingsql);
				if (buildingList != null && buildingList.size() > 0) {
					buildingText.setText(buildingList.get(0).get("text"));
					// Houses named '匿名房' are left out; only the first building's houses are loaded
					// here.
					String housesql = "select HouseInfoId,HouseName from house where HouseName!='匿名房'"
							+ "and BuildingInfoId='"
							+ buildingList.get(0).get("id") + "'";
					houseList = dbHelper.queryHouses(housesql);
					if (houseList != null && houseList.size() > 0) {
						houseId = houseList.get(0).get("id");
						houseText.setText(houseList.get(0).get("text"));
						loadingHelper.show();
						// This flag must be set before loadOwners starts, because parseOwners
						// reads it once and then clears it.
						keepOrderApplicant = getIntent().hasExtra("detail");
						loadOwners();
					}
				}
				// Projects are requested in the background only when at least one local project
				// exists, even if that project has no buildings.
				loadProjects();
			}
		}
		clearWays = dbHelper
				.queryDictList("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='ClearWays') order by Level");
		if (clearWays != null && clearWays.size() > 0) {
			clearWayId = clearWays.get(0).get("id");
			clearWayText.setText(clearWays.get(0).get("text"));
		}
		payTypes = dbHelper
				.queryDictList("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='PayTypes') order by Level");
		if (payTypes != null && payTypes.size() > 0) {
			payTypeId = payTypes.get(0).get("id");
			payTypeText.setText(payTypes.get(0).get("text"));
		}
		// The status label is shown only when a data_dict row with this text exists.
		statusId = dbHelper.queryString("select ID from data_dict where Text='受理中'");
		if (!CommonUtils.isEmpty(statusId)) {
			statusText.setText("受理中");
		}
		// Must be assigned before parseOrderInfo below, since fillDetail parses and formats every
		// date with it.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Intent intent = getIntent();
		// Edit mode: the order's ids are read from the extra and the full order is fetched on a
		// background thread.
		if (intent.hasExtra("detail")) {
			parseOrderInfo(intent.getStringExtra("detail"));
		}
	}

	/**
	 * Each listener object receives this activity; the five DatePickerHelper instances are not
	 * kept in fields.
	 */
	private void bindListeners() {
		backImage.setOnClickListener(new BackClickListener4(this));
		checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
		secondButton.setOnClickListener(new SecondButtonClickListener(this));
		projectText.setOnClickListener(new ProjectClickListener3(this));
		buildingText.setOnClickListener(new BuildingClickListener3(this));
		houseText.setOnClickListener(new HouseClickListener3(this));
		typeText.setOnClickListener(new TypeClickListener(this));
		decorationTypeText.setOnClickListener(new DecorationTypeClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener3(this));
		clearWayText.setOnClickListener(new ClearWayClickListener(this));
		payTypeText.setOnClickListener(new PayTypeClickListener(this));
		cashPledgeEt.setOnFocusChangeListener(new CashPledgeFocusListener(this));
		feeEt.setOnFocusChangeListener(new FeeFocusListener(this));
		new DatePickerHelper(this, applyDateText, false);
		new DatePickerHelper(this, beginDateText, false);
		new DatePickerHelper(this, endDateText, false);
		new DatePickerHelper(this, submitDateText, false);
		new DatePickerHelper(this, payDateText, false);
	}

	/**
	 * Builds the type popup on first use at typeText's width. A BitmapDrawable background plus
	 * outside-touchable lets a touch outside close it. If typeList is null on the first call, the
	 * list starts without an adapter.
	 */
	private void showTypePopup(View v) {
		if (typePopup == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.pop_util_listview_2, null);
			typeListView = (ListView) layout.findViewById(R.id.pop_util_lv);
			if (typeList != null) {
				typeAdapter = new SimpleAdapter(this,
						typeList,
						R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				typeListView.setAdapter(typeAdapter);
			}
			typePopup = new PopupWindow(v);
			typePopup.setWidth(typeText.getWidth());
			typePopup.setHeight(LayoutParams.WRAP_CONTENT);
			typePopup.setBackgroundDrawable(new BitmapDrawable());
			typePopup.setOutsideTouchable(true);
			typePopup.setFocusable(true);
			typePopup.setContentView(layout);
			typePopup.showAsDropDown(v, 0, 0);
			typeListView.setOnItemClickListener(new TypeItemClickListener(this));
		} else {
			// Rebinds typeAdapter on each show, so the popup shows whichever adapter the field
			// holds now.
			typeListView.setAdapter(typeAdapter);
			typePopup.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * Lets other classes in this package open the private type popup.
	 */
	static void openTypePopup(OcrmCreatWorkTypeEActivity activity, View view) {
		activity.showTypePopup(view);
	}

	/**
	 * Reads the order's ids from the detail JSON, then starts loadDetail. A missing key throws
	 * first, so the detail is never fetched and only the stack trace is printed.
	 */
	private void parseOrderInfo(String content) {
		JSONObject jobj;
		try {
			jobj = new JSONObject(content);
			if (jobj != null) {
				orderType = jobj.getString("OrderType");
				orderId = jobj.getString("Id");
				workId = jobj.getString("WorkId");
				flowId = jobj.getString("FlowId");
				nodeId = jobj.getString("NodeId");
				formId = jobj.getString("FId");
				loadDetail();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void loadDetail() {
		new Thread(new DetailLoader2(this)).start();
	}

	/**
	 * Copies the first item of the detail reply into the form. It throws JSONException to the
	 * caller when a required key is absent. Optional text fields are overwritten only when the
	 * reply value is non-empty, so blank values keep the defaults.
	 */
	final void fillDetail() throws JSONException {
		if (detailResponse != null) {
			JSONObject jsonObject = new JSONObject(detailResponse);
			if (jsonObject.getBoolean("Result")) {
				JSONArray jsonArray = jsonObject.getJSONObject("Data")
						.getJSONArray("Items");
				// Only the first item is used; an empty Items array throws here.
				JSONObject jobj = jsonArray.getJSONObject(0);
				projectText.setText(jobj.getString("ProjectName"));
				buildingText.setText(jobj.getString("BuildingName"));
				houseId = jobj.getString("HouseInfoId");
				houseText.setText(jobj.getString("HouseNum"));
				// A non-empty CustomerName replaces any applicant parseOwners has already written;
				// keepOrderApplicant stops a later owner reply from undoing it.
				if (!CommonUtils.isEmpty(jobj.getString("CustomerName"))) {
					applicantEt.setText(jobj.getString("CustomerName"));
				}
				customerId = jobj.getString("CustomerId");
				customerPhoneEt.setText(jobj
						.getString("CustomerPhoneNumber"));
				// Round-trips through the day pattern. Parse reads only the leading
				// year-month-day, so a value with a time part is shown as the day alone. An
				// unparsable value leaves the field unchanged.
				try {
					applyDateText.setText(dateFormat.format(dateFormat
							.parse(jobj.getString("ApplyDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!CommonUtils.isEmpty(jobj.getString("DecorationName"))) {
					decorationNameEt.setText(jobj.getString("DecorationName"));
				}
				if (!CommonUtils.isEmpty(jobj.getString("DecorationNo"))) {
					decorationNoEt.setText(jobj.getString("DecorationNo"));
				}
				if (!CommonUtils.isEmpty(jobj.getString("Owner"))) {
					ownerEt.setText(jobj.getString("Owner"));
				}
				if (!CommonUtils.isEmpty(jobj.getString("OwnerContact"))) {
					ownerContactEt.setText(jobj.getString("OwnerContact"));
				}
				projectNameEt.setText(jobj.getString("ProjectName"));
				decorationTypeId = jobj.getString("Type");
				// Dictionary ids from the reply are turned back into display text through the
				// local data_dict lookup.
				decorationTypeText.setText(dbHelper.getDictText(decorationTypeId));
				try {
					beginDateText.setText(dateFormat.format(dateFormat
							.parse(jobj.getString("BeginDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					endDateText.setText(dateFormat.format(dateFormat
							.parse(jobj.getString("EndDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!CommonUtils.isEmpty(jobj.getString("SiteOwner"))) {
					siteOwnerEt.setText(jobj.getString("SiteOwner"));
				}
				if (!CommonUtils.isEmpty(jobj.getString("SiteContract"))) {
					siteContractEt.setText(jobj.getString("SiteContract"));
				}
				clearWayId = jobj.getString("ClearWay");
				clearWayText.setText(dbHelper.getDictText(clearWayId));
				submitterId = jobj.getString("SubmitterID");
				submitterText.setText(jobj.getString("Submitter"));
				try {
					submitDateText.setText(dateFormat.format(dateFormat
							.parse(jobj.getString("SubmitDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!CommonUtils.isEmpty(jobj.getString("CashPledge"))) {
					cashPledgeEt.setText(jobj.getString("CashPledge"));
				}
				if (!CommonUtils.isEmpty(jobj.getString("Fee"))) {
					feeEt.setText(jobj.getString("Fee"));
				}
				if (!CommonUtils.isEmpty(jobj.getString("Total"))) {
					totalText.setText(jobj.getString("Total"));
				}
				if (!CommonUtils.isEmpty(jobj.getString("ReceiptNo"))) {
					receiptNoEt.setText(jobj.getString("ReceiptNo"));
				}
				// PayType is taken only when non-empty; otherwise the default first pay type
				// stays.
				if (!CommonUtils.isEmpty(jobj.getString("PayType"))) {
					payTypeId = jobj.getString("PayType");
					payTypeText.setText(dbHelper.getDictText(payTypeId));
				}
				patrolCountEt.setText(jobj.getString("PatrolCount"));
				try {
					payDateText.setText(dateFormat.format(dateFormat
							.parse(jobj.getString("PayDate"))));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				statusId = jobj.getString("Status");
				statusText.setText(dbHelper.getDictText(statusId));
				contentEt.setText(jobj.getString("Content"));
				
				// Approval history rows; an unparsable AppTime leaves that row's time unset.
				JSONArray approvals = jobj.getJSONArray("Approval");
				ArrayList<ApprovalItem> items = new ArrayList<ApprovalItem>();
				for (int i = 0; i < approvals.length(); i++) {
					JSONObject obj = approvals.getJSONObject(i);
					ApprovalItem item = new ApprovalItem();
					try {
						item.setTime(dateFormat.format(dateFormat.parse(obj.getString("AppTime"))));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					item.setApproverName(obj.getString("ApproverName"));
					item.setOpinion(obj.getString("Opinion"));
					items.add(item);
				}
				// With any history present, a row with only the current user's name and today's
				// date is appended, the list is made visible, and CommonUtils.setListViewHeight is
				// called on it. With no history the list is left as laid out.
				if (items.size() > 0) {
					approvalListView.setVisibility(View.VISIBLE);
					ApprovalItem item = new ApprovalItem();
					item.setApproverName(nickName);
					item.setTime(dateFormat.format(System.currentTimeMillis()));
					items.add(item);
					approvalAdapter = new ApprovalAdapter(this, items, false);
					approvalListView.setAdapter(approvalAdapter);
					CommonUtils.setListViewHeight(approvalListView);
				}
				
			} else {
				CommonUtils
						.showToast(this, jsonObject.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "装修申报内容获取失败，稍后重试");
		}
	}

	/**
	 * Same build-once pattern as the other popups, anchored to v but sized to applicantEt's width;
	 * later shows rebind ownerAdapter.
	 */
	private void showOwnerPopup(View v) {
		if (ownerPopup == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.pop_util_listview_2, null);
			ownerListView = (ListView) layout.findViewById(R.id.pop_util_lv);
			if (ownerList != null) {
				ownerAdapter = new SimpleAdapter(this,
						ownerList,
						R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				ownerListView.setAdapter(ownerAdapter);
			}
			ownerPopup = new PopupWindow(v);
			ownerPopup.setWidth(applicantEt.getWidth());
			ownerPopup.setHeight(LayoutParams.WRAP_CONTENT);
			ownerPopup.setBackgroundDrawable(new BitmapDrawable());
			ownerPopup.setOutsideTouchable(true);
			ownerPopup.setFocusable(true);
			ownerPopup.setContentView(layout);
			ownerPopup.showAsDropDown(v, 0, 0);
			ownerListView
					.setOnItemClickListener(new OwnerItemClickListener2(this));
		} else {
			ownerListView.setAdapter(ownerAdapter);
			ownerPopup.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * Lets other classes in this package open the private owner popup.
	 */
	static void openOwnerPopup(OcrmCreatWorkTypeEActivity activity, View view) {
		activity.showOwnerPopup(view);
	}

	/**
	 * Starts ApplicantsLoader on a new thread; nothing here waits for it.
	 */
	final void loadApplicants() {
		new Thread(new ApplicantsLoader(this)).start();
	}

	/**
	 * Turns the owner reply into ownerList maps. The first owner becomes the applicant, with name
	 * and phone, unless keepOrderApplicant was set.
	 */
	final void parseOwners() throws JSONException {
		// The flag is cleared before any parsing, so every later reply fills the applicant again,
		// even if this one fails or throws.
		boolean keepApplicant = keepOrderApplicant;
		keepOrderApplicant = false;
		if (ownersResponse != null) {
			JSONObject jsonObject = new JSONObject(ownersResponse);
			if (jsonObject.getBoolean("Result")) {
				JSONArray jsonArray = jsonObject.getJSONObject("Data")
						.getJSONArray("Items");
				ownerList = new ArrayList<Map<String, String>>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jobj = jsonArray.getJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					map.put("text", jobj.getString("OwnerName"));
					map.put("id", jobj.getString("OwnerId"));
					JSONArray phoneArray = jobj.getJSONArray("OwnerPhones");
					// Only the first phone is kept; an owner with no phones has no "phone" key.
					if (phoneArray.length() > 0) {
						map.put("phone", phoneArray.getString(0));
					}
					ownerList.add(map);
				}
				// Example: in edit mode with two owners, ownerList gets both, but the applicant
				// and phone stay as the order set them.
				if (ownerList.size() > 0 && !keepApplicant) {
					customerId = ownerList.get(0).get("id");
					applicantEt.setText(ownerList.get(0).get("text"));
					customerPhoneEt.setText(ownerList.get(0).get("phone"));
				}
			} else {
				CommonUtils
						.showToast(this, jsonObject.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this,
					"获取申报人失败，稍后重试");
		}
	}

	// Returns true when a field is missing or invalid, after showing the reason.
	final boolean validateInput() {
		// Checks run in form order and stop at the first failure, which shows one toast. The
		// optional phone fields are checked only when filled. Only the last branch sets false, so
		// an empty patrol count also fails with the must-be-a-number message.
		boolean result = true;
		if (CommonUtils.isEmpty(projectText.getText().toString())) {
			CommonUtils.showToast(this, "物业项目不能为空");
		} else if (CommonUtils.isEmpty(buildingText.getText().toString())) {
			CommonUtils.showToast(this, "建筑结构不能为空");
		} else if (CommonUtils.isEmpty(houseText.getText().toString())) {
			CommonUtils.showToast(this, "房号不能为空");
		} else if (CommonUtils.isEmpty(applicantEt.getText().toString())) {
			CommonUtils.showToast(this, "申报人不能为空");
		} else if (!CommonUtils.isPhoneNumber(customerPhoneEt
				.getText().toString())) {
			CommonUtils.showToast(this, "联系电话不正确");
		} else if (CommonUtils.isEmpty(projectNameEt.getText()
				.toString())) {
			CommonUtils.showToast(this, "装修项目名称不能为空");
		} else if (!CommonUtils.isEmpty(ownerContactEt.getText()
				.toString())
				&& !CommonUtils.isPhoneNumber(ownerContactEt.getText()
						.toString())) {
			CommonUtils.showToast(this, "单位负责人电话不正确");
		} else if (CommonUtils.isEmpty(beginDateText.getText()
				.toString())) {
			CommonUtils.showToast(this, "施工开始日期不能为空");
		} else if (CommonUtils.isEmpty(endDateText.getText().toString())) {
			CommonUtils.showToast(this, "施工结束日期不能为空");
		} else if (!CommonUtils.isEmpty(siteContractEt.getText()
				.toString())
				&& !CommonUtils.isPhoneNumber(siteContractEt.getText()
						.toString())) {
			CommonUtils.showToast(this, "装修现场负责人电话不正确");
		} else if (CommonUtils.isEmpty(contentEt.getText().toString())) {
			CommonUtils.showToast(this, "装修内容不能为空");
		} else if (!CommonUtils.isEmpty(patrolCountEt.getText().toString())
				&& CommonUtils.isNumeric(patrolCountEt.getText()
						.toString())) {
			// Example: with every earlier field valid, a patrol count of "3" returns false
			// (valid). An empty count, or one isNumeric rejects, falls to the else branch and
			// returns true.
			result = false;
		} else {
			CommonUtils.showToast(this, "巡查频率必须是数字");
		}
		return result;
	}

	/**
	 * Starts ProjectsLoader on a new thread; initData calls it only when a local project exists.
	 */
	final void loadProjects() {
		new Thread(new ProjectsLoader(this)).start();
	}

	/**
	 * Builds executorList from each item's NickName and ID and opens the executor dialog only when
	 * at least one executor came back. An empty list, a false Result or a null reply each end in a
	 * toast.
	 */
	final void parseExecutors() throws JSONException {
		if (executorsResponse != null) {
			JSONObject jsonObject = new JSONObject(executorsResponse);
			if (jsonObject.getBoolean("Result")) {
				JSONArray jsonArray = jsonObject.getJSONObject("Data")
						.getJSONArray("Items");
				executorList = new ArrayList<Map<String, String>>();
				for (int i = 0; i < jsonArray.length(); i++) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("text", jsonArray.getJSONObject(i)
							.getString("NickName"));
					map.put("id", jsonArray.getJSONObject(i).getString("ID"));
					executorList.add(map);
				}
				if (executorList.size() == 0) {
					CommonUtils.showToast(this,
							"数据返回为空，无法获取执行人");
				} else {
					showExecutorDialog();
				}
			} else {
				CommonUtils
						.showToast(this, jsonObject.getString("Message"));
			}
		} else {
			CommonUtils
					.showToast(this, "获取分配人员列表失败，稍后重试");
		}
	}

	/**
	 * The dialog is built once. show() runs before setContentView so the dialog's own layout is in
	 * place before the list layout replaces it. Later calls reshow it with its original adapter.
	 */
	private void showExecutorDialog() {
		if (executorDialog == null) {
			executorDialog = new AlertDialog.Builder(this).create();
			executorDialog.show();
			Window window = executorDialog.getWindow();
			window.setContentView(R.layout.dialog_util_listview);
			ListView executorListView = (ListView) window
					.findViewById(R.id.dialog_util_lv);
			SimpleAdapter executorAdapter = new SimpleAdapter(this,
					executorList, R.layout.dialog_simple_list_item_1,
					new String[] { "text" },
					new int[] { R.id.dialog_simple_list_item_1_tv });
			executorListView.setAdapter(executorAdapter);
			executorListView
					.setOnItemClickListener(new ExecutorItemClickListener2(this));
		} else {
			executorDialog.show();
		}
	}

	/**
	 * A true Result shows a toast and finishes the activity. Otherwise the reply's Message, or a
	 * retry text for a null reply, is shown and the form stays open.
	 */
	final void parseCreateResult() throws JSONException {
		if (createResponse != null) {
			JSONObject jsonObject = new JSONObject(createResponse);
			if (jsonObject.getBoolean("Result")) {
				CommonUtils.showToast(this, "创建成功");
				finish();
			} else {
				CommonUtils
						.showToast(this, jsonObject.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, "创建请求失败稍后重试！");
		}
	}

	/**
	 * Package-visible; same build-once pattern, and later shows rebind buildingAdapter, so
	 * whichever adapter the field now holds is displayed.
	 */
	final void showBuildingPopup(View v) {
		if (buildingPopup == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.pop_util_listview_2, null);
			buildingListView = (ListView) layout.findViewById(R.id.pop_util_lv);
			if (buildingList != null) {
				buildingAdapter = new SimpleAdapter(this,
						buildingList,
						R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				buildingListView.setAdapter(buildingAdapter);
			}
			buildingPopup = new PopupWindow(v);
			buildingPopup.setWidth(buildingText.getWidth());
			buildingPopup.setHeight(LayoutParams.WRAP_CONTENT);
			buildingPopup.setBackgroundDrawable(new BitmapDrawable());
			buildingPopup.setOutsideTouchable(true);
			buildingPopup.setFocusable(true);
			buildingPopup.setContentView(layout);
			buildingPopup.showAsDropDown(v, 0, 0);
			buildingListView
					.setOnItemClickListener(new BuildingItemClickListener2(this));
		} else {
			buildingListView.setAdapter(buildingAdapter);
			buildingPopup.showAsDropDown(v, 0, 0);
		}

	}

	/**
	 * Unlike the other popups, projectAdapter is bound only when the popup is first built.
	 */
	final void showProjectPopup(View v) {
		if (projectPopup == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.pop_util_listview_2, null);
			projectListView = (ListView) layout.findViewById(R.id.pop_util_lv);
			projectListView.setAdapter(projectAdapter);
			projectPopup = new PopupWindow(v);
			projectPopup.setWidth(projectText.getWidth());
			projectPopup.setHeight(LayoutParams.WRAP_CONTENT);
			projectPopup.setBackgroundDrawable(new BitmapDrawable());
			projectPopup.setOutsideTouchable(true);
			projectPopup.setFocusable(true);
			projectPopup.setContentView(layout);
			projectPopup.showAsDropDown(v, 0, 0);
			projectListView.setOnItemClickListener(new ProjectItemClickListener2(
					this));
		} else {
			projectPopup.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * Package-visible; same build-once pattern, and later shows rebind houseAdapter.
	 */
	final void showHousePopup(View v) {
		if (housePopup == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.pop_util_listview_2, null);
			houseListView = (ListView) layout.findViewById(R.id.pop_util_lv);
			if (houseList != null) {
				houseAdapter = new SimpleAdapter(this,
						houseList,
						R.layout.sp_simple_list_item_1,
						new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				houseListView.setAdapter(houseAdapter);
			}
			housePopup = new PopupWindow(v);
			housePopup.setWidth(houseText.getWidth());
			housePopup.setHeight(LayoutParams.WRAP_CONTENT);
			housePopup.setBackgroundDrawable(new BitmapDrawable());
			housePopup.setOutsideTouchable(true);
			housePopup.setFocusable(true);
			housePopup.setContentView(layout);
			housePopup.showAsDropDown(v, 0, 0);
			houseListView.setOnItemClickListener(new HouseItemClickListener2(this));
		} else {
			houseListView.setAdapter(houseAdapter);
			housePopup.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * Starts OwnersLoader on a new thread; initData shows loadingHelper and sets
	 * keepOrderApplicant before calling it.
	 */
	final void loadOwners() {
		new Thread(new OwnersLoader(this)).start();
	}

	/**
	 * Starts ExecutorsLoader on a new thread; parseExecutors expects executorsResponse to be set
	 * before it runs.
	 */
	final void loadExecutors() {
		new Thread(new ExecutorsLoader(this)).start();
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
