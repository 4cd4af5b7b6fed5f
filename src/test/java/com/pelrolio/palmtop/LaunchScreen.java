/*
 * Starts the backend and chat servers and builds the welcome activity through its full lifecycle.
 * It then follows the app's own navigation: after each step it runs the due main-thread tasks,
 * takes the next started intent from the application's shadow, and builds that activity from the
 * intent. This repeats until nothing more is started. The last screen built has its decor view
 * drawn into a bitmap and saved as a PNG. The servers are stopped in the finally block, even when
 * a step throws.
 */
package com.pelrolio.palmtop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelrolio.palmtop.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.BackendServer;
import standin.ChatServer;

/**
 * Not a test: the host's part of starting the app. Starts the stand-in servers, launches the
 * launcher screen as a phone would (permissions granted), follows the screens it opens, and writes
 * a PNG of the one it reaches (-Dlaunch.png=FILE, default target/launch.png). See the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreen {

    @Test
    public void launch() throws Exception {
        BackendServer backend = new BackendServer().start();
        // The chat server is given the backend, so the backend is started first.
        ChatServer chat = new ChatServer(backend).start();
        try {
            Application app = Host.start();
            Activity shown = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // getNextStartedActivity removes the intent it returns, so each screen is followed
            // once and the loop ends when the queue is empty.
            for (Intent next; (next = nextScreen(app)) != null; ) {
                // An intent without an explicit component fails here with a NullPointerException,
                // and a class that is not an Activity fails in asSubclass.
                Class<? extends Activity> screen =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(screen, next).setup().get();
            }
            View root = shown.getWindow().getDecorView();
            // Under the class's qualifiers (360dp by 640dp at xhdpi, 2 px per dp) a full-screen
            // decor view is 720 by 1280 px; a zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path resolves against the working directory, and its parent directory
            // must already exist for the stream to open.
            File png = new File(System.getProperty("launch.png", "target/launch.png"));
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Shown: " + shown.getClass().getName() + " -> " + png.getAbsolutePath());
        } finally {
            // Stops the servers in the reverse of their start order.
            chat.stop();
            backend.stop();
        }
    }

    /**
     * Runs the tasks already due on the main looper before asking for the next intent, so starts
     * posted by the previous screen are recorded first.
     */
    private static Intent nextScreen(Application app) {
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }
}
