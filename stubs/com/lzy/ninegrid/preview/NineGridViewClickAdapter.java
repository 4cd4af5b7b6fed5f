// Stand-in for ninegridview's NineGridViewClickAdapter: a tap shows the tapped image's full-size url in a dialog.
package com.lzy.ninegrid.preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // Shows only the tapped image, closed by a tap, where the library opens a swipeable
        // preview of every image.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        if (NineGridView.getImageLoader() != null) {
            ImageInfo info = imageInfo.get(index);
            NineGridView.getImageLoader().onDisplayImage(context, imageView,
                    info.bigImageUrl != null ? info.bigImageUrl : info.thumbnailUrl);
        }
        dialog.show();
    }
}
