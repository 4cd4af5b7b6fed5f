package com.pelrolio.palmtoplib.utils;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class FloatLabeUtils {
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link View#setId(int)}. This value will not collide with ID
     * values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    private static int generateViewId() {
        // Retries when another thread moved the counter between get and compareAndSet, so
        // concurrent callers never receive the same value.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            // Keeps ids within 1..0x00FFFFFF so the top byte stays zero, away from aapt's R.id
            // range.
            if (newValue > 0x00FFFFFF)
                newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static int generateId() {
        int id;
        // View.generateViewId only exists from API 17, so older devices use the local counter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            id = generateViewId();//兼容api17以下
        } else {
            id = View.generateViewId();
        }
        return id;
    }

}
