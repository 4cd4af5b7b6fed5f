package com.pelrolio.palmtop.scan;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.pelrolio.palmtop.activity.QRCodeScanActivity;

import java.util.Vector;

/**
 * The scan screen's handler while the camera is open: a decoded result (a ZXing Result message, with the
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
        if (message.obj instanceof Result) {
            Bitmap barcode = message.getData().getParcelable("barcode_bitmap");
            activity.handleDecode((Result) message.obj, barcode);
        }
    }

    public void quit() {
        removeCallbacksAndMessages(null);
    }
}
