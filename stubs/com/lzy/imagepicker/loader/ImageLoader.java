// Stand-in for lzy imagepicker's ImageLoader: how the app loads a picture into an ImageView (width/height 0 = any).
package com.lzy.imagepicker.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView, int width, int height);
}
