/*
 * Gives every RecyclerView item the same inset on all four sides.
 */
package com.dradano.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing (5dp) around every item of a grid.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public MyItemDecoration(Context context) {
        // Converted to pixels once. The cast truncates, so density 1.5 gives 7.
        space = (int) (5 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items end up 2 × space apart, while the outer edges get only space.
        outRect.set(space, space, space, space);
    }
}
