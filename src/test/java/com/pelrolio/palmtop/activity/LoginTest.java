/*
 * Checks login and the token check at the next start. Each test drives the form through Host
 * helpers against a fresh backend and chat server. It then inspects stored preferences, the Realm
 * login object, the chat server's online state and the request paths the backend recorded.
 */
package com.pelrolio.palmtop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.caltavel.worknote.config.SysConstant;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtoplib.bean.model.CcpgLoginObject;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;

/** Logging in from the app's start, and the token check at the next start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendServer backend;
    private ChatServer chat;

    /**
     * Fresh servers for each test keep recorded calls and online sessions from leaking between
     * tests.
     */
    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
    }

    @After
    public void stop() {
        // Chat is stopped before the backend it was built with.
        chat.stop();
        backend.stop();
    }

    @Test
    public void knownUserLogsInThroughTokensAccountAndChatSocket() {
        Host.login("13800000001", "123456");

        assertEquals("U1001", PreferencesUtils.getFieldStringValue("userId"));
        assertEquals("13800000001", PreferencesUtils.getFieldStringValue("userName"));
        assertEquals("ORG1", Realm.getDefaultInstance().where(CcpgLoginObject.class).findFirst().getId());
        assertTrue(chat.isOnline(10001));
        // calls() holds host-and-path strings of the requests received, so contains checks that
        // this login endpoint was reached.
        assertTrue(backend.calls().contains("int.vendor.example/User/LoginNew"));
    }

    @Test
    public void loginWorksWhereTheSystemWithholdsTheDeviceIdDespiteThePermission() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow now withholds the device ID, and the login below must still store the user.
        shadowOf(phone).setReadPhoneStatePermission(false); // as on Android 10 and later
        Host.login("13800000001", "123456");
        assertEquals("U1001", PreferencesUtils.getFieldStringValue("userId"));
    }

    @Test
    public void storedTokensAreRefreshedAtTheNextStartAndOpenTheMainScreen() {
        // This first login stores the tokens. Building the welcome activity again then acts as the
        // next start, which should refresh both tokens and open the main screen.
        Host.login("13800000002", "123456");

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Host.nextScreen().getComponent().getClassName());
        assertTrue(backend.calls().contains("gateway.corp.example/api/refreshToken"));
        assertTrue(backend.calls().contains("gw.corp.example/api/refreshToken"));
    }

    @Test
    public void aPasswordNotToBeRememberedIsNotFilledInAgain() {
        NewLoginActivity form = Host.loginForm();
        // A single click clears the remember-password box, as the later check on the second form's
        // box confirms.
        form.findViewById(R.id.ll_click).performClick(); // 记住密码 unticked
        Host.submit(form, "13800000001", "123456");
        // Consumes the screen the login opened, so the started-activity queue is empty for later
        // checks.
        Host.nextScreen();
        assertEquals("123456", SysConstant.password); // the work notes still send it

        // The second form is built without an intent, like a fresh open. It must fill in the
        // account but leave the password empty.
        NewLoginActivity again = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.rember_password_ct).isSelected());
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.et_company_pwd)).getText().toString());
    }

    @Test
    public void mistakesGetTheAppsOwnAnswersAndNobodyLogsIn() {
        // The submits run from cheapest to costliest. The empty account and the badly formed
        // number are answered at once, which shows they are rejected before any request. The wrong
        // password waits with Host.until, because its toast only comes after a server reply. The
        // final asserts then show that the failed password never reached the chat login or the
        // account login call.
        NewLoginActivity form = Host.loginForm();

        Host.submit(form, "", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        Host.submit(form, "23800000001", "123456");
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());
        Host.submit(form, "13800000001", "wrong");
        Host.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(chat.isOnline(10001));
        assertFalse(backend.calls().contains("int.vendor.example/User/LoginNew"));
    }
}
