/*
 * init cuts the list into pages of ten, inflates the layout from setGridView for each page, and
 * lets the IDynamicSore fill it with its slice. The pages are kept in a list and shown by a
 * PagerAdapter that adds and removes those same views. setiDynamicSore and setGridView must be
 * called before init with a non-empty list. onMeasure measures every page and fixes the pager at
 * the height of the tallest one.
 */
package com.dradano.payHome.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dradano.payHome.Interface.IDynamicSore;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页显示的分类按钮: 每页 2 行 5 列, 每页用 setGridView 给的布局, 由 IDynamicSore 填充。
 * 高度随最高的一页。
 */
public class DynamicSoreView extends ViewPager {
    private static final int NUM_COLUMNS = 5, NUM_ROWS = 2;
    private IDynamicSore iDynamicSore;
    private int gridLayoutId;
    private final List<View> pages = new ArrayList<>();

    public DynamicSoreView(Context context) {
        super(context);
    }

    public DynamicSoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setiDynamicSore(IDynamicSore iDynamicSore) {
        this.iDynamicSore = iDynamicSore;
    }

    public void setGridView(int layoutId) {
        gridLayoutId = layoutId;
    }

    /**
     * A helper for page fillers, so the GridView's column count matches the five used for slicing.
     */
    public void setNumColumns(GridView gridView) {
        gridView.setNumColumns(NUM_COLUMNS);
    }

    public void init(List list) {
        pages.clear();
        int pageSize = NUM_COLUMNS * NUM_ROWS;
        // Example: 23 items give pages holding items 0..9, 10..19 and 20..22; a null or empty list
        // gives no pages and a pager of height 0.
        for (int i = 0; list != null && i * pageSize < list.size(); i++) {
            View page = LayoutInflater.from(getContext()).inflate(gridLayoutId, this, false);
            // The slices are subList views backed by the given list, so later changes to that list
            // reach them.
            iDynamicSore.setGridView(page, i, list.subList(i * pageSize, Math.min(list.size(), (i + 1) * pageSize)));
            pages.add(page);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing only detaches the view; it stays in pages and is added again when the
                // user swipes back to it.
                container.removeView((View) object);
            }
        });
        // The pager's height depends on the new pages, so layout runs again.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (View page : pages) {
            // UNSPECIFIED lets each page report its full height; the pager then takes the largest
            // as an EXACTLY height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, page.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
