/*
 * Activity that shows a web page in a YuntxHTML5WebView, taking the url, title, favourite support
 * and sender account from the launching intent. onCreate closes the screen at once when there is
 * no url. Otherwise it builds the web view with a thin progress bar and either restores saved
 * state or loads the url. Back navigation walks the web history before quitting. The top-bar menu
 * either starts a share, by parsing the page on a worker thread, or copies the page link to the
 * clipboard. OnShareResult forwards share results to a registered listener.
 */
package com.yuntongxun.plugin.common.view.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.R;
import com.yuntongxun.plugin.common.common.OfficialAccountShareManger;
import com.yuntongxun.plugin.common.common.ShareResultInfo;
import com.yuntongxun.plugin.common.common.overflow.OverflowAdapter;
import com.yuntongxun.plugin.common.common.overflow.OverflowHelper;
import com.yuntongxun.plugin.common.common.utils.ClipboardUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.view.TopBarView;

import java.lang.reflect.Field;

/**
 * Web page activity that loads the given url and offers an overflow menu
 * for sharing the page or copying its link.
 */
public class RongXinWebViewUI extends BaseWebViewUI implements View.OnClickListener {


	/**
	 * Drop-down menu anchored at the right top-bar button; created in onCreate.
	 */
	protected OverflowHelper mOverflowHelper;



	@Override
	public int getLayoutId() {
		return R.layout.rx_webview;
	}

    /**
     * Horizontal progress bar that is handed to the web view and laid over its top edge.
     */
    private ProgressBar progressbar;

    /**
	 * Change the view status
	 */
	private boolean isLeavingView = false;


	/**
	 * Menu position of the last share request; passed on in the ShareResultInfo built by
	 * OnShareResult.
	 */
	private int type = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hardware acceleration is requested only from API 11 (Honeycomb) on, where the flag
		// exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		mOverflowHelper = new OverflowHelper(this,true);
		aprvId = getIntent().getStringExtra("extra_id");
		mRawUrl = getRawUrl();
		mTitle = getIntent().getStringExtra("com.yuntongxun.rongxin_title");
		isSupportFavorite = getIntent().getBooleanExtra("extra_support_favorite", false);
		fromAccount = getIntent().getStringExtra("extra_from_account");
		// A missing or empty sender account falls back to the logged-in user's id.
		if(TextUtils.isEmpty(fromAccount))
		{
			fromAccount = AppMgr.getClientUser().getUserId();
		}
		// Without a url, the activity finishes before any view is built, so mWebView stays unset.
		if (null == mRawUrl || mRawUrl.length() <= 0) {
			finish();
		} else {
			initView();
			// After recreation, the saved state written in onSaveInstanceState is restored instead
			// of loading the url again.
			if (savedInstanceState != null)
				mWebView.restoreState(savedInstanceState);
			else
				mWebView.loadUrl(mRawUrl);
		}

	}

    public void initView()
    {
        getIntent().getBooleanExtra("usePlugin", true);
        // Zoom controls and JavaScript both default to enabled when the intent omits them.
        boolean zoom = getIntent().getBooleanExtra("zoom", true);
        boolean useJs = getIntent().getBooleanExtra("useJs", true);

        mWebViewLayout = (FrameLayout) findViewById(R.id.container);
        mWebView = new YuntxHTML5WebView(this);
        mWebView.setIOpenFileChooser(new OnFileOpen());
        mWebView.getSettings().setJavaScriptEnabled(useJs);
        mWebView.getSettings().setBuiltInZoomControls(zoom);
        initBase();
        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // A full-width, 3-pixel-high bar at x=0, y=0. It is added after the web view layout so it
        // draws on top of it.
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0);
        progressbar.setLayoutParams(params);
        progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_states));
        mWebView.setWebViewProgressBar(progressbar);
        mWebViewLayout.addView(mWebView.getLayout());
        mWebViewLayout.addView(progressbar);


        // Falls back to the app name when no title was passed.
        String title = TextUtils.isEmpty(mTitle) ? getString(R.string.app_name) : mTitle;
        getTopBarView().setTopBarToStatus(1,R.drawable.cc_title_bar_back, -1,
                title,RongXinWebViewUI.this);

        // Reflection hands the application-context window manager to a static config callback
        // inside the WebView internals. It stops early when that callback is null. Any reflection
        // failure, such as NoSuchFieldException when the fields do not exist, is printed and
        // ignored.
        WindowManager windowManager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        try
        {
            Field webViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
            Field browserFrameField = webViewCoreField.getType().getDeclaredField("mBrowserFrame");
            Field configCallbackField = browserFrameField.getType().getDeclaredField("sConfigCallback");
            configCallbackField.setAccessible(true);
            Object configCallback = configCallbackField.get(null);
            if (configCallback == null)
            {
                return;
            }
            LogUtil.d(LogUtil.getLogUtilsTag(getClass()),"tryBindService");
            Field windowManagerField = configCallbackField.getType().getDeclaredField("mWindowManager");
            windowManagerField.setAccessible(true);
            windowManagerField.set(configCallback, windowManager);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



	/**
	 * Init the common webview setting
	 */
	private void initBase() {
		mWebView.setWebViewClient(new RXWebViewClient());
		mWebView.setDownloadListener(new MyDownloadStart());
		// The layout's navigator bar is never shown on this screen.
		findViewById(R.id.web_navigator).setVisibility(View.GONE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restoreState call in onCreate.
		mWebView.saveState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (null != mWebView) {
			// Null check, because onCreate may finish before the web view is created.
			mWebView.stopLoading();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back-key event is handled here; repeats from a held key fall through to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// A full-screen custom view is closed first; the same press then still goes back in
			// history or quits.
			if(mWebView.inCustomView())
			{
				mWebView.hideCustomView();
			}
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				// Unless isLeavingView is set, the page reached by going back is reloaded 1000 ms
				// later.
				if (!isLeavingView) {
					try {

						ECHandlerHelper.postDelayedRunnOnUI(new Runnable() {
							@Override
							public void run() {
								mWebView.reload();
							}
						},1000);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} else {
				forceQuit();
			}
			// The back key is consumed whether the page went back or the screen quit.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_left /* back */) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				forceQuit();
			}
		} else if (id == R.id.btn_right/* control+ menu */) {
			controlPlusSubMenu();
		}

	}



	private void controlPlusSubMenu()
	{
		// The menu has two items: position 0 shares the page and position 1 copies its link, as
		// mapped by mOverflowItemClickListener.
		OverflowAdapter.OverflowItem[] mItems = new OverflowAdapter.OverflowItem[2];
		mItems[0] = new OverflowAdapter.OverflowItem("发送给朋友");
		mItems[0].setIcon(R.drawable.reco_official_account_icon_selector);
		mItems[1] = new OverflowAdapter.OverflowItem("复制链接");
		controlPlusSubMenu(mItems,mOverflowItemClickListener,R.id.btn_right);

	}

	private final AdapterView.OnItemClickListener mOverflowItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			closelPlusSubMenu();
			if(position==0)
			{
				// Remembers the chosen position so that OnShareResult can report it.
				type = position;
				ECHandlerHelper handler = new ECHandlerHelper();
				// The page is parsed off the UI thread.
				handler.postRunnOnThead(new Runnable() {
					@Override
					public void run() {
						doParseHtml();
					}
				});

			}else if(position==1)
			{
				// Links to message pages are rewritten before copying: everything after the last
				// slash is replaced by the user id and a query. For example,
				// .../pn/vMsgContent/abc becomes
				// .../pn/vMsgContent/<userId>?vType=android&time=<now ms>&isvc=1. The result is
				// stored back in mRawUrl, so a later copy replaces that tail again with a new time
				// value.
				if (mRawUrl.indexOf("/pn/vMsgContent/") != -1 || mRawUrl.indexOf("/pn/msgComment/vComPage/") != -1 ) {
					int lastindex = mRawUrl.lastIndexOf("/");
					mRawUrl = mRawUrl.substring(0, lastindex + 1);
					mRawUrl = mRawUrl + AppMgr.getClientUser().getUserId() + "?vType=android&time=" + System.currentTimeMillis() + "&isvc=1";
				}
				ClipboardUtils.copyFromEdit(RongXinWebViewUI.this, getString(R.string.app_pic), mRawUrl);
				ToastUtil.showMessage(R.string.app_copy_ok);
			}else if(position==2)
			{
				if (mRawUrl.indexOf("/pn/vMsgContent/") != -1 || mRawUrl.indexOf("/pn/msgComment/vComPage/") != -1 ) {
					int lastindex = mRawUrl.lastIndexOf("/");
					mRawUrl = mRawUrl.substring(0, lastindex + 1);
					mRawUrl = mRawUrl + AppMgr.getClientUser().getUserId() + "?vType=android&time=" + System.currentTimeMillis() + "&isvc=1";
				}
				ClipboardUtils.copyFromEdit(RongXinWebViewUI.this, getString(R.string.app_pic), mRawUrl);
				ToastUtil.showMessage(R.string.app_copy_ok);
			}else if(position==3)
			{
				type = position;
				ECHandlerHelper handler = new ECHandlerHelper();
				handler.postRunnOnThead(new Runnable() {
					@Override
					public void run() {
						doParseHtml();
					}
				});

			}
		}
	};


	@Override
	protected void controlPlusSubMenu(OverflowAdapter.OverflowItem[] mItems, AdapterView.OnItemClickListener itemClickListener,int idx)
	{
		// Acts as a toggle: a second tap on the button closes the open menu.
		if (mOverflowHelper != null) {
			if(mOverflowHelper.isOverflowShowing())
			{
				mOverflowHelper.dismiss();
			}else {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Window transparency is reset to fully opaque before the menu is shown.
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
				mOverflowHelper.setOverflowItems(mItems);
				mOverflowHelper.setOnOverflowItemClickListener(itemClickListener);
				View view = findViewById(idx);
				mOverflowHelper.showAsDropDown(view);
			}
		}
	}


	@Override
	protected void closelPlusSubMenu() {
		if (mOverflowHelper != null && mOverflowHelper.isOverflowShowing()) {
			mOverflowHelper.dismiss();
		}
	}


	@Override
	public void OnShareResult(String title,String desc,String url,String cdnUrl,String imagePath) {
		// Without a registered share listener the result is dropped. Otherwise the title,
		// description, url and cdn url from the final fields are sent together with the remembered
		// menu position.
		if (OfficialAccountShareManger.getInstance().getOnOfficialAccountShareResultListener() != null)
			OfficialAccountShareManger.getInstance().getOnOfficialAccountShareResultListener()
					.onOfficialAccountShareResult(this,new ShareResultInfo(type,finalTitle,finalDesc,finalUrl,finalCdnUrl,imagePath));
	}







    @Override
    public void onChangeTitle(String title, boolean isSubTitle) {
        TopBarView topBarView = getTopBarView();
        if (null != topBarView) {
            // Rebuilds the top bar with the back icon, the more icon on the right and the new
            // title.
            getTopBarView().setTopBarToStatus(
                    1,
                    R.drawable.cc_title_bar_back,R.drawable.ic_more_vert_green
                    , null,
                    null, title, null, RongXinWebViewUI.this, -5);
        }
	}

	@Override
	public void onControlRightText(boolean isLeaving) {
		// True shows the menu button and also stops onKeyDown from scheduling a reload after going
		// back.
		isLeavingView = isLeaving;
		findViewById(R.id.btn_right).setVisibility(isLeaving ? View.VISIBLE
				: View.GONE);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
