/* Nullable values in parcels. */
package com.yuntongxun.plugin.common.common.utils;

import android.os.Parcel;

public class ParcelUtils {
    @SuppressWarnings("unchecked")
    public static <T> T readFromParcel(Parcel in) {
        // Values must be read in the order they were written. A wrong target type fails with
        // ClassCastException where the caller assigns the result.
        return (T) in.readValue(ParcelUtils.class.getClassLoader());
    }

    public static void writeToParcel(Parcel dest, Object value) {
        // writeValue records the type with the value, which also lets null through.
        dest.writeValue(value);
    }
}
