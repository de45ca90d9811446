/*
 * Adds a pull-up gesture to SwipeRefreshLayout. ACTION_DOWN records the finger's Y, and ACTION_UP
 * checks for an upward move longer than mLoadDistance while the last child can no longer scroll
 * down. In that case, if no refresh is running, the spinner is switched on and onLoad gets the
 * BOTTOM value. A top pull still goes through the base listener, which forwards to onRefresh with
 * TOP. Every event is still passed to the base class, so normal scrolling and pull-down keep
 * working.
 */
package com.dradano.activity.ttdFanbank.pull;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 在顶部下拉刷新、在底部上拉加载的刷新控件：下拉由 SwipeRefreshLayout 处理，
 * 内容已到底时继续上拉超过 64dp 松手即回调 onLoad。
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {
    private OnRefreshListener mListener;
    /**
     * 64dp converted to pixels; for example 128 px on a screen with density 2.0.
     */
    private final float mLoadDistance;
    private float mDownY;

    public interface OnRefreshListener {
        void onRefresh(int direction);

        void onLoad(int direction);
    }

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // The same listener object is stored here for onLoad and captured by the wrapper below for
        // onRefresh.
        mListener = listener;
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SwipyRefreshLayoutDirection.TOP.mValue);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The last child is taken as the scrolling content, because the base layout adds
                // its own spinner view before the layout's children.
                View content = getChildAt(getChildCount() - 1);
                // mDownY minus the up Y is positive for an upward swipe; for example, down at 900
                // and up at 700 gives 200 px, over the 128 px limit at density 2.0. A false
                // canScrollVertically(1) means the content is already at its bottom.
                if (mListener != null && !isRefreshing() && mDownY - ev.getY() > mLoadDistance
                        && content != null && !content.canScrollVertically(1)) {
                    // Switching the spinner on makes isRefreshing true, which blocks further loads
                    // until the caller sets refreshing back to false.
                    setRefreshing(true);
                    mListener.onLoad(SwipyRefreshLayoutDirection.BOTTOM.mValue);
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }
}
