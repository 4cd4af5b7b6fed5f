/*
 * Lets a user create a non-conformity notice from a record passed in the launching Intent,
 * choosing the person being checked, writing a problem description and setting a deadline, then
 * submitting it on a background thread. onCreate runs a fixed order: views are bound, the detail
 * JSON is shown, the checked-person list is requested, listeners are attached, and any saved draft
 * is restored. Draft text and images are cached per cacheKey in the "pms_cache" store, and the key
 * is recorded in a comma-separated index so the draft can be found again. handleCheckUsers and
 * handleSubmitResult parse the server replies held in checkUserResponse and submitResponse.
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
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不合格提示单
 * 
 */
public class PmsUnqualifiedpromptActivity extends BaseActivity {

	/**
	 * Shows and caches the attached images; its cache prefix is set in loadCache from cacheKey.
	 */
	CacheImageHorizontalListView cacheImageList;


	private ListView popupListView;
	private SimpleAdapter listAdapter;
	/**
	 * Created on first use in showPopup and reused on later calls, so its width is fixed by the
	 * first measurement.
	 */
	PopupWindow popupWindow;

	private TextView checkUserText;
	TextView toCheckUserText;
	private TextView checkDateText;
	private TextView categoryText;
	TextView deadlineText;
	EditText problemEdit;

	private Button submitButton;
	private Button cacheButton;

	private ImageView backImage;
	private ImageView uploadBackImage;

	LoadingHelper cacheHelper = null;

	private DbHelper database = null;
	String submitResponse = null;

	String recordId = null;
	String userId = null;
	/**
	 * Filled from the Intent detail; toCheckUserId below may later be overwritten by the popup
	 * choice or by handleCheckUsers.
	 */
	String checkUserId = null;
	String toCheckUserId = null;
	String categoryId = null;
	String unitId = null;

	String checkUserResponse = null;

	private String cacheKey;
	/**
	 * Read by the submit and cache steps under keys built as a fixed prefix plus this value.
	 */
	private String pendingData = null;

	List selectedItems = null;

	JSONArray imageArray = new JSONArray();

	/**
	 * Each element is a Map with "text" (user name) and "id" (user ID); it stays null until a
	 * successful reply reaches handleCheckUsers, and the text view's click handler checks that.
	 */
	private ArrayList checkUsers;

	Handler handler = new UnqualifiedPromptHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run before initData, because fillDetail writes into the text views it
		// binds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_unqualified_prompt);
		initViews();
		initData();
		bindListeners();
		// Runs last so restored draft text replaces the values set from the Intent and the cache
		// image list already has its activity and upload button.
		loadCache();
	}

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
		checkUserText = (TextView) findViewById(R.id.pms_unqualified_prompt_tva);
		toCheckUserText = (TextView) findViewById(R.id.pms_unqualified_prompt_tvb);
		checkDateText = (TextView) findViewById(R.id.pms_unqualified_prompt_tvc);
		categoryText = (TextView) findViewById(R.id.pms_unqualified_prompt_tvd);
		deadlineText = (TextView) findViewById(R.id.pms_unqualified_prompt_tve);

		problemEdit = (EditText) findViewById(R.id.pms_unqualified_prompt_eta);
		submitButton = (Button) findViewById(R.id.pms_unqualified_prompt_btn);
		cacheButton = (Button) findViewById(R.id.pms_pending_sort_check_detail_cache_btn);
		uploadBackImage = (ImageView) findViewById(R.id.util_title_back_ivc);
		uploadBackImage.setVisibility(View.VISIBLE);
		cacheImageList = (CacheImageHorizontalListView) findViewById(R.id.cacheImageListView);
		// The image list needs this activity and the upload button before loadCache gives it a
		// cache prefix.
		cacheImageList.setInitActivity(this);
		cacheImageList.setUploadBtn(uploadBackImage);
	}

	private void showPopup(View parent) {
		// The window is built only once; later calls just reattach the stored adapter and show it
		// again.
		if (popupWindow == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.pop_util_listview_2, null);
			popupListView = (ListView) layout.findViewById(R.id.pop_util_lv);

			// The adapter is only built when the list exists, but the click handler only opens the
			// popup when checkUsers is non-null.
			if (checkUsers != null) {
				listAdapter = new SimpleAdapter(this, checkUsers,
						R.layout.sp_simple_list_item_1, new String[] { "text" },
						new int[] { R.id.sp_simple_list_item_1_tv });
				popupListView.setAdapter(listAdapter);
			}

			popupWindow = new PopupWindow(parent);

			popupWindow.setWidth(toCheckUserText.getWidth());
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			// With a background drawable plus outside-touchable and focusable set, a touch outside
			// the popup or the back key dismisses it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);

			popupWindow.setContentView(layout);
			popupWindow.showAsDropDown(parent, 0, 0);

			popupListView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parentView, View itemView,
						int index, long itemId) {
					// The clicked index maps straight into checkUsers, so this record's ID and
					// label change together.
					toCheckUserId = ((Map<String, String>) checkUsers
							.get(index)).get("id");
					toCheckUserText.setText(((Map<String, String>) checkUsers
							.get(index)).get("text"));
					popupWindow.dismiss();
				}
			});
		} else {
			popupListView.setAdapter(listAdapter);
			popupWindow.showAsDropDown(parent, 0, 0);
		}
	}

	private void fillDetail(String detailJSON) {
		try {
			// An empty or missing "detail" extra leaves every field at its initial value.
			if (!CommonUtils.isEmpty(detailJSON)) {
				JSONObject object = new JSONObject(detailJSON);
				checkUserText.setText(object.getString("CheckUser"));
				toCheckUserText.setText(object.getString("ToCheckUser"));
				checkDateText.setText(CommonUtils.formatDate(object
						.getString("CheckDate")));
				categoryId = object.getString("CategoryID");
				unitId = object.getString("UnitID");
				// The category name is looked up locally by ID and the helper is closed right
				// after this single lookup.
				categoryText.setText(database.getCategoryName(categoryId));
				database.close();
				// A missing key throws at that point, so IDs read after it (ID, CheckUserID,
				// ToCheckUserID) stay null.
				recordId = object.getString("ID");
				checkUserId = object.getString("CheckUserID");
				toCheckUserId = object.getString("ToCheckUserID");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		// The database must exist before fillDetail, which uses it for the category name.
		database = new DbHelper(this);
		Intent intent = getIntent();
		fillDetail(intent.getStringExtra("detail"));

		((TextView) findViewById(R.id.util_title_tv)).setText(intent
				.getStringExtra("title"));

		userId = getSharedPreferences("user_info", MODE_PRIVATE).getString(
				"UserId", null);

		cacheKey = getIntent().getStringExtra("cache_key");

		cacheHelper = new LoadingHelper(this);
		cacheHelper.init();
		
		// Starts a background request whose reply ends up in handleCheckUsers.
		loadCheckUsers();
	}

	private void loadCache() {
		// The draft key is the fixed prefix followed by cacheKey, for example
		// "pms_unqualifiedprompt_cache_dataA1" when cacheKey is "A1"; a null cacheKey yields a key
		// ending in "null".
		String data = CacheUtil.read(this, "pms_cache",
				("pms_unqualifiedprompt_cache_data" + cacheKey));
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject object = new JSONObject(data);
				// "wtms" holds the problem description and "jzsj" the deadline, as written by
				// saveCache.
				problemEdit.setText(object.getString("wtms"));
				deadlineText.setText(object.getString("jzsj"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		cacheImageList.setCachePreName(cacheKey+"pms_unqualified");
	}

	private void clearCache() {
		CacheUtil.remove(this, "pms_cache", "pms_unqualifiedprompt_cache_data"
				+ cacheKey);
		String cacheKeys = CacheKeys.get(this, CacheKeys.UNQUALIFIED_PROMPT);
		// The index entry is a comma-separated list of cache keys, for example "A1,B2".
		List keys = CommonUtils.split(
				CacheUtil.read(this, "pms_cache", cacheKeys), ",");
		// Removing "A1" from "A1,B2" rewrites the index as "B2"; removing it from "A1" alone
		// deletes the index entry.
		if (keys.contains(cacheKey)) {
			keys.remove(cacheKey);
			if (keys.size() == 0) {
				CacheUtil.remove(this, "pms_cache", cacheKeys);
			} else {
				CacheUtil.write(this, "pms_cache", cacheKeys,
						CommonUtils.join(keys, ","));
			}
		}
		
		//清空所有缓存图片
		cacheImageList.clearCachedImages();
	}

	final void saveCache() {
		try {
			JSONObject object = new JSONObject();
			// Stored under the same keys that loadCache reads back.
			object.put("wtms", problemEdit.getText().toString());
			object.put("jzsj", deadlineText.getText().toString());
			CacheUtil.write(this, "pms_cache",
					"pms_unqualifiedprompt_cache_data" + cacheKey,
					object.toString());
		} catch (Exception e) {
			// A JSON failure is only logged; the images are still cached, the index is updated and
			// the screen still closes.
			e.printStackTrace();
		}
		
		//缓存已选择的图片
		cacheImageList.cacheSelectedImages();

		String cacheKeys = CacheKeys.get(this, CacheKeys.UNQUALIFIED_PROMPT);
		List keys = CommonUtils.split(
				CacheUtil.read(this, "pms_cache", cacheKeys), ",");
		// The key is appended only once, so saving the same draft again does not duplicate it;
		// "B2" with new key "A1" becomes "B2,A1".
		if (!keys.contains(cacheKey)) {
			keys.add(cacheKey);
			CacheUtil.write(this, "pms_cache", cacheKeys,
					CommonUtils.join(keys, ","));
		}

		finish();
	}

	private void bindListeners() {

		backImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				PmsUnqualifiedpromptActivity.this.finish();
			}

		});

		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// validateInput returns true when a field is missing, so submission only starts
				// when it returns false.
				if (!validateInput()) {
					requestSubmit();
				}
			}
		});
		
		cacheButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				saveCache();
			}
		});

		toCheckUserText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (checkUsers != null) {
					showPopup(toCheckUserText);
				} else {
					CommonUtils.showToast(
							PmsUnqualifiedpromptActivity.this,
							"获取被检查人信息失败");
				}
			}

		});

		// The helper attaches the date selection to deadlineText, which validateInput and
		// saveCache read.
		new DatePickerHelper(PmsUnqualifiedpromptActivity.this,
				deadlineText, false);

	}

	/**
	 * 必填项为空时提示并返回 true
	 */
	final boolean validateInput() {

		// The problem description is checked first, so at most one toast appears per attempt.
		if (CommonUtils.isEmpty(problemEdit.getText().toString())) {
			CommonUtils.showToast(this,"问题描述不能为空");
			return true;
		}

		if (CommonUtils.isEmpty(deadlineText.getText().toString())) {
			CommonUtils.showToast(this,"截止日期不能为空");
			return true;
		}
		return false;
	}

	/**
	 * 上传附件
	 */
	final void uploadAttachments() {
		// Uploads selectedItems on behalf of userId, reporting through UnqualifiedUploadHandler.
		new ImageUploadTask(this, new UnqualifiedUploadHandler(this), userId, selectedItems)
				.execute();
	}

	/**
	 * 提交
	 */
	final void requestSubmit() {
		// Runs off the UI thread; the reply is handled in handleSubmitResult.
		new Thread(new UnqualifiedSubmitRunnable(this)).start();
	}

	/**
	 * 加载检查人与被检查人信息
	 */
	private void loadCheckUsers() {
		new Thread(new ToCheckUserLoadRunnable(this)).start();
	}

	final void handleCheckUsers() {
		if (checkUserResponse != null) {
			try {
				JSONObject object = new JSONObject(checkUserResponse);
				// On "Result" false the server message is shown and checkUsers keeps its previous
				// value.
				if (object.getBoolean("Result")) {
					JSONArray array = object.getJSONArray("Data");
					checkUsers = new ArrayList();
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						map.put("text", jsonObject.getString("UserName"));
						map.put("id", jsonObject.getString("UserID"));
						// If a later entry lacks a key, the exception is only logged and
						// checkUsers keeps the entries read so far.
						checkUsers.add(map);
					}
					// The first user is preselected, replacing any ToCheckUserID taken from the
					// Intent detail.
					if (checkUsers.size() > 0) {
						toCheckUserId = ((Map<String, String>) checkUsers.get(0))
								.get("id");
						toCheckUserText
								.setText(((Map<String, String>) checkUsers
										.get(0)).get("text"));
					}
				} else {
					CommonUtils.showToast(this,
							object.getString("Message"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			CommonUtils.showToast(
					PmsUnqualifiedpromptActivity.this,
					"获取被检查人失败，未知错误");
		}
	}

	/**
	 * A malformed reply throws JSONException to the caller instead of being caught here.
	 */
	final void handleSubmitResult() throws JSONException {
		if (submitResponse != null) {
			JSONObject jsonObject = new JSONObject(submitResponse);
			if (jsonObject.getBoolean("Result")) {
				CommonUtils.showToast(this, "不合格提示单，创建成功");
				// The draft and its index entry are removed only after the server confirms
				// success, then the screen closes.
				clearCache();
				finish();
			} else {
				CommonUtils.showToast(this, 
						jsonObject.getString("Message"));
			}
		} else {
			CommonUtils.showToast(
					PmsUnqualifiedpromptActivity.this,
					"提交失败，未知错误");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Image picker results go to the image list first so it can take the selected pictures.
		cacheImageList.handleActivityResult(requestCode, resultCode, intent);
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
