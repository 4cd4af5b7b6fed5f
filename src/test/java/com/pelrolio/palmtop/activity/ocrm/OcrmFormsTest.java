/*
 * Drives the app's older work-order screens under Robolectric, with a backend and a chat server
 * started for each test. Forms B and C create a complaint and a repair, and a second account then
 * completes each one from its pending list. A complaint with no content is refused, and a PMS
 * check record is counted, opened and marked as checked. setUp seeds the local SQLite tables and
 * the server's house and owner, and writes the signed-in user into the user_info preferences. The
 * helpers chain screens by taking each started Intent from Host.nextScreen and building the next
 * activity from it. Results are checked on the orders and records the desks keep, not on the
 * screens.
 */
package com.pelrolio.palmtop.activity.ocrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeActivity;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeBActivity;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeCActivity;
import com.pelrolio.palmtop.activity.OcrmPendingActivity;
import com.pelrolio.palmtop.activity.OcrmPendingBActivity;
import com.pelrolio.palmtop.activity.OcrmPendingCActivity;
import com.pelrolio.palmtop.activity.OcrmPendingSortListActivity;
import com.pelrolio.palmtop.activity.PmsPendingActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailCActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortListActivity;
import com.pelrolio.palmtop.database.DbHelper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.Json;
import standin.OcrmPendingDesk;
import standin.PmsCheckDesk;

/** The old complaint and repair forms (B, C) feeding the executor's pending list, and the PMS daily check list. */
@RunWith(RobolectricTestRunner.class)
public class OcrmFormsTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own running backend.
     */
    private BackendServer server;
    private ChatServer chat;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        // The chat server is built on the backend instance, so it is started after the backend and
        // stopped before it in tearDown.
        chat = new ChatServer(server).start();
        Host.login("13800000001", "123456");
        app = RuntimeEnvironment.getApplication();
        oldSignIn("13800000003"); // 王强 of another project has used the old screens on this phone, 李娜 not yet
        // Signed in last, so the preferences hold the creating account while the forms are filled;
        // openPending later replaces them with the executor account.
        oldSignIn("13800000001");
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        // Emptying these tables first keeps earlier rows out of the pickers, so the inserts below
        // leave exactly one project, one building and one house.
        for (String table : new String[]{"project", "building", "house", "data_dict"}) db.delete(table, null, null);
        db.insert("project", null, row("ProjectId", "P1001", "ProjectName", "滨江花园", "ManagementId", "ORG1"));
        db.insert("building", null, row("BuildingInfoId", "B1", "BuildingName", "1栋", "ProjectId", "P1001"));
        db.insert("house", null, row("HouseInfoId", "H1", "HouseName", "1-101", "BuildingInfoId", "B1"));
        // Each entry is {ID, Code, Text, ID_Parent}; a row with an empty parent names a category,
        // and its children are the choices, e.g. RT1 under RT is the repair type that form C shows
        // and later sends as RepairType.
        String[][] dict = {{"D1", "Source", "来源", ""}, {"D11", "01", "电话", "D1"}, {"EV", "Evaluation", "评价", ""},
                {"EV1", "01", "满意", "EV"}, {"RT", "RepairTypes", "报修类别", ""}, {"RT1", "01", "水电维修", "RT"},
                {"RA", "RepairAreas", "报修区域", ""}, {"RA1", "01", "户内", "RA"}};
        for (String[] d : dict) db.insert("data_dict", null, row("ID", d[0], "Code", d[1], "Text", d[2], "ID_Parent", d[3]));
        // The forms fill the owner's name and phone from this server-side house and owner; the
        // tests wait for the phone before typing.
        server.addHouse("H1", "P1001", "B1", "1栋", "1-101");
        server.addOwner("H1", "陈静", "13912345678");
    }

    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    /** What the old login screen keeps of its reply: the signed-in user of the old screens. */
    private void oldSignIn(String account) throws Exception {
        // A one-slot array lets the lambda hand back the reply; join() waits for the request
        // thread, so the reply is set before it is parsed.
        String[] reply = new String[1];
        Thread t = new Thread(() -> reply[0] = new ApiRequest("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"" + account + "\",\"Password\":\"123456\"}", app).execute());
        t.start();
        t.join();
        // For an account the server does not know, getJSONObject throws when there is no Data
        // object, and the test fails in setUp.
        JSONObject data = new JSONObject(reply[0]).getJSONObject("Data");
        // commit() writes synchronously, so any screen built afterwards sees this user; manage
        // stores the Orgs array as a JSON string.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", data.getString("Id"))
                .putString("UserName", data.getString("Name")).putString("NickName", data.getString("NickName"))
                .putString("manage", data.getJSONArray("Orgs").toString()).commit();
    }

    /**
     * Puts alternating column and value arguments into a ContentValues, e.g. row("a","1","b","2")
     * gives a=1 and b=2; an odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static ContentValues row(String... kv) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) v.put(kv[i], kv[i + 1]);
        return v;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets text directly, so fields shown as plain TextViews, such as date labels, are filled
     * without opening their pickers.
     */
    private static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /**
     * Gets the row view from the adapter and fires the list's item click with it, so the screen's
     * listener receives the position and id that a tap would give.
     */
    private static void click(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    /** Opens the create menu's row at position; returns the form it starts. */
    private <T extends Activity> T openForm(int position, Class<T> form) {
        // A new create menu is built on each call; the tests pass position 1 for form B and
        // position 2 for form C.
        OcrmCreatWorkTypeActivity menu = Robolectric.buildActivity(OcrmCreatWorkTypeActivity.class).setup().get();
        click(menu.findViewById(R.id.util_listview_lv), position);
        // Fails at once if the menu row started a form other than the one expected.
        Intent started = Host.nextScreen();
        assertEquals(form.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(form, started).setup().get();
    }

    /** Taps submit, then picks 李娜 from the executors the form offers (the project's people); waits until the form closes. */
    private static void sendToColleague(Activity form, int submit) {
        // The click starts loading the executors; until() polls until a dialog showing the people
        // list is up.
        form.findViewById(submit).performClick();
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv) != null);
        ListView people = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv);
        List<Object> offered = new java.util.ArrayList<>();
        for (int i = 0; i < people.getCount(); i++) offered.add(((Map<?, ?>) people.getItemAtPosition(i)).get("text"));
        // The executors offered must be exactly these two names, in this order; an extra person or
        // a different order fails here.
        assertEquals(List.of("张伟", "李娜"), offered);
        click(people, offered.indexOf("李娜"));
        // Picking the executor submits the order; the form finishes only after the submission
        // completes, and the toast is checked after that.
        Host.until(form::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
    }

    /** As 李娜: the pending menu row's count, then the list it opens; returns the screen its only order opens. */
    private <T extends Activity> T openPending(int row, Class<T> screen) throws Exception {
        // Switches the stored user to the executor account, so the pending menu counts that user's
        // orders.
        oldSignIn("13800000002");
        OcrmPendingActivity menu = Robolectric.buildActivity(OcrmPendingActivity.class, new Intent(app, OcrmPendingActivity.class)).setup().get();
        ListView rows = menu.findViewById(R.id.util_refresh_listview_lv);
        // Waits until the given row's count shows the one order created earlier; the tests pass
        // row 2 for the complaint and row 3 for the repair.
        Host.until(() -> "1".equals(((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.util_menu_item_count)).getText().toString()));
        click(rows, row);
        OcrmPendingSortListActivity list = Robolectric.buildActivity(OcrmPendingSortListActivity.class, Host.nextScreen()).setup().get();
        ListView orders = list.findViewById(R.id.util_refresh_listview_lv);
        // With the one order loaded, the adapter reports two entries, and position 1 is the entry
        // that opens the order.
        Host.until(() -> orders.getAdapter().getCount() == 2);
        click(orders, 1);
        Intent opened = Host.nextScreen();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    @Test
    public void complaintFromFormBIsHandledFromTheExecutorsPendingList() throws Exception {
        OcrmCreatWorkTypeBActivity form = openForm(1, OcrmCreatWorkTypeBActivity.class);
        // The owner's phone is filled in asynchronously from the house lookup; the number and
        // owner name are checked only after it appears.
        Host.until(() -> "13912345678".equals(text(form, R.id.ocrm_creat_work_type_b_eta)));
        assertTrue(text(form, R.id.ocrm_creat_work_type_b_tvb).startsWith("TS"));
        assertEquals("陈静", text(form, R.id.ocrm_creat_work_type_b_ettvi));
        type(form, R.id.ocrm_creat_work_type_b_etb, "楼道噪音");
        type(form, R.id.ocrm_creat_work_type_b_etc, "夜间装修噪音扰民");
        sendToColleague(form, R.id.ocrm_creat_work_type_b_btn);

        // Reopens the complaint as the executor from the complaint row of the pending menu.
        OcrmPendingBActivity screen = openPending(2, OcrmPendingBActivity.class);
        // The pending screen loads its detail asynchronously, so the test waits for the content
        // typed on form B.
        Host.until(() -> "夜间装修噪音扰民".equals(text(screen, R.id.ocrm_pending_b_tvo)));
        assertEquals("滨江花园", text(screen, R.id.ocrm_pending_b_tva));
        type(screen, R.id.ocrm_pending_b_eta, "装修公司违规夜间施工");
        type(screen, R.id.ocrm_pending_b_etb, "夜间22点后禁止施工");
        type(screen, R.id.ocrm_pending_b_tvt, "2024-03-06 10:00");
        type(screen, R.id.ocrm_pending_b_etc, "已约谈装修公司");
        type(screen, R.id.ocrm_pending_b_etd, "业主表示满意");
        screen.findViewById(R.id.ocrm_pending_b_btn).performClick();
        Host.until(screen::isFinishing);

        assertEquals("投诉提交成功", ShadowToast.getTextOfLatestToast());
        // orders.get(0) is the order form B created; it must be tied to house H1 and that house's
        // owner, be done, have handler U1002, and carry the analysis typed on the pending screen.
        Map<String, Object> order = OcrmPendingDesk.get().orders.get(0);
        assertEquals("H1", order.get("HouseId"));
        assertEquals("H1-O1", order.get("CustomerId"));
        assertEquals(true, order.get("Done"));
        assertEquals("U1002", order.get("HandlerId"));
        assertEquals("装修公司违规夜间施工", ((Map<?, ?>) ((List<?>) order.get("ProcessObj")).get(0)).get("Analysis"));
    }

    @Test
    public void repairFromFormCIsHandledFromTheExecutorsPendingList() throws Exception {
        // Form C generates a BX-prefixed number and fills the repair type from the single
        // dictionary child.
        OcrmCreatWorkTypeCActivity form = openForm(2, OcrmCreatWorkTypeCActivity.class);
        Host.until(() -> "13912345678".equals(text(form, R.id.ocrm_creat_work_type_c_eta)));
        assertTrue(text(form, R.id.ocrm_creat_work_type_c_tvb).startsWith("BX"));
        assertEquals("水电维修", text(form, R.id.ocrm_creat_work_type_c_tvf));
        type(form, R.id.ocrm_creat_work_type_c_tvl, "2026-03-02 09:00:00");
        type(form, R.id.ocrm_creat_work_type_c_etc, "厨房漏水");
        type(form, R.id.ocrm_creat_work_type_c_etd, "厨房水管漏水");
        sendToColleague(form, R.id.ocrm_creat_work_type_c_btn);

        OcrmPendingCActivity screen = openPending(3, OcrmPendingCActivity.class);
        // No wait is needed here, because the description is already shown when setup() returns.
        assertEquals("厨房水管漏水", text(screen, R.id.ocrm_pending_c_tvq));
        assertEquals("处理", text(screen, R.id.ocrm_pending_c_btn));
        type(screen, R.id.ocrm_pending_c_c_eta, "更换水管接头");
        screen.findViewById(R.id.ocrm_pending_c_btn).performClick();
        Host.until(screen::isFinishing);

        Map<String, Object> order = OcrmPendingDesk.get().orders.get(0);
        // RepairType holds the dictionary row's ID RT1, not its code or text.
        assertEquals(6, order.get("OrderType"));
        assertEquals("RT1", order.get("RepairType"));
        assertEquals(true, order.get("Done"));
        assertEquals("更换水管接头", ((Map<?, ?>) ((List<?>) order.get("ProcessObj")).get(0)).get("ExeContent"));
    }

    /**
     * Only the title is typed, so the submission must be refused with a toast and the form must
     * stay open.
     */
    @Test
    public void complaintWithoutContentIsNotSent() {
        OcrmCreatWorkTypeBActivity form = openForm(1, OcrmCreatWorkTypeBActivity.class);
        Host.until(() -> "13912345678".equals(text(form, R.id.ocrm_creat_work_type_b_eta)));
        type(form, R.id.ocrm_creat_work_type_b_etb, "楼道噪音");
        form.findViewById(R.id.ocrm_creat_work_type_b_btn).performClick();
        assertEquals("投诉内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // No order reaches the desk, so the check stops the form before anything is sent.
        assertTrue(OcrmPendingDesk.get().orders.isEmpty());
    }

    @Test
    public void dailyCheckListCountsTheChecksAndOpensTheCheckSheet() {
        // Adds one record for U1001 and U1002 with one check item holding two contents; those two
        // contents are the rows the sheet must list.
        Map<String, Object> check = PmsCheckDesk.current().addRecord(server, "U1001", "U1002", Json.map("Name", "季度综合检查",
                "Method", "现场检查", "Path", "1栋-2栋", "CreatedTime", "2024-04-01", "CheckDate", "2024-04-01",
                "OwnerUnitID", "ORG1", "OwnerUnitName", "滨江项目部", "CategoryID", "C1", "CategoryName", "安全管理",
                "CheckItemList", List.of(Json.map("Name", "消防", "PMSCheckContents", List.of(
                        Json.map("Content", "灭火器在有效期内", "ContentID", "S1"),
                        Json.map("Content", "消防通道畅通", "ContentID", "S2"))))));
        ActivityController<PmsPendingActivity> menu = Robolectric.buildActivity(PmsPendingActivity.class,
                new Intent(app, PmsPendingActivity.class)).setup();
        // The pause and resume cycle runs the menu's resume path again before the count is read.
        menu.pause().resume();
        ListView kinds = menu.get().findViewById(R.id.util_refresh_listview_lv);
        // Row 6 is the row whose count must show the single record.
        Host.until(() -> "1".equals(((TextView) kinds.getAdapter().getView(6, null, kinds)
                .findViewById(R.id.util_menu_item_count)).getText().toString()));
        // A null view is passed, so this click works only if the menu's listener uses just the
        // position and id, both 6 here.
        kinds.performItemClick(null, 6, 6);
        PmsPendingSortListActivity list = Robolectric.buildActivity(PmsPendingSortListActivity.class, Host.nextScreen()).setup().get();
        ListView orders = list.findViewById(R.id.util_refresh_listview_lv);
        // Header views are left out of the count, so the test waits for exactly one record row and
        // then clicks position 1.
        Host.until(() -> orders.getAdapter().getCount() - orders.getHeaderViewsCount() == 1);
        orders.performItemClick(null, 1, 1);
        Intent opened = Host.nextScreen();
        assertEquals(PmsPendingSortCheckDetailCActivity.class.getName(), opened.getComponent().getClassName());

        PmsPendingSortCheckDetailCActivity sheet = Robolectric.buildActivity(PmsPendingSortCheckDetailCActivity.class, opened).setup().get();
        // The sheet has one row for each check content, so the record's two contents give 2.
        assertEquals(2, ((ListView) sheet.findViewById(R.id.pms_pending_sort_check_detail_b_lv)).getAdapter().getCount());
        sheet.findViewById(R.id.pms_pending_sort_check_detail_b_btnb).performClick();
        Host.until(sheet::isFinishing);
        // The record is looked up by the ID the desk assigned, and its Status must now be 已检查.
        assertEquals("已检查", PmsCheckDesk.current().record((String) check.get("ID")).get("Status"));
    }
}
