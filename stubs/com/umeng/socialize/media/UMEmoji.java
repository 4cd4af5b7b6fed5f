// Stand-in for the Umeng share SDK (not served by any registry): share does nothing but report
// through the listener that the share component is not installed.
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends BaseMediaObject {
    public UMEmoji(Context context, String url) {
        super(url);
    }
}
