/*
 * Walks the pending-order menu, the per-kind order lists, the history lists and the inquiry,
 * complaint, repair and declaration handling screens under Robolectric, against a BackendServer
 * and ChatServer that every test starts fresh. Each test seeds orders through OcrmPendingDesk or
 * OcrmHandleDesk. It then builds each screen from the intent the previous screen fired
 * (Host.nextScreen) and waits on asynchronous loads with Host.until. At the end it checks both the
 * latest toast and the order as the desk now stores it. setUp must run first: it signs in through
 * Host and writes the user's Id, Name and NickName into the user_info preferences. The call helper
 * sends raw API requests that seed or verify server state outside the screens.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.OcrmHistoryWorkActivity;
import com.pelrolio.palmtop.activity.OcrmHistoryWorkSortActivity;
import com.pelrolio.palmtop.activity.OcrmPendingAActivity;
import com.pelrolio.palmtop.activity.OcrmPendingActivity;
import com.pelrolio.palmtop.activity.OcrmPendingBActivity;
import com.pelrolio.palmtop.activity.OcrmPendingCActivity;
import com.pelrolio.palmtop.activity.OcrmPendingEActivity;
import com.pelrolio.palmtop.activity.OcrmPendingSortListActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.Json;
import standin.OcrmHandleDesk;
import standin.OcrmPendingDesk;

/** The older OCRM pending and history screens: counts, lists, inquiry replies, complaint handling and repair dispatch. */
@RunWith(RobolectricTestRunner.class)
public class OcrmPendingTest {
    /**
     * chat is constructed around server, so tearDown stops chat before server; both are rebuilt
     * for every test.
     */
    private BackendServer server;
    private ChatServer chat;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Both servers are started before any sign-in or request, since Host.login and call need
        // them to answer.
        server = new BackendServer().start();
        chat = new ChatServer(server).start();
        Host.login("13800000001", "123456");
        app = RuntimeEnvironment.getApplication();
        // A sign-in as the other account comes first. Only the reply of the second call, for the
        // same account Host.login uses, is written to preferences, so that account is the current
        // user.
        call("User/Login", "{\"BusinessId\":\"PM01\",\"UserName\":\"13800000002\",\"Password\":\"123456\"}");
        JSONObject data = new JSONObject(call("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"13800000001\",\"Password\":\"123456\"}")).getJSONObject("Data");
        // commit writes synchronously, unlike apply, so the values are in place before the first
        // activity is built and reads them.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", data.getString("Id"))
                .putString("UserName", data.getString("Name")).putString("NickName", data.getString("NickName")).commit();
    }

    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    /**
     * ApiRequest.execute blocks for its reply, so it runs on a worker thread that is joined before
     * returning. The one-slot array lets the lambda hand the text back, and join makes that write
     * visible to the caller.
     */
    private String call(String path, String body) throws Exception {
        String[] reply = new String[1];
        Thread t = new Thread(() -> reply[0] = new ApiRequest(path, body, app).execute());
        t.start();
        t.join();
        return reply[0];
    }

    /**
     * Adds an inquiry of order type 5, the same type pendingRow(5) lists, for the given executor
     * and returns the new order's id. Orders for U1001 are the ones the signed-in user's counts
     * include in these tests.
     */
    private String inquiry(String executor) {
        return OcrmPendingDesk.get().addOrder(server, executor, 5, 3, Json.map("Title", "停车位咨询", "ProjectName", "滨江花园",
                "StructureName", "1栋", "HouseNum", "1-101", "CustomerName", "陈静", "CustomerPhoneNumber", "13912345678",
                "InquiryTypeText", "物业服务", "SourceText", "电话", "Content", "小区还有空余车位吗"));
    }

    /** The list row a pending list shows for the order, as its detail extra. */
    private String pendingRow(int orderType) throws Exception {
        // Returns the first wait-list item as JSON text, the shape a list row hands to a handling
        // screen. Each caller has seeded exactly one pending order of the asked type, so item 0 is
        // that order.
        return new JSONObject(call("OCRM/Order/CRM_GetWaitOrders", "{\"requestInfo\":{\"OrderType\":" + orderType + "}}"))
                .getJSONObject("Data").getJSONArray("Items").getJSONObject(0).toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The count a menu row shows (list position = row + 1, after the refresh header). */
    private static String count(ListView list, int position) {
        // Building the row from the adapter with no convertView gives its bound view without
        // laying out the ListView.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.util_menu_item_count)).getText().toString();
    }

    private static void click(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // Passing the adapter's own view, position and id to performItemClick runs the list's
        // item-click listener as a tap would.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    @Test
    public void pendingAndAnsweredOrdersAreListedByKind() throws Exception {
        // Three inquiries: two for U1001 and one for U1002. One of U1001's is answered next, which
        // leaves one pending and one answered order for the signed-in user.
        inquiry("U1001");
        inquiry("U1002");
        String answered = inquiry("U1001");
        call("OCRM/Inquiry/CRM_ProcessInquiryOrderNew", "{\"requestInfo\":{\"Id\":\"" + answered + "\",\"Response\":\"已答复车位情况\"}}");
        OcrmPendingActivity menu = Robolectric.buildActivity(OcrmPendingActivity.class,
                new Intent(app, OcrmPendingActivity.class)).setup().get();
        ListView rows = menu.findViewById(R.id.util_refresh_listview_lv);
        // Position 1 is the first menu row, the inquiry count. It reads 1 because neither the
        // colleague's order nor the answered one is counted. The next row has nothing seeded, so
        // it shows 0.
        Host.until(() -> "1".equals(count(rows, 1)));
        assertEquals("0", count(rows, 2));
        click(rows, 1);
        OcrmPendingSortListActivity list = Robolectric.buildActivity(OcrmPendingSortListActivity.class, Host.nextScreen()).setup().get();
        assertEquals("顾客问询", text(list, R.id.util_title_tv));
        ListView orders = list.findViewById(R.id.util_refresh_listview_lv);
        // The adapter count includes the refresh header, so 2 means a single order row, at
        // position 1.
        Host.until(() -> orders.getAdapter().getCount() == 2);
        click(orders, 1);
        OcrmPendingAActivity pending = Robolectric.buildActivity(OcrmPendingAActivity.class, Host.nextScreen()).setup().get();
        Host.until(() -> "小区还有空余车位吗".equals(text(pending, R.id.ocrm_pending_a_tvi)));
        // A still-pending inquiry keeps its submit button visible.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.ocrm_pending_a_btn).getVisibility());

        OcrmHistoryWorkSortActivity kinds = Robolectric.buildActivity(OcrmHistoryWorkSortActivity.class,
                new Intent(app, OcrmHistoryWorkSortActivity.class)).setup().get();
        ListView kindRows = kinds.findViewById(R.id.util_refresh_listview_lv);
        // The history kinds menu counts the one answered inquiry in its first row.
        Host.until(() -> "1".equals(count(kindRows, 1)));
        click(kindRows, 1);
        OcrmHistoryWorkActivity history = Robolectric.buildActivity(OcrmHistoryWorkActivity.class, Host.nextScreen()).setup().get();
        // The history screen lists without a header, so its only order sits at position 0. Its
        // adapter stays null until the first load has run, hence the null check in the wait.
        Host.until(() -> history.getListView().getAdapter() != null && history.getListView().getCount() == 1);
        click(history.getListView(), 0);
        OcrmPendingAActivity done = Robolectric.buildActivity(OcrmPendingAActivity.class, Host.nextScreen()).setup().get();
        // Reopened from history, the answered inquiry shows the saved reply in a disabled field,
        // and the submit button is gone.
        Host.until(() -> "已答复车位情况".equals(text(done, R.id.ocrm_pending_a_et)));
        assertFalse(done.findViewById(R.id.ocrm_pending_a_et).isEnabled());
        assertEquals(View.GONE, done.findViewById(R.id.ocrm_pending_a_btn).getVisibility());
    }

    @Test
    public void pendingInquiryIsAnswered() throws Exception {
        String id = inquiry("U1001");
        // The screen is opened directly with the detail a list row would pass, skipping the menu
        // and list.
        Intent intent = new Intent(app, OcrmPendingAActivity.class).putExtra("detail", pendingRow(5)).putExtra("name", "顾客问询");
        OcrmPendingAActivity screen = Robolectric.buildActivity(OcrmPendingAActivity.class, intent).setup().get();
        Host.until(() -> "滨江花园".equals(text(screen, R.id.ocrm_pending_a_tva)));
        // With the reply field empty, the click only shows a toast and sends nothing.
        screen.findViewById(R.id.ocrm_pending_a_btn).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.ocrm_pending_a_et)).setText("地下车库B区尚有车位");
        screen.findViewById(R.id.ocrm_pending_a_btn).performClick();
        // The screen finishes itself once the server accepts the reply.
        Host.until(screen::isFinishing);

        assertEquals("问询内容处理成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = OcrmPendingDesk.get().order(id);
        assertEquals(true, order.get("Done"));
        // The reply is stored as the first entry of the order's ProcessObj list.
        assertEquals("地下车库B区尚有车位", ((Map<?, ?>) ((List<?>) order.get("ProcessObj")).get(0)).get("Response"));
        // Item 4 of the wait counts, the one this test reads for inquiries, is back to 0 now that
        // the only inquiry is done.
        assertEquals(0, new JSONObject(call("OCRM/Order/CRM_GetWaitCount", "{\"requestInfo\":{}}"))
                .getJSONObject("Data").getJSONArray("Items").getJSONObject(4).getInt("Count"));
    }

    @Test
    public void complaintIsHandledOnceEveryFieldIsFilled() throws Exception {
        // Complaint order of type 4 with Evaluate and Duration left empty. IsNight true is what
        // the screen renders as the yes text checked below.
        String id = OcrmPendingDesk.get().addOrder(server, "U1001", 4, 3, Json.map("Title", "楼道噪音", "ProjectId", "P1001",
                "ProjectName", "滨江花园", "BuildingName", "1栋", "HouseNum", "1-102", "CustomerName", "陈静",
                "CustomerPhoneNumber", "13912345678", "SourceText", "电话", "IsNight", true, "Content", "夜间装修噪音扰民",
                "ReceptorName", "张伟", "Evaluate", "", "Duration", ""));
        Intent intent = new Intent(app, OcrmPendingBActivity.class).putExtra("detail", pendingRow(4)).putExtra("name", "顾客投诉");
        OcrmPendingBActivity screen = Robolectric.buildActivity(OcrmPendingBActivity.class, intent).setup().get();
        Host.until(() -> "夜间装修噪音扰民".equals(text(screen, R.id.ocrm_pending_b_tvo)));
        assertEquals("是", text(screen, R.id.ocrm_pending_b_tvk));

        ((EditText) screen.findViewById(R.id.ocrm_pending_b_etb)).setText("夜间22点后禁止施工");
        // Only the solution is filled, so validation stops on the missing analysis. The desk still
        // holds the order as not done, which shows nothing was sent.
        screen.findViewById(R.id.ocrm_pending_b_btn).performClick();
        assertEquals("问题分析不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(false, OcrmPendingDesk.get().order(id).get("Done"));

        ((EditText) screen.findViewById(R.id.ocrm_pending_b_eta)).setText("装修公司违规夜间施工");
        ((TextView) screen.findViewById(R.id.ocrm_pending_b_tvt)).setText("2024-03-06 10:00");
        ((EditText) screen.findViewById(R.id.ocrm_pending_b_etc)).setText("已约谈装修公司");
        ((EditText) screen.findViewById(R.id.ocrm_pending_b_etd)).setText("业主表示满意");
        // Analysis, response time, measures and feedback are all filled now. The time is set on
        // its TextView directly rather than through a picker.
        screen.findViewById(R.id.ocrm_pending_b_btn).performClick();
        Host.until(screen::isFinishing);

        assertEquals("投诉提交成功", ShadowToast.getTextOfLatestToast());
        // The handling record is the first ProcessObj entry and holds the analysis and response
        // time as typed.
        Map<?, ?> handled = (Map<?, ?>) ((List<?>) OcrmPendingDesk.get().order(id).get("ProcessObj")).get(0);
        assertEquals("装修公司违规夜间施工", handled.get("Analysis"));
        assertEquals("2024-03-06 10:00", handled.get("ResponseTime"));
    }

    @Test
    public void repairIsDispatchedToAColleague() throws Exception {
        // Repair order of type 6 with most optional fields left empty.
        String id = OcrmPendingDesk.get().addOrder(server, "U1001", 6, 2, Json.map("Title", "厨房漏水", "ProjectId", "P1001",
                "ProjectName", "滨江花园", "BuildingName", "1栋", "HouseNum", "1-101", "CustomerName", "陈静",
                "CustomerPhoneNumber", "13912345678", "RepairType", "", "Source", "", "ReceptorName", "张伟", "Area", "",
                "Fee", "", "AppointmentTime", "", "IsNight", false, "Content", "厨房水管漏水", "Duration", ""));
        Intent intent = new Intent(app, OcrmPendingCActivity.class).putExtra("detail", pendingRow(6)).putExtra("name", "顾客报修");
        OcrmPendingCActivity screen = Robolectric.buildActivity(OcrmPendingCActivity.class, intent).setup().get();
        // Content and the dispatch label are checked without waiting, because both come straight
        // from the detail extra.
        assertEquals("厨房水管漏水", text(screen, R.id.ocrm_pending_c_tvq));
        assertEquals("派发", text(screen, R.id.ocrm_pending_c_btn));

        // The click loads colleagues and shows them in a dialog. The wait holds until that dialog
        // is showing and has its list.
        screen.findViewById(R.id.ocrm_pending_c_btn).performClick();
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv) != null);
        ListView people = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv);
        // The colleague is found by the text value of the row maps rather than by a fixed
        // position, so the test does not depend on the order of the server's user list.
        int lina = -1;
        for (int i = 0; i < people.getCount(); i++)
            if ("李娜".equals(((Map<?, ?>) people.getItemAtPosition(i)).get("text"))) lina = i;
        assertTrue(lina >= 0);
        click(people, lina);
        Host.until(screen::isFinishing);

        assertEquals("分派成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = OcrmPendingDesk.get().order(id);
        // Dispatch moves the executor to U1002 and leaves two entries in ReceiverArr.
        assertEquals("U1002", order.get("ExecutorId"));
        assertEquals(2, ((List<?>) order.get("ReceiverArr")).size());
    }

    @Test
    public void pendingDeclarationOpensFromTheListAndIsApproved() throws Exception {
        // A pending declaration for U1001, added through OcrmHandleDesk with a customer name that
        // the handling screen shows.
        String id = OcrmHandleDesk.get().add("declaration", "U1001", "CustomerName", "王芳");
        OcrmPendingActivity menu = Robolectric.buildActivity(OcrmPendingActivity.class,
                new Intent(app, OcrmPendingActivity.class)).setup().get();
        ListView rows = menu.findViewById(R.id.util_refresh_listview_lv);
        // Position 4 is the fourth menu row, the one this declaration is counted in.
        Host.until(() -> "1".equals(count(rows, 4)));
        click(rows, 4);
        OcrmPendingSortListActivity list = Robolectric.buildActivity(OcrmPendingSortListActivity.class, Host.nextScreen()).setup().get();
        ListView orders = list.findViewById(R.id.util_refresh_listview_lv);
        Host.until(() -> orders.getAdapter().getCount() == 2);
        click(orders, 1);
        Intent opened = Host.nextScreen();
        // The list must hand the handling screen a detail whose Id is the seeded declaration.
        assertEquals(id, new JSONObject(opened.getStringExtra("detail")).getString("Id"));
        OcrmPendingEActivity screen = Robolectric.buildActivity(OcrmPendingEActivity.class, opened).setup().get();
        Host.until(() -> "王芳".equals(text(screen, R.id.ocrm_pending_e_tva)));
        ListView approvals = screen.findViewById(R.id.ocrm_pending_e_lv);
        // populateItems lays the approval rows out as child views, so getChildAt can reach the
        // last row, where the opinion is typed.
        shadowOf(approvals).populateItems();
        ((EditText) approvals.getChildAt(approvals.getChildCount() - 1).findViewById(R.id.util_approval_item_opinion)).setText("同意施工");
        // btna approves the declaration, and the screen finishes once the server accepts.
        screen.findViewById(R.id.ocrm_pending_e_btna).performClick();
        Host.until(screen::isFinishing);

        assertEquals("装修申报操作成功", ShadowToast.getTextOfLatestToast());
        // After approval, the item's StatusText is the approved text and no type 1 order is
        // waiting. The history menu's fourth row then counts the declaration.
        assertEquals("已通过", OcrmHandleDesk.get().item(id).get("StatusText"));
        assertEquals(0, new JSONObject(call("OCRM/Order/CRM_GetWaitOrders", "{\"requestInfo\":{\"OrderType\":1}}"))
                .getJSONObject("Data").getJSONArray("Items").length());
        OcrmHistoryWorkSortActivity kinds = Robolectric.buildActivity(OcrmHistoryWorkSortActivity.class,
                new Intent(app, OcrmHistoryWorkSortActivity.class)).setup().get();
        ListView kindRows = kinds.findViewById(R.id.util_refresh_listview_lv);
        Host.until(() -> "1".equals(count(kindRows, 4)));
    }
}
