/*
 * Tests screens of the older app in two groups: the splash, guide, login and home chain under
 * BaseApplication, the class-level default, and older screens run under QEApp, where methods
 * override the application with @Config and start their own ChatServer inside try/finally. Every
 * test gets a fresh BackendServer; logIn and home reach the older home screen, society turns a
 * newly created chat team into a society row, createTeam posts a team straight to the server, and
 * publicNumber builds public-number records. Many tests write rows into the app's local databases
 * (TeamMemberDB, MessageListDB, PublicNumberDB, TeamDB), opening and closing each helper around
 * every use, and compare what the screens show with the server or desk records.
 */
package com.pelrolio.palmtop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.my.SettingActivity;
import com.pelrolio.palmtop.activity.team.SelectUserToTeamActivity;
import com.pelrolio.palmtop.activity.team.TeamManageActivity;
import com.pelrolio.palmtop.community.activity.CommunityInfoActivity;
import com.pelrolio.palmtop.component.ChatMessageTest;
import com.pelrolio.palmtop.component.TeamChatTest;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.PublicNumberDB;
import com.pelrolio.palmtop.model.FriendPublicInfo;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.ui.activity.ownerquery.OwnerDetailsActivity;
import com.pelrolio.palmtop.ui.activity.ownerquery.fragment.BusinessOwnerFragment;
import com.pelrolio.palmtop.util.BaseApplication;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.utils.http.UrlManager;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.prinero.life.activity.team.TeamInfoUpdateActivity;
import com.prinero.life.model.CommunityTeamBean;
import com.ralrizo.actvity.MoreChatact;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import standin.BackendServer;
import standin.ChatDesk;
import standin.ChatServer;
import standin.Json;
import standin.OldScreensDesk;

/**
 * The older app's own chain (splash, guide, login, home; its application class is BaseApplication), started
 * as Android starts the screens from the manifest, against the stand-in server. Old screens that run in the
 * current app (QEApp: owner details, community, settings, public numbers) log in through Host.login first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OldScreens2Test {
    /**
     * Started before and stopped after each test; the QEApp tests build their ChatServer on it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the account into the old login screen and taps login; returns the screen it opens. */
    private Intent logIn(UserLandActivity land, String account, String password) {
        ((EditText) land.findViewById(R.id.user_land_eta)).setText("PM01");
        ((EditText) land.findViewById(R.id.user_land_etb)).setText(account);
        ((EditText) land.findViewById(R.id.user_land_etc)).setText(password);
        // The first field always gets "PM01" whatever the account; only the second and third take
        // the account and password.
        land.findViewById(R.id.user_land_btn).performClick();
        // Returns the Intent the login started, which is the home screen when the account and
        // password are accepted.
        return Host.nextScreen();
    }

    /**
     * Logs the first account in on a login screen started with no Intent, leaving the remember box
     * unticked, and builds the home screen from the Intent that login starts.
     */
    private HomeActivity home() {
        UserLandActivity land = Robolectric.buildActivity(UserLandActivity.class).setup().get();
        return Robolectric.buildActivity(HomeActivity.class, logIn(land, "13800000001", "123456")).setup().get();
    }

    @Test
    public void firstStartGuidesLogsInSyncsAndChangesThePassword() {
        // Started with no Intent, as from the launcher; on a first start the splash leads to the
        // guide.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent toGuide = Host.nextScreen();
        assertEquals(GuidActivity.class.getName(), toGuide.getComponent().getClassName());
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class, toGuide).setup().get();
        ViewPager pages = guide.findViewById(R.id.guid_vp);
        // Jumps to the last guide page without animation so that its enter control is among the
        // pager's children.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        // Taps every pager child that has a click listener, because the enter control is reached
        // through the pages and not by an id.
        for (int i = 0; i < pages.getChildCount(); i++)
            if (pages.getChildAt(i).hasOnClickListeners()) pages.getChildAt(i).performClick();
        Intent toLogin = Host.nextScreen();
        assertEquals(UserLandActivity.class.getName(), toLogin.getComponent().getClassName());

        UserLandActivity land = Robolectric.buildActivity(UserLandActivity.class, toLogin).setup().get();
        ((CheckBox) land.findViewById(R.id.user_land_cb)).setChecked(true);
        // Logs in with the remember box ticked.
        Intent toHome = logIn(land, "13800000001", "123456");
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // The user id returned by the server is stored in the "user_info" preferences at login.
        assertEquals("U1001", land.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("UserId", null));
        // The push settings are uploaded after login; the desk records them under the user id,
        // with a start hour of 8.
        Host.until(() -> OldScreensDesk.get().pushConfigs.containsKey("U1001"));
        assertEquals(8, ((Number) OldScreensDesk.get().pushConfigs.get("U1001").get("StartTime")).intValue());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // first_login becomes false once the first sync has finished, and only then are the houses
        // in the local database.
        Host.until(() -> !home.getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("first_login", true));
        // Reads the synced houses back from the app's own SQLite database.
        Cursor houses = new DbHelper(home).getReadableDatabase().rawQuery("select HouseName from house order by HouseInfoId", null);
        assertEquals(8, houses.getCount()); // two buildings of two houses in each of the user's two projects
        houses.close();

        // The profile item on the home screen opens the change-password screen.
        home.findViewById(R.id.profile_change_pwd_tv).performClick();
        ChangePassWordActivity change = Robolectric.buildActivity(ChangePassWordActivity.class, Host.nextScreen()).setup().get();
        ((EditText) change.findViewById(R.id.repair_password_eta)).setText("123456");
        ((EditText) change.findViewById(R.id.repair_password_etb)).setText("654321");
        ((EditText) change.findViewById(R.id.repair_password_etc)).setText("654321");
        change.findViewById(R.id.repair_password_btn).performClick();
        // After a change the app sends the user back to the login screen.
        Intent again = Host.nextScreen();
        assertEquals(UserLandActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("密码更改成功，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", server.user("13800000001").password);
        // Both the home screen and the change screen finish, so the old session's screens are
        // closed.
        assertTrue(home.isFinishing() && change.isFinishing());
    }

    @Test
    public void aPasswordNotToBeRememberedIsNotKept() {
        home(); // 记住密码 left unticked
        Context app = RuntimeEnvironment.getApplication();
        // Without the remember box, neither the password nor its copy is stored.
        assertNull(app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("Password", null));
        assertNull(app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("CopyPwd", null));
    }

    @Test
    public void loggingOutLeavesTheLoginFormEmpty() {
        // The remember box is ticked so that the emptied form after logout is not just the
        // unticked default.
        UserLandActivity land = Robolectric.buildActivity(UserLandActivity.class).setup().get();
        ((CheckBox) land.findViewById(R.id.user_land_cb)).setChecked(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(land, "13800000001", "123456")).setup().get();
        home.findViewById(R.id.profile_logout_tv).performClick();
        UserLandActivity again = Robolectric.buildActivity(UserLandActivity.class, Host.nextScreen()).setup().get();
        assertEquals("", ((EditText) again.findViewById(R.id.user_land_eta)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.user_land_etb)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.user_land_etc)).getText().toString());
        // Logging out also unticks the remember box.
        assertFalse(((CheckBox) again.findViewById(R.id.user_land_cb)).isChecked());
    }

    @Test
    public void passwordChangeIsCheckedOnThePhoneAndByTheServer() {
        home();
        ChangePassWordActivity change = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
        EditText oldPwd = change.findViewById(R.id.repair_password_eta);
        oldPwd.setText("123456");
        ((EditText) change.findViewById(R.id.repair_password_etb)).setText("123456");
        // Old and new passwords are the same here; the confirm field is left empty.
        change.findViewById(R.id.repair_password_btn).performClick();
        assertEquals("新旧密码不能一样", ShadowToast.getTextOfLatestToast());

        // A wrong old password with matching new ones passes the phone's checks and goes to the
        // server.
        oldPwd.setText("111111");
        ((EditText) change.findViewById(R.id.repair_password_etb)).setText("654321");
        ((EditText) change.findViewById(R.id.repair_password_etc)).setText("654321");
        change.findViewById(R.id.repair_password_btn).performClick();
        // The server's refusal arrives later, so the toast is polled for.
        Host.until(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", server.user("13800000001").password);
        // The screen stays open after the refusal, and the server keeps the old password.
        assertFalse(change.isFinishing());
    }

    @Test
    public void userInfoShowsTheAccountItsOrganisationNameAndPhone() {
        home();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView account = info.findViewById(R.id.user_info_tva);
        // The fields are filled once the server answers, so the test waits until the account field
        // has text.
        Host.until(() -> account.getText().length() > 0);
        BackendServer.User me = server.user("13800000001");
        assertEquals("13800000001", account.getText().toString());
        // The organisation name comes from the server's organisation of the user.
        assertEquals(server.orgName(me.orgId), ((TextView) info.findViewById(R.id.user_info_tvb)).getText().toString());
        assertEquals(me.name, ((TextView) info.findViewById(R.id.user_info_tvc)).getText().toString());
        // The butler section is hidden for this account.
        assertEquals(View.GONE, info.findViewById(R.id.bulter_info_llb).getVisibility());
    }

    @Test
    public void scannedVisitorCodeShowsThePassAndAnUnknownCodeIsRefused() {
        home();
        // addPass registers a visitor pass on the desk and returns the code a scan would give.
        String code = OldScreensDesk.get().addPass("王芳", "110101199001011234", "2024-07-01", "2024-07-03");
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), VisitVerifyActivity.class).putExtra("qrCode", code);
        VisitVerifyActivity pass = Robolectric.buildActivity(VisitVerifyActivity.class, scanned).setup().get();
        TextView name = pass.findViewById(R.id.visit_verify_tva);
        Host.until(() -> name.getText().length() > 0);
        assertEquals("王芳", name.getText().toString());
        // The screen shows the code without its first two characters.
        assertEquals(code.substring(2), ((TextView) pass.findViewById(R.id.visit_verify_tvc)).getText().toString());
        assertEquals("2024-07-03", ((TextView) pass.findViewById(R.id.visit_verify_tve)).getText().toString());

        // A code the desk never issued makes the screen show the invalid-data toast.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), VisitVerifyActivity.class).putExtra("qrCode", "23VP999");
        Robolectric.buildActivity(VisitVerifyActivity.class, unknown).setup();
        Host.until(() -> "此二维码数据数据无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(application = QEApp.class)
    public void ownerDetailsAreAskedFromTheServerAndShownByTheOwnerKind() throws Exception {
        // Started here and not in setUp because only the QEApp tests need a chat server.
        ChatServer chat = new ChatServer(server).start();
        try {
            Host.login("13800000001", "123456");
            // The owner registered on the server for the house P1001-B1-H1 supplies the id the
            // details screen asks for.
            String ownerId = server.addOwner("P1001-B1-H1", "赵敏", "13911112222").id;
            Intent open = new Intent(RuntimeEnvironment.getApplication(), OwnerDetailsActivity.class)
                    .putExtra("ownerId", ownerId).putExtra("ownerType", "Personal");
            OwnerDetailsActivity details = Robolectric.buildActivity(OwnerDetailsActivity.class, open).setup().get();
            // The fragment is attached to the container only after the server answers.
            Host.until(() -> details.getSupportFragmentManager().findFragmentById(R.id.fl_owner_container) != null);
            // the office registers people as "个人业主"; this older screen takes only "个人" for the personal view
            assertTrue(details.getSupportFragmentManager().findFragmentById(R.id.fl_owner_container) instanceof BusinessOwnerFragment);
        } finally {
            chat.stop();
        }
    }

    @Test
    @Config(application = QEApp.class)
    public void theOwnerDetailsCalendarIconOpensNothing() throws Exception {
        ChatServer chat = new ChatServer(server).start();
        try {
            Host.login("13800000001", "123456");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), OwnerDetailsActivity.class)
                    .putExtra("ownerId", server.addOwner("P1001-B1-H1", "赵敏", "13911112222").id).putExtra("ownerType", "Personal");
            OwnerDetailsActivity details = Robolectric.buildActivity(OwnerDetailsActivity.class, open).setup().get();
            details.findViewById(R.id.rightbtn).performClick(); // the screen has no date filter yet
            // No popup window was created by the tap.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        } finally {
            chat.stop();
        }
    }

    @Test
    @Config(application = QEApp.class)
    public void communityInfoLoadsTheTeamMembersFromTheChatServerAndAClosedTeamRefusesJoining() throws Exception {
        ChatServer chat = new ChatServer(server).start();
        try {
            Host.login("13800000001", "123456");
            // Team with addMethod 0 whose other members are the "#"-separated chat ids 10002 and
            // 10003, besides the creator 10001.
            long teamId = createTeam("业主羽毛球社", "周末活动", 0, "10002#10003");
            // Filled as the team list would hand a team to the info screen.
            TeamInfo team = new TeamInfo();
            team.setImTeamId(teamId);
            team.setTeamName("业主羽毛球社");
            team.setTeamDesc("周末活动");
            team.setImId(10001L);
            team.setAddMethod(0);
            Intent open = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoActivity.class).putExtra("team", team);
            CommunityInfoActivity info = Robolectric.buildActivity(CommunityInfoActivity.class, open).setup().get();
            assertEquals("业主羽毛球社", ((TextView) info.findViewById(R.id.team_info_tvName)).getText().toString());
            GridView grid = info.findViewById(R.id.team_info_gridView);
            Host.until(() -> grid.getAdapter().getCount() == 4); // the three members and the invite cell
            List<String> names = new ArrayList<>();
            // The first three grid cells are members; the last one is the invite cell.
            for (int i = 0; i < 3; i++) names.add(((User) grid.getAdapter().getItem(i)).getEmpName());
            List<String> expected = new ArrayList<>();
            // Expected names follow the member order the chat desk keeps for the team.
            for (int imId : ChatDesk.current().team(teamId).members) expected.add(server.userByImId(imId).name);
            assertEquals(expected, names);
            TeamMemberDB members = new TeamMemberDB(info);
            // The screen also caches the members locally; the helper is opened and closed around
            // each poll.
            Host.until(() -> {
                members.open();
                int kept = members.fetchByTeamId(teamId + "", 0).size();
                members.close();
                return kept == 3;
            });

            Button join = info.findViewById(R.id.imageButton1);
            // With addMethod 0 the non-member sees the join button.
            assertEquals("加入社团", join.getText().toString());
            join.performClick();
            // Tapping join is refused with a toast.
            assertEquals("您还没有加入该社群", ShadowToast.getTextOfLatestToast());
        } finally {
            chat.stop();
        }
    }

    @Test
    @Config(application = QEApp.class)
    public void communityInfoShowsFortyFourOfItsCachedMembersAfterTheInviteScreen() throws Exception {
        ChatServer chat = new ChatServer(server).start();
        try {
            Host.login("13800000001", "123456");
            // addMethod 1 this time.
            long teamId = createTeam("业主羽毛球社", "周末活动", 1, "10002#10003");
            TeamInfo team = new TeamInfo();
            team.setImTeamId(teamId);
            team.setTeamName("业主羽毛球社");
            team.setImId(10001L);
            team.setAddMethod(1);
            Intent open = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoActivity.class).putExtra("team", team);
            CommunityInfoActivity info = Robolectric.buildActivity(CommunityInfoActivity.class, open).setup().get();
            TeamMemberDB members = new TeamMemberDB(info);
            // Waits until the screen's own load of the three members is cached, so the 42 rows
            // written next come on top of them.
            Host.until(() -> {
                members.open();
                int kept = members.fetchByTeamId(teamId + "", 0).size();
                members.close();
                return kept == 3;
            });
            members.open();
            for (int i = 0; i < 42; i++) { // members the invite screen added: 45 in all
                TeamMembers m = new TeamMembers();
                m.setImTeamId(teamId);
                m.setImId(20000L + i);
                m.setEmpName("成员" + i);
                m.setStatus(0);
                members.createUser(m);
            }
            members.close();

            SelectUserToTeamActivity.startActivity(info, team, new ArrayList<User>()); // as its invite cell does
            Intent toInvite = Host.nextScreen();
            // The invite screen's result code makes the info screen rebuild its grid from the
            // member cache.
            shadowOf(info).receiveResult(toInvite, SelectUserToTeamActivity.RESULT_CODE, new Intent());
            GridView grid = info.findViewById(R.id.team_info_gridView);
            // 45 cached members are more than the grid shows: 44 members plus the invite cell make
            // 45 cells.
            assertEquals(45, grid.getAdapter().getCount()); // the first 44 and the invite cell
            // With members left out of the grid, the row for showing all members appears.
            assertEquals(View.VISIBLE, info.findViewById(R.id.team_info_llAllNumbers).getVisibility());
        } finally {
            chat.stop();
        }
    }

    @Test
    @Config(application = QEApp.class)
    public void aClosedCommunityInfoKeepsItsTeamWhenAnotherTeamIsQuit() throws Exception {
        ChatServer chat = new ChatServer(server).start();
        try {
            Host.login("13800000001", "123456");
            long teamId = createTeam("业主羽毛球社", "周末活动", 0, "10002#10003");
            TeamInfo team = new TeamInfo();
            team.setImTeamId(teamId);
            team.setTeamName("业主羽毛球社");
            team.setImId(10001L);
            Intent open = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoActivity.class).putExtra("team", team);
            ActivityController<CommunityInfoActivity> info = Robolectric.buildActivity(CommunityInfoActivity.class, open).setup();
            // Uses the application context because the activity is destroyed before the second
            // count.
            TeamMemberDB members = new TeamMemberDB(RuntimeEnvironment.getApplication());
            java.util.function.IntSupplier kept = () -> {
                members.open();
                int n = members.fetchByTeamId(teamId + "", 0).size();
                members.close();
                return n;
            };
            Host.until(() -> kept.getAsInt() == 3);
            // The info screen is closed through its whole lifecycle before the broadcast is sent.
            info.pause().stop().destroy();

            // The message service's ack of the user quitting some other team.
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("TEAM_QUIT_ACK"));
            // Runs the main looper so that any receiver still registered gets the broadcast before
            // the count.
            ShadowLooper.idleMainLooper();
            // The three cached members of this team are still there.
            assertEquals(3, kept.getAsInt());
        } finally {
            chat.stop();
        }
    }

    @Test
    @Config(application = QEApp.class)
    public void theSocietyManagerChangesItsSettingsFromItsInfoAndDismissesIt() throws Exception {
        ChatServer chat = new ChatServer(server).start();
        try {
            // society() builds the team as the first account, so that account manages it.
            CommunityTeamBean.RowsBean bean = society(Host.login("13800000001", "123456"));
            long teamId = bean.getImTeamId();
            // The server-side team record; its fields are compared after each change.
            ChatDesk.Team society = ChatDesk.current().team(teamId);
            Intent open = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoActivity.class).putExtra("bean", bean);
            CommunityInfoActivity info = Robolectric.buildActivity(CommunityInfoActivity.class, open).setup().get();
            Button dismiss = info.findViewById(R.id.imageButton2);
            // As manager the second button reads dismiss.
            assertEquals("解散社团", dismiss.getText().toString());

            info.findViewById(R.id.team_info_llTeamManager).performClick();
            Intent toManage = Host.nextScreen();
            // The info screen opens the management screen with fromType 1.
            assertEquals(1, toManage.getIntExtra("fromType", 0));
            TeamManageActivity manage = Robolectric.buildActivity(TeamManageActivity.class, toManage).setup().get();
            manage.findViewById(R.id.team_limit_set).performClick();
            Dialog limitDialog = ShadowDialog.getLatestDialog();
            assertEquals("社团上限", ((TextView) limitDialog.findViewById(R.id.title)).getText().toString());
            EditText value = limitDialog.findViewById(R.id.edit_value);
            // A limit of 2 is below the three members the society has.
            value.setText("2"); // fewer than its three members
            ((LinearLayout) limitDialog.findViewById(R.id.buttonLayout)).getChildAt(1).performClick(); // 确定 (after 取消)
            assertEquals("不能小于当前群成员人数", ShadowToast.getTextOfLatestToast());
            // The refused value leaves the dialog open and the server's limit as it was.
            assertTrue(limitDialog.isShowing());
            assertEquals(bean.getLimit(), society.limit);
            value.setText("80");
            ((LinearLayout) limitDialog.findViewById(R.id.buttonLayout)).getChildAt(1).performClick();
            // 80 is accepted; the server's limit and the success toast are both polled for.
            Host.until(() -> society.limit == 80);
            Host.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

            // The latest toast already reads the success text, so the test waits for the count of
            // shown toasts to grow instead.
            int toasts = ShadowToast.shownToastCount();
            manage.findViewById(R.id.add_type_set).performClick();
            Button adminOnly = ShadowDialog.getLatestDialog().findViewById(R.id.btn_image_picker_snapshot);
            assertEquals("仅管理员可邀请", adminOnly.getText().toString());
            adminOnly.performClick();
            Host.until(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // The admin-only option stores addMethod 0 on the server.
            assertEquals(0, society.addMethod);

            int shown = ShadowToast.shownToastCount();
            manage.findViewById(R.id.add_validate_set).performClick();
            Dialog checks = ShadowDialog.getLatestDialog();
            assertEquals("需要身份验证", ((Button) checks.findViewById(R.id.btn_image_picker_snapshot0)).getText().toString());
            Button anyone = checks.findViewById(R.id.btn_image_picker_snapshot1);
            assertEquals("允许任何人加入", anyone.getText().toString());
            assertEquals("不允许任何人加入", ((Button) checks.findViewById(R.id.btn_image_picker_snapshot2)).getText().toString());
            // Choosing anyone may join sets addCheck 2, in the order given in the comment below.
            anyone.performClick();
            Host.until(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals(2, society.addCheck); // 1 需要身份验证, 2 允许任何人加入, 3 不允许任何人加入
            // Finishing sets the result the info screen receives; its team extra carries the new
            // limit and add method.
            manage.finish();
            TeamInfo changed = (TeamInfo) shadowOf(manage).getResultIntent().getSerializableExtra("team");
            assertEquals(Long.valueOf(80), changed.getLimit());
            assertEquals(0, changed.getAddMethod());
            shadowOf(info).receiveResult(toManage, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
            info.findViewById(R.id.team_info_llTeamManager).performClick();
            // The reopened management screen shows the add-check choice the info screen received.
            TeamManageActivity reopened = Robolectric.buildActivity(TeamManageActivity.class, Host.nextScreen()).setup().get();
            assertEquals("允许任何人加入", ((TextView) reopened.findViewById(R.id.add_validate_value)).getText().toString());

            // The name row opens the edit screen, whose title marks it as renaming the society.
            info.findViewById(R.id.team_info_llTeamName).performClick();
            Intent toRename = Host.nextScreen();
            assertEquals(TeamInfoUpdateActivity.class.getName(), toRename.getComponent().getClassName());
            TeamInfoUpdateActivity rename = Robolectric.buildActivity(TeamInfoUpdateActivity.class, toRename).setup().get();
            assertEquals("修改社团名称", ((TextView) rename.findViewById(R.id.head_tvTitle)).getText().toString());
            ((EditText) rename.findViewById(R.id.team_info_update_et)).setText("周末羽毛球社");
            // The header's right text saves the name and closes the screen once the server has it.
            rename.findViewById(R.id.head_tvBeizhu).performClick();
            Host.until(rename::isFinishing);
            assertEquals("周末羽毛球社", society.name);
            // Handing back the rename result updates the name on the info screen.
            shadowOf(info).receiveResult(toRename, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
            assertEquals("周末羽毛球社", ((TextView) info.findViewById(R.id.team_info_tvName)).getText().toString());

            dismiss.performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            // The confirm dialog names the society by its new name.
            assertTrue(((TextView) confirm.findViewById(R.id.message)).getText().toString().contains("周末羽毛球社"));
            ((LinearLayout) confirm.findViewById(R.id.buttonLayout)).getChildAt(1).performClick(); // 确定 (after 取消)
            Host.until(() -> ChatDesk.current().team(teamId) == null);
            Host.until(info::isFinishing); // on the chat server's ack of the dismissal that follows
            // The chat server no longer has members for the team.
            assertTrue(chat.teamMembers((int) teamId).isEmpty());
            TeamDB teams = new TeamDB(info);
            teams.open();
            // The team is gone from the local team table for the user 10001.
            assertNull(teams.findTeamByTeamId(String.valueOf(teamId), "10001"));
            teams.close();
        } finally {
            chat.stop();
        }
    }

    @Test
    @Config(application = QEApp.class)
    public void theSocietyManagerDismissesItFromItsInfoThoughHisTeamListLacksIt() throws Exception {
        ChatServer chat = new ChatServer(server).start();
        try {
            CommunityTeamBean.RowsBean bean = society(Host.login("13800000001", "123456"));
            long teamId = bean.getImTeamId();
            // Waits until the server holds all three members before the local team list is
            // changed.
            Host.until(() -> chat.teamMembers((int) teamId).size() == 3);
            QEApp app = (QEApp) RuntimeEnvironment.getApplication();
            app.getTeams().removeIf(t -> t.getImTeamId() == teamId); // as on a phone whose team list has not got it
            Intent open = new Intent(app, CommunityInfoActivity.class).putExtra("bean", bean);
            CommunityInfoActivity info = Robolectric.buildActivity(CommunityInfoActivity.class, open).setup().get();
            // The button still reads dismiss though the phone's team list lacks the team.
            Button dismiss = info.findViewById(R.id.imageButton2);
            assertEquals("解散社团", dismiss.getText().toString());
            dismiss.performClick();
            ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.buttonLayout)).getChildAt(1).performClick(); // 确定
            Host.until(() -> ChatDesk.current().team(teamId) == null);
            Host.until(info::isFinishing); // on the chat server's ack of the dismissal that follows
            // The dismissal goes through to the chat server even without the local team.
            assertTrue(chat.teamMembers((int) teamId).isEmpty());
        } finally {
            chat.stop();
        }
    }

    @Test
    @Config(application = QEApp.class)
    public void aSocietyMemberQuitsFromItsInfoAndTheOthersAreToldHerName() throws Exception {
        ChatServer chat = new ChatServer(server).start();
        try {
            CommunityTeamBean.RowsBean bean = society(Host.login("13800000001", "123456"));
            int teamId = bean.getImTeamId();
            // Waits for all three members so that the quit can be checked against the full set.
            Host.until(() -> chat.teamMembers(teamId).size() == 3);
            // A second account logs in the same process; that account is a member but not the
            // manager.
            Host.login("13800000002", "123456");
            QEApp app = (QEApp) RuntimeEnvironment.getApplication();
            // The info screen is opened only once the second account's team list has the team.
            Host.until(() -> app.getTeams().stream().anyMatch(t -> t.getImTeamId() == teamId));
            Intent open = new Intent(app, CommunityInfoActivity.class).putExtra("bean", bean);
            CommunityInfoActivity info = Robolectric.buildActivity(CommunityInfoActivity.class, open).setup().get();
            Button quit = info.findViewById(R.id.imageButton2);
            // For a member who is not the manager, the same button reads quit.
            assertEquals("退出社团", quit.getText().toString());
            quit.performClick();
            ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.buttonLayout)).getChildAt(1).performClick(); // 确定
            Host.until(info::isFinishing); // on the chat server's ack
            // Only the quitting member's chat id, 10002, is gone from the server's member set.
            assertEquals(new HashSet<>(Arrays.asList(10001, 10003)), chat.teamMembers(teamId));

            // 张伟 was offline: at his login the message list tells him who quit.
            MainActivity his = Host.login("13800000001", "123456");
            RecyclerView rows = ChatMessageTest.messageTab(his).getView().findViewById(R.id.message_new_recyclerView);
            // Polls the message list until a row names the member who quit.
            Host.until(() -> TeamChatTest.rowTexts(rows).contains("\"李娜\"退出了该群聊"));
        } finally {
            chat.stop();
        }
    }

    /** 张伟's team with 李娜 and 王强 (发起群聊) made a society; its row as the society list hands it to the info screen. */
    private static CommunityTeamBean.RowsBean society(MainActivity main) {
        // Waits for the three contacts stored in Realm, which the team picker lists.
        Host.until(() -> Realm.getDefaultInstance().where(NStewards.class).findAll().size() == 3);
        MoreChatact picker = TeamChatTest.openTeamPicker(main);
        RecyclerView people = picker.findViewById(R.id.chatcycler);
        Host.until(() -> people.getAdapter().getItemCount() == 3);
        // Picks two of the three contacts; with the picker's owner they make a team of three.
        TeamChatTest.pick(people, "李娜");
        TeamChatTest.pick(people, "王强");
        // The header's right text creates the team and starts a screen whose "team" extra carries
        // the new TeamInfo.
        picker.findViewById(R.id.head_tvBeizhu).performClick();
        long teamId = ((TeamInfo) Host.nextScreen().getSerializableExtra("team")).getImTeamId();
        ChatDesk.Team society = ChatDesk.current().team(teamId);
        CommunityTeamBean.RowsBean bean = new CommunityTeamBean.RowsBean();
        // makeSociety registers the team as a society on the desk and returns the society id.
        bean.setId(ChatDesk.current().makeSociety(teamId));
        // The bean keeps the team id as an int; the ids used here fit.
        bean.setImTeamId((int) teamId);
        // The remaining fields copy the server's team record, as the society list would send them.
        bean.setName(society.name);
        bean.setDescription(society.description);
        bean.setManagerId(society.masterImId);
        bean.setLimit(society.limit);
        bean.setCurrentMemberNum(society.members.size());
        bean.setSocietyAddMethod(society.addMethod);
        bean.setSocietyAddCheck(society.addCheck);
        return bean;
    }

    @Test
    public void aScannedMeterShowsItsDetailKeepsADraftAndTakesAReadingWithinItsLimits() {
        OldScreensDesk desk = OldScreensDesk.get();
        // The dictionary gives the meter type and unit their display texts; the meter refers to
        // them by ID.
        desk.dictionary.add(Json.map("ID", "DT1", "Code", "Elec", "Text", "电表", "ID_Parent", ""));
        desk.dictionary.add(Json.map("ID", "DU1", "Code", "kWh", "Text", "千瓦时", "ID_Parent", ""));
        HomeActivity home = home();
        // The meter is added only after the first sync has ended.
        Host.until(() -> !home.getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("first_login", true));
        // The meter's limits are given as "0" and "5000"; addMeter returns the code a scan gives.
        String code = desk.addMeter("DB-001", "1栋公共照明电表", "DT1", "DU1", "0", "5000");

        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), QRDataCollectActivity.class).putExtra("qrCode", code);
        QRDataCollectActivity meter = Robolectric.buildActivity(QRDataCollectActivity.class, scanned).setup().get();
        TextView codeView = meter.findViewById(R.id.qr_data_collect_tva);
        Host.until(() -> codeView.getText().length() > 0);
        assertEquals("DB-001", codeView.getText().toString());
        assertEquals("电表", ((TextView) meter.findViewById(R.id.qr_data_collect_tvc)).getText().toString());
        assertEquals("千瓦时", ((TextView) meter.findViewById(R.id.qr_data_collect_tvh)).getText().toString());

        EditText reading = meter.findViewById(R.id.qr_data_collect_eta);
        // 6000 is above the 5000 limit, so the phone refuses it with a toast and the desk gets no
        // reading.
        reading.setText("6000");
        meter.findViewById(R.id.qr_data_collect_btn).performClick();
        assertEquals(meter.getString(R.string.qrdatacollect_toast_three), ShadowToast.getTextOfLatestToast());
        assertTrue(desk.readings(code).isEmpty());

        reading.setText("1234.5");
        meter.findViewById(R.id.qr_data_collect_btn_cache).performClick(); // kept for later, not sent
        assertTrue(desk.readings(code).isEmpty());

        // Opening the same scan again puts the kept draft back into the reading field.
        QRDataCollectActivity again = Robolectric.buildActivity(QRDataCollectActivity.class, scanned).setup().get();
        assertEquals("1234.5", ((EditText) again.findViewById(R.id.qr_data_collect_eta)).getText().toString());
        // Waits for the meter detail to load before sending, as the first screen did.
        Host.until(() -> ((TextView) again.findViewById(R.id.qr_data_collect_tva)).getText().length() > 0);
        again.findViewById(R.id.qr_data_collect_btn).performClick();
        // The screen finishes once the reading is accepted.
        Host.until(again::isFinishing);
        assertEquals("1234.5", desk.readings(code).get(0).get("ReadingCurrent"));
        String month = ((TextView) again.findViewById(R.id.qr_data_collect_tvj)).getText().toString();
        // BeginTime starts with the month shown on the screen, written with slashes instead of
        // dashes.
        assertTrue(((String) desk.readings(code).get(0).get("BeginTime")).startsWith(month.replace('-', '/')));
        // The sent value is also written to the local instrument table under the meter's barcode.
        assertEquals("1234.5", new DbHelper(again).queryString("select value from instrument where Barcode='" + code + "'"));
        // After sending, the draft for this meter reads as an empty string.
        assertEquals("", CacheUtil.getCache(again, "ocrm_cache", "ocrm_qrdata_collect_postion_defalut" + code));
    }

    @Test
    @Config(application = QEApp.class)
    public void settingsClearTheChatHistoryOnlyAfterConfirmingAndKeepTheMessageSwitch() throws Exception {
        ChatServer chat = new ChatServer(server).start();
        try {
            Host.login("13800000001", "123456");
            // Writes one message sent from chat id 10002 to 10001 into the local history before
            // opening settings.
            MessageListDB history = new MessageListDB(RuntimeEnvironment.getApplication());
            history.open();
            MessageInfo message = new MessageInfo();
            message.setSendImId(10002L);
            message.setRecvImId(10001L);
            message.setMsgType(0);
            message.setMsgDetail("明早八点例会");
            message.setSendDate(System.currentTimeMillis());
            history.createMessageInfo(message);
            history.close();
            // Query filter for the history: only the receiver id is set.
            MessageInfo mine = new MessageInfo();
            mine.setRecvImId(10001L);

            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.messagedata_set).performClick();
            LinearLayout buttons = ShadowDialog.getLatestDialog().findViewById(R.id.buttonLayout);
            // Cancelling the clear dialog leaves the message in the history.
            buttons.getChildAt(0).performClick(); // 取消
            history.open();
            assertEquals(1, history.fetchMsgList(mine).size());
            history.close();

            settings.findViewById(R.id.messagedata_set).performClick();
            ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.buttonLayout)).getChildAt(1).performClick(); // 确定
            assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
            history.open();
            assertTrue(history.fetchMsgList(mine).isEmpty());
            history.close();

            CompoundButton receive = settings.findViewById(R.id.message_switch_btn);
            // The message switch starts on.
            assertTrue(receive.isChecked());
            receive.performClick();
            // Tapping the switch stores 1 under recive_message_check in the "user" preferences.
            assertEquals(1, settings.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("recive_message_check", 0));
            ((CompoundButton) settings.findViewById(R.id.friend_switch_btn)).performClick();
            // The friend switch works the same way under add_friend_check.
            assertEquals(1, settings.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("add_friend_check", 0));

            // a chat background taken with the camera, which writes head.jpg and answers request 1 with no data
            // (its file:// output is not handed to a camera here, so the answer is given as Android gives it)
            java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "head.jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Calls onActivityResult directly with request 1, a RESULT_OK result and no data.
            settings.onActivityResult(1, android.app.Activity.RESULT_OK, null);
            // The stored chat background is the path of the camera file.
            assertEquals(photo.getPath(), settings.getSharedPreferences("user", Context.MODE_PRIVATE).getString("chatBackground", ""));
        } finally {
            chat.stop();
        }
    }

    @Test
    @Config(application = QEApp.class)
    public void publicNumbersAreListedByFollowingAndUnfollowingOneMovesItAcross() throws Exception {
        ChatServer chat = new ChatServer(server).start();
        try {
            Host.login("13800000001", "123456");
            PublicNumberDB numbers = new PublicNumberDB(RuntimeEnvironment.getApplication());
            numbers.open();
            // One public number is followed ("1") and the other is not ("0").
            numbers.createPublicNumber(publicNumber("20501", "物业服务中心", "小区通知与服务公告", "1"));
            numbers.createPublicNumber(publicNumber("20502", "安全管理部", "消防与安防资讯", "0"));
            numbers.close();

            ServerPublicNumberActivity screen = Robolectric.buildActivity(ServerPublicNumberActivity.class).setup().get();
            TextView followedCount = screen.findViewById(R.id.size_yes), otherCount = screen.findViewById(R.id.size_no);
            // The screen counts one followed and one other number.
            assertEquals("1", followedCount.getText().toString());
            assertEquals("1", otherCount.getText().toString());
            ListView followed = screen.findViewById(R.id.serverList);
            // Builds the first followed row through the adapter to reach its button.
            View row = followed.getAdapter().getView(0, null, followed);
            assertEquals("物业服务中心", ((TextView) row.findViewById(R.id.child_text)).getText().toString());
            Button unfollow = row.findViewById(R.id.care_bt);
            assertEquals("不再关注", unfollow.getText().toString());
            unfollow.performClick();

            // Unfollowing moves the number across: none followed, two others.
            assertEquals("0", followedCount.getText().toString());
            assertEquals("2", otherCount.getText().toString());
            numbers.open();
            // Every stored public number now has result "0".
            for (FriendPublicInfo n : numbers.fetchAll()) assertEquals("0", n.getResult());
            numbers.close();
        } finally {
            chat.stop();
        }
    }

    /**
     * Builds a public-number record owned by the user 10001; the chat id is used as the number
     * too, and the avatar is left empty.
     */
    private static FriendPublicInfo publicNumber(String imId, String name, String note, String followed) {
        FriendPublicInfo n = new FriendPublicInfo();
        n.setImId(imId);
        n.setEmpNo(imId);
        n.setEmpName(name);
        n.setEmpNote(note);
        n.setEmpHead("");
        n.setUserImId(10001L);
        n.setResult(followed);
        return n;
    }

    /** Creates a team on the chat server as the logged-in user (the app's IM token), as the app's team screen does. */
    private static long createTeam(String name, String desc, int addMethod, String others) throws Exception {
        // Posts the team as JSON to the server's team endpoint with the IM token the login stored,
        // so the server sees the logged-in user as creator.
        HttpURLConnection c = (HttpURLConnection) new URL(UrlManager.baseUrl + "teaminfo/saveTeamInfoApp").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", PreferencesUtils.getFieldStringValue("imtoken"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(Json.write(Json.map("teamName", name, "teamDesc", desc, "imId", 10001, "limit", 50,
                    "teamAddCheck", 0, "teamAddMethod", addMethod, "teamStatus", 0, "listF", others)).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, which fails the test.
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes Scanner read the whole body as one token; the team id is the
            // "data" field, parsed as a long, and a non-numeric value throws
            // NumberFormatException.
            return Long.parseLong(Json.str(Json.obj(Json.parse(sc.useDelimiter("\\A").next())), "data"));
        }
    }
}
