/*
 * Lets a row slide left to reveal its last child, in MOD_RIGHT mode only. On ACTION_DOWN the list
 * picks the row under the finger, closes any other open row, and records the start scroll and the
 * menu width. A clearly horizontal move then switches into sliding. While sliding, onTouchEvent
 * scrolls the row and the list neither scrolls nor clicks. On release the row snaps open or shut
 * at half the menu width.
 */
package com.dradano.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView whose rows slide sideways, in MOD_RIGHT, to show the control a row keeps past its
 * right edge (the row's last child). Touching another row closes the open one.
 */
public class SlideListView extends ListView {
    /**
     * The only mode that enables sliding. Any other value, including the default 0, leaves a plain
     * ListView.
     */
    public static final int MOD_RIGHT = 2;

    private final int mTouchSlop;
    private int mMode;
    /**
     * The row under the last ACTION_DOWN, or null. It is kept so that a touch on another row can
     * close it.
     */
    private View mSlideItem;
    private int mMenuWidth;
    /**
     * The row's scrollX at ACTION_DOWN, so a drag can continue from an open row as well as a
     * closed one.
     */
    private int mStartScroll;
    private float mDownX;
    private float mDownY;
    private boolean mSliding;

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void initSlideMode(int mode) {
        mMode = mode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSliding = false;
            int position = pointToPosition((int) mDownX, (int) mDownY);
            // pointToPosition returns an adapter position; subtracting the first visible position
            // turns it into a child index.
            View item = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (mSlideItem != null && mSlideItem != item) {
                mSlideItem.scrollTo(0, 0);
            }
            mSlideItem = item;
            mStartScroll = item == null ? 0 : item.getScrollX();
            // Only a ViewGroup with two or more children can slide. Otherwise the width is 0 and
            // startsSlide never fires.
            mMenuWidth = item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1
                    ? ((ViewGroup) item).getChildAt(((ViewGroup) item).getChildCount() - 1).getWidth() : 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && startsSlide(ev)) {
            // Intercepting takes the rest of the gesture away from the row's children.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startsSlide(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // A slide starts only when the horizontal distance exceeds both the touch slop and the
        // vertical distance, so vertical scrolls still reach ListView. Once set, mSliding stays
        // true until release or cancel.
        if (!mSliding && mMode == MOD_RIGHT && mSlideItem != null && mMenuWidth > 0
                && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
            mSliding = true;
        }
        return mSliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE && !mSliding && startsSlide(ev)) {
            // A copy marked ACTION_CANCEL makes ListView drop its pressed state and pending click
            // before the row starts sliding.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!mSliding) {
            return super.onTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Dragging left raises scrollX. Example: from 0, a finger 60px to the left gives x =
            // 60, then clamped to 0..mMenuWidth.
            int x = (int) (mStartScroll - (ev.getX() - mDownX));
            mSlideItem.scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Example: with a 120px menu, a release at scrollX 70 opens the row to 120, and a
            // release at 50 closes it to 0.
            mSlideItem.scrollTo(mSlideItem.getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
            mSliding = false;
        }
        return true;
    }
}
