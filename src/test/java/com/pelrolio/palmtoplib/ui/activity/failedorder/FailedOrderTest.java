package com.pelrolio.palmtoplib.ui.activity.failedorder;

import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;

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

/** 不合格单: an inspector creates a failed notice for a colleague and finds it in 工单查询. */
@RunWith(RobolectricTestRunner.class)
public class FailedOrderTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        login("13800000001");
    }

    private static void login(String account) {
        Host.login(account, "123456");
        office("ORG1", "滨江花园物业服务中心");
        dictionary("CheckSubOrderType", "不合格通知单", "不合格处理单", "纠正预防单");
        dictionary("WorkCategory", "给排水", "电气");
        dictionary("Severity", "一般", "严重");
        dictionary("OrderState", "New", "Processing", "Complete");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    private static EditText hinted(View root, String hint) {
        for (View v : all(root))
            if (v instanceof EditText && hint.contentEquals(((EditText) v).getHint())) return (EditText) v;
        throw new AssertionError("no field hints " + hint);
    }

    private static FailedOrderCreateTypeActivity createForm() {
        FailedOrderLocalListActivity local = open("/failedOrder/FailedOrderLocalListActivity", FailedOrderLocalListActivity.class);
        tap(root(local), "创建新的不合格单");
        FailedOrderCreateTypeActivity form = next(FailedOrderCreateTypeActivity.class);
        Host.until(() -> shows(root(form), "李娜"));
        return form;
    }

    @Test
    public void aFailedNoticeIsCreatedAndWaitsForTheInspectedPerson() {
        FailedOrderCreateTypeActivity form = createForm();
        hinted(root(form), "请输入问题描述").setText("3号楼消防通道堆放杂物");
        tap(root(form), "完成");
        Host.until(() -> form.getString(R.string.create_fail_warn_success).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = PmsDesk.current().failOrders().get(0);
        assertEquals("3号楼消防通道堆放杂物", order.get("ProblemDesc"));
        assertEquals("U1002", order.get("ToCheckUserID"));
        assertEquals("U1001", order.get("CheckUserID"));
        assertEquals("给排水", order.get("CategoryID"));
        assertEquals("一般", order.get("SeverityID"));

        FailedOrderHistoryActivity history = open("/failedOrder/FailedOrderHistoryActivity", FailedOrderHistoryActivity.class);
        RecyclerView found = history.findViewById(R.id.recyclerView);
        Host.until(() -> found.getAdapter().getItemCount() == 1);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        assertTrue(all(found).stream().anyMatch(v -> v instanceof TextView
                && ((TextView) v).getText().toString().contains("3号楼消防通道堆放杂物")));
    }

    @Test
    public void aNoticeWithoutAProblemDescriptionIsNotSent() {
        FailedOrderCreateTypeActivity form = createForm();
        tap(root(form), "完成");
        assertEquals(form.getString(R.string.problem_desc_null), ShadowToast.getTextOfLatestToast());
        assertTrue(PmsDesk.current().failOrders().isEmpty());
    }
}
