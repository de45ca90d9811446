/*
 * Lets a wrapped scrolling view be dragged past its top or end, and fires a callback when the drag
 * is long enough. onInterceptTouchEvent records the down position and takes over a vertical move
 * only when the subclass reports the view at the matching edge. onTouchEvent then shifts the view
 * by half the finger's travel and, on release, picks pull-down or pull-up from the sign of that
 * travel. mRefreshing blocks new pulls from the first callback until onRefreshComplete.
 */
package com.dradano.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps a scrolling view: pulling down at its top asks the listener to refresh, pulling up at its
 * end asks for the next page. Views declared inside it in a layout go into the wrapped view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    private final int mTouchSlop;
    private final float mPullDistance;
    private Mode mMode = Mode.BOTH;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mRefreshing;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Release threshold of 60 dp of finger travel, for example 120 px at density 2.
        mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
        mRefreshableView = createRefreshableView(context, attrs);
        // super.addView is needed because this class's own addView forwards children into the
        // wrapped view.
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /**
     * Ignores the index and adds the child to the wrapped view, which therefore has to be a
     * ViewGroup whenever children are declared inside this layout.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, params);
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    /**
     * Must be called after each callback; until then canPull stays false and every touch passes
     * through.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
    }

    private boolean canPull() {
        return mMode != Mode.DISABLED && !mRefreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - mDownY;
            // Intercepting hands the rest of the gesture to onTouchEvent, which keeps measuring
            // from the mDownY recorded here.
            return (dy > mTouchSlop && isReadyForPullStart()) || (dy < -mTouchSlop && isReadyForPullEnd());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        float dy = event.getY() - mDownY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The view trails at half the finger's travel, so a 200 px drag shifts it 100 px.
                mRefreshableView.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRefreshableView.setTranslationY(0);
                // The threshold applies to finger travel, not to the offset shown: at density 2, a
                // 120 px drag (60 px on screen) is enough. A cancel snaps the view back without a
                // callback.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(dy) >= mPullDistance
                        && mOnRefreshListener != null) {
                    mRefreshing = true;
                    if (dy > 0) {
                        mOnRefreshListener.onPullDownToRefresh(this);
                    } else {
                        mOnRefreshListener.onPullUpToRefresh(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
