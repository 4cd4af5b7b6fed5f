// Stand-in for the obfuscated image loader singleton com.c.a.b.g_2 (BaseApplication): g_2.a().a(config) initialises
// Universal-Image-Loader with the configuration.
package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 a() {
        return INSTANCE;
    }

    public void a(h config) {
        ImageLoader.getInstance().init(config.configuration);
    }
}
