// Stand-in for imnjh imagepicker's ImageLoader: how the app loads a picture into an ImageView (the picker screen
// here is the system's, so the stand-in itself does not call it).
package com.imnjh.imagepicker;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void bindImage(ImageView imageView, Uri uri, int width, int height);
}
