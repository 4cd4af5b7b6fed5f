/*
 * Robolectric tests of spot checks. Setup registers the JudgeBool dictionary and two equipment
 * checks on PmsDesk, each described by kind:name:values strings; the tests fill a check screen and
 * read back the record the desk stored. A check screen is reached either from the 设施巡检 menu
 * through the order list, or from a scanned QR code through CodeOrderPlanActivity. Every lookup
 * runs on a freshly laid-out root, because visibility and the rows shown change as data loads.
 */
package com.pelrolio.palmtoplib.ui.activity.facilitieloop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.code.CodeOrderPlanActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens;
import com.pelrolio.palmtoplib.ui.activity.scan.HomepageScannerActivity;
import com.pelrolio.palmtoplib.ui.activity.scan.ScanTest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.Json;
import standin.PmsDesk;
import standin.ScanDesk;

/** 设施巡检: the checker's spot-check items, checking one (a judgement and a reading) into a record. */
@RunWith(RobolectricTestRunner.class)
public class FacilitieLoopTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        Screens.dictionary("JudgeBool", "正常", "异常");
        // The first check is the one with the 出口压力 reading that openCheck waits for.
        PmsDesk.current().addEquipmentCheck("U1001", "水泵房日常点检", "1号水泵", "JudgeBool:运行声音:正常", "ReadValue:出口压力:0.2:0.6");
        PmsDesk.current().addEquipmentCheck("U1003", "配电房日常点检", "低压柜", "JudgeBool:指示灯:正常");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /**
     * Measures and lays out at a fixed 1080x1920 so that isShown and the row views are settled
     * before searching or tapping; it is called again after each load or tap so new content is
     * included.
     */
    private static View laidOut(Activity a) {
        View root = Screens.root(a);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** From the menu's 设施巡检 to the check screen of the user's only item, its check items shown. */
    private static FacilitieLoopDotCheckDetailActivity openCheck() {
        FacilitieLoopListActivity menu = Screens.open("/facilitie/FacilitieLoopListActivity", FacilitieLoopListActivity.class);
        Screens.tap(laidOut(menu), "点检项目");
        FacilitieOrderListActivity list = Screens.next(FacilitieOrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.facilitieorder_recyclerView);
        Screens.tapRow(rows, 1, 0);
        FacilitieLoopDotCheckDetailActivity check = Screens.next(FacilitieLoopDotCheckDetailActivity.class);
        // The check is ready once the reading item's name appears; the lambda lays the screen out
        // again on each poll.
        Host.until(() -> Screens.shows(laidOut(check), "出口压力"));
        return check;
    }

    /** The reading's input field (the shown edtext1 of the check rows; not the remark). */
    private static EditText reading(View root) {
        // Collects the shown edtext1 fields other than the remark and asserts there is exactly
        // one, so hidden views with the same id are skipped and a second shown one fails the test.
        List<EditText> shown = new ArrayList<>();
        for (View v : Screens.all(root))
            if (v.getId() == R.id.edtext1 && v.isShown() && v != remark(root)) shown.add((EditText) v);
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static EditText remark(View root) {
        // The remark is told apart only by its hint; String.valueOf turns a missing hint into the
        // text null, which never matches.
        for (EditText e : Screens.edits(root)) if ("请输入说明备注".equals(String.valueOf(e.getHint()))) return e;
        throw new AssertionError("no remark field");
    }

    @Test
    public void aCheckOfTheUsersItemIsRecordedWithItsResults() {
        FacilitieLoopDotCheckDetailActivity check = openCheck();
        View root = laidOut(check);
        // The judgement item starts on 正常 and is left there, so the record carries it unchanged.
        assertTrue(Screens.shows(root, "正常"));
        reading(root).setText("0.45");
        remark(root).setText("运行平稳");
        Screens.tap(root, "完成");

        Host.until(check::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> records = PmsDesk.current().checkRecords();
        assertEquals(1, records.size());
        Map<String, Object> r = records.get(0);
        assertEquals("运行平稳", r.get("Remark"));
        // Abnormalities is stored as a string. CheckItems follow the order of the item strings:
        // index 0 is the judgement, index 1 the reading.
        assertEquals("false", r.get("Abnormalities"));
        List<?> items = (List<?>) r.get("CheckItems");
        assertEquals("正常", ((Map<?, ?>) items.get(0)).get("Result"));
        assertEquals("0.45", ((Map<?, ?>) items.get(1)).get("Result"));
    }

    @Test
    public void aScannedObjectsItemIsCheckedFromItsCode() throws Exception {
        ScanDesk.current().addQrObject("1100088", Json.map("ObjectID", "OB88", "Code", "1100088", "Name", "2号生活水泵",
                "TypeName", "水泵", "Organization", "滨江花园", "Position", "地下室", "BarCode", "1100088"));
        // A check whose only item is a reading, linked to the QR object OB88 so that scanning
        // 1100088 lists it.
        String id = (String) PmsDesk.current().addEquipmentCheck("U1001", "水泵月度点检", "2号生活水泵", "ReadValue:出口压力:0.2:0.6").get("Id");
        PmsDesk.current().linkCheckObject(id, "OB88", "2号生活水泵");
        HomepageScannerActivity scanner = Screens.open("/scan/HomepageScannerActivity", HomepageScannerActivity.class);
        // showToCamera is a private static helper of ScanTest, reached by reflection to hand the
        // scanner the code as if the camera had read it.
        Method show = ScanTest.class.getDeclaredMethod("showToCamera", HomepageScannerActivity.class, String.class);
        show.setAccessible(true);
        show.invoke(null, scanner, "1100088");
        CodeOrderPlanActivity code = Screens.next(CodeOrderPlanActivity.class);
        Host.until(() -> Screens.shows(laidOut(code), "水泵月度点检"));
        // Only checks linked to the scanned object are listed; the daily check seeded in setup is
        // not.
        assertTrue(!Screens.shows(laidOut(code), "水泵房日常点检"));
        Screens.tap(laidOut(code), "水泵月度点检");
        FacilitieLoopDotCheckDetailActivity check = Screens.next(FacilitieLoopDotCheckDetailActivity.class);
        Host.until(() -> Screens.shows(laidOut(check), "出口压力"));
        View root = laidOut(check);
        reading(root).setText("0.3");
        Screens.tap(root, "完成");
        Host.until(check::isFinishing);
        Map<String, Object> r = PmsDesk.current().checkRecords().get(0);
        assertEquals(id, r.get("CheckId"));
        // A check opened from a scan is recorded with its CheckId and with IsScan as the string
        // true.
        assertEquals("true", r.get("IsScan"));
    }

    @Test
    public void aReadingLeftEmptyIsAskedForAndNothingIsSent() {
        FacilitieLoopDotCheckDetailActivity check = openCheck();
        View root = laidOut(check);
        Screens.tap(root, "完成");
        // pause lets pending work run, so the empty record list and the still-open screen show
        // that nothing was sent after the toast.
        Screens.pause();
        assertEquals("请输入检查值", ShadowToast.getTextOfLatestToast());
        assertTrue(PmsDesk.current().checkRecords().isEmpty());
        assertTrue(!check.isFinishing());
    }
}
