/*
 * Shows a full-screen, portrait-locked welcome gallery with a page-indicator image beneath it.
 * onCreate first clears the first-use preference, then sets the window flags, inflates the layout
 * and wires the gallery to a PageControlAdapter and two listeners. Selecting a page swaps the
 * indicator drawable from the points array, and tapping a page advances the gallery by one.
 */
package com.yuntongxun.plugin.login.pcenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;

import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.baseview.CCPGallery;
import com.yuntongxun.plugin.login.baseview.PageControlAdapter;

public class WhatsNewActivity extends Activity {
	public	static	final	String	EXTRA_NEW_USER	=	"new_user";
 
	private DisplayMetrics mDisplayMetrics = null;
	
	private CCPGallery mGallery;

	private ImageView mControlView;

	private PageControlAdapter mControlAdapter;

	/**
	 * Read from the EXTRA_NEW_USER intent extra, defaulting to false when the extra is absent.
	 */
	public boolean mNewUser;

	public	View	mRootView;

	/**
	 * Indicator drawables indexed by gallery position: page 0 shows the first, page 2 the third.
	 */
	private int[] points = { R.drawable.product_wizard_page_point_01,
			R.drawable.product_wizard_page_point_02, R.drawable.product_wizard_page_point_03
			};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A failure to save is swallowed, so the welcome screen still opens.
			ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_FIRST_USE, false, true);
		} catch (Exception e) {
		}
		// Window features must be requested before setContentView below; doing it afterwards makes
		// Android throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mNewUser = getIntent().getBooleanExtra(EXTRA_NEW_USER, false);
		if (mNewUser) {

		}

		setContentView(R.layout.activity_whats_new);

		mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

		mGallery = (CCPGallery) findViewById(R.id.what_news_gallery);
		mControlView = (ImageView) findViewById(R.id.what_news_page_control);

		mControlAdapter = new PageControlAdapter(this);
		mGallery.setAdapter(mControlAdapter);
		mGallery.setFadingEdgeLength(0);
		mGallery.setSpacing(-1);
		// Starts on the first indicator image to match the gallery's initial position 0.
		mControlView.setImageResource(this.points[0]);

		mGallery.setFocusable(true);
		mGallery.setFocusableInTouchMode(true);
		mGallery.setOnItemClickListener(mItemClickListener);
		mGallery.setOnItemSelectedListener(mItemSelectedListener);
	}

	/**
	 * Gallery Item选择监听事件
	 */
	private final OnItemSelectedListener mItemSelectedListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			// Pages beyond the indicator array hide the indicator: position 2 shows the third
			// point, and position 3 or later sets it GONE.
			if (position < points.length) {
				mControlView.setImageResource(points[position]);
				mControlView.setVisibility(View.VISIBLE);
			} else {
				mControlView.setVisibility(View.GONE);
			
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	};
	
	/**
	 * 欢迎页的图片，点击后翻到下一页
	 */
	private final OnItemClickListener mItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Reuses the gallery's own key handling to move one page right, as if the right d-pad
			// key had been pressed.
			mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
	};
}
