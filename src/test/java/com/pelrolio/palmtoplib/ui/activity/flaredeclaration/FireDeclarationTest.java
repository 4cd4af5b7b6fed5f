/*
 * Robolectric tests of 动火申报. Setup logs in, syncs the decoration approval statuses and seeds one
 * decoration for house P1001-B1-H1 on DecorationDesk; the create form takes over its owner and
 * contact. Tests fill FlareDeclarationCreateActivity, or a booking's detail, by field label
 * through the Office helpers, and follow the declaration through the to-do screens. They assert on
 * the fire and booking maps DecorationDesk holds, which later steps read again after updates.
 * Picker rows are read through picked, which climbs from a label to its popLayoutId row.
 */
package com.pelrolio.palmtoplib.ui.activity.flaredeclaration;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tapToDo;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.toDo;
import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.openPicker;
import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.main.secondmain.ReservationSearchActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.Office;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.DecorationDesk;

/**
 * 动火申报: declaring hot work for a house under decoration from 工单创建; the receiver agrees from the to-do and confirms
 * its completion; an owner's booking (动火申报预约) taken into a declaration.
 */
@RunWith(RobolectricTestRunner.class)
public class FireDeclarationTest {
    private BackendServer backend;
    private ChatServer chat;
    private Activity main;
    private String decoration;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        // The main activity is kept so that to-do counts can be read from it and its to-do tiles
        // tapped.
        main = Host.login("13800000001", "123456");
        Office.sync(new String[]{"DecorationApprovalStatus", "审批中", "未通过", "待完成"});
        // The returned decoration id is what declarations for this house must carry as
        // DecorationApplicationID.
        decoration = DecorationDesk.get().addDecoration("P1001-B1-H1", "厨房改造", "刘洋", "13900000011", "U1001", "2099-12-31");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    private FlareDeclarationCreateActivity fill() {
        FlareDeclarationCreateActivity create = Office.open("/flaredeclaration/FlareDeclarationCreateActivity",
                FlareDeclarationCreateActivity.class);
        // Typing waits until the decoration is shown and an executor is preselected; each field is
        // then found by its label.
        Host.until(() -> Office.text(create.getWindow().getDecorView()).contains("厨房改造")
                && picked(create, "执行人").length() > 0);
        Office.type(create, "身份证号", "110101199001011234");
        Office.type(create, "动火单位名称", "安居装饰公司");
        Office.type(create, "动火单位负责人", "王强");
        Office.type(create, "负责人电话", "13700000002");
        Office.type(create, "动火作业地点", "厨房");
        Office.type(create, "现场负责人", "李工");
        Office.type(create, "现场负责人电话", "13700000003");
        Office.type(create, "动火作业内容", "焊接燃气管道支架");
        Office.type(create, "安全措施与承诺", "配备灭火器，专人看护");
        return create;
    }

    /** The choice shown in the picker row with this label. */
    private static CharSequence picked(Activity a, String label) {
        // Climbs from the label's view to the enclosing popLayoutId row and reads its btn text. An
        // empty result means nothing is picked, which the waits use as a loading check.
        View v = Office.find(a.getWindow().getDecorView(), label);
        while (v.getId() != R.id.popLayoutId) v = (View) v.getParent();
        return ((TextView) v.findViewById(R.id.btn)).getText();
    }

    @Test
    public void aDeclarationIsAgreedByItsReceiver() {
        FlareDeclarationCreateActivity create = fill();
        Office.tap(create, "提交");
        // Waits for the record first and for the screen to close second; the success toast is read
        // only after both.
        Host.until(() -> DecorationDesk.get().fires().size() == 1);
        Host.until(create::isFinishing);
        assertEquals("创建工单成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> fire = DecorationDesk.get().fires().get(0);
        assertEquals("P1001-B1-H1", fire.get("HouseId"));
        assertEquals(decoration, fire.get("DecorationApplicationID"));
        // House, contact and the receiver U1001 all come from the seeded decoration, not from
        // typed fields.
        assertEquals("13900000011", fire.get("Contact"));
        assertEquals("U1001", fire.get("Receiver"));

        // judgeIntent starts the list screen for this to-do name, and Office.screen picks up that
        // navigation.
        TodoAdapter.judgeIntent("动火申报");
        FireWaitToDoListActivity list = Office.screen(FireWaitToDoListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        // The 审批中 status text comes from the DecorationApprovalStatus entries synced in setup.
        assertEquals("审批中", ((TextView) Office.rows(rows).get(0).findViewById(R.id.decorationOrder_status)).getText().toString());
        Office.rows(rows).get(0).performClick();
        FlareDeclarationAcceptingActivity accept = Office.screen(FlareDeclarationAcceptingActivity.class);
        Host.until(() -> Office.text(accept.getWindow().getDecorView()).contains("安居装饰公司")
                && picked(accept, "执行人").length() > 0);
        assertEquals("1栋101室", picked(accept, "房产").toString());
        Office.type(accept, "审批意见", "同意动火，注意安全");
        Office.tap(accept, "同意");
        Host.until(accept::isFinishing);
        // Agreeing moves the declaration to 待完成 and stores the opinion on the same map read
        // earlier.
        assertEquals("待完成", fire.get("StatusText"));
        assertEquals("同意动火，注意安全", fire.get("Opinion"));

        // The hot work done, the receiver confirms its completion; it leaves the to-do.
        toDo(main, "动火申报", 1);
        TodoAdapter.judgeIntent("动火申报");
        FireWaitToDoListActivity waiting = Office.screen(FireWaitToDoListActivity.class);
        RecyclerView waitingRows = waiting.findViewById(R.id.recyclerView);
        Host.until(() -> waitingRows.getAdapter().getItemCount() == 1);
        assertEquals("待完成", ((TextView) Office.rows(waitingRows).get(0).findViewById(R.id.decorationOrder_status)).getText().toString());
        Office.rows(waitingRows).get(0).performClick();
        FlareDeclarationWaitCompleteActivity complete = Office.screen(FlareDeclarationWaitCompleteActivity.class);
        Host.until(() -> picked(complete, "审批人").length() > 0);
        assertEquals(backend.user("13800000001").name, picked(complete, "审批人").toString());
        // The completion screen names the house by its room only, unlike the 1栋101室 shown when
        // agreeing.
        assertEquals("101室", picked(complete, "房产").toString());
        Office.tap(complete, "完成");
        Host.until(complete::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // Completion sets the status to 已通过 and records U1001 as the completing user.
        assertEquals("已通过", fire.get("StatusText"));
        assertEquals("U1001", fire.get("CompletionID"));
        // The 动火申报 to-do counted one item before completion; now it counts none.
        toDo(main, "动火申报", 0);
    }

    @Test
    public void aHouseWithoutADecorationKeepsNoApplicantOfTheHouseBefore() {
        FlareDeclarationCreateActivity create = fill();
        // The user turns to the building's other house, where nothing is under decoration.
        openPicker(create.getWindow().getDecorView(), "房产信息");
        // 201室 is house P1001-B1-H2, as the record shows. With no decoration there, the 装修申报
        // picker is cleared, and with it the applicant and phone that came from it.
        pick("201室");
        Host.until(() -> picked(create, "房产信息").toString().contains("201室") && picked(create, "装修申报").length() == 0);
        Office.tap(create, "提交");
        // The first submit is refused for the empty phone, and this is checked at once.
        assertEquals("联系电话不能为空！", ShadowToast.getTextOfLatestToast());
        Office.type(create, "申报人", "王芳");
        Office.type(create, "联系电话", "13900000012");
        Office.tap(create, "提交");
        Host.until(() -> DecorationDesk.get().fires().size() == 1);
        Map<String, Object> fire = DecorationDesk.get().fires().get(0);
        assertEquals("P1001-B1-H2", fire.get("HouseId"));
        // Without a decoration, the id is sent as an empty string rather than left out.
        assertEquals("", fire.get("DecorationApplicationID"));
        assertEquals("王芳", fire.get("Name"));
        assertEquals("13900000012", fire.get("Contact"));
    }

    @Test
    public void anOwnersBookingIsTakenIntoADeclarationAndFoundInTheBookings() {
        String booking = DecorationDesk.get().addFireReservation(decoration, "刘洋", "13900000011", "110101199001011234");
        // The seeded booking puts one item on the 动火申报预约 to-do.
        toDo(main, "动火申报预约", 1);
        tapToDo(main, "动火申报预约");
        FireReservationListActivity list = Office.screen(FireReservationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("待接收", ((TextView) Office.rows(rows).get(0).findViewById(R.id.decorationOrder_status)).getText().toString());
        Office.rows(rows).get(0).performClick();
        FlareDeclarationDetailActivity detail = Office.screen(FlareDeclarationDetailActivity.class);
        // The detail is ready once an executor is picked. House and decoration are prefilled from
        // the booking's decoration, so only the company and work fields are typed.
        Host.until(() -> picked(detail, "选择执行人").length() > 0);
        assertEquals("101室", picked(detail, "房产信息").toString());
        assertEquals("厨房改造", picked(detail, "装修申报").toString());
        Office.type(detail, "动火单位名称", "安居装饰公司");
        Office.type(detail, "动火单位负责人", "王强");
        Office.type(detail, "负责人电话", "13700000002");
        Office.type(detail, "动火作业地点", "厨房");
        Office.type(detail, "现场负责人", "李工");
        Office.type(detail, "现场负责人电话", "13700000003");
        Office.type(detail, "动火作业内容", "焊接燃气管道支架");
        Office.type(detail, "安全措施与承诺", "配备灭火器，专人看护");
        Office.tap(detail, "提交");
        Host.until(detail::isFinishing);
        assertEquals("创建工单成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> fire = DecorationDesk.get().fires().get(0);
        // The declaration keeps the booking as BeConfirmedID, and the booking becomes 已接收, which
        // takes it off the to-do.
        assertEquals(booking, fire.get("BeConfirmedID"));
        assertEquals(decoration, fire.get("DecorationApplicationID"));
        assertEquals("P1001-B1-H1", fire.get("HouseId"));
        assertEquals("已接收", DecorationDesk.get().fireReservations().get(0).get("StatusText"));
        toDo(main, "动火申报预约", 0);

        // 预约查询 → 动火申报: the booking, with the declaration made from it.
        Screens.menu(main, "预约查询");
        ReservationSearchActivity search = Screens.next(ReservationSearchActivity.class);
        RecyclerView entries = search.findViewById(R.id.recyclerView);
        // Waits until every entry has a child view, so that the 动火申报 text can be found and tapped.
        Host.until(() -> entries.getAdapter().getItemCount() > 0 && entries.getChildCount() == entries.getAdapter().getItemCount());
        Screens.tap(search, "动火申报");
        FireReservationSearchListActivity booked = Screens.next(FireReservationSearchListActivity.class);
        RecyclerView bookedRows = booked.findViewById(R.id.recyclerView);
        Host.until(() -> bookedRows.getAdapter().getItemCount() == 1);
        // The booking's row carries the declaration's status, still 审批中 because nobody has agreed
        // yet.
        assertEquals("审批中", ((TextView) Office.rows(bookedRows).get(0).findViewById(R.id.decorationOrder_status)).getText().toString());
        Office.rows(bookedRows).get(0).performClick();
        FlareDeclarationHistoryDetailActivity seen = Office.screen(FlareDeclarationHistoryDetailActivity.class);
        Host.until(() -> picked(seen, "动火单位名称").length() > 0);
        assertEquals("安居装饰公司", picked(seen, "动火单位名称").toString());
        assertEquals("101室", picked(seen, "房产").toString());
    }

    @Test
    public void theBookingsLoadedFurtherStayFromTheFirstAfterABookingIsSeen() {
        // 21 bookings are one more than a page, so the second page holds exactly one.
        for (int i = 0; i < 21; i++) DecorationDesk.get().addFireReservation(decoration, "刘洋", "13900000011", "110101199001011234");
        tapToDo(main, "动火申报预约");
        ActivityController<FireReservationListActivity> list = Robolectric.buildActivity(FireReservationListActivity.class,
                Host.nextScreen()).setup();
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 20); // a page holds 20
        // At the end of the list the user pulls up for the next page.
        rows.scrollToPosition(19);
        // Scrolling to the last row and waiting until the list cannot scroll further down puts it
        // at its end before the pull.
        Host.until(() -> !rows.canScrollVertically(1));
        View pull = list.get().findViewById(R.id.reservation_refresh);
        Office.drag(pull, 300, 600, 100);
        Host.until(() -> rows.getAdapter().getItemCount() == 21);
        // The user opens a booking and comes back: the list is read again from its first page.
        list.pause().stop().restart().start().resume();
        // The controller replays leaving and returning without recreating the screen. Waiting for
        // the count to leave 21 before asserting 20 catches a reload that appends to the loaded
        // rows instead of replacing them.
        Host.until(() -> rows.getAdapter().getItemCount() != 21);
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    @Test
    public void aDeclarationWithoutTheCompanyIsNotSent() {
        FlareDeclarationCreateActivity create = fill();
        // A lone space counts as no company name; the toast is checked at once, and no declaration
        // reaches the desk.
        Office.type(create, "动火单位名称", " ");
        Office.tap(create, "提交");
        assertEquals("请输入动火单位名称！", ShadowToast.getTextOfLatestToast());
        assertTrue(DecorationDesk.get().fires().isEmpty());
    }
}
