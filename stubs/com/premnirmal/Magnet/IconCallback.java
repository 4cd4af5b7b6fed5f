// Stand-in for Magnet's IconCallback: events of the floating icon.
package com.premnirmal.Magnet;

import android.view.View;

public interface IconCallback {
    void onFlingAway();

    void onMove(float x, float y);

    void onIconClick(View icon, float iconXPose, float iconYPose);

    void onIconDestroyed();
}
