package com.ralrizo.base.pickerview;

/**
 * Items shown by a {@link WheelView}.
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    /** Widest item in characters, used to size the wheel. */
    int getMaximumLength();
}
