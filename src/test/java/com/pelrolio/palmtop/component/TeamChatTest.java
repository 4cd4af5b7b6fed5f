/*
 * Runs end-to-end team chat scenarios against a backend and a chat server that are started fresh
 * for each test. Each test logs a user in through Host and drives real activities by clicking
 * their views. Every Intent a click starts is taken with Host.nextScreen and built into the next
 * activity by Robolectric. Results are checked in the app's local stores (Realm, TeamDB), in
 * ChatDesk's record of the team, and in the chat server's membership and relayed messages. Server
 * replies arrive asynchronously, so conditions are polled with Host.until rather than asserted at
 * once.
 */
package com.pelrolio.palmtop.component;

import com.pelrolio.palmtop.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtop.activity.friend.FriendSelectActivity;
import com.pelrolio.palmtop.activity.team.MyTeamListActivity;
import com.pelrolio.palmtop.activity.team.SelectUserToTeamActivity;
import com.pelrolio.palmtop.activity.team.TeamInfoActivity;
import com.pelrolio.palmtop.activity.team.TeamManageActivity;
import com.pelrolio.palmtop.activity.team.TeamSelectActivity;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.ralrizo.actvity.MoreChatact;
import com.ralrizo.fragment.HomeFragment;
import com.ralrizo.immessage.actvity.ChatTeamActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import standin.BackendServer;
import standin.ChatDesk;
import standin.ChatServer;

/** 张伟 (IM 10001) creates a staff team with 李娜 (10002) and 王强 (10003) and talks in it. */
@RunWith(RobolectricTestRunner.class)
public class TeamChatTest {
    /**
     * Both servers are replaced before every test and stopped after it, so no team, message or
     * member carries over between tests.
     */
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        // The backend starts first because the chat server is built on it; stop() shuts them down
        // in the reverse order.
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    @Test
    public void createATeamFromTheHomeMenuSeeItListedAndChatInIt() {
        MainActivity main = Host.login("13800000001", "123456");
        // The picker lists NStewards rows from Realm, so this waits until all three staff records
        // have synced before the picker is opened.
        Host.until(() -> Realm.getDefaultInstance().where(NStewards.class).findAll().size() == 3);

        MoreChatact picker = openTeamPicker(main);
        RecyclerView people = (RecyclerView) picker.findViewById(R.id.chatcycler);
        Host.until(() -> people.getAdapter().getItemCount() == 3);
        // Selection is by displayed name rather than position, so the order the adapter sorts
        // staff in does not matter.
        for (String name : new String[]{"李娜", "王强"}) {
            pick(people, name);
        }
        // The confirm label counts the current selection: with two people picked it reads (2). The
        // creator is not counted here but still joins the team.
        assertEquals("确定(2)", ((TextView) picker.findViewById(R.id.head_tvBeizhu)).getText().toString());
        picker.findViewById(R.id.head_tvBeizhu).performClick();

        Intent toChat = Host.nextScreen();
        assertEquals(ChatTeamActivity.class.getName(), toChat.getComponent().getClassName());
        // The team travels to the chat screen as a Serializable extra; its IM team id is the key
        // for every later lookup.
        TeamInfo team = (TeamInfo) toChat.getSerializableExtra("team");
        ChatDesk.Team saved = ChatDesk.current().team(team.getImTeamId());
        // The team is named after the picked members, joined in pick order. The creator is added
        // as the third member, so the set holds 10001 as well.
        assertEquals("李娜、王强", saved.name);
        assertEquals(new HashSet<>(Arrays.asList(10001, 10002, 10003)), saved.members);
        int teamId = team.getImTeamId().intValue();
        // ChatDesk records the team as soon as it is created, but the chat server learns the
        // membership later, so this polls until the server holds the same three ids.
        Host.until(() -> chat.teamMembers(teamId).equals(new HashSet<>(Arrays.asList(10001, 10002, 10003))));

        // The chat screen is built from the exact intent the picker started, so it opens on the
        // new team.
        ChatTeamActivity screen = Robolectric.buildActivity(ChatTeamActivity.class, toChat).setup().get();
        ((EditText) screen.findViewById(R.id.team_chat_input)).setText("今晚七点消防演练，请准时到岗");
        screen.findViewById(R.id.team_chat_send).performClick();
        // Waits until the relay to member 10002 shows up; 10003's copy is then checked directly,
        // without polling.
        Host.until(() -> relayedTo(10002, teamId).contains("今晚七点消防演练，请准时到岗"));
        assertTrue(relayedTo(10003, teamId).contains("今晚七点消防演练，请准时到岗"));
        // Beyond the relays, the sender's own list must show the message with the acknowledged
        // status, so this polls the screen's message list.
        Host.until(() -> {
            for (TeamMessage m : screen.getMsglist()) {
                if (m.getMsg().contains("今晚七点消防演练") && m.getStatus() == 1) return true; // the server acked it
            }
            return false;
        });

        // A second trip through the same home menu, this time taking the team-chat entry, which
        // leads to the list of the user's teams.
        MoreChatact again = openTeamPicker(main);
        again.findViewById(R.id.team_select_teamChat).performClick();
        Intent toList = Host.nextScreen();
        assertEquals(MyTeamListActivity.class.getName(), toList.getComponent().getClassName());
        MyTeamListActivity list = Robolectric.buildActivity(MyTeamListActivity.class, toList).setup().get();
        RecyclerView teams = (RecyclerView) list.findViewById(R.id.my_team_list_recyclerView);
        Host.until(() -> teams.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView binds no rows, so
        // findViewHolderForAdapterPosition would return null.
        layout(teams);
        View row = teams.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李娜、王强", ((TextView) row.findViewById(R.id.item_my_team_tvName)).getText().toString());
    }

    @Test
    public void theTeamOwnerSetsTheMemberLimitFromTheTeamInfoAndTooHighALimitIsRefused() {
        MainActivity main = Host.login("13800000001", "123456");
        Host.until(() -> Realm.getDefaultInstance().where(NStewards.class).findAll().size() == 3);
        // Creates the team exactly as the first test does, then walks chat screen, team info and
        // team management to reach the limit setting.
        MoreChatact picker = openTeamPicker(main);
        RecyclerView people = (RecyclerView) picker.findViewById(R.id.chatcycler);
        Host.until(() -> people.getAdapter().getItemCount() == 3);
        for (String name : new String[]{"李娜", "王强"}) {
            pick(people, name);
        }
        picker.findViewById(R.id.head_tvBeizhu).performClick();
        Intent toChat = Host.nextScreen();
        long teamId = ((TeamInfo) toChat.getSerializableExtra("team")).getImTeamId();
        ChatTeamActivity talk = Robolectric.buildActivity(ChatTeamActivity.class, toChat).setup().get();
        talk.findViewById(R.id.team_chat_info).performClick();
        TeamInfoActivity info = Robolectric.buildActivity(TeamInfoActivity.class, Host.nextScreen()).setup().get();
        info.findViewById(R.id.team_info_llTeamManager).performClick();
        Intent toManage = Host.nextScreen();
        assertEquals(TeamManageActivity.class.getName(), toManage.getComponent().getClassName());
        TeamManageActivity manage = Robolectric.buildActivity(TeamManageActivity.class, toManage).setup().get();

        // The limit ChatDesk holds before any edit; the refused attempts below must leave it
        // unchanged.
        int before = ChatDesk.current().team(teamId).limit;
        manage.findViewById(R.id.team_limit_set).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("群组上限", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        EditText value = (EditText) dialog.findViewById(R.id.edit_value);
        // Parsing this value would overflow an int. The screen still answers with the same
        // 500-member cap toast instead of failing.
        value.setText("10000000000"); // more digits than an int holds
        ((LinearLayout) dialog.findViewById(R.id.buttonLayout)).getChildAt(1).performClick();
        assertEquals("已达群上限，最高设置500人", ShadowToast.getTextOfLatestToast());
        // A refused value leaves the dialog open, so the user can correct it without starting
        // over.
        assertTrue(dialog.isShowing());
        // 600 parses fine but is above the cap of 500, so it is refused the same way.
        value.setText("600");
        ((LinearLayout) dialog.findViewById(R.id.buttonLayout)).getChildAt(1).performClick(); // 确定 (after 取消)
        assertEquals("已达群上限，最高设置500人", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Neither refused attempt reached ChatDesk: its limit is still the one read before the
        // edits.
        assertEquals(before, ChatDesk.current().team(teamId).limit);

        // 200 is within the cap, so this time the change is sent and ChatDesk's limit follows
        // asynchronously.
        value.setText("200");
        ((LinearLayout) dialog.findViewById(R.id.buttonLayout)).getChildAt(1).performClick();
        Host.until(() -> ChatDesk.current().team(teamId).limit == 200);
        Host.until(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The management screen's limit field is updated to 200 only after the server's success
        // toast.
        assertEquals("200", ((TextView) manage.findViewById(R.id.team_limit_value)).getText().toString());
        manage.finish();
        // Finishing the screen hands the edited team back as its result extra, with the limit
        // stored as a Long.
        assertEquals(Long.valueOf(200), ((TeamInfo) shadowOf(manage).getResultIntent().getSerializableExtra("team")).getLimit());
    }

    @Test
    public void theOwnerDismissesTheTeamFromItsInfoAndAMemberIsToldAtHerLogin() {
        MainActivity main = Host.login("13800000001", "123456");
        Intent toChat = createTeamWithLiNaAndWangQiang(main);
        long teamId = ((TeamInfo) toChat.getSerializableExtra("team")).getImTeamId();
        ChatTeamActivity talk = Robolectric.buildActivity(ChatTeamActivity.class, toChat).setup().get();
        talk.findViewById(R.id.team_chat_info).performClick();
        TeamInfoActivity info = Robolectric.buildActivity(TeamInfoActivity.class, Host.nextScreen()).setup().get();
        // The same button id serves both roles: for the owner it reads as dismiss, and for a
        // member it reads as quit (see the quit test).
        Button dismiss = (Button) info.findViewById(R.id.imageButton2);
        assertEquals("解散群", dismiss.getText().toString());
        dismiss.performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.buttonLayout)).getChildAt(1).performClick(); // 确定
        Host.until(info::isFinishing); // on the server's ack
        // Team info reports RESULT_OK to its caller once the dismissal is acknowledged.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The dismissal clears all three records: the owner's local TeamDB row, ChatDesk's entry
        // and the server's member set.
        assertNull(team(teamId, 10001));
        assertNull(ChatDesk.current().team(teamId));
        assertTrue(chat.teamMembers((int) teamId).isEmpty());

        // 李娜 was offline: at her login she is added to the team, then told it is dismissed.
        MainActivity hers = Host.login("13800000002", "123456");
        RecyclerView rows = (RecyclerView) ChatMessageTest.messageTab(hers).getView().findViewById(R.id.message_new_recyclerView);
        // The expected notice is built from two string resources around the team name, so this
        // check does not depend on the wording of either resource.
        String notice = hers.getString(R.string.teams) + "李娜、王强" + hers.getString(R.string.disbanded);
        Host.until(() -> rowTexts(rows).contains(notice));
        // After the notice arrives, her local store no longer holds the team.
        assertNull(team(teamId, 10002));
    }

    @Test
    public void aMemberQuitsTheTeamFromItsInfoAndTheOwnerIsToldInItsChat() {
        MainActivity main = Host.login("13800000001", "123456");
        long teamId = ((TeamInfo) createTeamWithLiNaAndWangQiang(main).getSerializableExtra("team")).getImTeamId();

        MainActivity hers = Host.login("13800000002", "123456");
        // The member reaches the team the same way the owner would, through the home menu's team
        // list, where her one team is the only row.
        MoreChatact picker = openTeamPicker(hers);
        picker.findViewById(R.id.team_select_teamChat).performClick();
        MyTeamListActivity list = Robolectric.buildActivity(MyTeamListActivity.class, Host.nextScreen()).setup().get();
        RecyclerView teams = (RecyclerView) list.findViewById(R.id.my_team_list_recyclerView);
        Host.until(() -> teams.getAdapter().getItemCount() == 1);
        layout(teams);
        // A tap on the row's root view opens the team's chat screen.
        teams.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_my_team_root).performClick();
        ChatTeamActivity talk = Robolectric.buildActivity(ChatTeamActivity.class, Host.nextScreen()).setup().get();
        talk.findViewById(R.id.team_chat_info).performClick();
        TeamInfoActivity info = Robolectric.buildActivity(TeamInfoActivity.class, Host.nextScreen()).setup().get();
        Button quit = (Button) info.findViewById(R.id.imageButton2);
        assertEquals("退出群", quit.getText().toString());
        quit.performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.buttonLayout)).getChildAt(1).performClick(); // 确定
        Host.until(info::isFinishing); // on the server's ack
        // Quitting removes the team from her own store. The server and ChatDesk keep the team,
        // with just the owner and 10003 left in it.
        assertNull(team(teamId, 10002));
        assertEquals(new HashSet<>(Arrays.asList(10001, 10003)), chat.teamMembers((int) teamId));
        assertEquals(new HashSet<>(Arrays.asList(10001, 10003)), ChatDesk.current().team(teamId).members);

        // Logging the owner back in shows the quit notice as a row in his message list.
        MainActivity his = Host.login("13800000001", "123456");
        RecyclerView rows = (RecyclerView) ChatMessageTest.messageTab(his).getView().findViewById(R.id.message_new_recyclerView);
        Host.until(() -> rowTexts(rows).contains("\"李娜\"退出了该群聊"));
    }

    @Test
    public void aMemberIsToldWhoAddedTheOtherFriendToTheTeamHeMadeOfThem() {
        Host.login("13800000001", "123456");
        String[][] friends = {{"10002", "U1002", "李娜"}, {"10003", "U1003", "王强"}};
        for (String[] f : friends) { // his friends, each with a picture
            // Two friend rows are stored under the owner's IM id 10001, each with a head-picture
            // path, so the friend picker has entries to show.
            FriendInfo friend = new FriendInfo();
            friend.setImId(10001L);
            friend.setFriendImid(Long.valueOf(f[0]));
            friend.setFriendNo(f[1]);
            friend.setFriendName(f[2]);
            friend.setFriendHead("head/" + f[0] + ".jpg");
            new FriendDB().createFriend(friend);
        }
        // declared, reached from no screen: started as Android starts it from the manifest
        TeamSelectActivity picker = Robolectric.buildActivity(TeamSelectActivity.class).setup().get();
        // Calls the picker's onItemClick for positions 0 and 1, the two stored friends, passing a
        // fresh ImageButton as the view argument.
        picker.onItemClick(new ImageButton(picker), 0);
        picker.onItemClick(new ImageButton(picker), 1);
        picker.findViewById(R.id.head_tvBeizhu).performClick();
        int teamId = ((TeamInfo) Host.nextScreen().getSerializableExtra("team")).getImTeamId().intValue();
        // Waits until the server holds all three members before the member logs in, so the add
        // notice is already pending for her.
        Host.until(() -> chat.teamMembers(teamId).size() == 3);

        MainActivity hers = Host.login("13800000002", "123456");
        RecyclerView rows = (RecyclerView) ChatMessageTest.messageTab(hers).getView().findViewById(R.id.message_new_recyclerView);
        // The notice names the creator and the other friend, as the text of a row in the member's
        // message list.
        Host.until(() -> rowTexts(rows).contains("\"张伟\"添加了 \"王强\"进入该群聊"));
    }

    @Test
    public void friendsPickedForATeamPassedInLeaveNoEndlessCreatingDialog() {
        Host.login("13800000001", "123456");
        FriendInfo lina = new FriendInfo(); // 李娜 is his friend
        lina.setImId(10001L);
        lina.setFriendImid(10002L);
        lina.setFriendNo("U1002");
        lina.setFriendName("李娜");
        new FriendDB().createFriend(lina);
        // declared, reached from no screen with a team: started as Android starts it from the manifest
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendSelectActivity.class).putExtra("team", hisTeam(7001, "工程部值班"));
        FriendSelectActivity picker = Robolectric.buildActivity(FriendSelectActivity.class, open).setup().get();
        ExpandableListView friends = (ExpandableListView) picker.findViewById(R.id.list);
        // Group 1 of the expandable list holds the friends; this waits until the one stored friend
        // has loaded.
        Host.until(() -> friends.getExpandableListAdapter().getChildrenCount(1) == 1);
        // getChildView builds the friend's row directly from the adapter, and clicking that row
        // selects the friend.
        friends.getExpandableListAdapter().getChildView(1, 0, true, null, friends).performClick();
        View done = picker.findViewById(R.id.head_tvBeizhu);
        done.performClick();
        // After done is tapped, no dialog is left showing and the done button is enabled again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(done.isEnabled());
    }

    @Test
    public void theOwnerInvitesTwoColleaguesIntoHisTeamAndTheScreenKeepsAnswering() {
        Host.login("13800000001", "123456");
        Host.until(() -> Realm.getDefaultInstance().where(NStewards.class).findAll().size() == 3);
        // The members extra lists only the current user, so the other two staff appear as
        // selectable rows.
        ArrayList<User> members = new ArrayList<>(Arrays.asList(((QEApp) RuntimeEnvironment.getApplication()).getCurrentUser()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectUserToTeamActivity.class)
                .putExtra("team", hisTeam(7001, "工程部值班")).putExtra("members", members);
        SelectUserToTeamActivity picker = Robolectric.buildActivity(SelectUserToTeamActivity.class, open).setup().get();
        ListView people = (ListView) picker.findViewById(R.id.select_user_to_team_listView);
        // Rows are built straight from the adapter, and the check box of each row named for one of
        // the two colleagues is clicked.
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            View row = people.getAdapter().getView(i, null, people);
            String name = ((TextView) row.findViewById(R.id.child_text)).getText().toString();
            if (name.equals("李娜") || name.equals("王强")) row.findViewById(R.id.checkbox).performClick();
        }
        picker.findViewById(R.id.head_tvBeizhu).performClick();
        // the tap returns before the second invite, half a second behind the first (before, it waited for both)
        assertTrue(chat.teamMembers(7001).size() < 3);
        Host.until(picker::isFinishing); // on the server's acks
        // Once the screen finishes, both invites have reached the server and all three ids are
        // members of team 7001.
        assertEquals(new HashSet<>(Arrays.asList(10001, 10002, 10003)), chat.teamMembers(7001));
    }

    /** 张伟's team, he alone in it so far. */
    private static TeamInfo hisTeam(long teamId, String name) {
        // A team with a user count of 1 and a limit of 50 is enough for screens that only need an
        // existing team to invite into.
        TeamInfo team = new TeamInfo();
        team.setImTeamId(teamId);
        team.setImId(10001L);
        team.setTeamName(name);
        team.setUserCount(1);
        team.setLimit(50L);
        return team;
    }

    /** 发起群聊 with 李娜 and 王强 from the home menu; returns the team chat's intent once the chat server keeps the team. */
    private Intent createTeamWithLiNaAndWangQiang(MainActivity main) {
        // The same Realm and picker-count waits as the first test, since the picker is empty until
        // the staff sync finishes.
        Host.until(() -> Realm.getDefaultInstance().where(NStewards.class).findAll().size() == 3);
        MoreChatact picker = openTeamPicker(main);
        RecyclerView people = (RecyclerView) picker.findViewById(R.id.chatcycler);
        Host.until(() -> people.getAdapter().getItemCount() == 3);
        pick(people, "李娜");
        pick(people, "王强");
        picker.findViewById(R.id.head_tvBeizhu).performClick();
        Intent toChat = Host.nextScreen();
        int teamId = ((TeamInfo) toChat.getSerializableExtra("team")).getImTeamId().intValue();
        // Returns only after the server holds all three members, so callers can act on the team
        // straight away.
        Host.until(() -> chat.teamMembers(teamId).size() == 3);
        return toChat;
    }

    /** The team as the user's local store keeps it (null: none). */
    private static TeamInfo team(long teamId, long imId) {
        // Opens TeamDB just for this lookup and closes it before returning. Both ids are passed as
        // strings.
        TeamDB db = new TeamDB(RuntimeEnvironment.getApplication());
        db.open();
        TeamInfo t = db.findTeamByTeamId(String.valueOf(teamId), String.valueOf(imId));
        db.close();
        return t;
    }

    /** The message list's rows: name and last text of each. */
    public static String rowTexts(RecyclerView rows) {
        // Lays the list out first so its rows are bound; positions that still have no view holder
        // are skipped.
        layout(rows);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            if (row == null) continue;
            // Each row adds one line of the form name, colon, text, so a contains check can match
            // a row's name or its last message.
            b.append(((TextView) row.itemView.findViewById(R.id.item_message_tvName)).getText()).append(": ")
                    .append(((TextView) row.itemView.findViewById(R.id.item_message_tvMessage)).getText()).append('\n');
        }
        return b.toString();
    }

    /** The home tab's "+" menu, item 发起群聊 (staff, type 4). */
    public static MoreChatact openTeamPicker(MainActivity main) {
        // A one-element array, because the polling lambda cannot assign a local variable.
        HomeFragment[] home = new HomeFragment[1];
        // Waits until a HomeFragment is attached and has a view, since its "+" button is needed
        // next.
        Host.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment && f.getView() != null) home[0] = (HomeFragment) f;
            }
            return home[0] != null;
        });
        home[0].getView().findViewById(R.id.home_rlAddFriend).performClick();
        // Tapping "+" opens a popup, which is taken from the application's shadow as its latest
        // popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu_createTeam).performClick();
        Intent toPicker = Host.nextScreen();
        assertEquals(MoreChatact.class.getName(), toPicker.getComponent().getClassName());
        // The default of 0 makes the check fail if the type extra is missing, rather than passing
        // by chance.
        assertEquals(4, toPicker.getIntExtra(MoreChatact.moreChatactType, 0));
        return Robolectric.buildActivity(MoreChatact.class, toPicker).setup().get();
    }

    /**
     * Walks the list one position at a time, scrolling and laying out so that row is bound, and
     * compares its name text. It clicks the first match only, and throws AssertionError if no row
     * matches.
     */
    public static void pick(RecyclerView people, String name) {
        for (int i = 0; i < people.getAdapter().getItemCount(); i++) {
            people.scrollToPosition(i);
            layout(people);
            View row = people.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.recyTvaddr)).getText().toString())) {
                pause(); // the list drops taps within 0.3 s of the previous one
                // The check box id comes from the com.ralrizo.base R class, not the app's own R.
                row.findViewById(com.ralrizo.base.R.id.checkbox).performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    private String relayedTo(int member, int team) {
        // Concatenates, in the server's order, the text of each team message relayed to the given
        // member in the given team, so callers can test for it with contains.
        StringBuilder b = new StringBuilder();
        for (ChatServer.Message m : chat.teamMessages()) if (m.to == member && m.team == team) b.append(m.text());
        return b.toString();
    }

    private static void pause() {
        try {
            // 350 ms is just above the list's 0.3 s tap window. An interruption is rethrown as an
            // AssertionError so the test fails instead of going on early.
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void layout(RecyclerView list) {
        // Exact 1080 by 1920 specs give the list a fixed size, so it binds as many rows as fit on
        // that screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
