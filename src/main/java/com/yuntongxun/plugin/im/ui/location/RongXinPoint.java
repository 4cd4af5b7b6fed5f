/* The pin dropped on the map for a place chosen from the list. */
package com.yuntongxun.plugin.im.ui.location;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yuntongxun.plugin.im.R;

public class RongXinPoint extends ImageView {
    public boolean mInitPoint;
    public final RongXinMapView mRongXinMapView;

    public RongXinPoint(Context context, RongXinMapView mapView) {
        super(context);
        mRongXinMapView = mapView;
        setImageResource(R.drawable.location_on);
    }

    public void remove() {
        mInitPoint = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
