/*
 * Checks the main screens' tabs and menus. Each test logs in through Host, opens a tab, and waits
 * until the fragment's grid or view appears. It then taps entries by their visible label and reads
 * the class name of the activity that was started. The static helpers tap, shown, tapRow and
 * opened hold that pattern. Servers are created per test and stopped afterwards. Some tests reach
 * into fragment state and the RxBus subscription map by reflection.
 */
package com.pelrolio.palmtop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.main.secondmain.CreateOrderActivity;
import com.pelrolio.palmtoplib.main.secondmain.ReservationSearchActivity;
import com.pelrolio.palmtoplib.main.secondmain.SearchOrderActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens;
import com.ralrizo.base.RxBus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.BackendServer;
import standin.ChatServer;
import standin.CustomerDesk;

/** The main screen's tabs, the menus the server hands out and what a tap on an entry opens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private BackendServer backend;
    private ChatServer chat;

    /**
     * Fresh servers for each test, so menus and recorded calls start from the backend's defaults.
     */
    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /** Taps the grid entry showing this name, as the user does. */
    static void tap(GridView grid, String name) {
        // The menu is filled from a server reply after the tab opens, so the helper waits for a
        // non-empty adapter before searching it.
        Host.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // With no view to reuse, the adapter inflates and binds a new item view for each
            // position. The click therefore reaches the listener the adapter attached, not an
            // on-screen view.
            View item = adapter.getView(i, null, grid);
            TextView label = item.findViewById(R.id.tv_name);
            // Items without a tv_name label are skipped instead of failing.
            if (label != null && name.equals(label.getText().toString())) {
                item.findViewById(R.id.ll_item).performClick();
                return;
            }
        }
        // Reached only after every position is checked, so a missing or renamed entry fails with
        // its name.
        throw new AssertionError("no entry " + name);
    }

    /** The view once the screen shows it (fragments are added a moment after a tab is tapped). */
    static <T extends View> T shown(android.app.Activity screen, int id) {
        // Polls until the view exists, since tab fragments are attached by later main-thread work.
        Host.until(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    /** Taps the row showing this name in a module list (工单查询, 工单创建, 预约查询). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void tapRow(Activity screen, String name) {
        // Assumes the screen already holds a recyclerView with an adapter; otherwise this fails
        // with a NullPointerException.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row is created with view type 0 and bound to position i. Clicking its itemView
            // works when the adapter sets the listener while binding.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            if (name.equals(((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString())) {
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Takes and removes the next started intent, so every tap must be followed by exactly one call
     * to keep the queue in step.
     */
    static String opened() {
        Intent next = Host.nextScreen();
        return next.getComponent().getClassName();
    }

    @Test
    public void workTabMenuEntriesOpenTheirModules() {
        MainActivity main = Host.login("13800000001", "123456");
        // btn_service switches to the work tab whose grid is gv_modular.
        main.findViewById(R.id.btn_service).performClick();
        GridView grid = shown(main, R.id.gv_modular);

        // Each tap is paired with opened() before the next tap. Otherwise a later check would read
        // an earlier entry's intent.
        tap(grid, "设施巡检");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.facilitieloop.FacilitieLoopListActivity", opened());
        tap(grid, "工作日志");
        assertEquals("com.caltavel.worknote.ui.activity.NoteMainActivity", opened());
        tap(grid, "收缴率");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.collectionrate.CollectionrateWebActivity", opened());
        tap(grid, "工单查询");
        assertEquals("com.pelrolio.palmtoplib.main.secondmain.SearchOrderActivity", opened());
    }

    @Test
    public void toDoTilesAndOfficeAppsOpenTheirModules() {
        // The approval is added before login so it is part of the to-do data the main screen
        // loads.
        CustomerDesk.current().addApproval("Building", "SingleBuilding", "阳光花园", "3栋", "楼栋面积更正");
        MainActivity main = Host.login("13800000001", "123456");
        Screens.tapToDo(main, "楼栋审批");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.approval.BuildingApprovalListActivity", opened());

        main.findViewById(R.id.btn_office).performClick();
        GridView apps = shown(main, R.id.third_modularGV);
        tap(apps, "记事本");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.notepad.NotepadLocalListActivity", opened());
        tap(apps, "公告通知");
        Intent web = Host.nextScreen();
        assertEquals("com.pelrolio.palmtoplib.ui.activity.collectionrate.NWebs", web.getComponent().getClassName());
        // This screen reads its address from the url extra, while the library's web screen below
        // uses colrate_url.
        assertEquals("http://portal.example/notice/", web.getStringExtra("url"));
    }

    @Test
    public void anOfficeMenuReplyThatIsNotAListIsNotKeptForTheNextStart() {
        MainActivity main = Host.login("13800000001", "123456");
        main.findViewById(R.id.btn_office).performClick();
        GridView apps = shown(main, R.id.third_modularGV);
        // Waiting for the first menu load first means the posted reply arrives after it and is not
        // overwritten by it.
        Host.until(() -> apps.getAdapter() != null && apps.getAdapter().getCount() > 0);
        ZnResponseObject reply = new ZnResponseObject();
        reply.setResult("true");
        // The data is a JSON object where a list is expected, and it is posted on the tag the
        // office tab listens on. Idling the looper then delivers it.
        reply.setData("{\"Channel\":\"2\",\"AppModuleResponse\":[]}");
        RxBus.getInstance().post(reply, "eventTagsThirdGetAppModules");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        // After a second login, the office grid still offers the notepad entry, so the object
        // reply did not replace the kept menu.
        main = Host.login("13800000001", "123456");
        main.findViewById(R.id.btn_office).performClick();
        tap(shown(main, R.id.third_modularGV), "记事本");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.notepad.NotepadLocalListActivity", opened());
    }

    @Test
    public void theLibraryMainScreensOfficeTabShowsAnAppItHasNoIconFor() {
        Host.login("13800000001", "123456");
        Activity main = Robolectric.buildActivity(com.pelrolio.palmtoplib.main.MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_corLL).performClick();
        tap(shown(main, R.id.third_modularGV), "公告通知"); // the server gives it no icon
        Intent web = Host.nextScreen();
        assertEquals("com.pelrolio.palmtoplib.ui.activity.collectionrate.CollectionrateWebActivity", web.getComponent().getClassName());
        assertEquals("http://portal.example/notice/", web.getStringExtra("colrate_url"));
    }

    @Test
    public void backTwiceOnTheLibraryMainScreensHomeTabLeavesIt() {
        Host.login("13800000001", "123456");
        Activity main = Robolectric.buildActivity(com.pelrolio.palmtoplib.main.MainActivity.class).setup().get();
        // Two back presses in a row on the home tab are expected to finish the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theLibraryMainScreenRecreatedOnItsTaskTabShowsOneTabAtATime() {
        Host.login("13800000001", "123456");
        ActivityController<com.pelrolio.palmtoplib.main.MainActivity> screen =
                Robolectric.buildActivity(com.pelrolio.palmtoplib.main.MainActivity.class).setup();
        screen.get().findViewById(R.id.bottom_taskLL).performClick();
        // After the recreate, tapping the message tab must leave exactly one fragment visible,
        // namely FirstFragment.
        screen.recreate(); // a rotation
        com.pelrolio.palmtoplib.main.MainActivity main = screen.get();
        main.findViewById(R.id.bottom_msgLL).performClick();
        // Applies the transactions the click committed, so the hidden flags are final before they
        // are counted.
        main.getSupportFragmentManager().executePendingTransactions();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof com.pelrolio.palmtoplib.main.FirstFragment);
    }

    @Test
    public void theLibraryMainScreenClosedAfterItsTaskAndOfficeTabsWereOpenedLeavesThemNoLongerListening() {
        Host.login("13800000001", "123456");
        // its tabs not yet added, as in a new process (an earlier test's screen, never closed, took the flags)
        ReflectionHelpers.setStaticField(com.pelrolio.palmtoplib.main.MainActivity.class, "isFirstLoad", true);
        ReflectionHelpers.setStaticField(com.pelrolio.palmtoplib.main.MainActivity.class, "isThirdFirstLoad", true);
        ActivityController<com.pelrolio.palmtoplib.main.MainActivity> screen =
                Robolectric.buildActivity(com.pelrolio.palmtoplib.main.MainActivity.class).setup();
        screen.get().findViewById(R.id.bottom_taskLL).performClick();
        screen.get().findViewById(R.id.bottom_corLL).performClick();
        screen.get().getSupportFragmentManager().executePendingTransactions();
        // The task and office tabs are looked up by the tags "1" and "2", which the activity adds
        // them under.
        Fragment task = screen.get().getSupportFragmentManager().findFragmentByTag("1");
        Fragment office = screen.get().getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(task instanceof com.pelrolio.palmtoplib.main.SecondFragment);
        assertTrue(office instanceof com.pelrolio.palmtoplib.main.ThirdFragment);
        // Running the full teardown and then reading RxBus's private subscriptions map shows
        // whether either fragment is still registered as a key.
        screen.pause().stop().destroy();
        Map<?, ?> listening = ReflectionHelpers.getField(RxBus.getInstance(), "subscriptions");
        assertFalse(listening.containsKey(task));
        assertFalse(listening.containsKey(office));
    }

    @Test
    public void workMenuOffersTheInspectionAndIntakeModules() {
        MainActivity main = Host.login("13800000001", "123456");
        main.findViewById(R.id.btn_service).performClick();
        GridView grid = shown(main, R.id.gv_modular);
        tap(grid, "查验问题");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.CheckVerifyQuestionLocalListActivity", opened());

        tap(grid, "工单查询");
        SearchOrderActivity search = Screens.next(SearchOrderActivity.class);
        // The ll_service click comes before tapRow, so the list holds the rows named next.
        search.findViewById(R.id.ll_service).performClick();
        tapRow(search, "入住审核");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.intakemanage.IntakeManageQueryListActivity", opened());
        tapRow(search, "验房问题单");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.intakemanage.IntakeHistoryListActivity", opened());
        tapRow(search, "验房保修单");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.intakemanage.CheckHouseRepairOrderHistoryListActivity", opened());

        tap(grid, "工单创建");
        CreateOrderActivity create = Screens.next(CreateOrderActivity.class);
        create.findViewById(R.id.ll_service).performClick();
        tapRow(create, "装修验收");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptCreateActivity", opened());
        tapRow(create, "验房问题单");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.intakemanage.IntakeAddQuestionOrderActivity", opened());

        tap(grid, "预约查询");
        tapRow(Screens.next(ReservationSearchActivity.class), "装修验收");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.decorationaccept.DecorationAcceptReservationInquireListActivity", opened());
    }

    @Test
    public void aRequiredUpdateOnAPhoneWithTheDownloadManagerOffOpensItsSettings() {
        // The backend is set to report version 6.4.0 with a download address and the two further
        // arguments shown.
        backend.setAppVersion("6.4.0", "http://file.company.example/download/palmtop.apk", 1, "");
        Host.login("13800000001", "123456");
        Intent settings = Host.nextScreen(); // the chat service opens them once the start's data is loaded
        // The expected intent is the app-details settings page for the
        // com.android.providers.downloads package, given as a package: URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.android.providers.downloads", settings.getDataString());
    }
}
