/*
 * Drives the older PMS pending screens under Robolectric: the pending menu and order lists,
 * assigning, dealing with and accepting orders, and approving warranty repairs. Each test rewrites
 * data_dict and adds orders through PmsPendingDesk or OcrmPmsDesk. It then builds screens from
 * intents, either captured from a previous screen or filled with JSON that the call helper fetched
 * from the same API the screens use. The desk orders are maps shared with BackendServer: the tests
 * change them directly to set up a state, and read them after a screen finishes to see what the
 * server stored.
 */
package com.pelrolio.palmtop.activity.ocrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.PaiExecutorActivity;
import com.pelrolio.palmtop.activity.PmsAssignerActivity;
import com.pelrolio.palmtop.activity.PmsPendingActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortAcceptDetailActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailApprovalActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortDetailNextActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortListActivity;
import com.pelrolio.palmtop.activity.UtilPmsPendingSortCheckDetailActivity;
import com.pelrolio.palmtop.activity.v2.PmsPendingShowOrderActivity;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.net.ApiRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.Json;
import standin.OcrmPmsDesk;
import standin.PmsPendingDesk;

/**
 * The older PMS pending screens, started as Android starts them from the manifest: the pending menu and its lists,
 * assigning, dealing and accepting plan and corrective orders, and the principal's approval of warranty repairs.
 */
@RunWith(RobolectricTestRunner.class)
public class PmsPendingListTest {
    /**
     * Started fresh for every test and stopped in tearDown, so the desks start empty each time.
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
        // The same call helper that later fetches order lists, here used for the login reply.
        JSONObject data = new JSONObject(call("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"13800000001\",\"Password\":\"123456\"}")).getJSONObject("Data");
        // Name is stored under both UserName and NickName; commit writes synchronously, before any
        // screen is built.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", data.getString("Id"))
                .putString("UserName", data.getString("Name")).putString("NickName", data.getString("Name")).commit();
    }

    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    /**
     * Throws ClassCastException when the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pendingMenuListsPlanOrdersAndOneIsAssignedToASuppliersWorker() throws Exception {
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        db.delete("data_dict", null, null);
        // Each STATES entry is an id, code and text triple; every one becomes a child of the OS
        // group.
        for (String[] st : PmsPendingDesk.STATES) db.insert("data_dict", null, dict(st[0], st[1], st[2], "OS"));
        Map<String, Object> supplier = PmsPendingDesk.current().addSupplier("ORG1", "机电维保公司", "U1003");
        Map<String, Object> order = PmsPendingDesk.current().addPlanOrder(server, "ORG1", "U1001", "消防泵月度保养", "消防系统", "检查泵体");
        // Two plan orders exist, but the menu row checked below must show a count of 1.
        PmsPendingDesk.current().addPlanOrder(server, "ORG1", "U1002", "电梯季度保养", "电梯");

        ActivityController<PmsPendingActivity> menu = Robolectric.buildActivity(PmsPendingActivity.class,
                new Intent(app, PmsPendingActivity.class)).setup();
        // Pausing and resuming after setup runs the resume path a second time, the same way
        // returning to the menu does.
        menu.pause().resume();
        ListView kinds = menu.get().findViewById(R.id.util_refresh_listview_lv);
        // Reads the count view of the row at position 1, which the next step opens as the plan
        // orders list.
        Host.until(() -> "1".equals(((TextView) kinds.getAdapter().getView(1, null, kinds)
                .findViewById(R.id.util_menu_item_count)).getText().toString()));
        // Clicking with a null view and position 1 fires the item listener as a tap on that row
        // would.
        kinds.performItemClick(null, 1, 1);
        Intent listIntent = Host.nextScreen();
        assertEquals("计划工单", listIntent.getStringExtra("type_title"));

        PmsPendingSortListActivity list = Robolectric.buildActivity(PmsPendingSortListActivity.class, listIntent).setup().get();
        ListView orders = list.findViewById(R.id.util_refresh_listview_lv);
        // The adapter's count includes header rows, so they are subtracted to count real orders;
        // exactly one is expected.
        Host.until(() -> orders.getAdapter().getCount() - orders.getHeaderViewsCount() == 1);

        // A scanned code that none of the listed orders holds: the list says so.
        PmsPendingSortListActivity scanned = Robolectric.buildActivity(PmsPendingSortListActivity.class,
                new Intent(app, PmsPendingSortListActivity.class).putExtra("qrCode", "PMS-OBJ-404")).setup().get();
        TextView empty = scanned.findViewById(R.id.util_refresh_listview_tv);
        // The text ends in the invisible U+200D character, which an exact equals has to include.
        assertEquals("该对象没有待处理工单或您没有处理工单的权限\u200d", empty.getText().toString());
        assertTrue(empty.isShown());
        ListView none = scanned.findViewById(R.id.util_refresh_listview_lv);
        assertEquals(0, none.getAdapter().getCount() - none.getHeaderViewsCount());

        // Position 1 opens the order whose ID must come back as the orderId extra of the assigner
        // screen.
        orders.performItemClick(null, 1, 1);
        Intent intent = Host.nextScreen();
        assertEquals(PmsAssignerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(order.get("ID"), intent.getStringExtra("orderId"));

        PmsAssignerActivity screen = Robolectric.buildActivity(PmsAssignerActivity.class, intent).setup().get();
        assertEquals("消防泵月度保养", text(screen, R.id.pms_assigner_tvc));
        // The worker field loads asynchronously; the supplier field reads "无" until a supplier is
        // chosen.
        Host.until(() -> !text(screen, R.id.pms_assigner_tvi).isEmpty());
        assertEquals("无", text(screen, R.id.pms_assigner_tvh));
        screen.findViewById(R.id.pms_assigner_tvh).performClick();
        // The supplier list lives in a popup window; the supplier added above sits at position 1.
        ListView suppliers = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_util_lv);
        suppliers.performItemClick(null, 1, 1);
        assertEquals("机电维保公司", text(screen, R.id.pms_assigner_tvh));
        // Choosing the supplier reloads the worker field with that supplier's worker.
        Host.until(() -> "王强".equals(text(screen, R.id.pms_assigner_tvi)));

        screen.findViewById(R.id.pms_assigner_btn).performClick();
        Host.until(screen::isFinishing);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        // Assigning writes the executor (U1003, the worker given to addSupplier), the supplier id
        // and the running status into the shared order map.
        assertEquals("U1003", order.get("ExecutorID"));
        assertEquals(supplier.get("ID"), order.get("SupplierID"));
        assertEquals("进行中", order.get("StatusText"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent carries the AutoCountBroadCastReceiver action.
        assertEquals("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver", sent.get(sent.size() - 1).getAction());
    }

    /**
     * Runs one API call on its own thread and joins it, so the reply is set before returning; the
     * one-slot array carries the result out of the lambda.
     */
    private String call(String path, String body) throws Exception {
        String[] reply = new String[1];
        Thread t = new Thread(() -> reply[0] = new ApiRequest(path, body, app).execute());
        t.start();
        t.join();
        return reply[0];
    }

    /**
     * One data_dict row; an empty parent makes it a group root, and otherwise the parent is the id
     * of its group.
     */
    private static ContentValues dict(String id, String code, String text, String parent) {
        ContentValues v = new ContentValues();
        v.put("ID", id);
        v.put("Code", code);
        v.put("Text", text);
        v.put("ID_Parent", parent);
        return v;
    }

    @Test
    public void principalApprovesTheWarrantyRepairAfterGivingEachQuestionItsResult() throws Exception {
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        db.delete("data_dict", null, null);
        db.insert("data_dict", null, dict("L0", "PMSMaLevel", "维保等级", ""));
        db.insert("data_dict", null, dict("L1", "01", "一般", "L0"));
        db.insert("data_dict", null, dict("R0", "PMSMaResult", "验收结果", ""));
        // R1 (Qualified) is the result the test later hands back for the question.
        db.insert("data_dict", null, dict("R1", "Qualified", "合格", "R0"));
        db.insert("data_dict", null, dict("R2", "Disqualified", "不合格", "R0"));
        String id = OcrmPmsDesk.get().addPendingRecord("U1002", "U1001", "U1003", "6栋1单元502");
        String question = PmsPendingDesk.current().addPreCheck(id, "李娜", "卫生间墙面渗水");
        Map<String, Object> record = OcrmPmsDesk.get().pendingRecord(id);
        // Setting these fields directly on the shared record puts it in the processing state
        // before the list is fetched.
        record.put("RecordStatusID", "MRS-Processing");
        record.put("RecordStatusName", "处理中");
        record.put("Comments", "已更换防水层");
        // Element 0 of the fetched list is passed as the "detail" extra, the same JSON the pending
        // list would hand on.
        JSONArray pending = new JSONObject(call("PMS/MaintenanceRecord/GetRecordsOrdersByUser", "{}")).getJSONArray("Data");
        Intent intent = new Intent(app, PmsPendingSortCheckDetailApprovalActivity.class)
                .putExtra("detail", pending.getJSONObject(0).toString()).putExtra("title", "保修管理");
        PmsPendingSortCheckDetailApprovalActivity screen =
                Robolectric.buildActivity(PmsPendingSortCheckDetailApprovalActivity.class, intent).setup().get();
        assertEquals("1", text(screen, R.id.pms_pending_sort_check_detail_maintance_question_count));
        assertEquals("已更换防水层", text(screen, R.id.pms_pending_sort_check_detail_maintance_wb_option));

        // Saving before every question has a result only shows a toast, and the record status
        // stays unchanged.
        screen.findViewById(R.id.pms_pending_sort_check_detail_maintance_save).performClick();
        assertEquals("请填写问题处理结果", ShadowToast.getTextOfLatestToast());
        assertEquals("MRS-Processing", record.get("RecordStatusID"));

        screen.findViewById(R.id.pms_pending_sort_check_detail_maintance_question_list).performClick();
        // peekNextStartedActivityForResult leaves the request queued; its QuestionList extra
        // carries the question added above.
        Intent questions = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(question, new JSONArray(questions.getStringExtra("QuestionList")).getJSONObject(0).getString("ID"));
        // One result per question, tying this record and question to R1.
        String results = "[{\"MaintenanceID\":\"" + id + "\",\"PreCheckID\":\"" + question + "\",\"MaintenanceResultID\":\"R1\"}]";
        // Feeds the result back as the question list would on RESULT_OK; after that, saving goes
        // through.
        shadowOf(screen).receiveResult(questions, Activity.RESULT_OK, new Intent().putExtra("result_value", results));
        ((EditText) screen.findViewById(R.id.pms_pending_sort_check_detail_approval_option)).setText("验收合格，同意关闭");
        screen.findViewById(R.id.pms_pending_sort_check_detail_maintance_save).performClick();
        Host.until(screen::isFinishing);

        // The approval closes the record and stores the opinion and each question's result in the
        // shared map.
        assertEquals("已关闭", record.get("RecordStatusName"));
        assertEquals("验收合格，同意关闭", record.get("ApprovalOpinion"));
        assertEquals("R1", ((Map<?, ?>) ((List<?>) record.get("MaintenanceResults")).get(0)).get("MaintenanceResultID"));
    }

    @Test
    public void correctiveOrderIsAssignedDealtAndAccepted() throws Exception {
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        db.delete("data_dict", null, null);
        for (String[] st : PmsPendingDesk.STATES) db.insert("data_dict", null, dict(st[0], st[1], st[2], "OS"));
        db.insert("data_dict", null, dict("A0", "AcceptanceResult", "验收结果", ""));
        db.insert("data_dict", null, dict("A1", "01", "合格", "A0"));
        // A1 is the acceptance result the check step is expected to record, though the test picks
        // none.
        db.insert("data_dict", null, dict("A2", "02", "不合格", "A0"));
        Map<String, Object> order = PmsPendingDesk.current().addDistributeOrder(server, "ORG1", "U1001", "U1002",
                "给排水", "3号楼消防栓", "三层走廊", "消防栓箱门变形");
        // Json.write turns the order map into the "detail" JSON the foreman screen reads.
        Intent assign = new Intent(app, PaiExecutorActivity.class).putExtra("detail", Json.write(order)).putExtra("title", "整改工单");
        PaiExecutorActivity foreman = Robolectric.buildActivity(PaiExecutorActivity.class, assign).setup().get();
        assertEquals("消防栓箱门变形", text(foreman, R.id.pms_pai_executor_tvg));
        assertEquals("李娜", text(foreman, R.id.pms_pai_executor_tvf));
        Host.until(() -> !text(foreman, R.id.pms_pai_executor_tvh).isEmpty());
        foreman.findViewById(R.id.pms_pai_executor_btn).performClick();
        // Without a deadline the screen refuses to assign, and the order keeps its new status.
        assertEquals("请选择完成时限", ShadowToast.getTextOfLatestToast());
        assertEquals("新生成", order.get("StatusText"));
        ((TextView) foreman.findViewById(R.id.pms_pai_executor_tvi)).setText("2026-12-20 18:00");
        foreman.findViewById(R.id.pms_pai_executor_btn).performClick();
        Host.until(foreman::isFinishing);
        assertEquals("U1001", order.get("ExecutorID"));
        assertEquals("2026-12-20 18:00", order.get("EndDate"));

        // A fresh fetch is needed because the "detail" extras are snapshots; exactly one order is
        // now the user's.
        JSONArray mine = new JSONObject(call("PMS/DistributeOrder/GetOrdersByUser", "{}")).getJSONArray("Data");
        assertEquals(1, mine.length());

        Intent intent = new Intent(app, PmsPendingSortAcceptDetailActivity.class).putExtra("detail", mine.getJSONObject(0).toString());
        PmsPendingSortAcceptDetailActivity screen = Robolectric.buildActivity(PmsPendingSortAcceptDetailActivity.class, intent).setup().get();
        assertEquals("消防栓箱门变形", text(screen, R.id.pms_pending_sort_accept_detail_a_tve));
        ((EditText) screen.findViewById(R.id.pms_pending_sort_accept_detail_a_eta)).setText("箱门合页2个");
        ((EditText) screen.findViewById(R.id.pms_pending_sort_accept_detail_a_etb)).setText("1.5");
        ((EditText) screen.findViewById(R.id.pms_pending_sort_accept_detail_a_etc)).setText("40");
        // Submitting the deal stores the materials and moves the order to awaiting verification.
        screen.findViewById(R.id.pms_pending_sort_accept_detail_a_btnc).performClick();
        Host.until(screen::isFinishing);
        assertEquals("待验证", order.get("StatusText"));
        assertEquals("箱门合页2个", order.get("ConsumeMaterial"));

        // Refetching and opening the same screen class again now shows the check step: the dealt
        // values are read-only and the check description is editable.
        mine = new JSONObject(call("PMS/DistributeOrder/GetOrdersByUser", "{}")).getJSONArray("Data");
        intent = new Intent(app, PmsPendingSortAcceptDetailActivity.class).putExtra("detail", mine.getJSONObject(0).toString());
        PmsPendingSortAcceptDetailActivity check = Robolectric.buildActivity(PmsPendingSortAcceptDetailActivity.class, intent).setup().get();
        assertEquals("1.5", text(check, R.id.pms_pending_sort_accept_detail_a_etb));
        assertFalse(check.findViewById(R.id.pms_pending_sort_accept_detail_a_etb).isEnabled());
        ((EditText) check.findViewById(R.id.pms_pending_sort_accept_detail_a_etd)).setText("箱门已更换，开合正常");
        check.findViewById(R.id.pms_pending_sort_accept_detail_a_btnc).performClick();
        Host.until(check::isFinishing);
        // The check completes the order and records A1 together with the description.
        assertEquals("已完成", order.get("StatusText"));
        assertEquals("A1", order.get("CheckResult"));
        assertEquals("箱门已更换，开合正常", order.get("CheckDescription"));
    }

    @Test
    public void runningPlanOrderIsDealtWithItsStepsChecked() throws Exception {
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        db.delete("data_dict", null, null);
        db.insert("data_dict", null, dict("G0", "RiskGrade", "风险等级", ""));
        db.insert("data_dict", null, dict("G1", "Low", "低", "G0"));
        Map<String, Object> order = PmsPendingDesk.current().addPlanOrder(server, "ORG1", "U1002", "消防泵月度保养", "消防系统",
                "检查泵体", "测试启停");
        // Making the user the executor and the status processing puts the order in this user's
        // PlanOrder list.
        order.put("ExecutorID", "U1001");
        order.put("Status", "OS-Processing");
        JSONArray mine = new JSONObject(call("PMS/PlanOrder/GetOrdersByUser", "{}")).getJSONArray("Data");
        assertEquals(1, mine.length());

        Intent intent = new Intent(app, PmsPendingSortCheckDetailActivity.class).putExtra("detail", mine.getJSONObject(0).toString())
                .putExtra("title", "计划工单");
        PmsPendingSortCheckDetailActivity steps = Robolectric.buildActivity(PmsPendingSortCheckDetailActivity.class, intent).setup().get();
        assertEquals("李娜", text(steps, R.id.pms_pending_sort_check_detail_a_tvb));
        // One row per step text given to addPlanOrder, so two.
        assertEquals(2, ((ListView) steps.findViewById(R.id.pms_pending_sort_detail_lv)).getAdapter().getCount());
        // The button starts the record form for a result; peek leaves the request queued for the
        // receiveResult below.
        steps.findViewById(R.id.pms_pending_sort_detail_btn).performClick();
        Intent record = shadowOf(steps).peekNextStartedActivityForResult().intent;
        assertEquals(2, new JSONArray(record.getStringExtra("checkresult")).length());

        PmsPendingSortDetailNextActivity form = Robolectric.buildActivity(PmsPendingSortDetailNextActivity.class, Host.delivered(record)).setup().get();
        // The risk grade shows the text of G1, the only RiskGrade entry.
        assertEquals("低", text(form, R.id.pms_pending_sort_check_detail_next_tvc));
        form.findViewById(R.id.pms_pending_sort_check_detail_next_btn).performClick();
        // Saving without valid hours only shows a toast; the order is stored only on the second
        // tap.
        assertEquals("请输入有效工时", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.pms_pending_sort_check_detail_next_eta)).setText("2");
        ((EditText) form.findViewById(R.id.pms_pending_sort_check_detail_next_etb)).setText("更换密封圈");
        form.findViewById(R.id.pms_pending_sort_check_detail_next_btn).performClick();
        Host.until(form::isFinishing);
        assertEquals("已完成", order.get("StatusText"));
        assertEquals("更换密封圈", order.get("Solution"));
        assertEquals("G1", order.get("RiskGrade"));
        // Both steps are stored with the order.
        assertEquals(2, ((List<?>) order.get("workSteps")).size());

        // Handing RESULT_OK with no data back to the steps screen makes it finish.
        shadowOf(steps).receiveResult(record, Activity.RESULT_OK, null);
        assertTrue(steps.isFinishing());
    }

    @Test
    public void v2PlanListOpensTheRunningOrderAndAFailedStepGetsAHandlingForm() throws Exception {
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        db.delete("data_dict", null, null);
        for (String[] st : PmsPendingDesk.STATES) db.insert("data_dict", null, dict(st[0], st[1], st[2], "OS"));
        db.insert("data_dict", null, dict("G0", "RiskGrade", "风险等级", ""));
        db.insert("data_dict", null, dict("G1", "Low", "低", "G0"));
        Map<String, Object> order = PmsPendingDesk.current().addPlanOrder(server, "ORG1", "U1002", "生活水泵季度保养", "给排水", "检查水泵");
        order.put("ExecutorID", "U1001");
        order.put("Status", "OS-Processing");

        // index 1 together with the title selects the plan order list in the v2 screen.
        Intent listIntent = new Intent(app, PmsPendingShowOrderActivity.class).putExtra("type_title", "计划工单").putExtra("index", 1);
        PmsPendingShowOrderActivity list = Robolectric.buildActivity(PmsPendingShowOrderActivity.class, listIntent).setup().get();
        LinearLayout rows = list.findViewById(R.id.pms_order_list);
        // The v2 list adds one child view per order to a LinearLayout, so rows are counted as
        // children.
        Host.until(() -> rows.getChildCount() == 1);
        // findViewById returns the first matching view, which is in the single row.
        assertEquals(order.get("Code"), text(list, R.id.pms_pending_sort_lv_item_tva));
        rows.getChildAt(0).performClick();
        Intent intent = Host.nextScreen();
        assertEquals(PmsPendingSortCheckDetailActivity.class.getName(), intent.getComponent().getClassName());
        PmsPendingSortCheckDetailActivity steps = Robolectric.buildActivity(PmsPendingSortCheckDetailActivity.class, intent).setup().get();

        ListView stepRows = steps.findViewById(R.id.pms_pending_sort_detail_lv);
        // The step rows load asynchronously; the order has one step.
        Host.until(() -> stepRows.getCount() == 1);

        // The handling form of a failed step (opened as Android starts it) hands its order back to the caller.
        Intent ask = new Intent(app, UtilPmsPendingSortCheckDetailActivity.class).putExtra("pos", 0)
                .putExtra("content", "检查水泵").putExtra("manageId", "ORG1").putExtra("categoryId", "CT-给排水");
        UtilPmsPendingSortCheckDetailActivity form = Robolectric.buildActivity(UtilPmsPendingSortCheckDetailActivity.class, ask).setup().get();
        // The form loads its default person asynchronously; the test waits for it before filling
        // in.
        Host.until(() -> "张伟".equals(text(form, R.id.util_pms_pending_sort_check_detail_tvb)));
        ((EditText) form.findViewById(R.id.util_pms_pending_sort_check_detail_eta)).setText("水泵机封漏水");
        ((TextView) form.findViewById(R.id.util_pms_pending_sort_check_detail_tvc)).setText("2026-12-30 18:00");
        form.findViewById(R.id.util_pms_pending_sort_check_detail_btn).performClick();
        // The form finishes on the tap itself and returns the order in the distriorder extra
        // instead of sending it.
        assertTrue(form.isFinishing());
        JSONObject handed = new JSONObject(Host.delivered(shadowOf(form).getResultIntent()).getStringExtra("distriorder"));
        assertEquals("水泵机封漏水", handed.getString("QuestionDesc"));
        // The returned order's executor is U1001.
        assertEquals("U1001", handed.getString("ExecutorID"));
    }
}
