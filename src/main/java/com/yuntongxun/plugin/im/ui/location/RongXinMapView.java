/* The map of the location picker: the map view plus its center in microdegrees and pins placed on it. */
package com.yuntongxun.plugin.im.ui.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapController;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class RongXinMapView extends MapView {
    private OnTouchListener mMapTouchListener;

    public RongXinMapView(Context context) {
        super(context);
    }

    public RongXinMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapViewOnTouchListener(OnTouchListener l) {
        mMapTouchListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mMapTouchListener != null) {
            mMapTouchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public MapController getMapController() {
        return getController();
    }

    public int getMapCenterX() {
        return (int) (getMap().getMapCenter().getLatitude() * 1E6);
    }

    public int getMapCenterY() {
        return (int) (getMap().getMapCenter().getLongitude() * 1E6);
    }

    /** Places a pin view centered on the given point of the map, or moves it there if already placed. */
    public void addView(View view, double lat, double lng) {
        view.setTag(new LatLng(lat, lng));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6)), LayoutParams.CENTER);
        if (view.getParent() == null) {
            addView(view, params);
        } else {
            updateViewLayout(view, params);
        }
    }
}
