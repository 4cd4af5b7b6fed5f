/* Header of the location screen in view mode: the address and coordinates being shown. */
package com.yuntongxun.plugin.im.ui.location;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its two lines in code, address above coordinates, and shows them only after setLocation
 * is called.
 */
public class RXPoiHeaderView extends LinearLayout {
    private final TextView mAddress;
    private final TextView mCoordinate;

    public RXPoiHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mAddress = new TextView(context);
        mCoordinate = new TextView(context);
        addView(mAddress);
        addView(mCoordinate);
    }

    public void setLocation(double lat, double lng, String address) {
        mAddress.setText(address);
        // Six decimals, latitude first, so 39.9 and 116.4 show as "39.900000, 116.400000".
        mCoordinate.setText(String.format("%.6f, %.6f", lat, lng));
    }
}
