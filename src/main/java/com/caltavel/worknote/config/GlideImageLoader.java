/*
 * Lets the image picker's ImageLoader load through Glide: each call builds new request options and
 * starts one load into the given view.
 */
package com.caltavel.worknote.config;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caltavel.worknote.R;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 图片选择器使用的加载器：本地路径或网络地址都用 Glide 加载，宽高为 0 时不限定尺寸。
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
        // Crops to fill the view and shows the same default image while loading and on error.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img);
        // Both sides must be positive. With 200×0 no override is applied, and Glide sizes the
        // image from the view.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
