/*
 * Exercises the older OCRM handling screens under Robolectric, with a backend and a chat server
 * started for each test. The cases cover a declaration approved with an opinion or refused without
 * one, a scanned patrol register getting its check, a violation's rectification, a complaint
 * assignment and an against order. Each test seeds a desk or builds the detail JSON itself, then
 * opens the screen from an Intent holding that JSON or a QR code. It waits for the loaded fields,
 * fills the inputs and submits, then checks the toast and what the desk recorded. setUp signs in
 * through Host and writes the same user's id and names into the user_info preferences.
 */
package com.pelrolio.palmtop.activity.ocrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.AgainstOrderActivity;
import com.pelrolio.palmtop.activity.OcrmAssignerBActivity;
import com.pelrolio.palmtop.activity.OcrmPendingEActivity;
import com.pelrolio.palmtop.activity.OcrmPendingFActivity;
import com.pelrolio.palmtop.activity.OcrmPendingHActivity;
import com.pelrolio.palmtop.net.ApiRequest;

import java.util.List;
import java.util.Map;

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
import standin.OcrmPmsDesk;
import standin.OldScreensDesk;

/** The older OCRM handling screens (approval, patrol check, rectification, assignment, against order) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OcrmHandleTest {
    private BackendServer server;
    private ChatServer chat;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        chat = new ChatServer(server).start();
        Host.login("13800000001", "123456");
        app = RuntimeEnvironment.getApplication();
        // The login request runs on its own thread, and join() makes the reply visible before it
        // is parsed; unlike the forms test, no manage orgs are stored.
        String[] reply = new String[1];
        Thread t = new Thread(() -> reply[0] = new ApiRequest("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"13800000001\",\"Password\":\"123456\"}", app).execute());
        t.start();
        t.join();
        JSONObject data = new JSONObject(reply[0]).getJSONObject("Data");
        // commit() writes synchronously, so screens built in the tests read this user id, which
        // the desks later record as U1001.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", data.getString("Id"))
                .putString("UserName", data.getString("Name")).putString("NickName", data.getString("NickName")).commit();
    }

    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The detail extra is the desk's JSON for the added item; waiting for the customer name to
     * load lets callers read and fill fields straight away.
     */
    private OcrmPendingEActivity openDeclaration(String id) {
        Intent intent = new Intent(app, OcrmPendingEActivity.class).putExtra("detail", OcrmHandleDesk.get().detail(id))
                .putExtra("name", "装修申报");
        OcrmPendingEActivity screen = Robolectric.buildActivity(OcrmPendingEActivity.class, intent).setup().get();
        Host.until(() -> "王芳".equals(text(screen, R.id.ocrm_pending_e_tva)));
        return screen;
    }

    /** Types the current user's opinion into the last approval row. */
    private static void writeOpinion(Activity screen, int listId, String opinion) {
        ListView rows = screen.findViewById(listId);
        // populateItems lays out the adapter's rows as child views, which the list lacks before
        // layout; the opinion goes into the last child row.
        shadowOf(rows).populateItems();
        ((EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.util_approval_item_opinion)).setText(opinion);
    }

    @Test
    public void declarationIsApprovedWithTheTypedOpinion() {
        // add takes a kind and a user id, then field name and value pairs, and returns the new
        // item's id used to fetch its detail and state.
        String id = OcrmHandleDesk.get().add("declaration", "U1001", "CustomerName", "王芳", "DecProjectName", "卫生间防水");
        OcrmPendingEActivity screen = openDeclaration(id);
        assertEquals("卫生间防水", text(screen, R.id.ocrm_pending_e_tvk));
        writeOpinion(screen, R.id.ocrm_pending_e_lv, "材料齐全，同意施工");
        screen.findViewById(R.id.ocrm_pending_e_btna).performClick();
        Host.until(screen::isFinishing);

        // The approval must carry the typed opinion, with the signed-in account's name as
        // approver.
        assertEquals("装修申报操作成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> item = OcrmHandleDesk.get().item(id);
        assertEquals("已通过", item.get("StatusText"));
        Map<?, ?> approval = (Map<?, ?>) ((List<?>) item.get("Approval")).get(0);
        assertEquals("材料齐全，同意施工", approval.get("Opinion"));
        assertEquals("张伟", approval.get("ApproverName"));
    }

    @Test
    public void declarationWithoutOpinionIsNotSent() {
        String id = OcrmHandleDesk.get().add("declaration", "U1001", "CustomerName", "王芳");
        OcrmPendingEActivity screen = openDeclaration(id);
        // btnb is pressed with no opinion typed, so the screen must refuse before anything is
        // sent.
        screen.findViewById(R.id.ocrm_pending_e_btnb).performClick();

        assertEquals("审批意见不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // No step was recorded and the status is unchanged, so the refusal happened before any
        // request.
        assertTrue(OcrmHandleDesk.get().steps.isEmpty());
        assertEquals("待处理", OcrmHandleDesk.get().item(id).get("StatusText"));
    }

    @Test
    public void scannedPatrolRegisterGetsItsCheck() {
        // addPatrol returns the code string that the screen receives as its qrCode extra, the way
        // a scan would deliver it.
        String qr = OldScreensDesk.get().addPatrol("5栋302装修");
        Intent intent = new Intent(app, OcrmPendingFActivity.class).putExtra("qrCode", qr);
        OcrmPendingFActivity screen = Robolectric.buildActivity(OcrmPendingFActivity.class, intent).setup().get();
        Host.until(() -> "5栋302装修".equals(text(screen, R.id.ocrm_pending_f_tva)));
        ((EditText) screen.findViewById(R.id.ocrm_pending_f_et)).setText("现场无违规，垃圾已清运");
        screen.findViewById(R.id.ocrm_pending_f_btn).performClick();
        Host.until(screen::isFinishing);

        assertEquals("装修巡查提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> check = OldScreensDesk.get().patrolChecks.get(0);
        // The check keeps the typed content and the signed-in user's id.
        assertEquals("现场无违规，垃圾已清运", check.get("InspectContent"));
        assertEquals("U1001", check.get("UserId"));
    }

    @Test
    public void violationRectificationIsRecorded() {
        // Content is what the screen shows once loaded; IllegalRegister is the registered
        // violation.
        String id = OcrmHandleDesk.get().add("violation", "U1001", "Content", "阳台外墙", "IllegalRegister", "擅自拆改外墙");
        Intent intent = new Intent(app, OcrmPendingHActivity.class).putExtra("detail", OcrmHandleDesk.get().detail(id))
                .putExtra("name", "违规整改");
        OcrmPendingHActivity screen = Robolectric.buildActivity(OcrmPendingHActivity.class, intent).setup().get();
        Host.until(() -> "阳台外墙".equals(text(screen, R.id.ocrm_pending_h_tvg)));
        ((EditText) screen.findViewById(R.id.ocrm_pending_h_eta)).setText("已恢复外墙原貌");
        ((TextView) screen.findViewById(R.id.ocrm_pending_h_tvk)).setText("2024-03-08");
        screen.findViewById(R.id.ocrm_pending_h_btn).performClick();
        Host.until(screen::isFinishing);

        assertEquals("违规整改提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> item = OcrmHandleDesk.get().item(id);
        // The typed situation and date are stored on the item, and its status moves to 已整改.
        assertEquals("已恢复外墙原貌", item.get("CorrectSituation"));
        assertEquals("2024-03-08", item.get("ConfirmDate"));
        assertEquals("已整改", item.get("StatusText"));
    }

    @Test
    public void complaintIsAssignedToAPersonOfTheHouse() throws Exception {
        // The detail holds only ids; the screen sends Id back as the assignment's Id.
        String detail = new JSONObject().put("Id", "CP77").put("StepId", "2").put("WorkId", "W77").put("FlowId", "FL")
                .put("NodeId", "N1").put("FId", "F77").toString();
        // house_info_id selects the house whose people are offered; the test waits until the first
        // person is shown before filling the plan date, analysis and measure.
        Intent intent = new Intent(app, OcrmAssignerBActivity.class).putExtra("house_info_id", "H1").putExtra("detail", detail);
        OcrmAssignerBActivity screen = Robolectric.buildActivity(OcrmAssignerBActivity.class, intent).setup().get();
        Host.until(() -> "张伟".equals(text(screen, R.id.ocrm_assigner_b_tvc)));
        ((TextView) screen.findViewById(R.id.ocrm_assigner_b_tvd)).setText("2024-03-10");
        ((EditText) screen.findViewById(R.id.ocrm_assigner_b_eta)).setText("楼上渗水");
        ((EditText) screen.findViewById(R.id.ocrm_assigner_b_etb)).setText("上门检修防水层");
        screen.findViewById(R.id.ocrm_assigner_btn).performClick();
        Host.until(screen::isFinishing);

        assertEquals("分派成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> assigned = OcrmPmsDesk.get().assignments.get(0);
        assertEquals("CP77", assigned.get("Id"));
        // The executor is the person shown on the screen, with user id U1001.
        assertEquals("U1001", assigned.get("ExecutorId"));
        assertEquals("楼上渗水", assigned.get("Analysis"));
        assertEquals("2024-03-10", assigned.get("PlanDate"));
    }

    @Test
    public void againstOrderIsSentForTheRecord() throws Exception {
        // One entry in PMSPreChecks gives the single list row that is checked below.
        String record = "{\"ID\":\"MR5\",\"OwnerUnitID\":\"OU1\",\"PMSPreChecks\":[{\"ID\":\"PC1\",\"ObjectTypeName\":\"厨房\","
                + "\"FaultTypeName\":\"渗水\",\"Description\":\"水槽下渗水\"}]}";
        Intent intent = new Intent(app, AgainstOrderActivity.class).putExtra("detail", record);
        AgainstOrderActivity screen = Robolectric.buildActivity(AgainstOrderActivity.class, intent).setup().get();
        assertEquals(1, ((ListView) screen.findViewById(R.id.against_order_lv)).getAdapter().getCount());
        Host.until(() -> "张伟".equals(text(screen, R.id.against_order_tvc)));
        ((EditText) screen.findViewById(R.id.against_order_eta)).setText("陈静");
        ((EditText) screen.findViewById(R.id.against_order_etb)).setText("13912345678");
        ((EditText) screen.findViewById(R.id.against_order_etd)).setText("3栋201厨房");
        screen.findViewById(R.id.against_order_btn).performClick();
        Host.until(screen::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = OcrmHandleDesk.get().againstOrders.get(0);
        assertEquals("MR5", order.get("ID"));
        assertEquals("3栋201厨房", order.get("Address"));
        // SurveyorName comes from the name the screen loaded, not from any typed field.
        assertEquals("张伟", order.get("SurveyorName"));
    }
}
