/*
 * Tracks the app's open activities on one shared stack so code can finish the newest, all, or
 * matching ones, or send the user back to the login screen. The single instance comes from
 * newIntance, which creates it lazily under a class lock. addActivity pushes each new activity
 * once. A login activity is never pushed; it triggers outLogin, which pops and finishes every
 * other entry. Most methods catch exceptions and only print them, but finishTopTwoActivities does
 * not.
 */
package com.ralrizo.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;

import java.util.ArrayList;
import java.util.Stack;

public class BaseStack {

    private BaseStack() {
    }

    /**
     * Holds the lone instance; it stays null until the first newIntance call.
     */
    public static BaseStack baseStack;

    public static BaseStack newIntance() {

        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (baseStack == null) {
            synchronized (BaseStack.class) {
                if (baseStack == null) {
                    baseStack = new BaseStack();
                }
            }

        }

        return baseStack;
    }

    private Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * 加入到activity
     */
    public void addActivity(Activity activity) {
        try {
            // Matched by substring, so any class whose name contains NewLoginActivity takes this
            // branch and is never pushed.
            if (activity.getClass().getName().contains("NewLoginActivity")) {
                //打开登录页面时关闭其余页面
                outLogin();
            } else if (activity != null && !this.activityStack.contains(activity)) {
                // Skips activities already on the stack, so each appears at most once.
                activityStack.push(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //从栈中移除某活动
    public void finishActivity(Activity acticvity) {
        try {
            // Only drops the entry; the activity itself is not finished here.
            activityStack.remove(acticvity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //关闭栈顶activity
    public void finishActivity() {
        try {
            // On an empty stack pop throws EmptyStackException, which the catch swallows.
            activityStack.pop().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void login(Activity activity) {
        // 关闭所有界面回到登录界面
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity.getPackageName(),
                "com.pelrolio.palmtop.activity.NewLoginActivity"));
        activity.startActivity(intent);
        // Runs after startActivity, so clearActivity pops and finishes every tracked activity.
        BaseStack.newIntance().clearActivity();
    }

    /**
     * 关闭栈内所有activity
     */
    public void clearActivity() {
        try {
            // Size is read once because each pop shrinks the stack; with 3 entries the loop pops
            // exactly 3 times.
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                Activity active = activityStack.pop();
                if (null != active) {
                    active.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空栈，关闭除登录页以外的activity
     */
    public void outLogin() {
        try {
            if (activityStack == null) {
                return;
            }
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                Activity active = activityStack.pop();
                String activityName = active.getClass().getName();
                // The login activity is popped but left running, so afterwards the stack is empty
                // while the login screen stays open.
                if (!activityName.contains("com.pelrolio.palmtop.activity.NewLoginActivity")) {
                    active.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while unwinding ends the whole process.
            Process.killProcess(Process.myPid());
        }

    }


    /**
     * Throws EmptyStackException, uncaught here, when fewer than two activities are tracked.
     */
    public void finishTopTwoActivities() {
        Activity active = activityStack.pop();
        active.finish();
        Activity active1 = activityStack.pop();
        active1.finish();
    }

    public void finishActivityByClass(Class<?> activityClass) {
        // 遍历副本，避免遍历时修改栈
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            String classNameStr = "class " + activity.getClass().getName();
            // Substring test against "class " plus the full name: for com.a.Main it matches
            // com.a.Main and also com.a.MainDetail. Matching entries are removed from the stack
            // without being finished.
            if (classNameStr.contains(activityClass.getName())) {
                popActivity(activity);
            }
        }
    }


    private void popActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 判断一个activtiy是否在栈内
     */
    public boolean isActivityLive(String activityName) {
        for (Activity activity : activityStack) {
            // Compares the full class name exactly, e.g. com.a.Main, not the simple name.
            if (activity.getClass().getName().equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    public Activity findActivity(String activityName) {
        // Iterates from the bottom of the stack, so the oldest matching instance is returned.
        for (Activity activity : activityStack) {
            if (activity.getClass().getName().equals(activityName)) {
                return activity;
            }
        }
        return null;
    }

    private Activity bottomActivity() {
        Activity activity = null;
        if (activityStack != null && activityStack.size() > 0) {
            // firstElement is the earliest pushed activity; null is returned when the stack is
            // empty.
            activity = activityStack.firstElement();
        }
        return activity;
    }

    public void removeActivity(String addressName) {
        for (Activity activity : activityStack) {
            // Finishes every activity whose component class name equals addressName, but leaves
            // them on the stack.
            if (activity.getComponentName().getClassName().equals(addressName)) {
                activity.finish();
            }
        }
    }

}
