/* Stand-in for the Tencent map/location SDK (not on any registry): only the members the plugin calls; no map is drawn and no position is found. */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap(this);
    private final MapController controller = new MapController(map);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }

    public MapController getController() {
        return controller;
    }
}
