/*
 * Drives a plan order from an equipment scan to completion against local backend and chat servers.
 * Setup registers the CheckResult options, puts an object on ScanDesk under code 1100077, and
 * gives user U1001 a plan order with two check items that is linked to that object and assigned
 * through the backend. Each test starts at the home scanner and calls scanAndOpenDeal, which walks
 * through the code screen and the deal screen to the inside screen. The tests then check what
 * PmsDesk holds for the order after the user completes it, reopen it from history, or leave the
 * work time empty.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.code.CodeOrderPlanActivity;
import com.pelrolio.palmtoplib.ui.activity.scan.HomepageScannerActivity;
import com.pelrolio.palmtoplib.ui.activity.scan.ScanTest;

import java.lang.reflect.Method;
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

/** 定期工作 from a scanned code: the equipment's QR code lists its plan orders; one is executed on the spot. */
@RunWith(RobolectricTestRunner.class)
public class PlanOrderScanTest {
    /**
     * Each setup starts a fresh backend, and the chat server is built on it.
     */
    private BackendServer backend;
    private ChatServer chat;
    /**
     * This is the ID that PmsDesk gave the order in setup; the tests read the stored order back by
     * it.
     */
    private String orderId;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        // The deal screens need CheckResult options. 正常 comes first, and the first test expects it
        // as the result of every step left untouched.
        dictionary("CheckResult", "正常", "异常");
        ScanDesk.current().addQrObject("1100077", Json.map("ObjectID", "OB77", "Code", "1100077", "Name", "2号生活水泵",
                "TypeName", "水泵", "Organization", "滨江花园", "Position", "地下室", "BarCode", "1100077"));
        // The order gets two check items, which is why two work steps are expected after
        // completion; the second item's text is also what the deal screen is polled for.
        orderId = (String) PmsDesk.current().addPlanOrder("U1001", "水泵房月度保养", "检查水泵运行声音", "检查压力表读数").get("ID");
        // The order is linked to the scanned object OB77 and assigned to U1001 before any screen
        // opens.
        PmsDesk.current().linkObject(orderId, "OB77", "2号生活水泵");
        PmsDesk.current().assignPlanOrder(orderId, "U1001", backend);
    }

    @After
    public void stop() {
        // The servers are stopped in reverse order of their starts in setup.
        chat.stop();
        backend.stop();
    }

    /** Scans the pump's code, opens its pending plan order, keeps the default check results and goes on. */
    static PlanOrderDealnsideActivity scanAndOpenDeal(HomepageScannerActivity scanner) throws Exception {
        // showToCamera is package-private in the scan package, so it can only be reached from here
        // by reflection; it is static, hence the null receiver in invoke.
        Method show = ScanTest.class.getDeclaredMethod("showToCamera", HomepageScannerActivity.class, String.class);
        show.setAccessible(true);
        show.invoke(null, scanner, "1100077");
        CodeOrderPlanActivity code = next(CodeOrderPlanActivity.class);
        View root = root(code);
        // The list fills asynchronously, so each poll measures and lays out the root again at a
        // fixed 1080x1920. RecyclerView rows only come into being during layout, and shows finds
        // the title once its row exists.
        Host.until(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return shows(root, "水泵房月度保养");
        });
        tap(root, "水泵房月度保养");
        PlanOrderDealActivity deal = next(PlanOrderDealActivity.class);
        View dealRoot = root(deal);
        // The deal screen gets the same polling layout, waiting for the second check item so that
        // both items are bound before moving on.
        Host.until(() -> {
            dealRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            dealRoot.layout(0, 0, 1080, 1920);
            return shows(dealRoot, "检查压力表读数");
        });
        tap(dealRoot, "下一步");
        return next(PlanOrderDealnsideActivity.class);
    }

    @Test
    public void aScannedEquipmentsPlanOrderIsExecutedWithItsCheckItems() throws Exception {
        // Edit 0 takes the work time, stored as CostTime, and edit 1 takes the solution; the
        // asserts below pair them by these positions.
        PlanOrderDealnsideActivity inside = scanAndOpenDeal(open("/scan/HomepageScannerActivity", HomepageScannerActivity.class));
        edits(root(inside)).get(0).setText("2");
        edits(root(inside)).get(1).setText("更换水泵密封圈");
        tap(root(inside), "完成");
        // The test waits for the deal_success toast before reading PmsDesk, so the stored order
        // reflects the submit.
        Host.until(() -> inside.getString(R.string.deal_success).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = PmsDesk.current().planOrder(orderId);
        assertEquals("Complete", order.get("Status"));
        assertEquals("2", order.get("CostTime"));
        assertEquals("更换水泵密封圈", order.get("Solution"));
        // There are two work steps, one per check item from setup, and each keeps the first
        // CheckResult option.
        List<?> steps = (List<?>) order.get("workSteps");
        assertEquals(2, steps.size());
        for (Object step : steps) assertEquals("正常", Json.str(Json.obj(step), "CheckResult"));
    }

    @Test
    public void theExecutedOrderOpensFromTheHistoryAsCompleted() throws Exception {
        PlanOrderDealnsideActivity inside = scanAndOpenDeal(open("/scan/HomepageScannerActivity", HomepageScannerActivity.class));
        edits(root(inside)).get(0).setText("2");
        tap(root(inside), "完成");
        // The inside screen finishing marks the submit as done; no fields are checked here.
        Host.until(inside::isFinishing);
        // The OrderState options are registered just before the history screen opens; the deal
        // path ran without them.
        dictionary("OrderState", "New", "Processing", "Complete");
        PlanOrderHistoryActivity history = open("/planOrder/PlanOrderHistoryActivity", PlanOrderHistoryActivity.class);
        tapRow(history.findViewById(R.id.recyclerView), 1, 0);
        View root = root(next(PlanOrderHistoryDetailActivity.class));
        Host.until(() -> shows(root, "已完成")); // the detail carries no 及时完成 (Timely) value
    }

    @Test
    public void withoutAWorkTimeTheOrderIsNotSent() throws Exception {
        PlanOrderDealnsideActivity inside = scanAndOpenDeal(open("/scan/HomepageScannerActivity", HomepageScannerActivity.class));
        tap(root(inside), "完成");
        // This is asserted straight after the tap, without polling: the missing work time is
        // refused at once, and the order keeps the Processing status it had after assignment.
        assertEquals(inside.getString(R.string.cost_time_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Processing", PmsDesk.current().planOrder(orderId).get("Status"));
    }
}
