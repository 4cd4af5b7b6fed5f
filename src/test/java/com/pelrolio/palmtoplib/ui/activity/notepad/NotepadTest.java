/*
 * Checks the notepad screens against backend and chat servers started for each test. A note is
 * created from the local list's 创建笔记 and read back from the server's notes through CustomerDesk.
 * It is then found again in a reopened list and opened in the detail screen. The create screen
 * needs Screens.sync() first; without it a toast asks for the sync and no note is stored. Two
 * recursive searches find the list's RecyclerView and the form's SwitchView by walking the
 * window's view tree rather than by id.
 */
package com.pelrolio.palmtoplib.ui.activity.notepad;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.field;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.open;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ch.ielse.view.SwitchView;

import com.pelrolio.palmtop.Host;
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

/** 记事本 (work menu): a note written in the form is kept by the server, listed as history and opened again. */
@RunWith(RobolectricTestRunner.class)
public class NotepadTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    @Test
    public void aNoteWrittenInTheFormIsInTheHistory() {
        // The dictionary must be synced before the create screen opens; the last test shows what
        // happens otherwise.
        Screens.sync();
        NotepadLocalListActivity list = open("/notepad/NotepadLocalListActivity", NotepadLocalListActivity.class);
        tap(list, "创建笔记");
        NotepadCreateActivity create = Screens.next(NotepadCreateActivity.class);
        // A new note starts in the 已办 state, and the server keeps that same text as StateText.
        assertEquals("已办", Screens.label(create, "状态"));
        field(create, "请输入内容").setText("明早回访3栋201业主");
        // The label is passed with its trailing space, as the form shows it.
        tap(create, "提交 ");
        Host.until(create::isFinishing);
        Map<String, Object> note = CustomerDesk.current().notes().get(0);
        assertEquals("明早回访3栋201业主", note.get("Content"));
        assertEquals("已办", note.get("StateText"));

        // A freshly opened list has to show exactly one row, the note just stored.
        list = open("/notepad/NotepadLocalListActivity", NotepadLocalListActivity.class);
        RecyclerView rows = recycler(list.getWindow().getDecorView());
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aNoteOpensWithItsStateAndContent() {
        Screens.sync();
        // The detail fills in the note once the owners of the house it preselects (the first of the house file) arrive.
        backend.addOwner("P1001-B1-H1", "赵敏", "13911112222");
        NotepadLocalListActivity list = open("/notepad/NotepadLocalListActivity", NotepadLocalListActivity.class);
        tap(list, "创建笔记");
        NotepadCreateActivity create = Screens.next(NotepadCreateActivity.class);
        field(create, "请输入内容").setText("周五前给赵敏回电话");
        switchView(create.getWindow().getDecorView()).performClick(); // 填写顾客信息: the note names the house and its owner
        tap(create, "提交 ");
        Host.until(create::isFinishing);

        list = open("/notepad/NotepadLocalListActivity", NotepadLocalListActivity.class);
        RecyclerView rows = recycler(list.getWindow().getDecorView());
        // The check also waits for the row's view holder, so the row is laid out before it is
        // clicked; the item count alone can be reached earlier.
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        NotepadDetailActivity detail = Screens.next(NotepadDetailActivity.class);
        // The detail fills in asynchronously, so the state label is awaited before the content is
        // compared.
        Host.until(() -> "已办".equals(Screens.label(detail, "状态")));
        assertEquals("周五前给赵敏回电话", field(detail, "请输入内容").getText().toString());
        assertEquals("101室", Screens.label(detail, "房产信息")); // the note's house (the first), by the number the server names it
    }

    @Test
    public void theCreateScreenAsksForTheDataSyncFirst() {
        NotepadLocalListActivity list = open("/notepad/NotepadLocalListActivity", NotepadLocalListActivity.class);
        tap(list, "创建笔记");
        Screens.next(NotepadCreateActivity.class);
        assertEquals("请先同步数据库字典!", ShadowToast.getTextOfLatestToast());
        assertTrue(CustomerDesk.current().notes().isEmpty());
    }

    /**
     * A depth-first search of the view tree that returns the first SwitchView found, or null if
     * there is none; recycler() below does the same for RecyclerView.
     */
    private static SwitchView switchView(View v) {
        if (v instanceof SwitchView) return (SwitchView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SwitchView s = switchView(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
