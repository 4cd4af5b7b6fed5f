/*
 * Exercises creating meter readings in 抄表管理 against a backend and a chat server started and logged
 * into before each test. sync() adds a MeterType dictionary with a 水表 child, deletes the local
 * house database file, then pulls that file again from the server. create() opens the list screen
 * and then its create screen. The tests cover a submitted reading, a local draft, a draft moved to
 * another project, a project with no houses and a create made before any sync, checking the toasts
 * and the readings CustomerDesk received.
 */
package com.pelrolio.palmtoplib.ui.activity.meterreadingmanagement;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.field;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.open;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.MeterCacheObject;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens;

import com.prinero.life.lib.utils.FileUtils;
import com.pelrolio.palmtoplib.domain.HouseDBConfigHelper;

import io.realm.Realm;

import java.io.File;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.CustomerDesk;
import standin.ScanDesk;

/** 抄表管理 (工单创建): a reading entered for a house is submitted, or kept as a local draft. */
@RunWith(RobolectricTestRunner.class)
public class MeterReadingTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
    }

    @After
    public void stop() {
        new File(FileUtils.FAMILYSAFER, HouseDBConfigHelper.DB_NAME).delete(); // files outlive the test's app process
        chat.stop();
        backend.stop();
    }

    private MeterReadingManagementCreateActivity create() {
        MeterReadingManagementListActivity list = open("/mrmanagement/MeterReadingManagementListActivity", MeterReadingManagementListActivity.class);
        tap(list, "创建新的抄表单");
        return Screens.next(MeterReadingManagementCreateActivity.class);
    }

    private void sync() {
        // addDictionary returns the new entry's id, which becomes the parent of 水表, so the form
        // shows 水表 as the type.
        String type = ScanDesk.current().addDictionary("MeterType", "抄表类型", "");
        ScanDesk.current().addDictionary("MeterType_1", "水表", type);
        File db = new File(FileUtils.FAMILYSAFER, HouseDBConfigHelper.DB_NAME);
        db.delete(); // files outlive the previous test's app process
        Screens.sync(); // with the house file the server holds
    }

    @Test
    public void aReadingIsSubmittedForAHouse() {
        sync();
        MeterReadingManagementCreateActivity create = create();
        // A last reading of "0" and a filled reader show that the house and the user have both
        // loaded.
        Host.until(() -> "0".equals(Screens.label(create, "上次读数")) && !Screens.label(create, "抄表人").isEmpty());
        assertEquals("水表", Screens.label(create, "抄表类型"));
        field(create, "请输入数值").setText("126");
        tap(create, "完成");
        Host.until(create::isFinishing);
        Map<String, Object> reading = CustomerDesk.current().readings().get(0);
        assertEquals("126", reading.get("CurrentReading"));
        assertEquals("U1001", reading.get("Processor"));
        assertEquals("0", reading.get("LastReading"));
    }

    @Test
    public void aDraftKeptLocallyIsInTheCacheList() {
        sync();
        MeterReadingManagementCreateActivity create = create();
        Host.until(() -> !Screens.label(create, "抄表人").isEmpty());
        field(create, "请输入数值").setText("88");
        tap(create, "缓存本地");
        assertTrue(create.isFinishing());
        Realm realm = Realm.getDefaultInstance();
        try {
            // The draft is found by the logged-in user's id, and the server has received no
            // reading.
            MeterCacheObject draft = realm.where(MeterCacheObject.class).equalTo("userId", "U1001").findFirst();
            assertNotNull(draft);
            assertEquals("88", draft.getCurrent_read());
        } finally {
            realm.close();
        }
        assertTrue(CustomerDesk.current().readings().isEmpty());
    }

    @Test
    public void aDraftMovedToAnotherProjectIsSentForThatProjectsHouse() {
        sync();
        MeterReadingManagementCreateActivity create = create();
        Host.until(() -> !Screens.label(create, "抄表人").isEmpty());
        field(create, "请输入数值").setText("88");
        tap(create, "缓存本地");
        MeterReadingManagementListActivity list = open("/mrmanagement/MeterReadingManagementListActivity", MeterReadingManagementListActivity.class);
        RecyclerView rows = recycler(list.getWindow().getDecorView());
        // Also waits for a bound view holder, since the adapter's count can be set before its rows
        // are laid out.
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        MeterReadingManagementCreateActivity draft = Screens.next(MeterReadingManagementCreateActivity.class);
        // Index 1 in the project picker is 滨江壹号; the reading then goes to P1002-B1-H1, a house of
        // that project.
        Screens.pick(draft, "物业项目", 1);
        assertEquals("滨江壹号", Screens.label(draft, "物业项目"));
        tap(draft, "完成");
        Host.until(draft::isFinishing);
        assertEquals("P1002-B1-H1", CustomerDesk.current().readings().get(0).get("HouseInfoId"));
    }

    @Test
    public void nothingIsSentForAProjectWithoutHouses() {
        backend.addProject("ORG1", "P1003", "滨江新城"); // no buildings; its office comes with the login
        // Logs in again so the new project arrives with the login.
        Host.login("13800000001", "123456");
        sync();
        MeterReadingManagementCreateActivity create = create();
        Host.until(() -> !Screens.label(create, "抄表人").isEmpty());
        // Index 2 is 滨江新城, which has no houses, so both 完成 and 缓存本地 are refused with sync_pls.
        Screens.pick(create, "物业项目", 2);
        assertEquals("滨江新城", Screens.label(create, "物业项目"));
        field(create, "请输入数值").setText("126");
        tap(create, "完成");
        assertEquals(create.getString(R.string.sync_pls), ShadowToast.getTextOfLatestToast());
        tap(create, "缓存本地");
        assertEquals(create.getString(R.string.sync_pls), ShadowToast.getTextOfLatestToast());
        assertTrue(CustomerDesk.current().readings().isEmpty());
    }

    /**
     * Depth-first search in child order; returns the first RecyclerView found, or null when the
     * tree has none.
     */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void nothingIsSentBeforeTheDataSync() {
        // Without sync() there is no house data, so opening the form already shows sync_pls; the
        // toast is reset so the tap's own toast is checked afresh.
        MeterReadingManagementCreateActivity create = create();
        assertEquals(create.getString(R.string.sync_pls), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(create, "完成");
        assertEquals(create.getString(R.string.sync_pls), ShadowToast.getTextOfLatestToast());
        assertTrue(CustomerDesk.current().readings().isEmpty());
    }
}
