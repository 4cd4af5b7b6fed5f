package com.pelrolio.palmtoplib.ui.activity.comprehensive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.bean.model.ComprenhensiveLocalObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;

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

/** 综合巡查: the checker's to-do patrol order, kept as a draft, dealt with a result per content, then in the history. */
@RunWith(RobolectricTestRunner.class)
public class ComprehensiveTest {
    private BackendServer backend;
    private ChatServer chat;
    /**
     * ID of the two-content order for U1001, used to find its draft and server record.
     */
    private String orderId;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        Screens.dictionary("OrderState", "New", "Processing", "Finished");
        orderId = (String) PmsDesk.current().addDailyCheckOrder("U1001", "园区夜间巡查", "中心花园", "路灯完好", "井盖无缺失").get("ID");
        // An order for a different user, with one content.
        PmsDesk.current().addDailyCheckOrder("U1003", "车库巡查", "地下车库", "消防通道畅通");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /**
     * Opens the search screen the way the to-do entry with this title does.
     */
    private static ComprehensiveSearchActivity toDos() {
        TodoAdapter.judgeIntent("综合巡查");
        return Screens.next(ComprehensiveSearchActivity.class);
    }

    private static ComprehensiveDetailActivity openOrder(ComprehensiveSearchActivity list) {
        // Taps a row of the list and returns the detail screen it starts.
        Screens.tapRow(list.findViewById(R.id.recyclerView), 1, 0);
        return Screens.next(ComprehensiveDetailActivity.class);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Finds the draft by user U1001 and order id; callers only test whether it is null.
     */
    private static ComprenhensiveLocalObject draft(String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(ComprenhensiveLocalObject.class).equalTo("userId", "U1001").equalTo("id", id).findFirst();
        } finally {
            realm.close();
        }
    }

    @Test
    public void theOrderIsKeptAsADraftThenDealtAndShowsInTheHistory() {
        // The result picker needs this dictionary; the last test leaves it out to check the
        // missing case.
        Screens.dictionary("CheckResult", "合格", "基本合格", "不合格");
        ComprehensiveSearchActivity list = toDos();
        ComprehensiveDetailActivity detail = openOrder(list);
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        // Two rows, one for each content of the order.
        Host.until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("中心花园", text(detail, R.id.comprehensive_tv8));

        // The first content gets 基本合格 from the result picker; the other keeps the preset 合格.
        rows.measure(0, 0);
        // Measuring and laying out gives the RecyclerView bound children, so getChildAt has rows
        // to return.
        rows.layout(0, 0, 1080, 1920);
        Screens.openPicker(rows.getChildAt(0), "合格");
        Screens.pick("基本合格");
        assertEquals("基本合格", ((TextView) rows.getChildAt(0).findViewById(R.id.item_commid_selected_type)).getText().toString());

        // Saving stores a local draft and shows the cache-success toast.
        detail.findViewById(R.id.pl_save).performClick();
        assertEquals(detail.getString(R.string.cache_date_success), ShadowToast.getTextOfLatestToast());
        assertNotNull(draft(orderId));

        // Reopened, the draft is shown as saved (no request), and dealt.
        ComprehensiveDetailActivity again = openOrder(list);
        // The second screen is laid out too, so its first row can be read as restored from the
        // draft.
        RecyclerView againRows = again.findViewById(R.id.recyclerView);
        againRows.measure(0, 0);
        againRows.layout(0, 0, 1080, 1920);
        assertEquals("基本合格", ((TextView) againRows.getChildAt(0).findViewById(R.id.item_commid_selected_type)).getText().toString());
        // Finishing sends the order, after which the draft is removed and the server status
        // becomes Finished.
        again.findViewById(R.id.pl_finished).performClick();
        Host.until(again::isFinishing);
        assertNull(draft(orderId));
        Map<String, Object> o = PmsDesk.current().dailyCheckOrder(orderId);
        assertEquals("Finished", o.get("Status"));
        // Results lie in the first check item's PMSCheckContents list, in content order.
        List<?> contents = (List<?>) ((Map<?, ?>) ((List<?>) o.get("CheckItemList")).get(0)).get("PMSCheckContents");
        assertEquals("基本合格", ((Map<?, ?>) contents.get(0)).get("CheckResult"));
        assertEquals("合格", ((Map<?, ?>) contents.get(1)).get("CheckResult"));

        // 工单查询 -> 综合巡查: the finished order and its results.
        ARouter.getInstance().build("/comprehensive/ComprehensiveActivity").navigation();
        // The order just finished should be the one row opened here.
        ComprehensiveActivity history = Screens.next(ComprehensiveActivity.class);
        Screens.tapRow(history.findViewById(R.id.recyclerView), 1, 0);
        ComprehensivelHistoryActivity done = Screens.next(ComprehensivelHistoryActivity.class);
        Host.until(() -> text(done, R.id.comprehensive_tv1).equals(o.get("Code")));
        // The handler column shows the name the backend holds for U1001.
        assertEquals(backend.byUserId("U1001").name, text(done, R.id.comprehensive_tv6));
    }

    @Test
    public void theHistoryOpenedThroughItsHelperShowsThatOrder() {
        Map<String, Object> o = PmsDesk.current().dailyCheckOrder(orderId);
        // Marks the order Finished directly on the server so the history can show it without going
        // through the detail screen.
        o.put("Status", "Finished");
        ComprehensivelHistoryActivity.startActivity(RuntimeEnvironment.getApplication(), orderId);
        ComprehensivelHistoryActivity done = Screens.next(ComprehensivelHistoryActivity.class);
        Host.until(() -> text(done, R.id.comprehensive_tv1).equals(o.get("Code")));
    }

    @Test
    public void aContentsLogOpenedThroughItsHelperShowsThatContent() {
        // The content is built locally and passed straight to the helper, so no server call is
        // involved.
        CheckContentData content = new CheckContentData();
        content.setName("中心花园");
        content.setContent("路灯完好");
        content.setCheckLog("两盏已修");
        ComprehensiveHistoryDetailInsideActivity.startActivity(RuntimeEnvironment.getApplication(), content);
        ComprehensiveHistoryDetailInsideActivity log = Screens.next(ComprehensiveHistoryDetailInsideActivity.class);
        assertEquals("路灯完好", text(log, R.id.inside_content_textview));
        assertEquals("两盏已修", text(log, R.id.inside_worknote_edittext));
    }

    @Test
    public void withoutTheStatusDictionaryAPullStillListsTheHistory() {
        PmsDesk.current().dailyCheckOrder(orderId).put("Status", "Finished");
        Realm realm = Realm.getDefaultInstance();
        // With the status dictionary gone, opening the history shows the sync toast.
        realm.executeTransaction(r -> r.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst().deleteFromRealm());
        realm.close();
        ARouter.getInstance().build("/comprehensive/ComprehensiveActivity").navigation();
        ComprehensiveActivity history = Screens.next(ComprehensiveActivity.class);
        assertEquals("请先同步数据库字典!", ShadowToast.getTextOfLatestToast());
        ((PullToRefreshLayout) history.findViewById(R.id.speciality_refresh)).autoRefresh();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // A pull refresh still lists the one finished order.
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void withoutTheCheckResultDictionaryTheDetailAsksForASyncAndKeepsNoDraft() {
        // Without the CheckResult dictionary the detail asks for a sync, saving keeps no draft,
        // and the contents list stays empty.
        ComprehensiveDetailActivity detail = openOrder(toDos());
        assertEquals(detail.getString(R.string.sync_pls), ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.pl_save).performClick();
        assertNull(draft(orderId));
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
