/*
 * Stand-in for a fork of CalendarView (com.othershe.calendarview), which no registry serves: a grid
 * of the shown month's days (weeks in rows, Sunday first) built from the app's cell layout, with one
 * selected day, month and year paging, and its height reported to an onMeasureHeight.
 */
package com.othershe.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.listener.CalendarViewAdapter;
import com.othershe.calendarview.listener.OnMonthItemClickListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;

import java.util.Calendar;

public class CalendarView extends LinearLayout {
    private int year, month, day;
    private int itemLayout;
    private CalendarViewAdapter adapter;
    private DateBean dateInit;
    private onMeasureHeight measureHeight;
    private OnPagerChangeListener pagerChangeListener;
    private OnMonthItemClickListener itemClickListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnmeasureHeight(onMeasureHeight measureHeight) {
        this.measureHeight = measureHeight;
    }

    /** Shows today when isInit, else the given day (month counted from 1). */
    public void setOnCalendarViewAdapter(boolean isInit, int y, int m, int d, int layoutRes, CalendarViewAdapter adapter) {
        if (isInit || y <= 0 || m <= 0 || d <= 0) {
            Calendar today = Calendar.getInstance();
            y = today.get(Calendar.YEAR);
            m = today.get(Calendar.MONTH) + 1;
            d = today.get(Calendar.DAY_OF_MONTH);
        }
        year = y;
        month = m;
        day = d;
        itemLayout = layoutRes;
        this.adapter = adapter;
        dateInit = new DateBean(y, m, d);
        fill();
    }

    public DateBean getDateInit() {
        return dateInit;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnItemClickListener(OnMonthItemClickListener listener) {
        itemClickListener = listener;
    }

    public void nextMonth() {
        moveMonths(1);
    }

    public void lastMonth() {
        moveMonths(-1);
    }

    public void nextYear() {
        moveMonths(12);
    }

    public void lastYear() {
        moveMonths(-12);
    }

    /**
     * Paging only rebuilds this one grid in place, with no swiping between months, unlike the
     * library's view, which pages months in a ViewPager.
     */
    private void moveMonths(int months) {
        int index = year * 12 + month - 1 + months;
        year = index / 12;
        month = index % 12 + 1;
        day = Math.min(day, monthStart().getActualMaximum(Calendar.DAY_OF_MONTH));
        fill();
        if (pagerChangeListener != null) pagerChangeListener.onPagerChanged(new int[]{year, month, day});
    }

    private Calendar monthStart() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) return;
        Calendar first = monthStart();
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int cell = 0; cell < offset + days || cell % 7 != 0; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final int d = cell - offset + 1;
            View view = inflater.inflate(itemLayout, row, false);
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            row.addView(view, params);
            if (d < 1 || d > days) {
                view.setVisibility(INVISIBLE);
                continue;
            }
            final DateBean bean = new DateBean(year, month, d);
            TextView[] texts = adapter.convertView(view, bean);
            if (texts != null && texts.length > 0 && texts[0] != null) texts[0].setText(String.valueOf(d));
            // The second line is left blank in this stub, while the library fills it with the
            // day's lunar date or festival.
            if (texts != null && texts.length > 1 && texts[1] != null) texts[1].setText("");
            view.setSelected(d == day);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    day = d;
                    for (int r = 0; r < getChildCount(); r++) {
                        ViewGroup week = (ViewGroup) getChildAt(r);
                        for (int i = 0; i < week.getChildCount(); i++) {
                            week.getChildAt(i).setSelected(week.getChildAt(i) == v);
                        }
                    }
                    if (itemClickListener != null) itemClickListener.onMonthItemClick(v, bean);
                }
            });
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (measureHeight != null && h != oldh) {
            post(new Runnable() {
                @Override
                public void run() {
                    measureHeight.setCalendarHeight(h);
                }
            });
        }
    }

    public interface onMeasureHeight {
        void setCalendarHeight(int calendarHeight);
    }
}
