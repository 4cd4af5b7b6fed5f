/*
 * Form for creating a nonconformity corrective and preventive order from a check record. onCreate
 * binds views; initData fills the check-record fields from the "detail" extra, reads the title and
 * cache key, shows a loading dialog and starts the provider loader; setListeners wires the pickers
 * and buttons; restoreCache refills the description and deadline from a saved draft. Picking a
 * provider, either automatically (the first one in parseProviders) or through its popup, starts
 * three loaders for checked persons, contract types and score items. Each of these is parsed into
 * a list of "id"/"text" maps that preselects its first entry. Drafts live in the "pms_cache" store
 * under keys built from cacheKey, with a comma-joined list of keys kept under CacheKeys.LIST_KEY.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.DbHelper;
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
 * 不合格纠正预防单页面
 */
public class PmsCorrectPreventActivity extends BaseActivity {

	/**
	 * Holds the picked images; it is told about this activity and the upload icon in bindViews,
	 * and it receives forwarded activity results.
	 */
	CacheImageHorizontalListView cacheListView; // 图片选择器
	private String cacheKey; // 不合格纠正预防单图片缓存键
	private Button cacheButton; // 本地保存按钮
	private ImageView backView; // 后退按钮
	private ImageView uploadBackView; // 上传按钮

	private TextView checkUserView; // 检查人
	private TextView checkDateView; // 检查时间
	TextView providerView; // 供方
	TextView checkedPersonView; // 被检查人
	private TextView categoryView; // 所属部门
	TextView scoreView; // 不合格扣分
	TextView deadlineView; // 截止日期
	TextView contractTypeView; // 供方合同类型
	EditText problemDescEdit; // 问题描述
	PopupWindow providerPopup; // 供方选择框
	PopupWindow contractTypePopup; // 供方合同类型选择框
	private Button submitButton; // 提交按钮

	/**
	 * The four lists below hold HashMaps with "id" and "text" keys, which SimpleAdapter and
	 * ValueSelector display.
	 */
	ArrayList scoreList = null; //不合格扣分列表
	private ArrayList contractTypeList = null; // 供方合同类型列表
	private ArrayList providerList = null; // 供方列表
	ArrayList checkedPersonList = null; // 被检查人列表
	private DbHelper categoryHelper = null; // 所属部门名称查询
	LoadingHelper loadingHelper = null; // 加载提示框
	/**
	 * Selector over checkedPersonList; parseCheckedPersons rebuilds it after each refill, but only
	 * if it already exists.
	 */
	ValueSelector pickerFirst = null; // 选择器
	/**
	 * Selector over scoreList, rebuilt in parseScoreItems under the same condition.
	 */
	ValueSelector pickerSecond = null; // 选择器

	String submitResultJson = null; // 提交接口返回JSON
	String contractTypeId = null; // 供方合同类型主键
	String contractTypesJson = null; // 供方合同类型接口返回JSON
	String checkRecordId = null; // 检查ID
	String providerId = null; // 供方主键
	String userId = null; // 用户ID
	String providersJson = null; // 供方列表接口返回JSON
	String checkUserId = null; // 检查人主键
	String checkedPersonId = null; // 被检查人主键
	String categoryId = null; // 所属部门主键
	String unitId = null; // 单位主键
	String scoreId = null; // 不合格扣分主键
	String scoreJson = null; // 不合格扣分接口返回JSON
	String checkedPersonJson = null; // 被检查人列表接口返回JSON

	/**
	 * Handed to ImageUploadTask together with userId by uploadImages.
	 */
	List imageList = null; // 图片列表
	JSONArray imagesArray = new JSONArray(); // 图片的JSONArray数组

	/**
	 * 视图绑定
	 */
	private void bindViews() {
		// 返回按钮
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
		// 检查人
		checkUserView = (TextView) findViewById(R.id.pms_correct_prevent_tva);
		// 检查日期
		checkDateView = (TextView) findViewById(R.id.pms_correct_prevent_tvb);
		// 供方
		providerView = (TextView) findViewById(R.id.pms_correct_prevent_tvc);
		// 被检查人
		checkedPersonView = (TextView) findViewById(R.id.pms_correct_prevent_tvd);
		// 所属部门
		categoryView = (TextView) findViewById(R.id.pms_correct_prevent_tve);
		// 不合格扣分
		scoreView = (TextView) findViewById(R.id.pms_correct_prevent_tvf);
		// 截止日期
		deadlineView = (TextView) findViewById(R.id.pms_correct_prevent_tvg);
		// 问题描述
		problemDescEdit = (EditText) findViewById(R.id.pms_correct_prevent_eta);
		// 供方合同类型
		contractTypeView = (TextView) findViewById(R.id.pms_contract_type_tve);
		submitButton = (Button) findViewById(R.id.pms_correct_prevent_btn);
		cacheButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_cache_btn);
		uploadBackView = (ImageView) findViewById(R.id.util_title_back_ivc);
		uploadBackView.setVisibility(View.VISIBLE);
		// 图片区域
		cacheListView = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		// The image list gets this activity and the upload icon.
		cacheListView.setInitActivity(this);
		cacheListView.setUploadBtn(uploadBackView);
	}

	/**
	 * 显示供方合同类型下拉框
	 * @param view
     */
	private void showContractTypePopup(final View view) {
		// The popup is built once, on the first tap, and later taps reuse it; a tap before
		// contract types have loaded does nothing.
		if (contractTypePopup == null) {
			if (contractTypeList != null) {
				LinearLayout lyContent = (LinearLayout) LayoutInflater.from(
						PmsCorrectPreventActivity.this).inflate(R.layout.pop_util_listview, null);
				ListView lvContent = (ListView) lyContent
						.findViewById(R.id.pop_util_listview_lv);
				lvContent.setAdapter(new SimpleAdapter(PmsCorrectPreventActivity.this, contractTypeList,
						R.layout.sp_simple_list_item_1, new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv }));
				contractTypePopup = new PopupWindow(view);
				// The popup is as wide as the view it drops down from.
				contractTypePopup.setWidth(view.getWidth());
				contractTypePopup.setHeight(LayoutParams.WRAP_CONTENT);
				// A background drawable is set so that outside touches and the back key can
				// dismiss the popup.
				contractTypePopup.setBackgroundDrawable(new BitmapDrawable());
				contractTypePopup.setOutsideTouchable(true);
				contractTypePopup.setFocusable(true);
				contractTypePopup.setContentView(lyContent);
				contractTypePopup.showAsDropDown(view, 0, 0);
				// 供方合同类型下拉框选择事件

				lvContent.setOnItemClickListener(new OnItemClickListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
						// Items are the HashMaps built in parseContractTypes, so "id" and "text"
						// are always present.
						HashMap<String, String> map = (HashMap<String, String>) parent
								.getItemAtPosition(position);
						contractTypeId = map.get("id");
						contractTypeView.setText(map.get("text"));
						contractTypePopup.dismiss();
					}
				});
			}
		} else {
			contractTypePopup.showAsDropDown(view, 0, 0);
		}
	}

	/**
	 * 检查记录填充
	 */
	private void fillCheckRecord(String detailjson) {
		// Needs categoryHelper to exist already, since the department name is looked up by
		// CategoryID. An empty string changes nothing, and a missing key stops filling at that
		// point, leaving the later IDs null.
		try {
			if (!CommonUtils.isEmpty(detailjson)) {
				JSONObject data = new JSONObject(detailjson);
				checkUserView.setText(data.getString("CheckUser"));
				checkUserId = data.getString("CheckUserID");
				checkDateView.setText(CommonUtils.formatDate(data
						.getString("CheckDate")));
				categoryId = data.getString("CategoryID");
				categoryView.setText(categoryHelper.getCategoryName(categoryId));
				checkRecordId = data.getString("ID");
				unitId = data.getString("UnitID");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 还原缓存
	 */
	private void restoreCache() {
		// The draft key is the fixed prefix plus cacheKey; for example, cacheKey "42" reads
		// "pms_correct_prevent_cache_data42". It stores the description under "wtms" and the
		// deadline under "jzsj".
		String json = CacheUtil.getString(this, "pms_cache", "pms_correct_prevent_cache_data" + cacheKey);
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jj = new JSONObject(json);
				problemDescEdit.setText(jj.getString("wtms"));
				deadlineView.setText(jj.getString("jzsj"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示供方下拉框
	 * @param view
     */
	private void showProviderPopup(final View view) {
		// Built once with the providerList present at that moment. Its width is taken from
		// checkedPersonView rather than from the anchor view.
		if (providerPopup == null) {
			LinearLayout lyContent = (LinearLayout) LayoutInflater.from(
					PmsCorrectPreventActivity.this).inflate(R.layout.pop_util_listview, null);
			ListView lvContent = (ListView) lyContent
					.findViewById(R.id.pop_util_listview_lv);
			lvContent.setAdapter(new SimpleAdapter(PmsCorrectPreventActivity.this, providerList,
					R.layout.sp_simple_list_item_1, new String[] { "text" },
					new int[] { R.id.sp_simple_list_item_1_tv }));
			providerPopup = new PopupWindow(view);
			providerPopup.setWidth(checkedPersonView.getWidth());
			providerPopup.setHeight(LayoutParams.WRAP_CONTENT);
			providerPopup.setBackgroundDrawable(new BitmapDrawable());
			providerPopup.setOutsideTouchable(true);
			providerPopup.setFocusable(true);
			providerPopup.setContentView(lyContent);
			providerPopup.showAsDropDown(view, 0, 0);
			// 点击下拉框事件
			lvContent.setOnItemClickListener(new OnItemClickListener() {
				@SuppressWarnings("unchecked")
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
					HashMap<String, String> map = (HashMap<String, String>) parent
							.getItemAtPosition(position);
					providerId = map.get("id");
					providerView.setText(map.get("text"));
					providerPopup.dismiss();
					// A new provider invalidates the dependent choices, so all three lists are
					// fetched again behind the loading dialog.
					loadingHelper.show();
					// 加载被检查人等数据
					loadCheckedPersons();
					loadContractTypes();
					loadScoreItems();
				}
			});
		} else {
			providerPopup.showAsDropDown(view, 0, 0);
		}
	}

	/**
	 * 提交成功后清除缓存
	 */
	private void clearCache() {
		// Removes this form's draft, then removes cacheKey from the comma-joined key list. For
		// example, "a,b" minus "b" stores "a", and removing the last key deletes the list entry
		// itself.
		CacheUtil.remove(this, "pms_cache",
				"pms_correct_prevent_cache_data" + cacheKey);
		String lkey = CacheKeys.getKey(this, CacheKeys.LIST_KEY);
		List remainList = CommonUtils.split(CacheUtil.getString(this,
				"pms_cache", lkey), ",");
		if (remainList.contains(cacheKey)) {
			remainList.remove(cacheKey);
			if (remainList.size() == 0) {
				CacheUtil.remove(this, "pms_cache", lkey);
			} else {
				CacheUtil.put(this, "pms_cache", lkey,
						CommonUtils.join(remainList, ","));
			}
		}
		// Also drops the cached images kept by the image list.
		cacheListView.clearCache();
	}

	/**
	 * 本地保存缓存
	 */
	final void saveDraft() {
		try {
			// Stores the description and the deadline as JSON under the same key that restoreCache
			// reads.
			JSONObject jj = new JSONObject();
			jj.put("wtms", problemDescEdit.getText().toString());
			jj.put("jzsj", deadlineView.getText().toString());
			CacheUtil.put(this, "pms_cache", "pms_correct_prevent_cache_data"
					+ cacheKey, jj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		cacheListView.saveCache();
		String lkey = CacheKeys.getKey(this, CacheKeys.LIST_KEY);
		List remainList = CommonUtils.split(CacheUtil.getString(this,
				"pms_cache", lkey), ",");
		// The key list gains checkRecordId only when it is not already present; for example, "7,9"
		// with ID 12 becomes "7,9,12".
		if (!remainList.contains(checkRecordId)) {
			remainList.add(checkRecordId);
			CacheUtil.put(this, "pms_cache", lkey,
					CommonUtils.join(remainList, ","));
		}
		// Saving a draft closes the screen.
		finish();
	}

	/**
	 * 初始化缓存key和数据
	 */
	private void initData() {
		// Created before fillCheckRecord, which needs it to resolve the department name.
		categoryHelper = new DbHelper(this);
		Intent intent = getIntent();
		fillCheckRecord(intent.getStringExtra("detail"));
		TextView title = (TextView) findViewById(R.id.util_title_tv);
		String title_tv = intent.getStringExtra("title");
		title.setText(title_tv);
		// cacheKey must be set here before restoreCache runs at the end of onCreate; the image
		// list's cache prefix is cacheKey plus "_pmscorrent".
		cacheKey = getIntent().getStringExtra("cache_key");
		cacheListView.setCachePreName(cacheKey + "_pmscorrent");

		userId = getSharedPreferences("user_info", MODE_PRIVATE).getString("UserId",
				null);
		loadingHelper = new LoadingHelper(this);
		// The dialog is left showing for the provider loader and any loaders it triggers.
		loadingHelper.show();

		// 加载初始数据
		loadProviders();
	}

	/**
	 * 注册事件监听
	 */
	private void setListeners() {
		// 后退
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 选择合同类型
		contractTypeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showContractTypePopup(contractTypeView);
			}
		});

		// 点击提交
		submitButton.setOnClickListener(new CorrectPreventSubmitListener(this));

		// Attaches date picking to the deadline field.
		new DatePickerHelper(PmsCorrectPreventActivity.this,
				deadlineView, false);

		providerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps are ignored until parseProviders has produced a list.
				if (providerList != null) {
					showProviderPopup(providerView);
				}
			}
		});

		checkedPersonView.setOnClickListener(new CorrectPreventCheckedPersonListener(this));

		scoreView.setOnClickListener(new CorrectPreventScoreListener(this));

		// 本地保存
		cacheButton.setOnClickListener(new CorrectPreventCacheListener(this));
	}

	/**
	 * 获取供方列表
	 */
	private void loadProviders() {
		new Thread(new CorrectPreventProvidersLoader(this)).start();
	}

	/**
	 * 数据验证，返回true表示校验未通过
	 */
	final boolean validateInput() {
		// Checks run in order and stop at the first failure, showing one toast; for example, an
		// empty description and an empty deadline report only the description. A null
		// checkedPersonId, as left by an empty person reply, also fails.
		boolean result = true;
		if (CommonUtils.isEmpty(problemDescEdit.getText().toString())) {
			CommonUtils.showToast(PmsCorrectPreventActivity.this, "问题描述不能为空");
		} else if (CommonUtils.isEmpty(deadlineView.getText().toString())) {
			CommonUtils.showToast(PmsCorrectPreventActivity.this, "截止日期不能为空");
		} else if (CommonUtils.isEmpty(checkedPersonId)) {
			CommonUtils.showToast(PmsCorrectPreventActivity.this, "被处理人不能为空");
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * 获取不合格扣分等级列表
	 */
	final void loadScoreItems() {
		new Thread(new CorrectPreventScoreLoader(this)).start();
	}

	/**
	 * 获取被检查人列表
	 */
	final void loadCheckedPersons() {
		new Thread(new CorrectPreventCheckedPersonsLoader(this)).start();
	}

	/**
	 * 上传图片
	 */
	final void uploadImages() {
		// The upload runs as a task whose callback gets this activity.
		new ImageUploadTask(PmsCorrectPreventActivity.this, new CorrectPreventUploadCallback(this),
				userId, imageList).execute();
	}

	/**
	 * 在后台线程中执行请求
	 */
	final void loadDetailData() {
		// Runs the data loader off the UI thread; this call returns at once.
		new Thread(new CorrectPreventDataLoader(this)).start();

	}

	/**
	 * 解析合同类型返回JSON
	 * @throws JSONException
     */
	final void parseContractTypes() throws JSONException {
		if (contractTypesJson != null) {
			JSONObject json = new JSONObject(contractTypesJson);
			if (json.getBoolean("Result")) {
				// The list object is created once; loadContractTypes empties it before each fetch,
				// so this parse fills an empty list.
				if (contractTypeList == null) {
					contractTypeList = new ArrayList();
				}
				JSONArray normalArray = json.getJSONArray("Data");
				for (int i = 0; i < normalArray.length(); i++) {
					Map map = new HashMap();
					map.put("id", normalArray.getJSONObject(i).getString("ID"));
					map.put("text", normalArray.getJSONObject(i)
							.getString("Text"));
					contractTypeList.add(map);
					// The first entry becomes the default selection in both the ID and the visible
					// text.
					if (i == 0) {
						contractTypeId = normalArray.getJSONObject(i).getString(
								"ID");
						contractTypeView.setText(normalArray.getJSONObject(i)
								.getString("Text"));
					}
				}
			} else {
				CommonUtils.showToast(PmsCorrectPreventActivity.this,
						json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(PmsCorrectPreventActivity.this, "获取合同类型失败");
		}
	}

	/**
	 * 解析被检查人返回JSON
	 * @throws JSONException
     */
	final void parseCheckedPersons() throws JSONException {
		if (checkedPersonJson != null) {
			JSONObject json = new JSONObject(checkedPersonJson);
			if (json.getBoolean("Result")) {
				if (checkedPersonList == null) {
					checkedPersonList = new ArrayList();
				}
				// Clearing the list and the ID first means an empty reply leaves no person
				// selected, and validateInput then blocks submission.
				checkedPersonList.clear();
				checkedPersonId = null;
				JSONArray normalArray = json.getJSONArray("Data");
				for (int i = 0; i < normalArray.length(); i++) {
					Map map = new HashMap();
					map.put("id", normalArray.getJSONObject(i).getString("UserID"));
					map.put("text", normalArray.getJSONObject(i).getString("Nickname"));
					checkedPersonList.add(map);
					if (i == 0) {
						checkedPersonId = normalArray.getJSONObject(i).getString("UserID");
						checkedPersonView.setText(normalArray.getJSONObject(i).getString("Nickname"));
					}
				}
				// A picker made for the earlier list would keep its position in the refilled one.
				if (pickerFirst != null) pickerFirst = new ValueSelector(this, checkedPersonView, checkedPersonView, checkedPersonList);
			} else {
				CommonUtils.showToast(PmsCorrectPreventActivity.this,
						json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(PmsCorrectPreventActivity.this, "获取被检查人数据失败");
		}
	}

	/**
	 * 加载合同类型
	 */
	final void loadContractTypes() {
		// Emptied before the fetch so that parseContractTypes does not append to entries from the
		// previous provider.
		if (contractTypeList != null) {
			contractTypeList.clear();
		}
		new Thread(new CorrectPreventContractTypesLoader(this)).start();
	}

	/**
	 * 解析不合格扣分JSON
	 * @throws JSONException
     */
	final void parseScoreItems() throws JSONException {
		if (scoreJson != null) {
			JSONObject json = new JSONObject(scoreJson);
			if (json.getBoolean("Result")) {
				if (scoreList == null) {
					scoreList = new ArrayList();
				}
				// Refilled in place; scoreId is overwritten only when the reply has at least one
				// item.
				scoreList.clear();
				JSONArray normalArray = json.getJSONArray("Data");
				for (int i = 0; i < normalArray.length(); i++) {
					Map map = new HashMap();
					map.put("id", normalArray.getJSONObject(i).getString("ID"));
					map.put("text", normalArray.getJSONObject(i).getString("Text"));
					scoreList.add(map);
					if (i == 0) {
						scoreId = normalArray.getJSONObject(i).getString("ID");
						scoreView.setText(normalArray.getJSONObject(i).getString("Text"));
					}
				}
				if (pickerSecond != null) pickerSecond = new ValueSelector(this, scoreView, scoreView, scoreList);
			} else {
				CommonUtils.showToast(PmsCorrectPreventActivity.this,
						json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(PmsCorrectPreventActivity.this, "获取不合格扣分数据失败");
		}
	}

	/**
	 * 供方接口解析
	 * @throws JSONException
     */
	final void parseProviders() throws JSONException {
		if (providersJson != null) {
			JSONObject json = new JSONObject(providersJson);
			if (json.getBoolean("Result")) {
				JSONArray array = json.getJSONArray("Data");
				// An empty provider list clears the selection; since the loop then never runs, no
				// dependent loads start.
				if (array.length() == 0) {
					providerId = null;
					providerView.setText(null);
				}
				// A new list on every parse, while a popup already built keeps the list it was
				// created with.
				providerList = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					Map map = new HashMap();
					map.put("text", array.getJSONObject(i).getString("Name"));
					map.put("id", array.getJSONObject(i).getString("ID"));
					providerList.add(map);
					// Only the first provider triggers the dependent loads, so they start once per
					// parse.
					if (i == 0) {
						providerId = array.getJSONObject(i).getString("ID");
						providerView.setText(array.getJSONObject(i).getString(
								"Name"));
						// 加载被检查人等数据
						loadingHelper.show();
						loadCheckedPersons();
						loadContractTypes();
						loadScoreItems();
					}
				}
			} else {
				CommonUtils.showToast(PmsCorrectPreventActivity.this,
						json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(PmsCorrectPreventActivity.this, "获取供方数据失败");
		}
	}

	/**
	 * 处理提交结果
	 * @throws JSONException
     */
	final void handleSubmitResult() throws JSONException {
		if (submitResultJson != null) {
			JSONObject json = new JSONObject(submitResultJson);
			// On success the draft and its key are removed before the screen closes; on failure
			// the form stays open with the server's message.
			if (json.getBoolean("Result")) {
				clearCache();
				CommonUtils.showToast(PmsCorrectPreventActivity.this,
						"不合格纠正预防单，创建成功");
				finish();
			} else {
				CommonUtils.showToast(PmsCorrectPreventActivity.this,
						json.getString("Message"));
			}
		} else {
			CommonUtils.showToast(PmsCorrectPreventActivity.this, "提交失败，未知错误");
		}
	}

	// 处理后台请求的结果
	Handler handler = new CorrectPreventHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards results to the image list so it can add picked images before the base class
		// handles the result.
		cacheListView.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_correct_prevent);
		// bindViews must come first, because initData uses cacheListView; restoreCache runs last,
		// once cacheKey and the views exist.
		bindViews();
		initData();
		setListeners();
		restoreCache();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
