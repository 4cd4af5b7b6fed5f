/*
 * Drives team and owner flows for 张伟 (IM 10001) and friend requests between him, 李娜 (10002) and 王强
 * (10003) against a BackendServer and ChatServer restarted for every test. Owners are seeded
 * through ChatDesk.current() before login, and friend requests through chat.askFriend. Assertions
 * check both what the screens show and what the servers or the local FriendDB and FriendRequestDB
 * hold afterwards. Each screen change is read from Host.nextScreen and rebuilt with
 * Robolectric.buildActivity from that intent. The helpers share one rule: a row is tapped only
 * after a layout pass and a sleep longer than that list's tap guard.
 */
package com.pelrolio.palmtop.component;

import com.pelrolio.palmtop.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtop.activity.friend.AddFriendActivity;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.activity.friend.FriendRequestActivity;
import com.pelrolio.palmtop.activity.team.TeamInfoActivity;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.FriendRequestDB;
import com.pelrolio.palmtop.fragment.Addressx2ListFragment;
import com.pelrolio.palmtop.fragment.MessageNewFragment;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.ralrizo.actvity.DetailsOwner;
import com.ralrizo.actvity.MoreChatact;
import com.ralrizo.actvity.OwersListAct;
import com.ralrizo.actvity.TeamMoreChatact;
import com.ralrizo.fragment.HomeFragment;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.ralrizo.immessage.actvity.ChatNewActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import standin.BackendServer;
import standin.ChatDesk;
import standin.ChatServer;

/** A team's members and the owners a steward serves, as 张伟 (U1001, IM 10001) reaches them. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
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

    @Test
    public void openTheOwnersListFromContactsSeeAnOwnersDetailsAndChatWithThem() {
        // Two owners belong to U1001 and one to U1002, so U1001's list shows two. The second owner
        // has IM id 0 and no name.
        ChatDesk.current().addOwner("U1001", 10021, "陈先生", "阳光花园", "3栋", "1202");
        ChatDesk.current().addOwner("U1001", 0, "", "阳光花园", "5栋", "301");
        ChatDesk.current().addOwner("U1002", 10022, "刘女士", "阳光花园", "1栋", "101");
        MainActivity main = Host.login("13800000001", "123456");

        OwersListAct list = openOwners(main);
        RecyclerView owners = (RecyclerView) list.findViewById(R.id.public_number_recyclerView);
        Host.until(() -> owners.getAdapter().getItemCount() == 2);
        // The row is found by its shown name. The details screen shows the room 1202 on its own,
        // without the building.
        DetailsOwner details = openOwner(owners, "陈先生");
        assertEquals("陈先生", ((TextView) details.findViewById(R.id.nickName)).getText().toString());
        assertEquals("1202", ((TextView) details.findViewById(R.id.person_place)).getText().toString());

        details.findViewById(R.id.send_message).performClick();
        Intent toChat = Host.nextScreen();
        assertEquals(ChatNewActivity.class.getName(), toChat.getComponent().getClassName());
        // The chat intent flags the peer as an owner and carries a FriendInfo with IM id 10021 and
        // house number 1202.
        assertTrue(toChat.getBooleanExtra("isOwner", false));
        FriendInfo friend = (FriendInfo) toChat.getSerializableExtra(ChatNewActivity.FRIEND_INFO);
        assertEquals(Long.valueOf(10021), friend.getFriendImid());
        assertEquals("1202", friend.getHouseNum());
    }

    @Test
    public void ownersOfANumberedBuildingAreHeadedByHash() {
        ChatDesk.current().addOwner("U1001", 10021, "陈先生", "阳光花园", "3栋", "1202");
        MainActivity main = Host.login("13800000001", "123456");

        RecyclerView owners = (RecyclerView) openOwners(main).findViewById(R.id.public_number_recyclerView);
        Host.until(() -> owners.getAdapter().getItemCount() == 1);
        layout(owners);
        // The only owner sits at position 0, and that row's tag header is shown with "#".
        TextView header = (TextView) owners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tagTv);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("#", header.getText().toString());
    }

    @Test
    public void anOwnerWithoutAnImAccountCannotBeChattedWith() {
        // An owner with IM id 0 and an empty name is listed as building plus room, "5栋301".
        ChatDesk.current().addOwner("U1001", 0, "", "阳光花园", "5栋", "301");
        MainActivity main = Host.login("13800000001", "123456");

        OwersListAct list = openOwners(main);
        RecyclerView owners = (RecyclerView) list.findViewById(R.id.public_number_recyclerView);
        Host.until(() -> owners.getAdapter().getItemCount() == 1);
        DetailsOwner details = openOwner(owners, "5栋301");
        details.findViewById(R.id.send_message).performClick();
        // Tapping send message on this owner only shows the toast, and no activity is started.
        assertEquals("该用户不支持聊天.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void removeATeamMemberFromTheTeamInfoAndInviteThemBack() {
        MainActivity main = Host.login("13800000001", "123456");
        // The group-chat picker needs all three synced stewards before it can offer 李娜 and 王强.
        Host.until(() -> Realm.getDefaultInstance().where(NStewards.class).findAll().size() == 3);
        Intent toChat = createTeam(main, "李娜", "王强");
        // The new team's IM id comes from the TeamInfo extra on the team chat intent. The server's
        // member set also holds the creator 10001.
        int teamId = ((TeamInfo) toChat.getSerializableExtra("team")).getImTeamId().intValue();
        Host.until(() -> chat.teamMembers(teamId).equals(set(10001, 10002, 10003)));

        ChatTeamActivity talk = Robolectric.buildActivity(ChatTeamActivity.class, toChat).setup().get();
        talk.findViewById(R.id.team_chat_info).performClick();
        Intent toInfo = Host.nextScreen();
        assertEquals(TeamInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        TeamInfoActivity info = Robolectric.buildActivity(TeamInfoActivity.class, toInfo).setup().get();
        GridView grid = (GridView) info.findViewById(R.id.team_info_gridView);
        // The count label reads "(3)" for 张伟, 李娜 and 王强.
        assertEquals("(3)", ((TextView) info.findViewById(R.id.team_info_tvCount)).getText().toString());

        // The position passed is 王强's index among the member cells, as cell returns it.
        grid.performItemClick(null, cell(grid, "王强"), 0);
        Intent toMember = Host.nextScreen();
        assertEquals(FriendInfoActivity.class.getName(), toMember.getComponent().getClassName());
        FriendInfoActivity member = Robolectric.buildActivity(FriendInfoActivity.class, toMember).setup().get();
        assertEquals(View.VISIBLE, member.findViewById(R.id.friend_info_outTeam).getVisibility()); // the owner may remove
        member.findViewById(R.id.friend_info_outTeam).performClick();
        // The member is gone only once the server's set drops 10003 and the 移出成功 toast has been
        // shown.
        Host.until(() -> chat.teamMembers(teamId).equals(set(10001, 10002)));
        Host.until(() -> "移出成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second TeamInfoActivity built from the same intent reloads the members, now two plus
        // the invite cell.
        TeamInfoActivity again = Robolectric.buildActivity(TeamInfoActivity.class, toInfo).setup().get();
        GridView grid2 = (GridView) again.findViewById(R.id.team_info_gridView);
        assertEquals(3, grid2.getAdapter().getCount()); // 张伟, 李娜 and the invite cell
        pause(2100); // the invite cell ignores taps within 2 s of the previous one
        // The invite cell is always the last grid position.
        grid2.performItemClick(null, grid2.getAdapter().getCount() - 1, 0);
        Intent toInvite = Host.nextScreen();
        assertEquals(TeamMoreChatact.class.getName(), toInvite.getComponent().getClassName());
        TeamMoreChatact invite = Robolectric.buildActivity(TeamMoreChatact.class, toInvite).setup().get();
        RecyclerView people = (RecyclerView) invite.findViewById(R.id.chatcycler);
        // The invite picker lists three people, and picking 王强 then confirming puts 10003 back on
        // the server and finishes the picker.
        Host.until(() -> people.getAdapter().getItemCount() == 3);
        pick(people, "王强");
        invite.findViewById(R.id.head_tvBeizhu).performClick();
        Host.until(() -> chat.teamMembers(teamId).equals(set(10001, 10002, 10003)));
        assertTrue(invite.isFinishing());
    }

    @Test
    public void aFriendDeletedFromTheChatsProfileIsNoLongerAFriendOnEitherSide() {
        chat.askFriend(10001, 10002, "F-ask-1", "张伟"); // 张伟 asks from his other phone
        // This login is 李娜's, 13800000002. Her message tab shows the request as its single row.
        MainActivity hers = Host.login("13800000002", "123456");
        RecyclerView herRows = (RecyclerView) ChatMessageTest.messageTab(hers).getView().findViewById(R.id.message_new_recyclerView);
        Host.until(() -> herRows.getAdapter().getItemCount() == 1);
        layout(herRows);
        pause(600); // the list drops taps within 0.5 s of the previous one
        herRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toRequests = Host.nextScreen();
        assertEquals(FriendRequestActivity.class.getName(), toRequests.getComponent().getClassName());
        FriendRequestActivity requests = Robolectric.buildActivity(FriendRequestActivity.class, toRequests).setup().get();
        ListView asked = (ListView) requests.findViewById(R.id.requestList);
        // The request list is a ListView, so the row is built straight from its adapter and its
        // add button clicked.
        asked.getAdapter().getView(0, null, asked).findViewById(R.id.item_friend_request_btAdd).performClick();
        // Acceptance counts only once her local FriendDB holds 张伟 and the chat server records them
        // as friends.
        Host.until(() -> isFriend(10002, 10001));
        assertTrue(chat.areFriends(10001, 10002));

        // 张伟 is told at his login; her greeting opens the chat, its profile deletes her.
        MainActivity main = Host.login("13800000001", "123456");
        RecyclerView rows = (RecyclerView) ChatMessageTest.messageTab(main).getView().findViewById(R.id.message_new_recyclerView);
        // His login must show her greeting row and also store the friendship locally before the
        // chat is opened.
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && isFriend(10001, 10002));
        layout(rows);
        pause(600);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toChat = Host.nextScreen();
        assertEquals(ChatNewActivity.class.getName(), toChat.getComponent().getClassName());
        ChatNewActivity talk = Robolectric.buildActivity(ChatNewActivity.class, toChat).setup().get();
        talk.findViewById(R.id.chat_link_emp).performClick();
        Intent toProfile = Host.nextScreen();
        assertEquals(FriendInfoActivity.class.getName(), toProfile.getComponent().getClassName());
        FriendInfoActivity profile = Robolectric.buildActivity(FriendInfoActivity.class, toProfile).setup().get();
        profile.findViewById(R.id.menuBtn).performClick();
        // The delete item sits in the most recent popup window, the profile's menu opened just
        // above.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_delfriend).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((LinearLayout) confirm.findViewById(R.id.buttonLayout)).getChildAt(1).performClick(); // 确定 (after 取消)
        Host.until(profile::isFinishing); // on the server's ack
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // Result code 10 is what the profile returns when it finishes after the delete.
        assertEquals(10, shadowOf(profile).getResultCode()); // the chat closes too
        // The friendship must be gone both from 张伟's local FriendDB and from the chat server.
        assertFalse(isFriend(10001, 10002));
        assertFalse(chat.areFriends(10001, 10002));

        // 李娜 is told at her next login.
        Host.login("13800000002", "123456");
        // 李娜's copy of the friendship is removed only when she logs in again.
        Host.until(() -> !isFriend(10002, 10001));
    }

    @Test
    public void twoRequestsAnsweredBeforeTheFirstAckEachGetTheirOwnAnswer() {
        // Two requests to 10002, one from 张伟 and one from 王强, both waiting before she logs in.
        chat.askFriend(10001, 10002, "F-ask-1", "张伟");
        chat.askFriend(10003, 10002, "F-ask-2", "王强");
        MainActivity hers = Host.login("13800000002", "123456");
        User me = new User();
        me.setImId(10002L);
        // Polls her FriendRequestDB, opened and closed on each check, until both requests are
        // stored under her IM id 10002.
        Host.until(() -> {
            FriendRequestDB db = new FriendRequestDB(hers);
            db.open();
            int n = db.fetchAllByImId(me).size();
            db.close();
            return n == 2;
        });
        FriendRequestActivity requests = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        ListView asked = (ListView) requests.findViewById(R.id.requestList);
        // Rows are told apart by the shown name rather than by position, so the test does not
        // depend on list order. Both clicks happen before either ack.
        for (int i = 0; i < 2; i++) { // agree to 张伟 and refuse 王强 at once, before the server acks either
            View row = asked.getAdapter().getView(i, null, asked);
            boolean his = "张伟".equals(((TextView) row.findViewById(R.id.child_text)).getText().toString());
            row.findViewById(his ? R.id.item_friend_request_btAdd : R.id.item_friend_request_btNotAdd).performClick();
        }
        // Only the accepted request makes a friendship. The refused 10003 must not appear.
        Host.until(() -> isFriend(10002, 10001));
        assertFalse(isFriend(10002, 10003));
    }

    /**
     * A FriendDB record matching both IM ids means imId has friendImId as a friend. A null result
     * means no such record.
     */
    private static boolean isFriend(long imId, long friendImId) {
        FriendInfo query = new FriendInfo();
        query.setImId(imId);
        query.setFriendImid(friendImId);
        return new FriendDB().fetchByImId(query) != null;
    }

    /** The home tab's "+" menu, 发起群聊: pick the colleagues and confirm; returns the team chat's intent. */
    private static Intent createTeam(MainActivity main, String... names) {
        // HomeFragment is looked up among top-level fragments only, and only once its view exists.
        HomeFragment[] home = new HomeFragment[1];
        Host.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment && f.getView() != null) home[0] = (HomeFragment) f;
            }
            return home[0] != null;
        });
        home[0].getView().findViewById(R.id.home_rlAddFriend).performClick();
        // The "+" button opens a popup, read back as the latest PopupWindow to reach its 发起群聊
        // item.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu_createTeam).performClick();
        MoreChatact picker = Robolectric.buildActivity(MoreChatact.class, Host.nextScreen()).setup().get();
        RecyclerView people = (RecyclerView) picker.findViewById(R.id.chatcycler);
        Host.until(() -> people.getAdapter().getItemCount() == 3);
        for (String name : names) pick(people, name);
        picker.findViewById(R.id.head_tvBeizhu).performClick();
        Intent toChat = Host.nextScreen();
        assertEquals(ChatTeamActivity.class.getName(), toChat.getComponent().getClassName());
        return toChat;
    }

    /**
     * Scrolls to each position and lays the list out so that row has a view holder, then matches
     * the name in recyTvaddr. Sleeps 350 ms to pass the 0.3 s tap guard before clicking the
     * checkbox. Throws if no row has the name.
     */
    private static void pick(RecyclerView people, String name) {
        for (int i = 0; i < people.getAdapter().getItemCount(); i++) {
            people.scrollToPosition(i);
            layout(people);
            View row = people.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.recyTvaddr)).getText().toString())) {
                pause(350); // the list drops taps within 0.3 s of the previous one
                row.findViewById(com.ralrizo.base.R.id.checkbox).performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    /**
     * Skips the last grid item, the invite cell, and casts every other item to User to compare
     * employee names.
     */
    private static int cell(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
            if (name.equals(((User) grid.getAdapter().getItem(i)).getEmpName())) return i;
        }
        throw new AssertionError(name + " is not a member");
    }

    /**
     * A HashSet makes the comparison with chat.teamMembers ignore order.
     */
    private static Set<Integer> set(Integer... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    /** The contacts tab's 业主 entry. */
    private static OwersListAct openOwners(MainActivity main) {
        // The 业主 entry is on the nested contacts fragment, and tapping it must start OwersListAct.
        contactsTab(main).getView().findViewById(R.id.owers).performClick();
        Intent toList = Host.nextScreen();
        assertEquals(OwersListAct.class.getName(), toList.getComponent().getClassName());
        return Robolectric.buildActivity(OwersListAct.class, toList).setup().get();
    }

    /**
     * Lays the list out again before each row lookup, then matches the name in recyName. A match
     * waits out the 0.5 s tap guard, taps the row and builds the DetailsOwner screen it starts.
     * Throws if no row has the name.
     */
    private static DetailsOwner openOwner(RecyclerView owners, String name) {
        for (int i = 0; i < owners.getAdapter().getItemCount(); i++) {
            layout(owners);
            View row = owners.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.recyName)).getText().toString())) {
                pause(600); // the list drops taps within 0.5 s of the previous one
                row.findViewById(R.id.linearLayout).performClick();
                Intent toDetails = Host.nextScreen();
                assertEquals(DetailsOwner.class.getName(), toDetails.getComponent().getClassName());
                return Robolectric.buildActivity(DetailsOwner.class, toDetails).setup().get();
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    /**
     * An interrupt fails the test instead of cutting the wait short silently.
     */
    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Searches child fragment managers because the contacts fragment is nested. Only a fragment
     * with a view counts, and the last match wins.
     */
    private static Addressx2ListFragment contactsTab(MainActivity main) {
        Addressx2ListFragment[] found = new Addressx2ListFragment[1];
        Host.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof Addressx2ListFragment && c.getView() != null) found[0] = (Addressx2ListFragment) c;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
