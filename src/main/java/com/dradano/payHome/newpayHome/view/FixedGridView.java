/*
 * Lets a GridView sit inside a scrolling parent at full height by measuring every row, not a
 * scrollable window of rows.
 */
package com.dradano.payHome.newpayHome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FixedGridView extends GridView {

    public FixedGridView(Context context) {
        super(context);
    }

    public FixedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    /**
     * 重写该方法，达到使GridView适应ScrollView的效果
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    /*adaptive hight*/
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a MeasureSpec;
        // with AT_MOST the grid grows to its full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
