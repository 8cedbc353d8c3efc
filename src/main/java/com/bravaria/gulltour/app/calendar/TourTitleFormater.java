/*
 * Turns calendar dates into display strings for a MaterialCalendarView calendar: a month title
 * made of a four-digit year and a two-digit month, each followed by a year or month suffix string
 * from the app resources, plus plain yyyy-MM-dd and MM-dd forms. A new SimpleDateFormat is built
 * on every call, and the Calendar overloads return an empty string for a null day.
 */
package com.bravaria.gulltour.app.calendar;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.config.TourApp;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public  class TourTitleFormater implements TitleFormatter {
    @Override
    public CharSequence format(CalendarDay day) {
        // The suffix strings are read through the TourApp singleton on each call, so that instance
        // must be available before the calendar formats any title.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy"+ TourApp.getInstance().getString(R.string.year)+"MM"+ TourApp.getInstance().getString(R.string.month));
        return sdf.format(day.getDate());
    }

    public CharSequence format(Calendar day) {
        if (day != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy"+ TourApp.getInstance().getString(R.string.year)+"MM"+ TourApp.getInstance().getString(R.string.month));
            return sdf.format(day.getTime());
        }
        return "";
    }

    public CharSequence formatDate(Calendar day) {
        if (day != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(day.getTime());
        }
        return "";
    }

    public CharSequence formatMDDate(Calendar day) {
        if (day != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            return sdf.format(day.getTime());
        }
        return "";
    }
}
