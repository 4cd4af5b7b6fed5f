// Stand-in for Fresco's GenericDraweeHierarchy: remembers the placeholder, failure and progress images of a SimpleDraweeView.
package com.facebook.drawee.generic;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private int mPlaceholder;
    private int mFailure;
    private int mProgress;
    private ScalingUtils.ScaleType mScaleType;

    public void setPlaceholderImage(int resId, ScalingUtils.ScaleType scaleType) {
        mPlaceholder = resId;
        mScaleType = scaleType;
    }

    public void setFailureImage(int resId, ScalingUtils.ScaleType scaleType) {
        mFailure = resId;
    }

    public void setProgressBarImage(int resId, ScalingUtils.ScaleType scaleType) {
        mProgress = resId;
    }

    public int getPlaceholderImage() {
        return mPlaceholder;
    }

    public int getFailureImage() {
        return mFailure;
    }

    public int getProgressBarImage() {
        return mProgress;
    }

    /**
     * Gives the scale type passed with the placeholder, unlike Fresco, where the actual image has
     * its own scale type.
     */
    public ScalingUtils.ScaleType getActualImageScaleType() {
        return mScaleType;
    }
}
