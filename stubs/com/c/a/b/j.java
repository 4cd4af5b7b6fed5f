// Stand-in for the obfuscated configuration builder com.c.a.b.j (BaseApplication): new j(context).a() builds the
// default Universal-Image-Loader configuration.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class j {
    private final Context context;

    public j(Context context) {
        this.context = context;
    }

    public h a() {
        return new h(new ImageLoaderConfiguration.Builder(context).build());
    }
}
