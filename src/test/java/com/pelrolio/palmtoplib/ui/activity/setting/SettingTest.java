/*
 * Drives the settings screens under Robolectric against a locally started backend and chat server.
 * The tests cover a full data sync into Realm, the user info page and avatar capture, the two-step
 * password change and its refusals, and logout followed by a fresh login. Each test starts both
 * servers and logs in as the same account before it runs, and stops them afterwards. Screens are
 * reached through ARouter, and the intent each one produces is taken from Host.nextScreen and
 * built into a running activity. Host.until polls for results that arrive asynchronously.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AuthorizedProjectObject;
import com.pelrolio.palmtoplib.bean.model.FaultLibObject;
import com.pelrolio.palmtoplib.main.MainActivity;
import com.pelrolio.palmtoplib.ui.activity.login.LoginActivity;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import standin.BackendServer;
import standin.ChatServer;

/** 设置: data sync into Realm, changing the password against the server, and logging out and in again. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        // The chat server is built on the backend, so the backend has to be started first.
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        // This is the account whose backend record the password and login tests read back through
        // backend.user.
        Host.login("13800000001", "123456");
    }

    @After
    public void stop() {
        // Stops the servers in reverse order of start, so the chat server goes before the backend
        // it was built on.
        chat.stop();
        backend.stop();
    }

    /**
     * Navigates by route path, asserts that the captured intent targets cls, then creates and
     * brings up that activity with the same intent. A path routed to another class fails here
     * rather than later on a missing view.
     */
    private static <T extends Activity> T open(String path, Class<T> cls) {
        ARouter.getInstance().build(path).navigation();
        Intent next = Host.nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void syncAllStoresTheDictionariesTheCreateScreensRead() {
        Realm realm = Realm.getDefaultInstance();
        // Empties Realm so that the one fault-lib row and two project rows counted below can only
        // have come from this sync.
        realm.executeTransaction(r -> r.deleteAll());
        SyncAllActivity sync = open("/setting/SyncAllActivity", SyncAllActivity.class);
        sync.findViewById(R.id.syncAll_allTV).performClick();
        TextView disc = sync.findViewById(R.id.syncAll_discStatusTV);
        // The sync runs asynchronously, so this polls until the status text reads the end string
        // and both tables hold the expected counts.
        Host.until(() -> sync.getString(R.string.syncAll_end).contentEquals(disc.getText())
                && realm.where(FaultLibObject.class).findAll().size() == 1
                && realm.where(AuthorizedProjectObject.class).findAll().size() == 2);
        // These repair types are read through the same CcpgRealmUtil call the create screens use;
        // the sync must leave three, with 水电 first.
        assertEquals(3, CcpgRealmUtil.getRepairTypes(realm).size());
        assertEquals("水电", CcpgRealmUtil.getRepairTypes(realm).get(0).getName());
        // Closes the Realm instance this test opened.
        realm.close();
    }

    @Test
    public void theUserInfoPageShowsTheUsersOwnDetails() {
        UserInfoActivity info = open("/setting/UserInfoActivity", UserInfoActivity.class);
        TextView name = info.findViewById(R.id.userinfo_name);
        // The name arrives from the server, so the test waits for it; the account, phone and sex
        // fields are then asserted without further waiting.
        Host.until(() -> "张伟".contentEquals(name.getText()));
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.userinfo_account)).getText().toString());
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.userinfo_phone)).getText().toString());
        assertEquals("男", ((TextView) info.findViewById(R.id.userinfo_sex)).getText().toString());
    }

    @Test
    public void theAvatarPhotoTakenWithTheCameraIsTheOneCropped() {
        UserInfoActivity info = open("/setting/UserInfoActivity", UserInfoActivity.class);
        info.findViewById(R.id.userinfo_image).performClick();
        // Tapping the avatar opens a popup window; the take-photo button inside it fires the
        // camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
        Intent camera = Host.nextScreen();
        // The camera intent names the Uri that the photo is to be written to.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(photo);
        // A RESULT_OK with null data is returned, so the crop step can only get the photo from the
        // Uri the activity chose itself, and the next intent must carry that same Uri.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo, Host.nextScreen().getData());
    }

    @Test
    public void passwordChangesAfterTheOldOneIsVerified() {
        VerifyPasswordActivity verify = open("/setting/VerifyPasswordActivity", VerifyPasswordActivity.class);
        ((EditText) verify.findViewById(R.id.old_pwd)).setText("123456");
        verify.findViewById(R.id.verify_next).performClick();
        // A correct old password leads to SetNewPasswordActivity, with the verified password
        // carried in the "oldPassword" extra.
        Intent next = Host.nextScreen();
        assertEquals(SetNewPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123456", next.getStringExtra("oldPassword"));
        SetNewPasswordActivity set = Robolectric.buildActivity(SetNewPasswordActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.setpwd_new)).setText("abc12345");
        ((EditText) set.findViewById(R.id.setpwd_new_again)).setText("abc12345");
        set.findViewById(R.id.set_pwd_next).performClick();
        // Polls the backend record first, so that the toast checked next follows a change that
        // really happened.
        Host.until(() -> "abc12345".equals(backend.user("13800000001").password));
        Host.until(() -> set.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongOldPasswordOrWeakNewPasswordIsRefused() {
        VerifyPasswordActivity verify = open("/setting/VerifyPasswordActivity", VerifyPasswordActivity.class);
        ((EditText) verify.findViewById(R.id.old_pwd)).setText("654321");
        verify.findViewById(R.id.verify_next).performClick();
        Host.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The intent is built by hand with the correct old password, so the new-password checks
        // run independently of the verify screen.
        Intent toSet = new Intent(verify, SetNewPasswordActivity.class).putExtra("oldPassword", "123456");
        SetNewPasswordActivity set = Robolectric.buildActivity(SetNewPasswordActivity.class, toSet).setup().get();
        ((EditText) set.findViewById(R.id.setpwd_new)).setText("12345678");
        ((EditText) set.findViewById(R.id.setpwd_new_again)).setText("12345678");
        set.findViewById(R.id.set_pwd_next).performClick();
        // An all-digit new password, 12345678, is refused as too simple.
        assertEquals("密码过于简单，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.setpwd_new_again)).setText("abc12346");
        set.findViewById(R.id.set_pwd_next).performClick();
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the backend, so the stored password is still the
        // original.
        assertTrue("123456".equals(backend.user("13800000001").password));
    }

    @Test
    public void aLoggedOutUserLogsInAgainAtTheLoginScreen() {
        SettingActivity settings = open("/setting/SettingActivity", SettingActivity.class);
        // The logout button leads to LoginActivity, which is captured as the next screen.
        settings.findViewById(R.id.set_btn).performClick();
        Intent toLogin = Host.nextScreen();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_company_pwd)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(MainActivity.class.getName(), Host.nextScreen().getComponent().getClassName());
        // A successful login stores the backend's userId for the account in preferences.
        assertEquals(backend.user("13800000001").userId, PreferencesUtils.getFieldStringValue("userId"));
    }
}
