/*
 * A Robolectric test drives a 派工单 (work order) through its whole life against local servers:
 * creation, assignment, processing and lookup. Setup logs in, registers an office and two
 * dictionary groups through the Screens helpers, and stores in Realm one fault, 漏水, with one
 * reason. The main test finds an object by name search, sends the order, assigns an executor and a
 * deadline, processes it and finds it in the query with a three-step log. After each step it
 * checks the order map in PmsDesk. A second test shows that an order without a problem description
 * is refused and never sent.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder;

import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.FaultLibObject;
import com.pelrolio.palmtoplib.bean.model.FaultReasonObject;
import com.pelrolio.palmtoplib.ui.activity.common.SelectedLinkObjListActivity;
import com.ralrizo.base.pickerview.WheelView;

import java.util.List;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.PmsDesk;

/** 派工单: created from the create menu for an object found by name, assigned, processed by its executor, then found in 工单查询. */
@RunWith(RobolectricTestRunner.class)
public class DistributeOrderTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        // The chat server is built on the backend, so the backend starts first, and login needs
        // both running.
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        office("ORG1-PMO", "滨江花园物业服务中心");
        dictionary("WorkCategory", "给排水", "电气");
        dictionary("DistributeOrderStatus", "New", "Processing", "ToVerify", "Complete");
        Realm realm = Realm.getDefaultInstance();
        // Fault F1 with its only reason R1 is what processing later records as FaultID and
        // FaultReasonID; copyToRealmOrUpdate replaces a row with the same key instead of failing.
        realm.executeTransaction(r -> {
            FaultReasonObject reason = new FaultReasonObject();
            reason.setID("R1");
            reason.setReasonDesc("密封圈老化");
            FaultLibObject fault = new FaultLibObject();
            fault.setID("F1");
            fault.setFaultPhenomenonDesc("漏水");
            fault.setObjectTypeID(PmsDesk.PUBLIC_OBJECT_TYPE);
            RealmList<FaultReasonObject> reasons = new RealmList<>();
            reasons.add(reason);
            fault.setFaultReasons(reasons);
            r.copyToRealmOrUpdate(fault);
        });
        // The fault stays in Realm after the instance is closed.
        realm.close();
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /**
     * Opens the create form from the local order list.
     */
    private static DistributeOrderCreateActivity createForm() {
        DistributeOrderLocalListActivity local = open("/distributeOrder/DistributeOrderLocalListActivity", DistributeOrderLocalListActivity.class);
        tap(root(local), "创建新的派工单");
        DistributeOrderCreateActivity form = next(DistributeOrderCreateActivity.class);
        // The form is used only once it shows 张伟, i.e. once its data has loaded.
        Host.until(() -> shows(root(form), "张伟"));
        return form;
    }

    @Test
    public void anOrderIsCreatedAssignedProcessedAndFoundInTheQuery() {
        // Both objects' names contain 3号楼, so the first search finds 2.
        Map<String, Object> pump = PmsDesk.current().addMaintenanceObject("ORG1", "OT11", "3号楼地下水泵", "3号楼负一层水泵房");
        PmsDesk.current().addMaintenanceObject("ORG1", "OT21", "3号楼配电柜", "3号楼负一层配电房");
        DistributeOrderCreateActivity form = createForm();
        // Field 0 is the object, 1 its position and 2 the problem description, as the checks below
        // show.
        List<EditText> fields = edits(root(form));
        // 关联对象: the project's objects found by name; the picked one fills the object and its position.
        fields.get(0).performClick();
        SelectedLinkObjListActivity objects = next(SelectedLinkObjListActivity.class);
        // The first RecyclerView on the search screen holds the matches.
        RecyclerView matches = (RecyclerView) all(root(objects)).stream().filter(v -> v instanceof RecyclerView).findFirst().get();
        // A name that matches nothing empties the list: no object of the earlier result stays to be picked.
        edits(root(objects)).get(0).setText("3号楼");
        tap(root(objects), "搜索");
        Host.until(() -> matches.getAdapter().getItemCount() == 2);
        pause();
        edits(root(objects)).get(0).setText("电梯");
        tap(root(objects), "搜索");
        Host.until(() -> matches.getAdapter().getItemCount() == 0);
        pause();
        edits(root(objects)).get(0).setText("水泵");
        tap(root(objects), "搜索");
        // Only the pump matches 水泵; picking it returns to the form.
        tapRow(matches, 1, 0);
        // The position is filled in after the name, so the wait is on the position field.
        Host.until(() -> "3号楼负一层水泵房".equals(fields.get(1).getText().toString()));
        assertEquals("3号楼地下水泵", fields.get(0).getText().toString());
        fields.get(2).setText("水泵接口漏水");
        pause();
        tap(root(form), "完成");
        Host.until(() -> form.getString(R.string.order_create_success).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = PmsDesk.current().distributeOrders().get(0);
        assertEquals("水泵接口漏水", order.get("QuestionDesc"));
        assertEquals("U1001", order.get("PrincipalID"));
        // The order links to the picked object's id, not only its name.
        assertEquals(pump.get("id"), order.get("ObjectID"));

        DistributeOrderActivity todo = open("/distributeOrder/DistributeOrderActivity", DistributeOrderActivity.class);
        tapRow(todo.findViewById(R.id.recyclerView), 1, 0);
        DistributeOrderAssignExecutorActivity assign = next(DistributeOrderAssignExecutorActivity.class);
        Host.until(() -> shows(root(assign), "水泵接口漏水"));
        openPicker(root(assign), "工单执行人");
        pick("张伟");
        openPicker(root(assign), "截止时间");
        // The popup's second child holds the wheels; the first wheel is moved to item 1.
        LinearLayout wheels = (LinearLayout) ((ViewGroup) popup().getContentView()).getChildAt(1);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(1);
        tap(popup().getContentView(), assign.getString(R.string.pickerview_submit));
        tap(root(assign), "完成");
        Host.until(() -> "分派成功".equals(ShadowToast.getTextOfLatestToast()));
        // Assignment moves the order from New to Processing.
        assertEquals("Processing", order.get("Status"));

        RecyclerView rows = todo.findViewById(R.id.recyclerView);
        // The list is laid out again on each check because it reloads after the assignment.
        Host.until(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return shows(rows, todo.getString(R.string.order_status_processing));
        });
        tapRow(rows, 1, 0);
        DistributeOrderProcessActivity process = next(DistributeOrderProcessActivity.class);
        Host.until(() -> shows(root(process), "漏水"));
        assertTrue(shows(root(process), "3号楼地下水泵"));
        // The three inputs, in order, receive 密封圈2个, 1 and 20.
        List<EditText> deal = edits(root(process));
        deal.get(0).setText("密封圈2个");
        deal.get(1).setText("1");
        deal.get(2).setText("20");
        pause();
        tap(root(process), "完成");
        Host.until(() -> process.getString(R.string.deal_success).equals(ShadowToast.getTextOfLatestToast()));
        // Processing sends the order to ToVerify with the seeded fault and reason attached.
        assertEquals("ToVerify", order.get("Status"));
        assertEquals("F1", order.get("FaultID"));
        assertEquals("R1", order.get("FaultReasonID"));

        DistributeOrderHistoryActivity history = open("/distributeOrder/DistributeOrderHistoryActivity", DistributeOrderHistoryActivity.class);
        RecyclerView found = history.findViewById(R.id.recyclerView);
        Host.until(() -> found.getAdapter().getItemCount() == 1);
        // Laid out so the row's views exist to be searched.
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        assertTrue(all(found).stream().anyMatch(v -> v instanceof android.widget.TextView
                && ((android.widget.TextView) v).getText().toString().contains("水泵接口漏水")));

        // The order's detail: 查看流程日志 lists its steps, oldest first.
        tapRow(found, 1, 0);
        DistributeOrderDealActivity detail = next(DistributeOrderDealActivity.class);
        Host.until(() -> shows(root(detail), "水泵接口漏水"));
        tap(root(detail), "查看流程日志");
        DistributeOrderLinearRecordActivity log = next(DistributeOrderLinearRecordActivity.class);
        RecyclerView steps = log.findViewById(R.id.orderLinearRecord_recyclerView);
        // One step each for creation, assignment and processing.
        Host.until(() -> steps.getAdapter().getItemCount() == 3);
        assertTrue(shows(step(steps, 0), "创建") && shows(step(steps, 0), "水泵接口漏水"));
        assertTrue(shows(step(steps, 1), "派单"));
        assertTrue(shows(step(steps, 2), "处理") && shows(step(steps, 2), "密封圈2个"));
    }

    /** The row at this position of a list, scrolled to as the user does. */
    private static android.view.View step(RecyclerView list, int position) {
        // Rows outside the laid-out area have no view holder, so the list is scrolled to the row
        // first.
        list.scrollToPosition(position);
        Host.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anOrderWithoutAProblemDescriptionIsNotSent() {
        DistributeOrderCreateActivity form = createForm();
        List<EditText> fields = edits(root(form));
        // Object and position are typed in directly, without the search, and the description is
        // left empty.
        fields.get(0).setText("3号楼地下水泵");
        fields.get(1).setText("3号楼负一层水泵房");
        pause();
        tap(root(form), "完成");
        assertEquals(form.getString(R.string.problem_desc_null), ShadowToast.getTextOfLatestToast());
        // The empty description stops the form before anything is stored.
        assertTrue(PmsDesk.current().distributeOrders().isEmpty());
    }
}
