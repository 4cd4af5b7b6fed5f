/* Stand-in for the Tencent map/location SDK (not on any registry): only the members the plugin calls; no map is drawn and no position is found. */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

/** Keeps the camera (center and zoom) only; nothing is drawn. */
public class TencentMap {
    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    private final View view;
    private LatLng center = new LatLng(39.908823, 116.39747);
    private int zoom = 11;
    private OnMapCameraChangeListener cameraListener;

    TencentMap(View view) {
        this.view = view;
    }

    public LatLng getMapCenter() {
        return center;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void animateTo(LatLng point) {
        center = point;
        view.requestLayout();
        if (cameraListener != null) {
            CameraPosition p = new CameraPosition(point, zoom);
            cameraListener.onCameraChange(p);
            cameraListener.onCameraChangeFinish(p);
        }
    }

    public void animateTo(LatLng point, long duration, CancelableCallback callback) {
        // Moves at once, ignoring duration, and calls onFinish right away, where the SDK animates
        // first.
        animateTo(point);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener l) {
        cameraListener = l;
    }

    public void getScreenShot(OnScreenShotListener l) {
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        // Hands back a blank bitmap the size of the view, not a picture of the map.
        l.onMapScreenShot(Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565));
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(options);
    }
}
