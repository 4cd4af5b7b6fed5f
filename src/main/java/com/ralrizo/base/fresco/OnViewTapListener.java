package com.ralrizo.base.fresco;

import android.view.View;

/**
 * A single tap on a {@link PhotoDraweeView}, at x/y in the view.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
