/*
 * Configures a Fresco SimpleDraweeView to load an image from a URL, using one drawable resource
 * for its placeholder, progress and failure states.
 */
package com.pelrolio.palmtoplib.domain;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoHelper {
    /**
     * 加载图片
     * @param simpleDraweeView
     * @param url
     * @param emptyResId
     */
    public static void displayImage(SimpleDraweeView simpleDraweeView, String url, int emptyResId) {
        GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        // The same resource, center-cropped, is set for all three states, so the view shows
        // emptyResId while loading and also if the url is empty or the load fails.
        hierarchy.setPlaceholderImage(emptyResId, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(emptyResId, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setProgressBarImage(emptyResId, ScalingUtils.ScaleType.CENTER_CROP);
        simpleDraweeView.setHierarchy(hierarchy);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setTapToRetryEnabled(false)
                .setOldController(simpleDraweeView.getController())
                .build();
        simpleDraweeView.setController(controller);
    }
}
