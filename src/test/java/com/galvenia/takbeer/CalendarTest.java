/*
 * Drives the Calendar screen through the home tile and checks it against values computed
 * independently in the test. Each shown month is checked cell by cell: the Gregorian day and the
 * Hijri day from HijriDate, a grid that starts on a Sunday, the Hijri month name, and the event
 * list filtered from the bundled JSON. The test moves the month with the buttons and with
 * horizontal swipes, and it changes the Hijri offset through preferences.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.galvenia.takbeer.activities.CalendarActivity;
import com.galvenia.takbeer.activities.MainActivity;
import com.galvenia.takbeer.utils.HijriDate;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.galvenia.takbeer.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarTest extends AppHost {

    // The Calendar tile shows the month's 6x7 grid with Hijri days and events; buttons and swipes change the month.
    @Test
    public void monthGridWithEventsFollowsButtonsAndSwipes() throws Exception {
        // No store listing is given, so only the places URL property is set for this run.
        startStandIns(null);
        setUpUser("1", "1");
        giveFix(21.4225, 39.8262, "Makkah", "SA");
        launch(MainActivity.class).handleClickItem("Calendar");
        Activity calendar = next();
        assertEquals(CalendarActivity.class, calendar.getClass());
        Calendar month = Calendar.getInstance();
        // The expected month is parsed from the header the screen shows rather than taken from
        // today, so later steps only need to add or subtract months.
        month.setTime(new SimpleDateFormat("MMMM, yyyy").parse(text(calendar.findViewById(android.R.id.content), R.id.calendarMonthGre)));
        checkMonth(calendar, month);

        move(calendar, R.id.calendarNext, 0);
        month.add(Calendar.MONTH, 1);
        checkMonth(calendar, month);
        move(calendar, R.id.calendarPre, 0);
        month.add(Calendar.MONTH, -1);
        checkMonth(calendar, month);
        // A drag 300 pixels to the left moves forward one month, and the drag 300 pixels to the
        // right below moves back one.
        move(calendar, 0, -300);
        month.add(Calendar.MONTH, 1);
        checkMonth(calendar, month);
        move(calendar, 0, 300);
        month.add(Calendar.MONTH, -1);
        checkMonth(calendar, month);
    }

    // The stored Hijri adjustment (days) shifts the Hijri day of every cell.
    @Test
    public void hijriAdjustmentShiftsTheGrid() throws Exception {
        // Stored as text before the screen is created, so the grid built in onCreate already uses
        // it.
        new SharedPrefUtils(app).set("hijri_adjust_date", "-2");
        Activity calendar = launch(CalendarActivity.class);
        checkCells(((AdapterView<?>) calendar.findViewById(R.id.calendar_grid)).getAdapter(), -2);
    }

    /**
     * button 0 means a swipe across the grid instead of a click. Afterwards one second of
     * main-looper time lets posted work and animations finish before the test checks the screen.
     */
    private static void move(Activity calendar, int button, float dx) {
        if (button != 0) {
            calendar.findViewById(button).performClick();
        } else {
            View grid = calendar.findViewById(R.id.calendar_grid);
            long t = SystemClock.uptimeMillis();
            // The touch goes down at x 400, moves halfway and lifts at 400 + dx. For dx -300 the x
            // values are 400, 250 and 100.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 200, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400 + dx / 2, 200, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 400 + dx, 200, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Expects 42 cells, six weeks of seven days. Starting from the date of cell 0, it walks
     * forward one day per cell. In each cell, the first shown text is the Gregorian day of the
     * month and the second is the Hijri day shifted by the given number of days.
     */
    private static void checkCells(Adapter grid, int adjust) {
        assertEquals(42, grid.getCount());
        Calendar day = Calendar.getInstance();
        day.setTime((Date) grid.getItem(0));
        for (int i = 0; i < 42; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            List<String> cell = texts(grid.getView(i, null, null));
            assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cell.get(0));
            assertEquals(HijriDate.writeIslamicDate(day, adjust)[0], cell.get(1));
        }
    }

    private void checkMonth(Activity calendar, Calendar month) throws Exception {
        View root = calendar.findViewById(android.R.id.content);
        assertEquals(new SimpleDateFormat("MMMM, yyyy").format(month.getTime()), text(root, R.id.calendarMonthGre));
        // The header reads as the month name, a comma, then more text, and only the name is kept.
        String hijriMonth = text(root, R.id.calendarMonth).split(",")[0];
        Adapter grid = ((AdapterView<?>) root.findViewById(R.id.calendar_grid)).getAdapter();
        checkCells(grid, 0);
        Calendar day = Calendar.getInstance();
        day.setTime((Date) grid.getItem(0));
        // The first cell is a Sunday, and it falls in the previous month unless the month itself
        // begins on the 1st of a Sunday. Cell 6, the end of the first row, must already be in the
        // shown month.
        assertEquals(Calendar.SUNDAY, day.get(Calendar.DAY_OF_WEEK));
        assertTrue(day.get(Calendar.MONTH) != month.get(Calendar.MONTH) || day.get(Calendar.DAY_OF_MONTH) == 1);
        day.add(Calendar.DAY_OF_MONTH, 6);
        assertEquals(month.get(Calendar.MONTH), day.get(Calendar.MONTH));
        List<String> hijriMonths = new ArrayList<>();
        // Collects the Hijri month name of every day in the Gregorian month, because one Gregorian
        // month spans two or three Hijri months and the header may name any of them.
        for (day.set(Calendar.DAY_OF_MONTH, 1); day.get(Calendar.MONTH) == month.get(Calendar.MONTH); day.add(Calendar.DAY_OF_MONTH, 1)) {
            hijriMonths.add(HijriDate.writeIslamicDate(day, 0)[1]);
        }
        assertTrue(hijriMonths.contains(hijriMonth));
        List<String> expected = new ArrayList<>();
        // Expected events are those in the bundled asset whose monthName matches the header's
        // Hijri month, in file order.
        JSONArray events = new JSONObject(Utils.loadJSONFromAsset(app, "json/event.json")).getJSONArray("events");
        for (int i = 0; i < events.length(); i++) {
            if (events.getJSONObject(i).getString("monthName").equals(hijriMonth)) {
                expected.add(events.getJSONObject(i).getString("english"));
            }
        }
        Adapter list = ((AdapterView<?>) root.findViewById(R.id.eventListView)).getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // The English name is the second shown text of each event row.
            shown.add(texts(list.getView(i, null, null)).get(1));
        }
        // Guards against the comparison below passing on two empty lists.
        assertFalse(expected.isEmpty());
        assertEquals(expected, shown);
    }
}
