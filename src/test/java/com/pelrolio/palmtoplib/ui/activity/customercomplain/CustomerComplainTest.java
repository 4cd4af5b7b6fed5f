package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.field;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.open;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens;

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

/** 顾客投诉: a complaint entered in the form reaches the server and the to-do list. */
@RunWith(RobolectricTestRunner.class)
public class CustomerComplainTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        Screens.sync();
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    @Test
    public void aComplaintCreatedInTheFormIsInTheToDoList() {
        CustomerComplainCreateActivity create = open("/customercomplain/CustomerComplainCreateActivity", CustomerComplainCreateActivity.class);
        field(create, "请输入联系电话").setText("13912345678");
        field(create, "请输入投诉主题").setText("保洁不及时");
        field(create, "请输入投诉内容").setText("2栋大堂连续三天未清扫");
        tap(create, "完成");
        Host.until(create::isFinishing);
        Map<String, Object> order = CustomerDesk.current().complaints().get(0);
        assertEquals("保洁不及时", order.get("Title"));
        assertEquals("P1001", order.get("ProjectId"));

        CustomerComplainOrderListActivity list = open("/customercomplain/CustomerComplainOrderListActivity", CustomerComplainOrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.facilitieorder_recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CustomerComplainReceivedActivity take = Screens.next(CustomerComplainReceivedActivity.class);
        Host.until(() -> !"".equals(Screens.label(take, "工单编号")));
        assertEquals("1栋", Screens.label(take, "建筑结构")); // the building of the house picked (the first of the house file)
    }

    @Test
    public void aComplaintWithoutContentIsNotSent() {
        CustomerComplainCreateActivity create = open("/customercomplain/CustomerComplainCreateActivity", CustomerComplainCreateActivity.class);
        field(create, "请输入联系电话").setText("13912345678");
        field(create, "请输入投诉主题").setText("保洁不及时");
        tap(create, "完成");
        assertEquals(create.getString(R.string.not_check_success), ShadowToast.getTextOfLatestToast());
        assertTrue(CustomerDesk.current().complaints().isEmpty());
    }
}
