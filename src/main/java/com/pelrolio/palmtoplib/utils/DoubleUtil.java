/*
 * Decimal arithmetic helpers for doubles: each operand goes through Double.toString into a
 * BigDecimal so its shortest decimal form is used instead of the raw binary value, the operation
 * runs in BigDecimal, and the result is turned back into a double. Division and rounding use
 * ROUND_HALF_UP at a given scale.
 */
package com.pelrolio.palmtoplib.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 用于双精度浮点数的工具类,大数运算
 *
 */
@SuppressWarnings("unused")
public class DoubleUtil {
    /**
     * Number of decimal places used by the two-argument div.
     */
    private static final Integer DEF_DIV_SCALE = 2;

    public static Double add(Number n1, Number n2) {
        // Example: add(0.1, 0.2) works on 0.1 and 0.2 exactly and returns 0.3, where plain double
        // addition gives 0.30000000000000004. A null argument throws NullPointerException, and NaN
        // or infinity throws NumberFormatException because BigDecimal cannot parse that text.
        BigDecimal bn1 = new BigDecimal(Double.toString(n1.doubleValue()));
        BigDecimal bn2 = new BigDecimal(Double.toString(n2.doubleValue()));
        return bn1.add(bn2).doubleValue();
    }

    public static double sub(Number n1, Number n2) {
        BigDecimal bn1 = new BigDecimal(Double.toString(n1.doubleValue()));
        BigDecimal bn2 = new BigDecimal(Double.toString(n2.doubleValue()));
        return bn1.subtract(bn2).doubleValue();
    }

    public static Double mul(Number n1, Number n2) {
        BigDecimal bn1 = new BigDecimal(Double.toString(n1.doubleValue()));
        BigDecimal bn2 = new BigDecimal(Double.toString(n2.doubleValue()));
        return bn1.multiply(bn2).doubleValue();
    }

    /**
     * At the default scale, div(10.0, 3.0) gives 3.33.
     */
    public static Double div(Double n1, Double n2) {
        return div(n1, n2, DEF_DIV_SCALE);
    }

    public static Double round(Double n1, Integer scale) {
        if (scale.intValue() < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");

        BigDecimal bn1 = new BigDecimal(Double.toString(n1.doubleValue()));
        // Dividing by 1 at the given scale rounds half up: round(2.345, 2) gives 2.35.
        return bn1.divide(new BigDecimal("1"), scale.intValue(), BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static Double div(Double n1, Double n2, Integer scale) {
        if (scale.intValue() < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        BigDecimal bn1 = new BigDecimal(Double.toString(n1.doubleValue()));
        BigDecimal bn2 = new BigDecimal(Double.toString(n2.doubleValue()));
        // A zero divisor makes BigDecimal.divide throw ArithmeticException.
        return bn1.divide(bn2, scale.intValue(), BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static Double parsePrice(String price) {

        // Commas are stripped before parsing, so "1,234.50" becomes 1234.5; null or non-numeric
        // text throws.
        return Double.parseDouble(price.replace(",", ""));
    }

    /**
     * 限制两位小数
     *
     * @param num 代表输入的数字
     * @return 保留两位小数的字符串
     */
    public static String limit2(double num) {
        // DecimalFormat rounds half-even by default and uses the default locale's symbols; 3.14159
        // gives 3.14.
        return new DecimalFormat("0.00").format(num);
    }

}
