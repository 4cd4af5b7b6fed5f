/*
 * Exercises the old friend-group screen and the enterprise phone book against a local
 * BackendServer and ChatServer. Each test checks both the visible list rows and what the server's
 * ImWebDesk recorded. openGroups hands GroupsActivity its groups through the "groups" extra, row
 * and name render list rows straight from the adapter, and confirm fills and accepts the newest
 * dialog. Requests finish asynchronously, so every server-side change is awaited with Host.until
 * before the assertions.
 */
package com.pelrolio.palmtop.activity.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.EnterpriseVoiceActivity;
import com.pelrolio.palmtop.activity.GroupsActivity;
import com.pelrolio.palmtop.model.FriendGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.ImWebDesk;

/** Old contact screens on the IM web service: friend groups (add, rename, delete) and the enterprise phone book. */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {
    private BackendServer server;
    private ChatServer chat;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // This start call is given two ports explicitly.
        server = new BackendServer().start(80, 8080);
        chat = new ChatServer(server).start();
        Host.login("13800000001", "123456");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        chat.stop();
        server.stop();
    }

    /** The groups screen as started with the user's groups. */
    private GroupsActivity openGroups(String... names) {
        // Every group gets ImId 10001, the same id the later ImWebDesk.current().groups(10001)
        // lookups use.
        ArrayList<FriendGroup> groups = new ArrayList<>();
        for (String name : names) {
            FriendGroup g = new FriendGroup();
            g.setFriendGroupName(name);
            g.setImId(10001L);
            groups.add(g);
        }
        // The intent passes through Host.delivered before the activity is built and set up with
        // it.
        return Robolectric.buildActivity(GroupsActivity.class, Host.delivered(
                new Intent(app, GroupsActivity.class).putExtra("groups", groups))).setup().get();
    }

    /**
     * Asks the adapter for a new view with no recycled one, so each call reflects the adapter's
     * current data. Clicks on the returned view reach whatever listeners the adapter attached
     * while building it.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The group name is read from the row's content_001 TextView.
     */
    private static String name(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.content_001)).getText().toString();
    }

    /** Types the name into the group dialog and taps its confirm button (after cancel). */
    private static void confirm(String name) {
        // The confirm button is found by its position in buttonLayout, so reordering that layout's
        // children breaks every test that uses this.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_value)).setText(name);
        ((LinearLayout) dialog.findViewById(R.id.buttonLayout)).getChildAt(1).performClick();
    }

    @Test
    public void friendGroupIsAddedRenamedAndDeleted() {
        GroupsActivity screen = openGroups("我的好友");
        ListView list = screen.findViewById(R.id.groupList);
        // The add button opens the shared group dialog, identified here by its title.
        screen.findViewById(R.id.group_add).performClick();
        assertEquals("添加分组", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        confirm("同事");
        // The new group is appended after the default one, so it appears at position 1 once the
        // list holds two rows.
        Host.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("同事", name(list, 1));
        assertEquals(List.of("我的好友", "同事"), ImWebDesk.current().groups(10001));

        // Tapping a non-default row reopens the dialog, prefilled with the group's current name.
        row(list, 1).performClick();
        assertEquals("同事", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_value)).getText().toString());
        confirm("老同事");
        Host.until(() -> "老同事".equals(name(list, 1)));
        assertEquals(List.of("我的好友", "老同事"), ImWebDesk.current().groups(10001));

        // Both clicks go to the same rendered row: first the row's tubiao view, then its delete
        // control.
        View old = row(list, 1);
        old.findViewById(R.id.tubiao).performClick();
        old.findViewById(R.id.group_del).performClick();
        Host.until(() -> list.getAdapter().getCount() == 1);
        assertEquals(List.of("我的好友"), ImWebDesk.current().groups(10001));
    }

    @Test
    public void theDefaultGroupIsNotRenamed() {
        GroupsActivity screen = openGroups("我的好友");
        ListView list = screen.findViewById(R.id.groupList);
        // Position 0 holds the default group. Tapping it only shows a toast, and no request
        // containing "friendGroup!" reaches the server.
        row(list, 0).performClick();
        assertEquals("默认分组不能修改", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls().stream().noneMatch(c -> c.contains("friendGroup!")));
    }

    @Test
    public void enterprisePhoneBookIsSearchedAndAResultCalled() {
        // ACTION_CALL needs the CALL_PHONE permission, so it is granted before the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        EnterpriseVoiceActivity screen = Robolectric.buildActivity(EnterpriseVoiceActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.enterpriselist);
        ((EditText) screen.findViewById(R.id.search_input)).setText("李");
        View submit = screen.findViewById(R.id.submit);
        // The submit button is disabled while the search runs. The wait below needs both the
        // single result and the button being enabled again.
        submit.performClick();
        assertFalse(submit.isEnabled());
        Host.until(() -> list.getAdapter().getCount() == 1 && submit.isEnabled());
        View found = list.getAdapter().getView(0, null, list);
        assertEquals("李娜", ((TextView) found.findViewById(R.id.child_text)).getText().toString());
        // The second line of a result shows the phone number followed by the department in
        // brackets.
        assertEquals("13800000002(滨江项目部)", ((TextView) found.findViewById(R.id.child_text2)).getText().toString());
        assertEquals("13800000002", ((TextView) found.findViewById(R.id.tv_phoneNumber)).getText().toString());
        // 李娜 has no head picture of her own: the row shows the default one.
        assertNotNull(((BitmapDrawable) ((ImageView) found.findViewById(R.id.child_image)).getDrawable()).getBitmap());

        // The call button both starts the dial intent and sends a bill log. The log arrives later,
        // hence the wait before reading billLogs.
        found.findViewById(R.id.enterprise_tel).performClick();
        Intent call = Host.nextScreen();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
        Host.until(() -> !ImWebDesk.current().billLogs.isEmpty());
        String log = (String) ImWebDesk.current().billLogs.get(0).get("billLogStr");
        // The log text is passed as the assertion message, so a failure prints what was actually
        // sent.
        assertTrue(log, log.contains("executeType:\"8\"") && log.contains("拨打了李娜(13800000002)的电话"));
    }
}
