/*
 * Shows up to five rows of strings from mData, centred on mSelected and shifted by the finger's
 * drag in mMove. onTouchEvent adds each move to mMove. Each time the offset passes half a row, it
 * steps mSelected and removes one row from the offset, so the drawing stays continuous. On release
 * the offset is dropped and the listener gets the selected string.
 */
package com.dradano.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll picker of text values: the chosen value in the middle, its neighbours above and below;
 * dragging moves the choice one row per row height, and the listener gets the value on release.
 */
public class PickerView extends View {
    public interface onSelectListener {
        void onSelect(String text);
    }

    private List<String> mData = new ArrayList<>();
    private int mSelected;
    private float mLastY;
    /**
     * Pixel drag not yet turned into a selection step; a positive value means the finger moved
     * down.
     */
    private float mMove;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        mData = data;
        // Starts at the middle element, so 7 items select index 3 and an empty list selects 0.
        mSelected = data.size() / 2;
        invalidate();
    }

    /**
     * Indices outside the list are ignored and the current choice is kept.
     */
    public void setSelected(int selected) {
        if (selected >= 0 && selected < mData.size()) {
            mSelected = selected;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        mListener = listener;
    }

    /**
     * Five rows fill the height. This is zero before layout, which the drag loops check for.
     */
    private float rowHeight() {
        return getHeight() / 5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMove += event.getY() - mLastY;
                mLastY = event.getY();
                float row = rowHeight();
                // Dragging down moves towards earlier items. Example: with 40px rows, a drag of 30
                // steps back once and leaves mMove at -10.
                while (row > 0 && mMove > row / 2 && mSelected > 0) {
                    mSelected--;
                    mMove -= row;
                }
                // Dragging up moves towards later items. At either end mMove is not reduced, so
                // the rows follow the finger until release.
                while (row > 0 && mMove < -row / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mMove += row;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                mMove = 0;
                invalidate();
                break;
            // The leftover offset is discarded, so the rows snap into place. The listener is
            // called even when the choice did not change, for example after a tap.
            case MotionEvent.ACTION_UP:
                mMove = 0;
                invalidate();
                if (mListener != null && !mData.isEmpty()) {
                    mListener.onSelect(mData.get(mSelected));
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        // The selected row's centre moves with the drag, and each neighbour sits a whole row away
        // from it.
        float centre = getHeight() / 2f + mMove;
        // Only indices within two of the selection and inside the list are drawn, so an empty list
        // draws nothing.
        for (int i = Math.max(0, mSelected - 2); i <= Math.min(mData.size() - 1, mSelected + 2); i++) {
            int d = Math.abs(i - mSelected);
            // The selected text is 0.7 of a row high and dark; neighbours are 0.5 of a row high
            // and grey.
            mPaint.setTextSize(row * (d == 0 ? 0.7f : 0.5f));
            mPaint.setColor(d == 0 ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mData.get(i), getWidth() / 2f, centre + (i - mSelected) * row - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }
}
