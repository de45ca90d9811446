/* Stand-in for the CalendarView fork (com.othershe.calendarview), which no registry serves: one day of the grid. */
package com.othershe.calendarview;

public class DateBean {
    private final int[] solar;

    DateBean(int year, int month, int day) {
        solar = new int[]{year, month, day};
    }

    /** {year, month counted from 1, day}. */
    public int[] getSolar() {
        return solar;
    }
}
