/*
 * A vertical scroll wheel: a LinearLayout of equal-height TextViews inside a ScrollView, with
 * offset blank rows padding each end. onMeasure fixes the height to 2 * offset + 1 rows, so the
 * row at the top of the scroll lands offset rows down, in the middle. Scrolling recomputes and
 * recolors the selected row and notifies the listener; lifting the finger snaps to it. setOffset
 * must come before setItems, since the padding is built then.
 */
package com.dradano.individual.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: `offset` blank rows above and below, the middle row is the choice.
 * The listener gets the row index counted with the leading blank rows (list index + offset).
 */
public class WheelView extends ScrollView {
    public interface OnWheelViewListener {
        void onSelected(int index, String item);
    }

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * Default 1 shows three rows: one blank above, the choice, one blank below.
     */
    private int offset = 1;
    /**
     * Index into the padded items list, which equals the child index in views.
     */
    private int selectedIndex = 1;
    private int itemHeight;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        // 40dp converted to pixels, e.g. 120px at density 3.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        // The blanks let the first and last real items scroll into the middle row.
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setText(item);
            views.addView(tv);
        }
        refresh();
        requestLayout();
    }

    public void setSeletion(final int position) {
        // Converts a list position to a padded index; posting delays scrollTo until layout is
        // done. Example: position 2, offset 1 gives selectedIndex 3 and scroll y of two rows.
        selectedIndex = position + offset;
        refresh();
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced with an exact one, e.g. 3 rows of 40dp for offset 1,
        // whatever the parent asks.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row: itemHeight 120, t 170 gives round(1.42) = 1, plus offset 1 is
        // index 2; the bound check keeps the trailing blanks from being chosen.
        int index = Math.round((float) t / itemHeight) + offset;
        if (index != selectedIndex && index < items.size() - offset) {
            selectedIndex = index;
            refresh();
            if (listener != null) {
                listener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // On release, scrolls so the selected row sits exactly in the middle.
            smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
        }
        return handled;
    }

    private void refresh() {
        // The selected row gets the highlight color, every other row grey.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }
}
