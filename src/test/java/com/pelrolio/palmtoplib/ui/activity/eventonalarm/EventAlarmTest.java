/*
 * Robolectric tests of the event-alarm flow, run against a local BackendServer and ChatServer.
 * Each test seeds alarms in ScanDesk, opens the alarm list by its ARouter route and taps the
 * single row into its detail. It then acts only through on-screen text and afterwards checks the
 * alarm's fields on the desk. Screens are started by opened, which takes the Intent the Host
 * recorded for the next screen. The static find and click helpers walk the view tree depth-first,
 * so the first match in child order wins.
 */
package com.pelrolio.palmtoplib.ui.activity.eventonalarm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.ScanDesk;

/** 事件告警: an untreated alarm of the user's project is dispatched to a principal, or set aside with a reason. */
@RunWith(RobolectricTestRunner.class)
public class EventAlarmTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        // The ChatServer is built from the backend, so the backend is started first and, in stop,
        // stopped last.
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /**
     * Asserts that the last navigation targeted cls, then builds that activity from the same
     * Intent and runs it through setup, so the Intent's extras reach the screen; a navigation to
     * any other class fails here.
     */
    private static <T extends Activity> T opened(Class<T> cls) {
        Intent next = Host.nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The alarm list as the menu opens it; the alarm's row tapped opens its detail, loaded with the principals. */
    private static EventOnAlarmListDetailActivity openAlarm(String device) {
        ARouter.getInstance().build("/eventalarm/EfosWarnActivity").navigation();
        EfosWarnActivity list = opened(EfosWarnActivity.class);
        RecyclerView rv = list.findViewById(R.id.efosorder_recyclerView);
        // Waits for exactly one row with a bound view holder; in the first test two alarms are
        // seeded, so this also shows the list holds only one of them.
        Host.until(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(true, hasText(row, device));
        row.performClick();
        EventOnAlarmListDetailActivity detail = opened(EventOnAlarmListDetailActivity.class);
        View root = detail.findViewById(android.R.id.content);
        // The detail counts as loaded once both the device name and the principal's name appear
        // anywhere under the content view.
        Host.until(() -> find(root, device) != null && find(root, "张伟") != null);
        return detail;
    }

    @Test
    public void anAlarmIsDispatchedToAPrincipal() {
        ScanDesk desk = ScanDesk.current();
        String other = desk.addAlarm("P2001", "城南雅苑", false, "2号水泵", "地下室", "水泵停机");
        String id = desk.addAlarm("P1001", "滨江花园", false, "1号电梯", "1栋", "电梯困人");
        EventOnAlarmListDetailActivity detail = openAlarm("1号电梯");
        View root = detail.findViewById(android.R.id.content);
        // 完成 is tapped without choosing 不予处理, so the alarm goes down the dispatch path.
        click(root, "完成");
        // The test polls the desk until the state changes; the alarm's own description then ends
        // up as its HandleReason.
        Host.until(() -> "Processed".equals(desk.alarm(id).get("WarnStateCode")));
        assertEquals("U1001", desk.alarm(id).get("Principal"));
        assertEquals("电梯困人", desk.alarm(id).get("HandleReason"));
        // The alarm seeded for the other project stays Untreated.
        assertEquals("Untreated", desk.alarm(other).get("WarnStateCode"));
        Host.until(detail::isFinishing);
    }

    @Test
    public void settingAnAlarmAsideNeedsAReason() {
        ScanDesk desk = ScanDesk.current();
        String id = desk.addAlarm("P1002", "滨江壹号", false, "消防栓", "2栋大堂", "水压过低");
        EventOnAlarmListDetailActivity detail = openAlarm("消防栓");
        View root = detail.findViewById(android.R.id.content);
        click(root, "不予处理");
        EditText reason = find(root, EditText.class);
        // Two spaces count as no reason: the toast and the unchanged state are asserted without
        // waiting, so the rejection happens on the tap itself.
        reason.setText("  ");
        click(root, "完成");
        assertEquals("不予处理告警时需填写不予处理原因", ShadowToast.getTextOfLatestToast());
        assertEquals("Untreated", desk.alarm(id).get("WarnStateCode"));
        reason.setText("误报，已现场确认");
        click(root, "完成");
        Host.until(() -> "不予处理请求成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("NoProcess", desk.alarm(id).get("WarnStateCode"));
        assertEquals("误报，已现场确认", desk.alarm(id).get("HandleReason"));
    }

    @Test
    public void anAlarmSetAsideWithoutTypingAReasonIsNotSent() {
        ScanDesk desk = ScanDesk.current();
        String id = desk.addAlarm("P1002", "滨江壹号", false, "消防栓", "2栋大堂", "水压过低");
        EventOnAlarmListDetailActivity detail = openAlarm("消防栓");
        View root = detail.findViewById(android.R.id.content);
        click(root, "不予处理");
        // Unlike the previous test, the field is never touched, which covers an empty reason
        // rather than a blank one.
        click(root, "完成");
        assertEquals("不予处理告警时需填写不予处理原因", ShadowToast.getTextOfLatestToast());
        assertEquals("Untreated", desk.alarm(id).get("WarnStateCode"));
    }

    static boolean hasText(View v, String text) {
        return find(v, text) != null;
    }

    static View find(View v, String text) {
        // Matches only a TextView whose text equals text exactly, subclasses such as EditText
        // included; otherwise it recurses into the children and returns null when none match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps the view showing text (or its nearest clickable parent). */
    static void click(View root, String text) {
        // The text must be on screen and some ancestor must carry a click listener; the tap goes
        // to the nearest such view, for example a row whose label has no listener of its own.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
