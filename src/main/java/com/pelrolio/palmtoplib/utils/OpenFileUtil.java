/*
 * Opens a local file in another app through an ACTION_VIEW intent. The MIME type comes from the
 * file extension, and a toast is shown when the file is missing or no app accepts the intent.
 */
package com.pelrolio.palmtoplib.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.pelrolio.palmtoplib.common.YSToast;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded attachment with whatever app on the device handles its file type.
 */
public class OpenFileUtil {

    public static void openFiles(Context context, String filePath) {
        File file = new File(filePath);
        // A missing file stops here with a toast and no intent is sent.
        if (!file.exists()) {
            YSToast.showToast(context, "文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed when the context passed in is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file.getName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            YSToast.showToast(context, "没有可以打开该文件的应用");
        }
    }

    private static String getMimeType(String name) {
        // lastIndexOf uses only the last extension, so "a.tar.gz" gives "gz"; lower-casing lets
        // "PDF" map too.
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String ext = name.substring(dot + 1).toLowerCase(Locale.US);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type != null) {
                return type;
            }
        }
        // No dot, or an extension the map does not know (including "name." with an empty one),
        // falls back to a type any viewer may accept.
        return "*/*";
    }
}
