/*
 * Drives the "me" tab of the main screen and the account screens reached from the login form
 * through Robolectric, against in-process backend and chat servers that each test starts fresh and
 * stops afterwards. Robolectric records the Intent a click starts instead of launching it, so each
 * test takes that Intent with Host.nextScreen, builds the target activity itself with
 * Robolectric.buildActivity, and passes results back with shadowOf(...).receiveResult. Work that
 * finishes later, such as server replies, uploads, file deletion and cache writes, is awaited with
 * Host.until polling a condition. Assertions check the screens and also the records the servers
 * keep, for example a user's password, avatar URL or cleared devices.
 */
package com.pelrolio.palmtop.activity;

import static com.pelrolio.palmtop.activity.MainScreenTest.opened;
import static com.pelrolio.palmtop.activity.MainScreenTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.ChatMessageTest;
import com.prinero.life.lib.crop.CropImageActivity;
import com.ralrizo.actvity.SetTuiSong;
import com.ralrizo.actvity.UserInfoActivity;
import com.ralrizo.actvity.login.ForgetPsd1Activity;
import com.ralrizo.actvity.login.ForgetPsd2Activity;
import com.ralrizo.manger.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.ChatServer;
import standin.LoginDesk;

/** The "me" tab (profile, settings, share, feedback, log out) and the account screens of the login form. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Holds the accounts that assertions read back through backend.user(phone), such as the
     * password and avatar URL.
     */
    private BackendServer backend;
    private ChatServer chat;

    /**
     * Runs before every test, so no test sees another's server state; the chat server is built on
     * the backend, so the backend has to be started first.
     */
    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
    }

    @After
    public void stop() {
        // Stopped in the reverse order of starting: the chat server was built on the backend.
        chat.stop();
        backend.stop();
    }

    /**
     * Logs in the first test account and taps the owner tab button, then checks with shown that
     * the profile row is on screen; returns the main activity so the caller can tap the tab's
     * other rows.
     */
    private static MainActivity meTab() {
        MainActivity main = Host.login("13800000001", "123456");
        main.findViewById(R.id.btn_owner).performClick();
        shown(main, R.id.mineuserinfo);
        return main;
    }

    @Test
    public void profileSettingsAndFeedbackOpenFromTheMeTab() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.mineuserinfo).performClick();
        // opened() is compared with a class name string, not a class literal.
        assertEquals("com.ralrizo.actvity.UserInfoActivity", opened());
        main.findViewById(R.id.setting).performClick();
        // The settings Intent is kept so that the cache part below can build SetTuiSong from it.
        Intent toSettings = Host.nextScreen();
        assertEquals(SetTuiSong.class.getName(), toSettings.getComponent().getClassName());
        main.findViewById(R.id.feedback).performClick();
        Intent feedback = Host.nextScreen();
        // The feedback row opens a web screen, and the page address travels in the "url" extra.
        assertEquals("com.pelrolio.palmtoplib.ui.activity.collectionrate.NWebs", feedback.getComponent().getClassName());
        assertEquals("http://portal.example/feedback/#/", feedback.getStringExtra("url"));

        // Settings → 清除缓存, confirmed in its dialog: the chat files kept on the phone are deleted.
        File chatFile = new File(FileManager.privateVoicePath, "old.amr");
        // The voice folder may not exist yet in a fresh test environment, and FileOutputStream
        // fails without its parent directory.
        chatFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(chatFile)) {
            // One byte is enough to make a real file whose removal the test can detect.
            out.write(1);
        }
        SetTuiSong settings = Robolectric.buildActivity(SetTuiSong.class, toSettings).setup().get();
        settings.findViewById(R.id.clearcache).performClick();
        // Polls until a dialog exists and is showing, because getLatestDialog is null before any
        // dialog has been created.
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        // The deletion is awaited instead of asserted at once, so a clear that finishes after the
        // click still passes.
        Host.until(() -> !chatFile.exists());
    }

    @Test
    public void anAvatarPickedFromTheAlbumIsCroppedUploadedAndShownInTheMeTab() throws Exception {
        // The photo is 48 by 32, so a square crop has to drop width; the 32 by 32 upload checked
        // below shows the crop was applied.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File photo = new File(dir, "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MainActivity main = meTab();
        main.findViewById(R.id.mineuserinfo).performClick();
        Intent profile = Host.nextScreen();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        info.findViewById(R.id.imgPerson).performClick();
        // Tapping the avatar opens a picker dialog; the album choice starts the gallery request
        // taken next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_image_picker_album).performClick();
        Intent album = Host.nextScreen();
        // Answers the album request as a gallery app would: RESULT_OK with the photo's file Uri as
        // the data.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Receiving the picked photo makes the profile screen start the crop screen.
        Intent cropping = Host.nextScreen();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        // The confirm button is found by its text with button() and not by an id.
        button(crop.getWindow().getDecorView(), "确定").performClick();
        // The crop screen's result is passed through Host.delivered before the profile screen
        // receives it.
        shadowOf(info).receiveResult(cropping, shadowOf(crop).getResultCode(), Host.delivered(shadowOf(crop).getResultIntent()));
        BackendServer.User me = backend.user("13800000001");
        // The upload finishes after the crop result, so the test waits until the server has an
        // avatar URL for the account.
        Host.until(() -> !me.avatarUrl.isEmpty());
        try (InputStream in = new URL(me.avatarUrl).openStream()) { // the square the user cropped
            Bitmap avatar = BitmapFactory.decodeStream(in);
            // 32 is the shorter side of the 48 by 32 photo, so both sides match a full-height
            // square.
            assertEquals(32, avatar.getWidth());
            assertEquals(32, avatar.getHeight());
        }

        info.findViewById(R.id.goBack).performClick();
        // Going back returns the profile screen's result to the main activity, which refreshes its
        // cached user info.
        shadowOf(main).receiveResult(profile, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // String.valueOf turns a missing cache entry into the text "null", so the poll keeps
        // waiting instead of throwing.
        Host.until(() -> String.valueOf(com.ralrizo.utils.ACache.get(main).getAsString("jsonuseinfo")).contains(me.avatarUrl));
    }

    /** The button with this text in a view tree. */
    private static Button button(View v, String text) {
        // Depth-first over the tree: a match on the view itself wins, then children are searched
        // in order and the first match found is returned; null if nothing matches. The text has to
        // be equal, not just contained.
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        return null;
    }

    @Test
    public void shareShowsAQrCodeOfThePublishedAppLink() throws Exception {
        // Publishes version 1.0 with the download link that the QR code is expected to carry.
        backend.setAppVersion("1.0", "http://file.company.example/download/palmtop.apk", 0, "");
        MainActivity main = meTab();
        // Waits until the app has stored the published link under nversionUrl, so the share dialog
        // is opened only after the link is known.
        Host.until(() -> !com.pelrolio.palmtoplib.utils.PreferencesUtils.getFieldStringValue("nversionUrl").isEmpty());
        main.findViewById(R.id.myshare).performClick();
        Host.until(() -> ShadowDialog.getLatestDialog() != null);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.qrcodeimg);
        Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills the array row by row with the image width as stride, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // ZXing binarizes the luminance with HybridBinarizer and decodes the code; decode throws
        // if no code is found.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals("http://file.company.example/download/palmtop.apk", text);
    }

    @Test
    public void logOutEndsTheSessionSoTheNextStartAsksForTheLogin() {
        // Opens settings from the me tab, then builds the settings screen from the Intent that tap
        // started.
        meTab().findViewById(R.id.setting).performClick();
        SetTuiSong settings = Robolectric.buildActivity(SetTuiSong.class, Host.nextScreen()).setup().get();
        settings.findViewById(R.id.outlogin).performClick();
        // Logging out is done once the login desk lists U1001 among the cleared devices.
        Host.until(() -> LoginDesk.current().clearedDevices().contains("U1001"));

        Intent toLogin = Host.nextScreen(); // the logout opens the login form
        assertEquals(NewLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // A new start through WelcomeActivity has to lead to the login form again, so the session
        // was not kept.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(NewLoginActivity.class.getName(), Host.nextScreen().getComponent().getClassName());

        // Another user logs in at that form in the same app process, and her chat connection takes messages.
        Host.submit(Robolectric.buildActivity(NewLoginActivity.class, toLogin).setup().get(), "13800000002", "123456");
        // Built from the Intent that the successful login started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Host.nextScreen()).setup().get();
        // The chat id of the second account comes online, and the one used by the first account is
        // no longer online.
        Host.until(() -> chat.isOnline(10002));
        assertFalse(chat.isOnline(10001));
        // Relays a text message from id 10003 to the newly logged-in id 10002; the body is the
        // JSON the chat client reads.
        chat.relay(10003, 10002, "M-after-logout", "{\"messageType\":\"1\",\"message\":\"交班了\"}");
        RecyclerView rows = (RecyclerView) ChatMessageTest.messageTab(main).getView().findViewById(R.id.message_new_recyclerView);
        // Exactly one row shows in the message tab, for the relayed message.
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        // The chat server marks the first message it recorded as delivered.
        assertTrue(chat.messages().get(0).delivered);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() {
        // Host.loginForm opens the login form without logging in.
        NewLoginActivity form = Host.loginForm();
        form.findViewById(R.id.forget_pwd).performClick();
        ForgetPsd1Activity step1 = Robolectric.buildActivity(ForgetPsd1Activity.class, Host.nextScreen()).setup().get();
        ((EditText) step1.findViewById(R.id.forgetpsd1_phoneEdit)).setText("13800000003");
        step1.findViewById(R.id.forgetpsd1_nextBtn).performClick();
        ForgetPsd2Activity step2 = Robolectric.buildActivity(ForgetPsd2Activity.class, Host.nextScreen()).setup().get();
        // The verification code is taken from the first SMS the login desk recorded for the
        // number, with its Chinese label removed.
        List<String> sms = LoginDesk.current().smsTo("13800000003");
        ((EditText) step2.findViewById(R.id.forgetpsd2_vcodeEdit)).setText(sms.get(0).replace("验证码：", ""));
        step2.findViewById(R.id.forgetpsd2_nextBtn).performClick();
        // Step 2 leads to a second SMS carrying the new password, so the test waits for two
        // messages before reading it.
        Host.until(() -> LoginDesk.current().smsTo("13800000003").size() == 2);
        String password = LoginDesk.current().smsTo("13800000003").get(1).replace("新密码：", "");

        // The server no longer holds the original password.
        assertFalse(backend.user("13800000003").password.equals("123456"));
        Host.login("13800000003", password);
        // Logging in with the texted password brings the account's chat id online.
        assertTrue(chat.isOnline(10003));
    }

    @Test
    public void aboutAndBindPhoneOpenFromTheLoginForm() {
        NewLoginActivity form = Host.loginForm();
        form.findViewById(R.id.about_us_tv).performClick();
        // Tapping About is checked only by the name of the screen it starts.
        assertEquals("com.pelrolio.palmtoplib.ui.activity.setting.AboutUsActivity", opened());
        form.findViewById(R.id.bind_phone).performClick();
        Intent bind = Host.nextScreen();
        android.app.Activity web = Robolectric.buildActivity(
                com.pelrolio.palmtoplib.ui.activity.login.BindPhoneWebActivity.class, bind).setup().get();
        // The bind screen is a web view; its shadow records the last URL it was asked to load.
        android.webkit.WebView view = shown(web, com.pelrolio.palmtoplib.R.id.efos_webview);
        assertEquals("http://h5binding.example", shadowOf(view).getLastLoadedUrl());
    }
}
