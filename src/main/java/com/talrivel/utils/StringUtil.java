package com.talrivel.utils;

import java.text.DecimalFormat;

/**
 * Number formatting.
 */
public class StringUtil {

    /** The number with two decimals, e.g. 5 -> "5.00". */
    public static String TwoNumber(double number) {
        return new DecimalFormat("0.00").format(number);
    }
}
