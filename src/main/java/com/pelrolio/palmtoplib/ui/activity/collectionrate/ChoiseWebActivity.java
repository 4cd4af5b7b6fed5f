/*
 * Shows the alarm web page for a project the user chooses. On create, the activity registers with
 * RxBus, restores the stored project name and page URL, loads that URL, and asks SystemBiz for the
 * organization list. The list arrives in action1, which builds the project picker and selects the
 * project automatically when there is exactly one and none has been chosen yet. Choosing a
 * project, by hand or automatically, stores its name and requests its URL. The reply arrives in
 * action0, which stores and loads that URL. The stored URL's host also decides which links stay
 * inside this WebView.
 */
package com.pelrolio.palmtoplib.ui.activity.collectionrate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.base.BaseActivity;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ChoiseWebActivity extends BaseActivity {

    private WebView webview;
    /**
     * Stays null until a non-empty organization list arrives. Until then, tapping the title does
     * nothing.
     */
    private CheckPopupWindow dealerPopupWindow; // 项目选择的popwindow
    private TitleBarHolder mTitleBar; // 标题栏的holder

    /**
     * 报警的webview页面url获取
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPMSAlarmGetUrl")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            // Only a result of "true", in any letter case, changes the page. Any other result
            // shows the server message and leaves the current page in place.
            if (object.getResult().equalsIgnoreCase("true")) {
                String url = object.getData();
                // 存储当前webview的url值
                if (!MethodUtil.judgeEmpty(url)) {
                    // The URL is stored before it is loaded so that initData reloads it on the
                    // next launch and shouldOverrideUrlLoading uses its host to decide which links
                    // stay inside.
                    PreferencesUtils.setFieldStringValue("alarmUrl", url);
                    webview.loadUrl(url);
                    // Form data and cache are cleared after each new project page is requested.
                    // Passing true to clearCache also removes files on disk.
                    webview.clearFormData();
                    webview.clearCache(true);
                }
            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    /**
     * 获取组织结构（所有项目信息）
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPMSGetOrganization")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            if (object.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(object.getData())) {
                    // Each array element becomes one DataDiscKey: Code maps to code, Name to name,
                    // Id to id, ParId to parentId, and OrgType to description.
                    JSONArray responseListJson = JSON.parseArray(object.getData());
                    List<DataDiscKey> discKeys = new ArrayList<>();

                    for (int i = 0; i < responseListJson.size(); i++) {
                        DataDiscKey discKey = new DataDiscKey();
                        JSONObject orgJson = responseListJson.getJSONObject(i);
                        discKey.setCode(orgJson.getString("Code"));
                        discKey.setName(orgJson.getString("Name"));
                        discKey.setId(orgJson.getString("Id"));
                        discKey.setParentId(orgJson.getString("ParId"));
                        discKey.setDescription(orgJson.getString("OrgType"));
                        discKeys.add(discKey);
                    }
                    // 只有一条数据，并且没选定时，设置当前Title
                    if (discKeys.size() == 1 && "请选择项目".equals(mTitleBar.mTitle.getText())) {
                        String name = discKeys.get(0).getName();
                        mTitleBar.mTitle.setText(name);// 先显示出项目名称，防止选择时滞后
                        PreferencesUtils.setFieldStringValue("alarmName", name);
                        // 请求该项目的报警页面url
                        String projectCode = discKeys.get(0).getCode();
                        if (!CommonTextUtils.isEmpty(projectCode)) {
                            SystemBiz.getAlarmUrl(mActivity, projectCode);
                        }
                    }
                    // The picker is rebuilt each time a list arrives, including in the
                    // single-project case, so the user can still open it later.
                    fillDealerData(discKeys); // 显示项目选择
                }

            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    private void initTitleBar() {
        mTitleBar = new TitleBarHolder(mActivity);
        // Tapping the title opens the project picker once it exists.
        mTitleBar.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDealerSelected();
            }
        });
        // 回退
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area steps back through web history first and closes the activity only
                // when there is no history left.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
        // 关闭
        mTitleBar.mRightImg.setVisibility(View.VISIBLE);
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_close_btn);
        // The right area closes the activity straight away, whatever the web history holds.
        mTitleBar.titleRightRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        initTitleBar();
        webview = findViewById(R.id.choise_webview);
        WebSettings settings = webview.getSettings();
        settings.setAllowFileAccess(true); // 设置允许访问文件数据
        settings.setJavaScriptEnabled(true); // 允许执行js脚本
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        // 监听webview是否加载完毕
        webview.setWebViewClient(new TestWebViewClient());
        // 使js中可以调用本地java方法
        webview.addJavascriptInterface(new NJavaScriptinterface(this, webview), "prinero");
    }

    public void initData() {
        // The stored name and URL come from the last project chosen on an earlier visit.
        String alarmUrl = PreferencesUtils.getFieldStringValue("alarmUrl");
        String alarmName = PreferencesUtils.getFieldStringValue("alarmName");
        if (!CommonTextUtils.isEmpty(alarmName)) {
            mTitleBar.mTitle.setText(alarmName);
        } else {
            mTitleBar.mTitle.setText("请选择项目");
        }

        // With no stored URL, the WebView stays blank until a project is chosen.
        if (!MethodUtil.judgeEmpty(alarmUrl)) {
            webview.loadUrl(alarmUrl);
        }
        // The organization list is requested every time, even when a stored page was loaded, so
        // the picker is always built.
        SystemBiz.getOrganization(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choise_web);

        // Registration happens before initData sends its requests so that their replies reach
        // action0 and action1. onDestroy undoes this registration.
        RxBus.getInstance().register(mActivity);

        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while there is web history to go back through. Otherwise the
        // default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册事件总线
        RxBus.getInstance().unRegister(mActivity);

        // Clears form data and cache again when the activity is destroyed, the same as after a new
        // page is loaded.
        webview.clearFormData();
        webview.clearCache(true);
        finish();
    }

    private class TestWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 其他站点的链接交给系统浏览器，不在带有本地接口（prinero）的页面里打开
            String host = Uri.parse(PreferencesUtils.getFieldStringValue("alarmUrl")).getHost();
            // The host of the stored project URL is compared with the link's host, ignoring case.
            // A link on any other host, or any link when the stored URL has no host, is handed to
            // an outside app through ACTION_VIEW, and the WebView is told the link was handled.
            if (host == null || !host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                    // 没有能打开该链接的应用
                }
                return true;
            }
            // Same-host links are loaded in this WebView.
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Load errors are not handled here, so the activity itself shows nothing extra when a load
         * fails.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Form resubmission is always sent again without asking the user.
            resend.sendToTarget();
        }
    }

    /**
     * 显示选择项目的对话框
     */
    private void didDealerSelected() {
        // The picker is shown at the bottom of the window only when it exists and is not already
        // showing.
        if (dealerPopupWindow != null && !dealerPopupWindow.isShowing()) {
            dealerPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 填充项目选择框
     */
    public void fillDealerData(final List<DataDiscKey> datas) {
        // A null or empty list keeps whatever picker already exists.
        if (datas == null || datas.size() == 0) {
            return;
        }

        dealerPopupWindow = new CheckPopupWindow(mActivity);
        dealerPopupWindow.setPicker(datas);
        dealerPopupWindow.setEdtSearchVisible(true);
        dealerPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                String name = datas.get(options1).getName();
                mTitleBar.mTitle.setText(name);
                PreferencesUtils.setFieldStringValue("alarmName", name);
                // 请求该项目的报警页面url
                String projectCode = datas.get(options1).getCode();
                if (!CommonTextUtils.isEmpty(projectCode)) {
                    SystemBiz.getAlarmUrl(mActivity, projectCode);
                }
            }
        });
    }
}
