// Stand-in for Fresco's PipelineDraweeController: loads the request's uri into a SimpleDraweeView with Glide
// (placeholder/failure images from the view's hierarchy) and reports to the ControllerListener.
package com.facebook.drawee.backends.pipeline;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeController implements DraweeController {
    private static int sNextId;

    private final String mId;
    private final ImageRequest mRequest;
    private final ControllerListener<? super ImageInfo> mListener;

    PipelineDraweeController(ImageRequest request, ControllerListener<? super ImageInfo> listener) {
        mId = String.valueOf(sNextId++);
        mRequest = request;
        mListener = listener;
    }

    public ImageRequest getImageRequest() {
        return mRequest;
    }

    @Override
    public void onAttach(final SimpleDraweeView view) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        // The progress image only stands in as the Glide placeholder, where Fresco draws a
        // progress bar over the image.
        int loading = hierarchy.getProgressBarImage() != 0 ? hierarchy.getProgressBarImage() : hierarchy.getPlaceholderImage();
        if (mListener != null) {
            // The request is passed where Fresco passes the caller context set on the builder.
            mListener.onSubmit(mId, mRequest);
        }
        if (mRequest == null || mRequest.getSourceUri() == null) {
            if (hierarchy.getPlaceholderImage() != 0) {
                view.setImageResource(hierarchy.getPlaceholderImage());
            } else {
                view.setImageDrawable(null);
            }
            return;
        }
        if (hierarchy.getActualImageScaleType() != null) {
            view.setScaleType(hierarchy.getActualImageScaleType().toImageViewScaleType());
        }
        RequestOptions options = new RequestOptions();
        if (loading != 0) {
            options = options.placeholder(loading);
        }
        if (hierarchy.getFailureImage() != 0) {
            options = options.error(hierarchy.getFailureImage());
        }
        if (mRequest.getResizeOptions() != null) {
            options = options.override(mRequest.getResizeOptions().width, mRequest.getResizeOptions().height);
        }
        Glide.with(view).load(mRequest.getSourceUri()).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (mListener != null) {
                    mListener.onFailure(mId, e != null ? e : new RuntimeException("load failed: " + model));
                }
                return false;
            }

            @Override
            public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (mListener != null) {
                    mListener.onFinalImageSet(mId, new ImageInfo() {
                        @Override
                        public int getWidth() {
                            return resource.getIntrinsicWidth();
                        }

                        @Override
                        public int getHeight() {
                            return resource.getIntrinsicHeight();
                        }
                    }, null);
                }
                return false;
            }
        }).into(view);
    }
}
