/* Stand-in for the CalendarView fork (com.othershe.calendarview), which no registry serves: the shown month changed. */
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    /** {year, month counted from 1, selected day}. */
    void onPagerChanged(int[] date);
}
