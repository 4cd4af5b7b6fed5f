package com.ralrizo.base.pickerview;

/**
 * Called whenever the selected item of a {@link WheelView} changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
