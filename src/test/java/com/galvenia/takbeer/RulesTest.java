/*
 * Checks the prayer-time, Hijri-date and time-utility calculations against expectations worked out
 * independently inside each test. The tests build GregorianCalendar dates, call PrayTime,
 * HijriDate or Utils, and compare the "HH:mm" strings through minutes and assertNear, which allow
 * one minute of rounding. One PrayTime instance is reused and reconfigured within a test, so each
 * setter call shapes every later getPrayerTimes result in that test.
 */
package com.galvenia.takbeer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.icu.util.IslamicCalendar;

import com.galvenia.takbeer.utils.HijriDate;
import com.galvenia.takbeer.utils.PrayTime;
import com.galvenia.takbeer.utils.Utils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class RulesTest extends AppHost {
    /**
     * Names in the same order as the times list passed to Utils, so index 2 is Dhuhr and index 3
     * is Asr; Utils maps a position in the times list to the name at that position.
     */
    private static final ArrayList<String> NAMES = new ArrayList<>(Arrays.asList(
            "Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"));

    // Dhuhr is solar noon by an independent equation of time (Spencer), here and east of Greenwich.
    @Test
    public void dhuhrAtSolarNoon() {
        // Each entry is {year, month counted from 1, day}; the Calendar constructor below
        // subtracts 1 because Calendar months count from 0.
        for (int[] date : new int[][]{{2024, 2, 11}, {2024, 5, 14}, {2024, 7, 26}, {2024, 11, 3}}) {
            Calendar cal = new GregorianCalendar(date[0], date[1] - 1, date[2]);
            // Fractional-year angle in radians, 0 on the first day of the year and just under 2π
            // on the last.
            double g = 2 * Math.PI / 365 * (cal.get(Calendar.DAY_OF_YEAR) - 1);
            // The result is in minutes: 229.18 is 1440 / 2π, which turns the radian sum into
            // minutes of time.
            double eqt = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                    - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
            // At longitude 0 with zone offset 0, solar noon is 720 minutes (12:00) minus the
            // equation of time; index 2 is Dhuhr.
            assertNear(720 - eqt, new PrayTime().getPrayerTimes(cal, 0, 0, 0).get(2));
            // Clock noon moves 4 minutes per degree west of the zone meridian: zone +3 has
            // meridian 45, so (39.8262 - 45) * 4 = -20.7 and noon lands about 20.7 minutes after
            // 720 - eqt.
            assertNear(720 - eqt - (39.8262 - 45) * 4, new PrayTime().getPrayerTimes(cal, 21.4225, 39.8262, 3).get(2));
        }
    }

    // At the equator on the equinox: Asr (shadow 1: 3 h, Hanafi shadow 2: 4 h 13.7 min after noon), each method's angles, Makkah's Isha.
    @Test
    public void asrRulesAndMethodAngles() {
        // On the equinox the sun's declination is near 0, so at latitude 0 each altitude maps to
        // an hour angle by cos H = sin(altitude), which keeps the expected values simple.
        Calendar equinox = new GregorianCalendar(2024, Calendar.MARCH, 20);
        PrayTime prayers = new PrayTime();
        List<String> shafii = prayers.getPrayerTimes(equinox, 0, 0, 0);
        // Later expectations are offsets from this computed Dhuhr rather than from 12:00, so the
        // equation of time cancels out.
        double noon = minutes(shafii.get(2));
        // With shadow factor 1, cot(altitude) = 1 + tan(0) gives 45 degrees altitude, a 45 degree
        // hour angle, and 45 * 4 = 180 minutes.
        assertNear(noon + 180, shafii.get(3));
        // The Hanafi setting stays on this instance for the method loop below; that loop checks
        // only Fajr, Maghrib and Isha.
        prayers.setAsrJuristic(PrayTime.Hanafi);
        // Factor 2: altitude atan(0.5) = 26.57 degrees, sin = 0.447, acos gives 63.43 degrees, and
        // 63.43 * 4 = 253.7 minutes.
        assertNear(noon + 4 * Math.toDegrees(Math.acos(Math.sin(Math.atan(0.5)))), prayers.getPrayerTimes(equinox, 0, 0, 0).get(3));

        // Parallel arrays: method i has Fajr angle fajr[i] and Isha angle isha[i]. Makkah's isha
        // entry is never read, because the branch below handles it.
        int[] methods = {PrayTime.MWL, PrayTime.ISNA, PrayTime.Egypt, PrayTime.Makkah, PrayTime.Karachi};
        double[] fajr = {18, 15, 19.5, 18.5, 18};
        double[] isha = {17, 15, 17.5, 0, 18};
        for (int i = 0; i < methods.length; i++) {
            prayers.setCalcMethod(methods[i]);
            List<String> times = prayers.getPrayerTimes(equinox, 0, 0, 0);
            // Fajr at depression d has hour angle 90 + d degrees here; for MWL, 108 * 4 = 432
            // minutes before noon.
            assertNear(noon - 4 * (90 + fajr[i]), times.get(0));
            // Every method listed is expected to place Maghrib at sunset, 0.833 degrees below the
            // horizon: 90.833 * 4 = 363.3 minutes after noon.
            assertNear(noon + 4 * 90.833, times.get(5));
            if (methods[i] == PrayTime.Makkah) {
                // Makkah's Isha must be exactly 90 whole minutes after Maghrib, with zero
                // tolerance.
                assertEquals(minutes(times.get(5)) + 90, minutes(times.get(6)), 0);
            } else {
                // For example, ISNA at 15 degrees gives 105 * 4 = 420 minutes after noon.
                assertNear(noon + 4 * (90 + isha[i]), times.get(6));
            }
        }
    }

    // Lat 60 at midsummer: no 18 degree night, so AngleBased puts Fajr 18/60 of the night before sunrise.
    @Test
    public void highLatitudeFajr() {
        // At latitude 60 near midsummer the sun never sinks 18 degrees, so Fajr has no angle
        // solution.
        Calendar midsummer = new GregorianCalendar(2024, Calendar.JUNE, 21);
        PrayTime prayers = new PrayTime();
        // With no high-latitude rule set, Fajr (index 0) comes back as the dash placeholder.
        assertEquals("-----", prayers.getPrayerTimes(midsummer, 60, 0, 0).get(0));
        prayers.setAdjustHighLats(PrayTime.AngleBased);
        List<String> times = prayers.getPrayerTimes(midsummer, 60, 0, 0);
        double sunrise = minutes(times.get(1));
        // Night runs from sunset (index 4) to sunrise the next day: sunrise + 1440 - sunset. With
        // sunrise at 150 and sunset at 1290, the night is 300 minutes and Fajr = 150 - 0.3 * 300 =
        // 60, that is 01:00.
        assertNear(sunrise - 0.3 * (sunrise + 1440 - minutes(times.get(4))), times.get(0));
    }

    // HijriDate: a known date, the day adjustment, and three years of days (month and year rollovers) against ICU's civil calendar.
    @Test
    public void hijriDates() {
        Calendar before = new GregorianCalendar(2021, Calendar.APRIL, 12);
        // An adjustment of 1 moves the result one day later than adjustment 0 does, which is why
        // the two results straddle the start of Ramadan.
        assertArrayEquals(new String[]{"1", "Ramadan", "1442"}, HijriDate.writeIslamicDate(before, 1));
        // The passed Calendar must keep its day after the adjusted call, because the same object
        // is reused on the next line.
        assertEquals(12, before.get(Calendar.DAY_OF_MONTH));
        assertArrayEquals(new String[]{"29", "Shaban", "1442"}, HijriDate.writeIslamicDate(before, 0));

        // Listed in ICU month order, so ICU's zero-based MONTH indexes this list directly.
        List<String> months = Arrays.asList("Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani",
                "Jumada al-Awwal", "Jumada al-Thani", "Rajab", "Shaban", "Ramadan", "Shawwal",
                "Dhul Qadah", "Dhul Hijjah");
        IslamicCalendar civil = new IslamicCalendar(android.icu.util.TimeZone.getTimeZone("UTC"));
        // The reference is ICU's arithmetic civil Islamic calendar, so HijriDate with adjustment 0
        // must match it day for day.
        civil.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_CIVIL);
        Calendar day = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // Clearing first and setting 12:00 UTC puts each instant at midday, well away from a day
        // boundary in either calendar.
        day.clear();
        day.set(2020, Calendar.JANUARY, 1, 12, 0);
        // 1100 consecutive days, about three years, cross many month ends and several year
        // changes; the day advances after each check.
        for (int i = 0; i < 1100; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            civil.setTimeInMillis(day.getTimeInMillis());
            String[] hijri = HijriDate.writeIslamicDate(day, 0);
            assertArrayEquals(new String[]{String.valueOf(civil.get(IslamicCalendar.DAY_OF_MONTH)),
                    months.get(civil.get(IslamicCalendar.MONTH)), String.valueOf(civil.get(IslamicCalendar.YEAR))}, hijri);
        }
    }

    // Utils: current and next prayer before the first time, between times, on a time and after the last; date format; distance.
    @Test
    public void utilsRules() {
        // Times line up with NAMES; Sunset 18:05 and Maghrib 18:06 are one minute apart.
        ArrayList<String> times = new ArrayList<>(Arrays.asList("05:00", "06:20", "12:15", "15:40", "18:05", "18:06", "19:30"));
        // Each case is {now, current prayer, next prayer, next time}. Before the first time the
        // current prayer is still Isha. A time equal to Asr already counts as Asr. After the last
        // time the next prayer wraps to 05:00.
        String[][] cases = {{"04:00", "Isha", "Fajr", "05:00"}, {"13:00", "Dhuhr", "Asr", "15:40"},
                {"15:40", "Asr", "Sunset", "18:05"}, {"21:00", "Isha", "fajr", "05:00"}};
        for (String[] c : cases) {
            assertEquals(c[1], Utils.getSalah(NAMES, times, c[0]));
            assertEquals(c[2], Utils.getNextSalah(NAMES, times, c[0]));
            assertEquals(c[3], Utils.getNextSalahTime(NAMES, times, c[0]));
        }
        // The pattern converts 24-hour to 12-hour time, so 17:05 becomes 05:05 PM.
        assertEquals("05:05 PM", Utils.changeDateFormate("HH:mm", "hh:mm a", "17:05"));
        // Input that cannot be parsed yields an empty string, not an exception.
        assertEquals("", Utils.changeDateFormate("HH:mm", "hh:mm a", "soon"));
        // One degree of longitude at the equator is about 111.32 km, shown with two decimals;
        // identical points give plain "0".
        assertEquals("111.32", Utils.distance(0, 0, 0, 1));
        assertEquals("0", Utils.distance(21.4225, 39.8262, 21.4225, 39.8262));
    }

    /**
     * Assumes a two-digit hour and a colon at index 2; "05:05" gives 305. The dash placeholder
     * would throw NumberFormatException.
     */
    private static double minutes(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }

    private static void assertNear(double expected, String time) {
        // One minute of slack absorbs rounding to whole minutes; the message shows both values
        // when the check fails.
        assertTrue(time + " vs " + expected, Math.abs(minutes(time) - expected) <= 1);
    }
}
