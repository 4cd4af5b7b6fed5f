/*
 * Drives the plugin's one-to-one chat screen under Robolectric against a local BackendServer and
 * ChatServer. The peer 13800000002 is registered in ECDevice.Hub through a proxy listener, and
 * every message sent to it is collected in received. Each test first runs openChatWithLiNa. That
 * method logs the app in through Host, logs WarpManager in with values read from preferences
 * afterwards, waits for its connection, then builds the ChattingActivity that workLogByIM started.
 * Tests act on views and poll with Host.until before asserting, because results may not be there
 * at once. The after hook logs out, then stops the chat server before the backend it was built on.
 */
package com.yuntongxun.plugin.im.ui.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.renvevex.plugin.warp.changcheng.WarpManager;
import com.tencent.lbssearch.object.Location;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnCustomChatListener;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.location.NearByLocation;
import com.yuntongxun.plugin.im.ui.location.RongXinProxyUI;
import com.yuntongxun.plugin.im.ui.location.RongxinPoiAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.BackendServer;
import standin.ChatServer;

/** A one-to-one chat on the plugin's own chatting screen, opened the way WarpManager opens it for a user id. */
@RunWith(RobolectricTestRunner.class)
public class ChattingTest {

    private BackendServer backend;
    private ChatServer chat;
    /** What the other user's phone (13800000002, online in the hub) receives. */
    private final List<ECMessage> received = new ArrayList<>();
    private ChattingActivity screen;
    private EditText input;

    @Before
    public void servers() throws Exception {
        // The ports are fixed, and the chat server is constructed from this backend, so the
        // backend has to be started first.
        backend = new BackendServer().start(80, 7773);
        chat = new ChatServer(backend).start();
        // Resetting before registering the peer makes each test start from an empty hub, with no
        // peers or listeners left from an earlier test.
        ECDevice.Hub.reset();
        // The listener is a dynamic proxy: only a call named OnReceivedMessage is acted on, by
        // storing its first argument; any other callback does nothing and returns null.
        ECDevice.Hub.online("13800000002", (OnCustomChatListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{OnCustomChatListener.class}, (proxy, m, args) -> {
                    if (m.getName().equals("OnReceivedMessage")) received.add((ECMessage) args[0]);
                    return null;
                }));
    }

    @After
    public void stop() {
        // This is the reverse of the setup order: WarpManager logs out first, then the chat server
        // stops, then the backend it depends on.
        WarpManager.getInstance().app_Logout();
        chat.stop();
        backend.stop();
    }

    /** The app's login hands its token to WarpManager; then WarpManager opens the chat with user U1002. */
    private void openChatWithLiNa() {
        // The returned MainActivity is used later as the context for workLogByIM; token, MdmID and
        // memberCode are read from preferences only after this login.
        MainActivity main = Host.login("13800000001", "123456");
        WarpManager wm = WarpManager.getInstance();
        wm.app_init(RuntimeEnvironment.getApplication());
        wm.setToken(PreferencesUtils.getFieldStringValue("token"));
        wm.app_Login(PreferencesUtils.getFieldStringValue("MdmID"), "0", PreferencesUtils.getFieldStringValue("memberCode"),
                BaseURLConfig.BASE_IM_URL, 1);
        // Polls getAppConnectState until it reports true, so the chat is not opened before
        // WarpManager's connection is up.
        Host.until(wm::getAppConnectState);
        wm.workLogByIM("U1002", main);
        // Host.nextScreen supplies the intent that workLogByIM started, and setup takes the
        // activity through create, start and resume so its views exist.
        screen = Robolectric.buildActivity(ChattingActivity.class, Host.nextScreen()).setup().get();
        input = (EditText) screen.findViewById(R.id.chatting_content_et);
    }

    /**
     * Depth-first search of the view tree. It returns true as soon as any TextView, including
     * subclasses such as Button, shows exactly this text; a TextView with other text that is also
     * a ViewGroup is still searched.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void sendsAndReceivesATextOneToOne() {
        openChatWithLiNa();

        input.setText("今晚加班吗");
        screen.findViewById(R.id.chatting_send_btn).performClick();

        Host.until(() -> received.size() == 1);
        // The sender id on the peer's copy is the logged-in user's number, which shows the message
        // went out under this account.
        assertEquals("13800000001", received.get(0).getForm());
        assertEquals("今晚加班吗", ((ECTextMessageBody) received.get(0).getBody()).getMessage());
        // The input box is emptied once the text is sent.
        assertEquals("", input.getText().toString());

        // The peer answers through the hub; the screen's list should then hold two rows.
        ECDevice.Hub.sendText("13800000002", "13800000001", "不用，早点回去");
        ChattingListAdapter2 list = screen.mChattingFragment.getChattingAdapter();
        Host.until(() -> list.getCount() == 2);
        // Rows keep send order: the outgoing text is at index 0 and the reply at index 1.
        assertEquals(ECMessage.Direction.SEND, list.getItem(0).getDirection());
        // Passing null for convertView and parent makes the adapter inflate a fresh row, which is
        // then searched for the text.
        assertTrue(shows(list.getView(0, null, null), "今晚加班吗"));
        assertEquals(ECMessage.Direction.RECEIVE, list.getItem(1).getDirection());
        assertTrue(shows(list.getView(1, null, null), "不用，早点回去"));
    }

    @Test
    public void receivesATextOfAKindThisVersionDoesNotKnow() {
        openChatWithLiNa();

        // The UserData names a message type the screen is not built for; the test expects the row
        // to still show the plain text.
        ECDevice.Hub.sendText("13800000002", "13800000001", "新版本的消息",
                "UserData={com.yuntongxun.rongxin.message_type=\"NEW_KIND\"}");
        ChattingListAdapter2 list = screen.mChattingFragment.getChattingAdapter();
        Host.until(() -> list.getCount() == 1);
        assertTrue(shows(list.getView(0, null, null), "新版本的消息"));
    }

    @Test
    public void picksAPlaceInTheLocationPickerAndSeesItsPin() {
        openChatWithLiNa();
        ViewGroup panel = (ViewGroup) screen.findViewById(R.id.chatting_app_panel);
        for (int i = 0; i < panel.getChildCount(); i++) {
            // Every panel child is cast to TextView and compared with the location label; each
            // matching child is clicked.
            if (screen.getString(R.string.app_panel_location).equals(((TextView) panel.getChildAt(i)).getText().toString())) {
                panel.getChildAt(i).performClick();
            }
        }
        RongXinProxyUI picker = Robolectric.buildActivity(RongXinProxyUI.class, Host.nextScreen()).setup().get();
        ListView places = (ListView) picker.findViewById(R.id.poi_list);
        // no place search serves this machine: the nearby place is listed as its answer would list it
        NearByLocation office = new NearByLocation();
        office.title = "物业服务中心";
        office.location = new Location(31.2304f, 121.4737f);
        ((RongxinPoiAdapter) ((HeaderViewListAdapter) places.getAdapter()).getWrappedAdapter())
                .setNearBys(Collections.singletonList(office));

        // The clicked view may be null here; position 0 is the first entry counted by the list.
        places.performItemClick(null, 0, 0);

        ViewGroup map = (ViewGroup) picker.findViewById(R.id.g_mapView);
        // The pin is taken to be the map's last child.
        ImageView pin = (ImageView) map.getChildAt(map.getChildCount() - 1);
        // Waits until layout has run and the pin has been measured; before that, sizes and
        // positions would still be zero.
        Host.until(() -> !map.isLayoutRequested() && pin.getWidth() > 0);
        // the map moved to the place, so the pin, of its icon's size, stands at the map's middle
        assertEquals(pin.getDrawable().getIntrinsicWidth(), pin.getWidth());
        assertEquals(pin.getDrawable().getIntrinsicHeight(), pin.getHeight());
        // The midpoints use integer division. For example, a 1080-wide map gives 540, and a pin
        // from left 510 to right 570 also gives 540.
        assertEquals(map.getWidth() / 2, (pin.getLeft() + pin.getRight()) / 2);
        assertEquals(map.getHeight() / 2, (pin.getTop() + pin.getBottom()) / 2);
    }

    @Test
    public void blankTextIsNotSent() {
        openChatWithLiNa();

        // Input that is only spaces counts as blank.
        input.setText("   ");
        screen.findViewById(R.id.chatting_send_btn).performClick();

        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("不能发送空白消息", shadowOf(tip).getMessage().toString());
        // Pressing the dialog's positive button leads to the input being emptied, which the next
        // line waits for.
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.until(() -> input.getText().length() == 0);
        assertEquals("", input.getText().toString());
        // Nothing may be listed on the screen and nothing may reach the peer.
        assertEquals(0, screen.mChattingFragment.getChattingAdapter().getCount());
        assertTrue(received.isEmpty());
    }
}
