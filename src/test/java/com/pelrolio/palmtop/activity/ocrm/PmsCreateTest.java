/*
 * Drives the older PMS create screens under Robolectric against a locally started BackendServer
 * and ChatServer. Each test seeds records through PmsCreateDesk, builds a screen from a plain or
 * captured intent, fills its views and taps its buttons. It then checks the latest toast and the
 * maps the desk holds. The setUp method logs in, stores the returned user in the user_info
 * preferences and rewrites the data_dict table that the screens read their choice lists from.
 */
package com.pelrolio.palmtop.activity.ocrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.PMSBHGCreateActivity;
import com.pelrolio.palmtop.activity.PMSCreatWorkHistoryBHGDActivity;
import com.pelrolio.palmtop.activity.PmsCreatWorkActivity;
import com.pelrolio.palmtop.activity.PmsCreateGCWBActivity;
import com.pelrolio.palmtop.activity.PmsCreateGCWBQuestionListActivity;
import com.pelrolio.palmtop.activity.PmsJobPreviewActivity;
import com.pelrolio.palmtop.activity.PmsJobPreviewDetailActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.OcrmPmsDesk;
import standin.PmsCreateDesk;
import standin.PmsDesk;

/** The older PMS create screens (work order, warranty record, job preview), started as Android starts them from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PmsCreateTest {
    /**
     * Created and started fresh in each setUp and stopped in tearDown, so no desk data carries
     * over from one test to the next.
     */
    private BackendServer server;
    private ChatServer chat;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        // ChatServer is built on the running server, so the server has to start first; tearDown
        // stops them in the reverse order.
        chat = new ChatServer(server).start();
        Host.login("13800000001", "123456");
        app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the lambda hand back the reply, because a captured local must be
        // effectively final; join blocks until the thread ends, so reply[0] is set before it is
        // parsed.
        String[] reply = new String[1];
        Thread t = new Thread(() -> reply[0] = new ApiRequest("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"13800000001\",\"Password\":\"123456\"}", app).execute());
        t.start();
        t.join();
        // Only the Data object of the login reply is used: its Id and Name become the stored user.
        JSONObject data = new JSONObject(reply[0]).getJSONObject("Data");
        // commit writes synchronously, so the screens built later read these values. The manage
        // list holds the single organisation ORG1, the same owner that the tests pass to the desk.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", data.getString("Id"))
                .putString("UserName", data.getString("Name")).putString("manage", "[{\"Id\":\"ORG1\",\"Name\":\"滨江项目部\"}]").commit();
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        // Clearing the table first leaves exactly the rows below. Rows with an empty ID_Parent are
        // group roots, and each child points at its root through ID_Parent.
        db.delete("data_dict", null, null);
        db.insert("data_dict", null, row("ID", "WC0", "Code", "WorkCategory", "Text", "任务类别", "ID_Parent", ""));
        // WC1 is the only child of the WorkCategory group, which is why the work order test
        // expects Subject WC1.
        db.insert("data_dict", null, row("ID", "WC1", "Code", "01", "Text", "给排水", "ID_Parent", "WC0"));
        db.insert("data_dict", null, row("ID", "SO0", "Code", "CheckSubOrderType", "Text", "不合格单类型", "ID_Parent", ""));
        // SO1 is the first of the two sheet types, and its text is what the new unqualified sheet
        // shows.
        db.insert("data_dict", null, row("ID", "SO1", "Code", "01", "Text", "不合格提示单", "ID_Parent", "SO0"));
        db.insert("data_dict", null, row("ID", "SO2", "Code", "02", "Text", "不合格处理单", "ID_Parent", "SO0"));
    }

    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    /**
     * Reads the arguments as alternating column/value pairs, so row("ID", "WC0", "Code",
     * "WorkCategory") puts ID=WC0 and Code=WorkCategory. An odd count throws at kv[i + 1].
     */
    private static ContentValues row(String... kv) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) v.put(kv[i], kv[i + 1]);
        return v;
    }

    @Test
    public void workOrderFormRaisesAnOrderOnTheObjectFound() {
        // The returned id is checked later against the order's ObjectID; the third argument is the
        // location the form is expected to copy.
        String pump = PmsCreateDesk.current().addObject("ORG1", "2号生活水泵", "B1泵房");
        PmsCreatWorkActivity form = Robolectric.buildActivity(PmsCreatWorkActivity.class,
                new Intent(app, PmsCreatWorkActivity.class)).setup().get();
        form.findViewById(R.id.pms_creat_work_tvf).performClick();
        ((EditText) form.findViewById(R.id.pms_creat_work_et)).setText("水泵");
        // Runs the search for the typed text; the results fill the list asynchronously, hence the
        // wait that follows.
        form.findViewById(R.id.pms_creat_work_btna).performClick();
        ListView found = form.findViewById(R.id.pms_creat_work_lv);
        Host.until(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        // A row view from the adapter is passed so that the item click goes through the same
        // listener a real tap would reach.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        TextView principal = form.findViewById(R.id.pms_creat_work_tvc);
        // The principal field is filled only after the object is chosen, so the location assertion
        // waits for it.
        Host.until(() -> principal.getText().length() > 0);
        assertEquals("B1泵房", ((EditText) form.findViewById(R.id.pms_creat_work_eta)).getText().toString());
        ((EditText) form.findViewById(R.id.pms_creat_work_etb)).setText("水泵出水压力不足");
        form.findViewById(R.id.pms_creat_work_btn).performClick();
        // The form finishes only after the send succeeds, so the toast and desk checks run after
        // the reply.
        Host.until(form::isFinishing);

        assertEquals("创建派工单成功", ShadowToast.getTextOfLatestToast());
        // The first stored order is the one this form sent, because each test starts with a fresh
        // server.
        Map<String, Object> order = PmsCreateDesk.current().workOrders.get(0);
        assertEquals(pump, order.get("ObjectID"));
        assertEquals("ORG1", order.get("OwnerUnitID"));
        assertEquals("WC1", order.get("Subject"));
        assertEquals("水泵出水压力不足", order.get("QuestionDesc"));
    }

    @Test
    public void unqualifiedSheetKeptAsDraftIsReopenedFromTheDraftsAndSent() {
        PMSCreatWorkHistoryBHGDActivity drafts = Robolectric.buildActivity(PMSCreatWorkHistoryBHGDActivity.class,
                new Intent(app, PMSCreatWorkHistoryBHGDActivity.class)).setup().get();
        drafts.findViewById(R.id.pms_create_work_ll_bhgd).performClick();
        // Host.nextScreen yields the intent the drafts screen started, and the form is built from
        // it as Android would start it.
        PMSBHGCreateActivity form = Robolectric.buildActivity(PMSBHGCreateActivity.class, Host.nextScreen()).setup().get();
        TextView checked = form.findViewById(R.id.pms_hint_tvd);
        // The form fills this view asynchronously; the type assertion runs after it is loaded.
        Host.until(() -> checked.getText().length() > 0);
        assertEquals("不合格提示单", ((TextView) form.findViewById(R.id.pms_bhgd_check_detail_b_tvc)).getText().toString());
        ((EditText) form.findViewById(R.id.pms_hint_et)).setText("消防通道堆放杂物");
        // Saving a draft finishes the form at once, with nothing sent to the server.
        form.findViewById(R.id.pms_bhgd_check_detail_cache_btn).performClick();
        assertTrue(form.isFinishing());

        // A fresh drafts screen reloads the list, proving that the draft was stored and not just
        // kept in memory.
        ListView list = Robolectric.buildActivity(PMSCreatWorkHistoryBHGDActivity.class,
                new Intent(app, PMSCreatWorkHistoryBHGDActivity.class)).setup().get().findViewById(R.id.cache_listview_lv_bhgd);
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.lv_simple_list_item_1_tv);
        // The row text is the sheet type, a full-width colon, then the description.
        assertEquals("不合格提示单：消防通道堆放杂物", row.getText().toString());
        // Tapping the row view reopens the draft in a new form with its description restored.
        list.getAdapter().getView(0, null, list).performClick();
        PMSBHGCreateActivity again = Robolectric.buildActivity(PMSBHGCreateActivity.class, Host.nextScreen()).setup().get();
        assertEquals("消防通道堆放杂物", ((EditText) again.findViewById(R.id.pms_hint_et)).getText().toString());
        TextView checkedAgain = again.findViewById(R.id.pms_hint_tvd);
        Host.until(() -> checkedAgain.getText().length() > 0);
        again.findViewById(R.id.pms_bhgd_check_detail_b_btn).performClick();
        Host.until(again::isFinishing);

        assertEquals("创建不合格单成功", ShadowToast.getTextOfLatestToast());
        ListView after = Robolectric.buildActivity(PMSCreatWorkHistoryBHGDActivity.class,
                new Intent(app, PMSCreatWorkHistoryBHGDActivity.class)).setup().get().findViewById(R.id.cache_listview_lv_bhgd);
        // After a successful send the draft is gone from the list.
        assertEquals(0, after.getAdapter().getCount());
    }

    @Test
    public void warrantyRecordIsMadeFromTheChosenQuestion() {
        String question = PmsCreateDesk.current().addPreCheck("P1001", "滨江花园", "李娜", "地下室顶板渗水", "B1层车库");
        // U1003 is the last argument here and comes back as the record's MaConfirmerID.
        String unit = PmsCreateDesk.current().addUnit("ORG1", "Maintenance", "安居保修公司", "0571-88001234", "U1003");
        PmsCreateGCWBActivity form = Robolectric.buildActivity(PmsCreateGCWBActivity.class,
                new Intent(app, PmsCreateGCWBActivity.class)).setup().get();
        TextView count = form.findViewById(R.id.tv_question_count);
        // The count text reads 0 selected of 1 total once the question loaded from the desk.
        Host.until(() -> count.getText().toString().startsWith("已选择0个, 共1个"));

        form.findViewById(R.id.layout_question_list).performClick();
        // getNextStartedActivityForResult takes the captured request off the queue; its intent is
        // used both to start the list and to route the result back.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        PmsCreateGCWBQuestionListActivity questions = Robolectric.buildActivity(PmsCreateGCWBQuestionListActivity.class,
                Host.delivered(asked.intent)).setup().get();
        ListView list = questions.findViewById(R.id.list_view);
        ViewGroup first = (ViewGroup) list.getAdapter().getView(0, null, list);
        ((CheckBox) first.getChildAt(0)).setChecked(true);
        questions.findViewById(R.id.btn_sure).performClick();
        assertTrue(questions.isFinishing());
        // receiveResult calls the form's onActivityResult with RESULT_OK and the list's result
        // intent, and the form then updates the selection count.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, Host.delivered(shadowOf(questions).getResultIntent()));
        assertTrue(count.getText().toString().startsWith("已选择1个"));

        pickFirst(form.findViewById(R.id.stv_warranty_unit));
        pickFirst(form.findViewById(R.id.stv_warranty_unit_user));
        ((EditText) form.findViewById(R.id.et_repair_address)).setText("滨江花园B1层车库");
        form.findViewById(R.id.btn_commit).performClick();
        Host.until(form::isFinishing);

        assertEquals("工程维保单创建成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> record = PmsCreateDesk.current().records.get(0);
        // The owner comes from the chosen question (P1001), not from the ORG1 stored at login.
        assertEquals("P1001", record.get("OwnerUnitID"));
        assertEquals(List.of(question), record.get("PreCheckIDs"));
        assertEquals("U1001", record.get("ContactID"));
        assertEquals(unit, record.get("MaUnitID"));
        assertEquals("U1003", record.get("MaConfirmerID"));
        // The same record map also shows up in OcrmPmsDesk's pending records, which the approval
        // test depends on.
        assertTrue(OcrmPmsDesk.get().pendingRecords.contains(record));
    }

    /** Taps a pick field until its list has loaded and shows, then picks the first row. */
    private static void pickFirst(android.view.View field) {
        // Each check taps again, because the dialog only shows once its list has loaded; the
        // condition holds only when a shown dialog has a list view.
        Host.until(() -> {
            field.performClick();
            android.app.AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            return shown != null && shown.isShowing() && shown.getListView() != null;
        });
        // Picks row 0 of the latest dialog, which is the one the loop confirmed.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void warrantyRecordWithoutAQuestionIsNotSent() {
        PmsCreateDesk.current().addPreCheck("P1001", "滨江花园", "李娜", "地下室顶板渗水", "B1层车库");
        PmsCreateGCWBActivity form = Robolectric.buildActivity(PmsCreateGCWBActivity.class,
                new Intent(app, PmsCreateGCWBActivity.class)).setup().get();
        TextView count = form.findViewById(R.id.tv_question_count);
        Host.until(() -> count.getText().toString().startsWith("已选择0个"));
        ((EditText) form.findViewById(R.id.et_repair_address)).setText("滨江花园B1层车库");
        // There is no wait after the tap: the form rejects the send on the spot, so the toast is
        // already there and the desk stays empty.
        form.findViewById(R.id.btn_commit).performClick();

        assertEquals("问题至少有一条", ShadowToast.getTextOfLatestToast());
        assertTrue(PmsCreateDesk.current().records.isEmpty());
    }

    @Test
    public void warrantyRecordWithoutConstructionNoticeIsReopenedWithItsRemark() {
        // The Maintenance extra makes the form open an existing record instead of a new one. Its
        // PMSPreChecks list is empty and ConstructionNotice is false.
        Intent intent = new Intent(app, PmsCreateGCWBActivity.class).putExtra("Maintenance",
                "{\"ID\":\"R1\",\"OwnerUnitID\":\"P1001\",\"OwnerUnitName\":\"滨江花园\",\"PMSPreChecks\":[],"
                + "\"Address\":\"滨江花园B1层车库\",\"ContactID\":\"U1001\",\"Contact\":\"李娜\",\"ContactPhone\":\"13800000001\","
                + "\"FollowerID\":\"U1001\",\"Follower\":\"李娜\",\"ConstructionNotice\":false,\"Remark\":\"顶板渗水需返工\"}");
        PmsCreateGCWBActivity form = Robolectric.buildActivity(PmsCreateGCWBActivity.class, intent).setup().get();

        // The record's Remark reappears in the question description field.
        assertEquals("顶板渗水需返工", ((EditText) form.findViewById(R.id.et_question_desc)).getText().toString());
        assertFalse(((CheckBox) form.findViewById(R.id.cb_inform_construction_unit)).isChecked());
    }

    @Test
    public void jobPreviewListsTheComingWorksAndOpensOne() {
        PmsDesk.current().addPlannedWork("U1001", "消防", "消防泵月检", "检查消防泵运行与压力", 3);
        PmsJobPreviewActivity preview = Robolectric.buildActivity(PmsJobPreviewActivity.class,
                new Intent(app, PmsJobPreviewActivity.class)).setup().get();
        ListView list = preview.getListView();
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Tapping the single planned work row starts the detail screen; its plan name and content
        // travel in the Bundle extra "detail".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Intent detail = Host.nextScreen();
        assertEquals(PmsJobPreviewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("消防泵月检", detail.getBundleExtra("detail").getString("planName"));
        assertEquals("检查消防泵运行与压力", detail.getBundleExtra("detail").getString("content"));
    }
}
