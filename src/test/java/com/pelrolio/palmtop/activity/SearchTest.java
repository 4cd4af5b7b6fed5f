package com.pelrolio.palmtop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.team.TeamListActivity;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.User;
import com.ralrizo.immessage.actvity.ChatNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;

/** The old chat search (declared, reached from the teams screen's search button) and colleague picker: colleagues on the IM web service. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Fresh for each test and stopped in tearDown, so users and friend requests never carry over
     * between tests.
     */
    private BackendServer server;
    private ChatServer chat;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(80, 8080);
        // Built on the backend so the chat server can resolve the backend's users.
        chat = new ChatServer(server).start();
    }

    @After
    public void tearDown() {
        // The chat server is stopped before the backend it was built on, the reverse of the order
        // in setUp.
        chat.stop();
        server.stop();
    }

    /**
     * Reads a row's child_text by asking the adapter for a fresh view, with no convertView, so it
     * works whether or not the ListView has been laid out.
     */
    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.child_text)).getText().toString();
    }

    @Test
    public void colleaguesAreFoundAllAreListedAndOneIsAskedToBeAFriend() {
        // One colleague is added per organisation, so the search for 李 also sees a user outside
        // the searcher's own organisation.
        server.addUser("13800000004", "123456", "李明", "U1004", 10004, "ORG1");
        server.addUser("13800000005", "123456", "李强", "U1005", 10005, "ORG2");
        Host.login("13800000001", "123456");
        TeamListActivity teams = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        teams.findViewById(R.id.searchBtn).performClick();
        Intent toSearch = Host.nextScreen();
        assertEquals(SearchActivity.class.getName(), toSearch.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();

        ((EditText) search.findViewById(R.id.search_input)).setText("李");
        View go = search.findViewById(R.id.gotoMain);
        go.performClick();
        ListView users = search.findViewById(R.id.listView1);
        // Both conditions are required. An adapter alone could be stale, and the enabled button
        // alone could come before the reply is bound.
        Host.until(() -> go.isEnabled() && users.getAdapter() != null);
        // Three hits: U1002, U1004 and U1005. The havemore link is still expected to be shown for
        // them.
        assertEquals(3, users.getAdapter().getCount());
        assertEquals("李娜(U1002)", name(users, 0));
        assertEquals(View.VISIBLE, search.findViewById(R.id.havemore_tv1).getVisibility());

        search.findViewById(R.id.havemore_tv1).performClick();
        Intent toAll = Host.nextScreen();
        assertEquals(ShowAllSearchDataActivity.class.getName(), toAll.getComponent().getClassName());
        ShowAllSearchDataActivity all = Robolectric.buildActivity(ShowAllSearchDataActivity.class, toAll).setup().get();
        ListView list = all.findViewById(R.id.all_result_lv);
        // The full list loads on its own after setup, so the test waits for all three rows before
        // reading the third.
        Host.until(() -> list.getAdapter().getCount() == 3);
        assertEquals("更多联系人", ((TextView) all.findViewById(R.id.more_search_name)).getText().toString());
        assertEquals("李强(U1005)", name(list, 2));

        // Row 2 is U1005, who is no friend. Clicking it sends a friend request instead of opening
        // a chat, from 10001 to 10005.
        list.getAdapter().getView(2, null, list).performClick();
        Host.until(() -> !chat.friendRequests().isEmpty());
        assertEquals(10001, chat.friendRequests().get(0).from);
        assertEquals(10005, chat.friendRequests().get(0).to);
    }

    @Test
    public void aFriendsChatIsOpenedThenAColleagueWhoIsNoFriendIsAskedToBeOne() {
        server.addUser("13800000005", "123456", "李强", "U1005", 10005, "ORG2");
        Host.login("13800000001", "123456");
        // Added to the app's friend list before the activity is built, so row 0 counts as a friend
        // when the screen binds it.
        FriendInfo lina = new FriendInfo(); // 李娜 is already his friend
        lina.setImId(10001L);
        lina.setFriendImid(10002L);
        lina.setFriendNo("U1002");
        lina.setFriendName("李娜");
        ((QEApp) RuntimeEnvironment.getApplication()).getFriendInfos().add(lina);
        Intent toAll = new Intent(RuntimeEnvironment.getApplication(), ShowAllSearchDataActivity.class)
                .putExtra("searchData", "李").putExtra("type", 1);
        ShowAllSearchDataActivity all = Robolectric.buildActivity(ShowAllSearchDataActivity.class, toAll).setup().get();
        ListView list = all.findViewById(R.id.all_result_lv);
        // Only two hits, because U1004 is not added in this test.
        Host.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("李娜(U1002)", name(list, 0));
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(ChatNewActivity.class.getName(), Host.nextScreen().getComponent().getClassName());

        assertEquals("李强(U1005)", name(list, 1));
        list.getAdapter().getView(1, null, list).performClick();
        Host.until(() -> !chat.friendRequests().isEmpty());
        assertEquals(10005, chat.friendRequests().get(0).to);
        // No further screen is started after the click on the non-friend; the request at 114 is
        // the click's only effect.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void closingAllOfAKindsHitsLetsGoOfTheChatService() {
        Host.login("13800000001", "123456");
        // The baseline is taken after login, so connections bound by login are not counted against
        // the search screen.
        int bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();
        Intent toAll = new Intent(RuntimeEnvironment.getApplication(), ShowAllSearchDataActivity.class)
                .putExtra("searchData", "李").putExtra("type", 1);
        ActivityController<ShowAllSearchDataActivity> all = Robolectric.buildActivity(ShowAllSearchDataActivity.class, toAll).setup();
        // Driving the full lifecycle to destroy means the count matches the baseline only if the
        // screen unbinds whatever it bound.
        all.pause().stop().destroy();
        assertEquals(bound, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void aConversationWithAColleagueIsFoundByHerName() {
        // Relayed from 10002 to 10001 before login, so the message reaches the app once the user
        // logs in. The wait below confirms it was stored.
        chat.relay(10002, 10001, "M-search-1", "{\"messageType\":\"1\",\"message\":\"早上好\"}");
        Host.login("13800000001", "123456");
        QEApp app = (QEApp) RuntimeEnvironment.getApplication();
        Host.until(() -> app.getMsgs().size() == 1);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("李娜");
        View go = search.findViewById(R.id.gotoMain);
        go.performClick();
        ListView messages = search.findViewById(R.id.listView3);
        // listView3 holds conversation hits, and exactly one conversation matches the name.
        Host.until(() -> go.isEnabled() && messages.getAdapter() != null && messages.getAdapter().getCount() == 1);
        assertEquals("李娜", name(messages, 0)); // 李娜 is no friend of his: named from the address book
    }

    @Test
    public void theColleaguePickerSaysWhenNoOneMatchesAndHandsBackThePickedColleague() {
        server.addUser("13800000004", "123456", "李明", "U1004", 10004, "ORG1");
        Host.login("13800000001", "123456");
        // declared, reached from no screen: started as Android starts it from the manifest
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserSearchActivity.class);
        UserSearchActivity picker = Robolectric.buildActivity(UserSearchActivity.class, start).setup().get();
        ListView users = picker.findViewById(R.id.userList);
        Host.until(() -> users.getAdapter().getCount() == 3); // every colleague but 张伟 himself
        EditText condition = picker.findViewById(R.id.search_input);
        // No colleague matches 赵, so the picker answers with the toast awaited below.
        condition.setText("赵");
        picker.findViewById(R.id.submit).performClick();
        Host.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // after that empty search, eleven 王工 take two pages: scrolled to the end of the first, the second is added under it
        for (int i = 0; i < 11; i++) server.addUser(String.format("139%08d", i), "123456", "王工" + i, "U20" + i, 20000 + i, "ORG1");
        condition.setText("王工");
        picker.findViewById(R.id.submit).performClick();
        // The first page holds ten of the eleven matches.
        Host.until(() -> users.getAdapter().getCount() == 10);
        // Measuring and laying out gives the list real rows. At 8000 pixels tall all ten fit, so
        // the last visible row is the last item.
        users.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        users.layout(0, 0, 1080, 8000);
        // The scroll listener is called directly with the idle state, as a finished scroll to the
        // end would call it, which makes the picker fetch the next page.
        picker.onListener.onScrollStateChanged(users, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Host.until(() -> users.getAdapter().getCount() == 11);
        // The first row is unchanged, so the second page was appended rather than replacing the
        // first.
        assertEquals("王工0", name(users, 0));

        condition.setText("李");
        picker.findViewById(R.id.submit).performClick();
        // A new search replaces the eleven rows with the two matches for 李.
        Host.until(() -> users.getAdapter().getCount() == 2);
        View row = users.getAdapter().getView(1, null, users);
        assertEquals("李明", ((TextView) row.findViewById(R.id.child_text)).getText().toString());
        // The second text joins the employee number with the name of the user's organisation in
        // brackets.
        assertEquals("U1004(滨江项目部)", ((TextView) row.findViewById(R.id.child_text2)).getText().toString());
        row.findViewById(R.id.add).performClick();
        assertTrue(picker.isFinishing());
        // The picked colleague goes back as a serialized User under the user extra, and the picker
        // finishes.
        assertEquals("U1004", ((User) shadowOf(picker).getResultIntent().getSerializableExtra("user")).getEmpNo());
    }
}
