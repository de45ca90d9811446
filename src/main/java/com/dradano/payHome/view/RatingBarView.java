/*
 * Builds five ImageView stars in a horizontal row. A tap calls setStar with that star's number and
 * passes the same number to the listener. setStar turns on the stars below the whole part and, in
 * Half mode, dims the next star when the fraction is at least one half.
 */
package com.dradano.payHome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 五颗星的评分条。可点击时点第 n 颗星评 n 分并通知监听; setClickable(false) 后只显示。
 * Half 步长时半颗星以半透明显示。
 */
public class RatingBarView extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private StepSize stepSize = StepSize.Half;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int star = i + 1;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(android.R.drawable.btn_star_big_on);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time, so setClickable can switch between rating and
                    // display-only at any point.
                    if (isClickable()) {
                        setStar(star);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(star);
                        }
                    }
                }
            });
            addView(imageView);
        }
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setStar(double starCount) {
        int full = (int) starCount;
        // Example: 3.5 in Half mode gives three full stars and a dimmed fourth; 3.4, or 3.5 in
        // Full mode, gives three.
        boolean half = stepSize == StepSize.Half && starCount - full >= 0.5f;
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            boolean on = i < full || (half && i == full);
            imageView.setImageResource(on ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
            // Alpha is reset to 255 on the other stars, so an earlier half star does not stay
            // dimmed.
            imageView.setImageAlpha(half && i == full ? 128 : 255);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
