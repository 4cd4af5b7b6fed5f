/*
 * Covers the registration and rectification of violations. On the registration side it checks the
 * create form reached through the local drafts list, sending a violation to the decoration desk,
 * keeping it as a local draft, and the refusal when no type is set. On the rectification side it
 * checks handling a recorded violation from the to-do, the read-only view of a rectified one, a
 * refusal when the status changed meanwhile, and paged search. Setup syncs three dictionaries, so
 * the type popup and the status texts have values. Office helpers drive the screens by visible
 * labels, and DecorationDesk is read and changed directly.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.Office;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.DecorationDesk;
import standin.ScanDesk;

/** 违规整改: registering a violation from 工单创建, sending it or keeping it as a local draft; rectifying one from the to-do. */
@RunWith(RobolectricTestRunner.class)
public class ViolationRectificationTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        // In each array the first element is the dictionary code and the rest are its entries.
        Office.sync(new String[]{"CorrectStatus", "待整改", "已整改"}, new String[]{"IllegalType", "私搭乱建", "破坏承重墙"},
                new String[]{"OrderState", "整改中"});
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /** 工单创建 -> 违规整改 opens the drafts; 创建新的违规整改 opens the form, where the first type is ticked. */
    private ViolationRectificationCreateActivity form(boolean pickType) {
        ViolationRectificationLocalListActivity drafts = Office.open("/violationrectification/ViolationRectificationLocalListActivity",
                ViolationRectificationLocalListActivity.class);
        Office.tap(drafts, "创建新的违规整改");
        ViolationRectificationCreateActivity create = Office.screen(ViolationRectificationCreateActivity.class);
        // The form is ready once the project name has loaded into the view tree.
        Host.until(() -> Office.text(create.getWindow().getDecorView()).contains("滨江花园"));
        // With pickType false the type stays empty, which the refusal test relies on.
        if (pickType) {
            Office.tap(create, "违规类别");
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The popup's list is found by walking its view tree; tapping the first row ticks it,
            // and btn_done confirms the pick.
            Office.rows(list(popup.getContentView())).get(0).performClick();
            popup.getContentView().findViewById(R.id.btn_done).performClick();
        }
        // The content is filled in both cases, so a refusal can only come from the missing type.
        Office.type(create, "违规内容", "阳台私自加建");
        return create;
    }

    /**
     * Depth-first search that returns the first RecyclerView in pre-order, or null when the tree
     * holds none.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void aSentViolationWaitsForRectification() {
        ViolationRectificationCreateActivity create = form(true);
        Office.tap(create, "完成");
        // Sending is asynchronous; the desk must hold exactly one violation before the screen's
        // finishing is checked.
        Host.until(() -> DecorationDesk.get().violations().size() == 1);
        Host.until(create::isFinishing);
        assertEquals("数据提交成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> v = DecorationDesk.get().violations().get(0);
        assertEquals("阳台私自加建", v.get("Content"));
        // The registrant is recorded as the signed-in user, U1001.
        assertEquals("U1001", v.get("IllegalRegisterID"));

        // Opens the to-do entry by its name, which leads to ViolationSearchActivity.
        TodoAdapter.judgeIntent("违规整改");
        ViolationSearchActivity list = Office.screen(ViolationSearchActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        // The row shows the work order number the desk assigned.
        assertTrue(Office.text(Office.rows(rows).get(0)).contains((String) v.get("WorkOrderNo")));
    }

    /** A violation recorded on an approved decoration, opened from the to-do list. */
    private static ViolationRectificationProcessingActivity openRecordedViolation() {
        // Adds an approved decoration for house P1001-B1-H1 and keeps its id, which the violation
        // is attached to.
        String decoration = DecorationDesk.get().addApproved("P1001-B1-H1", "厨房改造", "刘洋", "U1001", "U1001", "2099-12-31", false);
        // The type id is looked up from the synced IllegalType dictionary by name, and U1002 is
        // recorded as the registrant.
        DecorationDesk.get().addViolation(decoration, ScanDesk.current().dictionaryId("IllegalType", "破坏承重墙"), "拆除客厅承重墙",
                "U1002", "2026-01-05");
        TodoAdapter.judgeIntent("违规整改");
        RecyclerView rows = Office.screen(ViolationSearchActivity.class).findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Office.rows(rows).get(0).performClick();
        ViolationRectificationProcessingActivity handling = Office.screen(ViolationRectificationProcessingActivity.class);
        Host.until(() -> Office.text(handling.getWindow().getDecorView()).contains("拆除客厅承重墙"));
        return handling;
    }

    @Test
    public void aViolationIsRectifiedFromTheToDo() {
        ViolationRectificationProcessingActivity handling = openRecordedViolation();
        String shown = Office.text(handling.getWindow().getDecorView());
        // The processing screen must show the project, the building and room, the decoration, the
        // registrant's name, the pending status and a picture count of 0.
        for (String s : new String[]{"滨江花园", "1栋101室", "厨房改造", "李娜", "待整改", "查看图片(0)"})
            assertTrue(s + " in " + shown, shown.contains(s));
        Office.type(handling, "整改情况", "已按原结构恢复");
        Office.tap(handling, "完成");
        Host.until(handling::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> v = DecorationDesk.get().violations().get(0);
        assertEquals("已整改", v.get("StatusText"));
        assertEquals("已按原结构恢复", v.get("CorrectSituation"));
        // The confirmor is the signed-in user who submitted the rectification.
        assertEquals("U1001", v.get("ConfirmorID"));
    }

    @Test
    public void aRectifiedViolationShowsWhoConfirmedItAndWhen() {
        String decoration = DecorationDesk.get().addApproved("P1001-B1-H1", "厨房改造", "刘洋", "U1001", "U1001", "2099-12-31", false);
        String id = DecorationDesk.get().addViolation(decoration, ScanDesk.current().dictionaryId("IllegalType", "破坏承重墙"), "拆除客厅承重墙",
                "U1002", "2026-01-05");
        Map<String, Object> v = DecorationDesk.get().violations().get(0); // 王强 confirmed it earlier
        // These entries are changed in place on the desk's record, so the detail screen loads a
        // violation already rectified and confirmed by U1003.
        v.put("StatusText", "已整改");
        v.put("ConfirmorID", "U1003");
        v.put("ConfirmDate", "2026-01-06 09:30:00");
        v.put("RegisterID", "U1003");
        v.put("RegTime", "2026-01-06 09:30:00");
        // Opens the read-only screen with the violation id in the "orderId" extra.
        ARouter.getInstance().build("/violationrectification/ViolationRectificationProcessDisabledActivity").withString("orderId", id).navigation();
        ViolationRectificationProcessDisabledActivity detail = Office.screen(ViolationRectificationProcessDisabledActivity.class);
        View root = detail.getWindow().getDecorView();
        Host.until(() -> Office.text(root).contains("拆除客厅承重墙"));
        for (String[] row : new String[][]{{"整改确认人", "王强"}, {"整改确认日期", "2026-01-06"}, {"整改登记人", "王强"}, {"整改登记日期", "2026-01-06"}})
            assertEquals(row[0], row[1], ((TextView) ((View) Office.find(root, row[0]).getParent()).findViewById(R.id.btn)).getText().toString());
    }

    @Test
    public void aViolationRectifiedMeanwhileByAColleagueIsReported() {
        ViolationRectificationProcessingActivity handling = openRecordedViolation();
        Office.type(handling, "整改情况", "已按原结构恢复");
        DecorationDesk.get().violations().get(0).put("StatusText", "已整改"); // 李娜 rectified it meanwhile
        Office.tap(handling, "完成");
        // The status changed after the screen loaded, so submitting is refused with this toast.
        Host.until(() -> "该违规已整改".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is dismissed even though the submit was refused.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(handling.isFinishing());
    }

    @Test
    public void aSearchLoadsMoreOfItsOwnHits() {
        String decoration = DecorationDesk.get().addApproved("P1001-B1-H1", "厨房改造", "刘洋", "U1001", "U1001", "2099-12-31", false);
        String type = ScanDesk.current().dictionaryId("IllegalType", "破坏承重墙");
        // Nine violations match "承重墙" and three do not, twelve in all.
        for (int i = 1; i <= 9; i++) DecorationDesk.get().addViolation(decoration, type, "拆除承重墙" + i, "U1002", "2026-01-05");
        for (int i = 1; i <= 3; i++) DecorationDesk.get().addViolation(decoration, type, "加建阳台" + i, "U1002", "2026-01-05");
        TodoAdapter.judgeIntent("违规整改");
        ViolationSearchActivity list = Office.screen(ViolationSearchActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The unfiltered first page shows 8 of the 12.
        Host.until(() -> rows.getAdapter().getItemCount() == 8); // a page holds 8
        ((EditText) list.findViewById(R.id.btn_speciality_search_edittext)).setText("承重墙");
        list.findViewById(R.id.btn_speciality_did_search).performClick();
        // The search is done once its loading dialog closes; it shows the first 8 of the 9 hits.
        Host.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(8, rows.getAdapter().getItemCount());
        // The user scrolls to the end of the hits and pulls up for more: the ninth and last hit.
        rows.scrollToPosition(7);
        // Pull-up only loads more when the list cannot scroll further down.
        Host.until(() -> !rows.canScrollVertically(1));
        View pull = list.findViewById(R.id.speciality_refresh);
        // Office.drag plays the pull-up gesture on the refresh layout.
        Office.drag(pull, 300, 600, 100);
        Host.until(() -> rows.getAdapter().getItemCount() > 8);
        // Exactly 9 rows prove the next page kept the search term; the unfiltered next page would
        // have added the 4 remaining violations and made 12.
        assertEquals(9, rows.getAdapter().getItemCount());
    }

    @Test
    public void aDraftKeptLocallyShowsAmongTheDrafts() {
        ViolationRectificationCreateActivity create = form(true);
        Office.tap(create, "缓存本地");
        // Keeping a draft shows this toast and closes the form at once, with no server round trip.
        assertEquals("缓存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        ViolationRectificationLocalListActivity drafts = Office.open("/violationrectification/ViolationRectificationLocalListActivity",
                ViolationRectificationLocalListActivity.class);
        assertTrue(Office.text(drafts.getWindow().getDecorView()).contains("阳台私自加建"));
        // Nothing was sent, so the desk holds no violations.
        assertEquals(0, DecorationDesk.get().violations().size());
    }

    @Test
    public void aViolationWithoutTypeIsNotSent() {
        ViolationRectificationCreateActivity create = form(false);
        Office.tap(create, "完成");
        assertEquals("违规类别不能为空！", ShadowToast.getTextOfLatestToast());
        // The refused form sent nothing to the desk.
        assertEquals(0, DecorationDesk.get().violations().size());
    }
}
