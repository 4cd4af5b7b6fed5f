// Stand-in for imnjh imagepicker's PickerConfig (+Builder): app context, image loader and toolbar colour.
package com.imnjh.imagepicker;

import android.content.Context;

public class PickerConfig {
    private final Context appContext;
    private final ImageLoader imageLoader;
    private final int toolbarColor;

    private PickerConfig(Builder builder) {
        appContext = builder.appContext;
        imageLoader = builder.imageLoader;
        toolbarColor = builder.toolbarColor;
    }

    public Context getAppContext() {
        return appContext;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public static class Builder {
        private Context appContext;
        private ImageLoader imageLoader;
        private int toolbarColor;

        public Builder setAppContext(Context context) {
            appContext = context.getApplicationContext();
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            imageLoader = loader;
            return this;
        }

        /**
         * The colour is kept, but no screen here uses it, while imnjh imagepicker tints its picker
         * toolbar with it.
         */
        public Builder setToolbaseColor(int color) {
            toolbarColor = color;
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
