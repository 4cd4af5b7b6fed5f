package com.pelrolio.palmtop.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads a url into an image view, showing the given placeholder while loading and when it fails. */
public class ImageLoader {
	private final Context context;
	private final int placeholder;

	private ImageLoader(Context context, int placeholder) {
		this.context = context;
		this.placeholder = placeholder;
	}

	public static ImageLoader with(Context context, int placeholder) {
		return new ImageLoader(context, placeholder);
	}

	public void display(ImageView view, String url) {
		Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
	}
}
