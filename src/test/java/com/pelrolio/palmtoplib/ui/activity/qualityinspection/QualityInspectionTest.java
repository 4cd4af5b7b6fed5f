/*
 * Follows a quality inspection order from the to-do entry to its dealt state, with local servers
 * running and PmsDesk holding the orders. Setup adds an OrderState dictionary and two quality
 * orders: one for U1001 with two check contents and one for U1003. openOrder starts the list the
 * way the to-do item does, taps a row and builds the detail screen. The tests then deal the order
 * and read back its status and per-content results, or show that without CheckResult options the
 * detail loads no contents.
 */
package com.pelrolio.palmtoplib.ui.activity.qualityinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.PmsDesk;

/** 品质检验: the checker's to-do quality order, opened and dealt with each content's check result. */
@RunWith(RobolectricTestRunner.class)
public class QualityInspectionTest {
    private BackendServer backend;
    private ChatServer chat;
    /**
     * This is the ID of the two-content order that the tests deal with and read back.
     */
    private String orderId;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        // Finished is the status the deal is expected to set.
        Screens.dictionary("OrderState", "New", "Processing", "Finished");
        orderId = (String) PmsDesk.current().addQualityOrder("U1001", "大堂卫生检查", "1号楼大堂", "地面无垃圾", "玻璃无污渍").get("ID");
        // This order belongs to U1003 and is never opened or read back.
        PmsDesk.current().addQualityOrder("U1003", "车库照明检查", "地下车库", "灯具完好");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /** From the to-do's 品质检验 to the detail of the user's only order. */
    private static QualityDetailActivity openOrder() {
        // judgeIntent starts the screen for the 品质检验 to-do entry; Screens.next then builds
        // whatever was started, typed as QualityInspectionActivity.
        TodoAdapter.judgeIntent("品质检验");
        QualityInspectionActivity list = Screens.next(QualityInspectionActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Screens.tapRow(rows, 1, 0);
        return Screens.next(QualityDetailActivity.class);
    }

    /**
     * Measures at exactly 1080x1920 and lays out, so the views inside lists exist before the tree
     * is searched; it returns the root for chaining.
     */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    @Test
    public void theOrderIsDealtWithEveryContentCheckedAndLeavesTheToDos() {
        // The CheckResult options are added before the detail opens. 合格 comes first and ends up as
        // each content's result.
        Screens.dictionary("CheckResult", "合格", "不合格");
        QualityDetailActivity detail = openOrder();
        RecyclerView rows = detail.findViewById(R.id.com_recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 2 || !"".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A null toast means the dictionary gate passed; the two rows are the two contents from
        // setup.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows.getAdapter().getItemCount());
        // quality_tv9 shows the order's location as given in setup.
        assertEquals("1号楼大堂", ((android.widget.TextView) detail.findViewById(R.id.quality_tv9)).getText().toString());
        detail.findViewById(R.id.quality_bottom_deal).performClick();

        // Dealing finishes the detail, and the success toast is only checked after that.
        Host.until(detail::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> o = PmsDesk.current().qualityOrder(orderId);
        assertEquals("Finished", o.get("Status"));
        // The results sit under the first check item's PMSCheckContents, in the order the contents
        // were added.
        List<?> contents = (List<?>) ((Map<?, ?>) ((List<?>) o.get("CheckItemList")).get(0)).get("PMSCheckContents");
        assertEquals("合格", ((Map<?, ?>) contents.get(0)).get("CheckResult"));
        assertEquals("合格", ((Map<?, ?>) contents.get(1)).get("CheckResult"));
    }

    @Test
    public void withoutTheCheckResultDictionaryTheDetailAsksForASyncAndLoadsNothing() {
        QualityDetailActivity detail = openOrder();
        // Without CheckResult, the detail asks for a sync as it opens.
        assertEquals(detail.getString(R.string.sync_pls), ShadowToast.getTextOfLatestToast());
        Screens.pause();
        // Even after the detail is laid out, the first content text is absent, which shows that
        // nothing was loaded.
        assertFalse(Screens.shows(laidOut(Screens.root(detail)), "地面无垃圾"));
    }
}
