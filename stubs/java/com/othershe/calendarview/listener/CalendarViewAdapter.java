/* Stand-in for the CalendarView fork (com.othershe.calendarview), which no registry serves: finds a day cell's text views. */
package com.othershe.calendarview.listener;

import android.view.View;
import android.widget.TextView;

import com.othershe.calendarview.DateBean;

public interface CalendarViewAdapter {
    /** Returns the cell's day-number view first, then an optional second line. */
    TextView[] convertView(View view, DateBean date);
}
