package com.dradano.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A row of password boxes over a number field: one box per digit, a dot per typed digit; when the
 * last box is filled the listener gets the whole entry.
 */
public class PasswordBoxView extends EditText {
    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private int length = 6;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextFinishListener listener;

    public PasswordBoxView(Context context) {
        this(context, null);
    }

    public PasswordBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * @param bgResId     the box background
     * @param length      number of boxes
     * @param borderWidth width of the lines between boxes, in dp
     * @param borderColor colour of those lines
     * @param dotColor    colour of the dots
     * @param dotSize     diameter of a dot, in px
     */
    public void initStyle(int bgResId, int length, float borderWidth, int borderColor, int dotColor, int dotSize) {
        this.length = length;
        setBackgroundResource(bgResId);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        linePaint.setStrokeWidth(borderWidth * getResources().getDisplayMetrics().density);
        linePaint.setColor(getResources().getColor(borderColor));
        dotPaint.setColor(getResources().getColor(dotColor));
        dotPaint.setStrokeWidth(dotSize);
        invalidate();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    public void clearText() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null && text.length() == length) {
            listener.onFinish(text.toString());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / length;
        float h = getHeight();
        for (int i = 1; i < length; i++) {
            canvas.drawLine(w * i, 0, w * i, h, linePaint);
        }
        float r = Math.min(dotPaint.getStrokeWidth(), Math.min(w, h)) / 2;
        for (int i = 0; i < getText().length(); i++) {
            canvas.drawCircle(w * i + w / 2, h / 2, r, dotPaint);
        }
    }
}
