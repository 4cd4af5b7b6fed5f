// Stand-in for lib_zxing's CaptureFragment: shows the layout given by CodeUtils.setFragmentArgs, previews the back
// camera in its SurfaceView and decodes preview frames with ZXing core until a code is found (no camera: nothing).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.PlanarYUVLuminanceSource;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CodeUtils.AnalyzeCallback mAnalyzeCallback;
    private SurfaceHolder mHolder;
    private boolean mHasSurface;
    private Camera mCamera;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID, 0) : 0;
        View root = layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
        SurfaceView surfaceView = findSurfaceView(root);
        if (surfaceView == null && root instanceof ViewGroup) {
            surfaceView = new SurfaceView(inflater.getContext());
            ((ViewGroup) root).addView(surfaceView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (surfaceView != null) {
            mHolder = surfaceView.getHolder();
            mHolder.addCallback(this);
        }
        return root;
    }

    private static SurfaceView findSurfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = findSurfaceView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHasSurface) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        if (isResumed()) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
        closeCamera();
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                return;
            }
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            CodeUtils.sCamera = mCamera;
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            closeCamera();
            if (mAnalyzeCallback != null) {
                mAnalyzeCallback.onAnalyzeFailed();
            }
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            if (CodeUtils.sCamera == mCamera) {
                CodeUtils.sCamera = null;
            }
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole preview frame is decoded here, not only the area inside a scan frame
                // as lib_zxing does, so a code anywhere in view can be read.
                final PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                        data, size.width, size.height, 0, 0, size.width, size.height, false);
                final String text = CodeUtils.decode(source);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCamera != camera) {
                            return;
                        }
                        if (text == null) {
                            camera.setOneShotPreviewCallback(CaptureFragment.this);
                        } else if (mAnalyzeCallback != null) {
                            Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                            mAnalyzeCallback.onAnalyzeSuccess(bitmap, text);
                        }
                    }
                });
            }
        }).start();
    }
}
