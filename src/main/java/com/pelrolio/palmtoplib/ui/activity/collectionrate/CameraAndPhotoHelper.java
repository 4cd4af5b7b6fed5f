/*
 * Shows a bottom popup that offers picking a photo, taking one, or cancelling, and routes the
 * user's choice. The popup reports clicks back through ItemClickImpl. Picking and taking go to
 * PhotoUtils with the stored request code, and taking also passes the target image Uri. Cancel
 * answers the pending WebView file chooser callback with null. showPopWindow must run before any
 * click arrives, because itemClick dismisses the popup that showPopWindow creates.
 */
package com.pelrolio.palmtoplib.ui.activity.collectionrate;

import android.app.Activity;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.view.selectPic.ItemClickImpl;
import com.pelrolio.palmtoplib.view.selectPic.SelectPicPopupWindow;

public class CameraAndPhotoHelper implements ItemClickImpl {
    private int PHOTO_REQUEST;
    private Activity context;
    private SelectPicPopupWindow popupWindow;

    private View view_parent;

    private Uri imageUri;

    /**
     * WebView file chooser callback. Only the cancel path uses it here.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    public CameraAndPhotoHelper(View view_parent, Activity context, int PHOTO_REQUEST, Uri imageUri,ValueCallback<Uri[]> mUploadCallbackAboveL) {
        this.view_parent = view_parent;
        this.context = context;
        this.PHOTO_REQUEST = PHOTO_REQUEST;
        this.imageUri = imageUri;
        this.mUploadCallbackAboveL = mUploadCallbackAboveL;
    }

    /**
     * A new popup is created on every call, and its item listener points back to this helper.
     */
    public void showPopWindow() {
        popupWindow = new SelectPicPopupWindow(context);
        popupWindow.setItemClickListener(this);
        //显示窗口
        popupWindow.showAtLocation(view_parent, Gravity
                        .BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0); //设置PopupWindow显示的位置
    }

    @Override
    public void itemClick(int id) {
        if (id == R.id.btn_pick_photo) {
            PhotoUtils.openPic(context, PHOTO_REQUEST);
            popupWindow.dismiss();
        } else if (id == R.id.btn_take_photo) {
            PhotoUtils.takePicture(context, imageUri, PHOTO_REQUEST);
            popupWindow.dismiss();
        } else if (id == R.id.btn_cancel) {
            cancelFilePathCallback();
            popupWindow.dismiss();
        }
    }

    /**
     * 取消浏览器文件选择
     */
    private void cancelFilePathCallback() {
        // Passing null tells the WebView that the file choice was cancelled. The reference is
        // cleared afterwards so a second cancel cannot answer the same request again.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

}
