package com.pelrolio.palmtop.scan;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.activity.QRCodeScanActivity;

import java.util.Vector;

/**
 * The scan screen's handler while the camera is open: a decoded result (a com.a.a.l message, with the
 * frame's bitmap as data "barcode_bitmap" if any) goes to the screen's handleDecode.
 */
public final class CaptureActivityHandler extends Handler {
    private final QRCodeScanActivity activity;

    public CaptureActivityHandler(QRCodeScanActivity activity, Vector decodeFormats, String characterSet) {
        this.activity = activity;
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj instanceof com.a.a.l) {
            Bitmap barcode = message.getData().getParcelable("barcode_bitmap");
            activity.handleDecode((com.a.a.l) message.obj, barcode);
        }
    }

    public void quit() {
        removeCallbacksAndMessages(null);
    }
}
