/*
 * Tests the work preview screens: the categories of the user's upcoming plan works, the works of
 * one category in date order, one work's guide, and the date picker's refusal and clearing. Setup
 * adds five planned works on the PMS desk, four for U1001 across three categories and one for
 * U1003; the last argument is how many days ahead the work falls. A laidOut helper measures
 * screens at a fixed size, so rows are bound before their text is checked.
 */
package com.pelrolio.palmtoplib.ui.activity.workpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.Screens;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.PmsDesk;

/** 工作预览: the categories of the user's plan works to come, a category's works, and one work's detail. */
@RunWith(RobolectricTestRunner.class)
public class WorkPreviewTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        PmsDesk desk = PmsDesk.current();
        // Ten days ahead; the clearing test picks this day.
        desk.addPlannedWork("U1001", "工程服务", "生活水泵保养", "检查水泵密封与轴承", 10);
        desk.addPlannedWork("U1001", "工程服务", "电梯月检", "检查电梯制动器", 3);
        desk.addPlannedWork("U1001", "保洁服务", "外墙清洗", "清洗1号楼外墙", 5);
        // Forty-five days ahead, outside the 30-day window the refusal message states, so 园艺 is
        // not listed.
        desk.addPlannedWork("U1001", "园艺", "草坪修剪", "修剪中心草坪", 45);
        // Belongs to U1003, so 秩序服务 is not among U1001's categories.
        desk.addPlannedWork("U1003", "秩序服务", "消防演练", "组织消防演练", 2);
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    private static View laidOut(View root) {
        // Measures and lays out the tree at an exact 1080 by 1920, so views attach the rows that
        // fit before their text is checked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** From the menu's 工作预览 to the works of its first category (工程服务). */
    private static WorkPreviewListActivity openCategory() {
        WorkPreviewMaintActivity menu = Screens.open("/workpreview/WorkPreviewMaintActivity", WorkPreviewMaintActivity.class);
        RecyclerView categories = menu.findViewById(R.id.recyclerView);
        Screens.tapRow(categories, 2, 0);
        // 保洁服务 has a work five days ahead and is shown; 园艺's only work is 45 days ahead and is
        // not.
        assertTrue(Screens.shows(laidOut(Screens.root(menu)), "保洁服务"));
        assertFalse(Screens.shows(Screens.root(menu), "园艺"));
        return Screens.next(WorkPreviewListActivity.class);
    }

    @Test
    public void theCategoriesToComeListTheirWorksByDateAndAWorkOpensWithItsGuide() {
        WorkPreviewListActivity list = openCategory();
        RecyclerView works = list.findViewById(R.id.recyclerView);
        Screens.tapRow(works, 2, 0); // 工程服务 has two works within the window, the sooner first
        // 电梯月检, 3 days ahead, comes before 生活水泵保养, 10 days ahead.
        assertTrue(Screens.shows(works.getChildAt(0), "电梯月检"));
        laidOut(Screens.root(list)); // at the screen's size the later work has its own row too
        assertTrue(Screens.shows(works.getChildAt(1), "生活水泵保养"));

        WorkPreviewDetailActivity detail = Screens.next(WorkPreviewDetailActivity.class);
        View root = Screens.root(detail);
        // The guide title is the work name followed by 作业指导书, and the detail also shows the
        // content and the category.
        assertTrue(Screens.shows(root, "电梯月检作业指导书"));
        assertTrue(Screens.shows(root, "检查电梯制动器"));
        assertTrue(Screens.shows(root, "工程服务"));
    }

    @Test
    public void aDateBeforeTomorrowIsRefusedAndTheListStays() {
        WorkPreviewListActivity list = openCategory();
        RecyclerView works = list.findViewById(R.id.recyclerView);
        Host.until(() -> works.getAdapter().getItemCount() == 2);
        list.findViewById(R.id.rightbtn).performClick();
        TwoDatePopupWindow picker = (TwoDatePopupWindow) Screens.popup();
        // Today falls before tomorrow, so the pick must be refused.
        picker.setTime(new Date()); // the user rolls the wheels back to today
        picker.getContentView().findViewById(R.id.btnSubmit).performClick();
        assertEquals("时间选择错误,只能查看当前日期30天内的工作计划", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves both works listed.
        assertEquals(2, works.getAdapter().getItemCount());
    }

    @Test
    public void clearingThePickedDatesListsTheWholeWindowAgain() {
        WorkPreviewListActivity list = openCategory();
        RecyclerView works = list.findViewById(R.id.recyclerView);
        Host.until(() -> works.getAdapter().getItemCount() == 2);
        ViewGroup frame = list.findViewById(R.id.wokr_preview_list_loadFrameLayout); // content, then loading
        list.findViewById(R.id.rightbtn).performClick();
        TwoDatePopupWindow picker = (TwoDatePopupWindow) Screens.popup();
        picker.setTime(new Date(System.currentTimeMillis() + 10 * 86400000L)); // the day of 生活水泵保养
        picker.getContentView().findViewById(R.id.btnSubmit).performClick();
        // The filter reloads the list; the test waits until the loading child is hidden.
        Host.until(() -> frame.getChildAt(1).getVisibility() != View.VISIBLE);
        list.findViewById(R.id.rightbtn).performClick();
        picker.getContentView().findViewById(R.id.btnClear).performClick();
        // Clearing reloads again, and the test waits for the loading child to hide.
        Host.until(() -> frame.getChildAt(1).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, frame.getChildAt(0).getVisibility());
        // With the dates cleared, both works in the window are listed again.
        assertEquals(2, works.getAdapter().getItemCount());
    }
}
