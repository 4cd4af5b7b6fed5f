package com.pelrolio.palmtoplib.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数字大小MIN-MAX的过滤器
 */
public class InputFilterMinMax implements InputFilter {

    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        // Non-numeric strings throw NumberFormatException here.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text as it would be after the edit and parses the result. Returning null
            // keeps the input and "" drops it. Text that does not parse, such as a lone "-", is
            // rejected.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Bounds work in either order: (10, 1) behaves like (1, 10). Both ends are inclusive.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
