// Stand-in for imnjh imagepicker's SImagePicker: from(activity)...forResult(code) opens PickerActivity, which lets
// the system pick images and returns their file paths under "EXTRA_RESULT_SELECTION".
package com.imnjh.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class SImagePicker {
    public static final int MODE_IMAGE = 1;
    public static final int MODE_AVATAR = 2;

    private static PickerConfig sConfig;

    private final Activity activity;
    private int maxCount = 1;
    private int rowCount = 4;
    private int pickMode = MODE_IMAGE;
    private boolean showCamera;

    private SImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static void init(PickerConfig config) {
        sConfig = config;
    }

    public static PickerConfig getPickerConfig() {
        return sConfig;
    }

    public static SImagePicker from(Activity activity) {
        return new SImagePicker(activity);
    }

    public SImagePicker maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public SImagePicker rowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    public SImagePicker pickMode(int pickMode) {
        this.pickMode = pickMode;
        return this;
    }

    public SImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        // Only the count and avatar mode reach the picker; rowCount and showCamera are ignored,
        // unlike imnjh imagepicker, which lays out its grid with them.
        intent.putExtra(PickerActivity.EXTRA_MAX_COUNT, pickMode == MODE_AVATAR ? 1 : maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
