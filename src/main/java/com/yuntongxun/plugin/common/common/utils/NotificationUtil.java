/* Builds the new-message notification. */
package com.yuntongxun.plugin.common.common.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

public class NotificationUtil {
    public static Notification buildNotification(Context context, int smallIcon, int defaults, boolean vibrate,
                                                 String ticker, String title, String content, Bitmap largeIcon,
                                                 PendingIntent intent) {
        // Every notification uses the channel id "rongxin_im"; defaults is a set of Notification
        // DEFAULT_ flags passed straight through.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, "rongxin_im")
                .setSmallIcon(smallIcon).setTicker(ticker).setContentTitle(title).setContentText(content)
                .setLargeIcon(largeIcon).setContentIntent(intent).setDefaults(defaults);
        if (vibrate) {
            // The pattern waits 0 ms and then vibrates for 200 ms, once.
            b.setVibrate(new long[]{0, 200});
        }
        return b.build();
    }
}
