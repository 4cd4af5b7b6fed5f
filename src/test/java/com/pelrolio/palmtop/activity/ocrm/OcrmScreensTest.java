/*
 * Exercises the older OCRM and PMS form, list and detail screens: decoration approval and
 * acceptance, repair process records, PMS history, vacant-house maintenance, step assignment,
 * meter reading and violation entry. setUp signs in through Host and through a raw User/Login
 * whose Id and Name go into user_info. It also resets the local data_dict table to a single status
 * dictionary. Tests that need projects, buildings, houses or more dictionaries write them into the
 * DbHelper database before opening a screen, and they seed server records in OcrmPmsDesk.
 * Afterwards they read OcrmPmsDesk's lists to see what the screen sent. Screens are driven through
 * Robolectric, Host.nextScreen and Host.until.
 */
package com.pelrolio.palmtop.activity.ocrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.OcrmAssignerActivity;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeFActivity;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeGActivity;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeHActivity;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeHHistoryActivity;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeKActivity;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeKHistoryActivity;
import com.pelrolio.palmtop.activity.OcrmPendingCLogShowActivity;
import com.pelrolio.palmtop.activity.OcrmPendingCLogsActivity;
import com.pelrolio.palmtop.activity.OcrmPendingJActivity;
import com.pelrolio.palmtop.activity.PmsDQHistoryWorkDetailActivity;
import com.pelrolio.palmtop.activity.PmsHistoryListActivity;
import com.pelrolio.palmtop.activity.PmsHistoryWorkActivity;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.net.ApiRequest;

import java.util.HashMap;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.OcrmPmsDesk;

/** The older OCRM screens, started as Android starts them from the manifest, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OcrmScreensTest {
    /**
     * chat is built around server, so tearDown stops chat before server; both are rebuilt for
     * every test.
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
        // A raw sign-in as the same account, so user_info holds that user's Id and Name.
        oldSignIn("13800000001", "123456");
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        // data_dict is emptied and refilled with one dictionary: parent S0, coded
        // DecorationApprovalStatus, and two children linked by ID_Parent. The decoration form
        // offers the children as its states, with S1's text as the default and S2's as the second
        // choice.
        db.delete("data_dict", null, null);
        db.insert("data_dict", null, row("ID", "S0", "Code", "DecorationApprovalStatus", "Text", "装修审批状态", "ID_Parent", ""));
        db.insert("data_dict", null, row("ID", "S1", "Code", "01", "Text", "待审批", "ID_Parent", "S0"));
        db.insert("data_dict", null, row("ID", "S2", "Code", "02", "Text", "已通过", "ID_Parent", "S0"));
    }

    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    /** What the old login keeps (the old screens' own user, as UserLandActivity stores it). */
    private void oldSignIn(String account, String password) throws Exception {
        // Runs the blocking ApiRequest on a worker thread and joins it, so reply[0] holds the
        // answer afterwards. The following commit then writes synchronously, before any screen
        // reads the values.
        String[] reply = new String[1];
        Thread t = new Thread(() -> reply[0] = new ApiRequest("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"" + account + "\",\"Password\":\"" + password + "\"}", app).execute());
        t.start();
        t.join();
        JSONObject data = new JSONObject(reply[0]).getJSONObject("Data");
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", data.getString("Id"))
                .putString("UserName", data.getString("Name")).commit();
    }

    /**
     * Builds ContentValues from alternating column and value strings. For example, row("ID", "S0",
     * "Code", "01") puts ID=S0 and Code=01. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static ContentValues row(String... kv) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) v.put(kv[i], kv[i + 1]);
        return v;
    }

    private OcrmCreatWorkTypeFActivity openDecorationForm() {
        // The name extra becomes the submitted order's Title, as the first test checks.
        Intent intent = new Intent(app, OcrmCreatWorkTypeFActivity.class).putExtra("name", "装修审批");
        return Robolectric.buildActivity(OcrmCreatWorkTypeFActivity.class, intent).setup().get();
    }

    @Test
    public void workTypeFormSubmitsAnOrderWithTheChosenState() {
        OcrmCreatWorkTypeFActivity screen = openDecorationForm();
        TextView state = screen.findViewById(R.id.ocrm_creat_work_type_f_tva);
        assertEquals("待审批", state.getText().toString());
        // Tapping the state opens an alert that lists the dictionary's children; item 1 is the
        // second child, S2.
        state.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("已通过", state.getText().toString());
        ((EditText) screen.findViewById(R.id.ocrm_creat_work_type_f_et)).setText("3栋厨房改造申请");
        // With content filled, submit sends the order, and the screen finishes once the server
        // accepts.
        screen.findViewById(R.id.ocrm_creat_work_type_f_btn).performClick();
        Host.until(screen::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = OcrmPmsDesk.get().orders.get(0);
        // Status holds the dictionary row's ID, S2, not its Code.
        assertEquals("S2", order.get("Status"));
        assertEquals("3栋厨房改造申请", order.get("Content"));
        assertEquals("装修审批", order.get("Title"));
    }

    @Test
    public void workTypeFormWithoutContentIsNotSent() {
        OcrmCreatWorkTypeFActivity screen = openDecorationForm();
        ((EditText) screen.findViewById(R.id.ocrm_creat_work_type_f_et)).setText("   ");
        // Whitespace-only content counts as empty: the toast shows, the screen stays open and the
        // desk gets no order.
        screen.findViewById(R.id.ocrm_creat_work_type_f_btn).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
        assertEquals(0, OcrmPmsDesk.get().orders.size());
    }

    @Test
    public void processRecordListOpensTheRecord() {
        // Two records. The first has a fee and one material, while the second has neither Fee nor
        // Material, yet both become rows.
        String logs = "[{\"ProcessContent\":\"更换水龙头\",\"Exception\":\"无\",\"PayTypeText\":\"现金\",\"PayDate\":\"2024-03-05 10:00:00\","
                + "\"Receipt\":\"R-01\",\"Fee\":\"50\",\"Material\":[{\"Name\":\"水龙头\",\"Price\":\"35\",\"Count\":\"1\"}]},"
                + "{\"ProcessContent\":\"上门查看\",\"Exception\":\"无\",\"PayTypeText\":\"免费\",\"PayDate\":\"2024-03-04\",\"Receipt\":\"\"}]";
        Intent intent = new Intent(app, OcrmPendingCLogsActivity.class).putExtra("data", logs);
        OcrmPendingCLogsActivity list = Robolectric.buildActivity(OcrmPendingCLogsActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
        // populateItems creates the row children, without which getChildAt(0) would have nothing
        // to click.
        shadowOf(rows).populateItems();
        rows.getChildAt(0).performClick();

        // The detail screen receives the record through the intent that Host.nextScreen returns.
        Intent shown = Host.nextScreen();
        assertEquals(OcrmPendingCLogShowActivity.class.getName(), shown.getComponent().getClassName());
        OcrmPendingCLogShowActivity detail = Robolectric.buildActivity(OcrmPendingCLogShowActivity.class, shown).setup().get();
        assertEquals("更换水龙头", ((TextView) detail.findViewById(R.id.ocrm_pending_c_c_eta)).getText().toString());
        // The pay date is shown cut to its date part, with the time dropped.
        assertEquals("2024-03-05", ((TextView) detail.findViewById(R.id.ocrm_pending_c_c_tve)).getText().toString());
        assertEquals("50", ((TextView) detail.findViewById(R.id.ocrm_pending_c_c_etcd)).getText().toString());
        ListView materials = detail.findViewById(R.id.ocrm_pending_c_c_lv);
        // The material list has one row for the single entry in Material.
        assertEquals(1, materials.getAdapter().getCount());
    }

    @Test
    public void pmsHistoryListLoadsFromTheServerAndOpensTheOrder() {
        Map<String, Object> order = new HashMap<>();
        order.put("PlanName", "2号楼消防巡查");
        order.put("StatusName", "处理完成");
        order.put("ExcuteDate", "2024-03-05 09:00");
        order.put("CategoryName", "消防");
        order.put("OwnerUnitName", "一期物业");
        order.put("PrincipalName", "王强");
        order.put("ExecutorName", "李明");
        order.put("CreatedTime", "2024-03-01 08:00");
        order.put("Timely", true);
        order.put("ActualEndDate", "2024-03-05");
        order.put("workSteps", List.of(Map.of("StepDesc", "检查灭火器", "CheckResultName", "合格")));
        // The same order is stored as history for U1001 and for U1002, with one image attached to
        // the first. Only the signed-in user's copy is counted and listed.
        String id = OcrmPmsDesk.get().addHistory("U1001", "pmOrder", order);
        OcrmPmsDesk.get().addImage(id, "李明", "fire.jpg");
        OcrmPmsDesk.get().addHistory("U1002", "pmOrder", order);

        PmsHistoryListActivity kinds = Robolectric.buildActivity(PmsHistoryListActivity.class,
                new Intent(app, PmsHistoryListActivity.class)).setup().get();
        ListView kindRows = kinds.findViewById(R.id.util_refresh_listview_lv);
        // Rows start after the header views, so first is the position of the first menu row. Its
        // count stays blank until the server has answered.
        int first = kindRows.getHeaderViewsCount();
        Host.until(() -> !((TextView) rowOf(kindRows, first).findViewById(R.id.util_menu_item_count)).getText().toString().isEmpty());
        assertEquals("1", ((TextView) rowOf(kindRows, first).findViewById(R.id.util_menu_item_count)).getText().toString());
        // The item click opens the order list for that kind, named by the type_title extra.
        kindRows.performItemClick(rowOf(kindRows, first), first, first);

        Intent listed = Host.nextScreen();
        assertEquals("计划工单", listed.getStringExtra("type_title"));
        PmsHistoryWorkActivity orders = Robolectric.buildActivity(PmsHistoryWorkActivity.class, listed).setup().get();
        // Exactly one order, the signed-in user's copy.
        Host.until(() -> orders.getListAdapter() != null && orders.getListAdapter().getCount() == 1);
        View row = rowOf(orders.getListView(), 0);
        assertEquals("2号楼消防巡查", ((TextView) row.findViewById(R.id.lv_simple_list_item_3_tva)).getText().toString());
        orders.getListView().performItemClick(row, 0, 0);

        Intent shown = Host.nextScreen();
        assertEquals(PmsDQHistoryWorkDetailActivity.class.getName(), shown.getComponent().getClassName());
        PmsDQHistoryWorkDetailActivity detail = Robolectric.buildActivity(PmsDQHistoryWorkDetailActivity.class, shown).setup().get();
        // The work number is GD followed by the id from its third character on. For example, an id
        // of AB7 would show as GD7.
        assertEquals("GD" + id.substring(2), ((TextView) detail.findViewById(R.id.pms_dq_history_work_detail_tva)).getText().toString());
        assertEquals("李明", ((TextView) detail.findViewById(R.id.pms_dq_history_work_detail_tvf)).getText().toString());
        // Timely true is rendered as the yes text, and ExecutorName is shown as the executor.
        assertEquals("是", ((TextView) detail.findViewById(R.id.pms_dq_history_work_detail_tvh)).getText().toString());
        Button images = detail.findViewById(R.id.pms_dq_history_work_detail_image_count);
        // The image count loads separately and ends with (1) for the one image added. The step
        // list has one row for the single workSteps entry.
        Host.until(() -> images.getText().toString().endsWith("(1)"));
        assertEquals(1, ((ListView) detail.findViewById(R.id.pms_dq_history_work_detail_lv)).getAdapter().getCount());
    }

    @Test
    public void pullingThePmsHistoryListDownReloadsIt() {
        Map<String, Object> order = Map.of("PlanName", "2号楼消防巡查", "StatusName", "处理完成", "ExcuteDate", "2024-03-05 09:00");
        OcrmPmsDesk.get().addHistory("U1001", "pmOrder", order);
        PmsHistoryWorkActivity orders = Robolectric.buildActivity(PmsHistoryWorkActivity.class,
                new Intent(app, PmsHistoryWorkActivity.class).putExtra("type_title", "计划工单")).setup().get();
        Host.until(() -> orders.getListAdapter() != null && orders.getListAdapter().getCount() == 1);
        // A second record is added after the first load, so only a reload can make the list show
        // two.
        OcrmPmsDesk.get().addHistory("U1001", "pmOrder", order);

        View refresh = orders.findViewById(R.id.util_pull_refresh_lv);
        // The test measures and lays out the pull view itself at a phone-sized 1080x1920, giving
        // its touch handling real sizes to work with.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        // All events share one timestamp. The gesture goes down near the top, moves down in 100px
        // steps to y=600 (six moves, a 580px pull in total) and lifts there.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 20, 0)); // on the first row
        for (int y = 100; y <= 600; y += 100) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 540, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 540, 600, 0));
        // Only the reload started by the release can bring the count to 2.
        Host.until(() -> orders.getListAdapter().getCount() == 2);
    }

    private static View rowOf(ListView list, int position) {
        // Gets the bound row view from the adapter without any layout; positions count any header
        // views.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void acceptanceFormRegistersTheApplicationWithTheChosenExecutor() {
        // An application for project P1001 and house H1; the acceptance order copies its contact.
        String applicationId = OcrmPmsDesk.get().addApplication("P1001", "3栋1单元502装修", "H1", "陈静", "13912345678");
        Intent intent = new Intent(app, OcrmCreatWorkTypeGActivity.class).putExtra("name", "装修验收");
        OcrmCreatWorkTypeGActivity screen = Robolectric.buildActivity(OcrmCreatWorkTypeGActivity.class, intent).setup().get();
        // The form opens its executor dialog by itself after loading. The wait holds until that
        // dialog is showing with its list.
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv) != null);
        // The title and customer name are already filled from the seeded application.
        assertEquals("3栋1单元502装修", ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_g_tva)).getText().toString());
        assertEquals("陈静", ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_g_tvf)).getText().toString());
        ListView executors = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv);
        // Picks the first executor row, which the check below shows to be U1001.
        executors.performItemClick(rowOf(executors, 0), 0, 0);

        ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_g_tvb)).setText("2024-04-01");
        ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_g_tvd)).setText("2024-03-20");
        ((EditText) screen.findViewById(R.id.ocrm_creat_work_type_g_etc)).setText("安居装饰");
        // The two dates are set on their TextViews directly, bypassing the pickers, and the
        // decoration company is typed in.
        screen.findViewById(R.id.ocrm_creat_work_type_g_btn).performClick();
        Host.until(screen::isFinishing);

        assertEquals("装修验收创建成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = OcrmPmsDesk.get().acceptances.get(0);
        // The acceptance links back to the application and carries its project, its contact and
        // the chosen executor.
        assertEquals(applicationId, order.get("DecorationApplicationId"));
        assertEquals("P1001", order.get("ProjectId"));
        assertEquals("U1001", order.get("ExecutorId"));
        assertEquals("13912345678", order.get("Contact"));
        assertEquals("安居装饰", order.get("DecorationName"));
    }

    @Test
    public void vacantHouseMaintenanceIsSentForTheScannedCodeOnly() {
        // Only QR-501 is known to the desk. Wrapping the entry in a HashMap makes it mutable,
        // unlike the unmodifiable map from Map.of.
        OcrmPmsDesk.get().vacantHouses.put("QR-501", new HashMap<>(Map.of("HouseName", "5栋501", "Content", "通风、检查水电")));
        Intent scanned = new Intent(app, OcrmPendingJActivity.class).putExtra("qrCode", "QR-501");
        OcrmPendingJActivity screen = Robolectric.buildActivity(OcrmPendingJActivity.class, scanned).setup().get();
        // The form fetches the maintenance content for the scanned code when it opens, and the
        // click waits for that success toast.
        Host.until(() -> "空置房维护内容获取成功".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.ocrm_pending_j_btn).performClick();
        Host.until(screen::isFinishing);
        assertEquals("空置房维护提交成功", ShadowToast.getTextOfLatestToast());
        // The submitted maintenance carries the house name of the scanned code.
        assertEquals("5栋501", OcrmPmsDesk.get().maintenances.get(0).get("HouseName"));

        Intent unknown = new Intent(app, OcrmPendingJActivity.class).putExtra("qrCode", "QR-999");
        OcrmPendingJActivity other = Robolectric.buildActivity(OcrmPendingJActivity.class, unknown).setup().get();
        // For an unknown code, the invalid toast already appears while the form loads.
        Host.until(() -> "二维码无效".equals(ShadowToast.getTextOfLatestToast()));
        // The latest toast already reads invalid, so the wait counts toasts instead; it passes
        // only when the click shows a new one.
        int toasts = ShadowToast.shownToastCount();
        other.findViewById(R.id.ocrm_pending_j_btn).performClick();
        Host.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        assertTrue(!other.isFinishing());
        // The click sent nothing: the screen stays open, and the desk still holds only one
        // maintenance.
        assertEquals(1, OcrmPmsDesk.get().maintenances.size());
    }

    @Test
    public void assignerSendsTheOrderStepToTheChosenPerson() {
        // The detail carries the order's ids, and Id and NodeId come back unchanged in the
        // assignment.
        String detail = "{\"Id\":\"R1\",\"StepId\":\"S1\",\"WorkId\":\"W1\",\"FlowId\":\"F1\",\"NodeId\":\"N1\",\"FId\":\"X1\"}";
        Intent intent = new Intent(app, OcrmAssignerActivity.class).putExtra("detail", detail);
        OcrmAssignerActivity screen = Robolectric.buildActivity(OcrmAssignerActivity.class, intent).setup().get();
        Spinner people = screen.findViewById(R.id.ocrm_assigner_spa);
        // The people spinner fills after a server load. Its default selection is the person who
        // gets sent.
        Host.until(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
        String chosen = String.valueOf(people.getSelectedItem());
        ((TextView) screen.findViewById(R.id.ocrm_assigner_tvc)).setText("2024-04-02");
        // With the plan date set, the click sends the assignment, and the screen closes on
        // success.
        screen.findViewById(R.id.ocrm_assigner_btn).performClick();
        Host.until(screen::isFinishing);

        assertEquals("分派成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> assigned = OcrmPmsDesk.get().assignments.get(0);
        assertEquals("R1", assigned.get("Id"));
        assertEquals("N1", assigned.get("NodeId"));
        assertEquals(chosen, assigned.get("ExecutorName"));
        assertEquals("2024-04-02", assigned.get("PlanDate"));
    }

    /** The meter-reading form as the drafts list opens it: one project, building and house, two meter types, a last reading. */
    private OcrmCreatWorkTypeKActivity openMeterForm() {
        // Resets the location tables to one project, building and house. It also adds a meter-type
        // dictionary next to the status dictionary from setUp.
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        db.delete("project", null, null);
        db.delete("building", null, null);
        db.delete("house", null, null);
        db.insert("project", null, row("ProjectId", "P1001", "ProjectName", "翠湖花园", "ManagementId", "M1"));
        db.insert("building", null, row("BuildingInfoId", "B1", "BuildingName", "3栋", "ProjectId", "P1001"));
        db.insert("house", null, row("HouseInfoId", "H1", "HouseName", "3-101", "BuildingInfoId", "B1"));
        db.insert("data_dict", null, row("ID", "MT0", "Code", "MeterType", "Text", "表类型", "ID_Parent", ""));
        db.insert("data_dict", null, row("ID", "MT1", "Code", "01", "Text", "电", "ID_Parent", "MT0"));
        db.insert("data_dict", null, row("ID", "MT2", "Code", "02", "Text", "水", "ID_Parent", "MT0"));
        // The manage preference holds M1, the ManagementId of the seeded project.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("manage", "[{\"Id\":\"M1\"}]").commit();
        Map<String, Object> last = new HashMap<>();
        last.put("HouseId", "H1");
        last.put("MeterTypeId", "MT1");
        last.put("CurrentReading", "120.5");
        last.put("MeterReadDate", "2024-02-28 09:30:00");
        // A previous reading for H1 and MT1 on the server, which the form loads as the last
        // reading.
        OcrmPmsDesk.get().meterReadings.add(last);

        Intent intent = new Intent(app, OcrmCreatWorkTypeKHistoryActivity.class).putExtra("name", "抄表");
        OcrmCreatWorkTypeKHistoryActivity drafts = Robolectric.buildActivity(OcrmCreatWorkTypeKHistoryActivity.class, intent).setup().get();
        // The create row of the drafts list opens the empty form. The helper waits until the last
        // reading has arrived, so callers start from a loaded form.
        drafts.findViewById(R.id.ocrm_k_create_work_ll).performClick();
        Intent form = Host.nextScreen();
        assertEquals(OcrmCreatWorkTypeKActivity.class.getName(), form.getComponent().getClassName());
        OcrmCreatWorkTypeKActivity screen = Robolectric.buildActivity(OcrmCreatWorkTypeKActivity.class, form).setup().get();
        TextView lastReading = screen.findViewById(R.id.ocrm_creat_work_type_k_tvg);
        Host.until(() -> "120.5".equals(lastReading.getText().toString()));
        return screen;
    }

    @Test
    public void meterReadingFormSendsTheReadingOfTheChosenHouse() {
        OcrmCreatWorkTypeKActivity screen = openMeterForm();
        assertEquals("翠湖花园", ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_k_tva)).getText().toString());
        assertEquals("3-101", ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_k_tvc)).getText().toString());
        // The last reading's date is shown without its time.
        assertEquals("2024-02-28", ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_k_tvh)).getText().toString());
        TextView recorder = screen.findViewById(R.id.ocrm_creat_work_type_k_tvi);
        recorder.performClick();
        // A ProgressDialog is also an AlertDialog, so the wait skips it and holds until the
        // recorder list appears.
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        // Item 1 is the second person in the list, U1002 according to the RecorderId check below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("李娜", recorder.getText().toString());
        ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_k_tvf)).setText("2024-03-31");
        EditText reading = screen.findViewById(R.id.ocrm_creat_work_type_k_eta);
        reading.setText("131.2");
        screen.findViewById(R.id.ocrm_creat_work_type_k_btn).performClick();
        // After a successful submit, the form clears the reading and stays open, so the test waits
        // for the cleared field.
        Host.until(() -> reading.getText().length() == 0);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Index 1, because index 0 is the seeded last reading.
        Map<String, Object> sent = OcrmPmsDesk.get().meterReadings.get(1);
        assertEquals("H1", sent.get("HouseId"));
        assertEquals("MT1", sent.get("MeterTypeId"));
        assertEquals("131.2", sent.get("CurrentReading"));
        assertEquals("2024-03-31", sent.get("MeterReadDate"));
        assertEquals("U1002", sent.get("RecorderId"));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void meterReadingBelowTheLastOneIsNotSent() {
        OcrmCreatWorkTypeKActivity screen = openMeterForm();
        ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_k_tvf)).setText("2024-03-31");
        ((EditText) screen.findViewById(R.id.ocrm_creat_work_type_k_eta)).setText("118");
        screen.findViewById(R.id.ocrm_creat_work_type_k_btn).performClick();
        // 118 is below the last reading of 120.5, so the form refuses it before any request, and
        // the desk keeps only the seeded reading.
        assertEquals("读数不能小于上次读数", ShadowToast.getTextOfLatestToast());
        assertEquals(1, OcrmPmsDesk.get().meterReadings.size());
    }

    @Test
    public void violationFormSendsTheRecordForTheDecorationApplication() {
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        db.delete("building", null, null);
        db.delete("house", null, null);
        db.insert("building", null, row("BuildingInfoId", "B1", "BuildingName", "3栋", "ProjectId", "P1001"));
        db.insert("house", null, row("HouseInfoId", "H1", "HouseName", "3-101", "BuildingInfoId", "B1"));
        // A violation-type dictionary, IT0, with children IT1 and IT2 offered as the type choices.
        db.insert("data_dict", null, row("ID", "IT0", "Code", "IllegalType", "Text", "违章类型", "ID_Parent", ""));
        db.insert("data_dict", null, row("ID", "IT1", "Code", "01", "Text", "私拆承重墙", "ID_Parent", "IT0"));
        db.insert("data_dict", null, row("ID", "IT2", "Code", "02", "Text", "违规施工时间", "ID_Parent", "IT0"));
        // The decoration application for house H1, which the form picks up when it opens.
        String application = OcrmPmsDesk.get().addApplication("P1001", "3-101厨房改造", "H1", "张三", "13900000009");

        Intent intent = new Intent(app, OcrmCreatWorkTypeHHistoryActivity.class).putExtra("name", "违章录入");
        OcrmCreatWorkTypeHHistoryActivity drafts = Robolectric.buildActivity(OcrmCreatWorkTypeHHistoryActivity.class, intent).setup().get();
        // The create row of the drafts list opens the form, which fills in the application title
        // and its house.
        drafts.findViewById(R.id.ocrm_h_create_work_ll).performClick();
        Intent form = Host.nextScreen();
        assertEquals(OcrmCreatWorkTypeHActivity.class.getName(), form.getComponent().getClassName());
        OcrmCreatWorkTypeHActivity screen = Robolectric.buildActivity(OcrmCreatWorkTypeHActivity.class, form).setup().get();
        TextView decoration = screen.findViewById(R.id.ocrm_creat_work_type_h_tva);
        Host.until(() -> "3-101厨房改造".equals(decoration.getText().toString()));
        assertEquals("3-101", ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_h_fcxx)).getText().toString());
        // Kept as a draft, the form opens again from the drafts list with what was typed.
        ((EditText) screen.findViewById(R.id.ocrm_creat_work_type_h_eta)).setText("厨房承重墙开洞");
        // Saving as a draft keeps the typed content. A freshly built drafts screen lists the
        // draft, and tapping its first row reopens the form with the content and house restored.
        screen.findViewById(R.id.ocrm_creat_work_type_h_btn_cache).performClick();
        assertEquals("已保存到草稿", ShadowToast.getTextOfLatestToast());
        ListView draftRows = Robolectric.buildActivity(OcrmCreatWorkTypeHHistoryActivity.class, intent).setup().get()
                .findViewById(R.id.ocrm_h_cache_listview_lv);
        draftRows.getAdapter().getView(0, null, draftRows).performClick();
        screen = Robolectric.buildActivity(OcrmCreatWorkTypeHActivity.class, Host.nextScreen()).setup().get();
        assertEquals("厨房承重墙开洞", ((EditText) screen.findViewById(R.id.ocrm_creat_work_type_h_eta)).getText().toString());
        assertEquals("3-101", ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_h_fcxx)).getText().toString());

        // Submitting without the violation date stops at that check, with a toast.
        screen.findViewById(R.id.ocrm_creat_work_type_h_btn).performClick();
        assertEquals("违约日期不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_h_tvc)).setText("2024-03-06");
        // The type field opens a popup list. Clicking rows 0 and 1 selects both types, which are
        // shown joined by a comma and sent as their dictionary IDs, IT1,IT2.
        screen.findViewById(R.id.ocrm_creat_work_type_h_tvg).performClick();
        android.widget.PopupWindow types = shadowOf(app).getLatestPopupWindow();
        ListView typeRows = types.getContentView().findViewById(R.id.pop_util_listview_lv);
        typeRows.performItemClick(null, 0, 0);
        typeRows.performItemClick(null, 1, 1);
        types.dismiss();
        assertEquals("私拆承重墙,违规施工时间", ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_h_tvg)).getText().toString());
        ((EditText) screen.findViewById(R.id.ocrm_creat_work_type_h_eta)).setText("厨房承重墙开洞");
        screen.findViewById(R.id.ocrm_creat_work_type_h_btn).performClick();
        Host.until(screen::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = OcrmPmsDesk.get().violations.get(0);
        // The record links to the application and carries its project, the house, and the date and
        // content as entered.
        assertEquals(application, sent.get("DecorationApplicationId"));
        assertEquals("P1001", sent.get("ProjectId"));
        assertEquals("H1", sent.get("HouseId"));
        assertEquals("IT1,IT2", sent.get("IllegalType"));
        assertEquals("2024-03-06", sent.get("ViolationDate"));
        assertEquals("厨房承重墙开洞", sent.get("Content"));
    }
}
