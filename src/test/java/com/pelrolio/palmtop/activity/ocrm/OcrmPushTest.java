/*
 * Checks two routing paths. In the first, a push message reaches MyPushMessageReceiver, which
 * posts a notification whose tap starts PushInfoGetDetail; that screen then forwards a known order
 * to its handling screen or reports an unknown one. In the second, QRCodeScanActivity picks the
 * next screen from the prefix of the decoded text. setUp starts both servers, signs in, and stores
 * only the user's Id in preferences. tapPush finds the notification for one order among all those
 * posted and builds the activity from its saved content intent.
 */
package com.pelrolio.palmtop.activity.ocrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.zxing.Result;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.activity.OcrmPendingEActivity;
import com.pelrolio.palmtop.activity.QRCodeScanActivity;
import com.pelrolio.palmtop.activity.QRDataCollectActivity;
import com.pelrolio.palmtop.activity.vacanthousing.VacantHousing;
import com.pelrolio.palmtop.broadcast.MyPushMessageReceiver;
import com.pelrolio.palmtop.activity.vacanthousing.PushInfoGetDetail;
import com.pelrolio.palmtop.net.ApiRequest;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.OcrmHandleDesk;

/** Screens that route to another: a push message's tap (the pushed order's handling screen) and a scanned code. */
@RunWith(RobolectricTestRunner.class)
public class OcrmPushTest {
    /**
     * chat is built around server, so tearDown stops chat first; both are rebuilt for every test.
     */
    private BackendServer server;
    private ChatServer chat;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        chat = new ChatServer(server).start();
        Host.login("13800000001", "123456");
        app = RuntimeEnvironment.getApplication();
        // The blocking ApiRequest runs on a worker thread that is joined, so reply[0] holds the
        // answer afterwards. Only its Id is kept, as UserId.
        String[] reply = new String[1];
        Thread t = new Thread(() -> reply[0] = new ApiRequest("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"13800000001\",\"Password\":\"123456\"}", app).execute());
        t.start();
        t.join();
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("UserId", new JSONObject(reply[0]).getJSONObject("Data").getString("Id")).commit();
    }

    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    /** A push for a decoration application (Type SB) reaches the receiver; its notification is tapped. */
    private PushInfoGetDetail tapPush(String orderId) {
        // custom_content is itself a JSON string nested inside the message. It carries the Type
        // and the order Id that the receiver routes on.
        new MyPushMessageReceiver().onMessage(app, "{\"title\":\"装修申报\",\"description\":\"您有新的装修申报待处理\","
                + "\"custom_content\":\"{\\\"Type\\\":\\\"SB\\\",\\\"Id\\\":\\\"" + orderId + "\\\"}\"}", null);
        // Every notification posted so far comes back, including those from earlier taps in the
        // same test. The loop therefore picks the one whose intent carries this OrderId.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (Notification n : shown) {
            Intent pushed = shadowOf(n.contentIntent).getSavedIntent();
            if (!orderId.equals(pushed.getStringExtra("OrderId"))) continue;
            // The content intent must target PushInfoGetDetail, which is then built from that
            // intent as Android would start it on a tap.
            assertEquals(PushInfoGetDetail.class.getName(), pushed.getComponent().getClassName());
            return Robolectric.buildActivity(PushInfoGetDetail.class, pushed).setup().get();
        }
        // Reached only when the receiver posted no notification for the order.
        throw new AssertionError("no notification for " + orderId);
    }

    @Test
    public void pushedDecorationApplicationOpensItsHandlingScreenAndAnUnknownOneIsReported() throws Exception {
        String id = OcrmHandleDesk.get().add("declaration", "U1001");
        PushInfoGetDetail screen = tapPush(id);
        // PushInfoGetDetail looks the order up and forwards it to OcrmPendingEActivity with the
        // name and detail extras a list row would supply.
        Intent opened = Host.nextScreen();
        assertEquals(OcrmPendingEActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("装修申报", opened.getStringExtra("name"));
        JSONObject detail = new JSONObject(opened.getStringExtra("detail"));
        assertEquals(id, detail.getString("Id"));
        // NodeId comes from the desk's item, so the forwarded detail carries the server's current
        // step.
        assertEquals(OcrmHandleDesk.get().item(id).get("NodeId"), detail.getString("NodeId"));
        // The push screen closes itself after forwarding.
        Host.until(screen::isFinishing);

        // DE999 was never added, so the lookup finds nothing; the screen reports this with a toast
        // and closes.
        PushInfoGetDetail unknown = tapPush("DE999");
        Host.until(unknown::isFinishing);
        assertEquals("工单不存在或已处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedCodeOpensTheScreenItsPrefixNames() {
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        // handleDecode is called with a Result built from text alone, skipping the camera. The
        // text's prefix picks VacantHousing, which receives the whole code as qrCode.
        scan.handleDecode(new Result("21VH-0501", null, null, null), null);
        Intent opened = Host.nextScreen();
        assertEquals(VacantHousing.class.getName(), opened.getComponent().getClassName());
        assertEquals("21VH-0501", opened.getStringExtra("qrCode"));
        // The scanner finishes after routing.
        assertTrue(scan.isFinishing());

        QRCodeScanActivity again = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        // Empty text gives a failure toast and leaves the scanner open. The same instance then
        // decodes again, and the next code's prefix routes to QRDataCollectActivity.
        again.handleDecode(new Result("", null, null, null), null);
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        again.handleDecode(new Result("12MT-0007", null, null, null), null);
        assertEquals(QRDataCollectActivity.class.getName(), Host.nextScreen().getComponent().getClassName());
    }
}
