/*
 * Static helpers for adding and multiplying prices.
 */
package com.dradano.entity;

import java.math.BigDecimal;

/**
 * 价格的简单运算：相加、相乘
 *
 */
public class PriceCalculate {

    // 相加
    public static  double add(double price1, double price2) {
          // Decimal addition: 0.1 + 0.2 gives 0.3.
          return BigDecimal.valueOf(price1).add(BigDecimal.valueOf(price2)).doubleValue();
      }


        // 相乘
        public static   double multiply(double value, int j) {
           // Plain double multiplication, unlike add, so results keep binary rounding:
           // multiply(0.1, 3) gives 0.30000000000000004.
           return j * value;
        }
}
