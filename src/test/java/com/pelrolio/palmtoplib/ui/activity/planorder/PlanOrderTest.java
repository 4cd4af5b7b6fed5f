/*
 * Checks the plan order to-do list against local servers and a Realm store that setup empties
 * before each test. dictionary writes the same kind of parent-and-options entries that the
 * data-dictionary sync stores. open routes through ARouter, asserts which activity the router
 * started and builds that activity with the same intent. One test lists only one of two orders and
 * follows a tap to executor assignment; the other opens the list with no dictionary and expects
 * the sync prompt.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import standin.BackendServer;
import standin.ChatServer;
import standin.PmsDesk;

/** 定期工作: the to-do list of the user's plan orders, opening one, and the dictionary gate. */
@RunWith(RobolectricTestRunner.class)
public class PlanOrderTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        // Every Realm object is deleted, so dictionary entries written by an earlier test cannot
        // satisfy the dictionary gate in the next one.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
        realm.close();
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /** What the data-dictionary sync stores: a parent entry and its options. */
    private static void dictionary(String code, String... options) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            DataDiscKey parent = new DataDiscKey();
            // The parent id is the code plus -id, and the options point back to it through
            // parentId.
            parent.setId(code + "-id");
            parent.setCode(code);
            parent.setName(code);
            // copyToRealmOrUpdate replaces an entry with the same id, so calling dictionary twice
            // for one code updates entries rather than duplicating them.
            r.copyToRealmOrUpdate(parent);
            // Options get codes 1, 2, 3 in argument order and their own text as id and name. For
            // example, OrderState with New, Processing, Complete gives New code 1, Processing code
            // 2 and Complete code 3.
            for (int i = 0; i < options.length; i++) {
                DataDiscKey k = new DataDiscKey();
                k.setId(options[i]);
                k.setCode(String.valueOf(i + 1));
                k.setName(options[i]);
                k.setParentId(parent.getId());
                r.copyToRealmOrUpdate(k);
            }
        });
        realm.close();
    }

    /**
     * The intent comes from Host.nextScreen, so a wrong route fails on the class-name assertion
     * instead of on building the activity. setup() runs the activity up to resumed with that
     * intent.
     */
    private static <T extends Activity> T open(String path, Class<T> cls) {
        ARouter.getInstance().build(path).navigation();
        Intent next = Host.nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void theUsersNewPlanOrderIsListedAndOpensExecutorAssignment() {
        dictionary("OrderState", "New", "Processing", "Complete");
        String id = (String) PmsDesk.current().addPlanOrder("U1001", "水泵房月度保养", "检查水泵运行声音", "检查压力表读数").get("ID");
        PmsDesk.current().addPlanOrder("U1003", "城南雅苑消防巡查", "检查灭火器");

        PlanOrderActivity list = open("/planOrder/PlanOrderActivity", PlanOrderActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Of the two orders, only the U1001 one is listed, so the test waits for exactly one row.
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        // measure(0, 0) passes unspecified specs; the layout that follows creates the row view
        // that the click needs.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();

        Intent next = Host.nextScreen();
        assertEquals(PlanOrderAssignExecutorActivity.class.getName(), next.getComponent().getClassName());
        // The assignment screen receives the listed order's id under the orderId extra.
        assertEquals(id, next.getStringExtra("orderId"));
    }

    @Test
    public void withoutTheSyncedDictionaryTheListAsksForASync() {
        PlanOrderActivity list = open("/planOrder/PlanOrderActivity", PlanOrderActivity.class);
        // No dictionary was written after the Realm was cleared, so the list shows sync_pls as
        // soon as it is set up.
        assertEquals(list.getString(R.string.sync_pls), ShadowToast.getTextOfLatestToast());
    }
}
