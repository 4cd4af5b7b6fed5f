/*
 * Drives the guarantee-record (维保单) and check-verify question screens end to end under
 * Robolectric, against a BackendServer and ChatServer started before each test plus the PmsDesk
 * and LoginDesk state. Each test seeds questions or objects through PmsDesk.current(), works the
 * screens through the statically imported Screens helpers (open, tap, next, shows, tapRow), waits
 * on Host.until, then checks the desk's stored records, the latest toast or the Realm draft
 * tables. Flows that span several users call logOut and then login, which swaps the MainActivity
 * held in main. The createForm, pickQuestion and openTodo helpers assume the project has exactly
 * one open question or to-do record.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GuaranteeCreateCacheObject;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderConfirmCache;
import com.pelrolio.palmtoplib.bean.model.PreCheck;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.actvity.SetTuiSong;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.CheckVerifyQuestionCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.CheckVerifyQuestionDivisionListActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.CheckVerifyQuestionLocalListActivity;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.LoginDesk;
import standin.PmsDesk;

/**
 * 维保单 (保修管理): a record made of a project's check-verify questions (查验问题录入), processed by the guarantee unit,
 * confirmed by a notified construction unit, verified by the property's contact, in the history; drafts kept on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class GuaranteeTest {
    /**
     * Started before chat, which is built on it; stop() shuts them down in the reverse order.
     */
    private BackendServer backend;
    private ChatServer chat;
    /**
     * Home screen of the account logged in last; login replaces it, and logOut and the offline
     * test both read it.
     */
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        // The backend has to be running before ChatServer is built on it, and both have to run
        // before the first login.
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        // The first account; later logOut calls wait on its id U1001, which is also the ContactID
        // of the records it creates.
        login("13800000001");
        // The guarantee and construction units serving 张伟's project, and a guarantee unit of another project.
        PmsDesk.current().addMaintenanceUnit("ORG2", "0", "城南设备维保有限公司", "U1003");
        PmsDesk.current().addMaintenanceUnit("ORG1", "0", "滨江机电维保有限公司", "U1002");
        PmsDesk.current().addMaintenanceUnit("ORG1", "1", "滨江置业发展有限公司", "U1003");
    }

    @After
    public void stop() {
        // Chat goes down before the backend it was built on.
        chat.stop();
        backend.stop();
    }

    /** Logs out as the app does (我 -> 设置 -> 退出登录), so the next user can log in on this phone. */
    private void logOut(String userId) {
        // Every step waits for its screen: the settings entry is clicked only once the owner tab
        // has put it in the view tree, and the settings activity is built from the intent
        // Host.nextScreen() returns.
        main.findViewById(com.pelrolio.palmtop.R.id.btn_owner).performClick();
        Host.until(() -> main.findViewById(com.pelrolio.palmtop.R.id.setting) != null);
        main.findViewById(com.pelrolio.palmtop.R.id.setting).performClick();
        SetTuiSong settings = Robolectric.buildActivity(SetTuiSong.class, Host.nextScreen()).setup().get();
        settings.findViewById(com.pelrolio.palmtop.R.id.outlogin).performClick();
        // Logging out counts as done only once the login desk lists this user's device as cleared;
        // otherwise the next login could run against the old session.
        Host.until(() -> LoginDesk.current().clearedDevices().contains(userId));
        // screens the logout started are left behind, so the next login takes the one its own answer starts
        Host.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    /** Logs in and stores the dictionaries the sync brings (ids = names). */
    private void login(String account) {
        // Host.login returns the MainActivity it reaches, and every account in these tests uses
        // the same password.
        main = Host.login(account, "123456");
        // The assertions read these values back from records: 新生成, 待验证 and 已完成 as the status moves
        // through its stages, and 一般 as the level.
        dictionary("PMSMaStatus", "新生成", "待验证", "已完成");
        dictionary("PMSMaLevel", "一般", "紧急");
    }

    /** The editable field showing this hint. */
    private static EditText field(View root, String hint) {
        // Matches the first EditText whose hint equals the text exactly, so a trailing space in a
        // hint must also be passed. Fields without a hint are skipped, and when nothing matches
        // the AssertionError names the hint that was sought.
        for (EditText e : edits(root)) if (e.getHint() != null && hint.equals(e.getHint().toString())) return e;
        throw new AssertionError("no field hints " + hint);
    }

    private static RecyclerView list(View root) {
        // Returns the first RecyclerView that all(root) yields, so a screen holding two lists
        // always gives back the earlier one in that order.
        for (View v : all(root)) if (v instanceof RecyclerView) return (RecyclerView) v;
        throw new AssertionError("no list");
    }

    /** 工单创建 -> 维保单 -> 创建维保单: the form once the project's people, units and questions have loaded. */
    private static GuaranteeOrderCreateActivity createForm() {
        // The form is reached from the local draft list, just as a user reaches it, and not
        // launched directly.
        GuaranteeOrderLocalListActivity local = open("/guarantee/GuaranteeOrderLocalListActivity", GuaranteeOrderLocalListActivity.class);
        tap(root(local), "创建维保单");
        GuaranteeOrderCreateActivity form = next(GuaranteeOrderCreateActivity.class);
        // Waits for the guarantee unit's user and the full-width-comma summary "0 of 1 picked";
        // once a question is picked the summary switches to half-width commas (see pickQuestion).
        // Calling this with no open question, or with two, never ends the wait.
        Host.until(() -> shows(root(form), "李娜") && shows(root(form), "已选择0个，共1个问题点击修改"));
        return form;
    }

    /** To-do 保修管理: opens the caller's only open record; returns the list. */
    private RecyclerView openTodo() {
        // Raises the to-do screen for the 保修管理 category; tapping its single row then starts the
        // record's process, verify or confirm screen, which the caller picks up with next().
        TodoAdapter.judgeIntent("保修管理");
        RecyclerView rows = next(GuaranteeManageActivity.class).findViewById(R.id.recyclerView);
        try {
            // Taps the one expected record; the caller receives the list so it can look at row
            // views such as the draft marker.
            tapRow(rows, 1, 0);
        } catch (AssertionError e) { // says what the list got, should it not show the one record
            // The row count, latest toast and backend calls are attached so a failure shows what
            // the list was given.
            throw new AssertionError("rows " + rows.getAdapter().getItemCount() + ", toast " + ShadowToast.getTextOfLatestToast()
                    + ", calls " + backend.calls(), e);
        }
        return rows;
    }

    /** The project's open question, picked on its own screen. */
    private static void pickQuestion(GuaranteeOrderCreateActivity form, String question) {
        tap(root(form), "问题列表");
        GuaranteeOrderQuestionListActivity questions = next(GuaranteeOrderQuestionListActivity.class);
        RecyclerView rows = list(root(questions));
        // A RecyclerView creates no child views until it is measured and laid out; without this
        // step getChildAt(0) below would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertTrue(shows(rows, question));
        // Ticks the first row, which is the single open question that createForm waited for.
        rows.getChildAt(0).findViewById(R.id.checkbox).performClick();
        tap(root(questions), "确认");
        // The form shows 1 of 1 picked only after the question screen's 确认 hands its choice back.
        Host.until(() -> shows(root(form), "已选择1个,共1个,点击修改"));
    }

    @Test
    public void aRecordIsCreatedProcessedByTheGuaranteeUnitVerifiedAndInTheHistory() {
        // The returned map is the desk's own copy of the question; once the record is sent its
        // RecordID has to equal the record's ID.
        Map<String, Object> question = PmsDesk.current().addPreCheck("ORG1", "OT11", "3号楼负一层水泵房", "生活水泵机封漏水");
        GuaranteeOrderCreateActivity form = createForm();
        // A form for ORG1 lists ORG1's type-0 unit and nothing from ORG2.
        assertTrue(shows(root(form), "滨江机电维保有限公司"));
        assertFalse(shows(root(form), "城南设备维保有限公司"));

        pickQuestion(form, "生活水泵机封漏水");
        field(root(form), "请输入请修地址").setText("3号楼负一层水泵房");
        field(root(form), "请输入问题描述").setText("水泵机封漏水需更换");
        pause();
        tap(root(form), "完成");
        Host.until(() -> "新增维保单成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The assertions further on read this same map after processing and verifying, so they
        // depend on the desk updating the record in place.
        Map<String, Object> record = PmsDesk.current().maintenanceRecords().get(0);
        // MaConfirmerID is the ORG1 guarantee unit's user (U1002), and ContactID is the creating
        // user (U1001).
        assertEquals("U1002", record.get("MaConfirmerID"));
        assertEquals("U1001", record.get("ContactID"));
        assertEquals("新生成", record.get("RecordStatusName"));
        assertEquals(record.get("ID"), question.get("RecordID"));

        // The guarantee unit's 李娜 finds it among her to-dos and processes it.
        logOut("U1001");
        // The second account, whose id logOut later waits on as U1002.
        login("13800000002");
        openTodo();
        GuaranteeOrderProcessActivity process = next(GuaranteeOrderProcessActivity.class);
        Host.until(() -> shows(root(process), "3号楼负一层水泵房"));
        field(root(process), "请输入维保意见").setText("更换机封");
        field(root(process), "请输入处理结果").setText("已更换机封，试运行无渗漏");
        tap(root(process), "完成");
        Host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待验证", record.get("RecordStatusName"));
        // The process screen never set a level, yet the record holds 一般, the first PMSMaLevel
        // entry stored at login.
        assertEquals("一般", record.get("MaintainLevelName"));

        // 张伟, the property's contact, verifies it; the record then shows in his history.
        logOut("U1002");
        login("13800000001");
        openTodo();
        GuaranteeOrderVerifyActivity verify = next(GuaranteeOrderVerifyActivity.class);
        Host.until(() -> shows(root(verify), "已更换机封，试运行无渗漏"));
        field(root(verify), "请输入验收意见").setText("验收合格");
        tap(root(verify), "完成");
        Host.until(() -> "数据提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已完成", record.get("RecordStatusName"));
        assertEquals("验收合格", record.get("CheckOption"));

        // The history screen is opened by route once the record is complete.
        GuaranteeHistoryActivity history = open("/guarantee/GuaranteeHistoryActivity", GuaranteeHistoryActivity.class);
        RecyclerView found = history.findViewById(R.id.recyclerView);
        // Waits for the load first, then lays the list out so that shows() can find the row's
        // text.
        Host.until(() -> found.getAdapter().getItemCount() == 1);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        // Code is set by the server, so the row is found by the value stored on the record.
        assertTrue(shows(found, (String) record.get("Code")));
        assertTrue(shows(found, "已完成"));
    }

    @Test
    public void theToDoListOpenedOfflineIsFilledByAPullOnceOnline() {
        PmsDesk.current().addPreCheck("ORG1", "OT21", "2号配电房", "配电柜频繁跳闸");
        GuaranteeOrderCreateActivity form = createForm();
        pickQuestion(form, "配电柜频繁跳闸");
        field(root(form), "请输入请修地址").setText("2号配电房");
        field(root(form), "请输入问题描述").setText("配电柜跳闸");
        pause();
        tap(root(form), "完成");
        Host.until(() -> "新增维保单成功！".equals(ShadowToast.getTextOfLatestToast()));

        logOut("U1001");
        login("13800000002");
        // The current network info is saved so it can be restored once the screen has opened with
        // no connection.
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = net.getActiveNetworkInfo();
        // With no active network the to-do screen opens without loading any rows.
        shadowOf(net).setActiveNetworkInfo(null);
        TodoAdapter.judgeIntent("保修管理");
        GuaranteeManageActivity todo = next(GuaranteeManageActivity.class);
        shadowOf(net).setActiveNetworkInfo(wifi);
        ((PullToRefreshLayout) todo.findViewById(R.id.speciality_refresh)).autoRefresh();
        RecyclerView rows = todo.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRecordWithoutAnAddressOrWithoutAQuestionIsNotSent() {
        // The open question exists, yet no question gets ticked here, and the address field stays
        // empty.
        PmsDesk.current().addPreCheck("ORG1", "OT21", "2号配电房", "配电柜频繁跳闸");
        GuaranteeOrderCreateActivity form = createForm();
        tap(root(form), "问题列表");
        GuaranteeOrderQuestionListActivity questions = next(GuaranteeOrderQuestionListActivity.class);
        // Confirming with nothing ticked raises a toast and leaves the question screen open.
        tap(root(questions), "确认");
        assertEquals("至少选择一个问题", ShadowToast.getTextOfLatestToast());
        assertFalse(questions.isFinishing());

        field(root(form), "请输入问题描述").setText("配电柜跳闸");
        pause();
        tap(root(form), "完成");
        // Read straight after the tap rather than waited on: the empty address is refused before
        // anything reaches the server, and the form stays open.
        assertEquals("请修地址不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(PmsDesk.current().maintenanceRecords().isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aRecordSentAgainAfterAMissingAddressCarriesItsPhotoAndItsQuestionsFileOnce() throws Exception {
        // The question carries one attached file of its own (PF1); it is picked twice below.
        PmsDesk.current().addPreCheck("ORG1", "OT21", "2号配电房", "配电柜频繁跳闸").put("AttachFiles", "[{\"ID\":\"PF1\"}]");
        GuaranteeOrderCreateActivity form = createForm();
        pickQuestion(form, "配电柜频繁跳闸");
        pickQuestion(form, "配电柜频繁跳闸"); // picked again
        // A 40×30 JPEG written to the cache dir is handed to the form the way a picker result is,
        // as a one-path EXTRA_RESULT_SELECTION list.
        File photo = new File(form.getCacheDir(), "cabinet.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        form.onActivityResult(0, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_RESULT_SELECTION", new ArrayList<>(List.of(photo.getPath()))));
        field(root(form), "请输入问题描述").setText("配电柜跳闸");
        pause();
        tap(root(form), "完成");
        // The first send stops at the missing address; the second, below, goes through.
        Host.until(() -> "请修地址不能为空".equals(ShadowToast.getTextOfLatestToast()));
        field(root(form), "请输入请修地址").setText("2号配电房");
        pause();
        tap(root(form), "完成");
        Host.until(() -> "新增维保单成功！".equals(ShadowToast.getTextOfLatestToast()));
        // One taken photo plus the question's one file gives 2; a question file counted once more
        // for the second pick or the resend would give 3 or 4.
        assertEquals("2", PmsDesk.current().maintenanceRecords().get(0).get("ImageCount"));
    }

    @Test
    public void aCheckVerifyQuestionIsEnteredOnAnObjectOfAPartWithItsSymptom() {
        // The fault types and problem stages the check-verify form loads; the stage later saved is
        // the first one, 交付前.
        dictionary("Fault_Type", "渗漏", "电气故障");
        dictionary("problem_stage", "交付前", "交付后");
        // An object of type OT11 in ORG1 with its own address; linking it has to fill the form's
        // address field.
        PmsDesk.current().addMaintenanceObject("ORG1", "OT11", "1号生活水泵", "3号楼负一层水泵房");
        CheckVerifyQuestionLocalListActivity local = open("/checkverify/CheckVerifyQuestionLocalListActivity", CheckVerifyQuestionLocalListActivity.class);
        tap(root(local), "新增查验问题");
        CheckVerifyQuestionCreateActivity form = next(CheckVerifyQuestionCreateActivity.class);
        // The part tree has come once the form asks for the project's checkers (the next request).
        Host.until(() -> shows(root(form), "渗漏") && backend.calls().stream().anyMatch(c -> c.endsWith("MaintenanceRecord/GetUsers")));

        // A symptom depends on the part: asked for first, the form says so.
        tap(root(form), "故障症状");
        // Tapping the symptom before any part is chosen raises a toast and does nothing else.
        assertEquals("请先选择部位和故障类型！", ShadowToast.getTextOfLatestToast());

        // 部位/系统: 给排水系统 -> 生活水泵, from the server's object type tree.
        tap(root(form), "部位/系统");
        CheckVerifyQuestionDivisionListActivity systems = next(CheckVerifyQuestionDivisionListActivity.class);
        // Each tap on a division list opens the next level as another
        // CheckVerifyQuestionDivisionListActivity, so the second next() below gets the part level.
        tapRow(list(root(systems)), 2, 0);
        CheckVerifyQuestionDivisionListActivity parts = next(CheckVerifyQuestionDivisionListActivity.class);
        tapRow(list(root(parts)), 2, 0);
        Host.until(() -> shows(root(form), "生活水泵"));

        tap(root(form), "关联对象");
        GuaranteeLinkObjListActivity objects = next(GuaranteeLinkObjListActivity.class);
        tapRow(list(root(objects)), 1, 0);
        Host.until(() -> shows(root(form), "1号生活水泵"));
        // Linking the object copies its address into the address field.
        assertEquals("3号楼负一层水泵房", field(root(form), "请输入请修地址").getText().toString());

        tap(root(form), "故障症状");
        Host.until(() -> shows(root(form), "漏水"));
        // This form's description hint ends in a space, and field() compares hints exactly.
        field(root(form), "请输入问题描述 ").setText("水泵机封处滴水");
        tap(root(form), "完成");
        Host.until(() -> "新增查验结果成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the form closes itself.
        assertTrue(form.isFinishing());
        List<Map<String, Object>> saved = PmsDesk.current().preChecks();
        assertEquals(1, saved.size());
        Map<String, Object> q = saved.get(0);
        assertEquals("水泵机封处滴水", q.get("Description"));
        assertEquals("生活水泵", q.get("ObjectTypeName"));
        assertEquals("1号生活水泵", q.get("ObjectText"));
        assertEquals("漏水", q.get("FaultPhenomenonName"));
        // Checker is the logged-in user's name and Step is the first problem_stage entry, even
        // though the test picked neither; OwnerUnitID is the project's ORG1.
        assertEquals("张伟", q.get("Checker"));
        assertEquals("交付前", q.get("Step"));
        assertEquals("ORG1", q.get("OwnerUnitID"));
    }

    @Test
    public void aRecordForAProjectWithoutPeopleIsNotSentToTheFirstProjectsPeople() {
        PmsDesk.current().addPreCheck("ORG1", "OT21", "2号配电房", "配电柜频繁跳闸");
        // A second project, ORG3, that has no people or units of its own.
        office("ORG3", "城东项目部");
        GuaranteeOrderCreateActivity form = createForm();
        pickQuestion(form, "配电柜频繁跳闸");
        openPicker(root(form), "物业项目");
        pick("城东项目部");
        // Switching to the new project resets the picked questions to 0 of 0.
        Host.until(() -> shows(root(form), "已选择0个，共0个问题点击修改"));
        field(root(form), "请输入请修地址").setText("2号配电房");
        field(root(form), "请输入问题描述").setText("配电柜跳闸");
        pause();
        tap(root(form), "完成");
        // The wait ends on the toast or on a record arriving, so the assertion that follows is
        // what rules out a record sent to ORG1's people.
        Host.until(() -> "请选择保修单位负责人".equals(ShadowToast.getTextOfLatestToast()) || !PmsDesk.current().maintenanceRecords().isEmpty());
        assertTrue(PmsDesk.current().maintenanceRecords().isEmpty());
    }

    /** A record for 1号楼消防泵房 kept on the phone as a draft (nothing sent), reopened from the local list. */
    private static GuaranteeOrderCreateActivity reopenedDraft() {
        PmsDesk.current().addPreCheck("ORG1", "OT12", "1号楼消防泵房", "消防水泵压力不足");
        GuaranteeOrderCreateActivity form = createForm();
        pickQuestion(form, "消防水泵压力不足");
        field(root(form), "请输入请修地址").setText("1号楼消防泵房");
        field(root(form), "请输入问题描述").setText("消防水泵出口压力偏低");
        // 缓存本地 keeps the form on the phone and closes it, with no server call.
        tap(root(form), "缓存本地");
        assertTrue(form.isFinishing());
        assertTrue(PmsDesk.current().maintenanceRecords().isEmpty());

        GuaranteeOrderLocalListActivity local = open("/guarantee/GuaranteeOrderLocalListActivity", GuaranteeOrderLocalListActivity.class);
        RecyclerView drafts = list(root(local));
        // The draft row is tapped, and its text checked, on the local list, which reopens the form
        // with the saved values.
        tapRow(drafts, 1, 0);
        assertTrue(shows(drafts, "消防水泵出口压力偏低"));
        GuaranteeOrderCreateActivity again = next(GuaranteeOrderCreateActivity.class);
        // The address field is filled only once the draft has loaded, so this wait has to come
        // before any field is read.
        Host.until(() -> "1号楼消防泵房".equals(field(root(again), "请输入请修地址").getText().toString()));
        return again;
    }

    @Test
    public void aDraftKeptOnThePhoneIsListedReopenedAndThenSent() {
        GuaranteeOrderCreateActivity again = reopenedDraft();
        Realm realm = Realm.getDefaultInstance();
        // The draft is stored in Realm under the creating user's id.
        assertEquals(1, realm.where(GuaranteeCreateCacheObject.class).equalTo("userId", "U1001").findAll().size());
        assertEquals("消防水泵出口压力偏低", field(root(again), "请输入问题描述").getText().toString());
        pause();
        tap(root(again), "完成");
        Host.until(() -> "新增维保单成功！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> record = PmsDesk.current().maintenanceRecords().get(0);
        assertEquals("1号楼消防泵房", record.get("Address"));
        // The record carries the picked question as the first entry of its PMSPreChecks list.
        assertEquals("消防水泵压力不足", ((Map<?, ?>) ((List<?>) record.get("PMSPreChecks")).get(0)).get("Description"));
        // Once sent, the draft is deleted; the count here covers every user.
        assertEquals(0, realm.where(GuaranteeCreateCacheObject.class).findAll().size());
        realm.close();
    }

    @Test
    public void aReopenedDraftKeptAgainReplacesItself() {
        GuaranteeOrderCreateActivity again = reopenedDraft();
        field(root(again), "请输入问题描述").setText("消防水泵出口压力偏低，需更换止回阀");
        tap(root(again), "缓存本地");
        assertTrue(again.isFinishing());
        Realm realm = Realm.getDefaultInstance();
        // Keeping the reopened draft overwrites its row instead of adding one, so there is still
        // one draft, now holding the new description.
        List<GuaranteeCreateCacheObject> drafts = realm.where(GuaranteeCreateCacheObject.class).equalTo("userId", "U1001").findAll();
        assertEquals(1, drafts.size());
        assertEquals("消防水泵出口压力偏低，需更换止回阀", drafts.get(0).getQuestionDesc());
        realm.close();
    }

    /** A record for 2号配电房 told to the construction unit, opened by its 王强 from his to-do list. */
    private GuaranteeOrderConfrimActivity recordOpenedByTheConstructionUnit() {
        PmsDesk.current().addPreCheck("ORG1", "OT21", "2号配电房", "配电柜频繁跳闸");
        GuaranteeOrderCreateActivity form = createForm();
        pickQuestion(form, "配电柜频繁跳闸");
        field(root(form), "请输入请修地址").setText("2号配电房");
        field(root(form), "请输入问题描述").setText("配电柜跳闸需总包排查线路");
        // Ticking this box brings in the construction unit, which the form shows together with its
        // user before the send.
        form.findViewById(R.id.checkbox).performClick(); // 知会建设单位
        Host.until(() -> shows(root(form), "滨江置业发展有限公司") && shows(root(form), "王强"));
        pause();
        tap(root(form), "完成");
        Host.until(() -> "新增维保单成功！".equals(ShadowToast.getTextOfLatestToast()));

        logOut("U1001");
        // The third account, the construction unit's user.
        login("13800000003");
        openTodo();
        GuaranteeOrderConfrimActivity confirm = next(GuaranteeOrderConfrimActivity.class);
        Host.until(() -> shows(root(confirm), "2号配电房"));
        return confirm;
    }

    @Test
    public void theConfirmPageOpenedThroughItsHelperShowsThatRecord() {
        PmsDesk.current().addPreCheck("ORG1", "OT21", "2号配电房", "配电柜频繁跳闸");
        GuaranteeOrderCreateActivity form = createForm();
        pickQuestion(form, "配电柜频繁跳闸");
        field(root(form), "请输入请修地址").setText("2号配电房");
        field(root(form), "请输入问题描述").setText("配电柜跳闸需总包排查线路");
        pause();
        tap(root(form), "完成");
        Host.until(() -> "新增维保单成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The confirm screen's static helper needs only a context and the record's ID to open it.
        GuaranteeOrderConfrimActivity.startActivity(RuntimeEnvironment.getApplication(),
                (String) PmsDesk.current().maintenanceRecords().get(0).get("ID"));
        GuaranteeOrderConfrimActivity confirm = next(GuaranteeOrderConfrimActivity.class);
        Host.until(() -> shows(root(confirm), "2号配电房"));
    }

    @Test
    public void theConstructionUnitToldOfARecordKeepsItsDescriptionAsADraftThenConfirmsIt() {
        GuaranteeOrderConfrimActivity confirm = recordOpenedByTheConstructionUnit();
        Map<String, Object> record = PmsDesk.current().maintenanceRecords().get(0);
        // ConAccepterID is the type-1 unit's user set up in servers().
        assertEquals("U1003", record.get("ConAccepterID"));

        // 王强 keeps his description on the phone first.
        field(root(confirm), "请输入建设单位说明").setText("已安排总包电工排查进线");
        tap(root(confirm), "缓存本地");
        assertTrue(confirm.isFinishing());
        Realm realm = Realm.getDefaultInstance();
        // The confirm draft is kept in Realm under the record's ID.
        assertEquals(1, realm.where(GuaranteeOrderConfirmCache.class).equalTo("orderId", record.get("ID")).findAll().size());

        RecyclerView rows = openTodo();
        // On the to-do row iv_save is visible, marking that a confirm draft exists for the record.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_save).getVisibility());
        GuaranteeOrderConfrimActivity again = next(GuaranteeOrderConfrimActivity.class);
        Host.until(() -> "已安排总包电工排查进线".equals(field(root(again), "请输入建设单位说明").getText().toString()));
        tap(root(again), "完成");
        Host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Sending stores the description on the record and deletes the confirm draft.
        assertEquals("已安排总包电工排查进线", record.get("CoUnitDescription"));
        assertEquals(0, realm.where(GuaranteeOrderConfirmCache.class).findAll().size());
        realm.close();
    }

    @Test
    public void theConstructionUnitsDraftKeptAgainReplacesItsEarlierOne() {
        // 王强 keeps a description, opens the record again, changes it and keeps it once more.
        GuaranteeOrderConfrimActivity confirm = recordOpenedByTheConstructionUnit();
        // Each 缓存本地 closes the confirm screen, so every edit is reached again through openTodo.
        Map<String, Object> record = PmsDesk.current().maintenanceRecords().get(0);
        field(root(confirm), "请输入建设单位说明").setText("总包明日检查水泵");
        tap(root(confirm), "缓存本地");
        openTodo();
        GuaranteeOrderConfrimActivity edited = next(GuaranteeOrderConfrimActivity.class);
        Host.until(() -> "总包明日检查水泵".equals(field(root(edited), "请输入建设单位说明").getText().toString()));
        field(root(edited), "请输入建设单位说明").setText("总包已更换水泵止回阀");
        tap(root(edited), "缓存本地");

        openTodo();
        GuaranteeOrderConfrimActivity again = next(GuaranteeOrderConfrimActivity.class);
        Host.until(() -> shows(root(again), "2号配电房"));
        assertEquals("总包已更换水泵止回阀", field(root(again), "请输入建设单位说明").getText().toString());
        Realm realm = Realm.getDefaultInstance();
        // After two keeps there is still one draft for the record, holding the later text.
        assertEquals(1, realm.where(GuaranteeOrderConfirmCache.class).equalTo("orderId", record.get("ID")).findAll().size());
        realm.close();
    }

    @Test
    public void aCheckVerifyQuestionIsSentWithTheAddressTyped() {
        dictionary("Fault_Type", "渗漏", "电气故障");
        dictionary("problem_stage", "交付前", "交付后");
        CheckVerifyQuestionLocalListActivity local = open("/checkverify/CheckVerifyQuestionLocalListActivity", CheckVerifyQuestionLocalListActivity.class);
        tap(root(local), "新增查验问题");
        CheckVerifyQuestionCreateActivity form = next(CheckVerifyQuestionCreateActivity.class);
        Host.until(() -> shows(root(form), "渗漏") && backend.calls().stream().anyMatch(c -> c.endsWith("MaintenanceRecord/GetUsers")));
        tap(root(form), "部位/系统");
        tapRow(list(root(next(CheckVerifyQuestionDivisionListActivity.class))), 2, 0);
        tapRow(list(root(next(CheckVerifyQuestionDivisionListActivity.class))), 2, 0);
        Host.until(() -> shows(root(form), "生活水泵"));
        field(root(form), "请输入请修地址").setText("3号楼负一层水泵房");
        field(root(form), "请输入问题描述 ").setText("水泵机封处滴水");
        tap(root(form), "完成");
        Host.until(() -> "新增查验结果成功".equals(ShadowToast.getTextOfLatestToast()));
        // With no object linked, the address typed in is saved as the question's Position.
        assertEquals("3号楼负一层水泵房", PmsDesk.current().preChecks().get(0).get("Position"));
    }

    @Test
    public void aQuestionOpenedThroughTheDetailScreensHelpersShowsThatQuestion() {
        // A question built locally, never sent; both detail screens have to show its position and
        // description from what their helpers pass on.
        PreCheck question = new PreCheck();
        question.setPosition("2号配电房");
        question.setDescription("配电柜门锁损坏");
        GuaranteeOrderQuestionDetailActivity.startActivity(RuntimeEnvironment.getApplication(), question);
        GuaranteeOrderQuestionDetailActivity detail = next(GuaranteeOrderQuestionDetailActivity.class);
        assertTrue(shows(root(detail), "2号配电房") && shows(root(detail), "配电柜门锁损坏"));
        GuaranteeOrderManageQuestionDetailActivity.startActivity(RuntimeEnvironment.getApplication(), question);
        GuaranteeOrderManageQuestionDetailActivity manage = next(GuaranteeOrderManageQuestionDetailActivity.class);
        assertTrue(shows(root(manage), "2号配电房") && shows(root(manage), "配电柜门锁损坏"));
    }
}
