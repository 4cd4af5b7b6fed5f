/*
 * Runs the app's home screen, where a radio group of tabs drives a TabPagerAdapter that swaps
 * profile, task and notice fragments into the content area. onCreate builds the title bar and
 * tabs, binds the back icon, then registers with the application object, reads the stored user id,
 * shows a loading indicator and starts two background threads. A second back press within two
 * seconds of the first ends the activity.
 */
package com.pelrolio.palmtop.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.TabPagerAdapter;
import com.pelrolio.palmtop.fragment.NoticeFragment;
import com.pelrolio.palmtop.fragment.ProfileFragment;
import com.pelrolio.palmtop.fragment.TaskFragment;
import com.pelrolio.palmtop.util.BaseApplication;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends FragmentActivity {

	/**
	 * Static, so every instance shares it; the double-press exit path resets it to 0 before
	 * finishing.
	 */
	public static int exitFlag = 0;
	private ImageView backButton;

	private RadioGroup tabGroup;
	private List fragments;

	BaseApplication app = null;
	/**
	 * Starts at 0, so the first back press is always far more than 2000 ms later and only shows
	 * the hint toast.
	 */
	private long lastBackPressTime = 0;
	private TabPagerAdapter pagerAdapter = null;
	String userId = null;
	String pendingOrder = null;
	LoadingHelper loader = null;
	Handler handler = new HomeHandler(this);
	String cachedValue;

	private void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.home_rp);
		((TextView) findViewById(R.id.util_title_tv)).setText(getString(R.string.app_name));
		tabGroup.check(R.id.home_rba);
		backButton = (ImageView) findViewById(R.id.util_title_back_ivd);
		backButton.setVisibility(View.VISIBLE);
	}
	private void initData() {
		// initialize adapter
		if(app == null && pagerAdapter == null){
			app = (BaseApplication) getApplication();
			app.addActivity(this);
			fragments = new ArrayList();
			fragments.add(new ProfileFragment());
			fragments.add(new TaskFragment());
			fragments.add(new NoticeFragment());
			pagerAdapter = new TabPagerAdapter(this, fragments, tabGroup,
					R.id.home_content);
			pagerAdapter.setOnTabChangeListener(new HomeTabListener(this));
		}
		loader = new LoadingHelper(this);
		SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
		// Null when no "UserId" has been stored.
		userId = preferences.getString("UserId", null);
		loader.show();
		startLoadTask();
		startSyncTask();
	}

	/**
	 * Does nothing when pendingOrder is empty; otherwise it stores the order in the
	 * "pms_pending_order" preferences under a key read from a string resource, and commit writes
	 * it synchronously.
	 */
	final void savePendingOrder() {
		if (!CommonUtils.isEmpty(pendingOrder)) {
			SharedPreferences preferences = getSharedPreferences(
					"pms_pending_order", MODE_PRIVATE);
			String userKey = getResources()
					.getString(R.string.regular_job);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(userKey, pendingOrder);
			editor.commit();
		}
	}

	private void startLoadTask() {
		new Thread(new HomeLoadTask(this)).start();
	}
	final void startSyncTask() {
		new Thread(new HomeSyncTask(this)).start();
	}
	private void bindListeners() {
		backButton.setOnClickListener(new HomeBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		// initViews must come first, because bindListeners uses backButton and initData passes
		// tabGroup to the adapter.
		initViews();
		bindListeners();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// app is only assigned in initData, so this check skips unregistering an activity that
		// never registered.
		if (app != null)
			app.removeActivity(this);
	}

	// 点击退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long current = System.currentTimeMillis();
			// Example: a press at 10000 ms stores 10000 and shows the toast; a press at 11500
			// gives 1500, not over 2000, so the activity finishes; a press at 12500 gives 2500 and
			// restarts the window.
			if (current - lastBackPressTime > 2000) {
				String text = getString(R.string.press_again_exsit_app);
				CommonUtils.showToast(getApplicationContext(), text);
				lastBackPressTime = current;
			} else {
				exitFlag = 0;
				finish();
			}
			// The back key is consumed on both paths, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
