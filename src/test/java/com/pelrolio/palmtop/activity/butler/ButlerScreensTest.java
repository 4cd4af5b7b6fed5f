/*
 * Exercises the older butler screens: the enquiry, complaint and inspection-question forms, the
 * pending and history menus and lists, ratings, order tracking, vacant-house maintenance and
 * move-out. setUp starts the servers and logs in through Host. signIn then stores the login reply
 * in the user_info preferences, seedBasicData fills the local project, building and dictionary
 * tables, and the server and ButlerDesk get a house, its owner and dictionary entries. Each test
 * seeds ButlerDesk, drives one screen until it requests another or finishes, and carries each
 * requested intent through Host.nextScreen into the next activity. It then checks what ButlerDesk
 * or OcrmPmsDesk recorded, using Host.until to wait for each load that completes later.
 */
package com.pelrolio.palmtop.activity.butler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerHistoryOrder;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.net.ApiRequest;
import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshListView;

import java.util.Arrays;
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
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ButlerDesk;
import standin.ChatServer;
import standin.Json;
import standin.OcrmPmsDesk;

/** The older butler screens, started as Android starts them from the manifest, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ButlerScreensTest {
    private BackendServer server;
    private ChatServer chat;
    /**
     * The application shared by signIn, call, seedBasicData and several tests; setUp assigns it
     * before any of them run.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        chat = new ChatServer(server).start();
        Host.login("13800000001", "123456");
        app = RuntimeEnvironment.getApplication();
        // Must run after app is assigned, because both the request and the preferences go through
        // app.
        signIn("13800000001", "123456");
        seedBasicData();
        server.addHouse("H1", "P1001", "B1", "1栋", "1-101");
        server.addOwner("H1", "陈静", "13912345678");
        // Gives ButlerDesk the ids D11 and D21 with the same texts as the local dictionary rows of
        // those ids.
        ButlerDesk.get().addDict("D11", "电话");
        ButlerDesk.get().addDict("D21", "物业费");
    }

    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    /** What the old login keeps after a successful login (as its login screen stores the reply). */
    private void signIn(String account, String password) throws Exception {
        JSONObject data = new JSONObject(call("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"" + account + "\",\"Password\":\"" + password + "\"}")).getJSONObject("Data");
        // Stores UserName, where the forms test stores NickName, together with the id and the Orgs
        // array as a JSON string under manage.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", data.getString("Id"))
                .putString("UserName", data.getString("Name")).putString("manage", data.getJSONArray("Orgs").toString())
                .commit();
    }

    private String call(String path, String body) throws Exception {
        String[] reply = new String[1];
        // The request runs on its own thread and is joined, and the one-element array carries the
        // reply out of the lambda. The reply is therefore set when it is returned.
        Thread t = new Thread(() -> reply[0] = new ApiRequest(path, body, app).execute());
        t.start();
        t.join();
        return reply[0];
    }

    /** The basic data the old app's data sync puts in its local database. */
    private void seedBasicData() {
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        // All four tables are cleared, so only the rows below are read. The house table is left
        // empty, while the server supplies house H1.
        for (String table : new String[]{"project", "building", "house", "data_dict"}) db.delete(table, null, null);
        db.insert("project", null, row("ProjectId", "P1001", "ProjectName", "滨江花园", "ManagementId", "ORG1"));
        db.insert("building", null, row("BuildingInfoId", "B1", "BuildingName", "1栋", "ProjectId", "P1001"));
        // The dictionary forms a tree through ID_Parent. D1 (Source) and D2 (InquiryType) are
        // roots with an empty parent, and D11 and D21 are their only children.
        db.insert("data_dict", null, row("ID", "D1", "Code", "Source", "Text", "来源", "ID_Parent", ""));
        db.insert("data_dict", null, row("ID", "D11", "Code", "01", "Text", "电话", "ID_Parent", "D1"));
        db.insert("data_dict", null, row("ID", "D2", "Code", "InquiryType", "Text", "问询类型", "ID_Parent", ""));
        db.insert("data_dict", null, row("ID", "D21", "Code", "01", "Text", "物业费", "ID_Parent", "D2"));
    }

    private static ContentValues row(String... kv) {
        ContentValues v = new ContentValues();
        // Reads the arguments as key and value pairs; an odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) v.put(kv[i], kv[i + 1]);
        return v;
    }

    /** The form once the first house, its owner and the executor picker have come in. */
    private ButlerCreateCustomerEnquiryActivity openEnquiryForm() {
        ButlerCreateCustomerEnquiryActivity form = Robolectric.buildActivity(ButlerCreateCustomerEnquiryActivity.class).setup().get();
        EditText owner = form.findViewById(R.id.ocrm_creat_work_type_a_ete);
        // Waits for both the owner's name and a dialog, since the executor picker opens as part of
        // loading. Returning earlier would let the test run ahead of either one.
        Host.until(() -> owner.getText().toString().equals("陈静") && ShadowAlertDialog.getLatestAlertDialog() != null);
        return form;
    }

    @Test
    public void enquiryIsCreatedForTheFirstHouseItsOwnerAndThePickedExecutor() {
        ButlerCreateCustomerEnquiryActivity form = openEnquiryForm();
        assertEquals("1-101", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_a_tvd)).getText().toString());
        AlertDialog executors = ShadowAlertDialog.getLatestAlertDialog();
        ListView people = executors.getWindow().findViewById(R.id.dialog_util_lv);
        // Row 0 is the executor who should then appear as the button text and be saved as U1001.
        people.performItemClick(null, 0, 0);
        assertEquals("张伟", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_a_btn_a)).getText().toString());

        ((EditText) form.findViewById(R.id.ocrm_creat_work_type_a_etb)).setText("物业费怎么交？");
        ((EditText) form.findViewById(R.id.ocrm_creat_work_type_a_etc)).setText("可在物业中心缴纳");
        form.findViewById(R.id.ocrm_creat_work_type_a_btn).performClick();
        Host.until(form::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = ButlerDesk.get().orders.get(0);
        assertEquals("H1", order.get("HouseId"));
        // The owner added for H1 is expected back with id H1-O1.
        assertEquals("H1-O1", order.get("OwnerId"));
        assertEquals("13912345678", order.get("Phone"));
        // No source is picked in this test, yet D11 is expected; it is the only Source entry in
        // the local dictionary.
        assertEquals("D11", order.get("Source"));
        assertEquals("U1001", order.get("ExecutorId"));
        assertEquals("可在物业中心缴纳", order.get("Answer"));
    }

    @Test
    public void historyMenuCountsEnquiriesAndTheListOpensOneToRead() throws Exception {
        // Creates an enquiry directly through the API, already answered, so the history menu has
        // exactly one enquiry to count.
        call("OCRM/ButlerOrder/CRM_CreateInquiryOrder", "{\"requestInfo\":{\"UserId\":\"U1001\",\"ProjectId\":\"P1001\","
                + "\"HouseId\":\"H1\",\"OwnerId\":\"O1\",\"OwnerName\":\"陈静\",\"Phone\":\"13912345678\",\"Content\":\"停车位怎么办理？\","
                + "\"Source\":\"D11\",\"InquiryType\":\"D21\",\"Answered\":true,\"Answer\":\"到物业中心登记\",\"ExecutorId\":\"\"}}");
        ButlerHistoryMenuListActivity menu = Robolectric.buildActivity(ButlerHistoryMenuListActivity.class).setup().get();
        ListView rows = menu.findViewById(R.id.util_refresh_listview_lv);
        // The size check keeps get(2) from running before the counts arrive. The wait ends once
        // entry 2 reads 1.
        Host.until(() -> "1".equals(menu.orderCounts.size() > 2 ? menu.orderCounts.get(2) : null));
        assertEquals("0", menu.orderCounts.get(0));

        rows.performItemClick(null, 3, 3); // row 0 of the list is the pull-down header
        Intent toList = Host.nextScreen();
        // Position 3 minus the header row is count entry 2, and that row opens the list for
        // orderType 6.
        assertEquals("6", toList.getStringExtra("orderType"));
        ButlerHistoryListActivity list = Robolectric.buildActivity(ButlerHistoryListActivity.class, toList).setup().get();
        ListView orders = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Host.until(() -> orders.getAdapter().getCount() == 1);

        orders.performItemClick(null, 0, 0);
        Intent toDetail = Host.nextScreen();
        assertEquals(ButlerHistoryCustomerEnquiryActivity.class.getName(), toDetail.getComponent().getClassName());
        ButlerHistoryCustomerEnquiryActivity detail = Robolectric.buildActivity(ButlerHistoryCustomerEnquiryActivity.class, toDetail).setup().get();
        TextView content = detail.findViewById(R.id.ocrm_pending_a_tvi);
        // The detail screen fetches the enquiry itself, and the content field filling in shows
        // that the fetch has arrived.
        Host.until(() -> content.getText().toString().equals("停车位怎么办理？"));
        assertEquals("滨江花园", ((TextView) detail.findViewById(R.id.ocrm_pending_a_tva)).getText().toString());
        assertEquals("1-101", ((TextView) detail.findViewById(R.id.ocrm_pending_a_tvd)).getText().toString());
        // Source D11 is shown by its dictionary text.
        assertEquals("电话", ((TextView) detail.findViewById(R.id.ocrm_pending_a_tvh)).getText().toString());
        EditText response = detail.findViewById(R.id.ocrm_pending_a_et);
        assertEquals("到物业中心登记", response.getText().toString());
        // The stored answer is shown but cannot be edited.
        assertFalse(response.isEnabled());
    }

    @Test
    public void enquiryFormChecksPhoneAndContentBeforeSending() {
        ButlerCreateCustomerEnquiryActivity form = openEnquiryForm();
        EditText phone = form.findViewById(R.id.ocrm_creat_work_type_a_eta);
        // Phone is checked before content: the five-digit number gets the phone toast even though
        // the content is empty as well.
        phone.setText("12345");
        form.findViewById(R.id.ocrm_creat_work_type_a_btn).performClick();
        assertEquals("电话号码不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        form.findViewById(R.id.ocrm_creat_work_type_a_btn).performClick();
        assertEquals("问询内容不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the form or creates an order.
        assertFalse(form.isFinishing());
        assertEquals(0, ButlerDesk.get().orders.size());
    }

    @Test
    public void pendingAcceptanceIsListedOpenedAndConfirmedToAnExecutor() {
        // Adds pending work of type 2 for U1001. PlanDate carries a time part that the form drops.
        Map<String, Object> work = ButlerDesk.get().addPending("2", "U1001", "ProjectId", "P1001", "ProjectName", "滨江花园",
                "BuildingName", "1栋", "HouseNum", "1-101", "HouseInfoId", "H1", "CustomerName", "陈静",
                "CustomerPhoneNumber", "13912345678", "DecorationApplicationId", "DA1", "DecorationApplicationName", "陈静的装修申报",
                "PlanDate", "2026-02-01 00:00:00", "DecorationName", "美家装饰");
        ButlerPendingWorkMenuListActivity menu = Robolectric.buildActivity(ButlerPendingWorkMenuListActivity.class).setup().get();
        // The size check avoids reading entry 1 before the counts arrive. Entry 1 must read 1 and
        // entry 0 must read 0.
        Host.until(() -> "1".equals(menu.menuCounts.size() > 1 ? menu.menuCounts.get(1) : null));
        assertEquals("0", menu.menuCounts.get(0));

        ((ListView) menu.findViewById(R.id.util_refresh_listview_lv)).performItemClick(null, 2, 2);
        // Position 2 minus the header row is count entry 1, and that row opens the list for
        // orderType 2.
        Intent toList = Host.nextScreen();
        assertEquals("2", toList.getStringExtra("orderType"));
        ButlerPendingWorkListActivity list = Robolectric.buildActivity(ButlerPendingWorkListActivity.class, toList).setup().get();
        ListView works = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Host.until(() -> works.getAdapter().getCount() == 1);

        works.performItemClick(null, 0, 0);
        Intent toDetail = Host.nextScreen();
        assertEquals(ButlerPendingDecorationAcceptanceActivity.class.getName(), toDetail.getComponent().getClassName());
        ButlerPendingDecorationAcceptanceActivity form = Robolectric.buildActivity(ButlerPendingDecorationAcceptanceActivity.class, toDetail).setup().get();
        TextView plan = form.findViewById(R.id.ocrm_creat_work_type_g_tvb);
        Host.until(() -> plan.getText().toString().equals("2026-02-01"));
        assertEquals("陈静的装修申报", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_g_tva)).getText().toString());
        // Fields copied from the pending work are disabled.
        assertFalse(((EditText) form.findViewById(R.id.ocrm_creat_work_type_g_etb)).isEnabled());

        // The register date stays empty until it is typed, so the first submit is refused.
        form.findViewById(R.id.ocrm_creat_work_type_g_btn).performClick();
        assertEquals("登记日期不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.ocrm_creat_work_type_g_tvd)).setText("2026-01-20");
        form.findViewById(R.id.ocrm_creat_work_type_g_btn).performClick();
        // Unlike the create acceptance form, this form opens the picker only after a submit that
        // passes validation.
        pickFromListDialog(0);
        Host.until(form::isFinishing);

        assertEquals("装修验收创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ButlerDesk.get().pending.size());
        Map<String, Object> done = ButlerDesk.get().orders.get(0);
        // The confirmed order keeps the pending ID and records the picked executor, the typed
        // register date and order type 2.
        assertEquals(work.get("ID"), done.get("ID"));
        assertEquals("U1001", done.get("ExecutorId"));
        assertEquals("2026-01-20", done.get("RegisterDate"));
        assertEquals("2", done.get("OrderType"));
    }

    @Test
    public void complaintIsCreatedForTheFirstHouseAndHandedToThePickedHandler() {
        ButlerCreateCustomerComplaintsActivity form = Robolectric.buildActivity(ButlerCreateCustomerComplaintsActivity.class).setup().get();
        EditText name = form.findViewById(R.id.ocrm_creat_work_type_b_ettvi);
        Host.until(() -> name.getText().toString().equals("陈静"));
        assertEquals("1-101", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_b_tvd)).getText().toString());
        // The source field shows D11's text although nothing was picked.
        assertEquals("电话", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_b_tvl)).getText().toString());

        // An empty title is refused before the handler picker opens.
        form.findViewById(R.id.ocrm_creat_work_type_b_btn).performClick();
        assertEquals("投诉主题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ocrm_creat_work_type_b_etb)).setText("电梯噪音");
        ((EditText) form.findViewById(R.id.ocrm_creat_work_type_b_etc)).setText("夜间电梯运行噪音很大");
        form.findViewById(R.id.ocrm_creat_work_type_b_btn).performClick();
        pickFromListDialog(0);
        Host.until(form::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = ButlerDesk.get().orders.get(0);
        // The complaint is saved with order type 4.
        assertEquals("4", order.get("OrderType"));
        assertEquals("电梯噪音", order.get("Title"));
        assertEquals("H1", order.get("HouseId"));
        assertEquals("H1-O1", order.get("CustomerId"));
        assertEquals("13912345678", order.get("Phone"));
        assertEquals("D11", order.get("Source"));
        assertEquals("U1001", order.get("ExecutorId"));
    }

    @Test
    public void butlersRatingsListOpensOneComment() {
        // The comment for U1002 must not appear, so the list waits for exactly one row, the
        // comment for U1001.
        ButlerDesk.get().addComment("U1002", "王芳", "3", "别人的评价", "滨江花园", "1栋", "1-102");
        ButlerDesk.get().addComment("U1001", "陈静", "4.5", "维修及时，态度很好", "滨江花园", "1栋", "1-101");
        ButlerThumbsListActivity list = Robolectric.buildActivity(ButlerThumbsListActivity.class).setup().get();
        ListView rows = list.listView.getRefreshableView();
        Host.until(() -> rows.getAdapter().getCount() == 1);

        rows.performItemClick(null, 0, 0);
        Intent toDetail = Host.nextScreen();
        ButlerThumbDetailActivity detail = Robolectric.buildActivity(ButlerThumbDetailActivity.class, toDetail).setup().get();
        TextView content = detail.findViewById(R.id.butler_thumb_detail_thumb_content);
        Host.until(() -> content.getText().toString().equals("维修及时，态度很好"));
        assertEquals("陈静", ((TextView) detail.findViewById(R.id.butler_thumb_detail_thumb_person)).getText().toString());
        // The rating is a float, so it is compared within a 0.01 tolerance.
        assertEquals(4.5f, ((android.widget.RatingBar) detail.findViewById(R.id.butler_thumb_detail_ratingBar)).getRating(), 0.01f);

        // Adds a second rating for U1001 before the profile opens. The expected 4.0 is the mean of
        // 4.5 and 3.5, and the thumbs count is 2; U1002's rating of 3 is not counted.
        ButlerDesk.get().addComment("U1001", "李强", "3.5", "还可以", "滨江花园", "1栋", "1-103");
        ButlerShowInfoActivity profile = Robolectric.buildActivity(ButlerShowInfoActivity.class).setup().get();
        TextView stars = profile.findViewById(R.id.butler_show_info_butler_star);
        Host.until(() -> stars.getText().toString().equals("4.0"));
        assertEquals("2", ((TextView) profile.findViewById(R.id.butler_show_info_butler_thumbs)).getText().toString());
    }

    @Test
    public void butlersRatingsListIsEnabledAgainAfterARefusedRefresh() {
        ButlerDesk.get().addComment("U1001", "陈静", "4.5", "维修及时，态度很好", "滨江花园", "1栋", "1-101");
        ButlerThumbsListActivity list = Robolectric.buildActivity(ButlerThumbsListActivity.class).setup().get();
        Host.until(() -> list.listView.getRefreshableView().getAdapter().getCount() == 1);

        // With the stored UserId switched to U9999, the refresh below is the refused one. The list
        // must stop refreshing and stay enabled.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", "U9999").commit();
        list.listView.setRefreshing();
        Host.until(() -> !list.listView.isRefreshing());
        assertTrue(list.listView.isEnabled());
    }

    /** Waits for the people-picker dialog (dialog_util_listview) and picks its row `index`. */
    private static void pickFromListDialog(int index) {
        // Waits for the latest dialog to be showing and to contain dialog_util_lv, then clicks row
        // index as both the position and the id.
        Host.until(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && d.getWindow().findViewById(R.id.dialog_util_lv) != null;
        });
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_util_lv)).performItemClick(null, index, index);
    }

    /** Picks row `index` of the pick-one dialog a SpinnerTextView opens. */
    private static void pick(android.view.View spinner, int index) {
        // The click opens the pick-one dialog, and clickOnItem acts on the latest dialog, so no
        // other dialog may open in between.
        spinner.performClick();
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    @Test
    public void inspectionQuestionIsFiledUnderThePickedSystemAndObject() {
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        // Adds FaultKind and QuestionProcess roots with one child each, D31 and D41, so index 0 in
        // their pickers selects those children.
        db.insert("data_dict", null, row("ID", "D3", "Code", "FaultKind", "Text", "故障类型", "ID_Parent", ""));
        db.insert("data_dict", null, row("ID", "D31", "Code", "01", "Text", "漏水", "ID_Parent", "D3"));
        db.insert("data_dict", null, row("ID", "D4", "Code", "QuestionProcess", "Text", "问题阶段", "ID_Parent", ""));
        db.insert("data_dict", null, row("ID", "D41", "Code", "01", "Text", "交付前", "ID_Parent", "D4"));
        ButlerDesk desk = ButlerDesk.get();
        // Sets up two system nodes without children. T11 is the second node and the one the object
        // and fault rows below belong to.
        desk.objectTree = java.util.List.of(standin.Json.map("id", "T10", "text", "电梯系统", "children", java.util.List.of()),
                standin.Json.map("id", "T11", "text", "给排水系统", "children", java.util.List.of()));
        // Both rows start with T11, which ties object OB1 and fault F1 (of kind D31) to the second
        // tree node.
        desk.objects.add(new String[]{"T11", "OB1", "3栋水泵房", "B3"});
        desk.faults.add(new String[]{"T11", "D31", "F1", "管道渗漏"});

        android.app.Activity form = Robolectric.buildActivity(com.pelrolio.palmtop.activity.v2.PmsCreatQuestionActivity.class).setup().get();
        // Nothing has been picked yet, and the department system is the first field refused.
        form.findViewById(R.id.pms_creat_work_btn).performClick();
        assertEquals("部门系统不能为空", ShadowToast.getTextOfLatestToast());

        TextView system = form.findViewById(R.id.pms_creat_work_sys);
        // The click is retried until it has started the tree screen. The peek leaves that started
        // intent for Host.nextScreen to take.
        Host.until(() -> { system.performClick(); return org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null; });
        Intent toTree = Host.nextScreen();
        android.app.Activity tree = Robolectric.buildActivity(com.pelrolio.palmtop.activity.v2.PmsCreateQuestionGetObjectTypeTreeActivity.class, toTree).setup().get();
        ((ListView) tree.findViewById(R.id.object_list)).performItemClick(null, 1, 1);
        // Position 1 picks the second node, T11, and the tree screen finishes with it as its
        // result.
        assertTrue(tree.isFinishing());
        // Hands the tree's result intent to the form, together with the request intent and
        // RESULT_OK, after passing it through Host.delivered.
        org.robolectric.Shadows.shadowOf(form).receiveResult(toTree, android.app.Activity.RESULT_OK,
                Host.delivered(org.robolectric.Shadows.shadowOf(tree).getResultIntent()));
        // The form shows the picked node's text.
        assertEquals("给排水系统", system.getText().toString());

        // Index 0 is D31, the only FaultKind entry.
        pick(form.findViewById(R.id.pms_creat_work_kind), 0);
        TextView phenomenon = form.findViewById(R.id.pms_creat_work_type);
        // The phenomenon list loads behind a ProgressDialog, so the click is retried until the
        // latest dialog is a showing list and not that progress dialog.
        Host.until(() -> {
            phenomenon.performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d.isShowing() && !(d instanceof android.app.ProgressDialog);
        });
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Index 0 is D41, the only QuestionProcess entry. The first inspector row is expected to
        // be saved as U1001.
        pick(form.findViewById(R.id.pms_creat_work_question_process), 0);
        pick(form.findViewById(R.id.pms_creat_work_man), 0);
        // Tapping the object field runs a search, and one result is expected: OB1 under T11.
        form.findViewById(R.id.pms_creat_work_tvf).performClick();
        ListView found = form.findViewById(R.id.pms_creat_work_lv);
        Host.until(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        assertEquals("3栋水泵房", ((TextView) form.findViewById(R.id.pms_creat_work_tvf)).getText().toString());
        ((EditText) form.findViewById(R.id.pms_creat_work_etb)).setText("水泵房管道接口渗水");
        form.findViewById(R.id.pms_creat_work_btn).performClick();
        Host.until(form::isFinishing);

        assertEquals("新建查验记录成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> q = desk.questions.get(0);
        assertEquals("T11", q.get("TreeId"));
        assertEquals("OB1", q.get("RelatedObjectId"));
        assertEquals("F1", q.get("FaultPhenomenon"));
        assertEquals("D41", q.get("QuestionProcess"));
        assertEquals("U1001", q.get("InspectorId"));
    }

    @Test
    public void savingAQuestionDraftClosesTheFormEachTime() {
        // Both rounds open the form with the same cache_data_key, and each save must finish its
        // form, including the second one for that key.
        Intent draft = new Intent(app, com.pelrolio.palmtop.activity.v2.PmsCreatQuestionActivity.class).putExtra("cache_data_key", "20260101080000");
        for (String text : new String[]{"水泵房渗水", "水泵房渗水，待复查"}) {
            android.app.Activity form = Robolectric.buildActivity(com.pelrolio.palmtop.activity.v2.PmsCreatQuestionActivity.class, draft).setup().get();
            ((EditText) form.findViewById(R.id.pms_creat_work_etb)).setText(text);
            form.findViewById(R.id.pms_cache_work_btn).performClick();
            assertTrue(form.isFinishing());
        }
    }

    @Test
    public void trackedOrdersAreSearchedAndOneOpensItsTrackingPage() {
        // Adds two tracked orders for U1001 with different customer names, so searching one of the
        // names should narrow the list to a single row.
        ButlerDesk desk = ButlerDesk.get();
        desk.addTrackedOrder("U1001", "OrderNum", "DD0001", "CustomerName", "陈静", "ProductName", "桶装水", "HouseNum", "1-101",
                "OrderStatus", "配送中", "LinkAddress", "http://api.property-service.example/track/DD0001");
        desk.addTrackedOrder("U1001", "OrderNum", "DD0002", "CustomerName", "王芳", "ProductName", "家政保洁", "HouseNum", "1-102",
                "OrderStatus", "已完成", "LinkAddress", "http://api.property-service.example/track/DD0002");
        ButlerOrderTrackingListActivity list = Robolectric.buildActivity(ButlerOrderTrackingListActivity.class).setup().get();
        ListView rows = list.listView.getRefreshableView();
        Host.until(() -> rows.getAdapter().getCount() == 2);

        ((EditText) list.findViewById(R.id.butler_cover_area_list_search_text)).setText("陈静");
        // The search runs when the button is clicked, not while the text is typed.
        list.findViewById(R.id.butler_cover_area_list_search).performClick();
        Host.until(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        Intent toPage = Host.nextScreen();
        // The tapped row's LinkAddress is passed as an extra, and the detail's WebView is expected
        // to load that address.
        assertEquals("http://api.property-service.example/track/DD0001", toPage.getStringExtra("LinkAddress"));
        ButlerOrderTrackingDetailActivity page = Robolectric.buildActivity(ButlerOrderTrackingDetailActivity.class, toPage).setup().get();
        assertEquals("http://api.property-service.example/track/DD0001",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.butler_order_tracking_detail_webview)).getLastLoadedUrl());
    }

    @Test
    public void vacantHouseMaintenanceIsRecordedAgainstTheScannedPlan() {
        Map<String, Object> plan = ButlerDesk.get().addVacantPlan("QR-H1", "MaintenanceProjectName", "滨江花园", "HouseFullName", "1栋1-101",
                "MaintenanceUser", "张伟", "MaintenanceDate", "2026-01-01", "MaintenanceContent", "开窗通风，检查水电");
        // The plan is found through the qrCode extra, carrying the same code the plan was added
        // under.
        Intent scanned = new Intent(app, com.pelrolio.palmtop.activity.vacanthousing.VacantHousing.class).putExtra("qrCode", "QR-H1");
        org.robolectric.android.controller.ActivityController<com.pelrolio.palmtop.activity.vacanthousing.VacantHousing> screen =
                Robolectric.buildActivity(com.pelrolio.palmtop.activity.vacanthousing.VacantHousing.class, scanned).setup();
        android.app.Activity form = screen.get();
        TextView house = form.findViewById(R.id.ocrm_vacant_housing_text_b);
        Host.until(() -> house.getText().toString().equals("1栋1-101"));
        assertEquals("开窗通风，检查水电", ((EditText) form.findViewById(R.id.ocrm_vacant_housing_etext_e_1)).getText().toString());
        // the content is edited, a photo taken, and the screen shown again: the edit stays
        ((EditText) form.findViewById(R.id.ocrm_vacant_housing_etext_e_1)).setText("开窗通风，更换灯泡");
        // Runs pause through resume on the same controller, so the form instance and its edit are
        // kept. The wait lets the latest dialog close before the next step.
        screen.pause().stop().restart().start().resume();
        Host.until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        form.findViewById(R.id.ocrm_vacant_housing_btn_ok).performClick();
        // The result field is still empty, so the first confirm is refused.
        assertEquals("维护结果不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ocrm_vacant_housing_etext_e_2)).setText("水电正常，无渗漏");
        form.findViewById(R.id.ocrm_vacant_housing_btn_ok).performClick();
        Host.until(form::isFinishing);

        // Reads the first entry of the Records list held by the plan map that addVacantPlan
        // returned, so it sees what the screen saved.
        @SuppressWarnings("unchecked") Map<String, Object> record = (Map<String, Object>) ((java.util.List<Object>) plan.get("Records")).get(0);
        assertEquals("水电正常，无渗漏", record.get("MaintenanceResult"));
        // The saved content is the edit made before the lifecycle cycle, not the plan's original
        // text.
        assertEquals("开窗通风，更换灯泡", record.get("MaintenanceContent"));
        assertEquals("U1001", record.get("UserId"));
    }

    @Test
    public void repairHistoryShowsTheFinishedWorkItsPhotoAndProcessLog() {
        // Adds only the D31 row, enough for the detail to show the repair type's text. Its parent
        // D3 has no row in this test.
        new DbHelper(app).getWritableDatabase().insert("data_dict", null, row("ID", "D31", "Code", "01", "Text", "水电维修", "ID_Parent", "D3"));
        Map<String, Object> repair = ButlerDesk.get().addOrder("5", "U1001", "ProjectName", "滨江花园", "ProjectId", "P1001",
                "BuildingName", "1栋", "HouseNum", "1-101", "CustomerName", "陈静", "CustomerPhoneNumber", "13912345678",
                "RepairType", "D31", "Source", "D11", "ReceptorName", "张伟", "ReceptorTime", "2026-01-03 09:00:00",
                "StatusText", "已完成", "Title", "厨房漏水", "Content", "水管接口漏水",
                "ReceiverArr", Arrays.asList(Json.map("Sender", "李娜", "Solution", "更换接口", "DeadTime", "2026-01-03 18:00:00")),
                "ProcessObj", Arrays.asList(Json.map("ProcessId", "PR1", "CompleteTime", "2026-01-03 15:30:00", "Status", "2",
                        "StatusText", "已完成", "PayType", "1", "PayTypeText", "现金", "PayDate", "2026-01-03", "Handler", "张伟",
                        "ExeContent", "更换了水管接口", "Exception", "", "Receipt", "SJ001", "ProcessContent", "已更换水管接口")));
        // Adds one image under this order's ID, so the image count is expected to end with (1).
        OcrmPmsDesk.get().addImage((String) repair.get("ID"), "张伟", "leak.jpg");
        ButlerHistoryListActivity list = Robolectric.buildActivity(ButlerHistoryListActivity.class,
                new Intent(app, ButlerHistoryListActivity.class).putExtra("orderType", "5")).setup().get();
        ListView orders = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Host.until(() -> orders.getAdapter().getCount() == 1);

        orders.performItemClick(null, 0, 0);
        Intent toDetail = Host.nextScreen();
        assertEquals(ButlerHistoryCustomerRepairActivity.class.getName(), toDetail.getComponent().getClassName());
        ButlerHistoryCustomerRepairActivity detail = Robolectric.buildActivity(ButlerHistoryCustomerRepairActivity.class, toDetail).setup().get();
        TextView imageCount = detail.findViewById(R.id.ocrm_pending_c_image_count);
        EditText exeContent = detail.findViewById(R.id.ocrm_pending_c_c_eta);
        // The execution content and the image count load separately, so the wait covers both.
        Host.until(() -> exeContent.getText().toString().equals("更换了水管接口") && imageCount.getText().toString().endsWith("(1)"));
        assertEquals("水电维修", ((TextView) detail.findViewById(R.id.ocrm_pending_c_tvg)).getText().toString());
        assertEquals("电话", ((TextView) detail.findViewById(R.id.ocrm_pending_c_tvh)).getText().toString());
        // Shows the Sender of the single ReceiverArr entry.
        assertEquals("李娜", ((TextView) detail.findViewById(R.id.ocrm_pending_c_tvr)).getText().toString());
        // Shows the process entry's CompleteTime in full, time included.
        assertEquals("2026-01-03 15:30:00", ((TextView) detail.findViewById(R.id.ocrm_pending_c_c_tvb)).getText().toString());
        assertFalse(exeContent.isEnabled());

        // The image count opens the image screen, and the process button opens the log, which
        // lists the single ProcessObj entry.
        imageCount.performClick();
        Intent toImages = Host.nextScreen();
        assertEquals(ButlerHistoryImageActivity.class.getName(), toImages.getComponent().getClassName());
        detail.findViewById(R.id.ocrm_pending_e_btn).performClick();
        Intent toLog = Host.nextScreen();
        ButlerProcessLogActivity log = Robolectric.buildActivity(ButlerProcessLogActivity.class, toLog).setup().get();
        assertEquals(1, ((ListView) log.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void moveOutHistoryShowsTheConfirmedRegistrationReadOnly() {
        // Adds a move-out with Status 1, which the detail is expected to show as the confirmed
        // label, with its fields disabled.
        ButlerDesk.get().addOrder("8", "U1001", "ProjectName", "滨江花园", "BuildingName", "1栋", "HouseNum", "1-101",
                "CustomerName", "陈静", "MoveOwner", "陈静", "OwnerContact", "13912345678", "OwnerID", "310101199001011234",
                "MoveTime", "2026-01-05 10:00", "CarNumber", "沪A12345", "FeeMemo", "已结清物业费", "GoodsList", "沙发一套、冰箱一台",
                "Status", "1", "RegistTime", "2026-01-04 16:00");
        ButlerHistoryListActivity list = Robolectric.buildActivity(ButlerHistoryListActivity.class,
                new Intent(app, ButlerHistoryListActivity.class).putExtra("orderType", "8")).setup().get();
        ListView orders = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Host.until(() -> orders.getAdapter().getCount() == 1);
        orders.performItemClick(null, 0, 0);
        Intent toDetail = Host.nextScreen();
        assertEquals(ButlerHistoryMoveOutActivity.class.getName(), toDetail.getComponent().getClassName());
        ButlerHistoryMoveOutActivity detail = Robolectric.buildActivity(ButlerHistoryMoveOutActivity.class, toDetail).setup().get();
        TextView status = detail.findViewById(R.id.butler_move_out_status);
        Host.until(() -> status.getText().toString().equals("已确认"));
        EditText goods = detail.findViewById(R.id.ocrm_creat_work_type_a_etb);
        assertEquals("沙发一套、冰箱一台", goods.getText().toString());
        assertFalse(goods.isEnabled());
        assertEquals("沪A12345", ((EditText) detail.findViewById(R.id.ocrm_creat_work_type_a_tvh)).getText().toString());
        assertEquals("2026-01-04 16:00", ((TextView) detail.findViewById(R.id.butler_move_out_register_time)).getText().toString());
    }

    @Test
    public void decorationAcceptanceHistoryShowsTheCheckAndItsApprovals() {
        // Status D21 is expected to show as the local dictionary text of D21. The single
        // CheckApprovals entry becomes the only row of the approvals list.
        Map<String, Object> check = ButlerDesk.get().addOrder("2", "U1001", "Name", "陈静", "Contact", "13912345678",
                "PlanDate", "2026-02-01", "Predate", "2026-03-01", "DecorationName", "美家装饰", "RegTime", "2026-03-02 09:00:00",
                "Status", "D21", "RegisterName", "张伟", "DecorationApplicationName", "1-101装修申请", "Refund", "2000",
                "OtherText", "", "Situation1Text", "墙体无改动", "Situation2Text", "", "Situation3Text", "", "Situation4Text", "",
                "Situation5Text", "", "Situation6Text", "", "IsRecFeedback", "", "IsRecPass", "", "IsRecPatrol", "", "IsPledgeRefund", "",
                "CheckApprovals", Arrays.asList(Json.map("AppTime", "2026-03-03", "ApproverName", "李娜", "Opinion", "同意退还")));
        // The detail gets a ButlerHistoryOrder holding only the ID, so the name, status and
        // approvals it shows have to come from the server.
        ButlerHistoryOrder row = new ButlerHistoryOrder();
        row.setId((String) check.get("ID"));
        ButlerHistoryDecorationAcceptanceActivity detail = Robolectric.buildActivity(ButlerHistoryDecorationAcceptanceActivity.class,
                new Intent(app, ButlerHistoryDecorationAcceptanceActivity.class).putExtra("butlerHistoryOrder", row)).setup().get();
        TextView name = detail.findViewById(R.id.ocrm_pending_g_tvb);
        Host.until(() -> name.getText().toString().equals("陈静"));
        assertEquals("物业费", ((TextView) detail.findViewById(R.id.ocrm_pending_g_tvstatus)).getText().toString());
        assertEquals(1, ((ListView) detail.findViewById(R.id.ocrm_pending_g_lv)).getAdapter().getCount());
    }

    @Test
    public void pendingMenuCountsMoveOutOnTheRowThatListsMoveOuts() {
        // Adds a single pending move-out, of type 8, and no other pending work.
        ButlerDesk.get().addPending("8", "U1001", "CustomerName", "陈静");
        ButlerPendingWorkMenuListActivity menu = Robolectric.buildActivity(ButlerPendingWorkMenuListActivity.class).setup().get();
        // Waits until at least five count entries exist, so that get(4) below can be read.
        Host.until(() -> menu.menuCounts.size() > 4);
        ((ListView) menu.findViewById(R.id.util_refresh_listview_lv)).performItemClick(null, 4, 4);
        // Position 4 minus the header row is count entry 3. That row opens orderType 8 and shows
        // the move-out count of 1, while entry 4 shows 0.
        assertEquals("8", Host.nextScreen().getStringExtra("orderType"));
        assertEquals("1", menu.menuCounts.get(3));
        assertEquals("0", menu.menuCounts.get(4));
    }

    @Test
    public void pendingMoveOutIsConfirmedWithTheButlersChanges() {
        // CarNumber is empty in the pending work, and the butler fills it in on the form.
        Map<String, Object> work = ButlerDesk.get().addPending("8", "U1001", "ProjectId", "P1001", "ProjectName", "滨江花园",
                "BuildingId", "B1", "BuildingName", "1栋", "HouseInfoId", "H1", "HouseNum", "1-101", "CustomerName", "陈静",
                "MoveOwner", "陈静", "OwnerContact", "13912345678", "OwnerID", "310101199001011234", "MoveTime", "2026-01-05 10:00",
                "CarNumber", "", "FeeMemo", "已结清物业费", "GoodsList", "沙发一套");
        ButlerPendingWorkListActivity list = Robolectric.buildActivity(ButlerPendingWorkListActivity.class,
                new Intent(app, ButlerPendingWorkListActivity.class).putExtra("orderType", "8")).setup().get();
        ListView works = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Host.until(() -> works.getAdapter().getCount() == 1);
        works.performItemClick(null, 0, 0);
        Intent toForm = Host.nextScreen();
        assertEquals(ButlerPendingMoveOutActivity.class.getName(), toForm.getComponent().getClassName());
        ButlerPendingMoveOutActivity form = Robolectric.buildActivity(ButlerPendingMoveOutActivity.class, toForm).setup().get();
        EditText goods = form.findViewById(R.id.ocrm_creat_work_type_a_etb);
        // The goods list showing the stored text is the sign that the pending work has loaded.
        Host.until(() -> goods.getText().toString().equals("沙发一套"));
        assertEquals("滨江花园", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_a_tva)).getText().toString());
        // The project field, copied from the registration, is disabled.
        assertFalse(form.findViewById(R.id.ocrm_creat_work_type_a_tva).isEnabled());

        ((EditText) form.findViewById(R.id.ocrm_creat_work_type_a_tvh)).setText("沪A12345");
        goods.setText("沙发一套、冰箱一台");
        form.findViewById(R.id.ocrm_creat_work_type_a_btn).performClick();
        Host.until(form::isFinishing);
        assertTrue(ButlerDesk.get().pending.isEmpty());
        // Reads the last entry of orders. It keeps the pending ID, carries the butler's car number
        // and goods, and has Status 1.
        Map<String, Object> done = ButlerDesk.get().orders.get(ButlerDesk.get().orders.size() - 1);
        assertEquals(work.get("ID"), done.get("ID"));
        assertEquals("沪A12345", done.get("CarNumber"));
        assertEquals("沙发一套、冰箱一台", done.get("GoodsList"));
        assertEquals("1", done.get("Status"));
    }

}
