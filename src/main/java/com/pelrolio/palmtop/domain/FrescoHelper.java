/*
 * Shows an image from a URL in a Fresco SimpleDraweeView, using one drawable resource as the
 * placeholder, progress and failure image, all center-cropped.
 */
package com.pelrolio.palmtop.domain;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoHelper {


    public static void displayImage(SimpleDraweeView mSimpleDraweeView, String url, int defaultImage) {
        GenericDraweeHierarchy hierarchy = mSimpleDraweeView.getHierarchy();
        hierarchy.setPlaceholderImage(defaultImage, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(defaultImage, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setProgressBarImage(defaultImage, ScalingUtils.ScaleType.CENTER_CROP);
        mSimpleDraweeView.setHierarchy(hierarchy);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setTapToRetryEnabled(false)
                .setOldController(mSimpleDraweeView.getController())
                .build();
        mSimpleDraweeView.setController(controller);
    }
}
