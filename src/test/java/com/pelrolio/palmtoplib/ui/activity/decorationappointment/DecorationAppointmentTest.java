package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tapToDo;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.toDo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.DistributeOrderLinearRecordActivity;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;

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
import standin.DecorationDesk;
import standin.ScanDesk;

/**
 * 装修申报: registering a decoration application (with its deposit and fees) from 工单创建 and finding it pending in the
 * receiver's to-do; one returned to its submitter and resubmitted; an owner's booking (装修申报预约) taken into an application.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorationAppointmentTest {
    private BackendServer backend;
    private ChatServer chat;
    private Activity main;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        main = Host.login("13800000001", "123456");
        Office.sync(new String[]{"PayTypes", "现金", "转账"}, new String[]{"ClearWays", "自行清运"},
                new String[]{"DecorationType", "普通"}, new String[]{"DecorationApprovalStatus", "受理中", "审批中", "已通过"});
        // The owner has to exist before fill(), which waits for 刘洋 to show on the form.
        backend.addOwner("P1001-B1-H1", "刘洋", "13900000011");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /**
     * Opens the create form and returns it once the owner and a 巡查负责人 default have loaded, with
     * the shared fields typed; content is a parameter so that one test can pass a blank.
     */
    private DecorationAppointmentCreateActivity fill(String content) {
        DecorationAppointmentCreateActivity create = Office.open("/decorationappointment/DecorationAppointmentCreateActivity",
                DecorationAppointmentCreateActivity.class);
        Host.until(() -> Office.text(create.getWindow().getDecorView()).contains("刘洋")
                && picked(create, "巡查负责人").length() > 0);
        Office.type(create, "身份证号码", "110101199001011234");
        Office.type(create, "装修项目名称", "厨房改造");
        Office.type(create, "巡查频率(次)", "2");
        Office.type(create, "装修内容", content);
        return create;
    }

    /** The choice shown in the picker row with this label. */
    private static CharSequence picked(Activity a, String label) {
        // Climbs to the enclosing popLayoutId row and reads its btn text; the label must sit
        // inside such a row.
        View v = Office.find(a.getWindow().getDecorView(), label);
        while (v.getId() != R.id.popLayoutId) v = (View) v.getParent();
        return ((TextView) v.findViewById(R.id.btn)).getText();
    }

    @Test
    public void anApplicationWaitsForTheReceiversApproval() {
        DecorationAppointmentCreateActivity create = fill("更换橱柜和地砖");
        // Deposit 2000 plus other fee 300 is stored as Total 2300.0, a floating-point sum, while
        // the two amounts keep their typed text.
        Office.type(create, "装修押金", "2000");
        Office.type(create, "其他费用金额", "300");
        Office.tap(create, "完成");
        // 完成 opens a receiver picker; the one-slot array lets the waiting lambda hand that popup
        // out.
        PopupWindow[] receivers = new PopupWindow[1];
        Host.until(() -> {
            receivers[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return receivers[0] != null && receivers[0].isShowing();
        });
        // Confirming without a search takes the picker's default, which the Receiver check below
        // shows is U1001, the submitter.
        receivers[0].getContentView().findViewById(R.id.check_submit).performClick();
        Host.until(() -> DecorationDesk.get().decorations().size() == 1);
        Host.until(create::isFinishing);
        assertEquals(create.getString(R.string.order_create_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = DecorationDesk.get().decorations().get(0);
        assertEquals("P1001-B1-H1", order.get("HouseInfoId"));
        assertEquals("刘洋", order.get("CustomerName"));
        assertEquals("13900000011", order.get("CustomerPhoneNumber"));
        assertEquals("U1001", order.get("Receiver"));
        assertEquals("2000", order.get("CashPledge"));
        assertEquals("300", order.get("Fee"));
        assertEquals("2300.0", order.get("Total"));

        // Opens the 装修申报 to-do list by its kind name; the new application shows as 审批中.
        TodoAdapter.judgeIntent("装修申报");
        DecorationAppointmentListActivity list = Office.screen(DecorationAppointmentListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        String row = Office.text(Office.rows(rows).get(0));
        assertTrue(row, row.contains("审批中"));

        // The receiver opens it: 更多操作 → 查看流程日志 shows who created it and what it is for.
        Office.rows(rows).get(0).performClick();
        DecorationAppointmentFirstStepActivity detail = Office.screen(DecorationAppointmentFirstStepActivity.class);
        Host.until(() -> Office.text(detail.getWindow().getDecorView()).contains("厨房改造"));
        Office.tap(detail, "更多操作");
        // label2 in the 更多操作 popup opens the process log; the return test uses label1, 退回, in the
        // same popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.label2).performClick();
        DistributeOrderLinearRecordActivity log = Office.screen(DistributeOrderLinearRecordActivity.class);
        RecyclerView steps = log.findViewById(R.id.orderLinearRecord_recyclerView);
        // The one log step is the creation, naming creator 张伟 and the content typed in fill().
        Host.until(() -> steps.getAdapter().getItemCount() == 1);
        String step = Office.text(Office.rows(steps).get(0));
        assertTrue(step, step.contains("创建") && step.contains("张伟") && step.contains("更换橱柜和地砖"));

        // Back in the detail, the receiver's 同意 acts: it asks for the opinion before anything is sent.
        assertEquals("审批中", picked(detail, "状态").toString());
        Office.tap(detail, "同意");
        // With no opinion the tap only shows a toast, and a Status still at Processed shows that
        // nothing was sent.
        assertEquals(detail.getString(R.string.deal_opinion_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("Processed", order.get("Status"));
        // The receiver writes the opinion in the approval row the detail adds for the user, and agrees.
        Office.type(detail, "审批意见", "同意施工，注意防尘");
        Office.tap(detail, "同意");
        Host.until(detail::isFinishing);
        // Agreeing stores StatusText 已通过 together with the typed opinion.
        assertEquals(detail.getString(R.string.deal_success), ShadowToast.getTextOfLatestToast());
        assertEquals("已通过", order.get("StatusText"));
        assertEquals("同意施工，注意防尘", order.get("Opinion"));
        // Count 0 waits until no 装修申报 tile shows on the work tab, pulling the to-do row to refresh
        // while one does.
        toDo(main, "装修申报", 0);

        // 工单查询 → 装修申报: the application is 已通过, its history shows the receiver's opinion.
        DecorationAppointmentInquireListActivity done = Office.open("/decorationappointment/DecorationAppointmentInquireListActivity",
                DecorationAppointmentInquireListActivity.class);
        RecyclerView doneRows = done.findViewById(R.id.recyclerView);
        Host.until(() -> doneRows.getAdapter().getItemCount() == 1);
        // The approved application is the only row in 工单查询, shown as 已通过.
        assertTrue(Office.text(Office.rows(doneRows).get(0)).contains("已通过"));
        Office.rows(doneRows).get(0).performClick();
        DecorationAppointmentHistoryActivity history = Office.screen(DecorationAppointmentHistoryActivity.class);
        Host.until(() -> Office.text(history.getWindow().getDecorView()).contains("同意施工，注意防尘"));
        assertEquals("已通过", picked(history, "状态").toString());
    }

    @Test
    public void aReturnedApplicationIsResubmittedFromTheSubmittersToDo() {
        DecorationAppointmentCreateActivity create = fill("更换橱柜和地砖");
        Office.tap(create, "完成");
        // pick() narrows the receiver picker to 李娜 and confirms her, so Receiver becomes U1002.
        Host.until(() -> popup() != null && popup().isShowing());
        pick("李娜");
        Host.until(create::isFinishing);
        Map<String, Object> order = DecorationDesk.get().decorations().get(0);
        assertEquals("U1002", order.get("Receiver"));

        // The receiver 李娜 returns it with her opinion (更多操作 → 退回): it goes back to its submitter 张伟.
        Activity hers = Host.login("13800000002", "123456");
        Office.sync();
        tapToDo(hers, "装修申报");
        RecyclerView rows = Office.screen(DecorationAppointmentListActivity.class).findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Office.rows(rows).get(0).performClick();
        DecorationAppointmentFirstStepActivity detail = Office.screen(DecorationAppointmentFirstStepActivity.class);
        Host.until(() -> Office.text(detail.getWindow().getDecorView()).contains("厨房改造"));
        Office.type(detail, "审批意见", "请补充施工图纸");
        Office.tap(detail, "更多操作");
        // The opinion is typed before label1 (退回) is chosen; the application goes back with
        // StatusText 未通过 and Receiver U1001.
        popup().getContentView().findViewById(R.id.label1).performClick();
        Host.until(detail::isFinishing);
        assertEquals("未通过", order.get("StatusText"));
        assertEquals("U1001", order.get("Receiver"));
        // Her 装修申报 tile must disappear once the application is returned.
        toDo(hers, "装修申报", 0);

        // 张伟 finds it under his 装修申报 to-do and resubmits it to 李娜 from the form it opens in.
        main = Host.login("13800000001", "123456");
        Office.sync();
        // Waits for his tile to show 1, pulling to refresh until it does, before tapping it.
        toDo(main, "装修申报", 1);
        tapToDo(main, "装修申报");
        DecorationAppointmentListActivity myList = Office.screen(DecorationAppointmentListActivity.class);
        RecyclerView mine = myList.findViewById(R.id.recyclerView);
        Host.until(() -> mine.getAdapter().getItemCount() == 1);
        String row = Office.text(Office.rows(mine).get(0));
        // The row title joins the kind and the owner's name.
        assertTrue(row, row.contains("未通过") && row.contains("装修申报-刘洋"));
        Office.rows(mine).get(0).performClick();
        DecorationAppointmentDeniedActivity denied = Office.screen(DecorationAppointmentDeniedActivity.class);
        // The denied form is ready once both handler pickers hold a default.
        Host.until(() -> picked(denied, "选择执行人").length() > 0 && picked(denied, "巡查负责人").length() > 0);
        assertEquals("刘洋", picked(denied, "申报人").toString());
        assertTrue(Office.text(denied.getWindow().getDecorView()).contains("厨房改造"));
        Office.tap(denied, "选择执行人");
        // Picking 李娜 again sends the resubmission to U1002.
        pick("李娜");
        Office.type(denied, "装修内容", "更换橱柜和地砖，附施工图纸");
        Office.tap(denied, "提交");
        Host.until(denied::isFinishing);
        assertEquals(denied.getString(R.string.order_create_success), ShadowToast.getTextOfLatestToast());
        // The resubmission is stored as a second application at index 1, keeping the project name
        // of the returned one and taking the rewritten content.
        Map<String, Object> again = DecorationDesk.get().decorations().get(1);
        assertEquals("审批中", again.get("StatusText"));
        assertEquals("U1002", again.get("Receiver"));
        assertEquals("更换橱柜和地砖，附施工图纸", again.get("Content"));
        assertEquals("厨房改造", again.get("ProjectName"));

        // Resubmitted, the returned one leaves his 装修申报: the list (refreshed on the resubmission) shows none, nor his to-do.
        TextView empty = ((LoadFrameLayout) myList.findViewById(R.id.decoration_loadFrameLayout)).getEmptyTv();
        // isShown holds only after the list's refresh has run and found nothing.
        Host.until(empty::isShown);
        toDo(main, "装修申报", 0);
    }

    @Test
    public void aReturnedApplicationIsResubmittedWithItsOwnPayType() {
        // Seeds an application and marks it returned by editing its stored map, skipping the
        // create and return screens; the lines below fill in the fields the denied form needs.
        DecorationDesk.get().addDecoration("P1001-B1-H1", "厨房改造", "刘洋", "13900000011", "U1001", "2027-01-20");
        // returned to 张伟; the owner pays by transfer, not by the first pay type (现金)
        String transfer = ScanDesk.current().dictionaryId("PayTypes", "转账");
        Map<String, Object> order = DecorationDesk.get().decorations().get(0);
        order.put("Status", "NotPass");
        order.put("StatusText", "未通过");
        order.put("IdentityCard", "110101199001011234");
        order.put("Content", "更换橱柜和地砖");
        order.put("PatrolCount", 2);
        // PayType holds the dictionary id of 转账, not its label.
        order.put("PayType", transfer);
        // Waits for the edited application to show as one to-do before tapping the tile.
        toDo(main, "装修申报", 1);
        tapToDo(main, "装修申报");
        RecyclerView rows = Office.screen(DecorationAppointmentListActivity.class).findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Office.rows(rows).get(0).performClick();
        DecorationAppointmentDeniedActivity denied = Office.screen(DecorationAppointmentDeniedActivity.class);
        Host.until(() -> picked(denied, "选择执行人").length() > 0 && picked(denied, "巡查负责人").length() > 0);
        // The denied form shows the application's own pay type rather than the first one in the
        // dictionary, and submits that same id.
        assertEquals("转账", picked(denied, "付费方式").toString());
        Office.tap(denied, "提交");
        Host.until(denied::isFinishing);
        assertEquals(transfer, DecorationDesk.get().decorations().get(1).get("PayType"));
    }

    /** The popup the app showed last. */
    private static PopupWindow popup() {
        // Robolectric's latest popup, which may already be closed; callers check isShowing where
        // that matters.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** In the picker showing, narrows the choices to this name and confirms it. */
    private static void pick(String name) {
        ((EditText) popup().getContentView().findViewById(R.id.check_search)).setText(name);
        // Searching narrows the choices and check_submit confirms the one left; both act on the
        // latest popup, which must be the open picker.
        popup().getContentView().findViewById(R.id.check_submit).performClick();
    }

    @Test
    public void anOwnersBookingIsTakenIntoAnApplicationAndFoundInTheBookings() {
        // Seeds an owner's booking for 101室; its returned id must come back as the application's
        // BeConfirmedID.
        String booking = DecorationDesk.get().addDecorationReservation("P1001-B1-H1", "刘洋", "13900000011", "110101199001011234",
                "厨房改造", "更换橱柜和地砖", "2026-12-20", "2027-01-20");
        // The owner booked to pay by transfer.
        String transfer = ScanDesk.current().dictionaryId("PayTypes", "转账");
        // The booking's pay type is set to the 转账 id, for the detail to show and the application
        // to keep.
        DecorationDesk.get().decorationReservations().get(0).put("PayType", transfer);
        toDo(main, "装修申报预约", 1);
        tapToDo(main, "装修申报预约");
        DecorationReservationListActivity list = Office.screen(DecorationReservationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        // A booking not yet taken shows 待接收.
        assertTrue(Office.text(Office.rows(rows).get(0)).contains("待接收"));
        Office.rows(rows).get(0).performClick();
        DecorationAppointmentDetailActivity detail = Office.screen(DecorationAppointmentDetailActivity.class);
        // The detail is ready once the 巡查负责人 default loads; house, declarant and pay type come
        // from the booking.
        Host.until(() -> picked(detail, "巡查负责人").length() > 0);
        assertEquals("101室", picked(detail, "房产信息").toString());
        assertEquals("刘洋", picked(detail, "申报人").toString());
        assertEquals("转账", picked(detail, "付费方式").toString());
        Office.type(detail, "装修单位", "安居装饰公司");
        Office.type(detail, "巡查频率(次)", "2");
        Office.tap(detail, "提交");
        PopupWindow[] receivers = new PopupWindow[1];
        Host.until(() -> {
            receivers[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return receivers[0] != null && receivers[0].isShowing();
        });
        // Confirms the receiver picker's default.
        receivers[0].getContentView().findViewById(R.id.check_submit).performClick();
        Host.until(detail::isFinishing);
        assertEquals(detail.getString(R.string.order_create_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = DecorationDesk.get().decorations().get(0);
        assertEquals(booking, order.get("BeConfirmedID"));
        assertEquals("P1001-B1-H1", order.get("HouseInfoId"));
        assertEquals("安居装饰公司", order.get("DecorationName"));
        assertEquals(transfer, order.get("PayType"));
        // Taking the booking marks it 已接收, and its to-do tile goes away.
        assertEquals("已接收", DecorationDesk.get().decorationReservations().get(0).get("StatusText"));
        toDo(main, "装修申报预约", 0);

        // 预约查询 → 装修申报: the booking, with the application made from it.
        DecorationReservationInquireListActivity booked = Office.open("/decorationappointment/DecorationReservationInquireListActivity",
                DecorationReservationInquireListActivity.class);
        RecyclerView bookedRows = booked.findViewById(R.id.recyclerView);
        Host.until(() -> bookedRows.getAdapter().getItemCount() == 1);
        // In 预约查询 the booking row shows the status of the application made from it.
        assertTrue(Office.text(Office.rows(bookedRows).get(0)).contains("审批中"));
        Office.rows(bookedRows).get(0).performClick();
        DecorationAppointmentDetailActivity seen = Office.screen(DecorationAppointmentDetailActivity.class);
        Host.until(() -> picked(seen, "状态").length() > 0);
        assertEquals("审批中", picked(seen, "状态").toString());
        assertTrue(Office.text(seen.getWindow().getDecorView()).contains("安居装饰公司"));
    }

    @Test
    public void anApplicationWithoutContentIsNotSent() {
        // A lone space counts as no content: the tap shows the not_check_success toast, and no
        // application is stored.
        DecorationAppointmentCreateActivity create = fill(" ");
        Office.tap(create, "完成");
        assertEquals(create.getString(R.string.not_check_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, DecorationDesk.get().decorations().size());
    }
}
