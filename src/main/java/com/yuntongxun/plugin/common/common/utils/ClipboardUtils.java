/* Copies text to the clipboard. */
package com.yuntongxun.plugin.common.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    /**
     * label is the clip's description, not part of the copied text. Nothing happens when the
     * clipboard service is unavailable.
     */
    public static void copyFromEdit(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
