/* Stand-in for the CalendarView fork (com.othershe.calendarview), which no registry serves: a click on a day. */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.DateBean;

public interface OnMonthItemClickListener {
    void onMonthItemClick(View view, DateBean date);
}
