// Stand-in for Fresco's ScalingUtils: the scale types the project uses, mapped to ImageView's.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {
    public enum ScaleType {
        CENTER_CROP(ImageView.ScaleType.CENTER_CROP);

        private final ImageView.ScaleType mImageViewType;

        ScaleType(ImageView.ScaleType imageViewType) {
            mImageViewType = imageViewType;
        }

        public ImageView.ScaleType toImageViewScaleType() {
            return mImageViewType;
        }
    }
}
