/*
 * Exercises the 入住审核 review of an owner's move-in application. Before each test the servers start,
 * the user logs in, the Occupancy statuses are synced and one application is added. The server's
 * map for that application is kept in a field, so assertions see the changes the app makes.
 * openApplication walks from the to-do to the list and on to the detail, waiting until the
 * applicant's id number shows. The tests cover passing an application, opening the list offline,
 * searching, loading further search pages and a review sent without an opinion.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tapToDo;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.toDo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.Office;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.IntakeDesk;

/** 入住审核: an owner's move-in application waits in the to-do; the reviewer opens it, passes it and finds it in 工单查询. */
@RunWith(RobolectricTestRunner.class)
public class IntakeReviewTest {
    private BackendServer backend;
    private ChatServer chat;
    /**
     * The main screen returned by login, used for to-do taps and for reaching the connectivity
     * service.
     */
    private MainActivity main;
    /**
     * The server's live record of the application added in setup.
     */
    private Map<String, Object> application;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        main = Host.login("13800000001", "123456");
        // 工单查询's list offers the Occupancy statuses and asks for none before they are synced
        Office.sync(new String[]{"Occupancy", "待审核", "审核通过", "审核不通过"});
        String id = IntakeDesk.get().addOccupancy("阳光花园", "1栋", "101室", "陈晨", "13900000021", "110101199202023456");
        application = IntakeDesk.get().occupancies().get(0);
        // The returned id matches index 0, so this map is the application just added.
        assertEquals(id, application.get("ID"));
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /** Opens 入住审核 from the to-do and the application's detail from its row. */
    private IntakeDetailActivity openApplication() {
        tapToDo(main, "入住审核");
        IntakeManageListActivity list = Office.screen(IntakeManageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        String row = Office.text(Office.rows(rows).get(0));
        // The row must show the pending status and the application's Code before it is opened.
        assertTrue(row, row.contains("待审核") && row.contains((String) application.get("Code")));
        Office.rows(rows).get(0).performClick();
        IntakeDetailActivity detail = Office.screen(IntakeDetailActivity.class);
        // The id number appears once the detail has loaded.
        Host.until(() -> Office.text(detail.getWindow().getDecorView()).contains("110101199202023456"));
        return detail;
    }

    @Test
    public void theReviewerPassesAnApplication() {
        // The to-do's count for 入住审核 is expected to be 1 here and 0 once the application is
        // passed.
        toDo(main, "入住审核", 1);
        IntakeDetailActivity detail = openApplication();
        assertTrue(Office.text(detail.getWindow().getDecorView()).contains("陈晨"));
        Office.type(detail, "审核意见", "资料齐全，同意入住");
        Office.tap(detail, "审核通过");
        Host.until(detail::isFinishing);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("Pass", application.get("Status"));
        assertEquals("资料齐全，同意入住", application.get("AuditeDesc"));
        // The auditor recorded is the logged-in account.
        assertEquals("U1001", application.get("Auditer"));
        toDo(main, "入住审核", 0);

        IntakeManageQueryListActivity query = Office.open("/intakemanage/IntakeManageQueryListActivity", IntakeManageQueryListActivity.class);
        RecyclerView rows = query.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        String row = Office.text(Office.rows(rows).get(0));
        assertTrue(row, row.contains("审核通过") && row.contains((String) application.get("Code")));
    }

    @Test
    public void theListOpenedOfflineIsFilledByAPullOnceOnline() {
        tapToDo(main, "入住审核");
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored once the list has opened with no
        // network.
        NetworkInfo wifi = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        IntakeManageListActivity list = Office.screen(IntakeManageListActivity.class);
        shadowOf(net).setActiveNetworkInfo(wifi);
        ((PullToRefreshLayout) list.findViewById(R.id.intake_refresh)).autoRefresh();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSearchByNumberListsOnlyThatApplication() {
        IntakeDesk.get().addOccupancy("阳光花园", "1栋", "102室", "李雷", "13900000022", "110101199303034567");
        tapToDo(main, "入住审核");
        IntakeManageListActivity list = Office.screen(IntakeManageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 2);
        ((EditText) list.findViewById(R.id.btn_intake_search_edittext)).setText((String) application.get("Code"));
        list.findViewById(R.id.btn_intake_did_search).performClick();
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(Office.text(Office.rows(rows).get(0)).contains((String) application.get("Code")));
    }

    @Test
    public void moreResultsOfASearchAreOnlyThoseItFinds() {
        for (int i = 1; i <= 21; i++) // one more than the list's page of 20
            IntakeDesk.get().addOccupancy("阳光花园", "2栋", i + "01室", "王" + i, "139000001" + (10 + i), "11010119900101" + (1000 + i));
        tapToDo(main, "入住审核");
        IntakeManageListActivity list = Office.screen(IntakeManageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 20);
        ((EditText) list.findViewById(R.id.btn_intake_search_edittext)).setText("王");
        list.findViewById(R.id.btn_intake_did_search).performClick();
        // "王" matches all 21 added applications, so the first search page holds 20.
        Host.until(() -> rows.getAdapter().getItemCount() == 20);
        View refresh = list.findViewById(R.id.intake_refresh);
        // Scrolls to the last of the 20 rows and gives the refresh layout a size so the drag can
        // load more.
        rows.scrollToPosition(19);
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        Office.drag(refresh, 540, 1500, 500);
        Host.until(() -> rows.getAdapter().getItemCount() > 20);
        assertEquals(21, rows.getAdapter().getItemCount()); // not the unsearched list's page 2, which holds 陈晨's too
    }

    @Test
    public void aReviewWithoutAnOpinionIsNotSent() {
        IntakeDetailActivity detail = openApplication();
        Office.tap(detail, "审核不通过");
        // Without an opinion the review is refused, and the status stays Processing.
        assertEquals(detail.getString(R.string.not_check_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Processing", application.get("Status"));
    }
}
