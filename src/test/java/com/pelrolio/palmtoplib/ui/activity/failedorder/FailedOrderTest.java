/*
 * End-to-end Robolectric tests of 不合格单: failed notices, deal sheets and corrective notices. An
 * order is created on FailedOrderCreateTypeActivity; other accounts then answer and verify it from
 * their to-do lists, and each step is checked against the order map PmsDesk holds. Setup writes
 * the server's dictionary into ScanDesk. login then writes the matching entries into the local
 * Realm, along with the office, order types and states. Because tests switch accounts through
 * login, that local data is written again for each account. The distributeorder Screens helpers
 * drive every screen by its visible text.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tapToDo;
import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.PmsDesk;
import standin.ScanDesk;

/**
 * 不合格单: an inspector creates a failed notice for a colleague, who answers it, and verifies the answer; a deal sheet and
 * a supplier worker's corrective notice are created.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedOrderTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        // Each group's first string is both the code and the name of a parent entry. Its entries
        // become children coded group_k from k=1, for example WorkCategory_1 给排水 and
        // WorkCategory_2 电气, linked to the id the parent call returned.
        for (String[] g : SERVER_DICTIONARY) {
            String parent = ScanDesk.current().addDictionary(g[0], g[0], "");
            for (int k = 1; k < g.length; k++) ScanDesk.current().addDictionary(g[0] + "_" + k, g[k], parent);
        }
        login("13800000001");
    }

    /** Groups of the server's data dictionary (code, then its entries). */
    private static final String[][] SERVER_DICTIONARY = {{"WorkCategory", "给排水", "电气"}, {"Severity", "一般", "严重"}};

    private static MainActivity login(String account) {
        MainActivity main = Host.login(account, "123456");
        office("ORG1", "滨江花园物业服务中心");
        orderTypes();
        for (String[] g : SERVER_DICTIONARY) synced(g);
        dictionary("OrderState", "New", "Processing", "Complete");
        return main;
    }

    /** What the sync stores of a group of the server's dictionary: its entries under the server's ids. */
    private static void synced(String[] group) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            DataDiscKey parent = new DataDiscKey();
            // The parent's local id is its code plus -id, for example Severity-id. The children
            // take the ids ScanDesk gave them, so an id the app sends back can be compared with
            // dictionaryId, as the first test does for CategoryID and SeverityID.
            parent.setId(group[0] + "-id");
            parent.setCode(group[0]);
            parent.setName(group[0]);
            // copyToRealmOrUpdate writes by id, so running this again on the next login replaces
            // entries instead of adding duplicates.
            r.copyToRealmOrUpdate(parent);
            for (int k = 1; k < group.length; k++) {
                DataDiscKey d = new DataDiscKey();
                d.setId(ScanDesk.current().dictionaryId(group[0], group[k]));
                d.setName(group[k]);
                d.setParentId(parent.getId());
                r.copyToRealmOrUpdate(d);
            }
        });
        realm.close();
    }

    /** The synced order types: the ids the app names for them, the level its form switches on. */
    private static void orderTypes() {
        String[][] types = {{"90dc4692-bdc1-4145-ad58-46ce103bf690", "不合格通知单"}, {"60c0ec6f-5bd8-4ab7-ba95-5125afcca66a", "不合格处理单"},
                {"85017e3c-42b6-420e-82e0-4c94fef42e08", "纠正预防单"}};
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            DataDiscKey parent = new DataDiscKey();
            parent.setId("CheckSubOrderType-id");
            parent.setCode("CheckSubOrderType");
            r.copyToRealmOrUpdate(parent);
            for (int i = 0; i < types.length; i++) {
                DataDiscKey d = new DataDiscKey();
                d.setId(types[i][0]);
                d.setName(types[i][1]);
                // Levels follow the array order as strings: 不合格通知单 is 1, 不合格处理单 is 2 and 纠正预防单 is
                // 3.
                d.setLevel(String.valueOf(i + 1));
                d.setParentId(parent.getId());
                r.copyToRealmOrUpdate(d);
            }
        });
        realm.close();
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    private static EditText hinted(View root, String hint) {
        // Returns the first EditText in tree order whose hint equals hint exactly; when none
        // matches, the test fails here instead of later on a null.
        for (View v : all(root))
            if (v instanceof EditText && hint.contentEquals(((EditText) v).getHint())) return (EditText) v;
        throw new AssertionError("no field hints " + hint);
    }

    private static FailedOrderCreateTypeActivity createForm() {
        FailedOrderLocalListActivity local = open("/failedOrder/FailedOrderLocalListActivity", FailedOrderLocalListActivity.class);
        tap(root(local), "创建新的不合格单");
        FailedOrderCreateTypeActivity form = next(FailedOrderCreateTypeActivity.class);
        // The form is filled only after a name it loads is shown, so its loaded defaults are in
        // place before 完成 is tapped.
        Host.until(() -> shows(root(form), "李娜"));
        return form;
    }

    /** The only row of the to-do list the user's 不合格单 tile opens. */
    private static void openToDo(MainActivity main) {
        tapToDo(main, "不合格单");
        FailedOrderActivity todo = next(FailedOrderActivity.class);
        tapRow(todo.findViewById(R.id.recyclerView), 1, 0);
    }

    @Test
    public void aFailedNoticeIsAnsweredByTheInspectedPersonVerifiedByTheCheckerAndShownInTheHistory() {
        FailedOrderCreateTypeActivity form = createForm();
        // Only the description is typed, so category and severity stay on the first entries of
        // their groups, as the CategoryID and SeverityID asserts below show.
        hinted(root(form), "请输入问题描述").setText("3号楼消防通道堆放杂物");
        tap(root(form), "完成");
        Host.until(() -> form.getString(R.string.create_fail_warn_success).equals(ShadowToast.getTextOfLatestToast()));
        // This map is read again after the answer and the verification; the later Status asserts
        // rely on PmsDesk updating this same map in place.
        Map<String, Object> order = PmsDesk.current().failOrders().get(0);
        assertEquals("3号楼消防通道堆放杂物", order.get("ProblemDesc"));
        // The notice goes to U1002, the person who answers it after the switch to 13800000002, and
        // names U1001 as its checker.
        assertEquals("U1002", order.get("ToCheckUserID"));
        assertEquals("U1001", order.get("CheckUserID"));
        assertEquals(ScanDesk.current().dictionaryId("WorkCategory", "给排水"), order.get("CategoryID"));
        assertEquals(ScanDesk.current().dictionaryId("Severity", "一般"), order.get("SeverityID"));

        // The inspected person answers it from the to-do list.
        openToDo(login("13800000002"));
        FailedOrderFeekBackActivity feedback = next(FailedOrderFeekBackActivity.class);
        Host.until(() -> shows(root(feedback), "3号楼消防通道堆放杂物"));
        assertTrue(shows(root(feedback), "张伟") && shows(root(feedback), "给排水") && shows(root(feedback), "一般"));
        // The answer's two fields are taken in tree order: the first holds the analysed reason,
        // which becomes AnalyzeReason, and the second holds the measure the verify screen later
        // shows.
        List<EditText> answer = edits(root(feedback));
        answer.get(0).setText("物业巡查频次不足");
        answer.get(1).setText("每日两次巡查消防通道");
        tap(root(feedback), "完成");
        Host.until(() -> feedback.getString(R.string.deal_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Processing", order.get("Status"));
        assertEquals("物业巡查频次不足", order.get("AnalyzeReason"));

        // The checker verifies the answer.
        openToDo(login("13800000001"));
        FailedOrderVerifyActivity verify = next(FailedOrderVerifyActivity.class);
        Host.until(() -> shows(root(verify), "每日两次巡查消防通道"));
        hinted(root(verify), "请输入验证情况").setText("通道已清空，复查合格");
        // The feedback screen already showed the same deal_success text; without the reset, the
        // wait below would pass before verification is done.
        ShadowToast.reset();
        tap(root(verify), "完成");
        Host.until(() -> verify.getString(R.string.deal_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Complete", order.get("Status"));

        // The history is opened by its route, still as the checker.
        FailedOrderHistoryActivity history = open("/failedOrder/FailedOrderHistoryActivity", FailedOrderHistoryActivity.class);
        tapRow(history.findViewById(R.id.recyclerView), 1, 0);
        FailedOrderHistoryDetailActivity detail = next(FailedOrderHistoryDetailActivity.class);
        Host.until(() -> shows(root(detail), "通道已清空，复查合格"));
        // The order's generated Code, read from the order map, must also appear on the detail.
        assertTrue(shows(root(detail), "物业巡查频次不足") && shows(root(detail), "张伟") && shows(root(detail), order.get("Code").toString()));
    }

    @Test
    public void aDealSheetWaitsForTheHandledPerson() {
        FailedOrderCreateTypeActivity form = createForm();
        // Choosing 不合格处理单 brings in the 处理意见 field, and the order then names its handler in
        // ToDealUserID.
        openPicker(root(form), "工单类型");
        pick("不合格处理单");
        hinted(root(form), "请输入问题描述").setText("保洁员未按时清扫楼道");
        hinted(root(form), "请输入处理意见").setText("扣除当月绩效");
        tap(root(form), "完成");
        Host.until(() -> form.getString(R.string.create_fail_warn_success).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sheet = PmsDesk.current().failOrders().get(0);
        assertEquals("U1002", sheet.get("ToDealUserID"));
        assertEquals("扣除当月绩效", sheet.get("DealOption"));

        openToDo(login("13800000002"));
        FailedOrderFeekBackActivity feedback = next(FailedOrderFeekBackActivity.class);
        Host.until(() -> shows(root(feedback), "保洁员未按时清扫楼道"));
    }

    @Test
    public void aCorrectNoticeGoesToTheSuppliersWorkerWithItsPenalty() {
        // The supplier belongs to ORG1, the office login registers, with U1003 as its worker. Its
        // contract offers the two penalty levels the 违约扣分 picker then shows.
        Map<String, Object> supplier = PmsDesk.current().addSupplier("ORG1", "滨江保洁服务有限公司", "U1003");
        PmsDesk.current().addSupplierContract((String) supplier.get("ID"), "保洁服务合同", "一般违约", "重大违约");
        FailedOrderCreateTypeActivity form = createForm();
        openPicker(root(form), "工单类型");
        pick("纠正预防单");
        // Picking 纠正预防单 makes the form load the supplier and its worker; both must show before a
        // penalty is chosen.
        Host.until(() -> shows(root(form), "王强") && shows(root(form), "滨江保洁服务有限公司"));
        openPicker(root(form), "违约扣分");
        pick("重大违约");
        hinted(root(form), "请输入问题描述").setText("绿化带垃圾未清运");
        hinted(root(form), "请输入罚款金额").setText("500");
        tap(root(form), "完成");
        Host.until(() -> form.getString(R.string.create_fail_warn_success).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> notice = PmsDesk.current().failOrders().get(0);
        assertEquals(supplier.get("ID"), notice.get("SupplierID"));
        assertEquals("U1003", notice.get("ToCheckUserID"));
        // The fine is stored as the typed string.
        assertEquals("500", notice.get("Penalty"));

        // U1003's account answers the notice from its own to-do list.
        openToDo(login("13800000003"));
        FailedOrderFeekBackActivity feedback = next(FailedOrderFeekBackActivity.class);
        Host.until(() -> shows(root(feedback), "绿化带垃圾未清运"));
        assertTrue(shows(root(feedback), "500"));
    }

    /** A notice the server no longer has: its screens show the server's answer and send nothing. */
    @Test
    public void aNoticeThatDidNotLoadIsNeitherAnsweredNorVerified() {
        // FO404 is an order id PmsDesk does not hold, passed as the orderId extra the screens load
        // by.
        ARouter.getInstance().build("/failedOrder/FailedOrderFeekBackActivity").withString("orderId", "FO404").navigation();
        FailedOrderFeekBackActivity feedback = next(FailedOrderFeekBackActivity.class);
        Host.until(() -> "工单不存在".equals(ShadowToast.getTextOfLatestToast()));
        List<EditText> answer = edits(root(feedback));
        answer.get(0).setText("物业巡查频次不足");
        answer.get(1).setText("每日两次巡查消防通道");
        tap(root(feedback), "完成");
        // Typing an answer does not help: with no order loaded, 完成 leaves the screen open.
        assertTrue(!feedback.isFinishing());

        // Clears the first screen's identical toast so the next wait sees the verify screen's own.
        ShadowToast.reset();
        ARouter.getInstance().build("/failedOrder/FailedOrderVerifyActivity").withString("orderId", "FO404").navigation();
        FailedOrderVerifyActivity verify = next(FailedOrderVerifyActivity.class);
        Host.until(() -> "工单不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(root(verify), "完成");
        assertTrue(!verify.isFinishing());
    }

    @Test
    public void theFeedbackOpenedThroughItsHelperShowsThatNotice() {
        FailedOrderCreateTypeActivity form = createForm();
        hinted(root(form), "请输入问题描述").setText("3号楼消防通道堆放杂物");
        tap(root(form), "完成");
        Host.until(() -> PmsDesk.current().failOrders().size() == 1);
        // The static helper starts the screen with the order's ID from the desk; next then checks
        // that its Intent targets the feedback screen.
        FailedOrderFeekBackActivity.startActivity(RuntimeEnvironment.getApplication(), (String) PmsDesk.current().failOrders().get(0).get("ID"));
        FailedOrderFeekBackActivity feedback = next(FailedOrderFeekBackActivity.class);
        Host.until(() -> shows(root(feedback), "3号楼消防通道堆放杂物"));
    }

    @Test
    public void theHistoryDetailOpenedThroughItsHelperShowsThatNotice() {
        FailedOrderCreateTypeActivity form = createForm();
        hinted(root(form), "请输入问题描述").setText("3号楼消防通道堆放杂物");
        tap(root(form), "完成");
        Host.until(() -> PmsDesk.current().failOrders().size() == 1);
        FailedOrderHistoryDetailActivity.startActivity(RuntimeEnvironment.getApplication(), (String) PmsDesk.current().failOrders().get(0).get("ID"));
        FailedOrderHistoryDetailActivity detail = next(FailedOrderHistoryDetailActivity.class);
        Host.until(() -> shows(root(detail), "3号楼消防通道堆放杂物"));
    }

    @Test
    public void aNoticeWithoutAProblemDescriptionIsNotSent() {
        FailedOrderCreateTypeActivity form = createForm();
        tap(root(form), "完成");
        // Asserted without waiting: an empty description is rejected on the tap, before anything
        // reaches PmsDesk.
        assertEquals(form.getString(R.string.problem_desc_null), ShadowToast.getTextOfLatestToast());
        assertTrue(PmsDesk.current().failOrders().isEmpty());
    }
}
