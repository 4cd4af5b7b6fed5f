// Stand-in for the Umeng share SDK (not served by any registry): share does nothing but report
// through the listener that the share component is not installed.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, File file) {
        super(file.getPath());
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
    }

    public UMImage(Context context, int resId) {
        super(null);
    }

    public UMImage(Context context, byte[] data) {
        super(null);
    }
}
