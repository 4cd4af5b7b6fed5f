package com.pelrolio.palmtop.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;
import standin.ChatServer;

/** The main screen's tabs, the menus the server hands out and what a tap on an entry opens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private BackendServer backend;
    private ChatServer chat;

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
        Host.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, grid);
            TextView label = item.findViewById(R.id.tv_name);
            if (label != null && name.equals(label.getText().toString())) {
                item.findViewById(R.id.ll_item).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** The view once the screen shows it (fragments are added a moment after a tab is tapped). */
    static <T extends View> T shown(android.app.Activity screen, int id) {
        Host.until(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    static String opened() {
        Intent next = Host.nextScreen();
        return next.getComponent().getClassName();
    }

    @Test
    public void workTabMenuEntriesOpenTheirModules() {
        MainActivity main = Host.login("13800000001", "123456");
        main.findViewById(R.id.btn_service).performClick();
        GridView grid = shown(main, R.id.gv_modular);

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
        backend.addOrder("顾客报修", "U1001");
        MainActivity main = Host.login("13800000001", "123456");
        main.findViewById(R.id.btn_service).performClick();
        View tile = shown(main, R.id.ll_one);
        Host.until(() -> "顾客报修".equals(tile.getTag()) && tile.getVisibility() == View.VISIBLE);
        tile.performClick();
        assertEquals("com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairOrderListActivity", opened());

        main.findViewById(R.id.btn_office).performClick();
        GridView apps = shown(main, R.id.third_modularGV);
        tap(apps, "记事本");
        assertEquals("com.pelrolio.palmtoplib.ui.activity.notepad.NotepadLocalListActivity", opened());
        tap(apps, "公告通知");
        Intent web = Host.nextScreen();
        assertEquals("com.pelrolio.palmtoplib.ui.activity.collectionrate.NWebs", web.getComponent().getClassName());
        assertEquals("http://portal.example/notice/", web.getStringExtra("url"));
    }
}
