/*
 * Loads images into views through Glide, with each method choosing a placeholder, an error image
 * and a transformation. General and chat images fall back to the default picture, and head images
 * are cropped to a circle with the default user icon. Local files are resized and centre-cropped.
 * Each request is tied to the context passed in, so Glide follows that context's lifecycle.
 */
package com.pelrolio.palmtop.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelrolio.palmtop.R;

import java.io.File;

/**
 * Glide 加载图片的统一入口（头像、聊天图片、普通图片）
 */
public class MyGlide {

    public static void displayImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img))
                .into(view);
    }

    /**
     * fitCenter keeps the whole picture visible, scaled to fit inside the view.
     */
    public static void displayImageToChat(Context context, ImageView view, String url) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).fitCenter())
                .into(view);
    }

    public static void displayImageUserHead(Context context, ImageView view, String url) {
        // Both head variants and the three-argument circle method use the same default icon, so
        // all three draw the same result.
        displayCircleImage(context, view, url, R.mipmap.icon_user_default);
    }

    public static void displayImageUserHeadToTeam(Context context, ImageView view, String url) {
        displayCircleImage(context, view, url, R.mipmap.icon_user_default);
    }

    public static void displayCircleImage(Context context, ImageView view, String url) {
        displayCircleImage(context, view, url, R.mipmap.icon_user_default);
    }

    public static void displayCircleImage(Context context, ImageView view, String url, int defaultRes) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultRes).error(defaultRes))
                .into(view);
    }

    public static void displayImageRound(Context context, ImageView view, String url, int radius) {
        // The radius is raised to at least 1, so a value of 0 or below still gives RoundedCorners
        // a positive radius.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, radius)))
                        .placeholder(R.mipmap.default_img).error(R.mipmap.default_img))
                .into(view);
    }

    public static void loadLocalImage(Context context, ImageView view, File file, int width, int height) {
        // override decodes the file to width by height pixels, and centerCrop then fills that
        // size. No placeholder or error image is set.
        Glide.with(context).load(file)
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(view);
    }
}
