/*
 * Stand-in for ninegridview (com.lzy.ninegrid), which no registry serves: up to nine thumbnails in a
 * grid of three columns (one picture alone at its single-image size), loaded with Picasso.
 */
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class NineGridView extends ViewGroup {
    private int singleImageSize = 250;
    private final int spacing;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setSingleImageSize(int size) {
        singleImageSize = size;
        requestLayout();
    }

    /**
     * The stub sets no click handling on the pictures, so tapping one opens nothing, unlike the
     * library's NineGridViewClickAdapter, which opens a full-size preview.
     */
    public void setAdapter(NineGridViewAdapter adapter) {
        removeAllViews();
        int count = Math.min(9, adapter.imageInfo.size());
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
            String url = adapter.imageInfo.get(i).thumbnailUrl;
            if (url != null && !url.isEmpty()) Picasso.with(getContext()).load(url).into(image);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        return getChildCount() == 1 ? singleImageSize : (width - 2 * spacing) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = 3 * singleImageSize;
        int cell = cellSize(width);
        int rows = (count + 2) / 3;
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(width, count == 0 ? 0 : rows * cell + (rows - 1) * spacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % 3) * (cell + spacing);
            int top = (i / 3) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
