// Stand-in for the obfuscated image loader com.b.a.a_2 (PublicImageDetailInfo): a(imageView, url) loads the url
// into the view with Glide, showing the default image meanwhile and on failure.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class a_2 {
    private final Context context;
    private final int defaultImage;

    public a_2(Context context, int defaultImage) {
        this.context = context;
        this.defaultImage = defaultImage;
    }

    public void a(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions();
        if (defaultImage != 0) {
            options = options.placeholder(defaultImage).error(defaultImage);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
