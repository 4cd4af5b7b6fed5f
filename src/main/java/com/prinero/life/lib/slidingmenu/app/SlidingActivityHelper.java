/*
 * Creates one SlidingMenu with the given activity as its context at construction, and returns that
 * same instance from every getSlidingMenu call.
 */
package com.prinero.life.lib.slidingmenu.app;

import android.app.Activity;

import com.prinero.life.lib.slidingmenu.SlidingMenu;

/**
 * Holds the SlidingMenu of the activity it serves.
 */
public class SlidingActivityHelper {

    private final SlidingMenu slidingMenu;

    public SlidingActivityHelper(Activity activity) {
        slidingMenu = new SlidingMenu(activity);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
