/*
 * Shows one month as a 42-cell grid of Gregorian dates paired with Hijri dates, and lists the
 * events whose Hijri month name matches the shown month. onCreate loads every event from a bundled
 * JSON asset. setUpCalendarAdapter then fills the two date lists from the mCal and hijriAdjustDate
 * cursors, and setMonth builds the headings and both adapters from those lists. Buttons and swipes
 * follow one path: clear the lists, move the cursors, show a progress overlay, then after a delay
 * rebuild the grid and step monthCal by one month. A saved day offset shifts the Hijri dates only
 * until the first navigation.
 */
package com.galvenia.takbeer.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.CalendarGridAdapter;
import com.galvenia.takbeer.adapters.EventsAdapter;
import com.galvenia.takbeer.model.Events;
import com.galvenia.takbeer.utils.HijriDate;
import com.galvenia.takbeer.utils.OnSwipeTouchListener;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.galvenia.takbeer.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Six weeks of seven days, so the grid covers a whole month whatever weekday the 1st falls on.
     */
    private static final int MAX_CALENDAR_COLUMN = 42;
    /**
     * Gregorian date for each grid cell; index i here pairs with index i of hijriDatesList.
     */
    List<Date> calendarDatesList = new ArrayList<>();
    List<Date> hijriDatesList = new ArrayList<>();
    List<Events> allEvents = new ArrayList<>();
    List<Events> eventList = new ArrayList<>();
    GridView calendar_grid;
    ListView eventListView;
    CalendarGridAdapter adapter;
    SharedPrefUtils prefUtils;
    /**
     * Grid cursor. After setUpCalendarAdapter it sits 42 cells past the grid start, which always
     * lands in the following month, and navigation relies on that.
     */
    Calendar mCal = Calendar.getInstance();
    private TextView txtCalMonth, calendarMonthGre;
    private RelativeLayout progressContainer;
    /**
     * Moves in step with mCal but may carry the saved Hijri day offset; its dates fill the Hijri
     * column.
     */
    Calendar hijriAdjustDate = Calendar.getInstance();
    /**
     * Becomes true on the first navigation and stays true; from then on the saved offset is no
     * longer applied.
     */
    boolean hasNavigated = false;
    /**
     * Month shown in the headings and used to filter events; it moves one month per navigation,
     * separately from mCal.
     */
    Calendar monthCal = Calendar.getInstance();
    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // Must run before setMonth, which filters allEvents by Hijri month.
        getAllEvents();
        // Created before setUpCalendarAdapter, which reads the saved offset through it.
        prefUtils = new SharedPrefUtils(this);
        calendar_grid = (GridView) findViewById(R.id.calendar_grid);
        eventListView = (ListView) findViewById(R.id.eventListView);
        emptyView = (TextView) findViewById(R.id.emptyView);
        ImageView calendarNext = (ImageView) findViewById(R.id.calendarNext);
        ImageView calendarPre = (ImageView) findViewById(R.id.calendarPre);
        txtCalMonth = (TextView) findViewById(R.id.calendarMonth);
        calendarMonthGre = (TextView) findViewById(R.id.calendarMonthGre);
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
        progressContainer = (RelativeLayout) findViewById(R.id.progressContainer);
        // The date lists are filled first so that setMonth can wrap them in the grid adapter.
        setUpCalendarAdapter();
        setMonth(monthCal);

        calendarNext.setOnClickListener(this);
        calendarPre.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        calendar_grid.setOnTouchListener(new OnSwipeTouchListener(CalendarActivity.this) {
            public void onSwipeRight() {
                hasNavigated = true;
                // The lists are emptied because setUpCalendarAdapter only adds entries until 42
                // exist; if they stayed full, the grid would not change.
                hijriDatesList.clear();
                calendarDatesList.clear();
                // mCal already rests in the month after the one shown, so going back one month
                // means stepping back two before setUpCalendarAdapter snaps to the 1st.
                mCal.add(Calendar.MONTH, -2);
                hijriAdjustDate.add(Calendar.MONTH, -2);
                progressContainer.setVisibility(View.VISIBLE);
                // Rebuilds after 500 ms while the progress overlay is visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressContainer.setVisibility(View.GONE);
                        setUpCalendarAdapter();
                        monthCal.add(Calendar.MONTH, -1);
                        setMonth(monthCal);
                    }
                }, 500);


            }

            // Swipe left moves forward; mCal already sits in the next month, so no cursor shift is
            // needed before rebuilding.
            public void onSwipeLeft() {
                hasNavigated = true;
                hijriDatesList.clear();
                calendarDatesList.clear();
                progressContainer.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressContainer.setVisibility(View.GONE);
                        setUpCalendarAdapter();

                        monthCal.add(Calendar.MONTH, +1);
                        setMonth(monthCal);
                    }
                }, 500);

            }
        });
    }


    /**
     * Fills both date lists with 42 consecutive days, starting on the Sunday-based week that holds
     * the 1st of mCal's month, and advances both cursors one day per cell. Example: if the 1st is
     * a Wednesday, DAY_OF_WEEK is 4 and dayValue is 3, so the grid starts three days early and
     * mCal finishes 39 days after the 1st, in the next month.
     */
    public void setUpCalendarAdapter() {
        mCal.set(Calendar.DAY_OF_MONTH, 1);
        hijriAdjustDate.set(Calendar.DAY_OF_MONTH, 1);
        // step back to the first day of the week containing the 1st
        int dayValue = mCal.get(Calendar.DAY_OF_WEEK) - 1;
        // hijriAdjustDate is moved back by mCal's weekday, not its own, so the two stay aligned
        // cell for cell.
        hijriAdjustDate.add(Calendar.DAY_OF_MONTH, -dayValue);
        mCal.add(Calendar.DAY_OF_MONTH, -dayValue);

        // The stored offset, in days, is added only on the first build. A non-numeric value is
        // logged and ignored, and a missing one means no shift.
        if (!hasNavigated) {
            String storedAdjust = prefUtils.get("hijri_adjust_date");
            if (storedAdjust != null) {
                try {
                    int adjDate = Integer.parseInt(storedAdjust);
                    hijriAdjustDate.add(Calendar.DAY_OF_MONTH, adjDate);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Stops at 42 entries, so lists that were not cleared beforehand get nothing added.
        while (calendarDatesList.size() < MAX_CALENDAR_COLUMN) {
            calendarDatesList.add(mCal.getTime());
            hijriDatesList.add(hijriAdjustDate.getTime());
            mCal.add(Calendar.DAY_OF_MONTH, 1);
            hijriAdjustDate.add(Calendar.DAY_OF_MONTH, 1);
        }
    }


    /**
     * Sets both headings from calendar, picks the events for its Hijri month, and installs fresh
     * grid and list adapters. Before any navigation the saved offset is added to calendar itself,
     * so monthCal keeps that shift for later months.
     */
    private void setMonth(Calendar calendar) {
        if (!hasNavigated) {
            String storedAdjust = prefUtils.get("hijri_adjust_date");
            if (storedAdjust != null) {
                try {
                    int adjDate = Integer.parseInt(storedAdjust);
                    calendar.add(Calendar.DAY_OF_MONTH, adjDate);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Element 1 is used as the Hijri month name and element 2 as the Hijri year.
        String[] islamicDate = HijriDate.writeIslamicDate(calendar, 0);
        String hijriMonth = islamicDate[1];
        String hijriMonthYear = hijriMonth + ", " + islamicDate[2];
        String globalDate = new SimpleDateFormat("MMMM, yyyy").format(calendar.getTime());
        txtCalMonth.setText(hijriMonthYear);
        calendarMonthGre.setText(globalDate);

        // Events are matched by month name, ignoring case; the same filtered list feeds both the
        // grid and the events list.
        eventList.clear();
        for (int i = 0; i < allEvents.size(); i++) {
            if (hijriMonth.equalsIgnoreCase(allEvents.get(i).getMonthName())) {
                eventList.add(allEvents.get(i));
            }
        }

        Log.i("Tag => ", "" + eventList.size());
        adapter = new CalendarGridAdapter(this, calendarDatesList, hijriDatesList, eventList);
        calendar_grid.setAdapter(adapter);

        EventsAdapter eventsAdapter = new EventsAdapter(this, eventList);
        eventListView.setAdapter(eventsAdapter);
        // Shows emptyView when no event falls in this month.
        eventListView.setEmptyView(emptyView);

    }

    /**
     * Parses the events array from the bundled asset into allEvents. Every field is required; a
     * missing key or bad JSON stops parsing with a logged exception, and entries already added are
     * kept.
     */
    private void getAllEvents() {
        String event = Utils.loadJSONFromAsset(this, "json/event.json");

        try {
            JSONObject obj = new JSONObject(event);
            JSONArray eventObjArray = obj.getJSONArray("events");

            for (int i = 0; i < eventObjArray.length(); i++) {
                JSONObject eventObj = eventObjArray.getJSONObject(i);

                Events events = new Events();
                events.setEventId(eventObj.getInt("id"));
                events.setEventDay(eventObj.getString("day"));
                events.setEventMonth(eventObj.getString("month"));
                events.setMonthName(eventObj.getString("monthName"));
                events.setEnglish(eventObj.getString("english"));
                events.setArabic(eventObj.getString("arabic"));

                allEvents.add(events);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        // Next and previous repeat the swipe logic, but with a 1000 ms delay.
        switch (v.getId()) {
            case R.id.calendarNext:
                hasNavigated = true;
                hijriDatesList.clear();
                calendarDatesList.clear();
                progressContainer.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setUpCalendarAdapter();
                        progressContainer.setVisibility(View.GONE);
                        monthCal.add(Calendar.MONTH, +1);
                        setMonth(monthCal);
                    }
                }, 1000);


                break;
            case R.id.calendarPre:
                hasNavigated = true;
                hijriDatesList.clear();
                calendarDatesList.clear();
                // Same two-month step back as swipe right, because mCal already rests in the
                // following month.
                mCal.add(Calendar.MONTH, -2);
                hijriAdjustDate.add(Calendar.MONTH, -2);
                progressContainer.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setUpCalendarAdapter();
                        progressContainer.setVisibility(View.GONE);
                        monthCal.add(Calendar.MONTH, -1);
                        setMonth(monthCal);
                    }
                }, 1000);
                break;
            case R.id.btnBack:
                super.onBackPressed();
                break;
        }

    }
}
