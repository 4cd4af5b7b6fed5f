/*
 * Exercises the old create menu of a butler, and the decoration, fire, move-in and move-out forms
 * it opens, under Robolectric against a local backend and chat server. setUp logs in through both
 * the new and the old login paths. It marks the user as a butler on the server so the old reply
 * carries that flag into shared preferences. It also seeds the SQLite project, building, house and
 * dictionary tables the forms' pickers read, plus a house and its owner on the server. Each form
 * test opens its screen through openFromMenu, fills fields directly with type and submits. Where a
 * receiver dialog appears, it takes the first entry. It then checks what the server desk recorded
 * and often reopens the saved record from a detail intent to check the fields reload. The last
 * test drives the attachment list and its returned result.
 */
package com.pelrolio.palmtop.activity.ocrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeActivity;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeEActivity;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeIActivity;
import com.pelrolio.palmtop.activity.butler.ButlerCreateApplyMoveActivity;
import com.pelrolio.palmtop.activity.butler.ButlerCreateMoveOutActivity;
import com.pelrolio.palmtop.activity.butler.ButlerHistoryApplyMoveActivity;
import com.pelrolio.palmtop.activity.butler.model.ButlerHistoryOrder;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.activity.vacanthousing.PublicImageDetailInfo;
import com.pelrolio.palmtop.activity.vacanthousing.PublicImageListInfo;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.net.ApiRequest;

import java.util.ArrayList;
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
import standin.ButlerDesk;
import standin.ChatServer;
import standin.OcrmCreateDesk;
import standin.OcrmPmsDesk;

/** The old create menu (a butler's) and the screens it opens: decoration application, move-in and move-out registration. */
@RunWith(RobolectricTestRunner.class)
public class OcrmCreateTest {
    private BackendServer server;
    private ChatServer chat;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        chat = new ChatServer(server).start();
        Host.login("13800000001", "123456");
        app = RuntimeEnvironment.getApplication();
        // Set on the server before oldSignIn, so the login reply's IsButler value that gets stored
        // in preferences is "1".
        server.user("13800000001").isButler = "1";
        oldSignIn("13800000001", "123456");
        // The four tables are emptied before seeding, so each picker holds exactly the rows
        // inserted here and item 0 is always the seeded one.
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        for (String table : new String[]{"project", "building", "house", "data_dict"}) db.delete(table, null, null);
        db.insert("project", null, row("ProjectId", "P1001", "ProjectName", "滨江花园", "ManagementId", "ORG1"));
        db.insert("building", null, row("BuildingInfoId", "B1", "BuildingName", "1栋", "ProjectId", "P1001"));
        db.insert("house", null, row("HouseInfoId", "H1", "HouseName", "1-101", "BuildingInfoId", "B1"));
        // Each row is ID, Code, Text and parent ID. Rows with an empty parent head a group, and
        // the others point to their group's ID; for example DT1 and DT2 both sit under DT, and are
        // the two decoration types.
        String[][] dict = {{"DT", "DecorationTypes", "装修类型", ""}, {"DT1", "01", "室内装修", "DT"}, {"DT2", "02", "外立面装修", "DT"},
                {"CW", "ClearWays", "清运方式", ""}, {"CW1", "01", "自行清运", "CW"}, {"PT", "PayTypes", "缴费方式", ""},
                {"PT1", "01", "现金", "PT"}, {"ST1", "Accepting", "受理中", ""}, {"MT", "MoveType", "搬家类型", ""}, {"MT1", "01", "搬入", "MT"}};
        // Level is the row's index as text, "0" to "9" for the ten rows.
        for (int i = 0; i < dict.length; i++)
            db.insert("data_dict", null, row("ID", dict[i][0], "Code", dict[i][1], "Text", dict[i][2], "ID_Parent", dict[i][3], "Level", "" + i));
        server.addHouse("H1", "P1001", "B1", "1栋", "1-101");
        // The decoration form takes its default applicant name and phone from this owner of H1.
        server.addOwner("H1", "陈静", "13912345678");
    }

    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    /** What the old login screen keeps of its reply. */
    private void oldSignIn(String account, String password) throws Exception {
        String[] reply = new String[1];
        // The request runs on its own thread, which is joined at once, keeping the network call
        // off the test's main thread while the test still waits for the reply.
        Thread t = new Thread(() -> reply[0] = new ApiRequest("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"" + account + "\",\"Password\":\"" + password + "\"}", app).execute());
        t.start();
        t.join();
        // Copies Id, Name, NickName, IsButler and the Orgs array (as JSON text under "manage")
        // from the reply's Data into user_info; commit writes synchronously, so the values are
        // there before any form reads them.
        JSONObject data = new JSONObject(reply[0]).getJSONObject("Data");
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", data.getString("Id"))
                .putString("UserName", data.getString("Name")).putString("NickName", data.getString("NickName"))
                .putString("IsButler", data.getString("IsButler")).putString("manage", data.getJSONArray("Orgs").toString()).commit();
    }

    /**
     * Takes alternating keys and values, e.g. row("a", "1", "b", "2") gives a=1, b=2. An odd count
     * throws on kv[i + 1].
     */
    private static ContentValues row(String... kv) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) v.put(kv[i], kv[i + 1]);
        return v;
    }

    /** Opens the create menu and clicks the row at position; returns the screen it starts. */
    private <T extends android.app.Activity> T openFromMenu(int position, Class<T> screen) {
        OcrmCreatWorkTypeActivity menu = Robolectric.buildActivity(OcrmCreatWorkTypeActivity.class).setup().get();
        ListView rows = menu.findViewById(R.id.util_listview_lv);
        // The menu must show exactly ten rows; the tests use position 3 for decoration, 6 for
        // fire, 8 for move-in and 9 for move-out, each checked against the started class below.
        assertEquals(10, rows.getAdapter().getCount());
        // A row view built from the adapter for that position is passed, because the click
        // listener is given the view along with the position.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        Intent started = Host.nextScreen();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The started intent is built into an activity by hand, since Robolectric does not launch
        // it.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        // The cast also covers the forms' EditTexts, since EditText extends TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets text directly, bypassing any picker or date dialog the field would open on click.
     */
    private static void type(android.app.Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /** The decoration form once its defaults (house, applicant from the house's owners) have come in. */
    private OcrmCreatWorkTypeEActivity openDecorationForm() {
        // The defaults load asynchronously, so the fields are typed only after the applicant name
        // and tvn have arrived.
        OcrmCreatWorkTypeEActivity form = openFromMenu(3, OcrmCreatWorkTypeEActivity.class);
        Host.until(() -> "陈静".equals(text(form, R.id.ocrm_creat_work_type_e_tveta))
                && !text(form, R.id.ocrm_creat_work_type_e_tvn).isEmpty());
        type(form, R.id.ocrm_creat_work_type_e_etf, "1-101厨房翻新");
        type(form, R.id.ocrm_creat_work_type_e_tve, "2026-03-01");
        type(form, R.id.ocrm_creat_work_type_e_tvf, "2026-03-31");
        type(form, R.id.ocrm_creat_work_type_e_etj, "拆除橱柜，重铺地砖");
        type(form, R.id.ocrm_creat_work_type_e_etn, "2");
        return form;
    }

    @Test
    public void decorationApplicationIsSentToTheChosenReceiverAndOpensAgainWithItsFields() {
        OcrmCreatWorkTypeEActivity form = openDecorationForm();
        assertEquals("装修申报", text(form, R.id.util_title_tv));
        assertEquals("滨江花园", text(form, R.id.ocrm_creat_work_type_e_tvba));
        assertEquals("1-101", text(form, R.id.ocrm_creat_work_type_e_tvbc));
        assertEquals("13912345678", text(form, R.id.ocrm_creat_work_type_e_eta));
        assertEquals("受理中", text(form, R.id.ocrm_creat_work_type_e_tvm));
        form.findViewById(R.id.ocrm_creat_work_type_e_tvd).performClick();
        // Item 1 is the second DecorationTypes entry (DT2), which is later sent as Type.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("外立面装修", text(form, R.id.ocrm_creat_work_type_e_tvd));
        EditText pledge = form.findViewById(R.id.ocrm_creat_work_type_e_etg), fee = form.findViewById(R.id.ocrm_creat_work_type_e_eth);
        pledge.setText("2000");
        fee.setText("300.50");
        // The total is recalculated when the fee field loses focus; Robolectric moves no focus, so
        // the listener is called directly. 2000 + 300.50 = 2300.5, shown without a trailing zero.
        fee.getOnFocusChangeListener().onFocusChange(fee, false);
        assertEquals("2300.5", text(form, R.id.ocrm_creat_work_type_e_tvj));

        form.findViewById(R.id.ocrm_creat_work_type_e_btn).performClick();
        // The receiver list dialog appears only after the submit's request returns, so the test
        // waits until it shows its list.
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv) != null);
        ListView receivers = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv);
        // The first receiver is picked, and that gives ExecutorId U1001 in the recorded
        // application.
        receivers.performItemClick(receivers.getAdapter().getView(0, null, receivers), 0, 0);
        Host.until(form::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // sent is the map held at index 0 of the desk's application list.
        Map<String, Object> sent = OcrmCreateDesk.get().applications.get(0);
        assertEquals("H1", sent.get("HouseInfoId"));
        assertEquals("H1-O1", sent.get("CustomerId"));
        assertEquals("DT2", sent.get("Type"));
        // ClearWay was never picked on screen; CW1 is the only ClearWays entry seeded.
        assertEquals("CW1", sent.get("ClearWay"));
        assertEquals("2300.5", sent.get("Total"));
        assertEquals("U1001", sent.get("ExecutorId"));
        // ManagementId and ProjectId come from the seeded project row.
        assertEquals("ORG1", sent.get("ManagementId"));
        assertEquals("P1001", sent.get("ProjectId"));

        // The detail carries OrderType, the saved Id and workflow ids; opening the form with it
        // reloads the record instead of starting a new one.
        String detail = "{\"OrderType\":\"3\",\"Id\":\"" + sent.get("Id") + "\",\"WorkId\":\"W1\",\"FlowId\":\"F1\",\"NodeId\":\"N1\",\"FId\":\"X1\"}";
        OcrmCreatWorkTypeEActivity again = Robolectric.buildActivity(OcrmCreatWorkTypeEActivity.class,
                new Intent(app, OcrmCreatWorkTypeEActivity.class).putExtra("detail", detail)).setup().get();
        Host.until(() -> "拆除橱柜，重铺地砖".equals(text(again, R.id.ocrm_creat_work_type_e_etj)));
        assertEquals("2026-03-31", text(again, R.id.ocrm_creat_work_type_e_tvf));
        assertEquals("外立面装修", text(again, R.id.ocrm_creat_work_type_e_tvd));
        assertEquals("2300.5", text(again, R.id.ocrm_creat_work_type_e_tvj));
        // Sent again unchanged, the application keeps its decoration type.
        again.findViewById(R.id.ocrm_creat_work_type_e_btn).performClick();
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv) != null);
        ListView receiversAgain = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv);
        receiversAgain.performItemClick(receiversAgain.getAdapter().getView(0, null, receiversAgain), 0, 0);
        Host.until(again::isFinishing);
        // sent is still the same map object read from index 0 before, so this checks the Type it
        // holds after the second submit.
        assertEquals("DT2", sent.get("Type"));
    }

    @Test
    public void fireApplicationOpensAgainWithItsWorkLocation() {
        // A decoration application on P1001 for H1 is seeded before the form opens; the form's tvc
        // is then awaited to show the owner name.
        OcrmPmsDesk.get().addApplication("P1001", "陈静的装修", "H1", "陈静", "13912345678");
        OcrmCreatWorkTypeIActivity form = openFromMenu(6, OcrmCreatWorkTypeIActivity.class);
        Host.until(() -> "陈静".equals(text(form, R.id.ocrm_creat_work_type_i_tvc)));
        type(form, R.id.ocrm_creat_work_type_i_tvd, "2026-01-10");
        type(form, R.id.ocrm_creat_work_type_i_etb, "安达焊接队");
        type(form, R.id.ocrm_creat_work_type_i_etc, "王工");
        type(form, R.id.ocrm_creat_work_type_i_etd, "13700001111");
        type(form, R.id.ocrm_creat_work_type_i_ete, "1-101厨房");
        type(form, R.id.ocrm_creat_work_type_i_tve, "2026-01-12");
        type(form, R.id.ocrm_creat_work_type_i_tvf, "2026-01-13");
        type(form, R.id.ocrm_creat_work_type_i_etf, "李工");
        type(form, R.id.ocrm_creat_work_type_i_etg, "13700002222");
        type(form, R.id.ocrm_creat_work_type_i_eth, "燃气管道焊接");
        type(form, R.id.ocrm_creat_work_type_i_eti, "配备灭火器，专人看护");
        form.findViewById(R.id.ocrm_creat_work_type_i_btn).performClick();
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv) != null);
        ListView executors = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_lv);
        executors.performItemClick(executors.getAdapter().getView(0, null, executors), 0, 0);
        Host.until(form::isFinishing);

        // The detail points at the first fire record the desk stored.
        String detail = "{\"Id\":\"" + OcrmPmsDesk.get().fires.get(0).get("Id") + "\",\"WorkId\":\"W1\",\"FlowId\":\"F1\",\"NodeId\":\"N1\",\"FId\":\"X1\"}";
        OcrmCreatWorkTypeIActivity again = Robolectric.buildActivity(OcrmCreatWorkTypeIActivity.class,
                new Intent(app, OcrmCreatWorkTypeIActivity.class).putExtra("detail", detail)).setup().get();
        Host.until(() -> "燃气管道焊接".equals(text(again, R.id.ocrm_creat_work_type_i_eth)));
        assertEquals("滨江花园", text(again, R.id.ocrm_creat_work_type_i_tv));
        assertEquals("1-101厨房", text(again, R.id.ocrm_creat_work_type_i_ete));
    }

    @Test
    public void decorationApplicationWithAWrongPhoneIsNotSent() {
        OcrmCreatWorkTypeEActivity form = openDecorationForm();
        // A five-digit phone is rejected synchronously, so the toast and the unfinished form are
        // checked straight after the click with no wait.
        type(form, R.id.ocrm_creat_work_type_e_eta, "13912");
        form.findViewById(R.id.ocrm_creat_work_type_e_btn).performClick();
        assertEquals("联系电话不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Nothing reached the desk.
        assertEquals(0, OcrmCreateDesk.get().applications.size());
    }

    /** Picks the first entry of each of the form's project, building and house pickers. */
    private static void pickHouse(android.app.Activity form) {
        // Clicked in project, building, house order; item 0 is the single seeded row of each.
        for (int id : new int[]{R.id.ocrm_creat_work_type_a_tva, R.id.ocrm_creat_work_type_a_tvb, R.id.ocrm_creat_work_type_a_tvc}) {
            form.findViewById(id).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
    }

    @Test
    public void moveInAndMoveOutRegisteredFromTheMenuJoinTheButlersHistory() {
        ButlerCreateApplyMoveActivity moveIn = openFromMenu(8, ButlerCreateApplyMoveActivity.class);
        assertEquals("搬家登记", text(moveIn, R.id.util_title_tv));
        pickHouse(moveIn);
        assertEquals("1-101", text(moveIn, R.id.ocrm_creat_work_type_a_tvc));
        type(moveIn, R.id.spinner_et, "陈静");
        type(moveIn, R.id.ocrm_creat_work_type_a_tve, "13912345678");
        type(moveIn, R.id.ocrm_creat_work_type_a_tvf, "2026-04-02 09:00");
        type(moveIn, R.id.ocrm_creat_work_type_a_tvh, "粤B12345");
        type(moveIn, R.id.ocrm_creat_work_type_a_etb, "家具、电器");
        moveIn.findViewById(R.id.ocrm_creat_work_type_a_btn).performClick();
        Host.until(moveIn::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // orders fills in submit order, with the move-in at 0 and the later move-out at 1.
        Map<String, Object> in = ButlerDesk.get().orders.get(0);
        assertEquals("9", in.get("OrderType"));
        assertEquals("U1001", in.get("CreatorId"));
        assertEquals("H1", in.get("HouseInfoId"));
        assertEquals("1-101", in.get("HouseNum"));
        assertEquals("粤B12345", in.get("CarNumber"));
        // Only the ID is set; the history screen loads the rest, so the test waits for the status
        // before checking the fields.
        ButlerHistoryOrder row = new ButlerHistoryOrder();
        row.setId((String) in.get("ID"));
        ButlerHistoryApplyMoveActivity history = Robolectric.buildActivity(ButlerHistoryApplyMoveActivity.class,
                new Intent(app, ButlerHistoryApplyMoveActivity.class).putExtra("butlerHistoryOrder", row)).setup().get();
        Host.until(() -> "已确认".equals(text(history, R.id.butler_apply_move_status)));
        assertEquals(in.get("BusinessId"), text(history, R.id.butler_apply_move_work_code));
        assertEquals("陈静", text(history, R.id.spinner_et));
        assertEquals("家具、电器", text(history, R.id.ocrm_creat_work_type_a_etb));

        ButlerCreateMoveOutActivity moveOut = openFromMenu(9, ButlerCreateMoveOutActivity.class);
        assertEquals("物品搬出", text(moveOut, R.id.util_title_tv));
        pickHouse(moveOut);
        type(moveOut, R.id.ocrm_creat_work_type_a_tvf, "陈静");
        type(moveOut, R.id.ocrm_creat_work_type_a_tvo, "13912345678");
        type(moveOut, R.id.ocrm_creat_work_type_a_tvg, "2026-04-05 14:00");
        moveOut.findViewById(R.id.ocrm_creat_work_type_a_btn).performClick();
        // Submitting without a goods list is refused with a toast, and the form stays open for the
        // retry below.
        assertEquals("物品清单不能为空", ShadowToast.getTextOfLatestToast());
        type(moveOut, R.id.ocrm_creat_work_type_a_etb, "旧沙发一套");
        moveOut.findViewById(R.id.ocrm_creat_work_type_a_btn).performClick();
        Host.until(moveOut::isFinishing);
        Map<String, Object> out = ButlerDesk.get().orders.get(1);
        assertEquals("8", out.get("OrderType"));
        assertEquals("旧沙发一套", out.get("GoodsList"));
        assertEquals("陈静", out.get("MoveOwner"));
    }

    @Test
    public void attachmentListOpensAnImageAndReturnsTheOnesKept() {
        ArrayList<ImageInfo> images = new ArrayList<>();
        // Two images, so the list's count can be seen to drop from 2 to 1.
        for (String name : new String[]{"kitchen.jpg", "bath.jpg"}) {
            ImageInfo image = new ImageInfo();
            image.setId("IMG-" + name);
            image.setUrl("http://api.property-service.example/files/" + name);
            image.setUploaderNickname("张伟");
            image.setUploadedTime("2026-03-02 10:00");
            images.add(image);
        }
        Intent intent = new Intent(app, PublicImageListInfo.class).putExtra("imageList", images).putExtra("editable", true);
        org.robolectric.android.controller.ActivityController<PublicImageListInfo> controller =
                Robolectric.buildActivity(PublicImageListInfo.class, intent).setup();
        PublicImageListInfo list = controller.get();
        ListView rows = list.findViewById(R.id.public_image_list);
        assertEquals(2, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent shown = Host.nextScreen();
        assertEquals(PublicImageDetailInfo.class.getName(), shown.getComponent().getClassName());
        // The detail screen gets the clicked image's URL as its extra.
        assertEquals("http://api.property-service.example/files/kitchen.jpg", shown.getStringExtra("imageDetailInfo"));

        // A long click on the second row removes it, leaving one row.
        rows.getAdapter().getView(1, null, rows).performLongClick();
        assertEquals(1, rows.getAdapter().getCount());
        list.findViewById(R.id.attach_commit).performClick();
        // The commit sets result code 100 and returns the kept images as Bundles keyed by Id.
        assertEquals(100, shadowOf(list).getResultCode());
        ArrayList<android.os.Bundle> kept = shadowOf(list).getResultIntent().getParcelableArrayListExtra("attachmentInfo");
        assertEquals(1, kept.size());
        assertEquals("IMG-kitchen.jpg", kept.get(0).getString("Id"));
    }
}
