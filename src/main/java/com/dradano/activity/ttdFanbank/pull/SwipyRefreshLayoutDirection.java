package com.dradano.activity.ttdFanbank.pull;

/**
 * 在顶部或者底部刷新控件
 *
 */
public enum SwipyRefreshLayoutDirection {

    /**
     * Indicate the want to swipe from the top of the view
     */
    TOP(0),
    /**
     * Indicate the want to swipe from the bottom of the view
     */
    BOTTOM(1),
    /**
     * Indicate the want to swipe from both directions
     */
    BOTH(2);

    public int mValue;

    SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }

    /**
     * Unknown values fall back to BOTH, for example getFromInt(7) returns BOTH.
     */
    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection v : SwipyRefreshLayoutDirection.values()) {
            if (v.mValue == value) {
                return v;
            }
        }
        return BOTH;
    }
}
