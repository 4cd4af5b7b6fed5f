/*
 * Drives the intake inspection screens end to end under Robolectric, against a backend and a chat
 * server that are started before each test and stopped after it. Each test begins with a logged-in
 * user, synced dictionaries, and one part with two problems registered for the 毛坯房 house type.
 * Tests reach screens through routes, to-do entries or taps, and wait with Host.until for anything
 * loaded asynchronously. They then check both what the screens show and what IntakeDesk recorded.
 * The private helpers open the draft list and the entry form, tick problems in popups, fill
 * pickers, count Realm drafts and open repair orders, so the tests share one path: seed data, walk
 * the screens, assert on the server's maps.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.InspectionQuestCacheObject;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.Office;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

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
import standin.IntakeDesk;

/**
 * 验房问题: an inspector records a house's problem (kept as a draft first), and the repair unit handles the order it raises;
 * the houses' inspection orders the owners refused (未通过验房单), generated again from their detail, and all of them
 * (验房问题单 in 工单查询); a recorded problem edited from a new order's question list.
 */
@RunWith(RobolectricTestRunner.class)
public class IntakeInspectionTest {
    /**
     * Fresh servers for every test, so lists start empty and counts such as "exactly one order"
     * hold without cleanup between tests.
     */
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        // ChatServer is built over the backend, so the backend has to be running before it.
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        // Each array names a dictionary group followed by its entries; later waits and assertions
        // look for these entry names in rows, such as 新生成, 待验证, 待确认 and 未通过.
        Office.sync(new String[]{"CheckroomType", "毛坯房"}, new String[]{"CheckroomMaintenanceStatus", "新生成", "待验证"},
                new String[]{"CheckroomMaintenanceLevel", "一般", "严重"}, new String[]{"CheckRoomUserOrderStatus", "待确认", "已确认", "未通过"});
        // Reads the id the app stored for 毛坯房 so the part below is registered under that same id;
        // the Realm instance is closed straight after, because each getDefaultInstance call must
        // be paired with a close.
        Realm realm = Realm.getDefaultInstance();
        String roomType = realm.where(DataDiscKey.class).equalTo("Name", "毛坯房").findFirst().getId();
        realm.close();
        // Exactly two problems, so chooseProblem waits for two rows, and index 0 is 墙面空鼓 while
        // index 1 is 墙面裂缝.
        IntakeDesk.get().addPart(roomType, "客厅墙面", "墙面空鼓", "墙面裂缝");
    }

    @After
    public void stop() {
        // Stops the servers in the reverse of their start order, chat first, because it depends on
        // the backend.
        chat.stop();
        backend.stop();
    }

    /** From 验房问题's draft list, opens the entry form and waits until the part's problems have come in. */
    private ActivityController<IntakeQuestionCreateActivity> newProblem(ActivityController<IntakeManageLocalListActivity> list) {
        // The tap only queues an intent; Host.nextScreen hands it to buildActivity, and setup runs
        // the form through create, start and resume.
        Office.tap(list.get(), "验房问题录入");
        ActivityController<IntakeQuestionCreateActivity> form =
                Robolectric.buildActivity(IntakeQuestionCreateActivity.class, Host.nextScreen()).setup();
        // The form loads its parts asynchronously; without this wait, chooseProblem could tap
        // before the part's problems exist.
        Host.until(() -> Office.text(form.get().getWindow().getDecorView()).contains("客厅墙面"));
        return form;
    }

    /** Picks the part's first problem (墙面空鼓) in the form's problem popup. */
    private static void chooseFirstProblem(IntakeQuestionCreateActivity form) {
        chooseProblem(form, "问题", 0);
    }

    /** Ticks the part's problem at this row in the popup the form's row opens, and confirms. */
    private static void chooseProblem(Activity form, String row, int index) {
        Office.tap(form, row);
        // The popup opened by the tap is the latest one the shadow application has seen.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = (RecyclerView) Screens.all(popup.getContentView()).stream()
                .filter(v -> v instanceof RecyclerView).findFirst().get();
        // Waits for both registered problems to be bound, so the index passed in refers to a real
        // row.
        Host.until(() -> Office.rows(choices).size() == 2);
        Office.rows(choices).get(index).performClick();
        // The ticked row is confirmed with btn_done before the popup is left behind.
        popup.getContentView().findViewById(R.id.btn_done).performClick();
    }

    /** In the picker the app showed last, narrows the choices to this name and confirms it. */
    private static void pick(String name) {
        // Filters the last popup by typing into check_search, then confirms with check_submit, so
        // the chosen entry is the one matching the name.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.check_search)).setText(name);
        popup.getContentView().findViewById(R.id.check_submit).performClick();
    }

    private static ActivityController<IntakeManageLocalListActivity> localList() {
        // Starts the draft list through its ARouter route; the intent this produces is taken by
        // Host.nextScreen and built into a live controller.
        ARouter.getInstance().build("/intakemanage/IntakeManageLocalListActivity").navigation();
        return Robolectric.buildActivity(IntakeManageLocalListActivity.class, Host.nextScreen()).setup();
    }

    /**
     * Counts every InspectionQuestCacheObject in Realm; the finally block closes the instance even
     * if the query throws, and the int size widens to the long return.
     */
    private static long drafts() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(InspectionQuestCacheObject.class).findAll().size();
        } finally {
            realm.close();
        }
    }

    @Test
    public void aProblemIsDraftedSubmittedAndItsRepairOrderRepairedAndAccepted() {
        ActivityController<IntakeManageLocalListActivity> list = localList();
        ActivityController<IntakeQuestionCreateActivity> drafting = newProblem(list);
        IntakeQuestionCreateActivity form = drafting.get();
        chooseFirstProblem(form);
        Office.type(form, "备注", "东墙空鼓约半平方米");
        Office.tap(form, "缓存本地");
        assertTrue(form.isFinishing());
        drafting.destroy(); // a finished screen stops hearing the bus
        // Saving locally leaves one draft in Realm while the server has nothing yet, which the
        // next line confirms.
        assertEquals(1, drafts());
        assertTrue(IntakeDesk.get().recordedProblems().isEmpty());

        // Cycling the list through pause and resume makes it show the draft saved while the form
        // was on top.
        list.pause().resume();
        RecyclerView rows = (RecyclerView) Screens.all(list.get().getWindow().getDecorView()).stream()
                .filter(v -> v instanceof RecyclerView).findFirst().get();
        List<View> drafted = Office.rows(rows);
        assertTrue(Office.text(drafted.get(0)), Office.text(drafted.get(0)).contains("客厅墙面"));
        drafted.get(0).performClick();
        IntakeQuestionCreateActivity resumed = Office.screen(IntakeQuestionCreateActivity.class);
        // Chosen problems are shown each followed by a comma, so "墙面空鼓," shows that the draft's
        // selection was restored.
        Host.until(() -> Office.text(resumed.getWindow().getDecorView()).contains("墙面空鼓,"));
        Office.tap(resumed, "完成并关闭");
        Host.until(resumed::isFinishing);
        assertEquals("新增查验结果成功", ShadowToast.getTextOfLatestToast());
        // Submitting the draft removes it from Realm, so the count drops from 1 to 0.
        assertEquals(0, drafts());
        Map<String, Object> problem = IntakeDesk.get().recordedProblems().get(0);
        assertEquals("东墙空鼓约半平方米", problem.get("Remark"));
        assertEquals(List.of("墙面空鼓"), problem.get("ProblemNames"));

        // The submitted problem raises a repair order that starts as 新生成 and opens in the deal
        // screen.
        NewRepairOrderDealActivity deal = openOrder("新生成", NewRepairOrderDealActivity.class);
        // "共1个,点击查看" appears once the order's single part has loaded.
        Host.until(() -> Office.text(deal.getWindow().getDecorView()).contains("共1个,点击查看"));
        Office.type(deal, "维保意见", "重新批荡");
        Office.type(deal, "处理结果", "已修复");
        Office.tap(deal, "完成");
        Host.until(deal::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // This is the server's live record, so the checks after the confirm step below see its
        // updates without fetching the order again.
        Map<String, Object> order = IntakeDesk.get().repairOrders().get(0);
        assertEquals("WaitVerify", order.get("Status"));
        assertEquals("重新批荡", order.get("MaintenanceOpinion"));
        assertEquals("已修复", order.get("MaintenanceResult"));

        // After the deal step, the order's status WaitVerify is shown as 待验证 and opens in the
        // confirm screen.
        RepairOrderConfirmActivity confirm = openOrder("待验证", RepairOrderConfirmActivity.class);
        Host.until(() -> Office.text(confirm.getWindow().getDecorView()).contains("重新批荡"));
        Office.type(confirm, "验收意见", "墙面平整，验收合格");
        Office.tap(confirm, "完成");
        Host.until(confirm::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Finished", order.get("Status"));
        assertEquals("墙面平整，验收合格", order.get("CheckRoomResult"));
        // Acceptance marks the order's first part as qualified.
        assertEquals(true, ((Map<?, ?>) ((List<?>) order.get("MaintenanceOrderParts")).get(0)).get("QualifiedStatus"));
    }

    /** Opens 验房保修单 from the to-do and its only order, which shows the given state. */
    private static <T extends Activity> T openOrder(String state, Class<T> screen) {
        // Opens the to-do entry by its name; the single order exists because each test starts with
        // fresh servers.
        TodoAdapter.judgeIntent("验房保修单");
        Activity orders = Office.screen(CheckHouseRepairOrderListActivity.class);
        RecyclerView orderRows = orders.findViewById(R.id.recyclerView);
        Host.until(() -> orderRows.getAdapter().getItemCount() == 1);
        View row = Office.rows(orderRows).get(0);
        assertTrue(Office.text(row), Office.text(row).contains(state));
        row.performClick();
        return Office.screen(screen);
    }

    @Test
    public void aRefusedInspectionIsListedAndAllShowInTheHistory() {
        // addInspection returns the new inspection's id, which the refusal below needs; the H2
        // inspection is left unanswered.
        String refused = IntakeDesk.get().addInspection("P1001", "滨江花园", "P1001-B1", "1栋", "P1001-B1-H1", "101室", "2026-01-05");
        IntakeDesk.get().addInspection("P1001", "滨江花园", "P1001-B1", "1栋", "P1001-B1-H2", "201室", "2026-01-06");
        // Refusing with a reason puts only this inspection in 未通过验房单, hence the count of 1.
        IntakeDesk.get().ownerAnswer(refused, false, "卫生间仍然渗水");
        TodoAdapter.judgeIntent("未通过验房单");
        RecyclerView rows = Office.screen(NotpassIntakeListActivity.class).findViewById(R.id.notpassorder_recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Office.rows(rows).get(0).performClick();
        NotpassIntakeDetailActivity detail = Office.screen(NotpassIntakeDetailActivity.class);
        Host.until(() -> Office.text(detail.getWindow().getDecorView()).contains("卫生间仍然渗水"));
        String shown = Office.text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("滨江花园") && shown.contains("101室") && shown.contains("未通过"));

        IntakeHistoryListActivity history = Office.open("/intakemanage/IntakeHistoryListActivity", IntakeHistoryListActivity.class);
        RecyclerView all = history.findViewById(R.id.recyclerView);
        // The history holds both inspections; the later-dated 201室 comes first, still 待确认 because
        // its owner never answered.
        Host.until(() -> all.getAdapter().getItemCount() == 2);
        String newest = Office.text(Office.rows(all).get(0));
        assertTrue(newest, newest.contains("201室") && newest.contains("待确认"));
    }

    @Test
    public void theHistoryDetailOpenedThroughItsHelperShowsThatInspection() {
        String id = IntakeDesk.get().addInspection("P1001", "滨江花园", "P1001-B1", "1栋", "P1001-B1-H1", "101室", "2026-01-05");
        // The static helper starts the detail for this id from an application context.
        IntakeHistoryDetailActivity.startActivity(RuntimeEnvironment.getApplication(), id);
        IntakeHistoryDetailActivity detail = Office.screen(IntakeHistoryDetailActivity.class);
        Host.until(() -> Office.text(detail.getWindow().getDecorView()).contains("101室"));
    }

    @Test
    public void theHistoryKeepsItsFirstPageWhenTheNextIsLoaded() {
        for (int h = 1; h <= 9; h++) // one more than the list's page of 8
            IntakeDesk.get().addInspection("P1001", "滨江花园", "P1001-B1", "1栋", "P1001-B1-H" + h, h + "01室", "2026-01-0" + h);
        IntakeHistoryListActivity history = Office.open("/intakemanage/IntakeHistoryListActivity", IntakeHistoryListActivity.class);
        RecyclerView all = history.findViewById(R.id.recyclerView);
        // The first page shows 8 rows; the pull-up must add the ninth without dropping those 8.
        Host.until(() -> all.getAdapter().getItemCount() == 8);
        pullUp(all);
        Host.until(() -> all.getAdapter().getItemCount() == 9);
    }

    /** The user drags the list up past its last row and lets go. */
    private static void pullUp(RecyclerView rows) {
        // The RecyclerView's parent is the pull-to-refresh layout that handles the drag.
        View refresh = (View) rows.getParent();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // Robolectric does not lay views out by itself, so the layout is given a concrete 1080 by
        // 1920 box for the drag to act on; x 540 is its horizontal middle.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        Office.drag(refresh, 540, 1500, 500);
    }

    @Test
    public void aRefusedInspectionIsGeneratedAgainWithItsHousesProblems() {
        String refused = IntakeDesk.get().addInspection("P1001", "滨江花园", "P1001-B1", "1栋", "P1001-B1-H1", "101室", "2026-01-05");
        IntakeDesk.get().ownerAnswer(refused, false, "卫生间仍然渗水");
        IntakeQuestionCreateActivity form = newProblem(localList()).get();
        chooseFirstProblem(form);
        Office.tap(form, "完成并关闭");
        Host.until(form::isFinishing);
        // The problem was recorded for the refused inspection's house, P1001-B1-H1.
        assertEquals("P1001-B1-H1", IntakeDesk.get().recordedProblems().get(0).get("HouseID"));
        TodoAdapter.judgeIntent("未通过验房单");
        RecyclerView rows = Office.screen(NotpassIntakeListActivity.class).findViewById(R.id.notpassorder_recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Office.rows(rows).get(0).performClick();
        NotpassIntakeDetailActivity detail = Office.screen(NotpassIntakeDetailActivity.class);
        Host.until(() -> Office.text(detail.getWindow().getDecorView()).contains("卫生间仍然渗水"));
        Office.tap(detail, "重新生成验房单");

        IntakeAddQuestionOrderActivity again = Office.screen(IntakeAddQuestionOrderActivity.class);
        String shown = Office.text(again.getWindow().getDecorView());
        // The regenerated form carries the refused inspection's house and date, but has no
        // problems chosen yet.
        assertTrue(shown, shown.contains("101室") && shown.contains("2026-01-05") && !shown.contains("已选择"));
        Office.tap(again, "房产信息"); // the house again, with the problems recorded since the refusal
        // Confirms the picker as opened, which keeps the same house and brings in the one problem
        // recorded above.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.check_submit).performClick();
        Host.until(() -> Office.text(again.getWindow().getDecorView()).contains("已选择1个问题"));
        Office.tap(again, "完成");
        // The meter readings are required; the water meter is checked first, so its message shows.
        assertEquals("水表读数不能为空", ShadowToast.getTextOfLatestToast());
        Office.type(again, "水表读数", "125.5");
        Office.type(again, "电表读数", "3021");
        Office.type(again, "燃气读数", "86");
        Office.tap(again, "完成");
        Host.until(again::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Index 0 is the refused inspection and index 1 is the regenerated one, which points back
        // to it through ParentID.
        Map<String, Object> made = IntakeDesk.get().inspections().get(1);
        assertEquals(refused, made.get("ParentID"));
        assertEquals("125.5", made.get("WatermeterValue"));
        assertEquals(1, ((List<?>) made.get("PartProblemList")).size());
        TodoAdapter.judgeIntent("未通过验房单");
        Activity handled = Office.screen(NotpassIntakeListActivity.class);
        // Once regenerated, the refused inspection is no longer pending, so the list shows its
        // empty text.
        Host.until(() -> Office.text(handled.getWindow().getDecorView()).contains("暂无数据"));

        IntakeHistoryListActivity history = Office.open("/intakemanage/IntakeHistoryListActivity", IntakeHistoryListActivity.class);
        RecyclerView all = history.findViewById(R.id.recyclerView);
        // Both inspections are listed, and the new one leads as 待确认.
        Host.until(() -> all.getAdapter().getItemCount() == 2);
        String newest = Office.text(Office.rows(all).get(0));
        assertTrue(newest, newest.contains("101室") && newest.contains("待确认"));
    }

    @Test
    public void aProblemIsEditedFromANewInspectionOrdersQuestionList() {
        ActivityController<IntakeQuestionCreateActivity> recording = newProblem(localList());
        chooseFirstProblem(recording.get());
        Office.tap(recording.get(), "完成并关闭");
        Host.until(recording.get()::isFinishing);
        recording.destroy(); // a finished screen stops hearing the bus
        IntakeAddQuestionOrderActivity order = Office.open("/intakemanage/IntakeAddQuestionOrderActivity", IntakeAddQuestionOrderActivity.class);
        // The new order collects the problem recorded above, so it shows one chosen problem.
        Host.until(() -> Office.text(order.getWindow().getDecorView()).contains("已选择1个问题"));
        Office.tap(order, "验房问题列表");
        Activity list = Office.screen(IntakeQuestionListActivity.class);
        RecyclerView rows = (RecyclerView) Screens.all(list.getWindow().getDecorView()).stream()
                .filter(v -> v instanceof RecyclerView).findFirst().get();
        Office.rows(rows).get(0).performClick();
        IntakeQuestionDetailCanEditActivity edit = Office.screen(IntakeQuestionDetailCanEditActivity.class);
        Host.until(() -> Office.text(edit.getWindow().getDecorView()).contains("客厅墙面"));
        String shown = Office.text(edit.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1栋101室") && shown.contains("毛坯房") && shown.contains("墙面空鼓,"));
        // Ticks index 1, 墙面裂缝, in addition to the 墙面空鼓 already chosen.
        chooseProblem(edit, "问题名称", 1);
        Office.type(edit, "备注", "东墙两处裂缝");
        Office.tap(edit, "完成");
        // 保修要求 is required; the refused submit leaves the server's problem unchanged, still
        // listing only 墙面空鼓.
        assertEquals("保修要求不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("墙面空鼓"), IntakeDesk.get().recordedProblems().get(0).get("ProblemNames"));
        Office.type(edit, "保修要求", "七日内修复");
        Office.tap(edit, "完成");
        Host.until(edit::isFinishing);
        assertEquals("修改问题成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> problem = IntakeDesk.get().recordedProblems().get(0);
        assertEquals(List.of("墙面空鼓", "墙面裂缝"), problem.get("ProblemNames"));
        assertEquals("七日内修复", problem.get("Requirement"));

        // Back on the order screen, which stayed open under the edit; after the readings are
        // filled it can be submitted.
        Office.type(order, "水表读数", "125.5");
        Office.type(order, "电表读数", "3021");
        Office.type(order, "燃气读数", "86");
        Office.tap(order, "完成");
        Host.until(order::isFinishing);
        // The order's first part carries the edited remark and both problem names.
        Map<?, ?> part = (Map<?, ?>) ((List<?>) IntakeDesk.get().inspections().get(0).get("PartProblemList")).get(0);
        assertEquals("东墙两处裂缝", part.get("Remark"));
        assertEquals(List.of("墙面空鼓", "墙面裂缝"), part.get("ProblemNames"));
    }

    @Test
    public void problemsEnteredOneAfterAnotherAreEachSentWithTheirOwnPhoto() throws Exception {
        IntakeQuestionCreateActivity form = newProblem(localList()).get();
        // 完成继续录入 keeps the form open for the next problem, and 完成并关闭 finishes it.
        String[] buttons = {"完成继续录入", "完成并关闭"};
        for (int k = 0; k < buttons.length; k++) {
            chooseFirstProblem(form);
            // Writes a small real JPEG into the cache directory so the form has a readable file to
            // upload.
            File photo = new File(form.getCacheDir(), "wall" + k + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Hands the photo path straight to the form, as a picker's result would arrive.
            form.onActivityResult(0, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra("EXTRA_RESULT_SELECTION", new ArrayList<>(List.of(photo.getPath()))));
            // Clears old toasts so the wait below sees only this submission's toast.
            ShadowToast.reset();
            Office.tap(form, buttons[k]);
            // the app's own answer, not just the stand-in's record: until it comes, the form still holds this problem
            Host.until(() -> "新增查验结果成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(k + 1, IntakeDesk.get().recordedProblems().size());
        }
        // The second problem carries one attachment, only its own photo and not the first one's as
        // well.
        assertEquals(1, ((List<?>) IntakeDesk.get().recordedProblems().get(1).get("AttachmentIDs")).size());
    }

    @Test
    public void aDraftMovedToAnotherProjectIsSentWithThatProjectsHouse() {
        ActivityController<IntakeManageLocalListActivity> list = localList();
        ActivityController<IntakeQuestionCreateActivity> drafting = newProblem(list);
        chooseFirstProblem(drafting.get());
        Office.tap(drafting.get(), "缓存本地");
        drafting.destroy();
        list.pause().resume();
        RecyclerView rows = (RecyclerView) Screens.all(list.get().getWindow().getDecorView()).stream()
                .filter(v -> v instanceof RecyclerView).findFirst().get();
        Office.rows(rows).get(0).performClick();
        IntakeQuestionCreateActivity resumed = Office.screen(IntakeQuestionCreateActivity.class);
        Host.until(() -> Office.text(resumed.getWindow().getDecorView()).contains("墙面空鼓,"));
        // Switching the project to 滨江壹号 must also move the house; the assertion checks it lies
        // under P1002.
        Office.tap(resumed, "物业项目");
        pick("滨江壹号");
        Office.tap(resumed, "完成并关闭");
        Host.until(resumed::isFinishing);
        Map<String, Object> problem = IntakeDesk.get().recordedProblems().get(0);
        assertSentForAHouseOf("P1002", problem);
    }

    @Test
    public void aDraftWhosePartIsChosenAgainSendsItsProblemOnce() {
        ActivityController<IntakeManageLocalListActivity> list = localList();
        ActivityController<IntakeQuestionCreateActivity> drafting = newProblem(list);
        chooseFirstProblem(drafting.get());
        Office.tap(drafting.get(), "缓存本地");
        drafting.destroy();
        list.pause().resume();
        RecyclerView rows = (RecyclerView) Screens.all(list.get().getWindow().getDecorView()).stream()
                .filter(v -> v instanceof RecyclerView).findFirst().get();
        Office.rows(rows).get(0).performClick();
        IntakeQuestionCreateActivity resumed = Office.screen(IntakeQuestionCreateActivity.class);
        Host.until(() -> Office.text(resumed.getWindow().getDecorView()).contains("墙面空鼓,"));
        Office.tap(resumed, "问题部位");
        // Picking the same part again reloads its problems; the submission must still name 墙面空鼓
        // once and not twice.
        pick("客厅墙面");
        Host.until(() -> Office.text(resumed.getWindow().getDecorView()).contains("墙面空鼓,"));
        Office.tap(resumed, "完成并关闭");
        Host.until(resumed::isFinishing);
        assertEquals(List.of("墙面空鼓"), IntakeDesk.get().recordedProblems().get(0).get("ProblemNames"));
    }

    @Test
    public void aRefusedInspectionGeneratedAgainForAnotherProjectGetsThatProjectsHouse() {
        String refused = IntakeDesk.get().addInspection("P1001", "滨江花园", "P1001-B1", "1栋", "P1001-B1-H1", "101室", "2026-01-05");
        IntakeDesk.get().ownerAnswer(refused, false, "卫生间仍然渗水");
        TodoAdapter.judgeIntent("未通过验房单");
        RecyclerView rows = Office.screen(NotpassIntakeListActivity.class).findViewById(R.id.notpassorder_recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Office.rows(rows).get(0).performClick();
        NotpassIntakeDetailActivity detail = Office.screen(NotpassIntakeDetailActivity.class);
        Host.until(() -> Office.text(detail.getWindow().getDecorView()).contains("卫生间仍然渗水"));
        Office.tap(detail, "重新生成验房单");
        IntakeAddQuestionOrderActivity again = Office.screen(IntakeAddQuestionOrderActivity.class);
        // The regenerated order is moved to 滨江壹号 before the readings are filled and it is sent.
        Office.tap(again, "物业项目");
        pick("滨江壹号");
        Office.type(again, "水表读数", "125.5");
        Office.type(again, "电表读数", "3021");
        Office.type(again, "燃气读数", "86");
        Office.tap(again, "完成");
        Host.until(again::isFinishing);
        Map<String, Object> made = IntakeDesk.get().inspections().get(1);
        assertSentForAHouseOf("P1002", made);
    }

    /** What was sent names the project, a building of it and a house of that building. */
    private static void assertSentForAHouseOf(String project, Map<String, Object> sent) {
        assertEquals(project, sent.get("ProjectID"));
        assertTrue(sent.toString(), ((String) sent.get("HouseID")).startsWith((String) sent.get("BuildID") + "-"));
        assertTrue(sent.toString(), ((String) sent.get("BuildID")).startsWith(project + "-"));
    }

    @Test
    public void aHouseTypeWithoutPartsLeavesNoLoadingOver() {
        Realm realm = Realm.getDefaultInstance();
        // Adds a 精装房 type under the CheckroomType group with no parts registered for it;
        // copyToRealmOrUpdate replaces any entry with the same id.
        realm.executeTransaction(r -> {
            DataDiscKey finished = new DataDiscKey();
            finished.setId("CheckroomType_2");
            finished.setCode("CheckroomType_2");
            finished.setName("精装房");
            finished.setParentId(r.where(DataDiscKey.class).equalTo("Code", "CheckroomType").findFirst().getId());
            r.copyToRealmOrUpdate(finished);
        });
        realm.close();
        IntakeQuestionCreateActivity form = newProblem(localList()).get();
        Office.tap(form, "房屋类型");
        pick("精装房");
        // Choosing a type with no parts shows 问题部位为空, and the loading dialog must be closed rather
        // than left showing.
        Host.until(() -> "问题部位为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aProblemWithoutAnyChosenProblemIsNotSent() {
        IntakeQuestionCreateActivity form = newProblem(localList()).get();
        // Submitting with no problem ticked is refused before anything is sent or saved as a
        // draft.
        Office.tap(form, "完成并关闭");
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(IntakeDesk.get().recordedProblems().isEmpty());
        assertEquals(0, drafts());
    }
}
