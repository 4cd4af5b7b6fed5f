/*
 * Robolectric tests of the customer-repair flow: creating an order in the form, taking it,
 * processing it with a locally kept draft, and finding it in the history with its flow log.
 * Further tests cover a dictionary entry added and synced again, a photo picked through the image
 * picker and uploaded, the night-service and project pickers, the to-do count on the main work
 * tab, the form's required fields, and the create screen before any sync. Each test starts a
 * BackendServer with a ChatServer built on it and logs in. Syncing is left to each test, because
 * two tests depend on no sync having run yet. Assertions read the order maps CustomerDesk keeps,
 * which the tests expect to change as the order moves on.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.field;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.open;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tap;
import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.edits;
import static com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.imnjh.imagepicker.PickerActivity;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.ui.activity.common.WorkOrderImageListActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.DistributeOrderLinearRecordActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.SyncAllActivity;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AttachmentDesk;
import standin.BackendServer;
import standin.ChatServer;
import standin.CustomerDesk;
import standin.ScanDesk;

/** 顾客报修: create an order in the form, find it in the to-do list, take it, process it, find it in history. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRepairTest {
    private BackendServer backend;
    private ChatServer chat;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        // Unlike the other test classes, no sync runs here: theCreateScreenAsksForTheDataSyncFirst
        // needs the unsynced state, and the to-do count test syncs only after its first check.
        main = Host.login("13800000001", "123456");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    @Test
    public void anOrderCreatedInTheFormIsListedProcessedAndInHistory() {
        Screens.sync();
        CustomerRepairCreateActivity create = open("/customerrepair/CustomerRepairCreateActivity", CustomerRepairCreateActivity.class);
        field(create, "请输入联系电话").setText("13912345678");
        field(create, "请输入报修主题").setText("厨房水管漏水");
        field(create, "请输入报修内容").setText("3栋201厨房水槽下水管漏水");
        // The guide fee of 50 is what the order keeps; the 80 received later does not replace it.
        field(create, "请输入指导费用").setText("50");
        tap(create, "完成");
        Host.until(create::isFinishing);
        Map<String, Object> order = CustomerDesk.current().repairs().get(0);
        assertEquals("厨房水管漏水", order.get("Title"));
        assertEquals("P1001", order.get("ProjectId"));
        // The contact phone typed in the form is sent unchanged.
        assertEquals("13912345678", order.get("CustomerPhoneNumber"));

        CustomerRepairOrderListActivity list = open("/customerrepair/CustomerRepairOrderListActivity", CustomerRepairOrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.facilitieorder_recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("厨房水管漏水", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.customerOrder_content)).getText().toString());

        // Take it: pick the executor, write the record.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CustomerRepairReceivedActivity take = Screens.next(CustomerRepairReceivedActivity.class);
        // The first executor in the picker is chosen; the test expects it to be U1001.
        Screens.pickFirst(take, "执行人");
        field(take, "请输入处理过程记录").setText("已派维修工上门");
        tap(take, "完成");
        Host.until(take::isFinishing);
        // These checks read the same map fetched before the take, so they rely on CustomerDesk
        // updating that map in place.
        assertEquals("Assigned", order.get("Status"));
        assertEquals("U1001", order.get("Receiver"));

        // Process it from the list: a material added and the form kept on the phone (缓存本地), then
        // opened again and one more material added.
        list.finish();
        list = open("/customerrepair/CustomerRepairOrderListActivity", CustomerRepairOrderListActivity.class);
        RecyclerView open = list.findViewById(R.id.facilitieorder_recyclerView);
        Host.until(() -> open.getAdapter().getItemCount() == 1);
        open.findViewHolderForAdapterPosition(0).itemView.performClick();
        CustomerRepairProcessingActivity draft = Screens.next(CustomerRepairProcessingActivity.class);
        Host.until(() -> !"".equals(Screens.label(draft, "工单编号")));
        addMaterial(draft, "下水管接口");
        // 缓存本地 closes the screen without completing the order; the material stays on the phone for
        // the next opening.
        tap(draft, "缓存本地");
        Host.until(draft::isFinishing);
        // After the draft screen closes, the list's row must be bound again before it can be
        // clicked.
        Host.until(() -> open.findViewHolderForAdapterPosition(0) != null);
        open.findViewHolderForAdapterPosition(0).itemView.performClick();
        CustomerRepairProcessingActivity process = Screens.next(CustomerRepairProcessingActivity.class);
        Host.until(() -> !"".equals(Screens.label(process, "工单编号")));
        // A second material is added to the restored draft, so the completion must carry both.
        addMaterial(process, "生料带");
        field(process, "请输入处理内容").setText("更换下水管接口");
        field(process, "请输入特殊情况").setText("无");
        field(process, "请输入实收费用").setText("80");
        tap(process, "完成");
        Host.until(process::isFinishing);
        assertEquals("Completed", order.get("Status"));
        // Fee stays at the guide fee of 50 even though 80 was typed as the amount received.
        assertEquals("50", order.get("Fee")); // the guide fee; 80 was received
        List<?> processed = (List<?>) order.get("ProcessObj");
        // The last ProcessObj entry is the completion step; its Material names are compared in
        // order, the draft's first and then the later one.
        assertEquals(List.of("下水管接口", "生料带"), ((List<?>) ((Map<?, ?>) processed.get(processed.size() - 1)).get("Material")).stream()
                .map(m -> ((Map<?, ?>) m).get("Name")).toList()); // both materials sent

        CustomerRepairOrderListHistoryActivity history = open("/customerrepair/CustomerRepairOrderListHistoryActivity",
                CustomerRepairOrderListHistoryActivity.class);
        RecyclerView done = history.findViewById(R.id.facilitieorder_recyclerView);
        Host.until(() -> done.getAdapter().getItemCount() == 1 && done.findViewHolderForAdapterPosition(0) != null);
        done.findViewHolderForAdapterPosition(0).itemView.performClick();
        CustomerRepairHistoryActivity detail = Screens.next(CustomerRepairHistoryActivity.class);
        Host.until(() -> !"".equals(Screens.label(detail, "工单编号")));
        // 水电 is the synced text of the first repair type, which the form picks by default.
        assertEquals("水电", Screens.label(detail, "报修类型")); // the type picked (the first), by its synced text

        // Its flow log: created, assigned with the record, completed with the processing content.
        tap(detail, "查看流程日志");
        DistributeOrderLinearRecordActivity log = Screens.next(DistributeOrderLinearRecordActivity.class);
        RecyclerView steps = log.findViewById(R.id.orderLinearRecord_recyclerView);
        // Three steps are expected: creation, assignment and completion.
        Host.until(() -> steps.getAdapter().getItemCount() == 3);
        // row() scrolls first, since rows below the screen have no view holder until scrolled into
        // view.
        assertTrue(texts(row(steps, 0)).contains("创建"));
        assertTrue(texts(row(steps, 1)).containsAll(List.of("派单", "已派维修工上门")));
        assertTrue(texts(row(steps, 2)).containsAll(List.of("完成", "更换下水管接口")));
    }

    @Test
    public void theTypesOfAWorkRecordAreSentWhenTheOrderIsCompletedLater() {
        Screens.sync();
        // A second 报修性质 in the dictionary, synced again.
        Realm realm = Realm.getDefaultInstance();
        // The RepairProperty group's id from the first sync becomes the parent of the new entry.
        String group = realm.where(DataDiscKey.class).equalTo("Code", "RepairProperty").findFirst().getId();
        realm.close();
        // The new entry's id is kept to check both the resync and the value sent at completion.
        String free = ScanDesk.current().addDictionary("RepairProperty_2", "无偿", group);
        SyncAllActivity sync = open("/setting/SyncAllActivity", SyncAllActivity.class);
        // The sync-all entry triggers a full sync; the wait polls Realm for the new entry, opening
        // and closing an instance on each poll.
        sync.findViewById(R.id.syncAll_allTV).performClick();
        Host.until(() -> {
            Realm r = Realm.getDefaultInstance();
            try {
                return r.where(DataDiscKey.class).equalTo("Id", free).findFirst() != null;
            } finally {
                r.close();
            }
        });
        sync.finish();

        CustomerRepairCreateActivity create = open("/customerrepair/CustomerRepairCreateActivity", CustomerRepairCreateActivity.class);
        fill(create, "楼道灯不亮");
        Host.until(create::isFinishing);
        Map<String, Object> order = CustomerDesk.current().repairs().get(0);
        // The helper finishes the list after tapping, so every call opens a new list that reflects
        // the order's current state.
        tapTheOrderInTheList();
        CustomerRepairReceivedActivity take = Screens.next(CustomerRepairReceivedActivity.class);
        Screens.pickFirst(take, "执行人");
        field(take, "请输入处理过程记录").setText("已派电工");
        tap(take, "完成");
        Host.until(take::isFinishing);

        // The handler picks 无偿 and keeps a work record (更多操作 → 生成工作记录), then completes the order later.
        tapTheOrderInTheList();
        CustomerRepairProcessingActivity record = Screens.next(CustomerRepairProcessingActivity.class);
        Host.until(() -> !"".equals(Screens.label(record, "工单编号")));
        // Index 1 is the second 报修性质, 无偿, added by the resync above.
        Screens.pick(record, "报修性质", 1);
        field(record, "请输入处理内容").setText("更换灯泡");
        field(record, "请输入特殊情况").setText("无");
        tap(record, "更多操作");
        popup().getContentView().findViewById(R.id.label2).performClick();
        // Keeping the work record closes the processing screen without completing the order.
        Host.until(record::isFinishing);
        tapTheOrderInTheList();
        CustomerRepairProcessingActivity process = Screens.next(CustomerRepairProcessingActivity.class);
        // The reopened screen must show 无偿 again, restored from the work record; completion then
        // relies on that restored value alone.
        Host.until(() -> "无偿".equals(Screens.label(process, "报修性质")));
        tap(process, "完成");
        Host.until(process::isFinishing);
        assertEquals("Completed", order.get("Status"));
        List<?> processed = (List<?>) order.get("ProcessObj");
        // The last ProcessObj entry carries the new entry's id as RepairProperty.
        assertEquals(free, ((Map<?, ?>) processed.get(processed.size() - 1)).get("RepairProperty")); // as its label shows
    }

    @Test
    public void aPhotoPickedInTheFormIsUploadedWithTheOrderAndShownInItsPictures() throws Exception {
        Screens.sync();
        CustomerRepairCreateActivity create = open("/customerrepair/CustomerRepairCreateActivity", CustomerRepairCreateActivity.class);
        // A 40 by 30 JPEG is written to the cache directory; its size is checked again after the
        // round trip.
        File photo = new File(create.getCacheDir(), "leak.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera icon opens the picker, which asks the phone's gallery; the photo picked there comes back to the form.
        create.findViewById(R.id.rightbtn).performClick();
        // The first screen started is the picker, and its intent is kept so its result can be
        // returned to the form.
        Intent picking = Host.nextScreen();
        // setup runs the picker's lifecycle, which makes it start the gallery request read next.
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, picking).setup().get();
        Intent gallery = Host.nextScreen();
        // The picker asks the gallery with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery's answer is the photo's file URI, given back to the picker.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker's result code and intent are forwarded to the form as the answer to its
        // picking request.
        shadowOf(create).receiveResult(picking, shadowOf(picker).getResultCode(), Host.delivered(shadowOf(picker).getResultIntent()));
        fill(create, "阳台地漏堵塞");
        Host.until(create::isFinishing);
        // The order's AttachIds must equal the ids the upload recorded, so the photo went up with
        // the order.
        assertEquals(AttachmentDesk.current().ids(), CustomerDesk.current().repairs().get(0).get("AttachIds")); // the photo uploaded

        CustomerRepairOrderListActivity list = open("/customerrepair/CustomerRepairOrderListActivity", CustomerRepairOrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.facilitieorder_recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CustomerRepairReceivedActivity take = Screens.next(CustomerRepairReceivedActivity.class);
        Host.until(() -> !"".equals(Screens.label(take, "工单编号")));
        // The label counts the order's pictures, one here.
        tap(take, "查看图片(1)");
        WorkOrderImageListActivity pictures = Screens.next(WorkOrderImageListActivity.class);
        RecyclerView steps = pictures.findViewById(R.id.orderImageList_recyclerView);
        Host.until(() -> steps.getAdapter().getItemCount() == 1 && steps.findViewHolderForAdapterPosition(0) != null);
        View step = steps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("创建", ((TextView) step.findViewById(R.id.orderImageList_node)).getText().toString());
        assertEquals("张伟", ((TextView) step.findViewById(R.id.orderImageList_worker)).getText().toString());
        RecyclerView images = step.findViewById(R.id.orderImageList_imageList);
        Host.until(() -> images.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, images.getAdapter().getItemCount());
        // Clicking the thumbnail starts a viewer whose intent carries the picture URLs under
        // "urls".
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_orderImage).performClick();
        @SuppressWarnings("unchecked")
        List<String> urls = (List<String>) Host.nextScreen().getSerializableExtra("urls");
        // Fetching the first URL and decoding it to 40 by 30 shows the served picture has the
        // photo's dimensions.
        try (InputStream in = new URL(urls.get(0)).openStream()) { // the picture the stand-in serves is the photo sent
            Bitmap shown = BitmapFactory.decodeStream(in);
            assertEquals(40, shown.getWidth());
            assertEquals(30, shown.getHeight());
        }
    }

    /** Opens the to-do list and taps its one order once it shows. */
    private static void tapTheOrderInTheList() {
        CustomerRepairOrderListActivity list = open("/customerrepair/CustomerRepairOrderListActivity", CustomerRepairOrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.facilitieorder_recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list is closed after the tap so the next call opens a fresh one.
        list.finish();
    }

    /** 使用材料 → 添加: a material typed into the popup and confirmed. */
    private static void addMaterial(Activity process, String name) {
        tap(process, "添加");
        // The popup's first three text fields are filled; the first takes the material name.
        List<EditText> fields = edits(popup().getContentView());
        fields.get(0).setText(name);
        fields.get(1).setText("12");
        fields.get(2).setText("1");
        // Confirming adds the material to the processing form.
        popup().getContentView().findViewById(R.id.btn_done).performClick();
    }

    /** The row at this position of a list, scrolled to as the user does. */
    private static View row(RecyclerView list, int position) {
        // Scrolling makes RecyclerView bind the row, and the wait covers the layout that follows.
        list.scrollToPosition(position);
        Host.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a view shows, its children's included. */
    private static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        // A view's own text comes before its children's, and children are added in child order.
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    @Test
    public void theFormSendsTheNightServiceAndProjectPicked() {
        Screens.sync();
        CustomerRepairCreateActivity create = open("/customerrepair/CustomerRepairCreateActivity", CustomerRepairCreateActivity.class);
        assertEquals("否", Screens.label(create, "夜间服务"));
        fill(create, "楼道灯不亮");
        Host.until(create::isFinishing);
        assertEquals(Boolean.FALSE, CustomerDesk.current().repairs().get(0).get("IsNight"));
        assertEquals("P1001", CustomerDesk.current().repairs().get(0).get("ProjectId"));

        create = open("/customerrepair/CustomerRepairCreateActivity", CustomerRepairCreateActivity.class);
        Screens.pick(create, "物业项目", 1);
        Screens.pick(create, "夜间服务", 1);
        assertEquals("滨江壹号", Screens.label(create, "物业项目"));
        assertEquals("是", Screens.label(create, "夜间服务"));
        fill(create, "地下车库漏水");
        Host.until(create::isFinishing);
        assertEquals(Boolean.TRUE, CustomerDesk.current().repairs().get(1).get("IsNight"));
        assertEquals("P1002", CustomerDesk.current().repairs().get(1).get("ProjectId"));
    }

    @Test
    public void anOrderTheUserCreatesRaisesTheToDoCount() {
        // Opening the work tab fetches the to-do list; the wait on that call makes sure the first
        // load has happened.
        main.findViewById(R.id.btn_service).performClick();
        Host.until(() -> backend.calls().contains("int.vendor.example/PMS/NeedHandleOrder/GetNeedHandleOrderList"));
        Host.until(() -> main.findViewById(R.id.ll_one) != null);
        View tile = main.findViewById(R.id.ll_one);
        // With no order yet the first tile is hidden.
        Host.until(() -> tile.getVisibility() == View.GONE);

        Screens.sync();
        CustomerRepairCreateActivity create = open("/customerrepair/CustomerRepairCreateActivity", CustomerRepairCreateActivity.class);
        fill(create, "楼道灯不亮");
        Host.until(create::isFinishing);
        ((PullToRefreshLayout) main.findViewById(R.id.speciality_refresh)).autoRefresh(); // the user pulls the work tab down
        // After the refresh the tile must be tagged 顾客报修 and visible.
        Host.until(() -> "顾客报修".equals(tile.getTag()) && tile.getVisibility() == View.VISIBLE);
        // The count shown is 1, for the order just created.
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_number_one)).getText().toString());
        tile.performClick();
        Screens.next(CustomerRepairOrderListActivity.class);
    }

    /** Types phone, title and content into the create form and taps 完成. */
    private static void fill(CustomerRepairCreateActivity create, String title) {
        field(create, "请输入联系电话").setText("13912345678");
        field(create, "请输入报修主题").setText(title);
        // The content is the title plus a fixed suffix, so both required text fields are filled.
        field(create, "请输入报修内容").setText(title + "，请尽快处理");
        tap(create, "完成");
    }

    @Test
    public void theFormRequiresPhoneTitleAndContent() {
        Screens.sync();
        CustomerRepairCreateActivity create = open("/customerrepair/CustomerRepairCreateActivity", CustomerRepairCreateActivity.class);
        field(create, "请输入联系电话").setText("13912345678");
        field(create, "请输入报修主题").setText("厨房水管漏水");
        // The content is left empty, so the form must refuse with not_check_success and send
        // nothing.
        tap(create, "完成");
        assertEquals(create.getString(R.string.not_check_success), ShadowToast.getTextOfLatestToast());
        assertTrue(CustomerDesk.current().repairs().isEmpty());
    }

    @Test
    public void theCreateScreenAsksForTheDataSyncFirst() {
        // No sync has run in this test, so the screen must toast sync_pls.
        CustomerRepairCreateActivity create = open("/customerrepair/CustomerRepairCreateActivity", CustomerRepairCreateActivity.class);
        assertEquals(create.getString(R.string.sync_pls), ShadowToast.getTextOfLatestToast());
        // The title view is missing, so the screen does not build its form without synced data.
        assertNull(create.findViewById(R.id.txt_title_center));
    }
}
