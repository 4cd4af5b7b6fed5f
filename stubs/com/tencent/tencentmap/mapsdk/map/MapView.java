/* Stand-in for the Tencent map/location SDK (not on any registry): only the members the plugin calls; no map is drawn and no position is found. */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap(this);
    private final MapController controller = new MapController(map);

    /** A child view put at a point of the map, aligned to it by its gravity flags (CENTER ...). */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int CENTER = Gravity.CENTER;

        public GeoPoint point;
        public int alignment;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height);
            this.point = point;
            this.alignment = alignment;
        }
    }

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

    /** Children with a map point sit at that point, projected (Web Mercator) around the map's center at its zoom. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LatLng center = map.getMapCenter();
        double world = 256 * Math.pow(2, map.getZoomLevel());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams) || ((LayoutParams) child.getLayoutParams()).point == null) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            double lat = lp.point.getLatitudeE6() / 1E6, lng = lp.point.getLongitudeE6() / 1E6;
            int x = (int) Math.round(getWidth() / 2.0 + (lng - center.getLongitude()) / 360 * world);
            int y = (int) Math.round(getHeight() / 2.0 - (mercator(lat) - mercator(center.getLatitude())) / (2 * Math.PI) * world);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int horizontal = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK, vertical = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
            int l = horizontal == Gravity.CENTER_HORIZONTAL ? x - w / 2 : horizontal == Gravity.RIGHT ? x - w : x;
            int t = vertical == Gravity.CENTER_VERTICAL ? y - h / 2 : vertical == Gravity.BOTTOM ? y - h : y;
            child.layout(l, t, l + w, t + h);
        }
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }
}
