/*
 * Follows a public number from the full list and reads its articles through "my" numbers, and
 * checks that a number's details match the follow state on the server. Each test runs against a
 * BackendServer and ChatServer restarted around it, with Realm emptied first. The first test
 * publishes articles through ChatDesk.current() before login. Every screen change is taken from
 * Host.nextScreen by open, which also checks the target class, and rowNamed finds rows by their
 * shown name instead of their position.
 */
package com.pelrolio.palmtop.component;

import com.pelrolio.palmtop.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtop.activity.publicNumber.AddPublicNumberActivity;
import com.pelrolio.palmtop.activity.publicNumber.MyPublicNumberListActivity;
import com.pelrolio.palmtop.fragment.Addressx2ListFragment;
import com.prinero.life.activity.publicNumber.PublicArticleListActivity;
import com.ralrizo.actvity.PublicNumDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import standin.BackendServer;
import standin.ChatDesk;
import standin.ChatServer;

/** Public numbers: follow one from the full list, find it among "my" numbers, read its articles. */
@RunWith(RobolectricTestRunner.class)
public class PublicNumberTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        // Emptying Realm keeps data saved by an earlier test out of this test's lists.
        Realm.getDefaultInstance().executeTransaction(r -> r.deleteAll());
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    @Test
    public void followANumberAndReadItsArticles() {
        ChatDesk desk = ChatDesk.current();
        // Two articles are published on number 501 before login, so its article list later shows
        // two rows.
        desk.publish(501, "停水通知：3号楼周五检修", 1797120000000L);
        desk.publish(501, "冬季供暖开始", 1797292800000L);
        MainActivity main = Host.login("13800000001", "123456");

        // The gongzhonghao entry opens "my" numbers, whose add button opens the full list of
        // numbers.
        contactsTab(main).getView().findViewById(R.id.gongzhonghao).performClick();
        MyPublicNumberListActivity mine = open(MyPublicNumberListActivity.class);
        mine.findViewById(R.id.head_ivAdd).performClick();
        AddPublicNumberActivity all = open(AddPublicNumberActivity.class);
        RecyclerView numbers = (RecyclerView) all.findViewById(R.id.add_public_number_recyclerView);
        Host.until(() -> numbers.getAdapter().getItemCount() == 2);
        View row = rowNamed(numbers, R.id.item_public_number_name, "物业服务中心");
        TextView follow = (TextView) row.findViewById(R.id.item_add_public_number_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The follow counts only once the server lists 10001 among number 501's followers. The row
        // is looked up again so the label read comes from the current layout.
        Host.until(() -> desk.number(501).followers.contains(10001));
        Host.until(() -> "取消关注".equals(((TextView) rowNamed(numbers, R.id.item_public_number_name, "物业服务中心")
                .findViewById(R.id.item_add_public_number_follow)).getText().toString()));

        // A fresh activity with no intent reloads "my" numbers, which now holds the one followed
        // number.
        mine = Robolectric.buildActivity(MyPublicNumberListActivity.class).setup().get();
        RecyclerView myNumbers = (RecyclerView) mine.findViewById(R.id.public_number_recyclerView);
        Host.until(() -> myNumbers.getAdapter().getItemCount() == 1);
        // Waits 600 ms before tapping a row in the list.
        pause();
        rowNamed(myNumbers, R.id.item_public_number_name, "物业服务中心").findViewById(R.id.showPubNum).performClick();
        PublicNumDetails details = open(PublicNumDetails.class);
        details.findViewById(R.id.public_details_llAllMessage).performClick();
        PublicArticleListActivity articles = open(PublicArticleListActivity.class);
        RecyclerView list = (RecyclerView) articles.findViewById(R.id.public_article_recyclerView);
        Host.until(() -> list.getAdapter().getItemCount() == 2);
        TextView date = (TextView) rowNamed(list, R.id.item_public_article_tvTitle, "冬季供暖开始")
                .findViewById(R.id.item_public_article_tvTime);
        // The shown time text is used as the failure message, so a mismatch prints it.
        assertTrue(date.getText().toString(), date.getText().toString().startsWith("2026-12-1"));
        // backend.calls() records each request path the app made, so this checks that the number
        // list was fetched from the backend.
        assertTrue(backend.calls().contains("gw.corp.example/api/imc/shuttle/queryPublicNumberList"));
    }

    @Test
    public void detailsShowTheFollowStateTheServerHolds() {
        MainActivity main = Host.login("13800000002", "123456"); // follows 物业服务中心 only

        contactsTab(main).getView().findViewById(R.id.gongzhonghao).performClick();
        open(MyPublicNumberListActivity.class).findViewById(R.id.head_ivAdd).performClick();
        RecyclerView numbers = (RecyclerView) open(AddPublicNumberActivity.class).findViewById(R.id.add_public_number_recyclerView);
        Host.until(() -> numbers.getAdapter().getItemCount() == 2);
        // Each entry holds a number's name, its follow label and its button label. The button text
        // for a number not followed has a space in it, "关 注".
        String[][] expected = {{"物业服务中心", "已关注", "取消关注"}, {"安全管理部", "未关注", "关 注"}};
        for (String[] e : expected) {
            pause();
            rowNamed(numbers, R.id.item_public_number_name, e[0]).performClick();
            PublicNumDetails details = open(PublicNumDetails.class);
            assertEquals(e[1], ((TextView) details.findViewById(R.id.public_details_tvFocus)).getText().toString());
            assertEquals(e[2], ((TextView) details.findViewById(R.id.public_details_btUnFocus)).getText().toString());
            // A follower's details must not offer the 发布文章 button text.
            assertNotEquals("发布文章", ((TextView) details.findViewById(R.id.public_details_btSendMessage)).getText().toString());
        }
    }

    /**
     * Fails if the next started screen is not the given class, otherwise builds and sets up that
     * activity from the intent.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        Intent next = Host.nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * A 4000 px tall layout attaches more rows than a screen-high one. Only attached children are
     * scanned, and children without the name view are skipped. Throws if no attached row shows the
     * name.
     */
    private static View rowNamed(RecyclerView list, int nameId, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int k = 0; k < list.getChildCount(); k++) {
            TextView t = (TextView) list.getChildAt(k).findViewById(nameId);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(k);
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * An interrupt fails the test instead of cutting the wait short silently.
     */
    private static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches child fragment managers, since the contacts fragment is nested, and keeps the last
     * one whose view exists.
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
