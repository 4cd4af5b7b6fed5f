/*
 * The wheel items are the integers from minValue to maxValue inclusive, as decimal text.
 */
package com.ralrizo.base.pickerview;

/**
 * The whole numbers minValue..maxValue.
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive: 1..12 gives 12 items, and a maxValue below minValue gives 0.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.valueOf(minValue + index);
    }

    @Override
    public int getMaximumLength() {
        // The minus sign counts toward the length: -10..5 gives 3.
        return Math.max(String.valueOf(minValue).length(), String.valueOf(maxValue).length());
    }
}
