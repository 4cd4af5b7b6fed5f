/*
 * Exercises the contacts tab end to end under Robolectric, each test against a BackendServer and a
 * ChatServer built on it, both started before and stopped after every test. Realm is emptied in
 * setup, so steward counts seen later come only from the sync done at this test's login. One test
 * follows a search through the details screen into a chat, another reloads the list with the saved
 * org id blanked, and the last marks a fresh fragment visible. The private helpers lay out a
 * RecyclerView, locate the contacts fragment and wait out tap guards.
 */
package com.pelrolio.palmtop.component;

import com.pelrolio.palmtop.Host;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtop.fragment.Addressx2ListFragment;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.prinero.life.lib.utils.PreferencesUtil;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.actvity.DetailsSteward;
import com.ralrizo.actvity.UserSearchAct;
import com.ralrizo.immessage.actvity.ChatNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;
import standin.BackendServer;
import standin.ChatServer;

/** The address book the app syncs from the IM host at login: search a colleague, open the details, start a chat. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Realm realm = Realm.getDefaultInstance();
        // Clearing every Realm object lets the later wait for exactly four NStewards rows count
        // only what this test's login synced.
        realm.executeTransaction(r -> r.deleteAll());
    }

    @After
    public void stop() {
        // Stops the servers in the reverse of their start order, the chat server first since it
        // was built from the backend.
        chat.stop();
        backend.stop();
    }

    @Test
    public void searchAColleagueOpenTheDetailsAndStartAChat() {
        // An extra user whose name begins with 李 gives the "李" filter a second match besides 李娜.
        // Its pinyin is set on the object addUser returns.
        backend.addUser("13800000009", "123456", "李晓明", "U1009", 10009, "ORG2").pinyin = "lixiaoming";
        MainActivity main = Host.login("13800000001", "123456");
        // Opening contacts before the sync has stored all four stewards would show a partial list.
        Host.until(() -> Realm.getDefaultInstance().where(NStewards.class).findAll().size() == 4);

        Addressx2ListFragment contacts = contactsTab(main);
        contacts.getView().findViewById(R.id.address_list_search).performClick();
        Intent toSearch = Host.nextScreen();
        assertEquals(UserSearchAct.class.getName(), toSearch.getComponent().getClassName());
        UserSearchAct search = Robolectric.buildActivity(UserSearchAct.class, toSearch).setup().get();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerViewuser);
        // With no text typed the search screen lists all four synced stewards.
        Host.until(() -> results.getAdapter().getItemCount() == 4);

        ((EditText) search.findViewById(R.id.add_user_to_team_input)).setText("李");
        // Typing 李 leaves two rows, then the phone number 13800000002 leaves one, so the filter
        // matches both names and phone numbers.
        Host.until(() -> results.getAdapter().getItemCount() == 2);
        ((EditText) search.findViewById(R.id.add_user_to_team_input)).setText("13800000002");
        Host.until(() -> results.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView has no attached rows and
        // findViewHolderForAdapterPosition would return null.
        layout(results);
        View row = results.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李娜", ((TextView) row.findViewById(R.id.recyName)).getText().toString());
        pause(); // the user reads the result before tapping it (the list ignores taps within 0.5 s)
        row.findViewById(R.id.linearLayout).performClick();

        Intent toDetails = Host.nextScreen();
        assertEquals(DetailsSteward.class.getName(), toDetails.getComponent().getClassName());
        DetailsSteward details = Robolectric.buildActivity(DetailsSteward.class, toDetails).setup().get();
        assertEquals("李娜", ((TextView) details.findViewById(R.id.stewardName)).getText().toString());
        assertEquals("13800000002", ((TextView) details.findViewById(R.id.stewardPhone)).getText().toString());

        details.findViewById(R.id.send_message).performClick();
        Intent toChat = Host.nextScreen();
        assertEquals(ChatNewActivity.class.getName(), toChat.getComponent().getClassName());
        // The chat screen's intent carries the colleague as a serialized FriendInfo, and its IM id
        // 10002 is what the chat opens against.
        FriendInfo friend = (FriendInfo) toChat.getSerializableExtra(ChatNewActivity.FRIEND_INFO);
        assertEquals(Long.valueOf(10002), friend.getFriendImid());
    }

    @Test
    public void aReloadThatFindsNoRowsEmptiesTheShownList() {
        MainActivity main = Host.login("13800000001", "123456");
        Addressx2ListFragment contacts = contactsTab(main);
        RecyclerView rows = (RecyclerView) contacts.getView().findViewById(R.id.addrlist1);
        // At least two rows must exist so the one-row-high layout below leaves rows off screen
        // that a later swipe could reveal.
        Host.until(() -> rows.getAdapter().getItemCount() >= 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1); // one row shows, the others are below

        // Another account's first sync empties the saved org id (Nutils.getFirstStart), then the list reloads.
        PreferencesUtil.setFieldStringValue(main, "GetFullDoseAndIncrementtopNode21", "");
        // Posting "ok" under the tag "userdataloadRx" makes the list reload, and idling the main
        // looper runs that reload before the count is checked.
        RxBus.getInstance().post("ok", "userdataloadRx");
        ShadowLooper.idleMainLooper();
        assertEquals(0, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 200); // the user swipes the list
        // No attached children after the swipe means no row from before the reload is still bound.
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void aPageMarkedVisibleBeforeItsFragmentIsCreatedLoadsNothingYet() {
        Host.login("13800000001", "123456");
        // FragmentPagerAdapter.setPrimaryItem does this before its transaction adds the fragment.
        new Addressx2ListFragment().setUserVisibleHint(true);
    }

    /**
     * Sleeps 600 ms, past the list's 0.5 s tap guard. An interrupt fails the test instead of
     * letting it go on early.
     */
    private static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lays the list out at a full 1080 by 1920 screen so rows near the top get view holders.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Searches each top-level fragment's child fragments, because the contacts tab is nested
     * inside another fragment. Only a fragment whose view exists qualifies, since callers go
     * straight to getView().findViewById. The one-element array carries the result out of the
     * lambda, and the last match found wins.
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
