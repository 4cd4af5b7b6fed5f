/*
 * Drives the two pending warranty record detail screens against a local BackendServer and
 * ChatServer, and checks what each confirmation writes back. Records are seeded through
 * OcrmPmsDesk and fetched with the same pending-list request the app makes. setUp starts both
 * servers, signs in through Host, then calls User/Login directly and stores the returned Id and
 * Name in the user_info preferences the screens read. A record reaches a screen as JSON in the
 * "detail" extra, and after the screen finishes the test reads the record's fields back from the
 * desk.
 */
package com.pelrolio.palmtop.activity.ocrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailConstructionActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailMaintanceActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.OcrmPmsDesk;

/** The older Pms pending warranty records: the pending list the server holds and the construction unit's confirmation. */
@RunWith(RobolectricTestRunner.class)
public class PmsPendingTest {
    private BackendServer server;
    private ChatServer chat;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The backend starts first because the ChatServer is built on it and is handed the running
        // instance.
        server = new BackendServer().start();
        chat = new ChatServer(server).start();
        Host.login("13800000001", "123456");
        app = RuntimeEnvironment.getApplication();
        // The preference writes below come after Host.login, so the user_info values the screens
        // read are the ones from this direct login reply.
        JSONObject user = new JSONObject(call("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"13800000001\",\"Password\":\"123456\"}")).getJSONObject("Data");
        // commit writes synchronously, so the values are in place before any screen is built.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", user.getString("Id"))
                .putString("UserName", user.getString("Name")).commit();
    }

    @After
    public void tearDown() {
        // The servers are stopped in the reverse of the order they were started.
        chat.stop();
        server.stop();
    }

    /**
     * Runs ApiRequest.execute on a new thread and blocks on join, so tests get the reply
     * synchronously. The one-element array carries the result out of the lambda. If execute
     * throws, the thread ends with reply[0] still null, and the caller's JSONObject parse then
     * fails.
     */
    private String call(String path, String body) throws Exception {
        String[] reply = new String[1];
        Thread t = new Thread(() -> reply[0] = new ApiRequest(path, body, app).execute());
        t.start();
        t.join();
        return reply[0];
    }

    /** The warranty records pending for the signed-in user, as the pending list asks the server for them. */
    private JSONArray pendingRecords() throws Exception {
        // The body is an empty JSON object, so the server picks which records to return by the
        // signed-in user alone.
        return new JSONObject(call("PMS/MaintenanceRecord/GetRecordsOrdersByUser", "{}")).getJSONArray("Data");
    }

    /**
     * The record goes over as its JSON string, and the screen is built through create, start and
     * resume by setup.
     */
    private PmsPendingSortCheckDetailConstructionActivity open(JSONObject record) {
        Intent intent = new Intent(app, PmsPendingSortCheckDetailConstructionActivity.class)
                .putExtra("detail", record.toString()).putExtra("title", "保修管理");
        return Robolectric.buildActivity(PmsPendingSortCheckDetailConstructionActivity.class, intent).setup().get();
    }

    @Test
    public void pendingRecordIsConfirmedByTheConstructionUnit() throws Exception {
        String id = OcrmPmsDesk.get().addPendingRecord("U1001", "U1002", "U1003", "3栋2单元101");
        // Two records are seeded but only one comes back as pending; the address check below shows
        // it is the first one.
        OcrmPmsDesk.get().addPendingRecord("U1002", "U1003", "U1003", "5栋101");
        JSONArray pending = pendingRecords();
        assertEquals(1, pending.length());

        PmsPendingSortCheckDetailConstructionActivity screen = open(pending.getJSONObject(0));
        assertEquals("3栋2单元101", ((TextView) screen.findViewById(
                R.id.pms_pending_sort_check_detail_construction_repair_address)).getText().toString());
        ((EditText) screen.findViewById(R.id.pms_pending_sort_check_detail_construction_description))
                .setText("已安排施工队本周返修");
        // The commit request completes asynchronously, and the screen finishes on success, so the
        // test waits for isFinishing before reading the desk.
        screen.findViewById(R.id.pms_pending_sort_check_detail_construction_commit).performClick();
        Host.until(screen::isFinishing);

        Map<String, Object> record = OcrmPmsDesk.get().pendingRecord(id);
        assertEquals("已安排施工队本周返修", record.get("CoUnitDescription"));
        assertEquals("处理中", record.get("RecordStatusName"));
        // The last broadcast sent by the app must be the AutoCountBroadCastReceiver action, which
        // the confirmation sends after saving.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.pelrolio.palmtop.activity.AutoCountBroadCastReceiver", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void confirmationWithoutDescriptionIsNotSent() throws Exception {
        String id = OcrmPmsDesk.get().addPendingRecord("U1001", "U1002", "U1003", "3栋2单元101");
        PmsPendingSortCheckDetailConstructionActivity screen = open(pendingRecords().getJSONObject(0));
        ((EditText) screen.findViewById(R.id.pms_pending_sort_check_detail_construction_description)).setText("  ");
        screen.findViewById(R.id.pms_pending_sort_check_detail_construction_commit).performClick();

        // The toast is read right after the click with no wait: the rejection happens on the click
        // itself, before any request, so the status stays "新生成".
        assertEquals("建设单位说明不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("新生成", OcrmPmsDesk.get().pendingRecord(id).get("RecordStatusName"));
    }

    /**
     * Builds one data_dict row. A row with an empty ID_Parent heads a dictionary whose Code names
     * it, and its entries point back at it through ID_Parent.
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
    public void pendingRecordIsConfirmedByTheWarrantyUnit() throws Exception {
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        // The table is emptied first, so the grade picker offers exactly the two entries inserted
        // below.
        db.delete("data_dict", null, null);
        db.insert("data_dict", null, dict("L0", "PMSMaLevel", "维保等级", ""));
        db.insert("data_dict", null, dict("L1", "01", "一般", "L0"));
        db.insert("data_dict", null, dict("L2", "02", "紧急", "L0"));
        String id = OcrmPmsDesk.get().addPendingRecord("U1002", "U1003", "U1001", "8栋301");
        Intent intent = new Intent(app, PmsPendingSortCheckDetailMaintanceActivity.class)
                .putExtra("detail", pendingRecords().getJSONObject(0).toString());
        PmsPendingSortCheckDetailMaintanceActivity screen =
                Robolectric.buildActivity(PmsPendingSortCheckDetailMaintanceActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.pms_pending_sort_check_detail_maintance_wb_option)).setText("墙面渗水需返修");
        ((EditText) screen.findViewById(R.id.pms_pending_sort_check_detail_maintance_result)).setText("已派单");
        // The first commit leaves out the deadline and is rejected with a toast, even though both
        // text fields are filled.
        screen.findViewById(R.id.pms_pending_sort_check_detail_maintance_commit).performClick();
        assertEquals("请选择整改期限", ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.pms_pending_sort_check_detail_maintance_dead_time)).setText("2024-04-01");
        screen.findViewById(R.id.pms_pending_sort_check_detail_maintance_wb_grade).performClick();
        // Item 1 is the second entry under L0, so the saved MaintainLevel is its ID "L2" ("紧急"),
        // not its Code "02".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        screen.findViewById(R.id.pms_pending_sort_check_detail_maintance_commit).performClick();
        Host.until(screen::isFinishing);

        // The desk record shows where each field landed: the option text goes to Comments and the
        // deadline to AppointDate.
        Map<String, Object> record = OcrmPmsDesk.get().pendingRecord(id);
        assertEquals("墙面渗水需返修", record.get("Comments"));
        assertEquals("L2", record.get("MaintainLevel"));
        assertEquals("2024-04-01", record.get("AppointDate"));
        assertEquals("处理中", record.get("RecordStatusName"));
    }
}
