/*
 * Draws a two-colour bar split in proportion to newNum and oldNum, which setNumber sets. White
 * percentage labels sit at both ends.
 */
package com.dradano.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar split in two: new customers on the left, returning customers on the right, each as wide
 * as its share and labelled with its percentage.
 */
public class TextImageView extends View {

    private int newNum;
    private int oldNum;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity makes the 12sp labels follow the user's font-size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNumber(int newNum, int oldNum) {
        this.newNum = newNum;
        this.oldNum = oldNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = newNum + oldNum;
        float w = getWidth(), h = getHeight();
        // When both counts are zero the bar splits in half. Example: 3 new and 1 old on 200px
        // gives a split at 150.
        float split = total == 0 ? w / 2 : w * newNum / total;
        paint.setColor(Color.parseColor("#FFF5A623"));
        canvas.drawRect(new RectF(0, 0, split, h), paint);
        paint.setColor(Color.parseColor("#FF4A90E2"));
        canvas.drawRect(new RectF(split, 0, w, h), paint);
        if (total > 0) {
            // The right label is 100 minus the rounded left one, so the two always add up to 100.
            // Example: 1 of 3 gives 33% and 67%.
            int newPercent = Math.round(100f * newNum / total);
            // ascent is negative, so this centres the text vertically in the bar.
            float y = (h - paint.ascent() - paint.descent()) / 2;
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(newPercent + "%", 8, y, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText((100 - newPercent) + "%", w - 8, y, paint);
        }
    }
}
