/*
 * Keeps one shared camera holder for the scan screen: init creates it once, get returns it (null
 * before init), and openDriver and closeDriver open the camera onto a preview surface and release
 * it.
 */
package com.pelrolio.palmtop.scan;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The one camera of the scan screen: opened onto the preview surface, released when the screen pauses. */
public final class CameraManager {
    /**
     * Set only by the first init call; later calls keep the first context.
     */
    private static CameraManager cameraManager;
    private final Context context;
    private Camera camera;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) cameraManager = new CameraManager(context);
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A repeated open while the camera is held does nothing, so the first preview surface
        // stays.
        if (camera != null) return;
        camera = Camera.open();
        if (camera == null) throw new IOException("no camera");
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public void closeDriver() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        // Clearing the field lets a later openDriver open the camera again.
        camera = null;
    }
}
