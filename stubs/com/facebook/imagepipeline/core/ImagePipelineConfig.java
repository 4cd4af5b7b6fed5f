// Stand-in for Fresco's ImagePipelineConfig: only the builder; Fresco.initialize keeps the result.
package com.facebook.imagepipeline.core;

import android.content.Context;

/**
 * Only the context is kept here, unlike Fresco's builder, which also sets caches, decoding and
 * fetching.
 */
public class ImagePipelineConfig {
    private final Context mContext;

    private ImagePipelineConfig(Builder builder) {
        mContext = builder.mContext;
    }

    public Context getContext() {
        return mContext;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;

        private Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
