/*
 * Shows a form for filling in a handling sheet titled "不合格处理单" and saving it as a local draft.
 * onCreate runs initViews, initData, setListeners and loadCache in that order: views must be bound
 * before initData writes defaults into them, and loadCache runs last so a saved draft overrides
 * those defaults. initData reads the logged-in user from the "user_info" preferences, parses the
 * "detail" intent extra, fills three choice lists from the local data_dict table and starts a
 * background user-list fetch. saveCache and clearCache keep a JSON draft and a comma-separated
 * index of draft keys in the "pms_cache" store. handleCreateResult reads the create response and
 * removes the draft on success.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheKeys;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;
import com.pelrolio.palmtop.util.ImageUploadTask;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields and methods without an access modifier have package visibility, so classes in the same
 * package, such as the listeners and runnables constructed with this activity, can read and set
 * them.
 */
public class PmsPunishSheetActivity extends BaseActivity {
	String categoryId; // 专业分类id
	/**
	 * Each data_dict list holds Maps read with the keys "id" and "text"; initData uses the first
	 * row as the default selection.
	 */
	ArrayList problemTypeList = null;
	/**
	 * Built by parseUserList with one Map per user, holding NickName as "text" and Id as "id";
	 * stays null until a response with Result true is parsed.
	 */
	ArrayList userList = null;
	ArrayList dealGradeList = null;
	ArrayList awardsUnitList = null;
	LoadingHelper loader = null;
	/**
	 * Logged-in user id from preferences; initData also uses it as the default checker and
	 * responsible person.
	 */
	String userId = null;
	private String nickName = null;
	/**
	 * Selected dictionary ids start as the first row's id, can be replaced by loadCache, and are
	 * written to the draft only while the matching selector is still null.
	 */
	String problemTypeId = null;
	private String unusedText = null;
	String dealGradeId = null;
	String awardsUnitId = null;
	/**
	 * Raw user-list response text read by parseUserList; while null, parsing does nothing.
	 */
	String userListJson = null;
	private String firstUserId = null;
	String checkerId = null;
	/**
	 * Raw create response text read by handleCreateResult; null makes it show the generic failure
	 * toast.
	 */
	String createResultJson = null;
	/**
	 * Set from the "detail" extra in parseDetail; saveCache adds this id to the draft index.
	 */
	String sheetId = null;
	String toCheckUserId = null;
	String checkDate = null;
	/**
	 * Selectors stay null until something assigns them; saveCache checks for null and falls back
	 * to the plain id fields.
	 */
	ValueSelector problemTypeSelector = null;
	ValueSelector checkerSelector = null;
	ValueSelector dealGradeSelector = null;
	private ValueSelector unusedSelector = null;
	ValueSelector awardsUnitSelector = null;
	/**
	 * Created in initData before parseDetail runs, because parseDetail looks up the category name
	 * through it.
	 */
	private DbHelper dbHelper = null;
	private PopupWindow popupWindow = null;
	private ImageView titleBackImage;
	private Button submitButton;
	private CheckBox detailToggleCheckBox;
	// 详情
	LinearLayout detailLayout;
	// 责任人行
	TextView nicknameView;
	// 检查日期行
	private TextView checkDateView;
	// 问题名称行
	TextView problemNameView;
	// 处理等级行
	TextView dealGradeView;
	// 考核单位行
	TextView awardsUnitView;
	// 保留截止日期行
	TextView retentionEndDateView;
	// 提交人行
	private TextView userNameView;
	// 问题描述输入框
	EditText problemDescEdit;
	// 重复次数输入框
	EditText repeatEdit;
	// 处理意见输入框
	EditText dealOptionEdit;
	/**
	 * These deduction inputs are stored in the draft under DeductJXXC, DeductYXC and DeductNXC.
	 */
	EditText deductJxxcEdit;
	EditText deductYxcEdit;
	// 培训次数输入框
	EditText trainingNumEdit;
	EditText deductNxcEdit;
	// 自检次数输入框
	EditText selfExamNumEdit;
	// 降级输入框
	EditText demotionEdit;
	// 通报复选框
	CheckBox noticeCheckBox;
	// 取消调整复选框
	CheckBox cancelAdjustCheckBox;
	/**
	 * Stored in the draft as the booleans IsAdviceQuit and IsAskQuit.
	 */
	CheckBox adviceQuitCheckBox;
	CheckBox askQuitCheckBox;
	// 辞退复选框
	CheckBox dismissCheckBox;
	// 终止合同复选框
	CheckBox terminateContractCheckBox;
	// 专业分类行
	private TextView professionSortView;
	private Button detailCacheButton;
	/**
	 * Title-bar image that is made visible and handed to the image strip as its upload button.
	 */
	private ImageView uploadBtnImage;
	CacheImageHorizontalListView cacheImageListView;
	/**
	 * Read from the "cache_key" extra; it is the suffix of the draft key and the prefix of the
	 * image cache name, and if the extra is absent, string concatenation turns it into the text
	 * "null".
	 */
	private String cacheKey; // 缓存key
	/**
	 * Passed unchanged to ImageUploadTask in uploadImages.
	 */
	List submitUserList = null;
	JSONArray jsonItems = new JSONArray();
	private ArrayList extraList = null;
	Handler handler = new PunishSheetHandler(this);

	// 初始化控件实例
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText("不合格处理单");
		titleBackImage = (ImageView) findViewById(R.id.util_title_back_iv);
		titleBackImage.setVisibility(View.VISIBLE);
		submitButton = (Button) findViewById(R.id.pms_punish_sheet_btn);
		detailToggleCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cb);
		detailLayout = (LinearLayout) findViewById(R.id.pms_punish_sheet_detail_ll);
		nicknameView = (TextView) findViewById(R.id.pms_punish_sheet_tva);
		checkDateView = (TextView) findViewById(R.id.pms_punish_sheet_tvb);
		problemNameView = (TextView) findViewById(R.id.pms_punish_sheet_tvc);
		dealGradeView = (TextView) findViewById(R.id.pms_punish_sheet_tvd);
		awardsUnitView = (TextView) findViewById(R.id.pms_punish_sheet_tve);
		retentionEndDateView = (TextView) findViewById(R.id.pms_punish_sheet_tvf);
		userNameView = (TextView) findViewById(R.id.pms_punish_sheet_tvg);
		problemDescEdit = (EditText) findViewById(R.id.pms_punish_sheet_eta);
		repeatEdit = (EditText) findViewById(R.id.pms_punish_sheet_etb);
		dealOptionEdit = (EditText) findViewById(R.id.pms_punish_sheet_etc);
		deductJxxcEdit = (EditText) findViewById(R.id.pms_punish_sheet_etd);
		deductYxcEdit = (EditText) findViewById(R.id.pms_punish_sheet_ete);
		trainingNumEdit = (EditText) findViewById(R.id.pms_punish_sheet_etf);
		deductNxcEdit = (EditText) findViewById(R.id.pms_punish_sheet_etg);
		selfExamNumEdit = (EditText) findViewById(R.id.pms_punish_sheet_eth);
		demotionEdit = (EditText) findViewById(R.id.pms_punish_sheet_eti);
		noticeCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cba);
		cancelAdjustCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cbb);
		adviceQuitCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cbc);
		askQuitCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cbd);
		dismissCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cbe);
		terminateContractCheckBox = (CheckBox) findViewById(R.id.pms_punish_sheet_cbf);
		professionSortView = (TextView) findViewById(R.id.pms_punish_sheet_profession_sort);
		detailCacheButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_cache_btn);
		uploadBtnImage = (ImageView) findViewById(R.id.util_title_back_ivc);
		uploadBtnImage.setVisibility(View.VISIBLE);
		// Registers this activity and the upload image with the image strip; onActivityResult
		// later forwards picked-image results to the same strip.
		cacheImageListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		cacheImageListView.setInitActivity(this);
		cacheImageListView.setUploadBtn(uploadBtnImage);
	}

	// 解析跳转传入的检查单详情
	private void parseDetail(String str) {
		try {
			// A null or empty detail leaves sheetId, checkDate, toCheckUserId and categoryId null
			// and the profession sort row unset.
			if (CommonUtils.isEmpty(str)) {
				return;
			} else {
				// getString throws JSONException on the first missing key, which the catch only
				// logs, so fields read before that key stay set; for example, a detail without
				// "ID" still sets checkDate.
				JSONObject obj = new JSONObject(str);
				checkDate = obj.getString("CheckDate"); // 检查时间
				sheetId = obj.getString("ID"); // sheet单id
				toCheckUserId = obj.getString("ToCheckUserID"); // 责任人id
				categoryId = obj.getString("CategoryID");
				// Relies on dbHelper already existing, which initData ensures by creating it
				// before calling this method.
				professionSortView.setText(dbHelper.getCategoryName(categoryId));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 初始化数据
	private void initData() {
		// Both values are null when the preferences hold no logged-in user.
		SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
		userId = sp.getString("UserId", null);
		nickName = sp.getString("NickName", null);
		// 取得跳转附加信息
		Intent intent = getIntent();
		dbHelper = new DbHelper(this);
		parseDetail(intent.getStringExtra("detail"));
		loader = new LoadingHelper(this);
		// The subquery selects the children of the DealProblemType entry, ordered by Code, so the
		// default problem type is the row with the lowest Code.
		problemTypeList = dbHelper
				.query("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='DealProblemType') order by Code");
		if ((problemTypeList != null) && (problemTypeList.size() > 0)) {
			problemTypeId = (String) ((Map) problemTypeList.get(0)).get("id");
			problemNameView.setText((CharSequence) ((Map) problemTypeList.get(0))
					.get("text"));
		}
		dealGradeList = dbHelper
				.query("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='DealGrade') order by Code");
		if ((dealGradeList != null) && (dealGradeList.size() > 0)) {
			dealGradeId = (String) ((Map) dealGradeList.get(0)).get("id");
			dealGradeView.setText((CharSequence) ((Map) dealGradeList.get(0)).get(
					"text"));
		}
		// This query has no ORDER BY, so the default assessment unit is whichever row the database
		// returns first.
		awardsUnitList = dbHelper
				.query("select ID,Code,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='AwardsUnit')");
		if ((awardsUnitList != null) && (awardsUnitList.size() > 0)) {
			awardsUnitId = (String) ((Map) awardsUnitList.get(0)).get("id");
			awardsUnitView.setText((CharSequence) ((Map) awardsUnitList.get(0))
					.get("text"));
		}
		cacheKey = getIntent().getStringExtra("cache_key"); // 缓存key
		// The loading indicator is shown before the user-list thread starts, so it is already
		// visible while the fetch runs.
		loader.show();
		loadUserList();
		// Both the checker and the responsible person default to the logged-in user, which
		// replaces the toCheckUserId parsed from the detail.
		checkerId = userId;
		toCheckUserId = userId;
		nicknameView.setText(nickName);
		userNameView.setText(nickName);
	}

	// 从缓存恢复表单内容
	private void loadCache() {
		// Draft key is the fixed prefix plus cacheKey; for example, cacheKey "42" reads
		// "pms_punish_sheet_cache_data42".
		String detail = CacheUtil.getValue(this, "pms_cache",
				"pms_punish_sheet_cache_data" + cacheKey);
		if (!TextUtils.isEmpty(detail)) {
			// Each getString or getBoolean throws on a missing key, and the catch stops restoring
			// at that point, so fields before it keep their restored values and later fields keep
			// the defaults.
			try {
				JSONObject jsonObject = new JSONObject(detail);
				dealOptionEdit.setText(jsonObject.getString("DealOption"));
				checkDateView.setText(jsonObject.getString("CheckDate"));
				problemDescEdit.setText(jsonObject.getString("ProblemDesc"));
				// Display names and their ids are restored as pairs, so the shown text and the id
				// that saveCache writes stay in step.
				problemNameView.setText(jsonObject.getString("ProblemName"));
				problemTypeId = jsonObject.getString("ProblemType");
				repeatEdit.setText(jsonObject.getString("Repeat"));
				deductJxxcEdit.setText(jsonObject.getString("DeductJXXC"));
				deductYxcEdit.setText(jsonObject.getString("DeductYXC"));
				dealGradeView.setText(jsonObject.getString("DealGradeName"));
				dealGradeId = jsonObject.getString("DealGrade");
				noticeCheckBox
						.setChecked(jsonObject.getBoolean("IsNotice"));
				trainingNumEdit.setText(jsonObject.getString("TrainingNum"));
				cancelAdjustCheckBox.setChecked(jsonObject
						.getBoolean("CancelAdjustment"));
				awardsUnitView.setText(jsonObject.getString("AwardsUnitName"));
				awardsUnitId = jsonObject.getString("AwardsUnit");
				deductNxcEdit.setText(jsonObject.getString("DeductNXC"));
				selfExamNumEdit.setText(jsonObject.getString("SelfExamNum"));
				retentionEndDateView.setText(jsonObject
						.getString("RetentionEndDate"));
				demotionEdit.setText(jsonObject.getString("Demotion"));
				adviceQuitCheckBox.setChecked(jsonObject
						.getBoolean("IsAdviceQuit"));
				askQuitCheckBox
						.setChecked(jsonObject.getBoolean("IsAskQuit"));
				dismissCheckBox.setChecked(jsonObject.getBoolean("IsDismiss"));
				terminateContractCheckBox.setChecked(jsonObject
						.getBoolean("IsTerminateContract"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Set even when no draft exists, so images are cached under the same name; for example,
		// cacheKey "42" gives "42pms_punish_sheet".
		cacheImageListView.setCachePreName(cacheKey + "pms_punish_sheet");
	}

	// 清除缓存
	private void clearCache() {
		// Removes the draft under the same key that loadCache and saveCache use.
		CacheUtil.remove(this, "pms_cache", "pms_punish_sheet_cache_data"
				+ cacheKey);
		// The index is a comma-joined list of keys stored under a key from CacheKeys.
		String cacheListKey = CacheKeys.getKey(this, CacheKeys.PUNISH_SHEET_IDS);
		List cacheNameList = CommonUtils.split(
				CacheUtil.getValue(this, "pms_cache", cacheListKey), ",");
		// Only an index that contains cacheKey changes; for example, "7,42" becomes "7", while
		// "42" alone removes the index entry instead of storing an empty string.
		if (cacheNameList.contains(cacheKey)) {
			cacheNameList.remove(cacheKey);
			if (cacheNameList.size() == 0) {
				CacheUtil.remove(this, "pms_cache", cacheListKey);
			} else {
				CacheUtil.putValue(this, "pms_cache", cacheListKey, CommonUtils.join(
						cacheNameList, ","));
			}
		}
		// Cached images are removed along with the text draft.
		cacheImageListView.clearCachedImages();
	}

	// 保存表单内容到缓存
	final void saveCache() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("DealOption", dealOptionEdit.getText().toString());
			jsonObject.put("CheckDate", checkDateView.getText().toString());
			jsonObject.put("ProblemDesc", problemDescEdit.getText().toString());
			jsonObject.put("ProblemName", problemNameView.getText().toString());
			// Once a selector exists, its selected id wins over the field set by initData or
			// loadCache.
			if (problemTypeSelector == null) {
				jsonObject.put("ProblemType", problemTypeId);
			} else {
				jsonObject.put("ProblemType", problemTypeSelector.getSelectedId());
			}
			jsonObject.put("Repeat", repeatEdit.getText().toString());
			jsonObject.put("DeductJXXC", deductJxxcEdit.getText().toString());
			jsonObject.put("DeductYXC", deductYxcEdit.getText().toString());
			jsonObject.put("DealGradeName", dealGradeView.getText().toString());
			if (dealGradeSelector == null) {
				jsonObject.put("DealGrade", dealGradeId);
			} else {
				jsonObject.put("DealGrade", dealGradeSelector.getSelectedId());
			}
			jsonObject.put("IsNotice", noticeCheckBox.isChecked());
			jsonObject.put("TrainingNum", trainingNumEdit.getText().toString());
			jsonObject.put("CancelAdjustment",
					cancelAdjustCheckBox.isChecked());
			jsonObject.put("AwardsUnitName", awardsUnitView.getText()
					.toString());
			if (awardsUnitSelector == null) {
				jsonObject.put("AwardsUnit", awardsUnitId);
			} else {
				jsonObject.put("AwardsUnit", awardsUnitSelector.getSelectedId());
			}
			jsonObject.put("DeductNXC", deductNxcEdit.getText().toString());
			jsonObject.put("SelfExamNum", selfExamNumEdit.getText().toString());
			jsonObject.put("RetentionEndDate", retentionEndDateView.getText()
					.toString());
			jsonObject.put("Demotion", demotionEdit.getText().toString());
			jsonObject.put("IsAdviceQuit", adviceQuitCheckBox
					.isChecked());
			jsonObject.put("IsAskQuit", askQuitCheckBox.isChecked());
			jsonObject.put("IsDismiss", dismissCheckBox.isChecked());
			jsonObject.put("IsTerminateContract",
					terminateContractCheckBox.isChecked());
			// Writes to the key that loadCache reads, so reopening the form with the same cacheKey
			// restores this draft.
			CacheUtil.putValue(this, "pms_cache", "pms_punish_sheet_cache_data"
					+ cacheKey, jsonObject.toString());
		} catch (Exception e) {
			// If building the JSON fails, no draft is written, but the images are still saved and
			// the activity still closes.
			e.printStackTrace();
		}
		cacheImageListView.saveCachedImages();
		// Appends sheetId to the comma-separated index if it is not already there; for example,
		// index "7" and sheetId "9" give "7,9".
		String cacheListKey = CacheKeys.getKey(this, CacheKeys.PUNISH_SHEET_IDS);
		List cacheNameList = CommonUtils.split(
				CacheUtil.getValue(this, "pms_cache", cacheListKey), ",");
		if (!cacheNameList.contains(sheetId)) {
			cacheNameList.add(sheetId);
			CacheUtil.putValue(this, "pms_cache", cacheListKey, CommonUtils.join(
					cacheNameList, ","));
		}
		// Saving a draft always closes the form.
		finish();
	}

	/**
	 * Runs the fetch on a plain background thread, with UserListFetcher given this activity, so it
	 * does not block the UI thread.
	 */
	private void loadUserList() {
		(new Thread(new UserListFetcher(this))).start();
	}

	/**
	 * Expects a JSON object with a boolean "Result" and, on failure, a "Message" string; on
	 * success it clears the draft before finishing so the draft is not restored later, and
	 * malformed text throws JSONException to the caller.
	 */
	final void handleCreateResult() throws JSONException {
		if (createResultJson != null) {
			JSONObject jo = new JSONObject(createResultJson);
			if (jo.getBoolean("Result")) {
				clearCache();
				CommonUtils.showToast(PmsPunishSheetActivity.this, "创建处理单成功");
				finish();
			} else {
				CommonUtils.showToast(PmsPunishSheetActivity.this,
						jo.getString("Message"));
			}
		} else {
			CommonUtils.showToast(PmsPunishSheetActivity.this, "创建处理单失败");
		}
	}

	/**
	 * When Result is false, userList keeps its previous value; an empty "Data" array gives an
	 * empty list and leaves firstUserId unchanged, and otherwise firstUserId takes the Id at index
	 * 0.
	 */
	final void parseUserList() throws JSONException {
		if (userListJson != null) {
			JSONObject jo = new JSONObject(userListJson);
			if (jo.getBoolean("Result")) {
				JSONArray ja = jo.getJSONArray("Data");
				userList = new ArrayList();
				for (int i = 0; i < ja.length(); i++) {
					Map map = new HashMap();
					map.put("text", ja.getJSONObject(i).getString("NickName"));
					map.put("id", ja.getJSONObject(i).getString("Id"));
					userList.add(map);
					if (i == 0) {
						firstUserId = ja.getJSONObject(i).getString("Id");
					}
				}
			}
		}
	}

	/**
	 * The two DatePickerHelper instances are built with their target views and kept in no field,
	 * while each other listener receives this activity so it can reach the package-visible fields
	 * and methods.
	 */
	private void setListeners() {
		// 返回按钮点击事件
		titleBackImage.setOnClickListener(new BackClickListener15(this));
		// 详情切换按钮点击事件
		detailToggleCheckBox
				.setOnCheckedChangeListener(new DetailToggleListener(this));
		// 问题类型选择菜单点击事件
		problemNameView.setOnClickListener(new ProblemTypeClickListener2(this));
		// 处理等级选择菜单点击事件
		dealGradeView.setOnClickListener(new DealGradeClickListener(this));
		// 考核单位选择菜单点击事件
		awardsUnitView.setOnClickListener(new AwardsUnitClickListener(this));
		// 指定检查人选择菜单点击事件
		nicknameView.setOnClickListener(new CheckerClickListener(this));
		// 检查时间点击事件
		new DatePickerHelper(this, checkDateView, false);
		// 保留期限点击事件
		new DatePickerHelper(this, retentionEndDateView, false);
		// 提交按钮点击事件
		submitButton.setOnClickListener(new SubmitClickListener10(this));
		// 缓存按钮点击事件
		detailCacheButton.setOnClickListener(new DetailCacheClickListener(this));
	}

	/**
	 * Hands the user id and submitUserList to ImageUploadTask with SubmitCallback, and executes it
	 * with an empty argument array.
	 */
	final void uploadImages() {
		ImageUploadTask imageUploadTask = new ImageUploadTask(this,
				new SubmitCallback(this), userId, submitUserList);
		imageUploadTask.execute(new String[0]);
	}

	// 必填项为空时提示并返回true
	final boolean isInputInvalid() {
		// Checks run in a fixed order and only the first empty field is reported; for example, an
		// empty date and an empty description show only the date message, and fields after the
		// fourth are never checked.
		if (CommonUtils.isEmpty(checkDateView.getText().toString())) {
			CommonUtils.showToast(PmsPunishSheetActivity.this, "检查日期不能为空");
			return true;
		} else if (CommonUtils.isEmpty(problemDescEdit.getText().toString())) {
			CommonUtils.showToast(PmsPunishSheetActivity.this, "问题描述不能为空");
			return true;
		} else if (CommonUtils.isEmpty(repeatEdit.getText().toString())) {
			CommonUtils.showToast(PmsPunishSheetActivity.this, "重复次数不能为空");
			return true;
		} else if (CommonUtils.isEmpty(dealOptionEdit.getText().toString())) {
			CommonUtils.showToast(PmsPunishSheetActivity.this, "处理意见不能为空");
			return true;
		}
		return false;
	}

	/**
	 * 重写onActivityResult，结果返回时调用
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Image-picker results go to the image strip before the base class sees them.
		cacheImageListView.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The create request runs on a separate thread through CreateRequestRunnable, which is given
	 * this activity.
	 */
	final void submitSheet() {
		Thread thread;
		thread = new Thread(new CreateRequestRunnable(this));
		thread.start();
	}

	/**
	 * 重写onCreate，创建Activity时调用.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_punish_sheet);
		initViews(); // 初始化控件对象集合
		initData(); // 初始化数据
		setListeners(); // 按钮点击事件
		loadCache();
	}

	/**
	 * 重写onDestroy，销毁Activity时调用.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
