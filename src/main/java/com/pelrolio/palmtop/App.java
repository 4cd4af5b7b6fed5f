/*
 * A Tinker application delegate. On creation it builds and initialises the library App with the
 * real Application. It also keeps a list of open activities that other code registers and
 * unregisters. The instance is stored statically in the constructor, so getInstance works once the
 * delegate exists. Removing by class name or clearing finishes each matched activity that is not
 * already finishing, and the list methods are synchronized.
 */
package com.pelrolio.palmtop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.tinker.entry.DefaultApplicationLike;

import org.piwik.sdk.Tracker;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Tinker 代理的 Application（SampleApplication 按类名创建），
 * 负责启动 palmtoplib.App 并记录打开中的页面。
 */
public class App extends DefaultApplicationLike {

    private static App instance;

    private final List<Activity> activities = new LinkedList<>();
    private Activity foregroundActivity;

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
               long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new com.pelrolio.palmtoplib.App(getApplication()).init();
    }

    public Tracker getTracker() {
        return com.pelrolio.palmtoplib.App.getInstance().getTracker();
    }

    public synchronized void addActivity(Activity activity) {
        // contains uses equals, so an activity added twice is kept only once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * 关闭并移除指定类名（完整类名）的页面
     */
    public synchronized void removeActivity(String className) {
        // Removing through the iterator lets matches be dropped during the walk; every open
        // activity of that class is closed, not just the first one.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().getName().equals(className)) {
                it.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 关闭全部页面（退出登录）
     */
    public synchronized void clearActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        // Cleared together with the list, so no closed activity stays referenced as the foreground
        // one.
        foregroundActivity = null;
    }

    public void setForegroundActivity(Activity activity) {
        foregroundActivity = activity;
    }
}
