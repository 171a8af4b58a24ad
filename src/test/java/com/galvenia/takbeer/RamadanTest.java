/*
 * Robolectric tests for the Ramadan screens: the 30-day timetable with Sehri and Iftar times, the
 * 30 daily goal tiles, one day's goals with its prayer times and dua list, and the day picker that
 * switches the goals shown. Expected times are either recomputed with PrayTime from the
 * coordinates and zone the screen received, or taken from the intent that opened it, and are
 * compared in 12 h form. RecyclerView rows are bound directly through their adapter, so any
 * position can be checked without scrolling.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvenia.takbeer.activities.RamzanGoalsActivity;
import com.galvenia.takbeer.utils.PrayTime;
import com.galvenia.takbeer.utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class RamadanTest extends AppHost {

    /**
     * Runs once for the whole class rather than before each test.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        startStandIns(null);
    }

    /**
     * Creates and binds a new holder for the position outside the layout, so off-screen rows such
     * as 29 work; each call returns a fresh view that has the listeners set during binding.
     */
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * "18:40" becomes "06:40 PM".
     */
    private static String h12(String time) {
        return Utils.changeDateFormate("HH:mm", "hh:mm a", time);
    }

    /** Home's tile opens 30 rows from 12-04-2021 with that day's Fajr and Maghrib, today's times, the Hijri year. */
    @Test
    public void timetable() throws Exception {
        home().handleClickItem("Ramdan Times");
        Activity screen = next();
        Intent in = screen.getIntent();
        // The coordinates and zone offset arrive as string extras; using them ties the expected
        // times to the values the screen computed with.
        double lat = Double.parseDouble(in.getStringExtra("lat"));
        double lng = Double.parseDouble(in.getStringExtra("lng"));
        double zone = Double.parseDouble(in.getStringExtra("timezone"));
        // Only MWL and 24 h output are set here, with no Asr or tuning settings, since only Fajr
        // and Maghrib are compared.
        PrayTime prayTime = new PrayTime();
        prayTime.setCalcMethod(PrayTime.MWL);
        prayTime.setTimeFormat(PrayTime.Time24);

        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        assertEquals(30, rows.getAdapter().getItemCount());
        // The table is fixed to 2021: 12 April was a Monday, and 29 days later is Tuesday 11 May.
        assertEquals(Arrays.asList("1", "Mon", "12-Apr"), texts(bound(rows, 0)).subList(0, 3));
        assertEquals(Arrays.asList("30", "Tue", "11-May"), texts(bound(rows, 29)).subList(0, 3));
        Calendar day = new GregorianCalendar(2021, Calendar.APRIL, 12);
        // The day advances by one date per row; Sehri is Fajr (index 0) and Iftar is Maghrib
        // (index 5).
        for (int i = 0; i < 30; i++, day.add(Calendar.DATE, 1)) {
            List<String> times = prayTime.getPrayerTimes(day, lat, lng, zone);
            View row = bound(rows, i);
            assertEquals(h12(times.get(0)), text(row, R.id.sehri));
            assertEquals(h12(times.get(5)), text(row, R.id.iftari));
        }
        List<String> today = prayTime.getPrayerTimes(Calendar.getInstance(), lat, lng, zone);
        View root = screen.getWindow().getDecorView();
        assertEquals(h12(today.get(0)), text(root, R.id.sehrTime));
        assertEquals(h12(today.get(5)), text(root, R.id.iftarTime));
        // The Hijri year shown is fixed, not taken from today's date.
        assertEquals("1442 Hijri", text(root, R.id.dateHijri));
    }

    /** Home's tile -> 30 day tiles -> day 21's goals and times -> Isha's dua list -> imgCal picks day 5. */
    @Test
    public void goals() throws Exception {
        home().handleClickItem("Ramdan Goals");
        Activity listing = next();
        RecyclerView days = listing.findViewById(R.id.goalsRcv);
        assertEquals(30, days.getAdapter().getItemCount());
        // Position 20 is day 21.
        assertEquals("21", text(bound(days, 20), R.id.txtDay));
        bound(days, 20).performClick();
        Activity goals = next();
        // The goals screen takes its times from the prayerTimes list the listing screen was opened
        // with.
        ArrayList<String> times = listing.getIntent().getStringArrayListExtra("prayerTimes");
        View root = goals.getWindow().getDecorView();
        assertEquals("21 Day Goals", text(root, R.id.txtDayGoal));
        assertEquals("Istighfar 100", text(root, R.id.txtFajarTitle));
        assertEquals(h12(times.get(0)), text(root, R.id.txtFajarTimeLight));
        assertEquals(h12(times.get(5)), text(root, R.id.txtMagribTimeLight));
        assertEquals(h12(times.get(6)), text(root, R.id.txtIshaTimeLight));
        // The Maghrib and Isha entries must differ, so the two shown times are checked against
        // separate values.
        assertNotEquals(times.get(5), times.get(6));

        View isha = goals.findViewById(R.id.ishaDarkCont);
        // Which Isha container takes the click depends on whether its dark or its light form is
        // showing.
        click(goals, isha.getVisibility() == View.VISIBLE ? R.id.ishaDarkCont : R.id.ishaClickCont);
        Dialog duas = latestDialog();
        ListView list = duas.findViewById(R.id.ramdaanGoalDetailList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Dua for Pardon", text(list.getAdapter().getView(0, null, list), R.id.txtTitle));
        assertEquals("Dua of Yunus", text(list.getAdapter().getView(1, null, list), R.id.txtTitle));
        duas.findViewById(R.id.btnClose).performClick();
        assertFalse(duas.isShowing());

        pickDay(goals, "5");
        assertEquals("Tahleel 100", text(root, R.id.txtFajarTitle));
        assertEquals("Alhamdulillah 33", text(root, R.id.txtIshaTitle));
    }

    /**
     * Opens the picker from imgCal, types the input and presses OK; the dialog must close whether
     * or not the input is accepted.
     */
    private static void pickDay(Activity goals, String input) {
        click(goals, R.id.imgCal);
        Dialog picker = latestDialog();
        ((EditText) picker.findViewById(R.id.ramzaanEditDt)).setText(input);
        picker.findViewById(R.id.btnOk).performClick();
        assertFalse(picker.isShowing());
    }

    /** The day picker takes 1..30 and toasts on non-numeric, empty, 0 and 31 input, keeping the shown day. */
    @Test
    public void dayPickerChecks() {
        // Launched directly with fixed extras: seven names and times in Fajr-to-Isha order, Asr as
        // the current prayer, and Hijri day 21 of Ramadan 1442.
        Intent intent = new Intent(app, RamzanGoalsActivity.class)
                .putExtra("prayerNames", new ArrayList<>(Arrays.asList("Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha")))
                .putExtra("prayerTimes", new ArrayList<>(Arrays.asList("04:40", "06:00", "12:20", "15:40", "18:39", "18:40", "20:00")))
                .putExtra("currentPrayer", "Asr")
                .putExtra("hijriCal", new String[]{"21", "Ramadan", "1442"})
                .putExtra("currentDate", "Monday May 03, 2021");
        Activity goals = launch(RamzanGoalsActivity.class, intent);
        View root = goals.getWindow().getDecorView();
        // Covers a non-number, empty text, and the two values just outside 1..30.
        for (String bad : new String[]{"abc", "", "0", "31"}) {
            // Resetting before each pick makes the latest toast belong to this input.
            ShadowToast.reset();
            pickDay(goals, bad);
            assertEquals(bad, "Please Enter correct Date", ShadowToast.getTextOfLatestToast());
            // Each rejected input leaves the Isha title at the value shown on launch.
            assertEquals("Dua for Pardon 3", text(root, R.id.txtIshaTitle));
        }
        // 1 and 30 are the accepted bounds, and after this reset neither raises a toast.
        ShadowToast.reset();
        pickDay(goals, "1");
        assertEquals("Istighfar 100", text(root, R.id.txtFajarTitle));
        assertEquals("Dua of Yunus 7", text(root, R.id.txtIshaTitle));
        pickDay(goals, "30");
        assertEquals("Dua for Good 3", text(root, R.id.txtFajarTitle));
        assertEquals("Dua for Pardon 3", text(root, R.id.txtIshaTitle));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
