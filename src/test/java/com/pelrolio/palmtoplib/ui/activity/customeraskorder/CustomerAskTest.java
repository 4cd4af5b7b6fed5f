/*
 * Robolectric tests of the customer-inquiry screens and of the reservation search that lists
 * bookings of every type. Before each test a BackendServer starts, a ChatServer is built on it,
 * the user logs in and Screens.sync runs. After each test both servers stop, in the reverse order.
 * Each test drives the real activities through the Screens and Host helpers. It then checks the
 * records CustomerDesk and AttachmentDesk hold, or the text the screens show. The two private
 * helpers simulate a pull-up on a list and search a view tree for visible text.
 */
package com.pelrolio.palmtoplib.ui.activity.customeraskorder;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.field;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.open;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.main.secondmain.ReservationSearchActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.CustomerComplainOrderReservationListHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairOrderReservationListHistoryActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.Office;

import java.util.List;
import java.util.Map;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AttachmentDesk;
import standin.BackendServer;
import standin.ChatServer;
import standin.CustomerDesk;

/** 顾客问询: an ask the receptor answers in the form is closed at once and shows in the history; booked orders in 预约查询. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAskTest {
    /**
     * A new backend is started for every test in servers(), so no test sees requests made by
     * another through it.
     */
    private BackendServer backend;
    private ChatServer chat;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        // The chat server is given the backend instance, so the backend has to be started first.
        chat = new ChatServer(backend).start();
        // The main activity is kept because the reservation tests open 预约查询 from its menu.
        main = Host.login("13800000001", "123456");
        // Later steps read synced data such as houses and dictionary types; CustomerRepairTest
        // shows the create screen refusing to open without a sync.
        Screens.sync();
    }

    @After
    public void stop() {
        // Stopped in the reverse of start order, since the chat server was built on the backend.
        chat.stop();
        backend.stop();
    }

    @Test
    public void anAskAnsweredInTheFormIsInTheHistory() {
        // With the reply field filled, the receptor answers the ask in the form itself, which is
        // why the record is expected as Completed rather than waiting for processing.
        CustomerAskCreateActivity create = open("/customerask/CustomerAskCreateActivity", CustomerAskCreateActivity.class);
        field(create, "请输入联系电话").setText("13912345678");
        field(create, "请输入问询主题").setText("物业费标准");
        field(create, "请输入问询内容").setText("三居室物业费每月多少");
        field(create, "请输入回复内容").setText("按建筑面积每平方米2.5元");
        tap(create, "完成");
        Host.until(create::isFinishing);
        // Index 0 is the ask just sent, because this test creates no other inquiry before it.
        Map<String, Object> ask = CustomerDesk.current().inquiries().get(0);
        assertEquals("物业费标准", ask.get("Title"));
        assertEquals("Completed", ask.get("Status"));

        CustomerAskOrderListHistoryActivity history = open("/customerask/CustomerAskOrderListHistoryActivity",
                CustomerAskOrderListHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.facilitieorder_recyclerView);
        // The wait needs both the item count and a bound view holder:
        // findViewHolderForAdapterPosition returns null until the row is laid out, and clicking a
        // null holder would throw.
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CustomerAskHistoryActivity detail = Screens.next(CustomerAskHistoryActivity.class);
        // The detail fills 工单编号 once its order has loaded, so other labels are only read after it
        // is non-empty.
        Host.until(() -> !"".equals(Screens.label(detail, "工单编号")));
        assertEquals("101室", Screens.label(detail, "房产信息")); // the house picked (the first of the house file)
    }

    @Test
    public void ordersOwnersBookedAreListedInReservationSearchAndOpen() {
        // Four bookings go in: two inquiries (P1001 and P2001), a complaint for P1002 and a repair
        // for P1001; the inquiry list below expects one row, so the P2001 booking must not appear.
        CustomerDesk.current().addBooking("Inquiry", "P1001-B1-H1", "陈静", "13900000021", "车位租赁咨询", "地下车位月租多少");
        // The complaint's id is kept so a voice attachment can be tied to it.
        String noise = CustomerDesk.current().addBooking("Complaint", "P1002-B1-H1", "刘洋", "13900000022", "夜间施工噪音", "22点后仍在施工");
        // The payload is just the AMR file header, enough for the attachment to exist and be
        // listed.
        AttachmentDesk.current().addVoice(noise, "noise.amr", "#!AMR\n".getBytes()); // the owner recorded it in the owners' app
        CustomerDesk.current().addBooking("Inquiry", "P2001-B1-H1", "王芳", "13900000023", "别的项目的问询", "不归这个管理处");
        CustomerDesk.current().addBooking("Repair", "P1001-B2-H1", "赵敏", "13900000024", "卫生间漏水", "楼下天花板渗水");
        Screens.menu(main, "预约查询");
        ReservationSearchActivity search = Screens.next(ReservationSearchActivity.class);
        RecyclerView entries = search.findViewById(R.id.recyclerView);
        // Waiting until every adapter item has a child view makes sure the type entries tapped
        // below are on screen.
        Host.until(() -> entries.getChildCount() == entries.getAdapter().getItemCount());

        // The search screen stays open behind each list, so the next type is tapped on it again
        // after each list opens.
        tap(search, "顾客问询");
        CustomerAskOrderReservationListHistoryActivity asks = Screens.next(CustomerAskOrderReservationListHistoryActivity.class);
        RecyclerView askRows = asks.findViewById(R.id.facilitieorder_recyclerView);
        Host.until(() -> askRows.getAdapter().getItemCount() == 1 && askRows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("车位租赁咨询", ((TextView) askRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.customerOrder_content)).getText().toString());

        tap(search, "顾客投诉");
        CustomerComplainOrderReservationListHistoryActivity complaints = Screens.next(CustomerComplainOrderReservationListHistoryActivity.class);
        RecyclerView complaintRows = complaints.findViewById(R.id.facilitieorder_recyclerView);
        Host.until(() -> complaintRows.getAdapter().getItemCount() == 1 && complaintRows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("夜间施工噪音", ((TextView) complaintRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.customerOrder_content)).getText().toString());
        complaintRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CustomerComplainHistoryActivity complaint = Screens.next(CustomerComplainHistoryActivity.class);
        Host.until(() -> !"".equals(Screens.label(complaint, "工单编号")));
        // 滨江壹号 is the name shown for project P1002; CustomerComplainTest picks it and sends P1002.
        assertEquals("滨江壹号", Screens.label(complaint, "物业项目")); // the project of the house booked for
        // shows() only matches views that are shown, so a hidden voice label would not pass.
        Host.until(() -> shows(complaint.getWindow().getDecorView(), "语音")); // the owner's recording

        tap(search, "顾客报修");
        CustomerRepairOrderReservationListHistoryActivity repairs = Screens.next(CustomerRepairOrderReservationListHistoryActivity.class);
        RecyclerView repairRows = repairs.findViewById(R.id.facilitieorder_recyclerView);
        Host.until(() -> repairRows.getAdapter().getItemCount() == 1 && repairRows.findViewHolderForAdapterPosition(0) != null);
        repairRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CustomerRepairHistoryActivity repair = Screens.next(CustomerRepairHistoryActivity.class);
        Host.until(() -> !"".equals(Screens.label(repair, "工单编号")));
        // addBooking is given no night flag, so the repair detail is expected to show 否.
        assertEquals("否", Screens.label(repair, "夜间服务")); // booked without night service
    }

    @Test
    public void bookedComplaintsPulledUpWhileOfflineAreNotSkippedOnceOnline() {
        // 21 bookings are one more than the first page of 20 checked below, so exactly one more
        // row arrives with the second page.
        for (int i = 1; i <= 21; i++)
            CustomerDesk.current().addBooking("Complaint", "P1001-B1-H1", "陈静", "13900000021", "装修噪音" + i, "周末早上七点开始装修");
        Screens.menu(main, "预约查询");
        ReservationSearchActivity search = Screens.next(ReservationSearchActivity.class);
        RecyclerView entries = search.findViewById(R.id.recyclerView);
        Host.until(() -> entries.getChildCount() == entries.getAdapter().getItemCount());
        tap(search, "顾客投诉");
        CustomerComplainOrderReservationListHistoryActivity complaints = Screens.next(CustomerComplainOrderReservationListHistoryActivity.class);
        RecyclerView rows = complaints.findViewById(R.id.facilitieorder_recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 20); // the first page
        ConnectivityManager net = (ConnectivityManager) complaints.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be put back after the offline pull.
        NetworkInfo wifi = net.getActiveNetworkInfo();
        // With no active network info the app sees no connection and must refuse to load the next
        // page.
        shadowOf(net).setActiveNetworkInfo(null);
        pullUp(rows);
        assertEquals(complaints.getString(R.string.networkError_tip1), ShadowToast.getTextOfLatestToast());
        shadowOf(net).setActiveNetworkInfo(wifi);
        // Pull-ups repeat until 21 rows show; if the failed offline pull had still moved the page
        // counter on, the next load would ask for page 3, get nothing and the count would stay at
        // 20.
        Host.until(() -> {
            pullUp(rows);
            return rows.getAdapter().getItemCount() == 21; // the second page, not the third
        });
    }

    /** The user drags the list up past its last row and lets go. */
    private static void pullUp(RecyclerView rows) {
        // The list's parent is the pull-to-refresh layout that handles the drag.
        View refresh = (View) rows.getParent();
        // Scrolling to the last row makes the drag read as a load-more pull rather than a refresh.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // The layout is measured and laid out at a fixed 1080 by 1920 so the drag points fall
        // inside it; 540 is the horizontal middle of that width.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        Office.drag(refresh, 540, 1500, 500);
    }

    /** Whether a view shown in this tree has this text. */
    private static boolean shows(View v, String text) {
        // Both the text and isShown must hold, so a matching but hidden TextView returns false.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return true;
        // Children are searched depth first and the search stops at the first match.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void anAskAnsweredUnderAMainTypeWithoutSubTypesSendsNoSubType() {
        // A second inquiry main type is written straight into Realm, with the InquiryMainTypes
        // group as parent and no child types of its own.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            DataDiscKey other = new DataDiscKey();
            other.setId("InquiryMainTypes_2");
            other.setCode("InquiryMainTypes_2");
            other.setName("其他问询");
            other.setLevel("3");
            // This needs the InquiryMainTypes entry from the sync in servers(); without it
            // findFirst returns null and getId throws.
            other.setParentId(r.where(DataDiscKey.class).equalTo("Code", "InquiryMainTypes").findFirst().getId());
            r.copyToRealmOrUpdate(other);
        });
        // The instance opened on this thread is closed once the transaction has run.
        realm.close();
        String id = CustomerDesk.current().addBooking("Inquiry", "P1001-B1-H1", "陈静", "13900000021", "车位租赁咨询", "地下车位月租多少");
        // The detail is opened directly by its route with the booking's id, the way it would be
        // opened for a booked ask.
        ARouter.getInstance().build("/customerask/CustomerAskDetailActivity").withString("orderId", id).navigation();
        CustomerAskDetailActivity detail = Screens.next(CustomerAskDetailActivity.class);
        Host.until(() -> !"".equals(Screens.label(detail, "工单编号")));
        // Index 1 is the second main type in the picker, expected to be the one added above.
        Screens.pick(detail, "问询大类", 1);
        field(detail, "请输入问询答复").setText("每月300元");
        tap(detail, "完成");
        Host.until(() -> "Completed".equals(CustomerDesk.current().inquiries().get(0).get("Status")));
        // The first entry of ProcessObj is the step the answer sent; its MainType must be the
        // added type and it must carry no SubType.
        Map<?, ?> step = (Map<?, ?>) ((List<?>) CustomerDesk.current().inquiries().get(0).get("ProcessObj")).get(0);
        assertEquals("InquiryMainTypes_2", step.get("MainType"));
        assertNull(step.get("SubType"));
    }

    @Test
    public void anAskAnsweredByTheReceptorNeedsTheReply() {
        CustomerAskCreateActivity create = open("/customerask/CustomerAskCreateActivity", CustomerAskCreateActivity.class);
        field(create, "请输入联系电话").setText("13912345678");
        field(create, "请输入问询主题").setText("物业费标准");
        field(create, "请输入问询内容").setText("三居室物业费每月多少");
        // The reply field is left empty here, so the form must refuse with not_check_success and
        // record nothing.
        tap(create, "完成");
        assertEquals(create.getString(R.string.not_check_success), ShadowToast.getTextOfLatestToast());
        assertTrue(CustomerDesk.current().inquiries().isEmpty());
    }
}
