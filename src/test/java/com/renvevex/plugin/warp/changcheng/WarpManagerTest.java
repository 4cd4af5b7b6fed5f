/*
 * Tests use the IM plugin as a library through WarpManager under Robolectric. They run against a
 * local BackendServer, a ChatServer and ECDevice.Hub, which routes messages between accounts and
 * keeps group membership. Most tests start with imLogin, which logs in to the app, hands the saved
 * token and ids to WarpManager and waits until IM is connected and the address book download has
 * stored its sync time. Tests then drive the plugin's screens with clicks. Those screens include
 * conversation lists, contacts, the group picker, chat, group info and settings. The tests check
 * the hub, the plugin's DB tools and the intents passed between screens. Other accounts are put
 * online in the hub with proxy listeners that collect what they receive; teardown logs out of IM
 * before the servers stop.
 */
package com.renvevex.plugin.warp.changcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevex.plugin.warp.changcheng.group.GroupActivity;
import com.renvevex.plugin.warp.changcheng.group.GroupSelectContacts;
import android.view.View;
import android.widget.GridView;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;
import com.yuntongxun.plugin.common.view.SettingItem;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupMemberTools;
import com.yuntongxun.plugin.im.ui.group.GroupInfoActivity;
import com.yuntongxun.plugin.im.ui.group.model.GroupMemberService;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.settings.EditConfigureActivity;
import com.yuntongxun.ecsdk.OnCustomChatListener;
import com.yuntongxun.plugin.common.common.base.CCPPullToRefreshListView;
import com.yuntongxun.plugin.common.view.SearchView;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXUserSettingTools;
import com.yuntongxun.plugin.im.ui.chatting.ChattingActivity;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ConversationListFragment;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ConversationOwnerListFragment;
import com.yuntongxun.plugin.rxcontacts.contact.EnterpriseContactDetailActivity;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.im.dao.bean.RXConversation;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.login.dao.DBRXClientInfoTools;
import com.yuntongxun.plugin.login.pcenter.SettingCommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.BackendServer;
import standin.ChatServer;
import standin.ImPluginDesk;

/** The IM plugin used as a library, through WarpManager the way the app's login, main and settings screens call it. */
@RunWith(RobolectricTestRunner.class)
public class WarpManagerTest {

    private BackendServer backend;
    private ChatServer chat;
    /**
     * Filled by the login listener as code, space, message, e.g. "00001 获取的token为空,请保存token";
     * staying empty means no login error was reported.
     */
    private final List<String> loginErrors = new ArrayList<>();

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start(80, 7773); // 7773: the IM server's port in BASE_IM_URL
        chat = new ChatServer(backend).start();
        // Resetting the hub once the servers are up keeps accounts and groups from an earlier test
        // out of this one.
        ECDevice.Hub.reset();
    }

    @After
    public void stop() {
        // Logging out first lets the IM session close while both servers still answer.
        WarpManager.getInstance().app_Logout();
        chat.stop();
        backend.stop();
    }

    /** The app's login screen: after the app login it hands its token to WarpManager and logs in to IM. */
    private WarpManager imLogin(String account) {
        Host.login(account, "123456");
        Application app = RuntimeEnvironment.getApplication();
        WarpManager wm = WarpManager.getInstance();
        wm.app_init(app);
        // The listener is set before app_Login so an error raised during the call itself is
        // captured.
        wm.setOnAppLoginListener((code, msg) -> loginErrors.add(code + " " + msg));
        // The token has to be set before app_Login; an empty one is refused at once, as the
        // empty-token test shows.
        wm.setToken(PreferencesUtils.getFieldStringValue("token"));
        wm.app_Login(PreferencesUtils.getFieldStringValue("MdmID"), "0",
                PreferencesUtils.getFieldStringValue("memberCode"), BaseURLConfig.BASE_IM_URL, 1);
        // The login also downloads the company address book; it is done when its sync time is saved.
        Host.until(() -> !loginErrors.isEmpty() || wm.getAppConnectState() && !ECPreferences.getSharedPreferences()
                .getString("DOWNLOADENTERPRISE" + account, "").isEmpty());
        return wm;
    }

    @Test
    public void logsInToImWithTheAppsToken() {
        WarpManager wm = imLogin("13800000001");

        // loginErrors is the failure message, so a failed connect shows whatever the login
        // reported.
        assertTrue(loginErrors.toString(), wm.getAppConnectState());
        assertEquals(ECDevice.ECConnectState.CONNECT_SUCCESS, WarpManager.getConnectState());
        assertEquals("13800000001", AppMgr.getUserId());
        assertEquals("张伟", AppMgr.getClientUser().getUserName());
        // ImPluginDesk records each IM login it receives; the first must be this account.
        assertEquals("13800000001", ImPluginDesk.current().logins().get(0));
        assertNotNull(DBRXClientInfoTools.getInstance().queryClientInfo("13800000001"));
        assertTrue(ECDevice.Hub.isOnline("13800000001"));
    }

    /**
     * Skips rows that are not RXConversation and returns the first one with the session id, or
     * null, which makes it usable as a polling condition.
     */
    private static RXConversation shown(ListView rows, String sessionId) {
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItemAtPosition(i);
            if (row instanceof RXConversation && sessionId.equals(((RXConversation) row).getSessionId())) {
                return (RXConversation) row;
            }
        }
        return null;
    }

    @Test
    public void receivedTextLandsInTheConversationList() {
        imLogin("13800000001");
        // The app's main screen shows the plugin's conversation list as its first tab.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its list view can be looked up on the
        // next line.
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ConversationListFragment()).commitNow();
        ListView rows = ((CCPPullToRefreshListView) main.findViewById(R.id.pull_refresh_list)).getRefreshableView();

        // The message reaches the list asynchronously through the hub, hence the wait before
        // reading the row's content.
        ECDevice.Hub.sendText("13800000002", "13800000001", "明天九点开会");
        Host.until(() -> shown(rows, "13800000002") != null);
        assertEquals("明天九点开会", shown(rows, "13800000002").getContent());

        // The database row can lag the list row, so it gets its own wait.
        Host.until(() -> DBRXConversationTools.getInstance().queryConversionBySessionId("13800000002") != null);
        RXConversation c = DBRXConversationTools.getInstance().queryConversionBySessionId("13800000002");
        assertTrue(DBRXConversationTools.getInstance().getRecentConversation(false).contains("13800000002"));
        ECMessage last = DBECMessageTools.getInstance().getLastECMessageForSid(c.getId());
        assertEquals("明天九点开会", ((ECTextMessageBody) last.getBody()).getMessage());
        // Only this one received message exists, so the unread total across all sessions is
        // exactly 1.
        assertEquals(1, DBRXConversationTools.getInstance().qureyAllSessionUnreadCount());
    }

    @Test
    public void logoutLeavesTheImServer() {
        WarpManager wm = imLogin("13800000001");

        wm.app_Logout();

        // Going offline in the hub is asynchronous after app_Logout, so the checks wait for it
        // first.
        Host.until(() -> !ECDevice.Hub.isOnline("13800000001"));
        assertFalse(wm.getAppConnectState());
        assertNull(AppMgr.getClientUser());
        ECDevice.Hub.sendText("13800000002", "13800000001", "在吗");
        // With the account offline the hub keeps the message for it instead of delivering, so its
        // offline box holds exactly one message.
        assertEquals(1, ECDevice.Hub.offlineBox("13800000001").size());
    }

    @Test
    public void loginWithoutSavedTokenIsRefusedBeforeAnyCall() {
        Host.login("13800000001", "123456");
        WarpManager wm = WarpManager.getInstance();
        wm.app_init(RuntimeEnvironment.getApplication());
        wm.setOnAppLoginListener((code, msg) -> loginErrors.add(code + " " + msg));
        // An empty token is the case app_Login refuses before contacting any server.
        wm.setToken("");

        wm.app_Login("U1001", "0", "PM01", BaseURLConfig.BASE_IM_URL, 1);

        // No wait is needed: the error is reported before app_Login returns, and ImPluginDesk
        // recorded no login.
        assertEquals("00001 获取的token为空,请保存token", loginErrors.get(0));
        assertTrue(ImPluginDesk.current().logins().isEmpty());
        assertFalse(wm.getAppConnectState());
    }

    @Test
    public void loginThatCannotReachItsServerIsReported() {
        Host.login("13800000001", "123456");
        WarpManager wm = WarpManager.getInstance();
        wm.app_init(RuntimeEnvironment.getApplication());
        wm.setOnAppLoginListener((code, msg) -> loginErrors.add(code + " " + msg));
        wm.setToken(PreferencesUtils.getFieldStringValue("token"));

        // The URL points at port 1, where nothing listens, so the connection attempt itself fails.
        wm.app_Login(PreferencesUtils.getFieldStringValue("MdmID"), "0",
                PreferencesUtils.getFieldStringValue("memberCode"), "http://127.0.0.1:1/", 1); // nothing listens there

        Host.until(() -> !loginErrors.isEmpty());
        // The reported message starts with the exception's simple class name, e.g.
        // "ConnectException ...".
        assertTrue(loginErrors.get(0), loginErrors.get(0).startsWith("ConnectException"));
        assertFalse(wm.getAppConnectState());
    }

    @Test
    public void textOfAMessageTypeUnknownToThisClientIsStored() {
        imLogin("13800000001");
        ECMessage m = ECMessage.createECMessage(ECMessage.Type.TXT);
        m.setFrom("13800000002");
        m.setTo("13800000001");
        m.setSessionId("13800000002");
        m.setMsgId("13800000002|later");
        m.setDirection(ECMessage.Direction.RECEIVE);
        m.setMsgStatus(ECMessage.MessageStatus.RECEIVE);
        m.setBody(new ECTextMessageBody("新版本的消息"));
        // The user data names a message type this client does not know; the test checks the text
        // body is still stored.
        m.setUserData("UserData={com.yuntongxun.rongxin.message_type=LATER_KIND}");

        // Calling the receive handler directly skips the hub and feeds the message straight into
        // the plugin's receive path.
        IMChattingHelper.getInstance().OnReceivedMessage(m);

        Host.until(() -> DBRXConversationTools.getInstance().queryConversionBySessionId("13800000002") != null);
        ECMessage last = DBECMessageTools.getInstance().getLastECMessageForSid(
                DBRXConversationTools.getInstance().queryConversionBySessionId("13800000002").getId());
        assertEquals("新版本的消息", ((ECTextMessageBody) last.getBody()).getMessage());
    }

    @Test
    public void updateContactsInTheSettingsFetchesAColleagueAddedSinceLogin() {
        imLogin("13800000001");
        // The colleague is added after login's address book download, so only the settings
        // screen's update can bring them in.
        backend.addUser("13800000004", "123456", "李明", "U1004", 10004, "ORG1");
        SettingCommonActivity settings = Robolectric.buildActivity(SettingCommonActivity.class).setup().get();
        View update = settings.findViewById(R.id.updatecontact);

        update.performClick();

        // The test relies on the update button being disabled while the update runs and enabled
        // again when it ends.
        Host.until(update::isEnabled);
        assertEquals("李明", DBRXEmployeeTools.getInstance().queryEmployeeByAccount("13800000004").getUnm());
    }

    @Test
    public void mobileTypedInTheAccountEditorIsSaved() {
        imLogin("13800000001");
        // The editor is opened in mobile mode, the same extra the account info screen passes.
        com.yuntongxun.plugin.login.pcenter.SettingModifyActivity editor = Robolectric.buildActivity(
                com.yuntongxun.plugin.login.pcenter.SettingModifyActivity.class, new Intent().putExtra("mEditMode",
                        com.yuntongxun.plugin.login.pcenter.SettingAccountInfoActivity.MODIFY_MOBILE)).setup().get();
        ((EditText) editor.findViewById(R.id.modify_text)).setText("13900000009");

        editor.findViewById(R.id.text_right).performClick();

        // The result intent is passed through Host.delivered before clientInfo is read, as the
        // caller would receive it.
        Intent saved = Host.delivered(shadowOf(editor).getResultIntent());
        assertEquals("13900000009", ((com.yuntongxun.plugin.login.dao.bean.RXClientInfo)
                saved.getSerializableExtra("clientInfo")).getPhonenum());
    }

    /** Another user's phone: an online account in the hub that keeps what it receives. */
    private List<ECMessage> phoneOf(String account) {
        // Filled on whatever thread the hub delivers on; tests read it only after polling with
        // Host.until.
        final List<ECMessage> got = new ArrayList<>();
        // The proxy implements OnCustomChatListener: OnReceivedMessage calls are recorded, and
        // every method, that one included, returns null.
        ECDevice.Hub.online(account, (OnCustomChatListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{OnCustomChatListener.class}, (proxy, m, args) -> {
                    if (m.getName().equals("OnReceivedMessage")) got.add((ECMessage) args[0]);
                    return null;
                }));
        return got;
    }

    @Test
    public void contactsListTheCompanyAndSearchFindsAColleague() {
        imLogin("13800000001");
        ConstansListActivity screen = Robolectric.buildActivity(ConstansListActivity.class).setup().get();
        TextView count = (TextView) screen.findViewById(R.id.enterpriseContactsLayout).findViewById(R.id.countTv);
        // The label shows the backend's user count in parentheses, e.g. 3 users give "(3)".
        assertEquals("(" + backend.users().size() + ")", count.getText().toString());

        ((SearchView) screen.findViewById(R.id.search_ll)).getSearchContent().setText("lina");
        ListView results = ((CCPPullToRefreshListView) screen.findViewById(R.id.search_pull_refresh_list))
                .getRefreshableView();
        // The adapter is set asynchronously, and the list's item count includes header rows, so
        // those are subtracted before comparing with 1.
        Host.until(() -> results.getAdapter() != null && results.getCount() - results.getHeaderViewsCount() == 1);
        // The first result sits right after the headers, so its position equals the header count.
        int row = results.getHeaderViewsCount();
        assertEquals("李娜", ((RXEmployee) results.getItemAtPosition(row)).getUnm());

        // performItemClick positions also count headers, so the same row index opens that
        // employee's detail screen.
        results.performItemClick(null, row, 0);
        Intent detail = Host.nextScreen();
        assertEquals(EnterpriseContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the employee as the parcelable extra "voip".
        assertEquals("13800000002", ((RXEmployee) detail.getParcelableExtra("voip")).getAccount());
    }

    @Test
    public void colleagueHandedToAnotherScreenKeepsTheirCategory() {
        imLogin("13800000001");
        RXEmployee lina = DBRXEmployeeTools.getInstance().queryEmployeeByAccount("13800000002");
        Intent got = Host.delivered(new Intent().putExtra("voip", lina));
        // The employee's type, 1 here, must survive being handed to another screen.
        assertEquals(Integer.valueOf(1), ((RXEmployee) got.getParcelableExtra("voip")).getType());
    }

    @Test
    public void pickerConfirmIsDisabledOnceThePickIsUndone() {
        imLogin("13800000001");
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // The group screen's right title button starts the contact picker; its intent is taken
        // from Host.nextScreen.
        groups.findViewById(R.id.text_right).performClick();
        GroupSelectContacts select = Robolectric.buildActivity(GroupSelectContacts.class, Host.nextScreen()).setup().get();
        RXEmployee lina = DBRXEmployeeTools.getInstance().queryEmployeeByAccount("13800000002");
        // Clicking the same employee twice toggles the pick, so confirm is enabled after the first
        // click and disabled after the second.
        select.onEmployeeClick(lina);
        assertTrue(select.findViewById(R.id.text_right).isEnabled());
        select.onEmployeeClick(lina);
        assertFalse(select.findViewById(R.id.text_right).isEnabled());
    }

    @Test
    public void pickerStartedOutsideSelectModeOpens() {
        imLogin("13800000001");
        // With enterprise_select_type false the picker must still open rather than finish at once.
        GroupSelectContacts select = Robolectric.buildActivity(GroupSelectContacts.class,
                new Intent().putExtra("enterprise_select_type", false)).setup().get();
        assertFalse(select.isFinishing());
    }

    /** The group screen's create button: 张伟 picks 李娜 and 王强; returns the intent that opens the group's chat. */
    private Intent createGroupOfThree() {
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        groups.findViewById(R.id.text_right).performClick();
        GroupSelectContacts select = Robolectric.buildActivity(GroupSelectContacts.class, Host.nextScreen()).setup().get();
        // Picking two colleagues plus the creator makes a group of three.
        select.onEmployeeClick(DBRXEmployeeTools.getInstance().queryEmployeeByAccount("13800000002"));
        select.onEmployeeClick(DBRXEmployeeTools.getInstance().queryEmployeeByAccount("13800000003"));
        // Confirming creates the group and starts its chat, whose intent is returned.
        select.findViewById(R.id.text_right).performClick();
        return Host.nextScreen();
    }

    @Test
    public void createsAGroupOfColleaguesAndChatsInIt() {
        imLogin("13800000001");
        List<ECMessage> lina = phoneOf("13800000002");
        Intent chatIntent = createGroupOfThree();
        // The chat intent's recipients extra holds the new group's id.
        String groupId = chatIntent.getStringExtra("recipients");
        assertEquals(new HashSet<>(Arrays.asList("13800000001", "13800000002", "13800000003")),
                ECDevice.Hub.members(groupId));
        // The default group name is built from the creator's user name followed by a fixed suffix.
        assertEquals("张伟发起的群聊", DBECGroupTools.getInstance().getECGroup(groupId).getName());

        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, chatIntent).setup().get();
        ((EditText) chat.findViewById(R.id.chatting_content_et)).setText("周五下午两点开会");
        chat.findViewById(R.id.chatting_send_btn).performClick();
        // Sending in the group reaches the second member's collected messages asynchronously.
        Host.until(() -> !lina.isEmpty());
        assertEquals(groupId, lina.get(0).getSessionId());
        assertEquals("周五下午两点开会", ((ECTextMessageBody) lina.get(0).getBody()).getMessage());

        // A reply from the third member to the group id must end up as the group conversation's
        // last stored message.
        ECDevice.Hub.sendText("13800000003", groupId, "收到");
        Host.until(() -> DBRXConversationTools.getInstance().queryConversionBySessionId(groupId) != null
                && "收到".equals(((ECTextMessageBody) DBECMessageTools.getInstance().getLastECMessageForSid(
                DBRXConversationTools.getInstance().queryConversionBySessionId(groupId).getId()).getBody()).getMessage()));
    }

    @Test
    public void memberSearchWithoutSelfLeavesTheUserOut() {
        imLogin("13800000001");
        String groupId = createGroupOfThree().getStringExtra("recipients");
        // Member sync fills the member table asynchronously; the wait ends when all three members
        // are stored.
        GroupMemberService.synsGroupMemberPage(groupId);
        Host.until(() -> DBECGroupMemberTools.getInstance().querySubGroupMembers(groupId, 0).size() == 3);

        List<String> found = new ArrayList<>();
        // The prefix matches all three accounts; the assertion below expects the false argument to
        // leave the logged-in account out, leaving two rows. try-with-resources closes the cursor.
        try (Cursor c = DBECGroupMemberTools.getInstance().querySubAll(false, groupId, "1380000000", 0)) {
            while (c.moveToNext()) found.add(c.getString(0));
        }
        assertEquals(new HashSet<>(Arrays.asList("13800000002", "13800000003")), new HashSet<>(found));
    }

    @Test
    public void ownerRemovesAMemberAndRenamesTheGroupFromItsInfoScreen() {
        imLogin("13800000001");
        Intent chatIntent = createGroupOfThree();
        String groupId = chatIntent.getStringExtra("recipients");
        List<ECGroupNoticeMessage> wangNotices = new ArrayList<>();
        ECDevice.Hub.online("13800000003", (OnCustomChatListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{OnCustomChatListener.class}, (proxy, m, args) -> {
                    if (m.getName().equals("OnReceiveGroupNoticeMessage")) wangNotices.add((ECGroupNoticeMessage) args[0]);
                    return null;
                }));
        // The chat screen opens the group's info for a result (request 6, "quit" closes the chat).
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, chatIntent).setup().get();
        // Request code 6 is the one the chat screen uses to open group info.
        chat.startActivityForResult(new Intent(chat, GroupInfoActivity.class).putExtra(GroupInfoActivity.GROUP_ID, groupId), 6);
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, Host.nextScreen()).setup().get();
        GridView grid = (GridView) info.findViewById(R.id.head_grid);
        // three members, then the owner's add and remove cells
        Host.until(() -> grid.getAdapter().getCount() == 5);
        assertEquals("张伟发起的群聊", ((SettingItem) info.findViewById(R.id.group_name)).getCheckText());

        // Position 4 is the last cell, the remove cell by the count above; clicking it shows the
        // delete control on member cells.
        grid.performItemClick(null, 4, 4);
        int wang = -1;
        // Only the first three positions are members, and their order is not fixed, so the member
        // is found by account.
        for (int i = 0; i < 3; i++) {
            if ("13800000003".equals(((ECGroupMember) grid.getItemAtPosition(i)).getVoipAccount())) wang = i;
        }
        // The cell view is built straight from the adapter so its delete control can be clicked.
        View cell = grid.getAdapter().getView(wang, null, grid);
        assertEquals("王强", ((TextView) cell.findViewById(R.id.head_name)).getText().toString());
        cell.findViewById(R.id.head_del).performClick();

        // Four cells are two members plus the two action cells; the removed member's notice
        // arrives asynchronously, so both are awaited together.
        Host.until(() -> grid.getAdapter().getCount() == 4 && !wangNotices.isEmpty());
        assertEquals(new HashSet<>(Arrays.asList("13800000001", "13800000002")), ECDevice.Hub.members(groupId));
        List<String> stored = new ArrayList<>();
        for (ECGroupMember m : DBECGroupMemberTools.getInstance().querySubGroupMembers(groupId, 0)) stored.add(m.getVoipAccount());
        assertEquals(new HashSet<>(Arrays.asList("13800000001", "13800000002")), new HashSet<>(stored));
        // The stored group's member count must drop to 2 together with the member rows.
        assertEquals(2, DBECGroupTools.getInstance().getECGroup(groupId).getCount());
        assertEquals(ECGroupNoticeMessage.ECGroupMessageType.REMOVE_MEMBER, wangNotices.get(0).getType());

        // the name item opens the editor; its result renames the group on the server and in the DB
        info.findViewById(R.id.group_name).performClick();
        Intent edit = Host.nextScreen();
        EditConfigureActivity editor = Robolectric.buildActivity(EditConfigureActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edit_content)).setText("周会筹备群");
        editor.findViewById(R.id.text_right).performClick();
        // The editor and info screens are built separately, so the editor's result is forwarded to
        // info by hand through receiveResult.
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), Host.delivered(shadowOf(editor).getResultIntent()));
        Host.until(() -> "周会筹备群".equals(((SettingItem) info.findViewById(R.id.group_name)).getCheckText()));
        assertEquals("周会筹备群", ECDevice.Hub.group(groupId).getName());
        assertEquals("周会筹备群", DBECGroupTools.getInstance().getECGroup(groupId).getName());
    }

    /** A conversation list on the main screen, once it shows the session; returns its rows. */
    private static ListView conversationsShowing(Fragment conversations, String sessionId) {
        // Host activity for the conversation fragment, mirroring the main screen's first tab.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, conversations).commitNow();
        ListView rows = ((CCPPullToRefreshListView) main.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Returns only once the session's row is visible, so callers can locate it with rowOf.
        Host.until(() -> shown(rows, sessionId) != null);
        return rows;
    }

    /**
     * Returns the row index of the session, counting every row, or -1 when absent.
     */
    private static int rowOf(ListView rows, String sessionId) {
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItemAtPosition(i);
            if (row instanceof RXConversation && sessionId.equals(((RXConversation) row).getSessionId())) return i;
        }
        return -1;
    }

    /** The joined group with a message from 李娜, long-pressed in a conversation list; returns the menu's entries. */
    private static ListView longPressTheGroupIn(Fragment conversations, String groupId) {
        // the group sync marks the user's groups joined (a group created here is not synced)
        DBECGroupTools.getInstance().updateJoinStatus(groupId, true);
        // The incoming message gives the group a conversation, so it appears in the list.
        ECDevice.Hub.sendText("13800000002", groupId, "收到");
        ListView rows = conversationsShowing(conversations, groupId);
        // The long-click listener is called directly with a null view at the group's row.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, rowOf(rows, groupId), rowOf(rows, groupId));
        // The menu dialog's content holds one layout whose second child is the entries list; this
        // depends on the dialog's layout.
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return (ListView) menu.getChildAt(1);
    }

    @Test
    public void tapsAConversationToOpenItsChat() {
        imLogin("13800000001");
        ECDevice.Hub.sendText("13800000002", "13800000001", "明天九点开会");
        ListView rows = conversationsShowing(new ConversationListFragment(), "13800000002");

        rows.performItemClick(null, rowOf(rows, "13800000002"), 0);

        assertEquals("13800000002", Host.nextScreen().getStringExtra("recipients"));
    }

    @Test
    public void mutesAGroupFromTheConversationList() {
        imLogin("13800000001");
        String groupId = createGroupOfThree().getStringExtra("recipients");
        ListView menu = longPressTheGroupIn(new ConversationListFragment(), groupId);
        // Entry 1 of the long-press menu is the mute option.
        assertEquals("消息免打扰", menu.getItemAtPosition(1));

        menu.performItemClick(null, 1, 1);

        // Muting turns off new-message notification for the group and must not set sticky-top.
        assertFalse(DBRXUserSettingTools.getInstance().getUserSetting(groupId).getNewMsgNotification());
        assertFalse(DBRXUserSettingTools.getInstance().getUserSetting(groupId).getStickyTop());
    }

    @Test
    public void mutesAGroupFromTheOwnersConversationList() {
        imLogin("13800000001");
        String groupId = createGroupOfThree().getStringExtra("recipients");
        // The owner's conversation list must offer the same menu with mute at entry 1.
        ListView menu = longPressTheGroupIn(new ConversationOwnerListFragment(), groupId);
        assertEquals("消息免打扰", menu.getItemAtPosition(1));

        menu.performItemClick(null, 1, 1);

        assertFalse(DBRXUserSettingTools.getInstance().getUserSetting(groupId).getNewMsgNotification());
        assertFalse(DBRXUserSettingTools.getInstance().getUserSetting(groupId).getStickyTop());
    }
}
