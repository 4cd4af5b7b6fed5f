/*
 * Linear scans for the largest or smallest value of an array.
 */
package com.pelrolio.palmtoplib.utils;

public class MaxMinUtil {

    public static double getMax(double[] arrays){
        // Starting below every finite double means an empty array returns -Double.MAX_VALUE;
        // likewise the int versions return MIN_VALUE or MAX_VALUE.
        double max = -Double.MAX_VALUE;
        for (double array : arrays) {
            if (array > max) {
                max = array;
            }
        }
        return max;
    }
    public static int getMax(int[] arrays){
        int max = Integer.MIN_VALUE;
        for (int array : arrays) {
            if (array > max) {
                max = array;
            }
        }
        return max;
    }

    public static int getMin(int[] arrays){
        int min = Integer.MAX_VALUE;
        for (int array : arrays) {
            if (array < min) {
                min = array;
            }
        }
        return min;
    }
}
