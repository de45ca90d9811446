/*
 * A ViewPager that treats an IllegalArgumentException from its own touch interception as "not
 * intercepted", so the app does not crash.
 */
package com.dradano.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览用的 ViewPager：多点缩放时 ViewPager 可能抛出 IllegalArgumentException，这里吞掉。
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child view, as if the pager had not
            // started a drag.
            return false;
        }
    }
}
