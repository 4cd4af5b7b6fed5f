/*
 * Shows the photo-source popup at the bottom centre of a parent view. When the user taps an item,
 * it starts a gallery pick with request code 1 or a camera capture with request code 2 from the
 * host activity, whose onActivityResult must tell them apart by these codes.
 */
package com.pelrolio.palmtop.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.view.selectPic.ItemClickImpl;
import com.pelrolio.palmtop.view.selectPic.SelectPicPopupWindow;

import java.io.File;

public class ChangeIconHelper implements ItemClickImpl {
    private SelectPicPopupWindow popupWindow;
    private View view_parent;
    private Activity context;

    public ChangeIconHelper(View view_parent, Activity context){
        this.view_parent=view_parent;
        this.context=context;
    }

    /**
     * Must run before itemClick, which dismisses the popup created here; each call creates a new
     * popup.
     */
    public void showPopWindow(){
        // 实例化SelectPicPopupWindow
        popupWindow = new SelectPicPopupWindow(context);
        popupWindow.setItemClickListener(this);
        // 显示窗口
        popupWindow.showAtLocation(view_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void itemClick(int id) {
        if (id == R.id.btn_pick_photo ){
            Intent intent1 = new Intent(Intent.ACTION_PICK, null);
            intent1.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            context.startActivityForResult(intent1, 1);
        }else if (id == R.id.btn_take_photo){
            try {
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image to head.jpg at the external storage root
                // instead of returning it in the result.
                intent2.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "head.jpg")));
                context.startActivityForResult(intent2, 2);
            }catch (Exception e){
                Toast.makeText(context,"相机无法启动，请先开启相机权限",Toast.LENGTH_LONG).show();
            }
        }

        popupWindow.dismiss();
    }
}
