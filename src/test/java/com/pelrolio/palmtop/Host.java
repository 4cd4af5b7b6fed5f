package com.pelrolio.palmtop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtop.activity.NewLoginActivity;
import com.pelrolio.palmtop.activity.WelcomeActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.DatabaseHelper;
import com.pelrolio.palmtop.db.DatabaseManager;
import com.pelrolio.palmtop.fragment.Addressx2ListFragment;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.utils.socket.UdpClientSocket;
import com.pelrolio.palmtoplib.common.YSToast;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.FileUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * What Android and the user do for the app on a phone: permissions granted, bound services, waiting
 * for answers, logging in through the real screens. Tests start the stand-in servers themselves.
 */
public final class Host {

    private static final long WAIT_MS = 20000;
    /** The chat service of the app process the previous test started. */
    private static MessageService running;

    private Host() {
    }

    /**
     * The previous test's app process ends: its socket threads stop, and what its local broadcasts still
     * had queued is dropped (also called before a test's set-up, by {@link ProcessEnd}).
     */
    static void endProcess() {
        if (running != null) {
            running.onDestroy(); // the previous test's app process ends: its socket threads stop
            // Its pools end with it: a send still queued there would find the closed socket and reconnect as the old
            // process, whose connect thread would then take the new process's socket and log in again without end.
            ThreadManager pools = ReflectionHelpers.getStaticField(ThreadManager.class, "instance");
            // A task interrupted there may go on and open a new pool (an invite loop's next send): that one ends too.
            for (int round = 0, open = 1; pools != null && open > 0 && round < 10; round++) {
                open = 0;
                for (String pool : new String[] {"singlePool", "shortPool"}) {
                    ExecutorService executor = ReflectionHelpers.getField(pools, pool);
                    if (executor == null || executor.isTerminated()) continue;
                    open++;
                    executor.shutdownNow();
                    try {
                        executor.awaitTermination(3, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            // Its main-thread handlers die with it: a connect it still completes can't post login retries (each of
            // which reconnects and posts another) or heartbeats into the next process.
            running.loginNumHandler.removeCallbacksAndMessages(null);
            ((Handler) ReflectionHelpers.getField(running, "heartHandler")).removeCallbacksAndMessages(null);
            Handler dead = new Handler(Looper.getMainLooper()) {
                @Override
                public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                    return false;
                }
            };
            running.loginNumHandler = dead;
            ReflectionHelpers.setField(running, "heartHandler", dead);
            // Until none of its socket threads, nor any other thread in its chat service's code (a heartbeat, a
            // logout), is left: a reader that ends may connect and start a new one, a late send may reconnect.
            for (int round = 0, left = 1; left > 0 && round < 20; round++) {
                left = 0;
                for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                    Thread t = thread.getKey();
                    String name = t.getClass().getName();
                    boolean socketThread = name.endsWith("component.ReadThread") || name.endsWith("component.InitSocketThread");
                    if (t == Thread.currentThread() || !socketThread && !inChatService(thread.getValue())) continue;
                    left++;
                    if (name.endsWith("InitSocketThread")) {
                        ReflectionHelpers.setField(t, "threadIsrun", false);
                        t.interrupt(); // ends its wait before the next try
                    } else if (socketThread) {
                        ReflectionHelpers.setField(t, "bool", false);
                        ((UdpClientSocket) ReflectionHelpers.getField(t, "mSocket")).close(); // ends its read
                    }
                    try {
                        t.join(3000); // so none of them reads the new process's socket
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            // The process's singletons go with it: its read thread may have connected the shared socket again
            // (as the old user) before it stopped, and the new process must not inherit it or the old send pools.
            UdpClientSocket socket = ReflectionHelpers.getStaticField(UdpClientSocket.class, "clientSocket");
            if (socket != null) socket.close();
            ReflectionHelpers.setStaticField(UdpClientSocket.class, "clientSocket", null);
            ReflectionHelpers.setStaticField(ThreadManager.class, "instance", null);
        }
        running = null;
        LocalBroadcastManager old = ReflectionHelpers.getStaticField(LocalBroadcastManager.class, "mInstance");
        if (old != null) {
            ((android.os.Handler) ReflectionHelpers.getField(old, "mHandler")).removeCallbacksAndMessages(null);
        }
    }

    /** A fresh install on a phone that has just started the app (one app process per test). */
    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        endProcess();
        // Process-wide state a real process restart would clear: the router's context, the event bus
        // and local broadcasts (screens of the old process stop hearing them), the contacts page
        // singleton, the reused toast, the double-tap guard's clock, the chat database, the files and the Realm.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(Host.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        ReflectionHelpers.setStaticField(Addressx2ListFragment.class, "fragment", null);
        ReflectionHelpers.setStaticField(YSToast.class, "sToast", null);
        ReflectionHelpers.setStaticField(com.pelrolio.palmtoplib.utils.Util.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        DatabaseHelper imDb = ReflectionHelpers.getStaticField(DatabaseHelper.class, "instance");
        if (imDb != null) {
            imDb.close(); // the old process's chat database
        }
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        emptyFolder(new File(FileUtils.FAMILYSAFER)); // the app's folder on the shared storage
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        // A phone on a network reports it connected.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Intent intent = new Intent(app, MessageService.class);
        MessageService service = Robolectric.buildService(MessageService.class, intent).create().get();
        running = service;
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MessageService.class), service.onBind(intent));
        return app;
    }

    private static boolean inChatService(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            if (frame.getClassName().startsWith(MessageService.class.getName())) return true;
        }
        return false;
    }

    private static void emptyFolder(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File f : files) {
            emptyFolder(f);
            f.delete();
        }
    }

    /**
     * Lets time pass on the main looper, as on a phone, until the condition holds (network answers
     * arrive from other threads).
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The next screen the app starts, once it has started one, with the intent as Android hands it
     * over: through a parcel, so its extras are copies.
     */
    public static Intent nextScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return delivered(next[0]);
    }

    /** An intent as Android hands it to another screen: through a parcel, so its extras are copies. */
    public static Intent delivered(Intent sent) {
        Parcel parcel = Parcel.obtain();
        try {
            sent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** From the launcher, after the guide was seen: the token check sends a fresh install to the login form. */
    public static NewLoginActivity loginForm() {
        start();
        PreferencesUtils.setFieldBooleanValue("isFirst", true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent toLogin = nextScreen();
        return Robolectric.buildActivity(NewLoginActivity.class, toLogin).setup().get();
    }

    /** Types the account and password into the login form and taps the login button. */
    public static void submit(NewLoginActivity form, String account, String password) {
        ((EditText) form.findViewById(R.id.et_user_name)).setText(account);
        ((EditText) form.findViewById(R.id.et_company_pwd)).setText(password);
        form.findViewById(R.id.login_btn).performClick();
    }

    /** Logs the user in through the real screens (servers running) and returns the main screen. */
    public static MainActivity login(String account, String password) {
        submit(loginForm(), account, password);
        Intent toMain = nextScreen();
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }
}
