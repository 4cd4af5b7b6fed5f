/*
 * Tests the home scanner by feeding its camera a QR code rendered with ZXing and checking which
 * code screen it routes to, with ScanDesk supplying the scanned objects and local servers behind
 * it. showToCamera builds an NV21 preview frame holding the code and hands it to the camera's
 * preview callback. find, withText and hasText search view trees depth-first so the tests can wait
 * for loaded text and reach buttons. Further tests cover the scanner leaving the event bus when
 * closed, the facility check screen opened directly by route, and the decoration patrol and vacant
 * house maintenance records that code screens submit.
 */
package com.pelrolio.palmtoplib.ui.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.code.CodeDataCollectActivity;
import com.pelrolio.palmtoplib.ui.activity.code.CodeDecorationCheckActivity;
import com.pelrolio.palmtoplib.ui.activity.code.CodeEmptyHouseActivity;
import com.pelrolio.palmtoplib.ui.activity.code.CodeFacilitieCheckActivity;
import com.pelrolio.palmtoplib.ui.activity.code.CodeOrderPlanActivity;
import com.pelrolio.palmtoplib.ui.activity.code.CodeVisitorCheckActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens;
import com.ralrizo.base.RxBus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.BackendServer;
import standin.ChatServer;
import standin.Json;
import standin.ScanDesk;

/** 扫一扫: a QR code in front of the camera opens the screen its prefix names, which loads the scanned object. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        // Each test gets fresh servers and a logged-in session, and adds its own scanned objects
        // to ScanDesk.
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    @Test
    public void aMeterCodeOpensDataCollectionWithTheMeter() throws Exception {
        ScanDesk.current().addMeter("12000345", "1栋公区水表", "水表");
        // The scanner is opened through its route, and the screen under test is built from the
        // intent the router started.
        ARouter.getInstance().build("/scan/HomepageScannerActivity").withBoolean("isFromH5", false).navigation();
        Intent toScanner = Host.nextScreen();
        HomepageScannerActivity scanner = Robolectric.buildActivity(HomepageScannerActivity.class, toScanner).setup().get();

        showToCamera(scanner, "12000345");

        // The scanner hands the scanned text on unchanged as the qrCode extra.
        Intent next = Host.nextScreen();
        assertEquals(CodeDataCollectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12000345", next.getStringExtra("qrCode"));
        CodeDataCollectActivity collect = Robolectric.buildActivity(CodeDataCollectActivity.class, next).setup().get();
        View root = collect.findViewById(android.R.id.content);
        // The meter name appears once the data collection screen has loaded the meter for that
        // code.
        Host.until(() -> hasText(root, "1栋公区水表"));
    }

    @Test
    public void aClosedScannerIsNoLongerHeldByTheBus() {
        ARouter.getInstance().build("/scan/HomepageScannerActivity").navigation();
        ActivityController<HomepageScannerActivity> scanner = Robolectric.buildActivity(HomepageScannerActivity.class, Host.nextScreen()).setup();
        // The back button is pressed before the lifecycle is run down to destroyed.
        scanner.get().findViewById(R.id.iv_back).performClick();
        scanner.pause().stop().destroy();
        // RxBus keeps its subscriptions in a private map keyed by subscriber, which is read here
        // by reflection; the destroyed scanner must not remain a key.
        Map<?, ?> registered = ReflectionHelpers.getField(RxBus.getInstance(), "subscriptions");
        assertFalse(registered.containsKey(scanner.get()));
    }

    @Test
    public void eachPrefixOpensItsScreenWithTheScannedObject() throws Exception {
        ScanDesk desk = ScanDesk.current();
        desk.addQrObject("1100077", Json.map("ObjectID", "OB77", "Code", "1100077", "Name", "2号生活水泵", "TypeName", "水泵",
                "Organization", "滨江花园", "Position", "地下室", "BarCode", "1100077"));
        desk.addQrObject("2100031", Json.map("EmptyHousePlanId", "EP31", "HouseFullName", "滨江花园1栋1单元301",
                "MaintenanceProjectName", "空房通风", "MaintenanceUser", "张伟", "MaintenanceDate", "2024-05-01"));
        desk.addQrObject("2200052", Json.map("DecorationApplicationId", "DA52", "DecorationProjectName", "2栋502室装修",
                "Manager", "王工", "PlanPatrolDate", "2024-05-02", "StatusText", "待巡查"));
        desk.addQrObject("2300018", Json.map("PassRegisterId", "PR18", "Name", "赵敏", "Identification", "440301199001011234",
                "PassId", "VP18", "EffectiveDate", "2024-05-01", "ExpiryDate", "2024-05-03"));
        // Each row holds a code, the screen it must open, and a text that screen shows once it has
        // loaded the object. Codes starting 11, 21, 22 and 23 open the order plan, vacant house,
        // decoration and visitor screens.
        Object[][] cases = {{"1100077", CodeOrderPlanActivity.class, "2号生活水泵"},
                {"2100031", CodeEmptyHouseActivity.class, "滨江花园1栋1单元301"},
                {"2200052", CodeDecorationCheckActivity.class, "2栋502室装修"},
                {"2300018", CodeVisitorCheckActivity.class, "赵敏"}};
        for (Object[] c : cases) {
            // A new scanner is built for each case, since each scan moves on to another screen.
            ARouter.getInstance().build("/scan/HomepageScannerActivity").navigation();
            HomepageScannerActivity scanner = Robolectric.buildActivity(HomepageScannerActivity.class, Host.nextScreen()).setup().get();
            showToCamera(scanner, (String) c[0]);
            Intent next = Host.nextScreen();
            assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
            assertEquals(c[0], next.getStringExtra("qrCode"));
            // The cast is needed because the table holds plain Objects.
            android.app.Activity screen = (android.app.Activity) Robolectric.buildActivity((Class<? extends android.app.Activity>) c[1], next).setup().get();
            View root = screen.findViewById(android.R.id.content);
            Host.until(() -> hasText(root, (String) c[2]));
        }
    }

    @Test
    public void theFacilityCheckScreenLoadsTheObjectOfItsCode() throws Exception {
        ScanDesk.current().addQrObject("1100078", Json.map("ObjectID", "OB78", "Code", "1100078", "Name", "3号消防水泵",
                "TypeName", "水泵", "Organization", "滨江花园", "Position", "地下室", "BarCode", "1100078"));
        // The screen is opened by route with the qrCode extra instead of by scanning, since a
        // scanned 11 code leads to the order plan screen, as the table above shows.
        ARouter.getInstance().build("/code/CodeFacilitieCheckActivity").withString("qrCode", "1100078").navigation();
        CodeFacilitieCheckActivity check = Robolectric.buildActivity(CodeFacilitieCheckActivity.class, Host.nextScreen()).setup().get();
        View root = check.findViewById(android.R.id.content);
        Host.until(() -> hasText(root, "3号消防水泵"));
    }

    @Test
    public void aDecorationPatrolIsRecordedFromItsCode() throws Exception {
        // This map is kept as a local because ScanDesk holds the same map: the submit's writes to
        // Situation and PatrollerID are read straight from it below.
        Map<String, Object> register = Json.map("PatrolRegisterId", "PR52", "DecorationApplicationId", "DA52",
                "DecorationProjectName", "2栋502室装修", "Manager", "王工", "PlanPatrolDate", "2024-05-02", "StatusText", "待巡查");
        ScanDesk.current().addQrObject("2200052", register);
        CodeDecorationCheckActivity check = scanDecoration("2200052");
        View root = check.findViewById(android.R.id.content);
        Host.until(() -> hasText(root, "2栋502室装修"));
        // The first EditText in the tree takes the situation text.
        find(root, EditText.class).setText("地面防水已做，无违规");
        ((View) withText(root, "完成").getParent()).performClick();
        Host.until(check::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The submit writes the typed text as Situation and U1001 as PatrollerID into the
        // registered map.
        assertEquals("地面防水已做，无违规", register.get("Situation"));
        assertEquals("U1001", register.get("PatrollerID"));
        // A second scan of the same code must now show the patrol as 已巡查, while still naming the
        // project.
        View again = scanDecoration("2200052").findViewById(android.R.id.content);
        Host.until(() -> hasText(again, "已巡查"));
        assertTrue(hasText(again, "2栋502室装修"));
    }

    /** Scans a decoration patrol code from the home scanner and opens the patrol screen it names. */
    private static CodeDecorationCheckActivity scanDecoration(String code) throws Exception {
        ARouter.getInstance().build("/scan/HomepageScannerActivity").withBoolean("isFromH5", false).navigation();
        HomepageScannerActivity scanner = Robolectric.buildActivity(HomepageScannerActivity.class, Host.nextScreen()).setup().get();
        showToCamera(scanner, code);
        Intent next = Host.nextScreen();
        // The scanner must route to the decoration screen before that screen is built.
        assertEquals(CodeDecorationCheckActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CodeDecorationCheckActivity.class, next).setup().get();
    }

    @Test
    public void aVacantHousesMaintenanceIsRecordedFromItsCode() throws Exception {
        ScanDesk.current().addQrObject("2100045", Json.map("EmptyHousePlanId", "EP45", "HouseFullName", "滨江花园2栋1单元202",
                "MaintenanceProjectName", "空房通风", "MaintenanceContent", "开窗通风，检查水电", "MaintenanceUser", "张伟",
                "MaintenanceDate", "2024-05-06"));
        ARouter.getInstance().build("/scan/HomepageScannerActivity").navigation();
        HomepageScannerActivity scanner = Robolectric.buildActivity(HomepageScannerActivity.class, Host.nextScreen()).setup().get();
        showToCamera(scanner, "2100045");
        CodeEmptyHouseActivity house = Robolectric.buildActivity(CodeEmptyHouseActivity.class, Host.nextScreen()).setup().get();
        View root = house.findViewById(android.R.id.content);
        Host.until(() -> hasText(root, "滨江花园2栋1单元202"));
        EditText record = null;
        // The maintenance record field is told apart from the other inputs by its hint.
        for (EditText e : Screens.edits(root)) if ("请输入维护记录".contentEquals(e.getHint())) record = e;
        record.setText("已通风两小时，水电正常");
        Screens.tap(root, "完成");
        Host.until(house::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // There is exactly one record, tied to the plan by its EmptyHousePlanId as Id. It carries
        // the typed text as QuestionDescription and the object's MaintenanceUser as RegisterName.
        List<Map<String, Object>> done = ScanDesk.current().emptyHouseMaintenances();
        assertEquals(1, done.size());
        assertEquals("EP45", done.get(0).get("Id"));
        assertEquals("已通风两小时，水电正常", done.get(0).get("QuestionDescription"));
        assertEquals("张伟", done.get(0).get("RegisterName"));
    }

    /** The camera preview shows a QR code holding text: the frame the scanner receives is its NV21 image. */
    static void showToCamera(HomepageScannerActivity scanner, String text) throws Exception {
        // The preview SurfaceView is the first one found under the scanner's container.
        SurfaceView surface = find(scanner.findViewById(R.id.fl_my_container), SurfaceView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Surface creation is reported to every registered callback. The camera is then read from
        // CodeUtils' private static sCamera, which the test expects to be set by this point.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        java.lang.reflect.Field f = com.uuzuche.lib_zxing.activity.CodeUtils.class.getDeclaredField("sCamera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(null);
        // The frame must match the preview size the camera reports.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is a square as tall as the frame, so it fits only if the preview is at least
        // as wide as it is high.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 holds one luma byte per pixel followed by interleaved chroma at quarter resolution,
        // which adds half as many bytes again. A 640x480 preview takes 640*480*3/2 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // A value of 128 is neutral chroma, so the frame carries no colour; every luma byte is
        // overwritten below.
        Arrays.fill(nv21, (byte) 128);
        // Centres the code horizontally. For a 640x480 preview with a 480-wide matrix, left is 80,
        // so columns 80 to 559 carry the code.
        int left = (size.width - qr.getWidth()) / 2;
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++) {
                int qx = x - left;
                // Pixels outside the matrix count as white.
                boolean black = qx >= 0 && qx < qr.getWidth() && y < qr.getHeight() && qr.get(qx, y);
                // Only the luma plane is written: 0 for dark modules and 255 for everything else.
                nv21[y * size.width + x] = (byte) (black ? 0 : 255);
            }
        // The frame goes to the preview callback that the scanner registered on this camera, as a
        // real preview frame would.
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /**
     * Searches depth-first, children in index order, and returns the first view of the type, which
     * may be v itself; it returns null when nothing matches.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /**
     * Returns true when some TextView in the tree shows exactly this text.
     */
    static boolean hasText(View v, String text) {
        return withText(v, text) != null;
    }

    /**
     * Compares the characters of the whole text, so a partial match fails. The search is
     * depth-first, the first match wins, and it returns null when there is none.
     */
    static TextView withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }
}
