package com.pelrolio.palmtoplib.ui.activity.common;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.imnjh.imagepicker.ImageLoader;

/**
 * Image loader handed to the image picker: pictures are loaded with Glide at the requested size.
 */
public class PrineroGlideImageLoader implements ImageLoader {

    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        Glide.with(imageView.getContext())
                .load(uri)
                .apply(new RequestOptions().centerCrop().override(width, height))
                .into(imageView);
    }
}
