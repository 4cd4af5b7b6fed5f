/*
 * Float arithmetic done through BigDecimal built from each float's string form, so decimal inputs
 * such as 0.1f and 0.2f add to 0.3f rather than carrying binary error; each result is converted
 * back to float.
 */
package com.pelrolio.palmtoplib.utils;

import java.math.BigDecimal;

public class FloatCalculator {

    public static float add(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(v1 + "");
        BigDecimal b2 = new BigDecimal(v2 + "");
        return b1.add(b2).floatValue();
    }

    public static float subtract(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(v1 + "");
        BigDecimal b2 = new BigDecimal(v2 + "");
        return b1.subtract(b2).floatValue();
    }

    public static float multiply(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(v1 + "");
        BigDecimal b2 = new BigDecimal(v2 + "");
        return b1.multiply(b2).floatValue();
    }

    public static float divide(float v1, float v2) {
        // Two decimals, half up: divide(1f, 3f) gives 0.33f and divide(2f, 3f) gives 0.67f.
        return divide(v1, v2, 2, BigDecimal.ROUND_HALF_UP);
    }

    public static float divide(float dividend, // 被除数
                               float divisor, // 除数
                               int scale, // 表示表示需要精确到小数点以后几位。
                               int round_mode// 表示用户指定的舍入模式。
    ) {
        BigDecimal b1 = new BigDecimal(dividend + "");
        BigDecimal b2 = new BigDecimal(divisor + "");
        // A zero divisor makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, round_mode).floatValue();
    }
}
