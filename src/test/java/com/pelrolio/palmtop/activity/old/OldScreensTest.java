/*
 * Builds each older screen with Robolectric and checks it against a local BackendServer. The
 * server's OldScreensDesk keeps the orders, phone changes, feedback and messages the screens send.
 * setUp starts the server and the app and signs in with a direct User/Login call whose Id, Name
 * and Orgs go into user_info. It then seeds the local SQLite tables the screens read for their
 * pickers and defaults, and registers one house with its owner on the server. Validation tests
 * check the toast after each rejected tap and that the desk is unchanged. Success tests wait for
 * the screen to finish before reading the desk.
 */
package com.pelrolio.palmtop.activity.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.activity.ChangePhoneNumActivity;
import com.pelrolio.palmtop.activity.FeedBackActivity;
import com.pelrolio.palmtop.activity.ForgetPassWordActivity;
import com.pelrolio.palmtop.activity.NoticeDetailActivity;
import com.pelrolio.palmtop.activity.OcrmMessageDetailActivity;
import com.pelrolio.palmtop.activity.OcrmMessageListActivity;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeAActivity;
import com.pelrolio.palmtop.activity.PmsMessageBoxListActivity;
import com.pelrolio.palmtop.activity.PmsMessageDetailActivity;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.net.ApiRequest;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BackendServer;
import standin.ChatServer;
import standin.OldScreensDesk;

/** The older screens, started as Android starts them from the manifest, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        // Host.start supplies the Application that signIn and seedBasicData both need, so it must
        // run before them.
        app = Host.start();
        signIn("13800000001", "123456");
        seedBasicData();
        // The server-side house reuses the H1, P1001 and B1 ids seeded locally, which lets the
        // inquiry screen's first local house match the server's owner record.
        server.addHouse("H1", "P1001", "B1", "1栋", "1-101");
        server.addOwner("H1", "陈静", "13912345678");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the old login screen keeps after a successful login (its reply, as UserLandActivity stores it). */
    private void signIn(String account, String password) throws Exception {
        // The request runs on its own thread and is joined, so the reply is ready when parsing
        // starts. If execute throws, reply[0] stays null and the JSONObject parse fails.
        String[] reply = new String[1];
        Thread t = new Thread(() -> reply[0] = new ApiRequest("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"" + account + "\",\"Password\":\"" + password + "\"}", app).execute());
        t.start();
        t.join();
        JSONObject data = new JSONObject(reply[0]).getJSONObject("Data");
        // Besides Id and Name, the Orgs array is kept as its JSON string under "manage".
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", data.getString("Id"))
                .putString("UserName", data.getString("Name")).putString("manage", data.getJSONArray("Orgs").toString())
                .commit();
    }

    /** The basic data the old app's data sync puts in its local database. */
    private void seedBasicData() {
        // The four tables are emptied before inserting, so the screens see exactly the rows below
        // and nothing else.
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        db.delete("project", null, null);
        db.delete("building", null, null);
        db.delete("house", null, null);
        db.delete("data_dict", null, null);
        db.insert("project", null, row("ProjectId", "P1001", "ProjectName", "滨江花园", "ManagementId", "ORG1"));
        db.insert("building", null, row("BuildingInfoId", "B1", "BuildingName", "1栋", "ProjectId", "P1001"));
        db.insert("house", null, row("HouseInfoId", "H1", "HouseName", "1-101", "BuildingInfoId", "B1"));
        // Each dictionary is a row with an empty ID_Parent whose Code names it. Its entries point
        // back to it through ID_Parent.
        db.insert("data_dict", null, row("ID", "D1", "Code", "Source", "Text", "来源", "ID_Parent", ""));
        db.insert("data_dict", null, row("ID", "D11", "Code", "01", "Text", "电话", "ID_Parent", "D1"));
        db.insert("data_dict", null, row("ID", "D2", "Code", "InquiryType", "Text", "问询类型", "ID_Parent", ""));
        db.insert("data_dict", null, row("ID", "D21", "Code", "01", "Text", "物业费", "ID_Parent", "D2"));
        db.insert("data_dict", null, row("ID", "D3", "Code", "FeedbackType", "Text", "反馈类型", "ID_Parent", ""));
        // D32 is inserted before D31, yet the feedback screen defaults to D31 ("功能建议", code 01),
        // so its first type does not follow insertion order.
        db.insert("data_dict", null, row("ID", "D32", "Code", "02", "Text", "系统问题", "ID_Parent", "D3"));
        db.insert("data_dict", null, row("ID", "D31", "Code", "01", "Text", "功能建议", "ID_Parent", "D3"));
    }

    /**
     * Takes alternating column and value arguments. An odd count makes kv[i + 1] run past the end
     * on the last key and throws ArrayIndexOutOfBoundsException.
     */
    private static ContentValues row(String... kv) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) v.put(kv[i], kv[i + 1]);
        return v;
    }

    @Test
    public void inquiryOrderIsCreatedForTheFirstHouseAndItsOwner() {
        OcrmCreatWorkTypeAActivity screen = Robolectric.buildActivity(OcrmCreatWorkTypeAActivity.class).setup().get();
        // The screen fills the owner, project and source fields by itself. Waiting for the owner's
        // name shows the server's owner lookup has come back.
        EditText owner = screen.findViewById(R.id.ocrm_creat_work_type_a_ete);
        Host.until(() -> owner.getText().toString().equals("陈静"));
        assertEquals("滨江花园", ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_a_tva)).getText().toString());
        assertEquals("电话", ((TextView) screen.findViewById(R.id.ocrm_creat_work_type_a_tvh)).getText().toString());

        ((EditText) screen.findViewById(R.id.ocrm_creat_work_type_a_etb)).setText("物业费怎么交？");
        ((EditText) screen.findViewById(R.id.ocrm_creat_work_type_a_etc)).setText("可在物业中心缴纳");
        screen.findViewById(R.id.ocrm_creat_work_type_a_btn).performClick();
        Host.until(screen::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // The newest order is the last entry in the desk's list.
        Map<String, Object> order = OldScreensDesk.get().orders.get(OldScreensDesk.get().orders.size() - 1);
        assertEquals("H1", order.get("HouseId"));
        // The owner id "H1-O1" is the one the server assigned to the owner added in setUp.
        assertEquals("H1-O1", order.get("OwnerId"));
        assertEquals("13912345678", order.get("Phone"));
        // Source holds the dictionary entry's ID (D11), not its Code "01".
        assertEquals("D11", order.get("Source"));
        assertEquals("物业费怎么交？", order.get("Content"));
    }

    @Test
    public void inquiryFormChecksPhoneContentAndAnswerBeforeSending() {
        OcrmCreatWorkTypeAActivity screen = Robolectric.buildActivity(OcrmCreatWorkTypeAActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.ocrm_creat_work_type_a_eta);
        // Waits until the phone field is prefilled, so the asynchronous load cannot overwrite the
        // text typed next.
        Host.until(() -> phone.getText().length() > 0);
        int before = OldScreensDesk.get().orders.size();
        // A five-digit number fails the phone check.
        phone.setText("12345");
        screen.findViewById(R.id.ocrm_creat_work_type_a_btn).performClick();
        assertEquals("电话号码不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        // Each tap stops at the first failing check, in the order phone, then content, then
        // answer. Each toast therefore names the next empty field.
        screen.findViewById(R.id.ocrm_creat_work_type_a_btn).performClick();
        assertEquals("问询内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.ocrm_creat_work_type_a_etb)).setText("停车位");
        screen.findViewById(R.id.ocrm_creat_work_type_a_btn).performClick();
        assertEquals("问询答复不能为空", ShadowToast.getTextOfLatestToast());
        // None of the rejected taps reached the server, so the order count is unchanged.
        assertEquals(before, OldScreensDesk.get().orders.size());
    }

    @Test
    public void phoneNumberChangeIsCheckedAndSaved() {
        ChangePhoneNumActivity screen = Robolectric.buildActivity(ChangePhoneNumActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.change_phone_num_et);
        // A six-digit number is rejected with a toast before any request is sent.
        phone.setText("139123");
        screen.findViewById(R.id.change_phone_num_btn).performClick();
        assertEquals("手机号码输入不正确", ShadowToast.getTextOfLatestToast());

        phone.setText("13912340000");
        screen.findViewById(R.id.change_phone_num_btn).performClick();
        Host.until(screen::isFinishing);
        assertEquals("手机号码更改成功", ShadowToast.getTextOfLatestToast());
        // The desk stores the new number under the signed-in user's id.
        assertEquals("13912340000", OldScreensDesk.get().phones.get("U1001"));
    }

    @Test
    public void feedbackNeedsAContentAndIsSentWithTheFirstType() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("功能建议", ((TextView) screen.findViewById(R.id.feedback_tv)).getText().toString());
        ((EditText) screen.findViewById(R.id.feedback_eta)).setText("打卡很慢");
        screen.findViewById(R.id.feedback_btn).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.feedback_etb)).setText("早上打卡要等十几秒");
        screen.findViewById(R.id.feedback_btn).performClick();
        Host.until(screen::isFinishing);
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = OldScreensDesk.get().feedbacks.get(0);
        assertEquals("U1001", sent.get("UserId"));
        assertEquals("D31", sent.get("Type"));
        assertEquals("打卡很慢", sent.get("Title"));
        assertEquals("早上打卡要等十几秒", sent.get("Content"));
    }

    @Test
    public void messageBoxListsTheUsersMessagesAndOpeningOneMarksItRead() {
        OldScreensDesk.get().addMessage("U1001", "停水通知", "明天9点至12点停水", "2024-05-06 08:30:00");
        String second = OldScreensDesk.get().addMessage("U1001", "巡检安排", "本周五设备巡检", "2024-05-07 09:15:00");
        // This message belongs to another user, so the list shows only the two above.
        OldScreensDesk.get().addMessage("U1002", "别人的消息", "不应出现", "2024-05-07 10:00:00");
        OcrmMessageListActivity list = Robolectric.buildActivity(OcrmMessageListActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.util_listview_lv);
        // The adapter is null until the first load returns, hence the null check inside the wait.
        Host.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertEquals(2, lv.getAdapter().getCount());

        // Position 1 opens the message added second.
        lv.performItemClick(null, 1, 1);
        Intent open = Host.nextScreen();
        assertEquals(OcrmMessageDetailActivity.class.getName(), open.getComponent().getClassName());
        OcrmMessageDetailActivity detail = Robolectric.buildActivity(OcrmMessageDetailActivity.class, open).setup().get();
        assertEquals("巡检安排", ((TextView) detail.findViewById(R.id.pms_msg_lv_detail_item_tva)).getText().toString());
        assertEquals("本周五设备巡检", ((TextView) detail.findViewById(R.id.pms_msg_lv_detail_item_tvb)).getText().toString());
        // The detail shows the time without its seconds.
        assertEquals("2024-05-07 09:15", ((TextView) detail.findViewById(R.id.pms_msg_lv_detail_item_tvc)).getText().toString());
        // The read mark is sent asynchronously after the detail opens.
        Host.until(() -> OldScreensDesk.get().isRead(second));
        assertTrue(OldScreensDesk.get().isRead(second));
    }

    @Test
    public void pmsMessageBoxOpensAMessageAndReloadsWhenTheUserComesBack() {
        String first = OldScreensDesk.get().addPmsMessage("U1001", "保养提醒", "3号电梯本周保养", "2024-06-01 14:05:30");
        // The controller is kept, not just the activity, so the lifecycle can be driven again
        // later.
        ActivityController<PmsMessageBoxListActivity> list = Robolectric.buildActivity(PmsMessageBoxListActivity.class).setup();
        ListView lv = list.get().findViewById(R.id.util_listview_lv);
        Host.until(() -> lv.getAdapter().getCount() == 1);

        lv.performItemClick(null, 0, 0);
        Intent open = Host.nextScreen();
        assertEquals(PmsMessageDetailActivity.class.getName(), open.getComponent().getClassName());
        PmsMessageDetailActivity detail = Robolectric.buildActivity(PmsMessageDetailActivity.class, open).setup().get();
        assertEquals("3号电梯本周保养", ((TextView) detail.findViewById(R.id.pms_msg_lv_detail_item_tvb)).getText().toString());
        assertEquals("2024-06-01 14:05", ((TextView) detail.findViewById(R.id.pms_msg_lv_detail_item_tvc)).getText().toString());
        Host.until(() -> OldScreensDesk.get().isRead(first));

        // The new message is added while the list is open, so it shows only if the screen reloads.
        OldScreensDesk.get().addPmsMessage("U1001", "巡检提醒", "配电房巡检", "2024-06-02 09:00:00");
        // Leaving and returning is simulated through the full pause-to-resume sequence, and the
        // list reloads somewhere in it, picking up the second message.
        list.pause().stop().restart().start().resume();
        Host.until(() -> lv.getAdapter().getCount() == 2);
        assertEquals(2, lv.getAdapter().getCount());
    }

    @Test
    public void passwordResetGivesTheAccountANewPassword() {
        ForgetPassWordActivity screen = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.forget_pwd_et)).setText("13800000002");
        ((EditText) screen.findViewById(R.id.forget_pwd_comny_code)).setText("PM01");
        screen.findViewById(R.id.forget_pwd_btn).performClick();
        // The toast and the dialog come with the answer (a dialog alone may be an earlier process's).
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog masks the middle digits of the account's phone number.
        assertEquals("新密码已通过短信发送至138****0002", Shadows.shadowOf(dialog).getMessage().toString());
        // The stored password is checked against the seeded one to show the reset really changed
        // it on the server.
        assertNotEquals("123456", server.user("13800000002").password);
        // Confirming the dialog is what finishes the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.until(screen::isFinishing);
    }

    @Test
    public void passwordResetWithAWrongCompanyCodeKeepsThePassword() {
        ForgetPassWordActivity screen = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
        EditText code = screen.findViewById(R.id.forget_pwd_comny_code);
        ((EditText) screen.findViewById(R.id.forget_pwd_et)).setText("13800000002");
        // An empty company code is caught on the tap itself, with no request.
        screen.findViewById(R.id.forget_pwd_btn).performClick();
        assertEquals("企业代码不能为空", ShadowToast.getTextOfLatestToast());

        code.setText("PM99");
        screen.findViewById(R.id.forget_pwd_btn).performClick();
        // A wrong code goes to the server, so its toast arrives asynchronously and must be
        // awaited.
        Host.until(() -> "企业代码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("企业代码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", server.user("13800000002").password);
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void noticeOpensInTheWebViewWithTheSignedInEmployee() throws Exception {
        // Only this test needs a ChatServer, since Host.login uses it. It is stopped in finally
        // even when an assertion fails.
        ChatServer chat = new ChatServer(server).start();
        try {
            Host.login("13800000001", "123456");
            QEApp qe = (QEApp) RuntimeEnvironment.getApplication();
            Intent intent = new Intent(qe, NoticeDetailActivity.class)
                    .putExtra("url", "http://m.portal.example/notice/view.html;jsessionid=A1");
            NoticeDetailActivity screen = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
            WebView web = screen.findViewById(R.id.communitywebview);
            // The employee number must be non-empty, or the URL assertion could pass with an empty
            // id.
            assertTrue(qe.getCurrentUser().getEmpNo() != null && !qe.getCurrentUser().getEmpNo().isEmpty());
            assertEquals("http://m.portal.example/notice/view.html?id=" + qe.getCurrentUser().getEmpNo() + "&employeeName="
                    + qe.getCurrentUser().getEmpName(), Shadows.shadowOf(web).getLastLoadedUrl());
        } finally {
            chat.stop();
        }
    }
}
