/*
 * Drives the house and building approval screens under Robolectric against local backend and chat
 * servers, seeding approvals through CustomerDesk and reading their stored status back to check
 * what the UI sent. Every test starts from servers(), which logs in, registers an approval-state
 * dictionary with an 审批中 entry beneath it, syncs, and stores one single-house approval whose key
 * goes into id. Tests then add more approvals, reach the list screen by route or through the to-do
 * tile, click a row to open the deal screen, and wait on visible text with Host.until. find walks
 * the view tree so screens are checked by their shown text rather than by ids.
 */
package com.pelrolio.palmtoplib.ui.activity.approval;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.open;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens;
import com.prinero.life.lib.utils.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

/**
 * 房产审批 and 楼栋审批 (to-do): an application waiting on the server is opened from the to-do tile's list and approved, the
 * tile counting those still waiting, a deletion showing its count; a batch once its house list is read.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseApprovalTest {
    private BackendServer backend;
    private ChatServer chat;
    /**
     * Key of the single-house approval added in setup; tests that call openDeal rely on it being
     * the only waiting house approval.
     */
    private String id;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        // The chat server is built on the backend, so the backend has to be started first.
        chat = new ChatServer(backend).start();
        main = Host.login("13800000001", "123456");
        // The returned key of the state dictionary becomes the parent of the 审批中 entry, and
        // Screens.sync then loads both into the app before any screen reads them.
        String state = ScanDesk.current().addDictionary("ApprovalState", "审批状态", "");
        ScanDesk.current().addDictionary("InApproval", "审批中", state);
        Screens.sync();
        id = CustomerDesk.current().addApproval("House", "SingleHouse", "阳光花园", "1-101", "建筑面积更正");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /**
     * Opens the list by route, waits for exactly one row, clicks it, and waits until the deal
     * screen shows that approval's reason text, so the caller gets a screen whose data has loaded;
     * because it waits for a count of one, it suits only tests that add no other house approval
     * first.
     */
    private HouseApprovalDealActivity openDeal() {
        HouseApprovalListActivity list = open("/approval/HouseApprovalListActivity", HouseApprovalListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        HouseApprovalDealActivity deal = Screens.next(HouseApprovalDealActivity.class);
        Host.until(() -> find(deal.getWindow().getDecorView(), "建筑面积更正") != null);
        return deal;
    }

    @Test
    public void anApplicationIsApprovedFromTheList() {
        // Together with setup's approval this makes three waiting approvals, which is the count
        // the tile is checked for next.
        CustomerDesk.current().addApproval("House", "DeleteHouse", "阳光花园", "1-102", "重复房源删除");
        String newest = CustomerDesk.current().addApproval("House", "SingleHouse", "阳光花园", "1-103", "业主信息更正");
        Screens.toDo(main, "房产审批", 3);
        Screens.tapToDo(main, "房产审批");
        RecyclerView waiting = Screens.next(HouseApprovalListActivity.class).findViewById(R.id.recyclerView);
        // Both conditions are needed: the adapter can already hold three items while position 0
        // has no view holder yet because layout has not run.
        Host.until(() -> waiting.getAdapter().getItemCount() == 3 && waiting.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the newest approval, as the following wait for its reason text confirms.
        waiting.findViewHolderForAdapterPosition(0).itemView.performClick();
        HouseApprovalDealActivity deal = Screens.next(HouseApprovalDealActivity.class);
        Host.until(() -> find(deal.getWindow().getDecorView(), "业主信息更正") != null);
        // An opinion has to be typed first; anApprovalWithoutOpinionIsNotSent shows that an empty
        // one is refused.
        opinion(deal).setText("资料齐全，同意");
        tap(deal, "审批通过");
        Host.until(deal::isFinishing);
        // The server-side record is read back by its key, so the assertion checks what the screen
        // actually sent and not only what it displayed.
        Map<String, Object> a = CustomerDesk.current().approval(newest);
        assertEquals("ApprovalPass", a.get("Status"));
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        // The approved item no longer counts, so the tile drops from 3 to 2.
        Screens.toDo(main, "房产审批", 2);

        HouseApprovalListActivity list = open("/approval/HouseApprovalListActivity", HouseApprovalListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list still has all three rows after approval, and the approved one remains first,
        // now showing a passed status.
        Host.until(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(0) != null);
        TextView status = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quality_status);
        assertEquals("审批通过", status.getText().toString());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // the deletion shows how many houses it deletes
        HouseApprovalDealActivity delete = Screens.next(HouseApprovalDealActivity.class);
        Host.until(() -> find(delete.getWindow().getDecorView(), "重复房源删除") != null);
        // The count sits in the view that follows the 删除数量 label inside the same parent, so it is
        // read as the child one index after the label.
        ViewGroup line = (ViewGroup) find(delete.getWindow().getDecorView(), "删除数量").getParent();
        assertEquals("1", ((TextView) line.getChildAt(line.indexOfChild(find(line, "删除数量")) + 1)).getText().toString());
    }

    @Test
    public void anApprovalWithoutOpinionIsNotSent() {
        HouseApprovalDealActivity deal = openDeal();
        // No opinion was typed, so the rejection is refused with a toast, and the stored status
        // stays InApproval, showing no request changed it.
        tap(deal, "审批不通过");
        assertEquals("请输入审批意见", ShadowToast.getTextOfLatestToast());
        assertEquals("InApproval", CustomerDesk.current().approval(id).get("Status"));
    }

    @Test
    public void aBatchIsApprovedOnceItsHouseListIsRead() throws Exception {
        // Added after setup's approval, so it is the newest of the two rows and shows at position
        // 0.
        String batch = CustomerDesk.current().addApproval("House", "BatchHouse", "阳光花园", "2-502", "批量新增房源");
        HouseApprovalListActivity list = open("/approval/HouseApprovalListActivity", HouseApprovalListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // the newest: the batch
        HouseApprovalDealActivity deal = Screens.next(HouseApprovalDealActivity.class);
        Host.until(() -> find(deal.getWindow().getDecorView(), "批量新增房源") != null);
        opinion(deal).setText("房源清单无误，同意");
        tap(deal, "审批通过");
        // The first approve is refused until the attachment has been downloaded and viewed, and
        // the record stays InApproval.
        assertEquals("请先下载查看附件信息再审批", ShadowToast.getTextOfLatestToast());
        assertEquals("InApproval", CustomerDesk.current().approval(batch).get("Status"));

        tap(deal, "下载附件信息");
        // Once the download finishes, the screen shows a 查看附件信息 button in place of the download
        // one.
        Host.until(() -> find(deal.getWindow().getDecorView(), "查看附件信息") != null);
        // The file lies in the FileUtils.FAMILYSAFER directory, named by the approval key followed
        // by the attachment name stored on the approval, and is read as UTF-8 to find the house's
        // comma-separated line.
        File houses = new File(FileUtils.FAMILYSAFER + batch + CustomerDesk.current().approval(batch).get("UploadAttachmentName"));
        assertEquals(true, new String(Files.readAllBytes(houses.toPath()), StandardCharsets.UTF_8).contains("阳光花园,1栋,2-502"));
        tap(deal, "查看附件信息");
        // Viewing is recorded on the server as ViewStatus "true"; the second approve goes through
        // only after that.
        Host.until(() -> "true".equals(CustomerDesk.current().approval(batch).get("ViewStatus")));
        tap(deal, "审批通过");
        Host.until(deal::isFinishing);
        assertEquals("ApprovalPass", CustomerDesk.current().approval(batch).get("Status"));
    }

    @Test
    public void aBuildingApplicationIsApprovedUnderItsNodesTitle() {
        String building = CustomerDesk.current().addApproval("Building", "SingleBuilding", "阳光花园", "8栋", "新增8栋");
        BuildingApprovalListActivity list = open("/approval/BuildingApprovalListActivity", BuildingApprovalListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Only the building approval is listed here, a count of one while setup's house approval
        // also waits, which shows house and building approvals are kept apart.
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        BuildingApprovalDealActivity deal = Screens.next(BuildingApprovalDealActivity.class);
        Host.until(() -> find(deal.getWindow().getDecorView(), "新增8栋") != null);
        // The section heading is built from the node the approval waits on, here the project
        // manager node.
        assertEquals(true, find(deal.getWindow().getDecorView(), "项目经理审批信息") != null); // the node waiting, not "null审批信息"
        opinion(deal).setText("规划许可齐全，同意");
        tap(deal, "审批通过");
        Host.until(deal::isFinishing);
        assertEquals("ApprovalPass", CustomerDesk.current().approval(building).get("Status"));
    }

    /**
     * Returns the first EditText in tree order, which the tests take to be the opinion field.
     */
    private static EditText opinion(Activity a) {
        return (EditText) find(a.getWindow().getDecorView(), null);
    }

    /** The TextView showing text, or (text null) the first EditText. */
    private static View find(View v, String text) {
        // With text null it matches any EditText; otherwise it matches a TextView, including
        // buttons and edit fields, whose whole text equals text. The search is depth-first in
        // child order, returns the first match, and returns null if nothing matches.
        if (text == null ? v instanceof EditText : v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
