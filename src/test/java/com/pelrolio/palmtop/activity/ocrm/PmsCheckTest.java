/*
 * Drives the older PMS check screens under Robolectric against a local BackendServer and
 * ChatServer, and checks what each screen writes into PmsCheckDesk. setUp starts both servers,
 * signs in through Host and a real User/Login request, stores the returned user id and nick name
 * in the user_info preferences, and seeds the data_dict table with the order type and sheet types
 * the screens look up. Each test builds a record through PmsCheckDesk or order(), launches a
 * screen with open(), fills its fields and clicks submit. It then waits for the screen to finish
 * before reading the stored record or the desk's sheets list.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.PmsCorrectPreventActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailBActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailCActivity;
import com.pelrolio.palmtop.activity.PmsPendingSortCheckDetailDActivity;
import com.pelrolio.palmtop.activity.PmsPreventSheetActivity;
import com.pelrolio.palmtop.activity.PmsPunishSheetActivity;
import com.pelrolio.palmtop.activity.PmsUnqualifiedpromptActivity;
import com.pelrolio.palmtop.activity.UtilPmsPendingSortCheckDetailBActivity;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.net.ApiRequest;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.Json;
import standin.PmsCheckDesk;
import standin.PmsPendingDesk;

/** The older PMS check screens: rectifying an unqualified order, the feedback sheet, the unqualified notice and a comprehensive check. */
@RunWith(RobolectricTestRunner.class)
public class PmsCheckTest {
    /**
     * Backend that ApiRequest calls and PmsCheckDesk records are added to; each test gets a fresh
     * one.
     */
    private BackendServer server;
    /**
     * Built on top of server, so it has to be stopped before server is.
     */
    private ChatServer chat;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Started before the chat server because ChatServer takes this instance in its
        // constructor.
        server = new BackendServer().start();
        chat = new ChatServer(server).start();
        Host.login("13800000001", "123456");
        app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the lambda hand its reply back, since a lambda cannot assign a
        // local variable.
        String[] reply = new String[1];
        // The login request runs on its own thread, and join() makes sure reply[0] is set before
        // it is parsed.
        Thread t = new Thread(() -> reply[0] = new ApiRequest("User/Login",
                "{\"BusinessId\":\"PM01\",\"UserName\":\"13800000001\",\"Password\":\"123456\"}", app).execute());
        t.start();
        t.join();
        // getJSONObject throws if the reply has no Data object, so a failed login stops setup here
        // instead of inside a test.
        JSONObject user = new JSONObject(reply[0]).getJSONObject("Data");
        // commit() writes synchronously, so UserId and NickName are in place before any screen
        // reads user_info.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("UserId", user.getString("Id"))
                .putString("NickName", user.getString("NickName")).commit();
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        // Clearing the table first keeps rows from an earlier test from clashing with the IDs
        // inserted below.
        db.delete("data_dict", null, null);
        // One ContentValues is reused for every insert, and each row puts all four keys again, so
        // no value leaks from the row before.
        ContentValues v = new ContentValues();
        // OT1 is the OrderType that order() gives its record, so the screens can resolve it to
        // this entry.
        v.put("ID", "OT1");
        v.put("Code", "Rectify");
        v.put("Text", "整改单");
        v.put("ID_Parent", "");
        db.insert("data_dict", null, v);
        // Columns are ID, Code, Text and ID_Parent; the three sub-order types all name ST as their
        // parent row.
        String[][] sheetTypes = {{"ST", "CheckSubOrderType", "检查子单类型", ""}, {"ST1", "01", "不合格处理单", "ST"},
                {"ST2", "02", "不合格提示单", "ST"}, {"ST3", "03", "纠正预防单", "ST"}};
        for (String[] type : sheetTypes) {
            v.put("ID", type[0]);
            v.put("Code", type[1]);
            v.put("Text", type[2]);
            v.put("ID_Parent", type[3]);
            db.insert("data_dict", null, v);
        }
    }

    /**
     * Chat goes first because it was built on the backend server.
     */
    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    /** An unqualified order U1002 found on the signed-in user U1001, as the pending list hands it to the screens. */
    private Map<String, Object> order() {
        // Adds a fresh record to the desk on every call, and the returned map carries the ID that
        // the tests later use to look the record up again.
        return PmsCheckDesk.current().addRecord(server, "U1002", "U1001", Json.map("ProblemDesc", "消防通道堆放杂物",
                "ProblemType", "安全", "OrderType", "OT1", "EndDate", "2024-04-10", "CheckDate", "2024-04-01",
                "AnalyzeReason", "", "DealStep", "", "CategoryID", "C1", "Category", "安全管理", "ContractType", "物业服务合同",
                "UnitID", "ORG1"));
    }

    /**
     * The record travels as JSON in the detail extra, and cache_key is "k" plus the record ID, so
     * every record gets its own key; setup() carries the activity through create, start and
     * resume.
     */
    private <T extends Activity> T open(Class<T> screen, Map<String, Object> record) {
        Intent intent = new Intent(app, screen).putExtra("detail", Json.write(record)).putExtra("title", "检查")
                .putExtra("cache_key", "k" + record.get("ID"));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void unqualifiedOrderIsRectified() {
        Map<String, Object> order = order();
        PmsPendingSortCheckDetailDActivity screen = open(PmsPendingSortCheckDetailDActivity.class, order);
        // The description field shows the order's ProblemDesc as soon as the screen is set up.
        assertEquals("消防通道堆放杂物", ((TextView) screen.findViewById(R.id.pms_pending_sort_check_detail_d_tvd)).getText().toString());
        ((EditText) screen.findViewById(R.id.pms_pending_sort_check_detail_d_eta)).setText("杂物已清理，通道畅通");
        ((TextView) screen.findViewById(R.id.pms_pending_sort_check_detail_d_tvj)).setText("2024-04-05");
        screen.findViewById(R.id.pms_pending_sort_check_detail_d_btnd).performClick();
        // The desk is only read once the screen is finishing, which is the point at which the test
        // expects the save to be complete.
        Host.until(screen::isFinishing);

        Map<String, Object> record = PmsCheckDesk.current().record((String) order.get("ID"));
        // Status, DealRecord and DealDate all come from this one submit: the status changes and
        // the two typed fields are stored.
        assertEquals("已整改", record.get("Status"));
        assertEquals("杂物已清理，通道畅通", record.get("DealRecord"));
        assertEquals("2024-04-05", record.get("DealDate"));
    }

    @Test
    public void feedbackSheetNeedsCauseThenIsSent() {
        Map<String, Object> order = order();
        PmsPreventSheetActivity screen = open(PmsPreventSheetActivity.class, order);
        ((EditText) screen.findViewById(R.id.pms_prevent_sheet_etb)).setText("每日巡查通道");
        // The first click has only the step filled in, so it is rejected with a toast, the screen
        // stays open and the record keeps its initial status.
        screen.findViewById(R.id.pms_prevent_sheet_btn).performClick();
        assertEquals("原因分析不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("新生成", PmsCheckDesk.current().record((String) order.get("ID")).get("Status"));

        ((EditText) screen.findViewById(R.id.pms_prevent_sheet_eta)).setText("保洁未按时巡查");
        // The second click has both cause and step filled in, and it goes through.
        screen.findViewById(R.id.pms_prevent_sheet_btn).performClick();
        Host.until(screen::isFinishing);
        Map<String, Object> record = PmsCheckDesk.current().record((String) order.get("ID"));
        assertEquals("已反馈", record.get("Status"));
        assertEquals("保洁未按时巡查", record.get("AnalyzeReason"));
        assertEquals("每日巡查通道", record.get("DealStep"));
    }

    @Test
    public void unqualifiedNoticeIsCreated() {
        Map<String, Object> order = order();
        PmsUnqualifiedpromptActivity screen = open(PmsUnqualifiedpromptActivity.class, order);
        TextView inspected = (TextView) screen.findViewById(R.id.pms_unqualified_prompt_tvb);
        // The form is filled only after the inspected person's name has appeared, so submit is not
        // pressed while that field is still blank.
        Host.until(() -> "张伟".equals(inspected.getText().toString()));
        ((EditText) screen.findViewById(R.id.pms_unqualified_prompt_eta)).setText("楼道灯不亮");
        ((TextView) screen.findViewById(R.id.pms_unqualified_prompt_tve)).setText("2024-04-20");
        screen.findViewById(R.id.pms_unqualified_prompt_btn).performClick();
        Host.until(screen::isFinishing);

        // Exactly one sheet is created; it is of kind FailNotice, shares the order's ID and is
        // addressed to U1001.
        List<Map<String, Object>> sheets = PmsCheckDesk.current().sheets;
        assertEquals(1, sheets.size());
        assertEquals("FailNotice", sheets.get(0).get("Kind"));
        assertEquals("楼道灯不亮", sheets.get(0).get("ProblemDesc"));
        assertEquals("U1001", sheets.get(0).get("ToCheckUserID"));
        assertEquals(order.get("ID"), sheets.get(0).get("ID"));
    }

    @Test
    public void comprehensiveCheckIsSubmitted() {
        // One check item holds two contents, and the list shows one row per content, which is why
        // the count asserted below is 2 and not 1.
        Map<String, Object> check = PmsCheckDesk.current().addRecord(server, "U1001", "U1002", Json.map("Name", "季度综合检查",
                "Method", "现场检查", "Path", "1栋-2栋", "CreatedTime", "2024-04-01", "CheckDate", "2024-04-01",
                "OwnerUnitID", "ORG1", "OwnerUnitName", "滨江项目部", "CategoryID", "C1", "CategoryName", "安全管理",
                "CheckItemList", List.of(Json.map("Name", "消防", "PMSCheckContents", List.of(
                        Json.map("Content", "灭火器在有效期内", "ContentID", "S1"),
                        Json.map("Content", "消防通道畅通", "ContentID", "S2"))))));
        PmsPendingSortCheckDetailCActivity screen = open(PmsPendingSortCheckDetailCActivity.class, check);
        assertEquals(2, ((ListView) screen.findViewById(R.id.pms_pending_sort_check_detail_b_lv)).getAdapter().getCount());
        // Submitting without touching any rating still marks the check as done and stores both
        // contents.
        screen.findViewById(R.id.pms_pending_sort_check_detail_b_btnb).performClick();
        Host.until(screen::isFinishing);

        Map<String, Object> record = PmsCheckDesk.current().record((String) check.get("ID"));
        assertEquals("已检查", record.get("Status"));
        List<?> items = (List<?>) record.get("Items");
        assertEquals(2, items.size());
        // The stored items keep the list's order, so index 1 is the second content, S2.
        assertEquals("S2", Json.str(Json.obj(items.get(1)), "ContentID"));
    }

    @Test
    public void unqualifiedContentGetsAHandlingSheet() throws Exception {
        // Same shape as the comprehensive check, but with a plan name and a different category,
        // C2, which the handling sheet is expected to inherit.
        Map<String, Object> check = PmsCheckDesk.current().addRecord(server, "U1001", "U1002", Json.map("Name", "月度专业检查",
                "PlanName", "工程专业检查计划", "Method", "抽查", "Path", "设备房", "CreatedTime", "2024-04-01", "CheckDate", "2024-04-01",
                "OwnerUnitID", "ORG1", "OwnerUnitName", "滨江项目部", "CategoryID", "C2", "CategoryName", "工程管理",
                "CheckItemList", List.of(Json.map("Name", "水泵房", "PMSCheckContents", List.of(
                        Json.map("Content", "水泵运行正常", "ContentID", "W1"),
                        Json.map("Content", "地面无积水", "ContentID", "W2"))))));
        PmsPendingSortCheckDetailBActivity screen = open(PmsPendingSortCheckDetailBActivity.class, check);
        ListView list = (ListView) screen.findViewById(R.id.pms_pending_sort_check_detail_b_lv);
        // Ratings are clicked on views freshly taken from the adapter: rating 1 on the first row
        // and rating 4 on the second.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_pms_rating_1).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_pms_rating_4).performClick();

        // After the ratings, the screen has asked for a handling sheet with request code 1.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        // The sheet screen is launched from the very intent the check screen started, so it
        // receives whatever the check screen put into it.
        UtilPmsPendingSortCheckDetailBActivity sheet = Robolectric.buildActivity(UtilPmsPendingSortCheckDetailBActivity.class,
                Host.delivered(asked.intent)).setup().get();
        TextView dealt = (TextView) sheet.findViewById(R.id.pms_punish_sheet_tva);
        Host.until(() -> "张伟".equals(dealt.getText().toString()));
        ((EditText) sheet.findViewById(R.id.pms_punish_sheet_eta)).setText("地面积水未清理");
        ((EditText) sheet.findViewById(R.id.pms_punish_sheet_etc)).setText("限期整改");
        sheet.findViewById(R.id.util_pms_pending_sort_check_detail_b_btn).performClick();
        // The sheet reports result code 1, and that code, along with the sheet's result intent, is
        // passed back to the waiting check screen.
        assertEquals(1, shadowOf(sheet).getResultCode());
        shadowOf(screen).receiveResult(asked.intent, 1, Host.delivered(shadowOf(sheet).getResultIntent()));
        // Two photos of the pump room, picked from the album, go up with the check.
        for (String name : new String[]{"pump.jpg", "floor.jpg"}) {
            // A real 40 by 30 JPEG is written to the cache directory, so the file Uri handed back
            // below points at an existing image.
            File photo = new File(screen.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The title-bar icon opens the picture dialog, its second button asks for the album,
            // and the album's reply is faked with RESULT_OK and the photo's Uri.
            screen.findViewById(R.id.util_title_back_ivc).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_pic_from_btnb).performClick();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
        }

        screen.findViewById(R.id.pms_pending_sort_check_detail_b_btnb).performClick();
        Host.until(screen::isFinishing);
        Map<String, Object> record = PmsCheckDesk.current().record((String) check.get("ID"));
        assertEquals("已检查", record.get("Status"));
        // The first deal takes its description from the sheet, is addressed to U1001 and inherits
        // C2 from the check.
        Map<String, Object> deal = Json.obj(((List<?>) record.get("Deals")).get(0));
        assertEquals("地面积水未清理", deal.get("ProblemDesc"));
        assertEquals("U1001", deal.get("ToDealUserID"));
        assertEquals("C2", deal.get("CategoryID"));
        // The second content's rating of 4 is stored as a number in Result.
        assertEquals(4, ((Number) Json.obj(((List<?>) record.get("Items")).get(1)).get("Result")).intValue());
        // The loop runs twice, and each photo becomes one attachment.
        assertEquals(2, ((List<?>) record.get("AttachFiles")).size());
    }

    @Test
    public void punishSheetNeedsRepeatCountThenIsCreated() {
        Map<String, Object> order = order();
        PmsPunishSheetActivity screen = open(PmsPunishSheetActivity.class, order);
        ((TextView) screen.findViewById(R.id.pms_punish_sheet_tvb)).setText("2024-04-02");
        ((EditText) screen.findViewById(R.id.pms_punish_sheet_eta)).setText("消防通道再次堆放杂物");
        ((EditText) screen.findViewById(R.id.pms_punish_sheet_etc)).setText("通报批评");
        // With the repeat count still empty, submit shows a toast and no sheet is created.
        screen.findViewById(R.id.pms_punish_sheet_btn).performClick();
        assertEquals("重复次数不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(PmsCheckDesk.current().sheets.isEmpty());

        ((EditText) screen.findViewById(R.id.pms_punish_sheet_etb)).setText("2");
        screen.findViewById(R.id.pms_punish_sheet_btn).performClick();
        // The success toast is checked only after the screen finishes, because it is shown as part
        // of the successful submit.
        Host.until(screen::isFinishing);
        assertEquals("创建处理单成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sheet = PmsCheckDesk.current().sheets.get(0);
        assertEquals("FailDeal", sheet.get("Kind"));
        assertEquals(order.get("ID"), sheet.get("ID"));
        assertEquals("消防通道再次堆放杂物", sheet.get("ProblemDesc"));
        // The repeat count is stored as the string typed in, not as a number.
        assertEquals("2", sheet.get("Repeat"));
        assertEquals("通报批评", sheet.get("DealOption"));
        assertEquals("U1001", sheet.get("ToCheckUserID"));
    }

    @Test
    public void correctPreventSheetIsRaisedOnTheSuppliersFirstChoices() {
        // The supplier belongs to ORG1, the same unit as the order's UnitID, which is why the
        // screen shows it without any choice being made.
        Map<String, Object> supplier = PmsPendingDesk.current().addSupplier("ORG1", "保洁外包公司", "U1003");
        Map<String, Object> order = order();
        PmsCorrectPreventActivity screen = open(PmsCorrectPreventActivity.class, order);
        // The name shown here is already present right after setup, with no waiting.
        assertEquals("李娜", ((TextView) screen.findViewById(R.id.pms_correct_prevent_tva)).getText().toString());
        TextView score = (TextView) screen.findViewById(R.id.pms_correct_prevent_tvf);
        TextView contract = (TextView) screen.findViewById(R.id.pms_contract_type_tve);
        TextView person = (TextView) screen.findViewById(R.id.pms_correct_prevent_tvd);
        // Score, contract type and the responsible person all arrive after setup, so the test
        // waits until all three are filled before editing the form.
        Host.until(() -> "扣1分".equals(score.getText().toString()) && "物业服务合同".equals(contract.getText().toString())
                && !person.getText().toString().isEmpty());
        assertEquals("保洁外包公司", ((TextView) screen.findViewById(R.id.pms_correct_prevent_tvc)).getText().toString());
        ((EditText) screen.findViewById(R.id.pms_correct_prevent_eta)).setText("外包保洁未按频次清扫");
        ((TextView) screen.findViewById(R.id.pms_correct_prevent_tvg)).setText("2024-04-30");
        screen.findViewById(R.id.pms_correct_prevent_btn).performClick();
        Host.until(screen::isFinishing);

        Map<String, Object> sheet = PmsCheckDesk.current().sheets.get(0);
        assertEquals("CorrectNotice", sheet.get("Kind"));
        assertEquals(order.get("ID"), sheet.get("ID"));
        assertEquals(supplier.get("ID"), sheet.get("ProviderID"));
        // The sheet stores codes CT1 and DL1 rather than the texts the screen displays for the
        // contract type and the score.
        assertEquals("CT1", sheet.get("ContractType"));
        assertEquals("DL1", sheet.get("DeductionLevel"));
        assertEquals("外包保洁未按频次清扫", sheet.get("ProblemDesc"));
        assertEquals("2024-04-30", sheet.get("EndDate"));
        assertEquals("U1001", sheet.get("ToCheckUserID"));
    }
}
