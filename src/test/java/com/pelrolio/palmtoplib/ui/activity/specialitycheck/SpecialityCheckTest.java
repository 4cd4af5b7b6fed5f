/*
 * Exercises the speciality-check flow for the signed-in checker. The tests open an inspection
 * order from the to-do list and add a work note to an item. They keep the order as a Realm draft,
 * commit it to the PMS desk and find it in the history, and they also cover the history helper and
 * the refusal of a blank note. Setup logs in as U1001, registers an order-state dictionary and
 * adds two inspection orders, one for U1001 and one for U1003; only the first one's ID is kept.
 * Screens helpers capture each next activity, and Host.until waits for asynchronous loads.
 */
package com.pelrolio.palmtoplib.ui.activity.specialitycheck;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tapToDo;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.toDo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailLoacllRealmObject;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailMidRecyclerViewAdapter;

import io.realm.Realm;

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
import standin.PmsDesk;

/** 专业检查: the checker's to-do inspection order, kept as a draft, dealt with its items and found in the history. */
@RunWith(RobolectricTestRunner.class)
public class SpecialityCheckTest {
    private BackendServer backend;
    private ChatServer chat;
    /**
     * ID of the U1001 order, used to look up its Realm draft and its record on the desk.
     */
    private String orderId;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        main = Host.login("13800000001", "123456");
        // The desk reports order status with these codes; the commit test expects "Finished".
        Screens.dictionary("OrderState", "New", "Processing", "Finished");
        // The desk returns the new order as a map, and its "ID" entry keys every later lookup.
        orderId = (String) PmsDesk.current().addInspectionOrder("U1001", "消防泵房检查", "地下一层泵房", "水泵运行正常", "压力表读数正常").get("ID");
        // This order belongs to U1003, so the to-do count for U1001 stays at 1.
        PmsDesk.current().addInspectionOrder("U1003", "配电房检查", "配电房", "开关柜无异响");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /** The synced check-result dictionary: results are picked by code (A, B, ...), sent by id. */
    private static void checkResults() {
        // Writes a parent key coded CheckResult and two child options linked to it by ParentId.
        // copyToRealmOrUpdate replaces rows with the same id, so calling this twice leaves the
        // same three rows.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            DataDiscKey parent = new DataDiscKey();
            parent.setId("CR");
            parent.setCode("CheckResult");
            r.copyToRealmOrUpdate(parent);
            // Each row is id, code and name. The commit test later expects "CR-A", the id of the
            // option coded A, in the sent data rather than the code.
            String[][] options = {{"CR-A", "A", "合格"}, {"CR-B", "B", "不合格"}};
            for (String[] o : options) {
                DataDiscKey k = new DataDiscKey();
                k.setId(o[0]);
                k.setCode(o[1]);
                k.setName(o[2]);
                k.setParentId("CR");
                r.copyToRealmOrUpdate(k);
            }
        });
        realm.close();
    }

    /** From the to-do's 专业检查 to the detail of the user's only open order. */
    private SpecialityCheckDetailActivity openOrder() {
        tapToDo(main, "专业检查");
        SpecialityCheckActivity list = Screens.next(SpecialityCheckActivity.class);
        // The list holds only the user's own order, so the first row is that order.
        Screens.tapRow(list.findViewById(R.id.recyclerView), 1, 0);
        return Screens.next(SpecialityCheckDetailActivity.class);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderIsKeptAsADraftThenDealtWithItsItemsAndShowsInTheHistory() {
        checkResults();
        toDo(main, "专业检查", 1); // the other checker's order is not the user's
        SpecialityCheckDetailActivity detail = openOrder();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        // Items load asynchronously; the detail list must reach two entries before any row is
        // tapped.
        Host.until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("地下一层泵房", text(detail, R.id.speciality_detail_check_area));

        // A work note on the first item, through the item's own screen.
        Screens.tapRow(rows, 2, 0);
        // The item screen shows the first content string given when the order was added.
        SpecialityCheckDetailInsideActivity inside = Screens.next(SpecialityCheckDetailInsideActivity.class);
        assertEquals("水泵运行正常", text(inside, R.id.inside_content_textview));
        ((EditText) inside.findViewById(R.id.inside_worknote_edittext)).setText("泵体轻微渗水已紧固");
        inside.findViewById(R.id.inside_worknote_save).performClick();
        SpecialityDetailMidRecyclerViewAdapter items = (SpecialityDetailMidRecyclerViewAdapter) rows.getAdapter();
        // Saving the note returns it to the detail screen's adapter, whose JSON data is polled
        // until the note appears.
        Host.until(() -> items.getDataJSON().contains("泵体轻微渗水已紧固"));

        // Kept on the phone: the list marks it, and reopening restores the note without asking the server.
        detail.findViewById(R.id.speciality_detail_save_local).performClick();
        // This toast is shown as soon as the draft is written.
        assertEquals("缓存成功!", ShadowToast.getTextOfLatestToast());
        Realm realm = Realm.getDefaultInstance();
        // Exactly one draft row exists for this order id.
        assertEquals(1, realm.where(SpecialityCheckDetailLoacllRealmObject.class).equalTo("id", orderId).findAll().size());
        // The list is opened again through its route, so it rebuilds from the current draft state.
        SpecialityCheckActivity list = Screens.open("/specialityCheck/SpecialityCheckActivity", SpecialityCheckActivity.class);
        RecyclerView listRows = list.findViewById(R.id.recyclerView);
        Screens.tapRow(listRows, 1, 0);
        // The first row's item_save marker is visible because this order has a draft.
        assertEquals(View.VISIBLE, listRows.getChildAt(0).findViewById(R.id.item_save).getVisibility());
        SpecialityCheckDetailActivity again = Screens.next(SpecialityCheckDetailActivity.class);
        RecyclerView againRows = again.findViewById(R.id.recyclerView);
        assertEquals(2, againRows.getAdapter().getItemCount());
        assertTrue(((SpecialityDetailMidRecyclerViewAdapter) againRows.getAdapter()).getDataJSON().contains("泵体轻微渗水已紧固"));

        again.findViewById(R.id.speciality_detail_commit).performClick();
        // Committing finishes the detail screen once the server accepts it.
        Host.until(again::isFinishing);
        assertEquals(again.getString(R.string.deal_success), ShadowToast.getTextOfLatestToast());
        // A successful commit deletes the draft from Realm.
        assertNull(realm.where(SpecialityCheckDetailLoacllRealmObject.class).equalTo("id", orderId).findFirst());
        realm.close();
        Map<String, Object> o = PmsDesk.current().inspectionOrder(orderId);
        assertEquals("Finished", o.get("Status"));
        Map<?, ?> item = (Map<?, ?>) ((List<?>) o.get("CheckItemList")).get(0);
        // The work note is stored as the first check item's CheckItemLog.
        assertEquals("泵体轻微渗水已紧固", item.get("CheckItemLog"));
        // The second PMSCheckContents entry carries "CR-A", the id of the picked result option.
        assertEquals("CR-A", ((Map<?, ?>) ((List<?>) item.get("PMSCheckContents")).get(1)).get("CheckResult"));
        // With the order finished, the to-do count for 专业检查 drops from 1 to 0.
        toDo(main, "专业检查", 0);

        // 工单查询 -> 专业检查: the finished order and its detail.
        ARouter.getInstance().build("/specialityCheck/SpecialityCheckHistoryActivity").navigation();
        SpecialityCheckHistoryActivity history = Screens.next(SpecialityCheckHistoryActivity.class);
        Screens.tapRow(history.findViewById(R.id.recyclerView), 1, 0);
        SpecialityCheckHistoryDetailActivity done = Screens.next(SpecialityCheckHistoryDetailActivity.class);
        // The history detail loads asynchronously; its order number must equal the desk's "Code"
        // for this order.
        Host.until(() -> text(done, R.id.speciality_detail_order_num).equals(o.get("Code")));
        assertEquals("消防泵房检查", text(done, R.id.speciality_detail_plan_name));
    }

    @Test
    public void theHistoryDetailOpenedThroughItsHelperShowsThatOrder() {
        Map<String, Object> o = PmsDesk.current().inspectionOrder(orderId);
        // The static helper starts the history detail from the application context with only the
        // order id.
        SpecialityCheckHistoryDetailActivity.startActivity(RuntimeEnvironment.getApplication(), orderId);
        SpecialityCheckHistoryDetailActivity done = Screens.next(SpecialityCheckHistoryDetailActivity.class);
        Host.until(() -> text(done, R.id.speciality_detail_order_num).equals(o.get("Code")));
    }

    @Test
    public void anEmptyWorkNoteIsRefusedAndTheItemKeepsNone() {
        checkResults();
        SpecialityCheckDetailActivity detail = openOrder();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        Screens.tapRow(rows, 2, 0);
        SpecialityCheckDetailInsideActivity inside = Screens.next(SpecialityCheckDetailInsideActivity.class);
        ((EditText) inside.findViewById(R.id.inside_worknote_edittext)).setText("   ");
        inside.findViewById(R.id.inside_worknote_save).performClick();
        assertEquals("请输入工作日志!", ShadowToast.getTextOfLatestToast());
        // A refused note leaves the item screen open.
        assertTrue(!inside.isFinishing());
        // The adapter data has no "workNote" entry, so nothing was stored for the item.
        assertTrue(!((SpecialityDetailMidRecyclerViewAdapter) rows.getAdapter()).getDataJSON().contains("workNote"));
    }
}
