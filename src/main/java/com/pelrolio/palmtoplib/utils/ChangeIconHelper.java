/*
 * Shows a bottom popup for choosing a photo source and launches either the gallery picker or the
 * camera from the host Activity. showPopWindow must run before itemClick, because itemClick
 * dismisses the popup that showPopWindow creates. Results arrive in the Activity's
 * onActivityResult with request code 1 for the gallery and 2 for the camera, and for the camera
 * path the image Uri is kept and read back through getCameraImageUri. A CallBack set through
 * setCallBack replaces the built-in camera launch.
 */
package com.pelrolio.palmtoplib.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.view.selectPic.ItemClickImpl;
import com.pelrolio.palmtoplib.view.selectPic.SelectPicPopupWindow;

/**
 * 拍照，照片选择
 */

public class ChangeIconHelper implements ItemClickImpl {

    private View view_parent;
    private Activity context;
    private SelectPicPopupWindow popupWindow;
    /**
     * Set only on the built-in camera path; otherwise it stays null or keeps the value from an
     * earlier camera launch.
     */
    private Uri cameraImageUri;

    CallBack callBack;

    public ChangeIconHelper(View view_parent, Activity context) {
        this.view_parent = view_parent;
        this.context = context;

    }

    public void showPopWindow() {
        popupWindow = new SelectPicPopupWindow(context);
        popupWindow.setItemClickListener(this);
        popupWindow.showAtLocation(view_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override public void itemClick(int id) {
        if (id == R.id.btn_pick_photo) {
            Intent in = new Intent(Intent.ACTION_PICK, null);
            in.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            context.startActivityForResult(in, 1);
        } else if (id == R.id.btn_take_photo) {
            if (callBack != null) {
                // With a CallBack set, no camera Intent is started and cameraImageUri is left
                // unchanged.
                callBack.callback();
            } else {
                try {
                    Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                    ContentValues values = new ContentValues();
                    // The MediaStore insert creates an empty image entry for the camera to write
                    // into. Its Uri is kept for getCameraImageUri.
                    cameraImageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    context.startActivityForResult(getImageByCamera, 2);
                } catch (Exception e) {
                    // Any exception while creating the image entry or starting the camera ends in
                    // this toast instead of a crash.
                    Toast.makeText(context, "相机无法启动，请先开启相机权限", Toast.LENGTH_LONG).show();
                }
            }
        }
        popupWindow.dismiss();
    }

    public Uri getCameraImageUri() {
        return cameraImageUri;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void callback();
    }
}
