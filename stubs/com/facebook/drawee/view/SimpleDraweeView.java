// Stand-in for Fresco's SimpleDraweeView: an ImageView that shows its hierarchy's placeholder and loads its uri with Glide.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {
    private GenericDraweeHierarchy mHierarchy = new GenericDraweeHierarchy();
    private DraweeController mController;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GenericDraweeHierarchy getHierarchy() {
        return mHierarchy;
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        mHierarchy = hierarchy;
        if (getDrawable() == null && hierarchy.getPlaceholderImage() != 0) {
            setImageResource(hierarchy.getPlaceholderImage());
        }
    }

    public DraweeController getController() {
        return mController;
    }

    public void setController(DraweeController controller) {
        mController = controller;
        if (controller != null) {
            // Attaches right away, even while the view is off screen, unlike Fresco, which
            // attaches a controller only while the view is in its window.
            controller.onAttach(this);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(mController).build());
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }
}
