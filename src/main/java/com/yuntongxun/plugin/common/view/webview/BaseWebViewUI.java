/* Base of the plugin's web page screen: the web view and the url/title it shows, title and menu callbacks from the page, and the page summary used to share it. */
package com.yuntongxun.plugin.common.view.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.common.overflow.OverflowAdapter;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Subclasses supply the overflow menu and the share handling through the abstract methods.
 * onChangeTitle and onControlRightText are empty hooks that the web view and RXWebViewClient call
 * into. The listener classes are inner so they can start activities and reach mFileOpen.
 */
public abstract class BaseWebViewUI extends ECSuperActivity {
    private static final String TAG = "RongXin.BaseWebViewUI";
    /**
     * This is the intent extra key that getRawUrl reads the starting address from.
     */
    public static final String EXTRA_RAW_URL = "com.yuntongxun.rongxin_rawUrl";

    protected YuntxHTML5WebView mWebView;
    protected FrameLayout mWebViewLayout;
    protected String mRawUrl;
    protected String mTitle;
    protected String aprvId;
    protected boolean isSupportFavorite;
    protected String fromAccount;
    protected String finalTitle;
    protected String finalDesc;
    protected String finalUrl;
    protected String finalCdnUrl;
    /**
     * This is the chooser waiting on a REQUEST_FILE result. openFileChooser sets it and
     * onActivityResult clears it after delivering.
     */
    private OnFileOpen mFileOpen;

    protected String getRawUrl() {
        return getIntent().getStringExtra(EXTRA_RAW_URL);
    }

    /** Leaves the page, whatever its history. */
    protected void forceQuit() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data still delivers null, so the page's file input is
        // released. Clearing the field stops a later result from reaching a finished chooser.
        if (requestCode == OnFileOpen.REQUEST_FILE && mFileOpen != null) {
            mFileOpen.onFileResult(resultCode == RESULT_OK && data != null ? data.getData() : null);
            mFileOpen = null;
        }
    }

    protected abstract void controlPlusSubMenu(OverflowAdapter.OverflowItem[] items,
                                               AdapterView.OnItemClickListener itemClickListener, int anchorId);

    protected abstract void closelPlusSubMenu();

    public abstract void OnShareResult(String title, String desc, String url, String cdnUrl, String imagePath);

    /**
     * YuntxHTML5WebView calls this with each page title it receives, always with isSubTitle false.
     */
    public void onChangeTitle(String title, boolean isSubTitle) {
    }

    /**
     * RXWebViewClient calls this with false when a page starts and true when it finishes.
     */
    public void onControlRightText(boolean isLeaving) {
    }

    /** Reads the page's title, description and first image (off the UI thread), then hands them to OnShareResult. */
    protected void doParseHtml() {
        // The fetch below is a blocking network call, so this method must run off the UI thread.
        // It prefers the web view's current address and falls back to mRawUrl.
        String url = mWebView != null && mWebView.getCurrentUrl() != null ? mWebView.getCurrentUrl() : mRawUrl;
        String html = "";
        try {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (response.body() != null) {
                html = response.body().string();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "doParseHtml " + e);
        }
        finalUrl = url;
        // For example, "<TITLE>News</TITLE>" gives "News", because matching ignores case.
        finalTitle = first(html, "<title[^>]*>([^<]*)</title>");
        if (finalTitle == null || finalTitle.length() == 0) {
            finalTitle = mTitle;
        }
        // Only name before content matches, for example <meta name="description" content="Daily">
        // gives "Daily". The reverse attribute order yields null.
        finalDesc = first(html, "<meta\\s+name=[\"']description[\"']\\s+content=[\"']([^\"']*)[\"']");
        // This takes the src of the first img tag exactly as written, so it can be a relative
        // path.
        finalCdnUrl = first(html, "<img[^>]+src=[\"']([^\"']+)[\"']");
        // The fields are read on the UI thread after being set here. The image path passed on is
        // always null.
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                OnShareResult(finalTitle, finalDesc, finalUrl, finalCdnUrl, null);
            }
        });
    }

    /**
     * Returns the first match's group 1, trimmed, or null when nothing matches.
     */
    private static String first(String html, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(html);
        return m.find() ? m.group(1).trim() : null;
    }

    /** Page loads stay in this web view; the menu shows once a page has loaded. */
    public class RXWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For http and https, loading through view.loadUrl also updates YuntxHTML5WebView's
            // remembered address. Other schemes return false and are left to the web view's
            // default handling.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onControlRightText(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onControlRightText(true);
        }
    }

    /** Downloads go to the system browser. */
    public class MyDownloadStart implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                // The download address is opened with ACTION_VIEW. If no app can handle it, the
                // download is only logged and dropped.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                LogUtil.e(TAG, "no browser for " + url);
            }
        }
    }

    /** A page's file input opens the system file picker. */
    public class OnFileOpen implements YuntxHTML5WebView.IOpenFileChooser {
        /**
         * onActivityResult matches this request code to route the picked file back.
         */
        public static final int REQUEST_FILE = 0x31;
        private ValueCallback<Uri[]> mCallback;

        @Override
        public void openFileChooser(ValueCallback<Uri[]> callback, String acceptType) {
            // An earlier callback still waiting is answered with null before it is replaced, so
            // that file input is not left hanging.
            if (mCallback != null) {
                mCallback.onReceiveValue(null);
            }
            mCallback = callback;
            // Registering this chooser with the activity lets onActivityResult find it.
            mFileOpen = this;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // A missing or empty accept type lets the picker offer any file.
            i.setType(acceptType == null || acceptType.length() == 0 ? "*/*" : acceptType);
            try {
                startActivityForResult(Intent.createChooser(i, null), REQUEST_FILE);
            } catch (ActivityNotFoundException e) {
                // With no picker app the page gets null at once.
                mCallback.onReceiveValue(null);
                mCallback = null;
            }
        }

        private void onFileResult(Uri uri) {
            if (mCallback != null) {
                // Only one file is ever returned, wrapped in a one-element array; null means
                // nothing was picked.
                mCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
                mCallback = null;
            }
        }
    }
}
