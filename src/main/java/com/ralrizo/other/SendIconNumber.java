/*
 * Shows an unread count on the app's launcher icon, choosing the method by Build.MANUFACTURER.
 * Xiaomi gets a notification carrying the count through MIUI reflection, Samsung and Sony get
 * vendor broadcasts, and any other maker only sees a toast. Each path names
 * WelcomeActivity.startLanuch as the launcher activity and uses the package of the stored Context.
 */
package com.ralrizo.other;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.WelcomeActivity;

import java.lang.reflect.Field;

/**
 * 功能 ：给Icon添加数字
 */

public class SendIconNumber {
    private Context context;
    public SendIconNumber(Context context){
        this.context=context;
    }

    public void sendBadgeNumber(int number){
        //封装到intent中的数字
        number = Math.min(number, 99);
        // Xiaomi and Samsung must match the whole maker name, ignoring case; Sony only needs to
        // appear somewhere in the lowercased name.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            sendToXiaoMi(number);
        }else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            sendToSamsumg(number+"");
        }else if(Build.MANUFACTURER.toLowerCase().contains("sony")){
            sendToSony(number+"");
        }else
            Toast.makeText(context, "Not Support", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a notification on channel "default" whose title states the count. By reflection it
     * creates an android.app.MiuiNotification, sets its messageCount and stores it in the
     * notification's extraNotification field. If any step throws, such as the class being absent,
     * it sends the APPLICATION_MESSAGE_UPDATE broadcast instead and posts nothing.
     */
    private void sendToXiaoMi(int number) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        boolean isAddBadgeNumberSuccess = true;
        try {
            NotificationCompat.Builder builder =new NotificationCompat.Builder(context,"default");
            String notificationContentText = "您有" + number + "未读消息";
            builder.setContentTitle(notificationContentText);
            builder.setTicker(notificationContentText);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.user_icon);
            notification = builder.build();
            Class miuiNotificationClass = Class.forName("android.app.MiuiNotification");
            Object miuiNotification = miuiNotificationClass.newInstance();
            Field field = miuiNotification.getClass().getDeclaredField("messageCount");
            field.setAccessible(true);
            field.set(miuiNotification, number);// 设置信息数
            field = notification.getClass().getField("extraNotification");
            field.setAccessible(true);
            field.set(notification, miuiNotification);
            isAddBadgeNumberSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            isAddBadgeNumberSuccess = false;
            Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            localIntent.putExtra("android.intent.extra.update_application_component_name", this.context.getPackageName() + "/" + WelcomeActivity.startLanuch);
            localIntent.putExtra("android.intent.extra.update_application_message_text", number);
            this.context.sendBroadcast(localIntent);
        }finally {
            // The notification is posted only when the reflection succeeded; reusing the same id
            // makes each call replace the previous count notification.
            if(notification!=null&&isAddBadgeNumberSuccess) {
                mNotificationManager.notify(6291456, notification);
            }
        }
    }

    private void sendToSony(String number) {
        boolean isShow = true;
        // A count of "0" sets SHOW_MESSAGE to false, hiding the badge; any other string shows it.
        if ("0".equals(number)) {
            isShow = false;
        }
        Intent localIntent = new Intent();
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", isShow);//是否显示
        localIntent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", WelcomeActivity.startLanuch);//启动页
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", number);//数字
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", this.context.getPackageName());//包名
        this.context.sendBroadcast(localIntent);
    }

    /**
     * The count goes out as a String extra, together with the package and launcher activity names.
     */
    private void sendToSamsumg(String number) {
        Intent localIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        localIntent.putExtra("badge_count", number);
        localIntent.putExtra("badge_count_package_name", this.context.getPackageName());
        localIntent.putExtra("badge_count_class_name", WelcomeActivity.startLanuch);
        this.context.sendBroadcast(localIntent);
    }
}
