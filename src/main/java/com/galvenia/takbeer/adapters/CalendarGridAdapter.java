package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.model.Events;
import com.galvenia.takbeer.utils.HijriDate;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The 42 cells of the month grid. Cell i shows the Gregorian day of calendarDates[i] and the
 * Hijri day of hijriDates[i]; the two lists are aligned cell for cell. Days outside the shown
 * month are dimmed and the days of the given events are highlighted.
 */
public class CalendarGridAdapter extends BaseAdapter {

    private Context context;
    private List<Date> calendarDates;
    private List<Date> hijriDates;
    private List<Events> events;

    public CalendarGridAdapter(Context context, List<Date> calendarDates, List<Date> hijriDates, List<Events> events) {
        this.context = context;
        this.calendarDates = calendarDates;
        this.hijriDates = hijriDates;
        this.events = events;
    }

    @Override
    public int getCount() {
        return calendarDates.size();
    }

    @Override
    public Object getItem(int position) {
        return calendarDates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        if (v == null) {
            LayoutInflater inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflate.inflate(R.layout.item_calendar_cell, null);
        }

        TextView txtGregorianDay = v.findViewById(R.id.txtGregorianDay);
        TextView txtHijriDay = v.findViewById(R.id.txtHijriDay);

        Calendar gregorian = Calendar.getInstance();
        gregorian.setTime(calendarDates.get(position));
        // The first row holds the 1st of the shown month, so its last cell is always in that month.
        Calendar shownMonth = Calendar.getInstance();
        shownMonth.setTime(calendarDates.get(6));
        Calendar hijri = Calendar.getInstance();
        hijri.setTime(hijriDates.get(position));
        // {day, month name, year}
        String[] islamicDate = HijriDate.writeIslamicDate(hijri, 0);

        txtGregorianDay.setText(String.valueOf(gregorian.get(Calendar.DAY_OF_MONTH)));
        txtHijriDay.setText(islamicDate[0]);

        boolean inMonth = gregorian.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH);
        txtGregorianDay.setTextColor(context.getResources().getColor(inMonth ? R.color.black : R.color.grey));

        boolean eventDay = false;
        for (Events event : events) {
            if (event.getMonthName().equalsIgnoreCase(islamicDate[1])
                    && Integer.parseInt(event.getEventDay()) == Integer.parseInt(islamicDate[0])) {
                eventDay = true;
            }
        }
        v.setBackgroundColor(context.getResources().getColor(eventDay ? R.color.highlightColor : R.color.white));

        return v;
    }
}
