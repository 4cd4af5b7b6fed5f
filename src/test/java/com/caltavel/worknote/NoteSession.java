package com.caltavel.worknote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.ui.activity.NoteMainActivity;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.BackendServer;
import standin.ChatServer;
import standin.WorkNoteDesk;

/** The app as a logged-in user reaches the work notes: login screen, main screen, the "工作日志" menu entry. */
final class NoteSession {
    final Application app = RuntimeEnvironment.getApplication();
    final BackendServer server;
    final ChatServer chat;
    final WorkNoteDesk desk;

    NoteSession() throws Exception {
        server = new BackendServer().start();
        chat = new ChatServer(server).start();
        desk = WorkNoteDesk.current();
    }

    void stop() {
        chat.stop();
        server.stop();
    }

    /** Logs in through the real screens; the main screen fills the work notes' project lists from the server. */
    MainActivity login(String account) {
        // as after the app restarts for another user: no permission result of the last session is kept
        EventBus.getDefault().removeAllStickyEvents();
        List<?> before = GlobalInit.communityList;
        MainActivity main = Host.login(account, "123456");
        Host.until(() -> GlobalInit.communityList != before);
        return main;
    }

    /** Taps "工作日志" in the work tab's menu and opens the screen it starts. */
    NoteMainActivity openFromMenu(MainActivity main) {
        main.findViewById(com.pelrolio.palmtop.R.id.btn_service).performClick();
        Host.until(() -> main.findViewById(com.pelrolio.palmtop.R.id.gv_modular) != null);
        GridView grid = main.findViewById(com.pelrolio.palmtop.R.id.gv_modular);
        Host.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, grid);
            TextView label = item.findViewById(com.pelrolio.palmtop.R.id.tv_name);
            if (label != null && "工作日志".equals(label.getText().toString())) {
                item.findViewById(com.pelrolio.palmtop.R.id.ll_item).performClick();
                Intent next = Host.nextScreen();
                assertEquals(NoteMainActivity.class.getName(), next.getComponent().getClassName());
                return Robolectric.buildActivity(NoteMainActivity.class, next).setup().get();
            }
        }
        throw new AssertionError("no entry 工作日志");
    }

    NoteMainActivity loginAndOpen(String account) {
        return openFromMenu(login(account));
    }

    /** Opens the activity the given one started last. */
    <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = Host.nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** ToastUtils drops a toast shown within 1 s of the one before. */
    static void quietToasts() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
