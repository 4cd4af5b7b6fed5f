/*
 * Shows a camera preview, decodes a QR code and opens a different screen depending on the first
 * two digits of the decoded text. The camera is opened only once a preview surface exists. If the
 * surface survived a pause, onResume opens it directly. Otherwise this activity registers as the
 * surface callback and surfaceCreated opens it. initCamera also builds the CaptureActivityHandler,
 * and onPause tears down both the handler and the camera driver, so every resume reopens them.
 * handleDecode is the entry point that receives a decoded Result and routes it.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.v2.PmsPendingShowOrderActivity;
import com.pelrolio.palmtop.activity.vacanthousing.VacantHousing;
import com.pelrolio.palmtop.scan.CameraManager;
import com.pelrolio.palmtop.scan.CaptureActivityHandler;
import com.pelrolio.palmtop.scan.InactivityTimer;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.LogUtil;
import com.pelrolio.palmtop.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * 扫码功能.
 */
public class QRCodeScanActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Created in initCamera only while null, and set back to null in onPause, so each resume gets
     * a fresh handler.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed, and decides whether onResume can open the
     * camera at once.
     */
    private boolean hasSurface;
    /**
     * Reset to null in onResume and passed unchanged to the CaptureActivityHandler constructor,
     * together with characterSet.
     */
    private Vector decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    /**
     * Set to true on every resume, and no code here sets it to false.
     */
    private boolean vibrate;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);
        initViews();
        initInactivityTimer();
        setListeners();
        // Must run before any CameraManager.get() call in onResume, onPause or initCamera, which
        // is why it sits in onCreate.
        CameraManager.init(getApplication());
    }

    private void initViews() {
        viewfinderView = (ViewfinderView) findViewById(R.id.qr_code_vf_scan_view);
        backButton = (ImageView) findViewById(R.id.util_title_back_iv);
        backButton.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) findViewById(R.id.util_title_tv);
        titleView.setText(getString(R.string.scan_qr_code));
    }

    private void initInactivityTimer() {
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    private void setListeners() {
        backButton.setOnClickListener(new QRCodeBackClickListener(this));
    }

    @Override
    protected void onResume() {
    	super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.qr_code_vf_scan_pv);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface kept across a pause gets no new surfaceCreated call, so the camera has to be
        // opened here; otherwise the callback opens it later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are needed for camera previews on old Android releases, and
            // newer releases ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        vibrate = true;
    }

    @Override
    protected void onPause() {
    	super.onPause();
        // Quitting and clearing the handler forces initCamera to build a new one on the next
        // resume, and closeDriver releases the camera while the activity is paused.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    /**
     * The first two characters are parsed as an integer to choose the target. For example, "12..."
     * opens QRDataCollectActivity with the full text as the "qrCode" extra. Text that is shorter
     * than two characters or has a non-numeric prefix throws, and the empty catch swallows it, so
     * the scanner stays open. A numeric prefix with no matching case, such as 99, starts nothing
     * but still finishes this screen.
     */
    public void handleDecode(final Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        final String code = result.getText();
        //空串表示没有识别成功
        if (code.equals("")) {
            Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                LogUtil.i(code);
                Intent intent=new Intent();
                int codeType=Integer.parseInt(code.substring(0, 2));
                switch(codeType){
                // Case 11 is the only branch that does not set FLAG_ACTIVITY_CLEAR_TOP.
                case 11: 
                	intent.setClass(this, PmsPendingShowOrderActivity.class);
                    intent.putExtra("qrCode", code);
                    startActivity(intent);
                	break;
                case 12:
                	intent.setClass(this, QRDataCollectActivity.class);
                    intent.putExtra("qrCode", code);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                	break;
                case 21: 
                	intent.setClass(this, VacantHousing.class);
                    intent.putExtra("qrCode", code);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                	break;
                case 22:
                	intent.setClass(this, OcrmPendingFActivity.class);
                    intent.putExtra("qrCode", code);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                	break;
                case 23:
                	intent.setClass(this, VisitVerifyActivity.class);
                    intent.putExtra("qrCode", code);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                	break;
                }
                // Reached after any numeric prefix, matched or not, and closes the scanner.
                finish();
            } catch (Exception e) {
            }
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If opening the driver fails, the method returns before a handler is created.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    private void playBeepAndVibrate() {
    	if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Only vibration is triggered, for 200 ms. This requires the VIBRATE permission.
            vibrator.vibrate(200);
        }
    }
    
}
