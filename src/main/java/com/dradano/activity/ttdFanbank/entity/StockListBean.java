/*
 * Holds the rows under content, one StockBean per day with its date string, the open, high, low
 * and close prices, and the ma5, ma10 and ma20 values as floats. The getters only return the
 * public fields.
 */
package com.dradano.activity.ttdFanbank.entity;

import java.util.List;

/**
 * The daily price rows of Model (Gson, field names as in the JSON).
 */
public class StockListBean {
    public List<StockBean> content;

    public List<StockBean> getContent() {
        return content;
    }

    public static class StockBean {
        /**
         * Date stays a string, in whatever form the JSON carries it.
         */
        public String Date;
        /**
         * A key absent from the JSON leaves its float at Java's default 0, which cannot be told
         * apart from a real zero.
         */
        public float Open;
        public float High;
        public float Low;
        public float Close;
        public float ma5;
        public float ma10;
        public float ma20;

        public String getDate() {
            return Date;
        }

        public float getOpen() {
            return Open;
        }

        public float getHigh() {
            return High;
        }

        public float getLow() {
            return Low;
        }

        public float getClose() {
            return Close;
        }

        public float getMa5() {
            return ma5;
        }

        public float getMa10() {
            return ma10;
        }

        public float getMa20() {
            return ma20;
        }
    }
}
