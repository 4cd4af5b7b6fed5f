/* MIME type of a file by its extension. */
package com.yuntongxun.plugin.common.common.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

public class MimeTypesTools {
    public static String getMimeType(Context context, String fileName) {
        // Lowercased so that an upper-case extension such as "JPG" still matches the map's
        // lower-case entries.
        String ext = DemoUtils.getExtensionName(fileName).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime == null ? "*/*" : mime;
    }
}
