/*
 * Drives the butler's decoration forms (fire work, acceptance, declaration), the
 * pending-declaration list and the note list as Android activities. Each test checks what ends up
 * in the ButlerFormDesk, OcrmPmsDesk and ButlerDesk records. Every test relies on setUp: the
 * servers start and the user logs in twice, through Host and through a direct User/Login call
 * whose reply fills the user_info preferences. The local database then gets one project and one
 * building, and the server gets one house, its owner and one decoration application. Each form
 * loads that data, takes typed input, validates it and finishes once the submission goes through.
 */
package com.pelrolio.palmtop.activity.butler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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
import com.pelrolio.palmtop.activity.butler.model.ButlerNote;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.net.ApiRequest;
import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshListView;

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
import standin.ButlerFormDesk;
import standin.ChatServer;
import standin.Json;
import standin.OcrmPmsDesk;

/** The butler's fire-work and acceptance forms and note list, started as Android starts them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ButlerFormsTest {
    private BackendServer server;
    private ChatServer chat;
    /**
     * Holds the id of the decoration application added in setUp; the fire and acceptance records
     * are expected to point back to it.
     */
    private String applicationId;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        chat = new ChatServer(server).start();
        Host.login("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // The one-element array lets the lambda hand the reply out, because a local captured by a
        // lambda must be effectively final. join() makes the written reply visible before it is
        // parsed.
        String[] reply = new String[1];
        Thread login = new Thread(() -> reply[0] = new ApiRequest("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"13800000001\",\"Password\":\"123456\"}", app).execute());
        login.start();
        login.join();
        JSONObject user = new JSONObject(reply[0]).getJSONObject("Data");
        // Stores the user's id, name and organisations array (as a JSON string under manage) for
        // the screens to read. commit() writes them synchronously, before any form is built.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", user.getString("Id"))
                .putString("NickName", user.getString("Name"))
                .putString("manage", user.getJSONArray("Orgs").toString()).commit();
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        // Both tables are cleared before inserting, so this project and this building are the only
        // rows the forms can pick first.
        db.delete("building", null, null);
        db.delete("project", null, null);
        ContentValues project = new ContentValues();
        project.put("ProjectId", "P1001");
        project.put("ProjectName", "滨江花园");
        project.put("ManagementId", "ORG1");
        db.insert("project", null, project);
        ContentValues building = new ContentValues();
        building.put("BuildingInfoId", "B1");
        building.put("BuildingName", "1栋");
        building.put("ProjectId", "P1001");
        db.insert("building", null, building);
        // The house uses the same project and building ids as the local rows, so a form that picks
        // those rows can then find house H1 and its owner.
        server.addHouse("H1", "P1001", "B1", "1栋", "1-101");
        server.addOwner("H1", "陈静", "13912345678");
        applicationId = OcrmPmsDesk.get().addApplication("P1001", "陈静的装修", "H1", "陈静", "13912345678");
    }

    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    private static void pickFromListDialog(int index) {
        // Waits until the latest dialog is showing and contains the dialog_util_lv list, because
        // the picker appears only after its people have loaded. It then clicks row index, passing
        // the index as both the position and the id.
        Host.until(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && d.getWindow().findViewById(R.id.dialog_util_lv) != null;
        });
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_util_lv)).performItemClick(null, index, index);
    }

    private static void fill(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The fire-work form once the first project, building, house and that house's decoration have come in. */
    private ButlerCreateFireReportingActivity openFireForm() {
        ButlerCreateFireReportingActivity form = Robolectric.buildActivity(ButlerCreateFireReportingActivity.class).setup().get();
        EditText applicant = form.findViewById(R.id.ocrm_creat_work_type_i_tvc);
        // Typing starts only after the applicant field shows the house owner's name, the point at
        // which this helper treats the loads as done.
        Host.until(() -> applicant.getText().toString().equals("陈静"));
        fill(form, R.id.ocrm_creat_work_type_i_tvd, "2026-01-10");
        fill(form, R.id.ocrm_creat_work_type_i_etb, "安达焊接队");
        fill(form, R.id.ocrm_creat_work_type_i_etc, "王工");
        fill(form, R.id.ocrm_creat_work_type_i_etd, "13700001111");
        fill(form, R.id.ocrm_creat_work_type_i_ete, "1-101厨房");
        fill(form, R.id.ocrm_creat_work_type_i_tve, "2026-01-12");
        fill(form, R.id.ocrm_creat_work_type_i_tvf, "2026-01-13");
        fill(form, R.id.ocrm_creat_work_type_i_etf, "李工");
        fill(form, R.id.ocrm_creat_work_type_i_etg, "13700002222");
        fill(form, R.id.ocrm_creat_work_type_i_eth, "燃气管道焊接");
        fill(form, R.id.ocrm_creat_work_type_i_eti, "配备灭火器，专人看护");
        return form;
    }

    @Test
    public void fireApplicationChecksTheSitePhoneThenGoesForTheHousesDecorationToThePickedExecutor() {
        ButlerCreateFireReportingActivity form = openFireForm();
        assertEquals("滨江花园", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_i_tv)).getText().toString());
        assertEquals("1-101", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_i_fcxx)).getText().toString());
        assertEquals("陈静的装修", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_i_tva)).getText().toString());

        // A five-digit site-manager phone must be refused with a toast before any executor picker
        // is built, so executorDialog stays null.
        fill(form, R.id.ocrm_creat_work_type_i_etg, "12345");
        form.findViewById(R.id.ocrm_creat_work_type_i_btn).performClick();
        assertEquals("现场负责人电话不正确", ShadowToast.getTextOfLatestToast());
        assertNull(form.executorDialog);
        fill(form, R.id.ocrm_creat_work_type_i_etg, "13700002222");
        form.findViewById(R.id.ocrm_creat_work_type_i_btn).performClick();
        // Once the phone is valid, submitting opens the people picker, and row 0 is expected to be
        // executor U1001.
        pickFromListDialog(0);
        Host.until(form::isFinishing);

        assertEquals("动火申报创建成功", ShadowToast.getTextOfLatestToast());
        // fires.get(0) is the single fire record this test creates.
        Map<String, Object> fire = OcrmPmsDesk.get().fires.get(0);
        assertEquals("P1001", fire.get("ProjectId"));
        assertEquals("H1", fire.get("HouseId"));
        assertEquals(applicationId, fire.get("DecorationApplicationId"));
        assertEquals("安达焊接队", fire.get("FireName"));
        assertEquals("U1001", fire.get("ExecutorId"));
        // Contact is expected to hold the house owner's phone, not the site manager's phone typed
        // into the form.
        assertEquals("13912345678", fire.get("Contact"));
    }

    @Test
    public void acceptanceIsRegisteredForTheProjectsFirstDecorationWithTheExecutorPickedOnOpening() {
        ButlerCreateDecorationAcceptanceActivity form = Robolectric.buildActivity(ButlerCreateDecorationAcceptanceActivity.class).setup().get();
        // This form opens the people picker as soon as it starts, so row 0 is picked before the
        // decoration text is waited for.
        pickFromListDialog(0);
        TextView decoration = form.findViewById(R.id.ocrm_creat_work_type_g_tva);
        Host.until(() -> decoration.getText().toString().equals("陈静的装修"));
        assertEquals("陈静", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_g_tvf)).getText().toString());

        fill(form, R.id.ocrm_creat_work_type_g_tvb, "2026-02-01");
        fill(form, R.id.ocrm_creat_work_type_g_etc, "美家装饰");
        form.findViewById(R.id.ocrm_creat_work_type_g_btn).performClick();
        // The plan date and company are filled but the register date (tvd) is still empty, so
        // submitting must stop with the register-date toast.
        assertEquals("登记日期不能为空", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.ocrm_creat_work_type_g_tvd, "2026-01-20");
        form.findViewById(R.id.ocrm_creat_work_type_g_btn).performClick();
        // With the register date filled, the second submit needs no further pick, because the
        // executor was chosen on opening.
        Host.until(form::isFinishing);

        assertEquals("装修验收创建成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> acceptance = OcrmPmsDesk.get().acceptances.get(0);
        assertEquals(applicationId, acceptance.get("DecorationApplicationId"));
        assertEquals("H1", acceptance.get("HouseId"));
        assertEquals("2026-02-01", acceptance.get("PlanDate"));
        assertEquals("美家装饰", acceptance.get("DecorationName"));
        assertEquals("U1001", acceptance.get("ExecutorId"));
    }

    @Test
    public void newDeclarationForTheFirstHouseAndItsOwnerIsHandedToThePickedExecutor() {
        ButlerCreateDecorationDeclarationActivity form = Robolectric.buildActivity(ButlerCreateDecorationDeclarationActivity.class).setup().get();
        EditText applicant = form.findViewById(R.id.ocrm_creat_work_type_e_tveta);
        Host.until(() -> applicant.getText().toString().equals("陈静"));
        assertEquals("1-101", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_e_tvbc)).getText().toString());
        fill(form, R.id.ocrm_creat_work_type_e_etf, "厨房改造");
        fill(form, R.id.ocrm_creat_work_type_e_tve, "2026-02-01");
        fill(form, R.id.ocrm_creat_work_type_e_tvf, "2026-02-20");
        fill(form, R.id.ocrm_creat_work_type_e_etj, "更换橱柜和台面");
        fill(form, R.id.ocrm_creat_work_type_e_etn, "3");

        // btn_a submits the form, and the picker that follows takes the executor; picking row 0
        // sends the declaration.
        form.findViewById(R.id.ocrm_creat_work_type_e_btn_a).performClick();
        pickFromListDialog(0);
        Host.until(form::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> declaration = ButlerFormDesk.get().declarations.get(0);
        assertEquals("P1001", declaration.get("ProjectId"));
        assertEquals("H1", declaration.get("HouseInfoId"));
        assertEquals("H1-O1", declaration.get("CustomerId"));
        assertEquals("U1001", declaration.get("ExecutorId"));
        // setUp added one application, so a count of two shows the declaration also registered a
        // new decoration application.
        assertEquals(2, OcrmPmsDesk.get().applications.size());
    }

    @Test
    public void reopenedDeclarationIsSentAgainWithItsStoredDecorationType() {
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Each entry holds an ID, a Code and a parent ID. DT is the root, with DT1 and DT2 as its
        // children, and Level is the loop index, from 0 to 2.
        String[][] dict = {{"DT", "DecorationTypes", ""}, {"DT1", "01", "DT"}, {"DT2", "02", "DT"}};
        for (int i = 0; i < dict.length; i++) {
            ContentValues row = new ContentValues();
            row.put("ID", dict[i][0]);
            row.put("Code", dict[i][1]);
            row.put("ID_Parent", dict[i][2]);
            row.put("Level", "" + i);
            db.insert("data_dict", null, row);
        }
        // Seeds a stored declaration D1 with Type DT2. The detail extra below names D1, so the
        // reopened form loads these values.
        ButlerFormDesk.get().declarations.add(Json.map("Id", "D1", "ProjectName", "滨江花园", "BuildingName", "1栋", "HouseInfoId", "H1",
                "HouseNum", "1-101", "CustomerName", "陈静", "CustomerId", "H1-O1", "CustomerPhoneNumber", "13912345678", "Type", "DT2",
                "DecProjectName", "厨房改造", "BeginDate", "2026-02-01", "EndDate", "2026-02-20", "PatrolCount", "3", "Content", "更换橱柜和台面"));
        String detail = "{\"OrderType\":\"1\",\"Id\":\"D1\",\"WorkId\":\"W1\",\"FlowId\":\"F1\",\"NodeId\":\"N1\",\"FId\":\"1\"}";
        ButlerCreateDecorationDeclarationActivity form = Robolectric.buildActivity(ButlerCreateDecorationDeclarationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ButlerCreateDecorationDeclarationActivity.class).putExtra("detail", detail)).setup().get();
        EditText content = form.findViewById(R.id.ocrm_creat_work_type_e_etj);
        // The content field showing D1's stored text is the sign that the reopened form has
        // finished loading.
        Host.until(() -> content.getText().toString().equals("更换橱柜和台面"));

        form.findViewById(R.id.ocrm_creat_work_type_e_btn_a).performClick();
        pickFromListDialog(0);
        Host.until(form::isFinishing);
        // Index 0 is the seeded D1 and index 1 is the declaration sent again, which must still
        // carry DT2.
        assertEquals("DT2", ButlerFormDesk.get().declarations.get(1).get("Type"));
    }

    @Test
    public void pendingDeclarationIsOpenedFromTheListAndConfirmedToTheExecutorPickedOnLoading() {
        // addPending returns the stored work map, whose ID is later matched against the confirmed
        // order. The list below asks for orderType 1, the same type as the first argument here.
        Map<String, Object> work = ButlerDesk.get().addPending("1", "U1001", "ProjectName", "滨江花园", "BuildingName", "1栋",
                "HouseInfoId", "H1", "HouseNum", "1-101", "CustomerName", "陈静", "CustomerId", "O1", "CustomerPhoneNumber", "13912345678",
                "DecProjectName", "厨房改造", "ApplyDate", "2026-01-15 00:00:00", "BeginDate", "2026-02-01", "EndDate", "2026-02-20",
                "Content", "更换橱柜和台面", "Management", "ORG1");
        ButlerPendingWorkListActivity list = Robolectric.buildActivity(ButlerPendingWorkListActivity.class,
                new android.content.Intent().putExtra("orderType", "1")).setup().get();
        ListView works = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The list fills after the request returns, and one row means the pending work has loaded.
        Host.until(() -> works.getAdapter().getCount() == 1);
        works.performItemClick(null, 0, 0);
        android.content.Intent toForm = Host.nextScreen();
        assertEquals(ButlerPendingDecorationDeclarationActivity.class.getName(), toForm.getComponent().getClassName());

        ButlerPendingDecorationDeclarationActivity form = Robolectric.buildActivity(ButlerPendingDecorationDeclarationActivity.class, toForm).setup().get();
        // The pending form opens the people picker while loading, so row 0 is picked before
        // anything else is checked.
        pickFromListDialog(0);
        assertEquals("1-101", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_e_tvbc)).getText().toString());
        // ApplyDate is stored with a time part, and the form shows only the date part of it.
        assertEquals("2026-01-15", ((TextView) form.findViewById(R.id.ocrm_creat_work_type_e_tvc)).getText().toString());
        // The applicant field is disabled on a pending declaration.
        assertFalse(form.findViewById(R.id.ocrm_creat_work_type_e_tveta).isEnabled());

        // The pending work has no patrol count, so the first submit is refused because the count
        // is not a number.
        form.findViewById(R.id.ocrm_creat_work_type_e_btn).performClick();
        assertEquals("巡查频率必须是数字", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.ocrm_creat_work_type_e_etn, "2");
        form.findViewById(R.id.ocrm_creat_work_type_e_btn).performClick();
        Host.until(form::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // Confirming empties the pending list and records the work in orders under the same ID,
        // with the picked executor and the typed patrol count.
        assertEquals(0, ButlerDesk.get().pending.size());
        Map<String, Object> done = ButlerDesk.get().orders.get(0);
        assertEquals(work.get("ID"), done.get("ID"));
        assertEquals("U1001", done.get("ExecutorId"));
        assertEquals("2", done.get("PatrolCount"));
        assertEquals("更换橱柜和台面", done.get("Content"));
    }

    @Test
    public void noteListShowsTheButlersNotesNewestFirstAndDeletesOne() {
        // Adds two notes for U1001 and one for U1002. Only U1001's two notes are expected in the
        // list, with the last one added shown first.
        ButlerFormDesk.get().addNote("U1001", "Content", "提醒业主更换门禁卡", "OwnerName", "陈静", "HouseNum", "1-101");
        ButlerFormDesk.get().addNote("U1001", "Content", "回访漏水维修", "OwnerName", "陈静", "HouseNum", "1-101");
        ButlerFormDesk.get().addNote("U1002", "Content", "别人的便签");
        ButlerCreateNoteAndListActivity list = Robolectric.buildActivity(ButlerCreateNoteAndListActivity.class).setup().get();
        ListView notes = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Host.until(() -> list.noteList.size() == 2);
        assertEquals("回访漏水维修", ((ButlerNote) list.noteList.get(0)).getContent());

        // The first data row comes after any header views, so getHeaderViewsCount() gives its
        // adapter position; that row holds the newest note.
        android.view.View row = notes.getAdapter().getView(notes.getHeaderViewsCount(), null, notes);
        row.findViewById(R.id.item_butler_note_delete_tv).performClick();
        Host.until(() -> list.noteList.size() == 1);

        assertEquals("提醒业主更换门禁卡", ((ButlerNote) list.noteList.get(0)).getContent());
        // The desk held three notes, so deleting the newest leaves two, with the older U1001 note
        // at index 0.
        assertEquals(2, ButlerFormDesk.get().notes.size());
        assertEquals("提醒业主更换门禁卡", ButlerFormDesk.get().notes.get(0).get("Content"));
    }
}
