/*
 * onTouchEvent tracks the finger to grow the head view while the list sits at its top, and on
 * release either starts a refresh or collapses the head. Load-more goes through startLoadMore,
 * which both the footer tap and an idle scroll at the last row call; a load never starts during
 * another load or a refresh. The owner's ISmoothListViewListener does the work and must call
 * stopRefresh or stopLoadMore to unlock the next one. The list registers itself as its own scroll
 * listener and forwards events to the one set from outside.
 */
package com.dradano.payHome.newpayHome.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. The refresh head is a list header of its own
 * (addHeadView puts it after the headers added so far); pulling it open past its height and
 * letting go refreshes. The footer loads more when tapped or when a scroll stops at the end.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {
    private final HeadView mHeadView;
    public final FooterView mFooterView;
    private ISmoothListViewListener mListener;
    private OnScrollListener mScrollListener;
    /**
     * mRefreshing and mLoading stay true from the start of a refresh or load until stopRefresh or
     * stopLoadMore; both enable flags start false.
     */
    private boolean mEnableRefresh, mEnableLoadMore, mRefreshing, mLoading;
    /**
     * -1 means there is no previous touch point, so the first move after a reset adds nothing.
     */
    private float mLastY = -1;
    private final int mRefreshHeight;

    public SmoothListView(Context context) {
        this(context, null);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pull distance that triggers a refresh is 60dp in pixels, e.g. 120px at density 2.
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeadView = new HeadView(context);
        mFooterView = new FooterView(context);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // super is used because the override below only stores the outside listener; this list
        // must stay the registered one to see scrolling stop.
        super.setOnScrollListener(this);
    }

    public void addHeadView() {
        addHeaderView(mHeadView);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is skipped on repeated setAdapter calls, and also when the caller has already
        // added a footer of its own.
        if (getFooterViewsCount() == 0) {
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setRefreshEnable(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        mEnableLoadMore = enable;
        // GONE hides the footer, but it stays in the list as its last row.
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeadView.setVisibleHeight(0);
        mHeadView.mHintView.setText("下拉刷新");
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooterView.mHintView.setText("查看更多");
    }

    public void setRefreshTime(String time) {
        mHeadView.mTimeView.setText("上次更新: " + time);
    }

    /**
     * Does nothing while disabled, already loading, refreshing or without a listener; the hint
     * change shows that the load is running.
     */
    private void startLoadMore() {
        if (mEnableLoadMore && !mLoading && !mRefreshing && mListener != null) {
            mLoading = true;
            mFooterView.mHintView.setText("正在加载...");
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The list counts as at its top only when row 0 is shown and its top edge is not
                // above the list's.
                boolean atTop = getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= 0;
                // Once the head is open, upward moves with a negative delta get through as well,
                // so pushing back shrinks the head.
                if (mEnableRefresh && !mRefreshing && atTop && (deltaY > 0 || mHeadView.getVisibleHeight() > 0)) {
                    // Dividing by 1.8 makes the head lag behind the finger: a 90px drag opens it
                    // by 50px, and setVisibleHeight clamps it at 0.
                    mHeadView.setVisibleHeight((int) (mHeadView.getVisibleHeight() + deltaY / 1.8f));
                    mHeadView.mHintView.setText(mHeadView.getVisibleHeight() > mRefreshHeight ? "松开刷新" : "下拉刷新");
                    // A pull changes the head's height without scrolling the list, so a smooth
                    // listener is told here.
                    if (mScrollListener instanceof OnSmoothScrollListener) {
                        ((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
                    }
                }
                break;
            // Any other action, such as release or cancel, ends the gesture.
            default:
                mLastY = -1;
                // When released past the trigger height, the head snaps to that height and stays
                // open until stopRefresh.
                if (!mRefreshing && mHeadView.getVisibleHeight() > mRefreshHeight && mListener != null) {
                    mRefreshing = true;
                    mHeadView.setVisibleHeight(mRefreshHeight);
                    mHeadView.mHintView.setText("正在刷新...");
                    mListener.onRefresh();
                } else if (!mRefreshing) {
                    // Otherwise the head collapses; a running refresh keeps it open.
                    mHeadView.setVisibleHeight(0);
                }
                break;
        }
        // The event still goes to ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the headers and the footer, so this fires when the last row, normally
        // the footer, is in view as scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnSmoothScrollListener extends OnScrollListener {
        void onSmoothScrolling(View view);
    }

    /**
     * The refresh head: hint and last refresh time, shown as high as it is pulled open.
     */
    static class HeadView extends LinearLayout {
        final TextView mHintView, mTimeView;

        HeadView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            mHintView = new TextView(context);
            mHintView.setText("下拉刷新");
            mTimeView = new TextView(context);
            addView(mHintView);
            addView(mTimeView);
            // List rows need AbsListView.LayoutParams; this height is the shown height and starts
            // at 0, so the head begins hidden.
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }
    }

    /**
     * The load-more footer; its bottom margin lets the list scroll its last rows further up.
     */
    public static class FooterView extends LinearLayout {
        public final TextView mHintView;

        FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER_HORIZONTAL);
            mHintView = new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            mHintView.setPadding(pad, pad, pad, pad);
            mHintView.setText("查看更多");
            addView(mHintView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Adds space below the hint inside the footer; lp is the LinearLayout params given when
         * the hint was added.
         */
        public void setBottomMargin(int margin) {
            LayoutParams lp = (LayoutParams) mHintView.getLayoutParams();
            lp.bottomMargin = margin;
            mHintView.setLayoutParams(lp);
        }
    }
}
