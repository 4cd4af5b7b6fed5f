/*
 * Robolectric tests of the customer-complaint screens: a complaint typed into the create form,
 * taken by an executor, processed, and then found in the history with its follow record. Each test
 * starts a BackendServer and a ChatServer on it, logs in and syncs, and both servers stop
 * afterwards. sentComplaint fills and sends the form and returns the record CustomerDesk holds.
 * takenAndOpened assigns the first to-do complaint to an executor and reopens it for processing.
 * tapFirstRow opens a list's single row. These helpers rely on the to-do list holding exactly one
 * complaint, so each test sends at most one.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.field;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.open;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tap;
import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.popup;
import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.BuildingInfoObject;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens;
import com.ralrizo.base.pickerview.TimePopupWindow;

import java.util.GregorianCalendar;
import java.util.Map;

import io.realm.Realm;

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
        // The main activity is not needed here, so the login result is dropped.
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
        Map<String, Object> order = sentComplaint("保洁不及时", "2栋大堂连续三天未清扫");
        assertEquals("保洁不及时", order.get("Title"));
        // With no project picked, the form sends the first project, P1001.
        assertEquals("P1001", order.get("ProjectId"));

        tapFirstRow(open("/customercomplain/CustomerComplainOrderListActivity", CustomerComplainOrderListActivity.class));
        CustomerComplainReceivedActivity take = Screens.next(CustomerComplainReceivedActivity.class);
        Host.until(() -> !"".equals(Screens.label(take, "工单编号")));
        // 1栋 comes from the house the form picked by default, not from anything typed.
        assertEquals("1栋", Screens.label(take, "建筑结构")); // the building of the house picked (the first of the house file)
    }

    @Test
    public void aProcessedComplaintsFollowRecordShowsWhoHandledItAndWhatWasWritten() {
        sentComplaint("电梯异响", "3栋电梯运行时有异响");
        CustomerComplainProcessingActivity process = takenAndOpened();
        field(process, "请输入处理内容").setText("已请维保单位更换导轨滑靴");
        field(process, "请输入处理反馈").setText("业主满意");
        // Tapping the label opens the time picker popup that the next lines set and confirm.
        tap(process, "回复时间"); // the handler rolls the reply time to 2 March 2024, 09:30
        ((TimePopupWindow) popup()).setTime(new GregorianCalendar(2024, 2, 2, 9, 30).getTime());
        text(popup().getContentView(), "确定").performClick();
        tap(process, "完成");
        Host.until(process::isFinishing);

        tapFirstRow(open("/customercomplain/CustomerComplainOrderListHistoryActivity", CustomerComplainOrderListHistoryActivity.class));
        CustomerComplainHistoryActivity detail = Screens.next(CustomerComplainHistoryActivity.class);
        Host.until(() -> !"".equals(Screens.label(detail, "工单编号")));
        // The reply time comes back formatted with seconds, so the picked 09:30 shows as 09:30:00.
        assertEquals("2024-03-02 09:30:00", Screens.label(detail, "回复时间"));
        tap(detail, "跟进记录");
        CustomerComplainFollowRecordActivity records = Screens.next(CustomerComplainFollowRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.complainFollowRecord_recyclerView);
        // One follow record is expected, written by the processing step above.
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The row names the logged-in handler and carries the 处理内容 typed during processing, not
        // the 处理反馈.
        assertEquals("张伟", ((TextView) row.findViewById(R.id.followRecord_userText)).getText().toString());
        assertEquals("已请维保单位更换导轨滑靴", ((TextView) row.findViewById(R.id.followRecord_descText)).getText().toString());
    }

    @Test
    public void aComplaintNotYetEvaluatedOpensInTheToDoScreensAndTheHistory() {
        Map<String, Object> order = sentComplaint("楼道灯不亮", "5栋3楼楼道灯坏了一周");
        // The record returned is the map CustomerDesk holds, so removing the key changes what
        // later requests for this order return.
        order.remove("Evaluate"); // the owner has not evaluated it: its detail carries no evaluation
        // The processing screen returned is not used; the call only moves the order past taking so
        // it can be opened from the history route.
        takenAndOpened();

        ARouter.getInstance().build("/customercomplain/CustomerComplainHistoryActivity").withString("orderId", (String) order.get("Id")).navigation();
        CustomerComplainHistoryActivity detail = Screens.next(CustomerComplainHistoryActivity.class);
        Host.until(() -> !"".equals(Screens.label(detail, "工单编号")));
        // The number shown as 工单编号 is the record's BusinessId, not its Id used for navigation.
        assertEquals(order.get("BusinessId"), Screens.label(detail, "工单编号"));
    }

    @Test
    public void aComplaintForAProjectWithoutBuildingsNamesNoHouseOfTheProjectPickedFirst() {
        // Deleting P1002's buildings leaves that project without any house to pick.
        Realm realm = Realm.getDefaultInstance(); // 滨江壹号's buildings are not in the synced property file yet
        realm.executeTransaction(r -> r.where(BuildingInfoObject.class).equalTo("ProjectId", "P1002").findAll().deleteAllFromRealm());
        realm.close();
        CustomerComplainCreateActivity create = open("/customercomplain/CustomerComplainCreateActivity", CustomerComplainCreateActivity.class);
        // Waiting for 1栋 makes sure the default project's house is set before the project is
        // switched.
        Host.until(() -> "1栋".equals(Screens.label(create, "建筑结构")));
        // Index 1 is the second project, 滨江壹号.
        Screens.pick(create, "物业项目", 1);
        assertEquals("滨江壹号", Screens.label(create, "物业项目"));
        field(create, "请输入联系电话").setText("13912345678");
        field(create, "请输入投诉主题").setText("绿化无人修剪");
        field(create, "请输入投诉内容").setText("入口绿化带杂草丛生");
        tap(create, "完成");
        Host.until(create::isFinishing);
        Map<String, Object> order = CustomerDesk.current().complaints().get(0);
        assertEquals("P1002", order.get("ProjectId"));
        // The house chosen for the first project must be dropped when the project changes, even
        // though the new project has no house to replace it.
        assertNull(order.get("HouseInfoId")); // not 滨江花园's house shown first
    }

    /** Types a complaint into the create form and sends it; the stand-in's record of it. */
    private static Map<String, Object> sentComplaint(String title, String content) {
        CustomerComplainCreateActivity create = open("/customercomplain/CustomerComplainCreateActivity", CustomerComplainCreateActivity.class);
        field(create, "请输入联系电话").setText("13912345678");
        field(create, "请输入投诉主题").setText(title);
        field(create, "请输入投诉内容").setText(content);
        tap(create, "完成");
        Host.until(create::isFinishing);
        // Index 0 is the complaint just sent, since callers send no other one before it.
        return CustomerDesk.current().complaints().get(0);
    }

    /** Takes the to-do list's first complaint for its first executor, then opens it to be processed. */
    private static CustomerComplainProcessingActivity takenAndOpened() {
        // The list is kept so it can be finished once the complaint is taken.
        Activity list = tapFirstRow(open("/customercomplain/CustomerComplainOrderListActivity", CustomerComplainOrderListActivity.class));
        CustomerComplainReceivedActivity take = Screens.next(CustomerComplainReceivedActivity.class);
        Host.until(() -> !"".equals(Screens.label(take, "工单编号")));
        // The first executor in the picker is chosen; taking cannot be completed without one.
        Screens.pickFirst(take, "执行人");
        tap(take, "完成");
        Host.until(take::isFinishing);
        // The stale list is closed, and a fresh one opened, so its single row now leads to the
        // processing screen instead of the taking screen.
        list.finish();
        tapFirstRow(open("/customercomplain/CustomerComplainOrderListActivity", CustomerComplainOrderListActivity.class));
        CustomerComplainProcessingActivity process = Screens.next(CustomerComplainProcessingActivity.class);
        Host.until(() -> !"".equals(Screens.label(process, "工单编号")));
        return process;
    }

    /** Taps the first row of an order list once it shows; returns the list. */
    private static Activity tapFirstRow(Activity list) {
        RecyclerView rows = list.findViewById(R.id.facilitieorder_recyclerView);
        // The wait expects exactly one row; with more complaints present it would never end.
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        return list;
    }

    @Test
    public void aComplaintWithoutContentIsNotSent() {
        CustomerComplainCreateActivity create = open("/customercomplain/CustomerComplainCreateActivity", CustomerComplainCreateActivity.class);
        field(create, "请输入联系电话").setText("13912345678");
        field(create, "请输入投诉主题").setText("保洁不及时");
        // No content is typed, so the form must refuse with not_check_success.
        tap(create, "完成");
        assertEquals(create.getString(R.string.not_check_success), ShadowToast.getTextOfLatestToast());
        assertTrue(CustomerDesk.current().complaints().isEmpty());
    }
}
