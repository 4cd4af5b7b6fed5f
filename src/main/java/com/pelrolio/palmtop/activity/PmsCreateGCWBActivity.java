/*
 * Builds the form for creating a repair work order from selected inspection questions. onCreate
 * binds the views, fills them either from a "Maintenance" JSON record in the intent or from fresh
 * lookups, and then wires the listeners. Lookups run on background threads through the LoadTask
 * runnables. The handle methods turn the response strings held in the matching Json fields into
 * spinner data, dismiss the shared loading dialog, and show a toast when a response is null or
 * reports failure. The question and attachment screens report back through onActivityResult, which
 * updates presJson, attachments and imagePaths; checkInput and buildAttachmentJson prepare a save.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.LogUtil;
import com.pelrolio.palmtop.activity.v2.model.AttachFile;
import com.pelrolio.palmtop.view.SpinnerTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PmsCreateGCWBActivity extends BaseActivity {

	private ImageView backIv;
	private Button attachButton;
	private Button commitButton;

	/**
	 * 物业项目
	 */
	SpinnerTextView projectSpinner;
	/**
	 * 已选择问题
	 */
	TextView questionCountText;
	/**
	 * 报修地址
	 */
	EditText repairAddressEdit;
	/**
	 * 物业方负责人
	 */
	SpinnerTextView principalSpinner;
	/**
	 * 物业方负责人联系电话
	 */
	EditText principalPhoneEdit;
	/**
	 * 跟进人
	 */
	SpinnerTextView followUpSpinner;
	/**
	 * 建设方单位通知
	 */
	CheckBox informConstructionCheckBox;
	/**
	 * 建设方单位通知布局
	 */
	LinearLayout jsUnitLayout;
	/**
	 * 建设单位施工单位
	 */
	SpinnerTextView jsUnitSpinner;
	/**
	 * 建设单位接收人
	 */
	SpinnerTextView acceptManSpinner;
	/**
	 * 建设单位接收人联系电话
	 */
	EditText acceptManPhoneEdit;
	/**
	 * 保修方单位
	 */
	SpinnerTextView warrantyUnitSpinner;
	/**
	 * 保修方责任人
	 */
	SpinnerTextView warrantyUserSpinner;
	/**
	 * 保修方责任人联系电话
	 */
	EditText warrantyUserPhoneEdit;
	/**
	 * 问题描述
	 */
	EditText questionDescEdit;

	/**
	 * 问题列表
	 */
	private RelativeLayout questionLayout;

	/**
	 * Created in the constructor with this activity, so it exists before onCreate runs.
	 */
	Handler handler;
	// 项目列表
	private List projectList;

	LoadingHelper loadingDialog = null;

	/**
	 * 上一个界面传来的维修记录
	 */
	JSONObject maintenanceJson = new JSONObject();
	/**
	 * 选中问题的 集合
	 */
	String presJson;
	/**
	 * Local image paths. Their count is added to the attachment button label, they are handed to
	 * ImageUploadTask, and a request code 2 result replaces the whole list.
	 */
	List imagePaths = new ArrayList();
	/**
	 * AttachFile entries. loadAttachments replaces them with already uploaded files, and a request
	 * code 2 result replaces them with the returned list.
	 */
	List attachments = new ArrayList();

	/**
	 * When it is non-null, its objects are copied unchanged to the front of the array that
	 * buildAttachmentJson returns.
	 */
	JSONArray existingFiles;// 已有的附件

	/**
	 * When non-empty, this takes precedence over the PMSPreChecks array in maintenanceJson as the
	 * source of the total question count.
	 */
	String preCheckJson;// 问题列表的结果
	/**
	 * Each handle method treats a null string here and in the fields below as a network error.
	 * Otherwise it expects an object with Result, Data and Message.
	 */
	String userListJson;// 联系人列表的结果
	String jsUnitListJson;// 建设单位列表的结果
	String acceptManListJson;// 建设单位联系人 的结果
	String warrantyUnitListJson;// 保修单位列表的结果
	String warrantyUserListJson;// 保修单位联系人列表的结果
	/**
	 * Read by handleSaveResult, which closes the activity only when Result is true.
	 */
	String saveResultJson;

	public PmsCreateGCWBActivity() {
		// Each listener and load task also receives this activity, so handler, tasks and listeners
		// all work on the same fields.
		handler = new ActivityHandler5(this);
	}

	/**
	 * Must run before initData and bindListeners, because both dereference the view fields
	 * assigned here.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
				.setText(R.string.tv_gcwb);
		backIv = (ImageView) findViewById(R.id.util_title_back_iv);
		backIv.setVisibility(View.VISIBLE);
		projectSpinner = (SpinnerTextView) findViewById(R.id.stv_property_project);

		questionLayout = (RelativeLayout) findViewById(R.id.layout_question_list);
		questionCountText = (TextView) findViewById(R.id.tv_question_count);
		repairAddressEdit = (EditText) findViewById(R.id.et_repair_address);
		principalSpinner = (SpinnerTextView) findViewById(R.id.stv_project_principal);
		principalPhoneEdit = (EditText) findViewById(R.id.et_project_principal_link_num);
		followUpSpinner = (SpinnerTextView) findViewById(R.id.stv_follow_up_person);

		jsUnitSpinner = (SpinnerTextView) findViewById(R.id.stv_js_unit);
		acceptManSpinner = (SpinnerTextView) findViewById(R.id.stv_js_unit_accept_man);
		acceptManPhoneEdit = (EditText) findViewById(R.id.et_js_unit_accept_man_link_num);

		jsUnitLayout = (LinearLayout) findViewById(R.id.linear_js_unit);
		warrantyUnitSpinner = (SpinnerTextView) findViewById(R.id.stv_warranty_unit);
		warrantyUserSpinner = (SpinnerTextView) findViewById(R.id.stv_warranty_unit_user);
		warrantyUserPhoneEdit = (EditText) findViewById(R.id.et_stv_warranty_unit_user_link_num);
		questionDescEdit = (EditText) findViewById(R.id.et_question_desc);
		informConstructionCheckBox = (CheckBox) findViewById(R.id.cb_inform_construction_unit);
		commitButton = (Button) findViewById(R.id.btn_commit);
		attachButton = (Button) findViewById(R.id.btn_attach);
	}

	/**
	 * 加载附件数据
	 * 
	 * @param intent
	 */
	private void loadAttachments(Intent intent) {
		// Holds a JSON array of already uploaded files. An empty value leaves attachments
		// untouched, so earlier entries are kept.
		String attachFile = intent.getStringExtra("attachFile");
		if (!CommonUtils.isEmpty(attachFile)) {
			try {
				JSONArray arrayJson = new JSONArray(attachFile);
				// The label count is server files plus local paths. For example, two entries in
				// attachFile and one path in imagePaths give "(3)" after the accessory text.
				attachButton.setText(getResources().getString(R.string.accessory) + "("
						+ (arrayJson.length() + imagePaths.size()) + ")");

				// Entries are replaced, not merged, so any previous selection is dropped once a
				// non-empty attachFile arrives.
				attachments.clear();
				for (int i = 0; i < arrayJson.length(); i++) {
					AttachFile thisAttach = new AttachFile();
					thisAttach.id = arrayJson.getJSONObject(i).getString(
							"ID");
					thisAttach.name = arrayJson.getJSONObject(i).getString(
							"Name");
					thisAttach.fileUrl = arrayJson.getJSONObject(i).getString(
							"FileUrl");
					thisAttach.attachType = arrayJson.getJSONObject(i).getString(
							"AttachType");
					// Marks the entry as already on the server, unlike images that are still local
					// paths.
					thisAttach.uploaded = true;
					attachments.add(thisAttach);
				}
			} catch (JSONException e) {
				// A bad entry stops the loop, and the entries parsed before it stay in
				// attachments.
				e.printStackTrace();
			}
		}
		LogUtil.log(attachFile);
	}

	private void initData() {
		Intent intent = getIntent();
		// The presence of this extra chooses the mode: an empty value starts a new order, and a
		// JSON record prefills the form.
		String jsonStr = intent.getStringExtra("Maintenance");
		// 没有传入维修记录
		if (CommonUtils.isEmpty(jsonStr)) {
			// A cached project list from BaseActivity is shown at once with its first item
			// selected, and loadProjects then fetches a fresh list in the background.
			projectList = getProjectList();
			if (projectList != null) {
				projectSpinner.setDataSource(projectList);
				projectSpinner.selectItem(0);
			}
			loadProjects();
			// The count label shows fixed text until question data arrives and updateQuestionCount
			// rewrites it.
			questionCountText.setText("\u6b63\u5728\u52a0\u8f7d\u95ee\u9898...");
		} else {
			// getString and getBoolean throw on a missing key. The catch below then stops the
			// prefill, and every later field keeps its layout default.
			try {
				// 传入了维修记录
				maintenanceJson = new JSONObject(jsonStr);
				// 项目
				projectSpinner.setSelectItem(maintenanceJson
						.getString("OwnerUnitID"), maintenanceJson
						.getString("OwnerUnitName"));
				// 问题数量
				updateQuestionCount();
				// 报修地址
				repairAddressEdit.setText(maintenanceJson
						.getString("Address"));
				// 负责人
				principalSpinner.setSelectItem(maintenanceJson
						.getString("ContactID"), maintenanceJson
						.getString("Contact"));
				principalPhoneEdit.setText(maintenanceJson
						.getString("ContactPhone"));
				// 跟进人
				followUpSpinner.setSelectItem(maintenanceJson
						.getString("FollowerID"), maintenanceJson
						.getString("Follower"));
				// 是否显示建设方单位信息
				if (maintenanceJson.getBoolean("ConstructionNotice")) {
					// When ConstructionNotice is true, the unit section is shown and filled, and
					// the checkbox keeps the state it has from the layout.
					jsUnitLayout.setVisibility(View.VISIBLE);
					jsUnitSpinner.setSelectItem(
									maintenanceJson.getString("MaConUnitID"),
									maintenanceJson.getString("MaConUnitName"));
					acceptManSpinner.setSelectItem(
									maintenanceJson.getString("ConAccepterID"),
									maintenanceJson.getString("ConAccepter"));
					acceptManPhoneEdit.setText(CommonUtils
							.formatText(maintenanceJson
									.getString("ConAccepterPhone")));
				} else {
					// Unchecking the box here keeps the checkbox consistent with the hidden unit
					// section.
					informConstructionCheckBox.setChecked(false);
					jsUnitLayout.setVisibility(View.GONE);
				}
				questionDescEdit.setText(CommonUtils
						.formatText(maintenanceJson.getString("Remark")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// One dialog covers the three loads started below. Every handle method dismisses it if it
		// is showing, so the first response to arrive closes it.
		loadingDialog = new LoadingHelper(this);
		loadingDialog.show();
		loadUserList();
		loadJsUnitList();
		loadWarrantyUnitList();
	}

	private void bindListeners() {
		// Every listener is given this activity so it can call the package-level methods and read
		// the fields.
		backIv.setOnClickListener(new BackClickListener11(this));

		projectSpinner.setOnItemClickListener(new ProjectItemClickListener5(this));
		questionLayout.setOnClickListener(new QuestionLayoutClickListener(this));
		principalSpinner.setOnItemClickListener(new PrincipalItemClickListener(this));
		jsUnitSpinner.setOnItemClickListener(new JsUnitItemClickListener(this));
		acceptManSpinner.setOnItemClickListener(new AcceptManItemClickListener(this));
		warrantyUnitSpinner.setOnItemClickListener(new WarrantyUnitItemClickListener(this));
		warrantyUserSpinner.setOnItemClickListener(new WarrantyUserItemClickListener(this));
		commitButton.setOnClickListener(new CommitClickListener2(this));
		attachButton.setOnClickListener(new AttachClickListener(this));
		informConstructionCheckBox
				.setOnCheckedChangeListener(new InformCheckListener(this)
 );
	}

	final void loadProjects() {

		// Runs ProjectLoadTask2 on a new thread each time it is called. Nothing here prevents
		// overlapping loads.
		new Thread(new ProjectLoadTask2(this)).start();
	}

	/**
	 * Checks the required fields in order: project, at least one question, address, principal.
	 * Only the first failure shows a toast. For example, a selected project with presJson "[]"
	 * shows the question toast and returns false.
	 */
	final boolean checkInput() {
		boolean flag = false;
		// 校验必填项
		try {
			if (CommonUtils.isEmpty(projectSpinner
					.getSelectValue())) {
				CommonUtils.showToast(this, "\u7269\u4e1a\u9879\u76ee\u4e0d\u80fd\u4e3a\u7a7a");
			} else if (CommonUtils.isEmpty(presJson)
					|| new JSONArray(presJson).length() == 0) {
				CommonUtils.showToast(this, "\u95ee\u9898\u81f3\u5c11\u6709\u4e00\u6761");
			} else if (CommonUtils.isEmpty(repairAddressEdit.getText()
					.toString())) {
				CommonUtils.showToast(this, "\u8bf7\u4fee\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
			} else if (CommonUtils.isEmpty(principalSpinner
					.getSelectValue())) {
				CommonUtils.showToast(this, "\u7269\u4e1a\u65b9\u8d1f\u8d23\u4eba\u4e0d\u80fd\u4e3a\u7a7a");
			} else {
				flag = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// presJson that is not a valid JSON array ends up here. The user gets a toast and the
			// method returns false.
			CommonUtils.showToast(this, "\u8bf7\u91cd\u65b0\u9009\u62e9\u95ee\u9898");
		}
		return flag;
	}

	final void loadUserList() {
		new Thread(new UserLoadTask(this)).start();
	}

	final void loadWarrantyUnitList() {
		new Thread(new WarrantyUnitLoadTask(this)).start();
	}

	final void loadJsUnitList() {
		new Thread(new JsUnitLoadTask(this)).start();
	}

	/**
	 * The accept-man and warranty-user lists are not loaded in initData. These two methods load
	 * them only when called.
	 */
	final void loadAcceptManList() {
		new Thread(new AcceptManLoadTask(this)).start();
	}

	final void loadWarrantyUserList() {
		new Thread(new WarrantyUserLoadTask(this)).start();
	}

	final void uploadAttachments() {
		// Gives ImageUploadTask the current login user and the local paths. Results come back
		// through UploadCallback, and execute runs with an empty argument array.
		ImageUploadTask imageUploadTask = new ImageUploadTask(this,
				new UploadCallback(this), getLoginUserId(), imagePaths);
		imageUploadTask.execute(new String[0]);
	}

	final void commitQuestions() {
		new Thread(new CommitTask(this)).start();
	}

	/**
	 * Existing files come first, then one {"FileGuid": id} object per attachment. For example, two
	 * existing files and one attachment give three elements, and the last holds only the
	 * attachment id.
	 */
	final JSONArray buildAttachmentJson() {
		JSONArray array = new JSONArray();
		try {
			if (existingFiles != null && existingFiles.length() > 0) {
				for (int i = 0; i < existingFiles.length(); i++) {
					// Putting at index length() appends, so the order of the source entries is
					// kept.
					array.put(array.length(), existingFiles
							.getJSONObject(i));
				}
			}
			if (attachments != null && attachments.size() > 0) {
				for (int i = 0; i < attachments.size(); i++) {
					JSONObject temp = new JSONObject();
					temp.put("FileGuid",
							((AttachFile) attachments.get(i)).id);
					array.put(array.length(), temp);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * The total comes from preCheckJson when it is present, else from PMSPreChecks in
	 * maintenanceJson. The selected count is the length of presJson. For example, Data with five
	 * items and presJson ["a","b"] give a selected count of 2 and a total of 5.
	 */
	final void updateQuestionCount() {
		int preCheckLength = 0;
		int selectPreCheckLength = 0;
		try {
			// maintenanceJson starts as an empty object. In new-order mode, before questions load,
			// both tests hold, so this branch runs.
			if ((CommonUtils.isEmpty(preCheckJson))
					&& (maintenanceJson.isNull("PMSPreChecks"))) {
				preCheckLength = 0;
				questionCountText.setText("\u52a0\u8f7d\u5931\u8d25,\u70b9\u51fb\u70b9\u51fb\u91cd\u65b0\u52a0\u8f7d");

			} else if (CommonUtils.isEmpty(preCheckJson)) {
				JSONArray jsonArray = maintenanceJson
						.getJSONArray("PMSPreChecks");
				preCheckLength = jsonArray.length();
			} else {
				JSONObject updateJson = new JSONObject(preCheckJson);
				// A response with Result false counts as zero questions, not as an error.
				if (updateJson.getBoolean("Result")) {
					JSONArray jsonArray = updateJson.getJSONArray("Data");
					preCheckLength = jsonArray.length();
				} else {
					preCheckLength = 0;
				}
			}
			if (!CommonUtils.isEmpty(presJson)) {
				JSONArray pres = new JSONArray(presJson);
				selectPreCheckLength = pres.length();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Every path that does not throw ends here, so the final text always uses the two
		// counters, which are zero when parsing failed.
		questionCountText.setText("\u5df2\u9009\u62e9" + selectPreCheckLength + "\u4e2a, \u5171"
				+ preCheckLength + "\u4e2a,\u70b9\u51fb\u4fee\u6539");
	}

	/**
	 * The dialog is dismissed first so it never stays up after a save. The server's Message is
	 * shown on both success and failure, and the activity finishes only on success.
	 */
	final void handleSaveResult() throws JSONException {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();

		}
		if (saveResultJson != null) {
			JSONObject json = new JSONObject(saveResultJson);
			if (json.getBoolean("Result")) {
				CommonUtils.showToast(this, json.getString("Message"));
				finish();
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, getResources().getString(
					R.string.network_error));
		}
	}

	/**
	 * Builds maps with id, text and CellPhone keys from ID, Nickname and CellPhone. The phone is
	 * stored in the map so a selection can fill the phone field.
	 */
	final void handleUserList() throws JSONException {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (userListJson != null) {
			JSONObject json = new JSONObject(userListJson);
			List aList = new ArrayList();
			if (json.getBoolean("Result")) {
				JSONArray jsonArray = json.getJSONArray("Data");

				LogUtil.log("user size ="
						+ jsonArray.length());
				for (int i = 0; i < jsonArray.length(); i++) {
					Map map = new HashMap();
					map.put("id",
							jsonArray.getJSONObject(i).getString("ID"));
					map.put("text", jsonArray.getJSONObject(i).getString(
							"Nickname"));
					map.put("CellPhone", jsonArray.getJSONObject(i).getString(
							"CellPhone"));

					aList.add(map);
				}
				// The principal and follow-up spinners share one list instance.
				principalSpinner.setDataSource(aList);
				followUpSpinner.setDataSource(aList);
				// This runs only when no principal is selected, as in new-order mode. It picks the
				// first user and copies that user's phone. A principal prefilled from the
				// Maintenance record is kept.
				if (CommonUtils.isEmpty(principalSpinner
						.getSelectValue())) {
					principalSpinner.selectItem(0);
					principalPhoneEdit
							.setText((CharSequence) principalSpinner
									.getItem(0).get("CellPhone"));
				}
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, getString(R.string.network_error));
		}
	}

	/**
	 * Maps the units' Name and Telephone onto the same text and CellPhone keys, so every spinner
	 * reads one map shape.
	 */
	final void handleJsUnitList() throws JSONException {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (jsUnitListJson != null) {
			JSONObject json = new JSONObject(jsUnitListJson);
			List aList = new ArrayList();
			if (json.getBoolean("Result")) {
				JSONArray jsonArray = json.getJSONArray("Data");

				for (int i = 0; i < jsonArray.length(); i++) {
					Map map = new HashMap();
					map.put("id",
							jsonArray.getJSONObject(i).getString("ID"));
					map.put("text",
							jsonArray.getJSONObject(i).getString("Name"));
					map.put("CellPhone",
							jsonArray.getJSONObject(i).getString("Telephone"));
					aList.add(map);
				}
				jsUnitSpinner.setDataSource(aList);
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, getString(R.string.network_error));
		}
	}

	/**
	 * Contacts are keyed by UserID here, not by the ID key that the user list uses.
	 */
	final void handleAcceptManList() throws JSONException {

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (acceptManListJson != null) {
			JSONObject json = new JSONObject(acceptManListJson);
			List aList = new ArrayList();
			if (json.getBoolean("Result")) {
				JSONArray jsonArray = json.getJSONArray("Data");

				for (int i = 0; i < jsonArray.length(); i++) {
					Map map = new HashMap();
					map.put("id",
							jsonArray.getJSONObject(i).getString("UserID"));
					map.put("text", jsonArray.getJSONObject(i).getString(
							"Nickname"));
					map.put("CellPhone", jsonArray.getJSONObject(i).getString(
							"CellPhone"));
					aList.add(map);
				}

				acceptManSpinner.setDataSource(aList);
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {

			CommonUtils.showToast(this, getString(R.string.network_error));
		}
	}

	final void handleWarrantyUserList() throws JSONException {

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (warrantyUserListJson != null) {
			JSONObject json = new JSONObject(warrantyUserListJson);
			List aList = new ArrayList();
			if (json.getBoolean("Result")) {
				JSONArray jsonArray = json.getJSONArray("Data");

				for (int i = 0; i < jsonArray.length(); i++) {
					Map map = new HashMap();
					map.put("id",
							jsonArray.getJSONObject(i).getString("UserID"));
					map.put("text", jsonArray.getJSONObject(i).getString(
							"Nickname"));
					map.put("CellPhone", jsonArray.getJSONObject(i).getString(
							"CellPhone"));
					aList.add(map);
				}

				warrantyUserSpinner.setDataSource(aList);
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(this, getString(R.string.network_error));
		}
	}

	/**
	 * Uses the same field mapping as handleJsUnitList, but fills the warranty unit spinner.
	 */
	final void handleWarrantyUnitList() throws JSONException {

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (warrantyUnitListJson != null) {
			JSONObject json = new JSONObject(warrantyUnitListJson);
			List aList = new ArrayList();
			if (json.getBoolean("Result")) {
				JSONArray jsonArray = json.getJSONArray("Data");

				for (int i = 0; i < jsonArray.length(); i++) {
					Map map = new HashMap();
					map.put("id",
							jsonArray.getJSONObject(i).getString("ID"));
					map.put("text",
							jsonArray.getJSONObject(i).getString("Name"));
					map.put("CellPhone",
							jsonArray.getJSONObject(i).getString("Telephone"));
					aList.add(map);
				}
				warrantyUnitSpinner.setDataSource(aList);
			} else {
				CommonUtils.showToast(this, json.getString("Message"));
			}
		} else {

			CommonUtils.showToast(this, getString(R.string.network_error));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 returns the selected question IDs in "pres" and uploaded files in
		// "attachFile". Attachments are loaded before the count is refreshed.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// 问题
			presJson = data.getStringExtra("pres");
			loadAttachments(data);
			updateQuestionCount();
		} else if (requestCode == 2 
				&& resultCode == Activity.RESULT_OK) {
			// 附件

			Bundle bundle = data.getExtras();
			// Request code 2 replaces both attachments and imagePaths with the lists returned by
			// that screen.
			attachments = (ArrayList) bundle
					.getSerializable("imageList");

			imagePaths = bundle.getStringArrayList("image_file_paths");

			// For example, two returned attachments and three image paths give "(5)".
			attachButton.setText(getResources().getString(R.string.accessory) + "("
					+ (attachments.size() + imagePaths.size()) + ")");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews looks up its views, and initData needs those
		// views before bindListeners attaches to them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_create_gcwb);

		initViews();
		initData();
		bindListeners();
	}
}
