package com.prinero.life.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shares through the system share sheet, aimed straight at an app when asked.
 */
public class SystemShareUtil {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** Sends plain text to QQ's share screen. */
    public static void shareQQ(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(QQ_PACKAGE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装QQ", Toast.LENGTH_SHORT).show();
        }
    }
}
