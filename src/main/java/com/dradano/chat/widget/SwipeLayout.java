/*
 * Lets a ViewDragHelper drag only the front child sideways, between 0 and minus the back child's
 * width, while the back stays laid out flush with the right edge underneath it. Touches reach the
 * helper through onInterceptTouchEvent and onTouchEvent, and computeScroll keeps redrawing while
 * the front settles after open, close or a release. status records closed, open or in between
 * after every position change; it drives the listener and lets onLayout keep an open row open.
 */
package com.dradano.chat.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row that slides left to show the buttons behind it. The first child is the back (buttons),
 * the second the front (content).
 */
public class SwipeLayout extends FrameLayout {
    public ViewDragHelper mDragHelper;
    public View mBackView;
    public View mFrontView;
    /**
     * Drag distance in pixels: the back child's measured width, taken in onSizeChanged.
     */
    public int mRange;
    /**
     * 0 closed, 1 fully open, 2 partly open.
     */
    public int status = 0;
    public OnSwipeChangeListener swipeChangeListener;

    public interface OnSwipeChangeListener {
        void onDraging(SwipeLayout swipeLayout);

        void onOpen(SwipeLayout swipeLayout);

        void onClose(SwipeLayout swipeLayout);

        void onStartOpen(SwipeLayout swipeLayout);

        void onStartClose(SwipeLayout swipeLayout);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mFrontView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return mRange;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left within [-mRange, 0], so the front only moves left and by at most the
                // back's width; with mRange 200, a left of -250 becomes -200 and 30 becomes 0.
                return Math.max(-mRange, Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                int last = status;
                // Derived from left alone; with mRange 200, a left of 0 gives 0, -200 gives 1 and
                // -120 gives 2.
                status = left == 0 ? 0 : left == -mRange ? 1 : 2;
                if (swipeChangeListener == null) {
                    return;
                }
                swipeChangeListener.onDraging(SwipeLayout.this);
                // onDraging fires on every move, the rest only when status changes: onClose and
                // onOpen at the two ends, onStartOpen on leaving closed and onStartClose on
                // leaving open; a jump straight from 0 to 1 fires no start event.
                if (last != status) {
                    if (status == 0) {
                        swipeChangeListener.onClose(SwipeLayout.this);
                    } else if (status == 1) {
                        swipeChangeListener.onOpen(SwipeLayout.this);
                    } else if (last == 0) {
                        swipeChangeListener.onStartOpen(SwipeLayout.this);
                    } else {
                        swipeChangeListener.onStartClose(SwipeLayout.this);
                    }
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens and a rightward one closes; with no sideways speed the
                // row opens only past half the range, so with mRange 200 a left of -120 opens and
                // -80 closes.
                if (xvel < 0 || (xvel == 0 && mFrontView.getLeft() < -mRange / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    public void setSwipeChangeListener(OnSwipeChangeListener listener) {
        swipeChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order is fixed: index 0 is the back and index 1 the front; a layout with fewer
        // children leaves these null.
        mBackView = getChildAt(0);
        mFrontView = getChildAt(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRange = mBackView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Pins the back to the right edge at its own measured size, replacing where FrameLayout
        // placed it.
        mBackView.layout(getWidth() - mBackView.getMeasuredWidth(), 0, getWidth(), mBackView.getMeasuredHeight());
        // Keeps an open row open when layout runs again; a partly dragged row (status 2) is put
        // back at 0.
        int frontLeft = status == 1 ? -mRange : 0;
        mFrontView.layout(frontLeft, 0, frontLeft + getWidth(), getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here for the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation started by smoothSlideViewTo one frame per invalidate
        // until continueSettling reports it is done.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void open() {
        // smoothSlideViewTo returns true when the front still has to move; the invalidate starts
        // the frame loop in computeScroll.
        if (mDragHelper.smoothSlideViewTo(mFrontView, -mRange, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void close() {
        if (mDragHelper.smoothSlideViewTo(mFrontView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
