/*
 * Wheel items are taken from a list and shown through toString(); a null list has no items.
 */
package com.ralrizo.base.pickerview;

import java.util.List;

/**
 * The items of a list, shown with toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int index) {
        // An index out of range gives null, and a null element gives an empty text.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }

    @Override
    public int getMaximumLength() {
        // The length of the longest item text, or 0 for an empty list.
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }
}
