/*
 * Runs the voice-call screen end to end under Robolectric, against a local backend, chat server
 * and SIP server that are set up before each test and shut down after it. The first test stores a
 * friend row and has the friend's SIP party call the logged-in account. It then answers on the
 * ringing screen and lets the remote hang up. Finally it checks the call's state history and the
 * message logged in the pair's conversation. The second test reaches a colleague's profile through
 * the team picker, team chat and team info screens, dials from there, and checks the bill log the
 * IM desk records once the remote hangs up. Both tests hook VoiceService into the shadow
 * application first, because the call screen binds that service.
 */
package com.pelrolio.palmtop.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtop.component.VoiceService;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.activity.team.TeamInfoActivity;
import com.pelrolio.palmtop.component.TeamChatTest;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.okhttp.MyOkHttp;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.ralrizo.actvity.MoreChatact;
import com.ralrizo.immessage.actvity.ChatTeamActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import standin.BackendServer;
import standin.ChatServer;
import standin.ImWebDesk;
import standin.SipServer;

/** 李娜 (U1002, on her own phone) calls 张伟 (U1001), who is logged in to the app. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {
    private BackendServer backend;
    private ChatServer chat;

    /**
     * The chat server is built on the backend, so the backend must be started first.
     */
    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start(80, 8080);
        chat = new ChatServer(backend).start();
        // The SIP server is one shared instance from get(), so it is reset between tests rather
        // than recreated.
        SipServer.get().reset();
    }

    @After
    public void stop() {
        // Stopped in the reverse order of starting, chat before the backend it depends on.
        chat.stop();
        backend.stop();
    }

    @Test
    public void anIncomingCallRingsIsAnsweredBothSidesSeeItConnectedAndItEnds() {
        Host.login("13800000001", "123456");
        FriendInfo friend = new FriendInfo(); // 李娜 is his friend, filed under her account
        friend.setImId(10001L);
        friend.setFriendImid(10002L);
        friend.setFriendNo("U1002");
        friend.setFriendName("李娜");
        friend.setFriendHead("21.jpg");
        new FriendDB().createFriend(friend);
        Application app = RuntimeEnvironment.getApplication(); // the call screen binds the floating call timer
        VoiceService timer = Robolectric.buildService(VoiceService.class).create().get();
        // Robolectric starts no real services; this makes bindService for a VoiceService intent
        // hand back the binder of the service created above, so the call screen's bind succeeds.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, VoiceService.class),
                new ComponentName(app, VoiceService.class), timer.onBind(null));
        Host.until(() -> SipServer.get().isRegistered("U1001")); // the voice account signs in with the chat login
        SipServer.Remote lina = SipServer.get().remote("U1002", "李娜");
        // The call is placed only after the wait above, so the logged-in account is registered
        // when it comes in.
        SipServer.Call call = lina.call("U1001");

        // Built from the intent the app itself started for the incoming call (see ringing()), not
        // from one made by the test.
        ChatVoiceActivity screen = Robolectric.buildActivity(ChatVoiceActivity.class, ringing()).setup().get();
        TextView msg = (TextView) screen.findViewById(R.id.voice_msg);
        assertEquals("李娜", ((TextView) screen.findViewById(R.id.voice_name)).getText().toString());
        assertEquals(screen.getString(R.string.voice_Invite), msg.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.voice_response).getVisibility());

        screen.findViewById(R.id.voice_response_answer).performClick();
        // Answering completes asynchronously, so the test waits for the status text to switch to
        // the handset string before it checks the SIP state.
        Host.until(() -> screen.getString(R.string.voice_handset).equals(msg.getText().toString()));
        assertEquals(SipServer.CONNECTED, call.state);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.voice_request).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.voice_time).getVisibility());

        lina.hangUp();
        Host.until(screen::isFinishing);
        // The remote keeps every state its call passed through, in order, so this checks the whole
        // lifecycle and not only the last state.
        assertEquals(Arrays.asList(SipServer.OUTGOING, SipServer.CONNECTED, SipServer.ENDED), lina.states());
        // Used only as the lookup key for fetchMsg: sender 10002 and receiver 10001 are the IM ids
        // on the friend row, and type 0 is the value the test expects for the logged call text.
        MessageInfo talk = new MessageInfo(); // the call is logged in their conversation
        talk.setSendImId(10002L);
        talk.setRecvImId(10001L);
        talk.setMsgType(0);
        // The database is opened before the fetch and closed after it.
        MessageListDB list = new MessageListDB(app).open();
        assertTrue(list.fetchMsg(talk).getMsgDetail().startsWith(screen.getString(R.string.voice_off)));
        list.close();
    }

    @Test
    public void aColleagueIsCalledFromHerProfileInTheTeamInfoTheRejectedCallIsLogged() {
        // login returns the main activity, which the team picker is opened from.
        MainActivity main = Host.login("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        VoiceService timer = Robolectric.buildService(VoiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, VoiceService.class),
                new ComponentName(app, VoiceService.class), timer.onBind(null));
        Host.until(() -> SipServer.get().isRegistered("U1001"));
        SipServer.Remote lina = SipServer.get().remote("U1002", "李娜");
        // The picker is opened only once three NStewards records are in the default Realm, so its
        // list shows those three people.
        Host.until(() -> Realm.getDefaultInstance().where(NStewards.class).findAll().size() == 3);
        MoreChatact picker = TeamChatTest.openTeamPicker(main);
        RecyclerView people = (RecyclerView) picker.findViewById(R.id.chatcycler);
        Host.until(() -> people.getAdapter().getItemCount() == 3);
        TeamChatTest.pick(people, "李娜");
        TeamChatTest.pick(people, "王强"); // a team takes two or more
        // Confirms the selection; the started intent is read with Host.nextScreen and built by
        // hand, because Robolectric does not launch started activities itself.
        picker.findViewById(R.id.head_tvBeizhu).performClick();
        ChatTeamActivity talk = Robolectric.buildActivity(ChatTeamActivity.class, Host.nextScreen()).setup().get();
        talk.findViewById(R.id.team_chat_info).performClick();
        TeamInfoActivity info = Robolectric.buildActivity(TeamInfoActivity.class, Host.nextScreen()).setup().get();
        GridView members = (GridView) info.findViewById(R.id.team_info_gridView);
        // Searches the grid's adapter for the member by employee name, so the click does not
        // depend on where the member sits in the grid.
        int at = 0;
        while (!"李娜".equals(((User) members.getAdapter().getItem(at)).getEmpName())) at++;
        members.performItemClick(null, at, at);
        Intent toProfile = Host.nextScreen();
        assertEquals(FriendInfoActivity.class.getName(), toProfile.getComponent().getClassName());
        FriendInfoActivity profile = Robolectric.buildActivity(FriendInfoActivity.class, toProfile).setup().get();
        // her details (with the number a call dials) come from the IM service
        Host.until(() -> backend.calls().stream().anyMatch(c -> c.endsWith("api/user/getEmpInfoAndroid"))
                && MyOkHttp.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        // Runs whatever the main looper still has queued after the request ends, so the profile is
        // filled in before the voice button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        profile.findViewById(R.id.sendVoiceBtn).performClick();
        Intent toCall = Host.nextScreen();
        assertEquals(ChatVoiceActivity.class.getName(), toCall.getComponent().getClassName());
        ChatVoiceActivity screen = Robolectric.buildActivity(ChatVoiceActivity.class, toCall).setup().get();
        Host.until(() -> lina.states().contains(SipServer.INCOMING));
        // The first call the SIP server saw must come from the logged-in account, which shows the
        // app dialled out.
        assertEquals("U1001", SipServer.get().calls().get(0).from);
        lina.hangUp();
        Host.until(screen::isFinishing);
        // The bill log reaches the IM desk asynchronously after the call ends, so the test waits
        // for it.
        Host.until(() -> !ImWebDesk.current().billLogs.isEmpty());
        Map<String, Object> log = ImWebDesk.current().billLogs.get(0);
        // 10001 is the logged-in account's IM id.
        assertEquals(10001, log.get("imid"));
        String text = (String) log.get("billLogStr");
        // The log text is passed as the assertion message, so a failure shows what was actually
        // logged.
        assertTrue(text, text.contains("empNo:\"U1001\"") && text.contains("executeType:5") && text.contains("张伟拨打李娜"));
    }

    /** The call screen the app's service opened for the incoming call. */
    private static Intent ringing() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, because the lambda can only capture effectively final locals yet
        // has to hand back the intent it finds.
        Intent[] next = new Intent[1];
        Host.until(() -> {
            // getNextStartedActivity consumes each started intent, so any intent for another
            // screen is dropped while the loop polls for a ChatVoiceActivity one.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null
                    && i.getComponent().getClassName().equals(ChatVoiceActivity.class.getName())) next[0] = i;
            return next[0] != null;
        });
        return Host.delivered(next[0]);
    }
}
