// Stand-in for the obfuscated image-loader configuration com.c.a.b.h (BaseApplication); wraps a
// Universal-Image-Loader configuration.
package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {
    final ImageLoaderConfiguration configuration;

    h(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
