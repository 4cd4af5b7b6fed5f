/*
 * Drives the move-registration screens against a backend server and a chat server that are started
 * before each test and stopped after it. The fill() helper types a complete form on the create
 * screen once the house owner is shown. Each test then submits that form, blanks one of its
 * fields, or seeds a move directly through DecorationDesk. The moves are opened from the to-do's
 * 搬家登记预约 entry, confirmed with a person in charge, and released at the gate through the manual
 * code entry. The tests check the toasts and the move maps kept by DecorationDesk.
 */
package com.pelrolio.palmtoplib.ui.activity.mhouseregist;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.Office;
import com.pelrolio.palmtoplib.ui.activity.scan.InputCodeActivity;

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

/** 搬家登记: registering a move from 工单创建 and finding it among the to-do reservations; confirming one and letting it out at the gate. */
@RunWith(RobolectricTestRunner.class)
public class MoveHouseRegistTest {
    /**
     * The chat server takes the backend in its constructor, so servers() starts it after the
     * backend, and stop() shuts it down before the backend.
     */
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        Office.sync(new String[]{"DistributeOrderStatus", "待处理", "已处理"});
        // fill() waits for this owner's name on the create screen, and the first test checks the
        // submitted move's EstateId and CustomerPhone against this house and phone.
        backend.addOwner("P1001-B1-H1", "刘洋", "13900000011");
        // A new app process: the submit button's double-tap guard remembers no earlier tap (of a previous test).
        ReflectionHelpers.setStaticField(Util.class, "lastClickTime", 0L);
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /**
     * Opens the create screen by its route, waits until the owner from servers() appears, and then
     * types every text field. The caller still has to tap 提交, so a test can change a field first,
     * as the identity-card test does.
     */
    private MoveHouseRegistCreateActivity fill() {
        MoveHouseRegistCreateActivity create = Office.open("/mhouseregist/MoveHouseRegistCreateActivity", MoveHouseRegistCreateActivity.class);
        Host.until(() -> Office.text(create.getWindow().getDecorView()).contains("刘洋"));
        Office.type(create, "身份证号", "110101199001011234");
        Office.type(create, "车牌号", "京A12345");
        Office.type(create, "负责人", "赵师傅");
        Office.type(create, "负责人电话", "13700000001");
        Office.type(create, "物品清单", "沙发一套，冰箱一台");
        return create;
    }

    @Test
    public void aRegisteredMoveWaitsInTheReservationList() {
        MoveHouseRegistCreateActivity create = fill();
        Office.tap(create, "提交");
        // Submitting is asynchronous, so the test first waits for the move to reach
        // DecorationDesk, then for the screen to finish, and only then reads the toast.
        Host.until(() -> DecorationDesk.get().moves().size() == 1);
        Host.until(create::isFinishing);
        assertEquals(create.getString(R.string.order_create_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> move = DecorationDesk.get().moves().get(0);
        assertEquals("P1001-B1-H1", move.get("EstateId"));
        assertEquals("13900000011", move.get("CustomerPhone"));

        // Opens the reservation list the way the to-do entry does, by its label.
        TodoAdapter.judgeIntent("搬家登记预约");
        MoveHouseRegistListActivity list = Office.screen(MoveHouseRegistListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        // The row must carry the work-order number the server assigned to this move, which ties
        // the list to the submission above.
        assertTrue(Office.text(Office.rows(rows).get(0)).contains((String) move.get("WorkOrderNo")));
        Office.rows(rows).get(0).performClick();
        MoveHouseRegistConfirmActivity confirm = Office.screen(MoveHouseRegistConfirmActivity.class);
        Host.until(() -> Office.text(confirm.getWindow().getDecorView()).contains((String) move.get("WorkOrderNo")));
        assertEquals("滨江花园", label(confirm, "物业项目")); // the project of the house picked (the first of the house file)
    }

    @Test
    public void aMoveIsConfirmedAndLetOutOnItsDay() {
        // Today's date, in yyyy-MM-dd form, keeps the move on its day for the gate step below. The
        // returned id is needed to build the scanned code.
        String id = DecorationDesk.get().addMove("P1001-B1-H1", "刘洋", "13900000011", "110101199001011234",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "沙发一套");
        // The final Status and MoveOwner assertions read this same map without fetching it again,
        // so they rely on the desk updating it in place.
        Map<String, Object> move = DecorationDesk.get().moves().get(0);
        TodoAdapter.judgeIntent("搬家登记预约");
        RecyclerView rows = Office.screen(MoveHouseRegistListActivity.class).findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Office.rows(rows).get(0).performClick();
        MoveHouseRegistConfirmActivity confirm = Office.screen(MoveHouseRegistConfirmActivity.class);
        Host.until(() -> Office.text(confirm.getWindow().getDecorView()).contains("滨江花园"));
        String shown = Office.text(confirm.getWindow().getDecorView());
        // Each expected text is asserted on its own, so a failure names the missing piece together
        // with the whole screen text.
        for (String s : new String[]{(String) move.get("WorkOrderNo"), "1栋", "101室", "110101199001011234", "查看图片(0)"})
            assertTrue(s + " in " + shown, shown.contains(s));
        Office.type(confirm, "负责人", "赵师傅");
        Office.type(confirm, "负责人电话", "13700000001");
        Office.tap(confirm, "完成");
        Host.until(confirm::isFinishing);
        assertEquals("工单确认成功", ShadowToast.getTextOfLatestToast());
        // Confirmation sets Status to "2", and the release at the gate below moves it on to "3".
        assertEquals("2", move.get("Status"));
        assertEquals("赵师傅", move.get("MoveOwner"));

        // At the gate the guard types the move's code into 扫一扫's manual entry.
        InputCodeActivity input = Office.open("/scan/InputCodeActivity", InputCodeActivity.class);
        ((EditText) input.findViewById(R.id.edt_input)).setText(
                "{\"businessCode\":\"BJ\",\"codeParameter\":\"MovingHouse?ID=" + id + "&ProjectCode=P1001\"}");
        // The entered text is JSON whose businessCode is BJ and whose codeParameter carries the
        // move's id and project code. Submitting it opens the gate's detail screen for that move.
        input.findViewById(R.id.input_btn).performClick();
        MoveHouseRegistDetailActivity gate = Office.screen(MoveHouseRegistDetailActivity.class);
        // The person in charge typed at confirmation appearing here shows that the detail has
        // loaded from the server.
        Host.until(() -> Office.text(gate.getWindow().getDecorView()).contains("赵师傅"));
        assertEquals("工单确认成功", ShadowToast.getTextOfLatestToast()); // the code is valid today: no date warning
        Office.tap(gate, "确认放行");
        Host.until(gate::isFinishing);
        assertEquals("放行成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", move.get("Status"));
    }

    @Test
    public void finishTappedBeforeTheDetailArrivesSendsNothing() {
        // Any date works here, because this test never gets past confirmation.
        DecorationDesk.get().addMove("P1001-B1-H1", "刘洋", "13900000011", "110101199001011234", "2030-01-01", "沙发一套");
        TodoAdapter.judgeIntent("搬家登记预约");
        RecyclerView rows = Office.screen(MoveHouseRegistListActivity.class).findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        // While this block holds DecorationDesk's monitor, the tap on 完成 comes before the order's
        // detail has arrived, and the screen must stay open.
        synchronized (DecorationDesk.get()) { // the server is slow with the order's detail
            Office.rows(rows).get(0).performClick();
            MoveHouseRegistConfirmActivity confirm = Office.screen(MoveHouseRegistConfirmActivity.class);
            Office.type(confirm, "负责人", "赵师傅");
            Office.type(confirm, "负责人电话", "13700000001");
            Office.tap(confirm, "完成");
            assertFalse(confirm.isFinishing());
        }
    }

    @Test
    public void aMoveWithoutTheIdentityCardIsNotSent() {
        MoveHouseRegistCreateActivity create = fill();
        // A single space replaces the identity number, so blank input counts as missing. The toast
        // appears at once and nothing reaches the desk.
        Office.type(create, "身份证号", " ");
        Office.tap(create, "提交");
        assertEquals(create.getString(R.string.identity_card_is_null), ShadowToast.getTextOfLatestToast());
        assertEquals(0, DecorationDesk.get().moves().size());
    }
}
