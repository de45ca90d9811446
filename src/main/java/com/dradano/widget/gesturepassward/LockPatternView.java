/*
 * Turns one touch stroke over a three-by-three grid of dots into an ordered list of cells.
 * onTouchEvent starts a fresh pattern on each touch-down, hit appends each newly reached cell to
 * mPattern and marks it in mUsed, and the listener receives copies of the list as cells are added
 * and when the finger lifts. onDraw reads the same state to colour the used dots, join them in
 * order and, while the stroke is live, trail a line to the finger.
 */
package com.dradano.widget.gesturepassward;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of dots; the user joins dots with one stroke and the listener hears the cells in
 * drawing order.
 */
public class LockPatternView extends View {

    public static class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private final List<Cell> mPattern = new ArrayList<>();
    /**
     * Indexed [row][column] and kept in step with mPattern, so a cell can join the pattern only
     * once per stroke.
     */
    private final boolean[][] mUsed = new boolean[3][3];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener mListener;
    private DisplayMode mMode = DisplayMode.Correct;
    private boolean mTactile;
    private boolean mInProgress;
    /**
     * Last touch position, the end point of the trailing line drawn from the last cell.
     */
    private float mX, mY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        mTactile = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        mMode = mode;
        invalidate();
    }

    /**
     * Also resets the mode to Correct, so a Wrong display lasts only until the next clear or
     * touch-down.
     */
    public void clearPattern() {
        mPattern.clear();
        mUsed[0] = new boolean[3];
        mUsed[1] = new boolean[3];
        mUsed[2] = new boolean[3];
        mMode = DisplayMode.Correct;
        mInProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height resolves against the width, so the view is square unless the height spec
        // limits it.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    private float cellSize() {
        // Side of one grid cell, a third of the smaller padded dimension; for example, 300 by 360
        // padded pixels give 100.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    /** Adds the cell under (x, y) when the touch is within a dot's reach and the cell is new. */
    private void hit(float x, float y) {
        float size = cellSize();
        // The cast truncates toward zero, so a touch just left of or above the grid maps to cell
        // 0; the distance check below then rejects it, because it lies more than size/2 from that
        // centre.
        int column = (int) ((x - getPaddingLeft()) / size);
        int row = (int) ((y - getPaddingTop()) / size);
        if (size <= 0 || row < 0 || row > 2 || column < 0 || column > 2 || mUsed[row][column]) {
            return;
        }
        // A touch counts only within a third of a cell from the dot centre (for example, 30 px for
        // 90 px cells), so crossing a cell's corner does not select it.
        if (Math.hypot(x - centerX(column), y - centerY(row)) > size / 3) {
            return;
        }
        mUsed[row][column] = true;
        mPattern.add(new Cell(row, column));
        if (mTactile) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (mListener != null) {
            // A copy is passed, so any change the listener makes to the list leaves mPattern
            // untouched.
            mListener.onPatternCellAdded(new ArrayList<>(mPattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        mX = event.getX();
        mY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch-down discards the previous pattern, and the listener hears cleared
                // and then start before the first cell is tested.
                clearPattern();
                if (mListener != null) {
                    mListener.onPatternCleared();
                    mListener.onPatternStart();
                }
                mInProgress = true;
                hit(mX, mY);
                break;
            case MotionEvent.ACTION_MOVE:
                hit(mX, mY);
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is reported like a lift, and a stroke that reached no cell
            // reports nothing.
            case MotionEvent.ACTION_CANCEL:
                mInProgress = false;
                if (!mPattern.isEmpty() && mListener != null) {
                    mListener.onPatternDetected(new ArrayList<>(mPattern));
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        // Used dots and all lines share one colour: red in Wrong mode, otherwise the fixed accent
        // colour.
        int color = mMode == DisplayMode.Wrong ? Color.RED : Color.parseColor("#FFF5A623");
        mPaint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                mPaint.setColor(mUsed[row][column] ? color : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row), size / 8, mPaint);
            }
        }
        mPaint.setColor(color);
        // Stroke width scales with the cell, like the dot radius of size/8; 100 px cells give 5 px
        // lines.
        mPaint.setStrokeWidth(size / 20);
        for (int i = 1; i < mPattern.size(); i++) {
            Cell a = mPattern.get(i - 1), b = mPattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), mPaint);
        }
        // The trailing line is drawn only while the finger is down and at least one cell has been
        // reached.
        if (mInProgress && !mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), mX, mY, mPaint);
        }
    }
}
