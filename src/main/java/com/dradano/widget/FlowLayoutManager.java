/*
 * Places every item on each layout pass, left to right with wrapping, and records the total
 * content height. Scrolling is one offset, mScroll, clamped between 0 and maxScroll() and applied
 * by shifting all attached children. Items are not recycled while scrolling, so every item stays
 * attached.
 */
package com.dradano.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子项从左到右依次排列，一行放不下时换行；内容高于控件时可上下滚动。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Current vertical offset in pixels, kept across layout passes.
     */
    private int mScroll;
    private int mContentHeight;

    public FlowLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and the whole list is laid out again from the top.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // A line wraps only when it already holds something, so an item wider than the space
            // still gets a line of its own. For example, with width 300 and three items of 120,
            // the third starts at x 240; 240 + 120 > 300, so it moves down by the line height.
            if (x > 0 && x + w > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The content height is the top of the last line plus that line's tallest item.
        mContentHeight = y + lineHeight;
        // Clamps the offset if the content shrank, then reapplies it, since children were placed
        // unscrolled.
        mScroll = Math.min(mScroll, maxScroll());
        offsetChildrenVertical(-mScroll);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, with mScroll 100, max 150 and dy 80, the target is 150 and 50 is consumed.
        // Returning less than dy tells RecyclerView the edge was reached.
        int target = Math.max(0, Math.min(mScroll + dy, maxScroll()));
        int consumed = target - mScroll;
        mScroll = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    private int maxScroll() {
        // The visible height excludes padding; content shorter than that gives 0, so the list does
        // not scroll.
        return Math.max(0, mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }
}
