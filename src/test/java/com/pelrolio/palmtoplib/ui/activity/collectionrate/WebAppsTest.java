/*
 * Checks that the collection-rate and run-monitoring web screens load the URL they are given or
 * fetch, and that their WebViewClients keep their own site's links inside the WebView while
 * sending other links to the browser. Each test logs in, starts a screen through ARouter or a
 * startActivity helper, and builds it with opened(). assertFollowsOwnLinksOnly calls the client's
 * shouldOverrideUrlLoading directly and then reads the shadow's last loaded URL and the screen's
 * next started intent.
 */
package com.pelrolio.palmtoplib.ui.activity.collectionrate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import standin.ChatServer;

/** 收缴率 and 运行监控: web apps load the URL the server gives in a WebView. */
@RunWith(RobolectricTestRunner.class)
public class WebAppsTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /**
     * Takes the next intent Host recorded, asserts it targets cls, and builds the activity from
     * that intent through setup(), so the extras set during navigation reach the screen.
     */
    private static <T extends Activity> T opened(Class<T> cls) {
        Intent next = Host.nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void aMenuWebAppLoadsItsUrl() {
        Host.login("13800000001", "123456");
        ARouter.getInstance().build("/collectionrate/CollectionrateWebActivity")
                .withString("colrate_url", "http://portal.example/redash/").withString("title", "收缴率").navigation();
        CollectionrateWebActivity web = opened(CollectionrateWebActivity.class);
        // The WebView shows exactly the URL passed as colrate_url.
        assertEquals("http://portal.example/redash/", shadowOf((WebView) web.findViewById(R.id.efos_webview)).getLastLoadedUrl());
    }

    @Test
    public void theRateScreenOpenedThroughItsHelperLoadsThatUrl() {
        Host.login("13800000001", "123456");
        CollectionrateWebActivity.startActivity(RuntimeEnvironment.getApplication(), "http://portal.example/redash/");
        CollectionrateWebActivity web = opened(CollectionrateWebActivity.class);
        assertEquals("http://portal.example/redash/", shadowOf((WebView) web.findViewById(R.id.efos_webview)).getLastLoadedUrl());
    }

    @Test
    public void runMonitoringAsksTheServerForTheProjectsAlarmPage() {
        Host.login("13800000003", "123456");
        // An empty stored alarm URL makes the screen ask the server for the page, and the loaded
        // URL carries a project and a userId parameter.
        PreferencesUtils.setFieldStringValue("alarmUrl", "");
        ARouter.getInstance().build("/collectionrate/ChoiseWebActivity").navigation();
        ChoiseWebActivity web = opened(ChoiseWebActivity.class);
        WebView view = web.findViewById(R.id.choise_webview);
        // The URL arrives only after the server replies, so the test waits before comparing.
        Host.until(() -> shadowOf(view).getLastLoadedUrl() != null);
        assertEquals("http://monitor.example/efos/index.html?project=P2001&userId=U1003", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void alarmPageLinksToOtherSitesOpenInTheBrowserNotBesideTheAppsInterface() {
        Host.login("13800000001", "123456");
        // Presets the alarm page, so links on its host count as the screen's own.
        PreferencesUtils.setFieldStringValue("alarmUrl", "http://monitor.example/efos/index.html?project=P1001");
        ARouter.getInstance().build("/collectionrate/ChoiseWebActivity").navigation();
        ChoiseWebActivity alarm = opened(ChoiseWebActivity.class);
        assertFollowsOwnLinksOnly(alarm, alarm.findViewById(R.id.choise_webview), "http://monitor.example/efos/alarm.html");
    }

    @Test
    public void menuWebAppLinksToOtherSitesOpenInTheBrowserNotBesideTheAppsInterface() {
        Host.login("13800000001", "123456");
        ARouter.getInstance().build("/collectionrate/CollectionrateWebActivity")
                .withString("colrate_url", "http://portal.example/redash/").navigation();
        CollectionrateWebActivity rate = opened(CollectionrateWebActivity.class);
        assertFollowsOwnLinksOnly(rate, rate.findViewById(R.id.efos_webview), "http://portal.example/redash/queries/1");
    }

    private static void assertFollowsOwnLinksOnly(Activity screen, WebView view, String ownLink) {
        // An own link is loaded in the view, so it becomes the last loaded URL.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, ownLink);
        assertEquals(ownLink, shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page");
        // A foreign link leaves the last loaded URL unchanged.
        assertEquals(ownLink, shadowOf(view).getLastLoadedUrl());
        // Instead, the screen starts an ACTION_VIEW intent carrying that link.
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/page", browser.getDataString());
    }
}
