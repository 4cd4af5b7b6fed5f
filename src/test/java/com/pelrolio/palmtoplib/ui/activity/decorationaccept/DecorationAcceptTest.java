package com.pelrolio.palmtoplib.ui.activity.decorationaccept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.Office;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;
import standin.ChatServer;
import standin.DecorationDesk;

/**
 * 装修验收: registering the acceptance check of a house's decoration from 工单创建; it waits in the receiver's to-do, is
 * booked, checked and passed, and shows in 工单查询.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorationAcceptTest {
    private BackendServer backend;
    private ChatServer chat;
    /**
     * Id returned when the application is seeded; checks registered from it must carry it as
     * DecorationApplicationId.
     */
    private String decoration;

    @Before
    public void servers() throws Exception {
        // The backend starts first because the chat server is built on it; login comes once both
        // run, and the dictionaries are synced before any test opens a form.
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        Office.sync(new String[]{"DecorationApprovalStatus", "受理中", "未通过"}, new String[]{"CheckCondition", "是", "否", "不涉及"});
        decoration = DecorationDesk.get().addDecoration("P1001-B1-H1", "卫生间翻新", "刘洋", "13900000011", "U1001", "2099-12-31");
        // A new app process: the submit button's double-tap guard remembers no earlier tap (of a previous test).
        ReflectionHelpers.setStaticField(Util.class, "lastClickTime", 0L);
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /**
     * Opens the create form and returns it ready to submit: it waits until the seeded
     * application's project shows and the 执行人 row has a choice, then types the one field the tests
     * fill by hand, the construction company.
     */
    private DecorationAcceptCreateActivity fill() {
        DecorationAcceptCreateActivity create = Office.open("/decorationaccept/DecorationAcceptCreateActivity",
                DecorationAcceptCreateActivity.class);
        // Waiting on both loads keeps the typing and a later submit from running ahead of either.
        Host.until(() -> Office.text(create.getWindow().getDecorView()).contains("卫生间翻新")
                && picked(create, "执行人").length() > 0);
        Office.type(create, "装修施工单位", "安居装饰公司");
        return create;
    }

    /** The choice shown in the picker row with this label. */
    private static CharSequence picked(android.app.Activity a, String label) {
        // Climbs from the label to the enclosing row with id popLayoutId and reads that row's btn
        // text; the label must sit inside such a row.
        View v = Office.find(a.getWindow().getDecorView(), label);
        while (v.getId() != R.id.popLayoutId) v = (View) v.getParent();
        return ((TextView) v.findViewById(R.id.btn)).getText();
    }

    @Test
    public void aRegisteredCheckWaitsInTheReceiversToDo() {
        DecorationAcceptCreateActivity create = fill();
        // The applicant comes from the seeded application, not from typing.
        assertEquals("刘洋", picked(create, "验收申报人").toString());
        Office.tap(create, "提交");
        Host.until(() -> DecorationDesk.get().checks().size() == 1);
        Host.until(create::isFinishing);
        assertEquals(create.getString(R.string.order_create_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> check = DecorationDesk.get().checks().get(0);
        // Application id, phone and receiver were never typed: the form took them from what it
        // loaded.
        assertEquals(decoration, check.get("DecorationApplicationId"));
        assertEquals("13900000011", check.get("Contact"));
        assertEquals("安居装饰公司", check.get("DecorationName"));
        assertEquals("U1001", check.get("Receiver"));

        // Opens the 装修验收 to-do list by its kind name, without going through the main screen.
        TodoAdapter.judgeIntent("装修验收");
        DecorationAcceptListActivity list = Office.screen(DecorationAcceptListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        String row = Office.text(Office.rows(rows).get(0));
        // A new check shows as 待验收 in the receiver's list.
        assertTrue(row, row.contains("待验收") && row.contains("卫生间翻新"));
    }

    /** Opens the check from 装修验收 in the to-do once its detail (step proveStatus) has come in. */
    private static DecorationAcceptSecondStepActivity openCheck(String button) {
        TodoAdapter.judgeIntent("装修验收");
        DecorationAcceptListActivity list = Office.screen(DecorationAcceptListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Office.rows(rows).get(0).performClick();
        DecorationAcceptSecondStepActivity step = Office.screen(DecorationAcceptSecondStepActivity.class);
        // The expected button marks the step the detail opens in (预约确认 before booking, 同意 at the
        // check and approval steps), so waiting for it waits for that step's detail.
        Host.until(() -> Office.find(step.getWindow().getDecorView(), button) != null);
        assertTrue(Office.text(step.getWindow().getDecorView()).contains("卫生间翻新"));
        // The seeded house P1001-B1-H1 is shown as 101室.
        assertEquals("101室", picked(step, "房产信息").toString());
        return step;
    }

    /** Types the opinion into the last (editable) row of the approval trail. */
    private static void opinion(DecorationAcceptSecondStepActivity step, String text) {
        EditText last = null;
        // Office.rows is called on every list only for its effect, with its result dropped, before
        // the second pass searches their rows for edtext1 fields.
        for (View v : Screens.all(step.getWindow().getDecorView()))
            if (v instanceof RecyclerView) Office.rows((RecyclerView) v);
        for (View v : Screens.all(step.getWindow().getDecorView()))
            if (v.getId() == R.id.edtext1 && v instanceof EditText) last = (EditText) v;
        last.setText(text);
    }

    @Test
    public void theReceiverBooksAndChecksAndTheApproverPassesTheAcceptance() {
        DecorationAcceptCreateActivity create = fill();
        Office.tap(create, "提交");
        Host.until(() -> DecorationDesk.get().checks().size() == 1);
        Map<String, Object> check = DecorationDesk.get().checks().get(0);

        // Booking step: confirming stores today's date as Predate, which is matched below by
        // formatting the current time.
        DecorationAcceptSecondStepActivity book = openCheck("预约确认");
        Office.tap(book, "预约确认");
        Host.until(book::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), check.get("Predate"));

        // Check step: 同意 opens a handler picker, answered with the logged-in user's own name so
        // that the same login approves next.
        DecorationAcceptSecondStepActivity onSite = openCheck("同意");
        Office.type(onSite, "退还金额", "2000");
        opinion(onSite, "现场无违规，退还押金");
        Office.tap(onSite, "同意");
        Host.until(() -> Screens.popup() != null && Screens.popup().isShowing());
        Screens.pick(backend.user("13800000001").name);
        Host.until(onSite::isFinishing);
        // proveStatus 2 and the typed refund are stored while the receiver stays U1001.
        assertEquals("2", check.get("proveStatus"));
        assertEquals("2000", check.get("Refund"));
        assertEquals("U1001", check.get("Receiver"));

        // Approval step: no picker follows, and the check ends as Pass with the approver's
        // opinion.
        DecorationAcceptSecondStepActivity approve = openCheck("同意");
        opinion(approve, "验收合格");
        Office.tap(approve, "同意");
        Host.until(approve::isFinishing);
        assertEquals("Pass", check.get("Status"));
        assertEquals("验收合格", check.get("Opinion"));

        // 工单查询 → 装修验收: the passed check, opened as a record.
        DecorationAcceptInquireListActivity inquiry = Office.open("/decorationaccept/DecorationAcceptInquireListActivity",
                DecorationAcceptInquireListActivity.class);
        RecyclerView rows = inquiry.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Office.rows(rows).get(0).performClick();
        DecorationAcceptHistoryActivity record = Office.screen(DecorationAcceptHistoryActivity.class);
        Host.until(() -> picked(record, "状态").length() > 0);
        // Pass is shown as 已通过, and the typed company carries into the record.
        assertEquals("已通过", picked(record, "状态").toString());
        assertEquals("安居装饰公司", picked(record, "装修施工单位").toString());
    }

    @Test
    public void anOwnersBookingIsTakenIntoACheck() {
        // Seeds an owner's booking of the seeded application; its id must come back as the check's
        // BeConfirmedID.
        String booking = DecorationDesk.get().addReservation(decoration, "2026-12-20", "刘洋", "13900000011");
        TodoAdapter.judgeIntent("装修验收预约");
        DecorationAcceptReservationListActivity list = Office.screen(DecorationAcceptReservationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Office.rows(rows).get(0).performClick();
        DecorationAcceptFirstStepActivity step = Office.screen(DecorationAcceptFirstStepActivity.class);
        // The first step form is ready once it shows the application's project and the logged-in
        // user's name.
        Host.until(() -> Office.text(step.getWindow().getDecorView()).contains("卫生间翻新")
                && Office.text(step.getWindow().getDecorView()).contains(backend.user("13800000001").name));
        Office.type(step, "装修施工单位", "安居装饰公司");
        Office.tap(step, "提交");
        Host.until(step::isFinishing);
        assertEquals(step.getString(R.string.order_create_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> check = DecorationDesk.get().checks().get(0);
        assertEquals(decoration, check.get("DecorationApplicationId"));
        assertEquals(booking, check.get("BeConfirmedID"));
        // The booked date becomes Predate, and the booking is marked Confirmed once it is taken
        // into the check.
        assertEquals("2026-12-20", check.get("Predate"));
        assertEquals("Confirmed", DecorationDesk.get().reservations().get(0).get("Status"));
    }

    @Test
    public void anotherHouseWithoutDeclarationsOffersNoneOfTheFirstHouse() {
        DecorationAcceptCreateActivity create = fill();
        // Switching to 201室, a house with no application of its own, must empty the 装修申报 row.
        Office.tap(create, "房产信息");
        Screens.pick("201室");
        Host.until(() -> picked(create, "装修申报").length() == 0);
        // 201室 has no decoration application: 101室's can no longer be picked for it.
        Office.tap(create, "装修申报");
        // The latest popup is not showing, so tapping the empty row opened no picker.
        assertFalse(Screens.popup().isShowing());
    }

    @Test
    public void aReturnedCheckRegisteredForAnotherHouseTakesThatHousesDeclaration() {
        // A second application, for 201室 with its own declarant 王芳, gives the house switch below
        // something to load.
        String kitchen = DecorationDesk.get().addDecoration("P1001-B1-H2", "厨房改造", "王芳", "13900000012", "U1001", "2099-12-31");
        DecorationAcceptCreateActivity create = fill();
        Office.tap(create, "提交");
        Host.until(() -> DecorationDesk.get().checks().size() == 1);
        Host.until(create::isFinishing);
        DecorationDesk.get().checks().get(0).put("Status", "NotPass"); // returned to its registrar

        TodoAdapter.judgeIntent("装修验收");
        DecorationAcceptListActivity list = Office.screen(DecorationAcceptListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Office.rows(rows).get(0).performClick();
        // A NotPass check opens in the denied form, prefilled with its first application and an
        // executor.
        DecorationAcceptDeniedActivity denied = Office.screen(DecorationAcceptDeniedActivity.class);
        Host.until(() -> "卫生间翻新".contentEquals(picked(denied, "装修申报")) && picked(denied, "执行人").length() > 0);
        Office.tap(denied, "房产信息");
        Screens.pick("201室");
        // The house switch reloads both the declaration and its declarant; submitting then stores
        // a second check tied to the kitchen application.
        Host.until(() -> "厨房改造".contentEquals(picked(denied, "装修申报")));
        assertEquals("王芳", picked(denied, "验收申报人").toString());
        Office.tap(denied, "提交");
        Host.until(() -> DecorationDesk.get().checks().size() == 2);
        assertEquals(kitchen, DecorationDesk.get().checks().get(1).get("DecorationApplicationId"));
    }

    @Test
    public void aCheckWithAWrongPhoneIsNotSent() {
        DecorationAcceptCreateActivity create = fill();
        Office.type(create, "联系电话", "12345");
        Office.tap(create, "提交");
        // The toast is read right after the tap with no wait: a five-digit number fails the phone
        // check, and no check is stored.
        assertEquals("电话号码不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(DecorationDesk.get().checks().isEmpty());
    }
}
