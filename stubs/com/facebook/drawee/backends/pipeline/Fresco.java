// Stand-in for Fresco's entry point (com.facebook.fresco:fresco): no native pipeline, it only keeps the config; images load through Glide.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    private static Context sContext;
    private static ImagePipelineConfig sConfig;

    public static void initialize(Context context, ImagePipelineConfig config) {
        sContext = context.getApplicationContext();
        sConfig = config;
    }

    public static boolean hasBeenInitialized() {
        return sContext != null;
    }

    public static ImagePipelineConfig getConfig() {
        return sConfig;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
