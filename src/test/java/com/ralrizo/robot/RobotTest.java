/*
 * Tests drive the robot assistant screen under Robolectric through the wake helper. That helper
 * logs in, waits out the tap debounce, feeds the wake phrase to SpeechRecognizer.hear and builds
 * RobotActivity from the intent the home screen fires. Each test then speaks or types a question.
 * It checks the next screen's intent, the questions RobotDesk recorded and the rows the list
 * adapter holds. Setup tears down the previous test's listening thread and the Nxflyfun singleton
 * before starting the servers, so each test starts from a fresh home screen.
 */
package com.ralrizo.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.HandlerThread;
import android.widget.EditText;
import android.widget.ListView;

import com.iflytek.cloud.SpeechRecognizer;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens;
import com.pelrolio.palmtoplib.ui.activity.setting.FeedBackActivity;
import com.ralrizo.robot.action.Nxflyfun;
import com.pelrolio.palmtoplib.ui.activity.scan.HomepageScannerActivity;
import com.ralrizo.robot.ui.ListviewAdapter;
import com.ralrizo.robot.ui.MsgInfo;
import com.ralrizo.robot.ui.RobotActivity;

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
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;
import standin.ChatServer;
import standin.RobotDesk;
import standin.ScanDesk;

/** 张伟 wakes the assistant on the home screen ("小优") and talks to it. */
@RunWith(RobolectricTestRunner.class)
public class RobotTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        // The previous test's app process is gone: its home screen's listening thread and dictation session too.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Quitting every leftover HandlerThread of that name stops its looper, so a listener
            // from an earlier test cannot react to this test's speech.
            if (t instanceof HandlerThread && "nxflyfun".equals(t.getName())) ((HandlerThread) t).quit();
        }
        // Nulling the static field makes the next access build a new instance instead of returning
        // the previous test's one.
        ReflectionHelpers.setStaticField(Nxflyfun.class, "instance", null);
        backend = new BackendServer().start();
        // ChatServer is built on the backend, so it starts after it here and is stopped before it
        // in teardown.
        chat = new ChatServer(backend).start();
    }

    @After
    public void stop() {
        // Stopping in reverse start order keeps the backend up while the chat server shuts down.
        chat.stop();
        backend.stop();
    }

    @Test
    public void wakeWordOpensTheRobotAndASpokenCommandOpensTheScanner() {
        RobotActivity robot = wake();
        // The command is heard on the robot screen, so the only row expected is the user's own
        // utterance with no answer row checked.
        SpeechRecognizer.hear("打开扫一扫");
        Intent next = Host.nextScreen();
        assertEquals(HomepageScannerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of("打开扫一扫"), RobotDesk.current().questions());
        // Row 0 is the spoken text; type 1 marks the user's side, while answers carry type 0 as
        // the typed-greeting test shows.
        MsgInfo said = (MsgInfo) rows(robot).getDatas().get(0);
        assertEquals("打开扫一扫", said.getLeftMsg());
        assertEquals(1, said.getType());
    }

    @Test
    public void anEmptyTypedQuestionIsNotSentATypedGreetingIsAnswered() {
        RobotActivity robot = wake();
        // Sending with the input still empty must add no row, and RobotDesk later sees only the
        // typed greeting.
        robot.findViewById(R.id.robotsure).performClick();
        assertEquals(0, rows(robot).getCount());

        ((EditText) robot.findViewById(R.id.robotInput)).setText("你好");
        robot.findViewById(R.id.robotsure).performClick();
        // The answer comes back asynchronously, so the test polls until two rows exist: the
        // question at 0 and the answer at 1.
        Host.until(() -> rows(robot).getCount() == 2);
        assertEquals(List.of("你好"), RobotDesk.current().questions());
        MsgInfo answer = (MsgInfo) rows(robot).getDatas().get(1);
        assertEquals(0, answer.getType());
        // The answer is expected to begin with the logged-in user's name, so the greeting is
        // personalised from the login.
        assertTrue(answer.getLeftMsg(), answer.getLeftMsg().startsWith("张伟，你好"));
    }

    @Test
    public void aSpokenFeedbackCommandOpensTheFormWhoseFeedbackTheServerKeeps() {
        RobotActivity robot = wake();
        // Seeding the FeedbackType dictionary gives the form options to prefill; the test later
        // expects the prefilled value to reach the server unchanged as QuestionType.
        Screens.dictionary("FeedbackType", "功能建议", "系统故障");
        SpeechRecognizer.hear("我要意见反馈");
        Intent next = Host.nextScreen();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        String type = ((EditText) form.findViewById(com.pelrolio.palmtoplib.R.id.feedback_type)).getText().toString();
        ((EditText) form.findViewById(com.pelrolio.palmtoplib.R.id.feedback_title)).setText("扫码偶尔失败");
        ((EditText) form.findViewById(com.pelrolio.palmtoplib.R.id.feedback_content)).setText("地下室信号弱时扫码没有反应");
        form.findViewById(com.pelrolio.palmtoplib.R.id.feedback_submit).performClick();
        // Submission is asynchronous; the form finishing marks that the server answered and the
        // success toast was shown.
        Host.until(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> kept = ScanDesk.current().feedbacks();
        assertEquals(1, kept.size());
        assertEquals("扫码偶尔失败", kept.get(0).get("Title"));
        assertEquals("地下室信号弱时扫码没有反应", kept.get(0).get("Content"));
        assertEquals(type, kept.get(0).get("QuestionType"));
        // UserName is not typed into the form, so it must come from the logged-in account.
        assertEquals("张伟", kept.get(0).get("UserName"));
    }

    /** Logs in, says the wake word to the home screen and opens the robot screen it starts. */
    private RobotActivity wake() {
        // Recording is granted for speech and calling for commands that dial, so no permission
        // prompt interrupts the flow.
        Host.login("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE);
        // The user speaks a moment after the last tap (the app ignores a wake within 0.5 s of one).
        Host.until(() -> System.currentTimeMillis()
                - (long) ReflectionHelpers.getStaticField(SystemUtil.class, "lastClickTime") > 600);
        // By now more than 600 ms have passed since SystemUtil's lastClickTime: a tap at t=1000
        // lets the wake phrase through from t=1601, clearing the 0.5 s window with margin.
        SpeechRecognizer.hear("小优小优");
        Intent toRobot = Host.nextScreen();
        assertEquals(RobotActivity.class.getName(), toRobot.getComponent().getClassName());
        // setup() runs create, start and resume, so the views queried by the tests already exist.
        return Robolectric.buildActivity(RobotActivity.class, toRobot).setup().get();
    }

    private static ListviewAdapter rows(RobotActivity robot) {
        // The cast assumes the list's adapter is a ListviewAdapter, which is where the chat rows
        // are read from.
        return (ListviewAdapter) ((ListView) robot.findViewById(R.id.rotbot_list)).getAdapter();
    }
}
