package com.dradano.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on money values (price + coin without binary rounding noise).
 */
public class FloatUtils {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
