/*
 * Wraps a scrollable first child, which becomes the content, with a header placed above it and a
 * footer placed below it. Both pull directions are shown by changing one value, the header's top
 * margin. At rest it is -h, which hides the header. Pulling down raises it toward 0 so the header
 * comes into view. Pulling up lowers it below -h, which shifts the content and footer up. A state
 * machine runs IDLE, then PULL_DOWN or PULL_UP, then REFRESHING. After a refresh callback the
 * caller must call one of the complete methods, because new pulls are refused until reset restores
 * IDLE.
 */
package com.dradano.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：包住一个可滚动的内容视图，内容在顶部时下拉出现头部，
 * 在底部时上拉出现尾部，拉够高度松手即回调；数据到底后 setEndText 让尾部显示“没有更多了”。
 */
public class PullToRefreshView extends LinearLayout {
    /**
     * REFRESHING blocks startPull until a complete method or setEndText calls reset.
     */
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3;
    private LinearLayout mHeader, mFooter;
    private TextView mHeaderText, mUpdatedText, mFooterText;
    private ProgressBar mHeaderProgress, mFooterProgress;
    private View mContent;
    /**
     * 56 dp in pixels; density 3 gives 168 px, which is both the rest offset and the pull
     * threshold.
     */
    private int mBarHeight;
    /**
     * Raw screen Y of the last ACTION_DOWN; drag distance is measured from this point, not from
     * the previous move.
     */
    private float mLastY;
    private int mState = IDLE;
    /**
     * While true, the footer reads "没有更多了" and startPull refuses any pull-up.
     */
    private boolean mEnd;
    /**
     * Public switches for each direction; a pull also needs the matching listener to be set.
     */
    public boolean isNeedHeaderRefresh = true;
    public boolean isNeedFooterRefresh = true;
    private OnHeaderRefreshListener mHeaderListener;
    private OnFooterRefreshListener mFooterListener;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBarHeight = (int) (56 * getResources().getDisplayMetrics().density);
        mHeaderProgress = new ProgressBar(context);
        mHeaderText = new TextView(context);
        mUpdatedText = new TextView(context);
        mHeader = bar(mHeaderProgress, mHeaderText, mUpdatedText);
        mFooterProgress = new ProgressBar(context);
        mFooterText = new TextView(context);
        mFooter = bar(mFooterProgress, mFooterText, null);
    }

    /**
     * Returns a centred row: a square progress indicator half the bar height, then a vertical text
     * column padded by a quarter of the bar height (84 px and 42 px when h is 168).
     */
    private LinearLayout bar(ProgressBar progress, TextView text, TextView subText) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER);
        int size = mBarHeight / 2;
        bar.addView(progress, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        texts.setPadding(size / 2, 0, 0, 0);
        texts.addView(text);
        if (subText != null) {
            texts.addView(subText);
        }
        bar.addView(texts);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child declared in the layout. The header goes in at index
        // 0 with a top margin of minus its own height, so it sits just above the top edge. The
        // footer is appended after everything else.
        mContent = getChildAt(0);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight);
        headerParams.topMargin = -mBarHeight;
        addView(mHeader, 0, headerParams);
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight));
        reset();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mHeaderListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mFooterListener = listener;
    }

    public void setLastUpdated(CharSequence lastUpdated) {
        mUpdatedText.setText(lastUpdated);
    }

    public void onHeaderRefreshComplete() {
        reset();
    }

    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        setLastUpdated(lastUpdated);
        reset();
    }

    /** 加载结束，同时撤销“没有更多了”。 */
    public void onFooterRefreshComplete() {
        mEnd = false;
        reset();
    }

    /** 加载结束，保留“没有更多了”。 */
    public void onFooterRefreshComplete2() {
        reset();
    }

    public void setEndText() {
        mEnd = true;
        reset();
    }

    /**
     * Restoring the margin to -h hides the header and also undoes any pull-up shift.
     */
    private void reset() {
        mState = IDLE;
        setTopMargin(-mBarHeight);
        mHeaderProgress.setVisibility(GONE);
        mHeaderText.setText("下拉刷新");
        mFooterProgress.setVisibility(GONE);
        mFooterText.setText(mEnd ? "没有更多了" : "上拉加载更多");
    }

    private void setTopMargin(int margin) {
        LayoutParams params = (LayoutParams) mHeader.getLayoutParams();
        // Params are null until the header has been added in onFinishInflate; in that case the
        // call does nothing.
        if (params != null) {
            params.topMargin = margin;
            mHeader.setLayoutParams(params);
        }
    }

    private int topMargin() {
        return ((LayoutParams) mHeader.getLayoutParams()).topMargin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Takes the events away from the children only once a move qualifies as a pull; taps
            // and ordinary scrolls still reach the content.
            return startPull(ev.getRawY() - mLastY);
        }
        return false;
    }

    /** 内容在顶部且下拉、或在底部且上拉时进入拉动状态。 */
    private boolean startPull(float dy) {
        if (mState != IDLE || mContent == null) {
            return false;
        }
        // A 10 px slop is required. canScrollVertically(-1) returning false means the content is
        // at its top, and (1) returning false means it is at its bottom; a drag of +25 px at the
        // top starts PULL_DOWN.
        if (dy > 10 && isNeedHeaderRefresh && mHeaderListener != null && !mContent.canScrollVertically(-1)) {
            mState = PULL_DOWN;
        } else if (dy < -10 && isNeedFooterRefresh && mFooterListener != null && !mEnd && !mContent.canScrollVertically(1)) {
            mState = PULL_UP;
        }
        return mState != IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getRawY();
            // Claiming DOWN keeps move events coming when no child consumes them.
            return true;
        }
        if (mState != PULL_DOWN && mState != PULL_UP) {
            // Events that reach this point without having been intercepted can still start a pull
            // here.
            return ev.getAction() == MotionEvent.ACTION_MOVE && startPull(ev.getRawY() - mLastY);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The finger travel is halved. With h 168, a 300 px downward drag moves the margin to
            // -18, still "下拉刷新"; at 336 px it reaches 0, "松开刷新". An upward drag of 336 px reaches
            // -336 = -2h, "松开加载".
            int dy = (int) ((ev.getRawY() - mLastY) / 2);
            if (mState == PULL_DOWN) {
                // The clamp stops a reversed drag from moving the header past its rest position.
                setTopMargin(Math.max(-mBarHeight, -mBarHeight + dy));
                mHeaderText.setText(topMargin() >= 0 ? "松开刷新" : "下拉刷新");
            } else {
                setTopMargin(Math.min(-mBarHeight, -mBarHeight + dy));
                mFooterText.setText(topMargin() <= -2 * mBarHeight ? "松开加载" : "上拉加载更多");
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Past the threshold, the margin snaps to exactly 0 or -2h and the listener fires;
            // startPull already checked that it is not null. Below the threshold, the view springs
            // back through reset.
            if (mState == PULL_DOWN && topMargin() >= 0) {
                mState = REFRESHING;
                setTopMargin(0);
                mHeaderProgress.setVisibility(VISIBLE);
                mHeaderText.setText("正在刷新...");
                mHeaderListener.onHeaderRefresh(this);
            } else if (mState == PULL_UP && topMargin() <= -2 * mBarHeight) {
                mState = REFRESHING;
                setTopMargin(-2 * mBarHeight);
                mFooterProgress.setVisibility(VISIBLE);
                mFooterText.setText("正在加载...");
                mFooterListener.onFooterRefresh(this);
            } else {
                reset();
            }
        }
        // Once the view handles a touch sequence, it consumes every event in it.
        return true;
    }
}
