/*
 * Draws progress as a reached line, then the percentage text, then an unreached line, across the
 * padded width. setProgress clamps the value and requests a redraw. onMeasure sets the height from
 * the text size.
 */
package com.dradano.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with the percentage written at the end of the reached part.
 */
public class NumberProgressBar extends View {
    private int mMax = 100;
    private int mProgress;
    private Paint mReached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mUnreached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mReached.setColor(Color.parseColor("#ff3d00"));
        mReached.setStrokeWidth(2 * density);
        mUnreached.setColor(Color.parseColor("#cccccc"));
        mUnreached.setStrokeWidth(2 * density);
        mText.setColor(Color.parseColor("#ff3d00"));
        mText.setTextSize(12 * density);
    }

    public void setProgress(int progress) {
        // Clamped to 0..mMax, so 150 shows 100% and -5 shows 0%.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 1.5 times the text size plus vertical padding, resolved against the
        // parent's spec and then forced EXACTLY. At density 2 the 24px text gives 36px plus
        // padding.
        int h = (int) (mText.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolveSize(h, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mText.measureText(text);
        float gap = mText.getTextSize() / 3;
        // The track length leaves out the text width and a gap on each side, so the label still
        // fits before the right padding at 100%.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
        float y = getHeight() / 2f;
        // Example: a 200px track at progress 25 of 100 puts reachedEnd 50px after the left
        // padding.
        float reachedEnd = getPaddingLeft() + width * mProgress / mMax;
        canvas.drawLine(getPaddingLeft(), y, reachedEnd, y, mReached);
        // Subtracting half of descent + ascent centres the text's glyphs on the line.
        canvas.drawText(text, reachedEnd + gap, y - (mText.descent() + mText.ascent()) / 2, mText);
        // The unreached line starts after the text and both gaps. At 100% it has zero length.
        canvas.drawLine(reachedEnd + textWidth + 2 * gap, y, getWidth() - getPaddingRight(), y, mUnreached);
    }
}
