/* Stand-in for the Tencent map/location SDK (not on any registry): only the members the plugin calls; no map is drawn and no position is found. */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;

public class MapController {
    private final TencentMap map;

    MapController(TencentMap map) {
        this.map = map;
    }

    public void animateTo(GeoPoint point) {
        map.animateTo(new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6));
    }
}
