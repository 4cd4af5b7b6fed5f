/*
 * Robolectric tests drive a decoration application through pause and restart requests and their
 * approval, end to end against local servers. Each test starts the backend and chat servers, logs
 * in, loads the approval-status dictionary through Office.sync, and seeds DecorationDesk with
 * applications. history and open walk from the inquiry list to an application's history screen.
 * approve walks from a to-do tile on the main screen to the request's detail and agrees to it. The
 * assertions read the desk's stored maps, so each test checks both what the screens show and what
 * the server recorded.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tapToDo;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.toDo;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.DecorationDesk;

/** 装修暂停 and 装修重启: a running decoration is paused or restarted from its history, and its receiver approves. */
@RunWith(RobolectricTestRunner.class)
public class DecorationPauseTest {
    /**
     * A date 30 days ahead (30 × 86400000 ms) in yyyy-MM-dd form, used as every seeded end date
     * and expected back from the restart form.
     */
    private static final String END = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L));
    private BackendServer backend;
    private ChatServer chat;
    /**
     * The logged-in main screen, kept because the to-do tiles are tapped from it after other
     * screens have opened.
     */
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        // Login comes after both servers are up; the chat server is built on the backend, so the
        // backend starts first.
        main = Host.login("13800000001", "123456");
        // Office.sync adds the parent code DecorationApprovalStatus and numbers its entries, e.g.
        // 受理中 becomes DecorationApprovalStatus1 and 暂停 DecorationApprovalStatus3.
        Office.sync(new String[]{"DecorationApprovalStatus", "受理中", "已通过", "暂停"});
    }

    @After
    public void stop() {
        // Stopped in reverse order of starting, since the chat server was handed the backend.
        chat.stop();
        backend.stop();
    }

    /** 工单查询 -> 装修申报 lists the applications; the only one's history offers the button labelled button. */
    private static DecorationAppointmentHistoryActivity history(String status, String button) {
        // Callers must have seeded exactly one application, since the wait below expects a count
        // of 1.
        DecorationAppointmentInquireListActivity list = Office.open("/decorationappointment/DecorationAppointmentInquireListActivity",
                DecorationAppointmentInquireListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        return open(rows, status, button);
    }

    /** Opens the first row's history once it shows status and offers the button labelled button. */
    private static DecorationAppointmentHistoryActivity open(RecyclerView rows, String status, String button) {
        // Office.rows lays the list out first, so row views exist to be clicked.
        Office.rows(rows).get(0).performClick();
        DecorationAppointmentHistoryActivity detail = Office.screen(DecorationAppointmentHistoryActivity.class);
        // The trailing " | " that Office.text puts after each text means some view's text must end
        // with status, and the button must be shown before the screen is used.
        Host.until(() -> Office.text(detail.getWindow().getDecorView()).contains(status + " | ")
                && Office.find(detail.getWindow().getDecorView(), button) != null);
        return detail;
    }

    /** From the to-do tile, the receiver opens the only request and agrees to it. */
    private void approve(String tile, Class<? extends Activity> listScreen, Class<? extends Activity> detailScreen, String reason) {
        tapToDo(main, tile);
        RecyclerView rows = Office.screen(listScreen).findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        // The row must name the tile's kind, so the approval goes to the expected request type.
        assertTrue(Office.text(Office.rows(rows).get(0)).contains(tile));
        Office.rows(rows).get(0).performClick();
        Activity detail = Office.screen(detailScreen);
        // the request's record and the decoration's detail (whose patroller the approval names) both shown
        Host.until(() -> Office.text(detail.getWindow().getDecorView()).contains(reason)
                && Office.text(detail.getWindow().getDecorView()).contains("厨房改造"));
        // the opinion is the screen's last field (the restart screen also shows the pause's 审批意见 above it)
        List<EditText> fields = Screens.edits(detail.getWindow().getDecorView());
        // Taking the last field also works on the pause screen, where the opinion is the only
        // input.
        fields.get(fields.size() - 1).setText("同意");
        Office.tap(detail, "审核通过");
        // The screen finishing marks the approval as sent; only then is the success toast checked.
        Host.until(detail::isFinishing);
        assertEquals(detail.getString(R.string.deal_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRunningDecorationIsPausedOnApproval() {
        // Seeded with false it shows as 已通过 and offers 暂停; the restart test seeds with true and
        // expects 暂停 and 重启.
        String id = DecorationDesk.get().addApproved("P1001-B1-H1", "厨房改造", "刘洋", "U1001", "U1001", END, false);
        // A second application lets the filter be seen removing one row.
        DecorationDesk.get().addDecoration("P1001-B1-H2", "卫生间翻新", "王芳", "13900000012", "U1001", END); // waits for approval
        DecorationAppointmentInquireListActivity list = Office.open("/decorationappointment/DecorationAppointmentInquireListActivity",
                DecorationAppointmentInquireListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 2);
        // the status filter offers the statuses the app names (as synced from the server's dictionary); 已通过 leaves the running one
        list.findViewById(R.id.decoration_did_status_sort).performClick();
        PopupWindow statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker wheel = statuses.getContentView().findViewById(R.id.check_picker);
        List<String> offered = Arrays.asList(wheel.getDisplayedValues());
        // 受理中 and 暂停 are synced but not offered by this filter.
        assertEquals(Arrays.asList("全部状态", "已通过"), offered);
        // Index 1, the position of 已通过 in the offered list.
        wheel.setValue(offered.indexOf("已通过"));
        statuses.getContentView().findViewById(R.id.check_submit).performClick();
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && Office.text(Office.rows(rows).get(0)).contains("刘洋"));
        assertEquals("已通过", ((TextView) list.findViewById(R.id.decoration_did_status_sort_tv)).getText().toString());
        DecorationAppointmentHistoryActivity history = open(rows, "已通过", "暂停");
        assertEquals("滨江花园", label(history, "物业项目")); // the house's project; 厨房改造 is the decoration's
        Office.tap(history, "暂停");
        DecorationStopRecordActivity form = Office.screen(DecorationStopRecordActivity.class);
        ((EditText) form.findViewById(R.id.decoration_pauseEdit)).setText("业主出差，暂停施工");
        form.findViewById(R.id.decoration_pause).performClick();
        Host.until(form::isFinishing);
        assertEquals("申请暂停成功", ShadowToast.getTextOfLatestToast());
        // The same map is read again after approval, expecting the desk to change it in place.
        Map<String, Object> decoration = DecorationDesk.get().decorations().get(0);
        // A sent pause request does not change the status until it is approved.
        assertEquals("已通过", decoration.get("StatusText"));

        // The 装修暂停 to-do is checked with 1 before approval and with 0 after.
        toDo(main, "装修暂停", 1);
        approve("装修暂停", DecorationStopRecordListActivity.class, DecorationAppointmentStopDetailActivity.class, "业主出差，暂停施工");
        // Approval changes the status of the same application rather than adding a new one.
        assertEquals(id, decoration.get("ID"));
        assertEquals("暂停", decoration.get("StatusText"));
        toDo(main, "装修暂停", 0);
    }

    @Test
    public void aPausedDecorationRestartsOnApproval() {
        DecorationDesk.get().addApproved("P1001-B1-H1", "厨房改造", "刘洋", "U1001", "U1001", END, true);
        Office.tap(history("暂停", "重启"), "重启");
        DecorationRestartRecordActivity form = Office.screen(DecorationRestartRecordActivity.class);
        // The restart form starts with the current end date filled in.
        assertEquals(END, ((TextView) form.findViewById(R.id.decoration_restartEndTime)).getText().toString()); // as its picker reads it
        ((EditText) form.findViewById(R.id.decoration_restartEdit)).setText("业主返回，继续施工");
        form.findViewById(R.id.decoration_restart).performClick();
        Host.until(form::isFinishing);
        assertEquals("申请重启成功", ShadowToast.getTextOfLatestToast());

        // No to-do count is checked here; approval alone is expected to return the status to 已通过.
        approve("装修重启", DecorationRestartRecordListActivity.class, DecorationAppointmentRestartDetailActivity.class, "业主返回，继续施工");
        Map<String, Object> decoration = DecorationDesk.get().decorations().get(0);
        assertEquals("已通过", decoration.get("StatusText"));
        // Compared by prefix, so any time part stored after the date is ignored.
        assertTrue(String.valueOf(decoration.get("EndDate")).startsWith(END));
        // The first record holds the approval just given.
        assertEquals("Pass", ((Map<?, ?>) ((List<?>) decoration.get("Records")).get(0)).get("ApproverStateCode"));
    }

    @Test
    public void aPauseWithoutReasonIsNotSent() {
        DecorationDesk.get().addApproved("P1001-B1-H1", "厨房改造", "刘洋", "U1001", "U1001", END, false);
        Office.tap(history("已通过", "暂停"), "暂停");
        DecorationStopRecordActivity form = Office.screen(DecorationStopRecordActivity.class);
        // Pausing with the reason left empty.
        form.findViewById(R.id.decoration_pause).performClick();
        assertEquals("请输入说明", ShadowToast.getTextOfLatestToast());
        // No record was stored, so the empty request never reached the server.
        assertTrue(((List<?>) DecorationDesk.get().decorations().get(0).get("Records")).isEmpty());
    }
}
