/* The plugin's web view: page progress on a bar, the page title to the screen, full-screen custom views (video) and file inputs. */
package com.yuntongxun.plugin.common.view.webview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The constructor wraps the web view in mLayout with a hidden full-screen container stacked above
 * it. ChromeClient feeds progress to the bar, titles to a BaseWebViewUI host, full-screen video
 * into the container, and file inputs to the IOpenFileChooser.
 */
public class YuntxHTML5WebView extends WebView {

    public interface IOpenFileChooser {
        void openFileChooser(ValueCallback<Uri[]> callback, String acceptType);
    }

    private final FrameLayout mLayout;
    private final FrameLayout mCustomViewContainer;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private ProgressBar mProgressBar;
    private IOpenFileChooser mFileChooser;
    /**
     * This is the last address given to loadUrl, used while getUrl() still returns null.
     */
    private String mCurrentUrl;

    public YuntxHTML5WebView(Context context) {
        super(context);
        mLayout = new FrameLayout(context);
        mCustomViewContainer = new FrameLayout(context);
        mCustomViewContainer.setVisibility(GONE);
        // The web view becomes a child of mLayout here, so a screen must add getLayout() rather
        // than the web view itself, which already has a parent.
        mLayout.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLayout.addView(mCustomViewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // DOM storage is on so pages that use localStorage work.
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new ChromeClient());
    }

    /** The web view together with the full-screen container; this is what a screen adds. */
    public FrameLayout getLayout() {
        return mLayout;
    }

    public void setWebViewProgressBar(ProgressBar bar) {
        mProgressBar = bar;
    }

    public void setIOpenFileChooser(IOpenFileChooser chooser) {
        mFileChooser = chooser;
    }

    @Override
    public void loadUrl(String url) {
        mCurrentUrl = url;
        super.loadUrl(url);
    }

    public String getCurrentUrl() {
        // Before the first load commits, getUrl() is null, so the address last passed to loadUrl
        // is returned instead.
        return getUrl() != null ? getUrl() : mCurrentUrl;
    }

    public boolean inCustomView() {
        return mCustomView != null;
    }

    public void hideCustomView() {
        if (mCustomView == null) {
            return;
        }
        // The order is: take the video out, hide its container, show the page, then tell the page
        // the full-screen view is gone.
        mCustomViewContainer.removeView(mCustomView);
        mCustomViewContainer.setVisibility(GONE);
        mCustomView = null;
        setVisibility(VISIBLE);
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100. The bar hides at 100 and shows below it; without a bar,
            // updates are ignored.
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Titles reach the screen only when the hosting context is a BaseWebViewUI.
            if (getContext() instanceof BaseWebViewUI) {
                ((BaseWebViewUI) getContext()).onChangeTitle(title, false);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second full-screen request while one is showing is refused right away through its
            // own hidden callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.addView(view);
            mCustomViewContainer.setVisibility(VISIBLE);
            // Hiding the page leaves the container as the only visible child, filling mLayout.
            YuntxHTML5WebView.this.setVisibility(GONE);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // Returning false means the web view keeps the callback and handles the input itself.
            // When true is returned, the chooser must answer the callback.
            if (mFileChooser == null) {
                return false;
            }
            String[] types = params.getAcceptTypes();
            mFileChooser.openFileChooser(callback, types != null && types.length > 0 ? types[0] : null);
            return true;
        }
    }
}
