/*
 * Follows a plan order through assignment and hand-over against backend and chat servers started
 * per test. Before each test, user U1004 is added and one plan order for U1001 is created in
 * PmsDesk. openOrder() logs in, syncs the two dictionaries the plan screens use, opens the to-do's
 * 定期工作 list, taps a row and lays the screen out until an expected text shows. The tests then use
 * the distribution screens' picker helpers to choose a supplier, worker or hand-over user. Finally
 * they check the order's Status, ExecutorID and SupplierID in PmsDesk.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.ui.activity.scan.HomepageScannerActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.Json;
import standin.PmsDesk;
import standin.ScanDesk;

/**
 * 定期工作: the principal assigns a plan order to a supplier's worker; the executor hands an order over to a colleague.
 * The worker then logs in and processes it from the equipment's scanned code, as {@link PlanOrderScanTest} does.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanOrderAssignTest {
    private BackendServer backend;
    private ChatServer chat;
    /**
     * The ID of the plan order created in servers(); each test reads the order back from PmsDesk
     * with it.
     */
    private String orderId;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        backend.addUser("13800000004", "123456", "赵敏", "U1004", 10004, "ORG1");
        // The order has two check items, and the first test awaits the first of them on the deal
        // screen.
        orderId = (String) PmsDesk.current().addPlanOrder("U1001", "水泵房月度保养", "检查水泵运行声音", "检查压力表读数").get("ID");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /** Logs in and opens the user's only plan order from the to-do's 定期工作, waiting until it has loaded. */
    private static <T extends android.app.Activity> T openOrder(String account, Class<T> screen, String loaded) {
        Host.login(account, "123456");
        // The dictionaries are synced after every login, so a second openOrder call in the same
        // test has them as well.
        dictionary("OrderState", "New", "Processing", "Complete");
        dictionary("CheckResult", "正常", "异常");
        TodoAdapter.judgeIntent("定期工作");
        PlanOrderActivity list = next(PlanOrderActivity.class);
        // Taps a row of the list, which opens the order in the requested screen.
        tapRow(list.findViewById(R.id.recyclerView), 1, 0);
        T order = next(screen);
        View root = root(order);
        // Each poll measures and lays out the root at a fixed 1080 by 1920 before looking for the
        // text, so the check runs on a laid-out tree.
        Host.until(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return shows(root, loaded);
        });
        return order;
    }

    @Test
    public void thePrincipalAssignsTheOrderToTheSuppliersWorkerHePicksWhoProcessesIt() throws Exception {
        String supplier = (String) PmsDesk.current().addSupplier("P1001", "滨江机电维保有限公司", "U1002", "U1004").get("ID");
        PlanOrderAssignExecutorActivity assign = openOrder("13800000001", PlanOrderAssignExecutorActivity.class, "李娜");
        View root = root(assign);
        assertTrue(shows(root, "滨江机电维保有限公司"));
        openPicker(root, "选择执行人");
        // Picking 赵敏 selects U1004, the user added in servers().
        pick("赵敏");
        tap(root, "完成");
        Host.until(assign::isFinishing);
        assertEquals(assign.getString(R.string.deal_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = PmsDesk.current().planOrder(orderId);
        // Assignment moves the order from New to Processing and records both the executor and the
        // supplier.
        assertEquals("Processing", order.get("Status"));
        assertEquals("U1004", order.get("ExecutorID"));
        assertEquals(supplier, order.get("SupplierID"));

        // The worker starts the app on her phone: the order is in her 定期工作, and she goes to the pump to scan it.
        ScanDesk.current().addQrObject("1100077", Json.map("ObjectID", "OB77", "Code", "1100077", "Name", "2号生活水泵"));
        // The code is tied to object OB77 and the object to this order, so scanning the code leads
        // to this order.
        PmsDesk.current().linkObject(orderId, "OB77", "2号生活水泵");
        PlanOrderDealActivity deal = openOrder("13800000004", PlanOrderDealActivity.class, "检查水泵运行声音");
        tap(root(deal), "扫码");
        PlanOrderDealnsideActivity inside = PlanOrderScanTest.scanAndOpenDeal(next(HomepageScannerActivity.class));
        // The first edit field is filled with 1, which the server keeps as CostTime.
        edits(root(inside)).get(0).setText("1");
        tap(root(inside), "完成");
        Host.until(inside::isFinishing);
        order = PmsDesk.current().planOrder(orderId);
        assertEquals("Complete", order.get("Status"));
        assertEquals("U1004", order.get("ExecutorID"));
        assertEquals("1", order.get("CostTime"));
    }

    @Test
    public void theHandOverListShowsTheOfficesUsersAndHandsTheOrderToThePickedOne() {
        // The order is first assigned to U1001, so this login opens the deal screen with 移交
        // instead of the assign screen.
        PmsDesk.current().assignPlanOrder(orderId, "U1001", backend);
        PlanOrderDealActivity deal = openOrder("13800000001", PlanOrderDealActivity.class, "检查水泵运行声音");
        tap(root(deal), "移交");
        Host.until(() -> popup() != null && popup().isShowing());
        NumberPicker users = popup().getContentView().findViewById(R.id.check_picker);
        // The hand-over picker lists the office's users by name, in this order.
        assertArrayEquals(new String[]{"李娜", "赵敏"}, users.getDisplayedValues());
        pick("赵敏");
        Host.until(deal::isFinishing);
        assertEquals("U1004", PmsDesk.current().planOrder(orderId).get("ExecutorID"));
    }

    @Test
    public void theInPlaceDealScreenListsTheHandOverUsersAndHandsTheOrderToThePickedOne() {
        PmsDesk.current().assignPlanOrder(orderId, "U1001", backend);
        Host.login("13800000001", "123456");
        // The order is round-tripped through JSON to build the PlanorderDetailObject that the
        // in-place screen expects under the obj extra.
        PlanorderDetailObject pdo = JSON.parseObject(Json.write(PmsDesk.current().planOrder(orderId)), PlanorderDetailObject.class);
        PlanOrderDealnsideActivity inside = Robolectric.buildActivity(PlanOrderDealnsideActivity.class,
                new Intent().putExtra("obj", pdo)).setup().get();
        PlanGetShiftUsersParam param = new PlanGetShiftUsersParam();
        param.setOrderID(orderId);
        // Calling planOrderGetShiftUsers directly loads the hand-over users without a scan.
        inside.planOrderGetShiftUsers(param);
        Host.until(() -> popup() != null && popup().isShowing());
        NumberPicker users = popup().getContentView().findViewById(R.id.check_picker);
        assertArrayEquals(new String[]{"李娜", "赵敏"}, users.getDisplayedValues());
        pick("赵敏");
        Host.until(inside::isFinishing);
        assertEquals("U1004", PmsDesk.current().planOrder(orderId).get("ExecutorID"));
    }

    @Test
    public void aSupplierWithoutWorkersLeavesNoExecutorOfTheSupplierPickedBefore() {
        PmsDesk.current().addSupplier("P1001", "滨江机电维保有限公司", "U1002", "U1004");
        // The second supplier is added with no workers.
        PmsDesk.current().addSupplier("P1001", "城南保洁服务公司");
        PlanOrderAssignExecutorActivity assign = openOrder("13800000001", PlanOrderAssignExecutorActivity.class, "李娜");
        View root = root(assign);
        openPicker(root, "供方");
        pick("城南保洁服务公司");
        // Switching supplier removes the previously listed worker from the screen.
        Host.until(() -> !shows(root, "李娜"));
        tap(root, "选择执行人"); // no picker of the other supplier's workers
        assertFalse(popup().isShowing());
        tap(root, "完成");
        Host.until(() -> "请选择执行人".equals(ShadowToast.getTextOfLatestToast()));
        // The refused completion leaves the order at New.
        assertEquals("New", PmsDesk.current().planOrder(orderId).get("Status"));
    }

    @Test
    public void withNoSupplierToPickFromCompletingIsRefusedAndTheOrderStaysNew() {
        // With no supplier added, no worker name can appear, so the screen is awaited on the
        // order's Code instead.
        PlanOrderAssignExecutorActivity assign = openOrder("13800000001", PlanOrderAssignExecutorActivity.class,
                (String) PmsDesk.current().planOrder(orderId).get("Code"));
        tap(root(assign), "完成");
        Host.until(() -> "请选择执行人".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(assign.isFinishing());
        assertEquals("New", PmsDesk.current().planOrder(orderId).get("Status"));
    }
}
