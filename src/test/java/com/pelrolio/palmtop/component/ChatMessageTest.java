/*
 * Tests private chat through the app's screens with a BackendServer and a ChatServer built on it.
 * The ChatServer relays messages into the phone's IM account and records what the phone sends.
 * Each chat test logs in through Host.login and reaches ChatNewActivity either by tapping the
 * message tab's row or with a FriendInfo extra. It then reads the screen's msglist to see what is
 * shown. messageTab finds the message list among the main screen's fragments. shows checks the
 * phone side and sent checks the server side, and one test checks MessageService's wake lock on
 * its own.
 */
package com.pelrolio.palmtop.component;

import com.pelrolio.palmtop.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.fragment.MessageNewFragment;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.ralrizo.immessage.actvity.ChatNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import sj.keyboard.XhsEmoticonsKeyBoard;
import standin.BackendServer;
import standin.ChatServer;

/** Private chat between 张伟 (13800000001, IM 10001) on this phone and 李娜 (IM 10002) on the stand-in socket server. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /**
     * Builds a messageType "1" payload. s is inserted unescaped, so a quote or backslash in it
     * would break the JSON.
     */
    private static String text(String s) {
        return "{\"messageType\":\"1\",\"message\":\"" + s + "\"}";
    }

    @Test
    public void offlineMessageShowsInTheListThenAChatGoesBothWays() {
        // The message is relayed before login, so it has to arrive after sign-in as an offline
        // message.
        chat.relay(10002, 10001, "M-offline-1", text("早上好，今天巡检几点开始？"));

        MainActivity main = Host.login("13800000001", "123456");
        MessageNewFragment list = messageTab(main);
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.message_new_recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        // The one offline message counts as one unread message on the application.
        assertEquals(1, ((QEApp) RuntimeEnvironment.getApplication()).getMsgCount());

        // The RecyclerView creates view holders only after measure and layout. Layout is repeated
        // inside the wait so rebound rows show the name once it has loaded.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // 李娜 is no friend of 张伟's: the list names her from the address book once it has loaded after login,
        // with no further message.
        Host.until(() -> {
            rows.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
            return row != null && "李娜".equals(((TextView) row.itemView.findViewById(R.id.item_message_tvName)).getText().toString());
        });
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = Host.nextScreen();
        assertEquals(ChatNewActivity.class.getName(), open.getComponent().getClassName());
        ChatNewActivity screen = Robolectric.buildActivity(ChatNewActivity.class, open).setup().get();
        assertTrue(shows(screen, "早上好，今天巡检几点开始？"));

        XhsEmoticonsKeyBoard bar = (XhsEmoticonsKeyBoard) screen.findViewById(R.id.ek_bar);
        bar.getEtChat().setText("九点，在东门集合");
        bar.getBtnSend().performClick();
        // sent joins every text sent from the phone's account to the friend's, so this waits until
        // the server has received the message.
        Host.until(() -> sent(10001, 10002).contains("九点，在东门集合"));
        assertTrue(shows(screen, "九点，在东门集合"));

        // A message relayed while the chat is open must reach it without reopening the screen.
        chat.relay(10002, 10001, "M-live-2", text("好的"));
        Host.until(() -> shows(screen, "好的"));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        MainActivity main = Host.login("13800000001", "123456");
        Intent open = new Intent(main, ChatNewActivity.class);
        com.pelrolio.palmtop.model.FriendInfo friend = new com.pelrolio.palmtop.model.FriendInfo();
        friend.setImId(10001L);
        friend.setFriendImid(10002L);
        friend.setFriendName("李娜");
        open.putExtra(ChatNewActivity.FRIEND_INFO, friend);
        ChatNewActivity screen = Robolectric.buildActivity(ChatNewActivity.class, open).setup().get();

        XhsEmoticonsKeyBoard bar = (XhsEmoticonsKeyBoard) screen.findViewById(R.id.ek_bar);
        // A message of only spaces counts as empty: a toast, no entry in msglist, and nothing sent
        // from the phone's account.
        bar.getEtChat().setText("   ");
        bar.getBtnSend().performClick();
        Host.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.message_cannot_null), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.msglist.isEmpty());
        assertFalse(chat.messages().stream().anyMatch(m -> m.from == 10001));
    }

    @Test
    public void aVoiceMessageWithoutItsLengthStillShows() {
        // The voice payload has an empty voiceUrl and no length field.
        chat.relay(10002, 10001, "M-voice-1", "{\"messageType\":\"4\",\"voiceUrl\":\"\"}");
        MainActivity main = Host.login("13800000001", "123456");
        RecyclerView rows = (RecyclerView) messageTab(main).getView().findViewById(R.id.message_new_recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        Intent open = new Intent(main, ChatNewActivity.class);
        com.pelrolio.palmtop.model.FriendInfo friend = new com.pelrolio.palmtop.model.FriendInfo();
        friend.setImId(10001L);
        friend.setFriendImid(10002L);
        friend.setFriendName("李娜");
        open.putExtra(ChatNewActivity.FRIEND_INFO, friend);
        ChatNewActivity screen = Robolectric.buildActivity(ChatNewActivity.class, open).setup().get();
        // Waits for the relayed voice message to load into the screen's msglist.
        Host.until(() -> screen.msglist.size() == 1);

        ListView list = (ListView) screen.findViewById(R.id.chat_list);
        View row = list.getAdapter().getView(0, null, list);
        // The row's voice section is still visible even though the length is missing.
        assertEquals(View.VISIBLE, row.findViewById(R.id.chat_get_llVoiceRoot).getVisibility());
    }

    @Test
    public void theChatServiceLetsThePhoneSleepOnceItStops() {
        Host.start();
        // The chat service keeps the phone awake while it runs (the main screen stops and starts it again).
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create();
        // The latest wake lock is the one MessageService acquired in create.
        PowerManager.WakeLock awake = ShadowPowerManager.getLatestWakeLock();
        assertTrue(awake.isHeld());

        // Destroying the service must release the wake lock.
        service.destroy();

        assertFalse(awake.isHeld());
    }

    /** The message list of the main screen's first tab, once it is shown. */
    public static MessageNewFragment messageTab(MainActivity main) {
        // A one-element array lets the lambda hand back the fragment. The tab sits in a child
        // fragment manager of a top-level fragment, hence the nested loop, and a fragment counts
        // only once its view exists.
        MessageNewFragment[] found = new MessageNewFragment[1];
        Host.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof MessageNewFragment && c.getView() != null) found[0] = (MessageNewFragment) c;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean shows(ChatNewActivity screen, String s) {
        // Entries with a null text are skipped. A substring match is enough, so a message with
        // extra text around s still counts.
        for (EmpMessage m : screen.msglist) if (m.getMsg() != null && m.getMsg().contains(s)) return true;
        return false;
    }

    /**
     * Collects the text of every message the ChatServer recorded from one IM id to the other, in
     * recorded order.
     */
    private String sent(int from, int to) {
        StringBuilder b = new StringBuilder();
        for (ChatServer.Message m : chat.messages()) if (m.from == from && m.to == to) b.append(m.text());
        return b.toString();
    }
}
